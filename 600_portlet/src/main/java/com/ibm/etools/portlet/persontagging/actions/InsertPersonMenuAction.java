/*
 * Inserts a person menu into the page being edited. getCommandForExec reads the current selection,
 * first as plain selected text and otherwise as a value bound to an output tag or a
 * jsp:expression. It uses that value to prefill the wizard and records the node the selection
 * starts at. When the wizard ends with OK, it builds an InsertPersonMenuCommand from a
 * PersonMenuFactory. The type and cloneNode fields carry state from the selection helpers into
 * both the exec and update commands. isEnabled turns the action off for projects with the jsr.was
 * facet, or with both JSF 2.0 and jsr.portal 7.0.
 */
package com.ibm.etools.portlet.persontagging.actions;

import com.ibm.etools.portlet.designtime.actions.DesignTimeInsertAction;
import com.ibm.etools.portlet.designtime.actions.InsertPortletAPIAction;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.persontagging.commands.InsertPersonMenuCommand;
import com.ibm.etools.portlet.persontagging.commands.PersonMenuFactory;
import com.ibm.etools.portlet.persontagging.nls.PersonTaggingUI;
import com.ibm.etools.portlet.persontagging.wizard.InsertPersonMenuWizard;
import com.ibm.etools.portlet.persontagging.wizard.PersonMenuDataModelProvider;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class InsertPersonMenuAction extends InsertPortletAPIAction {
	
    /**
     * Built lazily by getCommandForUpdate on its first call and reused after that.
     */
    private Command commandForUpdate;
    /**
     * These facet flags are reset and recomputed on each isEnabled call that reaches a project;
     * only isEnabled reads them.
     */
    private boolean isWASProject;
    private boolean isWP7Project;
    private boolean isJSF20Project;
    /**
     * Text taken from the selection or its binding; it prefills the wizard and is passed to the
     * command as the selected value.
     */
    private String selectedValue = null;
    /**
     * Starts as "text" and is changed only by getBindingValue, to "out" or "jsp:expression"; both
     * the factory and the command receive it.
     */
    private String type = "text";
    /**
     * The selection's first node, or the range start when there is no node list; captured before
     * the wizard opens.
     */
    private Node cloneNode;
	/*
	 * Provides implementation for Person Menu Action
	 */
	
    public InsertPersonMenuAction() {
        // PERSONMENU is the same id that PersonMenuFeedbackContributor matches to hand out
        // PersonFeedback.
        super(PersonMenuActionConstant.PERSONMENU,
                PersonTaggingUI._UI_Insert_a_person_menu, null, null);
    }
    
	protected Command getCommandForExec() {
        // The explicit domain field wins; getTarget is the fallback.
        HTMLEditDomain target = domain != null ? domain : getTarget();
        if (target == null) {
            return null;
        }    
        // Calling isEnabled here also refreshes the facet flags and the enabled state before any
        // wizard is shown.
        if (!isEnabled()) {
            Display d = Display.getCurrent();
            if(d == null)
                d = Display.getDefault();
           
            return null;
        }
        
        // Gather the necessary data by launching the appropriate wizard.
        PersonMenuDataModelProvider dataModelProvider = new PersonMenuDataModelProvider();
        final IDataModel dataModel = DataModelFactory.createDataModel(dataModelProvider);        
        // A binding lookup happens only when this returns null; the empty string returned on bad
        // offsets is not null, so it skips the lookup and leaves the wizard blank.
        this.selectedValue = getSelectedValue(target);
        
        // Check to see if user selected the binding values in source
        if (this.selectedValue == null)
        	selectedValue = getBindingValue(target);
        
        // One value seeds both name and email, so selecting the binding #{user.id} prefills both
        // fields with #{user.id}.
        if (this.selectedValue != null && this.selectedValue.length()>0) {
        	dataModel.setStringProperty("IPersonMenuDataModelProperties.personMenuName", this.selectedValue);
            dataModel.setStringProperty("IPersonMenuDataModelProperties.personMenuEmail", this.selectedValue);
        }
        
        this.cloneNode = getTargetNode(target);
        
        final InsertPersonMenuWizard wizard = new InsertPersonMenuWizard(dataModel);
        final WizardDialog dialog = new WizardDialog(
                                                     target.getDialogParent(), 
                                                     wizard
                                                     );
    
        // On cancel the method falls through and returns null, so no edit is made.
        if (dialog.open() == Dialog.OK) {               
            // Build the insert command.
            String name = dataModel.getStringProperty("IPersonMenuDataModelProperties.personMenuName");
            String email = dataModel.getStringProperty("IPersonMenuDataModelProperties.personMenuEmail");
            
            PersonMenuFactory factory = new PersonMenuFactory(name, email, this.type, this.cloneNode);
            // The generated element gets class="vcard" in addition to what the factory builds from
            // name and email.
            factory.pushAttribute("class", "vcard");
            
            // Runs before the range-based command is built, so a node-list selection is first
            // turned into a range.
            convertNodeListToRangeIfNecessary(DesignTimeInsertAction.RANGE_CONTAINER);
            
            // Name and email are read again from the same data model, so they match the values
            // given to the factory.
            EditRangeCommand cmd = new InsertPersonMenuCommand(factory, this.type, 
       		this.selectedValue,
       		dataModel.getStringProperty("IPersonMenuDataModelProperties.personMenuName"),
       		dataModel.getStringProperty("IPersonMenuDataModelProperties.personMenuEmail"));
            cmd.setFreeLayoutSupport(RangeCommand.FLM_NA);
            
            return cmd; 
        }
        return null;
    }

    /**
     * The cached command keeps the type and cloneNode that were current on the first call; later
     * changes to those fields do not reach it.
     */
    protected Command getCommandForUpdate(){

        if (commandForUpdate ==null ) {
            PersonMenuFactory factory = new PersonMenuFactory(null, null, this.type, this.cloneNode);
            commandForUpdate = new InsertPersonMenuCommand(factory, this.type, null, null, null);
        }
        return commandForUpdate;
    }

    /**
     * Picks the range end container, or the first selected node when there is no range. Tag names
     * ending in "out" or "outputText" return their value attribute and set type to "out". A
     * jsp:expression returns its concatenated child text and sets type to "jsp:expression".
     * Anything else, or a matching name on a non-Element, returns null and leaves type unchanged.
     */
    private String getBindingValue(HTMLEditDomain target) {
    	HTMLSelectionMediator mediator = target.getSelectionMediator();
    	Range r = mediator.getRange();
    	
    	Node node = null;
    	
    	if (r == null) {
    		NodeList list = mediator.getNodeList();
    		if(list != null && list.getLength() > 0)
    			node = (Node)list.item(0);
    	} else {
    		node = r.getEndContainer();
    	}
    	if (node == null)
    		return null;
    	
    	// The match is by suffix, so any node name ending in these letters counts.
    	if (node.getNodeName().endsWith("out") || node.getNodeName().endsWith("outputText")) {
    		if (node instanceof Element) {
    			this.type = "out";
    			return ((Element)node).getAttribute("value");
    		}
    	} else if (node.getNodeName().startsWith("jsp:expression")) {
    		StringBuffer buf = new StringBuffer();
    		for (Node child=node.getFirstChild(); child!=null; child=child.getNextSibling()) {
    			// Children whose node value is null, such as elements, add nothing to the text.
    			buf.append(convertNull(child.getNodeValue()));
    		}
    		// An empty expression body falls through to null and leaves type as it was.
    		if (buf.length() > 0) {
    			this.type = "jsp:expression";
    			return buf.toString();
    		}
    	}
    	return null;
    }

    private String convertNull(String text)
    {
    	return (text == null) ? "" : text;       
    }
    
    /**
     * When the node list is empty, the range start container is used, so the selection must then
     * have a range.
     */
    private Node getTargetNode(HTMLEditDomain target) {
        HTMLSelectionMediator selectionManager = target.getSelectionMediator();
        
        NodeList nodeList = selectionManager.getNodeList();
        if (nodeList != null && nodeList.getLength() > 0) {
            Node n = (Node) nodeList.item(0);
            if (n != null) {
                return n;
            }
        }
        
        return selectionManager.getRange().getStartContainer();
    }
    
    /**
     * Returns text only when both range ends are text nodes and the start is not inside a
     * jsp:expression or jsp:scriptlet. Both offsets are applied to the start container's data, in
     * either order. For "Jane Smith", offsets 0 and 4 give "Jane". A collapsed caret with equal
     * offsets returns the whole "Jane Smith". An offset past the text's end lands in the catch and
     * yields "".
     */
    protected String getSelectedValue(HTMLEditDomain target)
    {
       String  selectedValue = null;
       String completeValue = null;
       HTMLSelectionMediator selectionManager = target.getSelectionMediator(); 
       Range r = selectionManager.getRange();
       if (r != null)
       {
          int rEndOffset = r.getEndOffset();
          int rStartOffset = r.getStartOffset();
          
          Node rEndContainer  =  r.getEndContainer();
          Node rStartContainer  =  r.getStartContainer();
          // in order to be selectable, both rStartContainer and rEndContainer have to be text nodes
          if (rStartContainer.getNodeType() == Node.TEXT_NODE &&
              rEndContainer.getNodeType() == Node.TEXT_NODE &&
          	!hasJspScripletParent(rStartContainer)) {
          	
             
             completeValue = ((Text)rStartContainer).getData();
             
             if (completeValue != null && completeValue.length() > 0)
             {
                try 
                {
                   if (rEndOffset > rStartOffset)
                      selectedValue = completeValue.substring(rStartOffset, rEndOffset);
                   else if (rStartOffset > rEndOffset)
                      selectedValue = completeValue.substring(rEndOffset, rStartOffset);
                   else 
                      selectedValue = completeValue;
                } 
                catch (StringIndexOutOfBoundsException e) 
                {
                   e.printStackTrace();
                   return "";
                }
                
             }
          }
       }			
       return selectedValue;
    }
    
    /**
     * The walk starts with the node itself and climbs ancestors until it reaches the document.
     * Names are compared case-insensitively, so JSP:SCRIPTLET also matches.
     */
    protected Boolean hasJspScripletParent(Node currentNode) {
    	
    	while ((currentNode != null) && (currentNode.getNodeType() != Node.DOCUMENT_NODE)) {
			if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
				if (("jsp:expression".equalsIgnoreCase(currentNode.getNodeName()))
						|| ("jsp:scriptlet".equalsIgnoreCase(currentNode
								.getNodeName()))) {
					return true;
				}
			}
			currentNode = currentNode.getParentNode();
		}
		return false;
	}

    /**
     * Acts only when the superclass enables the action. A null target disables it; a null module
     * returns false without calling setEnabled. When there is a project, JSF 2.0 alone or portal
     * 7.0 alone stays enabled, but the two together disable it. A null project keeps the
     * superclass result.
     */
    public boolean isEnabled() {
        boolean enable = super.isEnabled();
        if (enable) {
            HTMLEditDomain target = domain != null ? domain : getTarget();
            if (target == null) {
                setEnabled(false);
                return false;
            }
            
            IVirtualComponent module = DesignTimeUtil.getContainingModule(target.getModel());
            if (module == null) {
                return false;
            }
            
            IProject project = null;
            
            project = module.getProject();    			
            
            this.isWASProject = false;
            this.isWP7Project = false;
            this.isJSF20Project = false;
            
            if (project != null)
            {
            	 this.isWASProject = this.isWAS(project);
            	 this.isWP7Project = this.isWP7Project(project);
            	 this.isJSF20Project = this.isJSF20Project(project);
                 enable = !isWASProject && (!isJSF20Project || !isWP7Project);
            }
            
            setEnabled(enable);
        }
        return enable;
    }
    private boolean isWAS(IProject project) {
    	try {
            if (project == null)
                return false;
            // A CoreException from creating the faceted project is printed, and the project is
            // treated as lacking the facet.
            IFacetedProject fProject= ProjectFacetsManager.create(project);
            return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.was"));
        } catch (CoreException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    private boolean isWP7Project(IProject project) {
    	try {
            if (project == null)
                return false;
            IFacetedProject fProject= ProjectFacetsManager.create(project);
            // This checks only the exact 7.0 version of the jsr.portal facet.
            return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsr.portal").getVersion("7.0"));
        } catch (CoreException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Scans every installed facet version for id jst.jsf with version string exactly "2.0", so
     * "2.1" does not count. A CoreException is printed and leaves the result false.
     */
    public static boolean isJSF20Project(IProject project) {
		boolean ret = false;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			Set<IProjectFacetVersion> existingFacets = facetedProject.getProjectFacets();
			for (Iterator iterator = existingFacets.iterator(); iterator.hasNext();) {
				IProjectFacetVersion iter = (IProjectFacetVersion) iterator.next();
				if (iter.getProjectFacet().getId().equals("jst.jsf") && iter.getVersionString().equals("2.0")){
					ret = true;
					break;
					}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return ret;
	}
    
}
