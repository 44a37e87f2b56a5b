/*
 * Checks a configuration whose RAD base is a data view. When the configuration is extensible and
 * the view has a data view variable, that variable must have a data source, or one problem is
 * reported. Dependency lookup is inherited from the base verifier.
 */
package com.ibm.etools.rad.templates.verification;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.common.verification.VerificationRequestDescriptor;
import com.ibm.etools.rad.common.verification.VerificationResult;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.plugin.ResourceHandler;

public class DataViewConfigurationItemVerifier extends BaseConfigurationItemVerifier{
	
	
	public DataViewConfigurationItemVerifier(String itemName){
		super(itemName);
	}

    /** returns all problems */
    public EList verify(RefObject element, VerificationRequestDescriptor request)
    {
		EListImpl problems = new EListImpl();
		VerificationResult problem  = null;
		Configuration configuration = (Configuration)element;
		// The cast holds because the handler registers this verifier only for list view and form
		// view class names.
		DataView dataView           = (DataView)configuration.getRADBase();
    
        // an extensible data view needs a data source on its variable
        if (configuration.isExtensible() && dataView.getDataViewVariable() != null) {
            if (dataView.getDataViewVariable().getDataSource() == null) {
                // The result wraps the localized message, the value 2 and the configuration.
                problem = new VerificationResult(ResourceHandler.getString("DATA_VIEW_CANNOT_BE_CONFIGURABLE"), 2, configuration);
                problems.add(problem);
            }
        }
		
		// The list is empty when the configuration is not extensible, the view has no variable, or
		// the data source is set.
		return problems;
    }

    /** always returns true */
    public boolean doesObeyRequest(VerificationRequestDescriptor request)
	{
    	return true;
    	
    }


}
