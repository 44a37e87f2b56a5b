/*
 * Data model provider for a web project creation wizard that can also create a portlet. `init`
 * nests a portlet creation model and adds a portlet facet install model to the facet map, and a
 * listener copies that facet model's EAR settings up to the project model. `propertySet` passes
 * the project name on to the portlet base and artifact-edit names, and turns runtime and
 * CREATE_PORTLET changes into change events. Runtime choices are limited to runtimes that support
 * at least one portlet API, and the default runtime is the first of them.
 */
package com.ibm.etools.portlet.wizard.internal.newcomp;

import com.ibm.etools.portlet.facets.description.PortletFacetsManager;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.newportlet.PortletCreationDataModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties.FacetDataModelMap;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.internal.RuntimeComponent;

public class PortletComponentCreationDataModelProvider extends WebFacetProjectCreationDataModelProvider implements IPortletComponentCreationDataModelProperties{

	public void init() {
		super.init();
		IDataModel nestedModel = DataModelFactory.createDataModel(new PortletCreationDataModelProvider());
		// The flag is set on the nested portlet model before it is attached, so the portlet model
		// is configured from the start.
		nestedModel.setBooleanProperty("IPortletCreationDataModelProperties.NEW_COMPONENT", true);
		model.addNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET",nestedModel);
		FacetDataModelMap map = (FacetDataModelMap) getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
		IDataModel fdm = DataModelFactory.createDataModel(new PortletFacetInstallDataModelProvider());
		map.add(fdm);
		// Relays the facet model's EAR changes to the project-level model. If the project EAR name
		// was set explicitly, it is overwritten with the facet's value; otherwise only a
		// DEFAULT_CHG event is fired so that listeners re-read the default. ADD_TO_EAR is always
		// copied.
		fdm.addListener(new IDataModelListener(){
				public void propertyChanged(DataModelEvent event) {
					if("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME".equals(event.getPropertyName())){
						if(isPropertySet("IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME"))
							setProperty("IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME",(String)event.getProperty());
						else
							model.notifyPropertyChange("IJ2EEFacetProjectCreationDataModelProperties.EAR_PROJECT_NAME",DataModelEvent.DEFAULT_CHG);
					}else if("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR".equals(event.getPropertyName())){
						setProperty("IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR",event.getProperty());
					}
				}
			});
	}

	public IDataModelOperation getDefaultOperation() {
		return new PortletComponentCreationOperation(model);
	}

