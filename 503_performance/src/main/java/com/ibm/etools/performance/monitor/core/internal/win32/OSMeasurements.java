/*
 * Wraps a native library that is loaded on first use, and only on Windows, to expose process
 * measurements: performance counters, memory, I/O and CPU times, the process list, handles and the
 * command line. Most public methods call isLoaded() first, which caches the load outcome in
 * _isLoaded. When the library is unavailable they return a neutral value (null, -1, false, or
 * nothing) instead of calling native code. Most methods are static synchronized on the class, so
 * their native calls run one at a time. Results reach callers as return values, in caller-supplied
 * arrays, or through GKProcess setters.
 */
package com.ibm.etools.performance.monitor.core.internal.win32;

import com.ibm.etools.performance.core.internal.GKProcess;
import com.ibm.etools.performance.monitor.core.internal.PerfmsrMessages;
import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;

import java.io.IOException;
import java.util.UUID;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;

public final class OSMeasurements {
    private final static String NATIVE_LIBRARY_NAME= "radperf";  //$NON-NLS-1$
    /**
     * 0 means not tried yet, 1 means unavailable (not Windows, or the load threw), 2 means loaded.
     * Once it is set to 1 or 2 it is never reset, so a failed load is not retried.
     */
    private static int _isLoaded = 0;
    /**
     * Cached process id; -1 means it has not been fetched yet.
     */
    private static int _pid = -1;

