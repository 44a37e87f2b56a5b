/*
 * Builds the wizard page that gathers the settings for a new Struts module: target project, module
 * name, whether to create a module folder, the struts config file name, and the resource bundle
 * package and name. Each control's listener writes its value straight into the configuration
 * returned by getConfiguration and then calls validatePage. validatePage checks component, module
 * name, config file and resource bundle in that order, and it stops at the first failure. When the
 * module name or the project changes, the config file name and the bundle package are recomputed
 * only if they still held their default values. Subclasses supply the configuration and the help
 * context id, and they can override the create methods to change the layout.
 */
package com.ibm.etools.struts.wizards.module;

import com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog;
import com.ibm.etools.model2.base.util.EnablementGroup;
import com.ibm.etools.model2.base.util.EnablementGroupListener;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WidgetUtils;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.facet.ui.ResourceBundleCreationGroup;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.wizards.OverrideDefaultSettingsGroup;
import com.ibm.etools.struts.wizards.StrutsProjectSelectionDialog;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public abstract class AbstractStrutsModuleWizardPage extends WizardPage {

    
	protected Text projectNameText;
	protected Text moduleNameText;
	/**
	 * Visible only while the module name text is empty, both at creation and after each edit.
	 */
	protected Label moduleNameDefaultLabel;
	/**
	 * Starts unselected, and stays disabled until the configuration has a component.
	 */
	protected OverrideDefaultSettingsGroup settingsGroup;
	protected Button createModuleFolderButton;
	protected Label moduleFolderNameLabel;
	protected Text strutsConfigFileNameText;
	protected ResourceBundleCreationGroup resourceBundleGroup;
	protected Text resourceBundlePackageText;
	protected Text resourceBundleNameText;
	/**
	 * Its visibility is toggled only by handleResourceBundlePackageTextModified, which shows it
	 * while the package text is empty.
	 */
	protected Label resourceBundlePackageDefaultLabel;;
	protected Button resourceBundlePackageBrowseButton;

	public AbstractStrutsModuleWizardPage(String pageName) {
		super(pageName);
		setTitle(ResourceHandler.strutsModuleWizard_pageTitle); 
		setDescription(ResourceHandler.strutsModuleWizard_description); 
	}
	
	/**
	 * Builds the project and module name rows first, then the settings group, then registers the
	 * composite as the page control. validatePage runs last so that the page's completion state
	 * and error message reflect the configuration's initial values before the user edits anything.
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, getHelpContextId());

		createMainControls(composite);
		createSettingsGroup(composite);

		setControl(composite);

		validatePage();
	}

	protected void createMainControls(Composite parent) {
		createProjectNameComposite(parent);
		createModuleNameControl(parent);
	}
	
	/**
	 * Two columns: the check box mirrors the configuration's create-directory flag, and the label
	 * shows the module folder's full workspace path. The label is refreshed by
	 * updateModuleFolderName whenever the module name or the project changes.
	 */
	protected void createModuleFolderComposite(Composite parent) {
		Composite composite = WidgetUtils.createComposite(parent, 2);
		
		createModuleFolderButton = WidgetUtils.createCheckBox(composite, 
			ResourceHandler.strutsModuleWizard_label_createModuleDirectory);
		createModuleFolderButton.setSelection(getConfiguration().isCreateModuleDirectory());
		createModuleFolderButton.addSelectionListener(new SelectionAdapter() { 
					public void widgetSelected(SelectionEvent e) {
						handleCreateModuleFolderButtonSelected();
					}
				});

		moduleFolderNameLabel = WidgetUtils.createLabel(composite, getModuleFolderName(), 
			SWT.LEFT, GridData.FILL_HORIZONTAL);
	}

	/**
	 * Three columns: label, editable name text seeded from the configuration, and the default
	 * label. Every keystroke goes through handleModuleNameTextModified.
	 */
	protected void createModuleNameControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(composite, SWT.LEFT);
		label.setText(ResourceHandler.strutsModuleWizard_label_moduleName); 

		moduleNameText = new Text(composite, SWT.BORDER);
		moduleNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		moduleNameText.setText(getConfiguration().getModuleName());
		moduleNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleModuleNameTextModified();
			}
		});
		
		moduleNameDefaultLabel = new Label(composite, SWT.RIGHT);
        moduleNameDefaultLabel.setText(ResourceHandler.strutsModuleWizard_label_default);
		moduleNameDefaultLabel.setVisible(getConfiguration().getModuleName().length() == 0); 
	}

	/**
	 * The project text is read-only, so the Browse button is the only way to change the component.
	 * The text starts empty unless the configuration already has a component with a project.
	 */
	protected void createProjectNameComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(composite, SWT.LEFT);
		label.setText(ResourceHandler.strutsModuleWizard_label_projectName); 

		projectNameText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		projectNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (getConfiguration().getComponent() != null && getConfiguration().getComponent().getProject() != null)
			projectNameText.setText(getConfiguration().getComponent().getProject().getName());

		Button button = WidgetUtils.createPushButton(composite, 
		    ResourceHandler.Browse__UI_);
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                handleProjectBrowseButtonSelected();
            }
        });
	}

	/**
	 * The group's check box is seeded from the configuration's create-bundle flag. Toggling it
	 * stores the new value through handleResourceBundleGroupEnablement.
	 */
	protected void createResourceBundleGroup(Composite parent) { 
		resourceBundleGroup = new ResourceBundleCreationGroup(parent, SWT.NONE);
		resourceBundleGroup.setSelection(getConfiguration().isCreateResourceBundle()); 
		resourceBundleGroup.addEnablementListener(new EnablementGroupListener() {
			public void handleEnablement(EnablementGroup group) {
				handleResourceBundleGroupEnablement();
			}
		});
		Group group = resourceBundleGroup.getGroup();
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createResourceBundlePackageComposite(group);
		createResourceBundleNameComposite(group);
	}
	
	protected void createResourceBundleNameComposite(Composite parent) { 
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label label = new Label(composite, SWT.NONE);
		label.setText(ResourceHandler.strutsModuleWizard_label_name); 
		
		resourceBundleNameText = new Text(composite, SWT.BORDER);
		resourceBundleNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		resourceBundleNameText.setText(getConfiguration().getResourceBundleName()); 
		resourceBundleNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleResourceBundleNameTextModified();
			}
		});
	}
	
	/**
	 * Four columns: label, package text, default label and a Browse button that lists the packages
	 * of the project's source folder.
	 */
	protected void createResourceBundlePackageComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(4, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		Label packageLabel = new Label(composite, SWT.LEFT);
		packageLabel.setText(ResourceHandler.strutsModuleWizard_label_package); 
	
		resourceBundlePackageText = new Text(composite, SWT.BORDER);
		resourceBundlePackageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		resourceBundlePackageText.setText(getConfiguration().getResourceBundlePackage());
		resourceBundlePackageText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleResourceBundlePackageTextModified();
			}
		});
	
		resourceBundlePackageDefaultLabel = new Label(composite, SWT.LEFT);
		resourceBundlePackageDefaultLabel.setText(ResourceHandler.strutsModuleWizard_label_default);
		
		resourceBundlePackageBrowseButton = WidgetUtils.createPushButton(composite,
			ResourceHandler.Browse__UI_);
		resourceBundlePackageBrowseButton.addSelectionListener(new SelectionAdapter() { 
					public void widgetSelected(SelectionEvent e) {
						handleResourceBundlePackageBrowseButtonSelected();
					}
				});
	}

	/**
	 * The settings group's contents are created inside its inner Group.
	 */
	protected void createSettingsGroup(Composite parent) {
		settingsGroup = new OverrideDefaultSettingsGroup(parent, SWT.NONE);
		settingsGroup.addEnablementListener(new EnablementGroupListener() {
			public void handleEnablement(EnablementGroup group) {
				handleSettingsGroupEnablement();
			}
		});

		createSettingsGroupContents(settingsGroup.getGroup());

		// The group starts collapsed, and it is enabled only if a component is already set.
		// handleProjectBrowseButtonSelected enables it once a project is picked.
		settingsGroup.setSelection(false);
		settingsGroup.setEnabled(getConfiguration().getComponent() != null);
	}

	protected void createSettingsGroupContents(Composite parent) {
		createModuleFolderComposite(parent);
		createStrutsConfigFileGroup(parent);
		createResourceBundleGroup(parent);
	}
	
	protected void createStrutsConfigFileGroup(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		group.setLayout(new GridLayout());
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setText(ResourceHandler.strutsModuleWizard_label_strutsConfigFileGroup); 
		createStrutsConfigFileNameComposite(group);
	}
	
	protected void createStrutsConfigFileNameComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label label = new Label(composite, SWT.LEFT);
		label.setText(ResourceHandler.strutsModuleWizard_label_name); 
		
		strutsConfigFileNameText = new Text(composite, SWT.BORDER);
		strutsConfigFileNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		strutsConfigFileNameText.setText(getConfiguration().getStrutsConfigFileName());
		strutsConfigFileNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleStrutsConfigFileNameTextModified();
			}
		});
	}

    /**
     * Every control reads from and writes to the object returned here, so it must return the same
     * instance on each call or edits are lost between handlers.
     */
    protected abstract AbstractModuleConfiguration getConfiguration();
    
    protected abstract String getHelpContextId();
	    
	/**
	 * Returns the folder's full workspace path, or "" when the configuration has no module folder,
	 * so the label never receives null.
	 */
	private String getModuleFolderName() {
		IFolder folder = getConfiguration().getModuleFolder();
		return folder == null ? "" : folder.getFullPath().toString(); 
	}
	
	/**
	 * Resolves the chain component, then its project's Java project, then the source folder from
	 * Model2Util, then that folder's package fragment root. It returns null as soon as any step is
	 * missing.
	 */
	private IPackageFragmentRoot getPackageFragmentRoot() {
		IPackageFragmentRoot result = null;
		IVirtualComponent component = getConfiguration().getComponent();
		if (component != null) {
			IJavaProject javaProject = JavaCore.create(component.getProject());
			if (javaProject != null) {
				IFolder sourcefolder = Model2Util.getSourceFolder
						(component);
				if (sourcefolder != null)
					result = javaProject.getPackageFragmentRoot
							(sourcefolder);
			}
		}
		return result;
	}
	
	protected void handleCreateModuleFolderButtonSelected() {
		boolean use = createModuleFolderButton.getSelection();
		getConfiguration().setCreateModuleDirectory(use);
		validatePage();
	}

	/**
	 * Both default flags are read before setModuleName, because once the name changes the stored
	 * values can no longer be compared with the old defaults. Each setText below fires its own
	 * modify handler, so validatePage runs more than once here.
	 */
	protected void handleModuleNameTextModified() {
		final String moduleName = moduleNameText.getText();
		
		boolean changeStrutsConfigFileName = 
			getConfiguration().isDefaultStrutsConfigFileName();
					
		boolean changeResourceBundlePackage = 
			getConfiguration().isDefaultResourceBundlePackage();
		
		getConfiguration().setModuleName(moduleName);
		
		if (changeStrutsConfigFileName) {
			// Setting null lets the configuration recompute the value, and reading the getter back
			// shows that recomputed name in the text.
			getConfiguration().setStrutsConfigFileName(null);
			strutsConfigFileNameText.setText(getConfiguration().getStrutsConfigFileName());
		}
		
		updateResourceBundlePackage(changeResourceBundlePackage);
		
		moduleNameDefaultLabel.setVisible(moduleName.length() == 0);
		updateModuleFolderName();
		validatePage();
	}

	/**
	 * The dialog is given a Struts-specific project filter; Cancel leaves the configuration and
	 * the page unchanged.
	 */
	protected void handleProjectBrowseButtonSelected() {
		ProjectSelectionDialog dialog = new StrutsProjectSelectionDialog(getShell(), 1);
		int status = dialog.open();
		
		if (status == Window.OK) {
			
			// Captured before setComponent, for the same reason as in
			// handleModuleNameTextModified: the new project changes what the default package is.
			boolean updateResourceBundlePackage = getConfiguration().isDefaultResourceBundlePackage();
			
			getConfiguration().setComponent
					(Model2Util.findComponent(dialog.getProject()));
			projectNameText.setText(getConfiguration().getComponentName());
			
			if (!settingsGroup.isEnabled())
				settingsGroup.setEnabled(true);
			updateModuleFolderName();
			updateResourceBundlePackage(updateResourceBundlePackage);
			validatePage();
		}
	}
	/**
	 * Stores the group's check box state; validateResourceBundle skips all bundle checks when this
	 * is false.
	 */
	protected void handleResourceBundleGroupEnablement() {
		boolean create = resourceBundleGroup.getSelection();
		getConfiguration().setCreateResourceBundle(create); 
		validatePage();
	}
	
	protected void handleResourceBundleNameTextModified() {
		String bundleName = resourceBundleNameText.getText();
		getConfiguration().setResourceBundleName(bundleName); 
		validatePage();
	}
	
	/**
	 * A null result means the dialog was cancelled, so the current package stays. setText also
	 * fires handleResourceBundlePackageTextModified, which stores the same name before the
	 * explicit set below.
	 */
	protected void handleResourceBundlePackageBrowseButtonSelected() {
		String pkgName = promptResourceBundlePackageName();
		if (pkgName == null)
			return;
		resourceBundlePackageText.setText(pkgName);		
		getConfiguration().setResourceBundlePackage(pkgName);
		validatePage();
	}
	
	/**
	 * An empty package shows the default label. Whether an empty name is accepted is decided by
	 * Model2Util.validatePackageName in validateResourceBundle.
	 */
	protected void handleResourceBundlePackageTextModified() {
		String pkgName = resourceBundlePackageText.getText();
		getConfiguration().setResourceBundlePackage(pkgName); 
		resourceBundlePackageDefaultLabel.setVisible(pkgName.length() == 0);
		validatePage();
	}

	/**
	 * Intentionally does nothing here. Subclasses can override it to react when the settings group
	 * is toggled.
	 */
	protected void handleSettingsGroupEnablement() {
		
		
		
	}

	protected void handleStrutsConfigFileNameTextModified() {
		String name = strutsConfigFileNameText.getText();
		getConfiguration().setStrutsConfigFileName(name);
		validatePage();
	}

	/**
	 * Lists the children of the source folder's package fragment root. No root, or a
	 * JavaModelException, yields an empty list, so the dialog shows its empty-list message instead
	 * of failing.
	 */
	private String promptResourceBundlePackageName() {
		IPackageFragmentRoot root = getPackageFragmentRoot();

		IJavaElement[] pkgs = (IJavaElement[]) null;

		try {
			if (root != null)
				pkgs = root.getChildren();
		} catch (JavaModelException e) {
			
		}

		if (pkgs == null)
			pkgs = new IJavaElement[ 0 ];

		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				getShell(),
				new JavaElementLabelProvider(
						JavaElementLabelProvider.SHOW_DEFAULT));
		dialog.setTitle(ResourceHandler.facet_install_dialog_package_title); 
		dialog.setMessage(ResourceHandler.facet_install_dialog_package_message); 
		dialog.setEmptyListMessage(ResourceHandler.facet_install_dialog_package_emptyListMessage); 
		dialog.setElements(pkgs);
		// Returns null on Cancel, "" when OK is pressed with nothing selected, and otherwise the
		// chosen package's name.
		if (dialog.open() == Window.OK) {
			IPackageFragment pkg = (IPackageFragment) dialog.getFirstResult();
			return pkg == null ? "" : pkg.getElementName(); 
		}
		return null;
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		// While the name is still the default, select it all and focus it, so the user's first
		// keystrokes replace it.
		if (getConfiguration().isDefaultModuleName()) {
			moduleNameText.selectAll();
			moduleNameText.setFocus();
		}
	}

	protected void updateModuleFolderName() {
		moduleFolderNameLabel.setText(getModuleFolderName());
	}
	/**
	 * Does nothing unless the caller saw a default package before its change. Otherwise it resets
	 * and reads back the package as in handleModuleNameTextModified, and the setText fires the
	 * package modify handler.
	 */
	protected void updateResourceBundlePackage(
			boolean changeResourceBundlePackage) {
				
		if(!changeResourceBundlePackage)
			return;
		
		getConfiguration().setResourceBundlePackage(null);
		resourceBundlePackageText.setText(getConfiguration().getResourceBundlePackage());
	}

	private boolean validateComponent() {
		if (getConfiguration().getComponent() == null) {
			setErrorMessage(ResourceHandler.wizard_common_error_noStrutsProjectSelected);
			return false;
		}
		return true;
	}
	
	/**
	 * Assumes a component exists, which validateParts guarantees by running validateComponent
	 * first.
	 */
	private boolean validateModuleName() {
        String moduleName = getConfiguration().getModuleName();
		if (moduleName.length() == 0) {
			setErrorMessage(ResourceHandler.strutsModuleWizard_error_noModuleName); 
			return false;
		}
		// Each path segment must be a valid folder name. For example, "admin/users" checks "admin"
		// and then "users".
		String[] segments = new Path(moduleName).segments();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		for (int i = 0; i < segments.length; i++) {
			IStatus status = workspace.validateName(segments[i], IResource.FOLDER);
			if (status.getSeverity() != IStatus.OK) {
				setErrorMessage(NLS.bind(ResourceHandler.strutsModuleWizard_error_badModuleName,
					status.getMessage())); 
				return false;
			}
		}
		
		Set<String> existingNames = null;
		try {
			// If the lookup of existing modules fails, the set is treated as empty, so no
			// duplicate error can be raised.
			existingNames = StrutsReferencesUtil.getModulesForProject(getConfiguration().getComponent().getProject(), null);
		} catch (ReferenceException e) {
			e.printStackTrace();
			existingNames = Collections.emptySet();
		}
	
		Iterator iter = existingNames.iterator();
		while (iter.hasNext()) {
			String name = (String)iter.next();
			// The duplicate test is exact and case-sensitive: "Admin" does not clash with an
			// existing "admin".
			if (name.equals(moduleName)) {
				setErrorMessage(ResourceHandler.strutsModuleWizard_error_existingModuleName); 
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * On failure the error message is left as set by whichever validator failed; it is cleared
	 * only when every check passes.
	 */
	protected void validatePage() {
		if (validateParts()) {
			setErrorMessage(null);
			setPageComplete(true);
		}
		else
			setPageComplete(false);
	}

	/**
	 * The order matters: validateModuleName dereferences the component, so validateComponent must
	 * come first. Only the first failing check's message is shown.
	 */
	protected boolean validateParts() {
		if (!validateComponent())
			return false;
		if (!validateModuleName())
			return false;
		if (!validateStrutsConfigFile())
			return false;
		if (!validateResourceBundle())
			return false;
		return true;
	}
	
	/**
	 * All checks are skipped when no bundle is to be created. Otherwise the package must pass
	 * Model2Util, and the name must be non-empty, unqualified and a valid Java type name.
	 */
	private boolean validateResourceBundle() {
		if (!getConfiguration().isCreateResourceBundle())
			return true;

		String packageName = getConfiguration().getResourceBundlePackage();
		IStatus status = Model2Util.validatePackageName(packageName);
		if (status.getSeverity() != IStatus.OK) {
			setErrorMessage(NLS.bind(ResourceHandler.strutsModuleWizard_error_badBundlePackage,
					status.getMessage())); 
			return false;
		}

		String bundleName = getConfiguration().getResourceBundleName();
		if (bundleName.length() == 0) {
			setErrorMessage(ResourceHandler.strutsModuleWizard_error_noBundleName); 
			return false;
		}
		// Checked before the type name rule so that a qualified name such as "res.Messages" gets
		// its own specific message.
		if (bundleName.indexOf('.') != -1) {
			setErrorMessage(ResourceHandler.strutsModuleWizard_error_qualifiedBundleName); 
			return false;
		}
		status = JavaConventions.validateJavaTypeName(bundleName);
		if (status.getSeverity() != IStatus.OK) {
			setErrorMessage(NLS.bind(ResourceHandler.strutsModuleWizard_error_badBundleName,
					status.getMessage()));
			return false;
		}

		return true;
	}
	
	private boolean validateStrutsConfigFile() {
		String name = getConfiguration().getStrutsConfigFileName();
		if (name == null || name.length() == 0) {
			setErrorMessage(ResourceHandler.strutsModuleWizard_error_noSCFName); 
			return false;
		}
		
		// For example, "WEB-INF/struts-config-admin.xml" checks "WEB-INF" as a folder and
		// "struts-config-admin.xml" as a file.
		String[] segments = new Path(name).segments();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// every segment but the last names a folder; the last one names the file
		int type = IResource.FOLDER;
		for (int i = 0; i < segments.length; i++) {
			if (i == segments.length - 1)
				type = IResource.FILE;
			IStatus status = workspace.validateName(segments[i], type);
			if (status.getSeverity() != IStatus.OK) {
				setErrorMessage(NLS.bind(ResourceHandler.strutsModuleWizard_error_badSCFName,
						status.getMessage())); 
				return false;
			}
		}
		// The target file must not exist yet, and its parent folder must already exist.
		IFile scf = getConfiguration().getStrutsConfigFile();
		if (scf.exists()) {
			setErrorMessage(ResourceHandler.strutsModuleWizard_error_existingSCFName); 
			return false;
		}
		IContainer folder = scf.getParent();
		if (!folder.exists()) {
			setErrorMessage(ResourceHandler.strutsModuleWizard_error_nonexistentSCFFolder); 
			return false;
		}
		return true;
	}
}