	public boolean propertySet(String propertyName, Object propertyValue) {
		// The base provider runs first, and its return value is passed back unchanged; the
		// branches below only add follow-on updates.
		boolean retVal = super.propertySet(propertyName, propertyValue);
		if("IFacetDataModelProperties.FACET_PROJECT_NAME".equals(propertyName)){
			String projectName = (String)propertyValue;
			// The new project name also becomes the portlet base.
			model.setStringProperty("IPortletCreationDataModelProperties.PORTLET_BASE", projectName);
			// The artifact-edit project and component names are written only when the model
			// defines those properties, and both get the project name.
			if(model.isProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME")){
				model.setStringProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME",projectName);
				model.setStringProperty("IArtifactEditOperationDataModelProperties.COMPONENT_NAME",projectName);
			}
		}
		else if ("IFacetProjectCreationDataModelProperties.FACET_RUNTIME".equals(propertyName)) {
			// The flag is toggled rather than set to true, so every runtime change alters its
			// value (false, true, false, …) and fires a change event for its listeners.
			boolean value = PortletDataModelUtil.getBooleanProperty(model, "IPortletCreationDataModelProperties.runtimeChanged");
			PortletDataModelUtil.setBooleanProperty(model, "IPortletCreationDataModelProperties.runtimeChanged", !value);
		} 
		else if (CREATE_PORTLET.equals(propertyName)) {
			// Toggling CREATE_PORTLET changes which base and portlet type values are valid, so
			// both report VALID_VALUES_CHG for dependents to refresh.
			model.notifyPropertyChange("IPortletCreationDataModelProperties.PORTLET_BASE", DataModelEvent.VALID_VALUES_CHG);
			model.notifyPropertyChange("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE", DataModelEvent.VALID_VALUES_CHG);
		}
		return retVal;
	}

	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(CREATE_PORTLET);
		propertyNames.add(INTERNAL_OLD_MAIN_FACETS);
		return propertyNames;
	}

	public Object getDefaultProperty(String propertyName) {
		// Portlet creation is on unless it is turned off.
		if(propertyName.equals(CREATE_PORTLET)) return Boolean.TRUE;
		if(propertyName.equals("IFacetProjectCreationDataModelProperties.FACET_RUNTIME")){
			// The default runtime is the first entry of the filtered, sorted list; with no entries
			// the base default is used.
			DataModelPropertyDescriptor[] runtimes = getValidPropertyDescriptors(propertyName);
			if(runtimes!=null && runtimes.length>0){
				return runtimes[0].getPropertyValue();
			}
		}
		return super.getDefaultProperty(propertyName);
	}

	// Sorts runtimes of the same component type from latest to oldest version.
	private DataModelPropertyDescriptor[] sortRuntimes( DataModelPropertyDescriptor[] runtimes ) {
		// For each descriptor, the comparator finds the runtime component whose "id" matches the
		// runtime's own "id". Two runtimes are ordered only if both such components exist and
		// share a component type; all other pairs compare as equal.
		Arrays.sort(runtimes, new Comparator() {
				public int compare(Object o1, Object o2) {
					DataModelPropertyDescriptor desc1 = (DataModelPropertyDescriptor)o1;
					DataModelPropertyDescriptor desc2 = (DataModelPropertyDescriptor)o2;
					IRuntime runtime1 = (IRuntime)desc1.getPropertyValue();
					IRuntime runtime2 = (IRuntime)desc2.getPropertyValue();
					String id1 = (String)runtime1.getProperty("id");
					String id2 = (String)runtime2.getProperty("id");
					Iterator comps1 = runtime1.getRuntimeComponents().iterator();
					Iterator comps2 = runtime2.getRuntimeComponents().iterator();
					RuntimeComponent comp1 = null;
					RuntimeComponent comp2 = null;
					String compId = null;
					while(comps1.hasNext()){
						RuntimeComponent comp = (RuntimeComponent)comps1.next();
						compId = (String)comp.getProperty("id");
						if(compId.equals(id1)){
							comp1 = comp;
							break;
						}
					}
					while(comps2.hasNext()){
						RuntimeComponent comp = (RuntimeComponent)comps2.next();
						compId = (String)comp.getProperty("id");
						if(compId.equals(id2)){
							comp2 = comp;
							break;
						}
					}
					if(comp1!=null && comp2!=null){
						String comp1Id = comp1.getRuntimeComponentType().getId();
						String comp2Id = comp2.getRuntimeComponentType().getId();
						if(comp1Id.equals(comp2Id)){
							String version1 = comp1.getRuntimeComponentVersion().getVersionString();
							String version2 = comp2.getRuntimeComponentVersion().getVersionString();
							// Arguments are reversed so that higher versions come first. The
							// comparison is on strings, so "7.0" precedes "6.1", but "9.0"
							// precedes "10.0".
							return version2.compareTo(version1);
						}
						
					}
					return 0;
				}
			});
			
		return runtimes;
	}
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		if("IFacetProjectCreationDataModelProperties.FACET_RUNTIME".equals(propertyName)){
			DataModelPropertyDescriptor[] all = super.getValidPropertyDescriptors(propertyName);
			// A null or empty list skips filtering and falls through to the base result below.
			if(all!=null && all.length>0){
				List portletEnabled = new ArrayList();
				List singlePortletEnabled = new ArrayList();
				for(int i = 0;i<all.length;i++){
					IRuntime runtime = (IRuntime)all[i].getPropertyValue();
					if(runtime!=null){
						// Runtimes supporting no portlet API are dropped, those supporting exactly
						// one go to a second list, and those supporting more go first. Descriptors
						// with a null runtime are dropped too.
						int supportedPortletAPIs = PortletFacetsManager.getNumberOfSupportedPortletAPIs(runtime);
						if(supportedPortletAPIs==0) continue;
						if (supportedPortletAPIs==1) singlePortletEnabled.add(all[i]);
						else portletEnabled.add(all[i]);
					}
				}
				// Multi-API runtimes are placed ahead of single-API ones before sorting, so this
				// order is kept among pairs the comparator treats as equal.
				portletEnabled.addAll(singlePortletEnabled);
				return sortRuntimes((DataModelPropertyDescriptor[])portletEnabled.toArray(new DataModelPropertyDescriptor[portletEnabled.size()]));
			}
		}
		return super.getValidPropertyDescriptors(propertyName);
	}

}
