// Stands in for Minecraft's ReadView.
package net.minecraft;

public record class_11368(class_2487 nbt) {
	/**
	 * Only a stored Java Boolean counts here. Minecraft reads any number tag as a boolean, with
	 * nonzero meaning true.
	 */
	public boolean method_71433(String key, boolean fallback) {
		return nbt.values.get(key) instanceof Boolean value ? value : fallback;
	}

	public String method_71428(String key, String fallback) {
		return nbt.method_68564(key, fallback);
	}

	public int method_71424(String key, int fallback) {
		return nbt.method_68083(key, fallback);
	}
}
