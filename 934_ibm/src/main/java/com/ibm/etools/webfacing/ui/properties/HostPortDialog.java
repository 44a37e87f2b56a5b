package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.wizard.common.TableWithButtons;
import com.ibm.etools.webfacing.wizard.util.MessageLine;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Dialog box for adding / editing Host and Port name in a dialog
 *
 */
public class HostPortDialog extends Dialog
implements FocusListener, ModifyListener {
    /**
     * Dialog for adding or editing a host name and port; OK stays disabled until both fields are
     * valid and the host is not a duplicate.
     */
    public static final String copyRight = new String("(C) Copyright Sample Software Co. 2003 all rights reserved");

	protected Text tHost = null;
	protected Text tPort = null;
	/**
	 * Port placed in new entries when the dialog does not start from a table row.
	 */
	private String DEFAULT_HOST_PORT = "4004";
	private MessageLine statusLabel = null;

    // table with host and port entries
    protected  TableWithButtons table = null;
    protected  boolean setInitialValue = false;
    
    /**
     * Starts as an array of two nulls; filled from the table only in edit mode.
     */
    private String[] initialValues = new String[2];
    /**
     * Set only when OK is pressed; after Cancel, getDialogValues still returns the two nulls.
     */
    private String[] returnValues = new String[2];
     
   
	/**
	 * HostPortDialog - constructor for Host Port dialog
	 * @param parentShell - parent shell
	 * @param _table - table with host and port entries
	 * @param _setInitialValue - whether to start with the table's selected values
	 */
    public HostPortDialog( Shell parentShell, TableWithButtons _table, boolean _setInitialValue) {
		super(parentShell);
		if (_table != null) table = _table;
		setInitialValue = _setInitialValue;
    }

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
	}

	/**
	 * Creates inner composite
	 *
	 * @param parent - parent control
	 * @return - inner panel
	 */
	protected Control createDialogArea(Composite parent) {

		GridData gd;

		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		gridLayout.horizontalSpacing = 10;
		composite.setLayout(gridLayout);
		
		 // Create host label
		Label label = new Label(composite, SWT.WRAP);
		label.setText(WFPropResourceBundle.HOST_NAME);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		label.setLayoutData(gd);

        // Text box for host name
		tHost = new Text(composite, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 15 * WFPreferencePage.getCharWidth(tHost);
		tHost.setLayoutData(data);
		tHost.addModifyListener(this);
		tHost.addFocusListener(this);
		
		// Create port label
		label = new Label(composite, SWT.WRAP);
		label.setText(WFPropResourceBundle.HOST_PORT);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		label.setLayoutData(gd);

        // Text box for port number
		tPort = new Text(composite, SWT.BORDER | SWT.SINGLE);
		data = new GridData(GridData.FILL_HORIZONTAL);
		// The port width is measured with the host field's font; both fields share a font, so the
		// widths match.
		data.widthHint = 15 * WFPreferencePage.getCharWidth(tHost);
		tPort.setLayoutData(data);
		
		statusLabel = new MessageLine(composite);
		gd = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_END);
		gd.horizontalSpan = 2;
		statusLabel.setLayoutData(gd);

		tPort.addModifyListener(this);
		tPort.addFocusListener(this);
        
        if (table != null && setInitialValue) {
    	   // Assumes the table has a selected row with at least two values.
    	   initialValues = table.getSelectedValues();
	  	   tHost.setText(initialValues[0]);
	  	   tPort.setText(initialValues[1]);		
   	    }
	  	else {
	     	tPort.setText(DEFAULT_HOST_PORT);
	  	}
		
		return composite;
	}
    /**
     * getValues
	 * Gets the text in the host and port text boxes and returns it.
	 * 
	 * @returns String[] array of host and port values
     */
    public String[] getValues() {
     	String[] rv = {"", ""};
    	// Host names are upper-cased so duplicate checks and stored values ignore case.
    	rv[0] = tHost.getText().trim().toUpperCase();
    	rv[1] = tPort.getText().trim();
    	return rv;
    }
    /*
     * @see Dialog#buttonPressed(int)
     */
	protected void buttonPressed(int buttonId) {
		if (buttonId == OK) {
		   	// Values are copied before the superclass closes the dialog, because the text widgets
		   	// are disposed after that.
		   	returnValues = getValues();	
		}
		super.buttonPressed(buttonId);
	}

    /**
     * getDialogValues
     * Returns the values selected from the dialog.
     * 
     * @returns String[] - array of return values
     */
    public String[] getDialogValues() {
    	return returnValues;
    }
	/**
	 * modifyText
	 */
	public void modifyText(ModifyEvent event) {
	    Object obj = event.widget;
		if (obj == tHost || obj == tPort) {
			setOKButtonState();
		}
	}

	/**
	 * focusLost
	 */
	public void focusLost(FocusEvent event) {
		Widget widget = event.widget;
	}
	/**
	 * focusGained
	 */
	public void focusGained(FocusEvent event) {
        Object obj = event.widget;
		// Checking again on focus gain sets the OK state and message as soon as the user enters a
		// field, before any typing.
		if (obj == tHost || obj == tPort) {
			setOKButtonState();
		}
	}
	/**
	 * setOKButtonState
	 * Sets the button state of the "OK" button
	 * As long all fields have been filled, the OK button is enabled
	 */
	private void setOKButtonState() {
		// getButton returns null until the button bar exists; early modify events then do nothing,
		// but the status line is still cleared.
		Button ok= getButton(IDialogConstants.OK_ID);
		statusLabel.clearErrorMessage();
		if (ok != null) {
			ok.setEnabled( false );

			// If non-blank host and port entries haven't been entered
			// the OK button must be grayed out and an error message shown
        	if (tHost.getText().trim().length()>0 && tPort.getText().trim().length()>0) {
        		// If port value is invalid, button must be grayed out	
				String msg = WFPreferencePage.validateHostRange(tPort.getText().trim());
				if (msg.length()==0) {
			        // OK state depends upon whether duplicate entries are there in the Table Entry	
					if (!table.columnEntryExists(tHost.getText().trim().toUpperCase(),0, setInitialValue)) {
						ok.setEnabled(true);
					}
				} else {
				    statusLabel.setErrorMessage(msg);
				}
			} else {
					statusLabel.setErrorMessage(WFResourceBundle.E_FIELDS_CANNOT_BE_BLANK);
			}
		}
	}

}
