package com.ibm.etools.systems.core.edit;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.lpex.alef.LpexAbstractTextEditor;
import com.ibm.lpex.alef.LpexTextEditor;
import com.ibm.lpex.core.LpexView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 *  Profile for handling general text files. It provides a default implementation
 *  for <code>ISystemTextEditorProfile</code>. Users can either 
 *  extend this class for custom profiles, or implement the 
 *  <code>ISystemTextEditorProfile</code> interface directly.
 */
public class SystemTextEditorProfileDefault
implements ISystemTextEditorProfile, ISystemTextEditorConstants
{
	/**
	 * This holds the LPEX class bit for "CompileMessage"; it stays 0 until initializeAsSEU has
	 * registered the class.
	 */
	private long classBitMask;
	/**
	 * Called when the file is being saved. This default implementation re-parses
	 * the view and refreshes the screen.
	 * If you want to do anything special, this is the place to do it.
	 * @param editor - the SystemEditor being saved.
	 * @param progressMonitor - a progress monitor option supplied when the save was requested 
	 */
	public void doSave(LpexTextEditor editor, IProgressMonitor progressMonitor)
	{
		LpexView view = ((LpexAbstractTextEditor)editor).getLpexView();
		if (view != null)
		{
			view.doDefaultCommand("parse"); //$NON-NLS-1$
			view.doDefaultCommand("screenShow"); //$NON-NLS-1$
		}
	}
	/**
	 * The editor's context menu is about to render.
	 * You can refer to the specific menus in the context menu
	 * and do any customization required on them. The default
	 * is to do nothing.
	 * @param editor - the SystemEditor whose menu is getting built
	 * @param menu - the root menu manager for the popup menu. It has child submenus.
	 */
	public void editorContextMenuAboutToShow(LpexTextEditor editor, IMenuManager menu)
	{
	}
	/**
	 * Used to detect if a file has sequence numbers.
	 * Sequence numbers will be assumed if each of the first 4 lines of the input file
	 * (or each line of a shorter, non-empty file) starts with a 6-character non-negative number.
	 * This could be improved upon...
	 * @param file - the workspace file whose contents we are trying to detect sequence numbers in
	 */
	protected boolean hasSequenceNumbers(IFile file)
	{
		InputStream inputStream = null;
		try
		{
			// A file that cannot be opened counts as having no sequence numbers.
			inputStream = file.getContents();
		}
		catch (CoreException e)
		{
			return false;
		}
		InputStreamReader isReader;
		try
		{
			isReader = new InputStreamReader(inputStream, "UTF8"); //$NON-NLS-1$
		}
		catch (UnsupportedEncodingException e)
		{
			SystemBasePlugin.logError("Error in hasSequenceNumbers", e); //$NON-NLS-1$
			return false;
		}
		if (isReader == null)
			return false;
		BufferedReader buffReader = new BufferedReader(isReader);
		if (buffReader == null)
			return false;
		
		String strLine = null;
		int iValue=0;
		// At most 4 lines are examined, and every line examined must pass; one failing line
		// rejects the file.
		for (int i = 0; i < 4; i++) // read first four lines
		{
			try
			{
				strLine = buffReader.readLine();
			}
			catch (IOException e)
			{
				// Running out of lines or hitting a read error after at least one good line still
				// counts as sequence numbers; an empty file does not.
				return (i!=0);
			}
			if (strLine == null)
				return (i!=0);
			// A line shorter than 6 characters cannot hold a 6-column number.
			if (strLine.length() < 6)
				return false;
			strLine = strLine.substring(0, 6);
			// Leading zeros are stripped because Integer.decode treats a leading 0 as octal, so
			// "000089" would fail. Example: "000123" becomes "123", which gives 123.
			int iNonZeroIndex = 0;
			for (int j = 0; j<6; j++)
			{
				if (strLine.charAt(j) != '0')
				{
					iNonZeroIndex = j;
					break;
				}
			}
				
				
			// An all-zero field leaves the index at 0, so "000000" is decoded whole, as octal
			// zero, and is accepted.
			if (iNonZeroIndex > 0)
			{
				strLine = strLine.substring(iNonZeroIndex);
			}
			try
			{
				iValue = Integer.decode(strLine).intValue();
			}
			catch (NumberFormatException e)
			{ 
				return false;
			}
			// Decode accepts a sign, so a field such as "-12345" parses but is rejected here.
			if (iValue < 0)
			{
				return false; 
			}
		}
		return true;
	}
	/**
	 * Sets up the given LPEX view in SEU style: sequence numbers in columns 1-6,
	 * today's date as the default sequence text, and a registered class for compile messages.
	 */
	protected void initializeAsSEU(LpexView lpexView)
	{
		lpexView.doCommand("set updateProfile.baseProfile seu"); //$NON-NLS-1$
		// Sequence numbers take columns 1 to 6, and the text part starts at column 7 with a width
		// of 6, which holds the yyMMdd date.
		lpexView.doCommand("set sequenceNumbers 1 6 7 6"); //$NON-NLS-1$
		lpexView.doCommand("set sequenceNumbersFormat 999999"); //$NON-NLS-1$
		lpexView.doCommand("set maintainSequenceNumbers on"); //$NON-NLS-1$

		Date date = new Date();
		// A two-digit year keeps the date at 6 characters to match the text field width. Example:
		// 5 March 2024 gives "240305".
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd"); //$NON-NLS-1$
		String dateString = dateFormat.format(date);
		lpexView.doCommand("set sequenceDefaultText " + dateString); //$NON-NLS-1$
		
		// The class is registered per view, so the bit mask reflects the view initialized most
		// recently.
		long compileMessageBitMask = lpexView.registerClass("CompileMessage");  //$NON-NLS-1$
		setCompileMessageClassBitMask(compileMessageBitMask);
	}
	/**
	* Set the compile message class bitmask, used to filter compile messages from the rest of the text
	*/
	public void setCompileMessageClassBitMask(long bitMask)
	{
		classBitMask = bitMask;		
	}
	/**
	* Get the compile message class bitmask, used to filter compile messages from the rest of the text
	*/
	public long getCompileMessageClassBitMask()
	{
		return classBitMask;		
	}
	/**
	 * Performs any initialization required when the LPEX view instance is created and
	 *  the file is read in. An example of what might be done here is to set a view
	 *  to SEU style.
	 * @param editor - the SystemEditor whose LPEX view is being initialized
	 * @param lpexView - the LPEX view instance.
	 */
	public void initializeLpexView(LpexTextEditor editor, LpexView lpexView)
	{
		IEditorInput input= editor.getEditorInput();
		if (input instanceof FileEditorInput)
		{
			FileEditorInput fileInput = (FileEditorInput) input;
			IFile file = fileInput.getFile();

			try
			{
				// see if we have the sequence numbers persistent key already. Normally we don't, unless we carried
				// along with us the knowledge that this file has sequence numbers in it.
				QualifiedName name = new QualifiedName("", "sequence_numbers_key"); //$NON-NLS-1$ //$NON-NLS-2$
				// Once the property is stored, later opens skip the content scan and go straight
				// to SEU mode.
				String value = file.getPersistentProperty(name);
				if (value != null) // wow, it has sequence numbers
				{
					initializeAsSEU(lpexView);
				}
				else // check to see if the first 4 lines of the file have sequence numbers
				{
					if (hasSequenceNumbers(file)) 
					{
						// Only the presence of the key matters, so an empty value is enough to
						// mark the file.
						file.setPersistentProperty(name, ""); //$NON-NLS-1$
						initializeAsSEU(lpexView);
					}
				}

			}
			catch (CoreException ex)
			{
				SystemBasePlugin.logError("Error occurred in initializeLpexView", ex); //$NON-NLS-1$
			}

			// Each property is read in its own try block, so a failure on one still lets the
			// others be applied.
			try
			{
				QualifiedName name = new QualifiedName("", "record_length_key"); //$NON-NLS-1$ //$NON-NLS-2$
				String value = file.getPersistentProperty(name);
				if (value != null)
				{
					// The stored record length is passed to LPEX as the save text limit without
					// any check.
					lpexView.doCommand("set save.textLimit " + value); //$NON-NLS-1$
				}
			}
			catch (CoreException ex)
			{
				SystemBasePlugin.logError("Error occurred in initializeLpexView", ex); //$NON-NLS-1$
			}

			try
			{
				QualifiedName name = new QualifiedName("", "source_encoding_key"); //$NON-NLS-1$ //$NON-NLS-2$
				String value = file.getPersistentProperty(name);
				if (value != null)
				{
					lpexView.doCommand("set sourceEncoding " + value); //$NON-NLS-1$
				}
			}
			catch (CoreException ex)
			{
				SystemBasePlugin.logError("Error occurred in initializeLpexView", ex); //$NON-NLS-1$
			}
		}
	}
	/**
	 * Save the file under a different name.
	 * If you want to do anything special, this is the place to do it, including performing the actual save.
	 * If you return true from this method, the <code>performSaveAs</code> method in <code>SystemTextEditor</code> will be 
	 * called to do the save. 
	 * However, if you return false, then you can go right ahead it perform the save yourself here. 
	 * This default implementation re-parses the view and returns true.
	 * @param editor the SystemTextEditor being saved.
	 * @param progressMonitor	the progress monitor supplied to the Save-as Action.
	 * @param strFileName		the string representing the new host filename supplied by 
	 *							the user in the Save-as dialog.
	 *
	 * @return True if the <code>performSaveAs</code> method in SystemTextEditor is to be called, false if not.
	 */
	public boolean performSaveAs(LpexTextEditor editor, IProgressMonitor progressMonitor, String strFileName)
	{
		LpexView view = ((LpexAbstractTextEditor)editor).getLpexView();
		if (view != null)
		{
			view.doDefaultCommand("parse"); //$NON-NLS-1$
			view.doDefaultCommand("screenShow"); //$NON-NLS-1$
		}
		// Returning true leaves the actual save to SystemTextEditor's inherited save-as.
		return true;
	}
	/**
	 * The LPEX profile is being updated.
	 * You may do special customization of an LPEX view here. The default is to do nothing.
	 * @param textEditor - the SystemEditor whose LPEX profile is being updated
	 */
	public void updateProfile(LpexTextEditor textEditor)
	{
	}
	/**
	 * Optionally return a custom title to be used for the main window title bar.
	 * If you return null, the default filename will be used.
	 * @param editor - the SystemEditor we want the title for.
	 * @return a suitable title to be used on the window title bar. Defaults to null.
	 *  If you return null, the filename is automatically used.
	 */
	public String getTitle(LpexTextEditor editor)
	{
		return null;
	}
}
