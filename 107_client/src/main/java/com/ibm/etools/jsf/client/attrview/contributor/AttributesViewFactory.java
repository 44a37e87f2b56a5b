package com.ibm.etools.jsf.client.attrview.contributor;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * Makes the attributes view folders and pages that a specification's descriptors name, for the
 * tag's own view and for its "all attributes" view. (Written for the build: in no part; the
 * members ODCAttributesViewManager calls and ODCAttributesViewFactory implements.)
 */
public interface AttributesViewFactory {
	HTMLFolder createFolder(HTMLFolderDescriptor desc);

	HTMLPage createPage(HTMLPageDescriptor desc);

	HTMLFolder createAllFolder(HTMLFolderDescriptor desc);

	HTMLPage createAllPage(HTMLPageDescriptor desc);
}
