package com.ibm.etools.wcg.gen.j2ee;

import com.ibm.ejs.models.base.bindings.commonbnd.CommonbndFactory;
import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;
import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.jee.was.descriptors.ejb.EjbBindingsDescriptor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.ResAuthTypeBase;
import org.eclipse.jst.j2ee.common.ResSharingScopeType;
import org.eclipse.jst.j2ee.common.ResourceRef;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.jst.j2ee.ejb.EjbFactory;
import org.eclipse.jst.j2ee.ejb.Session;
import org.eclipse.jst.j2ee.ejb.SessionType;
import org.eclipse.jst.j2ee.ejb.TransactionType;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.ResAuthType;
import org.eclipse.jst.javaee.ejb.EnterpriseBeans;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Generates the XMI for the Stateless session bean that can run a batch job.
 */
public class WCGBatchJobJ2EEGen {
	private String xJCLPath;

	private IProject ejbProject;

	private IProject batchProject;

	private JobType job;

	private EJBJar jar14;

	private org.eclipse.jst.javaee.ejb.EJBJar jar50;

	private IModelProvider xJCLProvider;

	private IModelProvider ejbProvider;

	private String controllerName;

	private IFile xJCLFile;

	public static final String BATCH_resRefName = "wm/BatchWorkManager";
	public static final String BATCH_resRefBindingName = "wm/default";
	public static final String BATCH_sessionHomeName = "com.ibm.ws.batch.BatchJobControllerHome";
	public static final String BATCH_sessionRemoteName = "com.ibm.ws.batch.BatchJobController";
	public static final String BATCH_sessionEjbClassName = "com.ibm.ws.batch.BatchJobControllerBean";
	
	public static final String CI_resRefName = "wm/CIWorkManager";
	public static final String CI_resRefBindingName = "wm/default";
	public static final String CI_sessionHomeName = "com.ibm.ws.ci.CIControllerHome";
	public static final String CI_sessionRemoteName = "com.ibm.ws.ci.CIController";
	public static final String CI_sessionEjbClassName = "com.ibm.ws.ci.CIControllerBean";
	
	public static final String RESREFTYPE = "commonj.work.WorkManager";

	/**
	 * Shared by the Job and Runnable paths so only one generation operation at a time edits the
	 * EJB and bindings models, whether it was scheduled or run inline.
	 */
	static final Object jobLock = new Object();
	
	/**
	 * Constructor
	 * 
	 * @param file -
	 *            xJCL file that is defining the batch job
	 * @param ejb -
	 *            ejb project that will house the batch controller
	 * @param batch -
	 *            the WCG batch project
	 */
	public WCGBatchJobJ2EEGen(IFile file, IProject ejb, IProject batch) {
		this.xJCLFile = file;
		xJCLPath = file.getProjectRelativePath().toString();
		ejbProject = ejb;
		batchProject = batch;
		initModels();
	}

	/**
	 * Generates the xml for the controller for aFile
	 * 
	 * @param aFile -
	 *            file for which the controller will be defined
	 */
	public static void generateForFile(final IFile aFile, boolean runAsJob) {
		// With runAsJob the work is scheduled in the background and this method returns before
		// generation finishes; otherwise it runs on the caller's thread while holding jobLock.
		if(runAsJob) {
			final Job deployJob = createJob(aFile);
			try {
				deployJob.setUser(false);
				// DECORATE is the lowest job priority, so generation yields to other scheduled
				// work and is not shown to the user as a user job.
				deployJob.setPriority(Job.DECORATE);
				deployJob.schedule();
			}
			catch (Exception e) {}
		} else {
			Runnable runnable = createRunnable(aFile);
			try{
				runnable.run();
			}
			catch (Exception e) {}
		}
	}
	
	protected static Runnable createRunnable(final IFile aFile) {
		Runnable runnable = new Runnable() {

			public void run() {
				WCGBatchGenOperation op = new WCGBatchGenOperation(aFile);
				IProject proj = getProjectFrom(aFile);
				op.setProject(proj);
				synchronized (jobLock) {
					try {
						op.execute(new NullProgressMonitor(), null);
					} catch (Exception ex) {
					}
				}
			}
		};
		return runnable;
	}

