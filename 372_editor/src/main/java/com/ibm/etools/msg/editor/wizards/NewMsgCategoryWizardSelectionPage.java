/*
 * Lets the user choose the kind and the usage of a new message category from two combos filled
 * with translated EMF enum values, and shows the first entry of each at the start. Each kind
 * selection calls primeUsageCombo, which enables the usage combo only for the WSDL kind. The page
 * is complete once both combos hold a non-empty value, and the wizard reads the choices through
 * getCategoryKind and getCategoryUsage.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Allows the user to control the kind of category to be built. The user may
 * select any choice provided by the {@link com.ibm.etools.msg.coremodel.MRMessageCategoryKind MRMessageCategoryKind}.
 * 
 *  
 * 
 */
public class NewMsgCategoryWizardSelectionPage extends BaseWizardPage implements ModifyListener {

	public static final String copyright = "Licensed Material - Property of Acme Software "
			+ "5724-E11, 5724-E26 " + "(c)Copyright Acme Software. " + "2002, 2006 - "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Software.";

	protected EnumLabelValueFieldEditor fCategoryKindCombo;
	protected EnumLabelValueFieldEditor fCategoryUsageCombo;

	/**
	 * Constructs an instance of this message wizard page.
	 * 
	 * @param selection
	 */
	public NewMsgCategoryWizardSelectionPage(IStructuredSelection selection) {
		super("NewMsgCategoryWizardSelectionPage.id", selection); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */

	@Override
	public void createControl(Composite parent) {

		Composite comp = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
				
		//Category Kind
		String label = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgCategory.CategoryKind"); //$NON-NLS-1$
		getWidgetFactory().createLabel(comp, label);
		fCategoryKindCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), comp);
		fCategoryKindCombo.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRMessageCategoryKind);
		
		// Normal and default selection both recompute whether the usage combo is enabled.
		fCategoryKindCombo.addSelectionListener(new SelectionListener(){

        public void widgetSelected(SelectionEvent e) {
        	primeUsageCombo();
        }

        public void widgetDefaultSelected(SelectionEvent e) {
        	primeUsageCombo();
        }});
		// Preselects the first kind, so the combo doesn't start empty.
		fCategoryKindCombo.selectIndex(0);
		
		//Category Usage
		label = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgCategory.CategoryUsage"); //$NON-NLS-1$
		getWidgetFactory().createLabel(comp, label);
		fCategoryUsageCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), comp);
		fCategoryUsageCombo.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRMessageCategoryUsageKind);
		fCategoryUsageCombo.selectIndex(0);
		
		// Runs once here, after both combos exist, to set the usage combo's starting enabled
		// state.
		primeUsageCombo();

		setPageComplete(validatePage());
		setControl(comp);

		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.etools.sfm.msg.editor.NewMsgCategoryWizard"); //$NON-NLS-1$
	}

	/**
	 * Returns false until createControl has built the kind combo. After that, both selected values
	 * must be non-empty, and this check includes the usage combo even while it is disabled.
	 */
	public boolean validatePage() {
		
		boolean isComplete = false;
		
		if(fCategoryKindCombo!=null){
			
			if (fCategoryKindCombo.getSelectedValueAsString().equals("")) //$NON-NLS-1$
				isComplete = false;
			else if (fCategoryUsageCombo.getSelectedValueAsString().equals("")) //$NON-NLS-1$
				isComplete = false;
			else
				isComplete = true;
		}
				
		return isComplete;
	}
	
	public String getCategoryKind() {
		return fCategoryKindCombo.getSelectedValueAsString();
	}
	
	public String getCategoryUsage() {
		return fCategoryUsageCombo.getSelectedValueAsString();
	}
	
	/**
	 * Compares the selected kind's string with the WSDL literal's string. A null kind, or any
	 * other kind, disables the usage combo.
	 */
	private void primeUsageCombo() {
		String catKind = fCategoryKindCombo.getSelectedValueAsString();
		if(catKind!=null && catKind.equals(MRMessageCategoryKind.WSDL_LITERAL.toString()))
			fCategoryUsageCombo.setEnabled(true); 
		else
			fCategoryUsageCombo.setEnabled(false);
		
	}
	
}
