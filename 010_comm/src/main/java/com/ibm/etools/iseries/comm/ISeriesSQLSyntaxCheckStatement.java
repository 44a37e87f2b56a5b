package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Text;

/**
 * The ISeriesSQLSyntaxCheckStatement class represents an
 * array of fixed length SQL statements, each one
 * corresponding to one logical source record.
 */
public class ISeriesSQLSyntaxCheckStatement
{
    /**
     * Each statement is stored as exactly stmtLen bytes in the output.
     */
    public int stmtLen;                   // statement length
    public int numStmts;                  // number of statements in the array
    public String[] lines;                // array of SQL statements

    /**
     * Construct an ISeriesSQLSyntaxCheckStatement object
     */
    public ISeriesSQLSyntaxCheckStatement(int stmtLen, int numStmts) {
        this.stmtLen = stmtLen;
        this.numStmts = numStmts;
        lines = new String[numStmts];

    }

    /**
     * Convert to byte array
     */
    public byte[] toBytes(AS400 system)
    {	
       	// The buffer is stmtLen * numStmts bytes, e.g. 80 * 3 = 240.
       	int bytelen = stmtLen * numStmts;
        // Create AS400Text converter
	    AS400Text textSQL = new AS400Text(stmtLen+100, system);
        byte[] buf = new byte[bytelen];

	    byte[] line;
	    int k=0;
		for (int i = 0; i < numStmts; i++)
		{
           // The converter is 100 bytes wider than stmtLen, so only the first stmtLen converted
           // bytes are copied; longer text is cut off. Every entry of lines must be set, or the
           // conversion fails.
           line = textSQL.toBytes(lines[i]);
           for (int j = 0; j < stmtLen ; j++)
   		     buf[k++] = line[j];
		}
	    return buf;
	}
}
