package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.portlet.cooperative.commands.EditSemanticC2ASourceCommand;
import com.ibm.etools.portlet.cooperative.commands.InsertSemanticC2ATagCommand;
import com.ibm.etools.portlet.cooperative.commands.SemanticC2ASourceNodeFactory;
import com.ibm.etools.portlet.cooperative.internal.utils.PortalversionUtil;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.utils.SemanticUtil;
import com.ibm.etools.portlet.cooperative.wizard.InsertSemanticSourceWizard;
import com.ibm.etools.portlet.cooperative.wizard.SemanticSourceDataModelProvider;
import com.ibm.etools.portlet.designtime.actions.DesignTimeInsertAction;
import com.ibm.etools.portlet.designtime.actions.InsertPortletAPIAction;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.internal.emf.utilities.DOMUtilities;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * Action Delegate for insert Semantic C2A Source action.
 * 
 */
public class InsertSemanticSourceAction extends InsertPortletAPIAction {

	private Command commandForUpdate;
	
	private boolean isWASProject;
	
	private String selectedValue = null;
	
	// binding type values: "out", "jsp:expression" or "text"
	private String type = "text";
	
	private Node cloneNode;
	
	//if target is empty, an element for action is generated. Otherwise, an existing element will be used.
	private Element actionTargetElement;
	
	/**
	 * Constructor.
	 * Sets label.
	 */
	public InsertSemanticSourceAction() {
		super("designtime.semanticsourceProperty",  //$NON-NLS-1$
			CooperativeUI._UI_Insert_a_semanticsourceProperty, 
			null, 
			null);
	}

	@Override
	protected Command getCommandForExec() {
		HTMLEditDomain target = null;
		
		if (domain != null) 
			target = domain;
		else
			target = getTarget();
		
		if( target==null )
			return null;

		if (!isEnabled()) {
	        Display display = Display.getCurrent();
	        if(display == null)
	            display = Display.getDefault();
    		return null;
		}
        IVirtualComponent module = DesignTimeUtil.getContainingModule(target.getModel());
		C2AWizardUtil util = new C2AWizardUtil(module);

		SemanticSourceDataModelProvider provider = new SemanticSourceDataModelProvider();
		IDataModel model = DataModelFactory.createDataModel(provider);
		model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", util); //$NON-NLS-1$
	
		// Read the selected text first; only when nothing usable comes from a text selection does
		// the binding under the cursor (an out/outputText tag or jsp:expression) supply the value,
		// which may also switch type.
		selectedValue = getSelectedValue(target);
		
		if (selectedValue==null)
			selectedValue = getBindingValue(target);
		
		if(selectedValue!=null && selectedValue.length()>0)
			model.setStringProperty("ICooperativeDataModelProperties.semanticC2aValue", selectedValue); //$NON-NLS-1$
		
		// Reset on every run, since the action instance is reused; a leftover element from an
		// earlier call would turn an insert into an edit.
		actionTargetElement = null;
		cloneNode = getTargetNode(target);
		
		if (cloneNode != null) {
			// Walks up from the cursor node, so editing works anywhere inside an existing
			// c2a:source DIV, not only on the DIV itself.
			actionTargetElement = getActionDiv(cloneNode);
		
			if(actionTargetElement !=null){
			
				// Values found in the existing DIV override the selected value set above, because
				// they are applied to the model afterwards.
				setDefaultProperties(model, actionTargetElement);
			}	
		}
		
		// Final copy taken before the wizard opens so the edit command gets the node as it was
		// when the dialog started.
		final Node targetNode = cloneNode;
		
		InsertSemanticSourceWizard wizard = new InsertSemanticSourceWizard(model);
		WizardDialog dialog = new WizardDialog(target.getDialogParent(), wizard);
		
		if(dialog.open() == Window.OK) {
			// Call this method to convert a NodeList to a range in case that
			// it is empty (the cursor is placed in an empty tag).
			convertNodeListToRangeIfNecessary(DesignTimeInsertAction.RANGE_CONTAINER);
			
			// An enclosing c2a:source DIV means the wizard edits that element; with none, a new
			// one is inserted at the range.
			return (actionTargetElement!=null) ? getEditCommand(model,actionTargetElement, targetNode):getInsertCommand(model);
		}
		return null;
	}

