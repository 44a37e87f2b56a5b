/*
 * Abstract base for property pages that edit one element of a portlet deployment descriptor
 * directly in its DOM. The constructor builds a vertically scrolled area, gets the detail section
 * and controls from the subclass, then sizes the scroller. getControl(Element) must run before any
 * edit, since it sets the current node and document that the display-name listener and the
 * find/create helpers use. New child elements are placed by insertElement following the per-parent
 * order in insertOrder. Text writes go through the parent viewer after its validateState check,
 * and undo recording is passed to the viewer or to the web.xml model's undo manager.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import com.ibm.etools.portlet.portletappedit.CommonPortletConstants;
import com.ibm.etools.portlet.portletappedit.PortletTreeCotentProvider;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;
import com.ibm.etools.webtools.flatui.ShowFocusScrolledComposite;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.xml.core.internal.emf2xml.EMF2DOMSSERenderer;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * Root class of the various property pages.
 *
 */
abstract public class BasicPage implements CommonPortletConstants {
	/**
	 * Outer composite, created on the viewer's page book; getControl() returns it.
	 */
	protected Composite myControl = null;
	protected PortletPropertyViewer parentViewer = null;

	protected Text displayName;
	/**
	 * Element being edited, set by getControl(Element); the display-name listener reads it on each
	 * modification.
	 */
	protected Node currentNode = null;
	/**
	 * Document used to create new elements and text nodes, reread from the viewer's XML model on
	 * each getControl(Element).
	 */
	protected Document currentDoc = null;
	/**
	 * Exclude set for addStringFilter on id fields: space, ampersand, both angle brackets and both
	 * quote marks.
	 */
	protected static final String INVALID_ID_CHARS = " &<>\"\'"; //$NON-NLS-1$
	/**
	 * Include set for addStringFilter, so that only digits can be typed.
	 */
	protected static final String VALID_NUMERIC_CHARS = "0123456789"; //$NON-NLS-1$

	/**
	 * Maps a parent element name to the required order of its children for insertElement. It is
	 * filled only at the end of the constructor, so an insert made during createControl finds no
	 * entry and appends.
	 */
	protected Hashtable insertOrder = new Hashtable();
	protected WidgetFactory fWidgetFactory;
	protected Composite rootComposite;
	protected FixedSection fDetail;
	protected Control secDetail;
	
	protected List sections;
	
	
	protected ShowFocusScrolledComposite fFlatScrolledComposite;

	/**
	 * Pixel steps for the scroll bars, applied by initializeScrollBars;
	 * setFlatScrollableSectionDimensions later sets both vertical steps to 20.
	 */
	private static final int HBAR_INCREMENT = 10;
	private static final int HPAGE_INCREMENT = 40;
	
	public static final int VBAR_INCREMENT = 10;
	public static final int VPAGE_INCREMENT = 40;
	
	
	protected abstract void createControl(Composite parent);
	protected abstract FixedSection createDetailSection();

