package com.telrotro.CoreIO.util;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.Contract;

public class CoreIOUtils {

    /**
     * A null sender fails. Callers must also pass an EntityPlayer, although the assert only checks
     * this when assertions are enabled.
     */
    @Contract("null, _, _, _, _ -> fail")
    public static void teleportWithDelay(ICommandSender sender, Position pos, int preDelay, int postDelay, String targetPos) {
        assert (sender instanceof EntityPlayer);

        // The countdown message is sent only when there is a wait.
        if (preDelay > 0)
            MessageUtils.messageToSender(sender, "teleport.countdown", preDelay);

        // teleportCooldown holds an absolute deadline in epoch milliseconds. The check runs on the
        // caller's thread, after the countdown message, so that message may come before a refusal.
        long time = ((CoreIOStorage) PlayerIO.get(sender)).teleportCooldown;
        long curr = System.currentTimeMillis();
        if (time >= curr) {
            MessageUtils.messageToSender(sender, "teleport.cooldown", (int) (time - curr) / 1000);
            return;
        }
        // The cooldown is taken as the request is accepted, until the end of the countdown plus
        // postDelay, so a second request meanwhile is refused; a cancelled teleport gives it back.
        ((CoreIOStorage) PlayerIO.get(sender)).teleportCooldown = curr + preDelay * 1000L + postDelay;
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();

        // The wait runs on its own thread so the sleeps never block the caller; the teleport, its
        // messages and the cooldown update are handed back to the server thread.
        new Thread(() -> {

            // The starting block is recorded so each second of the countdown can be compared
            // against it.
            BlockPos position = sender.func_180425_c();

            try {
                for (int i = 0; i < preDelay; i++) {
                    Thread.sleep(1000);
                    // Holders of CoreIO.teleport.canmove skip this check, and it is re-checked
                    // every second. Any change of block cancels the teleport without starting a
                    // cooldown.
                    if (!Permissions.hasPermission(sender, "CoreIO.teleport.canmove") && position.compareTo(sender.func_180425_c()) != 0) {
                        server.func_152344_a(() -> {
                            MessageUtils.messageToSender(sender, "tepeport.hasmoved");
                            ((CoreIOStorage) PlayerIO.get(sender)).teleportCooldown = time;
                        });
                        return;
                    }
                }
            } catch (InterruptedException e) {
                // Do nothing
            }
            // An interrupted countdown still ends in a teleport. The cooldown starts again after a
            // completed teleport, as now plus postDelay in milliseconds, so 3000 gives three
            // seconds; a blocked destination leaves the player in place and gives it back.
            server.func_152344_a(() -> {
                if (!PlayerUtils.teleportPlayer(sender, pos)) {
                    ((CoreIOStorage) PlayerIO.get(sender)).teleportCooldown = time;
                    return;
                }
                MessageUtils.messageToSender(sender, "teleport.done", targetPos);
                ((CoreIOStorage) PlayerIO.get(sender)).teleportCooldown = System.currentTimeMillis() + postDelay;
            });
        }).start();
    }

    /**
     * Keys are array indices and null elements are skipped, so {a, null, b} gives {0=a, 2=b} and
     * an empty array gives an empty map.
     */
    public static <T> Map<Integer, T> arrayToMap(T[] arr) {
        return IntStream.range(0, arr.length)
                .filter(i -> arr[i] != null)
                .boxed()
                .collect(Collectors.toMap(Function.identity(), i -> arr[i]));
    }

    /**
     * This is the inverse of arrayToMap. It always yields exactly size elements, with missing keys
     * as null and keys at or above size dropped, so {0=a, 2=b} with size 3 gives a, null, b.
     */
    public static <T> Stream<T> mapToStream(Map<Integer, T> map, int size) {
        return IntStream.range(0, size).mapToObj(i -> map.containsKey(i) ? map.get(i) : null);
    }

    /**
     * Keys are slot indices and empty (null) slots are left out, so the map never holds null
     * values. The stacks are put in as returned by the inventory, with no copy made here.
     */
    public static Map<Integer, ItemStack> getInventory(IInventory inv) {
        Map<Integer, ItemStack> result = new HashMap<>();

        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack != null) {
                result.put(i, stack);
            }
        }
        return result;
    }

}
