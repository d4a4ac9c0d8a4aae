// Stands in for Minecraft's WriteView.
package net.minecraft;

public record class_11372(class_2487 nbt) {
	public void method_71472(String key, boolean value) {
		// Stores a Java Boolean, where Minecraft writes a byte tag.
		nbt.values.put(key, value);
	}

	public void method_71465(String key, int value) {
		nbt.values.put(key, value);
	}

	public void method_71469(String key, String value) {
		nbt.values.put(key, value);
	}
}
