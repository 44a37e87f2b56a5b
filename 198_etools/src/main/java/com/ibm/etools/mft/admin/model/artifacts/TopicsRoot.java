package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.ui.TopicsEditorInput;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminConsoleEditorInput;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;

/**
 * The Topics Root is the top of the user defined portion of the Topics Hierarchy.
 * 
 */
public class TopicsRoot
		extends Topic
		implements ITopicsConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	// This is the Topics Hierarchy model editor input descriptor
	// for this root
	IAdminConsoleEditorInput ivEditorInput;
	
	/**
	 * The BAWorkbenchModel containing this Topics Root
	 */
	private BAWorkbenchModel ivBAModel;

	/**
	 * Constructor
	 */
	public TopicsRoot()
	{
		// Every constructor passes 10 to Topic; its meaning is defined in Topic.
		super(10);
	}

	/**
	 * Constructor
	 */
	public TopicsRoot(BAWorkbenchModel baModel)
	{
		super(10);
		ivBAModel = baModel;
	}

	/**
	 * Constructor
	 */
	public TopicsRoot(BAWorkbenchModel baModel, MBDAElementContainer parent)
	{
		super(10, parent);
		ivBAModel = baModel;
		// Only a root built with a parent gets the fixed placeholder UUID "TopicRoot".
		setTemporaryUUID();
	}

	/**
	 * Returns this object when adapted to TopicsRoot
	 */
	public Object getAdapter(Class adapter) {
		if(adapter == TopicsRoot.class)
			return this;
		return super.getAdapter(adapter);
	}

	public void setName(String pName) {

		String name = pName;

		// An empty name falls back to the default root label, so the root is never left with an
		// empty name. A null name is passed on unchanged.
		if ("".equals(name))
			name = TOPICS_ROOT_PROPERTY_LABEL;

		super.setName(name);
	}
	
	/**
	 * Returns the CMP Adapter Type for this object
	 */
	public CMPArtifactObjectType getCMPAdapterType()
	{
		return CMPArtifactObjectType.topicroot;
	}
	
	public BAWorkbenchModel getBAModel()
	{
		return ivBAModel;
	}

	/**
	 * Return a copy of this Topics Root.
	 */
	public IMBDAElement clone(boolean forPaste) {
		// The BA model is copied onto the clone by reference, so the clone and the original share
		// one model.
		TopicsRoot clone = (TopicsRoot) super.clone(forPaste);
		clone.setBAModel(getBAModel());
		return clone;
	}

	/**
	 * Get the root element for this structural hierarchy.
	 * 
	 * @return TopicsRoot
	 */
	public TopicsRoot getRoot() {
		return this;
	}

	public Image getImage() {
		return AdminConsolePluginUtil.getIconImage("full/obj16/topicroot_obj");
	}
	
	public String getKey()
	{
		return  "MBDATreeObject.domains.topicsroot";
	}
	
	public String getId()
	{
		StringBuffer id = new StringBuffer();
		// The id is "domain.type" and holds nothing unique to this root, so roots with the same
		// domain and type share an id.
		id.append(getDomain())
		  .append(".")
		  .append(getType());
		 
		
		return id.toString();
	}

	/**
	 * Returns the editor input descriptor
	 */
	public IAdminConsoleEditorInput getEditorInput()
	{
		// The editor input is created once and reused. Every call resets its initial selection to
		// this root.
		if(ivEditorInput == null)
			ivEditorInput = new TopicsEditorInput(this);

		((TopicsEditorInput)ivEditorInput).setInitialSelection(this);

		return ivEditorInput;
	}
	
	/**
	 * Writes nothing to the memento; just returns the
	 * reference of the passed memento.
	 */
	public IMemento writeBranch(IMemento memento)
	{
		// Writes nothing, so the root's children are not saved through this method.
		return memento;
	}
	
	/**
	 * Write out that the current element is a root element
	 * in the memento.
	 */
	protected void writeRootFlag(IMemento memento) {
		memento.putTextData("isRoot");		
	}

	/**
	 * Sets the BAModel (BAWorkbenchModel) to which this Topics Root is associated to
	 */
	public void setBAModel(BAWorkbenchModel model)
	{
		ivBAModel = model;
	}
	
	/**
	 * Sets the TopicRoot's uuid temporarily.
	 */
	private void setTemporaryUUID() {
		setUuid("TopicRoot");
	}
	
	public String getIcon() {
		String node = "MBDATreeObject.domains.unconnected_topicshierarchy";

		// The root shows the unconnected-hierarchy icon key until it is connected.
		if (isConnected())
			node = getKey();

		return node + ".icon";
	}
}
