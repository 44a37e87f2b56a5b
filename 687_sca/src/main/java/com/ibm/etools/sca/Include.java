/*
 * An include entry of a composite, naming its target by QName.
 */
package com.ibm.etools.sca;

import javax.xml.namespace.QName;

public interface Include extends CommonExtensionBase {

	QName getName();
	void setName(QName value);

}
