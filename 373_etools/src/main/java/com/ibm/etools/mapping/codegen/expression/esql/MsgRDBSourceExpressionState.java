/*
 * Turns a mapping reference that points into a database tree into an ESQL column reference, for
 * maps that read from databases. Callers first register correlation names for updated or
 * where-clause columns, or select-statement references and result-set locations. processRDBPaths
 * then walks the reference's segments to the first column and puts the registered name in front of
 * it. The most recent setter decides the mode: the correlation setters clear processSelect and
 * setSelectReference sets it. Paths with segments before the column are then rewritten through the
 * loop references kept by the parent class.
 */
package com.ibm.etools.mapping.codegen.expression.esql;

import com.ibm.etools.mapping.codegen.esql.CodeGenException;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.HashMap;

import org.eclipse.emf.ecore.EObject;

public abstract class MsgRDBSourceExpressionState extends MsgSourceExpressionState{
	
	/**
	 * Keyed by the dotted path before the column, reference name included; the value is the
	 * correlation name. It is consulted first, and whereClauseCorrelationNames is read only while
	 * this map is null.
	 */
	HashMap dbCorrelationNames;
	HashMap whereClauseCorrelationNames;
	/**
	 * Both maps are keyed by select name: result-set locations serve references with no segment
	 * before a column, and select references serve as column prefixes in select mode.
	 */
	HashMap resultSetLocation;
	HashMap selectReferences;
	boolean processSelect;
	
	protected MsgRDBSourceExpressionState(){
		dbCorrelationNames = null;
		whereClauseCorrelationNames = null;		
		resultSetLocation = new HashMap();
		selectReferences = new HashMap();
		processSelect = false;
	}
	
	/**
	 * Example: name "$db" with segments SCHEMA, TABLE, COL, where COL is an RDBColumn. The lookup
	 * key is "$db.SCHEMA.TABLE", a correlation name "T1" gives "T1.COL", and segmentCount ends at
	 * 3. When no name is registered for the key, the column path is empty.
	 */
	protected String processRDBPaths(MappableReferenceExpression mReferenceExpression) throws CodeGenException{
		StringBuffer tempRDBPath = new StringBuffer(mReferenceExpression.getName());
		MapPathSegment pathSegment = mReferenceExpression.getNextSegment();
		StringBuffer rdbPath = new StringBuffer();
		int segmentCount = 1;
		EObject mappable = mReferenceExpression.getMappable();
		while (pathSegment != null) {
			if (pathSegment.getMappable() instanceof RDBColumn) {
				if(!processSelect){					
					if (dbCorrelationNames != null) {
						String correlationName = (String) dbCorrelationNames.get(tempRDBPath.toString());
						if (correlationName != null)
							rdbPath.append(correlationName + "." + pathSegment.getEntityName()); //$NON-NLS-1$
					}
					else if (whereClauseCorrelationNames != null) {
						String correlationName = (String) whereClauseCorrelationNames.get(tempRDBPath.toString());
						if (correlationName != null)
							rdbPath.append(correlationName + "." + pathSegment.getEntityName()); //$NON-NLS-1$
					}				
				} else{
					String selectName = ((SelectStatement)mappable).getSelectName();
					if(mappable.eClass() == MaplangPackage.eINSTANCE.getSelectStatement()){
						String reference = (String)selectReferences.get(selectName);
						if (reference != null)
							rdbPath.append(reference + "." + pathSegment.getEntityName()); //$NON-NLS-1$
					}					
				}				
				// Only the first column segment is used; any later segments are ignored.
				break;
			}
			tempRDBPath.append("."+ pathSegment.getEntityName()); //$NON-NLS-1$
			pathSegment = pathSegment.getNextSegment();
			segmentCount++;
		}

		StringBuffer esqlPath = new StringBuffer();
		// segmentCount stays 1 when there are no segments or the first segment is a column. Then
		// only a SelectStatement mappable yields a path, namely its registered result-set
		// location; anything else returns an empty string.
		if(segmentCount == 1){
			if(mappable.eClass() == MaplangPackage.eINSTANCE.getSelectStatement()){
				rdbPath.append(resultSetLocation.get(((SelectStatement)mappable).getSelectName()));
				esqlPath.append(rdbPath.toString());	
			}						
		} else{
			if (sourceRefs != null) {
				esqlPath.append(getIterativeESQLPath(rdbPath, sourceRefs));
			} else {
				esqlPath.append(rdbPath.toString());
			}
		}
		
		
		return esqlPath.toString();
	}
	
	/**
	 * Sets the hashmap that contains correlation names for updated columns
	 * 
	 * @param correlationNames
	 */
	public void setDBCorrelationReferences(HashMap correlationNames) {
		dbCorrelationNames = correlationNames;
		processSelect = false;
	}

	/**
	 * Sets the hashmap that contains correlation names for columns in where clause
	 * 
	 * @param correlationNames
	 */
	public void setWhereClauseCorrelationReferences(HashMap correlationNames) {
		whereClauseCorrelationNames = correlationNames;
		processSelect = false;
	}

	/**
	 * Registers the esql path that refers to a select statement
	 * 
	 * @param selectName
	 * @param esqlPath
	 */
	public void setSelectReference(String selectName, String esqlPath){
		selectReferences.put(selectName, esqlPath);
		processSelect = true;
	}
	
	public HashMap getSelectReference(){
		return selectReferences;
	}
	
	/**
	 * Sets the result set reference used for the given select statement
	 * 
	 * @param selectName
	 * @param resultSet
	 */
	public void setResultSetLocation(String selectName, String resultSet){
		resultSetLocation.put(selectName, resultSet);
	}
	
	public HashMap getResultSetLocation(){
		return resultSetLocation;
	}
}
