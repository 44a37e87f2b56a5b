/*
 * Validates batch job description (xJCL) files and batch project component settings inside the
 * Eclipse validation framework, and starts artifact generation for files that pass. validate is
 * the entry point. It stores the event's resource and a fresh ValidationResult in fields that
 * every check helper reads, and clears earlier messages. It then takes one of three paths: it
 * checks a component settings file for an associated EJB project, it flags a file whose header
 * needs a schema, or it runs xJCLFileIsValid. When xJCLFileIsValid passes and
 * needsGeneratedArtifacts finds a missing controller bean or resource reference, it calls the
 * generator. The checks load the JobType model through a model provider keyed by the file's
 * project-relative path, then walk its steps, checkpoint and results algorithms, substitution
 * properties and batch data streams.
 */
package com.ibm.etools.wcg.validator;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.gen.j2ee.BatchGenException;
import com.ibm.etools.wcg.gen.j2ee.WCGBatchJobJ2EEGen;
import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmRefType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.ResultsRefType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationEvent;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.ValidatorMessage;

public class XJCLSchemaValidator extends AbstractValidator {
	
	private IProject project;
	/**
	 * Created fresh at the start of each validate call and returned from it. Helpers whose
	 * parameter is named result2 add to this field directly; it is the same object validate passes
	 * down through xJCLFileIsValid.
	 */
	private ValidationResult result;
	/**
	 * The resource of the current validation event. Every message is attached to it, and helpers
	 * cast it to IFile for interface lookups and substitution values, so it must be set before any
	 * helper runs.
	 */
	private IResource resource;
	/**
	 * Descriptor models of the associated EJB project, assigned by needsGeneratedArtifacts: jar14
	 * for legacy J2EE modules and jar50 for the javaee model. At most one of the two is reassigned
	 * on each call.
	 */
	private EJBJar jar14;
	private org.eclipse.jst.javaee.ejb.EJBJar jar50;
	
	/**
	 * Stored under RESOLUTION_MARKER_ATTR on the missing-schema error, so code reading the marker
	 * can tell this error apart from the others that share the validator's marker type.
	 */
	public static final String XJCL_NEEDS_SCHEMA = "XJCLSchemaValidator_0"; //$NON-NLS-1$
	public static final String RESOLUTION_MARKER_ATTR = "resolutionAttribute"; //$NON-NLS-1$
	/**
	 * When the validated resource has this name, validate only checks that the project has an
	 * associated EJB project and does not parse the resource as xJCL.
	 */
	private static final String COMPONENT_FILE = "org.eclipse.wst.common.component"; //$NON-NLS-1$

	/**
	 * Creates an error message.
	 * @param message The message to create.
	 * @param resource The resource to associate with the message.
	 * @param markerType The message marker type.
	 * @return The error message. 
	 */
	public static ValidatorMessage createErrorMessage(String message, IResource resource, String markerType) {
		return createMessage(IMarker.SEVERITY_ERROR, message, resource, markerType, null);
	}

	/**
	 * Creates an error message at a location in the file.
	 * @param message The message to create.
	 * @param resource The resource to associate with the message.
	 * @param markerType The message marker type.
	 * @param location The location in the file.
	 * @return The error message. 
	 */
	public static ValidatorMessage createErrorMessage(String message, IResource resource, String markerType, String location) {
		return createMessage(IMarker.SEVERITY_ERROR, message, resource, markerType, location);
	}

	/**
	 * Creates a message.
	 * @param msgSev The message severity.
	 * @param message The message to create.
	 * @param resource The resource to associate with the message.
	 * @param markerType The message marker type.
	 * @param location The location in the file.
	 * @return The message. 
	 */
	public static ValidatorMessage createMessage(int msgSev, String message, IResource resource, String markerType, String location) {
		// Marker type and location are set only when non-null; a null markerType keeps whatever
		// type ValidatorMessage.create assigned. Severity is set in every case, so the integer
		// passed decides whether the marker is an error, warning or info.
		ValidatorMessage msg = ValidatorMessage.create(message, resource);
		if (markerType != null) {
			msg.setType(markerType);
		}
		if (location != null) {
			msg.setAttribute(IMarker.LOCATION, location);
		} 
		msg.setAttribute(IMarker.SEVERITY, msgSev);
		return msg;
	}

