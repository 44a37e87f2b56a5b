/*
 * Supplies the fixed workspace project name whose validators the inherited post-operation turns
 * off; both constructors only pass through to the superclass.
 */
package com.ibm.etools.portal.examples.spa;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;

public class SPAExamplePostOperation extends SPAPortalExamplesPostOperation {
    
    private static final String PROJECT_NAME = "StaticPageAggregationDemo";

    
    public SPAExamplePostOperation(WTPOperationDataModel operationDataModel) {
        super(operationDataModel);
    }

    public SPAExamplePostOperation() {
        super();
    }

    protected String getProjectName() {
        return PROJECT_NAME;
    }
}
