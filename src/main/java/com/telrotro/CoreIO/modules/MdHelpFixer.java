/*
 * Registers a replacement help command at server start. Its command list drops entries whose
 * func_71517_b is null or whose func_71518_a for the sender is null, logging each dropped class.
 * What is left is then sorted by func_71517_b.
 */
package com.telrotro.CoreIO.modules;

import com.telrotro.CoreIO.util.Logger;

import cpw.mods.fml.common.event.FMLServerStartingEvent;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.minecraft.command.CommandHelp;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

public class MdHelpFixer {
//  Help command that skips commands with a null name or null usage.

    public MdHelpFixer(FMLServerStartingEvent event) {
        event.registerServerCommand( new CommandHelp() {
            @Override
            protected List<ICommand> func_71534_d(ICommandSender sender) {
                List<ICommand> list = MinecraftServer.func_71276_C().func_71187_D().func_71557_a(sender);
                final Iterator<ICommand> iterator = list.iterator();

                // Removal goes through the iterator so the list can change while it is walked.
                while (iterator.hasNext()) {
                    ICommand command = iterator.next();
                    if (command.func_71517_b() != null) {
                        if (command.func_71518_a(sender) != null) {
                            //valid command, kept in the list
                        } else {
                            Logger.info(String.format("Identified command with null usage, Ignoring: %s", command.getClass().getName()));
                            iterator.remove();
                        }
                    }else {
                        Logger.info(String.format("Identified command with null name, Ignoring: %s", command.getClass().getName()));
                        iterator.remove();
                    }
                }

                // The comparator calls compareTo on func_71517_b, so the null-name filter above
                // must run first; the sort reorders the same list that is returned.
                Collections.sort(list, (o1, o2) -> o1.func_71517_b().compareTo(o2.func_71517_b()));
                return list;

            }
        });
    }
}
