/*
 * Renames the style behind the first selected element. run passes that StylesFolder's name and
 * directory to RenameLogic, which prompts for the new name and asks before replacing an existing
 * style. It then renames the directory and sends DELETE and ADD events to the shared content
 * provider.
 */
package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Action that renames the selected style directory.
 */
public class RenameAction extends SelectionListenerAction
{

  public static final String copyRight = 
    new String("(C) Copyright IBM Corporation 2002-2004 all rights reserved");
  /**
   * Constructor.
   * 
   * @param contentProvider
   *          the WebFacingStyleContentProvider to notify of changes.
   */
  public RenameAction(WebFacingStyleContentProvider contentProvider)
  {
    super(WebFacingView.WebFacing_StyleView_rename);
    setToolTipText("Rename a style directory");
    fContentProvider = contentProvider;
  } // init

  /**
   * Renames the selected style.
   */
  public void run()
  {
    IStructuredSelection sel = getStructuredSelection();
    Object obj = sel.getFirstElement();
    // Precondition: the first selected element is a StylesFolder, or this cast throws
    // ClassCastException.
    StylesFolder stylesFolder = (StylesFolder)obj;
    RenameLogic logic = new RenameLogic(stylesFolder.getName(), 
                                                 stylesFolder.getStyleDirectory(), 
                                                 fContentProvider);
    logic.process();
  }

  private WebFacingStyleContentProvider fContentProvider;
}
