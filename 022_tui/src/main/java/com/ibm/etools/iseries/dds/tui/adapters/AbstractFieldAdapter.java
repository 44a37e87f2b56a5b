package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPositionUtil;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.ALIAS;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.MSGCON;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfConstantImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfFieldImpl;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
import com.ibm.etools.iseries.dds.tui.util.DisplayUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.models.TuiPresentableArray;
import com.ibm.etools.tui.models.TuiTextIntensity;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;

/**
 * Base adapter that presents DDS display file fields as
 * ITuiField elements.
 * @see ITuiField
 */
public abstract class AbstractFieldAdapter 
	extends DdsAdapter
	implements ITuiField {
    
/**
 * Constructor
 */    
	public AbstractFieldAdapter(IDspfField f) {
		super(f);
		// The broadcaster registers itself on the field's adapter list as soon as it is built, so
		// every adapter instance listens to its model until stopListening is called with the same
		// field.
		_broadcaster = new AbstractFieldAdapter.ChangeBroadcaster(f);
	} 
	
	protected ChangeBroadcaster _broadcaster = null;
	
/**
 * @see ITuiField#canMove(Rectangle)
 */	
	public boolean canMove(Rectangle newBounds) {
	    // moves are always allowed
	    return true; 
	}
/**
 * @see ITuiField#canMove(Rectangle, ITuiContainer)
 */	
	public boolean canMove(Rectangle bounds, ITuiContainer parent) {
	    return true; 
	}
/**
 * @see ITuiField#canMove(Rectangle, ITuiContainer, List)
 */	
	public boolean canMove(Rectangle bounds, ITuiContainer parent, List fields) {
	    return true; 
	}
/**
 * @see ITuiField#canWrap()
 */	    
	public boolean canWrap() {
	    // a continuation field is inherently wrapped
	    if (isContinuedField())
	        return true;

	    // Every path returns true, so fields can always wrap regardless of windowing or
	    // continuation.
	    if (isInWindowedRecord()) {
	        return true;
	    }
	    return true; 
	}
    
/**
 * @see ITuiField#constrainWrapToParent()
 */	
	public boolean constrainWrapToParent() {
	    // fields in a window stay inside the record boundary
	    return isInWindowedRecord();
	}
/**
 * @see ITuiField#constrainWrapToScreen()
 */	
	public boolean constrainWrapToScreen() {
	    // prevents wrapping off the screen
	    return true;
	}

	TuiModelEvent createTuiEvent(Notification msg) {
		// Every event is created with type 0 and carries the EMF notification unchanged, so
		// listeners must inspect the notification to learn what changed.
		return new TuiModelEvent(0, msg);
	}

/**
 * @see ITuiField#getColor()
 */	    
	public TuiColor getColor() {

		short outincAttributes = DisplayUtil.getDisplayedAttributesAndColorForDesign(getField());
        return getColor(outincAttributes);
	}
    
    
    /**
     * The bits are tested in a fixed order and the first match wins, so a value with both 1 and 2
     * set is red, and 0x20 is checked before 8; with no color bit set the result is green.
     */
    protected TuiColor getColor(short outincAttributes) {
		// maps the color bits of the displayed attributes to a TUI color;
		// green is the default
		if ((outincAttributes & 1) > 0)
			{ return ColorUtil.DDS_COLOR_RED; }
		else if ((outincAttributes & 2) > 0)
			{ return ColorUtil.DDS_COLOR_BLUE; }
		else if ((outincAttributes & 4) > 0)
			{ return ColorUtil.DDS_COLOR_GREEN; }
		else if ((outincAttributes & 0x20) > 0)
			{ return ColorUtil.DDS_COLOR_CYAN; }
		else if ((outincAttributes & 8) > 0)		
			{ return ColorUtil.DDS_COLOR_YELLOW; }
		else if ((outincAttributes & 0x10) > 0)	
			{ return  ColorUtil.DDS_COLOR_MAGENTA; }
		else if ((outincAttributes & 0x40) > 0)	
			{ return  ColorUtil.DDS_COLOR_WHITE; }
		else { return ColorUtil.DDS_COLOR_GREEN; }    
    }
/**
 * The color is derived from the field's DDS keywords, so a color set
 * from the TUI is ignored.
 * 
 * @see ITuiField#setColor(TuiColor)
 */	
	public void setColor(TuiColor color) {
	}

    /**
     * @see ITuiField#getColumn()
     */
	public int getColumn() {
		// the column of the field is the difference between the field and
		// padded left edge of its parent
		IPosition fpos = getFieldPosition();
		if (fpos == null) {
			return 1;
		}
		// The parent is assumed to be an AbstractRecordAdapter; another parent type raises
		// ClassCastException.
		AbstractRecordAdapter recordAdapter = (AbstractRecordAdapter) getParent();
		if (recordAdapter != null && recordAdapter.isWindow()) {
			// screen relative offset. 2 is default padding
			return fpos.getCol() + 2; 
		}
		else {
            // A null parent is only guarded in the window branch; here a null parent would fail.
            // Example: field column 10 in a record starting at column 5 gives 10 - 5 + 1 = 6.
            int pcol = recordAdapter.getColumn();
			return fpos.getCol() - pcol + 1;
		}
	}

    /**
     * calculates the dimensioned size of a field with CNTFLD keyword
     * @return a Dimension object
     */
    private Dimension getContinuedFieldDimensions() {
    	int w = 0;
    	int h = 0;
    	     
    	Object modl = getModel();
    	if (modl instanceof DspfFieldImpl) {
        	DspfFieldImpl dspFld = (DspfFieldImpl) modl;
    		Keyword[] kkwds = KeywordUtil.findKeywords(dspFld, KeywordId.CNTFLD_LITERAL);
    	    if (kkwds.length > 0) {
    			// use 1st one. That's all there should be here.
    			KeywordParmComposite comp = kkwds[0].getParmAt(0);
    			if (comp instanceof ParmLeaf) {
    			    String valu = ((ParmLeaf)comp).getRawValue();
                    try {
                        // A CNTFLD value that is not a number leaves both width and height at 0,
                        // which is caught silently.
                        w = new Integer (valu);
    				    int l = dspFld.getDataLengthAsInt();
                        if (l > 0)
        				    h = (int) Math.ceil ((double)l/w);
    	            } catch (NumberFormatException ex) {}
    			}
    	    }
    	}
    	// When there is no CNTFLD keyword or the model is not a DspfFieldImpl the size is 0 by 0.
    	return new Dimension (w, h);
    }
    
    /**
     * calculates the number of columns of a field with CNTFLD keyword
     * @return the number of columns, or 0 if none is defined
     */
    public int getContinuedFieldNumberOfColumns() {
    	int w = 0;
    	     
    	Object modl = getModel();
    	if (modl instanceof DspfFieldImpl) {
        	DspfFieldImpl dspFld = (DspfFieldImpl) modl;
    		Keyword[] kkwds = KeywordUtil.findKeywords(dspFld, KeywordId.CNTFLD_LITERAL);
    	    if (kkwds.length > 0) {
    			// use 1st one. That's all there should be here.
    			KeywordParmComposite comp = kkwds[0].getParmAt(0);
    			if (comp instanceof ParmLeaf) {
    			    String valu = ((ParmLeaf)comp).getRawValue();
                    try {
                        w = new Integer (valu);
    	            } catch (NumberFormatException ex) {}
    			}
    	    }
    	}
    	return w;
    }

    protected IDspfField getField() {    
    	return (IDspfField)model;
    }
	
	public IPosition getFieldPosition() {
		Object wrec = getParent();
		AbstractRecordAdapter recAdptr = (AbstractRecordAdapter)wrec;
        // Needs a non-null record parent with a screen manager; unlike getMaximumHeight this
        // method does not guard against null.
        ScreenManager sm = recAdptr.getScreenManager();
		Device dev = sm.getCurrentDevice();
		IPositionable pos = (IPositionable)getField();
	
		IPosition tpos = pos.getPosition(dev);
        return tpos;
	}
	
/**
 * @see ITuiField#getMaximumHeight()
 */	
	public int getMaximumHeight() {
		// the maximum height is the number of rows from the field to the bottom of the display

		AbstractRecordAdapter recordAdapter = (AbstractRecordAdapter) getParent();
		if (recordAdapter == null) return 0;

        ScreenManager sm = recordAdapter.getScreenManager();
		if (sm == null) return 0;

		Device dev = sm.getCurrentDevice();
		int maxRows = dev.getMaximumRow();
		IPositionable pos = (IPositionable)getField();
		IPosition fpos = pos.getPosition(dev);
		// DDS rows are 1 based, so a field on row 24 of a 24-row device still has one row
		// available.
		return maxRows - fpos.getRow() + 1 ;
	}
	
/**
 * @see ITuiField#getMaximumWidth()
 */		
	public int getMaximumWidth() {
		// the maximum width is the distance to the right edge of the screen
		
		AbstractRecordAdapter recordAdapter = (AbstractRecordAdapter) getParent();
		if (recordAdapter == null) return 0;

        ScreenManager sm = recordAdapter.getScreenManager();
		if (sm == null) return 0;

		Device dev = sm.getCurrentDevice();
		int maxCols = dev.getMaximumColumn();
		// DDS coordinates are 1 based. 
		IPositionable pos = (IPositionable)getField();
		IPosition fpos = pos.getPosition(dev);
		// Example: a field at column 80 on an 80-column device gives 80 - 80 + 1 = 1.
		return maxCols - fpos.getCol() + 1; 	// include origin column
	}
    /** 
     * returns the parent record for a field.
     * @return DspfRecord object or null
     */
    protected DspfRecord getParentRecord() {
        Object parnt = getParent();
        if (parnt == null)
            { return null; }
        else if (parnt instanceof RecordAdapter)
            { return ((RecordAdapter)parnt).getRecord(); }
        else if (parnt instanceof WrittenRecordAdapter)
            { return ((WrittenRecordAdapter)parnt).getRecord(); }
        else
            { return null; }
    }
	
/**
 * @see ITuiField#getRow()
 */		
	public int getRow() {
		// the row of the field is relative to the top edge of its parent
		
		DspfFieldPosition fpos = (DspfFieldPosition)getFieldPosition();
		if (fpos == null) {
			return 1;
		}
		AbstractRecordAdapter recordAdapter = (AbstractRecordAdapter) getParent();
		if (recordAdapter == null) {
			return 1;
		}

        int rw = 0;
        
		if (recordAdapter != null && recordAdapter.isWindow()) {
			// Window rows are offset by one for the border, matching the subtraction of one in
			// setRow.
			rw = fpos.getRow() + 1;
		}
		else {
            rw = recordAdapter.getRow();
			rw = fpos.getRow() - rw + 1;
		}

		// adjust for SLNO
        int slnoIncrement = recordAdapter.getSlnoIncrement();
        // The SLNO increment is applied after the record-relative row is known, and setRow removes
        // it again before storing, so the two must stay symmetric.
        return FieldPositionUtil.applySlnoIncrement(slnoIncrement, rw);
	}

/**
 * Answer the displayed size of this field.
 *
 * @see ITuiField#getSize()
 */
	public Dimension getSize() {
		// continued fields span several rows based on the CNTFLD width
		if (isContinuedField()) {
        	return getContinuedFieldDimensions();
		}

		// all other fields occupy a single row
		int w = getDisplayLength();
		int h = 1;
		return new Dimension(w, h);

	}

/**
 * Builds the presentation attributes from the displayed attribute and
 * color bits of the field.
 */
	public TuiTextPresentationAttributes getTextPresentationAttributes() {
		short outincAttributes = DisplayUtil.getDisplayedAttributesAndColorForDesign(getField());
		TuiTextPresentationAttributes presAttr = new TuiTextPresentationAttributes();
		presAttr.setColor(getColor(outincAttributes));
		presAttr.setOff(false);
		presAttr.setOutlineBottom(true);
		presAttr.setOutlineLeft(true);
		presAttr.setOutlineRight(true);
		presAttr.setOutlineTop(true);
		presAttr.setValue(0);
		presAttr.setUnderline((outincAttributes & 0x800) > 0);
		presAttr.setBlink((outincAttributes & 0x1000) > 0);
		presAttr.setReverse((outincAttributes & 0x200) > 0);
		presAttr.setColumnSeparator((outincAttributes & 0x400) > 0);
		
		// Any bit above the low fifteen, including the sign bit of the short, forces underline on
		// even when the 0x800 bit is clear.
		if ((outincAttributes & ~0x7fff) != 0)
			{ presAttr.setUnderline(true); }
		// The 0x2000 bit selects nondisplay; every other field is drawn bright, never normal
		// intensity.
		if ((outincAttributes & 0x2000) > 0)
			{ presAttr.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_NONDISPLAY); }
		else
			{ presAttr.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_BRIGHT); }

		return presAttr;
	}

