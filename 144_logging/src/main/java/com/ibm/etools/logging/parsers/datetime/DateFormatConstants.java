/*
 * Collects date/time pattern strings as public constants, grouped by LONG, SHORT and MEDIUM names.
 * The patterns use the letter syntax of java.text.SimpleDateFormat. The class holds no state and
 * no methods. Each constant is a compile-time String, so code that reads it gets the literal
 * inlined. Any character outside a-z and A-Z is a literal separator, such as '/', '.', ',' or '['.
 */
package com.ibm.etools.logging.parsers.datetime;

public class DateFormatConstants
{
	/**
	 * EEE and MMM give abbreviated day and month names such as Tue and Jan, which follow the
	 * formatter's locale; z is a zone name such as EST, and LONG_1 to LONG_4 omit it.
	 */
	public final static String DATE_FORMAT_LONG     			= "EEE MMM dd HH:mm:ss z yyyy";
	public final static String DATE_FORMAT_LONG_1 				= "EEE MMM dd HH:mm:ss yyyy";
	public final static String DATE_FORMAT_LONG_2 				= "MMM dd HH:mm:ss yyyy";
	/**
	 * hh runs 1 to 12 and relies on the a marker (AM or PM), so 12:30:00 AM is thirty minutes
	 * after midnight.
	 */
	public final static String DATE_FORMAT_LONG_3 			    = "MMM dd, yyyy hh:mm:ss a";
	public final static String DATE_FORMAT_LONG_4 				= "dd MMM yyyy HH:mm:ss";

	/**
	 * Without separators, parsing splits abutting numeric fields by their letter counts, so 14
	 * digits divide as 4+2+2+2+2+2.
	 */
	public final static String DATE_FORMAT_yyyyMMddkkmmss 		= "yyyyMMddkkmmss";
	/**
	 * Z is a numeric offset such as -0500, unlike z, which is a zone name.
	 */
	public final static String DATE_FORMAT_yyyyMMddHHmmssZ 		= "yyyyMMddHHmmssZ";
	
	public final static String DATE_FORMAT_MEDIUM 				= "MM/dd/yyyy HH:mm:ss";
	public final static String DATE_FORMAT_MEDIUM_1 			= "yyyy-MM-dd HH:mm:ss,z";
	/**
	 * Six S letters still count milliseconds, only zero-padded, so 123 ms formats as 000123;
	 * MEDIUM_3 adds a Z offset with no space.
	 */
	public final static String DATE_FORMAT_MEDIUM_2 			= "yyyy-MM-dd-HH.mm.ss.SSSSSS";
	public final static String DATE_FORMAT_MEDIUM_3 			= "yyyy-MM-dd-HH.mm.ss.SSSSSSZ";
	public final static String DATE_FORMAT_MEDIUM_4 			= "MM-dd-yyyy HH:mm:ss.SSS";
	public final static String DATE_FORMAT_MEDIUM_5 			= "dd-MMM-yyyy HH:mm:ss";
	
