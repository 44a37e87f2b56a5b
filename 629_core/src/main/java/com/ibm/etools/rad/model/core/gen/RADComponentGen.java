package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.ComponentEntryPoint;
import com.ibm.etools.rad.model.core.DataInterface;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.ModelPackage;

/**
 * Component in the flow model. It contains its interaction units, component occurrences, data
 * interface and entry points. Default refers to an entry point by reference and does not contain
 * it.
 */
public interface RADComponentGen extends FlowEntityType {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassRADComponent();


    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADComponent#getPatternName <em>Pattern Name</em>}' attribute.
     * 
     * @return the value of the '<em>Pattern Name</em>' attribute.
     * @see #isSetPatternName()
     * @see #unsetPatternName()
     * @see #setPatternName(String)
     */
    String getPatternName();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.RADComponent#getPatternName <em>Pattern Name</em>}' attribute.
     * 
     * @param patternName the new value of the '<em>Pattern Name</em>' attribute.
     * @see #isSetPatternName()
     * @see #unsetPatternName()
     * @see #getPatternName()
     */
    void setPatternName(String patternName);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADComponent#getPatternName <em>Pattern Name</em>}' attribute. 
     * @see #isSetPatternName()
     * @see #getPatternName()
     * @see #setPatternName(String)
     */
    void unsetPatternName();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADComponent#getPatternName <em>Pattern Name</em>}' attribute is set.
     * @return whether the value of the '<em>Pattern Name</em>' attribute is set.
     * @see #unsetPatternName()
     * @see #getPatternName()
     * @see #setPatternName(String)
     */
    boolean isSetPatternName();

    /**
     * Returns the value of the '<em><b>Is Pattern</b></em>' attribute.
     * @return the value of the '<em>Is Pattern</em>' attribute.
     * @see #isSetIsPattern
     * @see #setIsPattern
     */
    boolean isPattern();
    /**
     * isPattern gives a primitive answer; getIsPattern returns a Boolean, and isSetIsPattern tells
     * whether a value was explicitly stored.
     */
    Boolean getIsPattern();

    /**
     * Sets the value of the '{@link com.ibm.etools.rad.model.core.RADComponent#getIsPattern <em>Is Pattern</em>}' attribute.
     * @see #isSetIsPattern()
     * @see #getIsPattern()
     * @see #setIsPattern(boolean)
     */
    void setIsPattern(Boolean isPattern);
    /**
     * The boolean overload cannot clear the flag; call unsetIsPattern for that.
     */
    void setIsPattern(boolean isPattern);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADComponent#getIsPattern <em>Is Pattern</em>}' attribute.
     * @see #isSetIsPattern()
     * @see #getIsPattern()
     * @see #setIsPattern(boolean)
     */
    void unsetIsPattern();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADComponent#getIsPattern <em>Is Pattern</em>}' attribute is set.
     * @see #unsetIsPattern()
     * @see #getIsPattern()
     * @see #setIsPattern(boolean)
     */
    boolean isSetIsPattern();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADComponent#getInteractionUnits <em>Interaction Units</em>}' containment reference list.
     * 
     * @return the value of the '<em>Interaction Units</em>' containment reference list.
     */
    EList getInteractionUnits();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADComponent#getComponentOccurrences <em>Component Occurrences</em>}' containment reference list.
     * 
     * @return the value of the '<em>Component Occurrences</em>' containment reference list.
     */
    EList getComponentOccurrences();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADComponent#getDataInterface <em>Data Interface</em>}' containment reference.
     * 
     * @return the value of the '<em>Data Interface</em>' containment reference.
     * @see #isSetDataInterface()
     * @see #unsetDataInterface()
     * @see #setDataInterface(DataInterface)
     */
    DataInterface getDataInterface();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.RADComponent#getDataInterface <em>Data Interface</em>}' containment reference.
     * 
     * @param dataInterface the new value of the '<em>Data Interface</em>' containment reference.
     * @see #isSetDataInterface()
     * @see #unsetDataInterface()
     * @see #getDataInterface()
     */
    void setDataInterface(DataInterface dataInterface);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADComponent#getDataInterface <em>Data Interface</em>}' containment reference. 
     * @see #isSetDataInterface()
     * @see #getDataInterface()
     * @see #setDataInterface(DataInterface)
     */
    void unsetDataInterface();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADComponent#getDataInterface <em>Data Interface</em>}' containment reference is set.
     * @return whether the value of the '<em>Data Interface</em>' containment reference is set.
     * @see #unsetDataInterface()
     * @see #getDataInterface()
     * @see #setDataInterface(DataInterface)
     */
    boolean isSetDataInterface();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADComponent#getEntryPoints <em>Entry Points</em>}' containment reference list.
     * 
     * @return the value of the '<em>Entry Points</em>' containment reference list.
     */
    EList getEntryPoints();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADComponent#getDefault <em>Default</em>}' reference.
     * 
     * @return the value of the '<em>Default</em>' reference.
     * @see #isSetDefault()
     * @see #unsetDefault()
     * @see #setDefault(ComponentEntryPoint)
     */
    ComponentEntryPoint getDefault();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.RADComponent#getDefault <em>Default</em>}' reference.
     * 
     * @param defaultEntryPoint the new value of the '<em>Default</em>' reference.
     * @see #isSetDefault()
     * @see #unsetDefault()
     * @see #getDefault()
     */
    void setDefault(ComponentEntryPoint defaultEntryPoint);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADComponent#getDefault <em>Default</em>}' reference. 
     * @see #isSetDefault()
     * @see #getDefault()
     * @see #setDefault(ComponentEntryPoint)
     */
    void unsetDefault();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADComponent#getDefault <em>Default</em>}' reference is set.
     * @return whether the value of the '<em>Default</em>' reference is set.
     * @see #unsetDefault()
     * @see #getDefault()
     * @see #setDefault(ComponentEntryPoint)
     */
    boolean isSetDefault();

}
