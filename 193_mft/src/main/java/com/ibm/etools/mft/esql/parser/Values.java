/*
 * Represents a VALUES expression with up to three parts (type, name and value), any of which may
 * be null. translate joins the translations of the present parts with commas inside VALUES( ).
 * getPropertyGetters exposes the three getters in that same order by reflection.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Values extends Expression {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected Expression type;
    protected Expression name;
    protected Expression value;


    private static Method [] properties = null;

    public Values(String xmiid, Expression type, Expression name, Expression value, int tokenStart, int tokenEnd) {
        super(xmiid, tokenStart, tokenEnd);
        this.type = type;
        this.name = name;
        this.value = value;
    }

    /**
     * Leaves all three parts null, so translate gives "VALUES()".
     */
    public Values(String xmiid, int tokenStart, int tokenEnd) {
        super(xmiid, tokenStart, tokenEnd);
    }

    public String translate() {
        // Each later part is prefixed with a comma even when earlier parts are missing. With only
        // type "t" and value "v" the result is "VALUES(t, v)", and with only name "n" it is
        // "VALUES(, n)".
        String typeStr = "";
        if (type != null)
            typeStr = type.translate();
        if (name != null)
            typeStr += ", " + name.translate();
        if (value != null)
            typeStr += ", " + value.translate();
        return "VALUES(" + typeStr + ")";
    }

    public Expression getType() {
        return type;
    }

    public Expression getName() {
        return name;
    }

    public Expression getValue() {
        return value;
    }

    /**
     * Built once and shared by all instances. Indexes 0, 1 and 2 hold the type, name and value
     * getters.
     */
    public Method [] getPropertyGetters() {
        if (properties == null) {
            try {
                properties = new Method[3];
                properties[0]=Values.class.getMethod("getType",new Class[] { });
                properties[1]=Values.class.getMethod("getName",new Class[] { });
                properties[2]=Values.class.getMethod("getValue",new Class[] { });
            } catch (Exception e) {
                EsqlUtil.logError(e);
            }
        }
        return properties;
    }

}
