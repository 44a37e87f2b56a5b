/*
 * Overrides the host factory's creation methods so that listed libraries, objects, members and
 * message descriptions come out as the object subsystem's remote classes instead of plain host
 * ones. The remote classes shown hold an IRemoteObjectContext that the caller must set after
 * creation; until then getRemoteObjectContext returns null.
 */
package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSDataMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceMember;
import com.ibm.etools.iseries.services.qsys.objects.QSYSHostFactory;

/**
 * Makes the QSYS object subsystem's remote objects (each kind of the service's host objects, able
 * to carry its remote context) when the service lists objects or the cache reads them back.
 */
public class QSYSRemoteFactory extends QSYSHostFactory
{
	public IQSYSLibrary createLibraryObject()
	{
		return new QSYSRemoteLibrary();
	}

	protected IQSYSObject internalCreateMessageFile()
	{
		return new QSYSRemoteMessageFile();
	}

	protected IQSYSObject internalCreateSaveFile()
	{
		return new QSYSRemoteSaveFile();
	}

	protected IQSYSObject internalCreateDDMFile()
	{
		return new QSYSRemoteDDMFile();
	}

	protected IQSYSObject internalCreateDisplayFile()
	{
		return new QSYSRemoteDisplayFile();
	}

	protected IQSYSObject internalCreatePrinterFile()
	{
		return new QSYSRemotePrinterFile();
	}

	/**
	 * Logical and data files also implement QSYSRemoteDatabaseFile, so code can find both kinds of
	 * member-holding file with one instanceof test.
	 */
	protected IQSYSObject internalCreateLogicalFile()
	{
		return new QSYSRemoteLogicalFile();
	}

	protected IQSYSObject internalCreateDataFile()
	{
		return new QSYSRemoteDataFile();
	}

	protected IQSYSObject internalCreateSourceFile()
	{
		return new QSYSRemoteSourceFile();
	}

	/**
	 * The generic object can later fetch its DETAILS(*ALL) description through
	 * getExhaustiveProperties, which returns without change while no remote context is set.
	 */
	protected IQSYSObject internalCreateObject()
	{
		return new QSYSRemoteObject();
	}

	protected IQSYSObject internalCreateCommand()
	{
		return new QSYSRemoteCommand();
	}

	protected IQSYSObject internalCreateServiceProgram()
	{
		return new QSYSRemoteServiceProgram();
	}

	protected IQSYSObject internalCreateProgram()
	{
		return new QSYSRemoteProgram();
	}

	protected IQSYSObject internalCreateModule()
	{
		return new QSYSRemoteModule();
	}

	public IQSYSSourceMember createSourceMember()
	{
		return new QSYSRemoteSourceMember();
	}

	/**
	 * A QSYSRemoteMember: its getConnection reads the context's object subsystem, so the context
	 * must be set before that call.
	 */
	public IQSYSDataMember createDataMember()
	{
		return new QSYSRemoteDataMember();
	}

	public IQSYSMessageDescription createMessageDescription()
	{
		return new QSYSRemoteMessageDescription();
	}
}
