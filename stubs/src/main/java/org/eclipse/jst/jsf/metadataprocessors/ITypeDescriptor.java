/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.metadataprocessors;

import java.util.List;

/** An attribute value runtime type. */
public interface ITypeDescriptor {
	/** The features of this type that implement the given feature interface. */
	List<IMetaDataEnabledFeature> getFeatureAdapters(Class featureType);
}
