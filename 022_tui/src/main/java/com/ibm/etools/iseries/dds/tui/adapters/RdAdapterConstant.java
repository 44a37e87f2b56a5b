package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfConstant;
import com.ibm.etools.iseries.dds.tui.reports.Report;
import com.ibm.etools.tui.models.ITuiField;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Model adapter class for in-memory references to objects of
 * type PrtfConstant.  (Model adapters are notifier objects that are
 * associated with a source model.  When queried, model adapters
 * behave as TUI models but act as a proxy for the source model.
 * Model adapters utilize the Adapt pattern in that they are
 * able to adapt the source content model to a TUI model.) This
 * adapter class provides the TUI-style access methods for
 * working with objects that represent a PrtfConstant object
 */
public class RdAdapterConstant extends RdAdapterAbstractField implements ITuiField
{    	
    public static final String copyright = "(c) Copyright Example Corporation 2005, 2009.";

	//=======================================================================
	// Attributes                                                          ==
	//=======================================================================
    
	protected AdapterConstantDecorator _constantDecorator;
	
	//=======================================================================
	// Constructors                                                        ==
	//=======================================================================

	/**
	 * This constructor initializes this object with a source
	 * content model object.
	 * 
	 * @param field The content model to adapt.
	 */
	public RdAdapterConstant(PrtfConstant field)
	{
		super(field);
		// The decorator wraps the same model, so constant-specific behaviour is delegated to it.
		_constantDecorator = new AdapterConstantDecorator((ConstantField)_model);
	}

	//=======================================================================
	// Method Definitions                                                  ==
	//=======================================================================
    
    /**
     * The statement below functions as a comment as its sole
     * purpose is to eliminate a javadoc from being placed on
     * this method, as long as a block comment is not added.
     * 
     * Clone the adapter; new adapter is returned.
     */
    public Object clone() throws CloneNotSupportedException
    {
        RdAdapterConstant adapterClone = (RdAdapterConstant)super.clone();
        // super.clone copies fields shallowly, so the decorator and broadcaster are rebuilt to
        // bind to the clone's model instead of the original's.
        adapterClone._constantDecorator = new AdapterConstantDecorator((ConstantField)adapterClone._model);
        adapterClone._broadcaster = new ChangeBroadcaster((IDeviceField)adapterClone._model);
        return adapterClone;        
    }
	
	/*
	 * (non-Javadoc)
	 * 
	 * The statement below functions as a comment as its sole
	 * purpose is to eliminate a javadoc from being placed on
	 * this method, as long as a block comment is not added.
	 * 
	 * @see com.ibm.etools.tui.models.adapters.ITuiAdapter#isAdapterForType(Object)
	 */
	public boolean isAdapterForType(Object type)
	{
		// Only PrtfConstant models are claimed by this adapter.
		return (type instanceof PrtfConstant);
	}

    /**
     * The statement below functions as a comment as its sole
     * purpose is to eliminate a javadoc from being placed on
     * this method, as long as a block comment is not added.
     * 
     * String representation of this adapter and its model.
     */
    public String toString()
    {
        return new StringBuilder("RdAdapterConstant [").append(getDisplayText()).append("] ").append(super.toString()).toString();        
    }
    
    //=======================================================================
    // Method Definitions - adapted models independent of presentation     ==
	//=======================================================================
    
    /**
     * Returns true if designers should allow a user to edit
     * DDS keywords that alter the strings sample data for this field
     */
    public boolean canEditSampleData()
    {
        return _constantDecorator.canEditSampleData();
    }

    /**
     * Returns true if designers should allow a user to rename this
     * field definition.
     */
    public boolean canRename()
    {
        return _constantDecorator.canRename();
    }
    
    /**
     * Returns the display length of this constant, clipped at the
     * report page boundary and never less than 0.
     */
    public int getDisplayLength()
    {
        // Assumes the grandparent adapter is a Report that supplies the page size.
        int iWidth = _constantDecorator.getDisplayLength();
        
        // determine whether displayed text will extend beyond a report page boundary
        if (getParentAdapter() != null)
        {
	        Report report = (Report)getParentAdapter().getParentAdapter();
	        Dimension dimPageSize = report.getPageSize();
	       
	        Rectangle rectPrintedBounds = getPrintedBounds();
	        if (rectPrintedBounds.x + iWidth > dimPageSize.width)
	        {
	            // Clips to the inclusive space left on the page: at column 120 on a 132-wide page
	            // a 20-char constant becomes 13. The result is never below 0.
	            iWidth = dimPageSize.width - rectPrintedBounds.x + 1;
	        }
        }
        return Math.max(0,iWidth);
    }
    
