package com.ibm.etools.performance.devui.ui;

import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;
import com.ibm.etools.performance.monitor.core.internal.PropertyHolder;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;

public class Helper
{
	/**
	 * Opens a Step Dialog to set the info.
	 * 
	 * @param  pmon  The PerformanceMonitor to use
	 * @param  shell
	 * @param  msg   The dialog title
	 * @return the entered step information, or null if cancelled or invalid
	 */
	public static StepDialogInfo displayDialog( PerformanceMonitor pmon, Shell shell, final String msg )
	{
		StepDialog dialog = new StepDialog(shell,msg,pmon.getMeasurementFile(),pmon.getTestd(),pmon.getVarInEffect(),
				!pmon.inSetup() );
		dialog.open();
		if ( dialog.getReturnCode() == Window.CANCEL )
		{
			return null;
		}
		else
		{
			// -1 marks a step that failed to parse; a typed "-1" is rejected the same way.
			int step = -1;
			try
			{
				step = Integer.parseInt( dialog.getStep() );
			}
			catch ( NumberFormatException e )
			{
				// The msg will say error
			}
			if ( step == -1 )
			{
				Status status = new Status( IStatus.ERROR,PerformanceIUActivator.ID,0,
						NLS.bind( PerformanceUIMessages.Error1,dialog.getStep() ),null );
				ErrorDialog.openError( shell,PerformanceUIMessages.InputError,
						PerformanceUIMessages.OperationCanceled,status );
				return null;
			}
			// Test and variation are only read from the dialog while the monitor is in setup;
			// otherwise the existing ones stay.
			if ( pmon.inSetup() )
			{
				int test = -1;
				try
				{
					test = Integer.parseInt( dialog.getTest() );
				}
				catch ( NumberFormatException e )
				{
					// Bad number will be error 2.
				}
				// Zero and negative test numbers are rejected as well as unparsable ones.
				if ( test <= 0 )
				{
					/*
					 * The msg will say error
					 */
					Status status = new Status( IStatus.ERROR,PerformanceIUActivator.ID,0,
							NLS.bind( PerformanceUIMessages.Error2,dialog.getTest() ),null );
					ErrorDialog.openError( shell,PerformanceUIMessages.InputError,
							PerformanceUIMessages.OperationCanceled,status );
					return null;
				}
				pmon.setTestd( test,PropertyHolder.Priorities.ui );
				pmon.setVarInEffect( dialog.getVars() );
			}
			if ( step == -1 )
			{
				return null;
			}
			long stopwatch = -1;
			long stopwatch2 = -1;
			String sw = dialog.getStopwatch().trim();
			int comma = sw.indexOf( ',' );
			if ( comma == -1 )
			{
				// No comma so single stop watch
				stopwatch = parseStopWatch( sw );
			}
			else
			{
				// Comma so First and Last stop watch
				stopwatch = parseStopWatch( sw.substring( 0,comma ) );
				// The second value is stored as the distance from the first, e.g. "1:00,1:30"
				// gives 60000 and 30000.
				stopwatch2 = parseStopWatch( sw.substring( comma + 1 ) ) - stopwatch;
			}
			return new StepDialogInfo( step,stopwatch,stopwatch2 );
		}
	}
	/**
	 * Parse a stop watch value.
	 * Seconds (optionally with a fraction), optionally prefixed by minutes and a colon.
	 * 
	 * @param sw  String to parse
	 * @return    millisecond value, -1 if not parsable
	 */
	private static long parseStopWatch( String sw )
	{
		long stopwatch = -1;
		try
		{
			int extra = 0;
			if ( sw.length() > 0 )
			{
				int colon = sw.indexOf( ':' );
				if ( colon != -1 )
				{
					// Minutes before the colon add 60000 ms each, e.g. "2:03.5" gives 120000 +
					// 3500 = 123500.
					extra = Integer.parseInt( sw.substring( 0,colon ) );
					extra *= 60000;
					sw = sw.substring( colon + 1 );
				}
				if ( sw.indexOf( '.' ) != -1 )
				{
					// Float keeps about seven significant digits, so very large fractional values
					// lose precision.
					stopwatch = (long)(Float.parseFloat( sw ) * 1000);
				}
				else
				{
					stopwatch = Long.parseLong( sw ) * 1000;
				}
				stopwatch += extra;
			}
		}
		catch ( Exception e )
		{
		}
		return stopwatch;
	}
	/**
	 * Copy String to clipboard.
	 * 
	 * @param str  String to copy
	 */
	public static void copyToClipboard( String str )
	{
		Object[] textItems = new Object[1];
		TextTransfer[] textTransfers = new TextTransfer[1];
		textItems[0] = str;
		textTransfers[0] = TextTransfer.getInstance();
		// A null display uses the current thread's display, so this must run on the UI thread.
		Clipboard clipboard = new Clipboard( null );
		clipboard.setContents( textItems,(Transfer[])textTransfers );
	}
}
