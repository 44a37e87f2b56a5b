package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

import java.util.List;

/**
 * Links notifier adapters to listener adapters with string arguments per side.
 */
public interface IPOVDependencyHandler {
	void setId(String id);

	String getId();

	/**
	 * Returns the adapters that notify the listeners of this handler.
	 * 
	 * @return the notifier adapters. Can be null.
	 */
	List<IPOVEditorAdapter> getNotifiers();

	List<IPOVEditorAdapter> getListeners();

	void addNotifier(IPOVEditorAdapter adapter);

	void addListener(IPOVEditorAdapter adapter);

	void addListenerArgument(IPOVEditorAdapter adapter, String argument);

	void addNotifierArgument(IPOVEditorAdapter adapter, String argument);

	List<String> getListenerArgument(IPOVEditorAdapter adapter);

	List<String> getNotifierArgument(IPOVEditorAdapter adapter);

	/**
	 * Called when a notifier adapter changes so the handler can update its listeners.
	 */
	void editorChanged(IPOVEditorAdapter adapter);
}
