/*
 * Attribute data shown as a number field, validated by BufferFieldValidator. The integer, its
 * string form and the suffix are each parsed again from the current value by AVNumberPart on every
 * call, and suffix selection is reported as unavailable.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVNumberComponent;
import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.editor.internal.attrview.validator.BufferFieldValidator;

public class BufferSizeData extends AttributeData implements AVNumberComponent
{
	public BufferSizeData(AVPage page, String[] tagNames, String attrName)
	{
		super(page,tagNames,attrName);
		addValidatorFirst(new BufferFieldValidator());
	}
	
	/**
	 * @see com.ibm.etools.attrview.sdk.AVNumberComponent#getNumber()
	 */
	public int getNumber()
	{
		// The 0 passed here is the fallback given to AVNumberPart.parseInteger along with the
		// current value.
		return AVNumberPart.parseInteger(getValue(),0);
	}
	
	/**
	 * @see com.ibm.etools.attrview.sdk.AVNumberComponent#getNumberString()
	 */
	public String getNumberString()
	{
		return AVNumberPart.parseIntegerString(getValue());
	}
	
	/**
	 * @see com.ibm.etools.attrview.sdk.AVNumberComponent#getSuffixSelection()
	 */
	public int getSuffixSelection()
	{
		return -1; // not supported
	}
	
	/**
	 * @see com.ibm.etools.attrview.sdk.AVNumberComponent#getSuffixString()
	 */
	public String getSuffixString()
	{
		return AVNumberPart.parseSuffixString(getValue());
	}
}
