// Stands in for Minecraft's SoundEvents.
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_28391 = new class_3414("field_28391");
	public static final class_6880<class_3414> field_14581 = new class_6880<>(new class_3414("field_14581"));
	public static final class_3414 field_14834 = new class_3414("field_14834");
}