	protected static Job createJob(final IFile aFile) {
		Job deployJob = new Job(Messages.WCGBATCHGEN) {
			protected IStatus run(final IProgressMonitor monitor) {
				IStatus result = null;
				WCGBatchGenOperation op = new WCGBatchGenOperation(aFile);

				IProject proj = getProjectFrom(aFile);
				op.setProject(proj);
				synchronized (jobLock) {
					try {
						result = op.execute(monitor, null);
					} catch (Exception ex) {
						// A failure becomes an ERROR status for the job framework instead of
						// propagating; without the catch the exception would leave run with no
						// status returned.
						result = new Status(IStatus.ERROR, "com.ibm.etools.wcg.core",
								IStatus.ERROR, Messages.Exception_Occurred, ex);
						WCGCorePlugin.logError(ex);
					}
				}
				return result;
			}
		};
		return deployJob;
	}

	/**
	 * Retrieve the project for the passed in file.
	 * 
	 * @param firstElement -
	 *            IFile that is part of a project
	 * @return - the project in which the file is contained.
	 */
	protected static IProject getProjectFrom(IFile firstElement) {
		IProject proj = firstElement.getProject();
		return proj;
	}

	private void initModels() {
		xJCLProvider = ModelProviderManager.getModelProvider(getBatchProject(),
				WCGCorePlugin.WCG_FACET_10);

		IPath path = new Path(getxJCLPath());
		job = (JobType) xJCLProvider.getModelObject(path);
		// The bean name is the last path segment of the job's JNDI name, e.g. "ejb/batch/MyJob"
		// gives "MyJob"; when the job has no JNDI name, controllerName stays null and the lookups
		// in the generators compare bean names against null.
		if (job.getJndiName() != null)
			controllerName = new Path(job.getJndiName()).lastSegment();
		ejbProvider = ModelProviderManager.getModelProvider(getEjbProject());
		IVirtualComponent ejbComp = ComponentCore.createComponent(getEjbProject());
		// Exactly one of jar14 and jar50 is set here, chosen by whether the EJB project is a
		// legacy J2EE module; the generators below rely on the same test to pick the matching
		// model.
		if (JavaEEProjectUtilities.isLegacyJ2EEComponent(ejbComp))
	        jar14 = (EJBJar) ejbProvider.getModelObject();
		else
			jar50 = (org.eclipse.jst.javaee.ejb.EJBJar) ejbProvider.getModelObject();
	}

	/**
	 * Generate a batch job controller from the batch job defined in the xJCLPath file.
	 * 
	 * 
	 * @throws BatchGenException
	 */
	public IStatus genModel() throws BatchGenException {
		// The batch controller takes precedence: if the file satisfies both checks, only the batch
		// session bean is generated.
		if (BatchProjectUtilities.usesBatchController(getxJCLFile())) {
			IVirtualComponent ejbComp = ComponentCore.createComponent(getEjbProject());
			if (JavaEEProjectUtilities.isLegacyJ2EEComponent(ejbComp))
				genBatchSession14();
			else
				genBatchSession50();
		} else
			if (BatchProjectUtilities.usesCIController(getxJCLFile())) {
				IVirtualComponent ejbComp = ComponentCore.createComponent(getEjbProject());
				if (JavaEEProjectUtilities.isLegacyJ2EEComponent(ejbComp))
					genCISession14();
				else
					genCISession50();
			} else
				throw new BatchGenException(Messages.WCGBatchJobJ2EEGen_0);
		return Status.OK_STATUS;
	}

