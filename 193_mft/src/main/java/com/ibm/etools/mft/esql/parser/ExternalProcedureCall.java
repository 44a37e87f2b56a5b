/*
 * Parse node for a call to an external procedure, holding the routine call and an optional schema
 * expression. The constructor keeps each argument only if it has the expected node type and leaves
 * the field null otherwise. Both parts are exposed as properties through a reflective table that
 * all instances share.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class ExternalProcedureCall extends Expression {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    protected UDRCall fUdrCall;
    protected Expression fExternalSchema;

    public ExternalProcedureCall(String image, SyntaxNode udrNode, SyntaxNode external, int tokenStart, int tokenEnd) {
        super(image, tokenStart, tokenEnd);
        
        // A udrNode that is not a UDRCall, including null, leaves fUdrCall null; the external
        // schema is narrowed to Expression in the same way.
        if(udrNode instanceof UDRCall){
        	fUdrCall = (UDRCall)udrNode;
        }
        
        if(external instanceof Expression) {
        	fExternalSchema = (Expression)external;
        }
    }

	  /**
	   * Shared by all instances and filled on the first getPropertyGetters call.
	   */
	  private static Method[] properties = null;
	    static Class class$com$ibm$etools$mft$esql$parser$ConstantDefinition;
	    
	    public Method[] getPropertyGetters() {
	        // Built once: the two getters are looked up by name on the class that class$ resolves,
	        // and that Class is cached in the static field. If a lookup throws, the error is
	        // logged and the array stays non-null with empty slots, so later calls return it
	        // unchanged.
	        if (properties == null) {
	            try {
	                properties = new Method[2];
	                properties[0] = (class$com$ibm$etools$mft$esql$parser$ConstantDefinition != null ? 
	                    class$com$ibm$etools$mft$esql$parser$ConstantDefinition : 
	                    (class$com$ibm$etools$mft$esql$parser$ConstantDefinition = class$("com.ibm.etools.mft.esql.parser.ConstantDefinition"))).getMethod("getUdrCall", null);
	                properties[1] = (class$com$ibm$etools$mft$esql$parser$ConstantDefinition != null ? 
	                        class$com$ibm$etools$mft$esql$parser$ConstantDefinition : 
	                        (class$com$ibm$etools$mft$esql$parser$ConstantDefinition = class$("com.ibm.etools.mft.esql.parser.ConstantDefinition"))).getMethod("getExternalSchema", null);
	            }
	            catch (Exception ex) {
	                EsqlUtil.logError(ex);
	            }
	        }
	        
	        return properties;
	    }
    
   public Expression getExternalSchema() {
    	return fExternalSchema;
    }
    
    public UDRCall getUdrCall() {
		return fUdrCall;
	}

	public String translate() {
        
        if (fUdrCall != null) { 
            // Both children are translated but their text is discarded, so this node always
            // translates to an empty string.
            fUdrCall.translate(true); 
        }
        
        if (fExternalSchema != null) { 
            fExternalSchema.translate(); 
        }
        
        return "";
    }

	/**
	 * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, so callers
	 * need not catch a checked exception.
	 */
	static Class class$(String x0) {
	    try {
	        return Class.forName(x0);
	    }
	    catch (ClassNotFoundException x1) {
	        throw new NoClassDefFoundError(x1.getMessage());
	    }
	}
}
