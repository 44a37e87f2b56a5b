package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterNull;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterHelpSpecification;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyControls;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.assembly.IAssemblyManagerAssemblyListener;
import com.ibm.etools.iseries.dds.tui.design.SdDesignPage;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.systems.editor.SystemTextEditor;
import com.ibm.lpex.core.LpexWindow;

import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Keeps the design page, the assembly combo box and the text editor pointing at the same DDS
 * element. It listens to the assembly manager and to selection changes, and it pushes each
 * accepted selection back out through notifyViews.
 */
public class DesignerSelectionManager implements IAssemblyManagerAssemblyListener, ISelectionChangedListener
{
    public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$
    protected DesignerAdapter _adapterSelected = null;    
    protected AssemblyManager _assemblyManager = null;   
    protected FileLevel _fileLevelSelected = null;
    protected SdDesignPage _designPage = null;
    protected SdEditor _editor = null;
    protected IDdsElement _elementSelected = null; 
    protected SystemTextEditor _textEditor = null;
    
    public DesignerSelectionManager(SdEditor editor)
    {
    	_editor = editor;
    }

    /**
     * A selection made in one view is being replicated in another view.
     * Variables _elementSelected and _adapterSelected refer to the selection
     * in one view but the selection is being replicated in another view 
     * where the objects do not match.  We do our best to come up with an 
     * equivalent selection in the target view. 
     * 
     * This method assumes _adapterSelected and _elementSelected set to old values. 
     * Upon exit they will have new values.  The values do not necessarily match 
     * _elementSelected.getAdapter() but the code works regardless.
     */
    protected void computeEquivalentSelection()
    {
    	// Nothing was selected, so there is nothing to carry over into another view.
    	if (_adapterSelected == null)
    	{
    		return;
    	}
    	
    	Assembly assemblyOld = null;
    	DesignerAdapter adapterRecordOld = null;
    	DesignerAdapter adapterChildOld = null;

		// Compute assemblyOld, adapterRecordOld, and adapterChildOld.
		// Some of these values may stay null.
    	if (_adapterSelected instanceof DesignerAdapterNull)
    	{
    		assemblyOld = ((DesignerAdapterNull)_adapterSelected).getAssembly();
    	}
    	else if (_adapterSelected instanceof Assembly)  
		{
    		assemblyOld = (Assembly)_adapterSelected;
		}
	   	else if (_adapterSelected instanceof DesignerAdapterRecord)
	    {
			adapterRecordOld = _adapterSelected;
			assemblyOld = (Assembly)adapterRecordOld.getParentAdapter();
	    }
	   	else if (_adapterSelected instanceof DesignerAdapterField || 
	 			 _adapterSelected instanceof SdAdapterHelpSpecification)
	 	{
	   		adapterChildOld = _adapterSelected;
	   		adapterRecordOld = _adapterSelected.getParentAdapter();
	   		assemblyOld = (Assembly)adapterRecordOld.getParentAdapter();  
	    }

    	Assembly assemblyNew = null;
    	DesignerAdapter adapterRecordNew = null;
    	DesignerAdapter adapterChildNew = null;
    	
    	// This assumes _adapterSelected was one of the four handled adapter kinds. Any other kind
    	// leaves assemblyOld null and this line throws NullPointerException.
    	String strAssembly = assemblyOld.getName();
    	assemblyNew = _assemblyManager.getAssembly(strAssembly);
    	if (assemblyNew == null)
    	{
    		// Assembly not found.  adapterRecordNew and adapterChildNew null.
    	}
    	else if (adapterRecordOld != null)
    	{
    		// Compute the name of the old record.	
    		Record recordOld = (Record)adapterRecordOld.getModel();
    		String strRecord = recordOld.getName();
    		
	    	// Check for the easy case where strRecord and
	    	// a new record adapter have the same record position in the assembly.
	    	int iIndex = assemblyOld.getChildren().indexOf(adapterRecordOld);
	    	List<?> listRecordsNew = assemblyNew.getChildren();
	    	if (iIndex >= 0 && iIndex < listRecordsNew.size())
	    	{
	    		// A record exists at the same position in the new assembly.
	    		// See if the record is the same in both.  
	    		DesignerAdapter adapterRecord = (DesignerAdapter)listRecordsNew.get(iIndex);
	    		Record record = (Record)adapterRecord.getModel();
	    		if (record.getName().equals(strRecord))
	    		{
	    			// These are the same record in both assemblies.
	    			adapterRecordNew = adapterRecord;
	    		}
	    	}
	    	
	    	if (adapterRecordNew == null)
	    	{
				// Old and new record positions don't match
				// (This is often the case if moving to a keyed access assembly.)

				// Try to find "strRecord" somewhere in the new assembly.
				adapterRecordNew = assemblyNew.getRecordAdapter(strRecord);
	    	}
    	}
    	
		if (adapterRecordNew != null)
		{
			if (adapterChildOld != null)
			{
				// Compute adapterChildNew whose model is close to the
				// model of adapterChildOld.
				
	    		Object objectOld = adapterChildOld.getModel();
	    		List<?> listChildrenNew = ((DesignerAdapterRecord)adapterRecordNew).getChildren();
	    		
	    		// Search first for adapter with exactly the same model.
	    	    for (int i = 0; i < listChildrenNew.size(); i++)
	    		{
	    			DesignerAdapter adapterChild = (DesignerAdapter)listChildrenNew.get(i);
	    			Object objectNew = adapterChild.getModel();
	    			if (objectOld == objectNew)
	    			{
	    				adapterChildNew = adapterChild;
	    				break;
	    			}
	    		}
	    		
	    		if (adapterChildNew == null)
	    		{
	    			// Search for a field with the same name, or a same constant,
	    			// or a same help specification.
		    	    for (int i = 0; i < listChildrenNew.size(); i++)
		    		{
		    			DesignerAdapter adapterChild = (DesignerAdapter)listChildrenNew.get(i);
		    			Object objectNew = adapterChild.getModel();
	    				
	    				// The second pass matches by content. Constants compare by displayed text
	    				// and named fields by name. The first help specification found wins,
	    				// because there is no key to compare.
	    				if (objectOld instanceof ConstantField && objectNew instanceof ConstantField)
	    				{
		    				if (((ConstantField)objectOld).getDisplayedText().equals(
		    					((ConstantField)objectNew).getDisplayedText()))
		    				{
		    					adapterChildNew = adapterChild;
		    					break;
		    				}	    					
	    				}	    				
	    				else if (objectOld instanceof NamedField && objectNew instanceof NamedField)
		    			{
	    					if (((NamedField)objectOld).getName().equals(
	    						((NamedField)objectNew).getName()))
	    					{
	    						adapterChildNew = adapterChild;
	    						break;
	    					}
	    				}
	    				else if (objectOld instanceof HelpSpecification && objectNew instanceof HelpSpecification)
	    				{
	    					// Have no field name to help us.
	    					// Pretend we found the matching field.
	    					adapterChildNew = adapterChild;
	    					break;
	    				}
		    		}
	    		}
			}
		}    		

		// If adapterChildOld is not null, try using adapterChildNew.
		// If no adapterChildNew was found (or adapterChildOld was null),
		// use adapterRecordNew.
		
    	if (adapterChildNew != null)
		{
    		// A matching field in the new assembly has been found.
    		// Return this adapter's model.
    		_adapterSelected = adapterChildNew;
    		_elementSelected = (IDdsElement)adapterChildNew.getModel();
		}    		
		else if (adapterRecordNew != null)
		{
    		// A matching record in the new assembly has been found.
    		// Return this adapter's model.
			_adapterSelected = adapterRecordNew;
			_elementSelected = (IDdsElement)adapterRecordNew.getModel();
		}
		else if (assemblyNew != null)
		{
    		// No matching record/field could be found in the new assembly.
    		// Return null for the model.
			_adapterSelected = assemblyNew;
			_elementSelected = null;
		}
		else
		{
    		// Assembly with the same name not found.
    		// Return null for the model.
			_adapterSelected = null;
			_elementSelected = null;        			
		}
    }
    
