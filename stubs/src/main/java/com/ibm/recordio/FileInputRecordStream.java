/*
 * Stand-in for IBM JRIO, the z/OS record I/O library (com.ibm.recordio), the maker's code, which no
 * registry serves and which needs a z/OS system. Only the called members are present. Data sets are
 * folders under the folder named by the system property "com.ibm.recordio.root" (default: the
 * working folder): data set HLQ.SRC is the folder HLQ.SRC, its member HLQ.SRC(PROG) the file PROG in
 * it; each line of a member is one record.
 */
package com.ibm.recordio;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Reads a member line by line, one line a fixed-length record padded with blanks to the buffer's length. */
public class FileInputRecordStream implements IFileInputRecordStream
{
    private final BufferedReader reader;

    public FileInputRecordStream(IRecordFile file) throws IOException
    {
        this(((RecordFile) file).getName());
    }

    public FileInputRecordStream(String name) throws IOException
    {
        reader = new BufferedReader(new FileReader(RecordFile.localFile(name)));
    }

    public int read(byte[] buffer) throws IOException
    {
        String line = reader.readLine();
        if (line == null)
            return -1;
        byte[] record = line.getBytes();
        int n = Math.min(record.length, buffer.length);
        System.arraycopy(record, 0, buffer, 0, n);
        java.util.Arrays.fill(buffer, n, buffer.length, (byte) ' ');
        return buffer.length;
    }

    public void close() throws IOException
    {
        reader.close();
    }
}
