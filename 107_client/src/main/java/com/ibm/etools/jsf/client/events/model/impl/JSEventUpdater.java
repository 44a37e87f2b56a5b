package com.ibm.etools.jsf.client.events.model.impl;

import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.edit.IExtendedDesignEditor;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.impl.AbstractDOMEventUpdater;
import com.ibm.etools.qev.model.impl.FunctionBounds;
import com.ibm.etools.qev.model.impl.ITagEvent;
import com.ibm.etools.qev.registry.EventDefinition;
import com.ibm.etools.qev.util.TextNodeUtil;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Region;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * This class changes the value for an event for the editing domain.  It looks up whether the page has a script
 * surrounding the event and if not, makes one.  This class contains the work to add, remove or change the event in its function within 
 * a script.  
 */
public class JSEventUpdater extends AbstractDOMEventUpdater {
	
	private final String THISOBJ = "thisObj";  //$NON-NLS-1$
	private final String THISEVENT = "thisEvent";  //$NON-NLS-1$
	/**
	 * The format puts the parameter name into the localized text, so the usage line names the
	 * actual parameter.
	 */
	private final String USE_THISOBJ = MessageFormat.format(Messages.ODC_QEV_UseThis, new Object[] {THISOBJ});

	private final String USE_THISEVENT = MessageFormat.format(Messages.ODC_QEV_UseEvent, new Object[] {THISEVENT});
	
	private final String SLASH = "//"; //$NON-NLS-1$
	private final String TAB = "\t"; //$NON-NLS-1$
	
	
	// whether the page belongs to an IBM or JSR 168 portlet project and is a Faces page;
	// we do this in the constructor so we don't have to look up for every node insert
	private boolean isIBMPortletProject = false;
	private boolean isJSR168PortletProject = false;
	private boolean isFacesJSP = false;

	private final String TREE_ONHILIGHT_TEMPLATE = TAB + Messages._UI_ODC_TOOLS_JSEventUpdater_0 + "\n" + SLASH + TAB + Messages._UI_ODC_TOOLS_JSEventUpdater_1; //$NON-NLS-1$
	/**
	 * Each template is formatted once per instance, with the thisEvent property names filling
	 * placeholders {0} and {1}.
	 */
	private String TREE_ONHIGHLIGHT_COMMENT = MessageFormat.format(TREE_ONHILIGHT_TEMPLATE, new Object[] {"thisEvent.eobject", "thisEvent.propertyName"});  //$NON-NLS-1$  //$NON-NLS-2$

	private final String TREE_ONSELECT_TEMPLATE = TAB + Messages._UI_JSEVENTUPDATER__0__is_the_object_mapped_to_the_node_that_is_selected__9 + "\n" + SLASH + TAB + Messages._UI_JSEVENTUPDATER__1__is_the_list_current_selected_eobjects_nodes___10;//$NON-NLS-1$
	private String TREE_ONSELECT_COMMENT = MessageFormat.format(TREE_ONSELECT_TEMPLATE, new Object[] {"thisEvent.eobject", "thisEvent.checkedItemsArray"});  //$NON-NLS-1$ //$NON-NLS-2$
	
	private final String TREE_ONCOLLAPSE_TEMPLATE = TAB + Messages._UI_ODC_TOOLS_JSEventUpdater_0 + "\n" + SLASH + TAB + Messages._UI_ODC_TOOLS_JSEventUpdater_18 + "\n" + SLASH + TAB + Messages._UI_ODC_TOOLS_JSEventUpdater_22  + "\n" + SLASH + TAB + Messages._UI_ODC_TOOLS_JSEventUpdater_23; //$NON-NLS-1$
	private String TREE_ONCOLLAPSE_COMMENT = MessageFormat.format(TREE_ONCOLLAPSE_TEMPLATE, new Object[] {"thisEvent.eobject", "thisEvent.openedItemsArray", "thisEvent.levels"});  //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$

	
	private final String TREE_ONNODE_TEMPLATE = "\n" + SLASH + Messages._UI_ODC_TOOLS_JSEventUpdater_2; //$NON-NLS-1$
	private String TREE_ONNODEHILIGHT_COMMENT = Messages._UI_ODCTOOLS_JSEventUpdater_This_event_handler_will_be_called_when_any_node_in_the_tree_is_highlighted__1 + MessageFormat.format(TREE_ONNODE_TEMPLATE, new Object[] {"onhighlight"}); //$NON-NLS-1$
	private String TREE_ONNODESELECT_COMMENT = Messages._UI_ODCTOOLS_JSEventUpdater_This_event_handler_will_be_called_when_any_node_in_the_tree_is_selected__3 + MessageFormat.format(TREE_ONNODE_TEMPLATE, new Object[] {"onselect"}); //$NON-NLS-1$
	private String TREE_ONNODEUNSELECT_COMMENT = Messages._UI_ODCTOOLS_JSEventUpdater_This_event_handler_will_be_called_when_any_node_in_the_tree_is_unselected__5 + MessageFormat.format(TREE_ONNODE_TEMPLATE, new Object[] {"onunselect"}); //$NON-NLS-1$
	private String TREE_ONNODECOLLAPSE_COMMENT = Messages._UI_ODC_TOOLS_JSEventUpdater_19 + MessageFormat.format(TREE_ONNODE_TEMPLATE, new Object[] {"oncollapse"}); //$NON-NLS-1$
	private String TREE_ONNODEEXPAND_COMMENT = Messages._UI_ODC_TOOLS_JSEventUpdater_20 + MessageFormat.format(TREE_ONNODE_TEMPLATE, new Object[] {"onexpand"}); //$NON-NLS-1$

