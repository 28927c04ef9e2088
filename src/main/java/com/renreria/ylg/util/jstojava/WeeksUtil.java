/*
 * Builds date ranges and lists for week, month and day pickers. getAllWeeksAndDates walks back
 * from the current week to week 1 of each year, down to 2019. It uses getYearWeek for the week
 * count of earlier years and getDayOfWeek for each week's Monday-to-Sunday dates. findDates,
 * getMonthBetween and findWeeks list the days, months and Monday/Friday pairs between two dates,
 * and strToDate parses yyyy-MM-dd text. Each method makes its own formatters and calendars, so
 * there is no shared state.
 */
package com.renreria.ylg.util.jstojava;

import com.renreria.ylg.bean.nwbean.CodeNameKv;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Desc: 处理周、月、年 time time
 * <p>
 */
public class WeeksUtil {

    /**
     * The Monday-to-Sunday range, in yy-MM-dd form, of week `week` of weekYear (weeks start on
     * Monday, as getYearWeek counts them); intIndex is a Calendar day of the week within it.
     */
    public static String[] getDayOfWeek(int weekYear, int week, int intIndex) {

        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");

        Calendar cal = Calendar.getInstance();

        // Set before setWeekDate so that the week number is read as a Monday-based week.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setWeekDate(weekYear, week, intIndex);

        // DAY_OF_WEEK is 1 for Sunday and 2 for Monday, so i is the distance back to Monday, 6 for
        // a Sunday.
        int i = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;

        // Example: a Wednesday has DAY_OF_WEEK 4, so i = (4+5)%7 = 2 and the date moves back two
        // days to Monday. A Monday gives 0.
        cal.add(Calendar.DATE, - i);

        // 一周星期一的日期(开始日期)

        String stime=sdf.format(cal.getTime());

        // Six days after Monday is Sunday, the end of the range.
        cal.add(Calendar.DATE, 6);

        // 一周星期日的日期（结束日期）

        String etime=sdf.format(cal.getTime());

        return new String[] {stime, etime };

    }


    /**
     * Parsing "2021" gives 1 January 2021. With Monday as the first day, getActualMaximum then
     * reports the highest week number that year reaches.
     */
    public static int getYearWeek(String fyear) throws Exception {

        DateFormat df =  new  SimpleDateFormat("yyyy");

        Date date = df.parse(fyear);

        Calendar cal = Calendar.getInstance();

        cal.setTime(date);

        cal.setFirstDayOfWeek(Calendar.MONDAY);

        return cal.getActualMaximum(Calendar.WEEK_OF_YEAR);

    }



    public static List<CodeNameKv> getAllWeeksAndDates() throws Exception{


        List<CodeNameKv> kvs = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Integer currentYear = Integer.valueOf(format.format(new Date()));
        int year = currentYear.intValue();
        // Years up to 2018 are never listed. The current year comes first, and weeks run from
        // newest to oldest.
        while(year >2018){
            int allWeeks = getYearWeek(year + ""); //获得指定年份的周数
            // Read with the default first day of the week, not Monday, and used only for the
            // current year.
            int rightWeek =  Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
            if(currentYear.intValue()==year){
                allWeeks=rightWeek; //如果当前值与目标值相等。则指定周数就是所在的周数。
            }
            while(allWeeks >=1){ //具体周
                // 1 is Calendar.SUNDAY, the last day of a Monday-based week, so getDayOfWeek steps
                // back six days to that week's Monday.
                String[] wStartAndEnd = getDayOfWeek(year, allWeeks, 1);
                String start=wStartAndEnd[0];
                String end=wStartAndEnd[1];
                // start and end are already yy-MM-dd, so the year shows twice. A week from
                // 21-01-11 to 21-01-17 gives "2021-21-01-11&2021-21-01-17".
                String code=year+"-"+start+"&"+year+"-"+end;
                String name=year+"年"+allWeeks+"周("+start+"/"+end+")";
                CodeNameKv kv=new CodeNameKv();
                kv.setCode(code);
                kv.setName(name);
                kvs.add(kv);
                allWeeks--;
            }
            year--;
        }
        return kvs;
    }

