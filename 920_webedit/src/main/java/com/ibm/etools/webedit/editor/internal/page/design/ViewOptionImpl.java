/*
 * Holds the display settings that the page designer's renderer reads: which editing-symbol icons
 * and texts to show, which extra element borders to draw, base fonts, free-layout colors and grid
 * step, read-only masking and the bidi digit mode. update() refreshes these values from a menu
 * state. That state comes from the design page given to setDesignPage, or from the preference
 * manager when no page is set. Icons, texts and borders are kept in bit sets indexed by small
 * integers; update clears and refills them, and the show and isExtraBorder queries read them back.
 * setHideAll makes the design-page path report every symbol and frame as off, but only from the
 * next update on.
 */
package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.render.AbstractViewOption;
import com.ibm.etools.webedit.render.style.DeviceOption;
import com.ibm.etools.xve.renderer.internal.util.FontSelector;
import com.ibm.etools.xve.renderer.style.FontAttr;

import org.eclipse.swt.graphics.RGB;

/**
 * The constructor seeds defaults and then calls update(), so a new instance already reflects the
 * preferences, because no design page is set yet.
 */
class ViewOptionImpl extends AbstractViewOption  {

	/**
	 * Simple face and point-size pair; each font getter builds a new one from the current field
	 * values.
	 */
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

	/**
	 * One font table with seven slots; getActualBaseFont reads slot size-1 for a clamped size of 1
	 * to 7. Slot 2 (size 3) is the fallback, an empty face means unset, and a negative point means
	 * unset.
	 */
	private class Fonts {
		String[] faces = new String[7];
		int[] point = new int[7];
	}

	/**
	 * Bits 0 to 10 say which extra borders to draw; updateObjectFrames rebuilds them.
	 */
	private java.util.BitSet extraBorder = new java.util.BitSet();
	/**
	 * Bits 0 to 10 say which symbol icons to show; bit 10 is set on every rebuild.
	 */
	private java.util.BitSet showIcon = new java.util.BitSet();
	/**
	 * Bits 0 to 3 are rebuilt from the menu state; setVisualizeMode can also set bits 5 and 6.
	 */
	private java.util.BitSet showText = new java.util.BitSet();
	/**
	 * updateTooltips sets bits 0 to 2, and no shown method clears them.
	 */
	private java.util.BitSet showTooltip = new java.util.BitSet();
	private DeviceOption deviceOption;
	private java.util.BitSet modeSetting= new java.util.BitSet();
	private boolean isVisualizingTag = false;
	/**
	 * These defaults apply until updateFonts replaces them with the preference values.
	 */
	private String propotional_font = "serif";
	private String fixed_font = "monospace";
	private int propotional_font_size = 12;
	private int fixed_font_size = 12;
	/**
	 * Index into m_vecFonts; -1 selects no table, so getActualBaseFont falls back to the scaled
	 * proportional size.
	 */
	private int mode = -1;
	/**
	 * Field initializers run in order, so this copies the initial fixed face; updateFonts does not
	 * change it later.
	 */
	private String m_font_face_for_f = fixed_font;
	private java.util.List m_vecFonts = new java.util.ArrayList();

	private RGB flmGridRgb;
	private RGB flmBackgroundRgb;
	private RGB flmTableLineRgb;
	private RGB flmCellLineRgb;
	private int flmGridStep;

	/**
	 * Set by updateMaskMode from the read-only emphasis preference and returned by
	 * getVisualCueMask.
	 */
	private int maskVisualCueMode = 1;
	private boolean isStaticMask = false;
	private boolean isMaskedVisualCue;

	private boolean needEncoding;
	private boolean showEmbeddedDocument;

	/**
	 * Holds 0, 1 or 2, mapped by updateBidi from the preference value; getBidi returns it for type
	 * 1.
	 */
	private int bidiDigitMode = 2;

