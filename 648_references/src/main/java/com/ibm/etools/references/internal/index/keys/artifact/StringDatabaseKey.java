/*
 * Int-int key whose index name is the fixed literal STRING_DBKEY instead of one built by
 * createName.
 */
package com.ibm.etools.references.internal.index.keys.artifact;

import com.ibm.etools.references.internal.index.keys.IntIntLinkKey;

public class StringDatabaseKey extends IntIntLinkKey {

	@Override
	protected IntIntLinkKey newKey(boolean pooledString) {
		return new StringDatabaseKey();
	}

	@Override
	public String getIndexName() {
		return "STRING_DBKEY";
	}
}
