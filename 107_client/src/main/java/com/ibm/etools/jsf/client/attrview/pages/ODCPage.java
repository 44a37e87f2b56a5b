/*
 * Base attribute-view page for ODC tags that keeps its own record of the pair widgets it adds, so
 * it can dispose them and route bind-to edits. Pairs registered through addPairComponent go into a
 * lazily created set, and bind-to pairs also record their AVData in a second set. fireValueChange
 * checks that second set first: bind-to edits go through editTag, and other attribute edits become
 * a ChangeNodeAttributeCommand on the single node picked from the selection. updateData pushes the
 * selected node into every registered BindToPart, then calls the updateBindToData hook once for
 * each recorded bind-to data. The remaining methods support layout, node lookup, and a page-data
 * dialog that returns a value reference.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.JsfPair;
import com.ibm.etools.jsf.attrview.parts.BindToPart;
import com.ibm.etools.jsf.client.ClientPlugin;
import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.client.internal.pagedata.ClientDataUtil;
import com.ibm.etools.jsf.pagedataview.ui.JsfSelectPageDataDialog;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public abstract class ODCPage extends JsfPage {

	/**
	 * Lazily created by assignPairSet, so it stays null until a pair is added; readers such as
	 * getPairs and disposePairs treat null as empty.
	 */
	private Set<HTMLPair> fPairs;

	/**
	 * Holds the data of bind-to pairs; containsBindToDatas uses it to decide whether
	 * fireValueChange takes the bind-to path.
	 */
	private Set<AVData> fBindToPairDatas;

	public ODCPage() {
		this(null);
	}

	public ODCPage(String name) {
		super(name);
	}

	private Set<HTMLPair> assignPairSet() {
		if (fPairs == null)
			fPairs = new HashSet<HTMLPair>();
		return getPairSet();
	}

	private Set<HTMLPair> getPairSet() {
		return fPairs;
	}

	/**
	 * Null pairs are ignored. Because the set is a HashSet, adding the same pair twice keeps one
	 * entry, so it is disposed once.
	 */
	private void addPairToSet(HTMLPair pair) {
		if (pair == null)
			return;
		Set<HTMLPair> pairs = assignPairSet();
		pairs.add(pair);
	}

	/**
	 * Returns an empty array rather than null when no pair has been added yet.
	 */
	protected Object[] getPairs() {
		Set pairs = getPairSet();
		if (pairs == null)
			return new Object[0];
		return pairs.toArray();
	}

	/**
	 * Each overload records the pair before passing it on, so dispose and updateData can reach it
	 * later.
	 */
	protected void addPairComponent(HTMLPair pair) {
		addPairToSet(pair);
		super.addPairComponent(pair);
	}

	protected void addPairComponent(JsfPair pair) {
		addPairToSet(pair);
		super.addPairComponent(pair);
	}

	public void dispose() {
		disposePairs();
		super.dispose();
	}

	/**
	 * JsfPair is tested before HTMLPair so that a JsfPair is passed to the dispose overload for
	 * JsfPair.
	 */
	private void disposePairs() {
		Set pairs = getPairSet();
		if (pairs == null)
			return;
		for (Iterator it = pairs.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof JsfPair) {
				JsfPair pair = (JsfPair) obj;
				dispose(pair);
			} else if (obj instanceof HTMLPair) {
				HTMLPair pair = (HTMLPair) obj;
				dispose(pair);
			}
		}
	}

	/**
	 * Works depth first: a composite's descendants are switched before the composite itself, and
	 * the parent passed in is left unchanged.
	 */
	public void setRecursiveEnableChildren(Composite parent, boolean enable) {
		if (parent == null)
			return;
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			Control child = children[i];
			if (child instanceof Composite) {
				Composite childComposite = (Composite) child;
				setRecursiveEnableChildren(childComposite, enable);
			}
			child.setEnabled(enable);
		}
	}

	protected NodeSelection getNodeSelection() {
		AVSelection selection = getSelection();
		if (selection instanceof NodeSelection)
			return (NodeSelection) selection;
		return null;
	}

	/**
	 * Never returns null; an empty HTMLNodeList stands in when there is no node selection or no
	 * list.
	 */
	protected NodeList getNodeList() {
		NodeSelection selection = getNodeSelection();
		if (selection == null)
			return new HTMLNodeList();
		NodeList list = selection.getNodeList();
		if (list == null)
			list = new HTMLNodeList();
		return list;
	}

	protected Document getDocument() {
		NodeSelection selection = getNodeSelection();
		if (selection == null)
			return null;
		Document document = selection.getDocument();
		return document;
	}

	/** 
	 * get node by AttributeData
	 * @param data : Attribute data
	 * @return Node : result Node
	 */
	public Node getTargetNode(AVData data) {
		// Only an unambiguous match is returned. When the picker finds two nodes, the result is
		// null, so callers such as fireValueChange do nothing for multiple matches.
		NodeList nodeList = getTargetNodeList(data);
		if (nodeList != null && nodeList.getLength() == 1) {
			Node node = nodeList.item(0);
			return node;
		}
		return null;
	}

	/**
	 * get node by tag name array
	 * @return Node : result Node
	 */
	public Node getTargetNode(String[] tagNames) {
		NodeList nodeList = getTargetNodeList(tagNames);
		if (nodeList != null && nodeList.getLength() == 1) {
			Node node = nodeList.item(0);
			return node;
		}
		return null;
	}

	/** 
	 * get node list by AttributeData
	 * @param data : Attribute Data
	 * @return NodeList : result NodeList
	 */
	public NodeList getTargetNodeList(AVData data) {
		// Null is returned for null data and for data that is not AttributeData, since only
		// AttributeData carries tag names.
		if (data == null) {
			return null;
		}
		if (!(data instanceof AttributeData)) {
			return null;
		}
		AttributeData attrData = (AttributeData) data;
		String[] tagNames = attrData.getTagNames();
		return getTargetNodeList(tagNames);
	}

	/**
	 * get node list by tag name array
	 * @param : tagNames - String[] tag name list which is acceptable
	 * @return NodeList : result NodeList
	 */
	public NodeList getTargetNodeList(String[] tagNames) {
		// Returns null, never an empty list, when tagNames is null, the selection is not a
		// NodeSelection, or the picker finds nothing.
		if (tagNames == null)
			return null;
		NodeListPicker picker = getNodeListPicker(tagNames);
		AVSelection avSelection = getSelection();
		if (!(avSelection instanceof NodeSelection)) {
			return null;
		}
		NodeSelection selection = (NodeSelection) avSelection;
		NodeList nodeList = picker.pickup(selection);
		if (nodeList == null || nodeList.getLength() == 0) {
			return null;
		}
		return nodeList;
	}

	protected void alignLabelWidth(HTMLPair[] pairs) {
		if (pairs == null || pairs.length <= 0)
			return;
		// Null entries in pairs leave null slots in the label array handed to alignWidth.
		Control[] labels = new Control[pairs.length];
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i] != null)
				labels[i] = pairs[i].getLabel();
		}
		alignWidth(labels);
	}

	protected void setHorizontalIndent(HTMLPair[] pairs, int horizontalIndent) {
		Control[] controls = new Control[pairs.length];
		for (int i = controls.length - 1; i >= 0; i--) {
			HTMLPair pair = pairs[i];
			Control control = pair.getContainer();
			controls[i] = control;
		}
		setHorizontalIndent(controls, horizontalIndent);
	}

	protected void setHorizontalSpan(HTMLPair pair, int horizontalSpan) {
		Control control = pair.getContainer();
		setHorizontalSpan(control, horizontalSpan);
	}

	protected void setHorizontalSpan(Control control, int horizontalSpan) {
		// Layout data of another type is left untouched. Missing layout data is replaced by a new
		// GridData, so the span always takes effect on grid layouts.
		Object obj = control.getLayoutData();
		if (obj != null) {
			if (!(obj instanceof GridData))
				return;
		}
		GridData gridData = (GridData) obj;
		if (gridData == null) {
			gridData = new GridData();
			control.setLayoutData(gridData);
		}
		gridData.horizontalSpan = horizontalSpan;
	}

	private Set<AVData> getBindToDatas() {
		return fBindToPairDatas;
	}

	private Set<AVData> assignBindToDatas() {
		if (fBindToPairDatas == null)
			fBindToPairDatas = new HashSet<AVData>();
		return fBindToPairDatas;
	}

	private void addBindToData(AVData data) {
		if (data == null)
			return;
		Set<AVData> bindToDatas = assignBindToDatas();
		bindToDatas.add(data);
	}

	private void addBindToPair(HTMLPair pair) {
		if (pair == null)
			return;
		// The data is recorded before the pair is registered, so fireValueChange recognises the
		// pair's edits as bind-to edits.
		AVData data = pair.getData();
		addBindToData(data);
		addPairComponent(pair);
	}

	protected void addBindToPairComponent(BindToPair pair) {
		addBindToPair(pair);
	}

	protected boolean containsBindToDatas(AVData data) {
		Set set = getBindToDatas();
		if (set == null)
			return false;
		return set.contains(data);
	}

	public BindToPair createBindToPair(String[] tagNames, String attrName, Composite parent, String title) {
		return createBindToPair(tagNames, attrName, parent, title, null);
	}

	public BindToPair createBindToPair(String[] tagNames, String attrName, Composite parent, String title, String[] categories) {
		BindToPair htmlPair = null;
		BindToPart bindToPart = null;
		// The short constructor is used only when both attrName and title are null; if only one is
		// null, the long form gets that null.
		if (attrName == null && title == null) {
			htmlPair = new BindToPair(this, tagNames, parent);
		} else {
			htmlPair = new BindToPair(this, tagNames, attrName, parent, title);
		}
		// A null categories value becomes an empty array, so setCategories always receives an
		// array.
		if (categories == null) {
			categories = new String[0];
		}
		bindToPart = (BindToPart) htmlPair.getPart();
		bindToPart.setCategories(categories);
		
		removeDataValidators(htmlPair);
		
		// Only the data is recorded here. The pair is not added to the pair set, so the caller
		// must register it for disposal and target-node updates in updateData.
		addBindToData(htmlPair.getData());
		
		return htmlPair;
	}

	public String[] collectAttributeNames(String valueRef, String referenceName) {
		AVSelection selection = getSelection();
		String[] attributeNames = (String[]) null;
		if (selection instanceof NodeSelection) {
			NodeSelection nodeSelection = (NodeSelection) selection;
			Document document = nodeSelection.getDocument();
			attributeNames = ODCTagUtil.collectAttributeNames(valueRef, referenceName, document);
		}
		// Never returns null; if there is no node selection or the lookup returns null, the result
		// is an empty array.
		if (attributeNames == null) {
			attributeNames = new String[0];
		}
		return attributeNames;
	}
	
	public String openBindStringDataDialog(Node node, boolean fArray) {
		return openBindStringDataDialog(node, fArray, null);
	}
	
	public String openBindStringDataDialog(Node node, boolean fArray, String attrName) {
		// The node argument is used only to find the page data model. The element whose attribute
		// is read comes from the end container of the active editor's selection range.
		IDOMNode xmlNode = (IDOMNode) node;
		IPageDataModel pdModel = PageDataModelUtil.getPageDataModel(xmlNode);		

		Node targetNode = null;
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if(domain != null) {
			HTMLSelectionMediator mediator = domain.getSelectionMediator();
			if(mediator != null) {
				Range range = mediator.getRange();
				if(range != null) {
					targetNode = range.getEndContainer();
				}
			}
		}
		// When there is no active edit domain, mediator or range, no dialog is opened and the
		// empty string is returned.
		if(targetNode == null)
			return "";
		
		Element target = (Element) targetNode;
		String currentValue = target.getAttribute(attrName);
		
		SelectPageDataDialog dialog = new JsfSelectPageDataDialog(null, pdModel, null, true, currentValue, targetNode, attrName);

		IPageDataNode pdNode = null;
		Class key = IBindingAttribute.ADAPTER_KEY;
		
		String valueRef = new String(""); 

		// Tab 0 is a page data node, tab 1 is the EL editor result and tab 2 is a string resource
		// id. Cancelling leaves valueRef empty.
		if (dialog.open() == Window.OK) {
			if(dialog.getSelectedTab() == 0) {
				pdNode = dialog.getSelectedNode();
				IBindingAttribute ad = (IBindingAttribute)pdNode.getAdapter(key);
				Status st = null;
				
				String type = ((ad!=null) ? ad.getRuntimeType(pdNode) : null );				
				// Only nodes whose runtime type is java.lang.String are accepted; any other type,
				// or a node with no binding adapter, shows an error dialog and returns the empty
				// string.
				if((type == null) || !type.equals("java.lang.String")) { //$NON-NLS-1$
					st = new Status(IStatus.ERROR, ClientPlugin.getPluginID(), 0, Messages._UI_ODC_TOOLS_ATTRVIEW_Select_string_data_node_2, null); //$NON-NLS-1$
				}

				if(st != null) {
					ErrorDialog.openError(null, Messages._UI_ODC_TOOLS_ATTRVIEW_Error_3, null, st); //$NON-NLS-1$
					return valueRef;
				}
				
				Object adapter = pdNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
				if (adapter == null)
					return "";
				
				// fArray chooses between an array value reference and a single value reference for
				// the same page data node.
				valueRef = (fArray) ? ClientDataUtil.generateArrayValueRef(pdNode) : ClientDataUtil.generateValueRef(pdNode);
			} else if(dialog.getSelectedTab() == 1) {
				valueRef = dialog.getElEditorResult();
			} else if(dialog.getSelectedTab() == 2) {
				valueRef = dialog.getStringResourceId();	
			}
		}
		
		// A null result from tabs 1 or 2 is normalised, so this overload never returns null.
		if(valueRef == null || valueRef.equals(""))
			valueRef = "";
		
		return valueRef;
	}	
	
	/**
	 * Unlike the other overloads, this one returns null when the selection is not a NodeSelection.
	 * Otherwise it passes the selection's document as the node for the model lookup.
	 */
	public String openBindStringDataDialog(boolean fArray) {
		AVSelection selection = getSelection();
		if (!(selection instanceof NodeSelection)) {
			return null;
		}
		NodeSelection nodeSelection = (NodeSelection) selection;
		Document document = nodeSelection.getDocument();
		return openBindStringDataDialog(document, fArray);
	}	

	public void setPageDescriptor(HTMLPageDescriptor pageDescriptor) {
		super.setPageDescriptor(pageDescriptor);
		// The page takes its name from the descriptor, which replaces any name given to the
		// constructor.
		setName(pageDescriptor.getName());
	}

	public void fireValueChange(AVData data) {
		// Bind-to data is handled before the AttributeData test; bind-to edits go to
		// fireBindToValueChange and never reach the command path below.
		if (containsBindToDatas(data)) {
			fireBindToValueChange(data);
			return;
		}
		if (!(data instanceof AttributeData))
			return;
		Node node = getTargetNode(data);
		if (node == null)
			return;
		AttributeData attrData = (AttributeData) data;
		String attrName = attrData.getAttributeName();
		if (attrName == null)
			return;
		List<Node> nodes = new Vector<Node>();
		nodes.add(node);
		List<NamedValue> attributes = new Vector<NamedValue>();
		String attrValue = attrData.getValue();
		// The third argument is true only when the value is non-null, which marks the attribute as
		// present; a null value gives false.
		NamedValue namedValue = new NamedValue(attrName, attrValue, (attrValue != null));
		attributes.add(namedValue);
		NodeListPicker picker = getNodeListPicker(attrData);
		RangeCommand command = new ChangeNodeAttributeCommand(attrData, picker, nodes, attributes);
		launchCommand(command);
	}

	/**
	 * @see com.ibm.etools.attrview.sdk.AVPage#updateData(com.ibm.etools.attrview.AVEditorContextProvider)
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		// The superclass runs first. Then each registered BindToPart gets the selected node, and
		// after that each recorded bind-to data is refreshed through the subclass hook.
		super.updateData(editorContext);
		Node targetNode = getSelectedNode();
		Set pairs = getPairSet();
		if (pairs != null) {
			for (Iterator it = pairs.iterator(); it.hasNext();) {
				Object pair = it.next();
				if (pair instanceof BindToPair) {
					BindToPart part = (BindToPart) ((BindToPair) pair).getPart();
					part.setTargetNode(targetNode);
				}
			}
		}
		Set bindToDatas = getBindToDatas();
		if (bindToDatas != null) {
			for (Iterator it = bindToDatas.iterator(); it.hasNext();) {
				AVData data = (AVData) it.next();
				updateBindToData(data);
			}
		}
	}

	protected void updateBindToData(AVData data) {
		// implemented in subclasses
	}

	protected void fireBindToValueChange(AVData data) {
		if (!(data instanceof AttributeData))
			return;
		AttributeData attrData = (AttributeData) data;
		Node targetNode = getTargetNode(data);
		if (targetNode == null)
			return;
		String attrName = attrData.getAttributeName();
		String value = data.getValue();
		fireBindToValueChange(targetNode, attrName, value);
	}

	/**
	 * A null attribute name skips the edit entirely.
	 */
	protected void fireBindToValueChange(Node node, String attr, String value) {
		if (attr != null)
			editTag(node, attr, value);
	}

	/**
	 * add sub tag
	 * 
	 * @param parentNode Node
	 * @param tagName String
	 * @param attrName String
	 * @param attrValue String
	 * If parentNode is null, selected node will be used for parent.
	 */
	public void addSubTag(Node parentNode, String tagName, String attrName, String attrValue) {
		// The map holds one entry. A null parentNode falls back to the selected node, and when
		// neither exists no tag is added.
		Map<String, String> attrs = new HashMap<String, String>();
		attrs.put(attrName, attrValue);
		if(parentNode != null) {
			addSubTag(tagName, attrs, parentNode);			
		} else {
			Node targetNode = getSelectedNode();
			if (targetNode != null) {
				addSubTag(tagName, attrs, targetNode);
			}			
		}
	}
	
	protected String getFirstPrefix(String taglibURI, String defaultPrefix, Node node) {
		// The local named uri actually holds the prefix mapped to taglibURI in the node's
		// document. The default is used when that prefix is null or empty.
		Document document = JsfCommandUtil.getDocument(node);
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(document);
		String uri = mapper.getPrefixForUri(taglibURI);
		if (uri != null && !"".equals(uri)) {
			return uri;
		}
		return defaultPrefix;
	}	

}
