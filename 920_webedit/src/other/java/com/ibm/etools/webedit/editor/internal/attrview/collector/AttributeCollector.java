/*
 * Collects selection data for the DOM model of the current selection and keeps it until that model
 * changes. collect(NodeList) looks up the model of the first IDOMNode in the selection. If the
 * model differs or nothing has been collected yet, it calls the subclass's collect(DocumentUtil)
 * and registers a change listener with the document's HTMLModelChangeAdapter. Every attribute or
 * node change event calls reset, which unregisters the listener and clears all state, so the next
 * collect(NodeList) collects again. collect(ComboDataType) fills the SelectionTable unless the
 * same display strings are already saved.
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
	/**
	 * Built by collect(ComboDataType); null when the data has no display string list or after
	 * reset.
	 */
	protected SelectionTable dataTable;
	/**
	 * The last ComboDataType turned into dataTable; isSaved compares new data against it to skip
	 * rebuilding.
	 */
	protected ComboDataType saveData;
	private boolean collected;
	private IDOMModel model;
	/**
	 * Any attribute or node change clears the cache; the begin and end notifications are ignored.
	 */
	private IHTMLModelChangeListener listener = new IHTMLModelChangeListener(){
		public void attributeChanged(Node node, String attrName) {
			reset();
		}
		public void attributeRemoved(Node node, String attrName) {
			reset();
		}
		public void beginNotification() {
		}
		public void nodeAdded(Node node) {
			reset();
		}
		public void nodeRemoved(Node node) {
			reset();
		}
		public void endNotification() {
		}
	};

	protected void addListener(){
		if(model != null){
			HTMLModelChangeAdapter adapter = (HTMLModelChangeAdapter)model.getDocument().getAdapterFor(HTMLModelChangeAdapter.class);				
			if(adapter!=null){
				adapter.addListener(listener);
			}
		}
	}
	
	/**
	 * Each display string is added as a title together with the value that getValueString gives
	 * for it. Nothing changes when isSaved is true.
	 */
	protected void collect(ComboDataType data) {
		if (!isSaved(data)) {
			saveData = data;
		
			List list = data.getDisplayStringList();
			if (list != null) {
				dataTable = new SelectionTable();
				for (int i = 0; i < list.size(); i++) {
					String title = (String) list.get(i);
					String value = data.getValueString(title);
					dataTable.addItem(value, title);
				}
			} else {
				dataTable = null;
			}
		}
	}

	protected abstract void collect(DocumentUtil util);

	public void collect(NodeList selection) {
		IDOMModel newModel = getModel(selection);
		// A different model flushes saveData too, so the next ComboDataType is turned into a table
		// again.
		if( model != newModel ){
			flushSaveData();
			collected = false;
		}
		if(!collected){
			// The listener must be removed before model is replaced, because removeListener looks
			// up the adapter through the current model.
			removeListener();
			model = newModel;
			// With no model, collected stays false, so the next call tries again.
			if(model != null ){
				collect(createDocumentUtil(model));
				collected = true;
				addListener();
			}
		}
	}

	private static DocumentUtil createDocumentUtil(IDOMModel model) {
		if(model != null ){
			return DocumentUtilFactory.create(model, null);
		}
		return null;
	}

	/**
	 * Only the model of the first IDOMNode in the selection is used; later nodes are not checked.
	 */
	private static IDOMModel getModel(NodeList selection) {
		if(selection != null ){
			for (int i = 0; i < selection.getLength(); i++) {
				Node node = selection.item(i);
				if( node instanceof IDOMNode){
					return ((IDOMNode)node).getModel();
				}
			}
			return null;
		}
		return null;
	}

	public void flushSaveData() {
		saveData = null;
	}

	public SelectionTable getDataTable(){
		return dataTable;
	}

	public boolean isCollected() {
		return collected;
	}

	/**
	 * This is a subset check. With a saved list [a,b,c], new data [a,c] counts as saved and [a,d]
	 * does not. No saved list gives false. A saved list with null new data gives true.
	 */
	protected boolean isSaved(ComboDataType data) {
		List savedList = (saveData != null) ? saveData.getDisplayStringList() : null;
		if (savedList == null)
			return false;

		List dataList = (data != null) ? data.getDisplayStringList() : null;
		if (dataList == null)
			return true;

		for (int i = 0; i < dataList.size(); i++) {
			if (!savedList.contains(dataList.get(i)))
				return false;
		}
		return true;
	}
	private void removeListener() {
		if(model != null){
			HTMLModelChangeAdapter adapter = (HTMLModelChangeAdapter)model.getDocument().getAdapterFor(HTMLModelChangeAdapter.class);
			if(adapter!=null){
				adapter.removeListener(listener);
			}
		}
	}

	/**
	 * The listener is removed before model is cleared, since removeListener needs the model to
	 * find the adapter.
	 */
	public void reset(){
		removeListener();
		dataTable = null;
		saveData = null;
		collected = false;
		model = null;
	}
	
}
