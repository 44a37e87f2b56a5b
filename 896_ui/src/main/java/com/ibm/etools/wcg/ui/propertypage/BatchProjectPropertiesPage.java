package com.ibm.etools.wcg.ui.propertypage;

import com.ibm.etools.j2ee.J2EEProjectUtilities;
import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.core.facet.WCGFacetInstallDataModelProvider;
import com.ibm.etools.wcg.ui.Messages;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jst.j2ee.application.internal.operations.AddComponentToEnterpriseApplicationDataModelProvider;
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.Property;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Property page for a batch project that links it to an EAR project and an EJB project. The link
 * is kept as the "ejb-project" meta property of the batch component and as references inside the
 * EAR.
 */
public class BatchProjectPropertiesPage extends PropertyPage {
	private Label earNameLabel;
	private Label ejbNameLabel;
	private Label associateWithEARDescription;
	private Combo earProjectCombo;
	private Combo ejbProjectCombo;
	private IProject project;
	private IVirtualComponent batchComponent;
	private Button associateWithEar;
	private HashMap<String, IProject> itemsEAR;
	private HashMap<String, IProject> itemsEJB;
	private HashMap<String, IProject> allWorkspaceProjects;
	private boolean defaultAssociateWithEAR;
	private String defaultEjbProjectName;
	private String defaultEarProjectName;
	
/**
  * Create contents of the property page.
  * @param parent the parent composite
  * @return the page contents
  */
 @Override
protected Control createContents(Composite parent) {
  
	 	// The page element is adapted to its resource. Both this project and its batch component
	 	// are used by every later step.
	 	project= (IProject )getElement().getAdapter(IResource.class);
	 	batchComponent = ComponentCore.createComponent(project);
	 	
	    Composite composite = new Composite(parent, SWT.NONE);
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.wcg.ui.wcgpp1001");
	    GridLayout gridLayout = new GridLayout();
	    gridLayout.marginWidth=0;
	    gridLayout.marginWidth=0;
	    composite.setLayout(gridLayout);
	    GridData compositeData = new GridData(GridData.FILL_BOTH);
	    composite.setLayoutData(compositeData);
	    
	    createDescriptionComposite(composite);
	    
	    // Defaults must be loaded before the membership group is built, because the checkbox and
	    // both combos take their first values from them.
	    loadDefaultValues();
	    
	    createEARMembershipComposite(composite);
	    
	    return composite;
  }
 
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		// The defaults button restores the values loaded at open or stored by the last Apply, so
		// it is labelled as a revert.
		getDefaultsButton().setText(Messages.REVERT);
	}
  
 
  /**
   * createDescriptionComposite - create the text description.
   * @param parent
   */
  static protected void createDescriptionComposite(Composite parent) {
     
	  //create description group
	  Composite descriptionComp = new Composite(parent, SWT.NONE);
	  GridLayout layout = new GridLayout ();
	  layout.numColumns = 1;
	  descriptionComp.setLayout(layout); 
	  GridData compData = new GridData(GridData.FILL_HORIZONTAL);
	  descriptionComp.setLayoutData(compData);

	  GridData descriptionData = new GridData(GridData.FILL_HORIZONTAL);
	  descriptionData.widthHint=250;
	  
	  Text text = new Text(descriptionComp, SWT.WRAP | SWT.READ_ONLY);
	  text.setLayoutData(descriptionData);
	  text.setText(Messages.WCG_PROPERTIES_PAGE_DESCRIPTION);
    
  }
  
  /**
   * Creates the EAR and EJB membership group and its contents.
   * 
   * @param parent
   *            the parent composite
   */
  protected void createEARMembershipComposite(Composite parent) {
	  
	  
    Group group = new Group(parent, SWT.NONE);
    group.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

    GridLayout gridLayout = new GridLayout(2, false);
    group.setLayout(gridLayout);
    group.setText(Messages.EAR_MEMBERSHIP);

    // Mark is associated with EAR
    this.associateWithEar = new Button(group, SWT.CHECK);
    this.associateWithEar.setText(Messages.ASSOCIATE_WITH_EAR);
    GridDataFactory.defaultsFor(this.associateWithEar).span(2, 1).applyTo(this.associateWithEar);
    this.associateWithEar.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {//intentionally blank
      }

      public void widgetSelected(SelectionEvent e) {
        handleAssociateWithEarSelection();
      }
    });
    // Setting the selection in code fires no SWT selection event, so the enabled state is set once
    // at the end of this method instead.
    this.associateWithEar.setSelection(this.defaultAssociateWithEAR);

    // Project Selection Label Description
    this.associateWithEARDescription = new Label(group, SWT.NONE);
    this.associateWithEARDescription.setText(Messages.ASSOCIATE_WITH_EAR_DESCRIPTION);
    GridDataFactory.defaultsFor(this.associateWithEARDescription).span(2, 1).applyTo(this.associateWithEARDescription);
    
    
    // EAR Project Name Label
    this.earNameLabel = new Label(group, SWT.NONE);
    this.earNameLabel.setText(Messages.EAR_PROJECT_NAME);

    // Project Selection Combo Box
    this.earProjectCombo = new Combo(group, SWT.BORDER);
    this.earProjectCombo.setLayoutData( new GridData(SWT.FILL, SWT.CENTER, true, false) );
    // The combos are editable, and typing fires no selection event, so validation also runs on
    // every key release.
    this.earProjectCombo.addKeyListener(new KeyListener() {

        public void keyReleased( KeyEvent e )
        {
        	validateFields();
        }
        
        public void keyPressed( KeyEvent e ){ //purposely blank
        }
        
      });
    this.earProjectCombo.addSelectionListener(new SelectionListener() {
        public void widgetDefaultSelected(SelectionEvent e) {
        	// purposely blank
        }
        
        public void widgetSelected(SelectionEvent e) {
        	validateFields();
        }
      });
    
    // EJB Project Name Label
    this.ejbNameLabel = new Label(group, SWT.NONE);
    this.ejbNameLabel.setText(Messages.EJB_PROJECT_NAME);

    // Project Selection Combo Box
    this.ejbProjectCombo = new Combo(group, SWT.BORDER);
    this.ejbProjectCombo.setLayoutData( new GridData(SWT.FILL, SWT.CENTER, true, false) );
    this.ejbProjectCombo.addKeyListener(new KeyListener() {
        
        public void keyReleased( KeyEvent e ){
        	validateFields();
        }

        public void keyPressed( KeyEvent e ){ //purposely blank
        }
      });
    this.ejbProjectCombo.addSelectionListener(new SelectionListener() {
        public void widgetDefaultSelected(SelectionEvent e) {
        	// purposely blank
        }
        
        public void widgetSelected(SelectionEvent e) {
        	validateFields();
        }
      });
    // The combos must be filled before the enabled state and validation run, because validation
    // reads their text.
    loadProjectCombos();
    // This sets the enabled state from the checkbox alone. It replaces the disabled state that
    // loading gave an empty combo.
    handleAssociateWithEarSelection();
    Dialog.applyDialogFont(parent);
  }
  
  /**
   * Restore the default values for all controls on the page. The default value is where the user has not explicitly
   * provided a setting but instead is relying on the default setting. The default setting may be the default default
   * value of the control, or some value provided for by the source that this page was opened for.
   */
  @Override
