package com.ibm.etools.weblogic.common.util;

import com.ibm.etools.weblogic.common.internal.Log;
import com.ibm.etools.weblogic.common.internal.Translate;

import java.util.Arrays;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Utility class to facilitate IStatus object manipulation.  An IStatus
 * object is used to carry return data back from an operation. The method
 * of the operation can decide if it is was successful (ok), if there
 * were problems, or if there was an error. Please keep the following
 * in mind:
 * 
 * <ul> 
 * <li>
 * Warnings are appropriate when an operation could not be completed
 * because a pre-condition test did not pass, resulting in the
 * operation to be exited prematurely. For example, if a user
 * attempts to undeploy a j2ee app from an app server and provides
 * valid information except about the name of the application and,
 * although it is in the right format, it does not exist on the
 * server, then this is a good case for using a warning status.
 * </li>
 * <li>
 * Errors are appropriate when a critical failure has occured that
 * prevents the operation from completing normally and was not the
 * result of a pre-condition test result. An example would be if a
 * critical server-side exception was thrown by the app server,
 * if a network or file I/O error occurs, etc.
 * </li>
 * </ul>
 * 
 */
public class StatusUtil 
{
   private static final String MARKER_TYPE = IMarker.PROBLEM;
   /**
    * Marker attribute used to tag each marker with its creator, so clearAllMarkers can remove only
    * the markers one creator made.
    */
   private static final String MARKER_CREATOR = "marker.created_by";

   /**
    * Creator tag for markers made through the overloads that take no creator;
    * clearAllMarkers(IResource) removes exactly these.
    */
   private static final String DEFAULT_CREATOR = StatusUtil.class.getName();

   /**
    * Add an instance of the specified status object to the specified
    * array.
    * @param array The array to fill.
    * @param obj The status object to add to each array index.
    */
   public static void fillStatus( IStatus[] array, IStatus obj)
   {
      // Every index ends up holding the same instance, so all slots share one status object rather
      // than copies.
      Arrays.fill(array, obj);
   }

   /**
    * Creates an instance of the <code>IStatus</code> object configured 
    * for a success state.
    * @param msg The message to set into the status object.
    * @return IStatus The new status object.
    */
   public static IStatus okStatus( String msg )
   {
      return new Status(
         IStatus.OK, "com.ibm.etools.weblogic.common", 
         IStatus.OK, msg, null); 
   }

   /**
    * Creates an instance of the <code>IStatus</code> object configured 
    * for a success state.
    * @param msg The message to set into the status object.
    * @param extra Additional text appended to the message in parentheses.
    * @return IStatus The new status object.
    */
   public static IStatus okDualStatus( String msg, String extra )
   {
      StringBuffer sb = new StringBuffer();
      sb.append(msg);
      sb.append(" (");
      sb.append(extra);
      sb.append(")");
      return new Status(
         IStatus.OK, "com.ibm.etools.weblogic.common", 
         IStatus.OK, sb.toString(), null); 
   }

   
   /**
    * Creates an instance of the <code>IStatus</code> configured for a
    * warning state.
    * @param msg The message to set into the status object. This is a genericly
    * formatted message.
    * @param e The exception, if exists, to compliment the message.
    * @return IStatus The new status object.
    */
   public static IStatus warningStatus( String msg, Throwable e )
   {
      StringBuffer sb = new StringBuffer();
      // The caller's text is passed as the single argument of the "warning" translation, so the
      // status message is the localized template with msg substituted.
      sb.append(Translate.getString("warning", new String[]{msg}));
      // Warnings are built with severity OK, not IStatus.WARNING, so callers testing getSeverity()
      // or isOK() treat them as success; only the translated prefix marks them as warnings.
      return new Status(
         IStatus.OK, "com.ibm.etools.weblogic.common", 
         IStatus.OK, sb.toString(), e);
   }

   /**
    * Creates an instance of the <code>IStatus</code> configured for a
    * warning state.
    * @param msg The message to set into the status object. This is a specific
    * and prepared message.
    * @param e The exception, if exists, to compliment the message.
    * @param resource The resource to associate this status with.
    * @return IStatus The new status object.
    */
   public static IStatus warningStatus( String msg, Throwable e, IResource resource)
   {
      // The status is built before the marker, so a failed marker creation (logged and returned as
      // null) never stops the status from being returned.
      IStatus status = warningStatus(msg, e);
      // The marker keeps the raw msg, while the returned status carries the translated warning
      // text, so the two messages differ.
      createMarker(msg, IMarker.SEVERITY_WARNING, resource);
      return status;
   }

