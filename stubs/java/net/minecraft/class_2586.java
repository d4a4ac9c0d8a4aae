// Stands in for Minecraft's BlockEntity.
package net.minecraft;

public class class_2586 {
	final class_2591<?> type;
	protected final class_2338 field_11867;
	protected class_1937 field_11863;
	class_2680 cachedState;

	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
		if (!type.blocks().contains(state.block())) {
			throw new IllegalStateException("Invalid block entity state " + state);
		}
		this.type = type;
		this.field_11867 = pos;
		this.cachedState = state;
	}

	public class_2680 method_11010() {
		return cachedState;
	}

	/**
	 * Empty here, where Minecraft's version marks the chunk as needing saving.
	 */
	public void method_5431() {
	}

	protected void method_11007(class_11372 view) {
	}

	protected void method_11014(class_11368 view) {
	}

	public class_2487 method_38244(class_7225.class_7874 registries) {
		class_2487 nbt = new class_2487();
		method_11007(new class_11372(nbt));
		return nbt;
	}

	public void read(class_2487 nbt) {
		method_11014(new class_11368(nbt));
	}

	public class_2487 method_16887(class_7225.class_7874 registries) {
		return new class_2487();
	}

	public class_2596<class_2602> method_38235() {
		return null;
	}
}
