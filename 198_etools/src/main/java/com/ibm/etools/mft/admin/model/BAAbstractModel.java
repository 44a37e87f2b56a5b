package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelEventConstants;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;

/**
 * An abstract base class for the navigation models.<br>
 * This class contains the listeners and defines the abstract methods used by the subclasses.<br>
 */
public abstract class BAAbstractModel implements IMBDANavigModelEventConstants, IMBDANavigObjectConstants
{
  public final static String
    copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Listeners are notified in the order they were added; the same listener added twice is notified
   * twice, and removeListener drops only one copy.
   */
  private List ivListeners = new Vector(5);
  
  
  /**
   * ivIsFiring: is set to false when there is no need to fire events.
   */
  private boolean ivIsFiring = true;
  
  
  
  public void addListener(IMBDANavigModelListener listener)
  {
    ivListeners.add(listener);
  }
  
  public boolean removeListener(IMBDANavigModelListener listener)
  {
    return ivListeners.remove(listener);
  }

  public void removeAllListeners()
  {
    while ( ivListeners.size() > 0 )
    {
      ivListeners.remove(0);
    }
  }
  
  /**
   * Alternate signature for fireAdminModelChanged
   * 
   * @param event
   */
  public void fireAdminModelChanged(final BAEventObject event)
  {
    fireAdminModelChanged(event, false);
  }
  
  /**
   * Alternate signature for fireAdminModelChangedInNewThread
   * 
   * @param eventObject
   */
  public void fireAdminModelChangedInNewThread(final BAEventObject eventObject)
  {
    fireAdminModelChangedInNewThread(eventObject, false);
  }
  
  /**
   * Fire event to all listeners
   * 
   * @param event - event wrapper
   * @param forceFiring - if true fire event even though isFiring() == false, false otherwise
   */
  public void fireAdminModelChanged(final BAEventObject event, final boolean forceFiring)
  {
    // forceFiring lets a caller deliver an event while firing is switched off with
    // setFiring(false).
    if(!isFiring() && !forceFiring ) return;

    Iterator listeners = ivListeners.iterator();
    while (listeners.hasNext())
    {
      IMBDANavigModelListener listener = (IMBDANavigModelListener) listeners.next();
      // Only SWTException is caught and traced, so one listener's failure of that kind does not
      // stop the rest from being notified; any other exception ends the loop and reaches the
      // caller.
      try
      {
        listener.adminModelChanged(event);
      }
      catch (SWTException e)
      {
        Trace.traceError("SWTException in BAAbstractModel.fireAdminModelChanged" + e);
      }
    }
  }
  
  /**
   * Fires the event synchronously on the display thread.
   * 
   * @param eventObject
   * @param forceFiring - if true fire event even though isFiring() == false, false otherwise 
   */
  public void fireAdminModelChangedInNewThread(final BAEventObject eventObject, final boolean forceFiring)
  {
    // The Thread object is used only as a Runnable and is never started; run() executes on the
    // display thread.
    Runnable r = new Thread()
    {
      public void run()
      {
        fireAdminModelChanged(eventObject, forceFiring);
      }
    };

    // syncExec blocks the calling thread until every listener has returned, so a caller holding a
    // lock the UI thread waits on will deadlock.
    Display.getDefault().syncExec(r);
  }
  
  /**
   * Returns an MBDA navigation object.
   * @param qualifiedName
   * @return the found artifact.
   */
  public abstract IMBDANavigObject getNavigObject(String qualifiedName);
  
  /**
   * Default returns null; subclasses that can resolve elements by qualified name override this.
   */
  public IMBDAElement getMBDAElement(String qualifiedName)
  {
    return null;
  }

  public abstract void refresh();
  
  /**
   * @return the isFiring
   */
  public boolean isFiring()
  {
    return ivIsFiring;
  }

  /**
   * @param isFiring the isFiring to set
   */
  public void setFiring(boolean isFiring)
  {
    ivIsFiring = isFiring;
  }
  
  
}
