/*
 * Gives leveled cauldrons a block entity and a ticker, but only for states of the block
 * field_27097; other blocks sharing this class get neither. The entity created here is the one the
 * dyed water cauldron item colors after placement.
 */
package dev.zendenex.dyedcauldrons.mixin;

import dev.zendenex.dyedcauldrons.DyedCauldrons;
import dev.zendenex.dyedcauldrons.blockentity.DyedCauldronBlockEntity;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_5556;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_5556.class)
public abstract class LeveledCauldronBlockMixin implements class_2343 {
	@Nullable
	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		if (!state.method_27852(class_2246.field_27097)) return null;
		return new DyedCauldronBlockEntity(pos, state);
	}

	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		if (!state.method_27852(class_2246.field_27097)) return null;
		// A ticker is returned only for the requested type DYED_CAULDRON_BE, so any other block
		// entity type queried for this state gets null.
		if (type != DyedCauldrons.DYED_CAULDRON_BE) return null;
		// Safe cast: type was checked to equal DYED_CAULDRON_BE above.
		return (w, pos, s, be) -> DyedCauldronBlockEntity.tick(w, pos, s, (DyedCauldronBlockEntity) be);
	}
}
