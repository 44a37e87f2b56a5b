/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

/** A data set or member on a z/OS system. */
public interface IZOSResource extends IPhysicalResource {
	IZOSSystemImage getSystem();

	/** Sets the local file mapping (file extension) of this resource alone. */
	void setMVSFileMappingOverride(IMVSFileMapping mapping);

	/** The data set of a member, else null (added for the MFS editor). */
	default IPhysicalResource getParent() {
		return this instanceof IZOSDataSetMember ? (IPhysicalResource) ((IZOSDataSetMember) this).getDataset() : null;
	}

	/** Whether the resource is in its catalog (the in-memory one here). */
	default boolean exists() {
		return true;
	}

	/** The system, data set and member names of the resource. */
	default com.ibm.ftt.resources.zos.zosfactory.ZOSResourceIdentifier getResourceIdentifier() {
		com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifier id = new com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifier();
		id.setSystem(getSystem() == null ? null : getSystem().getName());
		if (this instanceof IZOSDataSetMember && ((IZOSDataSetMember) this).getDataset() != null) {
			id.setDataSetName(((IZOSDataSetMember) this).getDataset().getName());
			id.setMemberName(getName());
		} else {
			id.setDataSetName(getName());
		}
		return id;
	}

	/** The property group (build settings) of the resource; none here. */
	default com.ibm.ftt.properties.IPropertyGroup getCurrentPropertyGroup() {
		return null;
	}

	/** The properties the resource overrides; none here. */
	default java.util.List<com.ibm.ftt.properties.IProperty> getOverriddenProperties() {
		return new java.util.ArrayList<com.ibm.ftt.properties.IProperty>();
	}

	/** Overrides a property for the resource. */
	default void setOverride(com.ibm.ftt.properties.IProperty property, String value) throws com.ibm.ftt.properties.IllegalPropertyException {
	}

	/** The path of the resource: the data set name, then the member name for a member. */
	/** The mapping the resource takes from its data set's mapping rules: the generic one here. */
	default com.ibm.ftt.resources.core.physical.IMVSFileMapping getMVSFileMapping() {
		return com.ibm.ftt.resources.zos.mapping.impl.MappingUtility.getGenericMapping();
	}

	/** The mapping set on this resource itself, overriding the rules: an empty one (sets nothing) here. */
	default com.ibm.ftt.resources.core.physical.IMVSFileMapping getMVSFileMappingOverride() {
		return com.ibm.ftt.resources.zos.mapping.impl.MappingUtility.createMapping();
	}

	default org.eclipse.core.runtime.IPath getFullPath() {
		if (this instanceof IZOSDataSetMember && ((IZOSDataSetMember) this).getDataset() != null)
			return new org.eclipse.core.runtime.Path(((IZOSDataSetMember) this).getDataset().getName()).append(getName());
		return new org.eclipse.core.runtime.Path(getName());
	}
}
