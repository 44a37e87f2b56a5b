/*
 * Builds a combo of type names from the root schema, filtered by the complex and simple bits in
 * the flags. It then selects the type given to the constructor, adding an entry for it when the
 * combo lacks one and the type is not stale. Choosing the more-types entry opens a named-component
 * dialog over the schema's message collection, and the chosen type is then selected or added. Each
 * selection event ends in fireApplyPropertyChanges unless the dialog is cancelled.
 * createEditorControl creates the combo, so it must run before the other methods that use it,
 * apart from selectDefault.
 */
package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.NamedComponentSelectionDialog;
import com.ibm.etools.msg.editor.commands.CommandFactory;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.validation.MSGReferenceChecker;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * 
 * A field editor that allows a user to select a type
 * 
 */
public class TypeSelectionFieldEditor extends BaseFieldEditor {

	public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
	"Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
	"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	"Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	private String fTypeName;
	protected DomainModel fDomainModel;
	protected EditorWidgetFactory fWidgetFactory;
	protected EnumLabelValueFieldEditor fTypeCombo;
	protected XSDTypeDefinition fSelectedTypeDefinition;
	private XSDTypeDefinition fNewSelectedTypeDefinition;
	/**
	 * A bit set of _SHOW_COMPLEX_TYPES_ (1) and _SHOW_SIMPLE_TYPES_ (2); it is also passed
	 * unchanged to the selection dialog.
	 */
	private int fTypesFlags;
	public static final int _SHOW_COMPLEX_TYPES_ = 1;
	public static final int _SHOW_SIMPLE_TYPES_ = 2;
	/**
	 * The last requested enabled state, stored even when the combo is already disposed.
	 */
	private boolean fEnabled = true;
	protected XSDSchema fRootSchema;
	/**
	 * Read only by createEditorControl, so setNoneLabelValue must be called before it to take
	 * effect.
	 */
	private boolean fAddNonLabelValue = false;

	private CommandFactory fCommandFactory;

	/**
	 * Constructor
	 * 
	 * @param widgetFactory a <code>EditorWidgetFactory</code>
	 * @param rootSchema a <code>XSDSchema</code>
	 * @param selectedTypeDefinition a <code>XSDTypeDefinition</code>
	 * @param domainModel a <code>DomainModel</code>
	 * @param typesFlags shows complexTypes and/or simpleTypes and supports MoreTypes
	 */
	public TypeSelectionFieldEditor(EditorWidgetFactory widgetFactory, XSDSchema rootSchema, XSDTypeDefinition selectedTypeDefinition, DomainModel domainModel, int typesFlags) {
		fDomainModel = domainModel;
		fWidgetFactory = widgetFactory;
		fSelectedTypeDefinition = selectedTypeDefinition;
		fRootSchema = rootSchema;
		fTypesFlags = typesFlags;
		
		// Create command factory
		fCommandFactory = new CommandFactory(domainModel);
	}

	/**
	 * Get enabled
	 * 
	 * @return boolean
	 */
	public boolean isEnabled() {
		return fEnabled;
	}
	
	/**
	 * Set enabled 
	 * 
	 * @param enable a <code>boolean</code>
	 */
	public void setEnabled(boolean enable) {
		// The combo must already exist; before createEditorControl this field is null.
		if (!fTypeCombo.isDisposed())
			fTypeCombo.setEnabled(enable);
		fEnabled = enable;
	}
	
	public void setNoneLabelValue(boolean show)	{
		fAddNonLabelValue = show;
	}

	/**
	 * Create the editor for the combo
	 * 
	 * @param parent a <code>Composite</code>
	 */
	public void createEditorControl(Composite parent) {
		fTypeCombo = new EnumLabelValueFieldEditor(fWidgetFactory, parent);
		// Flags 3 list both kinds, 1 lists only complex types and 2 only simple types; with
		// neither bit set the combo is left unpopulated.
		if (isSet(_SHOW_COMPLEX_TYPES_) && isSet(_SHOW_SIMPLE_TYPES_)) {
			fTypeCombo.populateCombo(LabelValuePairHelper.getTypesWithMoreTypesOption(fRootSchema), fAddNonLabelValue);
		} else if (isSet(_SHOW_COMPLEX_TYPES_)) {
			fTypeCombo.populateCombo(LabelValuePairHelper.getComplexTypesWithMoreComplexTypesOption(fRootSchema), fAddNonLabelValue);
		} else if (isSet(_SHOW_SIMPLE_TYPES_)){
			fTypeCombo.populateCombo(LabelValuePairHelper.getSimpleTypesWithMoreSimpleTypesOption(fRootSchema), fAddNonLabelValue);
		}
		
		
		// A null or anyType definition gives the empty label, which is then looked up like any
		// other name.
		fTypeName = getTypeDisplayName(fSelectedTypeDefinition);
		if (!fTypeCombo.selectLabel(fTypeName)) {
			// A stale reference gets no entry of its own, so it is not selected here and isValid
			// can report the missing selection.
			if (!MSGReferenceChecker.isStale(fSelectedTypeDefinition)) {
				fTypeCombo.addEntry(new LabelValuePair(fTypeName, fSelectedTypeDefinition));
				fTypeCombo.selectLabel(fTypeName);
			}
		}
		
		// Selection events from the combo are handled in widgetSelected below.
		fTypeCombo.getCombo().addSelectionListener(this);
	}

