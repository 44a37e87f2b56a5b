/*
 * Abstract data model for faces library operations; it adds an optional editing-domain property to
 * the base property set, and each subclass names the operation that runs on it.
 */
package com.ibm.etools.jsf.library.internal.operations;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;

public abstract class FacesLibraryDataModel extends WTPOperationDataModel {
    
    public static final String EDITING_DOMAIN = "FacesLibraryDataModel.EDITING_DOMAIN";
    
    public abstract WTPOperation getDefaultOperation();
    
    @Override
    protected void initValidBaseProperties() {
        super.initValidBaseProperties();
        // This key has to be registered here, because FacesLibraryOperation checks it with
        // isProperty before it reads an EditingDomain from it.
        addValidBaseProperty(EDITING_DOMAIN);
    }

}
