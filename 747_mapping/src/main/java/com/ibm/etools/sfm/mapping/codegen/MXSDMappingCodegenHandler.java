/*
 * Turns a MappingDeclaration's nested mappings into ESQL text: one SET statement per mapping,
 * optionally wrapped in an IF block built from the mapping's condition. generate first resolves
 * the declaration's inputs and outputs to MRMessage objects through getMRMessages and records them
 * in msgTable under each designator's reference name. getMessageNameForDesignator,
 * getTypeNameForDesignator and getFullESQLName read that table, so generate or loadMessageTable
 * must run before them. Function mappings go to one per-function helper that builds the statement
 * text. Literal property values pass through getQuotedString, which uses isHexString,
 * isStringQuoted and escapeQuotes to form ESQL literals.
 */
package com.ibm.etools.sfm.mapping.codegen;

import com.ibm.ccl.mapping.Code;
import com.ibm.ccl.mapping.CodeRefinement;
import com.ibm.ccl.mapping.ConditionRefinement;
import com.ibm.ccl.mapping.CustomFunctionRefinement;
import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.SemanticRefinement;
import com.ibm.ccl.mapping.xsd.util.XSDEcoreUtils;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.mapping.Activator;
import com.ibm.etools.sfm.mapping.MappingUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.osgi.framework.Bundle;

/**
 *
 * The ESQL Generator
 *
 *
 */

public class MXSDMappingCodegenHandler
{

  public static final String copyright = "Licensed Materials - Property of Example Corp "
                                            + "AIMCSFM00 5724T07 (C) Copyright Example Corp. 2008 All Rights Reserved. US "
                                            + "Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Supplies the function registry used to turn a mapping function reference name into its ESQL
   * function name.
   */
  private MXSDMappingHandler handler;

  /**
   * Maps a designator reference name to the MRMessage it resolved to; getMRMessages writes it and
   * the name lookups read it. Entries are never removed, so names resolved for one declaration
   * stay visible to later calls on this instance.
   */
  private Hashtable <String,MRMessage> msgTable = new Hashtable <String,MRMessage>();


  /**
   * Separator placed between path segments when getFullESQLName builds an ESQL field path.
   */
  protected static final String Dot = ".";

  /**
   * ESQL string concatenation operator with surrounding spaces; generateConcatStatement puts it
   * between inputs, e.g. A || B.
   */
  protected static final String ESQL_CONCAT = " || ";

  /**
   * The handler must be non-null before generate resolves a function mapping, since getHandler()
   * is dereferenced there.
   */
  public MXSDMappingCodegenHandler(MXSDMappingHandler handler)
  {
    this.handler = handler;
  }

  /**
   * Every debug line from generate goes through here under the same class and method labels.
   */
  private void generateTraceText(String text)
  {
    Ras.trace(256, Ras.TEXT,
                  "MXSDMappingCodegenHandler", //$NON-NLS-1$
                  "generate", //$NON-NLS-1$
                  text);
  }


