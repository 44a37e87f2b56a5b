package com.ibm.etools.portlet.eis.sap.wizard.connections;

import com.ibm.etools.portlet.eis.sap.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.connections.ConnectionURIAssembleDialog;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionFactory;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionURI;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog assembling a <code>SAPConnectionURI</code> from host name, system number and client number
 */
public class SAPConnectionURIAssembleDialog extends ConnectionURIAssembleDialog implements Listener{

	private Text hostname,systemnumber,clientnumber;

	/**
	 * @param parentShell
	 */
	public SAPConnectionURIAssembleDialog(Shell parentShell) {
		super(parentShell);		
	}

	protected void createBackendSpecificControls(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		area.setLayout(layout);
		GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		area.setLayoutData(gdata);
		
		Label gwLabel = new Label(area, SWT.NONE);
		gwLabel.setText(UIResourceHandler.SAPConnectionURIAssembleDialog_UI_hostname);
		hostname = new Text(area, SWT.BORDER);
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		hostname.setLayoutData(gdata);
		//If there's already a connectionURI then we must have started in Edit mode so populate the field
		if (connectionURI!=null && ((SAPConnectionURI)connectionURI).getHostName()!=null) {
			hostname.setText(((SAPConnectionURI)connectionURI).getHostName());
		}
		hostname.addListener(SWT.Modify, this);
		
		Label entLabel = new Label(area, SWT.NONE);
		entLabel.setText(UIResourceHandler.SAPConnectionURIAssembleDialog_UI_system_num);
		systemnumber = new Text(area, SWT.BORDER);
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		systemnumber.setLayoutData(gdata);			
		//If there's already a connectionURI then we must have started in Edit mode so populate the field
		if (connectionURI!=null && ((SAPConnectionURI)connectionURI).getSystemNumber()!=null) {
			// The system and client numbers are Integer values, so they are shown as text with
			// toString.
			systemnumber.setText(((SAPConnectionURI)connectionURI).getSystemNumber().toString());
		}
		systemnumber.addListener(SWT.Modify, this);

		Label omLabel = new Label(area, SWT.NONE);
		omLabel.setText(UIResourceHandler.SAPConnectionURIAssembleDialog_UI_client_num);
		clientnumber = new Text(area, SWT.BORDER);
		gdata = new GridData(GridData.FILL_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		clientnumber.setLayoutData(gdata);			
		//If there's already a connectionURI then we must have started in Edit mode so populate the field
		if (connectionURI!=null && ((SAPConnectionURI)connectionURI).getClientNumber()!=null) {
			clientnumber.setText(((SAPConnectionURI)connectionURI).getClientNumber().toString());
		}
		clientnumber.addListener(SWT.Modify, this);

		
	}

	protected Control createContents(Composite parent) {
		Control ret = super.createContents(parent);
		//Disable the OK button until all fields are filled in.
		//Set here because the button is created by the super.createContents()
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return ret;
	}
	
	public void handleEvent(Event event) {
		// OK is enabled only when all three fields are non-empty; whether the numbers parse is
		// checked below.
		if (validateControl(hostname) && validateControl(systemnumber) && validateControl(clientnumber) ) {
			getButton(IDialogConstants.OK_ID).setEnabled(true);
		} else {
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
		//Instantiate the new connectionURI based the widget text
		if (connectionURI==null)
			connectionURI = SAPConnectionFactory.eINSTANCE.createSAPConnectionURI();
		// Only the field that raised the event is copied into the URI; the others keep their
		// earlier values.
		try {
			if (event.widget==hostname) {
				((SAPConnectionURI)connectionURI).setHostName(hostname.getText());
			} else if (event.widget==systemnumber) {
				((SAPConnectionURI)connectionURI).setSystemNumber(Integer.valueOf(systemnumber.getText()));
			} else if (event.widget==clientnumber) {
				((SAPConnectionURI)connectionURI).setClientNumber(Integer.valueOf(clientnumber.getText()));
			}
		} catch (NumberFormatException e) {
			//Empty or non-numeric system or client number
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
	}

	private boolean validateControl(Text con) {
		// A field counts as filled when it is non-empty; blank spaces still count.
		if (con.getText()!=null && !con.getText().equals("")) //$NON-NLS-1$
			return true;
		return false;
	}

}
