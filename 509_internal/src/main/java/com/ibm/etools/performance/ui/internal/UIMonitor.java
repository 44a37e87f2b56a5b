/*
 * Watches for the workbench UI thread being blocked. A system job repeatedly posts a checker to
 * the display with asyncExec, then waits on a shared lock for the checker to run, capturing stacks
 * of the thread named main while it waits. The shared Collectors instance spaces those captures so
 * that the last one lands at the threshold. After that, Java core dumps and lighter stack captures
 * follow at ten-second steps. Once the checker finally runs and a core was requested,
 * handleTimeout packs traces, cores, workspace properties and the platform log into a temporary
 * zip, posts a feedback event when an EventAdmin is available, and logs a warning. The threshold
 * comes from the monitorUIInterval preference in seconds, and a preference listener turns the job
 * on or off and resizes the collectors when it changes.
 */
package com.ibm.etools.performance.ui.internal;

import com.ibm.etools.performance.core.PerformanceUtility;
import com.ibm.etools.performance.core.internal.InternalUtil;
import com.ibm.etools.performance.core.internal.JavaCore;
import com.ibm.etools.performance.core.internal.PerformanceMessages;
import com.ibm.etools.performance.core.internal.handlers.DumpWorkspace;
import com.ibm.etools.performance.monitor.core.IPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;
import com.ibm.etools.performance.monitor.core.internal.Misc;
import com.ibm.etools.performance.ui.internal.nls.PerformanceUIMessages;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.statushandlers.StatusAdapter;
import org.eclipse.ui.statushandlers.StatusManager;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Checks to see if the UI thread is free. If not, then tries to
 * dump the Java Core using the performance monitor.
 * Tracks multiple stack traces and writes them to a summary zip file.
 */
public final class UIMonitor extends Job implements IEclipsePreferences.IPreferenceChangeListener {

	// how many milliseconds the UI thread may be blocked before a problem
	// is reported (0 turns the monitor off)
	private volatile static long THRESHOLD;
	/**
	 * 1000*60*60*24*7 = 604,800,000 ms, which still fits in an int, so the int arithmetic does not
	 * overflow before it is widened to long.
	 */
	private final static long ONE_WEEK = 1000 * 60 * 60 * 24 * 7;
	static {
		// The preference is in seconds; for example, 10 becomes 10000 ms. The 1000L keeps the
		// multiplication in long arithmetic.
		THRESHOLD = InternalUtil.getPreferenceIntValue("monitorUIInterval") * 1000L; //$NON-NLS-1$
	}



	// directory where the java cores are written
	public volatile static String javaCoreLoction = Platform.getPreferencesService().getString("com.ibm.etools.performance.core", //$NON-NLS-1$
			"diagnosticFileLocation", null, null); //$NON-NLS-1$

	/**
	 * Set only by stop and never cleared here; run and doSchedule both test it before doing any
	 * work.
	 */
	private volatile boolean _shuttingDown;
	/**
	 * Formats the capture time of each planned stack in summary.html; _compact below names the
	 * lightweight trace entries to the second.
	 */
	private final static DateFormat _df = DateFormat.getDateTimeInstance();
	private final static DateFormat _compact = new SimpleDateFormat("yyyyMMddHHmmss"); //$NON-NLS-1$
	/**
	 * Shared by both file-name builders and changed only inside their static synchronized bodies,
	 * so the class lock guards it and every name in a process gets its own number.
	 */
	private static int _counter;

	public UIMonitor() {
		super(PerformanceUIMessages.UIMonitor);

		// A system job is not shown in the normal progress views.
		setSystem(true);
		IEclipsePreferences node = InstanceScope.INSTANCE.getNode(InternalUtil.getBundleId());
		// preferenceChange reacts to monitorUIInterval and diagnosticFileLocation changes on this
		// node.
		node.addPreferenceChangeListener(this);
		// Sizes the planned stack captures for the threshold read at class load.
		_collectors.init(THRESHOLD);
	}