  /**
   * Generates the ESQL for a MappingDeclaration (composite or collection)
   *
   * @param mapDecl
   * @return Contents of generated file
   */
  public String generate( MappingDeclaration mapDecl)
  {
    // Accumulates one block per nested Mapping; each block is a blank line, the optional IF start,
    // the SET statement, the optional END IF, and another newline.
    StringBuffer result = new StringBuffer();

    if (Ras.debug)
    {
      Ras.trace(256, Ras.ENTRY,
                    "MXSDMappingCodegenHandler", //$NON-NLS-1$
                    "generate", //$NON-NLS-1$
                    "mappingDeclaration: " + mapDecl.getName()); //$NON-NLS-1$
    }

    // Deduplicated messages for this call only; the resolution that later code relies on is what
    // getMRMessages stores in msgTable.
    List<MRMessage> messages = new ArrayList<MRMessage>();
   
    // Parse the map declaration and store references to all input and output
    // messages. Used later to resolve references

    List inputs = mapDecl.getInputs();
    // Inputs are resolved before outputs; if both sides bind the same reference name, the output's
    // message replaces the input's in msgTable.
    getMRMessages(inputs, messages);
    List outputs = mapDecl.getOutputs();
    getMRMessages(outputs, messages);
    
    // parse each mapping and generate appropriate esql
    EList mappings = mapDecl.getNested();
    // Entries of the nested list that are not Mapping instances are skipped and add nothing to the
    // output.
    for (int i = 0; i < mappings.size(); i++)
    {
      Object m = mappings.get(i);
      if (m instanceof Mapping)
      {
        Mapping mapping = (Mapping)m;
        EList<MappingDesignator> fieldInputs = mapping.getInputs();
        EList<MappingDesignator> fieldOutputs = mapping.getOutputs();
        EList<SemanticRefinement> refinements = mapping.getRefinements();
        EList nested = mapping.getNested();
        EMap annotations = mapping.getAnnotations();

        // Debug-only dump of each mapping's designators, refinements, nested count and annotation
        // count; it does not affect the generated text.
        if (Ras.debug)
        {
          generateTraceText("Inputs: ");
          for (MappingDesignator md : fieldInputs)
          {
            generateTraceText("Ref Name= " + md.getRefName());
            generateTraceText("Variable= " + md.getVariable());
            generateTraceText("Index= " + md.getIndex());

            MappingDesignator parentMD = md.getParent();
            generateTraceText("Parent Ref Name= " + parentMD.getRefName());
          }
          generateTraceText("Outputs: ");
          for (MappingDesignator md : fieldOutputs)
          {
            generateTraceText("Ref Name= " + md.getRefName());
            generateTraceText("Variable= " + md.getVariable());
            generateTraceText("Index= " + md.getIndex());
          }
          generateTraceText("Refinements: ");
          for (SemanticRefinement ref : refinements)
          {
            if (ref instanceof FunctionRefinement)
            {
              generateTraceText("Function= "
                                    + ((FunctionRefinement)ref).getRefName());
              // FunctionRefinement is used here as a CodeRefinement to read its Code; inline code
              // comes from getInternalCode, otherwise from getExternalCode.
              Code code = ((CodeRefinement)ref).getCode();
              if (code != null)
              {
                String codeString = null;
                if (code.isInline())
                {
                  codeString = code.getInternalCode();
                }
                else
                {
                  codeString = code.getExternalCode();
                }
                String langType = code.getLanguageType();
                generateTraceText("inline= " + code.isInline());
                generateTraceText("code string= " + codeString);
                generateTraceText("language type= " + langType);
              }
              else
              {
                generateTraceText("code is null");
              }

              generateTraceText("toString= "
                                    + ((FunctionRefinement)ref).toString());
              generateTraceText("properties= "
                                    + ((FunctionRefinement)ref).getProperties());
              generateTraceText("declaration= "
                                    + ((FunctionRefinement)ref).getDeclaration());
            }
            else if (ref instanceof CustomFunctionRefinement)
            {
              generateTraceText("CustomFunction");
              Code code = ((CodeRefinement)ref).getCode();
              if (code != null)
              {
                String codeString = null;
                if (code.isInline())
                {
                  codeString = code.getInternalCode();
                }
                else
                {
                  codeString = code.getExternalCode();
                }
                String langType = code.getLanguageType();
                generateTraceText("inline= " + code.isInline());
                generateTraceText("code string= " + codeString);
                generateTraceText("language type= " + langType);
              }
              else
              {
                generateTraceText("code is null");
              }
            }
            else if (ref instanceof ConditionRefinement)
            {
              generateTraceText("Condition");
              Code code = ((CodeRefinement)ref).getCode();
              if (code != null)
              {
                String codeString = null;
                if (code.isInline())
                {
                  codeString = code.getInternalCode();
                }
                else
                {
                  codeString = code.getExternalCode();
                }
                String langType = code.getLanguageType();
                generateTraceText("primary= "
                                      + ((CodeRefinement)ref).isPrimary());
                generateTraceText("inline= " + code.isInline());
                generateTraceText("code string= " + codeString);
                generateTraceText("language type= " + langType);
              }
              else
              {
                generateTraceText("code is null");
              }
            }
            else
            {
              generateTraceText(ref.getClass().toString());
            }
          }
          generateTraceText("Nested: "
                                + ((nested == null) ? ("null") : (nested.size())));
          generateTraceText("Annotations: "
                                + ((annotations == null) ? ("null") : (annotations.size())));
          generateTraceText("\n"); //$NON-NLS-1$
        }

        // determine the ESQL name for the target
        MappingDesignator  targetMD = (MappingDesignator)fieldOutputs.get(0);
        String target = MappingUtils.getString(mapDecl, targetMD);

        // Built for every mapping; when the mapping has no non-blank condition, its start and end
        // strings are empty, so the SET stands alone.
        ESQLConditionRefinement  esqlCondRef = new ESQLConditionRefinement(mapping);

        // generate the ESQL core
        String coreStatement = (new String());

        // is it MOVE ?
        SemanticRefinement ref = MXSDMappingHandler.getMoveRefinement(mapping);
        if (ref != null)
        {
          // indentation necessary for proper display
          String source = MappingUtils.getString(mapDecl, (MappingDesignator)fieldInputs.get(0));
          coreStatement = "	SET " + target + " = " + source + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        }
        else
        {
          // is it function ?
          ref = MXSDMappingHandler.getFunctionRefinement(mapping);
          if (ref != null)
          {
            // Obtain the function name
            FunctionRefinement functionRef = (FunctionRefinement)ref;
            // A function refinement may carry only a declaration and no reference name; the
            // declaration's name is then used as the key.
            String refName = functionRef.getRefName();
            if ((refName == null)
                  && (functionRef.getDeclaration() != null))
            {
              refName = functionRef.getDeclaration().getName();
            }

            // get esql function name from registry
            String funcName = getHandler().getMappingFunctionToLanguageUtil().getFunction(
                                                                                          "ESQL", refName); //$NON-NLS-1$

            // When the registry has no ESQL mapping for the function, the whole generate call
            // returns null, discarding every block already built for earlier mappings.
            if (funcName == null)
              return null;
            int length = fieldInputs.size();
            String source = "";
            // A registry answer equal to the reference name marks one of the built-in sf functions
            // handled by a dedicated helper. A name that matches none of the branches below leaves
            // coreStatement empty.
            if (funcName.equals(refName))
            {

              if (refName.equals("assign"))
              {

                coreStatement = generateAssignStatement(target, functionRef,
                                                            fieldInputs);
              }
              else if (refName.equals("sfconcatenation"))
              {
                coreStatement = generateConcatStatement(target, mapDecl,
                                                            fieldInputs);

              }

              else if (refName.equals("sfsubstring"))
              {
                coreStatement = generateSubstringStatement(target, mapDecl,
                                                               functionRef,
                                                               fieldInputs);
              }
              else if (refName.equals("sfcase"))
              {
                coreStatement = generateCaseStatement(target, functionRef,
                                                          fieldInputs);
              }
              else if (refName.equals("sfsum") || refName.equals("sfdifference")
                          || refName.equals("sfproduct") || refName.equals("sfquotient"))
              {
                coreStatement = generateArithmeticStatement(target, mapDecl,
                                                                fieldInputs,
                                                                refName);
              }
              else if (refName.equals("sfcast"))
              {
                coreStatement = generateCastStatement(mapDecl, fieldInputs,
                                                          targetMD, target);
              }
              else if (refName.equals("sfclear"))
              {
                coreStatement = generateClearStatement(target, functionRef);
              }
              else if (refName.equals("sfoverlay"))
              {

                coreStatement = generateOverlayStatement(target, mapDecl,
                                                             functionRef,
                                                             fieldInputs);
              }
            }
            else if (refName.equals("sfdate") || refName.equals("sftime")
                            || refName.equals("sftimestamp"))
            {
              coreStatement = "	SET " + target + " = " +  funcName + ";" + "\n";
            }
            else
            {
              // Any other registered function is applied to the first input only, e.g. SET T =
              // F(src); extra inputs are dropped.
              source = MappingUtils.getString(mapDecl,
                                                  (MappingDesignator)fieldInputs.get(0));
              coreStatement = "	SET " + target + " = " + funcName + "(" + source + ")" + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
            }
          }
          else
          {
            // is it custom ?
            ref = MXSDMappingHandler.getCustomRefinement(mapping);
            if (ref != null)
            {
              // Without Code the expression is empty, giving SET T = ; for a custom mapping.
              String codeString = "";
              Code code = ((CodeRefinement)ref).getCode();
              if (code != null)
              {
                if (code.isInline())
                {
                  codeString = code.getInternalCode();
                }
                else
                {
                  codeString = code.getExternalCode();
                }
              }
              coreStatement = "	SET " + target + " = " + codeString + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            }
          }
        }

        result.append("\n");
        result.append(esqlCondRef.getConditionStart());
        result.append(coreStatement);
        result.append(esqlCondRef.getConditionEnd());
        result.append("\n");
      }
    }

    return result.toString();
  }

