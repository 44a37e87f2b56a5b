/*
 * An empty public class with no fields or methods.
 */
package com.ibm.etools.webpage.template.tiles;

public class SampleTemplateImporter {

}
