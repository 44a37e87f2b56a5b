/*
 * Translates a mapping-language expression tree into ESQL text by visiting each node and appending
 * to one shared StringBuffer. handleExpression resets the buffer, the insert table and the three
 * call lists, then starts the walk with accept. visit(FunctionCallExpression) sends each call to
 * the XPath, map, ESQL-equivalent, ESQL routine or Java-method handler, and binary operators
 * parenthesise both operands. Mappable references and XPath aggregates are not written inline: a
 * numbered placeholder "{(<[n]>)}" is appended, and that reference's generated paths are added to
 * tableOfInserts, with index counting the placeholders. Callers must read
 * getGeneratedESQLExpression, getInsertsTable and the call lists before the next handleExpression,
 * which replaces them all.
 */
package com.ibm.etools.mapping.codegen.expression.esql;

import com.ibm.etools.mapping.codegen.esql.CodeGenException;
import com.ibm.etools.mapping.codegen.esql.EsqlCodeGenFunctionUsageHelper;
import com.ibm.etools.mapping.codegen.esql.EsqlMapCodeGenVisitor;
import com.ibm.etools.mapping.lib.XPathAggregateLibrary;
import com.ibm.etools.mapping.lib.XPathDateTimeDurationExtractionLibrary;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MessageSetsTable;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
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
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;

/**
 * Visitor to generate ESQL expression fragments for a mapping expression
 */
public class ESQLExpressionCodeGenVisitor implements IMapExpressionVisitor
{
  public static final String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Acme 2002, 2015 " + //$NON-NLS-1$
    "- All Rights Reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
    "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

  /**
   * Source of ESQL paths for each mappable reference; it also keeps the paths of the most recent
   * reference, which isOneSegmentPath reads. Map occurrence over select rows and aggregates cast
   * it to SourceExpressionState, so those cases need a source-side state.
   */
  AbstractESQLExpressionState state;

  /**
   * Output text for the current expression. Each handleExpression call with a non-null expression
   * replaces it, and it stays null until the first such call.
   */
  protected StringBuffer genESQLExpression;
  /**
   * Number for the next placeholder, raised once per mappable reference and once per aggregate.
   * When resetIndex is false it carries on from the previous expression, so two expressions with
   * two references each get placeholders 0,1 and then 2,3.
   */
  protected int index;
  /**
   * Path tables added in the same order as placeholders are appended. It starts empty on every
   * handleExpression call, even when index carries on from an earlier expression.
   */
  protected DomainSensitiveEsqlExps tableOfInserts;

  // Collection of esql udrs called in this expression
  private ArrayList<String> esqlUDRCall;
  // Collection of java methods called in this expression
  private ArrayList<String> javaMethodCall;
  // Collection of mapping udrs called in this expression
  private ArrayList<String> mapUDRCall;
  // map visitor
  private EsqlMapCodeGenVisitor mapVisitor;

  /**
   * Create an expression visitor using the provided state
   * @param state expression state
   */
  public ESQLExpressionCodeGenVisitor(AbstractESQLExpressionState state, EsqlMapCodeGenVisitor mapVisitor) {
    // mapVisitor is used later to build the ESQL wrapper function for each Java method call, and
    // it is passed to the aggregation generator.
    this.state = state;
    this.mapVisitor = mapVisitor;
  }

  /**
   * Restarts placeholder numbering at zero for every expression.
   */
  public void handleExpression(Expression expression) {
	  handleExpression(expression, true);
  }
  
  /**
   * Generate ESQL for this expression
   * @param expression
   * @param resetIndex whether the insert index restarts at zero
   */
  public void handleExpression(Expression expression, boolean resetIndex) {
    // A null expression leaves the buffer, the insert table and the call lists exactly as the
    // previous call left them.
    if (expression != null) {
      if (resetIndex) index = 0;
      // A fresh buffer and fresh lists on each call drop everything an earlier call produced, so
      // callers must read the results first.
      genESQLExpression = new StringBuffer();
      tableOfInserts = new DomainSensitiveEsqlExps();
      esqlUDRCall = new ArrayList<String>();
      mapUDRCall = new ArrayList<String>();
      javaMethodCall = new ArrayList<String>();
      // Double dispatch: the node calls back the matching visit method, which recurses into its
      // children and appends text in reading order.
      expression.accept(this);
    }
  }
  
  /**
   * Lets a caller restart numbering between expressions that were handled with resetIndex false.
   */
  public void resetArgumentIndex() {
	  index = 0;
  }

  /**
   * Handle translation of pre-defined XPath functions into ESQL
   *
   * @param expression
   *            The expression holding the function call
   */
  protected void handleXPathFunctions(FunctionCallExpression expression) {
    // The name is compared exactly, and case matters, against the fn: names below. The first
    // matching branch wins, and any name not matched falls through to the generic sql.map.xpath20
    // call at the end.
    String name = expression.getName();

    // fn:true and fn:false ignore any arguments and become ESQL boolean literals.
    if (name.equals("fn:true")) {
      // Handle TRUE and FALSE explicitly
      genESQLExpression.append("TRUE");
    } else if (name.equals("fn:false")) {
      genESQLExpression.append("FALSE");
    } else if (XPathAggregateLibrary.getInstance().getFunctionNames().contains(name)) {
      // Aggregates are not written inline. They get a placeholder, and the generator builds the
      // full aggregate expression.
      generateXPathAggregateFunction(expression);
    } else if (name.equals("fn:concat")) {
      generateXPathConcatFunction(expression);
    } else if (name.equals("fn:contains")) {
      genESQLExpression.append("CONTAINS(");
      // Only the first two arguments are emitted, in source order. Further arguments are ignored,
      // and fewer than two makes next() throw NoSuchElementException.
      Iterator arguments = expression.getArgumentList().iterator();
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(",");
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(")");
    } else if (name.equals("fn:ends-with")) {
      genESQLExpression.append("ENDSWITH(");
      Iterator arguments = expression.getArgumentList().iterator();
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(",");
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(")");
    } else if (name.equals("fn:starts-with")) {
      genESQLExpression.append("STARTSWITH(");
      Iterator arguments = expression.getArgumentList().iterator();
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(",");
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(")");
    } else if (name.equals("fn:substring")) {
      // fn:substring(s, start, len) becomes SUBSTRING(s FROM start FOR len), so all three
      // arguments must be present.
      genESQLExpression.append("SUBSTRING(");
      Iterator arguments = expression.getArgumentList().iterator();
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(" FROM ");
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(" FOR ");
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(")");
    } else if (name.equals("fn:substring-after")) {
      // The string goes first and the search text second, for example SUBSTRING(s AFTER t).
      genESQLExpression.append("SUBSTRING(");
      Iterator arguments = expression.getArgumentList().iterator();
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(" AFTER ");
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(")");
    } else if (name.equals("fn:substring-before")) {
      genESQLExpression.append("SUBSTRING(");
      Iterator arguments = expression.getArgumentList().iterator();
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(" BEFORE ");
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(")");
    } else if (EsqlCodeGenFunctionUsageHelper.isXPathDataTypeConstructor(expression)) {
      generateXPathDataTypeConstructors(expression);
    } else if (EsqlCodeGenFunctionUsageHelper.isXPathExtractionFunction(expression)) {
      generateXPathExtractionFunction(expression);
    } else if (name.equals("fn:exists") || name.equals("fn:empty")) {
      // Remembers where the argument's text will start. The wrapper is inserted there after the
      // argument is generated, because the choice of wrapper depends on the path that the argument
      // produced.
      int startIndex = genESQLExpression.length();
      Iterator arguments = expression.getArgumentList().iterator();
      // With no argument, nothing at all is appended for fn:exists or fn:empty.
      if (arguments.hasNext()) {
        ((Expression) arguments.next()).accept(this);
        // The check reads the paths the state produced for the argument just visited. For example,
        // a first path X gives LASTMOVE(...), while X.Y gives the library call.
        if (isOneSegmentPath()) {
          if (name.equals("fn:empty")) {
            // For "one-segment-path", "empty" function maps to "not lastmove()".
            genESQLExpression.insert(startIndex, "NOT LASTMOVE(");
          } else {
            // For "one-segment-path", "exists" function maps to "lastmove()".
            genESQLExpression.insert(startIndex, "LASTMOVE(");
          }
          genESQLExpression.append(")");
        } else {
          // Otherwise the call becomes sql.map.xpath20."fn:exists"(arg) or the fn:empty form, with
          // the full name quoted because it contains a colon.
          genESQLExpression.insert(startIndex, "sql.map.xpath20.\"" + expression.getName() + "\"(");
          genESQLExpression.append(")");
        }
      }
    } else {
        // Any other fn: name becomes a direct call into the sql.map.xpath20 library with its
        // arguments comma-separated.
        generateXPathFunction(expression);
    }
  }

