package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

/**
 * The remove default configuration wizard sub-class to the default configuration wizard,
 * flagged as a configuration removal wizard.
 * 
 */
public class RemoveDefaultCfgWiz extends DefaultCfgWiz {

	public RemoveDefaultCfgWiz() {
		super();
		
		// Set after super() so this flag overrides whatever the parent constructor set.
		removeConfigWizard = true;
	}
}
