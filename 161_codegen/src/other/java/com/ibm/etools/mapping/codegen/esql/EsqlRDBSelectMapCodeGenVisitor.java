package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbPathComponent;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.Expression;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.datatools.modelbase.sql.tables.Column;

/**
 *  This class generates esql code for msg to rdb mapping using 
 *  SelectStatement-like grammar. This outer visitor doesn't do
 *  anything except drive the inner visitors
 */
public class EsqlRDBSelectMapCodeGenVisitor extends AbstractMsgRdbStatementVisitor{
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

    private EsqlRDBExpressionVisitor exprVisitor = new EsqlRDBExpressionVisitor();

	// Maps to store the column path and correlation name for the columns in select statement clause
	private HashMap <String,String> dbCorrelationNames = new HashMap<String,String>();
	// Maps to store the column path and correlation name for the columns in WHERE clause
	private HashMap <String,String> whereClauseCorrelationNames = new HashMap<String,String>();
	// Map stores the entries(column path + correlation name) for the columns in SELECT clause
	private HashMap <String,String> substitutedColumnPaths = new HashMap<String,String>();
	// Map stores the entries(column path + correlation name) for the columns in WHERE clause
	private HashMap <String,String> whereClauseSubstitutedColumnPaths = new HashMap<String,String>();
	// Map stores the entries for from esql column path to result set alias
	private HashMap <String,String> columnPath2resultSetAlias = new HashMap<String,String>();
	// id used to generate correlation name
	private int identifier;
	// The select statement to be processed
	private String currentSelectName;

	// flags to indicate if it is in where clause
	private boolean isWhereClause;

    /**
     * Inner class to provide support for traversing expression trees
     */

    public class EsqlRDBExpressionVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {

		/**
		 * Records a correlation name for each column segment of a reference into the select
		 * currently being generated, and the column-path maps built from it; references into any
		 * other select are only searched for predicates.
		 */
		public void visit( MappableReferenceExpression expr ) {

			MapRoot mapRoot = expr.getMapRoot();
			int segmentCount = expr.getSegmentCount();
			if (mapRoot != null && mapRoot.eClass()==MaplangPackage.eINSTANCE.getSelectStatement()) {
				
				// Only the select named in the constructor is processed, so nested selects get
				// their own visitor and their own correlation names.
				if (((SelectStatement)mapRoot).getSelectName().equals(currentSelectName)) {
					
					// A correlation name for each unique table will be created
					// If we find a table, and we haven't seen it before, create a correlation name (identifier)
					// e.g "WBIMB_T0_" for schema name "SCHEMA" and table name "PO".
					// Also, we'll track the set of columns in that table together with their correlation names
					
					// counter used to get the component type of the mapping expression segment
					int counter = 0;
					MapPathSegment currentSegment = expr.getNextSegment();
					counter++;
					if(currentSegment != null) {
						StringBuffer pathSoFar = new StringBuffer();

						if (currentSegment instanceof RdbPathComponent){
							pathSoFar.append(expr.getMapRoot().getRootName());

							while (currentSegment != null) {
								String segmentName = currentSegment.getEntityName();

								// Correlation names are only assigned for column segments
								if( ((RdbPathComponent)currentSegment).getRdbMappable() instanceof Column)  {

									String path = pathSoFar.toString();
									
									// It might be in the WHERE clause so we check that first
									String name = null;

									// In the WHERE clause a column already named in the select
									// clause reuses that name, so both clauses refer to the same
									// table instance.
									if (isWhereClause) {
										if (dbCorrelationNames!=null && dbCorrelationNames.containsKey(path)) {
											name = (String) dbCorrelationNames.get(path);
										} else {
											name = (String) whereClauseCorrelationNames.get(path);
											if(name == null)
											{
												// The shared identifier counter keeps WHERE-only
												// names distinct from select-clause names, for
												// example "WBIMB_T0_" then "WBIMB_T1_".
												name = "\"WBIMB_T"+identifier+"_\""; //$NON-NLS-1$ //$NON-NLS-2$
												whereClauseCorrelationNames.put(path, name);
												identifier++;
											}											
										}
									} 
									else
									{
										name = (String) dbCorrelationNames.get(path); 
										if(name == null)
										{
											name = "\"WBIMB_T"+identifier+"_\"";
											dbCorrelationNames.put(path, name);
											identifier++;											
										}
									}
																											
									// Now we process the column name 
									boolean specialCharacters = RdbCodeGenUtil.containingSpecialCharacters(segmentName);
									String quotedName = segmentName;

									if (specialCharacters)
									{
										// Three quotes on each side give a quoted identifier
										// inside the generated string literal.
										quotedName = "\"\"\""+ RdbCodeGenUtil.convertSQLNameWithDoubleQuote(quotedName) + "\"\"\"";
									}
									// Keys are the table path plus the quoted column name, for
									// example SCHEMA.PO.COL becomes the key for COL in table PO.
									path = path+"."+quotedName;
									
									// Prepare the column to correlation name mappings
									if (substitutedColumnPaths.get(path)==null) {
										if (!isWhereClause)
											substitutedColumnPaths.put(path,name+"."+quotedName );
										else
											whereClauseSubstitutedColumnPaths.put(path,name+"."+quotedName );
										
										// Here is a complicated part to generate alias using esql syntax
										segmentName = currentSegment.getEntityName();
										// Drops the closing quote of the correlation name and
										// appends the column, so "WBIMB_T0_" and COL give
										// "WBIMB_T0_COL".
										String pathAlias = 	  name.substring( 0, name.length()-1 )+segmentName + '\"';
										boolean containsDoubleQuote = (segmentName.startsWith("\"") && segmentName.endsWith("\""));
										
										if (specialCharacters && !containsDoubleQuote)  
										{
											pathAlias = name.substring( 0, name.length()-1 )+RdbCodeGenUtil.convertESQLNameWithDoubleQuote(segmentName) + '\"'; 
										}
										else if (containsDoubleQuote)
										{
											// Strips the surrounding quotes so the alias does not
											// contain nested quotes.
											String columnName = segmentName.substring(1,segmentName.length()-1);
											pathAlias = name.substring( 0, name.length()-1 )+columnName + '\"';
										}
																				
										columnPath2resultSetAlias.put(path,pathAlias);
									}
								}
								
									// append the segment to the path
									switch(counter)
									{
										// counter is the position of the segment, so the branches
										// choose quoting by segment count; with four segments the
										// first one is wrapped in quotes here and the others go
										// through handleSpecialCharacters.
										case 1: if( segmentCount == 4 ){
													// checks if any part of the name contains a special character
													if (RdbCodeGenUtil.containingSpecialCharacters(segmentName))
													{
														segmentName ="\"" + segmentName+ "\"";
													}
													break;
												} else if (segmentCount ==3 || segmentCount ==2){
													// double quote is there if schema name or catalog name contains space
													segmentName = RdbCodeGenUtil.handleSpecialCharacters(segmentName);
												} 
												
												break;
										case 2:
												if (segmentCount ==4 || segmentCount ==3){

													segmentName = RdbCodeGenUtil.handleSpecialCharacters(segmentName);

												}
												break;
										case 3:
												if (segmentCount ==4){
													segmentName = RdbCodeGenUtil.handleSpecialCharacters(segmentName);
												} 
												break;
									}
									
									// The path is extended after the column check, so the path
									// looked up for a column is the table path without the column
									// itself.
									pathSoFar.append("."+ segmentName);
									currentSegment = currentSegment.getNextSegment();
									counter++;
							}
						}
					}
				}
			}

			// Handle predicates (for MSG paths).  Note that these can contain RDB references too
        	if( mapRoot instanceof IMsgMapRoot ) {
	            // Message paths are walked only to visit their predicates, which can contain RDB
	            // references that need correlation names.
	            MsgPathComponent pc = (MsgPathComponent)expr.getNextSegment();
	            while( pc != null ) {
	                Expression predicate = pc.getPredicate();
	                if( predicate != null ){
	                    predicate.accept( this );
	                }
	
    	            pc = (MsgPathComponent)pc.getNextSegment();
        	    }
			}
        }
        
        /**
         * Return-expression references are visited before clause references, so the names counted
         * first go to the return expressions.
         */
        public void visit( ForExpression expr ) {
        	// To process the for expression:
        	// gather both mapping expressions from for return (from source mapping expressions and select mapping expression in for return)
        	// the where clause.
        	Set returnExpression = expr.getReturnExpressionMappableReferences();
        	Iterator iterator = returnExpression.iterator();
        	while(iterator.hasNext()){
        		MappableReferenceExpression mappableReference = (MappableReferenceExpression)iterator.next();
        		mappableReference.accept(this);
        	}
        	Set clauseReferences = expr.getClauseMappableReferences();
        	iterator = clauseReferences.iterator();
        	while(iterator.hasNext()){
        		MappableReferenceExpression mappableReference = (MappableReferenceExpression)iterator.next();
        		mappableReference.accept(this);
        	}
        }
    }