	/**
	 * The order matters: the detail section and its control must exist before createBaseControl
	 * uses fDetail.container, and the scroll size is measured only after the subclass's
	 * createControl has added everything.
	 */
	@SuppressWarnings("unchecked")
	public BasicPage(PortletPropertyViewer parent, WidgetFactory wf, List sections) {
		this.parentViewer = parent;
		this.fWidgetFactory = wf;
		this.sections = sections;
		
		myControl = fWidgetFactory.createComposite(parentViewer.getPageBook(), SWT.NULL);
		myControl.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		
		myControl.setLayout(gl);
		
        rootComposite = createFlatScrollableSection(myControl);
		fDetail = createDetailSection();
		// Registers the section with the viewer before its control is built.
		parentViewer.myViewer.registerChildSection(fDetail);
		secDetail = fDetail.createControl(rootComposite);
		
		createBaseControl(rootComposite);
		createControl(rootComposite);
		
		fDetail.setGridData(secDetail);
		fDetail.refresh();
		setScrollDimensiion();
				
		// For example, under portlet a new cache element goes before allows and supports, but
		// after portlet-name.
		insertOrder.put("portlet-app", new String[] {"portlet-app-name","portlet"}); //$NON-NLS-1$ //$NON-NLS-2$
		insertOrder.put("portlet", new String[] {"portlet-name","cache","allows","supports"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		insertOrder.put("concrete-portlet-app", new String[] {"portlet-app-name","context-param","concrete-portlet"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		insertOrder.put("concrete-portlet", new String[] {"portlet-name","default-locale","language","config-param"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		insertOrder.put("language", new String[] {"title","title-short","description","keywords"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		insertOrder.put("markup", new String[] {"view","configure","edit","help"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		insertOrder.put("allows", new String[] {"maximized","minimized","detached","moving","resizing","closed"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		insertOrder.put("cache", new String[] {"expires","shared"}); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Puts a Display name label and text field into the detail section's container, in a
	 * two-column grid.
	 */
	protected void createBaseControl(Composite parent) {
		Composite child = fDetail.container;
		child.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		child.setLayout(gl);
		fWidgetFactory.createLabel(child, PortletAppEditUI.Display_name__UI_);
		Composite subChild = getSubChild(child,GridData.FILL_HORIZONTAL);
		subChild.setLayout(getGridLayout(1));
		displayName = fWidgetFactory.createText(subChild, ""); //$NON-NLS-1$
		displayName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		displayName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// create=true, so typing creates portlet-app-name or portlet-name when it is
				// missing; for other element names this returns null and the text is not stored.
				Node displayNode = getDisplayNode(currentNode, true);
				// Writes only when the viewer's needUpdate flag is set and validateState approves.
				if (displayNode != null && parentViewer.needUpdate ){
					if(parentViewer.validateState())
						parentViewer.setTextNodeValue(displayNode,displayName.getText());
				}
			}
		});
	}
	
	protected void setScrollDimensiion(){
		// SWT.DEFAULT hints give the content's preferred size, which becomes the minimum below
		// which scrolling starts.
		Point rootCompSize = rootComposite.computeSize(SWT.DEFAULT,SWT.DEFAULT);
        setFlatScrollableSectionDimensions(rootCompSize);
	}

	/**
	 * Binds the page to an element and shows its trimmed name, or an empty string when there is no
	 * name element. create=false means viewing never adds nodes.
	 */
	public Control getControl(Element node) {
		currentNode = node;
		currentDoc = parentViewer.myXMLModel.getDocument();
		Node displayNode = getDisplayNode(node, false);
		setTextValue(displayName,displayNode != null ? displayNode
				.getNodeValue().trim() : ""); //$NON-NLS-1$
		return getControl();
	}
	public Control getControl() {
		return myControl;
	}
	protected Node getCurrentNode() {
		return currentNode;
	}

	protected GridLayout getGridLayout(int nColumn){
		// Default margins: 2 px wide and 3 px high.
		return getGridLayout(nColumn, 2, 3);
	}

	protected GridLayout getGridLayout(int nColumn, int marginWidth , int marginHeight) {
		GridLayout gl = new GridLayout();
		gl.numColumns = nColumn;
		gl.marginWidth = marginWidth;
		gl.marginHeight = marginHeight;
		return gl;
	}
	
	protected Composite getSubChild(Composite child, int style) {
		// Creates a child with the given GridData style; the widget factory paints borders around
		// that child's own children.
		Composite subChild = fWidgetFactory.createComposite(child);
		subChild.setLayoutData(new GridData(style));
		fWidgetFactory.paintBordersFor(subChild);
		return subChild;
	}

	protected String getAttribute(Node node, String id) {
		return PortletTreeCotentProvider.getAttrValue(node,id);
	}

	protected void setAttribute(Node node, String id, String value) {
		// A null or empty value removes the attribute instead of writing an empty one; the node is
		// cast to Element, so it must be an element.
		if (node != null) { // caller should be responsible and verify node exists.
			if (value != null && value.length() > 0) {
				((Element) node).setAttribute(id, value);
			} else {
				((Element) node).removeAttribute(id);
			}
		}
	}
	protected Node findElement(Node parentNode, String nodeName) {
		return findElement(parentNode, nodeName, false);
	}

	/**
	 * When the lookup fails and create is true, a new element is made from currentDoc and placed
	 * by insertElement; currentDoc is set only by getControl(Element).
	 */
	protected Node findElement(Node parentNode, String nodeName, boolean create) {
		Node node = PortletTreeCotentProvider.findElement(parentNode,nodeName);
		if (node == null && create) {
			node = currentDoc.createElement(nodeName);
			if (node != null) {
				insertElement(parentNode, node);
			}

		}
		return node;
	}
    // inserts before the first sibling that must follow it, otherwise appends
    protected void insertElement(Node parentNode, Node node) {
       
        // Example: cache added to a portlet that holds portlet-name and supports. cache sits at
        // position 1; portlet-name (index 0) is skipped, supports (index 3 > 1) matches, and cache
        // is inserted before it.
        String[] nodesBefore= (String[])insertOrder.get(parentNode.getNodeName());      
        if (nodesBefore != null && node.getNodeType() == Node.ELEMENT_NODE){
            String nodeName=node.getNodeName();
            // A name not in the list, or a parent without an entry, skips the scan and is
            // appended.
            for(int pos=0;pos<nodesBefore.length;pos++){
                if(nodeName.equals(nodesBefore[pos])){
                    for (Node n= parentNode.getFirstChild(); n != null; n= n.getNextSibling()){
                        if(n.getNodeType()== Node.ELEMENT_NODE)
                            for(int i=pos+1;i<nodesBefore.length;i++)
                                if (n.getNodeName().equals(nodesBefore[i])){
                                    parentNode.insertBefore(node,n);
                                    return;
                                }
                        }
                    // Once the name has been found and no later sibling exists, stop scanning and
                    // append.
                    break;
                }                   
            }
            
        }
        parentNode.appendChild(node); 
        
    }

	/**
	 * Returns the element's text node, adding an empty one when the element has no children. It
	 * returns null when the element is missing (with create=false) or its first child is not text,
	 * such as a comment.
	 */
	protected Node getTextNode(Node parentNode, String nodeName,
			boolean create) {
		Node node = findElement(parentNode, nodeName, create);
		if (node != null) {
			Node valueNode = node.getFirstChild();
			if (valueNode == null) {
				valueNode = currentDoc.createTextNode(""); //$NON-NLS-1$
				if (valueNode != null) {
					node.appendChild(valueNode);
				}
			}
			if (valueNode != null && valueNode.getNodeType() == Node.TEXT_NODE) {
				return valueNode;
			}
		}
		return null;
	}

	protected void setTextNode(Node parentNode, String nodeName,
			String nodeText) {
		// The element is created first; the text is written only when validateState(false) passes.
		Node node = getTextNode(parentNode, nodeName, true);
		if (node != null){
			if(parentViewer.validateState(false))
				parentViewer.setTextNodeValue(node, nodeText);
		}
	}

	/**
	 * portlet-app and concrete-portlet-app keep their name in portlet-app-name, and portlet and
	 * concrete-portlet in portlet-name; any other element yields null.
	 */
	protected Node getDisplayNode(Object element, boolean create) {
		String strNode = ((Node) element).getNodeName();
		if (strNode.equals("portlet-app") //$NON-NLS-1$
				|| strNode.equals("concrete-portlet-app")) { //$NON-NLS-1$
			return getTextNode((Node)element, "portlet-app-name", create);//$NON-NLS-1$
		} else if (strNode.equals("portlet") //$NON-NLS-1$
				|| strNode.equals("concrete-portlet")) { //$NON-NLS-1$
			return getTextNode((Node)element, "portlet-name", create);//$NON-NLS-1$
		}
		return null;
	}

	protected void removeChildren(Node node) {
		// Removes from last to first because the NodeList is live, and its indices shift after
		// each removal.
		NodeList nl = node.getChildNodes();
		for (int i = nl.getLength()-1; i >= 0; i--)
			node.removeChild(nl.item(i));
	}

	protected void reformat(Node node) {
		parentViewer.reformat(node);
	}
	
	// helper function to only set text if differs from current value.
	// avoid rebuilding model etc.
	protected void setTextValue(Text text,String newValue){
		// Skipping an equal value avoids a setText call, which would fire ModifyListeners such as
		// the display-name one.
		String oldValue = text.getText();
		if (!oldValue.equals(newValue))
			text.setText(newValue);
	
	}
	/**
	 * Disables the button at once, then enables it whenever the viewer's selection is a non-empty
	 * StructuredSelection.
	 */
	@SuppressWarnings("unchecked")
	protected void addRemoveStateListener(final Button removeButton,StructuredViewer tableViewer) {
		removeButton.setEnabled(false);
		tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				boolean enableDelete = false;
				ISelection s = event.getSelection();
				if (s instanceof StructuredSelection) {
					StructuredSelection ss = (StructuredSelection) s;
					if (ss.size() > 0 ) { 
						enableDelete = true;
					}
				}
				removeButton.setEnabled(enableDelete);
			}
		});
	
	}
	
	/**
	 * Rejects the whole typed or pasted text if any character is outside include or inside
	 * exclude; a null set is not checked. With VALID_NUMERIC_CHARS as include, pasting 12a beeps
	 * and inserts nothing. Deletions carry empty text and always pass.
	 */
	protected void addStringFilter(Text text, final String include, final String exclude ) {
		text.addVerifyListener(new VerifyListener() {
			
			public void verifyText(VerifyEvent e) {
				String str = e.text;
				char[] tChar = str.toCharArray();		
				for( int i=0;i<tChar.length;i++ ) {
					if( (include != null && include.indexOf(tChar[i]) == -1) ||
						(exclude != null && exclude.indexOf(tChar[i]) != -1) ) {
						beep();
						e.doit = false;
						break;
					}
				}
				
			}
		});		
	}
	void beginRecording(String label){
		// Does nothing when the page has no viewer.
		if( parentViewer != null ){
			parentViewer.beginRecording(label);
		}
	}

	void endRecording(){
		if( parentViewer != null ){
			parentViewer.endRecording();
		}
	}
	
	/**
	 *  Begin recording any changes for undo/redo
	 * @param label String label for undo/redo menu
	 * @param webEditModel web artifact edit model
	 */
	void beginWebRecording(String label , WebArtifactEdit webEditModel){
		// Records on the web.xml model's undo manager with this page as the requester;
		// endWebRecording must get the same model so the same requester closes the recording.
		IStructuredTextUndoManager webUndoManager = getWebXMLModelFromResource(webEditModel).getUndoManager();
		if( webUndoManager != null){  
			webUndoManager.beginRecording(this,label);
		}
	}

	
	void endWebRecording(WebArtifactEdit webEditModel){
		IStructuredTextUndoManager webUndoManager = getWebXMLModelFromResource(webEditModel).getUndoManager();
		if( webUndoManager != null ){
			webUndoManager.endRecording(this);
		}
	}
	
	
	
	protected void beep() {
		myControl.getDisplay().beep();
	}
	
	protected Composite createFlatScrollableSection(Composite formParent) {
	
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 10;
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		
		fFlatScrolledComposite = new ShowFocusScrolledComposite(formParent, SWT.V_SCROLL);
		fFlatScrolledComposite.setLayout(gl);
		fFlatScrolledComposite.setLayoutData(gd);
		fFlatScrolledComposite.setBackground(formParent.getBackground());
		fFlatScrolledComposite.setExpandHorizontal(true);
		fFlatScrolledComposite.setExpandVertical(true);

		Composite fRootComposite = new Composite(fFlatScrolledComposite, SWT.NULL);
		fRootComposite.setBackground(formParent.getBackground());
		fFlatScrolledComposite.setContent(fRootComposite);

		initializeScrollBars(fFlatScrolledComposite);

		fRootComposite.setLayout(gl);
		fRootComposite.setLayoutData(gd);
		
		return fRootComposite;
	}
	
	protected final void initializeScrollBars(ScrolledComposite scomp) {
		// Either bar may be null when the scroller was created without that style; here only
		// V_SCROLL is set.
		ScrollBar hbar = scomp.getHorizontalBar();
		if (hbar != null) {
			hbar.setIncrement(HBAR_INCREMENT);
			hbar.setPageIncrement(HPAGE_INCREMENT);
		}
		ScrollBar vbar = scomp.getVerticalBar();
		if (vbar != null) {
			vbar.setIncrement(VBAR_INCREMENT);
			vbar.setPageIncrement(VPAGE_INCREMENT);
		}
	}
	
	
	
	public void setFlatScrollableSectionDimensions(Point size) {
		// Sets the minimum content size at which scrolling begins, then changes the vertical line
		// and page steps to 20 px.
		if (fFlatScrolledComposite != null && size != null) {
			fFlatScrolledComposite.setMinWidth(size.x);
			fFlatScrolledComposite.setMinHeight(size.y);
		}
		ScrollBar verticalBar = fFlatScrolledComposite.getVerticalBar();
		if (verticalBar != null) {
			verticalBar.setEnabled(true);
			verticalBar.setIncrement(20);
			verticalBar.setPageIncrement(20);
		}
	}
	
	/**
	 * @return IDOMModel  Model for the input file
	 */
	protected IDOMModel getWebXMLModelFromResource(WebArtifactEdit webModel) {
		// Reaches the SSE DOM model behind web.xml: a null edit model gives null, and a resource
		// that is not a TranslatorResource throws IllegalStateException. The renderer is cast, so
		// any other renderer type throws ClassCastException.
		if (webModel == null)
			return null;
		Resource res = webModel.getDeploymentDescriptorResource();
		if (!(res instanceof TranslatorResource)) {
			throw new IllegalStateException("The source page resource should be a translator resource");  //$NON-NLS-1$
		}
		TranslatorResource trans = (TranslatorResource) res;
		EMF2DOMSSERenderer renderer = (EMF2DOMSSERenderer) trans.getRenderer();
		return renderer.getXMLModel();
	}
	
}
