/*
 * An Eclipse preference page for choosing the proportional font, fixed font and font size that are
 * saved under the "fonts" group of the web-edit core plugin's preference store. init binds the
 * store, and createContents builds the three read-only combos. initializeValues then fills the
 * face lists, selects the system defaults, and lets any stored values override them. performOk
 * writes the three selected items back as strings.
 */
package com.ibm.etools.webedit.css.internal.preference;

import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.common.utils.FontUtil;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.etools.xve.renderer.internal.util.FontSelector;

import java.util.List;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.w3c.dom.Node;

public class FontPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Used twice: as the size passed to FontSelector when asking for default faces, and as the
	 * size preselected in the size combo.
	 */
	private static final int default_font_size = 12;
	
	private Combo fPfont_List;
	private Combo fFfont_List;
	private Combo fFsize_List;

	/**
	 * The only sizes offered; each is stored as its decimal string, so a stored size outside this
	 * table will not be reselected.
	 */
	private static int[] fFontsize = new int[] {8, 9, 10, 11, 12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72};
	protected Node fPreferenceRoot;

	protected Control createContents(Composite parent) {

		Composite pageComponent = WebeditCommonPrefsTool.createComposite(parent, 1);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(pageComponent, "com.ibm.etools.webedit.core.cssp6000");

		Composite colorComposite = WebeditCommonPrefsTool.createComposite(pageComponent, 1);

		//link to preference page
		Link link = WebeditCommonPrefsTool.createLink(colorComposite, ResourceHandler._UI_FontPreference_Description); 
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// For a Link, e.text is the href of the clicked anchor, and it is passed on as the
				// id of the preference page to open.
				PreferencesUtil.createPreferenceDialogOn(getShell(), e.text, null, null);
			}
		});

		// add controls
		Composite composite = WebeditCommonPrefsTool.createComposite(pageComponent, 2);

			WebeditCommonPrefsTool.createLabel(composite, ResourceHandler._UI__Proportional_font__3);	
			fPfont_List = WebeditCommonPrefsTool.createCombo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		
			WebeditCommonPrefsTool.createLabel(composite, ResourceHandler._UI__Fixed_font__4);	
			fFfont_List = WebeditCommonPrefsTool.createCombo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
			WebeditCommonPrefsTool.createLabel(composite, ResourceHandler._UI_Font__size__5);
			fFsize_List = WebeditCommonPrefsTool.createCombo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);

		// Needs all three combos to exist already, because it fills them and then selects items in
		// them.
		initializeValues();

		return pageComponent;
	}
	/**
	 * Returns the face names of the workbench text font (fixed) or default font.
	 */
	private String[] getSystemDefaultFonts(boolean fixed) {

		FontData[] fonts = (FontData[])null;

		if (fixed)
			fonts = JFaceResources.getTextFont().getFontData();
		else
			fonts = JFaceResources.getDefaultFont().getFontData();

		// Callers treat null and an empty array the same way and skip setting that default.
		if (fonts == null) return null;


		String[] faceList = new String[fonts.length];
		for (int i = 0; i < fonts.length; i++)
			faceList[i] = fonts[i].getName();

		return faceList;
	}
	protected CSSDesignerPreferenceManager getPreferenceManager() {
		return CSSDesignerPreferenceManager.getInstance();
	}

	private void fillFontsCombo()
	{
		List fontList = FontUtil.getFaceNames();
		int icount = fontList.size();
		String str_data;
		for (int i = 0; i < icount; i++) {
			str_data = (String)fontList.get(i);
			fPfont_List.add(str_data);
			fFfont_List.add(str_data);
		}
		// Both face combos are filled from the same list, so an index from one list matches the
		// same face in the other.
		fPfont_List.setRedraw(true);
		fFfont_List.setRedraw(true);
	}
	private void getValues()
	{
		// A stored value replaces the default chosen in performDefaults only when the combo
		// contains it; otherwise findComboItem returns -1 and the default stays selected.
		String str = CSSDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "fonts", "proportionalFontName");
		int ifound = WebeditCommonPrefsTool.findComboItem(fPfont_List, str);
		if (ifound != -1)
			fPfont_List.select(ifound);
		str = CSSDesignerPreferenceManager.getPrefValue(getPreferenceStore(), "fonts", "fixedFontName");
		ifound = WebeditCommonPrefsTool.findComboItem(fFfont_List, str);
		if (ifound != -1)
			fFfont_List.select(ifound);
		str = getPreferenceManager().getFontSizePrefValue();
		ifound = WebeditCommonPrefsTool.findComboItem(fFsize_List, str);
		if (ifound != -1)
			fFsize_List.select(ifound);
	}
	public void init(IWorkbench workbench) {
		setPreferenceStore(WebEditCorePlugin.getDefault().getPreferenceStore());
	}
	private void initializeValues() {

		fillFontsCombo();

		// Order matters: faces must be present before defaults can be searched for, and defaults
		// are applied first so that stored values can override them.
		performDefaults();

		getValues();
	}
	protected void performDefaults() {	

		super.performDefaults();
		
		String [] allList = fPfont_List.getItems();
		int index;

		String[] pFontList = getSystemDefaultFonts(false);
		if (pFontList != null && pFontList.length > 0) {
	  		// When FontSelector gives no face for size 12, the first face of the JFace default
	  		// font is used instead.
	  		String defaultFace = FontSelector.getInstance().getDefaultFace(false, null, default_font_size);
	  		if (defaultFace == null || defaultFace.length() == 0)
	  			defaultFace = pFontList[0];

			// This is a binary search, so it finds a face only if the combo items are in ascending
			// order. A negative result falls back to the fixed fallback face, and if that is also
			// missing, SWT ignores the out-of-range select.
			index = java.util.Arrays.binarySearch(allList, defaultFace);
			if ( index < 0) {
				index =  java.util.Arrays.binarySearch(allList, CSSDesignerPreferenceManager.fallback_pfont);
			}
			fPfont_List.select(index);
		}
		String[] fFontList = getSystemDefaultFonts(true);
		if (fFontList != null && fFontList.length > 0) {
	  		String defaultFace = FontSelector.getInstance().getDefaultFace(true, null, default_font_size);
	  		if (defaultFace == null || defaultFace.length() == 0)
					defaultFace = fFontList[0];
			index = java.util.Arrays.binarySearch(allList, defaultFace);
			if ( index < 0) {
				index =  java.util.Arrays.binarySearch(allList, CSSDesignerPreferenceManager.fallback_ffont);
			}
			fFfont_List.select(index);
		}

		// font sizes
		String str = "";
		int ifound = 0;
		// The size list is rebuilt on each call, so pressing Restore Defaults never adds duplicate
		// entries.
		fFsize_List.removeAll();
		for (int i = 0; i < fFontsize.length; i++) {
			str = "";
			str = String.valueOf(fFontsize[i]);
			int size = (new Integer(str)).intValue();
			// For 12 the loop sets ifound to 4, since 8, 9, 10 and 11 come before it.
			if (size == default_font_size)
				ifound = i;
			fFsize_List.add(str);
		}
		fFsize_List.select(ifound);
		
	}
	public boolean performOk() {

		// Expects each combo to have a selection; getSelectionIndex returns -1 when none is
		// selected.
		String str_pfont = fPfont_List.getItem(fPfont_List.getSelectionIndex()).toString();
		CSSDesignerPreferenceManager.setPrefValue(getPreferenceStore(),"fonts", "proportionalFontName", 
											   str_pfont);
		String str_ffont = fFfont_List.getItem(fFfont_List.getSelectionIndex()).toString();
		CSSDesignerPreferenceManager.setPrefValue(getPreferenceStore(),"fonts", "fixedFontName", 
											   str_ffont);
		CSSDesignerPreferenceManager.setPrefValue(getPreferenceStore(),"fonts", "fontSize", 
											   fFsize_List.getItem(fFsize_List.getSelectionIndex()).toString());

		return true;

	}
}
