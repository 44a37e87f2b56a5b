// Stand-in: Rational XTools' tabbed properties contributor (com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor), the fork of the Eclipse tabbed properties view; it is the Eclipse contributor (getContributorId) under the XTools name.
package com.ibm.xtools.common.ui.properties;

/** A part that contributes a tabbed property sheet page, named by its contributor id. */
public interface ITabbedPropertySheetPageContributor extends org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor {
}
