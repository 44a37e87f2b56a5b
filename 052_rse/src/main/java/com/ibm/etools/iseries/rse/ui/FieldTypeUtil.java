package com.ibm.etools.iseries.rse.ui;

/**
 * The translated name of a database or device file field's data type, from its DDS data type
 * letter (A, P, S, B, F, H, L, T, Z, O, J, E, G, 5); an unknown letter is shown as it is.
 */
public class FieldTypeUtil
{
	private FieldTypeUtil()
	{
	}

	public static String getTranslatedFieldType(char dataType)
	{
		switch (Character.toUpperCase(dataType))
		{
		case 'A': return IBMiUIResources.RESID_FIELDTYPE_CHARACTER;
		case 'P': return IBMiUIResources.RESID_FIELDTYPE_PACKED;
		case 'S': return IBMiUIResources.RESID_FIELDTYPE_ZONED;
		case 'B': return IBMiUIResources.RESID_FIELDTYPE_BINARY;
		case 'F': return IBMiUIResources.RESID_FIELDTYPE_FLOAT;
		case 'H': return IBMiUIResources.RESID_FIELDTYPE_HEXADECIMAL;
		case 'L': return IBMiUIResources.RESID_FIELDTYPE_DATE;
		case 'T': return IBMiUIResources.RESID_FIELDTYPE_TIME;
		case 'Z': return IBMiUIResources.RESID_FIELDTYPE_TIMESTAMP;
		case 'O': return IBMiUIResources.RESID_FIELDTYPE_DBCS_OPEN;
		case 'J': return IBMiUIResources.RESID_FIELDTYPE_DBCS_ONLY;
		case 'E': return IBMiUIResources.RESID_FIELDTYPE_DBCS_EITHER;
		case 'G': return IBMiUIResources.RESID_FIELDTYPE_GRAPHIC;
		case '5': return IBMiUIResources.RESID_FIELDTYPE_BINARY_CHARACTER;
		default: return String.valueOf(dataType);
		}
	}
}
