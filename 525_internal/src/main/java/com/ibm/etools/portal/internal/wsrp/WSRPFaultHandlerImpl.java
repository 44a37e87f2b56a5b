/*
 * Shows WSRP consumer problems to the user in modal JFace dialogs. A bad or unreachable URL gets a
 * warning that quotes the URL. A registration or service-description fault gets an error showing
 * the fault's code and string. Every dialog is parented on the active shell of the current
 * display, or of the default display.
 */
package com.ibm.etools.portal.internal.wsrp;

import com.ibm.etools.portal.internal.wsrp.types.Fault;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class WSRPFaultHandlerImpl implements WSRPFaultHandler {

	/**
	 * Falls back to the default display when the calling thread has no display of its own;
	 * getActiveShell returns null when no shell is active.
	 */
	private Shell getShell() {
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		return display.getActiveShell();
	}

	public void handleInvalidURL(String url) {
	    MessageDialog.openWarning(
					getShell(),
					Messages._UI_WSRPFaultHandlerImpl_0,
					Messages._UI_WSRPFaultHandlerImpl_1+"\"" + url +"\"");
	}

	private void openFaultMessageDialog(String title, Fault fault) {
		// Joins the labelled code and the labelled fault string with one newline, so the dialog
		// shows two lines.
		StringBuffer s = new StringBuffer();
		s.append(Messages._UI_WSRPFaultHandlerImpl_4+fault.getFaultCode());
		s.append('\n');
		s.append(Messages._UI_WSRPFaultHandlerImpl_5+fault.getFaultString());
	    
		MessageDialog.openError(
							getShell(),
							title,
							s.toString());
	}
	
	public void handleRegistrationFault(Fault fault) {
		openFaultMessageDialog(Messages._UI_WSRPFaultHandlerImpl_6, fault);		
	}

	public void handleServiceDescriptionFault(Fault fault) {
		openFaultMessageDialog(Messages._UI_WSRPFaultHandlerImpl_7, fault);
	}


	public void handleCannotGetResponse(String url) {
	      MessageDialog.openWarning(
						getShell(),
						Messages._UI_WSRPFaultHandlerImpl_8,
						Messages._UI_WSRPFaultHandlerImpl_9+"\"" + url + "\".");
	}
}
