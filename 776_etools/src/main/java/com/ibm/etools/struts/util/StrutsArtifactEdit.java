package com.ibm.etools.struts.util;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.xml.StrutsConfigResource;
import com.ibm.etools.struts.emf.strutsconfig.xml.StrutsConfigResourceFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.internal.ArtifactEditModel;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModel;
import org.eclipse.wst.common.internal.emfworkbench.integration.EditModelListener;
import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateInputProvider;
import org.eclipse.wst.xml.core.internal.emf2xml.EMF2DOMSSERenderer;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Provides access to a ResourceSet for accessing StrutsConfig models independent
 * of the workbench context.
 */
public class StrutsArtifactEdit extends ArtifactEdit {
	// we cache a variety of URI pairs (stored in URIPair) to improve performance of
	// ResourceSet.getResource(URI,boolean) since a URI must be converted from, for example,
	// the String representation of the path to the URI object itself. The URIs change
	// depending on the circumstances of where StrutsArtifactEdit is getting a resource
	// (in JEE5 scenarios, its not instantiating a resource set and is instead using
	// the resource set associated with the ArtifactEdit superclass)
	//
	// no synchronization is used here since there is no need for a strongly
	// consistent cache
	private static URIPairCache cache = new URIPairCache();
	/**
	 * Null after dispose().
	 */
	private IFile file;
	private StrutsConfigResource resource;

	/**
	 * Returns a viewer for reading.  Use this to ensure that changes to the returned model
	 * will fail.  This method (and its writable equivalent) exist to help avoid false-reads.  A tool may only need to read
	 * a model.  In such cases, a read operation may result in the model being flagged as "dirty" without
	 * actually having been changed.
	 * 
	 * @param file
	 *            IFile to access
	 * @return
	 */
	public static StrutsArtifactEdit getStrutsArtifactEditForRead(IFile file) {
		Map params = new HashMap();
		// The edit model is keyed to this config file by its workspace path.
		params.put("STRUTS_CONFIG_FILE_NAME", file.getFullPath().toString()); //$NON-NLS-1$
		return new StrutsArtifactEdit(file, true, params);
	}

	/**
	 * Returns a viewer for edit.
	 * 
	 * @param file
	 *            IFile to access
	 * @return
	 */
	public static StrutsArtifactEdit getStrutsArtifactEditForWrite(IFile file) {
		Map params = new HashMap();
		params.put("STRUTS_CONFIG_FILE_NAME", file.getFullPath().toString()); //$NON-NLS-1$
		return new StrutsArtifactEdit(file, false, params);
	}

	/**
	 * Constructor for StrutsArtifactEdit
	 */
	private StrutsArtifactEdit(IFile file, boolean toAccessAsReadOnly, Map params) {
		// Edit models are shared per project under the "struts" id; file chooses which resource
		// inside it.
		super(file.getProject(), toAccessAsReadOnly, false, "struts", params); //$NON-NLS-1$
		this.file = file;
	}

	/**
	 * @see ArtifactEdit#dispose()
	 */
	public void dispose() {
		// Clear references before releasing the shared model so none outlive it.
		resource = null;
		file = null;
		super.dispose();
	}

	/**
	 * Returns the file that this represents
	 * 
	 * @return
	 */
	public IFile getFile() {
		return file;
	}

	/**
	 * Returns the IDOMModel backing the StrutsConfigResource or null if there is not one
	 * 
	 * @return
	 */
	public IDOMModel getIDOMModel() {
		StrutsConfigResource scfResource = getStrutsConfigResource();
		if (scfResource != null) {
			// Assumes the resource renders through the SSE DOM renderer; any other renderer fails
			// the cast.
			EMF2DOMSSERenderer renderer = (EMF2DOMSSERenderer) (Object) scfResource.getRenderer();
			return renderer.getXMLModel();
		}
		return null;
	}


	/**
	 * Returns the artifact edit model as the resource state input provider.
	 */
	public ResourceStateInputProvider getResourceStateInputProvider() {
		return (ResourceStateInputProvider) getArtifactEditModel();
	}

