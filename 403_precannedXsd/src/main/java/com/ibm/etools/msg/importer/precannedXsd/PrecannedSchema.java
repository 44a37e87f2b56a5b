/*
 * Holds a schema's identifier, a DFDL flag and its versions in the order they are added.
 */
package com.ibm.etools.msg.importer.precannedXsd;

import java.util.ArrayList;
import java.util.List;

public class PrecannedSchema {

	private String id;
	private List<PrecannedSchemaVersion> versions = new ArrayList<PrecannedSchemaVersion>();
	private boolean isDFDL = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<PrecannedSchemaVersion> getVersions() {
		return versions;
	}

	public void addVersion(PrecannedSchemaVersion version) {
		this.versions.add(version);
		// Links the version back to this schema; versions added straight to the list from
		// getVersions miss this link.
		version.setPrecannedSchema(this);
	}

	public void setIsDFDL(boolean isDFDL) {
		this.isDFDL = isDFDL;
	}

	public boolean isDFDL() {
		return isDFDL;
	}

}