  /**
   * Chains all input paths with one operator, left to right. With inputs a, b, c and sfdifference
   * the result is SET T = a - b - c; and an unknown func leaves the operator empty, so paths are
   * glued together.
   */
  protected String generateArithmeticStatement(String target,
                                               MappingDeclaration mapDecl,
                                               List<MappingDesignator> inputs,
                                               String func)
  {

    String operator = "";
    String coreStatement;
    if (func.equals("sfsum")) {
        operator = " + ";
    } else if (func.equals("sfdifference")) {
        operator = " - ";
    } else if (func.equals("sfproduct")) {
        operator = " * ";
    } else if (func.equals("sfquotient")) {
        operator = " / ";
    }

    StringBuffer sb = new StringBuffer();

    // With null or empty inputs the right-hand side is empty, yielding SET T = ;
    if (inputs != null)
    {
      Iterator i = inputs.iterator();
      if (i.hasNext())
      {
        MappingDesignator designator = (MappingDesignator)i.next();
        sb.append(MappingUtils.getString(mapDecl,designator));

        while(i.hasNext()){
          sb.append(operator);
          designator = (MappingDesignator) i.next();
          sb.append(MappingUtils.getString(mapDecl,designator));
        }
      }
    }
    coreStatement = "	SET " + target + " = "
                        + sb.toString() + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

    return coreStatement;
  }

