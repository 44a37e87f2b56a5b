package com.ibm.etools.jsf.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pairs.JsfPair;
import com.ibm.etools.jsf.attrview.pickers.JsfNodeListPicker;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public abstract class JsfPage extends HTMLPage{

	/**
	 * Common constants for client and server side validation
	 */
	protected static final String [] clientServerConstants = {
		"Client Side", "Server Side"  //$NON-NLS-1$ //$NON-NLS-2$
	};
	
	/**
	 * The prefix on the "core" tag library
	 */
	protected String CORE_PREFIX=null;
	/**
	 * The prefix on the "html" tag library
	 */
	protected String HTML_PREFIX=null;
	/**
	 * The prefix on the "extended" tag library
	 */
	protected String EXTENDED_PREFIX=null;
	/**
	 * The prefix on the "BrowserFramework tag library
	 */
	protected String ODC_PREFIX=null;
	/**
	 * The tagName of the node for this JSF component
	 */
	protected String tagName = null;
	
	private JsfNodeListPicker nodeListPicker = null;
	static Class nodeValidatorClass;
	static Class attributeValidatorClass;

/**
 * Prefixes are read from the active document during construction, so an active edit domain with a
 * model must exist.
 */
public JsfPage(String name) {
	super(name);
	setupPrefixes();
}

/**
 * Add a JSF Data/Part pair component
 */
protected void addPairComponent(JsfPair pair) {
	// Data and part are added as a unit; a null pair adds nothing.
	if (pair == null) return;
	addDataComponent(pair.getData());
	addPartComponent(pair.getPart());
}

/**
 * @param parent the parent composite
 * @param numColumns the number of columns needed in the composite
 * @return a Composite with the specified number of columns.
 * The composite will be in the areaComposite provided by AVPage
 * and setup with constant horizontal spacing to appear as an
 * "area" within the details part of the attribute view.
 * 
 * This Composite will not force columns to be equal width
 */
protected Composite createComposite(Composite parent, int numColumns) {
	return createComposite(parent, numColumns, false);	
}
/**
 * @param parent the parent composite
 * @param numColumns the number of columns needed in the composite
 * @param verticalSpacing the amount of space to leave between each block
 * @param horizontalSpacing the horizontal spacing
 * @return a Composite with the specified vertical spacing and number of columns.
 * The composite will be in the areaComposite provided by AVPage
 * and setup with constant horizontal spacing to appear as an
 * "area" within the details part of the attribute view.
 * 
 * This Composite will not force columns to be equal width
 */
protected Composite createComposite(Composite parent, int numColumns, int verticalSpacing, int horizontalSpacing) {
	return JsfWidgetUtil.createAreaComposite(getWidgetFactory(), parent, numColumns, false, verticalSpacing, horizontalSpacing);
}
/**
 * @param parent the parent composite
 * @param numColumns the number of columns needed in the composite
 * @return a Composite with the specified number of columns.
 * The composite will be in the areaComposite provided by AVPage
 * and setup with constant horizontal spacing to appear as an
 * "area" within the details part of the attribute view.
 * 
 * This Composite will force each column to be equal width
 */
protected Composite createCompositeEqualCols(Composite parent, int numColumns) {
	return createComposite(parent, numColumns, true);	
}

/**
 * @param parent the parent composite
 * @param numColumns the number of columns needed in the composite
 * @param verticalSpacing the amount of space to leave between each block
 * @param horizontalSpacing the horizontal spacing
 * @return a Composite with the specified vertical spacing and number of columns.
 * The composite will be in the areaComposite provided by AVPage
 * and setup with constant horizontal spacing to appear as an
 * "area" within the details part of the attribute view.
 * 
 * This Composite will force each column to be equal width
 */
protected Composite createCompositeEqualCols(Composite parent, int numColumns, int verticalSpacing, int horizontalSpacing) {
	return JsfWidgetUtil.createAreaComposite(getWidgetFactory(), parent, numColumns, true, verticalSpacing, horizontalSpacing);
}

/**
 * @param parent the parent composite
 * @param numColumns the number of columns needed in the composite
 * @param makeColumnsEqualWidth - true forces equals width columns
 * @return a Composite with the specified number of columns.
 * The composite will be in the areaComposite provided by AVPage
 * and setup with constant horizontal spacing to appear as an
 * "area" within the details part of the attribute view.
 */
protected Composite createComposite(Composite parent, int numColumns, boolean makeColumnsEqualWidth) {
	return JsfWidgetUtil.createAreaComposite(getWidgetFactory(), parent, numColumns, makeColumnsEqualWidth);	
}

/**
 * Null the members of pair and dispose the actual data and part.
 */
protected static void dispose(JsfPair pair) {
	if (pair != null) {
		AVPage.dispose(pair.getData());
		pair.setData(null);
		AVPage.dispose(pair.getPart());
		pair.setPart(null);
	}
}

/**
 * Force all of the given controls to be the same width. This must be
 * done when the parent composite has more than one column since
 * GridLayout only forces the columns to the same width, not the columns
 * of each row.
 * 
 * @param control a base control from which the final width is determined
 * @param controls an array of Controls that will be forced to this width
 */
protected static void alignWidth(Control control,Control[] controls){
	// Width stays 0 with a null base control, and then no control is touched.
	int width = 0;
	if (control != null) {
		int prefWidth = control.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		int explicitWidth = WidgetUtil.getWidthHint(control);		
		// The explicit width hint wins when it is larger than the computed preferred width.
		if (prefWidth < explicitWidth)
			prefWidth = explicitWidth;
		width = prefWidth + WidgetUtil.getHorizontalIndent(control);
	}
	if (width > 0) {
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] != null) {
				int indent = WidgetUtil.getHorizontalIndent(controls[i]);
				// Each control's own indent is subtracted so every control ends at the same right
				// edge as the base control.
				WidgetUtil.setWidthHint(controls[i],width-indent);
			}
		}
	}
}

