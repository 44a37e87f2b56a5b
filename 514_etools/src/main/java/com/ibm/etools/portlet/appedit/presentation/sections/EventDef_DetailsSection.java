/*
 * Edits one event definition of a portlet 2.0 application model, chosen in a main section: its
 * name, its namespace (the application default or a custom URI, picked by two radio buttons), its
 * value type (typed in or chosen from a Java type dialog) and a description for each language.
 * Widget edits become EMF commands run on the editing domain's command stack, built either in
 * handleFocusLost when a text loses focus or in the button handlers. refresh pulls model values
 * back into the widgets, and fAdapter is attached to the model objects so that model changes reach
 * this section. The event name lives in one of two places: the plain name for the default
 * namespace, or the local part of the QName for a custom namespace. removeListeners detaches
 * fAdapter again.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionWithLang;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.common.QName;
import org.eclipse.jst.j2ee.common.internal.impl.CommonFactoryImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * The widgets are built in createCollapsableClient; refresh and the update methods return early
 * while they are still null or disposed.
 */
public class EventDef_DetailsSection extends PortletSectionWithLang {

	private Text fNameText;
	private Text fDescriptionText;
	private Text nsText;
	private Text fValueTypeText;

	/**
	 * Language of the description being edited. updateDescriptionText sets it from fLangProvider,
	 * and handleFocusLost uses it to find or create the matching description; it may be null.
	 */
	private String currentLang;

	/** For default and custom namespace ui */
	private Button[] nsButtons;
	
	private Button fValueTypeButton;

	/**
	 * Created in setupTextListeners and added to the application, to each shown event definition,
	 * to its QName and to its descriptions, so model changes notify this section; removeListeners
	 * takes it off again and sets it to null.
	 */
	private SimpleTextAdapter fAdapter;
	/**
	 * Created lazily in addSelectionListener, so both namespace radio buttons share this one
	 * listener.
	 */
	private SelectionAdapter fSelectionAdapter;


	public EventDef_DetailsSection(Composite parent, int style, String aTitle, String formInfo, 
			SectionControlInitializer initializer)
	{
		super(parent, style, aTitle, formInfo, initializer);
	}

	/**
	 * Builds the name row, the namespace radios with their text, the value type row with a Browse
	 * button, the language area and the description box, then gives all labels one width so the
	 * text columns line up.
	 */
	protected Composite createCollapsableClient(Composite c) {
		Composite container = getWf().createComposite(c);

		Composite nameContainer = getWf().createComposite(container);
		GridLayout nameLayout = new GridLayout();
		nameLayout.numColumns = 2;
		nameLayout.verticalSpacing = 7;
		nameLayout.horizontalSpacing = 6;
		nameContainer.setLayout(nameLayout);
		GridData nameData = new GridData(GridData.FILL_BOTH);
		nameContainer.setLayoutData(nameData);
		Label nameLabel = getWf().createLabel(nameContainer, PortletAppEditUI._UI_Event_name);
		// -1 is SWT.DEFAULT, so this is the label's preferred width; max keeps the widest label
		// seen so far.
		int max = nameLabel.computeSize(-1, -1).x;
		fNameText = getWf().createText(nameContainer, "");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fNameText.setLayoutData(gd);
		getWf().paintBordersFor(nameContainer);

		Composite nsContainer = getWf().createComposite(container);
		GridLayout nsLayout = new GridLayout();
		nsLayout.verticalSpacing = 7;
		nsLayout.horizontalSpacing = 6;
		nsContainer.setLayout(nsLayout);

		// Index 0 is the default namespace and index 1 the custom one; getSelectionIndex,
		// setNSText and handleFocusLost all rely on this order.
		nsButtons = new Button[2];
		for (int i = 0; i < nsButtons.length; i++) {
			String resource = null;
			switch (i) {
			case 0:
				//default namespace URI
				resource = PortletAppEditUI._UI_Label_for_default_namespace;
				break;
			case 1:
				//custom namespace URI
				resource = PortletAppEditUI._UI_Label_for_custom_namespace;
				break;
			}
			nsButtons[i] = getWf().createButton(nsContainer, resource, SWT.RADIO);
		}

		nsText = getWf().createText(nsContainer, "");
		GridData nsTextData = new GridData(GridData.FILL_BOTH);
		nsTextData.horizontalIndent = 20;
		nsText.setLayoutData(nsTextData);
		getWf().paintBordersFor(nsContainer);
		
		Composite valueTypeContainer = getWf().createComposite(container);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 7;
		layout.horizontalSpacing = 6;
		valueTypeContainer.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		valueTypeContainer.setLayoutData(data);
		
		Label valueTypeLabel = getWf().createLabel(valueTypeContainer, PortletAppEditUI._UI_Label_for_value_type);
		max = java.lang.Math.max(valueTypeLabel.computeSize(-1, -1).x, max);
		fValueTypeText = getWf().createText(valueTypeContainer, "", SWT.SINGLE);
		GridData valueTypeTextData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		fValueTypeText.setLayoutData(valueTypeTextData);
		
		fValueTypeButton = getWf().createButton(valueTypeContainer, PortletAppEditUI._UI_Browse___, SWT.PUSH);
		fValueTypeButton.setLayoutData(new GridData());
		fValueTypeButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleValueButtonSelected(event);
			}
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		getWf().paintBordersFor(valueTypeContainer);

