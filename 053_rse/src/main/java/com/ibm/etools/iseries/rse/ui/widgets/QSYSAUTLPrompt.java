package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiHistoryKeys;
import com.ibm.etools.iseries.rse.ui.actions.select.IIBMiSelectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSAutList;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Widget for user to enter or select AUTL.
 */
public class QSYSAUTLPrompt extends QSYSBasePrompt implements ISelectionProvider, IIBMiHistoryKeys
{
	public static final String copyright="(c) Copyright IBM Corporation 2002, 2003.";
	
	protected boolean autMode = true;  // Mode: "Create authority" or "Authorization list"
	protected QSYSAUTLPromptListener listener = null;
	protected ValidatorIBMiObject autlValidator = null;
	
	// Combo initialization combo history values
	public String[] CRTAUT_VALUES = {
		"*CMDDFT", "*SYSVAL", "*USE", "*CHANGE", "*ALL", "*EXCLUDE" };
	public String[] AUT_VALUES = {    
		"*CMDDFT", "*LIBCRTAUT", "*CHANGE", "*ALL", "*USE", "*EXCLUDE" };
		

	/**
	 * Constructor
	 */
	public QSYSAUTLPrompt(Composite parent, int style, boolean autMode, IHost connection)
	{
		// The history key, label and tooltip are picked from autMode before this.autMode is set,
		// so the constructor argument must be used here; the field still holds its initializer at
		// this point.
		super(parent, style, 
			  autMode?"com.ibm.etools.iseries.rse.ui.autl.aut":"com.ibm.etools.iseries.rse.ui.autl.crtaut",
			  autMode?IBMiUIResources.RESID_WIDGET_AUT_PREFIX_LABEL:IBMiUIResources.RESID_WIDGET_CRTAUT_PREFIX_LABEL,
			  autMode?IBMiUIResources.RESID_WIDGET_AUT_PREFIX_TOOLTIP:IBMiUIResources.RESID_WIDGET_CRTAUT_PREFIX_TOOLTIP,
			  IBMiUIResources.RESID_PROMPT_AUTL_BROWSEBUTTON_ROOT_LABEL, 
			  IBMiUIResources.RESID_PROMPT_AUTL_BROWSEBUTTON_ROOT_TOOLTIP);
		this.autMode = autMode;
		autlValidator = new ValidatorQSYSAutList();
		setSystemConnection(connection);
		// Must run after autMode is assigned, since populateCombo chooses AUT_VALUES or
		// CRTAUT_VALUES from it.
		init();
	}
	
	/**
	 * Set the change listener that will validate the input
	 */
	public void setAUTLChangeListener(QSYSAUTLPromptListener listener)
	{
		this.listener = listener;
		// A new ModifyListener is added on every call, so calling this twice validates and
		// notifies twice per keystroke; the old listener object is replaced but its combo hook is
		// not removed.
		promptCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				validateAutlInput();
			}
		});		
	}
	
	/**
	 * Set the default system connection to use for browsing.
	 */
	public void setDefaultConnection(IHost defaultConnection)
	{
		super.setDefaultConnection(defaultConnection);
	}
	/**
	 * Set a system connection to use for browsing (Browse button).
	 * Calling this method limits the user to this connection. 
	 * To support multiple connections, call setDefaultConnection();
	 */
	public void setSystemConnection(IHost onlyConnection)
	{
		super.setHost(onlyConnection);
	}
	
	/**
	 * Set label for "prompt" push button.
	 */
	public void setPromptLabel(String label)
	{
		super.setPromptLabel(label);
	}
	
	/**
	 * Get the current Authorization List name
	 */
	public String getAUTLName()
	{
		return getText();
	}

	/**
	 * Set the AUTL name
	 */
	public void setAUTLName(String name)
	{
		setText(name);
	}

	/**
	 * Initialize controls
	 */
	private void init()
	{
		populateCombo(promptCombo);
		// Names are capped at 10 characters; every special value in both lists fits within that
		// limit.
		promptCombo.setTextLimit(10);
	}

	/**
	 * Get the action to perform when the prompt (browse) button is pressed. 
	 * Returns a QSYSSelectObjectAction set for Authorization List
	 */
	protected IIBMiSelectAction getBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
	{
		QSYSSelectObjectAction action = new QSYSSelectObjectAction(shell);
		if (defaultConnection != null)
		{
			if (onlyConnection)
				action.setSystemConnection(defaultConnection);
			else
				action.setDefaultConnection(defaultConnection);
		}
		action.setObjectTypes(new String[] {"*AUTL"});
		// Browsing is rooted at library QSYS, where authorization lists are looked up; this is
		// applied even when defaultConnection is null.
		action.setRootLibrary(defaultConnection, "QSYS");
		action.setShowYourLibrariesPrompt(false);
		action.setDialogTitle(IBMiUIResources.RESID_SELECTAUTL_TITLE);
		action.setMessage(IBMiUIResources.RESID_SELECTAUTL_VERBAGE);
		action.setSelectionTreeToolTipText(IBMiUIResources.RESID_SELECTAUTL_SELECT_TOOLTIP);
		return action;
	}
	
	/**
	 * Fills the combo with the definitive list of AUTL
	 * values.
	 */
	protected void populateCombo(SystemHistoryCombo combo)
	{
		String[] items = null;				
		if (autMode)
			items = AUT_VALUES;
		else
			items = CRTAUT_VALUES;
		
		combo.setHistory(items);
		combo.setDefaultHistory(items);
		// "*CMDDFT" is the first entry of both value lists, so the initial text is valid in either
		// mode.
		combo.setText("*CMDDFT");
	}

	
	/**
	 * Override of super-class method.
	 * Need to save the action class so we can query later for the result.
	 */
	protected void addOurButtonSelectionListener()
	{
		SelectionListener selectionListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				// A fresh action is built on each press so it picks up the current connection
				// settings; the field keeps the last one so its result can be queried afterwards.
				browseAction = getBrowseAction(getShell(), defaultConnection, onlyConnection);
				browseAction.setShowPropertySheet(true, false); // always show property sheet
				browseAction.run();
				String name = browseAction.getSelectedName();
				// A null name means the dialog was cancelled or nothing was picked, and the
				// current text is left unchanged.
				if (name != null)
					promptCombo.setText(name);
			}
		};
		browseButton.addSelectionListener(selectionListener);
	}

	/**
	 * User-input validation
	 */
	public SystemMessage validateAutlInput()
	{
		SystemMessage errorMessage = null;
		String autlInput = getText();
		if (autlValidator != null)
		{
			// AUTL is enabled for special values.
			// Don't validate answer if the string is a special value.
			if (!isSpecialValue(autlInput))
			{
				errorMessage = autlValidator.validate(autlInput);
			}
		}		
		if (listener != null)
		{
			// The listener gets null when input is acceptable, so it can clear any error it
			// showed.
			listener.authorizationNameChanged(errorMessage);  // notify
		}
		return errorMessage; 
	}
	
	/** 
	 * Validate whether or not the entry is one of the defined
	 * special values. If it's not a special value, then we
	 * will do more extensive validation.
	 */
	protected boolean isSpecialValue(String value)
	{ 
		String[] specialValues = null;
		if (autMode)
			specialValues = AUT_VALUES;
		else
			specialValues = CRTAUT_VALUES;
		
		boolean isSpecial = false;
		for (int idx = 0; idx < specialValues.length && !isSpecial; idx++)
		{
			// The match is exact and case-sensitive, so "*all" is not special and goes to the
			// validator; value must not be null.
			if (value.equals(specialValues[idx]))
				isSpecial = true;
		}
		return isSpecial;
	}
}
