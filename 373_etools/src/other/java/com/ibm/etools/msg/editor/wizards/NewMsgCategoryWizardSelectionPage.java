/*
 * Builds a wizard page where the user picks a message category kind and a category usage, each
 * from a combo filled with translated EMF enum values. The usage combo is enabled only while the
 * selected kind is WSDL_LITERAL. Every kind selection re-primes the usage combo's enabled state
 * and then asks the owning wizard to refresh. The page counts as complete when both combos hold a
 * non-empty selected value, and the wizard reads the two choices back as strings through the
 * getters.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.helpers.IMSGCoreModelConstants;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public class NewMsgCategoryWizardSelectionPage extends BaseWizardPage implements ModifyListener {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 " + //$NON-NLS-1$  
	"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$  
	"US Government Users Restricted Rights - " + //$NON-NLS-1$  
	"Use,duplication or disclosure restricted by " + //$NON-NLS-1$  
	"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Kind selector, filled from the MRMessageCategoryKind enum; its value alone decides whether
	 * the usage combo is enabled.
	 */
	protected EnumLabelValueFieldEditor fCategoryKindCombo; 
	// Category usage (only enabled if WSDL_LITERAL selected for Category Kind) 
	protected EnumLabelValueFieldEditor fCategoryUsageCombo; 
	
	
	public NewMsgCategoryWizardSelectionPage(IStructuredSelection selection) {
		super("NewMsgCategoryWizardSelectionPage.id", selection); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		Composite comp = getWidgetFactory().createComposite(parent, SWT.NONE, 1);

		String lbl = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgCategory.CategoryKind");
		getWidgetFactory().createLabel(comp, lbl);
		fCategoryKindCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), comp);
		fCategoryKindCombo.populateAndTranslateEMFEnumsCombo(IMSGCoreModelConstants.MRMessageCategoryKind);
		// Both handlers do the same two steps, and the cast assumes this page is hosted by a
		// NewMsgCategoryWizard; any other host fails with ClassCastException.
		fCategoryKindCombo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				primeUsageCombo(); 	
				((NewMsgCategoryWizard) getWizard()).refresh();		
			}
			public void widgetDefaultSelected(SelectionEvent event) {
				primeUsageCombo();
				((NewMsgCategoryWizard) getWizard()).refresh();	
			}
		
		});
		fCategoryKindCombo.selectIndex(0);
		
		lbl = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgCategory.CategoryUsage");
		getWidgetFactory().createLabel(comp, lbl);	
		fCategoryUsageCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), comp);
		fCategoryUsageCombo.populateAndTranslateEMFEnumsCombo(IMSGCoreModelConstants.MRMessageCategoryUsageKind);
		fCategoryUsageCombo.selectIndex(0);
		// Runs once both combos exist, so the usage combo's enabled state matches the initial kind
		// before the user changes anything.
		primeUsageCombo(); 
		
		// Completion is computed only here in this class; kind changes reach the wizard through
		// refresh() rather than by revalidating this page.
		setPageComplete(validatePage());
		
		setControl(comp);
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.msg.editor.NewMsgCategoryWizard");
	}
	
	/**
	 * Returns false until createControl has built the kind combo. The usage value is checked even
	 * while its combo is disabled, so a disabled combo with an empty selection still blocks the
	 * page.
	 */
	public boolean validatePage() {
		boolean ok = false;
		if (fCategoryKindCombo != null) {
			if (fCategoryKindCombo.getSelectedValueAsString().equals("")) { //$NON-NLS-1$
				ok = false;
			} else if (fCategoryUsageCombo.getSelectedValueAsString().equals("")) { //$NON-NLS-1$
				ok = false;
			} else {
				ok = true;
			}
		}
		return ok;
	}

	public String getCategoryKind() {
		return fCategoryKindCombo.getSelectedValueAsString();
	}
	public String getCategoryUsage() {
		return fCategoryUsageCombo.getSelectedValueAsString();

	}
	/**
	 * Enables usage only when the kind string equals WSDL_LITERAL's toString(); a null or any
	 * other kind disables it. Disabling keeps the current selection, so getCategoryUsage still
	 * returns a value for non-WSDL kinds.
	 */
	private void primeUsageCombo() {
		String kind = fCategoryKindCombo.getSelectedValueAsString(); 
		if (kind != null) { 	
			if (kind.equals(MRMessageCategoryKind.WSDL_LITERAL.toString()) ) {
				fCategoryUsageCombo.setEnabled(true);
			} else {
				fCategoryUsageCombo.setEnabled(false);
			}
		} else {
			fCategoryUsageCombo.setEnabled(false);
		}
	}
}