  /**
   * Joins every input path with ESQL_CONCAT in list order, e.g. inputs A and B give SET T = A ||
   * B; while no inputs give an empty right-hand side.
   */
  protected String generateConcatStatement(String target, MappingDeclaration mapDecl, List<MappingDesignator> inputs)
  {
    StringBuffer sb = new StringBuffer();
    String coreStatement;
 
    if (inputs != null)
    {
      Iterator i = inputs.iterator();
      if (i.hasNext())
      {
        MappingDesignator designator = (MappingDesignator)i.next();
        sb.append(MappingUtils.getString(mapDecl,designator));

        while(i.hasNext()){
          sb.append(ESQL_CONCAT);
          designator = (MappingDesignator) i.next();
          sb.append(MappingUtils.getString(mapDecl,designator));
        }
      }
    }
    coreStatement = "	SET " + target + " = "
                        + sb.toString() + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

    return coreStatement;

  }

  /**
   * Builds SUBSTRING from the first input and the optional index and length properties. With index
   * 3 and length 5 the text is SUBSTRING(src FROM 3 FOR 5); each missing property drops its
   * clause.
   */
  private String generateSubstringStatement(String target,
                                          MappingDeclaration mapDecl,
                                          FunctionRefinement functionRef,
                                          EList<MappingDesignator> fieldInputs)
  {
    String coreStatement = "";
    String param1 = "";

    // Property values are inserted as written, without quoting, so they must already be valid ESQL
    // expressions.
    String indexVal = (String)functionRef.getProperties().get("index");
    if (indexVal != null)
      param1 = (" " + "FROM" + " " + indexVal);

    String param2 = "";

    String lengthVal = (String)functionRef.getProperties().get("length");
    if (lengthVal != null)
      param2 = (" " + "FOR" + " " + lengthVal);

    // determine the ESQL name for the source
    MappingDesignator sourceMD = (MappingDesignator)fieldInputs.get(0);
    String source = MappingUtils.getString(mapDecl, sourceMD);

    coreStatement = "	SET " + target + " = " + "SUBSTRING" + "(" + source
                        + param1 + param2 + ")" + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$

    return (coreStatement);

  }

  
  /**
   * Builds OVERLAY(source PLACING p FROM i FOR n), where FROM and FOR each appear only when their
   * property is set. Example: overlayStringProp abc with index 2 and length 3 gives OVERLAY(src
   * PLACING 'abc' FROM 2 FOR 3).
   */
  private String generateOverlayStatement(String target,
                                          MappingDeclaration mapDecl,
                                          FunctionRefinement functionRef,
                                          EList<MappingDesignator> fieldInputs)
  {
    String coreStatement = "";
   
    // determine the ESQL name for the source
    MappingDesignator sourceMD = (MappingDesignator)fieldInputs.get(0);
    String source = MappingUtils.getString(mapDecl, sourceMD);

    String param1 = "";

    String indexVal = (String)functionRef.getProperties().get("index");

    if (indexVal != null)
      param1 = (" " + "FROM" + " " + indexVal);

    String param2 = "";

    String lengthVal = (String)functionRef.getProperties().get("length");
    if (lengthVal != null)
      param2 = (" " + "FOR" + " " + lengthVal);

    String overlayString = "";

    String overlayStringVal = (String)functionRef.getProperties().get("overlayStringProp");

    // A literal in overlayStringProp takes precedence and is quoted by getQuotedString; only
    // without it is the second input's path used, so that case requires at least two field inputs.
    if (overlayStringVal != null)
      overlayString = (" " + "PLACING" + " " +  getQuotedString(overlayStringVal));
    else {
      MappingDesignator placingMD = (MappingDesignator)fieldInputs.get(1);
      String placing = MappingUtils.getString(mapDecl, placingMD);
      overlayString = (" " + "PLACING" + " " +  placing);
    }

    // PLACING is emitted before FROM and FOR, matching the order the ESQL OVERLAY syntax expects.
    coreStatement = "	SET " + target + " = " + "OVERLAY" + "(" + source
                        + overlayString + param1 + param2 + ")" + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$


    return (coreStatement);

  }

