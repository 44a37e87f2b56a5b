/*
 * Builds the message set properties page and writes its edits back to the model. createContents
 * reads the message set through the shared MessageSetHelper and fills label/editor pairs in a
 * two-column area, and updateModel later appends a set command for each edited field to the
 * caller's compound command. The namespace checkbox is handled apart from that path:
 * widgetSelected, after a confirmation question, runs its own compound command on the command
 * stack at once. createContents must run before updateModel or widgetSelected, since both use the
 * editor fields it assigns.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.viewers.elements.MessageSetNode;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRMessageSetRepHelper;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;

public class MessageSetPage extends PropertiesPage implements SelectionListener
{
	  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";  

	/**
	 * Single source for the message set, its ID string, name, XML reps and namespace state; set
	 * once in the constructor from the node.
	 */
	protected MessageSetHelper fMessageSetHelper;
	
	// Fields on this page
	protected TextFieldEditor fMessageSetID;
	/**
	 * Its values are the MRMessageSetRep objects themselves, so the selected value can be set
	 * directly as the default rep.
	 */
	protected EnumLabelValueFieldEditor fDefaultWireFormat;
	protected TextFieldEditor fMessageTypePrefix;
	protected EditableEnumComboFieldEditor fParser;
	/**
	 * Not written by updateModel; its change is committed in widgetSelected instead.
	 */
	protected BooleanButtonFieldEditor fUseNamespaces;
	protected BooleanButtonFieldEditor fTreatLengthAsMaxLength;

	/**
	 * Constructor.
	 * 
	 * @param node
	 *            the message set node the page properties belong to
	 */
	public MessageSetPage(MessageSetNode node) {
		super(node.getDomainModel());
		fMessageSetHelper = node.getMessageSetHelper();
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.MessageSet")); //$NON-NLS-1$
	}

	/**
	 * Create this page's contents in the given composite.
	 */
	protected void createContents(Composite parent)
	{
		MRMessageSet messageSet = fMessageSetHelper.getMessageSet();
		// The 2 gives two columns, so each createLabel call is followed by its editor on the same
		// row.
		Composite area = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
		
		MRMessageSetRepHelper helper = new MRMessageSetRepHelper(messageSet);
		String value = fMessageSetHelper.getCurrentMessageSetIDString();


		// Message Set ID
		createLabel(area, "Messages.Prop.MRMessageSet.MessageSetID"); //$NON-NLS-1$		
		fMessageSetID = createTextEditor(area, value, SWT.READ_ONLY);

		// Default Wire Format
		List formats = helper.getMRMessageSetRep(MRMessageSetWireFormatRep.class);
		// Each wire format rep becomes a pair whose label is the rep's name and whose value is the
		// rep, e.g. a rep named "CWF1" shows as "CWF1".
		List wireRepDescriptors = new ArrayList();
		for (int i = 0, max = formats.size(); i < max; i++) 
		{
			// The list element is cast to MRMessageSetRep and then used only through its name.
			ENamedElement format = (MRMessageSetRep) formats.get(i);
			wireRepDescriptors.add(new LabelValuePair(format.getName(), format));
		}
		createLabel(area, "Messages.Prop.MRMessageSet.DefaultWireFormat"); //$NON-NLS-1$
		fDefaultWireFormat = createEnumEditor(area);
		fDefaultWireFormat.populateCombo(wireRepDescriptors, true);
		// Preselects the message set's current default rep among the pairs built above.
		fDefaultWireFormat.selectValue(messageSet.getDefaultRep());
		
		// Message Type Prefix
		createLabel(area, "Messages.Prop.MRMessageSet.MessageTypePrefix"); //$NON-NLS-1$		
		fMessageTypePrefix = createTextEditor(area, messageSet.getMessageTypePrefix());		

		// Parser
		createLabel(area, "Messages.Prop.MRMessageSet.RuntimeParser"); //$NON-NLS-1$
		fParser = createEditableEnumEditor(area);
		// Editable combo, so a parser domain outside the registered parser list can also be typed
		// and stored.
		fParser.populateStringListCombo(MRParserExtensions.getInstance().getMRParsers());
		fParser.selectValue(messageSet.getParserDomain());
		
		// Use namespaces
		fUseNamespaces =
			createBooleanEditor(
				area,
				messageSet.getNamespacesEnabled(),
				"Messages.Prop.MRMessageSet.UseNamespaces"); //$NON-NLS-1$
		// This page listens so that ticking the box triggers the confirmation flow in
		// widgetSelected.
		fUseNamespaces.addSelectionListener(this);
    	// The read-only state follows the helper's namespace state each time it is set.
    	fUseNamespaces.setReadOnly(fMessageSetHelper.isNamespaceEnabled()); 
    	((ButtonFieldEditor) fUseNamespaces).getLayoutData().horizontalSpan = 2;

		// Treat Length as Max Length
		fTreatLengthAsMaxLength =
			createBooleanEditor(
				area,
				messageSet.getNamespacesEnabled(),
				"Messages.Prop.MRMessageSet.TreatLengthAsMaxLength"); //$NON-NLS-1$
		// The checkbox state shown is the length facet setting set here, which replaces the
		// initial value passed when the editor was created.
		fTreatLengthAsMaxLength.setSelected(messageSet.isLengthFacetAsMaxLength());
		((ButtonFieldEditor) fTreatLengthAsMaxLength).getLayoutData().horizontalSpan = 2;
	}

	/**
	 * Appends the changes made on this page to the given command.
	 * 
	 * @param command
	 */
	protected void updateModel(PropertiesCommand command)
	{
		// The command is cast to MSGCompoundCommand, so callers must pass that type; only fields
		// that shouldUpdate accepts get a set command appended.
		MRMessageSet messageSet = fMessageSetHelper.getMessageSet();
		
		// Selected Default Wire Format
		if (shouldUpdate(fDefaultWireFormat))
		{
			((MSGCompoundCommand) command).appendSetCmd(messageSet, fMSGModelPackage.getMRMessageSet_DefaultRep(),
				fDefaultWireFormat.getSelectedValue());
		}
		// Message Type Prefix
		if (shouldUpdate(fMessageTypePrefix))
		{
			((MSGCompoundCommand) command).appendSetCmd(messageSet, fMSGModelPackage.getMRMessageSet_MessageTypePrefix(),
				fMessageTypePrefix.getText());
		}
		// Parser
		if (shouldUpdate(fParser))
		{
			((MSGCompoundCommand) command).appendSetCmd(
				messageSet, 
				fMSGModelPackage.getMRMessageSet_ParserDomain(),
				fParser.getSelectedValueAsString());
		}

		// Treat Length as Max Length
		if (shouldUpdate(fTreatLengthAsMaxLength))
		{
			((MSGCompoundCommand) command).appendSetCmd(messageSet, fMSGModelPackage.getMRMessageSet_LengthFacetAsMaxLength(),
				fTreatLengthAsMaxLength.getBooleanValue());		
		}
	}
	
	/* (Javadoc in SelectionListener is good enough!)
	 * @see SelectionListener#widgetDefaultSelected
	 */ 
	public void widgetDefaultSelected(SelectionEvent event) {
		//Not used yet
	}

	/* (Javadoc in SelectionListener is good enough!)
	 * @see SelectionListener#widgetSelected
	 */ 
	public void widgetSelected(SelectionEvent event) 
	{
		// Reacts only when the event came from the namespace checkbox widget and the box is now
		// ticked; unticking does nothing here.
		if ((((EventObject) event).getSource() == ((BaseWidgetEditor) fUseNamespaces).getEditor()) // check to see if event was generated by user selecting the "useNamespaces" button widget 
			&& (fUseNamespaces.isSelected()))  // check to see we are selecting
		{
			// The question uses the message set name as its title; declining leads to the else
			// branch.
			if(WorkbenchUtil.displayQuestion(
					fMessageSetHelper.getMessageSetName(),
					MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageSet.EnableNamespaces.Label"))  //$NON-NLS-1$
			)
			{
				// Namespace enabling and the versioning changes go into one compound command, so
				// they run as one command on the stack.
				MSGCompoundCommand compoundCommand =
					new MSGCompoundCommand(getEditingDomain());
				compoundCommand.appendSetCmd(
					fMessageSetHelper.getMessageSet(), 
					fMSGModelPackage.getMRMessageSet_NamespacesEnabled(), 
					fUseNamespaces.getBooleanValue());

				// Every XML message set rep gets EnableVersioningSupport set to false, alongside
				// the namespace flag.
				List xmlMessageSetRepList = fMessageSetHelper.getMRXMLMessageSetRep();
				for(Iterator iter = xmlMessageSetRepList.iterator(); iter.hasNext();)
				{
					compoundCommand.appendSetCmd(
						(MRXMLMessageSetRep) iter.next(), 
						fMSGModelPackage.getMRXMLMessageSetRep_EnableVersioningSupport(), 
						new Boolean(false));
				}
			
				// Runs immediately rather than waiting for updateModel.
				getDomainModel().getCommandStack().execute(compoundCommand);
				// Recomputed from the model after execution, so the checkbox's editability matches
				// the new namespace state.
				fUseNamespaces.setReadOnly(fMessageSetHelper.isNamespaceEnabled());
			}
			else
			{
				// Declining reverts the tick so the checkbox again shows an unchanged model.
				fUseNamespaces.setSelected(false);
				fUseNamespaces.setReadOnly(fMessageSetHelper.isNamespaceEnabled());		
			}
		}
	}
}
