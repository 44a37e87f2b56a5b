/*
 * Combo-box prompt for an authorization list name that works in one of two modes chosen at
 * construction: AUT, offering AUT_VALUES, or CRTAUT, offering CRTAUT_VALUES. The mode picks the
 * history key, label and tooltip passed to the base prompt. It also picks the special values that
 * populateCombo loads and the list that isSpecialValue checks. A browse button opens an object
 * selection dialog for *AUTL objects in QSYS and copies the chosen name into the combo. After
 * setAUTLChangeListener, each edit runs validateAutlInput, which skips the mode's special values
 * and reports the resulting message, or null, to the listener.
 */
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

public class QSYSAUTLPrompt
       extends QSYSBasePrompt
       implements ISelectionProvider, IIBMiHistoryKeys
{

    public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";

    /**
     * The initializer runs after the super constructor returns and is then overwritten from the
     * constructor argument.
     */
    protected boolean                  autMode                     = true;
    protected QSYSAUTLPromptListener   listener                    = null;
    /**
     * Consulted only for input that is not a special value of the current mode.
     */
    protected ValidatorIBMiObject      autlValidator               = null;

    // special values offered when used for the CRTAUT property
    public String[] CRTAUT_VALUES = 
    { 
        "*CMDDFT",
        "*SYSVAL",
        "*USE",
        "*CHANGE",
        "*ALL",
        "*EXCLUDE",
    };
	
	// special values offered when used for the AUT property
	public String[] AUT_VALUES = 
    { 
	    "*CMDDFT",
	    "*LIBCRTAUT",
        "*CHANGE",
        "*ALL",
        "*USE",
        "*EXCLUDE",
	};
    
    /**
	 * Constructor
     * autMode selects the 'AUT' property, otherwise the 'CRTAUT' property
	 */
	public QSYSAUTLPrompt(Composite parent, int style, boolean autMode, IHost connection)
	{
		// Each conditional picks the AUT or CRTAUT variant, while the browse button label and
		// tooltip are shared by both modes.
		super(parent, style,
			  autMode ? "com.ibm.etools.iseries.rse.ui.autl.aut" : "com.ibm.etools.iseries.rse.ui.autl.crtaut",
			  autMode ? IBMiUIResources.RESID_WIDGET_AUT_PREFIX_LABEL : IBMiUIResources.RESID_WIDGET_CRTAUT_PREFIX_LABEL,
			  autMode ? IBMiUIResources.RESID_WIDGET_AUT_PREFIX_TOOLTIP : IBMiUIResources.RESID_WIDGET_CRTAUT_PREFIX_TOOLTIP,
			  IBMiUIResources.RESID_PROMPT_AUTL_BROWSEBUTTON_ROOT_LABEL,
			  IBMiUIResources.RESID_PROMPT_AUTL_BROWSEBUTTON_ROOT_TOOLTIP 
			  );
		this.autMode = autMode; // must be set before init()
        
        autlValidator = new ValidatorQSYSAutList();

        setSystemConnection(connection);
        
		init();	
    }
    
    public void setAUTLChangeListener(QSYSAUTLPromptListener listener)
    {
        this.listener = listener;
        // Validation on edit starts only here; without a listener, edits are never validated, and
        // each call adds one more modify listener.
        promptCombo.addModifyListener(new ModifyListener()
        {
            @Override
            public void modifyText(ModifyEvent e) 
            {
                // do the validation of the id. if invalid, return reason
                validateAutlInput();
            }
        });
    }   
        
    @Override
    public void setDefaultConnection(IHost defaultConnection)
    {
        super.setDefaultConnection(defaultConnection);
    }
    public void setSystemConnection(IHost onlyConnection)
    {
        super.setHost(onlyConnection);
    }

	@Override
	public void setPromptLabel(String label)
	{
		super.setPromptLabel(label);
	}

	public String getAUTLName()
    {
        return getText();
    }
    
    public void setAUTLName(String name)
    {
        setText(name);
    }

	private void init()
	{
		populateCombo(promptCombo);		
        // *LIBCRTAUT, the longest special value in either list, is exactly 10 characters, so every
        // offered value fits this limit.
        promptCombo.setTextLimit(10);

	}
    
	@Override
	protected IIBMiSelectAction getBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
	{
        QSYSSelectObjectAction action = new QSYSSelectObjectAction(shell);
        // With a connection, onlyConnection decides whether the dialog is locked to it or only
        // starts on it; with null, neither is set.
        if (defaultConnection != null)
            if (onlyConnection)
                action.setSystemConnection(defaultConnection);
            else
                action.setDefaultConnection(defaultConnection);
                
        // Only authorization lists are listed, browsed from QSYS, with no prompt for the user's
        // libraries.
        action.setObjectTypes(new String[] { "*AUTL" });
        action.setRootLibrary(defaultConnection, "QSYS");
        action.setShowYourLibrariesPrompt(false);
        action.setDialogTitle(IBMiUIResources.RESID_SELECTAUTL_TITLE);
        action.setMessage(IBMiUIResources.RESID_SELECTAUTL_VERBAGE);
        action.setSelectionTreeToolTipText(IBMiUIResources.RESID_SELECTAUTL_SELECT_TOOLTIP);
        
		return action;
	} 	

	protected void populateCombo(SystemHistoryCombo combo)
	{
        
        String[] items = (String[])null;
        // autMode must already hold the constructor argument here, or the other mode's list would
        // be loaded.
        if (autMode)
            items = AUT_VALUES;
        else
            items = CRTAUT_VALUES;
        
		// Both the current and the default history receive the same array for the chosen mode.
		combo.setHistory(items);		
		combo.setDefaultHistory(items);
        combo.setText("*CMDDFT");
	}
	
	@Override
	protected void addOurButtonSelectionListener()
    {
		SelectionListener selectionListener =
		  new SelectionAdapter()
		  {
			public void widgetSelected(SelectionEvent event)
			{
				// Rebuilt on each click, so changes to defaultConnection or onlyConnection made
				// after construction take effect.
				browseAction = getBrowseAction(getShell(), defaultConnection, onlyConnection);
				browseAction.setShowPropertySheet(true, false);
				browseAction.run();
				String name = browseAction.getSelectedName();
				// A null name leaves the current text untouched.
				if (name != null)
                    promptCombo.setText(name);
			}
		  };
		browseButton.addSelectionListener(selectionListener);
	}
    
  
    // The special values of the current mode are not validated
    // since they are not real objects.
    public SystemMessage validateAutlInput()
    {
        SystemMessage errorMessage = null;
        String autlInput = getText();
        // In AUT mode *LIBCRTAUT is special and skips the validator, while *SYSVAL is validated as
        // a list name; in CRTAUT mode the reverse holds for these two.
        if ((autlValidator != null) && !isSpecialValue(autlInput))
            errorMessage = autlValidator.validate(autlInput);
            
        // The listener is told on every check and gets null when the input is acceptable, so it
        // can clear an earlier error.
        if (listener != null)
            listener.authorizationNameChanged(errorMessage);
            
        return errorMessage;
    }
    
    protected boolean isSpecialValue(String value)
    {
        String[] specialValues = (String[])null;
        // The list follows the mode, so the same text can be special in one mode and not in the
        // other.
        if (autMode)
            specialValues = AUT_VALUES;
        else
            specialValues = CRTAUT_VALUES;
        
        boolean isSpecial = false;
        // Case-sensitive scan that stops at the first match, so *use is not special; a null value
        // would throw here.
        for (int idx=0; ((idx<specialValues.length) && !isSpecial); idx++)
        {
            if (value.equals(specialValues[idx]))
                isSpecial = true;
        }
        
        return isSpecial;
    }   

}
