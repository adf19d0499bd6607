/*
 * Tests the plug-in end to end on the stub server: each test loads it into a temporary plug-ins
 * folder, sends commands as senders with chosen permission nodes and reads back the messages they
 * get. Flows are tested by placing blocks in a row, firing a BlockFromToEvent and reading the
 * target block's new type. Players exist only by being constructed, since that places them in
 * their world's entity list, so where a player stands decides which chunk's tier applies.
 */
package me.bukkit.skyblockores;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class SkyBlockOresTest {
	@TempDir File dir;
	/**
	 * JUnit builds a new instance for each test, so every test gets fresh worlds, and the
	 * constructor repoints the static Bukkit.server to this server.
	 */
	Server server = new Server("world", "nether");
	World world = server.getWorld("world");
	/**
	 * Stands at x 0, which is chunk 0, the same chunk as the flow blocks at x 1 to 3.
	 */
	Player vip = new Player(new Location(world, 0, 64, 0), "skyblockores.info", "skyblockores.vip");

	File config(){
		return new File(dir, "SkyBlockOres/config.yml");
	}

	//Enables the plug-in, then writes config.yml and reloads it
	void enable(String yml) throws Exception {
		// Loading runs onEnable, which creates the data folder, and Files.write needs that folder.
		// reloadConfig then makes getConfig read the new text.
		JavaPlugin plugin = server.load(dir);
		Files.write(config().toPath(), yml.getBytes());
		plugin.reloadConfig();
	}

	List<String> run(CommandSender sender, String line){
		// Clearing first means only the replies to this one command are returned, as a copy that
		// later calls can't change.
		sender.messages.clear();
		server.dispatch(sender, line);
		return new ArrayList<>(sender.messages);
	}

	Block block(World w, int x){
		return w.getBlockAt(new Location(w, x, 64, 0));
	}

	//The liquid at x 3 flows into x 2, beside x 1
	Material flow(World w, Material liquid, Material beside, Material to) throws Exception {
		block(w, 1).setType(beside);
		block(w, 2).setType(to);
		block(w, 3).setType(liquid);
		// The event runs after all three blocks are set, so listeners see the finished layout.
		server.getPluginManager().callEvent(new BlockFromToEvent(block(w, 3), block(w, 2)));
		return block(w, 2).getType();
	}

	@Test
	void enablingWritesTheDefaults() throws Exception {
		server.load(dir);
		// Parsed maps are compared, so layout and key order in the written file don't matter.
		assertEquals(new Yaml().load(getClass().getResourceAsStream("/config.yml")), (Object) new Yaml().load(new FileInputStream(config())));
	}

	@Test
	void showsTheTierRates() throws Exception {
		server.load(dir);
		// Only the first three lines are checked, since further lines depend on the rest of the
		// default table.
		assertEquals(Arrays.asList("§3You have the vip rates.", "§3Your rates:", "§3COBBLESTONE: §f60%"), run(vip, "skyblockores").subList(0, 3));
	}

	@Test
	void reloadReadsTheEditedFile() throws Exception {
		server.load(dir);
		Player p = new Player(new Location(world, 0, 64, 0), "skyblockores.info", "skyblockores.reload");
		Files.write(config().toPath(), "blocktypes:\n  default:\n    STONE: 100\nmessages:\n  configReloaded: Done\n".getBytes());
		// The argument is accepted in upper case. Keys missing from this file are read from the
		// jar's defaults.
		assertEquals(Arrays.asList("Done"), run(p, "skyblockores RELOAD"));
		assertTrue(run(p, "skyblockores").contains("§3STONE: §f100%"));
	}

	@Test
	void oresAndCobblestoneShowTheSameRates() throws Exception {
		server.load(dir);
		assertEquals(run(vip, "skyblockores"), run(vip, "ores"));
		// dispatch matches command names ignoring case, so these must be names listed in
		// plugin.yml.
		assertEquals(run(vip, "skyblockores"), run(vip, "Cobblestone"));
	}

	@Test
	void consoleGetsTheUsage() throws Exception {
		server.load(dir);
		// A plain sender isn't a player, so it gets the usage, which the server sends when
		// onCommand returns false.
		assertEquals(Arrays.asList("/skyblockores [reload]"), run(new CommandSender("skyblockores.info"), "skyblockores"));
	}

	@Test
	void flowBesideTheOtherLiquidMakesABlockOfTheTable() throws Exception {
		enable("blocktypes:\n  vip:\n    DIAMOND_ORE: 100\n");
		assertEquals(DIAMOND_ORE, flow(world, LAVA, WATER, AIR));
		// Both directions work: flowing lava beside water, and still water beside still lava.
		assertEquals(DIAMOND_ORE, flow(world, STATIONARY_WATER, STATIONARY_LAVA, AIR));
	}

	@Test
	void permissions() throws Exception {
		server.load(dir);
		Player none = new Player(new Location(world, 0, 64, 0));
		Player info = new Player(new Location(world, 0, 64, 0), "skyblockores.info");
		assertEquals(Arrays.asList("§cYou do not have permission."), run(none, "ores"));
		assertEquals(Arrays.asList("§cYou do not have permission."), run(info, "skyblockores reload"));
		// Without skyblockores.vip the default tier applies.
		assertEquals(Arrays.asList("§3You have the default rates.", "§3Your rates:", "§3COBBLESTONE: §f80%"), run(info, "skyblockores").subList(0, 3));
	}

	@Test
	void tableNotAddingUpTo100TellsThePlayersInTheChunkOnce() throws Exception {
		enable("blocktypes:\n  vip:\n    STONE: 300\n");
		// 16 >> 4 = 1, so this player is in chunk 1 and isn't told.
		Player far = new Player(new Location(world, 16, 64, 0), "skyblockores.vip");
		assertEquals(AIR, flow(world, LAVA, WATER, AIR));
		assertEquals(Arrays.asList("§cThe block chances do not add up to 100."), vip.messages);
		assertEquals(Collections.emptyList(), far.messages);
	}

	@Test
	void nothingChangesOutsideTheRule() throws Exception {
		server.load(dir);
		assertEquals(AIR, flow(server.getWorld("nether"), LAVA, WATER, AIR));
		// Each line breaks one condition: the wrong world, a target that isn't air, a source that
		// isn't liquid, or the same liquid on both sides.
		assertEquals(STONE, flow(world, LAVA, WATER, STONE));
		assertEquals(AIR, flow(world, STONE, WATER, AIR));
		assertEquals(AIR, flow(world, WATER, WATER, AIR));
	}

	@Test
	void aTierIsLentOnlyByAPlayerInTheChunk() throws Exception {
		enable("world: nether\nblocktypes:\n  default:\n    COAL_ORE: 100\n  vip:\n    DIAMOND_ORE: 100\n");
		World nether = server.getWorld("nether");
		// -1 >> 4 = -1, so this vip is outside chunk 0 and the default tier gives COAL_ORE.
		new Player(new Location(nether, -1, 64, 0), "skyblockores.vip");
		assertEquals(COAL_ORE, flow(nether, LAVA, WATER, AIR));
		// 15 >> 4 = 0 on both axes, so this vip is in chunk 0 and lends the vip tier.
		new Player(new Location(nether, 15, 64, 15), "skyblockores.vip");
		assertEquals(DIAMOND_ORE, flow(nether, LAVA, WATER, AIR));
	}
}
