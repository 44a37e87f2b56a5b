/*
 * Renders a parsed DELETE statement for COBOL output, but each call first records a build problem
 * in the shared Scopes error list, so producing the text also flags the statement. The text is the
 * target, then the correlation, then the where clause, joined in that order, and any part that is
 * null is skipped.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Correlation;
import com.ibm.etools.mft.esql.parser.Delete;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.WhereClause;

public class COBOLDelete extends Delete {
    private static final String copyright = "Licensed Material - Property of Acme \n"
        + "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
        + "(C) Copyright Acme Inc. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with Acme Inc.";

    public COBOLDelete(String xmiid, LeftValue lval, Correlation correlation, WhereClause where, int startOffset, int endOffset) {
        super(xmiid, lval, correlation, where, startOffset, endOffset);
    }

    public String toString() {
        // The problem is added before any text is built, so it is recorded even when all three
        // parts are null.
        Scopes.addBuildError(new ParseProblem(xmiid,this,999,2));
        
        // Parts are joined with no separator between them, and a statement with all three parts
        // null yields an empty string.
        String result="";
        if(getLval()!=null)result+=getLval().toString();
        if(getCorrelation()!=null)result+=getCorrelation().toString();
        if(getWhere()!=null)result+=getWhere().toString();
        return result;
    }
}
