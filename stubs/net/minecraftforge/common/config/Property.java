// Stand-in for Forge's config Property (not the real class): one typed value or list of values.
package net.minecraftforge.common.config;

public class Property {
    public enum Type {
        /**
         * Forge also has COLOR and MOD_ID; their ids parse as STRING here.
         */
        STRING('S'), INTEGER('I'), BOOLEAN('B'), DOUBLE('D');

        private final char id;

        Type(char id) {
            this.id = id;
        }

        public char getID() {
            return id;
        }

        public static Type tryParse(char id) {
            for (Type t : values()) if (t.id == id) return t;
            return STRING;
        }
    }

    private final String name;
    private Type type;
    private final boolean list;
    private String value;
    private String[] values;
    private String comment;

    public Property(String name, String value, Type type) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.list = false;
    }

    public Property(String name, String[] values, Type type) {
        this.name = name;
        this.values = values.clone();
        this.type = type;
        this.list = true;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    void setType(Type type) {
        this.type = type;
    }

    public boolean isList() {
        return list;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getString() {
        return list ? String.join(",", values) : value;
    }

    public String[] getStringList() {
        return list ? values.clone() : new String[] {value};
    }

    public void set(String value) {
        if (list) values = new String[] {value};
        else this.value = value;
    }

    public void set(String[] values) {
        if (list) this.values = values.clone();
        else this.value = String.join(",", values);
    }
}
