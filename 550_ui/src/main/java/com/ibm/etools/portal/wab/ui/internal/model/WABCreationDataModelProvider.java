/*
 * Extends the stock filter-class data model so that one base-name property drives the filter's
 * class name, display name, package and default URL mapping. The model is nested inside the
 * project model built by WABProjectDataModelProvider. Several methods read CREATE_FILTER from the
 * first model that nests it, so nesting must happen before the base name is set or its enablement
 * is queried.
 */
package com.ibm.etools.portal.wab.ui.internal.model;

import com.ibm.etools.portal.wab.ui.internal.util.ValidationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.internal.common.operations.NewJavaClassDataModelProvider;
import org.eclipse.jst.j2ee.internal.web.operations.FilterMappingItem;
import org.eclipse.jst.j2ee.internal.web.operations.NewFilterClassDataModelProvider;
import org.eclipse.jst.j2ee.internal.web.operations.NewServletClassDataModelProvider;
import org.eclipse.wst.common.componentcore.internal.operation.IArtifactEditOperationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * WABCreationDataModelProvider
 * 
 */
public class WABCreationDataModelProvider extends NewFilterClassDataModelProvider{

	
	/**
	 * getPropertyNames
	 * 
	 * @return Set
	 * @see com.ibm.etools.portal.wab.ui.internal.model.IWABFilterCreationDataModelProperties
	 */
	public Set getPropertyNames() {
		// Adds the two filter-creation keys to the inherited set so this model accepts them.
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(IWABFilterCreationDataModelProperties.FILTER_BASE_NAME);
		propertyNames.add(IWABFilterCreationDataModelProperties.DATA_TABLE);
		return propertyNames;
	}

	/**
	 * validate
	 * 
	 * @param name String
	 * @return IStatus
	 * @see com.ibm.etools.portal.wab.ui.internal.model.IWABFilterCreationDataModelProperties
	 */
	public IStatus validate(String name) {

		// Only the base name gets custom checking; every other property is left to the
		// filter-class provider.
		if(IWABFilterCreationDataModelProperties.FILTER_BASE_NAME.equals(name)){
			return ValidationUtil.validateFilterName(getDataModel());
		}
		else{
			return super.validate(name);
		}
	}
	
	/**
	 * propertySet
	 * 
	 * @param propertyName a property name
	 * @param propertyValue a property value
	 * @return boolean
	 * @see com.ibm.etools.portal.wab.ui.internal.model.IWABFilterCreationDataModelProperties
	 * @see com.ibm.etools.portal.wab.ui.internal.model.IWABFilterComponentCreationDataModelProperties
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		// The inherited handling runs first, and its result is returned unchanged whatever the
		// steps below do.
		boolean retVal = super.propertySet(propertyName, propertyValue);
		if (IWABFilterCreationDataModelProperties.FILTER_BASE_NAME.equals(propertyName)) {
			//Update class package and name
			IDataModel compDataModel =  (IDataModel)model.getNestingModels().toArray()[0];
			// CREATE_FILTER is held by the nesting project model, not here; toArray()[0] takes the
			// first nesting model, which is the one WABProjectDataModelProvider.init nests this
			// into.
			boolean createFilter = compDataModel.getBooleanProperty(IWABFilterComponentCreationDataModelProperties.CREATE_FILTER);
			if(createFilter){
				List list = new ArrayList();
				list.add(propertyValue.toString());
			    String projectName = model.getStringProperty(IArtifactEditOperationDataModelProperties.PROJECT_NAME);
				
				// Example: base name MyWab in project MyProj gives class and display name MyWab
				// and package com.ibm.myproj; only the package is lowercased.
				model.setStringProperty(NewJavaClassDataModelProvider.CLASS_NAME, propertyValue.toString());
				model.setStringProperty(NewServletClassDataModelProvider.DISPLAY_NAME, propertyValue.toString());
				model.setStringProperty(NewJavaClassDataModelProvider.JAVA_PACKAGE, "com.ibm." + projectName.toLowerCase());
			}
			// Fired whether or not a filter is created, so listeners on the mappings re-read their
			// enablement after each base-name change.
			model.notifyPropertyChange(NewFilterClassDataModelProvider.FILTER_MAPPINGS, IDataModel.ENABLE_CHG);
		} 
	
		return retVal;
	}
	
	/**
	 * isPropertyEnabled
	 * 
	 * @param propertyName a property name
	 * @return boolean
	 * @see com.ibm.etools.portal.wab.ui.internal.model.IWABFilterComponentCreationDataModelProperties
	 */
	public boolean isPropertyEnabled(String propertyName) {
		// The base name is editable only while the nesting model asks for a filter.
		if(IWABFilterCreationDataModelProperties.FILTER_BASE_NAME.equals(propertyName)){
			IDataModel compDataModel =  (IDataModel)model.getNestingModels().toArray()[0];
			boolean createFilter = compDataModel.getBooleanProperty(IWABFilterComponentCreationDataModelProperties.CREATE_FILTER);
			return createFilter;
		}
		return super.isPropertyEnabled(propertyName);
	}

	
	/**
	 * getDefaultProperty
	 * 
	 * @param propertyName a property name
	 * @return object
	 * @see org.eclipse.jst.j2ee.internal.web.operations.NewFilterClassDataModelProvider
	 */
	public Object getDefaultProperty(String propertyName) {
		if (propertyName.equals(NewFilterClassDataModelProvider.FILTER_MAPPINGS)) {
			return getDefaultFilterMapping();
		}
		return super.getDefaultProperty(propertyName);
	}
	
	/**
	 * getDefaultFilterMapping
	 * 
	 * @return object
	 */
	private Object getDefaultFilterMapping() {
		List filterMappings = null;
		// With no display name yet, the result is null rather than an empty list.
		String text = (String) getProperty(NewServletClassDataModelProvider.DISPLAY_NAME);
		if (text != null) {
			filterMappings = new ArrayList();
			// A single mapping whose pattern is the display name under the root, so MyWab becomes
			// /MyWab.
			filterMappings.add(new FilterMappingItem(0, "/" + text, getDispatchers()));
		}
		return filterMappings;
	}
	
	/**
	 * getDispatchers
	 * 
	 * @return integer
	 */
	private int getDispatchers() {
		// enable all four dispatcher types
		int dispatchers = 0;
		// The four ORs give 2+4+8+16 = 30 (0x1E), leaving the lowest bit, value 1, clear.
		dispatchers |= 2;
		dispatchers |= 4;
		
		dispatchers |= 8;
		dispatchers |= 0x10;
		
		return dispatchers;
	}


}
