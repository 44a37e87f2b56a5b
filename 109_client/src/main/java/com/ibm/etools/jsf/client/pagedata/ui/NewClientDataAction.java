/*
 * Menu action that inserts an odc clientData tag into the page open in the active HTML editor. run
 * first makes sure the project has the ODC feature, and installs it in a progress dialog when it
 * is absent. It then asks the user, through NewClientDataDialog, for a node, an id and a model
 * name, and turns the node into a value binding expression. execute builds a compound command that
 * places the tag. In a page fragment it moves the caret to a chosen container and uses the palette
 * insertion builder. Otherwise it adds a taglib declaration when no prefix exists and inserts an
 * element built by a NodeFactory.
 */
package com.ibm.etools.jsf.client.pagedata.ui;

import com.ibm.etools.jsf.client.ODCBFToolsPlugin;
import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCBFPDUtil;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.jsf.client.vct.TagUtil;
import com.ibm.etools.jsf.client.vct.command.InsertClientDataCommand;
import com.ibm.etools.jsf.client.wizard.ODCWizardUtil;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.DocumentQuery;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.FragmentQuery;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.RangeMediator;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.sed.model.xml.XMLDocument;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * @see Action
 */
public class NewClientDataAction extends Action {
	
	public NewClientDataAction() {
		super();
		setText(ResourceHandler.getString("_UI_ODC_TOOLS_NewClientDataAction.Client_Data_1")); //$NON-NLS-1$
	}
	
	public ImageDescriptor getImageDescriptor() {
	    return ODCBFToolsPlugin.getDefault().getImageDescriptor("obj16/model_obj"); //$NON-NLS-1$
	}

	/**
	 * @see Action#run()
	 */
	public void run() {
	    
		HTMLEditDomain htmlEditDomain;
		try {
			// A missing active editor surfaces here as a NullPointerException; it is written to
			// the plugin's message logger and the action ends without changes.
			htmlEditDomain = ActionUtil.getActiveHTMLEditDomain();
		} catch (NullPointerException e) {
			((AbstractMessageLogger) ODCBFToolsPlugin.getDefault().getMsgLogger()).write(5, e);
			return;
		}
		XMLDocument document = htmlEditDomain.getModel().getDocument();
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

        IProject project = JsfProjectUtil.getProject();
		// The clientData tag needs the ODC feature in the project, so when the feature is absent
		// the user is asked to add it; if adding the feature is declined or fails, the action
		// ends.
		if (!ODCWizardUtil.hasODCFeatureBeenAdded(project)) {
		    // 	open the progress monitor to show the done feedback
			ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(shell);
			if (!ODCWizardUtil.addWDOFeature(project, progressDialog)) {
				return;
			}
			// 	run the feature operation for the project in the progress dialog
	    	WebProjectInfo projectInfo = new WebProjectInfo();
	    	projectInfo.setProjectName(project.getName());
			IWebProjectFeatureOperation operation = ODCWizardUtil.buildFeatureOperation("http://www.ibm.com/jsf/BrowserFramework", projectInfo, project);
			try {
			    // Runs forked and cancellable; an InvocationTargetException or
			    // InterruptedException ends the action quietly, so no tag is inserted into a
			    // project whose feature setup did not finish.
			    progressDialog.run(true, true, operation);
			} catch (InvocationTargetException ex) {
				return;
			} catch (InterruptedException ex) {
				return;
			}
		}

		// The suggested id is built from the word clientData and made unique within the current
		// document.
		String initialId = JsfComponentUtil.generateUniqueId(document, "clientData");
		NewClientDataDialog dlg = new NewClientDataDialog(shell, document, initialId); 

		// Any result other than OK, such as cancel, leaves the document untouched.
		if (dlg.open() != Window.OK) {
			return;
		}
		
		final IPageDataNode pdNode = dlg.getPdNode();
		// The dialog can close with OK and still have no node chosen; in that case nothing is
		// inserted.
		if (pdNode == null) {
		    return;
		}
		final String id = dlg.getId();
		final String modelName = dlg.getModelName();
		//mark the array value reference as vbl
		final String value = BindingUtil.makeVbl(ODCPDUtil.generateArrayValueRef(pdNode));
		
		// The insertion runs on the current thread while the busy cursor shows; passing null as
		// the display lets BusyIndicator use the current display.
		BusyIndicator.showWhile(null, new Runnable(){
			public void run() {
			    execute(pdNode, id, modelName, value, htmlEditDomain);
			}
		});
	}

