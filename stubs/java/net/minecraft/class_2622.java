// Stands in for Minecraft's BlockEntityUpdateS2CPacket.
package net.minecraft;

public record class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) implements class_2596<class_2602> {
	public static class_2622 method_38585(class_2586 entity) {
		// Passes null where Minecraft passes the world's registry lookup.
		return new class_2622(entity.field_11867, entity.type, entity.method_16887(null));
	}

	public void apply(class_1937 clientWorld) {
		class_2586 entity = clientWorld.method_8321(pos);
		if (entity != null && entity.type == type) entity.read(nbt);
	}
}
