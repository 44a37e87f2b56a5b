/*
 * Represents one matched line in the search-result tree. A node attaches itself to its parent when
 * it is built. Its qualified name is formed by walking up the parent chain, and getParentFile
 * skips over intermediate line nodes to reach the enclosing file. Line numbers are parsed lazily
 * from an element attribute and decide the order among line nodes.
 */
package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.Activator;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.jface.resource.ImageDescriptor;

public class LineSearchNode extends AbstractSearchNode
{

    private AbstractSearchNode _parent;
    private int _lineNo=0;
    private static ImageDescriptor _imageDesc=Activator
    .getDefault().getImageDescriptor("/icons/full/obj16/searchm_obj.gif"); //$NON-NLS-1$

    public LineSearchNode(AbstractSearchNode parent, DataElement element,
                    ISearchSubSystem ss)
    {
        super(element, ss);
        _parent=parent;
        if (_parent!=null)
        {
            // Registration happens in the constructor, so creating the node is enough to place it
            // under its parent; a null parent leaves it detached.
            _parent.addChild(this);
        }
    }
    
    public FileSearchNode getParentFile()
    {
        if (_parent instanceof FileSearchNode)
        {
            return (FileSearchNode) _parent;
        }
        else if ( _parent instanceof LineSearchNode)
        {
            return ((LineSearchNode)_parent).getParentFile();
        }
        return null;
    }

    public String getAbsoluteName()
    {
        if (_parent!=null)
        {
            // This recurses up the chain, joining the parent's name, a colon and this node's text
            // at each level.
            return _parent.getAbsoluteName()+":"+getText(); //$NON-NLS-1$
        }
        return getText();

    }
    
    public int getLine()
    {
        // Zero means "not parsed yet", so a stored line of 0 is parsed again on every call. A
        // non-numeric attribute throws NumberFormatException.
        if (_lineNo==0)
        {
            _lineNo=Integer.parseInt(_element.getAttribute(5));
        }
        return _lineNo;
    }

    public ISearchNode getParent()
    {
        return _parent;
    }

    public ImageDescriptor getImageDescriptor()
    {
        return _imageDesc;
    }
    
    public int compareTo(ISearchNode other)
    {
        if (other instanceof LineSearchNode)
        {
            LineSearchNode otherNode=(LineSearchNode)other;
            return (this.getLine()-otherNode.getLine());
        }
        return super.compareTo(other);
       
    }

}
