/*
 * Tests the mcKits plugin end to end. Each test gets a new temporary folder, a Server that loads
 * the plugin from plugin.yml (running onEnable, which saves config.yml there), and an op player
 * Steve in the world named "world". Players act by typing through chat, and the console acts
 * through dispatch. Events go to the plugin manager through call. Results are read back from
 * replies, the plugin's public lists and maps, inventories, health, effects and the world's
 * explosions. Config changes go through config, so any test that edits config.yml depends on the
 * plugin reading the file again on mckits reload.
 */
package com.Dalteno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job through the plugin as the stand-in server loads it: plugin.yml, mcKits, onEnable.
 */
public class mcKitsTest
{
	/**
	 * Replies expected for a successful archer pick and for a second pick in the same life; each §
	 * pair is a colour prefix as ChatColor.toString builds it.
	 */
	static final String ARCHER = "§7You chose the §aarcher§7 kit.";
	static final String USED = "§cYou've already used a kit this life.";

	/**
	 * JUnit makes a new folder for each test, so config.yml edits never carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	/**
	 * Tests inspect its kit, stomper, poison_hit and death_explode collections directly instead of
	 * going through commands.
	 */
	mcKits pl;
	/**
	 * Every player made by player(...) in this world shares its entity list, which
	 * getNearbyEntities scans; other worlds such as "lobby" are not the enabled world.
	 */
	World world = new World("world");
	Player steve;
	/**
	 * Gets console replies through console::add, which serves as the CommandSender.
	 */
	List<String> console = new ArrayList<>();

	@Before
	public void start() throws Exception
	{
		server = new Server(folder.getRoot());
		pl = (mcKits) server.load();
		steve = player("Steve", world, 0);
		// Op makes every hasPermission check in Player pass, so Steve is never refused for
		// permissions.
		steve.op = true;
	}

	Player player(String name, World in, double x)
	{
		// All players stand at y 64 and z 0, so x alone sets how far apart they are; the Entity
		// constructor adds each one to its world.
		return new Player(server, name, new Location(in, x, 64, 0));
	}

	<T> T call(T event)
	{
		// Tests read fields the handlers changed, such as damage or cancelled, from the returned
		// event.
		return server.getPluginManager().callEvent(event);
	}

	/** Changes config.yml on disk, then reloads it from the console. */
	void config(String from, String to) throws Exception
	{
		Path file = folder.getRoot().toPath().resolve("plugins/mcKits/config.yml");
		// String.replace swaps every occurrence, so a short pattern changes each match in the
		// file, and an absent pattern leaves the file unchanged.
		Files.write(file, new String(Files.readAllBytes(file)).replace(from, to).getBytes());
		// The reload runs as the console, so its reply goes to console and not to any player.
		server.dispatch(console::add, "mckits reload");
	}

	static String item(ItemStack item)
	{
		// For example, an iron sword with enchantment id 16 at level 1 renders as "IRON_SWORD 1
		// {16=1}".
		return item.getType() + " " + item.amount + " " + item.enchantments;
	}

	static String effects(Player p)
	{
		List<String> effects = new ArrayList<>();
		// Effects come out in the order they were first added, because Player keeps them in a
		// LinkedHashMap keyed by type.
		for (PotionEffect effect : p.getActivePotionEffects())
		{
			effects.add(effect.getType() + " " + effect.duration + " " + effect.amplifier);
		}
		return effects.toString();
	}

	@Test
	public void startWritesConfigAndReadsKits() throws Exception
	{
		String saved = new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/mcKits/config.yml").toPath()));
		assertTrue(saved.contains("enabled-world: world") && saved.contains("effect: poison_hit"));
		assertEquals(Arrays.asList("warrior", "archer"), pl.kits);
		// Server.dispatch calls the executor directly, so a command left without one would throw
		// rather than reply.
		assertTrue(server.commands.get("mckits").executor != null && server.commands.get("kits").executor != null);
	}