    /**
     * For the model passed in, find its corresponding design page adapter. 
     * @param element The model whose adapter is sought.
     * If the element is a field, we can choose to stay in the same record 
     * as before to speed up the searching.
     * @return The design page adapter.
     */
    protected DesignerAdapter findAdapter(IDdsElement element)
    {
        // With no prior selection there is no context to search from, so callers fall back to a
        // DesignerAdapterNull.
        if (_adapterSelected == null)
        {
            return null;
        }
        // Lower-level elements, such as keywords, are first lifted to the enclosing file, record
        // or field that has an adapter.
        if (!(element instanceof FileLevel) && !(element instanceof Record) &&
        	!(element instanceof Field) && !(element instanceof HelpSpecification))
        {
            element = ElementUtil.findFileOrRecordOrField(element);
        }
        
        if (element instanceof Record)
        {
            // Try finding this record adapter in the previous record adapter.
            DesignerAdapter adapterRecordSelected = findRecordAdapter(_adapterSelected);
            if (adapterRecordSelected != null && adapterRecordSelected.getModel() == element)
            {
                return adapterRecordSelected;
            }

            // Search through the active assembly.
            Assembly assembly = findAssembly(_assemblyManager.getActiveAssembly());
            List<?> listRecordAdapters = assembly.getChildren();
            for (int i = 0; i < listRecordAdapters.size(); i++)
            {
                DesignerAdapterRecord adapterRecord = (DesignerAdapterRecord) listRecordAdapters.get(i);
                if (adapterRecord.getModel() == element)
                {
                    return adapterRecord;
                }
            }

            // Not a user assembly?  Search through a temporary assembly
            if (!_assemblyManager.isUserAssembly(_assemblyManager.getActiveAssembly()))
            {
                return _assemblyManager.createAllRecordsRecordAdapter((Record)element, true);
            }

            return null;
        }
        else if (element instanceof Field || element instanceof HelpSpecification)
        {
            // Try finding this field adapter in the previous record adapter.
            DesignerAdapterRecord adapterRecord = null;
            // Fast path: the field is often a sibling of the current selection, so the current
            // record's children are searched first.
            if (_adapterSelected instanceof DesignerAdapterRecord)
            {
                adapterRecord = (DesignerAdapterRecord) _adapterSelected;
            }
            else if (_adapterSelected instanceof DesignerAdapterField)
            {
                adapterRecord = (DesignerAdapterRecord) _adapterSelected.getParent();
            }
            if (adapterRecord != null)
            {
                List<?> listChildren = adapterRecord.getChildren();
                for (int i = 0; i < listChildren.size(); i++)
                {                	
                    DesignerAdapter adapterChild = (DesignerAdapter) listChildren.get(i);
                    if (adapterChild.getModel() == element)
                    {
                        return adapterChild;
                    }
                }
            }

            // Determine the record several ways
            Record record = null;
            // A help specification's parent is assumed to be its Record. Fields instead know their
            // record directly.
            if (element instanceof HelpSpecification)
            {
                record = (Record) ((HelpSpecification) element).getParent();
            }
            else
            {
                record = ((Field) element).getRecord();
            }

            // Search through the active assembly.
            DesignerAdapterRecord adapterRecordSelected = null;
            Assembly assembly = findAssembly(_assemblyManager.getActiveAssembly());
            List<?> listRecordAdapters = assembly.getChildren();
            for (int i = 0; i < listRecordAdapters.size(); i++)
            {
                adapterRecord = (DesignerAdapterRecord) listRecordAdapters.get(i);
                if (adapterRecord.getModel() == record)
                {
                    adapterRecordSelected = adapterRecord;
                    break;
                }
            }

            // Not a user assembly?  Search through a temporary assembly
            if (adapterRecordSelected == null && !_assemblyManager.isUserAssembly(assembly))
            {
                adapterRecordSelected = _assemblyManager.createAllRecordsRecordAdapter(record, true);
            }

            // Found a record?  Search through that record for the field
            if (adapterRecordSelected != null)
            {
                List<?> listChildAdapters = adapterRecordSelected.getChildren();
                for (int j = 0; j < listChildAdapters.size(); j++)
                {
                    DesignerAdapter adapterChild = (DesignerAdapter) listChildAdapters.get(j);
                    // The kind check skips children that are not field or help adapters, even if
                    // they share the model.
                    if ((adapterChild instanceof DesignerAdapterField || 
                    	 adapterChild instanceof SdAdapterHelpSpecification) &&
                            adapterChild.getModel() == element)
                    {
                        return adapterChild;
                    }
                }
                return null;
            }
            else  // no record found
            {
                return null;
            }
        }
        return null;
    }
    /**
     * Given a design page adapter, find its parent assembly.
     * @param adapter A design page adapter.
     * @return Its parent assembly.
     */
    protected Assembly findAssembly(DesignerAdapter adapter)
    {
        // Find first the assembly.
        DesignerAdapterRecord adapterRecord = null;
        // An adapter of any other kind, including DesignerAdapterNull, yields null.
        if (adapter instanceof Assembly)
        {
            return (Assembly) adapter;
        }
        else if (adapter instanceof DesignerAdapterField || 
        		 adapter instanceof SdAdapterHelpSpecification)
        {
            adapterRecord = (DesignerAdapterRecord) adapter.getParent();
        }
        else if (adapter instanceof DesignerAdapterRecord)
        {
            adapterRecord = (DesignerAdapterRecord) adapter;
        }
        if (adapterRecord != null)
        {
            return (Assembly) adapterRecord.getParent();
        }
        return null;
    }
    