	/* design mode */
	public final int DM_EDITINGSYMBOL_ALL = 1;
	/**
	 * Menu ids passed to getDisplayMenuState. The public ones are final ints with constant
	 * initializers, so they are constant variables and can serve as case labels like the static
	 * ones.
	 */
	public final int DM_EDITINGSYMBOL_NONE = 2;
	private static final int DM_EDITINGSYMBOL_LINEBREAK = 3;
	private static final int DM_EDITINGSYMBOL_COMMENT = 4;
	private static final int DM_EDITINGSYMBOL_SCRIPT = 5;
	private static final int DM_EDITINGSYMBOL_JSP_ICON = 6;
	private static final int DM_EDITINGSYMBOL_JSP_ICONTEXT = 7;
	private static final int DM_FRAME_ALL = 8;
	private static final int DM_FRAME_NONE = 9;
	private static final int DM_FRAME_TABLE = 10;
	private static final int DM_FRAME_FORM = 11;
	private static final int DM_FRAME_LAYOUTBOX = 12;
	private static final int DM_FRAME_UNKNOWNTAG = 13;
	private static final int DM_FRAME_JSPINCLUDE = 14;
	private static final int DM_FRAME_READONLYAREA = 15;
	private static final int DM_VCTCOMPONENT = 16;
	private static final int DM_EMBEDDEDDOCUMENT = 17;
	private static final int DM_GRID = 18;
	private static final int DM_FREELAYOUTTABLE = 19;
	public final int DM_EDITINGSYMBOL_HIDDEN = 20;

	/**
	 * When null, getDisplayMenuState reads the preferences. When set, it must be an
	 * HTMLDesignPage, because every page lookup casts to that type.
	 */
	private IDesignPage page = null;
	/**
	 * Only the design-page path reads this flag.
	 */
	private boolean bHideAll = false;

	/**
	 * update() below clears and rebuilds showIcon and extraBorder, so only the modeSetting bit set
	 * here lasts. That bit 0 is the only mode for which isMode returns true.
	 */
	ViewOptionImpl() {
		if (extraBorder != null) {
			for (int i=0; i<11; i++) {
				extraBorder.set(i);	// turn all extraborder on.
			}
			extraBorder.clear(9);
		}
		if (modeSetting != null) {
			for (int i=0; i<2; i++) {
				modeSetting.clear(i);
			}
			modeSetting.set(0);
		}
		if (showIcon != null) {
			//tag
			showIcon.set(8); //ALL
			//JSP
			showIcon.set(10); //JSP-TEXT
		}
		update();
	}

	public FontAttr getActualBaseFont(int size) {
		// size is relative to the base size 3 and is clamped to 0 to 7. For example, 0 becomes 3,
		// -1 becomes 2, 5 becomes 8 and is clamped to 7, and -4 becomes -1 and is clamped to 0.
		// The clamped value indexes FONT_RATIO.
		size += 3;
		if (size < 0) {
			size = 0;
		} else
			if (size > 7) {
				size = 7;
			}

		// The face stays empty whenever no font table is selected or the clamped size is 0.
		String face = new String();
		int point;

		if (mode >= 0 && mode < m_vecFonts.size() && size != 0) {
			Fonts f = (Fonts) m_vecFonts.get(mode);

			face = f.faces[size - 1];
			// Table entries must be non-null strings. An empty face falls back to the base slot,
			// and then to m_font_face_for_f.
			if (face.length() == 0) {
				face = f.faces[2];
				if (face.length() == 0) {
					face = m_font_face_for_f;
				}
			}

			// An explicit non-negative point is used unscaled. Only a fallback value is scaled:
			// for example, with input 1 (clamped size 4), point[3] = -1 and point[2] = 10, the
			// result is (int)(10 * FONT_RATIO[4]).
			point = f.point[size - 1];
			if (point < 0) {
				point = f.point[2];
				if (point < 0) {
					point = propotional_font_size;
				}
				point = (int) (point * FONT_RATIO[size]);
			}
		} else {
			// With proportional size 12 and input 0, the result is (int)(12 * FONT_RATIO[3]),
			// truncated by the cast.
			point = (int) (propotional_font_size * FONT_RATIO[size]);
		}
		return new FontAttrImpl(face, point);
	}

	public FontAttr getBaseFontFixed() {
		return new FontAttrImpl(fixed_font, fixed_font_size);
	}

	public FontAttr getBaseFontPropotional() {
		return new FontAttrImpl(propotional_font, propotional_font_size);
	}

