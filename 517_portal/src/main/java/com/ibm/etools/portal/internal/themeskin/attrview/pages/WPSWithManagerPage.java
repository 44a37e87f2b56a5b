/*
 * Attribute page that writes linked attributes together. When a value changes, it builds one
 * compound command from the changed data and, if the pair manager links that data to a partner
 * pair, the partner's current value too. It launches that command through the editor's command
 * launcher and then refreshes the attributes view. Links are registered on the manager returned by
 * getManager().
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.attrview.AVCommandLauncher;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSPair;
import com.ibm.etools.portal.internal.themeskin.attrview.pairs.WPSPairManager;
import com.ibm.etools.portal.internal.themeskin.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;

import java.util.ArrayList;
import java.util.List;

public class WPSWithManagerPage extends WPSPage {
	
	protected WPSPairManager manager;
	
	public WPSWithManagerPage() {
		// The no-argument form passes an empty URI to the other constructor.
		this(""); //$NON-NLS-1$
	}
	
	public WPSWithManagerPage(String uri) {
		super(uri);
		manager = new WPSPairManager();
	}

	public void fireValueChange(AVData data) {

		List commandList = new ArrayList();

		// The changed data is always listed first in the compound command.
		commandList.add(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data), null));

		WPSPair pair = manager.getPair(data); 
		if(pair != null) {
			// The partner's data takes the value its part shows right now. It is marked specified
			// only when that value is non-null, and always unique; for example, a null part value
			// leaves the partner unspecified.
			String value = pair.getPart().getValue();
			pair.getData().setValue(value);
			pair.getData().setValueSpecified(value != null);
			pair.getData().setValueUnique(true);
			commandList.add(new HTMLSimpleAttributeCommand(pair.getData(), getNodeListPicker(pair.getData()), null));
		}

		// Both attribute updates go into one compound command under a single label.
		CompoundHTMLCommand command = new CompoundHTMLCommand(Messages._UI_WPSPage_0, commandList);
		internalLaunchCommand(command);
	}
	
	private void internalLaunchCommand(CompoundHTMLCommand command) {
		// The launcher is cast to AVCommandLauncher. With no launcher, nothing is launched and the
		// view is not refreshed.
		AVCommandLauncher launcher = (AVCommandLauncher)(getEditorContext().getCommandLauncher());
		if(launcher != null) {
			launcher.launch(command);
			AttributesView attrview = getAttributesView();
			// refreshContents(false) runs only when the view is an AbstractAttributesView.
			if(attrview instanceof AbstractAttributesView) {
				((AbstractAttributesView)attrview).refreshContents(false);
			}
		}
	}
	
	public void dispose() {
		// The manager is disposed before the base page, and the null check covers a page whose
		// manager is absent.
		if(manager != null) {
			manager.dispose();
		}
		super.dispose();
	}
	
	public WPSPairManager getManager() {
		return manager;
	}

}
