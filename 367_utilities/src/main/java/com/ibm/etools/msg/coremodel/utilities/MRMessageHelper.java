package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Utility methods related to MRMessage elements from the MSG Model.
 */
public class MRMessageHelper {

	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
		"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with IBM Corp.";
	
	/**
	 * Lazily created and not synchronized, so two threads may each build an instance; the helper
	 * holds no state, so either serves.
	 */
	private static MRMessageHelper fMRMessageHelper = null;
	
	//Use getInstance() to obtain the shared instance.
	private MRMessageHelper() {
		super();
	}
	
	public static MRMessageHelper getInstance(){
		if (fMRMessageHelper == null) {
			fMRMessageHelper = new MRMessageHelper();
		}
		return fMRMessageHelper;
	}
	
	/**
	 * Computes a unique MRMessage Name (XSDElementDeclaration Name) for the
	 * specified MRMsgCollection.  It computes this value by appending an
	 * integer to the translated default message name.
	 * 
	 * The format of the generated name is:
	 * <default message name>N where N represents an integer 
	 * 
	 * @param msgCollection  -the MRMsgCollection in which to generate the unique Message name
	 */
	public String getUniqueMRMessageName(MRMsgCollection msgCollection){
		XSDElementDeclaration child = null;
		String baseName = CoreModelUtilitiesPlugin.getMSGString(ICoreModelUtilitiesNLConstants.NEW_MESSAGE_PREFIX);
		XSDSchema schema = msgCollection.getXSDSchema();
		String name = null;
		int i = 1;
		// Numbering starts at 1, e.g. base "Message" tries "Message1", "Message2" and so on.
		do {
			name = baseName + String.valueOf(i++);
			// resolveElementDeclaration returns a placeholder with no container when no such
			// element exists, so a null eContainer marks a free name.
			child = schema.resolveElementDeclaration(name);
		} while (child.eContainer() != null);
		// Returns the name of the placeholder, which is the first unused candidate.
		return child.getName();
	}
	
	/**
	 * Computes a unique MRMessage Name (XSDElementDeclaration Name) for the
	 * schema of the specified XSDModelGroup. It computes this value by appending an
	 * integer to the translated default message name.
	 * 
	 * The format of the generated name is:
	 * <default message name>N where N represents an integer 
	 * 
	 * @param modelGroup  -the XSDModelGroup whose schema is used to generate the unique Message name
	 */
	public String getUniqueMRMessageName(XSDModelGroup modelGroup){
		XSDElementDeclaration child = null;
		String baseName = CoreModelUtilitiesPlugin.getMSGString(ICoreModelUtilitiesNLConstants.NEW_MESSAGE_PREFIX);
		XSDSchema schema = modelGroup.getSchema();
		String name = null;
		int i = 1;
		do {
			name = baseName + String.valueOf(i++);
			child = schema.resolveElementDeclaration(name);
		} while (child.eContainer() != null);
		return child.getName();
	}
	
	/**
	 * Creates a list of XSDElementDeclarations which are the global elements referenced by the
	 * MRMessage elements of the MRMsgCollection namespace. No checks are made for duplicates. 
	 * If there are no global elements it returns an non-binding empty list. 
	 * 
	 * @param mrMsgCollection of the namespace to retrieve the elements from.
	 * @return Returns a non-binding list of XSDElementDeclarations referenced by the MRMsgCollection, including duplicates.
	 */
	public List getAllMessageGlobalElements(MRMsgCollection mrMsgCollection){
		List result = new ArrayList();
		// A null collection or one without a schema gives an empty list rather than null.
		if (mrMsgCollection == null || mrMsgCollection.getXSDSchema() == null) {
			return result;
		}
		Iterator iter = mrMsgCollection.getMRMessage().iterator();
		while (iter.hasNext()) {
			XSDElementDeclaration element = getXSDElementDeclaration((MRMessage)iter.next());
			// Messages whose element cannot be found are skipped, so the list can be shorter than
			// the message count.
			if (element != null)
				result.add(element);
		}
		return result;
	}
		
