/*
 * A palette action that inserts one configured JSF tag into the page open in the active HTML
 * editor. Callers first set the taglib URI, tag name, attributes and optionally a prefix, then
 * invoke run(). run() passes through a chain of gates, any of which can end the drop: the document
 * must be a JSP, the caret must be in the body, an enclosing HTML form prompts the user, missing
 * taglib resources are copied on request, and the taglib's drop customizer may reject the target
 * node. Only after all of these does it build a compound command through the overridable
 * buildCommand and execute it in the edit domain.
 */
package com.ibm.etools.jsf.palette.actions;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Palette component drop action base class.
 */
public class DropActionBase extends Action {
	/**
	 * Key for resource verification, drop customizer lookup and preferred prefix lookup during
	 * run().
	 */
	private String taglibUri = null;
	/**
	 * When still null at run time, run() fills it from the project's preferred prefix, and the
	 * value is kept for later runs of the same action.
	 */
	private String preferredPrefix = null;
	private String tagName = null;
	private String idPrefix = null;
	/**
	 * Accumulates attributes across setter calls; it is never cleared by this class.
	 */
	private Map tagAttributes = new HashMap();
	
	public DropActionBase(){
		super();
	}

	/**
	 * Executes the drop action 
	 */
	public void run() {
		HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
		if (!JsfProjectUtil.isJSPDocument(editDomain)){
			MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					ResourceHandler.getString("DropActionBase.IllegalDropTitle"), ResourceHandler.getString("DropActionBase.IllegalDropMessage")); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		
		// See if it is inside body
		if( !isDropInsideBody(editDomain)) return;
		// Check for requires form
		if( !htmlFormPresentButContinue() )return;
		
		//	Ensure resources copied if need be
		boolean verified = WizardUtil.verifyTaglibResources(taglibUri);
		// Unverified resources need the user's consent, and declining ends the drop before
		// anything is inserted.
		if (!verified) {
			// Ask user to confirm copying resources
			boolean copy = MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.getString("DropActionBase.ConfirmResourceCopy"),ResourceHandler.getString("DropActionBase.CopyNow")); //$NON-NLS-1$ //$NON-NLS-2$
			if (!copy) return;
			// Copy the required resources
			runWizardOp(taglibUri);
		}
		// Retrieve drop customizer if we have one
		IDropRulesCustomizer dropCustomizer = ExtensionRegistry.getRegistry().getDropCustomizer(taglibUri);
		// Request any validation message from customizer and handle
		if (dropCustomizer!=null) {
			// The node is resolved from the current selection range so the customizer judges the
			// actual insertion point.
			Node targetNode = getTargetNode();
			String errorMessage = dropCustomizer.getValidationMessage(tagName, targetNode);
			// A non-null message from the customizer vetoes the drop after showing it to the user.
			if (errorMessage!=null) {
				MessageDialog.openError(
					((HTMLCommandTarget)ActionUtil.getActiveHTMLEditDomain()).getDialogParent(),
					ResourceHandler.getString("DropActionBase.PaletteDrop"),
					errorMessage);
				return;
			}
		}
		
		// Make sure prefix is present for this taglib
		if (preferredPrefix == null) {
			setPreferredPrefix(JsfCommandUtil.getPreferredPrefix(taglibUri, JsfProjectUtil.getProject()));
		}

