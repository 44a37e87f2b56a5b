/*
 * Shows trace data one input object at a time. createPage builds a SinglePatternPage for each
 * object, and makeActions builds one shared set of JFace actions. Each page action looks up the
 * current page when it runs and forwards to that page's view. The three selection actions keep the
 * view's selection and zoom modes in step through three shared flags. isValidObject decides which
 * inputs the viewer accepts, and getObjectToView narrows a process down to its only profiler
 * agent. dispose releases the pages first and then drops the actions.
 */
package com.ibm.etools.trace.adapter;

import com.ibm.etools.pd.core.adapter.TraceViewer;
import com.ibm.etools.pd.core.adapter.TraceViewerPage;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCMonitor;
import com.ibm.etools.perftrace.TRCNode;
import com.ibm.etools.perftrace.TRCProcessProxy;
import com.ibm.etools.trace.util.GraphColorDialog;

import java.util.Enumeration;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.ViewPart;

public class SinglePatternViewer extends TraceViewer {
	protected Action _next;
	protected Action _previous;
	protected Action _update;
	protected Action _caller;
	protected Action _callee;
	protected Action _openSource;
	protected Action _showRawTime;
	Action _zoomInAction;
	Action _zoomOutAction;
	Action _stdSelectAction;
	protected Action _showCompensatedTime;
	/**
	 * Mode flags shared by the standard-select, zoom-in and zoom-out actions; standard selection
	 * starts as the active mode.
	 */
	boolean _stdSelect = true;
	boolean _zoomIn = false;
	boolean _zoomOut = false;

	public Action callee() {
		return _callee;
	}

	public Action caller() {
		return _caller;
	}

	public TraceViewerPage createPage(EObject key) {
		return new SinglePatternPage(key, this);
	}

	public void dispose() {
		// Only SinglePatternPage entries are disposed by this loop; this loop skips other page
		// types.
		Enumeration enumeration = _pages.elements();
		while (enumeration.hasMoreElements()) {
			IPage page = (IPage) enumeration.nextElement();
			if (page instanceof SinglePatternPage)
				((SinglePatternPage) page).dispose();
		}

		// The pages are disposed before the action references are cleared, and the base class
		// cleanup runs last.
		_openSource = null;
		_showCompensatedTime = null;
		_showRawTime = null;
		_stdSelectAction = null;
		_zoomInAction = null;
		_zoomOutAction = null;
		_previous = null;
		_next = null;
		_callee = null;
		_caller = null;

		super.dispose();
	}

