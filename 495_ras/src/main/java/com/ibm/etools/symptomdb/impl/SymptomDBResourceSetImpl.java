package com.ibm.etools.symptomdb.impl;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/** The resource set a symptom database file is loaded into. */
public class SymptomDBResourceSetImpl extends ResourceSetImpl {
}
