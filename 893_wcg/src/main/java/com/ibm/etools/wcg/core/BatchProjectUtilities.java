/*
 * Static helpers for batch (xJCL) job projects in the Eclipse workbench. Most queries load an xJCL
 * file's JobType model through the model provider registered for the WCG facet, then read its
 * steps, job type or substitution props. When a job type is not set, some checks resolve the first
 * step's class in the Java model and walk its superclass chain looking for an interface name.
 * Repository loading visits a project's resources, keeps files whose content type is xJCL, and
 * appends their model parts to a BatchArtifactRepo. Other helpers rewrite an EJB project's
 * manifest Class-Path, install facets, and find the related EJB and EAR projects.
 */
package com.ibm.etools.wcg.core;

import com.ibm.etools.wcg.gen.j2ee.BatchGenException;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.SubstitutionPropsType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.common.internal.modulecore.util.ArchiveManifest;
import org.eclipse.jst.common.internal.modulecore.util.ManifestUtilities;
import org.eclipse.jst.common.internal.modulecore.util.UpdateManifestDataModelProvider;
import org.eclipse.jst.j2ee.internal.project.facet.UtilityFacetInstallDataModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.project.EarUtilities;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.resources.AbstractResourceListVirtualComponent;
import org.eclipse.wst.common.componentcore.internal.util.FacetedProjectUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.internal.emf.utilities.EtoolsCopyUtility;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.sse.core.utils.StringUtils;

public class BatchProjectUtilities extends ProjectUtilities {

	/**
	 * Content-type id that fileIsXJCLType compares a file's detected content type against.
	 */
	public static final String XJCL_TYPE = "com.ibm.etools.wcg.core.xJCL"; //$NON-NLS-1$
	/**
	 * Job type strings compared with the model's job type value; MIXED_JOB_TYPE is only produced
	 * by getJobType when the model leaves the job type unset.
	 */
	public static final String CI_JOB_TYPE = "Compute Intensive"; //$NON-NLS-1$
	public static final String BATCH_JOB_TYPE = "Batch"; //$NON-NLS-1$
	public static final String MIXED_JOB_TYPE = "Mixed"; //$NON-NLS-1$
	/**
	 * Interface name fragments that classUsesInterface looks for as substrings of fully qualified
	 * interface names, so any name containing the fragment counts as a match.
	 */
	public static final String CI_INTERFACE = "CIWork"; //$NON-NLS-1$
	public static final String BATCH_INTERFACE = "BatchJobStepInterface"; //$NON-NLS-1$
	public static final String CHECKPOINT_ALG_INTERFACE = "CheckpointPolicyAlgorithm"; //$NON-NLS-1$
	public static final String RESULT_ALG_INTERFACE = "ResultsAlgorithm"; //$NON-NLS-1$
	public static final String BATCH_GENERIC = "com.ibm.websphere.batch.devframework.steps.technologyadapters.GenericXDBatchStep"; //$NON-NLS-1$
	public static final String BATCH_ERROR_TOLERANT = "com.ibm.websphere.batch.devframework.steps.technologyadapters.ThresholdBatchStep"; //$NON-NLS-1$
	/**
	 * Prefix and suffix that wrap a substitution property reference, so the name inputFile is
	 * written as ${inputFile}.
	 */
	private static final String SUB_PROP_PREFIX = "${"; //$NON-NLS-1$
	private static final String SUB_PROP_SUFFIX = "}"; //$NON-NLS-1$
	public static final String BDS_INTERFACE = "BatchDataStream"; //$NON-NLS-1$
	/**
	 * Filter codes for traverseAndCollectArtifactsForProject; any other value is handled like
	 * NO_FILTER.
	 */
	public static final int NO_FILTER = 0;
	public static final int ONLY_BATCH_JOBS = 1;
	public static final int ONLY_CI_JOBS = 2;

	/**
	 * Component with no underlying containers and no loose resources; it serves only as the target
	 * of placeholder references that carry an existing manifest entry's runtime path and archive
	 * name.
	 */
	public static class DummyVirtualComponent extends AbstractResourceListVirtualComponent {

		private static final String DUMMY_FIRST_SEGMENT = "dummyVirtualComponent"; //$NON-NLS-1$

