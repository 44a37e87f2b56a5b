/*
 * Wraps one annotated line model so it can be handed to the collection's updateDataModel, which
 * adds the wrapped model as a member.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.IAnnotatedLineModel;

public class AnnotatedLineModelProvider
{
	IAnnotatedLineModel annotatedLineModel;
	public AnnotatedLineModelProvider (IAnnotatedLineModel _annotatedLineModel)
	{
		this.annotatedLineModel=_annotatedLineModel;
	}
	public IAnnotatedLineModel getAnnotatedLineModel()
	{
		return this.annotatedLineModel;
	}
}
