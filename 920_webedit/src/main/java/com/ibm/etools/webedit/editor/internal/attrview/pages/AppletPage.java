/*
 * Builds the main APPLET page in three untitled two-column groups. The groups hold the code and
 * codebase, the alternate text and archive list, and the mayscript check box. Labels in each
 * column are aligned across the first two groups, every pair is registered with the page, and
 * dispose releases all containers and pairs.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AppletBrowsePair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class AppletPage extends HTMLPage {
	private AVContainer appletContainer;
	private AVContainer altTextContainer;
	private AVContainer mayScriptContainer;
	private AppletBrowsePair codePair;
	private CSStringPair codebasePair;
	private CSStringPair alttextPair;
	private CSStringPair archivesPair;
	private CheckButtonPair mayscriptPair;

	public AppletPage() {
		super(ResourceHandler._UI_ApP_0);
	}

	protected void create() {
		tagNames = new String[]{"APPLET"};

		appletContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite c = createComposite(appletContainer.getContainer(), 2, true);
		// code is the only attribute edited through AppletBrowsePair. The others are plain string
		// pairs or a check box.
		codePair = new AppletBrowsePair(this, tagNames, "code", c, ResourceHandler._UI_ApP_1);
		codebasePair = new CSStringPair(this, tagNames, "codebase", c, ResourceHandler._UI_ApP_2);

		altTextContainer = new AVContainer(this, getPageContainer(), null, true);
		c = createComposite(altTextContainer.getContainer(), 2, true);
		alttextPair = new CSStringPair(this, tagNames, "alt", c, ResourceHandler._UI_ApP_3);
		archivesPair = new CSStringPair(this, tagNames, "archive", c, ResourceHandler._UI_ApP_4);

		mayScriptContainer = new AVContainer(this, getPageContainer(), null, true);
		c = createComposite(mayScriptContainer.getContainer(), 2, true);
		// mayscript is edited through a CheckButtonPair rather than a text field.
		mayscriptPair = new CheckButtonPair(this, tagNames, "mayscript", c, ResourceHandler._UI_ApP_5);

		addPairComponent(codePair);
		addPairComponent(codebasePair);
		addPairComponent(alttextPair);
		addPairComponent(archivesPair);
		addPairComponent(mayscriptPair);

		// codePair and alttextPair come first in their composites, and codebasePair and
		// archivesPair come second. The two calls therefore line up each column across the two
		// groups. mayscriptPair's label is not aligned with either.
		alignWidth(new Control[]{codePair.getLabel(), alttextPair.getLabel()});
		alignWidth(new Control[]{codebasePair.getLabel(), archivesPair.getLabel()});
	}

	public void dispose() {
		// super.dispose runs before the containers and pairs are released, and each field is
		// cleared afterwards.
		super.dispose();
		dispose(appletContainer);
		appletContainer = null;
		dispose(altTextContainer);
		altTextContainer = null;
		dispose(mayScriptContainer);
		mayScriptContainer = null;

		dispose(codePair);
		codePair = null;
		dispose(codebasePair);
		codebasePair = null;
		dispose(alttextPair);
		alttextPair = null;
		dispose(archivesPair);
		archivesPair = null;
		dispose(mayscriptPair);
		mayscriptPair = null;
	}
}
