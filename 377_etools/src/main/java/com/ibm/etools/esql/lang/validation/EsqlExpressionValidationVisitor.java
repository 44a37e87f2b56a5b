/*
 * Walks ESQL expression trees through visitor callbacks, checks names against the symbol table
 * held by the language validator, and reports problems with addBuildError. It also records
 * reference symbols for identifiers and routine calls that must be resolved elsewhere. The outer
 * statement visitor supplies shared flags (lookup switch, target left value, left value depth,
 * current schema name); this visitor reads them and changes them around subtrees such as LeftValue
 * terms, index expressions and ROW. Select and Quantified open a block scope holding their
 * correlation names before visiting their children and close it afterwards, so those names resolve
 * only inside. Database references go to the RDB validator, and message-tree or typed-parameter
 * paths go to the message validator.
 */
package com.ibm.etools.esql.lang.validation;

import com.ibm.etools.esql.lang.builder.IEsqlLangBuilderConstants;
import com.ibm.etools.esql.lang.builder.symboltable.BlockScope;
import com.ibm.etools.esql.lang.builder.symboltable.SymboltableFactory;
import com.ibm.etools.esql.lang.emf.AbstractExpressionVisitor;
import com.ibm.etools.esql.lang.esqlexpression.AsBitstreamFunction;
import com.ibm.etools.esql.lang.esqlexpression.ColumnNameList;
import com.ibm.etools.esql.lang.esqlexpression.ConditionValue;
import com.ibm.etools.esql.lang.esqlexpression.Correlation;
import com.ibm.etools.esql.lang.esqlexpression.EsqlReferenceType;
import com.ibm.etools.esql.lang.esqlexpression.EsqlexpressionPackage;
import com.ibm.etools.esql.lang.esqlexpression.ExprListBuiltInFunction;
import com.ibm.etools.esql.lang.esqlexpression.ExpressionAsColumnNameList;
import com.ibm.etools.esql.lang.esqlexpression.Function;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.IndexExpression;
import com.ibm.etools.esql.lang.esqlexpression.Item;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.NameClause;
import com.ibm.etools.esql.lang.esqlexpression.ParamDecl;
import com.ibm.etools.esql.lang.esqlexpression.ParamDeclList;
import com.ibm.etools.esql.lang.esqlexpression.ParseOptionList;
import com.ibm.etools.esql.lang.esqlexpression.PathComponentList;
import com.ibm.etools.esql.lang.esqlexpression.PathElement;
import com.ibm.etools.esql.lang.esqlexpression.Punctuation;
import com.ibm.etools.esql.lang.esqlexpression.Quantified;
import com.ibm.etools.esql.lang.esqlexpression.ROW;
import com.ibm.etools.esql.lang.esqlexpression.ReferenceTypeList;
import com.ibm.etools.esql.lang.esqlexpression.ReferenceTypePath;
import com.ibm.etools.esql.lang.esqlexpression.ResourceName;
import com.ibm.etools.esql.lang.esqlexpression.RoutineSignature;
import com.ibm.etools.esql.lang.esqlexpression.RowList;
import com.ibm.etools.esql.lang.esqlexpression.SchemaComponentList;
import com.ibm.etools.esql.lang.esqlexpression.Select;
import com.ibm.etools.esql.lang.esqlexpression.SelectFromList;
import com.ibm.etools.esql.lang.esqlexpression.SpaceClause;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqlexpression.SymbolicConstantList;
import com.ibm.etools.esql.lang.esqlexpression.TableReferenceList;
import com.ibm.etools.esql.lang.esqlexpression.UDRCall;
import com.ibm.etools.esql.lang.esqlexpression.UpdateAssignmentList;
import com.ibm.etools.esql.lang.esqlexpression.WhenThenList;
import com.ibm.etools.esql.lang.esqlexpression.WhereClause;
import com.ibm.etools.esql.lang.esqllang.CorrelationDeclareStatement;
import com.ibm.etools.esql.lang.esqllang.EsqllangPackage;
import com.ibm.etools.esql.lang.esqllang.ExternalProcedureCall;
import com.ibm.etools.esql.lang.esqllang.ProcedureCallStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedProcedureStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqlparser.ParseProblem;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;
import com.ibm.etools.mft.esql.protocol.helper.EsqlVariableProxy;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.text.BadLocationException;

/**
 * This expression visitor walks through an ESQL expression tree and performs
 * name lookup validation.
 */
public class EsqlExpressionValidationVisitor extends AbstractExpressionVisitor implements IEsqlLangBuilderConstants 
{
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Outer statement visitor whose lookup flag, target-left-value flag, left value depth and
   * current schema name decide how identifiers are handled here; several visit methods change
   * these flags while walking a subtree and reset them afterwards.
   */
  private EsqlLangValidationVisitor	fLangValidationVisitor;
  /**
   * Central validator: holds the symbol table, the validated document, code and file, and collects
   * build errors, referenced symbols and path lists. Almost every visit method reads from it or
   * writes to it.
   */
  private EsqlLangValidator fLangValidator;
  /**
   * Database validator; its validate methods return -1 when the reference is accepted and a
   * problem id otherwise, and that id is passed straight into the ParseProblem.
   */
  private EsqlRDBValidator fRdbValidator;
  /**
   * Message validator; its validateFor... methods return false when a path does not fit the
   * message root, message body or the parameter's declared type, which leads to problem 95.
   */
  private EsqlMsgValidator fMsgValidator;
  
  /**
   * LeftValue nodes this instance has already handled. The list is checked with contains (a linear
   * search) and is never cleared, so each LeftValue is validated at most once during this
   * visitor's lifetime, even when it is reached again through references.
   */
  private ArrayList fVisitedNodes;

  /**
   * Non-null only while the arguments of a RoutineSignature are being visited; the ParamDecl visit
   * reads it to tell whether the parameter belongs to a procedure.
   */
  private RoutineSignature fCurrentRoutineSignature;
  
  /**
   * Constructor
   */
  public EsqlExpressionValidationVisitor(EsqlLangValidationVisitor langValidationVisitor, EsqlLangValidator langValidator, EsqlRDBValidator rdbValidator, EsqlMsgValidator msgValidator) 
  {
    super();
    fLangValidationVisitor = langValidationVisitor;
    fRdbValidator = rdbValidator;
    fLangValidator = langValidator;
    fMsgValidator = msgValidator;
    // Each visitor instance starts with its own empty list of visited LeftValues; the validators
    // are shared with the caller and are not copied.
    fVisitedNodes = new ArrayList();
  }
 
  /**
   * Always answers true to the base visitor's traverseReferences query.
   */
  protected boolean traverseReferences() 
  {
    return true;
  }

