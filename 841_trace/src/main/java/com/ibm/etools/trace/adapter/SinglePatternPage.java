package com.ibm.etools.trace.adapter;

import com.ibm.etools.pd.core.adapter.TraceViewer;
import com.ibm.etools.pd.core.adapter.TraceViewerPage;
import com.ibm.etools.trace.views.SinglePattern;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The page of the method invocation viewer (SinglePatternViewer) for one trace object: it shows
 * the object's call tree in a SinglePattern, and hands it the viewer's actions.
 */
public class SinglePatternPage extends TraceViewerPage
{
	protected SinglePattern _view;

	public SinglePatternPage(EObject mofObject, TraceViewer viewer)
	{
		super(mofObject, viewer);
	}

	public void createControl(Composite parent)
	{
		_view = new SinglePattern(parent, this);
		_view.initialize();
		makeActions();
	}

	/**
	 * Closes the pattern (once: its close disposes this page again).
	 */
	public void dispose()
	{
		super.dispose();
		if (_view != null)
		{
			SinglePattern view = _view;
			_view = null;
			view.close();
		}
	}

	public Control getControl()
	{
		return _view.getControl();
	}

	public SinglePattern getView()
	{
		return _view;
	}

	public void makeActions()
	{
		_viewer.makeActions();
	}

	public void setFocus()
	{
		_view.getControl().setFocus();
	}

	/**
	 * Draws the call tree of the object's current selection again.
	 */
	public void update(boolean updateFlag)
	{
		if (_view != null)
			_view.update(updateFlag);
	}

	private SinglePatternViewer viewer()
	{
		return (SinglePatternViewer) _viewer;
	}

	public Action previous()
	{
		return viewer().previous();
	}

	public Action next()
	{
		return viewer().next();
	}

	public Action caller()
	{
		return viewer().caller();
	}

	public Action callee()
	{
		return viewer().callee();
	}

	public Action baseTime()
	{
		return viewer().baseTime();
	}

	public Action rawTime()
	{
		return viewer().rawTime();
	}
}
