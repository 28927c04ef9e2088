package com.renreria.ylg.util.jstojava;

import com.renreria.ylg.bean.nwbean.CodeNameKv;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The weeks, months and days the report pickers list, and the weeks of a year, across month and
 * year ends.
 */
public class WeeksUtilTest {

    private static List<String> weeks(String start, String end) {
        List<String> out = new ArrayList<>();
        for (CodeNameKv week : WeeksUtil.findWeeks(WeeksUtil.strToDate(start), WeeksUtil.strToDate(end))) {
            out.add(week.getCode() + "/" + week.getName());
        }
        return out;
    }

    @Test
    public void weeksRunMondayToFridayOverMonthAndYearEnds() {
        // From a Sunday, as the pickers start, over the new year.
        assertEquals(Arrays.asList("2024-12-23/2024-12-27", "2024-12-30/2025-01-03", "2025-01-06/2025-01-10"),
                weeks("2024-12-22", "2025-01-14"));
        // A month that starts on a Wednesday: its first Friday ends no week of it.
        assertEquals(Arrays.asList("2025-01-06/2025-01-10", "2025-01-13/2025-01-17", "2025-01-20/2025-01-24",
                "2025-01-27/2025-01-31"), weeks("2025-01-01", "2025-01-31"));
    }

    @Test
    public void monthsAndDaysCrossTheYearAndLeapDay() {
        assertEquals(Arrays.asList("2024-11", "2024-12", "2025-01", "2025-02"),
                WeeksUtil.getMonthBetween(WeeksUtil.strToDate("2024-11-30"), WeeksUtil.strToDate("2025-02-01")));
        assertEquals(Arrays.asList("2024-02-28", "2024-02-29", "2024-03-01"),
                WeeksUtil.findDates(WeeksUtil.strToDate("2024-02-28"), WeeksUtil.strToDate("2024-03-01")));
    }

    @Test
    public void theWeeksOfAYearStartOnMonday() throws Exception {
        assertEquals(52, WeeksUtil.getYearWeek("2024"));
        assertArrayEquals(new String[]{"24-01-01", "24-01-07"}, WeeksUtil.getDayOfWeek(2024, 1, 1));
        assertArrayEquals(new String[]{"24-03-11", "24-03-17"}, WeeksUtil.getDayOfWeek(2024, 11, 1));
        // The last week of 2024 ends before the week that holds 1 January 2025 and starts in 2024.
        assertArrayEquals(new String[]{"24-12-23", "24-12-29"}, WeeksUtil.getDayOfWeek(2024, 52, 1));
        assertArrayEquals(new String[]{"24-12-30", "25-01-05"}, WeeksUtil.getDayOfWeek(2025, 1, 1));
    }
}
