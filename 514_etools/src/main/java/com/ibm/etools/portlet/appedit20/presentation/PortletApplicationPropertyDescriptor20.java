/*
 * Picks a cell editor for a property from the feature the wrapped descriptor reports. A
 * preference's read-only flag gets a false/true combo preset from the stored text. An
 * expiration-cache value gets an integer text editor. Every other feature gets the default editor.
 * MyIntegerCellEditor accepts only text that parses as an int and hands back an Integer.
 */
package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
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

public class PortletApplicationPropertyDescriptor20 extends PropertyDescriptor{

	public PortletApplicationPropertyDescriptor20(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
		super(object, itemPropertyDescriptor);
	}

	public CellEditor createPropertyEditor(Composite parent) {
		CellEditor retVal = null;
		JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		Object genericFeature = itemPropertyDescriptor.getFeature(object);
		// The feature is compared by identity with the package's feature objects.
		if ( genericFeature == pap.getPreferenceType_ReadOnly() ) {
			retVal = new ExtendedComboBoxCellEditor(
					parent,Arrays.asList(new Object[]{new Boolean(false),new Boolean(true)}),getLabelProvider(),true);
			// The flag is stored as a String, and Boolean.valueOf yields true only for "true" in
			// any case, so any other text presets false.
			retVal.setValue(Boolean.valueOf((String)(((EObject)object).eGet(pap.getPreferenceType_ReadOnly()))));
			
		} else if ( genericFeature == pap.getExpirationCacheType_Value() ) {
			retVal = new MyIntegerCellEditor(parent);
		}
		// Also covers the two branches above if they produced nothing, so the result is never null
		// from this method's own choice.
		if ( retVal == null ) {
			retVal = super.createPropertyEditor(parent);
		}

		return retVal;
	}



	public static class MyIntegerCellEditor extends TextCellEditor {
		/**
		 * String form of the value last set, used as the fallback when the edited text does not
		 * parse.
		 */
		private String value;

		/**
		 * Creates an instance.
		 */
		public MyIntegerCellEditor(Composite composite) {
			super(composite);
			setValidator(new ICellEditorValidator() {
				/* (non-Javadoc)
				 * @see org.eclipse.jface.viewers.ICellEditorValidator#isValid(java.lang.Object)
				 */
				public String isValid(Object object) {
					// Integer input passes the check directly; everything else is treated as a
					// String and parsed.
					if (object instanceof Integer)
						return null;

					try {
						Integer.parseInt((String)object);
					} catch(NumberFormatException exception) {
						// A parse failure's message becomes the validation error, which marks the
						// editor's value as invalid.
						return exception.getMessage();
					}
					return null;
				}
			});
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
		 */
		public Object doGetValue() {
			try {
				// For example, text "42" returns Integer 42, while text "abc" falls back to the
				// value last set by doSetValue.
				return new Integer(Integer.parseInt((String) super.doGetValue()));
			} catch (NumberFormatException e) {
				return Integer.valueOf(value);
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.CellEditor#doSetValue(java.lang.Object)
		 */
		public void doSetValue(Object value) {
			this.value = value.toString();
			// The text control is given the string form, because TextCellEditor edits text.
			super.doSetValue(this.value);
		}
	}
}
