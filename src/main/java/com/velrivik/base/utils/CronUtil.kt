/*
 * Reads and writes space-separated schedule strings. The fields are seconds, minutes, hours, day,
 * month, weekday and year, as in "0 30 8 ? * 2,4 *". The readers take the time, the selected
 * weekdays or a readable label out of a string. getCronTime builds a string from an hour, a minute
 * and a list of WeekEntity. Weekday numbers are 1-based positions in R.array.weeks.
 */
package com.velrivik.base.utils

import android.content.Context
import android.text.TextUtils

import com.velrivik.base.R
import com.velrivik.base.bean.WeekEntity

import java.text.SimpleDateFormat
import java.util.Calendar

object CronUtil {

    fun cronToHour(cron:String):Int{
        val cronList = cron.split(" ")
        // Field 2 holds the hour. A non-numeric field throws NumberFormatException.
        return if (cronList.size>2) cronList[2].toInt() else 0
    }

    fun cronToMinute(cron:String):Int{
        val cronList = cron.split(" ")
        // The guard checks for more than two fields even though only field 1, the minute, is read.
        return if (cronList.size>2) cronList[1].toInt() else 0
    }

    fun cronToWeek(context: Context, cron: String, isDefault:Boolean = true, weeks: MutableList<WeekEntity> = mutableListOf()):MutableList<WeekEntity>{
        if (weeks.isEmpty()){
            // An empty list is filled with one entry per array name, indexed from 1.
            // Calendar.DAY_OF_WEEK is 1 on Sunday, so on a Sunday the first entry is preselected.
            context.resources.getStringArray(R.array.weeks).forEachIndexed { index, s ->
                if (isDefault){
                    weeks.add(WeekEntity(index+1,s,Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1==index))
                }else{
                    weeks.add(WeekEntity(index+1,s,false))
                }
            }
        }
        val cronList = cron.split(" ")
        if (cronList.size>5){
            weeks.forEach {
                // A weekday of "*", or "?" with day "*", means every day.
                if (cronList[5]=="*"||(cronList[5]=="?"&&cronList[3]=="*")){
                    it.isSelect = true
                }else{
                    // This is a substring match, so weekday "2,4" selects entries 2 and 4.
                    it.isSelect = cronList[5].contains(it.index.toString())
                }
            }
        }
        return weeks
    }


    /**
     * Example: hour 8, minute 30, entries 2 and 4 selected gives "0 30 8 ? * 2,4 *". All seven
     * selected collapses to "0 30 8 * * ? *".
     */
    fun getCronTime(hour:Int,minute:Int,list:List<WeekEntity>):String{
        val builder = StringBuilder()
        var isChecked = false
        list.forEach {
            if (it.isSelect) isChecked=true
        }
        if (isChecked){
            list.sortedBy {
                it.index
            }.onEach {
                if (it.isSelect){
                    if (builder.isNotEmpty()){
                        builder.append(",")
                    }
                    builder.append(it.index)
                }
            }
            return if (builder.toString()=="1,2,3,4,5,6,7"){
                "0 $minute $hour * * ? *"
            }else{
                "0 $minute $hour ? * $builder *"
            }
        }else{
            // With nothing selected, a one-time schedule is built for today, or for tomorrow if
            // that time is not still ahead.
            val year = Calendar.getInstance().get(Calendar.YEAR).toString()
            val month = (Calendar.getInstance().get(Calendar.MONTH)+1).toString()
            val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
            val now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)*60 +Calendar.getInstance().get(Calendar.MINUTE)
            val timing = hour*60 +minute

            // The comparison is strict, so a time equal to the current minute goes to tomorrow.
            if (now<timing){
                return "0 $minute $hour $day $month ? $year"
            }else{
                val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                val timeTiming = format.parse("$year/$month/$day $hour:$minute:00").time

                val calendar = Calendar.getInstance()
                // Adding 24 hours lets Calendar roll the date over, so 23:00 on Dec 31 becomes Jan
                // 1 of the next year.
                calendar.timeInMillis=(timeTiming+(24 * 60 * 60 * 1000))

                return "0 ${calendar.get(Calendar.MINUTE)} ${calendar.get(Calendar.HOUR_OF_DAY)} ${calendar.get(Calendar.DAY_OF_MONTH)} ${calendar.get(Calendar.MONTH)+1} ? ${calendar.get(Calendar.YEAR)}"
            }
        }
    }


    /**
     * Returns "HH:mm" with zero padding. For example, "0 5 9 * * ? *" gives "09:05".
     */
    fun getTime(cron:String):String{
        val cronList = cron.split(" ")
        return if (cronList.size>2)
            "${String.format("%02d", cronList[2].toInt())}:${String.format("%02d", cronList[1].toInt())}"
        else "00:00"
    }

    /**
     * Returns an empty string for fewer than six fields.
     */
    fun getWeekCycle(context: Context, cron:String, separator: String="，"):String{
        val weekArray = context.resources.getStringArray(R.array.weeks)
        val cronList = cron.split(" ")
        if (cronList.size>5){
            return when (cronList[5]) {
                "*" -> context.getString(R.string.device_list_timing_everyday)
                "?" -> if (cronList[3] == "*") {
                        context.getString(R.string.device_list_timing_everyday)
                    } else {
                        // the remaining fields must be numeric as well
                        cronList[0].toInt()
                        cronList[1].toInt()
                        cronList[2].toInt()
                        // Field 6 is read as well, so a one-time string needs all seven fields or
                        // an index exception is thrown.
                        val day = cronList[3].toInt()
                        val month = cronList[4].toInt()
                        cronList[6].toInt()
                        String.format(context.getString(R.string.device_list_perform_a), month, day)
                    }
                "2,3,4,5,6" -> context.getString(R.string.device_list_timing_workday)
                "1,7" -> context.getString(R.string.device_list_timing_weekend)
                else -> {
                    val cycle = StringBuilder()
                    cronList[5].split(",").onEach {
                        // Empty pieces and numbers below 1 are skipped. A number above the array
                        // length throws when indexed.
                        if (!TextUtils.isEmpty(it) && it.toInt() > 0) {
                            // The separator goes only between names, so "1,3" gives the two names
                            // joined by one separator.
                            if (cycle.isNotEmpty() and !cycle.endsWith(separator)) {
                                cycle.append(separator)
                            }
                            cycle.append(weekArray[it.toInt()-1])
                        }
                    }
                    cycle.toString()
                }
            }
        }
        return ""
    }
}
