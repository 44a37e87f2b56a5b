/*
 * Post-import operation that targets the wiring example project, giving the base class the name of
 * the project whose validators it disables.
 */
package com.ibm.etools.portal.examples;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;

public class WiringExamplePostOperation extends PortalExamplesPostOperation {

    /**
     * Fixed name, so the project must have been imported under exactly this name for any validator
     * to change.
     */
    private static final String PROJECT_NAME = "PortalWiringExample"; //$NON-NLS-1$
    
    public WiringExamplePostOperation(WTPOperationDataModel operationDataModel) {
        super(operationDataModel);
    }

    public WiringExamplePostOperation() {
        super();
    }
    
    protected String getProjectName() {
        return PROJECT_NAME;
    }
    

}
