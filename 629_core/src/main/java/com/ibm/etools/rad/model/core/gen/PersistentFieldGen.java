package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldMapping;
import com.ibm.etools.rad.model.core.ModelPackage;

/**
 * Field that carries an Access Level enumeration and a reference to a FieldMapping.
 */
public interface PersistentFieldGen extends Field {

    static String copyright = "(c) Copyright Example Vendor 2003.";

    /**
     * Return the associated package.
     */
    ModelPackage ePackageModel();

    /**
     * Return the meta object.
     */
    EClass eClassPersistentField();


    /**
     * Returns the value of the '<em><b>Access Level</b></em>' enumeration.
     * @return the value of the '<em>Access Level</em>' attribute.
     * @see #isSetAccessLevel()
     * @see #unsetAccessLevel()
     * @see #setAccessLevel(int)
     */
    Integer getAccessLevel() ;
    /**
     * The int form of Access Level gives the raw enumeration value, while getAccessLevel wraps it
     * as an Integer.
     */
    int getValueAccessLevel() ;
    /**
     * The same Access Level value, given by its literal name.
     */
    String getStringAccessLevel() ;
    /**
     * The same Access Level value, given as the enumeration literal object.
     */
    EEnumLiteral getLiteralAccessLevel() ;

    /**
     * Sets the value of the '<em><b>Access Level</b></em>' enumeration.
     * @see #isSetAccessLevel()
     * @see #unsetAccessLevel()
     * @see #getAccessLevel()
     */
    void setAccessLevel(EEnumLiteral literal) throws EnumerationException;
    /**
     * Every setAccessLevel overload declares EnumerationException, which is the checked exception
     * for a value that does not match a literal of the Access Level enumeration.
     */
    void setAccessLevel(Integer accessLevel) throws EnumerationException;
    /**
     * The int overload takes the raw enumeration value.
     */
    void setAccessLevel(int accessLevel) throws EnumerationException;
    /**
     * The String overload selects the literal by its name.
     */
    void setAccessLevel(String accessLevel) throws EnumerationException;

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.PersistentField#getAccessLevel <em>Access Level</em>}' attribute.
     * @see #isSetAccessLevel()
     * @see #getAccessLevel()
     * @see #setAccessLevel(int)
     */
    void unsetAccessLevel();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.PersistentField#getAccessLevel <em>Access Level</em>}' attribute is set.
     * @return whether the value of the '<em>Access Level</em>' attribute is set.
     * @see #unsetAccessLevel()
     * @see #getAccessLevel()
     * @see #setAccessLevel(int)
     */
    boolean isSetAccessLevel();

    /**
     * Gets the '{@link com.ibm.etools.rad.model.core.PersistentField#getFieldMapping <em>Field Mapping</em>}' reference.
     * 
     * @return the value of the '<em>Field Mapping</em>' reference.
     * @see #isSetFieldMapping()
     * @see #unsetFieldMapping()
     * @see #setFieldMapping(FieldMapping)
     */
    FieldMapping getFieldMapping();

    /**
     * Sets the '{@link com.ibm.etools.rad.model.core.PersistentField#getFieldMapping <em>Field Mapping</em>}' reference.
     * 
     * @param fieldMapping the new value of the '<em>Field Mapping</em>' reference.
     * @see #isSetFieldMapping()
     * @see #unsetFieldMapping()
     * @see #getFieldMapping()
     */
    void setFieldMapping(FieldMapping fieldMapping);

    /**
     * Unsets the value of the '{@link com.ibm.etools.rad.model.core.PersistentField#getFieldMapping <em>Field Mapping</em>}' reference. 
     * @see #isSetFieldMapping()
     * @see #getFieldMapping()
     * @see #setFieldMapping(FieldMapping)
     */
    void unsetFieldMapping();

    /**
     * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.PersistentField#getFieldMapping <em>Field Mapping</em>}' reference is set.
     * @return whether the value of the '<em>Field Mapping</em>' reference is set.
     * @see #unsetFieldMapping()
     * @see #getFieldMapping()
     * @see #setFieldMapping(FieldMapping)
     */
    boolean isSetFieldMapping();

}
