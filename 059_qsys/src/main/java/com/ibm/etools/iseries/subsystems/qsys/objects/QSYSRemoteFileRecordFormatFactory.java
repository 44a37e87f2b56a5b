/*
 * The name-only and the full record methods yield the same QSYSRemoteFileRecordFormat; only the
 * format definition gets QSYSRemoteDatabaseFileRecordFormat. Both classes start with a null remote
 * context until one is set.
 */
package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.objects.QSYSHostFileRecordFormatFactory;

/** Makes the object subsystem's remote record formats. */
public class QSYSRemoteFileRecordFormatFactory extends QSYSHostFileRecordFormatFactory
{
	public IQSYSFileRecordFormat createNameOnlyObject()
	{
		return new QSYSRemoteFileRecordFormat();
	}

	public IQSYSFileRecordFormat createRecordObject()
	{
		return new QSYSRemoteFileRecordFormat();
	}

	public IQSYSDatabaseFileRecordFormat createFormatDefinition()
	{
		return new QSYSRemoteDatabaseFileRecordFormat();
	}
}
