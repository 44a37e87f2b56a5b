// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping): a mapping between source and
// target designators in a mapping root. Only the type the generators cast their argument to.
package com.ibm.ccl.mapping;

import org.eclipse.emf.ecore.EObject;

public interface Mapping extends EObject {
}
