package com.ibm.etools.logging.adapter.cei.events.util.xpath;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.jxpath.JXPathException;
import org.apache.commons.jxpath.ri.Parser;
import org.apache.commons.jxpath.ri.compiler.Constant;
import org.apache.commons.jxpath.ri.compiler.CoreFunction;
import org.apache.commons.jxpath.ri.compiler.CoreOperation;
import org.apache.commons.jxpath.ri.compiler.CoreOperationAnd;
import org.apache.commons.jxpath.ri.compiler.CoreOperationEqual;
import org.apache.commons.jxpath.ri.compiler.CoreOperationGreaterThan;
import org.apache.commons.jxpath.ri.compiler.CoreOperationGreaterThanOrEqual;
import org.apache.commons.jxpath.ri.compiler.CoreOperationLessThan;
import org.apache.commons.jxpath.ri.compiler.CoreOperationLessThanOrEqual;
import org.apache.commons.jxpath.ri.compiler.CoreOperationNotEqual;
import org.apache.commons.jxpath.ri.compiler.CoreOperationOr;
import org.apache.commons.jxpath.ri.compiler.Expression;
import org.apache.commons.jxpath.ri.compiler.LocationPath;
import org.apache.commons.jxpath.ri.compiler.NodeTest;
import org.apache.commons.jxpath.ri.compiler.Step;
import org.apache.commons.jxpath.ri.compiler.TreeCompiler;
import org.eclipse.hyades.logging.events.cbe.util.EventHelpers;

/**
 * Convert an XPath 1.0 expression to one that can be executed using the 
 * JXPath library.
 * <p>
 * The XPath language has been designed to allow the selection of one or more 
 * objects from an XML document.  The structure of the document is used to 
 * specify a path that leads to the set of objects to be selected.  Common 
 * operations include selecting all the children of a particular node (object) 
 * in the graph or selecting all the attributes whose value meet a certain 
 * criteria.  There can also be complex combinations of these operations.
 * </p>
 * <p>
 * Rather than implementing a new parser, this implementation relies on the 
 * parser created for JXPath.  The XPath expression is parsed using the JXPath 
 * parser and then walked to verify that the event selector is valid and to
 * create an equivalent form usable by the JXPath library.
 * </p>
 */
public class EventSelectorParser
{
  // The copyright statement
  private static final String COPYRIGHT = "\nIBM Confidential OCO Source Material\n5724-I63, 5724-H88, 5655-N02, 5733-W70 (C) COPYRIGHT International Business Machines Corp. 2003, 2004, 2005\nThe source code for this program is not published or otherwise divested\nof its trade secrets, irrespective of what has been deposited with the\nU.S. Copyright Office\n";
  
  // The name of the class
  private static final String CLASS_NAME = EventSelectorParser.class.getName(); 
  
  // The logger for the class  
  private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
  
  /** The default initial size of the buffers. */ 
  private static final int DEFAULT_BUFFER_SIZE = 128;
    
  /** &quot;@&quot;*/
  private static final String XPATH_ATTRIBUTE_AXIS = "@";
  
  /** &quot;/&quot;*/
  private static final String XPATH_LOCATION_STEP_SEPARATOR = "/";
  
  /** &quot;[&quot;*/
  private static final String XPATH_PREDICATE_BEGIN_BRACKET = "[";
    
  /** &quot;]&quot;*/
  private static final String XPATH_PREDICATE_END_BRACKET = "]";
  
  /** &quot;(&quot;*/
  private static final String XPATH_FUNCTION_OPEN_PAREN = "(";
  
  /** &quot;)&quot;*/
  private static final String XPATH_FUNCTION_CLOSE_PAREN = ")";
    
  /** &quot;not&quot;*/
  private static final String XPATH_FUNCTION_NOT = "not";
  
  /** &quot;true&quot;*/
  private static final String XPATH_FUNCTION_TRUE = "true";
  
  /** &quot; &quot;*/
  private static final String XPATH_SPACE = " ";
  
  /** &quot;&apos;&quot;*/
  private static final String XPATH_QUOTE = "'";
  
  /** &quot;=&quot;*/
  private static final String XPATH_EQUAL = "=";
  
  /** &quot;and&quot;*/
  private static final String XPATH_OPERATOR_AND = "and";
  
  /** &quot;or&quot;*/
  private static final String XPATH_OPERATOR_OR = "or";

  /** The value used to indicate that the type of the constant is unknown.*/
  private static final int XPATH_CONSTANT_TYPE_UNKNOWN = 0;
  
  /** The value used to indicate that the type of the constant is a number.*/
  private static final int XPATH_CONSTANT_TYPE_NUMBER = 1;
  
  /** The value used to indicate that the type of the constant is a string.*/
  private static final int XPATH_CONSTANT_TYPE_STRING = 2;
  
  /** The value used to indicate that the type of the constant is a dateTime.*/
  private static final int XPATH_CONSTANT_TYPE_DATE_TIME = 3;
  
  /** "severity" */
  private static final String CBE_SEVERITY = "severity";
    
  /** "setSeverity" */
  private static final String CBE_IS_SET_SEVERITY = "setSeverity";
  
  /** "priority" */
  private static final String CBE_PRIORITY = "priority";

  /** "setPriority" */
  private static final String CBE_IS_SET_PRIORITY = "setPriority";
  
  /** "sequenceNumber" */
  private static final String CBE_SEQUENCE_NUMBER = "sequenceNumber";
  
  /** "setSequenceNumber" */
  private static final String CBE_IS_SET_SEQUENCE_NUMBER = "setSequenceNumber";
  
  /** "repeatCount" */
  private static final String CBE_REPEAT_COUNT = "repeatCount";
  
  /** "setRepeatCount" */
  private static final String CBE_IS_SET_REPEAT_COUNT = "setRepeatCount";
  
  /** "elapsedTime" */
  private static final String CBE_ELAPSED_TIME = "elapsedTime";

  /** "setElapsedTime" */
  private static final String CBE_IS_SET_ELAPSED_TIME = "setElapsedTime";
  
  /** "creationTime" */
  private static final String CBE_CREATION_TIME = "creationTime";

  /** "creationTimeAsLong" */
  private static final String CBE_CREATION_TIME_AS_LONG = "creationTimeAsLong";
  
  /** "values" */
  private static final String CBE_EDE_VALUES = "values";
  
  /** "name" */
  private static final String CBE_NAME = "name";  
  
  /** "valuesAsDateAsLong" */
  private static final String CBE_EDE_VALUES_AS_DATE_AS_LONG = "valuesAsDateAsLong";
  