    protected DesignerAdapter findRecordAdapter(DesignerAdapter adapter)
    {
        // An assembly sits above record level, so walking up from it could never reach a record
        // adapter.
        if (adapter instanceof Assembly)
        {
            return null;
        }
        while (adapter != null)
        {
            if (adapter instanceof DesignerAdapterRecord)
            {
                return adapter;
            }
            adapter = (DesignerAdapter) adapter.getParent();
        }
        return null;
    }
    
    /**
     * Return the selected IDdsElement.
     * @return The selected IDdsElement.  This could be null.
     */
    public IDdsElement getSelectedElement()
    {
        // A file-level selection takes precedence over, and masks, the element and adapter
        // selection.
        return (_fileLevelSelected != null) ? (IDdsElement) _fileLevelSelected : _elementSelected;
    }
    

    /**
     * Gets the selected object from an ISelection.  If the ISelection is not
     * a StructuredSelection, return null.
     * @param selection An ISelection.
     * @return The selected object, or null.
     */
    protected Object getSelectedObject(ISelection selection)
    {
        if (selection instanceof StructuredSelection)
        {
            StructuredSelection structuredSelection = (StructuredSelection) selection;
            return structuredSelection.getFirstElement();
        }
        return null;
    }
    
    /**
     * Handles an IDdsElement or DesignerAdapter that has been selected.
     * @param objSelected An object that is selected.
     * @param objInitiator The originator of the selection.
     */
    protected void handleSelection(Object objSelected, Object objInitiator)
    {
        if (objSelected == null)
        {
            return;
        }
        // File-level selections are remembered separately and stop notifyViews from firing until
        // something else is selected.
        if (objSelected instanceof FileLevel)
        {
            _fileLevelSelected = (FileLevel) objSelected;
            return;
        }
        _fileLevelSelected = null;

        if (objSelected instanceof IDdsElement)
        {
            // Re-selecting the current element is ignored. This also stops echo loops between
            // views.
            if ((IDdsElement) objSelected == _elementSelected)
            {
                return;
            }
            DesignerAdapter adapterNewSelection = findAdapter((IDdsElement) objSelected);
            if (adapterNewSelection != null) 
            {
            	// When selecting an element from the source page (e.g., a field), 
            	// the corresponding adapter object may easily be found.  Select
            	// related components in the other pages.
            	
    			if (adapterNewSelection instanceof DesignerAdapterField || 
    				adapterNewSelection instanceof SdAdapterHelpSpecification)
    			{
            		DesignerAdapter adapterRecord = 
        				findRecordAdapter(_adapterSelected);
    				// Views are notified early only when the field lies in a different record, so
    				// the record context switches before the field is selected.
    				if (adapterRecord != adapterNewSelection.getParent())
    				{
	                    // Inform the views.    				
	    				notifyViews(adapterNewSelection, 
	    					(IDdsElement)adapterNewSelection.getModel(), objInitiator);
    				}
    			}    	    		
                _adapterSelected = adapterNewSelection;
                _elementSelected = (IDdsElement) adapterNewSelection.getModel();
            }
            else
            {
                _elementSelected = (IDdsElement) objSelected;
                // No adapter was found, but the element is still tracked. The placeholder
                // remembers which assembly was active.
                _adapterSelected = new DesignerAdapterNull(_assemblyManager
                    .getActiveAssembly());
            }
        }
        else if (objSelected instanceof DesignerAdapter)
        {
            // Identity check against the current selection ends echo loops when a view re-reports
            // the selection it was just given.
            if ((DesignerAdapter) objSelected == _adapterSelected)
            {
                return;
            }
            // Record and field adapters are taken as they are. Only an assembly switch needs the
            // remapping below.
            if (!(objSelected instanceof Assembly))  
            {
            	// When selecting an element from the design page (e.g., DesignerAdapterRecord), 
            	// we might end up with an Assembly vs Assembly selection.  If we have an 
            	// Assembly vs Assembly selection, don't go into "selectionBad" processing.
            	// This will prevent us from selecting the automatically generated first record 
            	// when entering the user assembly.
            	
            	_adapterSelected = (DesignerAdapter) objSelected;
            	_elementSelected = (IDdsElement) _adapterSelected.getModel();
            }
            else
            {
            	// Suppose the selection is bad.
            	// Start with the first record in the new assembly.
            	
            	if (objInitiator instanceof SdDesignPage)
            	{
            		// When selecting an element from the Assembly combo box (e.g., Assembly),
            		// we may have screwed up the selection above.  That's ok as the selection
            		// is ignored anyway.
            		return;
            	}
            	
            	if (_adapterSelected == null)
            	{
            		_adapterSelected = (DesignerAdapter) objSelected;
            		_elementSelected = null;
            	}
            	else
            	{
	            	// Determine the previous record and field adapters.
	            	DesignerAdapter adapterRecord = null;
	            	DesignerAdapter adapterChild = null;
	            	if (_adapterSelected instanceof DesignerAdapterRecord)
	            	{
	            		adapterRecord = _adapterSelected;
	            	}
	            	else if (_adapterSelected instanceof DesignerAdapterField || 
	            			 _adapterSelected instanceof SdAdapterHelpSpecification)
	            	{
	            		adapterRecord = (DesignerAdapter)_adapterSelected.getParent();
	            		adapterChild = _adapterSelected;
	            	}
	            	
	            	Assembly assemblyNew = (Assembly)objSelected;    	            	
	            	DesignerAdapterRecord adapterRecordNew = null;
	            	DesignerAdapter adapterChildNew = null;
	            	
	            	// Compute the new record adapter.
	            	if (adapterRecord != null)
	            	{
	            		// Try looking for this same record in the new assembly.
	            		adapterRecordNew = 
	            			assemblyNew.getRecordAdapter((Record)adapterRecord.getModel());
	            		if (adapterRecordNew == null)
	            		{
	            			// Previous record not found.  
	            			if (!_assemblyManager.isUserAssembly(assemblyNew))
	            			{
	            				// Not a user assembly?  Search through a temporary assembly
	            				adapterRecordNew = _assemblyManager.createAllRecordsRecordAdapter((Record)adapterRecord.getModel(), true);
	            			}
	            		}
	            	}
	            	
	            	if (adapterRecordNew != null)
	            	{
	            		if (adapterChild != null)
	    	    		{
	    	        		// Some field is selected.
	    	    			
	            			// Try looking for this same field in the new record.
	    	    			
	    		    		List<?> listChildren = adapterRecordNew.getChildren();
	    		    		for (int i = 0; i < listChildren.size(); i++)
	    		    		{
	    		    			DesignerAdapter adapter = (DesignerAdapter)listChildren.get(i); 
	    		    			// Identity on the model is used here, since the field model is
	    		    			// shared across assemblies even though the adapters differ.
	    		    			if (adapter.getModel() == adapterChild.getModel())
	    		    			{
	    		    				// Found the field.
	    		    				adapterChildNew = adapter;
	    		    				break;
	    		    			}
	    		    		}	    		    			
	    	    		}
	    	    		else
	    	    		{
	    	    			// No field is selected.
	    	    			
	    	    			// Leave adapterChildNew as null.
	    	    		}
	            	}
	            	else if (assemblyNew.getChildren().size() > 0)
	            	{
	            		// Previous record not found.  Use the first record in the new assembly.
	            		adapterRecordNew = assemblyNew.getFirstRecordAdapter();
	            	}
	            	    
	            	// Lastly, make the best selection available.
	            	if (adapterChildNew != null)
	            	{
	            		// Select a field in the new assembly.
	            		
	    	    		// Reset the outline view to whole file.
	            		notifyViews(assemblyNew, null, this);        		
	            		
	    	    		// First select the record.    			
	            		notifyViews(adapterRecordNew, (IDdsElement)adapterRecordNew.getModel(), this);
	            		
	            		// Finally select the field.
	            		_adapterSelected = adapterChildNew;
	            		_elementSelected = (IDdsElement)adapterChildNew.getModel();
	            	}
	            	else if (adapterRecordNew != null)
	    	    	{
	            		// Select a record in the new assembly.
	            		
	            		// Reset the outline view to whole file.
	            		notifyViews(assemblyNew, null, this);        		
	            		
	            		// Select the record.
	            		_adapterSelected = adapterRecordNew;
	            		_elementSelected = (IDdsElement)adapterRecordNew.getModel();
	    	    	}
	    	    	else
	    	    	{
	    	    		// Select an assembly in the new assembly.
	    	    		_adapterSelected = assemblyNew;
	    	    		_elementSelected = null;
	    	    	}
            	}
            }
        }

        // Inform the views.
        notifyViews(_adapterSelected, _elementSelected, objInitiator);
    }
    
