/*
 * Builds the attribute page for the "navigation" tag. It extends WPSWithManagerPage, so the start
 * and stop level pairs are also handed to that page's manager. Start level, stop level and the
 * level-count pair stack in one column. scopeUniqueName is added in its own two-column composite
 * only when the document's component passes the portal version check. All pairs are registered and
 * width-aligned after creation. dispose frees the superclass first, then each pair.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.themeskin.attrview.WPSAttributesViewUtil;
import com.ibm.etools.portal.internal.themeskin.attrview.folders.WPSFolder;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSComputeNumLevelsToDisplayPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSPairPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSStartLevelPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSStopLevelPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSStringPair;
import com.ibm.etools.portal.internal.themeskin.utils.SSEModelUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WPSNavigationPage extends WPSWithManagerPage {
	private WPSStartLevelPair startLevel;
	private WPSStopLevelPair stopLevel;

	private WPSComputeNumLevelsToDisplayPair computeNum;
	private WPSStringPair scopeUniqueName;

	public WPSNavigationPage() {
		this.tagName = "navigation";
	}

	protected void create() {

		super.create();

		// One column, so each pair takes its own row.
		Composite composite = this.createComposite(this.getPageContainer(), 1);

		startLevel = new WPSStartLevelPair(this, this.tagNames, "startLevel", composite, Messages._UI_WPSNavigationPage_0);
		stopLevel = new WPSStopLevelPair(this, this.tagNames, "stopLevel", composite, Messages._UI_WPSNavigationPage_1);
		computeNum = new WPSComputeNumLevelsToDisplayPair(this, this.tagNames, "computeNumLevelsToDisplay", composite, Messages._UI_WPSNavigationPage_2);
		// The folder's editor context leads to the document, and the document leads to the virtual
		// component that the version check reads.
		AVEditorContextProvider provider = ((WPSFolder) this.getFolder()).getEditorContext();
		IVirtualComponent component = SSEModelUtil.getComponent(WPSAttributesViewUtil.getDocumentFromContextProvider(provider));
		// scopeUniqueName is only offered for portal version 6 and later
		if (!ProjectUtil.isPortalVersionLessThan6(component)) {
			// A separate two-column composite, created only inside this branch. When the check
			// fails, scopeUniqueName stays null.
			composite = this.createComposite(this.getPageContainer(), 2, true);
			scopeUniqueName = new WPSStringPair(this, this.tagNames, "scopeUniqueName", composite, Messages._UI_WPSNavigationPage_3);
		}

		// The manager receives the start and stop level pairs together, wrapped in one
		// WPSPairPair.
		this.getManager().setWPSPairs(new WPSPairPair(startLevel, stopLevel));

		this.addPairComponent(startLevel);
		this.addPairComponent(stopLevel);
		this.addPairComponent(computeNum);
		this.addPairComponent(scopeUniqueName);

		// fix the widths of the columns in the pairs
		this.alignWidth(new HTMLPair[] { startLevel, stopLevel, computeNum, scopeUniqueName });
	}
	
	public void dispose() {
		// Superclass first, then the four pairs in creation order.
		super.dispose();
		this.dispose(startLevel);
		this.startLevel = null;

		this.dispose(stopLevel);
		this.stopLevel = null;

		this.dispose(computeNum);
		this.computeNum = null;

		this.dispose(scopeUniqueName);
		this.scopeUniqueName = null;
	}	
}
