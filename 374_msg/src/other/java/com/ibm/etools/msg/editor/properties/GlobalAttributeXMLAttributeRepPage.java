/*
 * Supplies the property page for the XML physical representation of an attribute declaration
 * within one XML message set representation. The constructor hands the attribute's type definition
 * and the message set rep to the superclass, keeps the declaration and its MRBaseAttribute, and
 * titles the page as a local or a global attribute. The rep helper comes from the root schema's
 * collection adapter. Attaching or detaching a rep is never done directly here: both are queued on
 * a compound command against the MRBaseAttribute's attribute-rep feature.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.utilities.rephelpers.MRBaseXMLElementRepHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;

public class GlobalAttributeXMLAttributeRepPage extends XMLElementRepAbstractPage
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

	/**
	 * Contains the instance of the physical attribute.
	 */
	protected MRBaseAttribute fMRBaseAttribute;

	/**
	 * Schema declaration being edited; its type goes to the superclass and it is the input from
	 * which getXmlName derives the XML name.
	 */
	protected XSDAttributeDeclaration		fAttribute;

	/**
	 * Constructor
	 * 
	 * @param newNode
	 */
	public GlobalAttributeXMLAttributeRepPage( MXSDElementImpl newNode, MRBaseAttribute mrBaseAttribute,
			XSDAttributeDeclaration attribute, MRXMLMessageSetRep mrXMLMessageSetRep )
	{
		// The superclass receives the attribute's type definition rather than the declaration
		// itself, so attribute must be non-null here.
		super(newNode, attribute.getTypeDefinition(), mrXMLMessageSetRep);
		fMRBaseAttribute = mrBaseAttribute;
		fAttribute = attribute;
		
		// The title follows the declaration's scope as judged by the attribute helper, so the same
		// page class serves local and global attributes.
		if ( XSDHelper.getAttributeDeclarationHelper().isLocalAttribute( fAttribute ) )
		{
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalAttribute")); //$NON-NLS-1$
		}
		else
		{
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttribute")); //$NON-NLS-1$
		}
	}

	/**
	 * Makes the XML attribute rep helper for the MRBaseAttribute that this page edits.
	 */

	protected MRBaseXMLElementRepHelper createMRBaseXMLElementRepHelper()
	{
		// The helper is looked up by both the MRBaseAttribute and the XML message set rep, so each
		// attribute and rep pair gets its own helper.
		return (MRMsgCollectionAdapter.getMRMsgCollectionAdapter( getRootSchema() ).getMRXMLPhysicalRepHelper()
				.getMRXMLAttributeRepHelper(fMRBaseAttribute, fMRXMLMessageSetRep));
	}

	/**
	 * Method resetPhysicalFromat.
	 * 
	 * @param cmd
	 */
	public void resetPhysicalFromat( MSGCompoundCommand cmd )
	{

		RefBaseObject mrXMLAttributeRep = fElementRepHelper.getMRBaseXMLElementRep();

		// Only a rep that already has a container is removed; a rep with no container is not
		// attached to the model, so there is nothing to detach.
		if ( mrXMLAttributeRep.refContainer() != null )
		{
			cmd.appendRemoveCmd(fMRBaseAttribute, fMSGModelPackage.getMRBaseAttribute_MRAttributeRep(), mrXMLAttributeRep);
		}

	}

	/**
	 * Method addMRBaseXMLElementRep.
	 * 
	 * @param cmd
	 * @param mrBaseXMLElementRep
	 */
	protected void addMRBaseXMLElementRep( PropertiesCommand cmd, MRBaseXMLElementRep mrBaseXMLElementRep )
	{
		// The command is assumed to be an MSGCompoundCommand; any other PropertiesCommand would
		// fail here with a ClassCastException.
		MSGCompoundCommand msgCmd = (MSGCompoundCommand) cmd;
		msgCmd.appendAddCmd(fMRBaseAttribute, fMSGModelPackage.getMRBaseAttribute_MRAttributeRep(), mrBaseXMLElementRep);
	}

	protected String getXmlName()
	{
		// The XML name is produced by the rep helper from the declaration rather than read from a
		// field on this page.
		return fElementRepHelper.getXmlName(fAttribute);
	}
}
