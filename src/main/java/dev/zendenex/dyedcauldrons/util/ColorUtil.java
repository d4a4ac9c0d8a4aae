package dev.zendenex.dyedcauldrons.util;

import org.jetbrains.annotations.Nullable;

public final class ColorUtil {
	private ColorUtil() {
	}

	/**
	 * The top byte is dropped, so 0xFF3366CC gives #3366CC.
	 */
	public static String toHex(int rgb) {
		return String.format("#%06X", rgb & 0x00FFFFFF);
	}

	/**
	 * Accepts RRGGBB in either case, with or without a leading #. Anything else gives null.
	 */
	@Nullable
	public static Integer parseHtmlColor(String text) {
		String hex = text.startsWith("#") ? text.substring(1) : text;
		return hex.matches("[0-9A-Fa-f]{6}") ? Integer.parseInt(hex, 16) : null;
	}
}
