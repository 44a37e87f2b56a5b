/*
 * Edits the CSS style classes for a subfile's scroll bar parts and its two alternating record
 * lines, with a live preview built from labels. A combo picks one of six areas, and its selection
 * index decides which CSS class name and which preview labels any change applies to. Color and
 * image edits come back from a shared background group through the callback methods here; each one
 * repaints the preview and writes a CSS property. createContents builds the widgets and then calls
 * populatePage, which loads or creates the six classes. performOk copies the chosen image files
 * only if the contents were built.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.util.StyleClass;
import com.ibm.etools.webfacing.wizard.common.BackgroundGroup;
import com.ibm.etools.webfacing.wizard.common.ColorTextEditor;
import com.ibm.etools.webfacing.wizard.common.IColorChanged;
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
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Implements the color and image callbacks so that the background group created in createContents
 * can report edits to this page.
 */
public class SubfileStylePage extends StylePreferencePage implements IColorChanged, IImageChanged
{
    public static final String copyRight = 	"(C) Copyright Sample Vendor 1999-2004 all rights reserved";
	
    /**
     * Holds six items whose selection index runs from 0 to 5 and lines up with the area constants
     * below; every lookup on this page is keyed on that index.
     */
    private Combo cbArea = null;
	
	/**
	 * One color editor and image group serves all six areas, so it shows whichever area the combo
	 * currently selects.
	 */
	private BackgroundGroup gpBackground = null;

    private CLabel clSub1 = null;
    private CLabel clSub2 = null;
    private CLabel clSub3 = null;
    private CLabel clSub4 = null;
    private CLabel clSub5 = null;
    private CLabel clSub6 = null;
    private CLabel clSub7 = null;
    private CLabel clSlider = null;
    private CLabel	clUp = null;
    private CLabel	clDown = null;
    private CLabel	clScroll1 = null;
    private CLabel	clScroll2 = null;
    
    /**
     * These constants must follow the order in which createContents adds items to cbArea, or a
     * selection would edit the wrong class and labels.
     */
    private static final int AREAS_COUNT = 6;
    private static final int UP_ARROW_AREA = 0;
    private static final int SLIDER_AREA = 1;
    private static final int SCROLL_BACKGROUND_AREA = 2;
    private static final int DOWN_ARROW_AREA = 3;
    private static final int SUBFILE_LINE1 = 4;
    private static final int SUBFILE_LINE2 = 5;
    /**
     * Per-area state indexed by the combo selection; position and alignment start at 0, and
     * imageName is reset to empty strings in populatePage.
     */
    private String [] imageName = new String[AREAS_COUNT];
    private int [] position = new int[AREAS_COUNT];
    private int [] alignment = new int[AREAS_COUNT];
  
	public SubfileStylePage(String title, IWebFacingProject project) 
	{
		super(title, project);
	}
	
	/**
	 * Only edits from the background group's color editor are applied: they repaint every label of
	 * the selected area and set background-color on its class.
	 */
	public void colorChanged(Color newColor, ColorTextEditor colorTextEditor) 
	{
		String styleName = getCurrentSelectedStyleName();

		if (colorTextEditor == gpBackground.getColorEditor()) 
		{	
			setPreviewBackgroundColor(getModifiedArea(), newColor);
			updateCSSColorProperty(styleName, "background-color", newColor);
		}
	}
	
