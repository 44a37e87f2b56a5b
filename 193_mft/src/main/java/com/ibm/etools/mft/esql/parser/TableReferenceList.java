/*
 * Stores table references as alternating LeftValue and Correlation nodes in the inherited vector,
 * so entry i occupies slots 2i and 2i+1. The indexed getters depend on that pairing. translate
 * walks the pairs two slots at a time to rebuild comma-separated text, while getCorrelationNodes
 * scans every slot.
 */
package com.ibm.etools.mft.esql.parser;

import java.util.Vector;

public class TableReferenceList extends ExpressionList {




public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
/**
 * Element types of one entry, in storage order: a LeftValue followed by its Correlation.
 */
public static final Class[] entryData = {
	com.ibm.etools.mft.esql.parser.LeftValue.class,
	com.ibm.etools.mft.esql.parser.Correlation.class};


public TableReferenceList(int startPos, int endPos) {
	super(startPos, endPos);
}


/**
 * Get the Correlation of a certain entry in the CommaSepList
 */
final public Correlation getCorrelation(int i) {
	// Entry i's correlation is at the odd slot 2i+1, so for i = 1 it is slot 3.
	return (Correlation) elementAt(i*2+1);
}

/**
 * Keeps only Correlation nodes, in vector order. Null slots fail the instanceof test and are
 * skipped. Elements that are not SyntaxNodes are dropped by the caught cast exception.
 */
public Vector getCorrelationNodes() {
    Vector correlationNodes = new Vector();
        for (int i = 0; i < vec.size(); i++) {
        try {
            Object next = vec.elementAt(i);
            SyntaxNode node;
            node = (SyntaxNode) next;
            if (node instanceof Correlation) {
                correlationNodes.add(node);
            }
        }
        catch (NullPointerException npe) {
        } catch (ClassCastException cce) {}
    }
    return correlationNodes;
};

public Class[] getEntryData() {
	return entryData;
}


/**
 * Get the LeftValue of a certain entry in the CommaSepList
 */
final public LeftValue getLeftValue(int i) {
	// Entry i's left value is at the even slot 2i, so entry 0 is slot 0 and entry 2 is slot 4.
	return (LeftValue) elementAt(i*2);
}

public String translate() {
    String s = "";
    // entries are stored as LeftValue, Correlation pairs
    for (int i = 0; i < vec.size(); i = i+2) {
        try {
            // The separator goes before every pair except the first, so two entries give text such
            // as "A x, B y".
            if (i != 0)
                s = s + ", ";
            Object next = vec.elementAt(i);
            SyntaxNode node;
            node = (SyntaxNode) next;
            s = s + node.translate();
            next = vec.elementAt(i+1);
            node = (SyntaxNode) next;
            s = s + " " + node.translate();
        }
        catch (NullPointerException npe) {
        } catch (ClassCastException cce) {}
    }    
    return s;
};

}
