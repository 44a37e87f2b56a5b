package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.platform.extensions.IPlatformExtension;
import com.ibm.etools.sca.internal.core.platform.extensions.registry.PlatformExtensionsRegistry;
import com.ibm.etools.sca.internal.core.utils.StatusUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * This class traverses the EMF model of a parent SCA contribution or composite and collects the
 * artifacts found within or outside the scope of the original SCA contribution or composite.
 * 
 */
public class SCAModelResolver implements IWorkspaceRunnable {
	
	/**
	 * The current composite or contribution being traversed; needed by resolvers.
	 */
	private ISCAArtifact<?> currentContext;
	
	/**
	 * The cache containing all the instantiated resolvers. The first Map level is indexed by parent artifacts. This
	 * enables caching one resolver per artifact per type. This allows cached resolvers to set/reset state on each use.
	 */
	private Map<ISCAArtifact<?>, Map<String, ISCAArtifactResolver>> resolverCache;
	
	/**
	 * The cached parent artifacts already processed
	 */
	private List<ISCAArtifact<?>> artifacts;
	
	// The shallow resolution flag: if true, do not queue composite artifacts
	private boolean shallow;
	
	/**
	 * The queue where cumulative composite artifacts are queued for later traversal.
	 */
	private Queue<List<ISCAComposite>> compositesToTraverse;

	/**
	 * The cumulative status of this updater
	 */
	private MultiStatus status;
	
	/** Metamodel artifact category shared by built-in SCA artifacts. */
	public static final String METAMODEL_ARTIFACTS_KEY = 
		"com.ibm.etools.sca.metamodel.artifacts"; //$NON-NLS-1$

	/**
	 * The accumulated resolved artifacts known by extender identifier.  Maps each type to list of
	 * known artifacts of that type, so the artifacts of that type need not be re-resolved
	 * for each supported type.
	 */
	private Map<String, List<ISCAArtifact<?>>> artifactsByType;

	/**
	 * Constructs the model resolver for the given SCA contribution context.
	 * @param contribution the context for traversing the EMF model with resolvers
	 */
	public SCAModelResolver(ISCAContribution contribution) {
		// Both constructors differ only in the starting context; all collections start empty,
		// which run() relies on to detect reuse.
		resolverCache = new HashMap<ISCAArtifact<?>, Map<String, ISCAArtifactResolver>>();
		artifacts = new ArrayList<ISCAArtifact<?>>();
		compositesToTraverse = new LinkedList<List<ISCAComposite>>();
		artifactsByType = new HashMap<String, List<ISCAArtifact<?>>>();
		currentContext = contribution;
	}

	/**
	 * Constructs the model resolver for the given SCA composite context.
	 * @param composite the context for traversing the EMF model with resolvers
	 */
	public SCAModelResolver(ISCAComposite composite) {
		resolverCache = new HashMap<ISCAArtifact<?>, Map<String, ISCAArtifactResolver>>();
		artifacts = new ArrayList<ISCAArtifact<?>>();
		compositesToTraverse = new LinkedList<List<ISCAComposite>>();
		artifactsByType = new HashMap<String, List<ISCAArtifact<?>>>();
		currentContext = composite;
	}

	/**
	 * Runs the model resolution, building outbound edges across each parent artifact's EMF model tree, resolving each
	 * found QName, Name or suitable attribut value to the corresponding dependent artifact.
	 * 
	 * @param monitor a progress monitor
	 */
	public void run(IProgressMonitor monitor) throws CoreException {
		
		// a resolver can only be run once
		if(status != null || currentContext == null || !artifacts.isEmpty() || !resolverCache.isEmpty())
			throw new IllegalStateException();

		// run is public, so a null monitor is replaced here; traverse asserts a non-null monitor.
		if(monitor == null)
			monitor = new NullProgressMonitor();
		
		ISCAArtifact<?> startContext = currentContext;
		
		if (Trace.MODEL_RESOLVER)
			Activator.getTrace().trace(null, ModelMessages.bind(ModelMessages.RESOLUTION_STARTING, startContext, Boolean.valueOf(shallow)));
		
		/*
		 * Check whether parent is accessible
		 * eg. parent has became inaccessible 
		 */
		IProject parentProject = currentContext.getParent();
        // An inaccessible project ends the run with a single error status and no artifacts; status
        // is set, so the instance still cannot be rerun.
        if(!parentProject.isAccessible()) {
        	String message = ModelMessages.bind(ModelMessages.ERR_PROJECT_INACCESSIBLE, currentContext.getParent());
        	status = StatusUtil.multiStatus(currentContext.toString(), 
                                            new IStatus[]{ StatusUtil.errorStatus(message) });
        	if (Trace.MODEL_RESOLVER)
				Activator.getTrace().trace(null, message);
        	return;
        }

		status = StatusUtil.multiStatus(currentContext.toString(), new IStatus[0]);
		
		// The starting context is always the first element of the artifact list and is filed under
		// the metamodel key.
		artifacts.add(currentContext);
		addArtifactByType(METAMODEL_ARTIFACTS_KEY, currentContext);
		
		EObject modelObject = (EObject) currentContext.getModelObject();
		
		traverse(modelObject, monitor);
		// The root tree is traversed fully first; composites it found are then processed
		// breadth-first from the queue.
		traverseAccumulatedComposites(monitor);
		
		if (Trace.MODEL_RESOLVER)
			Activator.getTrace().trace(null, ModelMessages.bind(ModelMessages.RESOLUTION_FINISHED, startContext));
	}
	
