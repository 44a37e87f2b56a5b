/*
 * Presents a captured pattern model element through the pattern API. The groups, lists, tables,
 * referenced projects, extension points and specification are each wrapped on first request and
 * cached in fields. After that, each lookup scans the cached array in model order and returns the
 * first match, or null. Groups, referenced projects and extension points are given this pattern as
 * their owner; lists, tables and the specification are built from the model element alone.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternExtensionPoints;
import com.ibm.etools.patterns.api.PatternGroup;
import com.ibm.etools.patterns.api.PatternList;
import com.ibm.etools.patterns.api.PatternParameter;
import com.ibm.etools.patterns.api.PatternPlugin;
import com.ibm.etools.patterns.api.PatternReferencedProject;
import com.ibm.etools.patterns.api.PatternSpecification;
import com.ibm.etools.patterns.api.PatternTable;
import com.ibm.patterns.capture.GroupType;
import com.ibm.patterns.capture.PatternListType;
import com.ibm.patterns.capture.PatternTableType;
import com.ibm.patterns.capture.PatternTables;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.ReferencedProjectType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class PatternImpl implements Pattern
{
	/**
	 * The model element that all getters read. Every wrapper is derived from it.
	 */
	private PatternType patternType;
	/**
	 * These caches stay null until their getter first runs. After that they are not rebuilt, so
	 * changes made to the model later are not reflected.
	 */
	private PatternGroup[] groups;
	private PatternList[] lists;
	private PatternTable[] tables;
	private PatternPlugin plugin;
	private PatternExtensionPoints extensionPoints;
	private PatternSpecificationImpl specification;
	private PatternReferencedProject[] referencedProjects;

	public PatternImpl(PatternType patternType, PatternPlugin plugin) 
	{
		this.patternType = patternType;
		this.plugin = plugin;
	}

	public String getPatternId() 
	{
		return this.patternType.getPatternId();
	}

	public PatternPlugin getPlugin()
	{
		return this.plugin;
	}
	
	public String getPackage() 
	{
		return this.patternType.getPackage();
	}

	public String getCategoryPackage() 
	{
		return this.patternType.getParentPackage();
	}

	public String getDisplayName() 
	{
		return this.patternType.getDisplayName();
	}
	
	public PatternReferencedProject getReferencedProject(String referencedProjectId)
	{
		// The id is matched by equality on the cached array. If ids repeat, the project earlier in
		// the model order is returned.
		PatternReferencedProject[] referencedProjects = getReferencedProjects();
		for (PatternReferencedProject project : referencedProjects)
		{
			if (project.getReferencedProjectId().equals(referencedProjectId))
			{
				return project;
			}
		}
		
		return null;
	}
	
	public PatternReferencedProject[] getReferencedProjects() 
	{
		// The array is built once in model order. For example, a model with two referenced
		// projects yields a two-element array, and every later call returns that same array.
		if (referencedProjects == null)
		{
			List<PatternReferencedProject> projectList = new ArrayList<PatternReferencedProject>();
			EList<?> projectTypes = patternType.getReferencedProjects().getReferencedProject();
			for (int i=0; i<projectTypes.size(); i++)
			{
				ReferencedProjectType next = (ReferencedProjectType) projectTypes.get(i);
				PatternReferencedProject patternProject = new PatternReferencedProjectImpl(next, this);
				projectList.add(patternProject);
			}
			
			referencedProjects = projectList.toArray(new PatternReferencedProject[0]);
		}
		return referencedProjects;
	}
	
	public PatternReferencedProject getReferencedProjectByName(String referencedProject) 
	{
		PatternReferencedProject[] referencedProjects = getReferencedProjects();
		for (PatternReferencedProject project : referencedProjects)
		{
			// This matches on the display name rather than the id.
			if (project.getDisplayName().equals(referencedProject))
			{
				return project;
			}
		}
		
		return null;
	}
	
	public PatternGroup getGroup(String groupId)
	{
		// This relies on getGroups to build the cache, so it may be the first call that wraps the
		// groups.
		PatternGroup[] groups = getGroups();
		for (PatternGroup group : groups)
		{
			if (group.getGroupId().equals(groupId))
		    {
					return group;
			}
		}
			
		return null;
	}

	
	public PatternGroup[] getGroups() 
	{
		if (this.groups == null)
		{
			List<PatternGroup> groupList = new ArrayList<PatternGroup>();
			EList<?> groupTypes = this.patternType.getGroups().getGroup();
			for (int i=0; i<groupTypes.size(); i++)
			{
				GroupType next = (GroupType) groupTypes.get(i);
				PatternGroup group = new PatternGroupImpl(next, this);
				groupList.add(group);
			}
			
			this.groups = groupList.toArray(new PatternGroup[0]);
		}
		
		return this.groups;
	}

	public PatternExtensionPoints getPatternExtensionPoints() 
	{
		if (extensionPoints == null)
		{
			// The extension points receive this pattern, so each package extension point can reach
			// back to its owner.
			extensionPoints = new PatternExtensionPointsImpl(patternType.getPatternExtensions(), this);
		}
		return extensionPoints;
	}

	public PatternList[] getPatternLists()
	{
		if (lists == null)
		{
			List<PatternList> listList = new ArrayList<PatternList>();
			EList<?> listTypes = this.patternType.getPatternLists().getPatternList();
			for (int i=0; i<listTypes.size(); i++)
			{
				PatternListType next = (PatternListType) listTypes.get(i);
				// Lists are wrapped without a reference back to this pattern.
				PatternList list = new PatternListImpl(next);
				listList.add(list);
			}
			
			lists = listList.toArray(new PatternList[0]);
		}
		
		return lists;
	}

	public PatternSpecification getSpecification() 
	{
		// When the model has no specification, nothing is cached and the method returns null. The
		// model is checked again on every call until a specification appears.
		if (specification == null && this.patternType.getSpecification() != null)
		{
			specification = new PatternSpecificationImpl(this.patternType.getSpecification());
		}
		
		return specification;
	}

	public PatternParameter getParameterForTarget(String target) 
	{
		// The scan runs groups, then parameters, then targets, and the first parameter listing the
		// target wins. For example, with group A holding p1 (targets x, y) and group B holding p2
		// (target y), asking for "y" returns p1.
		PatternGroup[] groups = getGroups();
		for (PatternGroup group : groups)
		{
			PatternParameter[] parameters = group.getParameters();
			for (PatternParameter parameter : parameters)
			{
				String[] targets = parameter.getTargets();
				for (String next : targets)
				{
					if (next.equals(target))
					{
						return parameter;
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * Asks each group in model order; the first parameter with the id wins.
	 */
	public PatternParameter getParameter(String parameterId)
	{
		for (PatternGroup group : getGroups())
		{
			PatternParameter parameter = group.getParameter(parameterId);
			if (parameter != null)
			{
				return parameter;
			}
		}
		return null;
	}

	public PatternList getList(String listId)
	{
		for (PatternList list : getPatternLists())
		{
			if (list.getListId().equals(listId))
			{
				return list;
			}
		}
		return null;
	}

	/**
	 * The tables are wrapped on first call; a pattern captured without tables has none.
	 */
	public PatternTable getTable(String tableId)
	{
		// The table cache is filled on the first lookup whatever id is asked for. An empty array
		// is cached, so a pattern with no tables always returns null.
		if (tables == null)
		{
			List<PatternTable> tableList = new ArrayList<PatternTable>();
			PatternTables patternTables = this.patternType.getPatternTables();
			if (patternTables != null)
			{
				for (PatternTableType next : patternTables.getPatternTable())
				{
					tableList.add(new PatternTableImpl(next));
				}
			}
			tables = tableList.toArray(new PatternTable[0]);
		}
		// Tables are matched by id in model order, and the earliest table with that id is
		// returned.
		for (PatternTable table : tables)
		{
			if (table.getTableId().equals(tableId))
			{
				return table;
			}
		}
		return null;
	}
}