/**
 * Launch the command to set the given node's attribute to the given value
 * @param nodeName the local name of the node to modify
 * @param attribute the attribute to set
 * @param value the new value of the attribute
 */
public final void launchCommand(String nodeName, String attribute, String value) {
	EditNodeAttributesCommand cmd = new EditNodeAttributesCommand(nodeName, attribute, value);
	launchCommand(cmd);
}

/**
 * Launch the command to set the given node's attribute to the value in data
 * @param nodeName the local name of the node to modify
 * @param data the AttributeData for the attribute to modify.
 */
public final void launchCommand(String nodeName, AVData data) {
	// On/off data writes "true" when any value is set and removes the attribute otherwise; a
	// select still showing the default entry also removes the attribute.
	String value = data.getValue();			
	if (data instanceof OnOffData)
		value = (value != null) ? Boolean.TRUE.toString() : null;
	else if (data instanceof SelectData)
		value = (value == null || !value.equals(Strings.DEFAULT)) ? value : null;		
	// data must be an AttributeData, or this cast throws ClassCastException.
	launchCommand(nodeName, ((AttributeData) data).getAttributeName(), value);
}

/**
 * @param tagToRemove the Node for the existing subtag
 * @param subTag the local name of the new subtag, or null to just remove old tag
 */
public final void removeAndAddSubTag(Node tagToRemove,String subTag) {
	Node selected = getSelectedNode();
	JsfCompoundCommand cmd = new JsfCompoundCommand(ResourceHandler.getString("JsfPage.Insert_child_tag_2"));//$NON-NLS-1$
	cmd.setRefreshNeeded(false);
	
	// Remove the existing tag
	if (tagToRemove != null)
		cmd.append(new RemoveNodeCommand(ResourceHandler.getString("JsfPage.Remove_child_tag_4"), tagToRemove));//$NON-NLS-1$

	// Add the new tag as a subTag of the selected node
	if (subTag != null) {
		CustomTagFactory factory = new CustomTagFactory(subTag);			
		cmd.append(new InsertAsChildCommand(factory, selected));
		// Moves the selection to the inserted child; nothing restores the earlier selection in
		// this variant.
		cmd.append(new ChangeRangeCommand(1, (short) 1));
	}
	cmd.execute();
}
/**
 * @param tagToRemove the Node for the existing subtag
 * @param subTag the local name of the new subtag, or null to just remove old tag
 * @param attributes a Map keyed by the attributes' local name with values that are
 *  a String that is used as the new value of the attribute.  Attributes not in the
 *  Map and attributes in the Map with a null value are ignored.
 */
public final void removeAndAddSubTag(Node tagToRemove,String subTag,Map attributes){
	Node selected = getSelectedNode();
	JsfCompoundCommand cmd = new JsfCompoundCommand(ResourceHandler.getString("JsfPage.Insert_child_tag_2"));//$NON-NLS-1$
	cmd.setRefreshNeeded(false);
	
	// Remove the existing tag
	if (tagToRemove != null)
		cmd.append(new RemoveNodeCommand(ResourceHandler.getString("JsfPage.Remove_child_tag_4"), tagToRemove));//$NON-NLS-1$

	// Add the new tag as a subTag of the selected node
	if (subTag != null) {
		CustomTagFactory factory = createCustomTagFactory(subTag, attributes);			
		cmd.append(new InsertAsChildCommand(factory, selected));
		cmd.append(new ChangeRangeCommand(1, (short) 1));
	}
	
	cmd.execute();
}

/**
 * @param localName, the local name of the new subtag
 * @param prefix, the prefix on the new subtag, with or without the trailing ":"
 */
public final Node addSubTag(String localName,String prefix) {
	// Passing a null map creates the tag with no attributes.
	Map attrMap = null;
	String newTagName;
	// Any ':' in prefix means it is used as given, so "f:" and "f" both yield "f:" + localName.
	if (prefix.indexOf(":") != -1) //$NON-NLS-1$
		newTagName = prefix + localName;
	else 
		newTagName = prefix + ":" + localName; //$NON-NLS-1$
	return addSubTag(newTagName, attrMap);
}

/**
 * @param subTag, name of the new subtag
 * @param Map with values that are
 *  Strings that are used as the new values of the attribute.  Attributes not in the
 *  Map and attributes in the Map with a null value are ignored.
 * @return newNode the new SubTag 
 */
public final Node addSubTag(String subTag, Map attributes) {
	return addSubTag(getSelectedNode(), subTag, attributes);
}

/**
 * @param parent Node for mandatory subtag
 * @param subTag, name of the new subtag
 * @param Map with values that are
 *  Strings that are used as the new values of the attribute.  Attributes not in the
 *  Map and attributes in the Map with a null value are ignored.
 * @return newNode the new SubTag 
 */
