package com.telrotro.CoreIO.asm;

import com.telrotro.CoreIO.Config;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.ListIterator;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

public class CommandHandlerClassTransformer implements IClassTransformer {

	@Override
	public byte[] transform(String name, String transformedName, byte[] basicClass) {
		if(basicClass == null) return null;

		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(basicClass);
		classReader.accept(classNode, 0);

		// Only CommandHandler is rewritten; every other class's bytes are returned untouched.
		if(transformedName.equals("net.minecraft.command.CommandHandler")) {
			transformClass(classNode);

			// Stack sizes and frames are rebuilt after the call swap.
			ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
			classNode.accept(classWriter);
			return classWriter.toByteArray();
		}

		return basicClass;
	}

	@SuppressWarnings("unchecked")
	private void transformClass(ClassNode classNode) {
		for(MethodNode method : classNode.methods) {
			// Only the first method with this name is changed.
			if(method.name.equals("executeCommand")) {
				transformMethod(method);
				break;
			}
		}
	}

	private void transformMethod(MethodNode method) {
		ListIterator<AbstractInsnNode> it = method.instructions.iterator();
		while(it.hasNext()) {
			AbstractInsnNode absNode = it.next();
			// Only method instruction nodes can be the call being replaced.
			if(absNode.getType() != AbstractInsnNode.METHOD_INSN)
				continue;

			MethodInsnNode node = (MethodInsnNode)absNode;
			// Only the first matching call is replaced.
			if(node.getOpcode() == Opcodes.INVOKEINTERFACE && node.name.equals("canCommandSenderUseCommand")) {
				// The interface call leaves the command and the sender on the stack, and check takes
				// the same two in the same order, so the stack stays valid. check must stay public
				// and static with this descriptor.
				it.set(new MethodInsnNode(Opcodes.INVOKESTATIC, "com/telrotro/CoreIO/asm/CommandHandlerClassTransformer", "check", "(Lnet/minecraft/command/ICommand;Lnet/minecraft/command/ICommandSender;)Z", false));
				break;
			}
		}
	}

	// -------------------------------------------------------------------------
	// Callbacks
	// -------------------------------------------------------------------------

	public static boolean check(ICommand cmd, ICommandSender sender) {
		// Commands not in Config.checkCommands keep their normal permission check.
		boolean listed = Arrays.asList(Config.checkCommands).contains(cmd.func_71517_b());
		if(!listed)
			return cmd.func_71519_b(sender);
		boolean result = true;
		// For listed CommandBase commands, the command's own check is skipped and only the node
		// decides.
		if(!(cmd instanceof CommandBase))
			result = cmd.func_71519_b(sender);
		return result && Permissions.hasPermission(sender, "commands." + cmd.func_71517_b());
	}
}
