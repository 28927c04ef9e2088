/*
 * Marks chosen days on a MaterialCalendarView with a dot of radius 5 in one color. The calendar
 * calls shouldDecorate for each day, and that checks the stored date set. decorate then adds the
 * dot to the days that match.
 */
package com.renreria.ylg.util.jstojava;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * Desc:日历标点
 * <p>
 */
public class EventDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;//原点的颜色
        // Copied into a HashSet so each lookup is a hash check and later changes to the caller's
        // collection have no effect.
        this.dates = new HashSet<>(dates);//哪些日期需要圆点标记
    }

    //是否应用
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }
    //如何应用装饰
    @Override
        public void decorate(DayViewFacade view) {
            //将日期banding到原点Span上
            view.addSpan(new DotSpan(5, color));
    }
}
