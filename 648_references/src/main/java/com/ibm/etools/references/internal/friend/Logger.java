/*
 * Routes the references plug-in's logging and tracing either to the platform log or to standard
 * output plus registered listeners, depending on whether the platform is running. Each Boolean
 * Category is tied by reflection to a public SHOULD_TRACE_<name> field, and the static initializer
 * fills those fields from debug options. Debug options come from the platform, or from a .options
 * file found by walking up from the class location. Trace calls first check shouldTrace, which
 * needs both the category flag and the DEBUG flag, then build a status and print it. Exceptions
 * become error statuses unless they already carry one.
 */
package com.ibm.etools.references.internal.friend;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.services.SafeRun;
import com.ibm.etools.references.management.ReferenceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * 
 * Logging and tracing for the references plug-in.
 * 
 * WARNING : this class can be used without the OSGi platform running. In that
 * case the debug options are read from the bundle's .options file.
 *
 */
public class Logger {
	/**
	 * Enumeration of a category of logs/traces <br />
	 * Each category holds the debug option name, the type of its value and
	 * optional data
	 * 
	 *
	 */
	public enum Category {

		/**
		 * Constants without an option string share "com.ibm.etools.references/debug", so
		 * REFERENCE_MANAGER, PROCESSOR and DEBUG read the same option. Only
		 * JOB_STATE_CHANGES_FILTER is String-typed; its data starts as the match-all pattern ".*".
		 */
		REFERENCE_MANAGER, EVENT("/event"), EVENT_DETAILED("/event/detailed"), TIMING("/timing"), PROCESSOR, DEBUG, DEBUG_CONDITIONS("/debug/conditions"), DEBUG_CONDITIONS_DETAILED(
				"/debug/conditions/detailed"), DEBUG_WAITMANAGER("/debug/waitConditions"), JOB_STATE_CHANGES(
						"/jobstatechanges"), JOB_STATE_CHANGES_FILTER("/jobstatechanges/filter", String.class,
								Pattern.compile(".*")), CACHE_STATS("/cachestats"), SLOWQUERY(
										"/query/slow"), QUERY("/query"), QUERY_TIMING(
												"/query/timing"), ACTIVE_DOC_REINDEXING(
														"/activedoc/reindexing"), JDT_DELTA("/jdtDelta"), JDT_LINKS(
																"/jdtLinks"), EXTENT_MANAGER_DETAILED(
																		"/extentmanager/detailed"), SCHEDULE_LARGE(
																				"/scheduler/schedule/large"), SCHEDULE_SMALL(
																						"/scheduler/schedule/small"), SCHEDULE_REPLACEMENT(
																								"/scheduler/schedule/replacements"), RESOURCE_PROVIDER_TARGETABLE(
																										"/resourceProvider/targettable"), RESOURCE_PROVIDER_CONTAINS_LINKS(
																												"/resourceProvider/containsLinks"), SCHEDULE_RESOURCE_TARGETABLE(
																														"/scheduler/resource/targettable"), SCHEDULE_RESOURCE_CONTAINS_LINKS(
																																"/scheduler/resource/containsLinks"), RESOURCE_DELTA(
																																		"/resourceDelta"), MARKERS(
																																				"/markers"), STRING(
																																						"/string"), INDEX(
																																								"/index"), DEVELOPMENT_ERROR_CHECKS(
																																										"/development/errorChecks");

		/**
		 * Full option key: the plug-in id followed by the suffix, e.g. EVENT gives
		 * "com.ibm.etools.references/event".
		 */
		private final String option;
		private final Class<?> datatype;
		/**
		 * Mutable per-constant state, shared by all users of the enum; for String categories it
		 * holds the compiled Pattern.
		 */
		private Object data;

		Category() {
			this(null);
		}

		Category(String option) {
			this(option, Boolean.class);
		}

		Category(String option, Class<?> datatype) {
			this(option, datatype, null);
		}

