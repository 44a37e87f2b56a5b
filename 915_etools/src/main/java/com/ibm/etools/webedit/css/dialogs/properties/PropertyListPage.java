package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMNumber;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

/**
 * A page of the style properties dialog showing a list of properties one per row: a number
 * field (value and unit) where the property takes a length or percentage, else a choice of its
 * keywords.
 */
abstract class PropertyListPage extends CSSPropertiesPage {

	PropertyListPage(String title, ICSS2Properties properties, String[] names) {
		super(title, null, properties);
		fGroups = new CSSFieldGroup[names.length];
		for (int i = 0; i < names.length; i++) {
			PropCMProperty prop = PropCMProperty.getInstanceOf(names[i]);
			boolean length = prop.getValues().contains(PropCMNumber.getInstanceOf(PropCMNumber.VAL_LENGTH))
					|| prop.getValues().contains(PropCMNumber.getInstanceOf(PropCMNumber.VAL_PERCENTAGE));
			fGroups[i] = length ? (CSSFieldGroup) new NumberFieldGroup(prop) : new SelectFieldGroup(prop);
		}
		registerFields();
	}

	protected Control createContents(Composite parent) {
		Composite container = (Composite) super.createContents(parent);
		createGroupRows(container, fGroups);
		return container;
	}
}
