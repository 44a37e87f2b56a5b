/*
 * A JFace wizard that gathers report settings on four pages and then starts report generation as a
 * background job. The constructor fills one shared ReportWizardBean from the persisted
 * ReportDialogSettings before any page exists. Those settings cover author, title, output-path
 * history, page size, orientation, TOC nesting and per-element font choices. addPages sizes the
 * shell and gives every page that same bean, so all page edits land in one object. On finish, a
 * size-limit check runs inside the wizard container; if it reports a large report the user must
 * confirm. Only then are the settings saved and the job scheduled.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard;

import com.ibm.etools.msg.reporting.infrastructure.IReportGenerator;
import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingConstants;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportGeneratorBean;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.DocumentationStyleElements;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.DocumentationStyleSettingsContentProvider;
import com.ibm.etools.msg.reporting.infrastructure.generator.ReportGenerator;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.pages.ContentEditPage;
import com.ibm.etools.msg.reporting.infrastructure.wizard.pages.ContentSettingsPage;
import com.ibm.etools.msg.reporting.infrastructure.wizard.pages.DocumentationStyleSettings;
import com.ibm.etools.msg.reporting.infrastructure.wizard.pages.LayoutSettingsPage;
import com.ibm.etools.msg.reporting.infrastructure.wizard.pages.ReportPage;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.PageOrientation;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.PageSize;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.Wizard;

public class ReportWizard extends Wizard {
    /**
     * Single model shared by every page and by the report job; it is fully populated by
     * initWizardBean before addPages creates the pages.
     */
    private ReportWizardBean wizardBean = null;

    /**
     * Values kept from earlier runs; the init helpers treat -1 as "not stored". The object is
     * written back only when performFinish decides to proceed.
     */
    private ReportDialogSettings dialogSettings = null;

    // the wizard pages
    // the first wizard page - the report file selection and the report
    // settings
    public ReportPage reportPage = null;

    /**
     * Page fields are public and stay null until addPages runs.
     */
    public ContentSettingsPage contentsSettingsPage = null;

    public ContentEditPage contentsEditPage = null;

    public LayoutSettingsPage layoutSettingsPage = null;

    public DocumentationStyleSettings layoutEditPage = null;

	private ReportWizardDialog dialog;
 

	public ReportWizardDialog getDialog() {
		return dialog;
	}
	
	public void setDialog(ReportWizardDialog dialog) {
		this.dialog = dialog;
	}
	

    /**
     * dialogSettings must be created before initWizardBean, because every init helper reads from
     * it.
     */
    public ReportWizard(ReportWizardBean wizardBean) {
        // Get the report generator wizard image icon
        ImageDescriptor imageDesc = ReportPlugin.getImageDescriptor("icons/wizban/report_wiz.gif"); //$NON-NLS-1$
        if (imageDesc != null) {
            setDefaultPageImageDescriptor(imageDesc);
        } else {
            // A missing banner image is only reported through handleFault, with a localized and an
            // English message; construction goes on without a default page image.
            ReportingManager.handleFault(ReportWizard.class.getName(), 1, 3, ReportPlugin.getDefault(),
                    Messages.ReportWizard_noImageFound, Messages.getString_en("ReportWizard_noImageFound"), null, null); //$NON-NLS-1$
        }

        // Set the wizard title
        setWindowTitle(Messages.ReportWizard_Title);

        // init the wizard dialog settings
        dialogSettings = new ReportDialogSettings();

        // init the wizard
        this.wizardBean = wizardBean;
        initWizardBean();

        // Required because performFinish runs ReportLimitOperation through getContainer().run,
        // which uses the container's progress monitor.
        setNeedsProgressMonitor(true);
    }

    /**
     * initWizardSize calls getShell(), so this method relies on being called after the wizard's
     * dialog shell exists.
     */
    public void addPages() {
        // calculate and set the initial size of the wizard dialog
        initWizardSize();

        // create the report wizard page
        reportPage = new ReportPage(wizardBean); // Page 1 - the Report Settings
        contentsSettingsPage = new ContentSettingsPage(wizardBean); // Page 2 -
        // the Report
        // Contents
        // Settings
        contentsEditPage = new ContentEditPage(wizardBean); // Page 3 - the
        // Report
        // Contents Edit

        layoutSettingsPage = new LayoutSettingsPage(wizardBean); // Page 4 - the
        // Report
        // Layout
        // Settings

        // add the pages to the report wizard
        addPage(reportPage);
        // The order of addPage calls is the order in which the pages are shown.
        addPage(contentsSettingsPage);
        addPage(contentsEditPage);
        addPage(layoutSettingsPage);
    }

    private void initWizardBean() {
        // The constants object is attached to the bean before the page-specific defaults are
        // filled in.
        ReportingConstants contants = new ReportingConstants();
        wizardBean.setReportingContants(contants);

        // Defaults are set in page order: report page, content page, layout page. No step depends
        // on the result of another except through the shared bean.
        initWizardBeanReportPage();
        initWizardBeanContentPage();
        initWizardBeanLayoutPage();
    }

    private void initWizardBeanReportPage() {
        initWizardBeanAuthor();
        initWizardBeanTitle();
        initWizardBeanLocation();
    }

    private void initWizardBeanContentPage() {
        initWizardBeanIncludeReferencedFiles();
    }

    private void initWizardBeanLayoutPage() {
        initWizardBeanPageSize();
        initWizardBeanOrientation();
        initWizardBeanTOCLevel();
        initWizardBeanLayoutSettingsActive();
        initWizardBeanLayoutSettings();
    }

    // REPORT PAGE INIT
    private void initWizardBeanAuthor() {
        // A null stored author becomes an empty string, so the report page never receives null.
        if (this.dialogSettings.getReportPageAuthor() != null) {
            wizardBean.setAuthorName(this.dialogSettings.getReportPageAuthor());
        } else {
            wizardBean.setAuthorName(""); //$NON-NLS-1$
        }
    }

    private void initWizardBeanTitle() {
        if (this.dialogSettings.getReportPageTitle() != null) {
            wizardBean.setReportTitle(this.dialogSettings.getReportPageTitle());
        } else {
            wizardBean.setReportTitle(""); //$NON-NLS-1$
        }
    }

    private void initWizardBeanLocation() {
        // The history is a Vector of path strings, and each entry becomes a Path in stored order.
        // For example, two stored entries give two history items, and the first of them becomes
        // the current report.
        Vector pageHistory = this.dialogSettings.getReportPageHistory();
        if (pageHistory != null && pageHistory.size() > 0) {
            int size = pageHistory.size();
            for (int i = 0; i < size; i++) {
                wizardBean.addReportHistory(new Path((String) pageHistory.get(i)));
            }
        } else {
            // default path
            wizardBean.addReportHistory(new Path(Platform.getLocation().toOSString() + "/" + "reportFile.pdf")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Both branches add at least one history entry, so index 0 exists; the current report is
        // always the first entry.
        wizardBean.setCurrentReport((IPath) wizardBean.getReportHistory().get(0));
    }

    // CONTENT PAGE INIT
    private void initWizardBeanIncludeReferencedFiles() {
        // referenced files are included by default
        wizardBean.setIncludeReferencedFiles(true);
    }

    // LAYOUT PAGE INIT
    private void initWizardBeanPageSize() {
        PageSize[] pageSizes = ReportingManager.getReportingConstants().getPageSizeValues();
        // An unset index (-1) or an index past the end falls back to the first size flagged as
        // default. For example, a stored 5 with only 4 sizes is treated this way. If no size is
        // flagged default, neither the size nor the index is set.
        if (this.dialogSettings.getSelectedPageSizeIndex() == -1 || this.dialogSettings.getSelectedPageSizeIndex() >= pageSizes.length) {
            for (int i = 0; i < pageSizes.length; i++) {
                if (pageSizes[i].isDefault()) {
                    wizardBean.setPageSize(pageSizes[i]);
                    wizardBean.setSelectedPageSizeIndex(i);
                    return;
                }
            }
        } else {
            // A valid stored index sets the index and the matching PageSize together, keeping them
            // consistent.
            wizardBean.setSelectedPageSizeIndex(this.dialogSettings.getSelectedPageSizeIndex());
            wizardBean.setPageSize(pageSizes[this.dialogSettings.getSelectedPageSizeIndex()]);
        }
    }

    private void initWizardBeanOrientation() {
        PageOrientation orientation;
        // Stored code 1 maps to portrait and 2 to landscape. Any other value, including the unset
        // -1, falls through to portrait.
        switch (this.dialogSettings.getOrientation()) {
            case 1: // portrait
                orientation = new PageOrientation(Messages.LayoutSettingsPage_Portrait, 1, true);
                wizardBean.setPageOrientation(orientation);
                break;

            case 2: // landscape
                orientation = new PageOrientation(Messages.LayoutSettingsPage_Landscape, 2, false);
                wizardBean.setPageOrientation(orientation);
                break;

            default:
                orientation = new PageOrientation(Messages.LayoutSettingsPage_Portrait, 1, true);
                wizardBean.setPageOrientation(orientation);
                break;
        }
    }

    private void initWizardBeanTOCLevel() {
        // A stored value other than -1 is used directly as the nesting value; otherwise the
        // nesting defaults to 7.
        if (this.dialogSettings.getTOCLevelIndex() != -1) {
            wizardBean.setTocNestingValue(this.dialogSettings.getTOCLevelIndex());
        } else {
            wizardBean.setTocNestingValue(7);
        }
    }

    private void initWizardBeanLayoutSettingsActive() {
        // The stored value is tri-state: -1 (unset) gives false, a positive value gives true, and
        // 0 or any other negative value gives false.
        if (this.dialogSettings.getLayoutSettingsActive() != -1) {
            if (this.dialogSettings.getLayoutSettingsActive() > 0) {
                wizardBean.setLayoutSettingsActive(true);
            } else {
                wizardBean.setLayoutSettingsActive(false);
            }
        } else {
            wizardBean.setLayoutSettingsActive(false);
        }
    }

    /**
     * Applies the stored font settings to each documentation style element.
     */
    private void initWizardBeanLayoutSettings() {
        // The provider supplies the style elements with their built-in defaults; the stored
        // selections are then applied on top of them.
        DocumentationStyleSettingsContentProvider settingsProvider = new DocumentationStyleSettingsContentProvider();
       Object[] layoutElements = settingsProvider.getElements(null);

        // The elements are copied into a java.util.ArrayList because the list is later cast to
        // ArrayList. The fixed-size list from Arrays.asList is a different class and would fail
        // that cast.
        List layoutElementsList = new ArrayList(Arrays.asList(layoutElements));

        Iterator layoutElementsIter = layoutElementsList.iterator();

        while (layoutElementsIter.hasNext()) {
            Object nextElem = layoutElementsIter.next();

            // Objects that are not DocumentationStyleElements are skipped here but still stay in
            // the list handed to the bean.
            if (nextElem instanceof DocumentationStyleElements) {
                DocumentationStyleElements docElem = (DocumentationStyleElements) nextElem;

                // Elements are matched by their localized display name. An element whose name
                // matches none of the seven labels keeps the provider's default selections.
                if (docElem.getElementName().equals(Messages.ReportingConstants_Label1)) { // plainText
                    // element
                    initWizardBeanLayoutSettingsPlainText(docElem);
                } else if (docElem.getElementName().equals(Messages.ReportingConstants_Label2)) { // chapterTitle
                    // element
                    initWizardBeanLayoutSettingsChapterTitleText(docElem);
                } else if (docElem.getElementName().equals(Messages.ReportingConstants_Label3)) { // sourceCode
                    // element
                    initWizardBeanLayoutSettingsSourceCodeText(docElem);
                } else if (docElem.getElementName().equals(Messages.ReportingConstants_Label4)) { // caption
                    // element
                    initWizardBeanLayoutSettingsCaptionText(docElem);
                } else if (docElem.getElementName().equals(Messages.ReportingConstants_Label5)) { // definition
                    // element
                    initWizardBeanLayoutSettingsDefinitionText(docElem);
                } else if (docElem.getElementName().equals(Messages.ReportingConstants_Label6)) { // header
                    // element
                    initWizardBeanLayoutSettingsHeaderText(docElem);
                } else if (docElem.getElementName().equals(Messages.ReportingConstants_Label7)) { // TOC
                    // element
                    initWizardBeanLayoutSettingsTOCText(docElem);
                }
            }
        }

        // The cast holds because layoutElementsList was created as an ArrayList.
        wizardBean.setLayoutStyleElements((ArrayList) layoutElementsList);
    }

    private void initWizardBeanLayoutSettingsPlainText(DocumentationStyleElements elem) {
        // Each of the three settings is applied on its own, and only when it is stored and lies
        // inside the element's array. For example, stored font index 3 on an element with 3 fonts
        // is ignored, and that element keeps its default font.
        if (this.dialogSettings.getPlainTextFontIndex() != -1 && elem.getFonts().length > this.dialogSettings.getPlainTextFontIndex()) {
            // font
            elem.setFontSelection(this.dialogSettings.getPlainTextFontIndex());
        }

        if (this.dialogSettings.getPlainTextFontSizeIndex() != -1 && elem.getFontSizes().length > this.dialogSettings.getPlainTextFontSizeIndex()) {
            // font size
            elem.setSizeSelection(this.dialogSettings.getPlainTextFontSizeIndex());
        }

        if (this.dialogSettings.getPlainTextFontStyleIndex() != -1 && elem.getFontStyles().length > this.dialogSettings.getPlainTextFontStyleIndex()) {
            // font style
            elem.setStyleSelection(this.dialogSettings.getPlainTextFontStyleIndex());
        }

    }

    /**
     * Same per-setting rule as the plain-text element, reading the chapter-title indexes.
     */
    private void initWizardBeanLayoutSettingsChapterTitleText(DocumentationStyleElements elem) {
        if (this.dialogSettings.getChapterTitleFontIndex() != -1 && elem.getFonts().length > this.dialogSettings.getChapterTitleFontIndex()) {
            // font
            elem.setFontSelection(this.dialogSettings.getChapterTitleFontIndex());
        }

        if (this.dialogSettings.getChapterTitleFontSizeIndex() != -1 && elem.getFontSizes().length > this.dialogSettings.getChapterTitleFontSizeIndex()) {
            // font size
            elem.setSizeSelection(this.dialogSettings.getChapterTitleFontSizeIndex());
        }

        if (this.dialogSettings.getChapterTitleFontStyleIndex() != -1 && elem.getFontStyles().length > this.dialogSettings.getChapterTitleFontStyleIndex()) {
            // font style
            elem.setStyleSelection(this.dialogSettings.getChapterTitleFontStyleIndex());
        }
    }

    /**
     * Same per-setting rule, reading the source-code indexes.
     */
    private void initWizardBeanLayoutSettingsSourceCodeText(DocumentationStyleElements elem) {
        if (this.dialogSettings.getSourceCodeTextFontIndex() != -1 && elem.getFonts().length > this.dialogSettings.getSourceCodeTextFontIndex()) {
            // font
            elem.setFontSelection(this.dialogSettings.getSourceCodeTextFontIndex());
        }

        if (this.dialogSettings.getSourceCodeTextFontSizeIndex() != -1 && elem.getFontSizes().length > this.dialogSettings.getSourceCodeTextFontSizeIndex()) {
            // font size
            elem.setSizeSelection(this.dialogSettings.getSourceCodeTextFontSizeIndex());
        }

        if (this.dialogSettings.getSourceCodeTextFontStyleIndex() != -1 && elem.getFontStyles().length > this.dialogSettings.getSourceCodeTextFontStyleIndex()) {
            // font style
            elem.setStyleSelection(this.dialogSettings.getSourceCodeTextFontStyleIndex());
        }
    }

    /**
     * Same per-setting rule, reading the caption indexes.
     */
    private void initWizardBeanLayoutSettingsCaptionText(DocumentationStyleElements elem) {
        if (this.dialogSettings.getCaptionTextFontIndex() != -1 && elem.getFonts().length > this.dialogSettings.getCaptionTextFontIndex()) {
            // font
            elem.setFontSelection(this.dialogSettings.getCaptionTextFontIndex());
        }

        if (this.dialogSettings.getCaptionTextFontSizeIndex() != -1 && elem.getFontSizes().length > this.dialogSettings.getCaptionTextFontSizeIndex()) {
            // font size
            elem.setSizeSelection(this.dialogSettings.getCaptionTextFontSizeIndex());
        }

        if (this.dialogSettings.getCaptionTextFontStyleIndex() != -1 && elem.getFontStyles().length > this.dialogSettings.getCaptionTextFontStyleIndex()) {
            // font style
            elem.setStyleSelection(this.dialogSettings.getCaptionTextFontStyleIndex());
        }
    }

    /**
     * Same per-setting rule, reading the definition indexes.
     */
    private void initWizardBeanLayoutSettingsDefinitionText(DocumentationStyleElements elem) {
        if (this.dialogSettings.getDefinitionTextFontIndex() != -1 && elem.getFonts().length > this.dialogSettings.getDefinitionTextFontIndex()) {
            // font
            elem.setFontSelection(this.dialogSettings.getDefinitionTextFontIndex());
        }

        if (this.dialogSettings.getDefinitionTextFontSizeIndex() != -1 && elem.getFontSizes().length > this.dialogSettings.getDefinitionTextFontSizeIndex()) {
            // font size
            elem.setSizeSelection(this.dialogSettings.getDefinitionTextFontSizeIndex());
        }

        if (this.dialogSettings.getDefinitionTextFontStyleIndex() != -1 && elem.getFontStyles().length > this.dialogSettings.getDefinitionTextFontStyleIndex()) {
            // font style
            elem.setStyleSelection(this.dialogSettings.getDefinitionTextFontStyleIndex());
        }
    }

    /**
     * Same per-setting rule, reading the header indexes.
     */
    private void initWizardBeanLayoutSettingsHeaderText(DocumentationStyleElements elem) {
        if (this.dialogSettings.getHeaderTextFontIndex() != -1 && elem.getFonts().length > this.dialogSettings.getHeaderTextFontIndex()) {
            // font
            elem.setFontSelection(this.dialogSettings.getHeaderTextFontIndex());
        }

        if (this.dialogSettings.getHeaderTextFontSizeIndex() != -1 && elem.getFontSizes().length > this.dialogSettings.getHeaderTextFontSizeIndex()) {
            // font size
            elem.setSizeSelection(this.dialogSettings.getHeaderTextFontSizeIndex());
        }

        if (this.dialogSettings.getHeaderTextFontStyleIndex() != -1 && elem.getFontStyles().length > this.dialogSettings.getHeaderTextFontStyleIndex()) {
            // font style
            elem.setStyleSelection(this.dialogSettings.getHeaderTextFontStyleIndex());
        }
    }

    /**
     * Same per-setting rule, reading the TOC indexes.
     */
    private void initWizardBeanLayoutSettingsTOCText(DocumentationStyleElements elem) {
        if (this.dialogSettings.getTOCTextFontIndex() != -1 && elem.getFonts().length > this.dialogSettings.getTOCTextFontIndex()) {
            // font
            elem.setFontSelection(this.dialogSettings.getTOCTextFontIndex());
        }

        if (this.dialogSettings.getTOCTextFontSizeIndex() != -1 && elem.getFontSizes().length > this.dialogSettings.getTOCTextFontSizeIndex()) {
            // font size
            elem.setSizeSelection(this.dialogSettings.getTOCTextFontSizeIndex());
        }

        if (this.dialogSettings.getTOCTextFontStyleIndex() != -1 && elem.getFontStyles().length > this.dialogSettings.getTOCTextFontStyleIndex()) {
            // font style
            elem.setStyleSelection(this.dialogSettings.getTOCTextFontStyleIndex());
        }
    }

    // save dialog settings in the ReportDialogSettings class
    private boolean saveDialogSettings() {
        // Both the wizard and the bean are passed so the settings object can read the current
        // choices; performFinish ignores the returned flag.
        return this.dialogSettings.storeDialogSettings(this, wizardBean);
    }

    public boolean canFinish() {
    	// Only the current page's completeness counts, not that of every page. The cast requires
    	// the container to be a ReportWizardDialog.
    	return ((ReportWizardDialog) getContainer()).getCurrentPage().isPageComplete();
    }

    // checks the report size limit, asks the user if it is exceeded, then
    // saves the settings and schedules the report generation job
    public boolean performFinish() {
    	// ran starts true, so only a ReportException or a declined warning stops the job.
    	boolean ran=true;
    	boolean warning=false;
    	
		ReportOperationJob reportOperationJob = null;
		ReportLimitOperation reportOp = null;
		
    	try {
    		
    		// The job is built first because the limit check uses the job's own generator and
    		// generator bean.
    		reportOperationJob = new ReportOperationJob(Messages.ReportOpertaionJob_Name, wizardBean);
    		ReportGenerator reportGenerator = reportOperationJob.getReportGenerator();
    		ReportGeneratorBean reportGeneratorBean= reportOperationJob.getReportGeneratorBean();
    		reportOp = new ReportLimitOperation(reportGenerator, reportGeneratorBean);
    		// The operation runs unforked and not cancelable, so it completes on the UI thread
    		// before the next line reads the result.
    		this.getContainer().run(false, false, reportOp);
    		// A true limit flag means the report exceeds the size limit and needs the user's
    		// confirmation.
    		warning=reportOp.getLimit();
    		
    	}catch (IReportGenerator.ReportException e) {
			// A ReportException cancels the finish; returning false keeps the wizard open.
			ran=false;
		} catch (InvocationTargetException e) {
			// These two exceptions are only printed: ran stays true and warning stays false, so
			// the job is still scheduled.
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		if(warning){
			// The user's choice replaces ran: Run proceeds, and anything else leaves the wizard
			// open.
			ran=openWarningDialog();
		}
		
		if(ran){
			// Settings are persisted before scheduling, and only for a run that goes ahead, so a
			// cancelled finish does not overwrite the stored values.
			saveDialogSettings();
			reportOperationJob.setPriority(Job.LONG);
			// Marking the job as user-initiated lets the platform show its progress to the user
			// rather than running it silently.
			reportOperationJob.setUser(true);
			reportOperationJob.schedule();
		}
			
		// Returning true closes the wizard while the job runs on in the background.
		return ran;
    }

    @Override
    public boolean performCancel() {
        // Delegates unchanged to Wizard, which allows cancel.
        return super.performCancel();
    }

    /**
     * getter for the dialogSettings
     * 
     * @return the ReportDialogSettings of the report wizard
     */
    public ReportDialogSettings getWizardDialogSettings() {
        return this.dialogSettings;
    }

    private void initWizardSize() {

        // Get the current screen resolution width and height.
        int screenWidth = getShell().getDisplay().getClientArea().width;
        // The display's client area is used, not this dialog's size, so the dialog is sized
        // relative to the whole usable screen.
        int screenHeight = getShell().getDisplay().getClientArea().height;

        /**
         * The maximum widescreen ratio allowed
         */
        final float MAX_PIXEL_WIDTH_RATIO = 1.5F;

        /**
         * The width to height ratio used in place of a wider screen.
         */
        final float WIDE_PORTRAIT_TO_STANDARD_PORTRAIT_RATIO = 1.4F;

        // Example: at 1920x1080, 1920 is greater than 1620, so the width becomes round(1080 x 1.4)
        // = 1512.
        if (screenWidth > screenHeight * MAX_PIXEL_WIDTH_RATIO) {
            // The screen is too wide: use a width of 1.4 times the height.
            screenWidth = Math.round(screenHeight * WIDE_PORTRAIT_TO_STANDARD_PORTRAIT_RATIO);
        }

        // The dialog takes two thirds of the width and height.
        screenWidth = 2 * (screenWidth / 3);
        screenHeight = 2 * (screenHeight / 3);

        // The shell size is set directly and not recomputed, so the pages created afterwards lay
        // out within it.
        getShell().setSize(screenWidth, screenHeight);

    }

	private boolean openWarningDialog() {
		// Button index 0 is Run and index 1 is Cancel. Index 1 is also passed as the default
		// button, so pressing Enter cancels.
		String[] buttonLabels = {
				Messages.SizeWarningDialog_Run,
				Messages.SizeWarningDialog_Cancel,
				};

		String title = Messages.SizeWarningDialog_Title;
    	// The message is built as: warning, a blank line, the solution with four parts on separate
    	// lines, a blank line, then the choice prompt.
    	StringBuffer buff = new StringBuffer();
    	buff.append(Messages.SizeWarningDialog_WarningMessage);
    	buff.append(ReportingConstants.LINE_SEPARATOR);
    	buff.append(ReportingConstants.LINE_SEPARATOR);
    	buff.append(Messages.SizeWarningDialog_SolutionMessage);
    	buff.append(ReportingConstants.LINE_SEPARATOR);
    	buff.append(Messages.SizeWarningDialog_Part1);
    	buff.append(ReportingConstants.LINE_SEPARATOR);
    	buff.append(Messages.SizeWarningDialog_Part2);
    	buff.append(ReportingConstants.LINE_SEPARATOR);
    	buff.append(Messages.SizeWarningDialog_Part3);
    	buff.append(ReportingConstants.LINE_SEPARATOR);
    	buff.append(Messages.SizeWarningDialog_Part4);
    	buff.append(ReportingConstants.LINE_SEPARATOR);
    	buff.append(ReportingConstants.LINE_SEPARATOR);
    	buff.append(Messages.SizeWarningDialog_SelectionChoice);
    	
		MessageDialog warning = new MessageDialog(
				getShell(), 
				title, 
				null, 
				buff.toString(),
				MessageDialog.WARNING, 
				buttonLabels, 
				1);

		// Only the Run button returns true. Cancel, closing the dialog, or any other return code
		// gives false.
		if (warning.open() == 0) {
			return true;
		}
		return false;
	}
}
