/*
 * Node for one matching line beneath a file node, or beneath another line node. Building it
 * registers it with its parent. Its absolute name is the parent's name, a colon and its own text.
 * Line nodes sort among themselves by line number, which is parsed on first use from attribute 5
 * of the element.
 */
package com.ibm.etools.remote.search.model;

import com.ibm.etools.remote.search.Activator;
import com.ibm.etools.remote.search.subsystem.ISearchSubSystem;

import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.jface.resource.ImageDescriptor;

public class LineSearchNode extends AbstractSearchNode 
{
	private AbstractSearchNode _parent;
	private int       _lineNo = 0;
	private static ImageDescriptor _imageDesc =
		Activator.getDefault().getImageDescriptor("/icons/full/obj16/searchm_obj.gif"); //$NON-NLS-1$
	
	public LineSearchNode(AbstractSearchNode parent, DataElement element, ISearchSubSystem ss)  
	{
		
		super(element,ss);
		_parent = parent;
		if (_parent != null)
		{
		  _parent.addChild(this);
		}
	}
	
	/**
	 * Walks up through line-node parents until it reaches a FileSearchNode. Returns null if the
	 * chain ends at a null parent or at another kind of node.
	 */
	public FileSearchNode getParentFile()
	{
		if (_parent instanceof FileSearchNode)
		{
		  return (FileSearchNode)_parent;
		}
		else if (_parent instanceof LineSearchNode)
		{
		  return ((LineSearchNode)_parent).getParentFile();
		}
		return null;
	}
	
	public String getAbsoluteName() 
	{
		if(_parent != null)
		{
	  		return _parent.getAbsoluteName() +":"+getText(); //$NON-NLS-1$
		}
		return getText();
	}
	
	public int getLine()
	{
		// A value of 0 marks "not read yet", so the attribute is parsed once and then cached.
		if(_lineNo == 0)
			_lineNo = Integer.parseInt(_element.getAttribute(5));
		return _lineNo;
	}
	
	public ISearchNode getParent() 
	{
		return _parent;
	}
	
	public ImageDescriptor getImageDescriptor() {return _imageDesc;}

	
	/**
	 * @see com.ibm.etools.remote.search.model.AbstractSearchNode#compareTo(ISearchNode)
	 */
	public int   compareTo(ISearchNode other)
	{
	   if (other instanceof LineSearchNode)
	   {
	   	  LineSearchNode otherNode = (LineSearchNode)other;
	   	  return getLine()-otherNode.getLine();
	   }
	   else
         return super.compareTo(other);
	}
}
