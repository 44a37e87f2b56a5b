/*
 * Model entry for one contribution in a META-INF folder. It may collect several resources from
 * that folder, with sca-contribution.xml kept first. The EMF Contribution is loaded lazily from
 * the primary resource through the configured resource set and held only by a soft reference, so
 * it is reloaded after the garbage collector clears it or invalidate drops it. The deployable
 * composite names are built once and kept until invalidate is called with deleting set.
 */
package com.ibm.etools.sca.internal.contribution.core.model.impl;

import com.ibm.etools.sca.Contribution;
import com.ibm.etools.sca.Deployable;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.internal.contribution.core.Activator;
import com.ibm.etools.sca.internal.contribution.core.Trace;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.SCAArtifact;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;

public class SCAContribution extends SCAArtifact<Contribution> implements ISCAContribution {

	private static final String SCA_CONTRIBUTION_LOGICAL_NAME = "sca-contribution"; //$NON-NLS-1$
	private List<QName> deployableComposites = null;
	private SoftReference<Contribution> contributionRef = null;

	public SCAContribution(IResource resource) {
		super(resource.getProject(), resource);
	}
	
	public String getID() {
		// The full workspace path of the primary resource, for example
		// /P/META-INF/sca-contribution.xml.
		return getResource().getFullPath().toString();
	}
	
	public String getDisplayName() {
		// The folder that holds META-INF: /P/META-INF/sca-contribution.xml gives "P", and
		// /P/src/META-INF/sca-contribution.xml gives "src".
		IContainer container = getResource().getParent().getParent();
		return container.getName();
	}


	/*
	 * @see com.ibm.etools.sca.internal.core.model.ISCAContribution#isVirtual()
	 */
	public boolean isVirtual() {
		return false;
	}


	public List<QName> getDeployableComposites() {
		// The list is read into a local, so the method returns the list it filled even if
		// invalidate clears the field meanwhile.
		List<QName> temp = deployableComposites;
		if (temp == null) {
			// The field is set before loading, so a load failure leaves an empty list cached until
			// invalidate(true) is called.
			deployableComposites = temp = new ArrayList<QName>();
			try {
				Contribution tempContribution = (Contribution) getModelObject();
				List<Deployable> list = tempContribution.getDeployables();
				for (Deployable deployable : list) {
					temp.add(deployable.getCompositeQName());	
				}
				
				
			}
			catch (CoreException e) {
				// A load failure is reported only to the trace, and only when the debug option is
				// on.
				if (Trace.DEBUG) {
				    Activator.getTrace().trace(null, e.getMessage(), e);
				}
			}
		}
		return temp;
	}

	private synchronized Contribution getContribution() {
		// Returns null if the model was never loaded, was invalidated, or was cleared by the
		// garbage collector.
		return contributionRef == null ? null : contributionRef.get();
	}
	
	@Override
	protected Contribution getInternalModel() throws CoreException {
        Contribution contribution = getContribution();
        if (contribution == null) {
            try {
            	ResourceSet resourceSet = SCAPlatform.getConfiguredResourceSet();
                // Passing true loads the resource on demand. Any failure, including empty contents
                // or a first root that is not a DocumentRoot, is wrapped in a CoreException naming
                // the path.
                Resource resource = resourceSet.getResource(URI.createPlatformResourceURI(getResource().getFullPath().toString(), true), true);
                final DocumentRoot documentRoot = (DocumentRoot) resource.getContents().get(0);
                contribution = documentRoot.getContribution();
                // cache
                contributionRef = new SoftReference<Contribution>(contribution);
            }
            catch (Exception e) {
            	IStatus status = new Status(IStatus.ERROR, Activator.PLUGIN_ID, 
            			NLS.bind(ContributionModelMessages.ERROR_LOADING_CONTRIBUTION, getResource().getFullPath()), e);
                throw new CoreException(status);
            }
        }
        return contribution;
	}

	public synchronized void invalidate(boolean deleting) {
		// always discard model object
		contributionRef = null;
		
		if (deleting) {
			deployableComposites = null;
		}
	}

	/** 
	 * Add a resource to this Contribution:
	 * If it's sca-contribution then add it to the start of the list, else add
	 * it to the end 
	 */
	public void addResource(IResource resourceObject) {
		
		// A resource already listed is ignored.
		if (! this.getResources().contains(resourceObject)) {
			if (resourceObject.getName().equals("sca-contribution.xml")) { //$NON-NLS-1$
				this.getResources().add(0, resourceObject);
			} else {
				this.getResources().add(resourceObject);
			}
		}
	}

	/**
	 * Get the name for this Contribution: The name of the first resource 
	 *  file/directory that is not the generated contribution file, minus the
	 *  file extension, or "sca-contribution" if none
	 */
	public String getLogicalName() {		
		// Example: [sca-contribution.xml, sca-contribution-generated.xml] gives
		// "sca-contribution". A list holding only the generated file falls through to the
		// constant.
		for (IResource resource : getResources()) {
			String resourceName = resource.getName();
			if (! resourceName.equals("sca-contribution-generated.xml")) { //$NON-NLS-1$
				return resource.getFullPath().removeFileExtension().lastSegment();
			}
		}
		return SCA_CONTRIBUTION_LOGICAL_NAME;
	}

	public String getDescription() {
		String logicalName = getLogicalName();
		// The contribution's folder as a relative path, for example "P/META-INF".
		String path = getResource().getFullPath().removeLastSegments(1).makeRelative().toString();
		return NLS.bind(ContributionModelMessages.LOGICAL_CONTRIBUTION_NAME_WITH_PATH, logicalName, path);
	}

}
