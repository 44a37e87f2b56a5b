/*
 * Attaches a given implementation to a component, then sets the component's name to a placeholder
 * and back so that name-change notifications fire. Finally it copies the project's default intents
 * onto the implementation when there are any. The component and implementation come from the
 * constructor. The set request only supplies the label and the editing context.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ResourceUtil;
import com.ibm.etools.sca.internal.core.utils.intents.IntentUtils;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class SCAAddImplementationCommand extends EditElementCommand
{
	/**
	 * Protected so that subclasses can reach the target component and the implementation being
	 * attached.
	 */
	protected Component component;
	protected Implementation impl;

	public SCAAddImplementationCommand( SetRequest setRequest, Component component, Implementation impl ) {
		super(setRequest.getLabel(), null, setRequest);
		this.component = component;
		this.impl = impl;
	}

	@Override
	protected CommandResult doExecuteWithResult( IProgressMonitor monitor,
			IAdaptable info ) throws ExecutionException {
		// This must come first, because the intent lookup below finds the project through the
		// implementation's resource.
		component.setImplementation(impl);

		// Set the name to a placeholder and back so the component fires name change notifications
		String oldName = component.getName();	
		// The old name is read before this step and restored right after, so the component ends
		// with its original name.
		component.setName(" ");
		component.setName(oldName);
		
		// Apply the project's default intents to the new implementation
		List<QName> intents = IntentUtils.getDefaultIntentsForImplementation(ResourceUtil.getProject(impl));
		// A null or empty list leaves the implementation's required intents untouched.
		if (intents != null && !intents.isEmpty()) {
			impl.setRequireQNames(intents);
		}
		
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Lets callers reach the implementation this command attaches.
	 */
	public Object getSCAObject() {
		return impl;
	}
}