/**
 * Builds the presentation attributes from the DSPATR keywords of the field.
 */
	public TuiTextPresentationAttributes getTextPresentationAttributes1() {
		TuiTextPresentationAttributes presAttr = new TuiTextPresentationAttributes();
		presAttr.setBlink(false);
		presAttr.setColor(getColor());
		presAttr.setColumnSeparator(true);
		presAttr.setOff(false);
		presAttr.setOutlineBottom(true);
		presAttr.setOutlineLeft(true);
		presAttr.setOutlineRight(true);
		presAttr.setOutlineTop(true);
		presAttr.setReverse(false);
		presAttr.setTextInsensity(new TuiTextIntensity(0));
		presAttr.setUnderline(false);
		presAttr.setValue(0);
		
		KeywordContainer kwds = getField().getKeywordContainer();
		try {
			// Underline comes from DSPATR(UL) or, without it, from input or both usage, since
			// input-capable fields are shown underlined.
			boolean uline = (kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL, ReservedWordId.UL_LITERAL) != null);
			if (! uline) {
				if (getField() instanceof DspfFieldImpl) {
					Usage usage = ((DspfFieldImpl) getField()).getUsage();
					if (usage == Usage.INPUT_LITERAL || usage == Usage.BOTH_LITERAL) {
						uline = true;
					}
				}
			}
			presAttr.setUnderline(uline);
			presAttr.setBlink((kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL, ReservedWordId.BL_LITERAL) != null));
			presAttr.setReverse((kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL, ReservedWordId.RI_LITERAL) != null));
			presAttr.setColumnSeparator((kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL, ReservedWordId.CS_LITERAL) != null));
		
			if (kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL, ReservedWordId.ND_LITERAL) != null)
				presAttr.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_NONDISPLAY);
			else
				presAttr.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_BRIGHT);
		} catch (UnsupportedOperationException ex) {
			ex.printStackTrace();
		}
		
		return presAttr;
	}

	public String getTooltipText() {
		Object modl = this.getModel();
		StringBuffer tip = new StringBuffer();
		
		if (modl instanceof DspfField) {
			// get ALIAS name for this field, if present
			DspfField dspFld = (DspfField) modl;
			ALIAS aliasKwd = (ALIAS) dspFld.getKeywordContainer().findKeyword(KeywordId.ALIAS_LITERAL);
			if (aliasKwd != null) {
				String atip = aliasKwd.getAlternativeName();
				if (atip != null) tip.append(atip);
			}
		}
		String ftip = this.getName();
		if (ftip != null && ftip.length() > 0) {
			// The alias and the field name are separated by a newline only when both are present.
			if (tip.length() > 0) {
			    tip.append("\n");
			}
			tip.append(ftip);
		}
		return tip.toString();
	}

	public boolean isAdapterForType(Object type) {
		return type instanceof Field;
	}
	
