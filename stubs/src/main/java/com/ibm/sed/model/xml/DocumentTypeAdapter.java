package com.ibm.sed.model.xml;

import com.ibm.sed.model.INodeAdapter;

/* Stand-in for the pre-WST structured editing model API (com.ibm.sed, the old source editing framework, in no
 * part and no served package): only the members the site designer calls. */
public interface DocumentTypeAdapter extends INodeAdapter {
	/** Whether the document's type has the feature (for example "HTML"). */
	boolean hasFeature(String feature);
}
