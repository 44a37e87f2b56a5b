package com.ibm.etools.ocm.util;

import com.ibm.etools.emf.ecore.EModelElement;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EObject;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Behavior;
import com.ibm.etools.ocm.Command;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.ConnectionBendPointsVisualInfo;
import com.ibm.etools.ocm.ConnectionVisualInfo;
import com.ibm.etools.ocm.ControlLink;
import com.ibm.etools.ocm.DataLink;
import com.ibm.etools.ocm.Function;
import com.ibm.etools.ocm.KeyedConstraint;
import com.ibm.etools.ocm.KeyedLocation;
import com.ibm.etools.ocm.KeyedSize;
import com.ibm.etools.ocm.KeyedString;
import com.ibm.etools.ocm.KeyedValue;
import com.ibm.etools.ocm.KeyedValueHolder;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.OCMAbstractString;
import com.ibm.etools.ocm.OCMConstantString;
import com.ibm.etools.ocm.OCMFactory;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.OCMTranslatableString;
import com.ibm.etools.ocm.OperationBehavior;
import com.ibm.etools.ocm.OperationSink;
import com.ibm.etools.ocm.OperationSource;
import com.ibm.etools.ocm.ParameterTerminal;
import com.ibm.etools.ocm.PromotedOperation;
import com.ibm.etools.ocm.PromotedStructuralFeature;
import com.ibm.etools.ocm.Sink;
import com.ibm.etools.ocm.Source;
import com.ibm.etools.ocm.StructuralFeature;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;
import com.ibm.etools.ocm.View;
import com.ibm.etools.ocm.VisualInfo;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;

/**
 * <!-- begin-user-doc --> The Switch method for the OCM model's inheritance
 * hierarchy. It supports the call <code>doSwitch(object)</code> to invoke the
 * <code>caseXXX</code> method for each class of the model, starting with the
 * actual class of the object and proceeding up the inheritance hierarchy until
 * a non-null result is returned, which is the result of the switch. <!--
 * end-user-doc -->
 * 
 * @see OCMPackage
 * @generated
 */
public class OCMSwitch {
	protected static OCMPackage pkg;

