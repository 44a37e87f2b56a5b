/*
 * Builds the main page template preference page and holds layout helpers shared with the links
 * page. createContents lays out the sections. The JSP comment-style section appears only when Java
 * EE is installed. The builder section has a read-only warning check box and a create-template
 * check box. The wizard section has a frame color button. initializeValues then loads the stored
 * values. The frame color lives in a working field. The color button's dialog updates that field,
 * and setButtonColor shows it as a swatch image. performOk writes the field and the other widgets
 * back to TemplatePlugin, and performDefaults resets them without storing anything.
 */
package com.ibm.etools.webpage.template.preference;

import com.ibm.etools.webedit.common.JavaEEInstallContributorRegistry;
import com.ibm.etools.webedit.common.internal.utils.AccessibleUtil;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.TemplatePlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * 
 * Page Template Preference Page. 
 *
 */
public class PageTemplatePreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * The two comment-style radios stay null unless Java EE is installed, so each use is behind
	 * that check.
	 */
	private Button useJSPCommentButton;
	private Button useHTMLCommentButton;
	private Button readOnlyPromptButton;
	private Button createTemplateButton;
	private Button frameColorButton;
	/**
	 * Holds the pending frame color shown on the button. It is stored only when performOk runs.
	 */
	RGB frameColor;

	/**
	 * Reused for each section's group while building; afterwards it refers to the color group.
	 */
	private Composite composite;

	/**
	 * @see org.eclipse.jface.preference.IPreferencePage#createControl(Composite)
	 */
	protected Control createContents(Composite parent) {
		Composite page = createPageComposite(parent);

		// Ties this page to its help context so context help can find it.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(page, "com.ibm.etools.webpage.template.tplu0040"); //$NON-NLS-1$

		if(JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
			// Page Template tag comment style in JSP files
			Composite commentComposite = createDummyComposite(page, 1, false);
			createLabel(commentComposite, ResourceHandler._UI_Page_Template_tag_creation_1, true);
			composite = createCompositeGroup(commentComposite, false, false, 1);
			useJSPCommentButton = createRadioButton(composite, ResourceHandler._UI_Use__JSP_comment_in_JSP_file_2); //$NON-NLS-1$
			useHTMLCommentButton = createRadioButton(composite, ResourceHandler._UI_Use__HTML_comment_in_JSP_file_3); //$NON-NLS-1$
		}

		// Builder Updating File Preference
		Composite updatingFilesComposite = createDummyComposite(page, 1, false);
		createLabel(updatingFilesComposite, ResourceHandler._UI_Builder_Updating_Files_using_Page_Template_1, true);
		
		composite = createCompositeGroup(updatingFilesComposite, false, false, 1);
		// The create-template check box below shares this group's composite.
		readOnlyPromptButton = new Button(composite, SWT.CHECK);
		readOnlyPromptButton.setText(ResourceHandler._UI_Prefs_Show__warning_when_read_only_files_can_not_be_updated_2);
		readOnlyPromptButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Create Page Template Preference
		createTemplateButton = new Button(composite, SWT.CHECK);
		createTemplateButton.setText(ResourceHandler.PageTemplatePreferencePage_0);
		createTemplateButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite colorComposite = createDummyComposite(page, 1, false);
		createLabel(colorComposite, ResourceHandler._UI_Apply_Page_Template_Wizard_1, true);

		// The same text labels the button for accessibility, because the button shows only a color
		// image.
		final String colText = ResourceHandler._UI_Frame__color_of_selected_page_elements__2;
		composite = createCompositeGroup(colorComposite, false, false, 2);
		createLabel(composite, colText, false);
		frameColorButton = createColorButton(composite);
		AccessibleUtil.addAccessibleListener(frameColorButton, colText);

		// This must run after frameColorButton exists, because it draws the swatch on it.
		initializeValues();

		return page;
	}

	/**
	 * @see IWorkbenchPreferencePage#init
	 */
	public void init(IWorkbench workbench) {
		setPreferenceStore(TemplatePlugin.getDefault().getPreferenceStore());
	}

	protected void performDefaults() {
		// The default is always read, but it is applied only when the comment radios were built.
		boolean JSPComment = TemplatePlugin.getDefault().getDefaultJSPCommentPreference();
		if(JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
			useJSPCommentButton.setSelection(JSPComment);
			useHTMLCommentButton.setSelection(!JSPComment);
		}

		readOnlyPromptButton.setSelection(TemplatePlugin.getDefault().getDefaultReadOnlyPromptPreference());
		createTemplateButton.setSelection(TemplatePlugin.getDefault().getDefaultCreateTemplatePreference());

		// Resets both the pending color and the swatch. The stored value is unchanged until OK.
		frameColor = TemplatePlugin.getDefault().getDefaultFrameColorPreference();
		setButtonColor(frameColorButton, frameColor);
	}

	public boolean performOk() {
		if(JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
			TemplatePlugin.getDefault().setJSPCommentPreference(useJSPCommentButton.getSelection());
		}

		TemplatePlugin.getDefault().setReadOnlyPromptPreference(readOnlyPromptButton.getSelection());
		TemplatePlugin.getDefault().setCreateTemplatePreference(createTemplateButton.getSelection());

		// The color is written back even when it was not changed.
		TemplatePlugin.getDefault().setFrameColorPreference(frameColor);

		return super.performOk();
	}
	/**
	 * Creates a single-column, horizontally filling page composite that takes its
	 * spacing from the parent's grid layout.
	 * @param parent the parent composite
	 * @return Composite
	 */
	static Composite createPageComposite(Composite parent) {
		// Zero margins keep the contents flush with the page, and the spacing is copied from the
		// parent. The cast requires the parent to use a GridLayout.
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layoutParent = (GridLayout) parent.getLayout();
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = layoutParent.verticalSpacing;
		layout.horizontalSpacing = layoutParent.horizontalSpacing;
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = false;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		composite.setFont(parent.getFont());
		return composite;
	}

	/**
	 * Like createPageComposite, but the column count can be set and the default GridData does not
	 * fill horizontally.
	 */
	private static Composite createDummyComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layoutParent = (GridLayout) parent.getLayout();
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = layoutParent.verticalSpacing;
		layout.horizontalSpacing = layoutParent.horizontalSpacing;
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData());
		composite.setFont(parent.getFont());
		return composite;
	}

	/**
	 * Makes a group indented 10 pixels that fills its cell. It grows into extra space only where
	 * the flags allow it.
	 */
	private Composite createCompositeGroup(Composite composite, boolean grabExcessHorizontalSpace, boolean grabExcessVerticalSpace, int numColumns) {
		Composite parent = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		parent.setLayout(layout);
		GridData data = new GridData();
		data.horizontalIndent = 10;
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = grabExcessHorizontalSpace;
		data.grabExcessVerticalSpace = grabExcessVerticalSpace;
		parent.setLayoutData(data);
		return parent;
	}

	/**
	 * When verticalIndent is set, the label gets 10 pixels above it, which separates one section
	 * heading from the one before it.
	 */
	private Label createLabel(Composite parent, String text, boolean verticalIndent) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData();
		if (verticalIndent) {
			data.verticalIndent = 10;
		}
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);
		return label;
	}

	/**
	 * Radio buttons made here share the group's exclusive selection. The listener added below
	 * reacts to nothing.
	 */
	private Button createRadioButton(Composite group, String label) {
		Button button = new Button(group, SWT.RADIO | SWT.LEFT);
		button.setText(label);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;

		data.grabExcessVerticalSpace = true;
		button.setLayoutData(data);
		button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {

			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		return button;
	}

	/**
	 * Gives an existing composite a grid layout with the given columns, fills it horizontally and
	 * copies its parent's font.
	 */
	static void setGroupLayout(Composite composite, int numColumns, boolean makeColumnsEqualWidth) {
		Composite parent = composite.getParent();
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.makeColumnsEqualWidth = makeColumnsEqualWidth;
		composite.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gridData);
		composite.setFont(parent.getFont());
	}

	/**
	 * The comment-style value is always read, but it is applied only when the radios exist.
	 */
	private void initializeValues() {
		boolean JSPComment = TemplatePlugin.getDefault().getJSPCommentPreference();
		if(JavaEEInstallContributorRegistry.isJavaEEInstalled()) {
			useJSPCommentButton.setSelection(JSPComment);
			useHTMLCommentButton.setSelection(!JSPComment);
		}

		readOnlyPromptButton.setSelection(TemplatePlugin.getDefault().getReadOnlyPromptPreference());
		createTemplateButton.setSelection(TemplatePlugin.getDefault().getCreateTemplatePreference());
		frameColor = TemplatePlugin.getDefault().getFrameColorPreference();
		setButtonColor(frameColorButton, frameColor);
	}

	/**
	 * A push button with no text, whose image is the color swatch. A null result from the dialog
	 * leaves frameColor unchanged.
	 */
	private Button createColorButton(Composite parent) {
		Button result = new Button(parent, SWT.PUSH);
		result.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				RGB initRGB = openColorDialog((Button) event.widget, frameColor);
				if (initRGB != null)
					frameColor = initRGB;
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		return result;
	}

	/**
	 * Opens the system color dialog seeded with rgb and returns the dialog's RGB afterwards. The
	 * swatch is redrawn only when that is non-null and a different object from rgb.
	 */
	protected RGB openColorDialog(Button button, RGB rgb) {
		ColorDialog dlg = new ColorDialog(button.getShell());
		dlg.setRGB(rgb);
		dlg.open();
		RGB rgb1 = dlg.getRGB();
		if (rgb1 != null) {
			if (rgb1 != rgb) {
				setButtonColor(button, rgb1);
			}
		}
		return rgb1;
	}

	/**
	 * Draws a solid swatch sized from the page font. The GC and Color are disposed once the image
	 * is filled, and the image keeps its pixels.
	 */
	private void setButtonColor(Button button, RGB rgb) {
		Display display = button.getDisplay();
		GC gc = new GC(button);
		gc.setFont(getFont());
		Point extent = gc.textExtent("X"); //$NON-NLS-1$
		gc.dispose();
		// The width comes from the height of an "X". For example, a height of 15 gives an image
		// 3*15-6 = 39 by 15 pixels.
		extent.x = extent.y * 3 - 6;
		Image image = new Image(display, extent.x, extent.y);
		gc = new GC(image);
		Rectangle rect = new Rectangle(0, 0, extent.x, extent.y);
		final Color color = new Color(display, rgb);
		gc.setBackground(color);
		gc.fillRectangle(rect);
		gc.dispose();
		color.dispose();
		// The old image is disposed only after the new one is set, so the button never shows a
		// disposed image.
		Image prevImage = button.getImage();
		button.setImage(image);
		if (prevImage != null)
			prevImage.dispose();
	}
}
