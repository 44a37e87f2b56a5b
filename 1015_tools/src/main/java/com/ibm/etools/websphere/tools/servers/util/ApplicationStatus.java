/*
 * Keeps a properties file on disk as a heartbeat that tells other processes whether an application
 * is running, and passes "bring to front" requests through that same file. After startApp writes
 * the first status and starts this thread, run rewrites the file every four seconds so that its
 * modification time stays fresh. getIsAppRunning, which can run in another process, treats the
 * file as live only while it is recent. sendBringAppToFront writes a request into the file. The
 * polling thread notices the change, fires BringAppToFrontEvent to registered listeners and then
 * rewrites the file to clear the request. The file name, file handle, keep-alive flag and run
 * state are static, so every instance shares them.
 */
package com.ibm.etools.websphere.tools.servers.util;

import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.Tracer;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

public class ApplicationStatus extends Thread
{
	public static final String  copyright = "(c) Copyright Example Corporation 2001.";

	/**
	 * Static and replaced by every constructor call that is given a name, so the last instance
	 * built decides the file that all instances use.
	 */
	static private String statusFilename = "applicationStatus.properties";
	protected final static String isAppRunningProperty = "isApplicationRunning";
	protected final static String isBringAppToFrontProperty = "isBringAppToFrontProperty";

	protected static final long TOUCH_FILE_INTERVAL = 4000;
	/**
	 * Extra slack for readers in other processes. getIsAppRunning accepts a file up to 4000 + 2000
	 * = 6000 ms old, while readAppStatus allows only 4000 ms.
	 */
	protected static final long TOUCH_FILE_BUFFER_INTERVAL = TOUCH_FILE_INTERVAL/2;
	protected static final long TOUCH_FILE_OUTDATED_RETRY_INTERVAL = 500;

	protected final static int APP_NOT_RUNNING = 0;			//	current client application status is not running
	protected final static int APP_RUNNING = 1;				//  current client application status is running

	static private int currentStatus = APP_NOT_RUNNING;

	static private File fp = null;
	
	protected final static String appStatusHeader = "# Application status properties.";

	static private boolean isKeepFileAlive = true;
	private boolean isAppRunning = false;
	private boolean isBringAppToFront = false;

	static private Properties prop = null;

	private static Vector  eventListenerList = new Vector();

