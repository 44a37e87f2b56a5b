/*
 * Combo-box prompt for an ASP device name, built on the shared base prompt, which pre-fills four
 * special values and sets the text to *CMDDFT. A browse button opens an object selection dialog
 * limited to ASP device descriptions in QSYS and copies the chosen name into the combo. Once a
 * change listener is set, every text edit runs validateAspDevInput. That method skips validation
 * for the special values and passes any error message, or null, to the listener.
 */
package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiHistoryKeys;
import com.ibm.etools.iseries.rse.ui.actions.select.IIBMiSelectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSAspDev;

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

public class QSYSAspDevPrompt
       extends QSYSBasePrompt
       implements ISelectionProvider, IIBMiHistoryKeys
{

    public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";

    protected boolean                  autMode                     = true;
    protected IQSYSAspDevPromptListener   listener                    = null;
    /**
     * Held as the general object validator type and consulted only for input outside
     * ASPDEV_VALUES.
     */
    protected ValidatorIBMiObject      aspDevValidator               = null;

    /**
     * Special values offered in the combo and exempt from validation; the longest, *ASPGRPPRI, is
     * exactly the 10-character limit set in init.
     */
    public String[] ASPDEV_VALUES = 
    { 
	    "*CMDDFT",
	    "*ASP",
	    "*ASPGRPPRI",
	    "*SYSTEM",
	};

    
    /**
	 * Constructor
	 */
	public QSYSAspDevPrompt(Composite parent, int style, IHost connection)
	{
		super(parent, style,
              "com.ibm.etools.iseries.rse.ui.aspdev",
              IBMiUIResources.RESID_WIDGET_ASPDEV_PREFIX_LABEL,
              IBMiUIResources.RESID_WIDGET_ASPDEV_PREFIX_TOOLTIP,
              IBMiUIResources.RESID_PROMPT_ASPDEV_BROWSEBUTTON_ROOT_LABEL,
              IBMiUIResources.RESID_PROMPT_ASPDEV_BROWSEBUTTON_ROOT_TOOLTIP 
			  );
        
        aspDevValidator = new ValidatorQSYSAspDev();

        setSystemConnection(connection);
        
		init();	
    }
    
    public void setAspDevChangeListener(IQSYSAspDevPromptListener listener)
    {
        this.listener = listener;
        // Validation on edit starts only here, so a prompt without a listener never validates by
        // itself; each call registers one more modify listener.
        promptCombo.addModifyListener(new ModifyListener()
        {
            @Override
            public void modifyText(ModifyEvent e) 
            {
                // do the validation of the id. if invalid, return reason
                validateAspDevInput();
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

	public String getAspDevName()
    {
        return getText();
    }
    
    public void setAspDevName(String name)
    {
        setText(name);
    }

	private void init()
	{
		// Loads the special values and selects *CMDDFT before the text limit is applied.
		populateCombo(promptCombo);		
        // Caps typed input at 10 characters, the length of an IBM i object name.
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
                
        // Lists only device descriptions of the ASP kind under QSYS, with no prompt for the user's
        // libraries.
        action.setObjectTypes(new String[] { "*DEVD:ASP" });
        action.setRootLibrary(defaultConnection, "QSYS");
        action.setShowYourLibrariesPrompt(false);
        action.setDialogTitle(IBMiUIResources.RESID_SELECTASPDEV_TITLE);
        action.setMessage(IBMiUIResources.RESID_SELECTASPDEV_VERBAGE);
        action.setSelectionTreeToolTipText(IBMiUIResources.RESID_SELECTASPDEV_SELECT_TOOLTIP);
        
		return action;
	} 	

	protected void populateCombo(SystemHistoryCombo combo)
	{
        
        String[] items = ASPDEV_VALUES;
		// Only the default history is set here; the combo's own history list is not touched by
		// this method.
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
    
  
    // The ASP device special values are not validated
    // since they are not real objects.
    public SystemMessage validateAspDevInput()
    {
        SystemMessage errorMessage = null;
        String input = getText();
        // A special value bypasses the validator and leaves the message null; anything else,
        // including an empty string, goes to the validator.
        if ((aspDevValidator != null) && !isSpecialValue(input))
            errorMessage = aspDevValidator.validate(input);
            
        // The listener hears about every check and gets null when the input is acceptable, so it
        // can clear an earlier error.
        if (listener != null)
            listener.aspDevNameChanged(errorMessage);
            
        return errorMessage;
    }
    
    protected boolean isSpecialValue(String value)
    {
        String[] specialValues = ASPDEV_VALUES;
        boolean isSpecial = false;
        // Linear, case-sensitive scan that stops at the first match; for example *asp is not
        // special and goes to the validator, and a null value would throw here.
        for (int idx=0; ((idx<specialValues.length) && !isSpecial); idx++)
        {
            if (value.equals(specialValues[idx]))
                isSpecial = true;
        }
        
        return isSpecial;
    }   

}
