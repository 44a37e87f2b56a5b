/*
 * EMF command that deregisters a producer whose registration URL and handle are stored as
 * parameters on a model object. The constructor builds a producer that knows only its registration
 * endpoint. Execute attaches a descriptor that reads the handle from the same owner, then
 * deregisters only when that handle is non-blank. Undo and redo change nothing.
 */
package com.ibm.etools.portal.internal.wsrp;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.wsrp.types.Property;
import com.ibm.etools.portal.internal.wsrp.types.ServiceDescription;

import java.util.Map;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;

public class DeregisterProducerCommand extends AbstractCommand{

	private EObject fOwner;
	private Producer fProducer;

	public DeregisterProducerCommand(EObject owner){

		fOwner = owner;
		String regUrl = ModelUtil.getParameter(owner, "registration-url"); //$NON-NLS-1$
		// With only the registration address set, a null registration-url makes
		// supportsRegistration false, so deregister returns null without calling out.
		fProducer = new ProducerImpl(null, null, regUrl, null, null);

	}
	
	@Override
	public void execute(){
		
		fProducer.setWSRPProducerDescriptor(new WSRPProducerDescriptor() {

			@Override
			public Map getRegistrationProperties() {
				return null;
			}

			@Override
			public String getRegistrationHandle() {
				return ModelUtil.getParameter(fOwner, "handle"); //$NON-NLS-1$
			}

			@Override
			public Property[] getRegistrationProperties(ServiceDescription serviceDesc) {
				return null;
			}
		});
		
		// Only deregister when the owner holds a registration handle
		String existingHandle = ModelUtil.getParameter(fOwner, "handle"); //$NON-NLS-1$
		if(existingHandle !=null && existingHandle.trim().length() >0){
			fProducer.deregister();
		}

	}

	@Override
	public boolean canExecute() {
		// Requires an owner that still sits inside a container, so a detached model object cannot
		// run the command.
		if(fOwner !=null && fOwner.eContainer() != null){
			return true;
		}
		return false;
	}

	@Override
	public void redo() {
		// Nothing to redo.
	}

	public boolean canUndo() {
		if(fOwner !=null){
			return true;
		}
		return false;
	}

	@Override
	public void undo() {
		// Nothing to undo.
	}



}
