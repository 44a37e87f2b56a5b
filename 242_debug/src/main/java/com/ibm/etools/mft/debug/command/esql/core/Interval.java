/*
 * Holds an ESQL interval in one of two shapes, years and months or days through microseconds. Each
 * constructor fills one part and sets the other to null. Callers such as VfdInterval.get must
 * therefore read only the part that matches how the object was built, or they dereference null.
 * The two part classes are non-static inner classes, so each part carries a reference to its
 * enclosing Interval and is serialized together with it.
 */
package com.ibm.etools.mft.debug.command.esql.core;

import java.io.Serializable;

/**
 * 
 * Represents an ESQL interval.  
 * 
 */
public class Interval implements Serializable {
	/**
	 * The license information
	 */
	private static final String        copyrightNotice =
			"Licensed Materials - Property of Example Corp (c) Copyright Example Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	static final long serialVersionUID = -6908269316330600526L;
	/**
	 * Exactly one of these two fields is non-null, depending on which constructor ran.
	 */
	private YearMonthInterval yearMonth;
	private DaySecondInterval daySecond;
	
	public Interval(int year, int month) {
		yearMonth = new YearMonthInterval(year,month);
		daySecond = null;
	}
	
	/**
	 * Microseconds is a long, unlike the other fields, so it can hold a count larger than the int
	 * range.
	 */
	public Interval(int days, int hours, int minutes, long microseconds) {
		yearMonth = null;
		daySecond = new DaySecondInterval(days,hours,minutes,microseconds);
	}
	
	DaySecondInterval getDaySecond() {
		return daySecond;
	}
	
	YearMonthInterval getYearMonth() {
		return yearMonth;
	}
	
	/**
	 * Because this is a non-static inner class, an instance can only be created through an
	 * Interval; it serializes only because Interval is Serializable as well.
	 */
	public class DaySecondInterval implements Serializable {
		/**
		 * The license information
		 */
		private static final String        copyrightNotice =
				"Licensed Materials - Property of Example Corp (c) Copyright Example Corp. 2009 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		static final long serialVersionUID = 4117500524148832564L;
		private int days;
		private int hours;
		private int minutes;
		/**
		 * VfdInterval.get reads this value for the 'S' unit letter.
		 */
		private long microseconds;
		
		public DaySecondInterval(int days, int hours, int minutes, long microseconds) {
			this.days = days;
			this.hours = hours;
			this.minutes = minutes;
			this.microseconds = microseconds;
		}
		
		int getDays() {
			return this.days;
		}
		
		int getHours() {
			return this.hours;
		}	

		long getMicroseconds() {
			return this.microseconds;
		}
		
		int getMinutes() {
			return this.minutes;
		}
	}
	
	public class YearMonthInterval implements Serializable {
		/**
		 * The license information
		 */
		private static final String        copyrightNotice =
				"Licensed Materials - Property of Example Corp (c) Copyright Example Corp. 2009 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		static final long serialVersionUID = -3437261791712841609L;
		private int years;
		private int months;
		
		public YearMonthInterval(int years, int months) {
			this.years = years;
			this.months = months;
		}

		int getMonths() {
			return this.months;
		}

		int getYears() {
			return this.years;
		}

	}

}
