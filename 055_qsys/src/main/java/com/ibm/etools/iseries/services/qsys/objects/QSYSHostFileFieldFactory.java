/*
 * Creates file field objects: the full and the name-only method both return a new
 * QSYSHostFileField, so the results differ only in how the caller fills them.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileFieldFactory;

public class QSYSHostFileFieldFactory implements IQSYSFileFieldFactory {
	public static String copyright = "(C) Copyright Example Corp 2008."; 

	public QSYSHostFileFieldFactory() {
		super();
	}

	public IQSYSFileField createFieldObject() {
		return new QSYSHostFileField();
	}

	public IQSYSFileField createNameOnlyObject() {
		return new QSYSHostFileField();
	}

}