	public void makeActions() {
		// The initialized-menu flag is set before any action is built, so only the first call
		// creates actions and fills the toolbar; later calls return at once.
		if (isInitializedMenu())
			return;

		initializedMenu(true);

		String text = TracePlugin.getString("STR_COMPENSATED_TIME"); //$NON-NLS-1$
		this._showCompensatedTime = new Action(text) {
			public void run() {
                // Writes 0 to the time_display preference, then notifies listeners so the open
                // views redraw with the new time mode.
                TracePlugin.getDefault().getPreferenceStore().setValue("time_display",0);
				TracePlugin.getDefault().notifyTimeChangedEventListener();
			}
		};
		this._showCompensatedTime.setText(text);
		this._showCompensatedTime.setDescription(text);
		this._showCompensatedTime.setToolTipText(text);
		// The initial check mark comes from the stored preference: with time_display 0 this action
		// starts checked and the raw-time action unchecked.
		int base = TracePlugin.getDefault().getPreferenceStore().getInt("time_display");
		this._showCompensatedTime.setChecked(base == 0);

		text = TracePlugin.getString("STR_RAW_TIME"); //$NON-NLS-1$
		this._showRawTime = new Action(text) {
			public void run() {
				TracePlugin.getDefault().getPreferenceStore().setValue("time_display", 1);
				TracePlugin.getDefault().notifyTimeChangedEventListener();
			}
		};
		this._showRawTime.setText(text);
		this._showRawTime.setDescription(text);
		this._showRawTime.setToolTipText(text);
		// The value is read again so the raw-time check mark also matches the store: with value 1
		// only this action starts checked.
		base = TracePlugin.getDefault().getPreferenceStore().getInt("time_display");
		this._showRawTime.setChecked(base == 1);

		text = TracePlugin.getString("STR_PREVIOUS"); //$NON-NLS-1$
		this._previous = new Action(text) {
			public void run() {
				// getCurrentPage can return null when no page is shown, so each page action
				// returns quietly in that case; the cast relies on pages coming from createPage.
				SinglePatternPage page =
					(SinglePatternPage) getCurrentPage();
				if (page == null) {
					return;
				}
				page.getView().previous();
			}
		};
		this._previous.setText(text);
		TracePluginImages.setImageDescriptors(_previous, "lcl16", "prev_nav.gif");
		this._previous.setDescription(text);
		this._previous.setToolTipText(TracePlugin.getString("STR_PREV_TEXT")); //$NON-NLS-1$

		text = TracePlugin.getString("STR_NEXT"); //$NON-NLS-1$
		this._next = new Action(text) {
			public void run() {
				SinglePatternPage page =
					(SinglePatternPage) getCurrentPage();
				if (page == null) {
					return;
				}
				page.getView().next();
			}
		};
		this._next.setText(text);
		TracePluginImages.setImageDescriptors(_next, "lcl16", "next_nav.gif");
		this._next.setDescription(text);
		this._next.setToolTipText(TracePlugin.getString("STR_NEXT_TEXT")); //$NON-NLS-1$

		text = TracePlugin.getString("STR_HOME"); //$NON-NLS-1$
		this._update = new Action(text) {
			public void run() {
				SinglePatternPage page =
					(SinglePatternPage) getCurrentPage();
				if (page == null) {
					return;
				}
				// The view content is redrawn first and its buttons are refreshed after it.
				page.getView().updateUI();
				page.getView().updateButtons();
			}
		};
		this._update.setText(text);
		TracePluginImages.setImageDescriptors(_update, "tool16", "home_nav.gif");
		this._update.setDescription(text);
		this._update.setToolTipText(text);

		text = TracePlugin.getString("STR_STD_SELECT");
		this._stdSelectAction = new Action(text) {
			public void run() {
				SinglePatternPage page =
					(SinglePatternPage) getCurrentPage();
				if (page == null) {
					return;
				}
				// Forces standard selection: both zoom flags become false, all three check marks
				// are set to match, and the view is told to turn off both zoom modes.
				_stdSelect = true;
				_zoomIn = !_stdSelect;
				_zoomOut = !_stdSelect;
				_stdSelectAction.setChecked(true);
				_zoomInAction.setChecked(false);
				_zoomOutAction.setChecked(false);
				page.getView().zoomIn(_zoomIn);
				page.getView().zoomOut(_zoomOut);
			}

			// With AS_CHECK_BOX style, JFace flips the checked state before run is called, which
			// is why the zoom actions can read isChecked inside run.
			public int getStyle() {
				return IAction.AS_CHECK_BOX;
			}
		};
		this._stdSelectAction.setText(text);
		TracePluginImages.setImageDescriptors(_stdSelectAction, "lcl16", "select_zoomin.gif");
		this._stdSelectAction.setDescription(text);
		this._stdSelectAction.setToolTipText(text);

 		text = TracePlugin.getString("STR_ZOOM_IN");
		this._zoomInAction = new Action(text) {
			public void run() {
				SinglePatternPage page =
					(SinglePatternPage) getCurrentPage();
				if (page == null) {
					return;
				}
				// Example: pressing zoom-in while it is unchecked makes isChecked true, so _zoomIn
				// is true, _stdSelect and _zoomOut become false, and the other two buttons are
				// unchecked. Pressing it again gives _zoomIn false and rechecks standard select.
				_zoomIn =  isChecked();
				if( !_zoomIn )
					_stdSelect = true;
				else	// if zoom is true std select should be false and other way..
				{
					_stdSelect = !_zoomIn;
					_zoomOut = !_zoomIn;
				}
				if(_zoomIn)
				{
					_stdSelectAction.setChecked(false);
					_zoomOutAction.setChecked(false);
				}
				else
					_stdSelectAction.setChecked(true);
	
				page.getView().zoomIn(_zoomIn);


			}

			public int getStyle() {
				return IAction.AS_CHECK_BOX;
			}
		};
		this._zoomInAction.setText(text);
		TracePluginImages.setImageDescriptors(_zoomInAction, "lcl16", "zoomin_nav.gif");
		this._zoomInAction.setDescription(text);
		this._zoomInAction.setToolTipText(text);

		text = TracePlugin.getString("STR_ZOOM_OUT");
		this._zoomOutAction = new Action(text) {
			public void run() {

				SinglePatternPage page =
					(SinglePatternPage) getCurrentPage();
				if (page == null) {
					return;
				}
				// Mirrors zoom-in: checking zoom-out clears _stdSelect and _zoomIn and unchecks
				// their buttons, and unchecking it switches back to standard select.
				_zoomOut = isChecked();
				if( !_zoomOut )
					_stdSelect = true;
				else	// if zoom is true std select should be false and other way..
				{
					_stdSelect = !_zoomOut;
					_zoomIn = !_zoomOut;
				}
				if(_zoomOut)
				{
					_stdSelectAction.setChecked(false);
					_zoomInAction.setChecked(false);
				}
				else
					_stdSelectAction.setChecked(true);
				page.getView().zoomOut(_zoomOut);
	
			}

			public int getStyle() {
				return IAction.AS_CHECK_BOX;
			}
		};
		this._zoomOutAction.setText(text);
		TracePluginImages.setImageDescriptors(_zoomOutAction, "lcl16", "zoomout_nav.gif");
		this._zoomOutAction.setDescription(text);
		this._zoomOutAction.setToolTipText(text);

		text = TracePlugin.getString("STR_CALLER"); //$NON-NLS-1$
		this._caller = new Action(text) {
			public void run() {
				SinglePatternPage page =
					(SinglePatternPage) getCurrentPage();
				if (page == null) {
					return;
				}
				page.getView().showCaller();
			}
		};
		this._caller.setText(text);
		TracePluginImages.setImageDescriptors(_caller , "lcl16", "showcaller_co.gif");
		this._caller.setDescription(text);
		this._caller.setToolTipText(text);

		text = TracePlugin.getString("STR_CALLEE"); //$NON-NLS-1$
		this._callee = new Action(text) {
			public void run() {
				SinglePatternPage page =
					(SinglePatternPage) getCurrentPage();
				if (page == null) {
					return;
				}
				page.getView().showCallee();
			}
		};
		this._callee.setText(text);
		TracePluginImages.setImageDescriptors(_callee , "lcl16", "caller_co.gif");

		this._callee.setDescription(text);
		this._callee.setToolTipText(text);

		text = TracePlugin.getString("STR_SOURCE"); //$NON-NLS-1$
		this._openSource = new Action(text) {
			public void run() {
				SinglePatternPage page =
					(SinglePatternPage) getCurrentPage();
				if (page == null) {
					return;
				}
				page.getView().openSource();
			}   
		};
		this._openSource.setText(text);
		TracePluginImages.setImageDescriptors(_openSource, "tool16", "opensource_co.gif");
		this._openSource.setDescription(text);
		this._openSource.setToolTipText(text);
		// Open source starts disabled and is exposed through openSource().
		this._openSource.setEnabled(false);

		Action openGraphColorDialogAction = new Action(TracePlugin.getString("OPEN_COLOR_DLG_TEXT")) {
			public void run() {
				// The dialog is parented on the view site's shell; the cast assumes this viewer is
				// a ViewPart.
				GraphColorDialog dlg = new GraphColorDialog(((ViewPart) SinglePatternViewer.this).getViewSite().getShell(), TracePlugin.getString("STR_GRAPH_COLOR_DLG"), null);
				dlg.open();

			}			
		};
		openGraphColorDialogAction.setText(TracePlugin.getString("OPEN_COLOR_DLG_TEXT"));
		TracePluginImages.setImageDescriptors(openGraphColorDialogAction, "tool16", "opengraphcolor_co.gif");
		openGraphColorDialogAction.setDescription(TracePlugin.getString("OPEN_COLOR_DLG_TEXT"));
		openGraphColorDialogAction.setToolTipText(TracePlugin.getString("OPEN_COLOR_DLG_TEXT"));

 
		//fill in action bars on creation..
		IContributionManager toolBarManager = ((ViewPart) this).getViewSite().getActionBars().getToolBarManager();
		// The two time-display actions go into a submenu of the view menu rather than onto the
		// toolbar.
		IContributionManager menuManager = ((ViewPart) this).getViewSite().getActionBars().getMenuManager();
		MenuManager timeMgr = new MenuManager(TracePlugin.getString("STR_SHOW_TIME"));
		menuManager.add(timeMgr);
		timeMgr.add(_showCompensatedTime);
		timeMgr.add(_showRawTime);

		// The toolbar is cleared before this layout is added, so earlier contributions do not stay
		// mixed in; separators split it into groups.
		toolBarManager.removeAll(); //remove what was there	
		toolBarManager.add(new Separator());
		toolBarManager.add(_openSource);
		toolBarManager.add(new Separator());
		toolBarManager.add(_caller);
		toolBarManager.add(_callee);
		toolBarManager.add(new Separator());
		toolBarManager.add(_previous);
		toolBarManager.add(_next);
		toolBarManager.add(new Separator());
		toolBarManager.add(_stdSelectAction);
		toolBarManager.add(_zoomInAction);
		toolBarManager.add(_zoomOutAction);
		toolBarManager.add(new Separator());
		toolBarManager.add(_update);
		toolBarManager.add(new Separator());
		toolBarManager.add(openGraphColorDialogAction);
		((ViewPart) this).getViewSite().getActionBars().updateActionBars();

	}