    /**
     * This method returns this object's display text, truncated
     * at the report page boundary.
     */
    public String getDisplayText()
    {
        String strText = _constantDecorator.getDisplayText();
        // determine whether displayed text will extend beyond a report page boundary
        int iWidth = strText.length();
        if (getParentAdapter() != null)
        {
	        Report report = (Report)getParentAdapter().getParentAdapter();
	        Dimension dimPageSize = report.getPageSize();
	       
	        Rectangle rectPrintedBounds = getPrintedBounds();
	        if (rectPrintedBounds.x + iWidth > dimPageSize.width)
	        {
	            // The same clip as getDisplayLength; substring will throw if the x position lies
	            // more than one column past the page width, because the clipped width then turns
	            // negative.
	            iWidth = dimPageSize.width - rectPrintedBounds.x + 1;
	            strText = strText.substring(0,iWidth);
	        }
        }
        return strText;
    }

    /**
     * Returns the ID associated with this constant
     */
    public String getName()
    {
        return _constantDecorator.getName();
    }

    public void setDisplayText(String text)
    {
        // Place text into model
        _constantDecorator.setDisplayText(text);
    }
    
    /**
     * The statement below functions as a comment as its sole
     * purpose is to eliminate a javadoc from being placed on
     * this method, as long as a block comment is not added.
     * 
     * Sets the initial value(s) for this field
     */
    public void setInitialValue(String strValue)
    {
        _constantDecorator.setInitialValue(strValue);
    }
    
    /**
     * The statement below functions as a comment as its sole
     * purpose is to eliminate a javadoc from being placed on
     * this method, as long as a block comment is not added.
     * 
     * Sets the sample data for this field
     */
    public void setSampleValue(String strValue)
    {
        _constantDecorator.setSampleValue(strValue);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter#setSize(org.eclipse.draw2d.geometry.Dimension)
     */
    public void setSize(Dimension size)
    {
        _constantDecorator.setSize(size);
    }
    
    //=======================================================================
    // Method Definitions - adapted models compatible with ITuiField       ==
	//=======================================================================

	/*
	 * (non-Javadoc)
	 * 
	 * The statement below functions as a comment as its sole
	 * purpose is to eliminate a javadoc from being placed on
	 * this method, as long as a block comment is not added.
	 * 
	 * @see com.ibm.etools.tui.models.ITuiField#getInitialValue()
	 */
	public String getInitialValue()
	{
        return _constantDecorator.getInitialValue();
	}

    /*
     * (non-Javadoc)
     * 
     * The statement below functions as a comment as its sole
     * purpose is to eliminate a javadoc from being placed on
     * this method, as long as a block comment is not added.
     * 
     * @see com.ibm.etools.tui.models.ITuiField#getSampleValue()
     */
    public String getSampleValue()
    {
        return _constantDecorator.getSampleValue();
    }

	/*
	 * (non-Javadoc)
	 * 
	 * The statement below functions as a comment as its sole
	 * purpose is to eliminate a javadoc from being placed on
	 * this method, as long as a block comment is not added.
	 * 
	 * @see com.ibm.etools.tui.models.ITuiField#isArray()
	 */
	public boolean isArray()
	{
		return _constantDecorator.isArray();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * The statement below functions as a comment as its sole
	 * purpose is to eliminate a javadoc from being placed on
	 * this method, as long as a block comment is not added.
	 * 
	 * @see com.ibm.etools.tui.models.ITuiField#isNameValid(String name)
	 */
	public boolean isNameValid(String name)
	{
        return _constantDecorator.isNameValid(name);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * The statement below functions as a comment as its sole
	 * purpose is to eliminate a javadoc from being placed on
	 * this method, as long as a block comment is not added.
	 * 
	 * @see com.ibm.etools.tui.models.ITuiField#setName(String name)
	 */
	public void setName(String name)
	{
        _constantDecorator.setName(name);
	}

	/**
	 * Sets the display length for this field
	 */
	public void setDisplayLength(int length)
	{
        _constantDecorator.setDisplayLength(length);
	}

    /*
     * (non-Javadoc)
     * 
     * The statement below functions as a comment as its sole
     * purpose is to eliminate a javadoc from being placed on
     * this method, as long as a block comment is not added.
     * 
     * @see com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField#getCcsid()
     */
    public int getCcsid()
    {
        return _constantDecorator.getCcsid();
    }
}