  /**
   * Handle translation of pre-defined map functions
   *
   * @param expression
   *            The expression holding the function call
   */
  protected void handleMapFunctions(FunctionCallExpression expression) {
	  
    String name = expression.getName();
    // One iterator is shared by both branches, and the exact-type branch also reads the argument
    // list by position.
    Iterator arguments = expression.getArgumentList().iterator();

    // Only the first argument is read. Arguments after it are not emitted.
    if (name.equals("msgmap:occurrence")) {
      // Map 'occurrence' to 'sql.map."msgmap:occurrence"'
      genESQLExpression.append("sql.map.\"msgmap:occurrence\"(");
      
      if (arguments.hasNext()) {
        Expression argument = (Expression) arguments.next();
         
        // is it a select rows
        if (argument instanceof MappableReferenceExpression &&
        	((MappableReferenceExpression)argument).getMapRoot() instanceof SelectStatement) {
        		
        	String selectName = ((SelectStatement)((MappableReferenceExpression)argument).getMapRoot()).getSelectName();        	
        	// Requires state to be a SourceExpressionState, and any other state throws
        	// ClassCastException. The select name is first mapped to its result-rows name.
        	String selectResultRows = ((SourceExpressionState)state).getSelectResultRows(selectName);
        	// getLoopReferences is keyed by the result-rows name, and its value is a collection of
        	// loop column names. Only the first name in the collection is used.
        	Collection column = (Collection)((SourceExpressionState)state).getLoopReferences().get(selectResultRows);
        	if (column.size() > 0) {
        		// The column name appears twice: once as an ESQL reference and once as a quoted
        		// string, followed by sourceStackPtr.
        		String selectColumn = (String)column.iterator().next();
        		genESQLExpression.append(selectColumn);
        		genESQLExpression.append(", '");
        		genESQLExpression.append(selectColumn);
        		genESQLExpression.append("', sourceStackPtr)");
        	}
        	
        } else {
	        // The argument is visited twice, so one reference yields two consecutive placeholders
	        // and two insert entries. For example, with index 3 the output is
	        // sql.map."msgmap:occurrence"({(<[3]>)}, '{(<[4]>)}', sourceStackPtr).
	        argument.accept(this);
	        genESQLExpression.append(", '");
	        argument.accept(this);        
	        genESQLExpression.append("', sourceStackPtr)");
        }        	
      }
    } else if (name.equals("msgmap:exact-type")){
    	    	
    	// Only calls with at least three arguments are generated here. Shorter exact-type calls,
    	// and any other map function name, append nothing.
    	if (expression.getArgumentList().size() > 2) {
    		Object arg2 = expression.getArgumentList().get(1);
    		boolean ignoreNamespace = false;
    		if (arg2 instanceof Expression) {
    			String text = ((Expression)arg2).getText();
    			// A quoted literal whose inner text trims to * selects the -ignore-prefix variant.
    			// For example, '*' and " * " both match, while 'urn:x' does not.
    			if ((text.startsWith("\"") || text.startsWith("'"))  &&
    			    (text.endsWith("\"") || text.endsWith("'"))){
    				ignoreNamespace = text.substring(1, text.length()-1).trim().equals("*");
    			}
    		}
    		
    		genESQLExpression.append("sql.map");
    		genESQLExpression.append(".");
    		genESQLExpression.append("\"");
    		genESQLExpression.append("msgmap:exact-type");
    		if (ignoreNamespace)
    			genESQLExpression.append("-ignore-prefix");
    		genESQLExpression.append("\"");
    		genESQLExpression.append("(");
    		// counter is 1-based, so counter == 2 marks the namespace argument.
    		int counter = 1;
    		while (arguments.hasNext()) {
    			Expression argument = (Expression) arguments.next();
    			// The second argument is the namespace, or '*' to ignore the prefix
    			if (counter == 2) {
    				// When the namespace is ignored, the second argument is dropped entirely. For
    				// example, (a, '*', b) becomes sql.map."msgmap:exact-type-ignore-prefix"(a,b).
    				if (!ignoreNamespace) {    				
	    				argument.accept(this);
	    				if (argument instanceof LiteralExpression) {
	    					String nsuri = ((LiteralExpression)argument).getText();
	    					// remove quotes and check for empty string
	    					nsuri = nsuri.substring(1, nsuri.length() - 1);
	    					// For an empty literal "" the visit writes '' and this step adds " ,
	    					// ''", which gives '' , ''.
	    					if (nsuri.length() == 0)
	    						genESQLExpression.append(" , \'\'");
		    				else
	    						genESQLExpression.append(" ," + nsuri);	    					
	    				}
	    				
	    				// A comma is added only when another argument follows, so there is no
	    				// trailing separator before the closing parenthesis.
	    				if (arguments.hasNext()) {
	    					genESQLExpression.append(",");
	    				}
    				}
    			} else {
    				argument.accept(this);
    				if (arguments.hasNext()) {
    					genESQLExpression.append(",");
    				}
    			}
    			counter++;
    		}
    		genESQLExpression.append(")");
    		return;
    	}
    	
    }

  }
  /**
   * Handle translation of pre-defined ESQL functions,
   *
   * @param expression
   *            The expression holding the function call
   */
  protected void handleEsqlEquivalentFunctions(FunctionCallExpression expression) {
    // pos is the index of the prefix colon, so name.substring(pos + 1) drops "esql:". Position,
    // overlay and the trim family compare names ignoring case, while the other branches compare
    // exactly.
    String name = expression.getName();
    int pos = name.indexOf(":");

    if (EsqlCodeGenFunctionUsageHelper.isEsqlDateTimeFunction(expression)) {
      // Date-time functions get no argument list. The prefix is dropped and hyphens become
      // underscores, so a name such as esql:current-date would be written as current_date.
      String newFuncName = name.substring(pos + 1).replaceAll("-", "_");
      genESQLExpression.append(newFuncName);
    } else if (EsqlCodeGenFunctionUsageHelper.isEsqlDateTimeDurationConstructor(expression)) {
      // Date-time and interval constructors become a CAST to the type named by the function.
      generateESQLDateTimeIntervalCasts(expression);
    } else if (name.equalsIgnoreCase("esql:position")) {
      genESQLExpression.append("POSITION(");
      Iterator arguments = expression.getArgumentList().iterator();
      // This local index shadows the placeholder field. keywords[i] goes between argument i+1 and
      // argument i+2, so three arguments give POSITION(a IN b FROM c) and a fourth adds REPEAT.
      int index = 0;
      String [] keywords = new String[] { "IN", "FROM", "REPEAT"};
      while (arguments.hasNext()) {
        ((Expression)arguments.next()).accept(this);
        if (arguments.hasNext()) {
          genESQLExpression.append(" " + keywords[index] + " ");
          index++;
        }
      }
      genESQLExpression.append(")");
    } else if (name.equalsIgnoreCase("esql:overlay")) {
      genESQLExpression.append("OVERLAY(");
      Iterator arguments = expression.getArgumentList().iterator();
      int index = 0;
      // With four arguments the output is OVERLAY(a PLACING b FROM c FOR d), with keywords added
      // in order only between arguments.
      String [] keywords = new String[] { "PLACING", "FROM", "FOR"};
      while (arguments.hasNext()) {
        ((Expression)arguments.next()).accept(this);
        if (arguments.hasNext()) {
          genESQLExpression.append(" " + keywords[index] + " ");
          index++;
        }
      }
      genESQLExpression.append(")");
    } else if ( name.equalsIgnoreCase("esql:trim")) {
      List argsList = expression.getArgumentList();
      genESQLExpression.append("TRIM(");
      // One argument gives TRIM(s). Two give TRIM(c FROM s), with the trim characters first and
      // the source string second. Any other count gives TRIM() with nothing inside.
      if (argsList.size() == 1) {
        ((Expression)argsList.get(0)).accept(this);
      } else if (argsList.size() == 2) {
        ((Expression)argsList.get(0)).accept(this);
        genESQLExpression.append(" FROM ");
        ((Expression)argsList.get(1)).accept(this);
      }
      genESQLExpression.append(")");
    } else if (name.equalsIgnoreCase("esql:trim-leading")) {
    
      genESQLExpression.append("TRIM(");
      genESQLExpression.append("LEADING ");
      List argsList = expression.getArgumentList();
      // One argument gives TRIM(LEADING FROM s), which uses ESQL's default trim character. Two
      // give TRIM(LEADING c FROM s).
      if (argsList.size() == 1) {
        genESQLExpression.append("FROM ");
        ((Expression)argsList.get(0)).accept(this);
      } else if (argsList.size() == 2) {
        ((Expression)argsList.get(0)).accept(this);
        genESQLExpression.append(" FROM ");
        ((Expression)argsList.get(1)).accept(this);
      }
      genESQLExpression.append(")");
     } else if (name.equalsIgnoreCase("esql:trim-trailing")) {
     
      genESQLExpression.append("TRIM(");
      genESQLExpression.append("TRAILING ");
      List argsList = expression.getArgumentList();
      // This follows the same pattern as the leading form but with TRAILING. For example, two
      // arguments give TRIM(TRAILING c FROM s).
      if (argsList.size() == 1) {
        genESQLExpression.append("FROM ");
        ((Expression)argsList.get(0)).accept(this);
      } else if (argsList.size() == 2) {
        ((Expression)argsList.get(0)).accept(this);
        genESQLExpression.append(" FROM ");
        ((Expression)argsList.get(1)).accept(this);
      }
      genESQLExpression.append(")");
    } else if (name.equalsIgnoreCase("esql:trim-both")) {
     
      genESQLExpression.append("TRIM(");
      genESQLExpression.append("BOTH ");
      List argsList = expression.getArgumentList();
      // This follows the same pattern with BOTH. For example, one argument gives TRIM(BOTH FROM
      // s).
      if (argsList.size() == 1) {
        genESQLExpression.append("FROM ");
        ((Expression)argsList.get(0)).accept(this);
      } else if (argsList.size() == 2) {
        ((Expression)argsList.get(0)).accept(this);
        genESQLExpression.append(" FROM ");
        ((Expression)argsList.get(1)).accept(this);
      }
      genESQLExpression.append(")");
    } else if (name.equals("esql:like")) {
      List l = expression.getArgumentList();
      // Two arguments give (s) LIKE (p) ESCAPE with a backslash as the escape character. Three
      // arguments take the escape from the third argument. Any other count becomes the constant
      // FALSE.
      switch (l.size()) {
        case 2:
        // Like clause with the default escape character
        genESQLExpression.append("(");
        ((Expression)l.get(0)).accept(this);
        genESQLExpression.append(")");
        genESQLExpression.append(" LIKE ");
        genESQLExpression.append("(");
        ((Expression)l.get(1)).accept(this);
        genESQLExpression.append(")");
        genESQLExpression.append(" ESCAPE ");
        genESQLExpression.append("'");
        // The Java literal "\\" is a single backslash, so the ESQL text is ESCAPE '\'.
        genESQLExpression.append("\\");
        genESQLExpression.append("'");
        break;

        case 3:
        // Like clause with an ESCAPE escape character
        genESQLExpression.append("(");
        ((Expression)l.get(0)).accept(this);
        genESQLExpression.append(")");
        genESQLExpression.append(" LIKE ");
        genESQLExpression.append("(");
        ((Expression)l.get(1)).accept(this);
        genESQLExpression.append(")");
        genESQLExpression.append(" ESCAPE ");
        genESQLExpression.append("(");
        ((Expression)l.get(2)).accept(this);
        genESQLExpression.append(")");
        break;

        default:
        genESQLExpression.append("FALSE");
        break;

      }
    } else if (name.equals("esql:is-null")) {
      List l = expression.getArgumentList();
      // Exactly one argument gives (x) IS NULL, and any other count becomes FALSE.
      if (l.size() == 1) {
        genESQLExpression.append("(");
        ((Expression)l.get(0)).accept(this);
        genESQLExpression.append(")" + " IS NULL");
      } else {
        genESQLExpression.append("FALSE");
      }
    } else if (EsqlCodeGenFunctionUsageHelper.isEsqlDatabaseStateFunction(expression)) {
      // Database state functions keep their name after the prefix unchanged and get no parentheses
      // or arguments.
      String newFuncName = name.substring(pos + 1);
      genESQLExpression.append(newFuncName);
    } else if ("esql:asbitstream".equals(name)) { //$NON-NLS-1$
    	handleAsBitstream(expression);
    } else {
      Iterator arguments = expression.getArgumentList().iterator();
      // Names without the esql: prefix append nothing in this fallback.
      if (name.startsWith("esql:")) {
       // esql:uuidasblob and esql:uuidaschar without arguments are emitted without parentheses
       if ((name.equals("esql:uuidasblob") || name.equals("esql:uuidaschar")) && !arguments.hasNext()) {
         String esqlFunctionName = name.substring(pos + 1);
         genESQLExpression.append(esqlFunctionName);
       } else {
         // The generic form keeps the name after the prefix. For example, esql:foo(a, b) becomes
         // foo(a, b) with arguments visited in order.
         String esqlFunctionName = name.substring(pos + 1) + "(";
         genESQLExpression.append(esqlFunctionName);
         while(arguments.hasNext()) {
           ((Expression)arguments.next()).accept(this);
           if (arguments.hasNext()) genESQLExpression.append(", ");
         }
         genESQLExpression.append(")");
       }
      }
    }
  }