/**
 * Indicates whether this is a continued field.  Continued
 * fields have a CNTFLD keyword.
 * @return true if this is a continued field otherwise
 *         false.
 */	
	public boolean isContinuedField() {
	    boolean isContFld = false;
    	
    	Object modl = getModel();
    	if (modl instanceof DspfFieldImpl) {
        	DspfFieldImpl dspFld = (DspfFieldImpl) modl;
    		Keyword[] kkwds = KeywordUtil.findKeywords(dspFld, KeywordId.CNTFLD_LITERAL);
    	    if (kkwds.length > 0) {
    	        isContFld = true;
    	    }
    	}
    	return isContFld;
	}

    protected boolean isInWindowedRecord() {
        // Assumes the field's parent is a Record; another parent type raises ClassCastException.
        Record rec = (Record) getField().getParent();
        if (rec instanceof DspfRecord && ((DspfRecord)rec).isWindowed())
            { return true; }
        else 
            { return false; }
    }
	
/**
 * @see ITuiField#isModifiable()
 */	
	public boolean isModifiable() {
		return true;
	}

/**
 * @see ITuiField#isVisible()
 */	
	public boolean isVisible() {
		return true;
	}

/**
 * @see ITuiField#isWrappable()
 */	
	public boolean isWrappable() {
		return false;
	}

	public void notifyChanged(Notification msg) {
		super.notifyChanged(msg);
	}
	