    /**
     * Correct a selection upon startup.
     */
    protected void handleStartup()
    {
    	// Before an assembly manager is set there is no model to select from.
    	if (_assemblyManager == null)
    	{
    		return;
    	}

    	// Get the all-records assembly.
    	Assembly assembly = _assemblyManager.getAssemblyAllRecords();

    	// Reset the outline view to whole file.
		notifyViews(assembly, null, this);        		

    	// An empty all-records assembly leaves the selection null, so the next refresh comes back
    	// here.
    	DesignerAdapter adapterRecord = assembly.getFirstRecordAdapter();
    	if (adapterRecord != null)
    	{
    		// Select the first record.
    		_adapterSelected = adapterRecord;
    		_elementSelected = (IDdsElement)adapterRecord.getModel();
    		notifyViews(_adapterSelected, _elementSelected, this);
    	}
    }
    
    /**
     * Determine if the current selection is valid.  This ultimately means
     * the models (e.g., assembly, record, field) corresponding to the 
     * _adapterSelected exist within the model structure.  This could be
     * false after model changes or assembly changes (these may result in
     * different objects even if the model elements have the same values).
     * @return true if nothing is selected or the selected field still exists.  false otherwise.
     */
    protected boolean isSelectionValid()
    {
    	// Checks membership by object identity at each level. Equal-valued but rebuilt adapters
    	// count as stale.
    	if (_adapterSelected == null)
    	{
    		return true;
    	}
    	
    	Assembly assembly = null;
    	DesignerAdapter adapterRecord = null;
    	DesignerAdapter adapterField = null;
        if (_adapterSelected instanceof Assembly)
        {
            assembly = (Assembly) _adapterSelected;       
        }
    	else if (_adapterSelected instanceof DesignerAdapterRecord)
	    {
			adapterRecord = _adapterSelected;
			assembly = (Assembly)adapterRecord.getParentAdapter();
	    }
    	else if (_adapterSelected instanceof DesignerAdapterField)
	    {
    		adapterField = _adapterSelected;
    		adapterRecord = _adapterSelected.getParentAdapter();
    		assembly = (Assembly)adapterRecord.getParentAdapter();
	    }
    	else if (_adapterSelected instanceof SdAdapterHelpSpecification)
	    {
    		adapterField = _adapterSelected;
    		adapterRecord = _adapterSelected.getParentAdapter();
    		assembly = (Assembly)adapterRecord.getParentAdapter();  
	    }
        
    	if (assembly != null)
    	{
    		// Assembly might have gone away.
        	boolean bAssemblyExists = false;
			Assembly[] assemblies = _assemblyManager.getAssemblies();
			for (int i = 0; i < assemblies.length; i++)
			{
				if (assemblies[i] == assembly)
				{
					bAssemblyExists = true;
					break;
				}
			}
			if (!bAssemblyExists)
			{
				// Bad selection.
				return false;
			}
    	}

    	if (adapterRecord != null)
    	{
    		// Record might have gone away.
        	boolean bRecordAdapterExists = false;
        	List<?> listRecordAdapters = assembly.getChildren();
        	for (int i = 0; i < listRecordAdapters.size(); i++)
        	{
        		if (listRecordAdapters.get(i) == adapterRecord)
        		{
        			bRecordAdapterExists = true;
        			break;
        		}
        	}
        	if (!bRecordAdapterExists)
        	{
        		return false;
        	}
    	}

    	if (adapterField != null)
    	{
    		// Field may have gone away.
        	List<?> listFieldAdapters = ((DesignerAdapterRecord)adapterRecord).getChildren();
        	for (int i = 0; i < listFieldAdapters.size(); i++)
        	{
        		if (listFieldAdapters.get(i) == adapterField)
        		{
        			return true;
        		}
        	}
        	return false;
    	}

    	// No stale adapter found.
    	return false;
    }    
    