  /**
   * Generates code for the ESQL asBitstream function.
   *
   * @param expr
   *            The function expression
   */
  private void handleAsBitstream(FunctionCallExpression expr) {
	  EList args = expr.getArgumentList();
	  int size = args.size();
	  // The first argument is read unconditionally, so an empty argument list throws
	  // IndexOutOfBoundsException.
	  Expression fstArg = (Expression) args.get(0);
	  // The flag is true when the first argument is a reference whose map root is a message map
	  // root. That root's handle then supplies type information.
	  boolean typeArgsMissing = (fstArg instanceof MappableReferenceExpression) &&
			  	                (((MappableReferenceExpression) fstArg).getMapRoot() instanceof IMsgMapRoot);
	  boolean useTypeInfo = typeArgsMissing;
	  MessageHandle logicalType = null;
	  if (typeArgsMissing) {
		  logicalType = ((IMsgMapRoot) ((MappableReferenceExpression) fstArg)
				  .getMapRoot()).getHandle();
		  // Only assembly-literal handles keep logicalType. Clearing it here also disables the
		  // TYPE/SET/FORMAT lookup further down.
		  if (logicalType.getMessageKind() != MessageKind.ASSEMBLY_LITERAL) {
			  logicalType = null;
			  useTypeInfo = false;
		  } else if (((MappableReferenceExpression) fstArg).getSegmentCount() != 1) {
			  // A multi-segment path keeps logicalType for that lookup, but the reference is
			  // printed through the visitor rather than as the root variable.
			  useTypeInfo = false;
		  }
	  }
	  // fstArgOK is false only when there are exactly seven arguments and the seventh's text
	  // contains $esql:folderBitstream. In that case even a single-segment root is emitted through
	  // the visitor.
	  boolean fstArgOK = !(size == 7 && ((Expression)args.get(6)).getText().indexOf("$esql:folderBitstream") != -1);
	  genESQLExpression.append("ASBITSTREAM");
	  genESQLExpression.append('(');
	  // For a single-segment assembly-literal root named $Src, the output is Src_msg_root. This
	  // bypasses visit, so no placeholder or insert entry is made and index does not move.
	  if (useTypeInfo && fstArgOK) {
		  String rootName = ((MappableReferenceExpression) fstArg).getMapRoot().getRootName();
		  // strip off the leading $ delimiter
		  genESQLExpression.append(rootName.substring(1));
		  genESQLExpression.append("_msg_root");
	  } else {
		  fstArg.accept(this);
	  }
	  
	  // Type details are derived from the handle only when the call has a lone argument.
	  if (size == 1 && logicalType != null) {
		  String msgSetName = logicalType.getMessageSetName();
		  // Skipped when PlatformProtocol reports that the message set name lies inside a plugin.
		  if (!PlatformProtocol.isInPlugin(msgSetName)) {
			  // Not part of an assembly
			  String typeNs = logicalType.getNamespaceName();
			  // The type name takes the form {ns}:name when a namespace exists. For example,
			  // namespace urn:a and name Order give {urn:a}:Order, while an empty or null
			  // namespace gives just Order.
			  String typeName = typeNs != null && typeNs.length() != 0 ?
					  '{' + typeNs + '}' + ':' + logicalType.getSimpleName() :
					  logicalType.getSimpleName();
			  String format = null;
			  MessageSetsTable table = XSIModelPlugin.getDefault().getMSetCacheSchema().getMessageSetsTable();
			  // Looks up the message set by name in the XSI cache table. The first matching row's
			  // first wire format becomes the FORMAT value.
			  IRow[] rows = table.selectRows(new String[] {"XsiTables.MessageSetNameColumn"}, new String[] {msgSetName});
			  if (rows != null && rows.length > 0) {
				  String[] res = (String []) rows[0].getColumnValue(table.MRM_WIREFORMATS_COLUMN);
				  if (res != null && res.length > 0) {
					  format = res[0];
				  }
			  }
			  // Without a wire format no clause is added, so the output stays ASBITSTREAM(arg).
			  if (format != null) {
				  genESQLExpression.append(" TYPE ");
				  genESQLExpression.append("'"); //$NON-NLS-1$
				  genESQLExpression.append(typeName);
				  genESQLExpression.append("'"); //$NON-NLS-1$
				  genESQLExpression.append(" SET ");
				  genESQLExpression.append("'"); //$NON-NLS-1$
				  genESQLExpression.append(msgSetName);
				  genESQLExpression.append("'"); //$NON-NLS-1$
				  genESQLExpression.append(" FORMAT ");
				  genESQLExpression.append("'"); //$NON-NLS-1$
				  genESQLExpression.append(format);
				  genESQLExpression.append("'"); //$NON-NLS-1$
			  }
		  }
	  }
	  // The optional clauses take arguments by position: more than three adds TYPE, SET and FORMAT
	  // from arguments 1 to 3. For example, four arguments give ASBITSTREAM(x TYPE t SET s FORMAT
	  // f), and with two or three arguments everything after the first is ignored.
	  if (size > 3) {
		  genESQLExpression.append(" TYPE ");
		  ((Expression) args.get(1)).accept(this);
		  genESQLExpression.append(" SET ");
		  ((Expression) args.get(2)).accept(this);
		  genESQLExpression.append(" FORMAT ");
		  ((Expression) args.get(3)).accept(this);
	  }
	  // More than five arguments adds ENCODING and CCSID from arguments 4 and 5. With exactly five
	  // arguments, the fifth is not emitted.
	  if (size > 5) {
		  genESQLExpression.append(" ENCODING ");
		  ((Expression) args.get(4)).accept(this);
		  genESQLExpression.append(" CCSID ");
		  ((Expression) args.get(5)).accept(this);
	  }
	  // A seventh argument supplies OPTIONS. This is also the argument that the folderBitstream
	  // test above inspects.
	  if (size > 6) {
		  genESQLExpression.append(" OPTIONS ");
          ((Expression) args.get(6)).accept(this);
	  }
	  genESQLExpression.append(')');

  }
  
