/*
 * Caches selection data gathered from the DOM model that owns a node list, and drops it when that
 * model changes. collect(NodeList) finds the model of the first IDOMNode, runs the subclass's
 * collect(DocumentUtil) once for that model, then registers a listener with the document's
 * HTMLModelChangeAdapter. Any attribute or node change calls reset, which unregisters the listener
 * and clears table, saved data and model, so the next collect(NodeList) gathers again.
 * collect(ComboDataType) rebuilds dataTable from display strings unless saveData already covers
 * them.
 */
package com.ibm.etools.webedit.editor.internal.attrview.collector;

import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.viewer.utils.HTMLModelChangeAdapter;
import com.ibm.etools.webedit.viewer.utils.IHTMLModelChangeListener;

import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AttributeCollector {
	
	protected SelectionTable dataTable;

	// save the target data
	protected ComboDataType saveData;
	
	private boolean collected;
	private IDOMModel model;
	
	/**
	 * A single change resets at once; the begin and end notification calls are ignored, so no
	 * batching happens.
	 */
	private IHTMLModelChangeListener listener = new IHTMLModelChangeListener() {

		public void attributeChanged(Node node, String name) {
			reset();
		}
		public void attributeRemoved(Node node, String name) {
			reset();
		}
		public void beginNotification() {
		}
		public void endNotification() {
		}
		public void nodeAdded(Node node) {
			reset();
		}
		public void nodeRemoved(Node node) {
			reset();
		}
	};
	
	/**
	 * Constructor for AttributeCollector
	 */
	public AttributeCollector() {
		super();
	}

	protected void addListener(){
		if(model == null)
			return;
		
		// Without this adapter on the document no listener is added, and cached data then stays
		// until the model changes or reset is called.
		HTMLModelChangeAdapter adapter = (HTMLModelChangeAdapter)model.getDocument().getAdapterFor(HTMLModelChangeAdapter.class);
		if(adapter == null)
			return;

		adapter.addListener(listener);
	}

	protected void collect(ComboDataType data){
		// check if data is included in saveData.
		if (!isSaved(data)) {
			saveData = data;
			
				// Each display string becomes a title, and its value comes from getValueString.
				// SelectionTable drops repeated values, so the table can hold fewer rows than the
				// list. saveData is set even when the list is null and dataTable becomes null.
				List list = data.getDisplayStringList();
				if (list != null) {
					dataTable = new SelectionTable();
					for (int i = 0; i < list.size(); i++) {
						String title = (String) list.get(i);
						String value = data.getValueString(title);
						dataTable.addItem(value, title);
					}
				} else
					dataTable = null;
		}
	}
	
	/**
	 * Collects the data from the document.
	 */
	protected abstract void collect(DocumentUtil util);

	public void collect(NodeList nodeList) {
		IDOMModel newModel = getModel(nodeList);
		// Switching model discards saveData and forces a new collect, since the cached data
		// belongs to the old document.
		if(model != newModel){
			flushSaveData();
			collected = false;
		}
		
		if(!collected){
			// Must run before model is replaced, because removeListener finds the adapter through
			// the current model.
			removeListener();
			model = newModel;

			// With no model found, collected stays false, so the next call tries again.
			if (model != null) {
				collect(createDocumentUtil(model));
				collected = true;
				addListener();
			}
		}
	}

	/**  
	 * Returns DocumentUtil(Create new).
	 * @return DocumentUtil
	 */
	private static DocumentUtil createDocumentUtil(IDOMModel model) {
		if (model != null)
			return DocumentUtilFactory.create(model, null);
		return null;
	}
	/**
	 * get a IDOMModel with the first IDOMNode.
	 */
	private static IDOMModel getModel(NodeList nodeList) {
		if (nodeList != null) {
			// Only the first IDOMNode decides the model; nodes from other models later in the list
			// are ignored.
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if(node instanceof IDOMNode)
					return ((IDOMNode) node).getModel();
			}
		}
		return null;
	}

	public void flushSaveData() {
		saveData = null;
	}

	public SelectionTable getDataTable() {
		return dataTable;
	}

	public boolean isCollected() {
		return collected;
	}

	protected boolean isSaved(ComboDataType data) {
		// Decides whether data is a subset of what was saved. Saved {"a","b","c"} with new
		// {"a","c"} gives true and collect keeps the old table; new {"a","d"} gives false. No
		// saved list gives false; a null new list gives true.
		List saveDataList = saveData != null ? saveData.getDisplayStringList() : null;
		if (saveDataList == null)return false;
		
		List dataList = data != null ? data.getDisplayStringList() : null;
		if (dataList == null)return true;
		
		for (int i = 0; i < dataList.size(); i++) {
			if (!saveDataList.contains(dataList.get(i)))return false;
		}
		
		return true;
	}
	
	private void removeListener(){
		if(model == null)
			return;
		
		HTMLModelChangeAdapter adapter = (HTMLModelChangeAdapter)model.getDocument().getAdapterFor(HTMLModelChangeAdapter.class);
		if(adapter == null)
			return;

		adapter.removeListener(listener);
	}

	public void reset() {
		removeListener();
		
		dataTable = null;
		saveData = null;
		collected = false;
		model = null;
	}

}