public final Node addSubTag(Node parent, String subTag, Map attributes) {
	if (subTag == null)
		return null;
	JsfCompoundCommand cmd = new JsfCompoundCommand(ResourceHandler.getString("JsfPage.Insert_child_tag_2"));//$NON-NLS-1$
	cmd.setRefreshNeeded(false);
	// Save the range since inserting the tag always selects it
	Node selected = getSelectedNode();
	Range range = ((XMLDocument) selected.getOwnerDocument()).createRange();
	range.setStart(selected, 0);
	range.setEnd(selected, 0);
	
	// Add the new subtag
	CustomTagFactory factory = createCustomTagFactory(subTag, attributes);
	//Select mandatory nodes for insertion
	JsfCommandUtil.setSelectedNode(parent);
	// The child goes under parent, which may differ from the selected node whose selection is
	// saved and restored.
	cmd.append(new InsertAsChildCommand(factory, parent));
	// Restore the selection
	cmd.append(new RestoreRangeCommand(range));

	cmd.execute();
	// The search looks for the local name only, so "f:validateLength" is looked up as
	// "validateLength", and only under the selected node, not under parent.
	int separator = subTag.indexOf(':');
	String query = (separator > 0 ? subTag.substring(separator + 1) : subTag);
	Node changed = FindNodeUtil.findValidatorNode(selected, query);
	return changed;
}

/**
 * @param parent Node for mandatory subtag
 * @param subTag, name of the new subtag
 * @param Map with values that are
 *  Strings that are used as the new values of the attribute.  Attributes not in the
 *  Map and attributes in the Map with a null value are ignored.
 * @param subSubTag, name of the new subtag for the new subtag.
 * @param NewmAp subSubTag attributes.
 */
public final void addSubTagWithSubTag(Node parent,String subTag,Map attributes,String subSubTag,Map subAttributes) {

	if (subTag == null)
		return;
	JsfCompoundCommand cmd = new JsfCompoundCommand(ResourceHandler.getString("JsfPage.Insert_child_tag_2"));//$NON-NLS-1$
	cmd.setRefreshNeeded(false);

	// Save the range since inserting the tag always selects it
	Node selected = getSelectedNode();
	Range range = ((XMLDocument) selected.getOwnerDocument()).createRange();
	range.setStart(selected, 0);
	range.setEnd(selected, 0);
	
	//Select mandatory nodes for insertion
	JsfCommandUtil.setSelectedNode(parent);
	// Add the new subtag
	CustomTagFactory factory = createCustomTagFactory(subTag, attributes);
	cmd.append(new InsertAsChildCommand(factory, parent));
	if (subSubTag!= null){
		factory = createCustomTagFactory(subSubTag, subAttributes);
		// A null target here makes the sub-subtag go under the just-inserted subtag, which the
		// insert leaves selected.
		cmd.append(new InsertAsChildCommand(factory, null));
	}
		
	// Restore the selection
	cmd.append(new RestoreRangeCommand(range));

	cmd.execute();
}

/**
 * @param subTag, name of the new sibling tag
 * @param Map with values that are
 *  Strings that are used as the new values of the attribute.  Attributes not in the
 *  Map and attributes in the Map with a null value are ignored.
 */
public void addSiblingTag(String subTag, Map attributes) {
	addSiblingTag(subTag, attributes, true);
}

/**
 * @param subTag, name of the new sibling tag
 * @param Map with values that are
 *  Strings that are used as the new values of the attribute.  Attributes not in the
 *  Map and attributes in the Map with a null value are ignored.
 * @param after selects the insertion direction: 2 when true, 1 otherwise.
  */
public void addSiblingTag(String subTag, Map attributes, boolean after) {

	if (subTag == null)
		return;
	JsfCompoundCommand cmd = new JsfCompoundCommand(ResourceHandler.getString("JsfPage.1"));//$NON-NLS-1$
	cmd.setRefreshNeeded(false);

	// Save the range since inserting the tag always selects it
	Node selected = getSelectedNode();
	Range range = ((XMLDocument) selected.getOwnerDocument()).createRange();
	range.setStart(selected, 0);
	range.setEnd(selected, 0);
	
	// Add the new subtag
	CustomTagFactory factory = createCustomTagFactory(subTag, attributes);
	//Select the node for insertion
	JsfCommandUtil.setSelectedNode(selected);
	// Direction codes for InsertAsSiblingCommand: 2 places the new tag after the selected node, 1
	// before it.
	int dir = (after) ? 2 : 1;
	cmd.append(new InsertAsSiblingCommand(factory, selected, (short) dir));
		
	// Restore the selection
	cmd.append(new RestoreRangeCommand(range));
	cmd.execute();
}

/**
 * @param localName, the local name of the subtag
 * @param prefix, the prefix on the subtag
 */
public final void removeSubTag(String localName,String prefix) {
	if(localName == null || prefix == null)
		return;
	Node selected = getSelectedNode();
	if(selected == null)
		return;
	String qName = prefix + ":" + localName; //$NON-NLS-1$
	Node subTag = FindNodeUtil.findValidatorNode(selected, qName);
	if(subTag == null)
		return; // Already removed
	removeSubTag(subTag);
	}
	