		// The outer container is one column with no spacing, so the row composites stack straight
		// on top of each other.
		layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		data = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(data);
		container.setLayout(layout);

		/* Lang Area */
		createLangArea20(container, 1);

		Composite descContainer = getWf().createComposite(container);
		GridLayout descLayout = new GridLayout();
		descLayout.numColumns = 2;
		descLayout.verticalSpacing = 7;
		descLayout.horizontalSpacing = 6;
		descContainer.setLayout(descLayout);
		GridData descData = new GridData(GridData.FILL_BOTH);
		descContainer.setLayoutData(descData);

		Label descLabel = getWf().createLabel(descContainer, PortletAppEditUI._UI_Description);
		max = java.lang.Math.max(descLabel.computeSize(-1, -1).x, max);
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		descLabel.setLayoutData(gd);
		fDescriptionText = getWf().createText(descContainer, "", SWT.MULTI | SWT.WRAP | 
				SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_BOTH);
		
		gd.heightHint = 40;
		fDescriptionText.setLayoutData(gd);

		// The widest label, counting the language area's label, sets one width hint for all
		// labels. For example, label widths 60, 80 and 70 with a language label of 90 give a width
		// of 90 everywhere.
		int langWidth = getLangLabelWidth20();
		max = java.lang.Math.max(max, langWidth);
		gd = new GridData();
		gd.widthHint = max;
		descLabel.setLayoutData(gd);
		setLangLabelWidth20(max);
		nameLabel.setLayoutData(gd);
		valueTypeLabel.setLayoutData(gd);
		gd = new GridData(GridData.FILL_BOTH);
		// Indenting the namespace block by the label width starts the radios under the text column
		// rather than under the labels.
		gd.horizontalIndent = max;
		nsContainer.setLayoutData(gd);
		
		getWf().paintBordersFor(descContainer);

