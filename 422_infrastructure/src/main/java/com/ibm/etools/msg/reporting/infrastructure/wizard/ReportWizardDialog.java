/*
 * Wizard dialog that overrides Back and Next so the content pages are prepared from the shared
 * ReportWizardBean before they are shown. On Back into the settings page it chooses a use case id
 * from three things: whether a resource is selected, whether a master file is selected, and
 * whether any master files are listed. It may also rebuild the bean's report input list, then
 * hands the id to that page. On Next from the settings page to the edit page it loads inputs from
 * the selected master file, or else from the selected resource. After either move, the page now
 * showing revalidates itself.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard;

import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.pages.ContentEditPage;
import com.ibm.etools.msg.reporting.infrastructure.wizard.pages.ContentSettingsPage;
import com.ibm.etools.msg.reporting.infrastructure.wizard.pages.ReportPage;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInputList;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ContentMasterFile;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.MasterFile;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportInputContentProvider;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Shell;

/**
 * <p>
 * This is the main Wizard Dialog for the Reporting environment. It is responsible
 * for controlling the Next and Previous button functionality for the respective
 * wizard pages accordingly.
 * </p>
 */
public class ReportWizardDialog extends WizardDialog {
	
	/*
	 * Main bean instance
	 */
	private ReportWizardBean wizardBean = null;

