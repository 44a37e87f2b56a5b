/*
 * Holds the parsed path list of an import statement as a syntax-tree node, exposing it directly
 * and as a collection of path strings, and reporting it as the single child through a reflective
 * getter list.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;

public class ImportStatement extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

	private PathList pathList;

    /**
     * Leaves pathList null, so getPathStrings returns an empty set and getPathList returns null.
     */
    public ImportStatement(String xmiid, int tokenStart, int tokenEnd) {
        super(xmiid, tokenStart, tokenEnd);
    }

    public ImportStatement(String xmiid, SyntaxNode pathList, int start, int end) {
        super(xmiid, start, end);
        // A node of any other type is dropped and pathList stays null.
        if(pathList instanceof PathList) {
            this.pathList = (PathList)pathList;
        }
    }

    public Collection getPathStrings() {
    	Collection paths = new HashSet();
    	// With no path list the new empty HashSet is returned; otherwise the list's own collection
    	// replaces it.
    	if(this.pathList != null)
    		paths = this.pathList.getPathStrings();
    	return paths;
    }

    public PathList getPathList() {
        return this.pathList;
    }

    private static Method[] properties = null;

    /**
     * Built once and cached in a static array shared by all instances; getMethod with null
     * parameter types selects the no-argument getter.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[1];
                properties[0] = ImportStatement.class.getMethod("getPathList", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

}
