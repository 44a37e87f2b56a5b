/*
 * Collects Struts configuration files and .gph graphical files of a project module as ILink
 * handles for the navigator. A bit mask, chosen at construction or through setType, decides which
 * of the two lookups getPrimitiveChildren runs. Both lookups append to one list, which is then
 * sorted by link name and handed by getChildren to the node factory. Config files come from
 * StrutsReferencesUtil; graphical files are gathered by a resource visitor and turned into links
 * through RefactoringSupport.
 */
package com.ibm.etools.struts.projnavigator.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.projnavigator.IStrutsProjNavNodeFactory;
import com.ibm.etools.struts.projnavigator.StrutsProjNavUtil;
import com.ibm.etools.struts.projnavigator.factories.AbstractStrutsProjNavNodeFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * ChildrenProvider for the struts config and graphical files of a project module.
 *
 */

public class StrutsResourcesProvider implements IStrutsProjNavChildrenProvider {

    /**
     * Flags combined with bitwise OR; STRUTS_CONFIG | STRUTS_GPH (3) requests both kinds of file.
     */
    public static final int NONE = 0;
    public static final int STRUTS_CONFIG = 1;
    public static final int STRUTS_GPH = 2;
    
    /**
     * Always holds a value masked by getValidType, so only bits 1 and 2 can be set.
     */
    private int type = NONE;

    public StrutsResourcesProvider() {
        this(NONE);
    }

    public StrutsResourcesProvider(int type) {
        this.type = getValidType(type);
    }

    public Object[] getChildren(Object parentElement, String categoryName, IStrutsProjNavNodeFactory factory, Class resultType) {
        if (!isValidParent(parentElement)) return null;
        ILink[] childrenHandles = (ILink[]) getPrimitiveChildren(parentElement, categoryName);
        if ((childrenHandles==null)||(childrenHandles.length==0)) return null;

        if (factory instanceof AbstractStrutsProjNavNodeFactory) return ((AbstractStrutsProjNavNodeFactory)factory).createNodes(childrenHandles, parentElement, resultType, categoryName);
        else if (factory!=null) return factory.createNodes(childrenHandles, parentElement, resultType);
        else return null;    
    }

    /**
     * Orders links by fileNum, then by name. fileNum returns 1 for every link, so in effect only
     * names decide, and a null name sorts as an empty string.
     */
    private static Comparator strutsResourceProviderSorter = 
        new Comparator() {
            public int compare(Object o1, Object o2) {
            	ILink f1 = (ILink)o1;
            	ILink f2 = (ILink)o2;
                
                int fileNum1 = fileNum(f1);
                int fileNum2 = fileNum(f2);
                
                if (fileNum1!=fileNum2) return fileNum1-fileNum2; 

                String s1 = f1.getName();
                String s2 = f2.getName();
                if (s1==null) s1="";
                if (s2==null) s2="";
                return s1.compareTo(s2);
            }
            
            public int fileNum(ILink f1){
                return 1;
            }
    };
    
    // Graphical files are always treated as belonging to the default module.
    private String getModuleForGraphicalFile(IFile gphFile) {
    	return "";    	
    }

    
    public Object[] getPrimitiveChildren(Object parentElem, String categoryName) {
    	IVirtualComponent component = StrutsProjNavUtil.getComponent(parentElem); 
        if (component==null) return null;
        // A NONE type yields null rather than an empty array, and getChildren treats both cases
        // the same way.
        if (this.type == NONE) return null;
        
        ArrayList list = new ArrayList();

        if((this.type & STRUTS_CONFIG) != 0) getStrutsConfigFiles(component, categoryName, list); 
        // With both bits set, config links enter the list first, but the sort below interleaves
        // the two kinds by name.
        if((this.type & STRUTS_GPH) != 0) 	 getStrutsGraphicalFiles(component, categoryName, list); 
        
        ILink[] files = (ILink[]) list.toArray(new ILink[list.size()]);            
        Arrays.sort(files, strutsResourceProviderSorter);

        return files;
    }
    
    private void getStrutsConfigFiles(IVirtualComponent component, String categoryName, ArrayList list) {
		Set<ILink> fileList = null;
		
		try {
			fileList = StrutsReferencesUtil.getStrutsConfigFilesInAModule(component.getProject(),categoryName , new NullProgressMonitor());
		} catch (ReferenceException e) {
			StrutsPlugin.getLogger().log(e);
		}
		
		// A failed lookup is logged and leaves fileList null, so nothing is added.
		if (fileList == null || fileList.isEmpty()) return;

		if  (!fileList.isEmpty())	list.addAll(fileList);
    }
    
    

    private void getStrutsGraphicalFiles(IVirtualComponent component, String categoryName, ArrayList list) {
        if (component==null) return;
        
        final class FileVisitor implements IResourceVisitor{
            private final Collection<IFile> files = new ArrayList<IFile>();
            /**
             * Adds the resource only if it is a file; returning true asks an IResourceVisitor
             * traversal to continue into children.
             */
            public boolean visit(IResource resource) throws CoreException {
                if (resource.getType()==IResource.FILE) files.add((IFile) resource);
                return true;
            }  
        }
        
        FileVisitor fv = new FileVisitor();
        // A CoreException ends the lookup without adding any graphical files.
        try { fv.visit(component.getProject()); }
        catch (CoreException e) { return;}
        
        Iterator it = fv.files.iterator();
        IFile file;
         
    	while (it.hasNext()) {
    		file = (IFile) it.next();
    		
	    	String fileExtension = file.getFileExtension();
	    	if (fileExtension.equalsIgnoreCase("gph")) {
	    		
	    		String moduleName = getModuleForGraphicalFile(file);
	    		
	    		// getModuleForGraphicalFile always returns an empty name, so graphical files are
	    		// listed only when categoryName is the empty string.
	    		if (moduleName.equals(categoryName)){
					LinkNode<IFile> linkNode = (LinkNode<IFile>)ReferenceManager.getReferenceManager().getLinkNode(file);
					RefactoringSupport rs = new RefactoringSupport();
					ILink strutsLink1 = null;
					try {
						// If the node link cannot be resolved, the exception is ignored and the
						// file is left out.
						strutsLink1 = rs.getNodeIdLink(linkNode, null);
						list.add(strutsLink1);
					} catch (ReferenceException e) {
					}
	    		}
	    	}
    	}
    }
    
    
    
    private int getValidType(int type) {
        // Masks out unknown bits: type 7 becomes 3 (both kinds) and type 4 becomes 0 (NONE).
        return type&(STRUTS_CONFIG | STRUTS_GPH);
    }

    public boolean hasChildren(Object parentElement, String categoryName) {
        return true;
    }

    public boolean isValidParent(Object parentElement) {
        IVirtualComponent component = StrutsProjNavUtil.getComponent(parentElement);
        return (component==null) ? false : true;
    }

    /**
     * Applies the same masking as the constructor, so later calls to getPrimitiveChildren use the
     * new kinds.
     */
    public void setType(int newType) {
        this.type = getValidType(newType);
    }
}
