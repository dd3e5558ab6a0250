/*
 * Patches Netty's SimpleChannelInboundHandler as it loads, so that its channelRead passes each
 * message to PacketEventHandler.onPacket before the handler's own channelRead0. transform rewrites
 * only that class, and transformClass picks its first channelRead method. transformMethod then
 * swaps one instruction for a static call to channelRead here, which reaches channelRead0 by
 * reflection unless onPacket returns true.
 */
package com.telrotro.CoreIO.asm;

import com.telrotro.CoreIO.events.PacketEventHandler;

import cpw.mods.fml.relauncher.ReflectionHelper;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

public class SimpleChannelInboundHandlerClassTransformer implements IClassTransformer {

	/**
	 * Filled on first use and shared by every handler instance; the lookup runs only while this is
	 * still null.
	 */
	private static Method channelRead0;

	/**
	 * The handler is the first parameter, so this static call consumes the same stack values
	 * (receiver, context, message) as the instance call it replaces.
	 */
	public static void channelRead(SimpleChannelInboundHandler simpleChannelInboundHandler,
			ChannelHandlerContext channelHandlerContext, Object msg) throws Throwable {
		try {
			if (channelRead0 == null) {
				channelRead0 = ReflectionHelper.findMethod(SimpleChannelInboundHandler.class, null,
						new String[] { "channelRead0" }, ChannelHandlerContext.class, Object.class);
			}

			if (!PacketEventHandler.onPacket(channelHandlerContext, msg)) {
				// Reflective invoke dispatches virtually, so the subclass's channelRead0 override
				// is the one that runs.
				channelRead0.invoke(simpleChannelInboundHandler, channelHandlerContext, msg);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			// The handler's own exception goes on to the channel's exception handling, as it
			// would from channelRead0.
			throw e.getCause();
		}
	}

	@Override
	public byte[] transform(String name, String className, byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(bytes);

		// Every loaded class is parsed here, but only the Netty class is rewritten; all others get
		// their original bytes back.
		classReader.accept(classNode, 0);

		if (className.equals("io.netty.channel.SimpleChannelInboundHandler")) {
			transformClass(classNode);

			// Max stack and frames are recomputed because the edited method's instructions
			// changed.
			ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);

			classNode.accept(classWriter);

			return classWriter.toByteArray();
		}

		return bytes;
	}

	private void transformClass(ClassNode classNode) {
		for (MethodNode methodNode: classNode.methods) {
			if (methodNode.name.equals("channelRead")) {
				transformMethod(methodNode);
				// Only the first method named channelRead is changed.
				break;
			}
		}
	}

	private void transformMethod(MethodNode methodNode) {
		// replace the call to channelRead0 with a call to the static channelRead above
        AbstractInsnNode INVOKEchanelRead0 = methodNode.instructions.get(19);
        methodNode.instructions.set(INVOKEchanelRead0, new MethodInsnNode(Opcodes.INVOKESTATIC,
        		"com/telrotro/CoreIO/asm/SimpleChannelInboundHandlerClassTransformer",
				"channelRead", "(Lio/netty/channel/SimpleChannelInboundHandler;Lio/netty/channel/ChannelHandlerContext;Ljava/lang/Object;)V", false));
	}
}
