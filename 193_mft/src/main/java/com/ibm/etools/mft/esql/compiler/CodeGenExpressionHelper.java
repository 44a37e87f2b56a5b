/*
 * Rewrites development-time placeholder markers in generated expression text into their runtime
 * forms, using a case-insensitive find-and-replace.
 */
package com.ibm.etools.mft.esql.compiler;

import com.ibm.etools.mft.esql.builder.SubroutineBuilderConstants;

/**
 * Helper class for dealing with expressions that link generatable constructs and RT expressions
 */

public class CodeGenExpressionHelper 
{

  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,"+
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  /**
   * Null input gives null; otherwise the repeat-index marker is replaced first, then the table
   * alias marker.
   */
  public String replaceIdsDev2RT(String in)
  {
    String out = null;
    
    if (in != null)
    {
      out = in;
      
      out = replacePattern(out, SubroutineBuilderConstants.CODEGEN_DEV_REPEAT_INDEX, SubroutineBuilderConstants.CODEGEN_RT_REPEAT_INDEX);
      out = replacePattern(out, SubroutineBuilderConstants.CODEGEN_DEV_RDB_TABLE_ALIAS, SubroutineBuilderConstants.CODEGEN_RT_RDB_TABLE_ALIAS);    
    }
    
    return out;
  }

  private String replacePattern(String in,String find,String replace)
  {
    StringBuffer out = new StringBuffer();
    
    // Matching runs on upper-cased copies while text is copied from the original, so only matched
    // markers change: in x["#i"], "#I" is found at index 2, x[ plus "I#" is appended, start moves
    // to 6, and the tail ] gives x["I#"].
    String upIn=in.toUpperCase();
    String upFind=find.toUpperCase();

    int start=0;
    int end=0;
    int findLen=find.length();
    
    end=upIn.indexOf(upFind);
    
    while (end>-1)
    {
      String sub=in.substring(start,end);
      out.append(sub + replace);
      start=end+findLen;
      // The search resumes just after each match, so replaced text is never rescanned and matches
      // never overlap.
      end=upIn.indexOf(upFind,start);
    }
    
    // Add the last string part (or the whole thing if no finds)
    out.append(in.substring(start));
    
    return out.toString();
  }
}