	@Test
	public void mckitsShowsHelp()
	{
		steve.chat("/mckits");
		server.dispatch(console::add, "mckits");
		// The trailing usage line shows that the executor returns false even after printing help,
		// so dispatch adds the usage.
		assertEquals(Arrays.asList("§7mcKitsV2", "§7/mckits reload - Reloads configuration in game.",
				"§7/kits - shows kits for mcKits.", "§7/warrior - kit created in configuration file.",
				"§7/archer - kit created in configuration file.", "/mckits [reload]"), steve.messages);
		assertEquals(steve.messages, console);
	}

	@Test
	public void mckitsRefusals()
	{
		Player alex = player("Alex", world, 0);
		alex.chat("/mckits");
		alex.permissions.add("mckits.*");
		alex.chat("/mckits");
		steve.chat("/mckits foo");
		// An argument other than reload, or more than one argument, also gets the usage line after
		// the error.
		server.dispatch(console::add, "mckits a b");
		assertEquals("§cNo permission for this command. (mckits.*)", alex.messages.get(0));
		// Index 2 means the refused attempt sent two lines, so the help from the second attempt
		// starts there.
		assertEquals("§7mcKitsV2", alex.messages.get(2));
		assertEquals(Arrays.asList("§cInvalid command usage.", "/mckits [reload]"), steve.messages);
		assertEquals(steve.messages, console);
	}

	@Test
	public void reloadReadsConfigFromDisk() throws Exception
	{
		config("enabled-world: world", "enabled-world: arena");
		assertEquals("§7Configuration file successfully reloaded!", console.get(0));
		// The value has to come from the edited file, not from the copy loaded at start.
		assertEquals("arena", pl.getConfig().getString("enabled-world"));
	}

	@Test
	public void kitsListsKits()
	{
		steve.chat("/kits");
		server.dispatch(console::add, "kits");
		// Kit names are joined with ", " in config order.
		assertEquals(Arrays.asList("§aKits:", "§7warrior, archer", "/kits"), steve.messages);
		assertEquals(steve.messages, console);
	}

