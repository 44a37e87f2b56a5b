/*
 * Holds the state that transformers share while one editor applies one type of change.
 * Construction looks up the editor's target device and, when its profile has a UserAgent property,
 * stores it under USER_AGENT in the custom properties. Transformers read the editor, model, target
 * node and attribute name through the getters, keep per-class state through getPageStateData, and
 * register generated content through setupOneTimeUrlMapping. The structural change container stays
 * null until it is set.
 */
package com.ibm.etools.rpe.internal.model;

import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileItem;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.internal.model.adapters.ModelStructuralChangeContainer;
import com.ibm.etools.rpe.internal.server.JettyServer;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.TransformerContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class TransformerContextImpl implements TransformerContext {
	
	private Map<String, Object> customPropertiesMap = new HashMap<String, Object>();
	
	/**
	 * Holds one string map per transformer class, kept for as long as this context lives.
	 */
	private Map<Class, Map<String, String>> classToStateMap = new HashMap<Class, Map<String, String>>();
	
	private List<Node> nodesForCleanup = new ArrayList<Node>();
	
	private ModelStructuralChangeContainer structuralChangeContainer;
	
	private Node targetNode;
	
	private String attrName;
	
	private RichPageEditor editor;
	
	private CHANGE_TYPE changeType;
	
	public TransformerContextImpl(RichPageEditor editor, CHANGE_TYPE changeType) {
		this.editor = editor;
		this.changeType = changeType;
		setupUserAgent();
	}

	
	public TransformerContextImpl(RichPageEditor editor, CHANGE_TYPE changeType, Node targetNode) {
		// Delegating first means the user agent is already in the custom properties before the
		// target node is set.
		this(editor, changeType);
		this.targetNode = targetNode;
	}
	
	
	public TransformerContextImpl(RichPageEditor editor, CHANGE_TYPE changeType, Node targetNode, String attrName) {
		this(editor, changeType);
		this.targetNode = targetNode;
		this.attrName = attrName;
	}
	
	
	
	
	/**
	 * Runs from the constructor, so the editor must already report its target device. With no
	 * profile entry or no UserAgent property, USER_AGENT is simply left out.
	 */
	private void setupUserAgent() {
		// Put the target device's user agent into the custom properties
		String deviceId = editor.getTargetDevice();

		
		DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();

		DeviceProfileEntry devEntry = (DeviceProfileEntry) devReg.getProfile(deviceId);
		if (devEntry != null) {
			DeviceProfileItem item = devEntry.getItem();
			String userAgent = item.getProperty("UserAgent");
			if (userAgent != null) {
				getCustomProperties().put("USER_AGENT", userAgent);
			}
		}
		
		
	}
	
	/**
	 * Returns the live map, so a put by one transformer is seen by every other transformer using
	 * this context.
	 */
	public Map<String, Object> getCustomProperties() {
		return customPropertiesMap;
	}


	public IEditorContext getEditorContext() {
		return editor;
	}


	public List<Node> getNodesForCleanup() {
		return nodesForCleanup;
	}
	
	
	/**
	 * Creates the map on first request, keyed by the runtime class, so two transformers of one
	 * class share a map while a subclass gets its own.
	 */
	public Map<String, String> getPageStateData(AbstractNodeTransformer transformer) {
		// keep one map of page states per transformer class
		Map<String, String> stateMap = classToStateMap.get(transformer.getClass());
		
		if (stateMap == null) {
			stateMap = new HashMap<String, String>();
			classToStateMap.put(transformer.getClass(), stateMap);
		}
		
		return stateMap;
	}

	
	public CHANGE_TYPE getChangeType() {
		return changeType;
	}

	
	public IDOMModel getModel() {
		return editor.getPageModel();
	}
	
	public ModelStructuralChangeContainer getModelChangeContainer() {
		// Null until setModelChangeContainer is called.
		return structuralChangeContainer;
	}
	
	public void setModelChangeContainer(ModelStructuralChangeContainer container) {
		structuralChangeContainer = container;
	}


	public RichPageEditor getEditor() {
		return editor;
	}
	
	public Node getTargetNode() {
		return targetNode;
	}


	public String getAttributeName() {
		return attrName;
	}

	/**
	 * Registers the contents with the Jetty server under this path for this editor, so a script
	 * whose src is that path can load them.
	 */
	public void setupOneTimeUrlMapping(String path, String contents) {
		JettyServer.getInstance().registerPath(path, contents, editor);
	}
	

	public boolean isDesignModeSelected() {
		return editor.getDesignPaneController().isDesignModeSelected();
		
	}

	


}