	/**
	 * Returns the first element referenced by a top level MRMessage Element
	 * 
	 * @param XSDSchema
	 * @return Returns the first element global referenced By a top level MRMEssage Element
	 */
	public XSDElementDeclaration firstMRMessageElementDeclaration(XSDSchema xsdSchema){
		
		if (xsdSchema != null) {
			MRMsgCollection mrMsgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdSchema).getMRMsgCollection();
			List globElemList = getInstance().getAllMessageGlobalElements(mrMsgCollection);
			if(!globElemList.isEmpty()){
				return  (XSDElementDeclaration)globElemList.get(0);
			}
		}
		return null;
	}	
	
	/**
	 * Returns the MRMessage which references the specified XSDElementDeclaration  or null if none.
	 * 
	 * @param XSDElementDeclaration
	 * @return Returns the MRMessage referencing the XSDElementDeclaration. May return null
	 */	
	public MRMessage isMRMessage(XSDElementDeclaration xsdElement){
		if (xsdElement != null) {
			// References are resolved first so a ref and its target match the same MRMessage by
			// identity.
			XSDElementDeclaration resolvedElement =  xsdElement.getResolvedElementDeclaration();
			if (resolvedElement != null && resolvedElement.getSchema() != null) {
				MRMsgCollection mrMsgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(resolvedElement.getSchema()).getMRMsgCollection();
				if (mrMsgCollection != null) {
					Iterator iter = mrMsgCollection.getMRMessage().iterator();
					while (iter.hasNext()) {
						MRMessage message = (MRMessage)iter.next();
						if (getXSDElementDeclaration(message) == resolvedElement)
							return message;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the MRMessage which the specified XSDElementDeclaration  is a part of or null 
	 * if the XSDElementDeclaration  is not part of an MRMessage.
	 * 
	 * @param XSDElementDeclaration
	 * @return Returns the MRMessage from the XSDElementDeclaration. May return null
	 */	
	public MRMessage isMultiPartMessage(XSDElementDeclaration xsdElement){
		if ( xsdElement == null ) return null;
		// Only an element reference inside a model group whose compositor is "message" counts as a
		// message part.
		if ( XSDHelper.getElementDeclarationHelper().isElementRef(xsdElement) ) {
			XSDModelGroup modelGroup = XSDHelper.getElementDeclarationHelper().getParentModelGroup(xsdElement);
			String composition = XSDHelper.getModelGroupHelper().getCompositor(modelGroup);
			if ( "message".equals(composition) ) { //$NON-NLS-1$
				return isMRMessage(xsdElement);
			}
		}
		return null;
	}
	
	/**
	 * Returns the name of the MRMessage element. 
	 * @param MRMessage
	 * @return Returns The local name of the MRMessage
	 */
	public String getMRMessageName(MRMessage message){
		XSDElementDeclaration element = getXSDElementDeclaration(message);
		// Gives an empty string, never null, when the message has no element.
		return element != null ? element.getName() : ""; //$NON-NLS-1$
	}
	
	/**
	 * Returns the QName of the MRMessage root XSDElementDeclaration
	 * @param MRMessage
	 * @return Returns the QName of the MRMessage
	 */
	public String getMRMessageQName(MRMessage message){
		XSDElementDeclaration element = getXSDElementDeclaration(message);
		return element != null ? element.getQName() : ""; //$NON-NLS-1$
	}
	
	/**
	 * Returns the XSDComplexTypeDefinition of the XSDElementDeclaration
	 * which is the Root element of the MRMessage
	 * @param MRMessage
	 * @return Returns the complex type of the element referenced by this MRMessage, or null
	 */
	public XSDComplexTypeDefinition getXSDComplexTypeDefinition(MRMessage message){
		XSDElementDeclaration element = getXSDElementDeclaration(message);
		return getXSDComplexTypeDefinition(element);
	}
	
	/**
	 * Returns the XSDComplexTypeDefinition of the specified XSDElementDeclaration
	 * @param XSDElementDeclaration
	 * @return Returns the complex type of the element, or null if it has none
	 */
	public XSDComplexTypeDefinition getXSDComplexTypeDefinition(XSDElementDeclaration element){
		XSDComplexTypeDefinition complexType =null;
		if (element != null) {						
				XSDTypeDefinition type = element.getTypeDefinition();
				if(type instanceof XSDComplexTypeDefinition ){
					complexType = (XSDComplexTypeDefinition)type;
				}
		}
		return complexType;
	}
	
	
	/**
	 * Finds the global element declaration behind a message, or null for a null message or when
	 * neither lookup finds it.
	 */
	public XSDElementDeclaration getXSDElementDeclaration(MRMessage message){
		XSDElementDeclaration element = null;
		if (message == null) return element;		
		MRGlobalElement globalElement = message.getMessageDefinition();
		MRBaseHelper baseHelper = new MRBaseHelper();
		element = baseHelper.getElementDeclaration(globalElement);
		// When the direct lookup fails, a mapper over the owning collection is tried for a model
		// not yet realized.
		if (element == null) {
			//MSG Model has been modified and may not be realized
			MRMsgCollection fMRMsgCollection = MRMsgCollectionHelper.getInstance().getMRMsgCollection(globalElement);
			if ( fMRMsgCollection != null) {
				MRMapperHelper helper = new MRMapperHelper(fMRMsgCollection);
				element = helper.getElementDeclaration(globalElement);				
			}
		}
		return element;
	}
}
