/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.metadataprocessors;

import java.util.ArrayList;
import java.util.List;

/** Base of the attribute value runtime types: the features of a type are the ones it implements itself. */
public abstract class AbstractRootTypeDescriptor implements ITypeDescriptor {
	private MetaDataContext metaDataContext;
	private final List<String> validationMessages = new ArrayList<String>();

	/** The entity and trait this type works on; set by the metadata framework. */
	public MetaDataContext getMetaDataContext() {
		return metaDataContext;
	}

	public void setMetaDataContext(MetaDataContext context) {
		metaDataContext = context;
	}

	/** The value of the context entity's trait with that name, or null. */
	public String getTraitValueAsString(String traitName) {
		return metaDataContext == null ? null : org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper.getValueAsString(
				org.eclipse.jst.jsf.common.metadata.query.TaglibDomainMetaDataQueryHelper.getTrait(metaDataContext.getEntity(), traitName));
	}

	/** The metadata's valid values (trait "valid-values": a list, or one value). */
	public List getMDValidValues() {
		List<String> values = new ArrayList<String>();
		Object value = metaDataContext == null || metaDataContext.getEntity() == null ? null
				: org.eclipse.jst.jsf.common.metadata.query.TaglibDomainMetaDataQueryHelper.getTrait(metaDataContext.getEntity(), "valid-values"); //$NON-NLS-1$
		value = value == null ? null : ((org.eclipse.jst.jsf.common.metadata.Trait) value).getValue();
		if (value instanceof List)
			for (Object o : (List) value)
				values.add(String.valueOf(o));
		else if (value != null)
			values.add(value.toString());
		return values;
	}

	/** Messages of the last validation; empty when the value was valid. */
	public List getValidationMessages() {
		return validationMessages;
	}

	protected void addNewValidationMessage(String message) {
		validationMessages.add(message);
	}

	public List<IMetaDataEnabledFeature> getFeatureAdapters(Class featureType) {
		List<IMetaDataEnabledFeature> features = new ArrayList<IMetaDataEnabledFeature>();
		if (featureType != null && featureType.isInstance(this) && this instanceof IMetaDataEnabledFeature)
			features.add((IMetaDataEnabledFeature) this);
		return features;
	}
}
