/*
 * Pulls four search patterns (catalog, schema, table name, column name) out of a columnsInputData
 * element into a fixed four-slot array and exposes each through a getter and a null test.
 * deserialize must run first; until then every pattern is null.
 */
package com.ibm.etools.webservice.rt.dxx.query.exec;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ColumnsInputDeserializer {
    private static final int          COL_CATALOG_PATTERN = 0;
    private static final int          COL_SCHEMA_PATTERN = 1;
    private static final int          COL_TABLE_NAME_PATTERN = 2;
    private static final int          COL_COLUMN_NAME_PATTERN = 3;

    /**
     * Slots are addressed by the COL_ constants; null means the pattern was not supplied or had no
     * text.
     */
    private String[]                 columnValues = new String[4];

    public ColumnsInputDeserializer() {
        for (int i = 0; i < columnValues.length; i++) {
            columnValues[i] = null;
        }
    }

    /**
     * Only direct child elements are read, each through its first text child kept verbatim.
     * Unrecognized names are ignored, and a repeated name overwrites the earlier value, so two
     * schemaPattern children leave the second. A matching element with no text sets its slot to
     * null.
     */
    public void deserialize(Element element) {
        // This is a simple parser that assumes no nesting (element within elements)

        if ((element == null) || (!element.getLocalName().equals("columnsInputData")))
            return;

        // extract the parameters
        Node td = element.getFirstChild();

        // Steps by sibling once per child node, so non-element nodes such as whitespace text are
        // passed over.
        for (int i = 0; i < element.getChildNodes().getLength(); i++) {
            if (td.getNodeType() == Node.ELEMENT_NODE) {
                // we have a column child
                // get the text which is the value
                // need to do another get first child
                Node cv = td.getFirstChild();
                String txt = null;

                for (int v = 0; v < td.getChildNodes().getLength(); v++) {
                    if (cv.getNodeType() == Node.TEXT_NODE) {
                        txt = cv.getNodeValue();
                        break;
                    }
                    cv = cv.getNextSibling();
                }
      
                if (td.getLocalName().equals("catalogPattern"))
                    columnValues[COL_CATALOG_PATTERN] = txt;
                else if (td.getLocalName().equals("schemaPattern"))
                    columnValues[COL_SCHEMA_PATTERN] = txt;
                else if (td.getLocalName().equals("tableNamePattern"))
                    columnValues[COL_TABLE_NAME_PATTERN] = txt;
                else if (td.getLocalName().equals("columnNamePattern"))
                    columnValues[COL_COLUMN_NAME_PATTERN] = txt;

                td = td.getNextSibling();
            }
            else
                td = td.getNextSibling();
        }
    }

    public String getCatalogPattern() {
        return columnValues[COL_CATALOG_PATTERN];
    }

    public String getSchemaPattern() {
        return columnValues[COL_SCHEMA_PATTERN];
    }

    public String getTableNamePattern() {
        return columnValues[COL_TABLE_NAME_PATTERN];
    }

    public String getColumnNamePattern() {
        return columnValues[COL_COLUMN_NAME_PATTERN];
    }

    public boolean isNullCatalogPattern() {
        return columnValues[COL_CATALOG_PATTERN] == null;
    }

    public boolean isNullSchemaPattern() {
        return columnValues[COL_SCHEMA_PATTERN] == null;
    }

    public boolean isNullTableNamePattern() {
        return columnValues[COL_TABLE_NAME_PATTERN] == null;
    }

    public boolean isNullColumnNamePattern() {
        return columnValues[COL_COLUMN_NAME_PATTERN] == null;
    }

    public void finalize() {
        for (int i = 0; i < columnValues.length; i++) {
            columnValues[i] = null;
        }
    }
}
