/*
 * Serves a message of the day read from config/CoreIO/motd.txt. The constructor writes a one-line
 * placeholder file if none exists, then loads every line into a static list. The command later
 * sends a header key followed by each stored line. The file is read only when a Motd is
 * constructed, so later edits are not seen until a new instance is built.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.util.Logger;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

public class Motd implements ICommand {

    /**
     * Static and reassigned by each constructor, so the latest Motd instance replaces the lines
     * that every instance sends.
     */
    private static ArrayList<String> motdList;

    public Motd() {
        motdList = new ArrayList<String>();
        Logger.info("Loading motd.txt");

        // If the file doesn't exist, create one with placeholder text
        File motdFile = new File("config/CoreIO/motd.txt");
        if (!motdFile.exists()) {
            Logger.info("It appears that there is no motd.txt file, creating one for you");
            try {
                // PrintWriter does not create missing directories, so this needs config/CoreIO to
                // exist; a failure is only logged.
                PrintWriter writer = new PrintWriter("config/CoreIO/motd.txt");
                writer.write("The Motd is currently empty!");
                writer.close();
            }
            catch (Exception e) {
                Logger.error("Creating empty motd.txt failed", e);
            }
        }

        // Motd is stored in motd.txt, 1 line per ArrayList element
        try {
            // Runs even if creation failed; a read error is logged and leaves the list empty or
            // partly filled.
            Scanner motdScn = new Scanner(new File("config/CoreIO/motd.txt"));
            while (motdScn.hasNextLine()) {
                motdList.add(motdScn.nextLine());
            }
            motdScn.close();
        }
        catch (Exception e) {
            Logger.error("An error occured while loading config/CoreIO/motd.txt", e);
        }

    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public List<String> func_71516_a(ICommandSender sender, String[] arguments) {
        return null;
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.motd");
    }

    @Override
    public List<String> func_71514_a() {
        return null;
    }

    @Override
    public String func_71517_b() {
        return "motd";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return null;
    }

    @Override
    public boolean func_82358_a(String[] arguments, int index) {
        return false;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] arguments) {
        // An empty list sends nothing, not even the header.
        if (motdList.size() > 0) {
            MessageUtils.messageToSender(sender, "commands.motd.head");

            for (String currLine : motdList) {
                MessageUtils.messageToSender(sender, currLine);
            }
        }
    }

}
