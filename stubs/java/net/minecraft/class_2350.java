// Stands in for Minecraft's Direction.
package net.minecraft;

public enum class_2350 {
	UP(0, 1, 0);

	final int x, y, z;

	class_2350(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
