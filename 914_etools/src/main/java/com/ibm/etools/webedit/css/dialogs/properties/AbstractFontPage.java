/*
 * Base for CSS property pages that show a live text sample styled by the page's current font
 * properties. Each edit or initialization calls updatePreview, which schedules a PreviewUpdater on
 * the display timer, and only the most recently scheduled one runs internalUpdatePreview. That
 * method asks internalGetFontInfoForPreview to turn font-family, font-size, font-weight and
 * font-style into a FontData. The FontData takes a Windows, Motif or plain form, chosen by how SWT
 * formats a probe FontData. The method then applies the font with color, font-variant and
 * text-transform to the label built by createPrev, and may grow the shell. The Font and Color it
 * creates belong to the page and are released in dispose.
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

public abstract class AbstractFontPage extends CSSPropertiesPage {


	/**
	 * Pairs a font description with the charset chosen for it, so internalUpdatePreview can
	 * compare that charset with the label's default one.
	 */
	class FontInfo {
		public FontData fontData;
		public int		charset;
	}
	
	/**
	 * Debounces refreshes. updatePreview creates a new instance each time and replaces
	 * lastUpdater, so when an older instance's timer fires it finds itself stale and does nothing.
	 * Edits made within delayMSecs of each other end in a single refresh.
	 */
	class PreviewUpdater implements Runnable {
		public void run() {
			if (lastUpdater == this) {
				internalUpdatePreview();
			}
		}
	};
	
	protected Label preview;
	protected Font	prevFont;
	/**
	 * Extra face name tried before the font-family list; null or empty means only the CSS faces
	 * are tried.
	 */
	protected String prevFontName;
	protected Color	prevColor;
	
	/**
	 * Sample shown when the resolved charset differs from the label's default charset, in place of
	 * the localized sample.
	 */
	public final static String prevStringEn = "AaBbYyZz"; //$NON-NLS-1$
	protected String prevString = ResourceHandler.FontPreview_Sample;
	/**
	 * Charset of the preview label's initial font, captured in createPrev and compared on every
	 * refresh.
	 */
	private int	defaultCharSet;
	
	protected int delayMSecs = 500;	//millisecs to wait before updating dialog when user makes change
	/**
	 * Preview bounds first seen non-empty; resizing never makes the preferred size smaller than
	 * this.
	 */
	private Point initialSizeOfPreview;
	
	/**
	 * When false, internalUpdatePreview stops after restyling and never touches the layout hint or
	 * the shell size.
	 */
	protected boolean resizable;
	
	
	
	protected AbstractFontPage(String title, ImageDescriptor image, ICSS2Properties properties) {
		super(title, image, properties);
	}

	
	/**
	 * Must run before the first timed refresh fires, because internalUpdatePreview dereferences
	 * preview and compares against the defaultCharSet set here.
	 */
	protected Control createPrev(Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		GridLayout layout;
		layout = new GridLayout();
		group.setLayout(layout);
		group.setText(ResourceHandler.FontPreview_Label);
		group.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		preview = new Label(group, SWT.CENTER);
		GridData data = new GridData(GridData.FILL_BOTH);
		// Starting height of 30 pixels; internalUpdatePreview may raise this hint later when
		// resizable is set.
		data.heightHint = 30;
		preview.setLayoutData(data);
		preview.setText(prevString);

		FontData[] fds;
		fds = preview.getFont().getFontData();
		defaultCharSet = getCharSet(fds[0]);

		return group;
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.css.dialogs.properties.CSSPropertiesPage#dispose()
	 */
	public void dispose() {
		// Releases the page-owned preview Font and Color. Nulling them keeps a second dispose call
		// from disposing them again.
		super.dispose();
		if(prevFont != null) {
			prevFont.dispose();
			prevFont = null;
		}
		if(prevColor != null) {
			prevColor.dispose();
			prevColor = null;
		}
	}

	/**
	 * Shared by every instance and filled once. It stays null until a call is made while a current
	 * Display exists.
	 */
	private static FontData[] cachedFonts;
	static FontData[] getCachedFontList() {
		if(cachedFonts == null) {
			Display display;
			display = Display.getCurrent();
			if(display != null)
				cachedFonts = display.getFontList(null, true);
		}
		return cachedFonts;
	}

	// reads the charset field from a Windows font description string; 1 if none is found
	private static byte getCharSet(FontData fd) {
		// Walks the pipe-separated string. After 14 fields are dropped, the head is field 14, the
		// same slot where internalGetWindowsFontInfoForPreview writes charSet. Each of these keeps
		// the default 1: strings not starting with version 1, non-Windows strings, strings with
		// too few fields, and fields that don't parse as a signed byte, such as 255.
		byte charSet = 1;
		String fontString = fd.toString();
		int k;
		int pos;
		
		if(!fontString.startsWith("1|")) { //$NON-NLS-1$
			return charSet;
		}

		if(fontString.indexOf("|WINDOWS|1|") > 0) { //$NON-NLS-1$
			for(k = 0; k < 14; k++) {
				pos = fontString.indexOf("|"); //$NON-NLS-1$
				if(pos < 0)
					break;
				fontString = fontString.substring(pos + 1);
			}
			// k reaches 14 only when all 14 separators were found.
			if(k == 14) {
				pos = fontString.indexOf("|"); //$NON-NLS-1$
				if(pos >= 0) {
					try {
						charSet = Byte.parseByte(fontString.substring(0, pos));
					} catch(NumberFormatException e) {
					}
				}
			}
		}
		return charSet;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.css.dialogs.properties.CSSPropertiesPage#handleValueChanged(java.lang.Object)
	 */
	public void handleValueChanged(Object srcGroup) {
		// Each edit schedules a delayed refresh instead of restyling at once.
		super.handleValueChanged(srcGroup);
		updatePreview();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.css.dialogs.properties.CSSPropertiesPage#initializeValues()
	 */
	public void initializeValues() {
		// Refreshes once the loaded values are in place, through the same delayed path.
		super.initializeValues();
		updatePreview();
	}

	/**
	 * Tries candidate faces in order: prevName first, then the font-family faces. A CSS generic
	 * family ends the search and is kept as a lowercase keyword for the platform builders.
	 * Otherwise the first candidate that exactly matches a cached system font name wins,
	 * case-sensitive, and that font's charset replaces the default 1. If nothing matches, fontName
	 * stays empty.
	 */
	private FontInfo internalGetFontInfoForPreview(String prevName) {
		// Default of 12 points, used when font-size is absent and as the base for relative units.
		int height = 12;
		int style = 0;
		int weight = 0;
		boolean italic = false;

		Display display = Display.getCurrent();
		String fontName = ""; //$NON-NLS-1$
		byte charSet = 1;
		String strFamily = fPropertiesContext.get(PropCMProperty.getInstanceOf("font-family")); //$NON-NLS-1$
		String[] faces = FontFamilyUtil.getFaces(strFamily);
		if(prevName != null && prevName.length() > 0) {
			// Prepends prevName so it takes priority over the CSS list.
			String[] buf = new String[(faces != null ? faces.length : 0) + 1];
			buf[0] = prevName;
			for(int i = 0; i < (faces != null ? faces.length : 0); i++)
				buf[i + 1] = faces[i];
			faces = buf;
		}
		for(int j = 0; j < (faces != null ? faces.length : 0); j++) {
			String cand = faces[j].trim().toLowerCase(Locale.US);
			if("serif".equals(cand)				//$NON-NLS-1$
			|| "sans-serif".equals(cand)		//$NON-NLS-1$
			|| "monospace".equals(cand)			//$NON-NLS-1$
			|| "cursive".equals(cand)			//$NON-NLS-1$
			|| "fantasy".equals(cand)) {		//$NON-NLS-1$
				fontName = cand;
				break;
			}
			FontData[] fontList = getCachedFontList();
			for(int i = 0; i < fontList.length; i++) {
				FontData fd = fontList[i];
				if(fd == null)
					continue;
				String name = null;
				name = fd.getName();
				if(name == null)
					continue;
				if(name.equals(faces[j])) {
					fontName = name;
					byte n;
					n = getCharSet(fd);
					if(n != 1) charSet = n;
					break;
				}
			}
			if(fontName != null && fontName.length() > 0)
				break;
		}
		String value;
		value = fPropertiesContext.get(PropCMProperty.getInstanceOf("font-size")); //$NON-NLS-1$
		if(value != null && value.length() > 0) {
			value = value.trim().toLowerCase(Locale.US);
			// Size keywords map to fixed point sizes; smaller and larger are not computed from any
			// parent size.
			if("xx-small".equals(value)) { //$NON-NLS-1$
				height = 8;
			} else if("smaller".equals(value)) { //$NON-NLS-1$
				height = 9;
			} else if("x-small".equals(value)) { //$NON-NLS-1$
				height = 10;
			} else if("small".equals(value)) { //$NON-NLS-1$
				height = 12;
			} else if("medium".equals(value)) { //$NON-NLS-1$
				height = 14;
			} else if("large".equals(value)) { //$NON-NLS-1$
				height = 18;
			} else if("larger".equals(value)) { //$NON-NLS-1$
				height = 18;
			} else if("x-large".equals(value)) { //$NON-NLS-1$
				height = 24;
			} else if("xx-large".equals(value)) { //$NON-NLS-1$
				height = 36;
			} else {
				// Each unit check runs only if no earlier unit matched, and the number before the
				// unit is multiplied by the base height and the ratio. Relative units scale 12:
				// 150% gives 12*150*0.01 = 18, 2em gives 24, 2ex gives 12. pt and pc reset the
				// base to 1: 10pt gives 10, 1pc gives 12. From the in check onward the base is 72:
				// 1in gives 72, 1cm gives (int)(72*0.3937) = 28, and 96px at 96 dpi gives 72. A
				// value with no recognized unit, or an unparsable number, sets height 0.
				try {
					int n = 0;
					float f = 1.0f;
					float ratio = 1.0f;

					// relative units scale the default height
					if(n <= 0) {
						n = value.indexOf("%"); //$NON-NLS-1$
						if(n > 0) ratio = 0.01f;
					}
					if(n <= 0) {
						n = value.indexOf("em"); //$NON-NLS-1$
					}
					if(n <= 0) {
						n = value.indexOf("ex"); //$NON-NLS-1$
						if(n > 0) ratio = 0.5f;
					}
					// point based units
					if(n <= 0) {
						n = value.indexOf("pt"); //$NON-NLS-1$
						if(n > 0) height = 1;
					}
					if(n <= 0) {
						n = value.indexOf("pc"); //$NON-NLS-1$
						if(n > 0) {
							height = 1;
							ratio = 12.0f;
						}
					}
					// inch based units, 72 points per inch
					if(n <= 0) {
						// Set unconditionally, so cm, mm and px below also use the
						// 72-points-per-inch base.
						height = 72;
						n = value.indexOf("in"); //$NON-NLS-1$
					}
					if(n <= 0) {
						n = value.indexOf("cm"); //$NON-NLS-1$
						if(n > 0) ratio = 0.39370078f;
					}
					if(n <= 0) {
						n = value.indexOf("mm"); //$NON-NLS-1$
						if(n > 0) ratio = 0.039370078f;
					}
					if(n <= 0) {
						n = value.indexOf("px"); //$NON-NLS-1$
						if(n > 0) {
							// Pixels become inches through the display's vertical DPI.
							int dpi = display.getDPI().y;
							ratio = 1.0f / dpi;
						}
					}
					if(n > 0) {
						f = Float.parseFloat(value.substring(0, n));
						height = (int)(height * f * ratio);
					} else {
						height = 0;
					}
				} catch(NumberFormatException e) {
					height = 0;
				}
			}
		}
		// Numeric weights and keywords map to 100 through 900. lighter and bolder get fixed
		// values, not values relative to a parent, and an unknown value leaves 0, which counts as
		// not bold.
		value = fPropertiesContext.get(PropCMProperty.getInstanceOf("font-weight")); //$NON-NLS-1$
		if(value != null && value.length() > 0) {
			value = value.trim();
			if("100".equalsIgnoreCase(value)) { //$NON-NLS-1$
				weight = 100;
			} else if("200".equalsIgnoreCase(value)) { //$NON-NLS-1$
				weight = 200;
			} else if("lighter".equalsIgnoreCase(value) //$NON-NLS-1$
			|| "300".equalsIgnoreCase(value)) { //$NON-NLS-1$
				weight = 300;
			} else if("normal".equalsIgnoreCase(value) //$NON-NLS-1$
			|| "400".equalsIgnoreCase(value)) { //$NON-NLS-1$
				weight = 400;
			} else if("500".equalsIgnoreCase(value)) { //$NON-NLS-1$
				weight = 500;
			} else if("bolder".equalsIgnoreCase(value) //$NON-NLS-1$
			|| "600".equalsIgnoreCase(value)) { //$NON-NLS-1$
				weight = 600;
			} else if("bold".equalsIgnoreCase(value) //$NON-NLS-1$
			|| "700".equalsIgnoreCase(value)) { //$NON-NLS-1$
				weight = 700;
			} else if("800".equalsIgnoreCase(value)) { //$NON-NLS-1$
				weight = 800;
			} else if("900".equalsIgnoreCase(value)) { //$NON-NLS-1$
				weight = 900;
			}
		}
		value = fPropertiesContext.get(PropCMProperty.getInstanceOf("font-style")); //$NON-NLS-1$
		if(value != null) {
			// Both italic and oblique set the italic flag. The comparison ignores case but not
			// surrounding spaces.
			if("italic".compareToIgnoreCase(value) == 0 || "oblique".compareToIgnoreCase(value) == 0) { //$NON-NLS-1$ //$NON-NLS-2$
				italic = true;
			}
		}
		if(italic)
			style |= SWT.ITALIC;
		// Only weights of 500 and above set SWT.BOLD; the exact weight still reaches the Windows
		// string.
		if(weight > 400)
			style |= SWT.BOLD;
		FontData fontData;
		// The string form of this probe reveals the platform's format; the checks look for its
		// version-1 WINDOWS or MOTIF marker.
		fontData = new FontData(fontName, height, style);
		String rawData = fontData.toString();
		if(rawData.indexOf("|WINDOWS|1|") > 0) { //$NON-NLS-1$
			return internalGetWindowsFontInfoForPreview(fontName, height, style, weight, italic, charSet);
		} else if(rawData.indexOf("|MOTIF|1|") > 0) { //$NON-NLS-1$
			return internalGetMotifFontInfoForPreview(fontName, height, style, weight, italic, charSet);
		} else {
			// Other platforms get the probe as is, with any generic family keyword passed as the
			// face name.
			FontInfo fInfo = new FontInfo();
			fInfo.fontData = fontData;
			fInfo.charset = charSet;
			return fInfo;
		}
	}

	/**
	 * Builds a version-1 Windows FontData string field by field. The field order must match what
	 * getCharSet counts, with charSet at field 14.
	 */
	private FontInfo internalGetWindowsFontInfoForPreview(String fontName, int height, int style, int weight, boolean italic, byte charSet) {
		int pitchAndFamily = 0;
		
		Display display = Display.getCurrent();
		// A generic family becomes a nonzero pitch-and-family value with an empty face name. Here
		// cursive and fantasy are handled too, unlike in the Motif builder.
		if("serif".equals(fontName)) { //$NON-NLS-1$
			pitchAndFamily = 0x10;
			fontName = ""; //$NON-NLS-1$
		} else if("sans-serif".equals(fontName)) {	//$NON-NLS-1$
			pitchAndFamily = 0x20;
			fontName = ""; //$NON-NLS-1$
		} else if("monospace".equals(fontName)) {	//$NON-NLS-1$
			pitchAndFamily = 0x31;
			fontName = ""; //$NON-NLS-1$
		} else if("cursive".equals(fontName)) {		//$NON-NLS-1$
			pitchAndFamily = 0x40;
			fontName = ""; //$NON-NLS-1$
		} else if("fantasy".equals(fontName)) {		//$NON-NLS-1$
			pitchAndFamily = 0x50;
			fontName = ""; //$NON-NLS-1$
		}
		// Generic families use charset 0 instead of a charset taken from a matched font.
		if(pitchAndFamily != 0)
			charSet = 0;
		// Underline and strikeout come from text-decoration and are applied only on this platform
		// path.
		boolean underline = false;
		boolean strikeout = false;

		String value;
		value = fPropertiesContext.get(PropCMProperty.getInstanceOf("text-decoration")); //$NON-NLS-1$
		if(value != null && value.length() > 0) {
			value = value.trim().toLowerCase(Locale.US);
			if(value.indexOf("underline") >= 0) //$NON-NLS-1$
				underline = true;
			if(value.indexOf("line-through") >= 0) //$NON-NLS-1$
				strikeout = true;
		}
		
		StringBuffer	fontData;
		fontData = new StringBuffer("1|"); //$NON-NLS-1$
		if(fontName != null)
			fontData.append(fontName);
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(height));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(style));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append("WINDOWS|1|");		//$NON-NLS-1$
		// Negative pixel height from points at the display's vertical DPI. For example, 12 points
		// at 96 dpi gives -(16 + 0.5), which truncates to -16.
		fontData.append(Integer.toString((int)-(height * display.getDPI().y / 72.0 + 0.5)));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(0));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(0));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(0));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(weight));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(italic ? 1 : 0));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(underline ? 1 : 0));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(strikeout ? 1 : 0));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Byte.toString(charSet));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(0));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(0));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(0));
		fontData.append("|");		//$NON-NLS-1$
		fontData.append(Integer.toString(pitchAndFamily));
		fontData.append("|");		//$NON-NLS-1$
		if(fontName != null)
			fontData.append(fontName);
		FontInfo fInfo = new FontInfo();
		fInfo.fontData = new FontData(fontData.toString());
		fInfo.charset = charSet;
		return fInfo;
	}

	/**
	 * Builds a Motif FontData whose last field is a dash-separated X font name pattern, with * for
	 * every part not derived from the CSS values.
	 */
	private FontInfo internalGetMotifFontInfoForPreview(String fontName, int height, int style, int weight, boolean italic, byte charset) {
		if(fontName == null)
			fontName = "*"; //$NON-NLS-1$
		String encdng = "*";		//$NON-NLS-1$
		String rgstry = "*";		//$NON-NLS-1$
		String avgwdth = "*";		//$NON-NLS-1$
		String spc = "*";		//$NON-NLS-1$
		String resy = "*";		//$NON-NLS-1$
		String resx = "*";		//$NON-NLS-1$
		String ptsz = "*";		//$NON-NLS-1$
		String pxlsz = "*";		//$NON-NLS-1$
		String adstyl = "*";		//$NON-NLS-1$
		String swdth = "*";		//$NON-NLS-1$
		String slant = "*";		//$NON-NLS-1$
		String wght = "*";		//$NON-NLS-1$
		String fmly = "*";		//$NON-NLS-1$
		String fndry = "*";		//$NON-NLS-1$
		
		// serif and sans-serif go to the add-style part and monospace to the spacing part, and the
		// face becomes *. Other keywords stay as family names.
		if("serif".equals(fontName)) { //$NON-NLS-1$
			adstyl = "serif";//$NON-NLS-1$
			fontName = "*";//$NON-NLS-1$
		} else if("sans-serif".equals(fontName)) {	//$NON-NLS-1$
			adstyl = "sans";//$NON-NLS-1$
			fontName = "*";//$NON-NLS-1$
		} else if("monospace".equals(fontName)) {	//$NON-NLS-1$
			spc = "m";//$NON-NLS-1$
			fontName = "*";//$NON-NLS-1$
		}
		
		if(italic)
			slant = "i"; //$NON-NLS-1$
		else
			slant = "r"; //$NON-NLS-1$
			
		if(weight > 400)
			wght = "bold"; //$NON-NLS-1$
		else
			wght = "medium"; //$NON-NLS-1$
	
		// A name with a dash is split at the first dash: adobe-courier gives foundry adobe and
		// family courier.
		int dash = fontName.indexOf("-"); //$NON-NLS-1$
		if(dash >= 0) {
			fndry = fontName.substring(0, dash);
			fmly = fontName.substring(dash + 1);
		} else {
			fmly = fontName;
		}
		fmly = fmly.toLowerCase(Locale.US);
		// Point size in tenths of a point: 12 becomes 120.
		ptsz = Integer.toString(height * 10);
		
		StringBuffer	buf;

		buf = new StringBuffer("1|"); //$NON-NLS-1$
		buf.append(fontName);
		buf.append("|");		//$NON-NLS-1$
		buf.append(height);
		buf.append("|");		//$NON-NLS-1$
		buf.append(style);
		buf.append("|");		//$NON-NLS-1$
		buf.append("MOTIF|1|-");		//$NON-NLS-1$
		buf.append(fndry);
		buf.append("-");		//$NON-NLS-1$
		buf.append(fmly);
		buf.append("-");		//$NON-NLS-1$
		buf.append(wght);
		buf.append("-");		//$NON-NLS-1$
		buf.append(slant);
		buf.append("-");		//$NON-NLS-1$
		buf.append(swdth);
		buf.append("-");		//$NON-NLS-1$
		buf.append(adstyl);
		buf.append("-");		//$NON-NLS-1$
		buf.append(pxlsz);
		buf.append("-");		//$NON-NLS-1$
		buf.append(ptsz);
		buf.append("-");		//$NON-NLS-1$
		buf.append(resx);
		buf.append("-");		//$NON-NLS-1$
		buf.append(resy);
		buf.append("-");		//$NON-NLS-1$
		buf.append(spc);
		buf.append("-");		//$NON-NLS-1$
		buf.append(avgwdth);
		buf.append("-");		//$NON-NLS-1$
		buf.append(rgstry);
		buf.append("-");		//$NON-NLS-1$
		buf.append(encdng);
		FontInfo fInfo = new FontInfo();
		fInfo.fontData = new FontData(buf.toString());
		fInfo.charset = charset;
		return fInfo;
	}

	
	/**
	 * Restyles the preview from the current properties; it is reached only through the current
	 * PreviewUpdater.
	 */
	private void internalUpdatePreview() {
		// The timer may fire after the dialog has closed.
		if(preview.isDisposed()) return;
		Rectangle rect = preview.getBounds();
		// Records the first real layout size once; calls made before layout see empty bounds and
		// skip it.
		if (initialSizeOfPreview == null && !rect.isEmpty()) {
			initialSizeOfPreview = new Point(rect.width, rect.height);
		}
		FontInfo fInfo;
		fInfo = internalGetFontInfoForPreview(prevFontName);
		// Each refresh creates a fresh Font, so the previous one is disposed here rather than
		// kept.
		if(prevFont != null) {
			prevFont.dispose();
			prevFont = null;
		}
		Display display;
		// Prefers the page control's display and falls back to the current one if the control is
		// gone.
		display = getControl() != null && !getControl().isDisposed() ? getControl().getDisplay() : Display.getCurrent();
		prevFont = new Font(display, fInfo.fontData);
		preview.setFont(prevFont);

		String value;
		value = fPropertiesContext.get(PropCMProperty.getInstanceOf("color")); //$NON-NLS-1$
		RGB rgb = ColorUtil.string2RGB(value);
		// A new Color is created only when the CSS color changes or is unset. An absent or
		// unparsed color resets the foreground to the default.
		if(prevColor == null || rgb == null || !rgb.equals(prevColor.getRGB())) {
			if(prevColor != null) {
				prevColor.dispose();
				prevColor = null;
			}
			if(rgb != null) {
				prevColor = new Color(display, rgb);
				preview.setForeground(prevColor);
			} else {
				preview.setForeground(null);
			}
		}
		String toPreview;
		toPreview = prevString;
		// Switches to the English sample when the resolved charset differs from the label's
		// charset.
		if(fInfo.charset != defaultCharSet)
			toPreview = prevStringEn;
		value = fPropertiesContext.get(PropCMProperty.getInstanceOf("font-variant")); //$NON-NLS-1$
		if(value != null) {
			// small-caps is shown by upper-casing the whole sample.
			if("small-caps".equalsIgnoreCase(value)) { //$NON-NLS-1$
				toPreview = toPreview.toUpperCase();
			}
		}
		value = fPropertiesContext.get(PropCMProperty.getInstanceOf("text-transform")); //$NON-NLS-1$
		if(value != null && value.length() > 0) {
			if("capitalize".equalsIgnoreCase(value)) { //$NON-NLS-1$
				// capitalize upper-cases only the first character of the sample.
				toPreview = toPreview.substring(0, 1).toUpperCase() + toPreview.substring(1);
			} else if("uppercase".equalsIgnoreCase(value)) { //$NON-NLS-1$
				toPreview = toPreview.toUpperCase();
			} else if("lowercase".equalsIgnoreCase(value)) { //$NON-NLS-1$
				toPreview = toPreview.toLowerCase();
			}
		}
		if(!preview.getText().equals(toPreview)) preview.setText(toPreview);

		if(!resizable) {
			return;
		}
		
		// resize of preview
		Point size;
		// Growth needed is the preferred size, never below the initial size, minus the current
		// bounds. For example, preferred 300x60 against bounds of 200x30 gives +100 and +30. The
		// growth may also be negative.
		size = preview.computeSize(-1, -1);
		if (initialSizeOfPreview != null) {
			size.x = Math.max(size.x, initialSizeOfPreview.x);
			size.y = Math.max(size.y, initialSizeOfPreview.y);
		}
		size.x -= rect.width;
		size.y -= rect.height;
		Point shellSize = getShell().getSize();
		Rectangle deviceRect = Display.getCurrent().getBounds();
		// Keeps a 20-pixel display margin; growth is then capped at the space left beside the
		// current shell.
		deviceRect.width -= 20;
		deviceRect.height -= 20;
		if (size.x > deviceRect.width - shellSize.x)
			size.x = deviceRect.width - shellSize.x;
		if (size.y > deviceRect.height - shellSize.y)
			size.y = deviceRect.height - shellSize.y;
		GridData data = (GridData) preview.getLayoutData();
		// The height hint is updated even while the shell is hidden, so the next layout uses it.
		data.heightHint = size.y + rect.height;
		if (getShell().isVisible()) {
			getShell().setSize(shellSize.x + size.x, shellSize.y + size.y);
		}
	}
	
	/**
	 * The only updater allowed to run; PreviewUpdater.run compares itself with this field.
	 */
	private PreviewUpdater lastUpdater;
	public void updatePreview() {
		lastUpdater = new PreviewUpdater();
		// The refresh runs on the UI thread after delayMSecs; the page control must already exist.
		getControl().getDisplay().timerExec(delayMSecs, lastUpdater);
	}
}
