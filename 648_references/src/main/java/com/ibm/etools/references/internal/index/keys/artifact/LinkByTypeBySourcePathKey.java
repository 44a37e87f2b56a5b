/*
 * Key for a link index combining an int, a source path string and another int. Its name is
 * concatenated here directly instead of coming from createName. It declares itself a scope key and
 * decides whether a range bounded by this key and a maximum key stays inside one file.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.IndexConstants;
import com.ibm.etools.references.internal.index.keys.AbstractIntStringPathIntKey;
import com.ibm.etools.references.internal.index.keys.IntStringIntKey;
import com.ibm.etools.references.internal.index.keys.LinkKey;
import com.ibm.etools.references.management.IReferenceElement.ElementType;

/**
 * A key defining:
 * <link, <sourcePath, linkType>>
 *
 */
public class LinkByTypeBySourcePathKey extends IntStringIntKey {

	public String getIndexName() {
		// With '-' separators the result is the LINK element's string form, then the BY_SOURCEPATH
		// name, then the BY_LINKTYPE name.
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
