/*
 * Sets the separate-page flag on a WPSInfo and restores the prior flag on undo.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetIsUseSeparatePageCommand extends ConfigurationCommand {
	 protected boolean isUseSeparatePage;
	 protected boolean oldIsUseSeparatePage;

	 public SetIsUseSeparatePageCommand(WPSInfo wpsInfo,
	   boolean isUseSeparatePage) {
	  super(wpsInfo, Messages.SetIsUseSeparatePageCommand_0);
	  this.isUseSeparatePage = isUseSeparatePage;
	 }

	 public void execute() {
	  // Order matters: the old flag must be read before setIsUseSeparatePage replaces it.
	  oldIsUseSeparatePage = wpsInfo.getIsUseSeparatePage();
	  wpsInfo.setIsUseSeparatePage(isUseSeparatePage);
	 }

	 public void undo() {
	  wpsInfo.setIsUseSeparatePage(oldIsUseSeparatePage);
	 }
	}
