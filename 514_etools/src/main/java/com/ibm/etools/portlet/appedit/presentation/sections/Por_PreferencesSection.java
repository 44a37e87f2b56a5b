/*
 * Edits the portlet preferences of the portlet chosen in the editor's main section: a table lists
 * its preference entries with add, edit and remove buttons, and a text field with a browse button
 * holds the preferences validator class name. Every handler branches on portletAPIType, using the
 * app10 model for "JSR168" and the app20 model for "JSR286", and resolves that type lazily from
 * the PortletArtifactEdit when it is still null. Model changes are built as EMF commands and
 * executed on the editing domain's command stack, then the table and validator field are refreshed
 * from the model. fPreferences and fPreferences20 cache the selected portlet's preferences object;
 * selectionChanged, refresh and the content providers re-read it. fAdapter is attached to the
 * model in setupTextListeners and updateValidator and is detached again in removeListeners.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.ReadOnlyType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.PortletTypeSelectionUtil;
import com.ibm.etools.portlet.appedit.dialogs.PreferenceDialog;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.AbstractViewerFocusListener;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationFilter;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryContentProvider;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.wst.common.frameworks.internal.operations.IHeadlessRunnableWithProgress;

public class Por_PreferencesSection extends PortletAbstractTableSection {
	/**
	 * JSR168 content provider that, after its normal notification handling, re-reads the selected
	 * portlet's preferences and re-shows the validator name whenever the changed feature is the
	 * preferences-validator attribute.
	 */
	class PPAFCP extends PortletCommonAdapterFactoryContentProvider {
		public PPAFCP(AdapterFactory anAdapterFactory, EClass rootClassNameOfNotifiedObjects) {
			super(anAdapterFactory, rootClassNameOfNotifiedObjects);
		}
		public void notifyChanged(Notification notify) {
			// Base handling runs first so the viewer reflects the change before the validator
			// field is updated.
			super.notifyChanged(notify); //Handle normal (including task specific notifications)
			//Get changed feature
			Object notifier = notify.getFeature();
			//Handle event types we care about
			if (notifier instanceof EStructuralFeature) {
				//Init flag
				boolean updatePreferences = notifier == PortletSectionUtil.getPortletapplicationPackage().getPortletPreferencesType_PreferencesValidator();
				//If we should update portlet preferences...handle event-notifier type
				if (updatePreferences) {
					//Resolve portlet
					PortletType portlet = (PortletType)getSelectedOjectFromMainSection();
					//Sanity check
					if (fClassButton != null && getProject() != null && portlet != null) {
						//Resolve portlet preferences 
						fPreferences = portlet.getPortletPreferences();
						//Update validator
						updateValidator(fPreferences);
					}
				}
			}
		}
	}

	/**
	 * JSR286 twin of PPAFCP: same validator check against the app20 package, writing
	 * fPreferences20 instead of fPreferences.
	 */
	class PPAFCP20 extends PortletCommonAdapterFactoryContentProvider20 {
		public PPAFCP20(AdapterFactory anAdapterFactory, EClass rootClassNameOfNotifiedObjects) {
			super(anAdapterFactory, rootClassNameOfNotifiedObjects);
		}
		public void notifyChanged(Notification notify) {
			super.notifyChanged(notify); //Handle normal (including task specific notifications)
			//Get changed feature
			Object notifier = notify.getFeature();
			//Handle event types we care about
			if (notifier instanceof EStructuralFeature) {
				//Init flag
				boolean updatePreferences = notifier == PortletSectionUtil.getPortletapplication20Package().getPortletPreferencesType_PreferencesValidator();
				//If we should update portlet preferences...handle event-notifier type
				if (updatePreferences) {
					//Resolve portlet
					com.ibm.etools.portal.model.app20.PortletType portlet = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
					//Sanity check
					if (fClassButton != null && getProject() != null && portlet != null) {
						//Resolve portlet preferences 
						fPreferences20 = portlet.getPortletPreferences();
						//Update validator
						updateValidator(fPreferences20);
					}
				}
			}
		}
	}

	
	/**
	 * Focus listener for the validator text field; losing focus is the point where typed text is
	 * committed to the model.
	 */
	class PAPFocusListener extends AbstractViewerFocusListener{
		public void focusLost(FocusEvent e) {
			handleFocusLost(e);
		}
	}
	/**
	 * Re-entry guard for handleFocusLost: while it is true, a focus-lost event raised during
	 * command execution or refresh is ignored.
	 */
	protected boolean fInFocusLost = false;
	private Text fClassName;
	private Button fClassButton;
	/**
	 * Cached JSR168 preferences of the selected portlet; null when the portlet has none, which
	 * makes the handlers create a new preferences object.
	 */
	private PortletPreferencesType fPreferences;
	/**
	 * Cached JSR286 preferences, used in place of fPreferences when portletAPIType is "JSR286".
	 */
	private com.ibm.etools.portal.model.app20.PortletPreferencesType fPreferences20;
	private PAPFocusListener fFocusListener;
	/**
	 * Adapter created in setupTextListeners and registered on model objects; removeListeners takes
	 * it off again and clears this field.
	 */
	private SimpleTextAdapter fAdapter;
	/**
	 * Holds "JSR168" or "JSR286"; for any other value every branch below is skipped and the
	 * handlers do nothing model-specific.
	 */
	private String portletAPIType;

	/**
	 * Installs the model-specific viewer filter and content provider for the API type, then gives
	 * the viewer its input.
	 */
	public Por_PreferencesSection(Composite parent, int style, String title, String description, SectionEditableControlInitializer initializer) {
		super(parent, style, title, description, initializer);
		if(portletAPIType == null)
		    portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		    if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
		    {
		    	
		        viewer.addFilter(new PortletApplicationFilter(28));

		        AdapterFactory af = getEditingDomain().getAdapterFactory();
		        JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
		        // The provider is rooted at the PreferenceType class, so the notifications it
		        // handles concern preference entries of the app10 model.
		        setContentProvider(new PPAFCP(af, pap.getPreferenceType()));
		    } else
		    if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
		    {
		        viewer.addFilter(new PortletApplicationFilter20(28));

		        AdapterFactory af = getEditingDomain().getAdapterFactory();
		        JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		        // Same set-up for JSR286, using the app20 package's PreferenceType and PPAFCP20.
		        setContentProvider(new PPAFCP20(af, pap.getPreferenceType()));
		    }
		// Runs after the content provider is installed so the input is rendered through the
		// model-specific provider.
		setInputFromModel(getArtifactEdit());
	}

	/**
	 * @see PortletAbstractTableSection#createCollapsableClient(Composite)
	 */

	public Composite createCollapsableClient(Composite parent) {
		// Re-reads the API type from the artifact edit before the widgets that depend on it are
		// built.
		portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		Composite sectionClient = super.createCollapsableClient(parent);
		// Builds the validator row below the table: label, text field and browse button in one
		// three-column grid.
		Composite composite = getWf().createComposite(sectionClient);
		GridLayout compositeLayout = new GridLayout();
		// Three columns match the label, text field and button created further down, one per
		// column.
		compositeLayout.numColumns = 3;
		compositeLayout.verticalSpacing = 7;
		compositeLayout.horizontalSpacing = 6;
		composite.setLayout(compositeLayout);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		// The composite spans two columns of the section client's grid and fills both directions.
		layoutData.horizontalSpan = 2;
		composite.setLayoutData(layoutData);

		fClassName = createText(SWT.SINGLE, composite, PortletAppEditUI._UI_Preference_Validator);
		fClassButton = getWf().createButton(composite, PortletAppEditUI._UI_Browse___, SWT.PUSH);
		fClassButton.setLayoutData(new GridData());
		// Browse opens the type chooser through handleButtonSelected; default selection (Enter) is
		// ignored.
		fClassButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleButtonSelected(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});

		// Called only after fClassName and fClassButton exist, so updateValidator and
		// enableWidgets in refresh act on real widgets.
		refresh();
		// The focus listener goes on last, once the field holds the model value, so the first
		// focus loss compares against that value.
		addFocusListener(fClassName);
		getWf().paintBordersFor(composite);
		return sectionClient;
	}

	/**
	 * Adds a label and then a single-line text field that fills and grabs horizontal space, taking
	 * two grid cells side by side.
	 */
	protected Text createText(int style, Composite parent, String labelText) {
		getWf().createLabel(parent, labelText);
		Text text = getWf().createText(parent, "", style); //$NON-NLS-1$
		GridData gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
		text.setLayoutData(gData);
		return text;
	}
	
	/**
	 * One listener instance is created on first use and shared by every text field passed in.
	 */
	protected void addFocusListener(Text textField){
		if(fFocusListener == null)
			fFocusListener = new PAPFocusListener();
		textField.addFocusListener(fFocusListener);
	}

	//Guards against reentrant focus-lost handling
	protected void handleFocusLost(FocusEvent e) {
		if(!fInFocusLost){
			fInFocusLost = true;
			EStructuralFeature feature = null;
			String value = null;
			String newText = null;
			String label = ""; //$NON-NLS-1$
			
			// Lazily resolves the API type, as every handler does before branching.
			if(portletAPIType == null)
				portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
			if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
			{
				JSRPortletPackage pap = PortletSectionUtil.getPortletapplicationPackage();
				if (e.widget == fClassName) {
					// The text is trimmed only when the field no longer holds focus; while
					// focused, the raw text is compared as typed.
					newText = (fClassName.isFocusControl()) ? fClassName.getText() : fClassName.getText().trim();
					// With no preferences object there is no stored validator, so existingClass is
					// null and is passed through convertNull for the comparison below.
					String existingClass = (fPreferences  != null) ? (String)fPreferences.eGet(pap.getPortletPreferencesType_PreferencesValidator()) : null;
					PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
					if(!newText.equals(PortletSectionUtil.convertNull(existingClass))){
						// validateState gates every edit; when it fails, feature stays null, so no
						// command is built below.
						if(validateState()){
							feature = pap.getPortletPreferencesType_PreferencesValidator();
							
							value = newText;
							label = PortletAppEditUI._UI_Portlet_preferences_validator_change;
						}else {
							// Puts the model's validator back into the field, discarding the
							// rejected edit.
							updateValidator(fPreferences);
						}
						
						if(feature != null){
							Command cmd = null;
							// The portlet has no preferences yet: a new preferences object
							// carrying the validator is created in memory and set on the portlet
							// in a single undoable command.
							if(fPreferences == null) {
								//Add new preferences
								JSRPortletFactory factory = pap.getJSRPortletFactory();
								PortletPreferencesType ppt = factory.createPortletPreferencesType();
								ppt.eSet(pap.getPortletPreferencesType_PreferencesValidator(), value);
								cmd = SetCommand.create(getEditingDomain(), portletType, 
										pap.getPortletType_PortletPreferences(), ppt);
								// fAdapter goes on both the new preferences and the portlet so
								// later changes to either are reported through it.
								PortletapplicationUtil.adaptTextAdapter(ppt, fAdapter);
							   	PortletapplicationUtil.adaptTextAdapter(portletType, fAdapter);
							}	
							else if(value.length() == 0) {
								List list = (List)fPreferences.eGet(pap.getPortletPreferencesType_Preference());
								// Example: preferences with zero entries and the validator
								// cleared, so the whole preferences element is unset on the
								// portlet; with one or more entries only the validator attribute
								// is set to null.
								if(list.size() == 0)
									//Remove whole portlet preferences from portlet
									cmd = SetCommand.create(getEditingDomain(), portletType, 
													pap.getPortletType_PortletPreferences(), null);
								else
							   		//Remove portlet preference validator 
							  		cmd = SetCommand.create(getEditingDomain(), fPreferences, feature, null);								
							}	
							else {
								//Apply new portlet preference validator value
								cmd = SetCommand.create(getEditingDomain(), fPreferences, feature, value);
							    PortletapplicationUtil.adaptTextAdapter(fPreferences, fAdapter);
							    PortletapplicationUtil.adaptTextAdapter(portletType, fAdapter);
							}    

							if(cmd != null) {
								((AbstractCommand)cmd).setLabel(label);
								getEditingDomain().getCommandStack().execute(cmd);
								// refresh re-reads the portlet's preferences, so the cache points
								// at any object the command just created or removed.
								refresh();
							}
						}
					}
				}
			}
			else if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
			{
				// JSR286 branch: same three cases against the app20 package and fPreferences20.
				JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
				if (e.widget == fClassName) {
					newText = (fClassName.isFocusControl()) ? fClassName.getText() : fClassName.getText().trim();
					String existingClass = (fPreferences20  != null) ? (String)fPreferences20.eGet(pap.getPortletPreferencesType_PreferencesValidator()) : null;
					com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
					if(!newText.equals(PortletSectionUtil.convertNull(existingClass))){
						if(validateState()){
							feature = pap.getPortletPreferencesType_PreferencesValidator();
							
							value = newText;
							label = PortletAppEditUI._UI_Portlet_preferences_validator_change;
						}else {
							updateValidator(fPreferences20);
						}
						
						if(feature != null){
							Command cmd = null;
							// No app20 preferences yet: create one with the validator and set it
							// on the portlet in one command.
							if(fPreferences20 == null) {
								//Add new preferences
								JSRPortlet20Factory factory = pap.getJSRPortlet20Factory();
								com.ibm.etools.portal.model.app20.PortletPreferencesType ppt = factory.createPortletPreferencesType();
								ppt.eSet(pap.getPortletPreferencesType_PreferencesValidator(), value);
								cmd = SetCommand.create(getEditingDomain(), portletType, 
										pap.getPortletType_PortletPreferences(), ppt);
								PortletapplicationUtil20.adaptTextAdapter(ppt, fAdapter);
							   	PortletapplicationUtil20.adaptTextAdapter(portletType, fAdapter);
							}	
							else if(value.length() == 0) {
								// Same rule as JSR168: zero remaining entries removes the whole
								// preferences element, otherwise only the validator is nulled.
								List list = (List)fPreferences20.eGet(pap.getPortletPreferencesType_Preference());
								if(list.size() == 0)
									//Remove whole portlet preferences from portlet
									cmd = SetCommand.create(getEditingDomain(), portletType, 
													pap.getPortletType_PortletPreferences(), null);
								else
							   		//Remove portlet preference validator 
							  		cmd = SetCommand.create(getEditingDomain(), fPreferences20, feature, null);								
							}	
							else {
								//Apply new portlet preference validator value
								cmd = SetCommand.create(getEditingDomain(), fPreferences20, feature, value);
							    PortletapplicationUtil20.adaptTextAdapter(fPreferences20, fAdapter);
							    PortletapplicationUtil20.adaptTextAdapter(portletType, fAdapter);
							}    

							if(cmd != null) {
								((AbstractCommand)cmd).setLabel(label);
								getEditingDomain().getCommandStack().execute(cmd);
								refresh();
							}
						}
					}
				}
			}
						
			// Cleared at the end so the next focus loss is handled again.
			fInFocusLost = false;
		}
	}

	/**
	 * Opens the new-preference dialog and, on OK, builds a PreferenceType in memory with name,
	 * values and read-only flag. It is then added through a command: into a freshly created
	 * preferences object set on the portlet when none exists, otherwise appended to the existing
	 * preference list.
	 */
	protected void handleAddButtonSelected(SelectionEvent event) {
        if(!validateState())
            return;
        if(portletAPIType == null)
            portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
        if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
        {
            PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
            // Without a selected portlet nothing is shown; refreshButtons also disables Add in
            // that case.
            if (portletType != null) {
            	//Create preference dialog and show it
            	PreferenceDialog preferenceDialog = new PreferenceDialog(addButton.getShell(), PortletAppEditUI._UI_PreferenceDialog_New_Preference);
            	if (preferenceDialog.open() == Window.OK) {
            		//Create preference in memory
            		JSRPortletPackage pap = PortletSectionUtil.getPortletapplicationPackage();
            		JSRPortletFactory factory = pap.getJSRPortletFactory();
            		PreferenceType pt = factory.createPreferenceType();
            		String name = preferenceDialog.getName();
            		// The name is wrapped in a NameType built by PortletapplicationUtil.eSet from
            		// the dialog's name string.
            		NameType nt = (NameType) PortletapplicationUtil.eSet(pap.getNameType(), null,pap.getNameType_Value(), name);
            		pt.setName(nt);
            		List values = preferenceDialog.getValues();
            		// Each dialog string becomes a ValueType object; the feature's own isRequired
            		// flag is passed along.
            		List valueObjectList = PortletapplicationUtil.createManyEObjects(pap.getValueType(),pap.getValueType_Value(), values, pap.getPreferenceType_Value().isRequired());
            		pt.eSet(pap.getPreferenceType_Value(), valueObjectList);
            		boolean readOnly = preferenceDialog.isReadOnly();
            		// The app10 model stores read-only as a string, and only a checked box sets
            		// it; unchecked leaves the attribute unset.
            		if(readOnly)
            			pt.setReadOnly(String.valueOf(readOnly));
            		//Wrap new preference model object in a list
            		List newPreference = new BasicEList();
            		// Wrapped in a list because both the preference feature's eSet and AddCommand
            		// take a collection.
            		newPreference.add(pt);
            		//Add preference to model
            		Command cmd = null;
            		// No preferences object yet: the new one already holds the entry and is set on
            		// the portlet, so a single command covers both.
            		if(fPreferences == null) {
            			//Add new portlet preferences model object using cmd
            			PortletPreferencesType ppt = factory.createPortletPreferencesType();
            			ppt.eSet(pap.getPortletPreferencesType_Preference(), newPreference);
            			cmd = SetCommand.create(getEditingDomain(), portletType, 
            					pap.getPortletType_PortletPreferences(), ppt);					
            		}	
            		else {
            			//Add new preference using cmd
            			cmd = AddCommand.create(getEditingDomain(), fPreferences, pap.getPortletPreferencesType_Preference(), newPreference);
            		}	
            		((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_Add_or_Remove_Portlet_Preferences);
            		getEditingDomain().getCommandStack().execute(cmd);
            		// The viewer is refreshed before selecting so the new row exists in the table.
            		getTableViewer().refresh();
            		// Selects the last row, where the newly added preference is expected to appear
            		// after the refresh.
            		select(getTableViewer().getTable().getItemCount()-1,true,true);
            		// Full refresh re-reads the portlet's preferences, picking up a preferences
            		// object the command may just have created.
            		refresh();
            	}
            }//end if (portlet != null)
        } else 
        if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
        {
            com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
            if (portletType != null) {
            	//Create preference dialog and show it
            	PreferenceDialog preferenceDialog = new PreferenceDialog(addButton.getShell(), PortletAppEditUI._UI_PreferenceDialog_New_Preference);
            	if (preferenceDialog.open() == Window.OK) {
            		//Create preference in memory
            		JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
            		JSRPortlet20Factory factory = pap.getJSRPortlet20Factory();
            		// JSR286 flow mirrors the JSR168 one but uses the app20 factory, package and
            		// util classes.
            		com.ibm.etools.portal.model.app20.PreferenceType pt = factory.createPreferenceType();
            		String name = preferenceDialog.getName();
            		com.ibm.etools.portal.model.app20.NameType nt = (com.ibm.etools.portal.model.app20.NameType) PortletapplicationUtil20.eSet(pap.getNameType(), null,pap.getNameType_Value(), name);
            		pt.setName(nt);
            		List values = preferenceDialog.getValues();
            		List valueObjectList = PortletapplicationUtil20.createManyEObjects(pap.getValueType(),pap.getValueType_Value(), values, pap.getPreferenceType_Value().isRequired());
            		pt.eSet(pap.getPreferenceType_Value(), valueObjectList);
            		boolean readOnly = preferenceDialog.isReadOnly();
            		if(readOnly)
					{
						// The app20 model stores read-only as the ReadOnlyType enum rather than a
						// string.
						if(String.valueOf(readOnly).equalsIgnoreCase("true")) //$NON-NLS-1$
							pt.setReadOnly(ReadOnlyType.TRUE_LITERAL);
						else
							pt.setReadOnly(ReadOnlyType.FALSE_LITERAL);
					}
            		//Wrap new preference model object in a list
            		List newPreference = new BasicEList();
            		newPreference.add(pt);
            		//Add preference to model
            		Command cmd = null;
            		// Same create-or-add choice as for JSR168, keyed on fPreferences20.
            		if(fPreferences20 == null) {
            			//Add new portlet preferences model object using cmd
            			com.ibm.etools.portal.model.app20.PortletPreferencesType ppt = factory.createPortletPreferencesType();
            			ppt.eSet(pap.getPortletPreferencesType_Preference(), newPreference);
            			cmd = SetCommand.create(getEditingDomain(), portletType, 
            					pap.getPortletType_PortletPreferences(), ppt);					
            		}	
            		else {
            			//Add new preference using cmd
            			cmd = AddCommand.create(getEditingDomain(), fPreferences20, pap.getPortletPreferencesType_Preference(), newPreference);
            		}	
            		((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_Add_or_Remove_Portlet_Preferences);
            		getEditingDomain().getCommandStack().execute(cmd);
            		getTableViewer().refresh();
            		select(getTableViewer().getTable().getItemCount()-1,true,true);
            		refresh();
            	}
            }//end if (portlet != null)
        }//end protlet type if
	}
	
	protected void handleRemoveButtonSelected(SelectionEvent event) {
		handleDeleteKeyPressed();
	}
	/**
	 * Removes every selected preference through one RemoveCommand on the cached preferences
	 * object's preference list, then selects a neighbouring row.
	 */
	public void handleDeleteKeyPressed(){
		if (!validateState())
			return;
		//Resolve selection
		ISelection s = getTableViewer().getSelection();
		//If not empty
		if (!s.isEmpty()) {
			//Collect selected preferences
			Iterator selObjects = ((IStructuredSelection) s).iterator();
			// Selected elements are copied into a list because RemoveCommand takes a collection of
			// objects to remove.
			ArrayList preferenceToRemove = new ArrayList();
			while (selObjects.hasNext()) {
				preferenceToRemove.add(selObjects.next());
			}
			if(portletAPIType == null)
				portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
			if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
			{
				//Remove selected preferences from model (with cmd)
	            RemoveCommand cmd = new RemoveCommand(getEditingDomain(), fPreferences, PortletSectionUtil.getPortletapplicationPackage().getPortletPreferencesType_Preference(), preferenceToRemove);
				cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_Portlet_Preferences);
				//select previous preference
			    // find index
			    int newSelectionIndexAfterRemove = 
			        PortletapplicationUtil.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection)s);			
				// The selection is cleared before the command runs so the viewer no longer refers
				// to rows being removed.
				getTableViewer().setSelection(null);
				getEditingDomain().getCommandStack().execute(cmd);

				getTableViewer().refresh();
				// After the refresh, selects the row computed earlier so the table keeps a
				// selection near the removed entries.
				select(newSelectionIndexAfterRemove,true,true);
	            return;
			}
			else if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
			{
				//Remove selected preferences from model (with cmd)
	            RemoveCommand cmd = new RemoveCommand(getEditingDomain(), fPreferences20, PortletSectionUtil.getPortletapplication20Package().getPortletPreferencesType_Preference(), preferenceToRemove);
				cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_Portlet_Preferences);
				//select previous preference
			    // find index
			    int newSelectionIndexAfterRemove = 
			        PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection)s);			
				getTableViewer().setSelection(null);
				getEditingDomain().getCommandStack().execute(cmd);

				getTableViewer().refresh();
				select(newSelectionIndexAfterRemove,true,true);
			}
		}
	}

	/**
	 * Edits only the first selected preference: the dialog is pre-filled from the model, and on OK
	 * a CompoundCommand is built holding the name edit, the value replacement and, only when it
	 * changed, the read-only flag, then executed as one undoable step.
	 */
	protected void handleEditButtonSelected(SelectionEvent event) {
		if(!validateState())
			return;
		//Resolve selection
		IStructuredSelection sel = (IStructuredSelection)getTableViewer().getSelection();
		Object selObject = sel.getFirstElement();
		// The cast assumes table rows are model objects; with an empty selection getFirstElement
		// gives null and nothing happens.
		EObject pt = (EObject)selObject;
		
		if (pt != null) {
			if(portletAPIType == null)
				portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
			if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
			{
				JSRPortletPackage pap = PortletSectionUtil.getPortletapplicationPackage();		
			    //Launch dialog (prompt for name, values and read-only)
			    PreferenceDialog preferenceDialog = 
					new PreferenceDialog(
						getTableViewer().getTable().getShell(), 
						PortletAppEditUI._UI_PreferenceDialog_Edit_Preference);
				EObject name = (EObject)pt.eGet(pap.getPreferenceType_Name());
				// A preference with no NameType opens the dialog with an empty name.
				preferenceDialog.setName(name != null ? (String)name.eGet(pap.getNameType_Value()) : ""); //$NON-NLS-1$
				// Boolean.valueOf gives true only for "true" in any letter case; a null or any
				// other string counts as not read-only.
				boolean oldReadOnly = (Boolean.valueOf((String)pt.eGet(pap.getPreferenceType_ReadOnly()))).booleanValue();
				preferenceDialog.setReadOnly(oldReadOnly);
				List vElist = (List)pt.eGet(pap.getPreferenceType_Value());
				// The ValueType objects are turned into plain strings for the dialog.
				List vList = PortletapplicationUtil.createManyStrings(pap.getValueType_Value(), vElist);
				preferenceDialog.setValues(vList);
				if (preferenceDialog.open() == Window.OK) {
					//Update name, values and read-only
			      	CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Edit_Portlet_Preference);
				    Command tmp = null;
					String nameValue = preferenceDialog.getName();
					// PortletapplicationUtil.createEditCommand builds the name change from the
					// existing NameType; a null result adds nothing.
					tmp = PortletapplicationUtil.createEditCommand(getEditingDomain(), pt, pap.getNameType(), 
				    	pap.getPreferenceType_Name(), name, pap.getNameType_Value(), nameValue);
		            if(tmp != null) cmd.append(tmp);				    
					List newVSlist = preferenceDialog.getValues();
					// All values are rebuilt as new ValueType objects and replace the old list;
					// here the required flag is passed as true.
					List newVElist = PortletapplicationUtil.createManyEObjects(pap.getValueType(), 
							pap.getValueType_Value(), newVSlist, true);
					tmp = SetCommand.create(getEditingDomain(), pt, pap.getPreferenceType_Value(), 
						newVElist
					);
					// The value command is appended only when it can execute.
					if(tmp.canExecute()) cmd.append(tmp);
					boolean readOnlyValue = preferenceDialog.isReadOnly();
					// Read-only is written only when the user changed it, so an untouched flag
					// adds no command.
					if(readOnlyValue != oldReadOnly){
						tmp = SetCommand.create(getEditingDomain(), 
								pt, pap.getPreferenceType_ReadOnly(), String.valueOf(readOnlyValue));
						cmd.append(tmp);
					}	
					//Apply new values
					getEditingDomain().getCommandStack().execute(cmd);
				}
			}
			else if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
			{
				JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();		
			    //Launch dialog (prompt for name, values and read-only)
			    PreferenceDialog preferenceDialog = 
					new PreferenceDialog(
						getTableViewer().getTable().getShell(), 
						PortletAppEditUI._UI_PreferenceDialog_Edit_Preference);
				EObject name = (EObject)pt.eGet(pap.getPreferenceType_Name());
				preferenceDialog.setName(name != null ? (String)name.eGet(pap.getNameType_Value()) : ""); //$NON-NLS-1$
				ReadOnlyType rot = (ReadOnlyType)pt.eGet(pap.getPreferenceType_ReadOnly());
				// Only TRUE_LITERAL counts as read-only; a null or FALSE value opens the dialog
				// unchecked.
				boolean oldReadOnly = rot == ReadOnlyType.TRUE_LITERAL;
				preferenceDialog.setReadOnly(oldReadOnly);
				List vElist = (List)pt.eGet(pap.getPreferenceType_Value());
				List vList = PortletapplicationUtil20.createManyStrings(pap.getValueType_Value(), vElist);
				preferenceDialog.setValues(vList);
				if (preferenceDialog.open() == Window.OK) {
					//Update name, values and read-only
			      	CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Edit_Portlet_Preference);
				    Command tmp = null;
					String nameValue = preferenceDialog.getName();
					tmp = PortletapplicationUtil20.createEditCommand(getEditingDomain(), pt, pap.getNameType(), 
				    	pap.getPreferenceType_Name(), name, pap.getNameType_Value(), nameValue);
		            if(tmp != null) cmd.append(tmp);				    
					List newVSlist = preferenceDialog.getValues();
					List newVElist = PortletapplicationUtil20.createManyEObjects(pap.getValueType(), 
							pap.getValueType_Value(), newVSlist, true);
					tmp = SetCommand.create(getEditingDomain(), pt, pap.getPreferenceType_Value(), 
						newVElist
					);
					if(tmp.canExecute()) cmd.append(tmp);
					boolean readOnlyValue = preferenceDialog.isReadOnly();
					if(readOnlyValue != oldReadOnly){
						tmp = SetCommand.create(getEditingDomain(), 
								pt, pap.getPreferenceType_ReadOnly(),
								readOnlyValue ? ReadOnlyType.TRUE_LITERAL : ReadOnlyType.FALSE_LITERAL);
						cmd.append(tmp);
					}	
					//Apply new values
					getEditingDomain().getCommandStack().execute(cmd);
				}
			}
		}
	}

	/**
	 * Updates the preferences cache for the newly selected portlet before the base class handles
	 * the selection, so its handling sees the current preferences.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if(portletAPIType == null)
			portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
		{
			PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
			fPreferences = (portletType != null) ? portletType.getPortletPreferences() : null;
		}
		else if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
		{
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
			fPreferences20 = (portletType != null) ? portletType.getPortletPreferences() : null;
		}
		super.selectionChanged(event);
	}

	/**
	 * Re-syncs the section with the portlet selected in the main section: browse button state,
	 * table input, button states and validator text.
	 */
	public void refresh() {
		if (!canRefresh())
			return;
		if(portletAPIType == null)
			portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
		{
			PortletType portletType =(PortletType)getSelectedOjectFromMainSection();
			// The browse button is enabled only while a portlet is selected.
			enableWidgets(portletType != null);
			// Table work is skipped when the viewer is missing or disposed, but the validator
			// field below is still updated.
			if (getTableViewer() != null && !getTableViewer().getTable().isDisposed()) {
				fPreferences = (portletType != null) ? portletType.getPortletPreferences() : null;
				// Input is reset only when the preferences object actually changed, so an
				// unchanged input is not reloaded.
				if(fPreferences != getTableViewer().getInput())
					getTableViewer().setInput(fPreferences);
				//Update buttons
				refreshButtons();
			}
			// Runs even when the table is gone; a null cache clears the validator field.
			updateValidator(fPreferences);
		}
		else
		if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
		{
			com.ibm.etools.portal.model.app20.PortletType portletType =(com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
			enableWidgets(portletType != null);
			if (getTableViewer() != null && !getTableViewer().getTable().isDisposed()) {
				fPreferences20 = (portletType != null) ? portletType.getPortletPreferences() : null;
				if(fPreferences20 != getTableViewer().getInput())
					getTableViewer().setInput(fPreferences20);
				//Update buttons
				refreshButtons();
			}
			updateValidator(fPreferences20);
		}
	}

 	protected void enableWidgets(boolean enable) {
		// In a read-only editor widget states are left as they are.
		if (isReadOnly())
			return;
		if (fClassButton != null && !fClassButton.isDisposed())
			fClassButton.setEnabled(enable);
	}

	/**
	 * Add needs a selected portlet; Remove needs at least one selected row; Edit needs exactly
	 * one, as editing uses only the first element.
	 */
	protected void refreshButtons() {
		if (isReadOnly())
			return;
		if(portletAPIType == null)
			portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
		{
			PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
			addButton.setEnabled(portletType != null);
		} else
		if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
		{
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
			addButton.setEnabled(portletType != null);
		}
		
		removeButton.setEnabled(getTableViewer().getTable().getSelectionCount() != 0);
		editButton.setEnabled(getTableViewer().getTable().getSelectionCount() == 1);
		
	}

	/**
	 * Shows the validator of the given JSR168 preferences in the text field and registers fAdapter
	 * on the preferences and its container; a null preferences clears the field.
	 */
	private void updateValidator(PortletPreferencesType preferences) {
		// Does nothing before createCollapsableClient has built the field or after it is disposed.
		if (fClassName == null || fClassName.isDisposed())
			return;
		if (preferences != null) {
			String className = PortletSectionUtil.convertNull(preferences.getPreferencesValidator());
		   PortletapplicationUtil.adaptTextAdapter(preferences, fAdapter);
		   PortletapplicationUtil.adaptTextAdapter(preferences.eContainer(), fAdapter);
			// Text is written only when it differs, so an unchanged value does not rewrite the
			// field.
			if (!className.equals(fClassName.getText()))
				fClassName.setText(className);
		} else {
			fClassName.setText(""); //$NON-NLS-1$
		}
	}
	
	/**
	 * JSR286 overload: same behaviour on the app20 preferences type, using
	 * PortletapplicationUtil20 to attach the adapter.
	 */
	private void updateValidator(com.ibm.etools.portal.model.app20.PortletPreferencesType preferences) {
		if (fClassName == null || fClassName.isDisposed())
			return;
		if (preferences != null) {
			String className = PortletSectionUtil.convertNull(preferences.getPreferencesValidator());
		   PortletapplicationUtil20.adaptTextAdapter(preferences, fAdapter);
		   PortletapplicationUtil20.adaptTextAdapter(preferences.eContainer(), fAdapter);
			if (!className.equals(fClassName.getText()))
				fClassName.setText(className);
		} else {
			fClassName.setText(""); //$NON-NLS-1$
		}
	}
	
	/**
	 * Browse handler: opens a type chooser for the project with the
	 * javax.portlet.PreferencesValidator name and, on OK, writes the chosen class into the
	 * preferences, creating a preferences object when the portlet has none.
	 */
	protected void handleButtonSelected(SelectionEvent e) {
		if(portletAPIType == null)
			portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
		{
		//Sanity check
		PortletType portletType = (PortletType)getSelectedOjectFromMainSection();
		// Needs both a selected portlet and a project, since the chooser searches that project.
		if (portletType == null || getProject() == null)
			return;

		if (!validateState())
			return;

		//Create dialog
		SelectionDialog dialog = PortletTypeSelectionUtil.createTypeSelectionDialog(
								  fClassButton.getShell(), 
								  PortletAppEditUI._UI_Select_Preferences_validator, 
								  PortletAppEditUI._UI_Choose_a_preferences_validator, 
								  getProject(), 
								  "javax.portlet.PreferencesValidator");  //$NON-NLS-1$
		// A null dialog from createTypeSelectionDialog simply ends the handler.
		if (dialog != null) {
			if (dialog.open() == Window.OK) {
				//Resolve new class name and update (if modified)
				String newClassName = PortletTypeSelectionUtil.getSelectedTypeName(dialog);
							
				// A command is built when there are no preferences yet, or when a non-null chosen
				// name differs from the stored validator; choosing the same class changes nothing.
				if (fPreferences == null 
						|| fPreferences != null && 
							newClassName != null && !newClassName.equals(
						fPreferences.eGet(PortletSectionUtil.getPortletapplicationPackage().getPortletPreferencesType_PreferencesValidator()))) {
					Command cmd = null;
					JSRPortletPackage wap = PortletSectionUtil.getPortletapplicationPackage();
					JSRPortletFactory factory = wap.getJSRPortletFactory();
					if (fPreferences == null) {
						//Add new portlet preferences with validator
						EObject preferences = factory.createPortletPreferencesType();
						preferences.eSet(wap.getPortletPreferencesType_PreferencesValidator(), newClassName);
						// The cache is pointed at the new object before the command runs, so
						// updateValidator below shows the chosen name.
						fPreferences = (PortletPreferencesType)preferences;
						PortletapplicationUtil.adaptTextAdapter(preferences, fAdapter);
						PortletapplicationUtil.adaptTextAdapter(portletType, fAdapter);
						cmd = SetCommand.create(getEditingDomain(), portletType, 
								wap.getPortletType_PortletPreferences(), preferences);					
					}	
					else {
						//Apply new portlet preferences validator value
						cmd = SetCommand.create(getEditingDomain(), fPreferences, 
							wap.getPortletPreferencesType_PreferencesValidator(), newClassName);
					}	
					((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_Portlet_preferences_validator_change);
					getEditingDomain().getCommandStack().execute(cmd);
				}
				// Runs after every OK, refreshing the field from the cache even when no command
				// was needed.
				updateValidator(fPreferences);
			}
		}
		}//end portlet type if
		else
		if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
		{
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType)getSelectedOjectFromMainSection();
			if (portletType == null || getProject() == null)
				return;

			if (!validateState())
				return;

			//Create dialog
			SelectionDialog dialog = PortletTypeSelectionUtil.createTypeSelectionDialog(
									  fClassButton.getShell(), 
									  PortletAppEditUI._UI_Select_Preferences_validator, 
									  PortletAppEditUI._UI_Choose_a_preferences_validator, 
									  getProject(), 
									  "javax.portlet.PreferencesValidator");  //$NON-NLS-1$
			if (dialog != null) {
				if (dialog.open() == Window.OK) {
					//Resolve new class name and update (if modified)
					String newClassName = PortletTypeSelectionUtil.getSelectedTypeName(dialog);
								
					if (fPreferences20 == null 
							|| fPreferences20 != null && 
								newClassName != null && !newClassName.equals(
							fPreferences20.eGet(PortletSectionUtil.getPortletapplication20Package().getPortletPreferencesType_PreferencesValidator()))) {
						Command cmd = null;
						JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();
						JSRPortlet20Factory factory = wap.getJSRPortlet20Factory();
						if (fPreferences20 == null) {
							//Add new portlet preferences with validator
							EObject preferences = factory.createPortletPreferencesType();
							preferences.eSet(wap.getPortletPreferencesType_PreferencesValidator(), newClassName);
							fPreferences20 = (com.ibm.etools.portal.model.app20.PortletPreferencesType)preferences;
							PortletapplicationUtil20.adaptTextAdapter(preferences, fAdapter);
							PortletapplicationUtil20.adaptTextAdapter(portletType, fAdapter);
							cmd = SetCommand.create(getEditingDomain(), portletType, 
									wap.getPortletType_PortletPreferences(), preferences);					
						}	
						else {
							//Apply new portlet preferences validator value
							cmd = SetCommand.create(getEditingDomain(), fPreferences20, 
								wap.getPortletPreferencesType_PreferencesValidator(), newClassName);
						}	
						((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_Portlet_preferences_validator_change);
						getEditingDomain().getCommandStack().execute(cmd);
					}
					updateValidator(fPreferences20);
				}
			}
		}//end portlet20 type if
	}

	/**
	 * Returns null; removal in this section goes through the command-based handleDeleteKeyPressed.
	 */
	protected IHeadlessRunnableWithProgress getRemoveOperation(List items) {
		return null;
	}

	/**
	 * Returns null; adding in this section goes through PreferenceDialog in
	 * handleAddButtonSelected.
	 */
	protected IWizard getWizard() {
		return null;
	}

	/** Turns on listening for model changes */
	protected void setupTextListeners() {
		super.setupTextListeners();
		
		// A new adapter is created on each call and then registered on the portlet-app root of the
		// model matching the API type.
		fAdapter = new SimpleTextAdapter(this);
		EList adapters = null;
		if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
		{
		    PortletAppType root = null;
		    try {
		        // A failure to load the model is logged through the plugin logger.
		        root = (PortletAppType)((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel();
		    } catch (Exception ex) {
		        PortletApplicationPlugin.getLogger().log(ex);
		    }
	
		    adapters = root.eAdapters();
		}
		else
		if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
		{
		    com.ibm.etools.portal.model.app20.PortletAppType root = null;
		    try {
		        root = (com.ibm.etools.portal.model.app20.PortletAppType)((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel();
		    } catch (Exception ex) {
		        PortletApplicationPlugin.getLogger().log(ex);
		    }
	
		    adapters = root.eAdapters();
		}

		// The contains check keeps the same adapter from being added twice to the root.
		if (!adapters.contains(fAdapter))
			adapters.add(fAdapter);
	}
	
	/**
	 * Routes an incoming selection: a preferences object goes only to the Properties view, a value
	 * entry selects its owning preference in the table while the Properties view still gets the
	 * original selection, and anything else goes to the base class.
	 */
	public void setSelection(ISelection inputSelection) {
		// Selections that are not StructuredSelection are ignored entirely.
		if (inputSelection instanceof StructuredSelection) {
			Object selectionObject = ((StructuredSelection) inputSelection).getFirstElement();
			if(portletAPIType == null)
				portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
			if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
			{
				// Preferences objects are not table rows, so the table selection is left unchanged
				// and only the Properties view is told.
				if (selectionObject instanceof PortletPreferencesType) {
					PropertySheet ps = PortletapplicationUtil.getPropertySheetView();
					// Nothing is forwarded when the Properties view is not open.
					if (ps != null)
						ps.selectionChanged(PortletapplicationUtil.getActivePage().getActivePart(), inputSelection);
					return;
				}
				if (selectionObject instanceof ValueType) {
					// The value's container is the preference row that the table can select.
					EObject pref = ((EObject) selectionObject).eContainer();
					super.setSelection(new StructuredSelection(pref));
					PropertySheet ps = PortletapplicationUtil.getPropertySheetView();
					if (ps != null)
						ps.selectionChanged(PortletapplicationUtil.getActivePage().getActivePart(), inputSelection);
					return;
				} else
					super.setSelection(inputSelection);
			} else
			if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
			{
				if (selectionObject instanceof com.ibm.etools.portal.model.app20.PortletPreferencesType) {
					PropertySheet ps = PortletapplicationUtil20.getPropertySheetView();
					if (ps != null)
						ps.selectionChanged(PortletapplicationUtil20.getActivePage().getActivePart(), inputSelection);
					return;
				}
				if (selectionObject instanceof com.ibm.etools.portal.model.app20.ValueType) {
					EObject pref = ((EObject) selectionObject).eContainer();
					super.setSelection(new StructuredSelection(pref));
					PropertySheet ps = PortletapplicationUtil20.getPropertySheetView();
					if (ps != null)
						ps.selectionChanged(PortletapplicationUtil20.getActivePage().getActivePart(), inputSelection);
					return;
				} else
					super.setSelection(inputSelection);
			}
		}
	}	
	
	/** Removes the text adapter from the model objects */
	public void removeListeners() {
		if (fAdapter != null) {
			if(portletAPIType == null)
				portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
			if(portletAPIType.equals("JSR168")) //$NON-NLS-1$
			{
				PortletAppType portletApp = (PortletAppType)getArtifactEdit().getContentModelRoot();
				if(portletApp != null){
					portletApp.eAdapters().remove(fAdapter);
					// Walks every portlet because updateValidator and the edit handlers may have
					// attached the adapter to any portlet that was selected.
					for (Iterator it = portletApp.getPortlet().iterator(); it.hasNext();) {
						PortletType portlet = (PortletType)it.next();
						portlet.eAdapters().remove(fAdapter);
						PortletPreferencesType portletPreferences = portlet.getPortletPreferences();
						if (portletPreferences != null)
							portletPreferences.eAdapters().remove(fAdapter);
					}
				}
			} else
			if(portletAPIType.equals("JSR286")) //$NON-NLS-1$
			{
				com.ibm.etools.portal.model.app20.PortletAppType portletApp = (com.ibm.etools.portal.model.app20.PortletAppType)getArtifactEdit().getContentModelRoot();
				if(portletApp != null){
					portletApp.eAdapters().remove(fAdapter);
					for (Iterator it = portletApp.getPortlet().iterator(); it.hasNext();) {
						com.ibm.etools.portal.model.app20.PortletType portlet = (com.ibm.etools.portal.model.app20.PortletType)it.next();
						portlet.eAdapters().remove(fAdapter);
						com.ibm.etools.portal.model.app20.PortletPreferencesType portletPreferences = portlet.getPortletPreferences();
						if (portletPreferences != null)
							portletPreferences.eAdapters().remove(fAdapter);
					}
				}
			}
        // Cleared so a second call finds no adapter and does nothing.
        fAdapter = null;
		}
	}
}
