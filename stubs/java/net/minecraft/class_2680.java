// Stands in for Minecraft's BlockState.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2248 block, Map<class_2758, Integer> values) {
	public boolean method_27852(class_2248 other) {
		return block == other;
	}

	public Integer method_11654(class_2758 property) {
		return values.get(property);
	}

	/**
	 * Takes any property or value, where Minecraft rejects ones the state lacks.
	 */
	public class_2680 method_11657(class_2758 property, int value) {
		Map<class_2758, Integer> changed = new HashMap<>(values);
		changed.put(property, value);
		return new class_2680(block, changed);
	}

	public boolean method_26166(class_1750 context) {
		return block == class_2246.AIR;
	}
}
