// Stands in for Minecraft's ItemPlacementContext.
package net.minecraft;

public record class_1750(class_1838 context) {
	public class_2338 method_8037() {
		class_2338 clicked = context.hit().method_17777();
		// Only air counts as replaceable here, where Minecraft asks the block state.
		boolean replaceable = context.method_8045().method_8320(clicked).method_26166(this);
		return replaceable ? clicked : clicked.offset(context.hit().method_17780());
	}
}
