/*
 * Holds command-line option lists in a plain ArrayList and exposes them through the data model
 * list interface. updateDataModel and addMember both append any CommandLineOptionModelList and
 * drop other objects without error. getMembers hands back the list itself, and the name-based
 * field accessors are not supported.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModelList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * This class represents a list of commonly used option combinations in the Data Server.
 */

public class CommonlyUsedOptionCombinationModelList extends ArrayList<CommandLineOptionModelList> implements IDataModelList<CommandLineOptionModelList>
{
   /**
    * Created lazily and left empty, since no field applies to this list.
    */
   private HashSet<DictionaryEntry> applicableFields=null;
   
   /**
    * will not be implemented
    */
   public Object getFieldByName(String name) throws NoSuchFieldException
   {
      // Every name is rejected, because the list has no named fields.
      throw new NoSuchFieldException(name);
   }

   /**
    * will not be implemented
    */
   public Hashtable<DictionaryEntry, Object> getValidFields()
   {
      // Callers get null rather than an empty table, so they must check for it.
      return null;
   }

   /**
    * will not be implemented
    */
   public void setFieldByName(String name, Object value) throws NoSuchFieldException
   {
      throw new NoSuchFieldException(name);
   }

   /**
    * Adds the provider as a member if it is an option list.
    */
   public void updateDataModel(Object provider)
   {
      // Any other provider type is ignored.
      if(provider instanceof CommandLineOptionModelList)
      {
         addMember((CommandLineOptionModelList) provider);
      }

   }

   public IDataModel newMemberInstance()
   {
      // Returns a fresh, empty instance of the only member type that addMember accepts.
      return new CommandLineOptionModelList();
   }

   public void addMember(IDataModel member)
   {
      if(member instanceof CommandLineOptionModelList)
      {
         // There is no duplicate check, so adding the same list twice stores it twice.
         this.add((CommandLineOptionModelList) member);
      }
   }

   public DictionaryEntry getMemberDictionaryEntry()
   {
      return Dictionary.optionList;
   }

   public ArrayList<? extends IDataModel> getMembers()
   {
      // The live list is returned, so changes made through it alter this object.
      return this;
   }

@Override
public HashSet<DictionaryEntry> getApplicableFields() {
	// Built on first call and reused afterwards.
	if(applicableFields==null){
		applicableFields=new HashSet<DictionaryEntry>();
	}
	return applicableFields;
}
}
