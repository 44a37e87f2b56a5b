/*
 * Declares an empty class with no members or behaviour.
 */
package com.ibm.etools.struts.tiles.index.webtools.collection;

public class StrutsTilesConfigLinkFactory{
}
