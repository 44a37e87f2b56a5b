/*
 * Attribute-view page for P and H1 to H6 elements, with two controls in one titled group: a combo
 * pair and an align pair. fireValueChange checks by identity which pair sent the data. A change
 * from the combo launches a tag-change command, while align edits launch simple attribute
 * commands. dispose releases the container and both pairs and nulls their fields.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLChangeTagCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AlignPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ComboParagraphPair;

import org.eclipse.swt.widgets.Composite;

/**
 * Page for paragraph and heading tags.
 */
public class ParagraphPage extends HTMLPage {
	
	private AVContainer pContainer;
	private ComboParagraphPair pPair;
	private AlignPair alignPair;
	
	public ParagraphPage() {
		super(ResourceHandler.getString("_UI_PP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		
		// The seven tag names both pairs are built with; the combo pair is given no attribute
		// name, unlike the align pair.
		String[] tags = new String[]{"P", "H1", "H2", "H3", "H4", "H5", "H6"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		
		pContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_PP_1")); //$NON-NLS-1$
		// A single column, so the two pairs stack vertically.
		Composite comp1 = createComposite(pContainer.getContainer(), 1);
		pPair = new ComboParagraphPair(this, tags, comp1, ResourceHandler.getString("_UI_PP_2")); //$NON-NLS-1$
		alignPair = new AlignPair(this, tags, "align", comp1, ResourceHandler.getString("_UI_PP_3")); //$NON-NLS-1$ //$NON-NLS-2$
		
		addPairComponent(pPair);
		addPairComponent(alignPair);
		alignWidth(new HTMLPair[]{pPair, alignPair});
	}
	
	public void dispose() {
		super.dispose();
		AVPage.dispose(pContainer);
		pContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(pPair);
		pPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alignPair);
		alignPair = null;
	}
	
	public void fireValueChange(AVData data) {
		// Compares by reference with each pair's data object; the pairs must still exist, so this
		// cannot run after dispose has nulled them.
		if(data == pPair.getData()) {
			// The null second argument appears only in this branch.
			launchCommand(new HTMLChangeTagCommand(data, null, getNodeListPicker(data)));
		} else if(data == alignPair.getData()) {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		} else {
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}
	
	public void updateControl() {
		super.updateControl();
	}
}
