/*
 * Builds SQL statement text for SELECT, INSERT, UPDATE and DELETE from a data source's relational
 * mapping, mostly against the table of its first data source mapping. Each builder turns
 * persistent fields into column names and named placeholders. A placeholder is a database-specific
 * delimiter followed by the field name passed through GeneratorUtils.validVariable. Every
 * placeholder name is also put into the caller's Hashtable as key and value, so the caller
 * collects the bind variables as the text is built. The list-based builders share
 * createWhereClauseFromParams and createOrderByClauseFromParams. The view-based builders gather
 * persistent fields from a view and delegate to the list-based ones. Builders that read the
 * mapping return an empty string when the domain mapping is null, and no state is kept between
 * calls.
 */
package com.ibm.etools.rad.codegen.struts.services.RDBServices;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.common.model.util.RDBUtil;
import com.ibm.etools.rad.common.util.DebugUtil;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataSourceMapping;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldMapping;
import com.ibm.etools.rad.model.core.KeyField;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.RDBDataSourceMapping;
import com.ibm.etools.rad.model.core.RDBDomainMapping;
import com.ibm.etools.rad.model.core.RDBFieldMapping;
import com.ibm.etools.rad.model.core.ViewField;
import com.ibm.etools.rad.model.core.gen.ActionParameterGen;
import com.ibm.etools.rad.model.core.gen.DataDomainMappingGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.DataSourceMappingGen;
import com.ibm.etools.rad.model.core.gen.PersistentFieldGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RDBDomainMappingGen;
import com.ibm.etools.rad.model.core.gen.ViewDataStoreGen;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static builders; the data source passed in must have a relational domain mapping,
 * because the builders cast its mapping, mappings, fields and columns to the RDB types without
 * checking.
 */
public class SQLStatementsCreator
{
    public static final String copyright = "Licensed Materials -- Property of Acme Tools\n" +
            "(c) Copyright Acme Tools Ltd., 2001 - All rights reserved.\n" + 
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd.";

	/**
	 * Creates SELECT statement for the supplied DataSource
	 * @return java.lang.String
	 * @param ds com.ibm.etools.rad.model.core.DataSource
	 */
	public static String createSQLSelectStatement(DataSource ds, Hashtable parameters)
	{
		// Casts the data source's domain mapping to the relational mapping type; a data source
		// without a domain mapping yields an empty statement rather than an error.
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		List dsms = ((DataDomainMappingGen) ddm).getDataSourceMappings();
		// With no data source mapping there is no table to read from, so an empty string is
		// returned instead of a bare 'SELECT * FROM '.
		if (dsms.size() == 0) return "";
		String statement = "SELECT * FROM ";
		Iterator dsmsIterator = dsms.iterator();
		// Lists every mapped table, comma-separated with no spaces: table A in schema S plus table
		// B without a schema give 'SELECT * FROM S.A,B'. No WHERE clause is added and parameters
		// is left untouched.
		while (dsmsIterator.hasNext())
		{
			DataSourceMapping dsm = (DataSourceMapping)dsmsIterator.next();
			RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
			statement += getFullTableName(tbl);
			if (dsmsIterator.hasNext())
			{
				statement += ",";
			}
		}
		return statement;
	}
	
	/**
	 * Creates DELETE statement for the supplied DataSource
	 * @return java.lang.String
	 * @param ds com.ibm.etools.rad.model.core.DataSource
	 */
	public static String createSQLDeleteStatement(DataSource ds, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		String statement = "DELETE FROM ";
		List dsms = ((DataDomainMappingGen) ddm).getDataSourceMappings();
		// Only the first data source mapping is used; any further mapped tables play no part in
		// the delete.
		DataSourceMapping dsm = (DataSourceMapping) dsms.get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		statement += getFullTableName(tbl);
		// where marks that ' WHERE ' is still owed before the first key column; and marks that '
		// AND ' must precede each later one.
		boolean where = true;
		boolean and = false;
		Iterator fmsStartIterator = dsm.getFieldMappings().iterator();
		while (fmsStartIterator.hasNext())
		{
			FieldMapping fm = (FieldMapping) fmsStartIterator.next();
			PersistentField pf = fm.getPersistentField();
			// Only key fields become conditions, matched by identity against the data source's key
			// fields; when no field mapping is a key, the statement ends after the table name with
			// no WHERE clause.
			if (isPersistentFieldKey(pf, ds))
			{
				if (where)
				{
					statement += " WHERE ";
					where = false;
				}
				if (and)
				{
					statement += " AND ";
				}			

				RDBColumn rdbColumn = ((RDBFieldMapping) fm).getRDBColumn();
			
				String columnName = getRDBColumnName(rdbColumn);
				
				// Conditions qualify the column with the full table name: keys ID and CODE on
				// table T with ':' as delimiter give 'DELETE FROM T WHERE T.ID = :x AND T.CODE =
				// :y', where x and y are the validVariable forms of the field names.
				statement += getFullTableName(tbl) + "." + columnName;
				
				statement += " = ";
				
				statement += getParameterDelimiter(database) + GeneratorUtils.validVariable(fm.getPersistentField().getName());
				
				// Records the placeholder name as both key and value so the caller learns which
				// bind variables the statement needs; a repeated name just overwrites the same
				// entry.
				parameters.put(GeneratorUtils.validVariable(fm.getPersistentField().getName()), GeneratorUtils.validVariable(fm.getPersistentField().getName()));
				
				and = true;
			}
		}
		return statement;
	}
	
	/**
	 * Creates INSERT statement for the supplied DataSource
	 * @return java.lang.String
	 * @param ds com.ibm.etools.rad.model.core.DataSource
	 */
	public static String createSQLInsertStatement(DataSource ds, Hashtable parameters)
	{
		// Unlike the other builders, any exception raised while building is printed and turned
		// into a null result, so callers must handle both null and an empty string.
		try
		{
			RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
			if (ddm == null) return "";
			RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
			String statement = "INSERT INTO ";
			List dsms = ((DataDomainMappingGen) ddm).getDataSourceMappings();
			DataSourceMapping dsm = (DataSourceMapping) dsms.get(0);
			if (dsm == null) return "";
			RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
			statement += getFullTableName(tbl);
			Iterator i = dsm.getFieldMappings().iterator();
			String columns = "";
			String values = "";
			// Every field mapping of the first mapped table is inserted, keys included, and
			// columns and values are kept in the same order so the nth column pairs with the nth
			// placeholder.
			while (i.hasNext())
			{
				FieldMapping fm = (FieldMapping) i.next();
				PersistentField pf = fm.getPersistentField();
				
				RDBColumn rdbColumn = ((RDBFieldMapping) fm).getRDBColumn();
			
				String columnName = getRDBColumnName(rdbColumn);
				
				// Column names stay unqualified here, unlike the WHERE conditions of the other
				// builders.
				columns += columnName;
				
				values += getParameterDelimiter(database) + GeneratorUtils.validVariable(fm.getPersistentField().getName());
				
				parameters.put(GeneratorUtils.validVariable(fm.getPersistentField().getName()), GeneratorUtils.validVariable(fm.getPersistentField().getName()));
				
				// Commas go only between items: columns NAME and AGE give ' (NAME,AGE) VALUES
				// (:n,:a)', with n and a the validVariable forms of the field names.
				if (i.hasNext())
				{
					columns += ",";
					values += ",";
				}
			}
			return statement + " (" + columns + ") VALUES (" + values + ")";
		}
		catch (Exception e)
		{
			e.printStackTrace ();
			return null;
		}
	}
	
