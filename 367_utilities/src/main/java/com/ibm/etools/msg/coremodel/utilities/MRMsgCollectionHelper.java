package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.coremodel.MRMsgCollection;

import java.util.Random;

import org.eclipse.emf.ecore.EObject;

/*
 * This class will help clients with common operations without requiring a detailed understanding
 * of the mof underlying the message model.
 *
 */
public class MRMsgCollectionHelper {

	public static final String copyright =  //$NON-NLS-1$
	  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
	  "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	  "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	  "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	  "Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static MRMsgCollectionHelper fXMSGModelHelper = null;
	
	/*
	 * Constructor
	 */
	private MRMsgCollectionHelper() {
	}

	/*
	 * Instantiator method (singleton pattern)
	 */
	public static MRMsgCollectionHelper getInstance()
	{
		// Lazy creation is not synchronized, so concurrent first calls may create separate
		// instances.
		if (fXMSGModelHelper == null)fXMSGModelHelper = new MRMsgCollectionHelper();
		return fXMSGModelHelper;
	}
	
	/* 
	 * Generates a random string
	 */
	public String createRandomString()
	{
		// The leading minus sign is removed, so the digits are never negative. For example, -123
		// becomes "t123e". Integer.MIN_VALUE also parses after the minus is removed, because
		// 2147483648 exceeds int only once it is parsed back, and that throws
		// NumberFormatException.
		Integer randomNumber = new Integer((new Random()).nextInt());
		int index = randomNumber.toString().indexOf("-"); //$NON-NLS-1$
		if (index >= 0) randomNumber = new Integer(randomNumber.toString().substring(index+1));
		StringBuffer value = new StringBuffer("t"); //$NON-NLS-1$
		value.append(randomNumber.toString());
		value.append("e");  //$NON-NLS-1$
		return value.toString();
	}
	
	/**
	 * Returns the first parent that's an MRMsgCollection, null if it doesn't exist
	 * @return MRMsgCollection
	 */
	public MRMsgCollection getMRMsgCollection(Object eObject)
	{
		MRMsgCollection msgCollection = null;
		if (eObject == null) return null;
		else
		if (eObject instanceof MRMsgCollection) return (MRMsgCollection)eObject;
		else
		{
			// Walks up the container chain until a collection is found or the top is reached. A
			// non-null argument that is not an EObject throws ClassCastException.
			msgCollection = getMRMsgCollection(((EObject)eObject).eContainer());
		}
		return msgCollection;
	}
}
