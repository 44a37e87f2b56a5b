package com.ibm.etools.ocm.ocmdecorators;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EPackage;

/**
 * The Model for the package. whose nsURI is "OCMDecorators.xmi".
 */
public interface OCMDecoratorsPackage extends EPackage {
	/**
	 * This URI is the key that OCMDecoratorsFactoryImpl.getPackage passes to
	 * RefRegister.getPackage. If it changes, or the package is not registered under it, the lookup
	 * finds nothing for this package, and getActiveFactory then returns null.
	 */
	String packageURI = "OCMDecorators.xmi";

	/**
	 * The feature ID constants below are positions, not free labels. IDs 0 to 10 are the features
	 * this class declares, and IDs 11 to 15 cover eDecorates and the features taken from the super
	 * classes. They must stay in step with the order of features in the meta-model.
	 * CLASS_DECORATOR must also stay 0, because the factory's create switch builds a
	 * ClassDecorator only for case 0.
	 */
	String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * A constant representing the generation date for this package.
	 */
	String emfGenDate = "3-25-2002";

	/**
	 * Retrieves the EClass object that represents the Class
	 * ClassDecorator.
	 * @return ClassDecorator EClass.
	 * @model
	 */
	EClass getClassDecorator();

	/**
	 * A constant representing the classifier ID for the Class
	 * com.ibm.etools.ocm.ocmdecorators.ClassDecorator.
	 */
	int CLASS_DECORATOR = 0;

	/**
	 * A constant representing the feature ID for the Attribute
	 * DisplayNameString DisplayNameString (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.DisplayNameString)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__DISPLAY_NAME_STRING = 0;

	/**
	 * Retrieves the EAttribute object that represents the Attribute
	 * DisplayNameString.
	 * NOTE: DisplayNameString is defined on the
	 * Class ClassDecorator. <!-- begin-user-doc --> DisplayNameString
	 * Display name of the component.
	 * <!-- end-user-doc -->
	 * @return DisplayNameString Display name of the component.
	 * @model
	 */
	EAttribute getClassDecorator_DisplayNameString();

	/**
	 * A constant representing the feature ID for the Attribute
	 * ShortDescriptionString ShortDescriptionString (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.ShortDescriptionString)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__SHORT_DESCRIPTION_STRING = 1;

	/**
	 * Retrieves the EAttribute object that represents the Attribute
	 * ShortDescriptionString.
	 * NOTE: ShortDescriptionString is defined on the
	 * Class ClassDecorator. <!-- begin-user-doc --> ShortDescriptionString
	 * Description of the component.
	 * <!-- end-user-doc -->
	 * @return ShortDescriptionString Description of the component.
	 * @model
	 */
	EAttribute getClassDecorator_ShortDescriptionString();

	/**
	 * A constant representing the feature ID for the Attribute
	 * expert expert (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.expert)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__EXPERT = 2;

	/**
	 * Retrieves the EAttribute object that represents the Attribute
	 * expert.
	 * NOTE: expert is defined on the
	 * Class ClassDecorator.
	 * @return expert Whether or not the component is expert or not.
	 * @model
	 */
	EAttribute getClassDecorator_Expert();

	/**
	 * A constant representing the feature ID for the Attribute
	 * hidden hidden (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.hidden)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__HIDDEN = 3;

	/**
	 * Retrieves the EAttribute object that represents the Attribute
	 * hidden.
	 * NOTE: hidden is defined on the
	 * Class ClassDecorator.
	 * @return hidden Whether or not the component is hidden.
	 * @model
	 */
	EAttribute getClassDecorator_Hidden();

	/**
	 * A constant representing the feature ID for the Attribute
	 * CustomizerClassname CustomizerClassname (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.CustomizerClassname)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__CUSTOMIZER_CLASSNAME = 4;

	/**
	 * Retrieves the EAttribute object that represents the Attribute
	 * CustomizerClassname.
	 * NOTE: CustomizerClassname is defined on the
	 * Class ClassDecorator. <!-- begin-user-doc --> As per the Customizer class passed into Beans.instantiate, we need the
	 * class name of the customizer that should be associated with this component. The full path with class name of the class
	 * which implements the customizer for this component. Without the full path the classloader cannot load the customizer.
	 * <!-- end-user-doc -->
	 * @return CustomizerClassname The className of Customizer associated with this component.
	 * @model unique="false" required="true" iD="true" derived="false" transient="false" volatile="false"
	 */
	EAttribute getClassDecorator_CustomizerClassname();

	/**
	 * A constant representing the feature ID for the Attribute
	 * TreeViewClassname TreeViewClassname (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.TreeViewClassname)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__TREE_VIEW_CLASSNAME = 5;

	/**
	 * Retrieves the EAttribute object that represents the Attribute
	 * TreeViewClassname.
	 * NOTE: TreeViewClassname is defined on the
	 * Class ClassDecorator. <!-- begin-user-doc --> As per the Customizer class passed into Beans.instantiate, we need the
	 * class name of the TreeView that should be associated with this component. The full path with class name of the class
	 * which implements the Tree view for this component. Without the full path the classloader cannot load the treeview.
	 * <!-- end-user-doc -->
	 * @return TreeViewClassname The class name of TreeView associated with this component.
	 * @model unique="false" required="true" iD="true" derived="false" transient="false" volatile="false"
	 */
	EAttribute getClassDecorator_TreeViewClassname();