  /**
   * Accepts ASBITSTREAM alone or in the qualified form SQL.ASBITSTREAM, with the keywords matched
   * case-insensitively; any other spelling is reported as problem 52. For example
   * "FOO.ASBITSTREAM" fails the root check, and "SQL.A.B" fails the one-term check. The argument
   * and up to six qualifiers are visited afterwards in any case.
   */
  public void visit(AsBitstreamFunction asBitstreamFunction) 
  {
    // check if ASBITSTREAM is used correctly
    if (asBitstreamFunction.getFunctionName() != null) 
    {
      LeftValue leftValue = asBitstreamFunction.getFunctionName();
      // asbitstream could be with or without SQL
      Identifier id = leftValue.getIdentifier();
      PathComponentList leftList = leftValue.getTerms();
      
      // The root identifier is checked against SQL when path terms follow it, and against
      // ASBITSTREAM when it stands alone.
      if (id != null)
      {
        // if there was other leftlist, should be SQL.ASBITSTREAM    
        if (leftList != null)
        {
          // check SQL
          if (!id.getIdentifier().equalsIgnoreCase("SQL"))
          {
            ParseProblem symbol = new ParseProblem(asBitstreamFunction.getIdString(), asBitstreamFunction, 52, new String[] {"ASBITSTREAM"}, 2);
            fLangValidator.addBuildError(symbol);
          }
        }
        else
        {
          // only asbitstream
          if (!id.getIdentifier().equalsIgnoreCase("ASBITSTREAM"))
          {
            ParseProblem symbol = new ParseProblem(asBitstreamFunction.getIdString(), asBitstreamFunction, 52, new String[] {"ASBITSTREAM"}, 2);
            fLangValidator.addBuildError(symbol);
          }                  
        }
      }
      
      // the qualified form must consist of exactly one term
      if (leftList != null)
      {
        // Runs independently of the root check above, so a name that is wrong in both places, such
        // as "X.A.B", gets two problems.
        if (leftList.getSyntaxNodes().size() != 1)
        {
          // error
          ParseProblem symbol = new ParseProblem(asBitstreamFunction.getIdString(), asBitstreamFunction, 52, new String[] {"ASBITSTREAM"}, 2);
          fLangValidator.addBuildError(symbol);          
        }
        else
        {
          Object o = leftList.getSyntaxNodes().get(0);          
          // Only a PathElement term has its name compared. A term of any other kind, or an element
          // whose name clause has no Identifier, passes without a problem.
          if (o != null && (o instanceof PathElement))
          {
            PathElement pathElement = (PathElement)o;
            Identifier theId = pathElement.getElementName().getIdentifier();
            if (theId != null)
            {
              // is it ASBITSTREAM
              if (!theId.getIdentifier().equalsIgnoreCase("ASBITSTREAM"))
              {
                ParseProblem symbol = new ParseProblem(asBitstreamFunction.getIdString(), asBitstreamFunction, 52, new String[] {"ASBITSTREAM"}, 2);
                fLangValidator.addBuildError(symbol);
              }
            }
          }
        }
      }
    }
    
    // The argument and qualifiers are visited even when the function name was rejected, so
    // identifiers inside them are still looked up and referenced.
    if (asBitstreamFunction.getArgument() != null) {
      asBitstreamFunction.getArgument().accept(this);
    }
    if (asBitstreamFunction.getFirstQualifier() != null) {
        asBitstreamFunction.getFirstQualifier().accept(this);
    }
    if (asBitstreamFunction.getSecondQualifier() != null) {
        asBitstreamFunction.getSecondQualifier().accept(this);
    }    
    if (asBitstreamFunction.getThirdQualifier() != null) {
        asBitstreamFunction.getThirdQualifier().accept(this);
    }    
    if (asBitstreamFunction.getFourthQualifier() != null) {
        asBitstreamFunction.getFourthQualifier().accept(this);
    }    
    if (asBitstreamFunction.getFifthQualifier() != null) {
        asBitstreamFunction.getFifthQualifier().accept(this);
    }    
    if (asBitstreamFunction.getSixthQualifier() != null) {
        asBitstreamFunction.getSixthQualifier().accept(this);
    }    
  }

  /**
   * The columns are visited one by one through the base class helper.
   */
  public void visit(ColumnNameList columnNameList) 
  {    
      visitExpressionList(columnNameList); 
  }
  
  /*
   * An ESQLREFERENCETYPE can appear for example in DECLARE statements
   */
  public void visit(EsqlReferenceType reference) {
      // The expression is visited first. The first identifier is then accepted only when it
      // resolves to a declared namespace constant. Otherwise the UnresolvedIdentifier preference
      // decides the outcome: ERROR gives severity 2, WARNING gives severity 1, and any other value
      // reports nothing.
      if (reference.getExpression() != null) {
          reference.getExpression().accept(this);
      }
      if (reference.getFirstIdentifier() != null) 
      {
        String identifier = reference.getFirstIdentifier().getIdentifier();
        
        // check whether it is a declared namespace constants
        if (fLangValidator.getResolvedNamespaceConstantString(identifier) != null)
        {
          return;
        }
        
        // A missing or empty preference value falls back to the default for the same option, so
        // errorLevel is expected to be non-null when it is compared below.
        String errorLevel = EsqlValidationOptions.getOption("Preference.Validation.UnresolvedIdentifier");
        if (errorLevel == null || errorLevel.equals("")) errorLevel = EsqlValidationOptions.getDefaultOption("Preference.Validation.UnresolvedIdentifier");
        
        if (errorLevel.equals("ERROR"))
        {
          ParseProblem symbol = new ParseProblem(reference.getFirstIdentifier().getIdString(), reference.getFirstIdentifier(), 94, new String[] {identifier}, 2);
          fLangValidator.addBuildError(symbol);          
        }
         
        if (errorLevel.equals("WARNING"))
        {
          ParseProblem symbol = new ParseProblem(reference.getFirstIdentifier().getIdString(), reference.getFirstIdentifier(), 94, new String[] {identifier}, 1);
          fLangValidator.addBuildError(symbol);
        }
      }
  }

  /**
   * Example: <br>
   * 		"SELECT item.i FROM m1.table as item"
   */
  public void visit(ExpressionAsColumnNameList expressionAsColumnNameList) 
  {
    // Each syntax node is cast to Expression before it is accepted, so the list must hold only
    // expressions; any other node type ends the visit with a ClassCastException.
    if (expressionAsColumnNameList.getSyntaxNodes() != null) 
    {
        Iterator iter = expressionAsColumnNameList.getSyntaxNodes().iterator();
        while (iter.hasNext()) {
          Expression expr = (Expression)iter.next();
          expr.accept(this);
        }        
      }      
  }

  public void visit(ExprListBuiltInFunction listBuiltInFunction) 
  {
    // An unknown built-in function is reported as problem 75, naming the function, and its
    // arguments are then not visited at all; only a defined function has its argument list walked.
    if (fLangValidator.isDefinedBuiltInFunction(listBuiltInFunction) == false)
    {
      // error file a parse error
      ParseProblem symbol = new ParseProblem(listBuiltInFunction.getIdString(), listBuiltInFunction,
          75, new String[] {((Function)listBuiltInFunction.getFunctionName()).getFunction()}, 2);
      fLangValidator.addBuildError(symbol);
    }
    else
    {
      if (listBuiltInFunction.getExpressionList() != null)
      {
        visitExpressionList(listBuiltInFunction.getExpressionList());
      }
    }
  }
  