    /**
     * Set the selection in several places.
     * @param adapter The adapter to select.
     * @param element The IDdsElement to process.
     */
    protected void notifyViews(DesignerAdapter adapter, IDdsElement element, Object objInitiator)
    {
    	// Views are not touched while the design page is hidden. refreshViews is run again on
    	// activation.
    	if (_editor != null && !_editor.isDesignPageVisible())
    	{
    		return;
    	}
    	
        if (_fileLevelSelected != null)
        {
            return;
        }
        
        // Set the design page selection.
        if (_designPage != null && adapter != null)
        {
            StructuredSelection selection =
                new StructuredSelection(adapter);
            try
            {            	
                // The listener is detached while the selection is set, so this object does not
                // receive its own change back as a new selection. finally makes sure it is always
                // re-added.
                _designPage.removeSelectionChangedListener(this);
                _designPage.setSelection(selection);
            }
            finally
            {            	
                _designPage.addSelectionChangedListener(this);
            }            	
        }       
        
        // Set the new assembly combo box.
        if (_designPage != null && _designPage.getAssemblyControls() != null && adapter != null)
        {
            AssemblyControls controls = _designPage.getAssemblyControls(); 
            StructuredSelection selection =
                new StructuredSelection(adapter);
            try
            {            	
            	controls.removeSelectionChangedListener(this);
            	controls.setSelection(selection);
            }
            finally
            {            	
            	controls.addSelectionChangedListener(this);
            }            	
        }
        
        // Select the text corresponding to the element.
        // Check that we didn't just get this as a selection
        // from the source page.        
        if (_textEditor != null && !(objInitiator instanceof SystemTextEditor) && 
        	_adapterSelected != null && !(_adapterSelected instanceof Assembly))
        {
            IDdsElementWithSource elementWithSource = 
            	(IDdsElementWithSource)_adapterSelected.getModel();
    		if (elementWithSource != null)
    		{
        		DdsLine line = elementWithSource.getClosestDdsStatement().getLine();
                if (line != null)
                {
                    // Line indexes are zero-based but gotoLine is one-based. For example, index 4
                    // goes to line 5.
                    int iLine = line.getLineIndex() + 1; // first line is zero.
                    _textEditor.gotoLine(iLine);  // jump now!
                }
    		}
        }
    }
    
