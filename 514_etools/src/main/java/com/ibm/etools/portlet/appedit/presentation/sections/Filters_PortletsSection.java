/*
 * Shows and edits which portlet names are mapped to the filter selected in the main filter
 * section. The table's input is a filter mapping whose filter name equals that filter's name,
 * found by scanning the application model's filter mappings in updateThisTable. Adding opens a
 * dialog seeded with every portlet name in the application and the names already mapped. The
 * chosen names then replace the matching mapping's names, remove that mapping when nothing is
 * chosen, or go into a new mapping. Removing drops the selected names from the matching mapping
 * and removes the mapping once its name list is empty; each handler refreshes the table
 * afterwards.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.FilterMappingType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.NewPortletMappingDialog;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.internal.operations.IHeadlessRunnableWithProgress;

public class Filters_PortletsSection extends PortletAbstractTableSection {		

	public Filters_PortletsSection(Composite parent, int style, String aTitle , String formInfo, SectionEditableControlInitializer  anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);

		AdapterFactory af = getEditingDomain().getAdapterFactory();
    	JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();

  		// The content provider is keyed to FilterMappingType, so the table lists the contents of a
  		// filter mapping object, not of a filter.
  		setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af, pap.getFilterMappingType()));

	}
     
	/**
	 * Get the portlet application model.
	 */
	private PortletAppType getPortletApp20Model() {
		PortletAppType root = null;
		// Any exception from the cast or the model lookup is logged and null is returned, so
		// callers receive null instead of the exception.
		try {
			root = (PortletAppType) ((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel();
		}catch (Exception e) {
			PortletApplicationPlugin.getLogger().log(e);
		}
		return root;
	}
     
		/**
		 * Builds one new PortletNameType per portlet, in model order, copying only the name value,
		 * so the list holds objects separate from the portlets' own name elements; with no
		 * portlets it returns an empty list.
		 */
		private ArrayList getPortletNamesList() {
		PortletAppType portletApp = getPortletApp20Model();
		EList portletList = portletApp.getPortlet();
		ArrayList portletNamesList = new ArrayList();
					
		java.util.Iterator itr = portletList. iterator ();
		PortletType portlet = null;
		JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory(); 
		PortletNameType portletName = null;
		while (itr.hasNext()) {
			portlet = (PortletType) itr.next();				
			portletName = waf.createPortletNameType();
		    portletName.setValue(portlet.getPortletName().getValue());
			portletNamesList.add(portletName);
		}
		
		return portletNamesList;		
		}
	
	protected void handleAddButtonSelected(SelectionEvent event) {
		
		// Set only when an existing mapping for this filter gets its names replaced; it decides
		// below whether a new mapping must be created.
		Boolean isFiltermappingFound = false; 
		JSRPortlet20Factory waf= PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
		List mappedPortlet= new ArrayList();
			
		FilterType filter = (FilterType) getSelectedOjectFromMainSection();
		final JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
				
	    // This is the model's own mapping list read reflectively, so its contents follow later
	    // commands that add or remove mappings.
	    List mapping = (List) ((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_FilterMapping());
		// Gathers names from every mapping whose filter name matches, e.g. two mappings for filter
		// F holding [a] and [b, c] give mappedPortlet [a, b, c].
		if(mapping.size() !=0){   
			for(int i=0; i<mapping.size(); i++){
			FilterMappingType filterMapping= (FilterMappingType)mapping.get(i);
			    	if(filter.getFilterName().equals(filterMapping.getFilterName())){ 
				      for(int k=0;k<filterMapping.getPortletName().size(); k++){
					PortletNameType nameType=(PortletNameType)filterMapping.getPortletName().get(k);
					mappedPortlet.add(nameType);
				  }
			     }
		    }
	    }
				
		ArrayList portletNamesList = getPortletNamesList();
		 	 	
		// The dialog opens only when the application has at least one portlet; otherwise the
		// method goes straight to the final refresh.
		if(portletNamesList.size() != 0){
			NewPortletMappingDialog dialog = new NewPortletMappingDialog(addButton.getShell());
			// The two-argument form passes the already mapped names along with the full list.
			if(mappedPortlet.size()!=0)
			dialog.setAvailablePortlet(portletNamesList, mappedPortlet);			
			else
			dialog.setAvailablePortlet(portletNamesList);			
							
		if (dialog.open() == Window.OK){
			List selectedPortletList =  dialog.getSelectedPortlet();
			// Each wildcard string is wrapped in a new name element and appended to the selection,
			// e.g. selected [a] plus wildcard ["*"] becomes [a, *].
			List wildCard = dialog.getWildCard();
			
			if(wildCard != null)
			{
				for(int i=0; i<wildCard.size(); i++)
				{
					PortletNameType p1 =  waf.createPortletNameType();
					p1.setValue((String)wildCard.get(i));
					selectedPortletList.add(p1);						
				}
			}
		
				if(mapping.size() !=0)
				{   
					for(int i=0; i<mapping.size(); i++)
					{
						FilterMappingType filterMapping= (FilterMappingType)mapping.get(i);
					    	if(filter.getFilterName().equals(filterMapping.getFilterName()))
					    	{ 	        
												
						      // An empty selection removes the whole mapping instead of leaving
						      // one with no portlet names.
						      if(selectedPortletList.size() == 0)
						      {
						    	  RemoveCommand remCmd = new RemoveCommand(getEditingDomain(), ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(), PortletSectionUtil.getPortletapplication20Package().getPortletAppType_FilterMapping(), filterMapping);
								  remCmd.setLabel(PortletAppEditUI._UI_FilterMapping_Change);
								  getEditingDomain().getCommandStack().execute(remCmd);
								  getTableViewer().refresh();	
						      }
						      else
						      {
						    	   	  // The old names are cleared directly and the SetCommand
						    	   	  // installs the new list; marking the mapping as found stops
						    	   	  // the creation branch below.
						    	   	  filterMapping.getPortletName().clear();
								      isFiltermappingFound = true;
								      Command cmd = SetCommand.create(getEditingDomain(), filterMapping, 
							    			PortletSectionUtil.getPortletapplication20Package().getFilterMappingType_PortletName(),
							    			selectedPortletList);
								      ((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_FilterMapping_Change);
								      getEditingDomain().getCommandStack().execute(cmd);
								      getTableViewer().refresh();
							          select(getTableViewer().getTable().getItemCount() - 1, true, true);							     
							  }
						    
						}
					}
				}
											
				// Still false either when no mapping names this filter or when the matching one
				// was just removed for an empty selection; the size check below keeps the second
				// case from creating an empty mapping.
				if(!isFiltermappingFound)
				{
					if(selectedPortletList.size() != 0){
					// The compound command adds the new mapping to the application and then adds
					// the selected names to it, so both run as one command-stack entry.
					CompoundCommand cmd = new CompoundCommand();
					FilterMappingType newMapping=waf.createFilterMappingType();
					newMapping.setFilterName(filter.getFilterName());
					cmd.append((AddCommand)AddCommand.create(getEditingDomain(), ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(), pap.getPortletAppType_FilterMapping(),newMapping));				
					cmd.append(AddCommand.create(getEditingDomain(), newMapping,
							PortletSectionUtil.getPortletapplication20Package().getFilterMappingType_PortletName(), selectedPortletList));				
					getEditingDomain().getCommandStack().execute(cmd);
					refresh();
					}
				}
		
      }
	 }		
		// Runs whether or not the dialog opened or was confirmed, so the table and buttons always
		// reflect the model afterwards.
		refresh();
		
		if(!validateState()) return;	
		
	}

	protected void handleRemoveButtonSelected(SelectionEvent event) {
		// The remove button and the delete key share one code path.
		handleDeleteKeyPressed();
	}
	

	protected IWizard getWizard() {
		return null;
	}
	
	protected IHeadlessRunnableWithProgress getRemoveOperation( List list ) {
		return null;
	}
	
	/**
	 * Looks for a mapping with this filter's name and at least one portlet name, removes the
	 * selected names from its list directly, then removes the mapping itself if no names remain;
	 * when several mappings match, the last one found is used.
	 */
	public void handleDeleteKeyPressed() {
		if(!validateState()) return;
		
		FilterMappingType filterMapping = null; 
		FilterMappingType changedfilterMapping = null; 
		ISelection s = getTableViewer().getSelection();

		final JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		 
		FilterType filter = (FilterType) getSelectedOjectFromMainSection();
		 		
	     List mapping = (List) ((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_FilterMapping());

	     List newList = null;
	     FilterMappingType selectedFilterMapping = null; 
	     for(int i=0; i<mapping.size(); i++)
	     {
	    	 filterMapping = (FilterMappingType)mapping.get(i);	    	
	    	 for(int j=0; j<filterMapping.getPortletName().size(); j++)
	    	 {
	    		 // The name test sits inside the loop over portlet names, so a mapping with an
	    		 // empty name list is never matched.
	    		 if(filter.getFilterName().equals(filterMapping.getFilterName()))
			     	{
	    			 selectedFilterMapping = filterMapping;
	    			 newList = filterMapping.getPortletName();
	    			 if( !s.isEmpty())
	    				 {
	    				 	java.util.Iterator selObjects = ((IStructuredSelection) s).iterator();
	    				 	  while(selObjects.hasNext()) 
	    				 	  {	    
	    				 		 PortletNameType  p1 = (PortletNameType)selObjects.next();
	    				 		 newList.remove(p1);	    				 		
	    				 	  }
	    			 }
			    	 
			     }	    	
	    	 } 
	     }	    
	     
	     Command cmd = AddCommand.create(getEditingDomain(), filter, 
	    			PortletSectionUtil.getPortletapplication20Package().getFilterMappingType(),
	    			changedfilterMapping);
		((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_FilterMapping_Change);
		getEditingDomain().getCommandStack().execute(cmd); 
	     
	     // E.g. a mapping holding only [a] with a selected ends with size 0, so the whole mapping
	     // is removed from the application.
	     int remaining_mapped = newList.size();
	     if(remaining_mapped == 0)
	     {
	    	  RemoveCommand remCmd = new RemoveCommand(getEditingDomain(), ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(), PortletSectionUtil.getPortletapplication20Package().getPortletAppType_FilterMapping(), selectedFilterMapping);
			  remCmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_FilterMapping);
			  getEditingDomain().getCommandStack().execute(remCmd);
	     }
		
	     getTableViewer().refresh();
	     select(getTableViewer().getTable().getItemCount() - 1, true, true);	
	}

	public void refresh() {
		// When canRefresh reports false, neither the table input nor the buttons are touched.
		if(!canRefresh()) return;
		updateThisTable();
		refreshButtons();
	}
	
	/**
	 * Update relative buttons of this table section.
	 */
	public void refreshButtons(){
		// In read-only mode the buttons keep whatever state they already have.
		if(isReadOnly())return;
		
		FilterType filter = (FilterType) getSelectedOjectFromMainSection();
		// Adding needs a filter selected in the main section; removing needs at least one selected
		// row in this table.
		addButton.setEnabled(filter != null);
		removeButton.setEnabled(getTableViewer().getTable().getSelectionCount() != 0);	
	}

	/**
	 * After clearing the table, sets its input to the last mapping whose filter name matches the
	 * selected filter and that holds at least one portlet name; if none matches, or no filter is
	 * selected, setInput is not called.
	 */
	private void updateThisTable() {
		FilterType filter = (FilterType) getSelectedOjectFromMainSection();
		
		getTableViewer().getTable().clearAll();	
		if(getTableViewer().getContentProvider() !=null && !getTableViewer().getTable().isDisposed() && getTableViewer().getInput() != filter){

			JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
			List mapping = (List) ((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_FilterMapping());
             
			FilterMappingType filterMapping = null;
			for(int i=0; i<mapping.size(); i++)
			{
			 	filterMapping = (FilterMappingType)mapping.get(i);
			 	for(int j=0; j<filterMapping.getPortletName().size(); j++)
			 	{
			 		if(filter !=null && filterMapping != null && filter.getFilterName().equals(filterMapping.getFilterName()))
			 		{
			 			
			 			getTableViewer().setInput(filterMapping);
			 		}
			 	}
			}
		}
	}

}