	protected String getTypeDisplayName(XSDTypeDefinition typeDefinition) {
		// Built-in simple types show their plain name; all other types are formatted by the
		// complex type helper relative to fRootSchema.
		if (typeDefinition == null || XSDHelper.getSchemaHelper().isAnyType(typeDefinition)) {
			return "";//$NON-NLS-N$
		} else if (XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(typeDefinition)) {
			return typeDefinition.getName();
		} else {
			return XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(fRootSchema, typeDefinition, true);
		}
	}

	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Intentional empty block
	}

	/**
	 * Check the selected type
	 * 
	 * @return an error message, or null if the selection is valid
	 */
	public String isValid() {
		// Check type
		String message = null;

		// An empty selection, or a String value in place of a type definition, counts as invalid.
		if (!fTypeCombo.isSet() || fTypeCombo.getSelectedValue() instanceof String) {
			message = MSGEditorPlugin.getMSGString("Messages.Error.InvalidTypeSelection"); // $NON-NLS-1$
		}
		
		return message;
	}

	public void widgetSelected(SelectionEvent e) {
		// Only combo events mark the editor modified and can open the dialog; events from other
		// sources go straight to the apply call.
		if (e.getSource() == fTypeCombo.getEditor()) {

			fTypeCombo.setModified(true);
			Object selectedItem = fTypeCombo.getSelectedValue();
			// The more-types entry is a marker value; the dialog replaces it with a real type when
			// the user confirms.
			if (LabelValuePairHelper._MORE_TYPES_.equals(selectedItem)) {
				
				// Show the dialog
				MRMsgCollection mrMsgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fRootSchema).getMRMsgCollection();
				Shell wbShell = WorkbenchUtil.getActiveWorkbenchShell();

				NamedComponentSelectionDialog dialog = 
					new NamedComponentSelectionDialog(
							wbShell,
							new ProgressMonitorDialog(wbShell),
							mrMsgCollection,
							fTypesFlags);
				
				if (dialog.open() == Window.OK) {
					Object[] selections = dialog.getResult();
					// Only a single chosen type is used. An OK with zero or several results leaves
					// the marker selected and still fires the apply.
					if (selections != null && selections.length == 1) {
						XSDTypeDefinition selectedTypeDefinition = (XSDTypeDefinition) selections[0];
						String typeDefinitionName = getTypeDisplayName(selectedTypeDefinition);
						// A type already in the combo is simply reselected; otherwise an entry
						// labelled with its display name is added and selected.
						if (!fTypeCombo.selectValue(selectedTypeDefinition)) {
							fTypeCombo.addEntry(new LabelValuePair(typeDefinitionName, selectedTypeDefinition));
							fTypeCombo.selectValue(selectedTypeDefinition);
						}
					}
				} else {
					// Cancel skips fireApplyPropertyChanges and leaves the marker entry selected
					// in the combo.
					return;
				}
			} 
		}
		
		fireApplyPropertyChanges();
	}
	
	/**
	 * Checks the constantFlag.
	 * 
	 * @return boolean
	 */
	public boolean isSet(int flag) {
		// Example: flags 3 checked against flag 1 gives 3 & 1 = 1, which is non-zero, so complex
		// types are shown.
		return (fTypesFlags & flag) != 0;
	}
	
	public XSDTypeDefinition getSelectedTypeDefinition()	{
		Object item = fTypeCombo.getSelectedValue();
		// Returns null for an empty selection or a String entry, which are the same cases isValid
		// rejects.
		return item instanceof XSDTypeDefinition ? (XSDTypeDefinition) item : null;
	}
	
	public void selectDefault() {
		if (fTypeCombo != null) {
			// Does nothing until the combo exists; otherwise it selects the first entry.
			fTypeCombo.selectIndex(0);
		}
	}	
	
	protected EnumLabelValueFieldEditor getTypeCombo() {
		return fTypeCombo;
	}
	
	public CommandFactory getCommandFactory() {
		return fCommandFactory;
	}
}
