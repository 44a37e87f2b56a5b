/*
 * Array list of inline edge models that also acts as a data-model list: members arrive through
 * updateDataModel or addMember and are handed out as the list itself. It has no named fields, so
 * field access by name always throws and getValidFields returns null.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelList;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineEdgeModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

public class InlineEdgeListModel extends ArrayList<IInlineEdgeModel> implements IDataModelList<IInlineEdgeModel>{

	private HashSet<Dictionary.DictionaryEntry> applicableFields = null;
   
    private static final long serialVersionUID = 1L;
    
	//=========================================================================
	// DataModelInterface: Protocol for setting and getting fields by name
	//=========================================================================
	@Override
	public Object getFieldByName(String name) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}
	@Override
	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
		return null;
	}
	
	@Override
	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
	     if ( applicableFields == null )  { 
	    	 applicableFields = new HashSet<Dictionary.DictionaryEntry>(); 
	     }
	     return applicableFields;
	}

	@Override
	public void setFieldByName(String name, Object value) throws NoSuchFieldException{
		throw new NoSuchFieldException(name);
	}

	@Override
	public void updateDataModel(Object provider) {
		// Providers of any other type are ignored without error.
		if( provider instanceof IInlineEdgeModel ) {
			IInlineEdgeModel inlineEdge = (IInlineEdgeModel) provider;
			addMember ((IInlineEdgeModel)inlineEdge);
		}
	}

	@Override
	public void addMember(IDataModel member) {
		// Members that are not inline edge models are dropped without error.
		if( member instanceof IInlineEdgeModel ) {
			this.add( (IInlineEdgeModel) member);
        }
	}
	
	@Override
	public Dictionary.DictionaryEntry getMemberDictionaryEntry() {
		// Tells the generic list machinery that each member is an inlineEdge entry.
		return Dictionary.inlineEdge;
	}
	
	@Override
	public ArrayList<? extends IDataModel> getMembers() {
		// Returns this list itself, so changes made through the result change the model.
		return this;
	}
	
	/**
	 * @return a new instance of a Inline Edge model
	 */
	@Override
	public IDataModel newMemberInstance() {
		// Creates a fresh InlineEdgeModel, which matches the inlineEdge entry returned by
		// getMemberDictionaryEntry.
		return new InlineEdgeModel();
	}


}
