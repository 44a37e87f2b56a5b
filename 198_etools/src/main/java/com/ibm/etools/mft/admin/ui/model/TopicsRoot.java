/*
 * Represents the root node of the topics tree, extending Topic with a BAWorkbenchModel reference,
 * a cached editor input and a root icon that depends on connection state. getRoot returns the node
 * itself. clone carries the model reference onto the copy. When written to a memento, the root
 * writes no branch content and only the "isRoot" text flag.
 */
package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.model.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsEditorInput;
import com.ibm.etools.mft.admin.workbenchpart.IAdminConsoleEditorInput;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;

public class TopicsRoot extends Topic implements ITopicsConstants {

  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; 

	IAdminConsoleEditorInput ivEditorInput;
	private BAWorkbenchModel ivBAModel;

	public TopicsRoot() {
		super(10);
	}

	public TopicsRoot(BAWorkbenchModel bamodel) {
		super(10);
		this.ivBAModel = bamodel;
	}

	/**
	 * Only this constructor assigns the fixed "TopicRoot" UUID; the other two leave the UUID as
	 * Topic sets it.
	 */
	public TopicsRoot(BAWorkbenchModel bamodel, MBDAElementContainer parent) {
		super(10, parent);
		this.ivBAModel = bamodel;
		setTemporaryUUID();
	}

	public Object getAdapter(Class adapter) {
		if (TopicsRoot.class == adapter)
			return this;
		else
			return super.getAdapter(adapter);
	}

	/**
	 * @see com.ibm.etools.mft.admin.ui.model.Topic#setName(java.lang.String)
	 */
	public void setName(String nameStr) {
		String displayMgrName = nameStr;
		// An empty name is replaced by the topics root label. A null name passes through
		// unchanged, because "".equals(null) is false.
		if ("".equals(nameStr)) {
			displayMgrName = TOPICS_ROOT_PROPERTY_LABEL;
		}
		super.setName(displayMgrName);
	}

	public CMPArtifactObjectType getCMPAdapterType() {
		return CMPArtifactObjectType.topicroot;
	}
	public BAWorkbenchModel getBAModel() {
		return this.ivBAModel;
	}

	public IMBDAElement clone(boolean recursive) {
		TopicsRoot theClone = (TopicsRoot) super.clone(recursive);
		// The copy is given the same BAWorkbenchModel instance, not a new one.
		theClone.setBAModel(this.getBAModel());
		return theClone;
	}
	public TopicsRoot getRoot() {
		return this;
	}

	public Image getImage() {
		return AdminConsolePlugin.getDefault().getIconImage("full/obj16/topicroot_obj");
	}

	public String getKey() {
		return "MBDATreeObject.domains.topicsroot";
	}

	public String getId() {
		return getDomain() + "." + getType();
	}

	public IAdminConsoleEditorInput getEditorInput() {
		// The editor input is built once and then reused, but each call resets its initial
		// selection to this root.
		if (ivEditorInput == null) {
			ivEditorInput = new TopicsEditorInput(this);
		}
		((TopicsEditorInput) ivEditorInput).setInitialSelection(this);
		return ivEditorInput;
	}

	public IMemento writeBranch(IMemento memento) {
		// Returns the memento untouched, so nothing is written for the root's branch.
		return memento;
	}

	protected void writeRootFlag(IMemento memento) {
		memento.putTextData("isRoot");
	}

	public void setBAModel(BAWorkbenchModel newModel) {
		this.ivBAModel = newModel;
	}

	private void setTemporaryUUID() {
		setUuid("TopicRoot");
	}

	public String getIcon() {
		String icon;

		// A disconnected root gets "MBDATreeObject.domains.unconnected_topicshierarchy.icon", and
		// a connected one gets "MBDATreeObject.domains.topicsroot.icon".
		icon = "MBDATreeObject.domains.unconnected_topicshierarchy";
		if (isConnected())
			icon = getKey();

		return icon + ".icon";
	}

}