    /**
     * 将开始日期和结束日期之间的日期都取出来
     * @param startDate
     * @param endDate
     */
    public static List<String> findDates(Date startDate,Date endDate) {
        List<String> kvs=new ArrayList<>();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        // The start day is always the first entry, even when endDate is earlier.
        kvs.add(dateFormat.format(startDate));
        Calendar calstart = Calendar.getInstance();
        calstart.setTime(startDate);
        Calendar calend = Calendar.getInstance();
        calend.setTime(endDate);
        // Example: from 2021-03-30 to 2021-04-02, both at midnight, this adds 31, 1 and 2, giving
        // four entries in all.
        while(endDate.after(calstart.getTime())){
            calstart.add(Calendar.DAY_OF_MONTH, 1);
            kvs.add(dateFormat.format(calstart.getTime()));
        }
        return  kvs;
    }

    /**
     * 将str转为date
     * @param startTime
     * @return
     */
    public static Date strToDate(String startTime) {
        SimpleDateFormat form=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        ParsePosition position=new ParsePosition(0);
        // Returns null when the text does not begin with a date in this pattern, and ignores any
        // text after the date. Parsing is lenient, so month 13 rolls into the next year.
        Date starttime = form.parse(startTime,position);
        return  starttime;
    }
    /**
     * 获取两个日期之间的年月
     * @param startTime
     * @param endTime
     * @return
     */
    public static List<String> getMonthBetween( Date startTime, Date endTime){
        ArrayList<String> result = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");//格式化为年月
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        min.setTime(startTime);
        // The cursor starts on day 1 of the start month, and the limit is day 2 of the end month.
        // So the end month is always included, and the list is empty only when the start month is
        // after the end month. Example: 2021-11-15 to 2022-01-03 gives 2021-11, 2021-12 and
        // 2022-01.
        min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), 1);
        max.setTime(endTime);
        max.set(max.get(Calendar.YEAR), max.get(Calendar.MONTH), 2);
        while(min.before(max)){
            result.add(sdf.format(min.getTime()));
            min.add(Calendar.MONTH, 1);
        }
        return result;
    }


    /**
     * 将两个日期之间的周计算成list 结构为 List<start,end>
     */
    public static List<CodeNameKv> findWeeks(Date startDate,Date endDate) {
        List<CodeNameKv> kvs=new ArrayList<>();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        Calendar calstart = Calendar.getInstance();
        calstart.setTime(startDate);
        Calendar calend = Calendar.getInstance();
        calend.setTime(endDate);
        List<String> codes=new ArrayList<>();
        List<String> names=new ArrayList<>();

        // The cursor moves before it is checked, so startDate itself is never counted. Fridays go
        // to codes and Mondays go to names; a Friday before the first Monday ends no week here.
        while(endDate.after(calstart.getTime())){
            CodeNameKv kv=new CodeNameKv();
            calstart.add(Calendar.DAY_OF_MONTH, 1);
            if(calstart.get(calstart.DAY_OF_WEEK)==Calendar.FRIDAY && !names.isEmpty()){
                kv.setCode(dateFormat.format(calstart.getTime()));
                codes.add(dateFormat.format(calstart.getTime()));

            }
            if(calstart.get(calstart.DAY_OF_WEEK)==Calendar.MONDAY){
                kv.setName(dateFormat.format(calstart.getTime()));
                names.add(dateFormat.format(calstart.getTime()));

            }

        }
        // size is the smaller list length, so a final Monday with no Friday after it before
        // endDate is dropped.
        int size=names.size()==codes.size()?names.size():codes.size()>names.size()?names.size():codes.size();
        for(int i=0;i<size;i++){
            CodeNameKv kv=new CodeNameKv();
            // code gets the Monday and name gets the Friday. Example: from Sunday 2021-03-07 to
            // 2021-03-20 this gives 03-08/03-12 and 03-15/03-19.
            kv.setCode(names.get(i));
            kv.setName(codes.get(i));
            kvs.add(kv);
        }
        return  kvs;
    }
}
