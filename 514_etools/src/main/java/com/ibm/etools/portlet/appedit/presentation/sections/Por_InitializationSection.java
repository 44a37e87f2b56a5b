/*
 * Shows, adds, edits and removes the initialization parameters of whichever portlet is selected in
 * the editor's main section, working against either the JSR168 or the JSR286 portlet model. Each
 * handler resolves the portlet API type, then runs one of two near-identical branches that differ
 * only in the model factory, package and types used. Every model change goes through EMF commands
 * on the editing domain's command stack, so each add, edit or delete is one undoable step.
 * refresh() keeps the table input in step with the main-section selection and then sets the button
 * enablement from that input and the table selection. The language provider, when set, supplies
 * the language the parameter dialog opens on.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.InitParamDialog;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationFilter;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryContentProvider;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Portlet section (Multi-page editor) "Initialize Parameter" table portion
 */
public class Por_InitializationSection extends PortletAbstractTableSection 
{
	
	/**
	 * Holds the value returned by PortletArtifactEdit.getPortletType(); the code compares it with
	 * "JSR168" and "JSR286" to pick the model package. Every method that needs it fills it lazily
	 * with the same lookup, so it can already be set by the time any one of them runs. With any
	 * other value, the model-specific branches are skipped.
	 */
	private String portletAPIType;	
	
	
	/**
	 * Chooses a viewer filter and content provider for the portlet API type, then loads the table
	 * from the artifact edit.
	 */
	public Por_InitializationSection(Composite parent, int style, String aTitle, String formInfo,
			SectionEditableControlInitializer anInitializer) {
	
		super(parent, style, aTitle, formInfo, anInitializer);
		
		// The field has no initializer, so a value stored by an overridden method that runs during
		// the superclass constructor is kept here and not read again.
		if( this.portletAPIType == null )
		{
			this.portletAPIType = ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();
		}
		
		if( this.portletAPIType.equals( "JSR168" ) )
		{
			viewer.addFilter( new PortletApplicationFilter( 4 ));
			
			AdapterFactory af = this.getEditingDomain().getAdapterFactory();
			JSRPortletPackage pap = (PortletApplicationPlugin.getPlugin()).getPortletapplicationPackage();
			// The content provider is built for the package's init-param type, so only that kind
			// of child is listed.
			this.setContentProvider( new PortletCommonAdapterFactoryContentProvider(af, pap.getInitParamType() ) );			
		}
		else if( this.portletAPIType.equals( "JSR286" ) )
		{
			viewer.addFilter( new PortletApplicationFilter20( 4 ));
			
			AdapterFactory af = this.getEditingDomain().getAdapterFactory();
			JSRPortlet20Package pap = (PortletApplicationPlugin.getPlugin()).getPortletapplication20Package();
			this.setContentProvider( new PortletCommonAdapterFactoryContentProvider20(af, pap.getInitParamType() ) );			
		}
		
		

		// Runs after the content provider is installed; a JFace viewer rejects input while it has
		// no content provider.
		setInputFromModel(getArtifactEdit());

	}


