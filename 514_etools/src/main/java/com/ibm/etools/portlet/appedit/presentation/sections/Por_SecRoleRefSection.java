/*
 * Shows, in a table, the security role references of the portlet that is selected in a main
 * section, and lets the user add, remove and edit them through SecurityRoleRefDialog and EMF
 * commands. Every change goes through the editing domain's command stack, so it can be undone.
 * Each handler first fills portletAPIType from the artifact edit if it is still null. It then
 * branches on that field: "JSR168" uses the app10 model types, "JSR286" uses the app20 model
 * types, and any other value makes the handler do nothing. refresh() points the table at the
 * current main-section portlet and then recomputes which buttons are enabled.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.RoleLinkType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.SecurityRoleRefDialog;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationFilter;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.CommonLabelProvider;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryContentProvider;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryLabelProvider;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.CommonLabelProvider20;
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
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.internal.operations.IHeadlessRunnableWithProgress;

public class Por_SecRoleRefSection extends PortletAbstractTableSection
{
	
	/**
	 * Language provider from setLangProvider; it may stay null. When it is null, the add dialog
	 * gets a null initial language and the edit dialog gets LanguageProvider.defaultLangLabel.
	 */
	private LanguageProvider fLangProvider;
	/**
	 * Model flavour of the edited artifact, read lazily from the PortletArtifactEdit. Only
	 * "JSR168" and "JSR286" select a branch anywhere in this class.
	 */
	private String portletAPIType;

	/**
	 * Sets up the viewer for the model flavour: a filter, a content provider limited to the
	 * flavour's SecurityRoleRefType class, an initial input and a label provider. For an unknown
	 * flavour none of these are set, and the later null check in updateThisTable then keeps the
	 * viewer without input.
	 */
	public Por_SecRoleRefSection(Composite parent, int style, String aTitle,
			String formInfo, SectionEditableControlInitializer anInitializer)
	{
		super(parent, style, aTitle, formInfo, anInitializer);	
		// The null check keeps any value that is already present and only asks the artifact edit
		// otherwise. The equals call below needs a non-null value.
		if(portletAPIType ==null)
			portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		if(portletAPIType.equals("JSR168"))
		{
			viewer.addFilter(new PortletApplicationFilter(5));
			AdapterFactory af = getEditingDomain().getAdapterFactory();
			JSRPortletPackage pap = PortletApplicationPlugin.getPlugin()
			.getPortletapplicationPackage();
			// The content provider is restricted to SecurityRoleRefType, so that kind of child is
			// offered as a row.
			setContentProvider(new PortletCommonAdapterFactoryContentProvider(af, pap
					.getSecurityRoleRefType()));
			// This is only the starting input. updateThisTable later replaces it with the portlet
			// selected in the main section.
			setInputFromModel(getArtifactEdit());
			setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af,
					new CommonLabelProvider()));
		}
		else
		if(portletAPIType.equals("JSR286"))
		{
			// JSR286 counterpart of the setup above, using the app20 filter, package, content
			// provider and label provider.
			viewer.addFilter(new PortletApplicationFilter20(5));
			AdapterFactory af = getEditingDomain().getAdapterFactory();
			JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin()
			.getPortletapplication20Package();
			setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af, pap
					.getSecurityRoleRefType()));
			setInputFromModel(getArtifactEdit());
			setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af,
					new CommonLabelProvider20()));
		}
	}

	/**
	 * Returns no operation. Removal is done instead by handleDeleteKeyPressed through a compound
	 * RemoveCommand.
	 */
	protected IHeadlessRunnableWithProgress getRemoveOperation(List list)
	{
		return null;
	}
	
	/**
	 * Opens the new-reference dialog for the selected portlet. On OK it builds a detached
	 * SecurityRoleRefType with its role link and descriptions, then adds it to the portlet in one
	 * labelled AddCommand. It refreshes the table and selects the last row.
	 */
	protected void handleAddButtonSelected(SelectionEvent event)
	{
	  // If validateState() fails, nothing is opened or changed.
	  if (!validateState())
	      return;
	  if(portletAPIType == null)
			portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
	  if(portletAPIType.equals("JSR168"))
	  {
		  // The row set belongs to the portlet selected in the main section. With no portlet
		  // selected, no dialog opens.
		  PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
		  if(portletType !=null)
		  {
		    SecurityRoleRefDialog srrd = new SecurityRoleRefDialog(addButton.getShell(),
		    		PortletAppEditUI._UI_SecurityRoleRefDialog_New_Security_Role_Ref, (PortletArtifactEdit)this.getArtifactEdit());     
		
		    // Preselects the language currently chosen in the provider, or null when there is no
		    // provider.
		    srrd.setInitLangSelection(fLangProvider!=null? fLangProvider.getSelectedLang(): null);
		    
		    // The model is only built and changed when the dialog ends with OK. Cancel leaves
		    // everything untouched.
		    if (srrd.open() == SecurityRoleRefDialog.OK)
		    {
		      JSRPortletFactory factory = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
		      SecurityRoleRefType srr  = factory.createSecurityRoleRefType();
		      srr.setRoleName(srrd.getRoleName());
		      
		      String roleLink = srrd.getRoleLink();
		      // A role-link element is created only for a non-empty link, so a blank field leaves
		      // the reference without a role link.
		      if ((roleLink!=null)&&(roleLink.length()!=0))
		      {
		        RoleLinkType rlt = factory.createRoleLinkType();
		        rlt.setValue(roleLink);
		        srr.setRoleLink(rlt);
		      }
		     
		      //      Description
		      Map descriptions = srrd.getDescriptions();
		      // Turns the dialog's language-to-text map into DescriptionType objects. Example:
		      // {default label: "Admin", "de": "Verwalter", "fr": ""} gives two descriptions,
		      // "Admin" with no lang and "Verwalter" with lang "de". The empty "fr" entry is
		      // dropped.
		      if (descriptions != null)
		      {
		        Set keys = descriptions.keySet();
		        List list = new BasicEList(3);
		        for (Iterator langs = keys.iterator(); langs.hasNext();)
		        {
		          String lang = (String) langs.next();
		          // Null language keys are skipped.
		          if (lang == null)
		            continue;
		          try
		          {
		            // A null map value makes toString throw. The catch below logs it and skips
		            // only that language, and the loop goes on with the rest.
		            String description = descriptions.get(lang).toString();
		            if ((description != null) && (description.length() > 0))
		            {
		              DescriptionType dt = factory.createDescriptionType();
		              dt.setValue(description);
		              // default
		              if (!lang.equals(LanguageProvider.defaultLangLabel))
		                dt.setLang(lang);
		              list.add(dt);
		            }
		          }
		          catch (Exception e)
		          {
		            PortletApplicationPlugin.getLogger().log(e);
		          }
		        }
		        // Set directly, without a command, because srr is not yet part of the model. Only
		        // the AddCommand below touches the resource.
		        srr.eSet(JSRPortletPackage.eINSTANCE
		            .getSecurityRoleRefType_Description(), list);
		      }
		
		      List list = new BasicEList();
		      list.add(srr);
		      // Appends the new reference to the portlet's securityRoleRef list as one labelled
		      // command on the editing domain's stack.
		      Command cmd = AddCommand.create(getEditingDomain(), portletType, PortletSectionUtil
		    		    .getPortletapplicationPackage().getPortletType_SecurityRoleRef(), list);
		    		((AbstractCommand) cmd)
		    		    .setLabel(PortletAppEditUI._UI_Add_or_Remove_Security_Role_Ref);
		      getEditingDomain().getCommandStack().execute(cmd);
		     
		      // The refresh must come before the selection so the new row exists. The last row is
		      // selected, where the appended reference is expected to appear.
		      getTableViewer().refresh();
		      
		      this.select((getTableViewer().getTable().getItemCount() - 1), true, true);
		    }
		  }
	  }
	  else
	  if(portletAPIType.equals("JSR286"))
	  {
		  // JSR286 counterpart of the add flow above, using the app20 factory, package and types.
		  com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
		  if(portletType !=null)
		  {
		    SecurityRoleRefDialog srrd = new SecurityRoleRefDialog(addButton.getShell(),
		    		PortletAppEditUI._UI_SecurityRoleRefDialog_New_Security_Role_Ref, (PortletArtifactEdit)this.getArtifactEdit());     
		
		    srrd.setInitLangSelection(fLangProvider!=null? fLangProvider.getSelectedLang(): null);
		    
		    if (srrd.open() == SecurityRoleRefDialog.OK)
		    {
		      JSRPortlet20Factory factory = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
		      com.ibm.etools.portal.model.app20.SecurityRoleRefType srr  = factory.createSecurityRoleRefType();
		      srr.setRoleName(srrd.getRoleName());
		      
		      String roleLink = srrd.getRoleLink();
		      if ((roleLink!=null)&&(roleLink.length()!=0))
		      {
		        com.ibm.etools.portal.model.app20.RoleLinkType rlt = factory.createRoleLinkType();
		        rlt.setValue(roleLink);
		        srr.setRoleLink(rlt);
		      }
		     
		      //      Description
		      Map descriptions = srrd.getDescriptions();
		      if (descriptions != null)
		      {
		        Set keys = descriptions.keySet();
		        List list = new BasicEList(3);
		        for (Iterator langs = keys.iterator(); langs.hasNext();)
		        {
		          String lang = (String) langs.next();
		          if (lang == null)
		            continue;
		          try
		          {
		            String description = descriptions.get(lang).toString();
		            if ((description != null) && (description.length() > 0))
		            {
		              com.ibm.etools.portal.model.app20.DescriptionType dt = factory.createDescriptionType();
		              dt.setValue(description);
		              // default
		              if (!lang.equals(LanguageProvider.defaultLangLabel))
		                dt.setLang(lang);
		              list.add(dt);
		            }
		          }
		          catch (Exception e)
		          {
		            PortletApplicationPlugin.getLogger().log(e);
		          }
		        }
		        // Same direct eSet of the collected descriptions as in the JSR168 branch, using
		        // the app20 description feature.
		        srr.eSet(JSRPortlet20Package.eINSTANCE
		            .getSecurityRoleRefType_Description(), list);
		      }
		
		      List list = new BasicEList();
		      list.add(srr);
		      Command cmd = AddCommand.create(getEditingDomain(), portletType, PortletSectionUtil
		    		    .getPortletapplication20Package().getPortletType_SecurityRoleRef(), list);
		    		((AbstractCommand) cmd)
		    		    .setLabel(PortletAppEditUI._UI_Add_or_Remove_Security_Role_Ref);
		      getEditingDomain().getCommandStack().execute(cmd);
		     
		      getTableViewer().refresh();
		      
		      this.select((getTableViewer().getTable().getItemCount() - 1), true, true);
		    }
		  }
	  }

	}

	/**
	 * The remove button and the Delete key share the same removal logic.
	 */
	protected void handleRemoveButtonSelected(SelectionEvent event)
	{		
	    handleDeleteKeyPressed();
	  }
	
	  /**
	   * Removes every selected row as one undoable CompoundCommand. It then reselects a
	   * neighbouring row whose index is computed from the selection before removal. An empty
	   * selection or a failed validateState() does nothing.
	   */
	  public void handleDeleteKeyPressed()
	  {
	    if (!validateState())
	      return;
	    ISelection s = getTableViewer().getSelection();
	    if (!s.isEmpty())
	    {
	  	  if(portletAPIType == null)
				portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
	  	  if(portletAPIType.equals("JSR168"))
	  	  {
	  		  PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
	  		  CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Security_Role_Ref);
		      // Builds one RemoveCommand per selected object against the selected portlet. All of
		      // them are wrapped in a compound, so a single undo restores the whole selection.
		      for (Iterator selObjects = ((IStructuredSelection) s).iterator(); selObjects.hasNext();)
		      {
		        cmd.append(RemoveCommand.create(getEditingDomain(), portletType,
		        		PortletSectionUtil.getPortletapplicationPackage()
		                .getSecurityRoleRefType(),
		            selObjects.next()));
		      }
		
		      // Computed before execute, while the selected items are still in the table. After
		      // removal they are gone and the index could no longer be derived from them.
		      int newSelectionIndexAfterRemove = PortletapplicationUtil.getSelectionIndexAfterRemove(
		          getTableViewer(), ((IStructuredSelection) s));
		      getEditingDomain().getCommandStack().execute(cmd);
		
		      getTableViewer().refresh();
		      // Refresh first so the table reflects the removal, then select the precomputed
		      // index.
		      this.select(newSelectionIndexAfterRemove, true, true);
	  	  }
	  	  else
	  		  if(portletAPIType.equals("JSR286"))
		  	  {
	  			// JSR286 counterpart of the removal, using the app20 package and
	  			// PortletapplicationUtil20.
	  			com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
	  			CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Security_Role_Ref);
			      for (Iterator selObjects = ((IStructuredSelection) s).iterator(); selObjects.hasNext();)
			      {
			        cmd.append(RemoveCommand.create(getEditingDomain(), portletType,
			        		PortletSectionUtil.getPortletapplication20Package()
			                .getSecurityRoleRefType(),
			            selObjects.next()));
			      }
			
			      int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(
			          getTableViewer(), ((IStructuredSelection) s));
			      getEditingDomain().getCommandStack().execute(cmd);
			
			      getTableViewer().refresh();
			      this.select(newSelectionIndexAfterRemove, true, true);
		  	  }
	    }
	  }

	  /**
	   * Edits the first selected reference. It fills the dialog with the current role name, role
	   * link and descriptions. On OK it collects a SetCommand, edit, Add or Remove command only
	   * for values that changed, and executes them all as one compound command.
	   */
	  protected void handleEditButtonSelected(SelectionEvent e)
	  {
	    if (!validateState())
	      return;
	    ISelection s = getTableViewer().getSelection();
	    // With an empty selection this is null, and the branch below returns without opening a
	    // dialog.
	    Object selObject = ((IStructuredSelection) s).getFirstElement();
	    
	    if(portletAPIType == null)
			portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
	    if(portletAPIType.equals("JSR168"))
	    {
	        SecurityRoleRefType srr = (SecurityRoleRefType) selObject;
	        if (srr == null)
	          return;
	        // open security-role-ref edit dialog
	        SecurityRoleRefDialog srrd = new SecurityRoleRefDialog(editButton.getShell(),
	        		PortletAppEditUI._UI_SecurityRoleRefDialog_Edit_Security_Role_Ref, (PortletArtifactEdit)this.getArtifactEdit());
	        // init role name
	        String roleName = srr.getRoleName();
	        // Prefills the dialog so that unchanged fields come back with their old values and
	        // produce no command.
	        srrd.setRoleName(roleName);
	        
	        RoleLinkType rlt = srr.getRoleLink(); 
	        // Kept as the comparison base for the role link. It stays null when the reference has
	        // no role-link element.
	        String oldRoleLink = null; 
	        if (rlt!=null)
	        {
	          oldRoleLink = rlt.getValue();
	          srrd.setRoleLink(oldRoleLink);
	        }

	        String lang = null;
	        if (fLangProvider!=null)
	          lang = fLangProvider.getSelectedLang();
	        
	          // init descriptions
	        EList descs = srr.getDescription();
	        // Converts the existing DescriptionType list into the map form the dialog edits, keyed
	        // by language.
	        Map initDesc = PortletapplicationUtil.createDescriptionMap(descs);

	        srrd.setDescriptions(initDesc);
	        // With no provider the dialog opens on the default-language label rather than null,
	        // unlike the add dialog.
	        srrd.setInitLangSelection
	          (fLangProvider!=null? fLangProvider.getSelectedLang(): LanguageProvider.defaultLangLabel);

	        if (srrd.open() == SecurityRoleRefDialog.OK)
	        {
	          // check modification
	          CompoundCommand cmd = new CompoundCommand
	        		(PortletAppEditUI._UI_Edit_Security_Role_Ref);
	          
	          Command tmp = null;
	          
	          JSRPortletPackage wap =PortletSectionUtil
	        		  .getPortletapplicationPackage();
	          // role name
	          String value = srrd.getRoleName();
	          String oldValue = srr.getRoleName();
	          // A null or unchanged role name adds no command.
	          if (value != null && !value.equals(oldValue))
	          {
	            cmd.append(SetCommand.create(getEditingDomain(), srr, PortletSectionUtil
	        		    .getPortletapplicationPackage().getSecurityRoleRefType_RoleName(), value));            
	          }
	          
	          // Role link 
	          value = srrd.getRoleLink();
	          // The old link, passed through convertNull, is compared with the dialog value.
	          // createEditCommand receives the existing role-link object, possibly null, together
	          // with the RoleLinkType class. It may return null, in which case nothing is
	          // appended.
	          if (!PortletSectionUtil.convertNull(oldRoleLink).equals(value))          
	          {
	            tmp = PortletapplicationUtil.createEditCommand
	              ( getEditingDomain(), srr, wap.getRoleLinkType(),
	                wap.getSecurityRoleRefType_RoleLink(), 
	                rlt, wap.getRoleLinkType_Value(), value);
	            if (tmp!=null)
	              cmd.append(tmp);
	          }
	          
	          // Description
	          Map descriptions = srrd.getDescriptions();
	          Set keys = descriptions.keySet();
	          // Handles each dialog language in turn. The existing description for that language
	          // is looked up and compared with the new text. A missing one is created, non-empty
	          // text is set, empty text removes it, and a new one is added to srr. Example: old
	          // list has "de":"A" and the dialog holds {"de": "", "fr": "B"}. "de" gives one
	          // RemoveCommand. "fr" gives a new description with lang "fr", a SetCommand with "B"
	          // and an AddCommand.
	          for (Iterator langs = keys.iterator(); langs.hasNext();)
	          {
	            lang = (String) langs.next();
	            if (lang == null)
	              continue;	            
	            try 
	            { 
	              // As in the add flow, a null text makes toString throw. The exception is logged
	              // and only this language is skipped.
	              String description = descriptions.get(lang).toString();
	
	              DescriptionType targetDescription = 
	                PortletapplicationUtil.getDescription(descs, lang);
	
	              // oldValue is reused here for the description's old text. It is null when this
	              // language has no description yet.
	              oldValue = (targetDescription != null)? (targetDescription.getValue()) : null; 
	              if((description != null) && 
	                 (!description.equals(PortletSectionUtil.convertNull(oldValue))))
	              {
	                // No such desc, create one  
	                if (targetDescription==null)
	                { 
	                  // A new description is created detached. Only the AddCommand below attaches
	                  // it, and the SetCommand appended before it runs first, on the detached
	                  // object.
	                  targetDescription = PortletSectionUtil
	                	  .getPortletapplicationPackage()
	                	  .getJSRPortletFactory().createDescriptionType();
	                  // As when adding, the default-language label is stored as a description
	                  // without a lang attribute.
	                  if ((lang!=null)&&!lang.equals(LanguageProvider.defaultLangLabel))
	                    targetDescription.setLang(lang);
	                }
	                
	                // update value
	                if (description.length()>0)
	                  cmd.append(SetCommand.create
	                        (getEditingDomain(), targetDescription, 
	                        PortletSectionUtil.getPortletapplicationPackage()
	                            .getDescriptionType_Value(), description));
	                else       
	                {
	                  cmd.append(RemoveCommand.create
	                      (getEditingDomain(), srr, 
	                          PortletSectionUtil.getPortletapplicationPackage()
	                              .getSecurityRoleRefType_Description(), targetDescription));
	                }
	                
	                // Only newly created descriptions are missing from descs, so existing ones are
	                // never added twice.
	                if (!descs.contains(targetDescription))
	                  cmd.append(AddCommand.create
	                        (getEditingDomain(), srr, 
	                        PortletSectionUtil.getPortletapplicationPackage()
	                            .getSecurityRoleRefType_Description(), targetDescription));
	                
	              }  
	            } 
	            catch (Exception ex)
	            {
	              PortletApplicationPlugin.getLogger().log(ex);
	            }
	          }
	          
	          // Runs every collected change as one command on the editing domain's stack.
	          getEditingDomain().getCommandStack().execute(cmd);
	        }
	    }
	    else
	    if(portletAPIType.equals("JSR286"))
	    {
	        // JSR286 counterpart of the edit flow, using the app20 model types, package and
	        // PortletapplicationUtil20.
	        com.ibm.etools.portal.model.app20.SecurityRoleRefType srr = (com.ibm.etools.portal.model.app20.SecurityRoleRefType) selObject;
	        if (srr == null)
	          return;
	        // open security-role-ref edit dialog
	        SecurityRoleRefDialog srrd = new SecurityRoleRefDialog(editButton.getShell(),
	        		PortletAppEditUI._UI_SecurityRoleRefDialog_Edit_Security_Role_Ref, (PortletArtifactEdit)this.getArtifactEdit());
	        // init role name
	        String roleName = srr.getRoleName();
	        srrd.setRoleName(roleName);
	        
	        com.ibm.etools.portal.model.app20.RoleLinkType rlt = srr.getRoleLink(); 
	        String oldRoleLink = null; 
	        if (rlt!=null)
	        {
	          oldRoleLink = rlt.getValue();
	          srrd.setRoleLink(oldRoleLink);
	        }

	        String lang = null;
	        if (fLangProvider!=null)
	          lang = fLangProvider.getSelectedLang();
	        
	          // init descriptions
	        EList descs = srr.getDescription();
	        // The app20 helper builds the language-to-text map from the JSR286 descriptions.
	        Map initDesc = PortletapplicationUtil20.createDescriptionMap(descs);

	        srrd.setDescriptions(initDesc);
	        srrd.setInitLangSelection
	          (fLangProvider!=null? fLangProvider.getSelectedLang(): LanguageProvider.defaultLangLabel);

	        if (srrd.open() == SecurityRoleRefDialog.OK)
	        {
	          // check modification
	          CompoundCommand cmd = new CompoundCommand
	        		(PortletAppEditUI._UI_Edit_Security_Role_Ref);
	          
	          Command tmp = null;
	          
	          JSRPortlet20Package wap =PortletSectionUtil
	        		  .getPortletapplication20Package();
	          // role name
	          String value = srrd.getRoleName();
	          String oldValue = srr.getRoleName();
	          if (value != null && !value.equals(oldValue))
	          {
	            cmd.append(SetCommand.create(getEditingDomain(), srr, PortletSectionUtil
	        		    .getPortletapplication20Package().getSecurityRoleRefType_RoleName(), value));            
	          }
	          
	          // Role link 
	          value = srrd.getRoleLink();
	          // Same role-link comparison as above. The app20 edit-command helper may also return
	          // null.
	          if (!PortletSectionUtil.convertNull(oldRoleLink).equals(value))          
	          {
	            tmp = PortletapplicationUtil20.createEditCommand
	              ( getEditingDomain(), srr, wap.getRoleLinkType(),
	                wap.getSecurityRoleRefType_RoleLink(), 
	                rlt, wap.getRoleLinkType_Value(), value);
	            if (tmp!=null)
	              cmd.append(tmp);
	          }
	          
	          // Description
	          Map descriptions = srrd.getDescriptions();
	          Set keys = descriptions.keySet();
	          // Same per-language comparison and Set, Remove and Add logic as the JSR168 branch,
	          // on app20 descriptions.
	          for (Iterator langs = keys.iterator(); langs.hasNext();)
	          {
	            lang = (String) langs.next();
	            if (lang == null)
	              continue;	            
	            try 
	            { 
	              String description = descriptions.get(lang).toString();
	
	              com.ibm.etools.portal.model.app20.DescriptionType targetDescription = 
	                PortletapplicationUtil20.getDescription(descs, lang);
	
	              oldValue = (targetDescription != null)? (targetDescription.getValue()) : null; 
	              if((description != null) && 
	                 (!description.equals(PortletSectionUtil.convertNull(oldValue))))
	              {
	                // No such desc, create one  
	                if (targetDescription==null)
	                { 
	                  targetDescription = PortletSectionUtil
	                	  .getPortletapplication20Package()
	                	  .getJSRPortlet20Factory().createDescriptionType();
	                  if ((lang!=null)&&!lang.equals(LanguageProvider.defaultLangLabel))
	                    targetDescription.setLang(lang);
	                }
	                
	                // update value
	                if (description.length()>0)
	                  cmd.append(SetCommand.create
	                        (getEditingDomain(), targetDescription, 
	                        PortletSectionUtil.getPortletapplication20Package()
	                            .getDescriptionType_Value(), description));
	                else       
	                {
	                  cmd.append(RemoveCommand.create
	                      (getEditingDomain(), srr, 
	                          PortletSectionUtil.getPortletapplication20Package()
	                              .getSecurityRoleRefType_Description(), targetDescription));
	                }
	                
	                if (!descs.contains(targetDescription))
	                  cmd.append(AddCommand.create
	                        (getEditingDomain(), srr, 
	                        PortletSectionUtil.getPortletapplication20Package()
	                            .getSecurityRoleRefType_Description(), targetDescription));
	                
	              }  
	            } 
	            catch (Exception ex)
	            {
	              PortletApplicationPlugin.getLogger().log(ex);
	            }
	          }
	          
	          // Applies all JSR286 edits as one command.
	          getEditingDomain().getCommandStack().execute(cmd);
	        }
	    }

	  }

	  /**
	   * Does nothing unless canRefresh() allows it. The table input must be updated before the
	   * buttons, because button state depends on the current main-section selection and table
	   * selection.
	   */
	  public void refresh()
	  {
	    if(!canRefresh()) return;
	    if(portletAPIType ==null)
			portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
	    updateThisTable();
	    this.refreshButtons();
	  }
	  
	  /**
	   * In a read-only editor the buttons are left as they are. Otherwise: Add needs a selected
	   * portlet, Remove needs at least one selected row, and Edit needs exactly one selected row.
	   */
	  public void refreshButtons()
	  {
	      if (!isReadOnly())
	      {
	  		  if(portletAPIType == null)
					portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
	  		  if(portletAPIType.equals("JSR168"))
	  		  {
	  			  PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
			      addButton.setEnabled(portletType != null);
			      removeButton.setEnabled(getTableViewer().getTable().getSelectionCount() != 0);
	  		  }
	  		  else
	  			  if(portletAPIType.equals("JSR286"))
	  		  {
	  				com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
				      addButton.setEnabled(portletType != null);
				      removeButton.setEnabled(getTableViewer().getTable().getSelectionCount() != 0);
	  		  }
	      	  // The Edit button may be absent, so it is null-checked before its state is set.
	      	  if (editButton != null)
	      		editButton.setEnabled(getTableViewer().getTable().getSelectionCount() == 1);
	      }
	  }

	  /**
	   * Points the viewer at the portlet currently selected in the main section.
	   */
	  private void updateThisTable()
	  {
	    if(portletAPIType ==null)
			portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
	    if(portletAPIType.equals("JSR168"))
	    {
		    PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
	
		    // Input is replaced only when a content provider exists, the table is not disposed,
		    // and the portlet is a different object. Repeated refreshes for the same portlet
		    // therefore do not reset the viewer. With no portlet selected the input becomes null.
		    if (getTableViewer().getContentProvider() != null && (!getTableViewer().getTable().isDisposed())
		        && getTableViewer().getInput() != portletType)
		      this.getTableViewer().setInput(portletType);
	    }
	    else
	    if(portletAPIType.equals("JSR286"))
	    {
		    com.ibm.etools.portal.model.app20.PortletType portletType = (com.ibm.etools.portal.model.app20.PortletType) getSelectedOjectFromMainSection();
	
		    if (getTableViewer().getContentProvider() != null && (!getTableViewer().getTable().isDisposed())
		        && getTableViewer().getInput() != portletType)
		      this.getTableViewer().setInput(portletType);

	    }
	  }

	/**
	 * No wizard is offered. Adding goes through SecurityRoleRefDialog in handleAddButtonSelected.
	 */
	protected IWizard getWizard() {
		return null;
	}

	
	/**
	 * Setting null is allowed. The dialogs then fall back to the initial languages described at
	 * fLangProvider.
	 */
	public void setLangProvider(LanguageProvider provider){
	  fLangProvider = provider;
	}

}
