package com.ibm.etools.jsf.attrview;

import com.ibm.etools.webedit.common.internal.attrview.HTMLCategoryContributor;

/**
 * Base of the JSF tag libraries' attributes view category contributors: subclasses answer the pages of
 * their own tags in getPagesFor, finding the selected tag with the inherited getSelectedNode(view, context).
 */
public abstract class JSFCategoryContributor extends HTMLCategoryContributor {
}
