/*
 * Action that opens a function's source in the source viewer, using the values stored by
 * configureAction.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.views.source.SourceNavigator;

import java.util.UUID;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

public class OpenComparisonFunctionSourceAction extends Action{

	/**
	 * Copyright statement
	 */
	public static final String copyright = "(c) Copyright IBM Corp 2011.";

	
	private UUID _activityContextID;
	
	private String _categoryName;
	
	private IFunctionModel _functionModel;
	
	public OpenComparisonFunctionSourceAction(String actionName){
		super(actionName);
	}
	
	public void configureAction(UUID activityContextID, String categoryName, IFunctionModel functionModel){
		_activityContextID = activityContextID;
		_categoryName = categoryName;
		_functionModel = functionModel;
	}
	
	@Override
	public void run(){
		// Passes whatever configureAction last stored, so it must be called before run;
		// Display.getCurrent() returns a display only when run on the UI thread.
		SourceNavigator.navigateToFunctionInSourceViewer(Display.getCurrent(), _functionModel, _activityContextID, _categoryName);
	}
	
}
