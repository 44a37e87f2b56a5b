/*
 * Builds the attribute-view page for the layout of a jsp:plugin element: alignment and text flow,
 * width and height, and horizontal and vertical spacing. create() places two pairs in a composite
 * inside each of three separated containers, registers every pair with addPairComponent, then
 * equalizes widths across the three sections. Edits come back through fireValueChange, which wraps
 * the changed data in an HTMLSimpleAttributeCommand with a node picker. dispose() releases the
 * containers and pairs and clears each field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AlignAllPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CheckButtonsPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.PixelPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPPluginNodeListPicker;

import org.eclipse.swt.widgets.Composite;

public class JSPPluginLayoutPage extends HTMLPage {
	private AlignAllPair alignmentPair;
	private CheckButtonsPair textflowPair;
	private AVSeparatedContainer sizeContainer;
	private AVSeparatedContainer alignContainer;
	private PixelPair widthPair, heightPair;
	private AVSeparatedContainer spacingContainer;
	private NumberSuffixPair horizontalPair, verticalPair;

	public JSPPluginLayoutPage() {
		super(ResourceHandler.getString("_UI_JSPPLP_0"));
	}
	protected void create() {
		// Every pair on this page edits attributes of jsp:plugin elements, so they all share this
		// one-element name array.
		String[] names = new String[]{"jsp:plugin"};

		// The alignment section gets an empty title, unlike the size and spacing sections below.
		alignContainer = new AVSeparatedContainer(this, getPageContainer(), "");
		Composite composite = createComposite(alignContainer.getContainer(), 2);
		alignmentPair = new AlignAllPair(this, names, "align", composite, ResourceHandler.getString("_UI_JSPPLP_1"));
		// This pair and alignmentPair are both bound to the align attribute, so a text-flow choice
		// and an alignment choice write to the same value.
		textflowPair = new CheckButtonsPair(this, names, "align", composite, ResourceHandler.getString("_UI_JSPPLP_2"), true);

		sizeContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_JSPPLP_3"));
		composite = createComposite(sizeContainer.getContainer(), 2);
		widthPair = new PixelPair(this, names, "width", composite, ResourceHandler.getString("_UI_JSPPLP_4"));
		heightPair = new PixelPair(this, names, "height", composite, ResourceHandler.getString("_UI_JSPPLP_5"));

		spacingContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_JSPPLP_6"));
		composite = createComposite(spacingContainer.getContainer(), 2);
		horizontalPair = new NumberSuffixPair(this, names, "hspace", composite, ResourceHandler.getString("_UI_JSPPLP_7"), ResourceHandler.getString("_UI_JSPPLP_8"));
		verticalPair = new NumberSuffixPair(this, names, "vspace", composite, ResourceHandler.getString("_UI_JSPPLP_9"), ResourceHandler.getString("_UI_JSPPLP_10"));

		addPairComponent(alignmentPair);
		addPairComponent(textflowPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);
		
		// Widths are equalized in three groups so controls line up in columns across sections: the
		// section containers, the first pair of each section (alignment, width, horizontal), and
		// the second pair of each (text flow, height, vertical).
		alignWidth(new AVContainer[]{alignContainer, sizeContainer, spacingContainer});
		alignWidth(new HTMLPair[]{alignmentPair, widthPair, horizontalPair});
		alignWidth(new HTMLPair[]{textflowPair, heightPair, verticalPair});
	}
	/**
	 * Calls super.dispose() first, then disposes each container and pair in section order and
	 * nulls its field.
	 */
	public void dispose() {
		super.dispose();

		AVPage.dispose(alignContainer);
		alignContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignmentPair);
		alignmentPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(textflowPair);
		textflowPair = null;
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
		// getNodeListPicker(data) takes AVData, so it is a different overload from the String[]
		// method below.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
	/**
	 * Returns a new JSPPluginNodeListPicker for the given element names on each call.
	 */
	public NodeListPicker getNodeListPicker(String[] names) {
		return new JSPPluginNodeListPicker(names);
	}
}
