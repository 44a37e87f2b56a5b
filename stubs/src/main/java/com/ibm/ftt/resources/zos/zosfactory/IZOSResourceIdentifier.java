/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosfactory;

/** Names a z/OS resource: system, data set and optional member. */
public interface IZOSResourceIdentifier {
	String getSystem();

	void setSystem(String system);

	String getDataSetName();

	void setDataSetName(String name);

	String getMemberName();

	void setMemberName(String member);

	/** DATA.SET.NAME or DATA.SET.NAME(MEMBER). */
	default String getFullNameString() {
		return getDataSetName() + (getMemberName() == null || getMemberName().length() == 0 ? "" : "(" + getMemberName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