	/**
	 * Create a stateless session bean controller in the ejb project to manage the
	 * batch job.
	 *
	 */
	private void genCISession14() {
		getEjbProvider().modify(new Runnable() {
			public void run() {
				// The model is fetched again inside modify so edits go to the instance the
				// provider is tracking for this change, not the one cached by initModels.
				jar14 = (EJBJar) ejbProvider.getModelObject();
				Session controllerBean = null;
				// Re-running is idempotent: an existing bean of the same name is reused and only a
				// missing resource reference is added, so no duplicate bean or reference is
				// created.
				if (!session14Exists(controllerName, jar14)) {
					controllerBean = EjbFactory.eINSTANCE.createSession();
					controllerBean.setName(controllerName);
					controllerBean.setHomeInterfaceName(CI_sessionHomeName);
					controllerBean.setRemoteInterfaceName(CI_sessionRemoteName);
					controllerBean.setEjbClassName(CI_sessionEjbClassName);
					controllerBean.setSessionType(SessionType.STATELESS_LITERAL);
					controllerBean
							.setTransactionType(TransactionType.CONTAINER_LITERAL);
					jar14.getEnterpriseBeans().add(controllerBean);

					EnterpriseBeanBinding binding = EJBBindingsHelper
							.getEjbBinding(controllerBean);
					// The bean's JNDI binding is the job's JNDI name itself, not controllerName,
					// which is only its last segment.
					binding.setJndiName(job.getJndiName());
					
					// Added after the bean is in the jar, since the binding lookup works from the
					// bean.
					addCIResRef(controllerBean);

				} else {
					controllerBean = getControllerBean14(controllerName, jar14);
					if (!ciResRef14Exists(controllerBean))
						addCIResRef(controllerBean);
				}

			}
			private void addCIResRef(Session controllerBean) {
				List refs = controllerBean.getResourceRefs();
				ResourceRef ref = CommonFactory.eINSTANCE.createResourceRef();
				ref.setName(CI_resRefName);
				ref.setType(RESREFTYPE);
				ref.setAuth(ResAuthTypeBase.CONTAINER_LITERAL);
				ref.setResSharingScope(ResSharingScopeType.SHAREABLE_LITERAL);
				refs.add(ref);
				EnterpriseBeanBinding binding = EJBBindingsHelper
						.getEjbBinding(controllerBean);

				ResourceRefBinding refBinding = CommonbndFactory.eINSTANCE
						.createResourceRefBinding();
				// The binding points at the same ResourceRef object just added, tying the
				// reference name to the work manager JNDI name.
				refBinding.setBindingResourceRef(ref);
				refBinding.setJndiName(CI_resRefBindingName);
				binding.getResRefBindings().add(refBinding);				
			}
		}, null);
	}
	/**
	 * Create a stateless session bean controller in the ejb project to manage the
	 * batch job.
	 *
	 */
	private void genBatchSession14() {
		getEjbProvider().modify(new Runnable() {
			public void run() {
				jar14 = (EJBJar) ejbProvider.getModelObject();
				Session controllerBean = null;
				if (!session14Exists(controllerName, jar14)) {
					controllerBean = EjbFactory.eINSTANCE.createSession();
					controllerBean.setName(controllerName);
					controllerBean.setHomeInterfaceName(BATCH_sessionHomeName);
					controllerBean.setRemoteInterfaceName(BATCH_sessionRemoteName);
					controllerBean.setEjbClassName(BATCH_sessionEjbClassName);
					controllerBean.setSessionType(SessionType.STATELESS_LITERAL);
					controllerBean
							.setTransactionType(TransactionType.CONTAINER_LITERAL);
					jar14.getEnterpriseBeans().add(controllerBean);

					EnterpriseBeanBinding binding = EJBBindingsHelper
							.getEjbBinding(controllerBean);
					binding.setJndiName(job.getJndiName());
					
					addBatchResRef(controllerBean);

				} else {
					controllerBean = getControllerBean14(controllerName, jar14);
					if (!batchResRef14Exists(controllerBean))
						addBatchResRef(controllerBean);
				}

			}
			private void addBatchResRef(Session controllerBean) {
				List refs = controllerBean.getResourceRefs();
				ResourceRef ref = CommonFactory.eINSTANCE.createResourceRef();
				ref.setName(BATCH_resRefName);
				ref.setType(RESREFTYPE);
				ref.setAuth(ResAuthTypeBase.CONTAINER_LITERAL);
				ref.setResSharingScope(ResSharingScopeType.SHAREABLE_LITERAL);
				refs.add(ref);
				EnterpriseBeanBinding binding = EJBBindingsHelper
						.getEjbBinding(controllerBean);

				ResourceRefBinding refBinding = CommonbndFactory.eINSTANCE
						.createResourceRefBinding();
				refBinding.setBindingResourceRef(ref);
				refBinding.setJndiName(BATCH_resRefBindingName);
				binding.getResRefBindings().add(refBinding);				
			}
		}, null);
	}

