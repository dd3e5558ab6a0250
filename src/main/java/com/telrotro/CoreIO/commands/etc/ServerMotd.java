/*
 * Reads, sets or clears the server's message of the day. Setting writes the new text to the server
 * through func_71205_p and to the status response object, which is reached by reflection. On a
 * dedicated server it also writes the "motd" property and, when the query thread exists, that
 * thread's motd field. No argument is treated as "get", and "clear" or a bare "set" is treated as
 * set with empty text. An unknown first word matches no case and produces no output.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.network.ServerStatusResponse;
import net.minecraft.network.rcon.RConThreadQuery;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.dedicated.PropertyManager;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ServerMotd extends SimpleCommand {

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.servermotd.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("servermotd");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        if(args.length == 0) {
            // Re-enters with "get", so the read path lives in one place.
            run(sender, new String[]{"get"}, options);
            return;
        }
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        switch (args[0].toLowerCase()) {
            case "set": {
                if(args.length == 1) {
                    // A bare "set" behaves exactly like "clear".
                    run(sender, new String[]{ "set", "" }, options);
                    return;
                }
                // Joins the words after "set" with single spaces, then turns Java escapes into
                // real characters. For example, "set Hello world" gives "Hello world", and a typed
                // backslash-n becomes a line break.
                String newMotd = StringEscapeUtils.unescapeJava(StringUtils.join(Arrays.asList(Arrays.copyOfRange(args, 1, args.length)), " "));

                // update vanilla motd
                server.func_71205_p(newMotd);

                // update server status response
                Object statusResponse = ReflectionHelper.getPrivateValue(MinecraftServer.class, server, "field_147147_p");
                ((ServerStatusResponse)statusResponse).func_151315_a(new TextComponentString(newMotd));

                // update server properties and query thread
                if (server.func_71262_S()) {
                    // Each alternative field name is tried in turn, so the lookup succeeds under
                    // whichever naming the running server uses.
                    PropertyManager pmanager = ReflectionHelper.getPrivateValue(DedicatedServer.class, (DedicatedServer)server, "settings", "field_71340_o", "m");
                    pmanager.func_73667_a("motd", newMotd);
                    pmanager.func_73668_b();
                    RConThreadQuery rcon = ReflectionHelper.getPrivateValue(DedicatedServer.class, (DedicatedServer)server, "theRConThreadQuery", "field_71342_m", "k");
                    // The query thread field can be null, and this guard keeps the reflective
                    // write from targeting a null instance.
                    if (rcon != null)
                        ReflectionHelper.setPrivateValue(RConThreadQuery.class, rcon, newMotd, "serverMotd", "field_72635_k", "l");
                }
                // Empty text is reported as cleared rather than as set.
                if(newMotd.isEmpty())
                    MessageUtils.messageToSender(sender, "commands.servermotd.cleared");
                else
                    MessageUtils.messageToSender(sender, "commands.servermotd.set", newMotd);
            } break;
            case "get": {
                MessageUtils.messageToSender(sender, "commands.servermotd.get", server.func_71273_Y());
            } break;
            case "clear":
                run(sender, new String[]{ "set", "" }, options);
                break;
        }
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.servermotd");
    }

    @Override
    protected String tabCompletions() {
        return "set|get|clear";
    }

}
