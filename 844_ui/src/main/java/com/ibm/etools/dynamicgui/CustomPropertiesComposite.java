package com.ibm.etools.dynamicgui;

import com.ibm.etools.dynamicgui.properties.CustomProperty;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The controls of a list of custom properties, made by the factories (a label and a control a row,
 * sections as titles); values go in and come out by property key.
 */
public class CustomPropertiesComposite extends Composite {

	private final DynamicControlFactory controlFactory;
	private final Map<String, Control> controls = new LinkedHashMap<String, Control>();
	private final Map<String, CustomProperty> properties = new HashMap<String, CustomProperty>();

	public CustomPropertiesComposite(Composite parent, CustomPropertiesList list, DynamicControlFactory controlFactory,
			DynamicPlaceholderFactory placeholderFactory, GeneratorHints hints) {
		super(parent, SWT.NONE);
		this.controlFactory = controlFactory;
		setLayout(new GridLayout(hints.getColumns(), false));
		for (Iterator it = list.getEntries().iterator(); it.hasNext();) {
			Object entry = it.next();
			if (entry instanceof CustomProperty) {
				CustomProperty p = (CustomProperty) entry;
				placeholderFactory.createPlaceholder(this, p);
				Control c = controlFactory.createControl(this, p);
				c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				if (p.getDefaultValue() != null)
					controlFactory.setValue(c, p, p.getDefaultValue());
				controls.put(p.getKey(), c);
				properties.put(p.getKey(), p);
			} else {
				Control title = placeholderFactory.createSection(this, String.valueOf(entry));
				title.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, hints.getColumns(), 1));
			}
		}
	}

	/** The control of the property with the key, or null. */
	public Control getControl(String key) {
		return controls.get(key);
	}

	/** Shows the values (by key); keys without a control are ignored. */
	public void setValues(Map values) {
		if (values == null)
			return;
		for (Map.Entry<String, Control> e : controls.entrySet())
			if (values.containsKey(e.getKey()))
				controlFactory.setValue(e.getValue(), properties.get(e.getKey()), values.get(e.getKey()));
	}

	/** The values the controls hold, by key. */
	public Hashtable getValues() {
		Hashtable values = new Hashtable();
		for (Map.Entry<String, Control> e : controls.entrySet()) {
			Object value = controlFactory.getValue(e.getValue(), properties.get(e.getKey()));
			if (value != null)
				values.put(e.getKey(), value);
		}
		return values;
	}
}