	/**
	 * Creates UPDATE statement for the supplied DataSource
	 * @return java.lang.String
	 * @param ds com.ibm.etools.rad.model.core.DataSource
	 */
	public static String createSQLUpdateStatement(DataSource ds, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		List dsms = ((DataDomainMappingGen) ddm).getDataSourceMappings();
		// The statement text starts with a space before UPDATE, unlike the other builders.
		String statement = " UPDATE ";
		List dsms2 = ((DataDomainMappingGen) ddm).getDataSourceMappings();
		DataSourceMapping dsm = (DataSourceMapping) dsms2.get(0);
		if (dsm == null) return "";
		
		// Non-key fields come from RDBUtil and decide which columns go into the SET list.
		Iterator nonKeyFieldsIterator = RDBUtil.getNonKeyFields(ds).iterator();
		
		String prefix = "";
		String prefix2 = "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		statement += prefix + getFullTableName(tbl);
		prefix = "";
		prefix2 = ", ";
		statement += " SET ";
		// When the data source has no non-key fields, every field mapping of the first table, keys
		// included, goes into SET; otherwise only the non-key fields are listed, by the loop
		// further down.
		if (! nonKeyFieldsIterator.hasNext())
		{
			Iterator fmsStartIterator = dsm.getFieldMappings().iterator();
			while (fmsStartIterator.hasNext())
			{
				FieldMapping fm = (FieldMapping) fmsStartIterator.next();
				PersistentField pf = fm.getPersistentField();
				RDBColumn rdbColumn = ((RDBFieldMapping) fm).getRDBColumn();
				String columnName = getRDBColumnName(rdbColumn);
				// SET columns are written unqualified and separated by ', '.
				statement += columnName;
				statement += " = ";
				statement += getParameterDelimiter(database) + GeneratorUtils.validVariable(fm.getPersistentField().getName());
				// Key placeholders set here have the same names as the WHERE placeholders below,
				// so one Hashtable entry serves both.
				parameters.put(GeneratorUtils.validVariable(fm.getPersistentField().getName()), GeneratorUtils.validVariable(fm.getPersistentField().getName()));
				if (fmsStartIterator.hasNext())
				{
					statement += ", ";
				}
		
				prefix = "";
				prefix2 = "";
			}
		}
		// Runs only when non-key fields exist, because the branch above is entered only when this
		// iterator is empty; each field's column is reached through the field's own mapping rather
		// than through the table's mapping list.
		while (nonKeyFieldsIterator.hasNext())
		{
			PersistentField pf = (PersistentField) nonKeyFieldsIterator.next();
			FieldMapping fm = pf.getFieldMapping();
			RDBColumn rdbColumn = ((RDBFieldMapping) fm).getRDBColumn();
			String columnName = getRDBColumnName(rdbColumn);
			statement += columnName;
			statement += " = ";
			statement += getParameterDelimiter(database) + GeneratorUtils.validVariable(fm.getPersistentField().getName());
			parameters.put(GeneratorUtils.validVariable(fm.getPersistentField().getName()), GeneratorUtils.validVariable(fm.getPersistentField().getName()));
			if (nonKeyFieldsIterator.hasNext())
			{
				statement += ", ";
			}
			prefix = "";
			prefix2 = "";
		}
		prefix = "";
		prefix2 = "";
		boolean where = true;
		boolean and = false;
		// The WHERE clause matches every key field of the first table, qualified with its full
		// name and joined by AND, in the same way as the key-based delete.
		Iterator fmsStartIterator = dsm.getFieldMappings().iterator();
		while (fmsStartIterator.hasNext())
		{
			FieldMapping fm = (FieldMapping) fmsStartIterator.next();
			PersistentField pf = fm.getPersistentField();
			if (isPersistentFieldKey(pf, ds))
			{
				if (where)
				{
					statement += prefix + " WHERE ";
					prefix = "";
					where = false;
				}
				if (and)
				{
					statement += prefix + " AND ";
					prefix = "";
				}			

				RDBColumn rdbColumn = ((RDBFieldMapping)fm).getRDBColumn();
			
				String columnName = getRDBColumnName(rdbColumn);
				
				statement += prefix + getFullTableName(tbl) + "." + columnName;
				
				prefix = "";
				prefix2 = "";
				
				statement += " = ";
				
				statement += prefix + getParameterDelimiter(database) + GeneratorUtils.validVariable(fm.getPersistentField().getName());
				
				parameters.put(GeneratorUtils.validVariable(fm.getPersistentField().getName()), GeneratorUtils.validVariable(fm.getPersistentField().getName()));
				
				and = true;
			}
		}
		prefix = "";
		prefix2 = "";
		return statement;
	}

