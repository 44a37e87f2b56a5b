/*
 * Generates a fixed COBOL program skeleton named CBLCUST, with an empty working-storage section
 * and a procedure division that only exits. It uses the same construction scheme as the condition
 * program generator: create passes a line separator through the static nl to the NL field, and
 * generate appends the prebuilt text blocks.
 */
package com.ibm.etools.sfm.mapping.template.source;

import com.ibm.ccl.mapping.Mapping;

  public class CustomCobolProgram
  {
    protected static String nl;
    public static synchronized CustomCobolProgram create(String lineSeparator)
    {
      nl = lineSeparator;
      CustomCobolProgram result = new CustomCobolProgram();
      nl = null;
      return result;
    }

    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
    protected final String TEXT_1 = "      *---------------------------------------------------------------" + NL + "      *   PROGRAM FOR VALIDATING COBOL EXPRESSIONS                      " + NL + "      *---------------------------------------------------------------" + NL + "       IDENTIFICATION DIVISION." + NL + "      * " + NL + "       PROGRAM-ID. CBLCUST." + NL + "      * " + NL + "       ENVIRONMENT DIVISION." + NL + "      * " + NL + "       DATA DIVISION." + NL + "      * " + NL + "       WORKING-STORAGE SECTION." + NL + "      *";
    protected final String TEXT_2 = NL;
    protected final String TEXT_3 = NL + "      *" + NL + "       LINKAGE SECTION." + NL + "      *" + NL + "       PROCEDURE DIVISION." + NL + "      *" + NL + "           EXIT.";
    protected final String TEXT_4 = NL + "       ";

    public String generate(Object argument)
    {
      StringBuffer stringBuffer = new StringBuffer();
    
		  Mapping mapping = (Mapping)argument;

    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    // TEXT_2 is appended twice, so two line separators sit between the working-storage header and
    // the linkage section.
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
    }
  }
