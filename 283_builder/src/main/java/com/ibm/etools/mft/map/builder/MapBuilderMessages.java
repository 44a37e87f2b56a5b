/*
 * Holds the map builder's localized message strings. NLS fills each public static String field
 * from the bundle named below, matching property keys to field names. getString finds a field by
 * its name through reflection.
 */
package com.ibm.etools.mft.map.builder;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

public class MapBuilderMessages extends NLS
{
	private static final String		BUNDLE_NAME	= "com.ibm.etools.mft.map.builder.messages"; //$NON-NLS-1$

	public static String			Progress_mapping_file, MappingMarkers_CannotLoadMap, MappingMarkers_UnexpectedContent,
			MappingMarkers_MapNameMismatch, MappingMarkers_NoOutput, MappingMarkers_MoreThanOneInputAssembly,
			MappingMarkers_MoreThanOneOutputNonAssembly, MappingMarkers_MixAssemblyNonAssembly,
			MappingMarkers_problemCreateXsdzip, MappingMarkers_NoEsqlFile, MappingMarkers_NoMapFile,
			MappingMarkers_mismatchInputCount,

			MappingMarkers_mismatchOutputCount, MappingMarkers_JavaMethodNotValidated,

			MappingMarkers_duplicateSymbol, MappingMarkers_unresolvedSymbol, QuickFix_MissingXMLNSCDomainDescription;

	static
	{
		NLS.initializeMessages
				(BUNDLE_NAME,
				 MapBuilderMessages.class);
	}

	private MapBuilderMessages()
	{
	}

	/**
	 * Looks up a message field by name; returns "!key!" if there is none.
	 */
	public static String getString
			(String key)
	{
		// Scans every declared field, including BUNDLE_NAME, so a key equal to that name returns
		// the bundle name.
		Field[] plhFields = MapBuilderMessages.class.getDeclaredFields();
		for (int plhx = 0; plhx < plhFields.length; plhx++)
		{
			if (plhFields[plhx].getName().equals(key))
			{
				try
				{
					String fieldValue = (String) plhFields[plhx].get(null);
					return fieldValue;
				}
				catch (Exception e)
				{
					// A field that cannot be read, or does not hold a String, gives the same !key!
					// text as an unknown key.
					return "!" + key + "!";
				}
			}
		}
		return "!" + key + "!";
	}
}
