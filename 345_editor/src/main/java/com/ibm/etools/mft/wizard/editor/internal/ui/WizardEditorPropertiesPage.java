package com.ibm.etools.mft.wizard.editor.internal.ui;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.model.IConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.ICustomConfigurationStep;
import com.ibm.etools.mft.wizard.editor.model.ICustomPropertyEditor;
import com.ibm.etools.mft.wizard.editor.model.IPropertyEditorHelper;
import com.ibm.etools.mft.wizard.editor.property.editors.AbstractPropertyEditor;
import com.ibm.etools.mft.wizard.editor.property.editors.ComboBoxPropertyEditor;
import com.ibm.etools.mft.wizard.editor.property.editors.IntegerPropertyEditor;
import com.ibm.etools.mft.wizard.editor.property.editors.RadioButtonPropertyEditor;
import com.ibm.etools.mft.wizard.editor.property.editors.StringPropertyEditor;
import com.ibm.etools.patterns.POVEditorRegistry;
import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.properties.IPropertyEditor;
import com.ibm.etools.patterns.utils.ui.FormToolkit;
import com.ibm.mb.common.model.ActionTypeEnum;
import com.ibm.mb.common.model.Actions;
import com.ibm.mb.common.model.Group;
import com.ibm.mb.common.model.ParameterTypeEnum;
import com.ibm.mb.common.model.Parameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Properties Page for the Wizard Editor
 *
 */
@SuppressWarnings("restriction")
public class WizardEditorPropertiesPage extends WizardEditorPage {

	public static final String copyright = "Licensed Materials - Property of Acme (C) " + "Copyright Acme Corporation 2013, 2015  All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	private List<IPropertyEditor> editors = new ArrayList<IPropertyEditor>();

	private WizardEditorPageStatusArea fStatusArea;
	private int fNumberOfGroups = 0;
	/*
	 * Per group id, whether any visible parameter of the group has a display
	 * name, i.e. whether parameter labels are shown
	 */
	private Map<String, Boolean> fGroupIdToShowParameterNamesMap = new HashMap<String, Boolean>();

	private Map<String, Integer> fGroupIdToNumberOfVisibleParameterNamesMap = new HashMap<String, Integer>();
	private List<Section> sectionList = new ArrayList<Section>();

	protected SelectionListener sectionCollapseListener;
	protected SelectionListener sectionExpandListener;

	/**
	 * Public constructor.
	 * 
	 * @param id
	 * @param aPropertyEditorHelper
	 */
	public WizardEditorPropertiesPage(String id, IPropertyEditorHelper aPropertyEditorHelper, IConfigurationStep configStep, ActionHandlerObserver aActionHandlerObserver) {
		super(id, aPropertyEditorHelper, configStep, aActionHandlerObserver);
	}

	/**
	 * Counts the groups and records, per group, whether parameter labels are
	 * shown and how many parameters are visible.
	 */
	protected void peekAtGroups() {
		// Runs before any widget is built, because the group count decides the toolbar buttons and
		// margins, and the per-group maps are read when single-group layouts are set up.
		if (getConfigurationStep() instanceof IConfigurationStep) {
			List<?> groupList = ((IConfigurationStep) getConfigurationStep()).getGroups();
			if (groupList != null) {
				fNumberOfGroups = groupList.size();
				// Null groups are skipped, so they get no map entry, but they still count toward
				// fNumberOfGroups.
				for (Group group : (List<Group>) groupList) {
					if (group == null) {
						continue;
					}

					boolean showNames = false;
					int numberVisible = 0;
					Parameters parameters = group.getParameters();
					if (parameters != null && parameters.getParameter() != null) {
						for (Parameters.Parameter parameter : (List<Parameters.Parameter>) parameters.getParameter()) {
							// The label is translated for every parameter, but only visible ones
							// count toward the group's visible total or turn its labels on.
							String labelStr = getPropertyEditorHelper().getController().getTranslatedValue(parameter.getDisplayName());
							if (parameter.isVisible()) {
								numberVisible++;
								if (labelStr != null && !"".equals(labelStr)) {
									showNames = true;
								}
							}
						}
					}
					// Keyed by group id, so two groups sharing an id overwrite each other and the
					// last one wins.
					fGroupIdToShowParameterNamesMap.put(group.getId(), showNames);
					fGroupIdToNumberOfVisibleParameterNamesMap.put(group.getId(), new Integer(numberVisible));
				}
			}
		}
	}

