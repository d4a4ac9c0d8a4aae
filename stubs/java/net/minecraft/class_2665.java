// Stands in for Minecraft's PistonBlock.
package net.minecraft;

public class class_2665 {
	public static boolean method_11484(class_2680 state, class_1937 world, class_2338 pos, class_2350 direction, boolean canBreak, class_2350 pistonDir) {
		// Only being a block-entity provider stops the push here; Minecraft checks more.
		return !(state.block() instanceof class_2343);
	}
}
