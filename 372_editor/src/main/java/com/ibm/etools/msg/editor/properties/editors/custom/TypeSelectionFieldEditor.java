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
 * Presents a combo box to select either simple, complex or both types.
 * 
 */
public class TypeSelectionFieldEditor extends BaseFieldEditor {
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright IBM Corp. 2002, 2006" + //$NON-NLS-1$
		" - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Display name of the initial selection, computed in createEditorControl; empty when the type
	 * is null or the any type.
	 */
	private String fTypeName;
	protected DomainModel fDomainModel;
	protected EditorWidgetFactory fWidgetFactory;
	protected EnumLabelValueFieldEditor fTypeCombo;

	protected XSDTypeDefinition fSelectedTypeDefinition; // might not show up as an entry in combo if stale.
	private XSDTypeDefinition fNewSelectedTypeDefinition; // might not show up as an entry in combo if stale.

	/**
	 * Bitwise OR of _SHOW_COMPLEX_TYPES_ and _SHOW_SIMPLE_TYPES_; a value of 3 shows both kinds,
	 * and 0 leaves the combo unpopulated.
	 */
	private int fTypesFlags; // flags indicating user selection.
	// flags to determine types to use, multiple values allowed.
	public static final int _SHOW_COMPLEX_TYPES_ = 1; // pattern 2^0
	public static final int _SHOW_SIMPLE_TYPES_ = 2; // pattern 2^1

	private boolean fEnabled = true;
	protected XSDSchema fRootSchema; // includes all schemas
	private boolean fAddNonLabelValue = false;

	private CommandFactory fCommandFactory;

	/**
	 * Constructor which takes types to display, along with combo and selection defaults
	 * <p>
	 * @param widgetFactory
	 * @param rootSchema - an instance of the XSDSchema representing the TOC.
	 * @param type (type selected by default, may be stale)
	 * @param domainModel
	 * @param flags - indicates which types should be shown in combo(s)
	 */
	public TypeSelectionFieldEditor(
		EditorWidgetFactory widgetFactory,
		XSDSchema rootSchema,
		XSDTypeDefinition type,
		DomainModel domainModel,
		int flags) {
		super();
		fDomainModel = domainModel;
		fWidgetFactory = widgetFactory;
		fSelectedTypeDefinition = type;
		fRootSchema = rootSchema;
		fTypesFlags = flags;
		fCommandFactory = new CommandFactory(domainModel); 
	}

	public boolean isEnabled() {
		return fEnabled;
	}

	public void setEnabled(boolean enable) {
		// Guards against the combo being disposed; fEnabled is still recorded so isEnabled
		// reflects the request.
		if (!fTypeCombo.isDisposed()) {
			fTypeCombo.setEnabled(enable);
		}
		fEnabled = enable;
	}

	/**
	 * Sets the fAddNonLabelValue member (allows presentation of a <None></None>selection.
	 * Client must call prior to createEditorControl.
	 * @param addNoneLabelValue
	 */
	public void setNoneLabelValue(boolean addNoneLabelValue) {
		fAddNonLabelValue = addNoneLabelValue;
	}

	public void createEditorControl(Composite parent) {
		fTypeCombo = new EnumLabelValueFieldEditor(fWidgetFactory, parent);

		// Both flags must be checked first, since the single-flag branches would also match a
		// value of 3 and show only one kind.
		if (isSet(_SHOW_COMPLEX_TYPES_) && isSet(_SHOW_SIMPLE_TYPES_)) {
			fTypeCombo.populateCombo(LabelValuePairHelper.getTypesWithMoreTypesOption(fRootSchema), fAddNonLabelValue);
		} else if (isSet(_SHOW_COMPLEX_TYPES_)) {
			fTypeCombo.populateCombo(LabelValuePairHelper.getComplexTypesWithMoreComplexTypesOption(fRootSchema), fAddNonLabelValue);
		} else if (isSet(_SHOW_SIMPLE_TYPES_)) {
			fTypeCombo.populateCombo(LabelValuePairHelper.getSimpleTypesWithMoreSimpleTypesOption(fRootSchema), fAddNonLabelValue);
		}

		// A type missing from the populated list is added only when it is not stale, so a stale
		// reference leaves the combo unselected and isValid then reports an error.
		fTypeName = getTypeDisplayName(fSelectedTypeDefinition);
		// if the type couldn't be found and selected and isn't stale, add and select it
		if (fTypeCombo.selectLabel(fTypeName) == false && MSGReferenceChecker.isStale(fSelectedTypeDefinition) == false) {
			fTypeCombo.addEntry(new LabelValuePair(fTypeName, fSelectedTypeDefinition));
			fTypeCombo.selectLabel(fTypeName);
		}
		
		fTypeCombo.getCombo().addSelectionListener(this);		
	}