  /**
   * Emits SPACE(0) unless the isSpaces property is exactly the string false, in which case it
   * emits SPACE(null); an absent property also gives SPACE(0).
   */
  private String generateClearStatement(String target, FunctionRefinement functionRef)
  {
    String coreStatement = "";
    String param = "0";

    String val = (String)functionRef.getProperties().get("isSpaces");
    if (val != null && val.equals("false")) {
      param = "null";
    }

    coreStatement = "	SET " + target + " = " + "SPACE" + "("
                        + param + ")" + ";" + "\n";

    return (coreStatement);
  }

  /**
   * Chooses the CAST target from the Ecore instance type names of the source and target features.
   * Both designators must wrap an EStructuralFeature, since getObject() is cast without a check.
   */
  private String generateCastStatement(MappingDeclaration mapDecl,
                                       EList<MappingDesignator> fieldInputs,
                                       MappingDesignator targetMD, String target)
  {

    String coreStatement = "";
    String source = "";
    boolean castIsRequired = true;
    String sourceDataType;
    String targetDataType;
    
    
    MappingDesignator sourceMD = (MappingDesignator)fieldInputs.get(0);
    EStructuralFeature sourceEFeature = (EStructuralFeature)sourceMD.getObject();
    sourceDataType = sourceEFeature.getEType().getInstanceTypeName();
    source = MappingUtils.getString(mapDecl, sourceMD);
    EStructuralFeature targetEFeature = (EStructuralFeature)targetMD.getObject();
    targetDataType = targetEFeature.getEType().getInstanceTypeName();
   

    // Type mapping by example: short, long or BigInteger targets become CAST(x AS INTEGER) and a
    // BigDecimal target becomes CAST(x AS FLOAT). A String target from a BigDecimal source becomes
    // CAST(x AS CHAR). A String target from any other source, or an unknown target type, is a
    // plain SET.
    if (targetDataType == null) {
      castIsRequired = false;      // data type not found, do not change target data type
    } else if (targetDataType.equals("java.lang.String")) {
      castIsRequired = false;     // no cast operator needed in string
      if (sourceDataType != null && sourceDataType.equals("java.math.BigDecimal")) {
        // convert decimal to string
        castIsRequired = true;    // cast number to string
        targetDataType = "CHAR";  // change "string" target type to "char"
      }
    } else if (targetDataType.equals("java.math.BigInteger") ||
               targetDataType.equals("short") ||
               targetDataType.equals("long")) {
      targetDataType = "INTEGER";
    } else if (targetDataType.equals("java.math.BigDecimal")) {
      targetDataType = "FLOAT";
    }

    if (castIsRequired)
    {
      // Any other instance type name is upper-cased and used as is, e.g. int becomes CAST(x AS
      // INT).
      coreStatement = "	SET " + target + " = " + "CAST" + "(" + source
                          + " AS " + targetDataType.toUpperCase() + ")" + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
    }
    else
    {
      // indentation necessary for proper display
      coreStatement = "	SET " + target + " = " + source + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    }

    return (coreStatement);

  }

