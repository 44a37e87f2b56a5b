/*
 * Pairs a string writer with a string reader for each kind of value the tuning model keeps in its
 * properties files, with one shared static instance per kind. PropertyAdapter calls toProperty
 * only with a non-null value and fromProperty only with a string that is present, so neither side
 * checks for null here. Each reader trims or splits the stored text and turns a parse failure into
 * a CoreException built by Activator.invalid, or by Activator.notFound when an RSE connection
 * cannot be found. The converters keep no state of their own; the IHOST reader depends on the RSE
 * system registry at the time of the call.
 */
package com.ibm.etools.multicore.tuning.model.util;

import com.ibm.etools.multicore.tuning.model.Activator;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.CronInterval;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;

/**
 * Turns a property value of the tuning model into the string kept in a properties file, and back.
 *
 * @param <T> the type of the value
 */
public abstract class PropertyConverter<T> {

	/** The string form of the value. */
	public abstract String toProperty(T value);

	/** The value of the string form; a CoreException when the string is no such value. */
	public abstract T fromProperty(String property) throws CoreException;

	/** A date, as milliseconds since 1970. */
	public static final PropertyConverter<Date> DATE = new PropertyConverter<Date>() {
		// Writes the epoch milliseconds in decimal, so a date one second after the epoch is stored
		// as "1000".
		public String toProperty(Date value) {
			return Long.toString(value.getTime());
		}

		public Date fromProperty(String property) throws CoreException {
			try {
				// Whitespace around the text is trimmed before parsing, so " 1000 " reads the same
				// as "1000"; a negative number gives a date before the epoch.
				return new Date(Long.parseLong(property.trim()));
			} catch (NumberFormatException e) {
				// Text that is not a number, or is outside the long range, becomes a CoreException
				// carrying the original text and the parse error.
				throw new CoreException(Activator.invalid(property, e));
			}
		}
	};

	public static final PropertyConverter<java.util.UUID> UUID = new PropertyConverter<java.util.UUID>() {
		public String toProperty(java.util.UUID value) {
			return value.toString();
		}

		public java.util.UUID fromProperty(String property) throws CoreException {
			try {
				// The text is trimmed first; UUID.fromString throws IllegalArgumentException for
				// text not in its hyphenated form, and that is rewrapped as a CoreException.
				return java.util.UUID.fromString(property.trim());
			} catch (IllegalArgumentException e) {
				throw new CoreException(Activator.invalid(property, e));
			}
		}
	};

	public static final PropertyConverter<Boolean> BOOLEAN = new PropertyConverter<Boolean>() {
		public String toProperty(Boolean value) {
			return value.toString();
		}

		public Boolean fromProperty(String property) throws CoreException {
			String p = property.trim();
			// Accepts only true or false, in any case, after trimming: " TRUE " gives
			// Boolean.TRUE, while "yes" or "1" is refused.
			if ("true".equalsIgnoreCase(p)) //$NON-NLS-1$
				return Boolean.TRUE;
			if ("false".equalsIgnoreCase(p)) //$NON-NLS-1$
				return Boolean.FALSE;
			// Nothing was thrown here, so Activator.invalid gets only the text, with no cause.
			throw new CoreException(Activator.invalid(property));
		}
	};