	/**
	 * Packs the state into bits: 1 when JSP icon bit 5 is on, and 2 when tags are visualized, so
	 * both together give 3. This local mode hides the field of the same name.
	 */
	int getVisualizeMode() {
		int mode = 0;
		if (showIcon.get(5)) {
			mode |= 1;
		}
		if (isVisualizingTag) {
			mode |= 2;
		}
		return mode;
	}

	public boolean isExtraBorder(int type) {
		if (type >= 0 && extraBorder != null) {
			return extraBorder.get(type);
		}
		return false;
	}

	public boolean isMode(int type) {
		if (modeSetting != null) {
			return modeSetting.get(type);
		}
		return false;
	}

	void setVisualizeMode(int mode) {
		// First rebuilds icons and texts from the menu state, so that bit 1 below can only add
		// icons 5 and 6 or remove them from that fresh state.
		updateIconsAndTexts();
		
		if ((mode & 1) != 0) {
			for (int i=5; i<= 6; i++) {
				// Text bits 5 and 6 are set only for icons that the rebuild left off.
				if (!this.showIcon(i)) {
					showIcon.set(i);
					showText.set(i);
				}	
			}
		} else {
			// Without bit 1, icons 5 and 6 are cleared even when the menu state turned them on.
			for (int i=5; i<= 6; i++) {
				showIcon.clear(i);
			}
		}
		
		isVisualizingTag = (mode & 2) != 0;	
	}

	public void setVisualizingTagMode(boolean isVisualizingTag) {
		this.isVisualizingTag = isVisualizingTag;
	}
	
	public boolean showIcon(int type) {
		if (type >= 0 && showIcon != null) {
			return this.showIcon.get(type);
		}
		return false;
	}

	public boolean showText(int type) {
		if (type >= 0 && showText != null) {
			return this.showText.get(type);
		}
		return false;
	}

	public boolean showTooltip(int type) {
		if (type >= 0 && showTooltip != null) {
			return this.showTooltip.get(type);		
		}
		return false;
	}
	
	public boolean isVisualizingTag() {
		return isVisualizingTag;
	}

	void update() {
		// The icon and frame steps query getDisplayMenuState, so setDesignPage and setHideAll must
		// come before this call for their effect to show. The last two lines copy the component
		// and embedded-document flags from the same source.
		updateTooltips();
		updateIconsAndTexts();
		updateVisualizingTag();
		updateObjectFrames();
		updateFonts();
		updateFreeLayout();
		updateMaskMode();
		updateBidi();
		setVisualizingTagMode(getDisplayMenuState(DM_VCTCOMPONENT));
		setShowEmbeddedDocument(getDisplayMenuState(DM_EMBEDDEDDOCUMENT));
	}
	
	private void updateFonts()
	{
		// Only the first entry of each font list is used. A null or empty first entry falls back
		// to the FontSelector default face.
		String[] fontList = PageDesignerPreferenceManager.getInstance().getFont(false, 0, -1);

		if (fontList != null) {
			if (fontList.length > 0) {
				this.propotional_font = fontList[0];
				if (this.propotional_font == null || this.propotional_font.length() == 0) {
					this.propotional_font = FontSelector.getInstance().getDefaultFace(false, null, this.propotional_font_size);
				}
			}
		}
		
		fontList = PageDesignerPreferenceManager.getInstance().getFont(true, 0, -1);

		if (fontList != null) {
			if (fontList.length > 0) {
				this.fixed_font = fontList[0];
				if (this.fixed_font == null || this.fixed_font.length() == 0) {
					this.fixed_font = FontSelector.getInstance().getDefaultFace(true, null, this.fixed_font_size);
				}
			}
		}
		
		// Both base sizes always take the single font-size preference.
		propotional_font_size = fixed_font_size = PageDesignerPreferenceManager.getInstance().getFontSize();
	}
	
