/*
 * Drives a property page for the tag selected in a JSF page editor, listing that tag's attributes
 * from the tag library model and offering an Add Child button whose pop-up menu inserts nested
 * tags. The tags it can insert are facets, params, attributes, converters, validators and
 * listeners. update reads the first selected node, filters the attribute names and refreshes
 * forList and actionList. fillAttributeDataMap later offers those lists as choices for attributes
 * typed "for…" or "action…", so it relies on update having run for the same node. Each insertion
 * goes through addSubTag, which wraps a taglib declaration when needed, the child insert and a
 * range restore in one compound command.
 */
package com.ibm.etools.jsf.attrview.pages;

import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.data.GenericJsfAllTableAttributesData;
import com.ibm.etools.jsf.attrview.pairs.GenericJsfAllPair;
import com.ibm.etools.jsf.attrview.pairs.JsfAllPair;
import com.ibm.etools.jsf.attrview.parts.JsfAllTableTreeEditorPart;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.internal.databind.BindingCompoundCommand;
import com.ibm.etools.jsf.internal.databind.LibraryBindingUtil;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.databind.templates.simple.SimpleTemplateGenerator;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.library.internal.model.AllowedFacetsType;
import com.ibm.etools.jsf.library.internal.model.ChildTagsTemplateType;
import com.ibm.etools.jsf.library.internal.model.TagDropInfoType;
import com.ibm.etools.jsf.library.internal.model.TagType;
import com.ibm.etools.jsf.library.util.JsfLibraryUtil;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.dialogs.GenericAddSubAttributeDialog;
import com.ibm.etools.jsf.support.dialogs.GenericAddSubParamDialog;
import com.ibm.etools.jsf.support.dialogs.SelectConverterDialog;
import com.ibm.etools.jsf.support.dialogs.ValidatorEditDialog;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.library.core.model.AttributeDefinitionType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/* Generic JSF Tag Page, shows all the attributes for all the tags 
 * 
 */
public class GenericJsfAllPage extends JsfAllPage {
	/**
	 * Ids of components deriving from UIComponent, set by update. It stays null until update finds
	 * a tag model, and it is offered as-is for attributes whose type starts with "for".
	 */
	private String[] forList;
	/**
	 * Navigation outcomes collected by updateActionList. When it is null or empty,
	 * fillAttributeDataMap offers only the select-action entry.
	 */
	private String[] actionList;
	/**
	 * Event names taken from the event registry in create, each stored once. update hides
	 * attributes with these names unless their type is action or method_binding.
	 */
	protected LinkedList<String> lList = new LinkedList<String>();
	protected Button addFacetButton;
	protected Button addParamButton;
	protected Button addAttributeButton;
	protected Button addChildButton;
	/**
	 * The menu item fields are reassigned each time addChild builds a new menu, so they refer only
	 * to the most recent pop-up.
	 */
	protected MenuItem addParameterMenuItem;
	protected MenuItem addAttributeMenuItem;
	protected MenuItem addActionListenerMenuItem;
	protected MenuItem addConverterMenuItem;
	protected MenuItem addValidatorMenuItem;
	protected MenuItem addValueChangeListenerMenuItem;
	/**
	 * A fresh pop-up menu is built on every Add Child click, so its items always match the node
	 * selected at that moment.
	 */
	protected Menu menu;
	protected Label label;

