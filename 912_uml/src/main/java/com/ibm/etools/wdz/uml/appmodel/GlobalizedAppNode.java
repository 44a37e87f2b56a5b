/*
 * Named node with one more BidiAttributes value, for content, besides the inherited one.
 */
package com.ibm.etools.wdz.uml.appmodel;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;

public interface GlobalizedAppNode extends AppNamedNode {
	BidiAttributes getContentBidiAttributes();

	void setContentBidiAttributes(BidiAttributes value);

}
