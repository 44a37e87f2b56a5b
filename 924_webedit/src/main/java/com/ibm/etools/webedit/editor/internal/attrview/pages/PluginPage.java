/*
 * Attribute-view page for EMBED elements, laid out as four containers stacked on the page. The
 * first, untitled one holds the source file; titled groups follow for alignment, size and spacing,
 * each with a two-column composite. create builds the pairs, registers them, and lines up the
 * container widths and two pair columns. Every edit reported to fireValueChange becomes a simple
 * attribute command. dispose releases each container and its pairs in layout order and nulls every
 * field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AlignAllPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AllFilesPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CheckButtonsPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.PixelPair;

import org.eclipse.swt.widgets.Composite;

/**
 * Page for EMBED tags.
 */
public class PluginPage extends HTMLPage {
	
	/**
	 * Container with an empty label, holding the src file pair.
	 */
	private AVContainer pluginContainer;
	private AllFilesPair objectPair;
	private AVContainer alignmentContainer;
	private AlignAllPair alignPair;
	/**
	 * Bound to the align attribute, the same one alignPair edits.
	 */
	private CheckButtonsPair textFlowPair;
	private AVContainer sizeContainer;
	private PixelPair widthPair;
	private PixelPair heightPair;
	private AVContainer spacingContainer;
	private NumberSuffixPair horizontalPair;
	private NumberSuffixPair verticalPair;
	
	public PluginPage() {
		super(ResourceHandler.getString("_UI_PLP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		
		String[] tags = new String[]{"EMBED"}; //$NON-NLS-1$
		
		pluginContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		Composite comp1 = createComposite(pluginContainer.getContainer(), 2, true);
		objectPair = new AllFilesPair(this, tags, "src", comp1, ResourceHandler.getString("_UI_PLP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		
		alignmentContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_PLP_2")); //$NON-NLS-1$
		Composite comp2 = createComposite(alignmentContainer.getContainer(), 2);
		alignPair = new AlignAllPair(this, tags, "align", comp2, ResourceHandler.getString("_UI_PLP_3")); //$NON-NLS-1$ //$NON-NLS-2$
		// These check buttons also use the align attribute, so this pair and alignPair present and
		// edit one attribute value.
		textFlowPair = new CheckButtonsPair(this, tags, "align", comp2, ResourceHandler.getString("_UI_PLP_4"), true); //$NON-NLS-1$ //$NON-NLS-2$
		
		sizeContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_PLP_5")); //$NON-NLS-1$
		Composite comp3 = createComposite(sizeContainer.getContainer(), 2);
		// Width and height sit side by side in the size group.
		widthPair = new PixelPair(this, tags, "width", comp3, ResourceHandler.getString("_UI_PLP_6")); //$NON-NLS-1$ //$NON-NLS-2$
		heightPair = new PixelPair(this, tags, "height", comp3, ResourceHandler.getString("_UI_PLP_7")); //$NON-NLS-1$ //$NON-NLS-2$
		
		spacingContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_PLP_8")); //$NON-NLS-1$
		Composite comp4 = createComposite(spacingContainer.getContainer(), 2);
		// Each spacing pair gets a second resource string besides its label.
		horizontalPair = new NumberSuffixPair(this, tags, "hspace", comp4, ResourceHandler.getString("_UI_PLP_9"), ResourceHandler.getString("_UI_PLP_10")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		verticalPair = new NumberSuffixPair(this, tags, "vspace", comp4, ResourceHandler.getString("_UI_PLP_11"), ResourceHandler.getString("_UI_PLP_12")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		addPairComponent(objectPair);
		addPairComponent(alignPair);
		addPairComponent(textFlowPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);
		
		// The four containers share one width.
		alignWidth(new AVContainer[]{pluginContainer, alignmentContainer, sizeContainer, spacingContainer});
		// The first-column pairs of each group are aligned together, along with textFlowPair,
		// which is the right-hand cell of the alignment row.
		alignWidth(new HTMLPair[]{objectPair, alignPair, textFlowPair, widthPair, horizontalPair});
		// The right-hand pairs of the size and spacing rows form the second group.
		alignWidth(new HTMLPair[]{heightPair, verticalPair});
	}
	
	/**
	 * Runs super.dispose first, then releases each container followed by the pairs it holds,
	 * nulling every field; create must run again before these fields are used.
	 */
	public void dispose() {
		super.dispose();
		AVPage.dispose(pluginContainer);
		pluginContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(objectPair);
		objectPair = null;
		AVPage.dispose(alignmentContainer);
		alignmentContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignPair);
		alignPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(textFlowPair);
		textFlowPair = null;
		AVPage.dispose(sizeContainer);
		sizeContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(widthPair);
		widthPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(heightPair);
		heightPair = null;
		AVPage.dispose(spacingContainer);
		spacingContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(horizontalPair);
		horizontalPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(verticalPair);
		verticalPair = null;
	}
	
	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
