/*
 * Offers three mutually exclusive radio choices: generate, export, or categories. Generate is
 * preselected, and the wizard reads the choice through isGenerateSelected, isExportSelected and
 * isCategoriesSelected.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class WSDLGenWizardSelectionPage extends BaseWizardPage implements IMSGGenWizardsConstants {
	
	private Button fUseGenerator;
	private Button fUseExport;
	private Button fUseCategories;

	/**
	 * Constructor for WSDLGenWizardSelectionPage
	 * 
	 * @param name
	 * @param initialSelection
	 */
	public WSDLGenWizardSelectionPage(String name, IStructuredSelection initialSelection) {
		super(name, initialSelection);

	}
	
	/**
	 * Convenience constructor that passes a null initial selection to the base page.
	 */
	public WSDLGenWizardSelectionPage(String name)
	{
		this(name, null);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// A plain SWT Composite is used here rather than one from the widget factory, with a
		// single-column grid.
		Composite contentComposite = new Composite(parent,SWT.NULL);
		contentComposite.setLayout(new GridLayout());

		fUseGenerator = getWidgetFactory().createRadioButton(contentComposite, NLS.bind(_UI_WSDL_GEN_WIZARD_SELECT_GENERATE_LABEL, (Object[])null));
		GridData generateData = new GridData(GridData.BEGINNING);
		fUseGenerator.setLayoutData(generateData);
		fUseGenerator.setSelection(true);
		// Empty labels act as spacers between the radio buttons.
		getWidgetFactory().createLabel(contentComposite,"");
		
		fUseExport = getWidgetFactory().createRadioButton(contentComposite, NLS.bind(_UI_WSDL_GEN_WIZARD_SELECT_EXPORT_LABEL, (Object[])null));
		GridData exportData = new GridData(GridData.BEGINNING);
		fUseExport.setLayoutData(exportData);
		
		getWidgetFactory().createLabel(contentComposite,"");

		fUseCategories = getWidgetFactory().createRadioButton(contentComposite, NLS.bind(_UI_WSDL_GEN_WIZARD_SELECT_CATEGORIES_LABEL, (Object[])null));
		GridData categoriesData = new GridData(GridData.BEGINNING);
		fUseCategories.setLayoutData(categoriesData);

		setControl(contentComposite);
		// Complete immediately, because one of the three sibling radio buttons is always selected.
		setPageComplete(true);
	}
	
	/**
	 * Reads live widget state, so it is valid only after createControl.
	 */
	public boolean isGenerateSelected(){
		return fUseGenerator.getSelection();
	}
	
	public boolean isExportSelected(){
		return fUseExport.getSelection();
	}

	public boolean isCategoriesSelected(){
		return fUseCategories.getSelection();
	}

}
