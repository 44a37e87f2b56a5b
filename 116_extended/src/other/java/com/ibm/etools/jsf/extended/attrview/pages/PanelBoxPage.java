/*
 * Builds the general property page for the panelBox tag as three columns of attribute pairs: id,
 * style, class and size on the left, orientation and background color in the middle, and
 * alignment, padding and spacing on the right. create() makes the page container and three column
 * composites, and each column method then builds its pairs, places them with resetPairContainer,
 * evens their widths with alignWidth, indents labels and registers the pairs with
 * addPairComponent. Edits from the registered pairs arrive at fireValueChange, which launches a
 * command for tagName. dispose() releases every pair the column methods created, then the
 * superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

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
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ColorPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * General page for panelBox
 */
public class PanelBoxPage extends JsfPage {
	/**
	 * Three-column page container made in create(); the column composites themselves are only
	 * local variables.
	 */
	Composite container = null;

	private IdPair idPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private PixelPercentPair heightPair = null;
	private PixelPercentPair widthPair = null;
	private DropDownPair orientationPair = null;
	private ColorPair coloringPair = null;
	private NumberSuffixPair paddingPair = null;
	private NumberSuffixPair spacingPair = null;
	private DropDownPair horzAlignPair = null;
	private DropDownPair vertAlignPair = null;
/**
 * Every pair built later is bound to tagName, so the constructor must set it to the extended
 * panelBox tag before create() runs; the title passed up is empty.
 */
public PanelBoxPage() {
	super("");
	tagName=EXTENDED_PREFIX+"panelBox";
}

/**
 * All three column composites exist before any column is filled, so each column method only adds
 * widgets to its own composite.
 */
protected void create() {

		container= createPageContainer(3);

		Composite leftColumn= createAreaComposite(container, 7);
		Composite middleColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		createLeftColumn(leftColumn);
		createMidColumn( middleColumn);
		createRightColumn(rightColumn);	
		
		
}

protected void createLeftColumn(Composite leftColumn) {
	// The id pair sits alone above a separator; the remaining left-column pairs go into a nested
	// composite created with 2 as its second argument, matching the two-column span given to the
	// separator below.
	idPair= new IdPair(this,new String[]{tagName},leftColumn);
	JsfWidgetUtil.createSeparator(getWidgetFactory(), leftColumn);
	Composite colorComposite= createAreaComposite(leftColumn, 2, 7,false);
	
	JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), colorComposite , ResourceHandler.getString("PanelBoxPage.Style__3"));// //$NON-NLS-1$
	stylePair= new StylePair(this, new String[]{tagName}, colorComposite);
	// Empty placeholder label added before the class pair, taking the place that the "Style"
	// heading label takes before the style pair.
	new Label(colorComposite,SWT.NONE);
	classPair= new ClassPair(this, new String[]{tagName}, colorComposite);
	// The layout data is created only when absent, so the cast to GridData on the next line never
	// sees null; the separator then spans both columns of the composite.
	Label label = WidgetUtil.createSeparator(getWidgetFactory(), colorComposite);
	if (label.getLayoutData() == null)
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	((GridData) label.getLayoutData()).horizontalSpan=2;
	JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), colorComposite , ResourceHandler.getString("PanelBoxPage.Size__4"));// //$NON-NLS-1$
	// The width and height pairs edit the "width" and "height" attributes as pixel or percent
	// values, with the same empty placeholder label between them as between style and class.
	widthPair=new PixelPercentPair(this,new String[]{tagName},"width", colorComposite, ResourceHandler.getString("PanelBoxPage.&Width__6"));// //$NON-NLS-1$ //$NON-NLS-2$
	new Label(colorComposite,SWT.NONE);
	heightPair=new PixelPercentPair(this,new String[]{tagName},"height", colorComposite, ResourceHandler.getString("PanelBoxPage.&Height__8"));// //$NON-NLS-1$ //$NON-NLS-2$
	// alignLeftCol reads the parts and controls of all five pairs, so it must run after they are
	// constructed; registration comes after layout.
	alignLeftCol(leftColumn);
	addPairComponent(idPair);
	addPairComponent(classPair);
	addPairComponent(stylePair);	
	addPairComponent(heightPair);	
	addPairComponent(widthPair);
	
	
}