	/**
	 * Check to see if we have a bean with the given name in the ejb jar file.
	 * 
	 * @param controllerName
	 *            -name to use for the controller bean
	 * @param aJar
	 *            -ejb jar file to examine
	 * @return
	 */
	public static boolean session14Exists(String controllerName, EJBJar aJar) {
		if (getControllerBean14(controllerName, aJar) != null)
			return true;
		return false;
	}

	/**
	 * Find the bean in aJar that has the same name as controllerName.
	 * 
	 * @param controllerName
	 *            -name to be searching for
	 * @param aJar
	 *            -EJBJar in whic to look for the controller bean.
	 * @return session bean or null.
	 */
	public static Session getControllerBean14(String controllerName, EJBJar aJar) {
		Session aBean;
		List existingSessionBeans = aJar.getSessionBeans();
		for (Iterator iterator = existingSessionBeans.iterator(); iterator.hasNext();) {
			aBean = (Session) iterator.next();
			// Names match case-insensitively, so "MyJob" and "myjob" count as the same controller;
			// a bean with a null name would throw here.
			if (aBean.getName().equalsIgnoreCase(controllerName))
				return aBean;
		}
		return null;
	}
	/**
	 * Check to see if we have a bean with the given name in the ejb jar file.
	 * 
	 * @param controllerName
	 *            -name to use for the controller bean
	 * @param aJar
	 *            -ejb jar file to examine
	 * @return
	 */
	public static boolean session50Exists(String controllerName, org.eclipse.jst.javaee.ejb.EJBJar aJar) {
		if (getControllerBean50(controllerName, aJar) != null)
			return true;
		return false;
	}

	/**
	 * Find the bean in aJar that has the same name as controllerName.
	 * 
	 * @param controllerName
	 *            -name to be searching for
	 * @param aJar
	 *            -EJBJar in whic to look for the controller bean.
	 * @return session bean or null.
	 */
	public static SessionBean getControllerBean50(String controllerName, org.eclipse.jst.javaee.ejb.EJBJar aJar) {
		SessionBean aBean;
		EnterpriseBeans eBeans = aJar.getEnterpriseBeans();
		// A Java EE model may have no enterprise-beans element at all; that counts as no bean
		// found rather than an error.
		if (eBeans == null)
			return null;
		List existingSessionBeans = eBeans.getSessionBeans();
		for (Iterator iterator = existingSessionBeans.iterator(); iterator.hasNext();) {
			aBean = (SessionBean) iterator.next();
			if (aBean.getEjbName().equalsIgnoreCase(controllerName))
				return aBean;
		}
		return null;
	}

	/**
	 * Default Getter to retrieve the xJCLPath
	 * 
	 * @return xJCLPath
	 */
	public String getxJCLPath() {
		return xJCLPath;
	}

	/**
	 * Default Getter to retrieve the ejbProject
	 * 
	 * @return ejbProject
	 */
	public IProject getEjbProject() {
		return ejbProject;
	}

	/**
	 * Default Getter to retrieve the batchProject
	 * 
	 * @return batchProject
	 */
	public IProject getBatchProject() {
		return batchProject;
	}

	/**
	 * Default Getter to retrieve the xJCLProvider
	 * 
	 * @return xJCLProvider
	 */
	public IModelProvider getxJCLProvider() {
		return xJCLProvider;
	}

	/**
	 * Default Getter to retrieve the ejbProvider
	 * 
	 * @return ejbProvider
	 */
	public IModelProvider getEjbProvider() {
		return ejbProvider;
	}

