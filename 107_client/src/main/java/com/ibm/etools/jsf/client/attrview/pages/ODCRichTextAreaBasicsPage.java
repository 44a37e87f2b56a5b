/*
 * Basics page for the rich text area tag. It shows the id, a value binding, a separator, and then
 * width and height fields in a two-column grid. The constructor resolves the tag prefix before
 * create runs, so every pair targets the prefixed tag name, for example "r:inputRichText".
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.Document;

/**
 * Basics page for the rich text area tag
 * 
 */
public class ODCRichTextAreaBasicsPage extends ODCPage {

	private static final int defaultNumCol = 1;
	private static final int numCols = 2;
	/**
	 * Evaluates to 1 * 2 + 1 = 3 equal columns for the background composite.
	 */
	private static final int numBaseCols = (defaultNumCol * numCols) + 1;

	StringPair fIdText;
	BindToPair fValueRefText;

	PixelPercentPair fWidthText;
	PixelPercentPair fHeightText;
	String RTE_PREFIX;

	/**
	 * constructor
	 */
	public ODCRichTextAreaBasicsPage() {
		super();

		// The prefix comes from the taglib mapping of the active document for the rich text URI;
		// with no active edit domain it stays null and falls back below.
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if(actionTarget != null) {
			Document doc = actionTarget.getActiveModel().getDocument();
			TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
			RTE_PREFIX = util.getPrefixForUri("http://www.ibm.com/jsf/rte"); //$NON-NLS-1$			
		}
		if(RTE_PREFIX == null)
			RTE_PREFIX = "r"; //$NON-NLS-1$
		// A colon is appended when missing, so "r" becomes "r:" and can be joined directly to
		// "inputRichText".
		if((RTE_PREFIX.indexOf(":")) == -1) { //$NON-NLS-1$
			RTE_PREFIX = RTE_PREFIX + ":"; //$NON-NLS-1$
		}
	}

	protected void create() {
		
		Composite fBackground = createCompositeEqualCols(getPageContainer(), numBaseCols, 0, 0);
		
		// The left composite has one column and contains the two-column grid that holds every
		// field.
		Composite fLeft = createCompositeEqualCols(fBackground, defaultNumCol, 0, 0);
		
		createLeftColumn(fLeft);
	}
	
	private void createLeftColumn(Composite parent) {
		Composite twoCols = createComposite(parent, numCols, 0, 0);

		createIDText(twoCols);
		createValueText(twoCols);
		createSeparator(twoCols);
		createSizeText(twoCols);
	}
	
	private void createIDText(Composite comp) {
		WidgetUtil.createLabel(getWidgetFactory(), comp, Messages._UI_ODC_TOOLS_ATTRVIEW_0); //$NON-NLS-1$
		fIdText = new StringPair(this, new String[] { RTE_PREFIX +  "inputRichText" }, "id", comp, ""); //$NON-NLS-1$ //$NON-NLS-2$
		addPairComponent(fIdText);
	}
	
	private void createValueText(Composite comp) {
		WidgetUtil.createLabel(getWidgetFactory(), comp, Messages._UI_ODC_TOOLS_ATTRVIEW_1); //$NON-NLS-1$
		// Registered with addPairComponent rather than addBindToPairComponent, so its data is not
		// in the bind-to set and ODCPage.fireValueChange treats its edits as ordinary attribute
		// changes.
		fValueRefText = new BindToPair(this, new String[] { RTE_PREFIX + "inputRichText" }, "value", comp, ""); //$NON-NLS-1$ //$NON-NLS-2$
		addPairComponent(fValueRefText);
	}
	
	private void createSeparator(Composite comp) {
		// separator
		Label sep = WidgetUtil.createSeparator(getWidgetFactory(), comp);
		// The separator's layout data is cast to GridData, and spanning numCols makes it cover the
		// whole two-column row.
		GridData gd = (GridData) sep.getLayoutData();
		gd.horizontalSpan = numCols;
		sep.setLayoutData(gd);
	}

	private void createSizeText(Composite comp) {
		// width
		WidgetUtil.createCLabel(getWidgetFactory(), comp, Messages._UI_ODC_TOOLS_ATTRVIEW_4); //$NON-NLS-1$
		fWidthText = new PixelPercentPair(this, new String[] { RTE_PREFIX + "inputRichText" }, "width", comp, Messages._UI_ODC_TOOLS_ATTRVIEW_5); //$NON-NLS-1$ //$NON-NLS-2$

		// height
		WidgetUtil.createLabel(getWidgetFactory(), comp, null);
		fHeightText = new PixelPercentPair(this, new String[] { RTE_PREFIX + "inputRichText" }, "height", comp, Messages._UI_ODC_TOOLS_ATTRVIEW_6); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(fWidthText);
		addPairComponent(fHeightText);

		alignWidth(new HTMLPair[] { fWidthText, fHeightText });
	}
	
	/**
	 * The help id differs from the "inputRichText" tag name that the other rich text pages use.
	 */
	public String getHelpId() {
		return "richTextArea"; //$NON-NLS-1$
	}

	
}
