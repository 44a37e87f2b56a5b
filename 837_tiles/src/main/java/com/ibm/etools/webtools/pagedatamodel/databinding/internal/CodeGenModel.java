package com.ibm.etools.webtools.pagedatamodel.databinding.internal;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * A code generation model: the root (the bean or list the controls are generated for), the field nodes
 * under it, the page type ("JSF", "JSTL") and project it is generated for, and the choices of the
 * insert-data wizards (control type 0 display, 1 update, 2 create; submit and delete buttons; colons
 * after the labels). CodeGenModelFactory and the data wizards' region data make these models.
 */
public class CodeGenModel implements ICodeGenModel {
	private final IProject project;
	private final String pageType;
	private ICodeGenNode root;
	private final List<ICodeGenNode> nodes = new ArrayList<ICodeGenNode>();
	private final Map<String, Object> properties = new HashMap<String, Object>();
	/** Set explicitly with setIsList; while null, a model is a list when its root is a list node. */
	private Boolean isList;
	private boolean useColon = true;
	private int controlType;
	private boolean createSubmitButton;
	private boolean createDeleteButton;

	public CodeGenModel(IProject project, String pageType) {
		this.project = project;
		this.pageType = pageType;
	}

	IProject getProject() {
		return project;
	}

	String getPageType() {
		return pageType;
	}

	public ICodeGenNode getRoot() {
		return root;
	}

	public void setRoot(ICodeGenNode root) {
		this.root = root;
	}

	public List<ICodeGenNode> getCodeGenNodes() {
		return nodes;
	}

	public Object getCustomProperty(String key) {
		return properties.get(key);
	}

	public void addCustomProperty(String key, Object value) {
		properties.put(key, value);
	}

	public boolean isList() {
		if (isList != null)
			return isList.booleanValue();
		return root != null && root.isListNode();
	}

	public void setIsList(boolean isList) {
		this.isList = Boolean.valueOf(isList);
	}

	/** Whether the labels generated for the fields end with a colon. */
	boolean isUseColon() {
		return useColon;
	}

	public void setUseColon(boolean useColon) {
		this.useColon = useColon;
	}

	public int getControlType() {
		return controlType;
	}

	public void setControlType(int controlType) {
		this.controlType = controlType;
	}

	public void setCreateSubmitButton(boolean create) {
		createSubmitButton = create;
	}

	public void setCreateDeleteButton(boolean create) {
		createDeleteButton = create;
	}

	/** Gives a list node's element model the choices of the model it is in. */
	void copyChoicesTo(CodeGenModel child) {
		child.useColon = useColon;
		child.controlType = controlType;
		child.createSubmitButton = createSubmitButton;
		child.createDeleteButton = createDeleteButton;
	}
}
