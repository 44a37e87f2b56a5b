package com.ibm.etools.multicore.tuning.model;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This class holds the information needed for an interval in the cron jobs.
 */

public class CronInterval {
	
	/**
	 * Thrown if the data given in is not in the correct format for the field.
	 *
	 */
	public class InvalidDateException extends Exception {
		
		private static final long serialVersionUID = 1L;
		
	}
	
    protected int _minute = 0;
    protected int _hour = 0;
    protected int _day = 1;
    protected int _month = 1;
    protected int _dayOfWeek = 1;
    protected int _year;
    protected final int _century = 20;
    protected int _interval = 0;
    /**
     * Stored only here; cronJobString and atJobString do not read it.
     */
    private boolean runOnce = false; //If this is true, the interval is only set to be run once
    
    /**
     * These codes must stay consecutive, since setInterval accepts every value from daily through
     * minutely.
     */
    public final static int daily = 1;
    public final static int weekly = 2;
    public final static int monthly = 3;
    private final static int hourly = 4;
    private final static int minutely = 5;
    
	private Date _endDate = null; //If set to null no end date
	
	public CronInterval(){
	}

	/** How often a schedule made from a start date repeats. */
	public enum Repeat { ONCE, DAILY, WEEKLY, MONTHLY, HOURLY, MINUTELY }

	/** The date the schedule starts at (null for one made from its fields). */
	private Date _referenceDate = null;

	/** The number of repetitions the schedule was made with (0: none given). */
	private int _count = 0;

	/** A schedule that runs once, at that date. */
	public CronInterval(Date date){
		this(date, Repeat.ONCE, 0);
	}

	/**
	 * A schedule that starts at that date and repeats every day (DAILY) or every week on the date's
	 * weekday (WEEKLY); count repetitions give its end date (0: no end).
	 */
	public CronInterval(Date start, Repeat repeat, int count){
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(start);
		_referenceDate = start;
		_count = count;
		_minute = cal.get(Calendar.MINUTE);
		_hour = cal.get(Calendar.HOUR_OF_DAY);
		_month = cal.get(Calendar.MONTH) + 1;
		_dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
		switch (repeat) {
		case ONCE:
			_day = cal.get(Calendar.DAY_OF_MONTH);
			runOnce = true;
			break;
		case DAILY:
			_day = 1; // every day
			_interval = daily;
			if (count > 0)
				_endDate = new Date(start.getTime() + count * 24L * 60 * 60 * 1000);
			break;
		case WEEKLY:
			_day = cal.get(Calendar.DAY_OF_MONTH);
			_interval = weekly;
			if (count > 0)
				_endDate = new Date(start.getTime() + count * 7L * 24 * 60 * 60 * 1000);
			break;
		default:
			throw new IllegalArgumentException(repeat.name());
		}
	}

	/** The number of repetitions the schedule was made with; 0 when none was given. */
	public int getCount(){
		return _count;
	}

	/** How the schedule repeats (ONCE when it runs once); null while no interval is set. */
	public Repeat getRepeat(){
		if (runOnce)
			return Repeat.ONCE;
		switch (_interval) {
		case daily: return Repeat.DAILY;
		case weekly: return Repeat.WEEKLY;
		case monthly: return Repeat.MONTHLY;
		case hourly: return Repeat.HOURLY;
		case minutely: return Repeat.MINUTELY;
		default: return null;
		}
	}

	/** The date the schedule starts at; null for a schedule made from its fields. */
	public Date getReferenceDate(){
		return _referenceDate;
	}

	public void setReferenceDate(Date date){
		_referenceDate = date;
	}
	
	public CronInterval(int minute, int hour, int day, int dayOfWeek, int month) throws InvalidDateException{
		setMinute(minute);
		setHour(hour);
		setDay(day);
		setDayOfWeek(dayOfWeek);
		setMonth(month);
	}
	
	/**
	 * Produces CCYYMMDDhhmm, e.g. 20 Mar 5 at 9:07 in 2025 gives "202503050907". The year rolls
	 * forward if that date has already passed this year.
	 */
	public String atJobString() throws InvalidDateException {
		setYear(_month, _day);
		testDate(_month, _day);
		if(_hour < 0 || _hour > 23){
			throw new InvalidDateException();
		}
		if(_minute < 0 || _minute > 59){
			throw new InvalidDateException();
		}
		int twoDigitYear = _year % 100;
		String atString = "";
		atString += toStringFormattedTwoDigits(_century);
		atString += toStringFormattedTwoDigits(twoDigitYear);
		atString += toStringFormattedTwoDigits(_month);
		atString += toStringFormattedTwoDigits(_day);
		atString += toStringFormattedTwoDigits(_hour);
		atString += toStringFormattedTwoDigits(_minute);
		return atString;
	}
	
	/**
	 * Fails with InvalidDateException unless setInterval has been called, because the default
	 * interval 0 matches no branch.
	 */
	public String cronJobString() throws InvalidDateException{
		String cronString = "";
		int i;
		
		// Add 'MIN HOR'
		cronString += _minute + " ";
		cronString += _hour + " ";
		
		// For daily, _day is the step in days: with 10 the day field becomes "0,10,20,30", and
		// with 1 it becomes "*".
		if(_interval == daily){        // DAILY
			if (_day != 1) {
				cronString += "0";
				for(i=_day; i<31; i+=_day)
					cronString += "," + i;
			} else
				cronString += "*";
					
			cronString += " * *";
		}else if(_interval == weekly){ // WEEKLY
			cronString += "* * " + _dayOfWeek;
		}else if(_interval == monthly){// MONTHLY
			cronString += _day + " * *";
		}else if(_interval == hourly){ // HOURLY
			// Give MINUTES as minutes (minutely is hourly)
			cronString = _minute + " ";
			// Give HOURS as hours (hourly is daily)
			if (_hour != 1) {
				cronString += "0";
				for(i=_hour; i<24; i+=_hour)
					cronString += "," + i;
			} else
				cronString += "*";
					
			cronString += " * * *";
		}else if(_interval == minutely){ // MINUTELY
			cronString = "";
			// Give MINUTES as hours (minutely is hourly)
			if (_minute != 1) {
				cronString += "0";
				for(i=_minute; i<60; i+=_minute)
					cronString += "," + i;
			} else
				cronString += "*";
					
			cronString += " * * * *";
		}else{
			throw new InvalidDateException();
		}
		
		return cronString;
	}
	
