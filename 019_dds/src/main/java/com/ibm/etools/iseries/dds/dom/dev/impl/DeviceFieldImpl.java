/*
 * Implements a screen or printer field in a DDS model. It works out the field's display length
 * from its data type, usage and editing. It also resizes and moves the field within device limits.
 * Positions are delegated to a lazily built FieldPositionManager that shares this object's
 * positions list. Placeholder and sample data go through a FieldDataFormatter using the model's
 * host job info and CCSID. The EMF reflective methods (eGet, eSet, eUnset, eIsSet, inverse add and
 * remove) map feature IDs 0 to 17 onto the typed accessors, with 14 the condition, 15 sample text,
 * 16 positions and 17 the derived display length.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.annotation.SampleData;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceField;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CNTFLD;
import com.ibm.etools.iseries.dds.dom.fldformat.FieldDataFormatter;
import com.ibm.etools.iseries.dds.dom.fldformat.IFormattableFieldDefinition;
import com.ibm.etools.iseries.dds.dom.fldformat.IHostJobInfo;
import com.ibm.etools.iseries.dds.dom.impl.DefaultJobDescriptionInfo;
import com.ibm.etools.iseries.dds.dom.impl.NamedFieldImpl;
import com.ibm.etools.iseries.dds.dom.parmdef.ValidationUtils;
import com.ibm.etools.iseries.dds.dom.synch.ListGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.IndicatorConditionSynchronizer;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Base implementation of a device field: a positionable, conditionable field
 * which contains keywords.
 */
public abstract class DeviceFieldImpl extends NamedFieldImpl implements DeviceField
{
	public static final String copyright = " (c) Copyright Example Company 2005. All rights reserved.";

	// Debug output flag
	boolean printit = false;

	/**
	 * General condition for this field.
	 */
	protected Condition condition = null;

	/**
	 * Sample data entries for this field.
	 */
	protected EList sampleText = null;

	/**
	 * A field can have multiple positions.
	 */
	protected EList positions = null;

	/**
	 * Default value of the derived displayLength attribute.
	 * 
	 * The displayLength is the data length plus any display bytes added by
	 * editing, DBCS bytes, or an added position for input fields.
	 */
	protected static final int DISPLAY_LENGTH_EDEFAULT = 0;

	/**
	 * Built on first call to getPositionManager and never replaced, so every position query, move
	 * and resize of this field acts on the same manager and the same positions list.
	 */
	protected FieldPositionManager positionManager = null;

	/**
	 * Keeps indicator conditions in sync with this field.
	 */
	private IndicatorConditionSynchronizer _indicatorSynchronizer;

	protected DeviceFieldImpl() {
		super();
	}

