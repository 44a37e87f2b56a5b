package com.ibm.etools.webedit.internal.nodemodelprovider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * The in-memory ("virtual") documents that link fixup parses as if they were files: a model
 * registered for a file name stands for that file until it is removed.
 */
public class VirtualModelNodeProvider {

	private static final VirtualModelNodeProvider INSTANCE = new VirtualModelNodeProvider();
	private final Map models = new HashMap();

	public static VirtualModelNodeProvider getInstance() {
		return INSTANCE;
	}

	public synchronized void addVirtualModel(IFile file, IStructuredModel model) {
		models.put(file, model);
	}

	public synchronized void removeVirualModel(IFile file) {
		models.remove(file);
	}

	/** The documents of the registered models by file. */
	public synchronized Map<IFile, IDocument> getFileToDocMap() {
		Map<IFile, IDocument> docs = new HashMap<IFile, IDocument>();
		for (Iterator it = models.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			docs.put((IFile) e.getKey(), ((IStructuredModel) e.getValue()).getStructuredDocument());
		}
		return docs;
	}
}
