/*
 * Adds one servlet filter to a J2EE web application model, with its description and init
 * parameters, then adds one filter mapping per mapping definition. At version id 14 and above,
 * descriptions are Description elements and parameters are ParamValue objects; lower versions use
 * plain description strings and InitParam objects. Each mapping targets either a URL pattern or a
 * servlet name and may list dispatcher types. Both arrays must be non-null; empty arrays give a
 * filter with no parameters or no mappings.
 */
package com.ibm.etools.jsf.internal.wizard.runnables;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;

import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.Description;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.webapplication.DispatcherType;
import org.eclipse.jst.j2ee.webapplication.Filter;
import org.eclipse.jst.j2ee.webapplication.FilterMapping;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;

public class DefineJ2EEFilterRunnable implements Runnable{
	WebApp webApp;
	String filterName;
	String filterClassName;
	String filterDescription;
	JsfWizardOperationBase.InitParamDefinition[] initParams;
	JsfWizardOperationBase.FilterMappingDefinition[] mappings;

	public DefineJ2EEFilterRunnable(WebApp webApp, String filterName, String filterClassName, String filterDescription, JsfWizardOperationBase.InitParamDefinition[] initParams, JsfWizardOperationBase.FilterMappingDefinition[] mappings) {
		this.webApp = webApp;
		this.filterName = filterName;
		this.filterClassName = filterClassName;
		this.filterDescription = filterDescription;
		this.initParams = initParams;
		this.mappings = mappings;
	}
	public void run() {
		// Without a class name nothing is added: neither the filter nor any of the mappings.
		if (filterClassName == null)
			return;
		Filter filter  = WebapplicationFactory.eINSTANCE.createFilter();
		filter.setName( filterName );
		filter.setFilterClassName( filterClassName );
		if (webApp.getJ2EEVersionID() >= 14) {
		    Description filterDesc = CommonFactory.eINSTANCE.createDescription();
		    filterDesc.setValue(filterDescription);
		    filter.getDescriptions().add(filterDesc);

		    for (int i=0;i< initParams.length;i++){
		        ParamValue initParam = CommonFactory.eINSTANCE.createParamValue();
		        initParam.setName( initParams[i].getName() );
		        initParam.setValue( initParams[i].getValue() );
		        Description description = CommonFactory.eINSTANCE.createDescription();
		        description.setValue( initParams[i].getDescription() );
		        initParam.getDescriptions().add(description );
		        filter.getInitParamValues().add( initParam );
	        }
		} else {
		    filter.setDescription(filterDescription);
		    for (int i=0;i< initParams.length;i++){
		        InitParam initParam = WebapplicationFactory.eINSTANCE.createInitParam();
		        initParam.setParamName( initParams[i].getName() );
		        initParam.setParamValue( initParams[i].getValue() );
		        initParam.setDescription( initParams[i].getDescription() );
		        filter.getInitParams().add( initParam );
	        }
		}

		// The filter is in the model before any mapping is made, and each mapping references this
		// same Filter object rather than its name.
		webApp.getFilters().add( filter );
		for (int i=0;i<mappings.length;i++){
			FilterMapping mapping = WebapplicationFactory.eINSTANCE.createFilterMapping();
			mapping.setFilter( filter );
			// The pattern string is treated as a URL pattern when isUrlPattern is true, and as a
			// servlet name otherwise.
			if (mappings[i].isUrlPattern())
				mapping.setUrlPattern(mappings[i].getMappingPattern() );
			else {
				mapping.setServletName( mappings[i].getMappingPattern());
			}
			String dispatchers [] = mappings[i].getDispatchers();
			// A null dispatcher array leaves the mapping with no dispatcher types. Each string is
			// compared exactly, case included, with the four literals, and a string matching none
			// is skipped. So a list holding the forward literal and an unknown string adds only
			// FORWARD_LITERAL.
			if (dispatchers !=null){
			    for (int j =0 ; j < dispatchers.length ; j++){
			        if (DispatcherType.FORWARD_LITERAL.getLiteral().equals(mappings[i].getDispatchers()[j]))
			            mapping.getDispatcherType().add(DispatcherType.FORWARD_LITERAL);
			        else if (DispatcherType.INCLUDE_LITERAL.getLiteral().equals(mappings[i].getDispatchers()[j]))
			            mapping.getDispatcherType().add(DispatcherType.INCLUDE_LITERAL);
			        else if (DispatcherType.REQUEST_LITERAL.getLiteral().equals(mappings[i].getDispatchers()[j]))
			            mapping.getDispatcherType().add(DispatcherType.REQUEST_LITERAL);
			        else if (DispatcherType.ERROR_LITERAL.getLiteral().equals(mappings[i].getDispatchers()[j]))
			            mapping.getDispatcherType().add(DispatcherType.ERROR_LITERAL);
			    }
			}
			webApp.getFilterMappings().add( mapping );
		}
		
	}
}