  /**
   * Performs the symbol lookup for an identifier while lookup is enabled and
   * records a reference symbol for identifiers which are not resolved locally.
   * @param identifierObject A <code>Identifier</code> to check.
   */
  public void visit(Identifier identifierObject) 
  {  
    // Decides whether an identifier is a correlation, local name, constant, variable or state
    // indicator. It may report an assignment to a read-only target, and it adds a reference symbol
    // for every name that is not resolved locally.
    String currentToken = identifierObject.getIdentifier();
    String compositeIdString = currentToken;
    // When the identifier is the root of a LeftValue, compositeIdString becomes the LeftValue's
    // whole id string rather than the single token; it is used only for the predefined-constant
    // checks and symbol naming below.
    if (identifierObject.eContainer() != null 
            && identifierObject.eContainer().eClass() == EsqlexpressionPackage.eINSTANCE.getLeftValue())
    {
      LeftValue leftValue = (LeftValue)identifierObject.eContainer();
      compositeIdString = leftValue.getIdString();
    }
    
    ArrayList references = null;
    
    // nothing to check unless lookup is enabled
    if (fLangValidationVisitor.isLookupON() == false)
    {
      return;
    }

    // check if this is a declared correlation name first
    if (fLangValidator.isValidScopeCorrelations(currentToken))
    {
      // this is a correlation name, not a variable name
      
      // a target left value must not be one of the message tree correlation names
      if (fLangValidationVisitor.isTargetLeftValue())
      {
        if (  currentToken.equals("Root") || currentToken.equals("Body") || currentToken.equals("Properties") || currentToken.equals("ExceptionList"))
        {
          ParseProblem symbol = new ParseProblem(identifierObject.getIdString(), identifierObject, 99, new String[] {currentToken}, 2);
          fLangValidator.addBuildError(symbol);
          return;
        }
        if (  currentToken.equals("InputRoot") || currentToken.equals("InputBody") || currentToken.equals("InputProperties") || currentToken.equals("InputExceptionList"))
        {
          ParseProblem symbol = new ParseProblem(identifierObject.getIdString(), identifierObject, 99, new String[] {currentToken}, 2);
          fLangValidator.addBuildError(symbol);
          return;
        }
      }
      
      return;
    }
    
    // Names declared in the symbol table, database state indicators and predefined ESQL constants
    // are resolved here, and nothing more is recorded for them. The constant check uses the
    // composite string, so a whole qualified name must match.
    if ( fLangValidator.getNodeByIdentifier(currentToken) != null )
    {
      return;
    }
    else if(fLangValidator.isValidScopeDatabaseStateIndicators(currentToken))
    {
      return;
    }      
    // predefined ESQL constants are not checked
    else if ( EsqlPredefinedConstants.isEsqlConstant(compositeIdString) )
    {
      return;
    }
    else if(fLangValidator.isDbStateIndicator(currentToken))
    {
      return;
    }

    boolean isModuleVariable = false;
    // A declared constant counts as a module variable. Only a constant with no block open is
    // referenced through a schema-qualified variable symbol, where an unknown current schema is
    // treated as the empty string.
    if (fLangValidator.getNodeByConstant(currentToken) != null)
    {
      isModuleVariable = true;
      // constants outside of a routine block are referenced by their schema symbol
      if (fLangValidator.getNodeByConstant(currentToken).getBlockOpen() == null)
      {
        String currentSchema = (fLangValidationVisitor.fCurrentSchemaName!=null)?fLangValidationVisitor.fCurrentSchemaName:"";
        String symbol = EsqlProtocolComposer.composeEsqlVariableSymbol(currentSchema, currentToken);
        fLangValidator.getReferencedSymbols().add(new EsqlReferenceSymbol(symbol, identifierObject.getStartOffset(), EsqlUtil.getLineNumber(fLangValidator.fDocument, identifierObject.getStartOffset()), ""));
      }
    }      
    else
    {
      // look for accessible variables
      references = (ArrayList)fLangValidator.getAccessibleVariables(currentToken);
      if (references.isEmpty() == false)
      {
        EsqlVariableProxy varProxy = (EsqlVariableProxy)references.iterator().next();
        String symbol = EsqlProtocolComposer.composeEsqlVariableSymbol(varProxy.getSchema(), varProxy.getName());
        fLangValidator.getReferencedSymbols().add( 
          new EsqlReferenceSymbol(symbol, 
                                 identifierObject.getStartOffset(), 
                                 EsqlUtil.getLineNumber(fLangValidator.fDocument, identifierObject.getStartOffset()), ""));

        // this is a shared variable, no need to report missing errors
        if (varProxy.isShared())
        {
          return;
        }
        // treat an imported variable like a module variable
        isModuleVariable = true;
      }
    }
    
    // check if we have hit a target
    if (fLangValidationVisitor.isTargetLeftValue() && isModuleVariable)
    {
      ParseProblem symbol = new ParseProblem(identifierObject.getIdString(), identifierObject, 96, new String[] {currentToken}, 2);
      fLangValidator.addBuildError(symbol);
      return;        
    }
    
    if (isModuleVariable)
    {
      return;
    }
    
    // ignore broker attributes
    if(EsqlBrokerAttributes.isBrokerAttribute(currentToken)) {
      return;
    }
    
    // add all other cases to reference
    String symbol;
    // Every remaining name is unresolved locally and is recorded as a variable symbol in the
    // current schema with an empty file string, so it can be resolved later against other files.
    String file = "";
    String currentSchema = (fLangValidationVisitor.fCurrentSchemaName!=null)?fLangValidationVisitor.fCurrentSchemaName:"";

    // if this symbol begins with ESQL predefined constants, then we take the whole identifier
    Object symbolsBySchema = null;
    // When the token begins with a predefined constant prefix, the full composite string goes into
    // the symbol, so the reference keeps the whole qualified name rather than only its first part.
    if (EsqlPredefinedConstants.isEsqlConstantPrefix(currentToken))
    {
      symbol = EsqlProtocolComposer.composeEsqlVariableSymbol(currentSchema, compositeIdString);      
    }
    else
    {
        symbol = EsqlProtocolComposer.composeEsqlVariableSymbol(currentSchema, currentToken);  
    }
    fLangValidator.getReferencedSymbols().add(new EsqlReferenceSymbol(symbol, identifierObject.getStartOffset(), EsqlUtil.getLineNumber(fLangValidator.fDocument, identifierObject.getStartOffset()), file));    
  }

