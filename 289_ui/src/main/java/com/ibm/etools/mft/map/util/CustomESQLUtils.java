package com.ibm.etools.mft.map.util;

import java.util.Iterator;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.Namespace;

/**
 * ESQL custom-import helpers of the map plug-in. An ESQL import of a map binds a prefix to an extension
 * namespace whose URI is the ESQL file's location (the import is added with the file as both location and
 * namespace). Only the member its callers use (ESQLPrefixHelper, ESQLAddPrefixFileDialog).
 */
public class CustomESQLUtils {

	/** @return the prefix under which the map imports this ESQL file, null when it does not import it */
	public static String getEsqlImportPrefix(MappingRoot root, String esqlFile) {
		if (root == null || esqlFile == null) {
			return null;
		}
		for (Iterator i = root.getExtensionNamespaces().iterator(); i.hasNext();) {
			Namespace namespace = (Namespace) i.next();
			if (esqlFile.equals(namespace.getUri())) {
				return namespace.getPrefix();
			}
		}
		return null;
	}
}
