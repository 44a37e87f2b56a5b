package com.ibm.etools.mdl.model;

/**
 * A representation of the model object '<em><b>Interface Flow</b></em>'.
 */
public interface InterfaceFlow extends Composition {
}