	/**
     * This method is called whenever the designer page is activated.  The 
     * outer SD editor picks up the page activated event and calls here.
     */
    public void pageActivated(int iPage)
    {
        // If this is the design page, sync up with the text page.
        if (iPage == 0)
        {
            refreshViews();
        }
    }
    
    @Override
    public void recordAdded(DesignerAdapterRecord adapterRecord)
    {
    	handleSelection(adapterRecord, _assemblyManager);
    }
    
    @Override
    public void recordMoved(DesignerAdapterRecord adapterRecord)
    {
    	handleSelection(adapterRecord, _assemblyManager);
    }
    
    @Override
    public void recordRemoved(int iIndex)
    {
    	// The removed index is not used. The selection is simply reset to a sensible record.
    	Assembly assembly = _assemblyManager.getActiveAssembly();
    	if (_assemblyManager.isUserAssembly(assembly))
    	{
    		// User assembly.  Select its first record.
    		DesignerAdapterRecord adapterRecord = assembly.getFirstRecordAdapter();
    		handleSelection(adapterRecord, _assemblyManager);
    	}
    	else
    	{
    		// Generated assembly.  Hard to tell which record was removed.
    		// No need to go crazy to keep track of this.
    		// Select the first selected record from the assembly.
    		List listRecords = _assemblyManager.getRecords(assembly);
    		if (listRecords.size() > 0)
    		{
    			handleSelection(listRecords.get(0), _assemblyManager);
    		}
    	}	
    }

