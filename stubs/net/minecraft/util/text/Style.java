// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util.text;

import java.util.Objects;

public class Style {
    private TextFormatting color;

    /**
     * An unset color stays null here, where the real Style inherits its parent's.
     */
    public TextFormatting func_150215_a() {
        return color;
    }

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    public Style func_150232_l() {
        Style copy = new Style();
        copy.color = color;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && s.color == color;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(color);
    }

    @Override
    public String toString() {
        return "Style{color=" + (color == null ? null : color.name().toLowerCase()) + "}";
    }
}
