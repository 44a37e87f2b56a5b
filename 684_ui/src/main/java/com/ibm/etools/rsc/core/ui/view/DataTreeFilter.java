package com.ibm.etools.rsc.core.ui.view;

import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterElement;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBMember;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;
import com.ibm.etools.sqlmodel.providers.rdbschema.SPFolder;
import com.ibm.etools.sqlmodel.providers.rdbschema.UDFFolder;
import com.ibm.etools.sqlquery.SQLStatement;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Hides tree elements by a bit mask of style flags and, for databases, schemas, tables and
 * routines, by name through an optional Filter. Flags combine with bitwise OR; DEFAULT (0) keeps
 * every element. When disabled, select always returns true.
 */
public class DataTreeFilter
	extends ViewerFilter
{

	public static final int DEFAULT = 0;
	/**
	 * ONLY_DB_PRJS is 1, so a style such as NO_SCRIPTS | NO_TABLES is 2 + 32 = 34.
	 */
	public static final int ONLY_DB_PRJS = 1;
	public static final int NO_SCRIPTS = 1 << 1;
	public static final int NO_EMPTY_FLDRS = 1 << 2;
	public static final int NO_DBS = 1 << 3;
	public static final int NO_SCHEMAS = 1 << 4;
	public static final int NO_TABLES = 1 << 5;
	public static final int NO_COLUMNS = 1 << 6;
	public static final int NO_STATEMENTS = 1 << 7;
	public static final int NO_RLROUTINES = 1 << 8;
	public static final int SHOW_SQL_ROUTINES = 1 << 9;
	public static final int SHOW_JAVA_ROUTINES = 1 << 10;
	public static final int SHOW_C_ROUTINES = 1 << 11;
	public static final int SHOW_OTHER_ROUTINES = 1 << 12;

	private ArrayList filterElements;
	private Filter filter;
	private int style;
	private boolean enabled = true;

	public DataTreeFilter()
	{
		this(DEFAULT);
	}

	public DataTreeFilter(int style)
	{
		this.style = style;
		filterElements = new ArrayList();
	}

	public void setStyle(int style)
	{
		this.style = style;
	}

	public int getStyle()
	{
		return this.style;
	}

	public void addFilterElement(FilterElement fElement)
	{
		filterElements.add(fElement);
	}

	/**
	 * Replaces the list instead of appending to it, so elements added before are dropped. A null
	 * argument keeps the current list.
	 */
	public void addFilterElements(ArrayList fElements)
	{
		if (fElements != null)
		{
			this.filterElements = fElements;
		}
	}

	public void addFilter(Filter filter)
	{
		this.filter = filter;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	/**
	 * Any element type not tested here, and any ItemProvider that passes its checks, is kept. For
	 * databases, schemas, tables and routines, the Filter has the last word once the style allows
	 * them.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element)
	{
		if (enabled)
		{
			if (element instanceof ItemProvider)
			{ 
				// Stored procedure and UDF folders go with the routines themselves, so
				// NO_RLROUTINES hides both.
				if ((((style & NO_RLROUTINES) != 0) && ((element instanceof SPFolder) || (element instanceof UDFFolder))))
				{
					return false;
				}
				if (element instanceof RSCResource)
				{ // this element represents a file (script)
					if (((RSCResource) element).getResource().getType() == IResource.FILE)
					{
						// if style was set to hide scripts, exit
						if ((style & NO_SCRIPTS) == NO_SCRIPTS)
						{
							return false;
						}
					}
					else
					{
						// if style was set to return only database projects and this is not one, exit
						if (((style & ONLY_DB_PRJS) == ONLY_DB_PRJS) && !((RSCResource) element).isDBAFolder())
						{
							return false;
						}
						else if (((style & NO_EMPTY_FLDRS) == NO_EMPTY_FLDRS) && !((ItemProvider) element).hasChildren())
						{
							return false;
						}
						else if (containsJavaSPFolder((RSCResource) element))
						{
							return false;						
						}
					}
				}
				else
				{
					ItemProvider provider = (ItemProvider) element;
					if (((style & NO_EMPTY_FLDRS) == NO_EMPTY_FLDRS) && !provider.hasChildren())
					{
						// if this folder is a folder that will show up in the database navigator
						// hide it ONLY if it is empty
						if (isMemberOfDataTree(provider))
							return false;
					}
					// Folder kinds are told apart by their localized display text, so the label
					// strings must match the provider's text exactly.
					if (provider.getText().equals(ProvidersPlugin.getString("SQLModel.providers.Tables")))
					{
						//if style was not set to return tables continue else exit
						if ((style & NO_TABLES) == NO_TABLES)
						{
							return false;
						}
					}
					else if (provider.getText().equals(ProvidersPlugin.getString("SQLModel.providers.Statements")))
					{
						//if style was not set to return saved statements continue else exit
						if ((style & NO_STATEMENTS) == NO_STATEMENTS)
						{
							return false;
						}
					}
				}
			}
			else if (element instanceof RDBDatabase)
			{
				//if style was not set to return databases continue else exit
				if ((style & NO_DBS) == NO_DBS)
				{
					return false;
				}
				else
				{
					// The int passed to filterString picks the kind of name: 0 table, 1 schema, 2
					// database, 3 stored procedure, 4 UDF.
					return filterString(((RDBDatabase) element).getName(), 2);
				}
			}
			else if (element instanceof RDBSchema)
			{
				//if style was not set to return schemas continue else exit
				if ((style & NO_SCHEMAS) == NO_SCHEMAS)
				{
					return false;
				}
				else
				{
					return filterString(((RDBSchema) element).getName(), 1);
				}
			}
			else if (element instanceof RDBTable)
			{
				//if style was not set to return tables continue else exit
				if ((style & NO_TABLES) == NO_TABLES)
				{
					return false;
				}
				else
				{
					return filterString(((RDBTable) element).getName(), 0);
				}
			}
			else if (element instanceof RDBMember)
			{
				//if style was not set to return columns continue else exit
				if ((style & NO_COLUMNS) == NO_COLUMNS)
				{
					return false;
				}
			}
			else if (element instanceof SQLStatement)
			{
				//if style was not set to return saved statements continue else exit
				if ((style & NO_STATEMENTS) == NO_STATEMENTS)
				{
					return false;
				}
			}
			else if (element instanceof RLRoutine)
			{
				//if style was not set to return routines continue else exit
				if ((style & NO_RLROUTINES) == NO_RLROUTINES)
				{
					return false;
				}
				else
				{
					// A null language is treated as empty, so it falls under SHOW_OTHER_ROUTINES.
					// Matching ignores case, so "java" and "Java" count as JAVA.
					String lang = ((RLRoutine)element).getLanguage();
					if (lang == null)
					{
						lang = "";
					}
					boolean showRoutine = false;
					if (lang.equalsIgnoreCase("SQL"))
					{
						showRoutine = ((style & SHOW_SQL_ROUTINES) == SHOW_SQL_ROUTINES);
					}
					else if (lang.equalsIgnoreCase("JAVA"))
					{
						showRoutine = ((style & SHOW_JAVA_ROUTINES) == SHOW_JAVA_ROUTINES);
					}
					else if (lang.equalsIgnoreCase("C"))
					{
						showRoutine = ((style & SHOW_C_ROUTINES) == SHOW_C_ROUTINES);
					}
					else
					{
						showRoutine = ((style & SHOW_OTHER_ROUTINES) == SHOW_OTHER_ROUTINES);
					}
					if (!showRoutine)
					{
						return false;
					}
					// Any routine that is not a stored procedure is cast to RLUDF, so a third
					// RLRoutine subtype would throw ClassCastException here.
					if (element instanceof RLStoredProcedure)
					{
						return filterString(((RLStoredProcedure) element).getName(), 3);
					}
					else
					{
						return filterString(((RLUDF)element).getName(), 4);
					}
				}
			}
		}
		return true;
	}
	/**
	 * True if the resource is itself a folder named JavaSource or classes (any case). Otherwise
	 * true only if the project or folder has a direct child folder named "sp" plus digits. Only
	 * the first child folder starting with "sp" is checked: "sp12" gives true, "spx" gives false
	 * at once. A bare "sp" also gives true, because an empty suffix has no non-digit. If members()
	 * throws CoreException, the result is false.
	 */
	private boolean containsJavaSPFolder(RSCResource rscResource)
	{
		IResource resource = rscResource.getResource();
		boolean containsJavaFolder = false;
		if ((resource.getType() == IResource.FOLDER) 
					&& (resource.getName().equalsIgnoreCase("JavaSource") || resource.getName().equalsIgnoreCase("classes")))
				return true;
		if ((resource.getType() != IResource.PROJECT) && (resource.getType() != IResource.FOLDER))
			return containsJavaFolder;
		IContainer folder = (IContainer) resource;
		try
		{
			IResource[] members = folder.members();
			boolean isJavaSourceFolder = true;
			for (int member = 0; member < members.length; member++)
			{
				IResource memberDir = members[member];
				// a java sp folder will be named "sp" followed by digits
				if (memberDir.getType() == IResource.FOLDER)
				{
					String name = memberDir.getName();
					if (name.startsWith("sp"))
					{
						name = name.substring(2);
						char[] value = name.toCharArray();
						for (int counter = 0; counter < value.length; counter++)
						{ // check for non integer value
							if (!Character.isDigit(value[counter]))
								isJavaSourceFolder = false;
						}
						return isJavaSourceFolder;
					}
				}
			}
		}
		catch (CoreException e)
		{}
		return false;
	}
	public boolean isFilterProperty(Object element, Object property)
	{
		return false;
	}

	/**
	 * With no Filter set, every name passes.
	 */
	private boolean filterString(String name, int type)
	{
		if (filter == null)
			return true;
		else
			return filter.filterString(name, type);
	}

	private boolean isMemberOfDataTree(ItemProvider provider)
	{
		Object parent = provider.getParent();
		if (parent instanceof RDBDatabase || parent instanceof RDBSchema)
			return true;
		else 
			return false;

	}
}
