// Stands in for Minecraft's World.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
	private final boolean client;
	private final Map<class_2338, class_2680> states = new HashMap<>();
	private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
	public int waterColor = 0x3F76E4;
	public class_3414 lastSound;
	public int redraws;

	public class_1937(boolean client) {
		this.client = client;
	}

	public boolean method_8608() {
		return client;
	}

	public class_2680 method_8320(class_2338 pos) {
		return states.getOrDefault(pos, class_2246.AIR.method_9564());
	}

	public class_2586 method_8321(class_2338 pos) {
		return blockEntities.get(pos);
	}

	/**
	 * Flags are ignored, and a new block entity is made only when the block changes; otherwise the
	 * old one keeps its data and just takes the new state.
	 */
	public void method_8652(class_2338 pos, class_2680 state, int flags) {
		class_2680 old = method_8320(pos);
		states.put(pos, state);
		if (old.block() == state.block()) {
			class_2586 entity = blockEntities.get(pos);
			if (entity != null) entity.cachedState = state;
			return;
		}
		blockEntities.remove(pos);
		if (state.block() instanceof class_2343 provider) {
			class_2586 entity = provider.method_10123(pos, state);
			if (entity != null) {
				entity.field_11863 = this;
				blockEntities.put(pos, entity);
			}
		}
	}

	public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		lastSound = sound;
	}

	public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
		redraws++;
	}

	public void tick() {
		for (class_2586 entity : List.copyOf(blockEntities.values())) {
			if (entity.cachedState.block() instanceof class_2343 provider) {
				class_5558 ticker = provider.method_31645(this, entity.cachedState, (class_2591) entity.type);
				if (ticker != null) ticker.method_31703(this, entity.field_11867, entity.cachedState, entity);
			}
		}
	}
}
