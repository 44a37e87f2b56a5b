/*
 * Test-preview page for the fix wizard, supplying the fix-specific list labels and turning off
 * label updates in the preview widget.
 */
package com.ibm.etools.webpage.template.wizards.pages.fixtpl;

import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgCommonParts;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;
import com.ibm.etools.webpage.template.wizards.pages.replacetpl.WizPageReplaceTPLTest;
import com.ibm.etools.webpage.template.wizards.pages.testpreview.AbstractReplaceTPLPreviewList;

public class WizPageFixTPLTest extends WizPageReplaceTPLTest implements IMsgWizPageCommon, IMsgCommonParts {
	
	public WizPageFixTPLTest(){
		super(FIX_TEST_TITLE);
		setTitle(FIX_TEST_TITLE);
		setDescription(FIX_TEST_DESC);
	}

	/**
	 * Uses the fix parameter set from the preview list instead of the replace-wizard labels.
	 */
	protected String[] getLablelsForListPreviewWidget() {
		return AbstractReplaceTPLPreviewList.getParamsForFix();
	}

	/**
	 * The preview widget keeps its labels fixed for this wizard.
	 */
	protected boolean getLabelUpdateRequiredForPreviewWidget(){
		return false;
	}
}
