package com.ibm.etools.wdz.uml.transform.ui.util;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.fieldassist.IControlCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A class which provides utility methods for showing/hiding decorations.
 * 
 */
public class Decorations {

	/** a decoration that indicates an entity is required for deployment */
	public static final int DEC_REQUIRED_DEPLOY = 1;
	/** a decoration that indicates a column length is required */
	public static final int DEC_REQUIRED_COLLENGTH = 1 << 1;
	/** Eclipse's image that indicates a required field */
	private static final String ECLIPSE_REQUIRED_DECORATOR_IMAGE = "org.eclipse.jface.fieldassist.IMG_DEC_FIELD_REQUIRED"; //$NON-NLS-1
	/** identifier for the required deploy decoration */
	private static final String DEC_REQUIRED_DEPLOY_ID = "DEC_REQD_ZAPG_DEPLOYMENT"; //$NON-NLS-1
	/** identifier for the required column length decoration */
	private static final String DEC_REQUIRED_COLLENGTH_ID = "DEC_REQD_ZAPG_COLUMNLENGTH"; //$NON-NLS-1

	static{
		// Registration happens once when the class loads; both decorations reuse the Eclipse
		// required-field image.
		FieldDecorationRegistry.getDefault().registerFieldDecoration(DEC_REQUIRED_DEPLOY_ID, ZapgMessages.Decorator_Required_Deploy, ECLIPSE_REQUIRED_DECORATOR_IMAGE);
		FieldDecorationRegistry.getDefault().registerFieldDecoration(DEC_REQUIRED_COLLENGTH_ID, ZapgMessages.Decorator_Required_ColLength, ECLIPSE_REQUIRED_DECORATOR_IMAGE);
	}
	
	/**
	 * Creates a Text field with the <code>FormToolkit</code>
	 * 
	 * @param toolkit
	 *            the toolkit to use for creation
	 * @param parent
	 *            the composite to place the field in
	 * @param value
	 *            the value to put in the widget
	 * @param style
	 *            the style of the text widget
	 * @param decorations
	 *            any decorations to show on the field
	 * @return the decorated text field
	 */
	public static DecoratedTextField createDecoratedText(final FormToolkit toolkit, Composite parent, final String value,
			int style, int decorations) {

		DecoratedTextField d = new DecoratedTextField(parent, toolkit, style, new IControlCreator() {

			public Control createControl(Composite parent, int style) {
				toolkit.paintBordersFor(parent);
				Text t = toolkit.createText(parent, value, style);
				return t;
			}
		});
		applyDecorations(d, decorations);
		return d;
	}

	/**
	 * Creates a Combo field with the <code>FormToolkit</code>
	 * 
	 * @param parent
	 *            the composite to place the field in
	 * @param toolkit
	 *            the toolkit to use for creation
	 * @param style
	 *            the style of the combo widget
	 * @param decorations
	 *            any decorations to show on the field
	 * @return the decorated combo field
	 */
	public static DecoratedField createDecoratedCombo(Composite parent, final FormToolkit toolkit,
			int style, int decorations) {

		DecoratedField d = new DecoratedField(parent, style, new IControlCreator() {
			public Control createControl(Composite parent, int style) {
				return WidgetUtil.createFlatCombo(parent, toolkit, style);
			}
		});

		applyDecorations(d, decorations);
		return d;
	}

	private static void applyDecorations(DecoratedField d, int decorations) {
		// These are bit flags, but only one decoration is applied; DEPLOY wins when both bits are
		// set.
		if ((decorations & DEC_REQUIRED_DEPLOY) > 0) {
			FieldDecoration dec = FieldDecorationRegistry.getDefault().getFieldDecoration(DEC_REQUIRED_DEPLOY_ID);
			// The final false argument asks the field not to reserve space for the decoration when
			// it is hidden.
			d.addFieldDecoration(dec, SWT.BOTTOM | SWT.LEFT, false);
			d.showDecoration(dec);
		} else if ((decorations & DEC_REQUIRED_COLLENGTH) > 0) {
			FieldDecoration dec = FieldDecorationRegistry.getDefault().getFieldDecoration(DEC_REQUIRED_COLLENGTH_ID);
			d.addFieldDecoration(dec, SWT.BOTTOM | SWT.LEFT, false);
			d.showDecoration(dec);
		}
	}

	/**
	 * Returns the space horizontally that is utilized by the decoration. This
	 * value should typically be used as an indent factor when laying out
	 * components.
	 */
	public static int getIndent() {
		// Use this width as the indent so undecorated controls line up with decorated ones.
		return FieldDecorationRegistry.getDefault().getMaximumDecorationWidth();
	}
	/**
	 * Shows or Hides a decoration for a given field.
	 * 
	 * @param d
	 *            the field to show the decoration on
	 * @param decoration
	 *            the decoration indicator
	 * @param show
	 *            whether the decoration should be shown or hidden
	 */
	public static void showDecoration(DecoratedField d, int decoration, boolean show) {
		FieldDecoration dec = null;
		// As in applyDecorations, DEPLOY takes precedence; a value with neither bit set does
		// nothing.
		if ((decoration & DEC_REQUIRED_DEPLOY) > 0) {
			dec = FieldDecorationRegistry.getDefault().getFieldDecoration(DEC_REQUIRED_DEPLOY_ID);
		} else if ((decoration & DEC_REQUIRED_COLLENGTH) > 0) {
			dec = FieldDecorationRegistry.getDefault().getFieldDecoration(DEC_REQUIRED_COLLENGTH_ID);
		}
		if(dec != null){
			if(show){
				d.showDecoration(dec);
			} else {
				d.hideDecoration(dec);
			}
		}
		
	}

}
