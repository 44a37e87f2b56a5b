package com.ibm.etools.siteedit.site.figures.treelayout;

import org.eclipse.draw2d.AbstractLayout;

/**
 * The base of the site tree's layouts: the branch layouts and the layouts of a branch's contents
 * pane (TreeLayout, TreeHangingLayout). Each keeps its preferred size in the inherited field.
 */
public abstract class TreeLayoutBase extends AbstractLayout {
}
