/*
 * Brings files in the IDE up to date from SCLM for the part of the compare tree the user has
 * selected. run() checks the project, walks the selected subtree with getAll to sort its file
 * elements into three shared lists, and then asks for confirmation when conflicts exist. It then
 * imports every listed member through importAllMembers and importMember and refreshes the compare
 * view. Each imported element is pruned from the tree by removeVertical. The lists, project and
 * filters page are instance state that run() rebuilds on each call before the helpers read them.
 */
package com.ibm.etools.team.sclm.bwb.view.compare.actions;

import com.ibm.etools.team.sclm.bwb.SCLMCancelException;
import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.operations.ImportOperation;
import com.ibm.etools.team.sclm.bwb.operations.UnZipOperation;
import com.ibm.etools.team.sclm.bwb.pages.SCLMFiltersPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeConflictTreeElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeOutdatedTreeElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreePotentialConflictTreeElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeRootElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeSCLMFileElement;
import com.ibm.etools.team.sclm.bwb.view.compare.SCLMCompareView;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * 
 * Update from SCLM
 * Imports all outdated and conflicting files
 * 
 */
public class UpdateFromSCLMAction extends SCLMSynchViewAction
{
	/**
	 * Filled by getAll and read by run and importAllMembers; run() replaces all three lists on
	 * every call, so results from an earlier run never carry over.
	 */
	java.util.ArrayList outdatedMembers;
	java.util.ArrayList conflictingMembers;
	java.util.ArrayList potentialConflictingMembers;

	/**
	 * Created fresh in importAllMembers and then refilled by importMember for each member before
	 * its import operation is built.
	 */
	private SCLMFiltersPage _page;
	private IProject _project;

	/**
	* Update from SCLM
	*/
	public void run(IAction action)
	{
		run();
	}

	public void run()
	{
		putBeginTraceMessage();
		// An out-of-date project only gets an error dialog; nothing is collected or imported.
		if (! checkProjectStatus())
		{
			MessageDialog.openError(getShell(),
				NLS.getString("SCLMCompareView.OutOfSynchViewTitle"),
				NLS.getString("SCLMCompareView.OutOfSynchViewMsg"));
			return;
		}
		CompareTreeElement csElement;
		Object selectedItem = getSelection().getFirstElement();

		// Only the first selected element is used; any other object ends the action without a
		// message.
		if (selectedItem instanceof CompareTreeElement)
		{
			csElement = (CompareTreeElement) selectedItem;
		} else
		{
			//could be a project instead of a tree element
			return;
		}

		this.outdatedMembers = new ArrayList();
		this.conflictingMembers = new ArrayList();
		this.potentialConflictingMembers = new ArrayList();

		// initialize local properties
		IProject proj = ((CompareTreeRootElement)
			csElement.getRoot()).getIProject();

		this.setProject(proj);
		getAll(csElement);

		// Declining the confirmation stops before logon or any import; potential conflicts alone
		// never trigger this prompt.
		if (conflictingMembers.size() > 0)
		{
			if (!MessageDialog.openConfirm(
				getShell(),
				NLS.getString("SCLM.ConfilictExists"),
				NLS.getString("UpdateFromSCLMAction.ConflictExists")))
			{
				return;
			}
		}

		// use the first member to synchronize as the resource reference
		if (outdatedMembers.size() > 0)
		{
			setResourceRef(
				((CompareTreeSCLMFileElement) outdatedMembers.get(0)).getFile());
		} else if (conflictingMembers.size() > 0)
		{
			setResourceRef(
				((CompareTreeSCLMFileElement) conflictingMembers.get(0)).getFile());
		} else if (potentialConflictingMembers.size() > 0)
		{
			setResourceRef(
				((CompareTreeSCLMFileElement) potentialConflictingMembers.get(0))
					.getFile());
		} else
		{
			// nothing to synchronize
			MessageDialog.openInformation(getShell(), 
								NLS.getString("SCLM.IDESynched"),
								NLS.getString("UpdateFromSCLMAction.SynchrnonisedAlreadyMsg"));
			return;
		}
		// stop if there is no connection or logon
		if (noLogon())
			return;
		try
		{
			//import members that are outdated or differ from SCLM and remove files from IDE view
			importAllMembers(
				this.outdatedMembers,
				this.conflictingMembers,
				this.potentialConflictingMembers);
		} catch (com.ibm.etools.team.sclm.bwb.SCLMCancelException  k)
		{
// cancelled by the user
		}
		IWorkbenchPage page =
			SCLMTeamPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();

		try
		{
			IViewPart view = page.showView("com.ibm.etools.team.sclm.bwb.view.compare.SCLMCompareView");
			if (view instanceof SCLMCompareView)
			{
				SCLMCompareView csView = (SCLMCompareView) view;
				csView.updateIDEView();
			}
		} catch (Exception ex)
		{
			SCLMTeamPlugin.log(4,NLS.getString("UpdateFromSCLMAction.Failed"),ex);
		}
	}
	private void setProject(IProject project)
	{
		this._project = project;

	}

