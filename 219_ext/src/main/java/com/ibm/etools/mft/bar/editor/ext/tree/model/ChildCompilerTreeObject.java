package com.ibm.etools.mft.bar.editor.ext.tree.model;

import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.editor.ext.internal.ui.BarEditorBuildPage;
import com.ibm.etools.mft.bar.editor.ext.ui.BAREditorFileUtil;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * A compiler node under an application, library, service, REST API or library child. It lists the
 * deployable files and projects that this compiler contributes there.
 */
public class ChildCompilerTreeObject extends ChildTreeObject implements CompilerTreeObjectInterface {

	IBarGeneratorDelegate fcompiler;
	List<ChildResourceTreeObject> fchildResources;
	BarEditorBuildPage fbuildPage;
	boolean fhasAtLeastOneChild;
	
	/**
	 * Set only by the five-argument constructor or setParent, otherwise null.
	 */
	ProjectResourcesTreeObject parent = null;
	
	public ChildCompilerTreeObject(IBarGeneratorDelegate f, AppLibServiceProjTreeObject p, BarEditorBuildPage fBP) {
		super(p);
		setUp(f,fBP);
	}

	public ChildCompilerTreeObject(IBarGeneratorDelegate f, LibraryChildTreeObject p, BarEditorBuildPage fBP, boolean fromLibrary) {
		super(p);
		setUp(f,fBP);
	}
	
	/**
	 * The fromLibrary flag is not read; this overload differs only by also setting the
	 * ProjectResourcesTreeObject parent.
	 */
	public ChildCompilerTreeObject(IBarGeneratorDelegate f, LibraryChildTreeObject p, BarEditorBuildPage fBP, boolean fromLibrary, ProjectResourcesTreeObject parent) {
		super(p);
		setUp(f,fBP);
		this.parent = parent;
	}
	
	
	private void setUp(IBarGeneratorDelegate f, BarEditorBuildPage fBP) {
		this.fcompiler = f;
		this.fbuildPage = fBP;
		this.fhasAtLeastOneChild = false; 
	}
	
	public IBarGeneratorDelegate getCompiler() {
		return this.fcompiler;
	}
	
	public String getName() {
		return BARGeneratorDelegateManager.getInstance().getName(this.fcompiler.getClass().getName());
	}
	
	
	public ProjectResourcesTreeObject getParent() {
		return this.parent;
	}
	
	public ProjectResourcesTreeObject setParent(ProjectResourcesTreeObject parent) {
		this.parent = parent;
		return this.parent;
	}
	
	public String getCompilerId() {
		return BARGeneratorDelegateManager.getInstance().getCompilerId(this.fcompiler);
	}

	
	/**
	 * Throws NullPointerException until findChildResources(false) or getChildResources has filled
	 * the cache. A check-only search leaves the cache unset.
	 */
	public int getChildResourcesCount() {
		return this.fchildResources.size();
	}
	
	/**
	 * Once a check-only search finds a child, the flag stays true and later calls skip the search.
	 * It is never reset.
	 */
	public boolean hasChildResources() {
		if (this.fhasAtLeastOneChild == true)
			return true;
		
		List <ChildResourceTreeObject>  temp = this.findChildResources(true);
		return (temp.size()>0 ? true : false );
	}
	
	public void removeChild(ChildResourceTreeObject resource) {
		this.fchildResources.remove(resource);
	}
	
