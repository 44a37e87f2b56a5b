/*
 * Builds a web facet project that can also generate a servlet filter. init nests a filter-class
 * model under a fixed key. This model adds CREATE_FILTER and SELECTED_FILTER_TYPE, which default
 * to true and "Response Filter", and it keeps the filter's base name in step with the project
 * name. When creation runs, getDefaultOperation reads those two properties and passes the nested
 * model to one of three filter operations. Runtime choices are narrowed to portal runtimes and
 * ordered by component id, and any value set for ADD_TO_EAR is replaced with false.
 */
package com.ibm.etools.portal.wab.ui.internal.model;

import com.ibm.etools.portal.wab.ui.internal.operations.FilterOperation;
import com.ibm.etools.portal.wab.ui.internal.operations.RequestFilterOperation;
import com.ibm.etools.portal.wab.ui.internal.operations.ResponseFilterOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.operation.IArtifactEditOperationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.server.core.ServerCore;

/**
 * WABProjectDataModelProvider
 * 
 */
public class WABProjectDataModelProvider extends WebFacetProjectCreationDataModelProvider{

	
	/**
	 * init
	 * <br>
	 * @see com.ibm.etools.portal.wab.ui.internal.model.IWABFilterCreationDataModelProperties
	 */
	public void init() {
		super.init();
		// The nested model must exist under this key before getDefaultOperation looks it up by the
		// same literal string, and before the nested provider reads CREATE_FILTER from this model.
		IDataModel nestedModel = DataModelFactory.createDataModel(new WABCreationDataModelProvider());
		this.model.addNestedModel("IWABFilterCreationDataModelProvider.NESTED_FILTER", nestedModel);
		
	}

	/**
	 * getPropertyNames
	 * 
	 * @return Set
	 * @see com.ibm.etools.portal.wab.ui.internal.model.IWABFilterCreationDataModelProperties
	 */
	public Set getPropertyNames() {
		// FILTER_BASE_NAME is not added here; it belongs to the nested filter model.
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(IWABFilterComponentCreationDataModelProperties.CREATE_FILTER);
		propertyNames.add(IWABFilterComponentCreationDataModelProperties.SELECTED_FILTER_TYPE);
		propertyNames.add(IWABFilterComponentCreationDataModelProperties.DATA_TABLE);

		return propertyNames;
	}

	
	
	/**
	 * getDefaultOperation
	 * 
	 * @return IDataModelOperation
	 */
	public IDataModelOperation getDefaultOperation() {
		boolean createFilter = getDataModel().getBooleanProperty(IWABFilterComponentCreationDataModelProperties.CREATE_FILTER);
		// When no filter is requested there is no extra operation, so null is returned.
		if (!createFilter) {
			return null;
		}
		String type = getDataModel().getStringProperty(IWABFilterComponentCreationDataModelProperties.SELECTED_FILTER_TYPE);
		// The checks are substring matches taken in order, so a value containing Basic wins over
		// Response. Basic is not among the choices offered by getValidPropertyDescriptors, so this
		// branch runs only if the value is set some other way.
		if(type != null && type.contains("Basic")){ //$NON-NLS-1$
		  return new FilterOperation(getDataModel().getNestedModel("IWABFilterCreationDataModelProvider.NESTED_FILTER"));
		}
		else if(type != null && type.contains("Response")){ //$NON-NLS-1$
		  // Both the descriptor value Response and the default label Response Filter contain
		  // Response, so either one lands here.
		  return new ResponseFilterOperation(getDataModel().getNestedModel("IWABFilterCreationDataModelProvider.NESTED_FILTER"));
		}
		else{
			// Any other value, including a null type, Request or Request Filter, yields the
			// request-filter operation.
			return new RequestFilterOperation(getDataModel().getNestedModel("IWABFilterCreationDataModelProvider.NESTED_FILTER"));
		}
		

	}
	
	/**
	 * PropertySet
	 * 
	 * @param propertyName a property name
	 * @param propertyValue a property value
	 * @return boolean
	 * @see com.ibm.etools.portal.wab.ui.internal.model.IWABFilterComponentCreationDataModelProperties
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		boolean retVal = super.propertySet(propertyName, propertyValue);
		// A project rename also renames the filter: after this branch, project MyProj sets
		// FILTER_BASE_NAME to MyProj, and the nested provider derives the class name, display name
		// and package from that.
		if (IFacetDataModelProperties.FACET_PROJECT_NAME.equals(propertyName)) {
			String projectName = (String) propertyValue;
			// The project name is written before the base name, because the base-name change makes
			// the nested provider read PROJECT_NAME to build the package.
			if (model.isProperty(IArtifactEditOperationDataModelProperties.PROJECT_NAME))
				model.setStringProperty(IArtifactEditOperationDataModelProperties.PROJECT_NAME, projectName);
			model.setStringProperty(IWABFilterCreationDataModelProperties.FILTER_BASE_NAME, projectName);
		}
		else if(IWABFilterComponentCreationDataModelProperties.CREATE_FILTER.equals(propertyName)) {
			// Makes listeners re-check whether the base name is enabled, which the nested provider
			// decides from CREATE_FILTER.
			model.notifyPropertyChange(IWABFilterCreationDataModelProperties.FILTER_BASE_NAME, IDataModel.ENABLE_CHG);
		}
		
		else if(IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR.equals(propertyName)) {
			// Whatever value was set for ADD_TO_EAR is overwritten with false, so the project is
			// not added to an EAR.
			model.setBooleanProperty(IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR, false);
		}

		return retVal;
	}
	
	/**
	 * getDefaultProperty
	 * 
	 * @param propertyName a property name
	 * @return object
	 * @see com.ibm.etools.portal.wab.ui.internal.model.IWABFilterComponentCreationDataModelProperties
	 */
	public Object getDefaultProperty(String propertyName){
		// By default a filter is created, and it is of the response type.
		if(IWABFilterComponentCreationDataModelProperties.CREATE_FILTER.equals(propertyName)) {
			return true;
		}
		else if(IWABFilterComponentCreationDataModelProperties.SELECTED_FILTER_TYPE.equals(propertyName)) {
			return "Response Filter"; //$NON-NLS-1$
		}
		return super.getDefaultProperty(propertyName);
	}	
	
