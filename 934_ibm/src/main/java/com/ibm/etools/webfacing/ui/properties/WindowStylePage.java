/*
 * Edits the CSS of a web window through three areas picked in a drop-down: title bar, body and
 * shadow, stored as .wdwTitleBar, .wdwDef and .wdwShadowDef. The combo's selection index (0, 1 or
 * 2) is the shared key. It chooses the class to update, the preview labels to repaint, and the
 * slot in the per-area arrays for border color, image name, image position and alignment.
 * populatePage reads or creates the three classes and then settles on the body area. After that,
 * the color, font and image callbacks write each change both to the preview and to the selected
 * area's CSS.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.util.StyleClass;
import com.ibm.etools.webfacing.wizard.common.BackgroundGroup;
import com.ibm.etools.webfacing.wizard.common.ColorTextEditor;
import com.ibm.etools.webfacing.wizard.common.FontTextEditor;
import com.ibm.etools.webfacing.wizard.common.ForegroundGroup;
import com.ibm.etools.webfacing.wizard.common.IColorChanged;
import com.ibm.etools.webfacing.wizard.common.IFontChanged;
import com.ibm.etools.webfacing.wizard.common.IImageChanged;
import com.ibm.etools.webfacing.wizard.common.ImageFileGroup;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * WindowStylePage is the class to display the window style page.
 */