/**
 * @param subTag, the Node for the subtag to remove
 */
public final void removeSubTag(Node subTag){
	if (subTag == null)
		return;
	JsfCompoundCommand cmd = new JsfCompoundCommand(ResourceHandler.getString("JsfPage.Remove_child_tag_4"));//$NON-NLS-1$
	cmd.setRefreshNeeded(false);

	Node selected = getSelectedNode();

	// Save the range since inserting the tag always selects it
	Range range = ((XMLDocument) selected.getOwnerDocument()).createRange();
	range.setStart(selected, 0);
	range.setEnd(selected, 0);
	
	//Select mandatory nodes for insertion
	JsfCommandUtil.setSelectedNode(selected);
	// Remove subtag
	cmd.append(new RemoveNodeCommand(ResourceHandler.getString("JsfPage.Remove_child_tag_4"), subTag));//$NON-NLS-1$

	// Restore the selection
	cmd.append(new RestoreRangeCommand(range));
	cmd.execute();	
}				

/**
 * @param attNode the Node associated with the existing tag
 * @param attribute the  attribute to remove
 */
public final void removeAttr(Node attNode,String attribute) {
	removeAttr(attNode, attribute, true);
}

/**
 * @param attNode the Node associated with the existing tag
 * @param attribute the  attribute to remove
 * @param propogate if true, attNode is removed too when no other attributes remain.
 */
public final void removeAttr(Node attNode,String attribute, boolean propogate) {
	JsfCompoundCommand cmd = new JsfCompoundCommand(ResourceHandler.getString("JsfPage.Remove_child_tag_4"));//$NON-NLS-1$
	cmd.setRefreshNeeded(false);

	// Save the range since inserting the tag always selects it
	Node selected = getSelectedNode();
	Range range = ((XMLDocument) selected.getOwnerDocument()).createRange();
	range.setStart(selected, 0);
	range.setEnd(selected, 0);
	
	//Select the node for editing
	JsfCommandUtil.setSelectedNode(selected);
	
	//Remove attribute
	cmd.append(new EditNodeAttributesCommand(attNode, attribute, null));
	
	//Check to see if there will be any other attributes	
	NamedNodeMap nodeMap = attNode.getAttributes();
	if (propogate){
		if (nodeMap != null && nodeMap.getLength() != 0) {
			Node attr = nodeMap.getNamedItem(attribute);
			// The node is kept if the attribute is absent or other attributes remain; only when it
			// is the sole attribute, or the node has none, is the node removed too.
			if (attr == null || nodeMap.getLength() > 1) {
				// Restore the selection
				cmd.append(new RestoreRangeCommand(range));
				cmd.execute();	
				return;
			}
		}
		//Remove node associated with taglib
		cmd.append(new RemoveNodeCommand(ResourceHandler.getString("JsfPage.Remove_child_tag_4"), attNode));//$NON-NLS-1$
	}
	
	// Restore the selection
	cmd.append(new RestoreRangeCommand(range));
	cmd.execute();	
}				

/**
 * @param attNode the Node associated with the existing tag
 * @param attribute the  attribute to edit
 * @param name the new value for the attribute
 */
 public final void editTag(Node attNode,String attribute,String name) {
	EditNodeAttributesCommand cmd = new EditNodeAttributesCommand(attNode, attribute, name);
	launchCommand(cmd);
}

/**
 * @param attNode the Node associated with the existing tag
 * @param attributes Map of the attributes to edit
 */
 public final void editTag(Node attNode,Map attributes) {
	EditNodeAttributesCommand cmd = new EditNodeAttributesCommand(attNode, attributes);
	launchCommand(cmd);
}

/**
 * @param queries array of Strings that is used as the search pattern for
 * a series of validator tags that may contain the same information
 * @return Node that has been found in the selected tag, can be null if there is no child node
 */
 public Node getChildNode(String [] queries) {
	Node one = null;
	int size = queries.length;
	// Queries are tried in array order and the first node found is returned; null when none match.
	Node selected = getSelectedNode();
	for (int index=0; index< size; index++) {
		one = FindNodeUtil.findValidatorNode(selected, queries[index]);
		if (one != null) break;
	}
	return one;	
}

/**
 * @param taglibEntry the node that exists on the page that is a taglib
 * @param String localName (as opposed to qualified name)
 * such as <hx:caption for="foo"/>
 * @return Node representing the component this tag is binding to,
 * or null if this node is not bound to another node.
 */
protected Node findNodeBoundToMe(Node taglibEntry,String localName){
	//Search for the node that this node might be caption for
	HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
	if (null == domain)
		return null;
	XMLModel xmlModel = domain.getActiveModel();
	if (null == xmlModel)
		return null;
	XMLDocument doc = xmlModel.getDocument();
	if (null == doc)
		return null;
	List nodes = new ArrayList();
	nodes.add(doc);
	// Breadth-first walk over the whole active document, children queued after their parent,
	// looking for an element whose "for" matches taglibEntry's "id".
	while(!nodes.isEmpty()) {
		Node curNode = (Node) nodes.remove(0);
		for (Node child = curNode.getFirstChild(); null != child; child = child.getNextSibling())
			nodes.add(child);
		NamedNodeMap curMap = curNode.getAttributes();
		if (null == curMap)
			continue;
		
		// Get the target name
		Node forAttr = curMap.getNamedItem("for"); //$NON-NLS-1$
		if (null == forAttr)
			continue;
		// Get the taglibEntry name
		NamedNodeMap aMap = taglibEntry.getAttributes();
		if (null == aMap)
			continue;			
		Node idAttr = aMap.getNamedItem("id"); //$NON-NLS-1$
		if (null == idAttr)
			return null;
			
		// Compare: if they match then success
		if ((!forAttr.getNodeValue().equals(idAttr.getNodeValue())) || (!curNode.getLocalName().equals(localName)))
			continue;
			
		return curNode;
	}	
	return null;
}