  /**
   * Convert an ESQL UDR Call to ESQL expression
   *
   * @param expression - The expression holding the UDR call
   */

  protected void handleESQLUDRFunctions(FunctionCallExpression expression)
  {
    Iterator arguments = expression.getArgumentList().iterator();
    String name = expression.getName();

    // Add the esql udf call
    String fullName = name.substring(name.indexOf(':') + 1);
    // Recorded once per call site, so a routine called twice appears twice in the list.
    esqlUDRCall.add(fullName);
    genESQLExpression.append(fullName+"(");
    while(arguments.hasNext()) {
      ((Expression)arguments.next()).accept(this);
      if (arguments.hasNext()) genESQLExpression.append(",");
    }
    genESQLExpression.append(")");
  }
  
  /**
   * Convert an Java Method Call to ESQL expression
   *
   * @param expression - The expression holding the java method call
   */
  protected void handleJavaMethods(FunctionCallExpression expression)
  {
    Iterator arguments = expression.getArgumentList().iterator();
    String name = expression.getName();

    // Add the java method call
    String fullName = name.substring(name.indexOf(':') + 1);
    // mapVisitor provides the name of an ESQL wrapper function for the Java method. That name, not
    // the Java name, is both recorded and emitted.
    String javaMethodESQLFuncName = mapVisitor.generateJavaMethodESQLFunction(expression, fullName);
    javaMethodCall.add(javaMethodESQLFuncName);
    genESQLExpression.append(javaMethodESQLFuncName+"(");
    while(arguments.hasNext()) {
      ((Expression)arguments.next()).accept(this);
      if (arguments.hasNext()) genESQLExpression.append(",");
    }
    genESQLExpression.append(")");
  }


