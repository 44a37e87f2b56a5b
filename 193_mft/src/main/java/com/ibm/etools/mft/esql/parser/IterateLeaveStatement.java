/*
 * Abstract base for statements that name a label. The constructor turns an Identifier argument
 * into a LabelID, and any other node type leaves the label null. translate() checks that the label
 * is known to Scopes, records a build problem when it is not, and returns the label text so that
 * subclasses can add their keyword around it.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;

public abstract class IterateLeaveStatement extends Expression {

	protected LabelID label;
    
    private static Method [] properties      = null;
    
	static Class class$com$ibm$etools$mft$esql$parser$IterateLeaveStatement;

	public IterateLeaveStatement(String xmiid, SyntaxNode identifier, int ts, int te) {
		super(xmiid, ts, te);
		// Only an Identifier produces a label. translate reads label.getId() with no null check,
		// so any other argument would leave translate unable to run.
		if (identifier instanceof Identifier)
			label = LabelID.getLabel(xmiid, (Identifier) identifier);
	}
    
	public String translate() {
		String id = label.getId();
		// A missing label is recorded as a problem, with the label id as its argument and severity
		// 2, but translation goes on, and the label text is still returned.
		if (!Scopes.labelExists(id)) {			
			Scopes.addBuildError(new ParseProblem(xmiid,this,
				77,
				new String [] {id},
				2));
		}		
		return label.getId();
	}

	/**
	 * Returns the LabelID under the wider Expression type. This getter is also the single entry in
	 * the reflective getter array.
	 */
	public Expression getLabelID() {
		return label; 
	}
	
	public Method [] getPropertyGetters () {
		if (properties == null) {
			try {
                properties = new Method [1];
				properties[0] = (class$com$ibm$etools$mft$esql$parser$IterateLeaveStatement == null ? class$com$ibm$etools$mft$esql$parser$IterateLeaveStatement = class$("com.ibm.etools.mft.esql.parser.IterateLeaveStatement") : class$com$ibm$etools$mft$esql$parser$IterateLeaveStatement).getMethod("getLabelID",null);
			}
			catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		
		return properties;
	}
	
    /**
     * Resolves a class by name, rethrowing a missing class as NoClassDefFoundError.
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
