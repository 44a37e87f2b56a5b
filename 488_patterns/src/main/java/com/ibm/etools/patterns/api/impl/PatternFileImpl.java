/*
 * Represents one file of a pattern's captured layout, taking its name, relative path and enabled
 * flag from the model. Its targets are wrapped once and cached, and a lookup by identifier scans
 * that cached array.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternFile;
import com.ibm.etools.patterns.api.PatternTarget;
import com.ibm.patterns.capture.FileType;
import com.ibm.patterns.capture.TargetType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class PatternFileImpl implements PatternFile
{
	private FileType fileType;
	private PatternTarget[] targets;

	public PatternFileImpl(FileType fileType)
	{
		this.fileType = fileType;
	}

	public String getFileName() 
	{
		return this.fileType.getFileName();
	}
	
	public String getRelativePath()
	{
		return this.fileType.getRelativePath(); 
	}
	
	public boolean isEnabled()
	{
		return this.fileType.isEnabled();
	}
	
	public PatternTarget getTarget(String targetId) 
	{
		PatternTarget[] targets = getTargets();
		for (PatternTarget target : targets)
		{
			// The first target whose id matches wins, and an unknown id gives null rather than an
			// exception.
			if (target.getTargetId().equals(targetId))
			{
				return target;
			}
		}
		
		return null;
	}

	public PatternTarget[] getTargets() 
	{
		if (targets == null)
		{
			List<PatternTarget> targetList = new ArrayList<PatternTarget>();
			EList<?> supportedTargets = this.fileType.getTargets().getTarget();
			for (int i=0; i<supportedTargets.size(); i++)
			{
				TargetType next = (TargetType) supportedTargets.get(i);
				// Each target receives this file so it can navigate back to its owner.
				PatternTarget parameter = new PatternTargetImpl(next, this);
				targetList.add(parameter);
			}
			
			targets = targetList.toArray(new PatternTarget[0]);
		}
		
		return targets;
	}

}