	/**
	 * Sets defaults on DataModel according to existing values
	 * @param model
	 * @param div
	 */
	private void setDefaultProperties(IDataModel model, Element div) {
		// data type URI
		Element e = SemanticUtil.searchSemanticTag(div, "c2a:typename"); //$NON-NLS-1$
		if (e!=null){
			// A c2a:value holding text gives the value directly; when getChildText yields null the
			// value is held by a child binding tag and is read from there.
			String value=DOMUtilities.getChildText(e);
			if (value!=null){
				model.setStringProperty("ICooperativeDataModelProperties.semanticdataTypeURI", value); //$NON-NLS-1$
			}
		}	
		e = SemanticUtil.searchSemanticTag(div, "c2a:value"); //$NON-NLS-1$
		if (e!=null){
			String value=DOMUtilities.getChildText(e);
			if (value!=null){
				model.setStringProperty("ICooperativeDataModelProperties.semanticC2aValue", value); //$NON-NLS-1$
				// Kept in step with the model so the command can compare the old value with the
				// one entered in the wizard.
				selectedValue=value;
			 /*The value is held by a binding tag */	
			} else{
				
				String nodeValue = updateValue(e,div);
				if(nodeValue != null){
					model.setStringProperty("ICooperativeDataModelProperties.semanticC2aValue", nodeValue); //$NON-NLS-1$
					selectedValue=nodeValue;
				}
				
		}	
			}	
	}
	
	/**
	 * Returns a Node where the cursor is placed. 
	 * @param target
	 * @return
	 */
	private Node getTargetNode(HTMLEditDomain target) {
		HTMLSelectionMediator selectionManager = target.getSelectionMediator();
		
		NodeList nodeList = selectionManager.getNodeList();
		if (nodeList != null && nodeList.getLength() > 0){
			Node node=nodeList.item(0);
			if (node!=null)
				return node;
		}
		// Falls back to the range start when the node list is empty; assumes getRange is non-null
		// here.
		return selectionManager.getRange().getStartContainer();
	}
	
	/**
	 * Returns a DIV element for source action
	 * @param node
	 * @return
	 */
	private Element getActionDiv(Node node){
		// Stops at the document node, so a null result means no enclosing c2a:source DIV up to the
		// root.
		while (node != null && node.getNodeType() != Node.DOCUMENT_NODE) {
			if (node.getNodeType() == Node.ELEMENT_NODE && "DIV".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
				Element e=((Element)node);
				if (e.hasAttribute("class")){ //$NON-NLS-1$
					String attr=e.getAttribute("class"); //$NON-NLS-1$
					// Substring match, so a class list that contains c2a:source among other
					// classes still counts.
					if (attr.indexOf("c2a:source")>=0) //$NON-NLS-1$
						return (Element) node;
				}
			}
			node = node.getParentNode();
		}
		return null;
	}
	/**
	 * Returns the insert command to be executed
	 * @param model
	 * @return
	 */
	private Command getInsertCommand(IDataModel model){
		// Uses the type found while reading the selection or existing binding; it stays "text"
		// unless a binding tag was found.
		SemanticC2ASourceNodeFactory factory=new SemanticC2ASourceNodeFactory((String)model.getStringProperty("ICooperativeDataModelProperties.semanticdataTypeURI"), (String)model.getStringProperty("ICooperativeDataModelProperties.semanticC2aValue"),type,cloneNode); //$NON-NLS-1$ //$NON-NLS-2$
		factory.pushAttribute("class", "c2a:source");		//$NON-NLS-1$ //$NON-NLS-2$
		EditRangeCommand cmd=new InsertSemanticC2ATagCommand(factory,type, selectedValue,(String)model.getStringProperty("ICooperativeDataModelProperties.semanticC2aValue")); //$NON-NLS-1$
		cmd.setFreeLayoutSupport(RangeCommand.FLM_NA);
		return cmd;
	}
	/**
	 * Returns the edit command to be executed. It will modify existing element.
	 * @param model
	 * @param actionTargetElement
	 * @param targetNode
	 * @return
	 */
	private Command getEditCommand(IDataModel model, Element actionTargetElement, Node targetNode){
		return new EditSemanticC2ASourceCommand(actionTargetElement, targetNode, (String)model.getStringProperty("ICooperativeDataModelProperties.semanticdataTypeURI"), selectedValue,  //$NON-NLS-1$
				(String)model.getStringProperty("ICooperativeDataModelProperties.semanticC2aValue"),type);	 //$NON-NLS-1$
	}
	
