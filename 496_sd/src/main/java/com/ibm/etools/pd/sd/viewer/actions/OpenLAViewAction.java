package com.ibm.etools.pd.sd.viewer.actions;

import com.ibm.etools.pd.core.OpenPDViewAction;
import com.ibm.etools.pd.core.PDPlugin;
import com.ibm.etools.pd.core.adapter.TraceViewer;
import com.ibm.etools.pd.core.adapter.TraceViewerPage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;

public class OpenLAViewAction extends OpenPDViewAction
{
  private EObject selectedRecord = null;

  /**
   * Constructs an action with an empty text.
   */
  public OpenLAViewAction()
  {
    super("");
  }

  /**
   * Constructs an action with the given text.
   *
   * @param text the action's display name or
   *     <code>null</code> indicating none
   */
  public OpenLAViewAction(String text)
  {
    super(text);
  }

  /**
   * Constructs an action showing the given text and image.
   *
   * @param text the action's display name or <code>null</code> indicating none
   * @param image the action's image
   */
  public OpenLAViewAction(String text, ImageDescriptor image)
  {
    super(text, image);
  }

  /**
   * isVisibleForType
   */
  public boolean isVisibleForType(Object type)
  {
    if (type == null)
    {
      return false;
    }
    else
      return true;
  }

  /** setSelection - sets the selectedRecord.
    * @param eObject the record to select
    */
  public void setSelection(EObject eObject)
  {
    selectedRecord = eObject;
  }

  /**
   * Opens the log viewer and shows the page of the current object.
   */
  public void run()
  {
    EObject mofObject = null;
    try
    {
      // Open the log viewer
      TraceViewer pv = (TraceViewer) PDPlugin.getActivePage().showView("com.ibm.etools.pd.ras.views.PDLogViewer");
      if (pv != null)
      {
        // The same mofObject is used for the page lookup, page creation and the record selection,
        // so all three act on one object.
        mofObject = this.getMofObject();
        TraceViewerPage pdp = pv.getPage(mofObject);
        // Reuse an open page for this object rather than adding a second one.
        if (pdp != null)
        {
          pv.showPage(pdp);
        }
        else
        {
          pv.addViewPage(mofObject);
        }
        // Record selection runs only after the page is shown or added, and is skipped when
        // setSelection was never called or got null.
        if (selectedRecord != null)
        {
          pv.setRecordSelection(selectedRecord, mofObject);
        }
      }
    }
    catch (Exception e)
    {
    }
  }

}