    /**
     * identifier is the next free correlation number; callers read it back through getIdentifier
     * so later visitors continue the sequence.
     */
    public EsqlRDBSelectMapCodeGenVisitor (int identifier, String selectName){
        super();
        this.identifier = identifier;
        this.currentSelectName = selectName;
        // initilize the flag
        this.isWhereClause = false;
    }
    
    /**
     * Returns the live map, not a copy; later visits keep changing it.
     */
    public HashMap getModifiedPaths(){
    	return substitutedColumnPaths;
    }
    
    public HashMap getWhereClauseSubstitutedColumnPaths(){
    	return whereClauseSubstitutedColumnPaths;
    }
    
    // get the column path to result set alias map
    public HashMap getColumnPathResultSetAliases(){
    	return columnPath2resultSetAlias;
    }
    
    // get the corelation names used in the select clause
    public HashMap getSelectCorrelationNames(){
    	return dbCorrelationNames;
    }
    
    // get the correlation names used in the Where clause
    public HashMap getWhereClauseCorrelationNames(){
    	return whereClauseCorrelationNames;
    }
    
    // message statement forms just drive their children

    public void visit( AttributeMsgStatement o ) {
        expandBlockContent( o );
    }

    public void visit( CallOperationStatement stmt ) {
        if ( stmt.getExpression() != null ) {
            stmt.getExpression().accept( exprVisitor );
        }
    }

    public void visit( ComplexTypeMsgStatement o ) {
         expandBlockContent( o );
    }

    /**
     * With a null condition the block content is skipped as well.
     */
    public void visit( ConditionStatement o ) {
    	Expression cond = o.getCondition();
    	if (cond !=null){
      		cond.accept( exprVisitor );
    		expandBlockContent( o );
    	}
    }

    public void visit( DefaultStatement o ) {
       expandBlockContent( o );
    }

    public void visit( ElementMsgStatement o ) {
        expandBlockContent( o );
    }

    /**
     * With a null source the block content is skipped as well.
     */
    public void visit( ForEachStatement o ) {
    	Expression cond = o.getSource();
    	if (cond !=null){
      		cond.accept( exprVisitor );
    		expandBlockContent( o );
    	}
    }
    
    public void visit( MapFromStatement o ) {
        Expression value = o.getValue();
        if( value != null ) {
            value.accept( exprVisitor );
        }
    }

    public void visit( MapOperation o ) {
        expandBlockContent( o );
    }

    public void visit( MsgTargetMapStatement o ) {
        expandBlockContent( o );
    }

    public void visit( QualifyStatement o ) {
        expandBlockContent( o );
    }

    public void visit( SimpleTypeMsgStatement o ) {
    }

    /**
     * procedure statement form just drives its children.
     */

    public void visit( StoredProcedureStatement o ) {
        // process the procedure invocation
         expandBlockContent( o );
    }

    public void visit( StoredProcedureParameterStatement o ) {
    }

    public void visit( StoredProcedureResultSet o ) {
    }

    public void visit( StoredProcedureResultSetColumn o ) {
    }

    public void visit( WildcardAttributeMsgStatement o ) {
    }

    public void visit( WildcardMsgStatement o ) {
        expandBlockContent( o );
    }

	public void visit(DeleteStatement ds) {

		Expression whereClause = ds.getWhereClause();
		if (whereClause!=null)
			whereClause.accept(exprVisitor);
	}

	public void visit(InsertStatement r) {
        expandBlockContent( r );
	}

	/**
	 * The children are expanded before the flag is set, so the select clause is gathered first and
	 * the WHERE clause can reuse its names.
	 */
	public void visit(SelectStatement s) {
		expandBlockContent(s);

		//When covert the mapping expression as the value for in/exist condition in where clause
		// no condition for select statement at the top
		if (currentSelectName.equals(s.getSelectName())) {
			isWhereClause = true;			
		}
		
		if (s.getWhereClause() !=null){

			s.getWhereClause().accept( exprVisitor );
		}
		// resume the flag
		isWhereClause = false;
	}

	/**
	 * The WHERE clause is visited before the block content, unlike SelectStatement.
	 */
	public void visit(UpdateStatement us) {
   	Expression whereClause = us.getWhereClause();
		if (whereClause!=null)
			whereClause.accept(exprVisitor);

  		expandBlockContent( us );
	}
	
	public void visit(ColumnStatement c) {
		
		expandBlockContent( c );
}
    
    /**
     * Returns the next unused correlation number after this traversal.
     */
    public int getIdentifier()
    {
    	return this.identifier;
    }

}
