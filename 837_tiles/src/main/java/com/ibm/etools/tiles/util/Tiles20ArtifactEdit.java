/*
 * Wraps an Eclipse WTP artifact edit model around one Tiles 2.0 definitions file, addressed by a
 * path relative to the component root. The two factory methods choose read-only or writable
 * access. getTilesDefinition and setRoot both go through a private helper that, on first use,
 * registers a Tiles resource factory in the model's resource set and then loads the resource by
 * the stored URI. validateEdit hands an inner input provider, which exposes that same resource and
 * its modified flag, to a state validator and runs it against the active workbench shell.
 */
package com.ibm.etools.tiles.util;

import com.ibm.etools.tiles.definitions.xml.TilesDefinitions20Resource;
import com.ibm.etools.tiles.definitions.xml.TilesDefinitions20ResourceFactory;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesDefinitionsType;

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

/**
 * Tiles20 artifact edit
 */
public class Tiles20ArtifactEdit extends ArtifactEdit {

	/**
	 * Path relative to the component root folder; it locates the underlying file and also keys the
	 * resource in the model's resource set.
	 */
	private final URI uri;
	/**
	 * Set once the resource factory is registered, so registration happens at most once per
	 * instance.
	 */
	private boolean register;

	/**
	 * Get Tiles edit for read only
	 * @param component
	 * @param filePath
	 * @return
	 */
	public static Tiles20ArtifactEdit getTilesArtifactEditForRead(IVirtualComponent component, String filePath) {
		return new Tiles20ArtifactEdit(component, filePath, true);
	}

	/**
	 * Get Tiles edit for r/w
	 * @param component
	 * @param filePath
	 * @return
	 */
	public static Tiles20ArtifactEdit getTilesArtifactEditForWrite(IVirtualComponent component, String filePath) {
		return new Tiles20ArtifactEdit(component, filePath, false);
	}

	/**
	 * Tiles20 Artifact Edit
	 * @param component
	 * @param filePath
	 * @param toAccessAsReadOnly
	 */
	public Tiles20ArtifactEdit(IVirtualComponent component, String filePath, boolean toAccessAsReadOnly) {
		// The edit model is opened for the whole project; the file path only selects which
		// resource is read from it.
		super(component.getProject(), toAccessAsReadOnly);
		uri = URI.createURI(filePath);
	}

	/**
	 * Get IFile for current uri
	 * @return IFile
	 */
	public IFile getFile() {
		IVirtualComponent component = this.getComponent();
		// findMember gives null when nothing is at the path, and folders are rejected below, so
		// callers get null for a missing path or a non-file.
		IVirtualResource resource = component.getRootFolder().findMember(uri.toString());
		if (resource != null && resource.getType() == IVirtualResource.FILE) {
			IVirtualFile virtualFile = (IVirtualFile) resource;
			return virtualFile.getUnderlyingFile();
		} 
		return null;	
	}
	
	/**
	 * Resource state input provider
	 *
	 */
	class TilesResourceStateInputProvider implements ResourceStateInputProvider {

		public void cacheNonResourceValidateState(List roNonResourceFiles) {
			Tiles20ArtifactEdit.this.getArtifactEditModel().cacheNonResourceValidateState(roNonResourceFiles);
		}

		public List getNonResourceFiles() {
			// Returning null here leaves the validator with only the single resource from
			// getResources.
			return null;
		}

		public List getNonResourceInconsistentFiles() {
			return null;
		}

		public List getResources() {
			List result = new ArrayList();
		    // The list always holds one entry: whatever the model returns for the stored URI.
		    result.add(Tiles20ArtifactEdit.this.getArtifactEditModel().getResource(Tiles20ArtifactEdit.this.uri));
		    return result;
		}

		public boolean isDirty() {
			return Tiles20ArtifactEdit.this.getArtifactEditModel().getResource(Tiles20ArtifactEdit.this.uri).isModified();
		}
	}

	public ResourceStateInputProvider getResourceStateInputProvider() {
		return new TilesResourceStateInputProvider();
	}	
	
	/**
	 * Validates the edit for this resource.
	 * @return org.eclipse.core.runtime.IStatus
	 */
	public IStatus validateEdit() {
		
		// Instantiate the listener without specifying a shell object (null), and 
		// give it our input provider. 
	    final ValidateEditListener listener = new ValidateEditListener(null, 
	    					new ResourceStateValidatorImpl(getResourceStateInputProvider()));
	
	    // A one-element array lets the anonymous Runnable hand the shell back, since captured
	    // locals must be final; syncExec blocks until the UI thread has run it, so the slot is
	    // filled before setShell. When no workbench is running it stays null.
	    final Shell[] shells = new Shell[1]; 
	    if (PlatformUI.isWorkbenchRunning()) {
			final Display display = PlatformUI.getWorkbench().getDisplay();	
			display.syncExec(new Runnable() {
				public void run() {		
					shells[0] = display.getActiveShell();
				}
			});
	    }
	    
	    // set the shell to the active Shell, and then ask for the state validation.
	    listener.setShell(shells[0]);
			
	    return listener.validateState();
	}

	/**
	 * Get TilesDefinitionType xml resource
	 * @return TilesDefinitions20Resource
	 */
	private TilesDefinitions20Resource getTilesDefinitionsTypeResource() {
		
		// Registration must come before getResource, because the cast below relies on the resource
		// having been created by this factory.
		if (! register) {
			// Returns without setting register, so a later call retries the registration once a
			// model exists.
			if(getArtifactEditModel()==null)
				return null;
			ResourceSet resoSet = getArtifactEditModel().getResourceSet();
			WTPResourceFactoryRegistry factregistry = ((WTPResourceFactoryRegistry)(resoSet.getResourceFactoryRegistry()));
			// The key is only the last segment, e.g. "tiles-defs.xml" from
			// "WEB-INF/tiles-defs.xml", so any same-named file loaded through this resource set
			// gets the Tiles factory.
			factregistry.registerLastFileSegment(uri.lastSegment(), new TilesDefinitions20ResourceFactory());
			register = true;
		}
		TilesDefinitions20Resource resource = null;
		resource = (TilesDefinitions20Resource) this.getArtifactEditModel().getResource(uri);
		
		return resource;
	}

	/**
	 * Get TilesDefinitionType
	 * @return TilesDefinitionsType
	 */
	public TilesDefinitionsType getTilesDefinition() {
		TilesDefinitions20Resource tilesDefinitionsTypeResource = getTilesDefinitionsTypeResource();
		TilesDefinitionsType tilesDefinitionsType = null;
		if (tilesDefinitionsTypeResource != null) {
			List contents = tilesDefinitionsTypeResource.getContents();
			// Only the first root object is checked; empty contents or a root of another type
			// yield null.
			if (contents.size() > 0) {
				Object rootObject = contents.get(0);
				if (rootObject instanceof TilesDefinitionsType)
					tilesDefinitionsType = (TilesDefinitionsType) contents.get(0);
			} 
		} 
		return tilesDefinitionsType;
	}

	/**
	 * Set root TilesDefinitionType
	 * @param definitions
	 */
	public void setRoot(TilesDefinitionsType definitions) {
		TilesDefinitions20Resource tilesDefinitionsTypeResource = getTilesDefinitionsTypeResource();
		if (tilesDefinitionsTypeResource != null) {
			List contents = tilesDefinitionsTypeResource.getContents();
			// Inserts at index 0 instead of replacing, so an existing root moves to index 1 and
			// getTilesDefinition then returns the new one. Nothing happens when the helper returns
			// null.
			contents.add(0, definitions);
		} 
	}
}
