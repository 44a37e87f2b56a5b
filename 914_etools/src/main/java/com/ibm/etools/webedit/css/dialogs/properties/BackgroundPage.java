/*
 * Edits background-color, background-image, background-repeat, background-attachment and the
 * horizontal and vertical background-position through six field groups. The constructor creates
 * the groups, stores them in fGroups and then calls registerFields. createContents lays their
 * widgets out in a three-column grid of name, field and extra column. It then gives all six name
 * labels the width of the widest one.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMSubProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

public class BackgroundPage extends CSSPropertiesPage {

	ColorFieldGroup colGroup;
	FileFieldGroup imgGroup;
	SelectFieldGroup repeatGroup;
	SelectFieldGroup attachGroup;
	NumberFieldGroup posHGroup;
	NumberFieldGroup posVGroup;
	
	public BackgroundPage(ICSS2Properties properties, IPath basePath) {
		this(ResourceHandler.Category_Background, null, properties, basePath);
	}

	protected BackgroundPage(String title, ImageDescriptor image, ICSS2Properties properties, IPath basePath) {
		super(title, image, properties);
		colGroup = new ColorFieldGroup(PropCMProperty.getInstanceOf("background-color")); //$NON-NLS-1$
		// basePath is handed only to the image field group.
		imgGroup = new FileFieldGroup(PropCMProperty.getInstanceOf("background-image"), basePath); //$NON-NLS-1$
		repeatGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("background-repeat")); //$NON-NLS-1$
		attachGroup = new SelectFieldGroup(PropCMProperty.getInstanceOf("background-attachment")); //$NON-NLS-1$
		posHGroup = new NumberFieldGroup(PropCMSubProperty.getInstanceOf("background-positionH")); //$NON-NLS-1$
		posVGroup = new NumberFieldGroup(PropCMSubProperty.getInstanceOf("background-positionV")); //$NON-NLS-1$
		CSSFieldGroup[] grp = {colGroup, imgGroup, repeatGroup, attachGroup, posHGroup, posVGroup};
		// fGroups is assigned before registerFields is called.
		fGroups = grp;
		registerFields();
	}

	protected Control createContents(Composite parent) {
		Composite container = (Composite)super.createContents(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.webedit.core.cssu3030"); //$NON-NLS-1$

		// Collects the six name labels in creation order for the width pass at the end.
		Control[] controls = new Control[6];
		int i = 0;

		Composite content = new Composite(container, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns: name, field, and a third column for a spacer or a dimension control.
		layout.numColumns = 3;
		layout.marginHeight = 0;
		content.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		content.setLayoutData(data);

		// background-color
		controls[i++] = colGroup.createFieldName(content);
		Control c = colGroup.createField(content);
		data = new GridData();
		// The color and image fields span both the field and third columns.
		data.horizontalSpan = 2;
		c.setLayoutData(data);

		// background-image
		controls[i++] = imgGroup.createFieldName(content);
		c = imgGroup.createField(content);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		c.setLayoutData(data);
		
		// background-repeat
		controls[i++] = repeatGroup.createFieldName(content);
		c = repeatGroup.createField(content);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// An empty 2x2 composite fills the third column so the next name starts a new row.
		c = new Composite(content, SWT.NO_FOCUS);
		data = new GridData();
		data.widthHint = 2;
		data.heightHint = 2;
		c.setLayoutData(data);
		
		// background-attachment
		controls[i++] = attachGroup.createFieldName(content);
		c = attachGroup.createField(content);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		c = new Composite(content, SWT.NO_FOCUS);
		data = new GridData();
		data.widthHint = 2;
		data.heightHint = 2;
		c.setLayoutData(data);
		
		// background-position
		controls[i++] = posHGroup.createFieldName(content);
		// Position rows put a number area in the second column and its dimension control in the
		// third.
		c = posHGroup.createFieldArea(content);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		posHGroup.createFieldDim(content);

		controls[i++] = posVGroup.createFieldName(content);
		c = posVGroup.createFieldArea(content);
		c.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		posVGroup.createFieldDim(content);

		// give all field names the width of the widest one
		int width = -1;
		// The first pass finds the widest preferred label width. The second pass sets it as
		// widthHint, but only on labels that already carry GridData.
		for(i = 0; i < 6; i++) {
			Point point;
			point = controls[i].computeSize(-1, -1, true);
			width = (width < point.x ? point.x : width);
		}
		for(i = 0; i < 6; i++) {
			c = controls[i];
			if(c != null && c.getLayoutData() != null) {
				data = (GridData)c.getLayoutData();
				data.widthHint = width;
			}
		}

		return container;
	}

}
