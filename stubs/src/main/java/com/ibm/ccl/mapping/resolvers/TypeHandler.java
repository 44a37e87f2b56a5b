// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.resolvers, not available): a mapping
// domain's handler of the types of its models. Only the members callers use.
package com.ibm.ccl.mapping.resolvers;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.ccl.mapping.domain.IDomain;

public class TypeHandler {
    private IDomain domain;

    /** Hands the handler the domain whose types it handles. */
    public void init(IDomain domain) {
        this.domain = domain;
    }

    /**
     * @return true when the text is a literal of the data type (its factory can read it), false for a text
     *         the data type rejects or a classifier that is no data type
     */
    public boolean isAssignable(String text, EClassifier classifier) {
        if (!(classifier instanceof EDataType))
            return false;
        try {
            EcoreUtil.createFromString((EDataType) classifier, text);
            return true;
        } catch (RuntimeException rejected) {
            // the data type's factory rejects the literal (number format, invalid datatype value...)
            return false;
        }
    }
}
