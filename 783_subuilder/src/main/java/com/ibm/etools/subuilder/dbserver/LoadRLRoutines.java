/*
 * Loads stored procedures and user-defined functions from a DB2 catalog into an in-memory database
 * model, either for every schema of a database (doLoad) or to refresh one schema's procedure or
 * function folder (doFolderLoad). Both entry points set the shared fields: the connection, its
 * filter, the routine-logic connection and the progress monitor. The where-clause builders and
 * list loaders read those fields, so they can only run after an entry point has set them. Each
 * load builds a WHERE string from a schema IN-list, optional name predicates and a language
 * predicate, passes it to ModelUtil, and attaches every returned routine to its schema. Progress
 * helpers throw InterruptedException on cancel, which stops the load.
 */
package com.ibm.etools.subuilder.dbserver;

import com.ibm.db2.tools.dev.dc.cm.model.DB2Version;
import com.ibm.db2.tools.dev.dc.cm.model.DbFilter;
import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.model.ModelUtil;
import com.ibm.etools.rdb2xmi.RDB2XMILoader;
import com.ibm.etools.rdb2xmi.log.RDB2XMILogger;
import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterElement;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBConnectionFilter;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBDistinctType;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBMemberType;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBUserDefinedType;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLFilter;
import com.ibm.etools.rlogic.RLFilterElement;
import com.ibm.etools.rlogic.RLFunction;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.sqlmodel.providers.rdbschema.SPFolder;
import com.ibm.etools.sqlmodel.providers.rdbschema.SUFolder;
import com.ibm.etools.sqlmodel.providers.rdbschema.UDFFolder;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * This is the SP and UDF loader.  It is the class repsonsible for loading all the SPs and UDFs for a database,
 * or of a single SP folder or UDF for a schema.
 */
public class LoadRLRoutines implements RDB2XMILoader 
{	
	/**
	 * Shared load state: rdbConn is the database's first connection, filter is that connection's
	 * filter, and rlconn is the routine-logic connection that every catalog query uses.
	 */
	protected RDBConnection rdbConn;
	protected RDBDatabase rdb;
	protected RLDBConnection rlconn;
	protected IProgressMonitor monitor;
	protected RDBConnectionFilter filter;
	
	/**
	 * Returns true when there is nothing to load: a null schema, a non-DB2 database or a blank DB2
	 * path. Returns false when the database has no connection or the user cancels. The folder must
	 * be an SUFolder, and its subtype selects procedures or functions.
	 */
	public boolean doFolderLoad(IProgressMonitor monitor, Object folder) throws Exception 
	{
		this.monitor = monitor;
		RDBSchema schema;
		boolean good = true;		
		
		if ((schema = ((SUFolder)folder).getSchema()) != null)
		{			
			rdb = schema.getDatabase();
			
			if(isDB2Database(rdb))
			{
				// Verify if a valid DB2 path is specified. If not then return!
				String db2Path = SUBuilderPlugin.getDB2Path();
			
				if(db2Path == null || db2Path.trim().length() <= 0)
					return good;
				
				else
				{
					// Only the first connection of the database is used; with none, rdbConn stays
					// null and the else branch logs and fails.
					rdbConn = (rdb.getConnection().size() == 0) ? null : (RDBConnection) (rdb.getConnection().get(0));
							
					if(rdbConn != null)
					{
						filter = rdbConn.getFilter();
						rlconn = SUBuilderUtilityImpl.getRLDBConnection(rdbConn);
						rlconn.setOffline(false);

						List routines = schema.getRoutines();
						List deletedRoutines = new ArrayList();
				
						// Iterates over an array snapshot because matching routines are removed
						// from the live schema list inside the loop.
						Object list[] = routines.toArray();
						for(int i=0; i<list.length; i++) 
						{
							// Only routines of the folder's kind are taken out and kept aside, so
							// refreshing an SPFolder leaves the schema's UDFs in place.
							RLRoutine r = (RLRoutine)list[i];
							
							// No functor semantics here!			
							if (folder instanceof SPFolder && (r instanceof RLStoredProcedure))
							{
									routines.remove(r);
									deletedRoutines.add(r);
							}
							else if (folder instanceof UDFFolder && (r instanceof RLUDF))
							{
									routines.remove(r);
									deletedRoutines.add(r);
							}
						}
			
						// A one-element list limits the generated schema IN-list to this schema
						// alone.
						List schemas = new ArrayList();
						schemas.add(schema);
			
						try 
						{
							// beginTask true makes the loader open its own four-unit task on the
							// monitor.
							if (folder instanceof SPFolder)
								loadStoredProcedures(true, schemas);
				
							else if (folder instanceof UDFFolder)
								loadUDFs(true, schemas);
				
							// On success the freshly loaded routines replace the removed ones, so
							// the saved copies are dropped.
							deletedRoutines.clear();	// not gonna use them!
							schemas.clear();
						}
						catch (InterruptedException e) 
						{
							// A cancel restores each removed routine that has no identical copy in
							// the schema, so routines already reloaded before the cancel are not
							// added twice.
							if (this.monitor.isCanceled()) 
							{
								for(int i=0; i<deletedRoutines.size(); i++) 
								{
									RLRoutine r = (RLRoutine)deletedRoutines.get(i);
									
									if(schema.findIdenticalRoutine(r) == null)
										addRoutineToDatabase(schema.getDatabase(),schema.getName(),r);
								}
								
							good = false;
							}
						}
					}
					else
					{
						RDB2XMILogger.instanceOf().write("No SP/UDF Folder loaded - Database not connected");
						good = false;
					}
				}
			}
		}
		
		return good;
	}
		
