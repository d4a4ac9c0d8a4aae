// Stands in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
	public final Map<String, Object> values = new HashMap<>();

	public String method_68564(String key, String fallback) {
		return values.get(key) instanceof String value ? value : fallback;
	}

	/**
	 * Only an Integer value counts here, whereas Minecraft also reads other number tags as an int.
	 */
	public int method_68083(String key, int fallback) {
		return values.get(key) instanceof Integer value ? value : fallback;
	}
}
