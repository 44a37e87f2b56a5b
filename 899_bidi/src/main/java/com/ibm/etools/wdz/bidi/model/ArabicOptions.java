/*
 * Describes an EMF model object that holds four Arabic mode settings, each typed by an enumerator
 * from this package, which can also be read out as, or loaded from, a single ArabicOptionSet.
 */
package com.ibm.etools.wdz.bidi.model;

import com.ibm.editors.utils.ArabicOptionSet;

import org.eclipse.emf.ecore.EObject;

public interface ArabicOptions extends EObject {
	String copyright = "5724-L44 (C) Copyright IBM Corp. 2006";

	Seen getSeenMode();

	void setSeenMode(Seen value);

	LamAlef getLamAlefMode();

	void setLamAlefMode(LamAlef value);

	Tashkeel getTashkeelMode();

	void setTashkeelMode(Tashkeel value);

	YehHamza getYehHamzaMode();

	void setYehHamzaMode(YehHamza value);

	ArabicOptionSet getArabicOptionSet();

	void loadArabicOptionSet(ArabicOptionSet value);

}
