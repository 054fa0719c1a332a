/*
 * Wraps the pickerview builders so that every picker gets the same title setup, theme colour and
 * outside-tap closing. Option pickers take one list of wheel items, or the three index-aligned
 * region lists from RegionManager. Time pickers show a date, or a date with hour and minute; the
 * range is parsed from text in one of three forms.
 */
package com.obnoria.housekeeper.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's pickers. Option pickers report the chosen index (options1, and options2/options3 for
 * regions) to the listener; time pickers report the chosen Date.
 */
public class PickViewUtils {
    /**
     * The colour of the confirm button in every picker.
     */
    private static final int THEME = Color.parseColor("#4176b2");

    private static OptionsPickerBuilder options(Context context, String title, OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(context, listener)
                .setTitleText(title)
                .setSubmitColor(THEME)
                .setCancelColor(Color.GRAY)
                .setOutSideCancelable(true);
    }

    /** One wheel of options shown by their picker text. */
    public static void showConditionPick(Context context, String title, List<? extends IPickerViewData> list, OnOptionsSelectListener listener) {
        OptionsPickerView<IPickerViewData> picker = options(context, title, listener).build();
        // The wildcard list is cast to the picker's element type; the listener's options1 is still
        // an index into the caller's list.
        picker.setPicker((List<IPickerViewData>) list);
        picker.show();
    }

    /** One wheel of options; the same as showConditionPick. */
    public static void selectRegion(Context context, String title, List<? extends IPickerViewData> list, OnOptionsSelectListener listener) {
        showConditionPick(context, title, list, listener);
    }

    /** Province, city and district wheels from RegionManager. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void selectRegion(Context context, String title, OnOptionsSelectListener listener) {
        RegionManager regions = RegionManager.getInstance();
        OptionsPickerView picker = options(context, title, listener).build();
        // The raw casts let the region bean lists fill the three wheels. The picker pairs them by
        // index, so options1, options2 and options3 index province p, getCityList().get(p) and
        // getDistrictList().get(p).get(c).
        picker.setPicker((List) regions.getProvinceList(), (List) regions.getCityList(), (List) regions.getDistrictList());
        picker.show();
    }

    /** One wheel of strings. */
    public static void showStringPick(Context context, String title, List<String> list, OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = options(context, title, listener).build();
        picker.setPicker(list);
        picker.show();
    }

    /**
     * Labels go on the year, month, day, hour and minute wheels; the seconds label is empty.
     */
    private static TimePickerBuilder time(Context context, String title, OnTimeSelectListener listener) {
        return new TimePickerBuilder(context, listener)
                .setTitleText(title)
                .setSubmitColor(THEME)
                .setCancelColor(Color.GRAY)
                .setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "");
    }

    /** A day (year, month, day), starting at today; beforeToday keeps it at today or earlier. */
    public static void showTimePick(Context context, String title, boolean beforeToday, OnTimeSelectListener listener) {
        TimePickerBuilder builder = time(context, title, listener)
                .setType(new boolean[]{true, true, true, false, false, false});
        if (beforeToday) {
            Calendar start = Calendar.getInstance();
            // Only the year, month and day are set, so the earliest choice is 1 January 1900 and
            // the latest is now. Without beforeToday no range is set and the library's default
            // applies.
            start.set(1900, Calendar.JANUARY, 1);
            builder.setRangDate(start, Calendar.getInstance());
        }
        builder.build().show();
    }

    /** A day and minute, from the start day (yyyy-MM-dd) to now. */
    public static void showTimePick(Context context, String title, String startDate, OnTimeSelectListener listener) {
        // If the current-time text matches none of parse's forms, only the start limits the range.
        showTimePick(context, title, startDate, DateUtil.getCurrentTime(), listener);
    }

    /** A day and minute between start and end (yyyy-MM-dd[ HH:mm[:ss]]), starting at end. */
    public static void showTimePick(Context context, String title, String startDate, String endDate, OnTimeSelectListener listener) {
        TimePickerBuilder builder = time(context, title, listener)
                .setType(new boolean[]{true, true, true, true, true, false});
        Calendar start = parse(startDate);
        Calendar end = parse(endDate);
        // An end before the start is raised to the start, so the range is never inverted. For
        // example, a start on the 10th and an end on the 1st of the same month give a range from
        // the 10th to the 10th.
        if (start != null && end != null && end.before(start)) {
            end = (Calendar) start.clone();
        }
        // When only one side parses, the other is passed to the library as null.
        if (start != null || end != null) {
            builder.setRangDate(start, end);
        }
        if (end != null) {
            // The wheels open at the end date; when the end is unreadable, they open wherever the
            // library puts them.
            builder.setDate(end);
        }
        builder.build().show();
    }

    private static Calendar parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // The longest form is tried first because SimpleDateFormat.parse(String) may stop before
        // the end of the text: tried first, "yyyy-MM-dd" would accept a text with a time and drop
        // the time.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                // The locale is fixed, so the digits parse the same whatever the device locale.
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        // Text that matches none of the forms counts as absent, the same as empty text.
        return null;
    }
}
