// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class TextComponentBase implements ITextComponent {
    protected List<ITextComponent> siblings = new ArrayList<>();
    private Style style;

    @Override
    public Style func_150256_b() {
        if (style == null) style = new Style();
        return style;
    }

    @Override
    public ITextComponent func_150255_a(Style style) {
        this.style = style;
        return this;
    }

    /**
     * The sibling's style is left as it is here, where the real class makes it inherit this
     * component's style.
     */
    @Override
    public ITextComponent func_150257_a(ITextComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public ITextComponent func_150258_a(String text) {
        return func_150257_a(new TextComponentString(text));
    }

    @Override
    public String func_150260_c() {
        StringBuilder sb = new StringBuilder(func_150261_e());
        for (ITextComponent sibling : siblings)
            sb.append(sibling.func_150260_c());
        return sb.toString();
    }

    @Override
    public List<ITextComponent> func_150253_a() {
        return siblings;
    }

    protected <T extends TextComponentBase> T copyStyleAndSiblingsTo(T copy) {
        copy.func_150255_a(func_150256_b().func_150232_l());
        for (ITextComponent sibling : siblings)
            copy.func_150257_a(sibling.func_150259_f());
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextComponentBase other && siblings.equals(other.siblings)
                && func_150256_b().equals(other.func_150256_b());
    }

    @Override
    public int hashCode() {
        return Objects.hash(func_150256_b(), siblings);
    }
}
