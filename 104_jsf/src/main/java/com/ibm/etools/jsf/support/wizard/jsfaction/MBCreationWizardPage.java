/*
 * Drives a wizard page that collects what is needed to add an action (or, when built with the flag
 * off, an event-style method) to a Faces project, binding each widget to a property of the shared
 * data model. createTopLevelComposite builds three sections: project, faces-config details and
 * bean class plus method name. Buttons and the link open dialogs or a new-class wizard whose
 * results are written back into the model, and the bound widgets refresh from it. Validation and
 * enablement follow the model, except that fields are disabled when the workspace holds no Faces
 * project.
 */
package com.ibm.etools.jsf.support.wizard.jsfaction;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.ui.actions.OpenNewClassWizardAction;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * Wizard Page for creation of a new Faces action in a Faces 
 * Project.  It handles the UI processing and validation.
 *
 */

public class MBCreationWizardPage extends DataModelWizardPage implements IMBDataModelProperties {
	
	//UI Controls
	protected Text projNameField;
	/**
	 * Only handleProjectBrowseButtonPressed writes the project, since projNameField is read-only.
	 */
	protected Button projBrowse;
	protected Combo configFileField;
	protected Combo beanName;
	protected Combo scope;
	protected Text action;
	protected Text beanClassNameField;
	protected Button newClass;
	protected Button classBrowse;
	protected Button createClass;	
	protected FormToolkit kit;
	
	/**
	 * Chooses the title and description, the method label's text and the package suffix used by
	 * getPackageName.
	 */
	private boolean isFacesAction = true;	
	
	/**
	 * Defaults to the Faces action title and description, the same as passing true to the
	 * three-argument constructor.
	 */
	protected MBCreationWizardPage(IDataModel model, String pageName){
		super(model, pageName);
		setTitle(Messages.MBCreationWizard_CreateAction);
		setDescription(Messages.MBCreationWizard_CreateActionDesc);	
	}
	
	protected MBCreationWizardPage(IDataModel model, String pageName, boolean isFacesAction){
		super(model, pageName);
		this.isFacesAction = isFacesAction;
		if (isFacesAction) {
			setTitle(Messages.MBCreationWizard_CreateAction);
			setDescription(Messages.MBCreationWizard_CreateActionDesc);
		} else {
			setTitle(Messages.MBCreationWizard_CreateAction2);
			setDescription(Messages.MBCreationWizard_CreateActionDesc2);			
		}
	}
	
	/**
	 * These model properties are validated for this page; CONFIG_FILE is not among them.
	 */
	protected String[] getValidationPropertyNames() {
		return new String []{PROJECT_NAME, BEAN_NAME, IMBDataModelProperties.SCOPE, BEAN_CLASS,
				ACTION, RETURNTYPE, PARAMS, EXCEPTIONS};
	}
	
	@Override
	public void dispose() {
		// The toolkit exists only after createTopLevelComposite, so it may still be null here.
		if(kit != null) {
			try {
				kit.dispose();
			} finally {
				// Nulling it in finally means a later dispose call skips the toolkit even if its
				// own dispose threw.
				kit = null;
			}		
		}
		super.dispose();
	}

	protected Composite createTopLevelComposite(Composite parent) {
		// The toolkit must exist before createBeanClassGroup, which makes its hyperlink with it.
		kit = new FormToolkit(parent.getDisplay());
		
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.fillDefaults().applyTo(composite);
		GridDataFactory.fillDefaults().applyTo(composite);

		Composite projectGroup = new Composite(composite, SWT.NONE);
		createProjectGroup(projectGroup);
		// Three columns give a label, field and Browse button per row.
		GridLayoutFactory.swtDefaults().numColumns(3).applyTo(projectGroup);
		GridDataFactory.fillDefaults().grab(true,false).applyTo(projectGroup);
		
		Group configGroup = new Group(composite, SWT.NONE);
		configGroup.setText(Messages.MBCreationWizardPage_FacesConfig);
		createConfigGroup(configGroup);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(configGroup);
		GridDataFactory.fillDefaults().grab(true,false).applyTo(configGroup);
		
		Group beanClassGroup = new Group(composite, SWT.NONE);
		beanClassGroup.setText(Messages.MBCreationWizardPage_JavaConfig);
		createBeanClassGroup(beanClassGroup);
		// Three columns hold the link, class field and Browse button, so the method label and text
		// fill the next row.
		GridLayoutFactory.swtDefaults().numColumns(3).applyTo(beanClassGroup);
		GridDataFactory.fillDefaults().applyTo(beanClassGroup);
		
		return composite;
	}

