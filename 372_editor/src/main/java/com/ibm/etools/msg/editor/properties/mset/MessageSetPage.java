/*
 * Shows and edits the properties of one message set on a two-column form: a read-only ID, alias,
 * default wire format, message type prefix, runtime parser, namespace support and length handling.
 * createContents builds the editors from the message set held by the helper. updateModel later
 * turns each editor that shouldUpdate accepts into a set command on that message set inside the
 * supplied PropertiesCommand. The namespace checkbox works differently: after the user confirms,
 * the page runs its own compound command on the domain model's command stack at once, then locks
 * the checkbox.
 */
package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;

/**
 * Properties page for the message set node.
 */
public class MessageSetPage extends AbstractMSetPage implements SelectionListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor " //$NON-NLS-1$ 
			+ "2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Source of the message set, its ID, name, namespace state and XML representations; every read
	 * and write on this page goes through it.
	 */
	protected MSGMessageSetHelper fMessageSetHelper;
	/**
	 * Created read-only, and updateModel never writes the ID back.
	 */
	protected TextFieldEditor fMessageSetID;
	protected TextFieldEditor fMessageSetAlias;
	protected EnumLabelValueFieldEditor fDefaultWireFormat;
	protected TextFieldEditor fMessageTypePrefix;
	protected EditableEnumComboFieldEditor fParser;
	/**
	 * Not handled in updateModel; changes reach the model only through widgetSelected.
	 */
	protected BooleanFieldEditor fUseNamespaces;
	protected BooleanFieldEditor fTreatLengthAsMaxLength;

	/**
	 * The constructor.
	 * 
	 * @param messageSetNode the message set node.
	 */
	public MessageSetPage(MessageSetNode messageSetNode) {
		// The domain model given to the superclass is the one whose command factory and command
		// stack widgetSelected uses.
		super(messageSetNode.getDomainModel());
		fMessageSetHelper = messageSetNode.getMessageSetHelper();
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.MessageSet")); //$NON-NLS-1$
	}

	/**
	 * Creates the contents.
	 * 
	 * @param parent the parent control.
	 */
	protected void createContents(Composite parent) {
		MRMessageSet messageSet = fMessageSetHelper.getMessageSet();
		// Two columns, so each row is a label followed by its editor and createLabel must stay
		// paired with the matching create call; the checkboxes span both columns instead.
		Composite mainComposite = getWidgetFactory().createComposite(parent, SWT.NULL, 2);
		// Used only to list the message set's representations for the wire format combo.
		MRMessageSetRepHelper helper = new MRMessageSetRepHelper(messageSet);

		String messageSetID = fMessageSetHelper.getCurrentMessageSetIDString();
		createLabel(mainComposite, "Messages.Prop.MRMessageSet.MessageSetID"); //$NON-NLS-1$
		fMessageSetID = createTextEditor(mainComposite, messageSetID, SWT.READ_ONLY);

		String messageSetAlias = messageSet.getMessageSetAlias();
		createLabel(mainComposite, "Messages.Prop.MRMessageSet.MessageSetAlias"); //$NON-NLS-1$
		fMessageSetAlias = createTextEditor(mainComposite, messageSetAlias);

		// Each representation becomes a pair with its name as label and the representation object
		// as value. The combo shows names, but getSelectedValue in updateModel returns the object
		// stored as DefaultRep.
		List list = helper.getMRMessageSetRep(MRMessageSetRep.class);
		ArrayList aList = new ArrayList();
		for (int idx = 0; idx < list.size(); idx++) {
			MRMessageSetRep projectRep = (MRMessageSetRep) list.get(idx);
			aList.add(new LabelValuePair(projectRep.getName(), projectRep));
		}

		createLabel(mainComposite, "Messages.Prop.MRMessageSet.DefaultWireFormat"); //$NON-NLS-1$
		fDefaultWireFormat = createEnumEditor(mainComposite);
		fDefaultWireFormat.populateCombo(aList, true);
		// Selection is by the representation object, matching the values built above.
		fDefaultWireFormat.selectValue(messageSet.getDefaultRep());

		createLabel(mainComposite, "Messages.Prop.MRMessageSet.MessageTypePrefix"); //$NON-NLS-1$
		fMessageTypePrefix = createTextEditor(mainComposite, messageSet.getMessageTypePrefix());

		createLabel(mainComposite, "Messages.Prop.MRMessageSet.RuntimeParser"); //$NON-NLS-1$
		fParser = createEditableEnumEditor(mainComposite);
		// Choices come from the registered parser extensions; updateModel stores the selection as
		// a string in ParserDomain.
		fParser.populateStringListCombo(MRParserExtensions.getInstance().getMRParsers());
		fParser.selectValue(messageSet.getParserDomain());

		fUseNamespaces = createBooleanEditor(mainComposite, messageSet.isNamespacesEnabled(), "Messages.Prop.MRMessageSet.UseNamespaces"); //$NON-NLS-1$
		// The page listens so it can confirm and apply a namespace change immediately in
		// widgetSelected.
		fUseNamespaces.addSelectionListener(this);
		// Locked once the message set already has namespaces enabled, so this page can switch
		// namespaces on but not off.
		fUseNamespaces.setReadOnly(fMessageSetHelper.isNamespaceEnabled());
		// Checkboxes carry their own label text and take the whole row of the two-column grid.
		fUseNamespaces.getLayoutData().horizontalSpan = 2;
		
		fTreatLengthAsMaxLength = createBooleanEditor(mainComposite, messageSet.isNamespacesEnabled(), "Messages.Prop.MRMessageSet.TreatLengthAsMaxLength"); //$NON-NLS-1$
		// The displayed state comes from the length facet setting, which is what updateModel
		// writes back.
		fTreatLengthAsMaxLength.setSelected(messageSet.isLengthFacetAsMaxLength());
		fTreatLengthAsMaxLength.getLayoutData().horizontalSpan = 2;

	}

	/**
	 * Updates the property on the model.
	 * 
	 * @param commands the command list for the changes.
	 */
	protected void updateModel(PropertiesCommand commands) {
		MRMessageSet messageSet = fMessageSetHelper.getMessageSet();
		// Each field is added to commands only when shouldUpdate accepts its editor; the ID and
		// namespace fields are not written here.
		if (shouldUpdate(fDefaultWireFormat)) {
			commands.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_DefaultRep(), fDefaultWireFormat.getSelectedValue());
		}
		if (shouldUpdate(fMessageSetAlias)) {
			commands.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_MessageSetAlias(), fMessageSetAlias.getText());
		}
		if (shouldUpdate(fMessageTypePrefix)) {
			commands.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_MessageTypePrefix(), fMessageTypePrefix.getText());
		}
		if (shouldUpdate(fParser)) {
			commands.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_ParserDomain(), fParser.getSelectedValueAsString());
		}
		if (shouldUpdate(fTreatLengthAsMaxLength)) {
			commands.appendSetCmd(messageSet, fMSGCoreModelPackage.getMRMessageSet_LengthFacetAsMaxLength(), fTreatLengthAsMaxLength.getBooleanValue());
		}
	}

	/**
	 * Default selection listener handler.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	
	}

	/**
	 * Selection listener handler.
	 */
	public void widgetSelected(SelectionEvent e) {
		// Only the namespace checkbox is handled; events from other sources are ignored.
		if (e.getSource() == fUseNamespaces.getEditor()) {
			// Clearing the box does nothing here.
			if (fUseNamespaces.isSelected()) {
				String messageSetName = fMessageSetHelper.getMessageSetName();
				String label = MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageSet.EnableNamespaces.Label"); //$NON-NLS-1$
				// The dialog title is the message set name; a negative answer takes the else
				// branch and leaves the model untouched.
				if (WorkbenchUtil.displayQuestion(messageSetName, label)) {
					// One compound command, so the namespace switch and the versioning changes run
					// as one unit on the command stack.
					MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
					cmd.appendSetCmd(fMessageSetHelper.getMessageSet(), fMSGCoreModelPackage.getMRMessageSet_NamespacesEnabled(), fUseNamespaces.getBooleanValue());
					// Turns off versioning support on every XML representation of the set; with no
					// XML representations only the namespace flag is set.
					Iterator iter = fMessageSetHelper.getMRXMLMessageSetRep().iterator();
					while( iter.hasNext()) {
						MRXMLMessageSetRep messageSetRep = (MRXMLMessageSetRep) iter.next();
						cmd.appendSetCmd(messageSetRep, fMSGModelPackage.getMRXMLMessageSetRep_EnableVersioningSupport(), new Boolean(false));
					}
					// Runs at once through the command stack rather than waiting for updateModel.
					getDomainModel().getCommandStack().execute(cmd);
					// Re-reads the model state, so after a successful command the checkbox becomes
					// read-only.
					fUseNamespaces.setReadOnly(fMessageSetHelper.isNamespaceEnabled());
				}
				else {
					// Reverts the checkbox so the display matches the unchanged model, which keeps
					// it editable.
					fUseNamespaces.setSelected(false);
					fUseNamespaces.setReadOnly(fMessageSetHelper.isNamespaceEnabled());
				}
			}
		}
	}

}