  public void visit(IndexExpression indexExpression) 
  {
    // We have a special case with LAST here
    if (indexExpression.getGreaterThanPunctuation() != null)
    {
      indexExpression.getGreaterThanPunctuation().accept(this);
    }
    
    if (indexExpression.getLessThanPunctuation() != null)
    {
      indexExpression.getLessThanPunctuation().accept(this);
    }
    
    if (indexExpression.getExpression() != null) 
    {
      // first check LAST
      if (fLangValidator.getNodeByIdentifier(indexExpression.getExpression().getIdString()) == null
          && indexExpression.getExpression().getIdString().equalsIgnoreCase("LAST"))
      {
        // we have identified an improper use of LAST
        String errorLevel = EsqlValidationOptions.getOption("Preference.Validation.DeprecatedKeywords");
        if (errorLevel == null || errorLevel.equals("")) errorLevel = EsqlValidationOptions.getDefaultOption("Preference.Validation.MismatchedDatabaseReference");
          
          if (errorLevel.equals("ERROR"))
          {
            ParseProblem symbol = new ParseProblem(indexExpression.getExpression().getIdString(), indexExpression.getExpression(), 98, new String[] {"LAST", "'<'"}, 2);
            fLangValidator.addBuildError(symbol);          
          }
           
          if (errorLevel.equals("WARNING"))
          {
            ParseProblem symbol = new ParseProblem(indexExpression.getExpression().getIdString(), indexExpression.getExpression(), 98, new String[] {"LAST", "'<'"}, 1);
            fLangValidator.addBuildError(symbol);
          }
      }
      else
      {
        // An index is a value, not part of a path. Lookup is therefore forced on, the target flag
        // cleared and the depth set to 0 while it is visited, so in a path like OutputRoot.X[i]
        // the name i is resolved as a variable. The saved state is put back afterwards so the
        // enclosing LeftValue continues unchanged.
        boolean saveLookup = fLangValidationVisitor.isLookupON();
        int saveLevel = fLangValidationVisitor.fLeftValueDepth; 
        boolean saveTarget = fLangValidationVisitor.isTargetLeftValue();
        fLangValidationVisitor.setLookupON(true);
        fLangValidationVisitor.setTargetLeftValue(false);
        fLangValidationVisitor.fLeftValueDepth = 0;
        indexExpression.getExpression().accept(this);
        fLangValidationVisitor.setLookupON(saveLookup);
        fLangValidationVisitor.setTargetLeftValue(saveTarget);
        fLangValidationVisitor.fLeftValueDepth = saveLevel;
      }
      
    }
      
  }

  /**
   * Lookup and name validation for a LeftValue. The root identifier is
   * evaluated and the remaining terms are walked through.<br>
   * <br>
   * References to the message tree, to the database, to typed parameters and
   * to database correlations are validated further when the corresponding
   * validation options are enabled in the preferences.
   * @param leftValue
   */
  public void visit(LeftValue leftValue) 
  {
    // Null and already-visited nodes return at once; each new LeftValue is recorded before any
    // checks so a cycle through references cannot revisit it.
    if (leftValue == null)
    {
      return;
    }
    
    if (fVisitedNodes.contains(leftValue)==true)
    {
      return;
    }
    else
    {
      fVisitedNodes.add(leftValue);
    }

    boolean isSqlV = false;
    if (leftValue.getIdentifier() != null)
    {
      // if this is SQL.<function>
      if (leftValue.getIdentifier().getIdentifier().equalsIgnoreCase("SQL"))
      {
        isSqlV = true;
      }
      else
      {
        leftValue.getIdentifier().accept(this);
      }
    }
    
    if (leftValue.getTerms() != null)
    {
      if (!isSqlV)
      {
        // set lookup is OFF
        fLangValidationVisitor.setLookupON(false);
        fLangValidationVisitor.incLeftValueDepth();
      }
      
      // the terms are visited directly instead of through accept()
      visit(leftValue.getTerms());
      
      if (!isSqlV)
      {
        fLangValidationVisitor.decLeftValueDepth();
        // switch lookup back ON
        fLangValidationVisitor.setLookupON(true);
      }

      // constants
      String unresolved = "com.ibm.etools.mft.esql.lang.unresolvedPath";
      
      String msgOption = "Preference.Validation.MismatchedMessageReference";
      String databaseOption = "Preference.Validation.MismatchedDatabaseReference";
  
      // the raw text of the reference is taken directly from the validation code
      String leftValueString = fLangValidator.getValidationCode().substring(leftValue.getStartOffset(), leftValue.getStopOffset());
      String contextName = leftValue.getIdString();
      if (leftValue.getIdentifier() != null)
      {
        String root = leftValue.getIdentifier().getIdentifier();
        // Message root and body names are matched case-sensitively and validated only when the
        // message option asks for validation. A failing path gives problem 95, with severity 2
        // when the option reports errors and 1 otherwise, tagged as an unresolved path.
        if (EsqlMsgValidator.isMsgRootCorrelationNameCaseSensitive(root) && EsqlUtil.isValidationNeeded(msgOption))
        {
          if (fMsgValidator.validateForMessageRoot(leftValue, leftValueString) == false)
          {
            int severity = EsqlUtil.isValidationReportError(msgOption) ? 2 : 1;
            ParseProblem symbol = new ParseProblem(contextName, leftValue, 95, new String[] {leftValueString}, severity, unresolved);
            fLangValidator.addBuildError(symbol);
          }
        }      
        else if (EsqlMsgValidator.isMsgBodyCorrelationNameCaseSensitive(root) && EsqlUtil.isValidationNeeded(msgOption))
        {
          if (fMsgValidator.validateForMessageBody(leftValue, leftValueString) == false)
          {
            int severity = EsqlUtil.isValidationReportError(msgOption) ? 2 : 1;
            ParseProblem symbol = new ParseProblem(contextName, leftValue, 95, new String[] {leftValueString}, severity, unresolved);
            fLangValidator.addBuildError(symbol);
          }
        }
        // look for similar reference
        else if ((EsqlMsgValidator.isMsgBodyCorrelationNameCaseSensitive(root) == false && EsqlMsgValidator.isMsgBodyCorrelationNameCaseInsensitive(root))
            || (EsqlMsgValidator.isMsgRootCorrelationNameCaseSensitive(root) == false && EsqlMsgValidator.isMsgRootCorrelationNameCaseInsensitive(root))
                && EsqlUtil.isValidationNeeded(databaseOption))
        {
          int severity = EsqlUtil.isValidationReportError(msgOption) ? 2 : 1;
          ParseProblem symbol = new ParseProblem(contextName, leftValue, 95, new String[] {leftValueString}, severity, unresolved);
          fLangValidator.addBuildError(symbol);
        }
        else if ("Database".equals(root) && EsqlUtil.isValidationNeeded(databaseOption))
        {
          // this is Database reference
          int error = fRdbValidator.validate(leftValue);
          if (error != -1)
          {
            int severity = EsqlUtil.isValidationReportError(databaseOption) ? 2 : 1;
            ParseProblem symbol = new ParseProblem(contextName, leftValue, error, new String[] {leftValueString}, severity, unresolved);
            fLangValidator.addBuildError(symbol);
          }
        }
        else
        {
          // --------------------------------------------------------------------
          // validate parameters
          // --------------------------------------------------------------------
          // root is refering to an input parameter
          Object o = fLangValidator.getNodeByIdentifier(root);
          if (o instanceof ParamDecl && EsqlUtil.isValidationNeeded(msgOption))
          {
            ParamDecl paramDecl = (ParamDecl)o;
            ReferenceTypeList refTypeListOfParam = paramDecl.getTypeList();
            if (refTypeListOfParam != null)
            {
              if (fMsgValidator.validateForMessageType(leftValue, refTypeListOfParam) == false)
              {
                int severity = EsqlUtil.isValidationReportError(msgOption) ? 2 : 1;
                ParseProblem symbol = new ParseProblem(contextName, leftValue, 95, new String[] {leftValueString}, severity, unresolved);
                fLangValidator.addBuildError(symbol);
              }
            }
          }
          // correlation declared on a database table
          else if (o instanceof CorrelationDeclareStatement && EsqlUtil.isValidationNeeded(databaseOption))
          {
            LeftValue rdbTable = ((CorrelationDeclareStatement)o).getRdbTable();
            if (rdbTable == null || rdbTable.getIdentifier() == null)
            {
              return;
            }
            else
            {
              if (rdbTable != null && "Database".equals(rdbTable.getIdentifier().getIdentifier()))
              {
                int error = 97;
                // a path element term with a single '*' is always valid
                try
                {
                  PathElement t = (PathElement)leftValue.getTerms().getSyntaxNodes().get(0);
                  NameClause name = t.getElementName();
                  Punctuation p = name.getTimes();
                  if(p != null && "*".equals(p.getValue())){
                    error = -1;
                  }
                  else
                  {
                    Identifier table = name.getIdentifier();
                    String tname = table != null?table.getIdentifier():"";
                    error = fRdbValidator.validate(rdbTable, tname, true);
                  }
                }
                catch(Exception e)
                {
                  // fail to detect identifier
                }
                
                if (error > -1)
                {
                  int severity = EsqlUtil.isValidationReportError(databaseOption) ? 2 : 1;
                  ParseProblem symbol = new ParseProblem(contextName, leftValue, error, new String[] {leftValueString}, severity, unresolved);
                  fLangValidator.addBuildError(symbol);
                }                          
              }
            }
          }
        }
      }
      return;
    }
  }
  
