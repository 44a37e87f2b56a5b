/*
 * Lets the user add or edit a message listener port: its name, connection factory and destination
 * JNDI names, message, retry and session limits, and initial execution state. The constructor
 * builds a fresh ListenerPort, attaches a StateManageable that defaults to START, and copies an
 * existing port into it when one is supplied. createDialogArea lays out one row per property, with
 * modify listeners that write directly into that copy, and getListenerPort returns it. Each change
 * to the three required fields runs two checks: validateFields toggles the OK button, and
 * isPageValid writes a message into the red status line built by initializeBottomBar.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.impl.MessagelistenerFactoryImpl;
import com.ibm.websphere.models.config.process.ExecutionState;
import com.ibm.websphere.models.config.process.StateManageable;
import com.ibm.websphere.models.config.process.impl.ProcessFactoryImpl;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class ListenerPortDialog extends Dialog
{
	/**
	 * Working copy edited by the field listeners. The constructor gives it a state management
	 * object, which the initial-state row and its listener read.
	 */
	protected ListenerPort lp;
	protected boolean isEdit;
	/**
	 * When non-null, it is expected to hold four String arrays: indexes 0 and 1 feed the
	 * connection factory combo, and 2 and 3 feed the destination combo.
	 */
	protected List jndiNames;
	Text      name;
	Combo     cfJndi;
	Combo     dJndi;
	private Button okButton;    	
	/**
	 * Created in initializeBottomBar; until then it is null and setStatusMessage does nothing.
	 */
	private Label fStatusLine;
	protected ListenerPortDialog(Shell parentShell, ListenerPort newLP, List jndiNames) 
	{
		super(parentShell);
		MessagelistenerFactoryImpl factory = new MessagelistenerFactoryImpl();
		lp = factory.createListenerPort();
		// A freshly created port has no state management here, so this branch adds one with
		// initial state START; edit mode may overwrite that state below.
		if (lp.getStateManagement() == null)
		{
		    ProcessFactoryImpl processFactory = new ProcessFactoryImpl();
		    StateManageable sm = processFactory.createStateManageable();
		    sm.setInitialState(ExecutionState.START_LITERAL);
		    lp.setStateManagement(sm);
		}

		if(newLP != null)
		{
			lp.setName(newLP.getName());
			lp.setConnectionFactoryJNDIName(newLP.getConnectionFactoryJNDIName());
			lp.setDestinationJNDIName(newLP.getDestinationJNDIName());
			lp.setMaxMessages(newLP.getMaxMessages());
			lp.setMaxRetries(newLP.getMaxRetries());
			lp.setMaxSessions(newLP.getMaxSessions());
			
			// The source state is copied only when present, so an existing port without one keeps
			// the START default. An exception from the setter is swallowed and also leaves START
			// in place.
			if ( newLP.getStateManagement()!=null && newLP.getStateManagement().getInitialState()!=null){
				try{
				    lp.getStateManagement().setInitialState( newLP.getStateManagement().getInitialState() );
				}catch (Exception e){
				    
				}
			}
				
			isEdit = true;
		}
		else
		{
			isEdit = false;
		}	
		// The list reference is kept as given; createDialogArea reads it only while building the
		// two JNDI combos.
		this.jndiNames = jndiNames;
		
	}
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if(isEdit)
			newShell.setText(WebSpherePluginV51.getResourceStr("dialogListenerPortEdit")); //$NON-NLS-1$
		else
			newShell.setText(WebSpherePluginV51.getResourceStr("dialogListenerPortAdd")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) 
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = 2;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);        
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());
		Label label;
		// name
		label = new Label(composite, SWT.NONE);
		// The " *" suffix marks the three required fields, matching the note added by
		// initializeBottomBar.
		label.setText(WebSpherePluginV51.getResourceStr("name") + ":" + " *"); //$NON-NLS-1$ //$NON-NLS-2$
		name = new Text(composite, SWT.BORDER );
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 200;
		name.setLayoutData(data);
		if(lp.getName() != null)
			name.setText(lp.getName());
		name.addModifyListener(new ModifyListener () 
		{
			public void modifyText(ModifyEvent event) 
			{
				lp.setName(name.getText());
				validateFields();
				// Both checks run on each change: validateFields updates the OK button, and
				// isPageValid updates the status line.
				isPageValid();
				
			}
		});
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(name, "com.ibm.etools.websphere.tools.v51.ceej0008"); //$NON-NLS-1$

		// connection factory jndi
		label = new Label(composite, SWT.NONE);
		label.setText(WebSpherePluginV51.getResourceStr("L-ListenerPortConnectionFactoryJNDI") + ":" + " *"); //$NON-NLS-1$ //$NON-NLS-2$
		cfJndi = new Combo(composite, SWT.BORDER );
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		cfJndi.setLayoutData(data);
		if(jndiNames != null)
		{
			// Merges the two arrays into one sorted item list. Example: a = {"jms/Q"} and b =
			// {"jms/A"} give s = {"jms/Q","jms/A"}, which sorts to {"jms/A","jms/Q"}.
			String[] a = (String[])jndiNames.get(0);
			String[] b = (String[])jndiNames.get(1);
			
			String[] s = new String[a.length + b.length];
			System.arraycopy(a,0,s,0,a.length);
			System.arraycopy(b,0,s,a.length,b.length);
			sort(s);
			cfJndi.setItems(s);
		}
		
		// The combo is editable, so a stored name shows even when it is not among the listed
		// items.
		if(lp.getConnectionFactoryJNDIName() != null)
			cfJndi.setText(lp.getConnectionFactoryJNDIName());
		cfJndi.addModifyListener(new ModifyListener () 
		{
			public void modifyText(ModifyEvent event) 
			{
				lp.setConnectionFactoryJNDIName(cfJndi.getText());
				validateFields();
				isPageValid();
			}
		});
		whs.setHelp(cfJndi, "com.ibm.etools.websphere.tools.v51.ceej0010"); //$NON-NLS-1$

		// destination jndi
		label = new Label(composite, SWT.NONE);
		label.setText(WebSpherePluginV51.getResourceStr("L-ListenerPortDestinationJNDI") + ":" + " *"); //$NON-NLS-1$ //$NON-NLS-2$
		dJndi = new Combo(composite, SWT.BORDER );
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		dJndi.setLayoutData(data);
		if(jndiNames != null)
		{
			String[] a = (String[])jndiNames.get(2);
			String[] b = (String[])jndiNames.get(3);
			
			String[] s = new String[a.length + b.length];
			System.arraycopy(a,0,s,0,a.length);
			System.arraycopy(b,0,s,a.length,b.length);
			sort(s);
			dJndi.setItems(s);
		}
		if(lp.getDestinationJNDIName() != null)
			dJndi.setText(lp.getDestinationJNDIName());
		dJndi.addModifyListener(new ModifyListener () 
		{
			public void modifyText(ModifyEvent event) 
			{
				lp.setDestinationJNDIName(dJndi.getText());
				validateFields();
				isPageValid();
			}
		});
		whs.setHelp(dJndi, "com.ibm.etools.websphere.tools.v51.ceej0012"); //$NON-NLS-1$

		// maxMessages
		label = new Label(composite, SWT.NONE);
		label.setText(WebSpherePluginV51.getResourceStr("L-ListenerPortMaxMessages") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		final Text maxMessages = new Text(composite, SWT.BORDER );            
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		maxMessages.setLayoutData(data);
		// Numeric fields start with the model's current int; for a new port, that is whatever
		// default the model returns.
		setTextFieldValue(maxMessages, lp.getMaxMessages());
		maxMessages.addModifyListener(new ModifyListener () 
		{
			public void modifyText(ModifyEvent event) 
			{
				try 
				{
					// Text that does not parse as an int, including an empty field, is ignored, so
					// the model keeps the last valid number while the field shows other text.
					// These limits are not part of the OK-button check.
					lp.setMaxMessages(Integer.parseInt(maxMessages.getText()));
				} 
				catch (Exception e) 
				{
					// do nothing
				}
			}
		});
		whs.setHelp(maxMessages, "com.ibm.etools.websphere.tools.v51.ceej0014"); //$NON-NLS-1$

		// maxRetries
		label = new Label(composite, SWT.NONE);
		label.setText(WebSpherePluginV51.getResourceStr("L-ListenerPortMaxRetries") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		final Text maxRetries = new Text(composite, SWT.BORDER );            
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		maxRetries.setLayoutData(data);
		setTextFieldValue(maxRetries, lp.getMaxRetries());
		maxRetries.addModifyListener(new ModifyListener () 
		{
			public void modifyText(ModifyEvent event) 
			{
				try 
				{
					lp.setMaxRetries(Integer.parseInt(maxRetries.getText()));
				} 
				catch (Exception e) 
				{
					// do nothing
				}
			}
		});
		whs.setHelp(maxRetries, "com.ibm.etools.websphere.tools.v51.ceej0016"); //$NON-NLS-1$

		// maxSessions
		label = new Label(composite, SWT.NONE);
		label.setText(WebSpherePluginV51.getResourceStr("L-ListenerPortMaxSessions") + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		final Text maxSessions = new Text(composite, SWT.BORDER );            
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		maxSessions.setLayoutData(data);
		setTextFieldValue(maxSessions, lp.getMaxSessions());
		maxSessions.addModifyListener(new ModifyListener () 
		{
			public void modifyText(ModifyEvent event) 
			{
				try 
				{
					lp.setMaxSessions(Integer.parseInt(maxSessions.getText()));
				} 
				catch (Exception e) 
				{
					// do nothing
				}
			}
		});
            whs.setHelp(maxSessions, "com.ibm.etools.websphere.tools.v51.ceej0018"); //$NON-NLS-1$


	   // start state
        label = new Label(composite, SWT.NONE);
        label.setText(WebSpherePluginV51.getResourceStr("L-ListenerPortInitialState") + ":"); //$NON-NLS-1$ //$NON-NLS-2$

		// Items are filled by index i through ExecutionState.get(i), so combo position i stands
		// for that literal. The initial selection and the listener below both rely on this
		// correspondence.
		int size = ExecutionState.VALUES.size();
		String[] stateComboValues = new String[size];
		for ( int i=0; i < size; i++) {
			ExecutionState state = ExecutionState.get(i);
			stateComboValues[i] = state.getName();
		}
		
	    final Combo initialState = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        initialState.setLayoutData(data);

        initialState.setItems(stateComboValues);
    	whs.setHelp(initialState, "com.ibm.etools.websphere.tools.v51.ceej0020"); //$NON-NLS-1$

	    
		ExecutionState state = lp.getStateManagement().getInitialState();
		if(state != null ) {
		    // The state's integer value is used as the combo index. This matches the list built
		    // above when each literal's value equals its position.
		    initialState.select ( state.getValue());
		} else {
			initialState.select(0);
		}
	    
	    initialState.addModifyListener(new ModifyListener () {
          	public void modifyText(ModifyEvent event) {
          		// Only a non-negative selection index is mapped back to a literal; -1 means
          		// nothing is selected.
          		if ( initialState.getSelectionIndex()>=0 && 
          			 initialState.getSelectionIndex() <= initialState.getItemCount()) {
               		lp.getStateManagement().setInitialState(ExecutionState.get(initialState.getSelectionIndex()));
          		}
          	}
	 });
        // Adds the required-field note and the status line below the field rows.
        initializeBottomBar(composite);
        applyDialogFont(composite);
        return composite;
	}
	
	/**
	 * Writes the int as decimal text, for example 10 becomes "10"; a null field is ignored.
	 */
	private void setTextFieldValue ( final Text textField, final int in ){
		if (textField!=null)
			textField.setText( new StringBuffer().append(in).toString() );
	}
	
	public ListenerPort getListenerPort() 
	{
		return lp;
	}
	
	/**
	 * The listeners read this field at each change, so later edits go to the new object, but the
	 * widgets are not refreshed from it.
	 */
	public void setListenerPort(ListenerPort lp)
	{
		this.lp = lp;
	}
	/**
	 * Sorts in place by exchange: for each position i, any later element that compares smaller is
	 * swapped in, so s[i] ends up as the smallest of the rest. Example: {"c","a","b"} becomes
	 * {"a","c","b"} at i=0, then {"a","b","c"} at i=1. Arrays shorter than two are returned as
	 * they are, and the result is always the same array that was passed in.
	 */
	protected String[] sort(String[] s)
	{
		if ((s == null) || (s.length < 2))
			return s;
		
		int size = s.length;
		for (int i=0; i<size-1; i++)
			for (int j=i+1; j<size; j++)
				if ((s[i] != null) && (s[i].compareTo(s[j]) > 0))
				{
					String t = s[i];
					s[i] = s[j];
					s[j] = t;
				}
		
		return s;
	}
	 
    /*
     * Creates the button bar for the dialog
     */
    protected Control createButtonBar(Composite parent) {
       Control buttonControl = super.createButtonBar(parent);
       // Runs once the OK button exists, so editing a port whose three required fields are filled
       // starts with OK enabled, while a new port starts with it disabled.
       validateFields();

       return buttonControl;
    }
    /**
     * Looks up the OK button lazily and caches it; before the button bar exists the lookup yields
     * null and the call does nothing.
     */
    private void setOkButtonEnabled(boolean curIsEnabled) {
        if (okButton == null) {
            okButton = getButton(IDialogConstants.OK_ID);
        }

        if (okButton != null) {
            okButton.setEnabled(curIsEnabled);
        }
     }
    /**
     * Requires a non-empty name and both JNDI names, skipping widgets not yet created. Length
     * counts spaces, so "  " passes here even though isPageValid treats it as empty.
     */
    void  validateFields() {
        boolean result = true;
        if (name != null) {
           String curName = name.getText();
           result &= (curName != null) && (curName.length() > 0);
        }
        if (cfJndi != null) {
            String cfJndiName = cfJndi.getText();
            result &= (cfJndiName != null) && (cfJndiName.length() > 0);
         }
        if (dJndi != null) {
             String dJndiName = dJndi.getText();
             result &= (dJndiName != null) && (dJndiName.length() > 0);
        }
        setOkButtonEnabled(result);
    }
    
    
    
    /**
     * Checks the same three fields after trimming and shows the generic required-field message for
     * the first empty one, clearing the message when all three are filled. The listeners in this
     * class ignore its boolean result, and it expects all three widgets to exist.
     */
    public boolean isPageValid() {
		String nameStr  = name.getText().trim();
		String cfJndiStr = cfJndi.getText().trim();
		String dJndiStr  = dJndi.getText().trim();
        
        if (nameStr.length()==0) {
            setStatusMessage( WebSphereUIPlugin.getResourceStr("L-RequiredFieldEmpty")); //$NON-NLS-1$
            return false;
        }
        if (cfJndiStr.length()==0) {
            setStatusMessage( WebSphereUIPlugin.getResourceStr("L-RequiredFieldEmpty")); //$NON-NLS-1$
            return false;
        }
        if (dJndiStr.length()==0) {
            setStatusMessage( WebSphereUIPlugin.getResourceStr("L-RequiredFieldEmpty")); //$NON-NLS-1$
            return false;
        }
        setStatusMessage(""); //$NON-NLS-1$
        return true;
    }
    
	public void setStatusMessage(String str) {
		if (fStatusLine != null) {
			fStatusLine.setText(str);
		}
	}
    /**
     * Adds a note explaining the asterisk and a status label in dark red (RGB 200, 0, 0) that
     * setStatusMessage writes into; both fill horizontally. It returns the composite it was given.
     */
    protected Control initializeBottomBar(Composite composite) {
        // The required field note and the status line
        Label reqLabel = new Label(composite, SWT.NONE);
        reqLabel.setText(WebSphereUIPlugin.getResourceStr("L-RequiredField")); //$NON-NLS-1$
        reqLabel.setAlignment(SWT.LEFT);
        GridData dataA1 = new GridData(GridData.FILL_HORIZONTAL);
        dataA1.horizontalSpan = 3;
        reqLabel.setLayoutData(dataA1);

        fStatusLine = new Label(composite, SWT.NONE);
        fStatusLine.setAlignment(SWT.LEFT);
        Color red = new Color(fStatusLine.getDisplay(), 200, 0, 0); 
        fStatusLine.setForeground(red); 
        
        GridData dataA2 = new GridData(GridData.FILL_HORIZONTAL);
        dataA2.horizontalSpan = 3;
        fStatusLine.setLayoutData(dataA2);


        return composite;        
    }    
}