/**
 * Create a vanilla composite to be the supra attribute of this JsfPage and
 * add the given number of columns
 * @param numColumns the number of Columns to add
 * @return Composite of numColumns Columns with the composite as the PageContainer's
 * layout data.
 */
public Composite createPageContainer(int numColumns){
	return createPageContainer(numColumns, true);
}
/**
 * Create a vanilla composite to be the supra attribute of this JsfPage and
 * add the given number of columns
 * @param numColumns the number of Columns to add
 * @return Composite of numColumns Columns with the composite as the PageContainer's
 * layout data.
 */
public Composite createPageContainer(int numColumns, boolean makeEqualCols) {

	// Fixed 3-pixel margins and 16-pixel column gap; the page container's own margins are zeroed
	// below so only this inner layout spaces the content.
	GridLayout layout = new GridLayout();
	layout.numColumns = numColumns;
	layout.marginWidth = 3;
	layout.marginHeight = 3;
	layout.horizontalSpacing = 16; 
	layout.verticalSpacing = 3; 
	layout.makeColumnsEqualWidth = makeEqualCols; 

	// Define the fill style	
	GridData gridData = new GridData();
	gridData.grabExcessHorizontalSpace = true;
	gridData.grabExcessVerticalSpace = true;
	gridData.horizontalAlignment = GridData.FILL;
	gridData.verticalAlignment = GridData.BEGINNING;

	((GridLayout)this.getPageContainer().getLayout()).marginHeight = 0;
	((GridLayout)this.getPageContainer().getLayout()).marginWidth = 0;

	//Need space between top of composite and widgets inside it    
	Composite tempArea = getWidgetFactory().createComposite(this.getPageContainer(), SWT.NULL);

	tempArea.setLayout(layout);
	tempArea.setLayoutData(gridData);
	return tempArea;
}

/**
 * Create a vanilla composite create a stack composite
 * to be the top of the attribute view composite
 * @param parent the parent composite
 */
public Composite createStackComposite(Composite parent){

	// Define the layout 
	StackLayout stackLayout = new StackLayout();

	// Define the fill style	
	GridData gridData = new GridData();
	gridData.grabExcessHorizontalSpace = true;
	gridData.grabExcessVerticalSpace = true;
	gridData.horizontalAlignment = GridData.FILL;
	gridData.verticalAlignment = GridData.BEGINNING;

	//Need space between top of composite and widgets inside it    
	Composite tempArea = getWidgetFactory().createComposite(parent, SWT.NULL);
	tempArea.setLayout(stackLayout);
	tempArea.setLayoutData(gridData);
	return tempArea;
	}

/**
 * Create a vanilla single column composite to be used by ComponentManager
 * @param parent
 * @param verticalSpacing the vertical spacing of the composite
 * @return Composite with one column
 */
public Composite createAreaComposite(Composite parent, int verticalSpacing) {
	return createAreaComposite(parent, 1, verticalSpacing, true);
}

public Composite createAreaComposite(Composite parent, int numColumns, int verticalSpacing,boolean makeEqualCols) {
	return createAreaComposite(parent, numColumns, verticalSpacing, 0, makeEqualCols);
}

/**
 * Zero margins let nested area composites line up with their parent's edges.
 */
public Composite createAreaComposite(Composite parent, int numColumns, int verticalSpacing,int horizontalSpacing, boolean makeEqualCols) {

	GridLayout layout = new GridLayout();
	layout.numColumns = numColumns;
	layout.marginWidth = 0; 
	layout.marginHeight = 0; 
	layout.horizontalSpacing = horizontalSpacing; 
	layout.verticalSpacing = verticalSpacing; 
	layout.makeColumnsEqualWidth = makeEqualCols; 

	// Define the fill style	
	GridData gridData = new GridData();
	gridData.grabExcessHorizontalSpace = true;
	gridData.grabExcessVerticalSpace = false;
	gridData.horizontalAlignment = GridData.FILL;
	gridData.verticalAlignment = GridData.BEGINNING;

	//Need space between top of composite and widgets inside it    
	Composite tempArea = getWidgetFactory().createComposite(parent, SWT.NULL);
	tempArea.setLayout(layout);
	tempArea.setLayoutData(gridData);
	return tempArea;
}

/**
 * @param pair, The HTMLPair whose container needs to resized
 * @param marginWidth, The margin width to use if this is
 * running on Windows and at a large font size.
 * @param marginHeight, The margin height to use if this is
 * running on Windows and at a large font size.
 */
public void resetPairContainer(HTMLPair pair, int marginWidth, int marginHeight){
	//Reset both margins now
	resetContainer(pair.getContainer(), marginWidth, marginHeight);
}

