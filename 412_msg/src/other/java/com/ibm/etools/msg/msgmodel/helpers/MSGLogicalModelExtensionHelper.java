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

/**
 *  Finds the MSG specific extensions object for a given logical model representation
 */
public class MSGLogicalModelExtensionHelper {
	
	/*
	 * Singleton instance
	 */
	private static MSGLogicalModelExtensionHelper fInstance;
	
	/*
	 * Singleton class
	 */
	protected MSGLogicalModelExtensionHelper() {
		super();
	}
	
	/*
	 * Intialise singleton instance if not already done
	 */
	public static MSGLogicalModelExtensionHelper getInstance() {
		// The lazy check is unsynchronized, so two threads arriving together can each build an
		// instance. This is harmless only because the helper holds no state.
		if( fInstance == null ) {
			fInstance = new MSGLogicalModelExtensionHelper();
		}
		return fInstance;
	}
		
	/**
	 *  Gets the msg extension object for a given XSDElementDeclaration
	 *  If the given element references another element, and only the referenced element has a msg extension,
	 *  this method will still return it.
	 *  
	 * @param elemDecl referencing element
	 * @return msg extension object
	 */
	public MRMSGLogicalModelExtension getMRMSGLogicalModelExtension(XSDElementDeclaration elemDecl) {
		
		// The declaration is resolved first, so a reference to a global element reads the
		// extension stored on the declaration it refers to, not on the reference itself.
		MRBaseModelElement modelElem = null;
		
		// resolve if necessary
		XSDElementDeclaration element = elemDecl.getResolvedElementDeclaration();
		
		// use helper for main work
		modelElem = getMRObject(element);
		
		// A null model element yields null here. A model element with no extension also yields
		// null, and any other extension type makes the cast throw ClassCastException.
		return modelElem == null ? null : (MRMSGLogicalModelExtension)modelElem.getLogicalModelExtension();
	}

	/**
	 * Sets the msg extension object for a given XSDElementDeclaration.
	 * If the given element references another element the msg extension will be set on the refered element.
	 * 
	 * @param elemDecl The XSDElementDeclaration
	 * @param extension The msg extension object
	 */
	public void setMRMSGLogicalModelExtension(XSDElementDeclaration elemDecl, MRMSGLogicalModelExtension extension) {

		MRBaseModelElement modelElem = null;
		
		// resolve if necessary
		XSDElementDeclaration element = elemDecl.getResolvedElementDeclaration();
		
		// use helper for main work
		modelElem = getMRObject(element);
		
		// There is no null check, unlike the getter; if no MR object maps to the resolved element
		// this throws NullPointerException.
		modelElem.setLogicalModelExtension(extension);
	}
	
	/**
	 *  Gets the msg extension object for a given XSDAttributeDeclaration
	 *  If the given attribute references another attribute, and only the referenced
	 *  attribute has a msg extension, this method will still return it.
	 *  
	 * @param attrDecl referencing attribute
	 * @return msg extension object
	 */
	public MRMSGLogicalModelExtension getMRMSGLogicalModelExtension(XSDAttributeDeclaration attrDecl) {
		
		// Attribute references are resolved the same way as element references, so the extension
		// belongs to the declaration that is referred to.
		MRBaseModelElement modelElem = null;
		
		// resolve if necessary
		XSDAttributeDeclaration attr = attrDecl.getResolvedAttributeDeclaration();
		
		// use helper for main work
		modelElem = getMRObject(attr);
		
		return modelElem == null ? null : (MRMSGLogicalModelExtension)modelElem.getLogicalModelExtension();
	}

	/**
	 * Sets the msg extension object for a given XSDAttributeDeclaration.
	 * If the given attribute references another attribute the msg extension will be set on the refered attribute.
	 * 
	 * @param attrDecl The XSDAttributeDeclaration
	 * @param extension The msg extension object
	 */
	public void setMRMSGLogicalModelExtension(XSDAttributeDeclaration attrDecl, MRMSGLogicalModelExtension extension) {

		MRBaseModelElement modelElem = null;
		
		// resolve if necessary
		XSDAttributeDeclaration attr = attrDecl.getResolvedAttributeDeclaration();
		
		// use helper for main work
		modelElem = getMRObject(attr);
		
		// This also throws NullPointerException when the resolved attribute has no mapped MR
		// object.
		modelElem.setLogicalModelExtension(extension);

	}
	
	/**
	 * Returns the extension object for the given MRMessage
	 * 
	 * @param message MR Message
	 * @return The msg extension.
	 */
	public MRMSGLogicalModelExtension getMRMSGLogicalModelExtension(MRMessage message) {
		// Messages are not XSD components, so no resolution or mapper lookup is needed. The cast
		// fails if a different extension type is stored.
		return (MRMSGLogicalModelExtension)message.getLogicalModelExtension();
	}

	/**
	 * Sets the extension object for the given MRMessage
	 * 
	 * @param message MR Message
	 * @param extension The msg extension object
	 */
	public void setMRMSGLogicalModelExtension(MRMessage message, MRMSGLogicalModelExtension extension) {
		message.setLogicalModelExtension(extension);
	}
	
	/**
	 * Internal helper, enable and encapsulate access to MRMapperHelper keeping only
	 * implementation here.
	 * 
	 * @param component The XSD component to get the MR object for
	 * 
	 * @return The MR object matching the given XSD component or <code>null</code>
	 */	
	protected MRBaseModelElement getMRObject(XSDComponent component) {
		// 1) Get the msg collecection from the adapter
		MRMsgCollection msgCol = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(component.getSchema()).getMRMsgCollection();
		// 2) Instanciate the mapper helper with the found msg collecion
		MRMapperHelper mrMapperHelper = new MRMapperHelper(msgCol);
		// 3) Get the MRObject associated with this xsd component
		MRBaseModelElement modelElem = (MRBaseModelElement) mrMapperHelper.getMRObject(component);
		
		// A new MRMapperHelper is built on every call from the collection attached to the
		// component's schema, so the lookup always reflects that schema's current collection.
		return modelElem;
	}

}