	/**
	 * Creation of the Project Composite for the wizard page.
	 * 
	 * @param parent
	 */
	
	protected void createProjectGroup(Composite parent) {
		
		Label projectLabel = new Label(parent, SWT.NONE);
		projectLabel.setText(Messages.MBCreationWizardPage_Project);
		
		projNameField = new Text(parent, SWT.READ_ONLY | SWT.BORDER);
		projNameField.addListener(SWT.Selection, this);
		projNameField.addListener(SWT.Modify, this);
		GridDataFactory.defaultsFor(projNameField).grab(true,false).applyTo(projNameField);
		// Binds the text to PROJECT_NAME, so a value set in the model by the browse dialog shows
		// here.
		synchHelper.synchText(projNameField, PROJECT_NAME, new Control[] {projectLabel});
		
		projBrowse = new Button(parent, SWT.PUSH);
		projBrowse.setText(Messages.MBCreationWizardPage_Browse);
		projBrowse.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				handleProjectBrowseButtonPressed();
			}				
		});		
	}
	
	/**
	 * Creation of the New Config Composite for the wizard page.
	 * 
	 * @param parent
	 */
	
	protected void createConfigGroup(Composite parent) {
	
	  Label configFileLabel = new Label(parent, SWT.NONE);
	  configFileLabel.setText(Messages.MBCreationWizardPage_ConfigFileName);
	
	  configFileField = new Combo(parent, SWT.READ_ONLY|SWT.BORDER);
	  // Each combo is bound to its model property along with the listed companion controls; the
	  // bean-name and scope chains link each to the control above.
	  synchHelper.synchCombo(configFileField, CONFIG_FILE, new Control[] {configFileLabel});
	  GridDataFactory.defaultsFor(configFileField).grab(true, false).applyTo(configFileField);
	
	  Label beanNameLabel = new Label(parent, SWT.NONE);
	  beanNameLabel.setText(Messages.MBCreationWizardPage_BeanName);
	  
	  beanName = new Combo(parent, SWT.BORDER);
	  synchHelper.synchCombo(beanName, BEAN_NAME, new Control[] {beanNameLabel, configFileField});
	  GridDataFactory.defaultsFor(beanName).grab(true, false).applyTo(beanName);
	
	  Label scopeLabel = new Label(parent, SWT.NONE);
	  scopeLabel.setText(Messages.MBCreationWizardPage_Scope);
	  
	  scope = new Combo(parent, SWT.READ_ONLY|SWT.BORDER);
	  synchHelper.synchCombo(scope, IMBDataModelProperties.SCOPE, new Control[] {scopeLabel, beanName});
	  GridDataFactory.defaultsFor(scope).grab(true, false).applyTo(scope);
	}
	
	/**
	 * Creation of the New Java Class Composite for the wizard page.
	 * 
	 * @param parent
	 */
	
	protected void createBeanClassGroup(Composite parent) {
		
		// The label is a link that opens the new-class wizard; its background is copied so it
		// blends into the group.
		Hyperlink beanClassLabel = kit.createHyperlink(parent, Messages.MBCreationWizardPage_BeanClass, SWT.NONE);
		beanClassLabel.setBackground(parent.getBackground());
		beanClassLabel.addHyperlinkListener(new HyperlinkAdapter(){
			public void linkActivated(HyperlinkEvent e) {
				handleNewClassButtonPressed();
			}
		});
		
		beanClassNameField = new Text(parent, SWT.BORDER);
		beanClassNameField.addListener(SWT.Selection, this);
		beanClassNameField.addListener(SWT.Modify, this);
		synchHelper.synchText(beanClassNameField, BEAN_CLASS, new Control[] {beanClassLabel});
		GridDataFactory.defaultsFor(beanClassNameField).grab(true, false).applyTo(beanClassNameField);
		
		classBrowse = new Button(parent, SWT.PUSH);
		classBrowse.setText(Messages.MBCreationWizardPage_Browse2);
		classBrowse.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				// Passes the event's display so the type dialog can parent on the active shell.
				handleClassBrowseButtonPressed(e.display);
			}
		});
		
		Label actionLabel = new Label(parent, SWT.NONE);
		
		if (isFacesAction) {
			actionLabel.setText(Messages.MBCreationWizardPage_Method);	
		} else {
			actionLabel.setText(Messages.MBCreationWizardPage_Method2);
		}
		
		action = new Text(parent, SWT.BORDER);
		synchHelper.synchText(action, ACTION, new Control[] {actionLabel});	
		GridDataFactory.defaultsFor(action).grab(true, false).applyTo(action);					
	}

	/**
	 * Handles the Browse button pressed event for the project field.
	 * 
	 */

