package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.core.PerformanceUtility;
import com.ibm.etools.performance.core.internal.InternalUtil;
import com.ibm.etools.performance.core.internal.ProfilerManager;
import com.ibm.etools.performance.monitor.core.IPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.IStartupCompleteCallback;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorListener;
import com.ibm.etools.performance.monitor.core.internal.win32.OSMeasurements;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.PerformanceStats;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;

/**
 * Processes the environment variable controlling the Performance Monitor and
 * produces the log file used by the Viewer.
 */
public class PerformanceMonitor implements IPerformanceMonitor {

    /** We use this string to identify the version of our code. */
    public static final String GK_VERSION = "RTC 2010/04/10";

    private static final String EmptyString = "";
    private static final String Blank = " ";
    private static final String Zero = "0";

    private static final String StartCmt = "<!-- ";
    private static final String EndCmt = " -->";

    private static boolean _debug = false;

    public static void main(String[] args) {
        System.out.println(GK_VERSION);
    }

    private static boolean _automated = false;

    private JobManager _jobManager;

    /**
     * Tracks whether the run header has been written and whether the
     * measurement file is finished.
     */
    enum State {
        Setup("setup"), Writing("writing"), Finished("finished");
        private String _name;

        private State(String name) {

            _name = name;
        }

        @Override
        public String toString() {
            return new StringBuilder("State(").append(_name == null ? EmptyString : _name).append(")")
                    .toString();
        }
    }

    private static final String LOG_FILE = "timer.xml";

    private static final String VIEW_FILE = "viewTimer.xml";

    private final PropertyHolder _adhoc = new PropertyHolder("adhoc"); //$NON-NLS-1$

    /**
     * Location of the timer file; defaults to timer.xml in the user's home
     * directory.
     */
    private final PropertyHolder _logFile = new PropertyHolder("log", //$NON-NLS-1$
            System.getProperty("user.home") + File.separator + LOG_FILE); //$NON-NLS-1$

    private final PropertyHolderInt _memorySnapshot = new PropertyHolderInt("memorysnap"); //$NON-NLS-1$

    private final PropertyHolder _multipleRuns = new PropertyHolder("multipleruns", "false"); //$NON-NLS-1$ //$NON-NLS-2$

    private Runtime _runtime;

    private PrintWriter _pw;

    private final long[] _times = new long[5];

    /** Test scenario number */
    private final PropertyHolder _testd = new PropertyHolder("testd", "0"); //$NON-NLS-1$ //$NON-NLS-2$

    /** Preferred replacement for testd */
    private final PropertyHolder _testName = new PropertyHolder("testname"); //$NON-NLS-1$

    private final PropertyHolder _testAuto = new PropertyHolder("testauto"); //$NON-NLS-1$

    private final PropertyHolder _testCat = new PropertyHolder("testcat"); //$NON-NLS-1$

    private final PropertyHolder _testCmt = new PropertyHolder("testcmt"); //$NON-NLS-1$

    private final PropertyHolder _testMisc = new PropertyHolder("testmisc"); //$NON-NLS-1$

    private final PropertyHolder _testOwner = new PropertyHolder("testowner"); //$NON-NLS-1$

    private final PropertyHolder _detailedMemory = new PropertyHolder("detailedmemory", null); //$NON-NLS-1$

    private final PropertyHolder _driver;

    private final PropertyHolder _driverStream = new PropertyHolder("driverstream"); //$NON-NLS-1$

    private final PropertyHolder _driverLabel = new PropertyHolder("driverlabel"); //$NON-NLS-1$

    private final PropertyHolder _driverDate = new PropertyHolder("driverdate"); //$NON-NLS-1$

    private final PropertyHolder _driverFeatures = new PropertyHolder("driverfeatures"); //$NON-NLS-1$

    private final PropertyHolder _driverInfo = new PropertyHolder("driverinfo"); //$NON-NLS-1$

    private final PropertyHolder _dump = new PropertyHolder("dump"); //$NON-NLS-1$

    private final PropertyHolder _filters = new PropertyHolder("filters"); //$NON-NLS-1$

    private final PropertyHolder _filterItems = new PropertyHolder("filteritems"); //$NON-NLS-1$

    private final PropertyHolder _host = new PropertyHolder("host"); //$NON-NLS-1$

    private final PropertyHolder _uploadHost = new PropertyHolder("uploadhost", "perf-upload.example"); //$NON-NLS-1$ //$NON-NLS-2$

    private final PropertyHolder _uploadPort = new PropertyHolder("uploadport", String.valueOf(9080)); //$NON-NLS-1$

    private final PropertyHolder _uploadUserid = new PropertyHolder("uploaduserid", "guest"); //$NON-NLS-1$ //$NON-NLS-2$

    private final PropertyHolder _vmargs = new PropertyHolder("vmargs"); //$NON-NLS-1$

    private boolean _isOn;

    private volatile boolean _writeViewer = true;

    private StringBuffer _unknownEnvironmentParms;

    private final PropertyHolder _var = new PropertyHolder("vars"); //$NON-NLS-1$

    private StringBuffer _varAppend;

    private String _varInEffect;

    private final PropertyHolderInt _defaultType = new PropertyHolderInt("rad.default.type", 5); //$NON-NLS-1$

    private String _stepLabel;

    private State _state = State.Setup; // Before any steps have been run.

    private boolean _extensionsWereChecked; // Set to true by initIsOn.

    private volatile PerformanceMonitorListener[] _listeners;

    /** Guards updates to _listeners. */
    private final Object _listenersLock = new Object();

    private static DateFormat _df = DateFormat.getDateTimeInstance();

    /** Indexes into the counter array */
    private static interface WhatIdx {
        int elapsedTime = 2;
        int userTime = 3;
        int kernelTime = 4;
        int committed = 6;
        int openHandles = 9;
    }

    private static final CounterMap[] _map = initCounterMap();

    private DumpMonitor _dumpMonitor;

    protected PerformanceMonitor() {
        super();
        // The default driver name is SB plus the current date.
        SimpleDateFormat df = new SimpleDateFormat("yyMMdd"); //$NON-NLS-1$
        _driver = new PropertyHolder("driver", "SB" + df.format(new Date())); //$NON-NLS-1$ //$NON-NLS-2$

        // If there is no performance specified then this call is a noop.
        _isOn = processEnvironmentVariables();
        if (_isOn) {
            initIsOn();
        }
        if (isDebug()) {
            debug2("At this point we are logging to " + getMeasurementFile()); //$NON-NLS-1$

        }
    }

    public static PerformanceMonitor create() {
        if (System.getProperties().getProperty("os.name").startsWith("Windows")) { //$NON-NLS-1$ //$NON-NLS-2$

            return new PerformanceMonitor();
        } else if (System.getProperties().getProperty("os.name").startsWith( //$NON-NLS-1$
                "Mac")) { //$NON-NLS-1$
            return new PerformanceMonitorMac();
        } else {
            return new PerformanceMonitorLinux();
        }
    }

    private static CounterMap[] initCounterMap() {
        CounterMap[] m = new CounterMap[16];
        int i = 0;
        m[i++] = new CounterMap(4, PerfmsrMessages.CNWorkingSet, false);
        m[i++] = new CounterMap(8, PerfmsrMessages.CNWorkingSetPeak, false);
        m[i++] = new CounterMap(9, PerfmsrMessages.CNElapsedProcess, true);
        m[i++] = new CounterMap(10, PerfmsrMessages.CNUserTime, true);
        m[i++] = new CounterMap(11, PerfmsrMessages.CNKernelTime, true);
        m[i++] = new CounterMap(19, PerfmsrMessages.CNPageFaults, false);
        m[i++] = new CounterMap(7, PerfmsrMessages.CNCommitted, false);
        m[i++] = new CounterMap(34, PerfmsrMessages.CNGDI, false);
        m[i++] = new CounterMap(35, PerfmsrMessages.CNUser, false);
        m[i++] = new CounterMap(36, PerfmsrMessages.CNOpenHandles, false);
        m[i++] = new CounterMap(38, PerfmsrMessages.CNReadCount, false);
        m[i++] = new CounterMap(39, PerfmsrMessages.CNWriteCount, false);
        m[i++] = new CounterMap(40, PerfmsrMessages.CNBytesRead, false);
        m[i++] = new CounterMap(41, PerfmsrMessages.CNBytesWritten, false);
        m[i++] = new CounterMap(55, PerfmsrMessages.CNNonPagedPool, false);
        m[i++] = new CounterMap(56, PerfmsrMessages.CNPageFile, false);
        return m;
    }

    public static void debug(String line) {
        if (!_debug) {
            return;
        }
        Date date = new Date();
        writeLog("PerformanceMonitor: " + date.toString() + " " + Thread.currentThread() + " " + line); //$NON-NLS-1$ //$NON-NLS-2$

    }

    private void initIsOn() {

        long ts = System.currentTimeMillis();
        _times[0] = ts;
        _times[1] = ts;
        _times[2] = ts;
        _times[3] = ts;
        _times[4] = ts;
        _runtime = Runtime.getRuntime();

        checkExtensions();
        initializeDumpMonitor();
    }

    private void initializeDumpMonitor() {
        if (_dumpMonitor != null) {
            return;
        }
        _dumpMonitor = DumpMonitor.create(_dump.getProperty());
    }

    private void checkExtensions() {
        if (_extensionsWereChecked) {
            return;
        }
        _extensionsWereChecked = true;
        if (PropertyHolder.Priorities.extension.overrides(_driver.getPriority())) {
            String driver = RegistryReader.instance().getProperty(_driver.getName());
            if (driver != null) {
                _driver.setProperty(driver, PropertyHolder.Priorities.extension);
            }
        }
        if (PropertyHolder.Priorities.extension.overrides(_driverFeatures.getPriority())) {
            String features = RegistryReader.instance().getProperty(_driverFeatures.getName());
            if (features != null) {
                _driverFeatures.setProperty(features, PropertyHolder.Priorities.extension);
            }
        }
    }

