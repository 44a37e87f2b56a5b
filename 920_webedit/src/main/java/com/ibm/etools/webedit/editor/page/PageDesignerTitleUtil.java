package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.webedit.common.commands.utils.EditModelQueryFactory;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.sed.model.IFactoryRegistry;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * PageDesignerTitleUtil is responsible for all of the logic involving title 
 * appearing in tab area of page designer.  It retrieves adapters, register
 * editors and models to the adapters, etc.
 */

public class PageDesignerTitleUtil {
	private static final String UNTITLED_DOCUMENT = ResourceHandler.getString("Untitled_UI_"); //$NON-NLS-1$
	private static final String dirty = " *"; //$NON-NLS-1$
	
	//owner
	private IPageDesigner pageDesigner;
	private PageDesignerModelContainer modelContainer;
	
	//title
	private String activeTitle;
	
	public PageDesignerTitleUtil(IPageDesigner owner){
		pageDesigner = owner;
		modelContainer = owner.getModelContainer();
	}
	
	/**
	 * Collapses every run of two or more spaces into one, one pair per recursive call; e.g. "a
	 * b" becomes "a  b" and then "a b". Null comes back as null, and tabs and other whitespace are
	 * left alone.
	 */
	private String compactWhiteSpace(String text) {
		if (text == null) {
			return null;
		}

		if (text.indexOf("  ") == -1) { //$NON-NLS-1$
			return text;
		}

		// The heading keeps the first space of the pair and the tail starts after the second, so
		// each pass drops exactly one space.
		String heading = text.substring(0, text.indexOf("  ") + 1); //$NON-NLS-1$
		String tail = text.substring(text.indexOf("  ") + 2); //$NON-NLS-1$

		return compactWhiteSpace(heading + tail);
	}	

	/**
	 * Create the adapter in order to get title in tab area.
	 * If this file has already opened, then just load another editor to
	 * adapter.  If not, create a new adapter and load the editor to the
	 * adapter.
	 * @param resId Object - the frame ID.  null means the top document
	 */
	public void createAdapter(Object resId) {
		XMLModel model;
		// A null id means the top document, so the id the adapter receives is replaced with the
		// top id.
		if (resId == null){
			model = (XMLModel)modelContainer.getTopModel();
			resId = modelContainer.getTopResID();
		} else {
			model = (XMLModel)modelContainer.getCorrespondingModel(resId);
			if (model == null) {
				// if it is the top document, the frame ID might be null.
				// if resId equals top frame ID, we still want title get updated.
				if (resId.equals(modelContainer.getTopResID())){
					model = (XMLModel)modelContainer.getTopModel();
				}
			}
		}
		
		if (model == null){
			return;
		}

		// The edit query factory is registered before the title adapter is looked up, so the model
		// has it from then on.
		addEditQueryFactory(model);
		
		PageDesignerTitleAdapterFactory factory = PageDesignerTitleAdapterFactory.getInstance();
		if (factory == null){
			return;
		}
		PageDesignerTitleAdapter adapter = (PageDesignerTitleAdapter)factory.adapt(model.getDocument());
		if (adapter == null){
			return;
		}		

		//now add frame ID because the adapter might already exists 
		//when we change rowcol.
		adapter.setId(resId);
		
		//set editor to the adapter
		adapter.addEditor(pageDesigner);
		
	}	
	
	/**
	 * Returns the formatted text of the TITLE element, or the untitled label
	 */
	public String getTitleString(XMLModel model) {
		if (model == null) {
			return null;
		}
		
		// This stays the result when there is no TITLE element, when it has no children, or when
		// its text formats down to nothing.
		String title = UNTITLED_DOCUMENT;
		
		NodeIterator nodes = ((DocumentTraversal) model.getDocument()).createNodeIterator(model.getDocument(), NodeFilter.SHOW_ELEMENT, null, false);

		Node node = null;
		Node selectedNode = null;

		// Only the first TITLE element in document order counts, matched without regard to case.
		while ((node = nodes.nextNode()) != null) {
			if (node.getNodeName().equalsIgnoreCase("TITLE")) { //$NON-NLS-1$
				selectedNode = node;
				break;
			}
		}

		if (selectedNode != null) {
			Node firstChild = selectedNode.getFirstChild();

			if (firstChild != null) {
				String tempTitle = firstChild.getNodeValue();
				if (tempTitle == null || tempTitle.equals("")) { //$NON-NLS-1$
					// This iterator shows only elements, so the TEXT_NODE check below never
					// matches and tempTitle keeps its value.
					NodeIterator textNodes = ((DocumentTraversal) getSafeDocument(selectedNode)).createNodeIterator(selectedNode, NodeFilter.SHOW_ELEMENT, null, false);

					Node aNode;
					while ((aNode = textNodes.nextNode()) != null) {						
						if (aNode.getNodeType() == Node.TEXT_NODE) {
							tempTitle = tempTitle + aNode.getNodeValue();
						}
					}
				}
				// Null and empty text both end as null here, which leaves the untitled label in
				// place.
				tempTitle = formatTitle(tempTitle);
				if (tempTitle != null) {
					title = tempTitle;
				}
			}
		}

		return title;
	}
	
