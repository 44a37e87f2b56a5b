/*
 * Attribute page for paragraphs and headings. A combo pair can change the element's tag among P
 * and H1 to H6, and an alignment pair edits its align attribute. Changes from the combo become
 * tag-change commands; every other change is left to the inherited handling.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.HorizontalAlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLChangeTagCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ComboParagraphPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class ParagraphPage extends HTMLElementPage {
	private AVContainer pContainer;
	private AVContainer alignContainer;

	private ComboParagraphPair pPair;
	private HorizontalAlignPair alignPair;

	/**
	 * constructor
	 */
	public ParagraphPage() {
		super(ResourceHandler._UI_PP_0);
		// Both pairs take this list, so the page applies to any of these seven tags.
		tagNames = new String[]{"P", "H1", "H2", "H3", "H4", "H5", "H6"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	}

	protected void create() {

		/*--- Paragraph ---*/
		pContainer = new AVContainer(this, getPageContainer(), ResourceHandler._UI_PP_1);
		Composite composite = createComposite(pContainer.getContainer(), 1);
		pPair = new ComboParagraphPair(this, tagNames, composite, ResourceHandler._UI_PP_2);

		/*--- Horizontal Alignment ---*/
		alignContainer = new AVContainer(this, getPageContainer(), ""); //$NON-NLS-1$
		composite = createComposite(alignContainer.getContainer(), 1);
		// The final argument is false; its meaning lies in HorizontalAlignPair.
		alignPair = new HorizontalAlignPair(this, tagNames, "align", composite, ResourceHandler._UI_PP_3, false); //$NON-NLS-1$

		addPairComponent(pPair);
		addPairComponent(alignPair);
		
		// Containers and pairs are aligned as two separate groups, the containers with each other
		// and the pairs with each other.
		alignWidth(new AVContainer[]{pContainer, alignContainer});
		alignWidth(new HTMLPair[]{pPair, alignPair});
	}
	public void dispose() {
		super.dispose();
		dispose(pContainer);
		pContainer = null;
		dispose(alignContainer);
		alignContainer = null;
		dispose(pPair);
		pPair = null;
		dispose(alignPair);
		alignPair = null;
	}
	public void fireValueChange(AVData data) {
		// Only the combo's data is handled here; a selection such as H2 replaces the tag of the
		// picked nodes through HTMLChangeTagCommand.
		if (data == pPair.getData()) {
			launchCommand(new HTMLChangeTagCommand(data, null, getNodeListPicker(data)));
		} else
			super.fireValueChange(data);
	}
	public void updateControl() {
		super.updateControl();
	}
}
