/*
 * Shared helpers for EOU code: they find a parent shell for dialogs, read a whole file as text,
 * and load a file as Properties, while subclasses supply how a path is made absolute.
 */
package com.ibm.etools.mft.eou.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public abstract class EouUtil
{
	/**
	 * The shell for the EOU dialogs: the active workbench window's, else the display's active
	 * shell (null when neither exists).
	 */
	public static org.eclipse.swt.widgets.Shell getShell() {
		if (org.eclipse.ui.PlatformUI.isWorkbenchRunning()) {
			org.eclipse.ui.IWorkbenchWindow window = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window != null)
				return window.getShell();
		}
		org.eclipse.swt.widgets.Display display = org.eclipse.swt.widgets.Display.getCurrent();
		return display == null ? null : display.getActiveShell();
	}

	/**
	 * Reads through a 2048-char buffer until read returns -1, appending only the chars actually
	 * read; the finally block closes the reader even when a read fails, and the IOException still
	 * reaches the caller.
	 */
	public static String getTextFromFilename(String fileName) throws java.io.IOException
	{
		// FileReader decodes with the platform default charset.
		java.io.FileReader fReader = new java.io.FileReader(fileName);

		char[] charbuffer = new char[2048];
		int nCharsRead=0;
		StringBuffer sbuffer = new StringBuffer();

		try
		{
			while(nCharsRead != -1)
			{
				nCharsRead = fReader.read(charbuffer);
				if (nCharsRead != -1)
					sbuffer.append(charbuffer,0,nCharsRead);
			}
		}
		finally
		{
			fReader.close();
		}

		return sbuffer.toString();
	}

	public static Properties getPropertiesFromFilename(String fileName)
	{
		try
		{
			FileInputStream is = new FileInputStream(fileName);
			Properties p = new Properties();
			p.load(is);
			is.close();
			return p;
		}
		catch(FileNotFoundException fnfe)
		{
			fnfe.printStackTrace();
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}

		// Reached when the file is missing or unreadable, after the stack trace is printed, so
		// callers must handle a null result.
		return null;
	}

	public abstract String ensureAbsolutePath(String path);
}
