package com.ibm.etools.systems.subsystems.gen;

import com.ibm.etools.systems.subsystems.meta.MetaSubSystem;

/**
 * Base generated contract for a subsystem; every attribute has an unset and is-set pair, so "never
 * set" is tracked apart from any stored value. Port and Hidden each come in a primitive and a
 * boxed form that name the same feature.
 */
public interface SubSystemGen extends com.ibm.etools.emf.ref.RefObject
{
    public static final String copyright = "(c) Copyright Example Vendor 2002.";
    

    /**
     * Return the meta object for the inner model.
     * @return MetaSubSystem - the inner meta object.
     */
    public MetaSubSystem metaSubSystem(); 


    /**
     * Returns the value of 'Name'.
     * @return String - the value
     */
    public String getName();

    /**
     * Sets the value of '{@link #getName Name}'.
     * @param value the new value
     */
    public void setName(String value);

    /**
     * Unsets the value of '{@link #getName Name}'.
     */
    public void unsetName();

    /**
     * Returns whether the value of '{@link #getName Name}' is set.
     */
    public boolean isSetName();

    /**
     * Returns the value of 'User Id'.
     * @return String - the value
     */
    public String getUserId();

    /**
     * Sets the value of '{@link #getUserId User Id}'.
     * @param value the new value
     */
    public void setUserId(String value);

    /**
     * Unsets the value of '{@link #getUserId User Id}'.
     */
    public void unsetUserId();

    /**
     * Returns whether the value of '{@link #getUserId User Id}' is set.
     */
    public boolean isSetUserId();

    /**
     * Returns the value of 'Port'.
     * @return int - the value
     */
    public int getValuePort();

    /**
     * Returns the value of 'Port'.
     * @return Integer - the value
     */
    public java.lang.Integer getPort();

    /**
     * Sets the value of '{@link #getPort Port}'.
     * @param value the new value
     */
    public void setPort(java.lang.Integer value);

    /**
     * Sets the value of '{@link #getPort Port}'.
     * @param value the new value
     */
    public void setPort(int value);

    /**
     * Unsets the value of '{@link #getPort Port}'.
     */
    public void unsetPort();

    /**
     * Returns whether the value of '{@link #getPort Port}' is set.
     */
    public boolean isSetPort();

    /**
     * Returns the value of 'Factory Id'.
     * @return String - the value
     */
    public String getFactoryId();

    /**
     * Sets the value of '{@link #getFactoryId Factory Id}'.
     * @param value the new value
     */
    public void setFactoryId(String value);

    /**
     * Unsets the value of '{@link #getFactoryId Factory Id}'.
     */
    public void unsetFactoryId();

    /**
     * Returns whether the value of '{@link #getFactoryId Factory Id}' is set.
     */
    public boolean isSetFactoryId();

    /**
     * Returns whether the value of '{@link #isHidden Hidden}' is true.
     * @return boolean - the boolean value
     */
    public boolean isHidden();

    /**
     * Returns the value of 'Hidden'.
     * @return Boolean - the boolean value
     */
    public Boolean getHidden();

    /**
     * Sets the value of '{@link #getHidden Hidden}'.
     * @param value the new value
     */
    public void setHidden(Boolean value);

    /**
     * Sets the value of '{@link #getHidden Hidden}'.
     * @param value the boolean value
     */
    public void setHidden(boolean value);

    /**
     * Unsets the value of '{@link #getHidden Hidden}'.
     */
    public void unsetHidden();

    /**
     * Returns whether the value of '{@link #getHidden Hidden}' is set.
     */
    public boolean isSetHidden();

    /**
     * Returns the value of 'Filter Pool Reference Manager'.
     */
    public com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager getFilterPoolReferenceManager();

    /**
     * Sets the value of '{@link #getFilterPoolReferenceManager Filter Pool Reference Manager}' reference.
     * @param value the new value of the reference
     */
    public void setFilterPoolReferenceManager(com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager value);

    /**
     * Unsets the value of '{@link #getFilterPoolReferenceManager Filter Pool Reference Manager}' reference.
     */
    public void unsetFilterPoolReferenceManager();

    /**
     * Returns whether the value of '{@link #getFilterPoolReferenceManager Filter Pool Reference Manager}' reference is set.
     * @return whether the value of '<em>Filter Pool Reference Manager</em>' reference is set.
     */
    public boolean isSetFilterPoolReferenceManager();


}
