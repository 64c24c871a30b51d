package me.quaravex.devhider;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Loads the plug-in from the test classpath into the stand-in server and types lines into it. */
class DevHiderTest {

    /**
     * JUnit gives each test a new empty folder, so every test starts without config.yml and
     * enabling writes the defaults.
     */
    @TempDir
    File dir;

    /**
     * The server output and the plug-in's messages both land here, so toString shows them in the
     * order they were printed.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(dir, new PrintStream(bytes, true, UTF_8));
        // The constructor set the static Bukkit server to this instance, and load reads plugin.yml
        // from the test classpath and calls onEnable.
        server.load(getClass().getClassLoader());
    }

    private String run(String... lines) throws Exception {
        // Clearing first drops the enable banner and any earlier batch, so the returned text
        // covers only these lines.
        bytes.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return bytes.toString(UTF_8);
    }

    private Path config() {
        return dir.toPath().resolve("plugins/DevHider/config.yml");
    }

    /** Edits the saved config.yml by hand, as an admin would, and reloads it from the console. */
    private void edit(String from, String to) throws Exception {
        // Checking contains first makes the test fail when a default text changes, instead of
        // replace silently doing nothing.
        String text = Files.readString(config());
        assertTrue(text.contains(from), from);
        Files.writeString(config(), text.replace(from, to));
        assertTrue(run("/devhider reload").contains("Config reloaded"));
    }

    @Test
    void enableWritesTheDefaultsKeepsEditedValuesAndRegistersBothListeners() throws Exception {
        // Reads bytes directly because no run has cleared the enable output yet.
        assertTrue(bytes.toString(UTF_8).contains("DevHider enabled!") && bytes.toString(UTF_8).contains("version \u00a7e1.0"));
        assertTrue(Files.readString(config()).contains("strictslashtab: none"));
        // Under the defaults, /pl is cancelled both as a typed command and as a tab completion, so
        // both listeners are registered.
        assertTrue(run("Steve /pl", "Steve tab /pl").contains("Steve command cancelled: /pl\nSteve tab completion cancelled: /pl"));

        // The file is overwritten with one key, and start then builds a second server over the
        // same folder. The checks below show that the edit survives and the missing defaults are
        // added back.
        Files.writeString(config(), "commandMessages:\n  pl: disable\n");
        start();
        assertTrue(run("Steve /pl").contains("Steve issued server command: /pl"));
        assertTrue(Files.readString(config()).contains("pl: disable") && Files.readString(config()).contains("versiontab: none"));
    }

    @Test
    void disablePrintsTheBannerAndStops() throws Exception {
        assertTrue(run("stop").contains("DevHider disabled!"));
        // A second stop still calls onDisable on the plug-in, and handle answers false again.
        assertFalse(server.handle("stop"));
    }

    @Test
    void infoAnswersBannerHelpAndUnknownSubCommands() throws Exception {
        // A console line starting with / goes straight to dispatch and fires no command event.
        String banner = run("/devhider");
        assertTrue(banner.contains("version \u00a7e1.0") && banner.contains("/devhider [help | reload | custom]"));
        assertTrue(run("Steve /devhider help").contains("[Steve] \u00a78\u00a7m+-----------------\u00a78[ \u00a7e\u00a7lDevHider Help"));
        assertTrue(run("Steve /devhider foo").contains("[Steve] \u00a7e\u00a7lDevHider \u00a77Command not found"));
    }

    @Test
    void reloadNeedsAdminAndAppliesHandEditsToBothListeners() throws Exception {
        // Both edits reach the disk before any reload, so Steve's first /pl still shows the
        // message from the config that is already loaded.
        Files.writeString(config(), Files.readString(config()).replace("  pl: '&c", "  pl: 'edited &c").replace("pltab: none", "pltab: disable"));
        assertTrue(run("Steve /devhider reload", "Steve /pl").contains("Lacking permission \u00a7edevhider.admin\n[Steve] \u00a7cYou"));
        // Only after the grant does the reload apply the hand edits, changing the /pl message and
        // letting the /pl tab completion through.
        String out = run("perm Steve devhider.admin", "Steve /devhider reload", "Steve /pl", "Steve tab /pl");
        assertTrue(out.contains("[Steve] edited \u00a7cYou") && out.contains("tab completion sent: /pl"), out);
    }

    @Test
    void customListAddsListsAndRemovesThroughTheFile() throws Exception {
        assertTrue(run("perm Alex devhider.admin", "Alex /devhider custom add spawn").contains("Added \u00a7e/spawn"));
        // The add is written to config.yml at once, not only kept in memory.
        assertTrue(Files.readString(config()).contains("blockedCommands:\n  - spawn"));
        assertTrue(run("Alex /devhider custom").contains("[Alex] \u00a78\u00a7l> \u00a7e/\u00a77spawn"));
        assertTrue(run("Alex /devhider custom remove spawn").contains("Removed \u00a7e/spawn"));
        assertTrue(Files.readString(config()).contains("blockedCommands: []"));
    }

