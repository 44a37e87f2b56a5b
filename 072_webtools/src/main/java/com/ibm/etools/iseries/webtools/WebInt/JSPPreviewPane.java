/*
 * Shows a page preview inside an HTMLViewer child whose controller gets a reference to this pane.
 * The viewer is created in the constructor; navigate() later loads the file behind a DOM model,
 * showing a busy cursor while it loads. After dispose() the viewer is dropped, getControl()
 * returns null, and navigate() then has no display to run on.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webedit.viewer.HTMLViewer;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JSPPreviewPane 
  extends Composite {
  public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2006  All Rights Reserved."; //$NON-NLS-1$  
  
  private HTMLViewer viewer; 
  private IWCLHTMLViewerController viewerController;
  
  public JSPPreviewPane(Composite parent,int style) {
    super(parent,style);
    GridData gridData = null;
    gridData = new GridData(GridData.FILL_HORIZONTAL);
    this.setLayoutData(gridData);
    GridLayout gridLayout = new GridLayout();
    this.setLayout(gridLayout);
    createPane(this);    
  } 
  
  public void createPane(Composite parent){
     // Composite is the parent for the preview pane
     viewerController = new IWCLHTMLViewerController(this);
	 viewer = new HTMLViewer(parent, viewerController, ""); //$NON-NLS-1$

     Control viewerCanvas = viewer.getControl();
     GridData gridData = new GridData(GridData.FILL_BOTH);
     // The 410 by 400 pixel hints set the preview's preferred size inside the FILL_BOTH cell.
     gridData.widthHint = 410;
     gridData.heightHint = 400;
     viewerCanvas.setLayoutData(gridData);	
     // added to best show page 
     viewerCanvas.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));

  }
   
  /**
   * Only the viewer is disposed and cleared; setting it to null makes a second call do nothing and
   * makes getControl() return null.
   */
  public void dispose() {
    if (viewer != null) {
	  viewer.dispose();
      viewer = null;
    }
	
  }
  
  
  /**
   * Returns null once dispose() has run, because the viewer reference is gone.
   */
  public Control getControl() {
    Control c = null;
    if (viewer != null) {
    	c = viewer.getControl();
    }
    return c;
  }
  
  public HTMLViewer getViewer() {
    return viewer;
  } 
  
  public void navigate(final IProject project, final IDOMModel newModel) {
	  // BusyIndicator runs the Runnable on the calling thread and shows a busy cursor on this
	  // display until it returns.
	  BusyIndicator.showWhile(getControl().getDisplay(),
	    	new Runnable (){
				public void run(){
					// A null model leaves the current preview unchanged; otherwise the model's
					// absolute path in the project is loaded into the viewer.
					if (newModel!=null){
						viewer.setFile(WebIntFileUtils.getModelAbsolutePath(project, newModel));
					}
				}
			});
  }

  
	

}
