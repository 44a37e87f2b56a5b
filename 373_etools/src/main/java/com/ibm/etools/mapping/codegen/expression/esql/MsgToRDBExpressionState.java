/*
 * Generates ESQL for maps from messages into database columns. Message references use the
 * inherited path builders. Database references become correlation-qualified column names using the
 * map set by setDBCorrelationReferences, which must be called before any database reference
 * reaches a column.
 */
package com.ibm.etools.mapping.codegen.expression.esql;

import com.ibm.etools.mapping.codegen.esql.CodeGenException;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;

public class MsgToRDBExpressionState extends MsgSourceExpressionState {
	
	/**
	 * Keyed by the dotted path before the column, reference name included; the values are
	 * correlation names.
	 */
	HashMap dbCorrelationNames;
	
	public MsgToRDBExpressionState(MapOperation mapOperation, boolean isMainMap){
		dbCorrelationNames = null;
		this.mapOperation = mapOperation;
		this.isMainMap = isMainMap;
		this.sourceRefs = new HashMap();
	}

	/**
	 * Generates the esql expression.
	 *  
	 * @param mReferenceExpression
	 * @return esql expression string
	 */
	public String genESQLExpression(MappableReferenceExpression mReferenceExpression) {
		// Results go to mreInserts for getMREInserts. The returned string is empty because the
		// buffer is reset here and never appended to.
		genESQLExpression = new StringBuffer();
		EObject mappable = mReferenceExpression.getMappable();	
		mreInserts = new ArrayList();		
		if(isMainMap){
			if(mappable instanceof IMsgMapRoot){			
				mreInserts = processMsgMainMapExpression(mReferenceExpression, (IMsgMapRoot)mappable);
			}	
			else{
				try {
					mreInserts.add(processRDBPaths(mReferenceExpression));
				} catch (CodeGenException e) {					
					throw new WrappedException(e);
				}
			}
		} else{	
			if(mappable instanceof IMsgMapRoot){			
				mreInserts = processMsgSubMapExpression(mReferenceExpression);
			} 
			else{
				try {
					mreInserts.add(processRDBPaths(mReferenceExpression));
				} catch (CodeGenException e) {					
					throw new WrappedException(e);
				}
			}
		}
		return genESQLExpression.toString();
	}
	
	/**
	 * Sets the hashmap that contains correlation names
	 * @param dbCorrelationNames
	 */
	public void setDBCorrelationReferences(HashMap dbCorrelationNames) {		
		this.dbCorrelationNames = dbCorrelationNames;
	}

	public MapOperation getMapOperation() {
		return mapOperation;
	}
	
	/**
	 * Unlike the database-source version, this has no select mode and no loop rewriting. Example:
	 * "$db" with SCHEMA, TABLE, COL looks up "$db.SCHEMA.TABLE", and correlation "T1" gives
	 * "T1.COL". An unknown key or a path with no column segment returns an empty string; reaching
	 * a column with no map set throws.
	 */
	private String processRDBPaths(MappableReferenceExpression mreExpression) throws CodeGenException{
		StringBuffer tempRDBPath = new StringBuffer(mreExpression.getName());
		MapPathSegment pathSegment = mreExpression.getNextSegment();
		StringBuffer rdbPath = new StringBuffer();
		
		while (pathSegment != null) {
			if (pathSegment.getMappable() instanceof RDBColumn) {
				if (dbCorrelationNames != null) {
					String correlationName = (String) dbCorrelationNames.get(tempRDBPath.toString());
					if (correlationName != null)
						rdbPath.append(correlationName + "." + pathSegment.getEntityName()); //$NON-NLS-1$
				}
				else {
					throw new CodeGenException("ESQLCodeGenerator: RDB paths cannot be generated");//$NON-NLS-1$
				}				
				break;
			}
			tempRDBPath.append("."+ pathSegment.getEntityName()); //$NON-NLS-1$
			pathSegment = pathSegment.getNextSegment();
		}
		return rdbPath.toString();
	}
	
}
