/*
 * Walks an expression tree as a visitor and appends equivalent ESQL text to one buffer, which is
 * read back with getGeneratedESQLExpression after handleExpression has reset every field and
 * visited the root. Operators wrap their operands in parentheses, and function calls are routed by
 * kind to generators that emit casts, keyword-separated arguments or library calls. Each mappable
 * reference becomes a numbered "{n}" placeholder, and its path, produced by the shared state
 * object, is recorded per domain in the inserts table. fnAggregateKind turns references inside
 * aggregate functions into correlated SELECT subqueries, and generateAtomStack decides whether a
 * reference also queues an is-atom call.
 */
package com.ibm.etools.mapping.codegen.expression.esql;

import com.ibm.etools.mapping.codegen.esql.CodeGenException;
import com.ibm.etools.mapping.codegen.esql.EsqlCodeGenFunctionUsageHelper;
import com.ibm.etools.mapping.codegen.esql.IEsqlCodeGenConstants;
import com.ibm.etools.mapping.codegen.esql.IEsqlCodeGenFunctions;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.model.gplang.AndExpression;
import com.ibm.etools.model.gplang.AssignmentExpression;
import com.ibm.etools.model.gplang.DivideExpression;
import com.ibm.etools.model.gplang.EqualExpression;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.GreaterThanExpression;
import com.ibm.etools.model.gplang.GreaterThanOrEqualExpression;
import com.ibm.etools.model.gplang.LessThanExpression;
import com.ibm.etools.model.gplang.LessThanOrEqualExpression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.MinusExpression;
import com.ibm.etools.model.gplang.NotEqualExpression;
import com.ibm.etools.model.gplang.NotExpression;
import com.ibm.etools.model.gplang.OrExpression;
import com.ibm.etools.model.gplang.PlusExpression;
import com.ibm.etools.model.gplang.TimesExpression;
import com.ibm.etools.model.gplang.UnaryMinusExpression;
import com.ibm.etools.model.gplang.UnaryPlusExpression;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.model.gplang.VariableReferenceExpression;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * This visitor class traverses the expression model.
 * Based on the expression elements visited on the tree eSQL expression is formed.
 */