	/**
	 * Built once and cached, with the type and cloneNode current at first call; later changes to
	 * them do not reach this command.
	 */
	protected Command getCommandForUpdate() {
		if (commandForUpdate == null)
			commandForUpdate = 
				new InsertSemanticC2ATagCommand(new SemanticC2ASourceNodeFactory(null, null,type,cloneNode),type, null, null);
		return commandForUpdate;
	}
	
	/**
	 * Returns value selected
	 * @param target
	 * @return
	 */
	protected String getSelectedValue(HTMLEditDomain target) {
		
		String value=null;
		String completeValue=null;
		
		HTMLSelectionMediator selectionManager = target.getSelectionMediator();
		
		Range range = selectionManager.getRange();
		if(range != null) {
			int endOffset = range.getEndOffset();
			int startOffset = range.getStartOffset();
			
			Node end = range.getEndContainer();
			Node start = range.getStartContainer();
			
			// Only a selection that starts and ends in text nodes gives a value; the offsets are
			// applied to the start node's text only.
			if(start.getNodeType() == Node.TEXT_NODE && end.getNodeType() == Node.TEXT_NODE ) {
				// Text inside a scriptlet or expression is Java, not a display value, so no value
				// is offered.
				if (hasJspScripletParent(start)) return value;	
				completeValue = ((Text) start).getData();
				if(null!=completeValue && completeValue.length()>0) {	
					try {
						// If the user has selected the value starting at the middle of the 
						// word and ending at the end of the word the substring() method
						// will throw a StringIndexOutOfBoundsException. Therefore we 
						// dont show a value at all.
						if(endOffset > startOffset){
							// Example: data "Hello world", start 6, end 11 gives "world".
							value = completeValue.substring(startOffset ,endOffset);
						} else if (startOffset > endOffset){
							// Just in case that the user makes a invert selection, we can
							// cope with that here be just turning the offsets around.
							value = completeValue.substring(endOffset,startOffset);
						} else {
							// The user did only put the cursor between two characters. Lets use
							// the complete value.
							value = completeValue;
						}
					} catch (StringIndexOutOfBoundsException e){
						e.printStackTrace();
						// An empty string, not null, so the binding lookup in getCommandForExec is
						// skipped for a bad range.
						return ""; //$NON-NLS-1$
					}
				}
				// Null when the text node is empty, which lets the caller try the binding value.
				return value;
			}
		}
		return null;
	}	
	/**
	 * True if node has <jsp:scriptlet> or <jsp:expression> as parent
	 * @param node
	 * @return
	 */
	protected Boolean hasJspScripletParent(Node node){
		while (node != null && node.getNodeType() != Node.DOCUMENT_NODE) {
			if (node.getNodeType() == Node.ELEMENT_NODE && (("jsp:expression".equalsIgnoreCase(node.getNodeName())) || ("jsp:scriptlet".equalsIgnoreCase(node.getNodeName())))) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
			node = node.getParentNode();
		}
		return false;
	}
	
