/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.model.descriptor;

/** The definition of the second-level page of a resource selection step. The project reads none of its members. */
public class SecondLevelUIDefType
{
}
