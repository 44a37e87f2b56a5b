/*
 * Sets up the shared data model operation to insert a Dojo mobile tab container. It names the
 * template context type and the IDs of the markup and requires templates. It supplies a mobile
 * header insertion command for the step after markup and before requires, and it switches off the
 * theme class on the Dojo source import command. The model passed in goes unchanged to
 * CommonDataModelOperation.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobiletabcontainer.operations;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonDataModelOperation;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.ImportDojoSourceCommand;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoMobileHeaderCommand;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class MobileTabContainerOperation extends CommonDataModelOperation {
	
	public MobileTabContainerOperation(IDataModel model) {
		super(model);
	}
	
	@Override
	protected HTMLCommand getCommandForPostMarkupAndPreRequiresInsertion() {
		// A new command is made on each call, so separate insertions share no command state.
		InsertDojoMobileHeaderCommand dojoMobileHeader = new InsertDojoMobileHeaderCommand("Insert Dojo Mobile Header"); //$NON-NLS-1$
		return dojoMobileHeader;
	}
	
	@Override
	protected void modifyInsertDojoSourceCommand(ImportDojoSourceCommand dojoSourceCommand) {
		dojoSourceCommand.setAddDojoThemeClass(false);
	}
	
	@Override
	protected String getTemplateContextTypeId() {
		return "dojo_mobiletabcontainer"; //$NON-NLS-1$
	}

	@Override
	protected String getDojoSourceTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.mobiletabcontainer.markup"; //$NON-NLS-1$
	}
	
	@Override
	protected String getDojoRequiresTemplateId() {
		return "com.ibm.etools.webtools.dojo.ui.mobiletabcontainer.requires"; //$NON-NLS-1$
	}
}
