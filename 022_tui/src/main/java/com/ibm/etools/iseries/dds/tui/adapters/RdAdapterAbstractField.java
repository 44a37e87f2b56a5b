package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.PrtfField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.ALIAS;
import com.ibm.etools.iseries.dds.dom.dev.impl.PrtfFieldImpl;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.reports.ReportManager;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
import com.ibm.etools.iseries.dds.tui.util.DisplayUtil;
import com.ibm.etools.iseries.dds.tui.util.FieldPositioner;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.models.TuiPresentableArray;
import com.ibm.etools.tui.models.TuiTextIntensity;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;

/**
 * Base adapter implementation that provides common services to all
 * DDS layout designer element objects.  DDS layout designer
 * supports printer, subfile and display files. The provided
 * services allow objects adapted with subclasses to be selected,
 * moved, modified and acted on by the layout editor.
 */
public abstract class RdAdapterAbstractField extends DesignerAdapterField implements IDesignerAdapterRelocatable
{
    public static final String copyright = "(c) Copyright Example Corporation 2005, 2009.";

    //=======================================================================
    // Embedded Classes                                                    ==
    //=======================================================================
    
    /**
     * This class broadcasts notification of model attribute change.
     */
    protected class ChangeBroadcaster extends EContentAdapter
    {
        public ChangeBroadcaster(IDeviceField model)
        {
            // Registering in the constructor means the broadcaster starts relaying model changes
            // as soon as the adapter exists; a clone must build its own broadcaster for its model.
            model.eAdapters().add(this);
        }  
        
        /**
         * Touch notifications and adapter removal change no attribute, so they are dropped before
         * listeners see them; every other notification is dispatched and then passed to the
         * content adapter.
         */
        public void notifyChanged(Notification notification)
        {
            // Suppress some noise
            if (notification.isTouch() ||
                notification.getEventType() == Notification.REMOVING_ADAPTER) return;
            
            // Notify attached listeners
            dispatchModelEvent(createTuiEvent(notification));

            // Continue processing
            super.notifyChanged(notification);
        }
        
        /**
         * This method detaches this object from the given field's adapters.
         */
        public void stopListening(PrtfField model)
        {
            model.eAdapters().remove(this);
        }
    }
    
	//=======================================================================
	// Attributes                                                          ==
	//=======================================================================
    
    // Adapter that broadcasts changes for the associated content model
    protected ChangeBroadcaster _broadcaster = null;

    /**
     * Zero bounds mean no printed instance has been computed yet; getColumn, getRow and getSize
     * fall back to defaults while x, y, width or height stay zero.
     */
    protected Rectangle _rectPrintedBounds = new Rectangle(0,0,0,0); 
    
	//=======================================================================
	// Constructors                                                        ==
	//=======================================================================

    public RdAdapterAbstractField(IDeviceField field)
    {
        super(field);
        // Built after super(field) so that the broadcaster hooks the same model the adapter wraps.
        _broadcaster = new ChangeBroadcaster(field);
    }
  
    //=======================================================================
    // Method Defintions                                                   ==
    //=======================================================================
	 
    public boolean canMove(Rectangle constraint)
	{
	    return true;
	}

    public boolean canMove(Rectangle constraint, ITuiContainer parent) { return true; }
    public boolean canMove(Rectangle constraint, ITuiContainer parent, List movingItems) { return true; }
    
    public boolean canWrap()
	{
        if (isContinuedField()) return true;
        return true;
	}
    
    public boolean constrainWrapToParent()
    {
        return false;
    }
    