	/**
	 * @see com.ibm.etools.mft.wizard.editor.internal.ui.WizardEditorPage#createComposite()
	 */
	@Override
	public void createComposite(Composite aOuterParent) {

		// The maps are never cleared, so calling this method again puts entries for the same ids
		// over the old ones.
		peekAtGroups();

		sectionList.clear();
		Composite outerComposite = getToolkit().createComposite(aOuterParent, SWT.NONE);
		outerComposite.setBackground(outerComposite.getParent().getBackground());
		GridLayout gl = new GridLayout(1, false);
		gl.marginTop = 0;
		gl.marginBottom = 0;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.horizontalSpacing = 0;
		gl.verticalSpacing = 0;
		gl.marginLeft = 0;
		gl.marginRight = 0;

		outerComposite.setLayout(gl);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		// by excluding we prevent the page from being selected
		// unless is has been explicitly set to 'selected'
		gd.exclude = true;
		// The page starts hidden and excluded from layout, so it takes no space until something
		// explicitly selects it.
		outerComposite.setVisible(false);
		outerComposite.setLayoutData(gd);

		ScrolledComposite scrolledComposite = getToolkit().createScrolledComposite(outerComposite, SWT.H_SCROLL | SWT.V_SCROLL);
		scrolledComposite.setBackground(scrolledComposite.getParent().getBackground());
		scrolledComposite.setLayout(new GridLayout(1, false));

		GridData gd2 = new GridData(SWT.FILL, SWT.FILL, true, true);
		scrolledComposite.setLayoutData(gd2);

		Composite allContents = getToolkit().createComposite(scrolledComposite, SWT.BORDER);
		allContents.setBackground(allContents.getParent().getBackground());
		GridLayout gl2 = new GridLayout(1, false);

		// With several groups each one is a Section, so spacing keeps the sections apart; a lone
		// group sits flush with the border.
		if (fNumberOfGroups > 1) {
			gl2.marginTop = 5;
			gl2.marginBottom = 5;
			gl2.verticalSpacing = 5;
		} else {
			gl2.marginWidth = 0;
			gl2.marginHeight = 0;
			gl2.verticalSpacing = 0;
		}
		gl2.horizontalSpacing = 0;
		allContents.setLayout(gl2);

		GridData gd3 = new GridData(SWT.FILL, SWT.FILL, true, true);
		allContents.setLayoutData(gd3);
		scrolledComposite.setContent(allContents);

		createToolBar(allContents);

		fStatusArea = createStatusArea(allContents);

		Section section;
		Composite composite = null;

		// Create the actual widgets from the model
		if (getConfigurationStep() instanceof IConfigurationStep) {
			List<?> groupList = ((IConfigurationStep) getConfigurationStep()).getGroups();

			for (Group group : (List<Group>) groupList) {

				if (group == null) {
					continue;
				}

				Composite groupComposite = null;
				boolean showParameterNames = true;
				// This uses the raw list size, which includes null entries, so two entries of
				// which one is null still give a Section.
				if (groupList.size() > 1) {
					section = this.createSection(allContents, group);
					groupComposite = (Composite) section.getClient();
					sectionList.add(section);
					section.setExpanded(group.isExpand());

				} else {
					groupComposite = getToolkit().createComposite(allContents, SWT.NONE);

					GridLayout layout = new GridLayout();
					layout.marginWidth = 0;
					layout.marginTop = 0;
					layout.marginBottom = 0;
					layout.marginHeight = 0;
					layout.horizontalSpacing = 0;
					layout.verticalSpacing = 0;
					layout.marginLeft = 0;
					layout.marginRight = 0;

					// don't show parameter labels if no visible parameter has
					// a display name
					showParameterNames = fGroupIdToShowParameterNamesMap.get(group.getId()).booleanValue();
					if (showParameterNames) {
						layout.numColumns = 2;
					}

					groupComposite.setLayout(layout);

					// make each group composite take up all available vertical
					// space so that section title is always at top
					// if there is just one visible parameter for this group
					boolean groupHasOneVisibleParameter = fGroupIdToNumberOfVisibleParameterNamesMap.get(group.getId()).intValue() == 1;

					GridData gd4 = new GridData(SWT.FILL, SWT.FILL, true, groupHasOneVisibleParameter);
					groupComposite.setLayoutData(gd4);

				}

				Parameters parameters = group.getParameters();
				if (parameters != null) {
					// The list is not null-checked here, unlike in peekAtGroups.
					List<?> pList = parameters.getParameter();

					for (Parameters.Parameter parameter : (List<Parameters.Parameter>) pList) {
						if (parameter.isVisible()) {
							// Only visible parameters get an editor, and only those editors are in
							// editors for show, hide and dispose. Custom widgets added below are
							// not kept in that list.
							editors.add(createEditor(groupComposite, parameter, showParameterNames, getPropertyEditorHelper().getController().getValue(parameter)));
						}
					}
				}

			}
		}

		if (getConfigurationStep() instanceof ICustomConfigurationStep) {
			composite = getToolkit().createComposite(allContents);
			composite.setBackground(composite.getParent().getBackground());
			GridLayout layout = new GridLayout(1, false);
			layout.marginTop = 0;
			layout.marginBottom = 0;
			layout.marginHeight = 0;
			layout.horizontalSpacing = 0;
			layout.verticalSpacing = 0;
			layout.marginLeft = 0;
			layout.marginRight = 0;
			composite.setLayout(layout);
			GridData gd4 = new GridData(SWT.FILL, SWT.FILL, true, true);
			// The span of 2 is wider than the one-column allContents grid.
			gd4.horizontalSpan = 2;
			composite.setLayoutData(gd4);

			List<? extends IPropertyEditor> customElements = ((ICustomConfigurationStep) getConfigurationStep()).createCustomWidgets();
			if (customElements != null) {
				for (IPropertyEditor customElement : customElements) {
					displayEditor(composite, customElement);
				}
			}
		}

		// The content is sized once, after every widget exists. The minimum size then sets the
		// point where scroll bars appear, so widgets added later do not widen the scroll range.
		allContents.pack();
		Point size = allContents.computeSize(-1, -1, true);
		scrolledComposite.setContent(allContents);

		scrolledComposite.setMinHeight(size.y);
		scrolledComposite.setMinWidth(size.x);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);

