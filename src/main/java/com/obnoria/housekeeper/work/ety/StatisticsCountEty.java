/*
 * Carries summary figures for recommendations, visits, unfinished showings and rank, together with
 * two further string values, sub and con. Every value is a String, so callers must parse it before
 * doing arithmetic.
 */
package com.obnoria.housekeeper.work.ety;

public class StatisticsCountEty {

    /**
     * Stored as a String, so an unset count is null rather than 0.
     */
    private String recommend;	//推荐数
    private String visit;	//到访数
    private String un_visit;	//未完成的带看数
    private String row;	//排名
    private String sub;
    private String con;

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getVisit() {
        return visit;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public String getUn_visit() {
        return un_visit;
    }

    public void setUn_visit(String un_visit) {
        this.un_visit = un_visit;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }
}
