// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.util, not available): the XML
// resource a map (mapping root and its declarations) is stored in.
package com.ibm.ccl.mapping.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class MappingResourceImpl extends XMLResourceImpl {
    public MappingResourceImpl(URI uri) {
        super(uri);
    }
}
