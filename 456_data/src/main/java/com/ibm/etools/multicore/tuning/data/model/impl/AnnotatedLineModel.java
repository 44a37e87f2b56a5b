/*
 * Models one source line of a function for annotated views. A FunctionSourceLineInfo supplies the
 * line number, file name, key and owning function, and the timing base class holds the measured
 * values. Field access by dictionary name adds the line number and line info on top of the
 * parent's fields. Providers go to the parent before an accuracy flag is read from them. A list of
 * assembly offset ranges answers whether a code offset belongs to this line.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.IAnnotatedLineModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.builder.api.ITicksAccuracyProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * Internal implementation class for {@link IAnnotatedLineModel}
 *
 */
public class AnnotatedLineModel extends SimpleTimingModel implements IAnnotatedLineModel
{
	/**
	 * One contiguous range of code offsets attributed to this line.
	 */
	private class AssemblyBlock{
		long offset;
		int length;
		
		public AssemblyBlock(long _offset, int _length)
		{
			offset=_offset;
			length=_length;						
		}
		
		/**
		 * Both bounds are inclusive: with offset 100 and length 8, offsets 100 through 108 match,
		 * while 99 and 109 do not.
		 */
		public boolean containsOffset(long _offset){
			if(_offset >= offset && _offset <= offset+length)
				return true;
			else
				return false;
		}
	}
	
	/**
	 * Starts empty, so containsOffset returns false until a block is added.
	 */
	private ArrayList<AssemblyBlock> blocks;	    	
	private FunctionSourceLineInfo info;

	/**
	 * Static, so the first call to getApplicableFields builds one set that every instance then
	 * shares.
	 */
	private static HashSet<DictionaryEntry> applicableFields=null;
	/**
	 * Stays true until updateDataModel receives a ticks-accuracy provider.
	 */
	private boolean accurate=true;

	private void addAssemblyBlock(long offset, int length)
	{
		AssemblyBlock newblock = new AssemblyBlock(offset,length);
		blocks.add(newblock);
	}

	/**
	 * Instantiates an empty model. Most clients should not invoke this constructor directly but should
	 * instead obtain IAnnotated line models from the data model collection.
	 */
	public AnnotatedLineModel(FunctionSourceLineInfo info)
	{
		this.info= info;
		blocks = new ArrayList<AssemblyBlock>();
	}

	/**
	 * A linear scan that returns true as soon as any block covers the offset.
	 */
	public boolean containsOffset(long offset){
		for(AssemblyBlock tempBlock : blocks){
			if(tempBlock.containsOffset(offset))		
				return true;		
		}
		return false;
	}
	
	
	/**
	 * {@inheritDoc}	
	 */
	public int getLineNumber()
	{	
		return info.getSourceLineNumber();
	}

	/*---------------------------------------------------------------------------------------------------------*/
	/* IDataModel																							   */
	/* --------- 																							   */
	/*---------------------------------------------------------------------------------------------------------*/

	/**
	 * {@inheritDoc}	 
	 */
	@Override
	public Object getFieldByName(String name) throws NoSuchFieldException
	{
		// The line number and line info are answered here. Every other name goes to the parent,
		// which decides whether to throw.
		if (Dictionary.sourceStartLineNumber.nameEquals(name)) {
			return getLineNumber();
		} else if(Dictionary.functionSourceLineInfo.nameEquals(name)) {
			return info;
		} else {
			return super.getFieldByName(name);
		}
	}

	/**
	 * {@inheritDoc}	 
	 */
	@Override
	public Hashtable<DictionaryEntry, Object> getValidFields()
	{
		Hashtable<DictionaryEntry, Object> validFields = super.getValidFields();
		
		// With no line info, only the parent's fields are reported.
		if (info!=null)
		{
			validFields.put(Dictionary.sourceStartLineNumber, info.getSourceLineNumber());
			validFields.put(Dictionary.functionSourceLineInfo, info);
		}
		return validFields;
	}

	/**
	 * {@inheritDoc}	 
	 */
	@Override
	public HashSet<DictionaryEntry> getApplicableFields()
	{
		// Filled once from the parent's set plus the two line entries. Later calls return the same
		// set.
		if (applicableFields == null) {
			applicableFields = super.getApplicableFields();
			applicableFields.add(Dictionary.sourceStartLineNumber);
			applicableFields.add(Dictionary.functionSourceLineInfo);
		}
		return applicableFields;
	}

	/**
	 * {@inheritDoc}	 
	 */
	@Override
	public void setFieldByName(String name, Object value) throws NoSuchFieldException
	{
		super.setFieldByName(name,value);
				
		// Only the line info is stored here. Any other name ends in NoSuchFieldException, after
		// the parent's setter has already run.
		if (Dictionary.functionSourceLineInfo.nameEquals(name)) 
		{
			info=(FunctionSourceLineInfo) value;			
		}		
		else
		{
			throw new NoSuchFieldException();
		}
	}	

	/**
	 * {@inheritDoc}	 
	 */
	@Override
	public void updateDataModel(Object provider)
	{
		// validate
		if(provider==null)return;
		
		// add to parent
		super.updateDataModel(provider);
		
		// handle tick accuracy providers
		if (	provider instanceof ITicksAccuracyProvider )
		{
			// Each ticks-accuracy provider overwrites the flag, so the last one passed in decides
			// it.
			this.accurate=((ITicksAccuracyProvider)provider).getAccurate();		
		}
	}

	/**
	 * {@inheritDoc}	 
	 */
	public Object getKey()
	{
		// The key comes from the line info, so the collection stores this model under the
		// SourceLineKey it was built with.
		return info.getSourceLineKey();
	}

	/*---------------------------------------------------------------------------------------------------------*/
	/* IAnnotateLineModel																					   */
	/* ---------------------																					   */
	/*---------------------------------------------------------------------------------------------------------*/

	@Override
	public boolean getAccurate()
	{
		return accurate;
	}

	/**
	 * Return the default event name of the system model of the function containing this line,
	 * or null if there is no such function.
	 * 
	 * @see {@link IAnnotatedLineModel#getDefaultEventName()}
	 */
	@Override
	public String getDefaultEventName()
	{
		IFunctionModel function = info.getFunctionModel();		
		// Goes through the owning function's system model, and gives null when the line has no
		// function.
		return (function == null) ? null : function.getSystemModel().getDefaultEventName();
	}

	@Override
	public String getSourceFilename()
	{
		return info.getSourceFileName();		
	}
}
