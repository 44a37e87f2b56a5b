/*
 * Maps TDS property labels onto the message model in three ways: the setter name to call, a type
 * tag naming how the value is converted, and, for enumerated properties, the model enumeration
 * literal for the property's string value. The static initializer fills one label-to-type table
 * when the class is first used, and every lookup reads that table. Type lookup depends only on the
 * label. Enumeration lookup depends on both label and value, so a label can appear as "enum" in
 * the table and still yield null here when no branch handles it.
 */
package com.ibm.etools.msg.importer.tds.helper;

import com.ibm.etools.msg.importer.tds.model.TDSModel;
import com.ibm.etools.msg.importer.tds.model.TDSProperty;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MRSignFormatValue;
import com.ibm.etools.msg.msgmodel.MRStringJustificationKind;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
import com.ibm.etools.msg.msgmodel.MRTDSRenderKind;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;

import java.util.HashMap;

/**
 * Helper to help move properties into msg model
 * 
 * 
 */
public class TDSPropertiesHelper {

	public static final String copyright = "Licensed Material - Property of Northwind Systems " //$NON-NLS-1$
			+ "IA7D " //$NON-NLS-1$
			+ "(c)Copyright Northwind Systems 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	/**
	 * Label to type tag, one of "enum", "boolean", "integer" or "elementRef"; labels absent from
	 * it are treated as "string" by lookupPropertyType.
	 */
	private static HashMap fPropMap;

	static {
		fPropMap = new HashMap();

		// Must run inside the static block so the table is full before any lookup can read it.
		initializeMaps();

	}

	/**
	 * All members used from outside are static, so instances are not meant to be created.
	 */
	private TDSPropertiesHelper() {
	}

	/**
	 * Prefixes the label with "set", e.g. label "TagLength" gives "setTagLength", so the result
	 * only matches a setter when the label already uses the setter's capitalisation.
	 */
	public static String computeSetterName(TDSProperty property) {
		String setterName = "set".concat(property.getLabel()); //$NON-NLS-1$
		return setterName;
	}

	/**
	 * Table hit returns its tag, e.g. "Render" gives "enum" and "RepeatRef" gives "elementRef";
	 * any unlisted label, such as "Name", gives "string".
	 */
	public static String lookupPropertyType(TDSProperty property) {
		String type = null;
		if (fPropMap.containsKey(property.getLabel())) {
			type = (String) fPropMap.get(property.getLabel());
		} else {
			type = "string"; //$NON-NLS-1$
		}
		return type;
	}

	/**
	 * Chooses the enumeration class by label and passes the value, sometimes rewritten, to its get
	 * method. Labels with no branch return null. The value must be non-null for the Render,
	 * Justification and SignOrientation branches, which call methods on it directly.
	 */
	public static Object lookupEnumeration(TDSProperty property) {
		Object enumn = null;
		String value = property.getValue();
		if (property.getLabel().equals("DataElementSeparation")) { //$NON-NLS-1$
			enumn = MRTDSDataElementSeparationKind.get(value);
		} else if (property.getLabel().equals("EncodingNull")) { //$NON-NLS-1$
			enumn = MREncodingNullKind.get(value);
		} else if (property.getLabel().equals("InterpretElementValue")) { //$NON-NLS-1$
			enumn = MRTDSInterpretElementValueKind.get(value);
		} else if (property.getLabel().equals("Render")) { //$NON-NLS-1$
			// Two TDS render names have different literal names in the model and are renamed
			// before lookup; every other value is passed through unchanged.
			if (value.equals("Text")) { //$NON-NLS-1$
				enumn = MRTDSRenderKind.get("Characters"); //$NON-NLS-1$
			} else if (value.equals("TLOGSpecific")) { //$NON-NLS-1$
				enumn = MRTDSRenderKind.get("MessagingStandardAlternate"); //$NON-NLS-1$
			} else {
				enumn = MRTDSRenderKind.get(value);
			}
		} else if (property.getLabel().equals("SuppressAbsentElementDelimiters")) { //$NON-NLS-1$
			enumn = MRSuppressAbsentElementDelimitersKind.get(value);
		} else if (property.getLabel().equals("Justification")) { //$NON-NLS-1$
			// TDS values start with a capital while these model literals start lower case, e.g.
			// "Right" is looked up as "right".
			enumn = MRStringJustificationKind.get(TDSModel.lowerCaseFirstChar(value));
		} else if (property.getLabel().equals("SignOrientation")) { //$NON-NLS-1$
			enumn = MRSignFormatValue.get(TDSModel.lowerCaseFirstChar(value));
		} else if (property.getLabel().equals("LengthUnits")) { //$NON-NLS-1$
			enumn = MRLengthUnitsKind.get(value);
		} else if (property.getLabel().equals("ExternalDecimalSign")) { //$NON-NLS-1$
			// Only a truthy value ("1", "true" or "yes") selects ebcdicCustom; anything else,
			// including null, selects ascii.
			if (TDSModel.toboolean(value)) {
				enumn = ExternalDecimalSignValue.get("ebcdicCustom"); //$NON-NLS-1$
			} else {
				enumn = ExternalDecimalSignValue.get("ascii"); //$NON-NLS-1$
			}
		}
		return enumn;
	}

	/**
	 * Convenience form that wraps a label and value in a TDSProperty and delegates to the static
	 * lookup.
	 */
	public Object lookupEnumeration(String label, String value) {
		return lookupEnumeration(new TDSProperty(label, value));
	}

	/**
	 * Later puts for the same label overwrite earlier ones, so the last entry for a label is the
	 * one used.
	 */
	private static void initializeMaps() {
		// Declare properties
		fPropMap.put("DataElementSeparation", "enum"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("SuppressAbsentElementDelimiters", "enum"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("ObserveElementLength", "boolean"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("TagLength", "integer"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("LengthOfEncodedLength", "integer"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("ExtraCharsInEncodedLength", "integer"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("LengthReference", "elementRef"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("RepeatRef", "elementRef"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("Render", "enum"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("InterpretElementValue", "enum"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("Length", "integer"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("Justification", "enum"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("EncodingNull", "enum"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("SignOrientation", "enum"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("ExternalDecimalSign", "enum"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("Precision", "integer"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("LengthUnits", "enum"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("Precision", "integer"); //$NON-NLS-1$ //$NON-NLS-2$
		fPropMap.put("VirtualDecimalPoint", "integer"); //$NON-NLS-1$ //$NON-NLS-2$

	}
}
