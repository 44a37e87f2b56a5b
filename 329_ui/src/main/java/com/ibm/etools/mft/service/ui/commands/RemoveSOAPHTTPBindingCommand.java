package com.ibm.etools.mft.service.ui.commands;

import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;

/**
 * remove binding information from WSDL  
 *
 */
public class RemoveSOAPHTTPBindingCommand extends AbstractEditModelCommand {
	
	/**
	 * Binding removal works directly on the WSDL definition, and the command cannot be undone.
	 */
	private Definition definition = null;
	private String bindingName = null;
	
	/**
	 * @param label command label
	 * @param definition WSDL definition to remove the binding from
	 * @param bindingName name of the binding to remove
	 */
	public RemoveSOAPHTTPBindingCommand(String label,
			Definition definition,
			String bindingName) {
		super(label);
		this.definition = definition;
		this.bindingName = bindingName;
	}
	
	public boolean canUndo() {
		return false;
	}

	@Override
	public void execute() {
		IEUtil.removeBindingFromDefinition(definition, bindingName);
	}

	public Resource[] getResources() {
		return new Resource[]{this.definition.eResource()};
	}

}
