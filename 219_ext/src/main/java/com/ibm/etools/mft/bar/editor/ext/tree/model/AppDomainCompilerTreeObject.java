/*
 * Groups the workspace files that one BAR generator delegate can deploy under a single tree node,
 * each wrapped as an AppDomainTreeObject that points back here. The child list is built lazily on
 * the first call to getChildResources and cached. To build it, the deployable resources for the
 * compiler id are taken from the build page's map, filtered by the page's content provider, then
 * filtered by the delegate.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;
import com.ibm.etools.mft.bar.editor.ext.ui.BAREditorFileUtil;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class AppDomainCompilerTreeObject implements CompilerTreeObjectInterface {
	private IBarGeneratorDelegate fcompiler;
	private BarEditorBuildPage fbuildPage;

	/**
	 * Cached children; null means not yet built, and the next getChildResources call rebuilds the
	 * list.
	 */
	private List<AppDomainTreeObject> fchildResources;

	public AppDomainCompilerTreeObject(IBarGeneratorDelegate compiler, BarEditorBuildPage buildPage){
		this.fcompiler = compiler;
		fbuildPage = buildPage;
	}

	public String getName(){
		return BARGeneratorDelegateManager.getInstance().getName(fcompiler);
	}
	public IBarGeneratorDelegate getCompiler(){
		return fcompiler;
	}
	public String getCompilerId(){
		return BARGeneratorDelegateManager.getInstance().getCompilerId(fcompiler);
	}

	public int getChildResourcesCount(){
		return getChildResources().size();
	}

	public boolean hasChildResources(){
		if( getChildResourcesCount() > 0 ){
			return true;
		}
		return false;
	}
	
	public List<AppDomainTreeObject> getChildResources(){
		if(fchildResources == null){
			fchildResources = findChildResources();
		}
		return fchildResources;
	}

    /**
     * Clears the cache and returns a new list without storing it, so a direct call leaves the next
     * getChildResources to rebuild again.
     */
    public List<AppDomainTreeObject> findChildResources() {
        fchildResources = null;
        List children = new ArrayList();
        List filteredResources = new ArrayList();
        String compilerId = getCompilerId();
        // A null or blank compiler id skips the lookup, giving an empty list and making
        // hasChildResources false.
        if (compilerId != null && compilerId.trim().length() > 0) {
            List allDeployableResources = BAREditorFileUtil.getAllDeployableResources(compilerId,
                fbuildPage.getDeployedResourcesByCompilerId());
            List contentFiles = fbuildPage.getContentProvider().filterFiles(allDeployableResources);
            filteredResources = getCompiler().filterFiles(contentFiles);
        }
        for (Iterator i = filteredResources.iterator(); i.hasNext();) {
            Object resource = i.next();
            // Only IFile entries with a non-null project become children; other resource types
            // keep project null and are dropped.
            if (resource instanceof IResource) {
                IProject project = null;
                if (resource instanceof IFile) {
                    project = ((IFile) resource).getProject();
                }
                if (project != null) {
                    children.add(new AppDomainTreeObject((IFile) resource, this));
                }
            }
        }
        return children;
    }

}
