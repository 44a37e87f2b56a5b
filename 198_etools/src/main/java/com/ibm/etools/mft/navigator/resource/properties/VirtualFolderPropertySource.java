/*
 * Supplies the Eclipse Properties view with two read-only rows, a type and a name, for one virtual
 * folder element. The constructor loads eight folder classes by name, caching each in a static
 * field, and maps each one to a localized type label in a static map shared by all instances. It
 * then rebuilds the two shared static descriptors and looks up this element's label by its runtime
 * class. getPropertyValue answers by key string, while the reset and set calls do nothing and
 * isPropertySet always reports false, so no value can be edited.
 */
package com.ibm.etools.mft.navigator.resource.properties;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorMessages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IResourcePropertyConstants;
import org.eclipse.ui.views.properties.PropertyDescriptor;

//This class creates the a property source for the type and name key value pairs
public class VirtualFolderPropertySource implements IPropertySource {
	// stores map of folder element class to folder type string
	protected static Map fClassToTypeString = new HashMap();

	/**
	 * Two slots shared by every instance: index 0 holds the type descriptor and index 1 the name
	 * descriptor. Each constructor call replaces both, and getPropertyDescriptors hands out this
	 * same array.
	 */
	protected static IPropertyDescriptor[] fPropertyDescriptors = new IPropertyDescriptor[2];

	/**
	 * Label text of the element, captured once in the constructor, so a later change to the
	 * element's text is not seen here.
	 */
	protected String fName;

	/**
	 * Localized type label taken from fClassToTypeString. It is null when the element's class is
	 * not one of the eight mapped keys.
	 */
	protected String fType;

	// cached class objects for the virtual folder types, loaded on first use
	static Class dbClass;

	static Class enqueueClass;

	static Class esqlClass;

	static Class flowClass;

	static Class flowTestClass;

	static Class mapClass;

	static Class msgCatClass;

	static Class msgDefClass;

