package com.ibm.etools.webtools.pagedatamodel.databinding.api;

import java.util.List;

/**
 * What a binding or code generation works on: the bean node (root) and the selected nodes under it, in
 * selection order, with custom properties set by the caller (e.g. "previewCommandOnly").
 */
public interface ICodeGenModel {
	ICodeGenNode getRoot();

	void setRoot(ICodeGenNode root);

	List<ICodeGenNode> getCodeGenNodes();

	Object getCustomProperty(String key);

	void addCustomProperty(String key, Object value);

	/** True when the root (the bean) is a list or array. */
	boolean isList();

	/** Makes the model a list (or not) whatever its root is. */
	void setIsList(boolean isList);

	/** Whether the labels generated for the fields end with a colon. */
	void setUseColon(boolean useColon);

	/** What the controls are generated for: 0 displaying a record (read-only), 1 updating one, 2 creating one. */
	int getControlType();

	void setControlType(int controlType);

	void setCreateSubmitButton(boolean create);

	void setCreateDeleteButton(boolean create);
}
