/*
 * Adapts a display-file field from the DDS model to the TUI designer's field interface, so the
 * designer can read and set its screen position, size, colour and text attributes. Positions are
 * read for the device that the parent record's ScreenManager reports as current. getRow and
 * getColumn turn the stored field position into screen coordinates, depending on whether the
 * parent record is a subfile, a window or a normal record. setRow and setColumn apply the reverse
 * offsets before writing back to the model. A ChangeBroadcaster attached to the model field turns
 * model notifications into TUI events, and isVisible is left to subclasses.
 */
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
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPositionUtil;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.ALIAS;
import com.ibm.etools.iseries.dds.dom.dev.impl.DspfFieldImpl;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
import com.ibm.etools.iseries.dds.tui.util.DisplayUtil;
import com.ibm.etools.iseries.dds.tui.util.SubfileUtil;
import com.ibm.etools.iseries.dds.tui.util.KeywordUtil;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.models.TuiPresentableArray;
import com.ibm.etools.tui.models.TuiTextIntensity;
import com.ibm.etools.tui.models.TuiTextPresentationAttributes;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;

public abstract class SdAdapterAbstractField extends DesignerAdapterField
		implements ITuiField {

	public static final String copyright = "(c) Copyright Acme Vendor 2005, 2009."; //$NON-NLS-1$

	/**
	 * Created in the constructor and attached to the model field; a subclass that clones the
	 * adapter replaces it with a new instance for the clone's model, as SdAdapterConstant does.
	 */
	protected ChangeBroadcaster _broadcaster = null;

	/**
	 * Listens to the model field and, through EContentAdapter, to its contained objects, and
	 * republishes each real change as a TUI event through the enclosing adapter.
	 */
	protected class ChangeBroadcaster extends EContentAdapter {

		public ChangeBroadcaster(IDeviceField field) {
			// Registers itself at construction, so creating the broadcaster is enough to start
			// receiving notifications; stopListening removes it again.
			field.eAdapters().add(this);
		}

		public void notifyChanged(Notification notification) {

			// Touch notifications report no actual value change, so they produce no TUI event.
			if (notification.isTouch())
				return;

			int eventType = notification.getEventType();

			// Adapter-removal notifications are dropped before both the dispatch and
			// EContentAdapter's own handling.
			if (eventType == Notification.REMOVING_ADAPTER) {
				return;
			}

			// The TUI event goes out first; super.notifyChanged then lets EContentAdapter attach
			// itself to objects added to the field's contents and detach from removed ones.
			dispatchModelEvent(createTuiEvent(notification));

			super.notifyChanged(notification);
		}

		public void stopListening(IDspfField field) {
			field.eAdapters().remove(this);
		}
	}

	public SdAdapterAbstractField(IDeviceField field) {
		super(field);
		_broadcaster = new ChangeBroadcaster(field);
	}

	public boolean canMove(Rectangle constraint) {
		return true;
	}

	public boolean canMove(Rectangle constraint, ITuiContainer parent) {
		return true;
	}

	public boolean canMove(Rectangle constraint, ITuiContainer parent,
			List movingItems) {
		return true;
	}

	/**
	 * Every branch returns true, so any field reports that it can wrap.
	 */
	public boolean canWrap() {
		if (isContinuedField()) {
			return true;
		} else if (isInWindowedRecord()) {
			return true;
		}
		return true;
	}

	/**
	 * Constrain the wrapping size to the parent dimensions only when the
	 * field is in a windowed record.
	 */
	public boolean constrainWrapToParent() {
		return isInWindowedRecord();
	}

	/**
	 * Return true always indicating that we want to constrain wrapping size to
	 * not go beyond the screen dimensions.
	 */
	public boolean constrainWrapToScreen() {
		return true;
	}

	/**
	 * Builds the copy with createClone and returns null if that yields nothing; the copy's
	 * listeners are then cleared so it starts without the listener list it received from the
	 * clone.
	 */
	public DesignerAdapter createCopy() {
		SdAdapterAbstractField adapterFieldCopy = (SdAdapterAbstractField) super
				.createClone();

		if (adapterFieldCopy == null) {
			return null;
		}

		// Clear the listeners
		adapterFieldCopy.listeners = null;

		return adapterFieldCopy;
	}

	public TuiColor getColor() {
		// Uses the same attribute word as getTextPresentationAttributes, so the colour shown is
		// the same in both.
		short sAttributes = DisplayUtil.getDisplayedAttributesAndColorForDesign(
				getField(), (short) 8);
		return getColor(sAttributes);
	}

	protected TuiColor getColor(short sAttributes) {
		// Colour bits are tested in a fixed order and the first set bit wins: red 0x2, blue 0x4,
		// green 0x8, cyan 0x40, yellow 0x10, magenta 0x20, white 0x80, and green when none is set.
		// For example, 0x24 has both 0x4 and 0x20 set and yields blue, because blue is tested
		// before magenta.
		if ((sAttributes & 0x2) > 0) {
			return ColorUtil.DDS_COLOR_RED;
		} else if ((sAttributes & 0x4) > 0) {
			return ColorUtil.DDS_COLOR_BLUE;
		} else if ((sAttributes & 0x8) > 0) {
			return ColorUtil.DDS_COLOR_GREEN;
		} else if ((sAttributes & 0x40) > 0) {
			return ColorUtil.DDS_COLOR_CYAN;
		} else if ((sAttributes & 0x10) > 0) {
			return ColorUtil.DDS_COLOR_YELLOW;
		} else if ((sAttributes & 0x20) > 0) {
			return ColorUtil.DDS_COLOR_MAGENTA;
		} else if ((sAttributes & 0x80) > 0) {
			return ColorUtil.DDS_COLOR_WHITE;
		}
		return ColorUtil.DDS_COLOR_GREEN;

	}

	/**
	 * @see com.ibm.etools.tui.models.ITuiField#getColumn()
	 */
	public int getColumn() {
		// A missing position or parent gives column 1, while a subfile whose control record cannot
		// be found gives -1.
		IPosition p = getFieldPosition();
		if (p == null) {
			return 1;
		}

		SdAdapterRecord parentRecord = (SdAdapterRecord) getParentAdapter();
		if (parentRecord == null) {
			return 1;
		}

		if (parentRecord.isSubfile()) {
			// Find the subfile control record for this dspf-field
			SdAdapterRecord controlRecord = SubfileUtil
					.getSubfileControlForSubfile(parentRecord);
			if (controlRecord == null)
				return -1;

			int recordCol = controlRecord.getColumn();

			// A subfile under a windowed control record is offset by the control record's column
			// plus one, so control column 10 and field column 5 give 16. Otherwise the stored
			// column is used as it is.
			if (controlRecord.isWindow()) {
				return recordCol + p.getCol() + 1;
			} else {
				return p.getCol();
			}
		}
		if (parentRecord.isWindow()) {
			// Fields in a window are shifted two columns right, so stored column 5 shows at 7;
			// setColumn subtracts the same two.
			return p.getCol() + 2;
		} else {
			// Normal records clamp the column to at least 1.
			return Math.max(1, p.getCol());
		}
	}

	/**
	 * Reads the CNTFLD parameter as the column count and derives rows from the data length. A
	 * missing keyword, a non-leaf parameter or a non-numeric value leaves both at 0, and a data
	 * length of 0 or less leaves rows at 0.
	 */
	protected Dimension getContinuedFieldDimensions() {
		int numColumns = 0;
		int numRows = 0;

		Object model = getModel();
		if (model instanceof DspfFieldImpl) {
			DspfFieldImpl dspfField = (DspfFieldImpl) model;
			Keyword[] keywords = KeywordUtil.findKeywords(dspfField,
					KeywordId.CNTFLD_LITERAL);
			if (keywords.length > 0) {
				KeywordParmComposite keywordParmComposite = keywords[0]
						.getParmAt(0);
				if (keywordParmComposite instanceof ParmLeaf) {
					String value = ((ParmLeaf) keywordParmComposite)
							.getRawValue();
					try {
						numColumns = new Integer(value).intValue();

						// For example, CNTFLD 10 with data length 25 gives 10 columns and
						// ceil(2.5) = 3 rows.
						int dataLength = dspfField.getDataLengthAsInt();
						if (dataLength > 0) {
							// Need to use ceiling because an extra row will be
							// needed to store the extra chars
							// if the data length doesn't divide evenly into
							// number of columns
							numRows = (int) Math.ceil(dataLength
									/ (double) numColumns);
						}
					} catch (NumberFormatException nfe) {
						// ignore, parm isn't numeric
					}
				}
			}
		}

		return new Dimension(numColumns, numRows);
	}

	/**
	 * Same CNTFLD lookup as getContinuedFieldDimensions, but returns only the width, or 0 when the
	 * keyword is absent or its value is non-numeric.
	 */
	public int getContinuedFieldNumberOfColumns() {
		int numColumns = 0;

		Object model = getModel();
		if (model instanceof DspfFieldImpl) {
			DspfFieldImpl dspfField = (DspfFieldImpl) model;
			Keyword[] keywords = KeywordUtil.findKeywords(dspfField,
					KeywordId.CNTFLD_LITERAL);
			if (keywords.length > 0) {
				KeywordParmComposite keywordParmComposite = keywords[0]
						.getParmAt(0);
				if (keywordParmComposite instanceof ParmLeaf) {
					String value = ((ParmLeaf) keywordParmComposite)
							.getRawValue();
					try {
						numColumns = new Integer(value).intValue();
					} catch (NumberFormatException nfe) {
						// ignore, parm isn't numeric
					}
				}
			}
		}

		return numColumns;
	}

	protected IDspfField getField() {
		return (IDspfField) _model;
	}

	/**
	 * Asks the field for its position on the current device of the parent record's ScreenManager.
	 * The parent adapter must be an SdAdapterRecord with a manager, and the result may be null
	 * when the field has no position for that device.
	 */
	public IPosition getFieldPosition() {
		// Get the current device from the parent record
		SdAdapterRecord parentRecord = (SdAdapterRecord) getParentAdapter();
		ScreenManager screenManager = (ScreenManager) parentRecord
				.getAssemblyManager();
		Device currentDevice = screenManager.getCurrentDevice();
		// Get the current position.
		// Note: There is no guarantee this method returns anything here -
		// so treat it nicely.
		// Cast the field to positionable - so that we can get it for a device
		IPositionable posField = (IPositionable) getField();
		IPosition position = posField.getPosition(currentDevice);
		return position;
	}

	/**
	 * Counts the rows from the field's row to the device's last row, inclusive, so a 24-row device
	 * and a field on row 5 give 20. Returns 0 without a parent or a screen manager.
	 */
	public int getMaximumHeight() {
		SdAdapterRecord parentRecord = (SdAdapterRecord) getParentAdapter();
		if (parentRecord == null) {
			return 0;
		}
		ScreenManager screenManager = (ScreenManager) parentRecord
				.getAssemblyManager();
		if (screenManager == null) {
			return 0;
		}
		Device currentDevice = screenManager.getCurrentDevice();
		int maxRow = currentDevice.getMaximumRow();
		// Cast the field to positionable - so that we can get it for a device
		IPositionable posField = (IPositionable) getField();
		IPosition position = posField.getPosition(currentDevice);
		return maxRow - position.getRow() + 1;
	}

	/**
	 * Counts the columns from the field's column to the device's last column, inclusive, so 80
	 * columns and a field at column 70 give 11. Returns 0 without a parent or a screen manager.
	 */
	public int getMaximumWidth() {
		SdAdapterRecord parentRecord = (SdAdapterRecord) getParentAdapter();
		if (parentRecord == null) {
			return 0;
		}
		ScreenManager screenManager = (ScreenManager) parentRecord
				.getAssemblyManager();
		if (screenManager == null) {
			return 0;
		}
		Device currentDevice = screenManager.getCurrentDevice();
		int maxCol = currentDevice.getMaximumColumn();
		// Cast the field to positionable - so that we can get it for a device
		IPositionable posField = (IPositionable) getField();
		IPosition position = posField.getPosition(currentDevice);
		return maxCol - position.getCol() + 1;
	}

	/**
	 * Returns null when the parent adapter is missing or is not a record adapter.
	 */
	protected DspfRecord getParentRecord() {
		DesignerAdapter parentAdapter = getParentAdapter();
		if (parentAdapter == null)
			return null;
		if (parentAdapter instanceof SdAdapterRecord) {
			return ((SdAdapterRecord) parentAdapter).getRecord();
		} else {
			return null;
		}
	}

	/**
	 * Mirrors getColumn for rows: 1 without a position or parent, and -1 when a subfile's control
	 * record is missing.
	 */
	public int getRow() {
		DspfFieldPosition p = (DspfFieldPosition) getFieldPosition();
		if (p == null) {
			return 1;
		}
		// Make sure the position is correct relative to the record and device
		SdAdapterRecord parentRecord = (SdAdapterRecord) getParentAdapter();
		if (parentRecord == null) {
			return 1;
		} else if (parentRecord.isSubfile()) {
			// Find the subfile control record for this dspf-field
			SdAdapterRecord controlRecord = SubfileUtil
					.getSubfileControlForSubfile(parentRecord);
			if (controlRecord == null)
				return -1;

			int recordRow = controlRecord.getRow();
			// Under a windowed control record the row is offset by the control record's row, so
			// control row 3 and field row 4 give 7.
			if (controlRecord.isWindow()) {
				return recordRow + p.getRow();
			} else {
				return p.getRow();
			}

		} else if (parentRecord.isWindow()) {
			// Window fields move down one row, and then the record's Slno increment is applied
			// through FieldPositionUtil.
			int val = p.getRow() + 1;
			val = FieldPositionUtil.applySlnoIncrement(parentRecord
					.getSlnoIncrement(), val);
			return val;
		} else { // Normal record
			// Normal records apply the Slno increment and clamp the result to at least row 1.
			int val = p.getRow();
			return Math.max(1, FieldPositionUtil.applySlnoIncrement(parentRecord
					.getSlnoIncrement(), val));
		}
	}

	/**
	 * Continued fields take their size from CNTFLD; every other field is one row of
	 * getDisplayLength columns.
	 */
	public Dimension getSize() {

		if (isContinuedField()) {
			return getContinuedFieldDimensions();
		} else {
			int width = getDisplayLength();
			int height = 1; // fields are always one row high
			return new Dimension(width, height);
		}
	}

	public TuiTextPresentationAttributes getTextPresentationAttributes() {

		TuiTextPresentationAttributes tuiTextPresentationattributes = new TuiTextPresentationAttributes();

		// Colour, underline 0x800, blink 0x1000, reverse 0x200, column separator 0x400 and
		// non-display 0x2000 are all read from this one attribute word, so they stay consistent
		// with getColor.
		short sAttributes = DisplayUtil.getDisplayedAttributesAndColorForDesign(
				getField(), (short) 8);

		tuiTextPresentationattributes.setColor(getColor(sAttributes));

		tuiTextPresentationattributes.setOff(false);
		tuiTextPresentationattributes.setOutlineBottom(true);
		tuiTextPresentationattributes.setOutlineLeft(true);
		tuiTextPresentationattributes.setOutlineRight(true);
		tuiTextPresentationattributes.setOutlineTop(true);
		tuiTextPresentationattributes.setValue(0);

		tuiTextPresentationattributes
				.setUnderline((sAttributes & 0x800) > 0);
		tuiTextPresentationattributes
				.setBlink((sAttributes & 0x1000) > 0);
		tuiTextPresentationattributes
				.setReverse((sAttributes & 0x200) > 0);
		tuiTextPresentationattributes
				.setColumnSeparator((sAttributes & 0x400) > 0);

		// Any bit above the low fifteen also turns underline on, even when 0x800 is clear.
		if ((sAttributes & ~0x7fff) != 0)
			tuiTextPresentationattributes.setUnderline(true);

		// Non-display when 0x2000 is set; otherwise the intensity is bright.
		if ((sAttributes & 0x2000) > 0) {
			tuiTextPresentationattributes
					.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_NONDISPLAY);
		} else {
			tuiTextPresentationattributes
					.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_BRIGHT);
		}
		return tuiTextPresentationattributes;
	}

	/**
	 * Derives attributes from the DSPATR keywords on the field instead of from the attribute word.
	 * Defaults are set first, so values not yet reached stay at their defaults if the keyword
	 * lookup throws.
	 */
	public TuiTextPresentationAttributes getTextPresentationAttributes1() {
		TuiTextPresentationAttributes result = new TuiTextPresentationAttributes();

		// Defaults
		result.setBlink(false);
		result.setColor(getColor());
		result.setColumnSeparator(true);
		result.setOff(false);
		result.setOutlineBottom(true);
		result.setOutlineLeft(true);
		result.setOutlineRight(true);
		result.setOutlineTop(true);
		result.setReverse(false);
		result.setTextInsensity(new TuiTextIntensity(0));
		result.setUnderline(false);
		result.setValue(0);

		// Look at the field keywords to set these values
		KeywordContainer kwds = getField().getKeywordContainer();
		try {
			boolean boolResult = kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL,
					ReservedWordId.UL_LITERAL) != null;
			// Input and both-usage fields are underlined even without DSPATR(UL).
			if (!boolResult && getField() instanceof DspfFieldImpl) {
				Usage fieldUsage = ((DspfFieldImpl) getField()).getUsage();
				if (fieldUsage == Usage.INPUT_LITERAL || fieldUsage == Usage.BOTH_LITERAL) {
					boolResult = true;
				}
			}
			result.setUnderline(boolResult);
			result.setBlink(kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL,
					ReservedWordId.BL_LITERAL) != null);
			result.setReverse(kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL,
					ReservedWordId.RI_LITERAL) != null);
			result.setColumnSeparator(kwds.findKeywordWithParm(
					KeywordId.DSPATR_LITERAL, ReservedWordId.CS_LITERAL) != null);
			if (kwds.findKeywordWithParm(KeywordId.DSPATR_LITERAL,
					ReservedWordId.ND_LITERAL) != null) {
				result.setTextInsensity(TuiTextIntensity.TEXT_INTENSITY_NONDISPLAY);
			}
		} catch (UnsupportedOperationException uoe) {
			// Keyword lookup failed; keep the values set so far
			uoe.printStackTrace();
		}

		return result;
	}

	/**
	 * Joins the ALIAS alternative name and the field name with a newline and leaves out whichever
	 * is missing. For example, alias ALTNAME and name FLD1 give "ALTNAME\nFLD1", and neither gives
	 * an empty string.
	 */
	public String getTooltipText() {

		Object model = getModel();
		StringBuffer sbTooltip = new StringBuffer();
		// Get ALIAS keyword
		if (model instanceof DspfField) {
			DspfField field = (DspfField) model;
			ALIAS alias = (ALIAS) field.getKeywordContainer().findKeyword(
					KeywordId.ALIAS_LITERAL);
			if (alias != null) {
				String tooltip = alias.getAlternativeName();
				if (tooltip != null) {
					sbTooltip.append(tooltip);
				}
			}
		}

		String name = getName();
		if (name != null && name.length() > 0) {
			if (sbTooltip.length() > 0) {
				sbTooltip.append("\n"); //$NON-NLS-1$
			}
			sbTooltip.append(name);
		}
		return sbTooltip.toString();
	}

	public TuiPresentableArray getTuiPresentableArray() {
		return null;
	}

	public boolean isAdapterForType(Object type) {
		return type instanceof Field;
	}

	/**
	 * True only when the model is a DspfFieldImpl with at least one CNTFLD keyword; getSize uses
	 * this to choose the CNTFLD-based size.
	 */
	public boolean isContinuedField() {
		Object model = getModel();
		if (model instanceof DspfFieldImpl) {
			DspfFieldImpl dspfField = (DspfFieldImpl) model;
			Keyword[] keywords = KeywordUtil.findKeywords(dspfField,
					KeywordId.CNTFLD_LITERAL);
			if (keywords.length > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A parent that is not a Record makes the cast throw; the method is true only for a windowed
	 * DspfRecord.
	 */
	protected boolean isInWindowedRecord() {
		Record parentRec = (Record) getField().getParent();
		if (parentRec instanceof DspfRecord && ((DspfRecord) parentRec).isWindowed()) {
			return true;
		}
		return false;
	}

	public boolean isModifiable() {
		return true;
	}

	/**
	 * @see com.ibm.etools.tui.models.ITuiField#isVisible()
	 */
	public abstract boolean isVisible();

	public boolean isWrappable() {
		return false;
	}

	public void notifyChanged(Notification notification) {
		super.notifyChanged(notification);

	}

	public void setColor(TuiColor color) {

	}

	/**
	 * Inverse of getColumn: turns a screen column into the stored column after clamping the input
	 * to at least 1.
	 */
	public void setColumn(int iColumn) {
		iColumn = Math.max(1, iColumn);

		SdAdapterRecord parentRecord = (SdAdapterRecord) getParentAdapter();
		Device currentDevice = null;
		if (parentRecord != null) {
			if (parentRecord.isSubfile()) {
				// Find the subfile control record for this dspf-field
				SdAdapterRecord controlRecord = SubfileUtil
						.getSubfileControlForSubfile(parentRecord);
				if (controlRecord != null) {
					int recordCol = controlRecord.getColumn();
					// This adjustment is for the subfile's control record; the value then still
					// goes through the window or normal step below, using the subfile record
					// itself.
					if (controlRecord.isWindow()) {
						iColumn = iColumn - recordCol - 1;
					} else {
						iColumn = iColumn - recordCol + 1;
					}
				}
			}
			if (parentRecord.isWindow()) {
				// Window records undo the two-column shift, so screen column 7 stores 5, never
				// below 1.
				iColumn = Math.max(1, iColumn - 2);
			} else {
				int recordCol = parentRecord.getColumn();
				// Normal records add the record's column minus one, so with a record at column 1
				// the value is unchanged.
				iColumn += recordCol - 1;
			}
			currentDevice = ((SdAdapterRecord) getParentAdapter()).getAssemblyManager()
					.getCurrentDevice();
		}
		IPositionableField field = (IPositionableField) getField();
		IPosition position = null;
		if (currentDevice == null) {
			position = field.getPosition();
		} else {
			position = field.getPosition(currentDevice);
		}
		// Without an existing position, a new one is created for both display sizes using the
		// current row.
		if (position == null) {
			field.setPosition(getRow(), iColumn, Device.DSZ_BOTH_LITERAL);
		} else {
			position.setCol(iColumn);
		}
	}

	public void setMaximumHeight(int height) {
	}

	public void setMaximumWidth(int width) {
	}

	public void setModifiable(boolean b) {

	}

	public void setName(String name) {
	}

	/**
	 * Inverse of getRow: clamps the input to at least 1 before applying the record-type offsets.
	 */
	public void setRow(int iRow) {
		iRow = Math.max(1, iRow);

		SdAdapterRecord parentRecord = (SdAdapterRecord) getParentAdapter();
		Device currentDevice = null;
		if (parentRecord != null) {
			if (parentRecord.isSubfile()) {
				// Find the subfile control record for this dspf-field
				SdAdapterRecord controlRecord = SubfileUtil
						.getSubfileControlForSubfile(parentRecord);
				if (controlRecord != null) {
					int recordRow = controlRecord.getRow();
					if (controlRecord.isWindow()) {
						iRow = iRow - recordRow;
					} else {
						iRow = iRow - recordRow + 1;
					}
				}
			} else if (parentRecord.isWindow()) {
				// Window records undo the one-row shift and cap the row at bounds.y +
				// bounds.height - 3, using the referenced window's bounds when the record refers
				// to another window. For example, y 2 and height 10 cap the row at 9.
				iRow = Math.max(1, iRow - 1);
				Rectangle bounds;
				if (parentRecord.isWindowReference()) {
					bounds = parentRecord.getWindowReferenceBounds();
				} else {
					bounds = parentRecord.getWindowBounds(parentRecord);
				}
				iRow = Math.min(iRow, bounds.y + bounds.height - 3);
			} else {
				int recordRow = parentRecord.getRow();
				iRow += recordRow - 1;
			}
			currentDevice = parentRecord.getAssemblyManager()
					.getCurrentDevice();
		}
		IPositionableField field = (IPositionableField) getField();
		DspfFieldPosition p = (DspfFieldPosition) ((currentDevice == null) ? field
				.getPosition() : field.getPosition(currentDevice));
		// Whether the row is relative decides how removeSlnoIncrement treats the value; a missing
		// position counts as absolute.
		boolean relativeRow = (p != null) ? p.isRelativeRow() : false;
		int val = FieldPositionUtil.removeSlnoIncrement(parentRecord
				.getSlnoIncrement(), iRow, relativeRow);
		// A missing position is created for both display sizes using the current column.
		if (p == null) {
			field.setPosition(val, getColumn(), Device.DSZ_BOTH_LITERAL);
		} else {
			p.setRow(val);
		}
	}

	public void setTextPresentationAttributes(TuiTextPresentationAttributes attributes) {
	}

	public void setTuiPresentableArray(TuiPresentableArray textArray) {

	}

	public void setWrappable(boolean b) {

	}

	public boolean validateData(String str) {
		return true;
	}

}
