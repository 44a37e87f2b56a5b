/*
 * Stand-in for IBM JRIO, the z/OS record I/O library (com.ibm.recordio), the maker's code, which no
 * registry serves and which needs a z/OS system. Only the called members are present. Data sets are
 * folders under the folder named by the system property "com.ibm.recordio.root" (default: the
 * working folder): data set HLQ.SRC is the folder HLQ.SRC, its member HLQ.SRC(PROG) the file PROG in
 * it; each line of a member is one record.
 */
package com.ibm.recordio;

import java.io.File;

/** A data set member named "DATASET(MEMBER)", or a sequential data set; records of 80 bytes (card images). */
public class RecordFile implements IRecordFile
{
    private final String name;

    private RecordFile(String name)
    {
        this.name = name;
    }

    public static IRecordFile getInstanceOf(String name)
    {
        return new RecordFile(name);
    }

    String getName()
    {
        return name;
    }

    public boolean exists()
    {
        return localFile(name).isFile();
    }

    public int getRecordLength()
    {
        return 80;
    }

    /** The local file or folder standing for a data set or member name. */
    static File localFile(String name)
    {
        File root = new File(System.getProperty("com.ibm.recordio.root", ".")); //-NLS-1$ //-NLS-2$
        int open = name.indexOf('(');
        if (open > 0 && name.endsWith(")")) //-NLS-1$
            return new File(new File(root, name.substring(0, open)), name.substring(open + 1, name.length() - 1));
        return new File(root, name);
    }
}
