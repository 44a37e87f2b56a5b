/*
 * Holds the name, image, parent, project and has-children flag of one item in the WebFacing model,
 * and answers Eclipse property and adapter queries from these fields. Lookups by text or image key
 * map to getName and getImage. Property editing does nothing: setPropertyValue and
 * resetPropertyValue are empty and isPropertySet always returns false.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.model.IWebfacingElement;
import com.ibm.etools.webfacing.model.IWebfacingModel;
import com.ibm.etools.webfacing.model.IWebfacingProject;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;

public class WebfacingElement implements IWebfacingElement
{
	private String fName = null;
	private Image fImage = null;
	private IWebfacingProject project = null;	
    /**
     * Static, so a single vector is shared by every instance and subclass.
     */
    protected static Vector fPropertyDescriptors = new Vector(15, 1);
	
	/**
	 * Changed only through setHasChildren; hasChildren reports this flag instead of looking at any
	 * children.
	 */
	private boolean kids = false;
    private Object parent = null;

	
    /**
     * {@inheritDoc}
     */
    public boolean exists()
    {
    	return true;
	}
    
    /**
     * {@inheritDoc}
     */
    public Object getEditableValue()
    {
	      return this;
    }

    /**
     * {@inheritDoc}
     */
    public String getElementName()
    {
      return getName();
    }
    
    /**
     * {@inheritDoc}
     */
    public Object getElementProperty(Object key)
    {
		// Only these two keys get an answer. getPropertyValue delegates here, so any other key
		// yields null from both methods.
		if ("org.eclipse.jface.text".equals(key))
			return this.getName();
		if ("org.eclipse.jface.image".equals(key))
		 	return this.getImage();
		return null;      
    }
    
    /**
     * {@inheritDoc}
     */
    public int getElementType()
    {
    	return 0;
	}
    
    /**
     * {@inheritDoc}
     */
	public String getName()
	{
		return fName;
	}
	
    /**
     * {@inheritDoc}
     */
	public Object getPropertyValue(Object name)
	{
		return getElementProperty(name);
	}
    
    /**
     * {@inheritDoc}
     */
	public IWebfacingModel getWebfacingModel()
    {
    	return null;
    }
    
    /**
     * {@inheritDoc}
     */
    public IWebfacingProject getWebfacingProject()
    {
    	return project;
    }
    
	/**
     * {@inheritDoc}
     */
    public boolean isPropertySet(Object property)
    {
          return false;
	}
	
    /**
     * {@inheritDoc}
     */
	public void resetPropertyValue(Object property)
	{
	}
	
    /**
     * {@inheritDoc}
     */
	public void setName(String name)
	{
		fName = name;		
	}

    /**
     * {@inheritDoc}
     */
	public void setPropertyValue(Object name, Object value)
	{
	}

    /**
     * {@inheritDoc}
     */
	public void setWebfacingProject(IWebfacingProject obj)
	{
		project = obj;
	}

    /**
     * {@inheritDoc}
     */	
	public Object getAdapter(Class adapter)
	{
		// Adapters come from factories registered with the platform adapter manager, not from this
		// element itself.
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}	

	/** 
	 * {@inheritDoc}
	 */
	public Image getImage()
	{
		return fImage;
	}

	/** 
	 * {@inheritDoc}
	 */
    public Object getParent()
    {
		return parent;
	}

	/** {@inheritDoc}
	 */
    public boolean hasChildren()
    {		
		return kids;
	}
    
    /**
     * {@inheritDoc}
     */
    public void setHasChildren(boolean obj)
    {
    	kids = obj;
    }
    
    /**
     * {@inheritDoc}
     */
    public void setImage(Image image)
    {
    	this.fImage = image;
    }

    /**
     * {@inheritDoc}
     */
	public void setParent(Object obj)
	{
		this.parent = obj;
	}

	public List getPropertyDescriptors()
	{
		return null;
	}

}
