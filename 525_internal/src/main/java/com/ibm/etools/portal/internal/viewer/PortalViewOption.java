/*
 * Supplies the rendering options for the portal page designer view, chiefly base fonts, a
 * tag-visualization flag and a bidi digit mode. The constructor calls update(), which copies font
 * faces, font size and the bidi digit setting from the page designer preferences into fields.
 * getActualBaseFont derives a face and point size from those fields for a relative font size. Most
 * other option queries return fixed answers.
 */
package com.ibm.etools.portal.internal.viewer;

import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.render.AbstractViewOption;
import com.ibm.etools.webedit.render.style.DeviceOption;
import com.ibm.etools.webedit.viewer.utils.FontFaceSelector;
import com.ibm.etools.xve.renderer.style.FontAttr;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.RGB;

/**
 * Page Design View option to be applied to the Page Design View.
 */
public class PortalViewOption extends AbstractViewOption {

	/**
	 * Immutable face and point size pair returned by the font getters.
	 */
	private class FontAttrImpl implements FontAttr {

		FontAttrImpl(String f, int p) {
			face = f;
			points = p;
		}

		String face;
		int points;

		public String getFace() {
			return face;
		}

		public int getPoints() {
			return points;
		}
	}

	/**
	 * One font set holding seven faces and seven point sizes, indexed by size minus one.
	 */
	private class Fonts {
		String[] faces = new String[7];
		int[] point = new int[7];
	}

	private boolean isVisualizingTag = true;

	private String propotional_font = "serif";
	private String fixed_font = "monospace";
	private int propotional_font_size = 11;
	private int fixed_font_size = 11;
	private int mode = -1;
	private String m_font_face_for_f = fixed_font;

	/**
	 * Font sets that mode selects by index in getActualBaseFont.
	 */
	private List m_vecFonts = new ArrayList();

	private DeviceOption deviceOption;

	private int bidiDigitMode = 2;

	/**
	 * Constructor for PortalViewOption.
	 */
	PortalViewOption() {
		super();
		update();
	}

	/**
	 * Shifts the relative size by 3 and clamps it to 0..7, so -1 becomes 2 and 5 becomes 7. With
	 * no valid font set for mode, or at size 0, the face stays empty and the point is the
	 * proportional size scaled by FONT_RATIO[size]; with the default size 11 and input 0 that is
	 * 11 * FONT_RATIO[3], truncated to an int.
	 */
	public FontAttr getActualBaseFont(int size) {
		size += 3;
		if (size < 0) 
			size = 0;
		else if (size > 7)
			size = 7;

		String face = new String();
		int point;

		// Size 0 is excluded because the font set arrays are read at size - 1.
		if(mode >= 0 && mode < m_vecFonts.size() && size != 0) {
			Fonts f = (Fonts)m_vecFonts.get(mode);
			face = f.faces[size - 1];
			// An empty face falls back to the third entry, then to m_font_face_for_f.
			if(face.length() == 0) {
				face = f.faces[2];
				if(face.length() == 0)
					face = m_font_face_for_f;
			}
			point = f.point[size - 1];
			// Only points taken from a fallback are scaled by the ratio; a non-negative explicit
			// point is used as stored.
			if(point < 0) {
				point = f.point[2];
				if(point < 0)
					point = propotional_font_size;
				point = (int)(point * FONT_RATIO[size]);
			}
		}
		else {
			point = (int)(propotional_font_size * FONT_RATIO[size]);
		}

		return new FontAttrImpl(face, point);
	}

	public FontAttr getBaseFontFixed() {
		return new FontAttrImpl(fixed_font, fixed_font_size);
	}

	public FontAttr getBaseFontPropotional() {
		return new FontAttrImpl(propotional_font, propotional_font_size);
	}

	public RGB getColor(int type) {
		return null;
	}

	public int getFreeLayoutGridInterval() {
		return 1;
	}

	/**
	 * Only the value 2 is ever set, and only while tags are being visualized.
	 */
	int getVisualizeMode() {
		int m = 0;
		// bit 2 marks tag visualization
		if(isVisualizingTag)
			m |= 2;
		return m;
	}

	public boolean isExtraBorder(int type) {
		return false;
	}

	public boolean isMode(int type) {
		return false;
	}

	void setVisualizeMode(int mode) {
		// Reads only the bit with value 2; other bits are ignored.
		isVisualizingTag = (mode & 2) != 0;
	}

	public void setVisualizingTagMode(boolean visualizingTagMode) {
		isVisualizingTag = visualizingTagMode;
	}

	public boolean isVisualCue(int type) {
		return false;
	}

	public boolean showIcon(int type) {
		return false;
	}

	public boolean showText(int type) {
		return false;
	}

	public boolean showTooltip(int type) {
		return false;
	}

	public int getVisualCueMask() {
		return 0;
	}

	public DeviceOption getDeviceOption() {
		return deviceOption;
	}

	public void setDeviceOption(DeviceOption deviceOption) {
		this.deviceOption = deviceOption;
	}

	public boolean isVisualizingTag() {
		return isVisualizingTag;
	}

	public boolean needsEncoding() {
		return true;
	}
	
	public boolean showEmbeddedDocument () {
		return true;
	}

	/**
	 * Re-reads preferences; called from the constructor, so a new instance starts with the current
	 * settings.
	 */
	void update() {
		updateFonts();
		updateBidi();
	}

	/**
	 * Only the first entry of each font list is used; a null or empty list keeps the previous
	 * face.
	 */
	private void updateFonts() {

		// get Font preferences from Preference Manager based on current workspace
		String [] fontList = PageDesignerPreferenceManager.getInstance().getFont(false, 0, -1);

		if(fontList != null) {
			if(fontList.length > 0) {
				propotional_font = fontList[0];
				// set default face if font face is null or empty
				if (propotional_font == null || propotional_font.length() == 0) {
					// get default font from platform based on workspace locale
					propotional_font = FontFaceSelector.getInstance().getDefaultFace(false, null); 
				}
			}
		}

		// get Font preferences from Preference Manager based on current workspace
		fontList = PageDesignerPreferenceManager.getInstance().getFont(true, 0, -1);

		if(fontList != null) {
			if(fontList.length > 0) {
				fixed_font = fontList[0];
				// set default face if font face is null or empty
				if ( fixed_font == null || fixed_font.length() == 0) {
					// get default font from platform based on workspace locale
					fixed_font = FontFaceSelector.getInstance().getDefaultFace(true, null); 
				}
			}
		}

		// get Font size preferences from Preference Manager based on current workspace
		propotional_font_size = fixed_font_size = PageDesignerPreferenceManager.getInstance().getFontSize();
	}

	/**
	 * Maps preference 1 to 0 and 3 to 1; any other preference gives 2.
	 */
	private void updateBidi() {
		this.bidiDigitMode = 2;
		switch(PageDesignerPreferenceManager.getInstance().getBidiDigitMode()) {
		case 1:
			bidiDigitMode = 0;
			break;
		case 3:
			bidiDigitMode = 1;
			break;
		default:
			bidiDigitMode = 2;
			break;
		}
	}

	/**
	 * Only type 1 reports the stored digit mode; every other type gets 0.
	 */
	public int getBidi(int type) {
		switch(type) {
		case 1:
			return bidiDigitMode;
		default:
			return 0;
		}
	}

	public int getRenderingOption() {
		return 0;
	}

}
