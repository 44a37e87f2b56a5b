package com.ibm.etools.webfacing.definition;

/**
 * Member name with a link back to its source file folder; the parent stays null until
 * setParentFolder is called.
 */
public class MemberFolder {

	private String memberName;
	private SrcpfFolder parentFolder;
	
	public MemberFolder(String name){
		this.memberName = name;
	}
	
	/**
	 * Returns the memberName.
	 * @return java.lang.String
	 */
	public String getMemberName() {
		return memberName;
	}

	/**
	 * Sets the memberName.
	 * @param newMemberName The memberName to set
	 */
	public void setMemberName(String newMemberName) {
		this.memberName = newMemberName;
	}

	/**
	 * Returns the parentFolder.
	 * @return com.ibm.etools.webfacing.definition.SrcpfFolder
	 */
	public SrcpfFolder getParentFolder() {
		return parentFolder;
	}

	/**
	 * Sets the parentFolder.
	 * @param newParentFolder The parentFolder to set
	 */
	public void setParentFolder(SrcpfFolder newParentFolder) {
		this.parentFolder = newParentFolder;
	}

}
