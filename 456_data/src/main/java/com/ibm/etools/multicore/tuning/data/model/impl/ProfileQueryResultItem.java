/*
 * Forms one node of a query result tree, wrapping a data model and a list of children. A leaf
 * reports times from its wrapped model when that model is a timing model. An inner node sums its
 * children's self and total times once, stores the sums in the inherited timing fields and serves
 * them from there until reset clears the computed flag. Names come from the wrapped model when
 * that model is named.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.INamedDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;
import com.ibm.etools.multicore.tuning.data.model.api.ISystemModel;
import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;

import java.util.ArrayList;

public class ProfileQueryResultItem extends SimpleTimingModel implements IProfileQueryResultItem{
	public static final String copyright = "(c) Copyright IBM Corp 2011.";  //$NON-NLS-1$
	private IProfileQueryResultItem _parent;
	private ArrayList<IProfileQueryResultItem> _children = new ArrayList<IProfileQueryResultItem>();
	private IDataModel _dataModel;
	private boolean _isRoot;
	/**
	 * True once the child sums are stored; addChild does not clear it, so reset is needed for
	 * children added later to count.
	 */
	private boolean _computed = false;
	private ISystemModel _systemModel;
	
	public ProfileQueryResultItem(IProfileQueryResultItem parent, IDataModel dataModel, ISystemModel systemModel){
		this(parent, dataModel, false, systemModel);
	}
	
	public ProfileQueryResultItem(IProfileQueryResultItem parent, IDataModel dataModel, boolean isRoot, ISystemModel systemModel){
		this._parent = parent;
		this._dataModel = dataModel;
		this._isRoot = isRoot;
		this._systemModel = systemModel;
	}

	public IProfileQueryResultItem getParent() {
		return this._parent;
	}

	public ArrayList<IProfileQueryResultItem> getChildren() {
		return this._children;
	}

	public IDataModel getProfileData() {
		return this._dataModel;
	}

	public boolean isRoot() {
		return this._isRoot;
	}

	public void addChild(IProfileQueryResultItem child) {
		this._children.add(child);
	}

	/**
	 * A leaf, even the root, returns its model's self time, or 0.0 without a timing model; an
	 * inner node returns the stored sum.
	 */
	public Double getTimeSelf(){
		if (_children.size() == 0){
			if (_dataModel != null && _dataModel instanceof ITimingModel){
				return ((ITimingModel) _dataModel).getTimeSelf();
			}else {
				return 0.0;
			}
		}else{
			if (!_computed){
				computeTime();
			}
			return super.getTimeSelf();
		}
	}
	
	/**
	 * Unlike self time, a leaf that is the root reports a total of 0.0.
	 */
	public Double getTimeTotal(){
		if (_children.size() == 0){
			if (isRoot() || _dataModel == null || !(_dataModel instanceof ITimingModel)){
				return 0.0;
			}else {
				return ((ITimingModel) _dataModel).getTimeTotal();
			}
		}else{
			if (!_computed){
				computeTime();
			}
			return super.getTimeTotal();
		}
	}
	
	
	/**
	 * Recurses through the children's getters, so each subtree is summed and cached as well; for
	 * example, children with self times 2.0 and 3.5 give 5.5. A NoSuchFieldException while storing
	 * is ignored, and the flag is set anyway.
	 */
	protected void computeTime() {
		Double _selfTime = 0.0;
		Double _totalTime = 0.0;
		for (IProfileQueryResultItem child : _children){
			_selfTime = _selfTime + child.getTimeSelf();
			_totalTime = _totalTime + child.getTimeTotal();
		}
		try {
			super.setFieldByName(Dictionary.timeSelf.getFieldName(), _selfTime);
			super.setFieldByName(Dictionary.timeTotal.getFieldName(), _totalTime);
		} catch (NoSuchFieldException e) {
		}
		_computed = true;
	}
	
	
	
	public void reset(){
		_computed = false;
		super.reset();
	}

	public String getName() {
		if (_dataModel != null && _dataModel instanceof INamedDataModel){
			return ((INamedDataModel) _dataModel).getName();
		}else{
			return "";
		}
	}

	/**
	 * Setting true makes an inner node serve the inherited timing values without summing its
	 * children.
	 */
	public void setTimingComputed(boolean computed) {
		_computed = computed;
	}

	@Override
	public void clean() {
		if (_children != null){
			_children.clear();
		}
		reset();		
	}

	@Override
	public String getDefaultEventName() {
		return _systemModel.getDefaultEventName();
	}

}
