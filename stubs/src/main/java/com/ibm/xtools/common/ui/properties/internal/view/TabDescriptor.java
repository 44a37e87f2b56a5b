// Stand-in: Rational XTools' tabbed properties tab descriptor (com.ibm.xtools.common.ui.properties.internal.view.TabDescriptor); its callers only hold and list descriptors, so it carries no members yet.
package com.ibm.xtools.common.ui.properties.internal.view;

/** Describes one tab of a tabbed property sheet. */
public class TabDescriptor {
}
