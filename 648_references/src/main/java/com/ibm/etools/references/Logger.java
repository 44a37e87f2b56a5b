/*
 * Central tracing and logging for the references plug-in. Each Category maps to a debug option key
 * and, by reflection, to a public static SHOULD_TRACE_<name> flag; the static initializer caches
 * those Field objects by ordinal, seeds each flag from getDefault, then creates the listener list
 * and the timestamp format. trace and logWarning check the flags, build a Status prefixed with the
 * thread name and category, and pass it to the four-argument log, which prints TRACE output
 * locally and sends everything else to log(IStatus). That method writes to the Eclipse platform
 * log when the platform runs, and otherwise prints to standard output and calls the local
 * listeners. Flags can change at runtime through setDebugOptionEnabled, and a category traces only
 * while the DEBUG flag is also on.
 */
package com.ibm.etools.references;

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

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class Logger {

	/**
	 * Only DEV_MANDATORY (in shouldLog) and TRACE (in the four-argument log) change behaviour;
	 * USER and DEV take the same path.
	 */
	public enum Mode {
		USER, DEV, DEV_MANDATORY, TRACE
	}

	public enum Category {
		REFERENCE_MANAGER, EVENT("/event"), EVENT_DETAILED("/event/detailed"), TIMING("/timing"), PROCESSOR, DEBUG, DEBUG_CONDITIONS("/debug/conditions"), DEBUG_CONDITIONS_DETAILED("/debug/conditions/detailed"), JOB_STATE_CHANGES("/jobstatechanges"), CACHE_STATS("/cachestats"), SLOWQUERY("/query/slow"), QUERY("/query"), QUERY_TIMING("/query/timing"), ACTIVE_DOC_REINDEXING("/activedoc/reindexing"), JDT_DELTA("/jdtDelta"), JDT_LINKS("/jdtLinks"), EXTENT_MANAGER_DETAILED("/extentmanager/detailed"), SCHEDULE_LARGE("/scheduler/schedule/large"), SCHEDULE_SMALL("/scheduler/schedule/small"), SCHEDULE_REPLACEMENT("/scheduler/schedule/replacements"), RESOURCE_DELTA("/resourceDelta"), MARKERS("/markers"), STRING("/string"), INDEX("/index");
		/**
		 * The full debug option key. Constants built without a path (REFERENCE_MANAGER, PROCESSOR,
		 * DEBUG) all share the key ending in "/debug", so one option sets all three defaults.
		 */
		private final String option;

		private Category() {
			this(null);
		}

		private Category(final String path) {
			if (null == path) {
				option = "com.ibm.etools.references/debug";
			} else {
				// For example, QUERY_TIMING gets the key "com.ibm.etools.references/query/timing".
				option = new StringBuilder("com.ibm.etools.references").append(path).toString();
			}
		}

		public String getOption() {
			return option;
		}
	}

	public enum Severity {
		WARNING, ERROR, INFO, DEBUG
	}

	/**
	 * Captured when the class loads; trace prints milliseconds elapsed since this moment.
	 */
	public static final long ORIGIN;

	static {
		ORIGIN = System.currentTimeMillis();
	}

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
	 * Read once at class load. A missing option yields null, which Boolean.parseBoolean turns into
	 * false, so every perf flag defaults to off.
	 */
	public static boolean PERF_ENABLED = Boolean.parseBoolean(Platform.getDebugOption("com.ibm.etools.references/perf"));
	public static boolean PERF_INDEXFILE_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_INDEXFILE));
	public static boolean PERF_INDEXFILE_DETECT = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_INDEXFILE_DETECT));
	public static boolean PERF_INDEXFILE_REMOVE = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_INDEXFILE_REMOVE));
	public static boolean PERF_INDEXFILE_RESOLVE = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_INDEXFILE_RESOLVE));
	public static boolean PERF_INDEXFILE_RR_DEP = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_INDEXFILE_RR_DEP));
	public static boolean PERF_INDEXFILE_RR_INC = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_INDEXFILE_RR_INC));
	public static boolean PERF_INDEXFILE_RR_INCREF = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_INDEXFILE_RR_INCREF));
	public static boolean PERF_RESOLVER_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_RESOLVER));

	public static boolean PERF_DETECTOR_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_DETECTOR));
	public static boolean PERF_GENERATOR_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_GENERATOR));
	public static boolean PERF_TRANSFORMER_ENABLED = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_TRANSFORMER));

	public static boolean PERF_SEARCH = Boolean.parseBoolean(Platform.getDebugOption(Logger.PERFKEY_SEARCH));
	// Use to cache the values of the fields so we don't have to do it on every
	// use

	/**
	 * For developer use. All traces in these categories will be output with
	 * severity INFO and mode TRACE. DEV_MANDATORY trace/logs always occur if
	 * the platform is not running or is in debug mode.
	 */
	public static boolean SHOULD_TRACE_ACTIVE_DOC_REINDEXING;

	public static boolean SHOULD_TRACE_CACHE_STATS;

	public static boolean SHOULD_TRACE_STRING;

	public static boolean SHOULD_TRACE_DEBUG;

	public static boolean SHOULD_TRACE_DEBUG_CONDITIONS;
	public static boolean SHOULD_TRACE_DEBUG_CONDITIONS_DETAILED;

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

	/**
	 * Indexed by Category ordinal. Each slot holds the reflective handle to that category's
	 * SHOULD_TRACE_ field, so renaming a constant or a field without the other leaves a null slot.
	 */
	private static Field[] fieldCache;

	static {
		Category[] categories = Category.values();
		Logger.fieldCache = new Field[categories.length];
		for (int i = 0; i < categories.length; i++) {
			try {
				// The field name must match the enum constant name exactly, e.g. JDT_DELTA
				// resolves SHOULD_TRACE_JDT_DELTA.
				Logger.fieldCache[i] = Logger.class.getField("SHOULD_TRACE_" + categories[i].name());
			} catch (Exception e) {
				logException("Internal Logger Exception during field caching for:  " + categories[i].name(), e);
			}
		}

		for (Category category : categories) {
			// Runs only after every slot is filled, because setDebugOptionEnabled writes through
			// fieldCache.
			setDebugOptionEnabled(category, getDefault(category));
		}

		// Assigned after the loops above, so any logException raised during field caching or
		// getDefault reaches notifyListeners while the list is still null; the null check there
		// covers that case.
		Logger.listeners = new CopyOnWriteArrayList<ILogListener>();
		Logger.format = new DecimalFormat("######");
	}
	private static boolean shouldLog(Category category, Mode mode, Severity severity) {
		// DEV_MANDATORY bypasses the category flags whenever there is no running platform or the
		// platform is in debug mode. Every other mode, and DEV_MANDATORY in a normal running
		// platform, depends on isEnabled.
		if (mode == Mode.DEV_MANDATORY && (!Platform.isRunning() || Platform.inDebugMode())) {
			return true;
		}

		boolean shouldLog = isEnabled(category);
		return shouldLog;
	}

	public static final void log(Category c, Severity s, IStatus status) {
		log(c, s, Mode.DEV, status);
	}

	/**
	 * When the platform runs, listeners added through addLogListener are also registered on the
	 * platform log, so they are still notified on this branch.
	 */
	public static final void log(IStatus status) {
		if (Platform.isRunning()) {
			Platform.getLog(InternalAPI.Compatibility.getBundle(Logger.class)).log(status);
		} else {
			printStatus(status);
			notifyListeners(status);
		}
	}

	/**
	 * SafeRun wraps each call, so a listener that throws is handled there instead of stopping the
	 * loop for the remaining listeners.
	 */
	private static void notifyListeners(final IStatus status) {
		List<ILogListener> listenerList = Logger.listeners;
		if (listenerList == null || listenerList.isEmpty()) {
			return;
		}

		for (final ILogListener listener : listenerList) {
			SafeRun.run(listener, new SafeRun.IRunnableWithResult<Object>() {

				@Override
				public Object run() throws Exception {
					listener.logging(status, "com.ibm.etools.references");
					return null;
				}
			});
		}

	}

	/**
	 * Prints the message, the exception's stack trace if one is present, then each child status's
	 * toString on its own line.
	 */
	private static void printStatus(IStatus status) {
		System.out.println(status.getMessage());
		if (status.getException() != null) {
			status.getException().printStackTrace();
		}

		for (IStatus child : status.getChildren()) {
			System.out.println(child);
		}
	}

	/**
	 * The route depends only on mode. TRACE output never goes to the platform log, even when the
	 * platform is running.
	 */
	public static final void log(Category c, Severity s, Mode mode, IStatus status) {
		if (mode == Mode.TRACE) {
			printStatus(status);
			notifyListeners(status);
		} else {
			log(status);
		}
	}

	/**
	 * Uses DEV mode, so DEV_MANDATORY never applies and tracing needs both the category flag and
	 * the DEBUG flag.
	 */
	public static boolean shouldTrace(Category c) {
		return shouldLog(c, Mode.DEV, Severity.INFO);
	}

	private static DecimalFormat format;

	public static final void trace(Category category, String message, Throwable... throwables) {
		if (shouldTrace(category)) {
			StringBuilder info = new StringBuilder();
			if (InternalAPI.Tweaks.SHOULD_INCLUDE_TIME_IN_TRACE) {
				long relativeTime = System.currentTimeMillis() - ORIGIN;
				// DecimalFormat is not thread-safe, and format is shared by all tracing threads.
				synchronized (format) {
					// The "######" pattern prints whole milliseconds with no grouping, so a line
					// might read "1234 main [QUERY] text".
					info.append(format.format(relativeTime)).append(" ");
				}
			}

			info.append(Thread.currentThread().getName()).append(" [").append(category.name()).append("] ").append(message);
			IStatus status = null;
			// A Throwable is attached only when exactly one is passed; none, several, or a null
			// array produce a status without an exception.
			if (throwables != null && throwables.length == 1) {
				status = new Status(IStatus.INFO, "com.ibm.etools.references", info.toString(), throwables[0]);
			} else {
				status = new Status(IStatus.INFO, "com.ibm.etools.references", info.toString(), (Throwable) null);
			}
			log(category, Severity.INFO, Mode.TRACE, status);
		}
	}

	public static final void logWarning(Category category, Mode mode, final String message) {
		// Unlike trace, the caller's mode decides, so DEV_MANDATORY warnings can appear even when
		// the category flag is off.
		if (shouldLog(category, mode, Severity.WARNING)) {
			StringBuilder info = new StringBuilder();

			// The prefix reads, for example, "main [MARKERS : WARNING] text"; category.toString()
			// gives the constant name because Category does not override it.
			info.append(Thread.currentThread().getName()).append(" [").append(category.toString()).append(" : ").append(Severity.WARNING.name()).append("] ").append(message);

			IStatus status = new Status(IStatus.WARNING, "com.ibm.etools.references", info.toString());
			// Passing Mode.TRACE prints the warning locally instead of sending it to the platform
			// log.
			log(category, Severity.WARNING, mode, status);
		}
	}

	public static void logException(String message, Throwable t) {
		logException(Thread.currentThread(), message, t);
	}

	public static void logException(final Thread thread, final String message, final Throwable t) {
		IStatus status = null;

		// A ReferenceException's own status is used as is, and message is dropped in that case.
		if (t instanceof ReferenceException) {
			status = ((ReferenceException) t).getStatus();
		} else if (t instanceof CoreException) {
			status = ((CoreException) t).getStatus();
			// Wrap the original status under the given message.
			if (message != null) {
				// A non-null message becomes the parent status, with the CoreException's status as
				// its only child when that status is not null.
				MultiStatus multiStatus = new MultiStatus("com.ibm.etools.references", 0, message, null);
				if (status != null) {
					multiStatus.add(status);
				}
				status = multiStatus;
			}
		}

		// A non-null status at this point came from one of the two exception types above.
		if (status != null) {
			log(status);
		} else {

			// Plain throwables, a null t, or a CoreException with neither status nor message get a
			// new ERROR status. A null thread falls back to the current thread.
			String mess = thread == null ? Thread.currentThread().getName() : thread.getName();
			// The spacing differs between the two cases: "main[ERROR]text" for a null t and "main
			// [EXCEPTION] text" otherwise.
			mess += ((t == null) ? "[ERROR]" : " [EXCEPTION] ") + message;
			status = new Status(IStatus.ERROR, "com.ibm.etools.references", mess, t);
			log(status);
		}
	}

	// CopyOnWriteArrays are concurrency proof in iteration
	private static List<ILogListener> listeners;

	/**
	 * The listener is kept in the local list for non-platform delivery, and is registered on the
	 * platform log only if the platform is running when this is called.
	 */
	public static void addLogListener(ILogListener listener) {
		listeners.add(listener);
		if (Platform.isRunning()) {
			Platform.getLog(InternalAPI.Compatibility.getBundle(Logger.class)).addLogListener(listener);
		}
	}

	public static void removeLogListener(ILogListener listener) {
		listeners.remove(listener);
		if (Platform.isRunning()) {
			Platform.getLog(InternalAPI.Compatibility.getBundle(Logger.class)).removeLogListener(listener);
		}
	}

	/**
	 * Returns false whenever the option is absent or not "true", and also when loading the options
	 * file fails.
	 */
	public static boolean getDefault(Category option) {
		boolean theOption = false;
		if (Platform.isRunning()) {
			theOption = Boolean.parseBoolean(Platform.getDebugOption(option.getOption()));
		} else {
			// An empty name resolves to the directory of Logger's own package on the class path.
			URL url = Logger.class.getResource("");
			if (url != null) {
				FileInputStream stream = null;
				try {
					// Fails for URLs that are not file: URLs, such as entries inside a jar; the
					// exception is caught and logged below, and false is returned.
					File file = new File(url.toURI());

					// Walk up to the plug-in folder that holds the .options file
					String name = file.getName();
					// Climbs parent directories until one is named after the plug-in id, or stops
					// with name null once the root is passed.
					while (name != null && !"com.ibm.etools.references".equals(name)) {
						file = file.getParentFile();
						if (file != null) {
							name = file.getName();
						} else {
							name = null;
						}
					}
					file = new File(file, "/.options");

					stream = new FileInputStream(file);
					Properties properties = new Properties();
					properties.load(stream);

					// Properties.get returns null for a missing key, and Boolean.parseBoolean
					// turns that into false.
					return Boolean.parseBoolean((String) properties.get(option.getOption()));

				}
				catch (Exception e) {
					Logger.logException("Internal exception in logger", e);
				} finally {
					if (stream != null) {
						try {
							// Close failures are ignored, because the value has already been read
							// or the error has already been logged.
							stream.close();
						} catch (IOException e2) {

						}
					}
				}
			}
		}
		return theOption;
	}

	/**
	 * Updates the runtime flag used by the Logger API to determine if tracing
	 * is enabled or not, based on category.
	 */
	public static void setDebugOptionEnabled(Category category, boolean b) {
		try {
			// The fields are static, so the target object is null. Calling this after class load
			// overrides the default read by getDefault.
			fieldCache[category.ordinal()].set(null, b);
		} catch (Exception e) {
			logException("Internal Logger Exception during setDebugOptionEnabled() for " + category.name(), e);
		}
	}

	public static boolean isEnabled(Category category) {
		try {
			// Reads through reflection so that values written directly to the public fields are
			// seen as well.
			Boolean debug = (Boolean) fieldCache[Category.DEBUG.ordinal()].get(null);
			Boolean categoryEnabled = (Boolean) fieldCache[category.ordinal()].get(null);
			// Both flags are unboxed. For example, SHOULD_TRACE_QUERY true with SHOULD_TRACE_DEBUG
			// false gives false.
			return categoryEnabled && debug;
		} catch (Exception e) {
			logException("Internal Logger Exception during isEnabled() for " + category.name(), e);
		}
		return false;
	}

	/**
	 * Returns the symbolic name of the bundle that InternalAPI.Compatibility.getBundle reports for
	 * o's class, or null when it reports none. A null o throws NullPointerException.
	 */
	public static String getBundleId(Object o) {
		String bundleId = null;
		Bundle bundle = InternalAPI.Compatibility.getBundle(o.getClass());
		if (bundle != null) {
			bundleId = bundle.getSymbolicName();
		}
		return bundleId;
	}
}
