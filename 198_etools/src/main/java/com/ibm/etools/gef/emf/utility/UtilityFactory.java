package com.ibm.etools.gef.emf.utility;

import org.eclipse.emf.ecore.EFactory;

/** The factory of the flow utility model (strings and icons). */
public interface UtilityFactory extends EFactory {

	UtilityFactory eINSTANCE = com.ibm.etools.gef.emf.utility.impl.UtilityFactoryImpl.init();

	ConstantString createConstantString();

	TranslatableString createTranslatableString();

	GIFFileGraphic createGIFFileGraphic();

	UtilityPackage getUtilityPackage();
}
