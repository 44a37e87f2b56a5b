package com.ibm.etools.performance.monitor.core;

import com.ibm.etools.performance.monitor.core.internal.Upload;

import java.util.Map;

/**
 * The interface used to capture our base set of counters and write them to a file and/or send
 * them over to the perf server.
 */
public interface IPerformanceMonitor
  {
    /**
     * Add a listener.  The listeners are notified when snapshot is called.
     * Can be an optimal way to take application specific measurements.
     */
    public void addListener(PerformanceMonitorListener listener);
    
    /**
     * Remove a listener.
     */
    public void removeListener(PerformanceMonitorListener listener);

    /**
     * Add a string to the end of the variation name.
     */
    public void addVarAppend(String variationAppend);

    /**
     * Close the measurement file for further writes
     * @return the final file path
     */
    public String closeMeasurementFile();

    /**
     * Kill the current VM and print the supplied message.
     * @param message will be written to stderr.
     */
    public void fail(String message);

    /**
     * Get all the global machine properties
     */
    public Map<String, String> getGlobalMachineProperties();
    
    /**
     * Returns the path of the measurement file
     */
    public String getMeasurementFile();

    /**
     * Set the driver info file name.
     */
    public void setDriver(String driver);
    
    /**
     * Set the measurement file to write the relevant parameters to. 
     */
    public void setMeasurementFile(String measurementFile);

    /**
     * Turn measurements of the perf monitor on or off.
     */
    public void setIsOn(boolean is);
    
    /**
     * Has a test case been set?
     */
    public boolean hasTestCaseNumber();
    
    /**
     * Specify the step label.
     */
    public void setStepLabel(String label);

    /**
     * Set the generator suffix value.  32 bits, where the bits get mapped to the letters from A-Z.
     */
    public void setTestd(int d);

    /**
     * Set the test name.
     */
    public void setTestName(String test);

    /**
     * Describe a test variation.  The info will be appended to the measurement file name.
     */
    public void setVar(String variationName);
    
    /**
     * Set perf reporting & uploading server in the form of host:port.
     */
    public void setUploadHost(String server);

    /**
     * Explicitly set the port number for the reporting & uploading version of the perf tool.
     */
    public void setUploadPort(int port);
    
    /**
     * Set the userid on the perf upload server.
     */
    public void setUploadUserid(String userid);
    
    /**
     * Whether or not to write the measurement viewer for this.
     */
    public void setWriteViewer(boolean enable);
    
    /**
     * Take a set of snapshot measurements.
     * @param types bit set of the measurement types
     */
    public void snapshot(int types);
    
    /**
     * Take a set of snapshot measurements.
     * @param step the step identifier
     * @param types bit set of the measurement types
     */
    public void snapshot(int step, int types);
    
    /**
     * Take start of run snapshots.  Do no more than 6.
     * @param eventName which should be short but descriptive
     * @param types use 0 to get the default or you can pass anything.
     */
    public void snapshotBefore(String eventName, int types);
    
    /**
     * Take start of run snapshots.
     * @param eventName which should be short but descriptive.
     */
    public void snapshotBefore(String eventName);
    
    /**
     * Take end of run snapshots.
     */
    public void snapshotAfter(String eventName);
    
    /**
     * Take end of run snapshots.  Do no more than 6 should be in the snapshot.
     * @param types use 0 to get the default or you can pass anything.
     */
    public void snapshotAfter(String eventName, int types);
    

    /**
     * Write out a comment to the perflog file associated with this run.  Won't do anything useful
     * if you are not using the perflog file.
     * @param comment Your file will look better if you do not use carriage returns.
     */
    public void writeComment(String comment);
    
    /**
     * Write to the measurement file the size of the workspace.
     * @return null or the error
     */
    public String writeWorkspaceSize();
    
    /**
     * Upload the file based on the setUploadServer information.
     * @return the code of the upload operation
     */
    public Upload.Status upload(String perflogFilename);
    
    /**
     * Upload the file. The configuration used must be supplied explicitly.
     * @return the code of the upload operation
     */
    public Upload.Status upload(String hostname, int port, String userid, String password);

    
    /**
     * The various types of measurements that can be taken.
     * The types are bits in an integer and can be added in a sum like form.
     */
    public interface Types
      {
        /** Default the operating system counters. */
        public static final int OperatingSystemCounters = 0x0001;
        
        /** Default global system counters. */
        public static final int GlobalSystemCounters = 0x0002;
        
        /** Default for the max memory available to the JVM. Not cheap. */
        public static final int JavaHeapSize   = 0x0004;

        /** Default for the memory consumed by the Java heap. */
        public static final int JavaHeapUsed   = 0x0008;

        /** Default PluginInfo (class loading info). */
        public static final int PluginInfo   = 0x0010;
        
        /** JMX Class Loading */
        public static final int JMXMemory   = 0x0020;

        /** Miscellaneous JMX monitoirng. */
        public static final int JMXOther   = 0x0040;
        
        /** A very expensive call to JMX for heap contents, but also gathers the stuff in JMXMemory. */
        public static final int DetailedMemory        = 0x0080;
        
        /** Elapsed time. */
        public static final int ElapsedTime = 0x0100;
        
        /** Jobs summary information. */
        public static final int Jobs = 0x0200;

        /** CPU time and such */
        public static final int PerfStatsAll = 0x0400;
        
        /** DTFJ javacore information. */
        public static final int JavaCore = 0x0800;
        
        /** JVM memory information without calling garbage collection. */
        public static final int JavaHeapUsedLite = 0x1000;

        /** Default snapshot stuff */
        public static final int Default = (OperatingSystemCounters | ElapsedTime | JavaHeapSize);
        
        /** "All" measurement types except ElapsedTime. */
        public static final int All = 0xfeff;
      }
  }
