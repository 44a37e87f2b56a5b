package com.ibm.etools.sqlmodel;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

/**
 * Keeps the editor registered for each model file and tells it of renames of the file's objects; notices can
 * be switched off while an editor renames on its own (written: no part holds it).
 */
public class SQLModelRenameHelper {
	private static SQLModelRenameHelper instance;
	private final Map listeners = new HashMap();
	private boolean notifyListeners = true;

	public static synchronized SQLModelRenameHelper instance() {
		if (instance == null)
			instance = new SQLModelRenameHelper();
		return instance;
	}

	public void enableNotifyListeners(boolean enable) {
		notifyListeners = enable;
	}

	public void register(ISQLModelRenameListener listener, IFile file) {
		listeners.put(file, listener);
	}

	public void unRegister(IFile file) {
		listeners.remove(file);
	}

	/** Tells the editor of the file that holds the renamed object, unless notices are off. */
	public void notifyRename(IFile file, EObject sqlObject, String oldName) {
		ISQLModelRenameListener listener = (ISQLModelRenameListener) listeners.get(file);
		if (notifyListeners && listener != null)
			listener.notifyRename(sqlObject, oldName);
	}
}
