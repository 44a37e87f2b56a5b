/*
 * Builds the List page of the style properties dialog from three field groups, one for each
 * list-style property; the image group also gets the base path. The constructor creates the groups
 * and sets fGroups before calling registerFields. createContents then lays the groups out in a
 * two-column grid, with the field name on the left and its field on the right.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

/**
 * The "List" category page of the style properties dialog: list-style-type, list-style-image
 * (a file, resolved against the base path) and list-style-position.
 */
public class ListPage extends CSSPropertiesPage {

	SelectFieldGroup typeGroup;
	FileFieldGroup imageGroup;
	SelectFieldGroup positionGroup;

	public ListPage(ICSS2Properties properties, IPath basePath) {
		super(ResourceHandler.Category_List, null, properties);
		typeGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("list-style-type")); //$NON-NLS-1$
		imageGroup = new FileFieldGroup(PropCMProperty.getInstanceOf("list-style-image"), basePath); //$NON-NLS-1$
		positionGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("list-style-position")); //$NON-NLS-1$
		fGroups = new CSSFieldGroup[] {typeGroup, imageGroup, positionGroup};
		registerFields();
	}

	protected Control createContents(Composite parent) {
		Composite container = (Composite) super.createContents(parent);
		Composite content = new Composite(container, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		content.setLayout(layout);
		content.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Each pass adds one grid row, the name and then the field, and keeps the widest preferred
		// name width; -1 is SWT.DEFAULT for both hints, which gives the unconstrained size.
		Control[] names = new Control[3];
		CSSFieldGroup[] groups = {typeGroup, imageGroup, positionGroup};
		int width = -1;
		for (int i = 0; i < groups.length; i++) {
			names[i] = groups[i].createFieldName(content);
			Control c = groups[i].createField(content);
			// Only the second row, the image file field, stretches across its cell; the two choice
			// fields keep their own width at the start of the cell.
			c.setLayoutData(new GridData(i == 1 ? GridData.FILL_HORIZONTAL : GridData.HORIZONTAL_ALIGN_BEGINNING));
			Point size = names[i].computeSize(-1, -1, true);
			width = Math.max(width, size.x);
		}
		// all field names as wide as the widest one
		for (int i = 0; i < names.length; i++) {
			// Names whose layout data is not a GridData keep their width. For example, names 60,
			// 90 and 75 pixels wide all get a widthHint of 90, so the three fields line up at the
			// same x.
			if (names[i].getLayoutData() instanceof GridData)
				((GridData) names[i].getLayoutData()).widthHint = width;
		}
		return container;
	}
}
