package com.ibm.etools.webtools.pagedatamodel.databinding.api;

import java.util.List;

/**
 * What a binding or code generation works on: the bean node (root) and the selected nodes under it, in
 * selection order, with custom properties set by the caller (e.g. "previewCommandOnly").
 */
public interface ICodeGenModel {
	ICodeGenNode getRoot();

	List<ICodeGenNode> getCodeGenNodes();

	Object getCustomProperty(String key);

	void addCustomProperty(String key, Object value);

	/** True when the root (the bean) is a list or array. */
	boolean isList();
}
