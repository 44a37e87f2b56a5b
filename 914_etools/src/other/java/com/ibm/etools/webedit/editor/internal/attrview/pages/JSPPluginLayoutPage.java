/*
 * Builds the layout page of the attribute view for jsp:plugin elements, with three groups on the
 * page container: alignment, size and spacing. create() gives each group a two-column composite
 * and attribute pairs bound to "align", "width", "height", "hspace" and "vspace" on the tag names
 * it sets. It then registers the pairs and lines up widths across the groups. dispose() calls the
 * superclass first, then releases every group and pair and clears its field. getNodeListPicker
 * supplies a JSPPluginNodeListPicker for the given tag names.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.AlignPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.LeftRightPair;
import com.ibm.etools.webedit.common.attrview.pairs.LengthPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPPluginNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

/**
 * jsp:plugin用のレイアウトページ
 *  
 */
public class JSPPluginLayoutPage extends JSPPage {

	private AlignPair alignmentPair; // 配置
	private LeftRightPair textflowPair; // 回り込み


	private AVSeparatedContainer sizeContainer;
	private AVSeparatedContainer alignContainer;
	private LengthPair widthPair; //幅
	private LengthPair heightPair; //高さ


	private AVContainer spacingContainer;
	private NumberSuffixPair horizontalPair; // 左右マージン
	private NumberSuffixPair verticalPair; // 上下マージン



	public JSPPluginLayoutPage() {
		super(ResourceHandler._UI_JSPPLP_0);
	}

	protected void create() {
		// tagNames is the inherited field that every pair constructor below receives, so it must
		// be set before any pair is built.
		tagNames = new String[] { "jsp:plugin"};


		// 配置
		alignContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_JSPPLP_11, true);
		Composite alignComposite = createComposite(alignContainer.getContainer(), 2);
		alignmentPair = new AlignPair(this, tagNames, "align", alignComposite, ResourceHandler._UI_JSPPLP_1); //$NON-NLS-1$
		// This pair and alignmentPair are both bound to the same "align" attribute, so the
		// alignment choice and the text-flow choice edit one attribute value from two controls.
		textflowPair = new LeftRightPair(this, tagNames, "align", alignComposite, ResourceHandler._UI_JSPPLP_2, true); //$NON-NLS-1$


		// サイズ
		sizeContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_JSPPLP_3, true);
		Composite sizeComposite = createComposite(sizeContainer.getContainer(), 2);
		// The two LengthPair editors share sizeComposite, so width and height sit in the same
		// two-column grid.
		widthPair = new LengthPair(this, tagNames, "width", sizeComposite, ResourceHandler._UI_JSPPLP_4); //幅 //$NON-NLS-1$
		heightPair = new LengthPair(this, tagNames, "height", sizeComposite, ResourceHandler._UI_JSPPLP_5); //高さ //$NON-NLS-1$



		// 余白
		spacingContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_JSPPLP_6, true);
		Composite spacingComposite = createComposite(spacingContainer.getContainer(), 2);
		horizontalPair = new NumberSuffixPair(this, tagNames, "hspace", spacingComposite, ResourceHandler._UI_JSPPLP_7, ResourceHandler._UI_JSPPLP_8); //$NON-NLS-1$ //水平方向の余白
		verticalPair = new NumberSuffixPair(this, tagNames, "vspace", spacingComposite, ResourceHandler._UI_JSPPLP_9, ResourceHandler._UI_JSPPLP_10); //$NON-NLS-1$ //垂直方向の余白


		// All six pairs built above are registered here, in the order they were created.
		addPairComponent(alignmentPair);
		addPairComponent(textflowPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);

		// The containers' widths are aligned first. Then the first pair of each group (alignment,
		// width, horizontal margin) and the second pair of each group (text flow, height, vertical
		// margin) are aligned, so both columns line up from one group to the next.
		alignWidth(new AVContainer[] { alignContainer, sizeContainer, spacingContainer });
		alignWidth(new HTMLPair[] { alignmentPair, widthPair, horizontalPair });
		alignWidth(new HTMLPair[] { textflowPair, heightPair, verticalPair });
	}

	/**
	 * The superclass is disposed first. Each container and its pairs are then disposed in creation
	 * order, and every field is set to null so the page keeps no references after disposal.
	 */
	public void dispose() {
		super.dispose();
		dispose(alignContainer);
		alignContainer = null;
		dispose(alignmentPair);
		alignmentPair = null;
		dispose(textflowPair);
		textflowPair = null;
		dispose(sizeContainer);
		sizeContainer = null;
		dispose(widthPair);
		widthPair = null;
		dispose(heightPair);
		heightPair = null;
		dispose(spacingContainer);
		spacingContainer = null;
		dispose(horizontalPair);
		horizontalPair = null;
		dispose(verticalPair);
		verticalPair = null;
	}

	/**
	 * Pages for jsp:plugin return this same picker type, built from whatever tag names the caller
	 * passes.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new JSPPluginNodeListPicker(tagNames);
	}
}
