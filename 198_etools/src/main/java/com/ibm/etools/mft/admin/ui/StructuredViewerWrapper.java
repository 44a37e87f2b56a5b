/*
 * Holds a JFace structured viewer for subclasses. A subclass creates the concrete viewer and
 * passes it to setViewer, then fills it in initViewer, which initialize calls. Control lookup and
 * listener registration go straight to the held viewer, so both throw a NullPointerException until
 * a viewer is set. getAdapter hands out the same viewer to callers that ask for a StructuredViewer
 * adapter.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;

public abstract class StructuredViewerWrapper
  implements
    IStructuredViewerWrapper,
    IAdaptable
{

  public static final String copyright =
    "Licensed Material - Property of IBM "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";
  private StructuredViewer m_viewer;
  private IAdminEditor m_editor;

  public StructuredViewerWrapper()
  {
  }

  /**
   * Does nothing here, so selection events reaching the wrapper itself have no effect unless a
   * subclass overrides this.
   */
  public void selectionChanged(SelectionChangedEvent anEvent)
  {
  }

  /**
   * Starts as true and is only stored here; other code reads it through isFiringBAEvents.
   */
  private boolean m_firingBAEvents = true;

  /** Whether a selection made in the wrapped viewer is told to the model's other listeners. */
  public boolean isFiringBAEvents()
  {
    return m_firingBAEvents;
  }

  public void setFiringBAEvents(boolean firing)
  {
    m_firingBAEvents = firing;
  }

  public StructuredViewer getViewer()
  {
    return m_viewer;
  }

  public void setViewer(StructuredViewer aViewer)
  {
    m_viewer = aViewer;
  }

  public void initialize()
  {
    initViewer();
  }

  public abstract void initViewer();

  public Control getControl()
  {
    return ((Viewer) getViewer()).getControl();
  }

  public void addSelectionChangedListener(ISelectionChangedListener aListener)
  {
    ((Viewer) getViewer()).addSelectionChangedListener(aListener);
  }

  /**
   * Caches the StructuredViewer Class object, filled by the first getAdapter call. Without
   * synchronization two threads may both load it, but each gets the same Class.
   */
  static Class structuredViewerClass;


  /**
   * Returns the wrapped viewer when asked for a StructuredViewer adapter.
   */
  public Object getAdapter(Class adapter)
  {
    // The comparison is by identity, so only a request for exactly StructuredViewer matches.
    // Asking for a subclass such as TableViewer returns null.
    if (adapter == (structuredViewerClass == null ? (structuredViewerClass = loadClass("org.eclipse.jface.viewers.StructuredViewer")) : structuredViewerClass))
      return getViewer();
    return null;
  }

  static Class loadClass(String s)
  {
    Class cls = null;
    try
    {
      cls = Class.forName(s);
    }
    catch (ClassNotFoundException cnfe)
    {
      // Turns the checked ClassNotFoundException into an Error, so getAdapter needs no throws
      // clause.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
    return cls;
  }
}
