package com.ibm.etools.msg.importer.scdl.pages;

import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content for archives and the SCA components inside them; the workspace root is the
 * invisible input and its children are the selected archives.
 */
public class ComponentsInZipContentProvider implements ITreeContentProvider {

    protected HashSet<IPath> fSelectedFiles = null; // zip archives chosen by the user
    /**
     * Filled as a side effect of getChildren, so getParent only knows components whose archive has
     * already been expanded.
     */
    protected Hashtable <IPath, IPath> fComponentToArchiveMap = new Hashtable <IPath, IPath> (); // keys: SCA components, values: containing archives
    
    public ComponentsInZipContentProvider(HashSet <IPath> inputElements) {
        fSelectedFiles = inputElements;
    }
    
    // IPaths in the tree are either archives or components
    // The list of archives is specified by the input elements
    public Object[] getChildren(Object parentElement) {
        
        // Parent is the workspace root: return selected zip archives
        if (parentElement instanceof IWorkspaceRoot) {
            return fSelectedFiles.toArray();
        }
        // Ensure that the parent is one of the select files
        if (fSelectedFiles.contains(parentElement) == false) {
            // Anything that is not a selected archive, including components, is treated as a leaf
            // with no children.
            return new Object[0];
        }
        List <IPath> result = new ArrayList<IPath>();
        IPath zipArchive = (IPath)parentElement;
        
        ZipFile scdlZip = null;
        try {
        	// The archive is reopened on every call, so repeated expansions rescan the zip each
        	// time.
        	scdlZip = new ZipFile(zipArchive.toFile().getPath());
        	List <ZipEntry> components = (List<ZipEntry>)SCDLHelper.getAllSCAComponentsInArchive(scdlZip);
        	for (ZipEntry component: components) {
        		IPath componentPath = SCDLHelper.getZipEntryPath(zipArchive, component);
        		fComponentToArchiveMap.put(componentPath, zipArchive);
        		result.add(componentPath);
        	}
        	// Sorting by the path string keeps the component order stable across calls regardless
        	// of entry order in the zip.
        	Collections.sort(result, new Comparator () {
                public int compare (Object o1, Object o2) {
                    return o1.toString().compareTo(o2.toString());
                }
            });
        	scdlZip.close();
        } catch (IOException ioe) {
        	// An unreadable archive shows as empty rather than failing the viewer.
        	return new Object[0];
        }
        return result.toArray();
    }

    public Object getParent(Object element) {
        
        // IPath can be a zip archive or a component
        if (element instanceof IPath == false) {
            return null;
        }
        if (fSelectedFiles.contains(element)) {
            // A selected archive is reported as its own parent; callers must check for this to
            // avoid treating it as a child.
            return element; // element is the parent
        }
        // Return the archive that contains this component
        Object value = fComponentToArchiveMap.get(element);
        return value;
    }
    public boolean hasChildren(Object element) {
        if (element instanceof IPath == false) return false;
        String fileExtension = ((IPath) element).getFileExtension();
        // Components with these extensions are leaves, so no attempt is made to open them as zips.
        if (fileExtension.equals("export") == true) {
            return false; // .export files are not archives
        }
        if (fileExtension.equals("import") == true) {
            return false; // .import files are not archives
        }
        // Any other path counts as having children only if it opens as a zip; a path with no
        // extension makes getFileExtension return null and this call throw.
        try {
        	(new ZipFile(((IPath)element).toFile())).close();
        } catch (IOException ioe) {
        	return false;
        }
        return true; // A zip archive
    }

    /* Components are returned from getChildren */ 
    public Object[] getElements(Object inputElement) {
        // The input is the workspace root, so the top level is the list of selected archives.
        return getChildren(inputElement);
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
