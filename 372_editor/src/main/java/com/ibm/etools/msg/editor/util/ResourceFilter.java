package com.ibm.etools.msg.editor.util;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * 
 * Resource filter for displaying items in a list
 * 
 */
public class ResourceFilter extends ViewerFilter {

    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    protected List fExtensions;

    protected boolean fOnlyShowList = false;

    protected boolean fCaseSensitive;

    /**
     * extensions is kept as given and read again on every select call, so later changes to the
     * list take effect on the next refresh.
     */
    public ResourceFilter(List extensions, boolean onlyShowList, boolean caseSensitive) {
        this.fExtensions = extensions;
        this.fOnlyShowList = onlyShowList;
        this.fCaseSensitive = caseSensitive;
    }

    /**
     * Constructor, matching extensions case-insensitively
     * @param extensions
     * @param onlyShowList
     */
    public ResourceFilter(List extensions, boolean onlyShowList) {
        this(extensions, onlyShowList, false);
    }

    /**
    * No property change ever affects this filter.
    *
    * @param element the element
    * @param property the property
    *
    * @return always <code>false</code>
    */
    public boolean isFilterProperty(Object element, Object property) {
        return false;
    }

    /**
     * @see ViewerFilter#select(Viewer, Object, Object)
     */
    @Override
    public boolean select(Viewer viewer, Object parent, Object element) {
        // Only files are tested. Folders and projects always pass, which keeps the tree open so
        // matching files below can still be reached.
        if (element instanceof IFile) {
            IFile file = (IFile) element;
            if (isInExtensionList(file)) {
                // The result is fOnlyShowList when the extension is listed and its negation when
                // it is not. With an empty list, show-list mode hides every file and hide mode
                // shows every file.
                if (fOnlyShowList)
                    //only show the list and its in the list
                    return true;
                else
                    //hide the list and its in the list
                    return false;
            } else {
                if (fOnlyShowList)
                    //only show the list but its not in the list
                    return false;
                else
                    // hide the list but it not in the list
                    return true;
            }

        } else {
            //ParentFolder file or folder, match always by default
            return true;
        }
    }

    /**
     * Returns whether the given file extension is contained in the extension list.
     */
    private boolean isInExtensionList(IFile file) {
        // Matching stops at the first listed entry equal to the file's extension. Each entry is
        // turned into text with toString, so a null entry throws, and so does a null list.
        for (Iterator iter = fExtensions.iterator(); iter.hasNext();) {
            String extension = iter.next().toString();
            if (fCaseSensitive) {
                // getFileExtension gives null for a file with no dot, so such a file never matches
                // here and falls into the "not in the list" case.
                if (extension.equals(file.getFileExtension()))
                    return true;
            } else if (extension.equalsIgnoreCase(file.getFileExtension()))
                return true;
        }
        return false;
    }

}
