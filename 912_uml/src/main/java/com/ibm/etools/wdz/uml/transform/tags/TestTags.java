package com.ibm.etools.wdz.uml.transform.tags;

/**
 * small class used to test if the tag functions do the right thing.
 * just run as a standard java application.
 */
public class TestTags {

	/**
	 * Passes null tag info and context, which only works because these three tags use the body
	 * text alone.
	 */
	public static void main(String[] args) {
		// Underscore-separated input exercises the word splitting.
		String testString = "MY_NAME";
		
		CobolVariableNameTag cobolVarTag = new CobolVariableNameTag();
		EglFieldNameTag fieldNameTag = new EglFieldNameTag();
		EglFunctionNameTag funcNameTag = new EglFunctionNameTag();
		
		try {
			System.out.println("CobolVarName:    " + cobolVarTag.doFunction(null, null, testString));
			System.out.println("EglFieldName:    " + fieldNameTag.doFunction(null, null, testString));
			System.out.println("EglFunctionName: " + funcNameTag.doFunction(null, null, testString));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
