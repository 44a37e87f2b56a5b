package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Wraps an IPropertyObserver and forwards change notifications only for editors whose EAttribute
 * name is in the observed set.
 */
public class PropertyObserverDecorator {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private List observingPropertyNames = null;

	protected IPropertyObserver propertyObserver = null;

	private boolean hasEditorToObserve = false;

	/**
	 * Observes the property editor whose property has the given name and
	 * notifies the given observer when it changes.
	 *  
	 * @param observer
	 * @param propertyName
	 */
	public PropertyObserverDecorator(IPropertyObserver observer, String propertyName) {
		this(observer, new String[] { propertyName });
	}

	/**
	 * Constructor with multiple properties.
	 * 
	 * @param propertyObserver
	 * @param propertyNames
	 */
	public PropertyObserverDecorator(IPropertyObserver propertyObserver, String[] propertyNames) {
		this.propertyObserver = propertyObserver;
		// The list is fixed-size and backed by the caller's array, so later writes to that array
		// change which names are observed.
		this.observingPropertyNames = Arrays.asList(propertyNames);
	}

	public IPropertyObserver getPropertyObserver() {
		return propertyObserver;
	}

	/**
	 * Returns true if the editor's property name is one of the observed names.
	 * Subclasses can override this method for special cases.
	 * 
	 * @param editor
	 * @return
	 */
	protected boolean isObservingPropertyEditor(IPropertyEditor editor) {
		if (editor != null) {
			// Editors whose property is not an EAttribute never match, even if a name would.
			if (editor.getProperty() instanceof EAttribute) {
				EAttribute property = (EAttribute) editor.getProperty();
				Iterator iterator = observingPropertyNames.iterator();
				while (iterator.hasNext()) {
					String observingPropertyName = (String) iterator.next();
					// A null observed name never matches here, because equals on a non-null name
					// returns false for null.
					if (property.getName().equals(observingPropertyName)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public void hookNotifyChanged(IPropertyEditor editor) {
		if (isObservingPropertyEditor(editor)) {
			// Set before notifying, so isObservedEditorPresent is true even if the observer
			// throws.
			hasEditorToObserve = true;
			propertyObserver.notifyObservingProperyChanged(editor);
		}
	}

	/**
	 * Return true if an observed editor has been passed to hookNotifyChanged(IPropertyEditor).
	 * @return
	 */
	public boolean isObservedEditorPresent() {
		return hasEditorToObserve;
	}

}