	public void updateIconsAndTexts() {
		// Clears icon bits 0 to 10 and text bits 0 to 3 and then sets icon 10 and text 3, so the
		// none state leaves only these two.
		for (int i=0; i<11; i++) {
			showIcon.clear(i);
		}

		// JSP-TEXT icon is always on
		showIcon.set(10);

		for (int i=0; i<4; i++) {
			showText.clear(i);
		}
		// JSP-TEXT text is always on
		showText.set(3);

		// The all state sets every icon and text bit and returns, so the per-item menu states
		// below are not consulted.
		if (getDisplayMenuState(DM_EDITINGSYMBOL_ALL)) {
			for (int i=0; i<11; i++) {
				showIcon.set(i);
			}

			for (int i=0; i<4; i++) {
				showText.set(i);
			}
			return;
		}

		if (!getDisplayMenuState(DM_EDITINGSYMBOL_NONE)) {
			//Tag frames
			showIcon.set(8);	//ALL

			if (getDisplayMenuState(DM_EDITINGSYMBOL_LINEBREAK)) {
				showIcon.set(0);
			}
			if (getDisplayMenuState(DM_EDITINGSYMBOL_COMMENT)) {
				showIcon.set(2);
				showIcon.set(7);
			}
			if (getDisplayMenuState(DM_EDITINGSYMBOL_SCRIPT)) {
				showIcon.set(1);
				showIcon.set(3);
				showIcon.set(4);
			}
			// Hidden symbols share icon 1 with scripts, so either menu item turns it on.
			if (getDisplayMenuState(DM_EDITINGSYMBOL_HIDDEN)) {
				showIcon.set(1);
			}
			//JSP
			if (getDisplayMenuState(DM_EDITINGSYMBOL_JSP_ICON)) {
				showIcon.set(5);
				showIcon.set(6);
			}

			// Icon plus text sets the same icons as icon only, and also sets texts 0 to 2.
			if (getDisplayMenuState(DM_EDITINGSYMBOL_JSP_ICONTEXT)) {
				showIcon.set(5);
				showIcon.set(6);
				showText.set(0);
				showText.set(1);
				showText.set(2);
			}
		}
	}

	private void updateVisualizingTag() {
	}

	public void updateObjectFrames() {
		// maintain the state of current view option
		if (extraBorder == null)
			return;

		// Clears all eleven border bits first, so borders whose menu item was turned off since the
		// last update disappear.
		for (int i=0; i<11; i++) {
			extraBorder.clear(i);
		}

		// extra frames unless frames are turned off
		if (! getDisplayMenuState(DM_FRAME_NONE)) {
			if (getDisplayMenuState(DM_FRAME_ALL)) {
				// All frames covers bits 0 to 9; bit 10 is handled only by the read-only check
				// below.
				for (int i=0; i<10; i++) {
					extraBorder.set(i);
				}
			} else
			{
				if (getDisplayMenuState(DM_FRAME_TABLE)) {
					extraBorder.set(0);
					extraBorder.set(3);
				}
				if (getDisplayMenuState(DM_FRAME_FORM)) {
					extraBorder.set(1);
					extraBorder.set(4);
				}
				if (getDisplayMenuState(DM_FRAME_LAYOUTBOX)) {
					extraBorder.set(2);
				}
				if (getDisplayMenuState(DM_FRAME_UNKNOWNTAG)) {
					extraBorder.set(7);
				}
				if (getDisplayMenuState(DM_FRAME_JSPINCLUDE)) {
					extraBorder.set(8);
				}
				// JSP sections follow the JSP-others preference
				if (PageDesignerPreferenceManager.getInstance().isShowJspOthers())
				{
					extraBorder.set(5);
					extraBorder.set(6);
					extraBorder.set(9);
				}
			}
		}

		// readonly area frame
		if (getDisplayMenuState(DM_FRAME_READONLYAREA)) {
			extraBorder.set(10);
		}
	}

	void updateTooltips() {
		if (showTooltip == null) return;
		for (int i=0; i<3; i++) {
			this.showTooltip.set(i);
		}
	}

	void updateFreeLayout() {
		// Caches the grid step and four colors; getColor and getFreeLayoutGridInterval return
		// these copies until the next update.
		flmGridStep = PageDesignerPreferenceManager.getInstance().getGridStep();
		flmGridRgb = PageDesignerPreferenceManager.getInstance().getGridColor();
		flmBackgroundRgb = PageDesignerPreferenceManager.getInstance().getTblBgColor();
		flmTableLineRgb = PageDesignerPreferenceManager.getInstance().getTblLineColor();
		flmCellLineRgb = PageDesignerPreferenceManager.getInstance().getCellLineColor();
	}
	
