/*
 * Stand-in for IBM JRIO, the z/OS record I/O library (com.ibm.recordio), the maker's code, which no
 * registry serves and which needs a z/OS system. Only the called members are present. Data sets are
 * folders under the folder named by the system property "com.ibm.recordio.root" (default: the
 * working folder): data set HLQ.SRC is the folder HLQ.SRC, its member HLQ.SRC(PROG) the file PROG in
 * it; each line of a member is one record.
 */
package com.ibm.recordio;

import java.util.Arrays;

/** A partitioned data set named by its data set name. */
public class Directory implements IDirectory
{
    private final String name;

    public Directory(String name)
    {
        this.name = name;
    }

    public String getAbsolutePath()
    {
        return name;
    }

    public String[] list()
    {
        String[] members = RecordFile.localFile(name).list();
        if (members != null)
            Arrays.sort(members);
        return members;
    }
}
