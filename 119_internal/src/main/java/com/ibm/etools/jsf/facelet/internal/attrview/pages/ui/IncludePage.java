/*
 * Builds the attribute page for the Facelets include tag, with a BindBrowseImportPair editing its
 * src attribute in the first of two area composites. On each data refresh, updateData reads the
 * file extension of the active editor's model and hands it to the pair's part before the base
 * refresh runs. Value changes are turned into commands for the tag, and dispose releases the pair
 * before the base page.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindBrowseImportPair;
import com.ibm.etools.jsf.attrview.parts.BindBrowseImportPart;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.swt.widgets.Composite;

public class IncludePage extends JsfPage {

	protected BindBrowseImportPair srcPair = null;

	public IncludePage() {
		super(""); //$NON-NLS-1$
		tagName = FACELETS_PREFIX + "include"; //$NON-NLS-1$
	}

	protected void create() {
		Composite parent = createPageContainer(2);
		Composite c1 = createAreaComposite(parent, 7);
		Composite c2 = createAreaComposite(parent, 7);
		createLeftColumn(c1);
		createRightColumn(c2);
	}

	private void createLeftColumn(Composite parent) {
		srcPair = new BindBrowseImportPair(this, new String[]{tagName}, parent, Messages.IncludePage_Facelet, "src", 0); //$NON-NLS-1$
		resetPairContainer(srcPair, 0, 0);
		addPairComponent(srcPair);
	}

	private void createRightColumn(Composite parent) {
	}

	public void fireValueChange(AVData d) {
		launchCommand(tagName, d);
	}

	public void updateData(AVEditorContextProvider provider) {
		// With no active HTML edit domain the extension step is skipped and only the base update
		// runs.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain != null) {
			String baseLocation = domain.getActiveModel().getBaseLocation();
			// The extension keeps its leading dot: a base location ending in "home.xhtml" gives
			// ".xhtml".
			String fileExtension = baseLocation.substring(baseLocation.lastIndexOf('.'));
			((BindBrowseImportPart)srcPair.getPart()).setFileExtension(fileExtension);
		}
		super.updateData(provider);
	}

	public void dispose() {
		dispose(srcPair);
		super.dispose();
	}

	public String getHelpId() {
		return "include"; //$NON-NLS-1$
	}
}
