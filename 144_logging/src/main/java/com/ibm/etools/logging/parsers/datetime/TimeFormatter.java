package com.ibm.etools.logging.parsers.datetime;

import com.ibm.etools.logging.parsers.datetime.ui.DateTimeFormatSelector;
import com.ibm.etools.logging.parsers.datetime.ui.Messages;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

/**
 * Provides functionality for date format detection and date extraction This
 * class in turn uses the DateTimeFormatPredictor 
 *  
 */
public class TimeFormatter {

	private SimpleDateFormat logDateFormat = null;// from DateTimeFormatPredictor
	private String _logFilePath;			// log file path

	private SimpleDateFormat cbeDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSS");

	//stores the timezone of the logs
	private TimeZone timeZone = null; 

	private String year = "";

	private String month = "";

	private String day = "";

	private Calendar calendar;

	private static final String TIMEZONE_KEY = "timezone"; 

	private static final String DEFAULT_VAL = "default";

	private static final String YEAR_KEY = "year";

	private static final String MONTH_KEY = "month";

	private static final String DAY_KEY = "day";

	private String useDateFromUi;

	private DateTimeFormatPredictor _predictor = null;	// date predictor

	/**
	 * 86400000 ms per day times 365 times 5 gives 157,680,000,000 ms; the long literal keeps the
	 * product from overflowing int.
	 */
	private static long _maxRange = 86400L * 1000 * 365 * 5;	// max range for finding date - 5 yrs

	private Date _referenceDate = null;	// reference to previous valid date found

	boolean ignoreDateRangeCheck = false;

	public TimeFormatter(Hashtable table, String[] defaultFormats) {

		// Hashtable <- details about the log file
		final String logDateTimeFormatId = (String) table
				.get("logDateTimeFormatId"); // might be null
		final String tz = (String) table.get(TIMEZONE_KEY);
		initializeTimeZone(tz);
		_logFilePath = (String) table.get("file_path"); //Unique file path
		final boolean ignoreUI = "true".equals((String) table.get("ignoreTimeFormatterPrompt"));
		ignoreDateRangeCheck = "true".equals((String) table.get("ignoreDateRangeCheck"));

		year = (String) table.get(YEAR_KEY);
		month = (String) table.get(MONTH_KEY);
		day = (String) table.get(DAY_KEY);
		useDateFromUi = (String) table.get("useDateFromUi");

		initDate();

		_predictor = new DateTimeFormatPredictor() {

			protected String process(String date, List options,
					String selection) {

				// Short circuit if the format id was provided
				if (logDateTimeFormatId != null
						&& !logDateTimeFormatId.equalsIgnoreCase(DEFAULT_VAL)) {
					return logDateTimeFormatId;
				}

				if (!ignoreUI) {
					// The context id joins this predictor's hash code with the file path, so each
					// formatter gets its own prompt context even when two read the same file.
					String contextId = hashCode() + _logFilePath;
					String[] values = new String[options.size()];
					values = (String[]) options.toArray(values);

					// asks the registered selector UI (if any) to select
					// the appropriate date format
					String sel = DateTimeFormatSelector.getInstance().openValueSelectorDialog(
							contextId, _logFilePath, date, values, selection, false,
							Messages.DATE_FORMAT_SELECTOR_TITLE);

					if (sel != null) {
						selection = sel;
					}
				}
				// The chosen format is written back into the caller's table, so later formatters
				// built from the same table skip the prediction.
				table.put("logDateTimeFormatId", selection);
				return selection;
			}

			protected String[] getDefaultPossibilities() {
				return defaultFormats;
			}
		};

		if (table.get("acceptformatchange") != null) {
			_predictor.setAcceptFormatChange(!"false".equals(table
					.get("acceptformatchange")));
		}

		// Fields that were given explicitly are left out of format prediction, so a log without
		// dates can still match a time-only format.
		if (useDateFromUi == null || useDateFromUi.equals("true")) {
			if (isFieldSet(year)) {
				_predictor.ignoreField("yy");
			}
			if (isFieldSet(month)) {
				_predictor.ignoreField("MM");
			}
			if (isFieldSet(day)) {
				_predictor.ignoreField("dd");
			}
		}
	}

	/**
	 * Constructor - accepts a time zone string in the format "GMT[+-]H" or a time zone
	 * string that is used by TimeZone. If not specified or null, then default
	 * timezone is used.
	 * 
	 * @param tz
	 */
	public TimeFormatter(String tz) {

		initializeTimeZone(tz);
		initDate();
		_predictor = new DateTimeFormatPredictor();
	}

