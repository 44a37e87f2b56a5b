/*
 * Provides the property page for a message set's physical format extension and fills its menus
 * with reset, rename and delete actions. Reset swaps the current MRMessageSetRep for a new
 * instance of the class that the registered extension supplies, keeping the old name. It does this
 * with one compound command run on the domain model's command stack. Every action works on the rep
 * read from the first entry of the first EObjectProperties in fEObjectProperties.
 */
package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.AddPhysicalFormatExtension;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.EObjectProperties;
import com.ibm.etools.msg.editor.properties.PhysicalFormatExtensionPage;
import com.ibm.etools.msg.editor.refactor.DeleteWireFormatAction;
import com.ibm.etools.msg.editor.refactor.RenameWireFormatAction;

import java.util.Collection;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class MSetPhysicalFormatExtensionPage extends PhysicalFormatExtensionPage implements IGlobalDeleteActionProvider{

public MSetPhysicalFormatExtensionPage(DomainModel domainModel,
		String title, Collection eObjectProperties,
		AddPhysicalFormatExtension extension) {
		super(domainModel, title, eObjectProperties, extension);
	}
	/**
	 * Runs the remove and add steps built by resetPhysicalFromat as one compound command on the
	 * stack, so they execute together.
	 */
	protected Action fResetPhysicalFormatAction = new Action(MSGEditorPlugin.getMSGString("Messages.Prop.WF.ResetPhysicalFormat.Action")) //$NON-NLS-1$
	{

		public void run()
		{
			MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
			resetPhysicalFromat(cmd);
			getDomainModel().getCommandStack().execute(cmd);
		}
	};
	
	protected Action fRenameWireFormatAction;
	 
	
	/**
	 * Only appends commands to cmd and never executes them. The extension is looked up by the
	 * namespace URI of the current rep's package, so an extension must be registered under that
	 * URI.
	 */
	public void resetPhysicalFromat(MSGCompoundCommand cmd) 
	{

		MRMessageSetRep messageSetRep = getMRMessageSetRep();
		AddPhysicalFormatExtension extension = (AddPhysicalFormatExtension) getDomainModel().getPhysicalFormatExtensions().get(messageSetRep.eClass().getEPackage().getNsURI());
		// The name is read before the rep is removed so that the replacement can carry the same
		// name.
		String name = messageSetRep.getName();
		cmd.appendRemoveCmd(getDomainModel().getMessageSet(), 
							fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), 
							messageSetRep);
		messageSetRep = (MRMessageSetRep) extension.createClass(extension.getMessageSetRepClass());
		messageSetRep.setName(name);
		
		cmd.appendAddCmd(getDomainModel().getMessageSet(), 
				fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), 
				messageSetRep);
		
		// Records the new rep under the old name in the page's first properties entry, which
		// getMRMessageSetRep reads from.
		EObjectProperties eObjectProperties = (EObjectProperties) fEObjectProperties.iterator().next();
		eObjectProperties.addEObject(name, messageSetRep);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.PhysicalFormatExtensionPage#addAddActions(org.eclipse.jface.action.IMenuManager)
	 */
	public void addAddActions(IMenuManager manager) {
		manager.add(fResetPhysicalFormatAction);
		
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.PhysicalFormatExtensionPage#addRenameAction(org.eclipse.jface.action.IMenuManager)
	 */
	public void addRenameAction(IMenuManager manager) 
	{
		// A new rename action is built each time the menu is filled, bound to the rep current at
		// that moment.
		manager.add(new RenameWireFormatAction(getDomainModel().getMessageSetHelper(),getMRMessageSetRep()));
		
	}

	public Object createDeleteActionDelegate() 
	{
		return new DeleteWireFormatAction(getDomainModel().getMessageSetHelper(),getMRMessageSetRep());
	 }

	/**
	 * Returns the first value in the first properties entry's object map. If either collection is
	 * empty, iterator().next() throws NoSuchElementException.
	 */
	private MRMessageSetRep getMRMessageSetRep()
	{
		EObjectProperties eObjectProperties = (EObjectProperties) fEObjectProperties.iterator().next();
		return (MRMessageSetRep) eObjectProperties.getEObjects().values().iterator().next();
	}
	
}
