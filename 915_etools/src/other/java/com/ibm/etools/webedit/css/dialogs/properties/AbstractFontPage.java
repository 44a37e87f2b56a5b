/*
 * Shows a live sample of the CSS font properties held in fPropertiesContext and rebuilds it after
 * a short delay whenever values change. updatePreview schedules a PreviewUpdater on the display
 * timer, and only the most recently scheduled one reaches internalUpdatePreview, which resolves
 * face, size, weight and style into a FontInfo. On Windows and Motif the FontData is rebuilt from
 * a hand-made platform string; elsewhere the plain FontData is used. The page owns the preview
 * Font and Color, replaces them on each rebuild and releases them in dispose; the system font list
 * is cached statically for all instances.
 */
package com.ibm.etools.webedit.css.dialogs.properties;

import com.ibm.etools.webedit.css.edit.util.FontFamilyUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Locale;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

/**
 * abstract font page
 * 
 * 
 */
public abstract class AbstractFontPage extends CSSPropertiesPage {

	/**
	 * Pairs the built FontData with the charset chosen for it; internalUpdatePreview compares that
	 * charset with defaultCharSet to pick the sample text.
	 */
	class FontInfo {
		public FontData fontData;
		public int charset;
	}

	/**
	 * Each updatePreview call creates a new instance and stores it in lastUpdater, so when the
	 * timer fires, any superseded instance does nothing; a burst of changes within delayMSecs
	 * yields a single rebuild.
	 */
	class PreviewUpdater implements Runnable {
		public void run() {
			if (lastUpdater == this) {
				internalUpdatePreview();
			}
		}
	}

	// preview
	protected Label preview;
	/**
	 * Owned by this page: disposed and replaced on every preview rebuild and released in dispose.
	 */
	protected Font prevFont;
	/**
	 * When non-empty, internalGetFontInfoForPreview tries this name before the faces listed in
	 * font-family.
	 */
	protected String prevFontName;
	/**
	 * Kept across updates so a new Color is allocated only when the requested RGB differs from
	 * this one's.
	 */
	protected Color prevColor;
	/**
	 * Shown instead of prevString whenever the resolved charset differs from the charset of the
	 * label's original font.
	 */
	public static final String prevStringEn = "AaBbYyZz";//$NON-NLS-1$
	protected String prevString = ResourceHandler.FontPreview_Sample;
	/**
	 * Charset of the label's original font, read in createPrev before any preview update changes
	 * the font.
	 */
	private int defaultCharSet;
	// font manager
	private static FontData[] cachedFonts;

	// preview
	protected int delayMSecs = 500;
	/**
	 * Identity token for the one pending update that is allowed to run; see PreviewUpdater.
	 */
	private PreviewUpdater lastUpdater;

	/**
	 * First non-empty bounds seen by the label, used as a lower limit when the preview is resized
	 * to fit a new font.
	 */
	private Point initialSizeOfPreview;
	/**
	 * When false, internalUpdatePreview stops after setting font, color and text and leaves layout
	 * and shell size alone.
	 */
	protected boolean resizable;

	protected AbstractFontPage(String title, ImageDescriptor image, ICSS2Properties properties) {
		super(title, image, properties);
	}

