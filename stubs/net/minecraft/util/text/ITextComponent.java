// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util.text;

import java.util.List;

public interface ITextComponent {
    Style func_150256_b();

    ITextComponent func_150255_a(Style style);

    ITextComponent func_150257_a(ITextComponent sibling);

    ITextComponent func_150258_a(String text);

    /** Own text only (no siblings). */
    String func_150261_e();

    /** Own text followed by the siblings' text. */
    String func_150260_c();

    List<ITextComponent> func_150253_a();

    ITextComponent func_150259_f();
}