	/**
	 * Creates SELECT statement for the supplied DataSource
	 * @return java.lang.String
	 * @param ds com.ibm.etools.rad.model.core.DataSource
	 */
	public static String createSQLReadStatement(DataSource ds, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		List dsms = ((DataDomainMappingGen) ddm).getDataSourceMappings();
		// FROM names every mapped table, but the key conditions below come only from the first
		// mapping and qualify columns with the first table's name.
		String statement = "SELECT * FROM ";
		Iterator dsmsIterator = dsms.iterator();
		while (dsmsIterator.hasNext())
		{
			DataSourceMapping dsm = (DataSourceMapping)dsmsIterator.next();
			RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
			statement += getFullTableName(tbl);
			if (dsmsIterator.hasNext())
			{
				statement += ",";
			}
		}
		List dsms2 = ((DataDomainMappingGen) ddm).getDataSourceMappings();
		DataSourceMapping dsm = (DataSourceMapping) dsms2.get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		String prefix = "";
		String prefix2 = "";
		boolean where = true;
		boolean and = false;
		Iterator fmsStartIterator = dsm.getFieldMappings().iterator();
		while (fmsStartIterator.hasNext())
		{
			FieldMapping fm = (FieldMapping) fmsStartIterator.next();
			PersistentField pf = fm.getPersistentField();
			if (isPersistentFieldKey(pf, ds))
			{
				if (where)
				{
					statement += prefix + " WHERE ";
					prefix = "";
					where = false;
				}
				if (and)
				{
					statement += prefix + " AND ";
					prefix = "";
				}			

				RDBColumn rdbColumn = ((RDBFieldMapping) fm).getRDBColumn();
			
				String columnName = getRDBColumnName(rdbColumn);
				
				statement += prefix + getFullTableName(tbl) + "." + columnName;
				
				prefix = "";
				prefix2 = "";
				
				statement += " = ";
				
				statement += prefix + getParameterDelimiter(database) + GeneratorUtils.validVariable(fm.getPersistentField().getName());
				
				parameters.put(GeneratorUtils.validVariable(fm.getPersistentField().getName()), GeneratorUtils.validVariable(fm.getPersistentField().getName()));
				
				and = true;
			}
		}
		prefix = "";
		prefix2 = "";
		return statement;
	}

	/**
	 * Creates SELECT ... FROM TableA, TableB statement for the supplied DataSourceMapping
	 * @return java.lang.String
	 * @param ds com.ibm.etools.rad.model.core.DataSource
	 */
	public static String createSQLDualTableReadStatement(DataSource ds, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		List dsms = ((DataDomainMappingGen) ddm).getDataSourceMappings();
		// At least two mappings are required; with fewer, the count is logged and an empty string
		// returned, so a single-table source never gets a statement from this method.
		if (dsms.size() < 2)
		{
			DebugUtil.printLine("Less then two tables exist=" + dsms.size());
			return "";
		}
		String statement = "SELECT * FROM ";
		
		Iterator dsmsIterator = dsms.iterator();
		while (dsmsIterator.hasNext())
		{
			DataSourceMapping dsm = (DataSourceMapping)dsmsIterator.next();
			RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
			statement += getFullTableName(tbl);
			if (dsmsIterator.hasNext())
			{
				statement += ",";										
			}
		}
		// Apart from the two-table check this matches the key-based read: all tables in FROM, key
		// equality conditions from the first one.
		List dsms2 = ((DataDomainMappingGen) ddm).getDataSourceMappings();
		DataSourceMapping dsm = (DataSourceMapping) dsms2.get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		String prefix = "";
		String prefix2 = "";
		boolean where = true;
		boolean and = false;
		Iterator fmsStartIterator = dsm.getFieldMappings().iterator();
		while (fmsStartIterator.hasNext())
		{
			FieldMapping fm = (FieldMapping) fmsStartIterator.next();
			PersistentField pf = fm.getPersistentField();
			if (isPersistentFieldKey(pf, ds))
			{
				if (where)
				{
					statement += prefix + " WHERE ";
					prefix = "";
					where = false;
				}
				if (and)
				{
					statement += prefix + " AND ";
					prefix = "";
				}			
			
				RDBColumn rdbColumn = ((RDBFieldMapping) fm).getRDBColumn();
			
				String columnName = getRDBColumnName(rdbColumn);
				
				statement += prefix + getFullTableName(tbl) + "." + columnName;
				
				prefix = "";
				prefix2 = "";
				
				statement += " = ";
				
				statement += prefix + getParameterDelimiter(database) + GeneratorUtils.validVariable(fm.getPersistentField().getName());
				
				parameters.put(GeneratorUtils.validVariable(fm.getPersistentField().getName()), GeneratorUtils.validVariable(fm.getPersistentField().getName()));
				
				and = true;
			}
		}
		prefix = "";
		prefix2 = "";
		return statement;
	}
	
