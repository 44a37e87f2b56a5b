package com.ibm.etools.systems.core.ui.dialogs;

import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An element of a simple tree a dialog shows (for example the filter pools of the profiles, to
 * pick from): a name, the object it stands for, an image, a parent, children, and whether it is
 * selected, enabled or read-only.
 */
public class SystemSimpleContentElement
{
	private String name;
	private Object data;
	private ImageDescriptor imageDescriptor;
	private SystemSimpleContentElement parent;
	private final Vector children = new Vector();
	private boolean selected;
	private boolean enabled = true;
	private boolean readOnly;

	public SystemSimpleContentElement(String name, Object data, SystemSimpleContentElement parent, Vector children)
	{
		this.name = name;
		this.data = data;
		setParent(parent);
		if (children != null)
			for (int i = 0; i < children.size(); i++)
				addChild((SystemSimpleContentElement)children.elementAt(i));
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/** The object the element stands for. */
	public Object getData()
	{
		return data;
	}

	public void setData(Object data)
	{
		this.data = data;
	}

	public ImageDescriptor getImageDescriptor()
	{
		return imageDescriptor;
	}

	public void setImageDescriptor(ImageDescriptor descriptor)
	{
		imageDescriptor = descriptor;
	}

	public SystemSimpleContentElement getParent()
	{
		return parent;
	}

	public void setParent(SystemSimpleContentElement parent)
	{
		this.parent = parent;
	}

	/** Adds the child and makes this element its parent. */
	public void addChild(SystemSimpleContentElement child)
	{
		children.addElement(child);
		child.setParent(this);
	}

	public void removeChild(SystemSimpleContentElement child)
	{
		children.removeElement(child);
	}

	public SystemSimpleContentElement[] getChildren()
	{
		SystemSimpleContentElement[] result = new SystemSimpleContentElement[children.size()];
		children.copyInto(result);
		return result;
	}

	public boolean hasChildren()
	{
		return !children.isEmpty();
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public String toString()
	{
		return name;
	}
}
