package com.ibm.etools.mft.map.ui.properties;

public class NamespaceSection extends com.ibm.msl.mapping.xml.ui.properties.NamespaceSection {

	/**
	 * Always turns the namespace field off, whatever the enablement argument says.
	 */
	public void enableControls(boolean enablement) {
		 if (fNamespace != null) {
			 /*
			  * Message map does not allow namespace change
			  */
			 fNamespace.setEditable(false);
			 fNamespace.setEnabled(false);
		 }
	 }
}
