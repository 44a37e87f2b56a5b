package com.ibm.etools.mdl.egl.codegen.base;

import com.ibm.etools.mdl.egl.codegen.base.model.GenField;
import com.ibm.etools.mdl.egl.codegen.base.model.GenView;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.View;

import java.util.Vector;

import org.eclipse.emf.common.util.EList;

/**
 * ModelService interface as MDL services.
 * 
 * The MDL services provide common operations on the model which require several steps.
 * 
*/
public interface ModelService {


	public final static String copyright =
		"(c) Copyright Example Vendor 2003.";

    /*
     * Returns all fields of dataset.
     * 
     * @param dataSet
     * @return an ordered array of GenField
     */
    public EList createFields(DataSet dataSet);
    

    /**
     * Builds the generator view of a single dataset field.
     */
    public GenField createField(DataSet dataSet, Field field);
    
    
    /**
     * Returns the extract fields of dataset.
     * 
     * @return an ordered array of GenField
     */
    public EList createExtractFields(DataSet dataSet);
    
    /*
     * Returns all fields of a view.
     * 
     * @param target
     * @return an ordered array of GenField
     */
    public EList createFields(View target);
    
    
    /**
     * Builds the generator field for one displayed field of a view.
     */
    public GenField createField(View view, FieldDisplay fieldDisplay);
    
    /*
     * Give the action desciptor by a key.
     * 
     * @param dataSet
     * @param key
     * @return the action descriptor or null
     */
    public DomainActionDescriptor findActionDescriptor(DataSet dataSet, String key);
      
    
    /**
     * Returns the list of all dataset used in the argument unit.
     * 
     * @param unit
     * @return Vector
     */
    public Vector findAllDataSetsForIU(InterfaceUnit unit);
    
    
    /*
     * Returns a view used for a specific role within that interface unit.
     *
     * @param unit
     * @param searchRole
     * @return View
     */
    public View findViewForRole(InterfaceUnit unit, String searchRole);    
    
    /*
     * Returns the target view within that interface cluster.
     *
     * @param cluster the interface cluster where the target view should be extracted.
	 * @param target a view
     * @return GenView
     */
    public GenView findTargetView(InterfaceCluster cluster, View target);

    
    /**
     * Returns a model field name of a dataSet by a key name.
     * 
     * @param dataSet
     * @param name
     * @return Field
     */
    public Field getField(DataSet dataSet, String name);
    
    /**
     * Meant for roles held by a single field of the dataset; getFieldsForRole returns the list
     * form.
     */
    public GenField getFieldForMonoRole(DataSet dataSet, String role);
    
    public EList getFieldsForRole(DataSet dataSet, String role);
    
    public EList getFieldsForKey(DataSet dataSet);
    
    /**
     * Builds a derived dataset from a dataset and a dynamic table;
     * NameService.getVirtualDataSetName gives the matching name.
     */
    DataSet createVirtualDataSet(DataSet dataSet, DynamicTable table);    
	


}