	/**
	 * Ties this implementation to the DeviceField EClass, which the reflective feature IDs used
	 * below are numbered against.
	 */
	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getDeviceField();
	}

	/**
	 * Passes a blank edit code, so in the editing case the field definition uses the blank only if
	 * ValidationUtils accepts it as an edit code.
	 */
	public int getDisplayLength() {
		return getDisplayLengthWithEdtcde(' ');
	}
	
	/**
	 * Starts from the data length and adjusts it by the data type character, using the resolved
	 * type for reference fields. An edited numeric field instead takes the length of its formatted
	 * placeholder, so edit words, signs and separators are counted.
	 */
	public int getDisplayLengthWithEdtcde(char editcode) {
		int dataLength = getDataLengthAsInt();
		int displayLength = dataLength;

		// Reference fields use the resolved data type
		char dataTypeChar = getDataTypeShiftChar();
		// A reference field's own type character may be blank, so the type from the referenced
		// definition is used instead.
		if (isReferenceField())
		{
			dataTypeChar = getResolvedDataTypeShiftChar();
		}

		// Only a 'Y' or blank type with editing takes the formatting path; all other edited types
		// fall through to the fixed rules in the switch.
		if ((dataTypeChar == 'Y' || dataTypeChar == ' ') && isEditingSpecified())
		{
			// If the field has editing, the display length is the length of the
			//    formatted default data
			FormattableFieldDefinition fieldDef = 
				ValidationUtils.isValidEditCode(editcode) ?
				new FormattableFieldDefinition(this, editcode) : new FormattableFieldDefinition(this);
			// Formatting null data makes formatData build a placeholder through createDefaultData,
			// so the result length reflects edit characters, for example a sign position added by
			// the placeholder.
			displayLength =	formatData(
				null,
				fieldDef).
				length();
		}
		else
		{
		    // Display length is type dependent....
			switch (dataTypeChar) 
			{
			
				case ' ':
					// A blank type behaves like a numeric here: a numeric input or input/output
					// field gets one extra position, so a length of 5 displays as 6.
					if (getType().isNumeric() && (getUsage() == Usage.INPUT_LITERAL || getUsage() == Usage.BOTH_LITERAL))
					{
						displayLength = dataLength + 1;
					}
					else
					{
						displayLength = dataLength;
					}
					break;

				case 'I':
				case 'N':
					// Types 'I' and 'N' only add the extra position when the field is numeric with
					// at least one decimal place and is input capable.
					if (getType().isNumeric() && getDecimalPositionAsInt() > 0)
					{
						if (getUsage() == Usage.INPUT_LITERAL || getUsage() == Usage.BOTH_LITERAL)
						{
							displayLength = dataLength + 1;
						}
						else
						{
							displayLength = dataLength;
						}
					}
					else
					{
						displayLength = dataLength;
					}
					break;
					
				case 'E':
				case 'J':	// rounded up to an even number of bytes
					// Rounds an odd length up to even: 7 becomes 8, while 6 stays 6.
					displayLength = (dataLength + (dataLength % 2));
					break;

				case 'F':	// length of the formatted default data
					// The floating-point display width comes from formatting default data, since
					// it depends on the formatter's layout rather than on the data length alone.
					String formattedData = formatData(null);
					
					displayLength = formattedData.length();
					break;
					
				case 'G':	// two bytes per character
					// Each character takes two display positions, so a length of 5 displays as 10.
					displayLength = dataLength * 2;
					break;
					
				case 'S':
					// Type 'S' adds one position for any input or input/output usage, with no
					// decimal check.
					if (getUsage() == Usage.INPUT_LITERAL || getUsage() == Usage.BOTH_LITERAL)
					{
						displayLength = dataLength + 1;
					}
					else
					{
						displayLength = dataLength;
					}
					break;
					
				case 'T':
					// A fixed width of 8, independent of the declared data length.
					displayLength = 8;
					break;
									
				case 'W':
				case 'A':
				case 'O':
				case 'M':
				case 'D':
					
					displayLength = dataLength;
					break;
					
				case 'X':
					displayLength = dataLength;
					break;

				case 'Y':
					if (getType().isNumeric() && getDecimalPositionAsInt() > 0)
					{
						if (getUsage() == Usage.INPUT_LITERAL || getUsage() == Usage.BOTH_LITERAL)
						{
							displayLength = dataLength + 1;
						}
						else
						{
							displayLength = dataLength;
						}
					}
					else
					{
						displayLength = dataLength;
					}
					break;

				case 'Z':	// Timestamp
					// A fixed width of 26 for this type, matching the 26-character placeholder
					// that createDefaultData returns for type value 6.
					displayLength = 26;
					break;
							
				default:
					// Any type character not listed keeps the data length set before the switch.
					break;
			}
		}
		
		if (printit)
		{
			System.out.println("_displayDataLength = " + displayLength);
		}
		
		return displayLength;
	}

	/**
	 * The display length is derived and cannot be set.
	 */
	public void setDisplayLength(int d)
	{
		// The value is always computed in getDisplayLengthWithEdtcde, so any direct set, including
		// the reflective eSet and eUnset of feature 17, ends here.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Returns the sample data entries of this field, creating the list on first use.
	 */
	public EList getSampleText() {
		if (sampleText == null)
		{
			// A non-containment list for feature 15: the sample data objects are referenced, not
			// owned. The element class is looked up once and cached in a static field.
			sampleText = new EObjectEList(sampleDataClass == null ? (sampleDataClass = classForName("com.ibm.etools.iseries.dds.dom.annotation.SampleData")) : sampleDataClass, this, 15);
		}
		return sampleText;
	}
	
	/**
	 * Returns the contained positions of this field, creating the list on first use.
	 */
	public EList getPositions() {
		if (positions == null)
		{
			// A containment list for feature 16, so adding a position makes this field its
			// container, and eInverseRemove case 16 takes it out again.
			positions = new EObjectContainmentEList(fieldPositionClass == null ? (fieldPositionClass = classForName("com.ibm.etools.iseries.dds.dom.dev.FieldPosition")) : fieldPositionClass, this, 16);
		}
		return positions;
	}

	public FieldPositionManager getPositionManager()
	{
		if (positionManager == null)
		{
			// The manager is handed the live positions list, so changes it makes are visible
			// through getPositions and the reflective feature 16.
			positionManager =
				DevPackage.eINSTANCE.getDevFactory().createFieldPositionManager(getModel(), this, getPositions());
		}
		return positionManager;
	}

	public IPosition getPosition(Device device) {
		return getPositionManager().getPosition(device);
	}

	public FieldPosition getFieldPosition(Device device) {
		// Same lookup as getPosition(Device), but typed as FieldPosition for callers needing the
		// concrete class.
		return getPositionManager().getPosition(device);
	}

	public IPositionableField getPreviousField() {
		Record _record = (Record) getRecord();
		// Requires the containing record to be a DeviceRecord; the cast throws otherwise. The
		// record decides which field counts as previous.
		return ((DeviceRecord)_record).getPreviousField(this);
	}

	public boolean isSecondaryPositionSpecified() {
		// Asks the position manager whether any secondary position exists across the field's
		// positions.
		return getPositionManager().hasSecondaryPositionSpecified();
	}

	public void removePosition(IPosition position) {
		getPositionManager().removePosition(position);
	}

	public void move(int col, int row, Device device, boolean isSecondary) {
		// Note the column-then-row argument order, which differs from setPosition(row, column,
		// device).
		getPositionManager().move(col, row, device, isSecondary);
	}
	
	/**
	 * Applies a width change and a row change, clamped per field type to the device limits.
	 * Numeric and float types change length and decimals. A field whose first keyword is CNTFLD
	 * changes rows and column width. Alpha and DBCS types change only the data length. Other types
	 * are left unchanged.
	 */
	public void resize(int lengthChange, int rowsChange, Device device, boolean isSecondary) {
		if(getType() == FieldType.FT_NUMERIC_LITERAL||getType() == FieldType.FT_FLOAT_DOUBLE_LITERAL||getType() == FieldType.FT_FLOAT_SINGLE_LITERAL){
			// Keeps the new length between 1 and getMaxDataLength: for example a length of 3 with
			// a change of -5 is clamped to a change of -2, giving length 1.
			if((getDataLengthAsInt()+lengthChange)>getMaxDataLength()){
				lengthChange = getMaxDataLength() - getDataLengthAsInt();
			}else if((getDataLengthAsInt()+lengthChange)<1){
				lengthChange = 1 - getDataLengthAsInt();
			}
			// Growth goes into the decimal places. Shrinking removes decimals, and when the shrink
			// exceeds them they are set to 0. For example, length 5 with 2 decimals and a change
			// of -3 gives 0 decimals and length 2, while a change of +2 gives 4 decimals and
			// length 7.
			if(getDecimalPositionAsInt()!=0){
				if(lengthChange>0){
					setDecimalPosition(getDecimalPositionAsInt()+lengthChange);
				}else if(Math.abs(lengthChange)>getDecimalPositionAsInt()){
					setDecimalPosition(0);
				}else{
					setDecimalPosition(getDecimalPositionAsInt()+lengthChange);
				}
			}
			this.setDataLength(getDataLengthAsInt()+lengthChange);
		}else if(getKeywordContainer().size()>0 && getKeywordContainer().getKeywordAt(0).getId() == KeywordId.CNTFLD_LITERAL){
			CNTFLD cntfld = (CNTFLD)getKeywordContainer().getKeywordAt(0);
			int dataLength = getDataLengthAsInt();
			int widthContent = cntfld.getColWidth();
			// Integer division: a data length of 40 with a column width of 10 gives 4 rows.
			int heightContent = dataLength/widthContent;
			// The content may fill at most the screen size less one position.
			int contentLength = device.getScreenSize()-1; 
			int columnLimit = device.getMaximumColumn();
			int rowLimit = device.getMaximumRow();
			// Keeps the bottom row, current height plus start row plus change, between 1 and the
			// device's maximum row. For example, 4 rows starting at row 22 on a 24-row device
			// limit a change of +5 to -2.
			if(rowsChange + (heightContent + getFieldPosition(device).getRow()) > rowLimit){
				rowsChange = rowLimit - (heightContent + getFieldPosition(device).getRow());
			}else if(rowsChange + (heightContent + getFieldPosition(device).getRow()) < 1){
				rowsChange = 1 - (heightContent + getFieldPosition(device).getRow());
			}
			// Same clamp for width against the maximum column, measured from the field's column on
			// this device.
			if(lengthChange + (widthContent + getFieldPosition(device).getCol()) > columnLimit){
				lengthChange = columnLimit - (widthContent + getFieldPosition(device).getCol());
			}else if(lengthChange + (widthContent + getFieldPosition(device).getCol()) < 1){
				lengthChange = 1 - (widthContent + getFieldPosition(device).getCol());
			}
			// Rows are added as whole rows of the current width: 40 characters at width 10 with 2
			// more rows becomes 60, unless that passes the content limit, which is then used as
			// the length.
			if((dataLength + rowsChange*widthContent)>contentLength){
				setDataLength(contentLength);
			}else{
				setDataLength(dataLength + rowsChange*widthContent);
			}
			// Once the length has hit the content limit the column width is left alone; otherwise
			// the width change is applied to every row.
			if(getDataLengthAsInt()!=contentLength){
				// number of rows is counted with the current column width
				heightContent = getDataLengthAsInt()/widthContent;
				// A partly filled last row still counts, so 61 characters at width 10 count as 7
				// rows.
				if((getDataLengthAsInt()%widthContent)!=0){
					heightContent++;
				}
				if((getDataLengthAsInt() + lengthChange*(heightContent)) > contentLength){
					setDataLength(contentLength);
				}else{
					// Each row gains the width change: 60 characters in 6 rows with a change of +3
					// become 78.
					setDataLength(getDataLengthAsInt() + lengthChange*(heightContent));
				}
				// Kept in step with the data length so that length divided by width still gives
				// the row count.
				cntfld.setColWidth(widthContent + lengthChange);
			}
		}else if(getType()==FieldType.FT_ALPHA_LITERAL){
			int contentLength = device.getScreenSize()-1; 
			// Alpha fields are clamped between 1 and the screen size less one.
			if((getDataLengthAsInt()+lengthChange)>contentLength){
				lengthChange = contentLength - getDataLengthAsInt();
			}else if((getDataLengthAsInt()+lengthChange)<1){
				lengthChange = 1 - getDataLengthAsInt();
			}
			this.setDataLength(getDataLengthAsInt()+lengthChange);
		}else if(getType() == FieldType.FT_PUREDBCS_LITERAL || getType() == FieldType.FT_DBCS_EITHER_LITERAL || getType() == FieldType.FT_DBCS_JUST_LITERAL){
			// DBCS fields must change by an even amount, between a minimum of 4 and the screen
			// size less two.
			int contentLength = (device.getScreenSize()-2); 
			// Odd changes are rounded away from zero: +3 becomes +4 and -3 becomes -4.
			if(Math.abs(lengthChange)%2!=0 && lengthChange>0){
				lengthChange+=1;
			}else if(Math.abs(lengthChange)%2!=0 && lengthChange<0){
				lengthChange-=1;
			}
			if((getDataLengthAsInt()+lengthChange)>contentLength){
				lengthChange = contentLength - getDataLengthAsInt();
			}else if((getDataLengthAsInt()+lengthChange)<4){
				lengthChange = 4 - getDataLengthAsInt();
			}
			this.setDataLength(getDataLengthAsInt()+lengthChange);
		}else if(getType() == FieldType.FT_DBCS_OPEN_LITERAL){
			// This DBCS type is not forced to even changes and may reach the screen size less one,
			// with the same minimum of 4.
			int contentLength = (device.getScreenSize()-1); 
			if((getDataLengthAsInt()+lengthChange)>contentLength){
				lengthChange = contentLength - getDataLengthAsInt();
			}else if((getDataLengthAsInt()+lengthChange)<4){
				lengthChange = 4 - getDataLengthAsInt();
			}
			this.setDataLength(getDataLengthAsInt()+lengthChange);
		}
	};
	
	/**
	 * Resizes, then moves to the new column and row. Numeric and float types use a different
	 * decimal rule from resize; every other type goes through resize.
	 */
	public void moveAndResize(int col, int row, int lengthChange, int rowsChange, Device device, boolean isSecondary) {
		if(getType()==FieldType.FT_NUMERIC_LITERAL||getType() == FieldType.FT_FLOAT_DOUBLE_LITERAL||getType() == FieldType.FT_FLOAT_SINGLE_LITERAL){
			if((getDataLengthAsInt()+lengthChange)>getMaxDataLength()){
				lengthChange = getMaxDataLength() - getDataLengthAsInt();
			}else if((getDataLengthAsInt()+lengthChange)<1){
				lengthChange = 1 - getDataLengthAsInt();
			}
			// Digits to the left of the decimal point, taken before the length changes.
			int integerLength = getDataLengthAsInt() - getDecimalPositionAsInt();
			if(integerLength>0){
				// shrinking beyond the integer digits takes the rest from the decimals
				if(lengthChange<=0 && Math.abs(lengthChange)>integerLength){
					setDecimalPosition(getDecimalPositionAsInt()-(Math.abs(lengthChange)-integerLength));
				}
			}else if(lengthChange<0){
				setDecimalPosition(getDecimalPositionAsInt()+lengthChange);
			}
			this.setDataLength(getDataLengthAsInt()+lengthChange);
		}else{
			this.resize(lengthChange, rowsChange, device, isSecondary);
		}
		// The move happens after resizing, so any clamps in resize are computed against the old
		// position.
		getPositionManager().move(col, row, device, isSecondary);
	}

	public Condition getCondition() {
		return condition;
	}
	
	/**
	 * Sets the field without touching the inverse end, and chains a SET notification for feature
	 * 14 onto msgs so setCondition can dispatch it together with the inverse updates.
	 */
	public NotificationChain basicSetCondition(Condition newCondition, NotificationChain msgs) {
		Condition oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldCondition, newCondition);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public boolean isActive(WrittenRecord record)
	{
		// Requires a condition to be set; isConditioned reports whether one is present.
		return getCondition().isSatisfiedBy(record);
	}
	
	public Object getAdapter(final Class adapterType) {
		// Only the IFormattableFieldDefinition adapter type is supported; every other type gets
		// null.
		if (adapterType.equals(formattableFieldDefinitionClass == null ? (formattableFieldDefinitionClass = classForName("com.ibm.etools.iseries.dds.dom.fldformat.IFormattableFieldDefinition")) : formattableFieldDefinitionClass))
		{
			// A fresh definition is built on each call, wrapping this field with no explicit edit
			// code.
			return new FormattableFieldDefinition(this);
		}
		return null;
	}

	/**
	 * Formats the data with this field's own formattable definition.
	 * 
	 * @param dataBuffer -- a string value, or null or "" which formats default data.
	 * @return String -- the formatted data
	 */
	public String formatData(String dataBuffer) 
	{
		IFormattableFieldDefinition fldDefn;
		IFormattableFieldDefinition fldDefn2;
		// The adapter always answers this request with a FormattableFieldDefinition of this field,
		// so the cast holds.
		fldDefn = (IFormattableFieldDefinition) getAdapter(formattableFieldDefinitionClass == null ? (formattableFieldDefinitionClass = classForName("com.ibm.etools.iseries.dds.dom.fldformat.IFormattableFieldDefinition")) : formattableFieldDefinitionClass);
		
		fldDefn2 = 	fldDefn;
		return formatData(dataBuffer,fldDefn2);
	}
	
	/**
	 * Formats data through the formatter selected by the resolved type character and field type.
	 * Null or empty data is first replaced by placeholder data, with or without edit characters as
	 * the definition reports.
	 */
	public String formatData(String data, IFormattableFieldDefinition fldDefn2) {
		
		if (data == null || data.length() == 0) {
			data = createDefaultData(fldDefn2.hasEditCodeEditWord());
		}

		FieldDataFormatter fldFormatter = 
			FieldDataFormatter.getFieldFormatterInstance(getResolvedDataTypeShiftChar(), getType());
		fldFormatter.setBuildTime(true);

		IHostJobInfo hji = null;
		try {			
			// Any failure reaching the model's source file info, including a missing model, falls
			// back to a default job description built with null.
			hji = this.getModel().getSourceFileInfo().getHostJobInfo();
			
		} catch (Exception exc) {
			// fall back to default job info
			hji = new DefaultJobDescriptionInfo(null);
		}
		int ccsid;
		try {
			// If the model's CCSID can't be read the formatter is given 37.
			ccsid = getModel().getCcsid();
		} catch (Exception e) {
			ccsid = 37;			
		}
		String formattedData = fldFormatter.format(
				data,
				ccsid,
				fldDefn2,
				hji);

		if (printit)
		{
			System.out.println("formatData = " + formattedData);
		}

		if (printit)
		{
			System.out.println("getDataLength = " + getDataLength().getValue());
		}
		if (printit)
		{
			System.out.println("displayData.length = " + formattedData.length());
		}
		// The three printit blocks only write diagnostics and don't change the result.
		return formattedData;
	}
	
	/**
	 * Reverses formatData for user input, using the same formatter selection, CCSID fallback and a
	 * new adapter-built field definition.
	 */
	public String unformatData(String inputString)
	{
		String outWord = inputString;

		if (inputString == null || inputString.length() == 0) {
			// Null and empty input are returned unchanged, without creating a formatter.
			return inputString;
		}

		FieldDataFormatter fldFormatter = 
			FieldDataFormatter.getFieldFormatterInstance(getResolvedDataTypeShiftChar(), getType());
		fldFormatter.setBuildTime(true);

		IHostJobInfo hji = null;
		try {
			// If job info can't be read, hji stays null and is passed to unformat as null.
			hji = this.getModel().getSourceFileInfo().getHostJobInfo();
		} catch (Exception exc) {
			// no job info available
		}
		int ccsid;
		try {
			ccsid = getModel().getCcsid();
		} catch (Exception e) {
			ccsid = 37;			
		}
		outWord = fldFormatter.unformat(
				inputString,
				ccsid,
				(IFormattableFieldDefinition) getAdapter(formattableFieldDefinitionClass == null ? (formattableFieldDefinitionClass = classForName("com.ibm.etools.iseries.dds.dom.fldformat.IFormattableFieldDefinition")) : formattableFieldDefinitionClass),
				hji);

		if (printit)
			System.out.println("unformatData = " + outWord);
		return outWord;
	}

	public String createDefaultData() 
	{
		// Editing on the field decides whether placeholder data leaves room for edit characters.
		return createDefaultData(isEditingSpecified());
	}
	
	// Builds placeholder data for the field, used when formatting without
	// a data string.
	public String createDefaultData(boolean hasEditCode) 
	{
		// The placeholder is a run of one fill character as long as the field's buffer. Fill and
		// last characters are picked by field type value and usage value; type values 4, 5 and 6
		// return fixed patterns instead.
		String placeHolder = null;

		char defaultFillCharacter = 'B';
		char lastDigitChar = 'R';

		FieldType fieldType = getType();
		int maxLengthInChars = 1;
		
		// In each usage switch below, value 1 selects the input-only characters and value 2 the
		// output-only ones, matching isInputOnly and isOutputOnly; any other usage keeps the first
		// choice.
		switch (fieldType.getValue()) {

			case 0: 
			case 7: 
			case 8: 
			case 9: 
			case 10: 
				defaultFillCharacter = 'B';
				switch (getUsage().getValue()) {
					case 1:
						defaultFillCharacter = 'I';
						break;
						
					case 2:
						defaultFillCharacter = 'O';
						break;
						
					default:
						break;
				}					
				break;

			case 1: 
				// Type value 1 uses digit fill plus a separate last character, which is written
				// only for 'S' types or unedited blank types.
				defaultFillCharacter = '9';
				lastDigitChar = 'R';
				switch (getUsage().getValue()) {
				case 1:
					defaultFillCharacter = '3';
					lastDigitChar = 'L';
					break;
					
				case 2:
					defaultFillCharacter = '6';
					lastDigitChar = 'O';
					break;
					
				default:
					break;
				}				
				break;

			case 2: 
			// Type values 2 and 3 use the same digit fills as value 1 but never a separate last
			// character.
			case 3: 
				defaultFillCharacter = '9';
				switch (getUsage().getValue()) {
				case 1:
					defaultFillCharacter = '3';
					break;
					
				case 2:
					defaultFillCharacter = '6';
					break;
					
				default:
					break;
				}				
				break;
			
			case 4:
				// Fixed patterns for type values 4, 5 and 6 return at once, ignoring the data
				// length and edit code.
				return "yyyy-mm-dd";
			    
			case 5:
			{
				return "hh.mm.ss";
			}
				
			case 6:
			{
				return "yyyy-mm-dd-hh.mm.ss.mmmmmm"; 
				
			}

			default: 
				defaultFillCharacter = 'B';
				break;
		}

		// Reference fields use the resolved data type
		char dataTypeChar = getDataTypeShiftChar();
		if (isReferenceField())
		{
			dataTypeChar = getResolvedDataTypeShiftChar();
		}

		// Without a data length the placeholder is a single character long.
		if (getDataLength() != null)
		{
			maxLengthInChars = getDataLengthAsInt();
		}

		if (placeHolder == null)
		{
			int fldBufLength = maxLengthInChars;

			if (dataTypeChar == 'J' || dataTypeChar == 'E') {
				// Same even rounding as the display length: a length of 7 gives a buffer of 8.
				fldBufLength = (fldBufLength + (fldBufLength % 2));
			}
			if (dataTypeChar == 'G') {
				// Double width to match the display length, so a length of 3 gives a buffer of 6.
				fldBufLength = (fldBufLength * 2);
			}

			PaddedStringBuffer devFldBufr = new PaddedStringBuffer(fldBufLength);

			devFldBufr.padRight(defaultFillCharacter, fldBufLength);

			// Mark the last position of the placeholder
			if (fieldType.getValue() == 1 && 
					(dataTypeChar == 'S' || 
					(dataTypeChar == ' ' && !hasEditCode)))
			{
				// For example, an input-only 'S' field of length 5 gives "3333L", while an output
				// field gives "6666O".
				devFldBufr.setCharAt((fldBufLength-1), lastDigitChar);
			}

			placeHolder = devFldBufr.toString();
		
			// Edited 'Y' fields, and edited blank-type fields with decimal positions, get a
			// leading "-" so the formatted width includes a sign: "99999" becomes "-99999".
			if ((dataTypeChar == 'Y' || (dataTypeChar == ' ' && isDecimalPositionSpecified())) && hasEditCode)
			{
				// add a position for the sign 
				placeHolder = "-" + placeHolder;		
			}
		}

		return placeHolder;
	}

	public void setCondition(Condition newCondition) {
		// Replaces the condition and updates both inverse ends before dispatching one notification
		// chain. The -15 passed to eInverseRemove and eInverseAdd is EMF's opposite-feature
		// encoding of feature 14 (EOPPOSITE_FEATURE_BASE minus 14). Setting the same object again
		// only sends a touch notification when listeners exist.
		if (newCondition != condition) {
			NotificationChain msgs = null;
			if (condition != null)
				msgs = ((InternalEObject) condition).eInverseRemove(this, -15, null, msgs);
			if (newCondition != null)
				msgs = ((InternalEObject) newCondition).eInverseAdd(this, -15, null, msgs);
			msgs = basicSetCondition(newCondition, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newCondition, newCondition));
	}

	public IPosition getPosition() {
		return getFieldPosition();
	}

	public FieldPosition getFieldPosition()
	{
		// The default position is whatever the position manager treats as default, not a specific
		// device's position.
		return getPositionManager().getDefaultPosition();
	}

	public boolean isConditioned() {
		// True exactly when a condition object is attached, whatever it contains.
		return getCondition()!=null;
	}

	/**
	 * Handles the inverse end of a bidirectional reference being set to this field. For
	 * single-valued features 1, 3 and 8 the old value is first detached from this field and for
	 * feature 5 this field is removed from its old container, so no object keeps a stale
	 * back-pointer.
	 */
	public NotificationChain eInverseAdd(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		// Non-negative IDs are modelled features; negative IDs come from containers that hold this
		// field through a non-navigable feature.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					if (annotationContainer != null)
						msgs = ((InternalEObject) annotationContainer).eInverseRemove(this,
								-2, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer) otherEnd,
							msgs);
				case 3 :
					if (keywordContainer != null)
						msgs = ((InternalEObject) keywordContainer).eInverseRemove(this,
								-4, null, msgs);
					return basicSetKeywordContainer((KeywordContainer) otherEnd, msgs);
				case 5 :
					// Feature 5 is the record container: leaving the old record before joining the
					// new one keeps the field in only one record.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 5, msgs);
				case 8 :
					if (reference != null)
						msgs = ((InternalEObject) reference).eInverseRemove(this, -9,
								null, msgs);
					return basicSetReference((Reference) otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container holds this field through a feature with no reverse
		// reference, so only the container pointer is updated.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Clears this side of a bidirectional or containment feature when the other end lets go; it
	 * never calls back to the other end, which is already updating itself.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return basicSetAnnotationContainer(null, msgs);
				case 2 :
					return basicSetCommentContainer(null, msgs);
				case 3 :
					return basicSetKeywordContainer(null, msgs);
				case 5 :
					return eBasicSetContainer(null, 5, msgs);
				case 6 :
					return basicSetDataLength(null, msgs);
				case 7 :
					return basicSetDecimalPosition(null, msgs);
				case 8 :
					return basicSetReference(null, msgs);
				case 14 :
					return basicSetCondition(null, msgs);
				case 16 :
					// A removed position is taken out of the containment list without another
					// inverse notification back to the position.
					return ((InternalEList) getPositions()).basicRemove(otherEnd,
							msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Detaches this field from its container. For feature 5 this asks the Record to remove it
	 * through the record's feature 6, the opposite of the field's record reference.
	 */
	public NotificationChain eBasicRemoveFromContainer(
		NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 5 :
					return eContainer.eInverseRemove(this, 6, recordClass == null ? (recordClass = classForName("com.ibm.etools.iseries.dds.dom.Record")) : recordClass, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For non-navigable containment the container is called with the opposite-feature ID
		// derived from the negative feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	/**
	 * Reflective read by feature ID: booleans, characters and integers are boxed. Feature 17 is
	 * computed on each read, and unknown IDs go to the dynamic feature store.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return getAnnotationContainer();
			case 2 :
				return getCommentContainer();
			case 3 :
				return getKeywordContainer();
			case 4 :
				return getLine();
			case 5 :
				return getRecord();
			case 6 :
				return getDataLength();
			case 7 :
				return getDecimalPosition();
			case 8 :
				return getReference();
			case 9 :
				return getName();
			case 10 :
				return getType();
			case 11 :
				return getUsage();
			case 12 :
				return isReferenceField() ? Boolean.TRUE : Boolean.FALSE;
			case 13 :
				return new Character(getDataTypeShiftChar());
			case 14 :
				return getCondition();
			case 15 :
				return getSampleText();
			case 16 :
				return getPositions();
			case 17 :
				return new Integer(getDisplayLength());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write by feature ID; each case casts newValue to the feature's type, so a value
	 * of the wrong type throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInError(((Boolean) newValue).booleanValue());
				return;
			case 1 :
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case 2 :
				setCommentContainer((CommentContainer) newValue);
				return;
			case 3 :
				setKeywordContainer((KeywordContainer) newValue);
				return;
			case 4 :
				setLine((DdsLine) newValue);
				return;
			case 5 :
				setRecord((Record) newValue);
				return;
			case 6 :
				setDataLength((Length) newValue);
				return;
			case 7 :
				setDecimalPosition((Length) newValue);
				return;
			case 8 :
				setReference((Reference) newValue);
				return;
			case 9 :
				setName((String) newValue);
				return;
			case 10 :
				setType((FieldType) newValue);
				return;
			case 11 :
				setUsage((Usage) newValue);
				return;
			case 12 :
				setReferenceField(((Boolean) newValue).booleanValue());
				return;
			case 13 :
				setDataTypeShiftChar(((Character) newValue).charValue());
				return;
			case 14 :
				setCondition((Condition) newValue);
				return;
			case 15 :
				// Lists are replaced by clearing and adding all of the collection's elements, so
				// the list object itself stays the same.
				getSampleText().clear();
				getSampleText().addAll((Collection) newValue);
				return;
			case 16 :
				getPositions().clear();
				getPositions().addAll((Collection) newValue);
				return;
			case 17 :
				// Feature 17 is derived, so this reaches setDisplayLength and throws
				// UnsupportedOperationException.
				setDisplayLength(((Integer) newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
		return;
	}

	/**
	 * Resets each feature to its default value: null for references and containers, false for
	 * booleans, a blank for the type character and an empty list for lists.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInError(false);
				return;
			case 1 :
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case 2 :
				setCommentContainer((CommentContainer) null);
				return;
			case 3 :
				setKeywordContainer((KeywordContainer) null);
				return;
			case 4 :
				setLine((DdsLine) null);
				return;
			case 5 :
				setRecord((Record) null);
				return;
			case 6 :
				setDataLength((Length) null);
				return;
			case 7 :
				setDecimalPosition((Length) null);
				return;
			case 8 :
				setReference((Reference) null);
				return;
			case 9 :
				setName(NAME_EDEFAULT);
				return;
			case 10 :
				setType(TYPE_EDEFAULT);
				return;
			case 11 :
				setUsage(USAGE_EDEFAULT);
				return;
			case 12 :
				setReferenceField(false);
				return;
			case 13 :
				setDataTypeShiftChar(' ');
				return;
			case 14 :
				setCondition((Condition) null);
				return;
			case 15 :
				getSampleText().clear();
				return;
			case 16 :
				getPositions().clear();
				return;
			case 17 :
				// Like eSet of feature 17, this throws, since the display length has no stored
				// value to reset.
				setDisplayLength(DISPLAY_LENGTH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
		return;
	}

	/**
	 * Reports whether a feature differs from its default value; for lists, an empty or
	 * never-created list counts as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return inError;
			case 1 :
				return annotationContainer != null;
			case 2 :
				return commentContainer != null;
			case 3 :
				return keywordContainer != null;
			case 4 :
				return line != null;
			case 5 :
				return getRecord() != null;
			case 6 :
				return dataLength != null;
			case 7 :
				return decimalPosition != null;
			case 8 :
				return reference != null;
			case 9 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
						.equals(name);
			case 10 :
				return type != TYPE_EDEFAULT;
			case 11 :
				return usage != USAGE_EDEFAULT;
			case 12 :
				return referenceField != false;
			case 13 :
				// 0x20 is the blank character, the same default eUnset restores for feature 13.
				return dataTypeShiftChar != 0x20;
			case 14 :
				return condition != null;
			case 15 :
				return sampleText != null && !sampleText.isEmpty();
			case 16 :
				return positions != null && !positions.isEmpty();
			case 17 :
				// Derived, so it counts as set whenever the computed display length is not 0.
				return getDisplayLength() != DISPLAY_LENGTH_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Translates this class's feature IDs into the feature numbering of a supertype. Only
	 * ConditionContainer has a feature here, its feature 0 being this class's condition, feature
	 * 14. The other listed interfaces have none and return -1.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == (positionableClass == null ? (positionableClass = classForName("com.ibm.etools.iseries.dds.dom.dev.IPositionable")) : positionableClass)) {
			switch (derivedFeatureID) {
				default :
					return -1;
			}
		}
		if (baseClass == (positionableFieldClass == null ? (positionableFieldClass = classForName("com.ibm.etools.iseries.dds.dom.dev.IPositionableField")) : positionableFieldClass)) {
			switch (derivedFeatureID) {
				default :
					return -1;
			}
		}
		if (baseClass == (conditionableClass == null ? (conditionableClass = classForName("com.ibm.etools.iseries.dds.dom.dev.IConditionable")) : conditionableClass)) {
			switch (derivedFeatureID) {
				default :
					return -1;
			}
		}
		if (baseClass == (conditionContainerClass == null ? (conditionContainerClass = classForName("com.ibm.etools.iseries.dds.dom.dev.ConditionContainer")) : conditionContainerClass)) {
			switch (derivedFeatureID) {
				case 14 :
					return 0;
				default :
					return -1;
			}
		}
		if (baseClass == (deviceFieldClass == null ? (deviceFieldClass = classForName("com.ibm.etools.iseries.dds.dom.dev.IDeviceField")) : deviceFieldClass)) {
			switch (derivedFeatureID) {
				default :
					return -1;
			}
		}
		// Classes not listed here, such as the inherited field classes, are resolved by the
		// superclass.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Reverse of eBaseStructuralFeatureID: ConditionContainer's feature 0 maps to feature 14 here,
	 * so inverse add and remove calls coming through that interface reach the condition cases.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == (positionableClass == null ? (positionableClass = classForName("com.ibm.etools.iseries.dds.dom.dev.IPositionable")) : positionableClass)) {
			switch (baseFeatureID) {
				default :
					return -1;
			}
		}
		if (baseClass == (positionableFieldClass == null ? (positionableFieldClass = classForName("com.ibm.etools.iseries.dds.dom.dev.IPositionableField")) : positionableFieldClass)) {
			switch (baseFeatureID) {
				default :
					return -1;
			}
		}
		if (baseClass == (conditionableClass == null ? (conditionableClass = classForName("com.ibm.etools.iseries.dds.dom.dev.IConditionable")) : conditionableClass)) {
			switch (baseFeatureID) {
				default :
					return -1;
			}
		}
		if (baseClass == (conditionContainerClass == null ? (conditionContainerClass = classForName("com.ibm.etools.iseries.dds.dom.dev.ConditionContainer")) : conditionContainerClass)) {
			switch (baseFeatureID) {
				case 0 :
					return 14;
				default :
					return -1;
			}
		}
		if (baseClass == (deviceFieldClass == null ? (deviceFieldClass = classForName("com.ibm.etools.iseries.dds.dom.dev.IDeviceField")) : deviceFieldClass)) {
			switch (baseFeatureID) {
				default :
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * Row comes before column here, the reverse of move and moveAndResize.
	 */
	public void setPosition(int newRow, int newColumn, Device device) 
	{
		getPositionManager().setPosition(newRow, newColumn, device);
	}
	
	public void setPosition(IPosition position)
	{
		getPositionManager().setPosition(position);
	}

	public int getDisplayWidth()
	{
		// Width and display length are the same value for a device field.
		return getDisplayLength();
	}
	
	/**
	 * Sample data entries carry the field name, so each one is renamed before the field's own name
	 * changes, keeping them matched to this field.
	 */
	public void setName(String newName)
	{
		// keep the field names of the sample data in sync
		for (int idx = 0 ; idx < getSampleText().size(); idx++)
		{
			((SampleData)getSampleText().get(idx)).setFieldName(newName);
		}		
		super.setName(newName);
	}

	public boolean isInputOnly() {
		// Usage value 1 is the input-only usage; the same value picks input fill characters in
		// createDefaultData.
		if (getUsage().getValue() == 1)
			return true;
		else
			return false;
	}

	public boolean isOutputOnly() {
		if (getUsage().getValue() == 2)
			return true;
		else
			return false;
	}

	public boolean isPositionsAllowed() {
		// Only usage values 1, 2 and 3 may have screen positions; any other usage value may not.
		boolean allowed;
		switch (getUsage().getValue()) {
			case 1:
			case 2:
			case 3:
				allowed = true;
				break;
			default:
				allowed = false;
		}
		return allowed;
	}
	
	
	/**
	 * Writes the inherited field attributes to lines, sets the usage column on line, then appends
	 * the default position's source and the condition's source, in that order.
	 */
	protected void generateFieldAttributes(List lines, DdsLine line) {
		super.generateFieldAttributes(new ListGenerationTarget(lines));

		char usageChar = Usage.getDdsChar(getUsage().getValue());
		// An output usage is written as a blank usage character in the generated source.
		if (usageChar == 'O')
			usageChar = ' ';
		line.setUsageChar(usageChar);

		FieldPosition position = getFieldPosition();
		if (position!=null) position.generateSource(new ListGenerationTarget(lines));
			
		if (getCondition() != null)
			getCondition().generateSource(new ListGenerationTarget(lines));
	}

	public void createListeners() {
		super.createListeners();
		// Attaches a synchronizer that keeps this field's indicator conditions in step with the
		// model; the reference is kept so removeListeners can detach it.
		this._indicatorSynchronizer =
			IndicatorConditionSynchronizer.createListeners(this);
	}

	public void removeListeners() {
		super.removeListeners();
		// Requires a prior createListeners call; the synchronizer is then dropped, so a second
		// removal without createListeners in between fails on the null reference.
		this._indicatorSynchronizer.removeListeners();
		this._indicatorSynchronizer = null;
	}


	 /**
	  * Class objects looked up by name on first use and cached for the lifetime of the class; the
	  * reflective methods compare against them with identity.
	  */
	 static Class sampleDataClass;
	 static Class fieldPositionClass;
	 static Class formattableFieldDefinitionClass;
	 static Class recordClass;
	 static Class positionableClass;
	 static Class positionableFieldClass;
	 static Class conditionableClass;
	 static Class conditionContainerClass;
	 static Class deviceFieldClass;

	static Class classForName(String className) {
		try {
			// Loads a class by name; a missing class becomes a NoClassDefFoundError with the
			// ClassNotFoundException as its cause, so callers need no checked-exception handling.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	} 
}
