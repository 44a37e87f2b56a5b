/*
 * Edits the page-designer layout settings (grid display, layout box snapping and free layout table
 * colors and snapping), which live as attributes of a "pdlayout" element in an XML preference
 * tree. createContents builds the widgets, then initializeValues applies built-in defaults and
 * overlays the stored values read from a deep clone of the manager's root element. While the page
 * is open, edits live only in the widgets and in four RGB fields. On OK, updateLocalDocument
 * copies them into the clone, and storeValues swaps the clone's "pdlayout" element into the
 * manager's live tree and saves. Each color button shows a painted swatch image that is disposed
 * when it is replaced or when the button is disposed.
 */
package com.ibm.etools.webedit.editor.preference;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.sed.preferences.PreferenceManager;
import com.ibm.sed.util.Assert;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayoutPreferencePage extends PreferencePage implements IWorkbenchPreferencePage  {

	private HTMLPreferenceUtil util;
	/**
	 * Working deep copy of the manager's root element, set by getValues; updateLocalDocument
	 * writes into it, so it must be non-null before performOk runs.
	 */
	protected Node fPreferenceRoot;

	private Text fTableGridStep_Field;

	/**
	 * 'Show grid' check box
	 */
	private Button fShowGrids_Button;
	private Button fGridColor_Button;
	private Text fGridStep_Field;

	private Button fAdjustLayoutBoxToGrids_Button;
	private Button fGridInTable_Button;

	/**
	 * 'Show free layout tables' check box
	 */	
	private Button fShowFreelayTables_Button;

	/**
	 * Table line color button
	 */	
	private Button fTableOutlineColor_Button;

	/**
	 * Cell outline color button
	 */	
	private Button fCellOutlineColor_Button;

	/**
	 * Table Background color button
	 */		
	private Button fTableBackGroundColor_Button;

	private Button fSnap_Cells_Button;
	private Button fSnapToGrids_Button;
	private Button fSnapToNone_Button;

	/**
	 * Current colors behind the four color buttons, kept in step by setButtonColor;
	 * updateLocalDocument saves these values and openColorDialog uses them as the dialog's
	 * starting color.
	 */
	private RGB fCellColor;
	private RGB fTblColor;
	private RGB fTblBgColor;
	private RGB fGridColor;

	/**
	 * Swatch image last painted for each color button, kept so the button's dispose listener can
	 * free it.
	 */
	private Image fGridColor_Button_Image;
	private Image fTableOutlineColor_Button_Image;
	private Image fCellOutlineColor_Button_Image;
	private Image fTableBackGroundColor_Button_Image;
	/**
	 * Must run before createContents, which builds every widget through this helper.
	 */
	public void init(IWorkbench workbench) {
		util = new HTMLPreferenceUtil();
	}

	/**
	 * Always returns true, so the page accepts OK after the save finishes.
	 */
	public boolean performOk() {
		savePreferences();
		return true;
	}

	public boolean savePreferences() {

		Runnable runnable = new Runnable() {
			public void run() {
				storeValues();	
			}
		};
		// showWhile runs the runnable synchronously on the UI thread and shows the busy cursor
		// until storeValues returns.
		BusyIndicator.showWhile(getShell().getDisplay(), runnable);
		return true;
	}
	
	private void storeValues(){
		// Flushes the widget state into fPreferenceRoot first, so the copied "pdlayout" element
		// holds the current edits.
		updateLocalDocument();
		
		HTMLPreferenceManager prefs = (HTMLPreferenceManager) getPreferenceManager();
	
		Node oldroot = prefs.getRootElement();
		Assert.isNotNull(oldroot);
		// getSetting may append a default "pdlayout" to the live tree if none exists, so the
		// assertion only fails when the defaults lack it too.
		oldroot = getSetting(oldroot, "pdlayout");
		Assert.isNotNull(oldroot);
		Node newroot = getSetting(fPreferenceRoot, "pdlayout");
		Assert.isNotNull(newroot);
		Node parent = oldroot.getParentNode();
		// importNode gives a deep copy owned by the live document; inserting it before removing
		// the old element keeps the section at the same position among its siblings.
		parent.insertBefore(oldroot.getOwnerDocument().importNode(newroot, true), oldroot);
		parent.removeChild(oldroot);
		
		HTMLPreferenceManager.getInstance().save();
	}
	protected HTMLPreferenceManager getPreferenceManager() {
		return HTMLPreferenceManager.getInstance();
	}

	/**
	 * Builds three groups (grid, layout box, free layout tables), then loads values; the order
	 * matters because initializeValues sets the state of every widget created here.
	 */
	protected Control createContents(Composite parent) {

		// Panel that contains cells
		Composite cells_Panel = util.createComposite(parent, 1);

		// ---------- Group: "Grid" --------------------------
		// Show Grids
		Group grids_Group = util.createGroup(cells_Panel, 2);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(grids_Group, "com.ibm.etools.webedit.editor.japp1200");
		grids_Group.setText(ResourceHandler.getString("_UI_Grid_1")); //$NON-NLS-1$
		
		Composite tmp = util.createDummyComposite(grids_Group, 1);
		// Spanning two columns lets this one-cell row take the full width of the two-column group.
		GridData tmpData = new GridData();
		tmpData.horizontalSpan = 2;
		tmp.setLayoutData(tmpData);
		
		fShowGrids_Button = util.createCheckBox(tmp, ResourceHandler.getString("_UI_&Show_grid_2"));//$NON-NLS-1$

		tmp = util.createDummyComposite(grids_Group, 2);
		tmpData = new GridData();
		tmpData.horizontalSpan = 2;
		tmp.setLayoutData(tmpData);
		fGridInTable_Button = util.createCheckBox(tmp, ResourceHandler.getString("_UI_Limit_to_free_layout_table_1"));

		tmp = util.createDummyComposite(grids_Group, 2);
		String label = ResourceHandler.getString("_UI_&Grid_color_3");
		util.createLabel(tmp, label);
		fGridColor_Button = createColorButton(tmp, "#999999");	//$NON-NLS-1$
		fGridColor_Button.setText(label); 
		// Frees the swatch image with the button; the null and isDisposed checks keep a second
		// dispose from happening on an image already released.
		fGridColor_Button.addDisposeListener(
				new DisposeListener() {
					public void widgetDisposed(DisposeEvent ev) {
						if (fGridColor_Button_Image != null && !fGridColor_Button_Image.isDisposed()) {
							fGridColor_Button_Image.dispose();	
							fGridColor_Button_Image = null;					
						}				
					}
				}
		);

		// Grid interval
		tmp = util.createDummyComposite(grids_Group, 2);
		util.createLabel(tmp, ResourceHandler.getString("_UI_Grid_&interval_4"));//$NON-NLS-1$
		fGridStep_Field = util.createText(tmp, 50, 1);

		// ---------- Group: "Layout box" --------------------------

		Group layoutBox_Group = util.createGroup(cells_Panel, 1);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(layoutBox_Group, "com.ibm.etools.webedit.editor.jlay1000");
		layoutBox_Group.setText(ResourceHandler.getString("_UI_Layout_box_5"));//$NON-NLS-1$		

		tmp = util.createDummyComposite(layoutBox_Group, 1);

		// Adjust layout box to grids
		fAdjustLayoutBoxToGrids_Button = util.createCheckBox(tmp,
		ResourceHandler.getString("_UI_&Adjust_layout_box_to_grid_6"));//$NON-NLS-1$
		tmpData = new GridData();
		tmpData.horizontalSpan = 2;
		tmp.setLayoutData(tmpData);


		Group freeLayoutTables_Group = util.createGroup(cells_Panel, 2);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(freeLayoutTables_Group, "com.ibm.etools.webedit.editor.jlay1100");
		freeLayoutTables_Group.setText(ResourceHandler.getString("_UI_Free_layout_tables_2"));//$NON-NLS-1$

		// Cell Outline Color
		Composite panel = util.createDummyComposite(freeLayoutTables_Group, 2);
		label = ResourceHandler.getString("_UI_Text_&cell_outline_color_3");
		util.createLabel(panel, label);

		tmpData = new GridData();
		tmpData.horizontalSpan = 2;
		panel.setLayoutData(tmpData);
		
		// The label text is also set on the button, so the button carries a text besides the
		// swatch image set later by setButtonColor.
		fCellOutlineColor_Button = createColorButton(panel, "#bdbdbd");	//$NON-NLS-1$
		fCellOutlineColor_Button.setText(label); 

		fCellOutlineColor_Button.addDisposeListener(
				new DisposeListener() {
					public void widgetDisposed(DisposeEvent ev) {
						if (fCellOutlineColor_Button_Image != null && !fCellOutlineColor_Button_Image.isDisposed()) {
							fCellOutlineColor_Button_Image.dispose();
							fCellOutlineColor_Button_Image = null;							
						}				
					}
				}
		);
		// Show freelayout tables
		panel = util.createDummyComposite(freeLayoutTables_Group, 1);
		tmpData = new GridData();
		tmpData.horizontalSpan = 2;
		panel.setLayoutData(tmpData);		
		fShowFreelayTables_Button = util.createCheckBox(panel, 
		ResourceHandler.getString("_UI_Show_free_layout_&tables_4"));//$NON-NLS-1$
		
		// Table Outline Color
		panel = util.createDummyComposite(freeLayoutTables_Group, 2);
		label = ResourceHandler.getString("_UI_Table_&outline_color_11");//$NON-NLS-1$
		util.createLabel(panel, label);	
		fTableOutlineColor_Button = createColorButton(panel, "#9f3fbf");	//$NON-NLS-1$
		fTableOutlineColor_Button.setText(label);
		fTableOutlineColor_Button.addDisposeListener(
				new DisposeListener() {
					public void widgetDisposed(DisposeEvent ev) {
						if (fTableOutlineColor_Button_Image != null && !fTableOutlineColor_Button_Image.isDisposed()) {
							fTableOutlineColor_Button_Image.dispose();
							fTableOutlineColor_Button_Image = null;							
						}				
					}
				}
		);		
		// Table Background Color
		panel = util.createDummyComposite(freeLayoutTables_Group, 2);
		label = ResourceHandler.getString("_UI_Table_&background_color_12");//$NON-NLS-1$
		util.createLabel(panel, label);
		fTableBackGroundColor_Button = createColorButton(panel, "#e7e7e7");	//$NON-NLS-1$
		fTableBackGroundColor_Button.setText(label);
		fTableBackGroundColor_Button.addDisposeListener(
				new DisposeListener() {
					public void widgetDisposed(DisposeEvent ev) {
						if (fTableBackGroundColor_Button_Image != null && !fTableBackGroundColor_Button_Image.isDisposed()) {
							fTableBackGroundColor_Button_Image.dispose();
							fTableBackGroundColor_Button_Image = null;							
						}				
					}
				}
		);		
		// -----------------------------------------------------------------
		// Snap to radio buttons
		
		panel = util.createDummyComposite(freeLayoutTables_Group, 1);
		tmpData = new GridData();
		tmpData.horizontalSpan = 2;
		panel.setLayoutData(tmpData);		

		// radio button #1: Snap to existing cells
		fSnap_Cells_Button = util.createRadioButton(panel, 
		ResourceHandler.getString("_UI_Snap_to_&existing_text_cells_5"));//$NON-NLS-1$

		// radio button #2: Snap to grid
		fSnapToGrids_Button = util.createRadioButton(panel, 
		ResourceHandler.getString("_UI_Snap_to_g&rid_14"));//$NON-NLS-1$

		// radio button #3: No Snap
		fSnapToNone_Button = util.createRadioButton(panel, 
		ResourceHandler.getString("_UI_&No_snap_6"));//$NON-NLS-1$	
	
		// -----------------------------------------------------------------
		// initialize values
		initializeValues();

		return cells_Panel;
	}
	/**
	 * Reads each "pdlayout" attribute of a fresh clone into its widget; DOM getAttribute gives an
	 * empty string for a missing attribute, which mostly selects the default. For example, an
	 * empty showLayoutTable counts as true, while an empty gridAdjust counts as false.
	 */
	private void getValues() {
		fPreferenceRoot = getPreferenceManager().getRootElement().cloneNode(true);
		
		boolean selection = false;
		// getSetting appends a default "pdlayout" to the clone when it has none, so later writes
		// always have an element to go to.
		Element general = (Element) getSetting(fPreferenceRoot, "pdlayout");
		Assert.isNotNull(general);

		String val = general.getAttribute("gridMode");
		if (val.equals("true")) {
			selection = true;
		} else if (val.equals("false")) {
			selection = false;
		}
		// A gridMode that is neither "true" nor "false" leaves selection at its initial false.
		fShowGrids_Button.setSelection(selection);

		val = general.getAttribute("gridColor");
		if (val.length() == 0) {
			setDefaultGRColor();
		} else {
			// stringToRGB needs two hex digits for each channel after the first '#', so a shorter
			// or non-hex value throws here.
			setButtonColor(fGridColor_Button, stringToRGB(val));
		}

		val = general.getAttribute("gridStep");
		if (val.length() == 0) {
			fGridStep_Field.setText("50");
		} else {
			fGridStep_Field.setText(val);
		}

		val = general.getAttribute("gridAdjust");
		if (val.equals("true")) {
			selection = true;
		} else {
			selection = false;
		}
		fAdjustLayoutBoxToGrids_Button.setSelection(selection);		

		val = general.getAttribute("gridInTable");
		if (val.equals("true")) {
			selection = true;
		} else {
			selection = false;
		}
		fGridInTable_Button.setSelection(selection);

		val = general.getAttribute("cellLineColor");
		// A stored value equal to the default takes the default path, which paints the same color
		// as the else branch would.
		if (val.length() == 0 || val.equals("#bdbdbd")) {
			setDefaultCellColor();
		} else {
			setButtonColor(fCellOutlineColor_Button, stringToRGB(val));
		}

		val = general.getAttribute("showLayoutTable");
		if (val.length() == 0) {
			selection = true;
		} else if (val.equals("true")) {
			selection = true;
		} else {
			selection = false;
		}
		fShowFreelayTables_Button.setSelection(selection);

		val = general.getAttribute("tblLineColor");
		if (val.length() == 0 || val.equals("#9f3fbf")) {
			setDefaultTblColor();
		} else {
			setButtonColor(fTableOutlineColor_Button, stringToRGB(val));
		}

		val = general.getAttribute("tblBgColor");
		if (val.length() == 0 || val.equals("#e7e7e7")) {
			setDefaultTblBgColor();
		} else {
			setButtonColor(fTableBackGroundColor_Button, stringToRGB(val));
		}
		// All three radios are cleared first so exactly one is selected by the branch below.
		fSnap_Cells_Button.setSelection(false);
		fSnapToGrids_Button.setSelection(false);
		fSnapToNone_Button.setSelection(false);		

		val = general.getAttribute("snapMode");
		// Empty or "1" selects snapping to cells, "2" snapping to grid, and any other value no
		// snap.
		if (val.length() == 0 || val.equals("1")) {
			fSnap_Cells_Button.setSelection(true);
		} else if (val.equals("2")) {
			fSnapToGrids_Button.setSelection(true);
		} else {
			fSnapToNone_Button.setSelection(true);
		}
	}	
	private void setDefaultGRColor() {
		RGB rgb = stringToRGB("#999999");
		setButtonColor(fGridColor_Button, rgb);
		fGridColor = rgb;
	}	
	/**
	 * Paints a solid swatch sized from the page font: the height of "X" gives the height and the
	 * width is three heights minus six, so a 15-pixel glyph gives a 39x15 image. The image is
	 * recorded in the matching button's image field, and the RGB in the matching color field, so
	 * callers need not set either.
	 */
	private void setButtonColor(Button button, RGB rgb) {
		Display dis = button.getDisplay();
		GC gc = new GC(button);
		gc.setFont(getFont());
		Point p = gc.textExtent("X");
		gc.dispose();
		p.x = p.y * 3 - 6;
		Image image = new Image(dis, p.x, p.y);

		if (button.equals(fGridColor_Button)) {
			fGridColor_Button_Image = image;
		} else if (button.equals(fCellOutlineColor_Button)) {
			fCellOutlineColor_Button_Image = image;
		} else if (button.equals(fTableBackGroundColor_Button)) {
			fTableBackGroundColor_Button_Image = image;
		} else if (button.equals(fTableOutlineColor_Button)) {
			fTableOutlineColor_Button_Image = image;
		}		
		GC gc2 = new GC(image);		
		Rectangle r = new Rectangle(0, 0, p.x, p.y);
		// The Color is only needed while filling, so it is disposed straight after the fill.
		Color c = new Color(dis, rgb);
		gc2.setBackground(c);
		gc2.fillRectangle(r);
		gc2.dispose();
		if (c != null) {
			c.dispose();
		}
		// The old image is disposed only after the new one is on the button, so the button never
		// shows a disposed image.
		Image oldImage = button.getImage();
		button.setImage(image);
		if (oldImage != null) {
			oldImage.dispose();
		}		
		if (button.equals(fCellOutlineColor_Button)) {
			fCellColor = rgb;
		} else if (button.equals(fTableOutlineColor_Button)) {
			fTblColor = rgb;
		} else if ( button.equals(fTableBackGroundColor_Button)) {
			fTblBgColor = rgb;
		} else if ( button.equals(fGridColor_Button)) {
			fGridColor = rgb;
		}		
	}
	private void setButtonColor(Button button, String colorStr) {
		setButtonColor(button, stringToRGB(colorStr));
	}
	/**
	 * Writes every widget and color field into the clone's "pdlayout" element, overwriting all ten
	 * attributes; gridStep is stored as the raw field text.
	 */
	public void updateLocalDocument() {
		Element general = (Element) getSetting(fPreferenceRoot, "pdlayout");

		general.setAttribute("gridColor", rgbToString(fGridColor));
		general.setAttribute("gridMode", fShowGrids_Button.getSelection() ? "true" : "false");
		general.setAttribute("gridStep", fGridStep_Field.getText());
		general.setAttribute("gridAdjust", fAdjustLayoutBoxToGrids_Button.getSelection() ? "true" : "false");
		general.setAttribute("gridInTable", fGridInTable_Button.getSelection() ? "true" : "false");
		general.setAttribute("cellLineColor", rgbToString(fCellColor));
		general.setAttribute("showLayoutTable", fShowFreelayTables_Button.getSelection() ? "true" : "false");
		general.setAttribute("tblLineColor", rgbToString(fTblColor));
		general.setAttribute("tblBgColor", rgbToString(fTblBgColor));
		
		// Inverse of the mapping in getValues: cells gives "1", grid gives "2", anything else "3",
		// which getValues reads back as no snap.
		String snapMode = "";
		if (fSnap_Cells_Button.getSelection()) {
			snapMode = "1";
		} else if (fSnapToGrids_Button.getSelection()) {
			snapMode = "2";
		} else {
			snapMode = "3";
		}
		general.setAttribute("snapMode", snapMode);

	}
	/**
	 * Restores the table outline swatch to its built-in color; setButtonColor also updates
	 * fTblColor.
	 */
	private void setDefaultTblColor() {
		RGB rgb = stringToRGB("#9f3fbf");
		setButtonColor(fTableOutlineColor_Button, rgb);
		fTblColor = rgb;
	}
	private void setDefaultCellColor() {
		RGB rgb = stringToRGB("#bdbdbd");
		setButtonColor(fCellOutlineColor_Button, rgb);
		fCellColor = rgb;
	}
	private void setDefaultTblBgColor() {
		RGB rgb = stringToRGB("#e7e7e7");
		setButtonColor(fTableBackGroundColor_Button, rgb);
		fTblBgColor = rgb;
	}
	/**
	 * Resets only the widgets and color fields; nothing reaches the preference tree until
	 * performOk.
	 */
	protected void performDefaults() {
		setDefaultGRSetting();
		setDefaultFreeLayoutSetting();
	}

	/**
	 * Create color button
	 */
	private Button createColorButton(Composite panel, String color) {
		// The selection listener passes the clicked button to openColorDialog, which works out
		// from it which color to edit.
		Button button = new Button(panel, SWT.PUSH);
		button.setText("      ");
		button.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent ev) {
				openColorDialog((Button) ev.widget);
			}
			public void widgetDefaultSelected(SelectionEvent ev) {}
		});
		return button; 
	}

	/**
	 * Open color dialog
	 */
	protected void openColorDialog(Button button) {
		// Exactly one flag is true for one of the four color buttons; for any other button the
		// dialog opens with no preset color and the result is discarded.
		boolean isGrid = button.equals(fGridColor_Button);
		boolean isTable = button.equals(fTableOutlineColor_Button);
		boolean isCell = button.equals(fCellOutlineColor_Button);
		boolean isTableBg = button.equals(fTableBackGroundColor_Button);
		ColorDialog dialog = new ColorDialog(button.getShell());
		if(isGrid){
			dialog.setRGB(fGridColor);
		}
		if(isTableBg){
			dialog.setRGB(fTblBgColor);
		}
		if(isTable){
			dialog.setRGB(fTblColor);
		}
		if(isCell){
			dialog.setRGB(fCellColor);
		}
		dialog.open();
		RGB rgb = dialog.getRGB();

		// A null RGB leaves both the field and the swatch as they were.
		if (rgb != null) {
			if(isGrid){
				fGridColor = rgb;
				setButtonColor(button, fGridColor);
			}
			if(isTableBg){
				fTblBgColor = rgb;
				setButtonColor(button, fTblBgColor);
			}
			if(isTable){
				fTblColor = rgb;
				setButtonColor(button, fTblColor);
			}
			if(isCell){
				fCellColor = rgb;
				setButtonColor(button, fCellColor);
			}			
		}
	}
	private void initializeValues() {
		performDefaults(); // stored values loaded next override these
		// Both calls set every widget, so the final state comes from the stored values wherever
		// getValues reads them.
		getValues();
	}

	/**
	 * Returns the first non-text child of parentSetting whose node name matches. When none
	 * matches, a deep clone of the same-named child from freshly created default preferences is
	 * imported and appended to parentSetting, provided it belongs to a document. Returns null for
	 * a null parent or when the defaults have no such child; without an owner document the
	 * returned clone stays unattached.
	 */
	private Node getSetting(Node parentSetting, String name) {
		if (parentSetting == null) {
			return null;
		}
		NodeList thislist = parentSetting.getChildNodes();
		for(int i=0; i<thislist.getLength(); i++) {
			Node n = thislist.item(i);
			if (n.getNodeType() == Node.TEXT_NODE) {
				continue;
			}			
			if (n.getNodeName().equals(name)) {
				return n;
			}
		}
		//not found, insert from default prefs
		HTMLPreferenceManager manager = getPreferenceManager();
		Node n = null;
		Element defaultrootelement = null;
		defaultrootelement = manager.createDefaultPreferences().getDocumentElement();
		NodeList nl = defaultrootelement.getChildNodes();
		for(int i=0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeName().equals(name)) {
				n = nl.item(i).cloneNode(true);
				//only insert when the parent belongs to a document
				if (parentSetting.getOwnerDocument() != null) {
					//insert the clone into the document, needs to happen after the clone is made
					n = parentSetting.getOwnerDocument().importNode(n, true);					
					parentSetting.appendChild(n);
				}
				break;
			}
		}
		return n;
	}
	private RGB stringToRGB(String str) {
		// Parses the six hex digits after the first '#': "#9f3fbf" gives 159, 63, 191. Without a
		// '#', start is -1 and parsing begins at index 0, so "9f3fbf" gives the same result.
		int start = str.indexOf('#');
		return new RGB(
			Integer.parseInt(str.substring(start + 1, start + 3), 16),
			Integer.parseInt(str.substring(start + 3, start + 5), 16),
			Integer.parseInt(str.substring(start + 5, start + 7), 16));
	}
	private String rgbToString(RGB rgb) {
		// Builds lowercase "#rrggbb", padding one-digit channels with a zero: (0, 10, 255) gives
		// "#000aff", which stringToRGB reads back unchanged.
		String s = Integer.toHexString(rgb.red);
		if (s.length() == 1) {
			s = '0' + s;
		}
		String buf = '#' + s;
		s = Integer.toHexString(rgb.green);
		if (s.length() == 1) {
			s = '0' + s;
		}
		buf += s;
		s = Integer.toHexString(rgb.blue);
		if (s.length() == 1) {
			s = '0' + s;
		}
		buf += s;
		return buf;
	}
	
	/**
	 * Loads the grid settings from the appearance section
	 */
	protected void migrateGRSetting() { 
		// Reads grid settings from the "appearance" element of a fresh clone instead of
		// "pdlayout"; an empty color or step keeps the widget's current value, while the two flags
		// become false unless the attribute is "true".
		fPreferenceRoot = getPreferenceManager().getRootElement().cloneNode(true);
		String dummy = "";

		Element general = (Element) getSetting(fPreferenceRoot, "appearance");
		Assert.isNotNull(general);

		// Grid Color
		dummy = general.getAttribute("gridColor");
		if (dummy.length() != 0) {
			setButtonColor(fGridColor_Button, stringToRGB(dummy));
		}

		// Show Grids
		boolean flag = false;		
		dummy = general.getAttribute("gridMode");
		if (dummy.equals("true")) {
			flag = true;
		}
		fShowGrids_Button.setSelection(flag);

		// Adjust layout box to grids
		flag = false;
		dummy = general.getAttribute("gridAdjust");
		if (dummy.equals("true")) {
			flag = true;
		}
		fAdjustLayoutBoxToGrids_Button.setSelection(flag);
		
		// Grid step
		dummy = general.getAttribute("gridStep");
		if (dummy.length() != 0) {
			fGridStep_Field.setText(dummy);
		}
		// Clearing the clone means getValues must run again before updateLocalDocument, which
		// writes into fPreferenceRoot.
		fPreferenceRoot = null;
	}
	/**
	 * Grid defaults: grid hidden, interval 50, color #999999, layout box adjusted to the grid.
	 */
	protected void setDefaultGRSetting() {
		fShowGrids_Button.setSelection(false);
		fGridStep_Field.setText("50");
		setDefaultGRColor();
		fAdjustLayoutBoxToGrids_Button.setSelection(true);
	}	
	/**
	 * Free layout defaults, including the grid-in-table flag: tables shown, the three default
	 * colors, and snapping to existing cells.
	 */
	private void setDefaultFreeLayoutSetting() {
		fGridInTable_Button.setSelection(false);
		fShowFreelayTables_Button.setSelection(true);
		setDefaultCellColor();
		setDefaultTblBgColor();
		setDefaultTblColor();
		fSnap_Cells_Button.setSelection(true);
		fSnapToGrids_Button.setSelection(false);
		fSnapToNone_Button.setSelection(false);
	}
}
