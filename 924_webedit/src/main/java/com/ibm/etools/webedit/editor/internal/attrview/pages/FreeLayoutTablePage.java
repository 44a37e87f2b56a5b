/*
 * Builds the attribute page for a TABLE element with three groups of fields: width and height,
 * cellspacing and cellpadding, and background image and color. create() must run first because the
 * other methods read the pair fields; dispose() releases and nulls them. fireValueChange sends
 * width or height edits as a resize: it reads both current numbers into a rectangle and applies it
 * to the first selected TABLE node found by getNode and getNodeList. Any other attribute edit
 * becomes a plain attribute command for the edited data.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberComponent;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FreeLayoutTablePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ImageFilePair;
import com.ibm.etools.webedit.freelayout.commands.FreeLayResizeTableCommand;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FreeLayoutTablePage extends HTMLPage{
	
	/**
	 * Groups the width and height fields; its label is width-matched with the other two group
	 * labels in create().
	 */
	private AVContainer tableContainer;
	/**
	 * Groups cellspacing and cellpadding.
	 */
	private AVSeparatedContainer cellContainer;
	private AVContainer backgroundContainer;
	private ImageFilePair backgroundPair;
	private ColorPair bgcolorPair;
	private FreeLayoutTablePair widthPair;
	private FreeLayoutTablePair heightPair;
	private NumberSuffixPair cellSpacingPair;
	/**
	 * Holds the cellpadding attribute despite the field's spelling.
	 */
	private NumberSuffixPair cellPadingPair;
	
	public FreeLayoutTablePage() {
		super(ResourceHandler.getString("_UI_FLTP_0"));  //$NON-NLS-1$
	}
	
	protected void create() {
		// Passed to every pair, so each field reads and writes TABLE elements only.
		String[] nodenames = new String[] { "TABLE" }; //$NON-NLS-1$
		HTMLColorProvider provider = new HTMLColorProvider();
		
		// table(width height)
		tableContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_FLTP_12")); //$NON-NLS-1$

		Composite composite = createComposite(tableContainer.getContainer(), 2);
		// Width and height use FreeLayoutTablePair, so fireValueChange can spot their data objects
		// and turn their edits into a resize instead of a plain attribute write.
		widthPair = new FreeLayoutTablePair(this, nodenames, "width", composite, ResourceHandler.getString("_UI_FLTP_1"), ResourceHandler.getString("_UI_FLTP_4")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$
		heightPair = new FreeLayoutTablePair(this, nodenames, "height", composite, ResourceHandler.getString("_UI_FLTP_3"), ResourceHandler.getString("_UI_FLTP_4")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$
		
		// cell(cellspacing cellpading)
		cellContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_FLTP_13")); //$NON-NLS-1$
		
		composite = createComposite(cellContainer.getContainer(), 2);
		cellSpacingPair = new NumberSuffixPair(this, nodenames, "cellspacing", composite, ResourceHandler.getString("_UI_FLTP_5"), ResourceHandler.getString("_UI_FLTP_6")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$
		cellPadingPair = new NumberSuffixPair(this, nodenames, "cellpadding", composite, ResourceHandler.getString("_UI_FLTP_7"), ResourceHandler.getString("_UI_FLTP_8")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$
		
		// background(background bgcolor)
		backgroundContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_FLTP_9"), true); //$NON-NLS-1$
		
		composite = createComposite(backgroundContainer.getContainer(), 2, true);
		backgroundPair = new ImageFilePair(this, nodenames, "background", composite, ResourceHandler.getString("_UI_FLTP_10")); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$
		bgcolorPair = new ColorPair(this, nodenames, "bgcolor", composite, ResourceHandler.getString("_UI_FLTP_11"), provider); //$NON-NLS-3$ //$NON-NLS-1$ //$NON-NLS-2$

		// Every pair built above is handed to the HTMLPage base here; the background image and
		// color pairs are registered in the opposite order from their creation.
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(cellSpacingPair);
		addPairComponent(cellPadingPair);
		addPairComponent(bgcolorPair);
		addPairComponent(backgroundPair);

		// Three alignment sets: the group labels, then the labels of width, cellspacing and
		// bgcolor, then those of height, cellpadding and background image.
		alignWidth(new Control[] { tableContainer.getLabel(), cellContainer.getLabel(), backgroundContainer.getLabel() });
		alignWidth(new Control[] { widthPair.getLabel(), cellSpacingPair.getLabel(), bgcolorPair.getLabel() });
		alignWidth(new Control[] { heightPair.getLabel(), cellPadingPair.getLabel(), backgroundPair.getLabel() });
	}


	/**
	 * The base page is disposed first, then each container and pair is disposed and its field set
	 * to null. fireValueChange and getNodeList dereference these fields, so neither may be called
	 * after this.
	 */
	public void dispose() {
		super.dispose();

		AVPage.dispose(tableContainer);
		tableContainer = null;
		AVPage.dispose(cellContainer);
		cellContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(widthPair);
		widthPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(heightPair);
		heightPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(cellSpacingPair);
		cellSpacingPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(cellPadingPair);
		cellPadingPair = null;
		AVPage.dispose(backgroundContainer);
		backgroundContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(backgroundPair);
		backgroundPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(bgcolorPair);
		bgcolorPair = null;
	}

	/**
	 * The source is compared by identity with the width and height data objects. Both cases pass
	 * the result to launchCommand.
	 */
	public void fireValueChange(AVData source) {
		if(source != widthPair.getData() && source != heightPair.getData() ){	// changing other attributes except the width and height attribute
			launchCommand(new HTMLSimpleAttributeCommand(source, getNodeListPicker(source)));
		}else{	// changing the width or height
			// Both numbers are read even when only one changed, so the resize keeps the other
			// side's current value. For example, editing width to 300 while height shows 200 gives
			// Rectangle(0, 0, 300, 200). Both data objects must be AVNumberComponent or the cast
			// throws.
			Rectangle newRect = new Rectangle(0,0,((AVNumberComponent)widthPair.getData()).getNumber(),((AVNumberComponent)heightPair.getData()).getNumber());
			launchCommand(new FreeLayResizeTableCommand(getNode(), newRect));
		}
	}
	
	/**
	 * Returns the first non-null node in the picked list. It returns null when there is no list,
	 * the list is empty, or every item is null; that null then goes into the resize command.
	 */
	private Node getNode(){
		NodeList nodeList = getNodeList();
		if (nodeList != null) {
			int len = nodeList.getLength();
			for (int i = 0; i < len; i++) {
				Node node = nodeList.item(i);
				if (node != null) {
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * Borrows the picker for the background image data to turn the current selection into a node
	 * list. It returns null when there is no selection, the selection is not a NodeSelection, or
	 * no picker is found.
	 */
	private NodeList getNodeList(){
		AVSelection selection = getSelection();
		NodeList nodeList = null;
		if (selection != null && selection instanceof NodeSelection) {
			NodeListPicker picker = getNodeListPicker(backgroundPair.getData());
			if (picker != null) {
				nodeList = picker.pickup((NodeSelection)selection);
			}
		}
		return nodeList;
	}

}