public class WindowStylePage
	extends StylePreferencePage
	implements IColorChanged, IFontChanged, IImageChanged{

	public static final String copyRight = new String("(C) Copyright Sample Vendor 1999-2004 all rights reserved");

	/**
	 * Area selector whose items are added in the order title, body, shadow, so their indexes match
	 * TITLE_AREA, BODY_AREA and SHADOW_AREA.
	 */
	private Combo cbArea = null;

	private ForegroundGroup gpForeground = null;
	private BackgroundGroup gpBackground = null;
	private ColorTextEditor borderColorEditor = null;

	/**
	 * Preview labels: clHead and clBody show the title and the body, while clShadow (right strip)
	 * and clShadow2 (bottom strip) together draw the shadow.
	 */
	private CLabel clHead = null;
	private CLabel clBody = null;
	private CLabel clShadow = null;
	private CLabel clShadow2 = null;

	private static final int AREAS_COUNT = 3;
	private static final int TITLE_AREA = 0;
	private static final int BODY_AREA = 1;
	private static final int SHADOW_AREA = 2;

	// area colors
	private Color [] borderColors = new Color[AREAS_COUNT];
	/**
	 * Per-area image settings, indexed by combo selection like borderColors. They let
	 * setBackgroundImage restore the controls when the area changes, and imageName also tells
	 * performOk which images to copy.
	 */
	private String[] imageName = new String[AREAS_COUNT];
	private int[] position = new int[AREAS_COUNT];
	private int[] alignment = new int[AREAS_COUNT];
	

	/**
	 * Constructor for WindowStylePage.
	 */
	public WindowStylePage(String title, IWebFacingProject _project) {
		super(title, _project);
	}
	
	/**
	 * Dispatches on the identity of the reporting editor. Foreground and background colors repaint
	 * the selected preview labels and set color or background-color on the selected class. A
	 * border color is also stored for its area; for the shadow (index 2) it also repaints the
	 * shadow strips' background. The title bar writes border-bottom, while body and shadow write
	 * border.
	 */
	public void colorChanged(Color newColor, ColorTextEditor editor) {
		String property = "";
		String styleName = getCurrentSelectedStyleName();
		if (editor == gpForeground.getColorEditor()) {
			setPreviewColor(getModifiedArea(), newColor);
			updateCSSColorProperty(styleName, "color", newColor);
		} else if (editor == gpBackground.getColorEditor()) {
			setPreviewBackgroundColor(getModifiedArea(),newColor);
			updateCSSColorProperty(styleName, "background-color", newColor);			
		} else if(editor == borderColorEditor){
			int index = cbArea.getSelectionIndex();
			borderColors[index] = newColor;
			if(index == 2)
				setPreviewBackgroundColor(getModifiedArea(), newColor);
				
			if(index == 0)
				property = "border-bottom";
			else
				property = "border";
			updateCSSBorderColorProperty(styleName, property, newColor);
			
		}
	}


	/**
	 * @see PreferencePage#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {
		noDefaultAndApplyButton();
		contentCreated = true;
		GridData gd = null;
		GridLayout gridLayout = null;
		int span1 = 1;
				
		Composite presenceComp = new Composite(parent, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		presenceComp.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		presenceComp.setLayout(gridLayout);

		createPageDescription(presenceComp, WFResourceBundle.WINDOW_PAGE_DESP, 2);
		
		Composite cArea = new Composite(presenceComp,SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		cArea.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 10;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		cArea.setLayout(gridLayout);
		
		createLabel(cArea, WFPropResourceBundle.WINDOW_AREAS_LIST, GridData.HORIZONTAL_ALIGN_BEGINNING, span1); 
		cbArea = createReadOnlyDropDown(cArea, span1);
		cbArea.add(WFResourceBundle.WINDOW_TITLE);
		cbArea.add(WFResourceBundle.WINDOW);
		cbArea.add(WFResourceBundle.WINDOW_SHADOW);
		
		Composite  comp = new Composite(presenceComp, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		comp.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.verticalSpacing = 10;
		gridLayout.horizontalSpacing = 10;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		comp.setLayout(gridLayout);
				
		gpForeground = new ForegroundGroup(this, comp, ForegroundGroup.NO_TEXT_INDENT, this, this, null);
		gpBackground = new BackgroundGroup(this, comp, 0, this, this);
				
		Composite cBorder = new Composite(comp, 32);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		cBorder.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 10;
		cBorder.setLayout(gridLayout);
				
		createLabel(cBorder, WFResourceBundle.BORDER_COLOR, GridData.HORIZONTAL_ALIGN_BEGINNING, span1); 
		// Passing the page lets border edits reach colorChanged, which recognises this editor by
		// identity.
		borderColorEditor = new ColorTextEditor(cBorder, this);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);	
		gd.widthHint = 200;
	
		borderColorEditor.setLayoutData(gd);

		// Preview grid of two columns: title then body in the left column, the shadow strip
		// spanning three rows on the right, and the bottom shadow strip below the body.
		Composite comp1 = new Composite(presenceComp, SWT.SHADOW_IN);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		gd.widthHint = 160;
		gd.heightHint = 120;
		comp1.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		comp1.setLayout(gridLayout);
		int sampleWidthHint = 80;

		clHead = new CLabel(comp1, SWT.CENTER | SWT.SHADOW_OUT);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		gd.widthHint = sampleWidthHint;
		// Measures the label font to size the title preview, using height plus ascent; for
		// example, a height of 16 and an ascent of 12 give a heightHint of 28 pixels. The GC is
		// disposed at once because it holds a native resource.
		GC gc = new GC(clHead);
		gc.setFont(clHead.getFont());
		FontMetrics fm = gc.getFontMetrics();
		int fontHeight = fm.getHeight() + fm.getAscent();
		gc.dispose();
		gd.heightHint = fontHeight;
		clHead.setLayoutData(gd);
		clHead.setText(WFResourceBundle.WINDOW_TITLE);
		clHead.setSize(sampleWidthHint, 0);
		
		clShadow = new CLabel(comp1, SWT.SHADOW_OUT);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = 5;
		gd.verticalSpan = 3;
		clShadow.setLayoutData(gd);

		clBody = new CLabel(comp1, SWT.CENTER | SWT.SHADOW_OUT);
		gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = sampleWidthHint;
		clBody.setLayoutData(gd);
		clBody.setText(WFResourceBundle.WINDOW);
		clBody.setSize(sampleWidthHint, 0);

		clShadow2 = new CLabel(comp1, SWT.SHADOW_OUT);
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_END);
		gd.widthHint = sampleWidthHint;
		gd.heightHint = 5;
		clShadow2.setLayoutData(gd);

		WFHelp.setHelp(parent,  WebFacingPlugin.HELPPREFIX + "swin0000"); //$NON-NLS-1$
		

		// Releases the objects collected in objectList when the parent is disposed.
		parent.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				WFPreferencePage.disposeObjects(objectList);
			}
		});
		

		// populatePage uses cbArea and the editors, so it must run after all the controls exist.
		populatePage();
		return presenceComp;
	}


	/**
	 * Only the foreground group's font editor affects styling; any other font editor is ignored.
	 */
	public void fontChanged(FontData newFont, FontTextEditor editor) {
		if (editor == gpForeground.getFontEditor()) {
			
			setPreviewFont(getModifiedArea(), newFont); 
			updateCSSFontProperty(getCurrentSelectedStyleName(), newFont);
		}
	}

	/**
	 * Visits title, body and shadow in that order, selecting each in the combo before reading its
	 * class. A missing class is inserted with fixed defaults, passing the class obtained just
	 * before it. If no style classes are found, nothing is read, but the body area is still
	 * selected and the controls are set.
	 */
	protected void populatePage() {
		styleClasses = getStyleClasses(); // collect class information
		if (styleClasses != null) {
			Properties p = null;
			cbArea.select(TITLE_AREA);
			StyleClass wdwTitleClass = getStyle(".wdwTitleBar");
			if (wdwTitleClass == null) {
				p = new Properties();
				p.setProperty("color", "#bcbfa5");
				p.setProperty("font-family", "Verdana");
				p.setProperty("font-size", "10pt");
				p.setProperty("font-weight", "bold");
				p.setProperty("text-align", "center");
				p.setProperty("background-color", "#a8b9c8");
				p.setProperty("border-bottom", "1px #cccccc solid");
				p.setProperty("cursor", "hand");
				wdwTitleClass = insertStyleClass(".wdwTitleBar", null, p);
			}
			readWindowClass(wdwTitleClass);
			// "selecting" a CB programically, does not trigger the events, so
			// control the read manually
			cbArea.select(BODY_AREA);
			StyleClass wdwClass = getStyle(".wdwDef");
			if (wdwClass == null) {
				p = new Properties();
				p.setProperty("color", "#000000");
				p.setProperty("font-family", "Verdana");
				p.setProperty("font-size", "8pt");
				p.setProperty("font-style", "normal");
				p.setProperty("background-color", "#ffffff");
				p.setProperty("border", "4px #cccccc outset");
				p.setProperty("visibility", "visible");
				p.setProperty("position", "absolute");				
				wdwClass = insertStyleClass( ".wdwDef",wdwTitleClass,p);
			}
			
			readWindowClass(wdwClass);
			
			cbArea.select(SHADOW_AREA);
			StyleClass wdwShadowClass = getStyle(".wdwShadowDef");
			if (wdwShadowClass == null) {
				p = new Properties();
				p.setProperty("background-color", "#ffffff");
				p.setProperty("border", "5px #000000 solid");
				p.setProperty("visibility", "visible");
				p.setProperty("position", "absolute");				
				wdwShadowClass = insertStyleClass(".wdwShadowDef",wdwClass,p);
			}
			
			readWindowClass(wdwShadowClass);
				
		}
			
		// Ends on the body area. setControls must be called here because a programmatic select
		// fires no selection event.
		cbArea.select(BODY_AREA);
		setControls();
		
		setFinishPopulated(true);
	}

	/**
	 * Stores the position for the selected area so setBackgroundImage can restore it later, and
	 * writes the matching background-position to that area's class.
	 */
	public void positionChanged(int positionIndex, ImageFileGroup imageGroup){
		int index = cbArea.getSelectionIndex();
		position[index]= positionIndex;
			
		updateCSSPropertyForCB(getCurrentSelectedStyleName(), "background-position",imageGroup.getImagePositionCSSName(positionIndex));
		
	}
	
	
	/**
	 * Loads one class into the editors. The title bar and the body fill the foreground color and
	 * font, the background image and the background color, while the shadow fills only the border
	 * editor. The border is read from border-bottom for the title bar and from border otherwise,
	 * matching what colorChanged writes.
	 */
	private void readWindowClass(StyleClass wdwClass){
		
		if (wdwClass.name.equals(".wdwTitleBar") || wdwClass.name.equals(".wdwDef")){
		
			readSetCSSColorProperty(wdwClass,gpForeground.getColorEditor(),"color");
				
			readSetCSSFontProperty(wdwClass,gpForeground.getFontEditor());
				
			readSetCSSImageProperty(wdwClass, gpBackground.getImageFileGroup());
			
			readSetCSSColorProperty(wdwClass,gpBackground.getColorEditor(),"background-color");
		}
		
		if (wdwClass.name.equals(".wdwTitleBar"))
			readSetCSSColorProperty(wdwClass,borderColorEditor,"border-bottom");
		
		else
			readSetCSSColorProperty(wdwClass,borderColorEditor,"border");
		
	}
	
	/**
	 * Works like positionChanged, but for the image alignment index, which is written as
	 * background-repeat.
	 */
	public void alignmentChanged(int alignIndex, ImageFileGroup imageGroup){
		int index = cbArea.getSelectionIndex();
		alignment[index]= alignIndex;
		
		updateCSSPropertyForCB(getCurrentSelectedStyleName(), "background-repeat",imageGroup.getImageAlignmentCSSName(alignIndex));
		
	}
	

	/**
	 * Always returns two slots. Title or body gives one label and a null, the shadow gives both
	 * strips, and no selection gives two nulls.
	 */
	private CLabel[] getModifiedArea() {
		CLabel[] cLabel = new CLabel[2];
		cLabel[0] = null;
		cLabel[1] = null;
		int index = cbArea.getSelectionIndex();
		if (index == TITLE_AREA) {
			cLabel[0] = clHead;
		} else if (index == BODY_AREA) {
			cLabel[0] = clBody;
		} else if (index == SHADOW_AREA) {
			cLabel[0] = clShadow;
			cLabel[1] = clShadow2;
		}
		return cLabel;
	}
	
	/**
	 * Maps the selection to a class name; for example, index 1 gives ".wdwDef", and no selection
	 * leaves just ".".
	 */
	private String getCurrentSelectedStyleName(){
		String name = ".";
		int index = cbArea.getSelectionIndex();
		if (index == TITLE_AREA) {
			name += "wdwTitleBar";
		} else if (index == BODY_AREA) {
			name += "wdwDef";
		} else if (index == SHADOW_AREA) {
			name += "wdwShadowDef";
		}
		
		return name;
	}
	/**
	 * The image name is stored for the selected area whichever group reported it, but only the
	 * background group's image changes the preview and the CSS.
	 */
	public void imageChanged(String fullImageFileName, ImageFileGroup imageGroup) {
		int index = cbArea.getSelectionIndex();
		imageName[index]= fullImageFileName;
		if (imageGroup == gpBackground.getImageFileGroup()) {
			setPreviewGraphic(getModifiedArea(), fullImageFileName, false);
			updateCSSImageProperty(getCurrentSelectedStyleName(), fullImageFileName);	
		}
	}

	
	public boolean performOk() {
		if (!contentCreated) { // prevent saving unopened dialog
			return true;
		}
		// Passes the image names of all three areas, not only the selected one.
		copyImageFilesToProjectStylePath(imageName);
		return true;
	}
	
	

	/*
	 * sets the border color control for the given area
	 */
	private void setBorderControl(int index) {
		// set the border color
		borderColorEditor.setColorEntry(borderColors[index], false);
	}

	/**
	 * Refreshes the editors for the selected area. For the shadow, both the foreground and
	 * background groups are disabled. For title or body, they are enabled and loaded from the
	 * preview label and the stored image settings. The border editor is reloaded every time, from
	 * the stored border color of the area.
	 */
	private void setControls() {
		boolean enabled = true;
		CLabel[] clLabel = getModifiedArea();
		
		if (clLabel[0] != null) {
			if (clLabel[0] == clShadow) {
				enabled = false;
			} else {
				gpForeground.setForegroundControls(clLabel[0]);
				setBackgroundImage();
				gpBackground.setBackgroundColor(clLabel[0]);
			}
		}
		gpForeground.setEnabled(enabled); // disable groups for Shadow selection
		gpBackground.setEnabled(enabled);
		setBorderControl(cbArea.getSelectionIndex());
	}

	/**
	 * Guards against no selection (-1), which would index outside the per-area arrays.
	 */
	private void setBackgroundImage() {
		int index = cbArea.getSelectionIndex();
		if (index != -1) {
			gpBackground.setImageEntry(imageName[index], false);
			gpBackground.setImagePosition(position[index], false);
			gpBackground.setImageAlignment(alignment[index], false);
		}
		
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {
		// A user's choice in the area combo fires this event, unlike the selects in populatePage,
		// so the editors are refreshed here.
		Object obj = event.widget;
		if (obj == cbArea) {
			setControls();
		}
	}


}
