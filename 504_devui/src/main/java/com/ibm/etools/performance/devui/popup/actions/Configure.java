package com.ibm.etools.performance.devui.popup.actions;

import com.ibm.etools.performance.devui.ui.ExtConstants;
import com.ibm.etools.performance.devui.ui.PerformanceIUActivator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Implements the Configure workspace action.
 */
public class Configure
implements IObjectActionDelegate
{
	/**
	 * Set by selectionChanged; null when the selection is not a structured selection whose first
	 * element is a file.
	 */
	private IFile _file;
	public Configure()
	{
	}
	public void setActivePart( IAction action, IWorkbenchPart targetPart )
	{
	}
	public void run( IAction action )
	{
		configure();
	}
	/**
	 * Configure the Workbench to process the selected scenario file.
	 * 
	 * @return			result of configuring the scenario file
	 */
	private boolean configure()
	{
		if ( _file == null )
		{
			return false;
		}
		IPreferenceStore store = PerformanceIUActivator.getDefault().getPreferenceStore();
		// getLocation is null for files with no local file system location; then nothing is stored
		// and false is returned.
		IPath path = _file.getLocation();
		if ( path == null )
		{
			return false;
		}
		store.setValue( ExtConstants.PREF_PERF_SCENARIO_FILE,path.toOSString() );
		// The scenario file path is stored even when the name has no numeric prefix; only the test
		// id is skipped then.
		int scenario = getScenario();
		if ( scenario != -1 )
		{
			store.setValue( ExtConstants.PREF_PERF_TESTD,String.valueOf( scenario ) );
		}
		return true;
	}
	/**
	 * Return the scenario number from the file name.
	 * The file name has the format
	 * <scenarioNbr>.<testName>.xml
	 * @return	scenario number i.e. <scenarioNbr> from file name
	 *         -1 if file name is not in correct format
	 */
	private int getScenario()
	{
		if ( _file == null )
		{
			return -1;
		}
		String name = _file.getName();
		// Only the text before the first dot is parsed, so "12.login.xml" gives 12 and "login.xml"
		// gives -1.
		int dot = name.indexOf( '.' );
		if ( dot == -1 )
		{
			return -1;
		}
		try
		{
			return Integer.parseInt( name.substring( 0,dot ) );
		}
		catch ( NumberFormatException e )
		{
			return -1;
		}
	}
	public void selectionChanged( IAction action, ISelection selection )
	{
		// Cleared first so a non-file selection never leaves a stale file behind for run().
		_file = null;
		if ( selection instanceof IStructuredSelection )
		{
			IStructuredSelection ss = (IStructuredSelection)selection;
			if ( ss.getFirstElement() instanceof IFile )
			{
				_file = (IFile)ss.getFirstElement();
			}
		}
	}
}
