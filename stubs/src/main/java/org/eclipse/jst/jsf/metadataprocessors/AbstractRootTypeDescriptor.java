/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.metadataprocessors;

import java.util.ArrayList;
import java.util.List;

/** Base of the attribute value runtime types: the features of a type are the ones it implements itself. */
public abstract class AbstractRootTypeDescriptor implements ITypeDescriptor {
	public List<IMetaDataEnabledFeature> getFeatureAdapters(Class featureType) {
		List<IMetaDataEnabledFeature> features = new ArrayList<IMetaDataEnabledFeature>();
		if (featureType != null && featureType.isInstance(this) && this instanceof IMetaDataEnabledFeature)
			features.add((IMetaDataEnabledFeature) this);
		return features;
	}
}
