/*
 * Provides a single-line text editor for a string property, built either as a labelled bordered
 * field or, for message nodes, as a field from an EditorWidgetFactory. The value is held as a
 * string in currentValue until a Text widget exists; after that, the widget's text is the value,
 * and each edit notifies the editor's observers. setCurrentValue may be called before or after the
 * controls are built. If it is called before, the stored value is shown once they are built.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.admin.ui.EditorWidgetFactory;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.TranslatableString;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.emf.ecore.EAttribute;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractStringPropertyEditor extends AbstractPropertyEditor implements ModifyListener,INodePropertyEditor {

	public static final String copyright =	"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


	protected Label label;
	protected Text text;
	protected EditorWidgetFactory factory;
	protected Object currentValue;

	/**
	 * @see AbstractPropertyEditor#createControls(Composite)
	 */
	public void createControls(Composite parent) {
	    label = new Label( parent, SWT.NULL );
	    // A required property gets an asterisk after its display name, e.g. "Queue name*".
	    if(required == true)
			label.setText( displayName + "*" );
		else
			label.setText( displayName );
		
	    int style = SWT.BORDER;
	    style |= SWT.SINGLE;
	    // Read-only adds to the border and single-line bits, so the field still shows the value
	    // but cannot be typed into.
	    if (readOnly) style |= SWT.READ_ONLY;
		text = new Text(parent, style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The text is filled before the listener is added, so showing the initial value does not
		// notify observers.
		if(currentValue != null)
			text.setText((String) currentValue);
		text.addModifyListener(this);
	}
	
	public void createMessageNodeControls(Composite parent) {
		factory = new EditorWidgetFactory(parent.getDisplay());
		text = factory.createText(parent, null);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		if(currentValue != null)
			text.setText((String) currentValue);
		text.addModifyListener(this);
		factory.paintBordersFor(parent);
	}

	/**
	 * @see IPropertyEditor#getValue()
	 */
	public Object getValue() {
		// Once the widget is disposed, this returns the last value given to setCurrentValue, not
		// the last typed text.
		if (text != null && ! text.isDisposed())
			return text.getText();
		else
			return currentValue;
	}

	/**
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		// Marks the editor changed before notifying, so each edit of the field reaches the
		// observers.
		setChanged();
		notifyObservers();
	}

	/**
	 * @see IPropertyEditor#setCurrentValue(Object)
	 */
	public void setCurrentValue(Object value) {
		// Non-string values are kept in their string form.
		if(value != null)
			value = value.toString();
		currentValue = value;
		// A null value clears currentValue but leaves the widget text as it was. Setting the text
		// here fires modifyText, so observers hear of it.
		if(currentValue != null)
			if(text != null && ! text.isDisposed())
				text.setText((String) currentValue);		
	}

	/**
	 * The translated text of key, or the key itself when there is none: looked up in the editor's
	 * bundle, else in the bundle of the property's attribute (as StringPropertyEditor and
	 * EnumPropertyEditor find it).
	 */
	protected String getResourceString(String key) {
		ResourceBundle bundle = getResourceBundle();
		// The attribute fallback is used only when the editor has no bundle of its own and the
		// property is an EAttribute.
		if (bundle == null && getProperty() instanceof EAttribute) {
			EAttribute eAttribute = (EAttribute) getProperty();
			if (MOF.isAttributeOriginal(eAttribute)) {
				bundle = MOF.getAttributeBundle(eAttribute, MOF.getPropertyDescriptor(eAttribute));
			} else {
				AbstractString label = MOF.getPropertyDescriptor(eAttribute).getPropertyName();
				if (label instanceof TranslatableString) bundle = ((TranslatableString) label).getBundle();
			}
		}
		// A key missing from the bundle is not an error: for key "x" with no entry, "x" itself is
		// returned.
		if (bundle != null) {
			try {
				return bundle.getString(key);
			} catch (MissingResourceException e) {
			}
		}
		return key;
	}
}
