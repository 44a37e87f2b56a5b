/*
 * Reads a database file's record formats from the host and exposes each one as a record whose
 * fields can be listed by exact name or by name prefix. listRecords is the only host read.
 * getRecord and getRecordLength call it again on every call, with no caching. Each format it
 * returns is wrapped in FormatRecord, whose field listing maps each field's toolbox data type to a
 * DDS letter through dataType. The CCSID comes from the system, not from the file.
 */
package com.ibm.etools.iseries.core.api;

import java.util.ArrayList;
import java.util.List;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin2;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Bin8;
import com.ibm.as400.access.AS400DataType;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.AS400Float4;
import com.ibm.as400.access.AS400Float8;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400ZonedDecimal;
import com.ibm.as400.access.FieldDescription;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.RecordFormat;
import com.ibm.etools.iseries.comm.interfaces.IISeriesFile;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostDatabaseField;
import com.ibm.etools.iseries.comm.interfaces.IISeriesRecord;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostDatabaseField;

/** A database file on the system: its record formats and their fields, read from the host. */
public class ISeriesFile extends ISeriesObject implements IISeriesFile
{
    /**
     * These values are also passed to the superclass, but they are kept here because listRecords
     * and getCcsid read them directly.
     */
    private final AS400 system;
    private final String library;
    private final String file;
    private final String subType;

    ISeriesFile(AS400 system, String library, String file, String subType)
    {
        super(system, library, file, "*FILE"); //$NON-NLS-1$
        this.system = system;
        this.library = library;
        this.file = file;
        this.subType = subType;
    }

    public String getLibraryName()
    {
        return library;
    }

    public String getFileSubType()
    {
        return subType;
    }

    public IISeriesRecord[] listRecords() throws Exception
    {
        // toPath builds the QSYS path of the file object; for example, library MYLIB and file SRC
        // give /QSYS.LIB/MYLIB.LIB/SRC.FILE. A null result from the host is treated as a file with
        // no formats.
        RecordFormat[] formats = new AS400FileRecordDescription(system, QSYSObjectPathName.toPath(library, file, "FILE")).retrieveRecordFormat(); //$NON-NLS-1$
        IISeriesRecord[] records = new IISeriesRecord[formats == null ? 0 : formats.length];
        for (int i = 0; i < records.length; i++)
            records[i] = new FormatRecord(formats[i]);
        return records;
    }

    public IISeriesRecord getRecord(String recordName) throws Exception
    {
        // Fetches the formats from the host again, then matches the name ignoring case; returns
        // null when no format matches.
        IISeriesRecord[] records = listRecords();
        for (int i = 0; i < records.length; i++)
            if (records[i].getName().equalsIgnoreCase(recordName))
                return records[i];
        return null;
    }

    /** The length of the file's records (of its first format); 0 when it can't be read. */
    public int getRecordLength()
    {
        try
        {
            IISeriesRecord[] records = listRecords();
            // Only the first format is measured, through a fresh empty record of it; a file with
            // no formats, or any failure while reading it, gives 0.
            return records.length == 0 ? 0 : ((FormatRecord) records[0]).format.getNewRecord().getRecordLength();
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /** The CCSID of the file's text (the system's). */
    public int getCcsid()
    {
        return system.getCcsid();
    }

    /** The DDS data type of a field's host type. */
    static char dataType(AS400DataType type)
    {
        // Maps by the class of the host type: zoned gives S, packed gives P, 4- or 8-byte float
        // gives F, and 2-, 4- or 8-byte binary gives B. Every other type, text included, falls
        // back to A.
        if (type instanceof AS400ZonedDecimal)
            return 'S';
        if (type instanceof AS400PackedDecimal)
            return 'P';
        if (type instanceof AS400Float4 || type instanceof AS400Float8)
            return 'F';
        if (type instanceof AS400Bin2 || type instanceof AS400Bin4 || type instanceof AS400Bin8)
            return 'B';
        return 'A';
    }

    private static class FormatRecord implements IISeriesRecord
    {
        private final RecordFormat format;

        FormatRecord(RecordFormat format)
        {
            this.format = format;
        }

        public String getName()
        {
            return format.getName();
        }

        public IISeriesHostDatabaseField[] listDatabaseFields() throws Exception
        {
            return listDatabaseFieldsWithFilter("*"); //$NON-NLS-1$
        }

        /** The fields whose names match the filter (a name, or a prefix ending in '*'). */
        public IISeriesHostDatabaseField[] listDatabaseFieldsWithFilter(String filter) throws Exception
        {
            // A null filter means all fields; the filter is trimmed and upper-cased so that
            // matching ignores case.
            String f = filter == null ? "*" : filter.trim().toUpperCase(); //$NON-NLS-1$
            FieldDescription[] fields = format.getFieldDescriptions();
            List found = new ArrayList();
            for (int i = 0; i < fields.length; i++)
            {
                String name = fields[i].getFieldName();
                // With a trailing '*', the rest of the filter is a prefix: FLD* matches FLDA and
                // FLDB, and * alone leaves an empty prefix that matches every field. Without a
                // trailing '*', the whole name must match.
                if (f.endsWith("*") ? name.toUpperCase().startsWith(f.substring(0, f.length() - 1)) : name.equalsIgnoreCase(f)) //$NON-NLS-1$
                {
                    ISeriesHostDatabaseField field = new ISeriesHostDatabaseField();
                    field.setName(name);
                    field.setRecord(format.getName());
                    field.setDataType(dataType(fields[i].getDataType()));
                    field.setBufferLength(fields[i].getLength());
                    found.add(field);
                }
            }
            return (IISeriesHostDatabaseField[]) found.toArray(new IISeriesHostDatabaseField[found.size()]);
        }
    }
}
