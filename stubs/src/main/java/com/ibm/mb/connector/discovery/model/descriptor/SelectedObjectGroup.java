/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.model.descriptor;

/** The properties of selected objects, with the definition of their second-level selection page. */
public class SelectedObjectGroup
{
    protected SecondLevelUIDefType secondLevelUIDef;

    public SecondLevelUIDefType getSecondLevelUIDef() { return secondLevelUIDef; }
    public void setSecondLevelUIDef(SecondLevelUIDefType value) { this.secondLevelUIDef = value; }
}
