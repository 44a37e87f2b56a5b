/*
 * Keeps string values of other plug-ins in nested sorted maps, from name space to key to value, as
 * one database record. Accessors load the record first and mark it dirty only when something
 * changed. writeRecord makes two passes over the maps: one counts the entries and sums their
 * encoded sizes, the other fills a buffer of exactly that size, writing the name space again for
 * each entry.
 */
package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.internal.bplustree.db.DBRecord;
import com.ibm.etools.references.internal.bplustree.tree.ByteUtils;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;

/**
 * Values other plug-ins keep in the links database, by name space and key. Stored as the number of
 * entries, then name space, key and value of each.
 */
public class PropertyStore extends DBRecord {

	private final Map<String, Map<String, String>> values = new TreeMap<String, Map<String, String>>();

	public PropertyStore(int dataType) {
		super(dataType);
	}

	public String readValue(String nameSpace, String key) {
		loadData();
		Map<String, String> space = values.get(nameSpace);
		return space == null ? null : space.get(key);
	}

	public void writeValue(String nameSpace, String key, String value) {
		loadData();
		Map<String, String> space = values.get(nameSpace);
		if (space == null) {
			space = new TreeMap<String, String>();
			values.put(nameSpace, space);
		}
		space.put(key, value);
		markDirty();
	}

	public void removeValue(String nameSpace, String key) {
		loadData();
		Map<String, String> space = values.get(nameSpace);
		// Removing a missing key leaves the record clean.
		if (space != null && space.containsKey(key)) {
			space.remove(key);
			// An emptied name space is dropped, matching what a read would rebuild, since only
			// entries are written.
			if (space.isEmpty()) {
				values.remove(nameSpace);
			}
			markDirty();
		}
	}

	public void readRecord(ByteBuffer bytes) {
		// Clearing first keeps nothing from before the read; a name space and key that repeat
		// later in the record overwrite the earlier value.
		values.clear();
		int n = ByteUtils.bytesToInt(bytes);
		for (int i = 0; i < n; i++) {
			String space = ByteUtils.bytesToString(bytes);
			String key = ByteUtils.bytesToString(bytes);
			String value = ByteUtils.bytesToString(bytes);
			Map<String, String> m = values.get(space);
			if (m == null) {
				m = new TreeMap<String, String>();
				values.put(space, m);
			}
			m.put(key, value);
		}
		clean();
	}

	public ByteBuffer writeRecord() {
		int n = 0;
		// Starts at 4 for the entry count; for example, one name space with two keys gives n = 2
		// and adds the encoded name space twice.
		int size = 4;
		for (Map.Entry<String, Map<String, String>> space : values.entrySet()) {
			for (Map.Entry<String, String> e : space.getValue().entrySet()) {
				n++;
				size += ByteUtils.stringToBytes(space.getKey()).limit() + ByteUtils.stringToBytes(e.getKey()).limit()
						+ ByteUtils.stringToBytes(e.getValue()).limit();
			}
		}
		ByteBuffer b = ByteBuffer.allocate(size);
		b.put(ByteUtils.intToBytes(n));
		for (Map.Entry<String, Map<String, String>> space : values.entrySet()) {
			for (Map.Entry<String, String> e : space.getValue().entrySet()) {
				b.put(ByteUtils.stringToBytes(space.getKey()));
				b.put(ByteUtils.stringToBytes(e.getKey()));
				b.put(ByteUtils.stringToBytes(e.getValue()));
			}
		}
		b.rewind();
		return b;
	}
}
