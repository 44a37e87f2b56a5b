/*
 * Supplies the properties view with read-only entries, in the file-system category, for a style
 * component's attributes. SitemapModel is handled specially: each value is read from one of its
 * LevelModel children, chosen by the property key's prefix, and the prefix is stripped at the
 * first colon. Navigation models contribute nothing, and every write or reset is ignored.
 */
package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.siteedit.style.model.LevelModel;
import com.ibm.etools.siteedit.style.model.NavigationModel;
import com.ibm.etools.siteedit.style.model.SitemapModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.util.StyleUtility;

import java.util.ArrayList;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IResourcePropertyConstants;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class StyleResourcePropertySource implements IPropertySource {

	StyleComponent model;

	/////////////////////////// constructors ////////////////////////////////
	public StyleResourcePropertySource(StyleComponent comp){
		setModel(comp);
		
	}
	
	//////////////////////////// accessors //////////////////////////////////
	public void setModel(StyleComponent comp){
		// A null argument fails the instanceof test and leaves the current model unchanged.
		if (comp instanceof StyleComponent){
			model = comp;
		}
	}
	public StyleComponent getModel( ){
		return model;
	}
	
	//////////////////////// interface methods /////////////////////////////
	public Object getEditableValue() {
		return null;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {

		java.util.List pds = new ArrayList();

		if (model instanceof StyleComponent){
			if (model instanceof SitemapModel){
				ArrayList levels = ((SitemapModel) model).getLevel();
				// Descriptors are built once per level, each pass reading attribute names from the
				// sitemap model itself; a sitemap with no levels yields no descriptors.
				for (int i = 0; i < levels.size(); i++){
					ArrayList attrNames = new ArrayList();
					StyleUtility.getAllAttrNamesForProperties(attrNames, model);
					for (int a = 0; a < attrNames.size(); a++){
						String current = (String) attrNames.get(a);
						PropertyDescriptor curPD =
							new PropertyDescriptor(current, current);
						// Marked always incompatible so the entry is not shown when several
						// elements are selected together.
						curPD.setAlwaysIncompatible(true);
						curPD.setCategory(IResourcePropertyConstants.P_FILE_SYSTEM_CATEGORY);
						pds.add(curPD);
					}
				}
			} else if (!(model instanceof NavigationModel)) {
				ArrayList attrNames = new ArrayList();
				StyleUtility.getAllAttrNamesForProperties(attrNames, model);
				for (int a = 0; a < attrNames.size(); a++){
					String current = (String) attrNames.get(a);
					PropertyDescriptor curPD =
						new PropertyDescriptor(current, current);
					curPD.setAlwaysIncompatible(true);
					curPD.setCategory(IResourcePropertyConstants.P_FILE_SYSTEM_CATEGORY);
					pds.add(curPD);
				}
			} 
		}
		if (pds.size() > 0){
			return (IPropertyDescriptor[]) pds.toArray(new IPropertyDescriptor[1]);
		} else {
			return new IPropertyDescriptor[0];
		}
	}

	public Object getPropertyValue(Object id) {
		String value = "";
		// test is the object finally read from; it starts as the model and is replaced by a level
		// for sitemaps.
		Object test = model;
		if (model instanceof NavigationModel){
			return value;
		}
		if (model != null && id instanceof String){
			String key = (String) id;
			if (model instanceof StyleComponent && key != null && key.length() != 0){
				if (model instanceof SitemapModel){
					ArrayList levels = ((SitemapModel) model).getLevel();
					String state = "indent";
					// Keys starting with level 0, 1 or 2 select that state; any other key looks
					// for the level whose state is indent.
					if (key.startsWith("level 0")){
						state = "0";
					} else if (key.startsWith("level 1")){
						state = "1";
					} else if (key.startsWith("level 2")){
						state = "2";
					}
					for (int i = 0; i < levels.size(); i++){
						Object level = levels.get(i);
						// test is updated for every level visited, so if none matches it ends as
						// the last level, or stays the sitemap when there are no levels.
						test = level;
						if (level instanceof LevelModel && ((LevelModel) level).getStateAttribute().equals(state)){
							// Drops everything up to the first colon, so level 1:color becomes
							// color; a key without a colon is kept whole because indexOf returns
							// -1.
							key = key.substring(key.indexOf(":") + 1);
							break;
						}
					}
				}
				value = StyleUtility.getAttributeValue(test, key);
			}
		}
		return value;
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
		return;
	}

	public void setPropertyValue(Object id, Object value) {
		return;
	}

}
