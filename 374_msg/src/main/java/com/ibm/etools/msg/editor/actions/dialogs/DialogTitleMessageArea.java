/*
 * Builds a dialog's title banner: a full-width, margin-free composite holding a two-column title
 * area with one message label, then a thin separator. The label shows either a plain message in
 * the banner font or an error or warning message in the dialog font with an icon. Whether the
 * label has an icon is the only state that tells the methods an error or warning is showing.
 * setMessage stores the plain message and shows it only while no icon is set, and clearMessage
 * removes the icon and brings the stored message back. createDialogTitleArea must run before any
 * setter, because every setter uses the label and title area it creates.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.ui.WidgetFactory;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.validation.MSGValidationPlugin;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;

public class DialogTitleMessageArea {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$ 

	private static final String EMPTY_STRING = ""; //$NON-NLS-1$

	private static final RGB ERROR_BACKGROUND_RGB = new RGB(230, 226, 221);

	private String fMessage;

	private Image fErrorMsgImage, fWarningMsgImage;

	protected org.eclipse.swt.widgets.Composite fTitleComposite;

	protected org.eclipse.swt.widgets.Composite fTitleArea;

	private CLabel fMessageLabel;

	private org.eclipse.swt.graphics.Color[] fTitleAreaColor;

	private final RGB topRGB = new RGB(217, 217, 252);

	private final RGB midRGB = new RGB(234, 234, 252);

	private final RGB bottomRGB = new RGB(249, 247, 251);

	/**
	 * Both icons are fetched once per instance through the validation plugin's getImage, so that
	 * plugin must be available when this object is built.
	 */
	public DialogTitleMessageArea() {
		super();
		fWarningMsgImage = ((MSGAbstractPlugin) MSGValidationPlugin.getPlugin()).getImage("icons/full/obj16/log_warning_obj.gif"); //$NON-NLS-1$
		fErrorMsgImage =  ((MSGAbstractPlugin) MSGValidationPlugin.getPlugin()).getImage("icons/full/obj16/log_error_obj.gif"); //$NON-NLS-1$

	}

	protected void getRightTitleArea(org.eclipse.swt.widgets.Composite parent, EditorWidgetFactory factory) {
	}

	public void createDialogTitleArea(org.eclipse.swt.widgets.Composite appRoot) {
		// The three colors are created on the parent's display and belong to this object; the
		// dispose listener below releases them when fTitleArea is disposed.
		fTitleAreaColor = new Color[] { new Color(appRoot.getDisplay(), topRGB), new Color(appRoot.getDisplay(), midRGB), new Color(appRoot.getDisplay(), bottomRGB)

		};

		org.eclipse.swt.layout.GridData gd;

		org.eclipse.swt.layout.GridLayout layout;

		// The outer composite has one column and zero margins and spacing, so the title area and
		// separator stack flush against each other across the full width.
		org.eclipse.swt.widgets.Composite titleComposite = WidgetFactory.createComposite(appRoot, 1);
		layout = new org.eclipse.swt.layout.GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		titleComposite.setLayout(layout);
		gd = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
		titleComposite.setLayoutData(gd);

		// The title area has two columns and no margins; the message label is the only child this
		// method adds to it.
		fTitleArea = WidgetFactory.createComposite(titleComposite, 1);

		layout = new org.eclipse.swt.layout.GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.numColumns = 2;
		gd = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_BOTH);

		fTitleArea.setLayout(layout);

		fTitleArea.setLayoutData(gd);
		
		// release the title colors together with the title area
		fTitleArea.addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent event) {
				if (fTitleAreaColor != null)
					for (int i = 0; i < fTitleAreaColor.length; i++)
						fTitleAreaColor[i].dispose();

			}

		});
		fMessageLabel = new CLabel(fTitleArea, SWT.LEFT);

		// The label starts with a single space in the banner font, which is the style used for
		// plain messages.
		fMessageLabel.setText(" "); //$NON-NLS-1$
		fMessageLabel.setFont(JFaceResources.getBannerFont());
		gd = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
		fMessageLabel.setLayoutData(gd);
		
		org.eclipse.swt.widgets.Control sep;
		sep = WidgetFactory.createCompositeSeparator(titleComposite);
		gd = new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.FILL_HORIZONTAL);
		// The separator spans the full width and is given a height hint of 2 pixels.
		gd.heightHint = 2;
		sep.setLayoutData(gd);

	}

	/**
	 * Displays an error message with an error icon.
	 * 
	 * @param newErrorMessage
	 *            the error message; a null message clears the error message
	 */
	public void setErrorMessage(String newErrorMessage) {
		if (newErrorMessage == null)
			clearMessage();
		else {
			// The text is replaced at once; the following calls decide the font and the icon.
			fMessageLabel.setText(newErrorMessage);
			//layout with metrics changes.
			setMessageLabelFont(true);
			// An empty message gets no new icon, but any icon already on the label stays; if there
			// was none, a later setMessage will overwrite the empty text.
			if (!EMPTY_STRING.equals(newErrorMessage))
				fMessageLabel.setImage(fErrorMsgImage);
			// The area is laid out again because the new font and icon change the label's size.
			fTitleArea.layout(true);
		}

	}

	public void clearMessage() {
		// An icon on the label means an error or warning is showing; only then is the banner font
		// restored and the icon removed.
		if (fMessageLabel.getImage() != null) {
			setMessageLabelFont(false);
			fMessageLabel.setImage(null);
			//layout with metrics changes.
			fTitleArea.layout(true);

		}

		// The label has no image at this point, so setMessage writes the last stored plain message
		// back to it.
		setMessage(fMessage);

	}

	/**
	 * Displays a warning message with a warning icon.
	 * 
	 * @param newWarningMessage
	 *            the warning message; a null message clears the warning message
	 */
	public void setWarningMessage(String newWarningMessage) {
		// This follows the same rules as setErrorMessage with the warning icon; a warning replaces
		// an error icon on the label, and an error replaces a warning icon.
		if (newWarningMessage == null)
			clearMessage();

		else {
			fMessageLabel.setText(newWarningMessage);
			setMessageLabelFont(true);
			if (!EMPTY_STRING.equals(newWarningMessage))
				fMessageLabel.setImage(fWarningMsgImage);
			fTitleArea.layout(true);
		}

	}

	public void setMessage(String newMessage) {
		// A null message is stored as the empty string. For example, setMessage("A") during an
		// error only stores "A", and clearMessage later shows "A".
		fMessage = newMessage;
		if (fMessage == null)
			fMessage = EMPTY_STRING;
		if (fMessageLabel.getImage() == null)
			fMessageLabel.setText(fMessage);
	}

	/**
	 * true selects the dialog font for error and warning text; false selects the banner font for
	 * plain messages.
	 */
	private void setMessageLabelFont(boolean isDialogFont) {

		if (isDialogFont)
			fMessageLabel.setFont(JFaceResources.getDialogFont());
		else
			fMessageLabel.setFont(JFaceResources.getBannerFont());

	}

}
