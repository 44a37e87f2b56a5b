// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): helpers on the
// mapping model.
package com.ibm.ccl.mapping.util;

import org.eclipse.emf.ecore.EObject;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingRoot;

public class ModelUtils {
    /** @return the mapping root that contains the mapping (or the mapping itself), or null */
    public static MappingRoot getMappingRoot(Mapping mapping) {
        for (EObject o = mapping; o != null; o = o.eContainer())
            if (o instanceof MappingRoot)
                return (MappingRoot) o;
        return null;
    }
}
