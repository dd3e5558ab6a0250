package com.telrotro.CoreIO.asm;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.util.CoreIOStorage;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

/**
 * Rewrites NetHandlerPlayServer so a player's chat goes through acceptChatMessage instead of the
 * normal broadcast.
 */
public class NetHandlerPlayServerClassTransformer implements IClassTransformer {

    // Replaces the chat broadcast in func_147354_a (processChatMessage); skips players who muted the sender.
    public static void acceptChatMessage(EntityPlayerMP sender, ITextComponent msg, boolean isSystem) {
        // The name and parameter types must match the descriptor injected in transformMethod, or
        // the rewritten call cannot link.
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        server.func_145747_a(msg);
        PlayerList scm = server.func_184103_al();
        // One packet is built and sent to every recipient. The flag becomes the packet's type
        // byte, 1 or 0.
        SPacketChat packet = new SPacketChat(msg, (byte) (isSystem ? 1 : 0));
        for (int i = 0; i < scm.func_181057_v().size(); i++) {
            EntityPlayerMP player = scm.func_181057_v().get(i);
            CoreIOStorage storage = (CoreIOStorage) PlayerIO.get(CoreIO.MODID, player.func_110124_au());
            assert storage != null;
            // Players whose own muted list holds the sender's id do not receive the message.
            if (!storage.mutedPlayers.contains(sender.func_110124_au())) player.field_71135_a.func_147359_a(packet);
        }
    }

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        // Every loaded class passes through here. Only NetHandlerPlayServer is rewritten; all
        // others are returned as given.
        if (basicClass == null) return null;
        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(basicClass);
        classReader.accept(classNode, 0);

        if (transformedName.equals("net.minecraft.network.NetHandlerPlayServer")) {
            transformClass(classNode);
            // Stack sizes and frames are recomputed after the edit.
            ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        }
        return basicClass;
    }

    private void transformClass(ClassNode classNode) {
        for (MethodNode method : classNode.methods) {
            if (method.name.equals("func_147354_a")) {
                transformMethod(method);
                break;
            }
        }
    }

    private void transformMethod(MethodNode method) {
        // These fixed indexes tie the edit to the exact instruction layout of func_147354_a,
        // and any change to that method moves them. All three are fetched before editing, because
        // removing a node shifts later positions.
        AbstractInsnNode FserverController = method.instructions.get(138);
        AbstractInsnNode MgetPlayerList = method.instructions.get(139);
        AbstractInsnNode MsendChatMsgImpl = method.instructions.get(142);

        //Load the player instead of the server, call our broadcast instead of the player list's, drop getPlayerList
        method.instructions.set(FserverController, new FieldInsnNode(Opcodes.GETFIELD, "net/minecraft/network/NetHandlerPlayServer", "field_147369_b", "Lnet/minecraft/entity/player/EntityPlayerMP;"));
        method.instructions.set(MsendChatMsgImpl, new MethodInsnNode(Opcodes.INVOKESTATIC, "com/telrotro/CoreIO/asm/NetHandlerPlayServerClassTransformer", "acceptChatMessage", "(Lnet/minecraft/entity/player/EntityPlayerMP;Lnet/minecraft/util/text/ITextComponent;Z)V", false));
        // Removed last. With this call gone, the player stays on the stack as the first argument,
        // and the message and flag already pushed become the second and third.
        method.instructions.remove(MgetPlayerList);
    }
}