	/**
	 * Traverses any accumulated composites
	 * @param monitor
	 */
	private void traverseAccumulatedComposites(IProgressMonitor monitor) {
		
		if(compositesToTraverse.isEmpty())
			return;
		
		// if there are composites that need to get traversed, do so now
		List<ISCAComposite> compositeArtifacts;
		// Traversing a composite can offer new lists to this queue, so the loop runs until no new
		// composites are found or the monitor is cancelled.
		while((compositeArtifacts = compositesToTraverse.poll()) != null) {
			
			if(monitor.isCanceled())
				break;
		
			// at this point, compositeArtifacts contains all newly found composites
			// from the current traversal
			for(ISCAComposite compositeArtifact : compositeArtifacts) {

				if(monitor.isCanceled())
					break;
				
				try {
					// resolvers for the composite's model objects use the composite as context
					currentContext = compositeArtifact;
					Composite composite = compositeArtifact.getModelObject();
					traverse(composite, monitor);
				} catch (CoreException e) {
					logStatus(e.getStatus());
				}
			}
		}
	}

	/**
	 * @return The status of the model resolution process.
	 */
	public IStatus getStatus() {
		return status;
	}

	/**
	 * @return The accumulated artifacts that have been found (list of first parent artifact and all found parent
	 *         artifacts). Do not cache this value unless you know what you are doing: this method returns a reference
	 *         to the actual internal list of artifacts (for optimization reasons). Any changes to this list will be
	 *         reflected to the internal workings.
	 */
	public List<ISCAArtifact<?>> getArtifacts() {
		return artifacts;
	}
	
	/**
	 * Sets whether the resolution should be shallow; if true the resolution does not traverse composites found beyond those referenced in the
	 * resolverContext parent artifact upon calls to run().
	 * @param shallow
	 */
	public void setShallow(boolean shallow) {
		this.shallow = shallow;
	}
	
	/**
	 * @return The shallow flag.
	 */
	public boolean isShallow() {
		return shallow;
	}

	/**
	 * @param topModelObject the topmost element to traverse
	 * @param monitor a progress monitor - cannot be null
	 */
	private void traverse(EObject topModelObject, IProgressMonitor monitor) {
		
		assert(monitor != null);
		
		// The true flag resolves proxies as the tree is walked, so cross-document references are
		// loaded during traversal.
		TreeIterator<Object> treeIterator = EcoreUtil.getAllContents(topModelObject, true);
		
		while(treeIterator.hasNext() && !monitor.isCanceled()) {
			EObject eObject = (EObject) treeIterator.next();
			resolve(eObject, monitor);
		}
	}

	/**
	 * Logs the status, which may or may not be an instance of type MultiStatus. The implementation merges the given
	 * child status into its internal parent status. This has the effect of flattening nested multi-statuses, which 
	 * are known to be problematic when passing the IStatus to the ErrorDialog.openError(Shell,String,String,IStatus) 
	 * (link from API).
	 * @param status the status to log (add).
	 */
	private void logStatus(IStatus status) {
		assert(status != null);
		
		// nothing to log if the status is OK
		if(status.isOK())
			return;
		
		// Note: the status object has been checked for null values before;
		//       the merge is valid even if the status['es] are multis.
		this.status.merge(status);
	}

	/**
	 * @param modelObject to resolve outbound references
	 * @return the cached resolver for this model object if a resolver exists for its class, null otherwise
	 */
	private ISCAArtifactResolver getResolver(Object modelObject) {

		@SuppressWarnings("unchecked")
		Class<? extends Object> clazz = modelObject.getClass();
		String className = clazz.getName();
		
		// this is either a Map<String, ISCAArtifactResolver> or null
		Map<String, ISCAArtifactResolver> resolversByName = resolverCache.get(currentContext);
		ISCAArtifactResolver resolver = null;
		
		// create a map for the parent artifact if it does not exist
		if(resolversByName == null) {
			resolversByName = new HashMap<String, ISCAArtifactResolver>();
			resolverCache.put(currentContext, resolversByName);
		} else {
			resolver = resolversByName.get(className);
		}
		
		// create a new resolver if this is the first time for this class
		if(resolver == null){
			
			ISCAArtifactResolverFactory factory = ResolverManager.getInstance().getResolverFactory(modelObject);
			
			if(factory != null) {
				// When the factory lookup returns null, nothing is cached, and the factory is
				// asked again for the next object of that class.
				resolver = factory.newResolver(currentContext);
				// Note: no need to cache if not found, it is okay to query for a
				//       missing resolver multiple times at a small overhead cost
				resolversByName.put(className, resolver);
			}
		}
		
		return resolver;
	}

