/*
 * Abstract base for a dialog that builds a connection URI: the caller may preset a URI with
 * setConnectionURI before open and reads the result with getConnectionURI after OK. The layout and
 * title of the area are fixed here, and subclasses add their fields through
 * createBackendSpecificControls.
 */
package com.ibm.etools.portlet.eis.wizard.connections;

import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.connect.IConnectionURI;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog assists the user to edit parts of the ConnectionURI object.
 */
public abstract class ConnectionURIAssembleDialog extends Dialog {
	
	/**
	 * Protected so subclass controls can read the preset value and store the assembled one; the
	 * create-and-edit dialog calls toString on it after OK.
	 */
	protected IConnectionURI connectionURI;
	
	/**
	 * Ctr.
	 * 
	 * @param parentShell
	 */
	public ConnectionURIAssembleDialog(Shell parentShell) {
		super(parentShell);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected final Control createDialogArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		area.setLayout(layout);
		GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		gdata.widthHint = 300;
		area.setLayoutData(gdata);
		
		// An empty label acts as a spacer row above the subclass controls.
		new Label(area, SWT.NONE); 
		
		createBackendSpecificControls(area);
		getShell().setText(UIResourceHandler.ConnectionURIAssembleDialog_UI_url);
		return area;
	}
	
	protected abstract void createBackendSpecificControls(Composite parent);
	
	/**
	 * 
	 * @return ConnectionURI connectionURI
	 */
	public IConnectionURI getConnectionURI() {
		return connectionURI;
	}
	
	/**
	 * 
	 * @param connectionURI
	 */
	public void setConnectionURI(IConnectionURI connectionURI) {
		this.connectionURI = connectionURI;
	}
}
