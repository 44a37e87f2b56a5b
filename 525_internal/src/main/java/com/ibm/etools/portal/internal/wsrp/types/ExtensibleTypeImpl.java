package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the extensions that every extensible WSRP 1.0 type carries. */
public abstract class ExtensibleTypeImpl implements ExtensibleType {
	private Extension[] extensions;

	public Extension[] getExtensions() {
		return extensions;
	}

	public void setExtensions(Extension[] extensions) {
		this.extensions = extensions;
	}

	public Extension getExtensions(int i) {
		return extensions[i];
	}

	public void setExtensions(int i, Extension extension) {
		extensions[i] = extension;
	}
}