	/**
	 * Check if we already have a resource-ref to the WorkManager in aBean
	 * 
	 * @param aBean
	 * @return
	 */
	public static boolean batchResRef14Exists(Session aBean) {
		boolean found = false;
		List refs = aBean.getResourceRefs();
		for (Iterator iterator = refs.iterator(); iterator.hasNext();) {
			ResourceRef ref = (ResourceRef) iterator.next();
			// Unlike the CI check, this comparison is case-sensitive, so a reference differing
			// only in case is not found and another is added.
			if (ref.getName().equals(BATCH_resRefName))
				found = true;
		}
		return found;
	}
	/**
	 * Check if we already have a resource-ref to the WorkManager in aBean
	 * 
	 * @param aBean
	 * @return
	 */
	public static boolean ciResRef14Exists(Session aBean) {
		boolean found = false;
		List refs = aBean.getResourceRefs();
		for (Iterator iterator = refs.iterator(); iterator.hasNext();) {
			ResourceRef ref = (ResourceRef) iterator.next();
			// Case-insensitive, so "WM/CIWorkManager" also counts as present.
			if (ref.getName().equalsIgnoreCase(CI_resRefName))
				found = true;
		}
		return found;
	}
	/**
	 * Check if we already have a resource-ref to the WorkManager in aBean
	 * 
	 * @param aBean
	 * @return
	 */
	public static boolean batchResRef50Exists(SessionBean aBean) {
		boolean found = false;
		List refs = aBean.getResourceRefs();
		for (Iterator iterator = refs.iterator(); iterator.hasNext();) {
			org.eclipse.jst.javaee.core.ResourceRef ref = (org.eclipse.jst.javaee.core.ResourceRef) iterator.next();
			// Case-sensitive, matching batchResRef14Exists rather than the CI checks.
			if (ref.getResRefName().equals(BATCH_resRefName))
				found = true;
		}
		return found;
	}
	/**
	 * Check if we already have a resource-ref to the WorkManager in aBean
	 * 
	 * @param aBean
	 * @return
	 */
	public static boolean ciResRef50Exists(SessionBean aBean) {
		boolean found = false;
		List refs = aBean.getResourceRefs();
		for (Iterator iterator = refs.iterator(); iterator.hasNext();) {
			org.eclipse.jst.javaee.core.ResourceRef ref = (org.eclipse.jst.javaee.core.ResourceRef) iterator.next();
			if (ref.getResRefName().equalsIgnoreCase(CI_resRefName))
				found = true;
		}
		return found;
	}

