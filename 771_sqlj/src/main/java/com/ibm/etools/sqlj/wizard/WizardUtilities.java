package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.sqlquery.SQLStatement;

import java.sql.Types;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Collection of utility functions used by the SQLJ wizards.
 */
public class WizardUtilities 
{
  public static final String copyright = "(c) Copyright Acme Works 2003."; //$NON-NLS-1$

  /**
   * Appends each dot-separated package name as a folder, e.g. src + "a.b" gives src/a/b; an empty
   * package name returns a copy of srcFolder.
   */
  public static IPath getJavaSourcePath(IPath srcFolder, String packageNames)
      throws CoreException
  {
    IPath folderPath = (IPath) srcFolder.clone();
    StringTokenizer tokenitzer = new StringTokenizer(packageNames, "."); //$NON-NLS-1$
    while (tokenitzer.hasMoreTokens())
    {
      String nextStr = tokenitzer.nextToken();
      folderPath = folderPath.append(nextStr);
    }
    return folderPath;
  }
  
  /**
   * Must stay index-aligned with javaTypesForSql: entry i here maps to entry i there.
   */
  static final int[] sqlTypeNumbers =
  { Types.CHAR, Types.VARCHAR, Types.LONGVARCHAR, Types.INTEGER, Types.TINYINT, Types.SMALLINT,
      Types.DECIMAL, Types.NUMERIC, Types.BIT, Types.BIGINT, Types.REAL, Types.FLOAT, Types.DOUBLE,
      Types.BINARY, Types.VARBINARY, Types.LONGVARBINARY, Types.DATE, Types.TIME, Types.TIMESTAMP, 
      Types.BLOB, Types.CLOB, Types.DISTINCT, Types.DATALINK };

  /**
   * The last entry has no partner in sqlTypeNumbers, so it is never returned.
   */
  static final String[] javaTypesForSql =
  { new String("String"), new String("String"), new String("String"), //$NON-NLS-1$
      new String("int"), new String("int"), new String("short"), //$NON-NLS-1$
      new String("java.math.BigDecimal"), new String("java.math.BigDecimal"), new String("boolean"), //$NON-NLS-1$
      new String("long"), new String("float"), new String("double"), //$NON-NLS-1$
      new String("double"), new String("byte[]"), //$NON-NLS-1$
      new String("byte[]"), new String("byte[]"), //$NON-NLS-1$
      new String("java.sql.Date"), new String("java.sql.Time"), new String("java.sql.Timestamp"), //$NON-NLS-1$
      new String("byte[]"), new String("String"), new String("Object"), new String("String") 
  }; //$NON-NLS-1$

  /**
   * Return the java type that should be used to correspond to the
   * specified SQL type.
   * 
   * @param sqlType
   *          The SQL type
   */
  public static String getJavaTypeForSql(int sqlType)
  {
    // map the older date, time and timestamp codes to the JDBC ones
    if (sqlType == 9)
      sqlType = 91;
    else if (sqlType == 10)
      sqlType = 92;
    else if (sqlType == 11)
      sqlType = 93;

    // Any SQL type not listed falls back to Object.
    String returnVal = "Object"; //$NON-NLS-1$
    for (int i = 0; i < sqlTypeNumbers.length; ++i)
    {
      if (sqlType == sqlTypeNumbers[i])
      {
        returnVal = javaTypesForSql[i];
        break;
      }
    }
    return returnVal;
  }

  /**
   * Return the String that represents the SQL in the specified SQLStatement object
   * suitable for putting as a commented language literal, by removing newlines and
   * carriage returns
   * 
   * @param stmt
   *          The SQLStatement object to convert
   */
  public static String getSQLStatementString(SQLStatement stmt)
  {
    // The result is null only if toString returns null; a lone \r without \n is left in place.
    String sql = stmt.toString();
    if (sql != null)
    {
      // Each pass removes one line break and trims whitespace around it, so indentation collapses
      // to a single space.
      while (sql.indexOf('\n') != -1)
      {
        int newLinePos = sql.indexOf('\n');
        // The newLinePos > 0 check keeps charAt from reading index -1 when the text starts with a
        // newline.
        if (newLinePos > 0 && sql.charAt(newLinePos - 1) == '\r')
        {
          // remove combination of \r\n
          sql = sql.substring(0, newLinePos - 1).trim() + " " + //$NON-NLS-1$
              sql.substring(newLinePos + 1).trim();
        }
        else
        {
          sql = sql.substring(0, newLinePos).trim() + " " + //$NON-NLS-1$
              sql.substring(newLinePos + 1).trim();
        }
      }
    }
    return sql;
  }
}
