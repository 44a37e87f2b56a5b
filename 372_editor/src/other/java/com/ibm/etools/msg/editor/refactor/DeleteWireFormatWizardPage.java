package com.ibm.etools.msg.editor.refactor;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The delete wire format wizard page. 
 */
public class DeleteWireFormatWizardPage extends BaseWizardPage {

    /** Copyright */
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; 

    /**	The name of the wire format. */
	protected Text fWireFormatNameField;
	
	/**
	 * The message set helper.
	 */
	private MSGMessageSetHelper fMessageSetHelper;

	/**
	 * The MRMessageSetRep.
	 */
	private MRMessageSetRep fMRMessageSetRep;

	/**
	 * Constructor.
	 * 
	 * @param title
	 *            The wireformat wizard page title.
	 * @param messageSetHelper
	 *            The message set helper.
	 * @param mrMessageSetRep
	 *            The mrMessageSetRep.
	 */
	public DeleteWireFormatWizardPage(String title, MSGMessageSetHelper messageSetHelper, MRMessageSetRep mrMessageSetRep) {
		// The id string passed in by the wizard becomes the page name here.
		super(title);
		fMessageSetHelper = messageSetHelper;
		fMRMessageSetRep = mrMessageSetRep;
	}

	/**
	 * Create the control/widgets on the wizard page.
	 * 
	 * @see com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage#createControl(Composite)
	 */
    public void createControl(Composite parent) {
        // The composite has two columns: the label, then the name field.
        Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

        // Name
        String nameLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
        getWidgetFactory().createLabel(composite, nameLabel);
        
        // Read-only wire format name field
        fWireFormatNameField = getWidgetFactory().createText(composite);
        GridData gd = getWidgetFactory().createHorizontalFill();
        // A width of 200 keeps the field from collapsing to the width of a short name.
        gd.widthHint = 200;
        fWireFormatNameField.setLayoutData(gd);
        fWireFormatNameField.setText(fMRMessageSetRep.getName());
        // The field is disabled because it only displays which wire format will be deleted; the
        // user cannot change it.
        fWireFormatNameField.setEnabled(false);
        
        setControl(composite);
        setPageComplete(validatePage());
    }

    /**
     * Get the entered wire format name.
     * 
     * @return Returns the entered wire format name.
     */
    public String getWireFormatName(){
        // This throws if it is called before createControl has built the field.
        return fWireFormatNameField.getText().trim();
    }
    
}