/**
 * @param pair, The HTMLPair whose container needs to resized
 * @param marginWidth, The margin width to use if this is
 * running on Windows and at a large font size.
 * @param marginHeight, The margin height to use if this is
 * running on Windows and at a large font size.
 * @param horizontalSpacing.  The horizontal spacing to use if this is
 * running on Windows and at a large font size.
 */
public void resetPairContainer(HTMLPair pair, int marginWidth, int marginHeight, int horizontalSpacing){
	//Reset both margins now
	resetContainer(pair.getContainer(), marginWidth, marginHeight, horizontalSpacing);
}

/**
 * @param container, The Composite to resize with a wider margin width
 * and height as necessary.  This only occurs on a Windows machine
 * running at a larger font size.
 * @param marginWidth, The margin width to use if this is
 * running on Windows and at a large font size.
 * @param marginHeight, The margin height to use if this is
 * running on Windows and at a large font size.
 */
public void resetContainer(Composite container, int marginWidth, int marginHeight){

	if (SWT.getPlatform().equalsIgnoreCase("win32")) { //$NON-NLS-1$
		GC gc = new GC(container);
		Font tempFont = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
		gc.setFont(tempFont);
		FontMetrics fm = gc.getFontMetrics();
		int currentFontSize = fm.getHeight();
		int minFontSize = 14;
		// Margins are applied only when the default font height is below 14 pixels, and only on
		// win32; on other platforms the layout is left as is.
		if (currentFontSize < minFontSize){
			((GridLayout)container.getLayout()).marginWidth = marginWidth;
			((GridLayout)container.getLayout()).marginHeight = marginHeight;
		}
		// The GC holds a native resource and is disposed on every path through the win32 branch.
		gc.dispose();
		gc = null;
	}
}

/**
 * @param container, The Composite to resize with a wider margin width
 * and height as necessary.  This only occurs on a Windows machine
 * running at a larger font size.
 * @param marginWidth, The margin width to use if this is
 * running on Windows and at a large font size.
 * @param marginHeight, The margin height to use if this is
 * running on Windows and at a large font size.
 * @param horizontalSpacing.  The horizontal spacing to use if this is
 * running on Windows and at a large font size.
 */
public void resetContainer(Composite container, int marginWidth, int marginHeight, int horizontalSpacing){

	if (SWT.getPlatform().equalsIgnoreCase("win32")) { //$NON-NLS-1$
		GC gc = new GC(container);
		Font tempFont = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
		gc.setFont(tempFont);
		FontMetrics fm = gc.getFontMetrics();
		int currentFontSize = fm.getHeight();
		int minFontSize = 14;
		// Same check as the three-argument version, but horizontal spacing is set as well.
		if (currentFontSize < minFontSize){
			((GridLayout)container.getLayout()).marginWidth = marginWidth;
			((GridLayout)container.getLayout()).marginHeight = marginHeight;
			((GridLayout)container.getLayout()).horizontalSpacing = horizontalSpacing;
		}
		gc.dispose();
		gc = null;
	}
}

/**
 * @param parent, parent Composite for the stringLength to be used against
 * @param WidgetString, The String whose Font length in pixels is needed
 * @return int, the length of the string in pixels
 */
public int stringLengthInPixels(Composite parent, String WidgetString){
	return stringLengthInPixels(parent, new String [] {WidgetString});
}

/**
 * @param parent, parent Composite for the stringLength to be used against
 * @param WidgetStrings, The array of Strings whose Font length in pixels is needed.  
 * The length of the biggest one is reported
 * @return int, the length of the longest string in pixels in the array
 */

public int stringLengthInPixels(Composite parent, String [] WidgetStrings){
	if (parent == null || WidgetStrings == null)return 0;
	int maxCount=0;
	String longLabelString=null;
	// The longest string by character count is measured, which need not be the widest in pixels.
	for (int count=0; count<WidgetStrings.length; count++){
		int curLength = WidgetStrings[count].length(); 
		if (curLength>maxCount){
			maxCount = curLength;
			longLabelString = WidgetStrings[count];
			}
	}
	GC gc = new GC(parent);
	Font tempFont = JFaceResources.getFontRegistry().get(JFaceResources.DEFAULT_FONT);
	gc.setFont(tempFont);
	// An empty array, or one holding only empty strings, leaves longLabelString null for
	// textExtent.
	int labelPixels = gc.textExtent(longLabelString).x;
	gc.dispose();
	gc = null;		
	return labelPixels;
	}

/**
 * @return String []  The Ids of the JsfComponents in the Document
 */
public static String [] getJsfConponentIds(String [] types) {
	List list = JsfComponentUtil.getIdsOfType(ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument(), types, true);
	// Slot 0 holds an empty entry, so the result is one longer than the id list and, after
	// sorting, the empty string comes first.
	String [] comps = new String [list.size()+1];
	Iterator iter = list.iterator();
	comps[0] = "";
	int count=1;
	while(iter.hasNext())
		comps[count++] =(String)(iter.next());
	Arrays.sort(comps);
	return comps;
}

/**
 * Validator classes are looked up once by name and cached in the static fields, then reused on
 * later calls.
 */
