/*
 * Pairs each kind of archdef parameter with the validator that checks its values, and keeps one
 * shared instance per kind in a static table. The constructor is private, so callers get instances
 * only through getParameterType, and all parameters of one kind share the same validator object.
 * The nested validators report whether a value is accepted, whether the UI gets a fixed value set
 * (drawn either from the SclmProject or from static keyword lists), whether input is uppercase
 * only, a maximum length, and the message to show on failure.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.model;

import com.ibm.etools.team.sclm.bwb.archwiz.model.validate.IArchdefParamValidator;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.Arrays;
import java.util.List;

/**
 * Archdef Parameter Type
 */
public class ArchdefParameterType {
	public static final String copyright = "Licensed Materials - Property of Acme "
		+ "5724-T07(C) Copyright Acme Corp. 2009 "
		+ "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * List of supported Archdef parameter types. 
	 */
	static public enum ParameterType {
		FREE_TEXT,
		MEMBER_NAME,
		TYPE_NAME,
		CHANGE_CODE,
		INCLUSION_KEYWORD,
		REF_KEYWORD,
		LANGUAGE_ID
	}

	// Supported types. This is also an implicit type->validator mapping
	private static final ArchdefParameterType[] availableTypes =
		new ArchdefParameterType[] {
			new ArchdefParameterType(ParameterType.FREE_TEXT, new FreeTextValidator()),
			new ArchdefParameterType(ParameterType.MEMBER_NAME, new MemberNameValidator()),
			new ArchdefParameterType(ParameterType.TYPE_NAME, new TypeNameValidator()),
			new ArchdefParameterType(ParameterType.CHANGE_CODE, new ChangeCodeValidator()),
			new ArchdefParameterType(ParameterType.INCLUSION_KEYWORD, new InclusionKeywordValidator()),
			new ArchdefParameterType(ParameterType.REF_KEYWORD, new RefKeywordValidator()),
			new ArchdefParameterType(ParameterType.LANGUAGE_ID, new LanguageValidator())
		};

	/**
	 * The kind this instance stands for; getParameterType(ParameterType) matches table entries by
	 * its name.
	 */
	private final ParameterType type;

	/**
	 * Shared by every parameter of this kind, since each kind has one table entry.
	 */
	private final IArchdefParamValidator validator;

	/**
	 * @param type
	 * @param validator
	 */
	private ArchdefParameterType(ParameterType type, IArchdefParamValidator validator) {
		this.type = type;
		this.validator = validator;
	}

	/**
	 * @param type
	 * @return ArchdefParameterType
	 */
	public static ArchdefParameterType getParameterType(ParameterType type) {

		// Linear scan of the seven table entries; a kind with no entry falls through to the
		// IllegalArgumentException, and a null argument throws NullPointerException at type.name()
		// on the first pass.
		for (ArchdefParameterType t : availableTypes) {
			if (t.getParameterType().name() == type.name()) {
				return t;
			}
		}
		throw new IllegalArgumentException();
	}
	
	/**
	 * Compares by kind name only. Its parameter type is ArchdefParameterType, so Java picks it
	 * only when the argument's static type matches; equals(Object) is inherited unchanged.
	 */
	public boolean equals(ArchdefParameterType t) {
		return t.type.name().equals(this.type.name());
	}

	/**
	 * @return IArchdefParamValidator
	 */
	public IArchdefParamValidator getValidator() {
		return validator;
	}

	/**
	 * @return ParameterType
	 */
	public ParameterType getParameterType() {
		return type;
	}

	// List of valid keywords
	private static final List<String> VALID_INCLUDE_KEYWORDS =
		Arrays.asList("E", "EX", "EXCL", "EXCLUDE", "I", "IN", "INCL", "INCLUDE");

	// List of valid ref keywords
	private static final List<String> VALID_KREFS =
		Arrays.asList("COMP", "LIST", "LMAP", "LOAD", "OBJ", "OUTx");

	/**
	 * Validate Free Text.
	 */
	public static class FreeTextValidator implements IArchdefParamValidator {
		/**
		 * Accepts any value, including an empty one, and offers no value set.
		 */
		public boolean validateParameter(String s) {
			return true;
		}

		public boolean hasFixedValues() {
			return false;
		}

		public String[] getValueSet(SclmProject projInfo) {
			return new String[0];
		}

		public String getErrorMessage() {
			return "";
		}

		public boolean isOnlyUppercase() {
			return false;
		}

		public int getMaxLength() {
			return 0;
		}
	}

	/**
	 * Validate Type Name.
	 */
	public static class TypeNameValidator implements IArchdefParamValidator {
		private static final String errorMsg = NLS.getString("SCLM.InvalidType");

