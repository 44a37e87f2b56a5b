package com.ibm.etools.msg.utilities.validation.physical;

//$JL-ALL$ all OK

public class PhysicalValidationUtil {

	private static PhysicalValidationUtil fPhysicalValidationUtil;

	/**
	 * Lazy creation has no locking, so two threads calling at once can each build an instance.
	 */
	public static PhysicalValidationUtil getInstance() {
		if (fPhysicalValidationUtil == null) {
			fPhysicalValidationUtil = new PhysicalValidationUtil();
		}
		return fPhysicalValidationUtil;
	}

	private static final String digits = "0123456789";//$NON-NLS-1$

	/**
	 * This method checks that we have a valid candidate for the padCharacter,
	 * it could not handle MBCS
	 * 
	 * @param paddingCharacter
	 * @return true if the paddingCharacter is a valid one, false if it is not
	 */
	public boolean validatePaddingCharacter(String paddingCharacter) {
		// A quoted empty string is rejected the same way as an empty string.
		if (paddingCharacter == null || paddingCharacter.equals("\"\"") || paddingCharacter.length() == 0) //$NON-NLS-1$
			return false;
		else if (paddingCharacter.equalsIgnoreCase("NUL")) //$NON-NLS-1$
			return true;
		else if (paddingCharacter.equalsIgnoreCase("SPACE")) //$NON-NLS-1$
			return true;
		else if (paddingCharacter.length() == 3 && paddingCharacter.charAt(0) == '"' && paddingCharacter.charAt(2) == '"') {
			return true;
		} else if (paddingCharacter.length() == 3 && paddingCharacter.charAt(0) == '\'' && paddingCharacter.charAt(2) == '\'') {
			return true;
		}
		else {
			try {
				// a unicode codepoint of type U+12AB
				if (paddingCharacter.length() >= 2 && paddingCharacter.charAt(0) == 'U' && paddingCharacter.charAt(1) == '+') {
					String candidateNumber = paddingCharacter.substring(2);
					int actualNumber = Integer.parseInt(candidateNumber, 16);
					// parseInt with radix 16 accepts a leading minus, so U+-1 parses and is
					// rejected here, while a value above 7FFFFFFF throws and gives false.
					if (actualNumber >= 0) {
						return true;
					} else {
						return false;
					}
				}

				else {
					boolean decimalNumber = false;

					char firstCharacter = paddingCharacter.charAt(0);
					// Every numeric form must start with a digit; a leading minus or letter is
					// rejected here.
					if (digits.indexOf(firstCharacter) == -1) {
						return false;
					}

					// Only a lowercase 0x prefix is read as hexadecimal, so 0X41 falls to the
					// decimal branch and fails to parse.
					if (paddingCharacter.startsWith("0x")) { //$NON-NLS-1$
						// a hexadecimal valued string that starts with 0x

						// Strip out 0x from the string and convert to int
						String candidateNumber = paddingCharacter.substring(2);
						int actualNumber = Integer.parseInt(candidateNumber, 16);

						if (actualNumber >= 0) {
							return true;
						} else {
							return false;
						}
					}

					else {
						// Assume the string represents a decimal valued
						// character
						decimalNumber = true;
					}

					if (decimalNumber) {
						// Decimal values such as 32 are accepted, as is any non-negative int, with
						// no upper limit on the character value.
						int actualNumber = Integer.parseInt(paddingCharacter, 10);
						if (actualNumber >= 0) {
							return true;
						} else {
							return false;
						}
					}
				}
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return false;
	}
}
