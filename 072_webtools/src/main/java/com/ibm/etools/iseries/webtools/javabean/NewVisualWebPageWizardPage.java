package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;
import com.ibm.etools.webtools.wizards.util.WizardPageStatus;

import java.io.IOException;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.part.PageBook;

/**
 * Default implementation of <code>IVisualWebPageWizardPage</code>
 */
public abstract class NewVisualWebPageWizardPage extends WizardPage
      implements IDataInvalidListener, IPropertyListener,
        IVisualWebPageWizardPage {
  // The preview browser composite.
  protected Composite wtWebPagePreviewComposite = null;
  // The composite that contains the controls on the left side.
  protected Composite wtControlComposite = null;
  // The wizard page 's visual page data.
  protected IWTVisualPageData wtVisualPageData = null;
  // The page book that contains the control panel for the review/preview
  // page.
  protected PageBook testBook = null;
  // The tab folder for the page properties.
  protected CTabFolder wtFolder = null;
  // The property sheet for adjusting output page properties.
  protected WTPagePropertySheet wtPagePropertySheet = null;
  // The tab that displays output page properties.
  protected CTabItem wtPagePropertyTab = null;
  // File data for the wizard page.
  protected IWTFileData wtFileData;
  // Status used by the wizard page.
  protected WizardPageStatus pageStatus = new WizardPageStatus();

  public NewVisualWebPageWizardPage(IWTVisualPageData pageData,
        String pageName, String title,
        ImageDescriptor titleImage) {
     super(pageName, title, titleImage);
     setVisualPageData(pageData);
  }

  /**
   * @param pageName
   */
  public NewVisualWebPageWizardPage(IWTVisualPageData pageData,
        String pageName) {
     super(pageName);
     setVisualPageData(pageData);
  }

  /**
   * Create the contents of the control in the parent.
   * @return Control
   */

  protected Control createContents(Composite parent) {
     // The base composite for the wizard page
     Composite composite = new Composite(parent, SWT.NONE);
     // Grid layout for the base composite
     GridLayout layout = new GridLayout();
     // Two columns: the controls and property tabs on the left, the preview pane on the right.
     layout.numColumns = 2;
     layout.marginWidth = 0;
     layout.marginHeight = 0;
     composite.setLayout(layout);
     composite.setLayoutData(new GridData(GridData.FILL_BOTH));
     // The left side composite.
     Composite topComposite = new Composite(composite, SWT.NONE);
     layout = new GridLayout();
     layout.marginWidth = 0;
     layout.marginHeight = 0;
     topComposite.setLayout(layout);
     GridData data = new GridData(GridData.FILL_BOTH);
     topComposite.setLayoutData(data);
     // Create the contents of the control composite.
     createControlComposite(topComposite);
     // The tab folder that holds the page properties tab.
     wtFolder = new CTabFolder(topComposite, SWT.BOTTOM);
     GridData gd = new GridData(GridData.FILL_BOTH);
     wtFolder.setLayoutData(gd);
     // The tab that displays output page properties
     wtPagePropertyTab = new CTabItem(wtFolder, SWT.BORDER);
     wtPagePropertyTab
           .setText(WebIntResources.Page_2);
     wtPagePropertyTab.setControl(createPagePropertiesComposite(wtFolder));
     wtFolder.setSelection(wtPagePropertyTab);

     // The review only preview pane. See if we are on a windows system.
     // If so try and create the composite with the IE viewer control.
     // If the create fails, show a message in place of the preview pane.
     try {

        // Only an os.name starting with "win" gets the preview composite; elsewhere nothing fills
        // the second column.
        if (System.getProperty("os.name").toLowerCase().indexOf("win") == 0) { //$NON-NLS-1$
              wtWebPagePreviewComposite = new WebPagePreviewComposite(composite, SWT.NONE);
        }


     } catch (Throwable e) {
        StrutsPlugin.getLogger().log(e);
        wtWebPagePreviewComposite = new Composite(composite, SWT.BORDER);
        wtWebPagePreviewComposite.setLayout(new GridLayout());
        data = new GridData(GridData.FILL_BOTH
              | GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_CENTER);
        // Width hint keeps the fallback message area visible at a fixed size of 300 pixels.
        data.widthHint = 300;
        wtWebPagePreviewComposite.setLayoutData(data);
        Label message = new Label(wtWebPagePreviewComposite, SWT.NONE);
        message.setText(WebIntResources.No_Preview_Available_5);

     }

     return composite;
  }

  /**
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent) {
     this.setControl(createContents(parent));
  }

  /**
   * Create the composite that doesn't change based on what output format was
   * selected from the truple panel.
   */
  protected abstract Control createControlComposite(Composite parent);

  /**
   * Creates the area where the properties from the output page will be changed
   * by user. @param parent The parent composite
   */
  protected abstract Control createPagePropertiesComposite(Composite parent);

  /**
   * @return the <code>IWTFileData</code> associated with this wizard page
   */
  public IWTFileData getFileData() {

     return wtFileData;
  }

  /**
   * Return the template for the preview file this page should use.
   * @return IWebRegionTemplate
   */
  public IWebRegionTemplate getPreviewTemplate() {
     IWebRegionTemplate ret = null;
     try {
        // Template index 1 is used as the preview template; an IOException yields null.
        ret = getFileData().getTemplate(1);
     } catch (IOException ex) {
        ex.printStackTrace();
     }
     return ret;
  }

  /**
   * @return the <code>IWTVisualPageData</code> associated with this wizard
   * page
   */
  public IWTVisualPageData getVisualPageData() {

     return wtVisualPageData;
  }

  /**
   * 
   * @see org.eclipse.jface.wizard.IWizardPage#isPageComplete()
   * 
   */
  public boolean isPageComplete() {
     // Each completeness check revalidates and updates the page message as a side effect.
     return validatePage();
  }
  
  /**
   * Default to empty message.
   * @return null
   */
  public String pageCompleteMessage() {    
	  return null;
  }

  /**
   * Returns whether this page's controls currently all contain valid values.
   * If the field in the page is within a group, that groups validatePage
   * method should be overriden and its value returned.
   * 
   * @return <code>true</code> if all controls are valid, and
   *         <code>false</code> if at least one is invalid
   */
  protected boolean validatePage() {
     // Status is cleared first so messages from an earlier validation do not linger.
     clearWizardPageStatusMessages();
     // Validate the message field
     pageCompleteMessage();
     displayWizardPageStatusMessages();

     // Warnings do not make the page incomplete; only an error does.
     return !pageStatus.isError();
  }

  /**
   * Reset the message and error state of the page.
   */
  protected void clearWizardPageStatusMessages() {
     // Reset the message and error state
     pageStatus.clearAll();
  }

  /**
   * 
   * Display the error message, if any, for the wizard page. If none, display
   * the warning message, if any.
   * 
   * 
   */
  protected void displayWizardPageStatusMessages() {
     // Display the error or warning messages to the user
     if (pageStatus.isError()) {
        // An error takes precedence; a warning is shown only when there is no error.
        setMessage(pageStatus.getError().getMessage(), IMessageProvider.ERROR);
     }
     else if (pageStatus.isWarning()) {
        setMessage(pageStatus.getWarning().getMessage(),
              IMessageProvider.WARNING);
     }
     else {
        setMessage(null);
     }
  }

  /**
   * 
   * @see org.eclipse.ui.IPropertyListener#propertyChanged(java.lang.Object,
   * int)
   */
  public void propertyChanged(Object source, int propId) {
  }

  /**
   * Set the File Data object. Set the Page Title to the Label of the File data
   * object if visualpageData is non null.
   * @param file_data
   */
  public void setFileData(IWTFileData file_data) {
     wtFileData = file_data;
     // The title is copied only if the visual page data is already set, so call setVisualPageData
     // before setFileData.
     if (wtVisualPageData != null) {
        wtVisualPageData.setPageTitle(file_data.getLabel());
     }
  }

  /**
   * Set the Visual PageData Object.
   * @param newVisualPageData Visual Page Data Object.
   */
  public void setVisualPageData(IWTVisualPageData newVisualPageData) {
     wtVisualPageData = newVisualPageData;
  }

  /**
   * This method should regenerate the preview panel based on the current
   * output format and page data.
   */
  public abstract void updatePreviewContents();

}
