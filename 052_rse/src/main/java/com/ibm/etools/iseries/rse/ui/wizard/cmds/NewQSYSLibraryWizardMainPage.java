package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSLibraryPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSBasePrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSLibraryPrompt;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;

public class NewQSYSLibraryWizardMainPage extends AbstractNewQSYSObjectWizardMainPage
	implements SelectionListener, IQSYSLibraryPromptListener, Listener
{

	private Button typeProdRB, typeTestRB;

	private String inpType;
	private String newType;


	/**
	 * Constructor for NewQSYSLibraryWizardMainPage.
	 */
	public NewQSYSLibraryWizardMainPage(Wizard wizard, IHost connection)
	{
		super(
		 wizard, 
		 connection, 
		 "NewQSYSLibraryMainPage", 
		 IBMiUIResources.RESID_CRTLIB_PAGE1_TITLE, 
		 IBMiUIResources.RESID_CRTLIB_PAGE1_DESCRIPTION,
		 "wnl10000");
	}

	/**
	 * The type is also stored so prepareControls can apply it when the radio buttons do not exist
	 * yet.
	 */
	public void setLibraryType(String libtype) {
		this.inpType = libtype;
		selectLibraryType(libtype);
	}
	
	protected void selectLibraryType(String libtype) {
	    if ((libtype != null) && (typeProdRB != null))
	    {
	      // Any value other than "*TEST", including a lower-case one, selects production.
	      if (libtype.equals("*TEST"))
	        typeTestRB.setSelection(true);
	      else
	        typeProdRB.setSelection(true);
	    }
	}
	
	public String getLibraryType() {
		return newType;
	}

	
	// --------------------------------
	// INTERFACE METHOD(S)
	// --------------------------------
    @Override
    public void handleEvent(Event e)
    {
        Widget source = e.widget;

        // Only the two type buttons rebuild the command; events from other widgets are ignored.
        if ((source == typeProdRB) || (source == typeTestRB))
        {
            buildCommandString();
            setPageComplete(isPageComplete());
        }
    }

	// --------------------------------
	// SUPERCLASS METHODS TO/USED/OVERRIDE
	// --------------------------------

	/**
	 * Return prefix label for text box. OVERRIDE to change.
	 */
	@Override
	protected String getTextLabel()
	{
		return IBMiUIResources.RESID_CRTLIB_TEXT_PREFIX_LABEL;
	}
	
	/**
	 * Return prefix tooltip for text box. OVERRIDE to change.
	 */
	@Override
	protected String getTextTooltip()
	{
		return IBMiUIResources.RESID_CRTLIB_TEXT_PREFIX_TOOLTIP;
	}

	/**
	 * Return object prompt widget. OVERRIDE to change.
	 */
	@Override
	protected QSYSBasePrompt getObjectPrompt(Composite composite_prompts, int nbrColumns)
	{
		QSYSLibraryPrompt entryLibPrompt = new QSYSLibraryPrompt(composite_prompts,SWT.NONE, false);
		entryLibPrompt.setText("");
		entryLibPrompt.setLibraryPromptLabel(IBMiUIResources.RESID_CRTLIB_LIBRARY_PREFIX_LABEL);
		entryLibPrompt.setToolTipText(IBMiUIResources.RESID_CRTLIB_LIBRARY_PREFIX_TOOLTIP);
		return entryLibPrompt;
	}

	/**
	 * Create and retain references to all remote prompts required on this page
	 */
	@Override
	protected void populateControls(Composite composite_prompts, int nbrColumns)
	{
		Composite rbGroup = SystemWidgetHelpers.createGroupComposite(composite_prompts, 2, IBMiUIResources.RESID_CRTLIB_TYPE_GROUP_PREFIX_LABEL);
		((GridData)rbGroup.getLayoutData()).grabExcessVerticalSpace = false;
		((GridData)rbGroup.getLayoutData()).verticalAlignment = SWT.BEGINNING;
		((GridData)rbGroup.getLayoutData()).horizontalSpan = nbrColumns;
		rbGroup.setToolTipText(IBMiUIResources.RESID_CRTLIB_TYPE_GROUP_PREFIX_TOOLTIP);

		typeProdRB = SystemWidgetHelpers.createRadioButton(rbGroup, this, IBMiUIResources.RESID_CRTLIB_TYPE_PROD_PREFIX_LABEL, IBMiUIResources.RESID_CRTLIB_TYPE_PROD_PREFIX_TOOLTIP);
	    ((GridData)typeProdRB.getLayoutData()).horizontalAlignment = GridData.FILL;
	    ((GridData)typeProdRB.getLayoutData()).grabExcessHorizontalSpace = true;
		typeTestRB = SystemWidgetHelpers.createRadioButton(rbGroup, this, IBMiUIResources.RESID_CRTLIB_TYPE_TEST_PREFIX_LABEL, IBMiUIResources.RESID_CRTLIB_TYPE_TEST_PREFIX_TOOLTIP);
	    ((GridData)typeTestRB.getLayoutData()).horizontalAlignment = GridData.FILL;
	    ((GridData)typeTestRB.getLayoutData()).grabExcessHorizontalSpace = true;
	}

	/**
	 * Set the initial library type selection
	 */
	@Override
	protected void prepareControls()
	{
	    if (inpType != null)
	    {
	    	selectLibraryType(inpType);
	    }
	    else
	    {
	      // With no given type, production is selected, so exactly one button is always on.
	      typeProdRB.setSelection(true); // pre-select
	    }
	}
	
	/**
	 * Called when container resize or similar has occured and it is time
	 * to tweak widget sizes.
	 */
	@Override
	protected void sizeControls(Composite composite_prompts, int nbrColumns)
	{
	}


	/**
	 * Return the start of the command string
	 */
	@Override
	protected String getCommandStart()
	{
        // Left open; the base class adds the library name and the closing parenthesis, then this
        // page's delta.
        return "CRTLIB LIB(";
	}

	@Override
	protected String buildCommandStringDelta()
	{
		// Always present, even at the default, e.g. "TYPE(*PROD)".
		return "TYPE("+internalGetLibraryType()+")";
	}
	

	/**
	 * Save the selected library type. Nothing to validate here.
	 */
	@Override
	protected Control performFinishValidation() {
        // Saved here so getLibraryType returns null until Finish validation has run.
        newType = internalGetLibraryType();
        return null;
    }
	
	protected String internalGetLibraryType()
	{
		// Anything other than the test button counts as *PROD, including having neither button
		// selected.
		if (typeTestRB.getSelection()) {
			return "*TEST";
		}
		else {
			return "*PROD";
		}
	}
	
	/**
	 * Must override to identify parts of page which contribute to page completion
	 */
	@Override
	protected boolean internalIsPageComplete()
	{
	   return true; // nothing worth checking here with the object prompt widget
	}
}
