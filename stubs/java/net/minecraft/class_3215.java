// Stands in for Minecraft's ServerChunkManager.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_3215 {
	private final class_3218 world;
	private final Set<class_2338> queued = new LinkedHashSet<>();

	class_3215(class_3218 world) {
		this.world = world;
	}

	public void method_14128(class_2338 pos) {
		queued.add(pos);
	}

	/**
	 * Sends nothing over a network: queued updates go straight into the given client world, then
	 * the queue is cleared.
	 */
	public void sendUpdates(class_1937 clientWorld) {
		for (class_2338 pos : queued) {
			class_2586 entity = world.method_8321(pos);
			class_2596<class_2602> packet = entity == null ? null : entity.method_38235();
			if (packet != null) packet.apply(clientWorld);
		}
		queued.clear();
	}
}