  public void visit(ParamDecl paramDecl) 
  {
    if (paramDecl.getTypeList() != null)
    {      
      // The type list is visited directly, so the message validator also checks the declared
      // reference types.
      visit(paramDecl.getTypeList());
    }    
    if (paramDecl.getInitialExpression() != null)
    {
      paramDecl.getInitialExpression().accept(this);
    }
    
    // a procedure parameter must declare its mode
    if (fCurrentRoutineSignature!=null && fCurrentRoutineSignature.eContainer().eClass()==EsqllangPackage.eINSTANCE.getUserDefinedProcedureStatement() 
        && paramDecl.getMode() == null)
    {
      ParseProblem symbol = new ParseProblem(paramDecl.getIdString(), paramDecl, 118, new String[] {paramDecl.getIdentifier().getIdString()}, 2);
      fLangValidator.addBuildError(symbol);      
    }
    
    // an INOUT or OUT parameter cannot be declared as a symbolic constant
    if (paramDecl.getConstantType() != null && paramDecl.getMode() != null
        && (paramDecl.getMode().getKeyWord().equalsIgnoreCase("OUT") || paramDecl.getMode().getKeyWord().equalsIgnoreCase("INOUT")))
    {
      ParseProblem symbol = new ParseProblem(paramDecl.getIdString(), paramDecl, 121, new String[] {paramDecl.getIdentifier().getIdString()}, 2);
      fLangValidator.addBuildError(symbol);       
    }
    
    // register the parameter in the current scope
    if (fLangValidator.getSymbolTable().peekScope() != null)
    {
      fLangValidator.getSymbolTable().peekScope().getIdentifiers().put(paramDecl.getIdentifier().getIdentifier(), paramDecl);
    }    
  }

  public void visit(ParamDeclList paramDeclList) 
  {
    // Each parameter declaration in the list is visited through the base class helper.
    visitExpressionList(paramDeclList);    
  }
  
  public void visit(ParseOptionList parseOptionList) 
  {
    // Each parse option in the list is visited through the base class helper.
    visitExpressionList(parseOptionList);
  }

  /**
   * Walks a path made of schema components and path elements. Schema components are checked for
   * existence and their id strings are appended to the validator's shared path list; all other
   * components must be PathElements and are accepted normally.
   */
  public void visit(PathComponentList pathList) 
  {
      // 'schemaComponent.pathElement*'
      int stride = pathList.getSyntaxNodes().size();
      for (int i = 0; i < stride; i++) {
          Object component = pathList.getSyntaxNodes().get(i);
          if (component instanceof SchemaComponentList) {
              SchemaComponentList schemaList = (SchemaComponentList)component;
              // initialize list
              if (fLangValidator.fPathList == null)
              {
                // The shared list is created lazily, sized to this path's component count, and is
                // never reset here, so schema paths from successive paths accumulate in it.
                fLangValidator.fPathList = new ArrayList(stride);
              }
              
              visit(schemaList);
              
              // remember the schema path
              fLangValidator.fPathList.add(schemaList.getIdString());
          }
          else {
              ((PathElement)component).accept(this);
          }
      }
  }

  
  /**
   * The table list holds groups of stride nodes with the correlation one position after each group
   * start. With stride 2 and nodes [T1, C1, T2, C2], C1 and C2 are registered in a new block
   * scope.
   */
  public void visit(Quantified quantified) {
      BlockScope blockScope = 
          SymboltableFactory.eINSTANCE.createBlockScope();
      // put correlations in the table list
      EList syntax = quantified.getTableList().getSyntaxNodes();
     for (int i = 0; i < syntax.size(); i+=quantified.getTableList().getStride()) {
        Correlation correl = (Correlation)syntax.get(i + 1);
        blockScope.getIdentifiers().putInScopeCorrelation(correl, false);
      }
      // open new scope and put correlations in
    fLangValidator.getSymbolTable().openScope(blockScope);
      // walk table list
      if(quantified.getExpression() != null) {
          quantified.getExpression().accept(this);
      }
      if(quantified.getTableList() != null) {
          visit(quantified.getTableList());
      }
    fLangValidator.getSymbolTable().closeScope();
  }

  public void visit(ReferenceTypeList reference) {
    // The path elements are visited first, and then the message validator checks each reference
    // type in the list.
    visitExpressionList(reference);
    // validate each reference type if it is mrm type
    fMsgValidator.validateArgumentReferenceType(reference);
  }
  
  public void visit(ReferenceTypePath path) {
    // Each part of the reference type path is visited through the base class helper.
    visitExpressionList(path);
  }

  public void visit(ResourceName resourceName) {
    // Each part of the resource name is visited through the base class helper.
    visitExpressionList(resourceName);
  }
  
  public void visit(RoutineSignature routineSig) {
    // The routine identifier must be non-null; a name equal to the empty string is reported as
    // problem 105 with no message arguments.
    Identifier routineIdentifier = routineSig.getRoutineIdentifier();
      
    // Check if the function or procedure has no name
    if (routineIdentifier.getIdentifier().equals("")) {
      ParseProblem symbol = new ParseProblem(routineSig.getRoutineIdentifier().getIdString(), routineSig.getRoutineIdentifier(), 105, new String[0], 2);
      fLangValidator.addBuildError(symbol);
    }
    
    if (routineSig.getArguments() != null)
    {
      // remembered so the parameter declarations know whether they belong
      // to a function or a procedure
      fCurrentRoutineSignature = routineSig;
      visit(routineSig.getArguments());
      fCurrentRoutineSignature = null;
    }
  }
  
  public void visit(RowList rowList) {
    // Each row in the list is visited through the base class helper.
    visitExpressionList(rowList);
  }

  /**
   * Disable lookup in ROW
   */
  public void visit(ROW rowExpression) {
    // Lookup is turned off for the ROW contents and then set to true, not to the value it had
    // before the call.
    fLangValidationVisitor.setLookupON(false);
    super.visit(rowExpression);
    fLangValidationVisitor.setLookupON(true);
  }

