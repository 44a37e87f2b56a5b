/*
 * Reads schema information from a file. Only files whose extension is "wsdl" in any case are
 * handled; a null file or any other type gives null. An existing WSDL file is loaded through
 * C2AWSDLFile, its non-null data type entries and target namespace are copied into C2ASchemaInfo,
 * and the WSDL file is closed in finally.
 */
package com.ibm.etools.portlet.cooperative.project;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;

public class C2ASchemaUtil {
	
	public static C2ASchemaInfo getSchemaInfo(IFile file) {
		if (file == null) return null;
		if ("wsdl".equalsIgnoreCase(file.getFileExtension())) { //$NON-NLS-1$
			return getWSDLSchemaInfo(file);
		}
		return null;
	}
	
	private static C2ASchemaInfo getWSDLSchemaInfo(IFile file) {
		if (file == null) return null;
		C2ASchemaInfo schemaInfo = new C2ASchemaInfo(file, null, null);
		// A missing file still yields an info object, with null types and namespace.
		if (!file.exists()) {
			return schemaInfo;
		}	
		C2AWSDLFile wsdlFile = new C2AWSDLFile();
		try {
			// The list is created only on the first non-null entry, so a file without types leaves
			// dataTypes null and getDataTypes then returns an empty list.
			List dataTypeNames = null;
			wsdlFile.load(file,true);
			EList list = wsdlFile.getDataTypes();
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				C2ADataTypeInfo dataTypeInfo = (C2ADataTypeInfo)iter.next();
				if (dataTypeInfo != null) {
					if (dataTypeNames == null) {
						dataTypeNames = new ArrayList();
					}
					dataTypeNames.add(dataTypeInfo);
				}
			}
			schemaInfo.setTargetNamespace(wsdlFile.getTargetNamespace());
			schemaInfo.setDataTypes(dataTypeNames);
			return schemaInfo;
		} finally {
			if (wsdlFile != null) {
				wsdlFile.close();
			}
		}
	}
}
