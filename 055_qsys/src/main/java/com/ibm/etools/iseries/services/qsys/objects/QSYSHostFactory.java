/*
 * Maps a host object type string, and for files its attribute, to a new model object of the
 * matching QSYSHost class. createObject compares the hash code of the upper-cased type with
 * precomputed hash codes of the known type names, then for files picks a subclass from the
 * attribute text. Each concrete class is built in its own protected internalCreate method, so a
 * subclass can override one to return another class without touching the dispatch. Unknown types
 * and attributes fall back to a plain QSYSHostObject.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameOnly;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDataMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFactory;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceMember;

public class QSYSHostFactory implements IQSYSFactory  {
	public static String copyright = "(C) Copyright Example Corp 2008."; 

	/**
	 * Hash codes of the type names, matched against type.toUpperCase().hashCode() in createObject;
	 * the names are already uppercase, so input in any case matches.
	 */
	public static final int PGM = "*PGM".hashCode();
	public static final int SRVPGM = "*SRVPGM".hashCode();
	public static final int FILE = "*FILE".hashCode();
	public static final int LIB = "*LIB".hashCode();
	public static final int CMD = "*CMD".hashCode();
	public static final int MSGF = "*MSGF".hashCode();
	public static final int MODULE = "*MODULE".hashCode();
    
	public QSYSHostFactory() {
		super();
	}

	
	public IISeriesHostObjectNameOnly createIFSFolderObject()
	{
		// No folder object is produced here; callers get null.
		return  null;
	}
	
	public IQSYSLibrary createLibraryObject() 
	{
		return new QSYSHostLibrary();
	}

	public boolean wantToIncludeSize() 
	{
		return false;
	}

	public IQSYSObject createObject(String type, String oAttribute) 
	{
		// type must not be null or toUpperCase throws NullPointerException; oAttribute may be
		// null.
		int typeHash = type.toUpperCase().hashCode();
		// A *LIB type goes through createLibraryObject, so overriding that method also changes
		// what createObject returns for libraries.
		if (typeHash == PGM)
			return internalCreateProgram();
		else if (typeHash == SRVPGM)
			return internalCreateServiceProgram();
		else if (typeHash == CMD)
			return internalCreateCommand();
		else if (typeHash == MODULE)
			return internalCreateModule();
		else if (typeHash == FILE)
		{
			// Without an attribute a file cannot be classified, so a generic object is returned.
			if (oAttribute == null)
				return internalCreateObject();
			
			String attribute = oAttribute.toUpperCase();
			
			// Suffix tests run before prefix tests: attribute pf-src becomes PF-SRC and yields a
			// source file, and LF-SRC would also give a source file, not a logical file. SAVF and
			// DDMF below need an exact match.
			if (attribute.endsWith("-SRC"))
				return internalCreateSourceFile();
			else if (attribute.endsWith("-DTA"))
				return internalCreateDataFile();
			else if (attribute.startsWith("LF"))
				return internalCreateLogicalFile();
			else if (attribute.startsWith("DSPF"))
				return internalCreateDisplayFile();
			else if (attribute.startsWith("PRTF"))
				return internalCreatePrinterFile();
			else if (attribute.equals("SAVF"))
				return internalCreateSaveFile();
			else if (attribute.equals("DDMF"))
				return internalCreateDDMFile();
			else
				return internalCreateObject();
		}
		else if (typeHash == MSGF)
			return internalCreateMessageFile();
		else if (typeHash == LIB)
			return createLibraryObject();	
		else
			return internalCreateObject();
	}

	/**
	 * Each internalCreate method returns a new instance on every call; nothing is cached.
	 */
	protected IQSYSObject internalCreateMessageFile() {
		return new QSYSHostMessageFile();
	}
	protected IQSYSObject internalCreateSaveFile() {
		return new QSYSHostSaveFile();
	}
	protected IQSYSObject internalCreateDDMFile() {
		return new QSYSHostDDMFile();
	}
	protected IQSYSObject internalCreateDisplayFile() {
		return new QSYSHostDisplayFile();
	}
	protected IQSYSObject internalCreatePrinterFile() {
		return new QSYSHostPrinterFile();
	}
	protected IQSYSObject internalCreateLogicalFile() {
		return new QSYSHostLogicalFile();
	}
	protected IQSYSObject internalCreateDataFile() {
		return new QSYSHostDataFile();
	}
	protected IQSYSObject internalCreateSourceFile() {
		return new QSYSHostSourceFile();
	}
	protected IQSYSObject internalCreateObject() {
		return new QSYSHostObject();		
	}
	protected IQSYSObject internalCreateCommand() {
		return new QSYSHostCommand();		
	}
	protected IQSYSObject internalCreateServiceProgram() {
		return new QSYSHostServiceProgram();		
	}
	protected IQSYSObject internalCreateProgram() {
		return new QSYSHostProgram();		
	}
	protected IQSYSObject internalCreateModule() {
		return new QSYSHostModule();		
	}
	
	public IQSYSSourceMember createSourceMember() 
	{
		return new QSYSHostSourceMember();
	}


	public IQSYSDataMember createDataMember() 
	{
		return new QSYSHostDataMember();
	}


	public IQSYSMessageDescription createMessageDescription() 
	{
		return new QSYSHostMessageDescription();
	}

}
