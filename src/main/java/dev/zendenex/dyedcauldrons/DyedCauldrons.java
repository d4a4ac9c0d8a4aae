/*
 * Registers a block entity type for the leveled cauldron block class_2246.field_27097 and an item
 * under the key dyed_water_cauldron, then hooks block use. With this hook, dye items tint the
 * liquid, and items in tag class_3489.field_48803 either take the colour or lose their own.
 * onUseBlock checks the block, its level and its DyedCauldronBlockEntity before acting. The client
 * side only reports a result, while the server side changes the entity, the held stack and the
 * block state. Each colour transfer costs one level through consumeWaterLevel.
 */
package dev.zendenex.dyedcauldrons;

import dev.zendenex.dyedcauldrons.blockentity.DyedCauldronBlockEntity;
import dev.zendenex.dyedcauldrons.item.DyedWaterCauldronItem;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1769;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_5556;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

public final class DyedCauldrons implements ModInitializer {
	public static final String MOD_ID = "dyedcauldrons";

	/**
	 * Assigned in onInitialize, and read by the DyedCauldronBlockEntity constructor, so no entity
	 * can be built before registration runs.
	 */
	public static class_2591<DyedCauldronBlockEntity> DYED_CAULDRON_BE;
	public static class_1792 DYED_WATER_CAULDRON_ITEM;

	public static final class_5321<class_1792> DYED_WATER_CAULDRON_KEY =
			class_5321.method_29179(class_7924.field_41197, id("dyed_water_cauldron"));

	@Override
	public void onInitialize() {
		DYED_CAULDRON_BE = class_2378.method_10230(
				class_7923.field_41181,
				id("dyed_cauldron"),
				FabricBlockEntityTypeBuilder.create(
						DyedCauldronBlockEntity::new,
						class_2246.field_27097
				).build()
		);

		DYED_WATER_CAULDRON_ITEM = class_2378.method_10230(
				class_7923.field_41178,
				DYED_WATER_CAULDRON_KEY.method_29177(),
				new DyedWaterCauldronItem(
						new class_1792.class_1793().method_63686(DYED_WATER_CAULDRON_KEY)
				)
		);

		UseBlockCallback.EVENT.register(DyedCauldrons::onUseBlock);
	}

	private static class_1269 onUseBlock(
			class_1657 player,
			class_1937 world,
			class_1268 hand,
			class_3965 hit
	) {
		class_2338 pos = hit.method_17777();
		class_2680 state = world.method_8320(pos);

		if (!state.method_27852(class_2246.field_27097)) {
			return class_1269.field_5811;
		}

		// A level of 0 or lower has nothing to dye or draw from.
		int level = state.method_11654(class_5556.field_27206);
		if (level <= 0) {
			return class_1269.field_5811;
		}

		class_1799 held = player.method_5998(hand);
		// A matching block without this entity is left alone.
		if (!(world.method_8321(pos) instanceof DyedCauldronBlockEntity be)) {
			return class_1269.field_5811;
		}

		// Nothing changes on the client. It returns field_5812 for the items the server branch
		// handles, and field_5811 otherwise.
		if (world.method_8608()) {
			if (held.method_7909() instanceof class_1769) {
				return class_1269.field_5812;
			}

			if (held.method_31573(class_3489.field_48803)) {
				return class_1269.field_5812;
			}

			return class_1269.field_5811;
		}

		if (held.method_7909() instanceof class_1769 dyeItem) {
			// Only the low 24 bits of the dye colour are kept, dropping any alpha byte, so the mix
			// averages plain RGB.
			int dyeRgb = dyeItem.method_7802().method_7790() & 0x00FFFFFF;
			be.applyDye(dyeRgb);

			// Players with ability flag field_7477 keep their dye.
			if (!player.method_31549().field_7477) {
				held.method_7934(1);
			}

			world.method_8396(
					null,
					pos,
					class_3417.field_28391,
					class_3419.field_15245,
					0.8f,
					1.0f
			);

			return class_1269.field_21466;
		}

		// A dyed cauldron writes its colour onto the stack as component field_49644, and an undyed
		// one strips an existing colour. Both cost one level. A tagged, uncoloured item in an
		// undyed cauldron falls through to field_5811.
		if (held.method_31573(class_3489.field_48803)) {
			if (be.isDyed()) {
				held.method_57379(class_9334.field_49644, new class_9282(be.getColorRgb()));
				consumeWaterLevel(world, pos, state, be);

				world.method_8396(
						null,
						pos,
						class_3417.field_14581.comp_349(),
						class_3419.field_15248,
						1.0f,
						1.0f
				);

				return class_1269.field_21466;
			}

			class_9282 existing = held.method_58694(class_9334.field_49644);
			if (existing != null) {
				held.method_57381(class_9334.field_49644);
				consumeWaterLevel(world, pos, state, be);

				world.method_8396(
						null,
						pos,
						class_3417.field_14581.comp_349(),
						class_3419.field_15248,
						1.0f,
						0.9f
				);

				return class_1269.field_21466;
			}
		}

		return class_1269.field_5811;
	}

	/**
	 * Lowers the level by one, so 3 becomes 2 and the entity's lastLevel becomes 2, and tick sees
	 * no rise. At level 1 the block becomes field_10593's default state and the entity is reset
	 * with clear(). The state passed in must be the current one, since the new level is computed
	 * from it.
	 */
	private static void consumeWaterLevel(
			class_1937 world,
			class_2338 pos,
			class_2680 state,
			DyedCauldronBlockEntity be
	) {
		int level = state.method_11654(class_5556.field_27206);
		if (level > 1) {
			world.method_8652(pos, state.method_11657(class_5556.field_27206, level - 1), 3);
			be.onLevelDecreased(level - 1);
		} else {
			world.method_8652(pos, class_2246.field_10593.method_9564(), 3);
			be.clear();
		}
	}

	/**
	 * For example, id("dyed_cauldron") gives an identifier with namespace dyedcauldrons and path
	 * dyed_cauldron.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