    public void refreshViews()
    {
    	// Since the user can change the assembly in the text page, we can't
    	// count on the designer adapters being valid.  Make sure the current
    	// selection is still valid.  The assembly, record, and field
    	// might be null, but they represent a valid assembly.
    	if (!isSelectionValid())
    	{
    		// Correct the selection.
    		computeEquivalentSelection();
    	}
    	
    	// Correct a selection of null
    	if (_adapterSelected == null)
    	{
    		handleStartup();
    		return;
    	}
    	    	
    	// See if the active assembly should change to match the selected assembly.
    	Assembly assemblySelected = findAssembly(_adapterSelected);
    	if (assemblySelected != null)
    	{
    	   	// Selecting inside another assembly switches the active assembly to match.
    	   	if (_assemblyManager.getActiveAssembly() != assemblySelected)
    	   	{
    	   		// Change active user assembly to _adapterSelected
    	   		_assemblyManager.setActiveAssembly(assemblySelected);
    	   	}
    	}
    	
    	// Go through the selected objects and update views.
    	DesignerAdapter adapterField = null;
    	DesignerAdapter adapterRecord = null;
    	DesignerAdapter assembly = null;
    	if (_adapterSelected instanceof DesignerAdapterField || 
    		_adapterSelected instanceof SdAdapterHelpSpecification)
    	{
    		adapterField = _adapterSelected;
    		adapterRecord = adapterField.getParentAdapter();
    		assembly = adapterRecord.getParentAdapter();
    	}
    	else if (_adapterSelected instanceof DesignerAdapterRecord)
		{
    		adapterRecord = _adapterSelected;
    		assembly = adapterRecord.getParentAdapter();
		}
	   	else if (_adapterSelected instanceof Assembly)  
		{
	   		assembly = _adapterSelected;
		}
	    
	   	// Views get the null adapter without an element, and then the method stops before the
	   	// hierarchy-based notification.
	   	if (_adapterSelected instanceof DesignerAdapterNull)
	   	{
	   		// Some views don't like DesignerAdapterNull objects.
	   		notifyViews(_adapterSelected, null, this);
	   		return;
	   	}
	   	
    	if (adapterField != null)
    	{
    		notifyViews(adapterField, (IDdsElement)adapterField.getModel(), this);
    	}
    	else if (adapterRecord != null)
    	{
    		notifyViews(adapterRecord, (IDdsElement)adapterRecord.getModel(), this);
    	}
    	else if (assembly != null)
    	{
    		notifyViews(assembly, null, this);
    	}
    }
    
