package com.telrotro.CoreIO.asm;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * Coremod entry named by FMLCorePlugin in the jar's manifest. It registers the chat transformer that
 * keeps a player's chat from those who muted them; the other two transformers patch 1.7.10 classes
 * and stay unregistered.
 * Sorted after FML's deobfuscation, so the transformer sees the SRG names the mod itself uses.
 */
@IFMLLoadingPlugin.SortingIndex(1001)
public class CoreIOLoadingPlugin implements IFMLLoadingPlugin {

    @Override
    public String[] getASMTransformerClass() {
        // Listing a class here is what registers it as a transformer. getName() keeps the entry
        // correct if the class is renamed or moved.
        return new String[]{NetHandlerPlayServerClassTransformer.class.getName()};
    }

    @Override
    public String getModContainerClass() {
        // Null means the coremod adds no mod container of its own.
        return null;
    }

    @Override
    public String getSetupClass() {
        // Null means no setup class runs before the transformers.
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
