package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.AdminConsolePlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 *  Long operations manager for the statusline. This class pipes all long operations through the WorkbenchWindow statusline progress
 *  bar. Requests are queued and processed by a daemon thread.
 */
public class StatusLineLongOperationManager implements Runnable {

  public final static String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
    +"5724-E11, 5724-E26" //$NON-NLS-1$
    +" (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
    +"US Government Users Restricted Rights - Use," //$NON-NLS-1$
    +"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
    +"Contract with Example Vendor."; //$NON-NLS-1$
  
  // singleton 
  private static StatusLineLongOperationManager SingleInstance;

  // flag to detect running thread
  private boolean ivRunning = false;
  
  // thread name
  private static String THREAD_NAME = "WMQI-SL Long Operations"; //$NON-NLS-1$
  
  // vector to hold requests
  private Vector ivRequests;

  private IProgressMonitor ivMonitor;

  private StatusLineLongOperationManager() {
    // Assigned before the thread starts so the singleton is set even while the constructor is
    // still running.
    SingleInstance = this;
    startRunning();
  }
  
  private void startRunning(){
    // A fresh queue each start, so requests queued while the manager was stopped are dropped on
    // restart.
    ivRequests = new Vector();  
    // The flag is raised before the thread starts so the run loop does not exit at once.
    setRunning(true);
    Thread manager = new Thread(this);
    manager.setName(THREAD_NAME);
    // Daemon thread, so it never keeps the JVM alive on shutdown.
    manager.setDaemon(true);
    manager.start();
  }
    
  private static StatusLineLongOperationManager getInstance() {
    if (SingleInstance == null) {
      SingleInstance = new StatusLineLongOperationManager();
    }
    return SingleInstance;
  }

  /**
   * Returns true is the running flag is on. False otherwise.
   */
  private boolean isRunning() {
    return ivRunning;
  }  
    
  /** Sets the running flag. */
  private synchronized void setRunning(boolean running) {
    ivRunning = running;
  }
  
  /**
   * Creates an instance of the operation.
   */
  private IRunnableWithProgress createOperation(){
    
    // The operation returns right after saving the monitor; queued requests then drive that
    // monitor from the manager thread.
    IRunnableWithProgress operation =
      new IRunnableWithProgress() {
          public void run(final IProgressMonitor monitor)
            throws InvocationTargetException, InterruptedException {

            // save instance of monitor
            ivMonitor = monitor;
          }
      };
              
    return operation;
  }
  
  /**
   * Adds a request to the vector. 
   * @param req Request to add
   */
  private void addRequest(Request req){
    synchronized (this){
      ivRequests.add(req);
    }
  }

  /**
   * Runs a new operation in the active workbench window to obtain its progress monitor.
   */
  private void runNewOperationInStatusLine(){
  
    Display.getDefault().syncExec(
      new Runnable(){
        public void run() {
          IRunnableContext context = ((AbstractUIPlugin)AdminConsolePlugin.getInstance()).getWorkbench().getActiveWorkbenchWindow();
          if (context == null) {
            // no active workbench window
            return ;
          }            
          try {
            // Forked and not cancelable; any failure inside is reported through the error dialog.
            context.run(true, false, createOperation());
          }
          catch(InvocationTargetException e){
            MbdaMessagesUtil.openErrorOnException(e.getTargetException()); 
          }
          catch(InterruptedException e){}
        }
      });
  }  
  
  /**
   * Runnable implementation.
   */
  public void run() {

    while (isRunning()) {

      // Polls every 100 ms while the queue is empty and the manager is running.
      if(ivRequests.isEmpty()) {
        while(ivRequests.size() == 0 && isRunning()) sleep(100);
      }

      Request req = null;
      synchronized (this) {
        // Removed under the same lock used by addRequest, so a request is taken once and in the
        // order added.
        if(ivRequests.size() > 0) req = (Request)ivRequests.remove(0);
      }
      if(req == null) continue;
    
      // An SWTException stops the loop; only a later start() call restarts it.
      try {
        processRequest(req);
      }
      catch(SWTException e){
        // stop the manager thread on SWT errors
        setRunning(false);
        continue;
      }        
    }
  }

  /**
   * Process a request from the vector
   */
  private void processRequest(Request req){

    if(isRunning()){

      if(req.isBeginType()){
        runNewOperationInStatusLine();
        // Begin requests carry the task name and an Integer total.
        String name = (String)req.getParams()[0];
        Integer value = (Integer)req.getParams()[1];
        // Until a begin request has obtained a monitor, requests find it null and are silently
        // dropped.
        if(ivMonitor != null) ivMonitor.beginTask(name, value.intValue());
      }
      else if(req.isTaskType()){
        String name = (String)req.getParams()[0];
        if(ivMonitor != null) ivMonitor.setTaskName(name);
      }
      else if(req.isWorkedType()){
        Integer work = (Integer)req.getParams()[0];
        if(ivMonitor != null) ivMonitor.worked(work.intValue());
      }
      else if (req.isSubtaskType()){
        String name = (String)req.getParams()[0];
        if(ivMonitor != null) ivMonitor.subTask(name);
      }
      else if(req.isDoneType()){
      	if(ivMonitor != null) ivMonitor.done();
      }
    }
  }

