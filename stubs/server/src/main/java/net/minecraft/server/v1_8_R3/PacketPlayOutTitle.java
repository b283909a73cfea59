// Stand-in for the Spigot 1.8.8 server (net.minecraft.server v1_8_R3): a title, a subtitle or the title times; the client prints titles and subtitles.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
    private final EnumTitleAction action;
    private final IChatBaseComponent text;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this.action = action;
        this.text = text;
    }

    /**
     * The times are dropped here, while the real packet sends them.
     */
    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        this(EnumTitleAction.TIMES, null);
    }

    @Override
    public void handle(PlayerConnection client) {
        if (action != EnumTitleAction.TIMES) {
            client.print(action.name().toLowerCase(), text.getText());
        }
    }

    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }
}