/**
 * Required operation: set the column of this field.
 *
 * @see ITuiField#setColumn(int)
 */
	public void setColumn(int col) {
		//Sanity check.  The DDS default for column is 1.
		//Minimum column is definitely 1.
		col = Math.max(1, col);
		AbstractRecordAdapter recordAdapter = (AbstractRecordAdapter) getParent();
        Device dev = null;
		if (recordAdapter != null) {
			if (recordAdapter.isWindow()) {
				// screen relative offset
				col = Math.max(1, col - 2);
			}
			else {
                int pcol = recordAdapter.getColumn();
				col = pcol + col - 1 ;
			}
			dev = ((AbstractRecordAdapter) getParent()).getScreenManager().getCurrentDevice();
		}
		IPositionableField aField = this.getField();
		IPosition pos = dev == null ? aField.getPosition() : aField.getPosition(dev);

		if (pos == null) {
			// A field with no position yet gets one for both display sizes, using the current row.
			aField.setPosition(getRow(), col, Device.DSZ_BOTH_LITERAL);
		}
		else {
			pos.setCol(col);
		}
	}

/**
 * @see ITuiField#setMaximumHeight(int)
 */	
	public void setMaximumHeight(int height) {
		// calculated value - ignored
	}
/**
 * @see ITuiField#setMaximumWidth(int)
 */	
	public void setMaximumWidth(int width) {
		// calculated value - ignored
	}

