/*
 * Reads and replaces the logical-model extension held for XSD element declarations, attribute
 * declarations and messages. For XSD declarations each call first resolves the declaration, so a
 * reference reaches its target, then getMRObject goes from the declaration's schema to its
 * message-collection adapter and collection and asks a mapper helper for the mapped MR object,
 * whose extension is read or written. Messages carry the extension themselves, so they skip the
 * lookup.
 */
package com.ibm.etools.msg.msgmodel.helpers;

import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class MSGLogicalModelExtensionHelper {
	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		
	protected MSGLogicalModelExtensionHelper() {
		super();
	}

	/**
	 * Creates the instance on the first call and returns that same one on later calls.
	 */
	public static MSGLogicalModelExtensionHelper getInstance(){
		if(fInstance == null){
			fInstance = new MSGLogicalModelExtensionHelper(); 
		}
		return fInstance;
	}	

	/**
	 * Returns null when no MR object is mapped to the resolved element; otherwise the stored
	 * extension is cast to the message-model type.
	 */
	public MRMSGLogicalModelExtension getMRMSGLogicalModelExtension(XSDElementDeclaration element) {
		XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();
		MRBaseModelElement baseElement = getMRObject(resolvedElement);
		return baseElement == null ? null : (MRMSGLogicalModelExtension) baseElement.getLogicalModelExtension();
	}

	/**
	 * The resolved element must already be mapped to an MR object, since baseElement is used
	 * without a null check.
	 */
	public void setMRMSGLogicalModelExtension(XSDElementDeclaration element, MRMSGLogicalModelExtension msgXsdModel) {
		XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();
		MRBaseModelElement baseElement = getMRObject(resolvedElement);
		baseElement.setLogicalModelExtension(msgXsdModel);
	}	

	/**
	 * Works like the element lookup, but resolves an attribute reference to its declaration first.
	 */
	public MRMSGLogicalModelExtension getMRMSGLogicalModelExtension(XSDAttributeDeclaration element) {
		XSDAttributeDeclaration resolvedElement = element.getResolvedAttributeDeclaration();
		MRBaseModelElement baseElement = getMRObject(resolvedElement);
		return baseElement == null ? null : (MRMSGLogicalModelExtension) baseElement.getLogicalModelExtension();
	}

	public void setMRMSGLogicalModelExtension(XSDAttributeDeclaration element, MRMSGLogicalModelExtension msgXsdModel) {
		XSDAttributeDeclaration resolvedElement = element.getResolvedAttributeDeclaration();
		MRBaseModelElement baseElement = getMRObject(resolvedElement);
		baseElement.setLogicalModelExtension(msgXsdModel);
	}	

	/**
	 * Reads the extension straight from the message, with no mapping lookup.
	 */
	public MRMSGLogicalModelExtension getMRMSGLogicalModelExtension(MRMessage elem) {
		MRMessage msg = elem;
		return (MRMSGLogicalModelExtension) msg.getLogicalModelExtension();
	}

	public void setMRMSGLogicalModelExtension(MRMessage elem, MRMSGLogicalModelExtension msgXsdModel) {
		MRMessage msg = elem;
		msg.setLogicalModelExtension(msgXsdModel);
	}	

	/*
	 * Looks up the MR object mapped to the component in the message collection of its schema.
	 */
	protected MRBaseModelElement getMRObject(final XSDComponent comp) {
		XSDSchema xsdSchema = comp.getSchema();

		MRMsgCollectionAdapter adap = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdSchema);

		MRMsgCollection msgcoll = adap.getMRMsgCollection();

		// A new mapper helper is built over the collection on each call, so nothing is cached
		// between lookups.
		MRMapperHelper mapHelper = new MRMapperHelper(msgcoll);

		return (MRBaseModelElement)mapHelper.getMRObject(comp);
	}
	
	private static MSGLogicalModelExtensionHelper fInstance;

} // MSGLogicalModelExtensionHelper