  // ===========================================================================
  // IMapExpressionVisitor implementation

  public void visit(MappableReferenceExpression expression) {
    // Appends a numbered placeholder instead of path text, for example {(<[2]>)} when index is 2.
    // state.genESQLExpression must run before getMappableEsqlPaths so that the table read belongs
    // to this reference, and isOneSegmentPath depends on the same ordering.
    genESQLExpression.append("{(<[" + index + "]>)}");
    state.genESQLExpression(expression);
    DomainSensitiveEsqlExps tableOfPathsAndExps = state.getMappableEsqlPaths();
    tableOfInserts.add(tableOfPathsAndExps);
    // Incremented after use, so the next reference or aggregate gets the following number.
    index ++;
  }

  /**
   * Returns the live table built by the latest handleExpression call, which is replaced on the
   * next call.
   */
  public DomainSensitiveEsqlExps getInsertsTable() {
    return tableOfInserts;
  }

  /**
   * The list holds names after the prefix, one entry per call site, including duplicates.
   */
  public ArrayList getESQLUDRCall() {
    return esqlUDRCall;
  }
  
  public ArrayList getMapUDRCall() {
    return mapUDRCall;
  }
  
  /**
   * The list holds the generated ESQL wrapper names returned by mapVisitor, not the Java method
   * names.
   */
  public ArrayList getJavaMethodCall() {
	  return javaMethodCall;
	}  

  /**
   * Whether the first generated path for the last mappable reference has no "." separator.
   */
  private boolean isOneSegmentPath() {
    // Reads the state's paths from the most recently generated reference, across all domains, and
    // tests only the first one. For example, X gives true, X.Y gives false, and an empty list or a
    // null first path gives false.
    List values = state.getMappableEsqlPaths().getExpressionsForAnyDomain();
    if (!values.isEmpty()) {
      String path = (String) values.get(0);
      return path != null && path.indexOf(".") == -1; //$NON-NLS-1$
    }
    return false;
  }
  
  /**
   * Append esql expression for an XPath aggregation function
   * 
   * @param expression the expression node
   */
  private void generateXPathAggregateFunction(FunctionCallExpression expression) {
    // The placeholder takes the current index, and the post-increment moves it on. The aggregate
    // expression is added to tableOfInserts in the matching position, and the cast requires a
    // SourceExpressionState.
    genESQLExpression.append("{(<[" + index++ + "]>)}");
    XPathAggregationExpressionGenerator gen =
      new XPathAggregationExpressionGenerator((SourceExpressionState) state, mapVisitor);
    tableOfInserts.add(gen.generateESQLAggregationExpression(expression));
  }