	private String createDocumentTitle(XMLModel model){
		if (model == null){
			return null;
		}

		String title = getTitleString(model);
		if (title == null) {
			return null;
		}
		
		String documentTitle = title;
		// Adds " *" to the page title while the model has unsaved changes, e.g. "Sample *".
		if (((StructuredModel)model).isDirty()) {
			documentTitle = documentTitle + dirty;
		}
		
		String location = ((StructuredModel)model).getBaseLocation();
		
		//retrieve only file name like pdProject.html from 
		//location like /EditableSample/WebContent/pdProject.html
		location = location.substring(location.lastIndexOf("/")+1); //$NON-NLS-1$
		
		//now create documentTitle like "pdProject.html - Structure Sample"
		String documentTitleString = location +" - "+documentTitle; //$NON-NLS-1$

		return documentTitleString;
	}
	
	/**
	 * Turns line breaks into spaces, compacts and trims the text. Returns null when nothing is
	 * left, so callers can fall back to the untitled label.
	 */
	private String formatTitle(String titleString) {
		String string = titleString;
		
		if (string == null) {
			return null;
		}

		string = string.replace('\n', ' ');
		string = string.replace('\r', ' ');
		string = compactWhiteSpace(string);
		if (string != null) {
			string = string.trim();
			if (string.equals("")) { //$NON-NLS-1$
				string = null;
			}
		}//end if string != null
		return string;
	}
	
	/**
	 * Builds the tab title and caches it in activeTitle. A null resId or a null active id returns
	 * the cached value unchanged. Inside framesets the active frame's title comes first, then " /
	 * " and the title of its direct outer frame.
	 */
	public String getDocumentTitle(Object resId){
		if (resId == null) {
			return activeTitle;
		}
		
		Object activeFrameID = modelContainer.getActiveResID();
		if (activeFrameID == null) {
			return activeTitle;
		}
		
		XMLModel model = (XMLModel)modelContainer.getCorrespondingModel(resId);
		if (model != null){ // resource is not the top resource but frame
			
			String modelID = (String)((StructuredModel)model).getId();
			
			/* show the active document title followed by the outer frame document title */
			if(!modelID.equals(activeFrameID) && modelContainer.isFrame() && modelID.equals(modelContainer.getTopResID())){
				activeTitle = createDocumentTitle((XMLModel)modelContainer.getActiveModel());
				String outerTitle = createDocumentTitle((XMLModel)modelContainer.getTopModel());
				activeTitle= activeTitle + " / " + outerTitle; //$NON-NLS-1$
				return activeTitle;
			} else {
				activeTitle = createDocumentTitle(model);
			}
		} else {//resource is the top resource
			Object topResID = modelContainer.getTopResID();
			// When the top document is both the requested and the active resource, the title is
			// not combined with another one.
			if (resId.equals(topResID) && activeFrameID.equals(topResID)){
				activeTitle = createDocumentTitle((XMLModel)modelContainer.getTopModel());
				return activeTitle;
			}
			
			model = (XMLModel)modelContainer.getCorrespondingModel(activeFrameID);
			if (model != null){
				activeTitle = createDocumentTitle(model);
				// From here on the active frame stands for the requested one, so the parent lookup
				// below starts from it.
				resId = activeFrameID;
			} else {
				activeTitle = createDocumentTitle((XMLModel)modelContainer.getTopModel());
			}
		}
		
		// The top model has no outer frame, so its title is returned as it is.
		if (model != null && ((StructuredModel)model).getId().equals(modelContainer.getTopResID())){
			return activeTitle;
		}
		
		if(modelContainer.isFrame() && model != null){
			XMLModel topModel = (XMLModel)modelContainer.getTopModel();
			if (!resId.equals(modelContainer.getTopResID())){//not top model
			
				//get frame hierarchy list first in order to get the appropriate
				//direct outer frame
				List list = modelContainer.getParentModels(resId);
				if (list == null){
					return activeTitle;
				}
				
				Object searchResId = null;//get outer frame
				// The first parent id that resolves to a model is used as the direct outer frame.
				// Null entries are skipped.
				for (Iterator i=list.iterator(); i.hasNext();){
					searchResId = i.next(); 
					if (searchResId == null){
						continue;
					}
					
					topModel = (XMLModel)modelContainer.getCorrespondingModel(searchResId);
					if (topModel != null){//just get direct outer frame
						break;
					}
				}
				
				if (topModel == null){
					// Needs at least one entry in the list: with an empty list searchResId is
					// still null here.
					if (searchResId.equals(modelContainer.getTopResID())){
						topModel = (XMLModel)modelContainer.getTopModel();
					}
					if (topModel == null){
						return activeTitle;
					}
				}
			}//end if !resid.equals()
		
			String documentTitle = createDocumentTitle(topModel);
			if (activeTitle != null){
				activeTitle = activeTitle + " / " + documentTitle; //$NON-NLS-1$
			} else {
				activeTitle = documentTitle;
			}
		}//end if isFrame()
		
		return activeTitle;
	}//end getDocumentTitle
	