public class ESQLExpressionCodeGenVisitor
	implements IMapExpressionVisitor
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * The state class used for query
   */
  AbstractESQLExpressionState state;
  
	/**
	 * An Stringbuffer used to keep track of the eSQL expression generated 
	 */
	protected StringBuffer genESQLExpression;
  
	/**
	 * Number written into the next "{n}" placeholder; starts at 0 for each handleExpression run
	 * and rises by one at the end of every mappable reference visit, including visits inside
	 * aggregates.
	 */
	private int index;
 
	/**
	 * Scratch reference to the domain list being extended inside addToInsertsTable; it is only
	 * read there, right after being assigned there.
	 */
	private ArrayList inserts;

	/**
	 * The java.util.HashMap responsible for holding the table of inserts generated for each mapping rule 
	 */
	private HashMap tableOfInserts;
	
	/**
	 * CALL statements queued by visit(MappableReferenceExpression) for is-atom checks, in visit
	 * order; getInlineFunctionStack hands out this same list object.
	 */
	private ArrayList inlineFunctionCallStack;
  
  /**
   * Stack of Booleans with one entry per XPath generator currently running; the top entry says
   * whether references visited now should queue an is-atom call. Every push in
   * handleXPathFunctions is matched by a pop after the generator returns, so a nested call
   * restores the outer setting.
   */
  private Stack generateAtomStack;
  
  /**
   * Objects representing Java <code>true</code> and
   * <code>false</code> Booleans.
   */
  private static final Boolean true_value = new Boolean(true);
  private static final Boolean false_value = new Boolean(false);

  /**
   * Names of ESQL UDRs with the prefix stripped, in call order and with duplicates kept.
   */
  private ArrayList esqlUDRCall;
  /**
   * Full names of mapping UDR calls, prefix included, in call order and with duplicates kept.
   */
  private ArrayList mapUDRCall;
  
  /**
   * Aggregate function kind meaning "no aggregation".
   */
  private static final int FN_AGGREGATE_NOT     = 0;
  /**
   * Aggregate function kind meaning "fn:count".
   */
  private static final int FN_AGGREGATE_COUNT   = 1;
  /**
   * Aggregate function kind meaning "fn:avg".
   */
  private static final int FN_AGGREGATE_AVERAGE = 2;
  /**
   * Aggregate function kind meaning "fn:max".
   */
  private static final int FN_AGGREGATE_MAX     = 3;
  /**
   * Aggregate function kind meaning "fn:min".
   */
  private static final int FN_AGGREGATE_MIN     = 4;
  /**
   * Aggregate function kind meaning "fn:sum".
   */
  private static final int FN_AGGREGATE_SUM     = 5;

  /**
   * Selects how visit(MappableReferenceExpression) renders a reference; handleXPathFunctions
   * changes it only while visiting the arguments of fn:sum, fn:avg, fn:min, fn:max or fn:count,
   * and sets it back to FN_AGGREGATE_NOT afterwards.
   */
  private int     fnAggregateKind;

	
	/**
	 * Keeps only the state object; the buffer, tables and lists stay null until handleExpression
	 * runs with a non-null root.
	 */
	public ESQLExpressionCodeGenVisitor(AbstractESQLExpressionState aState)
	{
		state = aState; 
	}
	
	/**
	 * Starts a fresh run: every collection and the counter are replaced with new empty ones before
	 * visiting, so results of an earlier run survive only in references callers already hold. A
	 * null root does nothing and leaves the previous run's results readable.
	 */
	public void handleExpression(Expression root)
	{
	  // Check for null.
    if (root != null)
    {
  		index = 0;
  		genESQLExpression = new StringBuffer();
  		inserts = new ArrayList();
  	  tableOfInserts = new HashMap();
  	  inlineFunctionCallStack = new ArrayList();
  	  generateAtomStack = new Stack();
  	  esqlUDRCall = new ArrayList();
  	  mapUDRCall = new ArrayList();
      
      fnAggregateKind = FN_AGGREGATE_NOT;
      
  	  root.accept(this);
    }
	}
	
  /**
   * This method handles XPath2.0 function calls. It assumes that the input
   * function is an XPath 2.0 function call. It generates eSQL
   * equivalent expression strings for each of the XPath2.0 functions.
   * 
   * @param funcCall FunctionCallExpression expression
   */
  protected void handleXPathFunctions(FunctionCallExpression funcCall)
  {
    // Picks the output form by exact name first and by the helper's XPath category checks after
    // that, so a name matching an earlier test never reaches the later ones. Around every
    // generator it pushes whether argument references need an is-atom check, and pops once the
    // generator returns.
    String name = funcCall.getName();

    // fn:true and fn:false become bare ESQL boolean literals; their arguments, if any, are not
    // visited.
    if (name.equals("fn:true"))
    {
      genESQLExpression.append("TRUE");
    }
    else if (name.equals("fn:false"))
    {
      genESQLExpression.append("FALSE");
    }
    else if (name.equals("fn:sum"))
    {
      // use fnAggregateKind to decide aggregate function kind
      fnAggregateKind = FN_AGGREGATE_SUM;
      // Aggregates push false because their references are rendered as subqueries by
      // visit(MappableReferenceExpression) under fnAggregateKind rather than as placeholders
      // needing an atom check; fnAggregateKind is reset only after all arguments are done.
      generateAtomStack.push(false_value);
      generateXPathAggregateFunction(funcCall);
      generateAtomStack.pop();
      fnAggregateKind = FN_AGGREGATE_NOT;
    }
    else if (name.equals("fn:avg"))
    {
      // use fnAggregateKind to decide aggregate function kind
      fnAggregateKind = FN_AGGREGATE_AVERAGE;
      generateAtomStack.push(false_value);
      generateXPathAggregateFunction(funcCall);
      generateAtomStack.pop();
      fnAggregateKind = FN_AGGREGATE_NOT;
    }
    else if (name.equals("fn:min"))
    {
      // use fnAggregateKind to decide aggregate function kind
      fnAggregateKind = FN_AGGREGATE_MIN;
      generateAtomStack.push(false_value);
      generateXPathAggregateFunction(funcCall);
      generateAtomStack.pop();
      fnAggregateKind = FN_AGGREGATE_NOT;
    }
    else if (name.equals("fn:max"))
    {
      // use fnAggregateKind to decide aggregate function kind
      fnAggregateKind = FN_AGGREGATE_MAX;
      generateAtomStack.push(false_value);
      generateXPathAggregateFunction(funcCall);
      generateAtomStack.pop();
      fnAggregateKind = FN_AGGREGATE_NOT;
    }
    else if (name.equals("fn:count"))
    {
      // use fnAggregateKind to decide aggregate function kind
      fnAggregateKind = FN_AGGREGATE_COUNT;
      // fn:count differs from the other aggregates only in the generator called; both just visit
      // the arguments, and the COUNT form comes from fnAggregateKind.
      generateAtomStack.push(false_value);
      generateXPathCountFunction(funcCall);
      generateAtomStack.pop();
      fnAggregateKind = FN_AGGREGATE_NOT;
    }
    else if (name.equals("fn:concat"))
    {      
      // Concatenation and data type constructors push true, so every reference among their
      // arguments also queues an is-atom call in inlineFunctionCallStack.
      generateAtomStack.push(true_value);
      generateXPathConcatFunction(funcCall);
      generateAtomStack.pop();
    }
    else if (EsqlCodeGenFunctionUsageHelper
        .isXPathDataTypeConstructor(funcCall))
    {
      generateAtomStack.push(true_value);
      generateXPathDataTypeConstructors(funcCall);
      generateAtomStack.pop();
    }
    else if (EsqlCodeGenFunctionUsageHelper
        .isXPathExtractionFunction(funcCall))
    {
      // Extraction functions and all remaining XPath functions push false, so no atom checks are
      // queued for their references, even when they sit inside a concat.
      generateAtomStack.push(false_value);
      generateXPathExtractionFunction(funcCall);
      generateAtomStack.pop();
    }
    else
    {
      generateAtomStack.push(false_value);
      generateXPathFunction(funcCall);
      generateAtomStack.pop();
    }
  }

	/**
	 * This method handles Mapping function calls. It assumes that the input
	 * function name is a "msgmap:" function name. It generates eSQL
	 * equivalent expression strings for each of the Mapping functions.
	 * 
	 * @param funcCall FunctionCallExpression expression
	 */
	protected void handleMapFunctions(FunctionCallExpression funcCall)
	{
		// Emits the library form of the two mapping functions tested below; any other msgmap name
		// matches neither test and appends nothing.
		String name = funcCall.getName();
		EList argumentsList = funcCall.getArgumentList();
	    Iterator iter = argumentsList.iterator();

	    if(name.equals("msgmap:occurrence"))
	    {
	    	// msgmap:occurrence produces name(path, ''path'', sourceStackPtr): the first argument
	    	// is written once plain and once inside doubled quotes, and only the first argument is
	    	// used.
	    	genESQLExpression.append("sql.map." + "\"" + "msgmap:occurrence" + "\"" + "("); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    if(iter.hasNext())
		    {
		    	Expression expr1 = (Expression)iter.next();
		    	// Special for msgmap:occurrence function
		    	if ((expr1 instanceof MappableReferenceExpression) &&
		    		(((MappableReferenceExpression)expr1).getMapRoot() instanceof SelectStatement))
		    	{
		    		SelectStatement sStatement = (SelectStatement)((MappableReferenceExpression)expr1).getMapRoot();
		    		String sName = sStatement.getSelectName();

		    		String sReference = (String)((SourceExpressionState)state).getSelectReference().get(sName);
		    		Collection var = (Collection)((SourceExpressionState)state).getLoopReferences().get(sReference);
                    if(var.size()>0) 
                    {
                      String s = (String)var.iterator().next();
                      genESQLExpression.append(s);
                      genESQLExpression.append(", ''"); //$NON-NLS-1$
                      genESQLExpression.append(s);
                      genESQLExpression.append("'', sourceStackPtr)"); //$NON-NLS-1$                      
                    }
		    	}
		    	else
		    	{
			    	// Visiting the same argument twice writes two placeholders, for example {0}
			    	// and {1}, and records its inserts twice, because each reference visit extends
			    	// the inserts table and increments index.
			    	expr1.accept(this);
		    		// Special for msgmap:occurrence function
		    		genESQLExpression.append(", ''"); //$NON-NLS-1$
			    	expr1.accept(this);
		    		genESQLExpression.append("'', sourceStackPtr)"); //$NON-NLS-1$
		    	}
		    }
	    }
	    else if(name.equals("msgmap:exact-type"))
	    {    
	    	genESQLExpression.append("sql.map." + "\"" + "msgmap:exact-type" + "\"" + "("); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	    	// cnt is the 1-based position of the argument being written; arguments are separated
	    	// by commas.
	    	int cnt = 1;
	    	while(iter.hasNext())
	    	{
	    		Expression expr = (Expression)iter.next();
	    		expr.accept(this);
	    		// After the second argument has been written normally, a literal second argument
	    		// is written again as the text between its first and last characters, so text 'T'
	    		// adds " ,T"; an empty inner text adds " , ''''" instead.
	    		if (cnt==2)
	    		{
	    			if (expr instanceof LiteralExpression)
	    			{
	    				String typeName = ((LiteralExpression)expr).getText();
	    				typeName = typeName.substring(1, typeName.length()-1);
	    				if (typeName.length()==0)
	    				{
	    					genESQLExpression.append(" , ''''"); //$NON-NLS-1$		  
	    				}
	    				else
	    				{
	    					genESQLExpression.append(new StringBuffer(" ,").append(typeName).toString()); //$NON-NLS-1$
	    				}
	    			}
	    		}
	    		if (iter.hasNext())
	    		{
	    			genESQLExpression.append(","); //$NON-NLS-1$
	    		}
	    		cnt++;
	    	}
	    	genESQLExpression.append(")"); //$NON-NLS-1$
	    }	
	}
	
	/**
	 * This method handles eSQL equivalent function calls. It assumes that the input
	 * function name is a "esql:" function name. It generates eSQL specific expression 
	 * strings for each of the eSQL functions.
	 * 
	 * @param funcCall FunctionCallExpression expression
	 */
	protected void handleEsqlEquivalentFunctions(FunctionCallExpression funcCall)
	{
		// Each branch tests one helper category in turn; the prefix up to the first colon, located
		// once here, is dropped by the branches that write the name themselves.
		String name = funcCall.getName();
		
	    int idx = name.indexOf(":"); //$NON-NLS-1$
	    
		EList lst = funcCall.getArgumentList();
		Iterator iter = lst.iterator();
		if(EsqlCodeGenFunctionUsageHelper.isEsqlDateTimeFunction(funcCall))
		{
			// Date-time functions become a bare keyword with no argument list: the prefix is
			// removed and hyphens turn into underscores, so a name esql:a-b becomes a_b.
			String newName = name.substring(idx+1).replaceAll("-", "_");  //$NON-NLS-1$ //$NON-NLS-2$ 
			genESQLExpression.append(newName);
		}
		else if(EsqlCodeGenFunctionUsageHelper.isEsqlDateTimeDurationConstructor(funcCall))
		{
			generateESQLDateTimeIntervalCasts(funcCall);
		}
		else if(EsqlCodeGenFunctionUsageHelper.isEsqlStringFunction(funcCall))
		{
			generateESQLStringFunctions(funcCall);
		}
    else if(EsqlCodeGenFunctionUsageHelper.isEsqlComparisonFunction(funcCall))
    {
      // Among comparison functions only esql:like writes anything; it keeps its full quoted name,
      // prefix included, and separates its arguments with commas.
      if (name.equals("esql:like"))
      {
        genESQLExpression.append(new StringBuffer("\"").append(name).append("\"").append("(").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        while(iter.hasNext())
        {
          Expression expr = (Expression)iter.next();
          expr.accept(this);
          
          if (iter.hasNext())
          {
            genESQLExpression.append(", "); //$NON-NLS-1$
          }
        }
        // With exactly two arguments a fixed third argument is appended, so the generated call
        // always has three.
        if(lst.size() == 2)
        {
          genESQLExpression.append(", ''\\''"); //$NON-NLS-1$
        }
        genESQLExpression.append(")"); //$NON-NLS-1$
      }
    }
    else if(EsqlCodeGenFunctionUsageHelper.isEsqlDatabaseStateFunction(funcCall))
    {
			// Database state functions are written as the bare name, without prefix or
			// parentheses.
			String newName = name.substring(idx+1);
			genESQLExpression.append(newName);
    }
	  else if(name.startsWith("esql:")) //$NON-NLS-1$
	  {
      // The UUID functions with no arguments are written bare and return early; with arguments
      // they take the general path below.
      if ((name.equals("esql:uuidasblob") || name.equals("esql:uuidaschar")) //$NON-NLS-1$ //$NON-NLS-2$
          && !iter.hasNext())
      {
        String newName = name.substring(idx+1);
        genESQLExpression.append(newName);
        return;
      }

	  	// General case: prefix dropped and arguments separated by commas, so esql:f with arguments
	  	// x and y gives f(x, y).
	  	String newName = name.substring(idx+1);
		genESQLExpression.append(newName + "("); //$NON-NLS-1$

		while(iter.hasNext())
		{
		    Expression expr = (Expression)iter.next();
	    	expr.accept(this);
	    	if(iter.hasNext())
	    	{
	    		genESQLExpression.append(", "); //$NON-NLS-1$
		    }
		}
		genESQLExpression.append(")"); //$NON-NLS-1$
	  }
	}//end handleEsqlEquivalentFunctions(FunctionCallExpression funcCall)

	/**
	 * This method handles Mapping UDR function call. It assumes that the input
	 * function name is a Mapping UDR function name. It generates eSQL
	 * equivalent expression strings for each of the MappingUDR functions.
	 * 
	 * @param funcCall FunctionCallExpression expression
	 */
	protected void handleMapUDRFunctions(FunctionCallExpression funcCall)
	{
		String name;
	    Iterator iter = funcCall.getArgumentList().iterator();
	    
	    name = funcCall.getName();
	    // Records the full name, prefix included, then writes CALL name(args) with comma-separated
	    // arguments; nothing is stripped from the name here.
	    mapUDRCall.add(name);
	    genESQLExpression.append(new StringBuffer("CALL ").append(name).toString());
	    genESQLExpression.append("(");
	    
	    while(iter.hasNext()){
	    	Expression arg = (Expression)iter.next();
	    	arg.accept(this);
	    	if(iter.hasNext()){
	    		genESQLExpression.append(",");
	    	}
	    }
	    genESQLExpression.append(")");

	}
	
	/**
	 * This method handles ESQL UDR function call. It assumes that the input
	 * function name is a ESQL UDR function name. It generates eSQL expression 
	 * strings for each of the ESQL UDR function.
	 * 
	 * @param funcCall FunctionCallExpression expression
	 */
	protected void handleESQLUDRFunctions(FunctionCallExpression funcCall)
	{
		String name;
	    Iterator iter = funcCall.getArgumentList().iterator();
	    
	    name = funcCall.getName();
	    // Drops everything up to and including the first colon; with no colon indexOf gives -1, so
	    // substring(0) keeps the whole name. The stripped name is recorded and written as
	    // name(args).
	    name = name.substring(name.indexOf(':') + 1);
	    esqlUDRCall.add(name);
	    genESQLExpression.append(new StringBuffer(name).append("(").toString());
	    
	    while(iter.hasNext()){
	    	Expression arg = (Expression)iter.next();
	    	arg.accept(this);
	    	if(iter.hasNext()){
	    		genESQLExpression.append(",");
	    	}
	    }
	    genESQLExpression.append(")");
	}
	
	/**
	 * Renders one mappable reference. The state always generates the path first, so its current
	 * inserts describe this reference; the aggregate kind then picks between a placeholder and a
	 * subquery, and the atom check and index increment follow in every case.
	 */
	public void visit(MappableReferenceExpression mappableRef)
	{
    switch (fnAggregateKind)
    {
      case FN_AGGREGATE_NOT:
        // Plain reference: the placeholder is written, then the state's inserts for this reference
        // are added to tableOfInserts under their domains.
        genESQLExpression.append(new StringBuffer("{").append(index).append("}").toString());
        state.genESQLExpression(mappableRef);
        addToInsertsTable(state.getMREInserts(),tableOfInserts);
        break;

      case FN_AGGREGATE_COUNT:
        state.genESQLExpression(mappableRef);
        generateAggregationCount(getAggregationMreInserts(mappableRef));
        break;

      case FN_AGGREGATE_AVERAGE:
        state.genESQLExpression(mappableRef);
        generateAggregationSumMinMax(getAggregationMreInserts(mappableRef), "SUM"); //$NON-NLS-1$
        // Average is written as a SUM subquery divided by a COUNT subquery over the same paths,
        // both using the current index; each builder also appends its select paths to the inserts
        // table.
        genESQLExpression.append(" / ");
        generateAggregationCount(getAggregationMreInserts(mappableRef));
        break;

      case FN_AGGREGATE_MAX:
        state.genESQLExpression(mappableRef);
        generateAggregationSumMinMax(getAggregationMreInserts(mappableRef), "MAX"); //$NON-NLS-1$
        break;

      case FN_AGGREGATE_MIN:
        state.genESQLExpression(mappableRef);
        generateAggregationSumMinMax(getAggregationMreInserts(mappableRef), "MIN"); //$NON-NLS-1$
        break;

      case FN_AGGREGATE_SUM:
        state.genESQLExpression(mappableRef);
        generateAggregationSumMinMax(getAggregationMreInserts(mappableRef), "SUM"); //$NON-NLS-1$
        break;
    }
    
    // The atom check applies only when the innermost running XPath generator pushed true, that is
    // inside fn:concat or a data type constructor. It queues a CALL to the is-atom library routine
    // with {index}, the root segment of the newest DEFAULT-domain insert, which the placeholder
    // branch has just added, and localStackPtr.
    if (!generateAtomStack.isEmpty() &&
      (Boolean) generateAtomStack.peek())
    {
      StringBuffer isAtomFunctionCall = new StringBuffer();

      isAtomFunctionCall.append(
        "CALL sql.map.xpath20.WBIMB_ESQL_SYS_LIB_is_atom("); //$NON-NLS-1$

      // Use eSQL path relative to the local root
      isAtomFunctionCall.append(
        new StringBuffer("{")
          .append(index)
          .append("}, ")
          .append(getRootSegmentFromCurrentInsert())
          .append(",")
          .append("localStackPtr);")
          .toString()
        );
      inlineFunctionCallStack.add(isAtomFunctionCall.toString());
    }
		// Incremented last, so the queued call and the placeholder written above refer to the same
		// number.
		index++;
	}

  /**
   * Gather the list of MRE inserts to be used for aggregation.
   * 
   * @param mreExpression MappableReferenceExpression to grab MRE inserts from.
   *
   * @return List containing MRE inserts.
   */
  private List getAggregationMreInserts(MappableReferenceExpression mreExpression)
  {
    List result;
    MapRoot mapRoot = mreExpression.getMapRoot();
    
    // Inside a select statement with a source state, the aggregate runs over one path: the
    // select's result location plus the result-set alias of this reference's column, so location L
    // and alias C give L.C; String.valueOf writes a null location as "null". Otherwise the state's
    // current inserts are used.
    if ((mapRoot instanceof SelectStatement) &&
		state instanceof SourceExpressionState)
    {
      SelectStatement sStatement = (SelectStatement)mapRoot;

      String sName = sStatement.getSelectName();
      String sReferenceStr = ((SourceExpressionState)state).getSelectResultLocation(sName);
      
      String path = mreExpression.getPath();
      String colName = (String)((SourceExpressionState)state).columnPath2resultSetAlias.get(path);

      result = Collections.singletonList(
        new StringBuffer(String.valueOf(sReferenceStr)).append('.').append(colName).toString()
        );
    }
    else
      result = state.getMREInserts();
    
    return result;
  }
  
  /**
   * Generate a correlated subquery that does an aggregation of COUNT.  Used to
   * implement several of the xpath functions.
   * 
   * @param aggregationInserts the paths to aggregate over
   */
  private void generateAggregationCount(List aggregationInserts)
  {
    // Builds a COUNT subquery from the correlation stack of the last path. A one-segment path
    // counts its rows directly: "A" gives (SELECT COUNT(*) FROM A). For "A.B.C" the stack is
    // [A.B[], R1] then [R1.C[], R2], the innermost path R1.C[] is recorded in the inserts table,
    // and the output is (SELECT SUM((SELECT COUNT(*) FROM {n} AS R2)) FROM A.B[] AS R1). An empty
    // path list leaves the stack empty, and get(-1) throws.
    Stack selectPathsAndCorrelations = generateSelectPathsAndCorrelations(aggregationInserts);
    int numSelects = selectPathsAndCorrelations.size();
    
    if (numSelects == 1)
    {
      String[] top = (String[]) selectPathsAndCorrelations.get(numSelects - 1);
      genESQLExpression.append(
        "(SELECT COUNT(*"
          + ") FROM " + top[0] + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    else
    {
      // One opening SUM wrapper per outer select is written first; they are closed after the COUNT
      // in reverse stack order, so the outermost FROM comes last.
      for (int i = 0; i < numSelects - 1; ++i)
        genESQLExpression.append("(SELECT SUM("); //$NON-NLS-1$
      
      genESQLExpression.append("(SELECT COUNT(*"); //$NON-NLS-1$
      
      String[] bottom = (String[]) selectPathsAndCorrelations.get(numSelects - 1);
      genESQLExpression.append(
        new StringBuffer(") FROM {")
          .append(index)
          .append("} AS ")
          .append(bottom[1])
          .append(")").toString()
        );
      
      for (int i = numSelects - 2; i >= 0; --i)
      {
        String[] correlated = (String[]) selectPathsAndCorrelations.get(i);
        genESQLExpression.append(
          new StringBuffer(") FROM ")
            .append(correlated[0])
            .append(" AS ")
            .append(correlated[1]) //$NON-NLS-1$
            .append(")").toString() //$NON-NLS-1$
          );
      }
    }
  }
  
  /**
   * Generate a correlated subquery that does an aggregation of SUM, MIN or MAX.
   * Used to implement several of the xpath functions.
   * 
   * @param aggregationInserts the paths to aggregate over
   * @param function the kind of aggregation to do
   */
  private void generateAggregationSumMinMax(List aggregationInserts, String function)
  {
    // Same nesting as generateAggregationCount with the given function at every level, and the
    // innermost level aggregates its own correlation name. "A.B.C" with SUM gives (SELECT
    // SUM((SELECT SUM(R2) FROM {n} AS R2)) FROM A.B[] AS R1); a one-segment path gives (SELECT
    // SUM(R1) FROM {n} AS R1). At least one path is required.
    Stack selectPathsAndCorrelations = generateSelectPathsAndCorrelations(aggregationInserts);
    int numSelects = selectPathsAndCorrelations.size();
    
    for (int i = 0; i < numSelects-1; ++i)
      genESQLExpression.append(new StringBuffer("(SELECT ").append(function).append("(").toString()); //$NON-NLS-1$ //$NON-NLS-2$
    
    String[] bottom = (String[]) selectPathsAndCorrelations.get(numSelects - 1);
    genESQLExpression.append(new StringBuffer("(SELECT ").append(function).append("(").append(bottom[1]).toString());  //$NON-NLS-1$ //$NON-NLS-2$
    genESQLExpression.append(
      new StringBuffer(") FROM {")
        .append(index)
        .append("} AS ")
        .append(bottom[1])
        .append(")").toString()
      );
    
    for (int i = numSelects - 2; i >= 0; --i)
    {
      String[] correlated = (String[]) selectPathsAndCorrelations.get(i);
      genESQLExpression.append(
        new StringBuffer(") FROM ")
          .append(correlated[0])
          .append(" AS ")
          .append(correlated[1]) //$NON-NLS-1$
          .append(")").toString() //$NON-NLS-1$
        );
    }
  }
  
	/**
	 * Returns the live map, not a copy; a later handleExpression assigns a new map, so a map
	 * already returned keeps this run's entries.
	 */
	public HashMap getInsertsTable()
  {
		return tableOfInserts;
	}
	
	/**
	 * Live list of queued is-atom CALL statements from the latest run, in visit order.
	 */
	public ArrayList getInlineFunctionStack()
  {
		return inlineFunctionCallStack;
	}

	/**
	 * Live list of stripped ESQL UDR names from the latest run.
	 */
	public ArrayList getESQLUDRCall()
	{
		return esqlUDRCall;
	}
	
	/**
	 * Live list of full mapping UDR names from the latest run.
	 */
	public ArrayList getMapUDRCall()
	{
		return mapUDRCall;
	}
	
	private boolean isOneSegmentPath()
	{
		// True only when the first of the state's current inserts contains no dot; an empty insert
		// list gives false. fn:exists and fn:empty call this right after visiting their argument,
		// so it describes that argument's path.
		boolean result = false;
		ArrayList aList = state.getMREInserts();

		if(aList.size() > 0)
		{
			if(aList.get(0).toString().indexOf(".") == -1) //$NON-NLS-1$
			{
				result = true;
			}
		}
		
		return result;
	}
	
	private void generateXPathAggregateFunction(FunctionCallExpression funcCall)
	{
		// Visits every argument in order with no separators between them; references produce
		// aggregate subqueries through fnAggregateKind, and other arguments are written as usual.
		for (Iterator argumentIter = funcCall.getArgumentList().iterator(); argumentIter.hasNext();)
		{
			Expression argumentExpression = (Expression) argumentIter.next();
			argumentExpression.accept(this);
		}
	}
	
	 
	private void generateXPathCountFunction(FunctionCallExpression funcCall)
	{
		// Same traversal as generateXPathAggregateFunction; the COUNT form comes from
		// fnAggregateKind set by the caller.
		for (Iterator iter = funcCall.getArgumentList().iterator(); iter.hasNext();)
		{
			Expression expr = (Expression) iter.next();
			expr.accept(this);
	    }
	}
  
  private void generateXPathDataTypeConstructors(FunctionCallExpression funcCall)
  {
    // Three forms: duration constructors become a quoted library call, xs:hexBinary becomes a hex
    // literal or a BLOB cast, and every other name becomes a CAST to the matching ESQL type.
    String functionName = funcCall.getName();
    
    if (new ArrayList(Arrays.asList(IEsqlCodeGenFunctions.xPathDateTimeDurationConstructors))
            .contains(functionName)) 
    {
      genESQLExpression.append("sql.map.xpath20."); //$NON-NLS-1$
      genESQLExpression.append(
        new StringBuffer("\"").append(funcCall.getName()).append("\"").append("(").toString() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        );
      
      // Duration constructor arguments are written back to back, with no comma between them.
      for (Iterator iter = funcCall.getArgumentList().iterator(); iter
        .hasNext();)
      {
        Expression expr = (Expression) iter.next();
        expr.accept(this);
      }
      genESQLExpression.append(")"); //$NON-NLS-1$
    } 
    else if (functionName.equals("xs:hexBinary")) //$NON-NLS-1$
    {
      EList argumentsList = funcCall.getArgumentList();
      // Only a single argument is handled; any other count writes nothing.
      if (argumentsList.size() == 1) 
      {
        EObject obj1 = (EObject) argumentsList.get(0);
        Expression expr = (Expression) argumentsList.get(0);
        
        boolean nonLiteral = true;
        
        if (expr instanceof LiteralExpression)
        {
          String text = expr.getText().trim();
          
          // A quoted literal becomes a hex literal with doubled quotes, so text 'FF' and text "FF"
          // both give X''FF''.
          if (text.startsWith("'") && text.endsWith("'"))
          {
            // Mapping xs:hexBinary always use single quotes but BIMxQL uses double
            // single quotes so need to change them.
            nonLiteral = false;
            genESQLExpression.append("X'");
            genESQLExpression.append(text);
            genESQLExpression.append("'");
          }
          else if (text.startsWith("\"") && text.endsWith("\""))
          {
            nonLiteral = false;

            genESQLExpression.append("X''");
            genESQLExpression
              .append(text.substring(1, text.length() - 1));
            genESQLExpression.append("''");
          }
        }

        // Anything else, including a literal whose quotes do not match, is written as a cast of
        // the argument to BLOB.
        if (nonLiteral)
        {
          genESQLExpression.append("CAST("); //$NON-NLS-1$
          expr.accept(this);
          genESQLExpression.append(" AS BLOB)"); //$NON-NLS-1$
        }
      }
    } 
    else 
    {
      genESQLExpression.append("CAST("); //$NON-NLS-1$
      EList argumentsList = funcCall.getArgumentList();
      EObject obj1 = (EObject) argumentsList.get(0);
      // Only a one-argument call gets its target type; xs:long, xs:int and xs:integer all map to
      // INTEGER, xs:double to FLOAT and xs:dateTime to TIMESTAMP, so xs:int(x) gives CAST(x AS
      // INTEGER).
      if (argumentsList.size() == 1) 
      {
        Expression expr1 = (Expression) argumentsList.get(0);
        expr1.accept(this);
        genESQLExpression.append(" AS "); //$NON-NLS-1$
        if (functionName.equals("xs:hexBinary")) 
        {
          genESQLExpression.append("BLOB)"); //$NON-NLS-1$
        } 
        else if (functionName.equals("xs:boolean")) 
        {
          genESQLExpression.append("BOOLEAN)"); //$NON-NLS-1$
        } 
        else if (functionName.equals("xs:string")) 
        {
          genESQLExpression.append("CHARACTER)"); //$NON-NLS-1$
        } 
        else if (functionName.equals("xs:date")) 
        {
          genESQLExpression.append("DATE)"); //$NON-NLS-1$
        } 
        else if (functionName.equals("xs:decimal")) 
        {
          genESQLExpression.append("DECIMAL)"); //$NON-NLS-1$
        } 
        else if (functionName.equals("xs:double")) 
        {
          genESQLExpression.append("FLOAT)"); //$NON-NLS-1$
        } 
        else if (functionName.equals("xs:time")) 
        {
          genESQLExpression.append("TIME)"); //$NON-NLS-1$
        } 
        else if (functionName.equals("xs:dateTime")) 
        {
          genESQLExpression.append("TIMESTAMP)"); //$NON-NLS-1$
        } 
        else if (functionName.equals("xs:long")) 
        {
          genESQLExpression.append("INTEGER)"); //$NON-NLS-1$
        } 
        else if (functionName.equals("xs:int")) 
        {
          genESQLExpression.append("INTEGER)"); //$NON-NLS-1$
        } 
        else if (functionName.equals("xs:integer")) 
        {
          genESQLExpression.append("INTEGER)"); //$NON-NLS-1$
        }
      }
    }
  }
  
  private void generateESQLStringFunctions(FunctionCallExpression funcCall)
  {
    String functionName = funcCall.getName();
    EList argumentsList = funcCall.getArgumentList();

    // POSITION separates its arguments with IN, FROM and REPEAT in that order, so (a, b, c) gives
    // POSITION(a IN b FROM c); keyWords has three entries, so at most four arguments fit.
    if (functionName.equalsIgnoreCase("esql:position")) //$NON-NLS-1$
    {
      genESQLExpression.append("POSITION("); //$NON-NLS-1$
      Iterator iter = argumentsList.iterator();
      int i = 0;
      String[] keyWords = {"IN", "FROM", "REPEAT"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      while (iter.hasNext()) 
      {
        Expression expr = (Expression) iter.next();
        expr.accept(this);
        if (iter.hasNext()) 
        {
          genESQLExpression.append(
            new StringBuffer(" ").append(keyWords[i]).append(" ").toString() //$NON-NLS-1$ //$NON-NLS-2$
            );
          i++;
        }
      }
      genESQLExpression.append(")"); //$NON-NLS-1$
    }
    else if (functionName.equalsIgnoreCase("esql:overlay")) //$NON-NLS-1$
    {
      // OVERLAY uses PLACING, FROM and FOR the same way, so (a, b, c, d) gives OVERLAY(a PLACING b
      // FROM c FOR d).
      genESQLExpression.append("OVERLAY("); //$NON-NLS-1$
      Iterator iter = argumentsList.iterator();
      int i = 0;
      String[] keyWords = {"PLACING", "FROM", "FOR"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      while (iter.hasNext()) 
      {
        Expression expr = (Expression) iter.next();
        expr.accept(this);
        if (iter.hasNext()) 
        {
          genESQLExpression
            .append(new StringBuffer(" ").append(keyWords[i]).append(" ").toString()); //$NON-NLS-1$ //$NON-NLS-2$
          i++;
        }
      }
      genESQLExpression.append(")"); //$NON-NLS-1$
    } 
    else 
    {
      // Every other string function is written as a trim; the name picks the qualifier, and a name
      // matching none of the three writes TRIM( with no qualifier.
      genESQLExpression.append("TRIM("); //$NON-NLS-1$
      if (functionName.equalsIgnoreCase("esql:trim-both")) //$NON-NLS-1$
      {
        genESQLExpression.append("BOTH "); //$NON-NLS-1$
      } 
      else if (functionName.equalsIgnoreCase("esql:trim-leading")) //$NON-NLS-1$
      {
        genESQLExpression.append("LEADING "); //$NON-NLS-1$
      } 
      else if (functionName.equalsIgnoreCase("esql:trim-trailing")) //$NON-NLS-1$
      {
        genESQLExpression.append("TRAILING "); //$NON-NLS-1$
      }
      // One argument gives TRIM(BOTH FROM x); with two the first names the characters to trim, so
      // (c, x) gives TRIM(BOTH c FROM x). Other argument counts write no operands.
      if (argumentsList.size() == 1) 
      {
        genESQLExpression.append("FROM "); //$NON-NLS-1$
        Expression expr1 = (Expression) argumentsList.get(0);
        expr1.accept(this);
      } 
      else if (argumentsList.size() == 2) 
      {
        Expression expr1 = (Expression) argumentsList.get(0);
        expr1.accept(this);
        genESQLExpression.append(" FROM "); //$NON-NLS-1$
        Expression expr2 = (Expression) argumentsList.get(1);
        expr2.accept(this);
      }
      genESQLExpression.append(")"); //$NON-NLS-1$
    }
  }
  
  private void generateESQLDateTimeIntervalCasts(FunctionCallExpression funcCall)
  {
    // All arguments are written back to back inside one CAST, and the function name picks the
    // target type, so esql:interval-day-to-second(x) gives CAST(x AS INTERVAL DAY TO SECOND).
    genESQLExpression.append("CAST("); //$NON-NLS-1$
    for (Iterator iter = funcCall.getArgumentList().iterator(); iter.hasNext();)
    {
      Expression expr = (Expression) iter.next();
      expr.accept(this);
    }
    genESQLExpression.append(" AS "); //$NON-NLS-1$
    String functionName = funcCall.getName();
    if (functionName.equals("esql:date")) 
    {
      genESQLExpression.append("DATE"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:time")) 
    {
      genESQLExpression.append("TIME"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:timestamp")) 
    {
      genESQLExpression.append("TIMESTAMP"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:gmttime")) 
    {
      genESQLExpression.append("GMTTIME"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:gmttimestamp")) 
    {
      genESQLExpression.append("GMTTIMESTAMP"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-year")) 
    {
      genESQLExpression.append("INTERVAL YEAR"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-year-to-month")) 
    {
      genESQLExpression.append("INTERVAL YEAR TO MONTH"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-month")) 
    {
      genESQLExpression.append("INTERVAL MONTH"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-day")) 
    {
      genESQLExpression.append("INTERVAL DAY"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-day-to-hour")) 
    {
      genESQLExpression.append("INTERVAL DAY TO HOUR"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-day-to-minute")) 
    {
      genESQLExpression.append("INTERVAL DAY TO MINUTE"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-day-to-second")) 
    {
      genESQLExpression.append("INTERVAL DAY TO SECOND"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-hour")) 
    {
      genESQLExpression.append("INTERVAL HOUR"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-hour-to-minute")) 
    {
      genESQLExpression.append("INTERVAL HOUR TO MINUTE"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-hour-to-second")) 
    {
      genESQLExpression.append("INTERVAL HOUR TO SECOND"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-minute")) 
    {
      genESQLExpression.append("INTERVAL MINUTE"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-minute-to-second")) 
    {
      genESQLExpression.append("INTERVAL MINUTE TO SECOND"); //$NON-NLS-1$
    } 
    else if (functionName.equals("esql:interval-second")) 
    {
      genESQLExpression.append("INTERVAL SECOND"); //$NON-NLS-1$
    }
    genESQLExpression.append(")"); //$NON-NLS-1$    	
  }
  
  private void generateXPathConcatFunction(FunctionCallExpression funcCall)
  {
    // Builds nested two-argument concat calls with every argument cast to CHARACTER: size - 2
    // outer calls take one argument each and the last call takes two. Three arguments a, b, c give
    // concat(CAST( a AS CHARACTER), concat(CAST( b AS CHARACTER), CAST( c AS CHARACTER))). Fewer
    // than two arguments throw a WrappedException around a CodeGenException.
    EList argumentsList = funcCall.getArgumentList();
    Iterator iter = argumentsList.iterator();
    int size = argumentsList.size();
    if (size >= 2) 
    {
      for (int i = 0; i < (size - 2); i++) 
      {
    	genESQLExpression.append("sql.map.xpath20.WBIMB_ESQL_SYS_LIB_concat("); //$NON-NLS-1$
    	genESQLExpression.append("CAST( "); //$NON-NLS-1$
      
        Expression expr1 = (Expression) iter.next();
        expr1.accept(this);
        genESQLExpression.append(" AS CHARACTER)"); //$NON-NLS-1$
        genESQLExpression.append(", "); //$NON-NLS-1$
      }
      genESQLExpression.append("sql.map.xpath20.WBIMB_ESQL_SYS_LIB_concat("); //$NON-NLS-1$
      genESQLExpression.append("CAST( "); //$NON-NLS-1$

      Expression expr1 = (Expression) iter.next();
      expr1.accept(this);
      genESQLExpression.append(" AS CHARACTER)"); //$NON-NLS-1$
      genESQLExpression.append(", "); //$NON-NLS-1$
      genESQLExpression.append("CAST( "); //$NON-NLS-1$

      Expression expr2 = (Expression) iter.next();
      expr2.accept(this);
      genESQLExpression.append(" AS CHARACTER)"); //$NON-NLS-1$
    	
      // One closing parenthesis per concat call opened: size - 2 from the loop plus the final one.
      for (int idx = 0; idx < (size - 1); idx++) 
      {
        genESQLExpression.append(")"); //$NON-NLS-1$
      }
    } 
    else 
    {
      throw new WrappedException(new CodeGenException());
    }    	
  }
  
  private void generateXPathExtractionFunction(FunctionCallExpression funcCall)
  {
    // Writes the quoted library name and uses only the first argument. Date-time, date and time
    // extraction functions cast it to TIMESTAMP, DATE or TIME first, while duration extraction
    // functions pass it through unchanged.
    genESQLExpression.append(
      new StringBuffer("sql.map.xpath20.\"") //$NON-NLS-1$
        .append(funcCall.getName())
        .append("\"(").toString() //$NON-NLS-1$
      );
    if (!EsqlCodeGenFunctionUsageHelper.isXPathDurationExtractionFunction(funcCall))
    {
      genESQLExpression.append("CAST( "); //$NON-NLS-1$
      ((Expression)funcCall.getArgumentList().get(0)).accept(this);
      genESQLExpression.append(" AS ");  //$NON-NLS-1$
      if (EsqlCodeGenFunctionUsageHelper.isXPathDateTimeExtractionFunction(funcCall))
      {
        genESQLExpression.append("TIMESTAMP)"); //$NON-NLS-1$
      }
      else if (EsqlCodeGenFunctionUsageHelper.isXPathDateExtractionFunction(funcCall))
      {
        genESQLExpression.append("DATE)"); //$NON-NLS-1$
      }
      else if (EsqlCodeGenFunctionUsageHelper.isXPathTimeExtractionFunction(funcCall))
      {
        genESQLExpression.append("TIME)"); //$NON-NLS-1$
      }
    }
    else
    {
      ((Expression)funcCall.getArgumentList().get(0)).accept(this);
    }
    genESQLExpression.append(")"); //$NON-NLS-1$
  }
  
	private void generateXPathFunction(FunctionCallExpression funcCall)
	{
	    // fn:exists and fn:empty use only the first argument and are wrapped after it is written,
	    // because the wrapper depends on its path; every other function becomes a quoted library
	    // call with comma-separated arguments.
	    String name = funcCall.getName();
	    Iterator i = funcCall.getArgumentList().iterator();
	    
	    if (name.equals("fn:exists") || name.equals("fn:empty")) { //$NON-NLS-1$ //$NON-NLS-2$
	    	// Buffer length before the argument, so the prefix can be inserted exactly where the
	    	// argument's text begins, turning {0} into LASTMOVE({0}). With no argument nothing at
	    	// all is written.
	    	int strSize = genESQLExpression.length();
	    	if (i.hasNext()) 
	    	{
	    		Expression argumentExpression = (Expression) i.next();
	    		argumentExpression.accept(this);
                                
	    		// A one-segment path uses LASTMOVE, negated for fn:empty; longer paths call the
	    		// library function of the same name.
	    		if(isOneSegmentPath())
	    		{
	    			if(name.equals("fn:empty")) //$NON-NLS-1$
	    			{
	    				genESQLExpression.insert(strSize, "NOT LASTMOVE("); //$NON-NLS-1$
	    			}
	    			else
	    			{
	    				genESQLExpression.insert(strSize, "LASTMOVE("); //$NON-NLS-1$
	    			}
	    			genESQLExpression.append(")"); //$NON-NLS-1$
	    		}
	    		else
	    		{
	    			genESQLExpression.insert(strSize, new StringBuffer("sql.map.xpath20.\"").append(funcCall.getName()).append("\"").append("(").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	    			genESQLExpression.append(")"); //$NON-NLS-1$
	    		}
	    	}
	    }
	    else 
	    {
	    	genESQLExpression.append(new StringBuffer("sql.map.xpath20.\"").append(funcCall.getName()).append("\"").append("(").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	    	while(i.hasNext()) 
	    	{
	    		Expression expr = (Expression) i.next();
		    	expr.accept(this);
			    if(i.hasNext()) 
			    {
			    	genESQLExpression.append(","); //$NON-NLS-1$
		    	}
		    }
		    genESQLExpression.append(")"); //$NON-NLS-1$
	    }
	}
  
  private void addToInsertsTable( ArrayList elementpaths, HashMap table ) 
  {
    // Keeps one list of paths per name in IEsqlCodeGenConstants.DOMAINS. A single path goes to the
    // first domain while only that one exists, or to every domain once all exist; a list with one
    // path per domain is split across them. Each call grows every existing list by one, so all
    // lists stay equal in length, and other combinations of list size and table size change
    // nothing.
    String[] domains = IEsqlCodeGenConstants.DOMAINS;
    int dom = domains.length;
    int dmSize = table.size();
    
    if (elementpaths.size() == 1) 
    {
      if (dmSize == 0) 
      {      	
    	ArrayList paths = new ArrayList();
    	paths.add(elementpaths.get(0));
    	table.put(domains[0], paths);
      } 
      else if (dmSize == 1) 
      {
      	inserts = (ArrayList) table.get(domains[0]);
      	inserts.add(elementpaths.get(0));
      	table.put(domains[0], inserts);
      }
      else if (dmSize == dom) 
      {
      	for (int i = 0; i < dom; i++) 
      	{
      	  inserts = (ArrayList) table.get(domains[i]);
          inserts.add(elementpaths.get(0));
          table.put(domains[i], inserts);
        }
      }
    }
    else if (elementpaths.size() == dom)
    {
      // One path per domain: position i of elementpaths belongs to domains[i].
      if (dmSize == 0) 
      {
        for (int i = 0; i < dom; i++) 
        {
          ArrayList paths = new ArrayList();
          paths.add(elementpaths.get(i));
          table.put(domains[i], paths);
        }
      }
      else if (dmSize == 1) 
      {
        // The table held only the first domain, so the other domains start from a copy of its
        // earlier entries; with two domains, {D0:[p]} plus [a, b] gives {D0:[p, a], D1:[p, b]}.
        ArrayList original = (ArrayList) table.get(domains[0]);
        ArrayList saved = new ArrayList(original); // Copy taken before the first domain is extended.
      	original.add(elementpaths.get(0));
      	table.put(domains[0], original);
      	for (int i = 1; i < dom; i++) 
      	{
          ArrayList paths = new ArrayList(saved);
          paths.add(elementpaths.get(i));
      	  table.put(domains[i], paths);
        }
      }
      else if (dmSize == dom) 
      {
      	for (int i = 0; i < dom; i++)
      	{
      	  inserts = (ArrayList) table.get(domains[i]);
          inserts.add(elementpaths.get(i));
          table.put(domains[i], inserts);
        }
      }
    }
  }
  
	private String getRootSegmentFromCurrentInsert()
	{
	  // Takes the newest entry of the list stored under DEFAULT and returns the part before its
	  // first dot, so Root.A.B gives Root and an entry without a dot is returned whole. The list
	  // must exist and hold at least one entry.
	  ArrayList currentDomain =
	    (ArrayList)getInsertsTable().get("DEFAULT"); //$NON-NLS-1$
	  String entry = (String)currentDomain.get(currentDomain.size() - 1);
	  String result;

	  int idx = entry.indexOf("."); //$NON-NLS-1$
	  if (idx != -1)
	    result = entry.substring(0, idx);
	  else
	    result = entry;

	  return result;
	}
	
  /**
   * Generate a stack that holds non-correlated select paths and their
   * correlations paired up.  Also update inserts table.
   * 
   * @param aggregationInserts the paths to generate selects from
   */
  private Stack generateSelectPathsAndCorrelations(List aggregationInserts)
  {
    // Turns each path into pairs of select path and correlation name R1, R2, and so on, where each
    // deeper segment is selected from the previous correlation with [] appended. The stack is
    // cleared per path, so only the last path's pairs are returned, but the innermost select of
    // every path is added to the inserts table; "A.B.C" gives [A.B[], R1] and [R1.C[], R2] and
    // records R1.C[].
    ArrayList justSelectPaths = new ArrayList();
    Iterator aggregationIter = aggregationInserts.iterator();
    StringBuffer selectPathBuffer = new StringBuffer();
    int depth = 1;
    String correlationPrefix = "R"; //$NON-NLS-1$
    Stack selectPathsAndCorrelations = new Stack();
    
    while (aggregationIter.hasNext())
    {
      selectPathsAndCorrelations.clear();
      selectPathBuffer.delete(0, selectPathBuffer.length());

      depth = 1;
      String path = (String)aggregationIter.next();
      StringTokenizer pathTokenizer = new StringTokenizer(path, "."); //$NON-NLS-1$
      // A single-segment path needs no correlation: "A" gives the pair [A, R1] and records A.
      if (pathTokenizer.countTokens() == 1)
      {
        // no correlations necessary here
        String[] selectPathAndCorrelation = new String[2];
        selectPathAndCorrelation[0] = pathTokenizer.nextToken();
        selectPathAndCorrelation[1] = new StringBuffer(correlationPrefix).append(depth).toString();
        selectPathsAndCorrelations.push(selectPathAndCorrelation);
        justSelectPaths.add(selectPathAndCorrelation[0]);
      }
      else
      {
        selectPathBuffer.append(pathTokenizer.nextToken());

        // Add on the rest of the path components to the first part of the path
        if (pathTokenizer.hasMoreTokens())
        {
          String nextSegment = pathTokenizer.nextToken();
          // A segment starting with "(" is joined to the following segment with a dot and no []
          // suffix, so the two count as one step.
          if (nextSegment.startsWith("(")) //$NON-NLS-1$
          {
            selectPathBuffer.append(new StringBuffer(".").append(nextSegment).toString()); //$NON-NLS-1$ 
            if (pathTokenizer.hasMoreTokens())
              selectPathBuffer.append(new StringBuffer(".").append(pathTokenizer.nextToken()).toString()); //$NON-NLS-1$ 
          }
          else
            selectPathBuffer.append(new StringBuffer(".").append(nextSegment).append("[]").toString()); //$NON-NLS-1$ //$NON-NLS-2$ 

          String currentCorrelation = new StringBuffer(correlationPrefix).append(depth).toString();

          String[] selectPathAndCorrelation = new String[2];
          selectPathAndCorrelation[0] = selectPathBuffer.toString();
          selectPathAndCorrelation[1] = currentCorrelation;
          selectPathsAndCorrelations.push(selectPathAndCorrelation);
          // A two-segment path ends here, so its first select is also the innermost one recorded
          // for the inserts table.
          if (!pathTokenizer.hasMoreElements())
          {
            justSelectPaths.add(selectPathAndCorrelation[0]);
            selectPathBuffer.delete(0, selectPathBuffer.length());
          }

          while (pathTokenizer.hasMoreTokens())
          {
            // Each further segment deepens the correlation: it is selected from the previous
            // correlation name and receives the next one.
            depth++;
            selectPathBuffer.delete(0, selectPathBuffer.length());
            nextSegment = pathTokenizer.nextToken();
            if (nextSegment.startsWith("(")) //$NON-NLS-1$
            {
              selectPathBuffer.append(new StringBuffer(currentCorrelation).append(".").append(nextSegment).toString()); //$NON-NLS-1$
              if (pathTokenizer.hasMoreTokens())
                selectPathBuffer.append(new StringBuffer(".").append(pathTokenizer.nextToken()).toString());  //$NON-NLS-1$
            }
            else
            {
              selectPathBuffer.append(new StringBuffer(currentCorrelation).append(".").append(nextSegment).append("[]").toString());   //$NON-NLS-1$ //$NON-NLS-2$
            }

            currentCorrelation = new StringBuffer(correlationPrefix).append(depth).toString();
            
            // always push but only add to select paths for inserts table if there are no more elements
            selectPathAndCorrelation = new String[2];
            selectPathAndCorrelation[0] = selectPathBuffer.toString();
            selectPathAndCorrelation[1] = currentCorrelation;
            if (!pathTokenizer.hasMoreElements())
            {
              justSelectPaths.add(selectPathAndCorrelation[0]);
            }
            selectPathsAndCorrelations.push(selectPathAndCorrelation);
          }
        }
      }
    }
    // Passes one innermost select per input path, so a list with one path per domain updates every
    // domain.
    addToInsertsTable(justSelectPaths, tableOfInserts);
    return selectPathsAndCorrelations;
  }

  /**
   * Return the generated Expression, after the visitation is complete.
   * 
   * @return the generated string representation of the Expression.
   */
	public String getGeneratedESQLExpression()
	{
		// Throws NullPointerException if no run with a non-null root has created the buffer.
		return genESQLExpression.toString();
	}
	
	public void visit(AndExpression expr) 
	{
		// Both operands are parenthesized, so a and b give (a) AND (b); a null operand is skipped
		// but the operator is still written.
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}

		genESQLExpression.append(" AND "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(AssignmentExpression expr)
	{
		// Unlike the other binary forms, assignment operands are not parenthesized: x = y.
		Expression lhsExpression = expr.getLhs();
		if(lhsExpression != null)
		{
			lhsExpression.accept(this);
		}

		genESQLExpression.append(" = "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhs();
		if(rhsExpression != null)
		{
			rhsExpression.accept(this);
		}
	}

	public void visit(DivideExpression expr) 
	{
		// Written like AND with the operator /, e.g. (a) / (b).
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}

		genESQLExpression.append(" / "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(EqualExpression expr)
	{
		// XPath equality maps to the ESQL = operator, written like the other comparisons: (a) =
		// (b).
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
    
		genESQLExpression.append(" = "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	/**
	 * Error nodes write nothing, so a surrounding operator is still written with an empty side.
	 */
	public void visit(ErrorInExpression expr) 
	{
		//do nothing
	}

	public void visit(FunctionCallExpression funcCall)
	{
	    funcCall.getArgumentList().iterator();
	    funcCall.getName();
	   
	    // The first category that matches wins; any call matching none of the four helper checks
	    // is treated as a mapping UDR and written as a CALL.
	    if(EsqlCodeGenFunctionUsageHelper.isXPathFunctionCall(funcCall)) {
	    	handleXPathFunctions(funcCall);
	    }else if(EsqlCodeGenFunctionUsageHelper.isMapScriptFunctionCall(funcCall)) {
	    	handleMapFunctions(funcCall);
	    }else if(EsqlCodeGenFunctionUsageHelper.isESQLEquivalentFunctionCall(funcCall)) {
	    	handleEsqlEquivalentFunctions(funcCall);
	    }else if(EsqlCodeGenFunctionUsageHelper.isESQLUDRCall(funcCall)){
	      handleESQLUDRFunctions(funcCall);
    }else {
    	handleMapUDRFunctions(funcCall);
	    }
	}

	public void visit(GreaterThanExpression expr) 
	{
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}

		genESQLExpression.append(" > "); //$NON-NLS-1$

		// Each comparison writes its own operator between parenthesized operands, e.g. (a) > (b).
		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(GreaterThanOrEqualExpression expr) 
	{
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}

		genESQLExpression.append(" >= "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(LessThanExpression expr) 
	{
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}

		genESQLExpression.append(" < "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(LessThanOrEqualExpression expr) 
	{
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}

		genESQLExpression.append(" <= "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(LiteralExpression literalExpr)
	{
		String text = literalExpr.getText();
		StringBuffer variableStr = new StringBuffer(text);
		

		// String literals have their first and last characters replaced by single quotes and are
		// then wrapped in one more pair, so text "abc" gives ''abc''; other literal types are
		// written unchanged.
		if (literalExpr.getEType() == EcorePackage.eINSTANCE.getEString())
		{
		  variableStr.replace(0, 1, "'"); //$NON-NLS-1$
		  int length = variableStr.length();
		  variableStr.replace(length - 1, length, "'"); //$NON-NLS-1$
		  genESQLExpression.append(new StringBuffer("'").append(variableStr.toString()).append("'").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} 
		else
		{
          genESQLExpression.append(variableStr.toString());
		}
	}

	public void visit(MinusExpression expr)
	{
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}

		genESQLExpression.append(" - "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(NotEqualExpression expr)
	{
		// XPath inequality becomes the ESQL <> operator: (a) <> (b).
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}

		genESQLExpression.append(" <> "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(NotExpression expr)
	{
		// Writes NOT before the parenthesized operand, giving NOT (x); a null operand leaves only
		// the keyword.
		genESQLExpression.append(" NOT "); //$NON-NLS-1$

		Expression rhsExpression = expr.getExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(OrExpression expr) 
	{
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}

		genESQLExpression.append(" OR "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(PlusExpression expr)
	{
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}

		genESQLExpression.append(" + "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(TimesExpression expr) 
	{
		Expression lhsExpression = expr.getLhsExpression();

		if(lhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			lhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}

		genESQLExpression.append(" * "); //$NON-NLS-1$

		Expression rhsExpression = expr.getRhsExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(UnaryMinusExpression expr)
	{
		// Unary minus is written before the parenthesized operand, giving - (x).
		genESQLExpression.append(" - "); //$NON-NLS-1$

		Expression rhsExpression = expr.getExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	public void visit(UnaryPlusExpression expr)
	{
		// Unary plus is written the same way, giving + (x).
		genESQLExpression.append(" + "); //$NON-NLS-1$

		Expression rhsExpression = expr.getExpression();
		if(rhsExpression != null)
		{
			genESQLExpression.append("("); //$NON-NLS-1$
			rhsExpression.accept(this);
			genESQLExpression.append(")"); //$NON-NLS-1$
		}
	}

	/**
	 * Declarations write nothing into the generated expression.
	 */
	public void visit(VariableDeclarationExpression expr) 
	{
		//do nothing

	}

	public void visit(VariableReferenceExpression variableRef)
	{
		String variableStr = variableRef.getName();
		
		// The $mq: prefix is removed, so $mq:x gives x; any other name is written as it stands.
		if(variableStr.startsWith("$mq:")) //$NON-NLS-1$
		{
			variableStr = variableStr.substring(4);
		}
		genESQLExpression.append(variableStr);
	}

}