    public boolean constrainWrapToScreen()
    {
        return true;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter#createCopy()
     */
    public DesignerAdapter createCopy()
    {
        // The clone shares the model but must not share printed bounds or listeners, so both are
        // reset below; a null clone is passed back unchanged.
        RdAdapterAbstractField adapterFieldCopy = (RdAdapterAbstractField)super.createClone();
                                   
        if (adapterFieldCopy == null)
            return null;
         
        adapterFieldCopy.setPrintedBounds(new Rectangle(0,0,0,0));
        // Listeners are cleared so events from the copy never reach the listeners of the original.
        adapterFieldCopy.listeners = null;
        
        return adapterFieldCopy;
    }

    public TuiColor getColor()
	{    
        short sAttributes = DisplayUtil.getDisplayedAttributesAndColorForDesign(getField(),(short) 1);
        return getColor(sAttributes);
	}
	
	protected TuiColor getColor(short sAttributes)
    {      
        // Tests run in a fixed priority order, so when several color bits are set the first match
        // wins; for example a value of 0x06 gives red, not blue. With no bit set the plain TUI
        // black is returned.
        if ((sAttributes & 2) > 0)
            return ColorUtil.DDS_COLOR_RED;
        else
            if ((sAttributes & 4) > 0)
            return ColorUtil.DDS_COLOR_BLUE;
        else
            if ((sAttributes & 8) > 0)
            return ColorUtil.DDS_COLOR_GREEN;
        else
            if ((sAttributes & 0x40) > 0)
            return ColorUtil.DDS_COLOR_CYAN;
        else 
            if ((sAttributes & 0x10) > 0)
            return ColorUtil.DDS_COLOR_YELLOW;
        else
            if ((sAttributes & 0x20) > 0)
            return ColorUtil.DDS_COLOR_MAGENTA;
        else
            if ((sAttributes & 0x80) > 0)
            return ColorUtil.DDS_COLOR_BROWN;
        else
            if ((sAttributes & 1) > 0)
            return ColorUtil.DDS_COLOR_BLACK;
        return TuiColor.COLOR_BLACK;
    }
    
    /**
     * This method returns column for printed instance of a field.
     * Returns 1 when no instances have been printed.
     */
    public int getColumn()
    {
        // A zero x is read as unprinted and reported as column 1, the first column.
        return (_rectPrintedBounds.x != 0 ? _rectPrintedBounds.x : 1);
    }
    
    protected IDeviceField getField()
    {
        return (IDeviceField) _model;
    }
    
    public IPosition getFieldPosition()
    {
        // Assumes the parent is a record adapter whose assembly manager is a report manager;
        // unlike getMaximumHeight there are no null checks here.
        RdAdapterRecord recordAdapter = (RdAdapterRecord)getParentAdapter();
        ReportManager reportManager = (ReportManager)recordAdapter.getAssemblyManager();
        Device deviceCurrent = reportManager.getCurrentDevice();
        IPosition position = ((IPositionable)getField()).getPosition(deviceCurrent);
        return position;
    }
    
    /**
     * This method returns the maximum height this object can occupy in a rectangular space.
     * This is the maximum row minus the row in which the upper left corner of
     * this object resides.
     * 
     * For this field, this is the maximum row in the page minus the field's row plus 1
     */
    public int getMaximumHeight()
    {
        // Each missing link, whether no parent, no manager or no position for the current device,
        // yields 0 rather than failing.
        RdAdapterRecord recordAdapter = (RdAdapterRecord)getParentAdapter();

        if (recordAdapter == null)
        {
            return 0;
        }
        ReportManager reportManager = (ReportManager)recordAdapter.getAssemblyManager();

        if (reportManager == null)
        {
            return 0;
        }
        Device deviceCurrent = reportManager.getCurrentDevice();
        int iMaxRow = deviceCurrent.getMaximumRow();

        IPosition position = ((IPositionable)getField()).getPosition(deviceCurrent);
        if (position == null)
        {
            return 0;
        }
        
        // Inclusive count of rows left: a field on row 60 of a 66-row page can span 66 - 60 + 1 =
        // 7 rows.
        return iMaxRow - position.getRow() + 1;
    }
    
    
    /**
     * This method returns the maximum width this object can occupy in a rectangular space.
     * This is the page width in columns minus the column in which the upper left corner of
     * this object resides.
     * 
     * For this field, this is the maximum column in the page minus the field's column plus 1.
     */
    public int getMaximumWidth()
    {
        RdAdapterRecord recordAdapter = (RdAdapterRecord)getParentAdapter();
        if (recordAdapter == null)
        {
            return 0;
        }
        AssemblyManager assemblyManager = recordAdapter.getAssemblyManager();

        if (assemblyManager == null)
        {
            return 0;
        }
        Device deviceCurrent = assemblyManager.getCurrentDevice();
        int iMaxCol = deviceCurrent.getMaximumColumn();
        // A maximum column of 1 is treated as a 132 column page
        if (iMaxCol == 1) iMaxCol = 132;
                
        IPosition position = ((IPositionable)getField()).getPosition(deviceCurrent);
        if (position == null)
        {
            return 0;
        }
        
        // Inclusive count of columns left: a field at column 120 on a 132-column page gets 132 -
        // 120 + 1 = 13.
        return iMaxCol - position.getCol() + 1;
    }

    /**
     * Returns computed bounds for printed output (instance plus keyword modifiers)
     */
    public Rectangle getPrintedBounds()
    {
        return _rectPrintedBounds;        
    }
    
    /**
     * This method returns row for printed instance of a field.
     * Returns 0 when no instances have been printed.
     */
    public int getRow()
    {
        return (_rectPrintedBounds.y != 0 ? _rectPrintedBounds.y : 0);
    }

    /**
     * Returns the size of the printed instance of this object
     * based on the printed bounds, or the display length by one
     * row when no bounds have been computed.
     */
    public Dimension getSize()
    {
    	// Both width and height must be positive; otherwise the display length on a single row is
    	// used.
    	if (_rectPrintedBounds.width > 0 && _rectPrintedBounds.height > 0)
    		return _rectPrintedBounds.getSize();
        return new Dimension(getDisplayLength(), 1); 
    }

    public TuiTextPresentationAttributes getTextPresentationAttributes()
    {
        TuiTextPresentationAttributes textAttributes;
        
        // The same attribute value feeds both color and presentation, so the color matches
        // getColor().
        short sAttributes = DisplayUtil.getDisplayedAttributesAndColorForDesign(getField(),(short) 1);
        
        textAttributes = new TuiTextPresentationAttributes();
        textAttributes.setColor(getColor(sAttributes));
        textAttributes.setOff(false);
        textAttributes.setOutlineBottom(true);
        textAttributes.setOutlineLeft(true);
        textAttributes.setOutlineRight(true);
        textAttributes.setOutlineTop(true);
        textAttributes.setValue(0);
        textAttributes.setBlink(false);
        textAttributes.setReverse(false);
        textAttributes.setColumnSeparator(false);
        textAttributes.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_BRIGHT);
        
        // Underline follows the UNDERLINE keyword only when it is active in the current write
        // context; without the keyword there is no underline.
        ConditionableKeyword underline = (ConditionableKeyword)getField().getKeywordContainer().findKeyword(KeywordId.UNDERLINE_LITERAL);
        textAttributes.setUnderline(underline == null ? false : underline.isActive(getDeviceWriteContext()));
        return textAttributes;
    }

