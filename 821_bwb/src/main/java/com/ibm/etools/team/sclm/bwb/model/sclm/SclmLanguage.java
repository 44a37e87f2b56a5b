package com.ibm.etools.team.sclm.bwb.model.sclm;

import com.ibm.etools.team.sclm.bwb.util.BidiInformation;
import org.eclipse.emf.ecore.EObject;

/**
 * A language of an SCLM project: whether its members are stored as binary or under long names, and its bidirectional text settings.
 */
public interface SclmLanguage extends EObject {

	String getName();

	void setName(String value);

	boolean isStoredAsBinary();

	void setStoredAsBinary(boolean value);

	boolean isLongnameLanguage();

	void setLongnameLanguage(boolean value);

	BidiInformation getBidiInformation();

	void setBidiInformation(BidiInformation value);
}
