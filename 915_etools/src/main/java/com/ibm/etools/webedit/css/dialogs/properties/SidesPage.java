package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

/**
 * A page of a shorthand property and its four sides (prefix-top[-suffix], right, bottom, left), e.g. margin or
 * border-color: one value of the shorthand is shown on every side, several values clear them.
 */
abstract class SidesPage extends CSSPropertiesPage {

	private final CSSFieldGroup all;

	SidesPage(String title, ICSS2Properties properties, CSSFieldGroup all, String prefix, String suffix) {
		super(title, null, properties);
		this.all = all;
		String[] names = { "top", "right", "bottom", "left" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		fGroups = new CSSFieldGroup[5];
		fGroups[0] = all;
		for (int i = 0; i < 4; i++)
			fGroups[i + 1] = createSide(PropCMProperty.getInstanceOf(prefix + "-" + names[i] + (suffix == null ? "" : "-" + suffix))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		registerFields();
	}

	/** The field group of one side's property. */
	abstract CSSFieldGroup createSide(PropCMProperty side);

	protected Control createContents(Composite parent) {
		Composite container = (Composite) super.createContents(parent);
		createGroupRows(container, fGroups);
		return container;
	}

	public void handleValueChanged(Object srcGroup) {
		super.handleValueChanged(srcGroup);
		if (srcGroup == all && all.isValidValue()) {
			String value = all.getValue().trim();
			boolean single = value.split("\\s+(?![^(]*\\))").length == 1; //$NON-NLS-1$
			for (int i = 1; i < fGroups.length; i++)
				fGroups[i].setValue(single ? value : ""); //$NON-NLS-1$
		}
	}
}
