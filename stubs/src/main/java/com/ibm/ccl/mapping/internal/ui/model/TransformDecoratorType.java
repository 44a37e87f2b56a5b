// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.internal.ui.model, not available):
// the model of the decorator the editor shows on a transform, standing for the transform's mapping.
package com.ibm.ccl.mapping.internal.ui.model;

import com.ibm.ccl.mapping.Mapping;

public class TransformDecoratorType {
    private final Mapping mapping;

    public TransformDecoratorType(Mapping mapping) {
        this.mapping = mapping;
    }

    public Mapping getMapping() {
        return mapping;
    }
}
