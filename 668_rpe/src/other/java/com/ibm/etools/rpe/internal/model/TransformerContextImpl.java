/*
 * Carries the data of one model change to the transformers that process it: the editor, the kind
 * of change, and, where given, the target node and attribute name. It also gives transformers
 * scratch storage: a shared custom property map and a list of nodes for cleanup. In addition it
 * keeps a state map per transformer class, created on first use.
 */
package com.ibm.etools.rpe.internal.model;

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

public class TransformerContextImpl implements TransformerContext
{
	private Map<String, Object> customPropertiesMap = new HashMap<String, Object>();
	/**
	 * Keyed by the transformer's runtime class, so two instances of the same class share one state
	 * map within this context.
	 */
	private Map<Class, Map<String, String>> classToStateMap = new HashMap<Class, Map<String, String>>();

	private List<Node> nodesForCleanup = new ArrayList<Node>();
	private ModelStructuralChangeContainer structuralChangeContainer;
	private Node targetNode;
	private String attrName;
	private RichPageEditor editor;
	private CHANGE_TYPE changeType;

	public TransformerContextImpl(RichPageEditor editor, CHANGE_TYPE changeType)
	{
		this.editor = editor;
		this.changeType = changeType;
	}
	
	public TransformerContextImpl(RichPageEditor editor, CHANGE_TYPE changeType, Node targetNode)
	{
		this(editor, changeType);
		// The delegated constructor sets the editor and change type first; the attribute name
		// stays null.
		this.targetNode = targetNode;
	}
	
	public TransformerContextImpl(RichPageEditor editor, CHANGE_TYPE changeType, Node targetNode, String attrName)
	{
		this(editor, changeType);
		this.targetNode = targetNode;
		this.attrName = attrName;
	}
	
	public Map<String, Object> getCustomProperties()
	{
		return customPropertiesMap;
	}
	
	public IEditorContext getEditorContext()
	{
		return editor;
	}
	
	public List<Node> getNodesForCleanup()
	{
		return this.nodesForCleanup;
	}

	/**
	 * Creates and stores an empty map the first time a class asks, so a transformer always gets a
	 * non-null map, and later calls see the entries it added before.
	 */
	public Map<String, String> getPageStateData(AbstractNodeTransformer transformer)
	{
		Map<String, String> stateMap = null;
		stateMap = (Map<String, String>)classToStateMap.get(transformer.getClass());
		if (stateMap == null) {
			stateMap = new HashMap<String, String>();
			classToStateMap.put(transformer.getClass(), stateMap);
		}
		return stateMap;
	}
	
	public CHANGE_TYPE getChangeType()
	{
		return this.changeType;
	}
	
	public IDOMModel getModel()
	{
		// Read from the editor on each call rather than captured when the context is built.
		return editor.getPageModel();
	}

	public ModelStructuralChangeContainer getModelChangeContainer()
	{
		// Null until setModelChangeContainer is called.
		return this.structuralChangeContainer;
	}
	
	public void setModelChangeContainer(ModelStructuralChangeContainer container)
	{
		this.structuralChangeContainer = container;
	}

	public RichPageEditor getEditor()
	{
		return editor;
	}

	public Node getTargetNode()
	{
		return this.targetNode;
	}

	public String getAttributeName()
	{
		return this.attrName;
	}

	public void setupOneTimeUrlMapping(String path, String contents)
	{
		// Registers the contents under the given path on the shared embedded server, tied to this
		// editor.
		JettyServer.getInstance().registerPath(path, contents, editor);
	}

	public boolean isDesignModeSelected()
	{
		return this.editor.getDesignPaneController().isDesignModeSelected();
	}
}
