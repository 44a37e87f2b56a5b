package com.ibm.etools.references.internal.index.keys;

/**
 * A string int link key for paths 
 */
public abstract class StringPathIntLinkKey extends StringIntLinkKey {
	/**
	 * Return the <code>LinkKey</code> with the maximum value
	 * @return <code>LinkKey</code> with the maximum value
	 */
	public LinkKey getMaximumPrefixKey() {
		if (stringValue != null && stringValue.length >= 1) {
			if (stringValue[stringValue.length - 1] == '/') {
				StringBuilder b = new StringBuilder();
				b.append(stringValue);
				b.append('\uffff');
				// The bound is unpooled, so it is not added to the string pool.
				AbstractStringIntLinkKey key = newKey(false);
				key.setStringIntValue(b.toString().toCharArray(), Integer.MAX_VALUE);
				return key;
			}
		}
		return getMaximumValueKey();
	}		
}
