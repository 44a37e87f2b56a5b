/*
 * Exposes a style component's attributes to the properties view as read-only text entries.
 * Descriptors come from the attribute names StyleUtility finds on the model, and values come from
 * StyleUtility's lookup of each name. Navigation models show no properties, and every change or
 * reset request is ignored.
 */
package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.siteedit.style.model.NavigationModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.util.StyleUtility;

import java.util.ArrayList;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class StylePropertySource implements IPropertySource {

	StyleComponent model;

	/////////////////////////// constructors ////////////////////////////////
	public StylePropertySource(StyleComponent comp){
		setModel(comp);
		
	}
	
	//////////////////////////// accessors //////////////////////////////////
	public void setModel(StyleComponent comp){
		// A null argument leaves the current model unchanged.
		if (comp instanceof StyleComponent && comp != null){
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

		if (model instanceof StyleComponent &&
			!(model instanceof NavigationModel)){
			ArrayList attrNames = new ArrayList();
			StyleUtility.getAllAttrNamesForProperties(attrNames, model);

			for (int a = 0; a < attrNames.size(); a++){
				String current = (String) attrNames.get(a);
				pds.add(new TextPropertyDescriptor(current, current));
			}
		}
		if (pds.size() > 0){
			// toArray fills the given array when the list holds one element and otherwise
			// allocates one of the list's size, so the result length always matches the descriptor
			// count.
			return (IPropertyDescriptor[]) pds.toArray(new IPropertyDescriptor[1]);
		} else {
			return new IPropertyDescriptor[0];
		}
	}

	public Object getPropertyValue(Object id) {
		String value = "";
		// Navigation models always read as an empty string, matching their empty descriptor list.
		if (model instanceof NavigationModel){
			return value;
		}
		if (model != null && id instanceof String){
			String key = (String) id;
			if (model instanceof StyleComponent && key != null && key.length() != 0){
				value = StyleUtility.getAttributeValue(model, key);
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
