/*
 * Opens a wizard that inserts a new semantic c2a target tag at the cursor, or edits the nearest
 * enclosing FORM when the cursor is inside one. getCommandForExec drives the whole flow: it
 * rechecks isEnabled, builds the wizard data model around a C2AWizardUtil, collects the ids of
 * existing c2a:action-param inputs, works out the portlet taglib prefix and a free input id, and
 * prefills the model from the form. When the wizard ends with OK, it returns an edit command if a
 * form was found and an insert command otherwise. The fields util, inputIdList and inputId are set
 * on each run and read later by the id generator and the command builders, so those must run after
 * the fields are set.
 */
package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.portlet.cooperative.commands.EditSemanticC2ATargetCommand;
import com.ibm.etools.portlet.cooperative.commands.InsertSemanticC2ATagCommand;
import com.ibm.etools.portlet.cooperative.commands.SemanticC2ATargetNodeFactory;
import com.ibm.etools.portlet.cooperative.internal.utils.PortalversionUtil;
import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.utils.SemanticUtil;
import com.ibm.etools.portlet.cooperative.wizard.InsertSemanticTargetWizard;
import com.ibm.etools.portlet.cooperative.wizard.SemanticTargetDataModelProvider;
import com.ibm.etools.portlet.designtime.actions.InsertPortletAPIAction;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.List;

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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Action Delegate for insert Semantic C2A Target action.
 * 
 */
public class InsertSemanticTargetAction extends InsertPortletAPIAction {

	/**
	 * Built lazily once by getCommandForUpdate and reused on later calls.
	 */
	private Command commandForUpdate;
	
	/**
	 * Recomputed on every isEnabled call from the project's facets.
	 */
	private boolean isWASProject;
	
	private C2AWizardUtil util;
	
	/**
	 * Ids of existing c2a:action-param inputs, refreshed on each execution; generateC2aparamIdIBM
	 * reads this field directly, so it must be filled before that call.
	 */
	private List<String> inputIdList;
	
	/**
	 * Generated unique id handed to both the insert and the edit command.
	 */
	private String inputId;
	
	/**
	 * Base text of every generated input id; a counter is appended to it to make the id unique.
	 */
	private static final String INPUT_ID = "input"; //$NON-NLS-1$
	
	public static final String IBMPortletTagLibURI = "/WEB-INF/tld/portlet.tld";		//$NON-NLS-1$
	public static final String DEFAULT_TAGLIB_PREFIX_IBM = "portletAPI";	//$NON-NLS-1$
	
	public static final String DEFAULT_TAGLIB_PREFIX_JSR = "portlet";// $NON-NLS-1$
	
	
	/**
	 * Constructor.
	 * Sets label.
	 */
	public InsertSemanticTargetAction() {
		super("designtime.semantictargetProperty",  //$NON-NLS-1$
			CooperativeUI._UI_Insert_a_semantictargetProperty, 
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

		// Enablement is checked again at execution time; a disabled action yields no command and
		// no wizard.
		if (!isEnabled()) {
	        Display display = Display.getCurrent();
	        if(display == null)
	            display = Display.getDefault();
    		return null;
		}
        IVirtualComponent module = DesignTimeUtil.getContainingModule(target.getModel());
		util = new C2AWizardUtil(module);
		util.setIDOMModel(target.getModel());

		SemanticTargetDataModelProvider provider = new SemanticTargetDataModelProvider();
		IDataModel model = DataModelFactory.createDataModel(provider);
	
		model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", util); //$NON-NLS-1$
	
		inputIdList = getC2aparamIdList(util.getIDOMModel());
		
		// The portlet API flavour picks both the taglib URI used for the prefix lookup and the
		// format of the generated id.
		boolean isIBM = PortletUtil.isWPPortletProject(util.getModule());
		inputIdList = getC2aparamIdList(util.getIDOMModel());
		
		String portletTagPrefix = computeprefix(target.getModel().getDocument(), isIBM);
		if (isIBM) {
			// With prefix portletAPI this gives "<portletAPI:encodenamespace value='", so the
			// first free id is "<portletAPI:encodenamespace value='input0' />".
			String namespace = new StringBuilder("<").append(portletTagPrefix).append(":encodenamespace value='").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			inputId = generateC2aparamIdIBM(inputIdList, namespace);
		} else {
			// With prefix portlet this gives "_<portlet:namespace/>", so the first free id is
			// "input0_<portlet:namespace/>".
			String namespace = new StringBuilder("_<").append(portletTagPrefix).append(":namespace/>").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			inputId = generateC2aparamId(inputIdList, namespace);
		}
	
		Element actionTargetElement = null;
		Node targetNode = getTargetNode(target);
		
		if (targetNode != null) {
			
			// The nearest FORM ancestor of the cursor node, or null, which means the wizard
			// inserts a new tag instead of editing.
			actionTargetElement = getActionForm(targetNode);
			// Prefilling from the form's current attributes and semantic tags lets the wizard open
			// showing the existing values.
			if(actionTargetElement !=null)
				setDefaultProperties(model, actionTargetElement);
		}
		
		
		InsertSemanticTargetWizard wizard = new InsertSemanticTargetWizard(model);
		WizardDialog dialog = new WizardDialog(target.getDialogParent(), wizard);
	
		if(dialog.open() == Window.OK) {
			// The choice between edit and insert rests only on whether an enclosing form was found
			// before the wizard opened.
			return (actionTargetElement!=null) ? getEditCommand(model,actionTargetElement, targetNode):getInsertCommand(model);
		}
		return null;
	}

	protected Command getCommandForUpdate() {
		if (commandForUpdate == null)
			commandForUpdate = new InsertSemanticC2ATagCommand(new SemanticC2ATargetNodeFactory(null, null,null));
		return commandForUpdate;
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
			// Without a containing module the action reports itself disabled.
			if (module==null)
				return false;
			IProject project=null;
			
			project = module.getProject();
			isWASProject = false;
			
			if( null!= project )
			{
			   isWASProject = isWAS(project);
			   // Enabled only when the project lacks the jsr.was facet and is neither a Portal 8.0
			   // nor a JSF 2.0 project; a null project keeps the inherited result.
			   b = !isWASProject &&
			   	   !PortalversionUtil.isPortal80Project(project)&&
			   	   !PortalversionUtil.isJSF20Project(project);
			}
			setEnabled(b);
		}
		return b;
	}

