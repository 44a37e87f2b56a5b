/*
 * Funnels progress reports from any thread into one progress monitor in the active workbench
 * window. The static calls begin, task, worked, subtask and done lazily create a single instance,
 * which launches a daemon worker thread, and append Request objects to a queue. The worker polls
 * every 100 ms, removes requests in arrival order and applies them to the monitor. On the first
 * begin, an operation that does nothing but capture its monitor is run in the window on the UI
 * thread, and later requests reuse that monitor until done. stop, or any SWTException while
 * processing, ends the worker loop.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Manages long operations thru the IProgressMonitor from the ActionBars(the status line).
 */

public class StatusLineLongOperationManager implements Runnable {
    public static final String copyright = Copyright.copyrightStatement;

    /**
     * Assigned by both the constructor and getInstance; the thread starts only when getInstance
     * creates the instance, so after stop no later call starts a new worker.
     */
    private static StatusLineLongOperationManager SingleInstance;
    private static String THREAD_NAME = "WMQI-SL Long Operations";
    private boolean ivRunning = false;
    private Vector ivRequests;
    /**
     * Monitor captured by the operation run in the workbench window; while it is null, requests
     * that need it are skipped.
     */
    private IProgressMonitor ivMonitor;
    /**
     * True from the first begin until a done that finds a monitor; while it is true, another begin
     * only renames the task.
     */
    private boolean isBegun;

    private StatusLineLongOperationManager() {
        SingleInstance = this;
    }

    private void startRunning() {
        ivRequests = new Vector();
        setRunning(true);
        Thread thread = new Thread(this);
        thread.setName(THREAD_NAME);
        thread.setDaemon(true);
        thread.start();
    }

