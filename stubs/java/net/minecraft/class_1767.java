// Stands in for Minecraft's DyeColor.
package net.minecraft;

public record class_1767(int rgb) {
	public int method_7790() {
		return 0xFF000000 | rgb;
	}
}