	/**
	 * A null cache triggers a full search, which also fills the cache for later calls.
	 */
	public List<ChildResourceTreeObject> getChildResources() {
		if (this.fchildResources == null)
			return findChildResources(false);
		
		return this.fchildResources;
	}
	
	
	/**
	 * With justCheckIfChild true, returns after the first file or project and leaves
	 * fchildResources null. Otherwise it rebuilds and caches the full list.
	 */
	public List<ChildResourceTreeObject> findChildResources(boolean justCheckIfChild) {
		// Cleared first so a failure or early return never leaves a stale list behind.
		this.fchildResources = null;
		
		List<ChildResourceTreeObject> resources = new ArrayList<ChildResourceTreeObject>();
		List<?> files = new ArrayList();
		Object file = null;
		String compilerId = this.getCompilerId();
		
		// A null or blank compiler id yields no files, so the result is an empty list.
		if (compilerId != null && (compilerId.trim()).length()>0) {
			List deployedResources = BAREditorFileUtil.getAllDeployableResources(compilerId, this.fbuildPage.getDeployedResourcesByCompilerId());			
			// Filtering runs in order: the content provider's filter first, then the compiler's
			// own filter.
			List legalDeployedResources = this.fbuildPage.getContentProvider().filterFiles(deployedResources);
			files = this.getCompiler().filterFiles(legalDeployedResources);
		}
			
		
		// If the parent is null, then this compiler appeared at the same level as Applications in the Deployed Compiler tree.
		// All files that belong to Libraries and SharedLibraries are listed at the same level in the top level tree. So any files
		// those are part of the Applications compiler that are part of Libraries or SharedLibraries, need to be removed.
		if(this.getAppLibOrServiceParent()==null) {
			// Collected separately and removed after the loop, because removing entries from files
			// while iterating it would fail.
			List filesNotOwnedByThisCompiler = new ArrayList();
			for ( Object fileObj : files) {
				if(fileObj instanceof IResource) {
					IProject javaProj = null;
					if(fileObj instanceof IFile) {
						IFile fl = (IFile)fileObj;
						IProject prj = fl.getProject();
						javaProj = prj;
					}
					else if(fileObj instanceof IProject) {
						IProject prj = (IProject)fileObj;
						javaProj = prj;
					}
					
					boolean isDeployedUnderAnotherCompiler = false;
				
					// If any compiler id's deployed list already holds this resource, it is kept
					// here.
					Iterator iter = this.fbuildPage.getDeployedResourcesByCompilerId().entrySet().iterator();
					while(iter.hasNext()) {
						ArrayList<Object> obj = null;
						// Map values that are not ArrayLists are skipped through the caught
						// ClassCastException.
						try { obj = (ArrayList<Object>)((Map.Entry)iter.next()).getValue(); } catch (Exception e) {}
						if(obj != null) {
							if(obj.contains((IResource)fileObj)) {
								isDeployedUnderAnotherCompiler = true;
								break;
							}
						}
					}
					
					// Resources not in any deployed list and not in a project are kept.
					if(!isDeployedUnderAnotherCompiler && javaProj!=null) {
									
					// Check if resource is part of a Java Project that is 
					// part of Applications, Libraries or Shared Libraries
					if(ApplicationLibraryHelper.isApplicationOrLibraryProject(javaProj))
						filesNotOwnedByThisCompiler.add((IResource)fileObj);
					else if(ApplicationLibraryHelper.getApplicationOrLibraryReferencingProject(javaProj)!= null) {
						// A referenced Java project is dropped only when an app or library
						// references it directly. Any other referenced project is always dropped.
						if(WorkspaceHelper.isJavaProject(javaProj)) {
							// javaProj check is a Java Project
							// And if the Java Project is directly referenced by an App/Lib project, then it should not be part of top level
							if(ApplicationLibraryHelper.getLibraryOrAppDirectlyReferencingThisProject(javaProj) != null){
								filesNotOwnedByThisCompiler.add((IResource)fileObj);
							}
						}
						else {
							filesNotOwnedByThisCompiler.add((IResource)fileObj);
						}
					}
					}
				}
			}
			// files might contain Applications, Libraries, Shared Libraries, also files and projects that are part of ESQL and Java Projects of the Applications, Libraries and Shared Libraries.
			// filesNotOwnedByThisCompiler contains files that have been handles in the compiler in which they are handled independently
			
			// Remove all files in filesNotOwnedByThisCompiler from files list so that it is not listed as a separate child under Applications in the top level tree.
			files.removeAll(filesNotOwnedByThisCompiler);
		}
		
		else {
			//Need to check if files returned by each compiler is valid and belongs to the parent library or application
			List filesNotOwnedByThisCompiler = new ArrayList();
			
			// If no library, application, shared library or REST API parent exists, a service
			// parent is assumed. getParentService returning null would throw here.
			IProject parentLibOrApp = null;
			List libOrAppFiles = null;
			
			if(this.getParentLibrary() != null) {
				parentLibOrApp = this.getParentLibrary().getProject();
				libOrAppFiles = ApplicationLibraryHelper.getChildrenFilesForLibrary(parentLibOrApp, new ArrayList(), new ArrayList());
			}
			else if(this.getParentApplication() != null) {
				parentLibOrApp = this.getParentApplication().getProject();
				libOrAppFiles = ApplicationLibraryHelper.getChildrenFilesForApplication(parentLibOrApp);
			}
			else if(this.getParentSharedLibrary() != null) {
				parentLibOrApp = this.getParentSharedLibrary().getProject();
				libOrAppFiles = ApplicationLibraryHelper.getChildrenFilesForSharedLibrary(parentLibOrApp, new ArrayList(), new ArrayList());
			}
			else if (this.getParentRESTAPI() != null) {
				parentLibOrApp = this.getParentRESTAPI().getProject();
				libOrAppFiles = ApplicationLibraryHelper.getChildrenFilesForApplication(parentLibOrApp);
			}
			else {
				parentLibOrApp = this.getParentService().getProject();
				libOrAppFiles = ApplicationLibraryHelper.getChildrenFilesForApplication(parentLibOrApp);
			}
			
			List foundLibOrAppFiles = this.fbuildPage.getContentProvider().filterFiles(libOrAppFiles);
			// When the filter returns null, nothing is removed and every compiler file stays.
			if(foundLibOrAppFiles!=null) {
				for(Object f1 : files) {								
					// Casts every entry to IResource, so the compiler filter must return only
					// resources in this branch.
					if(WorkspaceHelper.isJavaProject(((IResource)f1).getProject()))  {
						IProject referencingLibOrAppProject = ApplicationLibraryHelper.getLibraryOrAppDirectlyReferencingThisProject(((IResource)f1).getProject());
						// Projects are compared by name, not by identity.
						if(referencingLibOrAppProject!=null && !(referencingLibOrAppProject.getName().equals(parentLibOrApp.getName())) ) {
							filesNotOwnedByThisCompiler.add(f1);
						}
					}
					// filesNotOwnedByThisCompiler contains files those that are directly referenced by App/Lib but no part of App/Lib
					// The files/Java projects are handled in respective compiler independently so they should not be listed in multiple compilers
					if(!foundLibOrAppFiles.contains(f1)) {
						filesNotOwnedByThisCompiler.add(f1);
					}
				}
				files.removeAll(filesNotOwnedByThisCompiler);
			}
		}
		
		
		
		
		// Entries that are neither IFile nor IProject are skipped, but they still trigger the
		// early return in check-only mode.
		for (Object item:files) {
			if (item instanceof IFile) {
				IFile f = (IFile)item;
				
				// Library children pass the narrower type so the LibraryChildTreeObject
				// constructor is chosen.
				if(this.getAppLibOrServiceParent() instanceof LibraryChildTreeObject) {
					resources.add(new ChildResourceTreeObject(f,this,(LibraryChildTreeObject)this.getAppLibOrServiceParent()));
				}
				else {
					resources.add(new ChildResourceTreeObject(f,this,this.getAppLibOrServiceParent()));
				}
			}
			else if(item instanceof IProject) {
				IProject p = (IProject)item;
				
				if(this.getAppLibOrServiceParent() instanceof LibraryChildTreeObject) {
					resources.add(new DFDLProjectTreeObject(p, this, (LibraryChildTreeObject)this.getAppLibOrServiceParent()));
				}
				else {
					resources.add(new DFDLProjectTreeObject(p, this, this.getAppLibOrServiceParent()));
				}
			}
			
			// Only the first entry is needed to know that there is a child; the cached list is left unset
			if(justCheckIfChild) {
				// resources is never null here, so reaching this point always sets the flag.
				if (resources!=null)
					this.fhasAtLeastOneChild = true;
				return resources;
			}
		}
		
		this.fchildResources = resources;
		return this.fchildResources;
	}
	
	
	
}
