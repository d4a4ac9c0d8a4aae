/*
 * Runs the mod's entrypoints once through Loader.start, then checks cauldron dyeing end to end.
 * Each test places blocks in a server world, fires the use-block callback directly, and asserts on
 * results, stack counts and components, block states, saved data and the client tint. JUnit makes
 * a new instance for each test, so world and player start fresh. Registries, the dyeable tag and
 * colour providers are static and carry over between tests.
 */
package dev.zendenex.dyedcauldrons;

import static net.minecraft.class_1269.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.zendenex.dyedcauldrons.blockentity.DyedCauldronBlockEntity;
import dev.zendenex.dyedcauldrons.util.ColorUtil;
import host.Loader;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DyedCauldronsTest {
	static final class_2338 POS = new class_2338(0, 64, 0);
	static final class_2680 WATER = class_2246.field_27097.method_9564();
	final class_3218 world = new class_3218();
	final class_1657 player = new class_1657();

	@BeforeAll
	static void start() throws Exception {
		Loader.start();
	}

	static DyedCauldronBlockEntity cauldron(class_1937 world, int level) {
		// Where a water cauldron already stands, the world keeps its block entity and only swaps
		// the state, so a repeat call returns the same, possibly dyed, entity.
		world.method_8652(POS, WATER.method_11657(class_5556.field_27206, level), 3);
		return (DyedCauldronBlockEntity) world.method_8321(POS);
	}

	class_1269 use(class_1937 world, class_1799 held) {
		player.hands.put(class_1268.field_5808, held);
		return UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, new class_3965(POS, class_2350.UP));
	}

	static class_1799 dye(int rgb) {
		// Two per stack, so a used dye leaves a count of 1.
		return new class_1799(new class_1769(new class_1767(rgb), new class_1792.class_1793()), 2);
	}

	static class_1799 dyeable() {
		class_1792 item = new class_1792(new class_1792.class_1793());
		// The tag's member set is static, so tagged items pile up across tests.
		class_3489.field_48803.members().add(item);
		return new class_1799(item, 1);
	}

	static class_2487 nbt(Object... pairs) {
		class_2487 nbt = new class_2487();
		for (int i = 0; i < pairs.length; i += 2) nbt.values.put((String) pairs[i], pairs[i + 1]);
		return nbt;
	}

	static DyedCauldronBlockEntity load(class_2487 nbt) {
		DyedCauldronBlockEntity loaded = DyedCauldrons.DYED_CAULDRON_BE.factory().apply(POS, WATER);
		loaded.read(nbt);
		return loaded;
	}

	@Test
	void colorHexRoundTripsAndBadInputGivesNull() {
		assertEquals("#ABCDEF", ColorUtil.toHex(0xFFABCDEF));
		assertEquals(0xABCDEF, ColorUtil.parseHtmlColor("abcdef"));
		// The minus sign fails the hex pattern, so this gives null, though Integer.parseInt alone
		// would read it as -1.
		assertNull(ColorUtil.parseHtmlColor("-00001"));
	}

	@Test
	void startRegistersAndOnlyWaterCauldronsGetTheEntityAndTicker() {
		assertSame(DyedCauldrons.DYED_CAULDRON_BE, class_7923.field_41181.get(DyedCauldrons.id("dyed_cauldron")));
		assertNotNull(cauldron(world, 3));
		world.method_8652(POS, class_2246.POWDER_SNOW_CAULDRON.method_9564(), 3);
		assertNull(world.method_8321(POS));
		assertNull(((class_2343) class_2246.field_27097).method_31645(world, WATER, new class_2591<>(null, null)));
	}

	@Test
	void pistonsPushWaterCauldronsButNotOtherBlockEntities() {
		// The piston check answers false for any block-entity provider, and the mod makes the
		// water cauldron one, so this true depends on the mod's own handling.
		assertTrue(class_2665.method_11484(WATER, world, POS, class_2350.UP, false, class_2350.UP));
		assertFalse(class_2665.method_11484(class_2246.POWDER_SNOW_CAULDRON.method_9564(), world, POS, class_2350.UP, false, class_2350.UP));
	}

	@Test
	void dyesMixAndDyedWaterDyesItemsUntilItIsEmpty() {
		cauldron(world, 2);
		class_1799 red = dye(0xFF0000);
		assertEquals(field_21466, use(world, red));
		use(world, dye(0x0000FF));
		assertEquals(1, red.count);
		assertSame(class_3417.field_28391, world.lastSound);
		class_1799 item = dyeable();
		assertEquals(field_21466, use(world, item));
		// 0x800080 is the mix of red and blue: each of those channels is the mean of 0xFF and 0,
		// rounded up to 0x80.
		assertEquals(0x800080, item.method_58694(class_9334.field_49644).rgb());
		// The second dipped item uses up the level-2 water, so the block becomes field_10593 and,
		// because the block changed, loses its entity.
		use(world, dyeable());
		assertNull(world.method_8321(POS));
		assertSame(class_2246.field_10593, world.method_8320(POS).block());
	}

	@Test
	void undyedWaterWashesDyedItemsAndPassesUndyedOnes() {
		cauldron(world, 3);
		class_1799 item = dyeable();
		// Washing costs one level, 3 to 2, and the washed stack then gives PASS.
		item.method_57379(class_9334.field_49644, new class_9282(0x3366CC));
		assertEquals(field_21466, use(world, item));
		assertNull(item.method_58694(class_9334.field_49644));
		assertEquals(2, world.method_8320(POS).method_11654(class_5556.field_27206));
		assertEquals(field_5811, use(world, item));
	}

	@Test
	void creativeKeepsTheDyeAndOtherBlocksPass() {
		cauldron(world, 3);
		player.method_31549().field_7477 = true;
		class_1799 red = dye(0xFF0000);
		use(world, red);
		assertEquals(2, red.count);
		world.method_8652(POS, class_2246.STONE.method_9564(), 3);
		assertEquals(field_5811, use(world, red));
	}

	@Test
	void refillingDyedWaterEmptiesTheCauldron() {
		// In the first pass, undyed water refilled from 2 to 3 stays a water cauldron and is then
		// dyed; the block is the same, so that entity lasts into the second pass, where the refill
		// turns the dyed water into field_10593.
		for (class_2248 refilled : new class_2248[] {class_2246.field_27097, class_2246.field_10593}) {
			cauldron(world, 2);
			world.tick();
			cauldron(world, 3);
			world.tick();
			assertSame(refilled, world.method_8320(POS).block());
			use(world, dye(0xFF0000));
		}
	}

	@Test
	void theItemPlacesDyedWaterOnTopOfTheClickedBlock() {
		class_1799 stack = new class_1799(class_7923.field_41178.get(DyedCauldrons.id("dyed_water_cauldron")), 2);
		// The expected 0x3366CC shows that ColorHex is read ahead of Color.
		stack.method_57379(class_9334.field_49628, new class_9279(nbt("ColorHex", "#3366CC", "Color", 0x112233)));
		class_2338 below = new class_2338(0, 63, 0);
		world.method_8652(below, class_2246.STONE.method_9564(), 3);
		class_1838 context = new class_1838(world, null, stack, new class_3965(below, class_2350.UP));
		assertEquals(field_21466, stack.method_7909().method_7884(context));
		assertEquals(0x3366CC, ((DyedCauldronBlockEntity) world.method_8321(POS)).getColorRgb());
		assertEquals(3, world.method_8320(POS).method_11654(class_5556.field_27206));
		// Stone is not air, so the item places at POS above it; a second click there fails and
		// uses no item, leaving 1.
		assertEquals(field_5814, stack.method_7909().method_7884(context));
		assertEquals(1, stack.count);
	}

	@Test
	void savedColourAndMixLoadThroughTheRegisteredFactory() {
		DyedCauldronBlockEntity cauldron = cauldron(world, 3);
		assertFalse(load(cauldron.method_38244(null)).isDyed());
		use(world, dye(0xFF0000));
		use(world, dye(0x0000FF));
		DyedCauldronBlockEntity loaded = load(cauldron.method_38244(null));
		loaded.applyDye(0x00FF00);
		// 0x555555 is 0xFF/3 in each channel, the mean of all three dyes; mixing green with the
		// saved 0x800080 alone would give about 0x408040, so the saved data keeps the whole mix.
		assertEquals(0x555555, loaded.getColorRgb());
		// An unparsable ColorHex gives 0x3F76E4 even though Color is set, while Color alone still
		// loads as dyed.
		assertEquals(0x3F76E4, load(nbt("ColorHex", "nope", "Color", 0x112233)).getColorRgb());
		assertTrue(load(nbt("Color", 0x112233)).isDyed());
	}

	@Test
	void clientsChangeNothingButUpdatesCarryTheColourWhichTintsTheWater() {
		class_322 tint = ColorProviderRegistry.BLOCK.get(class_2246.field_27097);
		class_1937 client = new class_1937(true);
		client.waterColor = 0x123456;
		cauldron(client, 3);
		// On a client world, use answers SUCCESS but the tint stays at the biome's 0x123456.
		assertEquals(field_5812, use(client, dye(0xFF0000)));
		assertEquals(0x123456, tint.method_1697(WATER, client, POS, 0));
		cauldron(world, 3);
		use(world, dye(0x3366CC));
		// Sending the queued update copies the colour to the client entity and redraws it once.
		world.method_14178().sendUpdates(client);
		assertEquals(0x3366CC, tint.method_1697(WATER, client, POS, 0));
		assertEquals(1, client.redraws);
		assertEquals(0x3F76E4, tint.method_1697(WATER, null, null, 0));
	}
}
