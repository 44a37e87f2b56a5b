/*
 * Embeds the Windows "Shell.Explorer" OLE control in this composite to preview a page, and loads
 * URLs into it through a WebBrowser wrapper. The control is built once, from the constructor. If
 * it cannot be created, an error dialog is shown and webBrowser stays null, so every later update
 * call does nothing.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.WebBrowser;
import com.ibm.etools.webtools.wizards.util.IwtDebug;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class JSPPreviewComposite extends Composite {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$  

	private WebBrowser webBrowser;
	
	public JSPPreviewComposite(Composite parent, int style) {
		super(parent,style);
		GridData gridData = null;
		gridData = new GridData(GridData.FILL_BOTH);
		// The 350-pixel width hint sets the preview's preferred width, while FILL_BOTH lets it
		// grow with the parent.
		gridData.widthHint = 350; 
		this.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout();
		this.setLayout(gridLayout);
		createPartControl(this);
	}
	
	
	public void createPartControl(Composite parent) {
		
	     // Do the OLE 2 Stuff!
      OleFrame oleFrame    = new OleFrame(parent, 4096);
      GridData   gridData = new GridData(GridData.FILL_BOTH);
      oleFrame.setLayoutData(gridData);

      OleControlSite oleControlSite = null;
      try
      {
        // Creating the site throws SWTError when the OLE control cannot be instantiated, for
        // example off Windows or when the browser control is absent.
        oleControlSite = new OleControlSite(oleFrame, SWT.NONE, "Shell.Explorer"); //$NON-NLS-1$
      } catch ( SWTError e)
      {
        // The empty frame is disposed so no blank OLE area stays in the layout; oleControlSite
        // remains null and the branch below reports the failure.
        oleFrame.dispose();
      }
      
      // Returning here, before webBrowser is assigned, is what makes update() a no-op for the
      // lifetime of this composite.
      if(oleControlSite == null)
      {
      	IwtDebug.fixNLS(WebIntResources.Need_to_use_resource_bundl_ERR0R_);
      	MessageBox msgBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.APPLICATION_MODAL);
	    msgBox.setText(WebIntResources.Preview_Error_UI_);
	    msgBox.setMessage(WebIntResources.Internet_Explorer_could_no_ERROR_);
	    msgBox.open();

      		return;
      }
      
      // The WebBrowser is built before the control is activated, and update() navigates through it
      // from then on.
      webBrowser = new WebBrowser(oleControlSite);
      
      // In-place activation makes the control run inside the frame so pages render in this
      // composite.
      oleControlSite.doVerb(OLE.OLEIVERB_INPLACEACTIVATE);
      // end of the OLE 2 Stuff!
		
	}

	/**
	* Updates the preview to the passed url 
	*/
	public void update(String url) {
		// Null means OLE creation failed, so the call is ignored rather than navigating.
		if(webBrowser==null) {
			return;
		}
			
		try {
			webBrowser.navigate(url);
		} catch(Exception exc) {
			// Navigation failures are logged under this message id and not rethrown, so a bad URL
			// leaves the old preview showing.
			WebIntPlugin.logExceptionError("IWTL0006", exc); //$NON-NLS-1$
		}
	}


}
