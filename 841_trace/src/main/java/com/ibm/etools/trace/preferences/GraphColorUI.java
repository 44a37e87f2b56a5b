/*
 * Builds an SWT panel for graph drawing colors and font, and moves values between its widgets and
 * the plugin preference store. createContents stacks four composites (background, class color,
 * other colors, font) and then calls initializeValues to show the stored values. performDefaults
 * refills the widgets from the store's defaults without writing anything, and performOk writes the
 * widget state back, refreshes SpectrumColorMap and saves the plugin preferences. createContents
 * must run first, since the other two use the widget fields it assigns.
 */
package com.ibm.etools.trace.preferences;

import com.ibm.etools.pd.core.util.ColorEditor;
import com.ibm.etools.pd.security.util.GridUtil;
import com.ibm.etools.trace.adapter.TracePlugin;
import com.ibm.etools.trace.util.SpectrumColorMap;

import org.eclipse.jface.preference.FontFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * This UI allows the user to set the
 * various parameters of drawing appearance.
 */
public class GraphColorUI {

	/**
	 * Bound to the store by createFontFieldEditor, so load, loadDefault and store move the font
	 * value directly without further wiring here.
	 */
	private FontFieldEditor fontEditor;
	private ColorEditor fClassColorEditor;
	private ColorEditor fBackgroundColorEditor;
	/**
	 * Each radio pair below decides whether the matching color button is enabled; the button stays
	 * enabled or disabled only through the listeners and the initialize, default and ok paths.
	 */
	private Button fBackgroundDefaultRadioButton;
	private Button fBackgroundCustomRadioButton;
	private Button fBackgroundColorButton;
	private Button fClassCustomRadioButton;
	private Button fClassDefaultRadioButton;
	private Button fClassColorButton;
	private ColorEditor fSelectionColorEditor;
	private Button fSelectionColorButton;
	private ColorEditor fUnknownColorEditor;
	private Button fUnknownColorButton;

	/**
	 * Returns the top composite holding every group; the controls are already filled from the
	 * store when it returns, because initializeValues runs last.
	 */
	public Control createContents(final Composite parent) {

		GridLayout layout;

		// whole thing

		Composite result = new Composite(parent, SWT.NONE);
		result.setLayout(new GridLayout());

		// Background composite

		Composite backgroundComposite = new Composite(result, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		// Two columns let a custom radio button and its color button share one row, while labels
		// and the default radio button span both columns to sit on rows of their own.
		layout.numColumns = 2;
		backgroundComposite.setLayout(layout);

		final Label backgroundLabel = new Label(backgroundComposite, SWT.NONE);
		backgroundLabel.setText(TracePlugin.getString("BACKGROUND_COLOR_GRP"));
		GridData data = new GridData();
		data.horizontalSpan = 2;
		backgroundLabel.setLayoutData(data);

		// make listener for background
		SelectionListener backSelList = new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
				// do nothing
			}
			// One listener serves both radio buttons and fires on selection and deselection alike.
			// Reading the custom button, rather than the event source, gives the right enabled
			// state whichever button triggered it.
			public void widgetSelected(SelectionEvent e) {
				boolean selection = fBackgroundCustomRadioButton.getSelection();
				fBackgroundColorButton.setEnabled(selection);
			}
		};

		fBackgroundDefaultRadioButton = new Button(backgroundComposite, SWT.RADIO | SWT.LEFT);
		fBackgroundDefaultRadioButton.setText(TracePlugin.getString("BACKGROUND_DEFAULT"));
		data = new GridData();
		data.horizontalSpan = 2;
		fBackgroundDefaultRadioButton.setLayoutData(data);
		fBackgroundDefaultRadioButton.addSelectionListener(backSelList);

		fBackgroundCustomRadioButton = new Button(backgroundComposite, SWT.RADIO | SWT.LEFT);
		fBackgroundCustomRadioButton.setText(TracePlugin.getString("BACKGROUND_CUSTOM"));
		fBackgroundCustomRadioButton.addSelectionListener(backSelList);

		fBackgroundColorEditor = new ColorEditor(backgroundComposite);
		fBackgroundColorButton = fBackgroundColorEditor.getButton();
		data = new GridData(GridData.FILL_HORIZONTAL);
		// FILL_HORIZONTAL sets the style, then horizontalAlignment is overridden to BEGINNING so
		// the color button keeps its own width at the left of its cell.
		data.horizontalAlignment = GridData.BEGINNING;
		fBackgroundColorButton.setLayoutData(data);

		// class color composite

