package com.telrotro.CoreIO;

import com.telrotro.CoreIO.asm.NetHandlerPlayServerClassTransformer;
import com.telrotro.CoreIO.permissions.DefaultPermSystem;
import com.telrotro.CoreIO.permissions.Permissions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.command.ICommand;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

// Permissions, tab completion, options and the chat coremod.
class SetupTest extends ServerTest {
    private static final String DENIED = "You do not have permission to use this command.";
    private static final String HEALED = "You have been healed.";

    private static List<String> tab(String name, String line) {
        // substring(1) drops the slash. The -1 limit keeps a trailing empty word, so "/gamemode "
        // completes an empty last argument.
        String[] words = line.substring(1).split(" ", -1);
        ICommand cmd = ((ServerCommandManager) server.func_71187_D()).func_71555_a().get(words[0]);
        // No target block position is passed.
        return cmd.func_184883_a(server, player(name), Arrays.copyOfRange(words, 1, words.length), null);
    }

    @Test
    void withoutPermIOAndVaultTheDefaultSystemReadsBothFiles() throws Exception {
        join("EvPop", "EvPeon");
        // PermIO.getInstance() is null here: init must fall back instead of keeping a null PermIO.
        Permissions.init();
        assertInstanceOf(DefaultPermSystem.class, Permissions.perms);
        assertTrue(run("EvPop", "/heal").contains(HEALED));
        assertTrue(run("EvPeon", "/heal").contains(DENIED));
        try {
            // 0 lets everyone use the command, 1 only ops, 2 no one.
            setPermission("basicpermissions", "commands.heal", "0");
            assertTrue(run("EvPeon", "/heal").contains(HEALED));
            setPermission("basicpermissions", "commands.heal", "2");
            assertTrue(run("EvPop", "/heal").contains(DENIED));
        } finally {
            setPermission("basicpermissions", "commands.heal", "1");
        }
        // An unknown node is stored as ops only.
        assertTrue(Permissions.hasPermission(player("EvPop"), "commands.test.unknown"));
        assertFalse(Permissions.hasPermission(player("EvPeon"), "commands.test.unknown"));
        assertTrue(FileUtils.readFileToString(new File("config/CoreIO/perms/basicpermissions.properties"), StandardCharsets.ISO_8859_1)
                .contains("commands.test.unknown=1"));
        // Values: a number, a bad number and a missing node fall back to the default.
        assertEquals(10.0, Permissions.getHighestPriorityNumber(player("EvPeon"), "commands.speed.max", -1));
        setPermission("permvaluedefaults", "commands.test.value", "many");
        assertEquals(-1.0, Permissions.getHighestPriorityNumber(player("EvPeon"), "commands.test.value", -1));
        assertEquals(-1.0, Permissions.getHighestPriorityNumber(player("EvPeon"), "commands.test.none", -1));
    }

    @Test
    void completionGrammarAndOptions() {
        join("EvTab", "EvTob");
        // Alternatives, filtered by what is typed.
        assertEquals(List.of("creative", "survival", "adventure", "toggle"), tab("EvTab", "/gamemode "));
        assertEquals(List.of("survival"), tab("EvTab", "/gamemode s"));
        // %dim and %p, then a second section of players.
        assertEquals(List.of("-1", "0", "1", "EvTab", "EvTob"), tab("EvTab", "/tpx "));
        assertEquals(List.of("EvTob"), tab("EvTab", "/gamemode creative EvTo"));
        // (cond) sections apply only after their word.
        assertEquals(List.of("afk", "playtime", "servertime"), tab("EvTab", "/ontime top "));
        assertEquals(List.of("EvTob"), tab("EvTab", "/ontime set EvTo"));
        // "all" opens no section, so nothing is offered after it.
        assertEquals(List.of(), tab("EvTab", "/ontime all "));
        // A custom tag, and nothing past the last section.
        run("EvTab", "/sethome tabbase");
        assertEquals(List.of("tabbase"), tab("EvTab", "/home tab"));
        assertEquals(List.of(), tab("EvTab", "/heal EvTab x"));

        // An option with a value, a flag, and negative numbers left as arguments.
        assertTrue(run("EvTab", "/itemtoplist -page x").contains("Invalid page: x"));
        // -5 and -6 must be taken as coordinates, not as options.
        run("EvTab", "/tpx -5 70 -6");
        assertEquals(-5, player("EvTab").field_70165_t);
        assertEquals(-6, player("EvTab").field_70161_v);
        // With /god on, -force must still bring this value to 0.
        run("EvTab", "/god");
        run("EvTab", "/suicide -force");
        assertEquals(0, player("EvTab").func_110143_aJ());
    }

    @Test
    void coremodPluginInTheManifestRegistersTheChatTransformerThatSkipsMutingRecipients() throws Exception {
        // The working directory is target/test-run, so two levels up is the project root.
        Matcher m = Pattern.compile("<FMLCorePlugin>(.+?)</FMLCorePlugin>")
                .matcher(FileUtils.readFileToString(new File("../../pom.xml"), StandardCharsets.UTF_8));
        assertTrue(m.find(), "pom.xml names the loading plugin in the jar manifest");
        // Instantiated by name from the manifest entry with its no-argument constructor, so it
        // must have one.
        IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) Class.forName(m.group(1)).getDeclaredConstructor().newInstance();
        assertArrayEquals(new String[]{NetHandlerPlayServerClassTransformer.class.getName()}, plugin.getASMTransformerClass());

        join("EvMuter", "EvTalker", "EvHearer");
        run("EvMuter", "/mute EvTalker");
        clear("EvMuter");
        // Calls the chat hook directly, as if EvTalker had sent the line.
        NetHandlerPlayServerClassTransformer.acceptChatMessage(player("EvTalker"), new TextComponentString("<EvTalker> psst"), false);
        assertFalse(said("EvMuter").contains("<EvTalker> psst"));
        assertTrue(said("EvHearer").contains("<EvTalker> psst"));
        // The talker still sees their own line.
        assertTrue(said("EvTalker").contains("<EvTalker> psst"));
    }

    @Test
    void loadingTheDefaultSystemAndAddingANodeLeaveNoPermissionFileOpen() throws Exception {
        join("EvFiles");
        Permissions.reload();
        Permissions.hasPermission(player("EvFiles"), "commands.test.handles");
        long open = 0;
        // /proc/self/fd lists this process's open descriptors, so the check needs Linux; exists()
        // skips descriptors that close during the listing.
        for (File fd : new File("/proc/self/fd").listFiles())
            if (fd.exists() && fd.getCanonicalPath().matches(".*/perms/(basicpermissions|permvaluedefaults)\\.properties"))
                open++;
        assertEquals(0, open);
    }
}
