/*
 * Declares an empty class with no members or behaviour.
 */
package com.ibm.etools.struts.tiles.definition;

public class StrutsDefinitionProvider {
}