	private void updateMaskMode(){
		this.maskVisualCueMode = 1;
		// A preference of 1 maps to mode 0, 2 maps to mode 2, and any other value maps to mode 1.
		// Each branch sets isStaticMask to true.
		int maskMode = PageDesignerPreferenceManager.getInstance().getReadonlyEmphasizeMode();
		switch(maskMode){
			case 1:{
				this.maskVisualCueMode = 0;
				this.isStaticMask = true;
				break;
			}
			case 2:{
				this.maskVisualCueMode = 2;
				this.isStaticMask =true;
				break;
			}
			default:{
				this.maskVisualCueMode = 1;
				this.isStaticMask = true;
			}
		}	
	}
	
	private void updateBidi(){		
		bidiDigitMode = 2;
		// A preference of 1 maps to 0, 3 maps to 1, and any other value maps to 2.
		switch(PageDesignerPreferenceManager.getInstance().getBidiDigitMode()){
			case 1:{
				bidiDigitMode = 0;
				break;
			}
			case 3:{
				bidiDigitMode = 1;
				break;
			}
			default:{
				bidiDigitMode = 2;
			}
		}		
	}


	public int getRenderingOption() {
		return 0;
	}

	/**
	 * Types 0 to 3 map to background, table line, cell line and grid colors; any other type gives
	 * null.
	 */
	public RGB getColor(int type) {
		switch(type){
			case 0: return this.flmBackgroundRgb;
			case 1: return this.flmTableLineRgb;
			case 2: return this.flmCellLineRgb;
			case 3: return this.flmGridRgb;
			default:
		}
		return null;
	}

	public int getFreeLayoutGridInterval() {
		return flmGridStep;
	}
	
	/**
	 * Types 0 to 2 follow the free-layout table state, type 3 follows the grid state, and other
	 * types are false.
	 */
	public boolean isVisualCue(int type){
		switch(type){			
			case 0:
			case 2:
				return getDisplayMenuState(DM_FREELAYOUTTABLE);
			case 1:
				return getDisplayMenuState(DM_FREELAYOUTTABLE);
			case 3:
				return getDisplayMenuState(DM_GRID);
		}
		return false;
	}
	
	public DeviceOption getDeviceOption() {
		return deviceOption;
	}	
	
	public void setDeviceOption(DeviceOption deviceOption) {
		this.deviceOption = deviceOption;
	}
	
	/**
	 * Returns 0 only while neither a static mask nor a masked visual cue is set; otherwise it
	 * returns the mode from updateMaskMode.
	 */
	public int getVisualCueMask() {
		if(!isStaticMask && !isMaskedVisualCue){
			return 0;
		}
		return this.maskVisualCueMode;
	}
	
	public void setMaskedVisualCue(boolean b){
		isMaskedVisualCue = b;
	}
	
	public boolean getMaskedVisualCue(){
		return this.isMaskedVisualCue;
	}
	
	public boolean isStaticMask() {
		return this.isStaticMask;
	}

	void setNeedsEncoding(boolean needEncoding){
		this.needEncoding = needEncoding;
	}
	
	public boolean needsEncoding(){
		return this.needEncoding;
	}
	
	public boolean showEmbeddedDocument(){
		return this.showEmbeddedDocument;
	}
	
	public void setShowEmbeddedDocument(boolean showEmbeddedDocument){
		this.showEmbeddedDocument = showEmbeddedDocument;
	}
	
	/**
	 * Only type 1 returns the digit mode; any other type returns 0.
	 */
	public int getBidi(int type) {
		switch(type){
			case 1 :return this.bidiDigitMode;
			default:
		}

		return 0;
	}
	
	/**
	 * Sets the design page whose menu state is queried; without one,
	 * the preferences are used.
	 */
	public void setDesignPage(IDesignPage page)
	{
		// Takes effect on the next update, when the menu states are read again.
		this.page = page;
	}

	public void setHideAll(boolean bHideAll)
	{
		// Takes effect on the next update, and only when a design page is set.
		this.bHideAll = bHideAll;
	}