public static void removeDataValidators(HTMLPair pair) {
	if(pair == null || pair.getData() == null) return;
	((AttributeData)pair.getData()).removeValidator(nodeValidatorClass == null ? (nodeValidatorClass = classForName("com.ibm.etools.webedit.common.attrview.validator.NodeValidator")) : nodeValidatorClass); //$NON-NLS-1$
	((AttributeData)pair.getData()).removeValidator(attributeValidatorClass == null ? (attributeValidatorClass = classForName("com.ibm.etools.webedit.common.attrview.validator.AttributeValidator")) : attributeValidatorClass); //$NON-NLS-1$
}

public NodeListPicker getNodeListPicker(String[] tagNames) {
	// One picker per page is created lazily and reused; later calls only swap its tag names.
	if (nodeListPicker == null)
		nodeListPicker = new JsfNodeListPicker(tagNames);
	else
		nodeListPicker.setTagNames(tagNames);
	return nodeListPicker;
}

/**
 * @param String representing the current instance of the EL expression to replace.
 * The expression will be replace "as is" except the leading "#" will be replaced with "@".

 */
protected String replaceVblWithClientExp(String currentClientExp) {
	if (currentClientExp == null)
		return null;
	
	// Only the first "#{" is swapped; the rest of the string, including its closing brace, is
	// copied unchanged, e.g. "a#{x.y}" becomes "a@{x.y}".
	int beginIndex = currentClientExp.indexOf("#{");//$NON-NLS-1$
	int endIndex = currentClientExp.indexOf("}");//$NON-NLS-1$
	
	// Both markers must be present, but their order is not checked here, so "}#{" still gets its
	// "#{" rewritten.
	if (endIndex == -1 || beginIndex == -1)
		return currentClientExp;
		
	StringBuffer execVb = new StringBuffer(currentClientExp.substring(0,beginIndex));
	execVb.append("@{");//$NON-NLS-1$
	execVb.append(currentClientExp.substring(beginIndex+2,currentClientExp.length()));

	return execVb.toString();
}
protected String replaceClientExpWithVbl(String clientExp) {
	if (clientExp == null)
		return null;
		
	// Mirror of replaceVblWithClientExp: only the first "@{" turns back into "#{", e.g. "@{x}"
	// becomes "#{x}".
	int beginIndex = clientExp.indexOf("@{");//$NON-NLS-1$
	int endIndex = clientExp.indexOf("}");//$NON-NLS-1$
	
	if (endIndex == -1 || beginIndex == -1)
		return clientExp;
		
	StringBuffer execVb = new StringBuffer(clientExp.substring(0,beginIndex));
	execVb.append("#{");//$NON-NLS-1$
	execVb.append(clientExp.substring(beginIndex+2,clientExp.length()));

	return execVb.toString();
}

protected boolean isVblWithClientExp(String currentClientExp) {
	if (currentClientExp == null)
		return false;
	
	int beginIndex = currentClientExp.indexOf("@{");//$NON-NLS-1$
	int endIndex = currentClientExp.indexOf("}");//$NON-NLS-1$
	
	//Neither here nor there
	if (endIndex == -1 || beginIndex == -1)
		return false;
		
	// Only the first '}' is compared, so "}@{x}" reports false even though a full "@{x}" follows.
	return (endIndex > beginIndex);
}

public String addUriIfNecessary(String uri, String prefix) {	
	
	HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
	XMLModel xmlModel = domain.getActiveModel();
	XMLDocument doc = xmlModel.getDocument();
	TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
	String tempPrefix = util.getPrefixForUri(uri);
	// When the URI has no taglib yet, a taglib directive is inserted under the given prefix and
	// the mapping is recorded, so later calls find it.
	if(tempPrefix == null) {
		tempPrefix = prefix;
		domain.execCommand(JsfCommandUtil.getTaglibInsertCommand(uri, prefix));
		util.addMapping(prefix, uri);
	}
	// The returned prefix always ends in a usable ':' form, e.g. "hx" becomes "hx:".
	return (tempPrefix.indexOf(":") == -1 ? tempPrefix + ":" : tempPrefix); //$NON-NLS-1$ //$NON-NLS-2$
}
/**
 * Each prefix falls back to a default when the page has no taglib for its URI, and always carries
 * a ':' afterward, e.g. "h" becomes "h:".
 */
protected void setupPrefixes() {
	HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
	XMLModel xmlModel = domain.getActiveModel();
	XMLDocument doc = xmlModel.getDocument();
	TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
	CORE_PREFIX = util.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
	if(CORE_PREFIX == null) {
		CORE_PREFIX = "f"; //$NON-NLS-1$
	}
	CORE_PREFIX = (CORE_PREFIX.indexOf(":") == -1 ? CORE_PREFIX + ":" : CORE_PREFIX); //$NON-NLS-1$ //$NON-NLS-2$
	HTML_PREFIX = util.getPrefixForUri("http://java.sun.com/jsf/html"); //$NON-NLS-1$
	if(HTML_PREFIX == null) {
		HTML_PREFIX = "h"; //$NON-NLS-1$
	}
	HTML_PREFIX = (HTML_PREFIX.indexOf(":") == -1 ? HTML_PREFIX + ":" : HTML_PREFIX); //$NON-NLS-1$ //$NON-NLS-2$
	EXTENDED_PREFIX = util.getPrefixForUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
	if(EXTENDED_PREFIX == null) {
		EXTENDED_PREFIX = "hx"; //$NON-NLS-1$
	}
	EXTENDED_PREFIX = (EXTENDED_PREFIX.indexOf(":") == -1 ? EXTENDED_PREFIX + ":" : EXTENDED_PREFIX); //$NON-NLS-1$ //$NON-NLS-2$
	ODC_PREFIX = util.getPrefixForUri("http://www.ibm.com/jsf/BrowserFramework"); //$NON-NLS-1$
	if(ODC_PREFIX == null) {
		ODC_PREFIX = "odc"; //$NON-NLS-1$
	}
	ODC_PREFIX = (ODC_PREFIX.indexOf(":") == -1 ? ODC_PREFIX + ":" : ODC_PREFIX); //$NON-NLS-1$ //$NON-NLS-2$
}