	/**
	 * Clears the messages from the target resource.
	 * @param resource The resource.
	 * @param validatorID The validator id.
	 */
	public static void clearMessages(IResource resource, String validatorID) {
		try {
			// Removes messages this validator produced earlier, keyed by validator id. A
			// CoreException is logged instead of thrown, so validation goes on with stale messages
			// possibly still present.
			ValidationFramework.getDefault().clearMessages(resource, validatorID);
		} catch (org.eclipse.core.runtime.CoreException e) {
			WCGCorePlugin.logError(e);
		} 
	}

	/**
	 * Cleans the messages from the target resource.
	 * @param resource The resource.
	 * @param validatorID The validator id.
	 */
	public static void cleanMessages(IResource resource, String validatorID) {
		// Deletes markers of the given type from the resource and, because of DEPTH_INFINITE, from
		// all its descendants. A null id does nothing, and deletion failures are silently ignored.
		if (validatorID != null) {
			try {
				resource.deleteMarkers(validatorID, true, IResource.DEPTH_INFINITE);
			} catch (CoreException e) {
				//ignore;
			}
			return;
		} 
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.validation.AbstractValidator#validate(org.eclipse.wst.validation.ValidationEvent, org.eclipse.wst.validation.ValidationState, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public ValidationResult validate(ValidationEvent event, ValidationState state, IProgressMonitor monitor) {
		// Reset the shared state first, because every helper below adds to result and attaches its
		// messages to resource.
		result = new ValidationResult();
		resource = event.getResource();
		String markerId = getParent().getMarkerId();
		// Earlier messages are cleared before new ones are added, so a problem the user has fixed
		// does not keep its marker.
		clearMessages(resource, getParent().getId());
		// For the component settings file, only the EJB association is checked; the result returns
		// at once and no generation is attempted.
		if (resource.getName().equals(COMPONENT_FILE)) {
			projectHasEJBProjectAssociated(resource.getProject(), result);
			return result;
		}
		// From here the resource is treated as an IFile; the cast succeeds only for file
		// resources.
		IFile aFile = (IFile) resource;
		// Only generate for xJCL that has a schema and is valid
		if (needsSchema(aFile)) {
			ValidatorMessage msg = createErrorMessage(Messages.XJCLSchemaValidator_0, resource, markerId);
			msg.setAttribute(RESOLUTION_MARKER_ATTR, XJCL_NEEDS_SCHEMA);
			result.add(msg);
		}
		else if (xJCLFileIsValid(aFile, result)) {
			// Generation runs only for a file that passed every check and whose EJB project lacks
			// the controller bean or its resource reference.
			if(needsGeneratedArtifacts(aFile))
			{
				invokeGenerationJob(aFile);				
			}	
		}
		return result;
	}
	