	protected IStatus run(final IProgressMonitor monitor) {
		if (THRESHOLD == 0 || _shuttingDown) {
			return Status.CANCEL_STATUS;
		}

		monitor.beginTask(PerformanceUIMessages.UIMChecking, IProgressMonitor.UNKNOWN);

		// The order matters: started and hasRun are reset and old data is dropped before the
		// checker is first queued, and monitor is set before asyncExec because UIChecker.run calls
		// monitor.subTask.
		_checker.startChecking();
		_collectors.clear();
		_checker.monitor = monitor;
		for(;;) {
			// A user cancel persists 0 for monitorUIInterval, the value that means off, so the
			// monitor is not restarted.
			if (monitor.isCanceled()) {
				_store.putLong("monitorUIInterval", 0); //$NON-NLS-1$
				try {
					_store.flush();
				} catch (BackingStoreException e) {
					InternalUtil.handleException(e);
				}
				return Status.CANCEL_STATUS;
			}
			if (THRESHOLD == 0 || _shuttingDown) {
				return Status.CANCEL_STATUS;
			}
			Display display = PlatformUI.getWorkbench().getDisplay();
			if (display.isDisposed()) {
				return Status.CANCEL_STATUS;
			}
			// The checker only runs once the UI event loop is free, so the time between started
			// and its run is how long the UI was busy.
			display.asyncExec(_checker);
			// timedOut returns only after the checker has run. A timed-out pass leaves started,
			// hasRun and the collected data as they are, so the next pass finds hasRun already
			// set, returns false, and reports the hang through the branch below.
			if (timedOut()) {
				// do nothing
			} else { // no time out
				// This is true only once a Java core was actually requested during the round.
				if (_collectors.thresholdWasExceeded()) {
					// threshold was exceeded - process the thread dumps
					handleTimeout(monitor);
					monitor.subTask(PerformanceUIMessages.UIMChecking);
				}
				
				// wait a while before trying again (am gathering more data)
				try {Thread.sleep(2000);} catch (InterruptedException e) { /**/ };
				// Starts a fresh round: a new start time, hasRun cleared, and all captures, core
				// times and the private monitor dropped.
				_checker.startChecking();
				_collectors.clear();
			}
		}
	}

