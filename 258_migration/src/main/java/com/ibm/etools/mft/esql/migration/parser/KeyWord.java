/*
 * Represents a keyword token as a leaf node that can be rebuilt from and written to a binary data
 * stream, and prints itself in angle brackets.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class KeyWord extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected String keyword;

    
    public KeyWord(String xmiid, String keyword, int start, int end) {
        super(xmiid, start, end);
        this.keyword = keyword;
    }
    /**
     * The base constructor reads the inherited fields first, then load reads the keyword,
     * mirroring the order in which save writes them.
     */
    public KeyWord(DataInputStream istr) throws IOException {
        super(istr);
        load(istr);
    }
    
    public String getIdString() {
        return keyword;
    }
    
    public String getKeyword() {
        return keyword;
    }

    private static Method[] properties = null;

    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[1];
                properties[0] = KeyWord.class.getMethod("getKeyword", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

    /**
     * A keyword FIRST prints as <FIRST>; IndexExpression places this text inside its square
     * brackets.
     */
    public String toString() {
        return "<" + keyword + ">";
    }
    
    /**
     * Reads only the keyword, as a modified UTF-8 string, so it depends on the base fields having
     * already been consumed from the stream.
     */
    public void load(DataInputStream istr) throws IOException {
        keyword = istr.readUTF();
    }
    
    public void save(DataOutputStream ostr) throws IOException {
        super.save(ostr);
        ostr.writeUTF(keyword);
    }
}
