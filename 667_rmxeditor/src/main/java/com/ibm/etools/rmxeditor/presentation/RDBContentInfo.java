/*
 * Builds tooltip text for schema objects. A table gives the localized table prefix followed by its
 * name. A column gives "name: type", using the DDL type string for predefined types and the type's
 * own name for any other type. A column with no type, or any other object, gives "".
 */
package com.ibm.etools.rmxeditor.presentation;

import com.ibm.etools.mapping.util.presentation.IContentInfo;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschemagen.formatter.RDBSchemaTextFormatter;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;

class RDBContentInfo implements IContentInfo {

	public static final String copyright = "(c) Copyright Acme Widgets Ltd 2002."; //$NON-NLS-1$

	/**
	 * @see com.ibm.etools.mapping.util.presentation.IContentInfo#getContentInfoString(java.lang.Object)
	 */
	public String getContentInfoString(Object object) {

		if (object instanceof RDBTable) {
			return RMXEditorPlugin.getRMXString("_UI_TOOLTIP_TABLE") //$NON-NLS-1$
				+ ((RDBTable) object).getName();
		} else if (object instanceof RDBColumn) {
			RDBMemberType type = ((RDBColumn) object).getType();
			if (type != null) {
				// Predefined types are formatted by RDBSchemaTextFormatter, so the text matches
				// the DDL spelling of the type.
				if (type instanceof RDBPredefinedType) {
					return ((RDBColumn) object).getName()
						+ ": " //$NON-NLS-1$
						+ RDBSchemaTextFormatter.getDDLTypeString(
							(RDBPredefinedType) type);
				} else {
					return ((RDBColumn) object).getName()
						+ ": " //$NON-NLS-1$
						+ type.getName(); 

				}
			}
		}
		return "";//$NON-NLS-1$
	}

}
