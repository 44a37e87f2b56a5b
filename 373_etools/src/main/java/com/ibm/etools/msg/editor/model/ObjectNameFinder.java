package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.xsd.XSDNamedComponent;

/**
 * ObjectNameFinder is used to find elements in MSGModel.
 */
public class ObjectNameFinder extends RecursionValidator {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    protected ITreeContentProvider fContentProvider;

    protected boolean fMatchCase = false;

    protected String fName = ""; //$NON-NLS-1$

    // find found Element
    protected Object fFoundElement;

    // if true the match needs to be whole word
    protected boolean fMatchWholeWord = false;

    public ObjectNameFinder(Object root, ITreeContentProvider provider) {
        super(root);
        fShouldThrowRecursionException = false;
        fContentProvider = provider;
    }

    /**
     * Returns whether the given element name matches the search pattern
     * 
     * @param elementName
     *            The name to be checked
     * @param pattern
     *            The search pattern
     * @return <CODE> true </CODE> if a match
     */
    protected boolean checkName(String elementName, String pattern) {
        // A null name or pattern never matches.
        if (elementName == null || pattern == null)
            return false;
        // In whole-word mode the entire name must equal the pattern; otherwise a substring match
        // is enough. For example, pattern "ord" matches "Order" only when case is ignored.
        if (fMatchWholeWord) {
            if (fMatchCase) {
                return elementName.equals(pattern);
            } else {
                return elementName.equalsIgnoreCase(pattern);
            }
        } else {
            String text = elementName;
            if (!fMatchCase) {
                // Lowercasing both the name and the pattern makes the substring test ignore case.
                text = text.toLowerCase();
                pattern = pattern.toLowerCase();
            }
            int len = 0;


            // An empty pattern is found in every name, so the first node visited counts as a
            // match.
            if (-1 != text.indexOf(pattern)) {
                return true;
            }
            return false;

        }
    }

    protected boolean checkOkContains(Object element) {
        return false;
    }

    public Object getFoundElement() {
        return this.fFoundElement;
    }
    
    protected Object[] getChildren(Object parent) {
        return fContentProvider.getChildren(parent);
    }

    protected void init() {
        super.init();
        // Clearing the previous result means a search with no match returns null.
        this.fFoundElement = null;
    }

    /**
     * Set the flag for matching case of element name
     * 
     * @param matchCase
     */
    public void setCase(boolean matchCase) {
        fMatchCase = matchCase;
    }

    /**
     * Set the flag for matching whole word
     * 
     * @param wholeword
     */
    public void setMatchWholeWord(boolean wholeword) {
        fMatchWholeWord = wholeword;

    }

    /**
     * Set the name for finding
     * 
     * @param name
     */
    public void setName(String name) {
        fName = name;

    }

    protected boolean shouldContinue(Object parent) {
        Object data = getMSGElementData(parent);
        // Nodes whose data is neither a named XSD component nor a message are compared by an empty
        // name.
        String elemName = ""; //$NON-NLS-1$
        if (data instanceof XSDNamedComponent) {
            elemName = ((XSDNamedComponent) data).getName();
        } else if (data instanceof MRMessage) {
            elemName = MRMessageHelper.getInstance().getMRMessageName(
                    (MRMessage) data);
        }
        if (checkName(elemName, fName)) {
            // On the first match the walk stops and the parent node is kept, not its data.
            fShouldContinue = false;
            this.fFoundElement = parent;

        }
        return this.fShouldContinue;
    }

}