	/**
	 * Uses the given filename as the title. In a frameset with a non-empty resId, the title of
	 * that resource's model is appended after " / ". An empty filename leaves the cached title
	 * unchanged.
	 */
	public String getDocumentTitleByFilename(String filename, Object resId){
		if (filename == null || filename.length() == 0) {
			return activeTitle;
		}
		
		activeTitle = filename;

		if (modelContainer.isFrame() && resId != null && resId.toString().length() > 0) {
			XMLModel model = (XMLModel)modelContainer.getCorrespondingModel(resId);
			
			if (model == null){ // resource is the top resource
				if (resId.equals(modelContainer.getTopResID())){
					model = (XMLModel)modelContainer.getTopModel();
				}
				if (model == null){
					return activeTitle;
				}				
			}
			
			String documentTitle = createDocumentTitle(model);
			if (activeTitle != null){
				activeTitle = activeTitle + " / " + documentTitle; //$NON-NLS-1$
			} else {
				activeTitle = documentTitle;
			}
		}	

		return activeTitle;
	}	
	
	public void removeEditorFromAdapter(IPageDesigner editor, XMLModel model) {
		if (editor == null || model == null) {
			return;
		}

		PageDesignerTitleAdapterFactory factory = PageDesignerTitleAdapterFactory.getInstance();
		if (factory == null){
			return;
		}
		PageDesignerTitleAdapter adapter = (PageDesignerTitleAdapter)factory.adapt(model.getDocument());		
		if (adapter == null){
			return;
		}

		adapter.removeEditor(editor);
	}	
	
	static Class editModelQueryClass;	
	protected void addEditQueryFactory(XMLModel model) {
		if (model == null) {
			return;
		}

		IFactoryRegistry registry = ((StructuredModel) model).getFactoryRegistry();
		if (registry != null) {
			// register the edit query factory only once per model
			Object key3 = (editModelQueryClass == null) ? editModelQueryClass = loadClass("com.ibm.etools.webedit.common.commands.utils.EditModelQuery") : editModelQueryClass; //$NON-NLS-1$
			Object factory = registry.getFactoryFor(key3);
			// Adds the factory only when none is registered for the key, so repeated calls do not
			// add duplicates.
			if (factory == null) {
				registry.addFactory(EditModelQueryFactory.getInstance());
			}
		}
	}	
	
	/**
	 * Might return null
	 */
	protected static Document getSafeDocument(Node node) {
		if (node == null) {
			return null;
		}
		if (node.getNodeType() == Node.DOCUMENT_NODE) {
			return (Document) node;
		}
		return node.getOwnerDocument();
	}	
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked error, so it can be called inside
	 * an expression.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
}