  /**
   * Schemas in a Path are checked for their existence in a project. Unresolved
   * schemas are reported as unresolved paths.
   */
  public void visit(SchemaComponentList schemaList) {
    // The validation file must be non-null, since its project is where the schema is looked up. A
    // missing schema is reported as problem 69, tagged as an unresolved path.
    IResource file = fLangValidator.getValidationFile();
    if (!EsqlLangValidator.schemaExists(schemaList.getIdString(), file.getProject())) {
      ParseProblem symbol =
          new ParseProblem(schemaList.getIdString(), schemaList, 69, new String[] { schemaList.getIdString() }, 2, "com.ibm.etools.mft.esql.lang.unresolvedPath");
      fLangValidator.addBuildError(symbol);      
    }
  }
  
   /**
   * Correlation names from the list of table references are registered in a new
   * block scope and put on the symbol table.<br>
   * The block scope is opened before walking into the code and closed after 
   * returning from this visitor. That makes the declared correlation names
   * available for name resolution in that scope and in child scopes of that 
   * scope.
   */
  public void visit(Select select) {
    // create block scope and put correlations in
    BlockScope blockScope = SymboltableFactory.eINSTANCE.createBlockScope();

    EList syntax = null;
    if (select.getFrom() != null) {
        syntax = select.getFrom().getSyntaxNodes();
    }
    int position = 0;
    while (syntax != null && position < syntax.size()) {
      try {
        /* The table reference the correlation is associated with */
        LeftValue columnLeftValue = (LeftValue)syntax.get(position++);

        /* The correlation name in the from list */
        Correlation correl = (Correlation)syntax.get(position++);
        
        // save rdb table as left value
        correl.setRdbTable(columnLeftValue);
        
        blockScope.getIdentifiers().putInScopeCorrelation(correl, true);
      } catch (ClassCastException clExc) {
        EsqlUtil.logError(clExc);
      }
    }
    
    // if there was derived column 
    if (select.getSelectClause() != null && select.getSelectClause() instanceof Item)
    {
      Item c = (Item)select.getSelectClause();
      if (c.getCorrelation() != null)
      {
        blockScope.getIdentifiers().put(c.getCorrelation());
      }
    }
    
    // open new scope and put correlations in
    fLangValidator.getSymbolTable().openScope(blockScope);
    // walk from
    if (select.getFrom() != null) {        
        visit(select.getFrom());
    }
    // walk select clause
    if (select.getSelectClause() != null) {        
        visitSyntaxNode(select.getSelectClause());
    }
    // walk where
    if(select.getWhere() != null) {
        select.getWhere().accept(this);
    }
    fLangValidator.getSymbolTable().closeScope();
  }

  public void visit(SelectFromList selectFromList) {
      // Each table reference in the FROM list is visited through the base class helper.
      visitExpressionList(selectFromList);
  }

  /**
   * Uses the same rule as ESQL reference types: an identifier in the subclause is accepted only as
   * a declared namespace constant, and otherwise it is reported with the UnresolvedIdentifier
   * preference severity.
   */
  public void visit(SpaceClause spaceClause) {
    // check if spaceClause have identifier
    if (spaceClause.getSubclause() != null && spaceClause.getSubclause().getIdentifier() != null)
    {
        String identifier = spaceClause.getSubclause().getIdentifier().getIdentifier();
        
        // check whether it is a declared namespace constants
        if (fLangValidator.getResolvedNamespaceConstantString(identifier) != null)
        {
          return;
        }
        
        String errorLevel = EsqlValidationOptions.getOption("Preference.Validation.UnresolvedIdentifier");
        if (errorLevel == null || errorLevel.equals("")) 
        {
          errorLevel = EsqlValidationOptions.getDefaultOption("Preference.Validation.UnresolvedIdentifier");
        }
          
        if (errorLevel.equals("ERROR"))
        {
          ParseProblem symbol = new ParseProblem(identifier, spaceClause.getSubclause().getIdentifier(), 94, new String[] {identifier}, 2);
          fLangValidator.addBuildError(symbol);
        }
         
        if (errorLevel.equals("WARNING"))
        {
          ParseProblem symbol = new ParseProblem(identifier, spaceClause.getSubclause().getIdentifier(), 94, new String[] {identifier}, 1);
          fLangValidator.addBuildError(symbol);
        }      
      }
  }

  /**
   * This interface visitor will navigate to the statements and call their 
   * accept method.
   */
  public void visit(StatementList statementList) 
  {
    // The statements are walked by the base class helper rather than through each statement's
    // accept method.
    visitSyntaxNode(statementList);
  }

  public void visit(SymbolicConstantList symbolicConstantList) {
    // Each symbolic constant in the list is visited through the base class helper.
    visitExpressionList(symbolicConstantList);
  }

  public void visit(TableReferenceList tableReferenceList) {
    // Each table reference in the list is visited through the base class helper.
    visitExpressionList(tableReferenceList);
  }
  