  /** "extendedDataElements" */
  private static final String CBE_EXTENDED_DATA_ELEMENTS = "extendedDataElements";

  /** "children" */
  private static final String CBE_EDE_CHILDREN = "children";
  
  /** "type" */
  private static final String CBE_EDE_TYPE = "type"; 
  
  /** "dateTime" */
  private static final String CBE_EDE_TYPE_DATE_TIME = "dateTime";

  /**
   * Default constructor.
   */
  public EventSelectorParser()
  {
    // The class holds no instance state; every method works only on its arguments and locals.
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "EventSelectorParser");
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "EventSelectorParser");
  }
 
  /**
   * Translate the event selector into an equivalent form that can be parsed by 
   * the JXPath library and verify that the resulting expression is valid.
   * 
   * @param eventSelector the XPath 1.0 expression that selects the set of 
   *                      events to be processed.
   *                      
   * @return the expression to be evaluated by JXPath corresponding to the 
   *         XPath 1.0 expression
   *         
   * @throws IllegalArgumentException if the eventSelector is null
   * 
   * @exception InvalidEventSelectorException if there is a problem parsing 
   *                                          the event selector.
   */
  public String parseEventSelector(String eventSelector)
       throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "parseEventSelector", eventSelector);
    
    String preParsedSelector = null;
    
    if(eventSelector != null)
    {
      try
      {
        // Parsing with JXPath's own parser gives a tree of JXPath compiler objects. Syntax errors
        // surface as JXPathException, which is caught below.
        Expression expr = (Expression)Parser.parseExpression(eventSelector, 
                                                             new TreeCompiler());
        
        // Validation runs before translation, so the translators only ever see selectors rooted at
        // a single CommonBaseEvent step.
        validateExpression(expr);
        
        preParsedSelector = translateExpression(expr);
      }
      catch(InvalidEventSelectorException iesexp)
      {
    	if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "parseEventSelector", 
    									 new StringBuffer("The event selector ").append(eventSelector).append(
                                                          " is not valid for filtering events").toString(),
                                                          iesexp);
        
        // Rethrow the original exception so the caller keeps its message key; only the trace is
        // added here.
        throw iesexp;
      }
      catch(JXPathException jxexp)
      {
        if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "parseEventSelector",
                                         new StringBuffer("Received JXPathException when parsing event selector ").append(
                                                          eventSelector).toString(), jxexp);
        
        // Wrap parser failures so callers see InvalidEventSelectorException for every malformed
        // selector, with the selector text as the message argument.
        throw new InvalidEventSelectorException("2",
                                                "1",
                                                new Object[]{eventSelector},
                                                jxexp);
      }
      if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "parseEventSelector", preParsedSelector);
      return preParsedSelector;     
    }
    else
    {
      // A null selector is a caller error, so it is reported as IllegalArgumentException rather
      // than as an invalid selector.
      throw new IllegalArgumentException("The event selector cannot be null");
    }
  }
  
  /**
   * Parse the constant and identify its type.
   * 
   * @param constant the constant to be parsed
   * 
   * @return the constant type
   * 
   * @exception InvalidEventSelectorException if there is a problem parsing 
   *                                          the event selector.
   */
  private int getXPathConstantType(Constant constant) throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "getXPathConstantType", constant);
    
    int constantType = XPATH_CONSTANT_TYPE_UNKNOWN;
    
    // Classification works on JXPath's textual rendering of the constant, so quoting is judged
    // from that rendering.
    String constantString = constant.toString();
    
    if(constantString.startsWith(XPATH_QUOTE) && 
       constantString.endsWith(XPATH_QUOTE))
    {
      // Strip the surrounding single quotes so that only the literal's contents are tried as a
      // dateTime. For example, the string 'abc' becomes abc. A quoted literal that fails that
      // parse is still a valid string.
      String dateTimeString = constantString.substring(1, constantString.length() - 1);
      
      try
      {
        // The converted value is discarded. The call only serves as a test, with
        // IllegalArgumentException meaning "not a dateTime".
        EventHelpers.dateToLong(dateTimeString);
        
        constantType = XPATH_CONSTANT_TYPE_DATE_TIME;
      }
      catch(IllegalArgumentException exp)
      {
        if(trcLogger.isLoggable(Level.FINEST)) trcLogger.logp(Level.FINEST, CLASS_NAME, "getXPathConstantType", 
                                        new StringBuffer("Constant ").append(constantString).append(
                                                         " is not a dateTime").toString());
        
        constantType = XPATH_CONSTANT_TYPE_STRING;
      }
    }
    else
    {
      try
      {
        // The parsed value is discarded; only success matters. Double.parseDouble also accepts
        // forms such as "NaN", "Infinity" and a trailing "d", so these classify as numbers.
        Double.parseDouble(constantString);
        
        constantType = XPATH_CONSTANT_TYPE_NUMBER;
      }
      catch(NumberFormatException exp)
      {
        if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "getXPathConstantType", 
                                    new StringBuffer("Constant ").append(constant).append(
                                                     " is not a number or a string").toString());
        
        // A constant that is neither single-quoted nor numeric is reported as unknown.
        // translateConstant rejects it.
        constantType = XPATH_CONSTANT_TYPE_UNKNOWN;
      }
    }

    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "getXPathConstantType", String.valueOf(constantType));
    
    return constantType;
  }

  /**
   * Translate the constant for use in parsing the event selector.
   * 
   * @param constant the constant expression to be translated 
   * 
   * @return the JXPath equivalent constant expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.
   */
  private String translateConstant(Constant constant)
            throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateConstant", constant);
    
    String preParsedSelector = null;
    
    int constantType = getXPathConstantType(constant);
    
    // Only unknown constants are refused. Numbers, strings and dateTimes pass through with their
    // original text.
    if(constantType == XPATH_CONSTANT_TYPE_UNKNOWN)
    {
      if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateConstant", 
                                    new StringBuffer("Constant ").append(constant).append(
                                                     " is not a number or a string").toString());
      
      throw new InvalidEventSelectorException("3",
                                              "1",
                                              new Object[]{constant.toString()});
    }
    
    /*
     * The precompiled constant can be used without modification
     */
    preParsedSelector = constant.toString();
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateConstant", preParsedSelector);
    
    return preParsedSelector;
  }

  /**
   * Translate the constant of type dateTime for use in parsing the event
   * selector.
   * 
   * @param constant the constant expression to be translated 
   * 
   * @return the JXPath equivalent constant expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.
   */
  private String translateConstantDateTime(Constant constant)
            throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateConstantDateTime", constant);
   
    String preParsedSelector = null;
    
    int constantType = getXPathConstantType(constant);
    
    // Returns null unless the constant is a dateTime. Every caller checks that type first, so null
    // is not appended in the shown paths.
    if(constantType == XPATH_CONSTANT_TYPE_DATE_TIME)
    {
      String constantString = constant.toString();
      
      // The quotes are known to be present because getXPathConstantType only reports dateTime for
      // single-quoted constants.
      String dateTimeString = constantString.substring(1, constantString.length() - 1);
      
      long dateTime = EventHelpers.dateToLong(dateTimeString);
      
      preParsedSelector = Long.toString(dateTime);
    }
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateConstantDateTime", preParsedSelector);
    
    return preParsedSelector;
  }

  /**
   * Translate the core function for use in parsing the event selector.
   * 
   * @param coreFn the core function expression to be translated 
   * 
   * @return the JXPath equivalent core function expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.
   */
  private String translateCoreFunction(CoreFunction coreFn)
            throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateCoreFunction", coreFn);
    
    String preParsedSelector = null;
    
    // Only "not" is rewritten, because its argument may contain paths or comparisons that need
    // translation. Every other function is emitted as JXPath renders it, so its arguments are not
    // rewritten or checked.
    int functionCode = coreFn.getFunctionCode();
    
    switch(functionCode)
    {
      // the "not" function
      case 19:
      {
        preParsedSelector = translateCoreFunctionNot(coreFn);
        break;
      }
      
      default:
      {
        /*
         * The precompiled core function can be used without modification
         */
        preParsedSelector = coreFn.toString();
      }
    }
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateCoreFunction", preParsedSelector);
    
    return preParsedSelector;    
  }

  /**
   * Translate the core function &quot;not&quot; for use in parsing the event 
   * selector.
   * 
   * @param coreFn the core function expression to be translated 
   * 
   * @return the JXPath equivalent core function expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.
   */
  private String translateCoreFunctionNot(CoreFunction coreFn)
            throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateCoreFunctionNot", coreFn);
    
    String preParsedSelector = null;
    
    Expression[] args = coreFn.getArguments();
          
    StringBuffer sb = new StringBuffer(DEFAULT_BUFFER_SIZE);
          
    sb.append(XPATH_FUNCTION_NOT);
    sb.append(XPATH_FUNCTION_OPEN_PAREN);
    // Only the first argument is translated; any further arguments would be dropped from the
    // output.
    sb.append(translateExpression(args[0]));
    sb.append(XPATH_FUNCTION_CLOSE_PAREN);
    
    preParsedSelector = sb.toString();
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateCoreFunctionNot", preParsedSelector);
    
    return preParsedSelector;
  }

  /**
   * Translate the core operation for use in parsing the event selector.
   * 
   * @param coreOp the core operation expression to be translated 
   * 
   * @return the JXPath equivalent core operation expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.
   */
  private String translateCoreOperation(CoreOperation coreOp)
            throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateCoreOperation", coreOp);
    
    String preParsedSelector = null;
    
    // "and" and "or" may carry more than two operands, so they are joined rather than treated as
    // binary comparisons.
    if((coreOp instanceof CoreOperationAnd) || 
       (coreOp instanceof CoreOperationOr))
    {
      preParsedSelector = translateCoreOperationJoin(coreOp);
    }
    else
    {
      if((coreOp instanceof CoreOperationEqual) || 
         (coreOp instanceof CoreOperationNotEqual) ||
         (coreOp instanceof CoreOperationGreaterThan) ||
         (coreOp instanceof CoreOperationGreaterThanOrEqual) ||
         (coreOp instanceof CoreOperationLessThan) ||
         (coreOp instanceof CoreOperationLessThanOrEqual))
      {
        preParsedSelector = translateCoreOperationCompare(coreOp);
      }
      else
      {
        // Other operations, such as arithmetic, are emitted as JXPath renders them, without
        // rewriting their operands.
        preParsedSelector = coreOp.toString();
      }
    }
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateCoreOperation", preParsedSelector);
    
    return preParsedSelector;
  }

  /**
   * Translate the core comparison operation for use in parsing the event 
   * selector.
   * 
   * @param coreOp the core operation expression to be translated 
   * 
   * @return the JXPath equivalent core operation expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.
   */
  private String translateCoreOperationCompare(CoreOperation coreOp)
            throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateCoreOperationCompare", coreOp);
    
    String preParsedSelector = null;
    
    Expression[] args = coreOp.getArguments();
    
    Expression leftOperand = args[0];
    Expression rightOperand = args[1];
    
    StringBuffer sb = new StringBuffer(DEFAULT_BUFFER_SIZE);
    
    if((leftOperand instanceof LocationPath) &&
       (rightOperand instanceof Constant))
    {
      /*
       * This is the case of an expression where a nodeset is to be compared 
       * to a constant.  Isolate the name of the node whose value is to be 
       * compared.  If it is one of the severity, priority, sequenceNumber,
       * repeatCount, elapsedTime or creationTime nodes, then the operands must 
       * be rearranged to support the extra predicates added to these nodes.
       */
      LocationPath path = (LocationPath)leftOperand;
      Constant constant = (Constant)rightOperand;
      
      // Classify the constant once, since the type chooses both the rewrite and whether to reject.
      int constantType = getXPathConstantType(constant);
      
      Step[] pathSteps = path.getSteps();
      int pathLength = pathSteps.length;
      
      // Only the last step's name decides the rewrite, so "a/b/severity" is treated as severity. A
      // path with no steps would throw ArrayIndexOutOfBoundsException here.
      NodeTest nodeTest = pathSteps[pathLength - 1].getNodeTest();
      String nodeTestString = nodeTest.toString();
      // The five numeric fields (severity, priority, repeatCount, sequenceNumber, elapsedTime)
      // need a number literal and get an is-set guard. creationTime needs a dateTime literal and
      // is rewritten to its long form. The values field is rewritten only when the literal parses
      // as a dateTime. Any other name is translated generically.
      if(!(nodeTestString.equals(CBE_SEVERITY) ||
           nodeTestString.equals(CBE_PRIORITY) ||
           nodeTestString.equals(CBE_REPEAT_COUNT) ||
           nodeTestString.equals(CBE_SEQUENCE_NUMBER) ||
           nodeTestString.equals(CBE_ELAPSED_TIME)))
      {
        if(nodeTestString.equals(CBE_CREATION_TIME))
        {
          // creationTime compared to anything other than a dateTime literal is rejected, including
          // a number or a plain string. Otherwise the long-valued form would be compared against
          // text.
          if(constantType == XPATH_CONSTANT_TYPE_DATE_TIME)
          {
            sb.append(translateCreationTimeLocationPath(path));
            sb.append(XPATH_SPACE);
            sb.append(coreOp.getSymbol());
            sb.append(XPATH_SPACE);
            sb.append(translateConstantDateTime(constant));
          }
          else
          {
            if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateCoreOperationCompare", 
                                          "Creation time must be compared to a dateTime value");
            
            throw new InvalidEventSelectorException("4",
                                                    "1",  
                                                     new Object[]{coreOp.toString()});
          }
        }
        else
        {
          if(nodeTestString.equals(CBE_EDE_VALUES))
          {
            if(constantType == XPATH_CONSTANT_TYPE_DATE_TIME)
            {
              sb.append(translateValuesDateTimeLocationPath(path));
              sb.append(XPATH_SPACE);
              sb.append(coreOp.getSymbol());
              sb.append(XPATH_SPACE);
              sb.append(translateConstantDateTime(constant));
              
              // For "=" and "!=" against a dateTime literal, the numeric comparison on the
              // converted value is ORed with the plain textual comparison on the untouched path.
              // The selector then also matches a values entry that holds the same characters as
              // the literal. Ordered comparisons such as "<" get only the numeric form.
              if((coreOp instanceof CoreOperationEqual) ||
                 (coreOp instanceof CoreOperationNotEqual))
              {
                sb.append(XPATH_SPACE);
                sb.append(XPATH_OPERATOR_OR);
                sb.append(XPATH_SPACE);
                sb.append(translateLocationPath(path));
                
                sb.append(XPATH_SPACE);
                sb.append(coreOp.getSymbol());
                sb.append(XPATH_SPACE);
                sb.append(translateConstant(constant));
              }
            }
            else
            {
              sb.append(translateLocationPath(path));
              
              sb.append(XPATH_SPACE);
              sb.append(coreOp.getSymbol());
              sb.append(XPATH_SPACE);
              sb.append(translateConstant(constant));
            }
          }
          else
          {
            sb.append(translateLocationPath(path));
            
            sb.append(XPATH_SPACE);
            sb.append(coreOp.getSymbol());
            sb.append(XPATH_SPACE);
            sb.append(translateConstant(constant));
          }
        }
      }
      else
      {
        /*
         * These fields must be constants of JXPath type Number
         */
        if(constantType == XPATH_CONSTANT_TYPE_NUMBER)
        {
          // The primitive translator re-reads the operands itself and enforces the single-step
          // shape.
          sb.append(translateCoreOperationComparePrimitive(coreOp));
        }
        else
        {
          if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateCoreOperationCompare", 
                                      new StringBuffer("Expression ").append(coreOp).append(
                                                       " is not a valid comparison expression").toString());
          
          throw new InvalidEventSelectorException("3",
                                                  "1",
                                                  new Object[]{coreOp.toString()});
        }
      }
    }
    else if ((leftOperand instanceof Constant) &&
             (rightOperand instanceof LocationPath))
    {
      /*
       * This is the case of an expression where a constant is to be compared 
       * to a nodeset.   Isolate the name of the node whose value is to be 
       * compared.  If it is one of the severity, priority, sequenceNumber,
       * repeatCount, elapsedTime or creationTime nodes, then the operands must 
       * be rearranged to support the extra predicates added to these nodes.
       */
      Constant constant = (Constant)leftOperand;
      LocationPath path = (LocationPath)rightOperand;
      
      int constantType = getXPathConstantType(constant);
      
      Step[] pathSteps = path.getSteps();
      int pathLength = pathSteps.length;
      
      NodeTest nodeTest = pathSteps[pathLength - 1].getNodeTest();
      String nodeTestString = nodeTest.toString();
      // Same dispatch as the path-first case above. Each rewrite must keep the constant on the
      // left, because swapping operands would invert "<" and ">".
      if(!(nodeTestString.equals(CBE_SEVERITY) ||
           nodeTestString.equals(CBE_PRIORITY) ||
           nodeTestString.equals(CBE_REPEAT_COUNT) ||
           nodeTestString.equals(CBE_SEQUENCE_NUMBER) ||
           nodeTestString.equals(CBE_ELAPSED_TIME)))
      {
        if(nodeTestString.equals(CBE_CREATION_TIME))
        {
          if(constantType == XPATH_CONSTANT_TYPE_DATE_TIME)
          {
            sb.append(translateConstantDateTime(constant));
            sb.append(XPATH_SPACE);
            sb.append(coreOp.getSymbol());
            sb.append(XPATH_SPACE);
            sb.append(translateCreationTimeLocationPath(path));
          }
          else
          {
            if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateCoreOperationCompare", 
                                          "Creation time must be compared to a dateTime value");
            
            throw new InvalidEventSelectorException("4",
                                                    "1",  
                                                     new Object[]{coreOp.toString()});
          }
        }
        else
        {
          if(nodeTestString.equals(CBE_EDE_VALUES))
          {
            if(constantType == XPATH_CONSTANT_TYPE_DATE_TIME)
            {
              sb.append(translateConstantDateTime(constant));
              sb.append(XPATH_SPACE);
              sb.append(coreOp.getSymbol());
              sb.append(XPATH_SPACE);
              sb.append(translateValuesDateTimeLocationPath(path));
              
              // This mirrors the path-first branch with the operands kept in their written order,
              // so "'x' = values" and "values = 'x'" yield the same pair of alternatives.
              if((coreOp instanceof CoreOperationEqual) ||
                 (coreOp instanceof CoreOperationNotEqual))
              {
                sb.append(XPATH_SPACE);
                sb.append(XPATH_OPERATOR_OR);
                sb.append(XPATH_SPACE);
                sb.append(translateConstant(constant));
                
                sb.append(XPATH_SPACE);
                sb.append(coreOp.getSymbol());
                sb.append(XPATH_SPACE);
                sb.append(translateLocationPath(path));
              }
            }
            else
            {
              sb.append(translateConstant(constant));
              sb.append(XPATH_SPACE);
              sb.append(coreOp.getSymbol());
              sb.append(XPATH_SPACE);
              sb.append(translateLocationPath(path));
            }
          }
          else
          {
            sb.append(translateConstant(constant));
            sb.append(XPATH_SPACE);
            sb.append(coreOp.getSymbol());
            sb.append(XPATH_SPACE);
            sb.append(translateLocationPath(path));
          }
        }
      }
      else
      {
        /*
         * These fields must be constants of JXPath type Number
         */
        if(constantType == XPATH_CONSTANT_TYPE_NUMBER)
        {
          sb.append(translateCoreOperationComparePrimitive(coreOp));
        }
        else
        {
          if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateCoreOperationCompare", 
                                      new StringBuffer("Expression ").append(coreOp).append(
                                                       " is not a valid comparison expression").toString());
          
          throw new InvalidEventSelectorException("3",
                                                  "1",
                                                  new Object[]{coreOp.toString()});
        }
      }
    }
    else
    {
      // When the operands are not one path and one constant, both sides are translated
      // generically. Field rewrites still apply inside paths, but no is-set guard is added to the
      // comparison.
      sb.append(translateExpression(leftOperand));
      sb.append(XPATH_SPACE);
      sb.append(coreOp.getSymbol());
      sb.append(XPATH_SPACE);
      sb.append(translateExpression(rightOperand));
    }
    
    preParsedSelector = sb.toString();
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateCoreOperationCompare", preParsedSelector);
    
    return preParsedSelector;
  }

  /**
   * Translate the core operation fields that are not aggregated child nodes
   * (severity, priority, repeatCount, sequenceNumber, elapsedTime) that must
   * be compared to a numeric value for use in parsing the event selector.
   * 
   * @param coreOp the core operation expression to be translated 
   * 
   * @return the JXPath equivalent core operation expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.
   */
  private String translateCoreOperationComparePrimitive(CoreOperation coreOp)
            throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateCoreOperationComparePrimitive", coreOp);
       
    String preParsedSelector = null;
    
    Expression[] args = coreOp.getArguments();
    
    Expression leftOperand = args[0];
    Expression rightOperand = args[1];
    
    StringBuffer sb = new StringBuffer(DEFAULT_BUFFER_SIZE);
    
    if((leftOperand instanceof LocationPath) &&
       (rightOperand instanceof Constant))
    {
      LocationPath path = (LocationPath)leftOperand;
      
      Step[] pathSteps = path.getSteps();
      int pathLength = pathSteps.length;
      
      if(pathLength == 1)
      {
        int axis = pathSteps[0].getAxis();
        NodeTest nodeTest = pathSteps[0].getNodeTest();
        String nodeTestString = nodeTest.toString();
        Expression[] predicates = pathSteps[0].getPredicates();
        
        // The numeric fields are accepted only as a single step with axis value 5 and no
        // predicates. Anything longer or filtered is rejected rather than guarded.
        if((axis == 5) &&
           (predicates.length == 0))
        {
          String constantString = translateConstant((Constant) rightOperand);
          
          String isSetPathString = null;
          String pathString = null;
          String operatorString = coreOp.getSymbol(); 
          
          // The callers route only the five listed names here. If another name arrived, both
          // strings would stay null and "null" would be appended as text.
          if(nodeTestString.equals(CBE_SEVERITY))
          {
            pathString = CBE_SEVERITY;
            isSetPathString = CBE_IS_SET_SEVERITY;    
          }
          else if(nodeTestString.equals(CBE_PRIORITY))
          {
            pathString = CBE_PRIORITY;
            isSetPathString = CBE_IS_SET_PRIORITY;   
          } 
          else if(nodeTestString.equals(CBE_REPEAT_COUNT))
          {
            pathString = CBE_REPEAT_COUNT;
            isSetPathString = CBE_IS_SET_REPEAT_COUNT;   
          } 
          else if(nodeTestString.equals(CBE_SEQUENCE_NUMBER))
          {
            pathString = CBE_SEQUENCE_NUMBER;
            isSetPathString = CBE_IS_SET_SEQUENCE_NUMBER;   
          } 
          else if(nodeTestString.equals(CBE_ELAPSED_TIME))
          {
            pathString = CBE_ELAPSED_TIME;
            isSetPathString = CBE_IS_SET_ELAPSED_TIME;   
          } 
                 
          // The output form is "@setX = true() and @X op constant". For example, "severity > 30"
          // becomes "@setSeverity = true() and @severity > 30", so an event whose field is not set
          // never matches, even when its default value would satisfy the comparison.
          sb.append(XPATH_ATTRIBUTE_AXIS);
          sb.append(isSetPathString);
          sb.append(XPATH_SPACE);
          sb.append(XPATH_EQUAL);
          sb.append(XPATH_SPACE);
          sb.append(XPATH_FUNCTION_TRUE);
          sb.append(XPATH_FUNCTION_OPEN_PAREN);
          sb.append(XPATH_FUNCTION_CLOSE_PAREN); 
          sb.append(XPATH_SPACE);
          sb.append(XPATH_OPERATOR_AND);
          sb.append(XPATH_SPACE);
          sb.append(XPATH_ATTRIBUTE_AXIS);
          sb.append(pathString);
          sb.append(XPATH_SPACE);
          sb.append(operatorString);
          sb.append(XPATH_SPACE);
          sb.append(constantString);
        }
        else
        {
          if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateCoreOperationComparePrimitive", 
                                           new StringBuffer("Expression ").append(coreOp).append(
                                                            " is not a valid comparison expression").toString());
          
          throw new InvalidEventSelectorException("3",
                                                  "1",
                                                  new Object[]{coreOp.toString()});
        }
      }
      else
      {
        if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateCoreOperationComparePrimitive", 
                                         new StringBuffer("Expression ").append(coreOp).append(
                                                          " is not a valid comparison expression").toString());
        
        throw new InvalidEventSelectorException("3",
                                                "1",
                                                new Object[]{coreOp.toString()});
      }
    }
    else if((leftOperand instanceof Constant) &&
            (rightOperand instanceof LocationPath))
    {
      LocationPath path = (LocationPath)rightOperand;
      
      Step[] pathSteps = path.getSteps();
      int pathLength = pathSteps.length;
      
      if(pathLength == 1)
      {
        int axis = pathSteps[0].getAxis();
        NodeTest nodeTest = pathSteps[0].getNodeTest();
        String nodeTestString = nodeTest.toString();
        Expression[] predicates = pathSteps[0].getPredicates();
        
        if((axis == 5) &&
           (predicates.length == 0))
        {
          // Reaching this point requires the constant to be a number, which
          // translateCoreOperationCompare checked, so translateConstant cannot throw here. It is
          // still called so the literal passes through one path.
          String constantString = translateConstant((Constant) leftOperand);
          
          String isSetPathString = null;
          String pathString = null;
          String operatorString = coreOp.getSymbol(); 
          
          if(nodeTestString.equals(CBE_SEVERITY))
          {
            pathString = CBE_SEVERITY;
            isSetPathString = CBE_IS_SET_SEVERITY;    
          }
          else if(nodeTestString.equals(CBE_PRIORITY))
          {
            pathString = CBE_PRIORITY;
            isSetPathString = CBE_IS_SET_PRIORITY;   
          } 
          else if(nodeTestString.equals(CBE_REPEAT_COUNT))
          {
            pathString = CBE_REPEAT_COUNT;
            isSetPathString = CBE_IS_SET_REPEAT_COUNT;   
          } 
          else if(nodeTestString.equals(CBE_SEQUENCE_NUMBER))
          {
            pathString = CBE_SEQUENCE_NUMBER;
            isSetPathString = CBE_IS_SET_SEQUENCE_NUMBER;   
          } 
          else if(nodeTestString.equals(CBE_ELAPSED_TIME))
          {
            pathString = CBE_ELAPSED_TIME;
            isSetPathString = CBE_IS_SET_ELAPSED_TIME;   
          } 
                 
          // The constant stays on the left of the operator, so "30 < severity" becomes
          // "@setSeverity = true() and 30 < @severity" with its meaning unchanged.
          sb.append(XPATH_ATTRIBUTE_AXIS);
          sb.append(isSetPathString);
          sb.append(XPATH_SPACE);
          sb.append(XPATH_EQUAL);
          sb.append(XPATH_SPACE);
          sb.append(XPATH_FUNCTION_TRUE);
          sb.append(XPATH_FUNCTION_OPEN_PAREN);
          sb.append(XPATH_FUNCTION_CLOSE_PAREN); 
          sb.append(XPATH_SPACE);
          sb.append(XPATH_OPERATOR_AND);
          sb.append(XPATH_SPACE);
          sb.append(constantString);
          sb.append(XPATH_SPACE);
          sb.append(operatorString);
          sb.append(XPATH_SPACE);
          sb.append(XPATH_ATTRIBUTE_AXIS);
          sb.append(pathString);
        }
        else
        {
          if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateCoreOperationComparePrimitive", 
                                           new StringBuffer("Expression ").append(coreOp).append(
                                                            " is not a valid comparison expression").toString());
          
          throw new InvalidEventSelectorException("3",
                                                  "1",
                                                  new Object[]{coreOp.toString()});
        }
      }
      else
      {
        if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateCoreOperationComparePrimitive", 
                                         new StringBuffer("Expression ").append(coreOp).append(
                                                          " is not a valid comparison expression").toString());
        
        throw new InvalidEventSelectorException("3",
                                                "1",
                                                new Object[]{coreOp.toString()});
      }
    }
    
    preParsedSelector = sb.toString();
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateCoreOperationComparePrimitive", preParsedSelector);
    
    return preParsedSelector;
  }

  /**
   * Translate the core operation &quot;join&quot; for use in parsing the event 
   * selector.
   * 
   * @param coreOp the core operation expression to be translated 
   * 
   * @return the JXPath equivalent core operation expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.
   */
  private String translateCoreOperationJoin(CoreOperation coreOp)
            throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateCoreOperationJoin", coreOp);
    
    String preParsedSelector = null;
    
    Expression[] subExpr = coreOp.getArguments();
    int argCount = subExpr.length;
    
    StringBuffer sb = new StringBuffer(DEFAULT_BUFFER_SIZE);
    
    // Assumes at least one operand. Every later operand is preceded by the same operator symbol,
    // so "a and b and c" stays flat instead of nesting.
    sb.append(translateExpression(subExpr[0]));
    
    for(int i=1; i<argCount; i++)
    {
      sb.append(XPATH_SPACE);
      sb.append(coreOp.getSymbol());
      sb.append(XPATH_SPACE);
      sb.append(translateExpression(subExpr[i]));
    }
    
    preParsedSelector = sb.toString();
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateCoreOperationJoin", preParsedSelector);
    
    return preParsedSelector;
  }

  /**
   * Translate the creationTime field of the event for use in parsing the event 
   * selector.
   * 
   * @param path the location path expression to be translated 
   * 
   * @return the JXPath equivalent location path expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.  
   */
  private String translateCreationTimeLocationPath(LocationPath path)
         throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateCreationTimeLocationPath", path);
    
    String preParsedSelector = null;
    
    Step[] pathSteps = path.getSteps();
    int pathLength = pathSteps.length;
    
    StringBuffer sb = new StringBuffer(DEFAULT_BUFFER_SIZE);
    
    // creationTime is accepted only as a single step with axis value 5 and no predicates, and it
    // is replaced by "@creationTimeAsLong". That lets it be compared numerically with the long
    // produced from the dateTime literal.
    if(pathLength == 1)
    {
      int axis = pathSteps[0].getAxis();
      NodeTest nodeTest = pathSteps[0].getNodeTest();
      String nodeTestString = nodeTest.toString();
      Expression[] predicates = pathSteps[0].getPredicates();
      
      if((axis == 5) &&
         (predicates.length == 0))
      {
        // The callers have already matched the name creationTime, so this test always holds when
        // reached from them.
        if(nodeTestString.equals(CBE_CREATION_TIME))
        {
          sb.append(XPATH_ATTRIBUTE_AXIS);
          sb.append(CBE_CREATION_TIME_AS_LONG);
        }
        
        preParsedSelector = sb.toString();
        
        if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateCreationTimeLocationPath", preParsedSelector);
        
        return preParsedSelector;
      }
      else
      {
        if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateCreationTimeLocationPath", 
                                  new StringBuffer("The selector sub expression ").append(path).append(
                                                   " is not a valid expression").toString());
        
        throw new InvalidEventSelectorException("3",
                                                "1",
                                                new Object[]{path.toString()});
      }
    }
    else
    {
      if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateCreationTimeLocationPath", 
                              new StringBuffer("The selector sub expression ").append(path).append(
                                               " is not a valid expression").toString());
      
      throw new InvalidEventSelectorException("3",
                                              "1",
                                              new Object[]{path.toString()});
    }
  }
  
  /**
   * Translate the expression for use in parsing the event selector.
   * 
   * @param expr the expression to be translated 
   * 
   * @return the JXPath equivalent expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.
   */
  private String translateExpression(Expression expr)
            throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateExpression", expr);
    
    String preParsedSelector = null;
    
    if(expr instanceof Constant)
    {
      preParsedSelector = translateConstant((Constant) expr);
    }
    else if(expr instanceof CoreOperation)
    {
      // Wrap every translated operation in parentheses so the flattened string keeps the grouping
      // of the parsed tree. For example, "a and (b or c)" would otherwise come out as "a and b or
      // c", which JXPath reads as "(a and b) or c".
      preParsedSelector = new StringBuffer(XPATH_FUNCTION_OPEN_PAREN).append(
                                           translateCoreOperation((CoreOperation)expr)).append(
                                           XPATH_FUNCTION_CLOSE_PAREN).toString();
    }
    else if(expr instanceof CoreFunction)
    {
      // Function calls are parenthesised for the same reason as operations, so a rewritten call
      // stays one operand when its text is joined into a larger expression.
      preParsedSelector = new StringBuffer(XPATH_FUNCTION_OPEN_PAREN).append(
                                           translateCoreFunction((CoreFunction) expr)).append(
                                           XPATH_FUNCTION_CLOSE_PAREN).toString();
    }
    else if(expr instanceof LocationPath)
    {
      preParsedSelector = translateLocationPath((LocationPath)expr);
    }
    else
    {
      // Expression kinds not listed above (for example variable references) are emitted as JXPath
      // renders them.
      preParsedSelector = expr.toString();
    }
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateExpression", preParsedSelector);
        
    return preParsedSelector;
  }

  /**
   * Translate the location path expression for use in parsing the event 
   * selector.
   * 
   * @param path the location path expression to be translated 
   * 
   * @return the JXPath equivalent location path expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.
   */
  private String translateLocationPath(LocationPath path)
            throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateLocationPath", path);
    
    String preParsedSelector = null;
    
    Step[] pathSteps = path.getSteps();
    int pathLength = pathSteps.length;
    
    StringBuffer sb = new StringBuffer(DEFAULT_BUFFER_SIZE);
    
    // The leading separator is restored for absolute paths, because the steps themselves carry no
    // marker of being rooted.
    if(path.isAbsolute())
    {
      sb.append(XPATH_LOCATION_STEP_SEPARATOR);
    }
    
    // Assumes the path has at least one step; an empty step array would throw
    // ArrayIndexOutOfBoundsException.
    sb.append(translateLocationPathStep(pathSteps[0]));
    for(int i=1; i<pathLength; i++)
    {
      sb.append(XPATH_LOCATION_STEP_SEPARATOR);
      sb.append(translateLocationPathStep(pathSteps[i]));
    }
    
    preParsedSelector = sb.toString();
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateLocationPath", preParsedSelector);
    
    return preParsedSelector;
  }
  
  /**
   * Translate the location path step for use in parsing the event selector.
   * 
   * @param pathStep the path step to be translated 
   * 
   * @return the JXPath equivalent location path step
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.
   */
  private String translateLocationPathStep(Step pathStep)
            throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateLocationPathStep", pathStep);
    
    String preParsedSelector = null;
    
    int axis = pathStep.getAxis();
    NodeTest nodeTest = pathStep.getNodeTest();
    Expression[] predicates = pathStep.getPredicates(); 
    
    StringBuffer sb = new StringBuffer(DEFAULT_BUFFER_SIZE);
    
    // For a step with axis value 5, a bare reference to one of the five numeric fields becomes the
    // test "@setX = true()", which checks only whether the field is set. Comparisons on these
    // fields never reach this branch, because translateCoreOperationComparePrimitive builds them
    // directly.
    if(axis == 5)
    {
      String nodeTestString = nodeTest.toString();
      
      // The step "name" is emitted without the "@" prefix, while every other step with axis value
      // 5 gets it.
      if(!(nodeTestString.equals(CBE_NAME)))
      {
        sb.append(XPATH_ATTRIBUTE_AXIS);
      }
        
      if(nodeTestString.equals(CBE_SEVERITY))
      {
        sb.append(CBE_IS_SET_SEVERITY);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_EQUAL);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_FUNCTION_TRUE);
        sb.append(XPATH_FUNCTION_OPEN_PAREN);
        sb.append(XPATH_FUNCTION_CLOSE_PAREN);
      }
      else if(nodeTestString.equals(CBE_PRIORITY))
      {
        sb.append(CBE_IS_SET_PRIORITY);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_EQUAL);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_FUNCTION_TRUE);
        sb.append(XPATH_FUNCTION_OPEN_PAREN);
        sb.append(XPATH_FUNCTION_CLOSE_PAREN);
      }
      else if(nodeTestString.equals(CBE_REPEAT_COUNT))
      {
        sb.append(CBE_IS_SET_REPEAT_COUNT);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_EQUAL);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_FUNCTION_TRUE);
        sb.append(XPATH_FUNCTION_OPEN_PAREN);
        sb.append(XPATH_FUNCTION_CLOSE_PAREN);
      }
      else if(nodeTestString.equals(CBE_SEQUENCE_NUMBER))
      {
        sb.append(CBE_IS_SET_SEQUENCE_NUMBER);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_EQUAL);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_FUNCTION_TRUE);
        sb.append(XPATH_FUNCTION_OPEN_PAREN);
        sb.append(XPATH_FUNCTION_CLOSE_PAREN);
      }
      else if(nodeTestString.equals(CBE_ELAPSED_TIME))
      {
        sb.append(CBE_IS_SET_ELAPSED_TIME);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_EQUAL);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_FUNCTION_TRUE);
        sb.append(XPATH_FUNCTION_OPEN_PAREN);
        sb.append(XPATH_FUNCTION_CLOSE_PAREN);
      }
      else
      {
        sb.append(nodeTest.toString());
      }
    }
    else if(axis == 2)
    {
      sb.append(nodeTest.toString());
    }
    else
    {
      if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateLocationPathStep", 
                                new StringBuffer("The selector sub expression ").append(pathStep).append(
                                                 " is not valid because it contains").append(
                                                 " unsupported XPath operations").toString());
      
      // The offending step's text is passed as the message argument so the caller can report which
      // step was refused.
      throw new InvalidEventSelectorException("5",
                                              "1",
                                              new Object[]{pathStep.toString()});
    }
      
    
    int predicateCount = predicates.length;
    // Each predicate is translated recursively and wrapped in its own brackets, keeping the source
    // order. For example, "a[x][y]" stays as two separate predicates instead of being merged into
    // one.
    for(int i=0; i<predicateCount; i++)
    {
      sb.append(XPATH_PREDICATE_BEGIN_BRACKET);
      sb.append(translateExpression(predicates[i]));
      sb.append(XPATH_PREDICATE_END_BRACKET);
    }
    
    preParsedSelector = sb.toString();
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateLocationPathStep", preParsedSelector);
        
    return preParsedSelector;
  }

  /**
   * Translate the values field of the extended data element for use in parsing 
   * the event selector.
   * 
   * @param path the location path expression to be translated 
   * 
   * @return the JXPath equivalent location path expression
   * 
   * @throws InvalidEventSelectorException if the expression is 
   *                                       not valid for parsing an event 
   *                                       selector.  
   */
  private String translateValuesDateTimeLocationPath(LocationPath path)
          throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "translateValuesDateTimeLocationPath", path);
    
    String preParsedSelector = null;
    
    Step[] pathSteps = path.getSteps();
    int pathLength = pathSteps.length;
    
    StringBuffer sb = new StringBuffer(DEFAULT_BUFFER_SIZE);
    
    // Steps before the parent of "values" are copied unchanged. The leading "/" of an absolute
    // path is added only in this branch, that is, when there are three or more steps.
    if(pathLength > 2)
    {
      if(path.isAbsolute())
      {
        sb.append(XPATH_LOCATION_STEP_SEPARATOR);
      }
      
      for(int i=0; i<(pathLength - 2); i++)
      {
        
        sb.append(translateLocationPathStep(pathSteps[i]));
        sb.append(XPATH_LOCATION_STEP_SEPARATOR);
      }
    }
    
    // The step just before "values" must be extendedDataElements or children. It gets the extra
    // predicate "[@type = 'dateTime']", so the long conversion applies only to elements declared
    // as dateTime. A single-step path gets no such filter.
    if(pathLength > 1)
    {
      NodeTest nodeTest = pathSteps[pathLength - 2].getNodeTest();
      String nodeTestString = nodeTest.toString();
      if(nodeTestString.equals(CBE_EXTENDED_DATA_ELEMENTS) ||
         nodeTestString.equals(CBE_EDE_CHILDREN))
      {
        sb.append(translateLocationPathStep(pathSteps[pathLength - 2]));
        sb.append(XPATH_PREDICATE_BEGIN_BRACKET);
        sb.append(XPATH_ATTRIBUTE_AXIS);
        sb.append(CBE_EDE_TYPE);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_EQUAL);
        sb.append(XPATH_SPACE);
        sb.append(XPATH_QUOTE);
        sb.append(CBE_EDE_TYPE_DATE_TIME);
        sb.append(XPATH_QUOTE);
        sb.append(XPATH_PREDICATE_END_BRACKET);
        sb.append(XPATH_LOCATION_STEP_SEPARATOR);
      }
      else
      {
        if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateValuesDateTimeLocationPath", 
                                 new StringBuffer("The selector sub expression ").append(path).append(
                                                  " is not a valid expression").toString());
        
        throw new InvalidEventSelectorException("3",
                                                "1",
                                                new Object[]{path.toString()});
      }
    }
    
    int axis = pathSteps[pathLength - 1].getAxis();
    NodeTest nodeTest = pathSteps[pathLength - 1].getNodeTest();
    String nodeTestString = nodeTest.toString();
    Expression[] predicates = pathSteps[pathLength - 1].getPredicates();
    
    // The last step must have axis value 2 and no predicates. If its name is not "values", nothing
    // is appended for it. The callers only reach here after matching "values", so in practice it
    // always becomes valuesAsDateAsLong.
    if((axis == 2) &&
       (predicates.length == 0))
    {
      if(nodeTestString.equals(CBE_EDE_VALUES))
      {
        sb.append(CBE_EDE_VALUES_AS_DATE_AS_LONG);
      }
    }
    else
    {
      if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "translateValuesDateTimeLocationPath", 
                            new StringBuffer("The selector sub expression ").append(path).append(
                                             " is not a valid expression").toString());
      
      throw new InvalidEventSelectorException("3",
                                              "1",
                                              new Object[]{path.toString()});
    }
    
    preParsedSelector = sb.toString();
    
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "translateValuesDateTimeLocationPath", preParsedSelector);
    
    return preParsedSelector;
  }

  /**
   * Verify that the expression is a valid event selector.
   * 
   * @param expr the parsed form of the event selector
   * 
   * @throws InvalidEventSelectorException if the expression is invalid
   */
  private void validateExpression(Expression expr) 
          throws InvalidEventSelectorException
  {
    if(trcLogger.isLoggable(Level.FINER)) trcLogger.entering(CLASS_NAME, "validateExpression", expr);
    if(expr instanceof LocationPath)
    {
      LocationPath path = (LocationPath)expr;
      Step[] steps = path.getSteps();
      // The whole selector must be exactly one step, for example "CommonBaseEvent[@severity >
      // 30]". Multi-step paths and non-path expressions are rejected.
      if(steps.length == 1)
      {
        int axis = steps[0].getAxis();
        NodeTest nodeTest = steps[0].getNodeTest();
        // The step must have axis value 2 and be named exactly "CommonBaseEvent"; the name match
        // is case-sensitive.
        if(axis == 2 &&
           (nodeTest.toString()).equals("CommonBaseEvent"))
        {
          Expression[] predicates = steps[0].getPredicates();
          
          // A selector with no predicate would match every event, so at least one predicate is
          // required.
          if(predicates.length == 0)
          {
            if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "validateExpression", 
                                                new StringBuffer("The expression ").append(expr).append(
                                                                 " is not valid because it contains").append(
                                                                 " no predicates").toString());
            
            throw new InvalidEventSelectorException("3",
                                                    "1",
                                                    new Object[]{expr.toString()});
          }
          else
          {
            if(trcLogger.isLoggable(Level.FINER)) trcLogger.exiting(CLASS_NAME, "validateExpression", expr);
            
            // Path is valid
            return;
          }
        }
        else
        {
          if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "validateExpression", 
                                       new StringBuffer("The expression ").append(expr).append(
                                                        " is not valid because it does not").append(
                                                        " start with 'CommonBaseEvent'").toString());
          
          throw new InvalidEventSelectorException("3",
                                                  "1",
                                                  new Object[]{expr.toString()});
        }
      }
      else
      {
        if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "validateExpression", 
                                     new StringBuffer("The expression ").append(expr).append(
                                                      " is not valid because it does not").append(
                                                      " select on common base events").toString());
        
        throw new InvalidEventSelectorException("3",
                                                "1",
                                                new Object[]{expr.toString()});
      }
    }
    else
    {
      if(trcLogger.isLoggable(Level.FINE)) trcLogger.logp(Level.FINE, CLASS_NAME, "validateExpression", 
                                   new StringBuffer("The expression ").append(expr).append(
                                                    " is not valid because it does not").append(
                                                    " select on common base events").toString());
      
      throw new InvalidEventSelectorException("3",
                                              "1",
                                              new Object[]{expr.toString()});
    }
  }
}
