/*
 * Turns a stored list of else clauses into ESQL text by joining each clause's own translation in
 * list order, in either ELSEIF form or CASE WHEN form; entries that are not ElseClause objects are
 * logged and dropped.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

public class ElseClauseList extends ExpressionList {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +     //$NON-NLS-1$
	"(c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US " +  //$NON-NLS-1$
	"Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with Example Corp.";  //$NON-NLS-1$

	public Class[] getEntryData() {
		return entryData;
	}
	
	/**
	 * Expression is the entry type this list reports through getEntryData; ElseClause extends
	 * Expression.
	 */
	public static final Class[] entryData = { Expression.class };
	
	public ElseClauseList(int start, int end) {
		super( start, end);
	}

	public String translate() {
		String tempString = ""; //$NON-NLS-1$
		if (vec == null){
			return tempString;
		}
		for (int i=0; i<vec.size();i++){
			ElseClause elseClause = null;
			try{
				// A failed cast is logged and leaves elseClause null, so that entry adds nothing
				// while later clauses still translate.
				elseClause = (ElseClause) vec.elementAt(i);	
			} catch (ClassCastException e) {
				EsqlUtil.logError(e);
			}
			
			if (elseClause != null){
				tempString = tempString + elseClause.translate();
			}
		}
		return tempString;		
	}

	/**
	 * Same walk as translate, but each clause is rendered with WHEN instead of ELSEIF.
	 */
	public String translateCase() {
		String tempString = ""; //$NON-NLS-1$
		if( vec == null )
			return tempString;
		
		for( int i = 0; i < vec.size(); i++ ) {
			ElseClause elseClause = null;
			try{
				elseClause = (ElseClause) vec.elementAt( i );
			} catch( ClassCastException e ){
				EsqlUtil.logError( e );
			}
			
			if( elseClause != null )
				tempString = tempString + elseClause.translateCase();
		}
		return tempString;		
	}
}
