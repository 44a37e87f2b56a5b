package com.ibm.etools.mft.api;

import org.eclipse.core.runtime.CoreException;

/**
 * This interface provides a runtime property compiler.
 */
public interface IPropertyCompiler {
    /**
     * Every implementation inherits this constant, because interface fields are implicitly public
     * static final.
     */
    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * This method will be called at runtime (before the message flow begins
	 * execution) to generate the property string which will be passed into the
	 * constructor of the node class.
	 * 
	 * @param property
	 *            The property which was given by the property editor, or its
	 *            default value if the user did not input a value.
	 * @return the property string to pass into the constructor of the
	 *         associated node.
	 */
	public String compile(Object property) throws CoreException;

	/**
	 * Return true if white space in the property string must be preserved.
	 */
	public boolean isWhiteSpacePreserved();
}
