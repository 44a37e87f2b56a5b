/*
 * Wizard page where the user picks one generated web page as the source for applying the chosen
 * page template. createControl builds a combo widget from the region data's project and page
 * models. When the combo reports an IFile, it is stored as the source file model in the shared
 * region data, and validatePage checks the wizard's template against that model to set the message
 * and completion state. Each time the page is shown, setVisible reloads the combo. It keeps the
 * earlier index if a source was already chosen, and otherwise uses the widget's default selection.
 */
package com.ibm.etools.iseries.webtools.template.wizard;

import com.ibm.etools.iseries.webtools.WebInt.WTWebIntRegionData;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.iseries.webtools.WebInt.WebInterActionWiz;
import com.ibm.etools.iseries.webtools.template.wizard.components.AbstractSelectIWCLSourceFromComboWidget;
import com.ibm.etools.webpage.template.internal.wizards.ApplyTemplateValidationFacade;
import com.ibm.etools.webpage.template.internal.wizards.WizardMessageHolder;
import com.ibm.etools.webpage.template.wizards.model.TemplateWizardDataModel;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgCommonParts;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class SelectIWCLSourcePage extends WizardPage implements IMsgCommonParts , IMsgWizPageCommon {
	public static final String Copyright = "(C) Copyright Example Vendor 2004-2006.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * The wizard's reference.
	 */
	private WebInterActionWiz wizard;

	/**
	 * The widget used to select the source page.
	 */
	private AbstractSelectIWCLSourceFromComboWidget widSelect;

	/**
	 * The index of the current selected jsp file model.
	 */
	private int comboSelectionIndex;

	/**
	 * Last object reported by the combo. Picking the same object again only revalidates the page,
	 * while a different object replaces this cache and, if it is an IFile, the region data's
	 * source model.
	 */
	Object selectedObjectCache;

	/**
	 * Constructor for SelectIWCLSourcePage.
	 */
	public SelectIWCLSourcePage() {
		super(WebIntResources._UI_WIZARDS_Select_a_Web_Page_to_specify_how_to_apply_the_page_template__2);
		setTitle(WebIntResources._UI_WIZARDS_Select_a_Web_Page_to_specify_how_to_apply_the_page_template__2);
		setDescription(WebIntResources._UI_WIZARDS_Select_a_typical_Web_page__9);
	}

	/**
	 * Create a combo widget which contains the list of generated pages.
	 *
	 * @param parent
	 */
	public void createControl(Composite parent) {
		// Kept so setVisible can register this page as the wizard's current page, which means
		// createControl must run before the page is first shown.
		wizard = (WebInterActionWiz) getWizard();

		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "");
		
		widSelect = new AbstractSelectIWCLSourceFromComboWidget( getWebIntRegionData().getProject() , getWebIntRegionData().getPageModels() ) {

			// Null selections are ignored. A new selection that is not an IFile is cached, but the
			// region data is not updated and the page is not validated.
			protected void fireSelectionChanged(Object selectedObject){
				if (selectedObject != null) {				
					if(selectedObject.equals(SelectIWCLSourcePage.this.selectedObjectCache)){
						SelectIWCLSourcePage.this.validatePage();
					} else {
						SelectIWCLSourcePage.this.selectedObjectCache=selectedObject;
						if (selectedObject instanceof IFile) {
							SelectIWCLSourcePage.this.getWebIntRegionData().setSourceFileModel( (IFile)selectedObject );
							SelectIWCLSourcePage.this.validatePage();
						} 
					}		
				}	
			}

			
			// The widget's text and state are dropped, and the page builds its own message by
			// validating again.
			protected void setMessageToPage(String msg, int state) {
				SelectIWCLSourcePage.this.validatePage();
			}

			// Only IMessageProvider.ERROR blocks the page, so INFORMATION and WARNING states still
			// let the user go on.
			protected void setPageState(int state) {
				if (state != IMessageProvider.ERROR) {
					SelectIWCLSourcePage.this.setPageComplete(true);
				}else {
					SelectIWCLSourcePage.this.setPageComplete(false);
				}
			}
		};	
		widSelect.createControls(container);
		setControl(container);
	}

	/**
	 * Validate this page and show appropriate warnings and error messages.
	 */
	protected void validatePage() {
		WizardMessageHolder result = new WizardMessageHolder();
		
		IDOMModel selectedModel= getWebIntRegionData().getSourceFileModel();

		// With no source model, there is nothing to validate against, so a generic error is shown
		// and the page cannot complete.
		if (selectedModel== null) {
			result.setMessage( UNEXPECTED_ERROR_FOR_APPLY_OCCURRED ,IMessageProvider.ERROR);
		} else {
			result.updateMessage(ApplyTemplateValidationFacade.getInstance().validateForApply( getWebIntRegionData().getTemplateDataModel().getTemplate(), selectedModel));
		}
		// This compares by identity with the holder's constant, so a missing template is reported
		// with the same unexpected-error text.
		if(result.getMessage() == WizardMessageHolder.MISSING_TEMPLATE){
			result.setMessage( UNEXPECTED_ERROR_FOR_APPLY_OCCURRED ,IMessageProvider.ERROR);
		}
		setMessage(result.getMessage(), result.getMessageType());
		// IMessageProvider orders NONE (0) < INFORMATION (1) < WARNING (2) < ERROR (3), so only an
		// error leaves the page incomplete.
		setPageComplete(result.getMessageType() < IMessageProvider.ERROR);
	}

	/**
	 * Reloads the source page combo, restores or sets its selection and
	 * validates the page before showing it.
	 *
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		if (visible == true) {
			wizard.setCurrentPage(this);
			
			// The first visit has no source yet, so the widget picks its default from the template
			// data model.
			if(getWebIntRegionData().getSourceFileModel() == null){
				//No source page chosen yet, so use the default selection
				reloadJSPSourcePages( getWebIntRegionData().getPageModels() );				
				widSelect.setDefaultSelection(getWebIntRegionData().getTemplateDataModel());
				
			}else{
				// The index is read before the reload and put back after it, so the user's choice
				// survives as long as the page models keep the same order.
				saveComboSelection();
				reloadJSPSourcePages( getWebIntRegionData().getPageModels() );
				restoreComboSelection();
			}
			// Validation decides whether the page is complete. The message is then cleared, so the
			// page opens with no text while keeping that completion state.
			validatePage();
			setMessage(null);
		}
		super.setVisible(visible);
	}


	/**
	 * this is a helper function to repopulate the jsp Source Files combo box with
	 * the generated page models.
	 *
	 * @param generatedPages
	 */
	protected void reloadJSPSourcePages( ArrayList generatedPages ) {
		widSelect.reloadComboContents( generatedPages );	
	}

	/**
	 * The stored index is only meaningful between the save and restore calls around a reload in
	 * setVisible.
	 */
	protected void saveComboSelection() {
		comboSelectionIndex = widSelect.getComboSelection();
	}

	protected void restoreComboSelection() {
		widSelect.setComboSelection(comboSelectionIndex);
	}
	
	public WTWebIntRegionData getWebIntRegionData() {
		return (WTWebIntRegionData)((WebInterActionWiz) getWizard()).getRegionData();
	}
	
	/**
	 * Returns null when the region data has no template data model yet.
	 */
	private IPath getTemplatePath(){
		TemplateWizardDataModel dataModel = getWebIntRegionData().getTemplateDataModel();
		return dataModel!=null?dataModel.getTemplateLocation():null;
	}
}
