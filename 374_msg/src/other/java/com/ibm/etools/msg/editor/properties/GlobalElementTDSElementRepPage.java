/*
 * Supplies the property page for the TDS physical representation of an element declaration within
 * one TDS message set representation. The constructor passes the declaration's type definition and
 * the message set rep to the superclass, keeps the MRBaseElement, and titles the page for a local
 * or global element. The rep helper is obtained through the root schema's collection adapter.
 * resetPhysicalFromat and addMRBaseTDSElementRep never change the model directly; both queue
 * commands on the MRBaseElement's element-rep feature.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDElementDeclaration;

public class GlobalElementTDSElementRepPage extends TDSElementRepAbstractPage
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";//$NON-NLS-1$
	
	/**
	 * Contains the instance of the physical information for the element.
	 */
	protected MRBaseElement fMRBaseElement;	


	/**
	 * Constructor
	 *
	 * @param newElement
	 * @param newMRBaseElement
	 * @param newXSDTopLevelElement
	 * @param newMRTDSMsgSetRep
	 */
	public GlobalElementTDSElementRepPage(	MXSDElementImpl newElement,
											MRBaseElement newMRBaseElement,
											XSDElementDeclaration newXSDTopLevelElement,
											MRTDSMessageSetRep newMRTDSMsgSetRep )
	{
		// The superclass receives the element's type definition, not the declaration, and the
		// declaration itself is not kept on this page.
		super(newElement,newXSDTopLevelElement.getTypeDefinition(),newMRTDSMsgSetRep);
		fMRBaseElement = newMRBaseElement;

		// The element helper's scope check picks the title, so the same page serves local and
		// global elements.
		if ( XSDHelper.getElementDeclarationHelper().isLocalElement( newXSDTopLevelElement ) )
		{
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.LocalElement")); //$NON-NLS-1$
		}
		else
		{
			setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalElement")); //$NON-NLS-1$
		} 			
	}
	/**
	 * Makes the MRTDSElementRepHelper for the MRBaseElement.
	 *
	 * @return 
	 */
	protected MRBaseTDSElementRepHelper createMRBaseTDSElementRepHelper()
	{
		// The helper is keyed by both the MRBaseElement and the TDS message set rep held by the
		// superclass.
		return (MRMsgCollectionAdapter.getMRMsgCollectionAdapter(getRootSchema()).getMRTDSPhysicalRepHelper().getMRTDSElementRepHelper(fMRBaseElement,fMRTDSMessageSetRep));
	}
	/**
	 * Method resetPhysicalFromat.
	 *
	 * @param msgCmd
	 */
	public void resetPhysicalFromat(MSGCompoundCommand msgCmd)
	{
		RefBaseObject mrTDSElementRep = getMRBaseTDSElementRep();
		// The current rep is removed only when it already has a container; a rep not yet attached
		// needs no removal, and the command is only appended, not run.
		if(mrTDSElementRep.refContainer()!=null) 
			msgCmd.appendRemoveCmd(fMRBaseElement,fMSGModelPackage.getMRBaseElement_MRElementRep(),mrTDSElementRep);
	}
	/**
	 * Method addMRBaseTDSElementRep.
	 *
	 * @param propsCmd
	 * @param aMRBaseTDSElementRep
	 */
	protected void addMRBaseTDSElementRep(PropertiesCommand propsCmd, MRBaseTDSElementRep aMRBaseTDSElementRep)
	{
		((MSGCompoundCommand)propsCmd).appendAddCmd(fMRBaseElement,fMSGModelPackage.getMRBaseElement_MRElementRep(),aMRBaseTDSElementRep);
	}
}
