/*
 * AppNode that adds a name, an original name and a BidiAttributes value, each with a getter and a
 * setter.
 */
package com.ibm.etools.wdz.uml.appmodel;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;

public interface AppNamedNode extends AppNode {

	String getName();

	void setName(String value);

	String getOriginalName();

	void setOriginalName(String value);

	BidiAttributes getBidiAttributes();

	void setBidiAttributes(BidiAttributes value);

}