	/**
	 * A constant representing the feature ID for the Attribute
	 * GraphViewClassname GraphViewClassname (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.GraphViewClassname)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__GRAPH_VIEW_CLASSNAME = 6;

	/**
	 * Retrieves the EAttribute object that represents the Attribute
	 * GraphViewClassname.
	 * NOTE: GraphViewClassname is defined on the
	 * Class ClassDecorator. <!-- begin-user-doc --> As per the Customizer class passed into Beans.instantiate, we need the
	 * class name of the GraphView that should be associated with this component. The full path with class name of the class
	 * which implements the Graph view for this component. Without the full path the classloader cannot load the graphview.
	 * <!-- end-user-doc -->
	 * @return GraphViewClassname The class name of GraphView associated with this component.
	 * @model unique="false" required="true" iD="true" derived="false" transient="false" volatile="false"
	 */
	EAttribute getClassDecorator_GraphViewClassname();

	/**
	 * A constant representing the feature ID for the Attribute
	 * DefaultPalette DefaultPalette (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.DefaultPalette)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__DEFAULT_PALETTE = 7;

	/**
	 * Retrieves the EAttribute object that represents the Attribute
	 * DefaultPalette.
	 * NOTE: DefaultPalette is defined on the
	 * Class ClassDecorator. <!-- begin-user-doc --> The default palette is the class name where we pack the component on a
	 * chart. The full path with class name of the palette class that we should put this node in on a chart. Without the full
	 * path the classloader cannot load the palette. <!-- end-user-doc -->
	 * @return DefaultPalette The class name of the palette which holds these types of nodes.
	 * @model unique="false" required="true" iD="true" derived="false" transient="false" volatile="false"
	 */
	EAttribute getClassDecorator_DefaultPalette();

	/**
	 * A constant representing the feature ID for the Attribute
	 * DefaultNodeClassname DefaultNodeClassname (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.DefaultNodeClassname)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__DEFAULT_NODE_CLASSNAME = 8;

	/**
	 * Retrieves the EAttribute object that represents the Attribute
	 * DefaultNodeClassname.
	 * NOTE: DefaultNodeClassname is defined on the
	 * Class ClassDecorator. <!-- begin-user-doc --> The default node class name is the class used to represent this component
	 * on a chart. The full path with class name of the node class to use for this component on a graph. Without the full path
	 * the classloader cannot load the node class. <!-- end-user-doc -->
	 * @return DefaultNodeClassname The class name of the node associated with this component.
	 * @model unique="false" required="true" iD="true" derived="false" transient="false" volatile="false"
	 */
	EAttribute getClassDecorator_DefaultNodeClassname();

	/**
	 * A constant representing the feature ID for the Attribute
	 * GraphicColor16x16 GraphicColor16x16 (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.GraphicColor16x16)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__GRAPHIC_COLOR16X16 = 9;

	/**
	 * Retrieves the EAttribute object that represents the Attribute
	 * GraphicColor16x16.
	 * NOTE: GraphicColor16x16 is defined on the
	 * Class ClassDecorator. <!-- begin-user-doc --> If you want small 16x16 color images to display with this component
	 * class, you need to include the image as an Graphic object.
	 * <!-- end-user-doc -->
	 * @return value Graphic representing a small 16x16 color icon for this component.
	 * @model containment="false" resolveProxies="true"
	 */
	EAttribute getClassDecorator_GraphicColor16x16();

	/**
	 * A constant representing the feature ID for the Attribute
	 * GraphicColor32x32 GraphicColor32x32 (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.GraphicColor32x32)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__GRAPHIC_COLOR32X32 = 10;

	/**
	 * Retrieves the EAttribute object that represents the Attribute
	 * GraphicColor32x32.
	 * NOTE: GraphicColor32x32 is defined on the
	 * Class ClassDecorator. <!-- begin-user-doc --> If you want large 32x32 color images to display with this component class,
	 * you need to include the image as an Graphic object. <!-- end-user-doc -->
	 * @return value Graphic representing a large 32x32 color icon for this component.
	 * @model containment="false" resolveProxies="true"
	 */
	EAttribute getClassDecorator_GraphicColor32x32();

	/**
	 * A constant representing the feature ID for the reference
	 * eDecorates eDecorates (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.eDecorates)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__E_DECORATES = 11;

	/**
	 * A constant representing the feature Id for the attribute
	 * eID defined in the super class.
	 */
	int CLASS_DECORATOR__EID = 12;

	/**
	 * A constant representing the feature Id for the reference
	 * eObjectContainer defined in the super class.
	 */
	int CLASS_DECORATOR__E_OBJECT_CONTAINER = 13;

	/**
	 * A constant representing the feature Id for the reference
	 * eObjectContains defined in the super class.
	 */
	int CLASS_DECORATOR__E_OBJECT_CONTAINS = 14;

	/**
	 * A constant representing the feature ID for the reference
	 * eMetaObj eMetaObj (com.ibm.etools.ocm.ocmdecorators.ClassDecorator.eMetaObj)
	 * defined on the Class
	 * ClassDecorator.
	 */
	int CLASS_DECORATOR__E_META_OBJ = 15;

	/**
	 * Retrieves the OCMDecoratorsFactory inside this Package.
	 * @return the OCMDecoratorsFactory.
	 * @model
	 */
	OCMDecoratorsFactory getOCMDecoratorsFactory();

}
