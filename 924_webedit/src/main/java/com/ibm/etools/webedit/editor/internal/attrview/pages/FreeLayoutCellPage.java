/*
 * Attribute-view page for a TD cell in a free layout, with offset (top, left), size (width,
 * height), alignment and background sections. Alignment and background edits become plain
 * attribute commands, but a change to any of the four geometry pairs is gathered into one
 * Rectangle and applied to the cell through FreeLayMoveCellCommand. getNodeList and getNode find
 * the target cell from the current NodeSelection using the picker of the top pair, so topPair must
 * exist before any geometry change fires.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.FreeLayMoveCellCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.data.FreeLayoutCellData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FreeLayoutCellPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.VerticalAlignPair;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * PropertyPage for TD in FreeLayout
 */
public class FreeLayoutCellPage extends HTMLPage
{

	/**
	 * Offset pairs; together with the size pairs below they feed the rectangle built in
	 * fireValueChange.
	 */
	private AVSeparatedContainer offsetContainer;
	private FreeLayoutCellPair topPair;
	private FreeLayoutCellPair leftPair;

	private AVSeparatedContainer sizeContainer;
	private FreeLayoutCellPair widthPair;
	private FreeLayoutCellPair heightPair;

	private AVSeparatedContainer alignmentContainer;
	private AlignPair horizontalPair;
	private VerticalAlignPair verticalPair;

	private AVContainer bgContainer;
	private ColorPair bgColorPair;
	private ImageFilePair bgImagePair;

	public FreeLayoutCellPage()
	{
		super(ResourceHandler.getString("_UI_FCP_0")); //$NON-NLS-1$
	}