	public Action next() {
		return _next;
	}

	public Action openSource() {
		return _openSource;
	}

	public Action previous() {
		return _previous;
	}

	public void setFocus() {
		// Focus goes to the current page when there is one; with no page the call does nothing.
		if (getCurrentPage() != null)
			((SinglePatternPage) getCurrentPage()).setFocus();
	}

	public Action updateBtn() {
		return _update;
	}

	public Action baseTime() {
		return _showCompensatedTime;
	}

	public Action rawTime() {
		return _showRawTime;
	}

	public boolean isValidObject(Object containedInputObject) {
		// Null is rejected first. Monitors and nodes are always accepted. An agent is accepted
		// only if its type is "Profiler". A process is accepted if any of its agents is a
		// profiler. Every other type returns false.
		if (containedInputObject == null) {
			return false;
		}
		if ((containedInputObject instanceof TRCMonitor)
			|| (containedInputObject instanceof TRCNode)) {
			return true;
		} else if (containedInputObject instanceof TRCAgent) {
			if (((TRCAgent) containedInputObject).getType().equals("Profiler")) {
				return true;
			}
		} else if (containedInputObject instanceof TRCProcessProxy) {
			List list = ((TRCProcessProxy) containedInputObject).getAgents();
			for (int i = 0; i < list.size(); i++) {
				TRCAgent agent = (TRCAgent) list.get(i);
				if (agent==null)
					continue;
				// Null entries and unresolved EMF proxies are skipped before getType is read.
				if (((EObject)agent).eIsProxy())
					continue;
				if (agent.getType().equals("Profiler")) {
					return true;
				}
			}
		}
		return false;
	}

