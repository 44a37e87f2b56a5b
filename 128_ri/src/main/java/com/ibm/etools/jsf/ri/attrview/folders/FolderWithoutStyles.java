/*
 * A JSF folder whose style page is turned off by canUseStylePage.
 */
package com.ibm.etools.jsf.ri.attrview.folders;

public class FolderWithoutStyles extends JsfRiFolder {
	protected boolean canUseStylePage() {
		return false;
	}
}
