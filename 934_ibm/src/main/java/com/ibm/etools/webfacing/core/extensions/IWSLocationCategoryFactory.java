/*
 * Factory from wslocationcategoryfactory elements that builds one category for a given WSViewer.
 */
package com.ibm.etools.webfacing.core.extensions;

import com.ibm.etools.webfacing.wsview.IWSCategory;
import com.ibm.etools.webfacing.wsview.WSViewer;

public interface IWSLocationCategoryFactory {

	public IWSCategory createWSLocationCategory(WSViewer viewer);
}
