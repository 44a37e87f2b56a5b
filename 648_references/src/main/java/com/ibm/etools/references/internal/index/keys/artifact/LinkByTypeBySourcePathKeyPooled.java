/*
 * Pooled counterpart of LinkByTypeBySourcePathKey, with the same hand-built index name and scope
 * behaviour. Its newKey can return either variant. Keys from both classes pass the cast in
 * isScopeSingleFile, because they are treated as AbstractIntStringPathIntKey there.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractIntStringPathIntKey;
import com.ibm.etools.references.internal.index.keys.IntStringIntKeyPooled;
import com.ibm.etools.references.internal.index.keys.LinkKey;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

/**
 * A key defining:
 * <link, <sourcePath, linkType>>
 *
 */
public class LinkByTypeBySourcePathKeyPooled extends IntStringIntKeyPooled {

	public String getIndexName() {
		// This name is built by the same concatenation as in the plain class. Changing one without
		// the other would give the two variants different index names.
		return ElementType.LINK + "-" + IndexConstants.BY_SOURCEPATH.name() + "-" + IndexConstants.BY_LINKTYPE.name();
	}

	protected AbstractIntStringPathIntKey newKey(boolean pooledString) {
		if( pooledString )
			return new LinkByTypeBySourcePathKeyPooled();
		return new LinkByTypeBySourcePathKey();
	}
	
	@Override
	public boolean isScope() {
		return true;
	}

	@Override
	public boolean isScopeSingleFile(LinkKey max) {
		char[] path = getString();
		char[] other = ((AbstractIntStringPathIntKey) max).getString();
		if (path.length > 0 && path[path.length - 1] != '/' && other.length > 0 && other[other.length - 1] != '/') {
			return true;
		}
		return false;
	}

}
