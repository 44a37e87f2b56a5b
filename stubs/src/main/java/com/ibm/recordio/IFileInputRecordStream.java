/*
 * Stand-in for IBM JRIO, the z/OS record I/O library (com.ibm.recordio), the maker's code, which no
 * registry serves and which needs a z/OS system. Only the called members are present. Data sets are
 * folders under the folder named by the system property "com.ibm.recordio.root" (default: the
 * working folder): data set HLQ.SRC is the folder HLQ.SRC, its member HLQ.SRC(PROG) the file PROG in
 * it; each line of a member is one record.
 */
package com.ibm.recordio;

import java.io.IOException;

/** Reads the records of a data set or member. */
public interface IFileInputRecordStream
{
    /** Reads the next record into the buffer (at most its length); -1 at the end. */
    int read(byte[] buffer) throws IOException;

    void close() throws IOException;
}