	/**
	 * Constructs a Wizard dialog for the given parent
	 * shell, a ReportWizard instance, and the business
	 * model instance.
	 * 
	 */
	public ReportWizardDialog(Shell parentShell, IWizard newWizard, ReportWizardBean bean) {
		super(parentShell, newWizard);
		this.wizardBean = bean;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardDialog#backPressed()
	 */
	protected void backPressed() {
		// The previous page is found before super.backPressed() switches pages, so it can be
		// configured while still hidden.
		IWizardPage previousPage = getWizard().getPreviousPage(getCurrentPage());	
		if (previousPage instanceof ContentSettingsPage){
			ContentSettingsPage page = (ContentSettingsPage) previousPage;
			
			IResource selectedIResource = this.wizardBean.getSelectedIResource();
			MasterFile masterFile = this.wizardBean.getSelectedMasterFile();
			
			// use case ids understood by ContentSettingsPage
			int useCase = -1;
			
			// Cases 5 and 6 both reload the input list from the master file and differ only in the
			// id given to the page; if the raw file is null or missing, the current list is kept.
			if (selectedIResource != null && masterFile != null){
				useCase = 5;
				File file = this.wizardBean.getSelectedMasterFile().getRawMasterFile();
				if (file != null && file.exists()){
					ContentMasterFile contentFile = new ContentMasterFile(0, file , this.wizardBean);
					ReportInputList list = contentFile.getReportInputList();
					this.wizardBean.setReportInputList(list);
				}
			} else if (selectedIResource == null && masterFile != null){
				useCase = 6;
				File file = this.wizardBean.getSelectedMasterFile().getRawMasterFile();
				if (file != null && file.exists()){
					ContentMasterFile contentFile = new ContentMasterFile(0, file, this.wizardBean);
					ReportInputList list = contentFile.getReportInputList();
					this.wizardBean.setReportInputList(list);
				}
			} else if(selectedIResource != null && masterFile == null){
				// The existing list is emptied in place and refilled with one input for the
				// selected resource; a non-null, non-empty master file list then gives case 1,
				// otherwise case 2.
				wizardBean.getReportInputList().removeAll();
				ReportResource resource = new ReportResource(wizardBean.getSelectedIResource());
				ReportInput input = new ReportInput(resource, this.wizardBean);
				wizardBean.getReportInputList().addReportInput(input);
				if (this.wizardBean.getMasterFileList() != null
						&& (!this.wizardBean.getMasterFileList().isEmpty() 
							|| this.wizardBean.getMasterFileList().size() > 0)){
					useCase = 1;	
				} else {
					useCase = 2;
				}
			} else if (selectedIResource == null && masterFile == null){
				// With nothing selected, only the case (3 or 4, by the same master file list test)
				// is chosen and the input list is left untouched.
				if (this.wizardBean.getMasterFileList() != null
						&& (!this.wizardBean.getMasterFileList().isEmpty() 
							|| this.wizardBean.getMasterFileList().size() > 0)){
					useCase = 3;	
				} else {
					useCase = 4;
				}
			}
			
			// Configuring the page before super.backPressed() lets it appear with the right widget
			// state.
			page.adjustUseCaseAttributes(useCase); // sets up widget state views
			((Viewer) page.listViewer).refresh();
			super.backPressed();
		} else if (previousPage instanceof ReportPage){
			ReportPage page = (ReportPage) previousPage;
			page.setNextAndFinishButtons();
			super.backPressed();
		} else {
			super.backPressed();
		}
		// Whatever page is current after navigation revalidates, so its buttons and messages match
		// the bean's state.
		IWizardPage currentPage = getCurrentPage();
		if (currentPage instanceof ReportPage){
			ReportPage page = (ReportPage) currentPage;
			page.setNextAndFinishButtons();
		} else if (currentPage instanceof ContentEditPage){
			ContentEditPage page = (ContentEditPage) currentPage;
			page.validatePage();
		} else if (currentPage instanceof ContentSettingsPage){
			ContentSettingsPage page = (ContentSettingsPage) currentPage;
			page.validatePage();
		}		
	}	
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardDialog#nextPressed()
	 */
	protected void nextPressed() {
		IWizardPage currentPage = getCurrentPage();
		
		if(currentPage instanceof ContentSettingsPage){
			ContentSettingsPage page = (ContentSettingsPage) currentPage;
			WizardPage nextPage = (WizardPage) page.getNextPage();
			
			if (nextPage instanceof ContentEditPage){
				ContentEditPage editPage = (ContentEditPage) nextPage;
				
				// The use case is taken from the edit page before the bean's input list is
				// replaced below.
				int useCase = editPage.findUseCase();
				
				// A selected master file takes precedence over a selected resource; with neither,
				// the bean's current list is used unchanged.
				if (this.wizardBean.getSelectedMasterFile() != null){
					prepareMasterFileSettings();
				} else if (this.wizardBean.getSelectedIResource() != null){
					prepareStartSelectionSettings();
				}
				
				((ReportInputContentProvider)editPage.getTableViewer().getContentProvider()).setInputList(this.wizardBean.getReportInputList());
				// The content provider was pointed at the bean's new list just above; the refresh
				// makes the table show it.
				editPage.getTableViewer().refresh();
				editPage.setIncludeReferencedFilesFlag();
				editPage.adjustUseCaseAttributes(useCase);
				
				// If any input refers to a report unit that no longer exists, the page shows a
				// warning message instead of its description.
				final boolean isReportInputNotExistent = this.wizardBean.getReportInputList().hasNonExistentReportUnits();
				
				if (isReportInputNotExistent){
					editPage.setMessage(Messages.ContentEditPage_messages_reportInputNotExistent);				
				} else {
					editPage.setMessage(Messages.ContentEditPage_messages_pageDescription);				
				}	
			}

			// The settings page's own getNextPage result is shown directly, and the dialog is
			// resized to fit it.
			showPage(nextPage);			
			super.updateSize();
		} else {
			super.nextPressed();
		}
		IWizardPage nextPage = getCurrentPage();
		if (nextPage instanceof ReportPage){
			ReportPage page = (ReportPage) nextPage;
			page.setNextAndFinishButtons();
		} else if (nextPage instanceof ContentEditPage){
			ContentEditPage page = (ContentEditPage) nextPage;
			page.validatePage();
		} else if (nextPage instanceof ContentSettingsPage){
			ContentSettingsPage page = (ContentSettingsPage) nextPage;
			page.validatePage();
		}
	}
	
	// when "Next" pressed to "Content Edit Page" with preselected Master File
	private void prepareMasterFileSettings(){
		// Callers invoke this only when a master file is selected, so getSelectedMasterFile() is
		// non-null here.
		File file = this.wizardBean.getSelectedMasterFile().getRawMasterFile();
		// A null or missing raw file leaves both the input list and the include flag as they were.
		if (file != null && file.exists()){
			ContentMasterFile contentFile = new ContentMasterFile(0, file , this.wizardBean);
			ReportInputList list = contentFile.getReportInputList();
			this.wizardBean.setReportInputList(list);
			
			// applying attribute settings
			Properties props = contentFile.getAttributes();
			if (props != null){
				// Only the exact string "true" enables the flag; any other value, such as "TRUE"
				// or "yes", disables it. When the attribute or the properties are absent, the flag
				// falls back to the first value ever set on the bean.
				String value = (String) props.get("includeReferencedFiles"); //$NON-NLS-1$
				if (value != null){
					if (value.equals("true")){ //$NON-NLS-1$
						this.wizardBean.setIncludeReferencedFiles(true);						
					} else {
						this.wizardBean.setIncludeReferencedFiles(false);						
					}
				} else {
					// there is no attribute settings so inherit value
					this.wizardBean.setIncludeReferencedFiles(wizardBean.getInitial_IncludeReferencedFiles());
				}
			} else {
				// there is no attribute settings so inherit value
				this.wizardBean.setIncludeReferencedFiles(wizardBean.getInitial_IncludeReferencedFiles());
			}
		}
	}
	
	// when "Next" pressed to "Content Edit Page" with preselected start Resource
	private void prepareStartSelectionSettings(){
		// A fresh list is installed rather than clearing the old one, so it holds exactly one
		// input for the selected resource.
		ReportInputList list = new ReportInputList();
		this.wizardBean.setReportInputList(list);
		ReportResource resource = new ReportResource(this.wizardBean.getSelectedIResource());
		ReportInput input = new ReportInput(resource, this.wizardBean);
		this.wizardBean.getReportInputList().addReportInput(input);
		// The single input also becomes the bean's current report input, and documentation is
		// marked as generated from the selected resource.
		this.wizardBean.setReportInput(input);
		this.wizardBean.setGenerateDocumentationFromSelectedResource(true);
		// The include flag is reset to its initial value, undoing any change a master file made
		// earlier.
		this.wizardBean.setIncludeReferencedFiles(wizardBean.getInitial_IncludeReferencedFiles());
	}
}
