/*
 * Keeps one cauldron's colour as a running average of every dye applied, plus the level seen on
 * the last tick. applyDye, setColorRgb and clear update the channel sums and the packed colour.
 * Each then calls syncAndRerender, so the change is saved, sent to clients and redrawn. tick
 * empties a dyed cauldron whose level rises. Saving writes the colour both as an int and as hex,
 * and loading prefers the hex form.
 */
package dev.zendenex.dyedcauldrons.blockentity;

import dev.zendenex.dyedcauldrons.DyedCauldrons;
import dev.zendenex.dyedcauldrons.util.ColorUtil;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5556;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public final class DyedCauldronBlockEntity extends class_2586 {
	private boolean dyed = false;
	/**
	 * Packed as 0xRRGGBB; 0x3F76E4 is used whenever the cauldron is not dyed.
	 */
	private int colorRgb = 0x3F76E4;

	/**
	 * Per-channel sums over mixCount dyes. colorRgb is always recomputed from these sums, never
	 * blended with the previous colour.
	 */
	private int mixR = 0;
	private int mixG = 0;
	private int mixB = 0;
	private int mixCount = 0;

	/**
	 * -1 means no level has been recorded yet.
	 */
	private int lastLevel = -1;

	public DyedCauldronBlockEntity(class_2338 pos, class_2680 state) {
		super(DyedCauldrons.DYED_CAULDRON_BE, pos, state);
	}

	public boolean isDyed() {
		return dyed;
	}

	public int getColorRgb() {
		return this.colorRgb & 0x00FFFFFF;
	}

	public void applyDye(int dyeRgb) {
		dyeRgb = dyeRgb & 0x00FFFFFF;

		int r = (dyeRgb >> 16) & 0xFF;
		int g = (dyeRgb >> 8) & 0xFF;
		int b = dyeRgb & 0xFF;

		this.mixR += r;
		this.mixG += g;
		this.mixB += b;
		this.mixCount++;

		// Example: 0xFF0000 then 0x0000FF gives sums 255, 0, 255 over a count of 2.
		// Math.round(127.5f) is 128, so the colour becomes 0x800080.
		int nr = Math.round(this.mixR / (float) this.mixCount);
		int ng = Math.round(this.mixG / (float) this.mixCount);
		int nb = Math.round(this.mixB / (float) this.mixCount);

		this.dyed = true;
		this.colorRgb = ((nr & 0xFF) << 16) | ((ng & 0xFF) << 8) | (nb & 0xFF);

		syncAndRerender();
	}

	public void setColorRgb(int rgb) {
		this.dyed = true;
		this.colorRgb = rgb & 0x00FFFFFF;

		int r = (this.colorRgb >> 16) & 0xFF;
		int g = (this.colorRgb >> 8) & 0xFF;
		int b = this.colorRgb & 0xFF;

		// The set colour counts as a single dye, so a later applyDye averages with it at equal
		// weight.
		this.mixR = r;
		this.mixG = g;
		this.mixB = b;
		this.mixCount = 1;

		syncAndRerender();
	}

	public void clear() {
		this.dyed = false;
		this.colorRgb = 0x3F76E4;
		this.mixR = this.mixG = this.mixB = 0;
		this.mixCount = 0;
		this.lastLevel = -1;
		syncAndRerender();
	}

	public void onLevelDecreased(int newLevel) {
		this.lastLevel = newLevel;
		this.method_5431();
	}

	/**
	 * Marks the entity changed and, on a server world, asks method_14128 to resend this position.
	 * It then calls method_8413 with the same state twice and flag 2 so listeners redraw the
	 * block.
	 */
	private void syncAndRerender() {
		this.method_5431();

		if (this.field_11863 instanceof class_3218 serverWorld) {
			serverWorld.method_14178().method_14128(this.field_11867);
		}

		if (this.field_11863 != null) {
			class_2680 s = this.method_11010();
			this.field_11863.method_8413(this.field_11867, s, s, 2);
		}
	}

	public static void tick(class_1937 world, class_2338 pos, class_2680 state, DyedCauldronBlockEntity be) {
		if (world.method_8608()) {
			return;
		}

		if (!state.method_27852(class_2246.field_27097)) {
			return;
		}

		int level = state.method_11654(class_5556.field_27206);

		// The first tick after loading or clear only records the level, so -1 is never compared as
		// a rise.
		if (be.lastLevel < 0) {
			be.lastLevel = level;
			return;
		}

		// Seeing level 2 before and 3 now, while dyed, replaces the block with field_10593's
		// default state and resets the fields as clear() does. An equal or lower level only
		// updates lastLevel.
		if (be.dyed && level > be.lastLevel) {
			world.method_8652(pos, class_2246.field_10593.method_9564(), 3);
			be.dyed = false;
			be.mixR = be.mixG = be.mixB = 0;
			be.mixCount = 0;
			be.lastLevel = -1;
			be.colorRgb = 0x3F76E4;
			be.syncAndRerender();
			return;
		}

		be.lastLevel = level;
	}

	@Override
	protected void method_11007(class_11372 view) {
		super.method_11007(view);
		view.method_71472("Dyed", this.dyed);

		// Color and ColorHex hold the same value, and loading reads ColorHex first.
		view.method_71465("Color", this.colorRgb & 0x00FFFFFF);
		view.method_71469("ColorHex", ColorUtil.toHex(this.colorRgb));

		view.method_71465("MixR", this.mixR);
		view.method_71465("MixG", this.mixG);
		view.method_71465("MixB", this.mixB);
		view.method_71465("MixCount", this.mixCount);

		view.method_71465("LastLevel", this.lastLevel);
	}

	@Override
	protected void method_11014(class_11368 view) {
		super.method_11014(view);

		this.dyed = view.method_71433("Dyed", false);
		// Dyed is missing when the two fallbacks disagree.
		boolean hasDyedKey = view.method_71433("Dyed", true) == this.dyed;

		String hex = view.method_71428("ColorHex", "");
		int colorFromInt = view.method_71424("Color", Integer.MIN_VALUE);

		int resolved = 0x3F76E4;

		// A ColorHex that ColorUtil cannot parse keeps the default colour rather than falling back
		// to Color.
		if (!hex.isEmpty()) {
			Integer parsed = ColorUtil.parseHtmlColor(hex);
			if (parsed != null) {
				resolved = parsed;
			}
		} else if (colorFromInt != Integer.MIN_VALUE) {
			resolved = colorFromInt;
		}

		this.colorRgb = resolved & 0x00FFFFFF;

		// Reads the saved mix, or starts it from the loaded colour.
		if (this.dyed) {
			this.mixR = view.method_71424("MixR", (this.colorRgb >> 16) & 0xFF);
			this.mixG = view.method_71424("MixG", (this.colorRgb >> 8) & 0xFF);
			this.mixB = view.method_71424("MixB", this.colorRgb & 0xFF);
			this.mixCount = view.method_71424("MixCount", 1);

			// A count of zero or less becomes 1, keeping the divisor in applyDye positive.
			if (this.mixCount <= 0) this.mixCount = 1;
		} else {
			this.mixR = this.mixG = this.mixB = 0;
			this.mixCount = 0;
		}

		this.lastLevel = view.method_71424("LastLevel", -1);

		// A colour key with no Dyed key marks the cauldron dyed, with the mix reset to that colour.
		if (!hasDyedKey && (!hex.isEmpty() || colorFromInt != Integer.MIN_VALUE)) {
			this.dyed = true;
			this.mixR = (this.colorRgb >> 16) & 0xFF;
			this.mixG = (this.colorRgb >> 8) & 0xFF;
			this.mixB = this.colorRgb & 0xFF;
			this.mixCount = 1;
		}

		if (this.field_11863 != null) {
			class_2680 s = this.method_11010();
			this.field_11863.method_8413(this.field_11867, s, s, 2);
		}
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registryLookup) {
		return this.method_38244(registryLookup);
	}

	@Nullable
	@Override
	public class_2596<class_2602> method_38235() {
		return class_2622.method_38585(this);
	}
}