		this.setComposite(outerComposite);

		// Now that the page has been created, inform the observer
		getActionHandlerObserver().validatePage(this);
	}

	/**
	 * Creates the Button bar
	 * @param aParent the Composite to render the toolbar onto
	 */
	protected void createToolBar(Composite aParent) {
		ToolBar localToolbar = super.createToolBar(aParent, getConfigurationStep().getDescription());

		// The expand and collapse buttons only make sense when groups are Sections, which needs
		// more than one group.
		if (fNumberOfGroups > 1) {

			ToolItem expandToolItem = new ToolItem(localToolbar, SWT.PUSH);
			expandToolItem.setImage(PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_EXPAND_SECTION_KEY"));
			expandToolItem.addSelectionListener(getSectionExpandSelectionListener());
			expandToolItem.setToolTipText(PatternUIMessages.PatternGenerateEditor_POVPage_ToolTip_ExpandAll);

			ToolItem collapseToolItem = new ToolItem(localToolbar, SWT.PUSH);
			collapseToolItem.setImage(PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_COLLAPSE_SECTION_KEY"));
			collapseToolItem.addSelectionListener(getSectionCollapseSelectionListener());
			collapseToolItem.setToolTipText(PatternUIMessages.PatternGenerateEditor_POVPage_ToolTip_CollapseAll);
		}
	}

	/**
	 * Creates a Listener which collapses all of the Sections
	 * @return the SelectionListener instance
	 */
	protected SelectionListener getSectionCollapseSelectionListener() {
		// The listener is created once and then reused. It reads sectionList when fired, so it
		// acts on whatever Sections the latest createComposite produced.
		if (sectionCollapseListener == null) {
			sectionCollapseListener = new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent arg0) {
					widgetSelected(arg0);
				}

				public void widgetSelected(SelectionEvent arg0) {
					for (Iterator<Section> iterator = sectionList.iterator(); iterator.hasNext();) {
						Section section = iterator.next();
						section.setExpanded(false);
					}
				}
			};
		}
		return sectionCollapseListener;
	}

	/**
	 * Expands the Sections.
	 * @return The SelectionListener instance
	 */
	protected SelectionListener getSectionExpandSelectionListener() {
		if (sectionExpandListener == null) {
			sectionExpandListener = new SelectionListener() {

				public void widgetDefaultSelected(SelectionEvent arg0) {
					widgetSelected(arg0);
				}

				public void widgetSelected(SelectionEvent arg0) {
					for (Iterator<Section> iterator = sectionList.iterator(); iterator.hasNext();) {
						Section section = iterator.next();
						section.setExpanded(true);
					}
				}
			};
		}
		return sectionExpandListener;
	}

	/**
	 * Creates a POVSection
	 * @param aComposite parent to add Section to
	 * @param aGroup the Group to render
	 * @return the new Section
	 */
	protected Section createSection(Composite aComposite, Group aGroup) {

		String sectionLabelString = "";
		String sectionDescString = "";

		sectionLabelString = getPropertyEditorHelper().getController().getTranslatedValue(aGroup.getDisplayName());

		sectionDescString = getPropertyEditorHelper().getController().getTranslatedValue(aGroup.getDescription());

		// The group's expand flag is applied here, and again by the caller after getClient.
		Section section = getToolkit().createPOVSection(aComposite, sectionLabelString, sectionDescString, getPalette());
		GridData gd = new GridData(SWT.FILL, SWT.FILL, false, false);
		section.setLayoutData(gd);
		// The client must be set before the caller calls getClient, which casts it to Composite
		// for the editors.
		section.setClient(createEditorCompositeInSection(section, SWT.NONE));
		section.setExpanded(aGroup.isExpand());
		return section;

	}

	/**
	 * Creates a Composite
	 * @param aParentComposite the parent
	 * @param aStyle constant to be used when rendering
	 * @return the new two-column Composite
	 */
	protected Composite createEditorCompositeInSection(Composite aParentComposite, int aStyle) {
		Composite composite = getToolkit().createComposite(aParentComposite, aStyle);

		// Two columns hold a label and then its editor, one pair per parameter row.
		GridLayout layout = new GridLayout(2, false);

		layout.marginLeft = 5;
		layout.marginTop = 5;
		layout.marginRight = 5;
		layout.marginBottom = 5;
		layout.verticalSpacing = 1;
		layout.horizontalSpacing = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);
		return composite;
	}

	/**
	 * Creates the optional label and the property editor for the parameter.
	 * 
	 * @param aComposite
	 *            Composite to add the label and the editor to.
	 * @param aParameter
	 *            Parameter to create the editor for.
	 * @param showLabel
	 *            Whether a label is created for the parameter.
	 * @param aCurrentValue
	 *            The current value of the property.
	 * @return IPropertyEditor created for the parameter.
	 */
	protected IPropertyEditor createEditor(Composite aComposite, final Parameters.Parameter aParameter, boolean showLabel, final Object aCurrentValue) {

		// Create sub composite to hold the label and editor
		FormToolkit toolkit = getToolkit();

		// When labels are shown, a label cell and an editor cell are added for each parameter, to
		// fill both columns of the parent grid.
		if (showLabel) {
			GridLayout layout = new GridLayout(1, false);
			layout.marginLeft = 1;
			layout.marginTop = 0;
			layout.marginRight = 1;
			layout.marginBottom = 0;
			layout.verticalSpacing = 0;
			layout.horizontalSpacing = 0;
			final Composite labelComposite = toolkit.createComposite(aComposite, SWT.NONE);
			labelComposite.setLayout(layout);
			toolkit.setColumnLayoutData(labelComposite, 0, false);

			if (labelComposite.getLayoutData() instanceof GridData) {
				((GridData) labelComposite.getLayoutData()).widthHint = -1;
			}

			FormText labelFormText = toolkit.createFormText(labelComposite, false);
			labelFormText.setForeground(getPalette().getSectionTitleForeground());
			String displayName = "";
			if (aParameter.getDisplayName() != null) {
				displayName = getPropertyEditorHelper().getController().getTranslatedValue(aParameter.getDisplayName());
			}
			if (aParameter.isMandatory()) {
				// An asterisk marks a mandatory parameter. For example, a display name "Queue" on
				// a mandatory parameter gives the label "Queue*:".
				displayName += "*";
			}
			labelFormText.setText(displayName + ":", false, false);
		}

		GridLayout layout = new GridLayout(1, false);
		layout.marginLeft = 2;
		layout.marginTop = 0;
		layout.marginRight = 1;
		layout.marginBottom = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		layout.marginHeight = 0;

		final Composite editorComposite = getToolkit().createComposite(aComposite, SWT.NONE);
		editorComposite.setLayout(layout);
		editorComposite.setBackground(getPalette().getColumnBackground(1));
		editorComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		IPropertyEditor editor = createPropertyEditor(editorComposite, aParameter, aCurrentValue);

		return editor;
	}

	/**
	 * Displays the actual control (that comes from an IPropertyEditor) on the
	 * UI
	 * 
	 * @param aEditorComposite
	 * @param aEditor
	 */
	protected void displayEditor(Composite aEditorComposite, IPropertyEditor aEditor) {

		if (aEditor instanceof com.ibm.etools.mft.wizard.editor.model.IPropertyEditor) {
			// Set the helper and the toolkit
			((com.ibm.etools.mft.wizard.editor.model.IPropertyEditor) aEditor).setPropertyEditorHelper(getPropertyEditorHelper());
			((com.ibm.etools.mft.wizard.editor.model.IPropertyEditor) aEditor).setToolkit(getToolkit());
		}

		aEditor.createControls(aEditorComposite);
		getActionHandlerObserver().addPropertyEditor(aEditor, this);

		if (aEditor instanceof Observable) {
			((Observable) aEditor).addObserver(getActionHandlerObserver());
		}
	}

	/**
	 * Creates the property editor from the parameters schema information.
	 * 
	 * @param aParameter
	 *            Parameter from which to process.
	 * @param aCurrentValue
	 *            The current value of the property
	 * @return IPropertyEditor of the property.
	 */
	protected IPropertyEditor createPropertyEditor(Composite aEditorComposite, final Parameters.Parameter aParameter, final Object aCurrentValue) {
		String fieldLength = null;

		String helpString = null;
		if (aParameter.getHelpText() != null) {

			// this value may be an NLS key, so translate it
			helpString = getPropertyEditorHelper().getController().getTranslatedValue(aParameter.getHelpText());
			// without a translation no help is shown
			if (helpString == null || helpString.equalsIgnoreCase(aParameter.getHelpText().getNlKey())) {
				helpString = null;
			}
		}// end if
		IPropertyEditor propertyEditor = null;

		// Create a custom property editor
		if (WizardEditorUtils.isCustom(aParameter)) {
			String customEditorName = aParameter.getCustomEditor();

			// A name with no colon is looked up in the registry. A name with a colon is treated as
			// a class to create.
			if (customEditorName.lastIndexOf(":") == -1) {
				// This custom property editor is defined in the registry
				propertyEditor = Activator.getDefault().getCustomPropertyEditor(customEditorName);
			} else {
				// This custom property editor is defined in a plug-in
				propertyEditor = (IPropertyEditor) WizardEditorUtils.createInstanceOfClass(customEditorName);
			}

		} else if (aParameter.getSchema() != null && aParameter.getSchema().getValues() != null && aParameter.getSchema().getValues().getEnumValues() != null
				&& aParameter.getSchema().getValues().getEnumValues().getEnumValue() != null && aParameter.getSchema().getValues().getEnumValues().getEnumValue().size() > 1) {

			// Do not find the property editor from the registry if the enumeration list has a size of two
			// the radio buttons will be used, and thus we create the radio button property editor instance
			// directly
			if (aParameter.getSchema().getValues().getEnumValues().getEnumValue().size() == 2) {
				// Exactly two enum values give radio buttons, three or more give a combo box. One
				// value or an empty list falls through to the schema type.
				propertyEditor = new RadioButtonPropertyEditor();
			} else {
				propertyEditor = new ComboBoxPropertyEditor();
			}

		} else if (aParameter.getSchema() != null) {

			if (aParameter.getSchema().getType() == ParameterTypeEnum.BOOLEAN) {
				propertyEditor = POVEditorRegistry.getEditor("boolean");
			} else if (aParameter.getSchema().getType() == ParameterTypeEnum.INTEGER) {
				propertyEditor = new IntegerPropertyEditor();
			} else if (aParameter.getSchema().getType() == ParameterTypeEnum.STRING) {
				propertyEditor = new StringPropertyEditor();
			} else {
				propertyEditor = POVEditorRegistry.getEditor(aParameter.getSchema().getType().toString());
			}

		} else {
			propertyEditor = POVEditorRegistry.getEditor(ParameterTypeEnum.STRING.toString());
		}

		if (propertyEditor instanceof com.ibm.etools.mft.wizard.editor.model.IPropertyEditor) {
			// Set the Helper
			((com.ibm.etools.mft.wizard.editor.model.IPropertyEditor) propertyEditor).setPropertyEditorHelper(getPropertyEditorHelper());
			// Set the Toolkit
			((com.ibm.etools.mft.wizard.editor.model.IPropertyEditor) propertyEditor).setToolkit(getToolkit());
			// Set the tooltip
			((com.ibm.etools.mft.wizard.editor.model.IPropertyEditor) propertyEditor).setTooltip(helpString);
		}
		// Set the property
		propertyEditor.setProperty(aParameter);
		// Set the property name
		propertyEditor.setPropertyName(aParameter.getId());
		// Set the current value
		if (aCurrentValue != null) {
			// A null current value is not passed on, so the editor keeps its own default.
			propertyEditor.setCurrentValue(aCurrentValue);
		}

		// Sets if the property is required or not.
		propertyEditor.setRequired(aParameter.isMandatory());

		// Add the property to the page feature manager
		getActionHandlerObserver().addPropertyEditor(aParameter, propertyEditor, this);

		if (propertyEditor instanceof Observable) {
			((Observable) propertyEditor).addObserver(getActionHandlerObserver());
		}

		// Actually draw the control
		propertyEditor.createControls(aEditorComposite);

		// Editors that are not the wizard's own type have no setTooltip, so the help goes on the
		// first child they created instead. getChildren()[0] throws if they created no child.
		if (helpString != null && !(propertyEditor instanceof com.ibm.etools.mft.wizard.editor.model.IPropertyEditor)) {
			if (aEditorComposite.getChildren()[0] != null) {
				aEditorComposite.getChildren()[0].setToolTipText(helpString);
			}
		}

		// Perform additional business logic regarding the property
		if (aParameter.getActions() != null && aParameter.getActions().getAction().size() > 0) {
			for (Actions.Action action : (List<Actions.Action>) aParameter.getActions().getAction()) {
				// If this parameter has an action, the default may need to be
				// set based on the action.
				if (action.getType().equals(ActionTypeEnum.ENABLE)) {

					if (action.getDefault() != null) {
						// The default string is parsed with Boolean rules, so only "true", in any
						// case, enables the editor.
						propertyEditor.setEnable(new Boolean(action.getDefault()));
					}
				}
			}
		}

		return propertyEditor;
	}

	/**
	 * Panel has just been set as being active.
	 */
	@Override
	public void show() {
		super.show();

		for (IPropertyEditor unknownEditor : editors) {
			if (unknownEditor instanceof ICustomPropertyEditor) {
				((ICustomPropertyEditor) unknownEditor).show();
			}
		}

		// fStatusArea is set by createComposite, so show must not run before that.
		fStatusArea.refresh();
	}

	/**
	 * Panel has just been set as not being active.
	 */
	@Override
	public void hide() {
		super.hide();

		for (IPropertyEditor unknownEditor : editors) {
			if (unknownEditor instanceof ICustomPropertyEditor) {
				((ICustomPropertyEditor) unknownEditor).hide();
			}
		}
	}

	// code to handle warning and error decorations on the status bar. An error
	// is always shown, a warning is shown unless an error is shown, and info or
	// cancel statuses are shown unless an error or a warning is shown.
	// An OK or null status clears the status bar.
	@Override
	public void displayStatus(IStatus status) {

		if (status != null) {
			if (status.getSeverity() == IStatus.ERROR) {
				fStatusArea.showStatus(status);
			} else if (status.getSeverity() == IStatus.WARNING) {
				// Lower severities never replace a shown error. An INFO or CANCEL status also
				// never replaces a warning.
				if ((fStatusArea.getStatus() == null || fStatusArea.getStatus().getSeverity() != IStatus.ERROR)) {
					fStatusArea.showStatus(status);
				}
			} else if (status.getSeverity() == IStatus.INFO) {
				if ((fStatusArea.getStatus() == null || (fStatusArea.getStatus().getSeverity() != IStatus.ERROR && fStatusArea.getStatus().getSeverity() != IStatus.WARNING))) {
					fStatusArea.showStatus(status);
				}
			} else if (status.getSeverity() == IStatus.CANCEL) {
				if ((fStatusArea.getStatus() == null || (fStatusArea.getStatus().getSeverity() != IStatus.ERROR && fStatusArea.getStatus().getSeverity() != IStatus.WARNING))) {
					fStatusArea.showStatus(status);
				}
			} else if (status.getSeverity() == IStatus.OK) {
				// clear the status bar
				fStatusArea.clear();
			}
		} else {
			// clear the status bar if the status is null
			fStatusArea.clear();
		}
	}

	@Override
	public void removeStatus(IStatus status) {
		// Matching is by identity, so the status is cleared only when this exact status object is
		// still shown.
		if (fStatusArea.getStatus() == status) {
			fStatusArea.clear();
		}
	}

	@Override
	public boolean doesPageHaveAnError() {
		if (fStatusArea != null && fStatusArea.getStatus() != null && fStatusArea.getStatus().getSeverity() == IStatus.ERROR) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Dispose the page
	 */
	@Override
	public void dispose() {
		super.dispose();

		for (IPropertyEditor unknownEditor : editors) {
			if (unknownEditor instanceof AbstractPropertyEditor) {
				((AbstractPropertyEditor) unknownEditor).dispose();
			}
		}
	}
}
