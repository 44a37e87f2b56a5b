package com.ibm.etools.sfm.sfpi;

import com.ibm.etools.sfm.sfpi.internal.impl.SFChannelInputImpl;
import com.ibm.etools.sfm.sfpi.internal.impl.SFChannelOperationImpl;
import com.ibm.etools.sfm.sfpi.internal.impl.SFChannelOutputImpl;
import com.ibm.etools.sfm.sfpi.internal.impl.SFFaultImpl;
import com.ibm.etools.sfm.sfpi.internal.impl.SFInputImpl;
import com.ibm.etools.sfm.sfpi.internal.impl.SFOperationImpl;
import com.ibm.etools.sfm.sfpi.internal.impl.SFOperationsFileImpl;
import com.ibm.etools.sfm.sfpi.internal.impl.SFOutputImpl;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * Creates SFOperation objects.
 * 
 */
public class SFOperationFactory {

	/** Copyright statement. */
	public static final String copyright = "Licensed Materials - Property of Acme Software" //$NON-NLS-1$
			+ " AIMCSFM00" //$NON-NLS-1$
			+ " (C) Copyright Acme Software 2008 All Rights Reserved." //$NON-NLS-1$
			+ " US Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ " restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Creates a new operations file.
	 * 
	 * @param project   The project in which to create the file.
	 * @param filename  The name of the file to create.  
	 * 
	 * @return The newly created operations file. 
	 * 
	 * @throws SFException If the input is invalid or if the
	 * operations file already exists.
	 */
	public static SFOperationsFile createOperationsFile(IProject project, String filename) throws SFException {
		return new SFOperationsFileImpl(project, filename);
	}

	/**
	 * Creates a new operation with a specified name.  This operation has no I/O
	 * messages, and does nothing.
	 * 
	 * @param name The name of the operation to create.
	 * 
	 * @return The newly created operation.
	 * 
	 * @throws SFException If the input is null or if the operation has already been created.
	 */
	public static SFOperation createOperation(String name) throws SFException {
		SFOperation operation = new SFOperationImpl();
		operation.setName(name);
		return operation;
	}

	/**
	 * Creates a new channel operation with a specified name.  This channel operation has no I/O
	 * messages, and does nothing.
	 * 
	 * @param name The name of the channel operation to create.
	 * 
	 * @return the newly created channel operation
	 * 
	 * @throws SFException If the input is null or if the operation has already been created.
	 */
	public static SFChannelOperation createChannelOperation(String name) throws SFException {
		SFChannelOperation operation = new SFChannelOperationImpl();
		operation.setName(name);
		// Channel operations always target CSFR32 with CHANNEL invocation; setGenerationProperties
		// is called twice, here and again inside createGenerationProperties.
		operation.setGenerationProperties(
				createGenerationProperties(operation, SFGenerationProperties.Runtime_CSFR32, SFGenerationProperties.InvokeType_Channel));
		
		return operation;
	}

	/**
	 * Creates a new operation given an input message and an output message.
	 * Inputs and outputs cannot be mixed.  
	 * 
	 * @param name The name of the operation.
	 * @param input The input message for the operation. If input is a Channel then output must 
	 * be a Channel - and vice versa.  Similarly, if input is a Request/Response, then output must
	 * be a Request/Response.
	 * @param output The output message for the operation.
	 * @param faults The fault list for the operation.
	 * 
	 * @return the newly created SFOperation object.
	 * 
	 * @throws SFException If you try to mix Inputs and Outputs of differing types.
	 */
	public static SFOperation createOperation(String name, SFInput input, SFOutput output, List<SFFault> faults) throws SFException {
		SFOperation operation = null;
		
		// Both sides must be channel types to build a channel operation; a channel on only one
		// side fails with 1201.
		if (input instanceof SFChannelInput && output instanceof SFChannelOutput) {
			operation = createChannelOperation(name);
		} else if (input instanceof SFChannelInput || output instanceof SFChannelOutput) {
			throw new SFException(1201);
		} else {
			// This branch also covers a null input or output; setInput and setOutput decide
			// whether null is accepted.
			operation = createOperation(name);
		}
		
		operation.setInput(input);
		operation.setOutput(output);
		
		// A null fault list leaves the operation's faults untouched, while an empty list is passed
		// on.
		if (faults != null) {
			operation.setFaults(faults);
		}
		
		return operation;
	}

