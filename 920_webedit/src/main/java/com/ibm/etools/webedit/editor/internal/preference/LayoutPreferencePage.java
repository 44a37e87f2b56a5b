/*
 * Builds and runs a preference page for the page designer's layout aids: grid display and spacing,
 * snapping layout boxes to the grid, free layout table display and colors, snap mode, and the
 * measurement unit. createContents lays out four expandable sections, then initializeValues
 * applies hard-coded defaults and overwrites them with the values read through
 * PageDesignerPreferenceManager. The four color choices are held in RGB fields that setButtonColor
 * keeps in step with each button's painted swatch image, and openColorDialog updates both.
 * performOk writes every control's state back under the "pdlayout" key as strings. The sections'
 * expansion state is saved to the plugin's dialog settings on dispose and restored on the next
 * createContents.
 */
package com.ibm.etools.webedit.editor.internal.preference;

import com.ibm.etools.webedit.common.preference.ExpandablePreferencePage;
import com.ibm.etools.webedit.common.preference.ScrolledPageContent;
import com.ibm.etools.webedit.common.internal.utils.AccessibleUtil;
import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.ExpandableComposite;

/**
 * The preference page of layout processing settings
 */
public class LayoutPreferencePage extends ExpandablePreferencePage implements IWorkbenchPreferencePage{

	// For Grid
	private Button fShowGrids_Button;
	/**
	 * The grid labels are kept as fields so that setDefaultShowGrids_Buttons can grey them out
	 * together with the controls they describe.
	 */
	private Label fGridColor_Label;
	private Button fGridColor_Button;
	private Label fGridStep_Label;
	private Text fGridStep_Field;
	private Button fAdjustLayoutBoxToGrids_Button;
	private Button fGridInTable_Button;
	
	// For Free Layout Table
	private Button fShowFreelayTables_Button;
	/**
	 * The table labels are kept for the same reason: setDefaultShowFreelayTables_Buttons enables
	 * and disables them alongside their color buttons.
	 */
	private Label fTableOutlineColor_Label;
	private Button fTableOutlineColor_Button;
	private Button fCellOutlineColor_Button;	
	private Label fTableBackGroundColor_Label;
	private Button fTableBackGroundColor_Button;
	
	/**
	 * These three radio buttons share one parent composite, so SWT keeps only one of them
	 * selected; performOk maps them to snap modes "1", "2" and "3".
	 */
	private Button fSnap_Cells_Button;
	private Button fSnapToGrids_Button;
	private Button fSnapToNone_Button;
	
	/**
	 * Current color choices, written by setButtonColor and openColorDialog and saved as "#rrggbb"
	 * strings by performOk.
	 */
	private RGB fCellColor;
	private RGB fTblColor;
	private RGB fTblBgColor;
	private RGB fGridColor;
	
	/**
	 * Swatch images painted onto the color buttons; the page creates them, so each button's
	 * dispose listener frees the last one recorded here.
	 */
	private Image fGridColor_Button_Image;
	private Image fTableOutlineColor_Button_Image;
	private Image fCellOutlineColor_Button_Image;	
	private Image fTableBackGroundColor_Button_Image;
	
	/**
	 * Name of the dialog settings section that holds the expandable sections' open or closed state
	 * between visits to the page.
	 */
	private final static String SETTINGS_SECTION_NAME = "LayoutPreferencePage"; //$NON-NLS-1$
	
	// measurement unit setting
	private Combo fUnit_List;
	/**
	 * Combo entries in display order; setDefaultUnitSetting selects the index of "px", which is 0.
	 */
	private static String[] units = {"px", "em", "ex", "%"};
	