	protected void create()
	{
		String nodes[] = {"TD"}; //$NON-NLS-1$

		// Only the background color pair uses this provider.
		HTMLColorProvider colorProvider = new HTMLColorProvider();

		Composite composite = null;

		// Offset
		offsetContainer = new AVSeparatedContainer(
						this,
						getPageContainer(),
						ResourceHandler.getString("_UI_FCP_1")); //$NON-NLS-1$

		composite = createComposite(offsetContainer
						.getContainer(), 2);
		// Top is built on the height attribute and left on the width attribute, each with a
		// trailing Top or Left argument; fireValueChange adds each one's number and offset to get
		// the cell position.
		topPair = new FreeLayoutCellPair(this, nodes, "height", composite, ResourceHandler //$NON-NLS-1$
						.getString("_UI_FCP_2"),ResourceHandler.getString("_UI_FCP_3"),"Top"); //$NON-NLS-1$ //$NON-NLS-2$
		leftPair = new FreeLayoutCellPair(this, nodes, "width", composite, //$NON-NLS-1$
						ResourceHandler.getString("_UI_FCP_5"),ResourceHandler.getString("_UI_FCP_6"),"Left"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Size
		sizeContainer = new AVSeparatedContainer(this, getPageContainer(),
						ResourceHandler.getString("_UI_FCP_8")); //$NON-NLS-1$

		composite = createComposite(sizeContainer
						.getContainer(), 2);
		widthPair = new FreeLayoutCellPair(this, nodes, "width", composite, ResourceHandler //$NON-NLS-1$
						.getString("_UI_FCP_9"),ResourceHandler.getString("_UI_FCP_10"),"Width"); //$NON-NLS-1$ //$NON-NLS-2$
		heightPair = new FreeLayoutCellPair(this, nodes, "height", composite, //$NON-NLS-1$
						ResourceHandler.getString("_UI_FCP_12"),ResourceHandler.getString("_UI_FCP_13"),"Height"); //$NON-NLS-1$ //$NON-NLS-2$

		// 'Alignment' section border
		alignmentContainer = new AVSeparatedContainer(
						this,
						getPageContainer(),
						ResourceHandler.getString("_UI_FCP_15"), //$NON-NLS-1$
						true);
		composite = createComposite(alignmentContainer
						.getContainer(), 2, true);

		horizontalPair = new AlignPair(
						this,
						nodes,
						"align", composite, ResourceHandler.getString("_UI_FCP_16")); //$NON-NLS-1$ //$NON-NLS-2$

		verticalPair = new VerticalAlignPair(
						this,
						nodes,
						"valign", composite, ResourceHandler.getString("_UI_FCP_17")); //$NON-NLS-1$ //$NON-NLS-2$

		// background
		bgContainer = new AVContainer(this, getPageContainer(), ResourceHandler
						.getString("_UI_FCP_18"),true); //$NON-NLS-1$
		composite = createComposite(bgContainer.getContainer(), 2, true);
		// The background image and bgcolor are plain attributes, so their changes take the simple
		// command path in fireValueChange.
		bgImagePair = new ImageFilePair(this, nodes, "background", composite, ResourceHandler.getString("_UI_FCP_20"));
		bgColorPair = new ColorPair(
						this,
						nodes,
						"bgcolor", composite, ResourceHandler.getString("_UI_FCP_19"), colorProvider); //$NON-NLS-1$ //$NON-NLS-2$
		
		// All eight pairs are registered; the four FreeLayoutCellPairs must stay distinct objects
		// because fireValueChange tells them apart by the identity of their data.
		addPairComponent(topPair);
		addPairComponent(leftPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);
		addPairComponent(bgColorPair);
		addPairComponent(bgImagePair);

		alignWidth(new Control[] {offsetContainer.getLabel(), sizeContainer.getLabel(), alignmentContainer.getLabel(), bgContainer.getLabel()});
		// The labels of the first pair in each section are aligned, matching the section labels
		// aligned above.
		alignWidth(new Control[] {topPair.getLabel(), widthPair.getLabel(), horizontalPair.getLabel(), bgColorPair.getLabel()});
	}

	public void dispose()
	{
		super.dispose();
		AVPage.dispose(offsetContainer);
		offsetContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(topPair);
		topPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(leftPair);
		leftPair = null;
		AVPage.dispose(sizeContainer);
		sizeContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(widthPair);
		widthPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(heightPair);
		heightPair = null;
		AVPage.dispose(alignmentContainer);
		alignmentContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(horizontalPair);
		horizontalPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(verticalPair);
		verticalPair = null;
		AVPage.dispose(bgContainer);
		bgContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(bgColorPair);
		bgColorPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(bgImagePair);
		bgImagePair = null;
	}
	/**
	 * A change from any geometry pair moves or resizes the cell as a whole, so the command needs
	 * all four values at once, not only the one that changed.
	 */
	public void fireValueChange(AVData data) {
		// Data objects are compared by identity. Every geometry pair's data must be a
		// FreeLayoutCellData, or the casts below throw ClassCastException.
		if(data == widthPair.getData() || data == heightPair.getData() || data == topPair.getData() || data == leftPair.getData()){
			// Position is number plus offset and size is the number alone: left number 10 with
			// offset 5 and top number 20 with offset 0 give x 15 and y 20, while width 100 and
			// height 40 pass through unchanged.
			Rectangle rect = new Rectangle(((FreeLayoutCellData) leftPair.getData()).getNumber()+((FreeLayoutCellData) leftPair.getData()).getOffset(),
									   ((FreeLayoutCellData) topPair.getData()).getNumber()+((FreeLayoutCellData) topPair.getData()).getOffset(),
									   ((FreeLayoutCellData) widthPair.getData()).getNumber(),
									   ((FreeLayoutCellData) heightPair.getData()).getNumber());
			// getNode returns null when no cell can be picked from the selection, and that null is
			// passed to the command as is.
			launchCommand(new FreeLayMoveCellCommand(getNode(), rect));
		}else{
			// Alignment and background attributes are written directly through the picked nodes.
			launchCommand(new HTMLSimpleAttributeCommand(data,getNodeListPicker(data)));
		}
	}
	
	/**
	 * Returns the first non-null node in the picked list; an empty list, a list of only nulls, or
	 * no list at all gives null.
	 */
	private Node getNode(){
		NodeList nodeList = getNodeList();
		if(nodeList != null){
			int length = nodeList.getLength();
			for(int i=0;i<length;i++){
				Node node = nodeList.item(i);
				if(node != null)
					return node;
			}
		}else{
			return null;
		}
		return null;
	}
	
	/**
	 * Returns the nodes picked from the selection, or null when the selection is not a
	 * NodeSelection or no picker is found. topPair's picker is used for every pair, since all
	 * pairs on this page name the same TD node.
	 */
	private NodeList getNodeList(){
		AVSelection selection = getSelection();
		if(selection != null && selection instanceof NodeSelection){
			NodeListPicker picker = getNodeListPicker(topPair.getData());
			NodeList nodeList = null;
			if(picker != null)
				nodeList = picker.pickup((NodeSelection)selection);
			return nodeList;
		}else{
			return null;
		}
	}
}