	/**
	 * Creates a new SFInput.
	 * 
	 * @param message The message associated with this SFInput.
	 *  
	 * @return the newly created SFInput
	 * 
	 * @throws SFException If the input parameter is null or if the SFInput has already been set.
	 */
	public static SFInput createInput(SFMessage message) throws SFException {
		SFInput input = new SFInputImpl();
		input.setMessage(message);
		return input;
	}

	/**
	 * Creates a new SFOutput.
	 * 
	 * @param message The message associated with this SFOutput.
	 *  
	 * @return the newly created SFOutput
	 * 
	 * @throws SFException If the input parameter is null or if the SFOutput has already been set.
	 */
	public static SFOutput createOutput(SFMessage message) throws SFException {
		SFOutput output = new SFOutputImpl();
		output.setMessage(message);
		return output;
	}

	/**
	 * Creates a new SFChannelInput.
	 * 
	 * @param messages The list of messages for this channel input
	 * 
	 * @return the newly created channel input
	 */
	public static SFChannelInput createChannelInput(List<SFMessage> messages) throws SFException {
		SFChannelInput channel = new SFChannelInputImpl();
		channel.setMessages(messages);
		return channel;
	}

	/**
	 * Creates a new SFChannelOutput.
	 * 
	 * @param messages The list of messages for this channel output
	 * 
	 * @return the newly created channel output
	 */
	public static SFChannelOutput createChannelOutput(List<SFMessage> messages) throws SFException {
		SFChannelOutput channel = new SFChannelOutputImpl();
		channel.setMessages(messages);
		return channel;
	}

	/**
	 * Creates a new SFFault.
	 * 
	 * @param message The message associated with this SFFault.
	 * 
	 * @return the newly created SFFault
	 * 
	 * @throws SFException If the input parameter is null or if the SFFault has already been set.
	 */	
	public static SFFault createFault(SFMessage message) throws SFException {
		SFFault fault = new SFFaultImpl();
		fault.setMessage(message);
		return fault;		
	}

	/**
	 * Creates the appropriate SFGenerationProperties object based on the input runtime 
	 * and invokeType, then adds it to the input operation.
	 * 
	 * @param operation The operation that receives the generation properties.
	 * @param runtime The target runtime.
	 * @param invokeType The invoke type (DPL, CHANNEL or MQ).
	 * @return The newly created SFGenerationProperties object.
	 * 
	 * @throws SFException If any of the input parameters are null, if an invalid invokeType 
	 * (i.e., not DPL, CHANNEL or MQ) was specified, or if the operation doesn't fit the invokeType
	 */
	public static SFGenerationProperties createGenerationProperties(SFOperation operation, String runtime, String invokeType) throws SFException {
		if (operation == null || runtime == null || invokeType == null) {
			throw new SFException(1001);
		}
		
		SFGenerationProperties gp = null;
		// The invoke type picks the subclass: only channel operations may use CHANNEL, and they
		// may not use DPL or MQ; a mismatch fails with 1406.
		if (invokeType.equals(SFGenerationProperties.InvokeType_Channel)) {
			if (! (operation instanceof SFChannelOperation)) {
				throw new SFException(1406);
			}
			// The runtime is validated inside the constructor, so an unsupported runtime fails
			// before setInvokeType.
			gp = new SFChannelGenerationProperties(runtime, (SFChannelOperation) operation);
			gp.setInvokeType(invokeType);
		}
		else if (invokeType.equals(SFGenerationProperties.InvokeType_COMMAREA)) {
			if (operation instanceof SFChannelOperation) {
				throw new SFException(1406);
			}
			gp = new SFCommareaGenerationProperties(runtime);
			gp.setInvokeType(invokeType);
		}
		else if (invokeType.equals(SFGenerationProperties.InvokeType_MQSeries)) {
			if (operation instanceof SFChannelOperation) {
				throw new SFException(1406);
			}
			gp = new SFMQSeriesGenerationProperties(runtime);
			gp.setInvokeType(invokeType);
		}
		else {
			// An unknown invoke type fails with 1400, matching the check in setInvokeType.
			throw new SFException(1400);
		}

		// The operation is only modified after every check has passed, so a failure leaves its
		// previous properties in place.
		operation.setGenerationProperties(gp);
		
		return gp;
	}
}
