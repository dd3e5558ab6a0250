// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.server.management;

import java.util.Date;

import com.mojang.authlib.GameProfile;

public class UserListBansEntry {
    private final GameProfile profile;
    private final Date created;
    private final String source;
    private final Date expires;
    private final String reason;

    public UserListBansEntry(GameProfile profile, Date created, String source, Date expires, String reason) {
        this.profile = profile;
        this.created = created == null ? new Date() : created;
        this.source = source == null ? "(Unknown)" : source;
        this.expires = expires;
        this.reason = reason == null ? "Banned by an operator." : reason;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public Date getCreated() {
        return created;
    }

    public String getSource() {
        return source;
    }

    public Date func_73680_d() {
        return expires;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "Ban{" + profile.getName() + " until " + (expires == null ? "forever" : expires) + ": " + reason + "}";
    }
}
