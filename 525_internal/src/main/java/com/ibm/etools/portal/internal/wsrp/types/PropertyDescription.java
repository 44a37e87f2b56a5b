package com.ibm.etools.portal.internal.wsrp.types;

import javax.xml.namespace.QName;

/** Written for the build (in no part): the WSRP 1.0 PropertyDescription type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class PropertyDescription extends ExtensibleTypeImpl {
	private String name;
	private QName type;
	private LocalizedString label;
	private LocalizedString hint;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public QName getType() {
		return type;
	}

	public void setType(QName type) {
		this.type = type;
	}

	public LocalizedString getLabel() {
		return label;
	}

	public void setLabel(LocalizedString label) {
		this.label = label;
	}

	public void setHint(LocalizedString hint) {
		this.hint = hint;
	}
}