  /**
   * A UDRCall contains the name of the routine and a list of arguments.<br>
   * The UDRCall could be a call to a built-in or to a user-defined routine.<br>
   * Errors in the invocation of a user defined routine are reported here and
   * reference symbols are recorded for the called routine.
   */
  public void visit(UDRCall UDRCall) 
  {
    // this function can be built-in or user defined
    if (EsqlBuiltInRoutineHelper.getInstance().isBuildInFunction(UDRCall))
    {
      if (fLangValidator.isDefinedBuiltInFunction(UDRCall) == false)
      {
        ParseProblem symbol = new ParseProblem(UDRCall.getIdString(), UDRCall.getIdentifier(), 52, new String[] {UDRCall.getIdentifier().getIdentifier()}, 2);
        fLangValidator.addBuildError(symbol);        
      }
      else
      {
        // ignore built-in names for reference
        if (UDRCall.getArguments() != null) 
        {
          visitExpressionList(UDRCall.getArguments());
        }
      }
       return;
    }
     
    // check if this is local functon or procedure
    UserDefinedRoutineStatement routineStmt = fLangValidator.getUserDefinedRoutineInCurrentFile(UDRCall.getIdentifier().getIdentifier(), UDRCall.getSchemaName(), fLangValidationVisitor.fCurrentSchemaName, UDRCall.getArgumentCount());
    Collection resolvedIslands = fLangValidator.getAccessibleUserDefinedRoutines(UDRCall.getIdentifier().getIdentifier(), UDRCall.getSchemaName(), fLangValidationVisitor.fCurrentSchemaName, UDRCall.getArgumentCount());
    // A call without an explicit schema is referenced under the schema "*".
    String absoluteSchemaForSymbol = (UDRCall.getSchemaName()==null)?"*":UDRCall.getSchemaName(); 
    
    /////////////////////////////////////////////////////////////////////
    // if duplicate or ambiguous, produce interprojectreference symbol
    /////////////////////////////////////////////////////////////////////
    if ( (routineStmt != null && resolvedIslands.size() > 0) || (resolvedIslands.size() > 1))
    {
      // a single resolved routine from the validated file itself is not ambiguous
      boolean isImmediate = false;
      if (resolvedIslands.size() == 1)
      {
        EsqlRoutineProxy rp = (EsqlRoutineProxy)resolvedIslands.iterator().next();
        if (rp.getFile().toString().equals(fLangValidator.getValidationFile().toString()))
        {
          isImmediate = true;
        }
      }
      // For an ambiguous call only a reference symbol is recorded and the visit ends, so the
      // arguments are not visited and no return-type checks run.
      if (isImmediate == false)
      {
        String symbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(absoluteSchemaForSymbol, UDRCall.getIdentifier().getIdentifier());
        int offset = UDRCall.getIdentifier().getStartOffset();
        try
        {
          // When the name starts with a double quote, the reference offset is moved one character
          // on to the name itself. A BadLocationException leaves the offset at the identifier
          // start.
          String letter = fLangValidator.fDocument.get(UDRCall.getIdentifier().getStartOffset(), 1);
          if (letter.equals("\""))
          {
            offset = UDRCall.getIdentifier().getStartOffset() + 1;
          }
        }
        catch(BadLocationException e)
        {
          
        }
        fLangValidator.getReferencedSymbols().add(new EsqlReferenceSymbol(symbol, offset, EsqlUtil.getLineNumber(fLangValidator.fDocument, offset), ""));
        return;
      }
    }
    
    ///////////////////////////////////
    // if found and unique
    ///////////////////////////////////
    if (routineStmt != null)
    {
      // Stays null unless the call sits in a call statement that has an intoLeftValue feature set.
      SyntaxNode returnValue = null;
      
      // in a call statement the returned value must be assigned with INTO
      if (UDRCall.eContainer() instanceof ProcedureCallStatement
          || UDRCall.eContainer() instanceof ExternalProcedureCall)
      {
        // The INTO target is read reflectively by feature name, so a container class without that
        // feature just yields no target.
        EStructuralFeature feature = (EStructuralFeature)UDRCall.eContainer().eClass().getEStructuralFeature("intoLeftValue");
        if (feature != null)
        {
          returnValue = (SyntaxNode)UDRCall.eContainer().eGet(feature);
        }
        
        // a routine with a return type must be called with a target
        if (routineStmt.getRoutineSignature().getReturnType() != null && returnValue == null)
        {
          ParseProblem symbol = new ParseProblem(UDRCall.getIdString(), UDRCall.getIdentifier(), 116, 2);
          fLangValidator.addBuildError(symbol);
          return;
        }
      }
      else if (routineStmt instanceof UserDefinedProcedureStatement)
      {
        UserDefinedProcedureStatement procStmt = (UserDefinedProcedureStatement)routineStmt;
        if (procStmt.getRoutineSignature().getReturnType() == null)
        {
          // cannot invoke procedure in place of expression
          ParseProblem symbol = new ParseProblem(UDRCall.getIdString(), UDRCall.getIdentifier(), 48, 2);
          fLangValidator.addBuildError(symbol);          
          return;
        }
      }       
      
      // Arguments are visited only after the return checks pass, so a rejected call leaves its
      // argument names unchecked.
      if (UDRCall.getArguments() != null)
      {
        visitExpressionList(UDRCall.getArguments());
      }
      
      // a target is only allowed for routines with a valid external name and a return type
      if (returnValue != null && (fLangValidator.isValidRoutineExternalNameDeclaration(routineStmt) == false
                                  || routineStmt.getRoutineSignature().getReturnType() == null))
      {
        ParseProblem symbol = new ParseProblem(UDRCall.getIdString(), UDRCall.getIdentifier(), 115, 2);
        fLangValidator.addBuildError(symbol);
        return;
      }      
            
      // -------------------------------
      // resolve references
      // ------------------------------
      int offset = UDRCall.getIdentifier().getStartOffset();
      // A reference symbol is recorded only for a local routine with no block open. Its language
      // is the declared LANGUAGE keyword in upper case; when there is none, it is DATABASE if an
      // external name is present and ESQL otherwise.
      if (routineStmt.getBlockOpen() == null)
      {
        String symbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(absoluteSchemaForSymbol, routineStmt.getRoutineSignature().getRoutineIdentifier().getIdentifier());
        String file = null;
        String language;
        if (routineStmt.getRoutineSignature().getLanguage() == null)
        {
          language = (routineStmt.getExternalName() == null)?"ESQL":"DATABASE";
        }
        else
        {
          language = routineStmt.getRoutineSignature().getLanguage().getKeyWord().toUpperCase();
        }
        offset = UDRCall.getIdentifier().getStartOffset();
        try
        {
          String letter = fLangValidator.fDocument.get(UDRCall.getIdentifier().getStartOffset(), 1);
          if (letter.equals("\""))
          {
            offset = UDRCall.getIdentifier().getStartOffset() + 1;
          }
        }
        catch(BadLocationException e)
        {
          
        }            
        fLangValidator.getReferencedSymbols().add(new EsqlReferenceSymbol(symbol, offset, EsqlUtil.getLineNumber(fLangValidator.fDocument, offset), language));        
      }
    }
    else
    {
      // Exactly one accessible proxy and no local routine: a reference is recorded with the
      // proxy's language, and the call's schema, if given, joins the referenced path list without
      // duplicates.
      if (resolvedIslands.size() == 1)
      {
        // get it
        EsqlRoutineProxy routineProxy = (EsqlRoutineProxy)resolvedIslands.iterator().next();
        // register reference to symbol file
        EsqlRoutineProxy proxy = (EsqlRoutineProxy)resolvedIslands.iterator().next();
        int offset = UDRCall.getIdentifier().getStartOffset();
        String refSymbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(absoluteSchemaForSymbol, proxy.getName());
        try
        {
          String letter = fLangValidator.fDocument.get(UDRCall.getIdentifier().getStartOffset(), 1);
          if (letter.equals("\""))
          {
            offset = UDRCall.getIdentifier().getStartOffset() + 1;
          }
        }
        catch(BadLocationException e)
        {
          
        }                      
        fLangValidator.getReferencedSymbols().add(new EsqlReferenceSymbol(refSymbol, offset, EsqlUtil.getLineNumber(fLangValidator.fDocument, offset), proxy.getLanguage()));
        
        // add path
        if (fLangValidator.fReferencedPathList == null)
        {
          fLangValidator.fReferencedPathList = new ArrayList();
        }
        if (UDRCall.getSchemaName() != null && fLangValidator.fReferencedPathList.contains(UDRCall.getSchemaName()) == false)
        {
          fLangValidator.fReferencedPathList.add(UDRCall.getSchemaName());
        }        
        
        // make sure call statements has returntype matches  
        if (UDRCall.eContainer() instanceof ProcedureCallStatement)
        {
          SyntaxNode returnValue = null;
            
          EStructuralFeature feature = (EStructuralFeature)UDRCall.eContainer().eClass().getEStructuralFeature("intoLeftValue");
          if (feature != null)
          {
            returnValue = (SyntaxNode)UDRCall.eContainer().eGet(feature);
          }
            
          // a routine with a return type must be called with a target
          if (routineProxy.getReturnType().length() > 0 && returnValue == null)
          {
            ParseProblem symbol = new ParseProblem(UDRCall.getIdString(), UDRCall.getIdentifier(), 116, 2);
            fLangValidator.addBuildError(symbol);
            return;
          }
        }
        else // procedure cannot be in place of expression
        if (routineProxy.isProcedure() && routineProxy.getReturnType().length() == 0)
        {
          // cannot invoke procedure in place of expression
          ParseProblem symbol = new ParseProblem(UDRCall.getIdString(), UDRCall.getIdentifier(), 48, 2);
          fLangValidator.addBuildError(symbol);          
          return;
        }
          
        if (UDRCall.getArguments() != null)
        {
          visitExpressionList(UDRCall.getArguments());
        }
      }
      else
      {        
        // this is either not resolved or it is resolved but its parameters cannot be resolvable
        if (UDRCall.getArguments() != null)
        {
          visitExpressionList(UDRCall.getArguments());
        }        

        // *************************************************************
        // is it resolvable
        // *************************************************************        
        // resolvable in the current file regardless of the argument count
        if (fLangValidator.getUserDefinedRoutineInCurrentFile(UDRCall.getIdentifier().getIdentifier(), UDRCall.getSchemaName(), fLangValidationVisitor.fCurrentSchemaName, -1) != null)
        {
          ParseProblem symbol = new ParseProblem(UDRCall.getIdString(), UDRCall.getIdentifier(), 52, new String[] {UDRCall.getIdentifier().getIdentifier()}, 2);
          fLangValidator.addBuildError(symbol);        
          return;
        }
                
        // get resolved
        Collection allResolved = fLangValidator.getAccessibleUserDefinedRoutines(UDRCall.getIdentifier().getIdentifier(), UDRCall.getSchemaName(), fLangValidationVisitor.fCurrentSchemaName, -1);
        // A routine found by name but not for this argument count gives problem 52 naming the
        // routine.
        if (!allResolved.isEmpty())
        {
          EsqlRoutineProxy rp = (EsqlRoutineProxy)allResolved.iterator().next();
          // resolvable, but the arguments do not match
          ParseProblem symbol = new ParseProblem(UDRCall.getIdString(), UDRCall.getIdentifier(), 52, new String[] {UDRCall.getIdentifier().getIdentifier()}, 2);
          fLangValidator.addBuildError(symbol);        
          return;
        }
        
        // check for a matching routine in other projects
        Collection allInterProjectResolved = fLangValidator.getUserDefinedRoutinesInAllProjects(UDRCall.getIdentifier().getIdentifier(), UDRCall.getSchemaName(), fLangValidationVisitor.fCurrentSchemaName, -1);
        if (!allInterProjectResolved.isEmpty())
        {
          EsqlRoutineProxy rp = (EsqlRoutineProxy)allInterProjectResolved.iterator().next();
          if (rp.getProject() != null && rp.getProject() != fLangValidator.getValidationFile().getProject())
          {
            // the routine is defined in another project
            ParseProblem symbol = new ParseProblem(UDRCall.getIdString(), UDRCall.getIdentifier(), 90, new String[] {UDRCall.getIdentifier().getIdentifier()}, 2);
            fLangValidator.addBuildError(symbol);        
            return;
          }
          // a matching routine exists, but with a different argument count
          else if (rp.getProject() == null && rp.getArgumentCount() != UDRCall.getArgumentCount())
          {
            ParseProblem symbol = new ParseProblem(UDRCall.getIdString(), UDRCall.getIdentifier(), 52, new String[] {UDRCall.getIdentifier().getIdentifier()}, 2);
            fLangValidator.addBuildError(symbol);        
            return;
          }          
        }
        
        // make sure at least the subroutine symbol is referenced
        String symbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(absoluteSchemaForSymbol, UDRCall.getIdentifier().getIdentifier());
        int offset = UDRCall.getIdentifier().getStartOffset();
        try
        {
          String letter = fLangValidator.fDocument.get(UDRCall.getIdentifier().getStartOffset(), 1);
          if (letter.equals("\""))
          {
            offset = UDRCall.getIdentifier().getStartOffset() + 1;
          }
        }
        catch(BadLocationException e)
        {
          
        }                  
        fLangValidator.getReferencedSymbols().add(new EsqlReferenceSymbol(symbol, offset, EsqlUtil.getLineNumber(fLangValidator.fDocument, offset), ""));        
      }
    }      
  }
    
