/*
 * Attribute page for FRAMESET elements, all in one container: an editor pair that works on both
 * the cols and rows attributes, a yes/no field for frameborder and a number field for border.
 * There is no id section because the page extends HTMLPage directly.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.attrview.pairs.YesNoPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FramesetEditorPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class FramesetPage extends HTMLPage {
	private AVContainer framesetContainer;

	private YesNoPair typePair;
	private NumberSuffixPair numberPair;
	private FramesetEditorPair tablePair;

	public FramesetPage() {
		super(ResourceHandler._UI_FramesP_0); 
	}

	protected void create() {
		tagNames = new String[]{"FRAMESET"}; 
		String[] attrNames = {"cols","rows"};

		framesetContainer = new AVContainer(this, getPageContainer(), null, true);	
		Composite framesetComposite = createComposite(framesetContainer.getContainer(), 1, true); 

		tablePair = new FramesetEditorPair(this, tagNames, attrNames, framesetComposite); 

		typePair = new YesNoPair(this, tagNames, "frameborder", framesetComposite, ResourceHandler._UI_FramesP_2); 

		numberPair = new NumberSuffixPair(this, tagNames, "border", framesetComposite, ResourceHandler._UI_FramesP_3, ResourceHandler._UI_FramesP_4);  

		addPairComponent(tablePair);
		addPairComponent(typePair);
		addPairComponent(numberPair);

		// The three pairs are aligned as one group; here alignWidth is given the pairs themselves,
		// not their label controls.
		alignWidth(new HTMLPair[]{tablePair, typePair, numberPair});

	}


	public void dispose() {

		// The superclass is disposed first, then the three pairs and lastly their container, each
		// field set to null.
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
