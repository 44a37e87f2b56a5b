package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;

import java.util.Collection;

public class LMFMethod {
    private final static String copyright =  "(c) Copyright Sample Vendor 2002."; //$NON-NLS-1$
	protected String type;
	protected String getterName;

public LMFMethod(String type, String getterName) {
	this.type = type;
	this.getterName = getterName;
}

public String getReturnType() {
	return type;
}

public String getGetterName() {
	return getterName;
}
/**
 * Removes the method described by a signature of the form "type getterName()" from the collection.
 */
public static void deleteLMFMethodFromCollection(Collection methodsCollection,String signature){
	// The signature must look like "type getterName()"; without a "(" or a space it is rejected
	// before any substring is taken.
	int parenthesisPosition = signature.indexOf("(");
	if (parenthesisPosition < 0){ throw new IllegalArgumentException();}
	int spacePosition = signature.indexOf(" ");
	if (spacePosition < 0){ throw new IllegalArgumentException();}
	// The getter name runs from after the first space up to the first "(", so "String getName()"
	// gives "getName" and type "String".
	String getterName = signature.substring(spacePosition+1, signature.indexOf("("));
	String type = signature.substring(0, spacePosition);
	LMFMethod searchMethod = new LMFMethod(type, getterName);
	// Removal finds the entry through equals, which compares type and getter name, so a new
	// instance with the same two values matches.
	methodsCollection.remove(searchMethod);
}

/**
 * hashCode is not overridden, so hash-based collections will not treat equal instances as the same
 * key.
 */
public boolean equals(Object obj) {
	if (obj instanceof LMFMethod) {
		LMFMethod mthd = (LMFMethod) obj;
		if (type.equals(mthd.getReturnType())
			&& getterName.equals(mthd.getGetterName())) {
			return true;
		} else
			return false;
	} else
		return super.equals(obj);
}
/**
 * This method returns the text of the constructor comment
 * used in the javadoc in the LMF JavaBean
 * @return java.lang.String
 */
public static String getLMFConstructorComment(){
	String comment0 = CmmPlugin.getString("lmf_constructor_comment");
	comment0 = "\t * "+comment0; // $NON-NLS-1$
	// The four leading newlines put blank lines before the generated javadoc block.
	String commentLMF =  "\n\n\n\n\t/**\n"+ comment0+ "\n\t */" ;	//$NON-NLS-1$  //$NON-NLS-1$
	return commentLMF;
}
/**
 * This method returns the text of the receive method comment
 * used in the javadoc in the LMF JavaBean
 * @param mkind 0 = no timeout, 1 = timeout, 2 = no wait
 * @return java.lang.String
 */
public static String getLMFReceiveComment(int mkind){
	// Any mkind other than 0, 1 or 2 leaves the text empty, so the result is a javadoc block whose
	// only line is " * ".
	String comment0 = "";
	if (mkind == 0){
				comment0 = CmmPlugin.getString("lmf_receive_no_timeout_comment");
	}
	if (mkind == 1){
				comment0 = CmmPlugin.getString("lmf_receive_timeout_comment");
	}
	if (mkind == 2){
				comment0 = CmmPlugin.getString("lmf_receive_no_wait_comment");
	}
	comment0 = "\t * "+comment0; // $NON-NLS-1$
	String commentLMF =  "\n\n\n\n\t/**\n"+ comment0+ "\n\t */" ;	//$NON-NLS-1$  //$NON-NLS-1$
	return commentLMF;
}
/**
 * This method returns the text of the Getter method
 * used in the javadoc in the LMF JavaBean
 * @return java.lang.String
 */
public static String getLMFGetterComment(){
	String comment0 = CmmPlugin.getString("lmf_getter_comment");
	comment0 = "\t * "+comment0; // $NON-NLS-1$
	// This uses five leading newlines where the other comment builders use four.
	String commentLMF =  "\n\n\n\n\n\t/**\n"+ comment0+ "\n\t */" ;	//$NON-NLS-1$  //$NON-NLS-1$
	return commentLMF;
}
/**
 * This method returns the text of the CorrelationID getter method
 * used in the javadoc in the LMF JavaBean
 * @return java.lang.String
 */
public static String getLMFCorrelatorGetterComment(){
	String comment0 = CmmPlugin.getString("lmf_correlator_getter_comment");
	comment0 = "\t * "+comment0; // $NON-NLS-1$
	String commentLMF =  "\n\n\n\n\t/**\n"+ comment0+ "\n\t */" ;	//$NON-NLS-1$  //$NON-NLS-1$
	return commentLMF;
}
/**
 * Return the LMF method name together with signature
 * @return java.lang.String
 */
public String getAsMethodSignature(){
	// Builds the same "type getterName()" form that deleteLMFMethodFromCollection parses.
	return type + " " +getterName+"()";
}
}
