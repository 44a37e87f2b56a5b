package com.ibm.etools.model2.diagram.web.providers.reverse;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IReverseEngineeringProvider;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.internal.WebPlugin;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class WebReverseEngineeringProvider extends WebProvider implements IReverseEngineeringProvider {

	static Class iFileClass;
	
    
    /**
     * Collects the non-derived files of a project that have a path relative to the document root.
     */
    private static class Visitor implements IResourceVisitor {

		private List list = new ArrayList();
		
        public Visitor() {
            super();
        }
		
        public List getList() {
        	return list;
        }
        
        /* (non-Javadoc)
         * @see org.eclipse.core.resources.IResourceVisitor#visit(org.eclipse.core.resources.IResource)
         */
        public boolean visit(IResource resource) throws CoreException {
            // If it is a non-derived file under the document root then add to list
            if (resource.getType() == IResource.FILE) {
                IFile file = (IFile)resource;
                IPath path = Model2Util.getDocRootRelativePath(file);
                if (path != null && resource.isDerived() == false)
                    list.add(resource);
            }
            // Returning true makes the visit go down into every folder.
            return true;
        }
    }
    
	/**
	 * Returns the document-root files of the project that no current node is adapted to yet, so
	 * only new files are offered as nodes.
	 */
	public Collection getNodeAdapters(IProject project, Map options, Collection currentNodes) {		
		// Navigate through project to collect resource paths
        Visitor visitor = new Visitor();
		try {
			project.accept(visitor);
		} catch (CoreException e) {
			// A failed walk is logged, and whatever files were collected before the failure are
			// still returned.
			WebPlugin.getDefault().getLog().log(e.getStatus());
		}
		List list = visitor.getList();
		for (Iterator itr = list.iterator(); itr.hasNext();) {
			IFile target = (IFile)itr.next();
			for (Iterator iter = currentNodes.iterator(); iter.hasNext();) {
				MNode node = (MNode)iter.next();
				Class cls = iFileClass;
				if (cls == null) {
					try {
						cls = Class.forName("org.eclipse.core.resources.IFile"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					iFileClass = cls;
				}
				IFile nodeHandle = (IFile)node.getAdapter(cls);
				if (target.equals(nodeHandle)) {
					// Each file is removed from the list as soon as one node matches it; inner
					// loops over the nodes stop at that first match.
					itr.remove();
					break;
				}
			}
		}
		return list;
	}

	/**
	 * No adapters are ever filtered through; the result is always an empty, immutable list.
	 */
	public Collection filterNodeAdapters(IProject project, Map options, Collection nodeAdapters) {
		return Collections.EMPTY_LIST;
	}

}