    private static StatusLineLongOperationManager getInstance() {
        if (SingleInstance == null) {
            SingleInstance = new StatusLineLongOperationManager();
            SingleInstance.startRunning();
        }
        return SingleInstance;
    }
    private boolean isRunning() {
        return ivRunning;
    }
    private synchronized void setRunning(boolean flag) {
        ivRunning = flag;
    }
    private IRunnableWithProgress createOperation() {
        return new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                // Only stores the monitor handed in by the window; the worker thread reads this
                // field later.
                ivMonitor = monitor;
            }
        };
    }
    private void addRequest(Request request) {
        synchronized (this) {
            ivRequests.add(request);
        }
    }
    private void runNewOperationInStatusLine() {

        // syncExec blocks the worker until window.run has returned on the UI thread, so if a
        // window is active the monitor field is set before the beginTask that follows.
        Display.getDefault().syncExec(new Runnable() {

            public void run() {

                IWorkbenchWindow window = AdminConsolePluginUtil.getPluginInstance().getWorkbench().getActiveWorkbenchWindow();
                if (window != null) {
                    try {
                        // Fork true and cancelable false: the operation runs off the UI thread and
                        // the user cannot cancel the progress shown.
                        window.run(true, false, createOperation());
                    } catch (InvocationTargetException ex) {
                        AdminConsolePluginUtil.openErrorOnException(ex.getTargetException());
                    } catch (InterruptedException ex) {
                    }
                }
            }
        });
    }

    public void run() {
        Request request;
        while (isRunning()) {

            //in case where all the requests were process we wait for a new one
            if (ivRequests.isEmpty())
                while ((ivRequests.size() == 0) && (isRunning()))
                    sleep(100);

            // The queue is checked and removed from under the instance lock, the same lock
            // addRequest takes, so a request is never taken twice.
            request = null;
            synchronized (this) {
                if (ivRequests.size() > 0)
                    request = (Request) ivRequests.remove(0);
            }
            if (request != null) {
                try {
                    processRequest(request);
                } catch (SWTException e) { //if a SWTException is launched stop the monitor
                    setRunning(false);
                }
            }

        }
    }

    private void processRequest(Request request) {
        String taskName;

        //stop processing requests after the thread manager has been interrupted
        if (!isRunning())
            return;

        // Params layout: begin holds a task name and an Integer total, task and subtask hold a
        // name, worked holds an Integer, and done holds nothing.
        if (request.isBeginType()) {
            //only one operation with progress monitor in the workbench at a time
            taskName = (String) request.getParams()[0];
            if (isBegun()) {
                if (ivMonitor != null) {
                    ivMonitor.setTaskName(taskName);
                }
            } else {
                setBegun(true);
                runNewOperationInStatusLine();
                // The total is used only on a fresh begin: begin("A", 10) followed by begin("B",
                // 5) keeps the monitor's total at 10 and just shows task B.
                Integer totalWork = (Integer) request.getParams()[1];
                if (ivMonitor != null) {
                    ivMonitor.beginTask(taskName, totalWork.intValue());
                }
            }
        } else {
            //these operations affect the last request with the progress monitor
            if (request.isTaskType()) {
                taskName = (String) request.getParams()[0];
                if (ivMonitor != null) {
                    ivMonitor.setTaskName(taskName);
                }
            } else {
                if (request.isWorkedType()) {
                    Integer requestedWork = (Integer) request.getParams()[0];
                    if (ivMonitor != null) {
                        ivMonitor.worked(requestedWork.intValue());
                    }
                } else {
                    if (request.isSubtaskType()) {
                        String subtaskName = (String) request.getParams()[0];
                        if (ivMonitor != null) {
                            ivMonitor.subTask(subtaskName);
                        }
                    } else {
                        if (request.isDoneType()) {
                            if (ivMonitor != null) {
                                ivMonitor.done();
                                // begun is reset only when a monitor exists, so without one the
                                // next begin is handled as a rename, not a new operation.
                                setBegun(false);
                            }
                        }
                    }
                }
            }
        }
    }

    //Sleep for the ammount of milliseconds passed
    private void sleep(int milis) {
        try {
            Thread.sleep(milis);
        } catch (InterruptedException ex) {
        }
    }
    public static void begin(String taskName, int totalWork) {
        getInstance().addRequest(Request.createBeginRequest(taskName, totalWork));
    }
    public static void task(String taskName) {
        getInstance().addRequest(Request.createTaskRequest(taskName));
    }
    public static void worked(int workDone) {
        getInstance().addRequest(Request.createWorkedRequest(workDone));
    }
    public static void subtask(String subtaskName) {
        getInstance().addRequest(Request.createSubtaskRequest(subtaskName));
    }
    public static void done() {
        getInstance().addRequest(Request.createDoneRequest());
    }
    /**
     * Only clears the running flag; the worker sees it on its next loop check or sleep poll, and
     * requests still queued are not processed.
     */
    public static void stop() {
        if (SingleInstance != null) {
            SingleInstance.setRunning(false);
        }
    }

    private boolean isBegun() {
        return isBegun;
    }

    private void setBegun(boolean begun) {
        isBegun = begun;
    }

    static class Request {
        public static final String copyright = Copyright.copyrightStatement;

        private static String BEGIN = "begin";
        private static String TASK = "task";
        private static String WORKED = "worked";
        private static String SUBTASK = "subtask";
        private static String DONE = "done";

        private String ivType = "";
        private Object[] ivParams;

        private Request(String type, Object[] params) {
            ivType = type;
            ivParams = params;
        }
        protected Object[] getParams() {
            return ivParams;
        }

        protected String getType() {
            return ivType;
        }

        /**
         * Types are compared by reference, which works because the constructor is private and
         * every Request takes its type from these same static fields through the factories below.
         */
        protected boolean isTaskType() {
            if (TASK == ivType)
                return true;
            else
                return false;
        }
        protected boolean isWorkedType() {
            if (WORKED == ivType)
                return true;
            else
                return false;
        }
        protected boolean isSubtaskType() {
            if (SUBTASK == ivType)
                return true;
            else
                return false;
        }
        protected boolean isDoneType() {
            if (DONE == ivType)
                return true;
            else
                return false;
        }
        protected boolean isBeginType() {
            if (BEGIN == ivType)
                return true;
            else
                return false;
        }
        protected static Request createBeginRequest(String taskName, int workExpected) {
            // The count is boxed so it fits the Object array; processRequest unboxes it with
            // intValue.
            return new Request(BEGIN, new Object[] { taskName, new Integer(workExpected)});
        }
        protected static Request createTaskRequest(String taskName) {
            return new Request(TASK, new Object[] { taskName });
        }
        protected static Request createWorkedRequest(int workDone) {
            return new Request(WORKED, new Object[] { new Integer(workDone)});
        }
        protected static Request createSubtaskRequest(String subtaskName) {
            return new Request(SUBTASK, new Object[] { subtaskName });
        }
        protected static Request createDoneRequest() {
            return new Request(DONE, new Object[] {  });
        }
    }

}
