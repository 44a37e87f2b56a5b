/*
 * Builds a mediation handler on top of session bean creation: doExecute first lets the superclass
 * create the bean from the shared data model, then execute adds, in order, the handler's env
 * entries, reference entries for complex properties, a handler descriptor in the handler resource
 * and handler list, a "Supports" transaction attribute on the handle method, a JNDI binding, and
 * finally a module reference from each EAR that references the EJB project to the project holding
 * the bean class. Every step reads the same IDataModel by string property keys and gets the
 * EnterpriseBean from the HandlerDataModelProvider. Most failures are written to the plugin log
 * instead of being returned, and the status returned is the one from bean creation.
 */
package com.ibm.etools.sib.mediation.deploy.handler.operations;

import com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.ejb.ui.wizards.operations.MethodTransactionDataModel;
import com.ibm.etools.ejb.ui.wizards.operations.MethodTransactionOperation;
import com.ibm.etools.j2ee.ejb.creation.operations.CreateSessionBeanOperation;
import com.ibm.etools.j2ee.reference.EJBReferenceDataModel;
import com.ibm.etools.j2ee.reference.ResourceEnvironmentReferenceDataModel;
import com.ibm.etools.j2ee.reference.ResourceReferenceDataModel;
import com.ibm.etools.sib.mediation.deploy.MediationDeployPlugin;
import com.ibm.etools.sib.mediation.deploy.handler.wtpmodels.DataModelProviderFactory;
import com.ibm.etools.sib.mediation.deploy.handler.wtpmodels.HandlerDataModelProvider;
import com.ibm.etools.sib.mediation.deploy.model.MediationDeploymentEntryProperty;
import com.ibm.etools.sib.mediation.deploy.model.MediationHandlerListActionReference;
import com.ibm.etools.sib.mediation.deploy.model.MediationProperties;
import com.ibm.etools.sib.mediation.deploy.util.MediationUtil;
import com.ibm.websphere.models.descriptor.handler.EJBHandlerDD;
import com.ibm.websphere.models.descriptor.handler.HandlerFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.ejb.EjbFactory;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import org.eclipse.jst.j2ee.ejb.MethodElement;
import org.eclipse.jst.j2ee.ejb.MethodTransaction;
import org.eclipse.jst.j2ee.ejb.TransactionAttributeType;
import org.eclipse.jst.j2ee.internal.actions.WorkspaceModifyComposedOperation;
import org.eclipse.jst.j2ee.project.facet.JavaProjectMigrationDataModelProvider;
import org.eclipse.jst.j2ee.project.facet.JavaProjectMigrationOperation;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.builder.IDependencyGraph;
import org.eclipse.wst.common.componentcore.internal.operation.CreateReferenceComponentsDataModelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.ui.WTPUIPlugin;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Creates a mediation handler session bean together with its env entries,
 * references, handler descriptor, transaction attribute and EJB binding.
 */
public class AddMediationHandlerOperation extends CreateSessionBeanOperation {

    /**
     * Sharing scope written into every resource-ref that setResourceRefDataModel fills in.
     */
    private static final String RESOURCEREF_SHARING_DEFAULT = "Shareable";//$NON-NLS-1$
    
	/**
	 * Authentication value written into every resource-ref alongside the sharing scope.
	 */
	private static final String RESOURCEREF_AUTHENTICATION_DEFAULT = "Container";//$NON-NLS-1$

    /**
     * The same model the superclass uses to create the bean; every step reads its properties and
     * its nested EnvEntryModel and HandlerListDataModelProvider models. The no-argument
     * constructor leaves it null, so execute needs the two-argument constructor.
     */
    IDataModel handlerModel;
    
    /**
     * Supplies the created EnterpriseBean through getEJB (used as owner, link target and
     * transaction bean) and the read-only artifact edit used to find the handler resource.
     */
    HandlerDataModelProvider handlerModelProvider;
    
	/**
	 * @param model
	 * @param handlerDataModelProvider
	 */
	public AddMediationHandlerOperation(IDataModel model,HandlerDataModelProvider handlerDataModelProvider) {
		// Passing the model to the superclass means the bean that later steps find through getEJB
		// is the one built from these same properties.
		super(model);
		handlerModel=model;
		handlerModelProvider = handlerDataModelProvider;
	}
	
