package com.ibm.etools.emf.ecore;

/**
 * The reflective model's decorator: an object attached to a model element (its eDecorates
 * feature) that carries tool information about it, such as the OCM decorators' ClassDecorator.
 * Written here: the model library (633_library) holds no EDecorator. Its members are not called
 * by the classes built here.
 */
public interface EDecorator extends EObject {
}