  /*
   * Generates ESQL expression for xs:<XPath data type constructors>.
   */
  private void generateXPathDataTypeConstructors(FunctionCallExpression expression)
  {
    String name = expression.getName();

    // These four constructors become calls into sql.map.xpath20 with the full quoted xs: name, for
    // example sql.map.xpath20."xs:duration"(...), with arguments visited in order.
    if (name.equals("xs:dateTime") || name.equals("xs:dayTimeDuration") ||
        name.equals("xs:duration") || name.equals("xs:yearMonthDuration")) {
        // Map these XPath data type constructors to sql.map.xpath20.
      genESQLExpression.append("sql.map");
      genESQLExpression.append(".");
      genESQLExpression.append("xpath20");
      genESQLExpression.append(".\"");
      genESQLExpression.append(name);
      genESQLExpression.append("\"");
      genESQLExpression.append("(");
      Iterator arguments = expression.getArgumentList().iterator();
      while (arguments.hasNext()) {
        Expression argument = (Expression) arguments.next();
        argument.accept(this);
      }
      genESQLExpression.append(")");
    } else if (name.equals("xs:hexBinary") ||
        name.equals("xs:base64Binary")) {
      // Map these to ESQL cast of char to blob
      Iterator arguments = expression.getArgumentList().iterator();
      int countOfArguments = expression.getArgumentList().size();
      // With one argument, a single-quoted literal 'A1' becomes X'A1' and a double-quoted "A1"
      // becomes X'A1'. Any other single argument becomes CAST(arg AS BLOB). Two arguments add
      // CCSID, three add CCSID and ENCODING, and other counts append nothing.
      switch (countOfArguments) {
        case 1:
          Expression argument = (Expression) arguments.next();
          boolean needsCast = true;
          if (argument instanceof LiteralExpression) {
            String text = argument.getText().trim();
            if (text.startsWith("'") && text.endsWith("'")) {
              needsCast = false;
              genESQLExpression.append("X");
              genESQLExpression.append(text);
            } else if (text.startsWith("\"") && text.endsWith("\"")) {
              needsCast = false;
              // Remove the leading and trailing double quotes
              genESQLExpression.append("X'");
              genESQLExpression.append(text.substring(1, text.length()-1));
              genESQLExpression.append("'");
            }
          }
          if (needsCast) {
            genESQLExpression.append("CAST(");
            argument.accept(this);
            genESQLExpression.append(" AS BLOB)");
          }
          break;

        case 2:
          genESQLExpression.append("CAST(");
          ((Expression) arguments.next()).accept(this);
          genESQLExpression.append(" AS BLOB CCSID ");
          ((Expression) arguments.next()).accept(this);
          genESQLExpression.append(")");
          break;

        case 3:
          genESQLExpression.append("CAST(");
          ((Expression) arguments.next()).accept(this);
          genESQLExpression.append(" AS BLOB CCSID ");
          ((Expression) arguments.next()).accept(this);
          genESQLExpression.append(" ENCODING ");
          ((Expression) arguments.next()).accept(this);
          genESQLExpression.append(")");
          break;
      }
    } else if (name.equals("xs:anyURI") ||
        name.equals("xs:QName") || name.equals("xs:string")) {
      // Map these XPath data type constructors to ESQL cast to char
      genESQLExpression.append("CAST(");
      Iterator arguments = expression.getArgumentList().iterator();
      int countOfArguments = expression.getArgumentList().size();
      // One argument gives CAST(x AS CHARACTER). Two add CCSID from the second argument, and three
      // add ENCODING from the third.
      switch (countOfArguments) {
        case 1:
          ((Expression) arguments.next()).accept(this);
          genESQLExpression.append(" AS CHARACTER)");
          break;

        case 2:
          ((Expression) arguments.next()).accept(this);
          genESQLExpression.append(" AS CHARACTER CCSID ");
          ((Expression) arguments.next()).accept(this);
          genESQLExpression.append(")");
          break;

        case 3:
          ((Expression) arguments.next()).accept(this);
          genESQLExpression.append(" AS CHARACTER CCSID ");
          ((Expression) arguments.next()).accept(this);
          genESQLExpression.append(" ENCODING ");
          ((Expression) arguments.next()).accept(this);
          genESQLExpression.append(")");
          break;
      }
    } else {
      genESQLExpression.append("CAST(");
      EList argumentList = expression.getArgumentList();
      int countOfArguments = argumentList.size();
      // Only single-argument calls produce a cast target. The chain maps xs:integer to DECIMAL,
      // xs:int and xs:long to INTEGER, xs:double and xs:float to FLOAT, and the partial g* date
      // types to DATE.
      switch (countOfArguments) {
        case 1:
          ((Expression)argumentList.get(0)).accept(this);
          genESQLExpression.append(" AS ");

          if (name.equals("xs:boolean")) {
            genESQLExpression.append("BOOLEAN)");
          } else if (name.equals("xs:date")) {
            genESQLExpression.append("DATE)");
          } else if (name.equals("xs:decimal")) {
            genESQLExpression.append("DECIMAL)");
          } else if (name.equals("xs:double") || name.equals("xs:float")) {
            genESQLExpression.append("FLOAT)");
          } else if (name.equals("xs:gDay") || name.equals("xs:gMonth") ||
              name.equals("xs:gMonthDay") | name.equals("xs:gYear") |
              name.equals("xs:gYearMonth")) {
            // Treat the partial date types as date
            genESQLExpression.append("DATE)");
          } else if (name.equals("xs:int")) {
            genESQLExpression.append("INTEGER)");
          } else if (name.equals("xs:integer")) {
            genESQLExpression.append("DECIMAL)");
          } else if (name.equals("xs:long")) {
            genESQLExpression.append("INTEGER)");
          } else if (name.equals("xs:time")) {
            genESQLExpression.append("TIME)");
          }
          break;
      }
    }
  }

  /*
   * Generates ESQL expressions to cast to date-time or interval data types.
   */
  private void generateESQLDateTimeIntervalCasts(FunctionCallExpression expression) {
    // All arguments go inside one CAST, separated by commas, before AS and the target type. For
    // example, esql:interval-day-to-second(a) becomes CAST(a AS INTERVAL DAY TO SECOND), and at
    // least one argument is required.
    genESQLExpression.append("CAST(");
    Iterator arguments = expression.getArgumentList().iterator();
    ((Expression) arguments.next()).accept(this);
    while (arguments.hasNext()) {
      genESQLExpression.append(", ");
      ((Expression) arguments.next()).accept(this);
    }
    genESQLExpression.append(" AS ");
    String name = expression.getName();
    if (name.equals("esql:date")) {
      genESQLExpression.append("DATE");
    } else if (name.equals("esql:time")) {
      genESQLExpression.append("TIME");
    } else if (name.equals("esql:timestamp")) {
      genESQLExpression.append("TIMESTAMP");
    } else if (name.equals("esql:gmttime")) {
      genESQLExpression.append("GMTTIME");
    } else if (name.equals("esql:gmttimestamp")) {
      genESQLExpression.append("GMTTIMESTAMP");
    } else if (name.equals("esql:interval-year")) {
      genESQLExpression.append("INTERVAL YEAR");
    } else if (name.equals("esql:interval-year-to-month")) {
      genESQLExpression.append("INTERVAL YEAR TO MONTH");
    } else if (name.equals("esql:interval-month")) {
      genESQLExpression.append("INTERVAL MONTH");
    } else if (name.equals("esql:interval-day")) {
      genESQLExpression.append("INTERVAL DAY");
    } else if (name.equals("esql:interval-day-to-hour")) {
      genESQLExpression.append("INTERVAL DAY TO HOUR");
    } else if (name.equals("esql:interval-day-to-minute")) {
      genESQLExpression.append("INTERVAL DAY TO MINUTE");
    } else if (name.equals("esql:interval-day-to-second")) {
      genESQLExpression.append("INTERVAL DAY TO SECOND");
    } else if (name.equals("esql:interval-hour")) {
      genESQLExpression.append("INTERVAL HOUR");
    } else if (name.equals("esql:interval-hour-to-minute")) {
      genESQLExpression.append("INTERVAL HOUR TO MINUTE");
    } else if (name.equals("esql:interval-hour-to-second")) {
      genESQLExpression.append("INTERVAL HOUR TO SECOND");
    } else if (name.equals("esql:interval-minute")) {
      genESQLExpression.append("INTERVAL MINUTE");
    } else if (name.equals("esql:interval-minute-to-second")) {
      genESQLExpression.append("INTERVAL MINUTE TO SECOND");
    } else if (name.equals("esql:interval-second")) {
      genESQLExpression.append("INTERVAL SECOND");
    }
    genESQLExpression.append(")");
  }

  /**
   * Builds right-nested binary concat calls, each operand cast to CHARACTER. For n arguments, n-2
   * outer calls are opened, then the innermost call takes the last two, then n-1 parentheses
   * close. For example, concat(a,b,c) becomes lib(CAST( a AS CHARACTER), lib(CAST( b AS
   * CHARACTER), CAST( c AS CHARACTER))).
   */
  private void generateXPathConcatFunction(FunctionCallExpression expression) {
    EList argumentList = expression.getArgumentList();
    Iterator arguments = argumentList.iterator();
    int countOfArguments = argumentList.size();
    // Fewer than two arguments throws WrappedException around a CodeGenException, which stops
    // generation of this expression.
    if (countOfArguments >= 2) {
      for (int i = 0; i < countOfArguments - 2; i++) {
        genESQLExpression.append("sql.map.xpath20.WBIMB_ESQL_SYS_LIB_concat(");
        genESQLExpression.append("CAST( ");
        ((Expression) arguments.next()).accept(this);
        genESQLExpression.append(" AS ");
        genESQLExpression.append("CHARACTER)");
        genESQLExpression.append(", ");
      }
      genESQLExpression.append("sql.map.xpath20.WBIMB_ESQL_SYS_LIB_concat(");
      genESQLExpression.append("CAST( ");
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(" AS ");
      genESQLExpression.append("CHARACTER)");
      genESQLExpression.append(", ");
      genESQLExpression.append("CAST( ");
      ((Expression) arguments.next()).accept(this);
      genESQLExpression.append(" AS ");
      genESQLExpression.append("CHARACTER)");
      for (int i = 0; i < countOfArguments - 1; i++) {
        genESQLExpression.append(")");
      }
    } else {
      // Generate an error, since fn:concat does not take less than two arguments
      throw new WrappedException(new CodeGenException());
    }
  }

