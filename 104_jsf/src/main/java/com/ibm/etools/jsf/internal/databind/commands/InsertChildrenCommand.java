/*
 * Binds a selected data item into an existing repeating JSF component by inserting generated child
 * controls. doDataBind first checks that the dropped bean matches the target, but only when a var
 * attribute name is given. The bean may match the target's value, its var or its equivalent value.
 * It then configures the binding context's model in the code-generation wizard. Only if that
 * succeeds does it hand the model root, target, range and iterative template to
 * CommandUtil.addChildrenToLibraryTag together with the shared compound command.
 */
package com.ibm.etools.jsf.internal.databind.commands;

import com.ibm.etools.jsf.databind.commands.AbstractDataBindCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.internal.databind.BindingCompoundCommand;
import com.ibm.etools.jsf.internal.databind.CommandUtil;
import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.vis.databind.BindingHelper;
import com.ibm.etools.jsf.internal.vis.databind.RepeatingValueBindingHelper;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class InsertChildrenCommand extends AbstractDataBindCommand {
	private Node target;
	private DataTemplate childTemplate;
	private BindingCompoundCommand compoundCommand;
	/**
	 * valueAttr and varAttr are attribute names read from the target element in listsMatch.
	 * varToSet is passed on unchanged to addChildrenToLibraryTag.
	 */
	private String valueAttr;
	private String varAttr;
	private String varToSet;
	
	public InsertChildrenCommand(Node targetNode, BindingCompoundCommand compoundCommand, DataTemplate childTemplate, String valueAttr, String varAttr, String varToSet) {
		super();
		this.target = targetNode;
		this.childTemplate = childTemplate;
		this.compoundCommand = compoundCommand;
		this.valueAttr = valueAttr;
		this.varAttr = varAttr;
		this.varToSet = varToSet;
		
		Assert.isNotNull(targetNode);
		Assert.isNotNull(childTemplate);
		Assert.isNotNull(compoundCommand);
		// Only "jsf_iterative" templates are accepted. A template with any other context type
		// fails this assertion at construction.
		Assert.isTrue("jsf_iterative".equals(childTemplate.getContextTypeId())); //$NON-NLS-1$
	}

	protected void doDataBind() {
		//To bind two items as part of the same repeating data set, you must ensure they both have value attributes that are bound to the same bean
		//EX: <h:graphicImage value="#{person.image}" /> can be bound inside of a dataTable that is bound to the list of persons
		if(!listsMatch()) {
			return;
		}
		
		// Children are added only when launchWizard returns true. A missing context or model, or
		// an exception from the wizard configuration, skips the insert.
		if(launchWizard()) {
			addChildren();
		}
	}
	
	/**
	 * Returns false when there is no binding context or no model. It also returns false when
	 * configureInWizard throws; the exception is swallowed and not logged.
	 */
	private boolean launchWizard() {
		BindingContext context = getBindingContext();
		if (context == null) {
			return false;
		}
		ICodeGenModel model = context.getModel();
		if (model == null) {
			return false;
		}
		try {
			CodeGenModelFactory.configureInWizard(model);
			return true;
		} catch (Exception e) { }
		return false;
	}
			
	/**
	 * Accepts a JSF component tag, a converter tag or a validator tag; every other node is
	 * rejected.
	 */
	protected boolean isValidTarget(Node node) {
		if (!JsfComponentUtil.isJsfTag(node) && !JsfComponentUtil.isConverterTag(node) && 
				!JsfComponentUtil.isValidatorTag(node)) {
			return false;
		}
		return true;
	}
	
	private void addChildren() {
		BindingContext context = getBindingContext();
		if (context == null) {
			return;
		}
		ICodeGenModel model = context.getModel();
		// The model is non-null here because addChildren runs only after launchWizard has checked
		// it. The model root is passed in two argument positions.
		CommandUtil.addChildrenToLibraryTag(getBindingContext(), target, compoundCommand, getRange(), model.getRoot(), model.getRoot(), null, varToSet, childTemplate);
	}

	private boolean listsMatch() {
		// With no var attribute name there is nothing to compare, so any target is accepted.
		if(varAttr == null || "".equals(varAttr)) { //$NON-NLS-1$
			return true;
		}
		String equivalentValue = BindingHelper.calculateEquivalentValue(target);
		
		// The target must be a DOM Element. A missing attribute comes back from getAttribute as an
		// empty string, not null.
		String targetValue = ((Element) target).getAttribute(valueAttr);
		String targetVar = ((Element) target).getAttribute(varAttr);
		// The target's value and var, and the dropped bean name, are normalised by the same
		// removeVbl and removeAllIndexReferences calls, so they are compared in the same form.
		targetValue = BindingHelper.removeAllIndexReferences(BindingHelper.removeVbl(targetValue));
		targetVar = BindingHelper.removeAllIndexReferences(BindingHelper.removeVbl(targetVar));
		BindingContext context = getBindingContext();
		if (context == null) {
			// A null context returns false without a message, so doDataBind stops silently.
			return false;
		}
		String droppedValue = BindingHelper.removeAllIndexReferences(BindingHelper.removeVbl(context.getBeanName()));
		// A match against any one of the three candidates is enough to allow the binding.
		boolean valuesMatch = ((RepeatingValueBindingHelper.sameBean(droppedValue, targetValue)) || (RepeatingValueBindingHelper.sameBean(droppedValue, targetVar)) || (RepeatingValueBindingHelper.sameBean(droppedValue, equivalentValue)));
		if (!valuesMatch) {
			// A dialog is shown only on the SWT UI thread when the edit domain has a dialog
			// parent. Otherwise both messages go to standard output.
			if (Display.getCurrent() != null && EditDomainUtil.getEditDomain().getDialogParent() != null) {
				Shell shell = EditDomainUtil.getEditDomain().getDialogParent();
				MessageDialog.openInformation(shell, Messages.BindingCommand_Failed, Messages.BindingCommand_FailedInfo);
			} else {
				System.out.println(Messages.BindingCommand_Failed);
				System.out.println(Messages.BindingCommand_FailedInfo);
			}
		}
		return valuesMatch;
	}
}
