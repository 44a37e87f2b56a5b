/*
 * Shows and edits message set properties: a read-only ID, alias, default wire format, message type
 * prefix, runtime parser, namespace support and length facet handling. createContents reads the
 * MRMessageSet through the helper and builds one editor for each property. updateModel later
 * appends set commands for the editable fields that shouldUpdate passes. The namespace checkbox is
 * handled outside updateModel: widgetSelected asks for confirmation and runs its own compound
 * command at once. That command also switches off versioning support on each XML wire format. The
 * runtime parser choices come from the registered parser extensions, each labelled with a
 * translated description when one exists.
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
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * This class is used to display properties and receive input for a Message Set.
 */
public class MessageSetPage extends AbstractMSetPage implements SelectionListener {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected MSGMessageSetHelper fMessageSetHelper;
	protected TextFieldEditor fMessageSetID;
	protected TextFieldEditor fMessageSetAlias;
	protected EnumLabelValueFieldEditor fDefaultWireFormat;
	protected TextFieldEditor fMessageTypePrefix;
	protected EditableEnumComboFieldEditor fParser;
	protected BooleanFieldEditor fUseNamespaces;
	protected BooleanFieldEditor fTreatLengthAsMaxLength;

	/**
	 * MessageSetPage constructor.
	 */
	public MessageSetPage(MessageSetNode messageSetNode) {
		super(messageSetNode.getDomainModel());

		// The helper is kept instead of the message set, and both createContents and updateModel
		// fetch the message set from it each time.
		fMessageSetHelper = messageSetNode.getMessageSetHelper();

		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.MessageSet"));
	}

