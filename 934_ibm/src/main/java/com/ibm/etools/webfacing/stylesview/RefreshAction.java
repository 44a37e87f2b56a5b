/*
 * Sends a REFRESH event to the content provider given at construction, the same event ImportLogic
 * sends after copying a style.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.ui.actions.SelectionListenerAction;

public class RefreshAction extends SelectionListenerAction
{
  private static final String copyRight = 
    new String("(C) Copyright IBM Corporation 2002 all rights reserved");
  /**
   * Constructor.
   */
  public RefreshAction(WebFacingStyleContentProvider contentProvider)
  {
    // The view's refresh label is both the action text and, below, its tooltip.
    super(WebFacingView.WebFacing_StyleView_refresh);
    setImageDescriptor(WebFacingImagePlugin.REFRESH_DESC);
    setToolTipText(WebFacingView.WebFacing_StyleView_refresh);
    this.contentProvider = contentProvider;

  } // constructor

  /****************************************************************************
   * run
   ***************************************************************************/
  public void run()
  {
    // No object is set on the event; only its REFRESH type is passed on.
    StyleEventInfo event = new StyleEventInfo();
    event.setType(StyleEventInfo.REFRESH);
    contentProvider.elementChanged(event);
  } // run

  private WebFacingStyleContentProvider contentProvider;
}