/**
 * @see ITuiField#setModifiable(boolean)
 */	
	public void setModifiable(boolean b) {
		// ignored
	}
/**
 * @see ITuiField#setName(String)
 */	
	public void setName(String name) {
		// ignored
	}
	
/**
 * Required operation: set the row of this field.
 *
 * @see ITuiField#setRow(int)
 */
	public void setRow(int row) {
		//Sanity check.  The DDS default for row is 1.
		//Minimum row is definitely 1.
		row = Math.max(1, row);
		AbstractRecordAdapter recordAdapter = (AbstractRecordAdapter) getParent();
        Device dev = null;
		if (recordAdapter != null) {
			if (recordAdapter.isWindow()) {
				// After removing the border row, the row is capped three rows above the bottom of
				// the window bounds so the field stays inside the frame.
				row = Math.max(1, row - 1);
				Rectangle bounds = recordAdapter.getWindowBounds(recordAdapter);
				row = Math.min(row,  bounds.y + bounds.height - 3);
			}
			else {
                int prow = recordAdapter.getRow();
				row = row + prow - 1;
			}
			dev = recordAdapter.getScreenManager().getCurrentDevice();
		}
		
		IPositionableField aField = this.getField();
		DspfFieldPosition pos = (DspfFieldPosition)(dev == null ? aField.getPosition() : aField.getPosition(dev));

		boolean relativeRow = pos != null ? pos.isRelativeRow() : false;

		// adjust for SLNO
        int slnoIncrement = recordAdapter.getSlnoIncrement();
        int tempRow = FieldPositionUtil.removeSlnoIncrement(slnoIncrement, row, relativeRow);

		if (pos == null) {
			// The new position uses the current column from getColumn, which is computed before
			// the position exists and so falls back to 1.
			aField.setPosition(tempRow, getColumn(), Device.DSZ_BOTH_LITERAL);
		}
		else {
			pos.setRow(tempRow);
		}
	}
	