	protected void createContents(Composite parent) {

		MRMessageSet messageSet = fMessageSetHelper.getMessageSet();

		Composite child = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		MRMessageSetRepHelper messageSetRepHelper = new MRMessageSetRepHelper(messageSet);

		String messageSetID = fMessageSetHelper.getCurrentMessageSetIDString();
		createLabel(child, "Messages.Prop.MRMessageSet.MessageSetID");
		// The ID is read-only and updateModel never writes it back.
		fMessageSetID = createTextEditor(child, messageSetID, SWT.READ_ONLY);

		String messageSetAlias = messageSet.getMessageSetAlias();
		createLabel(child, "Messages.Prop.MRMessageSet.MessageSetAlias");
		fMessageSetAlias = createTextEditor(child, messageSetAlias);

		// The rep class is loaded on first use and cached in the static field by the assignment
		// inside the conditional; the helper returns the message set's reps of that class.
		List messageSetRepList = messageSetRepHelper.getMRMessageSetRep(
			mrMessageSetRepClass == null
				? (mrMessageSetRepClass = loadClass("com.ibm.etools.msg.coremodel.MRMessageSetRep"))
				: mrMessageSetRepClass);
		List labelValuePairList = new ArrayList();
		for (int i = 0; i < messageSetRepList.size(); i++) {
			MRMessageSetRep messageSetRep = (MRMessageSetRep) messageSetRepList.get(i);
			// The label is the rep's name and the value is the rep object itself, so the default
			// rep below is matched by object.
			labelValuePairList.add(new LabelValuePair(messageSetRep.getName(), messageSetRep));
		}

		createLabel(child, "Messages.Prop.MRMessageSet.DefaultWireFormat");
		fDefaultWireFormat = createEnumEditor(child);
		fDefaultWireFormat.populateCombo(labelValuePairList, true);
		fDefaultWireFormat.selectValue(messageSet.getDefaultRep());

		createLabel(child, "Messages.Prop.MRMessageSet.MessageTypePrefix");
		fMessageTypePrefix = createTextEditor(child, messageSet.getMessageTypePrefix());
		fMessageTypePrefix.setInFieldHelpText(MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageSet.MessageTypePrefix.Tooltip"));


		createLabel(child, "Messages.Prop.MRMessageSet.RuntimeParser");
		fParser = createEditableEnumEditor(child);
		// The parser list is null when no parsers are registered.
		fParser.populateCombo(getRuntimeParsers_LabelValuePairList());
		// The stored parser domain is matched against the bare parser names that serve as combo
		// values.
		fParser.selectValue(messageSet.getParserDomain());

		fUseNamespaces =
			createBooleanEditor(child, messageSet.isNamespacesEnabled(), "Messages.Prop.MRMessageSet.UseNamespaces");
		// The page listens to this checkbox so that enabling namespaces takes effect at once, not
		// at updateModel time.
		fUseNamespaces.addSelectionListener(this);
		// The checkbox becomes read-only whenever the helper reports namespaces enabled, so it can
		// switch namespaces on but not back off.
		fUseNamespaces.setReadOnly(fMessageSetHelper.isNamespaceEnabled());
		GridData gridData = (GridData) fUseNamespaces.getLayoutData();
		// Checkboxes carry their own label, so they span both grid columns.
		gridData.horizontalSpan = 2;


		fTreatLengthAsMaxLength =
			createBooleanEditor(child, messageSet.isNamespacesEnabled(), "Messages.Prop.MRMessageSet.TreatLengthAsMaxLength");
		
		// The selection is set from the length facet flag, which replaces the value passed when
		// the checkbox was created.
		fTreatLengthAsMaxLength.setSelected(messageSet.isLengthFacetAsMaxLength());
		gridData = (GridData) fTreatLengthAsMaxLength.getLayoutData();
		gridData.horizontalSpan = 2;
	}

	/**
	 * fMessageSetID and fUseNamespaces are absent here: the ID is read-only, and the namespace
	 * flag is committed in widgetSelected.
	 */
	protected void updateModel(PropertiesCommand command) {
		MRMessageSet messageSet = fMessageSetHelper.getMessageSet();

		if (shouldUpdate(fDefaultWireFormat)) {
			command.appendSetCmd(
				messageSet,
				fMSGCoreModelPackage.getMRMessageSet_DefaultRep(),
				fDefaultWireFormat.getSelectedValue());
		}

		// The alias text is written exactly as typed, including an empty string.
		if (shouldUpdate(fMessageSetAlias))
			command.appendSetCmd(
				messageSet,
				fMSGCoreModelPackage.getMRMessageSet_MessageSetAlias(),
				fMessageSetAlias.getText());

		if (shouldUpdate(fMessageTypePrefix))
			command.appendSetCmd(
				messageSet,
				fMSGCoreModelPackage.getMRMessageSet_MessageTypePrefix(),
				fMessageTypePrefix.getText());


		if (shouldUpdate(fParser))
			command.appendSetCmd(
				messageSet,
				fMSGCoreModelPackage.getMRMessageSet_ParserDomain(),
				fParser.getSelectedValueAsString());

		// Unlike the namespace flag, this checkbox is committed only through updateModel.
		if (shouldUpdate(fTreatLengthAsMaxLength)) {
			command.appendSetCmd(
				messageSet,
				fMSGCoreModelPackage.getMRMessageSet_LengthFacetAsMaxLength(),
				fTreatLengthAsMaxLength.getBooleanValue()
				);
		}
	}

	
	/**
	 * Default selection, such as pressing Enter, needs no action because widgetSelected handles
	 * the change.
	 */
	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	/**
	 * A change was made to one of the use namespaces field.
	 * 
	 */
	public void widgetSelected(SelectionEvent event) {
		// The event source is compared with the underlying editor widget, not with the field
		// editor wrapper.
		if (event.getSource() == fUseNamespaces.getEditor()) {
			// Only ticking the box acts; unticking it triggers nothing here.
			if (fUseNamespaces.isSelected()){
				// The question dialog is titled with the message set name; a true result means the
				// user agreed.
				boolean shouldUpdate = WorkbenchUtil.displayQuestion(fMessageSetHelper.getMessageSetName(), MSGEditorPlugin.getMSGString("Messages.Prop.MRMessageSet.EnableNamespaces.Label"));
				if (shouldUpdate){
					//	Enable namespaces and switch off versioning support on every XML wire format
					MSGCompoundCommand command = (MSGCompoundCommand) getDomainModel().getCommandFactory().createMSGCompoundCmd();
					command.appendSetCmd(fMessageSetHelper.getMessageSet(),
						fMSGCoreModelPackage.getMRMessageSet_NamespacesEnabled(),
						fUseNamespaces.getBooleanValue()
						);
					List mrXMLMessageSetReps = fMessageSetHelper.getMRXMLMessageSetRep();
					Iterator iter = mrXMLMessageSetReps.iterator();
					while (iter.hasNext()){
						MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) iter.next();
						command.appendSetCmd(xmlRep
							, fMSGModelPackage.getMRXMLMessageSetRep_EnableVersioningSupport(), 
								new Boolean(false)
								);
					}
					// The command runs on the stack at once instead of waiting for updateModel.
					getDomainModel().getCommandStack().execute(command);
					// Read-only state is recomputed from the model after the change, which locks
					// the box once namespaces are on.
					fUseNamespaces.setReadOnly(fMessageSetHelper.isNamespaceEnabled());
				} else {
					// When the user declines, the tick is undone and the box keeps its previous
					// editable state.
					fUseNamespaces.setSelected(false);
					fUseNamespaces.setReadOnly(fMessageSetHelper.isNamespaceEnabled());
				}
				
			}
		}
	}
	
	
	