  /**
   * Builds a simple CASE from the function's properties: evaluate gives the tested expression,
   * each whenN key pairs with a thenN key, and else gives the default. Example: evaluate X, when1
   * 1, then1 'A', else 'B' gives CASE X, WHEN 1 THEN 'A', ELSE 'B' END.
   */
  private String generateCaseStatement(String target,
                                       FunctionRefinement functionRef,
                                       EList<MappingDesignator> fieldInputs)
  {

    String coreStatement = "";
    String source = "";
    int length = fieldInputs.size();


    String propertiesKey = "";


    String defaultElse = "";

    StringBuffer whenThenList = new StringBuffer();

    // WHEN clauses follow the iteration order of the properties list, not the numeric suffix;
    // thenN keys are skipped here and fetched by lookup.
    Iterator propertiesIterator = functionRef.getProperties().iterator();

    while(propertiesIterator.hasNext()){
      EStringToStringMapEntryImpl obj =
        (EStringToStringMapEntryImpl)propertiesIterator.next();
      propertiesKey = obj.getKey();

      if (propertiesKey.equals("evaluate"))
        source = obj.getValue();
      else if (propertiesKey.equals("else"))
      {
        String elseValue = obj.getValue();
        defaultElse = (" " + "ELSE" + " " + elseValue);
      }
      else if (propertiesKey.startsWith("when"))
      {
        String whenValue = obj.getValue();
        // The suffix after the four letters of when links the pair, so when2 reads then2.
        String caseNum = propertiesKey.substring(4);
        String thenValue = (String)functionRef.getProperties().get("then"
                                                                       + caseNum);
        whenThenList.append(" " + "WHEN" + " " + whenValue + " " + "THEN" + " "
                                + thenValue + "\n");
      }
    }

    coreStatement = "	SET " + target + " = " + " " + "CASE" + " " + source
                        + "\n" + whenThenList.toString() + defaultElse + " "
                        + "END" + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

    return (coreStatement);

  }

  /**
   * Emits a literal assignment taken from the value property, passed through getQuotedString.
   * Example: value abc gives SET T = 'abc'; value 12.5 stays 12.5. Without the property the quoted
   * empty literal '' is assigned.
   */
  private String generateAssignStatement(String target,
                                         FunctionRefinement functionRef,
                                         EList<MappingDesignator> fieldInputs)
  {

    String coreStatement;
    String source = "";
    int numberOfFieldInputs = fieldInputs.size();

    // The value property is read only when the mapping has no field inputs; otherwise source stays
    // empty before quoting.
    if (numberOfFieldInputs <= 0){
       if ((functionRef.getProperties().get("value") == null)){
         source = "";
       }
    else {
      source = (String)functionRef.getProperties().get("value");
    }
    }

    source = getQuotedString(source);
    coreStatement = "	SET " + target + " = " + source + ";" + "\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    return coreStatement;
  }

  /**
   * Normalises a literal for ESQL. Hex literals such as X'FF' pass unchanged. Single- or
   * double-quoted text is re-quoted with single quotes and inner quotes doubled. Text that parses
   * as a BigDecimal stays bare, and anything else is wrapped in single quotes after escaping.
   */
  private String getQuotedString(String source){
    if (isHexString(source)) {
      return source;
    }
    String unQuotedValue = "";
    // Example: "hi" in double quotes becomes 'hi', and 'a'b' has the inner a'b escaped to a''b,
    // giving 'a''b'.
    if (isStringQuoted(source)) {
      unQuotedValue = source.substring(1, source.length() - 1);
      unQuotedValue = escapeQuotes(unQuotedValue, '\'');
      source = "'" + unQuotedValue + "'";
      return source;
    }
    try {
      // The parse serves only as a numeric test; the created BigDecimal is discarded, and parse
      // failure is what marks the value as unquoted text.
      new BigDecimal(source);
    } catch (Exception e) {
      // BigDecimal could not be created
      // must be a string that's not surrounded by quotes
      unQuotedValue = escapeQuotes(source, '\'');
      source = "'" + unQuotedValue + "'";
    }
    return source;
  }
  
  /**
   * @return Returns the handler.
   */
  public MXSDMappingHandler getHandler()
  {
    return handler;
  }
  /**
   * For each designator whose object is an EReference typed in a package loaded as an
   * MXSDResourceImpl, finds the message whose name equals the reference's display name. Each match
   * is added once to messages and, when the designator has a reference name, stored in msgTable.
   */
  private void getMRMessages(List inputs, List<MRMessage> messages) {
    
    for (int i = 0; i < inputs.size(); i++) {
      Object input = (Object) inputs.get(i);
      if (input instanceof MappingDesignator) {
        MappingDesignator designator = (MappingDesignator)input;
        Object object = (Object)designator.getObject();

        if (object instanceof EReference) {

          // References with no type or no owning package cannot lead to a message resource and are
          // skipped.
          if (((EReference)object).getEType() == null || ((EReference)object).getEType().getEPackage() == null)
            continue;

          String messageName = XSDEcoreUtils.getDisplayName((EReference)object);

          EPackage ePackage = ((EReference)object).getEType().getEPackage(); 
    
          if (ePackage.eResource() instanceof MXSDResourceImpl)
          {
            MXSDResourceImpl res = (MXSDResourceImpl)ePackage.eResource();
            List mrm = res.getMRMsgCollection().getMRMessage();
            
            for (int j = 0; j < mrm.size(); j++)
            {
              MRMessage m = (MRMessage)mrm.get(j);
              if (messageName.equals(MRMessageHelper.getInstance().getMRMessageName(m)))
              {
                if (!messages.contains(m)) {
                  messages.add(m);
                }
                // Hashtable rejects null keys, so designators without a reference name are added
                // to the list but never mapped.
                if (designator.getRefName() != null) {
                  msgTable.put(designator.getRefName(), m);
                }
                // Only the first message with a matching name is used for each designator.
                break;
              }
            }
          }
         }
       }
    }
  }
  
