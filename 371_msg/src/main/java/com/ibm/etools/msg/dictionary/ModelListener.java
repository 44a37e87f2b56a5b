package com.ibm.etools.msg.dictionary;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Receives callbacks while a dictionary is generated, in order: message set, then messages, then
 * their features, types and groups, and finally complete.
 */
public interface ModelListener {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Report on a Message Set <br>
	 * Reported before generating information on the contents of that Message Set.
	 * 
	 * @param messageSet
	 *            The <class>MRMessageSet</class> being reported on.
	 *  
	 */
	public abstract void report(MRMessageSet messageSet, MSGMessageSetHelper msgSet)
		throws com.ibm.etools.msg.dictionary.DictionaryException, java.lang.InterruptedException;

	/**
	 * Reported for a message collection, before its contents, just as for a message set.
	 */
	public abstract void report(MRMsgCollection messageSet)
		throws com.ibm.etools.msg.dictionary.DictionaryException, java.lang.InterruptedException;

	/**
	 * Report on a Message <br>
	 * Reported before generating information on the contents of that Message.
	 * 
	 * @param message
	 *            The <class>MRMessage</class> being reported on.
	 *  
	 */
	public abstract void report(MRMessage message)
		throws com.ibm.etools.msg.dictionary.DictionaryException, java.lang.InterruptedException;

	/**
	 * Report on a Feature <br>
	 * Exactly one TypeDefinition will be reported between calls of report on a Feature
	 * <B>except</B> in the case of a multi-dimensional <I>Sequence</I>
	 * 
	 * @param singleGroupModelDim
	 *            The <class>XSDFeature</class> being reported on.
	 * @param isGroupAdd
	 *            Whether this feature is part of a group
	 *  
	 */
	public abstract void report(XSDFeature singleGroupModelDim, boolean isGroupAdd)
		throws com.ibm.etools.msg.dictionary.DictionaryException, java.lang.InterruptedException;

	/**
	 * Report On a TypeDefinition <br>
	 * Exactly one Type will be reported between calls of report on a Feature <B>except </B>in the
	 * case of a multi-dimensional <I>Sequence</I>
	 * 
	 * @param type
	 *            the <I><class>XSDTypeDefinition</class></I> being reported on
	 * @throws DictionaryException
	 * @throws InterruptedException
	 *  
	 */
	public abstract void report(XSDTypeDefinition type) throws DictionaryException, InterruptedException;

	/**
	 * Report on a <I>ModelGroupDefinition</I> <B>If a Group is encountered<B> it will be provided
	 * here instead of in <I>report(MRMessage...)</I>
	 * 
	 * @param xsdModelGroupDefinition
	 *            the <I><class>XSDModelGroupDefinition</class></I> being reported on
	 * @throws DictionaryException
	 * @throws InterruptedException
	 *  
	 */
	public abstract void report(XSDModelGroupDefinition xsdModelGroupDefinition)
		throws DictionaryException, InterruptedException;

	/**
	 * Reported for an unnamed model group met while walking content; named groups arrive through
	 * the XSDModelGroupDefinition overload.
	 */
	public abstract void report(XSDModelGroup xsdModelGroup)
		throws DictionaryException, InterruptedException;

	/**
	 * Report on an attribute group definition.
	 * 
	 * @param xsdAttributeGroupDefinition
	 *            the <I><class>XSDAttributeGroupDefinition</class></I> being reported on
	 * @throws DictionaryException
	 * @throws InterruptedException
	 */
	public abstract void report(XSDAttributeGroupDefinition xsdAttributeGroupDefinition)
		throws DictionaryException, InterruptedException;

	/**
	 * Called at completion of generation to indicate to any implementor that they should destroy
	 * any data and clean up.
	 * 
	 * @throws DictionaryException
	 * @throws InterruptedException
	 *  
	 */
	public abstract void complete() throws DictionaryException, InterruptedException;

}
