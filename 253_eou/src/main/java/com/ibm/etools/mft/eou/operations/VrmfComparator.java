package com.ibm.etools.mft.eou.operations;

import java.util.Comparator;

/**
 * Basic Comparator for a Version Release Mod Fix String
 * format, compared element by element.
 */
public final class
VrmfComparator
implements Comparator
{
	/**
	 * Lies below the letter range of -26 to -1, so an unreadable segment compares less than any
	 * letter or number.
	 */
	@SuppressWarnings("nls")
	private final static int	INVALID_VRMF_SEGMENT	= -99;
	
	/**
	 * Extends ClassCastException and reports the offending version string as its message, which is
	 * what the test helpers compare.
	 */
	public static class VrmfFormatException extends ClassCastException
	{
		private static final long serialVersionUID = -3675124964376921686L;
		private String vrmfString = null; 
		
		public VrmfFormatException(String s)
		{
			super();
			vrmfString = s;
		}

		@Override
		public String getMessage()
		{
			return vrmfString;
		}
	}
	
	/**
	 * Answer the differences between the two vrmf strings
	 * @return -1 if openingVrmf less than closingVrmf
	 *          0 if openingVrmf equals       closingVrmf
	 *          1 if openingVrmf greater than closingVrmf
	 */
	public int compare(Object openingVrmf, Object closingVrmf)
	{
		// The casts mean a non-String argument throws ClassCastException before any segment is
		// read.
		String[]	newerVv = getElements((String)openingVrmf);
		String[]	olderVv = getElements((String)closingVrmf);
		int			iResult = 0;
		
		for (int i = 0; i < newerVv.length; i++)
		{
			iResult = compareElement(newerVv[i], olderVv[i]);
			if (iResult != 0)
			{
				break;
			}
		}
		
		return iResult;
	}
	
	/*
	 * Split the vrmf input string into its dot separated elements.
	 */
	private static String[] getElements(String s) throws VrmfFormatException
	{
		String[]	sa = s.split("\\.");
		int			numElements = sa.length;
		return sa;
	}
	
	/*
	 * Compare the characters within each level.
	 * Letters a to z compare less than any non-negative number.
	 */
	private static int compareElement(String e1, String e2)
	{
		// Both segments go through the same mapping, so a letter against a number is an int
		// comparison, and b (-25) is less than 0.
		int		i1 = elemToInt(e1);
		int		i2 = elemToInt(e2);
		int result = -1;
		
		if (i1 < i2)
		{
			result = -1;
		}
		else if (i1 == i2)
		{
			result = 0;
		}
		else
		{
			result = 1;
		}
		
		return result;
	}

	/*
	 * Numbers map to themselves, a letter a to z maps to -26 to -1,
	 * anything else to INVALID_VRMF_SEGMENT.
	 */
	private static int elemToInt(String s)
	{
		// Stays the result when the segment is neither an int nor a string starting with a letter.
		int		iResult = INVALID_VRMF_SEGMENT;
		try{
			// A value that overflows int, such as 99999999999, fails here and is then handled by
			// its first character.
			iResult = Integer.parseInt(s);
		}
		catch (NumberFormatException e)
		{
			try{
				// Maps the lowered first character so that a gives 97-122-1 = -26 and z gives -1.
				// Only that first character counts, so ab equals a.
				iResult = s.toLowerCase().charAt(0) - 'z' - 1;
				if (iResult < -26 || iResult > -1)
				{
					// A digit first character, as in the overflow case, gives 57-123 = -66 and
					// lands here as -99.
					iResult = INVALID_VRMF_SEGMENT;
				}
			}
			catch (IndexOutOfBoundsException f)
			{
				// empty element stays invalid
			}
		}
		return iResult;
	}
	
	// ------------------------------------------------------
    // Test code
    // ------------------------------------------------------
	public static void main(String[] args) {
		// Prints the number of failed checks, so 0 means every expected result matched.
		int errorCount = testAll();
		System.out.println("Error count = "+errorCount);
	}
	
	public static int testAll() {
		int result = 0;
		// 
		// Basic structure
		String	oneSix		= "6.0.0.1";
		String	sixB		= "6.B.0.0";
		String	oneSixZero	= "6.0.0.0";
		String	sixA		= "6.A.r.0";
		String	sixZ		= "6.z.0.45";
		String	sixZeroZero	= "6.0.0";
		String[] expected   = new String[]{"6", "0", "0", "1"};
		result += testOnce_compare(oneSix,         oneSixZero,  1);
		result += testOnce_compare(oneSixZero,     oneSix,     -1);
		result += testOnce_compare(oneSix,         oneSix,      0);
		result += testOnce_compare(oneSix,         sixB,        1);
		result += testOnce_compare(sixB,           oneSix,     -1);
		result += testOnce_compare(sixB,           sixB,        0);
		// Adding in the cases of alphabetic
		result += testOnce_compare(sixB,           sixA,        1);
		result += testOnce_compare(sixA,           sixB,       -1);
		result += testOnce_compare(sixZ,           sixA,        1);
		result += testOnce_compare(sixA,           sixZ,       -1);
		// And the degenerate
		result += testOnce_compare(oneSix,         sixZeroZero, 1,
				new VrmfFormatException(sixZeroZero));
		result += testOnce_compare(sixZeroZero,    oneSix,      1,
				new VrmfFormatException(sixZeroZero));
		return result;
	}
	
	private static int testOnce_compare(String open, String close, int expectedResult) {
		return testOnce_compare(open, close, expectedResult, null);
	}

	/**
	 * Counts 1 for a wrong result or an unexpected exception. It counts 0 when the result matches,
	 * or when the thrown exception's message equals the expected one.
	 */
	private static int testOnce_compare(String open, String close, int expectedResult, 
			VrmfFormatException expectedException) {
		int result= 0;
		try {
			result = (new VrmfComparator()).compare(open, close);
		} catch (VrmfFormatException actualException) {
			if (expectedException == null) {
				System.out.println(
						"Actual exception = "+actualException.getMessage()
						+ " : expected = null");
				return 1;
			}
			if (actualException.getMessage().equals(expectedException.getMessage())) {
				return 0;
			}
			System.out.println(
					"Actual exception = "+actualException.getMessage()
					+ " : expected = "+expectedException.getMessage());
			return 1;
			
		}
		if (result == expectedResult) {
			return 0;
		}
		System.out.println("Failed comparing <"+open+"> to <"+close+">");
		System.out.println("Actual = "+result+" : expected = "+expectedResult);
		return 1;
	}
	
	/**
	 * Returns 0 when getElements throws with the expected message or gives the expected array
	 * object. Otherwise it prints both values and returns 1.
	 */
	private static int testOnce_getElements(String input,
			String[] expected,
			VrmfFormatException expectedException) {
		String[] actual = null;
		try {
			actual = getElements((String)input);
		} catch (VrmfFormatException actualException) {
			if (actualException.getMessage().equals(
					expectedException.getMessage())) {
				return 0;
			}
			System.out.println(
					"Actual exception = "+actualException.getMessage()
					+ " : expected = "+(expectedException == null ? 
							"null" : expectedException.getMessage()));
			return 1;
		}
		if (actual.equals(expected)) {
			return 0;
		}
		System.out.println(
				"Actual = "+actual+" : expected = "+expected);
		return 1;
	}
}