	private void initDate() {
		calendar = Calendar.getInstance();
		if (isFieldSet(year)) {
			// "default" stands for today's value; a missing field falls back to the 1970-01-01
			// epoch date.
			if (year.equalsIgnoreCase("default")) {
				year = new StringBuffer().append(calendar.get(Calendar.YEAR))
						.toString();
			}
			setCalendarField(Calendar.YEAR, year);
		} else {
			setCalendarField(Calendar.YEAR, "1970");
		}
		if (isFieldSet(month)) {
			if (month.equalsIgnoreCase("default")) {
				month = new StringBuffer().append(
						calendar.get(Calendar.MONTH) + 1).toString(); //Calendar months begin with 0
			}
			if (month.length() == 1) {
				month = new StringBuffer("0").append(month).toString();
			}
			setCalendarField(Calendar.MONTH, month);
		} else {
			setCalendarField(Calendar.MONTH, "01");
		}
		if (isFieldSet(day)) {
			if (day.equalsIgnoreCase("default")) {
				day = new StringBuffer().append(
						calendar.get(Calendar.DAY_OF_MONTH)).toString();
			}
			if (day.length() == 1) {
				day = new StringBuffer("0").append(day).toString();
			}
			setCalendarField(Calendar.DAY_OF_MONTH, day);
		} else {
			setCalendarField(Calendar.DAY_OF_MONTH, "01");
		}

		resetCalendarTime();
	}

	/**
	 * Helper method to setup the timezone for the parsed logs. If a valid time zone
	 * is passed in this method, then that will be the timezone for the parsed logs.
	 * Otherwise the default timezone is used.
	 * @param timezoneStr
	 */
	public void initializeTimeZone(String timezoneStr) {

		// if null, then use the default timezone
		if (null == timezoneStr || timezoneStr.equals("")
				|| timezoneStr.equalsIgnoreCase("default")) {

			timeZone = TimeZone.getDefault();

		} else {
			// timezone was set explicitly.
			if (Character.isDigit(timezoneStr.charAt(2))) {

				// an offset such as +0530 or +05:30
				StringBuffer tempTimezone = new StringBuffer(timezoneStr);

				// "+0530" becomes "+05:30", which gives "GMT+05:30". A string of exactly three
				// characters throws at this index.
				if (tempTimezone.charAt(3) != ':') {
					// insert : is not present where necessary
					// eg. +0530 = +05:30
					tempTimezone.insert(3, ':');
				}
				timezoneStr = tempTimezone.toString();

				// use it as a GMT offset timezone
				timeZone = TimeZone.getTimeZone("GMT" + timezoneStr);
			} else {
				// see if we have a named timezone (eg. "GMT", "EST", "EDT",
				// etc.)

				timeZone = TimeZone.getTimeZone(timezoneStr);
			}
		}

	}

	protected SimpleDateFormat getLogDateTimeFormat(String time, boolean reset) throws Exception {
		String format;
		if (logDateFormat == null || reset) {

			// When re-predicting after an earlier success, the window is widened around the last
			// good date by _maxRange (about 5 years) each way, and the predictor is steered
			// towards formats that land near that date; the bounds only ever grow, never shrink.
			if (logDateFormat != null && _referenceDate != null) {
				Date newMax = new Date(_referenceDate.getTime() + _maxRange);
				if (newMax.after(_predictor.getMaxDate())) {
					_predictor.setMaxDate(newMax);
				}
				_predictor.setProximityFilter(_referenceDate);
				Date newMin = new Date(_referenceDate.getTime() - _maxRange);
				if (newMin.after(_predictor.getMinDate())) {
					_predictor.setMinDate(newMin);
				}
			}

			format = _predictor.getFormat(time); //DateTimeFormatPredictor.getFormat

			try {
				logDateFormat = new SimpleDateFormat(format);
			} catch (Exception th) {
				throw th;
			}
		}

		if (timeZone != null) {
			logDateFormat.setTimeZone(timeZone);
		}

		return logDateFormat;
	}

