package com.ibm.etools.iseries.dds.dom;


/**
 * The 'InheritedLength' model object of the DDS model; InheritedLengthImpl is its implementation.
 */
public interface InheritedLength extends Length {

	int getIncrement();

	void setIncrement(int newIncrement);

	int getReferencedValue();

	InheritedLength copyWithReferencedValue(int value);

	InheritedLength copyWithIncrement(int increment);

	Length copyWithValue(int value);

	int getValue();

}
