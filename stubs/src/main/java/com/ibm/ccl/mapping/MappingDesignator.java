// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): a reference from a
// mapping to the model object (package, feature, classifier) it reads or writes. Only the members callers use.
package com.ibm.ccl.mapping;

import org.eclipse.emf.ecore.EObject;

public interface MappingDesignator extends EObject {
    /** The model object the designator points at. */
    EObject getObject();

    void setObject(EObject object);

    /** The enclosing designator, null for a root designator. */
    MappingDesignator getParent();

    void setParent(MappingDesignator parent);

    /** The path of the designated object relative to the parent designator's object (null when not set). */
    String getRefName();

    void setRefName(String refName);

    /** The variable name the designator is bound to in expressions (null when unbound). */
    String getVariable();

    void setVariable(String variable);

    /** The index expression of the designated array element (null when it designates the whole array). */
    String getIndex();

    void setIndex(String index);

    /** Whether the designator designates its parent designator's object itself. */
    Boolean getIsParentDelta();

    void setIsParentDelta(Boolean isParentDelta);
}
