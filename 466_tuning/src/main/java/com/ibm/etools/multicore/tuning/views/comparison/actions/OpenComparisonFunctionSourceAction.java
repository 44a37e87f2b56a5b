/*
 * Action that opens the source viewer at a given function, using the activity context ID and the
 * category name stored beforehand.
 */
package com.ibm.etools.multicore.tuning.views.comparison.actions;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.views.source.SourceNavigator;

import java.util.UUID;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

public class OpenComparisonFunctionSourceAction extends Action {

	public static final String          copyright         = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$"

	private UUID						_activityContextID;
	private String						_categoryName;
	private IFunctionModel				_functionModel;
	
	public OpenComparisonFunctionSourceAction(String actionName) {
		super(actionName);
	}
	
	public void configureAction(UUID activityContextID, String categoryName, IFunctionModel functionModel) {
		_activityContextID = activityContextID;
		_categoryName = categoryName;
		_functionModel = functionModel;
	}
	
	/**
	 * Navigates to a function inside the source viewer
	 */
	@Override
	public void run() {
		// configureAction must be called first, or null fields are passed on. Display.getCurrent()
		// is null unless run is called on a UI thread.
		SourceNavigator.navigateToFunctionInSourceViewer(Display.getCurrent(), _functionModel, _activityContextID, _categoryName);
	}
	
}
