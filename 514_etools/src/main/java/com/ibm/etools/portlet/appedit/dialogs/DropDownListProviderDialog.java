/*
 * Asks the user to pick one parameter from a read-only drop-down and rejects choices that already
 * exist. setAllParamsList must be called before the dialog opens, because
 * createParamSelectionField fills the combo from that list. OK is enabled only while the combo
 * text is not blank. okPressed compares the choice against setExistingParams; a duplicate shows a
 * warning and keeps the dialog open, and any other choice closes it and is returned by getParam.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class DropDownListProviderDialog extends
		AbstractTableEditor {
	protected Combo fParamsCombo;	
	private String fSelectedParam;	
	/**
	 * Stays null when no existing list was given, in which case every choice is accepted.
	 */
	private List fExistingParams;
	private ArrayList fAllParams;
	private String dropDownLabel;	
	private String warningDialogTitle;
	private String warningDialogText;

	/**
	 * @param parentShell the parent
	 * @param title the title
	 */
	public DropDownListProviderDialog(Shell parentShell, String title, String dropDownLabel, String warningDialogTitle, String warningDialogText)
	{
		super(parentShell, title);

		this.dropDownLabel = dropDownLabel;
		this.warningDialogText = warningDialogText;
		this.warningDialogTitle = warningDialogTitle;
	}

	/**
	 * Create the dialog area SWT widgets.
	 */
	protected Control createDialogArea(Composite parent)
	{
		int numColumns = 2;

		Composite composite = (Composite) super.createDialogArea(parent);

		Composite group = new Composite(composite, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		gl.numColumns = numColumns;
		group.setLayout(gl);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 300;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		group.setLayoutData(gd);

		createParamSelectionField(group, numColumns);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.portlet.portletappedit.portletxml1111"); //$NON-NLS-1$

		return composite;
	}

	/**
	 * Create the label and the read-only drop-down for selecting a parameter.
	 * @param parent the parent
	 * @param numColumns the number of columns in the layout
	 * @return the control for the field
	 */
	protected Control createParamSelectionField(Composite parent, int numColumns)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = numColumns;
		composite.setLayoutData(gd);

		Label mimeTypeLabel = new Label(composite, SWT.NONE);
		mimeTypeLabel.setText(this.dropDownLabel);
		gd = new GridData();
		mimeTypeLabel.setLayoutData(gd);

		// READ_ONLY limits the text to entries of the list, so the blank check only catches the
		// state where nothing is selected yet.
		fParamsCombo = new Combo(composite, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		fParamsCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
		// Each element of fAllParams is cast to String as it is added.
		initfParamsCombo(fAllParams);
		

		fParamsCombo.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e) {
				handleParamsModified(e);
			}
		});

		fParamsCombo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleParamsSelectionChanged(e);
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
		});
		return composite;
	}
	
	/**
	 * populates the dropdown with the specified types
	 * @param allParams All the params to be placed in the dropDown Menu.
	 */
	public void initfParamsCombo(ArrayList allParams){
		Iterator itr = allParams.iterator();
		while(itr.hasNext()){
			fParamsCombo.add((String) itr.next());
		}
	}

	protected void handleParamsSelectionChanged(SelectionEvent e)
	{
		setEnabled();
	}

	protected void handleParamsModified(Event e)
	{
		setEnabled();
	}

	private void setEnabled()
	{
		// For example, a blank combo gives length 0 and disables OK, while any selected entry
		// enables it.
		int length = fParamsCombo.getText().trim().length();
		getButton(OK).setEnabled(length != 0);
	}

    protected void okPressed() 
    {
    	// The raw combo text is kept and compared without trimming.
    	fSelectedParam = fParamsCombo.getText();                
    	    	
    	if (alreadyExist(fSelectedParam)) 
    	{
    		MessageDialog.openWarning(getShell(),
    		    this.warningDialogTitle,
    		    this.warningDialogText);
    		// Returning without calling super.okPressed keeps the dialog open. fSelectedParam
    		// already holds the rejected value at this point.
    		return;
    	}
    	super.okPressed();
    }     

    private boolean alreadyExist(String mime) 
    {
        if (fExistingParams == null) 
        {
            return false;
        }
        Iterator ite = fExistingParams.iterator();
        String m;
        
        while(ite.hasNext()) 
        {
            m = (String) ite.next();
            
            // The comparison is exact and case-sensitive, and each element is cast to String.
            if (m.equals(mime)) 
            {
                return true;
            }
        }
        
        return false;
    }
    
    public String getParam()
    {
    	return fSelectedParam;
    }
    
    public void setExistingParams(List list)
    {
    	fExistingParams = list;
    }
    
    public void setAllParamsList(ArrayList list)
    {
    	fAllParams = list;
    }

    /**
     * Sets the selected parameter.
     *
     * @param param the parameter
     */
    public void setParam(String param) 
    {
        // okPressed overwrites this value with the combo text.
        fSelectedParam = param;                
    }    

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
	 */
	protected Control createButtonBar(Composite parent)
	{
		Control comp = super.createButtonBar(parent);
		if (getButton(OK) != null)
		{
			// A read-only combo with nothing selected has empty text, so OK starts disabled until
			// the user picks an entry.
			getButton(OK).setEnabled(fParamsCombo.getText().trim().length() != 0);
		}
		return comp;
	}

}
