package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.ModelPackage;

/**
 * Root model interface. Every model element extends it and so inherits an id, a generation level,
 * a version and a contained list of constraints.
 */
public interface RADBaseGen extends RefObject {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassRADBase();


    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADBase#getId <em>Id</em>}' attribute.
     * 
     * @return the value of the '<em>Id</em>' attribute.
     * @see #isSetId()
     * @see #unsetId()
     * @see #setId(String)
     */
    String getId();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.RADBase#getId <em>Id</em>}' attribute.
     * 
     * @param id the new value of the '<em>Id</em>' attribute.
     * @see #isSetId()
     * @see #unsetId()
     * @see #getId()
     */
    void setId(String id);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADBase#getId <em>Id</em>}' attribute. 
     * @see #isSetId()
     * @see #getId()
     * @see #setId(String)
     */
    void unsetId();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADBase#getId <em>Id</em>}' attribute is set.
     * @return whether the value of the '<em>Id</em>' attribute is set.
     * @see #unsetId()
     * @see #getId()
     * @see #setId(String)
     */
    boolean isSetId();

    /**
     * Returns the value of the '<em><b>Generation Level</b></em>' attribute.
     * @return the value of the '<em>Generation Level</em>' attribute.
     * @see #isSetGenerationLevel()
     * @see #unsetGenerationLevel()
     * @see #setGenerationLevel(int)
     */
    int getValueGenerationLevel();
    /**
     * Generation Level is exposed both as a primitive int and as an Integer; isSetGenerationLevel
     * tells whether a value was explicitly stored.
     */
    Integer getGenerationLevel();

    /**
     * Sets the value of the '<em><b>Generation Level</b></em>' attribute.
     * @see #isSetGenerationLevel()
     * @see #unsetGenerationLevel()
     * @see #getGenerationLevel()
     */
    void setGenerationLevel(Integer generationLevel);
    /**
     * The int setter cannot clear the value; call unsetGenerationLevel for that.
     */
    void setGenerationLevel(int generationLevel);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADBase#getGenerationLevel <em>Generation Level</em>}' attribute.
     * @see #isSetGenerationLevel()
     * @see #getGenerationLevel()
     * @see #setGenerationLevel(int)
     */
    void unsetGenerationLevel();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADBase#getGenerationLevel <em>Generation Level</em>}' attribute is set.
     * @return whether the value of the '<em>Generation Level</em>' attribute is set.
     * @see #unsetGenerationLevel()
     * @see #getGenerationLevel()
     * @see #setGenerationLevel(int)
     */
    boolean isSetGenerationLevel();

    /**
     * Returns the value of the '<em><b>Version</b></em>' attribute.
     * @return the value of the '<em>Version</em>' attribute.
     * @see #isSetVersion()
     * @see #unsetVersion()
     * @see #setVersion(int)
     */
    int getValueVersion();
    /**
     * Version has the same dual primitive and wrapper access as Generation Level.
     */
    Integer getVersion();

    /**
     * Sets the value of the '<em><b>Version</b></em>' attribute.
     * @see #isSetVersion()
     * @see #unsetVersion()
     * @see #getVersion()
     */
    void setVersion(Integer version);
    /**
     * To clear Version, call unsetVersion; the int setter always stores a number.
     */
    void setVersion(int version);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.RADBase#getVersion <em>Version</em>}' attribute.
     * @see #isSetVersion()
     * @see #getVersion()
     * @see #setVersion(int)
     */
    void unsetVersion();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.RADBase#getVersion <em>Version</em>}' attribute is set.
     * @return whether the value of the '<em>Version</em>' attribute is set.
     * @see #unsetVersion()
     * @see #getVersion()
     * @see #setVersion(int)
     */
    boolean isSetVersion();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.RADBase#getConstraints <em>Constraints</em>}' containment reference.
     * 
     * @return the value of the '<em>Constraints</em>' containment reference.
     */
    EList getConstraints();

}
