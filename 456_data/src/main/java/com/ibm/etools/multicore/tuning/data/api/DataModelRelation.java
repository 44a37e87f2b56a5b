/*
 * Holds a relation between data models in a ManyToManyReduction, with registration taking a left
 * and right model and queries looking up one side from the other.
 */
package com.ibm.etools.multicore.tuning.data.api;

import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.util.ManyToManyReduction;

import java.util.ArrayList;

/**
 * A bidirectional, many-to-many relationship between instances of {@link IDataModel}
 *
 */
public class DataModelRelation {
	ManyToManyReduction<IDataModel, IDataModel> _relation = new ManyToManyReduction<IDataModel, IDataModel>();
	
	/**
	 * The left model is what getTargets later takes, and the right model is what getSources takes.
	 */
	public void registerRelationship(IDataModel left, IDataModel right)
	{
		_relation.register(left, right);
	}
	
	public ArrayList<IDataModel> getTargets(IDataModel left)
	{
		return _relation.queryRight(left);
	}
	
	public ArrayList<IDataModel> getSources(IDataModel right)
	{
		return _relation.queryLeft(right);
	}
}
