/*
 * Builds the attribute page for TR elements: a single container holds horizontal and vertical
 * alignment pairs that edit the align and valign attributes. It extends HTMLElementPage, sets its
 * tag list in the constructor and picks nodes with a TableNodeListPicker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HorizontalAlignPair;
import com.ibm.etools.webedit.common.attrview.pairs.VerticalAlignPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.TableNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class TableRowPage extends HTMLElementPage {
	private AVSeparatedContainer alignContainer;
	private HorizontalAlignPair alignPair;
	private VerticalAlignPair valignPair;

	public TableRowPage() {
		super(ResourceHandler._UI_TRP_0);
		// Set in the constructor, so tagNames already holds TR when create passes it to both
		// pairs.
		tagNames = new String[] { "TR" };
	}

	protected void create() {
		alignContainer =
			new AVSeparatedContainer(
				this,
				getPageContainer(),
				ResourceHandler._UI_TRP_1);
		// One column stacks the vertical align pair beneath the horizontal align pair.
		Composite composite = createComposite(alignContainer.getContainer(), 1);

		alignPair =
			new HorizontalAlignPair(
				this,
				tagNames,
				"align",
				composite,
				ResourceHandler._UI_TRP_2,
				false);
		valignPair =
			new VerticalAlignPair(
				this,
				tagNames,
				"valign",
				composite,
				ResourceHandler._UI_TRP_3,
				false);

		addPairComponent(alignPair);
		addPairComponent(valignPair);
	}

	public void dispose() {
		super.dispose();

		dispose(alignContainer);
		alignContainer = null;

		dispose(alignPair);
		alignPair = null;

		dispose(valignPair);
		valignPair = null;
	}

	/**
	 * Each call builds a new TableNodeListPicker over the given tag names.
	 */
	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new TableNodeListPicker(tagNames);
	}
}
