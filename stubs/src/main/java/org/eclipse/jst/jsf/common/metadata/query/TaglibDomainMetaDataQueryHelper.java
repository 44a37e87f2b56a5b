/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.common.metadata.query;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;

/**
 * Queries the taglib metadata models. The models are contributed by the JSF tools' metadata bundles, which are
 * not in this build, so no entity is ever found and callers take their no-metadata path.
 */
public final class TaglibDomainMetaDataQueryHelper {
	private TaglibDomainMetaDataQueryHelper() {
	}

	public static ITaglibDomainMetaDataModelContext createMetaDataModelContext(final IProject project, final String uri) {
		if (project == null || uri == null)
			return null;
		return new ITaglibDomainMetaDataModelContext() {
			public IProject getProject() {
				return project;
			}

			public String getURI() {
				return uri;
			}
		};
	}

	/** The entity at "tag/attribute" in the context's taglib model; null, as no model is loaded. */
	public static Entity getEntity(ITaglibDomainMetaDataModelContext context, String key) {
		return null;
	}

	/** The entity's trait with that id; null for no entity. */
	public static Trait getTrait(Entity entity, String traitId) {
		return null;
	}
}