    @Test
    void customRulesRefuseDuplicatesMissingEntriesBadArgumentsAndNonAdmins() throws Exception {
        // SPAWN is stored as spawn, so the second add counts as a duplicate.
        assertTrue(run("perm Alex devhider.admin", "Alex /devhider custom add SPAWN", "Alex /devhider custom add spawn")
                .contains("\u00a77Command \u00a7e/spawn \u00a77is already blocked"));
        assertTrue(run("Alex /devhider custom remove home").contains("\u00a7e/home \u00a77is not found"));
        // A single spawn entry followed directly by blockedMessage shows that the duplicate was
        // not appended and the failed remove changed nothing.
        assertTrue(Files.readString(config()).contains("blockedCommands:\n  - spawn\n  blockedMessage"));
        // Missing arguments print the usage line for that sub-command, and an unknown word such as
        // List is echoed back as not found.
        String out = run("Alex /devhider custom add", "Alex /devhider custom remove", "Alex /devhider custom List");
        assertTrue(out.contains("\u00a77/devhider custom add <command>\n") && out.contains("\u00a77/devhider custom remove <command>\n")
                && out.contains("Sub-command, \u00a7eList \u00a77not found"), out);
        assertTrue(run("Steve /devhider custom").contains("[Steve] \u00a7e\u00a7lDevHider \u00a77Lacking permission \u00a7edevhider.admin"));
    }

    @Test
    void typedCommandsAreHiddenAndOthersRun() throws Exception {
        // Comparing the whole output also shows that the command never reached dispatch, since no
        // issued line appears.
        assertEquals("[Steve] \u00a7cYou do not have permission to use this command.\nSteve command cancelled: /version 2\n", run("Steve /version 2"));
        assertEquals("Steve issued server command: /spawn\n", run("Steve /spawn"));
    }

    @Test
    void typedCommandModesDisablePermissionNoneAndPlugins() throws Exception {
        assertEquals("Steve issued server command: /me waves\n", run("Steve /me waves"));
        // A command with a plug-in prefix is cancelled without any reply.
        assertEquals("Steve command cancelled: /bukkit:msg Alex hi\n", run("Steve /bukkit:msg Alex hi"));
        // The node applies to the typed name, so /pl passes while /plugins stays hidden.
        String out = run("perm Steve devhider.see.pl", "Steve /pl", "Steve /plugins");
        assertTrue(out.startsWith("Steve issued server command: /pl\n") && out.endsWith("Steve command cancelled: /plugins\n"), out);
        assertTrue(run("perm Steve devhider.see.*", "Steve /version").contains("Steve issued server command: /version"));
    }

    @Test
    void customHelpNamesThePlayerEvenForSeeAll() throws Exception {
        String out = run("perm Steve devhider.see.*", "Steve /help");
        assertTrue(out.startsWith("[Steve] \u00a76Help for \u00a7eSteve\n") && out.endsWith("Steve command cancelled: /help\n"), out);
    }

    @Test
    void blockedCustomCommandsGetTheBlockedMessages() throws Exception {
        run("/devhider custom add spawn");
        // The argument after /spawn does not stop the block.
        assertEquals("[Steve] \u00a7cThat command is blocked.\nSteve command cancelled: /spawn home\n", run("Steve /spawn home"));
        assertEquals("Steve tab completion cancelled: /spawn h\n", run("Steve tab /spawn h"));
        // After the entry is changed to Spawn, the same lines are still blocked, so matching
        // ignores case.
        edit("- spawn", "- Spawn");
        assertEquals("[Steve] \u00a7cThat command is blocked.\nSteve command cancelled: /spawn home\nSteve tab completion cancelled: /spawn h\n",
                run("Steve /spawn home", "Steve tab /spawn h"));
        assertTrue(run("perm Steve devhider.see.*", "Steve /spawn").contains("issued server command: /spawn"));
    }

    @Test
    void tabCompletionSlashNamedAndStrictSlash() throws Exception {
        assertEquals("[Steve] \u00a7cTab completion is disabled.\nSteve tab completion cancelled: /\n", run("Steve tab /"));
        assertEquals("Steve tab completion sent: /me\n", run("Steve tab /me"));
        // /xyz alone is cancelled, while /xyz a with an argument is sent.
        assertEquals("Steve tab completion cancelled: /xyz\nSteve tab completion sent: /xyz a\n", run("Steve tab /xyz", "Steve tab /xyz a"));
    }

    @Test
    void helpTabFollowsHelptabOnlyWhileBlockTabIsOn() throws Exception {
        edit("helptab: none", "helptab: custom");
        assertTrue(run("Steve tab /help ").startsWith("[Steve] \u00a76Help for \u00a7eSteve\n"));
        // The same tab press that showed the custom help is sent unchanged once blockTab is false.
        edit("blockTab: true", "blockTab: false");
        assertEquals("Steve tab completion sent: /help \n", run("Steve tab /help "));
    }
}
