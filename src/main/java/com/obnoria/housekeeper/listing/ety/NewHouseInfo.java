/*
 * Holds the detail of one project together with four counters. ProjectBean carries ids, name,
 * address, average price, coordinates and three lists: images, resident contacts and tags. Each
 * counter is a Count, one shared shape holding all, month and day totals, used for recommend,
 * visit, deal and row. The banner loader in this package turns each ImgBean into a full URL by
 * prefixing Constants.BASE_API_URL to img_url.
 */
package com.obnoria.housekeeper.listing.ety;

import java.util.List;

public class NewHouseInfo {

    private ProjectBean project;
    /**
     * The same Count type is reused for all four counters, so they read the same way.
     */
    private Count recommend;
    private Count visit;
    private Count deal;
    private Count row;

    public ProjectBean getProject() {
        return project;
    }

    public Count getRecommend() {
        return recommend;
    }

    public Count getVisit() {
        return visit;
    }

    public Count getDeal() {
        return deal;
    }

    public Count getRow() {
        return row;
    }

    public static class ProjectBean {

        private int project_id;
        private int info_id;
        private String project_name;
        private String absolute_address;
        /**
         * Price and coordinates are strings, so a map or any arithmetic must parse them first, and
         * a non-numeric value fails at that parse.
         */
        private String average_price;
        private String latitude;
        private String longitude;
        /**
         * Each entry's img_url is a path that GlideImageLoader joins to Constants.BASE_API_URL, so
         * it must not already hold a host.
         */
        private List<ImgBean> img;
        /**
         * Resident contacts are held in ConfirmBean entries with a name and phone.
         */
        private List<ConfirmBean> resident;
        /**
         * Tags carry one param string each.
         */
        private List<TagBean> project_tags;

        public int getProject_id() {
            return project_id;
        }

        public int getInfo_id() {
            return info_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getAbsolute_address() {
            return absolute_address;
        }

        public String getAverage_price() {
            return average_price;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public List<ConfirmBean> getResident() {
            return resident;
        }

        public List<TagBean> getProject_tags() {
            return project_tags;
        }

        public static class ImgBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class ConfirmBean {

            private String name;
            private String tel;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }
        }

        public static class TagBean {

            private String param;

            public String getParam() {
                return param;
            }
        }
    }

    /**
     * Holds the three totals; each int is 0 when unset.
     */
    public static class Count {

        private int all;
        private int month;
        private int day;

        public int getAll() {
            return all;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