	protected IProject getProject()
	{
		return this._project;
	}

	/**
	 * An element matching one of the three kinds is collected and its children are not visited.
	 * Any other element is only recursed into, and a childless one adds nothing. For example, a
	 * folder holding one outdated and one conflicting file yields one entry in each of those
	 * lists.
	 */
	private void getAll(CompareTreeElement csElement)
	{
		if (csElement instanceof CompareTreeOutdatedTreeElement)
		{
			outdatedMembers.add(csElement);
			return;
		}
		if (csElement instanceof CompareTreeConflictTreeElement)
		{
			conflictingMembers.add(csElement);
			return;
		}
		if (csElement instanceof CompareTreePotentialConflictTreeElement)
		{
			potentialConflictingMembers.add(csElement);
			return;
		}
		if (csElement.hasChildren())
			{
				Object[] children = csElement.getChildren();
				for (int i = 0; i < children.length; i++)
					{
						getAll((CompareTreeElement) children[i]);
					}
				return;
			}
	}

	/**
	 * Lists are processed in order: outdated, conflicting, potential. Answering no to a failure
	 * prompt returns at once, skipping the rest of the current list and all later lists, while an
	 * SCLMCancelException from importMember propagates to run.
	 */
	private void importAllMembers(java.util.ArrayList outdatedMembers,
								                java.util.ArrayList conflictingMembers,
								                java.util.ArrayList potentialConflictingMembers)
								                throws com.ibm.etools.team.sclm.bwb.SCLMCancelException
	{
		// importMember and subs needs the page
		setPage(new SCLMFiltersPage(getProject(), true));

		for (int i = 0; i < outdatedMembers.size(); i++)
		{
			CompareTreeSCLMFileElement file =
				(CompareTreeSCLMFileElement) outdatedMembers.get(i);
			try
			{
				boolean retVal = importMember(file.getFile());
				if (retVal)
				{
					// Pruning and decorator refresh happen only when importMember reports success;
					// a false result leaves the element in the tree with no prompt.
					removeVertical(file);
					PrptyMng.updateDecorator(file.getFile());
				}
			} catch (SCLMException se)
			{
				boolean cont = checkContinue(file.getLabel(), se);
				if (!cont)
					return;
			}

		}

		for (int i = 0; i < conflictingMembers.size(); i++)
		{
			CompareTreeSCLMFileElement file =
				(CompareTreeSCLMFileElement) conflictingMembers.get(i);
			try
			{
				boolean retVal = importMember(file.getFile());
				if (retVal)
				{
					removeVertical(file);
					PrptyMng.updateDecorator(file.getFile());
				}
			} catch (SCLMException e)
			{
				boolean cont = checkContinue(file.getLabel(), e);
				if (!cont)
					return;
			}
		}

		for (int i = 0; i < potentialConflictingMembers.size(); i++)
		{
			CompareTreeSCLMFileElement file =
				(CompareTreeSCLMFileElement) potentialConflictingMembers.get(i);
			try
			{
				boolean retVal = importMember(file.getFile());
				if (retVal)
				{
					removeVertical(file);
					PrptyMng.updateDecorator(file.getFile());
				}
			} catch (SCLMException e)
			{
				boolean cont = checkContinue(file.getLabel(), e);
				if (!cont)
					return;
			}
		}
	}