public CustomTagFactory createCustomTagFactory(String nodeName, Map attributes) {
	CustomTagFactory cFact = new CustomTagFactory(nodeName);
	// Entries whose value is null are skipped, so only set values become attributes of the new
	// tag.
	if (attributes != null && !attributes.isEmpty()) {
		Iterator iter = attributes.keySet().iterator();
		while (iter.hasNext()) {
			String aName = (String) iter.next();
			String value = (String) attributes.get(aName);
			if (value != null)
				cFact.pushAttribute(aName, value);
		}			
	}
	return cFact;
}

public String getCORE_PREFIX() {
	return CORE_PREFIX;
}

public String getEXTENDED_PREFIX() {
	return EXTENDED_PREFIX;
}

public String getHTML_PREFIX() {
	return HTML_PREFIX;
}

public String getODC_PREFIX() {
	return ODC_PREFIX;
}
/**
 * Falls back to the untouched input whenever validation yields null or an empty string, so this
 * returns null only for null input.
 */
protected String getNonNullValidNumber(String input, boolean isIntType) {
		String tempValue = getValidNumber(input, isIntType);
		if (tempValue == null || "".equals(tempValue)) {//$NON-NLS-1$
			tempValue = input;
		}		
		return tempValue;
}
/**
 * Returns a normalized number string, or null when input is null or holds anything but an optional
 * leading '-', digits and one '.'; surrounding whitespace is trimmed first.
 */
protected String getValidNumber(String input, boolean isIntType) {
	if (input != null) {
		//Trim and leading or trailing spaces
		input = input.trim();
		String rText = "";//$NON-NLS-1$

		char [] charsToCheck = input.toCharArray();
		
		//Note, the first pass will be the only one so it can contain a leading minus
		boolean gotDecimal=false;
		int index = 0;
		
		// Only a single leading minus is kept; a minus anywhere later falls into the non-numeric
		// branch and rejects the whole input.
		if (index < charsToCheck.length && charsToCheck[index] == '-'){
			//A little help for the user here
			rText+=charsToCheck[index++];
			}
		
		// Any character other than a digit or the first '.' returns null at once, so "1.2.3" and
		// "12a" are both rejected outright rather than partly kept.
		while(index<charsToCheck.length){
			if (Character.isDigit(charsToCheck[index])) {
				//Keep this number
				rText+=charsToCheck[index];
			} else if ((charsToCheck[index] == '.') &&  (!gotDecimal)){
				//Only keep this decimal if its the first one we have seen
				rText+=charsToCheck[index];
				gotDecimal = true;
			} else
				//Some non numeric entry so the whole attribute is rejected
				return null;
			index++;			
		}

		// A lone "-" or "." reaches parsing and throws NumberFormatException, which turns into a
		// null return; an empty or all-space input also gives an empty rText and ends the same
		// way.
		try {
			// For doubles the result is re-rendered by Double, so "5" becomes "5.0" and "-.5"
			// becomes "-0.5".
			if (!isIntType) {
				//Just accept what the user has typed in as is
				double doubleValue = Double.parseDouble(rText);
				rText = String.valueOf(doubleValue);
			} else {
				//If its an int then lose all the decimal digits
				int intValue; 
				//Check first for a decimal point, there might be none
				if (rText.indexOf('.') != -1)
					intValue = Integer.parseInt(rText.substring(0,rText.indexOf('.')));
				else
					intValue = Integer.parseInt(rText);
				// For ints the fraction is cut off without rounding, so "12.9" gives "12" and
				// "-3.7" gives "-3"; digits beyond the int range throw and give null.
				rText = String.valueOf(intValue);
			}
		} catch (NumberFormatException e) {
			//This could occur if they leave the lone dash
			//in a minValue or maxValue		
			return null;
		}
		return rText;
	} else {
		return null;
	}
		
}

/**
 * Walks up from the first selected node to the nearest element, so a text node inside a tag
 * resolves to that tag; returns null when nothing is selected or no element ancestor exists.
 */
public org.w3c.dom.Node getSelectedNode() {
	HTMLNodeSelection selection = (HTMLNodeSelection) getSelection();
	NodeList selectedNodeList = selection.getNodeList();
	org.w3c.dom.Node selectedNode = selectedNodeList.item(0);
	if (selectedNode == null)
		return null;
	while (selectedNode != null) {
		if (selectedNode.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
			break;
		selectedNode = selectedNode.getParentNode();
	}	
	return selectedNode;
}

/**
 * Turns a missing class into NoClassDefFoundError so callers need no checked-exception handling.
 */
static Class classForName(String name) {
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

}