	public EObject getObjectToView(EObject currentInputObject) {
		// Non-process inputs, and null, come back unchanged.
		EObject result = currentInputObject;
		if (currentInputObject == null)
			return result;
		if (currentInputObject instanceof TRCProcessProxy) {
			TRCAgent agent = null;
			int count = 0;
			List list = ((TRCProcessProxy) currentInputObject).getAgents();
			// Counts the usable profiler agents and remembers the last one seen.
			for (int i = 0; i < list.size(); i++) {
				TRCAgent candidate = (TRCAgent) list.get(i);
				if (candidate==null)
					continue;
				if (((EObject)candidate).eIsProxy())
					continue;
				if (candidate.getType().equals("Profiler")) {
					count += 1;
					agent = candidate;
				}
			}
			// Example: one profiler agent gives count 1, and that agent is shown. Two profilers
			// give count 2, and none give count 0; in both cases the process itself is returned.
			if (count == 1) {
				result = agent;
			}
		}
		return result;
	}

	public String getViewTitle() {
		return TracePlugin.getString("STR_METH_INVOC_TITLE");
	}

	public void initializeActionBar() {
		// makeActions must have run first, because _stdSelectAction is null before it runs and
		// after dispose.
		this._stdSelectAction.setChecked(true);
	}
}
