/*
 * Written for this build: the deploy model of a broker archive (META-INF/bar-refresh.links): the
 * archive's build options and its deployables (workspace resources with the BAR entries they
 * produced), read from and written to the archive as deploy-package XML, and the archive builds
 * that run AddToBARFileOperation over its deployables.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.deploy.BARResource;
import com.ibm.etools.mft.bar.deploy.Deploy;
import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.DeployPackage;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.Deployables;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.StatusUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class BrokerArchiveDeployModel {

	/** The archive entry holding the deploy model. */
	public static final String DEPLOY_ENTRY_NAME = "META-INF/bar-refresh.links"; //$NON-NLS-1$

	private final BrokerArchiveIOFile fArchive;
	private Deploy fDeployRoot;

	public BrokerArchiveDeployModel(BrokerArchiveIOFile archive) {
		fArchive = archive;
		fDeployRoot = createEmptyRoot();
	}

	private static Deploy createEmptyRoot() {
		Deploy root = DeployFactory.eINSTANCE.createDeploy();
		root.setDeployables(DeployFactory.eINSTANCE.createDeployables());
		return root;
	}

	public Deploy getDeployRoot() {
		return fDeployRoot;
	}

	/** The deployables (the live list of Deployable). */
	public List getDeployables() {
		Deployables d = fDeployRoot.getDeployables();
		if (d == null) {
			d = DeployFactory.eINSTANCE.createDeployables();
			fDeployRoot.setDeployables(d);
		}
		return d.getDeployable();
	}

	// ---- persistence ----

	private static Map options() {
		Map options = new HashMap();
		options.put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		options.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
		return options;
	}

	/** Reads the deploy model from the archive entry's bytes; the entry that holds it. */
	public BrokerArchiveEntry loadDeployXML(byte[] contents, long date) {
		DeployPackage.eINSTANCE.eClass();
		XMLResource resource = new XMLResourceImpl(URI.createURI(DEPLOY_ENTRY_NAME));
		try {
			resource.load(new ByteArrayInputStream(contents), options());
			if (!resource.getContents().isEmpty() && resource.getContents().get(0) instanceof Deploy) {
				fDeployRoot = (Deploy) resource.getContents().get(0);
				resource.getContents().clear();
				getDeployables();
			}
		} catch (IOException e) {
			BARTrace.error("Could not read the deploy model of " + fArchive.getBARFileName(), e); //$NON-NLS-1$
		}
		BARArchiveDescriptionEntry entry = new BARArchiveDescriptionEntry(DEPLOY_ENTRY_NAME, contents, date, "", null, fArchive); //$NON-NLS-1$
		entry.setBrokerArchiveDeployModel(this);
		return entry;
	}

	private byte[] serialize() throws IOException {
		DeployPackage.eINSTANCE.eClass();
		XMLResource resource = new XMLResourceImpl(URI.createURI(DEPLOY_ENTRY_NAME));
		resource.getContents().add(fDeployRoot);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			resource.save(out, options());
		} finally {
			resource.getContents().clear();
		}
		return out.toByteArray();
	}

	/** Writes the deploy model as the archive's META-INF/bar-refresh.links entry. */
	public void save(IProgressMonitor monitor, ZipOutputStream zout) throws IOException {
		ZipEntry entry = new ZipEntry(DEPLOY_ENTRY_NAME);
		entry.setTime(System.currentTimeMillis());
		zout.putNextEntry(entry);
		zout.write(serialize());
		zout.closeEntry();
	}

	/** The deploy model as XML text. */
	public String convertToString() {
		try {
			return new String(serialize(), "UTF-8"); //$NON-NLS-1$
		} catch (IOException e) {
			return ""; //$NON-NLS-1$
		}
	}

	/** Drops the BAR entries of deployables that the archive no longer holds. */
	public void synchUpWithBrokerArchive() {
		Map model = fArchive.getModel();
		for (Iterator i = getDeployables().iterator(); i.hasNext();) {
			Deployable d = (Deployable) i.next();
			for (Iterator e = new ArrayList(d.getBarEntryNames()).iterator(); e.hasNext();) {
				String name = (String) e.next();
				if (model != null && !model.containsKey(name)) d.removeBarEntry(name);
			}
		}
	}

	// ---- lookups ----

	/** The deployable that produced the BAR entry, or null. */
	public Deployable getDeployableFromBarResource(String barEntryName) {
		if (barEntryName == null) return null;
		for (Iterator i = getDeployables().iterator(); i.hasNext();) {
			Deployable d = (Deployable) i.next();
			if (barEntryName.equals(d.getBarResource()) || d.getBarEntry(barEntryName) != null) return d;
		}
		return null;
	}

	/** The deployables of a workspace resource (by its full path). */
	public List getDeployableFromWorkspaceResource(IResource resource) {
		List result = new ArrayList();
		if (resource == null) return result;
		String path = resource.getFullPath().toString();
		for (Iterator i = getDeployables().iterator(); i.hasNext();) {
			Deployable d = (Deployable) i.next();
			if (path.equals(d.getWorkspaceResource())) result.add(d);
		}
		return result;
	}

	/** The resource's deployable that has no parent (not generated from a pattern), or null. */
	public Deployable getDeployableFromWorkspaceResourceDefault(IResource resource) {
		for (Iterator i = getDeployableFromWorkspaceResource(resource).iterator(); i.hasNext();) {
			Deployable d = (Deployable) i.next();
			if (d.getParentName() == null) return d;
		}
		return null;
	}

	/** The resource's default deployable, made (not yet added) when it has none. */
	public Deployable getOrCreateDeafultDeployableFromWorkspaceResource(IResource resource) {
		Deployable d = getDeployableFromWorkspaceResourceDefault(resource);
		if (d == null) {
			d = DeployFactory.eINSTANCE.createDeployable();
			d.setWorkspaceResource(resource.getFullPath().toString());
		}
		return d;
	}

	/** The resource's deployables; one is made (not yet added) when it has none. */
	public List getOrCreateDeployableFromWorkspaceResource(IResource resource) {
		List result = getDeployableFromWorkspaceResource(resource);
		if (result.isEmpty()) result.add(getOrCreateDeafultDeployableFromWorkspaceResource(resource));
		return result;
	}

	/** The BAR entries produced from the workspace resource at that path. */
	public List getBrokerArchiveEntriesFromWorkspaceResource(String workspacePath) {
		List result = new ArrayList();
		for (Iterator i = getDeployables().iterator(); i.hasNext();) {
			Deployable d = (Deployable) i.next();
			if (workspacePath != null && workspacePath.equals(d.getWorkspaceResource())) {
				for (Iterator e = d.getBarEntryNames().iterator(); e.hasNext();) {
					Object entry = fArchive.getModel().get(e.next());
					if (entry != null) result.add(entry);
				}
			}
		}
		return result;
	}

	/** The deployables to build: all, or only those not yet deployed. */
	public List getDeployablesForBuild(boolean all) {
		List result = new ArrayList();
		for (Iterator i = getDeployables().iterator(); i.hasNext();) {
			Deployable d = (Deployable) i.next();
			if (all || !d.isDeployed()) result.add(d);
		}
		return result;
	}

	// ---- changes ----

	/**
	 * Adds the deployable; when one of the same workspace resource and parent is there already,
	 * that one is kept and returned.
	 */
	public Deployable addDeployable(Deployable deployable) {
		for (Iterator i = getDeployables().iterator(); i.hasNext();) {
			Deployable d = (Deployable) i.next();
			if (d == deployable) return d;
			if (d.getWorkspaceResource() != null && d.getWorkspaceResource().equals(deployable.getWorkspaceResource())
					&& (d.getParentName() == null ? deployable.getParentName() == null : d.getParentName().equals(deployable.getParentName()))) {
				if (deployable.getBarResource() != null) d.setBarResource(deployable.getBarResource());
				return d;
			}
		}
		getDeployables().add(deployable);
		return deployable;
	}

	public void removeDeployable(Deployable deployable) {
		getDeployables().remove(deployable);
	}

	/** Removes the deployable that produced the BAR entry (the entry was deleted). */
	public void removeDeployable(String barEntryName) {
		Deployable d = getDeployableFromBarResource(barEntryName);
		if (d != null) getDeployables().remove(d);
	}

	/** The BAR entry was renamed or removed: forgets it on its deployable; drops a deployable left with none. */
	public void removeRenamedDeployable(String barEntryName) {
		Deployable d = getDeployableFromBarResource(barEntryName);
		if (d == null) return;
		d.removeBarEntry(barEntryName);
		if (barEntryName.equals(d.getBarResource())) d.setBarResource(null);
		if (d.getBarEntryNames().isEmpty() && d.getBarResource() == null) getDeployables().remove(d);
	}

	// ---- builds ----

	/** Builds the archive from all its deployables (clean first when the archive says so). */
	public IStatus buildBrokerArchive(IProgressMonitor monitor, boolean save) {
		return deltaBuildBrokerArchive(monitor, save, getDeployablesForBuild(true));
	}

	/** Builds (compiles) the given deployables into the archive, as the create command does by default. */
	public IStatus deltaBuildBrokerArchive(IProgressMonitor monitor, boolean save, List deployables) {
		AddToBARFileOperation op = new AddToBARFileOperation(fArchive, null);
		op.getProperties().setProperty("COMPILE_SOURCE", "COMPILE_SOURCE"); //$NON-NLS-1$ //$NON-NLS-2$
		op.getDeployables().addAll(deployables);
		try {
			op.run(monitor);
		} catch (Exception e) {
			return StatusUtil.createErrorStatus(e.getMessage(), e);
		}
		MultiStatus status = StatusUtil.createMultiStatus(fArchive.getBARFileName());
		for (Iterator i = op.getResults().iterator(); i.hasNext();) {
			status.add((IStatus) i.next());
		}
		return status;
	}

	/** Rebuilds the deployables whose workspace resource changed since they were built (all if all). */
	public IStatus refreshBrokerArchive(IProgressMonitor monitor, boolean all) {
		List stale = new ArrayList();
		for (Iterator i = getDeployables().iterator(); i.hasNext();) {
			Deployable d = (Deployable) i.next();
			IResource r = d.getWorkspaceResourceFile();
			if (all || r == null || d.getBarResourceTimeStamp() == null
					|| !d.getBarResourceTimeStamp().equals(Long.toString(r.getLocalTimeStamp()))) {
				stale.add(d);
			}
		}
		return deltaBuildBrokerArchive(monitor, false, stale);
	}
}