	/**
	 * Inserts a clientData tag bound to the given node at the current selection. Note package visibility.
	 * @param pdNode - The client data node to be made the object of the palette command
	 * @param id - The id attribute, or null
	 * @param modelName - The modelName attribute, or null
	 * @param value - The value attribute
	 * @param domain - The edit domain sourcing the document
	 */
	void execute(final IPageDataNode pdNode, String id, String modelName, String value, HTMLEditDomain domain) {
		ODCBFPDUtil.generateDynamicMediator(pdNode, false);

		final JsfCompoundCommand ccmd = new JsfCompoundCommand(null);

		// Holds only the attributes that are present: id and modelName are skipped when null, and
		// value is always put.
		HashMap attrMap = new HashMap(2);
		if (id != null) {
			attrMap.put("id", id); //$NON-NLS-1$
		}
		if (modelName != null) {
			attrMap.put("modelName", modelName); //$NON-NLS-1$
		}
		attrMap.put("value", value); //$NON-NLS-1$
		
		// Use the cursor position to place the new tag
		Range range = ((RangeMediator) ((HTMLCommandTarget) domain).getSelectionMediator()).getRange();
		org.w3c.dom.Node endContainer = range.getEndContainer();
		// The caret range may end in the document node itself; otherwise its owner document is
		// used, so the later queries work on the document that contains the caret.
		Document doc = (endContainer instanceof Document)? (Document)endContainer: endContainer.getOwnerDocument();
		EditModelQuery query = EditQueryUtil.getEditQuery(doc);
		// A page fragment is handled separately: the caret is first moved to the start of a
		// suitable container.
		if (((FragmentQuery)query).isFragment(doc)) {
			Node parent = findClientDataParent(doc, query);
			// When no render root is found, the caret stays where it was.
			if (parent != null) {
				range.setStart(parent, 0);
				range.setEnd(parent, 0);
				RangeMediator mediator = (RangeMediator) ((HTMLCommandTarget) domain).getSelectionMediator();
				mediator.setRange(range);
			}
			// In a fragment the tag goes through the palette insertion builder with the odc prefix
			// and the same attribute map.
			TagInsertionCommandBuilder.buildCommand(ccmd, "http://www.ibm.com/jsf/BrowserFramework", "odc", "clientData", attrMap); //$NON-NLS-1$
		} else {
			String currentPrefix = ODCTagUtil.getODCTagPrefix(pdNode.getDOMNode());
			// When the node yields no prefix, odc is used and a taglib declaration command for it
			// is queued first, so the declaration comes before the tag that relies on it.
			if (currentPrefix == null || currentPrefix.length() == 0) {
				currentPrefix = "odc"; //$NON-NLS-1$
				ccmd.append(JsfCommandUtil.getTaglibInsertCommand("http://www.ibm.com/jsf/BrowserFramework", currentPrefix)); //$NON-NLS-1$
			}
			// Example: with the prefix odc, the element is named odc:clientData.
			final String tagName = currentPrefix + ':' + "clientData";
	
			// creates the clientData element with its attributes
			NodeFactory factory = new NodeFactory(){
       	    	public boolean canCreateNode(org.w3c.dom.Document doc) {
       	    		return true;
       	    	}

       	    	public org.w3c.dom.Node createNode(org.w3c.dom.Document doc, Range range) {
       	    		Element htmlElement = doc.createElement(tagName);
       	    		if(htmlElement != null) {
       	    			if (attrMap != null) {
       	    				for (Iterator iter = attrMap.keySet().iterator(); iter.hasNext();) {
       	    					String key = (String) iter.next();
       	    					String tableAttrValue = (String) attrMap.get(key);
       	    					// Null or empty values are skipped, so no empty attribute is
       	    					// written.
       	    					if (tableAttrValue != null && tableAttrValue.length() > 0) {
       	    						htmlElement.setAttribute(key, tableAttrValue);
       	    					}
       	    				}
       	    			}
       	    		}
       	    		// The range is collapsed to the end of the new element's children, which
       	    		// places the caret inside the element after insertion.
       	    		range.setStart(htmlElement, htmlElement.getChildNodes().getLength());
       	    		range.collapse(true);
       	    		return htmlElement;
       	    	}
       	    };
       	    // Gives the insert command the domain's selection mediator so that it can work with
       	    // the caret.
       	    RangeCommand command = new InsertClientDataCommand(factory);
       	    command.setSelectionMediator(((HTMLCommandTarget) domain).getSelectionMediator());
       	    ccmd.append(command);
		}
		
		// All queued commands run together as one compound command.
		domain.execCommand(ccmd);
	}

	private Node findClientDataParent(Document doc, EditModelQuery query) {
		// Walks down from the render root and keeps the deepest container found so far: the view
		// tag of the JSF core taglib, then a subview inside it, then a scriptCollector of the
		// extended HTML taglib inside that.
		org.w3c.dom.Node root = ((DocumentQuery)query).getRenderRootNode(doc, false);
		if (root == null) {
			// Null tells execute to leave the caret where it is.
			return null;
		}

		TaglibPrefixUtil util = TaglibPrefixUtil.getMapperUtil(doc);
		String prefix = util.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		Node topLevel = TagUtil.findNode(root, prefix + ':' + "view"); //$NON-NLS-1$
		// Without a view tag, the search continues from the root itself.
		if (topLevel == null) {
			topLevel = root;
		}

		prefix = util.getPrefixForUri("http://java.sun.com/jsf/core"); //$NON-NLS-1$
		Node subview = TagUtil.findNode(topLevel, prefix + ':' + "subview"); //$NON-NLS-1$
		if (subview != null) {
			topLevel = subview;
		}

		prefix = util.getPrefixForUri("http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$
		Node collector = TagUtil.findNode(topLevel, prefix + ':' + "scriptCollector"); //$NON-NLS-1$
		if (collector != null) {
			topLevel = collector;
		}
		// Example: a root holding view, then subview, then scriptCollector returns the
		// scriptCollector; a root with none of them returns the root.
		return topLevel;
	}
}
