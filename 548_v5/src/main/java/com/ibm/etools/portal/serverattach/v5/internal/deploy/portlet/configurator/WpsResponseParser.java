package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import java.io.InputStream;
import java.util.List;

/**
 * Reads an XML access response and collects what a reset must delete: the elements whose
 * identifiers contain the previewer's prefix.
 */
public abstract class WpsResponseParser {
	/** The prefix of the unique ids the preview created; null matches nothing. */
	protected String globalIdPrefix;

	public WpsResponseParser(String idPrefix) {
		this.globalIdPrefix = idPrefix;
	}

	/** The DeleteElement objects for the response in the stream. */
	public abstract List parse(InputStream in) throws Exception;

	/** One element to delete: its XML access type (web-app, content-node) and id. */
	public static class DeleteElement {
		private final String type;
		private final String id;

		public DeleteElement(String type, String id) {
			this.type = type;
			this.id = id;
		}

		public String getType() {
			return type;
		}

		public String getId() {
			return id;
		}
	}
}