	public final static String DATE_FORMAT_SHORT_1 				= "yy/MM/dd HH:mm:ss";
	public final static String DATE_FORMAT_SHORT_2 				= "MM/dd/yy HH:mm:ss";
	public final static String DATE_FORMAT_SHORT_3 			 	= "MM/dd/yy hh:mm:ss a";
	public final static String DATE_FORMAT_SHORT_4 			 	= "MM/dd/yy HH:mm:ss.SSSSSS";
	/**
	 * A single D formats day-of-year unpadded, so the fifth day gives 5, where the DDD in SHORT_6
	 * gives 005.
	 */
	public final static String DATE_FORMAT_SHORT_5 			 	= "yyyy.D HH.mm.ss";
	public final static String DATE_FORMAT_SHORT_6 			 	= "yyyy.DDD HH:mm:ss";
	/**
	 * kk runs 1 to 24, so midnight formats as 24:00:00 here but 00:00:00 under DATE_FORMAT_MEDIUM,
	 * which differs only in using HH.
	 */
	public final static String DATE_FORMAT_SHORT_7 			 	= "MM/dd/yyyy kk:mm:ss";
	public final static String DATE_FORMAT_SHORT_8 			 	= "MM-dd-yyyy HH:mm:ss";
	/**
	 * Twelve digits split 2+2+2+2+2+2 with the day first; yy parses as a year within about 80
	 * years before and 20 after the formatter's creation.
	 */
	public final static String DATE_FORMAT_SHORT_9 			 	= "ddMMyyHHmmss";
	public final static String DATE_FORMAT_SHORT_10 			= "MM/dd/yyyy hh:mm:ss a";
	public final static String DATE_FORMAT_SHORT_11 			= "MM/dd HH.mm.ss";
	public final static String DATE_FORMAT_SHORT_73 		 	= "MM/dd/yyyy HH:mm:ss.SSS";
	public final static String DATE_FORMAT_SHORT_74 		 	= "MM/dd/yyyy kk:mm:ss.SSS";
	public final static String DATE_FORMAT_SHORT_75 		 	= "yyyy.DDD HH:mm:ss.SS";
	public final static String DATE_FORMAT_SHORT_76 		 	= "yy/MM/dd HH:mm:ss z";
	/**
	 * Time only: parsing sets no date fields, so they keep the calendar defaults.
	 */
	public final static String DATE_FORMAT_SHORT_77 			= "HH:mm:ss";
	public final static String DATE_FORMAT_SHORT_78 			= "hh:mm:ss a z";

