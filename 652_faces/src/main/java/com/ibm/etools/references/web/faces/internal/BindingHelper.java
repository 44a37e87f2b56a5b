package com.ibm.etools.references.web.faces.internal;

/**
 * Static utility methods for utils related to JSF value bindings.
 * 
 *
 */
public class BindingHelper {
	
    public static boolean isVblExpression(String reference) {
        if (reference == null)
            return false;
        // True only when a "#{" appears before the first "}". A "}" earlier in the text makes this
        // false even if a full expression follows.
        return (reference.indexOf("#{") != -1) && (reference.indexOf("#{") < reference.indexOf('}'))//$NON-NLS-2$ //$NON-NLS-1$
        ;
    }
    
    /**
     * Checks the string against the reserved VBL names.
     * @param string
     * @return true if the string is a VBL keyword.
     */
    public static boolean isKeyword(String string){
    	// Names treated as reserved VBL keywords rather than managed bean names.
    	if (string.equals("applicationScope")
    	 || string.equals("sessionScope")
    	 || string.equals("requestScope")
    	 || string.equals("cookie")
    	 || string.equals("facesContext")
    	 || string.equals("header")
	     || string.equals("headerValues")
	     || string.equals("initParam")
	     || string.equals("param")
	     || string.equals("paramValues")
	     || string.equals("view")
	     || string.equals("flash")
	     || string.equals("component")
	     || string.equals("now")
	     || string.equals("value")
	     || string.equals("selectItems")
    	){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * True if the reference contains a resource expression
     * of the form #{resource['..']}.
     */
    public static boolean isResourceExpression(String reference) {
        if (reference == null)
            return false;
        // Requires the opening "#{resource['" to come before the first "']}".
        return (reference.indexOf("#{resource['") != -1) && (reference.indexOf("#{resource['") < reference.indexOf("']}"));//$NON-NLS-2$ //$NON-NLS-1$
    }
	 
	

    /**
     * Adds #{} if not there already.
     * @return null if vbl is null
     */
    public static String makeVbl(String reference) {
	    if (reference == null)
	    	return null;
	    // An input already holding an expression anywhere is returned unchanged, not wrapped
	    // again.
	    if (isVblExpression(reference)){
	    	return reference;
	    }else{
	    	return "#{"+reference+"}";
	    }
    }

    /**
     * Strips the #{ } delimiters.
     * @param reference
     * @return null if reference is null, the reference unchanged if it is not a vbl.
     */
    public static String removeVbl(String reference) {
    	if (reference == null)
    		return null;
	    int startIndex = reference.indexOf("#{"); //$NON-NLS-1$
	    int endIndex = reference.lastIndexOf("}"); //$NON-NLS-1$

	    // Uses the first "#{" and the last "}", so "a#{x}b" gives "x" and two expressions give the
	    // text spanning both. "#{}" is returned unchanged because the end must be past
	    // startIndex+1.
	    if ((startIndex > -1) && (endIndex > -1) && (endIndex > (startIndex+1))){
	        return reference.substring(startIndex + 2, endIndex);
	    }else{
	    	return reference;
	    }


    }
    
    
}
