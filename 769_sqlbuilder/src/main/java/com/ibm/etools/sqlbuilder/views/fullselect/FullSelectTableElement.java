/*
 * Adapts one query group of a full-select statement for a table viewer row: it supplies the row's
 * column text and applies edits back to the model. The constructor caches the group's query, and
 * getColumnText reads that cache. Edits arrive through modify, which either appends a new query to
 * the full select when the row has no group, or replaces or re-operates the existing group.
 */
package com.ibm.etools.sqlbuilder.views.fullselect;

import com.ibm.etools.sqlbuilder.model.SQLBuilderConstants;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.CreateStatementHelper;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLQueryGroup;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLValuesClause;
import com.ibm.etools.sqlquery.SQLWithStatement;

import java.util.Iterator;

/**
 * The intermediate between a SQLQueryGroup and an actual element in the 
 * FullSelectTableViewer 
 */
public class FullSelectTableElement 
{
	
	public static final String copyright = "(c) Copyright Example Vendor 2000, 2002."; //$NON-NLS-1$
  
  protected SQLFullSelectStatement fullSelect;
  protected SQLQueryGroup queryGroup;
  protected SQLQuery query;
  protected SQLDomainModel domainModel;
  
  /**
   * A null queryGroup leaves query null, so every column reads as empty and a P_EXPRESSION edit
   * appends to fullSelect instead of replacing.
   */
  public FullSelectTableElement(SQLDomainModel domainModel, SQLFullSelectStatement fullSelect, SQLQueryGroup queryGroup)
  {
    this.fullSelect = fullSelect;
    this.queryGroup = queryGroup;
    this.domainModel = domainModel;
    if (queryGroup != null)
      this.query = queryGroup.getQuery(); 
  }

  public SQLFullSelectStatement getFullSelectStatement()
  {
    return fullSelect;
  }
 
  public SQLQuery getSQLQuery()
  {
    return query;
  }  
  
  public SQLQueryGroup getSQLQueryGroup()
  {
    return queryGroup;
  }
  
  /**
   * Gets the column text.
   * @param index int
   * @return String
   */
  public String getColumnText(int index)
  {
    if (query == null)
      return ""; //$NON-NLS-1$
      
    if (index == 0)
    {
      String name = query.getName();
      return name == null ? "" : name;//$NON-NLS-1$
    }      
    
    if (index == 1)
    {
      if (isNextQuery())
        return getOperator();
      else
        return ""; //$NON-NLS-1$
    }
    
    return ""; //$NON-NLS-1$
        
  }
  
  /**
   * Walks the full select's groups, matching by identity. For groups A, B, C, this is true for A
   * and B but false for C, and false when the group is not found.
   */
  private boolean isNextQuery()
  {
    Iterator it = fullSelect.getQuery().iterator();
    
    while(it.hasNext())
    {
      SQLQueryGroup qg = (SQLQueryGroup) it.next();
      if (qg == queryGroup)
      {
        if (it.hasNext())
          return true;
        else
          return false;
      }
    }
    
    return false;
  }
  /**
   * Modifies the value of <code>property</code> to 
   * <code>value</code>
   * 
   * @param property Object
   * @param value Object
   */
  public void modify(Object property, Object value)
  {
    // Properties are matched by reference with ==, not equals.
    if (property == SQLBuilderConstants.P_EXPRESSION)
    {
      if (queryGroup == null)
        createQuery(value);
      else
        updateQuery(value);
    }
    else if (property == SQLBuilderConstants.P_STATEMENT_OPERATOR)
    {
      if (value instanceof String)
        queryGroup.setOperatorKind((String)value);
    }
  }
  
  /**
   * A ready SQLQuery is appended as is. One of the four add keys builds an empty statement of that
   * kind, and any other string is ignored.
   */
  private void createQuery(Object value)
  {
    if (value instanceof SQLQuery)
    {
      fullSelect.addQuery((SQLQuery)value);
    }
    else if (value instanceof String)
    {
      if (value.equals(SQLBuilderConstants.P_ADD_SELECT) ||
        value.equals(SQLBuilderConstants.P_ADD_FULLSELECT) ||
        value.equals(SQLBuilderConstants.P_ADD_WITH) ||
        value.equals(SQLBuilderConstants.P_ADD_VALUES))
      {
        // The helper is built from the full select's database, so the new statement targets that
        // same database.
        CreateStatementHelper helper = new CreateStatementHelper(fullSelect.getDatabase());
        
        if (value.equals(SQLBuilderConstants.P_ADD_SELECT))
        {
          SQLSelectStatement stmt = helper.createSelectStatement("", false); //$NON-NLS-1$
          fullSelect.addQuery(stmt);          
        }
        else if (value.equals(SQLBuilderConstants.P_ADD_FULLSELECT))
        {
          SQLFullSelectStatement stmt = helper.createFullSelectStatement("", false); //$NON-NLS-1$
          fullSelect.addQuery(stmt);        
        }  
        else if (value.equals(SQLBuilderConstants.P_ADD_WITH))
        {
          SQLWithStatement stmt = helper.createWithStatement("", false); //$NON-NLS-1$
          fullSelect.addQuery(stmt);        
        }  
        else
        {
          SQLValuesClause stmt = helper.createValuesClause();
          fullSelect.addQuery(stmt);        
        } 
      }
    }
  }
  
  private void updateQuery(Object value)
  {
    if (value instanceof SQLQuery)
    {
      // Updates the cached query as well as the group, so getColumnText shows the new query at
      // once; values that are not SQLQuery are ignored.
      query = (SQLQuery) value;
      queryGroup.setQuery(query);    
    }
  }
  
  private String getOperator()
  {
    String o = ""; //$NON-NLS-1$
    
    	return queryGroup.getOperatorKindString();
  }
  
}
