package com.ibm.etools.jsf.extended.attrview.folders;

/**
 * A folder which does not show the Styles page.
 *
 */
public class FolderWithoutStyles extends JsfExtendedFolder {

	/**
	 * Return whether this folder can display the Styles page.
	 *
	 * @return boolean
	 */
	protected boolean canUseStylePage() {
		// Always false, so the Styles page is never offered for this folder.
		return false;
	}
}