	/**
	 * Loads procedures and then functions for all schemata. It returns early, with nothing loaded,
	 * on a non-DB2 database, a blank DB2 path or a missing connection.
	 */
	public void doLoad(Connection conn, RDBDatabase rdb, IProgressMonitor monitor) throws Exception 
	{
		this.rdb = rdb;
		this.monitor = monitor;
		
		if(isDB2Database(this.rdb))
		{
			// Verify if a valid DB2 path is specified. If not then return!
			String db2Path = SUBuilderPlugin.getDB2Path();
		
			if(db2Path == null || db2Path.trim().length() <= 0)
				return;
			
			else
			{
				rdbConn = rdb.getConnection().isEmpty() ? null : (RDBConnection) (rdb.getConnection().iterator().next());
						
				if ( rdbConn == null) 
				{
					RDB2XMILogger.instanceOf().write("No RLRoutines loaded - Database not connected");
					
					return;
				}
						
				rlconn = SUBuilderUtilityImpl.getRLDBConnection(rdb);
				rlconn.setOffline(false);
				filter = rdbConn.getFilter();
			
				// Both loaders get beginTask false and only post subtasks on the caller's monitor.
				// A cancel during procedure loading propagates and skips the UDF load.
				loadStoredProcedures(false, rdb.getSchemata());
				loadUDFs(false, rdb.getSchemata());
			}
		}
	}
	