		// Listeners are attached only after every widget exists, because the handlers read all the
		// fields.
		addButtonListeners();
		addFocusListener(fNameText);
		addFocusListener(fDescriptionText);
		addFocusListener(nsText);
		addFocusListener(fValueTypeText);
		return container;
	}


	private void addButtonListeners() {
		for (int i = 0; i < nsButtons.length; i++) {
			addSelectionListener(nsButtons[i]);
		}
	}	
	
	protected void addSelectionListener(Button b) {
		if (fSelectionAdapter == null) {
 		    fSelectionAdapter = new SelectionAdapter() {
 				public void widgetSelected(SelectionEvent e) {
 					handleButtonSelected(e);
 				}
 			};
 		}
 		b.addSelectionListener(fSelectionAdapter);		
 	}

	/**
	 * 
	 * @return -1 if no button selected, 0 for default namespace URI, 1 for custom NS
	 */
	private int getSelectionIndex()
	{
		for (int i = 0; i < nsButtons.length; i++) {
			if (nsButtons[i].getSelection())
				return i; }
		return -1;
	}
	/**
	 * Reacts to a namespace radio click. Choosing default turns a QName into a plain name, and
	 * choosing custom only clears nsText so a URI can be typed; the QName itself is created in
	 * handleFocusLost once nsText loses focus with text in it.
	 */
	protected void handleButtonSelected(SelectionEvent e) {
		EventDefinitionType eventDefinition = (EventDefinitionType)getSelectedOjectFromMainSection();
		if (eventDefinition == null)
			return;
		
		// Clicking one radio also deselects the other, and both fire this listener; only the
		// button that is now selected is acted on.
		boolean handle = e.widget == nsButtons[getSelectionIndex()];
		String eventName = null;
		CompoundCommand cmd = new CompoundCommand();
		
		if (handle && validateState()) {
			int index = getSelectionIndex();
			// If a plain name is already set, the event already uses the default namespace, so
			// refresh just puts the radios back in line with the model.
			if(index == 0) {
				eventName = eventDefinition.getName();
				if(eventName != null) {
					refresh();
					return;
				}
				// Remove event QName first
				cmd.append( SetCommand.create(getEditingDomain(),
						eventDefinition, PortletSectionUtil.getPortletapplication20Package().getEventDefinitionType_Qname(), null) );
				
				// The commands have not run yet, so getQname still returns the old QName, whose
				// local part becomes the plain name. For example, QName {urn:shop}orderPlaced
				// gives the name orderPlaced, and the QName is cleared.
				eventName = ((QName)eventDefinition.getQname()).getLocalPart();
				cmd.append( SetCommand.create(getEditingDomain(),
						eventDefinition, PortletSectionUtil.getPortletapplication20Package().getEventDefinitionType_Name(), eventName) );				
			}
			else if(index == 1) {
				// A QName already present means a custom URI is set, so there is nothing to do.
				QName qname = (QName)eventDefinition.getQname();
				// Custom event namespace.
				if (qname != null) { 
					// The custom event uri is already set. Ignore the button click.
					return;
				}
				setNSText(true, ""); //$NON-NLS-1$
					
			}
			cmd.setLabel(PortletAppEditUI._UI_NamespaceURI_change);
			getEditingDomain().getCommandStack().execute(cmd);
		}
	}		

	/**
	 * Opens a type dialog limited to this section's project, then sets the event's value type to
	 * the fully qualified name of the chosen type in one undoable command.
	 */
	protected void handleValueButtonSelected(SelectionEvent e) {
		EventDefinitionType eventDefinition = (EventDefinitionType)getSelectedOjectFromMainSection();
		if (eventDefinition == null || this.getProject() == null)
			return;

		if (validateState()) {
			SelectionDialog dialog = null;
			String newClassName = null;
			try {
				dialog = JavaUI.createTypeDialog(fValueTypeButton.getShell(), PlatformUI.getWorkbench().getProgressService(), 
					SearchEngine.createJavaSearchScope(new IJavaProject[] {JavaCore.create(this.getProject())}), 
					512, false);
			} catch (JavaModelException exp) {
				exp.printStackTrace(); }
			// A JavaModelException leaves dialog null, and the method then stops without changing
			// the model.
			if (dialog == null)
				return;
			dialog.setTitle(PortletAppEditUI._UI_Select_Value_Type);
			if (dialog.open() == Window.OK) {
				Object[] types = dialog.getResult();
				if (types != null && types.length > 0 && 
					(types[0] instanceof IType)) {
					IType thisType = (IType)types[0];
					newClassName = thisType.getFullyQualifiedName();
				}
			} 
			
			String label = PortletAppEditUI._UI_ValueType_change;
			Command cmd = null;
			cmd = SetCommand.create(getEditingDomain(),
						eventDefinition, PortletSectionUtil.getPortletapplication20Package().getEventDefinitionType_ValueType(), newClassName);
				      
			if (cmd != null) {
				((AbstractCommand)cmd).setLabel(label);
				getEditingDomain().getCommandStack().execute(cmd);
			}

			// Shows the value type now in the model.
			updateValueTypeText();
		}
	}

	/**
	 * Compares the text of the widget that lost focus with the model and, if they differ and
	 * validateState allows it, builds one command that is run at the end with a label for undo.
	 * While the widget still has focus, its text is compared untrimmed; otherwise it is trimmed
	 * first.
	 */
	protected void handleFocusLost(FocusEvent e) {
		// Running a command can refresh widgets and fire focus events again; the flag stops that
		// second pass, and every return path clears it.
		if (fInFocusLost)
			return;
		fInFocusLost = true;
		
		Command cmd = null;
		String label = ""; //$NON-NLS-1$
		
		EventDefinitionType eventDefinition = (EventDefinitionType)getSelectedOjectFromMainSection();
		if (eventDefinition == null) {
			fInFocusLost = false;			
			return;
		}
		
		EStructuralFeature feature = null;
		String value = null;
		String newText = null;

		JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();

		if (e.widget == nsText) {
			// Handle namespace URI change.
			QName existingQName = (QName)eventDefinition.getQname();
			String existingURI = null;
			// An existing QName is replaced by a new one that keeps its prefix and local part and
			// takes the new URI.
			if (existingQName != null) { //user wants to change the namespace URI
				existingURI = existingQName.getNamespaceURI();								
				newText = nsText.isFocusControl() ? nsText.getText() : nsText.getText().trim();
				if (!newText.equals(PortletSectionUtil.convertNull(existingURI != null ? existingURI : ""))) { //$NON-NLS-1$
					if (validateState()) {
						feature = wap.getEventDefinitionType_Qname();
						label = PortletAppEditUI._UI_NamespaceURI_change;
						
				    	CommonFactoryImpl commonFactory = new CommonFactoryImpl();
				    	QName newQName = commonFactory.createQName();
				    	// Arguments are prefix or URI, namespace URI and local part, in that
				    	// order.
				    	newQName.setValues(existingQName.getInternalPrefixOrNsURI(), newText, existingQName.getLocalPart());

						cmd = SetCommand.create(getEditingDomain(), eventDefinition, 
								feature, newQName);
					} else {
						updateName();
					}
				}
			} else {//user wants to enable the namespace with new custom namespace
				// With no QName the event uses a plain name; entering a custom URI turns it into a
				// QName.
				newText = nsText.isFocusControl() ? nsText.getText() : nsText.getText().trim();
				boolean isDefault = nsButtons[0].getSelection();
				// Empty text, or the default radio still selected, means no custom namespace was
				// asked for.
				if (newText.length() == 0 || isDefault) {
					fInFocusLost = false;		
					return;
				}
				if (validateState()) {
					feature = wap.getEventDefinitionType_Qname();
					label = PortletAppEditUI._UI_NamespaceURI_change;
										
					//Execute eventQName change(from undefined to defined), and set event name to null
					cmd = new CompoundCommand();
					((CompoundCommand)cmd).append( SetCommand.create(getEditingDomain(),
							eventDefinition, PortletSectionUtil.getPortletapplication20Package().getEventDefinitionType_Name(), null) );
					
					CommonFactoryImpl commonFactory = new CommonFactoryImpl();
			    	QName newQName = commonFactory.createQName();
					// The current plain name becomes the local part, and it is read before the
					// commands run. For example, name orderPlaced with URI urn:shop gives QName
					// (default prefix, urn:shop, orderPlaced), and the plain name is set to null.
					newQName.setValues(PortletAppEditUI._UI_Default_Namespace_prefix, newText, eventDefinition.getName());
					((CompoundCommand)cmd).append( SetCommand.create(getEditingDomain(),
							eventDefinition, feature, newQName) );
				} else {
					updateName();
				}
			}
		}
		// Writes to the same place updateName reads from: the plain name if one is set, otherwise
		// the QName's local part.
		if (e.widget == fNameText) {
			// Handle event QName/name change.
			
			// If event name is null, the qname is used, otherwise the name is used.
			String existingName = eventDefinition.getName();
			if(existingName != null) { //user wants to change the event name
				newText = fNameText.isFocusControl() ? fNameText.getText() : fNameText.getText().trim();
				if (!newText.equals(PortletSectionUtil.convertNull(existingName != null ? existingName : ""))) { //$NON-NLS-1$
					if (validateState()) {
						feature = wap.getEventDefinitionType_Name();
						value = newText;
						label = PortletAppEditUI._UI_Event_Name_change;
						cmd = SetCommand.create(getEditingDomain(),
								eventDefinition, feature, value);					
					} else {
						updateName();
					}
				}
				
			}else { //user wants to set new event QName
				QName existingQName = (QName)eventDefinition.getQname();
				existingName = existingQName.getLocalPart();
				newText = fNameText.isFocusControl() ? fNameText.getText() : fNameText.getText().trim();
				if (!newText.equals(PortletSectionUtil.convertNull(existingName != null ? existingName : ""))) { //$NON-NLS-1$
					if (validateState()) {
						feature = wap.getEventDefinitionType_Qname();
						
				    	CommonFactoryImpl commonFactory = new CommonFactoryImpl();
				    	QName newQName = commonFactory.createQName();
				    	// Keeps the prefix and namespace URI and replaces only the local part.
				    	newQName.setValues(existingQName.getInternalPrefixOrNsURI(), existingQName.getNamespaceURI(), newText);
				    	
				    	label = PortletAppEditUI._UI_Event_Name_change;
						cmd = SetCommand.create(getEditingDomain(), eventDefinition, 
								feature, newQName);
					} else {
						updateName();
					}
				}
			}
		}		

		// Description text is compared without trimming, against the description for currentLang.
		if (e.widget == fDescriptionText) {
			newText = fDescriptionText.getText();
			EList descs = eventDefinition.getDescription();
			DescriptionType existingDesc = PortletapplicationUtil20.getDescription(descs, currentLang);
			if (!newText.equals(PortletSectionUtil.convertNull(existingDesc != null ?
					existingDesc.getValue() : ""))) { //$NON-NLS-1$
				if (validateState()) {
					// With a description already present, its value is changed; with none, a new
					// one is added to the event's description list.
					feature = existingDesc != null ? 
							wap.getDescriptionType_Value() :
							wap.getEventDefinitionType_Description();
					value = newText;
					label = PortletAppEditUI._UI_Description_change;
				} else {
					updateDescriptionText();
				}
				
				// feature stays null when validateState refused the change, so no command is
				// built.
				if(feature != null) {
					if(existingDesc == null) {
						//create new one
						JSRPortlet20Factory factory = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
						existingDesc = factory.createDescriptionType();
						// A lang is set only when a language is selected.
						if (currentLang != null) {
							existingDesc.setLang(currentLang);
						}
						existingDesc.setValue(value);
						cmd = AddCommand.create(getEditingDomain(),
								eventDefinition, feature, existingDesc);
						// The new description gets the adapter, so later changes to it refresh
						// this section.
						EList adapters = existingDesc.eAdapters();
						adapters.add(fAdapter);
					}else {
						// Handle empty string(delete existing description)
						if(value.length() != 0)
							cmd = SetCommand.create(getEditingDomain(), existingDesc, feature, value);
						else
							cmd = RemoveCommand.create(getEditingDomain(), eventDefinition,
									wap.getEventDefinitionType_Description(), existingDesc);	
					}
				}					
			} 
		}
		if (e.widget == fValueTypeText) {
			String existingValueType = eventDefinition.getValueType();
			newText = fValueTypeText.isFocusControl() ? fValueTypeText.getText() : fValueTypeText.getText().trim();
			if (!newText.equals(PortletSectionUtil.convertNull(existingValueType != null ? existingValueType : ""))) { //$NON-NLS-1$
				if (validateState()) {
					feature = wap.getEventDefinitionType_ValueType();
					value = newText;
					label = PortletAppEditUI._UI_ValueType_change;
				} else
					refresh();
				cmd = SetCommand.create(getEditingDomain(),
						eventDefinition, feature, value);
			}
		}	
		// At most one command is built per focus event, and the label names it for undo and redo.
		if (cmd != null) {
			((AbstractCommand)cmd).setLabel(label);
			getEditingDomain().getCommandStack().execute(cmd);
		}
		fInFocusLost = false;
	}

	/**
	 * Returns until all four texts exist and canRefresh allows it; then reloads every field from
	 * the selected event definition.
	 */
	public void refresh() {
		if (fDescriptionText == null || 
			fNameText == null || 
			nsText == null ||
			fValueTypeText == null
			) {
			return;
	    }
		if (!canRefresh()) {
			return;
	    }

		EventDefinitionType eventDefinition = (EventDefinitionType)getSelectedOjectFromMainSection();
		// Enabling comes first because disabling clears the namespace radios and text, which
		// updateName then sets from the model.
		enableWidgets(eventDefinition != null);
		updateName();
		updateLangPart20(eventDefinition != null);
		updateDescriptionText();
		updateValueTypeText();
	}

	/**
	 * Attaches a new adapter to the application model, so changes at that level also refresh this
	 * section.
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		fAdapter = new SimpleTextAdapter(this);
		EList adapters = null;
		adapters = getPortletApp20Model().eAdapters();	
		 if (!adapters.contains(fAdapter) ) { adapters.add(fAdapter); }
	}

	/**
	 * Does nothing in read-only mode or once any text is disposed. Disabling also clears both
	 * radios and the namespace text; enabling leaves nsText's state to setNSText.
	 */
	protected void enableWidgets(boolean enabled) {
		if (isReadOnly() || 
			fDescriptionText.isDisposed() ||
			fNameText.isDisposed() ||
			fValueTypeText.isDisposed() ||
			nsText.isDisposed())
			return;

		fDescriptionText.setEnabled(enabled);
		fNameText.setEnabled(enabled);
		fValueTypeText.setEnabled(enabled);
		fValueTypeButton.setEnabled(enabled);
		

		for (Button bs : nsButtons) {
			if (!enabled) {
				bs.setSelection(enabled);
				nsText.setText("");
				nsText.setEnabled(enabled);
			}
			bs.setEnabled(enabled);
		}

	}

	
	/**
	 * Shows the QName's local part with the custom namespace when the plain name is null, and the
	 * plain name with the default namespace otherwise. The adapter is attached to the event and to
	 * its QName so renames are seen.
	 */
	private void updateName() {
		if (fNameText.isDisposed())
			return;
		EventDefinitionType eventDefinition = (EventDefinitionType)getSelectedOjectFromMainSection();
		if (eventDefinition != null) {
			PortletapplicationUtil20.adaptTextAdapter(eventDefinition, fAdapter);

			// if no name, then it has a qname, 
			String eventName = eventDefinition.getName();
			if(eventName == null) {
				QName qname = (QName)eventDefinition.getQname();
				if(qname == null) //impossible
					return;

				PortletapplicationUtil.adaptTextAdapter(qname, fAdapter);	
				eventName = qname.getLocalPart();

				//handle namespace also
				setNSText(true, ((QName)eventDefinition.getQname()).getNamespaceURI());
			}
			else {//no event qname, use default ns
				setNSText(false, null);
			}
			
			String value = PortletSectionUtil.convertNull(eventName != null ? eventName : null);
			// Text is set only when it differs, so an unchanged value does not reset the widget.
			if (!value.equals(fNameText.getText()))	{
				fNameText.setText(value);
			}

		} else
			fNameText.setText(""); //$NON-NLS-1$
	}


	/**
	 * Reads the selected language first, because currentLang decides which description is shown
	 * and later which one handleFocusLost edits.
	 */
	private void updateDescriptionText() {
		if (fDescriptionText.isDisposed())
			return;

		EventDefinitionType eventDefinition = (EventDefinitionType)getSelectedOjectFromMainSection();
		if (eventDefinition != null) {
			EList adapters = eventDefinition.eAdapters();
			if (!adapters.contains(fAdapter) ) adapters.add(fAdapter);

			EList descs = eventDefinition.getDescription();
			if (fLangProvider != null)
				currentLang = fLangProvider.getSelectedLang();
			DescriptionType desc = PortletapplicationUtil20.getDescription(descs, currentLang);
			if (desc != null) {
				adapters = desc.eAdapters();
				if (!adapters.contains(fAdapter) ) adapters.add(fAdapter);
			}
			
			String value = PortletSectionUtil.convertNull(desc != null ? desc.getValue() : null);
			if (!value.equals(fDescriptionText.getText()))
				fDescriptionText.setText(value);
		} else
			fDescriptionText.setText(""); //$NON-NLS-1$
	}


	/**
	 * Sets the radios and namespace text. The default namespace comes from the application model,
	 * shown disabled, with "" when none is set. A custom URI is shown editable.
	 */
	private void setNSText(boolean isCustomNS, String namespaceURI) {
		if (nsText.isDisposed())
			return;

		// If the same custom URI is already shown, only the enabled state is ensured, so the text
		// the user is typing is not reset.
		if (isCustomNS && namespaceURI!= null && namespaceURI.equals(nsText.getText())) {
			if (!nsText.isEnabled())
				nsText.setEnabled(true);
			return;
		}
	
		nsButtons[0].setSelection(!isCustomNS);
		nsButtons[1].setSelection(isCustomNS);
		if (!isCustomNS) {
			String defaultNS = getPortletApp20Model().getDefaultNamespace();
			defaultNS = defaultNS == null ? "" : defaultNS;
			nsText.setText(defaultNS);
			nsText.setEnabled(false);
		} else {
			nsText.setText(namespaceURI);
			nsText.setEnabled(true);
			nsText.setEditable(true);
		}
	}
	
	/**
	 * Attaches the adapter to the event and shows its value type, or an empty field when no event
	 * is selected.
	 */
	private void updateValueTypeText() {
		if (fValueTypeText.isDisposed())
			return;

		EventDefinitionType eventDefinition = (EventDefinitionType)getSelectedOjectFromMainSection();
		if (eventDefinition != null) {
			PortletapplicationUtil.adaptTextAdapter(eventDefinition, fAdapter);
			String valueType = PortletSectionUtil.convertNull(eventDefinition.getValueType());
			if (!valueType.equals(fValueTypeText.getText()))
				fValueTypeText.setText(valueType);
		} else
			fValueTypeText.setText(""); //$NON-NLS-1$		
	}	
	

	/**
	 * A new language changes which description is shown, and refresh reloads it.
	 */
	protected void handleLangSelected(SelectionEvent event) {
		refresh();
	}
	
	public void setLangProvider(LanguageProvider provider) {
		fLangProvider = provider;
	}


	/**
	 * Takes the adapter off the application, every event definition, each QName and each
	 * description list. fAdapter then becomes null, so a second call does nothing.
	 */
	public void removeListeners() {
		if (fAdapter != null) {
			PortletAppType portletApp = getPortletApp20Model();
			if (portletApp != null) {
				portletApp.eAdapters().remove(fAdapter);
				Iterator it = portletApp.getEventDefinition().iterator();
				while (it.hasNext()) {
					EventDefinitionType eventDefinition = (EventDefinitionType)it.next();
					if (eventDefinition == null)
						continue;
					eventDefinition.eAdapters().remove(fAdapter);
					QName qname = (QName)eventDefinition.getQname();
					if(qname != null)
						qname.eAdapters().remove(fAdapter);
					PortletapplicationUtil20.removeAdapters(eventDefinition.getDescription(), fAdapter);
					
				}
			}
			fAdapter = null;
		}		
	}


}
