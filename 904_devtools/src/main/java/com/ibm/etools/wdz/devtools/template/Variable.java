package com.ibm.etools.wdz.devtools.template;

/**
 * Representation of variable objects.  These objects serve as placeholders for their
 * string representation to be substituted into the output code at generation/evaluation 
 * time.
 * 
 *
 */
public abstract class Variable extends TemplateResource {

}