	/**
	 * The 30 pixel heightHint is only the starting height; internalUpdatePreview overwrites it
	 * when resizable is set.
	 */
	protected Control createPrev(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		group.setLayout(layout);
		group.setText(ResourceHandler.FontPreview_Label);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));

		preview = new Label(group, SWT.CENTER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 30;
		preview.setLayoutData(data);
		preview.setText(prevString);

		FontData[] fds = preview.getFont().getFontData();
		defaultCharSet = getCharSet(fds[0]);

		return group;
	}

	/**
	 * SWT Font and Color hold native resources that are not garbage collected, so they are
	 * released here; nulling the fields keeps a repeated dispose from releasing them twice.
	 */
	public void dispose() {
		super.dispose();

		if (prevFont != null) {
			prevFont.dispose();
			prevFont = null;
		}
		if (prevColor != null) {
			prevColor.dispose();
			prevColor = null;
		}

	}

	/**
	 * Queries the current display once for all scalable fonts (null face name); if called off a UI
	 * thread the display is null, the cache stays null and the query is retried on the next call.
	 */
	static FontData[] getCachedFontList() {
		if (cachedFonts == null) {
			Display display = Display.getCurrent();
			if (display != null)
				cachedFonts = display.getFontList(null, true);
		}
		return cachedFonts;
	}

	/**
	 * Example: once 14 leading fields are stripped, a remainder beginning "128|" yields 128; fewer
	 * than 14 separators, no separator after the field, or a non-numeric field all leave the
	 * result at 1.
	 */
	private static byte getCharSet(FontData fd) {
		// Reads the charset from a Windows font data string, where it is the
		// field after 14 '|' separators. Any other font data yields 1
		// (DEFAULT_CHARSET).

		byte charSet = 1;
		String fontString = fd.toString();

		// Only strings beginning "1|" and containing "|WINDOWS|1|" are scanned; a Motif or other
		// string returns 1 at once.
		if (fontString.startsWith("1|") && fontString.indexOf("|WINDOWS|1|") > 0) { //$NON-NLS-1$ //$NON-NLS-2$ 
			int k;
			for (k = 0; k < 14; k++) {
				int pos = fontString.indexOf("|");//$NON-NLS-1$
				if (pos < 0)
					break;
				fontString = fontString.substring(pos + 1);
			}
			// k reaches 14 only when the loop never broke early for lack of a separator.
			if (k == 14) {
				int pos = fontString.indexOf("|");//$NON-NLS-1$
				if (pos >= 0) {
					try {
						charSet = Byte.parseByte(fontString.substring(0, pos));
					}
					catch (NumberFormatException e) {
						charSet = 1;
					}
				}
			}
		}
		return charSet;
	}

	/**
	 * After the superclass handles the change, a delayed preview rebuild is scheduled rather than
	 * done inline.
	 */
	public void handleValueChanged(Object srcGroup) {
		super.handleValueChanged(srcGroup);
		updatePreview();
	}

	public void initializeValues() {
		super.initializeValues();
		updatePreview();
	}

	/**
	 * Every value is read from fPropertiesContext; unrecognized or missing values keep the
	 * defaults set just below (12 pt, weight 0, upright, no face, charset 1).
	 */
	private FontInfo internalGetFontInfoForPreview(String prevName) {
		// default is '12 pt'
		int height = 12; // 12pt
		int style = 0;
		int weight = 0;
		boolean italic = false;
		Display display = Display.getCurrent();
		String fontName = ""; //$NON-NLS-1$
		byte charSet = 1; // default charset

		// font face
		String strFamily = fPropertiesContext.get(PropCMProperty.getInstanceOf("font-family")); //$NON-NLS-1$
		String[] faces = FontFamilyUtil.getFaces(strFamily);

		// Example: prevName "X" with font-family faces {"Arial","serif"} gives candidates
		// {"X","Arial","serif"}.
		if (prevName != null && prevName.length() > 0) {
			String[] buf = new String[(faces != null ? faces.length : 0) + 1];
			buf[0] = prevName;
			for (int i = 0; i < (faces != null ? faces.length : 0); ++i)
				buf[i + 1] = faces[i];
			faces = buf;
		}

		// The first candidate that is a generic keyword or exactly matches a cached font name
		// wins; keywords are compared trimmed and lowercased, while font-list matches use the
		// untrimmed face with case-sensitive equals.
		for (int j = 0; j < (faces != null ? faces.length : 0); ++j) {
			String cand = faces[j].trim().toLowerCase(Locale.US);
			if (//
			"serif".equals(cand) || //$NON-NLS-1$
					"sans-serif".equals(cand) || //$NON-NLS-1$
					"monospace".equals(cand) || //$NON-NLS-1$
					"cursive".equals(cand) || //$NON-NLS-1$
					"fantasy".equals(cand)) { //$NON-NLS-1$
				fontName = cand;
				break;
			}

			FontData[] fontList = getCachedFontList();
			for (int i = 0; i < fontList.length; ++i) {
				FontData fd = fontList[i];
				if (fd != null) {
					String name = null;
					name = fd.getName();
					if (name != null && name.equals(faces[j])) {
						// found
						fontName = name;
						// A non-default charset from the matched font replaces the default; a
						// default one leaves charSet unchanged.
						byte n = getCharSet(fd);
						if (n != 1) // != DEFAULT_CHARSET
							charSet = n;
						break;
					}
				}
			}
			// Stops the candidate loop once a face is found; otherwise the next candidate is
			// tried.
			if (fontName != null && fontName.length() > 0)
				break;
		}


		// font height
		String value = fPropertiesContext.get(PropCMProperty.getInstanceOf("font-size")); //$NON-NLS-1$
		// Keywords map to fixed point sizes; "smaller" and "larger" use fixed values and are not
		// relative to any parent size.
		if (value != null && value.length() > 0) {
			value = value.trim().toLowerCase(Locale.US);
			if ("xx-small".equals(value)) { //$NON-NLS-1$
				height = 8; // ?? 8 - 36
			}
			else if ("smaller".equals(value)) { //$NON-NLS-1$
				height = 9; // ?? parent * 0.75
			}
			else if ("x-small".equals(value)) { //$NON-NLS-1$
				height = 10; // ?? 8 - 36
			}
			else if ("small".equals(value)) { //$NON-NLS-1$
				height = 12;
			}
			else if ("medium".equals(value)) { // default //$NON-NLS-1$
				height = 14; // ?? 8 - 36
			}
			else if ("large".equals(value)) { //$NON-NLS-1$
				height = 18; // ?? 8 - 36
			}
			else if ("larger".equals(value)) { //$NON-NLS-1$
				height = 18; // ?? parent * 1.25
			}
			else if ("x-large".equals(value)) { //$NON-NLS-1$
				height = 24; // ?? 8 - 36
			}
			else if ("xx-large".equals(value)) { //$NON-NLS-1$
				height = 36; // ?? 8 - 36
			}
			else { // ?
				// Units are probed in order and each probe runs only while n is still not
				// positive; height is the multiplier base. Traces: "12pt" gives 1*12*1=12, "150%"
				// gives 12*150*0.01=18, "2em" gives 12*2=24, "2ex" gives 12*2*0.5=12, "1in" gives
				// 72*1=72, "2.54cm" gives 72*2.54/2.54=72.
				try {
					// 1em = 100%
					// 72pt = 1in = 2.54 cm
					// 6pc = 1in
					// 25.4mm = 1in
					float ratio = 1f; // from 'pt'
					int n = value.indexOf("%");//$NON-NLS-1$
					// A unit found at index 0 counts as not found, so a bare "%" or "pt" without a
					// number falls through to the next probe.
					if (n <= 0) {
						n = value.indexOf("em");//$NON-NLS-1$
					}
					else {
						ratio = 0.01f; // ratio is parent's
					}
					if (n <= 0) {
						n = value.indexOf("ex");//$NON-NLS-1$
						if (n > 0)
							ratio = 0.5f; // ?? 1f
					}
					if (n <= 0) {
						n = value.indexOf("pt");//$NON-NLS-1$
						if (n > 0)
							height = 1;
					}
					if (n <= 0) {
						n = value.indexOf("pc");//$NON-NLS-1$
						if (n > 0) {
							height = 1;
							ratio = 1f / 12f; // from 'pt'
						}
					}
					if (n <= 0) {
						height = 72; // from 'pt'
						n = value.indexOf("in");//$NON-NLS-1$
					}
					if (n <= 0) {
						n = value.indexOf("cm");//$NON-NLS-1$
						if (n > 0)
							ratio = 1f / 2.54f; // from 'in'
					}
					if (n <= 0) {
						n = value.indexOf("mm");//$NON-NLS-1$
						if (n > 0)
							ratio = 1f / 25.4f; // from 'in'
					}
					// Pixels become points through the vertical DPI on top of the 72 base: 96px at
					// 96 dpi gives 72*96/96=72.
					if (n <= 0) {
						n = value.indexOf("px");//$NON-NLS-1$
						if (n > 0) {
							// ratio is pixels from dpi
							int dpi = display.getDPI().y;
							// dpi by inch, in pt
							ratio = 1f / dpi;
						}
					}
					// ?? ignore other unit

					// and convert to pt
					if (n > 0) {
						// The number is the text before the unit; the float product is truncated
						// toward zero by the int cast.
						float f = Float.parseFloat(value.substring(0, n));
						height = (int) (height * f * ratio);
					}
					else
						// no unit, ignore it.
						height = 0;
				}
				catch (NumberFormatException e) {
					height = 0; // unknown then will inherit
				}
			}
		}

		// font weight
		value = fPropertiesContext.get(PropCMProperty.getInstanceOf("font-weight")); //$NON-NLS-1$
		// Unrecognized weights leave weight at 0; "lighter" and "bolder" map to fixed 300 and 600
		// rather than relative steps.
		if (value != null && value.length() > 0) {
			value = value.trim();
			if ("100".equalsIgnoreCase(value))//$NON-NLS-1$
				weight = 100;
			else if ("200".equalsIgnoreCase(value))//$NON-NLS-1$
				weight = 200;
			else if ("lighter".equalsIgnoreCase(value) || "300".equalsIgnoreCase(value))//$NON-NLS-2$//$NON-NLS-1$
				weight = 300;
			else if ("normal".equalsIgnoreCase(value) || "400".equalsIgnoreCase(value))//$NON-NLS-1$//$NON-NLS-2$
				weight = 400;
			else if ("500".equalsIgnoreCase(value))//$NON-NLS-1$
				weight = 500;
			else if ("bolder".equalsIgnoreCase(value) || "600".equalsIgnoreCase(value))//$NON-NLS-2$//$NON-NLS-1$
				weight = 600;
			else if ("bold".equalsIgnoreCase(value) || "700".equalsIgnoreCase(value))//$NON-NLS-2$//$NON-NLS-1$
				weight = 700;
			else if ("800".equalsIgnoreCase(value))//$NON-NLS-1$
				weight = 800;
			else if ("900".equalsIgnoreCase(value))//$NON-NLS-1$
				weight = 900;
		}

		// font style
		value = fPropertiesContext.get(PropCMProperty.getInstanceOf("font-style"));//$NON-NLS-1$
		// Matches "italic" or "oblique" case-insensitively but untrimmed, so surrounding spaces
		// leave the text upright.
		if (//
		value != null && //
				("italic".compareToIgnoreCase(value) == 0 || "oblique".compareToIgnoreCase(value) == 0)//$NON-NLS-2$//$NON-NLS-1$
		)
			italic = true;

		// generate fontdata
		if (italic)
			style |= SWT.ITALIC;
		// Weights of 500 and above set SWT.BOLD; 400, lower, or an unrecognized value (0) do not.
		if (weight > 400)
			style |= SWT.BOLD;

		// 2. Get fontname and charset
		// a. apply default construtor
		FontData fontData = new FontData(fontName, height, style);

		// because default character set is not correctly
		// we rebuilt fontData
		String rawData = fontData.toString();
		// The default string of a freshly built FontData reveals the platform; on Windows and
		// Motif the data is rebuilt with the full field set, otherwise no charset or decoration is
		// applied.
		if (rawData.indexOf("|WINDOWS|1|") > 0) {//$NON-NLS-1$
			return internalGetWindowsFontInfoForPreview(fontName, height, //
					style, weight, italic, charSet);
		}
		else if (rawData.indexOf("|MOTIF|1|") > 0) { //$NON-NLS-1$
			return internalGetMotifFontInfoForPreview(fontName, height, //
					style, weight, italic, charSet);
		}

		// nothing special
		FontInfo fInfo = new FontInfo();
		fInfo.fontData = fontData;
		fInfo.charset = charSet;
		return fInfo;
	}

	/**
	 * Generic family names become a pitch-and-family value with a blank face name, so the platform
	 * picks a matching face.
	 */
	private FontInfo internalGetWindowsFontInfoForPreview(//
			String fontName, int height, int style, int weight, //
			boolean italic, byte charSet) {

		// text-decoration
		boolean underline = false;
		boolean strikeout = false;

		int pitchAndFamily = 0; // DEFAULT_PITCH | ...
		Display display = Display.getCurrent();

		if ("serif".equals(fontName)) { // XXX and others instead of gerneric //$NON-NLS-1$
			pitchAndFamily = 16; // FF_ROMAN
			fontName = ""; //$NON-NLS-1$
		}
		else if ("sans-serif".equals(fontName)) { //$NON-NLS-1$
			pitchAndFamily = 32; // FF_SWISS
			fontName = ""; //$NON-NLS-1$
		}
		else if ("monospace".equals(fontName)) { //$NON-NLS-1$
			pitchAndFamily = 49; // FF_MODERN | FIXED_PITCH
			fontName = ""; //$NON-NLS-1$
		}
		else if ("cursive".equals(fontName)) { //$NON-NLS-1$
			pitchAndFamily = 64; // FF_SCRIPT
			fontName = ""; //$NON-NLS-1$
		}
		else if ("fantasy".equals(fontName)) { //$NON-NLS-1$
			pitchAndFamily = 80; // FF_DECORATIVE
			fontName = ""; //$NON-NLS-1$
		}

		if (pitchAndFamily != 0)
			// don't use charSet when generic font family name
			charSet = 0; // ANSI_CHARSET

		// Substring tests let one value set both flags, e.g. "underline line-through".
		String value = fPropertiesContext.get(PropCMProperty.getInstanceOf("text-decoration")); //$NON-NLS-1$
		if (value != null && value.length() > 0) {
			value = value.trim().toLowerCase(Locale.US);
			if (value.indexOf("underline") >= 0)//$NON-NLS-1$
				underline = true;
			if (value.indexOf("line-through") >= 0)//$NON-NLS-1$
				strikeout = true;
		}

		// 2.b. reconstruct the fontdata
		// | height | width | escapement | orientation | weight | italic |
		// underlined | strikeout | charset | out pecision | clip precision |
		// quality | pich&family | face name

		StringBuffer fontData = new StringBuffer("1|"); // version format//$NON-NLS-1$
		// The face name appears twice, once after the "1|" version and again as the final
		// face-name field.
		if (fontName != null)
			fontData.append(fontName);
		fontData.append("|"); //$NON-NLS-1$
		fontData.append(Integer.toString(height));
		fontData.append("|"); //$NON-NLS-1$
		fontData.append(Integer.toString(style));
		fontData.append("|"); //$NON-NLS-1$
		fontData.append("WINDOWS|1|"); //$NON-NLS-1$
		// Logical height is the negated pixel height rounded to nearest: 12pt at 96 dpi gives
		// -(int)(12*96/72+0.5) = -16.
		fontData.append(Integer.toString(-(int) (height * display.getDPI().y / 72. + 0.5)));
		fontData.append("|"); //$NON-NLS-1$
		fontData.append(Integer.toString(0));
		fontData.append("|"); //$NON-NLS-1$
		fontData.append(Integer.toString(0));
		fontData.append("|"); //$NON-NLS-1$
		fontData.append(Integer.toString(0));
		fontData.append("|"); //$NON-NLS-1$
		fontData.append(Integer.toString(weight));
		fontData.append("|"); //$NON-NLS-1$
		fontData.append(Integer.toString(italic ? 1 : 0));
		fontData.append("|"); //$NON-NLS-1$
		fontData.append(Integer.toString(underline ? 1 : 0));
		fontData.append("|"); //$NON-NLS-1$
		fontData.append(Integer.toString(strikeout ? 1 : 0));
		fontData.append("|"); //$NON-NLS-1$ // CharSet
		fontData.append(Byte.toString(charSet));
		fontData.append("|"); //$NON-NLS-1$ // OutPrecision
		fontData.append(Integer.toString(0));
		fontData.append("|"); //$NON-NLS-1$ // Clip Precision
		fontData.append(Integer.toString(0));
		fontData.append("|"); //$NON-NLS-1$ // Quality
		fontData.append(Integer.toString(0));
		fontData.append("|"); //$NON-NLS-1$ // Pitch&Family
		fontData.append(Integer.toString(pitchAndFamily));
		fontData.append("|"); //$NON-NLS-1$		
		if (fontName != null)
			fontData.append(fontName);
		FontInfo fInfo = new FontInfo();
		fInfo.fontData = new FontData(fontData.toString());
		fInfo.charset = charSet;
		return fInfo;
	}

	/**
	 * Builds a 14-field dash-separated font name in which every field not derived from the CSS
	 * values stays the "*" wildcard.
	 */
	private FontInfo internalGetMotifFontInfoForPreview(//
			String fontName, int height, int style, int weight, //
			boolean italic, byte charset) {

		String encdng = "*";//$NON-NLS-1$
		String rgstry = "*";//$NON-NLS-1$
		String avgwdth = "*";//$NON-NLS-1$
		String spc = "*";//$NON-NLS-1$
		String resy = "*";//$NON-NLS-1$
		String resx = "*";//$NON-NLS-1$
		String ptsz = "*";//$NON-NLS-1$
		String pxlsz = "*";//$NON-NLS-1$
		String adstyl = "*";//$NON-NLS-1$
		String swdth = "*";//$NON-NLS-1$
		String slant = "*";//$NON-NLS-1$
		String wght = "*";//$NON-NLS-1$
		String fmly = "*";//$NON-NLS-1$ // fontName
		String fndry = "*";//$NON-NLS-1$ // fontName

		// Only serif, sans-serif and monospace have mappings; "cursive" or "fantasy" pass through
		// as a literal family name.
		if (fontName == null)
			fontName = "*"; //$NON-NLS-1$
		if ("serif".equals(fontName)) { //$NON-NLS-1$
			adstyl = "serif"; //$NON-NLS-1$
			fontName = "*"; //$NON-NLS-1$
		}
		else if ("sans-serif".equals(fontName)) { //$NON-NLS-1$
			adstyl = "sans"; //$NON-NLS-1$
			fontName = "*"; //$NON-NLS-1$
		}
		else if ("monospace".equals(fontName)) { //$NON-NLS-1$
			spc = "m"; //$NON-NLS-1$
			fontName = "*"; //$NON-NLS-1$
		}

		if (italic)
			slant = "i"; //$NON-NLS-1$
		else
			slant = "r"; //$NON-NLS-1$

		if (weight > 400)
			wght = "bold"; //$NON-NLS-1$
		else
			wght = "medium"; //$NON-NLS-1$

		// FndryFmlyWghtSlantSwdthStyleAPxlsz ...
		int dash = fontName.indexOf("-");//$NON-NLS-1$
		if (dash >= 0) {
			fndry = fontName.substring(0, dash);
			fmly = fontName.substring(dash + 1);
		}
		else {
			fmly = fontName;
		}
		fmly = fmly.toLowerCase(Locale.US);

		// PtszResxResyFspsAvggAsetgDcntlDKrnm
		ptsz = Integer.toString(height * 10);

		StringBuffer buf = new StringBuffer("1|");//$NON-NLS-1$
		buf.append(fontName);
		buf.append("|");//$NON-NLS-1$
		buf.append(height);
		buf.append("|");//$NON-NLS-1$
		buf.append(style);
		buf.append("|");//$NON-NLS-1$
		buf.append("MOTIF|1|");//$NON-NLS-1$
		buf.append("-");//$NON-NLS-1$
		buf.append(fndry);
		buf.append("-");//$NON-NLS-1$
		buf.append(fmly);
		buf.append("-");//$NON-NLS-1$
		buf.append(wght);
		buf.append("-");//$NON-NLS-1$
		buf.append(slant);
		buf.append("-");//$NON-NLS-1$
		buf.append(swdth);
		buf.append("-");//$NON-NLS-1$
		buf.append(adstyl);
		buf.append("-");//$NON-NLS-1$
		buf.append(pxlsz);
		buf.append("-");//$NON-NLS-1$
		buf.append(ptsz);
		buf.append("-");//$NON-NLS-1$
		buf.append(resx);
		buf.append("-");//$NON-NLS-1$
		buf.append(resy);
		buf.append("-");//$NON-NLS-1$
		buf.append(spc);
		buf.append("-");//$NON-NLS-1$
		buf.append(avgwdth);
		buf.append("-");//$NON-NLS-1$
		buf.append(rgstry);
		buf.append("-");//$NON-NLS-1$
		buf.append(encdng);
		FontInfo fInfo = new FontInfo();
		fInfo.fontData = new FontData(buf.toString());
		fInfo.charset = charset;
		return fInfo;
	}

	/**
	 * Runs from the display timer, so the label may have been disposed after the update was
	 * scheduled; nothing is done then.
	 */
	private void internalUpdatePreview() {
		if (preview.isDisposed())
			return;

		Rectangle rect = preview.getBounds();
		// Records the first non-empty bounds before the font changes, so the floor reflects the
		// layout-given size.
		if (initialSizeOfPreview == null && !rect.isEmpty())
			initialSizeOfPreview = new Point(rect.width, rect.height);
			
		FontInfo fInfo = internalGetFontInfoForPreview(prevFontName);
		// The old font is released before the new one is created; the label receives the new font
		// in the next statements.
		if (prevFont != null) {
			prevFont.dispose();
			prevFont = null;
		}
		Display display = getControl() != null && !getControl().isDisposed() ? getControl().getDisplay() : Display.getCurrent();
		prevFont = new Font(display, fInfo.fontData);
		preview.setFont(prevFont);

		String value = fPropertiesContext.get(PropCMProperty.getInstanceOf("color"));//$NON-NLS-1$
		RGB rgb = ColorUtil.string2RGB(value);
		// A new Color is made only when the RGB changes or cannot be parsed; an unparseable or
		// missing color resets the label to its default foreground.
		if (prevColor == null || rgb == null || !rgb.equals(prevColor.getRGB())) {
			if (prevColor != null) {
				prevColor.dispose();
				prevColor = null;
			}
			if (rgb != null) {
				prevColor = new Color(display, rgb);
				preview.setForeground(prevColor);
			}
			else
				preview.setForeground(null);
		}

		String toPreview = prevString;
		if (fInfo.charset != defaultCharSet) {
			toPreview = prevStringEn;
		}

		// update font-variant smallcaps and text-transform
		value = fPropertiesContext.get(PropCMProperty.getInstanceOf("font-variant"));//$NON-NLS-1$
		// Small caps is approximated by uppercasing; text-transform is applied afterwards, so
		// "lowercase" overrides it.
		if (value != null && "small-caps".equalsIgnoreCase(value))//$NON-NLS-1$
			toPreview = toPreview.toUpperCase();

		value = fPropertiesContext.get(PropCMProperty.getInstanceOf("text-transform"));//$NON-NLS-1$
		if (value != null && value.length() > 0) {
			// "capitalize" uppercases only the first character of the whole sample, not each word.
			if ("capitalize".equalsIgnoreCase(value))//$NON-NLS-1$
				toPreview = toPreview.substring(0, 1).toUpperCase() + toPreview.substring(1);
			else if ("uppercase".equalsIgnoreCase(value))//$NON-NLS-1$
				toPreview = toPreview.toUpperCase();
			else if ("lowercase".equalsIgnoreCase(value))//$NON-NLS-1$
				toPreview = toPreview.toLowerCase();
		}

		// setText is skipped when the text is unchanged.
		if (!preview.getText().equals(toPreview)) {
			preview.setText(toPreview);
		}


		if (!resizable)
			return;

		// Preferred size, floored at the initial size, becomes a delta against current bounds and
		// may be negative, which shrinks the shell. Example: preferred 300x60, bounds 200x30,
		// shell 500x400, display 1280x1024 gives delta 100x30, below caps 760x604, so heightHint
		// 60 and shell 600x430.
		Point size = preview.computeSize(-1, -1);
		if (initialSizeOfPreview != null) {
			size.x = Math.max(size.x, initialSizeOfPreview.x);
			size.y = Math.max(size.y, initialSizeOfPreview.y);
		}
		size.x -= rect.width;
		size.y -= rect.height;

		Point shellSize = getShell().getSize();
		Rectangle deviceRect = Display.getCurrent().getBounds();
		// The 20 pixel margin keeps the grown shell that much smaller than the display in each
		// direction.
		deviceRect.width -= 20;
		deviceRect.height -= 20;
		if (size.x > deviceRect.width - shellSize.x) {
			size.x = deviceRect.width - shellSize.x;
		}

		if (size.y > deviceRect.height - shellSize.y) {
			size.y = deviceRect.height - shellSize.y;
		}

		GridData data = (GridData) preview.getLayoutData();
		data.heightHint = size.y + rect.height;

		// heightHint is updated even for a hidden shell; only the shell size change waits until it
		// is visible.
		if (getShell().isVisible())
			getShell().setSize(shellSize.x + size.x, shellSize.y + size.y);
	}

	/**
	 * Must be called on the display's UI thread, as timerExec requires, and only after the page
	 * control exists, since getControl() is dereferenced.
	 */
	public void updatePreview() {
		lastUpdater = new PreviewUpdater();
		getControl().getDisplay().timerExec(delayMSecs, lastUpdater);
	}
}