	private String getLogTimezone(Date creationDate) {

		StringBuffer timezoneStr = new StringBuffer();
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.setTime(creationDate);

		// The offset is taken from the JVM's default zone at that instant, DST included, not from
		// the configured timeZone. For example, -420 minutes gives "-07:00".
		int utcOffset = (localCalendar.get(Calendar.ZONE_OFFSET) + localCalendar
				.get(Calendar.DST_OFFSET))
				/ 60000; //in minutes

		if (utcOffset < 0) {
			timezoneStr.append("-");
		} else {
			timezoneStr.append("+");
		}

		utcOffset = Math.abs(utcOffset);

		String numberHours = String.valueOf(utcOffset / 60);
		if (numberHours.length() == 1) {
			timezoneStr.append("0");
		}
		timezoneStr.append(numberHours);
		timezoneStr.append(":");

		String numberMinutes = String.valueOf(utcOffset % 60);
		if (numberMinutes.length() == 1) {
			timezoneStr.append("0");
		}
		timezoneStr.append(numberMinutes);

		return timezoneStr.toString();
	}

	private Date _getLogDate(String creationTime, boolean reset) {
		try {
			SimpleDateFormat format = getLogDateTimeFormat(creationTime, reset);
			if (format.toPattern().toString().endsWith("Z")) {
				// Z is a standard/locale-unspecific format that represents a
				// time
				// zone, but its format is GMT-08:00 where as Java's time format
				// parser's time zone format is GMT-0800.
				creationTime = creationTime.substring(0, creationTime.length() - 3)
						+ creationTime.substring(creationTime.length() - 2);
			}
			ParsePosition p = new ParsePosition(0);
			Date date = format.parse(creationTime, p);
			// On the first, non-reset try, a parse that leaves unread characters is rejected so
			// the caller retries with a freshly predicted format; on the reset try a partial parse
			// is accepted.
			if (date != null && p.getIndex() < creationTime.length() && !reset) {
				// The timestamp could be missing something, reparse..
				return null;
			}
			// A date outside the predictor's min/max window counts as a failed parse unless
			// ignoreDateRangeCheck was set.
			if (ignoreDateRangeCheck || _predictor.checkRange(date)) {
				return date;
			}
		} catch (Exception e) {
			// Not really a concern at the moment
		}
		return null;
	}

	protected Date getLogDate(String creationTime) {
		Date date = null;

		// Null or empty input skips both parses and stores null as the reference date. Otherwise
		// the cached format is tried first and the format is re-predicted only if that fails.
		if ((creationTime != null) && (creationTime.length() > 0)
				&& ((date = _getLogDate(creationTime, false)) == null)) {
			if ((date = _getLogDate(creationTime, true)) == null) {
				return null;
			}
		}

		// This becomes the anchor for the range window the next time the format is re-predicted.
		_referenceDate = date;
		return date;
	}

	public Result findDate(final String content) {
		return _predictor.findDate(content);
	}

	public Result findDate(final String content, int startIdx) {
		return _predictor.findDate(content, startIdx);
	}

	public Result findDate(final String content, int startIdx, int endIdx) {
		return _predictor.findDate(content, startIdx, endIdx);
	}

	/**
	 * Formats and returns the Date format of creationTime string in the following
	 * format yyyy-MM-dd'T'HH:mm:ss.SSSZ
	 * @param creationTime
	 * @return CBE format of date string
	 */
	public String getCBECreationTime(String creationTime) {
		return getCBECreationTime(getCreationTime(creationTime));
	}

	public Date getCreationTime(String creationTime, boolean defaultToCurrentTime) {

		// The previous combined date is taken before the calendar is overwritten, so the loop
		// below can keep timestamps moving forward.
		Date prevDate = calendar.getTime();
		Date date = getLogDate(creationTime);
		if (date == null && defaultToCurrentTime) {
			date = new Date();
		}

		if (date != null) {
			calendar.setTime(date);

			// If the year, month, and day fields were user selected, then use the
			// user selected values for the fields. Otherwise use the values where
			// available as extracted from the creation time string.
			if ((useDateFromUi == null
					|| useDateFromUi.equals("true") || (useDateFromUi
					.equals("false")
					&& calendar.get(Calendar.YEAR) == 1970
					&& calendar.get(Calendar.MONTH) == 0 && calendar
					.get(Calendar.DAY_OF_MONTH) == 1))
					&& (isFieldSet(year) || isFieldSet(month) || isFieldSet(day))) {
				if (isFieldSet(year)) {
					setCalendarField(Calendar.YEAR, year);
				}
				if (isFieldSet(month)) {
					setCalendarField(Calendar.MONTH, month);
				}
				if (isFieldSet(day)) {
					setCalendarField(Calendar.DAY_OF_MONTH, day);
				}

				date = calendar.getTime();
				// if the previous time is later, then advance it by one day
				while (prevDate.compareTo(date) >= 1) {
					calendar.setTimeInMillis(calendar.getTimeInMillis()
							+ (long) 86400000); // 24hr as millis
					date = calendar.getTime();
				}
			}

			// now set the class level variables with the right date/date values
			// that was combined as above.

			if (isFieldSet(year)) {
				year = new StringBuffer().append(calendar.get(Calendar.YEAR))
						.toString();
			}
			if (isFieldSet(month)) {
				month = new StringBuffer().append(
						calendar.get(Calendar.MONTH) + 1).toString();
			}
			if (isFieldSet(day)) {
				day = new StringBuffer().append(
						calendar.get(Calendar.DAY_OF_MONTH)).toString();
			}
		}
		return date;

	}