	/**
	 * Builds a name such as uihang-threads.<date.time>.<n>.zip in the JVM temp directory. The hh
	 * pattern is 12-hour, so the counter is what keeps names apart.
	 */
	private synchronized static File createFile() {
		_counter++;
		String temp = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
		Date d = new Date();
		DateFormat df = new SimpleDateFormat("yyyyMMdd.hhmmss"); //$NON-NLS-1$
		File f = new File(temp, "uihang-threads." + df.format(d) + "." + _counter + ".zip"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return f;
	}
	private synchronized static File createMeasurementFile() {
		_counter++;
		String temp = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
		Date d = new Date();
		DateFormat df = new SimpleDateFormat("yyyyMMdd.hhmmss"); //$NON-NLS-1$
		File f = new File(temp, "timer-uihang." + df.format(d) + "." + _counter + ".xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return f;
	}
	/**
	 * Handler when the UI thread was blocked longer than the threshold
	 * @param monitor
	 */
	private void handleTimeout(IProgressMonitor monitor) {
		// Measured from the round's start; after a timed-out pass this covers the whole blocked
		// span plus the following check.
		long secs = (System.currentTimeMillis() - _checker.started) / 1000;

		// Matches core files in javaCoreLoction against the times recorded by requestJavaCore.
		List<JavaCore> javaCores = gatherJavaCoreFiles();
		File summaryFile = createFile();
		ZipOutputStream out = null;
		try {
			// Entries are added in order: traces, workspace properties, then the log. An
			// IOException skips the remaining steps, but the finally block still closes the
			// archive.
			out = new ZipOutputStream(new FileOutputStream(summaryFile));
			_collectors.writeTraces(out, secs, javaCores);
			processSummary(out, secs, monitor);
			addLogFile(out, monitor);
		} catch (IOException e) {
			InternalUtil.handleException(e);
		} finally {
			Misc.close(out);
		}

		StringBuffer b = new StringBuffer(400);
		b.append(NLS.bind(PerformanceMessages.UIHung, Long.valueOf(secs)));
		if (summaryFile != null) {
			b.append(' ');
			String fileName = summaryFile.getAbsolutePath();
			b.append(NLS.bind(PerformanceMessages.SummaryFile, fileName));
			// Without an EventAdmin the hang is only logged.
			EventAdmin ea = InternalUtil.getEventAdmin(com.ibm.etools.performance.core.internal.Activator.instance().getEventTracker());
			if (ea != null) {
				Dictionary<String, Object> results = new Hashtable<String, Object>(4);
				results.put("archive", Boolean.FALSE); //$NON-NLS-1$
				results.put("filePrefix", "com.ibm.etools.performance.ui"); //$NON-NLS-1$ //$NON-NLS-2$
				results.put("fileName", fileName); //$NON-NLS-1$
				// setup the UI feedback message
				
				results.put("nlsDescription", NLS.bind(PerformanceUIMessages.SupportFeedbackMessage, Long.valueOf(secs), Long.valueOf(THRESHOLD / 1000))); //$NON-NLS-1$
				// postEvent delivers asynchronously, so this does not wait for feedback handlers.
				ea.postEvent(new Event("com/ibm/support/feedback/UIFeedbackEvent", results)); //$NON-NLS-1$
			}
		}
		IStatus status = new Status(IStatus.WARNING, "com.ibm.etools.performance.ui", b.toString()); //$NON-NLS-1$
		b.setLength(0);
		StatusAdapter sa = new StatusAdapter(status);
		// StatusManager.LOG records the warning without showing a dialog.
		StatusManager.getManager().handle(sa, StatusManager.LOG);
	}
	private void addLogFile(ZipOutputStream out, IProgressMonitor monitor) {
		IPath log = Platform.getLogFileLocation();
		File logFile = log.toFile();
		// A missing log file simply leaves out the .log entry.
		if (logFile != null && logFile.exists()) {
			try {
				out.putNextEntry(new ZipEntry(".log")); //$NON-NLS-1$
				byte[] buffer = new byte[32768];
				Misc.copy(logFile, out, buffer);
			} catch (IOException e) {
				InternalUtil.handleException(e);
			}
		}
	}
	private void processSummary(ZipOutputStream out, long secs, IProgressMonitor monitor) {
		boolean fullSummary = false;
		IPreferencesService preferencesService = Platform.getPreferencesService();
		// The default of 0 makes the first hang in a workspace always produce a full summary.
		long time = preferencesService.getLong("com.ibm.etools.performance.core", //$NON-NLS-1$
				"workspaceTime", 0, null); //$NON-NLS-1$
		long now = System.currentTimeMillis();

		// Example: if the last full summary was 8 days ago, now - time is 691,200,000 ms, which
		// exceeds ONE_WEEK, so the workspace dump is added.
		fullSummary = now - time > ONE_WEEK;

		try {
			out.putNextEntry(new ZipEntry("workspace.properties")); //$NON-NLS-1$
			// Only flushed, never closed, because closing the writer would close the zip stream
			// that later steps still write to.
			PrintWriter pw = new PrintWriter(out);
			pw.print("ws-uuid="); //$NON-NLS-1$
			pw.println(InternalUtil.getWorkspaceUUID());
			pw.print("ui-hang="); //$NON-NLS-1$
			pw.println(secs);
			writeProperty(pw, "user.name"); //$NON-NLS-1$
			writeProperty(pw, "osgi.nl"); //$NON-NLS-1$
			writeProperty(pw, "os.name"); //$NON-NLS-1$
			writeProperty(pw, "os.version"); //$NON-NLS-1$
			writeProperty(pw, "rad.internal.version"); //$NON-NLS-1$
			pw.print("cores="); //$NON-NLS-1$
			pw.println(Runtime.getRuntime().availableProcessors());
			IPerformanceMonitor pm = PerformanceMonitorFactory.getDefault().getPerformanceMonitor();
			Map<String, String> map = pm.getGlobalMachineProperties();
			// The performance monitor may return no machine properties; in that case these three
			// keys are left out.
			if (map != null) {
				// these are associated with the workspace.properties
				writeProperty(pw, map, "global.thread.count"); //$NON-NLS-1$
				writeProperty(pw, map, "process.count"); //$NON-NLS-1$
				writeProperty(pw, map, "global.handle.count"); //$NON-NLS-1$
			}
			pw.flush();
			out.flush();
		} catch (IOException e) {
			InternalUtil.handleException(e);
		}
		if (fullSummary) {
			IEclipsePreferences store = InternalUtil.getPreferenceStore();
			// The timestamp is stored before the dump, so the next full summary comes at least a
			// week after this one.
			store.putLong("workspaceTime", now); //$NON-NLS-1$
			try {
				store.flush();
			} catch (BackingStoreException e) {
				InternalUtil.handleException(e);
			}
			// Writes the workspace dump into the same archive through out.
			DumpWorkspace.dumpWorkspace(false, out, monitor);
		}
		
	}

	private void writeProperty(PrintWriter pw, Map<String, String> map, String key) {
		String value = map.get(key);
		// An unset key is skipped rather than written as key=null.
		if (value == null) {
			return;
		}
		pw.print(key);
		pw.print('=');
		pw.println(value);
	}
	private void writeProperty(PrintWriter pw, String key) {
		String value = System.getProperty(key);
		if (value == null) {
			return;
		}
		pw.print(key);
		pw.print('=');
		pw.println(value);
	}

	//=================================================

	private final UIChecker _checker = new UIChecker();
	/**
	 * Lock and condition shared by the job thread in timedOut and the UI thread in UIChecker.run.
	 */
	private final Object _signal = new Object();

	/**
	 * Tells us if a thread is blocking
	 */
	private final class UIChecker implements Runnable {
		private long started;
		private IProgressMonitor monitor;
		private int exceptions;
		private int count;
		/**
		 * The longest delay seen since the job started; startChecking does not reset it, nor count
		 * or exceptions.
		 */
		private long longest;
		private String longestPhrase = ""; //$NON-NLS-1$
		private boolean hasRun;
		public void run() {
			long now = System.currentTimeMillis();
			// How long the UI thread took to reach this runnable after startChecking.
			long diff = now - started;
			if (diff > longest) {
				longest = diff;
				longestPhrase = InternalUtil.formatTime(diff);
			}
			// A run later than the threshold counts as an exception; otherwise it counts as a
			// normal check and updates the status text.
			if (diff > THRESHOLD) {
				exceptions++;
				monitor.subTask(NLS.bind(PerformanceUIMessages.UIMException, Long.valueOf(diff / 1000)));
			} else {
				count++;
				Object[] args = {Integer.valueOf(count), Integer.valueOf(exceptions), longestPhrase};
				monitor.subTask(NLS.bind(PerformanceUIMessages.UIMStatus, args));
			}
			// hasRun is set under the lock before notify, so timedOut sees it even if it was not
			// waiting at the moment of notify.
			synchronized (_signal) {
				hasRun = true;
				_signal.notify();
			}
		}
		/**
		 * Called from worker thread to indicate its' ready for collection
		 */
		public void startChecking() {
			started = System.currentTimeMillis();
			hasRun = false;
		}
	}

	//=================================================

	/**
	 * This class maintains a set of thread dumps and other naughty
	 * pieces of information. All methods are synchronized since they
	 * may be called by different threads.
	 */
	private final static class Collectors {
		/**
		 * Planned stack captures in the order they are taken; _index is the next one to fill.
		 */
		private Collector[] _collectors;
		private int _index;
		private final List<Collector> _lightWeightList = new ArrayList<Collector>(60);
		private final List<Long> _javaCoreTimes = new ArrayList<Long>(10);
		/**
		 * Created lazily by requestJavaCore for each round and dropped by clear after writeTraces
		 * closes its measurement file.
		 */
		private IPerformanceMonitor _pm;

		private synchronized void init(long wait) {
			// The goal is to collect a series of thread dumps as the
			// threshold is approached
			_index = 0;
			// The waits add up to the threshold. For 10000: 7000, 1000 and 1000, then
			// getWaitTime's 1000, so captures happen at 7, 8 and 9 s and the first core comes at
			// 10 s. Thresholds below 2000 plan no captures.
			if (wait >= 4000) {
				_collectors = new Collector[3];
				_collectors[2] = new Collector(1000);
				_collectors[1] = new Collector(1000);
				_collectors[0] = new Collector(wait - 3000);
			} else if (wait == 3000) {
				_collectors = new Collector[2];
				_collectors[1] = new Collector(1000);
				_collectors[0] = new Collector(wait - 2000);
			} else if (wait == 2000) {
				_collectors = new Collector[1];
				_collectors[0] = new Collector(wait - 1000);
			} else {
				_collectors = new Collector[0];
			}
		}
		/**
		 * Keeps only the main thread's stack, stamped with the current time; the 0 wait of these
		 * collectors is never used.
		 */
		private synchronized void lightWeightTrace() {
			long time = System.currentTimeMillis();
			Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
			for (java.util.Map.Entry<Thread, StackTraceElement[]> me : map.entrySet()) {
				if (!"main".equals(me.getKey().getName())) { //$NON-NLS-1$
					continue;
				}
				Collector collector = new Collector(0);
				collector.stackTrace = me.getValue();
				collector.time = time;
				_lightWeightList.add(collector);
				break;
			}
		}
		private synchronized void requestJavaCore() throws Exception {
			if (_pm == null) {
				// Created only on the first request of a round, so all snapshots of that round go
				// to one measurement file in the temp directory.
				_pm = PerformanceMonitorFactory.getDefault().createPrivatePerformanceMonitor();
				_pm.setIsOn(true);
				_pm.setWriteViewer(false);
				_pm.setMeasurementFile(createMeasurementFile().getCanonicalPath());
			}
			_pm.snapshot(595, 7);
			// The time is recorded only when the snapshot and the dump did not throw, so a failed
			// request does not count toward thresholdWasExceeded.
			long time = System.currentTimeMillis();
			PerformanceUtility.dumpJavaCore();
			_javaCoreTimes.add(time);
		}
		/**
		 * Returns the times that the java cores were dumped. Times are in milliseconds.
		 * @return - the times that the java cores were dumped. Times are in milliseconds.
		 */
		synchronized long[] getJavaCoreTimes() {
			long[] result = new long[_javaCoreTimes.size()];
			int i = 0;
			for (long time : _javaCoreTimes) {
				result[i++] = time;
			}
			return result;
		}
		private synchronized boolean thresholdWasExceeded() {
			if (_javaCoreTimes.size() > 0) {
				return true;
			}
			return false;
		}
		private synchronized void clear() {
			// Only slots up to _index were filled, so only those are reset.
			for (int i = 0; i < _index; i++) {
				_collectors[i].stackTrace = null;
				_collectors[i].time = 0;
			}
			_index = 0;
			_javaCoreTimes.clear();
			_lightWeightList.clear();
			_pm = null;
		}
		private synchronized long getWaitTime() {
			// Once the planned captures are used up, the next wait is 1000 ms; this is the final
			// step that brings the first core to the threshold.
			if (_index < _collectors.length) {
				return _collectors[_index].wait;
			} else {
				return 1000;
			}
		}
		private synchronized boolean collect() {
			// Returning false tells timedOut that the captures are exhausted and it should switch
			// to core dumps.
			if (_index >= _collectors.length) {
				return false;
			}
			long time = System.currentTimeMillis();
			Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
			for (java.util.Map.Entry<Thread, StackTraceElement[]> me : map.entrySet()) {
				// If no thread is named main, the slot stays empty but _index still advances.
				if ("main".equals(me.getKey().getName())) { //$NON-NLS-1$
					_collectors[_index].stackTrace = me.getValue();
					_collectors[_index].time = time;
					break;
				}
			}
			_index++;
			return true;
		}
		private synchronized void writeTraces(ZipOutputStream out, long secs, List<JavaCore> javaCores) throws IOException {
			// With nothing captured and no core requested, no summary.html or trace entries are
			// written.
			if (_index == 0 && _javaCoreTimes.size() == 0) {
				return;
			}
			out.putNextEntry(new ZipEntry("summary.html")); //$NON-NLS-1$
			PrintWriter pw = new PrintWriter(out);
			pw.print("<p>"); //$NON-NLS-1$
			pw.print(NLS.bind(PerformanceMessages.UIHung2, Long.valueOf(secs)));
			pw.println("</p><ul>"); //$NON-NLS-1$
			for (JavaCore jc : javaCores) {
				pw.print("<li>"); //$NON-NLS-1$
				pw.print(jc.file.getAbsolutePath());
				pw.print("</li>"); //$NON-NLS-1$
			}
			pw.print("</ul>"); //$NON-NLS-1$
			pw.flush();
			// Diffs need at least two planned captures; the traces array has the planned length,
			// and slots past _index stay null.
			if (_collectors.length > 1) {
				// do some diffs
				StackTraceElement[][] traces = new StackTraceElement[_collectors.length][];
				for (int i = 0; i < _index; i++) {
					traces[i] = _collectors[i].stackTrace;
				}
				StackTraceFormatter stf = new StackTraceFormatter(traces);
				String blurb = stf.format();
				pw.print("<p>"); //$NON-NLS-1$
				pw.print(PerformanceUIMessages.ThreadTime);
				pw.print("</p><ol>"); //$NON-NLS-1$
				for (Collector collector : _collectors) {
					pw.print("<li>"); //$NON-NLS-1$
					pw.print(_df.format(new Date(collector.time)));
					pw.print("</li>"); //$NON-NLS-1$
				}
				pw.print("</ol>"); //$NON-NLS-1$
				pw.print(blurb);
				pw.flush();
			}
			// pw writes into whichever entry is current, so each trace is flushed before the next
			// putNextEntry.
			for (int i = 0; i < _index; i++) {
				out.putNextEntry(new ZipEntry("thread-" + i + ".txt")); //$NON-NLS-1$ //$NON-NLS-2$
				for (StackTraceElement st : _collectors[i].stackTrace) {
					pw.println(st);
				}
				pw.flush();
			}
			byte[] buffer = new byte[32768];
			for (JavaCore jc : javaCores) {
				String name = jc.file.getName();
				out.putNextEntry(new ZipEntry(name));
				Misc.copy(jc.file, out, buffer);
				out.flush();
			}
			// The measurement file is closed, copied between <uihang> tags, then deleted from the
			// temp directory.
			if (_pm != null) {
				String name = _pm.closeMeasurementFile();
				if (name != null) {
					File tf = new File(name);
					if (tf.exists()) {
						out.putNextEntry(new ZipEntry(tf.getName()));
						out.write("<uihang>".getBytes()); //$NON-NLS-1$
						Misc.copy(tf, out, buffer);
						out.write("</uihang>".getBytes()); //$NON-NLS-1$
						tf.delete();
					}
				}
			}
			// Lightweight captures are ten seconds apart, so second-resolution names tell them
			// apart.
			for (Collector collector : _lightWeightList) {
				String ts = _compact.format(new Date(collector.time));
				out.putNextEntry(new ZipEntry("thread-"+ ts+ ".txt")); //$NON-NLS-1$ //$NON-NLS-2$
				for (StackTraceElement st : collector.stackTrace) {
					pw.println(st);
				}
				pw.flush();
			}
		}
	}

	//=================================================

	private static final class Collector {
		/**
		 * Milliseconds to wait before this capture is taken.
		 */
		private final long wait;
		private long time;
		private StackTraceElement[] stackTrace;
		private Collector(long wait) {
			this.wait = wait;
		}
	}

	//=================================================

	private final IEclipsePreferences _store = InternalUtil.getPreferenceStore();
	private final Collectors _collectors = new Collectors();


	public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {
		boolean schedule = false;
		try {
			if ("monitorUIInterval".equals(event.getKey())) { //$NON-NLS-1$
				// A removed key has a null new value and falls back to InternalUtil's default;
				// otherwise the value is parsed as seconds, and a parse failure ends in the
				// RuntimeException handler.
				long prev = THRESHOLD;
				if (event.getNewValue() == null) {
					THRESHOLD = 1000L * InternalUtil.getPreferenceIntValue("monitorUIInterval"); //$NON-NLS-1$
				} else {
					THRESHOLD = 1000 * Long.parseLong((String) event.getNewValue());
				}
				// Going from off to on starts the job again; a running job picks up a change to 0
				// on its next loop pass.
				if (prev == 0 && THRESHOLD > 0) {
					schedule = true;
				}
				// Re-plans the captures only when the value really changed.
				if (prev != THRESHOLD) {
					_collectors.init(THRESHOLD);
				}
			} else if ("diagnosticFileLocation".equals(event.getKey())) { //$NON-NLS-1$
				// This is null when the key is removed.
				javaCoreLoction = (String) event.getNewValue();
			}
			if (schedule) {
				schedule();
			}
		} catch (RuntimeException e) {
			InternalUtil.handleException(e);
		}
	}

	public void start() {
		doSchedule();
	}
	private void doSchedule() {
		if (THRESHOLD > 0 && !_shuttingDown) {
			schedule();
		}
	}
	public void stop() {
		_shuttingDown = true;
		// Interrupting wakes the two-second sleep in run; an interrupt inside timedOut is
		// swallowed, and the wait continues until the checker runs.
		Thread thread = getThread();
		if (thread != null) {
			thread.interrupt();
		}
	}
	/**
	 * Goes to sleep and periodically wakes up and collects stacks.
	 * @return - true if a time out occurred, false otherwise
	 */
	private boolean timedOut() {
		// The first wait is the first planned capture's wait, or 1000 ms when none are planned.
		long waitTime = _collectors.getWaitTime();
		synchronized (_signal) {
			boolean timedOut = false;
			boolean finished = false;
			int count = 0;
			while (!finished) {
				try {
					// The wait ends on the checker's notify or when the wait time elapses.
					_signal.wait(waitTime);
					if (_checker.hasRun) {
						// completed normally
						finished = true;
						continue;
					}
					// Example at a 4000 threshold: captures happen at 1, 2 and 3 s, and the first
					// core at 4 s (count 0). After that the waits are 10 s, with cores at counts 6
					// and 30 (about 64 s and 304 s), lightweight traces at the other counts below
					// 60, and nothing more after that.
					if (!_collectors.collect()) {
						waitTime = 10000;
						timedOut = true;
						if ((count == 0) || (count == 6) || (count == 30)) {
							try {
								_collectors.requestJavaCore();
							} catch (Exception e) {
								// ignore
							}
						} else if (count < 60) {
							_collectors.lightWeightTrace();
						}
						count++;
					} else {
						waitTime = _collectors.getWaitTime();
					}
				} catch (InterruptedException e) {
					// Ignore
				}
			}
			// True only if at least one wait went past all the planned captures.
			return timedOut;
		}
	}

	private List<JavaCore> gatherJavaCoreFiles() {
		// Collects the core files for the times recorded in this round from the configured
		// location.
		return JavaCore.gatherJavaCoreFiles(_collectors.getJavaCoreTimes(), javaCoreLoction);
	}


}
