// Stands in for Minecraft's ItemStack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
	private final class_1792 item;
	public int count;
	/**
	 * Only values set on this stack are seen; Minecraft also falls back to the item's default
	 * components.
	 */
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 method_7909() {
		return item;
	}

	public boolean method_31573(class_6862<class_1792> tag) {
		return tag.members().contains(item);
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	public <T> void method_57379(class_9331<T> type, T value) {
		components.put(type, value);
	}

	public <T> T method_58694(class_9331<T> type) {
		return (T) components.get(type);
	}

	public void method_57381(class_9331<?> type) {
		components.remove(type);
	}
}