    /**
     * Returns whether the native DLL was loaded correctly
     *
     * @return boolean true if DLL successfully loaded
     */
    private static synchronized boolean isLoaded() {
        if(_isLoaded == 2) {
            return true;
        }
        
        if(_isLoaded == 1){
            return false;
        }
        
        // The catch takes Throwable, so errors such as UnsatisfiedLinkError from loadLibrary set
        // state 1 instead of propagating to the caller.
        try {
            if (System.getProperties().getProperty("os.name").startsWith("Windows")) { //$NON-NLS-1$ 
                System.loadLibrary(NATIVE_LIBRARY_NAME);
                _isLoaded = 2; //loaded
            }else {
                _isLoaded = 1;  //we're not Windows
            }
        }catch (Throwable e ) {
            _isLoaded = 1; //load didn't work
        }

        if(_isLoaded == 2) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the performance related information for this process. 
     *
     * @return PerformanceMonitor.PerformanceInfo the native process' performance info wrapper; if the 
     * native DLL could not be loaded or the native call fails, the wrapper carries only an error message
     */
    public static synchronized PerformanceMonitor.PerformanceInfo getPerformanceInfo() {
        if(!isLoaded()) {
            // Without the library the result carries no counters, only a message formatted with
            // the library name.
            return new PerformanceMonitor.PerformanceInfo(null, NLS.bind(PerfmsrMessages.Error5, NATIVE_LIBRARY_NAME));
        }
        try {
            // The array size is set by PerformanceInfo, and the native call fills the array in
            // place. Any Exception it throws becomes an info object that holds only the exception
            // text.
            long[] counters = PerformanceMonitor.PerformanceInfo.newCounters();
            nativeGetPerformanceInfo(counters);
            return new PerformanceMonitor.PerformanceInfo(counters, null);
        }catch(Exception e1) {
            return new PerformanceMonitor.PerformanceInfo(null, e1.toString());
        }
    }
    
    /**
     * Removes as many pages as possible from the working set of the process. 
     */
    public static synchronized void emptyWorkingSet() {
        if(!isLoaded()) {
            // Quietly does nothing when the library is unavailable.
            return;
        }
        nativeEmptyWorkingSet();
    }
    
    public static synchronized String getCommandLine() {
        if(!isLoaded()) {
            return null;
        }
        return nativeGetCommandLine();
    }
    
    public static synchronized int getProcessId() {
        // A cached pid is returned without checking the library again. A native result of -1 is
        // stored but still looks uncached, so it is fetched again on the next call.
        if(_pid != -1) {
            return _pid;
        }
        if(!isLoaded()) {
            return -1;
        }

        _pid = nativeGetProcessId();
        return _pid;
    }
    
    public static synchronized boolean getPerformanceCounters(long[] array) {
        if(!isLoaded()) {
            return false;
        }
        return nativeGetPerformanceCounters(array);
    }
    
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
    
    public static synchronized int getProcessList(int[] pids, int[] ppids, String[] names) {
        if(!isLoaded()) {
            return -1;
        }
        // The native call fills the three caller-supplied parallel arrays. This method returns -1
        // when the library is not loaded, and otherwise returns whatever count the native call
        // reports.
        int count = nativeGetProcessList(pids,ppids,names);
        return count;
    }
    
     private static native void nativeEmptyWorkingSet();
     private static native String nativeGetCommandLine();
     
     /**
      * Writes detailed memory information to the specified file name.
      * 
      * @param filename the file to write to
      * @return int -1 if the native DLL is not loaded, otherwise the native result
      */
     public static synchronized int writeDetailedMemory(String filename) {
         if(!isLoaded()) {
             return -1;
         }
         return nativeWriteDetailedMemory(filename);
     }
     
     private static native int nativeWriteDetailedMemory(String filename);
    
     /**
     * Populates a passed array with system and process performance wrapped information.
     * 
     * @param array the array to be filled with information
     */
    private static native void nativeGetPerformanceInfo(long[] array);
    private static native boolean nativeGetPerformanceCounters(long[] array);
    private static native int nativeGetProcessId();
    private static native int nativeGetProcessList(int[] pids, int[] ppids, String[] names);
    
    public static synchronized boolean closeHandle(int handle) {
        if(!isLoaded()) {
            return false;
        }
        return nativeCloseHandle(handle);
    }
    
    private static native boolean nativeCloseHandle(int handle);
    
    /**
     * This method is not synchronized, though isLoaded still is. A native exception is rethrown as
     * IOException carrying the exception's text.
     */
    public static int openProcess(int pid) throws IOException {
        int handle = 0;
        if(!isLoaded()) {
            return -1;
        }
        try {
            handle = nativeOpenProcess(pid);
        }catch(Exception e) {
            throw new IOException(e.toString());
        }
        return handle;
    }
    
    private static native int nativeOpenProcess(int pid);
    
    public static synchronized void getProcessIO(final GKProcess p) throws java.io.IOException {

        if (!isLoaded()) {
            return;
        }

        // The six slots are applied in order: read, write and other counts, then read, write and
        // other transfers.
        long[] io = new long[6];
        boolean rc;
        try {
            rc = nativeGetProcessIO(p.getPid(), io);
            if (!rc) {
                return; // failed
            }
        } catch (Exception e) {
            // In debug mode a native exception surfaces as IOException. Otherwise it is swallowed
            // and the process object is left unchanged, just as when the native call returns
            // false.
            if (Platform.inDebugMode()) {
                throw new java.io.IOException(e.toString());
            }
            return; // ignore error in non-debug modes
        }
        
        p.setReadCount(io[0]);
        p.setWriteCount(io[1]);
        p.setOtherCount(io[2]);
        p.setReadXfer(io[3]);
        p.setWriteXfer(io[4]);
        p.setOtherXfer(io[5]);
    }

    private static native boolean nativeGetProcessIO(int pid,long[] io);
    
    /**
     * Never returns null. An exception, a null result or an unloaded library all produce a
     * snapshot of zeros.
     */
    public static MemoryInfoWindows getMemoryInfoNoErrors(int pid) {
        MemoryInfoWindows mem = null;
        try{
            mem = getMemoryInfo(pid);
        }catch(Exception e) {
            //ignore
        }
        if(mem == null) {
            // Ten zeros, exactly the length the constructor reads.
            mem = new MemoryInfoWindows(new long[10]);
        }
        return mem;
    }

    /**
     * Returns null when the library is unavailable, or when the native call throws outside debug
     * mode.
     */
    public static synchronized MemoryInfoWindows getMemoryInfo(int pid) throws java.io.IOException {
        if (!isLoaded()) {
            return null;
        }
        long[] totals = new long[10];
        try {
            nativeGetProcessMemoryInfo(pid, totals);
        } catch (Exception e) {
            if (Platform.inDebugMode()) { // only throw error in debug mode
                throw new java.io.IOException(e.toString());
            }
            return null;
        }

        return new MemoryInfoWindows(totals);
    }

    private static native boolean nativeGetProcessMemoryInfo(int pid, long[] totals);

    public static synchronized void getProcessTimes(final GKProcess p) throws java.io.IOException {

        boolean rc;
        long[] times = new long[5];

        try {
            rc = nativeGetProcessTimes(p.getPid(), times);
            if (!rc) {
                throw new java.io.IOException("Something bad happened"); //$NON-NLS-1$
            }
        } catch (Exception e) {
            // Both a false return and a native exception end up as IOException, so when a call
            // fails none of the setters below runs.
            throw new java.io.IOException(e.toString());
        }
        p.setTimeStart(times[0]);
        p.setTimeEnd(times[1]);
        // Kernel and user times are divided by 10000 before they are stored, so a raw 25000000
        // becomes 2500. Start, end and current times pass through unscaled.
        p.setTimeKernel(times[2]/10000);
        p.setTimeUser(times[3]/10000);
        p.setTimeCurrent(times[4]);
    }

    private static native boolean nativeGetProcessTimes(int pid, long[] times);
}