	// cached class reference used for tracing from static context
	static Class  appStatusClass;

/**
 * ApplicationStatus constructor.
 */
public ApplicationStatus(String filename) 
{
	super();

	if(filename != null && filename.length() > 0)
	{
		// A name with no dot anywhere gets the suffix, so "status" becomes "status.properties".
		// "dir.v2/status" is left as it is, because its dot is in the directory part.
		if(filename.lastIndexOf('.') == -1) {
			filename += ".properties";
		}
		// Both separators are folded to '/' so that the parent directory is found whichever style
		// the caller used, and it is created before any write.
		int i = filename.replace(File.separatorChar, '/').lastIndexOf('/');
		if(i != -1) {
			FileUtil.makeDir(filename.substring(0, i));
		}
		
		statusFilename = filename;
	}
}
/**
 * addEventListener method comment.
 */
public void addEventListener(AppStatusEventListener event)
{
	eventListenerList.addElement(event);
}

private void fireAppStatusEvent(AppStatusEvent comEvent)
{
	// Runs on the status thread from run, so listeners are called on that thread and not on the
	// one that registered them.
	for(int count = 0; count < eventListenerList.size(); ++count)
	{
		((AppStatusEventListener)eventListenerList.elementAt(count)).handleAppStatusEvent(comEvent);
	}	
}

private int getCurrentStatus()
{
	return currentStatus;
}

static private long getFileAge(File file)
{
	long fileAge = 0;
	try {

		if(file != null) {
			// A freshly written temp file in the working directory gives the file system's current
			// time. The age is then measured on the same clock as lastModified. It stays 0 if the
			// file is null or the write fails.
			File tempFile = new File("tempFile.tmp");
			FileWriter writer = new FileWriter(tempFile);
			writer.close();
			fileAge = tempFile.lastModified() - file.lastModified();
			tempFile.delete();
		}
	}
	catch(IOException exc) {};

	return fileAge;
}

private boolean getIsAppRunning()
{
	return isAppRunning;
}

public static synchronized boolean getIsAppRunning(String statusFilename)
{
	// Synchronized so that concurrent callers do not access the status file at the same time.
	
	boolean isAppRunning = false;
	int iteration = 3;

	boolean fileLocked = true;

	// Gives up to three attempts, with 300 ms pauses, when opening or parsing fails. It returns
	// false unless a fresh file holds the property "true", in any case.
	while(fileLocked && iteration > 0)
	{
		try {
			File fp = new File(statusFilename);

			if(fp.exists()) 
			{
				// A file older than 6000 ms counts as a stopped application. It is traced and
				// followed by a 500 ms wait, then the loop ends with false.
				if(getFileAge(fp) <= (TOUCH_FILE_INTERVAL + TOUCH_FILE_BUFFER_INTERVAL)) 
				{
					FileInputStream stream = new FileInputStream(fp);
			
					ResourceBundle bundle = new PropertyResourceBundle(stream);
			
					// Throws MissingResourceException when the key is absent, for example in a
					// file written by stopApp before this key existed. That case is traced and
					// retried.
					String temp = bundle.getString(isAppRunningProperty);
					stream.close();
		
					if(temp.equalsIgnoreCase("true")) {
						isAppRunning = true;
					}
				}
				else 
				{
					Class temp_class = appStatusClass;
	
					if(temp_class == null) {
						try {
							temp_class = Class.forName("com.ibm.etools.websphere.tools.servers.util.ApplicationStatus");
						}
						catch(ClassNotFoundException exc) {
							throw new NoClassDefFoundError(exc.getMessage());
						}
						appStatusClass = temp_class;
					}

					Tracer.trace(temp_class, 
						"getIsAppRunning(): application file is outdated.");
					--iteration;
					try {
						Thread.currentThread().sleep(TOUCH_FILE_OUTDATED_RETRY_INTERVAL); 
					}
					catch(InterruptedException exc) {};
				}
			} 

			fileLocked = false;
		}
		catch (FileNotFoundException exc) 
		{
			System.out.println("Cannot open the resource file: " + statusFilename);
			--iteration;
		}
		catch (IOException exc2) 
		{
			System.out.println("Cannot open the resource file: " + statusFilename);
			--iteration;
		}
		catch(MissingResourceException exce)
		{
			Class temp_class = appStatusClass;
	
			if(temp_class == null) {
				try {
					temp_class = Class.forName("com.ibm.etools.websphere.tools.servers.util.ApplicationStatus");
				}
				catch(ClassNotFoundException exc) {
					throw new NoClassDefFoundError(exc.getMessage());
				}
				appStatusClass = temp_class;
			}

			Tracer.trace(temp_class, 
				"Cannot find the resource: " + isAppRunningProperty + 
				"\n\tfrom the resource file: " + statusFilename);
			--iteration;
		}

		if(fileLocked) 
		{
			try {
				Thread.currentThread().sleep(300); 
			}
			catch(InterruptedException exc) {};
		}				
	}

	return isAppRunning;
}

private boolean getIsBringAppToFront()
{
	return isBringAppToFront;
}

private boolean getIsKeepFileAlive()
{
	return isKeepFileAlive;
}

public static void main(String args[])
{
	String filename = "e:\\temp/temp/hello\\ns.status";

	ApplicationStatus status = new ApplicationStatus(filename);

	if(!status.startApp()) {
		System.out.println("Error in starting the app status.");
		return ;
	}

	for(int count = 0; count < 5; ++count)
	{
		System.out.println("The current app running status is: " + getIsAppRunning(filename));

		try {
			Thread.currentThread().sleep(3000);
		}
		catch(InterruptedException exc) {
			count = 10;
		}
	}

	status.stopApp();
	
}

private static void printFileWriteError(String filename)
{
	System.out.println("The file \"" + filename + "\" cannot be written, " + 
		"the application status cannot be stored.");
}

private boolean readAppStatus(File fp)
{
	boolean isDone = false;
	int iteration = 3;

	boolean fileLocked = true;

	while(fileLocked && iteration > 0)
	{
		try {
			if(fp.exists()) 
			{
				// Unlike the static reader, both keys must be present. The flags are only ever set
				// to true here. run clears the front request itself, after firing the event.
				if(getFileAge(fp) <= (TOUCH_FILE_INTERVAL)) 
				{
					
					FileInputStream stream = new FileInputStream(fp);
			
					ResourceBundle bundle = new PropertyResourceBundle(stream);
			
					String temp = bundle.getString(isAppRunningProperty);
					String temp2 = bundle.getString(isBringAppToFrontProperty);

					stream.close();
		
					if(temp.equalsIgnoreCase("true")) {
						setIsAppRunning(true);
					}
					if(temp2.equalsIgnoreCase("true")) {
						setIsBringAppToFront(true);
					}
					isDone = true;
				} 
			} 
			fileLocked = false;
		}
		catch (FileNotFoundException exc) 
		{
			System.out.println("Cannot open the resource file: " + fp.getAbsolutePath());
			--iteration;
		}
		catch (IOException exc2) 
		{
			System.out.println("Cannot open the resource file: " + fp.getAbsolutePath());
			--iteration;
		}
		catch(MissingResourceException exce)
		{
			Tracer.trace(this, "Cannot find the resource: " + isAppRunningProperty + 
				"\n\tfrom the resource file: " + fp.getAbsolutePath());
			--iteration;
		}

		if(fileLocked) 
		{
			try {
				Thread.currentThread().sleep(300); 
			}
			catch(InterruptedException exc) {};
		}				
	}

	return isDone;
}
/**
 * removeEventListener method comment.
 */
public void removeEventListener(AppStatusEventListener event)
{
	int i;
	boolean removed = false;
	for (i = 0; !removed && i< eventListenerList.size(); i++)
	{
		// Compares by reference and removes only the first match, so a listener that was added
		// twice stays registered once.
		if( (AppStatusEventListener)eventListenerList.elementAt(i) == event )
		{
			eventListenerList.removeElementAt(i);
			removed = true;
		}		
	}	
}
/** 
 * Keeps the status file touched and fires a bring-to-front event when requested.
 */
public void run()
{
	setIsKeepFileAlive(true);

	// Starting at 0 makes the first pass always read the file.
	long lastChangeTime = 0;
	while(getIsKeepFileAlive())
	{
		if(fp != null)
		{
			// A changed timestamp means some other writer, such as sendBringAppToFront, touched
			// the file since this thread's last write.
			if(fp.lastModified() != lastChangeTime)
			{
				readAppStatus(fp);
				if(getIsBringAppToFront() == true)
				{
					fireAppStatusEvent(new BringAppToFrontEvent());

					setIsBringAppToFront(false);
				}
			}

			// Rewrites running=true and bring=false on every pass. This refreshes the heartbeat
			// and clears any request that was handled. The new timestamp is then recorded so that
			// this thread's own write is not taken for an outside change.
			saveAppStatus(fp, true, false);
			lastChangeTime = fp.lastModified();
		}

		try {
			Thread.currentThread().sleep(TOUCH_FILE_INTERVAL);
		}
		catch(InterruptedException e) {};
	}
}

/**
 * Writes the application status to the given file.
 */
static private synchronized boolean saveAppStatus(File fp, boolean isAppRunning, boolean isBringAppToFront)
{
	// Static synchronized, so it locks the class together with getIsAppRunning(String). Reads and
	// writes within one process never overlap, but other processes are not excluded.
	boolean isDone = true;
	try
	{
		if(fp != null)
		{
			FilterOutputStream outStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fp)));

