package com.ibm.etools.mft.api;

import org.eclipse.core.runtime.CoreException;

/**
 * A simple property compiler will compile the current input (the given object)
 * into the property value.
 */
public interface IPropertyCompiler {

    /**
     * Interface constants are implicitly public static final, so implementers inherit this field.
     */
    public static final String copyright =
            "Licensed Material - Property of Acme 5724-E11, 5724-E26"
            + " (c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use,duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with"
            + " Acme Ltd.";

    /**
     * Create an instance of the property value based on the given object.
     * 
     * @return the property value.
     */
    String compile(Object object) throws CoreException;

    /**
     * Tells callers whether compile keeps the input's leading, trailing and inner whitespace; the
     * interface puts no rule on what a false result means.
     */
    boolean isWhiteSpacePreserved();

}
