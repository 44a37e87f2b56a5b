/*
 * Declares the accessors of a list-style data view. Line count and page size are numeric
 * attributes, each in an int and an Integer form. Header and cell colours are RGBValue objects,
 * the selection type is an enumeration, and the layout name is a string. Every attribute has an
 * unset method and an isSet query alongside its getters and setters.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RGBValue;

public interface ListViewGen extends DataView
{
	public static final String copyright = "(c) Copyright Sample Vendor 2003.";

	public ModelPackage ePackageModel();

	public EClass eClassListView();

	public int getValueNbLines();
	
	public Integer getNbLines();

	public void setNbLines(Integer nbLines);
	
	public void setNbLines(int nbLines);
	
	public void unsetNbLines();
	
	public boolean isSetNbLines();

	/**
	 * Page size mirrors the line count pair: one getter returns a primitive int and the other a
	 * boxed Integer, with a setter overload for each.
	 */
	public int getValuePageSize();
	
	public Integer getPageSize();

	public void setPageSize(Integer pageSize);
	
	public void setPageSize(int pageSize);
	
	public void unsetPageSize();
	
	public boolean isSetPageSize();

	public RGBValue getHeaderColor();

	public void setHeaderColor(RGBValue value);
		
	public void unsetHeaderColor();
	
	public boolean isSetHeaderColor();

	public RGBValue getCellColor();

	public void setCellColor(RGBValue value);
		
	public void unsetCellColor();
	
	public boolean isSetCellColor();

	public Integer getSelectionType();

	public int getValueSelectionType();

	public String getStringSelectionType();

	public EEnumLiteral getLiteralSelectionType();

	/**
	 * Each selection type setter declares the checked EnumerationException, whether it is given a
	 * literal, an Integer, an int or a String, so callers must handle it.
	 */
	public void setSelectionType(EEnumLiteral literal)
		throws EnumerationException;
	public void setSelectionType(Integer enumeration)
		throws EnumerationException;
	public void setSelectionType(int value)
		throws EnumerationException;
	public void setSelectionType(String literal)
		throws EnumerationException;

	public void unsetSelectionType();
	
	public boolean isSetSelectionType();

	public String getLayout();

	public void setLayout(String layoutName);
	
	public void unsetLayout();
	
	public boolean isSetLayout();

}
