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
 * Adapter around IDspfField objects
 * 
 * This class is primarily used to convert between TUI designer (row, column) coordinate system
 * and DDS (row, column) coordinate system.
 */
public abstract class AdapterAbstractField extends SdAdapter implements ITuiField {

	public static final String copyright = "© Copyright Sample Vendor 2006, 2008."; //$NON-NLS-1$

	/**
	 * This class listens for changes in the field and broadcasts them
	 */
	protected class ChangeBroadcaster extends EContentAdapter {

		/**
		 * Create and add this listener to the field's adapter list
		 * @param field IDspfField to listen to
		 */
		public ChangeBroadcaster(IDspfField field) {
			super();
			// Registration happens in the constructor, so the adapter starts broadcasting as soon
			// as it is created. stopListening is the only removal.
			field.eAdapters().add(this);
		}

		public void notifyChanged(Notification notification) {

			// Ignore touch notifications and adapter removal (not a TUI event)
			if (notification.isTouch() || notification.getEventType() == Notification.REMOVING_ADAPTER) return;

			TuiModelEvent event = AdapterAbstractField.this.createTuiEvent(notification);
			AdapterAbstractField.this.dispatchModelEvent(event);

			// The superclass call keeps EContentAdapter attaching itself to newly added contained
			// objects, so changes deep in the field's tree are also broadcast.
			super.notifyChanged(notification);
		}

		public void stopListening(IDspfField field) {
			field.eAdapters().remove(this);
		}
	}

	protected ChangeBroadcaster _broadcaster = null;

	public AdapterAbstractField(IDspfField field) {
		super(field);
		_broadcaster = new ChangeBroadcaster(field);
	}

	/**
	 * Tell whether or not the field can be moved to the indicated block
	 * 
	 *      In this case it's always allowed because we use the default constraints
	 *      for the layout.
	 * 
	 * @param bounds Indicates desired new bounds of the block
	 * @return boolean True if allowed, False if not
	 */
	public boolean canMove(Rectangle bounds) {
		return true;
	}

	/**
	 * Tell whether or not the record can be moved to the indicated block in the indicated container
	 * 
	 *      In this case it's always allowed because we use the default constraints
	 *      for this container type.
	 * 
	 * @param bounds Indicates desired new bounds of the block
	 * @param parent ITuiContainer to or be moved into
	 * @return boolean True if allowed, False if not
	 */
	public boolean canMove(Rectangle bounds, ITuiContainer parent) {
		return true;
	}

	/**
	 * Tell whether or not the block can be moved to the indicated block in the indicated container,
	 * considering the impacts to the other blocks in the indicated list
	 * 
	 * In this case it's always allowed because we use the default constraints
	 * for this container type.
	 * 
	 * @param bounds Indicates desired new bounds of the block
	 * @param parent ITuiContainer to or be moved into
	 * @return boolean True if allowed, False if not
	 */
	public boolean canMove(Rectangle constraint, ITuiContainer parent, List blocks) {
		return true; // Always allowed to move fields
	}

	public boolean canWrap() {
		if (isContinuedField()) {
			return true;
		} else if (isInWindowedRecord()) {
			return true;
		}
		return true; // text fields can also handle wrapping
	}

	public boolean constrainWrapToParent() {
		if (isInWindowedRecord()) {
			return true;
		}
		return false;
	}

	public boolean constrainWrapToScreen() {
		return true;
	}

	TuiModelEvent createTuiEvent(Notification notification) {
		// Every model change is wrapped with event type 0, carrying the EMF notification
		// unchanged.
		return new TuiModelEvent(0, notification);
	}

	/**
	 * Get the color of the field in TUI coordinates
	 */
	public TuiColor getColor() {

		short attr = DisplayUtil.getDisplayedAttributesAndColorForDesign(getField());
		return getColor(attr);
	}

