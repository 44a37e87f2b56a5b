package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;

/**
 * A field with a name, a data type, a length, decimal positions, and an optional reference to
 * another field.
 */
public interface NamedField extends Field, INamedDdsElement {
	public final static String copyright = " (c) Copyright Sample Software Ltd 2005. All rights reserved."; //$NON-NLS-1$

	public FieldType getType();

	public void setType(FieldType value);

	public Usage getUsage();

	/**
	 * Returns the stored usage directly, without resolving it.
	 */
	public Usage basicGetUsage();

	public void setUsage(Usage value);

	/**
	 * Returns whether this is a reference field.
	 * 
	 * @return true for a reference field.
	 * @see #setReferenceField(boolean)
	 */
	public boolean isReferenceField();

	public void setReferenceField(boolean isReference);

	public char getDataTypeShiftChar();

	public void setDataTypeShiftChar(char value);

	/**
	 * Returns the name of the field.
	 * 
	 * @return the field name.
	 * @see #setName(String)
	 */
	public String getName();

	/**
	 * Sets the name of the field.
	 * 
	 * @param value the new field name.
	 * @see #getName()
	 */
	public void setName(String value);

	public Length getDataLength();

	/**
	 * Gives the largest length allowed for this field's type.
	 */
	public int getMaxDataLength();

	public int getMaxDecimalPosition();

	public void setDataLength(Length value);

	public Length getDecimalPosition();

	/**
	 * Set DDS decimal position for specified field in DDS.
	 * <p/>
	 * @param value
	 * @see com.ibm.etools.iseries.dds.dom.NamedField#getDecimalPosition()
	 */
	public void setDecimalPosition(Length value);

	/**
	 * Set decimal position value for specified field without writing to corresponding DDS decimal position.
	 * <p/>
	 * @param value
	 * @see com.ibm.etools.iseries.dds.dom.NamedField#getDecimalPosition()
	 */
	public void setDecimalPositionGenWithSynch(Length value);

	public Reference getReference();

	public void setReference(Reference value);

	public Reference createReference(REFFLD refFld, REF ref);

	public boolean isDataLengthSpecified();

	/**
	 * Sets the DDS data length.
	 * 
	 * @param length
	 */
	public void setDataLength(int length);

	/**
	 * @see com.ibm.etools.iseries.dds.dom.NamedField#getDataLength()
	 */
	public int getDataLengthAsInt();

	/**
	 * The length of the field's data in bytes: the data length of a pure double-byte (G) field counts
	 * double-byte characters, two bytes each; that of any other field counts bytes. -1 when the data
	 * length is absent.
	 * @see #getDataLengthAsInt()
	 */
	public int getDataByteLength();

	/**
	 * Increments the data length by increment.
	 * <p/>
	 * @param increment
	 * @see com.ibm.etools.iseries.dds.dom.NamedField#getDataLength()
	 */
	public void setDataLengthIncrement(int increment);

	/**
	 * Weaker than isReferenceField(). Does this field's DDS line have editing code or words, including constants (:).
	 * 
	 * @return
	 */
	public boolean isEditingSpecified();

	/**
	 * Includes INTEGER and ZEROS constants at the beginning or a explicitly specified decimal (or possible
	 * just radix) point.
	 * 
	 * @return
	 */
	public boolean isDecimalPositionSpecified();

	/**
	 * Returns true if the shift character is compatible with this field.
	 * 
	 * @param shiftChar
	 * @return
	 */
	public boolean isCompatibleShift(char shiftChar);

	/**
	 * Sets the DDS decimal position.
	 * 
	 * @param decimalPosition
	 * @see com.ibm.etools.iseries.dds.dom.NamedField#getDecimalPosition()
	 */
	public void setDecimalPosition(int decimalPosition);

	/**
	 * @see com.ibm.etools.iseries.dds.dom.NamedField#getDecimalPosition()
	 */
	public int getDecimalPositionAsInt();

	/**
	 * Increments the decimal position by increment.
	 * <p/>
	 * @param increment
	 * @see com.ibm.etools.iseries.dds.dom.NamedField#getDecimalPosition()
	 */
	public void setDecimalPositionIncrement(int increment);

	/**
	 * Return specified data type shift character if specified; otherwise a default value.
	 * 
	 * @return
	 */
	public char getResolvedDataTypeShiftChar();

} // NamedField