		Category(String option, Class<?> datatype, Object defaultData) {
			if (option == null) {
				this.option = "com.ibm.etools.references/debug"; //$NON-NLS-1$
			} else {
				this.option = "com.ibm.etools.references" + option; //$NON-NLS-1$
			}
			this.datatype = datatype;
			this.data = defaultData;
		}

		public Object getData() {
			return data;
		}

		public Class<?> getDataType() {
			return datatype;
		}

		public String getOption() {
			return option;
		}

		/**
		 * Package-private so that only the logger replaces a category's pattern, from the static
		 * initializer or setDebugOptionString.
		 */
		void setData(Object data) {
			this.data = data;
		}

	}

	public static enum Mode {
		USER, DEV, DEV_MANDATORY, TRACE, SILENCE;

		/**
		 * Matches case-insensitively, so "trace" and "TRACE" both give TRACE; a null or unknown
		 * name returns null.
		 */
		public static Mode getMode(String mode) {
			if (USER.name().equalsIgnoreCase(mode)) {
				return USER;
			}
			if (DEV.name().equalsIgnoreCase(mode)) {
				return DEV;
			}
			if (DEV_MANDATORY.name().equalsIgnoreCase(mode)) {
				return DEV_MANDATORY;
			}
			if (TRACE.name().equalsIgnoreCase(mode)) {
				return TRACE;
			}
			if (SILENCE.name().equalsIgnoreCase(mode)) {
				return SILENCE;
			}
			return null;
		}
	}

	public static enum Severity {
		WARNING, ERROR, INFO, DEBUG
	}

	/**
	 * Master switch checked at the top of most logging entry points; when false, those calls
	 * return without output.
	 */
	private static boolean isGlobalEnabled = true;

	/**
	 * Taken at class load; getStatus prints milliseconds relative to this instant.
	 */
	public static final long ORIGIN = System.currentTimeMillis();
	public static final String PERFKEY_INDEXFILE = "com.ibm.etools.references/perf/indexFile";
	public static final String PERFKEY_INDEXFILE_DETECT = "com.ibm.etools.references/perf/indexFile/detectNewPhase";
	public static final String PERFKEY_INDEXFILE_REMOVE = "com.ibm.etools.references/perf/indexFile/removeNewPhase";
	public static final String PERFKEY_INDEXFILE_RESOLVE = "com.ibm.etools.references/perf/indexFile/resolvePhase";
	public static final String PERFKEY_INDEXFILE_RR_DEP = "com.ibm.etools.references/perf/indexFile/reResolveDependentPhase";
	public static final String PERFKEY_INDEXFILE_RR_INC = "com.ibm.etools.references/perf/indexFile/reResolveIncomingPhase";
	public static final String PERFKEY_INDEXFILE_RR_INCREF = "com.ibm.etools.references/perf/indexFile/reResolveIncomingReferencesPhase";
	public static final String PERFKEY_RESOLVER = "com.ibm.etools.references/perf/resolver";
	public static final String PERFKEY_DETECTOR = "com.ibm.etools.references/perf/detector";
	public static final String PERFKEY_GENERATOR = "com.ibm.etools.references/perf/generator";
	public static final String PERFKEY_TRANSFORMER = "com.ibm.etools.references/perf/transformer";
	public static final String PERFKEY_SEARCH = "com.ibm.etools.references/perf/search";