	public Date getCreationTime(String creationTime) {

		return getCreationTime(creationTime, true);
	}

	/**
	 * This method formats the date into the following aggregated dateTime format
	 * YYYY-MM-DDThh:mm:ss.SSSZ. If the date is null then this method returns
	 * null.
	 * @param creationTime time to be formatted
	 * @return formated String
	 */
	public String getCBECreationTime(Date creationTime) {

		// microsecond precision (setting a default value)
		return getCBECreationTime(creationTime, "000");
	}

	/**
	 * This method formats the date into the following aggregated dateTime format
	 * YYYY-MM-DDThh:mm:ss.SSSZ.
	 * @param millis time to be formatted, in milliseconds
	 * @param microPrecision precision of the time in seconds. If this value is
	 *        more than 3 decimals it will be rounded down to 3 decimal places
	 * @return formated String
	 */
	public String getCBECreationTime(long millis, double microPrecision) {
		return getCBECreationTime(new Date(millis), microPrecision);
	}

	/**
	 * This method formats the date into the following aggregated dateTime format
	 * YYYY-MM-DDThh:mm:ss.SSSZ. If the date is null then this method returns
	 * null.
	 * @param creationTime time to be formatted
	 * @param precision precision of the time in seconds. If this value is
	 *        more than 3 decimals it will be rounded down to 3 decimal places
	 * @return formated String
	 */
	public String getCBECreationTime(Date creationTime, double precision) {

		// truncate the precision to 3 digits
		double tempPrecision = precision * 1000;

		// work on the string form of the double to take the decimals as printed
		String microNanoPrecision = new StringBuffer().append(tempPrecision).toString();
		if (microNanoPrecision.indexOf(".") >= 0) {
			microNanoPrecision = microNanoPrecision.substring(microNanoPrecision.indexOf(".") + 1);
			if (microNanoPrecision.length() >= 3) {
				microNanoPrecision = microNanoPrecision.substring(0, 3);
			} else {
				// pad with zeros to 3 digits
				String tmpStr = "000";
				microNanoPrecision = microNanoPrecision + tmpStr.substring(0, 3 - microNanoPrecision.length());
			}
		}

		return getCBECreationTime(creationTime, microNanoPrecision);
	}

	/**
	 * This method formats the date into the following aggregated dateTime format
	 * YYYY-MM-DDThh:mm:ss.SSSZ. If the date is null then this method returns
	 * null.
	 * @param creationTime time to be formatted
	 * @param precision puts 3 decimals to the seconds (.000) + precision.
	 * @return formated String
	 */
	public String getCBECreationTime(Date creationTime, String precision) {
		// check sanity
		if (null == creationTime) {
			return null;
		}
		// format the date to yyyy-MM-dd'T'HH:mm:ss.SSS format
		StringBuffer cbeCreationDate = new StringBuffer(cbeDateFormat
				.format(creationTime));

		// add microseconds
		if ((null != precision) && (!precision.trim().equals(""))) {
			cbeCreationDate.append(precision);
		}

		// append the timezone
		cbeCreationDate.append(getLogTimezone(creationTime));
		return cbeCreationDate.toString();
	}

	private boolean isFieldSet(String field) {
		if (field == null || field.trim().length() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Text that is not a number leaves the calendar field unchanged. A month value is converted
	 * from 1-based to the calendar's 0-based form.
	 */
	private void setCalendarField(int field, String val) {
		try {
			int value = Integer.parseInt(val);
			if (field == Calendar.MONTH) {
				value = value - 1;
			}
			calendar.set(field, value);

		} catch (NumberFormatException e) {
			// just continue
		}
	}

	// clean up the time fields in the calendar setup
	private void resetCalendarTime() {
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
	}

	public static void main(String[] args) {
	}
}
