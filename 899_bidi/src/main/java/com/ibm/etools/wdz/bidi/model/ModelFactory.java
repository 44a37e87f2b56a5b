/*
 * EMF factory contract that creates the three model object kinds. eINSTANCE is obtained once from
 * ModelFactoryImpl.init() when the interface is initialized.
 */
package com.ibm.etools.wdz.bidi.model;

import com.ibm.etools.wdz.bidi.model.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ModelFactory extends EFactory {
	String copyright = "5724-L44 (C) Copyright IBM Corp. 2006";

	ModelFactory eINSTANCE = ModelFactoryImpl.init();

	BidiConversionFile createBidiConversionFile();

	BidiConversionSpec createBidiConversionSpec();

	ArabicOptions createArabicOptions();

	ModelPackage getModelPackage();

}