	/**
	 * After detaching the item, the loop climbs every ancestor up to the root (the element whose
	 * parent is null) and detaches any ancestor left with no children. For example, removing the
	 * only file in a folder also removes that folder from its parent.
	 */
	private static void removeVertical(CompareTreeElement originalItem)
	{

		CompareTreeElement parent = originalItem.getParent();

		parent.removeChild(originalItem);

		// remove ancestors that became empty
		do
			{

				CompareTreeElement grandParent = parent.getParent();
				if (grandParent != null)
					{
						if (parent.getChildren().length == 0)
							{
								if (grandParent != null)
									{
										grandParent.removeChild(parent);
									}
							}
					}
				parent = grandParent;

				} while (parent != null);

	}

	/**
	 * Logs the failure first, then returns the user's answer; true means the caller keeps
	 * importing.
	 */
	private boolean checkContinue(String filename, SCLMException se)
	{
		SCLMTeamPlugin.log(4,this.getClass().getName(),se);
		boolean answer =
			MessageDialog.openQuestion(
				getShell(),
				NLS.getString("UpdateFromSCLMAction.Failed"),
				NLS.getFormattedString("SCLMAction.FailedForFile", filename));
		return answer;

	}

	/**
	 * Returns true only when both the import and the unzip operations execute and neither was
	 * cancelled; a cancel at either stage becomes SCLMCancelException.
	 */
	private boolean importMember(IFile file) throws SCLMCancelException, SCLMException
	{
		boolean operationSuccessful = false;

		// Create a zip file for the imported member
		ImportOperation importOp;
		UnZipOperation unzipOp;
		// Initialize page with the properties of the file e.g. group, type and member
		getPage().setInitialValues(
			PrptyMng.getPersistentProperty(file, PrptyMng.Qgroup),
			PrptyMng.getPersistentProperty(file, PrptyMng.Qtype),
			PrptyMng.getPersistentProperty(file, PrptyMng.Qmember));

		importOp = new ImportOperation(getPage(), getProject());
		importOp.setMonitorText(file.getName());
		if (executeOperation(importOp, false, false))
		{
			if (importOp.isCancelled())
			{
				throw new com.ibm.etools.team.sclm.bwb.SCLMCancelException();
			}

			// Unzip the imported file
			unzipOp = new UnZipOperation(getProject(), importOp, true);
			if (executeOperation(unzipOp, false, false))
			{
				if (unzipOp.isCancelled())
				{
					throw new com.ibm.etools.team.sclm.bwb.SCLMCancelException();
				}

				if (unzipOp.isCancelled())
				{
					throw new com.ibm.etools.team.sclm.bwb.SCLMCancelException();
				}

				operationSuccessful = true;
			}
		} else if (importOp.isCancelled())
		{
			throw new com.ibm.etools.team.sclm.bwb.SCLMCancelException();
		}
		// Reached whenever no cancel exception was thrown, whether or not the import succeeded,
		// and removes the zip produced by the import.
		if (importOp.getZipFile() != null)
		{
			importOp.getZipFile().delete();
		}
		return operationSuccessful;
	}

	/**
	 * Returns the page.
	 * @return SCLMFiltersPage
	 */
	protected SCLMFiltersPage getPage()
	{
		return _page;
	}

	/**
	 * Sets the page.
	 * @param page The page to set
	 */
	protected void setPage(SCLMFiltersPage page)
	{
		this._page = page;
	}

}