private void handleProjectBrowseButtonPressed() {
	
	FacesProjectSelectionDialog diag = new FacesProjectSelectionDialog(getShell()){
		
		@Override
		protected boolean includeProject(IProject project) {
			// Limits the dialog's list to projects that JsfProjectUtil accepts as Faces projects.
			return JsfProjectUtil.isJsfProject(project);
		}
	};	
	if (diag.open() == Window.OK){
		IProject prj = diag.getProject();
		// A confirmed dialog with no project selected leaves the model unchanged.
		if (prj != null) {
			model.setProperty(IMBDataModelProperties.PROJECT_NAME, prj.getName());
		}
	}
  }

	/**
	 * Handles the Create New link activated event for the 
	 * java bean class meta data method.
	 * 
	 */

private void handleNewClassButtonPressed() {
	NewClassWizardPage page = new NewClassWizardPage();
	
	// The component comes from the model under this literal key; its project supplies both the
	// Java project and the package name.
	IProject project = ((IVirtualComponent) model.getProperty("IMBDataModelProerties.COMPONENT")).getProject(); //$NON-NLS-1$
	IJavaProject javaProject = JavaCore.create(project);
	page.init(new StructuredSelection(javaProject));

	// The same computed package name is used to look up the fragment root and then the package
	// fragment inside it.
	IPackageFragmentRoot packageFragmentRoot = javaProject.getPackageFragmentRoot(getPackageName(project));
	IPackageFragment packageFragment = packageFragmentRoot.getPackageFragment(getPackageName(project));
	
	page.setPackageFragment(packageFragment, true);
	// Pre-fills the new type's name from getActionClassName.
	page.setTypeName(getActionClassName(), true);
	
	OpenNewClassWizardAction action = new OpenNewClassWizardAction();
	// The editor stays closed on finish so control returns to this page, which reads the created
	// element.
	action.setOpenEditorOnFinish(false);
	action.setConfiguredWizardPage(page);	
	action.setShell(getShell());
	action.run();
	IJavaElement element = action.getCreatedElement();
	if (element != null) {
		// The created type's parent is its compilation unit, and that unit's parent is the
		// package.
		IJavaElement jelem = element.getParent();
		jelem = jelem.getParent();
		String className = "";
		if (jelem instanceof IPackageFragment) {
			className = ((IPackageFragment) jelem).getElementName();
			// A blank package name marks the default package, so no dot is added; for type Foo in
			// myweb.actions the result is myweb.actions.Foo, in the default package just Foo.
			if ((className != null) && (!(className.trim().length() == 0))) {
				className = className + "."; //$NON-NLS-1$
			} else {
				className = "";
			}
		}

		className = className + element.getElementName();
		model.setProperty(BEAN_CLASS, className);
	}
}

	/**
	 * Handles the Browse button pressed event for the 
	 * java bean class meta data method.
	 * 
	 */

	private void handleClassBrowseButtonPressed(Display display) {
    	IVirtualComponent component = (IVirtualComponent) model.getProperty("IMBDataModelProerties.COMPONENT"); //$NON-NLS-1$
		try {
			// Opens a class-only type dialog scoped to the component's project, with multiple
			// selection turned off.
			SelectionDialog dialog = JavaUI.createTypeDialog(display.getActiveShell(), getContainer(), 
					component.getProject(), IJavaElementSearchConstants.CONSIDER_CLASSES, false);
			if (dialog.open() == Window.OK) {
				// Only a single chosen type is used; a null or other-sized result leaves
				// BEAN_CLASS unchanged.
				if (dialog.getResult() != null && dialog.getResult().length == 1) {
					IType type = (IType) dialog.getResult()[0];

					model.setProperty(BEAN_CLASS, type.getFullyQualifiedName());
				}
			}
		} catch (JavaModelException e) {
			// A failure while building the dialog is logged, and the page stays as it was.
			JsfPlugin.log(e);
		}  
    }


	/**
	 * Get the Package Name for the new class of the project
	 * 
	 * @param prj
	 * @return String
	 */
	
	private String getPackageName(IProject prj) {
    	// Builds a default name and then prefers an existing package whose name matches it
    	// ignoring case; a blank project name yields the default package.
    	String pkgName = prj.getName();
    	if( pkgName == null || pkgName.length() == 0) {
    		return "";
    	}
    	
    	if(isFacesAction) {
    		// For project MyWeb this gives myweb.actions, or myweb.events when isFacesAction is
    		// false.
    		pkgName = pkgName.toLowerCase() + ".actions"; //$NON-NLS-1$	
    	} else {
    		pkgName = pkgName.toLowerCase() + ".events"; //$NON-NLS-1$
    	}
    	
    	try {
			IPackageFragmentRoot[] roots = JavaCore.create(prj).getAllPackageFragmentRoots();
			for (IPackageFragmentRoot packageFragmentRoot : roots) {
				// Only source roots are scanned, so packages inside jars never supply the casing.
				if(!packageFragmentRoot.isArchive()) {
					IJavaElement[] packFragments = packageFragmentRoot.getChildren();
					for (IJavaElement javaElement : packFragments) {
						if( pkgName.equalsIgnoreCase( javaElement.getElementName()) ) {
							// Returns the existing package's own spelling; if MyWeb.Actions
							// exists, that is returned instead of myweb.actions.
							return javaElement.getElementName();
						}
					}
				}
			}
		} catch (JavaModelException ex) {
			// we won't log these exceptions 
		}
		// Also reached when the Java model throws, so lookup failures fall back to the built name.
		return pkgName;
	}

	/**
	 * Makes up a name for the MB class
	 * 
	 * @return the class name with its first letter in upper case
	 */
	private String getActionClassName() {
		// Takes BEAN_CLASS first, then BEAN_NAME, then the empty string, and capitalises only the
		// first character; bean name cartBean gives CartBean.
		String actionName = model.getStringProperty(BEAN_CLASS);
		if( actionName == null || actionName.length() == 0) {
			actionName = model.getStringProperty(BEAN_NAME);
		}
		if( actionName == null || actionName.length() == 0) {
			actionName = "";
		}
		char [] name = actionName.toCharArray();
		// Guards the empty case, which returns an empty name unchanged.
		if(name.length > 0) {
			name[0] = Character.toUpperCase(name[0]);
		}
		return new String(name);
	}
	
	
	@Override
	protected boolean showValidationErrorsOnEnter() {
		boolean foundFacesProject = false;
		// Scans every workspace project and stops at the first Faces project found.
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (IProject project : projects) {
			if ( JsfProjectUtil.isJsfProject(project) ) {
				foundFacesProject = true;
				break;
			}
		}
		if (!foundFacesProject) {
			// With no Faces project, every input is disabled and true is returned so errors appear
			// as soon as the page opens; disableFields relies on the controls built in
			// createTopLevelComposite.
			disableFields();
			return true;
		} else {
			return super.showValidationErrorsOnEnter();
		}
	}
	
	private void disableFields() {
		// projNameField is left alone because it is already read-only.
		projBrowse.setEnabled(false);
		configFileField.setEnabled(false);
		beanName.setEnabled(false);
		scope.setEnabled(false);
		action.setEnabled(false);
		beanClassNameField.setEnabled(false);
		// newClass is never created on this page
		if (newClass != null) {
			newClass.setEnabled(false);
		}
		classBrowse.setEnabled(false);
	}	
}
