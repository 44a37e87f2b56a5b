/*
 * Maps the child elements of a list-entries element in faces-config XML onto features of the
 * model's list-entries type, building one translator per child element from the FacesConfigPackage
 * singleton.
 */
package com.ibm.etools.jsf.facesconfig.translator;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.wtp.emf.xml.Translator;

import org.eclipse.emf.ecore.EStructuralFeature;

public class ListEntriesTranslator extends Translator {

	public ListEntriesTranslator(String path, EStructuralFeature feature) {
		super(path, feature);
	}

	public Translator[] getChildren() {
		FacesConfigPackage pkg = FacesConfigPackage.eINSTANCE;
		// A fresh array is built on each call; each entry pairs an XML element name with the model
		// feature it reads and writes.
		Translator[] children = { 
				new Translator("id", pkg.getListEntriesType_Id()), //$NON-NLS-1$
				new Translator("value-class", pkg.getListEntriesType_NullValue()), //$NON-NLS-1$
				new NullValueTranslator("null-value", pkg.getListEntriesType_NullValue()), //$NON-NLS-1$
				new ValueTranslator("value", pkg.getListEntriesType_Value()) //$NON-NLS-1$

		};
		return children;
	}
}