	protected static OCMFactory factory;

	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	/**
	 * <!-- begin-user-doc --> Initializes the static package and factory. <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public OCMSwitch() {
		pkg = OCMFactoryImpl.getPackage();
		factory = (OCMFactory) ((RefPackage) pkg).getFactory();
	}

	/**
	 * <!-- begin-user-doc --> Calls <code>caseXXX</code> for each class of the
	 * model, starting with the object's own metaclass, until one returns a
	 * non-null result; that result is returned. Falls back to
	 * <code>defaultCase</code>. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch
	 * @return the first non-null result of the case methods
	 * @generated
	 */
	public Object doSwitch(RefObject object) {
		Object result = null;
		RefObject metaType = ((RefBaseObject)object).refMetaObject();
		// Dispatch on the metaclass id within the OCM package
		switch (((InternalEPackage) pkg).getEMetaObjectId(((ENamedElement) metaType).getName())) {

		case 0: { // Composition
			Composition composition = (Composition) object;
			result = caseComposition(composition);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 1: { // Annotation
			Annotation annotation = (Annotation) object;
			result = caseAnnotation(annotation);
			if (result == null)
				result = caseKeyedValueHolder(annotation);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 2: { // VisualInfo
			VisualInfo visualInfo = (VisualInfo) object;
			result = caseVisualInfo(visualInfo);
			if (result == null)
				result = caseKeyedValueHolder(visualInfo);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 5: { // KeyedString
			KeyedString keyedString = (KeyedString) object;
			result = caseKeyedString(keyedString);
			if (result == null)
				result = caseKeyedValue(keyedString);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 6: { // KeyedLocation
			KeyedLocation keyedLocation = (KeyedLocation) object;
			result = caseKeyedLocation(keyedLocation);
			if (result == null)
				result = caseKeyedValue(keyedLocation);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 7: { // ConnectionBendPointsVisualInfo
			ConnectionBendPointsVisualInfo connectionBendPointsVisualInfo = (ConnectionBendPointsVisualInfo) object;
			result = caseConnectionBendPointsVisualInfo(connectionBendPointsVisualInfo);
			if (result == null)
				result = caseConnectionVisualInfo(connectionBendPointsVisualInfo);
			if (result == null)
				result = caseVisualInfo(connectionBendPointsVisualInfo);
			if (result == null)
				result = caseKeyedValueHolder(connectionBendPointsVisualInfo);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 8: { // ConnectionVisualInfo
			ConnectionVisualInfo connectionVisualInfo = (ConnectionVisualInfo) object;
			result = caseConnectionVisualInfo(connectionVisualInfo);
			if (result == null)
				result = caseVisualInfo(connectionVisualInfo);
			if (result == null)
				result = caseKeyedValueHolder(connectionVisualInfo);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 9: { // KeyedConstraint
			KeyedConstraint keyedConstraint = (KeyedConstraint) object;
			result = caseKeyedConstraint(keyedConstraint);
			if (result == null)
				result = caseKeyedValue(keyedConstraint);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 10: { // KeyedSize
			KeyedSize keyedSize = (KeyedSize) object;
			result = caseKeyedSize(keyedSize);
			if (result == null)
				result = caseKeyedValue(keyedSize);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 11: { // View
			View view = (View) object;
			result = caseView(view);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 12: { // OCMAbstractString
			OCMAbstractString ocmAbstractString = (OCMAbstractString) object;
			result = caseOCMAbstractString(ocmAbstractString);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 13: { // OCMTranslatableString
			OCMTranslatableString ocmTranslatableString = (OCMTranslatableString) object;
			result = caseOCMTranslatableString(ocmTranslatableString);
			if (result == null)
				result = caseOCMAbstractString(ocmTranslatableString);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 14: { // OCMConstantString
			OCMConstantString ocmConstantString = (OCMConstantString) object;
			result = caseOCMConstantString(ocmConstantString);
			if (result == null)
				result = caseOCMAbstractString(ocmConstantString);
			if (result == null)
				result = defaultCase(object);
			return result;
		}

		case 16: { // Function
			Function function = (Function) object;
			result = caseFunction(function);
			if (result == null)
				result = caseNode(function);
			if (result == null)
				result = caseEModelElement(function);
			if (result == null)
				result = caseRefObject(function);
			if (result == null)
				result = caseEObject(function);
			if (result == null)
				result = caseRefBaseObject(function);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 17: { // Command
			Command command = (Command) object;
			result = caseCommand(command);
			if (result == null)
				result = caseFunction(command);
			if (result == null)
				result = caseNode(command);
			if (result == null)
				result = caseEModelElement(command);
			if (result == null)
				result = caseRefObject(command);
			if (result == null)
				result = caseEObject(command);
			if (result == null)
				result = caseRefBaseObject(command);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 18: { // PromotedOperation
			PromotedOperation promotedOperation = (PromotedOperation) object;
			result = casePromotedOperation(promotedOperation);
			if (result == null)
				result = caseBehavior(promotedOperation);
			if (result == null)
				result = caseENamedElement(promotedOperation);
			if (result == null)
				result = caseRefBaseObject(promotedOperation);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 20: { // OperationBehavior
			OperationBehavior operationBehavior = (OperationBehavior) object;
			result = caseOperationBehavior(operationBehavior);
			if (result == null)
				result = caseBehavior(operationBehavior);
			if (result == null)
				result = caseENamedElement(operationBehavior);
			if (result == null)
				result = caseRefBaseObject(operationBehavior);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 21: { // PromotedStructuralFeature
			PromotedStructuralFeature promotedStructuralFeature = (PromotedStructuralFeature) object;
			result = casePromotedStructuralFeature(promotedStructuralFeature);
			if (result == null)
				result = caseENamedElement(promotedStructuralFeature);
			if (result == null)
				result = caseStructuralFeature(promotedStructuralFeature);
			if (result == null)
				result = caseRefBaseObject(promotedStructuralFeature);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 23: { // OperationSource
			OperationSource operationSource = (OperationSource) object;
			result = caseOperationSource(operationSource);
			if (result == null)
				result = caseSource(operationSource);
			if (result == null)
				result = caseNode(operationSource);
			if (result == null)
				result = caseEModelElement(operationSource);
			if (result == null)
				result = caseRefObject(operationSource);
			if (result == null)
				result = caseEObject(operationSource);
			if (result == null)
				result = caseRefBaseObject(operationSource);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 24: { // Source
			Source source = (Source) object;
			result = caseSource(source);
			if (result == null)
				result = caseNode(source);
			if (result == null)
				result = caseEModelElement(source);
			if (result == null)
				result = caseRefObject(source);
			if (result == null)
				result = caseEObject(source);
			if (result == null)
				result = caseRefBaseObject(source);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 25: { // OperationSink
			OperationSink operationSink = (OperationSink) object;
			result = caseOperationSink(operationSink);
			if (result == null)
				result = caseSink(operationSink);
			if (result == null)
				result = caseNode(operationSink);
			if (result == null)
				result = caseEModelElement(operationSink);
			if (result == null)
				result = caseRefObject(operationSink);
			if (result == null)
				result = caseEObject(operationSink);
			if (result == null)
				result = caseRefBaseObject(operationSink);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 26: { // Sink
			Sink sink = (Sink) object;
			result = caseSink(sink);
			if (result == null)
				result = caseNode(sink);
			if (result == null)
				result = caseEModelElement(sink);
			if (result == null)
				result = caseRefObject(sink);
			if (result == null)
				result = caseEObject(sink);
			if (result == null)
				result = caseRefBaseObject(sink);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 28: { // ParameterTerminal
			ParameterTerminal parameterTerminal = (ParameterTerminal) object;
			result = caseParameterTerminal(parameterTerminal);
			if (result == null)
				result = caseTerminal(parameterTerminal);
			if (result == null)
				result = caseEModelElement(parameterTerminal);
			if (result == null)
				result = caseRefObject(parameterTerminal);
			if (result == null)
				result = caseEObject(parameterTerminal);
			if (result == null)
				result = caseRefBaseObject(parameterTerminal);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 31: { // DataLink
			DataLink dataLink = (DataLink) object;
			result = caseDataLink(dataLink);
			if (result == null)
				result = caseTerminalToTerminalLink(dataLink);
			if (result == null)
				result = caseTerminalToNodeLink(dataLink);
			if (result == null)
				result = caseConnection(dataLink);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 32: { // Connection
			Connection connection = (Connection) object;
			result = caseConnection(connection);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		case 33: { // ControlLink
			ControlLink controlLink = (ControlLink) object;
			result = caseControlLink(controlLink);
			if (result == null)
				result = caseTerminalToNodeLink(controlLink);
			if (result == null)
				result = caseConnection(controlLink);
			if (result == null)
				result = defaultCase(object);
			return result;
		}
		default:
			return defaultCase(object);
		}
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Composition</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Composition</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseComposition(Composition object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Annotation</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Annotation</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseAnnotation(Annotation object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Visual Info</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Visual Info</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseVisualInfo(VisualInfo object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Keyed Value Holder</em>'. This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Keyed Value Holder</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseKeyedValueHolder(KeyedValueHolder object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Keyed Value</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Keyed Value</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseKeyedValue(KeyedValue object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Keyed String</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Keyed String</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseKeyedString(KeyedString object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Keyed Location</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Keyed Location</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseKeyedLocation(KeyedLocation object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Connection Bend Points Visual Info</em>'. This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Connection Bend Points Visual Info</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseConnectionBendPointsVisualInfo(
			ConnectionBendPointsVisualInfo object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Connection Visual Info</em>'. This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Connection Visual Info</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseConnectionVisualInfo(ConnectionVisualInfo object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Keyed Constraint</em>'. This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Keyed Constraint</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseKeyedConstraint(KeyedConstraint object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Keyed Size</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Keyed Size</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseKeyedSize(KeyedSize object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>View</em>'. This implementation returns null; returning
	 * a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>View</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseView(View object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>OCM Abstract String</em>'. This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>OCM Abstract String</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseOCMAbstractString(OCMAbstractString object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>OCM Translatable String</em>'. This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>OCM Translatable String</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseOCMTranslatableString(OCMTranslatableString object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>OCM Constant String</em>'. This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>OCM Constant String</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseOCMConstantString(OCMConstantString object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Node</em>'. This implementation returns null; returning
	 * a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Node</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseNode(Node object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Function</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Function</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseFunction(Function object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Command</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Command</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseCommand(Command object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Promoted Operation</em>'. This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Promoted Operation</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object casePromotedOperation(PromotedOperation object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Behavior</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Behavior</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseBehavior(Behavior object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Operation Behavior</em>'. This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Operation Behavior</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseOperationBehavior(OperationBehavior object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Promoted Structural Feature</em>'. This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Promoted Structural Feature</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object casePromotedStructuralFeature(PromotedStructuralFeature object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Structural Feature</em>'. This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Structural Feature</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseStructuralFeature(StructuralFeature object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Operation Source</em>'. This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Operation Source</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseOperationSource(OperationSource object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Source</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Source</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseSource(Source object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Operation Sink</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Operation Sink</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseOperationSink(OperationSink object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Sink</em>'. This implementation returns null; returning
	 * a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Sink</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseSink(Sink object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Terminal</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Terminal</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseTerminal(Terminal object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Parameter Terminal</em>'. This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Parameter Terminal</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseParameterTerminal(ParameterTerminal object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Terminal To Node Link</em>'. This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Terminal To Node Link</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseTerminalToNodeLink(TerminalToNodeLink object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Terminal To Terminal Link</em>'. This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Terminal To Terminal Link</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseTerminalToTerminalLink(TerminalToTerminalLink object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Data Link</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Data Link</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseDataLink(DataLink object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Connection</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Connection</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseConnection(Connection object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Control Link</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Control Link</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseControlLink(ControlLink object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>EModel Element</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EModel Element</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseEModelElement(EModelElement object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>ENamed Element</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>ENamed Element</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseENamedElement(ENamedElement object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Ref Object</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Ref Object</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseRefObject(RefObject object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>EObject</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseEObject(EObject object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Return the result of interpreting the object as a
	 * instance of '<em>Ref Base Object</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Ref Base Object</em>'.
	 * @see #doSwitch(RefObject theEObject)
	 * @generated
	 */
	public Object caseRefBaseObject(RefBaseObject object) {
		return null;
	}

	/**
	 * <!-- begin-user-doc --> Returns the result of interpreting the object as
	 * an instance of '<em>EObject</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the
	 * last case anyway. <!-- end-user-doc -->
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see #doSwitch(RefObject)
	 * @generated
	 */
	public Object defaultCase(RefObject object) {
		return null;
	}

} //OCMSwitch
