/*
 * Extends a contract into a component reference. It adds unsettable multiplicity, autowire,
 * non-overridable and wired-by-impl flags, and keeps its targets both as URI strings and as
 * ComponentService objects.
 */
package com.ibm.etools.sca;

import java.util.List;

public interface ComponentReference extends Contract {

	boolean isAutowire();
	void setAutowire(boolean value);
	void unsetAutowire();
	boolean isSetAutowire();
	Multiplicity getMultiplicity();
	void setMultiplicity(Multiplicity value);
	void unsetMultiplicity();
	boolean isSetMultiplicity();
	boolean isNonOverridable();
	void setNonOverridable(boolean value);
	void unsetNonOverridable();
	boolean isSetNonOverridable();
	List<String> getTargetURIs();
	void setTargetURIs(List<String> value);
	boolean isWiredByImpl();
	void setWiredByImpl(boolean value);
	void unsetWiredByImpl();
	boolean isSetWiredByImpl();
	/**
	 * The target list has no setter; addTareget and removeTarget are the mutators offered for it.
	 */
	List<ComponentService> getTargets();
	void addTareget(ComponentService value);
	void removeTarget(ComponentService value);

}
