/*
 * Builds the attribute page for a FRAMESET tag inside one container. A FramesetEditorPair handles
 * the cols and rows attributes, followed by frameborder as a yes/no pair and border as a number
 * pair, all in the same one-column composite. The three pairs are registered with the HTMLPage
 * base, aligned as one group, and disposed with the container in dispose().
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.YesNoPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FramesetEditorPair;

import org.eclipse.swt.widgets.Composite;

/**
 * フレームセット要素
 */
public class FramesetPage extends HTMLPage {

	private AVContainer framesetContainer;
	private YesNoPair typePair;
	private NumberSuffixPair numberPair;
	private FramesetEditorPair tablePair;

	public FramesetPage()	{
		super(ResourceHandler._UI_FramesP_0);
	}

	protected void create() {
		tagNames = new String [] {"FRAMESET"}; //$NON-NLS-1$
		// Cols and rows go to one pair together rather than to a pair each.
		String[] attrNames = new String [] {"cols", "rows"}; //$NON-NLS-1$ //$NON-NLS-2$
		framesetContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite framesetComposite = createComposite(framesetContainer.getContainer(), 1, true);
		tablePair = new FramesetEditorPair(this, tagNames, attrNames, framesetComposite);

		typePair = new YesNoPair(this, tagNames, "frameborder", framesetComposite, ResourceHandler._UI_FramesP_2); //$NON-NLS-1$
		numberPair = new NumberSuffixPair(this, tagNames, "border", framesetComposite, ResourceHandler._UI_FramesP_3, ResourceHandler._UI_FramesP_4); //$NON-NLS-1$

		addPairComponent(tablePair);
		addPairComponent(typePair);
		addPairComponent(numberPair);

		// All three pairs sit in one column, so a single width group aligns them.
		alignWidth(new HTMLPair[] {tablePair, typePair, numberPair});
	}
	
	public void dispose(){
		super.dispose();
		dispose(tablePair);
		tablePair = null;
		dispose(typePair);
		typePair = null;
		dispose(numberPair);
		numberPair = null;
		dispose(framesetContainer);
		framesetContainer = null;
	}
}