		public DummyVirtualComponent(IProject p, IVirtualComponent aComponent) {
			super(p, aComponent);
		}

		protected String getFirstIdSegment() {
			return DUMMY_FIRST_SEGMENT;
		}

		protected IContainer[] getUnderlyingContainers() {
			return new IContainer[0];
		}

		protected IResource[] getLooseResources() {
			return new IResource[0];
		}

	}

	/**
	 * Returns true when the project has no Java EE type (empty string) or is a utility project;
	 * EJB, web and other typed projects give false.
	 */
	public static boolean isBatchProject(IProject project) {
		String javaEEType = JavaEEProjectUtilities.getJ2EEProjectType(project);
		if (javaEEType.equals("") || javaEEType.equals(IJ2EEFacetConstants.UTILITY)) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Returns false when the file contents cannot be opened, after logging the CoreException;
	 * otherwise the answer comes entirely from XJCLSchemaCheck reading the stream.
	 */
	public static boolean needsSchemaInHeader(IFile anXJCLFile) {

		InputStream stream = null;
		boolean answer = false;
		try {
			stream = anXJCLFile.getContents();
		} catch (CoreException e) {
			WCGCorePlugin.logError(e);
		}
		if (stream == null) {
			return false;
		}
		XJCLSchemaCheck check = new XJCLSchemaCheck(stream);
		answer = check.needsSchema();
		return answer;
	}

	/**
	 * Only the first job step is examined; a job with no steps gives false. The step's class must
	 * resolve to a type that has CIWork somewhere in its inherited interface names.
	 */
	public static boolean usesCIController(IFile anXJCLFile) throws BatchGenException {

		IProject proj = anXJCLFile.getProject(); 
        IFlexibleModelProvider provider = (IFlexibleModelProvider)ModelProviderManager.getModelProvider(proj, WCGCorePlugin.WCG_FACET_10);
        IPath path = anXJCLFile.getProjectRelativePath();
        JobType job = (JobType)provider.getModelObject(path);
		List steps = job.getJobStep();
		if ( !steps.isEmpty() ) {
			JobStepType step = (JobStepType) steps.get(0);
			return jobStepUsesInterface(step,CI_INTERFACE, anXJCLFile);
		}
		return false;
	}
	
	// Adds the batch project's jar to the Class-Path of the EJB project's
	// MANIFEST.MF, keeping the entries that are already listed there.
	public static void addToEJBManifest(IProject ejbProj , IProject batchProj) {
		
    	IVirtualComponent rootComponent = ComponentCore.createComponent(ejbProj);
    	IVirtualComponent batchComponent = ComponentCore.createComponent(batchProj);
    	IDataModel updateManifestDataModel = DataModelFactory.createDataModel(new UpdateManifestDataModelProvider());
		updateManifestDataModel.setProperty("UpdateManifestDataModel.PROJECT_NAME", ejbProj.getName()); //$NON-NLS-1$
        // Merging is switched off, so the complete Class-Path list is built below from the new
        // reference plus the entries already in the manifest.
        updateManifestDataModel.setBooleanProperty("UpdateManifestDataModel.MERGE", false); //$NON-NLS-1$
        updateManifestDataModel.setProperty("UpdateManifestDataModel.MANIFEST_FILE", getManifestIFile(rootComponent)); //$NON-NLS-1$
        // The reference has an empty runtime path, so its manifest entry is just the archive name;
        // a batch component named MyBatch contributes MyBatch.jar.
        IVirtualReference newRef = ComponentCore.createReference(rootComponent, batchComponent, new Path(""));
		newRef.setDependencyType(IVirtualReference.DEPENDENCY_TYPE_USES);
        newRef.setArchiveName(batchComponent.getName() + ".jar"); //$NON-NLS-1$
        
        // The new reference plus the existing manifest entries make up the
        // Class-Path list that the manifest is rewritten with.
        ArrayList<String> asStrings = new ArrayList<String>();
        IVirtualReference[] refs = getExistingRefs(rootComponent, newRef);
        for (int i = 0; i < refs.length; i++) {
            IVirtualReference iVirtualReference = refs[i];
            // Each entry is the runtime path with the archive name appended. A placeholder made
            // from lib/a.jar rebuilds as lib/a.jar, and the new reference as MyBatch.jar.
            asStrings.add(iVirtualReference.getRuntimePath().append(iVirtualReference.getArchiveName()).toString());
        }
        updateManifestDataModel.setProperty("UpdateManifestDataModel.CLASSPATH_LIST", asStrings); //$NON-NLS-1$
        try {
			updateManifestDataModel.getDefaultOperation().execute(new NullProgressMonitor(), null);
		} catch (ExecutionException e) {
		}
    }

	/**
	 * @param current - IVirtualReference that we don't want to inlcude in output
	 * @param entries - list of jars already listed in the MANIFEST.MF
	 * @return array of jars not listed as the current ref
	 */
	protected static String[] findUnusedEntries(IVirtualReference current, String[] entries)
	{
		ArrayList<String> list = new ArrayList<String>();
		// The entries are copied into an ArrayList because the list returned by Arrays.asList is
		// fixed-size and does not support remove.
		list.addAll(Arrays.asList(entries));
		
		String currentEntry = current.getRuntimePath().append(current.getArchiveName()).toString();
		// Only the first occurrence is removed. For entries [lib/a.jar, MyBatch.jar] and a current
		// reference with an empty runtime path and archive MyBatch.jar, the result is [lib/a.jar].
		list.remove(currentEntry);
		return list.toArray(new String[list.size()]);
	}

	/**
	 * Walks every resource under the project. The visitor always returns true, so all folders are
	 * entered. Only files with the xJCL content type are loaded into the repo, subject to the
	 * filter. A BatchGenException for one file is logged and the walk continues. A CoreException
	 * from accept ends the walk, and files already loaded stay in the repo.
	 */
	public static void traverseAndCollectArtifactsForProject(
			final IProject project, final BatchArtifactRepo repo,
			final int filter) {
		IResourceVisitor visitor = new IResourceVisitor() {
			public boolean visit(IResource resource) {
				if (resource.getType() == IResource.FILE
						&& fileIsXJCLType((IFile) resource)) {
					IFile xJCLFile = (IFile) resource;
					try {
						switch (filter) {
						case NO_FILTER:
							loadRepo(repo, xJCLFile);
							break;
						case ONLY_BATCH_JOBS:
							if (isBatchType(xJCLFile))
								loadRepo(repo, xJCLFile);
							break;
						case ONLY_CI_JOBS:
							if (isCIType(xJCLFile))
								loadRepo(repo, xJCLFile);
							break;
						default:
							loadRepo(repo, xJCLFile);
							break;
						}
					} catch (BatchGenException e) {
						WCGCorePlugin.logError(e);
					}
				}
				return true;
			}
		};
		
		try {
			// INCLUDE_TEAM_PRIVATE_MEMBERS makes the walk also visit resources that are marked
			// team-private.
			project.accept(visitor, IResource.DEPTH_INFINITE,
					IContainer.INCLUDE_TEAM_PRIVATE_MEMBERS);
		} catch (CoreException e1) {
			
		}
		
	}
	
	/**
	 * Same as the filtered overload called with NO_FILTER; the repo returned by
	 * BatchArtifactRepo.getRepo is filled in place and then returned.
	 */
	public static BatchArtifactRepo loadRepoForProject(IProject proj) {
		BatchArtifactRepo repo = BatchArtifactRepo.getRepo(proj);
		traverseAndCollectArtifactsForProject(proj, repo, NO_FILTER);

		return repo;
	}
	
	public static BatchArtifactRepo loadRepoForProject(IProject proj, int filter) {
		BatchArtifactRepo repo = BatchArtifactRepo.getRepo(proj);
		traverseAndCollectArtifactsForProject(proj, repo, filter);
		
		return repo;
	}

	/**
	 * Records the file, then appends each optional part of its job model to the matching repo
	 * collection. The null checks skip parts the job omits; results algorithms and substitution
	 * props are read one level down, from their wrapper element's list.
	 */
	protected static void loadRepo(BatchArtifactRepo repo, IFile anXJCLFile) {
		repo.getFiles().add(anXJCLFile);
		IProject proj = anXJCLFile.getProject();
		IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager
				.getModelProvider(proj, WCGCorePlugin.WCG_FACET_10);
		IPath path = anXJCLFile.getProjectRelativePath();
		JobType job = (JobType) provider.getModelObject(path);
		if (job.getCheckpointAlgorithm() != null) {
			repo.getCheckpoints().addAll(job.getCheckpointAlgorithm());
		}
		if (job.getJobStep() != null) {
			repo.getSteps().addAll(job.getJobStep());
		}
		if (job.getResultsAlgorithms() != null) {
			repo.getResults().addAll(
					job.getResultsAlgorithms().getResultsAlgorithm());
		}
		if (job.getSubstitutionProps() != null) {
			repo.getProps().addAll(job.getSubstitutionProps().getProp());
		}
		if (job.getListener() != null) {
			repo.getListeners().add(job.getListener());
		}
		if (job.getRun() != null) {
			repo.getRuns().add(job.getRun());
		}
	}

	/**
	 * Returns a new list of copies made by EtoolsCopyUtility, in the original order. Elements that
	 * are not EObjects are dropped, so the result can be shorter than the input.
	 */
	public static List copiesFor(List aList) {
		List copiedList = new ArrayList();
		Iterator iterator = aList.iterator();
		while (iterator.hasNext()) {
			Object obj = (Object) iterator.next();
			if (obj instanceof EObject) {
				EObject eObj = (EObject) obj;
				copiedList.add(EtoolsCopyUtility.createCopy(eObj));
			}
		}
		return copiedList;
	}

	/**
	 * Builds the references for the manifest rewrite. The new reference comes first, followed by
	 * one placeholder for each current Class-Path entry other than the new reference's own path.
	 * With no MANIFEST.MF, only the new reference is returned.
	 */
	protected static IVirtualReference[] getExistingRefs(IVirtualComponent rootComponent, IVirtualReference newRef) 
    {
        IFile manifestFile = getManifestIFile(rootComponent);
        if(manifestFile != null) {
    		ArrayList<IVirtualReference> refs = new ArrayList<IVirtualReference>();
    		refs.add(newRef);
        	ArchiveManifest manifest = ManifestUtilities.getManifest(manifestFile);
        	String[] entries = manifest.getClassPathTokenized();
        	String[] unusedEntries = findUnusedEntries(newRef, entries);
        	for(int i = 0; i < unusedEntries.length; i++) {
        		refs.add(createDummyReference(unusedEntries[i], rootComponent));
        	}
            return refs.toArray(new IVirtualReference[refs.size()]);                	
        }
        return new IVirtualReference[] {newRef};
    }

	/**
	 * Splits a Class-Path entry into a runtime path and an archive name. lib/util/a.jar gives
	 * runtime path lib/util and archive a.jar. A single-segment entry such as a.jar gives / made
	 * relative, which is an empty path, so the entry rebuilds as a.jar.
	 */
	public static IVirtualReference createDummyReference(String path, IVirtualComponent rootComponent ) {
		IVirtualComponent comp = new DummyVirtualComponent(rootComponent.getProject(), rootComponent);
		IVirtualReference ref = ComponentCore.createReference(rootComponent, comp);
		IPath entryPath = new Path(path);
		IPath runtimePath = (entryPath.segmentCount() > 1) ? entryPath.removeLastSegments(1) : new Path("/");
		runtimePath = runtimePath.makeRelative();
		ref.setRuntimePath(runtimePath);
		ref.setArchiveName(entryPath.lastSegment());
		return ref;
	}
    

    /**
     * Looks for META-INF/MANIFEST.MF under the component's root folder and returns null when it
     * does not exist.
     */
    protected static IFile getManifestIFile(IVirtualComponent root) {
    	IVirtualFolder rootFolder = root.getRootFolder();
    	IVirtualFile vf = rootFolder.getFile(new Path("META-INF/MANIFEST.MF")); //$NON-NLS-1$
    	if(vf.exists()) {
    		return vf.getUnderlyingFile();
    	}
    	return null;    	
    }
    
	/**
	 * Returns false when the content description cannot be read or is null. Otherwise it returns
	 * true only if the described content type equals the one registered under XJCL_TYPE.
	 */
	public static boolean fileIsXJCLType(IFile afile) {
		
		IContentDescription description = null;
		try {
			description = afile.getContentDescription();
		} catch (CoreException e) {
			return false;
		}
		IContentType xJCLType = Platform.getContentTypeManager().getContentType(XJCL_TYPE);
		if ( description != null ) {
			if ((description.getContentType()).equals(xJCLType)) {
				return true;
			} else { 
				return false;
			}
		}
		return false;
	}
	
	public static boolean jobStepUsesInterface(JobStepType step,String interfacePatternType, IFile file)
	{
		
		// Need handle points for the various interfaces (EX:  CIWork, BatchJobStep).
		// it is either going to be on the implements line or on an inherited interface.
		// could be multiple levels.
		
		boolean answer = false;
		// The Java project is taken from the step's model object, and the class is looked up in
		// that project's Java model.
		IProject proj = ProjectUtilities.getProject(step);
		IJavaProject javaProject = JavaCore.create(proj);
		String classname = step.getClassname();
		// The class name is stripped first. If it then starts with ${, it is resolved against the
		// file's substitution props; for example, ${stepClass} with a prop stepClass=com.x.Step
		// looks up com.x.Step. An unknown property yields null and so false.
		classname = StringUtils.strip(classname);
		if ( isPropertyValue(classname) ) {
			classname = getSubstitutionValue(file,classname);
		}
		if ( classname == null || classname.isEmpty() ) {
			return false;
		} 
		return classUsesInterface(interfacePatternType, answer, javaProject,
				classname);
	}

	/**
	 * Unlike jobStepUsesInterface, the class name is used exactly as given, with no stripping or
	 * substitution, and the project comes from the data stream's model object.
	 */
	public static boolean bdsUsesInterface(BdsType bds,
			String interfacePatternType, String classname) {
		boolean answer = false;
		IProject proj = ProjectUtilities.getProject(bds);
		IJavaProject javaProject = JavaCore.create(proj);
		if ( classname.isEmpty() ) {
			return false;
		} 
		return classUsesInterface(interfacePatternType, answer, javaProject,
				classname);
	}

	/**
	 * The answer parameter is the value returned when no collected interface matches, but a class
	 * that cannot be found gives false regardless of it. Once any interface name contains the
	 * pattern the result becomes true, and later names cannot reset it. If a JavaModelException
	 * occurs, it is logged and the value reached so far is returned.
	 */
	public static boolean classUsesInterface(String interfacePatternType, boolean answer, IJavaProject javaProject,
			String classname) {
		IType javaType = null;
		List superInterfaces = new ArrayList();
		try {
			javaType = javaProject.findType(classname);
			if ( javaType == null ) {
				return false;
			}
			collectAllSuperInterfaces(javaProject, javaType, superInterfaces);
			String[] interfaces = (String[]) superInterfaces.toArray(new String[superInterfaces.size()]);
			for (int i = 0; i < interfaces.length; i++) {
				String interfaceName = interfaces[i];
				IType interfaceType = javaType.getType(interfaceName);
				if ( interfaceType != null ) {
					interfaceName = interfaceType.getFullyQualifiedName();
					// This is a substring test, so the pattern CIWork matches any fully qualified
					// name that contains it.
					if ( interfaceName.indexOf(interfacePatternType) != -1 ) {
						answer = true;
					}
				}
			}
		} catch (JavaModelException e) {
			WCGCorePlugin.logError(e);
			return answer;
		}
		return answer;
	}

	/**
	 * Adds the type's directly declared super-interface names, as returned by
	 * getSuperInterfaceNames, then repeats the step for its superclass. Both branches recurse
	 * whenever the superclass resolves, so the walk stops at the first superclass that is absent
	 * or cannot be found in the project. Super-interfaces of the interfaces themselves are not
	 * followed. A JavaModelException ends collection but keeps the names already added.
	 */
	private static void collectAllSuperInterfaces(IJavaProject javaProject,
			IType javaType, List superInterfaces) {

		IType superJavaType = null;		
		try {
			
			String superClassname = javaType.getSuperclassName();
			
			if ( superClassname != null ) {
				superJavaType = javaProject.findType(superClassname);
			}
			String[] interfaces = javaType.getSuperInterfaceNames();
			if ( interfaces.length != 0 ) {
				for (int i = 0; i < interfaces.length; i++) {
					String interf = interfaces[i];
					superInterfaces.add(interf);
				}
				if ( superJavaType != null ) {
					collectAllSuperInterfaces(javaProject, superJavaType, superInterfaces);
				}
			} else if ( superJavaType != null ) {
				collectAllSuperInterfaces(javaProject, superJavaType, superInterfaces);
			}
		} catch (JavaModelException e) {	
		}
	}

	/**
	 * Same as usesCIController, but checks the first step against BatchJobStepInterface.
	 */
	public static boolean usesBatchController(IFile anXJCLFile) throws BatchGenException {
		IProject proj = anXJCLFile.getProject(); 
        IFlexibleModelProvider provider = (IFlexibleModelProvider)ModelProviderManager.getModelProvider(proj, WCGCorePlugin.WCG_FACET_10);
        IPath path = anXJCLFile.getProjectRelativePath();
        JobType job = (JobType)provider.getModelObject(path);
		List steps = job.getJobStep();
		if ( !steps.isEmpty() ) {
			JobStepType step = (JobStepType) steps.get(0);
			return jobStepUsesInterface(step,BATCH_INTERFACE, anXJCLFile);
		}
		return false;
	}

	/**
	 * True when the project has the facet whose id is wcg.
	 */
	public static boolean usesBatchFacet(IProject project) {
		return FacetedProjectUtilities.isProjectOfType(project, "wcg"); //$NON-NLS-1$
	}
	
	/**
	 * An explicit job type must equal Batch exactly, so Compute Intensive or Mixed gives false.
	 * With no job type, the result is true only when the first step's class implements the batch
	 * interface. The CI check is still evaluated, but every other outcome returns false.
	 */
	public static boolean isBatchType(IFile anXJCLFile) throws BatchGenException {
		IProject proj = anXJCLFile.getProject(); 
        IFlexibleModelProvider provider = (IFlexibleModelProvider)ModelProviderManager.getModelProvider(proj, WCGCorePlugin.WCG_FACET_10);
        IPath path = anXJCLFile.getProjectRelativePath();
        JobType job = (JobType)provider.getModelObject(path);

        if(job.getJobType() == null){
        	boolean hasBatchController = usesBatchController(anXJCLFile);
        	boolean hasCIController = usesCIController(anXJCLFile);
        	if(hasBatchController){
        		return true;
        	} else if(hasCIController){
        		return false;
        	} else {
        		return false;
        	}
        } else {
        	return job.getJobType().equals(BatchProjectUtilities.BATCH_JOB_TYPE);
        }
	}

	/**
	 * With no job type, the job counts as compute-intensive when its checkpoint algorithm list is
	 * empty. An explicit job type must equal Compute Intensive.
	 */
	public static boolean isCIType(IFile anXJCLFile) throws BatchGenException {
		IProject proj = anXJCLFile.getProject();
		IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager
				.getModelProvider(proj, WCGCorePlugin.WCG_FACET_10);
		IPath path = anXJCLFile.getProjectRelativePath();
		JobType job = (JobType) provider.getModelObject(path);
		if (job.getJobType() == null) {
    		return job.getCheckpointAlgorithm().isEmpty();
		} else {
			return job.getJobType().equals(BatchProjectUtilities.CI_JOB_TYPE);
		}
	}

	/**
	 * True when the model holds any job type value, whatever it is.
	 */
	public static boolean isJobTypeSet(IFile anXJCLFile) throws BatchGenException {
		IProject proj = anXJCLFile.getProject();
		IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager
				.getModelProvider(proj, WCGCorePlugin.WCG_FACET_10);
		IPath path = anXJCLFile.getProjectRelativePath();
		JobType job = (JobType) provider.getModelObject(path);
		if (job.getJobType() == null) {
    		return false;
		}
		return true;
	}
	
	/**
	 * The unset case is tested first, so it returns Mixed without inspecting any class. The later
	 * checks therefore only compare the set string: Batch gives Batch, Compute Intensive gives
	 * Compute Intensive, and any other value, such as Foo, gives null.
	 */
	public static String getJobType(IFile anXJCLFile) throws BatchGenException {
		if(!isJobTypeSet(anXJCLFile)){
			return MIXED_JOB_TYPE;
		}else if(isBatchType(anXJCLFile)){
			return BATCH_JOB_TYPE;
		}else if(isCIType(anXJCLFile)){
			return CI_JOB_TYPE;
		}else{
			return null;
		}
	}

	/**
	 * Gets or creates the faceted project for the EJB project, then applies one install action for
	 * WCG facet version 1.0 with no configuration through modify.
	 */
	public static void addWCGToEJBProject(IProject ejbproject, IProgressMonitor monitor) throws CoreException {
		IFacetedProject facetProj = ProjectFacetsManager.create(ejbproject, true, monitor);
		Set actions = new HashSet();
		IFacetedProjectWorkingCopy fpjwc = facetProj.createWorkingCopy();
		IFacetedProject.Action action = getWCGInstallAction(fpjwc);
		actions.add(action);
		facetProj.modify(actions, monitor);
	}

	/**
	 * Installs utility facet version 1.0 with a data model that turns off adding the project to an
	 * EAR.
	 */
	public static void addUtilityToBatchProject(IProject batchproject, IProgressMonitor monitor) throws CoreException {
		IFacetedProject facetProj = ProjectFacetsManager.create(batchproject, true, monitor);
		Set actions = new HashSet();
		IFacetedProjectWorkingCopy fpjwc = facetProj.createWorkingCopy();
		IFacetedProject.Action action = getUtilityInstallAction(fpjwc);
		actions.add(action);
		facetProj.modify(actions, monitor);
	}
	
	private static IFacetedProject.Action getWCGInstallAction(
			IFacetedProjectWorkingCopy fpjwc) {
		IProjectFacetVersion wcgfacetversion = WCGCorePlugin.WCG_FACET_10;
		IFacetedProject.Action action = new IFacetedProject.Action(
				IFacetedProject.Action.Type.INSTALL, wcgfacetversion, null);
		return action;
	}

	private static IFacetedProject.Action getUtilityInstallAction(
			IFacetedProjectWorkingCopy fpjwc) {
		IProjectFacetVersion utilfacetversion = ProjectFacetsManager.getProjectFacet(IJ2EEFacetConstants.UTILITY).getVersion("1.0"); //$NON-NLS-1$
		IDataModel model = DataModelFactory
				.createDataModel(new UtilityFacetInstallDataModelProvider());
		model.setBooleanProperty(
				"IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", false); //$NON-NLS-1$
		IFacetedProject.Action action = new IFacetedProject.Action(
				IFacetedProject.Action.Type.INSTALL, utilfacetversion, model);
		return action;
	}

	/**
	 * A true result only means the property is non-empty. getEJBProjectForBatchProject
	 * additionally checks that the named project exists.
	 */
	public static boolean hasEJBProjectProperty(IProject batchProject) {
		// an EJB project is its own EJB project
		if (JavaEEProjectUtilities.isEJBProject(batchProject)) {
			return true;
		}
		// otherwise look for the component meta property naming the EJB project
    	IVirtualComponent batchComponent = ComponentCore.createComponent(batchProject);
		String ejbProjectName = batchComponent.getMetaProperties().getProperty("ejb-project"); //$NON-NLS-1$
		if(ejbProjectName != null && !ejbProjectName.isEmpty()){
    			return true;
		}
		return false;
	}

	/**
	 * Returns null when the project is not an EJB project and its ejb-project property is missing,
	 * empty, or names a project that does not exist in the workspace.
	 */
	public static IProject getEJBProjectForBatchProject(IProject batchProject) {
		if(JavaEEProjectUtilities.isEJBProject(batchProject)){
			return batchProject;
		}
    	IVirtualComponent batchComponent = ComponentCore.createComponent(batchProject);
		String ejbProjectName = batchComponent.getMetaProperties().getProperty("ejb-project"); //$NON-NLS-1$
		if(ejbProjectName != null && !ejbProjectName.isEmpty()){
			IProject project = ProjectUtilities.getProject(ejbProjectName);
			if(project.exists()){
				return project;
			}
		}
		return null;
	}
	
	/**
	 * When several EAR projects reference the batch project, the first one in the returned array
	 * is used; with none, the result is null.
	 */
	public static IProject getEarProjectForBatchProject(IProject batchProject) {
		IProject[] projects = EarUtilities.getReferencingEARProjects(batchProject);
		if(projects.length == 0){
			return null;
		}
		return projects[0];
	}

	/**
	 * Wraps a property name in the substitution delimiters, so inputFile becomes ${inputFile}.
	 */
	public static String marshalSubstitutionProperty(String propName) {
		StringBuilder stringBuilder = new StringBuilder(SUB_PROP_PREFIX);
		stringBuilder.append(propName);
		stringBuilder.append(SUB_PROP_SUFFIX);
		return stringBuilder.toString();
	}

	/**
	 * Expects a marshalled name. It drops two leading characters and one trailing character
	 * without checking them, so ${inputFile} becomes inputFile, and a string shorter than three
	 * characters makes substring throw.
	 */
	public static String unmarshalSubstitutionProperty(
			String marshalledPropName) {
		String temp = marshalledPropName.substring(SUB_PROP_PREFIX.length(),
				marshalledPropName.length() - SUB_PROP_SUFFIX.length());
		return temp;
	}
	
	/**
	 * Returns the set of marshalled names of every substitution prop in the file's job, such as
	 * ${inputFile}. The set is empty when the job has no props, and duplicate names collapse to
	 * one entry.
	 */
	public static HashSet<String> getMarshalledSubstitutionProperties(IFile file) {
		HashSet<String> subPropsSet = new HashSet<String>();

		IFlexibleModelProvider provider = (IFlexibleModelProvider)ModelProviderManager.getModelProvider(file.getProject(), WCGCorePlugin.WCG_FACET_10);
		IPath modelPath = new Path(file.getProjectRelativePath().toString());
		
    	JobType job = (JobType)provider.getModelObject(modelPath);
		
		SubstitutionPropsType subProps = job.getSubstitutionProps();
		if (subProps != null) {		
	    	List<PropType> props = subProps.getProp();
			if (props != null) {
				for (PropType prop : props) {  
					subPropsSet.add(marshalSubstitutionProperty(prop.getName()));
				}
			}
		}
		return subPropsSet;
	}	  
	
	public static String getSubstitutionValue(IFile file, String key) {
		IFlexibleModelProvider provider = (IFlexibleModelProvider)ModelProviderManager.getModelProvider(file.getProject(), WCGCorePlugin.WCG_FACET_10);
				
		// Every ${ and } anywhere in the key is removed, so ${inputFile} and inputFile both look
		// up inputFile.
		key = key.replace(SUB_PROP_PREFIX, ""); //$NON-NLS-1$
		key = key.replace(SUB_PROP_SUFFIX, ""); //$NON-NLS-1$

		IPath modelPath = new Path(file.getProjectRelativePath().toString());
		
    	JobType job = (JobType)provider.getModelObject(modelPath);
		
		SubstitutionPropsType subProps = job.getSubstitutionProps();
		if (subProps != null) {
	    	List<PropType> props = subProps.getProp();
			if (props != null) {
				for (PropType prop : props) {  
					// The first prop whose name matches wins, and null is returned when no prop
					// has that name.
					if (prop.getName().equals(key)) {
		    			return prop.getValue();
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Reports whether loading the job model throws. Any exception, including a failed cast to
	 * JobType, gives false, and the loaded object itself is not used.
	 */
	public static boolean fileCanParse(IFile aFile) {
		boolean parseOK = true;
		try {
			IProject proj = aFile.getProject();
			IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager
					.getModelProvider(proj, WCGCorePlugin.WCG_FACET_10);
			IPath path = aFile.getProjectRelativePath();
			JobType modelObject = (JobType) provider.getModelObject(path);
		} catch (Exception e) {
			parseOK = false;
		}
		return parseOK;
	}

	/**
	 * Only the prefix is checked, so an unclosed ${name also counts as a property reference.
	 */
	public static boolean isPropertyValue(String name) {
		if ( name.startsWith(SUB_PROP_PREFIX) ) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Loads the job model the same way the other helpers do, with no error handling, so any
	 * exception from the provider or the cast reaches the caller.
	 */
	public static JobType getJob(IFile aFile) {
		IProject proj = aFile.getProject();
		IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager
				.getModelProvider(proj, WCGCorePlugin.WCG_FACET_10);
		IPath path = aFile.getProjectRelativePath();
		return (JobType) provider.getModelObject(path);
	}
}
