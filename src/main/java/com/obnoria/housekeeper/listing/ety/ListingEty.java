/*
 * Describes one channel entry and turns itself into the channel library's ChannelEntity. It is
 * Serializable, so all its non-transient fields are part of its serialized form.
 */
package com.obnoria.housekeeper.listing.ety;

import com.calbedor.channellib.channel.channel.ChannelEntity;

import java.io.Serializable;

public class ListingEty implements Serializable, ChannelEntity.ChannelEntityCreater {

    private int isFix;
    private long id;
    private  String tag;
    private String param;
    private int type_id;
    private int abs_isSubscible;
    private int type;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * Sets only tag, type_id, param and abs_isSubscible, leaving id, isFix and type at 0. An
     * entity built this way and never changed converts to a ChannelEntity with id 0 and fixed
     * false.
     */
    public ListingEty(String tag, int type_id, String param, int abs_isSubscible) {
        this.tag = tag;
        this.type_id = type_id;
        this.param = param;
        this.abs_isSubscible = abs_isSubscible;
    }
    public ListingEty() {
    }

    public int getAbs_isSubscible() {
        return abs_isSubscible;
    }

    public void setAbs_isSubscible(int abs_isSubscible) {
        this.abs_isSubscible = abs_isSubscible;
    }

    public int getIsFix() {
        return isFix;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public void setIsFix(int isFix) {
        this.isFix = isFix;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * Builds a new ChannelEntity on each call and copies fields one at a time. tag becomes the
     * entity's name, and type is not copied.
     */
    @Override
    public ChannelEntity createChannelEntity() {
        ChannelEntity entity = new ChannelEntity();
        // Only isFix == 1 counts as fixed. Values such as 0, 2 or -1 all give false.
        entity.setFixed(getIsFix() == 1);
        entity.setName(getTag());
        entity.setId(getId());
        entity.setParam(getParam());
        entity.setType_id(getType_id());
        // The int is passed through unchanged. It is not turned into a boolean the way isFix is.
        entity.setIsSubscrible(getAbs_isSubscible());
        return entity;
    }
}
