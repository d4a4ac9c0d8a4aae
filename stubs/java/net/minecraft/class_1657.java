// Stands in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1657 {
	public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
	private final class_1656 abilities = new class_1656();

	/**
	 * An empty hand gives null here, where Minecraft gives an empty stack.
	 */
	public class_1799 method_5998(class_1268 hand) {
		return hands.get(hand);
	}

	public class_1656 method_31549() {
		return abilities;
	}
}
