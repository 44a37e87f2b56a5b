/*
 * Wizard page that gathers site information: a logo choice, either the default logo or a chosen
 * image file, plus the fields built by EditSiteInformationControl, whose values the getters pass
 * through. createControl builds the logo section, a spacer and a separator, then the information
 * fields, and starts with the default logo selected. The page is complete only while the logo is
 * valid: either the default box is checked or the typed path names an existing file. Editing the
 * path or toggling the box reruns validatePage, which sets the error message and the completion
 * flag together.
 */
package com.ibm.etools.siteedit.wizard.main;

import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.wizard.ui.EditSiteInformationControl;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class WizPageEditSite extends WizardPage implements MouseListener {

	// 向导
	private IWebSiteTemplateInfo webSiteWizard;

	private EditSiteInformationControl editInfoControl;

	// 公司logo进行控制
	private Button useDefaultLogo;
	private Label labelCompanyLogo;
	private Text siteLogo; // logo路径
	private Button companyLogoButton; // 浏览logo
	// 标识是否选择了默认站点logo
	private boolean isUseDefaultLogo;
	
	// 站点logo
	private String strSiteLogo; // 站点logo

	public WizPageEditSite(IWebSiteTemplateInfo wizard) {
		super(MessageUtil.getString("WSW.Page.EditSite.Title"));
		setTitle(MessageUtil.getString("WSW.Page.EditSite.Title"));
		setDescription(MessageUtil.getString("WSW.Page.EditSite.Desc"));
		setImageDescriptor(ImageDescriptorUtil.createFullWizBanImageDescriptor("create_website_wiz.gif"));
		webSiteWizard = wizard;
		// The control object exists from construction so the getters can delegate to it, but its
		// widgets are only built in createControl.
		editInfoControl = new EditSiteInformationControl();
	}

	public String getSiteName() {
		return editInfoControl.getStrSiteName();
	}

	public boolean isUseDefaultLogo() {
		return isUseDefaultLogo;
	}

	public String getSiteLogo() {
		return strSiteLogo;
	}

	public String getSiteAddress() {
		return editInfoControl.getStrSiteAddress();
	}

	public String getSiteTelephone() {
		return editInfoControl.getStrSiteTelephoneNo();
	}

	public String getSiteMailAddress() {
		return editInfoControl.getStrSiteMailAddress();
	}

	/**
	 * A checked default box wins regardless of the path. Otherwise a null path fails, and any
	 * other path is valid only if that file exists, so a typed path to a missing image keeps the
	 * page incomplete. A relative path is resolved by java.io.File against the process working
	 * directory.
	 */
	protected boolean isValidLogo() {
		if (useDefaultLogo.getSelection()) {
			return true;
		}

		String sitelogo = getSiteLogo();
		if (sitelogo == null)
			return false;

		IPath path = new Path(sitelogo);
		if (path == null)
			return false;

		return path.toFile().exists();
	}

	/**
	 * The error text and page completeness come from the same check, so Next and Finish are
	 * enabled exactly when no logo error is shown.
	 */
	protected void validatePage() {
		// 对logo进行校验
		boolean valid = isValidLogo();
		if (valid)
			setErrorMessage(null);
		else
			setErrorMessage(MessageUtil.getString("WSW.Page.EditSite.SiteLogo.Error"));

		setPageComplete(valid);
	}

	/**
	 * Checking the default box disables the custom-logo caption, text field and browse button;
	 * unchecking re-enables them.
	 */
	protected void setLogoCheckBoxState(boolean selected) {

		// Before createLogoControl has built the widgets, the caption is null and this returns
		// without touching any of them.
		if (labelCompanyLogo == null)
			return;

		labelCompanyLogo.setEnabled(!selected);
		siteLogo.setEnabled(!selected);
		companyLogoButton.setEnabled(!selected);

		// Focus moves to the browse button only when the custom-logo widgets become usable again.
		if (!selected)
			companyLogoButton.setFocus();
	}

	public void handleUseDefaultLogo(boolean selected) {
		setLogoCheckBoxState(selected);
		validatePage();
		return;
	}

	protected void createLogoControl(Composite container) {

		Composite localContainer = new Composite(container, SWT.NULL);
		{
			GridLayout layout = new GridLayout();
			// Three columns hold caption, path text and browse button; the heading and the
			// checkbox span all three.
			layout.numColumns = 3;
			localContainer.setLayout(layout);
			localContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}

		Label label = new Label(localContainer, SWT.NULL);
		label.setText(MessageUtil.getString("WSW.Page.EditSite.SiteLogo.Text"));
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);

		// check box to use default site logo
		{
			useDefaultLogo = new Button(localContainer, SWT.CHECK);
			useDefaultLogo.setText(MessageUtil.getString("WSW.Page.EditSite.SiteLogo.UseDefault"));
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalIndent = 10;
			data.horizontalSpan = 3;
			useDefaultLogo.setLayoutData(data);
			useDefaultLogo.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					handleUseDefaultLogo(useDefaultLogo.getSelection());
					
					// The flag is read after handleUseDefaultLogo, so validation uses the button
					// state, not this field.
					isUseDefaultLogo = useDefaultLogo.getSelection();

				}

				public void widgetDefaultSelected(SelectionEvent e) {
					handleUseDefaultLogo(useDefaultLogo.getSelection());
				}
			});
		}

		labelCompanyLogo = new Label(localContainer, SWT.NULL);
		labelCompanyLogo.setText(MessageUtil.getString("WSW.Page.EditSite.SiteLogo.Caption"));
		GridData siteLogoData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		siteLogoData.horizontalIndent = 10;
		labelCompanyLogo.setLayoutData(siteLogoData);

		// text for site logo
		siteLogo = new Text(localContainer, SWT.BORDER | SWT.SINGLE);
		GridData logoData = new GridData(GridData.FILL_HORIZONTAL);
		// Gives the path field a preferred width of 280 pixels while still letting it fill the
		// row.
		logoData.widthHint = 280;
		siteLogo.setLayoutData(logoData);
		siteLogo.setToolTipText(MessageUtil.getString("WSW.Page.EditSite.SiteLogo.Tips"));
		// SWT calls Modify listeners in the order they were added. This one validates before the
		// listener below stores the new text, and that second listener then validates again with
		// strSiteLogo updated.
		siteLogo.addListener(SWT.Modify, nameModifyListener);
		siteLogo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				
				strSiteLogo = siteLogo.getText();
				
				validatePage();				
			}
		});

		// add a browse button for site logo image
		companyLogoButton = new Button(localContainer, SWT.PUSH);
		companyLogoButton.setText(MessageUtil.getString("WSW.Page.EditSite.SiteLogo.Button"));
		GridData browseData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		companyLogoButton.setLayoutData(browseData);
		companyLogoButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog fileDialog = new FileDialog(getShell());
				fileDialog.setText(MessageUtil.getString("WSW.Page.EditSite.SiteLogo.DialogTitle"));				

				// The first filter combines all supported image types, the middle ones narrow to a
				// single type, and the last allows any file.
				String[] filterExtensions = { "*.gif;*.jpg;*.jpeg;*.jpe;*.png;", "*.gif", "*.jpg;*.jpeg;*.jpe", "*.png", "*.*" };
				fileDialog.setFilterExtensions(filterExtensions); 

				String selectedFile = fileDialog.open();
				if (selectedFile != null) {
					// Setting the text fires the Modify listeners, which store the path and
					// revalidate the page. A cancelled dialog returns null and leaves the field as
					// it was.
					siteLogo.setText(selectedFile);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * The Listener for the site logo text modifications.
	 * It revalidates the page.
	 */
	private Listener nameModifyListener = new Listener() {
		public void handleEvent(Event e) {
			validatePage();
		}
	};

	/**
	 * @see WizardPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		Composite container = new Composite(parent, SWT.NULL);
		{
			GridLayout layout = new GridLayout();
			container.setLayout(layout);
			container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}

		// 创建用Logo的部分
		createLogoControl(container);

		// 与公司信息部分的控件的空隙
		Composite spaceControl = new Composite(container, SWT.NULL);
		GridData sc_GridData = new GridData(GridData.FILL_HORIZONTAL);
		sc_GridData.horizontalSpan = 3;
		// A 5-pixel-high empty composite separates the logo section from the information fields.
		sc_GridData.heightHint = 5;
		spaceControl.setLayoutData(sc_GridData);

		Label sepLabel = new Label(container, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		sepLabel.setLayoutData(data);

		editInfoControl.createEditSiteInformationControl(container, 1);
		// perform some default
		isUseDefaultLogo = true;
		useDefaultLogo.setSelection(true);
		handleUseDefaultLogo(true);
		setPageComplete(true);
		// The container becomes the page control only after all children and the initial state are
		// in place.
		setControl(container);
	}

	public void paintControl(PaintEvent e) {
	}

	/**
	 * @see MouseListener#mouseDoubleClick(MouseEvent)
	 */
	public void mouseDoubleClick(MouseEvent e) {
	}

	/**
	 * @see MouseListener#mouseDown(MouseEvent)
	 */
	public void mouseDown(MouseEvent e) {
	}

	/**
	 * @see MouseListener#mouseUp(MouseEvent)
	 */
	public void mouseUp(MouseEvent e) {
	} 
}
