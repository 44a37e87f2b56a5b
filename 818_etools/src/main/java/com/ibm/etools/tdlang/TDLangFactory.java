/*
 * Declares creation methods for the four model types and a way to reach their package; eINSTANCE
 * holds one TDLangFactoryImpl built when the interface is initialized, so callers share that
 * factory rather than constructing their own.
 */
package com.ibm.etools.tdlang;

import com.ibm.etools.tdlang.impl.TDLangFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface TDLangFactory extends EFactory {

	public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   public static final TDLangFactory eINSTANCE = new TDLangFactoryImpl();

   public TDLangModelElement createTDLangModelElement();

   public TDLangClassifier createTDLangClassifier();

   public TDLangComposedType createTDLangComposedType();

   public TDLangElement createTDLangElement();

   public TDLangPackage getTDLangPackage();

}
