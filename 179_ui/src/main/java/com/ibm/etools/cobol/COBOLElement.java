/*
 * Own gap (the COBOL data model, com.ibm.etools.cobol, held by no part): written in the MFS editor UI for its
 * copybook generation (GenerateCopybookActionDelegate, COBOLElementSerializer). Only the members they use.
 */
package com.ibm.etools.cobol;

/** A COBOL data item: level number, name (or FILLER), its type, an OCCURS array, the group it is in. */
public class COBOLElement {
	private String level = "01"; //$NON-NLS-1$
	private String name;
	private Object sharedType;
	private Object array;
	private Boolean isFiller = Boolean.FALSE;
	private COBOLComposedType group;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The item's type (a COBOLSimpleType for an elementary item, a COBOLComposedType for a group). */
	public Object getSharedType() {
		return sharedType;
	}

	public void setSharedType(Object type) {
		this.sharedType = type;
	}

	/** Its OCCURS (a COBOLFixedLengthArray or COBOLVariableLengthArray), or null. */
	public Object getArray() {
		return array;
	}

	public void setArray(Object array) {
		this.array = array;
	}

	public Boolean getIsFiller() {
		return isFiller;
	}

	public void setIsFiller(Boolean filler) {
		this.isFiller = filler == null ? Boolean.FALSE : filler;
	}

	/** The group the item is in, or null for a level-01 item. */
	public COBOLComposedType getGroup() {
		return group;
	}

	public void setGroup(COBOLComposedType group) {
		this.group = group;
	}
}
