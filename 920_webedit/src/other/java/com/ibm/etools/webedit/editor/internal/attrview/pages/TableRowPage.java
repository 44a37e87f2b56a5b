/*
 * Builds the attribute-view page for TR elements, with a section holding horizontal and vertical
 * alignment pairs and a section holding a background-colour pair, all bound to TR through the
 * inherited tagNames. The three pairs are registered with addPairComponent, the two section
 * containers get matching widths, and node lists come from TableNodeListPicker. fireValueChange is
 * not overridden, so every value change takes the HTMLPage path.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HorizontalAlignPair;
import com.ibm.etools.webedit.common.attrview.pairs.VerticalAlignPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.picker.TableNodeListPicker;

import org.eclipse.swt.widgets.Composite;

public class TableRowPage extends HTMLPage {
	private	AVSeparatedContainer alignContainer;
	private	HorizontalAlignPair alignPair;
	private	VerticalAlignPair valignPair;

	private	AVContainer backgroundContainer;
	private	ColorPair bgcolorPair;

	public TableRowPage() {
		super(ResourceHandler._UI_TRP_0);
	}

	protected void create() {
		tagNames = new String[]{"TR"}; //$NON-NLS-1$
	
		AVColorProvider colorProvider = new HTMLColorProvider();

		alignContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_TRP_1);

		Composite composite = null;
		
		composite = createComposite(alignContainer.getContainer(), 2);
		// align and valign sit side by side in the two-slot composite and receive the same
		// trailing false argument.
		alignPair = new HorizontalAlignPair(this, tagNames, "align", composite, ResourceHandler._UI_TRP_2, false); //$NON-NLS-1$
		valignPair = new VerticalAlignPair(this, tagNames, "valign", composite, ResourceHandler._UI_TRP_3, false); //$NON-NLS-1$
	
		// A plain AVContainer here, where the alignment section above uses an
		// AVSeparatedContainer.
		backgroundContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_TRP_4, true);
		composite = createComposite(backgroundContainer.getContainer(), 2, false);
		bgcolorPair = new ColorPair(this, tagNames, "bgcolor", composite, ResourceHandler._UI_TRP_5, colorProvider, false); //$NON-NLS-1$

		addPairComponent(alignPair);
		addPairComponent(valignPair);
		addPairComponent(bgcolorPair);

		// Only the two section containers are aligned; labels inside them are not grouped.
		alignWidth(new AVContainer[]{alignContainer, backgroundContainer});
	}
	
	@Override
	public void dispose() {
		// Superclass disposal runs first, then each container and pair is disposed and nulled.
		super.dispose();

		dispose(alignContainer);
		alignContainer = null;

		dispose(alignPair);
		alignPair = null;
		dispose(valignPair);
		valignPair = null;

		dispose(backgroundContainer);
		backgroundContainer = null;

		dispose(bgcolorPair);
		bgcolorPair = null;
	}
	
	@Override
	public NodeListPicker getNodeListPicker(String[] validTagNames) {
		// Uses the same picker class as TablePage, so row edits and table edits get their node
		// lists from TableNodeListPicker alike.
		return new TableNodeListPicker(validTagNames);
	}
	
}
