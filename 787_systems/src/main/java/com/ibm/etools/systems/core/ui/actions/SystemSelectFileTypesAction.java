package com.ibm.etools.systems.core.ui.actions;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorMapping;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.files.RemoteFileFilterString;

/**
 * Lets the user pick file types (extensions) for a file filter string: the types the workbench
 * knows editors for, plus those already given. The types are read and answered as a filter
 * string writes them, each followed by RemoteFileFilterString.TYPE_SEP ("java,class,").
 */
public class SystemSelectFileTypesAction extends SystemBaseDialogAction
{
	private String[] types = new String[0];

	public SystemSelectFileTypesAction(Shell shell)
	{
		super(SystemPlugin.getString("com.ibm.etools.systems.files.ui.filefilterstring.selectTypes.label"), null, shell); //$NON-NLS-1$
	}

	/** The types selected at first, as a filter string writes them. */
	public void setTypes(String typesString)
	{
		List list = new ArrayList();
		StringTokenizer tokens = new StringTokenizer(typesString == null ? "" : typesString, String.valueOf(RemoteFileFilterString.TYPE_SEP)); //$NON-NLS-1$
		while (tokens.hasMoreTokens())
		{
			String type = tokens.nextToken().trim();
			if (type.length() > 0 && !list.contains(type))
				list.add(type);
		}
		types = (String[]) list.toArray(new String[list.size()]);
	}

	/** The types selected, as a filter string writes them. */
	public String getTypesString()
	{
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < types.length; i++)
			buffer.append(types[i]).append(RemoteFileFilterString.TYPE_SEP);
		return buffer.toString();
	}

	public String[] getTypes()
	{
		return types;
	}

	protected Dialog createDialog(Shell shell)
	{
		List choices = new ArrayList();
		for (int i = 0; i < types.length; i++)
			choices.add(types[i]);
		if (PlatformUI.isWorkbenchRunning())
		{
			IFileEditorMapping[] mappings = PlatformUI.getWorkbench().getEditorRegistry().getFileEditorMappings();
			for (int i = 0; i < mappings.length; i++)
			{
				String extension = mappings[i].getExtension();
				if (extension != null && extension.length() > 0 && !choices.contains(extension))
					choices.add(extension);
			}
		}
		ListSelectionDialog dialog = new ListSelectionDialog(shell, choices, new ArrayContentProvider(), new LabelProvider(),
				SystemPlugin.getString("com.ibm.etools.systems.files.ui.filefilterstring.types.tooltip")); //$NON-NLS-1$
		dialog.setTitle(getText());
		dialog.setInitialSelections(types);
		return dialog;
	}

	protected Object getDialogValue(Dialog dialog)
	{
		ListSelectionDialog listDialog = (ListSelectionDialog) dialog;
		if (listDialog.getReturnCode() != Dialog.OK)
			return null;
		Object[] result = listDialog.getResult();
		types = new String[result == null ? 0 : result.length];
		for (int i = 0; i < types.length; i++)
			types[i] = String.valueOf(result[i]);
		return types;
	}
}
