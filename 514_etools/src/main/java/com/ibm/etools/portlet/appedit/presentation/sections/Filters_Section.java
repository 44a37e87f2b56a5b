/*
 * Lists the portlet application's filters and handles adding and removing them. Adding builds a
 * filter with a unique name taken from a default label, an empty class and four lifecycle phase
 * values. It adds the filter to the application and then sets its lifecycle, as two separate
 * commands. Removing first removes each selected filter's mapping through removeMapping, then
 * removes all selected filters with one RemoveCommand and selects a row near the old selection.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.FilterMappingType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractMainSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryLabelProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.CommonLabelProvider20;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Section listing the filters of the portlet application.
 */
public class Filters_Section extends PortletAbstractMainSection{

	public Filters_Section(Composite parent, int style, String aTitle , String formInfo, SectionEditableControlInitializer  anInitializer) {
		super(parent, style, aTitle, formInfo,anInitializer);
		viewer.addFilter(new PortletApplicationFilter20(31));
		
		/** 
		 * Do this step manually because we want to let label provider and content provider know class.
		 */
		AdapterFactory af = getEditingDomain().getAdapterFactory();
    	JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();

		setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af, pap.getFilterType()));
		setInputFromModel(getArtifactEdit()); // Set input again because we have changed the content provider.
		setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af,new CommonLabelProvider20()));		
	}

	/**
	 * The New and Edit buttons are not created and their handlers do nothing, so this section
	 * offers only add and remove.
	 */
	protected void createNewButton(Composite parent) {}
	
	protected void createEditButton(Composite parent) {}
	protected void handleNewButtonSelected(SelectionEvent event) {}
	protected void handleEditButtonSelected(SelectionEvent event) {}
	
	protected void handleAddButtonSelected(SelectionEvent event) {
		
		if(!validateState()) return;		
		// Nothing is added until the table has an input, which serves as the owner of the new
		// filter.
		if(this.getTableViewer().getInput()!=null){
			JSRPortlet20Factory waf= PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
			FilterType filter = waf.createFilterType();
			NameType name=waf.createNameType();
					
		    final JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
			List uas = (List) ((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_Filter());
			
			List uans = new ArrayList(3);
			// Existing filter names, skipping filters with no name, form the exclusion list passed
			// to getUniqueString with the default new-filter label.
			for (Iterator ite = uas.iterator(); ite.hasNext();) {
				EObject ua = (EObject) ite.next();
				Object n = (Object) ua.eGet(pap.getFilterType_FilterName());
				if (n == null) {
			           continue;                    //skip filters without a name
				}
				uans.add(n);
				}
			String unique = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_Filter, uans);
			name.setValue(unique);
				
			filter.setFilterName(unique);
			String filterClass = "";
			// The four phase labels are applied through a SetCommand only after the filter has
			// been added to the model.
			List lifecycle = new ArrayList(4);
			lifecycle.add(PortletAppEditUI._UI_Filter_Action_Phase_Tags);
			lifecycle.add(PortletAppEditUI._UI_Filter_Event_Phase_Tags);
			lifecycle.add(PortletAppEditUI._UI_Filter_Render_Phase_Tags);
			lifecycle.add(PortletAppEditUI._UI_Filter_Resource_Phase_Tags);
			filter.setFilterClass(filterClass);
			AddCommand addCommand = (AddCommand) AddCommand.create(getEditingDomain(), getTableViewer().getInput(),
					PortletSectionUtil.getPortletapplication20Package().getPortletAppType_Filter(), filter);
						
			addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_Filter);
			getEditingDomain().getCommandStack().execute(addCommand);			    			
		    
			Command cmd = SetCommand.create(getEditingDomain(), filter, 
					PortletSectionUtil.getPortletapplication20Package().getFilterType_Lifecycle(),
					lifecycle);
			getEditingDomain().getCommandStack().execute(cmd);
					
			// The new filter is expected at the end of the table, so the last row is selected
			// between two refreshes.
			refresh();
			select(getTableViewer().getTable().getItemCount() - 1, true, true);
    	    refresh();
			}
	}
	
	protected void handleRemoveButtonSelected(SelectionEvent event) {
		
		if(!validateState()) return;
		ISelection s = getTableViewer().getSelection();
		
		if( !s.isEmpty())
		 {
		  // The selection is copied into a list first so each filter's mapping can be removed
		  // before the filters themselves.
		  java.util.Iterator selObjects = ((IStructuredSelection) s).iterator();
		  ArrayList filterToRemove = new ArrayList();
		  while(selObjects.hasNext()) filterToRemove.add(selObjects.next());
		  /* delete mapping */
		  for(Object o : filterToRemove)
			  if( o instanceof FilterType)
				  this.removeMapping((FilterType)o);
		  
		  RemoveCommand cmd = new RemoveCommand(getEditingDomain(), ((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel(), PortletSectionUtil.getPortletapplication20Package().getPortletAppType_Filter(),
				    										   filterToRemove);
		  cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_Filter);
		  // The index to select is computed before the selection is cleared and the filters are
		  // removed, while the viewer still holds the removed rows.
		  int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection) s);
		  getTableViewer().setSelection(null);
			
		  getEditingDomain().getCommandStack().execute(cmd);
		  refresh();
		  select(newSelectionIndexAfterRemove, true, true);
		 }
	}
	
	   /**
	    * Finds the last mapping whose filter name equals this filter's name and that holds at
	    * least one portlet name, then removes it from the application through a RemoveCommand and
	    * refreshes the table.
	    */
	   public void removeMapping(FilterType filter)
	   {
		  if(!validateState()) return;	
		  
		  FilterMappingType filterMapping = null; 
		  FilterMappingType changedfilterMapping = null;
		  
		  final JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		  
		  List mapping = (List) ((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_FilterMapping());
			
		      
		     FilterMappingType selectedFilterMapping = null; 
		     for(int i=0; i<mapping.size(); i++)
			     {
			    	 filterMapping = (FilterMappingType)mapping.get(i);	    	
			    	 // The name test runs inside the loop over portlet names, so mappings with no
			    	 // portlet names are never selected.
			    	 for(int j=0; j<filterMapping.getPortletName().size(); j++)
			    	 {
			    		 if(filter.getFilterName().equals(filterMapping.getFilterName()))
					     	{
			    			 selectedFilterMapping = filterMapping; 
					     }
			     }
		      }
		 		    
		     Command cmd = AddCommand.create(getEditingDomain(), filter, 
		    			PortletSectionUtil.getPortletapplication20Package().getFilterMappingType(),
		    			changedfilterMapping);    			    
			 ((AbstractCommand)cmd).setLabel(PortletAppEditUI._UI_FilterMapping_Change);
		     getEditingDomain().getCommandStack().execute(cmd); 
		    	  
		    	     
		     RemoveCommand remCmd = new RemoveCommand(getEditingDomain(), ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(), PortletSectionUtil.getPortletapplication20Package().getPortletAppType_FilterMapping(), selectedFilterMapping);
			 remCmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_FilterMapping);
			 getEditingDomain().getCommandStack().execute(remCmd);
		    
		 
		      getTableViewer().refresh();
		      // Selects the last row after the refresh, the same step the add handler uses.
		      select(getTableViewer().getTable().getItemCount() - 1, true, true);	
	   }

}
