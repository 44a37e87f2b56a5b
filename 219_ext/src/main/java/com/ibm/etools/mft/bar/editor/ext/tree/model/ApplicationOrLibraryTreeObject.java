/*
 * Builds the tree node for an application or library project's file, which sits under a parent
 * compiler node in the BAR editor build page. Its children are one node per distinct compiler
 * needed by the project's contents. Children stay null until setChildren or initializeChildren
 * runs. That run gathers the project's files, filters them through the build page's content
 * provider, maps each file to a compiler id and wraps each distinct delegate.
 */
package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;
import com.ibm.etools.mft.bar.editor.ext.ui.BAREditorFileUtil;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class ApplicationOrLibraryTreeObject {

	IFile fFile;
	IProject fProject;
	ParentCompilerTreeObject fcompilerParent;
	List<Object> fChildren;
	BarEditorBuildPage fbuildPage;
	
	public ApplicationOrLibraryTreeObject(IFile file, ParentCompilerTreeObject fByDefaultCompiler, BarEditorBuildPage buildPage)
	{
		this.fbuildPage = buildPage;
		this.fFile=file;
		this.fProject = file.getProject();
		this.fcompilerParent = fByDefaultCompiler;
	}
	
	public void setChildren()
	{
		// initializeChildren already assigns fChildren, so the following assignment stores the
		// same list again.
		initializeChildren();
		this.fChildren = getChildren();
	}
	
	public IFile getFile()
	{
		return this.fFile;
	}
	
	public IProject getProject()
	{
		return this.fProject;
	}
	public String getProjectName()
	{
		return this.fProject.getName();
	}

	public ParentCompilerTreeObject getParentCompiler()
	{
		return this.fcompilerParent;
	}
	
	public String getParentCompilerId()
	{
		return fcompilerParent.getCompilerId();
	}
	
	public int getChildCompilersCount()
	{
		// Before the children are initialized, fChildren is null and the count is 0.
		if(this.fChildren != null)
		{
			return this.fChildren.size();
		}
		return 0;
	}

	public boolean hasChildCompilers()
	{
		if(getChildCompilersCount() > 0 )
		{
			return true;
		}
		return false;
	}
	
	public List<Object> getChildren()
	{
		return this.fChildren;
	} 
	
	@SuppressWarnings("unchecked")
	public List<Object> initializeChildren() {
		this.fChildren = null;
		List<String>excludedFiles = null;
		List<Object> newChildren = new ArrayList<Object>();
		List<IResource> childrenfiles = new ArrayList<IResource>();
		List<IBarGeneratorDelegate> fallbackdelegates = new ArrayList<IBarGeneratorDelegate>();
		
		// A project that is neither a library nor an application keeps the empty list and gets no
		// children.
		if(ApplicationLibraryHelper.isLibraryProject(fProject) )
		{
			childrenfiles = ApplicationLibraryHelper.getChildrenFilesForLibrary(fProject, childrenfiles, excludedFiles);
		}
		else if(ApplicationLibraryHelper.isApplicationProject(fProject) )
		{
			childrenfiles = ApplicationLibraryHelper.getChildrenFilesForApplication(fProject);
		} 

		if(childrenfiles!=null)
		{				
			// Only files the build page's content provider keeps are used to pick compilers.
			childrenfiles = this.fbuildPage.getContentProvider().filterFiles(childrenfiles);
		}
		
		// Collect one compiler per distinct type, skipping the application and library compilers themselves
		IBarGeneratorDelegate delegate = null;
		for(IResource file:childrenfiles)
		{
			String id = BAREditorFileUtil.getParentCompilerId(file, null);
			// Application and library compiler ids are skipped, so a project never lists those
			// compilers as its own children.
			if(id!=null 
					&& !(id.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.library.ApplicationsCompiler")) 
					&& !(id.equalsIgnoreCase("com.ibm.etools.mft.bar.compiler.library.LibraryCompiler"))){
				delegate = ((BARGeneratorDelegateManager.getInstance().getCompiler(id)));
				// The contains check collapses repeated delegates while keeping first-seen order;
				// files mapping to ids A, B, A yield two children, A then B.
				if(delegate!=null && !fallbackdelegates.contains(delegate))
					fallbackdelegates.add(delegate);
			}
		}
		
		for(IBarGeneratorDelegate gen:fallbackdelegates)
		{
			ChildCompilerTreeObject compilerchild = createNewChildCompilerObject(gen); 
			newChildren.add(compilerchild); 
		}
		
		this.fChildren = newChildren;
		return fChildren;
	}
	
	public ChildCompilerTreeObject createNewChildCompilerObject(IBarGeneratorDelegate gen) {
		// Passing this lets each child reach back to its owning node.
		return new ChildCompilerTreeObject(gen, this, fbuildPage);
	}
	
	
}
