/*
 * Builds an editor appearance preference page whose SWT controls mirror the attributes of an
 * "appearance" element held in a DOM copy of the preference manager's root. init must run before
 * createContents, because the helper that builds every group, check box and radio button is
 * created there. createContents ends in initializeValues, which resets all controls to defaults,
 * then clones the stored root into fPreferenceRoot and loads its attributes into the controls. On
 * OK, storeValues writes the controls back into that copy, swaps its appearance element into the
 * stored root and saves. Swatch images painted onto color buttons belong to this page and are
 * freed on replacement and in dispose.
 */
package com.ibm.etools.webedit.editor.preference;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.sed.preferences.PreferenceManager;
import com.ibm.sed.util.Assert;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppearancePreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	private Button fAll_Button;
	private Button fFormTable_Button;
	private Button fFormTableLayout_Button;
	private Button fNone_Button;
	/**
	 * Grid color last chosen or painted; openColorDialog seeds the dialog with it, and
	 * setButtonColor updates it whenever the grid button is painted.
	 */
	private RGB fCurrentColor;

	private HTMLPreferenceUtil util;

	private Button fShowbr_Button;
	private Button fShowcomment_Button;
	private Button fShowJSPNone_Button;
	private Button fShowJSPIcon_Button;
	private Button fShowJSPIconText_Button;
	private Button fReadonlyNone_Button;
	private Button fReadonlyEmph_Button;
	private Button fReadonlyEmphOnClick_Button;

	private Button fTitle_Button;
	private Button fHTMLTag_Button;
	private Button fHierarchy_Button;
	private Button fPath_Button;

	private Button fFrameColor_Button;
	private Button fResetFrame_Button;
	/**
	 * Frame color that updateLocalDocument writes to the "defaultFocusFrame" attribute as a
	 * "#rrggbb" string; if it equals the localized "Appearance.DEFAULT" text, default_framecolor
	 * is written instead.
	 */
	private String FrameColor;

	/**
	 * Fallback used by stringToRGB for any string that is not exactly seven characters long.
	 */
	private String default_bgcolor = "#ffffff"; //$NON-NLS-1$

	private String default_framecolor = "#000000"; //$NON-NLS-1$

	private Button fGridColor_Button;

	private String default_gridcolor = "#ff99cc"; //$NON-NLS-1$

	public AppearancePreferencePage() {
	}

	/**
	 * Creates a push button whose clicks open a color dialog for that same button; it shows a
	 * swatch only after setButtonColor paints an image onto it.
	 */
	private Button createColorButton(Composite parent, String defaultColor) {
		Button b = new Button(parent, SWT.PUSH);
		b.setText("      "); //$NON-NLS-1$
		b.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				AppearancePreferencePage.this.openColorDialog((Button) e.widget);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		return b;
	}

	/*
	 * @see PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		Composite base = util.createComposite(parent, 1);
		Group colorGroup = util.createGroup(base, 3);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			colorGroup,
		"com.ibm.etools.webedit.editor.japp1000");
		colorGroup.setText(ResourceHandler.getString("Appearance.COLOR")); //$NON-NLS-1$

		String buttonlabel = ResourceHandler.getString("Appearance.DFLTFRAME"); //$NON-NLS-1$			
		util.createLabel(colorGroup, buttonlabel);
		fFrameColor_Button = createColorButton(colorGroup, default_framecolor);
		// The button must exist before the default swatch is painted just below, since
		// setButtonColor measures text with a GC on the button.
		fFrameColor_Button.setText(buttonlabel);

		// Default Colors
		setDefaultFrameColor();

		// Color - Reset Button
		fResetFrame_Button = util.createPushButton(colorGroup, ResourceHandler.getString("Appearance.RESET")); //$NON-NLS-1$
		// Reset repaints the default frame swatch; through setButtonColor this also sets
		// FrameColor to the hex string of default_framecolor, which updateLocalDocument later
		// writes.
		fResetFrame_Button.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				setDefaultFrameColor();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		Group grpSymbols = util.createGroup(base, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			grpSymbols,
		"com.ibm.etools.webedit.editor.japp1100");
		grpSymbols.setText(ResourceHandler.getString("Appearance.EDITINGSYMBOLS")); //$NON-NLS-1$

		// Show BR tags.
		Composite composite = util.createDummyComposite(grpSymbols, 1);
		fShowbr_Button = util.createCheckBox(composite, ResourceHandler.getString("Appearance.SHOWBR")); //$NON-NLS-1$

		// Show comment tags.
		composite = util.createDummyComposite(grpSymbols, 1);
		fShowcomment_Button = util.createCheckBox(composite, ResourceHandler.getString("Appearance.SHOWCOMMENT")); //$NON-NLS-1$

		// JSP display mode
		composite = util.createDummyComposite(grpSymbols, 1);
		// Radios sharing one composite are kept exclusive by SWT only for user clicks;
		// setSelection does not clear siblings, so getValues and the setDefault methods clear
		// every radio in a set before selecting one.
		fShowJSPNone_Button = util.createRadioButton(composite, ResourceHandler.getString("Appearance.SHOWJSPNONE")); //$NON-NLS-1$
		fShowJSPIcon_Button = util.createRadioButton(composite, ResourceHandler.getString("Appearance.SHOWJSPICON")); //$NON-NLS-1$
		fShowJSPIconText_Button = util.createRadioButton(composite, ResourceHandler.getString("Appearance.SHOWJSPICONTEXT")); //$NON-NLS-1$

		// Frames
		String label = ResourceHandler.getString("Appearance.OBJECTFRAMES"); //$NON-NLS-1$
		Group grpFrames = util.createGroup(base, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			grpFrames,
		"com.ibm.etools.webedit.editor.japp1300");
		grpFrames.setText(label);

		composite = util.createDummyComposite(grpFrames, 2);

		label = ResourceHandler.getString("Appearance.FRAME_FORMSTABLES"); //$NON-NLS-1$
		fFormTable_Button = util.createRadioButton(composite, label);

		label = ResourceHandler.getString("Appearance.FRAME_NONE"); //$NON-NLS-1$
		fNone_Button = util.createRadioButton(composite, label);

		label = ResourceHandler.getString("Appearance.FRAME_FORMSTABLESLFS"); //$NON-NLS-1$
		fFormTableLayout_Button = util.createRadioButton(composite, label);

		label = ResourceHandler.getString("Appearance.FRAME_ALL"); //$NON-NLS-1$
		fAll_Button = util.createRadioButton(composite, label);

		// Read-only Areas: Radios
		Group grpReadonly = util.createGroup(base, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(grpReadonly, "com.ibm.etools.webedit.editor.japp1500");//$NON-NLS-1$
		grpReadonly.setText(ResourceHandler.getString("_UI_Read-only_Areas_1")); //$NON-NLS-1$

		composite = util.createDummyComposite(grpReadonly, 2);
		fReadonlyNone_Button = util.createRadioButton(composite, ResourceHandler.getString("_UI_D&on__t_mark_2")); //$NON-NLS-1$
		fReadonlyEmphOnClick_Button = util.createRadioButton(composite, ResourceHandler.getString("_UI_Mark_r&ead-only_area_when_clicked_3")); //$NON-NLS-1$
		fReadonlyEmph_Button = util.createRadioButton(composite, ResourceHandler.getString("_UI_Mar&k_all_read-only_areas_4")); //$NON-NLS-1$


		// Status fields
		label = ResourceHandler.getString("Appearance.STATUSFIELD"); //$NON-NLS-1$
		Group grpStatusFields = util.createGroup(base, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
			grpStatusFields,
		"com.ibm.etools.webedit.editor.japp1400");
		grpStatusFields.setText(label);

		composite = util.createDummyComposite(grpStatusFields, 2);

		label = ResourceHandler.getString("Appearance.PAGETITLE"); //$NON-NLS-1$
		fTitle_Button = util.createRadioButton(composite, label);

		label = ResourceHandler.getString("Appearance.HTMLTAG"); //$NON-NLS-1$
		fHTMLTag_Button = util.createRadioButton(composite, label);

		label = ResourceHandler.getString("Appearance.TAGHIERARCHY"); //$NON-NLS-1$
		fHierarchy_Button = util.createRadioButton(composite, label);

		label = ResourceHandler.getString("Appearance.PAGEPATH"); //$NON-NLS-1$
		fPath_Button = util.createRadioButton(composite, label);

		// initializeValues must run last because performDefaults and getValues touch every button
		// field; called earlier, those fields would still be null.
		initializeValues();

		return base;
	}

	private Text createTextField(Composite composite) {
		return new Text(composite, SWT.SINGLE | SWT.BORDER);
	}

	protected HTMLPreferenceManager getPreferenceManager() {
		return HTMLPreferenceManager.getInstance();
	}

	/**
	 * Returns the first non-text child of parent whose node name equals name. If none exists, a
	 * deep clone of the same-named child of the root in a fresh default preferences document is
	 * appended to parent and returned, so the call can change parent. It returns null when parent
	 * is null or the defaults lack the setting too; e.g. a root without "appearance" gains a copy
	 * of the default one.
	 */
	private Node getSetting(Node parent, String name) {
		if (parent == null)
			return null;
		NodeList list = parent.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node n = list.item(i);
			// Whitespace between elements appears as text nodes, which are skipped; other node
			// kinds are still compared by name.
			if (n.getNodeType() == Node.TEXT_NODE) {
				continue;
			}
			if (n.getNodeName().equals(name)) {
				return n;
			}
		}
		// not found: copy it from the default preferences
		Node setting = null;

		Document document = getPreferenceManager().createDefaultPreferences();
		Element root = document.getDocumentElement();
		list = root.getChildNodes();

		for (int i = 0; i < list.getLength(); i++) {
			if (list.item(i).getNodeName().equals(name)) {
				setting = list.item(i).cloneNode(true);
				parent.appendChild(setting);
				break;
			}
		}
		return setting;
	}

	private void getValues() {
		// A deep clone keeps page edits away from the stored preferences until storeValues; a
		// missing "appearance" child is added to this clone, not to the stored root.
		fPreferenceRoot = ((PreferenceManager) getPreferenceManager()).getRootElement().cloneNode(true);

		Element elem;
		elem = (Element) getSetting(fPreferenceRoot, "appearance"); //$NON-NLS-1$
		Assert.isNotNull(elem);
		//default frame color
		String colorStr = elem.getAttribute("defaultFocusFrame"); //$NON-NLS-1$
		Button colorButton = fFrameColor_Button;
		// An absent attribute reads as the empty string, so a missing value and the explicit
		// default color both go through setDefaultFrameColor.
		if ((colorStr.length() == 0) || colorStr.equals(default_framecolor)) {
			setDefaultFrameColor();
		} else {
			FrameColor = colorStr;
			setButtonColor(colorButton, colorStr);
		}

		// Only the exact text "true" checks the box; an absent or different value clears it.
		boolean show = elem.getAttribute("showNewline").equals("true"); //$NON-NLS-1$ //$NON-NLS-2$
		fShowbr_Button.setSelection(show);

		show = elem.getAttribute("showComment").equals("true"); //$NON-NLS-1$ //$NON-NLS-2$
		fShowcomment_Button.setSelection(show);

		fShowJSPNone_Button.setSelection(false);
		fShowJSPIcon_Button.setSelection(false);
		fShowJSPIconText_Button.setSelection(false);
		String str = elem.getAttribute("showJsp"); //$NON-NLS-1$
		if (str.equals("showJspNone")) { //$NON-NLS-1$
			fShowJSPNone_Button.setSelection(true);
		}
		else if (str.equals("showJspIcon")) { //$NON-NLS-1$
			fShowJSPIcon_Button.setSelection(true);
		}
		else {
			// Any value other than the two known ones lands here, including "showIconText", which
			// is what updateLocalDocument writes for this choice.
			fShowJSPIconText_Button.setSelection(true);
		}

		fReadonlyNone_Button.setSelection(false);
		fReadonlyEmph_Button.setSelection(false);
		fReadonlyEmphOnClick_Button.setSelection(false);
		// An unknown or absent mode falls back to marking areas when clicked; the spelling
		// "readonlyEmphasizeAllways" matches what updateLocalDocument writes.
		str = elem.getAttribute("readonlyEmphasizeMode"); //$NON-NLS-1$
		if ( str.equals("readonlyEmphasizeNone") ) { //$NON-NLS-1$
			fReadonlyNone_Button.setSelection(true);
		}
		else if (str.equals("readonlyEmphasizeAllways")) { //$NON-NLS-1$
			fReadonlyEmph_Button.setSelection(true);
		}
		else { //readonlyEmphasizeOnClick
			fReadonlyEmphOnClick_Button.setSelection(true);
		}

		String frametype = elem.getAttribute("frameType"); //$NON-NLS-1$
		// "1" selects fAll_Button, "2" fFormTable_Button, "3" fFormTableLayout_Button and "4"
		// fNone_Button; anything else, including the empty value written when no frame radio was
		// selected, falls back to setDefaultFrameSetting.
		if (frametype.length() != 0) {
			fAll_Button.setSelection(false);
			fFormTable_Button.setSelection(false);
			fFormTableLayout_Button.setSelection(false);
			fNone_Button.setSelection(false);

			if (frametype.equals("1")) { //$NON-NLS-1$
				fAll_Button.setSelection(true);
			} else if (frametype.equals("2")) { //$NON-NLS-1$
				fFormTable_Button.setSelection(true);
			} else if (frametype.equals("3")) { //$NON-NLS-1$
				fFormTableLayout_Button.setSelection(true);
			} else if (frametype.equals("4")) { //$NON-NLS-1$
				fNone_Button.setSelection(true);
			} else {
				setDefaultFrameSetting();
			}
		} else {
			setDefaultFrameSetting();
		}

		String statusfield = elem.getAttribute("statusField"); //$NON-NLS-1$
		// "4" and "2" both select fPath_Button, so a stored "4" becomes "2" on the next save; "1",
		// "5" and "3" select title, HTML tag and hierarchy, and other values fall back to the path
		// default.
		if (statusfield.length() != 0) {
			fTitle_Button.setSelection(false);
			fPath_Button.setSelection(false);
			fHierarchy_Button.setSelection(false);
			fHTMLTag_Button.setSelection(false);

			if (statusfield.equals("4")) { //$NON-NLS-1$
				fPath_Button.setSelection(true);
			} else if (statusfield.equals("2")) { //$NON-NLS-1$
				fPath_Button.setSelection(true);
			} else if (statusfield.equals("1")) { //$NON-NLS-1$
				fTitle_Button.setSelection(true);
			} else if (statusfield.equals("5")) { //$NON-NLS-1$
				fHTMLTag_Button.setSelection(true);
			} else if (statusfield.equals("3")) { //$NON-NLS-1$
				fHierarchy_Button.setSelection(true);
			} else {
				setDefaultStatusField();
			}
		} else {
			setDefaultStatusField();
		}

	}

	public void init(IWorkbench workbench) {
		// The helper must exist before createContents, which builds every control through it.
		util = new HTMLPreferenceUtil();
	}

	/**
	 * performDefaults runs first, then getValues overwrites both the controls and the
	 * fPreferenceRoot that performDefaults set, using the stored values.
	 */
	private void initializeValues() {
		performDefaults();
		getValues();
	}

	protected void openColorDialog(Button source) {
		// Only the grid button seeds the dialog with its current color.
		boolean isGridColor = (source.equals(fGridColor_Button));

		ColorDialog cd = new ColorDialog(source.getShell());
		if (isGridColor) {
			cd.setRGB(fCurrentColor);
		}
		cd.open();
		// A null RGB leaves colors and swatch unchanged; otherwise the chosen color is recorded
		// and the swatch repainted, and setButtonColor records it once more.
		RGB originalRGB = cd.getRGB();
		if (originalRGB != null) {
			String rgbStr = rgbToString(originalRGB);
			if(isGridColor) {
				fCurrentColor = originalRGB;
			} else if(source.equals(fFrameColor_Button)) {
				FrameColor = rgbStr;
			}
			setButtonColor(source, rgbStr);
			
		}
	}

	/**
	 * Besides resetting every control, replaces fPreferenceRoot with a deep clone of the default
	 * document's top-level node named like the manager's root element, so a later OK stores a
	 * default-based appearance element updated from the controls; if no node matches,
	 * fPreferenceRoot becomes null.
	 */
	protected void performDefaults() {
		super.performDefaults();

		fShowbr_Button.setSelection(true);
		fShowcomment_Button.setSelection(true);
		//Default Colors
		setDefaultFrameColor();
		setDefaultFrameSetting();
		setDefaultStatusField();

		setDefaultBGColor();
		setDefaultJSPSetting();
		setDefaultReadonlySetting();

		setDefaultStatusField();

		Document document = getPreferenceManager().createDefaultPreferences();
		// Searches the document's own children, not the root element's, for the node named like
		// the manager root.
		NodeList list = document.getChildNodes();
		fPreferenceRoot = null;
		for (int i = 0; i < list.getLength(); i++) {
			Node n = list.item(i);
			if (n.getNodeName().equals(((PreferenceManager) getPreferenceManager()).getRootElementName())) {
				fPreferenceRoot = n.cloneNode(true); 
				break;
			}
		}
	}
	/**
	 * Always reports success so the dialog can close; the save itself runs in savePreferences.
	 */
	public boolean performOk() {
		savePreferences();
		return true;
	}

	/**
	 * Builds "#rrggbb" from lower-case hex, padding single-digit components with a zero; e.g.
	 * RGB(255, 153, 12) gives "ff", "99" and "c" padded to "0c", so "#ff990c". Components stay
	 * within 0..255 as the RGB constructor requires.
	 */
	private String rgbToString(RGB rgb) {
		String result = "#"; //$NON-NLS-1$
		String substr = Integer.toHexString(rgb.red);
		if (substr.length() == 1) {
			substr = '0' + substr;
		}
		result += substr;

		substr = Integer.toHexString(rgb.green);
		if (substr.length() == 1) {
			substr = '0' + substr;
		}
		result += substr;

		substr = Integer.toHexString(rgb.blue);
		if (substr.length() == 1) {
			substr = '0' + substr;
		}
		result += substr;

		return result;
	}

	public boolean savePreferences() {
		Runnable code = new Runnable() {
			public void run() {
				storeValues();
			}
		};
		// showWhile runs storeValues on the calling thread and shows a busy cursor on this display
		// until it returns.
		BusyIndicator.showWhile(getShell().getDisplay(), code);
		return true;
	}

	private void setButtonColor(Button button, String rgbStr) {
		// Parses through stringToRGB, so a string that is not seven characters long paints white.
		setButtonColor(button, stringToRGB(rgbStr));   	 	
	}

	/**
	 * Paints a solid swatch sized from the page font: the height of "X" by three heights minus
	 * six, e.g. a height of 15 gives a 39x15 image. The Color is freed once filled and the
	 * previous image after the new one is set, so each button holds one live image, which dispose
	 * frees. Painting the frame button also sets FrameColor to the color's hex string.
	 */
	private void setButtonColor(Button b, RGB rgb) {
		Display display = b.getDisplay();

		// Draw image with main frame color
		GC gc;
		gc = new GC(b);

		gc.setFont(getFont());
		Point size = gc.textExtent("X"); //$NON-NLS-1$

		gc.dispose();
		size.x = size.y * 3 - 6;
		Image image = new Image(display, size.x, size.y);
		gc = new GC(image);
		Rectangle r = new Rectangle(0, 0, size.x, size.y);
		Color colorBG = new Color(display, rgb);
		gc.setBackground(colorBG);
		gc.fillRectangle(r);
		gc.dispose();

		if (colorBG != null)
			colorBG.dispose();

		Image oldImage = b.getImage();
		b.setImage(image);
		if (oldImage != null) {
			oldImage.dispose();
		}

		// update current colors
		if (b.equals(fGridColor_Button)) {
			fCurrentColor = rgb;
		}
		else if (b.equals(fFrameColor_Button)) {
			FrameColor = rgbToString(rgb);
		}
	}

	private void setDefaultBGColor() {
	}



	/**
	 * Paints the swatch for default_framecolor; setButtonColor then replaces the localized text
	 * set here with that color's hex string.
	 */
	private void setDefaultFrameColor() {
		FrameColor = ResourceHandler.getString("Appearance.DEFAULT"); //$NON-NLS-1$ // string for default
		RGB originalRGB = stringToRGB(default_framecolor);

		Button colorButton = fFrameColor_Button;
		setButtonColor(colorButton, originalRGB);
	}

	/**
	 * Clears the other frame radios and selects fFormTableLayout_Button as the default.
	 */
	private void setDefaultFrameSetting() {
		fNone_Button.setSelection(false);
		fAll_Button.setSelection(false);
		fFormTable_Button.setSelection(false);
		fFormTableLayout_Button.setSelection(true);
	}

	/**
	 * Paints the grid swatch with default_gridcolor and records it as the current grid color.
	 */
	private void setDefaultGRColor() {
		RGB originalRGB = stringToRGB(default_gridcolor);
		Button colorButton = fGridColor_Button;
		setButtonColor(colorButton, originalRGB);

		fCurrentColor = originalRGB;
	}

	private void setDefaultJSPSetting() {
		fShowJSPNone_Button.setSelection(false);
		fShowJSPIcon_Button.setSelection(false);
		fShowJSPIconText_Button.setSelection(true);
	}

	private void setDefaultReadonlySetting() {
		fReadonlyNone_Button.setSelection(false);
		fReadonlyEmph_Button.setSelection(false);
		fReadonlyEmphOnClick_Button.setSelection(true);
	}

	private void setDefaultStatusField() {
		fTitle_Button.setSelection(false);
		fHTMLTag_Button.setSelection(false);
		fHierarchy_Button.setSelection(false);
		fPath_Button.setSelection(true);
	}

	private void setMode() {
	}

	private void storeValues() {
		// Controls go into the local copy first, so the element imported below reflects the
		// current page state.
		updateLocalDocument();
		
		// Replace the stored "appearance" setting with the locally edited copy
		Node pr = ((PreferenceManager)getPreferenceManager()).getRootElement();
		org.eclipse.jface.util.Assert.isNotNull(pr);
		// getSetting may append a default "appearance" to the stored root if it has none, which
		// gives insertBefore a reference node.
		Node nd = getSetting(pr, "appearance");
		org.eclipse.jface.util.Assert.isNotNull(nd);
		Node nd2 = getSetting(fPreferenceRoot, "appearance");
		org.eclipse.jface.util.Assert.isNotNull(nd2);
		Node parent = nd.getParentNode();
		// importNode makes a deep copy owned by the stored document, needed when fPreferenceRoot
		// came from a separate defaults document; inserting before the old node and then removing
		// it keeps the element at the same position.
		parent.insertBefore(nd.getOwnerDocument().importNode(nd2, true), nd);
		parent.removeChild(nd);

		
		((PreferenceManager)HTMLPreferenceManager.getInstance()).save();
	}

	/**
	 * Parses two hex digits at a time after the '#'; e.g. "#ff99cc" gives 255, 153 and 204. Any
	 * length other than seven falls back to default_bgcolor, and non-hex digits make
	 * Integer.valueOf throw NumberFormatException.
	 */
	private RGB stringToRGB(String rgbStr) {
		RGB rgbValue;

		int len = rgbStr.length();
		if (len != 7) {
			return stringToRGB(default_bgcolor);
		}

		int i = rgbStr.indexOf('#');
		String substr = rgbStr.substring(i + 1, i + 3);

		Integer r = Integer.valueOf(substr, 16);
		substr = rgbStr.substring(i + 3, i + 5);

		Integer g = Integer.valueOf(substr, 16);
		substr = rgbStr.substring(i + 5, i + 7);

		Integer b = Integer.valueOf(substr, 16);
		rgbValue = new RGB(r.intValue(), g.intValue(), b.intValue());

		return rgbValue;
	}

	/**
	 * Adds an empty left-aligned label that occupies one grid cell without grabbing extra space.
	 */
	private void tabForward(Composite c) {
		GridData data = new GridData();
		Control label = new Label(c, SWT.LEFT);
		data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		data.grabExcessHorizontalSpace = false;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		label.setLayoutData(data);
	}

	/**
	 * Transfer modified SWT control settings to the DOM in memory.
	 */
   public void updateLocalDocument() {
   	
		// Each value stays empty when no radio in its set is selected; getValues reads an empty
		// attribute as its default.
		String frame = ""; //$NON-NLS-1$
		String status = ""; //$NON-NLS-1$

		if (fAll_Button.getSelection()) {
			frame = "1"; //$NON-NLS-1$
		} else if (fFormTable_Button.getSelection()) {
			frame = "2"; //$NON-NLS-1$
		} else if (fFormTableLayout_Button.getSelection()) {
			frame = "3"; //$NON-NLS-1$
		} else if (fNone_Button.getSelection()) {
			frame = "4"; //$NON-NLS-1$
		}

		// The path choice is written as "2", never as "4".
		if (fTitle_Button.getSelection()) {
			status = "1"; //$NON-NLS-1$
		} else if (fPath_Button.getSelection()) {
			status = "2"; //$NON-NLS-1$
		} else if (fHierarchy_Button.getSelection()) {
			status = "3"; //$NON-NLS-1$
		} else if (fHTMLTag_Button.getSelection()) {
			status = "5"; //$NON-NLS-1$
		}

		String str;
		str = FrameColor;
		// The localized default label maps back to default_framecolor before being stored.
		if (str.equals(ResourceHandler.getString("Appearance.DEFAULT"))) { //$NON-NLS-1$
			str = default_framecolor;
		}
		
		// getSetting adds a default "appearance" copy to the local root here if it lacks one.
		Element elem = (Element)getSetting(fPreferenceRoot, "appearance");
		
		elem.setAttribute("defaultFocusFrame", str); //$NON-NLS-1$
		elem.setAttribute("showNewline", fShowbr_Button.getSelection() ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		elem.setAttribute("showComment", fShowcomment_Button.getSelection() ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		elem.setAttribute("showJsp", fShowJSPNone_Button.getSelection() ? "showJspNone" : fShowJSPIcon_Button.getSelection() ? "showJspIcon" : "showIconText"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		elem.setAttribute("frameType", frame); //$NON-NLS-1$ 
		elem.setAttribute("readonlyEmphasizeMode", fReadonlyNone_Button.getSelection() ? "readonlyEmphasizeNone" : (fReadonlyEmph_Button.getSelection() ? "readonlyEmphasizeAllways" : "readonlyEmphasizeOnClick")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		elem.setAttribute("statusField", status); //$NON-NLS-1$

		Object parentShell = null;
       }

	public void widgetDoubleSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
	}
   	/**
   	 * Frees the swatch images still attached to the color buttons; a button that was never created
   	 * is skipped by the null check.
   	 */
   	public void dispose() {
		 Button[] colorButtons = new Button[] { fGridColor_Button,fFrameColor_Button};
	
		for (int n = 0, length = colorButtons.length; n < length; n++) {
			Button b = colorButtons[n];
			Image image = b == null ? null : b.getImage();
			if (image != null) {
				image.dispose();
			}
		}
		super.dispose();
	}

	/**
	 * Working copy of the preference root: cloned from the stored root by getValues or from the
	 * defaults by performDefaults, written by updateLocalDocument and copied back by storeValues.
	 */
	protected Node fPreferenceRoot;
}