  /**
   * Thread.sleep abstraction
   */
  private void sleep(int mills) {
    try {
      Thread.sleep(mills);
    }
    catch (InterruptedException ie) {}
  }
  
  /**
   *  start - Wrapper to an IProgressMonitor.beginTask call
   */
  public static void start(String taskName, int totalWork) {
    StatusLineLongOperationManager manager = getInstance();
    // Only start() restarts a stopped manager; the other wrappers just enqueue.
    if(!manager.isRunning()) manager.startRunning();
    manager.addRequest(Request.createBeginRequest(taskName, totalWork));
  }
    
  /** task - Wrapper to an IProgressMonitor.setTaskName call */
  public static void task(String taskName){
  	getInstance().addRequest(Request.createTaskRequest(taskName));
  }
  
  /** worked - Wrapper to an IProgressMonitor.worked call */
  public static void worked(int work){
    getInstance().addRequest(Request.createWorkedRequest(work));
  }

  /** subtask - Wrapper to an IProgressMonitor.subTask call */
  public static void subtask(String subTaskName){
    getInstance().addRequest(Request.createSubtaskRequest(subTaskName));
  }

  /** done - Wrapper to an IProgressMonitor.done call */
  public static void done(){
    getInstance().addRequest(Request.createDoneRequest());
  }
  
  /**
   * Tells the manager thread that it should stop running
   */
  public static void stop() {
  	// Only clears the flag; the thread exits after its current poll or request.
  	if(SingleInstance != null) SingleInstance.setRunning(false);
  }
  
  /**
   * Request class
   */
  static class Request {
  	
    public final static String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      +"5724-E11, 5724-E26" //$NON-NLS-1$
      +" (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
      +"US Government Users Restricted Rights - Use," //$NON-NLS-1$
      +"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
      +"Contract with Example Vendor."; //$NON-NLS-1$
  	
  	// known types of requests
  	private static String BEGIN = "begin"; //$NON-NLS-1$
  	private static String TASK = "task"; //$NON-NLS-1$
  	private static String WORKED ="worked"; //$NON-NLS-1$
  	private static String SUBTASK = "subtask"; //$NON-NLS-1$
    private static String DONE = "done"; //$NON-NLS-1$

    // type of request
  	private String ivType = ""; //$NON-NLS-1$
  	
  	// parameters for the request
  	private Object ivParams[];
  	
    /**
     * Constructor. Private. 
     * Hide all the construction of new request with the static methods below.  
     */
  	private Request(String type, Object args[]){
  		ivType = type;
  		ivParams = args;
  	}

    /** getParams */
  	protected Object[] getParams(){
  		return ivParams;
  	}
  	
  	/** get type */
  	protected String getType(){
  		return ivType;
  	}
  	  
    /** isTaskType */
  	protected boolean isTaskType(){
  		// Types are compared by reference, which holds because requests are only built by the
  		// factory methods using these constants.
  		return TASK == ivType;
  	}

    /** isWorkedType */
  	protected boolean isWorkedType(){
  		return WORKED == ivType;
  	}

    /** isSubtaskType */
  	protected boolean isSubtaskType(){
  		return SUBTASK == ivType;
  	}
  	
    /** isDoneType */
    protected boolean isDoneType(){
      return DONE == ivType;  		
    }

    /** isBeginType */
    protected boolean isBeginType(){
      return BEGIN == ivType;  		
    }
    
    /** createBeginRequest */
    protected static Request createBeginRequest(String name, int total) {
      return new Request(BEGIN, new Object[]{name, new Integer(total)});
    }
    
  	/** create a task Request object */
  	protected static Request createTaskRequest(String taskName){
  		return new Request(TASK, new Object[] {taskName});
  	}
  	
    /** create a worked Request object */
  	protected static Request createWorkedRequest(int work){
  		return new Request(WORKED, new Object[] {new Integer(work)});
  	}
  	
    /** create a subtask Request object */
  	protected static Request createSubtaskRequest(String subTaskName){
  		return new Request(SUBTASK, new Object[] {subTaskName});
  	}

    /** create a done Request object */
  	protected static Request createDoneRequest(){
  		// A done request carries an empty parameter array.
  		return new Request(DONE,new Object[]{});
  	}

  }  
 
}