	/**
	 * Adds an error on the current resource when the batch project has no associated EJB project;
	 * adds nothing when one exists.
	 */
	private void projectHasEJBProjectAssociated(IProject aProject, ValidationResult result) {
		IProject ejbProj = BatchProjectUtilities.getEJBProjectForBatchProject(aProject);
		if (ejbProj == null) {
			result.add(createErrorMessage(Messages.BatchProjectNeedsAssociatedEJBProject, resource, getParent().getMarkerId()));
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.wst.validation.AbstractValidator#clean(org.eclipse.core.resources.IProject, org.eclipse.wst.validation.ValidationState, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void clean(IProject project, ValidationState state, IProgressMonitor monitor) {
		// Uses the marker id, not the validator id as validate does, so cleanMessages deletes this
		// validator's markers throughout the whole project tree.
		cleanMessages(project, getParent().getMarkerId());
	}

	private void invokeGenerationJob(IFile aFile) {	
		// Reached only from validate, after xJCLFileIsValid succeeded and needsGeneratedArtifacts
		// returned true.
		WCGBatchJobJ2EEGen.generateForFile(aFile, true);
		
	}
	
	/**
	 * Returns true when the associated EJB project lacks the controller session bean, or when that
	 * bean lacks the resource reference the job kind needs. The bean name is the last segment of
	 * the job's JNDI name; for example, "ejb/jobs/MyController" gives "MyController". With no EJB
	 * project the answer is false, so nothing is generated.
	 */
	private boolean needsGeneratedArtifacts(IFile aFile) {
		IProject ejbProj = BatchProjectUtilities.getEJBProjectForBatchProject(aFile.getProject());
		
		// If we don't have an EJB Project to associate with this Batch Project, we can't generate artifacts.
		if(ejbProj == null)
		{
			return false;
		}
		
		String xJCLPath = aFile.getProjectRelativePath().toString();
		String controllerName = null;
		// The xJCL model comes from the provider registered for the batch facet. The EJB model
		// comes from the EJB project's default provider.
		IModelProvider xJCLProvider = ModelProviderManager.getModelProvider(aFile.getProject(), WCGCorePlugin.WCG_FACET_10); 
		IModelProvider ejbProvider = ModelProviderManager.getModelProvider(ejbProj);
		boolean isBatch = false;
		boolean isWas7 = isWAS7RuntimeTargetted(aFile.getProject());
		try {
			// A BatchGenException leaves isBatch false. On the isWAS7RuntimeTargetted path this
			// selects the ci resource reference check instead of the batch one.
			isBatch = BatchProjectUtilities.usesBatchController(aFile);
		} catch (BatchGenException e) {
			//no-op
		}
		IPath path = new Path(xJCLPath);
		JobType job = (JobType) xJCLProvider.getModelObject(path);
		// Without a JNDI name, controllerName stays null and is passed to the session lookups as
		// null.
		if (job.getJndiName() != null) {
			controllerName = new Path(job.getJndiName()).lastSegment();
		}
		// The choice of reference check works as follows. With the runtime matched by
		// isWAS7RuntimeTargetted, a batch controller needs the batch reference and any other job
		// needs the ci reference. On any other runtime, the batch reference is always checked.
		if (isWas7) {
			if(isBatch)
			{
				IVirtualComponent ejbComp = ComponentCore.createComponent(ejbProj);
				// A legacy J2EE module is read as the 1.4 EJBJar model, and any other module as
				// the javaee model. The session and reference helpers come in matching 14 and 50
				// variants.
				if (JavaEEProjectUtilities.isLegacyJ2EEComponent(ejbComp)) {
					jar14 = (EJBJar) ejbProvider.getModelObject();
					// The session bean is checked first; the controller bean is fetched for the
					// reference check only after the bean is known to exist.
					if(!WCGBatchJobJ2EEGen.session14Exists(controllerName, jar14))
					{
						return true;
					}
					else {							
						if(!WCGBatchJobJ2EEGen.batchResRef14Exists(WCGBatchJobJ2EEGen.getControllerBean14(controllerName, jar14)))
						{
							return true;
						}
					}
				}
				else {
					jar50 = (org.eclipse.jst.javaee.ejb.EJBJar) ejbProvider.getModelObject();
					if(!WCGBatchJobJ2EEGen.session50Exists(controllerName, jar50))
					{
						return true;
					}
					else {
						if(!WCGBatchJobJ2EEGen.batchResRef50Exists(WCGBatchJobJ2EEGen.getControllerBean50(controllerName, jar50)))
						{
							return true;
						}
					}
				}
			}
			else {
				IVirtualComponent ejbComp = ComponentCore.createComponent(ejbProj);
				if (JavaEEProjectUtilities.isLegacyJ2EEComponent(ejbComp)) {
					jar14 = (EJBJar) ejbProvider.getModelObject();
					if(!WCGBatchJobJ2EEGen.session14Exists(controllerName, jar14))			
					{
						return true;
					}
					else {							
						if(!WCGBatchJobJ2EEGen.ciResRef14Exists(WCGBatchJobJ2EEGen.getControllerBean14(controllerName, jar14)))
						{
							return true;
						}
					}
				}
				else {
					jar50 = (org.eclipse.jst.javaee.ejb.EJBJar) ejbProvider.getModelObject();
					if(!WCGBatchJobJ2EEGen.session50Exists(controllerName, jar50))
					{
						return true;
					}
					else {
						if(!WCGBatchJobJ2EEGen.ciResRef50Exists(WCGBatchJobJ2EEGen.getControllerBean50(controllerName, jar50)))
						{
							return true;
						}
					}
				}
			}				
		}
		else {
			IVirtualComponent ejbComp = ComponentCore.createComponent(ejbProj);
			if (JavaEEProjectUtilities.isLegacyJ2EEComponent(ejbComp)) {
				jar14 = (EJBJar) ejbProvider.getModelObject();
				if(!WCGBatchJobJ2EEGen.session14Exists(controllerName, jar14))			
				{
					return true;
				}
				else {							
					if(!WCGBatchJobJ2EEGen.batchResRef14Exists(WCGBatchJobJ2EEGen.getControllerBean14(controllerName, jar14)))
					{
						return true;
					}
				}		
			}
			else {
				jar50 = (org.eclipse.jst.javaee.ejb.EJBJar) ejbProvider.getModelObject();
				if(!WCGBatchJobJ2EEGen.session50Exists(controllerName, jar50))
				{
					return true;
				}
				else {
					if(!WCGBatchJobJ2EEGen.batchResRef50Exists(WCGBatchJobJ2EEGen.getControllerBean50(controllerName, jar50)))
					{
						return true;
					}
				}
			}
		}
		// Reached only when the controller bean and its required resource reference both exist, so
		// no generation is needed.
		return false;
	}

	/**
	 * Runs the checks in a fixed order: parseability, controller kind (isWAS7RuntimeTargetted
	 * only), step class resolution, step type matching, JNDI name, then batch-only checks. Returns
	 * false if any check that ran failed; each failing check adds its own messages to result.
	 */
	private boolean xJCLFileIsValid(IFile aFile, ValidationResult result) {
		boolean isValid = true;
		boolean usesBatch = false;
		// An unparsable file returns false here without adding a message.
		if(!BatchProjectUtilities.fileCanParse(aFile)) {
			return false;
		}
		try {
			// A BatchGenException leaves usesBatch false, which skips every batch-only check below
			// and makes verifyAllStepsMatchType expect CIWork steps.
			usesBatch = BatchProjectUtilities.isBatchType(aFile);		
		} catch (BatchGenException e) {
			//do nothing
		}
		String markerId = getParent().getMarkerId();
		boolean isWas7 = isWAS7RuntimeTargetted(aFile.getProject());
		// Under the runtime matched by isWAS7RuntimeTargetted, the file must use either the batch
		// or the compute-intensive controller. Neither, or an exception while checking, adds one
		// Missing_impl error.
		if(isWas7) {
			try {
				if (!BatchProjectUtilities.usesBatchController(aFile)) {
					if (!BatchProjectUtilities.usesCIController(aFile)) {
						isValid = false;
						result.add(createErrorMessage(Messages.XJCLSchemaValidator_Missing_impl, aFile, markerId));
					}
				}
			} catch (BatchGenException e) {
				isValid = false;
				result.add(createErrorMessage(Messages.XJCLSchemaValidator_Missing_impl, aFile, markerId));
			}
		}
		//validate all steps name and classname can resolve
		String xJCLPath = aFile.getProjectRelativePath().toString();
		IModelProvider xJCLProvider = ModelProviderManager.getModelProvider(aFile.getProject(), WCGCorePlugin.WCG_FACET_10); 
		IPath path = new Path(xJCLPath);
		JobType job = (JobType) xJCLProvider.getModelObject(path);
		// The &= keeps an earlier controller failure while still reporting any unresolved step
		// classes.
		isValid &= verifyAllStepClassesResolvable(job, result);
		// Stops here when the controller or class resolution failed, so the type-match checks only
		// run against classes that resolved.
		if(!isValid) { return isValid; }
		if(isWas7) {
			// Plain assignment is enough here, because isValid must be true to get past the return
			// above.
			isValid = verifyAllStepsMatchType(job, result, usesBatch);
			if(!isValid) { return isValid; }
		}
		isValid &= verifyJNDIName(job, result);
		// Each batch check runs regardless of the earlier ones, so all duplicate and
		// missing-reference problems are reported in one pass.
		if(usesBatch) {			
			isValid &= verifyCheckpointAlgorithmNames(job, result);
			isValid &= verifyResultAlgorithmNames(job, result);
			isValid &= verifyJobStepNames(job, result);
			isValid &= verifySubstitutionPropertieNames(job, result);
			isValid &= verifyStepsHaveCheckpoint(job, result);
			isValid &= verifyStepsCanResolveResult(job, result);
			isValid &= verifyBatchDataStreamNames(job, result);	
			isValid &= verifyStepsHaveBDS(job, result);
			// BDS classes are resolved only when every earlier check passed, and their interfaces
			// are checked only when all of them resolved.
			if(isValid) {
				isValid &= verifyAllBDSClassesResolvable(job, result);
				if(isValid) {
					isValid &= verifyAllBDSClassesMatchType(job, result);
				}
			}
		}
		return isValid;
	}
	
	/**
	 * True only when the project's primary facet runtime maps to a server runtime whose type id
	 * equals the literal below. A missing server runtime or runtime type gives false.
	 */
	private boolean isWAS7RuntimeTargetted(IProject project2) {
		IFacetedProject fp = null;
		try {
			fp = ProjectFacetsManager.create(project2);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		IRuntime fRuntime = fp.getPrimaryRuntime();
		org.eclipse.wst.server.core.IRuntime runtime = FacetUtil.getRuntime(fRuntime);
		if (runtime != null && (runtime.getRuntimeType() != null)) {
			if (runtime.getRuntimeType().getId().equals("com.ibm.ws.ast.st.runtime.v70")) return true; //$NON-NLS-1$
		}
		return false;
	}
	
	/**
	 * The last segment of the JNDI name becomes the controller bean name in
	 * needsGeneratedArtifacts, so it must be a valid Java type name at source level 1.3. For
	 * example, "ejb/My-Controller" fails on the hyphen. Only ERROR severity fails; a warning such
	 * as a lowercase first letter passes. A null name reports the NullOrEmpty text.
	 */
	private boolean verifyJNDIName(JobType job, ValidationResult result2) {
		String javaMessage = Messages.NullOrEmpty;
		if (job.getJndiName() == null) {
			result.add(createErrorMessage(Messages.bind(Messages.JobHasInvalidJNDIName, javaMessage), resource, getParent().getMarkerId()));
			return false;
		}
		String possibleBeanName = new Path(job.getJndiName()).lastSegment();
		IStatus javaStatus = JavaConventions.validateJavaTypeName(possibleBeanName, JavaCore.VERSION_1_3, JavaCore.VERSION_1_3);
		if (javaStatus.getSeverity() == IStatus.ERROR) {
			javaMessage = javaStatus.getMessage();
			result.add(createErrorMessage(Messages.bind(Messages.JobHasInvalidJNDIName, javaMessage), resource, getParent().getMarkerId()));
			return false;
		}
		return true;
	}
		
	/**
	 * For each step, the class name is stripped, a property reference is replaced by its
	 * substitution value, and the result is looked up in the Java model of the step's project.
	 * Every step that does not resolve adds one StepClassDoesntResolve message.
	 */
	private boolean verifyAllStepClassesResolvable(JobType job, ValidationResult result2) {
		boolean res = true;
		for (Iterator<JobStepType> iterator = job.getJobStep().iterator(); iterator.hasNext();) {
			JobStepType step = iterator.next();
			//classname may need resolving if its a property value
			IProject proj = ProjectUtilities.getProject(step);
			IJavaProject javaProject = JavaCore.create(proj);
			String classname = step.getClassname();
			classname = StringUtils.strip(classname);
			if (BatchProjectUtilities.isPropertyValue(classname)) {
				classname = getRealValue(classname);
			}
			// An empty class name ends the whole check at once with false and adds no message;
			// later steps are not examined.
			if (classname.isEmpty()) { return false; }
			IType javaType = null;
			try {
				javaType = javaProject.findType(classname);
				if (javaType == null) {
					result.add(createErrorMessage(Messages.bind(Messages.StepClassDoesntResolve, step.getName(), classname), resource, getParent().getMarkerId()));
					res = false;
				}
			} catch (Exception e) {
				//check next one
			}
		}
		return res;
	}
	
	/**
	 * Only steps that isBatchStep accepts are examined. Each stream's implementation class is
	 * resolved the same way as step classes, and the message names the stream, the class and the
	 * step.
	 */
	private boolean verifyAllBDSClassesResolvable(JobType job, ValidationResult result2) {
		boolean res = true;
		for (Iterator<JobStepType> iterator = job.getJobStep().iterator(); iterator.hasNext();) {
			JobStepType step = iterator.next();
			if(!isBatchStep(step)) {
				continue;
			}
			String stepname = step.getName();
			stepname = StringUtils.strip(stepname);
			IProject proj = ProjectUtilities.getProject(step);
			IJavaProject javaProject = JavaCore.create(proj);
			for (Iterator iterator2 = step.getBatchDataStreams().getBds().iterator(); iterator2.hasNext();) {
				BdsType bds = (BdsType) iterator2.next();
				String classname = bds.getImplClass();
				classname = StringUtils.strip(classname);
				if (BatchProjectUtilities.isPropertyValue(classname)) {
					classname = getRealValue(classname);
				}
				String bdsName = bds.getLogicalName();
				bdsName = StringUtils.strip(bdsName);
				if (classname.isEmpty()) { return false; }
				IType javaType = null;
				try {
					javaType = javaProject.findType(classname);
					if (javaType == null) {
						result.add(createErrorMessage(Messages.bind(Messages.BdsClassDoesntResolve, new Object[] {bdsName, classname, stepname}), 
								resource, getParent().getMarkerId()));
						res = false;
					}
				} catch (Exception e) {
					//check next one
				}			
			}			
		}
		return res;
	}
	
	/**
	 * Every step must implement the interface that matches the job kind: BatchJobStepInterface
	 * when usesBatch is true, otherwise CIWork. Each mismatch adds one message with the label
	 * "Batch" or "Compute Intensive".
	 */
	private boolean verifyAllStepsMatchType(JobType job, ValidationResult result2, boolean usesBatch) {
		boolean res = true;
		IFile aFile = (IFile) resource; 
		for (Iterator<JobStepType> iterator = job.getJobStep().iterator(); iterator.hasNext();) {
			JobStepType step = iterator.next();
			String classname = step.getClassname();
			classname = StringUtils.strip(classname);
			String stepname = step.getName();
			stepname = StringUtils.strip(stepname);
			if (usesBatch) {
				if(!BatchProjectUtilities.jobStepUsesInterface(step, "BatchJobStepInterface", aFile)) { //$NON-NLS-1$
					result.add(createErrorMessage(Messages.bind(Messages.AllBatchStepTypesShouldMatch, 
							new Object[] { stepname, classname, "Batch" }), resource, getParent().getMarkerId())); //$NON-NLS-1$
					res = false;
				}
			}
			else {
				if(!BatchProjectUtilities.jobStepUsesInterface(step, "CIWork", aFile)) { //$NON-NLS-1$
					result.add(createErrorMessage(Messages.bind(Messages.AllBatchStepTypesShouldMatch, 
							new Object[] { stepname, classname, "Compute Intensive" }), resource, getParent().getMarkerId())); //$NON-NLS-1$
					res = false;
				}
			}
		}
		return res;
	}
	
	/**
	 * Each stream implementation class of a batch step, after property substitution, must
	 * implement BatchDataStream. Each stream that does not adds one AllBDSTypesShouldMatch
	 * message.
	 */
	private boolean verifyAllBDSClassesMatchType(JobType job, ValidationResult result2) {
		boolean res = true;
		for (Iterator<JobStepType> iterator = job.getJobStep().iterator(); iterator.hasNext();) {
			JobStepType step = iterator.next();
			if(!isBatchStep(step)) {
				continue;
			}
			String stepname = step.getName();
			stepname = StringUtils.strip(stepname);
			for (Iterator iterator2 = step.getBatchDataStreams().getBds().iterator(); iterator2.hasNext();) {
				BdsType bds = (BdsType) iterator2.next();
				String bdsName = bds.getLogicalName();
				bdsName = StringUtils.strip(bdsName);
				String classname = bds.getImplClass();
				classname = StringUtils.strip(classname);
				if (BatchProjectUtilities.isPropertyValue(classname)) {
					classname = getRealValue(classname);
				}
				if(!BatchProjectUtilities.bdsUsesInterface(bds, "BatchDataStream", classname)) { //$NON-NLS-1$
					result.add(createErrorMessage(Messages.bind(Messages.AllBDSTypesShouldMatch, 
							new Object[] { bdsName, classname, stepname, "BatchDataStream" }), resource, getParent().getMarkerId())); //$NON-NLS-1$
					res = false;
				}
			}			
		}
		return res;
	}
	
	/**
	 * The batch-only checks use this test to skip steps that are not batch steps. It depends on
	 * resource being the current file.
	 */
	private boolean isBatchStep(JobStepType step) {
		IFile aFile = (IFile) resource;
		return BatchProjectUtilities.jobStepUsesInterface(step, "BatchJobStepInterface", aFile); //$NON-NLS-1$
	}
	
	/**
	 * True when jobStepUsesInterface accepts either of the two fully qualified names; only these
	 * steps are required to declare data streams.
	 */
	private boolean isGenericOrErrorTolerantStep(JobStepType step) {
		IFile aFile = (IFile) resource;
		if((!BatchProjectUtilities.jobStepUsesInterface(step, "com.ibm.websphere.batch.devframework.steps.technologyadapters.GenericXDBatchStep", aFile)) &&  //$NON-NLS-1$
				(!BatchProjectUtilities.jobStepUsesInterface(step, "com.ibm.websphere.batch.devframework.steps.technologyadapters.ThresholdBatchStep", aFile))) { //$NON-NLS-1$
			return false;
		}
		return true;
	}
	
	/**
	 * Every batch step must name a checkpoint algorithm that the job declares. For example, a
	 * reference "chkpt" with only "timebased" declared adds CheckpointRefMissingCheckpoint. A step
	 * with no reference at all adds BatchStepMissingCheckpoint instead.
	 */
	private boolean verifyStepsHaveCheckpoint(JobType job, ValidationResult result2) {
		boolean res = true;
		for (Iterator<JobStepType> iterator = job.getJobStep().iterator(); iterator.hasNext();) {
			JobStepType step = iterator.next();
			if(!isBatchStep(step)) {
				continue;
			}
			if (step.getCheckpointAlgorithmRef() == null) {	
				result.add(createErrorMessage(Messages.bind(Messages.BatchStepMissingCheckpoint, step.getName()), resource, getParent().getMarkerId()));
				res = false;
			} else {
				boolean found = false;
				CheckpointAlgorithmRefType ref = step.getCheckpointAlgorithmRef();
				for (Iterator iter = job.getCheckpointAlgorithm().iterator(); iter.hasNext();) {
					CheckpointAlgorithmType type = (CheckpointAlgorithmType) iter.next();
					if (type.getName().equals(ref.getName())) {
						found = true;
					}
				}
				if (!found) {
					result.add(createErrorMessage(Messages.bind(Messages.CheckpointRefMissingCheckpoint, ref.getName()), resource, getParent().getMarkerId()));
					res = false;
				}
			}
		}
		return res;
	}
	
	/**
	 * Each results reference of a batch step must match a declared results algorithm by name. If
	 * the job has no results algorithms element, any reference fails. The method returns at the
	 * first failure, so it adds at most one message.
	 */
	private boolean verifyStepsCanResolveResult(JobType job, ValidationResult result2) {
		boolean noResults = job.getResultsAlgorithms() == null;
		for (Iterator<JobStepType> iterator = job.getJobStep().iterator(); iterator.hasNext();) {
			JobStepType step = iterator.next();
			if(!isBatchStep(step)) {
				continue;
			}
			if (step.getResultsRef() != null) {	
				List<ResultsRefType> refs = step.getResultsRef();
				for (Iterator iterator2 = refs.iterator(); iterator2.hasNext();) {
					boolean found = false;
					ResultsRefType resultsRefType = (ResultsRefType) iterator2.next();
					if(noResults) {
						result.add(createErrorMessage(Messages.bind(Messages.ResultsRefMissingResult, resultsRefType.getName()), resource, getParent().getMarkerId()));
						return false;
					}
					for (Iterator iter = job.getResultsAlgorithms().getResultsAlgorithm().iterator(); iter.hasNext();) {
						ResultsAlgorithmType type = (ResultsAlgorithmType) iter.next();
						if (type.getName().equals(resultsRefType.getName())) {
							found = true;
						}
					}
					if (!found) {
						result.add(createErrorMessage(Messages.bind(Messages.ResultsRefMissingResult, resultsRefType.getName()), resource, getParent().getMarkerId()));
						return false;
					}
				}
			} 
		}
		return true;
	}
	
	/**
	 * Only steps that are both batch steps and generic or threshold steps are checked. A missing
	 * streams element and an empty one both add BatchStepMissingDataStream.
	 */
	private boolean verifyStepsHaveBDS(JobType job, ValidationResult result) {
		boolean res = true;
		for (Iterator<JobStepType> iterator = job.getJobStep().iterator(); iterator.hasNext();) {
			JobStepType step = iterator.next();
			if (isBatchStep(step) && isGenericOrErrorTolerantStep(step)) {
				if (step.getBatchDataStreams() == null) {
					result.add(createErrorMessage(Messages.bind(Messages.BatchStepMissingDataStream, step.getName()), resource, getParent().getMarkerId()));
					res = false;
				}
				else if(step.getBatchDataStreams() != null) {
					if(step.getBatchDataStreams().getBds().isEmpty()) {
						result.add(createErrorMessage(Messages.bind(Messages.BatchStepMissingDataStream, step.getName()), resource, getParent().getMarkerId()));
						res = false;
					}
				}
			}
		}
		return res;
	}	
	
	/**
	 * The first occurrence of each name is recorded, and every later repeat adds one
	 * DuplicateCheckpoint message; for example, three algorithms named "a" add two messages. Names
	 * are compared with equals through a HashSet, so two null names also count as duplicates.
	 */
	private boolean verifyCheckpointAlgorithmNames(JobType job, ValidationResult result) {
		boolean res = true;
		Set<String> checkpointSet = new HashSet<String>();
		for (Iterator<CheckpointAlgorithmType> iterator = job.getCheckpointAlgorithm().iterator(); iterator.hasNext();) {
			CheckpointAlgorithmType checkpoint = iterator.next();
			String name = checkpoint.getName();
			if (!checkpointSet.contains(name)) {
				checkpointSet.add(name);
			} else {
				result.add(createErrorMessage(Messages.bind(Messages.DuplicateCheckpoint, checkpoint.getName()), resource, getParent().getMarkerId()));
				res = false;
			}
		}
		return res;
	}

	/**
	 * A job without a results algorithms element has nothing to compare and passes.
	 */
	private boolean verifyResultAlgorithmNames(JobType job, ValidationResult result) {
		boolean res = true;
		Set<String> resultAlgorithmSet = new HashSet<String>();
		if(job.getResultsAlgorithms() == null)
			return res;
		for (Iterator<ResultsAlgorithmType> iterator = job.getResultsAlgorithms().getResultsAlgorithm().iterator(); iterator.hasNext();) {
			ResultsAlgorithmType resultAlgorithm = iterator.next();
			String name = resultAlgorithm.getName();
			if (!resultAlgorithmSet.contains(name)) {
				resultAlgorithmSet.add(name);
			} else {
				result.add(createErrorMessage(Messages.bind(Messages.DuplicateResultAlgorithm, resultAlgorithm.getName()), resource, getParent().getMarkerId()));
				res = false;
			}
		}
		return res;
	}

	/**
	 * Step names must be unique across the whole job; each repeat after the first adds one
	 * DuplicateJobStep message.
	 */
	private boolean verifyJobStepNames(JobType job, ValidationResult result) {
		boolean res = true;
		Set<String> jobStepSet = new HashSet<String>();
		for (Iterator<JobStepType> iterator = job.getJobStep().iterator(); iterator.hasNext();) {
			JobStepType jobStep = iterator.next();
			String name = jobStep.getName();
			if (!jobStepSet.contains(name)) {
				jobStepSet.add(name);
			} else {
				result.add(createErrorMessage(Messages.bind(Messages.DuplicateJobStep, jobStep.getName()), resource, getParent().getMarkerId()));
				res = false;
			}
		}
		return res;
	}
	
	/**
	 * A job without substitution properties passes. Otherwise each repeated property name after
	 * the first adds one message.
	 */
	private boolean verifySubstitutionPropertieNames(JobType job, ValidationResult result) {
		boolean res = true;
		Set<String> substitutionPropertieSet = new HashSet<String>();
		if(job.getSubstitutionProps() == null)
			return res;
		for (Iterator<PropType> iterator = job.getSubstitutionProps().getProp().iterator(); iterator.hasNext();) {
			PropType substitutionPropertie = iterator.next();
			String name = substitutionPropertie.getName();
			if (!substitutionPropertieSet.contains(name)) {
				substitutionPropertieSet.add(name);
			} else {
				result.add(createErrorMessage(Messages.bind(Messages.DuplicateSubstitutionProperty, substitutionPropertie.getName()), resource, getParent().getMarkerId()));
				res = false;
			}
		}
		return res;
	}

	private boolean verifyBatchDataStreamNames(JobType job, ValidationResult result) {
		boolean res = true;
		for (Iterator<JobStepType> jobStepIterator = job.getJobStep().iterator(); jobStepIterator.hasNext();) {
			JobStepType step = jobStepIterator.next();
			if(!isBatchStep(step)) {
				continue;
			}
			// The set is rebuilt for each step, so the same logical name may appear in different
			// steps; only repeats within one step are reported.
			Set<String> batchDataStreamSet = new HashSet<String>();
			if(step.getBatchDataStreams() == null)
				return res;
			for (Iterator<BdsType> bdsIterator = step.getBatchDataStreams().getBds().iterator(); bdsIterator.hasNext();) {
				BdsType batchDataStream = bdsIterator.next();
				String name = batchDataStream.getLogicalName();
				if (!batchDataStreamSet.contains(name)) {
					batchDataStreamSet.add(name);
				} else {
					result.add(createErrorMessage(Messages.bind(Messages.DuplicateBatchDataStream, batchDataStream.getLogicalName()), resource, getParent().getMarkerId()));
					res = false;
				}
			}
		}
		return res;
	}
	
	private boolean needsSchema(IFile aFile) {
		// Decided entirely by needsSchemaInHeader; validate checks this before any parsing.
		return BatchProjectUtilities.needsSchemaInHeader(aFile);
	}
	
	/**
	 * Resolves a property reference against the substitution values of the file currently being
	 * validated, so it depends on validate having set resource first.
	 */
	private String getRealValue(String name) {
		IFile aFile = (IFile)resource;
		return BatchProjectUtilities.getSubstitutionValue(aFile, name);
	}
	
}
