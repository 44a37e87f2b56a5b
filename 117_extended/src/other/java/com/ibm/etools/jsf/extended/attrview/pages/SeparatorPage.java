/*
 * Attribute page for the extended outputSeparator tag. create() stores a three-column container in
 * a field and fills two of its cells. The left column holds id, style, class, width and height,
 * and the middle column holds label, escape, alignment, color and the noshade option. Each builder
 * registers its pairs with addPairComponent. fireValueChange sends changes as a command against
 * tagName, and updateData re-targets the label's bind-to pair at the selected node. dispose()
 * releases the pairs it lists and clears their fields.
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
	private Composite container = null;
	private IdPair idPair = null;
	private ClassPair classPair = null;
	private StylePair stylePair = null;

	/**
	 * Height is a number with a pixels suffix; width, below, is a pixel-or-percent pair.
	 */
	private NumberSuffixPair heightPair = null;
	private PixelPercentPair widthPair = null;
	private DropDownPair alignmentPair = null;
	private ColorPair coloringPair = null;

	private TrueFalsePair noShadePair = null;
	private BindToPair labelPair = null;
	private TrueFalsePair escapePair = null;

	public SeparatorPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "outputSeparator"; //$NON-NLS-1$
	}

	protected void create() {
		container = createPageContainer(3);

		// Only two of the three grid cells get an area composite here; the third is left without
		// content.
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);

		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
	}

	private void createMidColumn(Composite parent) {
		// Label is a bind-to pair so its value can be a binding as well as plain text.
		labelPair = new BindToPair(this, new String[] { tagName }, "label", parent, Messages.SeparatorPage_Label, true); //$NON-NLS-1$
		escapePair = new TrueFalsePair(this, new String[] { tagName }, "escape", parent, Messages.SeparatorPage_Escape, true, true); //$NON-NLS-1$ //$NON-NLS-1$
		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		//Create Aligment
		String[] values = { "", "left", "center", "right" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$
		// Display strings match values position by position; the first entry is the default choice
		// of the drop-down.
		String[] displayStrings = {
			Messages.SeparatorPage__default__3, Messages.SeparatorPage_Left_4, Messages.SeparatorPage_Center_5, Messages.SeparatorPage_Right_6 };
		alignmentPair = new DropDownPair(this, new String[] { tagName }, "align", parent, Messages.SeparatorPage__Alignment__7, values, displayStrings, false); //$NON-NLS-1$

		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		// HTMLColorProvider supplies the color choices offered by the color pair.
		AVColorProvider colorProvider = new HTMLColorProvider();
		coloringPair = new ColorPair(this, new String[] { tagName }, "color", parent, Messages.SeparatorPage_C_oloring__9, colorProvider); //$NON-NLS-1$ //$NON-NLS-1$
		// An empty label is placed in the color pair's container ahead of the noshade checkbox,
		// acting as a spacer like the padding labels elsewhere.
		WidgetUtil.createLabel(getWidgetFactory(), coloringPair.getContainer(), ""); //$NON-NLS-1$
		noShadePair = new TrueFalsePair(this, new String[] { tagName }, "noshade", coloringPair.getContainer(), Messages.SeparatorPage_Display_using__3_D_shading_11, true, false); //$NON-NLS-1$
		// The container may have no layout yet, so a GridLayout is installed first so that the 7
		// pixel vertical spacing can be set on it.
		if (coloringPair.getContainer().getLayout() == null)
			coloringPair.getContainer().setLayout(new GridLayout());
		((GridLayout) coloringPair.getContainer().getLayout()).verticalSpacing = 7;
		// Label, alignment and color share one width. The escape checkbox is then indented by the
		// label's width hint plus 3; a hint of 80 gives an indent of 83. Because the hint is read
		// after alignWidth, moving that line above the call may yield a different indent.
		alignWidth(new HTMLPair[] { labelPair, alignmentPair, coloringPair });
		((GridData) escapePair.getContainer().getLayoutData()).horizontalIndent = ((GridData) labelPair.getLabel().getLayoutData()).widthHint + 3;

		resetPairContainer(labelPair, 1, 3);
		resetPairContainer(alignmentPair, 0, 1);
		resetPairContainer(coloringPair, 0, 1);
		resetPairContainer(noShadePair, 0, 0);
		resetPairContainer(escapePair, 0, 0);

		// noShadePair is registered like the others although it lives inside the color pair's
		// container.
		addPairComponent(labelPair);
		addPairComponent(alignmentPair);
		addPairComponent(coloringPair);
		addPairComponent(noShadePair);
		addPairComponent(escapePair);
	}

	private void createLeftColumn(Composite parent) {
		// Both strings come from the same Messages class imported above, written here with its
		// full name.
		final String styleStr = com.ibm.etools.jsf.extended.internal.nls.Messages.SeparatorPage_Style__14; //$NON-NLS-1$
		final String sizeStr = com.ibm.etools.jsf.extended.internal.nls.Messages.SeparatorPage_Size__15; //$NON-NLS-1$

		idPair = new IdPair(this, new String[] { tagName }, parent);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite coreComposite = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), coreComposite, styleStr);
		// Style and class here use the constructors without an attribute-name argument, unlike the
		// middle column's pairs.
		stylePair = new StylePair(this, new String[] { tagName }, coreComposite);
		new Label(coreComposite, SWT.NONE); // Padding
		classPair = new ClassPair(this, new String[] { tagName }, coreComposite);

		// The separator inside the two-column grid gets GridData if it has none and spans both
		// columns, so it cuts across the row instead of sitting in one cell.
		Label sep = WidgetUtil.createSeparator(getWidgetFactory(), coreComposite);
		if (sep.getLayoutData() == null)
			sep.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		((GridData) sep.getLayoutData()).horizontalSpan = 2;
		// The Size label sits beside width, and the padding Label fills the next row's first cell
		// so height lines up under width.
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), coreComposite, sizeStr);
		widthPair = new PixelPercentPair(this, new String[] { tagName }, "width", coreComposite, com.ibm.etools.jsf.extended.internal.nls.Messages.SeparatorPage__Width__17); //$NON-NLS-1$
		new Label(coreComposite, SWT.NONE); // Padding
		heightPair = new NumberSuffixPair(this, new String[] { tagName }, "height", coreComposite, Messages.SeparatorPage__Height__19, Messages.SeparatorPage__pixels__20); //$NON-NLS-1$ //$NON-NLS-1$
		// Height input is checked by JsfNumberValidator.
		heightPair.getData().setValidator(new JsfNumberValidator());

		// Align Left Column
		alignLeftCol(parent);

		// Pairs are registered after alignLeftCol has done its layout adjustments.
		addPairComponent(idPair);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(heightPair);
		addPairComponent(widthPair);
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// The label binding follows the current selection, set after the base update has run.
		labelPair.setTargetNode(getSelectedNode());
	}
	/**
	 * Tunes the left column's layout: resets the pair containers, sets 5 pixel horizontal spacing
	 * in the height container, adjusts the width pair's text and combo controls, then aligns
	 * widths.
	 */
	private void alignLeftCol(Composite parent)
    {
    	resetPairContainer(idPair, 1, 3);
    	resetPairContainer(stylePair, 0, 1);
    	resetPairContainer(classPair, 0, 1);
    	resetPairContainer(widthPair, 0, 3);
    	resetPairContainer(heightPair, 0, 3);
    	((GridLayout) heightPair.getContainer().getLayout()).horizontalSpacing = 5;
    	// The width part's text control gets a begin-aligned GridData when it has none, so the
    	// heightHint write on the next line has an object to change.
    	if (((AVNumberSuffixesPart) widthPair.getPart()).getTextControl().getLayoutData() == null)
    	{                                                    
    		((AVNumberSuffixesPart) widthPair.getPart()).getTextControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
    	}
    	((GridData) ((AVNumberSuffixesPart) widthPair.getPart()).getTextControl().getLayoutData()).heightHint = 13;
    	// The combo control is handled the same way, then made to stop grabbing extra horizontal
    	// space and given a fixed alignment value.
    	if (((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().getLayoutData() == null)
    	{                                                    
    		((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
    	}
    	((GridData) ((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
    	((GridData) ((AVNumberSuffixesPart) widthPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = 32;
    	
        
    	// Style and class share one width, and width and height share another.
    	alignWidth(new HTMLPair[] { classPair, stylePair });
    	alignWidth(new HTMLPair[] { widthPair, heightPair });
    }
	/**
	 * Each listed pair is disposed and its field cleared before the base dispose.
	 */
	@Override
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
