/*
 * Inherits all behaviour from the Hyades CBEConvergentFileOutputter under this package name.
 */
package com.ibm.etools.logging.adapter.outputters;

public class CBEConvergentFileOutputter extends org.eclipse.hyades.logging.adapter.outputters.CBEConvergentFileOutputter {

}
