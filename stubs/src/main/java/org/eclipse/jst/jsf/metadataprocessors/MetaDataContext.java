/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.metadataprocessors;

import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;

/** The entity and trait a metadata feature works on. */
public class MetaDataContext {
	private final Entity entity;
	private final Trait trait;

	public MetaDataContext(Entity entity, Trait trait) {
		this.entity = entity;
		this.trait = trait;
	}

	public Entity getEntity() {
		return entity;
	}

	public Trait getTrait() {
		return trait;
	}
}
