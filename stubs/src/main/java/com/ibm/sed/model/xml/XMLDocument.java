package com.ibm.sed.model.xml;

import org.w3c.dom.Document;

/* Stand-in for the pre-WST structured editing model API (com.ibm.sed, the old source editing framework, in no
 * part and no served package): only the members the site designer calls. */
public interface XMLDocument extends Document {
}
