// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    public String func_150265_g() {
        return text;
    }

    @Override
    public String func_150261_e() {
        return text;
    }

    @Override
    public TextComponentString func_150259_f() {
        return copyStyleAndSiblingsTo(new TextComponentString(text));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextComponentString other && text.equals(other.text) && super.equals(o);
    }

    @Override
    public int hashCode() {
        return 31 * text.hashCode() + super.hashCode();
    }

    @Override
    public String toString() {
        return "TextComponent{text='" + text + "', siblings=" + siblings + ", style=" + func_150256_b() + "}";
    }
}
