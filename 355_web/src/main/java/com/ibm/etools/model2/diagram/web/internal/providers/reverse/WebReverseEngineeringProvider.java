/*
 * Finds workspace files that could become new web diagram nodes. getNodeAdapters has the private
 * Visitor walk the whole project and collect every non-derived file that the ReferenceManager does
 * not ignore and that has a document-root-relative path. It then removes from that list each file
 * already adapted by one of the current nodes. filterNodeAdapters returns an empty list whatever
 * it is given.
 */
package com.ibm.etools.model2.diagram.web.internal.providers.reverse;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IReverseEngineeringProvider;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.internal.WebPlugin;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ReferenceManager;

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
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;

public class WebReverseEngineeringProvider extends WebProvider implements IReverseEngineeringProvider {

    public WebReverseEngineeringProvider() {
    }

    public Collection filterNodeAdapters(IProject project, Map options, Collection nodeAdapters) {
        return Collections.EMPTY_LIST;
    }

    public Collection<IAdaptable> getNodeAdapters(IProject project, Map options, Collection currentNodes) {
        Visitor visitor = new Visitor();

        try {
            // If the walk throws a CoreException, the status is logged, and the files gathered
            // before the failure are still filtered and returned.
            project.accept(visitor);
        }
        catch (CoreException e) {
            WebPlugin.getDefault().getLog().log(e.getStatus());
        }

        List<IAdaptable> list = visitor.getList();
        Iterator<IAdaptable> itr = list.iterator();
        // The labelled continue moves to the next file as soon as a match is found. For example,
        // files a.jsp and b.html with one node adapting a.jsp leave only b.html. itr.remove works
        // on the visitor's own ArrayList.
        next: while (itr.hasNext()) {
            IFile file = (IFile)itr.next();
            Iterator iter = currentNodes.iterator();
            while (iter.hasNext()) {
                MNode node = (MNode)iter.next();
                // A node with no IFile adapter never matches, because equals is called on the
                // file, which is never null here.
                IFile nodeHandle = (IFile)node.getAdapter(IFile.class);
                if (file.equals(nodeHandle)) {
                    itr.remove();
                    continue next;
                }
            }
        }

        return list;
    }

    private static class Visitor implements IResourceVisitor {
        private final List<IAdaptable> list;

        public Visitor() {
            this.list = new ArrayList<IAdaptable>();
        }

        public List<IAdaptable> getList() {
            return list;
        }

        public boolean visit(IResource resource) throws CoreException {
            //visit all IFiles
            if (resource.getType() == IResource.FILE) {
                if (!ReferenceManager.getReferenceManager().isIgnored(resource)) {
                    IPath docRootRelative = Model2Util.getDocRootRelativePath((IFile)resource);
                    // A file whose document-root-relative path is null is not collected.
                    if (docRootRelative != null) {
                        if(!resource.isDerived()){
                            list.add(resource);
                        }
                    }
                }
            }
            //return true to continue the visit.  This will go into ignored directories
            return true;
        }
    }
}
