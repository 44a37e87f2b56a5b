/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resource.utils;

import com.ibm.ftt.resource.utils.validators.PBMVSNameValidator;

/** Checks of names typed into z/OS resource fields. */
public class PBTextFieldValidationUtil {
	private static final PBTextFieldValidationUtil INSTANCE = new PBTextFieldValidationUtil();

	public static PBTextFieldValidationUtil getInstance() {
		return INSTANCE;
	}

	/** Member (entry) names: 1 to 8 characters, a letter or national character first. */
	public boolean validateEntryNames(String name) {
		return name != null && name.length() >= 1 && name.length() <= 8
				&& PBMVSNameValidator.getSingleton().validateDataSetName(name, "", null) == 0; //$NON-NLS-1$
	}

	/** A PBMVSNameValidator return code for a data set name (0: valid). */
	public int validateDataSetName(String name) {
		return PBMVSNameValidator.getSingleton().validateDataSetName(name, "", null); //$NON-NLS-1$
	}

	/** Whether every character is a letter, digit, hyphen, period or national character. */
	public boolean validateMvsChars(String name, String codeVariants) {
		String national = PBMVSNameValidator.nationalChars(codeVariants);
		for (char c : name.toUpperCase().toCharArray()) {
			if (!(c >= 'A' && c <= 'Z') && !(c >= '0' && c <= '9') && c != '-' && c != '.' && national.indexOf(c) < 0)
				return false;
		}
		return true;
	}

	/** The text for a PBMVSNameValidator return code. */
	public String getPdsValidationErrorMessage(int rc) {
		switch (rc) {
		case PBMVSNameValidator.NAME_TOO_LONG:
			return "The data set name is longer than 44 characters."; //$NON-NLS-1$
		case PBMVSNameValidator.QUALIFIER_EMPTY:
			return "A data set name qualifier is empty."; //$NON-NLS-1$
		case PBMVSNameValidator.QUALIFIER_TOO_LONG:
			return "A data set name qualifier is longer than 8 characters."; //$NON-NLS-1$
		case PBMVSNameValidator.QUALIFIER_BAD_FIRST_CHAR:
			return "A data set name qualifier must start with a letter or national character."; //$NON-NLS-1$
		case PBMVSNameValidator.QUALIFIER_BAD_CHAR:
			return "A data set name qualifier holds a character that is not allowed."; //$NON-NLS-1$
		default:
			return null;
		}
	}
}