	public IFile getxJCLFile() {
		return xJCLFile;
	}
	/**
	 * Create a stateless session bean controller in the ejb project to manage the
	 * batch job.
	 *
	 */
	private void genBatchSession50() {
		getEjbProvider().modify(new Runnable() {
			public void run() {
				jar50 = (org.eclipse.jst.javaee.ejb.EJBJar) ejbProvider.getModelObject();
				SessionBean controllerBean = null;

				try {
					// The bindings file must exist before any binding can be written, so it is
					// created on first use.
					EjbBindingsDescriptor descriptor = new EjbBindingsDescriptor(getEjbProject());
					if (!descriptor.getFile().exists())
						descriptor.createDescriptor();
				if (!session50Exists(controllerName, jar50)) {
					controllerBean = org.eclipse.jst.javaee.ejb.EjbFactory.eINSTANCE.createSessionBean();
					controllerBean.setEjbName(controllerName);
					controllerBean.setHome(BATCH_sessionHomeName);
					controllerBean.setRemote(BATCH_sessionRemoteName);
					controllerBean.setEjbClass(BATCH_sessionEjbClassName);
					controllerBean.setSessionType(org.eclipse.jst.javaee.ejb.SessionType.STATELESS_LITERAL);
					controllerBean
							.setTransactionType(org.eclipse.jst.javaee.ejb.TransactionType.CONTAINER_LITERAL);
						// A jar without an enterprise-beans element gets one here, or adding the
						// bean would fail on null.
						EnterpriseBeans beans = jar50.getEnterpriseBeans();
					if (beans == null) {
						beans = org.eclipse.jst.javaee.ejb.EjbFactory.eINSTANCE.createEnterpriseBeans();
						jar50.setEnterpriseBeans(beans);
					}
					beans.getSessionBeans().add(controllerBean);

						// The binding entry must be created before its JNDI name can be set on it.
						descriptor.createSessionBeanBinding(controllerName);
						descriptor.setSimpleBindingName(controllerName, job.getJndiName());
					// If any descriptor call throws, the CoreException is only logged and the bean
					// added to the model so far stays in place.
					addBatchResRef50(controllerBean, descriptor);
					
				} else {
					controllerBean = getControllerBean50(controllerName, jar50);
					if (!batchResRef50Exists(controllerBean))
						addBatchResRef50(controllerBean, descriptor);
				}
				} catch (CoreException e) {
					WCGCorePlugin.logError(e);
				}
			}
			private void addBatchResRef50(SessionBean controllerBean, EjbBindingsDescriptor descriptor) {
				List refs = controllerBean.getResourceRefs();
				org.eclipse.jst.javaee.core.ResourceRef ref = JavaeeFactory.eINSTANCE.createResourceRef();
				ref.setResRefName(BATCH_resRefName);
				ref.setResType(RESREFTYPE);
				ref.setResAuth(ResAuthType.CONTAINER_LITERAL);
				ref.setResSharingScope(org.eclipse.jst.javaee.core.ResSharingScopeType.SHAREABLE_LITERAL);
				refs.add(ref);

				try {
					// A failure to write the binding is logged only; the reference already added
					// to the bean is kept without a binding.
					descriptor.setSessionResourceRefBinding(controllerBean.getEjbName(), BATCH_resRefName,
							BATCH_resRefBindingName);
				} catch (CoreException e) {
					WCGCorePlugin.logError(e);
				}
			}
		}, null);
	}
	/**
	 * Create a stateless session bean controller in the ejb project to manage the
	 * batch job.
	 *
	 */
	private void genCISession50() {
		getEjbProvider().modify(new Runnable() {
			public void run() {
				jar50 = (org.eclipse.jst.javaee.ejb.EJBJar) ejbProvider.getModelObject();
				SessionBean controllerBean = null;

				try {
					EjbBindingsDescriptor descriptor = new EjbBindingsDescriptor(getEjbProject());
					if (!descriptor.getFile().exists())
						descriptor.createDescriptor();
				if (!session50Exists(controllerName, jar50)) {
					controllerBean = org.eclipse.jst.javaee.ejb.EjbFactory.eINSTANCE.createSessionBean();
					controllerBean.setEjbName(controllerName);
					controllerBean.setHome(CI_sessionHomeName);
					controllerBean.setRemote(CI_sessionRemoteName);
					controllerBean.setEjbClass(CI_sessionEjbClassName);
					controllerBean.setSessionType(org.eclipse.jst.javaee.ejb.SessionType.STATELESS_LITERAL);
					controllerBean
							.setTransactionType(org.eclipse.jst.javaee.ejb.TransactionType.CONTAINER_LITERAL);
						// Same empty-jar handling as in genBatchSession50.
						EnterpriseBeans beans = jar50.getEnterpriseBeans();
					if (beans == null) {
						beans = org.eclipse.jst.javaee.ejb.EjbFactory.eINSTANCE.createEnterpriseBeans();
						jar50.setEnterpriseBeans(beans);
					}
					beans.getSessionBeans().add(controllerBean);

						// The binding entry is created before the name and the resource reference
						// binding that refer to it.
						descriptor.createSessionBeanBinding(controllerName);
						descriptor.setSimpleBindingName(controllerName, job.getJndiName());
		
						addCIResRef50(controllerBean, descriptor);					
					
				} else {
					controllerBean = getControllerBean50(controllerName, jar50);
					if (!ciResRef50Exists(controllerBean))
						addCIResRef50(controllerBean, descriptor);
				}
				} catch (CoreException e) {
					WCGCorePlugin.logError(e);
				}

			}
			private void addCIResRef50(SessionBean controllerBean, EjbBindingsDescriptor descriptor) {
				List refs = controllerBean.getResourceRefs();
				org.eclipse.jst.javaee.core.ResourceRef ref = JavaeeFactory.eINSTANCE.createResourceRef();
				ref.setResRefName(CI_resRefName);
				ref.setResType(RESREFTYPE);
				ref.setResAuth(ResAuthType.CONTAINER_LITERAL);
				ref.setResSharingScope(org.eclipse.jst.javaee.core.ResSharingScopeType.SHAREABLE_LITERAL);
				refs.add(ref);

				try {
					descriptor.setSessionResourceRefBinding(controllerBean.getEjbName(), CI_resRefName,
							CI_resRefBindingName);
				} catch (CoreException e) {
					WCGCorePlugin.logError(e);
				}

			}
		}, null);
	}
}
