/*
 * Top-level tree node for a container compiler (applications, libraries, shared libraries,
 * services or REST APIs). On construction it asks the build page for the resources deployed under
 * its compiler id and filters them through the content provider. It then wraps each file in the
 * node type that matches the id. The list is cached in fchildAppsOrLibs and served by the count,
 * has and get methods, and removeChild edits it in place.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;
import com.ibm.etools.mft.bar.editor.ext.ui.BAREditorFileUtil;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class ParentCompilerTreeObject implements CompilerTreeObjectInterface {
	
	IBarGeneratorDelegate fcompiler;
	List<Object> fchildAppsOrLibs;
	BarEditorBuildPage fbuildPage;
	
	public ParentCompilerTreeObject(IBarGeneratorDelegate comp, BarEditorBuildPage fBP) {
		this.fcompiler = comp;
		this.fbuildPage = fBP;

		this.findChildResources();
		// findChildResources has already stored the list, so this assignment reads back that same
		// list.
		this.fchildAppsOrLibs = getChildResources();
	}
	
	public IBarGeneratorDelegate getCompiler() {
		return this.fcompiler;
	}
	
	public String getName() {
		// Unlike ChildCompilerTreeObject, which looks the name up by class name, this passes the
		// delegate object itself.
		return BARGeneratorDelegateManager.getInstance().getName(this.fcompiler);
	}
	
	public String getCompilerId() {
		return BARGeneratorDelegateManager.getInstance().getCompilerId(this.fcompiler);
	}
	
	public boolean isApplicationCompiler() {
		// The comparison ignores case. getCompilerId must not return null here, or the call
		// throws; the other is- methods follow the same rule.
		if(this.getCompilerId().equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.library.ApplicationsCompiler"))
			return true;
		return false;
	}
	
	public boolean isLibraryCompiler() {
		if(this.getCompilerId().equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.library.LibraryCompiler"))
			return true;
		return false;
	}
	
	public boolean isSharedLibraryCompiler() {
		if(this.getCompilerId().equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.library.SharedLibraryCompiler"))
			return true;
		return false;
	}
	
	public boolean isServicesCompiler() {
		if(this.getCompilerId().equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.service.ServiceDescriptorCompiler"))
			return true;
		return false;
	}
	
	public boolean isRESTAPIsCompiler() {
		if (this.getCompilerId().equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.restapi.RESTAPIDescriptorCompiler"))
			return true;
		return false;
	}
	
	public int getChildResourcesCount() {
		return this.fchildAppsOrLibs.size();
	}
	
	public boolean hasChildResources() {
		if (this.fchildAppsOrLibs.size()>0)
			return true;
		
		return false;
	}
	
	public List<Object> getChildResources() {
		return this.fchildAppsOrLibs;
	}
	
	/**
	 * Removes by equality from the cached list that getChildResources also hands out.
	 */
	public void removeChild(AppLibServiceProjTreeObject obj) {
		this.fchildAppsOrLibs.remove(obj);
	}


	public List<Object> findChildResources() {
		// The cache is cleared first, so if building fails partway it is left null and not stale.
		this.fchildAppsOrLibs = null;
		
		List<?> files = new ArrayList();
		String compilerId = this.getCompilerId();
		
		// A null or blank id skips the lookup, leaving an empty list and a node with no children.
		if (compilerId != null && (compilerId.trim()).length()>0) {
			List deployedResources = BAREditorFileUtil.getAllDeployableResources(compilerId, this.fbuildPage.getDeployedResourcesByCompilerId());
			files = this.fbuildPage.getContentProvider().filterFiles(deployedResources);
		}
		
		List children = new ArrayList();
		for (Object item:files) {
			// Only IFile entries become children, and a file whose compiler id matches none of the
			// five checks is dropped. For example, under any other compiler id every file is
			// skipped and the list stays empty.
			if (item instanceof IFile) {
				IFile f = (IFile)item;
				
				if(isApplicationCompiler())
					children.add(new ApplicationTreeObject(f,this,this.fbuildPage));
				else if(isLibraryCompiler())
					children.add(new LibraryTreeObject(f,this,this.fbuildPage, true));
				else if(isServicesCompiler())
					children.add(new ServiceTreeObject(f,this,this.fbuildPage));
				else if(isSharedLibraryCompiler())
					children.add(new SharedLibraryTreeObject(f,this,this.fbuildPage, true));
				else if (isRESTAPIsCompiler())
					children.add(new RESTAPITreeObject(f,this,this.fbuildPage));
			}
		}
		
		this.fchildAppsOrLibs = children;
		return this.fchildAppsOrLibs;
	}
	
	

}