   /**
    * Creates an instance of the <code>IStatus</code> configured for an
    * error state.
    * @param msg The message to set into the status object. This may be a 
    * generic message, a detailed localized message, or null if no message
    * is available.
    * @param e The exception, if exists, to compliment the message. Null
    * if no exception exists.
    * @return IStatus The new status object.
    */
   public static IStatus errorStatus( String msg, Throwable e )
   {
      return new Status(
         IStatus.ERROR, "com.ibm.etools.weblogic.common", 
         IStatus.OK, msg, e); 
   }

   /**
    * Creates an instance of the <code>IStatus</code> configured for an
    * error state.
    * @param msg The message to set into the status object. This may be a 
    * generic message, a detailed localized message, or null if no message
    * is available.
    * @param e The exception, if exists, to compliment the message. Null
    * if no exception exists.
    * @param resource The resource to associate this status with.
    */
   public static IStatus errorStatus( String msg, Throwable e, IResource resource )
   {
      IStatus status = errorStatus(msg, e);
      createMarker(msg, IMarker.SEVERITY_ERROR, resource);
      return status;
   }

   /**
    * Clear all result markers for the specified resource.
    * @param resource The resource to remove all markers from.
    */
   public static void clearAllMarkers( IResource resource)
   {
      clearAllMarkers(resource, DEFAULT_CREATOR);
   }

   /**
    * Clear all markers associated with the specified resource that
    * were created by the specified creator. 
    * @param resource The resource to remove all markers from.
    * @param createdBy The name of the marker creator.
    */
   public static void clearAllMarkers( IResource resource, String createdBy)
   {
      // Skips a resource that does not exist, so nothing is searched or deleted and no
      // CoreException is raised for it.
      if (resource.exists())
      {
         try
         {
            // With includeSubtypes false only markers of exactly the problem type are found, but
            // DEPTH_INFINITE also takes in every child resource.
            IMarker[] markers = 
               resource.findMarkers(MARKER_TYPE, false, 
                                    IResource.DEPTH_INFINITE);

            for (int i = 0; i < markers.length; i++)
            {
               IMarker marker = markers[i];
               // Markers without the creator attribute give null here, which never equals
               // createdBy, so markers from other tools are left in place.
               String creator = (String) marker.getAttribute(MARKER_CREATOR);

               // createdBy must not be null or this throws NullPointerException.
               if (createdBy.equals(creator))
                  marker.delete();
            }
         } 
         catch (CoreException ce)
         {
            // A failure part way through leaves the markers already deleted gone and the rest in
            // place.
            Log.trace("Unable to clear all markers.", ce);
         }
      }
   }

   /**
    * Creates the represented marker in the specified resource.
    * @param msg The message to associate with the marker.
    * @param severity The severity to attach to the marker. Must be
    * either IMarker.SEVERITY_INFO, IMarker.SEVERITY_WARNING, or
    * IMarker.SEVERITY_ERROR.
    * @param forResource The resource to create the marker in.
    * @return The created marker.
    */
   public static IMarker createMarker(String msg, int severity, IResource forResource)
   {
      return createMarker(msg, severity, forResource, DEFAULT_CREATOR);
   }

   /**
    * Creates the represented marker in the specified resource.
    * @param msg The message to associate with the marker.
    * @param severity The severity to attach to the marker. Must be
    * either IMarker.SEVERITY_INFO, IMarker.SEVERITY_WARNING, or
    * IMarker.SEVERITY_ERROR.
    * @param forResource The resource to create the marker in.
    * @param creator The name of the creator object.
    * @return The created marker.
    */
   public static IMarker createMarker(
      String msg, int severity, IResource forResource, String creator)
   {
      // Returns null when createMarker or any setAttribute fails; if only a later setAttribute
      // fails, the marker still exists on the resource with some attributes missing.
      IMarker marker = null;
      try
      {
         marker = forResource.createMarker(MARKER_TYPE);
         marker.setAttribute(MARKER_CREATOR, creator);
         marker.setAttribute(IMarker.MESSAGE, msg);
         // Marked done, so the problem marker carries a completed state.
         marker.setAttribute(IMarker.DONE, true);
         marker.setAttribute(IMarker.SEVERITY, severity);
      }
      catch (CoreException ce)
      {
         Log.trace("Unable to create marker.", ce);
      }
      return marker;
   }   
}