  /**
   * Only the first argument is used. Duration extractors pass it unchanged, while date-time, date
   * and time extractors cast it first. For example, a time extractor f(t) becomes
   * sql.map.xpath20."f"(CAST( t AS TIME)).
   */
  private void generateXPathExtractionFunction(FunctionCallExpression expression) {
    genESQLExpression.append("sql.map");
    genESQLExpression.append(".");
    genESQLExpression.append("xpath20");
    genESQLExpression.append(".\"");
    genESQLExpression.append(expression.getName());
    genESQLExpression.append("\"");
    genESQLExpression.append("(");
    // Choose the cast from the function name
    String name = expression.getName();
    if (XPathDateTimeDurationExtractionLibrary.isExtractFromDuration(name)) {
      Expression argument = (Expression) expression.getArgumentList().get(0);
      argument.accept(this);
    } else {
      genESQLExpression.append("CAST( ");
      Expression argument = (Expression) expression.getArgumentList().get(0);
      argument.accept(this);
      genESQLExpression.append(" AS ");
      if (XPathDateTimeDurationExtractionLibrary.isExtractFromDateTime(name)) {
        genESQLExpression.append("TIMESTAMP");
        genESQLExpression.append(")");
      } else if (XPathDateTimeDurationExtractionLibrary.isExtractFromDate(name)) {
        genESQLExpression.append("DATE");
        genESQLExpression.append(")");
      } else if (XPathDateTimeDurationExtractionLibrary.isExtractFromTime(name)) {
        genESQLExpression.append("TIME");
        genESQLExpression.append(")");
      }
    }
    genESQLExpression.append(")");
  }

  /**
   * Append esql expression for an XPath function
   * 
   * @param expression the expression node
   */
  private void generateXPathFunction(FunctionCallExpression expression) {
    // Fallback for fn: names without a dedicated mapping. It writes sql.map.xpath20."name"(a,b)
    // with the full quoted name and comma-separated arguments.
    Iterator arguments = expression.getArgumentList().iterator();
    String functionName = expression.getName();
    genESQLExpression.append("sql.map");
    genESQLExpression.append(".");
    genESQLExpression.append("xpath20");
    genESQLExpression.append(".\"");
    genESQLExpression.append(functionName);
    genESQLExpression.append("\"");
    genESQLExpression.append("(");
    while (arguments.hasNext()) {
      Expression argument = (Expression) arguments.next();
      argument.accept(this);
      if (arguments.hasNext()) {
        genESQLExpression.append(",");
      }
    }
    genESQLExpression.append(")");
  }


  /**
   * Method getGeneratedESQLExpression.
   * 
   * @return String - the generated esql expressions
   */
  public String getGeneratedESQLExpression() {
    // The text still contains the {(<[n]>)} placeholders, which must be filled from
    // getInsertsTable. Calling this before any handleExpression with a non-null expression throws
    // NullPointerException.
    return genESQLExpression.toString();
  }

  // ===========================================================================
  // IExpressionVisitor implementation

  public void visit(ErrorInExpression expression) {
  }

  public void visit(ForExpression expression) {
    // - not supported in this implementation
  }

  /**
   * Each binary operator wraps its operands in parentheses so that ESQL precedence cannot regroup
   * the tree. For example, a AND (b OR c) gives (a) AND ((b) OR (c)). A null side is left out, but
   * the operator is still written.
   */
  public void visit(AndExpression expression) {
    Expression lhsExpression = expression.getLhsExpression();
    if (lhsExpression != null) {
      genESQLExpression.append("(");
      lhsExpression.accept(this);
      genESQLExpression.append(")");
    }
    genESQLExpression.append(" AND ");
    Expression rhsExpression = expression.getRhsExpression();
    if (rhsExpression != null) {
      genESQLExpression.append("(");
      rhsExpression.accept(this);
      genESQLExpression.append(")");
    }
  }

  /**
   * Unlike the other binary operators, assignment writes its two sides without parentheses, giving
   * lhs = rhs.
   */
  public void visit(AssignmentExpression expression) {
    Expression lhs = expression.getLhs();
    if (lhs != null) {
      lhs.accept(this);
    }

    genESQLExpression.append(" = ");

    Expression rhs = expression.getRhs();
    if (rhs != null) {
      rhs.accept(this);
    }

  }

  /**
   * The parentheses keep subtraction order. For example, a - (b - c) gives (a) - ((b) - (c))
   * rather than letting ESQL regroup it left to right.
   */
  public void visit(MinusExpression expression) {

    Expression lhsExpression = expression.getLhsExpression();
    if (lhsExpression != null) {
      genESQLExpression.append("(");
      lhsExpression.accept(this);
      genESQLExpression.append(")");
    }

    genESQLExpression.append(" - ");

    Expression rhsExpression = expression.getRhsExpression();
    if (rhsExpression != null) {
      genESQLExpression.append("(");
      rhsExpression.accept(this);
      genESQLExpression.append(")");
    }
  }

  /**
   * Both operands are parenthesised, so nested divisions keep the tree's grouping.
   */
  public void visit(DivideExpression expression) {

    Expression lhsExpression = expression.getLhsExpression();
    if (lhsExpression != null) {
      genESQLExpression.append("(");
      lhsExpression.accept(this);
      genESQLExpression.append(")");
    }

    genESQLExpression.append(" / ");

    Expression rhsExpression = expression.getRhsExpression();
    if (rhsExpression != null) {
      genESQLExpression.append("(");
      rhsExpression.accept(this);
      genESQLExpression.append(")");
    }

  }

  /**
   * Equality is written as ESQL's single = operator between parenthesised operands.
   */
  public void visit(EqualExpression expression) {
    Expression lhsExpression = expression.getLhsExpression();
    if (lhsExpression != null) {
      genESQLExpression.append("(");
      lhsExpression.accept(this);
      genESQLExpression.append(")");
    }

    genESQLExpression.append(" = ");

    Expression rhsExpression = expression.getRhsExpression();
    if (rhsExpression != null) {
      genESQLExpression.append("(");
      rhsExpression.accept(this);
      genESQLExpression.append(")");
    }
  }

