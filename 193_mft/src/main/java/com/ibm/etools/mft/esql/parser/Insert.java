/*
 * Models a syntax node with a target (lval), a column-name list and a list of value expressions.
 * translate() handles them in that order and returns an empty string, so the node is used for its
 * checks rather than its text. When the target's id is exactly "Database", each column name is
 * checked through EsqlRdbValidator, and any mismatch is recorded as a build problem in Scopes.
 * getPropertyGetters exposes the three getters reflectively from a static array shared by all
 * instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlRdbValidator;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;

public class Insert extends Expression {

	protected LeftValue lval;

	protected ColumnNameList nameList;

	protected CommaSepExprList exprList;
    
    /**
     * Static cache shared by every Insert. It stays null until the first getPropertyGetters call
     * and is reused after that.
     */
    private static Method [] properties      = null;
    
	/**
	 * Holds the Class object after the first lookup through class$, so later getter lookups skip
	 * Class.forName.
	 */
	static Class class$com$ibm$etools$mft$esql$parser$Insert;

	public Insert(
		String xmiid,
		LeftValue lval,
		ColumnNameList nameList,
		CommaSepExprList exprList,
		int ts,
		int te) {
		super(xmiid,ts,te);
		this.lval = lval;
		this.nameList = nameList;
		this.exprList = exprList;
	}
	
	public CommaSepExprList getExprList() {
		return exprList;
	}

	public LeftValue getLval() {
		return lval;
	}

	public ColumnNameList getNameList() {
		return nameList;
	}

	/**
	 * Returns the getters in the order lval, nameList, exprList. A lookup failure is logged rather
	 * than thrown, and because the array is already assigned, later calls do not retry.
	 */
	public Method [] getPropertyGetters () {
		if (properties == null) {
			try {
                properties = new Method [3];
				properties[0] = (class$com$ibm$etools$mft$esql$parser$Insert == null ? class$com$ibm$etools$mft$esql$parser$Insert = class$("com.ibm.etools.mft.esql.parser.Insert") : class$com$ibm$etools$mft$esql$parser$Insert).getMethod("getLval",null);
				properties[1] = (class$com$ibm$etools$mft$esql$parser$Insert == null ? class$com$ibm$etools$mft$esql$parser$Insert = class$("com.ibm.etools.mft.esql.parser.Insert") : class$com$ibm$etools$mft$esql$parser$Insert).getMethod("getNameList",null);
				properties[2] = (class$com$ibm$etools$mft$esql$parser$Insert == null ? class$com$ibm$etools$mft$esql$parser$Insert = class$("com.ibm.etools.mft.esql.parser.Insert") : class$com$ibm$etools$mft$esql$parser$Insert).getMethod("getExprList",null);
			}
			catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		
		return properties;
	}
    
	public String translate() {
	    // The target id is read before lval.translate() runs. The equals check is case-sensitive,
	    // so only the exact text "Database" turns on column validation.
	    boolean isDatabase = false;
	    String id = null;
		if (lval != null) {
		    id = lval.getId().getIdString();
		    if (id.equals("Database")) {
		        isDatabase = true;
		    }
			lval.translate();
		}
		if (nameList != null) {
		    // Scope lookup is turned off only while the column names translate, and turned back on
		    // right after.
		    Scopes.setLookupON(false);
			nameList.translate();
			Scopes.setLookupON(true);
			// Validation needs both a "Database" target and a non-null column list, and it runs
			// only after the names have been translated.
			if (isDatabase) {
			    validateRdbReferences();
			}
		}
		if (exprList != null)
			exprList.translate();
		// Runs after every child has been translated. The empty return means the node adds no text
		// to its caller's output.
		reportSchemaScopeStatementError();
		return "";
	}
	
	// Reports every column name that does not match the referenced database table
	private void validateRdbReferences () {
	    // Each element is cast to Identifier, so the list must hold only Identifier nodes.
	    Collection names = nameList.getVector();
	    Identifier path = null;
	    int severity = 1;
	    String pathString = null;
	    int errorLockAt = -1;
	    String key = "com.ibm.etools.mft.esql.unresolvedPath";
	    for (Iterator i = names.iterator() ; i.hasNext() ;) {
	        path = (Identifier) i.next();
	        pathString = path.getId();
	        // validate returns -1 when the column matches the target. Any other value becomes the
	        // error location passed to ParseProblem. For example, with columns A and B where only
	        // B mismatches, exactly one problem is added, for B.
	        errorLockAt = EsqlRdbValidator.validate(lval, pathString, false);
	        if (errorLockAt != -1) {
            	String preferenceKey = "Preference.Validation.MismatchedDatabaseReference";
            	// Severity is read for each mismatch: 2 when the preference says to report it as
            	// an error, otherwise 1. Every problem uses the same message key, with the column
            	// name as its only argument.
            	severity = EsqlUtil.isValidationReportError(preferenceKey) ? 2 : 1;
	        	Scopes.addBuildError(new ParseProblem(
	                xmiid,
	                path,
	                errorLockAt,
	                new String [] {pathString},
	                severity,
	                key));
	        }
	     }

	}
	
    /**
     * Resolves a class by name, turning ClassNotFoundException into NoClassDefFoundError so that
     * callers need no checked-exception handling.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