	private final String TREE_ONNODECOLLLAPSE_PARAM_TEMPLATE = SLASH + TAB + Messages._UI_ODC_TOOLS_JSEventUpdater_21;
	/**
	 * The collapse parameters extend the collapse comment with one more line for the state string.
	 */
	private String TREE_ONNODECOLLAPSE_PARAMS = TREE_ONCOLLAPSE_COMMENT + "\n" + MessageFormat.format(TREE_ONNODECOLLLAPSE_PARAM_TEMPLATE, new Object[] {"thisEvent.stateString"}); //$NON-NLS-1$ //$NON-NLS-2$
	
	private String TAB_ONPANELEXIT_COMMENT = Messages.ODC_QEV_AnyPanelExit + "\n"  //$NON-NLS-1$
									+ SLASH + MessageFormat.format(Messages.ODC_QEV_AfterEvent, new Object[] {"onexit"});   //$NON-NLS-1$
	
	private String TAB_ONPANELENTER_COMMENT = Messages.ODC_QEV_AnyPanelEnter + "\n"  //$NON-NLS-1$
									+ SLASH + MessageFormat.format(Messages.ODC_QEV_AfterEvent, new Object[] {"onenter","onenter"});    //$NON-NLS-1$ //$NON-NLS-2$
	
	
	private final String TAB_ONEXIT_TEMPLATE = Messages.ODC_QEV_ReturnId +"\n" + SLASH
				+ Messages.ODC_QEV_ReturnTrue +"\n" + SLASH
				+ Messages.ODC_QEV_ReturnFalse +"\n" + SLASH
				+ TAB + Messages.ODC_QEV_FromPanel +"\n" + SLASH
				+ TAB + Messages.ODC_QEV_ToPanel;
	
	private String TAB_ONEXIT_COMMENT = MessageFormat.format(TAB_ONEXIT_TEMPLATE, new Object[] {"thisEvent.tobeExitPanel", "thisEvent.defaultTobeEnterPanel"});  //$NON-NLS-1$   //$NON-NLS-2$
	
	// onenter or onpanelenter
	private final String TAB_ONENTER_TEMPLATE =  Messages.ODC_QEV_ReturnTrue +"\n" + SLASH
				+ Messages.ODC_QEV_ReturnFalse +"\n" + SLASH
				+ TAB + Messages.ODC_QEV_ToPanel;
	
	private String TAB_ONENTER_COMMENT = MessageFormat.format(TAB_ONENTER_TEMPLATE, new Object[] {"thisEvent.tobeEnterPanel","thisEvent.tobeEnterPanel"});   //$NON-NLS-1$ //$NON-NLS-2$
	
	private final String TAB_ONINITIALPANELSHOW_COMMENT =  Messages._UI_ODC_TOOLS_JSEventUpdater_16 +"\n" + SLASH + Messages._UI_ODC_TOOLS_JSEventUpdater_17; //$NON-NLS-1$
	
	private final String TAB_THISOBJ_CORRECTION = Messages._UI_ODC_TOOLS_JSEventUpdater_24;
	
