// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): the domain
// handler that labels types in the mapping UI. Only the members callers use.
package com.ibm.ccl.mapping.ui.registry;

import org.eclipse.emf.ecore.EClassifier;

public interface IUITypeHandler {
    /** The display label of the type, as an array type when isMany. */
    String getTypeLabel(EClassifier classifier, boolean isMany);
}
