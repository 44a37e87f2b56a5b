/*
 * Holds a parsed list of syntax nodes in a Vector and passes the common node operations (argument
 * setting, translation, content assist and schema reference search) on to each element in order.
 * Elements that are not SyntaxNodes are skipped. Subclasses define getEntryData, whose length is
 * the number of columns in one entry. The flat vector is read as consecutive entries of that
 * width, and evaluate hands them one at a time to a ListEvaluator.
 */
package com.ibm.etools.mft.esql.parser;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;

public abstract class ExpressionList extends SyntaxNode {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Flat element storage: with an entry width of 2, elements 0 and 1 form entry 0, elements 2
     * and 3 form entry 1, and so on. Only the token-range constructor creates it.
     */
    protected Vector vec;

    public ExpressionList(int tokenStart, int tokenEnd) {
        super(tokenStart, tokenEnd);
        vec = new Vector();
    }

    public ExpressionList(DataInputStream dataInputStream) throws IOException {
        super(dataInputStream);
    }

    protected final void addElement(Expression element) {
        vec.addElement(element);
    }

    public final Object elementAt(int i) {
        return vec.elementAt(i);
    }
    
    
    public SyntaxNode evaluate(Object evaluator) {
		if (evaluator instanceof ListEvaluator) {
			int entryCount = getEntryCount();
			// one slot per column of an entry
			SyntaxNode[] entryNodes = new SyntaxNode[getEntryData().length];
			Class[] entryData = getEntryData();
			for (int i = 0; i < entryCount; i++) {
				for (int j = 0; j < entryData.length; j++) {
					// The index i * width + j picks column j of entry i; with width 3, column 1 of
					// entry 2 is element 7.
					entryNodes[j] = (SyntaxNode)elementAt(i * entryData.length + j);	
				}
				((ListEvaluator)evaluator).setListEntry(entryNodes);
				if (evaluator instanceof Runnable) {
					((Runnable)evaluator).run();
				}
			}     	
		} else if (evaluator instanceof Runnable) {
                ((Runnable)evaluator).run();
        }       
		return this;
	} 
    
    
    public int getEntryCount() {
		// Integer division drops a partial trailing entry: 7 elements with width 2 give 3 entries.
		return vec.size()/getEntryData().length;
	}
    
	public abstract Class[] getEntryData();
   
    public Vector getVector() {
		return vec;
	}

    public void setArguments(Vector argList) {
		Class thisClass = this.getClass();
        for (int i=0; i < vec.size(); i++) {
	        try {
	            // Elements that fail the SyntaxNode cast, or are null, are skipped without error.
	            SyntaxNode exp = (SyntaxNode) vec.elementAt(i);
	            if (exp != null) {
	            	exp.setArguments(argList);
	            }
	        }
	        catch (ClassCastException e) {
	            // do nothing
	        }          
        }
	}

    public final void setTokenEnd(int tokenEnd) {
        this.tokenEnd = tokenEnd;
    }

    public final void setTokenStart(int tokenStart) {
        this.tokenStart = tokenStart;
    }

    public final int size() {
        return vec.size();
    }

    public String translate() {
        // Output starts with this node's toString between a leading space and a colon, followed by
        // the children's translations joined with no separator.
        String xlate = " " + this.toString() + " :";
        for (int i=0; i < vec.size(); i++) {
	        SyntaxNode n = null;
	        try {
	            n = (SyntaxNode)vec.elementAt(i);
	        }
	        catch (ClassCastException e) {}
	        
	        if (n != null) {
	            xlate += n.translate();
	        }
        }
        return xlate;
    }

    public void getContentAssistInfo(int theCaretPosition, ContentAssistSymbolTable theSymbols) {    
       for (int i=0; i < vec.size(); i++) {
	        SyntaxNode n = null;
	        try {
	            n = (SyntaxNode)vec.elementAt(i);
	        }
	        catch (ClassCastException e) {}
	        
	        if (n != null) {
	            n.getContentAssistInfo(theCaretPosition,theSymbols);
	        }
        }
    }
       
    public Collection findInLineSchemaRefs() {
    	
    	// A HashSet removes references that more than one element reports.
    	Collection ret = new HashSet();
    	
        for (int i=0; i < vec.size(); i++) {
	        SyntaxNode n = null;
	        try {
	            n = (SyntaxNode)vec.elementAt(i);
	        }
	        catch (ClassCastException e) {}
	        
	        if (n != null) {
	            ret.addAll(n.findInLineSchemaRefs());
	        }
        }
    	
        return ret;
    }
 
   
}
