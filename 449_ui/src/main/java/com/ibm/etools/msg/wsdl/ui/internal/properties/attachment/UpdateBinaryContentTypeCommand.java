/*
 * Defines an undoable edit-model command that adds or deletes one name in the content-type
 * attribute of a WSDL part or XSD element declaration, or drops that attribute entirely. The
 * constructor takes a snapshot of the attribute as a list. execute changes that list and writes it
 * back serialized, creating the attribute with setAttributeNS when none exists. undo removes the
 * first entry equal to the name and writes the remainder back. Because the snapshot is taken at
 * construction, each command should be executed before another edit changes the attribute.
 */
package com.ibm.etools.msg.wsdl.ui.internal.properties.attachment;

import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Attr;

public class UpdateBinaryContentTypeCommand extends AbstractEditModelCommand {
  public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Inc. 2005, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.".intern(); //$NON-NLS-1$
  
	/**
	 * Expected to be a Part or an XSDElementDeclaration. For any other EObject, creating the
	 * attribute and deleting all of it write nothing.
	 */
	protected EObject element;
	protected String newBinaryContentTypeName;
	/**
	 * Taken from the attribute in the constructor and then changed in place by execute, so after
	 * an add it holds the new name, which undo relies on.
	 */
	protected List<String> oldBinaryContentTypeNames;
	private int action;
	// 0 to add, 1 to delete one, 2 to delete all
	public static int ACTION_ADD=0,ACTION_DELETE=1,ACTION_DELETE_ALL=2;
	
	/**
	 * Reports the single resource that holds the element as the one this command modifies.
	 */
	public Resource[] getResources(){
		List<Resource>	retVal = new ArrayList<Resource>();

			Resource next = (Resource)element.eResource();
			if (!retVal.contains(next))	retVal.add(next);

		Resource[]	result = new Resource[retVal.size()];
		retVal.toArray(result);

		return result;
	}

	
	/**
	 * An absent attribute yields an empty list, so a first add creates the attribute instead of
	 * updating it.
	 */
	public UpdateBinaryContentTypeCommand(EObject binaryContentTypeParent, String newBinaryContentTypeName,int action) {	
		this.element= binaryContentTypeParent;
		this.newBinaryContentTypeName = newBinaryContentTypeName;
		Attr attr = AttachmentUtility.getAttachmentContentTypeAttribute(binaryContentTypeParent);
		if(attr!=null)
			this.oldBinaryContentTypeNames = AttachmentUtility.deserialize(attr.getValue(),AttachmentUtility.separator_type_coma);
		else	
			this.oldBinaryContentTypeNames = new ArrayList<String>();
		this.action=action;		
	}
	public void execute() {
		if (action == ACTION_ADD){
			// Duplicates are ignored. For example, with the list [a, b], adding b does nothing,
			// while adding c writes the serialized a, b, c.
			if (!oldBinaryContentTypeNames.contains(newBinaryContentTypeName)){
				 Attr attr = AttachmentUtility.getAttachmentContentTypeAttribute(element);
				if (newBinaryContentTypeName!=null) {
					oldBinaryContentTypeNames.add(newBinaryContentTypeName);	
		      String newName = AttachmentUtility.serialize(oldBinaryContentTypeNames, AttachmentUtility.separator_type_coma);
					if (attr!=null)
						AttachmentUtility.getAttachmentContentTypeAttribute(element).setValue(newName);
					else{
						if(element instanceof Part){
							((Part)element).getElement().setAttributeNS(BinaryConstant.xmlmime_NS,BinaryConstant.xmlmime_Qualified_Name, newName);
						}else if(element instanceof XSDElementDeclaration){
							((XSDElementDeclaration)element).getElement().setAttributeNS(BinaryConstant.xmlmime_NS, BinaryConstant.xmlmime_Qualified_Name, newName);
						}
					}
				}
			}
		}
		if(action == ACTION_DELETE){
			if (oldBinaryContentTypeNames.contains(newBinaryContentTypeName)){
				Attr attr = AttachmentUtility.getAttachmentContentTypeAttribute(element);	
				if (newBinaryContentTypeName!=null) {
					if (attr!=null) {
						oldBinaryContentTypeNames.remove(newBinaryContentTypeName);
						String newName = AttachmentUtility
								.serialize(oldBinaryContentTypeNames, AttachmentUtility.separator_type_coma);
						// When the last name is removed, a Part keeps the attribute with an empty
						// value, while an XSD declaration loses both the attribute and its
						// namespace prefix declaration.
						if(newName.equals("")){
							if(element instanceof Part){
								AttachmentUtility.getAttachmentContentTypeAttribute(element).setValue(newName);
							}else if(element instanceof XSDElementDeclaration){
								((XSDElementDeclaration)element).getElement().removeAttributeNS(BinaryConstant.xmlmime_NS, BinaryConstant.xmlmime_Local_Name);
								((XSDElementDeclaration)element).getElement().removeAttribute(BinaryConstant.xmlmime_NS_Prefix);
							}
						}else{
							AttachmentUtility.getAttachmentContentTypeAttribute(element).setValue(newName);
						}
					}
				}
			}
		}
		// Removes the attribute and its prefix declaration whatever the snapshot holds.
		if (action == ACTION_DELETE_ALL){
			if(element instanceof Part){
				((Part)element).getElement().removeAttributeNS(BinaryConstant.xmlmime_NS, BinaryConstant.xmlmime_Local_Name);
				((Part)element).getElement().removeAttribute(BinaryConstant.xmlmime_NS_Prefix);
			}else if(element instanceof XSDElementDeclaration){
				((XSDElementDeclaration)element).getElement().removeAttributeNS(BinaryConstant.xmlmime_NS, BinaryConstant.xmlmime_Local_Name);
				((XSDElementDeclaration)element).getElement().removeAttribute(BinaryConstant.xmlmime_NS_Prefix);
			}
		}
			
	}
	/**
	 * Takes out the first entry equal to the command's name, then writes the remaining list back
	 * into the existing attribute.
	 */
	public void undo() {
		for (int i =0;i<oldBinaryContentTypeNames.size();i++){
			if (oldBinaryContentTypeNames.get(i).equals(newBinaryContentTypeName)){
				 oldBinaryContentTypeNames.remove(i);
				break;
			}
		}
		String newName = AttachmentUtility.serialize(oldBinaryContentTypeNames, AttachmentUtility.separator_type_coma);
		AttachmentUtility.getAttachmentContentTypeAttribute(element).setValue(newName);
	}
	/**
	 * Runs execute again against the list as it now stands.
	 */
	public void redo() {
		execute();
	}

}