protected void createMidColumn(Composite middleColumn) {
	JsfWidgetUtil.createLabel(getWidgetFactory(), middleColumn, ResourceHandler.getString("PanelBoxPage.LayoutOfPanel")); // //$NON-NLS-1$
	// Values and display items are parallel by index: "" is shown as Strings.DEFAULT, and
	// "pageDirection" at index 1 is shown with the string under key Vertical_9.
	String[] orientationValues= new String[] {"","pageDirection","lineDirection"};
	String[] orientationItems= new String[] {Strings.DEFAULT,ResourceHandler.getString("Vertical_9"),ResourceHandler.getString("Horizontal_10")}; // //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	orientationPair = new DropDownPair(this,new String[] {tagName},"layout",middleColumn,ResourceHandler.getString("PanelBoxPage.&Orientation"),orientationValues,orientationItems,false);// //$NON-NLS-1$
	// The background color pair edits the "bgcolor" attribute, taking its color choices from a new
	// HTMLColorProvider.
	HTMLColorProvider provider = new HTMLColorProvider();
	coloringPair= new ColorPair(this, new String[]{tagName},"bgcolor", middleColumn, ResourceHandler.getString("PanelBoxPage.0"), provider);   // //$NON-NLS-1$
	resetPairContainer(coloringPair,0, 0);
	resetPairContainer(orientationPair, 0,1);
	alignWidth(new HTMLPair[]{coloringPair,orientationPair});
	// Both middle-column labels are indented by 6 so they line up under the column heading label.
	setHorizontalIndent(new Control[]{coloringPair.getLabel(),orientationPair.getLabel()}, 6);
	addPairComponent(orientationPair);	
	addPairComponent(coloringPair);
	
}

protected void createRightColumn(Composite rightColumn) {

	JsfWidgetUtil.createLabel(getWidgetFactory(), rightColumn, ResourceHandler.getString("PanelBoxPage.4"));//$NON-NLS-1$
	// As in the middle column, index 0 of each value array is "" and pairs with Strings.DEFAULT;
	// for example "middle" at index 2 is shown as the _Middle_1 string.
	String[] vertAlignValues= new String[] {"", "top", "middle","bottom"};
	String[] vertAlignItems= new String[] {Strings.DEFAULT, ResourceHandler.getString("_Top_1"), ResourceHandler.getString("_Middle_1"), ResourceHandler.getString("_Bottom_1")};  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
	String[] horAlignValues= new String[] {"", "left", "center","right"};
	String[] horAlignItems= new String[] {Strings.DEFAULT, ResourceHandler.getString("PanelBoxPage.1"), ResourceHandler.getString("PanelBoxPage.2"), ResourceHandler.getString("PanelBoxPage.9")}; // //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	Composite alignmentComposite = createAreaComposite(rightColumn, 2, 7,false);
  	// The heading label is kept so it can be indented together with the padding and spacing labels
  	// below.
  	Label label = JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), alignmentComposite, ResourceHandler.getString("PanelBoxPage.10"));  //$NON-NLS-1$
  	horzAlignPair=new DropDownPair(this,new String[]{tagName},"align",alignmentComposite, ResourceHandler.getString("PanelBoxPage.11"),horAlignValues,horAlignItems,false);// //$NON-NLS-1$
  	// Empty label filling the cell before the vertical alignment pair, as the heading label does
  	// before the horizontal one.
  	JsfWidgetUtil.createLabel(getWidgetFactory(), alignmentComposite , "");  //$NON-NLS-1$
  	vertAlignPair=new DropDownPair(this,new String[]{tagName},"valign",alignmentComposite,ResourceHandler.getString("PanelBoxPage.13"),vertAlignValues,vertAlignItems,false);  // //$NON-NLS-1$
	// Padding and spacing edit "cellpadding" and "cellspacing" and are placed in the right column
	// itself, below the two-column alignment composite.
	paddingPair=new NumberSuffixPair(this, new String[]{tagName},"cellpadding",rightColumn,ResourceHandler.getString("PanelBoxPage.14"),ResourceHandler.getString("PanelBoxPage.15"));// //$NON-NLS-1$ //$NON-NLS-2$
	spacingPair=new NumberSuffixPair(this,new String[]{tagName},"cellspacing",rightColumn,ResourceHandler.getString("PanelBoxPage.16"),ResourceHandler.getString("PanelBoxPage.17"));// //$NON-NLS-1$ //$NON-NLS-2$
  	resetPairContainer(paddingPair,0,3);
	resetPairContainer(spacingPair,0,3);
	resetPairContainer(horzAlignPair,1,3);
	resetPairContainer(vertAlignPair,1,3);
	setHorizontalIndent(new Control[]{label,paddingPair.getLabel(),spacingPair.getLabel()} ,6);
	// Widths are evened in two separate groups, the alignment drop-downs and the number fields, so
	// each group lines up among itself.
	alignWidth(new HTMLPair[]{horzAlignPair,vertAlignPair});
  	alignWidth(new HTMLPair[]{paddingPair,spacingPair});
	addPairComponent(paddingPair);
	addPairComponent(spacingPair);
	addPairComponent(vertAlignPair);
	addPairComponent(horzAlignPair);
		
	
}

