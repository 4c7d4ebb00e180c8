/*
 * Splits a time window into hour-long slots with a midpoint and marks each half that lies inside a
 * booked range. Selected halves are then turned into lists of free periods, grouped into runs of
 * back-to-back periods. getStartAndEndTimeList builds the DegreeStartAndEndTime slots, and
 * getSelectTimeList reads those slots, flattened through toStartAndEndTime.
 */
package com.garbenor.office.user.ui.home.space

import com.garbenor.office.user.entity.DegreeStartAndEndTime
import com.garbenor.office.user.entity.StartAndEndTime
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

object SpaceTimeHelper {
    /**
     * startTime and endTime are epoch milliseconds, while the StartAndEndTime entries in timeList
     * hold seconds.
     */
    fun getStartAndEndTimeList(startTime:Long,endTime:Long,timeList:MutableList<StartAndEndTime>):MutableList<DegreeStartAndEndTime>{
        val timestart=Calendar.getInstance(Locale.CHINA)
        timestart.timeInMillis=startTime
        val timeEnd=Calendar.getInstance(Locale.CHINA)
        timeEnd.timeInMillis=endTime
        val degreeList=mutableListOf<DegreeStartAndEndTime>()
        while (timestart<timeEnd){
            val item= DegreeStartAndEndTime()
            // A start on an exact multiple of an hour in epoch millis gets start_time 0 and only a
            // right half. For example, a 9:15 start gives 9:15, 9:45 and 10:15.
            if (timestart.timeInMillis % (1000 * 60 * 60) == 0L) {
                item.start_time=0
                item.center_time=timestart.timeInMillis
            }else{
                item.start_time=timestart.timeInMillis
                timestart.add(Calendar.MINUTE, 30)
                if (timestart<=timeEnd){
                    item.center_time=timestart.timeInMillis
                }else{
                    item.center_time=timestart.timeInMillis
                }

            }
            timestart.add(Calendar.MINUTE, 30)
            if (timestart<=timeEnd){
                item.end_time=timestart.timeInMillis
            }else{
                // An end_time of 0 marks a slot whose end would pass endTime, so its right half is
                // never selected.
                item.end_time=0
            }
            degreeList.add(item)
        }
        // Mark each half of a slot as selected when it lies inside a booked range (given in seconds)
        degreeList.forEach {
            timeList.forEach{itemAllTime->
                if (it.start_time!!<=it.center_time!!) {
                    // A start_time of 0 passes this check only when the booked start is 0 or null.
                    if (it.start_time!! >= (itemAllTime.start_time?:0)*1000 && it.center_time!! <= (itemAllTime.end_time?:0)*1000) {
                        it.left_isSelect = true
                    }
                }
                if (it.center_time!!<=it.end_time!!) {
                    if (it.center_time!!>=(itemAllTime.start_time?:0)*1000 && it.end_time!!<=(itemAllTime.end_time?:0)*1000) {
                        it.right_isSelect = true
                    }
                }
            }
        }
        return degreeList
    }
    fun getSelectTimeList(degreeTimeList:MutableList<DegreeStartAndEndTime>): Map<Long, ArrayList<StartAndEndTime>>{
        val timeStortList=mutableMapOf<Long, ArrayList<StartAndEndTime>>()
        val timeList= mutableListOf<StartAndEndTime>()
        degreeTimeList.forEach { timeList.addAll(it.toStartAndEndTime()) }
        val finalList=mutableListOf<StartAndEndTime>()
        var selectIng=false
        // Drops selected entries and also the entry right after each selected one.
        timeList.forEachIndexed { index, item ->
            if (!selectIng){
                if (!item.isSelect){
                    finalList.add(item)
                }
            }
            selectIng = item.isSelect
        }
        val xfinallist=ArrayList<StartAndEndTime>()
        finalList.forEach {
            if (it.start_time?:0 > System.currentTimeMillis()) {
                xfinallist.add(it)
            }
        }
        // With one future period or none, the result is an empty map.
        if (xfinallist.size<=1){
            return timeStortList
        }
        // Group consecutive slots under the start time of the first slot of each run
        var timeOne=xfinallist[0]
        var lastEndTime=0L
        for (index in xfinallist.indices){
            val timeTwo = xfinallist[index]
            val listSub: ArrayList<StartAndEndTime>
            // A period that starts where the previous one ended joins its run, which is keyed by
            // the start of the run's first period.
            if (timeTwo.start_time == null || lastEndTime != timeTwo.start_time) {
                listSub = ArrayList()
                timeStortList.put(timeTwo.start_time!!, listSub)
                timeOne = timeTwo
            }else{
                listSub = timeStortList[timeOne.start_time!!]!!
            }
            listSub.add(timeTwo)
            lastEndTime = timeTwo.end_time!!
        }
        // Keeps only runs of two or more, but drops a run of exactly two whose second end_time is
        // 0.
        return timeStortList.filterNot {
            if (it.value.size>1){
                (it.value.size==2) && (it.value[1].end_time==0L)
            }else{
                true
            }
        }
    }
}