	/**
	 * Returns this StrutsConfig model. Returns null if it does not exist.
	 * 
	 * @return
	 */
	public StrutsConfig getStrutsConfig() {
		StrutsConfigResource resource = getStrutsConfigResource();
		if (resource != null) {
			// Loads under the resource's lock so concurrent loads of the shared resource don't
			// interleave; a load failure is only printed, and the result below is then likely
			// null.
			if (!resource.isLoaded()) {
				try {
					synchronized (resource.getLock()) {
						resource.load(resource.getLastLoadOptions());
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			List contents = resource.getContents();
			// Only a StrutsConfig as the first root object counts; an empty or foreign resource
			// gives null.
			if (contents.size() > 0) {
				Object rootObject = contents.get(0);
				if (rootObject instanceof StrutsConfig) {
					return (StrutsConfig) contents.get(0);
				}
			}
		}
		return null;
	}

	/**
	 * Returns this StrutsConfigResource or null if it does not exist.
	 * 
	 * @return
	 */
	public StrutsConfigResource getStrutsConfigResource() {
		// Resolved once and cached until dispose().
		if (resource == null) {
			ArtifactEditModel editModel = getArtifactEditModel();
			if (editModel != null) {
				ResourceSet resourceSet = editModel.getResourceSet();
				// find the resource if its in the resource set. No need to create a new one,
				// this should have already been done. Must do this because otherwise the following
				// resourceSet.getResource(...) returns null
				URIPair uris = (URIPair)cache.get(file);
				// The resource is registered under its platform URI but then requested from the
				// edit model by its doc-root-relative URI; the platform entry must be present
				// first.
				Resource tempResource = resourceSet.getResource(uris.platformURI, false);
				if( tempResource == null ){
					tempResource = StrutsConfigResourceFactory.INSTANCE.createResource(uris.platformURI);
					resourceSet.getResources().add(tempResource);
				}
				resource = (StrutsConfigResource) editModel.getResource(uris.simpleURI);
			}
		}
		return resource;
	}

	/**
	 * @see ArtifactEdit#removeListener(EditModelListener)
	 */
	public void removeListener(EditModelListener listener) {
		EditModel editModel = getArtifactEditModel();
		// After the shared model is disposed, removing a listener is skipped.
		if (editModel != null && !editModel.isDisposed()) {
			super.removeListener(listener);
		}
	}

	/**
	 * The two URIs for one file: doc-root-relative for the edit model, platform-resource for the
	 * ResourceSet.
	 */
	private static class URIPair {
		public final org.eclipse.emf.common.util.URI simpleURI;
		public final org.eclipse.emf.common.util.URI platformURI;

		public URIPair(IFile file){
			simpleURI = URI.createURI(Model2Util.getDocRootRelativePath(file).toString());
			platformURI = URI.createPlatformResourceURI(file.getFullPath().toString());
		}
	}
	
		// a LinkedHashMap that automatically removes the least recently used
		// entries
		private static class URIPairCache extends LinkedHashMap {

			private static final long serialVersionUID = -8299748582213789083L;

			public URIPairCache() {
				// use an access order so that the LRU is really the LRU...an iteration
				// order of access order means an access shuffles the entry to the end
				super(16, 0.75f, true);
			}

			/**
			 * Returns the URIPair for the given IFile or generates a new one if it's not found
			 * in the cache
			 */
			public Object get(Object key) {
				// A miss creates and stores the pair, so get never returns null for an IFile key.
				Object value = super.get(key);
				if (value == null) {
					value = new URIPair((IFile)key);
					put(key, value);
				}
				return value;
			}

			/**
			 * Remove eldest entry if size() is > 16
			 */
			protected boolean removeEldestEntry(Map.Entry eldest) {
				// Keeps at most 16 files; adding a 17th drops the least recently accessed.
				if (this.size() > 16)
					return true;
				return false;
			}
		}

}