	protected TuiColor getColor(short attr) {

		// The order of these tests decides the color when several bits are set: red wins over
		// blue, blue over green, and so on. Cyan (0x0020) is checked before yellow (0x0008), so
		// the order does not follow bit value; reordering changes which color shows.
		if ((attr & 0x0001) > 0) return ColorUtil.DDS_COLOR_RED;
		if ((attr & 0x0002) > 0) return ColorUtil.DDS_COLOR_BLUE;
		if ((attr & 0x0004) > 0) return ColorUtil.DDS_COLOR_GREEN;
		if ((attr & 0x0020) > 0) return ColorUtil.DDS_COLOR_CYAN;
		if ((attr & 0x0008) > 0) return ColorUtil.DDS_COLOR_YELLOW;
		if ((attr & 0x0010) > 0) return ColorUtil.DDS_COLOR_MAGENTA;
		if ((attr & 0x0040) > 0) return ColorUtil.DDS_COLOR_WHITE;

		// With no color bit set, green is returned, the same as when bit 0x0004 is set.
		return ColorUtil.DDS_COLOR_GREEN; // default color
	}

	public int getColumn() {

		IPosition position = getFieldPosition();
		// A field without a position is reported at column 1.
		if (position == null) return 1;

		AdapterAbstractRecord parentAdapter = (AdapterAbstractRecord)getParent();

		// Window records are adjusted into the container
		if (parentAdapter != null && parentAdapter.isWindow()) {
			// Inside a window the field is drawn relative to the window container, shifted two
			// columns, while getRow shifts only one row.
			return position.getCol()+2;
		} else {
			int parentColumn = parentAdapter.getColumn(); // parentAdapter may be null
			// Converts an absolute screen column to a 1-based column within the record. For
			// example, screen column 10 in a record starting at column 5 gives 6.
			return position.getCol()-parentColumn+1; // 1-based offset within parent record
		}
	}

	/**
	 * Get the dimensions of a continued field in TUI coordinates, using the width of the first line as the
	 * the width of the whole field. The height is the remaining number of bytes/width bytes.
	 * 
	 * @return Dimension Dimensions give in TUI coordinates (row->Y, column->x, and remaining data->height).
	 */
	private Dimension getContinuedFieldDimensions() {

		int width = 0;
		int height = 0;

		Object model = getModel();
		if (model instanceof DspfFieldImpl) {
			DspfFieldImpl dspfField = (DspfFieldImpl)model;
			Keyword[] keywords = KeywordUtil.findKeywords(dspfField, KeywordId.CNTFLD_LITERAL);

			if (keywords.length > 0) {
				// Only the first CNTFLD keyword is read, and only its first parameter, taken as
				// the line width.
				KeywordParmComposite parm = keywords[0].getParmAt(0);

				if (parm instanceof ParmLeaf) {
					String parmString = ((ParmLeaf)parm).getRawValue();
					try {
						// A CNTFLD value that is not an integer leaves both dimensions at 0. A
						// width of 0 with a positive data length makes the division give infinity,
						// and the cast turns that into Integer.MAX_VALUE.
						Integer intObject = new Integer(parmString);
						width = intObject.intValue();

						int dataLength = dspfField.getDataLengthAsInt(); // data length in bytes
						if (dataLength > 0) {
							// The height rounds up so a partial last line still gets a row. For
							// example, a data length of 100 and a width of 30 gives ceil(3.33) = 4
							// rows.
							height = (int)Math.ceil((double)dataLength / width);
						}
					} catch (NumberFormatException exc) {
						// Ignore - we'll return 0 for both dimensions
					}
				}
			}
		}

		return new Dimension(width, height);
	}

	public int getContinuedFieldNumberOfColumns() {

		int columns = 0;

		Object model = getModel();
		if (model instanceof DspfFieldImpl) {
			DspfFieldImpl dspfField = (DspfFieldImpl)model;
			Keyword[] keywords = KeywordUtil.findKeywords(dspfField, KeywordId.CNTFLD_LITERAL);

			if (keywords.length > 0) {
				KeywordParmComposite parm = keywords[0].getParmAt(0);

				if (parm instanceof ParmLeaf) {
					String parmString = ((ParmLeaf)parm).getRawValue();
					try {
						Integer intObject = new Integer(parmString);
						columns = intObject.intValue();

					} catch (NumberFormatException exc) {
						// Ignore - we'll return 0 
					}
				}
			}
		}

		return columns;
	}

