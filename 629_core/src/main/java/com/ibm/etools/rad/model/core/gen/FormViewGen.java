/*
 * Declares the generated accessor contract for a form-style data view. It extends DataView and
 * adds two numeric size attributes, four enumerated layout attributes and a label colour. Each
 * attribute comes with getters, setters, an unset method and an isSet query, so callers can clear
 * a value and ask whether one is currently set. ePackageModel and eClassFormView return the
 * package and metaclass that describe this type to the reflective model layer.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RGBValue;

public interface FormViewGen extends DataView
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassFormView();

	/**
	 * The line count is offered here as a primitive int and below as a boxed Integer, with a
	 * matching setter overload for each form; the column count repeats the same pattern.
	 */
	public int getValueNbLines();
	
	public Integer getNbLines();

	public void setNbLines(Integer nbLines);
	
	public void setNbLines(int nbLines);
	
	public void unsetNbLines();
	
	public boolean isSetNbLines();

	public int getValueNbColumns();
	
	public Integer getNbColumns();

	public void setNbColumns(Integer nbColumns);
	
	public void setNbColumns(int nbColumns);
	
	public void unsetNbColumns();
	
	public boolean isSetNbColumns();

	/**
	 * Alignment type, like the orientation, label display and sizing types below, can be read in
	 * four forms: a boxed Integer, a primitive int, a literal String or an EEnumLiteral.
	 */
	public Integer getAlignmentType();

	public int getValueAlignmentType();

	public String getStringAlignmentType();

	public EEnumLiteral getLiteralAlignmentType();

	/**
	 * The four setter overloads accept those same four forms and declare the checked
	 * EnumerationException, so every caller must catch or rethrow it.
	 */
	public void setAlignmentType(EEnumLiteral literal)
		throws EnumerationException;
	public void setAlignmentType(Integer enumeration)
		throws EnumerationException;
	public void setAlignmentType(int value)
		throws EnumerationException;
	public void setAlignmentType(String literal)
		throws EnumerationException;

	public void unsetAlignmentType();
	
	public boolean isSetAlignmentType();

	public Integer getOrientationType();

	public int getValueOrientationType();

	public String getStringOrientationType();

	public EEnumLiteral getLiteralOrientationType();

	public void setOrientationType(EEnumLiteral literal)
		throws EnumerationException;
	public void setOrientationType(Integer enumeration)
		throws EnumerationException;
	public void setOrientationType(int value)
		throws EnumerationException;
	public void setOrientationType(String literal)
		throws EnumerationException;

	public void unsetOrientationType();
	
	public boolean isSetOrientationType();

	public Integer getLabelDisplayType();

	public int getValueLabelDisplayType();

	public String getStringLabelDisplayType();

	public EEnumLiteral getLiteralLabelDisplayType();

	public void setLabelDisplayType(EEnumLiteral literal)
		throws EnumerationException;
	public void setLabelDisplayType(Integer enumeration)
		throws EnumerationException;
	public void setLabelDisplayType(int value)
		throws EnumerationException;
	public void setLabelDisplayType(String literal)
		throws EnumerationException;

	public void unsetLabelDisplayType();
	
	public boolean isSetLabelDisplayType();

	public Integer getSizingType();

	public int getValueSizingType();

	public String getStringSizingType();

	public EEnumLiteral getLiteralSizingType();

	public void setSizingType(EEnumLiteral literal)
		throws EnumerationException;
	public void setSizingType(Integer enumeration)
		throws EnumerationException;
	public void setSizingType(int value)
		throws EnumerationException;
	public void setSizingType(String literal)
		throws EnumerationException;

	public void unsetSizingType();
	
	public boolean isSetSizingType();

	/**
	 * The label colour is held as an RGBValue model object rather than as a numeric or enumerated
	 * attribute, and it has its own unset and isSet pair.
	 */
	public RGBValue getLabelColor();

	public void setLabelColor(RGBValue value);
	
	public void unsetLabelColor();
	
	public boolean isSetLabelColor();

}
