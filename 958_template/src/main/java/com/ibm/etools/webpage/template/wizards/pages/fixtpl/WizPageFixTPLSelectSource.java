package com.ibm.etools.webpage.template.wizards.pages.fixtpl;

import com.ibm.etools.webpage.template.internal.wizards.WizardMessageHolder;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgCommonParts;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;
import com.ibm.etools.webpage.template.wizards.pages.replacetpl.WizPageReplaceTPLSelectSource;
import com.ibm.etools.webpage.template.wizards.util.WizardsImageDescriptorUtil;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Wizard page to select the master source file used when fixing unmatched
 * content areas.
 * 
 */
public class WizPageFixTPLSelectSource extends WizPageReplaceTPLSelectSource implements
		IMsgWizPageCommon, IMsgCommonParts {
	
	/**
	 * The page name and title come from the same constant, and the banner image is the same one
	 * the fix wizard uses.
	 */
	public WizPageFixTPLSelectSource() {
		super(FIX_SELECT_MASTER_SOURCE_TITLE);
		setTitle(FIX_SELECT_MASTER_SOURCE_TITLE);
		// specify an explanatory message:
		setDescription(FIX_SELECT_MASTER_SOURCE_DESC);
		ImageDescriptor desc = WizardsImageDescriptorUtil.createWizbanImageDescriptor("conflict_template_wizban.gif"); //$NON-NLS-1$
		setImageDescriptor(desc);
		setDescriptionMessageForSelectMaster(SELECT_SOURCE_DESCRIPTION_FOR_FIX_LABEL);
	}
	
	/**
	 * The page is complete unless the message type reaches ERROR, which happens only when the
	 * wizard has no source file model yet. With a source set, the holder's default message and
	 * type are shown.
	 */
	protected void validatePage(){
		WizardMessageHolder result = new WizardMessageHolder();
		if(this.wizard.getSourceFileModel() == null){
			result.setMessage(UNEXPECTED_ERROR_FOR_APPLY_OCCURRED, IMessageProvider.ERROR);
		}
		this.setMessage(result.getMessage(), result.getMessageType());
		setPageComplete(result.getMessageType() < IMessageProvider.ERROR);
	}

}
