package com.ibm.etools.symptomdb.impl;

import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.symptomdb.TRCMatchPattern;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;

/** Creates the objects of a symptom database. */
public class SymptomDBFactoryImpl {

	public TRCRuntime createTRCRuntime() {
		return new TRCRuntimeImpl();
	}

	public TRCSymptom createTRCSymptom() {
		return new TRCSymptomImpl();
	}

	public TRCSolution createTRCSolution() {
		return new TRCSolutionImpl();
	}

	public TRCDirective createTRCDirective() {
		return new TRCDirectiveImpl();
	}

	public TRCMatchPattern createTRCMatchPattern() {
		return new TRCMatchPatternImpl();
	}
}