	/**
	 * Merges the newly found artifacts into the list of found artifacts. Only inserts items that are known not to be
	 * already contained in the list (ie, found during a previous run).
	 * 
	 * @param list the list of found parent artifacts
	 */	
	private void mergeList(List<? extends ISCAArtifact<?>> list) {
		
		// transiently caches the newly found composites for this traversal
		List<ISCAComposite> compositeArtifacts = new ArrayList<ISCAComposite>(list.size());
		
		// resolve cumulatively across all parent artifacts
		for(ISCAArtifact<?> artifact : list) {
			// The contains check prevents re-queuing composites already seen, which keeps cyclic
			// references from looping forever; each check is linear in the list size.
			if(!artifacts.contains(artifact)) {
				
				// In shallow mode composites are still recorded as artifacts but never queued for
				// traversal.
				if(!isShallow() && artifact instanceof ISCAComposite) {
					compositeArtifacts.add((ISCAComposite) artifact);
				}
				
				artifacts.add(artifact);
			}
		}

		if(!compositeArtifacts.isEmpty()) {
			compositesToTraverse.offer(compositeArtifacts);
		}
	}

	/**
	 * Attempts to resolve the given model object against existing artifacts. Accumulates the found references of 
	 * existing artifacts into the queue that stores references found in this traversal. Also accumulates any status
	 * informational messages.
	 * 
	 * @param modelObject an EMF model object
	 * @param monitor a progress monitor
	 */
	private void resolve(EObject modelObject, IProgressMonitor monitor) {
		
		if(modelObject == null) {
			return;
		}
		
		ISCAArtifactResolver resolver = getResolver(modelObject);
		
		if(resolver == null) {
			// nothing to do: no resolver is available to process this model object
			return;
		}
		
		if (Trace.MODEL_RESOLVER)
			Activator.getTrace().trace(null, ModelMessages.bind(ModelMessages.RESOLVING_OBJECT, modelObject));
		
		try {
			// resolve and merge found artifacts as well as informational status messages
			List<? extends ISCAArtifact<?>> foundArtifacts = resolver.resolve(modelObject, monitor);
			
			// Artifacts are filed by type before merging, so duplicates across runs are skipped in
			// both collections.
			String type = getArtifactType(modelObject);
			addArtifactByType(type, foundArtifacts);
			mergeList(foundArtifacts);
			
			logStatus(resolver.getStatus());
		} catch (CoreException e) {
			// Resolver failures are collected into the status and traversal goes on with the next
			// object.
			logStatus(StatusUtil.errorStatus(e));
		}
	}
	
	/**
	 * @param modelObject
	 * @return category type to use, which is one of the parent artifact types
	 * declared in extension, or uncategorized
	 */
	private String  getArtifactType(EObject modelObject) {
		
		EClass eClass = modelObject.eClass();
		String className = eClass.getName();
		
		EPackage ePackage = eClass.getEPackage();
		String nsURI = ePackage.getNsURI();
		
		IPlatformExtension platformExtension = 
			PlatformExtensionsRegistry.getInstance().getExtensionForClassName(className, nsURI);
		
		String id = null;
		
		// Model classes not claimed by any platform extension fall into the metamodel category.
		if (platformExtension == null) {
			// uncategorized
			id = METAMODEL_ARTIFACTS_KEY;
		} else {
			id = platformExtension.getID();
		}
				
		return id;
	}
	
	/**
	 * @param type
	 * @param artifact found artifact
	 */
	private void addArtifactByType(String type, ISCAArtifact<?> artifact) {
		ArrayList<ISCAArtifact<?>> artifacts = new ArrayList<ISCAArtifact<?>>();
		artifacts.add(artifact);
		addArtifactByType(type, artifacts);
	}
	
	/**
	 * @param type
	 * @param newArtifacts found artifacts
	 */
	private void addArtifactByType(String type, List<? extends ISCAArtifact<?>> newArtifacts) {
		
		List<ISCAArtifact<?>> artifactsForType = artifactsByType.get(type);
		
		if (artifactsForType == null) {
			artifactsForType = new ArrayList<ISCAArtifact<?>>();
			artifactsByType.put(type, artifactsForType);
		}
		
		for (ISCAArtifact<?> artifact : newArtifacts) {
			if (!artifactsForType.contains(artifact)) {
				artifactsForType.add(artifact);
			}
		}		
	}
	
	/**
	 * @param type
	 * @return List<ISCAArtifact<?>> list of found artifacts of the specified type
	 */
	public List<ISCAArtifact<?>> getArtifacts(String type) {
		
		List<ISCAArtifact<?>> artifactsForType = artifactsByType.get(type);
		
		if (artifactsForType == null) {
			// Unknown types give an immutable empty list; the lists that are found are live
			// internal lists.
			artifactsForType = Collections.emptyList();
		}
		
		return artifactsForType;
	}

}
