/*
 * One project's row with recommend, visit and deal values, all stored as strings, so ranking by
 * them requires parsing to numbers first. project_id is also a string here.
 */
package com.obnoria.housekeeper.work.ety;

public class ProjectRankEty {

    private String project_id;
    private String project_name;
    private String recommend;
    private String visit;
    private String deal;

    public String getProject_id() {
        return project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getVisit() {
        return visit;
    }

    public String getDeal() {
        return deal;
    }
}
