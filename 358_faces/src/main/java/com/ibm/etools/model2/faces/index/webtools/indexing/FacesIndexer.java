/*
 * Keeps a per-component index in step with faces config files as the workspace changes.
 * resourceChanged walks each change delta through visit, which passes changed faces config files
 * with new content to handleChanged. handleChanged and updateIndex both look up the component's
 * Index through WebToolsIndexer and run handleFacesConfig inside an IIndexWriter callback given to
 * Index.accept. One lazily created instance is shared.
 */
package com.ibm.etools.model2.faces.index.webtools.indexing;

import com.ibm.etools.image.ImageBuildListener;
import com.ibm.etools.index.IIndexWriter;
import com.ibm.etools.index.Index;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.faces.FacesPlugin;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class FacesIndexer extends ImageBuildListener implements IResourceDeltaVisitor {
	/**
	 * Set on the first call to getFacesIndexer, under that method's class lock.
	 */
	private static FacesIndexer INSTANCE;
	
	public static final String FACES_INDEXER_BUILD_KEY = "FacesIndexer";	//$NON-NLS-1$
	
	/**
	 * Private, so instances come only from getFacesIndexer.
	 */
	private FacesIndexer() {
		super(FACES_INDEXER_BUILD_KEY);
	}
	
	/**
	 * Get the singleton instance.
	 * @return singleton instance.
	 */
	public static final synchronized FacesIndexer getFacesIndexer() {
		if (INSTANCE==null) INSTANCE = new FacesIndexer();
		return INSTANCE;
	}
	public void updateIndex(final IFile file) {
		 Index index = getIndex(Model2Util.findComponent(file));
		 // The update runs only when Index.accept calls performWrite back; the inner index
		 // parameter shadows the local.
		 IIndexWriter writer = new IIndexWriter() {
       		public void performWrite(Index index) {
    	   		updateIndex(index,file); 
    	   }
       };
       index.accept(writer);
	}
	public void updateIndex(Index index, IFile file) {
		
		 	// Files that are not faces config files leave the index untouched.
		 	if(JSFFacesConfigUtil.isFacesConfigFile(file)) {
	    	   	    handleFacesConfig(index,file);
	    }
	   
	}
	public void resourceChanged(IResourceChangeEvent event) {
				IResourceDelta delta = event.getDelta();
				try {
					// A null delta means there is nothing to visit; a CoreException from the walk
					// is logged, not rethrown.
					if(delta!=null) 
						delta.accept(this);
				} catch (CoreException ce) {
					FacesPlugin.getLogger().log(ce);
				}
	}

	public boolean visit(IResourceDelta delta) throws CoreException {
		if(delta==null) return false;
		// Added and removed resources are skipped, and returning false also skips their children.
		if(delta.getKind()==IResourceDelta.ADDED) return false;
		if(delta.getKind()==IResourceDelta.REMOVED) return false;
		IResource resource = delta.getResource();
		if(resource.getType()==IResource.FILE) {
			IFile file = (IFile)resource;			
			if(JSFFacesConfigUtil.isFacesConfigFile(file)) {
				// Only content changes count, so a change whose flags lack CONTENT is ignored.
				if((delta.getFlags() & IResourceDelta.CONTENT)!=0)
				     handleChanged(delta);
			}
			// Files have no children, so the walk stops here; returning true for containers lets
			// it descend.
			return false;
		}
		return true;
	}

	private void handleChanged(IResourceDelta delta) {
		final IFile file = (IFile)delta.getResource();
		Index index = getIndex(Model2Util.findComponent(file.getProject()));
    	IIndexWriter writer = new IIndexWriter() {
        		public void performWrite(Index index) {
    	   	    handleFacesConfig(index,file);   	    	
        }
    };
    index.accept(writer);
		
	}
	private Index getIndex(IVirtualComponent resource) {
		return WebToolsIndexer.getIndex(resource);
	}

	void handleFacesConfig(Index index,IFile file) {
		
	}
}
