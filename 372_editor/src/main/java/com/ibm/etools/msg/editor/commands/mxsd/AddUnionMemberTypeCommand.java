package com.ibm.etools.msg.editor.commands.mxsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.NamedComponentSelectionDialog;
import com.ibm.etools.msg.editor.commands.DialogCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

/**
 * AddUnionMember Command is generic Dialog command that will take an XSDSimpleTypeDefinition and the DomainModel and add an XSDSimpleTypeDefinition to the Dom and as a mmeber of UnionMemberTypes to the XSDSimpleTypedefinition
 * 
 */
public class AddUnionMemberTypeCommand extends DialogCommand {

  public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
	private MXSDDomainModel fMXSDDomainModel;
	private XSDSimpleTypeDefinition fSimpleTypeDefinition;

	/**
	 * Constructor for AddUnionMemberTypeCommand
	 */
	public AddUnionMemberTypeCommand(MXSDDomainModel domainModel, XSDSimpleTypeDefinition unionSimpleType) {
		super(domainModel);
		fMXSDDomainModel = domainModel;
		setLabel(MSGEditorPlugin.getMSGString("Messages.Action.AddUnionMemberType"));
		fSimpleTypeDefinition = unionSimpleType;
	}

	/**
	 * Let the user pick a type and return the command adding it as a member
	 * of the union, or null if nothing is to be added.
	 */
	public Command createDialog() {
		Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
		// Results are read from the shared root message collection.
		NamedComponentSelectionDialog dialog = new NamedComponentSelectionDialog(shell, new ProgressMonitorDialog(shell), fMXSDDomainModel.getRootMsgCollection(), 2);
		int result = dialog.open();
		if (result != org.eclipse.jface.window.Window.OK)
			return null;
		Object[] types = dialog.getResult();
		if (types != null) {
			// Only one selection is acted on. No selection, several selections, or a type already
			// in the union gives null, so nothing changes.
			if (types.length == 1) {
				// add the selecte simple type definition as a member of the Union
				XSDTypeDefinition type = (XSDTypeDefinition) types[0];
				if (!fSimpleTypeDefinition.getMemberTypeDefinitions().contains(type)) {
					return fMXSDDomainModel.getCommandFactory().createAddCmd(fSimpleTypeDefinition, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_MemberTypeDefinitions(), type);
				}
			}
		}

		return null;
	}

	/**
	 * Override the canExecute method and only allow the action if the XSDSimpleTypeDefinition is a Union Variety
	 */
	public boolean canExecute() {
		// Non-union types cannot take member types, so the command is disabled for them whatever
		// the base class says.
		if (XSDVariety.UNION_LITERAL.equals(fSimpleTypeDefinition.getVariety())) {
			return super.canExecute();
		}
		return false;
	}
	
	/**
	 * Keep the model clean.
	 */
	public void execute() {
		super.execute();
		// Runs after the add so the simple type's element reflects the new member list.
		fSimpleTypeDefinition.updateElement(false);
	}
}
