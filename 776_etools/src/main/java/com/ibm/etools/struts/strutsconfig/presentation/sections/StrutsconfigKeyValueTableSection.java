/*
 * Builds an editor section that shows the set-property children of a Struts config element as a
 * three-column table (key-or-property choice, name, value) with Add and Remove buttons, plus an
 * optional class-name row with a hyperlink and a Browse button. The section edits whichever
 * SetPropertyContainer handleTableSelectionChanged receives, and every change goes through EMF
 * commands on the editing domain's command stack. Name-column content assist comes from a JDT
 * search for one-argument setters declared by the class typed in the class-name field, minus those
 * declared by the subclass-supplied default config class. Value-column proposals depend on the
 * setter's parameter type. Search results are cached and dropped when the class-name text changes
 * or the Java model reports a change to that class's resource.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.model2.base.util.CommonDialogManager;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.edit.StrutsConfigFilter;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;
import com.ibm.etools.struts.strutsconfig.presentation.StrutsconfigTableWithButtonsSection;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.AbstractViewerAdapter;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.FocusTextCellEditor;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.SetPropertyComboBoxCellEditor;
import com.ibm.etools.struts.strutsconfig.presentation.vieweradapters.TextViewerAdapter;
import com.ibm.etools.struts.ui.contentassist.StrutsContentAssistCommandAdapter;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.webtools.flatui.HyperlinkAdapter;

import java.io.File;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.core.search.SearchMatch;
import org.eclipse.jdt.core.search.SearchParticipant;
import org.eclipse.jdt.core.search.SearchPattern;
import org.eclipse.jdt.core.search.SearchRequestor;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public abstract class StrutsconfigKeyValueTableSection extends
		StrutsconfigTableWithButtonsSection {

	/**
	 * Maps a JDT parameter type signature to the values proposed for a setter of that type; only
	 * boolean types get the true/false set, the rest get an empty set. It is static, so all
	 * sections share it, and it is filled once by initializeParameterMaps.
	 */
	protected static HashMap<String, Set<String>> beanTypeToValuesMap;
	protected static final HashSet<String> booleanValues = new HashSet<String>(
			Arrays.asList(new String[] { "true", "false" })); //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Caches, per default config class name, the bean properties that class declares;
	 * getAttributeProposals fills it lazily, and this class only adds entries, never removes them.
	 */
	protected static HashMap<String, HashMap<String, Set<String>>> defaultConfigClassNametoPropertiesMap;
	protected static final HashSet<String> emptyValueSet = new HashSet<String>();

	/**
	 * Column ids handed to the table viewer: index 0 is a fixed id for the attribute column, index
	 * 1 follows the combo choice ("key" or "property") and index 2 is the SetProperty value
	 * feature name.
	 */
	protected String[] columnProperties;
	protected StrutsContentAssistCommandAdapter fAttibuteContentAdapter;
	protected StrutsContentAssistCommandAdapter fValueContentAdapter;

	protected Button fBrowseButton;
	protected Text fClassName;
	protected Label fClassNameLink;
	protected AbstractViewerAdapter fClassNameAdapter;
	protected Composite fClassNameComposite;
	/**
	 * Properties of the class in the class-name field that its default config class does not
	 * declare, each mapped to its value proposals; null means it must be rebuilt on the next
	 * getAttributeProposals call.
	 */
	protected HashMap<String, Set<String>> fClassNamePropertiesMap;
	/**
	 * Resource of the class behind fClassNamePropertiesMap, compared by the Java change listener
	 * to know when the cache is stale.
	 */
	protected IResource fClassNameResource;

	/**
	 * Container whose set-properties are shown; null disables the section in refresh.
	 */
	protected SetPropertyContainer fElement;

	public StrutsconfigKeyValueTableSection(IStrutsconfigEditorData data,
			String title, String description) {
		super(data);
		setHeaderText(title);
		setDescription(description);
		setLinesVisible(true);
		// Must run before any proposal lookup, since the search requestor reads
		// beanTypeToValuesMap.
		initializeParameterMaps();
		// Any Java model change whose element resource equals the cached class's resource clears
		// both cache fields, so the next proposal request searches that class again.
		JavaCore.addElementChangedListener(new IElementChangedListener() {

			public void elementChanged(ElementChangedEvent event) {
				if (event.getDelta().getElement().getResource().equals(
						fClassNameResource)) {
					fClassNamePropertiesMap = null;
					fClassNameResource = null;
				}
			}

		});
	}

	public void refreshSection() {
		if(multiColumnResizer != null){
			// Fits the columns to the table's current pixel width when a column resizer exists.
			multiColumnResizer.resizeFlatTableColumns(fTable.getSize().x);
		}
	}

	/**
	 * Lets the user pick a class, seeding the dialog with the default config class; on a choice it
	 * fills the field and calls updateMOF so the model's class name is written, not only the text
	 * widget.
	 */
	protected void browseClassNameButtonSelected() {
		String aPath = CommonDialogManager.openClassBrowser(fData
				.getComponent().getProject(), getDefaultConfigClassName());
		if (aPath != null) {
			fClassName.setText(aPath);
			fClassName.setFocus();
			fClassNameAdapter.updateMOF();
		}
	}

	/**
	 * Column 0 is a combo choosing which SetProperty feature the row names, columns 1 and 2 are
	 * text editors checked by the editor's edit validator. All edits pass through
	 * SetPropertyKeyMOFCellModifier on the editing domain.
	 */
	protected void createCellEditors() {
		fCellEditors = new CellEditor[3];

		// Struts 1.3 projects may use either the key or the property attribute; older projects
		// only offer property.
		if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject)) {
			fCellEditors[0] = new SetPropertyComboBoxCellEditor(fTable,
					new String[] { "key", //$NON-NLS-1$
					"property" }); //$NON-NLS-1$
		} else {
			fCellEditors[0] = new SetPropertyComboBoxCellEditor(fTable,
					new String[] { "property" }); //$NON-NLS-1$
		}

		fCellEditors[1] = new FocusTextCellEditor(fTable, fData
				.getEditValidator());
		fCellEditors[2] = new FocusTextCellEditor(fTable, fData
				.getEditValidator());
		fTableViewer.setCellEditors(fCellEditors);
		fTableViewer.setCellModifier(new SetPropertyKeyMOFCellModifier(
				fEditingDomain));

		// Every combo event re-binds column 1 so the cell modifier edits the feature just chosen.
		fCellEditors[0].addListener(new ICellEditorListener() {

			public void applyEditorValue() {
				updateColumnPropertyBinding();
			}

			public void cancelEditor() {
				updateColumnPropertyBinding();
			}

			public void editorValueChanged(boolean oldValidState,
					boolean newValidState) {
				updateColumnPropertyBinding();
			}
		});
		fCellEditors[1].addListener(new ICellEditorListener() {
			// Once a name is committed, value proposals are recomputed for that name so column 2
			// offers matching values.
			public void applyEditorValue() {
				String attributeName = (String) fCellEditors[1].getValue();
				updateValueProposals(attributeName);
			}

			public void cancelEditor() {
				// do nothing
			}

			public void editorValueChanged(boolean oldValidState,
					boolean newValidState) {
				// do nothing
			}
		});
		fAttibuteContentAdapter = new StrutsContentAssistCommandAdapter(
				fCellEditors[1].getControl());
		// Reads the class-name field, so createClassName must already have run when this section
		// has a class name.
		updateAttributeProposals();
		fValueContentAdapter = new StrutsContentAssistCommandAdapter(
				fCellEditors[2].getControl());
	}

	/**
	 * Lays out a three-column row: hyperlink label, class-name text and Browse button.
	 */
	protected void createClassName(Composite c) {

		fClassNameComposite = fWf.createComposite(c);

		GridData gd = new GridData(GridData.FILL_BOTH);
		fClassNameComposite.setLayoutData(gd);

		GridLayout gl = new GridLayout();
		gl.numColumns = 3;
		gl.marginWidth = 0;
		fClassNameComposite.setLayout(gl);

		fWf.paintBordersFor(fClassNameComposite);

		// Activating the label opens the typed class in an editor, or a wizard to create it.
		fClassNameLink = fWf
				.createHyperlinkLabel(
						fClassNameComposite,
						ResourceHandler.Class_Name_colon__UI_,
						new HyperlinkAdapter() {
							public void linkActivated(Control linkLabel) {
								editClassNameButtonSelected();
							}
						});

		fClassName = fWf.createText(fClassNameComposite, "", SWT.SINGLE); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_CENTER);
		fClassName.setLayoutData(data);
		// Binds the text to the container's className feature; the adapter gets its input in
		// updateClassName.
		fClassNameAdapter = new TextViewerAdapter(fClassName, fData
				.getEditingDomain(), getStrutsconfigPackage()
				.getSetPropertyContainer_ClassName(), fData.getEditValidator());
		fBrowseButton = fWf.createButton(fClassNameComposite,
				ResourceHandler.struts_config_Browse____UI_,
				SWT.PUSH);
		GridDataFactory.defaultsFor(fBrowseButton).align(SWT.BEGINNING, SWT.CENTER)
				.grab(false, false).applyTo(fBrowseButton);
		// The Browse button's clicks arrive in handleButtonSelected(SelectionEvent), which routes
		// them to browseClassNameButtonSelected.
		addSelectionListener(fBrowseButton);

		// Any edit of the class name invalidates the cached properties, so proposals never
		// describe a class other than the one typed.
		fClassName.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				fClassNamePropertiesMap = null;
				fClassNameResource = null;
			}

		});
		hookControl(fClassName);
	}

	protected Composite createClient(Composite c, String contextIDTable,
			String contextIDClassName) {

		StrutsconfigPackage strutsconfigPackage = getStrutsconfigPackage();

		// Relative column widths for the three headers, giving the value column the widest share.
		int[] ratios = new int[] { 3, 3, 4 };
		String[] headers = new String[] {
				ResourceHandler.key_value_table_section_attribute,
				ResourceHandler.key_value_table_section_key_and_property,
				ResourceHandler.key_value_table_section_value };
		// Button order fixes the indexes used by handleButtonSelected(int): 0 is Add, 1 is Remove.
		String[] buttons = new String[] { ADD, REMOVE };
		Composite comp = createClient(c, buttons, 2, true, headers, ratios,
				false);

		// The class-name row is built before the cell editors because createCellEditors asks for
		// attribute proposals, which read fClassName.
		if (hasClassName()) {
			createClassName(comp);
		}

		ILabelProvider[] labelProviders = new ILabelProvider[3];
		labelProviders[0] = new SetPropertyLabelProvider(
				SetPropertyLabelProvider.SetPropertyLabelType.TYPE);
		labelProviders[1] = new SetPropertyLabelProvider(
				SetPropertyLabelProvider.SetPropertyLabelType.NAME);
		labelProviders[2] = new SetPropertyLabelProvider(
				SetPropertyLabelProvider.SetPropertyLabelType.VALUE);
		columnProperties = new String[3];
		columnProperties[0] = "com.ibm.etools.struts.strutsconfig.setproperty.ATTRIBUTE_USED"; //$NON-NLS-1$
		// Left null until the combo picks "key" or "property" in updateColumnPropertyBinding.
		columnProperties[1] = null;
		columnProperties[2] = strutsconfigPackage.getSetProperty_Value()
				.getName();

		createCellEditors();

		fTableViewer.setColumnProperties(columnProperties);

		fTableViewer.setContentProvider(fMOFAFContentProvider);
		fTableViewer.setLabelProvider(new CommonTableLabelProvider(
				labelProviders));
		fTableViewer.addFilter(new StrutsConfigFilter(5));

		// On row selection the combo editor is pointed at the row's SetProperty, column 1 is
		// re-bound, and both proposal lists are rebuilt for the selected row's name.
		fTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				((SetPropertyComboBoxCellEditor) fCellEditors[0])
						.inputChanged((SetProperty) e.item.getData());
				updateColumnPropertyBinding();
				updateAttributeProposals();
				String attributeName = SetPropertyLabelProvider
						.getName((SetProperty) e.item.getData());
				updateValueProposals(attributeName);
			}

		});

		if (fClassName != null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fClassName,
					contextIDClassName);
		}

		if (fTable != null) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fTable,
					contextIDTable);
		}

		refresh();
		return comp;
	}

	/**
	 * Opens the Java type named in the field, or a creation wizard based on the default config
	 * class; a returned class name is written back to the text and the model just as in
	 * browseClassNameButtonSelected.
	 */
	protected void editClassNameButtonSelected() {
		String createdClassName = CommonDialogManager.openEditorOrWizard(
				fClassName.getText(), fData.getJavaResourceFinder(),
				getDefaultConfigClassName(), null);
		if (createdClassName != null) {
			fClassName.setText(createdClassName);
			fClassName.setFocus();
			fClassNameAdapter.updateMOF();
		}
	}

	/**
	 * Returns the sorted names offered in the name column, or an empty list when there is no
	 * class-name field, the text is empty or not a valid Java type name under 1.3 rules, the class
	 * is not a subclass of the default config class, or a Java model lookup fails.
	 */
	protected ArrayList<String> getAttributeProposals() {
		ArrayList<String> result = new ArrayList<String>();
		if (fClassName == null) {
			return result;
		}
		String childClass = fClassName.getText();
		if (childClass == null || childClass.equals("")) { //$NON-NLS-1$
			return result;
		} else if (IStatus.ERROR == JavaConventions.validateJavaTypeName(
				childClass, "1.3", "1.3").getSeverity()) { //$NON-NLS-1$ //$NON-NLS-2$
			return result;
		} else {
			String parentClass = getDefaultConfigClassName();
			IJavaProject jp = JavaCore.create(fStrutsProject);
			try {
				if (!StrutsUtil.isSubclassOf(childClass, parentClass, jp)) {
					return result;
				}
			} catch (JavaModelException e) {
				return result;
			}
			// The default config class's own setters are searched once and kept in the shared
			// static cache.
			HashMap<String, Set<String>> parentProperties = defaultConfigClassNametoPropertiesMap
					.get(parentClass);
			if (parentProperties == null) {
				parentProperties = searchForBeanProperties(parentClass);
				defaultConfigClassNametoPropertiesMap.put(parentClass,
						parentProperties);
			}

			// The child search runs only when the cache was cleared by a text edit or a Java
			// change; otherwise the earlier result is reused.
			if (fClassNamePropertiesMap == null) {

				fClassNamePropertiesMap = searchForBeanProperties(childClass);

				// keep only the properties the parent class does not declare
				for (Iterator<String> properties = fClassNamePropertiesMap
						.keySet().iterator(); properties.hasNext();) {
					if (parentProperties.containsKey(properties.next())) {
						properties.remove();
					}
				}
				IType classType;
				try {
					// Recording the resource lets the Java change listener clear this cache when
					// the class is edited.
					classType = jp.findType(childClass);
					fClassNameResource = classType.getResource();
				} catch (JavaModelException e) {
					return result;
				}

			}
			result = new ArrayList<String>(fClassNamePropertiesMap.keySet());
			Collections.sort(result);
			return result;
		}
	}

	protected Set<String> getChildBeanProperties(String parentClass,
			String childClass) {
		HashSet<String> result = new HashSet<String>();
		return result;
	}

	/**
	 * Names the base class that the class-name field must extend; it seeds the browse and wizard
	 * dialogs and supplies the inherited properties that are left out of the proposals.
	 */
	protected abstract String getDefaultConfigClassName();

	protected String[] getNewElementDisplayValue() {
		// Empty initial values for a new row: index 0 goes to the key or property feature, index 1
		// to the value.
		return new String[] { "", "" }; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Picks the row to select after the selected rows are removed, or returns null when every row
	 * is selected. It starts at the row after the last object in selection order; if that runs
	 * past the end it steps back to the row before that object and keeps stepping back over
	 * selected rows. Example: rows A,B,C,D with C and D selected, D last: index 3, next 4 is past
	 * the end, so it tries 2 (C, selected), then 1, returning B.
	 */
	protected SetProperty getNewPostRemovalSelection(
			IStructuredSelection currentSelection) {
		EList<SetProperty> setPropertyList = fElement.getSetProperties();
		List selections = currentSelection.toList();
		if (selections.size() < setPropertyList.size()) {
			Object lastSelectedObject = selections.get(currentSelection.size()-1);
			int indexOfLastSelectedObject = 0;
			int indexOfNextSelectedObject = -1;
			for (Object setProperty : setPropertyList) {
				if(setProperty == lastSelectedObject){
					break;
				}
				indexOfLastSelectedObject++;
			}
			indexOfNextSelectedObject = indexOfLastSelectedObject+1;
			if(indexOfNextSelectedObject >= setPropertyList.size()){
				indexOfNextSelectedObject--;
				indexOfNextSelectedObject--;
				int numSelections = selections.size();
				for(int i=0;i<numSelections;i++){
					if(selections.contains(setPropertyList.get(indexOfNextSelectedObject))){
						indexOfNextSelectedObject--;
					}
					else{
						break;
					}
				}
			}
			return setPropertyList.get(indexOfNextSelectedObject);
		}
		return null;
	}

	/**
	 * Returns the value set recorded for the name when getAttributeProposals has filled the cache:
	 * true and false for boolean setters, empty for other known types. An unknown name or a
	 * cleared cache gives a new empty set.
	 */
	protected Set<String> getValueProposals(String attributeName) {
		if(fClassNamePropertiesMap != null){
			if(fClassNamePropertiesMap.containsKey(attributeName)){
				return fClassNamePropertiesMap.get(attributeName);
			}
		}
		return new HashSet<String>();
	}

	protected void handleAddButtonSelected() {
		IStatus status = fData.getEditValidator().validateState();
		// Adds only when the edit validator returns null or an OK status.
		if (status == null || status.getSeverity() == IStatus.OK) {
			String[] initialValues = getNewElementDisplayValue();
			SetProperty sp = StrutsconfigFactory.eINSTANCE
					.createSetProperty();

			EStructuralFeature feature = null;
			if (StrutsProjectCoreUtil.isStruts1_3(fStrutsProject))
				feature = getStrutsconfigPackage().getSetProperty_Key();
			else
				feature = getStrutsconfigPackage().getSetProperty_Property();

			// Struts 1.3 rows start with the key feature, older ones with property, matching the
			// combo choices in createCellEditors.
			sp.eSet(feature, initialValues[0]);
			sp.setValue(initialValues[1]);
			AddCommand cmd = (AddCommand) AddCommand.create(fEditingDomain,
					fElement, getStrutsconfigPackage()
							.getSetPropertyContainer_SetProperties(), sp);
			cmd.setLabel(ResourceHandler.add_property);
			// Running the add through the command stack makes it undoable; editing then starts on
			// column 0 of the new row so the user picks key or property first.
			fEditingDomain.getCommandStack().execute(cmd);
			fTableViewer.refresh();
			fTableViewer.editElement(sp, 0);
		}
	}

	protected void handleButtonSelected(int i) {
		// Neither button acts unless the section's state validates as OK.
		if (validateState().isOK()) {
			if (i == 0) {
				handleAddButtonSelected();
			} else if (i == 1) {
				handleRemoveButtonSelected();
			}
		}
	}

	public void handleButtonSelected(SelectionEvent e) {
		// Browse button clicks are handled here; every other widget event goes to the superclass.
		if (fBrowseButton != null && e.widget == fBrowseButton) {
			browseClassNameButtonSelected();
		}
		else {
			super.handleButtonSelected(e);
		}
	}

	@Override
	protected void handleRemoveButtonSelected() {
		// Any open cell edit is cancelled first so it cannot be applied to a row that is about to
		// be removed.
		fTableViewer.cancelEditing();
		ISelection s = fTableViewer.getSelection();
		EObject postRemoveSelection = null;
		if(s instanceof StructuredSelection){
			// The follow-up row is computed before removal, while the selected rows are still in
			// the list it searches.
			postRemoveSelection = getNewPostRemovalSelection((StructuredSelection)s);
		}
		if (!s.isEmpty()) {
			Iterator selObjects = ((IStructuredSelection) s).iterator();
			ArrayList properties = new ArrayList();
			while (selObjects.hasNext()) {
				properties.add(selObjects.next());
			}

			RemoveCommand cmd = new RemoveCommand(fEditingDomain, fElement,
					getStrutsconfigPackage()
							.getSetPropertyContainer_SetProperties(), properties);
			cmd.setLabel(ResourceHandler.delete_property);
			// The selection is moved to the follow-up row before the remove command runs, so it
			// never points at a removed row.
			if(postRemoveSelection == null){
				fTableViewer.setSelection(null);
			}
			else{
				fTableViewer.setSelection(new StructuredSelection(postRemoveSelection));
			}
			fEditingDomain.getCommandStack().execute(cmd);
			fTableViewer.refresh();
		}
	}

	/**
	 * The event's selected object becomes the container being edited. If the table has rows but
	 * none is selected, the first row is selected and revealed so the proposals and combo follow a
	 * real row.
	 */
	protected void handleTableSelectionChanged(SelectionChangedEvent e) {
		Object o = getSelectedObject(e);
		fElement = o != null ? (SetPropertyContainer) o : null;
		if (fElement != null && fTable != null && fTableViewer != null) {
			if (fTable.getItemCount() > 0 && fTable.getSelectionCount() == 0) {
				fTableViewer.setSelection(new StructuredSelection(fTable
						.getItem(0).getData()), true);
			}
		}
		refresh();
	}

	/**
	 * When a subclass returns false, createClient skips the class-name row, fClassName stays null
	 * and attribute proposals are always empty.
	 */
	protected boolean hasClassName() {
		return true;
	}

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		// Lists the container's SetProperty children as table rows.
		fMOFAFContentProvider = new MOFAdapterFactoryContentProvider(
				getAdapterFactory(), getStrutsconfigPackage()
						.getSetProperty());
		setContentProvider(fMOFAFContentProvider);
	}

	protected void initializeParameterMaps(){
		
		// The maps are static, so only the first section constructed fills them; later
		// constructors return here.
		if(beanTypeToValuesMap != null){
			return;
		}
		
		beanTypeToValuesMap = new HashMap<String, Set<String>>();
		defaultConfigClassNametoPropertiesMap = new HashMap<String, HashMap<String,Set<String>>>();
		
		// Keys are JDT type signatures: single letters for primitives, then "L...;" (resolved) and
		// "Q...;" (unresolved) forms with both qualified and simple names, so a setter's parameter
		// type matches however its source names the type.
		beanTypeToValuesMap.put("Z", booleanValues); //$NON-NLS-1$
		
		beanTypeToValuesMap.put("B", emptyValueSet); //$NON-NLS-1$ //byte
		beanTypeToValuesMap.put("C", emptyValueSet); //$NON-NLS-1$ //char
		beanTypeToValuesMap.put("D", emptyValueSet); //$NON-NLS-1$ //double
		beanTypeToValuesMap.put("F", emptyValueSet); //$NON-NLS-1$ //float
		beanTypeToValuesMap.put("I", emptyValueSet); //$NON-NLS-1$ //int
		beanTypeToValuesMap.put("J", emptyValueSet); //$NON-NLS-1$ //long
		beanTypeToValuesMap.put("S", emptyValueSet); //$NON-NLS-1$ //short
		
		beanTypeToValuesMap.put("L"+Boolean.class.getCanonicalName()+";", booleanValues); //$NON-NLS-1$ //$NON-NLS-2$ //Boolean
		beanTypeToValuesMap.put("Q"+Boolean.class.getCanonicalName()+";", booleanValues); //$NON-NLS-1$ //$NON-NLS-2$ //Boolean
		beanTypeToValuesMap.put("L"+Boolean.class.getSimpleName()+";", booleanValues); //$NON-NLS-1$ //$NON-NLS-2$ //Boolean
		beanTypeToValuesMap.put("Q"+Boolean.class.getSimpleName()+";", booleanValues); //$NON-NLS-1$ //$NON-NLS-2$ //Boolean
		
		beanTypeToValuesMap.put("L"+Byte.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Byte
		beanTypeToValuesMap.put("Q"+Byte.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Byte
		beanTypeToValuesMap.put("L"+Byte.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Byte
		beanTypeToValuesMap.put("Q"+Byte.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Byte
		
		beanTypeToValuesMap.put("L"+Character.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Character
		beanTypeToValuesMap.put("Q"+Character.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Character
		beanTypeToValuesMap.put("L"+Character.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Character
		beanTypeToValuesMap.put("Q"+Character.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Character
		
		beanTypeToValuesMap.put("L"+Double.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Double
		beanTypeToValuesMap.put("Q"+Double.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Double
		beanTypeToValuesMap.put("L"+Double.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Double
		beanTypeToValuesMap.put("Q"+Double.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Double
		
		beanTypeToValuesMap.put("L"+Float.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Float
		beanTypeToValuesMap.put("Q"+Float.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Float
		beanTypeToValuesMap.put("L"+Float.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Float
		beanTypeToValuesMap.put("Q"+Float.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Float
		
		beanTypeToValuesMap.put("L"+Integer.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Integer
		beanTypeToValuesMap.put("Q"+Integer.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Integer
		beanTypeToValuesMap.put("L"+Integer.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Integer
		beanTypeToValuesMap.put("Q"+Integer.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Integer
		
		beanTypeToValuesMap.put("L"+Long.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Long
		beanTypeToValuesMap.put("Q"+Long.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Long
		beanTypeToValuesMap.put("L"+Long.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Long
		beanTypeToValuesMap.put("Q"+Long.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Long
		
		beanTypeToValuesMap.put("L"+Short.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Short
		beanTypeToValuesMap.put("Q"+Short.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Short
		beanTypeToValuesMap.put("L"+Short.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Short
		beanTypeToValuesMap.put("Q"+Short.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Short
		
		beanTypeToValuesMap.put("L"+String.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //String
		beanTypeToValuesMap.put("Q"+String.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //String
		beanTypeToValuesMap.put("L"+String.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //String
		beanTypeToValuesMap.put("Q"+String.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //String
		
		beanTypeToValuesMap.put("L"+BigInteger.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //BigInteger
		beanTypeToValuesMap.put("Q"+BigInteger.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //BigInteger
		beanTypeToValuesMap.put("L"+BigInteger.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //BigInteger
		beanTypeToValuesMap.put("Q"+BigInteger.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //BigInteger
		
		beanTypeToValuesMap.put("L"+Date.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Date
		beanTypeToValuesMap.put("Q"+Date.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Date
		beanTypeToValuesMap.put("L"+Date.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Date
		beanTypeToValuesMap.put("Q"+Date.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //Date
		
		beanTypeToValuesMap.put("L"+File.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //File
		beanTypeToValuesMap.put("Q"+File.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //File
		beanTypeToValuesMap.put("L"+File.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //File
		beanTypeToValuesMap.put("Q"+File.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //File
		
		beanTypeToValuesMap.put("L"+URL.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //URL
		beanTypeToValuesMap.put("Q"+URL.class.getCanonicalName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //URL
		beanTypeToValuesMap.put("L"+URL.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //URL
		beanTypeToValuesMap.put("Q"+URL.class.getSimpleName()+";", emptyValueSet); //$NON-NLS-1$ //$NON-NLS-2$ //URL
		
	}
	
	/**
	 * Does nothing once the table is disposed. Without a container the section is disabled; with
	 * one, it is enabled and its buttons refreshed unless read-only, in which case the enabled
	 * state is left as it was.
	 */
	public void refresh() {
		if (fTableViewer != null && !fTableViewer.getTable().isDisposed()) {
			updateThisTable();
			updateClassName();
			if (fElement == null) {
				setEnabled(false);
			} else if (!fReadOnly) {
				setEnabled(true);
				refreshButtons();
			}
		}
	}

	/**
	 * Searches only the methods the class itself declares for case-sensitive names matching
	 * "set*", so inherited setters are not included. On a CoreException it logs and returns an
	 * empty map.
	 */
	protected HashMap<String, Set<String>> searchForBeanProperties(
			String className) {
		HashMap<String, Set<String>> result = new HashMap<String, Set<String>>();
		try {
			IJavaProject jp = JavaCore.create(fStrutsProject);
			IType classType = jp.findType(className);
			SearchPattern pattern = SearchPattern.createPattern("set*", IJavaSearchConstants.METHOD, IJavaSearchConstants.DECLARATIONS, SearchPattern.R_PATTERN_MATCH | SearchPattern.R_CASE_SENSITIVE); //$NON-NLS-1$
			IJavaSearchScope scope = SearchEngine.createJavaSearchScope(classType.getMethods());
			StrutsTableValueBeanPropertySearchRequestor requestor = new StrutsTableValueBeanPropertySearchRequestor();
			SearchEngine engine = new SearchEngine();
			engine.search(pattern, new SearchParticipant[]{SearchEngine.getDefaultSearchParticipant()}, scope, requestor, null);
			return requestor.getResultSet(); 
		} catch (CoreException e) {
			StrutsPlugin.getLogger().log(e);
		}
		return result;
	}

	/**
	 * Each widget is checked for null because the class-name row exists only when hasClassName is
	 * true.
	 */
	protected void setClassNameEnabled(boolean enabled) {
		if (fClassNameComposite != null) {
			fClassNameComposite.setEnabled(enabled);
		}
		if (fClassName != null) {
			fClassName.setEnabled(enabled);
		}
		if (fClassNameLink != null) {
			fClassNameLink.setEnabled(enabled);
		}

		if (fBrowseButton != null) {
			fBrowseButton.setEnabled(enabled);
		}
	}

	protected void updateAttributeProposals() {
		ArrayList<String> proposals = getAttributeProposals();
		if (proposals != null) {
			// Content assist for the name column takes the current proposals as an array.
			fAttibuteContentAdapter.setProposals(proposals
					.toArray(new String[proposals.size()]));
		}
	}

	protected void updateClassName() {
		if (fClassNameAdapter != null) {
			fClassNameAdapter.setInput(fElement);
		}
	}

	/**
	 * Sets the middle column's property to the combo's value so the cell modifier knows whether a
	 * name edit changes key or property. Any other value clears that slot to null.
	 */
	private void updateColumnPropertyBinding() {
		String attribute = (String) fCellEditors[0].getValue();
		if ("key".equals(attribute) //$NON-NLS-1$
				|| "property" //$NON-NLS-1$
						.equals(attribute)) {
			columnProperties[1] = attribute;
			fTableViewer.setColumnProperties(columnProperties);
		} else {
			columnProperties[1] = null;
		}
	}

	protected void updateThisTable() {
		// The input is reset only when the container actually changed, avoiding a needless reload
		// of the table.
		if (fTableViewer != null && fTableViewer.getContentProvider() != null
				&& !fTableViewer.getTable().isDisposed()
				&& fTableViewer.getInput() != fElement) {
			fTableViewer.setInput(fElement);
		}
	}

	protected void updateValueProposals(String attributeName) {
		Set<String> proposals = getValueProposals(attributeName);
		if (proposals != null) {
			fValueContentAdapter.setProposals(proposals
					.toArray(new String[proposals.size()]));
		}
	}

	/**
	 * Collects bean property names from setter search matches, keeping only names with exactly one
	 * setter whose parameter type is in beanTypeToValuesMap.
	 */
	protected class StrutsTableValueBeanPropertySearchRequestor extends SearchRequestor {
		
		/**
		 * Accepted names mapped to the value proposals for their setter's type.
		 */
		private HashMap<String, Set<String>> fSearchResultSet;
		/**
		 * Names met more than once; once a name lands here it never returns to the accepted set.
		 */
		private HashMap<String, Set<String>> fBadResultSet;
		
		@Override
		public void acceptSearchMatch(SearchMatch match) throws CoreException {
			Object obj = match.getElement();
			if(obj instanceof IMethod){
				IMethod method = (IMethod)obj;
				String methodName = method.getElementName();
				// Only single-argument setters other than a bare "set" count, so the name has at
				// least one character after "set".
				if(method.getNumberOfParameters() == 1 && !methodName.equals("set")){ //$NON-NLS-1$
					String type = method.getParameterTypes()[0];
					// Bean name is the setter name without "set", first letter lowercased:
					// setFooBar gives fooBar.
					String firstChar = methodName.substring(3,4).toLowerCase();
					String endMethodName = methodName.substring(4);
					String beanName = firstChar+endMethodName;
					Set<String> possibleTypeValues = beanTypeToValuesMap.get(type);
					if(possibleTypeValues != null){
						// A repeated name moves to the bad set. Example: setFoo(String) then
						// setFoo(int) excludes foo; setFoo(Object) then setFoo(String) keeps foo,
						// since Object is not a known type and the first match was skipped.
						if(fBadResultSet.containsKey(beanName) || fSearchResultSet.containsKey(beanName)){
							fBadResultSet.put(beanName, possibleTypeValues);
							fSearchResultSet.remove(beanName);
						}
						else{
							fSearchResultSet.put(beanName, possibleTypeValues);						
						}
					}
				}
			}
		}

		@Override
		public void beginReporting() {
			super.beginReporting();
			// Fresh maps per search, so the requestor reports only the matches from this search.
			fSearchResultSet = new HashMap<String, Set<String>>();
			fBadResultSet = new HashMap<String, Set<String>>();
		}

		public HashMap<String, Set<String>> getResultSet() {
			return fSearchResultSet;
		}

	}
	
}