  public void visit(FunctionCallExpression expression) {
	  
	// The categories are tested in order and the first match wins. A call that fits none of the
	// five categories appends nothing.
	if (EsqlCodeGenFunctionUsageHelper.isXPathFunctionCall(expression))
	    handleXPathFunctions(expression);
	else if (EsqlCodeGenFunctionUsageHelper.isMapScriptFunctionCall(expression))
       handleMapFunctions(expression);
    else if (EsqlCodeGenFunctionUsageHelper.isESQLEquivalentFunctionCall(expression))
       handleEsqlEquivalentFunctions(expression);
    else if (EsqlCodeGenFunctionUsageHelper.isESQLUDRCall(expression))
       handleESQLUDRFunctions(expression);
    else if (EsqlCodeGenFunctionUsageHelper.isJavaMethodCall(expression))
       handleJavaMethods(expression);
  }

  public void visit(GreaterThanExpression expression) {
    Expression lhsExpression = expression.getLhsExpression();
    if (lhsExpression != null) {
      genESQLExpression.append("(");
      lhsExpression.accept(this);
      genESQLExpression.append(")");
    }

    // Comparisons all follow the same pattern: parenthesised left side, operator, parenthesised
    // right side.
    genESQLExpression.append(" > ");

    Expression rhsExpression = expression.getRhsExpression();
    if (rhsExpression != null) {
      genESQLExpression.append("(");
      rhsExpression.accept(this);
      genESQLExpression.append(")");
    }

  }

  public void visit(GreaterThanOrEqualExpression expression) {
    Expression lhsExpression = expression.getLhsExpression();
    if (lhsExpression != null) {
      genESQLExpression.append("(");
      lhsExpression.accept(this);
      genESQLExpression.append(")");
    }

    genESQLExpression.append(" >= ");

    Expression rhsExpression = expression.getRhsExpression();
    if (rhsExpression != null) {
      genESQLExpression.append("(");
      rhsExpression.accept(this);
      genESQLExpression.append(")");
    }

  }

  public void visit(LessThanExpression expression) {
    Expression lhsExpression = expression.getLhsExpression();
    if (lhsExpression != null) {
      genESQLExpression.append("(");
      lhsExpression.accept(this);
      genESQLExpression.append(")");
    }

    genESQLExpression.append(" < ");

    Expression rhsExpression = expression.getRhsExpression();
    if (rhsExpression != null) {
      genESQLExpression.append("(");
      rhsExpression.accept(this);
      genESQLExpression.append(")");
    }

  }

  public void visit(LessThanOrEqualExpression expression) {
    Expression lhsExpression = expression.getLhsExpression();
    if (lhsExpression != null) {
      genESQLExpression.append("(");
      lhsExpression.accept(this);
      genESQLExpression.append(")");
    }

    genESQLExpression.append(" <= ");

    Expression rhsExpression = expression.getRhsExpression();
    if (rhsExpression != null) {
      genESQLExpression.append("(");
      rhsExpression.accept(this);
      genESQLExpression.append(")");
    }
  }

  public void visit(LiteralExpression expression) {
    String lit = expression.getText();
    // Only the outer quotes of a double-quoted literal are swapped, so "abc" becomes 'abc' with
    // inner characters unchanged. The length check stops a lone " from matching both tests, and
    // single-quoted, numeric and other literals pass through as written.
    if (lit.length() >= 2 && lit.startsWith("\"") && lit.endsWith("\"")) {
      genESQLExpression.append("'");
      genESQLExpression.append(lit.substring(1, lit.length() - 1));
      genESQLExpression.append("'");
    } else {
      genESQLExpression.append(lit);
    }
  }

  public void visit(NotEqualExpression expression) {
    Expression lhsExpression = expression.getLhsExpression();
    if (lhsExpression != null) {
      genESQLExpression.append("(");
      lhsExpression.accept(this);
      genESQLExpression.append(")");
    }

    // <> is ESQL's not-equal operator.
    genESQLExpression.append(" <> ");

    Expression rhsExpression = expression.getRhsExpression();
    if (rhsExpression != null) {
      genESQLExpression.append("(");
      rhsExpression.accept(this);
      genESQLExpression.append(")");
    }

  }

  public void visit(NotExpression expression) {
    // The leading and trailing spaces keep NOT from merging with adjacent text, for example (a)
    // AND  NOT (b).
    genESQLExpression.append(" NOT ");

    Expression Exp = expression.getExpression();
    if (Exp != null) {
      genESQLExpression.append("(");
      Exp.accept(this);
      genESQLExpression.append(")");
    }

  }

  public void visit(OrExpression expression) {
    Expression Lhs = expression.getLhsExpression();
    if (Lhs != null) {
      genESQLExpression.append("(");
      Lhs.accept(this);
      genESQLExpression.append(")");
    }

    // OR follows the same parenthesising as AND, so mixed AND/OR trees keep their source grouping.
    genESQLExpression.append(" OR ");

    Expression Rhs = expression.getRhsExpression();
    if (Rhs != null) {
      genESQLExpression.append("(");
      Rhs.accept(this);
      genESQLExpression.append(")");
    }

  }

  public void visit(PlusExpression expression) {
    Expression lhsExpression = expression.getLhsExpression();
    if (lhsExpression != null) {
      genESQLExpression.append("(");
      lhsExpression.accept(this);
      genESQLExpression.append(")");
    }

    genESQLExpression.append(" + ");

    Expression rhsExpression = expression.getRhsExpression();
    if (rhsExpression != null) {
      genESQLExpression.append("(");
      rhsExpression.accept(this);
      genESQLExpression.append(")");
    }
  }

  public void visit(TimesExpression expression) {
    Expression lhsExpression = expression.getLhsExpression();
    if (lhsExpression != null) {
      genESQLExpression.append("(");
      lhsExpression.accept(this);
      genESQLExpression.append(")");
    }

    genESQLExpression.append(" * ");

    Expression rhsExpression = expression.getRhsExpression();
    if (rhsExpression != null) {
      genESQLExpression.append("(");
      rhsExpression.accept(this);
      genESQLExpression.append(")");
    }
  }

  public void visit(UnaryMinusExpression expression) {
    // The operand is parenthesised. For example, a minus applied to a - b gives " - ((a) - (b))".
    genESQLExpression.append(" - ");
    Expression exp = expression.getExpression();
    if (exp != null) {
      genESQLExpression.append("(");
      exp.accept(this);
      genESQLExpression.append(")");
    }
  }

  public void visit(UnaryPlusExpression expression) {
    // Mirrors unary minus with a plus sign and a parenthesised operand.
    genESQLExpression.append(" + ");
    Expression exp = expression.getExpression();
    if (exp != null) {
      genESQLExpression.append("(");
      exp.accept(this);
      genESQLExpression.append(")");
    }
  }

  public void visit(VariableDeclarationExpression expression) {
    // - not supported in this implementation
  }

  public void visit(VariableReferenceExpression expression) {
    // Variable references are converted directly to a runtime expression by
    // CodegenConstantConvertor, with no placeholder and no insert entry.
    genESQLExpression.append(CodegenConstantConvertor.getRuntimeExpression(expression));
  }

}
