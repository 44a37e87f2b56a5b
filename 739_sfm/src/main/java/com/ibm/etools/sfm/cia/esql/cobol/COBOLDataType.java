package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.DataType;
import com.ibm.etools.mft.esql.parser.Expression;

/**
 * Data type node that also carries the name of the COBOL field holding a value of this type.
 */
public class COBOLDataType extends DataType {

    /** copyright notice**/
    private static final String copyright = "Licensed Material - Property of IBM \n"
        + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
        + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Set by callers through setFieldName; casts read it as the result of the cast, so it is null
     * until assigned.
     */
    protected java.lang.String FieldName;

    /**
     * COBOLDataType constructor comment.
     */
    public COBOLDataType(java.lang.String n, java.lang.String typeId, Expression a1, Expression a2, int begLine,
                         int begColumn) {
        super(n, typeId, a1, a2, begLine, begColumn);
    }

    /**
     * Returns the name of the COBOL field holding the value.
     * @return java.lang.String
     */
    public java.lang.String getFieldName() {
        return FieldName;
    }

    /**
     * Sets the name of the COBOL field holding the value.
     * @param newFieldName java.lang.String
     */
    public void setFieldName(java.lang.String newFieldName) {
        FieldName = newFieldName;
    }

    /**
     * Returns the type name followed by its arguments.
     * @return java.lang.String
     */
    public java.lang.String toString() {
        java.lang.String retStr = "";

        if (this.getName() != null) {
            // Name and arguments are joined with no separators, so CHAR with argument 10 renders
            // as "CHAR10".
            retStr += this.getName();
        }

        if (this.getArg1() != null) {
            retStr += this.getArg1().toString();
        }

        if (this.getArg2() != null) {
            retStr += this.getArg2().toString();
        }

        return retStr;
    }
}