  /**
   * @return Returns the fully qualified path for an ESQL designator
   */

  protected String getFullESQLName(MappingDesignator md) {


    String result = "";
    String parentName = "";
    MappingDesignator parentMD = md.getParent();

    if (parentMD == null) {
      return md.getRefName();
    }
    if (md.getRefName().equals(Dot)) {
       parentName = getMessageNameForDesignator(parentMD);
       return parentName;
    } 
    StringTokenizer nameParser = new StringTokenizer(md.getRefName(),"/");

    // A reference name such as a/b/c has three segments and so counts two parents here; the loop
    // below climbs that many levels before naming the message.
    int numOfParents = nameParser.countTokens() - 1;

    // Example: for a/b/c, the designator two levels up supplies message name M and the result is
    // M.a.b.c.
    if (numOfParents > 1) {
      MappingDesignator tempMD = md;
         for (int i=0; i < numOfParents; i++) {
          parentMD = tempMD.getParent();
          tempMD = parentMD;
         }
         MappingDesignator grandparentMD = parentMD;
         parentName = getMessageNameForDesignator(grandparentMD);
         while (nameParser.hasMoreTokens()) {
          parentName = parentName.concat(Dot);
          parentName = parentName.concat(nameParser.nextToken());
         }
         return parentName;
    }else {
           // With at most one parent segment the path comes from the parent's own reference name.
           // A two-segment parent such as p/q gives M.x for a designator named x. Otherwise the
           // parent's first segment is dropped and its remaining segments follow M, e.g. r/s/t
           // gives M.s.t.
           nameParser = new StringTokenizer(parentMD.getRefName(),"/"); 
           parentName = getMessageNameForDesignator(parentMD);
           if (nameParser.countTokens() != 2){
              nameParser.nextToken();
              result = parentName;
            while (nameParser.hasMoreTokens()) {
              result = result.concat(Dot);
              result = result.concat(nameParser.nextToken());
              
            }} else {
              result = parentName + Dot + md.getRefName();
           }
      return result;

            }
    
    }

  /**
   * Returns the XSD element name of the message stored in msgTable for this designator's reference
   * name, or an empty string when the designator has no reference name or no element is found.
   */
  public String getMessageNameForDesignator(MappingDesignator md)
  {
    String parentName = "";


    if (md.getRefName() != null) {
       MRMessage parentMsg = (MRMessage) msgTable.get(md.getRefName());
       XSDElementDeclaration element = MRMessageHelper.getInstance().getXSDElementDeclaration(parentMsg);
       if (element != null) {
          parentName = element.getName();
        }
    }
    return parentName;
  }

  /**
   * Same lookup as getMessageNameForDesignator, but yields the name of the message's complex type
   * definition instead of its element.
   */
  public String getTypeNameForDesignator(MappingDesignator md)
  {
    String parentName = "";

    if (md.getRefName() != null) {
       MRMessage parentMsg = (MRMessage)msgTable.get(md.getRefName());
       XSDComplexTypeDefinition element = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(parentMsg);
       if (element != null) {
          parentName = element.getName();

        }
    }
    return parentName;
  }

  /**
   * Reads the Bundle-Version header of this plug-in and drops its last dot-separated part, e.g.
   * 1.2.3.qualifier gives 1.2.3. It returns the whole value when there is no dot, and an empty
   * string when the plug-in, bundle, headers or header are missing.
   */
  static public String getCodeGeneratorPluginVersion()
  {
    String result = ""; //$NON-NLS-1$

    Activator plugin = Activator.getDefault();

    if (plugin != null)
    {
      Bundle bundle = plugin.getBundle();
      if (bundle != null)
      {
        Dictionary dictionary = bundle.getHeaders();
        if (dictionary != null)
        {
          String version = (String)dictionary.get("Bundle-Version"); //$NON-NLS-1$
          if (version != null)
          {
            int last = version.lastIndexOf("."); //$NON-NLS-1$
            if (last != -1)
              result = version.substring(0, last);
            else
              result = version;
          }
        }
      }
    }

    return result;
  }

