/*
 * Holds an import's optional path list and renders it as an ESQL PATH statement. Translating also
 * marks the current resource, through the shared resource processor, as using 5.0 features.
 * getPathStrings gives callers a collection they can always iterate, even when there is no path
 * list.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;

public class ImportStatement extends Expression {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
            "Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government " + //$NON-NLS-1$
            "Users Restricted Rights - Use,duplication or disclosure restricted " + //$NON-NLS-1$
            "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    private PathList pathList;

    private static Method[] properties = null;
    static Class importStatementClass;

    /**
     * This constructor leaves pathList null. As a result, translate returns an empty string and
     * getPathStrings returns an empty set.
     */
    public ImportStatement(String text, int tokenStart, int tokenEnd) {
        super(text, tokenStart, tokenEnd);

    }
    
    public ImportStatement(String text, SyntaxNode pathListNode, int tokenStart, int tokenEnd) {

        super(text, tokenStart, tokenEnd);

        if (pathListNode instanceof PathList) {
            this.pathList = (PathList) pathListNode;
        }
    }

    /**
     * Returns the path strings of the path list, or an empty Collection if there is no path list.
     */
    public Collection getPathStrings() {
        // An empty HashSet is the default, so callers need no null check. When a path list exists,
        // its own collection is returned instead.
        Collection pathObjects = new HashSet();
        if (pathList != null) {
            pathObjects = pathList.getPathStrings();
        }
        return pathObjects;
    }
    
    /**
     * Translate this import statement
     * 
     */
    public String translate() {

        // The flag is set before anything else, so it is raised even when the statement renders as
        // an empty string.
        Scopes.getResourceProcessor().setUses5dotOFeatures(true);
        String result = ""; //$NON-NLS-1$

        if (pathList != null) {

            result = pathList.translate();
        }

        // Only non-empty text is wrapped. A path list translating to "a.b" gives "PATH a.b;\n",
        // while an empty translation stays "" rather than becoming "PATH ;".
        if (result.equals("") == false) { //$NON-NLS-1$
            result = "PATH " + result + ";\n"; //$NON-NLS-2$ //$NON-NLS-1$
        }

        return result;
    }

    public PathList getPathList() {
        return pathList;
    }

    /**
     * Answer the property getters for this node.
     * 
     */
    public Method[] getPropertyGetters() {

        // The getters are cached once in a static; the single entry is getPathList.
        if (properties == null) {
            try {
                properties = new Method[1];
                properties[0] = (importStatementClass==null?(importStatementClass=classForName("com.ibm.etools.mft.esql.parser.ImportStatement")):importStatementClass).getMethod("getPathList", new Class[] {}); //$NON-NLS-2$ //$NON-NLS-1$
            }

            catch (Exception e) {
                EsqlUtil.logError(e);
            }
        }
        return properties;
    }
    /**
     * NoClassDefFoundError is an Error, so it passes through the catch of Exception in
     * getPropertyGetters.
     */
    static Class classForName(String name) {
        Class clazz;
        try {
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }
    
}