	/**
	 * True only when the faceted project has the jsr.was facet; a CoreException is printed and
	 * treated as false.
	 */
	private boolean isWAS(IProject project)
	{
		try
		{
			if (project == null)
				return false;
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.was")); //$NON-NLS-1$
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
	private void setDefaultProperties(IDataModel model, Element form) {
		
		// onsubmit takes priority: a form with both onsubmit="x()" and action="/a" is loaded as
		// value "x()" with type onsubmit, and the action attribute is ignored.
		if (form.hasAttribute("onsubmit")){ //$NON-NLS-1$
			model.setStringProperty("ICooperativeDataModelProperties.semanticactionValue", form.getAttribute("onsubmit")); //$NON-NLS-1$ //$NON-NLS-2$
			model.setStringProperty("ICooperativeDataModelProperties.semanticactionType", "onsubmit"); //$NON-NLS-1$ //$NON-NLS-2$
		
		} else if (form.hasAttribute("action")){ //$NON-NLS-1$
			model.setStringProperty("ICooperativeDataModelProperties.semanticactionValue", form.getAttribute("action")); //$NON-NLS-1$ //$NON-NLS-2$
			model.setStringProperty("ICooperativeDataModelProperties.semanticactionType", "action"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// data type URI
		Element e = SemanticUtil.searchSemanticTag(form, "c2a:typename"); //$NON-NLS-1$
		if (e!=null){
			String value=DOMUtilities.getChildText(e);
			if (value!=null){
				model.setStringProperty("ICooperativeDataModelProperties.semanticdataTypeURI", value); //$NON-NLS-1$
			}
		}	
		// label for the action
		e = SemanticUtil.searchSemanticTag(form, "c2a:action-label"); //$NON-NLS-1$
		if (e!=null){
			String value=DOMUtilities.getChildText(e);
			if (value!=null){
				model.setStringProperty("ICooperativeDataModelProperties.semanticactionLabel", value); //$NON-NLS-1$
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
		// Falls back to the range's start container when no node is selected, so the range is
		// expected to be non-null in that case.
		return selectionManager.getRange().getStartContainer();
	}
	/**
	 * Returns a FORM element
	 * @param node
	 * @return
	 */
	private Element getActionForm(Node node){
		// Walks up the ancestors, stopping at the document node, and returns the nearest element
		// named FORM in any letter case.
		while (node != null && node.getNodeType() != Node.DOCUMENT_NODE) {
			if (node.getNodeType() == Node.ELEMENT_NODE && "FORM".equalsIgnoreCase(node.getNodeName())) {	//$NON-NLS-1$
				return (Element) node;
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
		SemanticC2ATargetNodeFactory factory=new SemanticC2ATargetNodeFactory((String)model.getStringProperty("ICooperativeDataModelProperties.semanticdataTypeURI"),(String)model.getStringProperty("ICooperativeDataModelProperties.semanticactionLabel"), inputId);		 //$NON-NLS-1$ //$NON-NLS-2$
		// The c2a:target class marks the new form; its action attribute takes the wizard's action
		// value whatever action type was chosen.
		factory.pushAttribute("class", "c2a:target");	//$NON-NLS-1$ //$NON-NLS-2$
		factory.pushAttribute("action", (String)model.getStringProperty("ICooperativeDataModelProperties.semanticactionValue")); //$NON-NLS-1$ //$NON-NLS-2$
		return new InsertSemanticC2ATagCommand(factory);	
	}
	/**
	 * Returns the edit command to be executed. It will modify existing element.
	 * @param model
	 * @param actionTargetElement
	 * @param targetNode
	 * @return
	 */
	private Command getEditCommand(IDataModel model, Element actionTargetElement, Node targetNode){
		return new EditSemanticC2ATargetCommand(actionTargetElement, targetNode, (String)model.getStringProperty("ICooperativeDataModelProperties.semanticdataTypeURI"), (String)model.getStringProperty("ICooperativeDataModelProperties.semanticactionValue"),  (String)model.getStringProperty("ICooperativeDataModelProperties.semanticactionLabel"),  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"onsubmit".equals((String)model.getStringProperty("ICooperativeDataModelProperties.semanticactionType")),inputId); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Get all ids for C2A action-param input elements in the current document
	 * @param model
	 * @return
	 */
	private List<String> 	getC2aparamIdList (IDOMModel model) {
		List<String> inputIdList = new ArrayList<String>();
		Document document =model.getDocument();
		if (document!=null) { 
			NodeList nodeList = document.getElementsByTagName("INPUT"); //$NON-NLS-1$
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					Element e= (Element) node;
					// The class must equal c2a:action-param, ignoring case, not merely contain it;
					// inputs without an id attribute are skipped.
					if (e.hasAttribute("class") && e.getAttribute("class").equalsIgnoreCase("c2a:action-param")){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						if (e.hasAttribute("id")) //$NON-NLS-1$
							inputIdList.add(e.getAttribute("id")); //$NON-NLS-1$
						
					}

				}
				
			}
		}
		
		return inputIdList;
	}
	   /*
     * Method to check if the id already exists, and generate a new unique id
	 * @param inputIds
	 * @param namespace
	 * @return
   */
	private String generateC2aparamId(List <String>inputIds, String namespace )
	{
		List <String>inputIdStrings = new ArrayList<String>();
		
		for (String string : inputIds) {
			// Only ids beginning with "input" can clash with the generated form, so the rest are
			// dropped before the search.
			if (string.startsWith(INPUT_ID))
				inputIdStrings.add(string);
		}
		String inputIdString = INPUT_ID + namespace;
		boolean found = false;
		int i = 0;
		// Tries counters from 0 upward and stops at the first unused one; with input0 and input1
		// already taken (plus namespace), it returns input2 with the namespace. The initial value
		// is always overwritten, and the loop ends because the list is finite.
		while (!found) {
			if (!inputIdStrings.contains(INPUT_ID + i +namespace)) {
				inputIdString = INPUT_ID + i +namespace;
				found = true;
			}
			i++;
		}
   		return 	inputIdString;
	}

	/**
	 * Returns a unique id for IBM portlet API in case the value already exist.
	 * @param inputIds
	 * @param namespace
	 * @return
	 */
	private String generateC2aparamIdIBM(List<String> inputIds, String namespace) {
		List<String> inputIdStrings = new ArrayList<String>();
		for (String string : inputIdList) {
			// Uses contains rather than startsWith because IBM ids begin with the encodenamespace
			// tag, not with "input".
			if (string.contains(INPUT_ID)) {
				inputIdStrings.add(string);
			}
		}
		String inputIdString = namespace + INPUT_ID + "' />"; //$NON-NLS-1$
		boolean found = false;
		int i = 0;
		while (!found) {
			// With "...value='input0' />" already taken, i=0 fails and i=1 yields
			// "...value='input1' />".
			if (!inputIdStrings.contains(namespace + INPUT_ID + i + "' />")) { //$NON-NLS-1$
				inputIdString = namespace + INPUT_ID + i + "' />"; //$NON-NLS-1$
				found = true;
			}
			i++;
		}
		return inputIdString;
	}

	
	private String computeprefix(Document document, boolean isIBM) 
	{
		// Without a document there is no taglib mapping to consult, so the flavour's default
		// prefix is used.
		if(null == document)
			return (isIBM) ? DEFAULT_TAGLIB_PREFIX_IBM : DEFAULT_TAGLIB_PREFIX_JSR;
		
		TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(document);
	
		String portletTagPrefix;	
		
        if(isIBM) {
        	portletTagPrefix = uriMapper.getPrefixForUri(IBMPortletTagLibURI);
		} else {
			// JSR portlets are looked up by the standard portlet taglib URI; IBM portlets use the
			// /WEB-INF/tld/portlet.tld URI.
			portletTagPrefix = uriMapper.getPrefixForUri("http://java.sun.com/portlet"); //$NON-NLS-1$
		}
		 
        // If the page declares no taglib for the URI, the default prefix for that flavour is used.
        if (portletTagPrefix == null ) {
			portletTagPrefix = (isIBM) ? DEFAULT_TAGLIB_PREFIX_IBM : DEFAULT_TAGLIB_PREFIX_JSR; // default prefix
		}

        return portletTagPrefix;
	}
}
