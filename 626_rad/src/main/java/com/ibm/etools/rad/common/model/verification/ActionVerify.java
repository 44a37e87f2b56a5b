package com.ibm.etools.rad.common.model.verification;

import java.util.Iterator;
import java.util.List;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.ActionDescriptor;
import com.ibm.etools.rad.model.core.ActionDescriptorPart;
import com.ibm.etools.rad.model.core.ParameterType;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADConstraint;
import com.ibm.etools.rad.model.core.ReceiverTypeMatchConstracint;
import com.ibm.etools.rad.model.core.TypeDependencyConstraint;
import com.ibm.etools.rad.model.core.ValidTypeConstraint;

/**
 * Own gap (held by no part; written for ActionUtil)): checks an action's receiver,
 * parameters and returned value against its descriptor, with the constraints the model holds:
 * the descriptor's receiver-type constraints for the receiver; each parameter type's (and the
 * return value properties') valid-type and type-dependency constraints for the values. A missing
 * value is legal unless its part is mandatory.
 */
public class ActionVerify {

	/** The receiver is legal when every receiver-type constraint of the descriptor accepts it. */
	public VerificationActionResult VerificationRecieverResult(ActionDescriptor descriptor, RefObject reciever) {
		VerificationActionResult result = new VerificationActionResult(descriptor);
		if (reciever == null) {
			result.setActionRecieverIsLegal(false);
			return result;
		}
		for (Iterator i = descriptor.getConstraints().iterator(); i.hasNext();) {
			Object c = i.next();
			if (c instanceof ReceiverTypeMatchConstracint
					&& !(reciever instanceof RADBase && ((ReceiverTypeMatchConstracint) c).doesObey((RADBase) reciever))) {
				result.setActionRecieverIsLegal(false);
				break;
			}
		}
		return result;
	}

	/** The returned value is legal when the return value properties' constraints accept it. */
	public VerificationActionResult VerificationReturnedValueResult(ActionDescriptor descriptor, RADBase returnedValue) {
		VerificationActionResult result = new VerificationActionResult(descriptor);
		result.setActionReturnValueIsLegal(obeys(descriptor.getReturnValueProperties(), returnedValue));
		return result;
	}

	/** Checks one value for the parameter at that position. */
	public void verifyParameter(ActionDescriptor descriptor, int parameterNumber, RADBase parameter, VerificationActionResult result) {
		ParameterType type = parameterType(descriptor, parameterNumber);
		if (type == null || !obeys(type, parameter))
			result.setActionParametersIsLegal(false);
	}

	/** Checks a list of values for the parameter at that position: it must take a list, and accept each. */
	public void verifyParameter(ActionDescriptor descriptor, int parameterNumber, List parameterList, VerificationActionResult result) {
		ParameterType type = parameterType(descriptor, parameterNumber);
		if (type == null || (!type.isList() && parameterList != null && parameterList.size() > 1)) {
			result.setActionParametersIsLegal(false);
			return;
		}
		if (parameterList == null || parameterList.isEmpty()) {
			if (type.isMandatory())
				result.setActionParametersIsLegal(false);
			return;
		}
		for (Iterator i = parameterList.iterator(); i.hasNext();) {
			Object p = i.next();
			if (!(p instanceof RADBase) || !obeys(type, (RADBase) p)) {
				result.setActionParametersIsLegal(false);
				return;
			}
		}
	}

	/** Checks one value at a position of a list parameter: the parameter must take a list. */
	public void verifyParameterInList(ActionDescriptor descriptor, int parameterNumber, int positionInList, RADBase parameter,
			VerificationActionResult result) {
		ParameterType type = parameterType(descriptor, parameterNumber);
		if (type == null || positionInList < 0 || (!type.isList() && positionInList > 0) || !obeys(type, parameter))
			result.setActionParametersIsLegal(false);
	}

	protected static ParameterType parameterType(ActionDescriptor descriptor, int parameterNumber) {
		if (descriptor == null)
			return null;
		List parameters = descriptor.getParameters();
		if (parameterNumber < 0 || parameterNumber >= parameters.size() || !(parameters.get(parameterNumber) instanceof ParameterType))
			return null;
		return (ParameterType) parameters.get(parameterNumber);
	}

	/** True when the part accepts the value: absent only when not mandatory, else obeying each value constraint. */
	protected static boolean obeys(ActionDescriptorPart part, RADBase value) {
		if (part == null)
			return value == null;
		if (value == null)
			return !part.isMandatory();
		for (Iterator i = part.getConstraints().iterator(); i.hasNext();) {
			RADConstraint c = (RADConstraint) i.next();
			if (c instanceof ValidTypeConstraint && !((ValidTypeConstraint) c).doesObey(value))
				return false;
			if (c instanceof TypeDependencyConstraint && !((TypeDependencyConstraint) c).doesObey(value))
				return false;
		}
		return true;
	}
}