    /**
     * Close the measurement file. To synchronize this object we use the same
     * locks used by the write* and start* methods.
     *
     * Note: Upload can be used after this method is called
     *
     * @return the measurement file, or null if it was never opened
     */
    @Override
    public synchronized String closeMeasurementFile() {
        if (_pw == null) {
            return null;
        }
        _pw.close();

        _state = State.Finished;
        return getMeasurementFile();
    }

    // Return true if we are to update the timer counters.
    private synchronized boolean processEnvironmentVariables() {

        String ctrl = null;

        try {
            debug2("RTC 2010/04/10"); //$NON-NLS-1$
            debug2("processEnvironmentVariables() called"); //$NON-NLS-1$
            ctrl = System.getProperty("rad.perf"); //$NON-NLS-1$
            if (ctrl == null) {
                debug2("The environment variable rad.perf was not present"); //$NON-NLS-1$
                return false;
            }
            String driverInfo = null;
            String[] tokens = ctrl.split(";"); //$NON-NLS-1$

            for (String token : tokens) {
                token = token.trim();
                if (token.length() == 0) {
                    continue; // Tokens will end with ";" so you get a trailing
                    // blank token
                }
                debug2("Processing token: " + token); //$NON-NLS-1$
                int eqIndex = token.indexOf('=');
                if (eqIndex < 1) {
                    throw new IllegalArgumentException(NLS.bind(PerfmsrMessages.Error3, token, "rad.perf")); //$NON-NLS-1$
                }
                String value = token.substring(eqIndex + 1);
                token = token.substring(0, eqIndex);
                String di = processParm(token, value, PropertyHolder.Priorities.environment);
                if (di != null) {
                    driverInfo = di;
                }
            }

            if (driverInfo != null) {
                processDriverInfo(driverInfo);
            }
            processWorkspaceInfo();

            //if both testd and tesname are set we have a problem
            if (!_testd.getProperty().equals(Zero) && !_testName.getProperty().equals(EmptyString)) {
                throw new IllegalArgumentException(PerfmsrMessages.Error1);
            }
            debug2("processEnvironmentVariables() returning true"); //$NON-NLS-1$
            return true;
        } catch (Exception e) {
            writeLog(NLS.bind(PerfmsrMessages.Error2, "rad.perf", ctrl)); //$NON-NLS-1$
            handleException(e);

        }
        return false;
    }

