package com.calbedor.channellib.channel.channel;

/**
 * A channel as the channel editor shows it: its name, whether it is fixed (always first among the
 * subscribed channels, not removable) and whether it is subscribed (1) or not (0).
 */
public class ChannelEntity {
    private long id;
    private String name;
    private boolean fixed;
    private int isSubscrible;
    private int type;
    private String param;
    private int type_id;

    /** Something that can be shown as a channel. */
    public interface ChannelEntityCreater {
        ChannelEntity createChannelEntity();
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public int getIsSubscrible() {
        return isSubscrible;
    }

    public void setIsSubscrible(int isSubscrible) {
        this.isSubscrible = isSubscrible;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
