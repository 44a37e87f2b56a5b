/*
 * Holds a test-only model tree: an id fixed at construction and a child list that starts empty,
 * grows by one per addNestedModel call and is handed out as the live list itself, so caller
 * changes show in the model.
 */
package com.ibm.etools.portlet.wizard.test;

import java.util.ArrayList;
import java.util.List;

public class FakeDataModel
{
	private String id;
	
	private List nestedModels = new ArrayList();
	
	public FakeDataModel(String id)
	{
		this.id = id;
	}
	
	public void addNestedModel( FakeDataModel model )
	{
		nestedModels.add( model );
	}
	
	public String getId()
	{
		return id;
	}

	public List getNestedModels()
	{
		return nestedModels;
	}
}
