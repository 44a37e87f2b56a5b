package com.ibm.sed.model.xml;

import com.ibm.sed.model.StructuredModel;

/* Stand-in for the pre-WST structured editing model API (com.ibm.sed, the old source editing framework, in no
 * part and no served package): only the members the site designer calls. */
public interface XMLModel extends StructuredModel {
	XMLDocument getDocument();
}