    /**
     * Process one of the parms on the rad.perf environment variable parm = the
     * attribute name value = the value of the attribute priority = The priority
     * of this token. The command line parms have a higher priority than the
     * preferences or extension points. We return the driver info so
     * we can use it to split up the input.
     */
    private String processParm(String parm, String value, PropertyHolder.Priority priority) {
        String driverInfo = null;

        if (isDebug()) {
            debug2("processParm parm=" + parm + " value='" + value + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        if (parm.equals("log")) { //$NON-NLS-1$
            try {
                String logFile = new File(value, LOG_FILE).getCanonicalPath();
                setLogFile(logFile, priority);

            } catch (IOException e) {
                handleException(e);
            }
            return null;
        }
        if (parm.equals("detailedmemory")) { //$NON-NLS-1$
            _detailedMemory.setProperty(value, priority);
            return null;
        }

        if (parm.equals("driver")) { //$NON-NLS-1$
            _driver.setProperty(value, priority);
            return null;
        }
        if (parm.equals("driverdate")) { //$NON-NLS-1$
            _driverDate.setProperty(value, priority);
            return null;
        }

        if (parm.equals("driverfeatures")) { //$NON-NLS-1$
            _driverFeatures.setProperty(value, priority);
            return null;
        }
        if (parm.equals("driverlabel")) { //$NON-NLS-1$
            _driverLabel.setProperty(value, priority);
            return null;
        }
        if (parm.equals("driverstream")) { //$NON-NLS-1$
            _driverStream.setProperty(value, priority);
            return null;
        }

        if (parm.equals("dump")) { //$NON-NLS-1$
            _dump.setProperty(value, priority);
            return null;
        }

        if (parm.equals("filters")) { //$NON-NLS-1$
            _filters.setProperty(value, priority);
            return null;
        }
        if (parm.equals("filteritems")) { //$NON-NLS-1$
            _filterItems.setProperty(value, priority);
            return null;
        }

        if (parm.equals("host")) { //$NON-NLS-1$
            _host.setProperty(value, priority);
            return null;
        }
        if (parm.equals("multipleruns")) { //$NON-NLS-1$
            _multipleRuns.setProperty(value, priority);
            return null;
        }
        if (parm.equals("testd")) { //$NON-NLS-1$
            asInt(value, "testd"); //$NON-NLS-1$
            _testd.setProperty(value, priority);
            return null;
        }
        if (parm.equals("testname")) { //$NON-NLS-1$
            _testName.setProperty(value, priority);
            return null;
        }
        if (parm.equals("vars")) { //$NON-NLS-1$
            _var.setProperty(value, priority);
            return null;
        }
        if (parm.equals("var")) { //$NON-NLS-1$
            _var.setProperty(value, priority);
            return null;
        }
        if (parm.equals("vars+") || parm.equals("varsappend")) { //$NON-NLS-1$ //$NON-NLS-2$
            addVarAppend(value);
            return null;
        }
        if (parm.equals("rad.default.type")) { //$NON-NLS-1$
            _defaultType.setProperty(asInt(value, "rad.default.type"), priority); //$NON-NLS-1$
            return null;
        }
        if (parm.equals("driverinfo")) { //$NON-NLS-1$
            if (_driverInfo.setProperty(value, priority)) {
                driverInfo = value;
            }
            return driverInfo;
        }
        if (parm.equals("uploadhost")) { //$NON-NLS-1$
            _uploadHost.setProperty(value, priority);

            return null;
        }
        if (parm.equals("uploadport")) { //$NON-NLS-1$
            _uploadPort.setProperty(value, priority);

            return null;
        }
        if (parm.equals("uploaduserid")) { //$NON-NLS-1$
            _uploadUserid.setProperty(value, priority);
            return null;
        }
        if (parm.equals("adhoc")) { //$NON-NLS-1$
            _adhoc.setProperty(value, priority);

            return null;
        }
        if (parm.equals("memorysnap")) { // memory snapshot //$NON-NLS-1$
            _memorySnapshot.setProperty(asInt(value, "memorysnap"), priority); //$NON-NLS-1$

            return null;
        }

        if (parm.equals("testauto")) { //$NON-NLS-1$
            _testAuto.setProperty(value, priority);
            return null;
        }
        if (parm.equals("testcat")) { //$NON-NLS-1$
            _testCat.setProperty(value, priority);
            return null;
        }
        if (parm.equals("testcmt")) { //$NON-NLS-1$
            _testCmt.setProperty(value, priority);
            return null;
        }
        if (parm.equals("testmisc")) { //$NON-NLS-1$
            _testMisc.setProperty(value, priority);
            return null;
        }
        if (parm.equals("testowner")) { //$NON-NLS-1$
            _testOwner.setProperty(value, priority);
            return null;
        }
        if (parm.equals("traceend")) { //$NON-NLS-1$
            ProfileManager.getDefault().getTraceEnd().setProperty(value, priority);
            return null;
        }
        if (parm.equals("tracestart")) { //$NON-NLS-1$
            ProfileManager.getDefault().getTraceStart().setProperty(value, priority);
            return null;
        }
        if (parm.equals("vmargs")) { //$NON-NLS-1$
            _vmargs.setProperty(value, priority);

            return null;
        }
        if (parm.equals("debug")) { //$NON-NLS-1$

            //Set _debug to true, and store an indication in the log
            _debug = true;
            debug2("We are in debug mode. There is more debugging information in the .log than in the timer.xml file."); //$NON-NLS-1$
            return null;
        }
        if (parm.equals("automated")) {
            _automated = true;
            return null;
        }
        if (parm.equals("provides")) { //$NON-NLS-1$
            return null;
        }
        if (parm.startsWith("apt.")) { //$NON-NLS-1$
            return null;
        }

        if (_unknownEnvironmentParms == null) {
            _unknownEnvironmentParms = new StringBuffer(100);
        } else {
            _unknownEnvironmentParms.append(';');
        }
        _unknownEnvironmentParms.append(parm);
        _unknownEnvironmentParms.append('=');
        _unknownEnvironmentParms.append(value);
        return null;
    }

    private int asInt(String value, String parm) {
        int r = 0;
        try {
            r = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            // Build and throw a new exception;
            IllegalArgumentException ex = new IllegalArgumentException(NLS.bind(PerfmsrMessages.Error4, value, parm));
            handleException(ex);
            throw ex;
        }
        return r;
    }

    /** Process driver info files (extension point/preference) */
    public void processDriverInfo(String driverInfo) {
        if (isDebug()) {
            debug2("Process driver info = '" + driverInfo + "'"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        Properties p = getOverrides(driverInfo);
        setProperties(p, PropertyHolder.Priorities.file);
    }

    private void setProperties(Properties p, PropertyHolder.Priority priority) {
        for (Map.Entry<Object, Object> me : p.entrySet()) {
            processParm(me.getKey().toString(), me.getValue().toString(), priority);
        }
    }

    private void processWorkspaceInfo() {
        IPath ws = getWorkspaceInfo();
        if (ws == null) {
            return;
        }
        File wsFile = ws.toFile();
        if (!wsFile.exists()) {
            return;
        }
        // We have a file !
        Properties p = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(wsFile);
            p.load(in);
        } catch (IOException e) {
            // swallow
        } finally {
            Misc.close(in);
        }

        for (Map.Entry<Object, Object> me : p.entrySet()) {
            processParm(me.getKey().toString(), me.getValue().toString(), PropertyHolder.Priorities.file2);
        }
    }

    @Override
    public void fail(String reason) {
        if (!writeable()) {
            return;
        }
        synchronized (this) {
            writeRun();
            PrintWriter pw = getPrintWriter();
            pw.print("<fail comment=\""); //$NON-NLS-1$
            pw.print(HTMLHelper.normalize(reason));
            pw.println("\"/>"); //$NON-NLS-1$
            pw.flush();
        }
    }

    /**
     * Answer the command line that started the process.
     *
     * @return the command line, or null.
     */
    public String getCommandLine() {
        return OSMeasurements.getCommandLine();
    }

    public boolean isDetailedMemoryAllowed() {
        if (_detailedMemory.getProperty() != null) {
            return true;
        }
        return false;
    }

    public int getDefaultType() {
        return _defaultType.getProperty();
    }

    /** Get the process ID */
    public int getProcessId() {
        return OSMeasurements.getProcessId();
    }

    public void emptyWorkingSet() {
        OSMeasurements.emptyWorkingSet();
    }

    public void reset(int timerNumber) {
        // If perfomance is not on this call is a noop.
        if (!_isOn) {
            return;
        }
        _times[timerNumber] = System.currentTimeMillis();

    }

    // All of the writeXXXX methods can silently return if the PerformanceMonitor is not in the right
    // state

    public long writeTotalMemory(int step) {
        return writeTotalMemory(Step.create(step, _stepLabel));
    }

    private long writeTotalMemory(Step step) {
        return writeTotalMemory(step, false);
    }

    private long writeTotalMemory(Step step, boolean embedded) {
        long totalMemory = -1;
        if (!writeable()) {
            return totalMemory;
        }
        synchronized (this) {
            if (!embedded) {
                writeRun();
                writeStartStep(step);
            }
            totalMemory = writeTotalMemoryImpl();
            if (!embedded) {
                writeEndStep();
            }
        }
        return totalMemory;
    }

    private long writeTotalMemoryImpl() {
        long totalMemory = _runtime.totalMemory();

        writeValue(2, totalMemory, PerfmsrMessages.WLTotalJavaHeap, formatEng(totalMemory));
        return totalMemory;
    }

    /** Write a value to the timer */
    protected void writeValue(int what, long result, String displayWhat, String displayResult) {
        PrintWriter pw = getPrintWriter();
        pw.print("<value what='"); //$NON-NLS-1$
        pw.print(what);
        pw.print("' result='"); //$NON-NLS-1$
        pw.print(result);
        pw.print("' displayWhat='"); //$NON-NLS-1$
        pw.print(displayWhat);
        pw.print("' displayResult='"); //$NON-NLS-1$
        pw.print(displayResult);
        pw.println("' />"); //$NON-NLS-1$
    }

    private void writeXMLComment(String line) {
        PrintWriter pw = getPrintWriter();
        pw.print(StartCmt);
        pw.print(HTMLHelper.normalizeComment(line));
        pw.println(EndCmt);
        pw.flush();
    }

    protected void writeEndStep() {
        getPrintWriter().println("</step>"); //$NON-NLS-1$
        getPrintWriter().flush();
    }

    protected void writeStartStep(int step) {
        writeStartStep(Step.create(step, _stepLabel));
    }

    protected void writeStartStep(Step step) {
        getPrintWriter().print("<step "); //$NON-NLS-1$
        step.writeAttributes(getPrintWriter());
        getPrintWriter().println(">"); //$NON-NLS-1$
    }

    /**
     * Return an indicator as to if we were able to write out the run
     */
    protected boolean writeRun() {
        if (_unknownEnvironmentParms != null) {
            PrintWriter pw = getPrintWriter();
            pw.print(StartCmt);
            pw.print(PerfmsrMessages.Warn1);
            pw.print(' ');
            pw.print(HTMLHelper.normalizeComment(_unknownEnvironmentParms.toString()));
            pw.println(EndCmt);
            _unknownEnvironmentParms = null;
        }
        if (_state != State.Setup) {
            return false;
        }
        _state = State.Writing;
        String pmVersion = getVersion();
        PrintWriter pw = getPrintWriter();
        try {
            String uuid = OSMeasurements.getUUID();
            pw.print("<run "); //$NON-NLS-1$
            writeAttribute("uuid", uuid, pw); //$NON-NLS-1$

            writeAttribute("driver", _driver, pw); //$NON-NLS-1$

            writeAttribute("driverdate", _driverDate, pw); //$NON-NLS-1$
            writeAttribute("driverfeatures", _driverFeatures, pw); //$NON-NLS-1$
            writeAttribute("driverlabel", _driverLabel, pw); //$NON-NLS-1$
            writeAttribute("driverstream", _driverStream, pw); //$NON-NLS-1$
            String version = System.getProperty("java.fullversion"); //$NON-NLS-1$
            if (version == null) {
                version = System.getProperty("java.runtime.version"); //$NON-NLS-1$
            }
            writeAttribute("jvm", HTMLHelper.normalize(version), pw); //$NON-NLS-1$

            writeAttribute("host", getHost(), pw); //$NON-NLS-1$
            long now = System.currentTimeMillis();
            writeAttribute("runTS", String.valueOf(now), pw); //$NON-NLS-1$
            writeAttribute("displayRunTS", _df.format(new Date(now)), pw); //$NON-NLS-1$
            if (!"false".equals(_multipleRuns.getProperty())) { //$NON-NLS-1$
                writeAttribute("multipleRuns", _multipleRuns, pw); //$NON-NLS-1$
            }
            writeAttribute("var", getVarInEffect(), pw); //$NON-NLS-1$
            writeAttribute("version", pmVersion, pw); //$NON-NLS-1$
            if (!_testName.getProperty().equals(EmptyString)) {
                writeAttribute("testname", HTMLHelper.normalize(_testName.getProperty()), pw); //$NON-NLS-1$
            } else {
                writeAttribute("testd", _testd.getProperty(), pw); //$NON-NLS-1$

            }
            writeAttribute("adhoc", _adhoc, pw); //$NON-NLS-1$

            writeAttribute("testauto", _testAuto, pw); //$NON-NLS-1$
            writeAttribute("testcat", _testCat, pw); //$NON-NLS-1$
            writeAttribute("testcmt", _testCmt, pw); //$NON-NLS-1$
            writeAttribute("testmisc", _testMisc, pw); //$NON-NLS-1$
            writeAttribute("testowner", _testOwner, pw); //$NON-NLS-1$
            writeAttribute("pid", String.valueOf(getProcessId()), pw); //$NON-NLS-1$
            if (!_vmargs.getProperty().equals(EmptyString)) {
                writeAttribute("vmargs", HTMLHelper.normalize(_vmargs.getProperty()), pw); //$NON-NLS-1$
            }
            String s = getCommandLine(); // cmdLine
            writeAttribute("cmdLine", s, pw); //$NON-NLS-1$
            if (Platform.inDebugMode()) {
                writeAttribute("debug", "T", pw); //$NON-NLS-1$ //$NON-NLS-2$
            }
            pw.println("/>"); //$NON-NLS-1$
            Java5Support j5s = Java5Support.instance();
            if (j5s.isSupported()) {
                String[] args = j5s.JMXRuntimeArgs();
                pw.print(StartCmt);
                pw.println(PerfmsrMessages.InputArgs);
                for (String arg : args) {
                    pw.println(HTMLHelper.normalizeComment(arg));
                }
                pw.println(EndCmt);
            }
        } catch (Throwable e) {
            writeException(pw, e);
        }
        pw.flush();
        if (_writeViewer) {
            writeViewer();
        }
        return true;
    }

    private void writeException(PrintWriter pw, Throwable e) {
        pw.print("<Exception msg='"); //$NON-NLS-1$
        pw.print(e.toString());
        pw.println("'>"); //$NON-NLS-1$
        pw.println("<![CDATA["); //$NON-NLS-1$
        e.printStackTrace(pw);
        pw.println("]]>"); //$NON-NLS-1$
        pw.print("</Exception>"); //$NON-NLS-1$
    }

    private void writeViewer() {
        // We allow multiple timers(_logFile files) to be in one directory.
        // By writing a separate viewTimer we have a clean view of the
        // current timer file.
        File logFile = new File(getMeasurementFile());
        File parent = logFile.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File viewFile = new File(parent, VIEW_FILE);
        PrintWriter pw = null;

        try {
            pw = new PrintWriter(new FileOutputStream(viewFile));
            pw.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"); //$NON-NLS-1$
            pw.print("<!DOCTYPE document [<!ENTITY log SYSTEM \"./"); //$NON-NLS-1$
            pw.print(logFile.getName());
            pw.println("\">]>"); //$NON-NLS-1$
            pw.println("<document>&log;</document>"); //$NON-NLS-1$
        } catch (IOException e) {
            handleException(e);
        } finally {
            if (pw != null) {
                pw.close();
            }
        }

    }

    private void writeAttribute(String attrib, String value, PrintWriter pw) {
        if (value == null || value.length() == 0) {
            return;
        }
        pw.print(attrib);
        pw.print("=\""); //$NON-NLS-1$
        pw.print(HTMLHelper.normalize(value));
        pw.print("\" "); //$NON-NLS-1$
    }

    /** Write the holder's value as an attribute, unless it is empty */
    private void writeAttribute(String attrib, PropertyHolder prop, PrintWriter pw) {
        String value = prop.getProperty();
        if (value.equals(EmptyString)) {
            return;
        }
        writeAttribute(attrib, value, pw);
    }

    public long writeUsedMemory(int step) {
        return writeUsedMemory(Step.create(step, _stepLabel), false);
    }

    private long writeUsedMemory(Step step, boolean embedded) {
        long used = -1;
        if (!writeable()) {
            return used;
        }
        synchronized (this) {
            if (!embedded) {
                writeRun();
                writeStartStep(step);
            }
            used = writeUsedMemoryImpl();
            if (!embedded) {
                writeEndStep();
            }
        }
        return used;
    }

    private long writeUsedMemoryLite(Step step, boolean embedded) {
        long used = -1;
        if (!writeable()) {
            return used;
        }
        synchronized (this) {
            if (!embedded) {
                writeRun();
                writeStartStep(step);
            }
            used = writeUsedMemoryLiteImpl();
            if (!embedded) {
                writeEndStep();
            }
        }
        return used;
    }

    private long writeUsedMemoryImpl() {
        long used = performGC();
        writeValue(3, used, PerfmsrMessages.WLUsedJavaHeap, formatEng(used));
        return used;
    }

    private long writeUsedMemoryLiteImpl() {
        _runtime.gc();
        long used = _runtime.totalMemory() - _runtime.freeMemory();
        writeValue(57, used, PerfmsrMessages.WLUsedJavaHeap, formatEng(used));
        return used;
    }

    private long performGC() {
        if (_debug) {
            long used = _runtime.totalMemory() - _runtime.freeMemory();
            debug("Used memory before GC is: " + used); //$NON-NLS-1$
        }
        _runtime.gc();
        if (_debug) {
            long used = _runtime.totalMemory() - _runtime.freeMemory();
            debug("Used memory after first GC is: " + used); //$NON-NLS-1$
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e1) {
        }
        _runtime.gc();
        long used = _runtime.totalMemory() - _runtime.freeMemory();
        if (_debug) {
            debug("Used memory after second GC is: " + used); //$NON-NLS-1$
        }
        return used;
    }

    public void writeElaspedTimer(int timerNumber, int step) {
        if (!writeable()) {
            return;
        }
        synchronized (this) {
            writeRun();

            writeStartStep(Step.create(step, _stepLabel));
            long delta = System.currentTimeMillis() - _times[timerNumber];

            writeValue(1, delta, PerfmsrMessages.WLElapsed, formatedTime(delta));
            writeEndStep();
        }
    }

    // This must be synchronized or have some other locking mechanism
    protected PrintWriter getPrintWriter() {
        try {
            if (_pw == null) {
                File logFile = new File(getMeasurementFile());
                File parent = logFile.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                OutputStreamWriter writer = new OutputStreamWriter(//
                        new FileOutputStream(getMeasurementFile(), true),
                        "UTF-8"); //$NON-NLS-1$
                _pw = new PrintWriter(writer);
            }
            return _pw;
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    private Properties getOverrides(String driverInfo) {
        Properties overrides = new Properties();
        InputStream in = null;
        File di = new File(driverInfo);
        if (!di.exists()) {
            writeXMLComment(NLS.bind(PerfmsrMessages.Warn2, "driverinfo", driverInfo)); //$NON-NLS-1$
        } else {
            try {
                in = new FileInputStream(driverInfo);
                if (in != null) {
                    overrides.load(in);
                }
            } catch (IOException e) {
                writeXMLComment(e.toString());
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return overrides;
    }

    /**
     * Answer the machine name we are running on, or the value specified in the
     * properties files. A looked up name is converted to lowercase.
     */
    private String getHost() {
        String host = _host.getProperty();
        if (host.length() != 0) {
            return host;
        }
        try {
            InetAddress addr;
            addr = InetAddress.getLocalHost();

            host = addr.getHostName();
            host = host.toLowerCase();
            _host.setProperty(host, PropertyHolder.Priorities.ui);
            if (_debug) {
                debug("host = " + addr.toString()); //$NON-NLS-1$
                debug("host = " + host); //$NON-NLS-1$
            }
        } catch (UnknownHostException e) {
            debug("We are processing an Unknown host exception"); //$NON-NLS-1$
            String possibleHost = e.getMessage();
            if (possibleHost != null) {
                host = possibleHost;
            }
        } catch (Exception e) {
            handleException(e);
        }

        return host;
    }

    public PerformanceInfo writeGlobalPerformanceInfo(int step) {
        return writeGlobalPerformanceInfo(Step.create(step, _stepLabel), false);
    }

    private PerformanceInfo writeGlobalPerformanceInfo(Step step, boolean embedded) {
        if (!writeable()) {
            return null;
        }
        PerformanceInfo pi = null;
        synchronized (this) {
            if (!embedded) {
                writeRun();
                writeStartStep(step);
            }
            pi = OSMeasurements.getPerformanceInfo();
            if (pi.message != null) {
                writeXMLComment(NLS.bind(PerfmsrMessages.Error6, pi.message));
            } else {
                writeGlobalPerformanceInfoImpl(pi);
            }
            if (!embedded) {
                writeEndStep();
            }
        }
        return pi;
    }

    private void writeGlobalPerformanceInfoImpl(PerformanceInfo pi) {
        for (PerformanceInfo.PerformanceValue v : pi.values) {
            long result = v.rawValue();
            writeValue(v.what, result, v.label, formatEng(result));
        }
    }

    public void writeElapsedTimerAndReset(int timerNumber, int step) {
        if (!writeable()) {
            return;
        }
        writeElaspedTimer(timerNumber, step);
        _times[timerNumber] = System.currentTimeMillis();
    }

    public boolean writeable() {
        if (!_isOn) {
            return false;
        }
        assertCanWriteValues();
        return true;
    }

    @Override
    public void writeComment(String comment) {
        if (!writeable()) {
            return;
        }
        synchronized (this) {
            writeRun();
            PrintWriter pw = getPrintWriter();
            pw.print("<comment>"); //$NON-NLS-1$
            pw.print(HTMLHelper.normalize(comment));
            pw.println("</comment>"); //$NON-NLS-1$
            pw.flush();
        }
    }

    public long[] writeOperatingSystemCounters(int step) {
        return writeOperatingSystemCounters(Step.create(step, _stepLabel), false, true);
    }

    private long[] writeOperatingSystemCounters(Step step, boolean embedded, boolean includeElapsed) {
        if (!writeable()) {
            return null;
        }
        long[] counters = new long[_map.length];
        synchronized (this) {
            if (OSMeasurements.getPerformanceCounters(counters)) {
                if (!embedded) {
                    writeRun();
                    writeStartStep(step);
                }
                writeOperatingSystemCountersImpl(counters, includeElapsed);
                if (!embedded) {
                    writeEndStep();
                }
            }
        }
        return counters;
    }

    private void writeOperatingSystemCountersImpl(long[] counters, boolean includeElapsed) {
        for (int i = 0; i < _map.length; i++) {
            // Committed and open handles are skipped when unavailable
            if ((i == WhatIdx.committed || i == WhatIdx.openHandles) && counters[i] == -1) {
                continue;
            }
            if (!includeElapsed && i == WhatIdx.elapsedTime) {
                continue;
            }
            writeValue(_map[i].what, counters[i], _map[i].label,
                    _map[i].isTime ? formatedTime(counters[i]) : formatEng(counters[i]));
        }
        long cpu = counters[WhatIdx.userTime] + counters[WhatIdx.kernelTime];
        writeValue(20, cpu, PerfmsrMessages.WLCpuTime, formatedTime(cpu));
    }

    private static final class CounterMap {
        public final int what;
        public final String label;
        public final boolean isTime;

        public CounterMap(int what, String label, boolean isTime) {
            this.what = what;
            this.label = label;
            this.isTime = isTime;
        }
    }

    public static final class PerformanceInfo {

        private static final int PAGE_SIZE_INDEX = 9;
        /** The number of counters returned */
        private static final int COUNTER_ARRAY_SIZE = 13;

        public final String message;

        /** Answers a new array of counters, with the correct length */
        public static long[] newCounters() {
            return new long[COUNTER_ARRAY_SIZE];
        }

        /** A single global performance counter. */
        public final class PerformanceValue {
            public static final long NO_COUNTER_VALUE = 0L;
            public final int index;
            public final int what;
            public final String label;

            /** A tag name that is shorter than the label */
            public final String name;

            private PerformanceValue(int index, int what, String label, String name) {
                this.index = index;
                this.what = what;
                this.label = label;
                this.name = name;
            }

            // Counters before the page size index are in pages and are scaled by the page size.
            public long rawValue() {
                if (_counters == null || _counters[index] == NO_COUNTER_VALUE) {
                    return NO_COUNTER_VALUE;
                }
                return index < PAGE_SIZE_INDEX ? //
                        _counters[index] * _counters[PAGE_SIZE_INDEX] : _counters[index];
            }

            @Override
            public String toString() {
                StringBuffer b = new StringBuffer();
                b.append(label);
                b.append(" = "); //$NON-NLS-1$
                b.append(rawValue() == NO_COUNTER_VALUE ? PerfmsrMessages.unavailable : formatEng(rawValue()));
                return b.toString();
            }
        }

        private final long[] _counters;

        public PerformanceInfo(long[] counters, String message) {
            if (counters != null && counters.length != COUNTER_ARRAY_SIZE) {
                throw new IllegalArgumentException("There must be " + COUNTER_ARRAY_SIZE + " counters."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            _counters = counters;
            this.message = message;
        }

        void dump() {
            if (_counters == null) {
                return;
            }
            for (int i = 0; i < _counters.length; i++) {
                System.out.println(String.valueOf(i) + " = " + _counters[i]); //$NON-NLS-1$
            }
        }

        public void toStringBuffer(StringBuffer b) {
            b.append(COMMIT_LIMIT);
            b.append('\n');
            b.append(COMMIT_PEEK);
            b.append('\n');
            b.append(COMMIT_TOTAL);
            b.append('\n');
            b.append(HANDLE_COUNT);
            b.append('\n');
            b.append(KERNEL_NON_PAGED);
            b.append('\n');
            b.append(KERNEL_PAGED);
            b.append('\n');
            b.append(KERNEL_TOTAL);
            b.append('\n');
            b.append(PHYSICAL_AVAILABLE);
            b.append('\n');
            b.append(PHYSICAL_TOTAL);
            b.append('\n');
            b.append(PROCESS_COUNT);
            b.append('\n');
            b.append(SYSTEM_CACHE);
            b.append('\n');
            b.append(THREAD_COUNT);
        }

        public final PerformanceValue COMMIT_TOTAL = new PerformanceValue(0, 37, PerfmsrMessages.SCCommitTotal,
                "mem.commit.total"); //$NON-NLS-1$
        public final PerformanceValue COMMIT_LIMIT = new PerformanceValue(1, 22, PerfmsrMessages.SCCommitLimit,
                "mem.commit.limit"); //$NON-NLS-1$
        public final PerformanceValue COMMIT_PEEK = new PerformanceValue(2, 23, PerfmsrMessages.SCCommitPeak,
                "mem.commit.peek"); //$NON-NLS-1$
        public final PerformanceValue PHYSICAL_TOTAL = new PerformanceValue(3, 24,
                PerfmsrMessages.SCPhysicalTotal, "mem.physical.total"); //$NON-NLS-1$
        public final PerformanceValue PHYSICAL_AVAILABLE = new PerformanceValue(4, 25,
                PerfmsrMessages.SCPhysicalAvail, "mem.physical.avail"); //$NON-NLS-1$
        public final PerformanceValue SYSTEM_CACHE = new PerformanceValue(5, 26,
                PerfmsrMessages.SCSystemCache, "mem.system.cache"); //$NON-NLS-1$
        public final PerformanceValue KERNEL_TOTAL = new PerformanceValue(6, 27,
                PerfmsrMessages.SCKernelTotal, "mem.kernel.total"); //$NON-NLS-1$
        public final PerformanceValue KERNEL_PAGED = new PerformanceValue(7, 28,
                PerfmsrMessages.SCKernelPaged, "mem.kernel.paged"); //$NON-NLS-1$
        public final PerformanceValue KERNEL_NON_PAGED = new PerformanceValue(8, 29,
                PerfmsrMessages.SCKernelNonPaged, "mem.kernel.nonpaged"); //$NON-NLS-1$
        public final PerformanceValue PAGE_SIZE = new PerformanceValue(9, 30, PerfmsrMessages.SCPageSize,
                "page.size"); //$NON-NLS-1$
        public final PerformanceValue HANDLE_COUNT = new PerformanceValue(10, 31, PerfmsrMessages.SCHandleCount,
                "global.handle.count"); //$NON-NLS-1$

        public final PerformanceValue PROCESS_COUNT = new PerformanceValue(11, 32,
                PerfmsrMessages.SCProcessCount, "process.count"); //$NON-NLS-1$
        public final PerformanceValue THREAD_COUNT = new PerformanceValue(12, 33,
                PerfmsrMessages.SCThreadCount, "global.thread.count"); //$NON-NLS-1$

        final PerformanceValue[] values = //
        {COMMIT_TOTAL, COMMIT_LIMIT, COMMIT_PEEK, //
                PHYSICAL_TOTAL, PHYSICAL_AVAILABLE, SYSTEM_CACHE,//
                KERNEL_TOTAL, KERNEL_PAGED, KERNEL_NON_PAGED, //
                PAGE_SIZE, HANDLE_COUNT, PROCESS_COUNT, THREAD_COUNT};//

    }

    public static String formatEng(long n) {
        if (n < 1000) {
            return String.valueOf(n);
        }
        double d = n / 1000.;

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);

        if (d < 1000) {
            return nf.format(d) + "K"; //$NON-NLS-1$
        }
        d /= 1000;
        if (d < 1000) {
            return nf.format(d) + "M"; //$NON-NLS-1$
        }
        d /= 1000;
        if (d < 1000) {
            return nf.format(d) + "G"; //$NON-NLS-1$
        }
        d /= 1000;
        return nf.format(d) + "T"; //$NON-NLS-1$
    }

    public static String formatedTime(long diff) {
        if (diff < 0) {
            diff *= -1;
        }
        if (diff < 1000) {
            return NLS.bind(PerfmsrMessages.milliseconds, String.valueOf(diff));
        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        double d = diff / 1000.;
        if (d < 60.) {
            return NLS.bind(PerfmsrMessages.seconds, nf.format(d));
        }
        d /= 60.;
        if (d < 60.) {
            return NLS.bind(PerfmsrMessages.minutes, nf.format(d));
        }
        d /= 60.;
        if (d < 24.) {
            return NLS.bind(PerfmsrMessages.hours, nf.format(d));
        }
        d /= 24.;
        return NLS.bind(PerfmsrMessages.days, nf.format(d));

    }

    public String getTestd() {
        return _testd.getProperty();
    }

    private String getTestNameOrId() {
        String test = _testName.getProperty();
        if (test.length() == 0) {
            test = _testd.getProperty();
        }
        return test;
    }

    public String getVar() {
        return _var.getProperty();
    }

    public String getUploadHost() {
        return _uploadHost.getProperty();
    }

    public int getUploadPort() {
        return Integer.parseInt(_uploadPort.getProperty());
    }

    @Override
    public void setStepLabel(String label) {
        _stepLabel = label;
    }

    @Override
    public void setTestd(int testd) {
        setTestd(testd, PropertyHolder.Priorities.ui);
    }

    public void setTestd(int testd, PropertyHolder.Priority priority) {
        int old = 0;
        try {
            old = Integer.parseInt(_testd.getProperty());
        } catch (Exception e) {
            //assume 0
        }
        if (old == testd) {
            return;
        }
        assertNotInRun();

        _testd.setProperty(String.valueOf(testd), priority);
    }

    @Override
    public void setTestName(String testName) {

        if (_state == State.Setup) {
            _testName.setProperty(testName, PropertyHolder.Priorities.ui);
        } else if ("true".equals(_multipleRuns.getProperty())) { //$NON-NLS-1$
            _state = State.Setup;
            _testName.setProperty(testName, PropertyHolder.Priorities.ui);
        } else {
            assertNotInRun();
            _testName.setProperty(testName, PropertyHolder.Priorities.ui);
        }

    }

    @Override
    public Upload.Status upload(String host, int port, String userid, String description) {
        _uploadHost.setProperty(host, PropertyHolder.Priorities.ui);
        _uploadPort.setProperty(String.valueOf(port), PropertyHolder.Priorities.ui);
        _uploadUserid.setProperty(userid, PropertyHolder.Priorities.ui);
        return upload(description);
    }

    @Override
    public Upload.Status upload(String description) {
        if (!writeable()) {
            Upload.Status status = new Upload.Status();
            status.message = PerfmsrMessages.Warn4;
            return status;
        }
        if (_uploadHost == null) {
            Upload.Status status = new Upload.Status();
            status.message = PerfmsrMessages.Warn5;
            return status;
        }
        if (_pw != null) {
            _pw.close();
        }
        _pw = null; //do this for both conditions closed and never opened
        Upload.Status status = Upload.upload(new File(getMeasurementFile()), //
                _uploadHost.getProperty(), //
                Integer.parseInt(_uploadPort.getProperty()), //
                _uploadUserid.getProperty(), //
                description);
        if (status.fileRenamed) {
            _state = State.Finished;
        }
        return status;
    }

    /** Throw a runtime exception if we have written out any measurements */
    private void assertNotInRun() {
        assertCanWriteValues();
        if (_state == State.Writing) {
            throw new RuntimeException(PerfmsrMessages.Warn6);
        }

    }

    /** Throw a runtime exception if the perf monitor is finished */
    private void assertCanWriteValues() {
        if (_state == State.Finished) {
            throw new RuntimeException(PerfmsrMessages.Warn7);
        }
    }

    private void debug2(String line) {
        if (!isDebug()) {
            return;
        }
        writeXMLComment(line);
        debug(line);

    }

    @Override
    public void setVar(String var) {
        setVar(var, PropertyHolder.Priorities.ui);
    }

    public void setVar(String var, PropertyHolder.Priority priority) {
        assertNotInRun();
        _varInEffect = null;
        _var.setProperty(var, priority);
    }

    @Override
    public void setUploadHost(String host) {
        setUploadHost(host, PropertyHolder.Priorities.ui);
    }

    public void setUploadHost(String host, PropertyHolder.Priority priority) {
        _uploadHost.setProperty(host, priority);
    }

    @Override
    public void setUploadPort(int port) {
        setUploadPort(port, PropertyHolder.Priorities.ui);
    }

    public void setUploadPort(int port, PropertyHolder.Priority priority) {
        _uploadPort.setProperty(String.valueOf(port), priority);
    }

    @Override
    public void setUploadUserid(String userid) {
        setUploadUserid(userid, PropertyHolder.Priorities.ui);
    }

    public void setUploadUserid(String userid, PropertyHolder.Priority priority) {
        _uploadUserid.setProperty(userid, priority);
    }

    public static boolean isAutomated() {
        return _automated;
    }

    public boolean isOn() {
        return _isOn;
    }

    public boolean isWindows() {
        return true;
    }

    @Override
    public synchronized void setIsOn(boolean isOn) {
        if (!_isOn && isOn) {
            initIsOn();
        }
        _isOn = isOn;
    }

    @Override
    public String getMeasurementFile() {
        return _logFile.getProperty();
    }

    @Override
    public void setDriver(String driver) {
        setDriver(driver, PropertyHolder.Priorities.ui);
    }

    public void setDriver(String driver, PropertyHolder.Priority priority) {
        if (isDebug()) {
            debug2("setDriver called with: " + driver); //$NON-NLS-1$
        }
        if (_driver.wouldChange(driver, priority)) {
            assertNotInRun();
        }
        _driver.setProperty(driver, priority);
    }

    @Override
    public void setMeasurementFile(String fileName) {
        setLogFile(fileName, PropertyHolder.Priorities.ui);
    }

    public void setLogFile(String logFile, PropertyHolder.Priority priority) {
        String oldLog = null;
        if (_logFile.wouldChange(logFile, priority)) {
            assertNotInRun();
            if (_pw != null) {
                oldLog = _logFile.getProperty();
            }
        }
        _logFile.setProperty(logFile, priority);
        if (oldLog != null) {
            _pw = null;
            debug("Warning we have switched from timer file " + oldLog + " to timer file " + logFile); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public void signalStartupComplete() {
        String scenario = getTestd();
        if (scenario == null || scenario.length() == 0) {
            return;
        }
        IStartupCompleteCallback[] callbacks = RegistryReader.instance().getStartup(scenario);
        if (callbacks == null) {
            return;
        }
        for (IStartupCompleteCallback callback : callbacks) {
            try {
                callback.run(this);
            } catch (Exception e) {
                handleException(e);
            }
        }
    }

    public boolean hasTest() {
        if (_testd.getProperty().equals(Zero) && _testName.getProperty().equals(EmptyString)) {
            return false;
        }
        return true;
    }

    public boolean inSetup() {
        if (_state == State.Setup) {
            return true;
        }
        return false;
    }

    public String getVarInEffect() {
        if (_varInEffect != null) {
            return _varInEffect;
        }
        _varInEffect = _var.getProperty();
        if (getVarAppend() != null && getVarAppend().length() > 0) {
            if (_varInEffect.length() == 0) {
                _varInEffect = getVarAppend();
            } else {
                String s = _varInEffect;
                _varInEffect = new StringBuilder(s).append(",").append(getVarAppend()).toString(); //$NON-NLS-1$
            }
        }
        return _varInEffect;
    }

    public void setVarInEffect(String vars) {
        if (Misc.same(_varInEffect, vars)) {
            return;
        }
        assertNotInRun();
        _varInEffect = vars;
    }

    private String getVarAppend() {
        if (_varAppend == null) {
            return null;
        }
        return _varAppend.toString();
    }

    @Override
    public void addListener(PerformanceMonitorListener listener) {
        synchronized (_listenersLock) {
            if (_listeners != null) {
                // See if the current listener is already registered.
                for (PerformanceMonitorListener existing : _listeners) {
                    if (existing == listener) {
                        return;
                    }
                }
                // Need to add it to the array
                PerformanceMonitorListener[] next = new PerformanceMonitorListener[_listeners.length + 1];
                System.arraycopy(_listeners, 0, next, 0, _listeners.length);
                next[_listeners.length] = listener;
                _listeners = next;

            } else {
                // First time will be a 1 length array
                _listeners = new PerformanceMonitorListener[1];
                _listeners[0] = listener;
            }
        }
    }

    @Override
    public void removeListener(PerformanceMonitorListener listener) {
        synchronized (_listenersLock) {
            if (_listeners == null) {
                return;
            }
            // Build a new list and then try and break it into an array
            List<PerformanceMonitorListener> list = new LinkedList<PerformanceMonitorListener>();
            for (PerformanceMonitorListener existing : _listeners) {
                list.add(existing);
            }
            list.remove(listener);
            if (list.size() == 0) {
                _listeners = null;
            } else {
                _listeners = new PerformanceMonitorListener[list.size()];
                list.toArray(_listeners);
            }
        }

    }

    @Override
    public void addVarAppend(String varList) {
        assertNotInRun();
        if (_varAppend == null) {
            _varAppend = new StringBuffer(20);
        } else {
            _varAppend.append(',');
        }
        _varAppend.append(varList);
        _varInEffect = null; // force recalculation
    }

    public abstract static class Step {
        protected String _label;

        /** Answer a step for the given step information */
        public static Step create(int id, String label) {
            return new StepStatic(id, label);
        }

        /** Answer a step for the given step information */
        public static Step create(String name, boolean before) {
            return new StepDynamic(name, before);
        }

        /** Write the correct attributes for the type of step */
        public abstract void writeAttributes(PrintWriter pw);

        @Override
        public abstract String toString();

        /** If wrapping a static step, answers the step number, else answers -1 */
        public int getStepNumber() {
            return -1;
        }

        /** This class represents a step identified by its number */
        private static class StepStatic extends Step {
            int _id;

            public StepStatic(int id, String label) {
                _id = id;
                _label = label;
            }

            @Override
            public int getStepNumber() {
                return _id;
            }

            @Override
            public void writeAttributes(PrintWriter pw) {
                pw.print("id='"); //$NON-NLS-1$
                pw.print(_id);
                pw.print("'"); //$NON-NLS-1$
                if (_label != null && _label.length() > 0) {
                    pw.print(" label=\""); //$NON-NLS-1$
                    pw.print(HTMLHelper.normalize(_label));
                    pw.print('"');
                }
            }

            @Override
            public String toString() {
                return String.valueOf(_id);
            }
        }

        /** This class represents a step that was not statically defined */
        private static class StepDynamic extends Step {
            String _name;
            boolean _before;

            public StepDynamic(String name, boolean before) {
                _name = name;
                _before = before;
            }

            @Override
            public void writeAttributes(PrintWriter pw) {
                pw.print("name='"); //$NON-NLS-1$
                pw.print(_name);
                pw.print("' type='"); //$NON-NLS-1$
                pw.print(_before ? "before" : "after"); //$NON-NLS-1$ //$NON-NLS-2$
                pw.print("'"); //$NON-NLS-1$

            }

            @Override
            public String toString() {
                return _name;
            }
        }
    }

    public static boolean isDebug() {
        return _debug;
    }

    public static void setDebug(boolean b) {
        _debug = b;
    }

    @Override
    public void snapshot(int step) {
        snapshot(Step.create(step, _stepLabel), getDefaultType(), false);
    }

    @Override
    public void snapshot(int step, int types) {
        snapshot(Step.create(step, _stepLabel), types, false);
    }

    public String snapshot(int step, int types, boolean displayResults) {
        return snapshot(Step.create(step, _stepLabel), types, displayResults);
    }

    private String snapshot(Step step, int types, boolean displayResults) {
        String result = null;
        if (!writeable()) {
            return result;
        }
        try {
            result = snapshot2(step, types, displayResults);
            PerformanceMonitorListener[] listeners = _listeners;
            if (listeners != null) {
                int stepNumber = step.getStepNumber();
                for (PerformanceMonitorListener listener : listeners) {
                    listener.snapshot(stepNumber, types);
                }
            }
        } catch (Exception e) {
            result = e.toString();
            handleException(e);
        } catch (Error e) {
            // Errors are logged and then rethrown
            result = e.toString();
            handleException(e);
            throw e;
        } finally {
            getPrintWriter().flush();
        }
        return result;
    }

    /**
     * Write the measurements selected by the bits in types. When
     * displayResults is true a readable summary is returned.
     */
    private synchronized String snapshot2(Step step, int types, boolean displayResults) {
        StringBuffer b = null;
        boolean GCRequested = false; // Assume no GC, true means GC already performed

        if (displayResults) {
            b = new StringBuffer(400);
        }
        writeRun();
        writeStartStep(step);
        if (displayResults) {
            Object[] parms = {getTestNameOrId(), step, getVarInEffect()};
            b.append(NLS.bind(PerfmsrMessages.Info1, parms));

            b.append("\n\n"); //$NON-NLS-1$
        }
        // process counters
        if ((types & 1) != 0) {
            boolean includeElapsed = (types & 0x100) != 0;
            writeOperatingSystemCounters(step, displayResults, includeElapsed, b);
        }
        // global machine info
        if ((types & 2) != 0) {
            writeGlobalPerformanceInfo(step, displayResults, b);
        }
        // total java heap
        if ((types & 4) != 0) {
            long totalMemory = writeTotalMemory(step, true);
            GCRequested = true;

            if (displayResults) {
                b.append(PerfmsrMessages.WLTotalJavaHeap);
                b.append(" = "); //$NON-NLS-1$
                b.append(Misc.formatCompSci(totalMemory));
            }
        }
        // used java heap
        if ((types & 8) != 0) {
            long usedMemory = writeUsedMemory(step, true);
            if (displayResults) {
                b.append('\n');
                b.append(PerfmsrMessages.WLUsedJavaHeap);
                b.append(" = "); //$NON-NLS-1$
                b.append(Misc.formatCompSci(usedMemory));
            }
        }
        // used java heap after a single GC
        if ((types & 0x1000) != 0) {
            long usedMemory = writeUsedMemoryLite(step, true);
            if (displayResults) {
                b.append('\n');
                b.append(PerfmsrMessages.WLUsedJavaHeap);
                b.append(" = "); //$NON-NLS-1$
                b.append(Misc.formatCompSci(usedMemory));
            }
        }
        // JMX memory pools
        if (Java5Support.instance().isSupported() && (types & 0x20) != 0) {
            JMXMemoryPool[] pools = Java5Support.instance().snapshot();
            if (pools != null) {
                writeJMXMemory(pools, step, true);
                if (displayResults && pools != null) {
                    for (JMXMemoryPool pool : pools) {
                        if (pool.memoryUsage != null) {
                            b.append('\n');
                            b.append(pool.name);
                            b.append(": " + PerfmsrMessages.JMXCommitted + "="); //$NON-NLS-1$ //$NON-NLS-2$
                            b.append(Misc.formatCompSci(pool.memoryUsage.committed));
                            b.append('\n');
                            b.append(pool.name);
                            b.append(": " + PerfmsrMessages.JMXUsed + "="); //$NON-NLS-1$ //$NON-NLS-2$
                            b.append(Misc.formatCompSci(pool.memoryUsage.used));
                        }
                    }
                }
            }
        }

        // JMX class loading
        if (Java5Support.instance().isSupported() && (types & 0x40) != 0) {
            JMXClassLoadingInfo cli = Java5Support.instance().getClassLoadingInfo();
            writeJMXOther(cli, step, true);
            if (displayResults && cli != null) {
                b.append('\n');
                b.append(PerfmsrMessages.WLTotalLoaded);
                b.append('=');
                b.append(Misc.formatEng(cli.totalLoadedClassCount));
                b.append('\n');
                b.append(PerfmsrMessages.WLTotalUnloaded);
                b.append('=');
                b.append(Misc.formatEng(cli.unloadedClassCount));
                b.append('\n');
                b.append(PerfmsrMessages.WLCurrentLoaded);
                b.append('=');
                b.append(Misc.formatEng(cli.loadedClassCount));
            }
        }

        // jobs: the first request starts tracking, later requests write the info
        if ((types & 0x200) != 0) {
            if (_jobManager == null) {
                _jobManager = new JobManager();
            } else {
                writeJobInfo(step);
            }
        }

        // platform performance stats
        if ((types & 0x400) != 0) {
            writePerfStatsInfo();
        }

        // detailed memory
        if (isWindows() && (types & 0x80) != 0) {
            writeDetailedMemory(step, true);
        }
        writeEndStep();

        // java core
        if ((types & 0x800) != 0) {
            requestJavaCore(step);
        }
        if (step.getStepNumber() == _memorySnapshot.getProperty()) {
            requestMemorySnapshot(step);

        }

        String locn = ProfileManager.getDefault().processSnapshot(step);
        if (locn != null) {
            String msg = NLS.bind(PerfmsrMessages.ProfileSaved, locn);
            writeComment(msg);
            if (b != null) {
                b.append('\n');
                b.append('\n');
                b.append(msg);
            }

        }

        int stepNumber = step.getStepNumber();
        if (!GCRequested) {
            if (_dumpMonitor.wouldDump(stepNumber)) {
                performGC();
            }
        }
        int count = _dumpMonitor.dump(stepNumber);
        if (count > 0) {
            String msg = //
            count == 1 ? //
                    NLS.bind(PerfmsrMessages.Info10, String.valueOf(stepNumber)) : NLS.bind(PerfmsrMessages.Info11,
                            String.valueOf(count), String.valueOf(stepNumber));
            writeComment(msg);
        }

        return b != null ? b.toString() : //
                null;

    }

    private void writePerfStatsInfo() {
        if (!writeable()) {
            return;
        }

        synchronized (this) {
            PrintWriter pw = getPrintWriter();
            PerformanceStats[] stats = PerformanceStats.getAllStats();
            PerformanceStats.clear();
            if (stats.length > 0) {
                pw.println("<perfstats>"); //$NON-NLS-1$
                for (PerformanceStats ps : stats) {
                    pw.print("<perfstat blame='"); //$NON-NLS-1$
                    pw.print(ps.getBlame());
                    if (ps.getContext() != null) {
                        pw.print("' context='"); //$NON-NLS-1$
                        pw.print(ps.getContext());
                    }
                    pw.print("' event='"); //$NON-NLS-1$
                    pw.print(ps.getEvent());
                    pw.print("' runCount='"); //$NON-NLS-1$
                    pw.print(ps.getRunCount());
                    pw.print("' time='"); //$NON-NLS-1$
                    pw.print(ps.getRunningTime());
                    pw.println("'/>"); //$NON-NLS-1$
                }
                pw.println("</perfstats>"); //$NON-NLS-1$
            }
        }
    }

    private void writeJMXMemory(JMXMemoryPool[] pools, Step step, boolean embedded) {
        // We silently do nothing, and are fail-safe
        if (!writeable() || pools == null) {
            return;
        }
        synchronized (this) {
            if (!embedded) {
                writeRun();
                writeStartStep(step);
            }
            writeJMXMemoryImpl(pools, step);
            if (!embedded) {
                writeEndStep();
            }
        }
    }

    private void writeJMXMemoryImpl(JMXMemoryPool[] pools, Step step) {
        if (pools.length < 1) {
            return;
        }
        // The first entry holds the non heap totals
        writeValue(51, pools[0].memoryUsage.committed, PerfmsrMessages.WLNonheapCommitted,
                formatEng(pools[0].memoryUsage.committed));
        writeValue(52, pools[0].memoryUsage.used, PerfmsrMessages.WLNonheapUsed,
                formatEng(pools[0].memoryUsage.used));
        PrintWriter pw = getPrintWriter();
        for (int i = 1; i < pools.length; i++) {

            JMXMemoryPool p = pools[i];
            pw.print("<jmxmempool pool='"); //$NON-NLS-1$
            pw.print(p.name);
            pw.print("' committed='"); //$NON-NLS-1$
            pw.print(p.memoryUsage.committed);
            pw.print("' used='"); //$NON-NLS-1$
            pw.print(p.memoryUsage.used);
            pw.print("' heap='"); //$NON-NLS-1$
            pw.print(p.heap ? "T" : "F"); //$NON-NLS-1$ //$NON-NLS-2$
            pw.println("' />"); //$NON-NLS-1$
        }
    }

    private void writeJMXOther(JMXClassLoadingInfo classLoadingInfo, Step step, boolean embedded) {
        if (!writeable() || classLoadingInfo == null) {
            return;
        }
        synchronized (this) {
            if (!embedded) {
                writeRun();
                writeStartStep(step);
            }
            writeJMXOtherImpl(classLoadingInfo, step);
            if (!embedded) {
                writeEndStep();
            }
        }
    }

    private void writeJMXOtherImpl(JMXClassLoadingInfo classLoadingInfo, Step step) {
        writeValue(14, classLoadingInfo.totalLoadedClassCount, PerfmsrMessages.WLTotalLoaded,
                formatEng(classLoadingInfo.totalLoadedClassCount));
        writeValue(15, classLoadingInfo.unloadedClassCount, PerfmsrMessages.WLTotalUnloaded,
                formatEng(classLoadingInfo.unloadedClassCount));
        writeValue(53, classLoadingInfo.loadedClassCount, PerfmsrMessages.WLCurrentLoaded,
                formatEng(classLoadingInfo.loadedClassCount));
    }

    private void writeDetailedMemory(Step step, boolean embedded) {
        if (!writeable()) {
            return;
        }
        synchronized (this) {
            if (!embedded) {
                writeRun();
                writeStartStep(step);
            }
            writeDetailedMemoryImpl();
            if (!embedded) {
                writeEndStep();
            }
        }

    }

    /**
     * Record a java core request in the measurement file and ask for the
     * java core to be written.
     */
    private void requestJavaCore(Step step) {
        if (!writeable()) {
            return;
        }
        synchronized (this) {
            writeRun();

            PrintWriter pw = getPrintWriter();
            pw.print("<javacore step='"); //$NON-NLS-1$
            pw.print(step.getStepNumber());
            pw.print("' time='"); //$NON-NLS-1$
            long time = System.currentTimeMillis();
            pw.print(time);
            pw.print("'/>");

            File measurement = new File(getMeasurementFile());
            ExtraFiles.instance().rememberJavaCoreRequest(time, measurement.getParentFile());

            try {
                PerformanceUtility.dumpJavaCore();
            } catch (Exception e) {
                // ignored
            }

        }

    }

    private void requestMemorySnapshot(Step step) {
        if (!writeable()) {
            return;
        }
        String location = ProfilerManager.getInstance().getMemorySnapshot();
        if (location != null) {
            writeComment("Memory snapshot for step " + step.getStepNumber() + " written to " + location); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    private void writeJobInfo(Step step) {
        if (!writeable()) {
            return;
        }
        synchronized (this) {
            PrintWriter pw = getPrintWriter();
            pw.println("<jobs>"); //$NON-NLS-1$
            for (Iterator<?> it = _jobManager.iterator(); it.hasNext();) {
                JobWrapper jw = (JobWrapper) it.next();
                pw.print("<job name=\""); //$NON-NLS-1$
                pw.print(HTMLHelper.normalize(jw.getJob().getName()));
                pw.print("\" started='"); //$NON-NLS-1$
                pw.print(jw.getStarted());
                pw.print("' finished='"); //$NON-NLS-1$
                pw.print(jw.getFinished());
                pw.print("' running='"); //$NON-NLS-1$
                pw.print(jw.getRunning());
                pw.print("' delta='"); //$NON-NLS-1$
                pw.print(jw.getFinished() - jw.getStarted());
                pw.print("' cpu='"); //$NON-NLS-1$
                pw.print(jw.getCPU());
                pw.print("' sleeping='"); //$NON-NLS-1$
                pw.print(jw.getSleeping());
                pw.print("'"); //$NON-NLS-1$
                pw.println("/>"); //$NON-NLS-1$
            }
            _jobManager.clear();
            pw.println("</jobs>"); //$NON-NLS-1$
            pw.flush();
        }
    }

    /** Copy the detailed memory report from the OS into the measurement file */
    private void writeDetailedMemoryImpl() {
        BufferedReader rdr = null;
        File f = null;

        try {
            PrintWriter pw = getPrintWriter();
            f = File.createTempFile("memory", "xml"); //$NON-NLS-1$ //$NON-NLS-2$
            int rc = OSMeasurements.writeDetailedMemory(f.getAbsolutePath());

            if (rc == 0) {
                rdr = new BufferedReader(new FileReader(f));
                String line = null;
                while ((line = rdr.readLine()) != null) {
                    pw.println(line);
                }
            }
            pw.flush();
        } catch (IOException e) {
            // ignored
        } finally {
            Misc.close(rdr);
            if (f != null) {
                f.delete();
            }

        }

    }

    protected void writeGlobalPerformanceInfo(int step, boolean displayResults, StringBuffer b) {
        writeGlobalPerformanceInfo(Step.create(step, _stepLabel), displayResults, b);
    }

    protected void writeGlobalPerformanceInfo(Step step, boolean displayResults, StringBuffer b) {
        PerformanceInfo pi = writeGlobalPerformanceInfo(step, true);
        if (displayResults) {
            pi.toStringBuffer(b);
        }
    }

    protected void writeOperatingSystemCounters(int step, boolean displayResults, boolean includeElapsed, StringBuffer b) {
        writeOperatingSystemCounters(Step.create(step, _stepLabel), displayResults, includeElapsed, b);
    }

    protected void writeOperatingSystemCounters(Step step, boolean displayResults, boolean includeElapsed,
            StringBuffer b) {
        long[] counters = writeOperatingSystemCounters(step, true, includeElapsed);
        if (displayResults) {
            countersAsStrings(counters, b);
        }
    }

    public static void countersAsStrings(long[] counters, StringBuffer b) {
        for (int i = 0; i < _map.length; i++) {
            b.append(_map[i].label);
            b.append(" = "); //$NON-NLS-1$
            if ((i == WhatIdx.committed || i == WhatIdx.openHandles) && counters[i] == -1) {
                b.append(PerfmsrMessages.unavailable);
            } else {
                b.append(_map[i].isTime ? formatedTime(counters[i]) : formatEng(counters[i]));
            }
            b.append('\n');
        }
        b.append(PerfmsrMessages.WLCpuTime + " = "); //$NON-NLS-1$

        long cpu = counters[WhatIdx.userTime] + counters[WhatIdx.kernelTime];
        b.append(formatedTime(cpu));
        b.append('\n');
    }

    @Override
    public void snapshotBefore(String step, int types) {
        snapshot(Step.create(step, true), types, false);
    }

    @Override
    public void snapshotAfter(String step, int types) {
        snapshot(Step.create(step, false), types, false);

    }

    @Override
    public void snapshotBefore(String step) {
        snapshotBefore(step, getDefaultType());
    }

    @Override
    public void snapshotAfter(String step) {
        snapshotAfter(step, getDefaultType());
    }

    @Override
    public boolean hasTestCaseNumber() {
        return !"0".equals(_testd.getProperty()); //$NON-NLS-1$
    }

    public PropertyHolder getDriverInfo() {
        return _driverInfo;
    }

    /**
     * Writes the installed plug-ins (label, id, state, start level) as a step. The per-bundle
     * class-loading statistics of the 3.x framework are gone from this platform: when they are
     * required and the activation monitor debug option is off, the request is refused.
     * @throws UnsupportedOperationException when required and the monitor option is not set
     */
    public void writePluginInfo(int step, boolean required) {
        String monitor = "org.eclipse.osgi/monitor/activation"; //$NON-NLS-1$
        if (required && !"true".equals(Platform.getDebugOption(monitor))) { //$NON-NLS-1$
            throw new UnsupportedOperationException(NLS.bind(PerfmsrMessages.Info5, monitor));
        }
        if (!writeable()) {
            return;
        }
        Bundle self = org.osgi.framework.FrameworkUtil.getBundle(PerformanceMonitor.class);
        if (self == null || self.getBundleContext() == null) {
            return;
        }
        StringBuilder b = new StringBuilder("<plugins>\n"); //$NON-NLS-1$
        for (Bundle bundle : self.getBundleContext().getBundles()) {
            Object label = bundle.getHeaders().get("Bundle-Name"); //$NON-NLS-1$
            b.append("<plugin label=\"").append(HTMLHelper.normalize(label == null ? PerfmsrMessages.unknown : label.toString())); //$NON-NLS-1$
            b.append("\" id='").append(bundle.getSymbolicName()); //$NON-NLS-1$
            b.append("' state='").append(bundle.getState()); //$NON-NLS-1$
            b.append("' startup='").append(bundle.getState() == Bundle.ACTIVE ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            b.append("'/>\n"); //$NON-NLS-1$
        }
        b.append("</plugins>"); //$NON-NLS-1$
        Step s = Step.create(step, _stepLabel);
        synchronized (this) {
            writeStartStep(s);
            getPrintWriter().println(b.toString());
            writeEndStep();
        }
    }

    public void writeStopwatch(int step, long stopwatch) {
        // They may not have used it
        if (stopwatch == -1) {
            return;
        }
        if (!writeable()) {
            return;
        }
        Step s = Step.create(step, _stepLabel);
        synchronized (this) {
            writeStartStep(s);
            writeValue(54, stopwatch, PerfmsrMessages.WLStopwatch, formatedTime(stopwatch));
            writeEndStep();
        }
    }

    @Override
    public String writeWorkspaceSize() {
        WorkspaceStats wss = new WorkspaceStats(false); // false=a base workspace
        WorkspaceStats metadata = new WorkspaceStats(true); // true = metadata

        Object parms[] = {Misc.formatEng(wss.getTotalCount()), //
                Misc.formatCompSci(wss.getTotalSize()), //
                Misc.formatEng(metadata.getTotalCount()), //
                Misc.formatCompSci(metadata.getTotalSize())};
        String msg = NLS.bind(PerfmsrMessages.Info9, parms);

        synchronized (this) {
            writeRun();
            PrintWriter pw = getPrintWriter();
            writeWorkspaceMap(pw, wss.getMap(), "base"); //$NON-NLS-1$
            writeWorkspaceMap(pw, metadata.getMap(), "metadata"); //$NON-NLS-1$
            pw.flush();
        }

        return msg;
    }

    private void writeWorkspaceMap(PrintWriter pw, Map<String, StatsLong> map, String type) {
        pw.println(new StringBuilder("<wsinfo type=\"").append(type).append("\">").toString()); //$NON-NLS-1$ //$NON-NLS-2$
        for (Map.Entry<String, StatsLong> me : map.entrySet()) {
            pw.print("<wsdata"); //$NON-NLS-1$
            writeWorkspaceAttribute(pw, "type", me.getKey()); //$NON-NLS-1$
            StatsLong value = me.getValue();
            writeWorkspaceAttribute(pw, "count", String.valueOf(value.getCount())); //$NON-NLS-1$
            writeWorkspaceAttribute(pw, "min", String.valueOf(value.getMin())); //$NON-NLS-1$
            writeWorkspaceAttribute(pw, "avg", String.valueOf(value.getAverage())); //$NON-NLS-1$
            writeWorkspaceAttribute(pw, "max", String.valueOf(value.getMax())); //$NON-NLS-1$
            writeWorkspaceAttribute(pw, "total", String.valueOf(value.getTotal())); //$NON-NLS-1$
            long sd = (long) value.getStdDev();
            writeWorkspaceAttribute(pw, "sd", String.valueOf(sd)); //$NON-NLS-1$
            pw.println("/>"); //$NON-NLS-1$
        }
        pw.println("</wsinfo>"); //$NON-NLS-1$
    }

    private void writeWorkspaceAttribute(PrintWriter pw, String name, String value) {
        pw.print(' ');
        pw.print(name);
        pw.print("=\""); //$NON-NLS-1$
        pw.print(value);
        pw.print('"');

    }

    private static void handleException(Throwable e) {
        InternalUtil.handleException(e);
    }

    private static void writeLog(String msg) {
        InternalUtil.writeLog(msg);
    }

    /** Answer the version of the PerformanceMonitor plugin */
    private String getVersion() {
        Bundle b = InternalUtil.getBundle();
        if (b == null) {
            return EmptyString;
        }
        return b.getHeaders().get("Bundle-Version").toString(); //$NON-NLS-1$
    }

    /** Answer the location of the workspace info properties file, or null */
    private IPath getWorkspaceInfo() {
        Bundle b = InternalUtil.getBundle();
        if (b == null) {
            return null;
        }
        IPath stateLoc = Platform.getStateLocation(b);
        if (stateLoc == null) {
            return null;
        }
        return stateLoc.append("WorkspaceInfo.properties"); //$NON-NLS-1$
    }

    public String getFilters() {
        return _filters.getProperty();
    }

    public String getFilterItems() {
        return _filterItems.getProperty();
    }

    @Override
    public Map<String, String> getGlobalMachineProperties() {
        PerformanceInfo pi = OSMeasurements.getPerformanceInfo();
        if (pi == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>(10);
        for (PerformanceInfo.PerformanceValue pv : pi.values) {
            map.put(pv.name, String.valueOf(pv.rawValue()));
        }
        return map;
    }

    @Override
    public void setWriteViewer(boolean writeViewer) {
        _writeViewer = writeViewer;
    }
}
