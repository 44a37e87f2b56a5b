/*
 * Builds a three-column attribute view page for the extended-prefixed panelBox tag and applies
 * each edit with launchCommand. create builds the container and then fills the columns: id, style,
 * class, width and height on the left; orientation and bgcolor in the middle; align, valign,
 * cellpadding and cellspacing on the right. Each pair is created against tagName, laid out, and
 * registered with addPairComponent. alignLeftCol must run after the left column's pairs exist,
 * because it resizes their controls. dispose releases all eleven pairs and nulls their fields
 * before the superclass dispose.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberSuffixesPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class PanelBoxPage extends JsfPage {
	/**
	 * This is the Composite container that will contain all the Attribute Pairs
	 *
	 */
	Composite container = null;
	
	/**
	 *	For the left column
	 */
	
	//General
	private IdPair idPair = null;
	
	//Style
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	/**
	 * alignLeftCol casts the parts of these size pairs to AVNumberSuffixesPart to resize their
	 * text and combo controls.
	 */
	private PixelPercentPair heightPair = null;
	private PixelPercentPair widthPair = null;	
	
	/**
	 * For the middle column
	 */
	
	//Layout
	private DropDownPair orientationPair = null;
	
	//Background Color
	private ColorPair coloringPair = null;

	/**
	 * For the right column
	 */
	
	//Cell
	private NumberSuffixPair paddingPair = null;
	/**
	 * cellpadding and cellspacing fields; both get a JsfNumberValidator in createRightColumn.
	 */
	private NumberSuffixPair spacingPair = null;
	
	//Align
	private DropDownPair horzAlignPair = null;
	/**
	 * align and valign dropdowns, laid out in their own two-column grid in the right column.
	 */
	private DropDownPair vertAlignPair = null;
	


	public PanelBoxPage() {
		super(""); 
		// Set before create runs, because every pair constructor in this page is given tagName.
		tagName = EXTENDED_PREFIX + "panelBox";
	}

	protected void create() {
		// The three area composites are created before any column is filled, so they keep their
		// left, middle, right order in the container.
		container = createPageContainer(3);
		
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
    }
    
    /**
     * Layout is the same as the id, style and size grid on the action bar page. Unlike that page,
     * the layout adjustments are left to alignLeftCol.
     */
    protected void createLeftColumn(Composite parent){    
    	//panelBox
    	idPair = new IdPair(this, new String[]{tagName}, parent);
    	JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
    	
    	// Each row in this two-column grid is a label cell followed by a pair.
    	Composite twoCols = createAreaComposite(parent, 2, 7, false);
    	
    	//Style
    	JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_Style__3);
    	stylePair = new StylePair(this, new String[]{tagName}, twoCols);
        // A plain SWT label with style 0 fills the label cell, so classPair lands under stylePair.
        new Label(twoCols, 0);
    	classPair = new ClassPair(this, new String[]{tagName}, twoCols);
    	// If createSeparator left no layout data, a fill-horizontal GridData is added first. This
    	// lets the span over both columns be set without a null cast.
    	Label sep = WidgetUtil.createSeparator(getWidgetFactory(), twoCols);
    	if (sep.getLayoutData() == null)
    		sep.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
       	((GridData) sep.getLayoutData()).horizontalSpan = 2;
    	
    	//Size
    	JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_Size__4);
    	widthPair = new PixelPercentPair(this, new String[]{tagName}, "width", twoCols, Messages.PanelBoxPage__Width__6);  //$NON-NLS-1$
        // Filler again, so heightPair lands under widthPair.
        new Label(twoCols, 0);
    	heightPair = new PixelPercentPair(this, new String[]{tagName}, "height", twoCols, Messages.PanelBoxPage__Height__8); //$NON-NLS-1$
    	
    	
    	// Runs only after all five pairs exist, because it reads the width and height pairs'
    	// controls.
    	alignLeftCol(parent);

		// Only pairs are registered; the labels and the separator are not.
		addPairComponent(idPair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(heightPair);
		addPairComponent(widthPair);
	}
	
    protected void createMidColumn(Composite parent){    
	    JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelBoxPage_LayoutOfPanel);
		
		// orientation holds the attribute values and orientationVals the display labels, passed to
		// DropDownPair in that order. They match by index, so Messages.Vertical_9 writes
		// pageDirection.
		String[] orientation = new String[] {"", "pageDirection", "lineDirection"}; 
		String[] orientationVals = new String[] {Strings.DEFAULT, Messages.Vertical_9, Messages.Horizontal_10};
		
	    orientationPair = new DropDownPair(this, new String[]{tagName}, "layout", parent, Messages.PanelBoxPage__Orientation, orientation, orientationVals, false); //$NON-NLS-1$
	    
	    // Each page builds its own HTMLColorProvider for the bgcolor pair.
	    AVColorProvider colorProvider = new HTMLColorProvider();
	    coloringPair = new ColorPair(this, new String[]{tagName}, "bgcolor", parent, Messages.PanelBoxPage_0, colorProvider); //$NON-NLS-1$
		
		
		resetPairContainer(coloringPair, 0, 0);
		resetPairContainer(orientationPair, 0, 1);
		
		// Color and orientation form one alignment group, and both labels are indented by 6 below
		// the layout heading.
		alignWidth(new HTMLPair[] {coloringPair, orientationPair});
		
		setHorizontalIndent(new Control[] {coloringPair.getLabel(), orientationPair.getLabel()}, 6);

		addPairComponent(orientationPair);
		addPairComponent(coloringPair);
    }
    
    /**
     * A heading comes first, then a two-column grid for horizontal and vertical alignment. Padding
     * and spacing are placed directly in parent, not in that grid.
     */
    protected void createRightColumn(Composite parent){ 
	    	JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.PanelBoxPage_4);

			// Values and labels match by index, so Messages._Middle_1 writes middle and the first
			// label, Strings.DEFAULT, goes with the first value.
			String[] vAlign = new String[] {"", "top", "middle", "bottom"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	        String[] vAlignVals = new String[] {Strings.DEFAULT, Messages._Top_1, Messages._Middle_1, Messages._Bottom_1}; 

	         // In the same way, Messages.PanelBoxPage_2 at index 2 writes center.
	         String[] hAlign = new String[] {"", "left", "center", "right"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	         String[] hAlignVals = new String[] {Strings.DEFAULT, Messages.PanelBoxPage_1, Messages.PanelBoxPage_2, Messages.PanelBoxPage_9};

        	Composite twoCols = createAreaComposite(parent, 2, 7, false);

	    	// The label is kept so it can be indented along with the padding and spacing labels.
	    	Label label = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.PanelBoxPage_10);
	        horzAlignPair = new DropDownPair(this, new String[]{tagName}, "align", twoCols, Messages.PanelBoxPage_11, hAlign, hAlignVals, false); //$NON-NLS-1$
	    	// Filler for the label cell, so the valign pair lines up under the align pair.
	    	JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
	        vertAlignPair = new DropDownPair(this, new String[]{tagName}, "valign", twoCols, Messages.PanelBoxPage_13, vAlign, vAlignVals, false); //$NON-NLS-1$

	        paddingPair = new NumberSuffixPair(this, new String[]{tagName}, "cellpadding", parent, Messages.PanelBoxPage_14, Messages.PanelBoxPage_15); //$NON-NLS-1$
	        spacingPair = new NumberSuffixPair(this, new String[]{tagName}, "cellspacing", parent, Messages.PanelBoxPage_16, Messages.PanelBoxPage_17);     //$NON-NLS-1$
	        
	        // Both number fields get a JsfNumberValidator for their values.
	        paddingPair.getData().setValidator( new JsfNumberValidator());
	        spacingPair.getData().setValidator( new JsfNumberValidator());
	        
			resetPairContainer(paddingPair, 0, 3);
			resetPairContainer(spacingPair, 0, 3);
			resetPairContainer(horzAlignPair, 1, 3);
			resetPairContainer(vertAlignPair, 1, 3);
			
			// Indents the alignment heading label and the padding and spacing labels by 6; the two
			// dropdown labels are not included.
			setHorizontalIndent(new Control[] {label, paddingPair.getLabel(), spacingPair.getLabel()}, 6);
			
			// Two separate alignment groups: the alignment dropdowns, and the padding and spacing
			// fields.
			alignWidth(new HTMLPair[] {horzAlignPair, vertAlignPair});
			alignWidth(new HTMLPair[] {paddingPair, spacingPair});
			
			
			addPairComponent(paddingPair);
			addPairComponent(spacingPair);
			addPairComponent(vertAlignPair);
			addPairComponent(horzAlignPair);
    
    }
        
    /**
     * Resets the left column's pair containers and then sizes the width and height controls. Where
     * a control has no layout data, a GridData is added first so that the casts work.
     */
    private void alignLeftCol(Composite parent){
    	resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(widthPair, 0, 3);
		resetPairContainer(heightPair, 0, 3);

		// Only the width text control gets a height hint of 13; the height pair's text control is
		// not changed.
		if (((AVNumberSuffixesPart) widthPair.getPart()).getTextControl().getLayoutData() == null)
			((AVNumberSuffixesPart) widthPair.getPart()).getTextControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData) ((AVNumberSuffixesPart) widthPair.getPart()).getTextControl().getLayoutData()).heightHint = 13;

		// The combo width is the pixel length of widthPair's longer string plus 4, so a length of
		// 30 gives a widthHint of 34. The combo does not grab extra space.
		if (((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().getLayoutData() == null)
			((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData) ((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().getLayoutData()).widthHint = stringLengthInPixels(parent, widthPair.getLongerString()) + 4;
		((GridData) ((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
	
		// The height combo is also sized from widthPair's longer string, so both combos get the
		// same width.
		if (((AVNumberSuffixesPart) heightPair.getPart()).getComboControl().getLayoutData() == null)
			((AVNumberSuffixesPart) heightPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		((GridData) ((AVNumberSuffixesPart) heightPair.getPart()).getComboControl().getLayoutData()).widthHint = stringLengthInPixels(parent, widthPair.getLongerString()) + 4;
		((GridData) ((AVNumberSuffixesPart) heightPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVNumberSuffixesPart) heightPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
	
		// All four style and size pairs are aligned as one group across both rows of the grid.
		alignWidth(new HTMLPair[] {classPair, stylePair, widthPair, heightPair});
    }

    public void fireValueChange(AVData data) {
        // Every change goes straight to the tag's attributes; no other nodes are edited.
        launchCommand(tagName, data);
    }

    public void dispose() {
		// Disposes all eleven pairs and nulls their fields before the superclass dispose.
		dispose(idPair); idPair = null;
		dispose(classPair); classPair = null;
		dispose(stylePair); stylePair = null;
		dispose(heightPair); heightPair = null;
		dispose(widthPair); widthPair = null;
		dispose(orientationPair); orientationPair = null;
		dispose(coloringPair); coloringPair = null;
		dispose(paddingPair); paddingPair = null;
		dispose(spacingPair); spacingPair = null;
		dispose(horzAlignPair); horzAlignPair = null;
		dispose(vertAlignPair); vertAlignPair = null;

        super.dispose();
    }
    
    public String getHelpId () {
        return "panelbox"; //$NON-NLS-1$;
    }
}