	private String getBindingValue(HTMLEditDomain target){
	
		HTMLSelectionMediator mediator = target.getSelectionMediator();
		Range range = mediator.getRange();
		Node node = null;
		// Without a range the first selected node is used; with one, the end container.
		if (range == null) {
			NodeList list = mediator.getNodeList();
			if (list != null && list.getLength() > 0) {
				node = list.item(0);
			}
		} else {
			node = range.getEndContainer();
		}
	
		if (node == null)
			return null;
		
		// Suffix match covers any prefix, e.g. c:out or h:outputText; the value attribute holds
		// the binding expression.
		if (node.getNodeName().endsWith("out") || node.getNodeName().endsWith("outputText")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (node instanceof Element){
				this.type="out"; //$NON-NLS-1$
			return ((Element) node).getAttribute("value");	//$NON-NLS-1$
			}
		}
		else if (node.getNodeName().startsWith("jsp:expression")) { //$NON-NLS-1$
			StringBuffer buf = new StringBuffer();
			// Joins the text of all children; null node values become whatever convertNull returns
			// so they don't break the append.
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				buf.append(C2AUtil.convertNull(child.getNodeValue()));
			}
			// An empty expression leaves type unchanged and yields null.
			if (buf.length() > 0){
				this.type="jsp:expression"; //$NON-NLS-1$
			return buf.toString();
	}	
		}
		return null;
	}	

	@Override
	public boolean isEnabled() {
		boolean b = super.isEnabled();
		
		if(b) {
			HTMLEditDomain target = null;
			
			if (domain != null) 
				target = domain;
			else
				target = getTarget();
		
			if( target==null ) {
				setEnabled(false);
				return false;
			}
	        
			IVirtualComponent module = DesignTimeUtil.getContainingModule(target.getModel());
			// Returns false without calling setEnabled, so the enabled state set earlier stays as
			// it was.
			if (module==null)
				return false;
			IProject project=null;
			
			project = module.getProject();
			// Disabled for projects with the jsr.was facet, Portal 8.0 projects and JSF 2.0
			// projects.
			isWASProject = false;
			
			if( null!= project )
			{
			   isWASProject = isWAS(project);
			   b = !isWASProject &&
			   	   !PortalversionUtil.isPortal80Project(project) &&
			   	   !PortalversionUtil.isJSF20Project(project);
			}
			setEnabled(b);
		}
		return b;
	}
	

	private boolean isWAS(IProject project)
	{
		try
		{
			if (project == null)
				return false;
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			// A CoreException from facet lookup is printed and the project is treated as not WAS.
			return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.was")); //$NON-NLS-1$
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}
		
		return false;
}
	
	/**
	 * Retrieve the value from an existing binding
	 * @param target
	 * @param elm
	 * @return
	 */
	private String updateValue(Element target,Element elm){
		if (target != null && target.hasChildNodes()) { 
				// Assumes the first child of the c2a:value tag is an element; a text first child
				// would fail this cast.
				Element targetNode = (Element) target.getFirstChild();
		
			 if (targetNode.getNodeName().endsWith("out") || targetNode.getNodeName().endsWith("outputText")) { //$NON-NLS-1$ //$NON-NLS-2$
				
			 if (targetNode instanceof Element) {
					this.type = "out"; //$NON-NLS-1$
					return targetNode.getAttribute("value");	//$NON-NLS-1$
				}
			}
			else if (targetNode.getNodeName().startsWith("jsp:expression")) { //$NON-NLS-1$
				
				StringBuffer buf = new StringBuffer();
				for (Node child = targetNode.getFirstChild(); child != null; child = child.getNextSibling()) {
					buf.append(C2AUtil.convertNull(child.getNodeValue()));
				}
				if (buf.length() > 0){
					this.type = "jsp:expression"; //$NON-NLS-1$
				return buf.toString();
		}		
			}
		}
		
		return null;
		
		
	}		
}
