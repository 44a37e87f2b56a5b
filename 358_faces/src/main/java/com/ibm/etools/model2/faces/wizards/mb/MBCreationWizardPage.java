/*
 * A wizard page that collects the project, faces-config file, bean name, scope, bean class and
 * action method for a new managed bean. It places them in three stacked sections. Each input
 * widget is bound to a data model property through synchHelper, so edits flow into the model and
 * model changes flow back into the widgets. The Browse and New buttons open dialogs and write
 * their results straight into the model, which then updates the bound fields. When the workspace
 * has no faces projects, entering the page disables the inputs and shows the validation errors at
 * once.
 */
package com.ibm.etools.model2.faces.wizards.mb;

import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.model2.base.util.Model2ProjectPropertyUtils;
import com.ibm.etools.model2.faces.nls.ResourceHandler;
import com.ibm.etools.model2.faces.util.FacesWizardUtils;
import com.ibm.etools.model2.faces.wizards.FacesProjectSelectionDialog;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.actions.OpenNewClassWizardAction;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class MBCreationWizardPage extends DataModelWizardPage implements IMBDataModelProperties {
  /**
   * Read-only, so the project can only be changed through projBrowse, which sets PROJECT_NAME in
   * the model.
   */
  protected Text projNameField;
  protected Button projBrowse;
  protected Combo configFileField;
  protected Combo beanName;
  protected Combo scope;
  protected Text action;
  protected Text beanClassNameField;
  protected Button newClass;
  protected Button classBrowse;
  protected Button createClass;
  
  private static final int SIZING_TEXT_FIELD_WIDTH = 250;
  private static final int SIZING_CONFIG_FIELD_WIDTH = 150;

  protected MBCreationWizardPage(IDataModel model,String pageName) {
    super(model, pageName);
    setTitle(ResourceHandler.faces_action);
    setDescription(ResourceHandler.faces_action_description);
  }

  /**
   * Properties the data model validates for this page; CONFIG_FILE is not among them.
   */
  protected String[] getValidationPropertyNames() {
    return new String[] { PROJECT_NAME ,BEAN_NAME, SCOPE, BEAN_CLASS, ACTION};
  }
  
  protected Composite createTopLevelComposite(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);

    composite.setLayout(new GridLayout(1, false));
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
        | GridData.VERTICAL_ALIGN_FILL));
    composite.setFont(parent.getFont());

    // Three columns, for label, project text and Browse button; a zero margin keeps the row
    // aligned with the groups below.
    Composite projectGroup = new Composite(composite, SWT.NONE);
    GridLayout projectLayout = new GridLayout();
    projectLayout.numColumns = 3;
    projectLayout.marginWidth = 0;
    projectGroup.setLayout(projectLayout);
    projectGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    createProjectGroup( projectGroup);


 
    Group configGroup = new Group(composite, SWT.NONE);
    configGroup.setText(ResourceHandler.managed_bean_info);
    GridLayout configLayout = new GridLayout();
    // Two columns, so each label sits beside its combo.
    configLayout.numColumns = 2;
    configLayout.marginWidth = 0;
    configLayout.marginHeight = 15;
    configLayout.marginLeft = 4;
    configLayout.marginRight = 4;
    configGroup.setLayout(configLayout);
    configGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    createConfigGroup( configGroup);

    Group beanClassGroup = new Group(composite, SWT.NONE);
    beanClassGroup.setText(ResourceHandler.managed_bean_class_info);
    GridLayout beanClassLayout = new GridLayout();
    // Four columns fit label, class text, New and Browse on one row; the action label and text
    // then wrap onto the next row.
    beanClassLayout.numColumns = 4;
    beanClassLayout.marginWidth = 0;
    beanClassLayout.marginHeight = 15;
    beanClassLayout.marginLeft = 4;
    beanClassLayout.marginRight = 4;
    beanClassGroup.setLayout(beanClassLayout);
    beanClassGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    createBeanClassGroup( beanClassGroup);


    return composite;
  }
  
  protected void createProjectGroup(Composite parent) {
    Label projectLabel = new Label(parent, SWT.NONE);
    projectLabel.setText(com.ibm.etools.model2.base.nls.ResourceHandler.wizards_common_rdp_project_label);
    projectLabel.setSize(6000, projectLabel.getSize().y);

    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = SIZING_TEXT_FIELD_WIDTH;
    projNameField = new Text(parent, SWT.BORDER  | SWT.READ_ONLY );
    // The page itself is registered as the listener, so it is told when this field changes.
    projNameField.addListener(SWT.Modify, this);
    projNameField.addListener(SWT.Selection, this);
    projNameField.setLayoutData(data);
    // The label is passed along so it is linked to the PROJECT_NAME binding together with the
    // field.
    synchHelper.synchText(projNameField, PROJECT_NAME, new Control[] { projectLabel });
    
    projBrowse = new Button(parent, SWT.PUSH);
    projBrowse.setText(com.ibm.etools.model2.base.nls.ResourceHandler.Button_Browse_r_UI_);
    projBrowse.addSelectionListener(new SelectionListener()  {
        public void widgetSelected(SelectionEvent e) {
          handleProjectBrowseButtonPressed();
        }

        public void widgetDefaultSelected(SelectionEvent e) {
    			
        }
      });
    projBrowse.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
  }

  protected void createConfigGroup(Composite parent) {
    GridData data = new GridData();
    data = new GridData(GridData.FILL_HORIZONTAL );  
    data.widthHint = SIZING_CONFIG_FIELD_WIDTH;
    // The config-file label text is measured in the page font, and its width plus 2 pixels is used
    // as the label's width hint. The GC is an OS resource and is disposed right after the
    // measurement.
    GC gc = new GC(getShell());
    gc.setFont(getFont());
    int maxWidth = gc.stringExtent(ResourceHandler.config_file_name).x;
    maxWidth+=2;
    gc.dispose();
    Label configFileLabel = new Label(parent, SWT.NONE);
    configFileLabel.setText(ResourceHandler.config_file_name);
    GridData longestData = new GridData();
    longestData.widthHint = maxWidth;
    configFileLabel.setLayoutData(longestData);
    // Read-only, so the file can only be chosen from the items the model offers.
    configFileField = new Combo(parent,SWT.BORDER | SWT.READ_ONLY);
    configFileField.setLayoutData(data);
    synchHelper.synchCombo(configFileField, CONFIG_FILE, new Control[] {
      configFileLabel });
			
    Label beanNameLabel = new Label(parent, SWT.NONE);
    beanNameLabel.setText(ResourceHandler.managed_bean_name);
    // Editable, unlike the other two combos, so a bean name may be typed or picked.
    beanName = new Combo(parent,SWT.BORDER);
    beanName.setLayoutData(data);
    synchHelper.synchCombo(beanName, BEAN_NAME, new Control[] {
      beanNameLabel });
			
    Label scopeLabel = new Label(parent, SWT.NONE);
    scopeLabel.setText(ResourceHandler.managed_bean_scope);
    scope = new Combo(parent,SWT.BORDER | SWT.READ_ONLY );
    scope.setLayoutData(data);
    synchHelper.synchCombo(scope, SCOPE, new Control[] {
      scopeLabel });
  }

  /**
   * Builds the class row (label, text, New, Browse) and then the action method row. Only the class
   * text and the action text are bound to the model here; the buttons reach the model through
   * their handlers.
   */
  protected void createBeanClassGroup(Composite parent) {
    Label beanClassLabel = new Label(parent, SWT.NONE);
    beanClassLabel.setText(ResourceHandler.managed_bean_class);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = SIZING_TEXT_FIELD_WIDTH;
    beanClassNameField = new Text(parent, SWT.BORDER);
    beanClassNameField.addListener(SWT.Modify, this);
    beanClassNameField.addListener(SWT.Selection, this);
    beanClassNameField.setLayoutData(data);
    synchHelper.synchText(beanClassNameField, BEAN_CLASS, new Control[] { beanClassLabel });

    newClass = new Button(parent, SWT.PUSH);
    newClass.setText(com.ibm.etools.model2.base.nls.ResourceHandler.Button_New_n_UI_);
    newClass.addSelectionListener(new SelectionListener()  {
        public void widgetSelected(SelectionEvent e) {
          handleNewClassButtonPressed();
        }

        public void widgetDefaultSelected(SelectionEvent e) {
    			
        }
      });
    newClass.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));		
    
    classBrowse = new Button(parent, SWT.PUSH);
    classBrowse.setText(com.ibm.etools.model2.base.nls.ResourceHandler.Button_Browse_o_UI_);
    classBrowse.addSelectionListener(new SelectionListener()  {
        public void widgetSelected(SelectionEvent e) {
          handleClassBrowseButtonPressed();
        }

        public void widgetDefaultSelected(SelectionEvent e) {
    }
    });
    classBrowse.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

    Label actionLabel = new Label(parent, SWT.NONE);
    actionLabel.setText(ResourceHandler.action_method);

    GridData actionData = new GridData(GridData.FILL_HORIZONTAL);
    actionData.widthHint = SIZING_CONFIG_FIELD_WIDTH;

    action = new Text(parent,SWT.BORDER);
    action.setLayoutData(actionData);

    synchHelper.synchText(action, ACTION, new Control[] { actionLabel });
  }
    
  /**
   * Opens a project dialog filtered to faces projects and stores the picked project's name in
   * PROJECT_NAME. Cancelling, or getting no project back, leaves the model unchanged.
   */
  private void handleProjectBrowseButtonPressed() {
    FacesProjectSelectionDialog diag = 
      new FacesProjectSelectionDialog(getShell()) {
        // A project is listed only when its name matches a project in the faces project list,
        // which is fetched again for every candidate.
        protected boolean includeProject(IProject project){
          List list = FacesWizardUtils.getAllFacesProjects();
          for (int i =0; i<list.size(); i++) {
            if (((IProject)list.get(i)).getName().equals(project.getName())) {
              return true;
            }
          }
          return false;
        }
      };
			
    if(diag.open() == IDialogConstants.OK_ID){	
      IProject prj = diag.getProject();

      if (prj != null)
        model.setProperty(IMBDataModelProperties.PROJECT_NAME,prj.getName());
    }
  }
  
  /**
   * Opens the JDT New Class wizard, prefilled with the package from getPackageName and a type name
   * from getActionClassName. If a class is created, its qualified name is stored in BEAN_CLASS.
   */
  private void handleNewClassButtonPressed(){
    NewClassWizardPage page = new NewClassWizardPage();
    IVirtualComponent comp = (IVirtualComponent)model.getProperty("IMBDataModelProerties.COMPONENT");
    IProject project = comp.getProject();
		
    IJavaProject javaProject = JavaCore.create(project);
    // The selection is set to the Java project before the package and type name are set, which
    // makes the project the starting context for the page.
    page.init(new StructuredSelection(javaProject));
    IPackageFragmentRoot packageFragmentRoot = javaProject.getPackageFragmentRoot(getPackageName(project));			
		
    IPackageFragment packageFragment = packageFragmentRoot.getPackageFragment(getPackageName(project));
    page.setPackageFragment(packageFragment,true);
    page.setTypeName(getActionClassName(), true);
	
    OpenNewClassWizardAction action = new OpenNewClassWizardAction();
    action.setConfiguredWizardPage(page);
    action.setShell(this.getShell());
    action.run();
    IJavaElement element = action.getCreatedElement();
    if(element != null){
      // The created type's parent is taken as its compilation unit and that unit's parent as its
      // package.
      IJavaElement jelem = element.getParent();
      jelem = jelem.getParent();
      String className = "";
      // For package com.a and type Bean the result is "com.a.Bean". For a package with a blank
      // name the prefix stays empty, giving just "Bean".
      if (jelem instanceof IPackageFragment) {
        className = ((IPackageFragment)jelem).getElementName();
        if (className!=null && className.trim().length()!=0) {
          className = new StringBuffer(String.valueOf(className)).append(".").toString();
        }
        else {
          className="";
        }	
      }
			
      className = new StringBuffer(String.valueOf(className)).append(element.getElementName()).toString();
      model.setProperty(IMBDataModelProperties.BEAN_CLASS,className);
    }
  }
  
  private void handleClassBrowseButtonPressed(){
    IVirtualComponent comp = (IVirtualComponent)model.getProperty("IMBDataModelProerties.COMPONENT");
    // The class browser is rooted at java.lang.Object, so any class in the project can be chosen;
    // a null result means it was cancelled and BEAN_CLASS is left as is.
    String beanClass = CommonDialogManager.openClassBrowser(comp.getProject(),"java.lang.Object");
    if(beanClass != null){
      model.setProperty(IMBDataModelProperties.BEAN_CLASS,beanClass);
    }
  }

  /**
   * Uses the component's package prefix plus ".actions" when that prefix is not blank, so prefix
   * com.x gives "com.x.actions". Otherwise it lowercases the first letter of the project name, so
   * project "MyWeb" gives "myWeb.actions". An empty project name gives "".
   */
  private String getPackageName(IProject prj) {
    IVirtualComponent comp = (IVirtualComponent)model.getProperty("IMBDataModelProerties.COMPONENT");
    String pkgName = Model2ProjectPropertyUtils.getPackagePrefix(comp);

    if (pkgName!=null && pkgName.trim().length()!=0) {
      pkgName = new StringBuffer(String.valueOf(pkgName)).append(".actions").toString();
      return pkgName;
    }

    String prjName = prj.getName();

    if (prjName==null || prjName.length()==0) {
      return "";
    }

    char[] name = prjName.toCharArray();
    name[0] = Character.toLowerCase(name[0]) ;
    return new StringBuffer(String.valueOf(new String(name))).append(".actions").toString();
  }

  /**
   * Uppercases the first letter of the ACTION value, so "doSave" becomes "DoSave". Null or empty
   * input gives "".
   */
  private String getActionClassName() {
    String actionName = model.getStringProperty(IMBDataModelProperties.ACTION);

    if(actionName==null || actionName.length()==0){
      return "";
    }

    char[] name = actionName.toCharArray();
    name[0] = Character.toUpperCase(name[0]) ;
    return new String(name);
  }
  
  /**
   * With no faces projects, the page disables its inputs and returns true so validation errors
   * show as soon as the page is entered; otherwise the default behaviour applies.
   */
  protected boolean showValidationErrorsOnEnter(){
    if(FacesWizardUtils.getAllFacesProjects().size() == 0) {
      disableFields();
      return true;
    } else {
      return super.showValidationErrorsOnEnter();
    }
  }
  
  /**
   * The project text is not touched here because it is already read-only; disabling projBrowse is
   * what stops a project from being chosen.
   */
  private void disableFields() {
    projBrowse.setEnabled(false);
    configFileField.setEnabled(false);
    beanName.setEnabled(false);
    scope.setEnabled(false);
    action.setEnabled(false);
    beanClassNameField.setEnabled(false);
    newClass.setEnabled(false);
    classBrowse.setEnabled(false);
  }
}
