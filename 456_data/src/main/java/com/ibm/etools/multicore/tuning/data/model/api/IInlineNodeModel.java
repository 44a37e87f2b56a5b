/*
 * Declares a node of an inline graph. It links to other nodes through IInlineEdgeModel child
 * edges, holds annotated source lines and a tick total, and refers back to its owning compilation
 * unit and function.
 */
package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.model.impl.AnnotatedLineModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilationUnitModel;

import java.util.ArrayList;

public interface IInlineNodeModel extends IDataModel
{	
	public ArrayList<IInlineEdgeModel> getChildEdges();

	public void addChildEdge(IInlineEdgeModel callRet);

	public ArrayList<IInlineEdgeModel> getEdgeList();

	public void setAnnotatedLineModelCollection(AnnotatedLineModelCollection callSiteLineModels);	

	public AnnotatedLineModelCollection getAnnotatedLineModelCollection();

	/**
	 * The total comes back as a boxed Double, so callers must allow for null before unboxing.
	 */
	public Double getTotalTicks();
	
	public void setOwner(CompilationUnitModel compilationUnitModel);

	public void setRegionId(String regionId);

	public IInlineNodeModel getDisambiguatedModel();

	public IFunctionModel getFunction();
}
