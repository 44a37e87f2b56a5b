package com.ibm.etools.iseries.ui;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin2;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400ByteArray;
import com.ibm.as400.access.AS400DataType;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400File;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.AS400Float4;
import com.ibm.as400.access.AS400Float8;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.AS400UnsignedBin2;
import com.ibm.as400.access.AS400UnsignedBin4;
import com.ibm.as400.access.AS400ZonedDecimal;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.ExtendedIllegalArgumentException;
import com.ibm.as400.access.ExtendedIllegalStateException;
import com.ibm.as400.access.FieldDescription;
import com.ibm.as400.access.KeyedFile;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.as400.access.SequentialFile;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Reads, adds, updates and deletes the records of an IBM i database file through record level
 * access, for the ListManager and FormManager beans or on its own.
 * <P>
 * Records are returned as a DefaultTableModel: a row per record, a column per field read (all the
 * fields, or those selected), named LIBRARY.FILE.FIELD, after a column LIBRARY.FILE._recordNumber
 * that holds the record's number (as text). Files joined with joinDataBase add their columns to the same rows: each row holds the
 * record of a joined file whose key equals the values of the foreign key fields. Models given to
 * addRecord and updateRecord are read the same way (a column may also be named by the bare field
 * name); values may be text or of the field's Java type.
 * <P>
 * A file with key fields is read by key (file access type 0), a file without key fields in arrival
 * order (file access type 1); record numbers can be used with both. Reads go in the ascending
 * order of the key unless setAscendingOrder(false) is set. With a commit lock level other than
 * COMMIT_NONE, changes are made permanent by commit and undone by rollback.
 */