	/**
	 * Each of the eight blocks below follows the same pattern: read the cached class, load and
	 * cache it only when the cache is empty, then put the class with its message text into the
	 * shared map.
	 */
	public VirtualFolderPropertySource(AbstractVirtualFolder element) {
		Class classRef;
		classRef = dbClass;
		if (classRef == null) {
			try {
				classRef = Class
				.forName("com.ibm.etools.mft.navigator.resource.element.VirtualFolderDB"); //$NON-NLS-1$
			} catch (ClassNotFoundException cnfe) {
				// A missing class is rethrown as NoClassDefFoundError, which aborts the
				// constructor before any descriptor or value is set.
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			dbClass = classRef;
		}
		// put replaces any entry already stored for the same class key, so repeated construction
		// keeps exactly eight entries, each refreshed with the current message text.
		fClassToTypeString.put(classRef,
				NavigatorMessages.getString("Properties.VALUE_TYPE_CATEGORY_DB")); //$NON-NLS-1$
		classRef = enqueueClass;
		if (classRef == null) {
			try {
				classRef = Class
						.forName("com.ibm.etools.mft.navigator.resource.element.VirtualFolderEnqueue"); //$NON-NLS-1$
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			enqueueClass = classRef;
		}
		fClassToTypeString
				.put(
						classRef,
						NavigatorMessages
								.getString("Properties.VALUE_TYPE_CATEGORY_ENQUEUE")); //$NON-NLS-1$
		classRef = esqlClass;
		if (classRef == null) {
			try {
				classRef = Class
						.forName("com.ibm.etools.mft.navigator.resource.element.VirtualFolderESQL"); //$NON-NLS-1$
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			esqlClass = classRef;
		}
		fClassToTypeString.put(classRef,
				NavigatorMessages.getString("Properties.VALUE_TYPE_CATEGORY_ESQL")); //$NON-NLS-1$
		classRef = flowClass;
		if (classRef == null) {
			try {
				classRef = Class
						.forName("com.ibm.etools.mft.navigator.resource.element.VirtualFolderFlow"); //$NON-NLS-1$
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			flowClass = classRef;
		}
		fClassToTypeString
				.put(classRef,
						NavigatorMessages
								.getString("Properties.VALUE_TYPE_CATEGORY_FLOW")); //$NON-NLS-1$
		classRef = flowTestClass;
		if (classRef == null) {
			try {
				classRef = Class
						.forName("com.ibm.etools.mft.navigator.resource.element.VirtualFolderFlowTest"); //$NON-NLS-1$
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			flowTestClass = classRef;
		}
		fClassToTypeString
				.put(classRef,
						NavigatorMessages
								.getString("Properties.VALUE_TYPE_CATEGORY_FLOWTEST")); //$NON-NLS-1$
		classRef = mapClass;
		if (classRef == null) {
			try {
				classRef = Class
						.forName("com.ibm.etools.mft.navigator.resource.element.VirtualFolderMap"); //$NON-NLS-1$
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			mapClass = classRef;
		}
		fClassToTypeString
				.put(classRef,
						NavigatorMessages.getString("Properties.VALUE_TYPE_CATEGORY_MAP")); //$NON-NLS-1$
		classRef = msgCatClass;
		if (classRef == null) {
			try {
				classRef = Class
						.forName("com.ibm.etools.mft.navigator.resource.element.VirtualFolderMsgCat"); //$NON-NLS-1$
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			msgCatClass = classRef;
		}
		fClassToTypeString
				.put(
						classRef,
						NavigatorMessages
								.getString("Properties.VALUE_TYPE_CATEGORY_MSET_CAT")); //$NON-NLS-1$
		classRef = msgDefClass;
		if (classRef == null) {
			try {
				classRef = Class
						.forName("com.ibm.etools.mft.navigator.resource.element.VirtualFolderMsgDef"); //$NON-NLS-1$
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			msgDefClass = classRef;
		}
		fClassToTypeString
				.put(
						classRef,
						NavigatorMessages
								.getString("Properties.VALUE_TYPE_CATEGORY_MSET_DEFINITIONS")); //$NON-NLS-1$

		PropertyDescriptor descriptor;
		// The id "messagebroker.type" must match the string tested in getPropertyValue, or the
		// Type row shows no value.
		descriptor = new PropertyDescriptor("messagebroker.type", //$NON-NLS-1$
				NavigatorMessages.getString("Properties.KEY_TYPE")); //$NON-NLS-1$
		// Marks the property as incompatible with other selections, so the Properties view shows
		// it only when a single element is selected.
		descriptor
				.setAlwaysIncompatible(true);
		descriptor
				.setCategory(BaseElementPropertySource.CAT_ARTIFACT);
		fPropertyDescriptors[0] = descriptor;

		descriptor = new PropertyDescriptor("messagebroker.name", //$NON-NLS-1$
				IResourcePropertyConstants.P_LABEL_RES);
		descriptor
				.setAlwaysIncompatible(true);
		descriptor
				.setCategory(BaseElementPropertySource.CAT_ARTIFACT);
		fPropertyDescriptors[1] = descriptor;

		// The lookup uses the exact runtime class as the key. A subclass of a mapped folder class
		// therefore finds no entry, and fType stays null.
		fType = (String) fClassToTypeString.get(element.getClass());
		fName = element.getText();
	}

	public Object getEditableValue() {
		return this;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return fPropertyDescriptors;
	}

	/**
	 * Keys are compared by equals with the two descriptor ids. Any other key gives null.
	 */
	public Object getPropertyValue(Object key) {
		if (key
				.equals("messagebroker.name")) { //$NON-NLS-1$
			return fName;
		}
		if (key
				.equals("messagebroker.type")) { //$NON-NLS-1$
			return fType;
		}
		return null;
	}

	/**
	 * Always false, so the view never treats a value as changed or offers to reset it.
	 */
	public boolean isPropertySet(Object key) {
		return false;
	}

	public void resetPropertyValue(Object key) {
	}

	public void setPropertyValue(Object key, Object value) {
	}

}
