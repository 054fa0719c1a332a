package com.calbedor.channellib.channel.channel.base;

import com.calbedor.channellib.channel.channel.ChannelEntity;

/**
 * A stored channel (a row of WorkDB): its title and type identify it, and it keeps whether it is
 * fixed, whether it is subscribed (1) or not (0), and its place in the order of channels.
 */
public class AbsChannel implements Comparable<AbsChannel> {
    private String title;
    private int type;
    private boolean isFix;
    private int isSubscible;
    private int orderId;

    public AbsChannel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIsFix(boolean isFix) {
        this.isFix = isFix;
    }

    public boolean IsSubscrible() {
        return isSubscible == 1;
    }

    public void setIsSubscible(int isSubscible) {
        this.isSubscible = isSubscible;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public ChannelEntity createChannelEntity() {
        ChannelEntity entity = new ChannelEntity();
        entity.setName(title);
        entity.setType(type);
        entity.setFixed(isFix);
        entity.setIsSubscrible(isSubscible);
        return entity;
    }

    /** By orderId. */
    @Override
    public int compareTo(AbsChannel other) {
        return Integer.compare(orderId, other.orderId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbsChannel)) {
            return false;
        }
        AbsChannel other = (AbsChannel) o;
        return type == other.type && (title == null ? other.title == null : title.equals(other.title));
    }

    @Override
    public int hashCode() {
        return 31 * (title == null ? 0 : title.hashCode()) + type;
    }
}
