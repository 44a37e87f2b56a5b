/*
 * Stand-in for the maker's property group framework listener of proposed property changes (served by no
 * registry and held by no part). Only the member the project calls is present.
 */
package com.ibm.propertygroup;

import com.ibm.propertygroup.spi.PropertyVetoException;

/** Asked before a property's value changes; may refuse the change. */
public interface IVetoableChangeListener
{
    void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException;
}
