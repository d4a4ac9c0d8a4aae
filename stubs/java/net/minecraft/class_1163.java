// Stands in for Minecraft's BiomeColors.
package net.minecraft;

public final class class_1163 {
	public static int method_4961(class_1937 world, class_2338 pos) {
		return world.waterColor;
	}
}