	protected IDspfField getField() {
		return (IDspfField)model;
	}

	/**
	 * Return the raw field position, using the full screen as its home
	 */
	public IPosition getFieldPosition() {

		AdapterAbstractRecord parentAdapter = (AdapterAbstractRecord)getParent();
		ScreenManager manager = parentAdapter.getScreenManager();
		Device device = manager.getCurrentDevice();

		// The position is taken for the parent's current device, so the same field can report
		// different positions for different display sizes.
		IPosition position = ((IPositionable)getField()).getPosition(device);
		return position;
	}

	public int getMaximumHeight() {

		AdapterAbstractRecord parentAdapter = (AdapterAbstractRecord)getParent();
		// With no parent record or screen manager there is no device to measure against, so 0 is
		// returned.
		if (parentAdapter == null) return 0;

		ScreenManager manager = parentAdapter.getScreenManager();
		if (manager == null) return 0;

		Device device = manager.getCurrentDevice();
		int maximum = device.getMaximumRow();

		IPosition position = ((IPositionable)getField()).getPosition(device);

		// The number of rows available from the field's row to the bottom of the device, counting
		// the field's own row. For example, the last row of 24 with the field at row 20 gives 5.
		return maximum-position.getRow()+1;
	}

	public int getMaximumWidth() {

		AdapterAbstractRecord parentAdapter = (AdapterAbstractRecord)getParent();
		if (parentAdapter == null) return 0;

		ScreenManager manager = parentAdapter.getScreenManager();
		if (manager == null) return 0;

		Device device = manager.getCurrentDevice();
		int maximum = device.getMaximumColumn();

		IPosition position = ((IPositionable)getField()).getPosition(device);

		// The number of columns from the field's column to the device's last column, inclusive.
		return maximum-position.getCol()+1;
	}

	protected DspfRecord getParentRecord() {

		// Only AdapterRecord and AdapterWrittenRecord parents yield a record; any other parent
		// gives null.
		SdAdapter wrapper = (SdAdapter)getParent();
		if (wrapper == null) return null;

		if (wrapper instanceof AdapterRecord) {
			AdapterRecord recordAdapter = (AdapterRecord)wrapper;
			return recordAdapter.getRecord();
		} else if (wrapper instanceof AdapterWrittenRecord) {
			AdapterWrittenRecord recordAdapter = (AdapterWrittenRecord)wrapper;
			return recordAdapter.getRecord();
		} else {
			return null;
		}
	}

	public int getRow() {

		DspfFieldPosition position = (DspfFieldPosition)getFieldPosition();
		// A field without a position, or without a parent, is reported at row 1.
		if (position == null) return 1;

		AdapterAbstractRecord parentAdapter = (AdapterAbstractRecord)getParent();
		if (parentAdapter == null) return 1;

		int row = 0;

		// Window records are adjusted into the container
		if (parentAdapter != null && parentAdapter.isWindow()) {
			row = position.getRow()+1;

		} else {
			int parentRow = parentAdapter.getRow();
			row = position.getRow()-parentRow+1; // 1-based offset within parent record
		}
		
		// The SLNO increment of the parent record is added last, after converting to
		// record-relative coordinates. setRow removes it first, so the two conversions stay
		// inverses.
		return FieldPositionUtil.applySlnoIncrement(parentAdapter.getSlnoIncrement(), row);
	}

	public Dimension getSize() {

		// A field with a CNTFLD keyword spans several lines, so its size comes from the keyword;
		// every other field is one row of its display length.
		if (isContinuedField()) {
			return getContinuedFieldDimensions();
		}

		int width = getDisplayLength();
		int height = 1;

		return new Dimension(width, height);
	}

