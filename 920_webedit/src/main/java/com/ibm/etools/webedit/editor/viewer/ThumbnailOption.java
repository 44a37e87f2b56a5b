package com.ibm.etools.webedit.editor.viewer;

import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.render.AbstractViewOption;
import com.ibm.etools.webedit.render.style.DeviceOption;
import com.ibm.etools.xve.renderer.style.FontAttr;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.eclipse.swt.graphics.RGB;

/**
 * <p>
 * For internal use only.  Not intended to be subclassed or instantiated by clients.
 * </p>
 */
class ThumbnailOption extends AbstractViewOption {
	private class FontAttrImpl implements FontAttr {
		String face;
		int points;
		FontAttrImpl(String face, int points) {
			this.face = face;
			this.points = points;
		}
		public String getFace() {
			return face;
		}
		public int getPoints() {
			return points;
		}
	}
	private class Fonts {
		String[] faces = new String[7];
		int[] point = new int[7];
	}
	private BitSet extraBorder = new BitSet(); 			// bit set for table border  
	private BitSet showIcon = new BitSet();				// bit set for show editor icons
	private BitSet showText = new BitSet();				// bit set for show editor text
	private BitSet showTooltip = new BitSet();			// bit set for tooltip
	private BitSet modeSetting = new BitSet();			// bit set for display modes
	private String propotional_font = "serif";
	private String fixed_font = "monospace";
	private int propotional_font_size = 12;
	private int fixed_font_size = 12;

	private int mode = -1;
	private String m_font_face_for_f = fixed_font;	//font face to be used for <F> tag
	private List m_vecFonts = new ArrayList();
	
	/**
	 * Returns font face/point size for the given font size
	 */
	public FontAttr getActualBaseFont(int size) {
		// convert font-size to currently used html font-size(e.g '+3' to '6')
		size += 3;
		
		//font size is in range 0 to 7
		if (size < 0) {
			size = 0;
		} else if (size > 7) {
			size = 7;
		}
		String face = new String();
		int point;
		// Per-mode fonts apply only when mode indexes an existing entry and size is not 0; with
		// mode left at -1 the else branch always runs.
		if (mode >= 0 && mode < m_vecFonts.size() && size != 0) {
			Fonts f = (Fonts) m_vecFonts.get(mode);
			// Arrays hold seven entries for sizes 1 to 7, so size 7 reads index 6.
			face = f.faces[size - 1];
			if (face.length() == 0) {
				// An empty face falls back to size 3's face, then to the face used for the F tag.
				face = f.faces[2];
				if (face.length() == 0) {
					face = m_font_face_for_f;
				}
			}
			point = f.point[size - 1];
			// A negative point means unset; fall back to size 3's point, then the proportional
			// size, and scale by FONT_RATIO[size].
			if (point < 0) {
				point = f.point[2];
				if (point < 0) {
					point = propotional_font_size;
				}
				point = (int)(point * FONT_RATIO[size]);
			}
		} else {
			// Example: size 0 passed in becomes 3 and the point is propotional_font_size *
			// FONT_RATIO[3].
			point = (int)(propotional_font_size * FONT_RATIO[size]);
		}
		return new FontAttrImpl(face, point);
	}

	/**
	 * Returns font description of a fixed font
	 * 
	 */
	public FontAttr getBaseFontFixed() {
		return new FontAttrImpl(fixed_font, fixed_font_size);
	}

	/**
	 * Returns font description of a propotional font
	 * 
	 */
	public FontAttr getBaseFontPropotional() {
		return new FontAttrImpl(propotional_font, propotional_font_size);
	}

	/**
	 * Returns true if draw extra border for specific display types is checked
	 * 
	 */
	public boolean isExtraBorder(int type){
		if(type < 0 || extraBorder == null)
			return false;
		return extraBorder.get(type);
	}

	/**
	 * Returns true if specific display mode is set
	 * 
	 */
	public boolean isMode(int type){
		if(modeSetting == null)
			return false;
		// No negative check here, unlike the other getters; BitSet.get throws for a negative
		// index.
		return modeSetting.get(type);
	}

	/**
	 * Returns true if show icon for HTML Tags that corresponding to specific display types is checked
	 * 
	 */
	public boolean showIcon(int type){
		if(type < 0 || showIcon == null)
			return false;
		return showIcon.get(type);
	}

	/**
	 * Returns true if show text for HTML Tags that corresponding to specific display types is checked
	 * 
	 */
	public boolean showText(int type){
		if(type < 0 || showText == null)
			return false;
		return showText.get(type);
	}

	/**
	 * Returns true if show tooltip for HTML Tags that corresponding to specific display types is checked
	 * 
	 */
	public boolean showTooltip(int type){
		if(type < 0 || showTooltip == null)
			return false;
		return showTooltip.get(type);
	}

	/**
	 * Constructs a thumbnail view option with the default settings.
	 *
	 */
	ThumbnailOption(){
		// for all bits
		if(extraBorder != null){
			// Bits 0 to 10 start cleared; for icons only bit 10 is then set, for text only bit 3.
			for(int i=0; i<11; i++){
				extraBorder.clear(i);
			}
		}
		if(showIcon != null){
			for(int i=0; i<11; i++){
				showIcon.clear(i);
			}
			showIcon.set(10);
		}
		if(showText != null){
			for(int i=0; i<4; i++){
				showText.clear(i);
			}
			showText.set(3);
		}
		if(showTooltip != null){
			for(int i=0; i<3; i++){
				showTooltip.clear(i);
			}
		}
		if (modeSetting != null) {
			for(int i=0; i<2; i++){
				modeSetting.clear(i);
			}
		}
		// Fonts are read from preferences once at construction; call update again to pick up later
		// changes.
		update();
	}

	/**
	 * Returns false; tags are never visualized in thumbnails.
	 * 
	 */
	@Override
	public boolean isVisualizingTag() {
		return false;
	}

	/**
	 * Returns the rendering option, which is always 0 for thumbnails.
	 * 
	 */
	public int getRenderingOption(){
		return 0;
	}

	/**
	 * Ignored for thumbnails.
	 */
	@Override
	public void setVisualizingTagMode(boolean visualizingTag){}

	/**
	 * Update the properties using latest preferences.
	 */
	void update() {
		updateFonts();
	}

	/**
	 * Updates fonts
	 */
	private void updateFonts() {
		String[] fonts;
		fonts = PageDesignerPreferenceManager.getInstance().getFont(false, 0 , -1 );
		if (fonts != null && fonts.length > 0) {
			propotional_font = fonts[0] ;	// first entry is the font family
		}
		fonts = PageDesignerPreferenceManager.getInstance().getFont(true, 0 , -1 );
		if (fonts != null && fonts.length > 0) {
			fixed_font = fonts[0] ;	// first entry is the font family
		}
		// Both base sizes take the same preference value.
		propotional_font_size = fixed_font_size = PageDesignerPreferenceManager.getInstance().getFontSize() ;
	}

	public RGB getColor(int type) {
		return null;
	}

	public int getFreeLayoutGridInterval() {
		return 0;
	}

	public boolean isVisualCue(int colorType) {
		return false;
	}

	public boolean needsEncoding() {
		return false;
	}

	public boolean showEmbeddedDocument() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.IViewOption#getVisualCueMask()
	 */
	public int getVisualCueMask() {
		return 0;
	}

	public DeviceOption getDeviceOption() {
		return null;
	}
}
