// Stands in for Minecraft's LeveledCauldronBlock.
package net.minecraft;

import java.util.Map;

public class class_5556 extends class_2248 {
	public static final class_2758 field_27206 = new class_2758("level");

	public class_5556() {
		defaultState = new class_2680(this, Map.of(field_27206, 1));
	}
}
