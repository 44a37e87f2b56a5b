// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the designator
// implementation, plain fields.
package com.ibm.ccl.mapping.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingPackage;

public class MappingDesignatorImpl extends MinimalEObjectImpl.Container implements MappingDesignator {
    private EObject object;
    private MappingDesignator parent;
    private String refName;
    private String variable;
    private String index;
    private Boolean isParentDelta;

    protected EClass eStaticClass() {
        return MappingPackage.eINSTANCE.getMappingDesignator();
    }

    public EObject getObject() {
        return object;
    }

    public void setObject(EObject object) {
        this.object = object;
    }

    public MappingDesignator getParent() {
        return parent;
    }

    public void setParent(MappingDesignator parent) {
        this.parent = parent;
    }

    public String getRefName() {
        return refName;
    }

    public void setRefName(String refName) {
        this.refName = refName;
    }

    public String getVariable() {
        return variable;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public Boolean getIsParentDelta() {
        return isParentDelta;
    }

    public void setIsParentDelta(Boolean isParentDelta) {
        this.isParentDelta = isParentDelta;
    }
}
