/*
 * Builds the deployment pieces for a mediation handler session bean after the superclass operation
 * has run. doExecute calls the inherited operation and then execute, which runs fixed steps in
 * order: environment entries, reference entries for complex properties, the handler descriptor and
 * handler list, a transaction attribute on the handle method, the EJB JNDI binding, and finally
 * adding the bean class project to referencing EARs. Every step reads the shared handlerModel and
 * the bean from handlerModelProvider. Most step failures are logged to the plug-in log rather than
 * returned, so the returned status reflects only the superclass run.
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

public class ModifyMediationHandlerListOperation extends
		CreateSessionBeanOperation {

	/**
	 * Defaults written into every resource-ref created by setResourceRefDataModel; the property
	 * type is the only value that comes from the bean property.
	 */
	private static final String RESOURCEREF_SHARING_DEFAULT = "Shareable";
	private static final String RESOURCEREF_AUTHENTICATION_DEFAULT = "Container";

	/**
	 * Data model given to the constructor; it is passed to the superclass and also read by every
	 * step for project name, editing domain, bean name and property lists.
	 */
	IDataModel handlerModel;
	/**
	 * Supplies the enterprise bean used as owner, target and binding subject, and the artifact
	 * edit used to find the handler resource.
	 */
	HandlerDataModelProvider handlerModelProvider;

	public ModifyMediationHandlerListOperation(IDataModel model,
			HandlerDataModelProvider handlerDataModelProvider) {
		super(model);
		handlerModel = model;
		handlerModelProvider = handlerDataModelProvider;
	}

	/**
	 * Leaves both fields null, so the step methods, which dereference them, need a model and
	 * provider from the other constructor.
	 */
	public ModifyMediationHandlerListOperation() {
	}

	/**
	 * Steps run in a fixed order: env entries, reference entries, handler descriptor, transaction,
	 * binding, EAR update. Core, invocation and interrupt exceptions from any step stop the later
	 * steps and reach doExecute. Only the EAR step catches ExecutionException here.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		runEnvEntriesCreationOperation(monitor);

		List complexPropertiesList = ((MediationProperties) handlerModel
				.getProperty("HandlerDataModelProvider.BeanComplexProperties"))
				.getComplexProperties();

		runComplexPropertiesOperation(complexPropertiesList, monitor);

		runHandlerXMIOperation(monitor);

		runCreateTransactionalAttribute(monitor);

		runCreateEJBBinding(monitor);

		// An ExecutionException from the EAR update is logged, so the bean changes made earlier
		// are kept.
		try {
			addProjectUtilityToEar(monitor);
		} catch (ExecutionException e) {
			IStatus errorStatus = new Status(IStatus.ERROR,
					MediationDeployPlugin.getDefault().getBundle()
							.getSymbolicName(), e.getMessage(), e);
			MediationDeployPlugin.getDefault().getLog().log(errorStatus);
		}

	}

	public IStatus doExecute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {

		// The superclass operation runs first and its status is what this method returns, whether
		// or not the mediation steps succeed.
		IStatus status = super.doExecute(monitor, info);

		// Exceptions from execute are logged and not rethrown, so a caller sees success from the
		// superclass status even if a later step failed.
		try {
			execute(monitor);
		} catch (CoreException e) {
			MediationDeployPlugin.getDefault().getLog().log(e.getStatus());
		} catch (InvocationTargetException e) {
			IStatus errorStatus = new Status(IStatus.ERROR,
					MediationDeployPlugin.getDefault().getBundle()
							.getSymbolicName(), e.getMessage(), e);
			MediationDeployPlugin.getDefault().getLog().log(errorStatus);
		} catch (InterruptedException e) {
			IStatus errorStatus = new Status(IStatus.ERROR,
					MediationDeployPlugin.getDefault().getBundle()
							.getSymbolicName(), e.getMessage(), e);
			MediationDeployPlugin.getDefault().getLog().log(errorStatus);
		}

		return status;
	}

	/**
	 * Uses one nested env-entry model for every entry. Each pass overwrites REF_NAME, TYPE and
	 * VALUE and runs the model's default operation again. The first entry records the bean class
	 * name; then one entry is added per simple bean property.
	 */
	protected void runEnvEntriesCreationOperation(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException,
			InterruptedException {
		IDataModelOperation operation;

		IDataModel envEntryDataModel = handlerModel
				.getNestedModel("EnvEntryModel");

		// The project name is stored under two keys, the second copied from the first just set, so
		// both provider keys carry the same value.
		envEntryDataModel
				.setProperty(
						"HandlerEnvEntryDataModelProvider.PROJECT_NAME",
						handlerModel
								.getProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME"));
		envEntryDataModel
				.setProperty(
						"ArtifactEditOperationDataModel.PROJECT_NAME",
						envEntryDataModel
								.getProperty("HandlerEnvEntryDataModelProvider.PROJECT_NAME"));
		envEntryDataModel
				.setProperty(
						"HandlerEnvEntryDataModelProvider.EDITING_DOMAIN",
						handlerModel
								.getProperty("HandlerDataModelProvider.EditingDomain"));

		envEntryDataModel
				.setProperty(
						"HandlerEnvEntryDataModelProvider.EJBNAME",
						handlerModel
								.getProperty("ICreateEnterpriseBeanDataModelProperties.beanName"));

		// The owner is the handler bean, so each env entry is attached to that bean.
		envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.OWNER",
				handlerModelProvider.getEJB());

		// Register the mediation handler class as an env entry
		envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.REF_NAME",
				"mediation/MediationHandlerClass");
		envEntryDataModel.setProperty("HandlerEnvEntryDataModelProvider.TYPE",
				"java.lang.String");
		envEntryDataModel
				.setProperty(
						"HandlerEnvEntryDataModelProvider.VALUE",
						handlerModel
								.getProperty("HandlerDataModelProvider.BeanClassName"));

		operation = envEntryDataModel.getDefaultOperation();

		// A failed entry is logged and the loop still runs, so one bad entry does not block the
		// rest.
		try {
			operation.setDataModel(envEntryDataModel);
			operation.execute(monitor, null);
		} catch (ExecutionException e) {
			IStatus errorStatus = new Status(IStatus.ERROR,
					MediationDeployPlugin.getDefault().getBundle()
							.getSymbolicName(), e.getMessage(), e);
			MediationDeployPlugin.getDefault().getLog().log(errorStatus);
		}

		// Items in the list that are not MediationDeploymentEntryProperty instances are skipped
		// without error.
		List propertiesList = (List) handlerModel
				.getProperty("HandlerDataModelProvider.BeanProperties");

		Iterator iterator = propertiesList.iterator();

		while (iterator.hasNext()) {

			Object object = iterator.next();

			if (object instanceof MediationDeploymentEntryProperty) {

				MediationDeploymentEntryProperty beanProperty = (MediationDeploymentEntryProperty) object;

				// Reference names take a mediation/ prefix; a property named timeout becomes
				// mediation/timeout, the same naming setCommonProperties uses for reference
				// entries.
				envEntryDataModel
						.setProperty("HandlerEnvEntryDataModelProvider.REF_NAME",
								"mediation/" + beanProperty.getPropertyName());
				String propertyType = beanProperty.getPropertyType();
				envEntryDataModel.setProperty(
						"HandlerEnvEntryDataModelProvider.TYPE", propertyType);
				envEntryDataModel.setProperty(
						"HandlerEnvEntryDataModelProvider.VALUE",
						beanProperty.getPropertyValue());

				operation = envEntryDataModel.getDefaultOperation();
				try {
					operation.setDataModel(envEntryDataModel);
					operation.execute(monitor, null);
				} catch (ExecutionException e) {
					IStatus errorStatus = new Status(IStatus.ERROR,
							MediationDeployPlugin.getDefault().getBundle()
									.getSymbolicName(), e.getMessage(), e);
					MediationDeployPlugin.getDefault().getLog()
							.log(errorStatus);
				}
			}
		}
	}

	/**
	 * Each complex property becomes a resource-ref, ejb-ref, ejb-local-ref or resource-env-ref on
	 * the bean, chosen in createDeploymentDescriptorEntry. Unlike env entries, a failing entry
	 * throws and ends the loop.
	 */
	protected void runComplexPropertiesOperation(List complexPropertiesList,
			IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		Iterator complexIterator = complexPropertiesList.iterator();
		// create a deployment descriptor entry and add it to the bean
		while (complexIterator.hasNext()) {
			Object object = complexIterator.next();

			if (object instanceof MediationDeploymentEntryProperty) {
				MediationDeploymentEntryProperty beanProperty = (MediationDeploymentEntryProperty) object;
				createDeploymentDescriptorEntry(beanProperty, monitor);
			}
		}
	}

	/**
	 * Builds a critical handler descriptor named after the bean and pointing at it. It hands the
	 * descriptor to the nested handler-list model and runs that model's operation. Then it adds
	 * the descriptor to the handler resource and marks the resource modified so it is saved.
	 */
	protected void runHandlerXMIOperation(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException,
			InterruptedException {

		ArtifactEdit artifactEdit = null;

		EJBHandlerDD handlerDD = null;
		Resource handlersDoc = null;

		try {
			// The artifact edit is opened only to locate the handler resource and is disposed in
			// the finally block.
			artifactEdit = handlerModelProvider.getArtifactEditForRead();
			handlersDoc = MediationUtil.getHandlerResource(artifactEdit);

			HandlerFactory factory = HandlerFactory.eINSTANCE;
			handlerDD = factory.createEJBHandlerDD();
			handlerDD
					.setName(handlerModel
							.getStringProperty("ICreateEnterpriseBeanDataModelProperties.beanName"));
			handlerDD
					.setDescription(handlerModel
							.getStringProperty("HandlerDataModelProvider.Description"));
			handlerDD.setEjb(handlerModelProvider.getEJB());
			handlerDD.setCritical(true);

		} finally {
			if (artifactEdit != null) {
				artifactEdit.dispose();
			}
		}

		IDataModel newModel = handlerModel
				.getNestedModel("HandlerListDataModelProvider");

		// When containment is not defined by the user, the shared handler-list collection from
		// DataModelProviderFactory is emptied and left with a single reference to this bean. Any
		// lists chosen earlier are dropped.
		if (!handlerModel
				.getBooleanProperty("HandlerDataModelProvider.DefineHandlerListContainment")) {
			// Refer to the actual handler list that is bound to the bean
			List handlerLists = DataModelProviderFactory
					.getHandlerListsDataModelProvider().getHandlerLists();
			// removeAll with the list itself as argument empties it in place, so other holders of
			// the same list object also see it empty.
			handlerLists.removeAll(handlerLists);

			// now add the bean mediation handler to the list
			handlerLists
					.add(new MediationHandlerListActionReference(
							handlerModel
									.getStringProperty("ICreateEnterpriseBeanDataModelProperties.beanName"),
							"Default handler list",
							1, true));
		}

		newModel
				.setProperty(
						"IArtifactEditOperationDataModelProperties.PROJECT_NAME",
						handlerModel
								.getProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME"));
		newModel
				.setProperty(
						"HandlerListsDataModelProvider.EditingDomain",
						handlerModel
								.getProperty("HandlerDataModelProvider.EditingDomain"));
		// The nested operation receives the same descriptor object that is added to handlersDoc
		// below, so both refer to one instance.
		newModel.setProperty("HandlerListsDataModelProvider.EJBHandlerDD",
				handlerDD);

		try {
			newModel.getDefaultOperation().execute(monitor, null);
		} catch (ExecutionException e) {
			IStatus errorStatus = new Status(IStatus.ERROR,
					MediationDeployPlugin.getDefault().getBundle()
							.getSymbolicName(), e.getMessage(), e);
			MediationDeployPlugin.getDefault().getLog().log(errorStatus);
		}

		// The add happens after the list operation, even if that operation failed and was logged.
		handlersDoc.getContents().add(handlerDD);
		handlersDoc.setModified(true);
	}

	/**
	 * Create a transactional attribute
	 */
	protected void runCreateTransactionalAttribute(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException,
			InterruptedException {

		// Gives the bean's handle method the Supports transaction attribute through
		// MethodTransactionOperation.
		MethodTransactionDataModel model = new MethodTransactionDataModel();

		// Properties that need to be set
		model.setProperty(
				"ArtifactEditOperationDataModel.PROJECT_NAME",
				handlerModel
						.getProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME"));
		model.setProperty("ModelModifierOperationDataModel.EDITING_DOMAIN",
				handlerModel.getProperty("HandlerDataModelProvider.EditingDomain"));

		model.setProperty("EJBDataModel.EJB_JAR", handlerModelProvider
				.getEJB().getEjbJar());
		EnterpriseBean bean = handlerModelProvider.getEJB();
		// The search stops at the first local method element named handle. If none matches,
		// element keeps the last element visited, or null when there are no elements.
		Iterator it = bean.getAvailableLocalMethodElements().iterator();
		MethodElement element = null;
		while (it.hasNext()) {
			element = (MethodElement) it.next();
			if ("handle".equals(element.getName()))
				break;
		}
		// The array pairs the bean with the chosen method; getMethodElements below turns it into
		// the method elements of the transaction.
		Object[] elements = new Object[] { bean, element };
		model.setProperty("EJBDataModel.METHOD_ELEMENTS", elements);

		// ///////////////////////////////////////////
		// Get the Method Transactions Model
		// ///////////////////////////////////////////

		MethodTransaction methodTransaction = EjbFactory.eINSTANCE
				.createMethodTransaction();
		TransactionAttributeType type = TransactionAttributeType
				.get("Supports");
		methodTransaction.setTransactionAttribute(type);

		// The new transaction is cleared and then filled only from the model's conversion of the
		// bean/method array.
		methodTransaction.getMethodElements().clear();
		methodTransaction.getMethodElements().addAll(
				model.getMethodElements((Object[]) model
						.getProperty("EJBDataModel.METHOD_ELEMENTS")));

		model.setProperty(
				"METHOD_TRANSACTION_MODEL_TRANSACTION_VALUE",
				methodTransaction);
		// The attribute name, here that of Supports, is stored next to the transaction object.
		model.setProperty("METHOD_TRANSACTION_MODEL.METHOD_TRANSACTION",
				methodTransaction.getTransactionAttribute().getName());
		// METHOD_ELEMENTS is set again to the same array, next to the BEANS list that holds only
		// this bean.
		model.setProperty("EJBDataModel.METHOD_ELEMENTS", elements);
		model.setProperty("EJBDataModel.BEANS",
				new Object[] { bean });

		// doRun executes the operation directly with the given monitor; its exceptions propagate
		// to execute.
		WTPOperation operation = new MethodTransactionOperation(model);
		operation.doRun(monitor);
	}

	/**
	 * Sets the JNDI name to ejb/handler/ plus the bean name, for example ejb/handler/MyMediation
	 * for a bean named MyMediation. Nothing changes when the bean has no binding.
	 */
	protected void runCreateEJBBinding(IProgressMonitor monitor) {

		EnterpriseBean bean = handlerModelProvider.getEJB();
		EnterpriseBeanBinding binding = EJBBindingsHelper.getEjbBinding(bean);
		if (binding != null) {
			binding.setJndiName("ejb/handler/" + bean.getName());
		}
	}

	/**
	 * Runs only when the bean class project differs from the EJB project. For each project that
	 * references the EJB project, it makes sure the bean class project is faceted, opens that
	 * project as an EAR, and adds the bean project as a target. One reference operation is then
	 * run for all targets.
	 */
	protected void addProjectUtilityToEar(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException,
			InterruptedException, ExecutionException {

		IProject mediationBeanProject = ((IJavaProject) handlerModel
				.getProperty("HandlerDataModelProvider.BeanClassJavaProject"))
				.getProject();
		if (mediationBeanProject != null) {
			String ejbProjectName = handlerModel
					.getStringProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME");
			IProject ejbProject = ProjectUtilities.getProject(ejbProjectName);
			IDataModel createRefComponentDataModel = DataModelFactory
					.createDataModel(new CreateReferenceComponentsDataModelProvider());
			// When the bean class lives in the EJB project itself, nothing is added, because the
			// EJB module already carries it.
			if (!ejbProjectName.equals(mediationBeanProject.getName())) {
				Set ejbReferencingProjects = (Set) IDependencyGraph.INSTANCE
						.getReferencingComponents(ejbProject);
				Iterator ejbReferencingProjectsIterator = ejbReferencingProjects
						.iterator();
				List targetComponentList = new ArrayList();
				while (ejbReferencingProjectsIterator.hasNext()) {
					IProject referencedProject = (IProject) ejbReferencingProjectsIterator
							.next();
					// After the first migration, create returns a faceted project, so later
					// iterations skip the migration block.
					IFacetedProject mediationBeanJavaFacetProject = ProjectFacetsManager
							.create(mediationBeanProject);
					if (mediationBeanJavaFacetProject == null) {
						// A plain Java project is migrated to a faceted one, using a null monitor
						// inside a composed workspace operation.
						IDataModel migrateJavaProjectDataModel = DataModelFactory
								.createDataModel(new JavaProjectMigrationDataModelProvider());
						migrateJavaProjectDataModel
								.setProperty(
										"IJavaProjectMigrationDataModelProperties.PROJECT_NAME",
										mediationBeanProject.getName());
						JavaProjectMigrationOperation migrateJavaProjectOperation = new JavaProjectMigrationOperation(
								migrateJavaProjectDataModel);
						WorkspaceModifyComposedOperation composedOperation = new WorkspaceModifyComposedOperation();
						composedOperation
								.addRunnable(WTPUIPlugin
										.getRunnableWithProgress(migrateJavaProjectOperation));
						composedOperation.run(new NullProgressMonitor());
						mediationBeanJavaFacetProject = ProjectFacetsManager
								.create(mediationBeanProject);
						// A newly faceted project copies the EJB project's targeted and primary
						// runtimes, so both build against the same runtime.
						if (mediationBeanJavaFacetProject != null) {
							IFacetedProject ejbFacetProject = ProjectFacetsManager
									.create(ejbProject);
							mediationBeanJavaFacetProject
									.setTargetedRuntimes(ejbFacetProject
											.getTargetedRuntimes(), monitor);
							mediationBeanJavaFacetProject
									.setPrimaryRuntime(ejbFacetProject
											.getPrimaryRuntime(), monitor);
						}
					}
					EARArtifactEdit artifactEdit = null;
					IVirtualComponent earComponent = null;
					try {
						artifactEdit = EARArtifactEdit
								.getEARArtifactEditForWrite(referencedProject);
						// Only the EAR's virtual component is kept; the write edit is disposed
						// right after.
						earComponent = artifactEdit.getComponent();
					} finally {
						if (artifactEdit != null) {
							artifactEdit.dispose();
						}
					}

					// The source component is overwritten on each pass, so the single operation
					// run after the loop uses the EAR from the last referencing project.
					createRefComponentDataModel
							.setProperty(
									"ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT",
									earComponent);
					// A component for the bean project is added on each pass, so the target list
					// holds one entry per referencing project.
					IVirtualComponent comp = ComponentCore
							.createComponent(mediationBeanProject);
					targetComponentList.add(comp);
					Map map = (Map) createRefComponentDataModel
							.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENTS_TO_URI_MAP");
					// The module URI is the project name plus .jar; a project named MedBeans maps
					// to MedBeans.jar.
					String moduleURI = mediationBeanProject.getName() + ".jar";
					map.put(comp, moduleURI);
				}
				createRefComponentDataModel
						.setProperty(
								"ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT",
								targetComponentList);
				createRefComponentDataModel.getDefaultOperation().execute(
						monitor, null);
			}
		}
	}

	/**
	 * It will create a deploymentDescriptorEntry based on the deploymentEntryType
	 * of the passed in beanProperty with the given beanProperty values
	 * 
	 * @param beanProperty
	 * @param monitor
	 * @throws InterruptedException
	 * @throws InvocationTargetException
	 * @throws CoreException
	 */
	private void createDeploymentDescriptorEntry(
			MediationDeploymentEntryProperty beanProperty,
			IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		// The deployment entry type picks the data model: resource-ref, ejb-ref, ejb-local-ref or
		// resource-env-ref. The two EJB kinds share one model and differ only in the local flag.
		// The chosen model's default operation then runs at once.
		String descriptorEntryType = beanProperty.getDeploymentEntryType();
		WTPOperationDataModel dataModel = null;

		if ("resource-ref".equals(descriptorEntryType)) {

			dataModel = new ResourceReferenceDataModel();
			setResourceRefDataModel(dataModel, beanProperty);
		}

		if ("ejb-ref".equals(descriptorEntryType)) {

			dataModel = new EJBReferenceDataModel();
			setEJBRefDataModel(dataModel, beanProperty, false);
		}

		if ("ejb-local-ref".equals(descriptorEntryType)) {

			dataModel = new EJBReferenceDataModel();
			setEJBRefDataModel(dataModel, beanProperty, true);
		}

		if ("resource-env-ref".equals(descriptorEntryType)) {

			dataModel = new ResourceEnvironmentReferenceDataModel();
			setResourceEnvDataModel(dataModel, beanProperty);
		}

		WTPOperation operation = dataModel.getDefaultOperation();
		operation.doRun(monitor);
	}

	/**
	 * Every reference kind gets the project name, the handler bean as owner, and a mediation/
	 * prefixed reference name built from the property name.
	 */
	private void setCommonProperties(WTPOperationDataModel dataModel,
			MediationDeploymentEntryProperty beanProperty) {
		dataModel
				.setProperty(
						"ArtifactEditOperationDataModel.PROJECT_NAME",
						handlerModel
								.getProperty("ArtifactEditOperationDataModel.PROJECT_NAME"));
		dataModel.setProperty("ReferenceDataModel.OWNER",
				handlerModelProvider.getEJB());
		dataModel.setProperty("ReferenceDataModel.REF_NAME",
				"mediation/" + beanProperty.getPropertyName());
	}

	/**
	 * A resource reference takes its type from the property and uses the class defaults for
	 * container authentication and shareable scope.
	 */
	private void setResourceRefDataModel(WTPOperationDataModel dataModel,
			MediationDeploymentEntryProperty beanProperty) {

		setCommonProperties(dataModel, beanProperty);
		dataModel.setProperty("ResourseReferenceDataModel.TYPE",
				beanProperty.getPropertyType());
		dataModel.setProperty(
				"ResourseReferenceDataModel.AUTHENTICATION",
				RESOURCEREF_AUTHENTICATION_DEFAULT);
		dataModel.setProperty(
				"ResourseReferenceDataModel.SHARING_SCOPE",
				RESOURCEREF_SHARING_DEFAULT);
	}

	/**
	 * The EJB reference targets the handler bean itself, takes its reference type from the
	 * property, and sets the home, remote, local/remote type and link fields to empty strings.
	 * isLocal separates ejb-local-ref from ejb-ref.
	 */
	private void setEJBRefDataModel(WTPOperationDataModel dataModel,
			MediationDeploymentEntryProperty beanProperty, boolean isLocal) {
		setCommonProperties(dataModel, beanProperty);
		dataModel.setProperty(
				"EJBReferenceDataModel.REF_TYPE",
				beanProperty.getPropertyType());
		dataModel.setProperty(
				"EJBReferenceDataModel.HOME_INTERFACE", "");
		dataModel.setProperty(
				"EJBReferenceDataModel.REMOTE_INTERACE",
				"");
		dataModel.setProperty(
				"EJBReferenceDataModel.LOCAL_REMOTE_TYPE",
				"");
		dataModel.setProperty(
				"EJBReferenceDataModel.TARGET",
				handlerModelProvider.getEJB());
		dataModel
				.setBooleanProperty(
						"EJBReferenceDataModel.IS_LOCAL",
						isLocal);
		dataModel
				.setProperty(
						"EJBReferenceDataModel.LINK", "");
	}

	/**
	 * A resource environment reference needs only the common properties plus the type taken from
	 * the bean property.
	 */
	private void setResourceEnvDataModel(WTPOperationDataModel dataModel,
			MediationDeploymentEntryProperty beanProperty) {
		setCommonProperties(dataModel, beanProperty);
		dataModel.setProperty(
				"ResourceEnvironmentReferenceDataModel.TYPE",
				beanProperty.getPropertyType());

	}

}
