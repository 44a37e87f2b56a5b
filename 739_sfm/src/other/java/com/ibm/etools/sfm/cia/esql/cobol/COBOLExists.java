/*
 * Renders an EXISTS test by joining its spec string, its from-list and its where clause, leaving
 * out any part that is null. Each call first records a build problem in the shared Scopes error
 * list.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Exists;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SelectFromList;
import com.ibm.etools.mft.esql.parser.WhereClause;

public class COBOLExists extends Exists {
    private static final String copyright = "Licensed Material - Property of Acme \n"
        + "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
        + "(C) Copyright Acme Inc. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with Acme Inc.";

    public COBOLExists(String addr, String spec,SelectFromList fromList, WhereClause where, int lineNum, int charPosition) {
        super(addr,spec,fromList,where,lineNum,charPosition);
    }

    public String toString(){
        // This runs before any part is checked, so even an EXISTS with all parts null is flagged.
        Scopes.addBuildError(new ParseProblem(xmiid,this,999,2));
        
        String result="";
        // spec is a String and is appended directly, while the other two parts render through
        // their own toString. All three are joined with no separators.
        if(getSpec()!=null)result+=getSpec();
        if(getSelFromList()!=null)result+=getSelFromList().toString();
        if(getWhere()!=null)result+=getWhere().toString();
        return result;
    }
}