	@Test
	public void kitCommandGivesKit()
	{
		PlayerInventory pi = steve.getInventory();
		pi.addItem(new ItemStack(Material.BOW, 1));
		pi.setHelmet(new ItemStack(Material.LEATHER_HELMET, 1));
		// Seeds an item, a helmet and an effect so the asserts can show that the kit replaces them
		// instead of merging.
		steve.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 0));
		// warrior is not a plugin.yml command, so the plugin must handle and cancel the preprocess
		// event, or dispatch would add "Unknown command". The capital letter and the extra word
		// still match.
		steve.chat("/Warrior now");
		assertEquals(Arrays.asList("§7You chose the §awarrior§7 kit."), steve.messages);
		assertEquals("IRON_SWORD 1 {16=1}", item(pi.items.get(0)));
		assertEquals("MUSHROOM_SOUP 8 {}", item(pi.items.get(1)));
		// Only the kit's two stacks remain, so the bow was cleared.
		assertEquals(2, pi.items.size());
		assertEquals("[SPEED 12000 0]", effects(steve));
		assertEquals("IRON_HELMET 1 {}", item(pi.helmet));
		assertEquals("IRON_CHESTPLATE 1 {0=2}", item(pi.chestplate));
		assertEquals("IRON_LEGGINGS 1 {}", item(pi.leggings));
		assertEquals("IRON_BOOTS 1 {}", item(pi.boots));
		assertEquals(Arrays.asList("Steve"), pl.stomper);
	}

	@Test
	public void kitRefusals() throws Exception
	{
		// Being op does not help outside the enabled world.
		Player away = player("Away", new World("lobby"), 0);
		away.op = true;
		away.chat("/warrior");
		Player alex = player("Alex", world, 0);
		// Alex lacks mckits.warrior and is refused.
		alex.chat("/warrior");
		steve.chat("/archer");
		// A second kit in the same life is refused, while /kits still answers.
		steve.chat("/warrior");
		steve.chat("/kits");
		assertEquals(Arrays.asList("§cInvalid world."), away.messages);
		assertEquals(Arrays.asList(ARCHER, USED, "§aKits:", "§7warrior, archer", "/kits"), steve.messages);
		// Replaces the sword entry with one whose id is not a number, so giving the kit fails
		// after the choice is announced.
		config("267 1 16 1", "abc 1");
		alex.permissions.add("mckits.warrior");
		alex.chat("/warrior");
		assertEquals(Arrays.asList("§cNo permission for this kit.", "§7You chose the §awarrior§7 kit.",
				"§cError. Could not give you this kit."), alex.messages);
		// The failed give still leaves Alex recorded with warrior.
		assertEquals("warrior", pl.kit.get("Alex"));
	}

	@Test
	public void kitWithBareIdOrNoArmourOrEffect() throws Exception
	{
		// A helmet entry with no amount must still give one item.
		config("helmet: 298 1", "helmet: 298");
		// Adds a scout kit with one bare item id and no armour or effect, then lists it after
		// archer.
		config("kits:\n", "kits:\n  scout:\n    items:\n    - 282\n");
		config("- archer\n", "- archer\n- scout\n");
		steve.chat("/archer");
		assertEquals(Arrays.asList(ARCHER), steve.messages);
		assertEquals("LEATHER_HELMET 1 {}", item(steve.getInventory().helmet));
		// A restart reads the new kit.
		server = new Server(folder.getRoot());
		pl = (mcKits) server.load();
		Player alex = player("Alex", world, 0);
		alex.op = true;
		alex.chat("/scout");
		assertEquals(Arrays.asList("§7You chose the §ascout§7 kit."), alex.messages);
		// A bare id gives a stack of one.
		assertEquals("MUSHROOM_SOUP 1 {}", item(alex.getInventory().items.get(0)));
	}

	@Test
	public void deathFreesKit()
	{
		steve.chat("/warrior");
		call(new PlayerDeathEvent(steve));
		// Death removes the player from both the kit map and the ability list, so a new pick is
		// allowed.
		assertTrue(pl.kit.isEmpty() && pl.stomper.isEmpty());
		steve.chat("/archer");
		assertEquals(Arrays.asList("Steve"), pl.poison_hit);
	}

	@Test
	public void kitSignGivesKit()
	{
		Sign sign = new Sign("[McKits]", "archer", "", "");
		// "[McKits]" followed by a known kit turns the first line into the red select marker.
		call(new SignChangeEvent(sign));
		assertEquals("§4[Select]", sign.getLine(0));
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, new Block(Material.WALL_SIGN, sign)));
		// Both sign block types are handled: the first click gives archer and the second is
		// refused because a kit is already held.
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, new Block(Material.SIGN_POST, sign)));
		assertEquals("archer", pl.kit.get("Steve"));
		assertTrue(steve.messages.contains(ARCHER));
		assertEquals(USED, steve.messages.get(steve.messages.size() - 1));
	}

	@Test
	public void otherSignsGiveNothing()
	{
		Sign unknown = new Sign("[mckits]", "mage", "", "");
		call(new SignChangeEvent(unknown));
		// A sign with a lowercase tag and an unknown kit keeps its text.
		assertEquals("[mckits]", unknown.getLine(0));
		Sign select = new Sign("§4[Select]", "archer", "", "");
		// A select line without its colour code, a left-click, and a non-sign block each give
		// nothing.
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, new Block(Material.SIGN_POST, new Sign("[Select]", "archer", "", ""))));
		call(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK, new Block(Material.SIGN_POST, select)));
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, new Block(Material.AIR, select)));
		assertTrue(pl.kit.isEmpty());
	}

	@Test
	public void hitEffects() throws Exception
	{
		Player alex = player("Alex", world, 1);
		String last = "poison_hit";
		for (String effect : Arrays.asList("poison_hit", "wither_hit", "slow_hit"))
		{
			// Each round swaps the effect name set by the previous round for the next one.
			config("effect: " + last, "effect: " + effect);
			last = effect;
			steve.chat("/archer");
			call(new EntityDamageByEntityEvent(steve, alex, DamageCause.ENTITY_ATTACK, 4));
			// Death frees the kit so the next round can pick archer again.
			call(new PlayerDeathEvent(steve));
		}
		assertEquals("[POISON 100 1, WITHER 100 1, SLOW 100 1]", effects(alex));
		// Alex has no kit, so hitting Steve adds no effect.
		call(new EntityDamageByEntityEvent(alex, steve, DamageCause.ENTITY_ATTACK, 4));
		assertEquals("[]", effects(steve));
	}

	@Test
	public void deathExplodes() throws Exception
	{
		// Swaps the stomper effect for death_explode, the one warrior uses.
		config("effect: stomper", "effect: death_explode");
		// A death without a kit causes no explosion.
		call(new PlayerDeathEvent(player("Alex", world, 5)));
		steve.chat("/warrior");
		call(new PlayerDeathEvent(steve));
		assertEquals(1, world.explosions.size());
		// The explosion is at the death spot with power 2; a delta of 0 demands an exact match.
		assertEquals(2, world.explosions.get(steve.getLocation()), 0);
		assertTrue(pl.death_explode.isEmpty());
	}

	@Test
	public void stomperHurtsNearbyPlayers()
	{
		Player near = player("Near", world, 3);
		Player far = player("Far", world, 10);
		steve.chat("/warrior");
		steve.fallDistance = 14;
		// Steve's own fall damage of 11 drops to 2. Near, 3 blocks away, loses 14 health, and Far,
		// 10 away, loses none.
		assertEquals(2, call(new EntityDamageEvent(steve, DamageCause.FALL, 11)).damage, 0);
		assertEquals(6, near.health, 0);
		assertEquals(20, far.health, 0);
	}

	@Test
	public void fallsLeftAlone()
	{
		Player near = player("Near", world, 3);
		near.fallDistance = 14;
		steve.chat("/warrior");
		steve.fallDistance = 3;
		assertEquals(1, call(new EntityDamageEvent(steve, DamageCause.FALL, 1)).damage, 0);
		assertEquals(11, call(new EntityDamageEvent(near, DamageCause.FALL, 11)).damage, 0);
		// A short fall by a stomper and a long fall by a player without a kit both keep their
		// damage and hurt no one, so the health sum stays 40.
		assertEquals(40, near.health + steve.health, 0);
	}

	@Test
	public void soupHeals()
	{
		steve.health = 15;
		steve.hand = new ItemStack(Material.MUSHROOM_SOUP, 1);
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, null));
		assertEquals(20, steve.health, 0);
		// Soup heals up to the maximum of 20 and leaves a bowl.
		assertEquals(Material.BOWL, steve.hand.getType());
	}

	@Test
	public void soupRules()
	{
		Player away = player("Away", new World("lobby"), 0);
		for (Player p : Arrays.asList(steve, away))
		{
			p.health = 10;
			p.hand = new ItemStack(Material.MUSHROOM_SOUP, 1);
			call(new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, new Block(Material.AIR, null)));
			call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, new Block(Material.AIR, null)));
		}
		// Left-click does nothing, while right-click on a block heals 7 in the enabled world (10
		// to 17) and nothing in lobby.
		assertEquals(17, steve.health, 0);
		assertEquals(10, away.health, 0);
		steve.health = 20;
		steve.hand = new ItemStack(Material.MUSHROOM_SOUP, 1);
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, null));
		// At full health the soup is not used up.
		assertEquals(Material.MUSHROOM_SOUP, steve.hand.getType());
	}

	/** Hunger, item drops and explosion damage in a world: each option applies or not. */
	void options(World in, boolean applies)
	{
		// The entity is in the world from construction, so the spawn handler must remove it for
		// the option to count as applied.
		Entity item = new Entity(new Location(in, 0, 64, 0));
		// A mutable list, because the explode handler is expected to empty it.
		List<Block> blocks = new ArrayList<>(Arrays.asList(new Block(Material.AIR, null)));
		assertEquals(applies, call(new FoodLevelChangeEvent(player("P", in, 0))).cancelled);
		call(new ItemSpawnEvent(item));
		call(new EntityExplodeEvent(item.getLocation(), blocks));
		assertEquals(applies, !in.entities.contains(item));
		assertEquals(applies, blocks.isEmpty());
	}

	@Test
	public void optionsApplyInEnabledWorld()
	{
		options(world, true);
	}

	@Test
	public void optionsOffOrElsewhere() throws Exception
	{
		options(new World("lobby"), false);
		// Replaces every "true" in config.yml, turning all three options off at once.
		config("true", "false");
		options(world, false);
	}
}
