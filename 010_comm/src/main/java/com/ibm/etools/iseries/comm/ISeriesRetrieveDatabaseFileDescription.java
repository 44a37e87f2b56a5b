package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin2;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.FieldDescription;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.RecordFormat;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostDatabaseField;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostDatabaseFileDescriptionFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFileDefinition;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFormatDefinition;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordFormatKeyInformation;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostFileDefinition;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostKeyField;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostRecordFormatKeyInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a database file: its definition and CCSID through the QDBRTVFD host API (format
 * FILD0100; for a DDM file the remote file's), its record formats with their fields and keys
 * through the file's record description.
 */
public class ISeriesRetrieveDatabaseFileDescription extends ISeriesAbstractRetrieveAPIProcessor
{
	private static final String HOST_API = "QDBRTVFD";
	private static final String HOST_API_PATH = "/QSYS.LIB/QDBRTVFD.PGM";
	private static final int RECEIVER_LENGTH = 4096;

	// FILD0100 header (Qdbfh) offsets
	private static final int ATTRIBUTES = 8;            // 2 bytes of attribute bits
	private static final int BASED_ON_COUNT = 14;       // bin2
	private static final int FORMAT_COUNT = 16;         // bin2
	private static final int ACCESS_PATH = 62;          // char2: AR arrival, KC keyed ...
	private static final int SORT_SEQUENCE = 100;       // char1: 1 alternate collating sequence
	private static final int LANGUAGE_ID = 101;         // char3
	private static final int FLAGS2 = 104;              // bits: dynamic select, select/omit, join
	private static final int IGC = 105;                 // bits: DBCS literal, DBCS field
	private static final int CCSID = 106;               // bin2
	private static final int BASED_ON_OFFSET = 316;     // bin4: the based-on files (Qdbfphyf)

	// attribute bits of byte ATTRIBUTES + 1
	private static final int ATTR_LOGICAL = 0x20;
	private static final int ATTR_SOURCE = 0x08;
	private static final int ATTR_KEYED = 0x02;
	private static final int FLAG_DYNAMIC_SELECT = 0x80;
	private static final int FLAG_SELECT_OMIT = 0x40;
	private static final int FLAG_JOIN = 0x20;
	private static final int IGC_LITERAL = 0x80;
	private static final int IGC_FIELD = 0x40;

	private boolean ddmFile;

	public ISeriesRetrieveDatabaseFileDescription(AS400 system)
	{
		super(system);
	}

	/** A DDM file is described by the remote file it stands for. */
	public void setDDMFile(boolean ddmFile)
	{
		this.ddmFile = ddmFile;
	}

	/** The definition of library/file (record: a format name or *FIRST). */
	public IISeriesHostFileDefinition retrieveFileDefinition(String library, String file, String record) throws Exception
	{
		byte[] data = retrieveFILD0100(library, file, record);
		ISeriesHostFileDefinition definition = new ISeriesHostFileDefinition();
		int attributes = data[ATTRIBUTES + 1] & 0xFF;
		int flags = data[FLAGS2] & 0xFF;
		definition.setIsSourceFile((attributes & ATTR_SOURCE) != 0);
		definition.setKeyedAccessPath((attributes & ATTR_KEYED) != 0);
		definition.setJoinLogicalFile((attributes & ATTR_LOGICAL) != 0 && (flags & FLAG_JOIN) != 0);
		definition.setDynamicSelect((flags & FLAG_DYNAMIC_SELECT) != 0);
		definition.setSelectOmitLF((flags & FLAG_SELECT_OMIT) != 0);
		definition.setIGCLiteral((data[IGC] & IGC_LITERAL) != 0);
		definition.setIGCField((data[IGC] & IGC_FIELD) != 0);
		definition.setAccessPathType(text(data, ACCESS_PATH, 2));
		definition.setAlternateSequence("1".equals(text(data, SORT_SEQUENCE, 1)));
		definition.setLangId(text(data, LANGUAGE_ID, 3));
		int basedOn = ((Short) new AS400Bin2().toObject(data, BASED_ON_COUNT)).intValue();
		definition.setBasedOnCount(basedOn);
		int offset = bin4.toInt(data, BASED_ON_OFFSET);
		for (int i = 0; (attributes & ATTR_LOGICAL) != 0 && i < basedOn && offset > 0 && offset + 30 * (i + 1) <= data.length; i++)
			definition.addBasedOnFile(text(data, offset + 30 * i + 10, 10), text(data, offset + 30 * i, 10), text(data, offset + 30 * i + 20, 10));
		return definition;
	}

	/** The CCSID of the file's text. */
	public int retrieveFileCCSID(String library, String file) throws Exception
	{
		byte[] data = retrieveFILD0100(library, file, "*FIRST");
		return ((Short) new AS400Bin2().toObject(data, CCSID)).intValue() & 0xFFFF;
	}

	/** The record formats of the file with their key fields. */
	public IISeriesHostRecordFormatKeyInformation[] retrieveKeyInformation(String library, String file) throws Exception
	{
		return retrieveKeyInformation(library, file, null);
	}

	/** The record formats of the file (one, if record names it) with their key fields. */
	public IISeriesHostRecordFormatKeyInformation[] retrieveKeyInformation(String library, String file, String record) throws Exception
	{
		RecordFormat[] formats = recordFormats(library, file);
		List result = new ArrayList();
		for (int f = 0; f < formats.length; f++)
		{
			if (record != null && !record.startsWith("*") && !record.equalsIgnoreCase(formats[f].getName()))
				continue;
			ISeriesHostRecordFormatKeyInformation info = new ISeriesHostRecordFormatKeyInformation();
			info.setName(formats[f].getName());
			List keys = new ArrayList();
			String[] names = formats[f].getKeyFieldNames();
			for (int k = 0; k < names.length; k++)
			{
				ISeriesHostKeyField key = new ISeriesHostKeyField();
				key.setName(names[k]);
				keys.add(key);
			}
			info.setKeyFields(keys);
			result.add(info);
		}
		return (IISeriesHostRecordFormatKeyInformation[]) result.toArray(new IISeriesHostRecordFormatKeyInformation[result.size()]);
	}

	/**
	 * The record format (record, or the first for null or *FIRST) with its fields whose names match
	 * fieldFilter (generic with '*'; null for all), made by the factory. Without withFields the
	 * format holds no fields.
	 */
	public IISeriesHostFormatDefinition retrieveFormatDefinition(String library, String file, String record, String fieldFilter,
			IISeriesHostDatabaseFileDescriptionFactory factory, boolean withFields) throws Exception
	{
		RecordFormat[] formats = recordFormats(library, file);
		RecordFormat format = null;
		for (int f = 0; f < formats.length && format == null; f++)
			if (record == null || record.startsWith("*") || record.equalsIgnoreCase(formats[f].getName()))
				format = formats[f];
		if (format == null)
			throw new ISeriesAPIErrorCodeException("CPF5715", "Record format " + record + " not found in " + library + "/" + file);

		IISeriesHostFormatDefinition definition = factory.createFormatDefinition();
		definition.setName(format.getName());
		definition.setLibrary(library);
		definition.setFile(file);
		definition.setFileType("*FILE");
		ISeriesPDMPatternMatch pattern = new ISeriesPDMPatternMatch(fieldFilter == null ? "*" : fieldFilter, true);
		List fields = new ArrayList();
		int length = 0;
		FieldDescription[] descriptions = format.getFieldDescriptions();
		for (int i = 0; i < descriptions.length; i++)
		{
			length += descriptions[i].getLength();
			if (!withFields || !pattern.matches(descriptions[i].getFieldName()))
				continue;
			IISeriesHostDatabaseField field = factory.createDatabaseField();
			field.setName(descriptions[i].getFieldName());
			field.setLibrary(library);
			field.setFile(file);
			field.setRecord(format.getName());
			field.setBufferLength(descriptions[i].getLength());
			fields.add(field);
		}
		definition.setLength(length);
		definition.setFieldCount(descriptions.length);
		definition.setFields(fields);
		return definition;
	}

	private RecordFormat[] recordFormats(String library, String file) throws Exception
	{
		return new AS400FileRecordDescription(getSystem(), QSYSObjectPathName.toPath(library, file, "FILE")).retrieveRecordFormat();
	}

	private byte[] retrieveFILD0100(String library, String file, String record) throws Exception
	{
		ProgramParameter[] parms = new ProgramParameter[10];
		parms[0] = new ProgramParameter(RECEIVER_LENGTH);
		parms[1] = new ProgramParameter(bin4.toBytes(RECEIVER_LENGTH));
		parms[2] = new ProgramParameter(20); // the qualified name of the file described
		parms[3] = new ProgramParameter(text("FILD0100", 8));
		parms[4] = new ProgramParameter(text(padString(file, 10) + padString(library, 10), 20));
		parms[5] = new ProgramParameter(text(record == null ? "*FIRST" : record, 10));
		parms[6] = new ProgramParameter(text("0", 1)); // no overrides
		parms[7] = new ProgramParameter(text(ddmFile ? "*RMT" : "*LCL", 10));
		parms[8] = new ProgramParameter(text("*EXT", 10));
		parms[9] = errorCodeParameter();
		byte[] data = callRetrieveAPI(HOST_API, HOST_API_PATH, parms, 0);
		checkErrorCode();
		return data;
	}
}
