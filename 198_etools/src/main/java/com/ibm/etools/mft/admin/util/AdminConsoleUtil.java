package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.internal.WorkbenchMessages;

/**
 *  Provides utility methods used by the Broker Administration
 *  Console.
 */
public class AdminConsoleUtil
	implements IAdminConsoleConstants
{
	public final static String copyright =
		"Licensed Material - Property of Sample Software Co. 5724-E11, 5724-E26 " +
		"(c)Copyright Sample Software Co. 2002, 2003 - All Rights Reserved. US Government " +
		"Users Restricted Rights - Use,duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Sample Software Co.";


	/**
	 * Do not allow static class to be intialized.
	 */
	private AdminConsoleUtil()
	{}

	/**
	 * Sort a String array using the default Collator
	 * @param values
	 */
	public static void sort(String[] values)
	{
		// Ordering follows the default locale's collation rules rather than raw char codes, so the
		// result can differ between locales.
		Arrays.sort(values, Collator.getInstance());
	}

	/**
	 * Sort an ArrayList of Strings
	 * @param aList
	 * @return the sorted ArrayList, or null if an element is not a String
	 */
	public static ArrayList sort(ArrayList aList)
	{
		// The array is sized from the list up front; every element must be a String or the whole
		// sort is abandoned.
		int cnt = aList.size();
		String[] arr = new String[cnt];

		Iterator iter = aList.iterator();
		int posn = 0;
		while (iter.hasNext())
		{
			try
			{
				arr[posn] = (String)iter.next();
				posn++;
			}
			catch (ClassCastException ce)
			{
				// A single non-String element makes the method return null instead of a partial
				// sort; the input list is never modified.
				return null;
			}
		}

		sort(arr);

		// A new list is returned, so callers holding the original list see no reordering.
		ArrayList<String> answer = new ArrayList<String>(cnt);
		for (int y = 0; y < cnt; y++)
		{
			answer.add(arr[y]);
		}

		return answer;
	}

	/**
	 * Display the standard "Operation not available" message
	 */
	public static void displayOperationNotAvailable()
	{
		MessageDialog.openInformation(
			Display.getDefault().getActiveShell(),
			WorkbenchMessages.Information,
			WorkbenchMessages.PluginAction_operationNotAvailableMessage);
	}
	
}
