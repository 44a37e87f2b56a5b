/*
 * Builds the dialog that picks the clear mode of a line break: four radio buttons choose normal,
 * left, right or both margins, and a description text plus a picture on the right show what the
 * current choice does. The pictures come from one class-wide image registry filled once in the
 * static block. Each radio listener swaps the description and image; the choice is read only when
 * OK is pressed, where it becomes the clear value that getAttribute later returns.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * A dialog to select parameters of <BR>.
 */
public class InsertBrDialog extends InsertDialog {
	/**
	 * Image file names handed to ImageDescriptorUtil in the static block; each one pairs with the
	 * IMGKEY_ constant of the same suffix, which is how the selection handlers look the picture
	 * up.
	 */
	private static final String IMGLOCATION_NORMAL = "br_normal.gif"; //$NON-NLS-1$
	private static final String IMGLOCATION_LEFT = "br_left.gif"; //$NON-NLS-1$
	private static final String IMGLOCATION_RIGHT = "br_right.gif"; //$NON-NLS-1$
	private static final String IMGLOCATION_BOTH = "br_both.gif"; //$NON-NLS-1$
	private static final String IMGKEY_NORMAL = "imagekey_normal"; //$NON-NLS-1$
	private static final String IMGKEY_LEFT = "imagekey_left"; //$NON-NLS-1$
	private static final String IMGKEY_RIGHT = "imagekey_right"; //$NON-NLS-1$
	private static final String IMGKEY_BOTH = "imagekey_both"; //$NON-NLS-1$

	/**
	 * Localized strings read once per instance; the four LABEL_DESC_ values are also the texts
	 * measured when the description box is sized.
	 */
	private String LABEL_TITLE = ResourceHandler.UI_INSDLG_InsertBr_Line_Break_1;
	private String LABEL_NORMAL = ResourceHandler.UI_INSDLG_InsertBr__Normal_1;
	private String LABEL_LEFT = ResourceHandler.UI_INSDLG_InsertBr_Clear__left_margin_2;
	private String LABEL_RIGHT = ResourceHandler.UI_INSDLG_InsertBr_Clear__right_margin_3;
	private String LABEL_ALL = ResourceHandler.UI_INSDLG_InsertBr_Clear__both_margins_4;
	private String LABEL_DESCRIPTION = ResourceHandler.UI_INSDLG_InsertBr__Description__5;
	private String LABEL_DESC_NORMAL = ResourceHandler.UI_INSDLG_InsertBr_Text_will_appear_at_the_next_line__6;
	private String LABEL_DESC_LEFT = ResourceHandler.UI_INSDLG_InsertBr_Text_will_appear_ath_the_next_clear_left_margin__7;
	private String LABEL_DESC_RIGHT = ResourceHandler.UI_INSDLG_InsertBr_Text_will_appear_ath_the_next_clear_right_margin__8;
	private String LABEL_DESC_ALL = ResourceHandler.UI_INSDLG_InsertBr_Text_will_appear_at_the_next_completely_clear_line__9;


	/**
	 * The four radio buttons share one Group, so picking one clears the others; normalButton is
	 * selected when the dialog area is built.
	 */
	private Button normalButton;
	private Button leftButton;
	private Button rightButton;
	private Button allButton;
	private Text descText;
	private Label descLabel;

	// selected clear value
	private String clear = null; // "left", "right", "all", null

	/**
	 * Shared by every instance of this dialog; ImageRegistry makes each image from its descriptor
	 * the first time get is called for that key.
	 */
	private static ImageRegistry imgRegistry = new ImageRegistry();

	/**
	 * Constructor
	 * @param parentShell Shell
	 */
	public InsertBrDialog(Shell parentShell) {
		super(parentShell);
		title = LABEL_TITLE;
	}

	/**
	 * Lays out two columns: the type group on the left and the description area on the right, both
	 * vertically centred.
	 */
	protected Control createDialogArea(Composite parent) {
		final int numColumns = 2;
		Composite composite = createBaseComposite(parent, numColumns, false);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0180");

		Composite descComposite = createTypeGroup(composite);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.CENTER;
		descComposite.setLayoutData(gridData);

		descComposite = createDesctiption(composite);
		gridData = new GridData();
		gridData.verticalAlignment = GridData.CENTER;
		descComposite.setLayoutData(gridData);

		// Setting the selection this way does not fire the listener, and createDesctiption leaves
		// descText holding the last text it measured (the clear-both one), so the normal text and
		// picture are set here by hand.
		normalButton.setSelection(true);
		descText.setText(LABEL_DESC_NORMAL);
		descLabel.setImage(imgRegistry.get(IMGKEY_NORMAL));

		return composite;
	}

