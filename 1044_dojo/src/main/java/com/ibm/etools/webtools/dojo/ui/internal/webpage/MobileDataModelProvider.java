/*
 * Supplies the mobile device options of a web page data model: three booleans for device
 * detection, device selection or no selection, plus a platform choice. propertySet keeps the three
 * booleans mutually exclusive. The valid platforms come from the device profile registry, filtered
 * to those whose every theme file exists under the project's Dojo root. The default platform is
 * the first valid one, and the platform can be edited only while device selection is on.
 */
package com.ibm.etools.webtools.dojo.ui.internal.webpage;

import com.ibm.etools.deviceprofile.LocalDeviceProfileRegistry;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.webpage.core.internal.util.WebPageModelUtil;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public class MobileDataModelProvider extends
		AbstractDataModelProvider implements IDataModelListener, IMobileDataModelProperties {
	
	/**
	 * Works on the base page model that WebPageModelUtil returns for the event's model, not on the
	 * event's model itself.
	 */
	public void propertyChanged(DataModelEvent event){
		
		IDataModel model = WebPageModelUtil.getBasePageModel(event.getDataModel());
		String propertyName = event.getPropertyName();
		if(event.getFlag() == 1){
			if("IWebPageDataModelProperties.MARKUP_LANGUAGE".equals(event.getPropertyName())
			|| "IJSPWebPageDataModelProperties.GENERATE_FRAGMENT".equals(event.getPropertyName())){
				// markup or fragment setting changed: refresh the valid values of DEVICE_DETECTION
				model.notifyPropertyChange("IDojoDataModelProperties.DEVICE_DETECTION", 3);
			}
		}
		
		// Choosing a mobile template switches Dojo on. Any other template leaves the Dojo setting
		// as it is, so Dojo is never switched off here.
		if("IWebPageDataModelProperties.TEMPLATE".equals(propertyName)) {
        	ITemplateDescriptor template = (ITemplateDescriptor) model.getProperty(propertyName);
			if(template != null && MobileWebPageUtils.isMobileTemplate(template))
				model.setBooleanProperty("IDojoDataModelProperties.DOJO_ENABLED", true);
        }

	}
	
	/**
	 * Each block below reads a flag back from the model and, if it is true, clears the other two.
	 * This keeps DEVICE_SELECTION, DEVICE_DETECTION and NO_SELECTION mutually exclusive.
	 */
	public boolean propertySet(String propertyName, Object propertyValue){
		
		if("IDojoDataModelProperties.DEVICE_SELECTION".equals(propertyName)) {
			// trigger a valid values change to reset PLATFORM
			model.notifyPropertyChange("IDojoDataModelProperties.PLATFORM", 3);
			
			if(model.getBooleanProperty("IDojoDataModelProperties.DEVICE_SELECTION")) {
				model.setBooleanProperty("IDojoDataModelProperties.DEVICE_DETECTION", false);
				model.setBooleanProperty("IDojoDataModelProperties.NO_SELECTION", false);
			}
		}
		
		// Detection is checked before no-selection, so when both read true at this point,
		// detection is kept and NO_SELECTION is cleared.
		if(model.getBooleanProperty("IDojoDataModelProperties.DEVICE_DETECTION")) {
			model.setBooleanProperty("IDojoDataModelProperties.DEVICE_SELECTION", false);
			model.setBooleanProperty("IDojoDataModelProperties.NO_SELECTION", false);
		}
		
		if(model.getBooleanProperty("IDojoDataModelProperties.NO_SELECTION")) {
			model.setBooleanProperty("IDojoDataModelProperties.DEVICE_DETECTION", false);
			model.setBooleanProperty("IDojoDataModelProperties.DEVICE_SELECTION", false);
		}
		
		// The flags are adjusted first, and the superclass result is then returned unchanged.
		return super.propertySet(propertyName, propertyValue);
	}
	
	/**
	 * Adds the four device properties to the superclass names, so the model accepts them and asks
	 * getDefaultProperty for their defaults.
	 */
	public Set getPropertyNames(){
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("IDojoDataModelProperties.DEVICE_DETECTION");
		propertyNames.add("IDojoDataModelProperties.DEVICE_SELECTION");
		propertyNames.add("IDojoDataModelProperties.NO_SELECTION");
		propertyNames.add("IDojoDataModelProperties.PLATFORM");
		return propertyNames;
	}
	
	/**
	 * Detection is the starting mode and the other two flags start false, which already satisfies
	 * the exclusivity rule. The platform default is computed.
	 */
	public Object getDefaultProperty(String propertyName){
		if("IDojoDataModelProperties.DEVICE_DETECTION".equals(propertyName)){
			return Boolean.TRUE;
		}
		if("IDojoDataModelProperties.DEVICE_SELECTION".equals(propertyName)){
			return Boolean.FALSE;
		}
		if("IDojoDataModelProperties.NO_SELECTION".equals(propertyName)){
			return Boolean.FALSE;
		}
		if("IDojoDataModelProperties.PLATFORM".equals(propertyName)){
			return getPlatform();
		}
		return super.getDefaultProperty(propertyName);
	}
	
	/**
	 * Returns the first valid platform id, or null when no platform has all of its themes in the
	 * project. Each call repeats the full registry scan in getValidPropertyDescriptors.
	 */
	private Object getPlatform(){
		DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors("IDojoDataModelProperties.PLATFORM");
		if(descriptors != null && descriptors.length > 0){
			return descriptors[0].getPropertyValue();
		}
		return null;
	}

	/**
	 * Registry ids become the descriptor values, and the joined theme file names become their
	 * labels. Both lists are filled together in registry iteration order, so ids and names stay
	 * aligned.
	 */
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName){
		if(propertyName.equals("IDojoDataModelProperties.PLATFORM")){
			List<String> names = new ArrayList<String>();
			List<String> ids = new ArrayList<String>();
			
			LocalDeviceProfileRegistry registry = LocalDeviceProfileRegistry.getInstance();
			Iterator<String> iter = registry.getPlatformThemeIDs();
			Path parentPath = new Path("dojox/mobile/themes"); //$NON-NLS-1$
			while(iter.hasNext()){
				String id = iter.next();
				String[] themes = registry.getPlatformThemesByID(id);
				String name = new String();
				boolean foundAll = true;
				// a platform is offered only if all of its themes exist in the project
				for(String theme : themes){
					Path path = parentPath.append(theme);
					boolean exists = mobileThemeExists(path.toString());
					if(exists){
						// Example: themes "a/x.css" and "b/y.css" build ", x.css, y.css", and
						// substring(2) below drops the leading separator to give "x.css, y.css".
						name += ", " + (new Path(theme)).lastSegment(); //$NON-NLS-1$
					} else {
						foundAll = false;
						break;
					}
				}
				if (foundAll){
					names.add(name.substring(2));
					ids.add(id);
				}
			}
			return DataModelPropertyDescriptor.createDescriptors(ids.toArray(),names.toArray(new String[0]));
		}
		
		return super.getValidPropertyDescriptors(propertyName);
	}
	
	/**
	 * Matches the current platform id against freshly computed valid descriptors. When the id is
	 * not among them, the superclass descriptor is returned.
	 */
	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName){
		if(propertyName.equals("IDojoDataModelProperties.PLATFORM")){
			String name = (String)model.getProperty("IDojoDataModelProperties.PLATFORM");
			DataModelPropertyDescriptor[] descriptors = getValidPropertyDescriptors("IDojoDataModelProperties.PLATFORM");
			for(DataModelPropertyDescriptor d : descriptors){
				if(name.equals(d.getPropertyValue())){
					return d;
				}
			}
		}
		return super.getPropertyDescriptor(propertyName);
	}
	
	/**
	 * Platform is editable only in device-selection mode. For that reason, propertySet refreshes
	 * the PLATFORM valid values whenever DEVICE_SELECTION changes.
	 */
	public boolean isPropertyEnabled(String propertyName){
		if("IDojoDataModelProperties.PLATFORM".equals(propertyName)){
			return model.getBooleanProperty("IDojoDataModelProperties.DEVICE_SELECTION");		
		}
		return super.isPropertyEnabled(propertyName);
	}
	
	public IStatus validate(String propertyName){
		IStatus status = super.validate(propertyName);
		return status;
	}
	
	/**
	 * Resolves the theme path against the Dojo root of the project held in the base page model,
	 * then tests for that file in the workspace. Returns false when the root lookup throws
	 * MalformedURLException or when the root is not an IPath.
	 */
	private boolean mobileThemeExists(String themeName) {
		IProject project;
		IDataModel baseModel = WebPageModelUtil.getBasePageModel(model);
		project = (IProject)baseModel.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		Object dojoPath = null;
		try {
			dojoPath = DojoSettings.getDojoRoot(project);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return false;
		}
		if (dojoPath != null && dojoPath instanceof IPath) {
			IPath themePath = ((IPath)dojoPath).append(themeName);
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// The combined Dojo root and theme path is treated as a workspace-relative file path.
			IFile iFile = root.getFile(themePath);
			return iFile.exists();
		} else {
			return false;
		}
	}
}
