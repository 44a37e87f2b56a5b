/*
 * Builds a preference page for the design editor's background color, ruler visibility and display
 * font, and writes those choices into the plugin's preference store on Apply or OK. createContents
 * first collects installed font names into two sorted sets, then builds the widgets, loads the
 * stored values and checks the chosen font. The page registers itself as the listener on every
 * control. Each event runs some mix of three steps: validate, which requires a non-empty font
 * name; verifySelectedFont, which warns on proportional fonts; and a preview redraw.
 */
package com.ibm.etools.iseries.dds.tui.preferences;

import com.ibm.etools.iseries.dds.tui.editor.DdsTuiHelp;
import com.ibm.etools.iseries.dds.tui.editor.DdsTuiPlugin;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.tui.ui.editors.preferences.FontComparator;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;

import java.util.Iterator;
import java.util.TreeSet;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DdsTuiDesignPreferencesPage extends PreferencePage
		implements IPropertyChangeListener, IWorkbenchPreferencePage, SelectionListener, FocusListener {

	public static final java.lang.String copyright = "\u00a9 Copyright Sample Vendor 2006, 2008.";

	protected Button _checkMonospaced = null;
	protected Button _checkShowRuler = null;
	protected ColorSelector _colorSelectorBackground = null;
	protected Combo _comboFontName = null;
	protected Combo _comboFontSize = null;
	protected DdsTuiEditorPreferencesPreview _fontPreview = null;
	protected IPreferenceStore _preferenceStore = null;
	/**
	 * Holds the normal-style font names whose lowercase and uppercase alphabets measure equally
	 * wide, so it is a subset of _setAll; both sets sort and drop duplicate names through
	 * FontComparator.
	 */
	protected TreeSet<String> _setMonospaced = new TreeSet<String>(new FontComparator());
	protected TreeSet<String> _setAll = new TreeSet<String>(new FontComparator());

	public DdsTuiDesignPreferencesPage() {
		super();
		setDescription(Messages.NL_Configure_design_page_preferences);
		// getPreferenceStore falls back to doGetPreferenceStore when no store was set, so this
		// field ends up holding the plugin's own store.
		_preferenceStore = getPreferenceStore();
	}

	protected Control createContents(Composite parent) {

		// Must run before the monospaced checkbox and name combo are set up, since both read
		// _setMonospaced and _setAll.
		initializeFontNameLists();

		// Set up main composite
		Composite control = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 10;
		layout.marginWidth = 0;
		control.setLayout(layout);
		control.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING));

		// Set up F1 help
		DdsTuiHelp.setHelp(parent, DdsTuiHelp.PREFERENCES);

		// +++++++++++++++++++++++++++++++++
		// +++ General design settings... +++
		// +++++++++++++++++++++++++++++++++

		Group designPageInfo = new Group(control, SWT.NONE);
		designPageInfo.setText(Messages.NL_General_settings);
		layout = new GridLayout(2, false);
		designPageInfo.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		designPageInfo.setLayoutData(gridData);

		// Create background color
		createLabel(designPageInfo, Messages.NL_Background_color_XcolonX);
		_colorSelectorBackground = new ColorSelector(designPageInfo);
		gridData = new GridData();
		gridData.horizontalIndent = 20;
		_colorSelectorBackground.getButton().setLayoutData(gridData);
		_colorSelectorBackground.addListener(this);

		// Show rulers
		_checkShowRuler = new Button(designPageInfo, SWT.CHECK);
		_checkShowRuler.setText(Messages.NL_Show_rulers);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		_checkShowRuler.setLayoutData(gridData);
		_checkShowRuler.addSelectionListener(this);

		// +++++++++++++++++
		// +++ Font name +++
		// +++++++++++++++++

		Group groupFont = new Group(control, SWT.NONE);
		groupFont.setText(Messages.NL_Font_settings);
		layout = new GridLayout(2, false);
		groupFont.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		groupFont.setLayoutData(gridData);

		// -- Show only monospaced checkbox --
		_checkMonospaced = new Button(groupFont, SWT.CHECK);
		_checkMonospaced.setText(Messages.NL_List_only_monospaced_fonts);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		_checkMonospaced.setLayoutData(gridData);

		// -- Check the monospaced box if the preferred font is monospaced --
		String strFontNamePreferred = _preferenceStore
				.getString("com.ibm.etools.tui.ui.preferences.fontName");
		// Only a non-empty stored name found in the monospaced set pre-checks the box; it has to
		// be set before fillFontNames runs, because that method reads the box to pick which set to
		// list.
		if ((strFontNamePreferred != null) && (strFontNamePreferred.length() > 0)) {
			if (_setMonospaced.contains(strFontNamePreferred)) {
				_checkMonospaced.setSelection(true);
			}
		}
		_checkMonospaced.addSelectionListener(this);

		// -- Font name combo box --
		Label label1 = new Label(groupFont, SWT.H_SCROLL);
		label1.setText(Messages.NL_NameXcolonX);
		// Read-only, so a name can only be picked from the filled list; the size combo below is
		// editable and also takes typed values.
		_comboFontName = new Combo(groupFont, SWT.DROP_DOWN | SWT.READ_ONLY);
		gridData = new GridData();
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_comboFontName.setLayoutData(gridData);
		_comboFontName.addSelectionListener(this);
		_comboFontName.addFocusListener(this);
		fillFontNames();

		// -- Font size combo box --
		label1 = new Label(groupFont, SWT.H_SCROLL);
		label1.setText(Messages.NL_Size_XcolonX);
		_comboFontSize = new Combo(groupFont, SWT.DROP_DOWN);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		_comboFontSize.setLayoutData(gridData);
		_comboFontSize.addSelectionListener(this);
		_comboFontSize.addFocusListener(this);
		fillFontSizes();

		// ++++++++++++++++++++
		// +++ Preview box +++
		// ++++++++++++++++++++

		Group groupPreviewDisplay = new Group(control, SWT.NONE);
		layout = new GridLayout(1, false);
		layout.marginWidth = 4;
		layout.verticalSpacing = 1;
		groupPreviewDisplay.setLayout(layout);
		gridData = new GridData(GridData.FILL_BOTH);
		groupPreviewDisplay.setLayoutData(gridData);
		groupPreviewDisplay.setText(Messages.NL_Preview);

		label1 = createLabel(groupPreviewDisplay, Messages.NL_Approximate_sizes_are_shown);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalAlignment = SWT.CENTER;
		label1.setLayoutData(gridData);

		_fontPreview = new DdsTuiEditorPreferencesPreview(this, groupPreviewDisplay, SWT.BORDER);
		gridData = new GridData(GridData.FILL_BOTH);
		_fontPreview.setLayoutData(gridData);
		// Painting is delegated to the preview with the event's graphics context; the handlers
		// below trigger it by calling redraw.
		_fontPreview.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent event) {
				_fontPreview.drawPreview(event.gc);
			}
		});

		// Stored values can only be loaded once every widget exists; verifySelectedFont then sets
		// the warning for the loaded name.
		initValues();

		verifySelectedFont();

		return control;

	}

	public Label createLabel(Composite parent, String caption) {
		Label l = new Label(parent, SWT.H_SCROLL);
		l.setText(caption);
		return l;
	}

	protected IPreferenceStore doGetPreferenceStore() {
		return DdsTuiPlugin.getInstance().getPreferenceStore();
	}

	/**
	 * Rebuilds the name list from the monospaced or full set, depending on the checkbox, while
	 * trying to keep the user's choice. For example, if "Courier New" is selected and the box is
	 * unchecked, it is still in the full list and stays selected.
	 */
	protected void fillFontNames() {

		String strFontNamePreferred = _preferenceStore
				.getString("com.ibm.etools.tui.ui.preferences.fontName");
		// Captured before removeAll, which empties the combo's items and so its selected text.
		String strFontNameSelected = _comboFontName.getText();

		_comboFontName.removeAll();

		boolean bMonospaced = _checkMonospaced.getSelection();
		boolean bPreferredFontNameFound = false;
		boolean bSelectedFontNameFound = false;

		Iterator iterFontNames;
		if (bMonospaced) {
			iterFontNames = _setMonospaced.iterator();
		}
		else {
			iterFontNames = _setAll.iterator();
		}

		while (iterFontNames.hasNext()) {

			String strName = (String) iterFontNames.next();
			// An entry named "fixed" is never listed.
			if (strName.equals("fixed")) {
				continue;
			}

			_comboFontName.add(strName);
			if ((strFontNamePreferred != null) && (strFontNamePreferred.equals(strName))) {
				bPreferredFontNameFound = true;
			}
			if ((strFontNameSelected != null) && (strFontNameSelected.equals(strName))) {
				bSelectedFontNameFound = true;
			}

		}

		// Priority: keep the current selection, else fall back to the stored name, else leave the
		// combo empty, which validate turns into an invalid page.
		if (bSelectedFontNameFound) {
			_comboFontName.setText(strFontNameSelected);
			validate();
		}
		else if (bPreferredFontNameFound) {
			_comboFontName.setText(strFontNamePreferred);
			validate();
		}
		else {
			validate();
		}

	}

	/**
	 * Produces 16 entries: 8 to 12 in steps of 1, then 14 to 28 in steps of 2. When the 13th item
	 * (28) is added, the else branch appends 36, 48 and 72, which reaches 16 and ends the loop.
	 */
	protected void fillFontSizes() {
		int size = 8;
		while (_comboFontSize.getItems().length < 16) {
			_comboFontSize.add(Integer.valueOf(size).toString());
			if (_comboFontSize.getItems().length < 5) {
				++size;
			}
			else if (_comboFontSize.getItems().length < 13) {
				size += 2;
			}
			else {
				_comboFontSize.add(Integer.valueOf(36).toString());
				_comboFontSize.add(Integer.valueOf(48).toString());
				_comboFontSize.add(Integer.valueOf(72).toString());
			}
		}
	}

	public void focusGained(FocusEvent e) {
	}

	/**
	 * Typing into a combo raises modify events, not selection events, so leaving either combo is
	 * where typed text gets re-checked and the preview repainted.
	 */
	public void focusLost(FocusEvent e) {
		if ((e.getSource() == _comboFontName) || (e.getSource() == _comboFontSize)) {
			verifySelectedFont();
			_fontPreview.redraw();
		}
	}

	public void init(IWorkbench workbench) {
	}

	/**
	 * Passing null as the face name asks SWT for every font, once for scalable and once for
	 * non-scalable faces. Only normal-style entries are kept, so a family is recorded once by
	 * name, not per bold or italic variant.
	 */
	protected void initializeFontNameLists() {

		// Get scalable (e.g., truetype) and non-scalable (e.g., system) fonts
		FontData[] fontsScalable = this.getShell().getDisplay().getFontList(null, true);
		FontData[] fontsNonScalable = this.getShell().getDisplay().getFontList(null, false);

		TreeSet<String> m_linetypes = new TreeSet<String>(new FontComparator());

		// Add scalable fonts to sets but skip duplicates
		for (int ii = 0; ii < fontsScalable.length; ii++) {
			if (fontsScalable[ii].getStyle() == SWT.NORMAL) { // Skip bold, etc.
				if (isFixedPitchFont(fontsScalable[ii].getName())) {
					_setMonospaced.add(fontsScalable[ii].getName());
				}
				_setAll.add(fontsScalable[ii].getName());
			}
		}

		// Add non-scalable fonts to sets but skip duplicates
		for (int ii = 0; ii < fontsNonScalable.length; ii++) {
			if (fontsNonScalable[ii].getStyle() == SWT.NORMAL) { // Skip bold, etc.
				if (isFixedPitchFont(fontsNonScalable[ii].getName())) {
					_setMonospaced.add(fontsNonScalable[ii].getName());
				}
				_setAll.add(fontsNonScalable[ii].getName());
			}
		}

	}

	protected void initValues() {

		if (_preferenceStore == null) {
			return;
		}

		_comboFontName.setText(_preferenceStore.getString("com.ibm.etools.tui.ui.preferences.fontName"));
		_comboFontSize.setText(_preferenceStore.getString("com.ibm.etools.tui.ui.preferences.fontSize"));
		_colorSelectorBackground.setColorValue(TuiEditorPreferences.convertStringToRGB(_preferenceStore
				.getString("com.ibm.etools.tui.ui.preferences.bgColor")));

		_checkShowRuler.setSelection(_preferenceStore
				.getBoolean("com.ibm.etools.tui.ui.preferences.show1Ruler"));

		validate();

	}

	/**
	 * Opens each candidate font at 10 points and compares the width of the lowercase and uppercase
	 * alphabets. In a monospaced font both 26-letter strings measure the same, while proportional
	 * fonts usually make capitals wider. Any width difference counts as proportional. The font is
	 * disposed right away because SWT fonts hold operating-system resources;
	 * initializeFontNameLists runs this once for each normal-style font.
	 */
	protected boolean isFixedPitchFont(String strFontName) {

		Font font = new Font(this.getShell().getDisplay(), strFontName, 10, SWT.NORMAL);
		int width1 = FigureUtilities.getTextWidth("abcdefghijklmnopqrstuvwxyz", font); //$NON-NLS-1$
		int width2 = FigureUtilities.getTextWidth("ABCDEFGHIJKLMNOPQRSTUVWXYZ", font); //$NON-NLS-1$
		font.dispose();

		if (width1 == width2) {
			return true;
		}
		else {
			return false;
		}

	}

	/**
	 * Apply and OK both persist through storeValues; performDefaults only changes the widgets.
	 */
	protected void performApply() {
		storeValues();
	}

	/**
	 * Resets the widgets to the store's default values without writing them; the store changes
	 * only on Apply or OK.
	 */
	protected void performDefaults() {

		if (_preferenceStore == null) {
			return;
		}

		_comboFontName
				.setText(_preferenceStore.getDefaultString("com.ibm.etools.tui.ui.preferences.fontName"));
		_comboFontSize
				.setText(_preferenceStore.getDefaultString("com.ibm.etools.tui.ui.preferences.fontSize"));
		_colorSelectorBackground
				.setColorValue(TuiEditorPreferences.convertStringToRGB(_preferenceStore
						.getDefaultString("com.ibm.etools.tui.ui.preferences.bgColor")));

		_checkShowRuler.setSelection(_preferenceStore
				.getDefaultBoolean("com.ibm.etools.tui.ui.preferences.show1Ruler"));

		_checkMonospaced.setSelection(true);

		_fontPreview.redraw();
		super.performDefaults();
		verifySelectedFont();
		validate();

	}

	/**
	 * Returning true lets the preference dialog close after saving.
	 */
	public boolean performOk() {
		storeValues();
		return true;
	}

	/**
	 * Fired by the background ColorSelector, the only control registered through addListener.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		validate();
		_fontPreview.redraw();
	}

	protected void storeValues() {

		if (_preferenceStore == null) {
			return;
		}

		_preferenceStore.setValue("com.ibm.etools.tui.ui.preferences.fontName", _comboFontName.getText());
		// The size text must parse as an integer, or the Integer constructor throws
		// NumberFormatException; the editable combo accepts any text.
		_preferenceStore.setValue("com.ibm.etools.tui.ui.preferences.fontSize",
				(new Integer(_comboFontSize.getText())).intValue());
		_preferenceStore.setValue("com.ibm.etools.tui.ui.preferences.bgColor",
				TuiEditorPreferences.convertRGBToString(_colorSelectorBackground.getColorValue()));

		_preferenceStore.setValue("com.ibm.etools.tui.ui.preferences.show1Ruler", _checkShowRuler
				.getSelection());

		_fontPreview.redraw();

	}

	/**
	 * Sets only the page message and never calls setValid, so a proportional font is flagged as an
	 * error yet can still be saved. An empty name clears the message because validate already
	 * handles that case.
	 */
	protected void verifySelectedFont() {

		String strFontSelected = _comboFontName.getText();
		if ((strFontSelected == null) || (strFontSelected.length() == 0)) {
			setMessage(null);
			return;
		}

		boolean bFixedPitchFont = isFixedPitchFont(strFontSelected);
		if (bFixedPitchFont) {
			setMessage(null);
		}
		else {
			setMessage(Messages.NL_Selected_font_is_not_monospaced, IMessageProvider.ERROR);
		}

	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * The font name is the only field that decides validity; size, color and ruler settings never
	 * make the page invalid.
	 */
	protected void validate() {
		String strFont = _comboFontName.getText();
		if ((strFont == null) || (strFont.length() == 0)) {
			setValid(false);
		}
		else {
			setValid(true);
		}
	}

	public void widgetSelected(SelectionEvent e) {

		// Toggling the filter swaps the listed set, so the old message is cleared before the list
		// is refilled and the kept or fallback name is re-checked.
		if (e.getSource() == _checkMonospaced) {
			setMessage(null);
			fillFontNames();
			verifySelectedFont();
		}

		else if (e.getSource() == _comboFontName) {
			verifySelectedFont();
			validate();
		}

		else if (e.getSource() == _comboFontSize) {
			validate();
		}

		else if (e.getSource() == _checkShowRuler) {
			validate();
		}

		// Runs for every selection source, so the preview always reflects the latest widget state.
		_fontPreview.redraw();

	}

}
