package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.compile.IBMiCompileUtilities;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandLineParameterHandler;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.useractions.api.files.compile.ISystemCompileManagerAdapter;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompilableSource;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileCommand;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileManager;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileMultipleSelectAction;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileProfile;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileType;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Shell;

/**
 * This action is used to compile multiple members in one-shot.
 */
public class QSYSCompileMultipleMemberSelectAction extends SystemCompileMultipleSelectAction
{
	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Pairs a selected element with the compile type resolved for it, so sorting can reorder
	 * elements without resolving the type again.
	 */
	private class MemberAndType
	{
		private Object element;
		private SystemCompileType type;
		
		private MemberAndType(Object element, SystemCompileType type)
		{
			this.element = element;
			this.type = type;
		}
	}
	
	/**
	 * Orders MemberAndType entries by the position of their compile type name in the utility's
	 * ordered list; equal positions compare as 0, so Arrays.sort keeps their selection order.
	 */
	private class MemberOrdererByType implements Comparator
	{
		String[] orderedTypes;
		
		MemberOrdererByType()
		{
			orderedTypes = IBMiCompileUtilities.getDefault().getAllCompileTypesInOrder();
		}
		
		public int compare(Object arg0, Object arg1) 
		{
			MemberAndType objA = (MemberAndType)arg0;
			MemberAndType objB = (MemberAndType)arg1;
			
			String typeA = objA.type.getType();
			String typeB = objB.type.getType();
			
			//assign index of type found in list of all types in order
			// -- types not in the list sort last
			int idxA = Integer.MAX_VALUE;
			int idxB = Integer.MAX_VALUE;
			// Both indexes come from one pass; if a name occurs more than once in the list, the
			// last occurrence wins. Two unlisted types both stay at MAX_VALUE and compare equal.
			for (int i = 0; i < orderedTypes.length; i++)
			{
				String temp = orderedTypes[i];
				if (temp.equals(typeA))
				{
					idxA = i;
				}
				if (temp.equals(typeB))
				{
					idxB = i;
				}
			}
			// Explicit comparison rather than subtraction, since idxA - idxB would overflow when
			// one index is Integer.MAX_VALUE.
			if (idxA < idxB) 
			{
				return -1;
			}
			else if (idxA == idxB) 
			{
				return 0;
			}
			else
				return 1;
		}
	};
	
	/**
	 * Constructor
	 * @param shell The parent shell
	 */
	public QSYSCompileMultipleMemberSelectAction(Shell shell)
	{
		super(shell);
		setHelp("com.ibm.etools.iseries.rse.ui.multipleMemberCompileAction");
	}


	/**
	 * No UI...sorts the selected members by compile type order and runs the compile command of each.
	 */
	public void run() 
	{
		//array of elements with their compile types, sorted based on the compile types
		MemberAndType[] array = null;
		
		// Nothing is compiled unless checkDirtyEditors returns true.
		boolean ok = checkDirtyEditors();
		if (ok)
		{
			IStructuredSelection sel = getSelection();
			if (sel.isEmpty())
			{
				return;
			}
			
			array = new MemberAndType[sel.size()];
			
			//collect the compile type of each selected element
			Iterator it = sel.iterator();
			int m = 0;
			while (it.hasNext())
			{
				Object element = it.next();
				ISystemRemoteElementAdapter rmtAdapter = SystemAdapterHelpers.getRemoteAdapter(element);								
				//we must set the connection for the compile manager otherwise below will return null for the profile
				ISubSystem ss = rmtAdapter.getSubSystem(element);
				ISystemCompileManagerAdapter adapter = (ISystemCompileManagerAdapter) ((IAdaptable)element).getAdapter(ISystemCompileManagerAdapter.class);
				// The connection is set before any compile profile is looked up from this manager.
				SystemCompileManager compMgr = adapter.getSystemCompileManager(ss.getSubSystemConfiguration());
				compMgr.setSystemConnection(ss.getHost());
				
				String srcType = null;
				if (rmtAdapter != null) 
				{
					srcType = rmtAdapter.getRemoteSourceType(element);
					if (srcType == null)
					{
						// A null or empty source type is mapped to the literal keys "null" and
						// "blank" before the compile type lookup.
						srcType = "null";
					}
					else if (srcType.equals(""))
					{
						srcType = "blank";
					}
				}
				

				//find compile type for element
				ISubSystem subsystem = rmtAdapter.getSubSystem(element);
				ISystemProfile profile = subsystem.getSystemProfile();
				SystemCompileProfile compileProfile = compMgr.getCompileProfile(profile);
                SystemCompileType compType = compileProfile.getCompileType(srcType);
								
				//since the default compile type captures the file type we'll sort based on that 
				//in the case of a non-default compile type -- a little-bit of a hack but it should be OK
				array[m++] = new MemberAndType(element, compType);
			}
			
			// Sorting happens after every element has its type, so the compile order follows the
			// type list, not the selection order.
			Arrays.sort(array, new MemberOrdererByType());

			
			//we want to avoid popping up lots of dialogs so make a note of this in a static on our parser
			if (array.length > 1)
			{
				// Set only for two or more members; a single member keeps the normal per-command
				// prompting.
				QSYSCommandLineParameterHandler.setProcessingMultiSelection(true);
			}

			for (int i=0; i < array.length; i++)
			{
				MemberAndType temp = array[i];
				Object elem = temp.element;
				SystemCompileType type = temp.type;

				//use the last used compile command, falling back to the first one
				SystemCompileCommand compileCmd = type.getLastUsedCompileCommand();
				// With no last used command, the type's first command at index 0 is used; if that
				// is also null the member is skipped without notice.
				if (compileCmd == null)
				{
					compileCmd = type.getCompileCommand(0);
				}
				if (compileCmd != null)
				{
					SystemCompilableSource compilableSrc = type.getParentProfile().getCompilableSourceObject(getShell(), elem, compileCmd, false, viewer);
					compilableSrc.runCompileCommand();
				}
			}		

			//in case we had multiple needs to be reset
			if (array.length > 1)
			{
				QSYSCommandLineParameterHandler.setProcessingMultiSelection(false);
			}
		}
	}
}
