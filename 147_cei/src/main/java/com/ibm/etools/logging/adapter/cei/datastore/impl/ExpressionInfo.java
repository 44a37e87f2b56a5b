package com.ibm.etools.logging.adapter.cei.datastore.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ExpressionInfo is metadata about the query inside of an EExpression.
 * It will track the types of tokens in the EExpression and their
 * placement.  This metatdata is then used to determine what the
 * final SQL Query will look like.
 * 
 */
public class ExpressionInfo
{

	// trace and logging information for this java file
	private static final String CLASS_NAME = ExpressionInfo.class.getName();
	private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);
	private static final Logger msgLogger = Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages");

	// global flag to track if this expression is a one
	// that represents a "where an XXX exists" expression
	private boolean _isWhereExistExpression;

	/**
	 * Slash-separated path starting at CommonBaseEvent, such as
	 * CommonBaseEvent/sourceComponentId/application. The constructor leaves it empty;
	 * clearExpressionContext adds the root.
	 */
	private StringBuffer _expressionContext;
	private List _edeTypeList;
	/**
	 * -1 means no EDE type has been set.
	 */
	private int _edeType;
	private int _edeLevel;
	private int _operationLevel;
	private String _inPredicateOfElement;
	private String _XPATHExpression;

	// This is the ExtendedDataElement level at which
	// a subquery will be created and MUST remain constant
	// for the entire expression that follows.
	private int _edeLevelToCreateSubQuery = 0;

	// suffices to be used with the table for this query
	// cell, cellparticipant, dbnames, dbnamevalues tables
	private String _tableNameSuffix;

	/**
	 * Constructor for default initialization of class.  This will set the
	 * levels to zero, the list of EDE types to an empty list and the
	 * EDE type to no type.
	 */
	public ExpressionInfo()
	{
		_operationLevel = 0;
		_edeLevel = 0;

		// Initialize this "expression type list" to use a ArrayList
		// as the collection type.  This list will be use to store
		// all of the types to query against for a given "attribute"
		// or really for a given expression in general.
		_edeTypeList = new ArrayList();

		// no EDE type
		_edeType = -1;

		// This expression is not "where exist" expression by default	
		_isWhereExistExpression = false;

		// Seed the internal StringBuffer used to keep track of the
		// fully qualified context of this expression
		_expressionContext = new StringBuffer(512);

		// Empty by default, so the unsuffixed table names apply until a suffix is set.
		_tableNameSuffix = "";
	}

	/**
	 * Copy the attributes of another ExpressionInfo instance, except the
	 * EDE type list and the subquery level.  The expression context of the
	 * other instance is appended to this one.
	 */
	public void copyExpressionInfo(ExpressionInfo expressionInfo)
	{

		// Copies scalar state only. The EDE type list and subquery level keep this instance's
		// values, and the context is appended, not replaced, so copying into an instance that
		// already has a context joins the two paths.
		_operationLevel = expressionInfo.getOperationLevel();

		_edeLevel = expressionInfo.getEDELevel();

		_edeType = expressionInfo.getEdeType();

		_inPredicateOfElement = expressionInfo.getInPredicateOfElement();

		_isWhereExistExpression = expressionInfo.isWhereExistExpression();

		_expressionContext.append(expressionInfo.getExpressionContext());

		_XPATHExpression = expressionInfo.getXPATHExpression();

		_tableNameSuffix = expressionInfo.getTableNameSuffix();
	}

	/**
	 * Returns operation level at which we are currently processing tokens in
	 * the input expression.  
	 * 
	 * @return a position value
	 */
	public int getOperationLevel()
	{
		return _operationLevel;
	}

	/**
	 * Set the operation level corresponding to "x" in some EOPERATIONx
	 * that is currently "in play" from the perspective of query processing.  
	 * Most often this value will only effect how ANDs and ORs are treated 
	 *  
	 */
	public void setOperationLevel(int operationLevel)
	{
		_operationLevel = operationLevel;
	}

	/**
	 * Increment the operation level corresponding to multiple EOPERATION 
	 * objects now being processed.  
	 */
	public void incrementOperationLevel()
	{
		++_operationLevel;
	}

	/**
	 * Decrement the operation level corresponding to multiple EOPERATION 
	 * objects now being processed.  
	 */
	public void decrementOperationLevel()
	{
		// No floor is enforced; unmatched decrements make the level negative.
		--_operationLevel;
	}

	/**
	 * Append the new step to the current expression context
	 * 
	 * @param stringValue step in the expression context i.e. ApplicationName
	 */
	public void addToExpressionContext(String stringValue)
	{
		// Each step is preceded by a slash. With an empty context, adding "a" gives "/a" instead
		// of a path rooted at CommonBaseEvent.
		_expressionContext.append("/");
		_expressionContext.append(stringValue);
	}

	/**
	 * Reset the expression context to the CommonBaseEvent root.
	 */
	public void clearExpressionContext()
	{
		// Seed the internal StringBuffer used to keep track of the
		// fully qualified context of this expression
		_expressionContext = new StringBuffer(512);

		// Every expression that this class will be used with is
		// derived from a CommonBaseEvent instance.
		_expressionContext.append("CommonBaseEvent");
	}

	/**
	 * Get the expression context string.
	 * 
	 * @return expression context string
	 */
	public String getExpressionContext()
	{
		return _expressionContext.toString();
	}

	/**
	 * Get the ExtendedDataElement level at which we are currently processing tokens in
	 * the input expression.  
	 * 
	 * @return ExtendedDataElement level
	 */
	public int getEDELevel()
	{
		return _edeLevel;
	}

	/**
	 * Increment the edeLevel attribute
	 */
	public void incrementEDELevel()
	{
		++_edeLevel;
	}

	/**
	 * Set the edeLevel attribute to the value passed in the int parameter.
	 * 
	 * @param edeLevel Value to set the edeLevel variable to
	 */
	public void setEDELevel(int edeLevel)
	{
		_edeLevel = edeLevel;
	}

	/**
	 * Indicate the extended data element type to which attributes
	 * are being associated.
	 * 
	 * @param type extended data element type
	 */
	public void setEdeType(int type)
	{
		_edeType = type;
	}

	/**
	 * Return the current extended data element type
	 * 
	 * @return generic type
	 */
	public int getEdeType()
	{
		return _edeType;
	}

	/**
	 * Get the List of EDE types for this expression info.
	 * 
	 * @return List of EDE types
	 */
	public List getEdeTypeList()
	{
		return _edeTypeList;
	}

	/**
	 * Adds the string externalType to the _edeTypeList attribute of this
	 * transient expression info instance.  
	 * 
	 * @param externalType external extended data element type
	 */
	public void addEDETypeList(String externalType)
	{
		// If we can add this string to the list, then we will
		// do so
		int intType = Utilities.getEDETypeAsInt(externalType);
		// Type names that Utilities cannot map to an int (-1) are dropped without notice.
		if (intType != -1)
			_edeTypeList.add(new Integer(intType));
	}

	/**
	 * Add to the EDE type list all types containing a pattern
	 * 
	 * @param token search pattern
	 */
	public void setTypeWithContainsToken(String token)
	{
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "setTypeWithContainsToken(String)", token);

		List edeList = Utilities.getEdeTypeListContainingToken(token);
		// Matches are added to the current list without removing duplicates, so overlapping
		// patterns can list a type twice.
		getEdeTypeList().addAll(edeList);

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "setTypeWithContainsToken(String)");
	}

	/**
	 * Add to the EDE type list all types starting with a pattern
	 * 
	 * @param token search pattern
	 */
	protected void setTypeWithStartsWithToken(String token)
	{
		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.entering(CLASS_NAME, "setTypeWithStartsWithToken(String)", token);

		List edeList = Utilities.getEdeTypeListStartsWithToken(token);
		getEdeTypeList().addAll(edeList);

		if (trcLogger.isLoggable(Level.FINER))
			trcLogger.exiting(CLASS_NAME, "setTypeWithStartsWithToken(String)");
	}

	/**
	 * Method to clear any types that have previously been added to this
	 * expression info for the current level.
	 */
	public void clearEDETypeList()
	{
		// A new list is made, not the old one cleared, so a list obtained earlier from
		// getEdeTypeList keeps its contents.
		_edeTypeList = new ArrayList();
	}

	/**
	 * Returns true if this expression is such that it represents a "where an 
	 * XXX exists" expression.
	 * 
	 * @return whether this expression is such that it represents a "where an 
	 * XXX exists" expression.
	 */
	public boolean isWhereExistExpression()
	{
		return _isWhereExistExpression;
	}

	/**
	 * Method to set the flag signaling to the query processor that this
	 * expression is such that it represents a "where an XXX exists" 
	 * expression.
	 * 
	 * @param whereExistExpr whether this expression is a "where an XXX 
	 * exists" expression.
	 */
	public void setWhereExistExpression(boolean whereExistExpr)
	{
		_isWhereExistExpression = whereExistExpr;
	}

	/**
	 * Returns the name of the BaseEventElement whose attributes and values are
	 * contained in the "where" clause.
	 * 
	 * @return the name of the BaseEventElement whose attributes and values are 
	 * contained in the "where" clause.  
	 */
	public String getInPredicateOfElement()
	{
		return _inPredicateOfElement;
	}

	/**
	 * Sets the name of the BaseEventElement whose attributes and values are 
	 * contained in the "where" clause.  
	 * 
	 * @param inPredicateOfElement the name of the BaseEventElement whose 
	 * attributes and values are contained in the "where" clause.  
	 */
	public void setInPredicateOfElement(String inPredicateOfElement)
	{
		_inPredicateOfElement = inPredicateOfElement;
	}

	/**
	 * Get XPath expression of filter
	 * 
	 * @return XPath expression
	 */
	public String getXPATHExpression()
	{
		return _XPATHExpression;
	}

	/**
	 * Set the string of the XPath expression that is such
	 * that it contains some set of EOperations.
	 * 
	 * @param XPATHExpression String of the XPath 
	 */
	public void setXPATHExpression(String XPATHExpression)
	{
		_XPATHExpression = XPATHExpression;
	}

	/**
	 * Return the level of ExtendedDataElements where a subquery will
	 * be created 
	 * 
	 * @return level of ExtendedDataElements where a subquery will
	 *         be created
	 */
	public int getEdeLevelToCreateSubQuery()
	{
		return _edeLevelToCreateSubQuery;
	}

	/**
	 * Set the ExtendedDataElement level at which
	 * a subquery will be created and MUST remain constant
	 * for the entire expression that follows.
	 * 
	 * @param i level to be set  
	 */
	public void setEdeLevelToCreateSubQuery(int i)
	{
		_edeLevelToCreateSubQuery = i;
	}

	/**
	 * Return string to be added to name of table for this expression info  
	 * 
	 * @return string to be added to name of table for this expression info
	 */
	public String getTableNameSuffix()
	{
		return _tableNameSuffix;
	}

	/**
	 * set the table name suffix for this expression info
	 *
	 */
	public void setTableNameSuffix(String string)
	{
		_tableNameSuffix = string;
	}

	/**
	 * Multi-line dump of every field for tracing, beginning with a line separator.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer(512);
		String newLine = System.getProperty("line.separator");
		buf.append(newLine);

		buf.append("whereExistExpression: ");
		buf.append(isWhereExistExpression());
		buf.append(newLine);

		buf.append("expressionContext: ");
		buf.append(_expressionContext);
		buf.append(newLine);

		buf.append("edeTypeList: ");
		buf.append(getEdeTypeList());
		buf.append(newLine);

		buf.append("edeType: ");
		buf.append(_edeType);
		buf.append(newLine);

		buf.append("edeLevel: ");
		buf.append(_edeLevel);
		buf.append(newLine);

		buf.append("operationLevel: ");
		buf.append(_operationLevel);
		buf.append(newLine);

		buf.append("inPredicateOfElement: ");
		buf.append(_inPredicateOfElement);
		buf.append(newLine);

		buf.append("XPATHExpression: ");
		buf.append(_XPATHExpression);
		buf.append(newLine);

		buf.append("edeLevelToCreateSubQuery: ");
		buf.append(_edeLevelToCreateSubQuery);
		buf.append(newLine);

		buf.append("tableNameSuffix: ");
		buf.append(this.getTableNameSuffix());

		return buf.toString();
	}
}