	/**
	 * createTypeGroup
	 *
	 * @return Composite
	 * @param parent Composite
	 */
	private Composite createTypeGroup(Composite parent) {
		// Builds the titled group holding the four radio buttons; it uses the standard dialog
		// margins and spacing converted from dialog units to pixels.
		Group composite = new Group(parent, SWT.NONE);

		composite.setText(ResourceHandler.UI_INSDLG_InsertBr_Type_6);

		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(
		IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(
		IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(
		IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(
		IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);

		// Each radio listener only updates the description text and picture; the clear value
		// itself is not touched until okPressed.
		normalButton = new Button(composite, SWT.RADIO);
		normalButton.setText(LABEL_NORMAL);
		normalButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				normalSelected();
			}

			// Default selection (such as pressing Enter on the button) is ignored.
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		leftButton = new Button(composite, SWT.RADIO);
		leftButton.setText(LABEL_LEFT);
		leftButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				leftSelected();
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		rightButton = new Button(composite, SWT.RADIO);
		rightButton.setText(LABEL_RIGHT);
		rightButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				rightSelected();
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		allButton = new Button(composite, SWT.RADIO);
		allButton.setText(LABEL_ALL);
		allButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				allSelected();
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		return composite;
	}

	/**
	 * createDesctiption
	 *
	 * @return Composite
	 * @param parent Composite
	 */
	private Composite createDesctiption(Composite parent) {
		// Builds the description column: a caption label, a read-only wrapping text box and the
		// picture label, stacked in a single column.
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(
		IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(
		IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(
		IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(
		IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);

		Label label = new Label(composite, SWT.NONE);
		label.setText(LABEL_DESCRIPTION);

		// MULTI and WRAP let a long description flow onto several lines inside the fixed width set
		// below.
		descText = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.READ_ONLY | SWT.WRAP);
		descText.setText(LABEL_DESC_NORMAL);

		final int PREFERRED_WIDTH = 120;

		// The box keeps a fixed width of 120 horizontal dialog units, converted to pixels for the
		// current font.
		int descWidth = convertHorizontalDLUsToPixels(PREFERRED_WIDTH);
		int maxWidth = 0;
		int maxHeight = 0;

		// measure every description so the text area fits the largest one
		GridData gridData = new GridData();
		gridData.widthHint = descWidth;
		gridData.verticalAlignment = GridData.BEGINNING;
		descText.setLayoutData(gridData);
		// computeSize with a fixed width and SWT.DEFAULT height gives the wrapped height of the
		// current text; this is repeated for each of the four descriptions and the tallest is
		// kept.
		Point pt = descText.computeSize(descWidth, SWT.DEFAULT);
		maxWidth = Math.max(pt.x, maxWidth);
		maxHeight = Math.max(pt.y, maxHeight);

		descText.setText(LABEL_DESC_LEFT);
		pt = descText.computeSize(descWidth, SWT.DEFAULT);
		maxWidth = Math.max(pt.x, maxWidth);
		maxHeight = Math.max(pt.y, maxHeight);

		descText.setText(LABEL_DESC_RIGHT);
		pt = descText.computeSize(descWidth, SWT.DEFAULT);
		maxWidth = Math.max(pt.x, maxWidth);
		maxHeight = Math.max(pt.y, maxHeight);

		descText.setText(LABEL_DESC_ALL);
		pt = descText.computeSize(descWidth, SWT.DEFAULT);
		maxWidth = Math.max(pt.x, maxWidth);
		maxHeight = Math.max(pt.y, maxHeight);

		// Using the tallest height as heightHint keeps the box the same size whatever description
		// is shown, so switching choices never makes the dialog re-layout or cut off text.
		gridData = new GridData();
		gridData.widthHint = descWidth;
		gridData.heightHint = maxHeight;
		gridData.verticalAlignment = GridData.BEGINNING;
		descText.setLayoutData(gridData);

		// Holds the picture for the current choice; its image is set by createDialogArea and by
		// the four selection handlers.
		descLabel = new Label(composite, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.CENTER;
		descLabel.setLayoutData(gridData);

		return composite;
	}

	/**
	 * Only the name clear is answered, compared without regard to case; it returns null for any
	 * other name, for the normal choice, and before OK has been pressed.
	 */
	public String getAttribute(String attr) {
		if (attr.equalsIgnoreCase("clear")) //$NON-NLS-1$
		{
			return clear;
		}

		return null;
	}

	/**
	 * Maps the selected button to the clear value: normal gives null, left gives left, right gives
	 * right and both margins gives all. If no button were selected, clear keeps its previous
	 * value.
	 */
	protected void okPressed() {
		if (normalButton.getSelection()) {
			clear = null;
		} else if (leftButton.getSelection()) {
			clear = "left"; //$NON-NLS-1$
		} else if (rightButton.getSelection()) {
			clear = "right"; //$NON-NLS-1$
		} else if (allButton.getSelection()) {
			clear = "all"; //$NON-NLS-1$
		}
		super.okPressed();
	}

	/**
	 * The four handlers below differ only in which description and registry key they use; the
	 * clear-both button uses the IMGKEY_BOTH picture.
	 */
	private void normalSelected() {
		descText.setText(LABEL_DESC_NORMAL);
		descLabel.setImage(imgRegistry.get(IMGKEY_NORMAL));
	}

	private void leftSelected() {
		descText.setText(LABEL_DESC_LEFT);
		descLabel.setImage(imgRegistry.get(IMGKEY_LEFT));
	}

	private void rightSelected() {
		descText.setText(LABEL_DESC_RIGHT);
		descLabel.setImage(imgRegistry.get(IMGKEY_RIGHT));
	}

	private void allSelected() {
		descText.setText(LABEL_DESC_ALL);
		descLabel.setImage(imgRegistry.get(IMGKEY_BOTH));
	}

	static {
		// Runs once when the class loads, registering one descriptor per choice under its key so
		// later get calls can make the images.
		ImageDescriptor imageDescriptor = ImageDescriptorUtil.createFullClcl16ImageDescriptor(IMGLOCATION_NORMAL);
		imgRegistry.put(IMGKEY_NORMAL, imageDescriptor);
		imageDescriptor = ImageDescriptorUtil.createFullClcl16ImageDescriptor(IMGLOCATION_LEFT);
		imgRegistry.put(IMGKEY_LEFT, imageDescriptor);
		imageDescriptor = ImageDescriptorUtil.createFullClcl16ImageDescriptor(IMGLOCATION_RIGHT);
		imgRegistry.put(IMGKEY_RIGHT, imageDescriptor);
		imageDescriptor = ImageDescriptorUtil.createFullClcl16ImageDescriptor(IMGLOCATION_BOTH);
		imgRegistry.put(IMGKEY_BOTH, imageDescriptor);

	}
}