	/**
	 * Creates SELECT statement with the WHERE clause containing the fields specified in parms
	 * @return java.lang.String
	 * @param ds com.ibm.etools.rad.model.core.DataSource
	 * @param the list of parameters
	 */
	public static String createSQLReadByFieldsStatement(DataSource ds, EList parms, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		DataSourceMappingGen dsm = (DataSourceMapping) ((DataDomainMappingGen) ddm).getDataSourceMappings().get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		// Starts from the plain SELECT over all mapped tables, then appends one condition per
		// entry of parms, while column qualification uses only the first table.
		String statement = createSQLSelectStatement(ds, parameters);
		boolean and = false;
		for (int idx=0; idx < parms.size(); idx++)
		{
			// WHERE is written before the first entry; the and flag further down prefixes ' AND '
			// to each later entry.
			if (!and)
			{
				statement += " WHERE ";
			}
			RADExpression currentExpression = (RADExpression)((ActionParameter)parms.get(idx)).getParameter();
			String param = "";
			// A variable that is a persistent field of this data source becomes 'table.column =
			// placeholder'; a field of another data source is not found by indexOf and adds no
			// text.
			if (currentExpression instanceof RADVariable)
			{
				RADVariable currentParameter = (RADVariable)currentExpression;
				if (currentParameter instanceof PersistentField)
				{
					PersistentField p = (PersistentField)currentParameter;
					List fieldsGen = ((DataSourceGen)ds).getFields();
					int index = fieldsGen.indexOf(currentParameter);
					if (index >= 0)
					{
						RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentFieldGen)p).getFieldMapping()).getRDBColumn();
				
						String columnName = getRDBColumnName(rdbColumn);
				
						param += getFullTableName(tbl) + "." + columnName;												
						param += " = ";
						param += getParameterDelimiter(database) + GeneratorUtils.validVariable(p.getName());
						parameters.put(GeneratorUtils.validVariable(p.getName()), GeneratorUtils.validVariable(p.getName()));
					}
				}
			}
			else
			{
				// Other expressions are parsed as text: the part before the first '=' names the
				// field. The text after it is not read, since the value is bound through the
				// field's placeholder. The expression is expected to contain '='.
				String radExpression = currentExpression.getExpression();
				String paramName = radExpression.substring(0, radExpression.indexOf('='));
				paramName = paramName.trim();
				String prefix = "[Data Sources]$[" + ((RADEntityGen)ds).getName() + "]$[";
				int index = paramName.indexOf(prefix);
				if (index >= 0)
				{
					// Drops the data source prefix and the last character, the closing bracket:
					// '[Data Sources]$[Orders]$[qty] = 5' on data source Orders leaves 'qty'.
					paramName = paramName.substring(index + prefix.length(),  paramName.length() - 1).trim();
					List fieldsGen = ((DataSourceGen)ds).getFields();
					PersistentField p = null;
					// The loop does not stop at a match, so with duplicate field names the last
					// one wins.
					for (int i=0; i<fieldsGen.size(); i++)
					{
						if (paramName.equals(((PersistentField)fieldsGen.get(i)).getName()))
						{
							p = (PersistentField)fieldsGen.get(i);
						}
					}
					if (p != null)
					{
						RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentFieldGen)p).getFieldMapping()).getRDBColumn();
				
						String columnName = getRDBColumnName(rdbColumn);
				
						param += getFullTableName(tbl) + "." + columnName;												
						param += " = ";
						param += getParameterDelimiter(database) + GeneratorUtils.validVariable(p.getName());
						
						parameters.put(GeneratorUtils.validVariable(p.getName()), GeneratorUtils.validVariable(p.getName()));
					}
				}
			}
			if (and)
			{
				param = " AND " + param; // we need to insert additional and
			}
			else
			{
				and = true;              // every following param in the chain gets an and
			}
			statement += param;
		}
		return statement;
	}

	/**
	 * Creates SELECT statement with the WHERE clause containing the fields on search criteria from the list of parms.
	 * @return java.lang.String
	 * @param ds com.ibm.etools.rad.model.core.DataSource
	 * @param the list of parameters
	 */
	public static String createSQLSearchStatement(DataSource ds, EList parms, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		DataSourceMappingGen dsm = (DataSourceMapping) ((DataDomainMappingGen) ddm).getDataSourceMappings().get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		// Copies every parameter except the last into a new list; only those form equality
		// conditions, and the search condition below takes the last entry's place. parms is
		// expected to hold at least one element.
		EListImpl dropLastParameterList = new EListImpl();
		for(int i = 0; i < parms.size() - 1; ++i)
		{
			dropLastParameterList.add(parms.get(i));
		}
		// The base statement comes from createSQLReadByFieldsStatement, so it has a WHERE clause
		// only when the shortened list is not empty; that decides whether AND or WHERE joins the
		// search condition below.
		String statement = createSQLReadByFieldsStatement(ds, dropLastParameterList, parameters);
		ActionParameter lastOne = (ActionParameter)parms.get(parms.size() - 1);
		List keyFields = ((DataSourceGen)ds).getKeyFields();
		// The search condition is added only when the data source has exactly one key field; with
		// none or several, the statement holds just the equality conditions.
		if (keyFields.size() == 1)
		{
			if (dropLastParameterList.size() > 0)
			{
			  statement += " AND ";
			}
			else
			{
				statement += " WHERE ";
			}
			RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentFieldGen)((KeyField)keyFields.get(0)).getPersistentField()).getFieldMapping()).getRDBColumn();
				
			String columnName = getRDBColumnName(rdbColumn);
			
			// Compares the upper-cased key column with LIKE against the fixed placeholder
			// '$_searchString', which is stored as is, without validVariable, giving for example '
			// WHERE UPPER(T.ID) LIKE :$_searchString'.
			statement += "UPPER(" + getFullTableName(tbl) + "." + columnName + ")";
			statement += " LIKE ";
			statement += getParameterDelimiter(database) + "$_searchString";
			parameters.put("$_searchString", "$_searchString");
		}
		return statement;
	}

	/**
	 * Creates DELETE statement with the WHERE clause containing the fields specified in parms
	 * @return java.lang.String
	 * @param ds com.ibm.etools.rad.model.core.DataSource
	 * @param the list of parameters
	 */
	public static String createSQLDeleteByFieldsStatement(DataSource ds, EList parms, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		DataSourceMappingGen dsm = (DataSourceMapping) ((DataDomainMappingGen) ddm).getDataSourceMappings().get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		// The delete targets only the first mapped table; a null parms list leaves it without a
		// WHERE clause.
		String statement = "DELETE FROM " + getFullTableName(tbl);
		if (parms == null) 
		{
			return statement;
		}
		boolean and = false;
		// Conditions are built the same way as in createSQLReadByFieldsStatement: persistent-field
		// variables by identity, other expressions by parsing the '[Data Sources]$[name]$[field]'
		// form before '='.
		for (int idx=0; idx < parms.size(); idx++)
		{
			if (!and)
			{
				statement += " WHERE ";
			}
			RADExpression currentExpression = (RADExpression)((ActionParameter)parms.get(idx)).getParameter();
			String param = "";
			if (currentExpression instanceof RADVariable)
			{
				RADVariable currentParameter = (RADVariable)currentExpression;
				if (currentParameter instanceof PersistentField)
				{
					PersistentField p = (PersistentField)currentParameter;
					List fieldsGen = ((DataSourceGen)ds).getFields();
					int index = fieldsGen.indexOf(currentParameter);
					if (index >= 0)
					{
						RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentFieldGen)p).getFieldMapping()).getRDBColumn();
						String columnName = getRDBColumnName(rdbColumn);
						param += getFullTableName(tbl) + "." + columnName;												
						param += " = ";
						param += getParameterDelimiter(database) + GeneratorUtils.validVariable(p.getName());
						parameters.put(GeneratorUtils.validVariable(p.getName()),GeneratorUtils.validVariable(p.getName()));
					}
				}
			}
			else
			{
				String radExpression = currentExpression.getExpression();
				String paramName = radExpression.substring(0, radExpression.indexOf('='));
				paramName = paramName.trim();
				String prefix = "[Data Sources]$[" + ((RADEntityGen)ds).getName() + "]$[";
				int index = paramName.indexOf(prefix);
				if (index >= 0)
				{
					paramName = paramName.substring(index + prefix.length(),  paramName.length() - 1).trim();
					List fieldsGen = ((DataSourceGen)ds).getFields();
					PersistentField p = null;
					for (int i=0; i<fieldsGen.size(); i++)
					{
						if (paramName.equals(((PersistentField)fieldsGen.get(i)).getName()))
						{
							p = (PersistentField)fieldsGen.get(i);
						}
					}
					if (p != null)
					{
						RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentFieldGen)p).getFieldMapping()).getRDBColumn();
						String columnName = getRDBColumnName(rdbColumn);
						param += getFullTableName(tbl) + "." + columnName;												
						param += " = ";
						param += getParameterDelimiter(database) + GeneratorUtils.validVariable(p.getName());
						parameters.put(GeneratorUtils.validVariable(p.getName()),GeneratorUtils.validVariable(p.getName()));
					}
				}
			}
			if (and)
			{
				param = " AND " + param; // we need to insert additional and
			}
			else
			{
				and = true;              // every following param in the chain gets an and
			}
			statement += param;
		}
		return statement;
	}

	/**
	 * Creates RDBStatement with "matching field" statements for params.  
	 * The fields are added as: <field name> = <value of that field>
	 */
	public static String createSQLReadStatement(DataSource ds, EList selectParams, EList whereParams, EList orderParams, Hashtable parameters)
	{
		// Appends the ORDER BY clause after the SELECT and WHERE text, since ORDER BY must come
		// last.
		String statement = createSQLReadStatement(ds, selectParams, whereParams, parameters);
		String orderByClause = createOrderByClauseFromParams(ds, orderParams);
		return statement + orderByClause;
	}

	/**
	 * Creates RDBStatement with "matching field" statements for params.  
	 * The fields are added as: <field name> = <value of that field>
	 */
	public static String createSQLReadStatement(DataSource ds, EList selectParams, EList whereParams, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		DataSourceMappingGen dsm = (DataSourceMapping) ((DataDomainMappingGen) ddm).getDataSourceMappings().get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		String statement = "SELECT ";
		// A null select list selects all columns; otherwise each entry, either an ActionParameter
		// or a bare expression, adds a column, and the entries are joined by ' , '.
		if (selectParams != null)
		{
			String columnNamesList = "";
			boolean doComma = false;
			for (int idx=0; idx < selectParams.size(); idx++)
			{
				if (doComma == true)
				{
					columnNamesList += " , ";
				}
				doComma = true;
				RADExpression currentExpression = null;
				if (selectParams.get(idx) instanceof ActionParameter)
				{
					currentExpression = (RADExpression)((ActionParameter)selectParams.get(idx)).getParameter();
				}
				else
				{
					currentExpression = (RADExpression)selectParams.get(idx);
				}
				String param = "";
				if (currentExpression instanceof PersistentField)
				{
					PersistentField p = (PersistentField)currentExpression;
					List fieldsGen = ((DataSourceGen)ds).getFields();
					int index = fieldsGen.indexOf(p);
					if (index >= 0)
					{
						RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentFieldGen)p).getFieldMapping()).getRDBColumn();
						String columnName = getRDBColumnName(rdbColumn);
						// Select columns carry the table prefix, giving for example 'SELECT T.A ,
						// T.B FROM T'.
						param += getFullTableName(tbl) + "." + columnName;	
					}
				}
				columnNamesList += param;
			}
			statement += columnNamesList;
		}
		else
		{
			statement += " * ";
		}
		statement += " FROM " + getFullTableName(tbl);
		// The WHERE text comes from the shared helper with no name prefix, so placeholders are the
		// validVariable forms of the plain field names.
		String whereClause = createWhereClauseFromParams(ds, whereParams, parameters, "");
		return statement + whereClause;
	}
	
	/**
	 * Creates RDBStatement with "matching field" statements for params.  
	 * The fields are added as: <field name> = <value of that field>
	 */
	public static String createSQLDeleteStatement(DataSource ds, EList whereParams, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		DataSourceMappingGen dsm = (DataSourceMapping) ((DataDomainMappingGen) ddm).getDataSourceMappings().get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		// Deletes from the first mapped table only, with the WHERE clause built by the shared
		// helper from whereParams.
		String statement = "DELETE FROM " + getFullTableName(tbl);
		String whereClause = createWhereClauseFromParams(ds, whereParams, parameters, "");
		return statement + whereClause;
	}
	
	public static String createSQLUpdateStatement(DataSource ds, EList updateFields, EList whereFields, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		DataSourceMappingGen dsm = (DataSourceMapping) ((DataDomainMappingGen) ddm).getDataSourceMappings().get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		// SET columns are unqualified, while the WHERE clause later qualifies them with the table
		// name.
		String statement = "UPDATE " + getFullTableName(tbl) + " SET ";
		List fieldList = new EListImpl();
		// Accepts persistent fields given directly or wrapped in an ActionParameter; anything else
		// is dropped before the SET list is built.
		for (int idx=0; idx < updateFields.size(); idx++)
		{
			RADExpression currentExpression = null;
			if (updateFields.get(idx) instanceof ActionParameter)
			{
				currentExpression = (RADExpression)((ActionParameter)updateFields.get(idx)).getParameter();
				if (currentExpression instanceof PersistentField)
				{
					fieldList.add(currentExpression);
				}
			}
			else if (updateFields.get(idx) instanceof PersistentField)
			{
				fieldList.add(updateFields.get(idx));
			}
		}
		boolean doComma = false;
		List fieldsGen = ((DataSourceGen)ds).getFields();
		for (int idx=0; idx < fieldList.size(); idx++)
		{
			PersistentField p = (PersistentField)fieldList.get(idx);
			int index = fieldsGen.indexOf(p);
			// Fields outside this data source are skipped; doComma puts ', ' before every entry
			// after the first one written.
			if (index != -1)
			{
				RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentFieldGen)p).getFieldMapping()).getRDBColumn();
				String columnName = getRDBColumnName(rdbColumn);
				String parmStatement = columnName;
				parmStatement += " = ";
				parmStatement += getParameterDelimiter(database) + GeneratorUtils.validVariable(p.getName());
				parameters.put(GeneratorUtils.validVariable(p.getName()),GeneratorUtils.validVariable(p.getName()));
				if (doComma == true)
				{
					parmStatement = ", " + parmStatement;
				}
				doComma = true;
				statement += parmStatement;
			}
		}
		// Without explicit WHERE fields, the row is located by those key fields of the first table
		// that are also in the update list, so a key left out of the update is not matched on.
		// These placeholders share names with the SET placeholders.
		if (whereFields == null || whereFields.size() == 0)
		{
			EList whereFieldList = new EListImpl();
			Iterator fmsStartIterator = dsm.getFieldMappings().iterator();
			while (fmsStartIterator.hasNext())
			{
				PersistentField field = ((FieldMapping)fmsStartIterator.next()).getPersistentField();
				if (isPersistentFieldKey(field, ds))
				{
					if (fieldList.indexOf(field) != -1)
					{
						whereFieldList.add(field);
					}
				}
			}
			String whereClause = createWhereClauseFromParams(ds, whereFieldList, parameters, "");
			return statement + whereClause;
		}
		// Explicit WHERE fields get the matching-field prefix on their placeholders, keeping them
		// apart from SET placeholders: updating and matching qty gives 'QTY = :a' in SET and
		// 'T.QTY = :b' in WHERE, with a = validVariable("qty") and b =
		// validVariable("searchValueqty").
		String whereClause = createWhereClauseFromParams(ds, whereFields, parameters, getMatchingFieldPrefix());
		return statement + whereClause;
	}
	
	public static String createSQLInsertByViewStatement(DataSource ds, DataViewVariable view, Hashtable parameters)
	{
		// Keeps only view fields that are persistent fields of this data source, in view order,
		// and inserts exactly those columns.
		List viewFields = ((ViewDataStoreGen)view).getViewFields();
		List fieldsGen = ((DataSourceGen)ds).getFields();
		EListImpl fieldList =  new EListImpl();
		for(int i = 0; i < viewFields.size(); ++i)
		{
			Field f = (Field)((ViewField)viewFields.get(i)).getField();
			if(f instanceof PersistentField && fieldsGen.indexOf(f) != -1)
			{
				fieldList.add(f);
			}
		}
		return createSQLInsertStatement(ds, fieldList, parameters);
	}
	
	/**
	 * Creates INSERT statement for the persistent fields in insertParams that belong to the DataSource.
	 */
	public static String createSQLInsertStatement(DataSource ds, EList insertParams, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		DataSourceMappingGen dsm = (DataSourceMapping) ((DataDomainMappingGen) ddm).getDataSourceMappings().get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		String parms = "";
		String values = "";
		String statement = "INSERT INTO " + getFullTableName(tbl);
		List fieldList = new EListImpl();
		// Collects fields the same way as the list-based update: persistent fields given directly
		// or wrapped in an ActionParameter.
		for (int idx=0; idx < insertParams.size(); idx++)
		{
			RADExpression currentExpression = null;
			if (insertParams.get(idx) instanceof ActionParameter)
			{
				currentExpression = (RADExpression)((ActionParameter)insertParams.get(idx)).getParameter();
				if (currentExpression instanceof PersistentField)
				{
					fieldList.add(currentExpression);
				}
			}
			else if (insertParams.get(idx) instanceof PersistentField)
			{
				fieldList.add(insertParams.get(idx));
			}
		}
		boolean doComma = false;
		List fieldsGen = ((DataSourceGen)ds).getFields();
		for (int idx=0; idx < fieldList.size(); idx++)
		{
			PersistentField p = (PersistentField)fieldList.get(idx);
			int index = fieldsGen.indexOf(p);
			if (index != -1)
			{
				// Separators go before every entry after the first one written, so skipped fields
				// leave no stray comma; an empty field list gives 'INSERT INTO T() VALUES ()'.
				if (doComma)
				{
					parms += ", ";
					values += ", ";
				}
				else
				{
				  doComma = true;
				}
				RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentFieldGen)p).getFieldMapping()).getRDBColumn();
				parms += getRDBColumnName(rdbColumn);
				values += getParameterDelimiter(database) + GeneratorUtils.validVariable(p.getName());
				parameters.put(GeneratorUtils.validVariable(p.getName()),GeneratorUtils.validVariable(p.getName()));
			}
		}
		// No space is placed between the table name and the column list, as in 'INSERT INTO T(A,
		// B) VALUES (:a, :b)'.
		statement += "(" + parms + ") VALUES (" + values + ")";
		return statement;
	}
	
	/**
	 * Creates SELECT statement whose matching fields are compared case-insensitively
	 * with the search string, joined by OR, followed by the ORDER BY clause.
	 */
	public static String createSQLSearchStringStatement(DataSource ds, EList selectParams, EList matchParams, EList whereParams, EList orderParams, Hashtable parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		DataSourceMappingGen dsm = (DataSourceMapping) ((DataDomainMappingGen) ddm).getDataSourceMappings().get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		// The base statement is the column SELECT with the equality WHERE clause built from
		// whereParams, and the search conditions are appended to it; whereParams must be non-null,
		// as its size is read below.
		String statement = createSQLReadStatement(ds, selectParams, whereParams, parameters);
		List fieldsList = null;
		// Matching fields come from matchParams when given, keeping only ActionParameters that
		// wrap a persistent field; with a null matchParams, every field of the data source is
		// searched.
		if(matchParams != null)
		{
			fieldsList = new EListImpl();
			for(int i = 0; i < matchParams.size(); ++i)
			{
				ActionParameterGen parmGen = (ActionParameter)matchParams.get(i);
				if(parmGen.getParameter() instanceof PersistentField)
				{
					fieldsList.add(parmGen.getParameter());
				}
			}
		}
		else
		{
			fieldsList = ((DataSourceGen)ds).getFields();
		}
		// With no field to match, the statement is returned without search conditions or ORDER BY.
		if(fieldsList.size() <= 0)
		{
			return statement;
		}
		// When equality conditions exist, the OR chain is wrapped in ' AND ( ... )' because AND
		// binds tighter than OR: without the parentheses, 'A AND B OR C' reads as '(A AND B) OR
		// C', and the equality filter would not apply to C.
		if (whereParams.size() > 0)
		{
		  statement += " AND (";
		}
		else
		{
			statement += " WHERE ";
		}
		boolean doOr = false;
		for (int idx=0; idx < fieldsList.size(); idx++)
		{
			if (doOr)
			{
				statement += " OR ";
			}
			else
			{
				doOr = true;
			}
			PersistentField currentParameter = (PersistentField)fieldsList.get(idx);
			RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentField)currentParameter).getFieldMapping()).getRDBColumn();			
			String columnName = getRDBColumnName(rdbColumn);	
			// Every matching field is upper-cased and compared with LIKE against the same
			// '$_searchString' placeholder, so one search value is tried on all of them: two
			// fields give 'UPPER(T.A) LIKE :$_searchString OR UPPER(T.B) LIKE :$_searchString'.
			statement += "UPPER(" + getFullTableName(tbl) + "." + columnName + ")";
			statement += " LIKE ";
			statement += getParameterDelimiter(database) + "$_searchString";
			parameters.put("$_searchString", "$_searchString");
		}
		// Closes the parenthesis opened above; the second test always holds here, because an empty
		// field list has already returned.
		if (whereParams.size() > 0 && fieldsList.size() > 0)
		{
			statement += ")";
		}
		
		// ORDER BY follows the search conditions as the last clause of the statement.
		String orderByClause = createOrderByClauseFromParams(ds, orderParams);
		return statement + orderByClause;
	}
	
	public static String createSQLReadByViewStatement(DataSource ds, EList selectParams, DataViewVariable view, EList whereParams, Hashtable parameters)
	{
		// Collects the view's persistent fields in view order without checking membership in the
		// data source; the shared WHERE helper looks them up later.
		List viewFields = ((ViewDataStoreGen)view).getViewFields();
		EListImpl fieldList =  new EListImpl();
		for(int i = 0; i < viewFields.size(); ++i)
		{
			Field f = (Field)((ViewField)viewFields.get(i)).getField();
			if(f instanceof PersistentField)
			{
				fieldList.add(f);
			}
		}
		// Passes the view fields in the WHERE-list position and the caller's whereParams in the
		// ORDER BY position of the five-argument createSQLReadStatement, so the view fields become
		// equality conditions.
		return createSQLReadStatement(ds, selectParams, fieldList, whereParams, parameters);
	}
	
	public static String createSQLUpdateByViewStatement(DataSource ds, DataViewVariable view, EList whereParams, Hashtable parameters)
	{
		// The view's persistent fields become the SET list; the list-based update drops those
		// outside the data source and, when whereParams is empty, matches on the key fields among
		// them.
		List viewFields = ((ViewDataStoreGen)view).getViewFields();
		EListImpl fieldList =  new EListImpl();
		for(int i = 0; i < viewFields.size(); ++i)
		{
			Field f = (Field)((ViewField)viewFields.get(i)).getField();
			if(f instanceof PersistentField)
			{
				fieldList.add(f);
			}
		}
		return createSQLUpdateStatement(ds, fieldList, whereParams, parameters);
	}
	
	public static String createSQLDeleteByViewStatement(DataSource ds, DataViewVariable view, Hashtable parameters)
	{
		// The view's persistent fields become equality conditions joined by AND, so a row is
		// deleted only when every view field matches.
		List viewFields = ((ViewDataStoreGen)view).getViewFields();
		EListImpl fieldList =  new EListImpl();
		for(int i = 0; i < viewFields.size(); ++i)
		{
			Field f = (Field)((ViewField)viewFields.get(i)).getField();
			if(f instanceof PersistentField)
			{
				fieldList.add(f);
			}
		}
		return createSQLDeleteStatement(ds, fieldList, parameters);
	}
	
	protected static boolean isPersistentFieldKey(PersistentField field, DataSource ds)
	{
		// Compares with ==, so a field counts as a key only if a KeyField refers to this very
		// object; an equal but distinct object does not match. The scan is linear over the key
		// fields.
		Iterator ksIterator = ((DataSourceGen) ds).getKeyFields().iterator();
		while (ksIterator.hasNext())
		{
			KeyField kf = (KeyField) ksIterator.next();
			if (kf.getPersistentField() == field)
			{
				return true;
			}
		}
		return false;
	}
	
	protected static String getFullTableName(RDBTable table)
	{
		// Tables without a schema are named bare; otherwise the schema's toString() text and the
		// table name are joined with a dot.
		if ((table.getSchema()) == null)
		{
			return table.getName();
		}
		else
			{
				return table.getSchema().toString() + "." + table.getName();
			}
	}
	
	protected static String getRDBColumnName(RDBColumn column)
	{
		// Returns the column name as stored, with no quoting, so it goes into the SQL text
		// verbatim.
		return column.getName();
	}
	
	public static String getParameterDelimiter(RDBDatabase dtbs)
	{
		// these domain types mark statement parameters with '@', all others with ':'
		switch (dtbs.getDomain().getValueDomainType())
		{
			case 9:
				return new String("@");
			case 21:
				return new String("@");
			case 10:
				return new String("@");
			case 15:
				return new String("@");
			case 11:
				return new String("@");
			case 12:
				return new String("@");
			default:
				return new String(":");
		}
	}
	
	/**
	 * Builds WHERE text for the list-based statements against the first mapped table: it starts
	 * with ' WHERE ', or is empty for an empty list. Each placeholder name is matchingFieldPrefix
	 * plus the field name, passed through validVariable and recorded in parms.
	 */
	protected static String createWhereClauseFromParams(DataSource ds, EList parameters, Hashtable parms, String matchingFieldPrefix)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		DataSourceMappingGen dsm = (DataSourceMapping) ((DataDomainMappingGen) ddm).getDataSourceMappings().get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		boolean and = false;
		String whereClause = "";
		for (int idx=0; idx < parameters.size(); idx++)
		{
			if (!and)
			{
				whereClause += " WHERE ";
			}
			RADExpression currentExpression = null;
			// Entries may be ActionParameters wrapping an expression, or bare expressions.
			if (parameters.get(idx) instanceof ActionParameter)
			{
				currentExpression = (RADExpression)((ActionParameter)parameters.get(idx)).getParameter();
			}
			else
			{
				currentExpression = (RADExpression)parameters.get(idx);
			}
			String parameter = "";
			// Persistent fields of this data source become equality conditions; fields of other
			// data sources add no text.
			if (currentExpression instanceof PersistentField)
			{
				PersistentField p = (PersistentField)currentExpression;
				List fieldsGen = ((DataSourceGen)ds).getFields();
				int index = fieldsGen.indexOf(p);
				if (index >= 0)
				{
					RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentFieldGen)p).getFieldMapping()).getRDBColumn();
					String columnName = getRDBColumnName(rdbColumn);
					parameter += getFullTableName(tbl) + "." + columnName;												
					parameter += " = ";
					parameter += getParameterDelimiter(database) + GeneratorUtils.validVariable(matchingFieldPrefix + p.getName());
					parms.put(GeneratorUtils.validVariable(matchingFieldPrefix + p.getName()), GeneratorUtils.validVariable(matchingFieldPrefix + p.getName()));
				}
			}
			else
			{
				// Text expressions carry an operator marker after the field reference. The
				// marker's first position splits off the field part, and the value side is never
				// read, since the value is bound through the placeholder.
				String radExpression = currentExpression.getExpression();
				int tildaPos = radExpression.indexOf("~=");
				int tildaVectorPos = radExpression.indexOf("~@");
				int tildaGTPos = radExpression.indexOf("~GT");
				int tildaLTPos = radExpression.indexOf("~LT");
				int tildaGEPos = radExpression.indexOf("~GE");
				int tildaLEPos = radExpression.indexOf("~LE");
				int tildaNEPos = radExpression.indexOf("~NE");
				int tildaLikePos = radExpression.indexOf("~LIKE");
				String operation = "";
				int tildaPosFound = 0;
				boolean isVector = false;
				// A '~@' marker takes precedence and turns the condition into an IN list.
				// Otherwise each marker below is tested in turn and a later match overwrites an
				// earlier one, so if both '~=' and '~GT' occur, '>' and the '~GT' position are
				// used.
				if (tildaVectorPos > 0)
				{
					tildaPosFound = tildaVectorPos;
					isVector = true;
				}
				else
				{
					// A marker counts only at a position above zero; a marker at the very start is
					// ignored, since no field reference could come before it.
					if (tildaPos > 0)
					{
						tildaPosFound = tildaPos;
						operation = "=";
					}
					if (tildaGTPos > 0)
					{
						tildaPosFound = tildaGTPos;
						operation = ">";
					}
					if (tildaLTPos > 0)
					{
						tildaPosFound = tildaLTPos;
						operation = "<";
					}
					if (tildaGEPos > 0)
					{
						tildaPosFound = tildaGEPos;
						operation = ">=";
					}
					if (tildaLEPos > 0)
					{
						tildaPosFound = tildaLEPos;
						operation = "<=";
					}
					if (tildaNEPos > 0)
					{
						tildaPosFound = tildaNEPos;
						operation = "<>";
					}
					// '~LIKE' sets only the split position and leaves operation as it is; the LIKE
					// branch below tests tildaLikePos directly.
					if (tildaLikePos > 0)
					{
						tildaPosFound = tildaLikePos;
					}
				}
				// An expression with no marker is skipped by continue, before the AND handling
				// below, so it adds no condition.
				if (tildaPosFound <= 0)
				{
					continue;
				}
				String paramName = radExpression.substring(0, tildaPosFound).trim();
				// The field reference has the form '~[DS]<data source name>.<field>': for data
				// source Orders, '~[DS]Orders.qty ~GT 5' gives field qty and the condition 'T.QTY
				// > :q', with q the validVariable form of the prefix plus 'qty'.
				String prefix = "~[DS]" + ((RADEntityGen)ds).getName() + ".";
				int index = paramName.indexOf(prefix);
				if (index >= 0)
				{
					paramName = paramName.substring(index + prefix.length(),  paramName.length()).trim();
					List fieldsGen = ((DataSourceGen)ds).getFields();
					PersistentField p = null;
					// The loop has no break, so the last field with a matching name is used.
					for (int i=0; i<fieldsGen.size(); i++)
					{
						if (paramName.equals(((PersistentField)fieldsGen.get(i)).getName()))
						{
							p = (PersistentField)fieldsGen.get(i);
						}
					}
					if (p != null)
					{
						RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentFieldGen)p).getFieldMapping()).getRDBColumn();
						String columnName = getRDBColumnName(rdbColumn);
						parameter += getFullTableName(tbl) + "." + columnName;
						if (isVector)
						{
							// Vector conditions bind a placeholder named after the field plus
							// 'Vector'. The parms entry maps the plain name to that Vector name,
							// unlike the other entries, where key and value are equal.
							parameter += " IN ( " + getParameterDelimiter(database) + GeneratorUtils.validVariable(matchingFieldPrefix + p.getName() + "Vector");
							parameter += " ) ";
							parms.put(GeneratorUtils.validVariable(matchingFieldPrefix + p.getName()), GeneratorUtils.validVariable(matchingFieldPrefix + p.getName() + "Vector"));
						}
						else
						{
							if (tildaLikePos > 0)
							{
								// LIKE conditions upper-case the column, as the search builders
								// do.
								parameter = "UPPER(" + parameter + ")";
								parameter += " LIKE ";
								parameter += getParameterDelimiter(database) + GeneratorUtils.validVariable(matchingFieldPrefix + p.getName());

								parms.put(GeneratorUtils.validVariable(matchingFieldPrefix + p.getName()), GeneratorUtils.validVariable(matchingFieldPrefix + p.getName()));
							}
							else
							{
								// Other operators are written with one space on each side, as in
								// 'T.QTY <> :q' for '~NE'.
								parameter += " " + operation + " " + getParameterDelimiter(database) + GeneratorUtils.validVariable(matchingFieldPrefix + p.getName());

								parms.put(GeneratorUtils.validVariable(matchingFieldPrefix + p.getName()), GeneratorUtils.validVariable(matchingFieldPrefix + p.getName()));
							}
						}
					}
				}
			}
			if (and)
			{
				parameter = " AND " + parameter; // we need to insert additional and
			}
			else
			{
				and = true;              // every following param in the chain gets an and
			}
			whereClause += parameter;
		}
		return whereClause;
	}
	
	/**
	 * Builds ' ORDER BY ' followed by columns of the first mapped table, qualified and in list
	 * order, joined by ' , '; an empty list returns an empty string. No sort direction is written,
	 * so SQL's default ascending order applies.
	 */
	protected static String createOrderByClauseFromParams(DataSource ds, EList parameters)
	{
		RDBDomainMapping ddm = (RDBDomainMapping) ((DataSourceGen) ds).getDataDomainMapping();
		if (ddm == null) return "";
		RDBDatabase database = ((RDBDomainMappingGen) ddm).getRDBDatabase();
		DataSourceMappingGen dsm = (DataSourceMapping) ((DataDomainMappingGen) ddm).getDataSourceMappings().get(0);
		if (dsm == null) return "";
		RDBTable tbl = ((RDBDataSourceMapping) dsm).getRDBTable();
		boolean and = false;
		String orderByClause = "";
		for (int idx=0; idx < parameters.size(); idx++)
		{
			if (!and)
			{
				orderByClause += " ORDER BY ";
			}
			else
			{
				orderByClause += " , ";
			}
			and = true;
			RADExpression currentExpression = null;
			if (parameters.get(idx) instanceof ActionParameter)
			{
				currentExpression = (RADExpression)((ActionParameter)parameters.get(idx)).getParameter();
			}
			else
			{
				currentExpression = (RADExpression)parameters.get(idx);
			}
			String param = "";
			if (currentExpression instanceof PersistentField)
			{
				PersistentField p = (PersistentField)currentExpression;
				List fieldsGen = ((DataSourceGen)ds).getFields();
				int index = fieldsGen.indexOf(p);
				if (index >= 0)
				{
					RDBColumn rdbColumn = ((RDBFieldMapping) ((PersistentFieldGen)p).getFieldMapping()).getRDBColumn();
					String columnName = getRDBColumnName(rdbColumn);
					param += getFullTableName(tbl) + "." + columnName;	
				}
			}
			orderByClause += param;
		}
		return orderByClause;
	}
	
	/**
	 * Prefix placed before field names in WHERE placeholders of the list-based update with
	 * explicit WHERE fields, keeping them apart from the SET placeholders of the same fields.
	 */
	public static String getMatchingFieldPrefix()
	{
		return "searchValue";
	}
}
