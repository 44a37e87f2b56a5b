/*
 * Generates a fixed COBOL program skeleton named CBLCOND, with the usual divisions and an IF test
 * in its procedure division, for a mapping that has a condition refinement. The text blocks are
 * built once per instance from the line separator chosen at construction. generate only appends
 * them in order, and the refinement only decides whether any text is produced.
 */
package com.ibm.etools.sfm.mapping.template.source;

import com.ibm.ccl.mapping.ConditionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.codegen.util.ModelUtils;

  public class ConditionProgram
  {
    protected static String nl;
    /**
     * The separator reaches the field initializer through the static nl, and the method is
     * synchronized so that two concurrent calls can't see each other's value. nl is reset so that
     * a later plain constructor call falls back to the system separator.
     */
    public static synchronized ConditionProgram create(String lineSeparator)
    {
      nl = lineSeparator;
      ConditionProgram result = new ConditionProgram();
      nl = null;
      return result;
    }

    public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
    protected final String TEXT_1 = "      *---------------------------------------------------------------" + NL + "      *   PROGRAM FOR VALIDATING COBOL EXPRESSIONS                      " + NL + "      *---------------------------------------------------------------" + NL + "       IDENTIFICATION DIVISION." + NL + "      * " + NL + "       PROGRAM-ID. CBLCOND." + NL + "      * " + NL + "       ENVIRONMENT DIVISION." + NL + "      * " + NL + "       DATA DIVISION." + NL + "      * " + NL + "       WORKING-STORAGE SECTION." + NL + "      *";
    protected final String TEXT_2 = NL;
    protected final String TEXT_3 = NL + "      *" + NL + "       LINKAGE SECTION." + NL + "      *" + NL + "       PROCEDURE DIVISION." + NL + "      *" + NL + "           IF";
    protected final String TEXT_4 = NL + "             THEN" + NL + "             EXIT." + NL + "      *" + NL + "           EXIT.";
    protected final String TEXT_5 = NL + "             ";

    public String generate(Object argument)
    {
      StringBuffer stringBuffer = new StringBuffer();
    
		  Mapping mapping = (Mapping)argument;
      ConditionRefinement cndr = ModelUtils.getConditionRefinement(mapping);
      // A mapping without a condition refinement yields an empty string rather than a skeleton.
      if (cndr == null)
      {
        return new String();
      }

    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
    }
  }