	/**
	 * Builds a two-column page: a description, then the area combo, then the background group on
	 * the left and the preview grid on the right.
	 */
	protected Control createContents(Composite parent) 
	{
		noDefaultAndApplyButton();

		// Set before any widget exists so that performOk can tell whether this page was ever
		// shown.
		contentCreated = true;

        GridData gd = null; 	
        GridLayout gridLayout = null;
		
		int span1 = 1;

		// Main composite
		Composite composite = new Composite(parent, SWT.NONE);
		gd = new GridData( GridData.VERTICAL_ALIGN_FILL
	            | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
	            | GridData.GRAB_VERTICAL);
		composite.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 5;;
		gridLayout.verticalSpacing = 10;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		composite.setLayout(gridLayout);		

		// Page description...
		createPageDescription(composite, WFResourceBundle.SCROLL_BAR_APPEAR_DESP, 2);

		// LEFT top - Scrollbar Areas
		Composite cText = new Composite(composite, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		cText.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 10;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		cText.setLayout(gridLayout);
		createLabel(cText, WFPropResourceBundle.SUBFILE_AREAS_LIST, GridData.HORIZONTAL_ALIGN_BEGINNING, span1);
		// Items are added in the same order as the area constants, for example the slider at index
		// 1.
		cbArea = createReadOnlyDropDown(cText, span1);
		cbArea.add(WFResourceBundle.UP_ARROW_AREA);
		cbArea.add(WFResourceBundle.SLIDER_AREA);
		cbArea.add(WFResourceBundle.SCROLL_BACKGROUND_AREA);
		cbArea.add(WFResourceBundle.DOWN_ARROW_AREA);
		cbArea.add(WFResourceBundle.SUBFILE_LINE1);
		cbArea.add(WFResourceBundle.SUBFILE_LINE2);
		
		// LEFT middle - Background
		Composite comp = new Composite(composite, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		comp.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 20;
		gridLayout.horizontalSpacing = 10;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		comp.setLayout(gridLayout);
		// The page is passed to the group so that its color, image, position and alignment edits
		// reach this page's callback methods.
		gpBackground = new BackgroundGroup(this, comp, SWT.NONE, this, this);

		// RIGHT - Sample
		
		Composite comp1 = new Composite(composite, SWT.SHADOW_IN);
		// The preview is a two-column grid filled row by row: col 0 holds the record rows and col
		// 1 holds the scroll bar parts.
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
		comp1.setLayoutData(gd);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 0;
		comp1.setLayout(gridLayout);
		
		// Every record row asks for 130 by 16 pixels, and every scroll bar cell asks for 16 by 16.
		int subfileWidthHint = 130;
		int subfileHeightHint = 16;
		
		clSub1 = new CLabel(comp1, SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		gd.widthHint = subfileWidthHint;
		gd.heightHint = subfileHeightHint;
		clSub1.setLayoutData(gd);
		clSub1.setSize(subfileWidthHint,0);
		
		clUp = new CLabel(comp1, SWT.SHADOW_OUT);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.widthHint = 16;
		gd.heightHint = subfileHeightHint;
		clUp.setLayoutData(gd);

		
		clSub2 = new CLabel(comp1, SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = subfileWidthHint;
		gd.heightHint = subfileHeightHint;
		clSub2.setLayoutData(gd);
		clSub2.setSize(subfileWidthHint,0);
		
		clScroll1 = new CLabel(comp1, SWT.SHADOW_NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = 16;
		gd.heightHint = subfileHeightHint;
		// Spanning three rows moves the next labels down. Traced: row0 clSub1 and clUp, rows 1 to
		// 3 clScroll1 beside clSub2, clSub3 and clSub4, row4 clSub5 and clSlider, row5 clSub6 and
		// clScroll2, row6 clSub7 and clDown.
		gd.verticalSpan = 3;
		clScroll1.setLayoutData(gd);
		
		
		clSub3 = new CLabel(comp1, SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = subfileWidthHint;
		gd.heightHint = subfileHeightHint;

		clSub3.setLayoutData(gd);
		clSub3.setAlignment(SWT.CENTER);
		// clSub3 and clSub6 carry the odd and even row captions; the other rows stay blank.
		clSub3.setText(WFPropResourceBundle.ODD_ROW);
		clSub3.setSize(subfileWidthHint,0);
		
		clSub4 = new CLabel(comp1, SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = subfileWidthHint;
		gd.heightHint = subfileHeightHint;
		clSub4.setLayoutData(gd);
		clSub4.setSize(subfileWidthHint,0);
		
		clSub5 = new CLabel(comp1, SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = subfileWidthHint;
		gd.heightHint = subfileHeightHint;
		clSub5.setLayoutData(gd);
		clSub5.setSize(subfileWidthHint,0);
		
		clSlider = new CLabel(comp1, SWT.SHADOW_OUT);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = 16;
		gd.heightHint = subfileHeightHint;

		clSlider.setLayoutData(gd);
		
		
		clSub6 = new CLabel(comp1, SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = subfileWidthHint;
		gd.heightHint = subfileHeightHint;
		clSub6.setLayoutData(gd);
		clSub6.setAlignment(SWT.CENTER);
		clSub6.setText(WFPropResourceBundle.EVEN_ROW);
		clSub6.setSize(subfileWidthHint,0);
		
		clScroll2 = new CLabel(comp1, SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = 16;
		gd.heightHint = subfileHeightHint;
		clScroll2.setLayoutData(gd);
		
		clSub7 = new CLabel(comp1, SWT.SHADOW_IN);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = subfileWidthHint;
		gd.heightHint = subfileHeightHint;
		clSub7.setLayoutData(gd);
		clSub7.setSize(subfileWidthHint,0);
		
		clDown = new CLabel(comp1, SWT.SHADOW_OUT);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.widthHint = 16;
		gd.heightHint = subfileHeightHint;
		clDown.setLayoutData(gd);
		
		WFHelp.setHelp(parent, WebFacingPlugin.HELPPREFIX + "sscr0000");//$NON-NLS-1$
		
		// Must run after every label and gpBackground exist, because populatePage reads from them
		// and calls into them.
		populatePage();
		
         // Frees the objects gathered in objectList when the parent is disposed.
         parent.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				WFPreferencePage.disposeObjects(objectList);
			}
		});
		
		return composite;
	}

	/**
	 * Walks all six areas in constant order. For each it selects the area, looks up its CSS class,
	 * inserts a default class if none exists, and reads that class into the background group. It
	 * then shows the slider area.
	 */
	protected void populatePage() 
	{
		for (int i=0; i<AREAS_COUNT; i++)
			imageName[i] = "";//$NON-NLS-1$
		
		styleClasses = getStyleClasses();
		
		// With no style classes nothing is read or created, but the combo, image and color are
		// still set below.
		if (styleClasses != null){
			StyleClass cl;
			Properties p = null;
			
			// Each area is selected before its class is read, so any callback fired while reading
			// records into that area's slot of the arrays.
			cbArea.select(UP_ARROW_AREA);
			cl = getStyle(".scrollbarUpArrow");//$NON-NLS-1$
			if (cl == null){
				p = new Properties();
				p.setProperty("background-color", "transparent");//$NON-NLS-1$//$NON-NLS-2$
				p.setProperty("background-image", "url(UpArrow.gif)");//$NON-NLS-1$//$NON-NLS-2$
				cl = insertStyleClass(".scrollbarUpArrow", null, p);//$NON-NLS-1$
			}
			readScrollbarClass(cl);
			
			cbArea.select(SLIDER_AREA);
			// For each newly created default, the class of the previous area is passed to
			// insertStyleClass as the second argument; the first area passes null.
			StyleClass cl1 = cl;
			cl = getStyle(".scrollbarSlider");//$NON-NLS-1$
			if (cl == null){
				p = new Properties();
				p.setProperty("background-color", "#6699cc");//$NON-NLS-1$//$NON-NLS-2$
				p.setProperty("background-image", "url(CurrentSegment.gif)");//$NON-NLS-1$//$NON-NLS-2$
				cl = insertStyleClass(".scrollbarSlider", cl1, p);//$NON-NLS-1$
			}
			readScrollbarClass(cl);
			
			cbArea.select(SCROLL_BACKGROUND_AREA);
			cl1 = cl;
			cl = getStyle(".scrollbarBackground");//$NON-NLS-1$
			if (cl == null){
				p = new Properties();
				p.setProperty("background-color", "#a8b9c8");//$NON-NLS-1$//$NON-NLS-2$
				p.setProperty("background-image", "url(segment.gif)");//$NON-NLS-1$//$NON-NLS-2$
				cl = insertStyleClass(".scrollbarBackground", cl1, p);//$NON-NLS-1$
			}
			readScrollbarClass(cl);
			
			cbArea.select(DOWN_ARROW_AREA);
			cl1 = cl;
			cl = getStyle(".scrollbarDownArrow");//$NON-NLS-1$
			if (cl == null){
				p = new Properties();
				p.setProperty("background-color", "transparent");//$NON-NLS-1$//$NON-NLS-2$
				p.setProperty("background-image", "url(DownArrow.gif)");//$NON-NLS-1$//$NON-NLS-2$
				cl = insertStyleClass(".scrollbarDownArrow", cl1, p);//$NON-NLS-1$
			}
			readScrollbarClass(cl);
			
			cbArea.select(SUBFILE_LINE1);
			cl1 = cl;
			cl = getStyle(".subfileRecord1");//$NON-NLS-1$
			if (cl == null){
				p = new Properties();
				p.setProperty("background-color", "transparent");//$NON-NLS-1$//$NON-NLS-2$
				cl = insertStyleClass(".subfileRecord1", cl1, p);//$NON-NLS-1$
			}
			readScrollbarClass(cl);
			
			cbArea.select(SUBFILE_LINE2);
			cl1 = cl;
			cl = getStyle(".subfileRecord2");//$NON-NLS-1$
			if (cl == null){
				p = new Properties();
				p.setProperty("background-color", "#e8e8e8");//$NON-NLS-1$//$NON-NLS-2$
				cl = insertStyleClass(".subfileRecord2", cl1, p);//$NON-NLS-1$
			}
			readScrollbarClass(cl);
			
		}
		//Set the page to default item.
		cbArea.select(1);
		setBackgroundImage();
		gpBackground.setBackgroundColor(clSlider);	
		setFinishPopulated(true);
	}

	/**
	 * Builds the CSS selector for the selected area; for example, index 2 gives
	 * ".scrollbarBackground". With no selection (-1) only "." is returned.
	 */
	private String getCurrentSelectedStyleName() 
	{
		String name = ".";//$NON-NLS-1$
		
		int index = cbArea.getSelectionIndex();
		if (index == UP_ARROW_AREA)
			name += "scrollbarUpArrow";//$NON-NLS-1$
		else if (index == SLIDER_AREA)
			name += "scrollbarSlider";//$NON-NLS-1$
		else if (index == SCROLL_BACKGROUND_AREA)
			name += "scrollbarBackground";//$NON-NLS-1$
		else if (index == DOWN_ARROW_AREA)
			name += "scrollbarDownArrow";//$NON-NLS-1$
		else if (index == SUBFILE_LINE1)
			name += "subfileRecord1";//$NON-NLS-1$
		else if (index == SUBFILE_LINE2)
			name += "subfileRecord2";//$NON-NLS-1$
		return name;
	}
	
	private CLabel[] getModifiedArea()
	{
		CLabel[] cLabel = new CLabel[4];
		int index = cbArea.getSelectionIndex();
		if (index == UP_ARROW_AREA) 
			cLabel[0] = clUp;
		else if (index == SLIDER_AREA)
			cLabel[0] = clSlider;
		else if (index == SCROLL_BACKGROUND_AREA) 
		{
			cLabel[0] = clScroll1;
			cLabel[1] = clScroll2;
		}
		else if (index == DOWN_ARROW_AREA)
			cLabel[0] = clDown;
		else if (index == SUBFILE_LINE1)
		{
			cLabel[0] = clSub1;
			cLabel[1] = clSub3;
			cLabel[2] = clSub5;
			cLabel[3] = clSub7;
		}
		else if (index == SUBFILE_LINE2) 
		{
			cLabel[0] = clSub2;
			cLabel[1] = clSub4;
			cLabel[2] = clSub6;
		}
		return cLabel;
	}
	
	/**
	 * Records the image name for the selected area before checking which group sent the event, so
	 * performOk later copies it.
	 */
	public void imageChanged(String fullImageFileName, ImageFileGroup imageGroup) 
	{
		int index = cbArea.getSelectionIndex();
		imageName[index] = fullImageFileName;
		
		if (imageGroup == gpBackground.getImageFileGroup()) 
		{
			CLabel[] area = getModifiedArea();
			
			// The slider and scroll background labels pass true to setPreviewGraphic; the arrow
			// and record-row labels pass false.
			if (area[0] == clSlider || area[0] == clScroll1 || area[0] == clScroll2)
				setPreviewGraphic(getModifiedArea(), fullImageFileName, true);
			else
				setPreviewGraphic(getModifiedArea(), fullImageFileName, false);

			updateCSSImageProperty(getCurrentSelectedStyleName(), fullImageFileName);	
		}
	}
	
	/**
	 * Always returns true; the images are copied only when createContents has run.
	 */
	public boolean performOk()
	{
		if (!contentCreated)
			return true;
		copyImageFilesToProjectStylePath(imageName);
		return true;
	}
	
	/**
	 * Loads the stored image, position and alignment of the selected area into the group; the
	 * false argument is passed to each setter.
	 */
	private void setBackgroundImage()
	{
		int index = cbArea.getSelectionIndex();
		if (index != -1)
		{
			gpBackground.setImageEntry(imageName[index], false);
			gpBackground.setImagePosition(position[index], false);
			gpBackground.setImageAlignment(alignment[index], false);
		}
	}
	
	/**
	 * Loads the background color and image of the given style class into the background group.
	 * @param areaClass
	 */
	private void readScrollbarClass(StyleClass areaClass) 
	{
		readSetCSSColorProperty(areaClass, gpBackground.getColorEditor(), "background-color");		//$NON-NLS-1$
		readSetCSSImageProperty(areaClass, gpBackground.getImageFileGroup());
	}

	/**
	 * Stores the chosen position index for the area and writes background-position using the CSS
	 * name the image group gives for that index.
	 */
	public void positionChanged(int positionIndex, ImageFileGroup imageGroup) 
	{
		int index = cbArea.getSelectionIndex();
		position[index] = positionIndex;
		updateCSSPropertyForCB(getCurrentSelectedStyleName(), "background-position", imageGroup.getImagePositionCSSName(positionIndex));//$NON-NLS-1$
	}

	/**
	 * Same as positionChanged, but for the alignment index and the background-repeat property.
	 */
	public void alignmentChanged(int alignIndex, ImageFileGroup imageGroup) 
	{
		int index = cbArea.getSelectionIndex();
		alignment[index] = alignIndex;
		updateCSSPropertyForCB(getCurrentSelectedStyleName(), "background-repeat", imageGroup.getImageAlignmentCSSName(alignIndex));//$NON-NLS-1$
	}
	
	/**
	 * When the combo changes, the group's color is reloaded from the area's first preview label
	 * and its image settings from the per-area arrays.
	 */
	public void widgetSelected(SelectionEvent event) 
	{
		Object obj = event.widget;
		if (obj == cbArea) 
		{
			CLabel[] clLabel = getModifiedArea();
			// Slot 0 is null only with no selection, so this check skips that case.
			if (clLabel[0] != null)
			{
				gpBackground.setBackgroundColor(clLabel[0]);
				setBackgroundImage();
			}
		}
	}

}
