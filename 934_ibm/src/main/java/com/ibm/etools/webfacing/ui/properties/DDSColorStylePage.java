/*
 * Lets the user view and edit the text color of each DDS color, and the text and background colors
 * of its reverse-image form, as CSS style classes in the page's styleClasses list. createContents
 * builds a color drop-down, three color editors and two columns of preview labels, one label per
 * COLOR_LIST entry, and then calls populatePage. populatePage reads the existing classes into the
 * previews and inserts a default class for each one that is missing. Choosing a drop-down entry
 * copies that row's preview colors into the editors, and an editor change returns through
 * colorChanged, which repaints the preview and updates the matching CSS property. The drop-down
 * index, the preview arrays, the hex tables and StyleClassConstants.TABLE_CSS_FIELD_NAME are all
 * indexed by the same row position.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.as400ad.webfacing.common.StyleClassConstants;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.util.StyleClass;
import com.ibm.etools.webfacing.wizard.common.ColorTextEditor;
import com.ibm.etools.webfacing.wizard.common.IColorChanged;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * DDS Color style property page
 * 
 */

public class DDSColorStylePage extends StylePreferencePage implements
		IColorChanged {

	private static final String copyRight = new String(
			"(C) Copyright Example Vendor 1999, 2009 all rights reserved"); //$NON-NLS-1$

	/**
	 * The selected index picks the row, and colorChanged and setColorEditorEntries use it directly
	 * on clSample, clRISample and TABLE_CSS_FIELD_NAME, so the entries must stay in COLOR_LIST
	 * order.
	 */
	private Combo cbColor = null;
	/**
	 * Edits the selected row's normal text color; the two editors below edit the reverse-image
	 * text and background colors.
	 */
	private ColorTextEditor colorEditor = null;
	private ColorTextEditor riColorEditor = null;
	private ColorTextEditor riBgColorEditor = null;
	/**
	 * Preview labels, one per COLOR_LIST entry; their current colors are what
	 * setColorEditorEntries loads into the editors.
	 */
	private CLabel[] clSample = null;
	private CLabel[] clRISample = null;

	public static final String DSPATR_RI = " - DSPATR(RI)"; //$NON-NLS-1$
	/**
	 * Row captions for the previews; its length sizes both preview arrays, and COLOR_HEX and
	 * RI_BGCOLOR_HEX hold one default per row in the same order.
	 */
	public static final String[] COLOR_LIST = {
			"DEFAULT" //$NON-NLS-1$
			, "COLOR(GRN)" //$NON-NLS-1$
			, "COLOR(WHT)" //$NON-NLS-1$
			, "COLOR(RED)" //$NON-NLS-1$
			, "COLOR(TRQ)" //$NON-NLS-1$
			, "COLOR(YLW)" //$NON-NLS-1$
			, "COLOR(PNK)" //$NON-NLS-1$
			, "COLOR(BLU)" //$NON-NLS-1$
	};

	/**
	 * Default text color per row, used for both color and border-color when a .wf_ class is
	 * missing; for example row 3, COLOR(RED), gets #cc0000.
	 */
	private static final String[] COLOR_HEX = {
			"#333399" //$NON-NLS-1$
			, "#006633" //$NON-NLS-1$ (Dark green)
			, "#666666" //$NON-NLS-1$ (Dark gray)
			, "#cc0000" //$NON-NLS-1$ (Dark red)
			, "#3399cc" //$NON-NLS-1$ (Teal)
			, "#ff9900" //$NON-NLS-1$ (Dark yellow)
			, "#cc33cc" //$NON-NLS-1$ (Dark pink)
			, "#6666ff" //$NON-NLS-1$ (Dark blue)
	};

	/**
	 * Default reverse-image text color, the same for every row.
	 */
	private static final String RI_COLOR_HEX = "#000000"; //$NON-NLS-1$ (Black)
	/**
	 * Default reverse-image background per row, in COLOR_LIST order; rows 0 and 7 share one value.
	 */
	private static final String[] RI_BGCOLOR_HEX = {
			"#ccccff" //$NON-NLS-1$
			, "#99cc99" //$NON-NLS-1$
			, "#cccc99" //$NON-NLS-1$
			, "#ff9966" //$NON-NLS-1$
			, "#ccffcc" //$NON-NLS-1$
			, "#ffff99" //$NON-NLS-1$
			, "#ffcccc" //$NON-NLS-1$
			, "#ccccff" //$NON-NLS-1$
	};

	private static final RGB[] COLOR_RGB = {
			new RGB(204, 255, 204)
			, new RGB(0, 255, 0)
			, new RGB(255, 255, 245)
			, new RGB(204, 0, 0)
			, new RGB(153, 255, 255)
			, new RGB(255, 255, 102)
			, new RGB(255, 102, 204)
			, new RGB(102, 102, 255)
	};

	/**
	 * Prefix of every class name the page looks up or creates: ".wf_" plus a field name, or
	 * ".wf_ri_" plus a field name for reverse image.
	 */
	private static String wf_line = ".wf_"; //$NON-NLS-1$
	private static String SPANwf_line = new StringBuffer("SPAN") //$NON-NLS-1$
			.append(wf_line).toString();
	private static String wf_font = new StringBuffer(wf_line).append("font") //$NON-NLS-1$
			.toString();

	private static String wf_field = new StringBuffer(wf_line).append("field") //$NON-NLS-1$
			.toString();
	private static String wf_bl = new StringBuffer(wf_line).append("bl") //$NON-NLS-1$
			.toString();
	private static String wf_cs = new StringBuffer(wf_line).append("cs") //$NON-NLS-1$
			.toString();
	private static String wf_hi = new StringBuffer(wf_line).append("hi") //$NON-NLS-1$
			.toString();
	private static String SPAN_wf_ul = new StringBuffer(SPANwf_line).append(
			"ul").toString(); //$NON-NLS-1$
	private static String wf_pr = new StringBuffer(wf_line).append("pr") //$NON-NLS-1$
			.toString();

	/**
	 * Constructor for DDSColorStylePage.
	 */
	public DDSColorStylePage(String title, IWebFacingProject _project) {
		super(title, _project);
	}

	/**
	 * Create the page controls
	 * 
	 *@param parent
	 *            Parent composite object
	 */
	protected Control createContents(Composite parent) {

		// contentCreated marks that the controls exist, and performOk checks it.
		noDefaultAndApplyButton();
		contentCreated = true;

		int span = 1;
		GridData gd = null;
		GridLayout gridLayout = null;

		Composite composite = new Composite(parent, SWT.NULL);
		gd = new GridData(GridData.FILL_VERTICAL
				| GridData.HORIZONTAL_ALIGN_FILL);
		composite.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		composite.setLayout(gridLayout);

		createPageDescription(composite,
				WFPropResourceBundle.DDS_COLOR_PROP_TITLE, 2);

		// List area
		Composite cArea = new Composite(composite, SWT.NULL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		cArea.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		cArea.setLayout(gridLayout);

		createLabel(cArea, WFPropResourceBundle.DDS_FIELDS_COLOR_LIST,
				32, span);
		// Entries are added in COLOR_LIST order, so the combo index lines up with the preview
		// rows.
		cbColor = createReadOnlyDropDown(cArea, span);
		cbColor.add(WFResourceBundle.DEFAULT);
		cbColor.add(WFResourceBundle.GREEN);
		cbColor.add(WFResourceBundle.WHITE);
		cbColor.add(WFResourceBundle.RED);
		cbColor.add(WFResourceBundle.TURQUOISE);
		cbColor.add(WFResourceBundle.YELLOW);
		cbColor.add(WFResourceBundle.PINK);
		cbColor.add(WFResourceBundle.BLUE);
		// Character width of the combo's font; each preview label below is sized to 20 times this
		// width.
		int charWidth = getCharWidth(cbColor);

		Group gpSample = new Group(composite, SWT.SHADOW_NONE);
		gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_CENTER);
		gpSample.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 20;
		gpSample.setLayout(gridLayout);
		gpSample.setText(WFPropResourceBundle.FIELD_COLOR);

		createLabel(gpSample, WFPropResourceBundle.TEXT, 32, span);
		// Passing this registers the page as the editor's listener, so edits arrive in
		// colorChanged.
		colorEditor = new ColorTextEditor(gpSample, this);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd.widthHint = 120;
		colorEditor.setLayoutData(gd);

		// Invisible placeholder row kept for the group's layout
		createLabel(gpSample, " ", 32, span); //$NON-NLS-1$
		// Has no listener, so it never reaches colorChanged; a hidden control still takes its grid
		// cell, and that is what keeps the row's space.
		ColorTextEditor dummyEditor = new ColorTextEditor(gpSample);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd.widthHint = 120;
		dummyEditor.setLayoutData(gd);
		dummyEditor.setVisible(false);

		Composite cSample = new Composite(gpSample, SWT.NULL);
		gd = new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_CENTER);
		gd.horizontalSpan = 2;
		cSample.setLayoutData(gd);
		// The default single column stacks the preview labels one per row.
		gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 10;
		cSample.setLayout(gridLayout);

		// The labels must exist before populatePage runs, because it colors them by index.
		clSample = new CLabel[COLOR_LIST.length];
		Color[] colors = new Color[COLOR_LIST.length];
		for (int i = 0; i < COLOR_LIST.length; i++) {
			clSample[i] = new CLabel(cSample, SWT.CENTER | SWT.SHADOW_IN);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			gd.widthHint = charWidth * 20;
			clSample[i].setLayoutData(gd);
			clSample[i].setText(COLOR_LIST[i]);
		}

		Group gpRISample = new Group(composite, SWT.SHADOW_NONE);
		gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_CENTER);
		gpRISample.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 20;
		gridLayout.numColumns = 2;
		gpRISample.setLayout(gridLayout);
		gpRISample.setText(WFPropResourceBundle.REVERSE_IMAGE
				+ DSPATR_RI);

		createLabel(gpRISample, WFPropResourceBundle.TEXT, 128, span);
		riColorEditor = new ColorTextEditor(gpRISample, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 120;
		riColorEditor.setLayoutData(gd);
		createLabel(gpRISample, WFPropResourceBundle.RI_BACKGROUND,
				128, span);
		riBgColorEditor = new ColorTextEditor(gpRISample, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.widthHint = 120;
		riBgColorEditor.setLayoutData(gd);
		Composite cRISample = new Composite(gpRISample, SWT.NULL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		gd.horizontalSpan = 2;
		cRISample.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 10;
		cRISample.setLayout(gridLayout);

		clRISample = new CLabel[COLOR_LIST.length];
		for (int i = 0; i < COLOR_LIST.length; i++) {
			clRISample[i] = new CLabel(cRISample, SWT.CENTER | SWT.SHADOW_IN);
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			gd.widthHint = charWidth * 20;
			clRISample[i].setLayoutData(gd);
			clRISample[i].setText(COLOR_LIST[i]);
		}

		WFHelp.setHelp(parent, WebFacingPlugin.HELPPREFIX + "sdds0000");// $NON-NLS-1$

		// Must come last, because populatePage colors clSample and clRISample and selects the
		// combo, and all of these are created above.
		populatePage();
		return composite;
	}

	/**
	 * Adds a default .wf_ class for row colorIndex, with color and border-color both set to
	 * COLOR_HEX[colorIndex]. Row 0 goes to the front of styleClasses, and any other row goes right
	 * after lastStyleClass. For example, lastStyleClass at position 4 puts the new class at 5. A
	 * null lastStyleClass gives position 1, and one not in the list (indexOf returns -1) gives
	 * position 0.
	 */
	private void insertFieldColorProperty(String styleClass, int colorIndex,
			StyleClass lastStyleClass) {
		int prevEntry = 0;
		if (lastStyleClass != null) {
			prevEntry = styleClasses.indexOf(lastStyleClass);
		}
		// Fall back to defaults
		Properties p = new Properties();
		p.setProperty("color", COLOR_HEX[colorIndex]); //$NON-NLS-1$
		p.setProperty("border-color", COLOR_HEX[colorIndex]); //$NON-NLS-1$
		if (colorIndex == 0) {
			styleClasses.insertElementAt(new StyleClass(styleClass, p),
					0);
		} else {
			styleClasses.insertElementAt(new StyleClass(styleClass, p),
					prevEntry + 1);
		}
	}

	/**
	 * Works like insertFieldColorProperty for the .wf_ri_ class, using the shared RI_COLOR_HEX
	 * text color and the row's RI_BGCOLOR_HEX background. populatePage passes the same row's .wf_
	 * class as lastStyleClass, so when that class was found the pair sits together.
	 */
	private void insertRIFieldColorProperty(String styleClass, int colorIndex,
			StyleClass lastStyleClass) {
		int prevEntry = 0;
		if (lastStyleClass != null) {
			prevEntry = styleClasses.indexOf(lastStyleClass);
		}
		// Fall back to defaults
		Properties p = new Properties();
		p.setProperty("color", RI_COLOR_HEX); //$NON-NLS-1$
		p.setProperty("background-color", RI_BGCOLOR_HEX[colorIndex]); //$NON-NLS-1$
		if (colorIndex == 0) {
			styleClasses.insertElementAt(new StyleClass(styleClass, p),
					0);
		} else {
			styleClasses.insertElementAt(new StyleClass(styleClass, p),
					prevEntry + 1);
		}
	}

	/**
	 * The combo index picks the row, and the calling editor picks the preview to repaint, the
	 * class name and the CSS property. For example, row 3 from riBgColorEditor repaints
	 * clRISample[3]'s background and sets background-color on ".wf_ri_" plus
	 * TABLE_CSS_FIELD_NAME[3]. An editor that is none of the three passes an empty name and an
	 * empty property to updateCSSColorProperty.
	 */
	public void colorChanged(Color newColor, ColorTextEditor editor) {
		// Nothing to do while no color is selected
		int index = cbColor.getSelectionIndex();
		if (index == -1) {
			return;
		}
		String styleName = ""; //$NON-NLS-1$
		String property = ""; //$NON-NLS-1$
		if (editor == colorEditor) {
			setPreviewColor(clSample[index], newColor);
			styleName = new StringBuffer(wf_line).append(
					StyleClassConstants.TABLE_CSS_FIELD_NAME[index])
					.toString();
			property = "color"; //$NON-NLS-1$
		} else if (editor == riColorEditor) {
			setPreviewColor(clRISample[index], newColor);
			styleName = new StringBuffer(wf_line).append(
					"ri_").append( //$NON-NLS-1$
					StyleClassConstants.TABLE_CSS_FIELD_NAME[index])
					.toString();
			property = "color"; //$NON-NLS-1$
		} else if (editor == riBgColorEditor) {
			setPreviewBackgroundColor(clRISample[index], newColor);
			styleName = new StringBuffer(wf_line).append(
					"ri_").append( //$NON-NLS-1$
					StyleClassConstants.TABLE_CSS_FIELD_NAME[index])
					.toString();
			property = "background-color"; //$NON-NLS-1$
		}

		updateCSSColorProperty(styleName, property, newColor);
	}

	/**
	 * For each row i, uses the .wf_ class's color (or COLOR_HEX[i], inserting a default class) to
	 * paint clSample[i]. It then does the same for the .wf_ri_ class, with RI_COLOR_HEX and
	 * RI_BGCOLOR_HEX[i], on clRISample[i]. The loop runs over TABLE_CSS_FIELD_NAME, so that array
	 * must not be longer than the eight-entry tables and label arrays.
	 */
	protected void populatePage() {

		// Pull in the current configured styles
		this.styleClasses = getStyleClasses();

		if (this.styleClasses != null) {
			StyleClass colorStyle = null;
			StyleClass riColorStyle = null;
			Color color = null;
			boolean found = false;
			for (int i = 0; (i < StyleClassConstants.TABLE_CSS_FIELD_NAME.length)
					&& !found; i++) {
				String wf_color = new StringBuffer(wf_line).append(
						StyleClassConstants.TABLE_CSS_FIELD_NAME[i])
						.toString();
				String colorText = COLOR_HEX[i];
				colorStyle = getStyle(wf_color);
				if (colorStyle != null) {
					colorText = colorStyle.props.getProperty("color"); //$NON-NLS-1$
				} else { // Fall back to hard coded ones
					// riColorStyle still holds the previous row's .wf_ri_ lookup, or null on row 0
					// or when that lookup failed.
					insertFieldColorProperty(wf_color, i, riColorStyle);
				}
				color = ColorTextEditor.toSWTColor(clSample[i].getDisplay(),
						StylePreferencePage.fixColourText(colorText));
				clSample[i].setForeground(color);
				// Normal previews show text color only, so any background is cleared.
				clSample[i].setBackground((Color) null);
				String wf_ri_color = new StringBuffer(wf_line).append("ri_") //$NON-NLS-1$
						.append(StyleClassConstants.TABLE_CSS_FIELD_NAME[i])
						.toString();
				riColorStyle = getStyle(wf_ri_color);
				colorText = RI_COLOR_HEX;
				if (riColorStyle != null) {
					colorText = riColorStyle.props.getProperty("color"); //$NON-NLS-1$
				} else {
					// Fall back to hard coded ones
					insertRIFieldColorProperty(wf_ri_color, i, colorStyle);
				}
				color = ColorTextEditor.toSWTColor(clRISample[i].getDisplay(),
						StylePreferencePage.fixColourText(colorText));
				clRISample[i].setForeground(color);
				// The row default applies only when no reverse-image class exists; otherwise its
				// background-color is used.
				colorText = RI_BGCOLOR_HEX[i];
				if (riColorStyle != null) {
					colorText = riColorStyle
							.props.getProperty("background-color"); //$NON-NLS-1$
				}
				color = ColorTextEditor.toSWTColor(clRISample[i].getDisplay(),
						StylePreferencePage.fixColourText(colorText));
				clRISample[i].setBackground(color);
			}
		}
		// On the first fill, row 0 is selected and the editors are loaded from its previews; a
		// later call keeps the user's selection.
		if (cbColor.getSelectionIndex() == -1) {
			cbColor.select(0);
			setColorEditorEntries();
		}
		setFinishPopulated(true);
	}

	/**
	 * Called when OK is pressed
	 * 
	 *@return Always true
	 */
	public boolean performOk() {
		// The page does no work of its own on OK, because colorChanged hands each edit to
		// updateCSSColorProperty as it happens.
		if (!contentCreated) {
			return true;
		}
		return true;
	}

	/**
	 * Loads the three editors from the selected row's preview labels, so they show what
	 * populatePage or earlier edits painted; with no selection it does nothing.
	 */
	private void setColorEditorEntries() {
		int index = cbColor.getSelectionIndex();
		if (index != -1) {
			colorEditor.setColorEntry(clSample[index].getForeground(), false);
			riColorEditor.setColorEntry(clRISample[index].getForeground(),
					false);
			riBgColorEditor.setColorEntry(clRISample[index].getBackground(),
					false);
		}

	}

	/**
	 * Only combo selections refresh the editors.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.widget == cbColor) {
			setColorEditorEntries();
		}
	}

}