	public final static String DATE_FORMAT_MEDIUM_6 			= "yyyy-MM-dd HH:mm:ss.SSSZ";
	public final static String DATE_FORMAT_MEDIUM_7 			= "MM/dd/yyyy HH:mm:ss a";
	public final static String DATE_FORMAT_MEDIUM_8 			= "dd-MMM-yy.HH:mm:ss";
	public final static String DATE_FORMAT_MEDIUM_9 			= "dd-MM-yyyy.HH.mm.ss";
	public final static String DATE_FORMAT_MEDIUM_10 			= "MM/dd/yyyyHH:mm:ss" ;
	public final static String DATE_FORMAT_MEDIUM_11 			= "yyyy/MM/dd HH:mm:ss";
	public final static String DATE_FORMAT_MEDIUM_12 			= "yyyy.MM.dd HH:mm:ss.SSS";
	public final static String DATE_FORMAT_MEDIUM_13 			= "yyyy-MM-dd HH:mm:ss.SSS Z";
	public final static String DATE_FORMAT_MEDIUM_14 			= "yyyy-MM-dd HH:mm:ss.SSSZ";
	public final static String DATE_FORMAT_MEDIUM_15 			= "yyyy-MM-dd HH:mm:ss.SSS z";
	/**
	 * The brackets are literal and must be present in parsed text; MEDIUM_20 has the same layout
	 * without brackets and with Z instead of z.
	 */
	public final static String DATE_FORMAT_MEDIUM_16 			= "[dd/MMM/yyyy:HH:mm:ss z]";
	public final static String DATE_FORMAT_MEDIUM_17 			= "dd/MM/yyyy HH:mm:ss";
	public final static String DATE_FORMAT_MEDIUM_18 			= "MM/dd/yy HH:mm:ss";
	public final static String DATE_FORMAT_MEDIUM_19 			= "yyyy-MM-dd HH:mm:ss.SSS";
	public final static String DATE_FORMAT_MEDIUM_20 			= "dd/MMM/yyyy:HH:mm:ss Z";
	public final static String DATE_FORMAT_MEDIUM_21 			= "yyyy-MM-dd-HH:mm:ss.SSSZ";
	public final static String DATE_FORMAT_MEDIUM_22 			= "yyyy-MM-dd HH:mm:ss,SSS";
	public final static String DATE_FORMAT_MEDIUM_23 			= "yyyy.MM.dd-HH.mm.ss";
	public final static String DATE_FORMAT_MEDIUM_24 			= "dd/MMM/yyyy:HH:mm:ss Z";
	public final static String DATE_FORMAT_MEDIUM_25 			= "yyyy-MM-dd HH:mm:ss";
	public final static String DATE_FORMAT_MEDIUM_26 		 	= "yyyy-MM-dd HH:mm:ss:SSS";
	public final static String DATE_FORMAT_MEDIUM_27 		 	= "MMM dd, yyyy HH:mm:ss a";
	public final static String DATE_FORMAT_MEDIUM_28 		 	= "dd.MM.yy HH:mm:ss";
	public final static String DATE_FORMAT_MEDIUM_29 		 	= "yyyy-MM-dd HH:mm:ss.SSSSSSSSS";
	public final static String DATE_FORMAT_MEDIUM_30 		 	= "yyyy/MM/dd HH:mm:ss.SSS";
	public final static String DATE_FORMAT_MEDIUM_31 		 	= "MM/dd/yy HH:mm:ss Z";
	public final static String DATE_FORMAT_MEDIUM_32 		 	= "HH:mm:ss z dd MMM yyyy";
	/**
	 * yyyy, DDD and HH abut, so the digits before the first colon split 4+3+2; MEDIUM_36 does the
	 * same with a two-digit year.
	 */
	public final static String DATE_FORMAT_MEDIUM_33 		 	= "yyyyDDDHH:mm:ss.SSS";
	public final static String DATE_FORMAT_MEDIUM_34 		 	= "z MM/dd/yyyy HH:mm:ss.SSSSSS";
	public final static String DATE_FORMAT_MEDIUM_35 		 	= "dd MMM yyyy HH.mm.ss";
	public final static String DATE_FORMAT_MEDIUM_36 		 	= "yyDDDHH:mm:ss.SSS";
	public final static String DATE_FORMAT_MEDIUM_37 		 	= "E dd MMM yyyy HH.mm.ss";
	/**
	 * Day-of-year comes before a two-digit year, and yy abuts HH, so the digits after the dot
	 * split 2+2 before the colon; MEDIUM_39 uses two spaces instead of the dot.
	 */
	public final static String DATE_FORMAT_MEDIUM_38 		 	= "DDD.yyHH:mm:ss.SSS";
	public final static String DATE_FORMAT_MEDIUM_39 		 	= "DDD  yyHH:mm:ss.SSS";
	public final static String DATE_FORMAT_MEDIUM_40 		 	= "yyyy-MM-dd-HH:mm:ss.SSS";
	public final static String DATE_FORMAT_MEDIUM_41 			= "MM/dd/yy HH:mm:ss:SSS z";  
	public final static String DATE_FORMAT_MEDIUM_42 		 	= "MM/dd/yy hh:mm:ss a z";
	public final static String DATE_FORMAT_MEDIUM_43 		 	= "MMM dd, yyyy hh:mm:ss a z";
	public final static String DATE_FORMAT_MEDIUM_44 		 	= "dd/MM/yy HH:mm:ss.SSS z";
	public final static String DATE_FORMAT_MEDIUM_45 		 	= "yy/MM/dd HH:mm:ss.SSS z";
	/**
	 * aa gives the same AM or PM text as a single a.
	 */
	public final static String DATE_FORMAT_MEDIUM_46 		 	= "MM/dd/yy hh:mm:ss aa";
	public final static String DATE_FORMAT_MEDIUM_47 		 	= "yyyy.MM.dd HH:mm:ss.SSSZ";
	public final static String DATE_FORMAT_MEDIUM_48 			= "HH:mm:ss dd.MM.yyyy";
	public final static String DATE_FORMAT_MEDIUM_49 		 	= "MM/dd/yyyy HH:mm:ss.S";
	public final static String DATE_FORMAT_MEDIUM_50 		 	= "yyyy-MM-dd HH:mm:ss.S";
	public final static String DATE_FORMAT_MEDIUM_51 		 	= "dd/MM/yyyy HH:mm:ss.S";
	public final static String DATE_FORMAT_MEDIUM_52 		 	= "yyyy.MM.dd HH:mm:ss.SSS";
	public final static String DATE_FORMAT_MEDIUM_53 		 	= "yyyy.MM.dd HH:mm:ss";
	public final static String DATE_FORMAT_MEDIUM_54			= "MM/dd/yy HH:mm:ss:S z";  
	public final static String DATE_FORMAT_MEDIUM_55			= "MMM dd yyyy HH:mm:ss";  
	public final static String DATE_FORMAT_MEDIUM_56			= "MM/dd/yy  HH:mm:ss";  
	/**
	 * T is not a pattern letter, so it is quoted; left unquoted, SimpleDateFormat rejects the
	 * pattern with an IllegalArgumentException.
	 */
	public final static String DATE_FORMAT_MEDIUM_57			= "yyyy-MM-dd'T'HH:mm:ss:SSSZ";
	/**
	 * Day comes before month, unlike MEDIUM_11, so text whose day and month are both 12 or less
	 * and differ reads with the two swapped.
	 */
	public final static String DATE_FORMAT_MEDIUM_58			= "yyyy/dd/MM HH:mm:ss";
	public final static String DATE_FORMAT_MEDIUM_59			= "yyyy.MM.dd-HH.mm.ss Z";
	public final static String DATE_FORMAT_MEDIUM_60			= "EEE dd MMM yyyy HH:mm:ss a z";
	public final static String DATE_FORMAT_MEDIUM_61			= "yyyy-MM-dd HH:mm:ss:SSSZ";
	public final static String DATE_FORMAT_MEDIUM_62			= "yyyy-MM-dd-HH.mm.ss.SSS";  
	public final static String DATE_FORMAT_MEDIUM_63			= "yyyy-MM-dd-HH:mm:ss";  
	public final static String DATE_FORMAT_MEDIUM_64			= "yyyyMMddHHmmss.SSSSSSZ";
	/**
	 * D gives the day within the year, and no year field is present.
	 */
	public final static String DATE_FORMAT_MEDIUM_65			= "D:HH:mm:ss";
	public final static String DATE_FORMAT_MEDIUM_66			= "dd.MM.yyyy HH:mm:ss";
	public final static String DATE_FORMAT_MEDIUM_67			= "HH:mm:ss,SSS";  
	public final static String DATE_FORMAT_MEDIUM_68			= "dd MMM yyyy HH:mm:ss,SSS";  
	public final static String DATE_FORMAT_MEDIUM_69			= "dd/MM/yy HH:mm:ss";  
	public final static String DATE_FORMAT_MEDIUM_70			= "EEEEE MMMM DD HH:MM:SS z yyyy";  
	public final static String DATE_FORMAT_MEDIUM_71			= "yyyy.MM.dd HH:mm:ss.SSSZ";  
	/**
	 * Fifteen digits split 2+2+2+2+2+2+3 by the abutting field widths, the last three being
	 * milliseconds.
	 */
	public final static String DATE_FORMAT_MEDIUM_72			= "yyMMddHHmmssSSS";  
	public final static String DATE_FORMAT_MEDIUM_73			= "dd-MMM-yyyy HH.mm.ss";  
	public final static String DATE_FORMAT_MEDIUM_74			= "dd MMM yyyy HH:mm:ss:SSS";  
	public final static String DATE_FORMAT_MEDIUM_75			= "dd MM yyyy HH:mm:ss:SSS";  
	public final static String DATE_FORMAT_MEDIUM_76			= "MM/dd/yyyy HH.mm.ss";  
	/**
	 * Dots separate the time fields, and the Z offset follows the milliseconds with no space.
	 */
	public final static String DATE_FORMAT_MEDIUM_77			= "yyyy-MM-dd HH.mm.ss.SSSZ";  
}
