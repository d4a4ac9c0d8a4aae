// Stands in for Minecraft's Blocks.
package net.minecraft;

public final class class_2246 {
	public static final class_2248 AIR = new class_2248();
	public static final class_2248 STONE = new class_2248();
	public static final class_2248 field_10593 = new class_2248();
	public static final class_2248 field_27097 = new class_5556();
	public static final class_2248 POWDER_SNOW_CAULDRON = new class_5556();
}