	/**
	 * The cached rep class, filled on first use in createContents.
	 */
	static Class mrMessageSetRepClass;

	/**
	 * Method loadClass
	 * 
	 * @param className
	 * @return Class
	 */
	static Class loadClass(String className) {
		try {
			// A ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error, so
			// callers need no catch block.
			return Class.forName(className);
		} catch (ClassNotFoundException exc) {
			throw new java.lang.NoClassDefFoundError(exc.getMessage());
		}
	}

	/*
	 Generate the "pretty" description for each parser
	 */
	public List getParserDescriptions(List listOfParsers) {
		List listOfDescriptors = null;
		// A null or empty input gives null, not an empty list.
		if (listOfParsers != null && listOfParsers.size() > 0) {
			listOfDescriptors = new Vector();
			String parserName = null;
			String key_parserDescription = null;
			String description = null;
			String finalDescription = null;
			Iterator i = listOfParsers.iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				parserName = key;
				// The key is the fixed prefix plus the parser name, so a parser "MRM" looks up
				// "Messages.Prop.MRMessageSet.RuntimeParser.Description.MRM".
				key_parserDescription = "Messages.Prop.MRMessageSet.RuntimeParser.Description." + key; //$NON-NLS-1$
				description = MSGEditorPlugin.getMSGString(key_parserDescription);
				// A lookup that returns its own key means no translation exists, so only the bare
				// name is used; otherwise, for example, "MRM" and "Message repository" give "MRM :
				// Message repository".
				if (description.equals(key_parserDescription)) { // did not find translation
					finalDescription = parserName;
				} else { // translation exists
					finalDescription = parserName + " : " + description; //$NON-NLS-1$
				}
				listOfDescriptors.add(finalDescription);
			}
		}
		return listOfDescriptors;
	}

	/*
	 * Get all registered parsers. Map them to their "pretty" description.
	 * Load the List of Labelvaluepairs.
	 */
	public List getRuntimeParsers_LabelValuePairList() {
		// The registered parser names come first, and their descriptions are built from that same
		// list in the same order.
		List parserExtensions = MRParserExtensions.getInstance().getMRParsers();
		List parserNamesList = null;
		List parserDescriptionsList = getParserDescriptions(parserExtensions);

		LabelValuePair labelValuePair = null;
		List labelValuesList = null;

		if (parserExtensions != null && parserExtensions.size() > 0) {
			parserNamesList = new Vector();
			parserNamesList.addAll(parserExtensions);
		}

		// Pairs are built only when both lists are non-empty and equal in size; because
		// descriptions are made one per name in order, index i pairs each name with its own
		// description, and in any other case null is returned.
		if (parserNamesList != null
			&& parserNamesList.size() > 0
			&& parserDescriptionsList != null
			&& parserDescriptionsList.size() > 0
			&& parserNamesList.size() == parserDescriptionsList.size()) {
			labelValuesList = new Vector();
			for (int i = 0; i < parserNamesList.size(); i++) {
				// The description is shown as the label, while the bare parser name is the value
				// stored as the parser domain.
				labelValuePair = new LabelValuePair((String) parserDescriptionsList.get(i), (String) parserNamesList.get(i));
				labelValuesList.add(labelValuePair);
			}
		}
		return labelValuesList;
	}
}
