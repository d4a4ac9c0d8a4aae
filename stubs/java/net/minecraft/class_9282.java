// Stands in for Minecraft's DyedColorComponent.
package net.minecraft;

public record class_9282(int rgb) {
}
