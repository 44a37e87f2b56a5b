/*
 * Composite-level reference: a contract with unsettable multiplicity and wired-by-impl flags and
 * target URIs. The component references it promotes are kept both as URI strings and as
 * ComponentReference objects, changed through addPromotedReference and removePromotedReference.
 */
package com.ibm.etools.sca;

import java.util.List;

public interface Reference extends Contract {

	Multiplicity getMultiplicity();
	void setMultiplicity(Multiplicity value);
	void unsetMultiplicity();
	boolean isSetMultiplicity();
	List<String> getPromoteURIs();
	void setPromoteURIs(List<String> value);
	List<String> getTargetURIs();
	void setTargetURIs(List<String> value);
	boolean isWiredByImpl();
	void setWiredByImpl(boolean value);
	void unsetWiredByImpl();
	boolean isSetWiredByImpl();
	List<ComponentReference> getPromotedReferences();
	void addPromotedReference(ComponentReference value);
	void removePromotedReference(ComponentReference value);

}
