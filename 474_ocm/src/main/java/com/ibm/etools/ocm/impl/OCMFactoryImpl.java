/*
 * Builds instances of the OCM model classes for the ref/ecore framework. A caller either asks by
 * class name through create, which maps the name to a meta-object id via the OCM package and
 * dispatches to a typed creator, or calls a typed creator directly. Every typed creator follows
 * the same three steps: construct the implementation object, call its initInstance so it binds
 * itself to its meta class, then hand it to the inherited adapt. The static helpers find the
 * package registered under "OCM.xmi" and, through it, the factory that package reports as its own.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.ocm.OCMFactory;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.ViewDimension;
import com.ibm.etools.ocm.ViewPoint;
import com.ibm.etools.ocm.ViewRectangle;

/**
 * Implements OCMFactory on top of the generic EFactoryImpl, so names the OCM package has no case
 * for still reach the inherited create.
 */
public class OCMFactoryImpl extends EFactoryImpl implements OCMFactory, EFactory {
public static final String copyright = "(c) Copyright Example Corporation 2002.";
public OCMFactoryImpl() {
	super();
	// Sets the factory's own meta object to the factory instance of the package registered under
	// "ecore.xmi"; if that package is not registered, the exception is caught and construction
	// still completes, leaving the meta object as super() left it.
	try {
		refSetMetaObject(((com.ibm.etools.emf.ecore.EcorePackage)com.ibm.etools.emf.ref.RefRegister.getPackage("ecore.xmi")).getEFactoryInstance());
	} catch (com.ibm.etools.emf.ref.PackageNotRegisteredException e) {}
}
/**
 * Dispatches on the id the OCM package assigns to eClassName. Ids with no case here (3, 4, 15, 19,
 * 22, 27, 29, 30) and any other value go to super.create. For example, a name whose id is 13
 * returns createOCMTranslatableString(), an object already bound to its meta class. A new OCM
 * class needs a case whose number matches the package's id, or its name falls through to the
 * default.
 */
public Object create(String eClassName) {
	// getOCMPackage relies on refPackage() being an OCMPackage; the further cast to
	// InternalEPackage is what exposes the name-to-id lookup.
	switch (((InternalEPackage) getOCMPackage()).getEMetaObjectId(eClassName)) {
		case 0 :
			return createComposition();
		case 1 :
			return createAnnotation();
		case 2 :
			return createVisualInfo();
		case 5 :
			return createKeyedString();
		case 6 :
			return createKeyedLocation();
		case 7 :
			return createConnectionBendPointsVisualInfo();
		case 8 :
			return createConnectionVisualInfo();
		case 9 :
			return createKeyedConstraint();
		case 10 :
			return createKeyedSize();
		case 11 :
			return createView();
		case 12 :
			return createOCMAbstractString();
		case 13 :
			return createOCMTranslatableString();
		case 14 :
			return createOCMConstantString();
		case 16 :
			return createFunction();
		case 17 :
			return createCommand();
		case 18 :
			return createPromotedOperation();
		case 20 :
			return createOperationBehavior();
		case 21 :
			return createPromotedStructuralFeature();
		case 23 :
			return createOperationSource();
		case 24 :
			return createSource();
		case 25 :
			return createOperationSink();
		case 26 :
			return createSink();
		case 28 :
			return createParameterTerminal();
		case 31 :
			return createDataLink();
		case 32 :
			return createConnection();
		case 33 :
			return createControlLink();
		default :
			return super.create(eClassName);
	}
}
public com.ibm.etools.ocm.Composition createComposition() {
	com.ibm.etools.ocm.impl.CompositionImpl ocmComposition = new com.ibm.etools.ocm.impl.CompositionImpl();
	// initInstance must run before adapt: as OCMTranslatableStringImpl shows, initInstance is
	// where the object sets its meta object and initialises its delegates, so an object created
	// without it has no meta class. Every creator below repeats this construct, init, adapt,
	// return sequence; keep new ones identical.
	ocmComposition.initInstance();
	adapt(ocmComposition);
	return ocmComposition;
}
public com.ibm.etools.ocm.Annotation createAnnotation() {
	com.ibm.etools.ocm.impl.AnnotationImpl ocmAnnotation = new com.ibm.etools.ocm.impl.AnnotationImpl();
	ocmAnnotation.initInstance();
	adapt(ocmAnnotation);
	return ocmAnnotation;
}
public com.ibm.etools.ocm.VisualInfo createVisualInfo() {
	com.ibm.etools.ocm.impl.VisualInfoImpl ocmVisualInfo = new com.ibm.etools.ocm.impl.VisualInfoImpl();
	ocmVisualInfo.initInstance();
	adapt(ocmVisualInfo);
	return ocmVisualInfo;
}
public com.ibm.etools.ocm.KeyedString createKeyedString() {
	com.ibm.etools.ocm.impl.KeyedStringImpl ocmKeyedString = new com.ibm.etools.ocm.impl.KeyedStringImpl();
	ocmKeyedString.initInstance();
	adapt(ocmKeyedString);
	return ocmKeyedString;
}
public com.ibm.etools.ocm.KeyedLocation createKeyedLocation() {
	com.ibm.etools.ocm.impl.KeyedLocationImpl ocmKeyedLocation = new com.ibm.etools.ocm.impl.KeyedLocationImpl();
	ocmKeyedLocation.initInstance();
	adapt(ocmKeyedLocation);
	return ocmKeyedLocation;
}
public com.ibm.etools.ocm.ConnectionBendPointsVisualInfo createConnectionBendPointsVisualInfo() {
	com.ibm.etools.ocm.impl.ConnectionBendPointsVisualInfoImpl ocmConnectionBendPointsVisualInfo = new com.ibm.etools.ocm.impl.ConnectionBendPointsVisualInfoImpl();
	ocmConnectionBendPointsVisualInfo.initInstance();
	adapt(ocmConnectionBendPointsVisualInfo);
	return ocmConnectionBendPointsVisualInfo;
}
public com.ibm.etools.ocm.ConnectionVisualInfo createConnectionVisualInfo() {
	com.ibm.etools.ocm.impl.ConnectionVisualInfoImpl ocmConnectionVisualInfo = new com.ibm.etools.ocm.impl.ConnectionVisualInfoImpl();
	ocmConnectionVisualInfo.initInstance();
	adapt(ocmConnectionVisualInfo);
	return ocmConnectionVisualInfo;
}
public com.ibm.etools.ocm.KeyedConstraint createKeyedConstraint() {
	com.ibm.etools.ocm.impl.KeyedConstraintImpl ocmKeyedConstraint = new com.ibm.etools.ocm.impl.KeyedConstraintImpl();
	ocmKeyedConstraint.initInstance();
	adapt(ocmKeyedConstraint);
	return ocmKeyedConstraint;
}
public com.ibm.etools.ocm.KeyedSize createKeyedSize() {
	com.ibm.etools.ocm.impl.KeyedSizeImpl ocmKeyedSize = new com.ibm.etools.ocm.impl.KeyedSizeImpl();
	ocmKeyedSize.initInstance();
	adapt(ocmKeyedSize);
	return ocmKeyedSize;
}
public com.ibm.etools.ocm.View createView() {
	com.ibm.etools.ocm.impl.ViewImpl ocmView = new com.ibm.etools.ocm.impl.ViewImpl();
	ocmView.initInstance();
	adapt(ocmView);
	return ocmView;
}
public com.ibm.etools.ocm.OCMAbstractString createOCMAbstractString() {
	com.ibm.etools.ocm.impl.OCMAbstractStringImpl ocmAbstractString = new com.ibm.etools.ocm.impl.OCMAbstractStringImpl();
	ocmAbstractString.initInstance();
	adapt(ocmAbstractString);
	return ocmAbstractString;
}
/**
 * The object built here resolves its text lazily from a resource bundle only once key, bundle name
 * and bundle URL are all set, falling back to the key, then the bundle name, then an empty string.
 */
public com.ibm.etools.ocm.OCMTranslatableString createOCMTranslatableString() {
	com.ibm.etools.ocm.impl.OCMTranslatableStringImpl ocmTranslatableString = new com.ibm.etools.ocm.impl.OCMTranslatableStringImpl();
	ocmTranslatableString.initInstance();
	adapt(ocmTranslatableString);
	return ocmTranslatableString;
}
public com.ibm.etools.ocm.OCMConstantString createOCMConstantString() {
	com.ibm.etools.ocm.impl.OCMConstantStringImpl ocmConstantString = new com.ibm.etools.ocm.impl.OCMConstantStringImpl();
	ocmConstantString.initInstance();
	adapt(ocmConstantString);
	return ocmConstantString;
}
public com.ibm.etools.ocm.Function createFunction() {
	com.ibm.etools.ocm.impl.FunctionImpl ocmFunction = new com.ibm.etools.ocm.impl.FunctionImpl();
	ocmFunction.initInstance();
	adapt(ocmFunction);
	return ocmFunction;
}
public com.ibm.etools.ocm.Command createCommand() {
	com.ibm.etools.ocm.impl.CommandImpl ocmCommand = new com.ibm.etools.ocm.impl.CommandImpl();
	ocmCommand.initInstance();
	adapt(ocmCommand);
	return ocmCommand;
}
public com.ibm.etools.ocm.PromotedOperation createPromotedOperation() {
	com.ibm.etools.ocm.impl.PromotedOperationImpl ocmPromotedOperation = new com.ibm.etools.ocm.impl.PromotedOperationImpl();
	ocmPromotedOperation.initInstance();
	adapt(ocmPromotedOperation);
	return ocmPromotedOperation;
}
public com.ibm.etools.ocm.OperationBehavior createOperationBehavior() {
	com.ibm.etools.ocm.impl.OperationBehaviorImpl ocmOperationBehavior = new com.ibm.etools.ocm.impl.OperationBehaviorImpl();
	ocmOperationBehavior.initInstance();
	adapt(ocmOperationBehavior);
	return ocmOperationBehavior;
}
public com.ibm.etools.ocm.PromotedStructuralFeature createPromotedStructuralFeature() {
	com.ibm.etools.ocm.impl.PromotedStructuralFeatureImpl ocmPromotedStructuralFeature = new com.ibm.etools.ocm.impl.PromotedStructuralFeatureImpl();
	ocmPromotedStructuralFeature.initInstance();
	adapt(ocmPromotedStructuralFeature);
	return ocmPromotedStructuralFeature;
}
public com.ibm.etools.ocm.OperationSource createOperationSource() {
	com.ibm.etools.ocm.impl.OperationSourceImpl ocmOperationSource = new com.ibm.etools.ocm.impl.OperationSourceImpl();
	ocmOperationSource.initInstance();
	adapt(ocmOperationSource);
	return ocmOperationSource;
}
public com.ibm.etools.ocm.Source createSource() {
	com.ibm.etools.ocm.impl.SourceImpl ocmSource = new com.ibm.etools.ocm.impl.SourceImpl();
	ocmSource.initInstance();
	adapt(ocmSource);
	return ocmSource;
}
public com.ibm.etools.ocm.OperationSink createOperationSink() {
	com.ibm.etools.ocm.impl.OperationSinkImpl ocmOperationSink = new com.ibm.etools.ocm.impl.OperationSinkImpl();
	ocmOperationSink.initInstance();
	adapt(ocmOperationSink);
	return ocmOperationSink;
}
public com.ibm.etools.ocm.Sink createSink() {
	com.ibm.etools.ocm.impl.SinkImpl ocmSink = new com.ibm.etools.ocm.impl.SinkImpl();
	ocmSink.initInstance();
	adapt(ocmSink);
	return ocmSink;
}
public com.ibm.etools.ocm.ParameterTerminal createParameterTerminal() {
	com.ibm.etools.ocm.impl.ParameterTerminalImpl ocmParameterTerminal = new com.ibm.etools.ocm.impl.ParameterTerminalImpl();
	ocmParameterTerminal.initInstance();
	adapt(ocmParameterTerminal);
	return ocmParameterTerminal;
}
public com.ibm.etools.ocm.DataLink createDataLink() {
	com.ibm.etools.ocm.impl.DataLinkImpl ocmDataLink = new com.ibm.etools.ocm.impl.DataLinkImpl();
	ocmDataLink.initInstance();
	adapt(ocmDataLink);
	return ocmDataLink;
}
public com.ibm.etools.ocm.Connection createConnection() {
	com.ibm.etools.ocm.impl.ConnectionImpl ocmConnection = new com.ibm.etools.ocm.impl.ConnectionImpl();
	ocmConnection.initInstance();
	adapt(ocmConnection);
	return ocmConnection;
}
public com.ibm.etools.ocm.ControlLink createControlLink() {
	com.ibm.etools.ocm.impl.ControlLinkImpl ocmControlLink = new com.ibm.etools.ocm.impl.ControlLinkImpl();
	ocmControlLink.initInstance();
	adapt(ocmControlLink);
	return ocmControlLink;
}
/**
 * createViewPoint, createViewRectangle and createViewDimension have no case in create(String), so
 * they are reachable only by calling them directly.
 */
public ViewPoint createViewPoint() {
	ViewPointImpl ocmViewPoint = new ViewPointImpl();
	ocmViewPoint.initInstance();
	adapt(ocmViewPoint);
	return ocmViewPoint;
}
public ViewRectangle createViewRectangle() {
	ViewRectangleImpl ocmViewRectangle = new ViewRectangleImpl();
	ocmViewRectangle.initInstance();
	adapt(ocmViewRectangle);
	return ocmViewRectangle;
}
public ViewDimension createViewDimension() {
	ViewDimensionImpl ocmViewDimension = new ViewDimensionImpl();
	ocmViewDimension.initInstance();
	adapt(ocmViewDimension);
	return ocmViewDimension;
}
/**
 * Returns whatever refPackage() yields, cast to OCMPackage; a package of another type throws
 * ClassCastException here and therefore in every call to create.
 */
public OCMPackage getOCMPackage() {
	return (OCMPackage) refPackage();
}
/**
 * Get the factory of the registered OCMPackage, or null if there is
 * no such package.
 */
public static OCMFactory getActiveFactory() {
	// Static, so it goes through the registry rather than through any instance: the factory
	// returned is the one the registered package owns, which need not be an object created by
	// calling this constructor.
	OCMPackage ocmp = getPackage();
	if (ocmp != null)
		return ocmp.getOCMFactory();
	return null;
}
/**
 * Obtain the registered OCMPackage object.
 */
public static OCMPackage getPackage() {
	// Uses the same "OCM.xmi" key as the implementation classes' ePackageOCM and eClass methods,
	// so the factory, the created objects and their meta classes all resolve against one
	// registered package. A registered object of another type makes this cast throw
	// ClassCastException.
	return (OCMPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("OCM.xmi");
}
}
