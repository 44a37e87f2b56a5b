/*
 * Stand-in for the maker's property group framework listener of property changes (served by no registry and
 * held by no part). Only the member the project calls is present.
 */
package com.ibm.propertygroup;

/** Told after a property's value or enablement changed. */
public interface IPropertyChangeListener
{
    void propertyChange(PropertyChangeEvent event);
}
