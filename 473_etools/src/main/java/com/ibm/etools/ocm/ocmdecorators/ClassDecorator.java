package com.ibm.etools.ocm.ocmdecorators;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EDecorator;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.Graphic;

/**
 * Represents a decorating class.
 * <!-- begin-user-doc -->If you have special small icons, include them as another class within this class.<!-- end-user-doc -->
 * @model 
 */
public interface ClassDecorator extends EDecorator {

	String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * Retrieves the package in which this class is defined.
	 * @return the OCMDecorators Package.
	 * @model 
	 */
	OCMDecoratorsPackage ePackageOCMDecorators();

	/**
	 * Retrieves the Class that defines this class.
	 * @return the ClassDecorator Class.
	 * @model 
	 */
	EClass eClassClassDecorator();

	/**
	 * Returns the value of the '<em><b>Display Name String</b></em>' containment reference.
	 * <!-- begin-user-doc -->The display name for the component. Subclasses will overwrite display name with their own value.<!-- end-user-doc -->
	 * @return the value of the '<em><b>Display Name String</b></em>' containment reference.
	 * @see #setDisplayNameString
	 * @see #unsetDisplayNameString
	 * @see #isSetDisplayNameString
	 * @model containment="false" resolveProxies="true" unset="true"
	 */
	AbstractString getDisplayNameString();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDisplayNameString <em>Display Name String</em>}' containment reference.
	 * @param value the new value of the '<em>Display Name String</em>' containment reference.
	 * @see #isSetDisplayNameString
	 * @see #unsetDisplayNameString
	 * @see #getDisplayNameString
	 */
	void setDisplayNameString(AbstractString value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDisplayNameString <em>Display Name String</em>}' containment reference.
	 * @see #isSetDisplayNameString
	 * @see #getDisplayNameString
	 * @see #setDisplayNameString
	 */
	void unsetDisplayNameString();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDisplayNameString <em>Display Name String</em>}' containment reference is set.
	 * @see #unsetDisplayNameString
	 * @see #getDisplayNameString
	 * @see #setDisplayNameString
	 */
	boolean isSetDisplayNameString();

	/**
	 * Returns the value of the '<em><b>Short Description String</b></em>' containment reference.
	 * <!-- begin-user-doc -->The short description of the component. Subclasses will overwrite description with their own value.<!-- end-user-doc -->
	 * @return the value of the '<em><b>Short Description String</b></em>' containment reference.
	 * @see #setShortDescriptionString
	 * @see #unsetShortDescriptionString
	 * @see #isSetShortDescriptionString
	 * @model containment="false" resolveProxies="true" unset="true"
	 */
	AbstractString getShortDescriptionString();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getShortDescriptionString <em>Short Description String</em>}' containment reference.
	 * @param value the new value of the '<em>Short Description String</em>' containment reference.
	 * @see #isSetShortDescriptionString
	 * @see #unsetShortDescriptionString
	 * @see #getShortDescriptionString
	 */
	void setShortDescriptionString(AbstractString value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getShortDescriptionString <em>Short Description String</em>}' containment reference.
	 * @see #isSetShortDescriptionString
	 * @see #getShortDescriptionString
	 * @see #setShortDescriptionString
	 */
	void unsetShortDescriptionString();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getShortDescriptionString <em>Short Description String</em>}' containment reference is set.
	 * @see #unsetShortDescriptionString
	 * @see #getShortDescriptionString
	 * @see #setShortDescriptionString
	 */
	boolean isSetShortDescriptionString();

	/**
	 * Returns whether or not this component is an expert component.
	 * @return true if this class is an expert components; false if it is not.
	 * @model required="true"
	 */
	boolean isExpert();

	/**
	 * Returns the value of the '<em><b>Expert</b></em>' attribute.
	 * <!-- begin-user-doc -->Returns whether or not this component is an expert component.<!-- end-user-doc -->
	 * @return the value of the '<em><b>Expert</b></em>' attribute.
	 * @see #isSetExpert
	 * @see #setExpert
	 * @see #unsetExpert
	 * @model type="Boolean" required="true" unsettable="true"
	 */
	Boolean getExpert();

	/**
	 * Set whether or not this component is an expert component
	 * <!-- begin-user-doc -->You must activate the isSet flag for the unset operations to work.<!-- end-user-doc -->
	 * @model param="value"
	 * @param value boolean. True if an expert component; false if not an expert component.
	 */
	void setExpert(Boolean value);
	/**
	 * Set whether or not this component is an expert component
	 * <!-- begin-user-doc -->You must activate the isSet flag for the unset operations to work.<!-- end-user-doc -->
	 * @model
	 * @param value boolean. True if an expert component; false if not an expert component.
	 */
	void setExpert(boolean value);
	/**
	 * Deactivate the isSet flag for this atribute.
	 */
	void unsetExpert();
	/**
	 * Is the isSet flag for this atribute activated.
	 */
	boolean isSetExpert();

	/**
	 * Returns whether or not this component is hidden.
	 * @return true if the component is hidden; false if the component is not hidden.
	 * @model required="true"
	 */
	boolean isHidden();

	/**
	 * Returns the value of the '<em><b>Hidden</b></em>' attribute.
	 * <!-- begin-user-doc -->Returns whether or not this component is hidden.<!-- end-user-doc -->
	 * @return the value of the '<em><b>Hidden</b></em>' attribute.
	 * @see #isSetHidden
	 * @see #setHidden
	 * @see #unsetHidden
	 * @model type="Boolean" required="true" unsettable="true"
	 */
	Boolean getHidden();

	/**
	 * Set whether or not this component is hidden
	 * <!-- begin-user-doc -->You must activate the isSet flag for the unset operations to work.<!-- end-user-doc -->
	 * @model param="value"
	 * @param value boolean. True if the component is hidden; false if the component isn't hidden.
	 */
	void setHidden(Boolean value);
	/**
	 * Set whether or not this component is hidden
	 * <!-- begin-user-doc -->You must activate the isSet flag for the unset operations to work.<!-- end-user-doc -->
	 * @model
	 * @param value boolean. True if the component is hidden; false if the component isn't hidden.
	 */
	void setHidden(boolean value);
	/**
	 * Deactivate the isSet flag for this atribute.
	 */
	void unsetHidden();
	/**
	 * Is the isSet flag for this atribute activated.
	 */
	boolean isSetHidden();

	/**
	 * Returns the value of the '<em><b>Customizer Classname</b></em>' attribute.
	 * <!-- begin-user-doc --> The full path with class name of the class which implements the customizer for this component. Without the full path the classloader cannot load the customizer.<!-- end-user-doc -->
	 * @return the value of the '<em><b>Customizer Classname</b></em>' attribute.
	 * @see #setCustomizerClassname
	 * @see #unsetCustomizerClassname
	 * @see #isSetCustomizerClassname
	 * @model required="true" unsettable="true"
	 */
	String getCustomizerClassname();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getCustomizerClassname <em>Customizer Classname</em>}' attribute.
	 * @param value the new value of the '<em>Customizer Classname</em>' attribute.
	 * @see #isSetCustomizerClassname
	 * @see #unsetCustomizerClassname
	 * @see #getCustomizerClassname
	 */
	void setCustomizerClassname(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getCustomizerClassname <em>Customizer Classname</em>}' attribute.
	 * @see #isSetCustomizerClassname
	 * @see #getCustomizerClassname
	 * @see #setCustomizerClassname
	 */
	void unsetCustomizerClassname();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getCustomizerClassname <em>Customizer Classname</em>}' attribute is set.
	 * @see #unsetCustomizerClassname
	 * @see #getCustomizerClassname
	 * @see #setCustomizerClassname
	 */
	boolean isSetCustomizerClassname();

	/**
	 * Returns the value of the '<em><b>Tree View Classname</b></em>' attribute.
	 * <!-- begin-user-doc -->The full path with class name of the class which implements the Tree view for this component. Without the full path the classloader cannot load the treeview.<!-- end-user-doc -->
	 * @return the value of the '<em><b>Tree View Classname</b></em>' attribute.
	 * @see #setTreeViewClassname
	 * @see #unsetTreeViewClassname
	 * @see #isSetTreeViewClassname
	 * @model required="true" unsettable="true"
	 */
	String getTreeViewClassname();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getTreeViewClassname <em>Tree View Classname</em>}' attribute.
	 * @param value the new value of the '<em>Tree View Classname</em>' attribute.
	 * @see #isSetTreeViewClassname
	 * @see #unsetTreeViewClassname
	 * @see #getTreeViewClassname
	 */
	void setTreeViewClassname(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getTreeViewClassname <em>Tree View Classname</em>}' attribute.
	 * @see #isSetTreeViewClassname
	 * @see #getTreeViewClassname
	 * @see #setTreeViewClassname
	 */
	void unsetTreeViewClassname();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getTreeViewClassname <em>Tree View Classname</em>}' attribute is set.
	 * @see #unsetTreeViewClassname
	 * @see #getTreeViewClassname
	 * @see #setTreeViewClassname
	 */
	boolean isSetTreeViewClassname();

	/**
	 * Returns the value of the '<em><b>Graph View Classname</b></em>' attribute.
	 * <!-- begin-user-doc -->The full path with class name of the class which implements the Graph view for this component. Without the full path the classloader cannot load the graphview.<!-- end-user-doc -->
	 * @return the value of the '<em><b>Graph View Classname</b></em>' attribute.
	 * @see #setGraphViewClassname
	 * @see #unsetGraphViewClassname
	 * @see #isSetGraphViewClassname
	 * @model required="true" unsettable="true"
	 */
	String getGraphViewClassname();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphViewClassname <em>Graph View Classname</em>}' attribute.
	 * @param value the new value of the '<em>Graph View Classname</em>' attribute.
	 * @see #isSetGraphViewClassname
	 * @see #unsetGraphViewClassname
	 * @see #getGraphViewClassname
	 */
	void setGraphViewClassname(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphViewClassname <em>Graph View Classname</em>}' attribute.
	 * @see #isSetGraphViewClassname
	 * @see #getGraphViewClassname
	 * @see #setGraphViewClassname
	 */
	void unsetGraphViewClassname();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphViewClassname <em>Graph View Classname</em>}' attribute is set.
	 * @see #unsetGraphViewClassname
	 * @see #getGraphViewClassname
	 * @see #setGraphViewClassname
	 */
	boolean isSetGraphViewClassname();

	/**
	 * Returns the value of the '<em><b>Default Palette</b></em>' attribute.
	 * <!-- begin-user-doc -->The full path with class name of the palette class that we should put this node in on a chart. Without the full path the classloader cannot load the palette.<!-- end-user-doc -->
	 * @return the value of the '<em><b>Default Palette</b></em>' attribute.
	 * @see #setDefaultPalette
	 * @see #unsetDefaultPalette
	 * @see #isSetDefaultPalette
	 * @model required="true" unsettable="true"
	 */
	String getDefaultPalette();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDefaultPalette <em>Default Palette</em>}' attribute.
	 * @param value the new value of the '<em>Default Palette</em>' attribute.
	 * @see #isSetDefaultPalette
	 * @see #unsetDefaultPalette
	 * @see #getDefaultPalette
	 */
	void setDefaultPalette(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDefaultPalette <em>Default Palette</em>}' attribute.
	 * @see #isSetDefaultPalette
	 * @see #getDefaultPalette
	 * @see #setDefaultPalette
	 */
	void unsetDefaultPalette();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDefaultPalette <em>Default Palette</em>}' attribute is set.
	 * @see #unsetDefaultPalette
	 * @see #getDefaultPalette
	 * @see #setDefaultPalette
	 */
	boolean isSetDefaultPalette();

	/**
	 * Returns the value of the '<em><b>Default Node Classname</b></em>' attribute.
	 * <!-- begin-user-doc --> The full path with class name of the node class to use for this component on a graph. Without the full path the classloader cannot load the node class.<!-- end-user-doc -->
	 * @return the value of the '<em><b>Default Node Classname</b></em>' attribute.
	 * @see #setDefaultNodeClassname
	 * @see #unsetDefaultNodeClassname
	 * @see #isSetDefaultNodeClassname
	 * @model unsettable="true"
	 */
	String getDefaultNodeClassname();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDefaultNodeClassname <em>Default Node Classname</em>}' attribute.
	 * @param value the new value of the '<em>Default Node Classname</em>' attribute.
	 * @see #isSetDefaultNodeClassname
	 * @see #unsetDefaultNodeClassname
	 * @see #getDefaultNodeClassname
	 */
	void setDefaultNodeClassname(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDefaultNodeClassname <em>Default Node Classname</em>}' attribute.
	 * @see #isSetDefaultNodeClassname
	 * @see #getDefaultNodeClassname
	 * @see #setDefaultNodeClassname
	 */
	void unsetDefaultNodeClassname();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getDefaultNodeClassname <em>Default Node Classname</em>}' attribute is set.
	 * @see #unsetDefaultNodeClassname
	 * @see #getDefaultNodeClassname
	 * @see #setDefaultNodeClassname
	 */
	boolean isSetDefaultNodeClassname();

	/**
	 * Returns the value of the '<em><b>Graphic Color16x16</b></em>' containment reference.
	 * <!-- begin-user-doc -->The small color images for this component.<!-- end-user-doc -->
	 * @return the value of the '<em><b>Graphic Color16x16</b></em>' containment reference.
	 * @see #setGraphicColor16x16
	 * @see #unsetGraphicColor16x16
	 * @see #isSetGraphicColor16x16
	 * @model containment="true" unsettable="true"
	 */
	Graphic getGraphicColor16x16();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphicColor16x16 <em>Graphic Color16x16</em>}' containment reference.
	 * @param value the new value of the '<em>Graphic Color16x16</em>' containment reference.
	 * @see #isSetGraphicColor16x16
	 * @see #unsetGraphicColor16x16
	 * @see #getGraphicColor16x16
	 */
	void setGraphicColor16x16(Graphic value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphicColor16x16 <em>Graphic Color16x16</em>}' containment reference.
	 * @see #isSetGraphicColor16x16
	 * @see #getGraphicColor16x16
	 * @see #setGraphicColor16x16
	 */
	void unsetGraphicColor16x16();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphicColor16x16 <em>Graphic Color16x16</em>}' containment reference is set.
	 * @see #unsetGraphicColor16x16
	 * @see #getGraphicColor16x16
	 * @see #setGraphicColor16x16
	 */
	boolean isSetGraphicColor16x16();

	/**
	 * Returns the value of the '<em><b>Graphic Color32x32</b></em>' containment reference.
	 * <!-- begin-user-doc -->The large color images for this component.<!-- end-user-doc -->
	 * @return the value of the '<em><b>Graphic Color32x32</b></em>' containment reference.
	 * @see #setGraphicColor32x32
	 * @see #unsetGraphicColor32x32
	 * @see #isSetGraphicColor32x32
	 * @model containment="true" unsettable="true"
	 */
	Graphic getGraphicColor32x32();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphicColor32x32 <em>Graphic Color32x32</em>}' containment reference.
	 * @param value the new value of the '<em>Graphic Color32x32</em>' containment reference.
	 * @see #isSetGraphicColor32x32
	 * @see #unsetGraphicColor32x32
	 * @see #getGraphicColor32x32
	 */
	void setGraphicColor32x32(Graphic value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphicColor32x32 <em>Graphic Color32x32</em>}' containment reference.
	 * @see #isSetGraphicColor32x32
	 * @see #getGraphicColor32x32
	 * @see #setGraphicColor32x32
	 */
	void unsetGraphicColor32x32();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.ocm.ocmdecorators.ClassDecorator#getGraphicColor32x32 <em>Graphic Color32x32</em>}' containment reference is set.
	 * @see #unsetGraphicColor32x32
	 * @see #getGraphicColor32x32
	 * @see #setGraphicColor32x32
	 */
	boolean isSetGraphicColor32x32();

}