	/**
	 * getValidPropertyDescriptors
	 * 
	 * @param propertyName a property name
	 * @return {@link org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor}[] 
	 */
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		// Runtime choices are reduced to those whose server runtime type id contains portal, and
		// the result is then sorted.
		if (IFacetProjectCreationDataModelProperties.FACET_RUNTIME.equals(propertyName) ) {
			DataModelPropertyDescriptor[] all = super.getValidPropertyDescriptors(propertyName);
			if(all != null && all.length > 0){
			 List portletEnabled = new ArrayList();
			 List singlePortletEnabled = new ArrayList();
			 for(int i=0;i<all.length;i++){
			   // Descriptors without a runtime value are skipped.
			   IRuntime runtime = (IRuntime) all[i].getPropertyValue();
			   if(runtime != null){
			     String id = (String) runtime.getProperty("id"); //$NON-NLS-1$
			     // The facet runtime's id property is used to look up the matching server runtime,
			     // and that runtime's type id is what gets tested.
			     org.eclipse.wst.server.core.IRuntime rt = ServerCore.findRuntime(id);
			     String runtypeId = rt.getRuntimeType().getId();
			     if(runtypeId != null && runtypeId.contains("portal")){ //$NON-NLS-1$
			       portletEnabled.add(all[i]);			      
			       }
			    }
			   }
			 portletEnabled.addAll(singlePortletEnabled);
			 // If no runtime matches, this returns an empty array instead of the full list.
			 return sortRuntimes((DataModelPropertyDescriptor[]) portletEnabled.toArray(new DataModelPropertyDescriptor[portletEnabled.size()]));
			}
		}
		else if(IWABFilterComponentCreationDataModelProperties.SELECTED_FILTER_TYPE.equals(propertyName)) {
			// Each descriptor's value is the short word Response or Request, and its description
			// is the longer label. getDefaultOperation only needs that word to appear in the
			// value.
			List portletAPIs = new ArrayList();
			portletAPIs.add(new DataModelPropertyDescriptor("Response", "Response Filter")); //$NON-NLS-1$ //$NON-NLS-2$
			portletAPIs.add(new DataModelPropertyDescriptor("Request", "Request Filter")); //$NON-NLS-1$ //$NON-NLS-2$
			return (DataModelPropertyDescriptor[])portletAPIs.toArray(new DataModelPropertyDescriptor[portletAPIs.size()]);
		}	
		// Also reached for runtimes when the inherited list is null or empty, in which case that
		// result is passed through.
		return super.getValidPropertyDescriptors(propertyName);
	}
	
	
	
	
	
	/**
	 * sortRuntimes
	 * 
	 * @param runtimes {@link org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor}[] 
	 * @return {@link org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor}[] 
	 */
	private DataModelPropertyDescriptor[] sortRuntimes(DataModelPropertyDescriptor[] runtimes) {
		// Sorts the given array in place and returns that same array.
		Arrays.sort(runtimes,
				new Comparator() {
					public int compare (Object o1, Object o2){
					   DataModelPropertyDescriptor desc1 = (DataModelPropertyDescriptor)o1;
					   DataModelPropertyDescriptor desc2 = (DataModelPropertyDescriptor)o2;
					   IRuntime runtime1 = (IRuntime)desc1.getPropertyValue();
					   IRuntime runtime2 = (IRuntime)desc2.getPropertyValue();
					   // For each runtime, the comparator searches its components for the one
					   // whose id property equals the runtime's own id.
					   String id1 = (String) runtime1.getProperty("id"); //$NON-NLS-1$
					   String id2 = (String) runtime2.getProperty("id"); //$NON-NLS-1$
					   Iterator<IRuntimeComponent> comps1 = runtime1.getRuntimeComponents().iterator();
					   Iterator<IRuntimeComponent> comps2 = runtime2.getRuntimeComponents().iterator();
					   IRuntimeComponent comp1 = null;
					   IRuntimeComponent comp2 = null;
					   while(comps1.hasNext()){
					     IRuntimeComponent comp = comps1.next();
					     String id = (String) comp.getProperty("id"); //$NON-NLS-1$
					     if(id.equals(id1)){
					   	   comp1 = comp;
					   	   break;
					     }
					   }
					   while(comps2.hasNext()){
						 IRuntimeComponent comp = comps2.next();
						 String id = (String) comp.getProperty("id"); //$NON-NLS-1$
						 if(id.equals(id2)){
						   comp2 = comp;
						   break;
						 }
					   }
					   // Ids compare in reverse. For ids a and b, compare(a, b) is b.compareTo(a)
					   // > 0, so b sorts first and the order is descending. If either runtime has
					   // no matching component, the pair counts as equal.
					   if(comp1 != null && comp2 != null){
					     return ((String) comp2.getProperty("id")).compareTo(((String) comp1.getProperty("id"))); //$NON-NLS-1$ //$NON-NLS-2$
					   }
					   return 0;
					}
				});
		return runtimes;
	}
}
