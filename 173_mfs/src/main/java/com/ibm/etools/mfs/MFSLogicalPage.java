package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;

/**
 * Logical page statement. It owns its device pages, segments, prompt, password and condition, but
 * only refers to nextMessage, which another owner holds.
 */
public interface MFSLogicalPage extends MFSStatement {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSLogicalPage();

	/**
	  * Accessor for containment reference: devicePages
	  */
	EList getDevicePages();
	/**
	  * Accessor for containment reference: segments
	  */
	EList getSegments();
	/**
	  * Accessor for containment reference: prompt
	  */
	MFSDeviceField getPrompt();
	/**
	  * Setter for containment reference: prompt
	  *
	  * @param newPrompt com.ibm.etools.mfs.MFSDeviceField
	  */
	void setPrompt(MFSDeviceField newPrompt);
	/**
	 * unset operation
	 */
	void unsetPrompt();
	/**
	 * isset operation
	 */
	boolean isSetPrompt();

	/**
	  * Accessor for containment reference: password
	  */
	MFSPassword getPassword();
	/**
	  * Setter for containment reference: password
	  *
	  * @param newPassword com.ibm.etools.mfs.MFSPassword
	  */
	void setPassword(MFSPassword newPassword);
	/**
	 * unset operation
	 */
	void unsetPassword();
	/**
	 * isset operation
	 */
	boolean isSetPassword();

	/**
	  * Accessor for containment reference: condition
	  */
	MFSLogicalPageCondition getCondition();
	/**
	  * Setter for containment reference: condition
	  *
	  * @param newCondition com.ibm.etools.mfs.MFSLogicalPageCondition
	  */
	void setCondition(MFSLogicalPageCondition newCondition);
	/**
	 * unset operation
	 */
	void unsetCondition();
	/**
	 * isset operation
	 */
	boolean isSetCondition();

	/**
	  * Accessor for reference: nextMessage
	  */
	MFSMessage getNextMessage();
	/**
	  * Setter for reference: nextMessage
	  *
	  * @param newNextMessage com.ibm.etools.mfs.MFSMessage
	  */
	void setNextMessage(MFSMessage newNextMessage);
	/**
	 * unset operation
	 */
	void unsetNextMessage();
	/**
	 * isset operation
	 */
	boolean isSetNextMessage();

	/**
	  * Accessor for attribute: promptValue
	  */
	String getPromptValue();
	/**
	  * Setter for attribute: promptValue
	  *
	  * @param newPromptValue java.lang.String
	  */
	void setPromptValue(String newPromptValue);
	/**
	 * unset operation
	 */
	void unsetPromptValue();
	/**
	 * isset operation
	 */
	boolean isSetPromptValue();

}
