/*
 * Represents one file at the top of a search-result tree, since it reports no parent. Its display
 * text, absolute name and path are all the same string. That string is built once from the backing
 * element's value and name, then cached. Every instance shares one workbench file icon.
 */
package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class FileSearchNode extends AbstractSearchNode
{
    private String _path;
    private static ImageDescriptor _fileImageDesc=PlatformUI
    .getWorkbench().getSharedImages().getImageDescriptor(
                    ISharedImages.IMG_OBJ_FILE);

    public FileSearchNode(DataElement element, ISearchSubSystem ss)
    {
        super(element, ss);
    }
    
    public String getText()
    {
        return getAbsolutePath();
    }
    
    public String getAbsolutePath()
    {
        if (_path==null)
        {
            // The path is built on the first call and then reused, e.g. value "/src" and name
            // "a.c" give "/src/a.c". Later changes to the element are not picked up.
            _path=_element.getValue()+"/"+_element.getName(); //$NON-NLS-1$
        }
        return _path;
    }

    public ISearchNode getParent()
    {
        return null;
    }

    public String getAbsoluteName()
    {
        return getAbsolutePath();
    }

    public ImageDescriptor getImageDescriptor()
    {
        return _fileImageDesc;
    }
}