		public boolean validateParameter(String s) {
			// Delegates to InputValidator with a limit of 8, the same value getMaxLength reports.
			return InputValidator.validate(s, 8);
		}

		public boolean hasFixedValues() {
			return true;
		}

		public String[] getValueSet(SclmProject projInfo) {
			// Needs a non-null project, because the choices are that project's type names.
			return projInfo.getTypeNames();
		}

		public String getErrorMessage() {
			return errorMsg;
		}

		public boolean isOnlyUppercase() {
			return true;
		}

		public int getMaxLength() {
			return 8;
		}
	}

	/**
	 * Validate Member Name.
	 */
	public static class MemberNameValidator implements IArchdefParamValidator {
		private static final String errorMsg = NLS.getString("SCLM.InvalidMemberName");

		public boolean validateParameter(String s) {
			// Delegates to InputValidator; the 8 reported by getMaxLength is not passed in here.
			return InputValidator.validateMemberName(s);
		}

		public boolean hasFixedValues() {
			return false;
		}

		public String[] getValueSet(SclmProject projInfo) {
			return new String[0];
		}

		public String getErrorMessage() {
			return errorMsg;
		}

		public boolean isOnlyUppercase() {
			return true;
		}

		public int getMaxLength() {
			return 8;
		}
	}

	/**
	 * Validate Inclusion Keyword.
	 */
	public static class InclusionKeywordValidator implements IArchdefParamValidator {
		public boolean validateParameter(String s) {
			// Exact, case-sensitive match against the eight accepted spellings, so lowercase
			// "include" is rejected and a null value matches nothing.
			for (String validKeyword : VALID_INCLUDE_KEYWORDS) {
				if (validKeyword.equals(s))
					return true;
			}

			return false;
		}

		public boolean hasFixedValues() {
			return true;
		}

		public String[] getValueSet(SclmProject projInfo) {
			// Offers only the two long forms, while validateParameter also accepts short forms
			// such as "I" or "EXCL".
			return new String[] { "INCLUDE", "EXCLUDE" };
		}

		public String getErrorMessage() {
			return "";
		}

		public boolean isOnlyUppercase() {
			return true;
		}

		public int getMaxLength() {
			// Ignores its argument, so passing null is fine; the result is 7, the length of
			// "INCLUDE", which equals that of "EXCLUDE".
			return getValueSet(null)[0].length();
		}
	}

	/**
	 * Validate Change Code.
	 */
	public static class ChangeCodeValidator implements IArchdefParamValidator {
		public boolean validateParameter(String s) {
			// Change codes are not checked here; getMaxLength and isOnlyUppercase still report 8
			// and uppercase.
			return true;
		}

		public boolean hasFixedValues() {
			return false;
		}

		public String[] getValueSet(SclmProject projInfo) {
			return new String[0];
		}

		public String getErrorMessage() {
			return "";
		}

		public boolean isOnlyUppercase() {
			return true;
		}

		public int getMaxLength() {
			return 8;
		}
	}

	/**
	 * Validate Reference Keyword.
	 */
	public static class RefKeywordValidator implements IArchdefParamValidator {
		public boolean validateParameter(String s) {
			// Exact, case-sensitive match against VALID_KREFS, so a null value matches nothing.
			for (String validKeyword : VALID_KREFS) {
				if (validKeyword.equals(s))
					return true;
			}

			return false;
		}

		public boolean hasFixedValues() {
			return true;
		}

		public String[] getValueSet(SclmProject projInfo) {
			// Builds a new array on each call, so callers may change the result without affecting
			// the list.
			return VALID_KREFS.toArray(new String[0]);
		}

		public String getErrorMessage() {
			return "";
		}

		public boolean isOnlyUppercase() {
			return true;
		}

		public int getMaxLength() {
			// Longest entry in VALID_KREFS; with the six entries listed, this gives 4.
			int maxLength = 0;

			for (String s : VALID_KREFS) {
				if (s.length() > maxLength) {
					maxLength = s.length();
				}
			}

			return maxLength;
		}
	}

	/**
	 * Validate Language.
	 */
	public static class LanguageValidator implements IArchdefParamValidator {
		/**
		 * Any value passes, even one that is not among the project's language names offered by
		 * getValueSet.
		 */
		public boolean validateParameter(String s) {
			return true;
		}

		public boolean hasFixedValues() {
			return true;
		}

		public String[] getValueSet(SclmProject projInfo) {
			// Needs a non-null project, because the choices are that project's language names.
			return projInfo.getLanguageNames();
		}

		public String getErrorMessage() {
			return "";
		}

		public boolean isOnlyUppercase() {
			return true;
		}

		public int getMaxLength() {
			return 8;
		}
	}
}
