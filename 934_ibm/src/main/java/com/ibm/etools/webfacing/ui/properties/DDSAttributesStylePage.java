/*
 * Lets the user edit the CSS style classes that render DDS display attributes (blink, column
 * separator, highlight, underline, protected), plus an alignment font size and a fixed row height.
 * createContents builds a three-column grid with a label, an editor and a preview sample on each
 * row, then calls populatePage. populatePage reads the inherited style class list, inserts a
 * default class for each one that is missing, and loads the editors from the classes. Editor
 * callbacks (colorChanged, fontChanged, imageChanged, positionChanged, alignmentChanged,
 * textModified) update the matching preview label and write the new value into the matching style
 * class through inherited update methods. performOk passes the last chosen column-separator image
 * to copyImageFilesToProjectStylePath, and it returns true at once if the widgets were never
 * built.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.ui.util.StyleClass;
import com.ibm.etools.webfacing.wizard.common.ColorTextEditor;
import com.ibm.etools.webfacing.wizard.common.FontTextEditor;
import com.ibm.etools.webfacing.wizard.common.IColorChanged;
import com.ibm.etools.webfacing.wizard.common.IFontChanged;
import com.ibm.etools.webfacing.wizard.common.IImageChanged;
import com.ibm.etools.webfacing.wizard.common.ImageFileGroup;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DDSAttributesStylePage extends StylePreferencePage implements IColorChanged,
		IFontChanged, IImageChanged {
	public static final String copyRight = new String(
			"(C) Copyright Sample Vendor 1999, 2009 all rights reserved");

	/**
	 * The BL, HI, UL and PR strings also serve as the preview label texts set in createContents.
	 */
	public static final String DSPATR_BL = "DSPATR(BL)"; //$NON-NLS-1$

	public static final String DSPATR_CS = "DSPATR(CS)"; //$NON-NLS-1$

	public static final String DSPATR_HI = "DSPATR(HI)"; //$NON-NLS-1$

	public static final String DSPATR_UL = "DSPATR(UL)"; //$NON-NLS-1$

	public static final String DSPATR_PR = "DSPATR(PR)"; //$NON-NLS-1$

	/**
	 * The only preset entry in the row height combo; the user may still type any other value, and
	 * it is written as is.
	 */
	public static final String DEFAULT_ROW_HEIGHT = "1.8em";
	
	private boolean pagePopulated = false;

	private Combo cbFixedRowHeight = null;

	// Alignment font attributes
	private Text tAlignmentFontSize = null;

	private CLabel clAlignmentFontSample = null;

	// Entry field base style attributes
	private FontTextEditor fontTextEditor = null;

	private CLabel clFontSample = null;

	// Blinking wf_field attributes
	private FontTextEditor blinkFontEditor = null;

	private CLabel clBlinkSample = null;

	// HI wf_field attributes
	private FontTextEditor hiFontEditor = null;

	private CLabel clHISample = null;

	// UNL wf_field attributes
	private FontTextEditor unlFontEditor = null;

	private CLabel clUNLSample = null;

	// CS attributes
	private ImageFileGroup csImageGroup = null;

	private CLabel clCSSample = null;

	// PR attributes
	private ColorTextEditor colorEditor = null;

	private CLabel clProtectedSample = null;

	// CSS Style class names
	private static String SPANwf_line = "SPAN" + wf_line;

	/**
	 * Selector names are made by appending a suffix to the inherited wf_line prefix, so they
	 * change if that prefix changes.
	 */
	private static String wf_font = wf_line + "font";

	private static String wf_bl = wf_line + "bl";

	private static String wf_cs = wf_line + "cs";

	private static String wf_hi = wf_line + "hi";

	private static String SPAN_wf_ul = SPANwf_line + "ul";

	private static String wf_pr = wf_line + "pr";
	
	/**
	 * Receives both the fixed row height and the default field font, so table rows follow the
	 * entry field font.
	 */
	private static String trstyle = ".trstyle";

	private static final String DEFAULT_PROTECTED_COLOR = "#666666";

	public DDSAttributesStylePage(String title, IWebFacingProject _project) {
		super(title, _project);
	}

	/**
	 * Only colorEditor is routed here; the new colour goes to the preview and to the "color"
	 * property of the protected class.
	 */
	public void colorChanged(Color newColor, ColorTextEditor editor) {
		if (editor == colorEditor) { // only editor in this page
			setPreviewColor(clProtectedSample, newColor);
			updateCSSColorProperty(wf_pr, "color", newColor); //$NON-NLS-1$
		}

		return;
	}

	protected Control createContents(Composite parent) {
		noDefaultAndApplyButton();

		// Set before any widget is built; performOk reads it to tell whether there are widgets to
		// read from.
		contentCreated = true;

		GridData gd = null;
		GridLayout gridLayout = null;
		Label label = null;
		final int span1 = 1;

		Composite composite = new Composite(parent, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);

		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		composite.setLayout(gridLayout);

		createPageDescription(composite, WFPropResourceBundle.DDS_DSPATR_PROP_TITLE);

		Composite comp = new Composite(composite, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING
				| GridData.VERTICAL_ALIGN_CENTER);
		comp.setLayoutData(gd);

		gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		gridLayout.verticalSpacing = 10;
		gridLayout.horizontalSpacing = 10;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		comp.setLayout(gridLayout);

		// fixed row height
		
		label = createLabel(comp, WFPropResourceBundle.FIXED_ROW_HEIGHT, 32, span1);
		// The combo is eight character widths wide, measured with the label's font through
		// getCharWidth.
		cbFixedRowHeight = createCombo(comp, 1, getCharWidth(label) * 8);
		cbFixedRowHeight.add(DEFAULT_ROW_HEIGHT);
		
		// An empty label fills the third column, so the next row starts at the first column of the
		// three-column grid.
		label = createLabel(comp, "", 256, span1);
		// alignment font
		label = createLabel(comp, WFPropResourceBundle.P_ALIGNMENT_FONT, 32, span1);
		int sampleWidth = getCharWidth(label) * 20;

		tAlignmentFontSize = createTextField(comp, 256, 1,
				getCharWidth(label) * 4);
		// Keeps typed sizes to two characters, so a typed point size has at most two digits.
		tAlignmentFontSize.setTextLimit(2);

		clAlignmentFontSample = new CLabel(comp, SWT.CENTER | SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = sampleWidth;
		clAlignmentFontSample.setLayoutData(gd);
		clAlignmentFontSample.setText(WFPropResourceBundle.SAMPLE);

		// wf-default font
		label = createLabel(comp, WFPropResourceBundle.P_DEFAULT_FONT, 32, span1);

		fontTextEditor = new FontTextEditor(comp, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		fontTextEditor.setLayoutData(gd);

		clFontSample = new CLabel(comp, SWT.CENTER | SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = sampleWidth;
		clFontSample.setLayoutData(gd);
		clFontSample.setText(WFPropResourceBundle.SAMPLE);

		label = createLabel(comp, WFPropResourceBundle.P_BLINKING, 32, span1);

		blinkFontEditor = new FontTextEditor(comp, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		blinkFontEditor.setLayoutData(gd);

		clBlinkSample = new CLabel(comp, SWT.CENTER | SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = sampleWidth;
		clBlinkSample.setLayoutData(gd);
		clBlinkSample.setText(DSPATR_BL);

		// CS (column separator)
		label = createLabel(comp, WFPropResourceBundle.P_COLSEP, 34, span1);

		csImageGroup = new ImageFileGroup(this, comp, 1, this);

		clCSSample = new CLabel(comp, SWT.CENTER | SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_CENTER);
		gd.widthHint = sampleWidth;
		// A fixed height of four character widths leaves room to show the separator background
		// image, which has no text.
		gd.heightHint = getCharWidth(label) * 4;
		clCSSample.setLayoutData(gd);
		clCSSample.setSize(sampleWidth, 0);

		// DSPATR(HI)
		label = createLabel(comp, WFPropResourceBundle.P_HI, 32, span1);

		hiFontEditor = new FontTextEditor(comp, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		hiFontEditor.setLayoutData(gd);

		clHISample = new CLabel(comp, SWT.CENTER | SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = sampleWidth;
		clHISample.setLayoutData(gd);
		clHISample.setText(DSPATR_HI);

		// DSPATR(UL)
		label = createLabel(comp, WFPropResourceBundle.P_UNDERLINE, 32, span1);

		unlFontEditor = new FontTextEditor(comp, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		unlFontEditor.setLayoutData(gd);

		clUNLSample = new CLabel(comp, SWT.CENTER | SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = sampleWidth;
		clUNLSample.setLayoutData(gd);
		clUNLSample.setText(DSPATR_UL);

		// protected color
		label = createLabel(comp, WFPropResourceBundle.P_PROTECTED, 32, span1);

		colorEditor = new ColorTextEditor(comp, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		colorEditor.setLayoutData(gd);

		clProtectedSample = new CLabel(comp, SWT.CENTER | SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = sampleWidth;
		clProtectedSample.setLayoutData(gd);
		clProtectedSample.setText(DSPATR_PR);

		WFHelp.setHelp(parent, WebFacingPlugin.HELPPREFIX + "satr0000"); //$NON-NLS-1$

		// When the parent is disposed, the inherited objectList is disposed with it.
		parent.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				disposeObjects(objectList);
			}
		});

		// Must run last: it writes into every editor and sample label, and each of them is null
		// until built above.
		populatePage();

		return composite;
	}
	
	/**
	 * Validates and applies changes of the alignment font size field and the
	 * fixed row height combo box.
	 * 
	 * @param event
	 *            the change event
	 */
	public void textModified(ModifyEvent event) {
		// Only the alignment size field and the row height combo are handled; any other source
		// just clears the error and marks the page valid.
		Object obj = event.widget;

		boolean allValid = true;

		// if text change then reset error message
		setErrorMessage(null);

		if (obj == tAlignmentFontSize) {
		
			// font size

			// set the active font for the sample text
			String sFontSize = tAlignmentFontSize.getText().trim();
			// A numeric entry such as "12" becomes FontData("monospace", 12, NORMAL), and the
			// CLabel form of fontChanged both previews it and writes it to the alignment font
			// class.
			if (WFPreferencePage.validateNumeric(sFontSize)) {
				clAlignmentFontSample.setText(WFPropResourceBundle.SAMPLE);

				int fontSize = Integer.valueOf(sFontSize).intValue();
				FontData fontData = new FontData("monospace", fontSize,
						SWT.NORMAL);

				fontChanged(fontData, clAlignmentFontSample);
			} else {
				// "inherit" is accepted without a preview font, and the sample shows "-" in its
				// place; any other text makes the page invalid until corrected.
				if (sFontSize.equals("inherit")) {
					clAlignmentFontSample.setText("-");
				} else {
					allValid = false;
					setErrorMessage(WFPropResourceBundle.E_NON_NUMERIC_DATA);
				}
			}
		} else if (obj == cbFixedRowHeight) {
			updateFixedRowHeight();
		}

		// reset OK related buttons
		setValid(allValid);
	}

	/**
	 * Writes the same height to the row selector and to both subfile record classes, so every kind
	 * of row gets one height.
	 */
	protected void updateFixedRowHeight() {
		String height = cbFixedRowHeight.getText().trim();
		this.updateCSSPropertyForCB(trstyle, "height", height);
		this.updateCSSPropertyForCB(".subfileRecord1", "height", height);
		this.updateCSSPropertyForCB(".subfileRecord2", "height", height);
	}

	/**
	 * Picks the style class from the sample label; only textModified calls this form, and it
	 * passes the alignment sample.
	 */
	public void fontChanged(FontData newFont, CLabel clSample) {
		String styleName = null;
		if (clSample == clAlignmentFontSample) { // alignment font
			setPreviewFont(clAlignmentFontSample, newFont);
			styleName = wf_font;
		} else if (clSample == clFontSample) {
			setPreviewFont(clFontSample, newFont);
			styleName = wf_field;
		} else if (clSample == clBlinkSample) {
			setPreviewFont(clBlinkSample, newFont);
			styleName = wf_bl;
		} else if (clSample == clHISample) {
			setPreviewFont(clHISample, newFont);
			styleName = wf_hi;
		} else if (clSample == clUNLSample) {
			setPreviewFont(clUNLSample, newFont);
			styleName = "span.wf_ul";
		}

		updateCSSFontProperty(styleName, newFont);

		return;
	}

	public void fontChanged(FontData newFont, FontTextEditor editor) {
		String styleName = null;
		if (editor == fontTextEditor) {
			setPreviewFont(clFontSample, newFont);
			styleName = wf_field;
			// The default field font is also written to the row style, on top of the entry field
			// class below.
			updateCSSFontProperty(trstyle, newFont);
		} else if (editor == blinkFontEditor) {
			setPreviewFont(clBlinkSample, newFont);
			styleName = wf_bl;
		} else if (editor == hiFontEditor) {
			setPreviewFont(clHISample, newFont);
			styleName = wf_hi;
		} else if (editor == unlFontEditor) {
			setPreviewFont(clUNLSample, newFont);
			styleName = "span.wf_ul";
		}

		updateCSSFontProperty(styleName, newFont);

		return;
	}

	// hex value of a colour string or RGB, without the leading '#'
	protected String getHexColour(Object colorObject, String propertyType) {
		String hexColor = ""; //$NON-NLS-1$
		if (colorObject instanceof String) {
			String str = (String) colorObject;
			if (str.charAt(0) == '#') {
				hexColor = str.substring(1);
			} else if (str.equals("transparent")) { //$NON-NLS-1$
				hexColor = str;
			}
		} else if (colorObject instanceof RGB) {
			RGB rgb = (RGB) colorObject;
			hexColor = ColorTextEditor.toHexValue(rgb);
		}
		return hexColor;
	}

	public void imageChanged(String fullImageFileName,
			ImageFileGroup imageGroup) {
		if (imageGroup == csImageGroup) {
			// The chosen image is previewed on the CS sample and written as the background image
			// of the column-separator class.
			setPreviewGraphic(clCSSample, fullImageFileName, false);
			updateCSSImageProperty(wf_cs, fullImageFileName);
		}

		return;
	}

	public void positionChanged(int positionIndex, ImageFileGroup imageGroup) {
		// The image group turns the chosen index into the CSS value for background-position on the
		// column-separator class.
		updateCSSPropertyForCB(wf_cs, "background-position", imageGroup.getImagePositionCSSName(positionIndex)); //$NON-NLS-1$

		return;
	}

	public void alignmentChanged(int alignIndex, ImageFileGroup imageGroup) {
		// The alignment index is mapped by the image group to a background-repeat value.
		updateCSSPropertyForCB(wf_cs, "background-repeat", imageGroup.getImageAlignmentCSSName(alignIndex)); //$NON-NLS-1$

		return;
	}

	// reads until a complete style class (multi-line) has been read
	private static String readAllLinesForStyleClass(BufferedReader reader,
			String startLine) throws IOException {
		// Lines are joined with single spaces until one holds a closing brace; for example "a {",
		// "color: red;" and "}" give "a { color: red; } ".
		String line = startLine;
		StringBuffer outBuffer = new StringBuffer();

		while (line != null) {
			outBuffer.append(line).append(" "); //$NON-NLS-1$
			if (line.indexOf('}') != -1) {
				line = null;
			} else {
				line = reader.readLine().trim();
			}
		}

		return outBuffer.toString();
	}

	// return contained CSS data between the '{' & '}' delimiters
	private static String getCSSData(String fullLine) {
		// Returns "" for null, for no opening brace, or for no closing brace after it; "p { x: 1;
		// }" gives "x: 1;".
		String rString = ""; //$NON-NLS-1$

		if (fullLine != null) {
			int index = fullLine.indexOf('{');
			if (index != -1) {
				int index2 = fullLine.indexOf('}', index);
				if (index2 > index) {
					rString = fullLine.substring(index + 1, index2).trim();
				}
			}
		}

		return rString;
	}

	// parses a line for all instances of the cssTag
	private static void parseWriteStyleClassesForTags(String line,
			String cssTag, BufferedWriter bw) throws IOException {
		final String SEMI_COLON = ";"; //$NON-NLS-1$

		// Each match runs from the tag to the next ';' inclusive and is written with one leading
		// space and a newline; for "font-size: 9pt; color: red; font-size: 8pt;" and tag
		// "font-size" it writes " font-size: 9pt;" then " font-size: 8pt;". Scanning stops at the
		// first tag with no ';' after it.
		boolean notFound = false;
		if (line != null) {
			int start = 0;
			while (!notFound) {
				int index = line.indexOf(cssTag, start);
				if (index != -1) {
					int end = line.indexOf(SEMI_COLON.charAt(0), index
							+ cssTag.length());
					if (end > index) {
						bw.write(" " + line.substring(index, end + 1).trim()); //$NON-NLS-1$
						bw.newLine();
						start = end + 1;
					} else {
						notFound = true;
					}
				} else {
					notFound = true;
				}
			}
		}

		return;
	}

	// parses a (possibly) multi-item CSS style string
	// for an item ends with a semi-colon & writes to file
	private static void parseWriteStyleClasses(String line, BufferedWriter bw)
			throws IOException {
		final String SEMI_COLON = ";";

		// Each piece up to and including a ';' is trimmed and written on its own line; a trailing
		// piece without ';' is written untrimmed, so "a: 1; b: 2" gives "a: 1;" and " b: 2".
		boolean notFound = false;
		if (line != null) {
			int start = 0;
			while (!notFound) {
				int index = line.indexOf(SEMI_COLON, start);
				if (index != -1) {
					bw.write(line.substring(start, index + 1).trim());
					bw.newLine();
					start = index + 1;
				} else {
					if (start < line.length()) {
						bw.write(line.substring(start));
						bw.newLine();
					}

					notFound = true;
				}
			}
		}

		return;
	}

	// returns the found String value between two ':' & ';' colon & semi-colon
	private static String parseLineForTag(String line, String cssTag) {
		String rString = ""; //$NON-NLS-1$
		if (line != null) {
			int index = line.indexOf(cssTag);
			if (index != -1) {
				// The colon is looked for only after the end of the tag, so "color: red;" with tag
				// "color" gives "red"; with no colon or no ';' after it the result is "".
				int colon = line.indexOf(':', index + cssTag.length());
				if (colon > index) {
					int index2 = line.indexOf(';', colon);
					if (index2 > colon) {
						rString = line.substring(colon + 1, index2).trim();
					}
				}
			}
		}
		return rString;
	}

	private void populatePage() {
		// If there are no style classes, nothing is loaded and setFinishPopulated is never called.
		styleClasses = getStyleClasses();

		if (styleClasses != null) {
			// Each missing class is inserted with default properties, and the class handled just
			// before it is passed as the second argument, so the inserts form a chain from the
			// entry field class to the protected class.
			StyleClass fontClass = this.getStyle(wf_font);
			if (fontClass == null) {
				Properties p = new Properties();
				p.setProperty("font-family", "monospace"); //$NON-NLS-1$
				p.setProperty("font-size", "9pt"); //$NON-NLS-1$
				// insert into style class list
				fontClass = this.insertStyleClass(wf_font, null, p);
			}
			
			// font size
			String fontSize = fontClass.props.getProperty("font-size");
			// A "9pt" size fills the field with "9"; "inherit" is shown as is; any other unit,
			// such as "12px", leaves the field empty.
			int index = fontSize.indexOf("pt");
			if (index > -1) {
				tAlignmentFontSize.setText(fontSize.substring(0, index));
			} else if (fontSize.equals("inherit")) {
				tAlignmentFontSize.setText(fontSize);
				clAlignmentFontSample.setText("-");
			}

			// populate page editors
			// default font family
			StyleClass fieldClass = this.getStyle(wf_field);
			if (fieldClass == null) {
				Properties p = new Properties();
				p.setProperty("font-family", "Verdana"); //$NON-NLS-1$
				p.setProperty("font-size", "9pt"); //$NON-NLS-1$
				// insert into style class list
				fieldClass = this.insertStyleClass(wf_field, null, p);
			}
			this.readSetCSSFontProperty(fieldClass, fontTextEditor);
			
			// fixed row height
			StyleClass trstyleClass = this.getStyle(trstyle);
			if (trstyleClass == null) {
				Properties p = new Properties();
				// A new row class takes its font from the inherited field font getters, so it
				// matches the entry field font.
				p.setProperty("font-family", getFieldFontFamily());
				p.setProperty("font-size", getFieldFontSize());
				// insert into style class list
				trstyleClass = this.insertStyleClass(trstyle, null, p);
			}
			// An empty combo means the row class has no height property.
			cbFixedRowHeight.setText(getFixedRowHeight(trstyleClass));

			// blink attributes
			StyleClass blClass = this.getStyle(wf_bl);
			if (blClass == null) {
				Properties p = new Properties();
				p.setProperty("font-style", "italic");
				// insert into style class list
				blClass = this.insertStyleClass(wf_bl, fieldClass, p);
			}

			this.readSetCSSFontProperty(blClass, blinkFontEditor);

			// CS attributes
			StyleClass csClass = this.getStyle(wf_cs);
			if (csClass == null) {
				Properties p = new Properties();
				p.setProperty("background-image", "url(cseparator.gif)");
				p.setProperty("background-repeat", "repeat-x");
				p.setProperty("background-position", "0% 120%");
				// insert into style class list
				csClass = this.insertStyleClass(wf_cs, blClass, p);
			}

			this.readSetCSSImageProperty(csClass, csImageGroup);

			// HI attributes
			StyleClass hiClass = this.getStyle(wf_hi);
			if (hiClass == null) {
				Properties p = new Properties();
				p.setProperty("border-width", "3 2 2 3");
				p.setProperty("font-weight", "bold");
				// insert into style class list
				hiClass = this.insertStyleClass(wf_hi, csClass, p);
			}

			this.readSetCSSFontProperty(hiClass, hiFontEditor);

			// UL attributes
			StyleClass ulClass = this.getStyle(SPAN_wf_ul);
			if (ulClass == null) {
				Properties p = new Properties();
				p.setProperty("text-decoration", "underline");
				// insert into style class list
				ulClass = this.insertStyleClass(SPAN_wf_ul, hiClass, p);
			}

			this.readSetCSSFontProperty(ulClass, unlFontEditor);

			// PR attributes
			String colorText = DEFAULT_PROTECTED_COLOR;
			// test for value if already there
			StyleClass colorStyle = this.getStyle(wf_pr);
			// An existing protected class keeps its own colour; otherwise "#666666" is both stored
			// in the new class and shown in the editor.
			if (colorStyle != null) {
				colorText = colorStyle.props.getProperty("color");

			} else {
				Properties p = new Properties();
				p.setProperty("border-width", "0 0 2 0");
				p.setProperty("color", colorText);
				// insert into style class list
				csClass = this.insertStyleClass(wf_pr, ulClass, p);
			}
			// The colour text goes through fixColourText before it is turned into an SWT Color for
			// the editor.
			Color color = ColorTextEditor.toSWTColor(colorEditor.getDisplay(), StylePreferencePage.fixColourText(colorText));
			colorEditor.setColorEntry(color);

			this.setFinishPopulated(true);
		}

		return;
	}

	public boolean performOk() {
		if (!contentCreated) {
			return true;
		}

		// most recent CS image file
		String[] filename = new String[1];
		// Only the most recent CS image is passed on, in a one-element array.
		filename[0] = csImageGroup.getLastImageFullFileName();

		// write out all CSS images
		this.copyImageFilesToProjectStylePath(filename);

		return true;
	}

	/**
	 * Returns "" when the class is null or has no height, so the combo never receives null.
	 */
	private String getFixedRowHeight(StyleClass style) {
		String fixedHeight = "";
		if (style != null) {
			fixedHeight = style.props.getProperty("height");
			if (fixedHeight == null) {
				fixedHeight = "";
			}
		}
		return fixedHeight;
	}
}
