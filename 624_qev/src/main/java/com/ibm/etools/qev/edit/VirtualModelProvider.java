package com.ibm.etools.qev.edit;

import com.ibm.sse.editor.StorageModelProvider;

/**
 * VirtualModelProvider is the storage based document provider used for
 * a virtual input. Virtual inputs are always modifiable and never read-only.
 */
public class VirtualModelProvider extends StorageModelProvider {
	private static VirtualModelProvider fInstance = null;
	/**
	 * Lazily creates one shared instance under the class lock; CompositeModelProvider creates its
	 * own instead of calling this.
	 */
	public synchronized static StorageModelProvider getInstance() {
		if (fInstance == null) {
			fInstance = new VirtualModelProvider();
		}
		return fInstance;
	}

	/**
	 * A virtual file is always modifiable.
	 * @return <code>true</code>
	 */
	public boolean isModifiable(Object element) {
		// Overrides the storage provider so virtual inputs can always be edited, whatever backs
		// them.
		return true;
	}

	/**
	 * A virtual file is never read-only.
	 * @return <code>false</code>
	 */
	public boolean isReadOnly(Object element) {
		return false;
	}
}
