/*
 * Builds the property page for the extended outputSeparator tag in two columns: a left column for
 * id, style, class, width and height, and a middle column for the label binding, escape,
 * alignment, color and noshade settings. Each pair edits one attribute of tagName. fireValueChange
 * passes every change straight to launchCommand for that tag. updateData refreshes the inherited
 * data and then points the label binding pair at the selected node. dispose releases the pairs and
 * clears their fields before the superclass cleans up.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberSuffixesPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SeparatorPage extends JsfPage {

	/**
	 * Set in create and kept for the life of the page; it holds both column composites.
	 */
	private Composite container = null;
	private IdPair idPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;
	private NumberSuffixPair heightPair = null;
	private PixelPercentPair widthPair = null;
	private DropDownPair alignmentPair = null;
	private ColorPair coloringPair = null;
	private CheckButtonPair noShadePair = null;
	private BindToPair labelPair = null;
	private TrueFalsePair escapePair = null;

	public SeparatorPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "outputSeparator"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
	}

	/**
	 * Built after createLeftColumn in create; fills the middle column with the label and escape
	 * pairs, then alignment, then coloring with the noshade check box nested inside it.
	 */
	private void createMidColumn(Composite parent) {
		labelPair = new BindToPair(this, new String[] { tagName }, "label", parent, Messages.SeparatorPage_Label, true); //$NON-NLS-1$
		escapePair = new TrueFalsePair(this, new String[] { tagName }, "escape", parent, Messages.SeparatorPage_Escape, true, true); //$NON-NLS-1$

		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		// values and displayStrings are parallel arrays, so choosing the display string at index 2
		// (Messages.SeparatorPage_Center_5) writes "center" to align.
		String[] values = new String[] { "", "left", "center", "right" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String[] displayStrings = new String[] { Messages.SeparatorPage__default__3, Messages.SeparatorPage_Left_4, Messages.SeparatorPage_Center_5, Messages.SeparatorPage_Right_6 };
		alignmentPair = new DropDownPair(this, new String[] { tagName }, "align", parent, Messages.SeparatorPage__Alignment__7, values, displayStrings, false); //$NON-NLS-1$

		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		AVColorProvider colorProvider = new HTMLColorProvider();
		coloringPair = new ColorPair(this, new String[] { tagName }, "color", parent, Messages.SeparatorPage_C_oloring__9, colorProvider); //$NON-NLS-1$
		// The empty label takes a cell in the coloring pair's own container ahead of the noshade
		// check box. The check box is placed in that container rather than in the column parent.
		WidgetUtil.createLabel(getWidgetFactory(), coloringPair.getContainer(),"");  //$NON-NLS-1$
		noShadePair = new CheckButtonPair(this, new String[] { tagName }, "noshade", coloringPair.getContainer(), Messages.SeparatorPage_Display_using__3_D_shading_11, true, 2); //$NON-NLS-1$
		// The layout is cast and changed on the next line, so a missing layout is replaced first;
		// otherwise setting verticalSpacing would throw a NullPointerException.
		if(coloringPair.getContainer().getLayout() == null){
			coloringPair.getContainer().setLayout(new org.eclipse.swt.layout.GridLayout());
		}
		((org.eclipse.swt.layout.GridLayout)coloringPair.getContainer().getLayout()).verticalSpacing = 7;

		// The escape indent reads the label pair's widthHint as it stands after this alignment and
		// adds 3 pixels, so the escape control lines up with the aligned fields.
		alignWidth(new HTMLPair[] { labelPair, alignmentPair, coloringPair});
		((GridData)escapePair.getContainer().getLayoutData()).horizontalIndent = ((GridData)labelPair.getLabel().getLayoutData()).widthHint +3;

		resetPairContainer(labelPair, 1, 3);
		resetPairContainer(alignmentPair, 0, 1);
		resetPairContainer(coloringPair, 0, 1);
		resetPairContainer(noShadePair, 0, 0);
		resetPairContainer(escapePair, 0, 0);

		addPairComponent(labelPair);
		addPairComponent(alignmentPair);
		addPairComponent(coloringPair);
		addPairComponent(noShadePair);
		addPairComponent(escapePair);

	}

	/**
	 * Builds the id pair, then a two-column grid in which the labels sit in the first column and
	 * the pairs in the second. alignLeftCol runs at the end because it dereferences every pair
	 * created here.
	 */
	private void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[] { tagName }, parent);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		String styleTxt = Messages.SeparatorPage_Style__14;
		String sizeTxt = Messages.SeparatorPage_Size__15;
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, styleTxt);
		stylePair = new StylePair(this, new String[] { tagName }, twoCols);
		// This empty label fills the first cell of the row below the style label, so the class
		// pair lands in the second column under the style pair.
		@SuppressWarnings("unused")
		Label bufferLabel = new Label(twoCols,SWT.NONE);       
		classPair = new ClassPair(this, new String[] { tagName }, twoCols);

		// The separator must span both grid columns. Layout data is created when absent so that
		// the cast on the following line does not fail.
		Label sep = WidgetUtil.createSeparator(getWidgetFactory(), twoCols);
		if(sep.getLayoutData() == null)
			sep.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		((GridData)sep.getLayoutData()).horizontalSpan = 2; 
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, sizeTxt);
        widthPair = new PixelPercentPair(this, new String[] { tagName }, "width", twoCols, Messages.SeparatorPage__Width__17);	 //$NON-NLS-1$
		// The same variable is reused for a second empty cell, so the height pair sits under the
		// width pair.
		bufferLabel = new Label(twoCols,SWT.NONE);       
		heightPair = new NumberSuffixPair(this, new String[] { tagName }, "height", twoCols, Messages.SeparatorPage__Height__19, Messages.SeparatorPage__pixels__20); //$NON-NLS-1$
		// Attaches a number validator to the height value so that only numeric input is accepted.
		heightPair.getData().setValidator(new JsfNumberValidator());
		alignLeftCol(parent);
		
		addPairComponent(idPair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(heightPair);
		addPairComponent(widthPair);
		
	}

	/**
	 * Handle changes to attributes that are single entity in an Element.
	 * Does not handle child or parent node changes at this point.
	 */
	public void fireValueChange(AVData data) {
		// Only the separator tag itself is edited. Each AVData change becomes a command on
		// tagName, with no special case for child or parent nodes.
		launchCommand(tagName, data);
	}

	/**
	 * Initialize data fields as well as
	 * updating cached model instances and model based UI
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// Runs after super.updateData, so the label binding pair is given the currently selected
		// node once the inherited data has been refreshed.
		labelPair.setTargetNode(getSelectedNode());
	}

	/**
	 * Lays out and aligns the pairs of the left column
	 */
	private void alignLeftCol(Composite parent) {
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(widthPair, 0, 3);
		// Both size pairs get the same container reset; the height container's horizontal spacing
		// is then set to 5 to match the suffix layout.
		resetPairContainer(heightPair, 0, 3);
		((GridLayout) heightPair.getContainer().getLayout()).horizontalSpacing = 5;
		// Guards against missing layout data before the cast that sets a fixed text height of 13.
		if(((AVNumberSuffixesPart)widthPair.getPart()).getTextControl().getLayoutData() == null){	
			((AVNumberSuffixesPart)widthPair.getPart()).getTextControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		}
		((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getTextControl().getLayoutData()).heightHint = 13;
		// The combo width is the pixel length of widthPair's longer suffix string plus 4. A
		// 50-pixel string gives a widthHint of 54, and the combo does not grab extra space.
		if(((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData() == null){	
			((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		}
		((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData()).widthHint = stringLengthInPixels(parent,widthPair.getLongerString())+4; 
		((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData)((AVNumberSuffixesPart)widthPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		
		alignWidth(new HTMLPair[] { classPair, stylePair});
		alignWidth(new HTMLPair[] { widthPair, heightPair });
	}
	
	/**
	 * Each pair is disposed and its field set to null so that the page holds no stale widgets.
	 * super.dispose runs last, after all pairs are released.
	 */
	public void dispose() {
		dispose(idPair);
		idPair = null;
		dispose(labelPair);
		labelPair = null;
		dispose(classPair);
		classPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(heightPair);
		heightPair = null;
		dispose(widthPair);
		widthPair = null;
		dispose(alignmentPair);
		alignmentPair = null;
		dispose(coloringPair);
		coloringPair = null;
		dispose(escapePair);
		escapePair = null;
		super.dispose();
	}

	public String getHelpId() {
		return "separator"; //$NON-NLS-1$
	}
}