	/**
	 * Reports four units in total (1, 2, 1), matching the four declared when beginTask is true.
	 * Exceptions and Errors other than InterruptedException are logged and swallowed, so any
	 * routines already added stay in the model.
	 */
	protected void loadStoredProcedures(boolean beginTask, List schemas) throws Exception
	{
		List sps = null;
		
		if(beginTask)						
			monitor.beginTask(SUBuilderPlugin.getString("LOADSPS"), 4);
		
		else monitor(SUBuilderPlugin.getString("LOADSPS"));
		// On Linux the procedures are listed without the parameter where clause
		String OSName = System.getProperty("os.name");
		worked(1);
		try 
		{
			// On Linux only the procedure clause is passed; elsewhere the parameter clause is
			// passed as well.
			if (OSName.startsWith("Linux"))				
			{
				sps = ModelUtil.listSPs(rlconn, constructSPWhereClause(schemas));
			}
			else
			{
                sps = ModelUtil.listSPs(rlconn, constructSPWhereClause(schemas), constructSPParmWhereClause(schemas));
			}
			
			worked(2);
			
			for(Iterator it = sps.iterator(); it.hasNext(); )
			{
				RLStoredProcedure sp = (RLStoredProcedure)it.next();				
				// Each procedure is attached to the schema of the same name in rdb.
				addRoutineToDatabase(rdb, sp);
			}
			
			worked(1);
		}
		catch (InterruptedException e) {
			throw e;
	
		}
		catch (Exception e) {
			SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, e.getMessage(), e);
		}
		catch (Error e) {
			SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, e.getMessage(), e);
		}
	}
	
	/**
	 * It is possible that not all platforms/DB2Version support UDFs
	 */
	protected void loadUDFs(boolean beginTask, List schemas) throws Exception
	{
		List udfs = null;
		// UDFs are listed only when the version reports UNO. Otherwise nothing is loaded and no
		// progress is reported. When loading, it uses the same four-unit progress and the same
		// error handling as loadStoredProcedures.
		DB2Version version = new DB2Version(rlconn);
		
		if (version.isUNO()) 
		{			
			if(beginTask)						
				monitor.beginTask(SUBuilderPlugin.getString("LOADUDFS"), 4);
				
			else monitor(SUBuilderPlugin.getString("LOADUDFS"));
							
			worked(1);
	
			try 
			{
				udfs = ModelUtil.listUDFs(rlconn, constructUDFWhereClause(schemas));
				
				worked(2);
				
			    for (Iterator it = udfs.iterator(); it.hasNext(); ) 
			    {
			    	RLUDF udf = (RLUDF)it.next();
			    	addRoutineToDatabase(rdb, udf);
				}
			    
			    worked(1);
			}
			catch (InterruptedException e) {
				throw e;
		
			}
			catch (Exception e) {
				SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, e.getMessage(), e);
			}
			catch (Error e) {
				SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, e.getMessage(), e);
			}					
		}
	}
	
	/**
	 * Type 3 selects procedure columns. With schemas A and B and no enabled name filter, the
	 * result starts "WHERE ( PROCSCHEMA IN ( 'A','B'))", followed by the language clause.
	 */
	protected String constructSPWhereClause(List schemas)
	{
		StringBuffer where = new StringBuffer(30);
		
		where.append("WHERE ");
		
		where.append(constructSchemaClause(3, schemas));
		where.append(constructNameClause(3));
		where.append(constructLanguageClause(3));
		
		return where.toString();
	}
	
	/**
	 * Same as the procedure clause but without the language predicate.
	 */
	protected String constructSPParmWhereClause(List schemas)
	{
		StringBuffer where = new StringBuffer(30);
		
		where.append("WHERE ");
		
		where.append(constructSchemaClause(3, schemas));
		where.append(constructNameClause(3));
		
		return where.toString();
	}
		
	/**
	 * Type 4 makes the schema and name clauses use the FUNCSCHEMA and FUNCNAME columns.
	 */
	protected String constructUDFWhereClause(List schemas)
	{
		StringBuffer where = new StringBuffer(30);

		where.append("WHERE ");
		where.append(constructSchemaClause(4, schemas));
		where.append(constructNameClause(4));
		where.append(constructLanguageClause(4));
		
		return where.toString();
	}
	
	// type 3 selects stored procedures, any other value functions
    protected String constructSchemaClause(int type, List schemas)
        {
        Iterator itr;
        String schemaCol = null;
        
		if (type == 3)
				schemaCol = "PROCSCHEMA";
					
		else 	schemaCol = "FUNCSCHEMA";
			
		// Reads the filter from rdbConn directly rather than the filter field, and applies it to
		// each schema name.
		RDBConnectionFilter filter = rdbConn.getFilter();
	       
		StringBuffer schemaClause = new StringBuffer(30);
        schemaClause.append("( ").append(schemaCol).append(" IN (");
	       	               
        // A null list falls back to all schemata of rdb. The separator starts as a space and
        // becomes a comma after the first schema that passes the filter.
        itr = (schemas == null) ? rdb.getSchemata().iterator() : schemas.iterator();
       
        String spl = " ";
        while(itr.hasNext())
        { 
   			String schemEN = ((RDBSchema)itr.next()).getName();
   		
	    if(filterSchema(schemEN, filter))
	    { 
	    	schemaClause.append(spl).append(toStringLiteral(schemEN));
	    	spl = ",";
	      }
        }  
		  
        schemaClause.append("))");
	    
        return schemaClause.toString();
    }
    
	/**
	 * Strips surrounding double quotes and turns doubled double quotes into single ones. It then
	 * doubles single quotes and wraps the result in single quotes. For example, "A""B" becomes
	 * 'A"B' and O'NEIL becomes 'O''NEIL'.
	 */
	private static String toStringLiteral(String name)
	{
		String value = name;
		if(value.startsWith("\""))
		{
			value = (value.length() > 1 && value.endsWith("\"")) ? value.substring(1, value.length() - 1) : value.substring(1);
			value = value.replaceAll("\"\"", "\"");
		}
		return "'" + value.replaceAll("'", "''") + "'";
	}
	
	/**
	 * With no filter every schema loads; otherwise Filter.filterString decides with target code 1.
	 */
	protected boolean filterSchema(String schName, RDBConnectionFilter filter)
	{
		boolean load = true;
		
		if(filter != null)
	    {
		    load = ((Filter)filter).filterString(schName, 1);
	    }
		return load;
	}
	
	/**
	 * Builds predicates from the filter field's enabled elements whose target value equals type.
	 * Returns an empty string when the filter is null or no element matches.
	 */
	protected String constructNameClause(int type)
	{		
		StringBuffer nameClause = new StringBuffer(30);
		Iterator filElement;
        FilterElement FE = null;
        String OP;
        String nameFiltCol = null;
        
		if (type == 3)
			nameFiltCol = "PROCNAME";
					
		else 	
			nameFiltCol = "FUNCNAME";
		
		if(filter == null)
			return "";
        // if no enabled element matches the type, no clause is generated.
		filElement = ((List)((Filter)filter).getFilterElement()).iterator();
       
		OP = "AND (";
        boolean filterEnabled = false;
        while(filElement.hasNext())
        {
        	FE = (FilterElement)filElement.next();
	    	// The first match is prefixed by "AND (" and each later match by the previous
	    	// element's operator, or AND. Two elements give " AND ( ( UPPER(PROCNAME) P1 'AB%') OR
	    	// ( UPPER(PROCNAME) P2 'X') )", and the last element's operator is never used.
	    	if(FE.getEnabled() && FE.getTarget().getValue() == (type))
            {
            	filterEnabled = true;
            	nameClause.append(" ").append(OP).append(" ");                	
                OP = FE.hasOperator() ? FE.getOperator().getName(): "AND";
                nameClause.append("(");
                nameClause.append(" UPPER(").append(nameFiltCol).append(")");
                nameClause.append(" ").append(FE.getRenderedStringPredicate());
                nameClause.append(" ");
                // The text is uppercased so it matches the UPPER() applied to the column.
                String name = FE.getText();	    		 
//double-quoted names are turned into single-quoted literals
                nameClause.append(toStringLiteral(name.toUpperCase())).append(")");
            }
        }		    
        
        if(filterEnabled)
        	nameClause.append(" )");
        else
        	nameClause = new StringBuffer("");
        
        return nameClause.toString();
	}

	/**
	 * Collects the enabled languages as a space-separated list, such as " Java SQL", and wraps it
	 * in a Language element with operator 4. It asks a temporary SUBuilderDbFilter for a clause
	 * pattern and formats it with LANGUAGE as argument {0}.
	 */
	protected String constructLanguageClause(int type)
	{
	    StringBuffer langClause = new StringBuffer(30);
	    String format = 	"";
	    int count = 0;
	    
	    String strLang = "";
		if(filter.isJavaLanguageEnabled())
	    {
	        strLang = strLang + " " + "Java";
	        count++;
	    }
	    
		if(filter.isSQLLanguageEnabled())
	    {
			strLang = strLang + " " + "SQL";
	        count++;
	    }
	   
		if(filter.isCLanguageEnabled())
	    {
			strLang = strLang + " " + "C";
	        count++;
	    }
	   
		if(filter.isOtherLanguageEnabled())
	    {
			strLang = strLang + " " + "OTHER";
	        count++;
	    }
	    
	    int filterType = 0;
	    // Procedures use filter type 5 and functions use 7.
	    if(type == 3)
			     filterType = 5;
	    else
		       filterType = 7;
	    
	    DbFilter DBFilter;
	    RLFilter filter;
	    RLFilterElement fe;
	
	  try 
	  {
			DB2Version ver = new DB2Version(rlconn);
			
			DBFilter = new SUBuilderDbFilter(ver, filterType, rlconn);
			// From here the local filter hides the connection filter field that the language
			// checks above read.
			filter = DBFilter.getFilter();
			filter.setEnabled(true);
       
			fe = ModelFactory.getInstance().createFilterElement("Language", filter);
			fe.setEnabled(true);
			fe.setText(strLang);
			fe.setOperator( Integer.toString( 4 ) );	    	
			format = DBFilter.getLangClause(fe);
	
			Object[] objects = { "LANGUAGE" };
			
			// Returns " AND " plus the formatted clause, or "" when there is no pattern. Any
			// Throwable is logged and yields a single space.
			if(format != null)
			   return 	new StringBuffer().append(" AND ").append(MessageFormat.format(DBFilter.getLangClause(fe), objects)).toString();					
			else 
				return "";
	  }
	  catch(Throwable t){
		  SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, 0, "Error constructing Language clause", t);
		  t.printStackTrace();
		  return " ";
	  }				
	}
	
	protected boolean isDB2Database(RDBDatabase targetDB)
	{
		boolean result = false;
		
		// Only the listed domain type values count as DB2; every other value returns false.
		switch (((AbstractEnumerator)targetDB.getDomain().getDomainType()).getValue())
		{
			case 3:
			case 4:
			case 5:
			case 15:
			case 16:
			case 17:
			case 23:
			case 26:
				result = true;
				break;
			
			default:
				result = false;
				break;
		}
		
		return result;
	}

	protected void addRoutineToDatabase(RDBDatabase db, RLRoutine routine)
	{
		 // Looks up the target schema by the routine's own schema name.
		 addRoutineToDatabase( db, routine.getSchema().getName(), routine );
	}
	
	protected void addRoutineToDatabase(RDBDatabase db, String schemaName, RLRoutine routine)
	{
	     // When no schema matches, the routine is left unattached and a log line is written. In
	     // both cases the routine's distinct types have their schema cleared.
	     RDBSchema schema = db.findSchema(schemaName);
	     
	     if(schema != null)
	    	 routine.setSchema(schema);	    		            	
	     
	     else
			RDB2XMILogger.instanceOf().write("Can't find schema in database - RLRoutine not added");
	     
	     List distinctTypes = getRoutineDistinctTypes(routine);
	     for(Iterator it = distinctTypes.iterator(); it.hasNext();)
	       	((RDBUserDefinedType)it.next()).setSchema(null);
	}
		
	/**
	 * Returns a list of RDBDistinctType-s that a given routine uses.
	 * 
	 * @param rt The target routine.
	 * @return List of distinct types.
	 */
	protected List getRoutineDistinctTypes (RLRoutine rt)
	{	
		// Collects parameter types first. For functions it adds a distinct return type or, only
		// when the return type is null, each distinct return-table column type. A type appears
		// once for each use.
		List result = new ArrayList();
		
		List parms = rt.getParms();
		if (parms!=null)
		{
			for (Iterator it=parms.iterator(); it.hasNext();)
			{
				RDBMemberType edt = ((RLParameter)it.next()).getType();
				if (edt instanceof RDBDistinctType)
					result.add(edt);
			}
		}
			
		if (rt instanceof RLFunction)
		{
		   RLFunction func = (RLFunction) rt;
			
		   RDBMemberType drt = ((RLRoutine)func).getRtnType();
		   RDBAbstractTable drta = func.getRtnTable();
			
		   if (drt!=null)
		   {
		   	if (drt instanceof RDBDistinctType)
			 	result.add(drt);	
		   }	
		   else if (drta!=null)
		   {
		   	List cols = drta.getColumns();
		   	if (cols!=null)
		   	{
		   	 	for (Iterator it=cols.iterator(); it.hasNext();)
		   	 	{
		   	 	 	RDBMemberType edt = ((RDBField)it.next()).getType();
		   			if (edt instanceof RDBDistinctType)
		   		 		result.add(edt);
		   	 	}
		   	}
		   }
		}
		return result;
	}	
	
	/**
	 * @param msg to be displayed
	 * @exception throws InterruptedException
	 *            if the user signals that the
	 *            monitor should be canceled
	 */
	private void monitor(String msg) 
		throws InterruptedException {
		
		// A null monitor skips both the cancel check and the subtask message.
		if (monitor != null) {
			if (monitor.isCanceled())
				throw new InterruptedException();
			monitor.subTask(msg);
		}
	}
	
	/**
	 * @param count of worked units
	 * @exception throws InterruptedException
	 *            if the user signals that the
	 *            monitor should be canceled
	 */
	private void worked(int count) 
		throws InterruptedException {
		// As in monitor, a null monitor means no cancel check and no progress.
		if (monitor != null) {
			if (monitor.isCanceled())
				throw new InterruptedException();
			monitor.worked(count);
		}
	}
}
