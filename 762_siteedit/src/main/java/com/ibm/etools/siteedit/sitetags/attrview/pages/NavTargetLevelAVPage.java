/*
 * Builds the property page that sets the target level of navbar, sitemap and navtab tags. create()
 * adds the root notation link, then a single level pair for the "targetlevel" attribute with a
 * navigation-root area beneath it, and registers that pair. updateControl keeps the link's data on
 * the current target file, and dispose releases the pair and the containers.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagTargetLevelAVPair;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.webedit.common.attrview.picker.DefaultNodeListPicker;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;

public class NavTargetLevelAVPage extends AbstractNavTagAVPage {

	private NavTagTargetLevelAVPair levelPairs;
	private AVContainer levelContainer;
	private AVContainer limitChildContainer;
	private Link openSDLink;

	private String[] tagNames = {"siteedit:navbar","siteedit:sitemap","siteedit:navtab"};
	
	public NavTargetLevelAVPage() {
		super(PropertyPageStrings.NAV_TARGET_LEVEL_PAGE_TAB);
	}

	protected void create() {
		
		Composite comp = createEightyComposite(getPageContainer(),1);				
		openSDLink = createNavRootNotationArea(comp);
		createLevelField(comp);
		addPairComopnent();

	}

	private void addPairComopnent() {
		super.addPairComponent(levelPairs);
	}

	private void createLevelField(Composite levelComposite) {
		AVContainer levelWrapper = new AVContainer(this,levelComposite,null,false);
		Composite levelComp = createSimpleComposite(levelWrapper.getContainer(),1);
		((GridLayout)levelComp.getLayout()).marginHeight = 5;		
		levelPairs = new NavTagTargetLevelAVPair(this,tagNames,"targetlevel",levelComp);
		// The target file is read once here, when the page is created; updateControl later
		// refreshes only the link's data.
		createNavRoot(levelWrapper.getContainer(), getTargetFile());
	}

	public void dispose() {

		super.dispose();

		dispose(levelContainer);
		levelContainer = null;
		dispose(levelPairs);
		levelPairs = null;
		dispose(limitChildContainer);
		limitChildContainer = null;
	}

	public void updateControl() {
		super.updateControl();		
		// Set again after each base refresh so the link follows the current file.
		openSDLink.setData("keyLinkObject",getTargetFile());
	}

	public NodeListPicker getNodeListPicker() {
		return new DefaultNodeListPicker(tagNames);
	}

}
