package com.ibm.etools.webfacing.stylesview;

import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Action that imports a style directory into the selected styles folder.
 */
public class ImportAction extends SelectionListenerAction
{
  public static final String copyRight = 
    new String("(C) Copyright IBM Corporation 2002-2004 all rights reserved");
  /**
   * Constructor.
   * 
   * @param contentProvider
   *          the WebFacingStyleContentProvider to notify of changes.
   */
  public ImportAction(WebFacingStyleContentProvider contentProvider)
  {
    super(WebFacingView.WebFacing_StyleView_import);
    setToolTipText("Import style");
    fContentProvider = contentProvider;
  } // init

  /**
   * Imports a style into the selected styles folder.
   */
  public void run()
  {
    IStructuredSelection sel = getStructuredSelection();
    Object obj = sel.getFirstElement();
    // Only a StylesFolder selection starts an import; any other first element, or an empty
    // selection, makes this action do nothing.
    if (obj instanceof StylesFolder)
    {
      StylesFolder stylesFolder = (StylesFolder) obj;
      // The import target is the selected folder's style directory, and the provider is passed on
      // so the view is refreshed after the copy.
      ImportLogic logic = new ImportLogic(stylesFolder.getStyleDirectory(),
        fContentProvider);
      logic.process();
    }
  }

  private WebFacingStyleContentProvider fContentProvider;
}
