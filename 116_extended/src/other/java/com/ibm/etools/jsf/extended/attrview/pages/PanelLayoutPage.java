/*
 * Builds the general property page for the panelLayout tag: a left column with id, style, class,
 * width and height pairs, and a middle column with horizontal alignment and background color,
 * while the third column stays empty. create() makes the containers, the column methods build,
 * place and register the pairs, and alignLeftCol sizes the left-column controls. Every edit
 * reaches fireValueChange and is launched as a command for tagName, and dispose() releases the
 * seven pairs before the superclass.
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
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ColorPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * General page for panelLayout
 */
public class PanelLayoutPage extends  JsfPage {
	/**
	 * Three-column page container built in create().
	 */
	Composite container = null;

	private IdPair idPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private PixelPercentPair heightPair = null;
	private PixelPercentPair widthPair = null;
	private ColorPair coloringPair = null;
	private DropDownPair alignmentPair = null;
/**
 * Unlike the panelBox page, a non-empty string is passed to the superclass; tagName is set here
 * because every pair built in create() is bound to it.
 */
public PanelLayoutPage() {
	super("panelLayout");
	tagName=EXTENDED_PREFIX+"panelLayout";
}

/**
 * Only the left and middle columns are filled.
 */
protected void create() {

		container= createPageContainer(3);

		Composite leftColumn= createAreaComposite(container, 7);
		Composite middleColumn = createAreaComposite(container, 7);
		// third column is left empty
		createAreaComposite(container, 7);
		
		
		createLeftColumn(leftColumn);
		createMidColumn( middleColumn);
		
		
}

/**
 * Reuses the panelBox resource strings for its labels; the nested composite created with 2 as its
 * second argument holds the style, class, width and height rows.
 */
protected void createLeftColumn(Composite leftColumn) {
	idPair= new IdPair(this,new String[]{tagName},leftColumn);
	JsfWidgetUtil.createSeparator(getWidgetFactory(), leftColumn);
	Composite colorComposite= createAreaComposite(leftColumn, 2, 7,false);
	
	JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), colorComposite , ResourceHandler.getString("PanelBoxPage.Style__3"));// //$NON-NLS-1$
	stylePair= new StylePair(this, new String[]{tagName}, colorComposite);
	// Placeholder label taking the place of the "Style" heading label before the class pair.
	new Label(colorComposite,SWT.NONE);
	classPair= new ClassPair(this, new String[]{tagName}, colorComposite);
	// Layout data is set only when missing, keeping the following GridData cast from failing; the
	// separator spans both columns.
	Label label = WidgetUtil.createSeparator(getWidgetFactory(), colorComposite);
	if (label.getLayoutData() == null)
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	((GridData) label.getLayoutData()).horizontalSpan=2;
	JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), colorComposite , ResourceHandler.getString("PanelBoxPage.Size__4"));// //$NON-NLS-1$
	widthPair=new PixelPercentPair(this,new String[]{tagName},"width", colorComposite, ResourceHandler.getString("PanelBoxPage.&Width__6"));// //$NON-NLS-1$ //$NON-NLS-2$
	new Label(colorComposite,SWT.NONE);
	heightPair=new PixelPercentPair(this,new String[]{tagName},"height", colorComposite, ResourceHandler.getString("PanelBoxPage.&Height__8"));// //$NON-NLS-1$ //$NON-NLS-2$
	// Must follow construction of all five pairs, since alignLeftCol reaches into their parts and
	// controls.
	alignLeftCol(leftColumn);
	addPairComponent(idPair);
	addPairComponent(classPair);
	addPairComponent(stylePair);	
	addPairComponent(heightPair);	
	addPairComponent(widthPair);
	
	
}

protected void createMidColumn(Composite middleColumn) {
	JsfWidgetUtil.createLabel(getWidgetFactory(), middleColumn, ResourceHandler.getString("PanelLayoutPage.0")); // //$NON-NLS-1$
	// Parallel arrays: "" is written for Strings.DEFAULT, and "center" at index 2 is shown with
	// the _Center_1 string.
	String[] alignmentValues= new String[] {"","left","center","right"};
	String[] alignmentItems= new String[] {Strings.DEFAULT,ResourceHandler.getString("_Left_1"),ResourceHandler.getString("_Center_1"),ResourceHandler.getString("_Right_1")}; // //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	// Edits the "align" attribute of the panelLayout tag.
	alignmentPair = new DropDownPair(this,new String[] {tagName},"align",middleColumn,ResourceHandler.getString("PanelLayoutPage.Hori&zontal_alignment"),alignmentValues,alignmentItems,false);// //$NON-NLS-1$
	HTMLColorProvider provider = new HTMLColorProvider();
	// Background color for the "bgcolor" attribute, using a new HTMLColorProvider for its choices.
	coloringPair= new ColorPair(this, new String[]{tagName},"bgcolor", middleColumn, ResourceHandler.getString("PanelLayoutPage.2"), provider);   // //$NON-NLS-1$
	resetPairContainer(coloringPair,0, 0);
	resetPairContainer(alignmentPair, 0,1);
	alignWidth(new HTMLPair[]{coloringPair,alignmentPair});
	// Indents both middle-column labels by 6 so they sit under the column heading.
	setHorizontalIndent(new Control[]{coloringPair.getLabel(),alignmentPair.getLabel()}, 6);
	addPairComponent(alignmentPair);	
	addPairComponent(coloringPair);
	
}

/**
 * Sizes the left-column pairs, measuring text against the font of group.
 */
private void alignLeftCol( Composite group){
	resetPairContainer(idPair,1,3);
	resetPairContainer(stylePair,0,0);	
	resetPairContainer(classPair,0,0);	
	resetPairContainer(widthPair,0,3);	
	resetPairContainer(heightPair,0,3);	
	// The width text control gets a height hint of 13, with GridData created first if absent so
	// the cast is never on null.
	if (((AVNumberSuffixesPart)widthPair.getPart()).getTextControl().getLayoutData() == null)
		((AVNumberSuffixesPart)widthPair.getPart()).getTextControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getTextControl().getLayoutData()).heightHint =13;
	((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getItems();
	// The width unit combo's widthHint is its longer string in pixels plus 4, e.g. 36 becomes 40,
	// and it keeps to that width instead of grabbing space.
	if (((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData() == null)
		((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData()).widthHint=(stringLengthInPixels(group, widthPair.getLongerString())+4);
	((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace=false;
	((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment=GridData.HORIZONTAL_ALIGN_BEGINNING;

	// The height combo is sized from the width pair's longer string too, so both combos match.
	if (((AVNumberSuffixesPart)heightPair.getPart()).getComboControl().getLayoutData() == null)
		((AVNumberSuffixesPart)heightPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
	((GridData)((AVNumberSuffixesPart)heightPair.getPart()).getComboControl().getLayoutData()).widthHint=(stringLengthInPixels(group, widthPair.getLongerString())+4);
	((GridData)((AVNumberSuffixesPart)heightPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace=false;
	((GridData)((AVNumberSuffixesPart)heightPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment=GridData.HORIZONTAL_ALIGN_BEGINNING;
	// The id pair is not in this alignment group.
	alignWidth(new HTMLPair[]{classPair,stylePair,widthPair,heightPair});
}

/**
 * All edits go to launchCommand with the panelLayout tag name.
 */
public void fireValueChange(AVData data) {
	launchCommand(tagName, data);

}

/**
 * Pairs are disposed and nulled one by one; super.dispose() runs last.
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
	dispose(coloringPair);
	coloringPair=null;
	dispose(alignmentPair);
	alignmentPair=null;
	super.dispose();
}

}
