/*
 * Property page where the user picks where a project's jQuery or Dojo init code goes and whether
 * helper classes are generated under a JavaScript namespace. The init code can go to an external
 * .jspf under WebContent or into the portlet JSP. createContents builds the widgets, init loads
 * saved settings into them, and addEventListeners connects them to validateDialog. Saved settings
 * come from project persistent properties for jQuery or from PortletDojoSettings for Dojo.
 * validateDialog runs both check methods, which store results in jspFilePathStatus and
 * namespaceStatus, then shows one of them and sets page validity. performOk writes the choices
 * back, and the portlet.jQuery facet decides which of the two stores is used throughout.
 */
package com.ibm.etools.portlet.javascript.common.properties;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.nls.DojoUIMessages;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.javascript.common.nls.JSUIMessages;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;
import com.ibm.etools.webtools.dojo.core.internal.DojoSettingsWriter;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class PortletJSSettingsPropertiesPage extends PropertyPage {
	String jspFilePath;
	Button generateIntoExtJSPRadioButton;
	Text   jspFilePathText;

	Button browseForJSPFileButton;
	Button generateIntoPortletJSPButton;

	IProject project;
	/**
	 * True when the init code goes to the external file in jspFilePathText. init and the two radio
	 * listeners set it, and performOk reads it to choose what to persist.
	 */
	boolean isExternal;
	Button generateHelperClassesChkBox;
	Text namespaceText;

	/**
	 * Latest result of checkNamespace; null until validateDialog first runs, which sets it before
	 * findMostSevereStatus reads it.
	 */
	IStatus namespaceStatus;
	/**
	 * Latest result of checkJSPFilePathText, filled and read the same way as namespaceStatus.
	 */
	IStatus jspFilePathStatus;
	
	/**
	 * Whether helper classes are generated. init derives it from a saved namespace (jQuery) or the
	 * Dojo setting, and the checkbox listener updates it.
	 */
	boolean isGenerate;
	
	@Override
	protected Control createContents(Composite parent) {
		
		// Stored in the field so later listeners and checks reuse the same project.
		project = getProject();
		// The page title names the library the project uses: jQuery when the facet is present,
		// otherwise Dojo.
		boolean isjQuery = isjQueryProject(project);
		String jSChosen = null;
		if(isjQuery)
			jSChosen =JSUIMessages._UI_JQUERY;
		else
			jSChosen =JSUIMessages._UI_DOJO;
		
		
		setTitle(jSChosen);
		Composite composite = new Composite( parent,SWT. NONE );
		// Three columns: the external radio, path text and Browse button share the first row, and
		// every later row spans all three.
		GridLayout compositeLayout = new GridLayout(3, false);
		composite.setLayout(compositeLayout);
		GridData gridData = new GridData(SWT.FILL,SWT.BEGINNING,true,false);
		composite.setLayoutData(gridData);
		
		generateIntoExtJSPRadioButton = new Button( composite,SWT. RADIO );
		generateIntoExtJSPRadioButton.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GenerateExternalOption);
		
		jspFilePathText = new Text( composite, SWT.BORDER);
		GridData jspPathTextData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		jspFilePathText.setLayoutData(jspPathTextData);
		
		browseForJSPFileButton = new Button( composite, SWT. PUSH );
		browseForJSPFileButton.setText( DojoUIMessages._UI_ExternalizeDojoFilesDialog_Browse);
		GridData browseData = new GridData( SWT.BEGINNING,SWT.BEGINNING,false,false );
		browseForJSPFileButton.setLayoutData( browseData );
		
		generateIntoPortletJSPButton = new Button( composite, SWT.RADIO );
		generateIntoPortletJSPButton.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_GeneratePortletJspOption);
		GridData generateIntoScriptButtonData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false);
		generateIntoScriptButtonData.horizontalSpan = 3;
		generateIntoPortletJSPButton.setLayoutData(generateIntoScriptButtonData);
		
			// Holds a horizontal separator line across all three columns, with 10 pixels of margin
			// above and below.
			Composite separatorComp = new Composite(composite, SWT.NONE);
			GridLayout separatorLayout = new GridLayout();
			separatorLayout.marginTop = 10;
			separatorLayout.marginBottom = 10;
			separatorComp.setLayout(separatorLayout);
			GridData separatorData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			separatorData.horizontalSpan = 3;
			separatorComp.setLayoutData(separatorData);

			Label separator = new Label(separatorComp, SWT.HORIZONTAL|SWT.SEPARATOR);
			separator.setLayoutData(separatorData);
			
			// Two-column group: the checkbox spans both columns, then the namespace label and text
			// share the next row.
			Group group = new Group(composite, SWT.NONE);
			group.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_3);
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 2;
			group.setLayout(gridLayout);
			GridData groupLayoutData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			groupLayoutData.horizontalSpan = 3;
			group.setLayoutData(groupLayoutData);
			
			generateHelperClassesChkBox = new Button(group, SWT.CHECK);
			generateHelperClassesChkBox.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_1);
			GridData genGridData = new GridData();
			genGridData.horizontalSpan = 2;
			generateHelperClassesChkBox.setLayoutData(genGridData);
			
			Label lblNamespace = new Label(group, SWT.NONE);
			lblNamespace.setText(DojoUIMessages._UI_ExternalizeDojoFilesDialog_JavaScriptNamespace);
			
			namespaceText = new Text(group, SWT.BORDER);
			GridData namespaceTextData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			namespaceText.setLayoutData(namespaceTextData);
			
		// init runs before the listeners are added, so its setText and setSelection calls do not
		// trigger validation and the page opens without a status message.
		init();
		addEventListeners();
		
		return composite;
	}

	private void init() {
		project = getProject();
		String externalFilePath = null;
		String path = null;
		
		// project property page
		boolean isjQueryProject = isjQueryProject(project);
		if(isjQueryProject){
			try {
				// jQuery projects keep the external JSP path as a persistent project property;
				// Dojo projects read it through PortletDojoSettings.
				externalFilePath = (String)project.getPersistentProperty(PortletComponentCreationWizard.JQUERY_SETTING_EXTERNAL_JSP);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		else	
			externalFilePath = PortletDojoSettings.getDojoInitJSP(project);
		
		// No saved value means external mode with the calculated default path. The
		// "__portlet-jsp__" marker means portlet-JSP mode, but the text still gets the calculated
		// path so switching back to external shows a usable value. Any other value, e.g.
		// "/P/WebContent/init.jspf", is shown as is in external mode.
		if (externalFilePath == null) {
			path = CodeGenUtil.getDojoInitJspfCalculatedPath(project, null);
			isExternal = true;
		} else {
			if (externalFilePath.equals("__portlet-jsp__")) { //$NON-NLS-1$
				path = CodeGenUtil.getDojoInitJspfCalculatedPath(project, null);
				isExternal = false;
			} else {
				path = externalFilePath;
				isExternal = true;
			}
		}
		
		// For jQuery, a namespace counts as defined only when the namespace property exists, and
		// isGenerate follows that. For Dojo it stays true unless reading the generate setting
		// throws.
		boolean namespaceDefined = true;
		String namespacejQuery = null;
		if(isjQueryProject){
			try {
				namespacejQuery = (String)project.getPersistentProperty(PortletComponentCreationWizard.JQUERY_SETTING_NAMESPACE);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			namespaceDefined = namespacejQuery!=null?true:false;
			isGenerate = namespaceDefined;
		}
		else{
			try {
				isGenerate = PortletDojoSettings.isGenerateJSClasses(project);
			} catch (CoreException e) {
				namespaceDefined = false;
			}
		}
		String namespace = null;
		// jQuery projects always generate helper classes, so the checkbox is checked and cannot be
		// changed.
		if(isjQueryProject){
			generateHelperClassesChkBox.setSelection(true);
			generateHelperClassesChkBox.setEnabled(false);
		}
		// Once a namespace is defined, both the checkbox and the namespace text are locked. The
		// text is left empty when helper classes are not generated.
		if (namespaceDefined) {
			if(isjQueryProject){
				namespace = namespacejQuery;
			}
			else
				namespace = PortletDojoSettings.getJSNamespace(project);
			generateHelperClassesChkBox.setSelection(isGenerate);
			namespaceText.setText(isGenerate?namespace:""); //$NON-NLS-1$
			generateHelperClassesChkBox.setEnabled(false);
			namespaceText.setEnabled(false);
		} else {
			// No namespace yet, so a unique one is proposed. The jQuery prefix uses an underscore
			// because checkNamespace rejects any dot in a jQuery namespace.
			if(isjQueryProject)
				namespaceText.setText(CodeGenUtil
						.getUID("portlet_namespace_")); //$NON-NLS-1$
			else
				namespaceText.setText(CodeGenUtil
					.getUID("portlet.namespace_")); //$NON-NLS-1$
			namespaceText.setEnabled(true);
			generateHelperClassesChkBox.setEnabled(true);
			generateHelperClassesChkBox.setSelection(true);
		}
		
		// The path text and Browse button are usable only in external mode, and the two radios
		// mirror isExternal.
		jspFilePathText.setText(path);
		browseForJSPFileButton.setEnabled(isExternal);
		jspFilePathText.setEnabled(isExternal);
		generateIntoExtJSPRadioButton.setSelection(isExternal);
		generateIntoPortletJSPButton.setSelection(!isExternal);
		
	}
	
	private void addEventListeners() {
		jspFilePathText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				// Passing true makes the path status the one shown when neither field has an
				// error.
				validateDialog(true);
			}
			
		});

		jspFilePathText.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
				// Refocusing the path field switches the status line back to the path's message.
				validateDialog(true);
			}

			public void focusLost(FocusEvent e) {

			}});
		
		browseForJSPFileButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {}

			// Opens a workspace tree rooted at the project. The first selected resource's full
			// path, e.g. "/P/WebContent/js/init.jspf", replaces the text, and that edit fires the
			// modify listener and revalidates.
			public void widgetSelected(SelectionEvent e) {
				ITreeContentProvider contentProvider = new WorkbenchContentProvider();
				ILabelProvider labelProvider = new DecoratingLabelProvider(new WorkbenchLabelProvider(), PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
				ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), labelProvider, contentProvider);
				dialog.setTitle(DojoUIMessages._UI_ExternalizeDojoFilesDialog_SelectFileOrFolder);
				dialog.setMessage(NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_BrowseInsideWebContentFolder, CodeGenUtil.getWebContent()));
				dialog.setInput(project);
				if(dialog.open() == ElementTreeSelectionDialog.OK) {
					Object element = dialog.getFirstResult();
					if (element instanceof IResource) {
						IResource resource = (IResource) element;
						String newContainerPathString = resource.getFullPath().toString();
						jspFilePathText.setText(newContainerPathString);
					}
				}
			}

		});
		
		generateIntoExtJSPRadioButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {}

			// Switching to external mode enables path editing and revalidates, since the path
			// check now applies.
			public void widgetSelected(SelectionEvent e) {
				browseForJSPFileButton.setEnabled(true);
				jspFilePathText.setEnabled(true);
				isExternal = true;
				validateDialog(true);
			}

		});
		
		generateIntoPortletJSPButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {}

			// In portlet-JSP mode the path check always reports OK, so any path error clears.
			public void widgetSelected(SelectionEvent e) {
				browseForJSPFileButton.setEnabled(false);
				jspFilePathText.setEnabled(false);
				isExternal = false;
				validateDialog(true);
			}

		});
		
		generateHelperClassesChkBox.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {}

			// Enabling or disabling the namespace text follows the checkbox, and revalidation
			// shows the namespace status; unchecked always yields OK.
			public void widgetSelected(SelectionEvent e) {
				boolean selected = generateHelperClassesChkBox.getSelection();
				namespaceText.setEnabled(selected);
				isGenerate = selected;
				validateDialog(false);
				checkNamespace();
			}

		});
		
		namespaceText.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
				validateDialog(false);
			}

			public void focusLost(FocusEvent e) {}

		});
		
		namespaceText.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				validateDialog(false);
			}

		});
	}
	
	/**
	 * Both checks run on every call so a change in one field never leaves a stale status for the
	 * other. isFirstControl only decides which non-error status is displayed.
	 */
	void validateDialog(boolean isFirstControl) {
		checkJSPFilePathText();
		checkNamespace();
		
		IStatus mostSevereStatus = findMostSevereStatus(isFirstControl);
		applyToStatusLine(mostSevereStatus);
		// Any severity other than OK, including WARNING and INFO, makes the page invalid.
		setValid(isOK(mostSevereStatus));
	}
	
	/**
	 * Applies the status to the status line of a dialog page
	 * @param status new status
	 */
	private void applyToStatusLine(IStatus status) {
		// An empty message becomes null so the status line is cleared instead of showing a blank
		// message.
		String message = status.getMessage();
		if (message.length() == 0) {
			message = null;
		}
		switch (status.getSeverity()) {
			case IStatus.OK:
				setErrorMessage(null);
				setMessage(message);
				break;
			case IStatus.WARNING:
				setErrorMessage(null);
				setMessage(message, DialogPage.WARNING);
				break;
			case IStatus.INFO:
				setErrorMessage(null);
				setMessage(message, DialogPage.INFORMATION);
				break;
			// ERROR and any other severity go to the error message, which okToLeave also checks.
			default:
				setErrorMessage(message);
				setMessage(null);
				break;
		}
	}
	
	/**
	 * An error in either field takes priority, path first. Otherwise the field that triggered
	 * validation wins. Example: path ERROR and namespace OK shows the path error even while the
	 * user types in the namespace.
	 */
	private IStatus findMostSevereStatus(boolean isFirst) {
		if (jspFilePathStatus.matches(IStatus.ERROR))
			return jspFilePathStatus;
		if (namespaceStatus.matches(IStatus.ERROR))
			return namespaceStatus;
		
		if (isFirst)
			return jspFilePathStatus;
		return namespaceStatus;
	}
	
	/**
	 * Is status ok to proceed? return true only if severity is OK
	 * @param mostSevereStatus status to check
	 */
	private boolean isOK(IStatus mostSevereStatus) {
		switch (mostSevereStatus.getSeverity()) {
		case IStatus.OK:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Rules, in order: unchecked box means OK; otherwise the trimmed text must not be empty, start
	 * with a dot or end with a dot, and for jQuery must contain no dot at all. Example: "a.b"
	 * passes for Dojo but fails for jQuery, and ".a" fails for both.
	 */
	protected void checkNamespace() {
		if (namespaceText == null)//no need to run if the control not created yet
			return;
		
		if (!generateHelperClassesChkBox.getSelection()) {
			namespaceStatus = new Status(IStatus.OK, "com.ibm.etools.portlet.dojo.ui", 0, DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_7, null); //$NON-NLS-1$
			return;
		}
		
		boolean isJQuery = isjQueryProject(project);
		
		String namespace = namespaceText.getText().trim();
		if(namespace.equals("")) {
			namespaceStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", 0, DojoUIMessages._UI_ExternalizeDojoFilesDialog_EmptyNamespace, null); //$NON-NLS-1$
		} else if(namespace.startsWith(".")) { //$NON-NLS-1$
			namespaceStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", 0, DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceStartsWithDot, null); //$NON-NLS-1$
		} else if(namespace.endsWith(".")) { //$NON-NLS-1$
			namespaceStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", 0, DojoUIMessages._UI_ExternalizeDojoFilesDialog_NamespaceEndsWithDot, null); //$NON-NLS-1$
		} 
		else if(isJQuery && namespace.contains(".")){ //$NON-NLS-1$
			namespaceStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", 0, JSUIMessages._UI_ExternalizejQueryFilesDialog_NamespaceContainsDot, null); //$NON-NLS-1$
		}
		
		else {
			namespaceStatus = new Status(IStatus.OK, "com.ibm.etools.portlet.dojo.ui", 0, DojoUIMessages._UI_ExternalizeDojoFilesDialog_PortletHelper_3, null); //$NON-NLS-1$
		}
		
	}
	
	protected void checkJSPFilePathText() {
		
		boolean isjQueryProject = isjQueryProject(project);
		
		// Validation can fire before createContents has built the text field, so this returns
		// without setting a status.
		if (jspFilePathText == null)//no need to run if the control not created yet
			return;
		
		// With the portlet-JSP radio selected, the path is not used, so it is reported OK whatever
		// it contains.
		if (generateIntoPortletJSPButton.getSelection()) {
			jspFilePathStatus = new Status(IStatus.OK, "com.ibm.etools.portlet.dojo.ui", 0, DojoUIMessages._UI_ExternalizeDojoFilesDialog_11, null); //$NON-NLS-1$
			return;
		}
		
		String fileName = jspFilePathText.getText().trim();
		
		if(fileName.equals("")) {
			jspFilePathStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", 0, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_EMPTY, null); //$NON-NLS-1$
		}
		else {
			// The path must contain a dot. Everything before the first dot is the name part and
			// everything after it is the extension.
			int index = fileName.indexOf("."); //$NON-NLS-1$
			if(index >= 0) {
				// Required prefix "/<project>/WebContent/", compared ignoring case.
				// makePathInProperCase restores the exact case when the path is saved.
				final String path = IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + "WebContent" + IPath.SEPARATOR; //$NON-NLS-1$
				if(!fileName.toLowerCase().startsWith(path.toLowerCase())) {
					jspFilePathStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", 0, NLS.bind(DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_WEBCONTENT_MEMBER_REQUIRED, CodeGenUtil.getWebContent()), null); //$NON-NLS-1$
					return;
				} else {
					String namePart = fileName.trim().substring(0, index);
					String extensionPart = fileName.trim().substring(index + 1);
					// Example for project "P": "/p/webcontent/init.jspf" gives extension "jspf"
					// and passes, while "/P/WebContent/a.b.jspf" gives extension "b.jspf" and is
					// rejected.
					if(namePart.isEmpty() || extensionPart.isEmpty() || !extensionPart.equalsIgnoreCase("jspf")) { //$NON-NLS-1$
						jspFilePathStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", 0, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_File_Required, null); //$NON-NLS-1$
						return;
					}
					else {
						if(!isjQueryProject)
							jspFilePathStatus = new Status(IStatus.OK, "com.ibm.etools.portlet.dojo.ui", 0, DojoUIMessages._UI_ExternalizeDojoFilesDialog_1, null); //$NON-NLS-1$
						else
							jspFilePathStatus = new Status(IStatus.OK, "com.ibm.etools.portlet.dojo.ui", 0, JSUIMessages._UI_ExternalizejQueryFilesDialog_1, null); //$NON-NLS-1$
					}
				}
			} else {
				jspFilePathStatus = new Status(IStatus.ERROR, "com.ibm.etools.portlet.dojo.ui", 0, DojoUIMessages._UI_ExternalizeDojoFilesDialog_JSPF_File_Required, null); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Returns the cached project when set. Otherwise it takes the page element directly when it is
	 * an IProject, or through its IProject adapter, and returns null when neither works. Only the
	 * direct IProject case is stored here, but createContents and init assign the result to
	 * project.
	 */
	private IProject getProject() {
		if(project == null) {
			Object element = getElement();
			if (element == null)
				return null;
			if (element instanceof IProject) {
				project = (IProject) element;
				return project;
			}
			if (element instanceof IAdaptable) {
				Object adapted = ((IAdaptable)element).getAdapter(IProject.class);
				if (adapted != null)
					return (IProject)adapted;
			}
			return null;
		}
		return project;
	}

	/**
	 * Leaving the page is allowed only while no error message is shown.
	 */
	@Override
	public boolean okToLeave() {
		
		if(getErrorMessage()==null)
			return true;
		else
			return false;
	}
	
	/**
	 * True only when the project has the portlet.jQuery facet. A null project or a CoreException,
	 * which is logged, gives false and so Dojo behaviour.
	 */
	public static boolean isjQueryProject(IProject project) {
		try {
			if (project == null)
				return false;
			IFacetedProject fProject = ProjectFacetsManager.create(project);			
			return fProject.hasProjectFacet(
					ProjectFacetsManager.getProjectFacet("portlet.jQuery"));  //$NON-NLS-1$
		} catch (CoreException e) {
			Logger.logException(e);
			return false;
		}
	}
	
	/**
	 * Writes the location first: the case-corrected external path, or the "__portlet-jsp__" marker
	 * that init recognises. For jQuery it is a persistent property; for Dojo it goes through
	 * DojoSettingsWriter under "dojo-init-jspf". Write failures are printed or logged and do not
	 * stop the page from closing.
	 */
	@Override
	public boolean performOk() {
		if(isExternal){
			String path = makePathInProperCase(jspFilePathText.getText().trim());
			if(isjQueryProject(project)){
				try {
					project.setPersistentProperty(PortletComponentCreationWizard.JQUERY_SETTING_EXTERNAL_JSP,path);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			else{
				try {
					DojoSettingsWriter.persistDojoSetting(project, "dojo-init-jspf", path);//$NON-NLS-1$
				} catch (CoreException e) {
					Logger.logException(e);
				}
			}
		}
		else{
			if(isjQueryProject(project)){

				try {
					project.setPersistentProperty(PortletComponentCreationWizard.JQUERY_SETTING_EXTERNAL_JSP,"__portlet-jsp__"); //$NON-NLS-1$
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			else{
				try {
					DojoSettingsWriter.persistDojoSetting(project, "dojo-init-jspf", "__portlet-jsp__");//$NON-NLS-1$ //$NON-NLS-2$
				} catch (CoreException e) {
					Logger.logException(e);
				}
			}
		}
		// jQuery stores the trimmed namespace on every OK, so init treats it as defined next time
		// and locks the fields.
		if(isjQueryProject(project)){
			try {
				project.setPersistentProperty(PortletComponentCreationWizard.JQUERY_SETTING_NAMESPACE,namespaceText.getText().trim());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		else{
			// Dojo helper settings are written only while the checkbox is enabled. init enables it
			// only when namespaceDefined is false, which for Dojo happens when reading the
			// generate setting threw.
			if (generateHelperClassesChkBox.isEnabled()) {
				if (generateHelperClassesChkBox.getSelection()) {
					try {
						DojoSettingsWriter.persistDojoSetting(project, "generate-helper-classes", Boolean.toString(true));//$NON-NLS-1$
						DojoSettingsWriter.persistDojoSetting(project, "js-namespace", namespaceText.getText().trim());//$NON-NLS-1$
					} catch (CoreException e) {
						Logger.logException(e);
					}
				} else {
					try {
					DojoSettingsWriter.persistDojoSetting(project, "generate-helper-classes", Boolean.toString(false));//$NON-NLS-1$
					} catch (CoreException e) {
						Logger.logException(e);
					}
				}
		}
		}				
		return super.performOk();
	}
	
	/**
	 * Drops the leading separator, splits on "/" and replaces the first two segments with the
	 * project's real name and "WebContent". Example for project "P": "/p/webcontent/js/init.jspf"
	 * becomes "/P/WebContent/js/init.jspf". It needs at least two segments, which the prefix check
	 * in checkJSPFilePathText requires before the page is valid.
	 */
	private String makePathInProperCase(String pathToModify) {
		String path = pathToModify.substring(1);
		String[] segments = path.split("/"); //$NON-NLS-1$
		
		// the project name at segments[0] and WebContent at segments[1]
		// must be in their proper case
		
		segments[0] = project.getName();
		segments[1] = "WebContent"; //$NON-NLS-1$
		
		String newPath = ""; //$NON-NLS-1$
		
		for(String segment : segments) {
			newPath += IPath.SEPARATOR + segment;
		}
		
		return newPath;
	}
	
}
