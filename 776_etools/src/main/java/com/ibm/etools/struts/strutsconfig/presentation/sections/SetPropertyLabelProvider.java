package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.SetProperty;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels one column of a set-property table: which attribute names the entry ("key" or "property"), the name
 * it gives, or its value.
 */
public class SetPropertyLabelProvider extends LabelProvider {

	public enum SetPropertyLabelType {
		TYPE, NAME, VALUE
	}

	private static final String KEY = "key"; //$NON-NLS-1$
	private static final String PROPERTY = "property"; //$NON-NLS-1$

	private final SetPropertyLabelType type;

	public SetPropertyLabelProvider(SetPropertyLabelType type) {
		this.type = type;
	}

	/** The attribute that names the entry: "key" when the key is set, "property" when the property is, else null. */
	public static String getType(SetProperty setProperty) {
		if (setProperty.isSetKey())
			return KEY;
		if (setProperty.isSetProperty())
			return PROPERTY;
		return null;
	}

	/** The name the entry gives, through its key or its property. */
	public static String getName(SetProperty setProperty) {
		return setProperty.isSetKey() ? setProperty.getKey() : setProperty.getProperty();
	}

	public String getText(Object element) {
		if (!(element instanceof SetProperty))
			return ""; //$NON-NLS-1$
		SetProperty setProperty = (SetProperty) element;
		String text;
		switch (type) {
		case TYPE:
			text = getType(setProperty);
			break;
		case NAME:
			text = getName(setProperty);
			break;
		default:
			text = setProperty.getValue();
		}
		return text == null ? "" : text; //$NON-NLS-1$
	}
}
