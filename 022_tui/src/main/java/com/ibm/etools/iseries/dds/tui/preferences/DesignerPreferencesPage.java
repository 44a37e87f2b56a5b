/*
 * Builds the design editor's preference page, which edits font, ruler, perspective-switch and
 * color settings kept in the plugin's preference store and shows two live preview areas.
 * createContents first collects the monospaced font names and then builds the controls. It loads
 * the controls from the store in initValues and then checks the selected font. The page itself
 * listens for selections, focus loss and color changes; those handlers call validate,
 * verifySelectedFont and showFontWarnings to keep the valid flag, the error message and the
 * double-byte warning in step with the combos, and they ask the previews to redraw. Edited values
 * are written back only by storeValues, which runs on OK or Apply, while Restore Defaults refills
 * the controls from the store's default values without writing them.
 */
package com.ibm.etools.iseries.dds.tui.preferences;

import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.editor.DesignerPlugin;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.ui.editors.preferences.FontComparator;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import java.util.Iterator;
import java.util.TreeSet;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for the design editor. Top pane contains general
 * preferences: font and ruler visible. Second pane contains report
 * and screen custom colors. Third pane contains preview areas for
 * custom colors.
 * 
 */
public class DesignerPreferencesPage
    extends PreferencePage
    implements IPropertyChangeListener, IWorkbenchPreferencePage,
        SelectionListener, FocusListener
{
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2011."; //$NON-NLS-1$

	protected Button _checkShowRuler = null;
	protected ColorSelector _colorReportBackground = null;
	protected ColorSelector _colorSelectedRecordBackground = null;
	protected ColorSelector _colorSelectedRecordOutline = null;
	protected ColorSelector _colorScreenBackground = null;
	protected Combo _comboFontName = null;
	protected Combo _comboFontSize = null;
	/**
	 * Preview canvases for the two designers. Their paint listeners read the current background
	 * selector on every paint, so a redraw() is enough to show a changed color.
	 */
	protected PreferencesDesignAreaSimulator _simulatorReport = null;
	protected PreferencesDesignAreaSimulator _simulatorScreen = null;
	/**
	 * Set once in the constructor. initValues, performDefaults and storeValues each return early
	 * if it is null.
	 */
	protected IPreferenceStore _preferenceStore = null;
	protected RadioGroupFieldEditor _radioPerspectiveSwitch = null;
	protected Text _textFontInfo = null;
	/**
	 * Names of fixed-pitch fonts found on the display, kept sorted and free of duplicates by
	 * FontComparator. It must be filled by initializeFontNameLists before fillFontNames reads it.
	 */
	protected TreeSet<String> _setMonospaced = new TreeSet<String>(new FontComparator());

	/**
	 * Constructor.  Sets descriptive text and preference store.
	 */
	public DesignerPreferencesPage() {
		super();
	    setDescription(Messages.NL_Configure_design_page_preferences); 
	    // PreferencePage.getPreferenceStore falls back to the overridden doGetPreferenceStore, so
	    // this caches the plugin's store for all later reads and writes.
	    _preferenceStore = getPreferenceStore();
	}
	  
	/**
	 * Build the contents of the page when it is created.
	 * Create 3 panels of controls. 
	 * 
	 * @param parent Composite parent preferences area.
	 */
	protected Control createContents(Composite parent) {
		// Must run before fillFontNames further down, which builds the name combo from the set
		// gathered here; an empty set would leave the combo with no items.
		initializeFontNameLists();
		
		Composite control = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.verticalSpacing = 8;
		control.setLayout(layout);
		control.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL));
		
		DesignerHelp.setHelp(parent, DesignerHelp.PREFERENCES);

		//
		// Panel #1
		//
		Group designPageInfo = new Group(control, SWT.NONE);
		designPageInfo.setText(Messages.NL_General_settings);
		layout = new GridLayout(2, false);
	    designPageInfo.setLayout(layout);
	    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	    designPageInfo.setLayoutData(gridData);
	    
    	_checkShowRuler = new Button(designPageInfo, SWT.CHECK); 
    	_checkShowRuler.setText(Messages.NL_Show_rulers); 
    	gridData = new GridData();
    	gridData.horizontalSpan = 2;
    	_checkShowRuler.setLayoutData(gridData);
    	_checkShowRuler.addSelectionListener(this);
	    
        Composite composite = new Composite(control, SWT.NONE);
	    composite.setLayout(new GridLayout(1, false));
	    composite.setFont(parent.getFont());
	    gridData = new GridData(GridData.FILL_HORIZONTAL);
	    gridData.horizontalSpan = 2;
	    composite.setLayoutData(gridData);
	    
	    // The three label/value pairs map each radio button to the string stored under the
	    // preference key. The field editor loads and stores itself through load, loadDefault and
	    // store, separately from the other controls.
	    _radioPerspectiveSwitch = new RadioGroupFieldEditor(
	    		"com.ibm.etools.iseries.dds.tui.SwitchPerspective", //$NON-NLS-1$
	    		Messages.NL_Open_the_associated_preference_when_editor_opens, 
	    		3, 
	    		new String[][] { { Messages.NL_Always, "always" }, { Messages.NL_Never, "never" }, { Messages.NL_Prompt, "prompt" } }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	    		composite, 
	    		true
	    		);
	    _radioPerspectiveSwitch.setPreferenceName("com.ibm.etools.iseries.dds.tui.SwitchPerspective"); //$NON-NLS-1$
	    _radioPerspectiveSwitch.setPreferenceStore(_preferenceStore);
		
	    //
		// Panel #1B
		//
		Group groupFont = new Group(control, SWT.NONE);
		groupFont.setText(Messages.NL_Font_settings); 
		layout = new GridLayout(2, false);
		groupFont.setLayout(layout);
	    gridData = new GridData(GridData.FILL_HORIZONTAL);
	    groupFont.setLayoutData(gridData);
	    
		Label label = new Label(groupFont, SWT.HORIZONTAL);
		label.setText(Messages.NL_NameXcolonX);
	    // Read-only, so the text can only be one of the listed monospaced names, or empty when no
	    // stored or earlier name matched.
	    _comboFontName = new Combo(groupFont, SWT.DROP_DOWN | SWT.READ_ONLY);
	    gridData = new GridData();
	    gridData = new GridData(GridData.FILL_HORIZONTAL);
	    _comboFontName.setLayoutData(gridData);
	    _comboFontName.addSelectionListener(this);
	    _comboFontName.addFocusListener(this);
	    // At this point the combo is new, so its text is empty and the stored font name is what
	    // gets selected, if it is in the list.
	    fillFontNames();
	    
		label = new Label(groupFont, SWT.HORIZONTAL);
		label.setText(Messages.NL_SizeXcolonX);
	    // Unlike the name combo this one is editable, so its text may be a size that is not in the
	    // list; getFontSize and storeValues parse that text as an integer.
	    _comboFontSize = new Combo(groupFont, SWT.DROP_DOWN);
	    gridData = new GridData(GridData.FILL_HORIZONTAL);
	    _comboFontSize.setLayoutData(gridData);
	    _comboFontSize.addSelectionListener(this);
	    _comboFontSize.addFocusListener(this);

	    _textFontInfo = new Text(groupFont, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY | SWT.V_SCROLL | SWT.BORDER);
	    gridData = new GridData(GridData.FILL_HORIZONTAL);
	    gridData.horizontalSpan = 2;
	    gridData.heightHint = 50;
	    _textFontInfo.setLayoutData(gridData);
	    // The font sizes are filled in before initValues runs, so the stored size can be matched
	    // to an item and selected there.
	    fillFontSizes();

	    //
		// Panel #2
		//	
		composite = new Composite(control, SWT.NONE);
		layout = new GridLayout(2, true);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);
		
		// Left panel        		
		Group groupScreenDesigner = new Group(composite, SWT.NONE);
		groupScreenDesigner.setText(Messages.NL_Screen_Designer_colors); 
		layout = new GridLayout(2, false);
		layout.verticalSpacing = 3;
	    groupScreenDesigner.setLayout(layout);
		gridData = new GridData(GridData.FILL_BOTH);
	    groupScreenDesigner.setLayoutData(gridData);
	    
    	createLabel(groupScreenDesigner, Messages.NL_ScreenXcolonX); 
    	_colorScreenBackground = new ColorSelector(groupScreenDesigner);
    	gridData = new GridData();
    	gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_END;
    	_colorScreenBackground.getButton().setLayoutData(gridData);
        // The page receives property-change events from each color selector and handles them in
        // propertyChange, which validates and redraws the previews.
        _colorScreenBackground.addListener(this);
    			
		// Right panel
		Group groupReportDesigner = new Group(composite, SWT.NONE);
		groupReportDesigner.setText(Messages.NL_Report_Designer_colors); 
		layout = new GridLayout(2, false);
	    layout.verticalSpacing = 3;
	    groupReportDesigner.setLayout(layout);
	    gridData = new GridData(GridData.FILL_BOTH);
	    groupReportDesigner.setLayoutData(gridData);
	    
    	createLabel(groupReportDesigner, Messages.NL_ReportXcolonX); 
    	_colorReportBackground = new ColorSelector(groupReportDesigner);
    	gridData = new GridData();
    	gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_END;
    	_colorReportBackground.getButton().setLayoutData(gridData);
        _colorReportBackground.addListener(this);

    	createLabel(groupReportDesigner, Messages.NL_Selected_recordXcolonX); 
    	_colorSelectedRecordBackground = new ColorSelector(groupReportDesigner);
    	gridData = new GridData();
    	gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_END;
    	_colorSelectedRecordBackground.getButton().setLayoutData(gridData);
        _colorSelectedRecordBackground.addListener(this);

    	createLabel(groupReportDesigner, Messages.NL_Selected_record_outlineXcolonX); 
    	_colorSelectedRecordOutline = new ColorSelector(groupReportDesigner);
    	gridData = new GridData();
    	gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_END;
    	_colorSelectedRecordOutline.getButton().setLayoutData(gridData);
        _colorSelectedRecordOutline.addListener(this);
			
		//
		// Panel #3
		//		
		composite = new Composite(control, SWT.NONE);
		layout = new GridLayout(2, true);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);
		
		// Left panel
		Group groupSimulator= new Group(composite, SWT.NONE);
	    groupSimulator.setText(Messages.NL_Screen_Designer); 
		layout = new GridLayout(1, false);
	    groupSimulator.setLayout(layout);
	    gridData = new GridData(GridData.FILL_BOTH);
	    groupSimulator.setLayoutData(gridData);
		_simulatorScreen = new PreferencesDesignAreaSimulator(this, groupSimulator, SWT.BORDER);
    	// Screen preview text is drawn in the shared green resource color and report preview text
    	// in the system black. Only the backgrounds and the report's selected-record colors come
    	// from preferences.
    	Color colorText = TuiResourceManager.getInstance(Display.getCurrent()).getColor(TuiColor.COLOR_GREEN);
		_simulatorScreen.setTextColor(colorText);
	    gridData = new GridData(GridData.FILL_BOTH);
	    _simulatorScreen.setLayoutData(gridData);
        _simulatorScreen.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
			   	// The background is taken from the selector rather than the store, so the preview
			   	// shows unsaved edits.
			   	_simulatorScreen.setBackgroundColor(_colorScreenBackground.getColorValue());
			   	_simulatorScreen.drawPreview(e.gc);
			   	e.gc.dispose();
			}
		});  
		
		// Right panel
		groupSimulator= new Group(composite, SWT.NONE);
	    groupSimulator.setText(Messages.NL_Report_Designer); 
		layout = new GridLayout(1, false);
	    groupSimulator.setLayout(layout);
	    gridData = new GridData(GridData.FILL_BOTH);
	    groupSimulator.setLayoutData(gridData);
		_simulatorReport = new PreferencesDesignAreaSimulator(this, groupSimulator, SWT.BORDER);
    	colorText = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
		_simulatorReport.setTextColor(colorText);
	    gridData = new GridData(GridData.FILL_BOTH);
	    _simulatorReport.setLayoutData(gridData);
	    _simulatorReport.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
			   	_simulatorReport.setBackgroundColor(_colorReportBackground.getColorValue());
			   	_simulatorReport.drawPreview(e.gc);
			   	e.gc.dispose();
			}
		});
	            
	    // Add mnemonics
	    new Mnemonics().setOnPreferencePage(true).setMnemonics(parent);

		// Init from the preference store.
		initValues();
		
		// Sets the page error message if the loaded font name fails the monospace test.
		verifySelectedFont();

		return control;
	}

	/**
	 * Handy method for creating a label. 
	 * 
	 * @param parent Composite Parent composite.
	 * @param caption String Caption of new label.
	 * @return Label new label control.
	 */
	public Label createLabel(Composite parent, String caption) {
		// FILL_HORIZONTAL lets the caption take up the spare width, which pushes the color button
		// in the second grid column to the right edge.
		Label label = new Label(parent, SWT.HORIZONTAL);
		label.setText(caption);
	    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	    label.setLayoutData(gridData);
		return label;
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#doGetPreferenceStore()
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		// Called by getPreferenceStore when no store has been set, so the page edits the design
		// plugin's store.
		return DesignerPlugin.getInstance().getPreferenceStore();
	}

	/**
	 * Populate list of font names with fixed-pitch (monospaced) fonts only.
	 */
	protected void fillFontNames() {
		// The stored name is the fallback. A name already shown in the combo takes priority, so
		// refilling the list keeps the user's current choice when it is still available.
		String strFontNamePreferred = _preferenceStore.getString("com.ibm.etools.tui.ui.preferences.fontName"); //$NON-NLS-1$
		String strFontNameSelected = _comboFontName.getText();
		// Clearing the list also clears the shown text on a read-only combo, which is why the old
		// text was saved first.
		_comboFontName.removeAll();
		
		boolean bPreferredFontNameFound = false;
		boolean bSelectedFontNameFound = false;
		Iterator<String> iterFontNames = _setMonospaced.iterator();
		while (iterFontNames.hasNext()) {
			String strName = iterFontNames.next();
			// Entries literally named "fixed" are never offered, even if they passed the monospace
			// test.
			if (!strName.equals("fixed")) { //$NON-NLS-1$
				_comboFontName.add(strName);
				if (strFontNamePreferred != null) {
					if (strFontNamePreferred.equals(strName)) {
						bPreferredFontNameFound = true;
					}
				}
				if (strFontNameSelected != null) {
					if (strFontNameSelected.equals(strName)) {
						bSelectedFontNameFound = true;
					}
				}
			}
		}

		// Example: if the combo showed a name that is still in the set, that name is restored;
		// otherwise the stored name is restored if listed. If neither is listed, the combo stays
		// empty and validate marks the page invalid.
		if (bSelectedFontNameFound) {
			_comboFontName.setText(strFontNameSelected);
			validate();
		} else if (bPreferredFontNameFound) {
			_comboFontName.setText(strFontNamePreferred);
			validate();
		} else {
			validate();
		}
	}

	/**
	 * Populate list of font sizes.
	 */
	protected void fillFontSizes() {
		// Produces 16 entries. Steps of 1 are used until five items exist (8, 9, 10, 11, 12), then
		// steps of 2 until thirteen items exist (14 up to 28). When the thirteenth item (28) is
		// added, the else branch appends 36, 48 and 72, which brings the count to 16 and ends the
		// loop.
		int size = 8;
		while (_comboFontSize.getItems().length < 16) {
			_comboFontSize.add(new Integer(size).toString());
			if (_comboFontSize.getItems().length < 5) {
				++size;
			} else if (_comboFontSize.getItems().length < 13) {
				size = size + 2;
			} else {
				// These three adds all happen in the same pass, which is why the loop ends right
				// after them instead of stepping size again.
				_comboFontSize.add(new Integer(36).toString());
				_comboFontSize.add(new Integer(48).toString());
				_comboFontSize.add(new Integer(72).toString());
			}
		}
	}

	/**
	 * Process focus gained event.
	 */
	public void focusGained(FocusEvent e) {
	}

	/**
	 * Process focus lost event.
	 */
	public void focusLost(FocusEvent e) {
		// Covers edited sizes typed into the combo, which raise no selection event. Only the
		// screen preview is redrawn here, while widgetSelected redraws both previews.
		if (e.getSource() == _comboFontName || e.getSource() == _comboFontSize) {
			verifySelectedFont();
			_simulatorScreen.redraw();
		}
	}

	/**
	 * Returns text of selected item of font name dropdown. 
	 * 
	 * @return String
	 */
	public String getFontName() {
		return _comboFontName.getText();
	}

	/**
	 * Returns selected font size dropdown item as an integer value.
	 * 
	 * @return int
	 */
	public int getFontSize() {
		// Parses the current combo text, whether it is a list item or a value the user typed, as a
		// decimal integer.
		return new Integer(_comboFontSize.getText()).intValue();
	}

	/**
	 * Initialize the page.
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * Builds lists of fixed-pitch fonts from scalable and non-scalable fonts on
	 * the system. Only monospaced fonts are added to the possible selectible
	 * fonts.
	 */
	protected void initializeFontNameLists() {
        // Both the scalable and non-scalable lists are scanned. The sorted set merges names that
        // appear in both.
        FontData[] fontsScalable = getShell().getDisplay().getFontList(null, true);
        FontData[] fontsNonScalable = getShell().getDisplay().getFontList(null, false);

        for (int i = 0; i < fontsScalable.length; i++) {
            // Only regular-style entries are tested, so bold or italic variants of a face do not
            // add names of their own.
            if (fontsScalable[i].getStyle() == SWT.NORMAL) {
                // Each candidate is tested by building a real 10-point font, so the scan grows
                // with the number of installed fonts.
                if (isFixedPitchFont(fontsScalable[i].getName())) {
                    _setMonospaced.add(fontsScalable[i].getName());
                }
            }
        }
        for (int i = 0; i < fontsNonScalable.length; i++) {
            if (fontsNonScalable[i].getStyle() == SWT.NORMAL) {
                if (isFixedPitchFont(fontsNonScalable[i].getName())) {
                    _setMonospaced.add(fontsNonScalable[i].getName());
                }
            }
        }
	}

	/**
	 * Initializes controls with values from preference store.
	 */
	protected void initValues() {
		if (_preferenceStore == null) {
			return;
		}
		// On the read-only name combo this selects the stored name only if it is in the list;
		// otherwise the text stays as fillFontNames left it.
		_comboFontName.setText(_preferenceStore.getString("com.ibm.etools.tui.ui.preferences.fontName")); //$NON-NLS-1$
		_comboFontSize.setText(_preferenceStore.getString("com.ibm.etools.tui.ui.preferences.fontSize")); //$NON-NLS-1$
		// Colors are stored as strings and converted to RGB through TuiEditorPreferences.
		// storeValues writes them back through the reverse conversion.
		_colorReportBackground.setColorValue(
				TuiEditorPreferences.convertStringToRGB(_preferenceStore.getString("com.ibm.etools.iseries.dds.tui.ReportBackgroundColor")) //$NON-NLS-1$
			);
		_colorSelectedRecordBackground.setColorValue(
				TuiEditorPreferences.convertStringToRGB(_preferenceStore.getString("com.ibm.etools.iseries.dds.tui.SelectedRecordColor")) //$NON-NLS-1$
			);
		_colorSelectedRecordOutline.setColorValue(
				TuiEditorPreferences.convertStringToRGB(_preferenceStore.getString("com.ibm.etools.iseries.dds.tui.SelectedRecordOutlineColor")) //$NON-NLS-1$
			);
		_colorScreenBackground.setColorValue(
				TuiEditorPreferences.convertStringToRGB(_preferenceStore.getString("com.ibm.etools.tui.ui.preferences.bgColor")) //$NON-NLS-1$
			);
		_checkShowRuler.setSelection(_preferenceStore.getBoolean("com.ibm.etools.tui.ui.preferences.show1Ruler")); //$NON-NLS-1$
		// The report preview's selected-record fill and outline are copied from the store here,
		// and propertyChange updates them later from the selectors.
		_simulatorReport.setSelectedAreaColor(
			TuiEditorPreferences.convertStringToRGB(_preferenceStore.getString("com.ibm.etools.iseries.dds.tui.SelectedRecordColor")) //$NON-NLS-1$
		);
		_simulatorReport.setSelectedAreaOutlineColor(
			TuiEditorPreferences.convertStringToRGB(_preferenceStore.getString("com.ibm.etools.iseries.dds.tui.SelectedRecordOutlineColor")) //$NON-NLS-1$
		);
		// Runs after the font name is set, so the page starts invalid only when no font name is
		// shown.
		validate();
		// Selecting the matching index makes getSelectionIndex meaningful for showFontWarnings. If
		// the stored size is not a list item, the typed text stays and the warning falls back to
		// the first size.
		int iIndex = _comboFontSize.indexOf(_preferenceStore.getString("com.ibm.etools.tui.ui.preferences.fontSize")); //$NON-NLS-1$
		if (iIndex > -1) {
			_comboFontSize.select(iIndex);
		}
		showFontWarnings();
		
		_radioPerspectiveSwitch.load();
	}

	/**
	 * Function to find out if font is monospaced. The heuristic used is
	 * to compare the widths of the alphabets (lower and upper case).
	 * 
	 * @param strFontName name of PC font.
	 */
	protected boolean isFixedPitchFont(String strFontName) {
    	// Example: in a fixed-pitch font every letter has the same advance, so the 26 lowercase
    	// and 26 uppercase letters measure the same total width. In a proportional font the wide
    	// capitals usually make the second width larger.
    	Font font = new Font(getShell().getDisplay(), strFontName, 10, SWT.NONE);
    	int width1 = FigureUtilities.getTextWidth("abcdefghijklmnopqrstuvwxyz", font); //$NON-NLS-1$
    	int width2 = FigureUtilities.getTextWidth("ABCDEFGHIJKLMNOPQRSTUVWXYZ", font); //$NON-NLS-1$
    	// The temporary font is disposed right after measuring, because it is created once for
    	// every candidate name.
    	font.dispose();
    	if (width1 == width2) {
    		return true;
    	}
        return false;
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#performApply()
	 */
	protected void performApply() {
		// Apply writes the same values as OK, and the page stays open.
		storeValues();
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	protected void performDefaults() {
		if (_preferenceStore == null) {
			return;
		}
		// Only the controls change here. The store keeps its current values until OK or Apply
		// calls storeValues.
		_comboFontName.setText(_preferenceStore.getDefaultString("com.ibm.etools.tui.ui.preferences.fontName")); //$NON-NLS-1$
		_comboFontSize.setText(_preferenceStore.getDefaultString("com.ibm.etools.tui.ui.preferences.fontSize")); //$NON-NLS-1$
		_checkShowRuler.setSelection(_preferenceStore.getDefaultBoolean("com.ibm.etools.tui.ui.preferences.show1Ruler")); //$NON-NLS-1$
		_colorReportBackground.setColorValue(
				TuiEditorPreferences.convertStringToRGB(_preferenceStore.getDefaultString("com.ibm.etools.iseries.dds.tui.ReportBackgroundColor")) //$NON-NLS-1$
			);
		_colorScreenBackground.setColorValue(
				TuiEditorPreferences.convertStringToRGB(_preferenceStore.getDefaultString("com.ibm.etools.tui.ui.preferences.bgColor")) //$NON-NLS-1$
			);
		_colorSelectedRecordBackground.setColorValue(
				TuiEditorPreferences.convertStringToRGB(_preferenceStore.getDefaultString("com.ibm.etools.iseries.dds.tui.SelectedRecordColor")) //$NON-NLS-1$
			);
		_colorSelectedRecordOutline.setColorValue(
				TuiEditorPreferences.convertStringToRGB(_preferenceStore.getDefaultString("com.ibm.etools.iseries.dds.tui.SelectedRecordOutlineColor")) //$NON-NLS-1$
			);

		// The base class call comes after the controls are reset and before the previews are
		// updated.
		super.performDefaults();

		// The defaults are passed straight to the report preview because setting selector values
		// in code does not go through propertyChange here.
		_simulatorReport.setSelectedAreaColor(
			TuiEditorPreferences.convertStringToRGB(_preferenceStore.getDefaultString("com.ibm.etools.iseries.dds.tui.SelectedRecordColor")) //$NON-NLS-1$
		);
		_simulatorReport.setSelectedAreaOutlineColor(
			TuiEditorPreferences.convertStringToRGB(_preferenceStore.getDefaultString("com.ibm.etools.iseries.dds.tui.SelectedRecordOutlineColor")) //$NON-NLS-1$
		);
		_simulatorReport.redraw();
		_simulatorScreen.redraw();
		// Rechecks the default font name against the monospace test and refreshes the double-byte
		// warning for it.
		verifySelectedFont();
		showFontWarnings();
		validate();
		
		// The radio field editor resets itself from its own default, separately from the controls
		// above.
		_radioPerspectiveSwitch.loadDefault();
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#performOk()
	 */
	public boolean performOk() {
		storeValues();
		return true;
	}

	/**
	 * Called when one of the color selectors changes its value.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		validate();
		// Only the selected-record colors have to be pushed. The two backgrounds are read from
		// their selectors inside the paint listeners.
		_simulatorReport.setSelectedAreaColor(this._colorSelectedRecordBackground.getColorValue());
		_simulatorReport.setSelectedAreaOutlineColor(this._colorSelectedRecordOutline.getColorValue());
		_simulatorReport.redraw();
		_simulatorScreen.redraw();
	}

	/**
	 * Get selected drop-down box font name and size and show a warning if
	 * double byte characters in that font do not line up with the width of
	 * single byte characters.
	 */
	protected void showFontWarnings() {
		// Guards calls made before createContents has built the info text box.
		if (_textFontInfo == null) {
			return;
		}
		int iSelectedFont = _comboFontName.getSelectionIndex();
		int iSelectedSize = _comboFontSize.getSelectionIndex();
		
		//  When these values are negative, it implies that no selection
		//  was made. In that case, use the first value in the list....
		iSelectedFont = Math.max(iSelectedFont, 0);
		iSelectedSize = Math.max(iSelectedSize, 0);
		
		String strFontName = _comboFontName.getItem(iSelectedFont);
		String strFontSize = _comboFontSize.getItem(iSelectedSize);
		int iFontSize = Integer.valueOf(strFontSize).intValue();
		
		// The font comes from the shared resource manager and is not disposed here. Only the GC
		// created on the next line is disposed.
		Font font = TuiResourceManager.getInstance(_textFontInfo.getDisplay()).getFont(strFontName, iFontSize, SWT.NORMAL);
		GC gc = new GC(_textFontInfo.getDisplay());
		gc.setFont(font);
		// strDBCS keeps the same run of B's but puts double-byte characters in place of some of
		// them. The two extents agree only when those characters take the exact width of the B's
		// they replace.
		String strNorm = "BBBBBBBBBBBBBBBBBBBBBBBBBB"; //$NON-NLS-1$
		String strDBCS = "BBB\u4e2d\u6587\u5165BBBBBBBBBBBBBBBBB"; //$NON-NLS-1$ 
		int iNorm = gc.stringExtent(strNorm).x;
		int iDBCS = gc.stringExtent(strDBCS).x;
		gc.dispose();
		StringBuffer strb = new StringBuffer();
		// An empty string clears any earlier warning, so the text box always reflects the current
		// selection.
		if (iDBCS != iNorm) {
			strb.append(Messages.NL_The_selected_font_may_not_have_correct_spacing_for_double_byte_charactersXperiodX); 
		}
		_textFontInfo.setText(strb.toString()); 
	}

	/**
	 * Stores values in preference store and refresh redraw members.
	 */
	protected void storeValues() {
		if (_preferenceStore == null) {
			return;
		}
        _preferenceStore.setValue("com.ibm.etools.tui.ui.preferences.fontName", _comboFontName.getText()); //$NON-NLS-1$
        // The size is stored as an int parsed from the combo text, while initValues reads it back
        // as a string to fill the combo.
        _preferenceStore.setValue("com.ibm.etools.tui.ui.preferences.fontSize", new Integer(_comboFontSize.getText()).intValue()); //$NON-NLS-1$
        _preferenceStore.setValue("com.ibm.etools.tui.ui.preferences.bgColor", TuiEditorPreferences.convertRGBToString(_colorScreenBackground.getColorValue())); //$NON-NLS-1$
        _preferenceStore.setValue("com.ibm.etools.tui.ui.preferences.show1Ruler", _checkShowRuler.getSelection()); //$NON-NLS-1$
        _preferenceStore.setValue("com.ibm.etools.iseries.dds.tui.ReportBackgroundColor", TuiEditorPreferences.convertRGBToString(_colorReportBackground.getColorValue())); //$NON-NLS-1$
        _preferenceStore.setValue("com.ibm.etools.iseries.dds.tui.SelectedRecordColor", TuiEditorPreferences.convertRGBToString(_colorSelectedRecordBackground.getColorValue())); //$NON-NLS-1$
        _preferenceStore.setValue("com.ibm.etools.iseries.dds.tui.SelectedRecordOutlineColor", TuiEditorPreferences.convertRGBToString(_colorSelectedRecordOutline.getColorValue())); //$NON-NLS-1$

        // Stores the radio choice under its own key, in the same store.
        _radioPerspectiveSwitch.store();
        
		//
		// Register the stored colors
		//
        ColorUtil.registerPreferenceColor(_preferenceStore, "com.ibm.etools.iseries.dds.tui.ReportBackgroundColor"); //$NON-NLS-1$
        ColorUtil.registerPreferenceColor(_preferenceStore, "com.ibm.etools.iseries.dds.tui.SelectedRecordColor"); //$NON-NLS-1$
        ColorUtil.registerPreferenceColor(_preferenceStore, "com.ibm.etools.iseries.dds.tui.SelectedRecordOutlineColor"); //$NON-NLS-1$
		
        // The previews are redrawn after the store update, though they take their colors from the
        // selectors and from the simulator fields.
        _simulatorReport.redraw();
        _simulatorScreen.redraw();
	}

	/**
	 * Flag the selected font if it is not monospaced.
	 */
	protected void verifySelectedFont() {
		String strFontSelected = _comboFontName.getText();
		// With no font chosen the error message is cleared. validate marks that case invalid.
		if (strFontSelected == null || strFontSelected.length() == 0) {
			setMessage(null);
		} else {
			// Builds a test font for the typed or selected name with the same letter-width check
			// used when the list was built.
			boolean bFixedPitchFont = isFixedPitchFont(strFontSelected);
			if (bFixedPitchFont) {
				setMessage(null);
			} else {
			    // Only the message is set here. Page validity, which enables OK, depends on
			    // validate alone.
			    setMessage(Messages.NL_Selected_font_is_not_monospaced, IMessageProvider.ERROR); 
			}
		}
	}

	/**
	 * Validates that we have a font name.  Others are present by default.
	 */
	protected void validate() {
		String strFont = _comboFontName.getText();
		// Only the font name can make the page invalid. The size and colors always hold some
		// value, and the checkbox has no invalid state.
		if (strFont == null || strFont.length() == 0) {
			setValid(false);
		} else {
			setValid(true);
		}
	}

	/**
	 * Process widget default selected.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Process widget selected.
	 */
	public void widgetSelected(SelectionEvent e) {
		// A name change needs the monospace check, validity and the double-byte warning. A size
		// change affects only validity and the warning. The ruler checkbox needs only validate.
		// Both previews are redrawn whatever the source.
		if (e.getSource() == _comboFontName) {
			verifySelectedFont();
			validate();
			showFontWarnings();
		} else if (e.getSource() == _comboFontSize) {
			validate();
			showFontWarnings();
		} else if (e.getSource() == _checkShowRuler) {
			validate();
		}
		_simulatorReport.redraw();
		_simulatorScreen.redraw();
	}
}