	protected String getTypeDisplayName(XSDTypeDefinition type) {
		// Null and the any type both map to an empty label, which normally matches no entry and so
		// leaves the combo unselected.
		if (type == null || XSDHelper.getSchemaHelper().isAnyType(type)) {
			return ""; //$NON-NLS-1$
		}
		// Built-in simple types use their bare name; all other types get the schema-qualified
		// display name resolved against fRootSchema.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(type)) {
			return type.getName();
		}
		return XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(fRootSchema, type, true);
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public String isValid() {
		String error = null;
		// if nothing set, or more types option is set (but no selection), then an
		// invalid type selection.
		if (!fTypeCombo.isSet() || fTypeCombo.getSelectedValue() instanceof String) {
			error = MSGEditorPlugin.getMSGString("Messages.Error.InvalidTypeSelection"); //$NON-NLS-1$
		}
		return error;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {

		Object selection;
		// Only events from the combo's own editor mark it modified and open the dialog; other
		// sources still fall through to fireApplyPropertyChanges.
		if (e.getSource() == fTypeCombo.getEditor()) {
			fTypeCombo.setModified(true);

			selection = fTypeCombo.getSelectedValue();
			// Opens the type browser, filtered by the same flags, so the user can pick a type not
			// already in the combo.
			if (LabelValuePairHelper._MORE_TYPES_.equals(selection)) {

				// Get Selected Types
				MRMsgCollection mrMsgCollection =
					MRMsgCollectionAdapter.getMRMsgCollectionAdapter(fRootSchema).getMRMsgCollection();
				Shell shell = WorkbenchUtil.getActiveWorkbenchShell();

				// bring up named component selection dialog for selecting types
				NamedComponentSelectionDialog dialog = new NamedComponentSelectionDialog(shell, new ProgressMonitorDialog(shell), mrMsgCollection, fTypesFlags);
				int result = dialog.open();
				// A cancelled dialog returns before fireApplyPropertyChanges, so the combo is left
				// holding the "more types" entry and no change is applied.
				if (result != Window.OK) {
					return;
				}
				Object[] types = dialog.getResult();

				// Only a single selected type is applied; an empty, null or multiple result keeps
				// the "more types" entry selected.
				if (types != null && types.length == 1) {
					XSDTypeDefinition type = (XSDTypeDefinition) types[0];
					String name = getTypeDisplayName(type);

					// selectValue returns false when the type is not yet listed, so it is appended
					// once and then selected, avoiding duplicates.
					if (fTypeCombo.selectValue(type) == false) { // if not already present in combo, then add
						fTypeCombo.addEntry(new LabelValuePair(name, type));
						fTypeCombo.selectValue(type); // now select
					}
				}
			}
		}
		// Let the editor know
		fireApplyPropertyChanges();
	}

	public boolean isSet(int flag) {
		if ((fTypesFlags & flag) != 0) {
			return true; // flag set
		}
		return false;
	}

	/**
	 * Return selection, or null if none
	 * @return
	 */
	public XSDTypeDefinition getSelectedTypeDefinition() {
		Object selection = fTypeCombo.getSelectedValue();
		// The "more types" String value and an empty selection both yield null here.
		return (selection instanceof XSDTypeDefinition) ? (XSDTypeDefinition) selection : null;
	}

	/**
	 * Selects the first item in the list
	 */
	public void selectDefault() {
		// fTypeCombo is null until createEditorControl has run; in that case nothing is done.
		if (fTypeCombo != null) {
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