	/**
	 * This method returns the extra comment text that describes the event
	 * parameters for tree and tabbed panel tags.
	 * 
	 * @param eventName
	 * @param tagName
	 * @return the extra comment, an empty string if there is none, or null
	 * for the onfinish and oncancel events of tabbed panels.
	 */
	private String getExtraComment(String eventName, String tagName) {
		if(eventName != null && tagName != null) {
			// Tree-related tags and behavior share the tree comments, and tabbedPanel shares its
			// comments with bfPanel.
			if(tagName.equals( "tree" ) || tagName.equals( "treeNodeAttr" ) || tagName.equals( "behavior" )) {
				if(eventName.equals( "onhighlight" ))
					return TREE_ONHIGHLIGHT_COMMENT;
				else if(eventName.equals( "onselect" ) || eventName.equals( "onunselect" ) )
					return TREE_ONSELECT_COMMENT;
				else if(eventName.equals( "oncollapse" ) || eventName.equals( "onexpand" ) )
					return TREE_ONCOLLAPSE_COMMENT;
				else if(eventName.equals( "onnodehighlight" ))
					return TREE_ONNODEHILIGHT_COMMENT + "\n" + SLASH + TREE_ONHIGHLIGHT_COMMENT;
				else if(eventName.equals( "onnodeselect" ))
					return TREE_ONNODESELECT_COMMENT + "\n" + SLASH + TREE_ONSELECT_COMMENT;
				else if(eventName.equals( "onnodeunselect" ))
					return TREE_ONNODEUNSELECT_COMMENT + "\n" + SLASH + TREE_ONSELECT_COMMENT;
				else if(eventName.equals( "onnodecollapse" ))
					return TREE_ONNODECOLLAPSE_COMMENT + "\n" + SLASH + TREE_ONNODECOLLAPSE_PARAMS;
				else if(eventName.equals( "onnodeexpand" ))
					return TREE_ONNODEEXPAND_COMMENT + "\n" + SLASH + TREE_ONNODECOLLAPSE_PARAMS;			
				
			}
			else if(tagName.equals( "tabbedPanel" ) || tagName.equals( "bfPanel" )) {
				if(eventName.equals( "onexit" ))
					return TAB_THISOBJ_CORRECTION + "\n" + SLASH + TAB_ONEXIT_COMMENT;
				else if(eventName.equals( "onenter" ))
					return TAB_THISOBJ_CORRECTION + "\n" + SLASH + TAB_ONENTER_COMMENT;
				else if(eventName.equals( "onpanelexit" ))
					return TAB_THISOBJ_CORRECTION + "\n" + SLASH + TAB_ONPANELEXIT_COMMENT + "\n" + SLASH + TAB_ONEXIT_COMMENT;
				else if(eventName.equals( "onpanelenter" ))
					return TAB_THISOBJ_CORRECTION + "\n" + SLASH + TAB_ONPANELENTER_COMMENT + "\n" + SLASH + TAB_ONENTER_COMMENT;
				else if(eventName.equals( "onfinish" ) || eventName.equals( "oncancel" ))
					return null;
				else if(eventName.equals( "oninitialpanelshow" ))
					return TAB_THISOBJ_CORRECTION + "\n" + SLASH + TAB_ONINITIALPANELSHOW_COMMENT; 
			}
			
			// Known tags with an unlisted event, and all other tags, give the empty string.
			return ""; //$NON-NLS-1$
		}
		// A null event or tag name also gives the empty string, not null.
		return ""; //$NON-NLS-1$
	}
	
/**
 * This method constructs and initializes a <code>JSEventUpdater</code> instance.
 * 
 * @param editDomain An instance of IExtendedDesignEditor that serves as an adapter to the active Eclipse editor.        
 */
public JSEventUpdater(IExtendedDesignEditor editDomain) {
	super(editDomain);
	// The active editor input must be a FileEditorInput; any other input fails this cast.
	FileEditorInput file = (FileEditorInput)editDomain.getActiveEditorInput();
	IProject project = file.getFile().getProject();
	
	// Project facets are looked up once here, so each insert does not repeat the lookup.
	isIBMPortletProject = isProjectOfType(project, "ibmportlet.base");
	isJSR168PortletProject = isProjectOfType(project,"jsr168.base");
	
	isFacesJSP = JsfComponentUtil.isJsfPage(file.getFile());
}


/**
 * 
 * This method results in an <code>IFacetedProject</code> for the passed
 * workspace <code>IProject</code>, and checks to see whether the passed
 * String <code>typeId</code> is a valid facet ID and whether the 
 * resulting <code>IFacetedProject</code> has a facet matching the passed
 * <code>typeId</code>.
 * 
 * @see IFacetedProject
 * @see IProjectFacet
 * @see ProjectFacetsManager
 * 
 * @param project
 * @param typeId
 * @return true if the project has the facet named by <code>typeId</code>
 */
public static boolean isProjectOfType(IProject project, String typeId)
{
	IFacetedProject wp = null;
	try 
	{
		// A project that cannot be read as faceted counts as not having the facet.
		wp = ProjectFacetsManager.create(project);
	} 
	catch( CoreException e ){
		return false;
	}
	
	if( null != wp )
	{
		// Use String ID for project facet (e.g. jst.web)
		if( ProjectFacetsManager.isProjectFacetDefined(typeId) )
		{
			IProjectFacet projFacet = ProjectFacetsManager.getProjectFacet(typeId);
			if (null != projFacet && wp.hasProjectFacet( projFacet ) )
				// Project is of type defined by typeId
				return true;
			else
				// Project is not of type defined by typeId
				return false;
		}
		else
		{
			// No such IFacetedProject type
			return false;
		}
	}
	else
	{
		// Not a faceted project
		return false;
	}

}

/**
 *  This method creates a new script function for the event instead of adding an inline handler for the DOM node.  The parameters are the same as 
 *  <code>update</code>.
 * 
 * @param tagEvent
 * @param tag
 * @param eventDef
 * @param newEventScript
 * @param model
 */
protected void create(ITagEvent tagEvent, Element tag, EventDefinition eventDef, String newEventScript, IStructuredModel model) {
	String eventname = eventDef.getEventName();
	String tagname = tag.getLocalName();
	String extraComment = getExtraComment(eventname, tagname);
	
	String functionName = tagEvent.getFunctionName();
	if (functionName == null) {
		EventsDocumentAdapter pageInfo = (EventsDocumentAdapter)tagEvent.getNode().getModel().getDocument().getAdapterFor(EventsDocumentAdapter.class);
		functionName = TextNodeUtil.generateUniqueFunctionName(pageInfo);
	}
	
	/*
	 * Modify the function name just for portlet projects
	 */
	String massagedFunctionName = functionName;
	if ( isJSR168PortletProject )
	{
		// Only the function definition gets the portlet namespace tag. The attribute call at 264
		// and 267 gets the plain name, because getFunctionCallString adds the namespace in its own
		// form. The name stored at 269 is also the plain name, so later lookups use it.
		massagedFunctionName = "<portlet:namespace/>"+functionName; //$NON-NLS-1$
	}	
	if (addEventAsFunction(tagEvent, massagedFunctionName, newEventScript, extraComment)) {
		tagEvent.setInDOMAttribute(false);
		// Behavior tags take the call in onActionFunction, not in an attribute named after the
		// event.
		if (tag.getLocalName().equals("behavior")) { //$NON-NLS-1$
			setDOMAttribute(tag, "onActionFunction", getFunctionCallString(functionName)); //$NON-NLS-1$
		}
		else {
			setDOMAttribute(tag, eventDef.getEventName(), getFunctionCallString(functionName));
		}
		tagEvent.setFunctionName(functionName);
		tagEvent.setScript(newEventScript);
		// Additional script is copied only when the event is not open in a separate editor.
		if (tagEvent.getEditorInfo() == null || tagEvent.getEditorInfo().getEditorInput() == null) {
			processAdditionalScript(tagEvent, model);
		}
	}
	else {
		Debug.trace("update", "create: event add failed in " + this); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

/**
 * This method updates either the inline handler in the DOM attribute or the function
 * in the current page that holds the event script.
 * 
 * @param tagEvent An instance of ITagEvent, which is a helper that assists in the work of 
 *	wrapping the high level logical representation of a change to an event/behavior.     
 * @param tag      The element the event belongs to.
 * @param eventDef An instance of EventDefinition that encapsulated the minimal information 
 *		about an object's event definition.
 * @param newEventScript The new script text for the event.
 * @param model
 */
protected void update(ITagEvent tagEvent, Element tag, EventDefinition eventDef, String newEventScript, IStructuredModel model) {
 	// Nothing changes while the event is edited in a separate editor. This is the same guard as in
 	// doUpdate.
 	if (tagEvent.getEditorInfo() == null || tagEvent.getEditorInfo().getEditorInput() == null) {
	    if (tagEvent.isInDOMAttribute()) {
		    // An inline handler receives the script text itself, not a function call.
		    setDOMAttribute(tag, eventDef.getEventName(), newEventScript);
	    }
	    else { // updating function in page
	    	String functionName = tagEvent.getFunctionName();
	    	// An event stored as a function but without a name cannot be located in the page, so
	    	// the update stops before setting the script.
	    	if (functionName == null) {
	    		Debug.trace("update", "update: event update failed - function name not set"); //$NON-NLS-1$ //$NON-NLS-2$
	    		return;
	    	}
	    	// The extra comment is chosen here from the node name, while create uses the local
	    	// name.
	    	String extraComment = getExtraComment(eventDef.getEventName(), tag.getNodeName());	    	
	    	// On failure the event's script is not updated, so the model keeps matching the page
	    	// text.
	    	if (!updateFunctionInPage(tagEvent, functionName, newEventScript, extraComment)) {
	    		Debug.trace("update", "update: event update failed in " + this); //$NON-NLS-1$ //$NON-NLS-2$
	    		return;
	    	}
	    }
	    tagEvent.setScript(newEventScript);		
	    processAdditionalScript(tagEvent, model);
  	}
}

/**
 * This method deletes an event from the DOM node and, if it is held in a function, removes that function from the current page.
 * 
 * @param tagEvent The ODC tagEvent.
 * @param tag  The HTML tag for the handler that must be updated.
 * @param eventDef An instance of EventDefinition that encapsulated the minimal information 
 *		about an object's event definition.
 */
protected void remove(ITagEvent tagEvent, Element tag, EventDefinition eventDef) {
	if (!tagEvent.isInDOMAttribute()) {
		String functionName = tagEvent.getFunctionName();
		// Without a function name the DOM attribute is left in place too, so the attribute and its
		// function are never separated.
		if (functionName == null) {
			Debug.trace("update", "remove: event remove failed - function name not found");  //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
	    // The function is removed while the event still holds its function name. The name is
	    // cleared only afterwards, at 332, because removeFunctionFromPage reads it from the event.
	    removeFunctionFromPage(tagEvent);
	}
	removeDOMAttribute(tag, eventDef.getEventName());
	tagEvent.setFunctionName(null);
	tagEvent.setScript(null);
}

  /**
   * This method puts the event script value into the DOM attribute as an inline handler.
   * 
   * @param tag      Update the DOM with the attributes for this tag.
   * @param eventName The attribute to set.
   * @param script The attribute value.
   */
private void setDOMAttribute(Element tag, String eventName, String script) {
	tag.setAttribute(eventName, script);
}

  /**
   * This method removes this event from the DOM attribute as an inline handler.
   * 
   * @param tag      Update the DOM with the attributes for this tag.
   * @param eventName remove this attribute.
   */
private void removeDOMAttribute(Element tag, String eventName) {
	tag.removeAttribute(eventName);
}

/**
 * This method appends a new function holding the event script to the first scriptable node of the page.
 * 
 * @param event	ITagEvent instance to add.
 * @param functionName String functionName.
 * @param script String script to insert into the script function.
 * @param extraComment Comment to put before the script, or null.
 * @return boolean True if the event was added.
 */
private boolean addEventAsFunction(ITagEvent event, String functionName, String script, String extraComment) {
	Node scriptNode = getFirstScriptableNode(event);
	if (scriptNode == null) {
		return false;
	}
	
	Node textNode = TextNodeUtil.findChildTextNode(scriptNode);		
	if (textNode == null) {
		// A script node with no text child still needs a text node, because the insertion point is
		// taken from that text node's end offset.
		textNode = scriptNode.getOwnerDocument().createTextNode(""); //$NON-NLS-1$
		scriptNode.appendChild(textNode);
	}
	// The leading "\n" separates the new function from existing script text.
	// removeFunctionFromPage removes this same character again.
	String newFunctionText = "\n" + generateFunctionTextWithExtraComment(functionName, script, extraComment); //$NON-NLS-1$
	
	try {
		// A zero-length replace at the text node's end offset appends the new function after the
		// existing script, not inside it.
		event.getNode().getStructuredDocument().replace(((IDOMNode)textNode).getEndOffset(), 0, newFunctionText);		
	} 
	catch (BadLocationException e) {
		Debug.log(202, e.getMessage(), e);
	}
	// getAdapterFor ensures that node is rescanned and has correct offsets
	((IDOMNode)scriptNode).getAdapterFor(EventsNodeAdapter.class);		
	return true;
}

/**
 * This method finds the first <code>Node</code> in the current page that is a script node without a
 * <code>src</code> attribute and with editable contents, and returns that node.
 * If there is none, a script node is added to the <code>head</code> of the page.
 * 
 * @param event
 * @return Node scriptNode if one is found or added, null otherwise.
 */
private Node getFirstScriptableNode(ITagEvent event) {
	EventsDocumentAdapter pageInfo = (EventsDocumentAdapter)event.getNode().getModel().getDocument().getAdapterFor(EventsDocumentAdapter.class);
	List scriptNodesList = pageInfo.getScriptNodes();
	Node scriptNode = null;
	boolean scriptFound = false;
	// The loop stops at the first match. If no node matches, scriptNode holds the last list entry
	// until 415 replaces it.
	for (int i = 0; i < scriptNodesList.size() && !scriptFound; i++) {
		scriptNode = (Node)scriptNodesList.get(i);
	    NamedNodeMap nodeAttributes = scriptNode.getAttributes();
				
	    // Nodes with a src attribute are skipped because their body is not the script that runs.
	    // Nodes whose children are not editable are skipped as well.
	    if (nodeAttributes != null && nodeAttributes.getNamedItem("src") == null && //$NON-NLS-1$
	    			(!(scriptNode instanceof IDOMNode) || ((IDOMNode)scriptNode).isChildEditable())) {
	    	// we've found an editable script node without src
	    	scriptFound = true;
		}
	}
	
	if (!scriptFound) {
		scriptNode = addHeadScriptNode(event.getNode());
	}
	return scriptNode;
}

/**
 * This method creates the text of the function that holds the event script.
 * 
 * @param functionName
 * @param script
 * @param extraComment
 * @return String text representation of the function.
 */
private String generateFunctionTextWithExtraComment(String functionName, String script, String extraComment) {
	StringBuffer buf = new StringBuffer();
	buf.append("function "); //$NON-NLS-1$
	buf.append(functionName);
	// The parameter names must match the usage comments built from THISOBJ and THISEVENT, and the
	// call string passes (this, event) in the same order.
	buf.append("(" + THISOBJ + ", " + THISEVENT + ") {\n"); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
	buf.append(SLASH + USE_THISOBJ + "\n"); //$NON-NLS-1$
	buf.append(SLASH + USE_THISEVENT + "\n" + "\n"); //$NON-NLS-1$  //$NON-NLS-2$
	
	// A null extra comment, used for onfinish and oncancel on tabbed panels, omits the line
	// entirely. An empty string still writes a bare "//" line. For example, name f1, script "x();"
	// and a null comment give "function f1(thisObj, thisEvent) {", two "//" usage lines, a blank
	// line, "x();" and "}".
	if( null != extraComment )
	 buf.append( SLASH + extraComment + "\n" ); //$NON-NLS-1$
	
	buf.append(script);
	buf.append("\n"); //$NON-NLS-1$
	buf.append("}"); //$NON-NLS-1$
	return buf.toString();
}

/**
 * This method returns the call of the function that is put into the event attribute.
 * 
 * @param functionName function name of script.
 * @return String the function call, adjusted for portlet projects.
 */
private String getFunctionCallString(String functionName) {
	String result = null;
    // IBM portlet projects are checked first, so a project with both facets gets the plain call
    // form.
    if( this.isIBMPortletProject )
    	result = "return " + functionName + "(this, event);"; //$NON-NLS-1$ //$NON-NLS-2$
	else if( this.isJSR168PortletProject ){
		// In a JSR 168 portlet, a Faces page resolves the namespace through an EL expression. Any
		// other JSP uses a scriptlet inside quotes, with no leading return.
		if( this.isFacesJSP )
			result = "return #{facesContext.externalContext.response.namespace}" + functionName + "(this, event);"; //$NON-NLS-1$ //$NON-NLS-2$
		else
			result = "'<%=response.getNamespace()%>" + functionName + "(this, event)'"; //$NON-NLS-1$ //$NON-NLS-2$
	}
    else
    	result = "return " + functionName + "(this, event);"; //$NON-NLS-1$ //$NON-NLS-2$
	return result;
}

/**
 * This method removes the function of this event from the script in the current page.
 *
 * @param event The event whose function is removed.
 */
private void removeFunctionFromPage(ITagEvent event) {
	EventsDocumentAdapter pageInfo = (EventsDocumentAdapter)event.getNode().getModel().getDocument().getAdapterFor(EventsDocumentAdapter.class);
	String functionName = event.getFunctionName();
	Node currentScriptNode = pageInfo.getNodeForScript(functionName);
	Node textNode = TextNodeUtil.findChildTextNode(currentScriptNode);
	FunctionBounds bounds = pageInfo.getBoundsForScript(functionName);
	int start = bounds.getFunctionStart();
	int end = bounds.getFunctionEnd();
	int offset = ((IDOMNode)textNode).getStartOffset();
	try {
		// The check on start > 0 keeps the read at offset + start - 1 inside the script text node.
		// A function at offset 0 of the node has no preceding character in it.
		if (start > 0) {  		
			// Step back over one line break before the function so that removing it also removes
			// the "\n" that addEventAsFunction put in front of it. Without this, every add and
			// remove cycle would leave a blank line behind.
			char c = event.getNode().getStructuredDocument().getChar(offset + start - 1);
			if ((c == '\r') || (c == '\n')) {
				start--;
			}
		}
		// The function bounds are relative to the text node's start offset, so the node offset is
		// added. For example, a node at document offset 200 with bounds 10..60 replaces 50
		// characters starting at 210, or 209 with the line break.
		event.getNode().getStructuredDocument().replace(offset + start, end - start, ""); //$NON-NLS-1$
	}
	catch (BadLocationException e) {
		Debug.log(202, e.getMessage(), e);		
	}
}

/**
 * This method inserts a new script node into the html head of the page.
 * 
 * @param eventNode A node of the page the script node is added to.
 * @return the new script node, or null if there is no place to insert it.
 */
private Node addHeadScriptNode(IDOMNode eventNode) {
	Debug.trace("update", "no <head><script> nodes in page"); //$NON-NLS-1$ //$NON-NLS-2$
	
	Document doc = eventNode.getOwnerDocument();	
	
	EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		
	query.getHeadCorrespondentNode(doc, !query.isFragment(doc));
	DocumentQuery.InsertionTarget target = query.getHeadInsertionTarget(doc);
	
	// Without an insertion target, for example in a page with no head counterpart, no script node
	// is added and callers report failure.
	if (target != null) {
		Node newScriptNode = createScriptNode(doc);		
		// A null reference node makes insertBefore append at the end of the parent.
		target.getParent().insertBefore(newScriptNode, target.getRef());	
		return newScriptNode;
	}
	
	return null;
}

/**
 * This method creates a new script node in the specified document.
 * 
 * @param doc document to create the script node in.
 * @return org.w3c.dom.Node for the newly created script node.
 */
private Node createScriptNode(Document doc) {
	// The new element always gets an empty text child, so the callers' text node lookups and the
	// getFirstChild call at 632 find one.
	Element newScriptNode = doc.createElement("SCRIPT"); //$NON-NLS-1$
	newScriptNode.setAttribute("type", "text/javascript");  //$NON-NLS-1$  //$NON-NLS-2$
	Text textNode = doc.createTextNode(""); //$NON-NLS-1$
	newScriptNode.appendChild(textNode);
	return newScriptNode;
}

/**
 * This method updates the event, unless it is edited in a separate editor.
 * 
 * @param event IEvent instance that must be updated.
 * @param newEventScript String that contains the new value of the event.
 * @param actions ArrayList of actions.
 * @param model IStructuredModel
 */
@Override
public void doUpdate(IEvent event, String newEventScript, ArrayList actions, IStructuredModel model) {
	// Events edited in a separate editor are not written back through this updater.
	if (event.getEditorInfo() == null || event.getEditorInfo().getEditorInput() == null) {
		super.doUpdate(event, newEventScript, actions, model);
	}	
}

/**
 * This method replaces an existing function in the page with the new script.
 *  
 * @param event The event whose function is updated.
 * @return boolean true if the code has changed.
 */
private boolean updateFunctionInPage(ITagEvent event, String functionName, String script, String extraComment) {
	EventsDocumentAdapter pageInfo = (EventsDocumentAdapter)event.getNode().getModel().getDocument().getAdapterFor(EventsDocumentAdapter.class);
	Node scriptNode = pageInfo.getNodeForScript(functionName);
	// A function name that is no longer found in any script node counts as a failed update, and
	// the event script is left unchanged.
	if (scriptNode != null) {
		Node textNode = TextNodeUtil.findChildTextNode(scriptNode);		
		FunctionBounds bounds = pageInfo.getBoundsForScript(functionName);
		int start = bounds.getFunctionStart();
		int end = bounds.getFunctionEnd();
		try {
			// The whole function, from header to closing brace, is replaced by regenerated text.
			// The function name and extra comment are written again along with the new script.
			event.getNode().getStructuredDocument().replace(((IDOMNode)textNode).getStartOffset() + start, end - start, generateFunctionTextWithExtraComment(functionName, script, extraComment));
		 return true;
		} 
		catch (BadLocationException e) {
			Debug.log(202, e.getMessage(), e);
			return false;
		}
	}
	return false;
}

/**
 * This method copies the global variables and functions of the given model that are not yet
 * in the editing page into the first head script node of the page.
 * 
 * @param event The event being edited; its own function is not copied.
 * @param model
 */
private void processAdditionalScript(ITagEvent event, IStructuredModel model) {
	if (model == null) {
		return;
	}
	EventsDocumentAdapter pageInfo = (EventsDocumentAdapter)event.getNode().getModel().getDocument().getAdapterFor(EventsDocumentAdapter.class);	
	EventsDocumentAdapter eventsEditorInfo = (EventsDocumentAdapter)((IDOMModel)model).getDocument().getAdapterFor(EventsDocumentAdapter.class);
	StringBuffer additionalScriptToInsert = new StringBuffer();
	// add script vars first
	Iterator globalVarNames = eventsEditorInfo.getGlobalVarNames();
	List varsToInsert = new ArrayList();
	while (globalVarNames.hasNext()) {
		String name = (String)globalVarNames.next();
		// Only names not already present in the page are copied, so repeated calls do not
		// duplicate declarations.
		if (!pageInfo.isInScriptTagVar(name)) {
			varsToInsert.add(name);
		}
	}
	// Variables are inserted in the order that orderGlobalVarNames returns, and all of them before
	// any function.
	varsToInsert = eventsEditorInfo.orderGlobalVarNames(varsToInsert);
	for (int i = 0; i < varsToInsert.size(); i++) {
		String name = (String)varsToInsert.get(i);
		Node scriptNode = eventsEditorInfo.getNodeForScriptVar(name);
		if (scriptNode != null) {
			Region bounds = eventsEditorInfo.getBoundsForScriptVar(name);
			int start = bounds.getOffset();
			int	end = start + bounds.getLength();		
			Node textNode = TextNodeUtil.findChildTextNode(scriptNode);
			String text = textNode.getNodeValue();
			// Variable bounds are offsets into the script text node's value. For example, offset 5
			// and length 12 copy characters 5 through 16.
			additionalScriptToInsert.append(text.substring(start, end));
		}		
	}
	// now add the functions
	Iterator functionNames = eventsEditorInfo.getFunctionNames();
	while (functionNames.hasNext()) {
		String name = (String)functionNames.next();
		if (!pageInfo.isInScriptTag(name)) {
			// The event's own function was already written by create. It is skipped so it does not
			// appear twice.
			if (!name.equals(event.getFunctionName())) {
				Node scriptNode = eventsEditorInfo.getNodeForScript(name);
				if (scriptNode != null) {
					Node textNode = TextNodeUtil.findChildTextNode(scriptNode);
					String text = textNode.getNodeValue();
					FunctionBounds bounds = eventsEditorInfo.getBoundsForScript(name);
					int start = bounds.getFunctionStart();
					int	end = bounds.getFunctionEnd();
					// Function bounds index the same text node value as the variable bounds.
					additionalScriptToInsert.append(text.substring(start, end));
				}
			}
		}
	}
	if (additionalScriptToInsert.length() > 0) {
	    // add to new script to first head script tag
		Node nodeToScript = getFirstHeadScriptableNode(event);
		if (nodeToScript != null) {
			// The first child is taken as the script's text. Nodes made by createScriptNode always
			// have an empty text child.
			Node nodeToScriptText = nodeToScript.getFirstChild();
			// Appending to the text node value adds the copied script after the current contents,
			// separated by a newline.
			StringBuffer currentScript = new StringBuffer(nodeToScriptText.getNodeValue());
			currentScript.append("\n"); //$NON-NLS-1$
			currentScript.append(additionalScriptToInsert);
			nodeToScriptText.setNodeValue(currentScript.toString());
			// getAdapterFor ensures that node is rescanned and has correct offsets
			((IDOMNode)nodeToScript).getAdapterFor(EventsNodeAdapter.class);
		}
	}
}

/**
 * This method finds the first <code>Node</code> in the current page that is a script node in the head
 * and has editable contents, and returns that node. If there is none, one is added to the head.
 * 
 * @param event
 * @return Node scriptNode if one is found or added, null otherwise.
 */
private Node getFirstHeadScriptableNode(ITagEvent event) {
	EventsDocumentAdapter pageInfo = (EventsDocumentAdapter)event.getNode().getModel().getDocument().getAdapterFor(EventsDocumentAdapter.class);
	EditModelQuery query = EditQueryUtil.getEditQuery(event.getNode());
	List scriptNodesList = pageInfo.getScriptNodes();
	Node scriptNode = null;
	boolean scriptFound = false;
	
	for (int i = 0; i < scriptNodesList.size() && !scriptFound; i++) {
	    scriptNode = (Node)scriptNodesList.get(i);
	    NamedNodeMap nodeAttributes = scriptNode.getAttributes();
	    
	    // Unlike getFirstScriptableNode, this also requires the parent to be the head or its
	    // counterpart.
	    if (nodeAttributes != null && nodeAttributes.getNamedItem("src") == null &&  //$NON-NLS-1$
	    	scriptNode.getParentNode() != null && query.isHeadCorrespondent(scriptNode.getParentNode()) &&     	
	    	(!(scriptNode instanceof IDOMNode) || ((IDOMNode)scriptNode).isChildEditable())) {
	    	// we've found scriptable node in the <head>
	    	scriptFound = true;
	    }
	}

	if (!scriptFound) {
		// A new head script node is created when none is found, and null is returned only when the
		// head has no insertion target.
		scriptNode = addHeadScriptNode(event.getNode());
	}
	return scriptNode;
}

}
