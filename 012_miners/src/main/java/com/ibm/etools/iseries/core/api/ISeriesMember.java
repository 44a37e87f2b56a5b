package com.ibm.etools.iseries.core.api;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400File;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileOutputStream;
import com.ibm.as400.access.MemberDescription;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.SequentialFile;
import com.ibm.etools.iseries.comm.interfaces.IISeriesMember;
import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.dstore.core.model.DataElement;

/**
 * A source member of a source physical file on an IBM i system. Its records are the source
 * lines: sequence number (SRCSEQ), date (SRCDAT) and text (SRCDTA).
 */
public class ISeriesMember implements IISeriesMember
{
    private final ISeriesConnection connection;
    private final String library;
    private final String file;
    private final String member;
    private boolean removeTrailingBlanks;

    public ISeriesMember(ISeriesConnection connection, String library, String file, String member)
    {
        this.connection = connection;
        this.library = library;
        this.file = file;
        this.member = member;
    }

    /** The member's integrated file system path. */
    public String getPath()
    {
        return "/QSYS.LIB/" + library + ".LIB/" + file + ".FILE/" + member + ".MBR"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    private AS400 system()
    {
        return connection.getAS400ToolboxObject(null);
    }

    public String getSourceType()
    {
        if (sourceType != null)
            return sourceType;
        try
        {
            Object type = new MemberDescription(system(), getPath()).getValue(MemberDescription.SOURCE_TYPE);
            return type == null ? "" : type.toString().trim(); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            return ""; //$NON-NLS-1$
        }
    }

    /** The member is read in the CCSID of the connection's job. */
    public int getSourceFileCCSID()
    {
        return system().getCcsid();
    }

    public void setRemoveTrailingBlanks(boolean remove)
    {
        removeTrailingBlanks = remove;
    }

    /** The source lines; with sequence numbers each line starts with the 6-digit number and 6-digit date. */
    public List readLines(boolean withSequenceNumbers) throws Exception
    {
        SequentialFile source = new SequentialFile(system(), getPath());
        List lines = new ArrayList();
        try
        {
            source.setRecordFormat();
            source.open(AS400File.READ_ONLY, 100, AS400File.COMMIT_LOCK_LEVEL_NONE);
            for (Record r = source.readNext(); r != null; r = source.readNext())
            {
                String text = String.valueOf(r.getField("SRCDTA")); //$NON-NLS-1$
                if (removeTrailingBlanks)
                    text = text.replaceAll("\\s+$", ""); //$NON-NLS-1$ //$NON-NLS-2$
                if (withSequenceNumbers)
                {
                    BigDecimal seq = (BigDecimal) r.getField("SRCSEQ"); //$NON-NLS-1$
                    BigDecimal date = (BigDecimal) r.getField("SRCDAT"); //$NON-NLS-1$
                    text = digits(seq.movePointRight(2).intValue()) + digits(date.intValue()) + text;
                }
                lines.add(text);
            }
        }
        finally
        {
            source.close();
        }
        return lines;
    }

    private static String digits(int n)
    {
        String s = "00000" + n; //$NON-NLS-1$
        return s.substring(s.length() - 6);
    }

    public ISequentialFileReader getContentsLineByLine(boolean withSequenceNumbers, boolean convert) throws Exception
    {
        final List lines = readLines(withSequenceNumbers);
        return new ISequentialFileReader()
        {
            private int next;

            public String readNextLine() throws IOException
            {
                return next < lines.size() ? (String) lines.get(next++) : null;
            }
        };
    }

    /** Downloads the member's source lines (without sequence numbers) to the local file. */
    public void get(String localFile) throws Exception
    {
        List lines = readLines(false);
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(localFile), "UTF-8")); //$NON-NLS-1$
        try
        {
            for (int i = 0; i < lines.size(); i++)
            {
                out.write((String) lines.get(i));
                out.newLine();
            }
        }
        finally
        {
            out.close();
        }
    }

    private String sourceType;

    /**
     * A member described by a data element (type = source type, name = member, source =
     * LIBRARY/FILE), not tied to a connection.
     */
    public ISeriesMember(DataElement element)
    {
        this(null, part(element.getAttribute(DataElement.A_SOURCE), 0), part(element.getAttribute(DataElement.A_SOURCE), 1),
            element.getAttribute(DataElement.A_NAME));
        this.sourceType = element.getAttribute(DataElement.A_TYPE);
    }

    private static String part(String qualified, int index)
    {
        String[] parts = qualified == null ? new String[0] : qualified.split("/"); //$NON-NLS-1$
        return index < parts.length ? parts[index] : ""; //$NON-NLS-1$
    }

    private IFSFile ifs()
    {
        return new IFSFile(system(), getPath());
    }

    /** The member's last change time on the host (epoch when it can't be read). */
    public Date getDateModified()
    {
        try
        {
            return new Date(ifs().lastModified());
        }
        catch (Exception e)
        {
            return new Date(0);
        }
    }

    /** true when the member can't be written (in use or not authorised). */
    public boolean isLocked() throws SystemMessageException
    {
        try
        {
            return ifs().exists() && !ifs().canWrite();
        }
        catch (Exception e)
        {
            throw new SystemMessageException("The lock of " + getPath() + " could not be tested: " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /** Writes the local file at location (in the given encoding) into the member. */
    public void put(String location, String encoding) throws SystemMessageException, ISeriesEncapsulatedReturnCodeException, ISeriesEncapsulatedException
    {
        try
        {
            InputStream in = new FileInputStream(location);
            try
            {
                OutputStream out = new IFSFileOutputStream(ifs());
                try
                {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0;)
                        out.write(buf, 0, n);
                }
                finally
                {
                    out.close();
                }
            }
            finally
            {
                in.close();
            }
        }
        catch (Exception e)
        {
            throw new ISeriesEncapsulatedException(e);
        }
    }
}
