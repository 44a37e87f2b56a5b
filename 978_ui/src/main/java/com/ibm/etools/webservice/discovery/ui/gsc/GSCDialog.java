/*
 * Shows the editor block from UEditorBlock inside a modal, resizable title-area dialog, loads a
 * WSDL into it and can point its HTTP calls at a given endpoint. The constructor only stores the
 * WSDL location and the endpoint. createDialogArea builds the block, then loadWSDL resolves the
 * file through GSCUtils and loads it into the block. Last, GSCUtils.changeHTTPEndpoint rewrites
 * the call URLs.
 */
package com.ibm.etools.webservice.discovery.ui.gsc;

import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;
import com.ibm.rational.ttt.common.ui.factories.FormFactory;
import com.ibm.rational.ttt.ustc.ui.editors.UEditorBlock;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class GSCDialog extends TitleAreaDialog {
	private UEditorBlock gscBlock;
	private String wsdlURL;
	private String endpointURL;
	
	public GSCDialog(Shell parentShell, String wsdl, String endpoint) {
		super(parentShell);
		this.wsdlURL = wsdl;
		this.endpointURL = endpoint;
		setShellStyle(SWT.RESIZE|SWT.CLOSE|SWT.TITLE|SWT.BORDER|SWT.APPLICATION_MODAL);
		setHelpAvailable(false);
	}

	protected Control createDialogArea(Composite parent) {
		this.setTitle(DiscoveryUIMessages.GSC_DIALOG_TITLE);
		this.setMessage(DiscoveryUIMessages.GSC_DIALOG_HEADING);
		Composite dialog = (Composite) super.createDialogArea(parent);		
		dialog.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));		
		// Must run before loadWSDL, which does nothing while gscBlock is still null.
		getGSCControl(dialog);
		IFile theWSDL = loadWSDL(wsdlURL);
		// The endpoint is applied only when one was passed in and a WSDL file was found; a null
		// endpoint leaves the call URLs as loaded.
		if (endpointURL != null && theWSDL != null) {
			GSCUtils.changeHTTPEndpoint(endpointURL, theWSDL, gscBlock);
		}
		return parent;
	}	
	
	private IFile loadWSDL(String wsdl) {
		IFile fileLoc = null;
		if (gscBlock != null) {
			fileLoc = GSCUtils.getWSDLFile(wsdl, new NullProgressMonitor());
			try {
				gscBlock.getNavigatorBlock().getTestElementBlock().loadWSDL(fileLoc, new NullProgressMonitor());
			} catch (Exception e) {
				IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", DiscoveryUIMessages.bind(DiscoveryUIMessages.GSC_ERROR_LOADING_WSDL, wsdlURL), e);
				WebServiceDiscoveryUIPlugin.getInstance().getLog().log(status);
			}
		}
		return fileLoc;
	}
	
	private Control getGSCControl(Composite parent) {		
		gscBlock = new UEditorBlock(false);
		FormFactory	tk = new FormFactory(new FormToolkit(parent.getDisplay()));
		return gscBlock.createControl(parent, tk, new Object[0]);
	}
}