public void performDefaults() {
    this.associateWithEar.setSelection(this.defaultAssociateWithEAR);
    // A null default shows as an empty combo.
    if( this.defaultEarProjectName == null) {
      this.earProjectCombo.setText("");
    } else {
      this.earProjectCombo.setText(this.defaultEarProjectName);
    }
    
    if( this.defaultEjbProjectName == null) {
        this.ejbProjectCombo.setText("");
    } else {
        this.ejbProjectCombo.setText(this.defaultEjbProjectName);
      }
    
    handleAssociateWithEarSelection();
  }

  /**
   * Invoked when the page is cancelled. Nothing needs to be undone.
   * 
   * @return <code>true</code>
   */
  @Override
public boolean performCancel() {
    return true;
  }

  /**
   * Called by the framework when the apply button is pressed by the user. Stores the current values as the new
   * defaults and commits them.
   */
  @Override
public void performApply() {
	// The current values become the new defaults, so a later revert returns to what was applied
	// here.
	this.defaultAssociateWithEAR = this.associateWithEar.getSelection();
	this.defaultEarProjectName = this.earProjectCombo.getText();
	this.defaultEjbProjectName = this.ejbProjectCombo.getText();

	performOk();
  }

  /**
   * Perform the steps required when the fields of this page are committed.
   * 
   * {@inheritDoc}
   */
  @Override