    /**
     * Method called when text selection changes.
     */
    public void selectionChanged(IDdsElementWithSource ddsElement, boolean readOnly, Object selectionInitiator) 
    {
		// Outline and editor sources are always accepted. Other text-driven changes are accepted
		// only while the source window is visible.
		if ((selectionInitiator instanceof IContentOutlinePage) ||
		    (selectionInitiator instanceof SdEditor))
		{
            handleSelection(ddsElement, _textEditor);
		}
		else
		{
	        LpexWindow lpexWindow = _textEditor.getLpexWindow();
	        if (lpexWindow != null && lpexWindow.isVisible())
	        {
	            handleSelection(ddsElement, _textEditor);
	        }
		}
	}
    
    /**
     * This method is called whenever a new IDdsElement or DesignerAdapter 
     * has been selected.
     */
    @Override
    public void selectionChanged(SelectionChangedEvent event)
    {
        // Minimize notifications.
        ISelection selection = event.getSelection();
        // Multi-selections are ignored entirely. Only single selections are mirrored.
        if (selection instanceof StructuredSelection &&
            ((StructuredSelection) selection).size() > 1)
        {
            return;
        }

        // Pull out the first element from the selection.
        Object objSelected = getSelectedObject(selection);
        
        // Handle this selection.
        handleSelection(objSelected, event.getSource());
    }
    
    public void setAssemblyManager(AssemblyManager assemblyManager)
    {
        _assemblyManager = assemblyManager;
        // Registering here means recordAdded, recordMoved and recordRemoved arrive through this
        // object.
        _assemblyManager.addAssemblyManagerAssemblyListener(this);
    }
    
    public void setDesignPage(SdDesignPage designPage)
    {
        _designPage = designPage;
        // getAssemblyControls is assumed to be non-null here, unlike in notifyViews and terminate.
        _designPage.addSelectionChangedListener(this);
        AssemblyControls controls = _designPage.getAssemblyControls();
        controls.addSelectionChangedListener(this);
    }
    
    public void setTextEditor(SystemTextEditor textEditor)
    {
        _textEditor = textEditor;
    }
    
	/**
	 * Listeners are detached before the fields are cleared, so no callbacks reach a half-cleared
	 * object.
	 */
	public void terminate()
	{
        if (_designPage != null)
        {
            _designPage.removeSelectionChangedListener(this);
            AssemblyControls controls = _designPage.getAssemblyControls();
            if (controls != null)
            {
            	controls.removeSelectionChangedListener(this);
            }
        }
	
        _adapterSelected = null;
	    _assemblyManager = null;
	    _designPage = null;
	    _editor = null;
	    _elementSelected = null;
	    _textEditor = null;
	}
}
