package com.ibm.etools.j2ee.workbench;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;

/**
 * The shared editing state of a J2EE module project: the model resources of its source folder
 * (XMI, read on first request) and the Java working copies edits are made in. Users take access
 * from the nature and release it; changes are written by {@link #saveIfNecessary()}.
 */
public class J2EEEditModel {

	protected J2EENature nature;
	protected ResourceSet resourceSet = new ResourceSetImpl();
	protected List workingCopies = new ArrayList();
	protected int accessCount;
	protected boolean disposed;

	public J2EEEditModel(J2EENature nature) {
		this.nature = nature;
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION,
				new XMIResourceFactoryImpl());
	}

	public J2EENature getNature() {
		return nature;
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	public void access() {
		accessCount++;
	}

	/** Gives up one access; the last one disposes of the model (unsaved changes are dropped). */
	public void releaseAccess() {
		if (accessCount > 0)
			accessCount--;
		if (accessCount == 0)
			dispose();
	}

	public boolean isDisposed() {
		return disposed;
	}

	protected void dispose() {
		disposed = true;
		for (Iterator it = workingCopies.iterator(); it.hasNext();) {
			try {
				((ICompilationUnit) it.next()).discardWorkingCopy();
			} catch (JavaModelException e) {
				// nothing to drop
			}
		}
		workingCopies.clear();
		for (Iterator it = resourceSet.getResources().iterator(); it.hasNext();)
			((Resource) it.next()).unload();
		resourceSet.getResources().clear();
	}

	/** The file of a module-relative path (either separator) in the source folder. */
	public IFile getFile(String path) {
		IContainer folder = nature.getSourceFolder();
		return folder.getFile(new org.eclipse.core.runtime.Path(path.replace('\\', '/')));
	}

	/**
	 * The model resource at the module-relative URI: read when its file exists, else new and
	 * empty (written on save once it has content). Its changes are tracked.
	 */
	public Resource getResource(URI uri) {
		IFile file = getFile(uri.toString());
		URI fileUri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		Resource resource = resourceSet.getResource(fileUri, false);
		if (resource != null)
			return resource;
		if (file.exists())
			resource = resourceSet.getResource(fileUri, true);
		else
			resource = resourceSet.createResource(fileUri);
		resource.setTrackingModification(true);
		return resource;
	}

	/**
	 * A working copy of the compilation unit to edit in; it is committed on save. The same copy is
	 * answered again for the same unit.
	 */
	public ICompilationUnit getWorkingCopy(ICompilationUnit cu, boolean forNewCU) throws JavaModelException {
		if (cu == null)
			return null;
		for (Iterator it = workingCopies.iterator(); it.hasNext();) {
			ICompilationUnit wc = (ICompilationUnit) it.next();
			if (wc.getPrimary().equals(cu.getPrimary()))
				return wc;
		}
		ICompilationUnit wc = cu.getPrimary().getWorkingCopy(null);
		workingCopies.add(wc);
		return wc;
	}

	/** Writes the changed model resources and commits the working copies. */
	public void saveIfNecessary() {
		for (Iterator it = workingCopies.iterator(); it.hasNext();) {
			ICompilationUnit wc = (ICompilationUnit) it.next();
			try {
				if (wc.hasUnsavedChanges())
					wc.commitWorkingCopy(true, null);
			} catch (JavaModelException e) {
				log(e);
			}
		}
		for (Iterator it = resourceSet.getResources().iterator(); it.hasNext();) {
			Resource resource = (Resource) it.next();
			if (resource.isModified() && !resource.getContents().isEmpty()) {
				try {
					resource.save(null);
				} catch (IOException e) {
					log(e);
				}
			}
		}
	}

	protected void log(Exception e) {
		org.eclipse.core.runtime.ILog log = org.eclipse.core.runtime.Platform.getLog(J2EEEditModel.class);
		log.log(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR, "com.ibm.etools.websphere.ems", e.toString(), e)); //$NON-NLS-1$
	}
}