			prop = new Properties();
			prop.put(isAppRunningProperty, String.valueOf(isAppRunning));
			prop.put(isBringAppToFrontProperty, String.valueOf(isBringAppToFront));
			prop.store(outStream, appStatusHeader);
			outStream.close();
		}
		else
		{
			printFileWriteError(statusFilename);
			isDone = false;
		}
	}
	catch(NullPointerException exc)
	{
		isDone = false;
	}
	catch(IOException exc)
	{
		printFileWriteError(statusFilename);
		isDone = false;
	}

	return isDone;
}

/**
 * Writes the application status to the named file.
 */
private static synchronized boolean saveAppStatus(String filename, boolean isAppRunning, boolean isBringAppToFront)
{
	return saveAppStatus(new File(filename), isAppRunning, isBringAppToFront);
}
/**
 * Requests the running application to come to the front.
 * @return boolean
 * @param filename the application status file name
 */
public static boolean sendBringAppToFront(String filename)
{
	// Writes running=true and bring=true. The polling thread in the running instance then sees a
	// new timestamp within about 4000 ms and fires the event.
	boolean isDone = saveAppStatus(filename, true, true);

	return isDone;
}

private void setCurrentStatus(int tempStatus)
{
	currentStatus = tempStatus;
}

private void setIsAppRunning(boolean temp)
{
	isAppRunning = temp;
}

private void setIsBringAppToFront(boolean temp)
{
	isBringAppToFront = temp;
}

private void setIsKeepFileAlive(boolean temp)
{
	isKeepFileAlive = temp;
}

public boolean startApp()
{
	boolean isDone = true;
	// currentStatus is static, so while any instance is running this call returns true without
	// writing the file or starting another thread.
	if(currentStatus == APP_NOT_RUNNING)
	{
		fp = new File(statusFilename);

		// The file must be written before the thread starts, so that readers see the application
		// as running right away.
		isDone = saveAppStatus(fp, true, false);

		if(isDone) {
			setCurrentStatus(APP_RUNNING);
			start();
		}
	}

	return isDone;
}

public boolean stopApp()
{
	boolean isDone = true;
	// The run loop sees this only after its current sleep, so one more heartbeat write can follow.
	setIsKeepFileAlive(false);
	Properties prop = new Properties();
	// Only the running key is written, so getIsAppRunning reads false at once, without waiting for
	// the file to go stale.
	prop.put(isAppRunningProperty, "false");

	if(fp != null)
	{
		try {
			DataOutputStream stream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fp)));
			prop.store(stream, appStatusHeader);

			stream.close();
		}
		catch(IOException exc)
		{
			System.out.println("Cannot write to the file \"" + fp.getAbsolutePath() + "\"" + 
				"the application exit state is not saved.");

			isDone = false;
		}
	}

	setCurrentStatus(APP_NOT_RUNNING);

	// Listeners are dropped on stop, so they must be added again after the next start.
	eventListenerList.removeAllElements();
	return isDone;
}
}
