/*
 * Builds a table from node path keys to ESQL module names for the deployed flows, using the
 * dependency graph's symbol and reference tables. The public method takes the search path from the
 * launch's source locator and walks each flow. It recurses into referenced subflows and extends
 * the key prefix at each level. At the end, the "_msgflow#" and "_subflow#" parts of each key are
 * rewritten to "#".
 */
package com.ibm.etools.mft.debug.esql;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.sourcelookup.MBSourceLookupDirector;
import com.ibm.etools.mft.debug.sourcelookup.SourceContainerSearchPath;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.debug.core.model.ISourceLocator;

public class ESQLNodeUUID2ModuleTableResolver extends ESQLDebugInfoResolver {

	/**
	 * Each flowList element is a String[] whose first entry is the flow name. An empty table is
	 * returned when the locator is not an MBSourceLookupDirector or has no search path or context
	 * resource.
	 */
	public Hashtable getMapTableFromNodeUUIDToModuleForAllDeployedFlows(EngineID selectedEngine, List flowList)
	{
		Hashtable result = new Hashtable();

//		Obtaining the search path
		ISourceLocator sourceLocator = selectedEngine.getLaunch().getSourceLocator();
		SourceContainerSearchPath searchPath = null;
		if(sourceLocator instanceof MBSourceLookupDirector){
			MBSourceLookupDirector mbSourceLookupDirector = (MBSourceLookupDirector)sourceLocator;
			searchPath = mbSourceLookupDirector.getSearchPath();	
		} else {
			return result;
		}

		if(searchPath == null || searchPath.getContextResource() == null) {
			return result;
		}

//		Collecting the node-to-module mappings of each deployed flow
		Iterator it = flowList.iterator();
		while(it.hasNext())
		{
			String[] tokens = (String[])it.next();
			// The helper returns the same table it was passed, so every flow adds to one shared
			// table.
			result = getMapTableFromNodeUUIDToModuleForAFlow(result, "", tokens[0] + "_msgflow", searchPath);
		}

//		Replacing to remove the _msgflow and _subflow suffixes
		Hashtable myResultTable = new Hashtable();
		Enumeration keys = result.keys();
		while(keys.hasMoreElements())
		{
			String key = keys.nextElement().toString();
			// For example, a key "a_msgflow#b" is stored as "a#b"; if two keys collapse to the
			// same string, the later one wins.
			myResultTable.put(key.replace("_msgflow#", "#").replace("_subflow#", "#"), result.get(key));
		}

		return myResultTable;
	}

	/**
	 * Recursive helper that adds the entries for one flow to the partial table and returns it. The
	 * flow name uses '_' in place of the extension dot; an exception at any point is logged and
	 * the table built so far is returned.
	 */
	protected Hashtable getMapTableFromNodeUUIDToModuleForAFlow(Hashtable mapTableFromNodeUUIDToModulePartial,
			String basePrefix, String requestedFlowName, SourceContainerSearchPath searchPath)
	{
		try
		{
			String myRequestedFlowName = requestedFlowName;
			int uriIndex = myRequestedFlowName.lastIndexOf("_");
			// Turns the last '_' back into '.', so "Main_msgflow" becomes "Main.msgflow". A name
			// without '_' throws here and ends in the catch.
			myRequestedFlowName = myRequestedFlowName.substring(0, uriIndex) + "." + myRequestedFlowName.substring(uriIndex + 1);
			IRow[] symbolTableRows = FILE_PROTOCOL_RESOLVER.normalizeSymbolUri(myRequestedFlowName, searchPath);
			for (int i = 0; i < symbolTableRows.length; i++)
			{
				IRow symbolRow = symbolTableRows[i];
				String symbolUri = (String)symbolRow.getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
						String[] referencedValues = {symbolUri};
				String[] referencedColumns = {"OBJ_ABSOLUTE_URI"};
				// Finds every reference made from the symbol's absolute URI.
				IRow[] referencedTableRows = REFERENCE_TABLE.selectRows(referencedColumns, referencedValues);
				for (int j = 0; j < referencedTableRows.length; j++)
				{
					String referencedTableUri = (String)referencedTableRows[j].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
					// References that point back to the requested flow itself are skipped.
					if(!referencedTableUri.equals(myRequestedFlowName))
					{
						String newMappedValue = (String)referencedTableRows[j].getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);
						newMappedValue = newMappedValue.replace(".msgflow", "_msgflow");
						newMappedValue = newMappedValue.replace(".subflow", "_subflow");
						newMappedValue = newMappedValue.replace(".esql", "");
						
						// The location is rewritten into the same underscore form and stripped of
						// the flow name. The remainder is appended to prefix plus flow name to
						// form the key.
						newMappedValue = newMappedValue.replace(requestedFlowName, "");
						StringBuffer newKey = new StringBuffer();
						newKey.append(basePrefix);
						newKey.append(requestedFlowName);
						newKey.append(newMappedValue);

						// An "esql:" reference names a module; references whose module name comes
						// back null are not added.
						if(referencedTableUri.startsWith("esql:"))
						{
//							reference entry with a ESQL module
							String moduleName = EsqlProtocolComposer.getModuleName(referencedTableUri);
							if(moduleName!=null)
							{
								mapTableFromNodeUUIDToModulePartial.put(newKey.toString(), moduleName);
							}
						}
						else if(referencedTableUri.indexOf("://")<=0&&(referencedTableUri.indexOf(".msgflow")>0||referencedTableUri.indexOf(".subflow")>0))
						{
//							reference entry with a subflow
							int uriSubIndex = referencedTableUri.lastIndexOf(".");
							String subflowRequestedUri = referencedTableUri.substring(0, uriSubIndex) + "_" + referencedTableUri.substring(uriSubIndex + 1);
							// Hashtable.contains tests values, so recursion is skipped only when
							// the subflow name already appears as a mapped module name.
							if (!mapTableFromNodeUUIDToModulePartial.contains(subflowRequestedUri))
							{
//								Doing recursion
								StringBuffer nextBasePrefix = new StringBuffer();
								nextBasePrefix.append(newKey);
								nextBasePrefix.append(".");
								// The nested flow's keys start with this node's key plus ".",
								// which keeps keys from different nesting levels apart.
								getMapTableFromNodeUUIDToModuleForAFlow(mapTableFromNodeUUIDToModulePartial, nextBasePrefix.toString(), subflowRequestedUri, searchPath);
							}
						}
					}
				}
			}
			return mapTableFromNodeUUIDToModulePartial;
		}
		catch (Exception exception)
		{
			// Any failure is logged and the entries added before it are kept.
			MBDebugUtils.logError(0, "Unexpected error 1", exception);
		}
		return mapTableFromNodeUUIDToModulePartial;
	}
}
