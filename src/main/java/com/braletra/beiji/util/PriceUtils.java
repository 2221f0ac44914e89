/*
 * Formats the time between two "yyyy-MM-dd HH:mm:ss" timestamps as a countdown label, once for a
 * sale event and once for a payment deadline. Both methods parse the start and the end and split
 * the millisecond difference into days, hours, minutes and seconds. Each non-zero part is appended
 * with its unit, and a prefix goes in front. A negative part switches the result to a fixed
 * expired message, and null or unparsable input gives null.
 */
package com.braletra.beiji.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PriceUtils {
	
	// 活动结束时间格式化
	public static String getRemainingActivityTime(String value,String value2) {
		
		// If either timestamp is null, no label is made.
		if (value == null || value2 == null) {
			return null;
		}
		// DAY, HOUR and MINUTE hold the ratios 24, 60 and 60 that turn each larger unit into the
		// next smaller one.
		int DAY = 24;

		int HOUR = 60;
		int MINUTE = 60;  
		
		StringBuilder builder = new StringBuilder();

		// Both strings are parsed with the same pattern and the default time zone, so only their
		// difference matters.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        
  
        try {  
        	startDate.setTime(fmt.parse(value));  
            long start = startDate.getTimeInMillis();
            endDate.setTime(fmt.parse(value2));
            long end = endDate.getTimeInMillis();
            long remain = end-start;  
            
            long daysecond=1000*60*60*24;
            // Long division truncates toward zero, so each part is what is left after the larger
            // ones are removed. For 90,061,000 ms: 1 day, 25-24=1 hour, 1501-1440-60=1 minute and
            // 90061-86400-3600-60=1 second.
            long dayRemain=remain/(daysecond);  
            
            long hoursecond = 1000*60*60;
            long hourRemain = remain/(hoursecond) - dayRemain*DAY;
            long minuteRemain = remain/(1000*60)-dayRemain*DAY*HOUR-hourRemain*MINUTE;
            long secondRemain = remain/1000-dayRemain*DAY*HOUR*MINUTE-hourRemain*HOUR*MINUTE-minuteRemain*MINUTE;
       
           
            // Truncation toward zero keeps every part of a negative difference at or below zero.
            // For -30,000 ms the parts are 0 days, 0 hours, 0 minutes and -30 seconds, so the
            // seconds branch below decides.
            if (dayRemain < 0){
                builder.append("活动已结束");
            }else {
                // Zero parts are skipped, so 2 hours and 5 seconds reads as 2小时5秒, with no
                // minutes.
                if (dayRemain != 0){
                    builder.append(dayRemain+"天");
                }
                    if (hourRemain >= 0){
                        if(hourRemain != 0){
                            builder.append(hourRemain+"小时");
                        }
                            if (minuteRemain >= 0){
                                if (minuteRemain != 0){
                                    builder.append(minuteRemain+"分");
                                 }
                                    if (secondRemain >= 0){
                                        if (secondRemain != 0){
                                            builder.append(secondRemain+"秒");
                                               }
                                           }else{
                                               // A negative part discards what was already appended
                                               // and leaves only the ended message.
                                               builder.delete(0,builder.length());
                                               builder.append("活动已结束");
                                               }
                                }else{
                                    builder.delete(0,builder.length());
                                    builder.append("活动已结束");
                                }
                }else{
                    builder.delete(0,builder.length());
                    builder.append("活动已结束");
                }
            }
            
            // When the difference is under one second, every part is zero and nothing is appended,
            // so the result is the bare prefix 剩.
            String endTimeSting = builder.toString();
            if (!endTimeSting.equals("活动已结束")) {
				endTimeSting = "剩" + endTimeSting;
			}
            
            return endTimeSting;
        } catch (Exception e) {  
            e.printStackTrace();  
        }
       // Reached only when parsing throws; the exception is printed and null is returned.
       return null;
	}
	
	// 支付过期时间格式化
	public static String getRemainingPaymentTime(String value,String value2) {
		
		if (value == null || value2 == null) {
			return null;
		}
		int DAY = 24;

		int HOUR = 60;
		int MINUTE = 60;  
		
		StringBuilder builder = new StringBuilder();

		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        
  
        try {  
        	startDate.setTime(fmt.parse(value));  
            long start = startDate.getTimeInMillis();
            endDate.setTime(fmt.parse(value2));
            long end = endDate.getTimeInMillis();
            long remain = end-start;  
            
            long daysecond=1000*60*60*24;
            long dayRemain=remain/(daysecond);  
            
            long hoursecond = 1000*60*60;
            long hourRemain = remain/(hoursecond) - dayRemain*DAY;
            long minuteRemain = remain/(1000*60)-dayRemain*DAY*HOUR-hourRemain*MINUTE;
            long secondRemain = remain/1000-dayRemain*DAY*HOUR*MINUTE-hourRemain*HOUR*MINUTE-minuteRemain*MINUTE;
       
           
            if (dayRemain < 0){
                builder.append("支付时间已过期");
            }else {
                if (dayRemain != 0){
                    builder.append(dayRemain+"天");
                }
                    if (hourRemain >= 0){
                        if(hourRemain != 0){
                            builder.append(hourRemain+"小时");
                        }
                            if (minuteRemain >= 0){
                                if (minuteRemain != 0){
                                    builder.append(minuteRemain+"分");
                                 }
                                    if (secondRemain >= 0){
                                        if (secondRemain != 0){
                                            builder.append(secondRemain+"秒");
                                               }
                                           }else{
                                               builder.delete(0,builder.length());
                                               builder.append("支付时间已过期");
                                               }
                                }else{
                                    builder.delete(0,builder.length());
                                    builder.append("支付时间已过期");
                                }
                }else{
                    builder.delete(0,builder.length());
                    builder.append("支付时间已过期");
                }
            }
            
            String endTimeSting = builder.toString();
            if (!endTimeSting.equals("支付时间已过期")) {
				endTimeSting = "剩余支付时间：" + endTimeSting;
			}
            
            return endTimeSting;
        } catch (Exception e) {  
            e.printStackTrace();  
        }
       return null;
	}
	
}
