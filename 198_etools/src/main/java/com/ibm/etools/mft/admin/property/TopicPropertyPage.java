package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.QualityOfProtection;
import com.ibm.etools.mft.admin.model.artifacts.Topic;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;

public class TopicPropertyPage extends AdminPropertyPage implements IWorkbenchPropertyPage, IPropertiesConstants
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$	

	/**
	 * The only field code; it always validates.
	 */
	private final static int QOP = 0;
	private Combo qopCombo;


	protected Control createContents(Composite parent)
	{
		// store the parent
		setParentComposite(parent);
		
		Composite topicComposite= getNewGridLayoutComposite(parent, 1);
		addTopicAttributesTo(topicComposite);		
		
		// the page has been initialized
		ivIsInitialized = true;
		super.createContents(parent);
		return topicComposite;
	}
	
	private Topic getTopic()
	{
		return (Topic)getMBDAElement();
	}
	

	/**
	 * Every field is valid, since QOP has no constraint.
	 */
	private boolean validateInput(int aField)
	{
		boolean ivInputIsValid = true;
		switch (aField)
		{
			case TopicPropertyPage.QOP:
				ivInputIsValid= true;
				break;
		}
		return ivInputIsValid;
	}
	/**
	 * Add the topic page fields
	 * to the given parent composite.
	 * @param parent Composite
	 * @return true for success, false otherwise
	 */
	protected boolean addTopicAttributesTo(Composite parent)
	{
		// The combo's own two-column composite is not kept; only the combo is.
		qopCombo = createComboWithLabel(getNewGridLayoutComposite(parent, 2),QOP_PROPERTY_LABEL,QualityOfProtection.QOP_DISPLAY_VALUES,1);			
		qopCombo.setText(getTopic().getQoP().getDisplayValue());		
		return true;
	}
	
	/*
	 * @see PreferencePage#performOk()
	 */
	public boolean performOk()
	{
        // inputIsValid is always true once the page exists, so OK always stores the value.
        if (inputIsValid())
		{
			// Store the values
			if (ivIsInitialized)
            {
                update();
			}
            
            return true;
		}
        MessageDialog.openWarning(
			null,
			MBDAUIMessages.getInstance().format(
				"PropertyDialog.warning.title",
				new Object[] { getTitle()}),
			MBDAUIMessages.getInstance().format(
				"PropertyDialog.warning.invalidvalues",
				new Object[] { getTitle()}));
      	return false;
	}

    protected void update()
    {
        // The selection index is stored as is, so QOP_DISPLAY_VALUES must keep the model's order.
        getTopic().setQoP(new QualityOfProtection(qopCombo.getSelectionIndex()));
    }
    	
	public boolean inputIsValid()
	{
		// There may be events triggered during the initial page creation.
		// Until the page has been created completely, disregard them.
		if (!ivIsInitialized)
			return true;

		// validate all input
		boolean isValid = 
			true;
	
		// update the status
		setValid(isValid);
		
		if (isValid)
		{
			setErrorMessage(null);
		}
		
		return isValid;
	}
	
}
