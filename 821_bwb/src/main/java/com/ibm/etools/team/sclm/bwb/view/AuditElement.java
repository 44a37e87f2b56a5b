package com.ibm.etools.team.sclm.bwb.view;

/**
 * An audit entry of a member in the SCLM view: like a version entry, but what it holds is the
 * audit information of the change (who, when, what), browsed rather than compared.
 */
public class AuditElement extends VersionElement {

	private static final long serialVersionUID = 1L;

	public AuditElement(String key, String value, boolean inShowGroup) {
		super(key, value, inShowGroup);
	}
}
