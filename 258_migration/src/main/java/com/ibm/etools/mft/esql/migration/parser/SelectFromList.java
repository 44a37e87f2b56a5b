/*
 * Holds FROM-clause items as alternating left-value and correlation slots. getCorrelationNodes and
 * getCorrelations scan every slot and collect the Correlation nodes or their id strings. translate
 * joins the items with commas and puts each correlation after its item with a single space.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.util.Vector;

public class SelectFromList extends ExpressionList {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    public static final Class[] entryData = { LeftValue.class,

    Correlation.class,

    };

    public SelectFromList(int s, int e) {
        super(s, e);
    }

    /**
     * Item index to slot: item 1 reads slot 3, and getLeftValue reads slot 2.
     */
    public final Correlation getCorrelation(int index) {
        return (Correlation) elementAt(index * 2 + 1);
    }

    /**
     * Checks every slot rather than just the odd ones, so a Correlation is found in any position;
     * null and non-SyntaxNode slots are skipped.
     */
    public Vector getCorrelationNodes() {
        Vector correlations = new Vector();

        for (int i = 0; i < vec.size(); i++) {
            try {
                SyntaxNode node = (SyntaxNode) vec.elementAt(i);
                if (node instanceof Correlation)
                    correlations.add(node);
            } catch (NullPointerException e1) {
            } catch (ClassCastException ex) {
            }
        }

        return correlations;
    }

    /**
     * Same scan as getCorrelationNodes, but it collects each correlation's id string.
     */
    public Vector getCorrelations() {
        Vector correlations = new Vector();

        for (int i = 0; i < vec.size(); i++) {
            try {
                SyntaxNode node = (SyntaxNode) vec.elementAt(i);
                if (node instanceof Correlation)
                    correlations.add(node.getIdString());
            } catch (NullPointerException e1) {
            } catch (ClassCastException ex) {
            }
        }

        return correlations;
    }

    public Class[] getEntryData() {
        return entryData;
    }

    public final LeftValue getLeftValue(int index) {
        return (LeftValue) elementAt(index * 2);
    }

    /**
     * A correlation gets a leading space and every other piece after the first slot gets ", "
     * unless its text is empty. Example: slots translating to "A", "x", "B", "y" give "A x, B y";
     * null slots are skipped.
     */
    public String translate() {
        String info = "";
        for (int i = 0; i < vec.size(); i++) {
            try {
                SyntaxNode node = (SyntaxNode) vec.elementAt(i);
                if (node == null)
                    continue;
                else {
                    String tmp = node.translate();
                    if (node instanceof Correlation) {
                        info += " ";
                    } else if (i != 0 && !tmp.equals("")) {
                        info += ", ";
                    }
                    info += tmp;
                }
            } catch (ClassCastException e) {
            }
        }

        return info;
    }
}