	public void doHideAll()
	{
		// Clears the same ranges that update rebuilds; tooltips and text bits 5 and 6 are left as
		// they are, and the next update refills the cleared bits.
		for (int i=0; i<11; i++) {
			showIcon.clear(i);
		}
		for (int i=0; i<4; i++) {
			showText.clear(i);
		}
		if (extraBorder != null) {
			for (int i=0; i<11; i++) {
				extraBorder.clear(i);
			}
		}
	}
	
	public boolean getDisplayMenuState(int menuId) {
		//for design page;
		if (page == null)
			return getDisplayMenuStateFromPreference(menuId);
		else
			return getDisplayMenuStateFromDesignPage(menuId);
	}
	
	private boolean getDisplayMenuStateFromDesignPage(int menuId) {
		boolean state = false;
		if (this.bHideAll) {
			// In hide-all mode every symbol and frame item reads false and both none items read
			// true. update therefore leaves only icon 10 and text 3, and no borders.
			switch (menuId) {
				case DM_EDITINGSYMBOL_ALL:
				case DM_EDITINGSYMBOL_LINEBREAK:
				case DM_EDITINGSYMBOL_COMMENT:
				case DM_EDITINGSYMBOL_SCRIPT:
				case DM_EDITINGSYMBOL_JSP_ICON:
				case DM_EDITINGSYMBOL_JSP_ICONTEXT: 
				case DM_FRAME_ALL:
				case DM_FRAME_TABLE:
				case DM_FRAME_FORM:
				case DM_FRAME_LAYOUTBOX:
				case DM_FRAME_UNKNOWNTAG:
				case DM_FRAME_JSPINCLUDE:
				case DM_FRAME_READONLYAREA: 
				case DM_EDITINGSYMBOL_HIDDEN: state = false; break;

				case DM_EDITINGSYMBOL_NONE:
				case DM_FRAME_NONE: state = true; break;

				// These four items still follow the page in hide-all mode.
				case DM_VCTCOMPONENT: state = ((HTMLDesignPage)page).getShowVCT(); break;
				case DM_EMBEDDEDDOCUMENT: state = ((HTMLDesignPage)page).getShowEmbeddedDocument(); break;
				// The grid needs both the page flag and the grid-in-table preference.
				case DM_GRID: state = ((HTMLDesignPage)page).getShowGrid() && PageDesignerPreferenceManager.getInstance().isGridInTable() ; break;
				case DM_FREELAYOUTTABLE: state = ((HTMLDesignPage)page).getShowFreeLayoutTable(); break;						
			}
		} else {
			switch (menuId) {
				// The page uses its own codes: symbol ids 1 to 5 pass through unchanged, JSP icon
				// 6 maps to 7, icon plus text 7 maps to 8, hidden 20 maps to 10, and frame ids 8
				// to 15 map to 1 to 8. Ids not listed read false.
				case DM_EDITINGSYMBOL_ALL: state = ((HTMLDesignPage)page).getShowEditingSymbols(1);	break;
				case DM_EDITINGSYMBOL_NONE: state = ((HTMLDesignPage)page).getShowEditingSymbols(2); break;
				case DM_EDITINGSYMBOL_LINEBREAK: state = ((HTMLDesignPage)page).getShowEditingSymbols(3); break;
				case DM_EDITINGSYMBOL_COMMENT: state = ((HTMLDesignPage)page).getShowEditingSymbols(4); break;
				case DM_EDITINGSYMBOL_SCRIPT: state = ((HTMLDesignPage)page).getShowEditingSymbols(5); break;
				case DM_EDITINGSYMBOL_JSP_ICON: state = ((HTMLDesignPage)page).getShowEditingSymbols(7); break;
				case DM_EDITINGSYMBOL_JSP_ICONTEXT: state = ((HTMLDesignPage)page).getShowEditingSymbols(8); break;
				case DM_FRAME_ALL: state = ((HTMLDesignPage)page).getShowFrames(1); break;
				case DM_FRAME_NONE: state = ((HTMLDesignPage)page).getShowFrames(2); break;
				case DM_FRAME_TABLE: state = ((HTMLDesignPage)page).getShowFrames(3); break;
				case DM_FRAME_FORM: state = ((HTMLDesignPage)page).getShowFrames(4); break;
				case DM_FRAME_LAYOUTBOX: state = ((HTMLDesignPage)page).getShowFrames(5); break;
				case DM_FRAME_UNKNOWNTAG: state = ((HTMLDesignPage)page).getShowFrames(6); break;
				case DM_FRAME_JSPINCLUDE: state = ((HTMLDesignPage)page).getShowFrames(7); break;
				case DM_FRAME_READONLYAREA: state = ((HTMLDesignPage)page).getShowFrames(8); break;
				case DM_VCTCOMPONENT: state = ((HTMLDesignPage)page).getShowVCT(); break;
				case DM_EMBEDDEDDOCUMENT: state = ((HTMLDesignPage)page).getShowEmbeddedDocument(); break;
				case DM_GRID: state = ((HTMLDesignPage)page).getShowGrid() && PageDesignerPreferenceManager.getInstance().isGridInTable(); break;
				case DM_FREELAYOUTTABLE: state = ((HTMLDesignPage)page).getShowFreeLayoutTable(); break;				
				case DM_EDITINGSYMBOL_HIDDEN: state = ((HTMLDesignPage)page).getShowEditingSymbols(10); break;
			}
		}
		return state;
	}

