/*
 * Lets pistons push water cauldron states by short-circuiting the static movability check; every
 * other state falls through to the unmodified check.
 */
package dev.zendenex.dyedcauldrons.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2665;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2665.class)
public abstract class PistonBlockMixin {
	/**
	 * Inject at HEAD of the static movability check to return true for
	 * water cauldron states before vanilla's own checks run.
	 */
	@Inject(
		method = "method_11484(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;ZLnet/minecraft/class_2350;)Z",
		at = @At("HEAD"),
		cancellable = true
	)
	private static void dyedcauldrons$allowWaterCauldron(
			class_2680 state, class_1937 world, class_2338 pos,
			class_2350 dir, boolean canBreak,
			class_2350 pistonDir,
			CallbackInfoReturnable<Boolean> cir) {
		// Returning true skips all later checks, so the result ignores the push direction, the
		// canBreak flag and the position; a non-matching state leaves the callback untouched.
		if (state.method_27852(class_2246.field_27097)) {
			cir.setReturnValue(true);
		}
	}
}