		// Created compound command
		JsfCompoundCommand cc = new JsfCompoundCommand(ResourceHandler.getString("DropActionBase.JSF_tag_insert_1")); //$NON-NLS-1$
		// Build the correct command
		buildCommand(cc, taglibUri, preferredPrefix, tagName, tagAttributes);
		// Execute the command
		editDomain.execCommand(cc);
	}
	
	/**
	 * Constructs the actual command...over-ride to change per occasion
	 */
	protected void buildCommand(JsfCompoundCommand cc, String taglibUri,
			String preferredPrefix2, String tagName2, Map<String, String> tagAttributes2) {
		TagInsertionCommandBuilder.buildCommand(cc, taglibUri, preferredPrefix2, tagName2, tagAttributes2);
	}
	
	/*
	 * Verify that the cursor came down inside the body element of the
	 * page. Will return true if body cannot be found (ie head only file).
	 */
	private boolean isDropInsideBody(HTMLEditDomain editDomain){
		// Searches the active model's DOM for a body element without creating one, so pages
		// without a body are allowed.
		IDOMDocument xDoc = ((HTMLCommandTarget)editDomain).getActiveModel().getDocument();
		EditModelQuery dq = EditQueryUtil.getEditQuery(xDoc);
		Element bodyNode = dq.getBodyElement(xDoc, false);
		if( bodyNode==null ) return true;
		HTMLSelectionMediator rm = (HTMLSelectionMediator)((HTMLCommandTarget)editDomain).getSelectionMediator();
		Range r = rm.getRange();
		if( r==null ) return true;
		// Check node to root
		Node cand = r.getEndContainer();
		while( cand!=null ){
			if( cand==bodyNode ) return true;
			cand = cand.getParentNode();
		}
		return false;
	}
	
	// Scaffolding for the wizard operation
	private void runWizardOp(String taglibUri) {
		if (taglibUri != null) {
			try {
				// A null operation means the taglib has nothing to copy, so the method returns
				// without showing a dialog.
				final AbstractDataModelOperation op = WizardUtil.buildWizardOperation(taglibUri, JsfProjectUtil.getProject());
				if(op==null) return;
				IRunnableWithProgress wizardOp = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws InvocationTargetException {
						try {
							// IRunnableWithProgress may only throw InvocationTargetException, so
							// ExecutionException is wrapped to pass through it.
							op.execute(monitor, null);
						} catch (ExecutionException e) {
							throw new InvocationTargetException(e);
						}
					}
				};
				if(wizardOp==null) return;
				ProgressMonitorDialog pmd = new ProgressMonitorDialog(WorkbenchPlugin.getDefault()
						.getWorkbench().getActiveWorkbenchWindow().getShell());
				// Runs forked and cancelable; a cancel or a failure surfaces as one of the
				// exceptions caught below.
				pmd.run(true, true, wizardOp);
			} catch (InvocationTargetException e) {
			} catch (InterruptedException e) {
			}
		}
	}

	public void setPreferredPrefix(String taglibPrefix) {
		this.preferredPrefix = taglibPrefix;
	}

	public void setTaglibUri(String taglibUri) {
		this.taglibUri = taglibUri;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setIdPrefix(String idPrefix) {
		this.idPrefix = idPrefix;
	}
	
	/**
	 * Setting an existing name replaces its previous value.
	 */
	public void setTagAttribute(String name, String value){
		this.tagAttributes.put(name, value);
	}

	/**
	 * Returns the live map, so changes made through it affect the next command build.
	 */
	public Map getTagAttributes() {
		return tagAttributes;
	}

	/**
	 * Merges rather than replaces: existing keys not in newAtts survive, and duplicate keys take
	 * the new values.
	 */
	public void setTagAttributes(Map newAtts) {
		tagAttributes.putAll(newAtts);
	}
	
	/*
	 * Asks the drop customizer of the taglib whether the tag needs a form;
	 * true when there is no customizer.
	 */
	protected boolean requiresForm(String uri, String tagname){
		IDropRulesCustomizer dropCustomizer = ExtensionRegistry.getRegistry().getDropCustomizer(uri);
		if (dropCustomizer!=null && !dropCustomizer.requiresForm(tagname)) return false;
		return true;
	}
	
	/**
	 * Returns null when there is no active edit domain; otherwise JsfCommandUtil maps the
	 * selection range to a node.
	 */
	private static Node getTargetNode() {
		HTMLCommandTarget commandTarget = ActionUtil.getActiveHTMLEditDomain();
		if (commandTarget == null)
			return null;
		HTMLSelectionMediator  rm = (HTMLSelectionMediator)commandTarget.getSelectionMediator();
		Range r = rm.getRange();
		return JsfCommandUtil.getTargetNode(r);
	}

	/**
	 * Only relevant for tags that need a form: it climbs from the insertion point, and the first
	 * ancestor named FORM in any case asks the user whether to proceed. The user's answer decides
	 * the result, and finding no form returns true.
	 */
	private boolean htmlFormPresentButContinue(){
		// Look not at body but insertion point
		boolean requiresForm = requiresForm(taglibUri, tagName);
		if(!requiresForm) return true;
		Node target = DropActionBase.getTargetNode();
		while( target!=null ){
			String tagName = target.getNodeName();
			if(tagName.equalsIgnoreCase("FORM")){ //$NON-NLS-1$
				// Check by user
				Integer ret = null;
				boolean proceedAnyway = MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					ResourceHandler.getString("DropActionBase.DroppingJSFcomponentonHTMLform"), //$NON-NLS-1$
					ResourceHandler.getString("DropActionBase.UnexpectedBehavior")); //$NON-NLS-1$
				if( proceedAnyway )return true;
				return false;
			}
			target = target.getParentNode();
		}
		return true;
	}
	
}
