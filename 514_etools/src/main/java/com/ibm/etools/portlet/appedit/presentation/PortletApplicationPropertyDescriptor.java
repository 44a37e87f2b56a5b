package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;

import java.util.Arrays;

import org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.ui.provider.PropertyDescriptor;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Intercepts the property descriptors and allows us to apply an alternative cell
 * editor. E.g. a cell editor pre-populated with a list of choices, rather
 * than a free text field.
 */
public class PortletApplicationPropertyDescriptor 
	extends PropertyDescriptor {
		
	/**
	 * Constructor for PortletApplicationPropertyDescriptor.
	 * @param object
	 * @param itemPropertyDescriptor
	 */
	public PortletApplicationPropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
		super(object, itemPropertyDescriptor);
	}
	
		

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertyDescriptor#createPropertyEditor(org.eclipse.swt.widgets.Composite)
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		
		CellEditor retVal = null;
		JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
				
		// The feature is compared by identity with the package's feature objects to choose an
		// editor.
		Object genericFeature = itemPropertyDescriptor.getFeature(object);
		
		if(genericFeature == pap.getPreferenceType_ReadOnly()) {
			// The read-only preference is edited through a false/true combo. The stored value is a
			// String, so it is converted with Boolean.valueOf; null or any text other than "true"
			// gives false.
			retVal = new ExtendedComboBoxCellEditor(parent,Arrays.asList(new Object[] { new Boolean(false), new Boolean(true)}), getLabelProvider(),true);
			retVal.setValue(Boolean.valueOf((String) ((EObject) object).eGet(pap.getPreferenceType_ReadOnly())));
		} else if(genericFeature == pap.getExpirationCacheType_Value()) {
			// The expiration cache value gets a text editor that only accepts integers.
			retVal = new MyIntegerCellEditor(parent);
		}
		
		if (retVal == null) {
			// Any other feature falls back to the default editor of the base class.
			retVal = super.createPropertyEditor(parent);
		}
			
		return retVal;
	}
	/**
	 * A special cell editor to verify numbers.
	 */
	public static class MyIntegerCellEditor extends TextCellEditor {
		/* 
		 * The last value set; returned when the edited text is not a valid integer.
		 */
		private String value;
		
		/**
		 * MyIntegerCellEditor constructor.
		 * @param composite the parent control
		 */
		public MyIntegerCellEditor(Composite composite) {
			super(composite);
			setValidator(new ICellEditorValidator() {
				public String isValid(Object object) {
					// Integers are accepted as they are; any other value is cast to String, and
					// text that does not parse is rejected with the parser's message.
					if (object instanceof Integer)
						return null;
					try {
						Integer.parseInt((String) object);
					} catch (NumberFormatException exception) {
						return exception.getMessage();
					}
					return null;
				}
			});
		}

		/**
		 * @see TextCellEditor#doGetValue
		 */
		public Object doGetValue() {
			try {
				// Text that does not parse returns the last value set. If no value has been set,
				// Integer.valueOf(null) throws NumberFormatException.
				return new Integer(Integer.parseInt((String) super.doGetValue()));
			} catch (NumberFormatException e) {
				return Integer.valueOf(value);
			}
		}
		/**
		 * Store the value we are setting.
		 * @see TextCellEditor#doSetValue
		 */
		public void doSetValue(Object userValue) {
			// userValue must not be null. Its text form is kept so that invalid input can fall
			// back to it.
			this.value = userValue.toString();
			super.doSetValue(this.value);
		}
	}
}
