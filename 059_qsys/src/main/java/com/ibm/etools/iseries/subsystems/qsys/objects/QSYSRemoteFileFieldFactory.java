package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.objects.QSYSHostFileFieldFactory;

/** Makes the object subsystem's remote fields: full ones are database fields, name-only ones plain fields. */
public class QSYSRemoteFileFieldFactory extends QSYSHostFileFieldFactory
{
	public IQSYSFileField createFieldObject()
	{
		return new QSYSRemoteDatabaseField();
	}

	public IQSYSFileField createNameOnlyObject()
	{
		return new QSYSRemoteFileField();
	}
}