/**
 * Sets the size of the field modifying the model as necessary.
 *
 * @see ITuiField#setSize(Dimension)
 */		
	public void setSize(Dimension size) {
		// An empty size, such as one with zero width or height, leaves the model unchanged.
		if (size.isEmpty()) return;
		
    	Object modl = getModel();
		if (modl instanceof DspfFieldImpl) {
		    DspfFieldImpl dspFld = (DspfFieldImpl) modl;
            Keyword[] kkwds = KeywordUtil.findKeywords(dspFld, KeywordId.CNTFLD_LITERAL);
		    if (kkwds.length > 0) {
		        KeywordParmComposite comp = kkwds[0].getParmAt(0);
		        if (comp instanceof ParmLeaf) {
		            ((ParmLeaf)comp).setRawValue(Integer.toString(size.width));   // CNTFLD holds the row width of a continued field
		        }
				// The data length becomes width times rows, so a 10 by 3 continued field holds 30
				// characters.
				dspFld.setDataLength(size.width * size.height);
		    }
            else {
                // for the general data field, only the width can change
                dspFld.setDataLength(size.width);   
            }
		}
		else if (modl instanceof DspfConstantImpl) {
		    DspfConstantImpl constant = (DspfConstantImpl) modl;
		    if (constant.isMessageConstant()) {
		    	// change the length of the defining MSGCON keyword
		    	ConditionableKeyword kwd = constant.getDefiningKeyword();
		    	if (kwd instanceof MSGCON) {
		    		((MSGCON)kwd).setLength(size.width);
		    	}
		    }
		}
	}

/**
 * Attributes are derived from the DDS keywords, so this is ignored.
 */
	public void setTextPresentationAttributes(TuiTextPresentationAttributes presentationAttributes) {
	}

    /**
     * Ignored; in-place text edits are not supported.
	 * @see ITuiField#setTuiPresentableArray(TuiPresentableArray)
	 */	
	public void setTuiPresentableArray(TuiPresentableArray tuiArray) {
		return ;
	}
	
/**
 * @see ITuiField#setWrappable(boolean)
 */	
	public void setWrappable(boolean b) {
		// ignored
	}

/**
 * Validate the data input for this field.
 *
 * @param newData the proposed new value for the field
 * @return always <b>true</b>
 */
	public boolean validateData(String newData) {
		return true;
	}

    
/**
 * Forwards model change notifications as TUI model events.
 */
    protected class ChangeBroadcaster extends EContentAdapter {

    	public ChangeBroadcaster(IDspfField model) {
    		model.eAdapters().add(this);
    	}
    	
    	public void notifyChanged(Notification msg) {
    		// Touch notifications change nothing and REMOVING_ADAPTER is raised while this
    		// listener is being detached, so neither is forwarded as a TUI event.
    		if (msg.isTouch() || msg.getEventType() == Notification.REMOVING_ADAPTER) {
    			return;
    		}
    		TuiModelEvent evt = createTuiEvent(msg);
    		dispatchModelEvent(evt);

			// Calling the EContentAdapter superclass keeps it tracking contained objects, so
			// changes to nested keywords and parameters of the field are also reported here.
			super.notifyChanged(msg);
    	}
    	
    	public void stopListening(IDspfField model) {
    		model.eAdapters().remove(this);
    	}
    	
    }
}
