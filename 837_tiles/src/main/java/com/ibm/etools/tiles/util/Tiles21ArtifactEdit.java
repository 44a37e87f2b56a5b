/*
 * Gives read or write access to one Tiles 2.1 definitions file of a project component through the
 * EMF resource set of an artifact edit model. The file path is kept as a URI. On first access, the
 * Tiles 2.1 resource factory is registered for the path's last segment, so the model loads that
 * file as a TilesDefinitions21Resource. getTilesDefinition reads the root object of that resource
 * and setRoot inserts one. validateEdit checks the resource's edit state against the active
 * workbench shell.
 */
package com.ibm.etools.tiles.util;

import com.ibm.etools.tiles.definitions.xml.TilesDefinitions21Resource;
import com.ibm.etools.tiles.definitions.xml.TilesDefinitions21ResourceFactory;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesDefinitionsType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jst.j2ee.internal.listeners.ValidateEditListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateInputProvider;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidatorImpl;

public class Tiles21ArtifactEdit extends ArtifactEdit {

	private final URI uri;
	/**
	 * Set once the factory has been registered, so registration happens at most once per instance.
	 */
	private boolean register21 ;
	public static Tiles21ArtifactEdit getTilesArtifactEditForRead(
			IVirtualComponent component, String filePath) {
		return new Tiles21ArtifactEdit(component, filePath, true);
	}

	public static Tiles21ArtifactEdit getTilesArtifactEditForWrite(
			IVirtualComponent component, String filePath) {
		return new Tiles21ArtifactEdit(component, filePath, false);
	}

	/**
	 * The same path is resolved against the component's root folder in getFile and against the
	 * edit model's resource set everywhere else.
	 */
	public Tiles21ArtifactEdit(IVirtualComponent component, String filePath,
			boolean toAccessAsReadOnly) {
		super(component.getProject(), toAccessAsReadOnly);
		uri = URI.createURI(filePath);
	}
	
	

	public IFile getFile() {
		IVirtualResource resource = getComponent().getRootFolder().findMember(uri.toString());
		// Only a member of type 16 is unwrapped to its workspace file; a missing member or one of
		// any other type yields null.
		if (resource != null && resource.getType() == 16 ) {
			return ((IVirtualFile)resource).getUnderlyingFile();
		}
		return null;
	}

	/**
	 * Gives the state validator exactly one resource, the one at uri, and reports no non-resource
	 * files.
	 */
	class TilesResourceStateInputProvider implements ResourceStateInputProvider {
		public void cacheNonResourceValidateState(List roNonResourceFiles) {
			getArtifactEditModel().cacheNonResourceValidateState(roNonResourceFiles);
		}
	
		public List getNonResourceFiles() {
			return null;
		}
	
		public List getNonResourceInconsistentFiles() {
			return null;
		}
	
		public List getResources() {
			List resources = new ArrayList();
			resources.add(getArtifactEditModel().getResource(uri));
			return resources;
		}
	
		public boolean isDirty() {
			// Dirty state is the modified flag of that same single resource.
			return getArtifactEditModel().getResource(uri).isModified();
		}	
	}

	public ResourceStateInputProvider getResourceStateInputProvider() {
		return new TilesResourceStateInputProvider();
	}
	

	public IStatus validateEdit() {
		ValidateEditListener listener = new ValidateEditListener(null, new ResourceStateValidatorImpl(getResourceStateInputProvider()));
		// A one-element array lets the anonymous Runnable store the shell. syncExec blocks until
		// the UI thread has run it, so shells[0] is set before it is read. Outside a running
		// workbench it stays null.
		final Shell[] shells = new Shell[1];
		if (PlatformUI.isWorkbenchRunning()) {
			final Display display = PlatformUI.getWorkbench().getDisplay();
			display.syncExec(new Runnable() {
				public void run() {
					shells[0] = display.getActiveShell(); 
				}
			});
		}
		listener.setShell(shells[0]);
		return listener.validateState();
	}
	
	private TilesDefinitions21Resource getTilesDefinitions21Resource() {
		if(!register21) {
			// Returns without setting register21, so registration is tried again on the next call.
			if(getArtifactEditModel() == null) return null ;
			// Register the Tiles 2.1 resource factory for this file name once
			ResourceSet resoSet = getArtifactEditModel().getResourceSet();
			WTPResourceFactoryRegistry factregistry = (WTPResourceFactoryRegistry) resoSet.getResourceFactoryRegistry();
			// For example, a path ending in tiles.xml makes every resource named tiles.xml in this
			// set load through the Tiles 2.1 factory.
			factregistry.registerLastFileSegment(uri.lastSegment(), new TilesDefinitions21ResourceFactory());
			register21 = true ;
		}
		TilesDefinitions21Resource resource = (TilesDefinitions21Resource)getArtifactEditModel().getResource(uri);
		return resource ;
	}

	public TilesDefinitionsType getTilesDefinition() {
		TilesDefinitions21Resource resource = getTilesDefinitions21Resource(); 
		if (resource != null) {
			List contents = resource.getContents();
			// Only the first content object counts as the root; an empty resource or a root of
			// another type yields null.
			if (contents.size() > 0) {
				Object rootObject = contents.get(0);
				if(rootObject instanceof TilesDefinitionsType) {
					return (TilesDefinitionsType) contents.get(0) ;
				}
			}
		}
		return null;
	}
	
	

	public void setRoot(TilesDefinitionsType definitions) {
		TilesDefinitions21Resource resource = getTilesDefinitions21Resource();
		if(resource != null) {
			List contents = resource.getContents();
			// Inserting at index 0 makes getTilesDefinition return the new root. Any existing
			// contents are kept and shift back one position.
			contents.add(0,definitions) ;
		}
	}
}