  /**
   * Visits the assignments of an UpdateAssignmentList. Assignments to database
   * columns are validated against the updated table.
   * 
   * @param updateAssignmentList
   * @param update
   */
  public void visitUpdateAssignmentList( UpdateAssignmentList updateAssignmentList, LeftValue update )
  {
    // The list must be non-null and is read as pairs: an assignment target at even positions and
    // its value at the next odd position.
    if( updateAssignmentList.getSyntaxNodes() == null )
    {
      return;
    }

    EList nodes = updateAssignmentList.getSyntaxNodes();
    
    for( int i = 0; i < nodes.size(); i = i + 2 )
    {
      Object node01 = nodes.get( i );
      if( node01 != null
          && node01 instanceof LeftValue )
      {
        LeftValue leftValue = (LeftValue)node01;
        // The test is a case-sensitive startsWith on the whole id string, and the target must have
        // path terms. Its last path element name is checked against the updated table; for
        // "Database.T.COL = 5" the validator receives COL.
        if( leftValue.getIdString().startsWith( "Database" ) )
        {
          EList pathElements = leftValue.getTerms().getSyntaxNodes();
          String option = "Preference.Validation.MismatchedDatabaseReference";
          String p = "com.ibm.etools.mft.esql.lang.unresolvedPath";
          int severity = EsqlUtil.isValidationReportError( option ) ? 2 : 1;
          
          {
            SyntaxNode node = (SyntaxNode)pathElements.get( pathElements.size() - 1 );
            String name = "";
            if( node instanceof PathElement )
            {
              NameClause n = ((PathElement)node).getElementName();
              Identifier i01 = n.getIdentifier();
              name = i01.getIdentifier();
              
              {
                int error01 = fRdbValidator.validate( update, name, true );
                if( error01 != -1 )
                {
                  ParseProblem symbol = new ParseProblem( i01.getIdString(), leftValue, error01, new String[] { name }, severity, p );
                  fLangValidator.addBuildError( symbol );
                }
              }
            
            }
            
            // A target that only starts with "Database", such as "DatabaseX.COL", has a root that
            // is not exactly Database and is reported as problem 97 with the column name.
            Identifier theId = leftValue.getIdentifier();
            if( !theId.getIdentifier().equals( "Database" ) )
            {
              int error01 = 97;
              
              ParseProblem symbol = new ParseProblem( theId.getIdString(), leftValue, error01, new String[] { name }, severity, p );
              fLangValidator.addBuildError( symbol );
            }

          }
        }
      }
      
      // The value side is always visited, whether or not the target was a database column, so
      // identifiers in assigned expressions are still looked up.
      Object node02 = nodes.get( i + 1 );
      if( node02 != null
          && node02 instanceof SyntaxNode )
      {
        SyntaxNode syntaxNode = (SyntaxNode)node02;
        visitSyntaxNode( syntaxNode );
      }
    }
  }
  
  /**
   * Visits the expression of a where clause.
   * @param theWhere
   */
  public void visit( WhereClause theWhere )
  {
    // Only the condition expression is visited, and a WHERE with no expression does nothing.
    if( theWhere.getExpression() != null )
    {
      theWhere.getExpression().accept( this );
    }
  }
  
  public void visit(WhenThenList when) {
      // Each WHEN/THEN part of the list is visited through the base class helper.
      visitExpressionList(when);
  }

  /**
   * Does nothing, so nothing inside a condition value is visited, looked up or referenced.
   */
  public void visit(ConditionValue conditionValue) 
  {
  }
}
