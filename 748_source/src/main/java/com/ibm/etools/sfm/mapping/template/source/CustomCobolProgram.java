/*
 * Builds the fixed text of a minimal COBOL program named CBLCUST, with empty data sections and a
 * procedure that only exits, by joining constant text pieces. The static nl passes a caller's line
 * separator into a new instance's NL, which every piece uses; otherwise the system separator
 * applies.
 */
package com.ibm.etools.sfm.mapping.template.source;

import com.ibm.ccl.mapping.Mapping;

public class CustomCobolProgram
{
  protected static String nl;
  /**
   * Synchronized because nl is shared static state that the new instance's field initializer
   * reads; clearing it afterwards makes a plain constructor call fall back to the system
   * separator.
   */
  public static synchronized CustomCobolProgram create(String lineSeparator){
    nl = lineSeparator;
    CustomCobolProgram result = new CustomCobolProgram();
    nl = null;
    return result;
  }
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator"))  : nl;
  /**
   * Must stay declared after NL, because field initializers run in order and an earlier one would
   * see NL as null.
   */
  protected final String TEXT_1 = "      *---------------------------------------------------------------" + NL + "      *   PROGRAM FOR VALIDATING COBOL EXPRESSIONS                      " + NL + "      *---------------------------------------------------------------" + NL + "       IDENTIFICATION DIVISION." + NL + "      * " + NL + "       PROGRAM-ID. CBLCUST." + NL + "      * " + NL + "       ENVIRONMENT DIVISION." + NL + "      * " + NL + "       DATA DIVISION." + NL + "      * " + NL + "       WORKING-STORAGE SECTION." + NL + "      *";
  protected final String TEXT_2 = NL;
  protected final String TEXT_3 = NL;
  protected final String TEXT_4 = NL + "      *" + NL + "       LINKAGE SECTION." + NL + "      *" + NL + "       PROCEDURE DIVISION." + NL + "      *" + NL + "           EXIT.";
  protected final String TEXT_5 = NL + "       ";
  
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    
//  Get the parameters from the argument
    Mapping mapping = (Mapping)argument;
//  Append TEXT_1 to output buffer
    stringBuffer.append(TEXT_1);
    // TEXT_2, TEXT_3 and the separator opening TEXT_4 leave two blank lines after the
    // working-storage comment line.
    stringBuffer.append(TEXT_2);
//  Append TEXT_3 to output buffer
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
//  Append TEXT_5 to output buffer
    stringBuffer.append(TEXT_5);

    // The output ends with a separator and seven spaces.
    return stringBuffer.toString();
  }
}
