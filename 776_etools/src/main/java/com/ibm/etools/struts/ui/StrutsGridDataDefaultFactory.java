/*
 * Builds GridData for a Button or a Text whose size hints are the widget's preferred size, raised
 * on each axis to the JFace minimum button size, with the alignment the caller chooses. Minimum
 * sizes and grab flags are copied from one static GridData that the instance initializer fills in.
 * Those copied values therefore only hold once at least one instance exists; before that they are
 * whatever a new GridData starts with.
 */
package com.ibm.etools.struts.ui;

import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.jface.util.Geometry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

public class StrutsGridDataDefaultFactory {
	private static GridData defaultData = new GridData();
	
	// Creating an instance resets the shared default layout values
	{
		defaultData.minimumHeight = 150;
		defaultData.minimumWidth = 150;
		defaultData.grabExcessHorizontalSpace = false;
		defaultData.grabExcessVerticalSpace = false;
		defaultData.horizontalAlignment = SWT.LEFT;
		defaultData.verticalAlignment = SWT.CENTER;
	}
	
	public StrutsGridDataDefaultFactory() {
		super();
	}

	public static void applyGridDataValues(Button aButton, int hAlign,
			int vAlign) {

		Point ps = aButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
		// This takes the maximum on each axis separately: a preferred size of, say, (40, 20)
		// against a minimum of (75, 14) becomes (75, 20).
		Point h = Geometry.max(LayoutConstants.getMinButtonSize(), ps);

		GridData result = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_CENTER);
		result.minimumHeight = defaultData.minimumHeight;
		result.minimumWidth = defaultData.minimumWidth;
		result.grabExcessHorizontalSpace = defaultData.grabExcessHorizontalSpace;
		result.grabExcessVerticalSpace = defaultData.grabExcessVerticalSpace;
		// These replace the fill and center alignment that the constructor flags set.
		result.horizontalAlignment = hAlign;
		result.verticalAlignment = vAlign;
		result.widthHint = h.x;
		result.heightHint = h.y;

		aButton.setLayoutData(result);

	}
	
	public static void applyGridDataValues(Text aText, int hAlign,
			int vAlign) {

		Point ps = aText.computeSize(SWT.DEFAULT, SWT.DEFAULT, false);
		Point h = Geometry.max(LayoutConstants.getMinButtonSize(), ps);

		GridData result = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_CENTER);
		result.minimumHeight = defaultData.minimumHeight;
		result.minimumWidth = defaultData.minimumWidth;
		// Unlike the Button case, a Text always grabs extra horizontal space instead of taking the
		// shared default.
		result.grabExcessHorizontalSpace = true;
		result.grabExcessVerticalSpace = defaultData.grabExcessVerticalSpace;
		result.horizontalAlignment = hAlign;
		result.verticalAlignment = vAlign;
		result.widthHint = h.x;
		result.heightHint = h.y;

		aText.setLayoutData(result);

	}
	
	
}
