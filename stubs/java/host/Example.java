// Stands in for the game: starts the mod through the loader and plays one short session.
package host;

import dev.zendenex.dyedcauldrons.blockentity.DyedCauldronBlockEntity;
import dev.zendenex.dyedcauldrons.util.ColorUtil;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;

public final class Example {
	public static void main(String[] args) throws Exception {
		Loader.start();
		System.out.println("Started the mod");
		class_3218 server = new class_3218();
		class_1937 client = new class_1937(true);
		class_2338 pos = new class_2338(0, 64, 0);
		class_2680 water = class_2246.field_27097.method_9564().method_11657(class_5556.field_27206, 3);
		server.method_8652(pos, water, 3);
		client.method_8652(pos, water, 3);
		class_1657 player = new class_1657();
		class_3965 hit = new class_3965(pos, class_2350.UP);
		for (int dye : new int[] {0xFF0000, 0x0000FF}) {
			player.hands.put(class_1268.field_5808, new class_1799(new class_1769(new class_1767(dye), new class_1792.class_1793()), 1));
			UseBlockCallback.EVENT.invoker().interact(player, server, class_1268.field_5808, hit);
		}
		DyedCauldronBlockEntity cauldron = (DyedCauldronBlockEntity) server.method_8321(pos);
		System.out.println("Dyed water red, then blue: " + ColorUtil.toHex(cauldron.getColorRgb()));
		class_1792 cap = new class_1792(new class_1792.class_1793());
		class_3489.field_48803.members().add(cap);
		class_1799 stack = new class_1799(cap, 1);
		player.hands.put(class_1268.field_5808, stack);
		UseBlockCallback.EVENT.invoker().interact(player, server, class_1268.field_5808, hit);
		System.out.println("Dipped a dyeable cap: " + ColorUtil.toHex(stack.method_58694(class_9334.field_49644).rgb())
				+ ", level left " + server.method_8320(pos).method_11654(class_5556.field_27206));
		// Queued block updates reach the client world by a direct call here; in the game they
		// travel to connected clients as packets.
		server.method_14178().sendUpdates(client);
		int tint = ColorProviderRegistry.BLOCK.get(class_2246.field_27097).method_1697(water, client, pos, 0);
		System.out.println("Client tint after the update: " + ColorUtil.toHex(tint));
		System.out.println("A piston can push it: " + class_2665.method_11484(water, server, pos, class_2350.UP, false, class_2350.UP));
	}
}
