package com.ibm.etools.symptomdb;

import java.util.List;

/** A solution of symptoms, with the directives that carry it out. */
public interface TRCSolution {
	String getDescription();
	/** of TRCDirective */
	List getDirectives();
}
