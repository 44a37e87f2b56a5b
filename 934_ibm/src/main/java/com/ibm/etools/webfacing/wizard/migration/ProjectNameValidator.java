package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Checks a proposed project name against the workspace, the projects selected for migration, and
 * workspace naming rules.
 */
public class ProjectNameValidator implements IInputValidator
{
	private final static String	copyRight = new String("(C) Copyright IBM Corporation 1999-2010 all rights reserved");
	private Vector vWorkspace;
	private Vector vProjectInfo;
	private IStatus resourceStatus;
	private Table table;
	
	public ProjectNameValidator(Table tab)
	{
		// The workspace names are read once here, so projects created after construction are not
		// seen.
		initWorkspaceList();
		table = tab;
	}
	
	public void setFoundProjectInfo(Vector v)
	{
		vProjectInfo = v;
	}
	
	private void initWorkspaceList()
	{
		vWorkspace = new Vector();
		
		try{
			
			IResource[] members = WebFacingPlugin.getPluginWorkspace().getRoot().members();
			
			for ( int i=0; i< members.length; i++)
			{
				vWorkspace.addElement(members[i].getName());
			}	
			
		}catch (Exception e)
		{
		}
	}
	
	/**
	 * Returns null when the name is valid, otherwise the message of the first check that fails.
	 */
	public String isValid(String newText)
	{
		if (!isValidAgainstWorkspace(newText))
			return WebFacingView.WebFacing_Project_Exists_Error;
		
		// Requires that setFoundProjectInfo has been called, or this check throws on a null list.
		if (!isValidAgainstFoundProjects(newText))
			return WebFacingView.WebFacing_Project_Selected_Error;
		
		//The resource rules should be applied last
		if (!isValidResourceName(newText))
			return resourceStatus.getMessage();
		
		return null; // newText is valid
	}
	
	
	public boolean isValidAgainstWorkspace(String newText)
	{
		if (newText==null)
			return false;
		
		for ( int i=0; i< vWorkspace.size(); i++)
		{
			String s = (String) vWorkspace.elementAt(i);
			// Comparison ignores case, so "Proj" clashes with an existing "proj".
			if ( s.equalsIgnoreCase(newText))
				return false;
		}
		
		return true;
	}
	
	public boolean isValidAgainstFoundProjects(String newText)
	{
		if (newText==null)
			return false;
		
		//Only projects whose table item is checked count as taken
		TableItem[] items = table.getItems(); 
		
		// Item i of vProjectInfo must match row i of the table; a shorter table throws an index
		// error.
		for ( int i=0; i< vProjectInfo.size(); i++)
		{
			ProjectInfo pi = (ProjectInfo) vProjectInfo.elementAt(i);
			String origName = pi.getName();
			String newName  = pi.getNewName();
			
			if ((origName!=null) && (origName.equalsIgnoreCase(newText)) && items[i].getChecked())
				return false;
			
			if ((newName!=null) && (newName.equalsIgnoreCase(newText)) && items[i].getChecked())
				return false;
		}
		
		return true;
	}
	
	public boolean isValidResourceName(String newText)
	{
		if (newText==null)
			return false;
		
		// resourceStatus is only set here, so getResultStatus stays null until this check has run.
		resourceStatus = WebFacingPlugin.getPluginWorkspace().validateName(newText,IResource.PROJECT);		
		if (!resourceStatus.isOK())
			return false;

		return true;
	}
	
	public IStatus getResultStatus()
	{
		return resourceStatus;
	}
	

	/**
	 * True when the found project is a plain WebFacing web project: its configuration names no
	 * special project type (no type attribute, an empty one, or the "null" the writer puts there
	 * for an untyped project). Typed projects are migrated only by the extension owning the type.
	 */
	public boolean isWFWebProject(ProjectInfo info)
	{
		if (info == null || info.getProjectDefinition() == null)
			return false;
		String type = info.getProjectDefinition().getProjectType();
		return type == null || type.trim().length() == 0 || type.trim().equals("null"); //$NON-NLS-1$
	}
}
