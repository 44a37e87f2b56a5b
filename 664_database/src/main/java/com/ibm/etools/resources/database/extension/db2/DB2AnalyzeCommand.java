/*
 * Runs the analysis query against DB2 in two modes, chosen by whether the query has a name. With
 * no name, it maps the query's source URIs to agent ids in the resource table and returns that map
 * as a single result entry. It also writes an SQL filter on those agents into the query's where
 * expression name. With a name, it asks the converter for analysis SQL built from that expression
 * name and the query name, and returns one ActAnalysisResultBean per row. The named mode reads the
 * expression name that the unnamed mode writes.
 */
package com.ibm.etools.resources.database.extension.db2;

import com.ibm.etools.ac.act.analysis.ActAnalysisResultBean;
import com.ibm.etools.logging.adapter.cei.ac.util.ACXPathToSQLConverter;
import com.ibm.etools.logging.adapter.cei.ac.util.Constants;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.hyades.models.hierarchy.extensions.CorrelationQuery;
import org.eclipse.hyades.models.hierarchy.extensions.ExtensionsFactory;
import org.eclipse.hyades.models.hierarchy.extensions.QueryResult;
import org.eclipse.hyades.models.hierarchy.extensions.ResultEntry;
import org.eclipse.hyades.models.hierarchy.util.PerfUtil;
import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.impl.DBCommand;

public class DB2AnalyzeCommand extends DBCommand {

	private CorrelationQuery query = null;

	public DB2AnalyzeCommand(JDBCHelper helper, DBMap map, CorrelationQuery query)
	{
		super(helper, map);
		this.query = query;
	}


	/**
	 * Returns the caller's empty result untouched when there are no sources. Otherwise it replaces
	 * the result with a fresh one holding a single entry, whose value is a Hashtable from agent id
	 * to resource URI.
	 */
	private QueryResult executeToGetLogIDs(QueryResult queryResult) throws Exception {
		List inputs = query.getSources();
		if (inputs.size() == 0) {
			return queryResult;
		}
    	
		Hashtable agentTable = new Hashtable();
		String sqlQuery = getAgentWithURIQuery(inputs);
		PerfUtil p = PerfUtil.createInstance(
				new StringBuffer().append("DB2AnalyzeCommand.executeToGetLogIDs() ").append(sqlQuery).toString(), true);
				p.setMessageAndStart(new StringBuffer().append("create query ").append(sqlQuery).toString());
	   	helper.setAutoCommit(false);
	   	Statement statement = helper.createStatement();
	   	ResultSet rs = helper.executeQuery(statement, sqlQuery);
	   	p.setMessageAndStart(new StringBuffer().append("execute query ").append(sqlQuery).toString()); 	
		queryResult = ExtensionsFactory.eINSTANCE.createQueryResult();
		// Column 1 is the resource id and column 2 its URI, in the order getAgentWithURIQuery
		// selects them. A repeated id overwrites the earlier URI.
		while (rs.next()) {
			Integer agent = (Integer) rs.getObject(1);
			String uri = (String) rs.getObject(2);
			agentTable.put(agent, uri);
		}

		rs.close();
		statement.close();
		ResultEntry resultEntry = ExtensionsFactory.eINSTANCE.createResultEntry();
		resultEntry.setValue(agentTable);
		queryResult.getResultEntries().add(resultEntry);

		// The filter replaces any where expression the query had. It is stored as the name of a
		// new empty logical expression, which execute later passes to the converter.
		String filter = getFilter(agentTable);
		query.setWhereExpression(ExtensionsFactory.eINSTANCE.createLogicalExpression());
		query.getWhereExpression().setName(filter);
		p.stopAndPrintStatus();
		return queryResult;
	}

	public Object execute() throws Exception {
		QueryResult queryResult = ExtensionsFactory.eINSTANCE.createQueryResult();
    	if (query.getName() == null) {
    		return executeToGetLogIDs(queryResult);
    	}

    	List inputs = query.getSources();
		if (inputs.size() == 0) {
			return queryResult;
		}
       	
        DatabaseAnalysisUtil i = DatabaseAnalysisUtil.instance(this.helper);
        ACXPathToSQLConverter converter = i.getConverter();
        // Needs a where expression on the query, as set by the lookup mode. Its name is the filter
        // text handed to the converter together with the query name.
        String sqlQuery = converter.getAnalysisSQL(query.getWhereExpression().getName(), query.getName());
		helper.setAutoCommit(false);
        Statement statement = helper.createStatement();
        ResultSet rs = helper.executeQuery(statement, sqlQuery);
        queryResult = ExtensionsFactory.eINSTANCE.createQueryResult();
		while (rs.next()) {
             // Each row becomes one bean: column 1 is read as the creation time, column 2 as the
             // agent order and column 3 as the agent.
             ActAnalysisResultBean bean = new ActAnalysisResultBean();
             bean.setAgentOrder((Integer) rs.getObject(2));
             bean.setAgent((Integer) rs.getObject(3));
             bean.setCreationTime(rs.getDouble(1));
             ResultEntry resultEntry = ExtensionsFactory.eINSTANCE.createResultEntry();
             resultEntry.setValue(bean);
             queryResult.getResultEntries().add(resultEntry);
		}
    	rs.close();
    	statement.close();
		return queryResult;
	}

