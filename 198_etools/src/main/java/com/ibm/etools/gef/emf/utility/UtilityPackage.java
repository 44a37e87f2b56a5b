/*
 * Declares the names, IDs and accessors of the EMF metadata for the utility model: held strings,
 * looked-up strings and file icons. The implementation creates the classes in the order of these
 * classifier IDs. The per-class feature IDs are also the positions in each class's feature list
 * and the feature IDs carried by change notifications.
 */
package com.ibm.etools.gef.emf.utility;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The EMF package of the flow utility model (namespace http://www.ibm.com/wbi/2005/eflow_utility). */
public interface UtilityPackage extends EPackage {

	String eNAME = "utility"; //$NON-NLS-1$

	String eNS_URI = "http://www.ibm.com/wbi/2005/eflow_utility"; //$NON-NLS-1$

	String eNS_PREFIX = "utility"; //$NON-NLS-1$

	UtilityPackage eINSTANCE = com.ibm.etools.gef.emf.utility.impl.UtilityPackageImpl.init();

	int ABSTRACT_STRING = 0;
	int CONSTANT_STRING = 1;
	int TRANSLATABLE_STRING = 2;
	int GRAPHIC = 3;
	int GIF_FILE_GRAPHIC = 4;

	int CONSTANT_STRING__STRING = 0;
	int TRANSLATABLE_STRING__KEY = 0;
	int TRANSLATABLE_STRING__BUNDLE_NAME = 1;
	int TRANSLATABLE_STRING__PLUGIN_ID = 2;
	int GIF_FILE_GRAPHIC__RESOURCE_NAME = 0;

	EClass getAbstractString();

	EClass getConstantString();

	EAttribute getConstantString_String();

	EClass getTranslatableString();

	EAttribute getTranslatableString_Key();

	EAttribute getTranslatableString_BundleName();

	EAttribute getTranslatableString_PluginId();

	EClass getGraphic();

	EClass getGIFFileGraphic();

	EAttribute getGIFFileGraphic_ResourceName();

	UtilityFactory getUtilityFactory();
}