public boolean performOk() {
    boolean result = true;
    
   	// Checked means create or link the EAR and EJB projects. Unchecked means drop the stored EJB
   	// name so the batch project no longer refers to it.
   	if( this.associateWithEar.getSelection() == true )
   	{
    	handleGenerateAndAssociateEarAndEjbToBatchProject();
   	} else {
   		//remove the reference from the properties just in case it was removed from the ear project
   		//so the batch doesn't break later
   		removeEjbProjectProperty();
   	}
   	
    return result;
  } 
  
  private void removeEjbProjectProperty(){
	  StructureEdit core = null;
	  try {
		  // The write edit is always saved and disposed in the finally block, even when an
		  // exception is thrown here.
		  core = StructureEdit.getStructureEditForWrite(this.project);
	      WorkbenchComponent component = core.getComponent();
	
	      @SuppressWarnings("rawtypes")
		  List properties = component.getProperties();
		  // Only the first "ejb-project" entry is removed. Stopping right after the removal also
		  // avoids indexing past the changed list.
		  for (int i = 0; i < properties.size(); i++) {
		    Property existing = (Property) properties.get(i);
		    if (existing.getName().equals("ejb-project")) {
		      properties.remove(existing);
		      break;
		    }
		  }
	  }
	  finally {
		  if (core != null) {
		      core.saveIfNecessary(null);
		      core.dispose();
		    }
	  }
  }  
  
  private boolean isProjectValid( IProject project )
  {
	  boolean result;
	  
	  try
	  {
		  // Closed or missing projects, and projects without the module core nature, are left out.
		  // Failing to read the nature counts as invalid rather than as an error.
		  result = project.isAccessible() && project.hasNature("org.eclipse.wst.common.modulecore.ModuleCoreNature");
	  }
	  catch( CoreException e )
	  {
		  result = false;
	  }
	  
	  return result;
	  
  }
  
  private void loadDefaultValues(){
	  //	get default values for this batch component
	  //	check to see if there is an associated EAR project
	  //	check for a EJB project name property
	  
	  this.defaultEarProjectName=null;
	  this.defaultEjbProjectName=null;
	  
	  // With no meta properties, both defaults stay null and the checkbox starts unchecked.
	  Properties props = this.batchComponent.getMetaProperties();
	  
	  //check for the ejb project name
	  if( props != null )
	  {
		  if( props.containsKey("ejb-project") ) {
			  this.defaultEjbProjectName = props.getProperty("ejb-project");
		  }
	  }
	  
	  //now check for the ear project
	  if(this.defaultEjbProjectName != null && !this.defaultEjbProjectName.isEmpty()){
		  IProject ejbProject = ProjectUtilities.getProject(this.defaultEjbProjectName);
		  // The EAR is looked for only among projects that reference the EJB project. The first
		  // one that qualifies is chosen.
		  IProject[]  referencingProjects = ejbProject.getReferencingProjects();
		  for(int i=0; i<referencingProjects.length; i++){
			  if(JavaEEProjectUtilities.isEARProject(referencingProjects[i])){
				  //only EARs up to version 1.4 are considered
				  IProject earProject = referencingProjects[i];
				  String versionString = JavaEEProjectUtilities.getProjectFacetVersion(earProject, "jst.ear").getVersionString();
				  // The version is compared as an integer, for example "1.4" becomes 14, so any
				  // EAR facet newer than 1.4 is skipped.
				  int version = J2EEVersionUtil.convertVersionStringToInt(versionString);
				  if(version <= 14){
					  //check to see if the earProject contains the batch project
					  IVirtualComponent earComp = ComponentCore.createComponent(earProject);
					  // An EAR counts only if it already holds a reference to this batch
					  // component.
					  IVirtualReference batchRef = earComp.getReference(this.batchComponent.getName());
					  if(batchRef != null){
						  this.defaultEarProjectName = earProject.getName();
						  break;
					  }
				  }
			  }
		  }
	  }
  	
	 
	  
	  // The checkbox starts checked only when a non-empty EJB project name is stored.
	  if( this.defaultEjbProjectName == null || this.defaultEjbProjectName.isEmpty() )
	  {
		  this.defaultAssociateWithEAR = false;
	  }
	  else
	  {
		  this.defaultAssociateWithEAR = true;
	  }
	  
  }
  
  private void loadProjectCombos()
  {
	  //load all the projects of this workspace
	  //load a local copy of EARs and EJBs you can use to verify if the names already exist
	  
	  IProject[] workspaceProjects=ProjectUtilities.getAllProjects();
	  
	  this.itemsEAR = new HashMap<String, IProject>();
	  this.itemsEJB = new HashMap<String, IProject>();
	  this.allWorkspaceProjects = new HashMap<String, IProject>();
	  
	  //loop the projects
	  //if it is an EAR nature add it to the EAR list
	  //if it is an EJB nature add it to the EJB list
	  
	  //Validate sure the module nature is there, if it was removed we cannot list or use the project
	  IProject project;
	  
	  for( int i=0; i < workspaceProjects.length; i++ )
	  {
		 project = workspaceProjects[i];
		 // The EAR test runs first, so a project goes into at most one of the EAR or EJB maps.
		 // Every valid project goes into the map of all projects.
		 if( isProjectValid(project) )
		 {
			 if( JavaEEProjectUtilities.isEARProject(project) )
			 {
				//this is an EAR project
				itemsEAR.put(project.getName(), project);
			 }
			 else if( JavaEEProjectUtilities.isEJBProject(project) )
			 {
				//this is an EJB project
				itemsEJB.put(project.getName(), project);
			 }
			 allWorkspaceProjects.put(project.getName(), project);
		 }

	  }
	  
	  if( this.itemsEAR.isEmpty() )
	  {
		  this.earProjectCombo.setEnabled(false);
	  }
	  
	  if( this.itemsEJB.isEmpty() )
	  {
		  this.ejbProjectCombo.setEnabled(false);
	  }
	  
	  //now load the combo for the EAR
	  String[]   names = this.itemsEAR.keySet().toArray(new String[this.itemsEAR.size()]);
	  // Names are sorted so the combo lists them alphabetically.
	  Arrays.sort( names );
	  
	  this.earProjectCombo.setItems(names);
	  
	  // A stored name is shown even when it is not in the list, which the editable combo allows.
	  if( this.defaultEarProjectName != null )
	  {
		  this.earProjectCombo.setText(this.defaultEarProjectName);
	  }
	  
	  //now load the combo for the ejb
	  names = this.itemsEJB.keySet().toArray(new String[this.itemsEJB.size()]);
	  Arrays.sort( names );
	  
	  this.ejbProjectCombo.setItems(names);
	  
	  if( this.defaultEjbProjectName != null )
	  {
		  this.ejbProjectCombo.setText(this.defaultEjbProjectName);
	  }
	 
  }
  
  /**
   * Determine if control values are enabled. Gray out all the controls in the right side when the check button is
   * unchecked.
   */
  private void handleAssociateWithEarSelection() {
    boolean associate = this.associateWithEar.getSelection();
    this.associateWithEARDescription.setEnabled(associate);
    this.earNameLabel.setEnabled(associate);
    this.earProjectCombo.setEnabled(associate);
    this.ejbNameLabel.setEnabled(associate);
    this.ejbProjectCombo.setEnabled(associate);
    validateFields();
  }

  private void handleGenerateAndAssociateEarAndEjbToBatchProject(){
	  
	NullProgressMonitor monitor = new NullProgressMonitor();
	String earProjectName = this.earProjectCombo.getText();
	String ejbProjectName = this.ejbProjectCombo.getText();
	IProject earproject=null;
	IProject ejbproject=null;
	boolean newEarAndEJB=false;
	boolean addToEAR=true;
	
	//just want to make sure that the earProjectName is not null or empty
	if (earProjectName==null||earProjectName.isEmpty())
	{
		addToEAR=false;
	}
	  
	try{
		// An EJB name not found in the workspace means the EJB project is created, with the EAR
		// name passed along, at version 14. An existing EJB with an unknown EAR name means only
		// the EAR is created.
		if (itemsEJB.containsKey(ejbProjectName)==false)
		{
			if(addToEAR&&itemsEAR.containsKey(earProjectName)==false){
				// In this case creating the EJB also creates the EAR. The EJB reference is then
				// not added again further down.
				newEarAndEJB=true;
			}
			
			//create the ejb with the selected ear name
			IFacetedProject facetProj = ProjectFacetsManager.create(this.project, false, new NullProgressMonitor());
			
			J2EEProjectUtilities.createEJBProject(ejbProjectName, earProjectName, 14, false, true, facetProj.getRuntime());
		}
		else if( addToEAR && itemsEAR.containsKey(earProjectName)==false)
		{
			earproject = J2EEProjectUtilities.createEARProject(earProjectName);	
		}
		
		
		//need to get the ear and EJB project handles
		if( ejbproject==null){
			// The handle is looked up by name, whether the project was just created or already
			// existed.
			ejbproject = ProjectUtilities.getProject(ejbProjectName);	
		}

	
		if(addToEAR){
			if(earproject==null){
				earproject = ProjectUtilities.getProject(earProjectName);	
			}
		
			IVirtualComponent earComp = ComponentCore.createComponent(earproject);
			List<IVirtualComponent> refs = new ArrayList<IVirtualComponent>();
			
			//add the batch reference
			refs.add(this.batchComponent);
			
			//add the EJB reference
			if(!newEarAndEJB)
			{
				//the EJB project already exists so we need to add the reference now
				IVirtualComponent ejbComp = ComponentCore.createComponent(ejbproject);
				refs.add(ejbComp);
			}
			
			addProjectReferenceToEar(earComp, refs, monitor);	
		}

		//make sure the EJB project has WCG added
		if(newEarAndEJB){
			//add WCG to the newly created EJB project
			BatchProjectUtilities.addWCGToEJBProject(ejbproject, monitor);
		}
		else
		{
			//make sure the existing ejb already has the wcg facet or add it
			IFacetedProject ejbFacetProject = ProjectFacetsManager.create(ejbproject, false, new NullProgressMonitor());
			// The WCG facet is added only when it is missing, so an existing EJB project is not
			// changed twice.
			if(!ejbFacetProject.hasProjectFacet(WCGCorePlugin.WCG_FACET_10)){
				BatchProjectUtilities.addWCGToEJBProject(ejbproject, monitor);
			}
		}
		
		// The EJB name is stored only after the projects and facets are set up. A CoreException
		// before this point leaves the property unchanged.
		batchComponent.setMetaProperty("ejb-project", ejbProjectName);
		
		//add the link to the ejb manifest
		if(addToEAR){
			// The manifest entry is written only when an EAR was linked.
			BatchProjectUtilities.addToEJBManifest(ejbproject,this.project);
		}
		
	}catch(CoreException e){
		// Failures are only logged. performOk still returns true and the page closes.
		WCGUIPlugin.logError(e);
	}
	
  }
  
  private void validateFields()
  {
	  //need to validate the combo values and verify if using new or existing references
	  if( this.associateWithEar.getSelection() == true )
	  {
		  IStatus validProjectNameStatus;
		  
		  String earProjectName = this.earProjectCombo.getText();
		  String ejbProjectName = this.ejbProjectCombo.getText();
		  String batchProjectName = this.project.getName();
		  
		  validProjectNameStatus = WCGFacetInstallDataModelProvider.validateEARProjectName(earProjectName, ejbProjectName, batchProjectName);
		  if(!validProjectNameStatus.isOK()){
			  setErrorMessage(validProjectNameStatus.getMessage());
			  setValid(false);
			  return;
		  }
		  
		  validProjectNameStatus = WCGFacetInstallDataModelProvider.validateEJBProjectName(ejbProjectName, earProjectName, batchProjectName);
		  if(!validProjectNameStatus.isOK()){
			  setErrorMessage(validProjectNameStatus.getMessage());
			  setValid(false);
			  return;
		  }

	  }
	  
      setErrorMessage(null);
      setValid(true);

  }
  

  private void addProjectReferenceToEar(IVirtualComponent earComp, List<IVirtualComponent> compList, IProgressMonitor monitor) {

	// A missing EAR component is skipped silently. Referenced components that do not exist are
	// also left out.
	if (earComp.exists()) {
	  IDataModel dm = DataModelFactory.createDataModel(new AddComponentToEnterpriseApplicationDataModelProvider());
	  	dm.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", earComp);
	  	
	  	@SuppressWarnings("unchecked")
		List<IVirtualComponent> modList = (List<IVirtualComponent>) dm.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT");

	  	Iterator<IVirtualComponent> iter = compList.iterator();
	  	while (iter.hasNext()) {
	  		IVirtualComponent comp = iter.next();
	  		if (comp.exists()) modList.add(comp);
	  	}
	  	dm.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", modList);

	  	try {
	  		// Errors from the add-reference operation are logged and not reported to the user.
	  		dm.getDefaultOperation().execute(monitor, null);
	  	} catch (ExecutionException e) {
	  		WCGCorePlugin.logError(e);
	  	}
	}
  }

}
