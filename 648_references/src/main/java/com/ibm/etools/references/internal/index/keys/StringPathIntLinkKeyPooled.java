package com.ibm.etools.references.internal.index.keys;

/**
 * A string int link key for paths 
 */
public abstract class StringPathIntLinkKeyPooled extends StringIntLinkKeyPooled {
	/**
	 * Return the <code>LinkKey</code> with the maximum value
	 * @return <code>LinkKey</code> with the maximum value
	 */
	public LinkKey getMaximumPrefixKey() {
		// Resolves the string through the cache or the pool, which may be null if the id has no
		// string.
		char[] stringValue = getString();
		if (stringValue != null && stringValue.length >= 1) {
			if (stringValue[stringValue.length - 1] == '/') {
				StringBuilder b = new StringBuilder();
				b.append(stringValue);
				b.append('\uffff');
				// An unpooled bound keeps the temporary key out of the string pool.
				AbstractStringIntLinkKey key = newKey(false);
				key.setStringIntValue(b.toString().toCharArray(), Integer.MAX_VALUE);
				return key;
			}
		}
		return getMaximumValueKey();
	}		
}
