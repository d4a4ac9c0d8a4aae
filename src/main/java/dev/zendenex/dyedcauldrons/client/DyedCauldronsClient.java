/*
 * Registers a block tint for field_27097. It shows a dyed entity's colour, and otherwise the
 * colour from class_1163.method_4961 at that position.
 */
package dev.zendenex.dyedcauldrons.client;

import dev.zendenex.dyedcauldrons.blockentity.DyedCauldronBlockEntity;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1163;
import net.minecraft.class_2246;

public final class DyedCauldronsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ColorProviderRegistry.BLOCK.register((state, world, pos, tintIndex) -> {
			// Without a world or a position there is no entity to ask, so the fixed 0x3F76E4 is
			// returned.
			if (world == null || pos == null) {
				return 0x3F76E4;
			}

			if (world.method_8321(pos) instanceof DyedCauldronBlockEntity be && be.isDyed()) {
				return be.getColorRgb();
			}

			return class_1163.method_4961(world, pos);
		}, class_2246.field_27097);
	}
}
