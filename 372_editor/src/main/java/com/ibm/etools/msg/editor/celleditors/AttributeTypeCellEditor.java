/*
 * Lets the user pick an attribute's type from a combo listing the schema's simple types plus extra
 * entries for creating a new simple type or browsing more types. Ordinary picks are handled by the
 * base combo editor. The extra entries instead open a dialog, and any resulting change is run as a
 * command on the domain model's command stack. The editor assumes the edited object is an
 * XSDAttributeDeclaration.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.actions.dialogs.NamedComponentSelectionDialog;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Cell editor for the type of an attribute
 *
 */
public class AttributeTypeCellEditor
	extends BaseComboBoxCellEditor
{
	public static final String copyright = "Licensed Material - Property of Acme Corp 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";//$NON-NLS-1$

	/**
	 * Supplies both the command factory and the command stack, so every type change made here goes
	 * through the stack rather than being set on the model directly.
	 */
	protected DomainModel fDomainModel;

	/**
	 * Constructor for AttributeTypeCellEditor.
	 *
	 * @param parent the tree composite
	 * @param domainModel the domain of the editor
	 * @param obj the selected object
	 */
	public AttributeTypeCellEditor(Composite parent, DomainModel domainModel, Object obj)
	{
		super(parent, obj);
		fDomainModel = domainModel;
	}

	/**
	 * Fill the combo with the simple types of the attribute's schema
	 */
	@Override
	protected void populateComboBoxItems()
	{
		// The combo must already exist; this runs after the base class has created it.
		Assert.isTrue(comboBox != null);

		List list = new ArrayList();
		// With no selected object the combo is filled from an empty list, so it shows no choices.
		if (fObject != null)
		{
			XSDAttributeDeclaration attribute= (XSDAttributeDeclaration) fObject;
			list = LabelValuePairHelper.getSimpleTypesWithNewCreationSimpleTypesOption(attribute.getSchema());
		}

		comboBox.populateCombo(list);

		setValueValid(true);

	}

	/**
	 * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
	 */
	@Override
	protected Object doGetValue()
	{
		Object selection = null;
		if (comboBox != null)
		{
			selection = comboBox.getSelectedValue();
		}
		return selection;
	}

	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	@Override
	public void widgetSelected(SelectionEvent e)
	{
		Object newValue = doGetValue();
		// All three new-type entries open the same dialog, which lets the user choose between an
		// anonymous and a named global type.
		if (LabelValuePairHelper._NEW_SIMPLE_LIST_TYPE_.equals(newValue) ||
		    LabelValuePairHelper._NEW_SIMPLE_UNION_TYPE_.equals(newValue) ||
		    LabelValuePairHelper._NEW_SIMPLE_RESTRICTION_TYPE_.equals(newValue))
		{
			AttributeTypeSelectionDialog dialog = new AttributeTypeSelectionDialog((XSDAttributeDeclaration)fObject, fDomainModel);
			dialog.create();
			int action = dialog.open();
			// Zero is the JFace OK return code; a cancelled dialog changes nothing.
			if (action == 0)
			{
				Command cmd = dialog.getCommand();
				// The command is run only when it can execute, and running it through the stack
				// makes the change undoable.
				if (cmd.canExecute())
				{
					fDomainModel.getCommandStack().execute(cmd);
				}
			}
		}
		else if (LabelValuePairHelper._MORE_TYPES_.equals(newValue))
		{
			XSDAttributeDeclaration attribute= (XSDAttributeDeclaration) fObject;
			MRMsgCollection mrMsgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(attribute.getSchema()).getMRMsgCollection();
			Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
			NamedComponentSelectionDialog dialog = new NamedComponentSelectionDialog(shell, new ProgressMonitorDialog(shell), mrMsgCollection, 2);
			int result = dialog.open();
			// Any result other than OK leaves the attribute untouched.
			if (result != 0)
			{
				return;
			}
			Object[] types = dialog.getResult();
			// The type is applied only when exactly one type was chosen; zero or several picks are
			// ignored.
			if (types != null && types.length == 1)
			{
				XSDTypeDefinition type = (XSDTypeDefinition)types[0];
				MSGCompoundCommand cmd = fDomainModel.getCommandFactory().createMSGCompoundCmd();
				XSDPackage xsdPackage = EMFUtil.getXSDPackage();

				// An existing inline type is cleared first so that the attribute does not keep
				// both an inline and a referenced type. Both sets sit in one compound command, so
				// a single undo restores the old state.
				if (attribute.getAnonymousTypeDefinition() != null)
				{
					cmd.appendSetCmd(attribute, xsdPackage.getXSDAttributeDeclaration_AnonymousTypeDefinition(), null);
				}

				cmd.appendSetCmd(attribute, xsdPackage.getXSDAttributeDeclaration_TypeDefinition(), type);
				fDomainModel.getCommandStack().execute(cmd);

			}
		}
		else
		{
			// Any other value is an ordinary type from the list and gets the base editor's
			// handling.
			super.widgetSelected(e);
		}

	}

}