public class RecordIOManager implements Serializable
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	private static final long serialVersionUID = 1L;

	/** File access type of a file read by key. */
	public static final int KEYED_ACCESS = 0;

	/** File access type of a file read in arrival order (a file without key fields is always). */
	public static final int SEQUENTIAL_ACCESS = 1;

	/** Open type: records are only read. */
	public static final int OPEN_READ_ONLY = 0;

	/** Open type: records are read, added, updated and deleted. */
	public static final int OPEN_READ_WRITE = 1;

	/** Commit lock level: every record read, added, updated or deleted is locked until commit or rollback. */
	public static final int COMMIT_ALL = 0;

	/** Commit lock level: records added, updated or deleted are locked until commit or rollback. */
	public static final int COMMIT_CHANGE = 1;

	/** Commit lock level: as COMMIT_CHANGE, and the record read is locked until the next is read. */
	public static final int COMMIT_CURSOR_STABILITY = 2;

	/** Commit lock level: no commitment control (the default). */
	public static final int COMMIT_NONE = 3;

	/** The pseudo field whose column holds the record numbers. */
	static final String RECORD_NUMBER = "_recordNumber"; //$NON-NLS-1$

	/** The number of records a set read (readFirstSetOfRecords and the like) returns at most. */
	private static final int RECORDS_PER_SET = 20;

	/** The journal startJournalPhysicalFile uses when none is named, in the file's library, and its receiver. */
	private static final String JOURNAL = "QSQJRN"; //$NON-NLS-1$
	private static final String JOURNAL_RECEIVER = "0001"; //$NON-NLS-1$

	private transient AS400 system = null;
	private String fileName = ""; //$NON-NLS-1$
	private String library = ""; //$NON-NLS-1$
	private String recordFormatName = null;
	private int openType = OPEN_READ_WRITE;
	private int commitLockLevel = COMMIT_NONE;
	private int fileAccessType = KEYED_ACCESS;
	private int blockingFactor = 1;
	private String journalName = JOURNAL;
	private String journalLibrary = null;
	/** The fields read, in column order; null for all the fields of the record format. */
	private ArrayList selectedColumns = null;
	private boolean ascendingOrder = true;
	private int debugLevel = 1;
	private boolean threadUsed = true;
	private String checkConditionClassName = null;
	private String checkConditionPackageName = null;

	private boolean hasFileBeenOpened = false;
	private volatile boolean readingAll = false;
	private volatile boolean readAllCancelled = false;
	private int recNum = -1;

	/** The file as it is read: a KeyedFile, or a SequentialFile for a file without key fields. */
	private transient AS400File file = null;
	/** The same file opened for record number access, when the file is read by key. */
	private transient SequentialFile numberedFile = null;
	private transient RecordFormat recordFormat = null;
	private transient AbstractCondition condition = null;

	/** The joined files: Join entries, in join order. */
	private Vector joins = new Vector(1);

	/** A file joined to this one. */
	private static class Join implements Serializable
	{
		private static final long serialVersionUID = 1L;

		String[] foreignKeyNames;
		RecordIOManager joined;

		Join(String[] foreignKeyNames, RecordIOManager joined)
		{
			this.foreignKeyNames = foreignKeyNames;
			this.joined = joined;
		}
	}

	/**
	 * Constructs a RecordIOManager without a system, file or library.
	 */
	public RecordIOManager()
	{
		super();
	}

	/**
	 * Constructs a RecordIOManager for a file of a library; the system is set with setSystem.
	 * @param fileName The name of the database file.
	 * @param library The library of the file.
	 */
	public RecordIOManager(String fileName, String library)
	{
		this();
		try
		{
			setFileName(fileName);
			setLibrary(library);
		}
		catch (PropertyVetoException e)
		{
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * Constructs a RecordIOManager for a file, with the system to sign on to and how to open the
	 * file.
	 * @param systemName The system's name.
	 * @param userId The user profile to sign on with.
	 * @param password The user profile's password.
	 * @param fileName The name of the database file.
	 * @param library The library of the file.
	 * @param fileAccessType KEYED_ACCESS or SEQUENTIAL_ACCESS.
	 * @param openType OPEN_READ_ONLY or OPEN_READ_WRITE.
	 * @param blockingFactor The number of records to transfer at a time when reading.
	 * @param commitLockLevel COMMIT_ALL, COMMIT_CHANGE, COMMIT_CURSOR_STABILITY or COMMIT_NONE.
	 * @param journalName The journal startJournalPhysicalFile journals the file to.
	 * @param journalLibrary The library of the journal.
	 */
	public RecordIOManager(String systemName, String userId, String password, String fileName, String library,
			int fileAccessType, int openType, int blockingFactor, int commitLockLevel, String journalName, String journalLibrary)
	{
		this(systemName, userId, password == null ? null : password.toCharArray(), fileName, library, fileAccessType, openType,
			blockingFactor, commitLockLevel, journalName, journalLibrary, null, null);
	}

	/**
	 * Constructs a RecordIOManager for a record format of a file and the fields to read, with the
	 * system to sign on to and how to open the file.
	 * @param systemName The system's name.
	 * @param userId The user profile to sign on with.
	 * @param password The user profile's password.
	 * @param fileName The name of the database file.
	 * @param library The library of the file.
	 * @param fileAccessType KEYED_ACCESS or SEQUENTIAL_ACCESS.
	 * @param openType OPEN_READ_ONLY or OPEN_READ_WRITE.
	 * @param blockingFactor The number of records to transfer at a time when reading.
	 * @param commitLockLevel COMMIT_ALL, COMMIT_CHANGE, COMMIT_CURSOR_STABILITY or COMMIT_NONE.
	 * @param journalName The journal startJournalPhysicalFile journals the file to.
	 * @param journalLibrary The library of the journal.
	 * @param recordFormatName The record format; null or empty for the first.
	 * @param selectedColumnNames The fields read, in the order of the model's columns; null or
	 *            empty for all.
	 */
	public RecordIOManager(String systemName, String userId, char[] password, String fileName, String library,
			int fileAccessType, int openType, int blockingFactor, int commitLockLevel, String journalName, String journalLibrary,
			String recordFormatName, ArrayList selectedColumnNames)
	{
		this(fileName, library);
		setSystem(new AS400(systemName, userId, password == null ? null : new String(password)));
		try
		{
			setRecordFormatName(recordFormatName);
		}
		catch (PropertyVetoException e)
		{
			throw new IllegalArgumentException(e.getMessage());
		}
		if (selectedColumnNames != null && !selectedColumnNames.isEmpty())
		{
			selectedColumns = new ArrayList(selectedColumnNames.size());
			for (int i = 0; i < selectedColumnNames.size(); i++)
				selectedColumns.add(selectedColumnNames.get(i).toString().trim().toUpperCase());
		}
		if (fileAccessType != KEYED_ACCESS && fileAccessType != SEQUENTIAL_ACCESS)
			throw new ExtendedIllegalArgumentException("fileAccessType (" + fileAccessType + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID); //$NON-NLS-1$ //$NON-NLS-2$
		if (openType != OPEN_READ_ONLY && openType != OPEN_READ_WRITE)
			throw new ExtendedIllegalArgumentException("openType (" + openType + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID); //$NON-NLS-1$ //$NON-NLS-2$
		if (blockingFactor < 1)
			throw new ExtendedIllegalArgumentException("blockingFactor (" + blockingFactor + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID); //$NON-NLS-1$ //$NON-NLS-2$
		this.fileAccessType = fileAccessType;
		this.openType = openType;
		this.blockingFactor = blockingFactor;
		setCommitLockLevel(commitLockLevel);
		if (journalName != null && journalName.trim().length() > 0)
			this.journalName = journalName.trim().toUpperCase();
		if (journalLibrary != null && journalLibrary.trim().length() > 0)
			this.journalLibrary = journalLibrary.trim().toUpperCase();
	}

	// ---------------------------------------------------------------- properties

	public AS400 getSystem()
	{
		return system;
	}

	public void setSystem(AS400 system)
	{
		this.system = system;
	}

	public String getFileName()
	{
		return fileName;
	}

	/** Sets the file's name (upper case, as on the system); a name of more than 10 characters is vetoed. */
	public void setFileName(String fileName) throws PropertyVetoException
	{
		this.fileName = checkName("fileName", this.fileName, fileName); //$NON-NLS-1$
		recordFormat = null;
	}

	public String getLibrary()
	{
		return library;
	}

	/** Sets the file's library (upper case, as on the system); a name of more than 10 characters is vetoed. */
	public void setLibrary(String library) throws PropertyVetoException
	{
		this.library = checkName("library", this.library, library); //$NON-NLS-1$
		recordFormat = null;
	}

	/**
	 * Sets the record format of a file with more than one (a multiple format logical file); without
	 * it the first record format is used. A name of more than 10 characters is vetoed.
	 */
	public void setRecordFormatName(String recordFormatName) throws PropertyVetoException
	{
		String name = checkName("recordFormatName", this.recordFormatName, recordFormatName); //$NON-NLS-1$
		this.recordFormatName = name.length() == 0 ? null : name;
		recordFormat = null;
	}

	/** The name in upper case ("" for none); an IBM i name has at most 10 characters. */
	private String checkName(String property, String oldValue, String newValue) throws PropertyVetoException
	{
		String name = newValue == null ? "" : newValue.trim().toUpperCase(); //$NON-NLS-1$
		if (name.length() > 10)
			throw new PropertyVetoException(property + ": " + name + " is longer than 10 characters", //$NON-NLS-1$ //$NON-NLS-2$
				new PropertyChangeEvent(this, property, oldValue, name));
		return name;
	}

	/** The open type of the file: OPEN_READ_ONLY or OPEN_READ_WRITE (the default). */
	public int getOpenType()
	{
		return openType;
	}

	/**
	 * Sets the commit lock level the file is opened with: COMMIT_ALL, COMMIT_CHANGE,
	 * COMMIT_CURSOR_STABILITY or COMMIT_NONE; a level other than COMMIT_NONE starts commitment
	 * control.
	 */
	public void setCommitLockLevel(int commitLockLevel)
	{
		if (commitLockLevel < COMMIT_ALL || commitLockLevel > COMMIT_NONE)
			throw new ExtendedIllegalArgumentException("commitLockLevel (" + commitLockLevel + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID); //$NON-NLS-1$ //$NON-NLS-2$
		this.commitLockLevel = commitLockLevel;
	}

	/**
	 * The file access type: KEYED_ACCESS (0, the default) or SEQUENTIAL_ACCESS (1); a file without
	 * key fields is opened for sequential access whatever was asked.
	 */
	public int getFileAccessType()
	{
		return fileAccessType;
	}

	public boolean getAscendingOrder()
	{
		return ascendingOrder;
	}

	/** Sets whether records are read in ascending (true) or descending order. */
	public void setAscendingOrder(boolean ascendingOrder)
	{
		this.ascendingOrder = ascendingOrder;
	}

	/** Sets the debug level: from 2 on, each operation is traced on System.err. */
	public void setDebugLevel(int debugLevel)
	{
		this.debugLevel = debugLevel;
	}

	/** Sets whether the managers read in threads of their own (they read through this object). */
	public void setThreadUsed(boolean threadUsed)
	{
		this.threadUsed = threadUsed;
	}

	/** Sets the class name of the condition (an AbstractCondition) records must meet to be read. */
	public void setCheckConditionClassName(String className)
	{
		checkConditionClassName = className;
		condition = null;
	}

	/** Sets the package of the condition class. */
	public void setCheckConditionPackageName(String packageName)
	{
		checkConditionPackageName = packageName;
		condition = null;
	}

	public boolean getHasFileBeenOpened()
	{
		return hasFileBeenOpened;
	}

	/** Whether readAllRecords is reading. */
	public boolean getReadingAll()
	{
		return readingAll;
	}

	/** The number of the record last read, added or positioned to; -1 if none. */
	public int getRecNum()
	{
		return recNum;
	}

	/** The number of key fields of the file's record format; 0 while it can't be retrieved. */
	public int getNKeyFields()
	{
		try
		{
			return getRecordFormat().getNumberOfKeyFields();
		}
		catch (Exception e)
		{
			trace("getNKeyFields: " + e); //$NON-NLS-1$
			return 0;
		}
	}

	/**
	 * The names of the fields read, in column order: those given to the constructor, else those of
	 * the file's record format; none while the record format can't be retrieved (no system, file or
	 * connection: opening the file reports why).
	 */
	public ArrayList getSelectedColumnNames()
	{
		ArrayList list = new ArrayList();
		try
		{
			String[] names = getColumnFields();
			for (int i = 0; i < names.length; i++)
				list.add(names[i]);
		}
		catch (Exception e)
		{
			trace("getSelectedColumnNames: " + e); //$NON-NLS-1$
		}
		return list;
	}

	/** The fields read, in column order; each selected one must be a field of the record format. */
	private String[] getColumnFields() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordFormat format = getRecordFormat();
		if (selectedColumns == null)
			return format.getFieldNames();
		String[] names = (String[]) selectedColumns.toArray(new String[selectedColumns.size()]);
		for (int i = 0; i < names.length; i++)
		{
			if (format.getIndexOfFieldName(names[i]) < 0)
				throw new ExtendedIllegalArgumentException("selectedColumnNames (" + names[i] + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return names;
	}

	// ---------------------------------------------------------------- open, close, commit

	/**
	 * Opens the file: retrieves its record format, opens it by key if keyed access is asked and it
	 * has key fields, else in arrival order, and starts commitment control when a commit lock level
	 * is set.
	 * @return true once the file is open.
	 */
	public synchronized boolean openFile() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		if (hasFileBeenOpened)
			return true;
		RecordFormat format = getRecordFormat();
		String path = getPath();
		if (format.getNumberOfKeyFields() == 0)
			fileAccessType = SEQUENTIAL_ACCESS;
		trace("openFile " + path + " format " + format.getName() + (fileAccessType == KEYED_ACCESS ? " keyed" : " sequential")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		file = fileAccessType == KEYED_ACCESS ? (AS400File) new KeyedFile(system, path) : new SequentialFile(system, path);
		open(file, format);
		if (fileAccessType == KEYED_ACCESS)
		{
			numberedFile = new SequentialFile(system, path);
			open(numberedFile, format);
		}
		hasFileBeenOpened = true;
		recNum = -1;
		return true;
	}

	private void open(AS400File aFile, RecordFormat format) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		int lockLevel = toFileCommitLockLevel(commitLockLevel);
		aFile.setRecordFormat(format);
		if (lockLevel != AS400File.COMMIT_LOCK_LEVEL_NONE)
			aFile.startCommitmentControl(lockLevel);
		aFile.open(openType == OPEN_READ_ONLY ? AS400File.READ_ONLY : AS400File.READ_WRITE,
			openType == OPEN_READ_ONLY ? blockingFactor : 1, lockLevel);
	}

	/** The AS400File commit lock level of a commit lock level of this class. */
	private static int toFileCommitLockLevel(int level)
	{
		switch (level)
		{
			case COMMIT_ALL: return AS400File.COMMIT_LOCK_LEVEL_ALL;
			case COMMIT_CHANGE: return AS400File.COMMIT_LOCK_LEVEL_CHANGE;
			case COMMIT_CURSOR_STABILITY: return AS400File.COMMIT_LOCK_LEVEL_CURSOR_STABILITY;
			default: return AS400File.COMMIT_LOCK_LEVEL_NONE;
		}
	}

	/**
	 * Closes the file and the joined files.
	 */
	public synchronized void closeFile() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		trace("closeFile " + library + "/" + fileName); //$NON-NLS-1$ //$NON-NLS-2$
		if (file != null)
			file.close();
		if (numberedFile != null)
			numberedFile.close();
		file = null;
		numberedFile = null;
		hasFileBeenOpened = false;
		recNum = -1;
		for (int i = 0; i < joins.size(); i++)
			((Join) joins.elementAt(i)).joined.closeFile();
	}

	/** Makes the changes since the last commit permanent, in this file and the joined files. */
	public synchronized void commit() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		trace("commit"); //$NON-NLS-1$
		requireOpen().commit();
		for (int i = 0; i < joins.size(); i++)
		{
			RecordIOManager joined = ((Join) joins.elementAt(i)).joined;
			if (joined.hasFileBeenOpened)
				joined.commit();
		}
	}

	/** Undoes the changes since the last commit, in this file and the joined files. */
	public synchronized void rollback() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		trace("rollback"); //$NON-NLS-1$
		requireOpen().rollback();
		for (int i = 0; i < joins.size(); i++)
		{
			RecordIOManager joined = ((Join) joins.elementAt(i)).joined;
			if (joined.hasFileBeenOpened)
				joined.rollback();
		}
	}

	/**
	 * Starts journaling the physical file (commitment control needs it) to the journal named in
	 * the constructor, else QSQJRN, of the file's library unless another is named; the journal and
	 * a receiver (its name and 0001) are created if they don't exist.
	 * @return true if the file is journaled.
	 */
	public boolean startJournalPhysicalFile() throws AS400Exception, AS400SecurityException, InterruptedException, IOException, ErrorCompletingRequestException
	{
		CommandCall command = new CommandCall(requireSystem());
		String jrnLibrary = journalLibrary != null ? journalLibrary : library;
		String receiver = jrnLibrary + "/" + (journalName.length() > 6 ? journalName.substring(0, 6) : journalName) + JOURNAL_RECEIVER; //$NON-NLS-1$
		String journal = jrnLibrary + "/" + journalName; //$NON-NLS-1$
		// CPF7010: the object exists already; CPF7030: the file is journaled already
		run(command, "CRTJRNRCV JRNRCV(" + receiver + ")", "CPF7010"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		run(command, "CRTJRN JRN(" + journal + ") JRNRCV(" + receiver + ")", "CPF7010"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return run(command, "STRJRNPF FILE(" + library + "/" + fileName + ") JRN(" + journal + ") IMAGES(*BOTH)", "CPF7030"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	/**
	 * Ends journaling the physical file.
	 * @return true if the command ran.
	 */
	public boolean endJournalPhysicalFile() throws AS400Exception, AS400SecurityException, InterruptedException, IOException, ErrorCompletingRequestException
	{
		return run(new CommandCall(requireSystem()), "ENDJRNPF FILE(" + library + "/" + fileName + ")", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** Runs a command; a failure with the given message ID counts as success. */
	private boolean run(CommandCall command, String text, String acceptedMessageID) throws AS400SecurityException, IOException
	{
		trace(text);
		if (command.run(text))
			return true;
		AS400Message[] messages = command.getMessageList();
		for (int i = 0; i < messages.length; i++)
		{
			trace("  " + messages[i].getID() + " " + messages[i].getText()); //$NON-NLS-1$ //$NON-NLS-2$
			if (messages[i].getID().equals(acceptedMessageID))
				return true;
		}
		return false;
	}

	// ---------------------------------------------------------------- joins and field mappings

	/**
	 * Joins another file to this one: each record read is shown with the record of the other file
	 * whose key equals the values of the named fields of this file's record.
	 * @param foreignKeyNames The fields of this file that hold the other file's key, in key order.
	 * @param joined The RecordIOManager of the other file.
	 */
	public void joinDataBase(String[] foreignKeyNames, RecordIOManager joined)
	{
		if (foreignKeyNames == null || foreignKeyNames.length == 0)
			throw new ExtendedIllegalArgumentException("foreignKeyNames", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID); //$NON-NLS-1$
		if (joined == null || joined == this)
			throw new ExtendedIllegalArgumentException("joined", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID); //$NON-NLS-1$
		String[] names = new String[foreignKeyNames.length];
		for (int i = 0; i < names.length; i++)
			names[i] = foreignKeyNames[i].trim().toUpperCase();
		joins.addElement(new Join(names, joined));
	}

	/**
	 * Connects the joined files: they take this file's system if they have none and debug level,
	 * and are opened when this file is.
	 */
	public void doHookConnect() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		for (int i = 0; i < joins.size(); i++)
		{
			RecordIOManager joined = ((Join) joins.elementAt(i)).joined;
			if (joined.system == null)
				joined.system = system;
			joined.debugLevel = debugLevel;
			if (hasFileBeenOpened && !joined.hasFileBeenOpened)
				joined.openFile();
			joined.doHookConnect();
		}
	}

	/**
	 * Completes the database fields of the given components (DFUComponent entries) that belong to
	 * this file, or to a joined file, with their field descriptions and key positions; they stay
	 * as they are while the record format can't be retrieved.
	 */
	public void mapDataFieldNames(Vector dfuComponents)
	{
		RecordFormat format;
		try
		{
			format = getRecordFormat();
		}
		catch (Exception e)
		{
			// the fields stay unmapped until the record format can be retrieved; opening the file
			// reports why it can't
			trace("mapDataFieldNames: " + e); //$NON-NLS-1$
			return;
		}
		String[] keyNames = format.getKeyFieldNames();
		for (int i = 0; i < dfuComponents.size(); i++)
		{
			Vector fields = ((DFUComponent) dfuComponents.elementAt(i)).getDatabaseFieldVector();
			for (int j = 0; fields != null && j < fields.size(); j++)
			{
				DatabaseField field = (DatabaseField) fields.elementAt(j);
				if (!isThisFile(field.library, field.fileName) || field.fieldName == null)
					continue;
				field.fieldDescription = format.getIndexOfFieldName(field.fieldName) >= 0 ? format.getFieldDescription(field.fieldName) : null;
				field.isKey = false;
				field.keyIndex = -1;
				for (int k = 0; k < keyNames.length; k++)
				{
					if (keyNames[k].equals(field.fieldName.toUpperCase()))
					{
						field.isKey = true;
						field.keyIndex = k;
					}
				}
				trace("mapDataFieldNames " + field); //$NON-NLS-1$
			}
		}
		for (int i = 0; i < joins.size(); i++)
			((Join) joins.elementAt(i)).joined.mapDataFieldNames(dfuComponents);
	}

	// ---------------------------------------------------------------- positioning

	/** Positions the cursor to the record of the given number. */
	public synchronized boolean positionCursor(int recordNumber) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		if (fileAccessType == SEQUENTIAL_ACCESS)
			((SequentialFile) requireOpen()).positionCursor(recordNumber);
		else
		{
			// the keyed cursor moves to the key of that record
			Record record = requireNumberedFile().read(recordNumber);
			if (record == null)
				return false;
			((KeyedFile) requireOpen()).positionCursor(keyOf(record));
		}
		recNum = recordNumber;
		return true;
	}

	/** Positions the cursor to the first record with the given key values. */
	public synchronized boolean positionCursor(String[] keyValues) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		requireKeyed().positionCursor(toKey(keyValues));
		return true;
	}

	public synchronized boolean positionCursorToFirst() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		if (ascendingOrder)
			requireOpen().positionCursorToFirst();
		else
			requireOpen().positionCursorToLast();
		return true;
	}

	public synchronized boolean positionCursorToLast() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		if (ascendingOrder)
			requireOpen().positionCursorToLast();
		else
			requireOpen().positionCursorToFirst();
		return true;
	}

	public synchronized boolean positionCursorToNext() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		if (ascendingOrder)
			requireOpen().positionCursorToNext();
		else
			requireOpen().positionCursorToPrevious();
		return true;
	}

	public synchronized boolean positionCursorToPrevious() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		if (ascendingOrder)
			requireOpen().positionCursorToPrevious();
		else
			requireOpen().positionCursorToNext();
		return true;
	}

	public synchronized boolean positionCursorBeforeFirst() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		if (ascendingOrder)
			requireOpen().positionCursorBeforeFirst();
		else
			requireOpen().positionCursorAfterLast();
		return true;
	}

	public synchronized boolean positionCursorAfterLast() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		if (ascendingOrder)
			requireOpen().positionCursorAfterLast();
		else
			requireOpen().positionCursorBeforeFirst();
		return true;
	}

	// ---------------------------------------------------------------- reading

	/**
	 * Reads every record (that meets the condition) from the start, until the end of the file or
	 * cancelReadAllRecords.
	 */
	public DefaultTableModel readAllRecords() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		DefaultTableModel model = newResultModel();
		readAllCancelled = false;
		readingAll = true;
		try
		{
			synchronized (this)
			{
				positionCursorBeforeFirst();
				Record record;
				while (!readAllCancelled && (record = readAccepted(true)) != null)
					addRow(model, record);
			}
		}
		finally
		{
			readingAll = false;
		}
		trace("readAllRecords: " + model.getRowCount() + (readAllCancelled ? " (cancelled)" : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return model;
	}

	/** Stops a readAllRecords in progress after the record it is reading. */
	public void cancelReadAllRecords()
	{
		readAllCancelled = true;
	}

	/** Reads every record with the given key values. */
	public synchronized DefaultTableModel readAllRecordsEqual(String[] keyValues) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		KeyedFile keyed = requireKeyed();
		Object[] key = toKey(keyValues);
		DefaultTableModel model = newResultModel();
		for (Record record = keyed.read(key); record != null; record = keyed.readNextEqual(key))
		{
			if (accepts(record))
				addRow(model, record);
		}
		return model;
	}

	/** Reads the first set of records from the start. */
	public synchronized DefaultTableModel readFirstSetOfRecords() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		positionCursorBeforeFirst();
		return readSet(true);
	}

	/** Reads the next set of records after the cursor. */
	public synchronized DefaultTableModel readNextSetOfRecords() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		return readSet(true);
	}

	/** Reads the set of records before the cursor; they are returned in reading order. */
	public synchronized DefaultTableModel readPreviousSetOfRecords() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		return readSet(false);
	}

	private DefaultTableModel readSet(boolean forward) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		Vector records = new Vector(RECORDS_PER_SET);
		Record record;
		while (records.size() < RECORDS_PER_SET && (record = readAccepted(forward)) != null)
		{
			if (forward)
				records.addElement(record);
			else
				records.insertElementAt(record, 0);
		}
		DefaultTableModel model = newResultModel();
		for (int i = 0; i < records.size(); i++)
			addRow(model, (Record) records.elementAt(i));
		return model;
	}

	public synchronized DefaultTableModel readNextRecord() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		return result(readAccepted(true));
	}

	public synchronized DefaultTableModel readPreviousRecord() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		return result(readAccepted(false));
	}

	/** Reads the next record with the given key values. */
	public synchronized DefaultTableModel readNextRecordEqual(String[] keyValues) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		KeyedFile keyed = requireKeyed();
		Object[] key = toKey(keyValues);
		Record record = keyed.readNextEqual(key);
		while (record != null && !accepts(record))
			record = keyed.readNextEqual(key);
		return result(record);
	}

	/** Reads the previous record with the given key values. */
	public synchronized DefaultTableModel readPreviousRecordEqual(String[] keyValues) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		KeyedFile keyed = requireKeyed();
		Object[] key = toKey(keyValues);
		Record record = keyed.readPreviousEqual(key);
		while (record != null && !accepts(record))
			record = keyed.readPreviousEqual(key);
		return result(record);
	}

	/** Reads the record at the cursor. */
	public synchronized DefaultTableModel readRecord() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		return result(requireOpen().read());
	}

	/** Reads the record of the given number. */
	public synchronized DefaultTableModel readRecord(int recordNumber) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		return result(requireNumberedFile().read(recordNumber));
	}

	/** Reads the first record whose key equals the given key values. */
	public synchronized DefaultTableModel readRecord(String[] keyValues) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		return readRecord(keyValues, KeyedFile.KEY_EQ);
	}

	/**
	 * Reads the first record whose key compares to the given key values as the search type says
	 * (KeyedFile.KEY_EQ, KEY_GT, KEY_GE, KEY_LT or KEY_LE).
	 */
	public synchronized DefaultTableModel readRecord(String[] keyValues, int searchType) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		return result(requireKeyed().read(toKey(keyValues), searchType));
	}

	/** The next (or previous) record in the reading order that meets the condition; null at the end. */
	private Record readAccepted(boolean forward) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		AS400File aFile = requireOpen();
		boolean next = forward == ascendingOrder;
		Record record;
		do
		{
			record = next ? aFile.readNext() : aFile.readPrevious();
		}
		while (record != null && !accepts(record));
		return record;
	}

	/** Whether the record meets the condition set with setCheckConditionClassName, if any. */
	private boolean accepts(Record record)
	{
		AbstractCondition check = getCondition();
		return check == null || check.isConditionValid(record);
	}

	private AbstractCondition getCondition()
	{
		if (condition == null && checkConditionClassName != null && checkConditionClassName.trim().length() > 0)
		{
			String name = checkConditionClassName.trim();
			if (checkConditionPackageName != null && checkConditionPackageName.trim().length() > 0)
				name = checkConditionPackageName.trim() + "." + name; //$NON-NLS-1$
			try
			{
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				Class conditionClass = loader != null ? Class.forName(name, true, loader) : Class.forName(name);
				condition = (AbstractCondition) conditionClass.newInstance();
			}
			catch (Exception e)
			{
				throw new ExtendedIllegalArgumentException("checkConditionClassName (" + name + ": " + e + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		return condition;
	}

	// ---------------------------------------------------------------- adding, updating, deleting

	/**
	 * Adds a record made of the given field values (FieldData entries of this file; the values of
	 * a joined file's fields add a record to that file).
	 */
	public synchronized boolean addRecord(Vector fieldData) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		Record record = newRecord();
		setFields(record, fieldData);
		requireOpen().write(record);
		recNum = record.getRecordNumber();
		trace("addRecord " + recNum + ": " + record); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < joins.size(); i++)
		{
			RecordIOManager joined = ((Join) joins.elementAt(i)).joined;
			if (joined.hasFieldData(fieldData))
				joined.addRecord(fieldData);
		}
		return true;
	}

	/** Adds a record for every row of the model. */
	public synchronized boolean addRecord(DefaultTableModel model) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		for (int row = 0; row < model.getRowCount(); row++)
		{
			Record record = newRecord();
			setFields(record, model, row);
			requireOpen().write(record);
			recNum = record.getRecordNumber();
		}
		return true;
	}

	/**
	 * Updates the records of the given numbers: the first of this file, each next one of the joined
	 * file in join order (a number below 1 skips the file), with the given field values.
	 */
	public synchronized boolean updateRecord(int[] recNums, Vector fieldData) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException, RecordNotFoundException
	{
		if (recNums.length > 0 && recNums[0] > 0)
		{
			Record record = readNumbered(recNums[0]);
			setFields(record, fieldData);
			requireNumberedFile().update(recNums[0], record);
			recNum = recNums[0];
		}
		for (int i = 0; i < joins.size() && i + 1 < recNums.length; i++)
		{
			if (recNums[i + 1] > 0)
				((Join) joins.elementAt(i)).joined.updateRecord(new int[] { recNums[i + 1] }, fieldData);
		}
		return true;
	}

	/**
	 * Updates the records of the model's rows, found by the record numbers in column
	 * LIBRARY.FILE._recordNumber (as readRecord returns them), with the rows' values.
	 */
	public synchronized boolean updateRecord(DefaultTableModel model) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException, RecordNotFoundException
	{
		int numberColumn = model.findColumn(qualified(RECORD_NUMBER));
		if (numberColumn < 0)
			throw new ExtendedIllegalArgumentException("model (" + qualified(RECORD_NUMBER) + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID); //$NON-NLS-1$ //$NON-NLS-2$
		for (int row = 0; row < model.getRowCount(); row++)
		{
			int number = Integer.parseInt(model.getValueAt(row, numberColumn).toString().trim());
			Record record = readNumbered(number);
			setFields(record, model, row);
			requireNumberedFile().update(number, record);
			recNum = number;
		}
		return true;
	}

	/** Updates the first record with the given key values with the values of the model's first row. */
	public synchronized boolean updateRecord(String[] keyValues, DefaultTableModel model) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException, RecordNotFoundException
	{
		KeyedFile keyed = requireKeyed();
		Object[] key = toKey(keyValues);
		Record record = keyed.read(key);
		if (record == null)
			throw new RecordNotFoundException(keyText(keyValues));
		setFields(record, model, 0);
		keyed.update(key, record);
		recNum = record.getRecordNumber();
		return true;
	}

	/**
	 * Deletes the records of the given numbers: the first of this file, each next one of the joined
	 * file in join order (a number below 1 skips the file).
	 */
	public synchronized boolean deleteRecord(int[] recNums) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, RecordNotFoundException
	{
		if (recNums.length > 0 && recNums[0] > 0)
		{
			readNumbered(recNums[0]);
			requireNumberedFile().deleteRecord(recNums[0]);
			trace("deleteRecord " + recNums[0]); //$NON-NLS-1$
		}
		for (int i = 0; i < joins.size() && i + 1 < recNums.length; i++)
		{
			if (recNums[i + 1] > 0)
				((Join) joins.elementAt(i)).joined.deleteRecord(new int[] { recNums[i + 1] });
		}
		return true;
	}

	/** Deletes the first record with the given key values. */
	public synchronized boolean deleteRecord(String[] keyValues) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException, RecordNotFoundException
	{
		KeyedFile keyed = requireKeyed();
		Object[] key = toKey(keyValues);
		if (keyed.read(key) == null)
			throw new RecordNotFoundException(keyText(keyValues));
		keyed.deleteRecord(key);
		return true;
	}

	private Record readNumbered(int number) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, RecordNotFoundException
	{
		Record record = requireNumberedFile().read(number);
		if (record == null)
			throw new RecordNotFoundException(library + "/" + fileName + " " + number); //$NON-NLS-1$ //$NON-NLS-2$
		return record;
	}

	/** A new record of the file's format, each field holding the empty value of its type. */
	private Record newRecord() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		RecordFormat format = getRecordFormat();
		Record record = format.getNewRecord();
		FieldDescription[] fields = format.getFieldDescriptions();
		for (int i = 0; i < fields.length; i++)
			record.setField(i, emptyValue(fields[i]));
		return record;
	}

	/** Sets the record's fields from the FieldData entries of this file. */
	private void setFields(Record record, Vector fieldData) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		RecordFormat format = getRecordFormat();
		for (int i = 0; i < fieldData.size(); i++)
		{
			FieldData data = (FieldData) fieldData.elementAt(i);
			if (isThisFile(data.library, data.fileName) && data.fieldName != null && format.getIndexOfFieldName(data.fieldName) >= 0)
				record.setField(data.fieldName, toFieldValue(format.getFieldDescription(data.fieldName), data.data));
		}
	}

	/** Sets the record's fields from the columns of the model's row named for fields of this file. */
	private void setFields(Record record, DefaultTableModel model, int row) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		RecordFormat format = getRecordFormat();
		for (int column = 0; column < model.getColumnCount(); column++)
		{
			String field = fieldOfColumn(model.getColumnName(column));
			if (field != null && format.getIndexOfFieldName(field) >= 0)
				record.setField(field, toFieldValue(format.getFieldDescription(field), model.getValueAt(row, column)));
		}
	}

	/** The field a column is named for: LIBRARY.FILE.FIELD of this file, or a bare field name; else null. */
	private String fieldOfColumn(String columnName)
	{
		if (columnName == null)
			return null;
		String prefix = library + "." + fileName + "."; //$NON-NLS-1$ //$NON-NLS-2$
		if (columnName.toUpperCase().startsWith(prefix))
			return columnName.substring(prefix.length()).toUpperCase();
		if (columnName.indexOf('.') < 0 && !columnName.equals(RECORD_NUMBER))
			return columnName.toUpperCase();
		return null;
	}

	private boolean hasFieldData(Vector fieldData)
	{
		for (int i = 0; i < fieldData.size(); i++)
		{
			FieldData data = (FieldData) fieldData.elementAt(i);
			if (isThisFile(data.library, data.fileName))
				return true;
		}
		return false;
	}

	// ---------------------------------------------------------------- result models

	/** An empty model with the columns of this file and of the joined files. */
	private DefaultTableModel newResultModel() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		Vector columns = new Vector();
		addColumnNames(columns);
		return new DefaultTableModel(columns, 0);
	}

	private void addColumnNames(Vector columns) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		columns.addElement(qualified(RECORD_NUMBER));
		String[] names = getColumnFields();
		for (int i = 0; i < names.length; i++)
			columns.addElement(qualified(names[i]));
		for (int i = 0; i < joins.size(); i++)
			((Join) joins.elementAt(i)).joined.addColumnNames(columns);
	}

	/** A model holding the record, or no row if it is null. */
	private DefaultTableModel result(Record record) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		DefaultTableModel model = newResultModel();
		if (record != null && accepts(record))
			addRow(model, record);
		trace("read: " + (record == null ? "no record" : record.toString())); //$NON-NLS-1$ //$NON-NLS-2$
		return model;
	}

	private void addRow(DefaultTableModel model, Record record) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		Vector row = new Vector(model.getColumnCount());
		addValues(row, record);
		model.addRow(row);
		recNum = record.getRecordNumber();
	}

	/** The record number and field values of the record (or nulls), then those of the joined records. */
	private void addValues(Vector row, Record record) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		String[] fields = getColumnFields();
		row.addElement(String.valueOf(record == null ? -1 : record.getRecordNumber()));
		for (int i = 0; i < fields.length; i++)
			row.addElement(record == null ? null : record.getField(fields[i]));
		for (int i = 0; i < joins.size(); i++)
		{
			Join join = (Join) joins.elementAt(i);
			Record joinedRecord = null;
			if (record != null && join.joined.hasFileBeenOpened)
			{
				Object[] key = new Object[join.foreignKeyNames.length];
				for (int k = 0; k < key.length; k++)
					key[k] = record.getField(join.foreignKeyNames[k]);
				joinedRecord = join.joined.requireKeyed().read(key);
			}
			join.joined.addValues(row, joinedRecord);
		}
	}

	// ---------------------------------------------------------------- conversions

	/** The key of the given values, each converted to the type of its key field. */
	private Object[] toKey(String[] keyValues) throws AS400Exception, AS400SecurityException, InterruptedException, IOException, InvalidFieldDataException
	{
		FieldDescription[] keyFields = getRecordFormat().getKeyFieldDescriptions();
		if (keyValues == null || keyValues.length == 0 || keyValues.length > keyFields.length)
			throw new ExtendedIllegalArgumentException("keyValues (" + keyText(keyValues) + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID); //$NON-NLS-1$ //$NON-NLS-2$
		Object[] key = new Object[keyValues.length];
		for (int i = 0; i < key.length; i++)
			key[i] = toFieldValue(keyFields[i], keyValues[i]);
		return key;
	}

	private Object[] keyOf(Record record) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		String[] keyNames = getRecordFormat().getKeyFieldNames();
		Object[] key = new Object[keyNames.length];
		for (int i = 0; i < key.length; i++)
			key[i] = record.getField(keyNames[i]);
		return key;
	}

	private static String keyText(String[] keyValues)
	{
		StringBuffer text = new StringBuffer();
		for (int i = 0; keyValues != null && i < keyValues.length; i++)
			text.append(i == 0 ? "" : " ").append(keyValues[i]); //$NON-NLS-1$ //$NON-NLS-2$
		return text.toString();
	}

	/**
	 * A field's value from a component's or model's value: text is converted to the field's type
	 * (decimal numbers for packed and zoned fields, integers for binary ones, bytes from hex digits
	 * for hexadecimal ones); a value of another type is converted through its text.
	 */
	static Object toFieldValue(FieldDescription field, Object value) throws InvalidFieldDataException
	{
		AS400DataType type = field.getDataType();
		if (value == null)
			return emptyValue(field);
		if (type instanceof AS400ByteArray && value instanceof byte[])
			return value;
		String text = value.toString();
		try
		{
			if (type instanceof AS400PackedDecimal || type instanceof AS400ZonedDecimal)
				return text.trim().length() == 0 ? new BigDecimal(0) : new BigDecimal(text.trim());
			if (type instanceof AS400Bin2)
				return text.trim().length() == 0 ? Short.valueOf((short) 0) : Short.valueOf(text.trim());
			if (type instanceof AS400Bin4 || type instanceof AS400UnsignedBin2)
				return text.trim().length() == 0 ? Integer.valueOf(0) : Integer.valueOf(text.trim());
			if (type instanceof AS400UnsignedBin4)
				return text.trim().length() == 0 ? Long.valueOf(0) : Long.valueOf(text.trim());
			if (type instanceof AS400Float4)
				return text.trim().length() == 0 ? Float.valueOf(0) : Float.valueOf(text.trim());
			if (type instanceof AS400Float8)
				return text.trim().length() == 0 ? Double.valueOf(0) : Double.valueOf(text.trim());
			if (type instanceof AS400ByteArray)
				return hexToBytes(text.trim(), type.getByteLength());
		}
		catch (NumberFormatException e)
		{
			throw new InvalidFieldDataException(field.getFieldName() + ": " + text); //$NON-NLS-1$
		}
		return text;
	}

	/** The empty value of a field's type: blanks (an empty string), zero, or zero bytes. */
	static Object emptyValue(FieldDescription field)
	{
		AS400DataType type = field.getDataType();
		if (type instanceof AS400PackedDecimal || type instanceof AS400ZonedDecimal)
			return new BigDecimal(0);
		if (type instanceof AS400Bin2)
			return Short.valueOf((short) 0);
		if (type instanceof AS400Bin4 || type instanceof AS400UnsignedBin2)
			return Integer.valueOf(0);
		if (type instanceof AS400UnsignedBin4)
			return Long.valueOf(0);
		if (type instanceof AS400Float4)
			return Float.valueOf(0);
		if (type instanceof AS400Float8)
			return Double.valueOf(0);
		if (type instanceof AS400ByteArray)
			return new byte[type.getByteLength()];
		return ""; //$NON-NLS-1$
	}

	/** Two hex digits a byte, as ListManager shows hexadecimal fields; at most length bytes. */
	private static byte[] hexToBytes(String hex, int length)
	{
		if (hex.length() % 2 != 0 || hex.length() / 2 > length)
			throw new NumberFormatException(hex);
		byte[] bytes = new byte[length];
		for (int i = 0; i < hex.length() / 2; i++)
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return bytes;
	}

	// ---------------------------------------------------------------- helpers

	/** The file's record format, retrieved from the system on first use. */
	private RecordFormat getRecordFormat() throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		if (recordFormat == null)
		{
			RecordFormat[] formats = new AS400FileRecordDescription(requireSystem(), getPath()).retrieveRecordFormat();
			for (int i = 0; i < formats.length && recordFormat == null; i++)
			{
				if (recordFormatName == null || formats[i].getName().trim().equalsIgnoreCase(recordFormatName))
					recordFormat = formats[i];
			}
			if (recordFormat == null)
				throw new ExtendedIllegalArgumentException("recordFormatName (" + recordFormatName + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return recordFormat;
	}

	private String getPath()
	{
		if (library.length() == 0)
			throw new ExtendedIllegalStateException("library", ExtendedIllegalStateException.PROPERTY_NOT_SET); //$NON-NLS-1$
		if (fileName.length() == 0)
			throw new ExtendedIllegalStateException("fileName", ExtendedIllegalStateException.PROPERTY_NOT_SET); //$NON-NLS-1$
		return QSYSObjectPathName.toPath(library, fileName, "FILE"); //$NON-NLS-1$
	}

	private AS400 requireSystem()
	{
		if (system == null)
			throw new ExtendedIllegalStateException("system", ExtendedIllegalStateException.PROPERTY_NOT_SET); //$NON-NLS-1$
		return system;
	}

	private AS400File requireOpen()
	{
		if (!hasFileBeenOpened || file == null)
			throw new ExtendedIllegalStateException("file " + library + "/" + fileName, ExtendedIllegalStateException.OBJECT_MUST_BE_OPEN); //$NON-NLS-1$ //$NON-NLS-2$
		return file;
	}

	private KeyedFile requireKeyed()
	{
		AS400File aFile = requireOpen();
		if (!(aFile instanceof KeyedFile))
			throw new ExtendedIllegalStateException("file " + library + "/" + fileName + " (no key fields) keyed access", ExtendedIllegalStateException.OPERATION_NOT_VALID); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return (KeyedFile) aFile;
	}

	private SequentialFile requireNumberedFile()
	{
		AS400File aFile = requireOpen();
		return numberedFile != null ? numberedFile : (SequentialFile) aFile;
	}

	private boolean isThisFile(String aLibrary, String aFileName)
	{
		return aLibrary != null && aFileName != null && aLibrary.equalsIgnoreCase(library) && aFileName.equalsIgnoreCase(fileName);
	}

	/** LIBRARY.FILE.NAME */
	private String qualified(String name)
	{
		return library + "." + fileName + "." + name; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void trace(String text)
	{
		if (debugLevel >= 2)
			System.err.println("RecordIOManager " + library + "/" + fileName + ": " + text); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