  public String getPluginVersion()
  {
    return getCodeGeneratorPluginVersion();
  }

  
  /**
   * Recognises ESQL hex literals by an X' or x' prefix and a closing quote; these are kept
   * verbatim by getQuotedString.
   */
  private boolean isHexString(String source) {
    if ((source.startsWith("X'") && source.endsWith("'"))  || 
        (source.startsWith("x'") && source.endsWith("'"))) {
      return true;     
    }
    return false;
  }
 
  /**
   * True when the text starts and ends with the same quote kind, single or double.
   */
  private boolean isStringQuoted(String source) {
    if ((source.startsWith("'") && source.endsWith("'"))  || 
        (source.startsWith("\"") && source.endsWith("\""))) {
      return true;     
    }
    return false;
  }

  /**
   * Doubles single quote marks so the text can sit inside an ESQL literal. Example: a'b becomes
   * a''b. A lone ' becomes ''. For ab' a quote is appended first, giving ab'', and the loop then
   * stops at that already doubled pair.
   */
  private String escapeQuotes(String unQuotedValue, char quotationMark) {
    /*
     * escape quotes inside of string, also escape last quotation mark if it's not escaped
     */


    String quotationMarkString = String.valueOf(quotationMark);
    if (unQuotedValue.equals(quotationMarkString)) {
      unQuotedValue = unQuotedValue + quotationMarkString;
    } else {
      int len = unQuotedValue.length();
      if (unQuotedValue.endsWith(quotationMarkString)) {
        // Needs at least two characters; the single-character case is handled by the equals branch
        // above.
        if (unQuotedValue.charAt(len-2) != quotationMark) {
          unQuotedValue = unQuotedValue + quotationMarkString;
        }
      } 
      int indexOfQuote = unQuotedValue.indexOf(quotationMarkString);
      // stops at the first quote that is already doubled
      while( indexOfQuote >= 0 && unQuotedValue.charAt(indexOfQuote+1) != quotationMark ) {
        StringBuffer sb = new StringBuffer(unQuotedValue);
        sb.insert(indexOfQuote + 1, quotationMark);
        unQuotedValue = sb.toString();
        // The search resumes two places on, past both the original quote and the one just
        // inserted, so a doubled pair is not treated again.
        indexOfQuote = unQuotedValue.indexOf(quotationMarkString, indexOfQuote + 2);
      }
    }
    return unQuotedValue;
  }
  /**
   * Fills msgTable from the declaration's inputs and outputs without generating code, for callers
   * that need getFullESQLName or the name lookups without calling generate.
   */
  public void loadMessageTable(MappingDeclaration mapDecl) {

    List<MRMessage> messages = new ArrayList<MRMessage>();

    // Parse the map declaration and store references to all input and output
    // messages. Used later to resolve references
    List inputs = mapDecl.getInputs();
    getMRMessages(inputs, messages);
    List outputs = mapDecl.getOutputs();
    getMRMessages(outputs, messages);
  }

  /**
   * Holds the optional IF wrapper for one mapping. Both strings stay empty unless the mapping has
   * a condition refinement whose inline or external code is non-blank, in which case they become
   * IF (cond) THEN and END IF; with tab indentation.
   */
  class ESQLConditionRefinement {
    String conditionStart = "";
    String conditionEnd = "";

    protected ESQLConditionRefinement(Mapping mapping) {
      ConditionRefinement condRef = MXSDMappingHandler.getConditionRefinement(mapping);
      if (condRef != null) {
        Code code = condRef.getCode();
        if (code != null) {
          String condition = null;
          if (code.isInline()) {
            condition = code.getInternalCode();
          } else {
            condition = code.getExternalCode();
          }
          // A blank or whitespace-only condition is treated as no condition, so the statement is
          // emitted unwrapped rather than as IF () THEN.
          if (condition != null && condition.trim().length() > 0) {
            conditionStart = "	IF (" + condition + ") THEN" + "\n";
            conditionEnd = "	END IF;" + "\n";
          }
        }
      }
    }
    public String getConditionStart() {return conditionStart;}
    public String getConditionEnd() {return conditionEnd;}
  }
}