    public String getTooltipText()
    {
        Object objModel = getModel();
        StringBuffer strbTooltip = new StringBuffer();
        // The alias name comes first, with the field name on a following line; if neither is set
        // the result is an empty string.
        if (objModel instanceof PrtfField)
        {
            PrtfField field = (PrtfField)objModel;
            ALIAS keyword = (ALIAS)field.getKeywordContainer().findKeyword(KeywordId.ALIAS_LITERAL);
            if (keyword != null)
            {
                String strTooltip = keyword.getAlternativeName();
                if (strTooltip != null)
                    strbTooltip.append(strTooltip);
            }
        }
        // Even if alias is defined, also add on the field name
        String strTooltip = getName();
        if (strTooltip != null && strTooltip.length() > 0)
        {
            if (strbTooltip.length() > 0)
                strbTooltip.append("\n");
            strbTooltip.append(strTooltip);
        }
        return strbTooltip.toString();
    }

    public TuiPresentableArray getTuiPresentableArray()
    {
        return null;
    }
 
    public abstract boolean isAdapterForType(Object type);

    public boolean isContinuedField()
    {
        Object objModel = getModel();
        if (objModel instanceof PrtfFieldImpl)
        {
            PrtfFieldImpl field = (PrtfFieldImpl)objModel;      
            // Any CNTFLD keyword marks the field as continued; only PrtfFieldImpl models are
            // checked.
            Keyword[] keywords = KeywordUtil.findKeywords(field, KeywordId.CNTFLD_LITERAL );         
            if (keywords.length > 0)
                return true;
        }
        return false;
    }

    public boolean isModifiable()
    {
        return true;
    }

    public boolean isVisible()
    {
    	return true;
    }
    
    public void setColumn(int iColumn)
    {
        /* not implemented */
    }

    public void setMaximumHeight(int height)
    {
        /* not implemented */
    }

    public void setMaximumWidth(int width)
    {
        /* not implemented */
    }

    public void setModifiable(boolean b)
    {
        /* not implemented */
    }

    public abstract void setName(String name);
   
    public void setLocation(int iColumn, int iRow)
    {
        // Make sure row is always positive
        iRow = Math.max(iRow,1);   
        FieldPositioner positioner = new FieldPositioner(this);
        positioner.positionToLocation(iColumn, iRow);
    }

    public void setPrintedBounds(Rectangle _rectPrintedBounds)
    {
        // Takes a copy so later changes to the caller's rectangle do not move this field's bounds.
        this._rectPrintedBounds = new Rectangle(_rectPrintedBounds);        
    }

    public void setRow(int iRow)
    {
        // Fails an assertion if called; the row is set only through setLocation.
        Assert.isTrue(false);
        /* not used */
    }

    public void setTextPresentationAttributes(TuiTextPresentationAttributes attributes)
    {
        /* not implemented */
    }
    
    public void setTuiPresentableArray(TuiPresentableArray textArray)
    {
        /* not implemented */
    }
    
    public boolean validateData(String data)
    {
        return true;
    }
}
