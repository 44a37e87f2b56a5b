package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 MarkupType type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class MarkupType extends ExtensibleTypeImpl {
	private String mimeType;
	private String[] modes;
	private String[] windowStates;
	private String[] locales;

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setModes(String[] modes) {
		this.modes = modes;
	}

	public void setWindowStates(String[] windowStates) {
		this.windowStates = windowStates;
	}

	public void setLocales(String[] locales) {
		this.locales = locales;
	}
}
