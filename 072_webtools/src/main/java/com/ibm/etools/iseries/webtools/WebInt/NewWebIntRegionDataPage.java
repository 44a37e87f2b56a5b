/*
 * Collects the settings for a web interaction wizard and writes each edit straight into a shared
 * WTWebIntRegionData object. Those settings are the destination folder, web page prefix, Java
 * package, error page, and the session or connection termination choices. createControl first runs
 * the project checks in canStartWizard. Only when they pass does it build the widgets, prefilling
 * them from the region data's WInt model when an existing .wit is being reopened. Every modify
 * listener, key handler and button handler stores the new value and then calls validatePage.
 * validatePage runs the inner NewWITValidator, a .wit version comparison and a runtime host
 * configuration check, then sets the page messages and completeness. The wizard field is captured
 * in createControl, and both createBaseOptions and createBlankPage call setWindowTitle on it, so
 * createControl must run before either of them.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.core.ISeriesSystemPlugin;
import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.model2.base.util.Model2ProjectPropertyUtils;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.webtools.wizards.impl.NewRegionDataPage;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jst.j2ee.internal.dialogs.FilteredFileSelectionDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Acts as the SWT Listener for its own buttons and as a KeyListener; both paths end by recomputing
 * page completeness through validatePage.
 */
public class NewWebIntRegionDataPage extends NewRegionDataPage implements
		Listener, KeyListener {

	public final static String Copyright = "© Copyright IBM Corp. 2002, 2006  All Rights Reserved.";
	/**
	 * Starts as the plugin default, but each NewWITValidator constructor reassigns it to the
	 * instance it is given, which validatePage passes from this same field.
	 */
	private WebIntPlugin plugin = WebIntPlugin.getDefault();

	private Text wtPrefixText = null;
	private Text wtErrorPageText = null;
	private Text wtJavaPackagePrefixText;

	private Button wtErrorPageBrowseButton = null;
	private Button wtTerminateSession = null;
	private Button wtTerminateConnection = null;
	private Button wtUseErrorPageButton = null;
	/**
	 * Used whenever the interaction is new, or when the reopened .wit model holds the literal
	 * string "null" as its error page.
	 */
	public static final String DEFAULT_ERROR_PAGE = "/error.jsp";

	/**
	 * Assigned only in createControl after canStartWizard returns true; it stays null otherwise.
	 */
	private WebInterActionWiz wizard;

	/**
	 * Extends NewTypeWizardPage only to reuse its inherited type name validation and is never
	 * shown, so createControl throws. getTypeName is overridden so that the inherited check sees
	 * the prefix plus the servlet file entry selected by CurrentFile.
	 */
	private class NewWITValidator extends NewTypeWizardPage {

		private WTWebIntRegionData RegionData = null;
		/**
		 * Index into CreateWebIntOperation.ServletFileList that getTypeName reads; validateWIT
		 * advances it one entry per checked class name.
		 */
		private int CurrentFile = 0;

		public NewWITValidator(WebIntPlugin current,
				WTWebIntRegionData newRegionData) {
			// The boolean tells NewTypeWizardPage to treat the page as a class page; the page name
			// is never displayed.
			super(true, "something"); //$NON-NLS-1$
			// Writes the outer page's plugin field, not a field of this validator.
			NewWebIntRegionDataPage.this.plugin = current;
			RegionData = newRegionData;
		}

		public void createControl(Composite composite) {
			throw new UnsupportedOperationException();
		}

		/**
		 * Checks run in a fixed order and return at the first decisive one: prefix identifier
		 * syntax, an existing .wit (new interactions only), the package name, the generated class
		 * names (new interactions only), then the empty prefix warning. A non-empty package
		 * returns its own status, so the class name checks run only when no package is given.
		 */
		public IStatus validateWIT() {

			IStatus status;
			String plugID = WebIntPlugin.getPluginId();

			// Uses the Java identifier rules because the prefix becomes part of generated class
			// names; a prefix such as "my-page" fails on the '-' character.
			status = JavaConventions
					.validateIdentifier(RegionData.getWitPrefix());

			if (status.getSeverity() == IStatus.ERROR) {
				return new Status(IStatus.ERROR, plugID, IStatus.ERROR,
						WebIntResources.Web_Page_Prefix__UI_ + " '" //$NON-NLS-1$
								+ RegionData.getWitPrefix() + "' : " //$NON-NLS-1$
								+ WebIntResources.Invalid_Character, null);
			}

			// Only check to see if the wit file exsist if we are creating a new
			// wit
			if (!RegionData.isFromWIT() && RegionData.getDestinationFolder()!=null&& WitExists(
					RegionData.getWitPrefix(), RegionData
							.getDestinationFolder().getProject())) {
				// Reopening an existing .wit skips this check, because its file is expected to
				// exist.
				return new Status(IStatus.ERROR, plugID, IStatus.ERROR,
						WebIntResources.Invalid_Prefix__wit_already_exist_UI_,
						null);
			}

			// If the user have provided a package name, check to see if valid.
			// if not return...
			if (RegionData.getJavaPackagePrefix() != null
					&& !RegionData.getJavaPackagePrefix().equals("")) { //$NON-NLS-1$
				// Whatever severity the package check yields, including OK, ends validation here.
				return NewWebIntRegionDataPage.this.validateJavaPackageName(RegionData
						.getJavaPackagePrefix());
			}

			// Only check to see if the java classes file exsists if we are
			// creating a new wit
			if (!RegionData.isFromWIT()) {
				// Reset on every call because the same field drives getTypeName during the loop.
				CurrentFile = 0;
				IStatus toReturn = null;

				// Any non-error result is turned into null so the loop moves to the next servlet
				// file name, and the first ERROR is returned at once. With three list entries and
				// a bad second name, the loop checks entries 0 and 1 and then returns.
				while ((toReturn == null || toReturn.getSeverity() == IStatus.ERROR)
						&& CurrentFile < CreateWebIntOperation.ServletFileList.length) {
					// The argument is not used for the check; the name reaches typeNameChanged
					// through the overridden getTypeName and the current index.
					toReturn = javaNameCheck(RegionData.getWitPrefix());
					if (toReturn == null
							|| toReturn.getSeverity() != IStatus.ERROR) {
						toReturn = null;
					}
					if (toReturn != null) {

						return toReturn;
					}
					CurrentFile++;
				}
			}
			if (RegionData.getWitPrefix() == "") { //$NON-NLS-1$
				return new Status(IStatus.WARNING, plugID, 0,
						WebIntResources.Invalid_Prefix__none_UI_, null);
			}
			return new Status(IStatus.OK, plugID, 0, "", null); //$NON-NLS-1$

		}

		/**
		 * Tries an exact match through getFile first, then scans only the project root's direct
		 * members, comparing names case-insensitively. A CoreException from members() is swallowed
		 * and the method reports false.
		 */
		private boolean WitExists(String prefix, IProject project) {

			// The .wit file is expected directly in the project root, named from the prefix, e.g.
			// prefix "order" gives "order.wit".
			IFile f = project.getFile(prefix + ".wit"); //$NON-NLS-1$
			if (f.exists()) {
				return true;
			}

			try {
				IResource[] filelist = project.members();
				for (int i = 0; i < filelist.length; i++) {
					if (filelist[i] instanceof IFile) {
						// Catches a file such as "Order.WIT" that the exact lookup above would
						// miss for prefix "order".
						if (filelist[i].getName().equalsIgnoreCase(prefix + ".wit")) { //$NON-NLS-1$
							return true;
						}
					}
				}

			} catch (CoreException e) {
			} // only a performance check, if error, just say the file does or
				// doesn't exsist.
			return false;

		}

		private IStatus javaNameCheck(String perfix) {
			// Runs the inherited NewTypeWizardPage name validation, which takes its name from the
			// getTypeName override below.
			return super.typeNameChanged();
		}

		/**
		 * Concatenates the prefix with the ServletFileList entry at CurrentFile, so each loop step
		 * in validateWIT validates a different generated class name.
		 */
		public String getTypeName() {
			return RegionData.getWitPrefix()
					+ CreateWebIntOperation.ServletFileList[CurrentFile];
		}
	}

	public NewWebIntRegionDataPage() {
	}

	/**
	 * Passes the page name and title up with no image descriptor, then sets the description
	 * separately.
	 */
	public NewWebIntRegionDataPage(IStructuredSelection selection,
			String pageName, String title, String description,
			WTWebIntRegionData regionData, boolean isTemplateSet,
			boolean isFromWIT) {
		super(pageName, title, null);
		super.setDescription(description);
	}

	/**
	 * Builds the destination folder row, with a read-only text field and a browse button, and the
	 * web page prefix row. When reopening a .wit it disables browsing, locks the prefix and titles
	 * the window with the existing prefix; otherwise it uses the title for a new interaction.
	 */
	protected void createBaseOptions(Composite container) {
		// container of base options

		GridData data;
		// directory line
		Label containerLabel = new Label(container, SWT.NONE);
		containerLabel.setText(WebIntResources.Destination_folder_UI_);
		Composite containerComposite = new Composite(container, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 2;
		containerComposite.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		containerComposite.setLayoutData(data);
		wtContainerText = new Text(containerComposite, SWT.BORDER);
		if ((getWebIntRegionData() != null)
				&& (getWebIntRegionData().getDestinationFolder() != null)) {
			// Region data's destination folder takes precedence over any container already held in
			// the inherited wtCurrentContainer field.
			wtCurrentContainer = getWebIntRegionData().getDestinationFolder();
			wtContainerText.setText(getCurrentContainer().getFullPath()
					.toString());

			/*
			 * Check to see if we are in a project, if we are, if the
			 * webContentProject we are looking at is in a different project set
			 * the container to that project.
			 */
			newContainerSelection(wtCurrentContainer);

		} else if (wtCurrentContainer != null) {
			// Falls back to the container already held by the page when the region data has no
			// destination folder.
			wtContainerText.setText(wtCurrentContainer.getFullPath().toString());
		}
		// forces the directory to be read-only...perhaps there is a better way
		// to do this.
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		wtContainerText.setLayoutData(data);
		// Read-only, so the path changes only through the browse dialog, which fires the modify
		// listener below.
		wtContainerText.setEditable(false);
		// sets the current container location in the text box.
		if (whyCanINotUse(getCurrentContainer()) == null) {
			// Refreshes the text only when whyCanINotUse reports no problem, i.e. returns null,
			// for the current container.
			wtContainerText.setText(getCurrentContainer().getFullPath()
					.toString());
		}
		// Revalidates whenever the path text changes, which happens after a container is picked in
		// the browse dialog.
		wtContainerText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());

			}
		});

		wtContainerBrowseButton = new Button(containerComposite, SWT.PUSH);
		wtContainerBrowseButton.setText(WebIntResources.Browse____UI_);
		// Selection events arrive in handleEvent, which routes this button to its final branch and
		// the superclass handler.
		wtContainerBrowseButton.addListener(SWT.Selection, this);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		wtContainerBrowseButton.setLayoutData(data);
		// if is from wit, they should use the same location as the old wit
		if (getWebIntRegionData().isFromWIT()) {// wit
			// A reopened .wit must stay in its original folder, so browsing is turned off.
			wtContainerBrowseButton.setEnabled(false);

			if (getRegionData() != null) {
				// Inserts the existing prefix into the localized title template.
				wizard.setWindowTitle(WebIntPlugin.getBinding(
						WebIntResources.Web_Interaction_Window_Title,
						new Object[] { getRegionData().getPrefix() }));
			}

		} else {

			wizard.setWindowTitle(WebIntResources.Web_Interaction_Window_Title_New);
		}// end wit

		// create the prefix box
		Label prefixLabel = new Label(container, SWT.NONE);
		prefixLabel.setText(WebIntResources.Web_page_prefix_UI_);
		wtPrefixText = new Text(container, SWT.BORDER);

		if ((getRegionData() != null)) {
			wtPrefixText.setText(getRegionData().getPrefix());
		}

		wtPrefixText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// On the first prefix edit with a template in use, cached JSP models, the source
				// file model and temporary files are discarded. The entry is then marked refreshed
				// so later keystrokes skip this cleanup.
				if (getWebIntRegionData().isUseTemplate()
						&& !getWebIntRegionData().isTemplateRefreshed()) {
					getWebIntRegionData().disposeJSPModels();
					
					getWebIntRegionData().resetSourceFileModel();
					
								
					WebIntFileUtils fileUtil = new WebIntFileUtils();
					fileUtil.deleteTempFiles(getWebIntRegionData());
					getWebIntRegionData().setTemplateRefreshed(true);
				}
				// Stored before validatePage so that NewWITValidator reads the new prefix.
				getWebIntRegionData().setWitPrefix(wtPrefixText.getText());
				setPageComplete(validatePage());

			}
		});

		if (getWebIntRegionData().isFromWIT()) {// if wit you cannot change
			// The prefix names the existing .wit file, so it cannot change when reopening one.
			wtPrefixText.setEditable(false);
		}

		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		wtPrefixText.setLayoutData(data);

	}

	/**
	 * Builds nothing when canStartWizard fails, which leaves the page without a control. Otherwise
	 * it lays out a two-column grid, adds the base rows, then the package, error page, termination
	 * and servlet URL rows, and sets the initial completeness.
	 */
	public void createControl(Composite parent) {

		if (canStartWizard()) {
			// Captured before createBaseOptions, which sets the window title through this field.
			wizard = (WebInterActionWiz) getWizard();
			Composite container = new Composite(parent, SWT.NULL);

			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.verticalSpacing = 20;
			container.setLayout(layout);
			GridData data = new GridData(GridData.FILL_BOTH);
			container.setLayoutData(data);

			createBaseOptions(container);

			// create the java package box
			Label javaPackageLabel = new Label(container, SWT.NONE);
			javaPackageLabel.setText(WebIntResources.Java_package_UI_);

			wtJavaPackagePrefixText = new Text(container, SWT.BORDER);
			// getJavaPackagePrefix may also resolve a default and store it in the region data.
			wtJavaPackagePrefixText.setText(getJavaPackagePrefix());

			data = new GridData(GridData.FILL_HORIZONTAL);
			data.grabExcessHorizontalSpace = true;
			wtJavaPackagePrefixText.setLayoutData(data);
			wtJavaPackagePrefixText.addModifyListener(new ModifyListener() {

				public void modifyText(ModifyEvent e) {
					// Stored before validating so the validator checks the text just typed.
					getWebIntRegionData().setJavaPackagePrefix(
							wtJavaPackagePrefixText.getText());
					setPageComplete(validatePage());

				}
			});
			if (getWebIntRegionData().isFromWIT()) {// if wit you cannot change

				wtJavaPackagePrefixText.setEditable(false);
			}

			// Use Error page
			wtUseErrorPageButton = new Button(container, SWT.CHECK);
			wtUseErrorPageButton.setText(WebIntResources.Use_Error_Page__UI_);
			wtUseErrorPageButton.setSelection(false);
			wtUseErrorPageButton.addListener(SWT.Selection, this);
			// wit
			boolean bUseErrorPage = false;
			// Cleared first; both branches below then set the final value.
			getWebIntRegionData().setHaveErrorPage(bUseErrorPage);

			if (getWebIntRegionData().getWInt() != null
					&& getWebIntRegionData().isFromWIT()) {
				// A reopened .wit keeps its saved choice, while a new interaction defaults to
				// using an error page.
				bUseErrorPage = getWebIntRegionData().getWInt().bUseErrorPage;
				wtUseErrorPageButton.setSelection(bUseErrorPage);
				getWebIntRegionData().setHaveErrorPage(bUseErrorPage);
			} else {
				wtUseErrorPageButton.setSelection(true);
				bUseErrorPage = true;
				getWebIntRegionData().setHaveErrorPage(bUseErrorPage);
			}
			// end wit

			Composite error_page_composite = new Composite(container, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginWidth = 0;
			error_page_composite.setLayout(layout);
			data = new GridData(GridData.FILL_HORIZONTAL);
			error_page_composite.setLayoutData(data);
			wtErrorPageText = new Text(error_page_composite, SWT.BORDER);
			wtErrorPageText.setText(""); //$NON-NLS-1$
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.grabExcessHorizontalSpace = true;
			wtErrorPageText.setLayoutData(data);
			// Enabled state follows the checkbox, and the field is not editable, so only the
			// browse dialog fills it.
			wtErrorPageText.setEnabled(wtUseErrorPageButton.getSelection());
			wtErrorPageText.setEditable(false);
			wtErrorPageText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					getWebIntRegionData().setErrorPage(wtErrorPageText.getText());
					setPageComplete(validatePage());
				}
			});

			// wit
			if (getWebIntRegionData().getWInt() != null
					&& !getWebIntRegionData().getWInt().errorPage
							.equals("null") &&getWebIntRegionData().isFromWIT()) {
				// Treats a saved error page equal to the string "null" the same as a new
				// interaction, which gets DEFAULT_ERROR_PAGE below.
				wtErrorPageText.setText(getWebIntRegionData().getWInt().errorPage);
				getWebIntRegionData().setErrorPage(wtErrorPageText.getText());
			} else {
				wtErrorPageText.setText(DEFAULT_ERROR_PAGE);
				getWebIntRegionData().setErrorPage(DEFAULT_ERROR_PAGE);
			}
			// end wit
			wtErrorPageBrowseButton = new Button(error_page_composite,
					SWT.PUSH);
			wtErrorPageBrowseButton
					.setText(WebIntResources.Browse____UI__UI_);
			wtErrorPageBrowseButton.addListener(SWT.Selection, this);
			// The browse button follows the same use-error-page choice as the text field.
			wtErrorPageBrowseButton.setEnabled(bUseErrorPage);

			// InvalidateModel Model

			wtTerminateSession = new Button(container, SWT.CHECK);
			wtTerminateSession.setText(WebIntResources.Invalidate_Session__UI_);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			wtTerminateSession.setLayoutData(data);

			wtTerminateConnection = new Button(container, SWT.CHECK);
			String s = WebIntResources.Terminate_Job__UI_;
			// Falls back to a fixed English label when the resource string is null, empty, or
			// still equal to its own key name.
			if (s == null || s.length() < 1
					|| s.compareTo("Terminate_Job__UI_") == 0) { //$NON-NLS-1$
				s = "Terminate iSeries connection"; //$NON-NLS-1$
			}
			wtTerminateConnection.setText(s);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			wtTerminateConnection.setLayoutData(data);

			// set default
			WTWebIntRegionData wdata = getWebIntRegionData();
			// Both options are restored from the .wit model when there is one and otherwise start
			// unchecked; data and checkbox are set together so they agree.
			if (wdata != null && wdata.getWInt() != null) {

				wdata.setInvalidateSession(wdata.getWInt().bInvalidate);
				wtTerminateSession.setSelection(wdata.getWInt().bInvalidate);

				wdata.setTerminateConnection(wdata.getWInt().bTerminateConnection);// wit
				wtTerminateConnection.setSelection(wdata
						.getWInt().bTerminateConnection);
				// end wit

			} else {
				wdata.setInvalidateSession(false);
				wtTerminateSession.setSelection(false);

				wdata.setTerminateConnection(false);// wit
				wtTerminateConnection.setSelection(false);
				// end wit
			}

			// Listeners are added only after the defaults are set, so setting the initial
			// selections does not trigger handleEvent.
			wtTerminateSession.addListener(SWT.Selection, this);
			wtTerminateConnection.addListener(SWT.Selection, this);

			// compute fill the URL
			if (getWebIntRegionData() != null
					&& getWebIntRegionData().getWInt() != null
					&& getWebIntRegionData().getWInt().servletURL.length() > 0) {
				Label url = new Label(container, SWT.NONE);
				url.setText(WebIntResources.Servlet_URL__UI_);
				Text urlTemp = new Text(container, SWT.BORDER);
				data = new GridData(GridData.FILL_HORIZONTAL);
				data.widthHint = 700;
				urlTemp.setLayoutData(data);
				urlTemp.setEditable(false);
				urlTemp
						.setText(getWebIntRegionData().getWInt().servletURL);
			}
			// if just made from a wit and creating a new wit the inital page
			// should be in a error state
			if (getWebIntRegionData().getWInt() == null) {
				setPageComplete(false);
				
			} else {
				
				setPageComplete(validatePage());
			}

			

			setControl(container);
			WorkbenchHelp.setHelp(getControl(),
					WebIntWizardHelpIDs.REGION_PAGE_ID);

			// Assigns mnemonics to the page's labels and buttons after all of them exist.
			SystemWidgetHelpers.setWizardPageMnemonics(container);

		}
	}

	/*
	 * Performs the pre start up checks on the selected project.
	 */

	public boolean canStartWizard() {
		// Runs the checks in order: a project exists, it has no unsaved editors, it is a J2EE web
		// project, it has the required support, and it has the runtime jar. Each failing check
		// opens its own dialog, and most also set an error message. All passing copies the error
		// JSP into the project and returns true.
		IStatus WITState;

		String plugID = "com.ibm.etools.iseries.webtools.webInt";

		boolean startWizard = false;

		IProject selectedProject = getCurrentProject();
		if (selectedProject == null) {
			WITState = new Status(IStatus.ERROR, plugID, IStatus.ERROR,
					WebIntResources.Invalid_Container_UI_, null);
			setErrorMessage(WITState.getMessage());
			WebIntLauncherHelper.openNoWebProjectDialog();
		} else if (WebIntLauncherHelper.dirtyFilesExistInWorkbench(selectedProject)) {
			WebIntLauncherHelper.openFilesDirtyDialogue();
			WITState = new Status(IStatus.ERROR, plugID, IStatus.ERROR,
					WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorFileDirty_Text,
					null);
			setErrorMessage(WITState.getMessage());
		} else if (!PluginUtil.isJ2EEWebProject(selectedProject)) {
			WebIntLauncherHelper.openNotWebProjectDialog(selectedProject);
			String projectName = selectedProject.getName();
			WITState = new Status(IStatus.ERROR, plugID, IStatus.ERROR,
					WebIntPlugin.getBinding(WebIntResources._60concat_ERROR_,
							new Object[] { projectName }), null);
			setErrorMessage(WITState.getMessage());

		} else if (!WebIntLauncherHelper.hasRequiredSupport(selectedProject,true)) {
			WebIntLauncherHelper.witWizardOpenNoStrutsNoIWCLSupportDialogue();
			WITState = new Status(IStatus.ERROR, plugID, IStatus.ERROR,
					WebIntResources.com_ibm_etools_iseries_webtools_WebInt_WebIntLauncher_Dialog_ErrorNoStrutsNoIWCL_Text,
					null);
			setErrorMessage(WITState.getMessage());
		} else if (!WebIntLauncherHelper.checkRuntimeJar(selectedProject)) {
			// A missing runtime jar launches the migration tool and returns false without setting
			// an error message.
			WebIntLauncherHelper.runMigrationTool(selectedProject);
		} else {
			WebIntLauncherHelper.copyErrorJSP(selectedProject);
			startWizard = true;
		}
		return startWizard;
	}

	/*
	 * Builds the page controls for a new web interaction.
	 */
	public void createBlankPage(Composite container) {
		// container of base options

		GridLayout layout;
		// Builds the same controls as createControl for a new interaction. Browsing is enabled,
		// the prefix is editable and empty, and the error page starts unchecked. wizard must
		// already be set because the window title is set through it.
		GridData data;
		// directory line
		Label containerLabel = new Label(container, SWT.NONE);
		containerLabel.setText(WebIntResources.Destination_folder_UI_);
		Composite containerComposite = new Composite(container, SWT.NONE);
		layout = new GridLayout();
		layout.marginWidth = 0;
		layout.numColumns = 2;
		containerComposite.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		containerComposite.setLayoutData(data);
		wtContainerText = new Text(containerComposite, SWT.BORDER);
		if ((getWebIntRegionData() != null)
				&& (getWebIntRegionData().getDestinationFolder() != null)) {
			wtCurrentContainer = getWebIntRegionData().getDestinationFolder();
			wtContainerText.setText(getCurrentContainer().getFullPath()
					.toString());

			/*
			 * Check to see if we are in a project, if we are, if the
			 * webContentProject we are looking at is in a different project
			 * setthe container to that project.
			 */
			newContainerSelection(wtCurrentContainer);

		} else if (wtCurrentContainer != null) {
			wtContainerText.setText(wtCurrentContainer.getFullPath().toString());
		}
		// forces the directory to be read-only...perhaps there is a better way
		// to do this.
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		wtContainerText.setLayoutData(data);
		wtContainerText.setEditable(false);
		// sets the current container location in the text box.
		if (whyCanINotUse(getCurrentContainer()) == null) {
			wtContainerText.setText(getCurrentContainer().getFullPath()
					.toString());
		}
		wtContainerText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
				// The package field is created further down; this listener reads it only when the
				// path changes later, filling an empty package with the project name.
				if (wtJavaPackagePrefixText.getText().equalsIgnoreCase("")) {

					wtJavaPackagePrefixText.setText(getCurrentContainer()
							.getProject().getName());
				}

			}
		});

		wtContainerBrowseButton = new Button(containerComposite, SWT.PUSH);
		wtContainerBrowseButton.setText(WebIntResources.Browse____UI_);
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		wtContainerBrowseButton.setLayoutData(data);
		wtContainerBrowseButton.setEnabled(true);
		wtContainerBrowseButton.addListener(SWT.Selection, this);

		// create the prefix box
		Label prefixLabel = new Label(container, SWT.NONE);
		prefixLabel.setText(WebIntResources.Web_page_prefix_UI_);
		wtPrefixText = new Text(container, SWT.BORDER);

		wtPrefixText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (getWebIntRegionData().isUseTemplate()
						&& !getWebIntRegionData().isTemplateRefreshed()) {
					
					getWebIntRegionData().disposeJSPModels();
					
					getWebIntRegionData().resetSourceFileModel();
					WebIntFileUtils fileUtil = new WebIntFileUtils();
					fileUtil.deleteTempFiles(getWebIntRegionData());
					getWebIntRegionData().setTemplateRefreshed(true);
				}
				getWebIntRegionData().setWitPrefix(wtPrefixText.getText());
				setPageComplete(validatePage());

			}
		});
		wtPrefixText.setEditable(true);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		wtPrefixText.setLayoutData(data);
		wizard.setWindowTitle(WebIntResources.Web_Interaction_Window_Title_New);

		// create the java package box
		Label javaPackageLabel = new Label(container, SWT.NONE);
		javaPackageLabel.setText(WebIntResources.Java_package_UI_);
		wtJavaPackagePrefixText = new Text(container, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		wtJavaPackagePrefixText.setLayoutData(data);
		wtJavaPackagePrefixText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				getWebIntRegionData().setJavaPackagePrefix(
						wtJavaPackagePrefixText.getText());
				setPageComplete(validatePage());
			}
		});

		// Use Error page
		wtUseErrorPageButton = new Button(container, SWT.CHECK);
		wtUseErrorPageButton.setText(WebIntResources.Use_Error_Page__UI_);
		wtUseErrorPageButton.addListener(SWT.Selection, this);
		// Unlike createControl, the error page starts unchecked here.
		boolean bUseErrorPage = false;
		wtUseErrorPageButton.setSelection(bUseErrorPage);
		getWebIntRegionData().setHaveErrorPage(bUseErrorPage);

		Composite error_page_composite = new Composite(container, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		error_page_composite.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		error_page_composite.setLayoutData(data);
		wtErrorPageText = new Text(error_page_composite, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		wtErrorPageText.setLayoutData(data);
		wtErrorPageText.setEnabled(wtUseErrorPageButton.getSelection());
		wtErrorPageText.setEditable(false);
		wtErrorPageText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				getWebIntRegionData().setErrorPage(wtErrorPageText.getText());
				setPageComplete(validatePage());
			}
		});

		wtErrorPageBrowseButton = new Button(error_page_composite, SWT.PUSH);
		wtErrorPageBrowseButton.setText(WebIntResources.Browse____UI__UI_);
		wtErrorPageBrowseButton.addListener(SWT.Selection, this);
		wtErrorPageBrowseButton.setEnabled(bUseErrorPage);

		// InvalidateModel Model

		wtTerminateSession = new Button(container, SWT.CHECK);
		wtTerminateSession.setText(WebIntResources.Invalidate_Session__UI_);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		wtTerminateSession.setLayoutData(data);

		wtTerminateConnection = new Button(container, SWT.CHECK);
		String s = WebIntResources.Terminate_Job__UI_;
		if (s == null || s.length() < 1
				|| s.compareTo("Terminate_Job__UI_") == 0) { //$NON-NLS-1$
			s = "Terminate iSeries connection"; //$NON-NLS-1$
		}
		wtTerminateConnection.setText(s);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		wtTerminateConnection.setLayoutData(data);

		// set default
		WTWebIntRegionData wdata = getWebIntRegionData();
		if (wdata != null && wdata.getWInt() != null) {

			wdata.setInvalidateSession(wdata.getWInt().bInvalidate);
			wtTerminateSession.setSelection(wdata.getWInt().bInvalidate);

			wdata.setTerminateConnection(wdata.getWInt().bTerminateConnection);
			wtTerminateConnection.setSelection(wdata
					.getWInt().bTerminateConnection);
			// end wit
		} else {
			wdata.setInvalidateSession(false);
			wtTerminateSession.setSelection(false);

			wdata.setTerminateConnection(false);
			wtTerminateConnection.setSelection(false);
			// end wit
		}

		wtTerminateSession.addListener(SWT.Selection, this);
		wtTerminateConnection.addListener(SWT.Selection, this);

		// compute fill the URL
		if (getWebIntRegionData() != null
				&& getWebIntRegionData().getWInt() != null
				&& getWebIntRegionData().getWInt().servletURL.length() > 0) {
			Label url = new Label(container, SWT.NONE);
			url.setText(WebIntResources.Servlet_URL__UI_);
			Text urlTemp = new Text(container, SWT.BORDER);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.grabExcessHorizontalSpace = true;
			urlTemp.setLayoutData(data);
			urlTemp.setEditable(false);
			urlTemp.setText(getWebIntRegionData().getWInt().servletURL);
		}
		// if just made from a wit and creating a new wit the inital page should
		// be in a error state
		if (getWebIntRegionData().getWInt() == null) {
			setPageComplete(false);
			
		} else {
			
			setPageComplete(validatePage());

		}

		

		setControl(container);
		WorkbenchHelp.setHelp(getControl(), WebIntWizardHelpIDs.REGION_PAGE_ID);

		SystemWidgetHelpers.setWizardPageMnemonics(container);

	}

	public WTWebIntRegionData getWebIntRegionData() {
		// The region data must be a WTWebIntRegionData; every accessor on this page relies on this
		// cast.
		return (WTWebIntRegionData) getRegionData();
	}

	/*
	 * Track all the errors in the data
	 */

	protected boolean validatePage() {
		// Holds the worst severity found; the final return and the OK-only block below depend on
		// it.
		int status = IStatus.OK;

		// Clears messages left from the previous run so that each call reports only current
		// problems.
		setErrorMessage(null);
		setMessage(null, IStatus.OK);

		IStatus WITState;

		// An unusable container skips the .wit checks entirely and is reported on its own.
		if (whyCanINotUse(getCurrentContainer()) != null) {
			setErrorMessage(whyCanINotUse(getCurrentContainer()));
			status = IStatus.ERROR;
		}

		if (status != IStatus.ERROR) {
			// Stores the container before the validator reads the destination folder and its
			// project.
			getWebIntRegionData().setDestinationFolder(getCurrentContainer());
			NewWITValidator checkWIT = new NewWITValidator(plugin,
					getWebIntRegionData());
			WITState = checkWIT.validateWIT();
			status = WITState.getSeverity();

			switch (status) {

			// GOOD
			case IStatus.OK:
				setErrorMessage(null);
				break;

			case IStatus.WARNING:
				setErrorMessage(null);
				setMessage(WITState.getMessage(), IStatus.WARNING);
				break;
			case IStatus.ERROR:
				// With a blank prefix the error text is suppressed, so the page stays incomplete
				// without showing a red error.
				if (getWebIntRegionData().getWitPrefix().trim().length() != 0) {
					setErrorMessage(WITState.getMessage());
				}

				break;
			}
		}

		if (getWebIntRegionData().isFromWIT()) {
			if (getWebIntRegionData().getWInt() != null) {
				// Older .wit files are flagged by comparing their saved version with the plugin's
				// short project version.
				String witVersion = getWebIntRegionData().getWInt().version;
				String pluginVersion = WebIntPlugin.getProjectVersionShort();
				// strip a leading underscore from the plugin version so the
				// versions can be compared
				if (pluginVersion.length() > 1 && pluginVersion.charAt(0) == '_') {
					pluginVersion = pluginVersion.substring(1);
				}
				if (witVersion == null
						|| witVersion.equals("")
						|| (witVersion.compareTo(pluginVersion) < 0 &&
							!(witVersion.equals("5.1.2") && pluginVersion.equals("5.1.2.1")))) { //wit 5.1.2 can be compatible wit 5.1.2.1

					String[] params = { ISeriesSystemPlugin.getProductName() };

					setMessage(WebIntPlugin.getBinding(
							WebIntResources.Wit_PreviousVersion_WIT, params),
							IStatus.WARNING);
					// A version warning still lets the page complete, but it skips the OK-only
					// block below, so the runtime configuration message and PCML configurator are
					// not applied.
					status = IStatus.WARNING;
				}
			}
		}

		
		// Without a sign-on prompt the chosen mode must carry its settings: JCA needs a program
		// call JNDI name, SSO needs a host and a JNDI name, and otherwise host, user and password
		// are all needed.
		HostInfoModel hostInfo = new HostInfoModel(getCurrentProject());
		boolean rtConfigWarning = false;
		if (!hostInfo.isSignonPrompt()){
			if (hostInfo.getUseJCA()){
				if (hostInfo.getPgmcallJndiName().length() < 1){
					rtConfigWarning = true;
				}
			}
			else if (hostInfo.getUseSSO()){
				if (hostInfo.getSSOHost().length() < 1 || hostInfo.getSSOJNDI().length() < 1){
					rtConfigWarning = true;
				}
			}
			else if (hostInfo.getHostname().length() < 1 || hostInfo.getUserId().length() < 1 || hostInfo.getPassword().length() < 1){
				rtConfigWarning = true;
			}
		}
		
		// Only a fully OK state sets the descriptive or runtime-warning message and prepares the
		// PCML configurator.
		if(status == IStatus.OK){
			if (rtConfigWarning){
				setMessage(WebIntResources.Runtime_Config_Not_Set_UI_,IStatus.WARNING);
			}
			else {
				setMessage(WebIntResources.Web_Interaction_Description_UI_);
			}
			getWebIntRegionData().setPCMLConfigurator();
		}
		
		// The page counts as complete for OK and WARNING; any other severity leaves it incomplete.
		return ((status == IStatus.OK) || (status == IStatus.WARNING));
	}

	/**
	 * Stores the typed value for whichever field has focus, like the modify listeners, then
	 * revalidates.
	 */
	public void keyPressed(KeyEvent e) {
		// for prefix change
		if (e.widget == wtPrefixText) {

			if (getWebIntRegionData().isUseTemplate()
					&& !getWebIntRegionData().isTemplateRefreshed()) {
				
				getWebIntRegionData().disposeJSPModels();
				getWebIntRegionData().resetSourceFileModel();
				WebIntFileUtils fileUtil = new WebIntFileUtils();
				fileUtil.deleteTempFiles(getWebIntRegionData());
				getWebIntRegionData().setTemplateRefreshed(true);
			}
			getWebIntRegionData().setWitPrefix(wtPrefixText.getText());
		}

		// for error page change
		else if (e.widget == wtErrorPageText) {
			// Writes the error page into the WInt model itself rather than through setErrorPage.
			getWebIntRegionData().getWInt().errorPage = wtErrorPageText
					.getText();
		}

		// for java package change
		else if (e.widget == wtJavaPackagePrefixText) {
			getWebIntRegionData().setJavaPackagePrefix(
					wtJavaPackagePrefixText.getText());
		}

		// for error page change
		else if (e.widget == wtErrorPageText) {
			getWebIntRegionData().setErrorPage(wtErrorPageText.getText());
		}
		setPageComplete(validatePage());
	}

	public void keyReleased(KeyEvent e) {
	};

	/**
	 * Reads the region data's destination folder, not the inherited wtCurrentContainer field.
	 */
	public IContainer getCurrentContainer() {

		return getWebIntRegionData().getDestinationFolder();

	}

	/**
	 * Get the current Project
	 */

	public IProject getCurrentProject() {
		return getWebIntRegionData().getProject();
	}

	/*
	 * Sets the initial focus when the page is shown
	 */
	public void setVisible(boolean visable) {
		// Puts focus on the browse button when no folder is set, otherwise on the prefix field.
		super.setVisible(visable);
		if (visable) {
			if (wtContainerText.getText() == null
					|| "".equals(wtContainerText.getText())) {
				wtContainerBrowseButton.setFocus();
			} else {
				if (wtPrefixText != null)
					wtPrefixText.setFocus();
			}
		}
	}

	/**
	 * @see Listener#handleEvent
	 */
	public void handleEvent(Event e) {
		// The two termination checkboxes are exclusive: checking one unchecks the other in both
		// the widget and the region data. The clear happens after validatePage, which does not
		// depend on these flags.
		if (e.widget == wtTerminateSession) {
			getWebIntRegionData()
					.setInvalidateSession(wtTerminateSession.getSelection());
			setPageComplete(validatePage());

			if (wtTerminateSession.getSelection() == true) {
				wtTerminateConnection.setSelection(false);
				getWebIntRegionData().setTerminateConnection(
						wtTerminateConnection.getSelection());

			}

		} else if (e.widget == wtTerminateConnection) {
			getWebIntRegionData().setTerminateConnection(
					wtTerminateConnection.getSelection());
			setPageComplete(validatePage());

			if (wtTerminateConnection.getSelection() == true) {
				wtTerminateSession.setSelection(false);
				getWebIntRegionData().setInvalidateSession(
						wtTerminateSession.getSelection());
			}

			// useErrorPage handlers
		} else if (e.widget == wtUseErrorPageButton) {
			getWebIntRegionData().setHaveErrorPage(
					wtUseErrorPageButton.getSelection());
			// Unchecking clears the path in both the text field and the region data.
			if (!wtUseErrorPageButton.getSelection()) {
				wtErrorPageText.setText(""); //$NON-NLS-1$
				getWebIntRegionData().setErrorPage(""); //$NON-NLS-1$
			}

			wtErrorPageBrowseButton.setEnabled(getWebIntRegionData()
					.isHaveErrorPage());
			wtErrorPageText.setEnabled(getWebIntRegionData().isHaveErrorPage());
			// Checking opens the browse dialog at once; if nothing is chosen,
			// handleErrorPageBrowseButtonPressed unchecks the box again because the path is empty.
			if (wtUseErrorPageButton.getSelection()) {
				handleErrorPageBrowseButtonPressed();
			}
		} else if (e.widget == wtErrorPageBrowseButton) {
			handleErrorPageBrowseButtonPressed();

		}

		else {
			// Any other widget, such as the folder browse button, first discards template caches
			// and temporary files, here without the refreshed check, before the superclass handles
			// the event.
			if (getWebIntRegionData().isUseTemplate()) {
				
				getWebIntRegionData().disposeJSPModels();
				getWebIntRegionData().resetSourceFileModel();
				WebIntFileUtils fileUtil = new WebIntFileUtils();
				
				fileUtil.deleteTempFiles(getWebIntRegionData());				
			}
			super.handleEvent(e);
		}

	}

	/**
	 * Lets the user pick an html, htm, jsp or txt file from the destination folder's project and
	 * stores its path relative to the web content folder. If the result is empty while the box is
	 * checked, it switches the error page off.
	 */
	protected void handleErrorPageBrowseButtonPressed() {
		String dialogTitle = WebIntResources.Error_Page_24;
		String dialogMsg = WebIntResources.Choose_an_error_page_25;

		FilteredFileSelectionDialog dialog = new FilteredFileSelectionDialog(
				getShell(), dialogTitle, dialogMsg, new String[] { "html",
						"htm", "jsp", "txt" }, false);
		IContainer container = getRegionData().getDestinationFolder();
		if (container != null) {
			dialog.setInput(container.getProject());
		}

		dialog.open();
		Object o = dialog.getFirstResult();

		if (o != null) {
			// resource was selected
			IResource resource = ((IResource) o);
			IProject project = resource.getProject();
			IPath p = null;
			String errorPageFilterPath = resource.getFullPath().toString();
			if (com.ibm.etools.iseries.util.PluginUtil.isJ2EEWebProject(project)) {

				if (errorPageFilterPath.startsWith(PluginUtil
						.getWebContentFolder(project)
						.getFullPath().toString())) {

					// Strips the web content folder's segments; with content folder
					// "/MyWeb/WebContent" (2 segments), "/MyWeb/WebContent/err/e.jsp" becomes
					// "/err/e.jsp".
					p = resource.getFullPath().removeFirstSegments(
							PluginUtil.getWebContentFolder(
									project).getFullPath().segmentCount())
							.makeAbsolute();

					errorPageFilterPath = p.toString();

				}

			}
			// Selecting the web content folder root itself yields "/", which is stored as no error
			// page.
			if (errorPageFilterPath.equals("/")) { //$NON-NLS-1$
				errorPageFilterPath = ""; //$NON-NLS-1$
			}
			wtErrorPageText.setText(errorPageFilterPath);
			// auto position the cursor to the end
			int count = wtErrorPageText.getCharCount();
			// Places the caret near the end so the tail of a long path is visible.
			wtErrorPageText.setSelection(count - 1);
			wtErrorPageText.showSelection();
			wtErrorPageText.clearSelection();
			getWebIntRegionData().setErrorPage(wtErrorPageText.getText());
		}
		// error page cleanup
		if (wtErrorPageText.getText().length() == 0
				&& wtUseErrorPageButton.getSelection()) {
			// Leaves both the checkbox and the region data flag off when no page is chosen.
			wtUseErrorPageButton.setSelection(false);
			getWebIntRegionData().setHaveErrorPage(false);
		}
	}

	public String getWizardPageID() {
		return null;
	}

	public void saveWidgetValues() {
	}

	public void restoreWidgetValues() {

	}

	protected IStatus validateJavaPackageName(String packageName) {
		// An empty name is accepted as OK; otherwise Java package rules apply, so "com.example"
		// passes and "com..example" fails.
		if (packageName.length() > 0)
			return JavaConventions.validatePackageName(packageName);
		else
			return new Status(IStatus.OK, WebIntPlugin.getPluginId(), IStatus.OK,
					"", null); //$NON-NLS-1$
	}

	/**
	 * Resolves the package in order of precedence: an existing region data value, then the .wit
	 * model's package when reopening, then the project's configured package prefix. Whichever
	 * default is found is stored back into the region data, and the result can be null when none
	 * applies.
	 */
	protected String getJavaPackagePrefix() {

		String prefix = getWebIntRegionData().getJavaPackagePrefix();

		if (prefix != null && !prefix.equals("")) { //$NON-NLS-1$
			return prefix;
		}

		// Get the WIT model if from a WIT
		if (getWebIntRegionData().getWInt() != null
				&& getWebIntRegionData().isFromWIT()) {
			prefix = getWebIntRegionData().getWInt().javaPackagePrefix;
			getWebIntRegionData().setJavaPackagePrefix(prefix);

			// otherwise get it from the project
		} else if (getCurrentProject() != null) {
			prefix = Model2ProjectPropertyUtils
					.getPackagePrefix(PluginUtil
							.getProjectVirtualComponent(getCurrentProject()));
			getWebIntRegionData().setJavaPackagePrefix(prefix);
		}

		return prefix;

	}

	/**
	 * Opens a workbench tree dialog rooted at the destination project with the current folder
	 * preselected, filtered and validated by the page's container rules. Only a chosen container
	 * is passed to dealWithSelectedContainerResource, and exceptions from it are ignored.
	 */
	protected void handleContainerBrowseButtonPressed() {

		ISelectionStatusValidator validator = getContainerDialogSelectionValidator();
		ViewerFilter filter = getContainerDialogViewerFilter();
		ITreeContentProvider contentProvider = new WorkbenchContentProvider();

		ILabelProvider labelProvider = new DecoratingLabelProvider(
				new WorkbenchLabelProvider(), PlatformUI.getWorkbench()
						.getDecoratorManager().getLabelDecorator());

		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(
				getShell(), labelProvider, contentProvider);

		dialog.setValidator(validator);
		dialog.setTitle(WebIntResources.Container_Selection_15);
		dialog.setMessage(WebIntResources.Choose_a_Container__16);

		dialog.addFilter(filter);
		IContainer destinationFolder = getRegionData().getDestinationFolder();
		if (destinationFolder != null) {

			dialog.setInput(destinationFolder.getProject());
			dialog.setInitialSelection(destinationFolder);
		}

		// Only OK applies a choice; a cancelled dialog leaves the folder unchanged.
		if (dialog.open() == ElementTreeSelectionDialog.OK) {
			Object element = dialog.getFirstResult();
			try {
				if (element instanceof IContainer) {
					IContainer container = (IContainer) element;
					dealWithSelectedContainerResource(container);
				}

			} catch (Exception e) {

			}
		}

	}

}