		Composite classColorComposite = new Composite(result, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		classColorComposite.setLayout(layout);

		// blank label for separator
		final Label classStartLabel = new Label(classColorComposite, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		classStartLabel.setLayoutData(gd);
		
		final Label classLabel = new Label(classColorComposite, SWT.NONE);
		classLabel.setText(TracePlugin.getString("CLASS_COLOR_GRP"));
		data = new GridData();
		data.horizontalSpan = 2;
		classLabel.setLayoutData(data);

		// make listener for class color
		SelectionListener classSelList = new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {
				// do nothing
			}
			// Same pattern as the background listener: the single-color button is usable only
			// while the custom radio button is selected.
			public void widgetSelected(SelectionEvent e) {
				boolean selection = fClassCustomRadioButton.getSelection();
				fClassColorButton.setEnabled(selection);
			}
		};

		fClassDefaultRadioButton = new Button(classColorComposite, SWT.RADIO | SWT.LEFT);
		fClassDefaultRadioButton.setText(TracePlugin.getString("CLASS_COLOR_RANDOM"));
		data = new GridData();
		data.horizontalSpan = 2;
		fClassDefaultRadioButton.setLayoutData(data);
		fClassDefaultRadioButton.addSelectionListener(classSelList);

		fClassCustomRadioButton = new Button(classColorComposite, SWT.RADIO | SWT.LEFT);
		fClassCustomRadioButton.setText(TracePlugin.getString("CLASS_COLOR_ONE"));
		fClassCustomRadioButton.addSelectionListener(classSelList);

		fClassColorEditor = new ColorEditor(classColorComposite);
		fClassColorButton = fClassColorEditor.getButton();
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalAlignment = GridData.BEGINNING;
		fClassColorButton.setLayoutData(data);

		// color composite

		Composite colorComposite = new Composite(result, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		colorComposite.setLayout(layout);

		
		// blank label for separator
		final Label blankLabel1 = new Label(colorComposite, SWT.NONE);
		GridData bgd = new GridData();
		bgd.horizontalSpan = 2;
		blankLabel1.setLayoutData(bgd);
		
		// unknown class color
		final Label unknownLabel = new Label(colorComposite,SWT.LEFT);
		unknownLabel.setText(TracePlugin.getString("UNKNOWN_CLASS_COLOR"));
		data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		unknownLabel.setLayoutData(data);

		fUnknownColorEditor = new ColorEditor(colorComposite);
		fUnknownColorButton = fUnknownColorEditor.getButton();
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalAlignment = GridData.BEGINNING;
		fUnknownColorButton.setLayoutData(data);

		// selection color
		final Label selectionColorLabel = new Label(colorComposite,SWT.LEFT);
		selectionColorLabel.setText(TracePlugin.getString("SELECTION_COLOR"));
		data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		selectionColorLabel.setLayoutData(data);
		
		fSelectionColorEditor = new ColorEditor(colorComposite);
		fSelectionColorButton = fSelectionColorEditor.getButton();
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalAlignment = GridData.BEGINNING;
		fSelectionColorButton.setLayoutData(data);
        
		// blank label for separator
		final Label blankLabel2 = new Label(colorComposite, SWT.NONE);
		GridData bgd2 = new GridData();
		bgd2.horizontalSpan = 2;
		blankLabel2.setLayoutData(bgd2);

        // font for all composites
        
		Composite fontComposite = new Composite(result, SWT.NONE);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		// Three columns match the label, preview and change button that a FontFieldEditor places
		// in its parent.
		layout.numColumns = 3;
		fontComposite.setLayout(layout);

		// Font options
		
		fontEditor = createFontFieldEditor("pd.core.graph", 
		                                   TracePlugin.getString("GRAPH_FONT"), 
		                                   fontComposite);
		
		initializeValues();
		return result;

	}

	/**
	 * Creates a font field editor bound to the preference store.
	 */
	private FontFieldEditor createFontFieldEditor(String id,
	                                   String label,
	                                   Composite parent) 
	{
		// The store must be set before load or store is called on the editor; initializeValues and
		// performOk rely on this.
		FontFieldEditor editor = new FontFieldEditor(id,label,parent);
		editor.setPreferenceStore(getPreferenceStore());
		return editor;
	}

	/**
	 * Returns the plugin's preference store.
	 */
	public IPreferenceStore getPreferenceStore() {
		return TracePlugin.getDefault().getPreferenceStore();
	}

	/**
	 * Initializes states of the controls.
	 */
	private void initializeValues() {

		// Fresh radio buttons start unselected, so selecting one of each pair here is enough to
		// show a consistent choice.
		IPreferenceStore store = getPreferenceStore();
		RGB rgb;

		// font
		fontEditor.load();

		// background

		if (store.getString("bg_option").
		            equals("system_default")) {
			fBackgroundDefaultRadioButton.setSelection(true);
			fBackgroundColorButton.setEnabled(false);
		} else {
			fBackgroundCustomRadioButton.setSelection(true);
			fBackgroundColorButton.setEnabled(true);
		}
		
		// class color

		if (!store.getString("class_option")
		           .equals("class_one_color")) {
			fClassDefaultRadioButton.setSelection(true);
			fClassColorButton.setEnabled(false);
		} else {
			fClassCustomRadioButton.setSelection(true);
			fClassColorButton.setEnabled(true);
		}

		// set background color
		rgb = PreferenceConverter.getColor(store, "background_rgb");
		fBackgroundColorEditor.setColorValue(rgb);

		// set selection color
		rgb = PreferenceConverter.getColor(store, "selection_rgb");
		fSelectionColorEditor.setColorValue(rgb);

		// set unknown class color
		rgb = PreferenceConverter.getColor(store, "unknown_rgb");
		fUnknownColorEditor.setColorValue(rgb);
		
		// set class color
		rgb = PreferenceConverter.getColor(store, "classes_rgb");
		fClassColorEditor.setColorValue(rgb);
        
	}

	/**
	 * Creates a composite.
	 */
	private Composite createComposite(Composite parent, int numColumns) {
		// Gives the composite a fill layout from GridUtil.createFill and a grid of the given
		// number of columns.
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		comp.setLayout(layout);

		GridData data = GridUtil.createFill();
		comp.setLayoutData(data);
		return comp;
	}

	/**
	 * Reads the RGB stored under prefId from the plugin store and passes it to
	 * SpectrumColorMap.getColor; it needs no instance, so drawing code can call it without this
	 * panel.
	 */
	public static Color getPreferenceColor(String prefId) {
		return SpectrumColorMap
				.getColor(PreferenceConverter
						  .getColor(TracePlugin
								  .getDefault().getPreferenceStore(), prefId));
	}

	/**
	 * Unlike initializeValues, both buttons of each pair are set explicitly, because calling
	 * setSelection on one SWT radio button does not deselect the other, and the user may have
	 * changed the selection since the panel opened.
	 */
	public void performDefaults() {
		IPreferenceStore store = getPreferenceStore();
		RGB rgb;

		// font
		fontEditor.loadDefault();
		
		// background

		if (store.getDefaultString("bg_option").
		            equals("system_default")) {
			fBackgroundDefaultRadioButton.setSelection(true);
			fBackgroundCustomRadioButton.setSelection(false);
			fBackgroundColorButton.setEnabled(false);
		} else {
			fBackgroundCustomRadioButton.setSelection(true);
			fBackgroundDefaultRadioButton.setSelection(false);
			fBackgroundColorButton.setEnabled(true);
		}

		// class color

		if (!store.getDefaultString("class_option").
		        equals("class_one_color")) {
			fClassDefaultRadioButton.setSelection(true);
			fClassCustomRadioButton.setSelection(false);
			fClassColorButton.setEnabled(false);
		} else {
			fClassCustomRadioButton.setSelection(true);
			fClassDefaultRadioButton.setSelection(false);
			fClassColorButton.setEnabled(true);
		}

		// Nothing is written to the store here; the defaults become current only if performOk runs
		// afterwards.
		rgb = PreferenceConverter.getDefaultColor(store,"background_rgb");
		fBackgroundColorEditor.setColorValue(rgb);

		rgb = PreferenceConverter.getDefaultColor(store,"selection_rgb");
		fSelectionColorEditor.setColorValue(rgb);
		
		rgb = PreferenceConverter.getDefaultColor(store,"unknown_rgb");
		fUnknownColorEditor.setColorValue(rgb);
		
		rgb = PreferenceConverter.getDefaultColor(store,"classes_rgb");
		fClassColorEditor.setColorValue(rgb);
		
	}

	/**
	 * Always returns true, so the page never refuses to close on OK.
	 */
	public boolean performOk() {
		IPreferenceStore store = getPreferenceStore();

		// font
		fontEditor.store();
		
		// background
		if (fBackgroundDefaultRadioButton.getSelection()) {
			store.setValue("bg_option",
					"system_default");
			fBackgroundColorButton.setEnabled(false);
		} else {
			store.setValue("bg_option",
					"bg_custom");
			PreferenceConverter.setValue(store,
					"background_rgb", // key
					fBackgroundColorEditor.getColorValue());	
		}

		// class color
		if (!fClassDefaultRadioButton.getSelection()) {
			store.setValue("class_option",
					"class_one_color");
			PreferenceConverter.setValue(store,
										 "classes_rgb", 
										 fClassColorEditor.getColorValue());
		} else {
			store.setValue("class_option",
					"class_default_color");
		}

		// selection and unknown class colors
		PreferenceConverter.setValue(store,
									 "selection_rgb", 
									 fSelectionColorEditor.getColorValue());
		PreferenceConverter.setValue(store,
									 "unknown_rgb", 
									 fUnknownColorEditor.getColorValue());

		// reset the colors in SpectrumColorMap
		SpectrumColorMap.updateColors();

		// save
		TracePlugin.getDefault().savePluginPreferences();
		
		return true;
	}

	/**
	 * Returns the graph's FontData.
	 */
	static public FontData getConsoleFontData() {
		IPreferenceStore store;
		store = TracePlugin.getDefault().getPreferenceStore();
		return PreferenceConverter.getFontData(store, "graph.font");
	}

}
