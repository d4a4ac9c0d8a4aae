/*
 * Places a level-3 water cauldron where the item is used, colors the new cauldron's block entity
 * from the stack's custom data, then consumes one item and plays a sound. The work happens only on
 * the server; coloring relies on the leveled cauldron mixin having created a
 * DyedCauldronBlockEntity at the position, otherwise the cauldron stays uncolored.
 */
package dev.zendenex.dyedcauldrons.item;

import dev.zendenex.dyedcauldrons.blockentity.DyedCauldronBlockEntity;
import dev.zendenex.dyedcauldrons.util.ColorUtil;

import net.minecraft.class_1269;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5556;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * A water cauldron block item that stores dye color data in custom_data and places a water-level-3 cauldron block.
 */
public final class DyedWaterCauldronItem extends class_1792 {
	public DyedWaterCauldronItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1937 world = context.method_8045();
		if (world.method_8608()) return class_1269.field_5812;

		class_1750 placement = new class_1750(context);
		class_2338 pos = placement.method_8037();
		class_2680 existing = world.method_8320(pos);
		// The placement context resolves the target position, which may be the clicked block or
		// its neighbor; an unreplaceable state there aborts without changing the world or the
		// stack.
		if (!existing.method_26166(placement)) return class_1269.field_5814;

		class_2680 placed = class_2246.field_27097.method_9564()
				.method_11657(class_5556.field_27206, 3);
		world.method_8652(pos, placed, 3);

		class_1799 stack = context.method_8041();
		class_9279 comp = stack.method_58694(class_9334.field_49628);
		if (comp != null) {
			class_2487 nbt = comp.method_57461();
			String colorHex = nbt.method_68564("ColorHex", "");
			// ColorHex wins when it parses; otherwise Color is used, with Integer.MIN_VALUE
			// marking it absent and its top byte masked off, so 0xFF336699 yields 0x336699.
			int color = nbt.method_68083("Color", Integer.MIN_VALUE);
			Integer rgb = null;
			if (!colorHex.isEmpty()) {
				rgb = ColorUtil.parseHtmlColor(colorHex);
			}
			if (rgb == null && color != Integer.MIN_VALUE) {
				rgb = color & 0x00FFFFFF;
			}

			if (rgb != null) {
				if (world.method_8321(pos) instanceof DyedCauldronBlockEntity be) {
					be.setColorRgb(rgb);
				}
			}
		}

		// One item is consumed unless a player is present whose abilities flag field_7477 is set;
		// a placement with no player always consumes one.
		if (context.method_8036() == null || !context.method_8036().method_31549().field_7477) {
			stack.method_7934(1);
		}
		world.method_8396(null, pos, class_3417.field_14834, class_3419.field_15245, 0.9f, 1.0f);
		return class_1269.field_21466;
	}
}