	public AddMediationHandlerOperation() {
	}

	/**
	 * The steps run in a fixed order, and the later ones rely on the bean the superclass already
	 * created. A checked exception from any step except the EAR step leaves execute at that point,
	 * so the steps after it do not run.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	  
//        Create the env entries of the mediation handler
    	runEnvEntriesCreationOperation(monitor);            
    	
//        Create the deployment descriptor references for the complex properties
    	List complexPropertiesList = (List)((MediationProperties)handlerModel.getProperty("HandlerDataModelProvider.BeanComplexProperties")).getComplexProperties();
        // Simple properties become env entries in the previous step; complex ones, held in the
        // MediationProperties wrapper, become resource or EJB reference entries here.
        runComplexPropertiesOperation(complexPropertiesList, monitor);

        // Adds the handler descriptor to the handler resource and registers the handler in a
        // handler list.
        runHandlerXMIOperation(monitor);
        
        // Marks the bean's handle method with the Supports transaction attribute.
        runCreateTransactionalAttribute(monitor);
        
        // Gives the bean a JNDI name under ejb/handler/.
        runCreateEJBBinding(monitor); 
        
        try {
			// An ExecutionException here is only logged, so the bean and its descriptors stay in
			// place even when the EAR wiring fails.
			addProjectUtilityToEar(monitor);
		} catch (ExecutionException e) {
			 // log the exception
           IStatus ms=new Status(IStatus.ERROR,MediationDeployPlugin.getDefault().getBundle().getSymbolicName(), e.getMessage(),e);
           MediationDeployPlugin.getDefault().getLog().log(ms);
		}

	}
	
	/**
	 * Creation of the session bean happens in super.doExecute before any handler step runs.
	 */
	@Override
	public IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        IStatus status = super.doExecute(monitor, info);
        // CoreException, InvocationTargetException and InterruptedException from execute are
        // logged and not rethrown, so a caller sees only the superclass status.
        try {
            execute(monitor);
        }catch (CoreException e) {
        	MediationDeployPlugin.getDefault().getLog().log(e.getStatus());
        }catch (InvocationTargetException e) {
        	IStatus ms=new Status(IStatus.ERROR,MediationDeployPlugin.getDefault().getBundle().getSymbolicName(), e.getMessage(),e);
        	MediationDeployPlugin.getDefault().getLog().log(ms);
        }catch (InterruptedException e) {
        	IStatus ms=new Status(IStatus.ERROR,MediationDeployPlugin.getDefault().getBundle().getSymbolicName(), e.getMessage(),e);
        	MediationDeployPlugin.getDefault().getLog().log(ms);
        }
        // This is the superclass status, unchanged by anything execute logged.
        return status;
    }
	

	/**
	 * Runs the model operation to create the envEntries in the runtime deployment descriptor. 
	 * @param monitor
	 * @throws CoreException
	 * @throws InvocationTargetException
	 * @throws InterruptedException
	 */
	protected void runEnvEntriesCreationOperation(IProgressMonitor monitor)
	throws CoreException, InvocationTargetException, InterruptedException {
		IDataModelOperation operation;
		// One nested model serves every env entry: project, editing domain, EJB name and owner are
		// set once, while REF_NAME, TYPE and VALUE are overwritten before each operation run.
		IDataModel envEntryDataModel = handlerModel.getNestedModel("EnvEntryModel");//$NON-NLS-1$

        //env entry properties
        envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.PROJECT_NAME", handlerModel.getProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME"));//$NON-NLS-1$ //$NON-NLS-2$
        // The project name is copied under a second key that the artifact-edit layer of the nested
        // model reads.
        envEntryDataModel.setProperty("ArtifactEditOperationDataModel.PROJECT_NAME", envEntryDataModel.getProperty("HandlerEnvEntryDataModelProvider.PROJECT_NAME"));//$NON-NLS-1$ //$NON-NLS-2$
        envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.EDITING_DOMAIN", handlerModel.getProperty("HandlerDataModelProvider.EditingDomain"));//$NON-NLS-1$ //$NON-NLS-2$
        envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.EJBNAME",handlerModel.getProperty("ICreateEnterpriseBeanDataModelProperties.beanName"));//$NON-NLS-1$ //$NON-NLS-2$
        envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.OWNER", handlerModelProvider.getEJB());//$NON-NLS-1$
        // The first entry always names the handler class: for a bean class com.example.MyHandler
        // it yields mediation/MediationHandlerClass of type java.lang.String with value
        // com.example.MyHandler.
        envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.REF_NAME","mediation/MediationHandlerClass");//$NON-NLS-1$ //$NON-NLS-2$

        //set the bean attribute properties
        String propertyType = "java.lang.String";//$NON-NLS-1$
        envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.TYPE", propertyType);//$NON-NLS-1$
        envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.VALUE", handlerModel.getProperty("HandlerDataModelProvider.BeanClassName"));//$NON-NLS-1$ //$NON-NLS-2$
        // The default operation is fetched only after the properties are set, and the model is
        // bound again before running it.
        operation = (IDataModelOperation) envEntryDataModel.getDefaultOperation();
        try {
            operation.setDataModel(envEntryDataModel);
            // An ExecutionException is logged and the loop below still runs, so one failed entry
            // does not stop the others.
            operation.execute(monitor,null);
        }
        catch (ExecutionException e) {
        	IStatus ms=new Status(IStatus.ERROR,MediationDeployPlugin.getDefault().getBundle().getSymbolicName(), e.getMessage(),e);
        	MediationDeployPlugin.getDefault().getLog().log(ms);
        }

        // A null BeanProperties value throws NullPointerException on iterator(); an empty list
        // creates only the handler class entry.
        List propertiesList = (List)handlerModel.getProperty("HandlerDataModelProvider.BeanProperties");//$NON-NLS-1$
		Iterator propertiesListIterator = propertiesList.iterator();
		Object nextObject;
		while(propertiesListIterator.hasNext()){
			nextObject = propertiesListIterator.next();
			// Elements that are not MediationDeploymentEntryProperty are skipped silently.
			if(nextObject instanceof MediationDeploymentEntryProperty){
				MediationDeploymentEntryProperty beanProperty = (MediationDeploymentEntryProperty)nextObject;
				
		        //env entry properties
		        
		        envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.REF_NAME","mediation/" + beanProperty.getPropertyName());//$NON-NLS-1$ //$NON-NLS-2$
		        //set the bean attribute properties
		        propertyType = beanProperty.getPropertyType();
		        // Each property keeps its own declared type, so a property named timeout of type
		        // java.lang.Integer becomes env entry mediation/timeout of that type.
		        envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.TYPE", propertyType);//$NON-NLS-1$
		        envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.VALUE", beanProperty.getPropertyValue());//$NON-NLS-1$
				// A fresh default operation is taken for each property so it runs with the values
				// just written.
				operation = (IDataModelOperation) envEntryDataModel.getDefaultOperation();
		        try {
		            operation.setDataModel(envEntryDataModel);
		            operation.execute(monitor,null);
		        }
		        catch (ExecutionException e) {
		        	IStatus ms=new Status(IStatus.ERROR,MediationDeployPlugin.getDefault().getBundle().getSymbolicName(), e.getMessage(),e);
		        	MediationDeployPlugin.getDefault().getLog().log(ms);
		        }
			}
		}
	}
	
	/**
	 * Runs the model operations to create the complex properties
	 * @param monitor
	 * @throws CoreException
	 * @throws InvocationTargetException
	 * @throws InterruptedException
	 */
	protected void runComplexPropertiesOperation(List complexPropertiesList, IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

		// Each element is handed to createDeploymentDescriptorEntry. No exception is caught here,
		// unlike the env entry loop, so an exception from one entry ends the loop and the steps
		// after it.
		Iterator propertiesListIterator = complexPropertiesList.iterator();
		Object nextObject;
		while(propertiesListIterator.hasNext()){
			nextObject = propertiesListIterator.next();
			if(nextObject instanceof MediationDeploymentEntryProperty){
				MediationDeploymentEntryProperty beanProperty = (MediationDeploymentEntryProperty)nextObject;
				createDeploymentDescriptorEntry(beanProperty, monitor);
			}
		}
	}
	
	/**
	 * runHandlerXMIOperation: adds the handler descriptor of the bean to the handler resource.
	 */
	protected void runHandlerXMIOperation(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

        // Opened only to find the handler resource; it is disposed in the finally block whether or
        // not the lookup succeeds.
        ArtifactEdit artifactEdit = null; //The part of handler core we're manipulating
		EJBHandlerDD resource = null; //The model representing that part of the handler core

        IDataModel handlerListModel;//the model for handler list creation

		Resource handlersDoc = null;
		try {
			artifactEdit=handlerModelProvider.getArtifactEditForRead();
			handlersDoc = MediationUtil.getHandlerResource(artifactEdit);
			// The descriptor takes the bean name, the description, the created EJB, and is marked
			// critical.
			resource = HandlerFactory.eINSTANCE.createEJBHandlerDD();
			resource.setName(handlerModel.getStringProperty("ICreateEnterpriseBeanDataModelProperties.beanName"));//$NON-NLS-1$
			resource.setDescription(handlerModel.getStringProperty("HandlerDataModelProvider.Description"));//$NON-NLS-1$
	        resource.setEjb(handlerModelProvider.getEJB());
	        resource.setCritical(true);
		} finally {
			if (artifactEdit != null) {
				artifactEdit.dispose();
			}
		}

        // By default the handler is added to the default handler list.
        // DefineHandlerListContainment is true if the user wants to add the handler to a non-default handler list.
        
        // Create a handler list
        handlerListModel=handlerModel.getNestedModel("HandlerListDataModelProvider");//$NON-NLS-1$
        // When the user did not choose a handler list, the list from the handler-lists provider is
        // replaced with a single default-handler-list entry named after the bean.
        if (handlerModel.getBooleanProperty("HandlerDataModelProvider.DefineHandlerListContainment") == false){//$NON-NLS-1$
        	List handlerLists = DataModelProviderFactory.getHandlerListsDataModelProvider().getHandlerLists();
        	// removeAll with the list itself removes every element, which leaves the list empty in
        	// place before the one entry is added.
        	handlerLists.removeAll(handlerLists);
        	handlerLists.add((new MediationHandlerListActionReference(handlerModel.getStringProperty("ICreateEnterpriseBeanDataModelProperties.beanName"), "Default handler list", 1, true)));//$NON-NLS-1$ //$NON-NLS-2$
        }

        handlerListModel.setProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME", handlerModel.getProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME"));//$NON-NLS-1$ //$NON-NLS-2$
        handlerListModel.setProperty("HandlerListsDataModelProvider.EditingDomain", handlerModel.getProperty("HandlerDataModelProvider.EditingDomain"));//$NON-NLS-1$ //$NON-NLS-2$
        // The descriptor is given to the handler list operation before it is put into the handler
        // resource below.
        handlerListModel.setProperty("HandlerListsDataModelProvider.EJBHandlerDD", resource);//$NON-NLS-1$

        try {
        	// A failure of the handler list operation is only logged; the descriptor is still
        	// added to the resource after it.
        	handlerListModel.getDefaultOperation().execute(monitor,null);
        }
        catch (ExecutionException e) {
           // log the exception
           IStatus ms=new Status(IStatus.ERROR,MediationDeployPlugin.getDefault().getBundle().getSymbolicName(), e.getMessage(),e);
           MediationDeployPlugin.getDefault().getLog().log(ms);
        }
        // Adds the descriptor to the resource contents and flags the resource as modified; no save
        // happens in this method.
        handlersDoc.getContents().add(resource);
        handlersDoc.setModified(true);

	}
	
	/**
	 * runCreateTransactionalAttribute: operation for defining the transactional attribute for the default method 'handle'
	 * of the bean class.
	 */
    protected void runCreateTransactionalAttribute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
    	
    	// A separate transaction model, filled from the handler model's project and editing domain
    	// and from the created bean's EJB jar.
    	MethodTransactionDataModel model = new MethodTransactionDataModel();
    	model.setProperty("ArtifactEditOperationDataModel.PROJECT_NAME",  handlerModel.getProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME"));//$NON-NLS-1$ //$NON-NLS-2$
   	    model.setProperty("ModelModifierOperationDataModel.EDITING_DOMAIN", handlerModel.getProperty("HandlerDataModelProvider.EditingDomain"));//$NON-NLS-1$ //$NON-NLS-2$
   	    model.setProperty("EJBDataModel.EJB_JAR", handlerModelProvider.getEJB().getEjbJar());//$NON-NLS-1$
   	    EnterpriseBean bean = handlerModelProvider.getEJB();
   	    // Scans the bean's local method elements and stops at the first named handle. With no
   	    // match, element stays on the last one examined, or null when the list is empty.
   	    Iterator it = bean.getAvailableLocalMethodElements().iterator();
   	    MethodElement element = null;
   	    while (it.hasNext()) {
   	    	element = (MethodElement) it.next();
   	    	if ("handle".equals(element.getName())) {//$NON-NLS-1$
   	    		break;
   	    	}
   	    }
   	 
   	    // The bean and method pair is the form that getMethodElements below turns into
   	    // MethodElement objects.
   	    Object[] elements = new Object[]{bean, element};
   	    model.setProperty("EJBDataModel.METHOD_ELEMENTS", elements);//$NON-NLS-1$
   	    MethodTransaction methodTransaction = EjbFactory.eINSTANCE.createMethodTransaction();
        
   	    // Supports is looked up by its literal name in the TransactionAttributeType enumeration.
   	    TransactionAttributeType type = TransactionAttributeType.get("Supports");//$NON-NLS-1$
   	    methodTransaction.setTransactionAttribute(type);
   	    // Cleared first so the transaction holds only the elements derived from the pair above.
   	    methodTransaction.getMethodElements().clear();
   	    methodTransaction.getMethodElements().addAll(model.getMethodElements((Object[]) model.getProperty("EJBDataModel.METHOD_ELEMENTS")));//$NON-NLS-1$

   	    // The model takes both the MethodTransaction object and the name of its attribute, and the
   	    // method elements are set again afterwards.
   	    model.setProperty("METHOD_TRANSACTION_MODEL_TRANSACTION_VALUE", methodTransaction);//$NON-NLS-1$
   	    model.setProperty("METHOD_TRANSACTION_MODEL.METHOD_TRANSACTION",methodTransaction.getTransactionAttribute().getName());//$NON-NLS-1$
   	    model.setProperty("EJBDataModel.METHOD_ELEMENTS", elements);//$NON-NLS-1$
   	 
   	    // The bean list holds just the created bean.
   	    model.setProperty("EJBDataModel.BEANS", new Object[]{bean});//$NON-NLS-1$

    	WTPOperation operation = new MethodTransactionOperation(model);
    	// Runs the transaction operation directly; its exceptions propagate to execute.
    	operation.doRun(monitor);
    }
    
 
    
    /**
     * Set the JNDI name to "ejb/handler/beanName".
     */
   protected void runCreateEJBBinding(IProgressMonitor monitor){

	// When the bean has no binding, nothing is set and no binding is created here.
	EnterpriseBean bean = handlerModelProvider.getEJB();
	EnterpriseBeanBinding binding = EJBBindingsHelper.getEjbBinding(bean);
	if (binding != null) {
	    binding.setJndiName("ejb/handler/" + bean.getName());//$NON-NLS-1$
	}
   } 
   
   /**
    * Adds the project of the mediation bean class as a utility module to every EAR referencing the EJB project.
    */
	protected void addProjectUtilityToEar(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException, ExecutionException {
	
		IProject referencedProject = null;
		// A null BeanClassJavaProject property throws NullPointerException on the cast result.
		IProject mediationBeanProject = ((IJavaProject)handlerModel.getProperty("HandlerDataModelProvider.BeanClassJavaProject")).getProject();//$NON-NLS-1$
		if (mediationBeanProject != null) {
				String ejbProjectName = handlerModel.getStringProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME");//$NON-NLS-1$
				IProject ejbProject = ProjectUtilities.getProject(ejbProjectName);
				
				// One reference data model collects the target components across all referencing
				// projects and is run once after the loop.
				IDataModel createRefComponentDataModel = DataModelFactory.createDataModel(new CreateReferenceComponentsDataModelProvider());
			
				// only needed when the bean class lives in a project other than the EJB project
				if (!ejbProjectName.equals(mediationBeanProject.getName())) {
					
					// get reference components of EJB project.
					// this should return ear project of that component
					Set referencedComponents = IDependencyGraph.INSTANCE
							.getReferencingComponents(ejbProject);
					
					// The projects that reference the EJB project are cast to IProject one by one;
					// an empty set adds no targets.
					Iterator referencedComponentsIterator = referencedComponents.iterator();
					
					List targetComponentList = new ArrayList();
					IVirtualComponent comp ;
					
					while(referencedComponentsIterator.hasNext() ) {
						referencedProject = (IProject)referencedComponentsIterator.next();
						
						// check whether mediation bean project is faceted or not, if not then add facet
						IFacetedProject mediationBeanJavaFacetProject = ProjectFacetsManager.create(mediationBeanProject);
						// A bean project without facets is migrated into a faceted project through
						// a composed workspace operation, then fetched again.
						if (mediationBeanJavaFacetProject == null) {

							IDataModel migrateJavaProjectDataModel = DataModelFactory.createDataModel( new JavaProjectMigrationDataModelProvider());
							migrateJavaProjectDataModel.setProperty("IJavaProjectMigrationDataModelProperties.PROJECT_NAME", mediationBeanProject.getName());//$NON-NLS-1$
						
							JavaProjectMigrationOperation migrateJavaProjectOperation = new  JavaProjectMigrationOperation (migrateJavaProjectDataModel);
							WorkspaceModifyComposedOperation composedOperation = new WorkspaceModifyComposedOperation();
							composedOperation.addRunnable(WTPUIPlugin.getRunnableWithProgress(migrateJavaProjectOperation));
							composedOperation.run(new NullProgressMonitor());
							
							// if mediation bean facet is not null then set the runtimes
							mediationBeanJavaFacetProject = ProjectFacetsManager.create(mediationBeanProject);
							
							// Only after the migration produced a faceted project are its targeted
							// and primary runtimes copied from the EJB project.
							if (mediationBeanJavaFacetProject != null) {
								// retrieve the runtimes from the EJB project
								IFacetedProject ejbFacetProject = ProjectFacetsManager.create(ejbProject);
								mediationBeanJavaFacetProject.setTargetedRuntimes(ejbFacetProject.getTargetedRuntimes(), monitor);
								mediationBeanJavaFacetProject.setPrimaryRuntime(ejbFacetProject.getPrimaryRuntime(), monitor);
							}
						}
						
						//add a dependency between this project and the EAR containing it
						
						EARArtifactEdit earEdit = null;
						// The EAR is opened for write only to read its component, and the edit is
						// disposed right away in finally.
						IVirtualComponent earComponent=null;
						try {
							earEdit = EARArtifactEdit.getEARArtifactEditForWrite(referencedProject);
							earComponent = earEdit.getComponent();
						} finally {
							if (earEdit != null) {
								earEdit.dispose();
							}
						}
						// The EAR component is the source of the reference being created.
						createRefComponentDataModel.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", earComponent );//$NON-NLS-1$
						// The bean project's component is added to the target list and mapped to
						// its archive URI.
						comp = ComponentCore.createComponent(mediationBeanProject);
						targetComponentList.add(comp);
						Map map = (Map) createRefComponentDataModel.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENTS_TO_URI_MAP");//$NON-NLS-1$
						// The archive URI is the project name plus .jar, so project MediationBeans
						// is packaged as MediationBeans.jar.
						String moduleURI = mediationBeanProject.getName() + ".jar";//$NON-NLS-1$
						map.put(comp, moduleURI );
					}
					// The single reference operation runs after every referencing project has been
					// handled; its ExecutionException goes to execute, which logs it.
					createRefComponentDataModel.setProperty( "ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT" ,     targetComponentList);//$NON-NLS-1$
					createRefComponentDataModel.getDefaultOperation().execute(monitor, null);
			}			
		}
		
	}
	
	/**
	 * Method createDeploymentDescriptorEntry.
	 * Create the appropriate entry in the deployment descriptor based on the deployment entry type.
	 */
	private void createDeploymentDescriptorEntry(MediationDeploymentEntryProperty beanProperty, IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException{
		// The deployment entry type picks the model: resource-ref, ejb-ref, ejb-local-ref or
		// resource-env-ref. Any other value leaves dataModel null, and getDefaultOperation then
		// throws NullPointerException.
		WTPOperationDataModel dataModel = null;
		
		if ("resource-ref".equals(beanProperty.getDeploymentEntryType())){//$NON-NLS-1$
			dataModel = new ResourceReferenceDataModel();
			setResourceRefDataModel(dataModel, beanProperty);
		}
		// ejb-ref and ejb-local-ref share one model class and differ only in the IS_LOCAL flag
		// passed on.
		if ("ejb-ref".equals(beanProperty.getDeploymentEntryType())){//$NON-NLS-1$
			dataModel = new EJBReferenceDataModel();
			setEJBRefDataModel(dataModel, beanProperty, false);
		}
		if ("ejb-local-ref".equals(beanProperty.getDeploymentEntryType())){//$NON-NLS-1$
			dataModel = new EJBReferenceDataModel();
			setEJBRefDataModel(dataModel, beanProperty, true);
		}
		if ("resource-env-ref".equals(beanProperty.getDeploymentEntryType())){//$NON-NLS-1$
			dataModel = new ResourceEnvironmentReferenceDataModel();
			setResourceEnvDataModel(dataModel, beanProperty);
		}

		// Runs the reference operation; its exceptions propagate through
		// runComplexPropertiesOperation.
		WTPOperation operation = dataModel.getDefaultOperation();
		operation.doRun(monitor);
	}
	
	/**
	 * Every reference gets the project, the created bean as owner, and a name under mediation/,
	 * the same prefix the env entries use, so a property named queue becomes mediation/queue.
	 */
	private void setCommonProperties(WTPOperationDataModel dataModel, MediationDeploymentEntryProperty beanProperty){
        dataModel.setProperty(
        		"ArtifactEditOperationDataModel.PROJECT_NAME", //$NON-NLS-1$
                handlerModel.getProperty("ArtifactEditOperationDataModel.PROJECT_NAME"));//$NON-NLS-1$
        dataModel.setProperty("ReferenceDataModel.OWNER", handlerModelProvider.getEJB());//$NON-NLS-1$
        dataModel.setProperty("ReferenceDataModel.REF_NAME","mediation/" + beanProperty.getPropertyName());  //$NON-NLS-1$ //$NON-NLS-2$
        
	}
	
 
	/**
	 * The property type becomes the resource type, with fixed Container authentication and
	 * Shareable sharing scope.
	 */
	private void setResourceRefDataModel(WTPOperationDataModel dataModel, MediationDeploymentEntryProperty beanProperty){
		setCommonProperties(dataModel, beanProperty);
		dataModel.setProperty("ResourseReferenceDataModel.TYPE", beanProperty.getPropertyType());//$NON-NLS-1$
        dataModel.setProperty("ResourseReferenceDataModel.AUTHENTICATION", RESOURCEREF_AUTHENTICATION_DEFAULT);//$NON-NLS-1$
        dataModel.setProperty("ResourseReferenceDataModel.SHARING_SCOPE", RESOURCEREF_SHARING_DEFAULT);//$NON-NLS-1$
	}
	
	/**
	 * The property type is the reference type, the created bean is the target, and home, remote,
	 * local/remote type and link are set to empty strings.
	 */
	private void setEJBRefDataModel(WTPOperationDataModel dataModel, MediationDeploymentEntryProperty beanProperty, boolean isLocal){
		setCommonProperties(dataModel, beanProperty);
		dataModel.setProperty("EJBReferenceDataModel.REF_TYPE", beanProperty.getPropertyType());//$NON-NLS-1$
        dataModel.setProperty("EJBReferenceDataModel.HOME_INTERFACE", ""); //$NON-NLS-1$ //$NON-NLS-2$
        dataModel.setProperty("EJBReferenceDataModel.REMOTE_INTERACE", ""); //$NON-NLS-1$ //$NON-NLS-2$
        dataModel.setProperty("EJBReferenceDataModel.LOCAL_REMOTE_TYPE", ""); //$NON-NLS-1$ //$NON-NLS-2$
        dataModel.setProperty("EJBReferenceDataModel.TARGET", handlerModelProvider.getEJB());//$NON-NLS-1$
        dataModel.setBooleanProperty("EJBReferenceDataModel.IS_LOCAL", isLocal);//$NON-NLS-1$
        dataModel.setProperty("EJBReferenceDataModel.LINK", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Only the common properties and the property type are set for a resource environment
	 * reference.
	 */
	private void setResourceEnvDataModel(WTPOperationDataModel dataModel, MediationDeploymentEntryProperty beanProperty){
		setCommonProperties(dataModel, beanProperty);
		dataModel.setProperty("ResourceEnvironmentReferenceDataModel.TYPE", beanProperty.getPropertyType());//$NON-NLS-1$
	}

}
