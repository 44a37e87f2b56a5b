// Stand-in for the BPM index framework's index handler registry (com.ibm.bpm.index.extension.internal.
// IndexHandlerHelper, the maker's library, not served): the registered index handlers, each created
// when first needed. The maker's extension point that registers them is not known, so none is registered.
package com.ibm.bpm.index.extension.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

import com.ibm.bpm.index.extension.IIndexHandler;
import com.ibm.bpm.index.extension.IIndexWriterDelegate;

public class IndexHandlerHelper {

	public static final boolean DIAGNOSTICS_HDR = false;

	private static final IndexHandlerHelper INSTANCE = new IndexHandlerHelper();

	private final List<IndexHandlerDescriptor> handlers = new ArrayList<IndexHandlerDescriptor>();

	public static IndexHandlerHelper getInstance() {
		return INSTANCE;
	}

	public synchronized IndexHandlerDescriptor[] getIndexHandlers() {
		return handlers.toArray(new IndexHandlerDescriptor[handlers.size()]);
	}

	public void createIndexHandlerIfNeeded(IndexHandlerDescriptor descriptor) {
		descriptor.create();
	}

	/**
	 * Whether the handler takes part in indexing the file for this writer: it is valid and enabled
	 * and, once created, supports the file's type. A new file starts a new call record.
	 */
	public boolean isFileSupportedByIndexHandler(IFile file, IndexHandlerDescriptor descriptor, IIndexWriterDelegate writer) {
		descriptor.startFile(file);
		if (!descriptor.isValid() || !descriptor.isEnabled())
			return false;
		IIndexHandler handler = descriptor.getIndexHandler();
		return handler == null || handler.isFileTypeSupported(file);
	}
}
