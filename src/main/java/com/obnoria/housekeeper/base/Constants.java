/*
 * Shared static configuration: server base URLs, page sizes, album type codes and a camera result
 * code.
 */
package com.obnoria.housekeeper.base;

public class Constants {
    /**
     * The two URLs are not final, so code can reassign them at runtime.
     */
    public static String BASE_API_URL = "https://www.app-host.example/";
    public static String BASE_URL = "https://www.app-host.example/";

    /**
     * PAGE_NUM and page_count both hold 15.
     */
    public static final int PAGE_NUM =15;
    public static final int ALBUM_TYPE_BASE = 291;
    public static final int ALBUM_TYPE_MODEL = 292;
    public static final int ALBUM_TYPE_HOUSE = 293;
    public static final int ALBUM_TYPE_RENT_HOUSE = 294;


    public static final int RESULTCODE_CANMERA = 1002;

    public static final  int from = 2;
    public static final  int page_count = 15;//每页数量
}