	/**
	 * @see IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// The plugin's preference store becomes the page store that performOk passes to each
		// setPrefValue call.
		setPreferenceStore(WebEditPlugin.getDefault().getPreferenceStore());
	}

	/**
	 * method called when the OK button of the preference page is clicked
	 */
	public boolean performOk() {
		//grid
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "pdlayout", "gridMode", fShowGrids_Button.getSelection() ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Colors are stored as "#rrggbb" text built by rgbToString, the same form that stringToRGB
		// parses back in getValues.
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "pdlayout", "gridColor", rgbToString(fGridColor)); //$NON-NLS-1$ //$NON-NLS-2$
		// The grid interval is stored as raw text; checkInteger has already marked the page
		// invalid for anything that is not a positive integer.
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "pdlayout", "gridStep", fGridStep_Field.getText()); //$NON-NLS-1$ //$NON-NLS-2$
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "pdlayout", "gridAdjust", fAdjustLayoutBoxToGrids_Button.getSelection() ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "pdlayout", "gridInTable", fGridInTable_Button.getSelection() ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		//freelay
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "pdlayout", "cellLineColor", rgbToString(fCellColor)); //$NON-NLS-1$ //$NON-NLS-2$
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "pdlayout", "showLayoutTable", fShowFreelayTables_Button.getSelection() ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "pdlayout", "tblLineColor", rgbToString(fTblColor)); //$NON-NLS-1$ //$NON-NLS-2$
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "pdlayout", "tblBgColor",  rgbToString(fTblBgColor)); //$NON-NLS-1$ //$NON-NLS-2$
		// The snap radio buttons are turned into a code: "1" for existing text cells, "2" for the
		// grid, and "3" for no snap. getValues reads these same codes back.
		String str_snap = "";
		if (fSnap_Cells_Button.getSelection()) {
			str_snap = "1";
		} else if (fSnapToGrids_Button.getSelection()) {
			str_snap = "2";
		} else {
			str_snap = "3";
		}
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "pdlayout", "snapMode", str_snap); //$NON-NLS-1$ //$NON-NLS-2$
		//unit of measurement
		PageDesignerPreferenceManager.setPrefValue(getPreferenceStore(), "pdlayout", "Unit",  fUnit_List.getItem(fUnit_List.getSelectionIndex()).toString()); //$NON-NLS-1$ //$NON-NLS-2$
		// Returning true lets the dialog close; validation already happened through setValid while
		// the user typed.
		return true;
	}
	
	/**
	 * Read access goes through the manager's shared instance, while performOk writes through the
	 * static setPrefValue.
	 */
	private PageDesignerPreferenceManager getPreferenceManager() {
		return PageDesignerPreferenceManager.getInstance();
	}
	
	/**
	 * @see PreferencePage#createContents(Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		// ScrolledPageContent wraps the body so the long page can scroll; controls are added to
		// its body, but the wrapper is what gets returned.
		ScrolledPageContent pageComponent = new ScrolledPageContent(parent);
		Composite composite = pageComponent.getBody();
		composite.setLayout(new GridLayout());

		// Grid
		ExpandableComposite gridExComposite = createExpandableComposite(composite, ResourceHandler._UI_Grid_1, 1);
		// Each expandable section gets its own help context ID, so context help depends on which
		// section has focus.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(gridExComposite,"com.ibm.etools.webedit.editor.japp1200"); //$NON-NLS-1$
		
		Composite gridComposite = WebeditCommonPrefsTool.createDummyComposite(gridExComposite, 1);
		gridComposite.setLayout(new GridLayout());
		gridExComposite.setClient(gridComposite);
		
		// Holds the "show grid" checkbox across two columns; the looser vertical spacing and zero
		// top margin keep it tight against the section header.
		Composite gridDisplayComponent = WebeditCommonPrefsTool.createGridComposite(gridComposite, 1,false, true);
		GridLayout gl = new GridLayout();
		gl.verticalSpacing = 3;
		gl.marginHeight = 0;
		gridDisplayComponent.setLayout(gl);  
		GridData gd = new GridData();		
		gd.horizontalSpan = 2;
		gridDisplayComponent.setLayoutData(gd);	
		
		//"display"
		fShowGrids_Button = WebeditCommonPrefsTool.createCheckBox(gridDisplayComponent, ResourceHandler._UI__Show_grid_2);
		// Toggling "show grid" enables or disables the grid color, interval and table-only
		// controls at once.
		fShowGrids_Button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				setDefaultShowGrids_Buttons(fShowGrids_Button.getSelection());
			}
		});		
				
		//"grid line"
		Composite gridGridComposite = WebeditCommonPrefsTool.createDummyComposite(gridComposite, 2);
		WebeditCommonPrefsTool.setHorizontalIndent(gridGridComposite);
		//"grid color"
		Composite gridGridColorComponent = WebeditCommonPrefsTool.createDummyComposite(gridGridComposite, 2);
		String gridColorLabel = ResourceHandler._UI__Grid_color_3;		
		fGridColor_Label = WebeditCommonPrefsTool.createLabel(gridGridColorComponent, gridColorLabel);
		// The swatch image is added later by setButtonColor, which is first called during
		// initializeValues.
		fGridColor_Button = createColorButton(gridGridColorComponent, "#999999"); //$NON-NLS-1$
		AccessibleUtil.addAccessibleListener(fGridColor_Button, gridColorLabel);
		// Frees the swatch image when the button goes away; setButtonColor always records its
		// newest image in the field, so the image freed here is the one currently shown.
		fGridColor_Button.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (fGridColor_Button_Image != null && !fGridColor_Button_Image.isDisposed()) {
					fGridColor_Button_Image.dispose();
					fGridColor_Button_Image = null;
				}
			}
		});
		//"grid interval" 
		Composite gridGridIntervalComponent = WebeditCommonPrefsTool.createDummyComposite(gridGridComposite, 2);
		GridData data = new GridData();
		data.horizontalIndent = 10;
		gridGridIntervalComponent.setLayoutData(data);
		fGridStep_Label = WebeditCommonPrefsTool.createLabel(gridGridIntervalComponent, ResourceHandler._UI_Grid__interval_4);
		fGridStep_Field = WebeditCommonPrefsTool.createText(gridGridIntervalComponent, 50, 1);
		
		// Checks the interval on every key release. An invalid value shows an error message and
		// marks the page invalid, which blocks OK until the text becomes a positive integer again.
		fGridStep_Field.addKeyListener(new KeyListener(){
			// This method is called when a key is pressed. 
			public void keyPressed(KeyEvent e){
			}
			// This method is called when a key is released.
			public void keyReleased(KeyEvent e){
				boolean valid = checkInteger();
				if (valid) {
					setValid(true);
				} else {
					setValid(false);
				}
			}
		});		

		//"in free layout table only" 
		Composite gridInTblComponent = WebeditCommonPrefsTool.createDummyComposite(gridComposite, 2);
		WebeditCommonPrefsTool.setHorizontalIndent(gridInTblComponent);		
		fGridInTable_Button = WebeditCommonPrefsTool.createCheckBox(gridInTblComponent, ResourceHandler._UI_Limit_to_free_layout_table_1);

		// Layout Box
		ExpandableComposite layoutBxExComposite = createExpandableComposite(composite, ResourceHandler._UI_Layout_box_5, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(layoutBxExComposite,"com.ibm.etools.webedit.editor.jlay1000"); //$NON-NLS-1$
		
		Composite layoutBxComposite = WebeditCommonPrefsTool.createDummyComposite(layoutBxExComposite, 1);
		layoutBxComposite.setLayout(new GridLayout());
		layoutBxExComposite.setClient(layoutBxComposite);

		// The "adjust layout box to grid" checkbox sits in its own section, so
		// setDefaultShowGrids_Buttons leaves it enabled even when grids are hidden.
		Composite gridAdjustComponent = WebeditCommonPrefsTool.createGridComposite(layoutBxComposite, 1, true, true);
		gl = new GridLayout();
		gl.verticalSpacing = 3;
		gl.marginHeight = 0;
		gridAdjustComponent.setLayout(gl);  	
		fAdjustLayoutBoxToGrids_Button = WebeditCommonPrefsTool.createCheckBox(gridAdjustComponent, ResourceHandler._UI__Adjust_layout_box_to_grid_6);	
		gd = new GridData();		
		gd.horizontalSpan = 2;
		gridAdjustComponent.setLayoutData(gd);
				
		// Free Layout Tables
		ExpandableComposite freelayExComposite = createExpandableComposite(composite, ResourceHandler._UI_Free_layout_tables_2, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(freelayExComposite,"com.ibm.etools.webedit.editor.jlay1100"); //$NON-NLS-1$
		
		Composite freelayComposite = WebeditCommonPrefsTool.createDummyComposite(freelayExComposite, 2);
		freelayComposite.setLayout(new GridLayout());
		freelayExComposite.setClient(freelayComposite);

		//"display"
		Composite showTblComponent = WebeditCommonPrefsTool.createGridComposite(freelayComposite, 1,false, true);
		gl = new GridLayout();
		gl.verticalSpacing = 3;
		gl.marginHeight = 0;
		showTblComponent.setLayout(gl); 
		gd = new GridData();		
		gd.horizontalSpan = 2;
		showTblComponent.setLayoutData(gd);  
		
		fShowFreelayTables_Button = WebeditCommonPrefsTool.createCheckBox(showTblComponent, ResourceHandler._UI_Show_free_layout__tables_4); 
		// Toggling "show free layout tables" enables or disables only the table outline and
		// background controls; the cell outline color stays enabled.
		fShowFreelayTables_Button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				setDefaultShowFreelayTables_Buttons(fShowFreelayTables_Button.getSelection());
			}
		});
		
		//"free layout table line"
		Composite tblColorComponent = WebeditCommonPrefsTool.createDummyComposite(freelayComposite, 2);
		WebeditCommonPrefsTool.setHorizontalIndent(tblColorComponent);

		String tblColorLabel = ResourceHandler._UI_Table__outline_color_11;		
		fTableOutlineColor_Label = WebeditCommonPrefsTool.createLabel(tblColorComponent, tblColorLabel);
		fTableOutlineColor_Button = createColorButton(tblColorComponent, "#9f3fbf"); //$NON-NLS-1$
		AccessibleUtil.addAccessibleListener(fTableOutlineColor_Button, tblColorLabel);
		fTableOutlineColor_Button.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (fTableOutlineColor_Button_Image != null && !fTableOutlineColor_Button_Image.isDisposed()) {
					fTableOutlineColor_Button_Image.dispose();
					fTableOutlineColor_Button_Image = null;
				}
			}
		});
		String tblBgColorLabel = ResourceHandler._UI_Table__background_color_12;		
		fTableBackGroundColor_Label = WebeditCommonPrefsTool.createLabel(tblColorComponent, tblBgColorLabel);
		fTableBackGroundColor_Button = createColorButton(tblColorComponent, "#e7e7e7"); //$NON-NLS-1$
		AccessibleUtil.addAccessibleListener(fTableBackGroundColor_Button, tblBgColorLabel);
		fTableBackGroundColor_Button.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (fTableBackGroundColor_Button_Image != null && !fTableBackGroundColor_Button_Image.isDisposed()) {
					fTableBackGroundColor_Button_Image.dispose();
					fTableBackGroundColor_Button_Image = null;
				}
			}
		});		
		//"free layout table cell line"
		Composite cellLineColorComponent = WebeditCommonPrefsTool.createGridComposite(freelayComposite, 2,false, true);
		
		String cellColorLabel = ResourceHandler._UI_Text__cell_outline_color_3;
		WebeditCommonPrefsTool.createLabel(cellLineColorComponent, cellColorLabel);
		gd = new GridData();		
		gd.horizontalSpan = 2;
		cellLineColorComponent.setLayoutData(gd);  

		fCellOutlineColor_Button = createColorButton(cellLineColorComponent, "#bdbdbd"); //$NON-NLS-1$
		AccessibleUtil.addAccessibleListener(fCellOutlineColor_Button, cellColorLabel);
		fCellOutlineColor_Button.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (fCellOutlineColor_Button_Image != null && !fCellOutlineColor_Button_Image.isDisposed()) {
					fCellOutlineColor_Button_Image.dispose();
					fCellOutlineColor_Button_Image = null;
				}
			}
		});				
		//"snap"
		Composite snapCellComponent = WebeditCommonPrefsTool.createGridComposite(freelayComposite, 1,false, true);
		gd = new GridData();		
		gd.horizontalSpan = 2;
		snapCellComponent.setLayoutData(gd);  
		
		// The label spans both columns so the radio buttons start on the row below it.
		WebeditCommonPrefsTool.createLabel(snapCellComponent, ResourceHandler._UI_Snap_settings_7, 2);
		fSnap_Cells_Button = WebeditCommonPrefsTool.createRadioButton(snapCellComponent, ResourceHandler._UI_Snap_to__existing_text_cells_5);
		fSnapToGrids_Button = WebeditCommonPrefsTool.createRadioButton(snapCellComponent, ResourceHandler._UI_Snap_to_g_rid_14);		
		fSnapToNone_Button = WebeditCommonPrefsTool.createRadioButton(snapCellComponent, ResourceHandler._UI__No_snap_6);	
		
		//Measurement unit
		ExpandableComposite unitExComposite = createExpandableComposite(composite, ResourceHandler.UNIT_OF_MEASUREMENT, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(unitExComposite,"com.ibm.etools.webedit.editor.meas1000"); //$NON-NLS-1$
		
		Composite unitComposite = WebeditCommonPrefsTool.createDummyComposite(unitExComposite, 1);
		unitComposite.setLayout(new GridLayout());
		unitExComposite.setClient(unitComposite);
		
		Composite funitComponent = WebeditCommonPrefsTool.createGridComposite(unitComposite, 2,true, true);
		WebeditCommonPrefsTool.createLabel(funitComponent, ResourceHandler.UNITS_OF_MEASUREMENT); 
		gd = new GridData();		
		gd.horizontalSpan = 2;
		funitComponent.setLayoutData(gd);		
		// Read-only drop-down, so the unit can only be one of the items added in
		// setDefaultUnitSetting.
		fUnit_List = WebeditCommonPrefsTool.createCombo(funitComponent, SWT.DROP_DOWN | SWT.READ_ONLY);
		
		// Must run after every control above exists, because performDefaults and getValues touch
		// all of them and fill the unit combo.
		initializeValues();

		// To maintain the previous page's state
		IDialogSettings section = WebEditPlugin.getDefault().getDialogSettings().getSection(SETTINGS_SECTION_NAME);
		restoreSectionExpansionStates(section);
		
		return pageComponent;
	}
	
	/**
	 * Loads the stored preference values into the controls.
	 */
	private void getValues() {
		// GRID				
		//show grid 		
		fShowGrids_Button.setSelection(getPreferenceManager().isGridMode());
		// Syncs the grid controls' enabled state with the loaded checkbox, since setSelection does
		// not fire the selection listener.
		setDefaultShowGrids_Buttons( fShowGrids_Button.getSelection());

		//grid color
		String str = getPreferenceManager().getGridColorPrefValue();				
		// An empty stored value means nothing was saved, so the built-in default color is used.
		if (str.length() == 0) {
			setDefaultGRColor();
		} else {
			setButtonColor(fGridColor_Button, stringToRGB(str));		
		}
		//grid step
		str = getPreferenceManager().getGridStepPrefValue();		
        if (str.length() == 0) {
			// The default interval of 50 matches the one setDefaultGRSetting writes.
			fGridStep_Field.setText("50"); //$NON-NLS-1$
		} else {
			fGridStep_Field.setText(str);
		}
		
		fAdjustLayoutBoxToGrids_Button.setSelection(getPreferenceManager().isGridAdjust());
		fGridInTable_Button.setSelection(getPreferenceManager().isGridInTable());

		// FreeLayout Table		
		//cell line
		str = getPreferenceManager().getCellLineColorPrefValue();		
		// A stored value equal to the default goes through setDefaultCellColor, which paints the
		// same color as parsing it would.
		if (str.length() == 0 || str.equals("#bdbdbd")) { //$NON-NLS-1$
			setDefaultCellColor();
		} else {
			setButtonColor(fCellOutlineColor_Button, stringToRGB(str));		
		}
		//table line		
		fShowFreelayTables_Button.setSelection(getPreferenceManager().showLayoutTable());
		setDefaultShowFreelayTables_Buttons( fShowFreelayTables_Button.getSelection());
		
		str = getPreferenceManager().getTblLineColorPrefValue();		
		if (str.length() == 0 || str.equals("#9f3fbf")) { //$NON-NLS-1$
			setDefaultTblColor();
		} else {
			setButtonColor(fTableOutlineColor_Button, stringToRGB(str));		
		}
		
		//table bg
		str = getPreferenceManager().getTblBgColorPrefValue();		
		if (str.length() == 0 || str.equals("#e7e7e7")) { //$NON-NLS-1$
			setDefaultTblBgColor();
		} else {
			setButtonColor(fTableBackGroundColor_Button, stringToRGB(str));		
		}

		//snap mode 
		fSnap_Cells_Button.setSelection(false); 
		fSnapToGrids_Button.setSelection(false); 
		fSnapToNone_Button.setSelection(false); 		
		str = (String)getPreferenceManager().getSnapType();
		// An empty or "1" code selects snapping to cells; "2" selects the grid; any other value,
		// including "3", selects no snap.
		if (str.length() == 0 || str.equals("1")) { //$NON-NLS-1$
			fSnap_Cells_Button.setSelection(true); 
		} else if (str.equals("2")) { //$NON-NLS-1$
			fSnapToGrids_Button.setSelection(true); 
		} else {
			fSnapToNone_Button.setSelection(true); 
		}
					
		// Unit of measurement
		str = getPreferenceManager().getUnit();
		// When the stored unit is not among the items (index -1), the "px" selection made by
		// setDefaultUnitSetting stays in place.
		int ifound = WebeditCommonPrefsTool.findComboItem(fUnit_List, str);
		if (ifound != -1)
			fUnit_List.select(ifound);

	}

	/**
	 * Applies the default grid color to the grid color button.
	 */
	private void setDefaultGRColor() { 
		String str = "#999999"; //$NON-NLS-1$
		RGB rgb = stringToRGB(str);
		setButtonColor(fGridColor_Button, rgb);
		fGridColor = rgb;
	}
	/**
	 * Paints the button's image with the given color and remembers the color.
	 */
	private void setButtonColor(Button button, RGB color) {
		// Measures the height of an "X" in the page font so the swatch scales with the font; the
		// temporary GC is disposed right after.
		Display display = button.getDisplay();
		GC gc_t = new GC(button);
		gc_t.setFont(getFont());
		Point p = gc_t.textExtent("X"); //$NON-NLS-1$
		gc_t.dispose();

		// The width is three times the text height minus 6. For example, with a height of 15 the
		// swatch is 39 by 15 pixels.
		p.x = p.y * 3 - 6;
		Image fImage = new Image(display, p.x, p.y);
		// The new image is recorded in the field that belongs to this button so that its dispose
		// listener frees the latest image.
		if (button.equals(fGridColor_Button)) {
			fGridColor_Button_Image = fImage;	
		} else if (button.equals(fCellOutlineColor_Button)) {
			fCellOutlineColor_Button_Image = fImage;
		} else if (button.equals(fTableBackGroundColor_Button)) {
			fTableBackGroundColor_Button_Image = fImage;
		} else if (button.equals(fTableOutlineColor_Button)) {
			fTableOutlineColor_Button_Image = fImage;
		}		
		
		GC gc = new GC(fImage);
		Rectangle rect = new Rectangle(0, 0, p.x, p.y);
		// A temporary Color fills the image and is disposed once drawing ends, since the image
		// keeps the painted pixels.
		Color fColor = new Color(display, color);
		gc.setBackground(fColor);
		gc.fillRectangle(rect);
		gc.dispose();

		if (fColor != null) {
			fColor.dispose();
		}
		
		// Disposes the image the button showed before, so repeated color changes do not accumulate
		// images.
		Image prevImg = button.getImage();
		button.setImage(fImage);
		if (prevImg != null) { 
			prevImg.dispose();
		}
		// Also updates the matching RGB field, which keeps what performOk saves equal to the
		// swatch on the button.
		if (button.equals(fCellOutlineColor_Button)) {
			fCellColor = color;
		} else if (button.equals(fTableOutlineColor_Button)) {
			fTblColor = color;
		} else if (button.equals(fTableBackGroundColor_Button)) {
			fTblBgColor = color;			
		} else if (button.equals(fGridColor_Button)) {
			fGridColor = color;
		}
	}

	/**
	 * Applies the default table outline color.
	 */
	private void setDefaultTblColor() {
		String str = "#9f3fbf"; //$NON-NLS-1$
		RGB rgb = stringToRGB(str);
		setButtonColor(fTableOutlineColor_Button, rgb);
		fTblColor = rgb;
	}
	/**
	 * Applies the default cell outline color.
	 */
	private void setDefaultCellColor() {
		String str = "#bdbdbd"; //$NON-NLS-1$
		RGB rgb = stringToRGB(str);
		setButtonColor(fCellOutlineColor_Button, rgb);
		fCellColor = rgb;
	}
	
	/**
	 * Applies the default table background color.
	 */
	private void setDefaultTblBgColor() {
		String str = "#e7e7e7"; //$NON-NLS-1$
		RGB rgb = stringToRGB(str);
		setButtonColor(fTableBackGroundColor_Button, rgb);
		fTblBgColor = rgb;
	}	
	/**
	 * @see PreferencePage#performDefaults()
	 */
	@Override
	protected void performDefaults() {
		// (1) Grid dims.               
		// (2) Free layout table.
		setDefaultGRSetting();
		setDefaultFreeLayoutSetting();
		setDefaultUnitSetting();
	}

	/**
	 * Fills the unit list and selects the default unit.
	 */
	private void setDefaultUnitSetting() {
		// Rebuilds the combo from scratch so that calling Restore Defaults again does not add the
		// units a second time.
		int ifound = 0;
		fUnit_List.removeAll();
		for (int i=0; i<units.length; i++) {
			if (units[i] == "px") { //$NON-NLS-1$
				ifound = i;
			}
			fUnit_List.add(units[i]);
		}		
		fUnit_List.select(ifound);
	}
	
	/**
	 * Creates a push button that opens a color dialog when selected.
	 */
	private Button createColorButton(Composite parent, String label) {
		// The button has no text; its face is the swatch image set by setButtonColor.
		Button button = new Button(parent, SWT.PUSH);
		button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// event.widget is the clicked button, so one listener method serves all four color
				// buttons.
				openColorDialog((Button) event.widget);
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		return button;
	}

	/**
	 * Lets the user pick a new color for the given button.
	 */
	private void openColorDialog(Button button) {
		// Only the flag for the clicked button is true, so one branch seeds the dialog with that
		// button's current color and one branch stores the result.
		boolean bGridColor =    (button.equals(fGridColor_Button));
		boolean bTableOutlineColor =    (button.equals(fTableOutlineColor_Button));
		boolean bCellOutlineColor    = (button.equals(fCellOutlineColor_Button));
		boolean bTableBgColor  = (button.equals(fTableBackGroundColor_Button));
		
		ColorDialog dlg = new ColorDialog(button.getShell());	
		if (bGridColor) {
			dlg.setRGB(fGridColor);
		}
		if (bTableBgColor) {
			dlg.setRGB(fTblBgColor);
		}		
		if (bTableOutlineColor) {
			dlg.setRGB(fTblColor);
		}
		if (bCellOutlineColor) {
			dlg.setRGB(fCellColor);
		}
		
		// The dialog is modal; getRGB is read only after it closes, and a null result leaves the
		// color unchanged.
		dlg.open();
		RGB rgb1 = dlg.getRGB();
		if (rgb1 != null) {
			if (bGridColor) {
				fGridColor = rgb1;
				setButtonColor(button, fGridColor);
			}
			if (bTableBgColor) {
				fTblBgColor = rgb1;
				setButtonColor(button, fTblBgColor);
			}			
			if (bTableOutlineColor) {
				fTblColor = rgb1;
				setButtonColor(button, fTblColor);
			}
			if (bCellOutlineColor) {
				fCellColor = rgb1;
				setButtonColor(button, fCellColor);
			}
		}
	}
	/**
	 * Sets the defaults, then overrides them with the stored values.
	 */
	private void initializeValues() {  
		// Defaults come first so that any preference left empty, or a unit that is not in the
		// list, still ends up with a value, and so that the unit combo is filled before getValues
		// selects from it.
		performDefaults();
		getValues();
	}
	
	/**
	 * Converts a "#rrggbb" string to an RGB value.
	 */
	private RGB stringToRGB(String str) {
		// Reads three two-digit hex pairs after the '#'. For example, "#999999" gives RGB(153,
		// 153, 153). Without a '#', indexOf returns -1 and parsing starts at index 0, so "999999"
		// works too.
		int mark = str.indexOf('#');
		return new RGB(	Integer.parseInt(str.substring(mark+1, mark+3),16), 
						Integer.parseInt(str.substring(mark+3, mark+5),16),
						Integer.parseInt(str.substring(mark+5, mark+7),16));
	}

	/**
	 * Converts an RGB value to a "#rrggbb" string.
	 */
	private String rgbToString(RGB rgb) {
		// Each channel is padded to two hex digits. For example, RGB(9, 255, 0) becomes "09", "ff"
		// and "00", giving "#09ff00".
		String str_tmp = Integer.toHexString(rgb.red);
		if (str_tmp.length() == 1) 
			str_tmp = '0'+str_tmp;
		String str = '#'+str_tmp;			
		str_tmp = Integer.toHexString(rgb.green);
		if (str_tmp.length() == 1) 
			str_tmp = '0'+str_tmp; 
		str += str_tmp;
		str_tmp = Integer.toHexString(rgb.blue);
		if (str_tmp.length() == 1) 
			str_tmp = '0'+str_tmp;
		str += str_tmp;	
		return str;
	}

	/**
	 * Enables or disables the grid controls.
	 */
	private void setDefaultShowGrids_Buttons(boolean b) {
		// The "adjust layout box to grid" checkbox is not in this group, so it stays usable
		// whether or not grids are shown.
		fGridColor_Label.setEnabled(b);
		fGridColor_Button.setEnabled(b);
		fGridStep_Label.setEnabled(b);				
		fGridStep_Field.setEnabled(b);
		fGridInTable_Button.setEnabled(b);
	}
	
	/**
	 * Restores the default grid settings.
	 */
	private void setDefaultGRSetting() {
		// Grids start hidden, so the call at the end disables their detail controls to match.
		fShowGrids_Button.setSelection(false);
		fGridStep_Field.setText("50"); //$NON-NLS-1$
		setDefaultGRColor();
		fAdjustLayoutBoxToGrids_Button.setSelection(true);
		setDefaultShowGrids_Buttons(fShowGrids_Button.getSelection());
	}
	
	/**
	 * Restores the default free layout table settings.
	 */
	private void setDefaultFreeLayoutSetting() {
		// The "limit to free layout table" checkbox is a grid control, but it is reset here as
		// part of the free layout defaults.
		fGridInTable_Button.setSelection(false);
		fShowFreelayTables_Button.setSelection(true);
		setDefaultShowFreelayTables_Buttons(fShowFreelayTables_Button.getSelection());
		setDefaultCellColor();
		setDefaultTblBgColor();
		setDefaultTblColor();
		fSnap_Cells_Button.setSelection(true);
		fSnapToGrids_Button.setSelection(false);
		fSnapToNone_Button.setSelection(false);
	}
	
	/**
	 * Enables or disables the free layout table color controls.
	 */
	private void setDefaultShowFreelayTables_Buttons(boolean b) {
		// Only the table outline and background controls depend on the "show" checkbox; the cell
		// outline color button stays enabled.
		fTableOutlineColor_Label.setEnabled(b);
		fTableOutlineColor_Button.setEnabled(b);
		fTableBackGroundColor_Label.setEnabled(b);
		fTableBackGroundColor_Button.setEnabled(b);
	}	

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#dispose()
	 */
	@Override
	public void dispose() {
		// addNewSection replaces any section already saved under this name, so only the latest
		// expansion state is kept for the next createContents.
		IDialogSettings settings = WebEditPlugin.getDefault().getDialogSettings().addNewSection(SETTINGS_SECTION_NAME);
		storeSectionExpansionStates(settings);
		super.dispose();
	}
	/**
	 * Checks that the grid interval is a positive integer.
	 * @return boolean true or false
	 */
	protected boolean checkInteger() {
		// Runs on every key release in the interval field, and its result drives setValid.
		boolean valid = true;	
		String text = fGridStep_Field.getText();

		if (text == null) {
			setErrorMessage(ResourceHandler._UI_Grid_interval_has_to_be_a_number_greater_than_0);
			valid = false;
		} else {
			try {
				 // Surrounding spaces are trimmed, so " 20 " is accepted, while "0", "-5" and
				 // "abc" each set the same error message and return false.
				 Integer tempInt = new Integer(text.trim());
				 if (tempInt.intValue() <= 0) {
					setErrorMessage(ResourceHandler._UI_Grid_interval_has_to_be_a_number_greater_than_0);
					valid = false;
				 } else {
					// Clears any earlier error once the value is valid, so the message does not
					// linger after a correction.
					setErrorMessage(null);
				}
			} catch (NumberFormatException e) {
				setErrorMessage(ResourceHandler._UI_Grid_interval_has_to_be_a_number_greater_than_0);
				valid = false;
			}
		}
		return valid;
	}
}
