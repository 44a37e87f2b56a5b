/*
 * Renders an EVAL statement as the text of its expression alone, after recording a build problem
 * in the shared Scopes error list on each call.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Eval;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLEval extends Eval {
    private static final String copyright = "Licensed Material - Property of Acme \n"
        + "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
        + "(C) Copyright Acme Inc. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with Acme Inc.";

    public COBOLEval(String addr, Expression e, int lineNum, int charPosition) {
        super(addr,e,lineNum,charPosition);
    }

    public String toString(){
        // The problem is recorded before the null check, so it is raised even when there is no
        // expression.
        Scopes.addBuildError(new ParseProblem(xmiid,this,999,2));
        
        String result="";
        // With a null expression the result is an empty string.
        if(getExpr()!=null)result+=getExpr().toString();
        return result;
    }
}
