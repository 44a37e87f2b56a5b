package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

/**
 * A database file of the QSYS object subsystem (physical data or source file, logical file): a file that
 * has members.
 */
public interface QSYSRemoteDatabaseFile extends IQSYSResource
{
}