	/**
	 * Builds a complete InitParamType from the dialog's entries and appends it to the selected
	 * portlet with a single AddCommand.
	 */
	protected void handleAddButtonSelected(SelectionEvent event) 
	{
		// Every editing handler starts with validateState(); when it returns false, nothing is
		// changed.
		if (!validateState())
			return;

		// A null input means no portlet is shown in the table, so there is no parent for a new
		// parameter.
		if (getTableViewer().getInput() != null) 
		{
			InitParamDialog initParamDialog = new InitParamDialog( addButton.getShell(),
																   PortletAppEditUI._UI_InitParamDialog_New_Initialization_Parameter,
																	(PortletArtifactEdit) this.getArtifactEdit() );
		
			// The add dialog opens on the provider's selected language, or on null when no
			// provider has been set. The edit handler falls back to the default label instead.
			initParamDialog.setInitLangSelection(fLangProvider != null ? fLangProvider.getSelectedLang(): null);

			// Zero is the dialog's OK return code; cancelling leaves the model untouched.
			if (initParamDialog.open() == 0) 
			{
				if( this.portletAPIType == null )
				{
					this.portletAPIType = ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();
				}
				
				if( this.portletAPIType.equals( "JSR168" ) )
				{
					JSRPortletFactory paf = (PortletApplicationPlugin.getPlugin()).getPortletapplicationFactory();

					InitParamType ipt = paf.createInitParamType();
					NameType nameType = paf.createNameType();
					ValueType valueType = paf.createValueType();

					// The name and value children are attached before their text is set, so the
					// new parameter always has both elements, even when a field is left blank.
					ipt.setName(nameType);
					ipt.setValue(valueType);

					nameType.setValue(PortletSectionUtil.convertNull(initParamDialog.getName()));
					valueType.setValue(PortletSectionUtil.convertNull(initParamDialog.getValue()));

					Map descriptions = initParamDialog.getDescriptions();
					if (descriptions != null) 
					{
						Set keys = descriptions.keySet();
						// The capacity of 3 is only a starting size; the list grows for more
						// languages.
						EList list = new BasicEList(3);
						for (Iterator langs = keys.iterator(); langs.hasNext();) 
						{
							String lang = (String) langs.next();
							if (lang == null) {
								continue;
							}
							try {
								// A missing map value makes toString() throw inside the try block.
								// The exception is logged and only that language is skipped, so
								// the rest of the parameter is still added.
								String description = descriptions.get(lang).toString();
	
								if (description != null && description.length() > 0) 
								{
									DescriptionType dt = paf.createDescriptionType();
									dt.setValue(description);
									// The default-language entry gets no lang attribute. Example:
									// the map {default label → "Timeout", "de" → "Zeit"} gives one
									// description without lang and one with lang "de". Empty texts
									// produce no description.
									if( !lang.equals( LanguageProvider.defaultLangLabel))
									{
										dt.setLang(lang);
									}
									list.add(dt);									
								}
							} catch (Exception e) {
								PortletApplicationPlugin.getLogger().log(e);
							}
						}
	
						// The list is set directly rather than through a command, because the
						// parameter is not yet in the model. The AddCommand below inserts it
						// together with its descriptions, and undo removes both.
						ipt.eSet(JSRPortletPackage.eINSTANCE.getInitParamType_Description(), list);
					}
	
					PortletType portletType = (PortletType) this.getSelectedOjectFromMainSection();
	
					// An AddCommand with no index appends the parameter at the end of the
					// portlet's init-param list. The label names the step on the command stack.
					Command cmd = AddCommand.create(
							this.getEditingDomain(), 
							portletType,
							PortletSectionUtil.getPortletapplicationPackage().getInitParamType(),
							ipt);
					((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Add_or_Remove_Init_param);

					this.getEditingDomain().getCommandStack().execute(cmd);

					getTableViewer().refresh();
					// The new parameter is expected in the last row because it was appended at the
					// end.
					select(getTableViewer().getTable().getItemCount() - 1, true, true);
					
				}
				else if( this.portletAPIType.equals( "JSR286" ) )
				{
					// Mirrors the JSR168 branch with the app20 factory and package; any change to
					// one branch has to be repeated in the other.
					JSRPortlet20Factory paf = (PortletApplicationPlugin.getPlugin()).getPortletapplication20Factory();

					com.ibm.etools.portal.model.app20.InitParamType ipt = paf.createInitParamType();
					com.ibm.etools.portal.model.app20.NameType nameType = paf.createNameType();
					com.ibm.etools.portal.model.app20.ValueType valueType = paf.createValueType();

					ipt.setName(nameType);
					ipt.setValue(valueType);

					nameType.setValue(PortletSectionUtil.convertNull(initParamDialog.getName()));
					valueType.setValue(PortletSectionUtil.convertNull(initParamDialog.getValue()));

					Map descriptions = initParamDialog.getDescriptions();
					if (descriptions != null) 
					{
						Set keys = descriptions.keySet();
						EList list = new BasicEList(3);
						for (Iterator langs = keys.iterator(); langs.hasNext();) 
						{
							String lang = (String) langs.next();
							if (lang == null) {
								continue;
							}
							try {
								String description = descriptions.get(lang).toString();
	
								if (description != null && description.length() > 0) 
								{
									com.ibm.etools.portal.model.app20.DescriptionType dt = paf.createDescriptionType();
									dt.setValue(description);
									if( !lang.equals( LanguageProvider.defaultLangLabel))
									{
										dt.setLang(lang);
									}
									list.add(dt);									
								}
							} catch (Exception e) {
								PortletApplicationPlugin.getLogger().log(e);
							}
						}
	
						ipt.eSet(JSRPortlet20Package.eINSTANCE.getInitParamType_Description(), list);
					}
	
					com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) this.getSelectedOjectFromMainSection();
	
					Command cmd = AddCommand.create(
							this.getEditingDomain(), 
							portletType,
							PortletSectionUtil.getPortletapplication20Package().getInitParamType(),
							ipt);
					((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Add_or_Remove_Init_param);

					this.getEditingDomain().getCommandStack().execute(cmd);

					getTableViewer().refresh();
					select(getTableViewer().getTable().getItemCount() - 1, true, true);					
				}
			}
		}
	}

	protected void handleRemoveButtonSelected(SelectionEvent event) 
	{
		// The Remove button and the Delete key share one code path.
		handleDeleteKeyPressed();		
	}

	public void handleDeleteKeyPressed()
	{
		if (!validateState())
			return;
		
		ISelection s = getTableViewer().getSelection();
		// An empty selection does nothing, so no command is pushed.
		if (!s.isEmpty()) 
		{
			if( this.portletAPIType == null )
			{
				this.portletAPIType = ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();
			}
			
			if( this.portletAPIType.equals( "JSR168" ) )
			{
				PortletType portletType = (PortletType) this.getSelectedOjectFromMainSection();
				Iterator selObjects = ((IStructuredSelection) s).iterator();
				// All removals go into one CompoundCommand, so a single undo brings back every
				// deleted row.
				CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Init_param);
				while (selObjects.hasNext()) 
				{
					cmd.append(RemoveCommand.create(
							this.getEditingDomain(), 
							portletType,							
							PortletSectionUtil.getPortletapplicationPackage().getInitParamType(),
							selObjects.next()));
				}

				// Compute the row to select before the selected items are removed
				int newSelectionIndexAfterRemove = PortletapplicationUtil.getSelectionIndexAfterRemove( getTableViewer(), (IStructuredSelection) s);

				this.getEditingDomain().getCommandStack().execute(cmd);
				getTableViewer().refresh();
				// Selects the row computed before the removal, keeping a nearby row selected after
				// the deleted rows disappear from the table.
				select(newSelectionIndexAfterRemove, true, true);	
			}
			else if( this.portletAPIType.equals( "JSR286" ) )
			{
				com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) this.getSelectedOjectFromMainSection();
				Iterator selObjects = ((IStructuredSelection) s).iterator();
				CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Init_param);
				while (selObjects.hasNext()) 
				{
					cmd.append(RemoveCommand.create(
							this.getEditingDomain(), 
							portletType,							
							PortletSectionUtil.getPortletapplication20Package().getInitParamType(),
							selObjects.next()));
				}

				// Compute the row to select before the selected items are removed
				int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove( getTableViewer(), (IStructuredSelection) s);

				this.getEditingDomain().getCommandStack().execute(cmd);
				getTableViewer().refresh();
				select(newSelectionIndexAfterRemove, true, true);				
			}
		}		
	}

	/**
	 * Loads the first selected parameter into the dialog and turns every difference the user makes
	 * into commands in one CompoundCommand.
	 */
	protected void handleEditButtonSelected(SelectionEvent event) 
	{
		if (!validateState())
			return;

		// The dialog is created before the selection is checked. If nothing is selected,
		// getFirstElement() returns null and the dialog is never opened.
		InitParamDialog initParamDialog = new InitParamDialog( editButton.getShell(),
															   PortletAppEditUI._UI_InitParamDialog_Edit_Initialization_Parameter,
																(PortletArtifactEdit) this.getArtifactEdit());

		ISelection s = getTableViewer().getSelection();	
		
		if( this.portletAPIType == null )
		{
			this.portletAPIType = ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();
		}

		if( this.portletAPIType.equals( "JSR168" ) )
		{
			
			// Only the first selected element is edited; refreshButtons enables Edit only when
			// exactly one row is selected.
			InitParamType ipt = (InitParamType) ((IStructuredSelection) s).getFirstElement();
			if (ipt != null) 
			{
	
				NameType nt = ipt.getName();
				if (nt != null)
					initParamDialog.setName(nt.getValue());
	
				ValueType vt = ipt.getValue();
				if (vt != null)
					initParamDialog.setValue(vt.getValue());
	
				String lang = null;
				if (fLangProvider != null)
					lang = fLangProvider.getSelectedLang();
	
				EList descs = ipt.getDescription();
				// The dialog edits a map of description texts keyed by language, built from the
				// parameter's current descriptions. The original list descs is kept for the
				// lookups below.
				Map initDesc = PortletapplicationUtil.createDescriptionMap(descs);
				initParamDialog.setDescriptions(initDesc);
	
				// Without a language provider, the dialog opens on the default-language label.
				initParamDialog.setInitLangSelection(fLangProvider != null ? fLangProvider.getSelectedLang(): LanguageProvider.defaultLangLabel);
	
				if (initParamDialog.open() == 0) 
				{
					CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Edit_Initialization_Parameter);
					JSRPortletPackage wap = PortletSectionUtil.getPortletapplicationPackage();
	
					String name = initParamDialog.getName();
					// Receives the parent, the child type and feature, the existing name child
					// (which may be null), the child's value feature and the new text. A null
					// result adds nothing, so only real changes are collected.
					Command tmp = PortletapplicationUtil.createEditCommand(
							this.getEditingDomain(), 
							ipt,
							wap.getNameType(),
							wap.getInitParamType_Name(),
							nt, 
							wap.getNameType_Value(),
							name);
	
					if (tmp != null) {
						cmd.append(tmp);
					}
	
					String value = initParamDialog.getValue();
					tmp = PortletapplicationUtil.createEditCommand(
							this.getEditingDomain(), 
							ipt, 
							wap.getValueType(),
							wap.getInitParamType_Value(),
							vt, 
							wap.getValueType_Value(),
							value);
	
					if (tmp != null) {
						cmd.append(tmp);
					}
					
					Map descriptions = initParamDialog.getDescriptions();
					Set keys = descriptions.keySet();
					for (Iterator langs = keys.iterator(); langs.hasNext();) 
					{
						// Reuses lang as the loop key; the value read from the provider above is
						// overwritten here.
						lang = (String) langs.next();
						if (lang == null) {
							continue;
						}
						try {
							String description = descriptions.get(lang).toString();						
						
							DescriptionType targetDescription = PortletapplicationUtil.getDescription(descs, lang);
						
							String oldValue = targetDescription != null ? targetDescription.getValue() : null;
							// A command is built only when the text differs from the current
							// value. Example: old "Retry count" and new "Retries" gives a
							// SetCommand on the existing description, while an unchanged text
							// gives no command.
							if (description != null && !description.equals(PortletSectionUtil.convertNull(oldValue)))
							{
								// For a language that has no description yet, a detached one is
								// created. Like in the add handler, it gets a lang attribute only
								// when the key is not the default label.
								if( targetDescription == null )
								{
									targetDescription = PortletSectionUtil.getPortletapplicationPackage().getJSRPortletFactory().createDescriptionType();
									if( lang != null )
									{
										if( !lang.equals( LanguageProvider.defaultLangLabel ) )
										{
											targetDescription.setLang(lang);
										}
									}
								}
							
								// A non-empty text is written with a SetCommand; an empty text
								// removes that language's description from the parameter.
								if (description.length() > 0)
								{					
									cmd.append(SetCommand.create(
											this.getEditingDomain(), 
											targetDescription,
											PortletSectionUtil.getPortletapplicationPackage().getDescriptionType_Value(),
											description));	
								}
								else
								{
									cmd.append(RemoveCommand.create(
											this.getEditingDomain(), 
											ipt,
											PortletSectionUtil.getPortletapplicationPackage().getInitParamType_Description(),
											targetDescription));

								}
							
								// Appended after the SetCommand, so at execution the new
								// description first gets its value and is then attached to the
								// parameter.
								if( !descs.contains( targetDescription ) )
								{							
									cmd.append(AddCommand.create(
											this.getEditingDomain(), 
											ipt,
											PortletSectionUtil.getPortletapplicationPackage().getInitParamType_Description(),
											targetDescription));
								}
							}
						} catch (Exception e) {
							// As in the add handler, a failure for one language is logged and the
							// other languages are still processed.
							PortletApplicationPlugin.getLogger().log(e);
						}
					}
	
					// Executes all name, value and description changes as one undoable step
					// labelled for editing.
					this.getEditingDomain().getCommandStack().execute(cmd);
				}
			}
		}
		else if( this.portletAPIType.equals( "JSR286" ) )
		{
			// Mirrors the JSR168 edit branch with the app20 types, package and util class.
			com.ibm.etools.portal.model.app20.InitParamType ipt = (com.ibm.etools.portal.model.app20.InitParamType) ((IStructuredSelection) s).getFirstElement();
			if (ipt != null) 
			{
	
				com.ibm.etools.portal.model.app20.NameType nt = ipt.getName();
				if (nt != null)
					initParamDialog.setName(nt.getValue());
	
				com.ibm.etools.portal.model.app20.ValueType vt = ipt.getValue();
				if (vt != null)
					initParamDialog.setValue(vt.getValue());
	
				String lang = null;
				if (fLangProvider != null)
					lang = fLangProvider.getSelectedLang();
	
				EList descs = ipt.getDescription();
				Map initDesc = PortletapplicationUtil20.createDescriptionMap(descs);
				initParamDialog.setDescriptions(initDesc);
	
				initParamDialog.setInitLangSelection(fLangProvider != null ? (fLangProvider.getSelectedLang()) : LanguageProvider.defaultLangLabel);
	
				if (initParamDialog.open() == 0) 
				{
					CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Edit_Initialization_Parameter);
					JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();
	
					String name = initParamDialog.getName();
					Command tmp = PortletapplicationUtil20.createEditCommand(
							this.getEditingDomain(), 
							ipt,
							wap.getNameType(),
							wap.getInitParamType_Name(),
							nt, 
							wap.getNameType_Value(),
							name);
	
					if (tmp != null) {
						cmd.append(tmp);
					}
	
					String value = initParamDialog.getValue();
					tmp = PortletapplicationUtil20.createEditCommand(
							this.getEditingDomain(), 
							ipt, 
							wap.getValueType(),
							wap.getInitParamType_Value(),
							vt, 
							wap.getValueType_Value(),
							value);
	
					if (tmp != null) {
						cmd.append(tmp);
					}
	
					Map descriptions = initParamDialog.getDescriptions();
					Set keys = descriptions.keySet();
					for (Iterator langs = keys.iterator(); langs.hasNext();) 
					{
						lang = (String) langs.next();
						if (lang == null) {
							continue;
						}
						try {
							String description = descriptions.get(lang).toString();
						
							com.ibm.etools.portal.model.app20.DescriptionType targetDescription = PortletapplicationUtil20.getDescription(descs, lang);						
						
							String oldValue = targetDescription != null ? targetDescription.getValue() : null;
							if (description != null && !description.equals(PortletSectionUtil.convertNull(oldValue))) 
							{
								if( targetDescription == null )
								{
									targetDescription = PortletSectionUtil.getPortletapplication20Package().getJSRPortlet20Factory().createDescriptionType();
									if( lang != null )
									{
										if( !lang.equals( LanguageProvider.defaultLangLabel ) )
										{
											targetDescription.setLang(lang);
										}
									}									
								}
								
								if (description.length() > 0)
								{					
									cmd.append(SetCommand.create(
											this.getEditingDomain(), 
											targetDescription,
											PortletSectionUtil.getPortletapplication20Package().getDescriptionType_Value(),
											description));	
								}
								else
								{
									cmd.append(RemoveCommand.create(
											this.getEditingDomain(), 
											ipt,
											PortletSectionUtil.getPortletapplication20Package().getInitParamType_Description(),
											targetDescription));

								}
								
								if( !descs.contains( targetDescription ) )
								{							
									cmd.append(AddCommand.create(
											this.getEditingDomain(), 
											ipt,
											PortletSectionUtil.getPortletapplication20Package().getInitParamType_Description(),
											targetDescription));
								}
							}
						} catch (Exception e) {
							PortletApplicationPlugin.getLogger().log(e);
						}
					}
	
					this.getEditingDomain().getCommandStack().execute(cmd);
				}
			}
		}
	}
	
	/**
	 * canRefresh() gates both steps. The table input is updated before the buttons, because the
	 * button state is read from the current selection.
	 */
	public void refresh()
	{
		if (!canRefresh())
			return;

		updateThisTable();
		refreshButtons();
	}

	/**
	 * This will explicitly refresh the state of the enablement of the control
	 * buttons based on the current selection criterion.
	 */
	public void refreshButtons() 
	{
		// In read-only mode, the button enablement is left unchanged.
		if (!isReadOnly()) 
		{
			if( this.portletAPIType == null )
			{
				this.portletAPIType = ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();
			}
			
			if( this.portletAPIType.equals( "JSR168" ) )
			{
				PortletType portletType = (PortletType) this.getSelectedOjectFromMainSection();
				// Add needs a portlet selected in the main section to act as the parent of the new
				// parameter.
				addButton.setEnabled(portletType != null);
			}
			else if( this.portletAPIType.equals( "JSR286" ) )
			{
				com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) this.getSelectedOjectFromMainSection(); 
				addButton.setEnabled(portletType != null);
			}
			
			// Remove works on one or more selected rows, while Edit needs exactly one. Edit is
			// only touched when the button exists.
			removeButton.setEnabled(getTableViewer().getTable().getSelectionCount() != 0);
			
			if(editButton!=null)
			{
			     editButton.setEnabled(getTableViewer().getTable().getSelectionCount()==1);
			}
		}
	}

	
	private void updateThisTable()
	{
		if( this.portletAPIType == null )
		{
			this.portletAPIType = ((PortletArtifactEdit)this.getArtifactEdit()).getPortletType();
		}
		
		if( this.portletAPIType.equals( "JSR168" ) )
		{
			PortletType portletType = (PortletType) this.getSelectedOjectFromMainSection();	
			// The identity check calls setInput only when the main-section portlet differs from
			// the current input. A null portlet clears the table, and a disposed table or a viewer
			// without a content provider is left alone.
			if (getTableViewer().getContentProvider() != null	&& !getTableViewer().getTable().isDisposed() && getTableViewer().getInput() != portletType) 
			{
				getTableViewer().setInput(portletType);						
			}
		}
		else if( this.portletAPIType.equals( "JSR286" ) )
		{
			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) this.getSelectedOjectFromMainSection();	
			if (getTableViewer().getContentProvider() != null	&& !getTableViewer().getTable().isDisposed() && getTableViewer().getInput() != portletType) 
			{
				getTableViewer().setInput(portletType);						
			}
		}		
	}

	public void setLangProvider(LanguageProvider provider) {
		// The provider is read by the add and edit handlers to choose the dialog's starting
		// language.
		fLangProvider = provider;
	}

	/**
	 * This section has no remove operation; deletion goes through handleDeleteKeyPressed and EMF
	 * RemoveCommands.
	 */
	protected org.eclipse.wst.common.frameworks.internal.operations.IHeadlessRunnableWithProgress getRemoveOperation(List list) {
		return null;
	}

	/**
	 * No wizard is supplied; parameters are created and edited through InitParamDialog.
	 */
	protected org.eclipse.jface.wizard.IWizard getWizard() {
		return null;
	}


	
}
