package com.ibm.etools.mft.bar.model;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;

import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;

/**
 * Base of the BAR compilers (written for this build: the compilers extend it and no part holds it).
 * It keeps what the add-to-archive operation hands a delegate before a build (the archive's
 * deployables and its entries by name), checks a resource through its archive validation markers,
 * takes workspace paths only (a URI with a scheme, such as a platform:/plugin resource, is left to
 * the delegates that handle it), and writes nothing for the descriptor-only variants unless a
 * compiler overrides them.
 */
public abstract class AbstractBarGeneratorDelegate implements IBarGeneratorDelegate {

	/** The archive's selected deployables (empty until the operation sets them). */
	protected List deployables = new ArrayList();

	/** The archive's entries, by entry name (empty until the operation sets them). */
	protected Map deployableEntryies = new HashMap();

	public void setSelectedDeployables(List deployables) {
		this.deployables = deployables != null ? deployables : new ArrayList();
	}

	public void setParentBARFileMap(Map entries) {
		this.deployableEntryies = entries != null ? entries : new HashMap();
	}

	/** No project nature is required unless a compiler names one. */
	public String getProjectNatureId() {
		return null;
	}

	/** A workspace path (project-relative or a resource's own form) can be added; a URI with a scheme cannot. */
	public boolean canAddToBarFile(URI resource) {
		return resource != null && resource.scheme() == null && resource.segmentCount() > 0;
	}

	public IStatus canAddToBarFile(IResource resource) {
		boolean ok = canAddToBarFile(URI.createURI(resource.getProjectRelativePath().toString()));
		return new Status(ok ? IStatus.OK : IStatus.ERROR, "com.ibm.etools.mft.bar.compiler", IStatus.OK, //$NON-NLS-1$
				resource.getName(), null);
	}

	/** Resources with error-severity archive validation markers are refused. */
	public IStatus isValidResource(IResource resource) {
		return BrokerArchiveUtil.isValidResource(resource);
	}

	public void addOnlyCmfToBarFile(IResource resource, OutputStream out, Set dependantResources, Set sourceResources,
			IProgressMonitor monitor, Properties properties) throws Exception {
	}

	public void addOnlyDeployDescFragToBarFile(IResource resource, OutputStream out, IProgressMonitor monitor)
			throws Exception {
	}
}
