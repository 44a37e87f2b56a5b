// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.InvalidMetaDataException;

import java.util.Iterator;
import java.util.List;

/** Resolves the field paths of parameter mappings (MappingMetaData) against a function's parameters. */
public class MappingMetaDataHelper {
	public static final MappingMetaDataHelper INSTANCE = new MappingMetaDataHelper();

	/** The field of the function's import, export or table parameters at the given path. */
	public FieldMetaData getFieldMetaData(FunctionMetaData function, String path) throws InvalidMetaDataException {
		if (function == null)
			throw new InvalidMetaDataException("no SAP function for field " + path);
		FieldMetaData field = find(function.getImportParams(), path);
		if (field == null)
			field = find(function.getExportParams(), path);
		if (field == null)
			field = find(function.getTableParams(), path);
		if (field == null)
			throw new InvalidMetaDataException("SAP function has no field " + path);
		return field;
	}

	private static FieldMetaData find(List params, String path) {
		for (Iterator it = params.iterator(); it.hasNext();) {
			FieldMetaData field = ((ParamMetaData) it.next()).getFieldMetaData();
			if (field.getPath().equals(path))
				return field;
		}
		return null;
	}
}