	/**
	 * Build the presentation attributes from the field's displayed attributes and color.
	 * 
	 */
	public TuiTextPresentationAttributes getTextPresentationAttributes() {

		short attr = DisplayUtil.getDisplayedAttributesAndColorForDesign(getField());
		
        TuiTextPresentationAttributes attributes = new TuiTextPresentationAttributes();
        attributes.setColor(getColor(attr));
        attributes.setOff(false);
        attributes.setOutlineBottom(true);
        attributes.setOutlineLeft(true);
        attributes.setOutlineRight(true);
        attributes.setOutlineTop(true);
        attributes.setValue(0);

        attributes.setUnderline((attr & 0x0800) > 0);
        attributes.setBlink((attr & 0x1000) > 0);
        attributes.setReverse((attr & 0x0200) > 0);
        attributes.setColumnSeparator((attr & 0x0400) > 0);

        // Any bit above the low fifteen makes the value negative as a short, so the test is
        // against the complement mask rather than "> 0"; when set, it forces underline even if bit
        // 0x0800 is clear.
        if ((attr & ~0x7FFF) != 0) { // high bit set: show the field underlined
        	attributes.setUnderline(true);
        }
        
        // The nondisplay bit takes priority; otherwise the field is always shown bright.
        if ((attr & 0x2000) > 0) {
            attributes.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_NONDISPLAY);
        } else {
            attributes.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_BRIGHT);
        }
		
        return attributes;
	}
	
	/**
	 * Build the presentation attributes from the field's DSPATR keywords and usage.
	 * 
	 */
	public TuiTextPresentationAttributes getTextPresentationAttributes1() {

        TuiTextPresentationAttributes attributes = new TuiTextPresentationAttributes();
        attributes.setBlink(false);
        attributes.setColor(getColor());
        attributes.setColumnSeparator(true);
        attributes.setOff(false);
        attributes.setOutlineBottom(true);
        attributes.setOutlineLeft(true);
        attributes.setOutlineRight(true);
        attributes.setOutlineTop(true);
        attributes.setReverse(false);
        attributes.setTextInsensity(new TuiTextIntensity(0));
        attributes.setUnderline(false);
        attributes.setValue(0);

        KeywordContainer kwds = getField().getKeywordContainer();
        
        try {
			// Underline comes from DSPATR(UL) or, failing that, from the field being input or
			// both, so input-capable fields always show underlined.
			boolean underlineFlag = kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL, ReservedWordId.UL_LITERAL) != null;

			// If the UL keyword was not found above, check the usage
			if (!underlineFlag && getField() instanceof DspfFieldImpl) {
				Usage usage = ((DspfFieldImpl)getField()).getUsage();
				if (usage == Usage.INPUT_LITERAL || usage == Usage.BOTH_LITERAL) {
					underlineFlag = true;	
				}
			}
			
	        attributes.setUnderline(underlineFlag);
	        attributes.setBlink(kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL, ReservedWordId.BL_LITERAL) != null);
	        attributes.setReverse(kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL, ReservedWordId.RI_LITERAL) != null);
	        attributes.setColumnSeparator(kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL, ReservedWordId.CS_LITERAL) != null);

	        if (kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL, ReservedWordId.ND_LITERAL) != null) {
	            attributes.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_NONDISPLAY);
	        }
	        
	    
	        attributes.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_BRIGHT);
	        
		} catch (UnsupportedOperationException exc) {
			exc.printStackTrace();
		}
	        
        return attributes;
	}


	/**
	 * Return this field's tool tip, made of its ALIAS name and its name
	 */
	public String getTooltipText() {

		Object model = getModel();
		StringBuffer tooltipBuffer = new StringBuffer();

		if (model instanceof DspfField) {
			DspfField dspfField = ((DspfField)model);
			ALIAS keyword = (ALIAS)dspfField.getKeywordContainer().findKeyword(KeywordId.ALIAS_LITERAL);
			if (keyword != null) {
				String temporaryTooltip = keyword.getAlternativeName();
				if (temporaryTooltip != null) {
					tooltipBuffer.append(temporaryTooltip);
				}
			}
		}

		String temporaryName = getName();
		if (temporaryName != null && temporaryName.length() > 0) {

			if (tooltipBuffer.length() > 0) {
				// The alias and the name are shown on separate lines, and the separator is added
				// only when both are present.
				tooltipBuffer.append("\n"); //$NON-NLS-1$
			}

			tooltipBuffer.append(temporaryName);
		}

		return tooltipBuffer.toString();
	}

	/**
	 * Return true if I am an appropriate adapter for the object.
	 * 
	 * This method is used by EMF to be able to convert a model object into an adapter class.
	 * In this case it applies to all objects that implement Field
	 */
	public boolean isAdapterForType(Object type) {
		// Any Field model object matches, not only display file fields.
		return type instanceof Field;
	}

	public boolean isContinuedField() {

		Object model = getModel();
		if (model instanceof DspfFieldImpl) {
			DspfFieldImpl dspfField = (DspfFieldImpl)model;
			Keyword[] keywords = KeywordUtil.findKeywords(dspfField, KeywordId.CNTFLD_LITERAL);
			if (keywords.length > 0) {
				return true;
			}
		}
		return false;
	}

	protected boolean isInWindowedRecord() {

		Record record = (Record)getField().getParent();
		
		if (record instanceof DspfRecord && ((DspfRecord)record).isWindowed()) {
			return true;
		}

		return false;
	}

	public boolean isModifiable() {
		return true;
	}

	public boolean isVisible() {
		return true;
	}

	/**
	 * This method will return true if the field can be wrapped
	 */
	public boolean isWrappable() {
		return false;
	}

	public void notifyChanged(Notification notification) {
		super.notifyChanged(notification);
	}

	public void setColor(TuiColor color) {
		// No color is associated with 5250 fields
	}

	/**
	 * Set the TUI column position of my field
	 * 
	 * @param column Column in TUI coordinates
	 */
	public void setColumn(int column) {

		column = Math.max(1, column);

		AdapterAbstractRecord parentAdapter = (AdapterAbstractRecord)getParent();

		Device device = null;
		if (parentAdapter != null) {

			// Adjust the column for windowed records since the field is drawn inside of the 
			// composite container for the record.
			if (parentAdapter.isWindow()) {
				// The reverse of the +2 in getColumn for window records, never below 1.
				column = Math.max(1, column-2);

			} else {
				int parentColumn = parentAdapter.getColumn();
				// The reverse of getColumn: a record-relative column is turned back into an
				// absolute screen column. For example, 6 in a record at column 5 gives 10.
				column = column + parentColumn - 1; // 1-based offset within parent record
			}

			device = ((AdapterAbstractRecord)getParent()).getScreenManager().getCurrentDevice();
		}

		IPositionableField field = (IPositionableField)getField();
		// Without a parent adapter there is no current device, so the device-independent position
		// is used.
		IPosition position =(device == null) ? field.getPosition() : field.getPosition(device); 
		
		if (position == null) {
			// When the field has no position yet, one is created for both display sizes, using the
			// current TUI row for the other coordinate.
			field.setPosition(getRow(), column, Device.DSZ_BOTH_LITERAL);
	        
		} else {
			position.setCol(column);
		}
	}

	/**
	 * setMaximumHeight is meaningless for fixed fields.
	 */
	public void setMaximumHeight(int height) {
		// Maximum height is meaningless for 5250 fixed fields
	}

	/**
	 * setMaximumWidth is meaningless for fixed fields.
	 */
	public void setMaximumWidth(int width) {
		// Maximum width is meaningless for 5250 fixed fields
	}

	/**
	 * In 5250, all fields are potentially modifiable
	 */
	public void setModifiable(boolean modifiable) {
		// the PTR keyword can be used to specify if the field is modifiable
	}

	/**
	 * This method will call by TUI framework to set the name.
	 * For example: the setting of a different tooltip name
	 * 
	 * @param name The name of the Control
	 */
	public void setName(String name) {
		// The name of a 5250 field cannot be changed.
	}

	/**
	 * Set the TUI row location of my field
	 * 
	 * @param row Row in TUI coordinates
	 */
	public void setRow(int row) {

		row = Math.max(1, row);

		AdapterAbstractRecord parentAdapter = (AdapterAbstractRecord)getParent();

		Device device = null;
		if (parentAdapter != null) {
			if (parentAdapter.isWindow()) {
				// The reverse of the +1 in getRow: window contents are drawn inside a border, so
				// one row is taken off, and the result is never below 1.
				row = Math.max(1, row-1);

				// Don't allow a window to move below the available area, allowing for top/bottom borders
				Rectangle rectRecord = parentAdapter.getWindowBounds(parentAdapter);
				// Clamp so the field stays inside the window's interior. For example, with a
				// window at y=2 and height 10, the row is capped at 9, leaving room for the top
				// and bottom borders.
				row = Math.min(row, rectRecord.y + rectRecord.height - 3);

			} else {
				int parentRow = parentAdapter.getRow();
				row = row + parentRow - 1; // 1-based offset within parent record
			}

			device = parentAdapter.getScreenManager().getCurrentDevice();
		}

		IPositionableField field = (IPositionableField)getField();
		DspfFieldPosition position = (DspfFieldPosition)((device == null) ? field.getPosition() : field.getPosition(device));
		boolean isRelativeRow = (position != null) ? position.isRelativeRow() : false;
		
		/*
		 * Convert to the stored row, removing any SLNO increment
		 */
		int slnoAdjustedRow = FieldPositionUtil.removeSlnoIncrement(
				parentAdapter.getSlnoIncrement(), row, isRelativeRow);
		
		if (position == null) {
			// When the field has no position yet, one is created for both display sizes, using the
			// current column.
			field.setPosition(slnoAdjustedRow, getColumn(), Device.DSZ_BOTH_LITERAL);

		} else {
			position.setRow(slnoAdjustedRow);
		}
	}

	public void setSize(Dimension size) {

		// An empty dimension leaves the model unchanged.
		if (size.isEmpty()) return;

		Object model  = getModel();
		if (model instanceof DspfFieldImpl) {

			DspfFieldImpl dspfField = ((DspfFieldImpl)model);
			Keyword[] keywords = KeywordUtil.findKeywords(dspfField, KeywordId.CNTFLD_LITERAL);

			if (keywords.length > 0) {
				KeywordParmComposite parm = keywords[0].getParmAt(0);
				if (parm instanceof ParmLeaf) {
					((ParmLeaf)parm).setRawValue(Integer.toString(size.width));
				}

				// Continued fields must have a data length that's an even multiple of the width
				dspfField.setDataLength(size.width * size.height);

			} else {
				// Single-line fields store only the width; any requested height is dropped.
				dspfField.setDataLength(size.width);
			}

		} else if (model instanceof DspfConstantImpl) {
			DspfConstantImpl dspfConstant = ((DspfConstantImpl)model);

			if (dspfConstant.isMessageConstant()) {
				ConditionableKeyword keyword = dspfConstant.getDefiningKeyword();
				// For a message constant, only an MSGCON defining keyword has its length updated;
				// other constants keep their size.
				if (keyword instanceof MSGCON) {
					((MSGCON)keyword).setLength(size.width);
				}
			}
		}
	}

	/**
	 * As part of the model transaction setTextPresentationAttributes method should store the attributes sent as the parameter.
	 * As would update the model.
	 */
	public void setTextPresentationAttributes(TuiTextPresentationAttributes attributes) {
		// When we support multiple field colors, we'll handle this setting
	}

	/**
	 * As part of a model transaction  setTuiArray may handle things like an increase in array length.
	 */
	public void setTuiPresentableArray(TuiPresentableArray array) {
		// Any of the array like setting would be handled by setTuiPresentableArray.
		// Use this method, for example, to increase the field length
	}

	/**
	 * Set the flag that says if the field can be wrapped or not
	 * 
	 * @param isWrapable
	 */
	public void setWrappable(boolean isWrapable) {
		// Not supported for 5250 fields
	}

	/**
	 * Validate the given data 'data' without changing the contents of 'data'/model
	 * Data validation is delegated to the field.
	 * 
	 * @param data Data to test and potentially update in various ways, such as the case.
	 */
	public boolean validateData(String data) {
		return true;
	}
}
