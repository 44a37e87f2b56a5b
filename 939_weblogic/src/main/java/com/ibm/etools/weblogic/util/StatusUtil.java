package com.ibm.etools.weblogic.util;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.common.internal.Log;

import java.util.Arrays;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Utility methods for status reporting and helpers.
 */
public class StatusUtil
{	
   /**
    * Task markers carrying this attribute let clearAllMarkers remove only the markers this class
    * created.
    */
   private static String MARKER_TYPE = IMarker.TASK;
   private static String MARKER_ATTR = "marker.created_by";
   /**
    * The class name is stored in the marker to tag who made it.
    */
   private static String MARKER_VALUE = StatusUtil.class.getName();

	/**
	 * Fills an array of statuses with the given status object.
	 */
	public static void fillStatus(IStatus[] statuses, IStatus status)
	{
		// Every element holds the same status instance.
		Arrays.fill(statuses, status);
	}
	
	/**
	 * Returns a status object that is marked as a success
	 * @param message
	 * @return
	 */
	public static IStatus okStatus(String message)
	{
		return new Status(IStatus.OK, "com.ibm.etools.weblogic.common", IStatus.OK, message, null);
	}
	
	/**
	 * Returns a status object that is marked as a success
	 * @param message
	 * @param info
	 * @return
	 */
	public static IStatus okDualStatus(String message, String info)
	{
	    StringBuffer msg = new StringBuffer();
	    msg.append(message);
	    msg.append(" (");
	    msg.append(info);
	    msg.append(")");
		return new Status(IStatus.OK, "com.ibm.etools.weblogic.common", IStatus.OK, msg.toString(), null);
	}	
	
	/**
	 * Covenience method to create and initialize a warning status.  This status
	 * is used to inform the user that a non-blocking exception occurred.  There is no need to
	 * inform the user when non-user initiated events transpire.
	 * 
	 * NOTE: Use {@link #warningStatus(String, Throwable, IResource)} instead of this method.
	 * Resource markers should be used for displaying messages to the user because they appear in the Task List View and
	 * are therefore easier for the user to assimilate at a glance.
	 * 
	 * @param message the warning message to display.
	 * @param throwable the throwable cause.  can be <code>null</code>.
	 * 
	 * @return the warning Status.
	 */
	public static IStatus warningStatus(String message, Throwable throwable)
	{
		// The status severity is OK although the message is a warning; only the text marks it as
		// one.
		StringBuffer parsedMsg = new StringBuffer();
		parsedMsg.append(CommonPlugin.getResource("%warning", new String[] { message }));
		return new Status(IStatus.OK, "com.ibm.etools.weblogic.common", IStatus.OK, parsedMsg.toString(), throwable);
	}
	
	/**
	 * Covenience method to create and initialize a warning status.  This status
	 * is used to inform the user that a non-blocking exception occurred.  There is no need to
	 * inform the user when non-user initiated events transpire.
 	 * @param message the warning message to display.
	 * @param throwable the throwable cause.  can be <code>null</code>.
	 * @param res the resource to which a problem marker should be created.
	 * @return the warning Status.
	 */
	public static IStatus warningStatus(String message, Throwable throwable, IResource res)
	{
        IStatus status = StatusUtil.warningStatus(message, throwable);
        try
        {
          // A marker that can't be created is only logged; the status is still returned.
          IMarker marker = res.createMarker(MARKER_TYPE);
          marker.setAttribute(MARKER_ATTR, MARKER_VALUE);
          marker.setAttribute(IMarker.MESSAGE, message);
          // Markers are created already marked done.
          marker.setAttribute(IMarker.DONE, true);
          marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_WARNING);
        }
        catch (CoreException ce)
        {
          Log.trace("Unable to create marker.", ce); 
        }
		
		return status;
	}
	
	/**
	 * Returns a new Status instance that reflects an error condition.  This is to be used when a recoverable error
	 * occurs that is significant enough to inform the user, usually due to erroneous user input or a conflict with the
	 * external system that cannot be recovered from appropriately.  This method does not add any text in addition to 
	 * that supplied by the direct message given.
	 *  
	 * NOTE: Use {@link #errorStatus(String, Throwable, IResource)} instead of this method.
	 * Resource markers should be used for displaying messages to the user because they appear in the Task List View and
	 * are therefore easier for the user to assimilate at a glance.
	 * 
	 * @param message the error message to display.
	 * @param throwable the throwable cause.  can be <code>null</code>.
	 * 
	 * @return the error status.
	 */
	static public IStatus errorStatus(String message, Throwable throwable)
	{
		return new Status(IStatus.ERROR, "com.ibm.etools.weblogic.common", IStatus.OK, message, throwable);
	}

	/**
	 * Convenience method to create and initialize an error status and an error marker on the resource.
 	 * @param message the error message to display.
	 * @param throwable the throwable cause.  can be <code>null</code>.
	 * @param res the resource to which a problem marker should be created.
	 * @return the error status.
	 */
	static public IStatus errorStatus(String message, Throwable throwable, IResource res)
	{
        IStatus status = StatusUtil.errorStatus(message, throwable);
        try
        {
          IMarker marker = res.createMarker(MARKER_TYPE);
          marker.setAttribute(MARKER_ATTR, MARKER_VALUE);
          marker.setAttribute(IMarker.MESSAGE, message);
          marker.setAttribute(IMarker.DONE, true);
          marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
        }
        catch (CoreException ce)
        {
          Log.trace("Unable to create marker.", ce);
        }
		
		return status;
	}
	
    /**
     * Removes all markers created (over all nested files) by this utility.
     * @param res IResource (project) to clear
     */
    public static void clearAllMarkers(IResource res)
    {
        try
        {
            // Subtypes of task markers are not searched; markers from other sources lack the tag
            // and remain.
            IMarker[] markers = res.findMarkers(MARKER_TYPE, false, IResource.DEPTH_INFINITE);
            for (int i = 0; i < markers.length; i++)
            {
                Object creator = markers[i].getAttribute(MARKER_ATTR);
                if (MARKER_VALUE.equals(creator))
                    markers[i].delete();
            }
        }
        catch (CoreException ce)
        {
            Log.trace("Unable to clear all markers.", ce);
        }
    }
}