	/**
	 * Builds a two-column row holding the image button and its hint label across both columns of
	 * the page container, then adds the attribute table pair below it.
	 */
	protected void create(){
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		Composite comp = createComposite(getPageContainer(), 2);
		comp.setLayoutData(gridData);
		// Clicking the button does not insert anything directly; addChild opens a menu of the
		// insertions that suit the selected node.
		addChildButton = JsfWidgetUtil.createImageButton(getWidgetFactory(), comp, "qev_edit", Messages.GenericJsfAllPage_add_child_node, Messages.GenericJsfAllPage_add_child_node); //$NON-NLS-1$
		addChildButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addChild();
			}
		});
		label = WidgetUtil.createLabel(getWidgetFactory(), comp, Messages.GenericJsfAllPage_click_to_add_child_node);
		GridData labelGridData = new GridData();
		labelGridData.horizontalIndent = 3;
		label.setLayoutData(labelGridData);
		allPair = createAllPair();
		addPairComponent(allPair);
		// The spacing is changed only when the parent uses a GridLayout, because the cast on the
		// next line would fail for any other layout.
		if ((getAllPart().getParent().getLayout()) != null && (getAllPart().getParent().getLayout() instanceof GridLayout))
			((GridLayout) getAllPart().getParent().getLayout()).verticalSpacing = 5; 
		//get a list of all events that needs event Advisor
		for (Iterator iter = DefinitionsRegistry.getRegistry().getEvents(); iter.hasNext();){
			EventDefinition eventDefinition = (EventDefinition) iter.next();
			// The contains check keeps each event name once, even when several definitions share a
			// name.
			if (!lList.contains(eventDefinition.getEventName()))
				lList.add(eventDefinition.getEventName());
		}
	}
	
	/**
	 * Factory hook used by create; a subclass can return a different pair while keeping the rest
	 * of the page.
	 */
	protected JsfAllPair createAllPair() {
		return new GenericJsfAllPair(this, getPageContainer());
	}

	/**
	 * Casts the pair's part, so the pair from createAllPair must use a JsfAllTableTreeEditorPart.
	 */
	protected JsfAllTableTreeEditorPart getAllPart() {
		return (JsfAllTableTreeEditorPart) allPair.getPart();
	}

	// Fills attrDataMap with the possible values of 'action' and 'for' typed attributes.
	protected void fillAttributeDataMap(Node node, String attrName) {
		// Don't show the 'Add Child' button for
		// <f:converter> and <f:validator> nodes.
		// No converters or validators can be added as children
		// of <f:converter> or <f:validator> nodes
		if( JsfComponentUtil.isConverterTag(node) || JsfComponentUtil.isValidatorTag(node) ) {
				// Visibility is set both ways on every call, because the same button and label are
				// reused as the selection moves between nodes.
				addChildButton.setVisible(false);
				label.setVisible(false);
		}
		else {
			addChildButton.setVisible(true);
			label.setVisible(true);
		}
		//get the node type
		String nodeType = null;
		// Resolves the namespace URI from the node's prefix through the document's taglib mapping,
		// then looks up the tag model in the page's project.
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
		String uri = mapper.getUriForPrefix(node.getPrefix());
		String tagName = node.getLocalName();
		// The prefix must map to a URI here, since calling intern on a null reference throws
		// NullPointerException.
		uri = uri.intern();

		TagType tagType = JsfLibraryUtil.getTagModel(uri, tagName, JsfProjectUtil.getProjectForPage((IDOMDocument)JsfCommandUtil.getDocument(node)) );
		if( tagType != null ) {
			EList<AttributeDefinitionType> list = tagType.getAttributes().getAttribute();
			for (Iterator itr = list.iterator(); itr.hasNext();) {
				AttributeDefinitionType attrDefType = (AttributeDefinitionType) itr.next();
				// The loop does not stop at a match, so if several definitions shared the name,
				// the last one's type would be used.
				if (attrDefType.getName().equals(attrName))  {  // assume there is only one;
					nodeType = attrDefType.getType();
				}
			}
		}
				
		// startsWith means any declared type beginning with "action" takes this branch, not just
		// the exact word.
		if (nodeType != null && nodeType.startsWith("action")) {  //$NON-NLS-1$
			String[] vals = null;
			// Example: with actionList {"success", "fail"}, the choices become {"success", "fail",
			// select-action}; the select-action entry always comes last.
			if(actionList==null || actionList.length==0) {
				vals = new String[1];
				vals[0] = Messages.NavigationRuleTablePart_SelectAction;
			}
			else {
				vals = new String[actionList.length+3];
				List<String> temp = Arrays.asList(actionList);
				temp = new LinkedList<String>(temp);
				temp.add(Messages.NavigationRuleTablePart_SelectAction);			
				vals = temp.toArray(new String[0]);
			}
			// These two entries mark the attribute as enumerated and supply its choices under the
			// keys the page uses for attribute data.
			attrDataMap.put("Type", "ENUM");  //$NON-NLS-1$  //$NON-NLS-2$
			attrDataMap.put("AttrValues", vals);  //$NON-NLS-1$
		}
		else if (nodeType!=null && nodeType.startsWith("for")) {  //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM");  //$NON-NLS-1$  //$NON-NLS-2$
			// The choices are the component ids from the last update, or a single empty string
			// when none were found.
			attrDataMap.put("AttrValues", forList);  //$NON-NLS-1$
		}
		else {
			// Tag metadata is tried first; the base class fills the map only when retrieveMetaData
			// reports it did nothing.
			if (!retrieveMetaData(node, attrName))
			// to fill with value vector
				super.fillAttributeDataMap(node, attrName);
		}
	}

	/**
	 * Only the first node of the selection drives the attribute list and the for/action choices.
	 * Without a tag model, none of the page data is changed.
	 */
	protected void update(NodeList nodeList) {
		Node currNode = nodeList.item(0);
		currNode.getAttributes();
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(currNode));
		String uri = mapper.getUriForPrefix(currNode.getPrefix());
		String tagName = currNode.getLocalName();
		
		TagType tagType  = JsfLibraryUtil.getTagModel(uri, tagName, JsfProjectUtil.getProjectForPage((IDOMDocument)JsfCommandUtil.getDocument(currNode)) );
		String[] nodeAttributeNames;
		if( tagType != null ) {
			EList<AttributeDefinitionType> list = tagType.getAttributes().getAttribute();
			nodeAttributeNames = new String[list.size()];
			LinkedList<String> nodeAttributeList = new LinkedList<String>();
			// Filtering example: an attribute of type "script" is skipped; a registry event name
			// typed "action" or "method_binding" is kept; a registry event name of any other type
			// is dropped; all other attributes are kept.
			for (int i=0; i<nodeAttributeNames.length; i++){
				//get the data type,  don't show 'script' value in all page
				String attrType = (list.get(i)).getType();
				String attrName = (list.get(i)).getName();
				if (attrType != null && attrType.equals("script")) //$NON-NLS-1$
				// Do nothing
					continue;
				else if (!lList.contains(attrName))
					nodeAttributeList.add(attrName);
				else if(attrType != null && (attrType.equals("action") || attrType.equals("method_binding"))) //$NON-NLS-1$ //$NON-NLS-2$
					nodeAttributeList.add(attrName);
			}
			
			((GenericJsfAllTableAttributesData) allPair.getData()).setAttributeNames((String[]) nodeAttributeList.toArray(new String[nodeAttributeList.size()]));
			// Deduplicates the component ids through a HashSet, so the resulting order follows the
			// set rather than the original array.
			String[] array = JsfPage.getJsfConponentIds(new String[]{"javax.faces.component.UIComponent"}); //$NON-NLS-1$
			if (array != null && array.length != 0){
				Set set = new HashSet(Arrays.asList(array));
				forList = (String[])set.toArray(new String[set.size()]);
				
				// The action list is refreshed only when component ids were found; otherwise the
				// previous actionList remains.
				updateActionList((Node)currNode);				
			}
			else {
				// A single empty entry keeps the for-list non-empty when no component ids exist.
				forList = new String[]{""}; //$NON-NLS-1$
			}
		}
	}


	/**
	 * Returns the description of the first attribute in the tag model with this name and a
	 * non-null description. It returns an empty string when nothing is selected, no model exists
	 * or no description is found.
	 */
	public String getAttributeHelp(String attrName) {
		if (getNodeList() == null || getNodeList().getLength() <= 0)
			return ""; //$NON-NLS-1$
		Node node = getNodeList().item(0);
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
		String uri = mapper.getUriForPrefix(node.getPrefix());
		String tagName = node.getLocalName();

		TagType tagType = JsfLibraryUtil.getTagModel(uri, tagName, JsfProjectUtil.getProjectForPage((IDOMDocument)JsfCommandUtil.getDocument(node)) );
		if( tagType != null ) {
			EList<AttributeDefinitionType> list = tagType.getAttributes().getAttribute();
			for (Iterator itr = list.iterator(); itr.hasNext();) {
				AttributeDefinitionType attrDefType = (AttributeDefinitionType) itr.next();
				if (attrDefType.getName().equals(attrName) && attrDefType.getDescription() != null) {
					return attrDefType.getDescription();
				}
			}
		}
		return "";					 //$NON-NLS-1$
	}
	

	public boolean validateAttrValue(String name, String value) {
		boolean nonNullStringValue = true;
		if (getNodeList() == null || getNodeList().getLength() <= 0)
			return nonNullStringValue;
		Node node = getNodeList().item(0);
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
		String uri = mapper.getUriForPrefix(node.getPrefix());
		String tagName = node.getLocalName();

		TagType tagType = JsfLibraryUtil.getTagModel(uri, tagName, JsfProjectUtil.getProjectForPage((IDOMDocument)JsfCommandUtil.getDocument(node)) );
		if( tagType != null ) {
			EList<AttributeDefinitionType> list = tagType.getAttributes().getAttribute();
			for (Iterator itr = list.iterator(); itr.hasNext();) {
				AttributeDefinitionType attrDefType = (AttributeDefinitionType) itr.next();
				if (attrDefType.getName().equals(name)) {
					return nonNullStringValue;
				}
			}
		}
		return nonNullStringValue;
		
	}
	
	/**
	 * With no selection, it hides the button and label instead of opening a menu. Menu order is
	 * facets and the child-tag template first, then parameter and attribute, then converter,
	 * validator and listener entries chosen by the behaviour flags.
	 */
	protected void addChild() {
		if (getNodeList() == null || getNodeList().getLength() <= 0){
			addChildButton.setVisible(false);
			label.setVisible(false);
			return;
		}
		Node node = getNodeList().item(0);
		// Don't show the 'Add Child' menu for
		// <f:converter> and <f:validator> nodes.
		// No converters or validators can be added as children
		// of <f:converter> or <f:validator> nodes
		if( !(JsfComponentUtil.isConverterTag(node) || JsfComponentUtil.isValidatorTag(node)) ) {
			addChildButton.setVisible(true);
			menu = new Menu(addChildButton);
			addFacetAndChildTagMenuItems(node);
			addParameterMenuItem = new MenuItem(menu, SWT.PUSH);
			addParameterMenuItem.setText(Messages.GenericJsfAllPage_parameter);
			addParameterMenuItem.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					addParam();
				}
			});
			addAttributeMenuItem = new MenuItem(menu, SWT.PUSH);
			addAttributeMenuItem.setText(Messages.GenericJsfAllPage_attribute);
			addAttributeMenuItem.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					addAttribute();
				}
			});
			// Example: an editable value holder yields 2, which passes the mask of 1|2, so it gets
			// converter, validator and value-change listener items. A plain value holder yields 1
			// and gets only a converter item. An action source yields 4 and gets only an action
			// listener item.
			int valueType = getComponentBehaviorType(node);
			// Code to add Converter
			if( (valueType & (1 | 2)) != 0 ) {
				addConverterMenuItem = new MenuItem(menu, SWT.PUSH);
				addConverterMenuItem.setText(Messages.GenericJsfAllPage_Add_Converter);
				addConverterMenuItem.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						addConverter();
					}
				});
			}
			// Code to add Validator
			if( (valueType & 2) != 0 ) {
				addValidatorMenuItem = new MenuItem(menu, SWT.PUSH);
				addValidatorMenuItem.setText(Messages.GenericJsfAllPage_Add_Validator);
				addValidatorMenuItem.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						addValidator();
					}
				});
				// Code to add Value Change Listener
				addValueChangeListenerMenuItem = new MenuItem(menu, SWT.PUSH);
				addValueChangeListenerMenuItem.setText(Messages.GenericJsfAllPage_Add_ValueChangeListener);
				addValueChangeListenerMenuItem.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						addValueChangeListener();
					}
				});
			}
			// Code to add Action Listener
			if( (valueType & 4) != 0 ) {
				addActionListenerMenuItem = new MenuItem(menu, SWT.PUSH);
				addActionListenerMenuItem.setText(Messages.GenericJsfAllPage_Add_ActionListener);
				addActionListenerMenuItem.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						addActionListener();
					}
				});
			}
			// getLocation is relative to the parent, so the button height is added to drop the
			// menu below the button before converting to display coordinates.
			Point p = addChildButton.getLocation();
			Rectangle r = addChildButton.getBounds();
			p.y += r.height;
			p = addChildButton.getParent().toDisplay(p);
			menu.setLocation(p.x, p.y);
			menu.setVisible(true);
		}
	}

	// Flags: 1 = value holder, 2 = editable value holder, 4 = action source
	protected int getComponentBehaviorType(Node node) {
		int type = 0;
		if( JsfComponentUtil.checkComponentSuperclass(node, "javax.faces.component.EditableValueHolder") ) { //$NON-NLS-1$
			type = 2;
		}
		else if( JsfComponentUtil.checkComponentSuperclass(node, "javax.faces.component.ValueHolder") ) { //$NON-NLS-1$
			type = 1;
		}
		else if( JsfComponentUtil.checkComponentSuperclass(node, "javax.faces.component.ActionSource") ) { //$NON-NLS-1$
			type = 4;
		}
		return type;
	}
	
	/**
	 * Expects a tag model with drop info for the node, since both are dereferenced without a null
	 * check. Facet items come first, followed by at most one child-tag template item.
	 */
	protected void addFacetAndChildTagMenuItems(Node node) {
		
		//Computing Uri for the particular node in finding the TAG info
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
		String uri = mapper.getUriForPrefix(node.getPrefix());
		String tagName = node.getLocalName();
		
		TagType tagType  = JsfLibraryUtil.getTagModel(uri, tagName, JsfProjectUtil.getProjectForPage((IDOMDocument)JsfCommandUtil.getDocument(node)) );
	

		// facets that are allowed but not yet present
		if(((TagDropInfoType)tagType.getDropInfo()).getAllowedFacets() != null) {

		AllowedFacetsType allowedFacetType = ((TagDropInfoType)tagType.getDropInfo()).getAllowedFacets();
		List<String> facetList = allowedFacetType.getFacetName();
		Iterator iterator = facetList.iterator();
		while(iterator.hasNext()) {
			String currFacet = (String) iterator.next();
			// Only allowed facets that are not already present get an item. For example, with
			// "header" and "footer" allowed and a header facet already present, only "footer" is
			// offered.
			if(FindNodeUtil.getFacetNode(node, currFacet) == null) {
				MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
				// The final copy gives the listener a fixed facet name for the item it belongs to.
				final String str = currFacet;
				
		
				menuItem.setText(NLS.bind(Messages.GenericJsfAllPage_facet,currFacet)); 
				menuItem.addSelectionListener(new SelectionAdapter()  {
					public void widgetSelected(SelectionEvent e) {
						String currSelectionText = str;
						HashMap<String,String> attrs = new HashMap<String,String>();
						attrs.put("name", currSelectionText );  //$NON-NLS-1$
		   				// The facet name goes in as the tag's name attribute, and the node
		   				// captured when the menu was built becomes the parent.
		   				addSubTag("f:facet", attrs, node);  //$NON-NLS-1$
					} 
				});
			}
		}
		
		}
		

		// A template item is added only when the template has a name, which also serves as the
		// menu label.
		ChildTagsTemplateType templateType =   tagType.getChildTags();
		if(templateType != null ) {
			String name = tagType.getChildTags().getName();
			if(name != null) {
				
				MenuItem menuIem = new MenuItem(menu, SWT.PUSH);
				menuIem.setText(name);  
				menuIem.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						addChildTag();
					} 
				});
			}
		}
	}
	
		/**
		 * Builds a data template from the tag model's child-tag template. The node is marked as
		 * selected before the template is resolved into a binding command, and that command is
		 * then launched.
		 */
		public void addChildTag() {
			if (getNodeList()== null || getNodeList().getLength() <= 0){ return; }
			Node node = getNodeList().item(0);
			
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(node));
			String uri = mapper.getUriForPrefix(node.getPrefix());
			String tagName = node.getLocalName();
			uri = uri.intern();
			
			TagType tagType  = JsfLibraryUtil.getTagModel(uri, tagName, JsfProjectUtil.getProjectForPage((IDOMDocument)JsfCommandUtil.getDocument(node)) );
			
			
			
			ChildTagsTemplateType templateType =   tagType.getChildTags();
			if(templateType != null ) {
				DataTemplate template = LibraryBindingUtil.createTemplateInstance(templateType);
				
				if(template != null ){
					JsfCommandUtil.setSelectedNode(node);
	        		BindingCompoundCommand command = new BindingCompoundCommand(""); //$NON-NLS-1$
					SimpleTemplateGenerator.resolveSingleIterativeTemplate( command, template );
					
					// launch the command
					launchCommand(command);
				}
			}
		}
	
	/**
	 * Inserts an f:param built from the dialog's name and value, with an id generated to be unique
	 * in the owning document from the base "id"; cancelling the dialog inserts nothing.
	 */
	public void addParam() {
		if (getNodeList() == null || getNodeList().getLength() <= 0)
			return;
		Node node = getNodeList().item(0);
		GenericAddSubParamDialog dlg = new GenericAddSubParamDialog(getPageContainer().getShell());
		dlg.setTitleText(Messages.GenericJsfAllPage_select_param_properties);
		if (dlg.open() == Window.OK) {
			HashMap<String,String> attrs = new HashMap<String,String>();
			attrs.put("value", dlg.getValue());  //$NON-NLS-1$
			attrs.put("name", dlg.getName());  //$NON-NLS-1$
			attrs.put("id", JsfComponentUtil.generateUniqueId(node.getOwnerDocument(), "id") ); //$NON-NLS-1$ //$NON-NLS-2$

			addSubTag("f:param", attrs, node);  //$NON-NLS-1$
			
		}		
	}
	
	/**
	 * Inserts an f:attribute with the dialog's name and value under the selected node; cancelling
	 * the dialog inserts nothing.
	 */
	public void addAttribute() {
		if (getNodeList() == null || getNodeList().getLength() <= 0)
			return;
		Node node = getNodeList().item(0);
		final GenericAddSubAttributeDialog dlg = new GenericAddSubAttributeDialog(getPageContainer().getShell());
		dlg.setTitleText(Messages.GenericJsfAllPage_select_attribute_properties);
		if (dlg.open() == Window.OK) {
			HashMap<String,String> attrs = new HashMap<String,String>();
			attrs.put("value", dlg.getValue());  //$NON-NLS-1$
			attrs.put("name", dlg.getName());  //$NON-NLS-1$
			
			addSubTag("f:attribute", attrs, node);  //$NON-NLS-1$
		}
	}

	/**
	 * This will open Convert Dialog and will add required tags based on the user input
	 */
	public final void addConverter() {       
	    if (getNodeList() == null || getNodeList().getLength() <= 0)
	        return;
	    Node node = getNodeList().item(0);
	    SelectConverterDialog dialog = new SelectConverterDialog(getPageContainer().getShell(), null, null,null);
        if (dialog.open() == Window.OK) {
        	Map <String,String> converterNodeAttrs = new HashMap<String,String>();
			converterNodeAttrs.put("converterId", dialog.getConverter());
			// The node returned for the new converter becomes the parent of the nested f:attribute
			// tags added below.
			Node converterNode = addSubTag("f:converter", converterNodeAttrs, node); 
			// Create nested f:attribute tags
			for (int i =0; dialog.getAttrNames() != null && i < dialog.getAttrNames().length; i++){
	        	Map <String,String> currConverterAttr = new HashMap<String,String>();
				currConverterAttr.put("name", dialog.getAttrNames()[i]);
	        	currConverterAttr.put("value", dialog.getAttrValues()[i]);        	
	        	addSubTag("f:attribute", currConverterAttr, converterNode);
	        }
        }
	}
	

	/**
	 * Opens up the Validator dialog and based on user's input appropriate nested tags are 
	 * added to the specified node.
	 * The 'addSubTag(String, Map, Node)' internally uses the document's range to add nested tags.
	 */
	public final void addValidator() {
		if (getNodeList() == null || getNodeList().getLength() <= 0)
			return;
	    Node node = getNodeList().item(0);
	    // The dialog is offered the combined ids from faces-config and the component utility, in
	    // the order built by generateValidatorIdList.
	    String[] validators = generateValidatorIdList().toArray(new String[0]);
	    ValidatorEditDialog dialog = new ValidatorEditDialog(this, getPageContainer().getShell(), null, null, validators);
        if (dialog.open() == Window.OK) {
        	// Create f:validator attribute
        	Map <String,String> validatorNodeAttrs = new HashMap<String,String>();
			validatorNodeAttrs.put("validatorId", dialog.getTag());
			addSubTag("f:validator", validatorNodeAttrs, node); 
			// Create f:attribute tags
	        for (int i =0; i < dialog.getAttrNames().length; i++){
	        	Map <String,String> currValidatorAttr = new HashMap<String,String>();
				currValidatorAttr.put("name", dialog.getAttrNames()[i]);
	        	currValidatorAttr.put("value", dialog.getAttrValues()[i]);        	
	        	addSubTag("f:attribute", currValidatorAttr,node);
	        }
        }
	}
	

	
	/**
	 * This method is for adding the f:valueChangeListener tag.
	 *
	 */
	public final void addValueChangeListener(){
	    if (getNodeList() == null || getNodeList().getLength() <= 0)
	        return;
	    Node node = getNodeList().item(0);
	    HashMap<String,String> attrs = new HashMap<String,String>();
	    // The listener tag is inserted with no attributes, leaving them to be filled in later.
	    addSubTag("f:valueChangeListener", attrs, node); //$NON-NLS-1$
    }
	
	/**
	 * This method is for adding f:actionListener tag.
	 *
	 */
	public final void addActionListener(){
	    if (getNodeList() == null || getNodeList().getLength() <= 0)
	        return; 
	    Node node = getNodeList().item(0);
	    HashMap<String,String> attrs = new HashMap<String,String>();
	    // Same as the value-change case: an empty f:actionListener is inserted under the selected
	    // node.
	    addSubTag("f:actionListener", attrs, node); //$NON-NLS-1$
	}
	

	// Passed in should be the targetNode, the node to which the facet, param, or child node is being added to
	public final Node addSubTag(final String tagName, final Map<String, String> attrs, final Node targetNode) {
		if( (tagName == null) )
			return null;
		// Compound command for inserting the child node
		JsfCompoundCommand command = new JsfCompoundCommand(Messages.JsfPage_Insert_child_tag_2);
		
		// Get the range of the Node being added to
		// This is used to set the range back after inserting the child node
		Range newRange = ((DocumentRange)targetNode.getOwnerDocument()).createRange();
		// A collapsed range at the start of the target is saved before any edit, so
		// RestoreRangeCommand can put the selection back after the insert changes the document.
		newRange.setStart(targetNode,0);
		newRange.setEnd(targetNode,0);
		
		// Check to see if the taglib prefix is in the page already, if so, don't add it
		addTaglibIfNecessary(tagName, command, JsfCommandUtil.getDocument(targetNode) );
		
		// Creates the custom tag
		CustomTagFactory factory = createCustomTagFactory(tagName, attrs);	
		// Select the target node before inserting the child
		JsfCommandUtil.setSelectedNode(targetNode);
		// Command order matters: any taglib declaration comes first, then the insertion, then the
		// range restore, all undone together as one compound command.
		command.append(new InsertAsChildCommand(factory, targetNode));
		// Restore the saved range of the target node after the child tag is inserted
		command.append(new RestoreRangeCommand(newRange));		
		// launch the command
		launchCommand(command);
		
		// return the node for the selection
		int i = tagName.indexOf(':');
		// Strips the prefix for the lookup; for example, "f:param" becomes "param", and a name
		// without a colon is used as given.
		String compTagName = i > 0 ? tagName.substring(i+1) : tagName;
		
		return FindNodeUtil.findChildNode(targetNode, compTagName, attrs);
	}
	
	/**
	 * Checks to see if the tagName passed in is already defined in the JSP file, if not, the needed
	 * taglib is added to the JSP file
	 * @param tagName
	 * @param command
	 * @param doc
	 */
	private void addTaglibIfNecessary(String tagName, JsfCompoundCommand command, Document doc) {
		// Only a prefix before a colon at index 1 or later counts. For ":x" or "x", no taglib is
		// added.
		int index = tagName.indexOf(":");   //$NON-NLS-1$
		if (index  > 0){
			String definedPrefix = tagName.substring(0, index);
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
			// A declaration is appended only when the prefix is unmapped and is one of the five
			// known prefixes; any other prefix adds nothing.
			if (mapper.getUriForPrefix (definedPrefix) == null){
				if ("f".equals(definedPrefix)) { //$NON-NLS-1$
					JsfCommandUtil.appendTaglibCommand(doc, command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if ("h".equals(definedPrefix)) { //$NON-NLS-1$
					JsfCommandUtil.appendTaglibCommand(doc, command, "http://java.sun.com/jsf/html", "h"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if ("hx".equals(definedPrefix)) { //$NON-NLS-1$
					JsfCommandUtil.appendTaglibCommand(doc, command, "http://www.ibm.com/jsf/html_extended", "hx"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if ("odc".equals(definedPrefix)) { //$NON-NLS-1$
					JsfCommandUtil.appendTaglibCommand(doc, command, "http://www.ibm.com/jsf/BrowserFramework", "odc"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if ("r".equals(definedPrefix)) { //$NON-NLS-1$
					  JsfCommandUtil.appendTaglibCommand(doc, command, "http://www.ibm.com/jsf/rte", "r"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}
	
	
	/**
	 * This method will generate the list of all possible validator Ids : all custom validator Ids and default validator Ids.
	 * @return
	 */
	protected LinkedList<String> generateValidatorIdList(){
		// a LinkedList keeps the ids unique and in order
		LinkedList<String> currIds = new LinkedList<String>();
		// Validator ids from the project's faces-config come first. Ids from the component utility
		// follow, each added only if absent and not the one id excluded by case-insensitive
		// comparison.
		IProject project = JsfProjectUtil.getProject();
		Iterator iter = JsfComponentUtil.getValidatorIds(project);
		FacesConfigArtifactEdit edit = null;
		try {
	        edit= FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project,"WEB-INF/faces-config.xml");//$NON-NLS-1$
	        if ( edit.getFacesConfig() !=  null ) {
				EList validatorsList = edit.getFacesConfig().getValidator();
				for (int i = 0; i < validatorsList.size(); i++){
					ValidatorType currValidator = (ValidatorType) validatorsList.get(i);
					if (currValidator.getValidatorId() != null)
						currIds.add(currValidator.getValidatorId().getTextContent());
				}
	        }	
		} finally {
			// Disposing in finally releases the read-only model even when reading the validators
			// throws.
			if (edit != null) edit.dispose();
		}
		
		while (iter.hasNext()){
			Object obj = iter.next();
			if (obj != null && obj instanceof String){
				String currConverterId = (String) obj;
				if (!currIds.contains(currConverterId))
			 		if (!currConverterId.equalsIgnoreCase("com.ibm.faces.ModulusSelfCheck")) //$NON-NLS-1$
							currIds.add(currConverterId);
			}
			
		}
		return currIds;
	}

	
	// Collects the navigation outcomes available to the current page into actionList.
	private void updateActionList (Node node)
	{
	    // Returns early, leaving actionList unchanged, when the node is not a DOM model node or no
	    // page name can be found.
	    LinkedList<String> currActionList = new LinkedList<String>();
		if (!(node instanceof IDOMNode))
		    return;
		else {
//		Check the global and the page's faces-config navigation rules for available actions.
		FacesConfigArtifactEdit edit = null;
		String currentPageName = getCurrentPageName();
		if (currentPageName == null)
			return;
		// Pass 0 reads the global navigation rules and pass 1 reads the page's own rules; without
		// a current file the loop breaks and no outcomes are collected.
		for (int numOfArtifactEdits=0; numOfArtifactEdits<2;numOfArtifactEdits++) {
			try {
				// Get the correct faces-config model to search.
				if (numOfArtifactEdits == 0 && getCurrentFile() != null) 
				    edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditGlobalNavRulesForRead(getCurrentFile());
			    else if (numOfArtifactEdits == 1 && getCurrentFile() != null)
			        edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditNavRulesForRead(getCurrentFile());
			    else
					break;
				if ( edit != null && edit.getFacesConfig() != null ){
		
					EList navRules = edit.getFacesConfig().getNavigationRule();
					// Four passes over the same rules order the outcomes: pass 0 takes cases with
					// both a from-action and a from-outcome, and pass 1 takes those with an
					// outcome only. Because an outcome is added only once, it keeps its earliest
					// position. Example: case A (outcome "ok", action set) and case B (outcome
					// "back", no action) give ["ok", "back"] whatever their order in the file.
					for (int num=0; num<4;num++) {
						
						for (int i = 0; i < navRules.size(); i++){
							// Get from-view-id of current NavigationRule
							NavigationRuleType navRule = (NavigationRuleType) navRules.get(i);
							String sFromTreeId =  null;
							if ( navRule.getFromViewId()!= null)
								sFromTreeId = navRule.getFromViewId().getTextContent();
		
							//Check if the from-view-id is the same as the current page
							if (sFromTreeId == null || sFromTreeId.equals("") || currentPageName.equalsIgnoreCase(sFromTreeId)) {	 //$NON-NLS-1$
								// Get from-outcome of all NavigationCase
								EList navCases = navRule.getNavigationCase();
								for (int j = 0; j < navCases.size(); j++) {
									NavigationCaseType navCase = (NavigationCaseType) navCases.get(j);
									String sOutcome = null;
									if ( navCase.getFromOutcome()!= null)
										sOutcome = navCase.getFromOutcome().getTextContent();
									String sActionRef = null; 
							        if ( navCase.getFromAction()!= null )
								        sActionRef = navCase.getFromAction().getTextContent();
									
			
									//add from-ouctome to the actionList only when has appropriate from-action and from-outcome
									if ( (num == 0) && (sOutcome != null && !sOutcome.equals("")) && (sActionRef != null && !sActionRef.equals(""))  //$NON-NLS-1$ //$NON-NLS-2$
										||	(num == 1) && (sOutcome != null && !sOutcome.equals("")) && (sActionRef == null || sActionRef.equals(""))  //$NON-NLS-1$  //$NON-NLS-2$
										||	(num == 2) && (sOutcome == null || sOutcome.equals("")) && (sActionRef != null && !sActionRef.equals("")) //$NON-NLS-1$  //$NON-NLS-2$
										||	(num == 3) && (sOutcome == null || sOutcome.equals("")) && (sActionRef == null || sActionRef.equals("")))  //$NON-NLS-1$  //$NON-NLS-2$
									if ( sOutcome != null && !sOutcome.equals("") && !currActionList.contains(sOutcome))  //$NON-NLS-1$
										currActionList.add(sOutcome);								
								}
							}
						}
					}
				}
			} finally {
				// Each model is disposed in finally, so both the global and the page model are
				// released even on failure.
				if (edit != null) edit.dispose();
			}
		}
		// actionList is replaced only after both models are scanned, so an early return keeps the
		// previous list.
		actionList = currActionList.toArray(new String[0]);
		}	
	}
	
	/**
	 * Returns null when no HTML edit domain is active. Otherwise it strips the web content root
	 * path from the model's base location; for example, root "/p/WebContent" and base
	 * "/p/WebContent/a/b.jsp" give "/a/b.jsp". If the root does not occur, the full path is
	 * returned.
	 */
	private String getCurrentPageName() {
    	HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
        if( actionTarget == null )
            return null;
        
    	IProject project = JsfProjectUtil.getProject();
        String root = ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder().getFullPath().toString();
    	String fullPath = actionTarget.getActiveModel().getBaseLocation();
    	String currentPageName = null;
    	
    	int index = fullPath.indexOf(root);
        if (index!=-1)
        	currentPageName = fullPath.substring(index + root.length());
        else
        	currentPageName = fullPath;
    	return currentPageName;
	}
	
    /**
     * Looks up the workspace member at the active model's base location and casts it to IFile. It
     * returns null when no edit domain is active.
     */
    private IFile getCurrentFile() {
    	HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
        if( actionTarget == null )
            return null;
        
    	IProject project = JsfProjectUtil.getProject();
    	String fullPath = actionTarget.getActiveModel().getBaseLocation();
        IFile file = (IFile)project.getWorkspace().getRoot().findMember(fullPath);		

        return file;
    }
    
    /**
     * The superclass is disposed first; the Add Child button is disposed only if it exists and is
     * not already disposed.
     */
    public void dispose() {
        super.dispose();
        if(addChildButton != null) {
            if( addChildButton.isDisposed() == false ) {
                addChildButton.dispose();
            }
        }        
    }
}