	/** A list of strings, separated by commas (a comma inside an entry is written as "\,"). */
	public static final PropertyConverter<List<String>> COMMA_SEPERATED = new PropertyConverter<List<String>>() {
		// Backslashes are doubled before commas are escaped, and the order matters. The other way
		// round, "a,b" would first become a\,b and then a\\,b, which the reader splits after the
		// backslash. In this order, the entries a,b and c are written as a\,b,c.
		public String toProperty(List<String> value) {
			StringBuilder sb = new StringBuilder();
			for (String s : value) {
				if (sb.length() > 0)
					sb.append(',');
				sb.append(s.replace("\\", "\\\\").replace(",", "\\,")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
			return sb.toString();
		}

		public List<String> fromProperty(String property) {
			List<String> list = new ArrayList<String>();
			// An empty string reads as an empty list, not as a list holding one empty entry.
			if (property.length() == 0)
				return list;
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < property.length(); i++) {
				char c = property.charAt(i);
				// A backslash takes the next character literally, whatever it is; a backslash at
				// the very end has no next character, so the else branch keeps it as itself.
				if (c == '\\' && i + 1 < property.length()) {
					sb.append(property.charAt(++i));
				} else if (c == ',') {
					// An unescaped comma closes the current entry, so "a,,b" gives three entries,
					// the middle one empty.
					list.add(sb.toString());
					sb.setLength(0);
				} else {
					sb.append(c);
				}
			}
			// The text after the last comma is always the final entry, so "a," gives the entries a
			// and an empty one.
			list.add(sb.toString());
			return list;
		}
	};

	public static final PropertyConverter<ActivityState> ACTIVITY_STATE = new PropertyConverter<ActivityState>() {
		public String toProperty(ActivityState value) {
			return value.name();
		}

		public ActivityState fromProperty(String property) throws CoreException {
			try {
				// Values are stored by enum constant name, and reading is case-sensitive after
				// trimming, so a name that is not a constant of ActivityState fails with a
				// CoreException.
				return ActivityState.valueOf(property.trim());
			} catch (IllegalArgumentException e) {
				throw new CoreException(Activator.invalid(property, e));
			}
		}
	};

	/** A connection of the RSE registry, as "profile.alias". */
	public static final PropertyConverter<IHost> IHOST = new PropertyConverter<IHost>() {
		public String toProperty(IHost value) {
			return value.getSystemProfileName() + '.' + value.getAliasName();
		}

		public IHost fromProperty(String property) throws CoreException {
			// Only the first dot splits the text, so the profile part holds no dot while the alias
			// may: "prof.my.host" looks up alias my.host in profile prof.
			int dot = property.indexOf('.');
			if (dot < 0)
				throw new CoreException(Activator.invalid(property));
			ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
			ISystemProfile profile = registry.getSystemProfile(property.substring(0, dot));
			// A profile unknown to the registry and an alias missing from a known profile both
			// leave host null and give the same notFound error.
			IHost host = profile == null ? null : registry.getHost(profile, property.substring(dot + 1));
			if (host == null)
				throw new CoreException(Activator.notFound(property));
			return host;
		}
	};

	/**
	 * A schedule, as "interval,minute,hour,day,dayOfWeek,month,runOnce[,start date]" (its end date is kept in a
	 * property of its own).
	 */
	public static final PropertyConverter<CronInterval> CRON_INTERVAL = new PropertyConverter<CronInterval>() {
		public String toProperty(CronInterval value) {
			// The fields go in a fixed order; the eighth field, the reference date as epoch
			// milliseconds, is written only when a reference date is set.
			return value.getInterval() + "," + value.getMinute() + "," + value.getHour() + "," + value.getDay() + "," //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					+ value.getDayOfWeek() + "," + value.getMonth() + "," + value.runOnce() //$NON-NLS-1$ //$NON-NLS-2$
					+ (value.getReferenceDate() == null ? "" : "," + value.getReferenceDate().getTime()); //$NON-NLS-1$ //$NON-NLS-2$
		}

		public CronInterval fromProperty(String property) throws CoreException {
			// String.split drops trailing empty strings, so text that ends in commas can have
			// fewer parts and be refused by the count check below.
			String[] parts = property.split(","); //$NON-NLS-1$
			// Seven parts means no reference date and eight means one; any other count is refused
			// before anything is parsed.
			if (parts.length != 7 && parts.length != 8)
				throw new CoreException(Activator.invalid(property));
			try {
				CronInterval interval = new CronInterval();
				int every = Integer.parseInt(parts[0].trim());
				if (every != 0) // a schedule that runs once may have no interval
					interval.setInterval(every);
				// A value that CronInterval refuses raises InvalidDateException, caught below;
				// CronIntervalTest expects "2,99,0,1,1,1,false", with 99 in this minute field, to
				// end as a CoreException.
				interval.setMinute(Integer.parseInt(parts[1].trim()));
				interval.setHour(Integer.parseInt(parts[2].trim()));
				interval.setDay(Integer.parseInt(parts[3].trim()));
				interval.setDayOfWeek(Integer.parseInt(parts[4].trim()));
				interval.setMonth(Integer.parseInt(parts[5].trim()));
				// Boolean.parseBoolean never fails: any text other than true, in any case, reads
				// as false.
				interval.setRunOnce(Boolean.parseBoolean(parts[6].trim()));
				// The optional reference date uses the same epoch-millisecond form as the DATE
				// converter.
				if (parts.length == 8)
					interval.setReferenceDate(new Date(Long.parseLong(parts[7].trim())));
				return interval;
			} catch (NumberFormatException e) {
				// A field that is not a number and a value that CronInterval rejects both come out
				// as a CoreException that carries the whole property text.
				throw new CoreException(Activator.invalid(property, e));
			} catch (CronInterval.InvalidDateException e) {
				throw new CoreException(Activator.invalid(property, e));
			}
		}
	};
}