    /**
     * Builds SELECT id, uri FROM the resource table WHERE uri IN (...), with one quoted literal
     * per source. The list must hold at least one String, since get(0) is read unconditionally;
     * both callers check the size first. Each URI loses its fragment and has single quotes
     * doubled, so "f.trcxml#/0" becomes 'f.trcxml' and a'b becomes 'a''b'.
     */
    private String getAgentWithURIQuery(List uris) 
    {        
        StringBuffer sb = new StringBuffer();

        sb.append(" SELECT "); //$NON-NLS-1$
        sb.append(" "); //$NON-NLS-1$
        sb.append(Constants.Resource_Table_Id);
        sb.append(","); //$NON-NLS-1$
        sb.append(" "); //$NON-NLS-1$
        sb.append(Constants.Resource_Table_URI);
        sb.append(" "); //$NON-NLS-1$
        sb.append(" FROM "); //$NON-NLS-1$
        sb.append(" "); //$NON-NLS-1$
        sb.append(Constants.table_Resource_Table);
        sb.append(" "); //$NON-NLS-1$
        sb.append(" WHERE "); //$NON-NLS-1$
        sb.append(" "); //$NON-NLS-1$
        sb.append(Constants.Resource_Table_URI);
        sb.append(" IN "); //$NON-NLS-1$
        sb.append("("); //$NON-NLS-1$
        //one URI must be present
        String input = (String)uris.get(0);
        // strip the fragment part of the URI
        int i = input.indexOf('#');
        if (i != -1)
        {
        	input = input.substring(0, i);
        }
        sb.append("'"); //$NON-NLS-1$
        sb.append(input.replace("'", "''")); //$NON-NLS-1$ //$NON-NLS-2$
        sb.append("'"); //$NON-NLS-1$
        
        //the rest of the URIs are optional
        for (int x = 1; x < uris.size(); x++) {
            input = (String)uris.get(x);
        	i = input.indexOf('#');
            if (i != -1)
            {
            	input = input.substring(0, i);
            }
            sb.append(","); //$NON-NLS-1$
            sb.append("'"); //$NON-NLS-1$
            sb.append(input.replace("'", "''")); //$NON-NLS-1$ //$NON-NLS-2$
            sb.append("'"); //$NON-NLS-1$
        }
        
        sb.append(")"); //$NON-NLS-1$
            
        return sb.toString();
    }
    /**
     * Builds the agent restriction plus a join to an alias named event, which the filter itself
     * does not declare. For keys 3 and 7 it yields <event table>.<agent> IN (3 ,7) AND <event
     * table>.<id>=event.<base event id>. The keys appear in Hashtable iteration order.
     */
    private String getFilter(Hashtable agentTable) {
		StringBuffer sb = new StringBuffer();
		sb.append(Constants.table_AbstractDefaultEvent);
		sb.append("."); //$NON-NLS-1$
		sb.append(Constants.AbstractDefaultEvent_agent);
		sb.append(" "); //$NON-NLS-1$
		sb.append("IN "); //$NON-NLS-1$
		sb.append("("); //$NON-NLS-1$
		Object[] keys = agentTable.keySet().toArray();
		// the list of agent indexes must not be empty
		if (keys.length == 0) {
			sb.append(-1);
		}
		else
			sb.append(keys[0]);
		//the rest of the entries of the agent index list
		for (int x = 1; x < keys.length; x++) {
			sb.append(" "); //$NON-NLS-1$
			sb.append(","); //$NON-NLS-1$
			sb.append(keys[x]);
		}
		sb.append(")"); //$NON-NLS-1$
		sb.append(" "); //$NON-NLS-1$
		sb.append("AND"); //$NON-NLS-1$
		sb.append(" "); //$NON-NLS-1$
		sb.append(Constants.table_AbstractDefaultEvent);
		sb.append("."); //$NON-NLS-1$
		sb.append(Constants.AbstractDefaultEvent_id);
		sb.append("="); //$NON-NLS-1$
		sb.append("event"); //$NON-NLS-1$
		sb.append("."); //$NON-NLS-1$
		sb.append(Constants.CBECommonBaseEvent_id);
		return sb.toString();
	}
  
}
