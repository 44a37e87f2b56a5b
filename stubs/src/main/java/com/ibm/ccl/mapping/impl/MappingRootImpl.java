// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the mapping root
// implementation, a mapping that knows the id of its mapping domain, its target namespace and its nested
// mappings (a containment list), and writes designator paths.
package com.ibm.ccl.mapping.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.resolvers.IPathResolver;

public class MappingRootImpl extends MappingImpl implements MappingRoot {
    private String domainID;
    private String targetNamespace;
    private final EList nested = new EObjectContainmentEList(EObject.class, this, 3);

    /**
     * Writes the path of a designator relative to its parent designator: its ref name where set, "." where it
     * designates its parent's object itself, else the XML name of the designated feature; an index is
     * appended in brackets.
     */
    private static final IPathResolver PATH_RESOLVER = new IPathResolver() {
        public String getPath(MappingDesignator designator, String prefix) {
            String path = designator.getRefName();
            if (path == null) {
                EObject object = designator.getObject();
                if (Boolean.TRUE.equals(designator.getIsParentDelta()))
                    path = "."; //$NON-NLS-1$
                else if (object instanceof EStructuralFeature)
                    path = ExtendedMetaData.INSTANCE.getName((EStructuralFeature) object);
                else
                    path = ""; //$NON-NLS-1$
            }
            if (designator.getIndex() != null && designator.getIndex().length() > 0)
                path += "[" + designator.getIndex() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
            return prefix + path;
        }
    };

    public String getDomainID() {
        return domainID;
    }

    public void setDomainID(String domainID) {
        this.domainID = domainID;
    }

    public void setTargetNamespace(String targetNamespace) {
        this.targetNamespace = targetNamespace;
    }

    public EList getNested() {
        return nested;
    }

    public IPathResolver getPathResolver(MappingDesignator designator) {
        return PATH_RESOLVER;
    }
}
