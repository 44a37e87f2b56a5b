package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 *
 */
public interface OCMFactory extends EFactory {
	/**
	 * Creates an object of the model class with the given name.
	 * 
	 */
	public Object create(String className);

	/**
	 * Each create method returns a new instance of one model class. create(String) builds an
	 * instance from a class name instead. This factory also lists createOCMAbstractString and
	 * createVisualInfo, so those classes can be instantiated directly as well. Node and Behavior
	 * have no create method here. Composition is the root container that the other created objects
	 * are usually added to through its containment lists, which sets their container references. A
	 * new object starts with all of its unsettable features unset until a setter is called.
	 */
	Composition createComposition();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.Annotation <em>Annotation</em>}'.
	 */
	Annotation createAnnotation();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.VisualInfo <em>Visual Info</em>}'.
	 */
	VisualInfo createVisualInfo();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.KeyedString <em>Keyed String</em>}'.
	 */
	KeyedString createKeyedString();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.KeyedLocation <em>Keyed Location</em>}'.
	 */
	KeyedLocation createKeyedLocation();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.ConnectionBendPointsVisualInfo <em>Connection Bend Points Visual Info</em>}'.
	 */
	ConnectionBendPointsVisualInfo createConnectionBendPointsVisualInfo();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.ConnectionVisualInfo <em>Connection Visual Info</em>}'.
	 */
	ConnectionVisualInfo createConnectionVisualInfo();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.KeyedConstraint <em>Keyed Constraint</em>}'.
	 */
	KeyedConstraint createKeyedConstraint();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.KeyedSize <em>Keyed Size</em>}'.
	 */
	KeyedSize createKeyedSize();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.View <em>View</em>}'.
	 */
	View createView();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.OCMAbstractString <em>OCM Abstract String</em>}'.
	 */
	OCMAbstractString createOCMAbstractString();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.OCMTranslatableString <em>OCM Translatable String</em>}'.
	 */
	OCMTranslatableString createOCMTranslatableString();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.OCMConstantString <em>OCM Constant String</em>}'.
	 */
	OCMConstantString createOCMConstantString();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.Function <em>Function</em>}'.
	 */
	Function createFunction();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.Command <em>Command</em>}'.
	 */
	Command createCommand();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.PromotedOperation <em>Promoted Operation</em>}'.
	 */
	PromotedOperation createPromotedOperation();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.OperationBehavior <em>Operation Behavior</em>}'.
	 */
	OperationBehavior createOperationBehavior();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.PromotedStructuralFeature <em>Promoted Structural Feature</em>}'.
	 */
	PromotedStructuralFeature createPromotedStructuralFeature();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.OperationSource <em>Operation Source</em>}'.
	 */
	OperationSource createOperationSource();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.Source <em>Source</em>}'.
	 */
	Source createSource();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.OperationSink <em>Operation Sink</em>}'.
	 */
	OperationSink createOperationSink();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.Sink <em>Sink</em>}'.
	 */
	Sink createSink();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.ParameterTerminal <em>Parameter Terminal</em>}'.
	 */
	ParameterTerminal createParameterTerminal();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.DataLink <em>Data Link</em>}'.
	 */
	DataLink createDataLink();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.Connection <em>Connection</em>}'.
	 */
	Connection createConnection();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.ControlLink <em>Control Link</em>}'.
	 */
	ControlLink createControlLink();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.ViewPoint <em>Point</em>}'.
	 */
	ViewPoint createViewPoint();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.ViewRectangle <em>Rectangle</em>}'.
	 */
	ViewRectangle createViewRectangle();

	/**
	 * Returns a new object of class '{@link com.ibm.etools.ocm.ViewDimension <em>Dimension</em>}'.
	 */
	ViewDimension createViewDimension();

	/**
	 * Returns the package supported by this factory.
	 */
	public OCMPackage getOCMPackage();
	/**
	 * The copyright statement.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";
}