/**
 * Lays out the left-column pairs; group is the composite whose font measures the longer string of
 * the width pair.
 */
private void alignLeftCol( Composite group){
	resetPairContainer(idPair,1,3);
	resetPairContainer(stylePair,0,0);	
	resetPairContainer(classPair,0,0);	
	resetPairContainer(widthPair,0,3);	
	resetPairContainer(heightPair,0,3);	
	// Layout data is created only when missing so the GridData cast never fails; the width text
	// control then gets a fixed height hint of 13.
	if (((AVNumberSuffixesPart)widthPair.getPart()).getTextControl().getLayoutData() == null)
		((AVNumberSuffixesPart)widthPair.getPart()).getTextControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getTextControl().getLayoutData()).heightHint =13;
	((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getItems();
	// The width unit combo is sized to its longer string plus 4 pixels, e.g. a string measuring 40
	// pixels gives a widthHint of 44, and it does not grab extra space.
	if (((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData() == null)
		((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData()).widthHint=(stringLengthInPixels(group, widthPair.getLongerString())+4);
	((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace=false;
	((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment=GridData.HORIZONTAL_ALIGN_BEGINNING;

	// The height combo gets the same hint, also measured from the width pair's longer string, so
	// both unit combos come out equally wide.
	if (((AVNumberSuffixesPart)heightPair.getPart()).getComboControl().getLayoutData() == null)
		((AVNumberSuffixesPart)heightPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	((GridData)((AVNumberSuffixesPart)heightPair.getPart()).getComboControl().getLayoutData()).widthHint=(stringLengthInPixels(group, widthPair.getLongerString())+4);
	((GridData)((AVNumberSuffixesPart)heightPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace=false;
	((GridData)((AVNumberSuffixesPart)heightPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment=GridData.HORIZONTAL_ALIGN_BEGINNING;
	// Class, style, width and height are aligned as one group; the id pair is placed separately
	// and left out of it.
	alignWidth(new HTMLPair[]{classPair,stylePair,widthPair,heightPair});
}

/**
 * Every value change on the page is sent to launchCommand with the panelBox tag name, whichever
 * pair produced it.
 */
public void fireValueChange(AVData data) {
	launchCommand(tagName, data);

}

/**
 * Each pair is disposed and then nulled, so no field keeps a disposed pair; the superclass is
 * disposed last, after all pairs.
 */
public void dispose() {
	dispose(idPair);
	idPair=null;
	dispose(classPair);
	classPair=null;
	dispose(stylePair);
	stylePair=null;
	dispose(heightPair);
	heightPair=null;
	dispose(widthPair);
	widthPair=null;
	dispose(orientationPair);
	orientationPair=null;
	dispose(coloringPair);
	coloringPair=null;
	dispose(paddingPair);
	paddingPair=null;
	dispose(spacingPair);
	spacingPair=null;
	dispose(horzAlignPair);
	horzAlignPair=null;
	dispose(vertAlignPair);
	vertAlignPair=null;
	super.dispose();
}

}
