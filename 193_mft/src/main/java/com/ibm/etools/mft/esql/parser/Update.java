/*
 * Models an UPDATE statement with a target path, an optional correlation name, a list of column
 * assignments and an optional WHERE clause. translate first checks the shape of the target path
 * and then translates the target. It then opens a fresh symbol scope and registers the correlation
 * there before translating the assignments and the WHERE clause, so both can resolve the
 * correlation name; the scope is popped afterwards. getContentAssistInfo uses the cursor offset to
 * tell the symbol table when database column names should be offered for the target table.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;

public class Update extends Expression {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected LeftValue          lval;
    protected Correlation        correlation;
    protected UpdateAssignmentList assignList;
    protected WhereClause        where;


    private static Method [] properties = null;

    public Update(String xmiid, LeftValue lval, Correlation correlation, UpdateAssignmentList assignList, WhereClause where, int tokenStart, int tokenEnd) {
        super(xmiid, tokenStart, tokenEnd);
        this.lval = lval;
        this.correlation = correlation;
        this.assignList = assignList;
        this.where = where;
     }

    public UpdateAssignmentList getAssignList() {
        return assignList;
    }

    public Correlation getCorrelation() {
        return correlation;
    }

	public LeftValue getLval() {
        return lval;
    }

    /**
     * The getter order (target, correlation, assignments, where) fixes the order in which the four
     * properties are exposed. The array is built once and shared by all instances.
     */
    public Method [] getPropertyGetters() {
        if (properties == null) {
            try {
                properties = new Method[4];
                properties[0]=Update.class.getMethod("getLval",new Class[] { });
                properties[1]=Update.class.getMethod("getCorrelation",new Class[] { });
                properties[2]=Update.class.getMethod("getAssignList",new Class[] { });
                properties[3]=Update.class.getMethod("getWhere",new Class[] { });
            } catch (Exception e) {
                EsqlUtil.logError(e);
            }
        }
        return properties;
    }

    public WhereClause getWhere() {
        return where;
    }

    public String translate() {

        assignList.getEntryCount();
        assignList.getEntryData();

        // badPath lets only the first failed check add a problem, so a malformed target is
        // reported once. For example, a path of three terms fails the count check, and the later
        // term checks then add nothing.
        boolean badPath = false;

        int count = 0;
        PathComponentList terms = lval.getTerms();
        if (terms != null)
            count = terms.getEntryCount();
        // An empty path is accepted only when the target is a reference.
        if (count == 0) {
            if (!lval.isReference() && !badPath) {
                Scopes.addBuildError(new ParseProblem(xmiid, lval, 40, 2));
                badPath = true;
            }
        }
        else {
            // A path of more than two terms is reported, but the first term is still inspected.
            // badPath keeps those later checks from reporting again.
            if (count > 2) {
                Scopes.addBuildError(new ParseProblem(xmiid, lval, 40, 2));
                badPath = true;
            }
            PathElement term = terms.getFirstTerm(0);
            if (term  == null && !badPath) {
                Scopes.addBuildError(new ParseProblem(xmiid, lval, 40, 2));
                badPath = true;
            }
            else if (term != null) {
                // The first term must carry no element type, and it must have an identifier other
                // than the wildcard "*".
                if (!(term.getElementType() == null) && !badPath) {
                    Scopes.addBuildError(new ParseProblem(xmiid, lval, 40, 2));
                    badPath = true;
                }

                Identifier tid = term.getId();
                if ((tid == null || tid.getId().equals("*")) && !badPath) {
                    Scopes.addBuildError(new ParseProblem(xmiid, lval, 40, 2));
                    badPath = true;
                }
            }
        }

        if (lval != null) {
            lval.translate();
        }

        // The scope is pushed before the correlation is added and before the assignments and WHERE
        // clause are translated. It is popped once they are done, so the correlation name is
        // visible only inside this statement.
        BlockSymbolTable updateScope = new BlockSymbolTable();
        Scopes.pushScope(updateScope);

        if (correlation != null && updateScope != null) {
        	// Only a correlation that has a path is bound to the target as its table and added to
        	// the scope.
        	if(correlation.getPath() != null){
	            // A correlation is declared -- so it must be for an rdb table
	            correlation.setRdbTable(lval);
	            updateScope.put(correlation);
        	}
        }

        if (assignList != null) {
            // The target is passed down so that each assigned column can be checked against it.
            assignList.translate(lval);
        }

        if (where != null) {
            where.translate();
        }

        Scopes.popScope();

        reportSchemaScopeStatementError () ;

        // The result is always empty. Translation here serves checking and scope handling rather
        // than producing text.
        return "";
    }

	/**
	 * Does nothing unless the offset lies within this statement's token span, inclusive at both
	 * ends.
	 */
	public void getContentAssistInfo(int offset, ContentAssistSymbolTable symbolTable) {			
		if(offset < tokenStart || offset > tokenEnd){		
			return;
		}
		
		if(lval != null && correlation != null){
			String correlationName = null;		
			// Inside the WHERE clause, the correlation name is taken from the left value under the
			// cursor. With no WHERE clause and the cursor past the assignment list, the symbol
			// table's current correlation alias is used instead.
			if(where != null && where.getTokenStart() <= offset && where.getTokenEnd() >= offset){
				Expression expr = where.getExpr();
				if(expr != null){
					correlationName = expr.getIdOfLeftValue(offset);
				}
			}
			else if(where==null && assignList != null && assignList.getTokenEnd() < offset){
				correlationName = symbolTable.getCorrelationAlias();
			}
			
			// When that name equals the correlation path's text and the target's identifier string
			// is Database, columns of the target table are accepted.
			if( correlationName != null && correlationName.equals(correlation.getPath().getTerms().toString()) && 
				"Database".equals(lval.getIdString())){
					symbolTable.setCorrelatedRDBColumnAccepted(true);
					symbolTable.setCorrelatedRDBTable(lval.toString(), false);
			}		
		}		
		// Within the assignment list, the same holds for a Database target even when no
		// correlation is present.
		if(lval != null && assignList != null && assignList.getTokenStart() <= offset && assignList.getTokenEnd() >= offset && 
    	   "Database".equals(lval.getIdString())) {
			symbolTable.setCorrelatedRDBColumnAccepted(true);
			symbolTable.setCorrelatedRDBTable(lval.toString(), false);
		}
		
		// Whenever the offset is in range, the assignment list also adds its own content-assist
		// information after the settings above.
		if(assignList != null){
			assignList.getContentAssistInfo(offset, symbolTable);
		}
	}	
}
