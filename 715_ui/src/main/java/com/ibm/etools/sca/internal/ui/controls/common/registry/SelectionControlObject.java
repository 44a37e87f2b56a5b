/*
 * Pairs a contributed factory with its artifact type message and sort value; the reader builds it
 * and the registry orders it.
 */
package com.ibm.etools.sca.internal.ui.controls.common.registry;

import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControlFactory;

public class SelectionControlObject {

    private String artifactName;
    private ISelectionControlFactory factory;
    /**
     * Lower values come first in the registry's list.
     */
    private int sortValue;


    public SelectionControlObject(String artifactName, ISelectionControlFactory factory, int sortValue){
        this.artifactName = artifactName;
        this.factory = factory;
        this.sortValue = sortValue;
    }

    public ISelectionControlFactory getFactory() {
        return factory;
    }

    public String getArtifactName() {
        return artifactName;
    }

    public int getSortValue() {
        return sortValue;
    }

}