	private boolean getDisplayMenuStateFromPreference(int menuId) {
		PageDesignerPreferenceManager prefManager = PageDesignerPreferenceManager.getInstance();
		boolean state = false;
		switch (menuId) {
			case DM_EDITINGSYMBOL_ALL:
				// The symbol and frame type preferences are compared with "1" and "2" by equals,
				// so they must not be null.
				Object type = prefManager.getSymbolType();
				state = type.equals("1");
				break;
			case DM_EDITINGSYMBOL_NONE:
				type = prefManager.getSymbolType();
				state = type.equals("2");
				break;
			case DM_EDITINGSYMBOL_LINEBREAK:
				state = prefManager.showIcon(1);
				break;
			case DM_EDITINGSYMBOL_COMMENT:
				state = prefManager.showIcon(2);
				break;
			case DM_EDITINGSYMBOL_SCRIPT:
				state = prefManager.showIcon(5);
				break;
			case DM_EDITINGSYMBOL_JSP_ICON: {
				// Icon only holds only when the icon preference is on and the text preference is
				// off. With both on, icon plus text is the state that reads true instead.
				boolean icon = prefManager.showIcon(3);
				boolean text = prefManager.showIcon(4);
				if (icon && text) {
					state = false;
				} else {
					state = icon;
				}
				break;
			}
			case DM_EDITINGSYMBOL_JSP_ICONTEXT:
				state = prefManager.showIcon(4);
				break;
			case DM_EDITINGSYMBOL_HIDDEN:
				state = prefManager.showIcon(6);
				break;
			case DM_FRAME_ALL:
				type = prefManager.getFrameType();
				state = type.equals("1");		
				break;
			case DM_FRAME_NONE:
				type = prefManager.getFrameType();
				state = type.equals("2");
				break;
			case DM_FRAME_TABLE:
				state = prefManager.isShowTables();
				break;
			case DM_FRAME_FORM:
				state = prefManager.isShowForms();
				break;
			case DM_FRAME_LAYOUTBOX:
				state = prefManager.isShowLayoutBoxes();
				break;
			case DM_FRAME_UNKNOWNTAG:
				state = prefManager.isShowUnknownTags();
				break;
			case DM_FRAME_JSPINCLUDE:
				state = prefManager.isShowJspInclude();
				break;
			case DM_FRAME_READONLYAREA:
				state = prefManager.isShowReadOnlyFrame();
				break;			
			case DM_VCTCOMPONENT:
				state = prefManager.isShowVCTComponent();
				break;
			case DM_EMBEDDEDDOCUMENT:
				state = prefManager.isShowEmbeddedDocument();	
				break;
			case DM_GRID:
				// Unlike the design-page path, the grid here depends only on the grid-mode
				// preference.
				state = prefManager.isGridMode();	
				break;
			case DM_FREELAYOUTTABLE:
				state = prefManager.showLayoutTable();
				break;
		}
		return state;
	}
	
	/**
	 * Whether external images are rendered, as set in the preferences.
	 */
	public boolean renderExternalImage() {
		
		PageDesignerPreferenceManager prefManager = PageDesignerPreferenceManager.getInstance();

		return prefManager.renderExternalImage();
	}	
}
