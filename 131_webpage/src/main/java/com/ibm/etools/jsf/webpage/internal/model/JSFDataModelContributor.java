package com.ibm.etools.jsf.webpage.internal.model;

import com.ibm.etools.jsf.webpage.model.IJSFDataModelProperties;
import com.ibm.etools.webtools.webpage.core.IDataModelContributor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Contributes the JSF data model to the page wizard. getDataModel creates a fresh
 * JSFDataModelProvider and must run before init. init registers that provider as a listener on the
 * page model so that markup language changes reach it.
 */
public class JSFDataModelContributor implements IDataModelContributor{
    
	private JSFDataModelProvider provider;
    public IDataModel getDataModel() {
    	this.provider = new JSFDataModelProvider();
        return DataModelFactory.createDataModel(this.provider);
    }

    public void init(IDataModel pageModel) {
    	
    	pageModel.addListener(provider);
    }
        
    public List getPersistentPropertyNames() {
        return null;
    }
    
    /**
     * Only JSF_ENABLED is reported as a per-project property.
     */
    public List getProjectPropertyNames() {
        List propList = new ArrayList();
        propList.add(IJSFDataModelProperties.JSF_ENABLED);
        return propList;
    }

   

}