	/**
	 * Evaluated once at class load; Boolean.parseBoolean gives true only for "true" in any case,
	 * so an unset option gives false.
	 */
	public static boolean PERF_ENABLED = Boolean.parseBoolean(Platform.getDebugOption("com.ibm.etools.references/perf"));
	public static boolean PERF_INDEXFILE_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE));
	public static boolean PERF_INDEXFILE_DETECT = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_DETECT));
	public static boolean PERF_INDEXFILE_REMOVE = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_REMOVE));
	public static boolean PERF_INDEXFILE_RESOLVE = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_RESOLVE));
	public static boolean PERF_INDEXFILE_RR_DEP = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_RR_DEP));
	public static boolean PERF_INDEXFILE_RR_INC = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_RR_INC));
	public static boolean PERF_INDEXFILE_RR_INCREF = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_INDEXFILE_RR_INCREF));
	public static boolean PERF_RESOLVER_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_RESOLVER));
	public static boolean PERF_DETECTOR_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_DETECTOR));
	public static boolean PERF_GENERATOR_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_GENERATOR));
	public static boolean PERF_TRANSFORMER_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_TRANSFORMER));
	public static boolean PERF_SEARCH = Boolean.parseBoolean(Platform.getDebugOption(PERFKEY_SEARCH));

	public static boolean SHOULD_TRACE_ACTIVE_DOC_REINDEXING;
	public static boolean SHOULD_TRACE_CACHE_STATS;
	public static boolean SHOULD_TRACE_STRING;
	public static boolean SHOULD_TRACE_DEBUG;
	public static boolean SHOULD_TRACE_DEBUG_CONDITIONS;
	public static boolean SHOULD_TRACE_DEBUG_CONDITIONS_DETAILED;
	public static boolean SHOULD_TRACE_DEBUG_WAITMANAGER;
	public static boolean SHOULD_TRACE_EVENT;
	public static boolean SHOULD_TRACE_EVENT_DETAILED;
	public static boolean SHOULD_TRACE_INDEX;
	public static boolean SHOULD_TRACE_EXTENT_MANAGER_DETAILED;
	public static boolean SHOULD_TRACE_JDT_DELTA;
	public static boolean SHOULD_TRACE_JDT_LINKS;
	public static boolean SHOULD_TRACE_JOB_STATE_CHANGES;
	public static boolean SHOULD_TRACE_PROCESSOR;
	public static boolean SHOULD_TRACE_QUERY;
	public static boolean SHOULD_TRACE_QUERY_TIMING;
	public static boolean SHOULD_TRACE_REFERENCE_MANAGER;
	public static boolean SHOULD_TRACE_RESOURCE_DELTA;
	public static boolean SHOULD_TRACE_SCHEDULE_LARGE;
	public static boolean SHOULD_TRACE_SCHEDULE_SMALL;
	public static boolean SHOULD_TRACE_SCHEDULE_REPLACEMENT;
	public static boolean SHOULD_TRACE_SLOWQUERY;
	public static boolean SHOULD_TRACE_TIMING;
	public static boolean SHOULD_TRACE_MARKERS;
	public static boolean SHOULD_TRACE_DEVELOPMENT_ERROR_CHECKS;
	public static boolean SHOULD_TRACE_RESOURCE_PROVIDER_TARGETABLE;
	public static boolean SHOULD_TRACE_RESOURCE_PROVIDER_CONTAINS_LINKS;
	public static boolean SHOULD_TRACE_SCHEDULE_RESOURCE_TARGETABLE;
	public static boolean SHOULD_TRACE_SCHEDULE_RESOURCE_CONTAINS_LINKS;

	/*
	 * The SHOULD_TRACE_* fields of the boolean categories, indexed by the
	 * category ordinal. They are looked up by name.
	 */
	private static Field[] fieldCache;

	static {
		// This runs before listeners and format are assigned, because static initializers run in
		// textual order; logging from here reaches notifyListeners with a null list, which it
		// tolerates.
		Category[] all = Category.values();
		fieldCache = new Field[all.length];
		for (int i = 0; i < all.length; i++) {
			// String categories get no cached field, so their fieldCache slot stays null; their
			// data keeps the default pattern when the option is unset.
			if (all[i].getDataType() == String.class) {
				try {
					// Compile the pattern
					String defaultString = (String) getDefault(all[i], all[i].getDataType());
					if (defaultString != null) {
						all[i].setData(Pattern.compile(defaultString));
					}
				} catch (Exception e) {
					Logger.logException("Internal Logger Exception during initialization for:  " + all[i].name(), //$NON-NLS-1$
							e);
				}
			} else {
				try {
					// The link is by name, so renaming a constant or its SHOULD_TRACE_ field
					// leaves the slot null and logs an exception here.
					fieldCache[i] = Logger.class.getField("SHOULD_TRACE_" + all[i].name()); //$NON-NLS-1$
				} catch (Exception e) {
					Logger.logException("Internal Logger Exception during field caching for:  " + all[i].name(), //$NON-NLS-1$
							e);
				}
			}
		}
		// A second pass, because setDebugOptionEnabled needs the fieldCache slot filled by the
		// first loop.
		for (Category category : all) {
			if (category.getDataType() == Boolean.class) {
				Logger.setDebugOptionEnabled(category, (Boolean) Logger.getDefault(category, category.getDataType()));
			}
		}
	}

	/**
	 * Listeners are kept locally for output sent while the platform is not running, and also
	 * registered on the bundle log for statuses sent to it.
	 */
	public static void addLogListener(ILogListener listener) {
		listeners.add(listener);
		if (Platform.isRunning()) {
			Platform.getLog(InternalAPI.Compatibility.getBundle(Logger.class)).addLogListener(listener);
		}
	}

	/**
	 * Skips the shouldTrace check that trace makes, so the message prints whenever global logging
	 * is on, whatever the category flags say.
	 */
	public static final void debug(String msg, Throwable... e) {
		Status status2 = getStatus(Category.DEBUG, msg, e);
		log(Category.DEBUG, Severity.INFO, Mode.TRACE, status2);
	}

	public static String getBundleId(Object object) {
		Bundle b = InternalAPI.Compatibility.getBundle(object.getClass());
		if (b != null) {
			return b.getSymbolicName();
		}
		return null;
	}

	/**
	 * Copy-on-write, so notifyListeners iterates over a snapshot while listeners are added or
	 * removed; adding the same listener twice keeps both entries.
	 */
	private static List<ILogListener> listeners = new CopyOnWriteArrayList<ILogListener>();

	/**
	 * Returns Boolean.FALSE or null by default; an unset Boolean option still yields false because
	 * Boolean.valueOf(null) is false, while an unset String option keeps null.
	 */
	public static Object getDefault(Category option, Class<?> dataType) {
		Object theOption = null;
		if (dataType == Boolean.class) {
			theOption = Boolean.FALSE;
		}
		if (Platform.isRunning()) {
			if (dataType == String.class) {
				String debugOption = Platform.getDebugOption(option.getOption());
				theOption = debugOption == null ? theOption : debugOption;
			} else if (dataType == Boolean.class) {
				theOption = Boolean.valueOf(Platform.getDebugOption(option.getOption()));
			}
		} else {
			// Without a platform, the resource URL of this class's package is used to find the
			// bundle folder on disk; a non-file URL makes the File constructor throw, which is
			// logged and leaves the default.
			URL location = Logger.class.getResource("");
			if (location != null) {
				FileInputStream stream = null;
				try {
					File f = new File(location.toURI());
					String name = f.getName();
					// Walk up to the bundle folder that holds the .options file
					while (name != null && !"com.ibm.etools.references".equals(name)) { //$NON-NLS-1$
						if (f != null) {
							f = f.getParentFile();
							if (f != null) {
								name = f.getName();
							} else {
								name = null;
							}
						}
					}
					f = new File(f, File.separator + ".options"); //$NON-NLS-1$
					stream = new FileInputStream(f);

					Properties p = new Properties();
					p.load(stream);
					if (dataType == String.class) {
						theOption = p.get(option.getOption());
					} else if (dataType == Boolean.class) {
						theOption = Boolean.valueOf((String) p.get(option.getOption()));
					}
				} catch (Exception e) {
					Logger.logException("Internal exception in logger", e); //$NON-NLS-1$
				} finally {
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}
		return theOption;
	}

	private static DecimalFormat format = new DecimalFormat("######"); //$NON-NLS-1$

	/**
	 * Example with time enabled: 1234 ms after ORIGIN on thread "main" for EVENT gives "1234 main
	 * [EVENT] msg".
	 */
	private static Status getStatus(Category category, String message, Throwable... e) {
		String trace = ""; //$NON-NLS-1$
		if (InternalAPI.Tweaks.SHOULD_INCLUDE_TIME_IN_TRACE) {
			long relative = System.currentTimeMillis() - ORIGIN;
			// DecimalFormat is not thread-safe, so the shared instance is used under a lock.
			synchronized (format) {
				trace += format.format(relative) + " "; //$NON-NLS-1$
			}
		}
		trace += Thread.currentThread().getName() + " [" + category.name() + "] " + message; //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$ 
		Status status = null;
		// A throwable is attached only when exactly one is passed; none or several give a status
		// without an exception.
		if (e != null && e.length == 1) {
			status = new Status(IStatus.INFO, "com.ibm.etools.references", trace, e[0]); //$NON-NLS-1$
		} else {
			status = new Status(IStatus.INFO, "com.ibm.etools.references", trace, null); //$NON-NLS-1$
		}
		return status;
	}

	/**
	 * Both the DEBUG flag and the category's own flag must be true; e.g. SHOULD_TRACE_EVENT true
	 * with SHOULD_TRACE_DEBUG false gives false. A category with a null cache slot, such as the
	 * String-typed filter, ends in the catch branch and yields false.
	 */
	public static boolean isEnabled(Category category) {
		try {
			Boolean debug = (Boolean) fieldCache[Category.DEBUG.ordinal()].get(null);
			Boolean b = (Boolean) fieldCache[category.ordinal()].get(null);
			return b && debug;
		} catch (Exception e) {
			Logger.logException("Internal Logger Exception during isEnabled() for " + category.name(), e);
		}
		return false;
	}

	public static final void log(Category c, Severity s, IStatus status) {
		if (!isGlobalEnabled) {
			return;
		}
		// Defaults to DEV mode, which sends the status to log(IStatus).
		log(c, s, Mode.DEV, status);
	}

	public static final void log(Category c, Severity s, Mode m, IStatus status) {
		if (!isGlobalEnabled) {
			return;
		}
		// Routing depends only on the mode: TRACE prints to standard output and notifies local
		// listeners directly, SILENCE drops the status, every other mode goes to log(IStatus).
		if (m == Mode.TRACE) {
			printStatus(status);
			notifyListeners(status);
		} else if (m == Mode.SILENCE) {
			// Do nothing
		} else {
			log(status);
		}
	}

	public static final void log(IStatus status) {
		if (!isGlobalEnabled) {
			return;
		}
		// With the platform running, registered listeners hear the status through the bundle log;
		// otherwise it is printed and local listeners are notified here.
		if (Platform.isRunning()) {
			Platform.getLog(InternalAPI.Compatibility.getBundle(Logger.class)).log(status);
		} else {
			printStatus(status);
			notifyListeners(status);
		}
	}

	public static void logException(String message, Throwable e) {
		if (!isGlobalEnabled) {
			return;
		}
		logException(Thread.currentThread(), message, e);
	}

	public static void logException(Thread thread, String message, Throwable e) {
		if (!isGlobalEnabled) {
			return;

		}
		IStatus status = null;
		// A ReferenceException's own status is logged as is; a CoreException's status is wrapped
		// in a MultiStatus carrying the message when one is given.
		if (e instanceof ReferenceException) {
			status = ((ReferenceException) e).getStatus();
		} else if (e instanceof CoreException) {
			status = ((CoreException) e).getStatus();
			if (message != null) {
				status = new MultiStatus("com.ibm.etools.references", IStatus.OK, new IStatus[] { status }, //$NON-NLS-1$
						message, null);
			}
		}
		if (status != null) {
			log(status);
		} else {
			// For other throwables the message gets the thread name and a marker, e.g. "main
			// [EXCEPTION] failed"; the calling thread is used when thread is null.
			String trace = (thread == null ? Thread.currentThread().getName() : thread.getName()) + //
					(e == null ? "[ERROR]" : " [EXCEPTION] ") + //$NON-NLS-1$ //$NON-NLS-2$
					message;
			status = new Status(IStatus.ERROR, "com.ibm.etools.references", trace, e); //$NON-NLS-1$
			log(status);
		}
	}

	public static void setGlobalLoggingEnabled(boolean isEnabled) {
		// Logging cannot be turned off while SHOULD_TRACE_DEBUG is true.
		isGlobalEnabled = isEnabled || SHOULD_TRACE_DEBUG;
	}

	public static void logException(Throwable e) {
		if (!isGlobalEnabled) {
			return;
		}
		logException(null, e);
	}

	public static final void logWarning(Category category, Mode m, String message) {
		if (!isGlobalEnabled) {
			return;
		}

		// Message form, e.g. "main [CACHE_STATS : WARNING] text", because toString of an enum
		// constant is its name.
		if (shouldLog(category, m, Severity.WARNING)) {
			String trace = Thread.currentThread().getName() + " [" + //$NON-NLS-1$
					category.toString() + " : " + Severity.WARNING.name() + "] " + message;
			Status status = new Status(IStatus.WARNING, "com.ibm.etools.references", trace); //$NON-NLS-1$
			Logger.log(category, Severity.WARNING, m, status);
		}
	}

	private static void notifyListeners(final IStatus status) {
		if (listeners != null && !listeners.isEmpty()) {
			for (final ILogListener listener : listeners) {
				// Each listener is called through SafeRun.run with the plug-in id as the log
				// source.
				SafeRun.run(listener, new SafeRun.IRunnableWithResult<Object>() {
					@Override
					public Object run() throws Exception {
						listener.logging(status, "com.ibm.etools.references"); //$NON-NLS-1$
						return null;
					}
				});
			}
		}
	}

	private static void printStatus(IStatus status) {
		// Only the top message goes to standard output; printStackTrace writes the exception to
		// standard error, and children are printed with their toString.
		System.out.println(status.getMessage());
		if (status.getException() != null) {
			status.getException().printStackTrace();
		}
		IStatus[] children = status.getChildren();
		for (IStatus s : children) {
			System.out.println(s);
		}

	}

	public static void removeLogListener(ILogListener listener) {
		listeners.remove(listener);
		if (Platform.isRunning()) {
			Platform.getLog(InternalAPI.Compatibility.getBundle(Logger.class)).removeLogListener(listener);
		}
	}

	public static void setDebugOptionEnabled(Category category, boolean enabled) {
		try {
			// Writes the public static field by reflection, so code that reads SHOULD_TRACE_*
			// directly sees the change; the boolean is boxed to Boolean for Field.set.
			fieldCache[category.ordinal()].set(null, enabled);
		} catch (Exception e) {
			Logger.logException(
					"Internal Logger Exception during setDebugOptionEnabled() for " + category.name(), e); //$NON-NLS-1$
		}
	}

	public static void setDebugOptionString(Category category, String text) {
		// Works for any category; an invalid regular expression throws PatternSyntaxException to
		// the caller.
		category.setData(Pattern.compile(text));
	}

	private static boolean shouldLog(Category category, Mode m, Severity severity) {
		// DEV_MANDATORY skips the category flags when the platform runs in debug mode or is not
		// running at all; otherwise the result is isEnabled(category).
		if (m == Mode.DEV_MANDATORY && (Platform.isRunning() && Platform.inDebugMode() || !Platform.isRunning())) {
			return true;
		}

		return isEnabled(category);
	}

	public static boolean shouldTrace(Category category) {
		// DEV mode never takes the mandatory branch, so tracing always depends on the category and
		// DEBUG flags.
		return shouldLog(category, Mode.DEV, Severity.INFO);
	}

	public static final void trace(Category category, String message, Throwable... e) {
		// The check comes first so that the message is not formatted into a status when tracing is
		// off.
		if (Logger.shouldTrace(category)) {
			Status status = getStatus(category, message, e);
			log(category, Severity.INFO, Mode.TRACE, status);
		}
	}
}
