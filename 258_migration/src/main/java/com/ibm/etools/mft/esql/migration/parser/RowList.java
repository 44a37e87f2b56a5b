/*
 * Stores ROW entries as a flat list in which each entry takes three consecutive slots: expression,
 * identifier, then field type. The indexed accessors map an entry number onto those slots, and
 * translate rebuilds each entry as the expression text followed by an AS clause.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class RowList extends ExpressionList {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    /**
     * Slot order within one entry; the "index * 3 + n" arithmetic in the accessors and in
     * translate depends on it.
     */
    public static final Class[] entryData = { Expression.class,
            Identifier.class, FieldType.class, };

    public RowList(int s, int e) {
        super(s, e);
    }

    public Class[] getEntryData() {
        return entryData;
    }

    /**
     * Example: entry 2 reads slot 2*3+2 = 8.
     */
    public final FieldType getFieldType(int index) {
        return (FieldType) elementAt(index * 3 + 2);
    }

    public final Expression getIdentifier(int index) {
        return (Expression) elementAt(index * 3 + 1);
    }

    public final Expression getRowExpression(int index) {
        return (Expression) elementAt(index * 3);
    }

    public String translate() {
        String info = "";
        boolean as = false;
        // Steps three slots at a time. The type, if present, is emitted as " AS (T)" before the
        // name, and " AS " is written before the name only when no type was emitted: expression E
        // with name N gives "E AS N", and with type T gives "E AS (T)" followed by N's text. A
        // null or non-SyntaxNode slot throws, the exception is caught, and that piece is left out.
        for (int i = 0; i < vec.size(); i += 3) {
            as = false;
            if (i != 0)
                info += ", ";
            try {
                SyntaxNode node = (SyntaxNode) vec.elementAt(i);
                info += node.translate();
            } catch (NullPointerException e) {
            } catch (ClassCastException e) {
            }
            ;
            try {
                SyntaxNode node = (SyntaxNode) vec.elementAt(i + 2);
                info += " AS (" + node.translate() + ")";
                as = true;
            } catch (NullPointerException e) {
            } catch (ClassCastException e) {
            }
            ;
            try {
                SyntaxNode node = (SyntaxNode) vec.elementAt(i + 1);
                String tmp = node.translate();
                if (!as) {
                    info += " AS ";
                }
                info += tmp;
            } catch (NullPointerException e) {
            } catch (ClassCastException e) {
            }
            ;
        }
        return info;
    }
}