	public void setMinute(int minute) throws InvalidDateException{
		if(minute < 0 || minute > 59)
			throw new InvalidDateException();
		_minute = minute;
	}
	
	public int getMinute(){
		return _minute;
	}
	
	public void setHour(int hour) throws InvalidDateException{
		if(hour < 0 || hour > 23)
			throw new InvalidDateException();
		_hour = hour;
	}
	
	public int getHour(){
		return _hour;
	}
	
	public void setDay(int day) throws InvalidDateException{
		if(day < 1 || day > 31)
			throw new InvalidDateException();
		_day = day;
	}
	
	public int getDay(){
		return _day;
	}
	
	/**
	 * Accepts cron day numbers 0 through 6, Sunday to Saturday.
	 */
	public void setDayOfWeek(int dayOfWeek) throws InvalidDateException{
		if(dayOfWeek < 0 || dayOfWeek > 6)
			throw new InvalidDateException();
		_dayOfWeek = dayOfWeek;
	}
	
	public int getDayOfWeek(){
		return _dayOfWeek;
	}
	
	public void setMonth(int month) throws InvalidDateException{
		if(month < 1 || month > 12)
			throw new InvalidDateException();
		_month = month;
	}
	
	public int getMonth(){
		return _month;
	}
	
	public void setInterval(int newInterval) throws InvalidDateException{
		if(newInterval < daily || newInterval > minutely)
			throw new InvalidDateException();
		_interval = newInterval;
	}
	
	public int getInterval(){
		return _interval;
	}
	
	public Date getEndDate(){
		return _endDate;
	}
	
	public void setEndDate(Date date){
		_endDate = date;
	}
	
	/**
	 * Sets if the interval is only set to be run once
	 * @param _runOnce True if it is to be run once otherwise false
	 */
	public void setRunOnce(boolean _runOnce){
		this.runOnce = _runOnce;
	}
	
	/**
	 * Returns true if the interval is set to be run once, otherwise
	 * it will return false
	 * @return True if the interval is to be run once otherwise false
	 */
	public boolean runOnce(){
		return runOnce;
	}
	
	private void setYear(int month, int day){
		// Use next year if the given date has already passed this year
		GregorianCalendar cal = new GregorianCalendar();
		int nowDay = cal.get(Calendar.DAY_OF_MONTH);
		int nowMonth = cal.get(Calendar.MONTH) + 1;
		// A date later today still counts as this year, since only the day is compared and not the
		// time.
		if(nowMonth > month || (nowMonth == month && nowDay > day)){
			_year = cal.get(Calendar.YEAR) + 1;
		}else{
			_year = cal.get(Calendar.YEAR);
		}
	}
	
	/**
	 * Returns true if the interval's date is today and its time has already passed
	 * @return True if the interval's day and month are today and its hour and minute are not later than now
	 */
	public boolean isEarlierToday(){
		GregorianCalendar cal = new GregorianCalendar();
		int nowDay = cal.get(Calendar.DAY_OF_MONTH);
		int nowMonth = cal.get(Calendar.MONTH) + 1;
		
		if(nowDay == _day && nowMonth == _month){
			int nowHour = cal.get(Calendar.HOUR_OF_DAY);
			int nowMinute = cal.get(Calendar.MINUTE);
			if(nowHour > _hour)
				return true;
			if(nowHour == _hour && nowMinute >= _minute)
				return true;
		}
		return false;
		
	}
	
	/**
	 * Used to verify the month and day given
	 * @param month month to be tested
	 * @param day day to be tested
	 * @throws InvalidDateException
	 */
	private void testDate(int month, int day) throws InvalidDateException{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyddMM");
		sdf.setLenient(false);
		try {
			String dateString = 
				Integer.toString(_year) +
				toStringFormattedTwoDigits(_day) +
				toStringFormattedTwoDigits(_month);
			
			sdf.parse(dateString);
		} catch (ParseException e) {
			throw new InvalidDateException();
		}
	}
	
	private String toStringFormattedTwoDigits(int i){
		DecimalFormat twoDigitFormat = new DecimalFormat("##");
		twoDigitFormat.setMinimumIntegerDigits(2);
		return twoDigitFormat.format(i);
	}
	
	/**
	 * Maps cron 0-6 (Sunday is 0) to Calendar 1-7 (Sunday is 1); anything else maps to Sunday.
	 */
	public int getCalendarDayOfWeek(){
		int cronDayOfWeek = getDayOfWeek();
		switch (cronDayOfWeek){
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
			default:
				return 1;	
		}
	}

	public String toString() {
		return "CronInterval [_minute=" + _minute + ", _hour=" + _hour
				+ ", _day=" + _day + ", _month=" + _month + ", _dayOfWeek="
				+ _dayOfWeek + ", _year=" + _year + ", _century=" + _century
				+ ", _interval=" + _interval + ", runOnce=" + runOnce
				+ ", _endDate=" + _endDate + "]";
	}
	
}
