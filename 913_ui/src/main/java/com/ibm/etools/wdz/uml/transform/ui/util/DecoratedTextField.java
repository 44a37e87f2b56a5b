package com.ibm.etools.wdz.uml.transform.ui.util;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.jface.fieldassist.IControlCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * An extension of {@link DecoratedField} that wraps the created control in a
 * composite with borders.
 *
 */
public class DecoratedTextField extends DecoratedField {

	protected Control embeddedControl;
	/**
	 * Create the decorated text field.
	 * 
	 * @param parent
	 *            the parent composite
	 * @param toolkit
	 *            the toolkit used for composite-building goodness
	 * @param style
	 *            style bits for the embedded control
	 * @param controlCreator
	 *            creates the control embedded in the bordered composite
	 */
	public DecoratedTextField(final Composite parent, final FormToolkit toolkit, final int style, IControlCreator controlCreator) {
		// The inner creator wraps the caller's control in a bordered composite with 1 pixel
		// horizontal and 2 pixel vertical margins.
		super(parent, style, new IControlCreator() {
			public Control createControl(Composite parent, int style) {
				toolkit.paintBordersFor(parent);
				Composite c = toolkit.createComposite(parent);

				GridLayout glay = new GridLayout();
				glay.marginWidth = 1;
				glay.marginHeight = 2;
				glay.numColumns = 1;

				c.setLayout(glay);
				Control embeddedControl = controlCreator.createControl(c, style);
				embeddedControl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

				return c;
			}
		});

		// walk down the last children created by the decorated field to reach
		// the embedded control
		Control[] children = parent.getChildren();
		// Creating other children of parent in between would make this walk pick the wrong
		// control.
		Composite hiddenComposite = (Composite) children[children.length - 1]; //last one
		children = hiddenComposite.getChildren();
		Composite hiddenComposite2 = (Composite) children[children.length - 1];
		children = hiddenComposite2.getChildren();
		
		embeddedControl = children[children.length - 1];
	}
	

	
	/**
	 * Returns the control embedded in the composite that has a decoration
	 * @return the embedded control
	 */
	public Control getEmbeddedControl() {
		return embeddedControl;
	}
}
