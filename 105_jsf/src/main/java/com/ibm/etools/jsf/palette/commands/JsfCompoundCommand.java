package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.support.vct.VctBase;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.FragmentQuery;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.Cursors;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Runs collected commands as one edit, first appending any needed reparenting of form, script
 * collector and view.
 */
public class JsfCompoundCommand extends RangeCommand {

	private CompoundHTMLCommand command;
	private HTMLCommand lastCommand;
	private List ids;
	private Range cachedRange;
	private Map customProperties;
	private boolean newView;
	private boolean newForm;
	private boolean reparentForm;
	private boolean reparentScriptCollector;		
	
	public JsfCompoundCommand(String label) {

		super(label);
		ids = new ArrayList();
		cachedRange = null;
		command = new CompoundHTMLCommand(label);
		customProperties = new HashMap(); // for non standard properties
		newView = false;
		newForm = false;
		reparentForm = false;
		reparentScriptCollector = true;

	}
	
	public void addId(String id) {
		ids.add(id);
	}
	
	public List getIds() {
		return Collections.unmodifiableList(ids);
	}
	
	public boolean isNewView() {
		return newView;
	}
	
	public void setNewView(boolean newView) {
		this.newView = newView;
	}
	
	public boolean isNewForm() {
		return newForm;
	}
	
	public void setNewForm(boolean newForm) {
		this.newForm = newForm;
	}
	
	
	/** Binds this command and the collected commands it runs to the given target (edit domain). */
	public void setAllCommandTargets(HTMLCommandTarget target) {
		setCommandTarget(target);
		command.setCommandTarget(target);
	}

	/** Gives this command and the collected range commands it runs the given selection mediator. */
	public void setAllSelectionMediators(HTMLSelectionMediator mediator) {
		setSelectionMediator(mediator);
		for (Object c : command.getCommandList()) {
			if (c instanceof RangeCommand)
				((RangeCommand) c).setSelectionMediator(mediator);
		}
	}

	public void append(HTMLCommand c) {
		command.append(c);
		// lastCommand drives updateState after execution.
		lastCommand = c;
	}

	protected void doExecute() {

		HTMLCommandTarget domain = (HTMLCommandTarget)getDomain();

		try {
			((Control)domain.getDialogParent()).setCursor(Cursors.WAIT);

			// Turned off around the edit; the inner finally always turns it back on.
			VctBase.update(false);

			// Reparent commands are appended after the user's commands, so they run last inside
			// command.execute().
			if (isReparentForm()) {
				reparentForm();
			}
			
			if (isReparentScriptCollector()) {
				reparentScriptCollector();
			}
			
			if (!newView) {
				reparentView();
			}
			
			// Notify the model before it is changed
			((IStructuredModel)domain.getActiveModel()).aboutToChangeModel();
			
			command.execute();
			updateState(lastCommand);
		}
		finally {
			((Control)domain.getDialogParent()).setCursor(null);
			
			try {
				// Cache the range to see if we need to reset it in afterEdit
				cachedRange = ((HTMLSelectionMediator)getSelectionMediator()).getRange();
				((IStructuredModel)domain.getActiveModel()).changedModel();
			}
			finally {
				VctBase.update(true);
			}
		}
	}
	
	protected void afterEdit() {
		super.afterEdit();

		// Restore the range cached in doExecute
		if (cachedRange != null) {
			((HTMLSelectionMediator)getSelectionMediator()).setRange(cachedRange);
		}		
	}

	/**
	 * Free layout: add cell.
	 */
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return FLM_ADD_CELL;
	}
	

	/**
	 * Appends a command that reparents the view (or subview) tag around the target node.
	 */
	private void reparentView() {

		Document doc = getDocument();
		String viewPrefix = TaglibPrefixUtil.getMapperUtil(doc).getPrefixForUri("http://java.sun.com/jsf/core");
		if (viewPrefix == null) return;
		Node viewNode = null;
		
		FragmentQuery q = (FragmentQuery)EditQueryUtil.getEditQuery(doc);
		if (q.isFragment(doc)) {
			viewNode = JsfComponentUtil.getFirstNodeInstance(doc, viewPrefix + ":" + "subview");
			if (viewNode == null) {
				viewNode = JsfComponentUtil.getFirstNodeInstance(doc, viewPrefix + ":" + "view");
			}
		}
		else {
			viewNode = JsfComponentUtil.getFirstNodeInstance(doc, viewPrefix + ":" + "view");
		}
		if (viewNode == null) return;

		Node node = JsfCommandUtil.getTargetNode(getRange());
		if (!q.isFragment(doc)) {
			boolean reparent = true;
			
			// If node is already enclosed in the view, no reparenting is needed.
			while (node != null) {
				if (node.equals(viewNode)) {
					reparent = false;
					break;
				}
				
				node = node.getParentNode();
			}
			
			// if it doesn't need to be reparented -- exit
			if (reparent == false){
				return;
			}
		}
		
		// if view node is not child editable -- exit
		if (!((IDOMNode)viewNode.getParentNode()).isChildEditable()) {
			return;
		}		


		command.append(new ReparentViewCommand(viewNode));
	}

	private void reparentScriptCollector() {

		Node node = JsfCommandUtil.getTargetNode(getRange());

		// if it is already in a script collector - don't re-parent it.
		if (JsfCommandUtil.isEnclosedInEditableScriptCollector(node)) {
			return;
		}				
		
		Node scriptToMove = JsfCommandUtil.findScriptCollectorToReparent(node);

		// if we found a fitting script collector - re-parent it.
		if (scriptToMove != null) {
			command.append(new ReparentScriptCollectorCommand(scriptToMove));
		}
	}
	
	private void reparentForm() {

		Node node = JsfCommandUtil.getTargetNode(getRange());

		// if it is already in form - don't re-parent form.
		if (JsfCommandUtil.isEnclosedInForm(node)) {
			return;
		}				
		
		// The form is chosen by where the target sits relative to the range.
		Node formToMove = JsfCommandUtil.findFormToReparent(node, JsfCommandUtil.getTargetPosition(node, getRange()));

		// if we found fitting form - re-parent.
		if (formToMove != null) {
			command.append(new ReparentFormCommand(formToMove));
		}
	}
	
	/**
	 * @return Returns the reparentForm.
	 */
	public boolean isReparentForm() {
		return reparentForm;
	}
	/**
	 * @param reparentForm The reparentForm to set.
	 */
	public void setReparentForm(boolean reparentForm) {
		this.reparentForm = reparentForm;
	}
	private Document getDocument() {
		HTMLCommandTarget host = ((HTMLCommandTarget)getDomain());
		return host.getActiveModel().getDocument();
	}
	/**
	 * @return Returns the reparentScriptCollector.
	 */
	public boolean isReparentScriptCollector() {
		return reparentScriptCollector;
	}
	/**
	 * @param reparentScriptCollector The reparentScriptCollector to set.
	 */
	public void setReparentScriptCollector(boolean reparentScriptCollector) {
		this.reparentScriptCollector = reparentScriptCollector;
	}
	
	/**
	 * Returns the live map, so callers edit it directly.
	 */
	public Map getCustomProperties() {
		return customProperties;
	}
	
}
