package com.ibm.etools.mft.bar.util;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/** 
 * Path Helper utility
 */
public class PathHelper 
{
	/**
	 * Calculate the relative path of <code>target</code> in relation
	 * to <code>base</code>.
	 * <p>
	 * The calculated relative path uses ".." to climb from base to the
	 * part it shares with target, and "./" when target is a leading
	 * part of base.
	 * 
	 * @param base The base path for target
	 * @param target The target path to reach
	 * @return The relative path (using base as a start)
	 */
	static public IPath getRelativePath(IPath base, IPath target)
	{
		StringBuffer mySb = new StringBuffer();
		String[] baseSegms = base.segments();
		String[] targetSegms = target.segments();
		
		// find maximum common part of the segments
		int maxStartIdx = 0;
		while (maxStartIdx < baseSegms.length 
		&& maxStartIdx < targetSegms.length 
		&& baseSegms[maxStartIdx].equals(targetSegms[maxStartIdx]))
		{
			maxStartIdx++;				
		}
		if (maxStartIdx < baseSegms.length)
		{
			// When the target is a prefix of base, the result is always "./", however many levels
			// separate them.
			if (maxStartIdx == target.segmentCount())
			{
				mySb.append("./");
				return new Path(mySb.toString());
			}
			// base goes past the common part, so use ../ to climb back to it
			
			int maxEndIdx = (base.hasTrailingSeparator()) ? baseSegms.length : baseSegms.length - 1;
			for (int dotDotIdx = maxStartIdx; dotDotIdx < maxEndIdx; dotDotIdx++)
			{
				mySb.append("../");
			}
		}
			
			
		// append only the target parts that do not match base anymore.
		
		for (int targetSegmsIdx = maxStartIdx; targetSegmsIdx < targetSegms.length; targetSegmsIdx++)
		{
			mySb.append(targetSegms[targetSegmsIdx]+'/');
		}
		
		// drop the trailing separator
		
		if (mySb.length() > 1)
		{
			mySb.delete(mySb.length()-1, mySb.length());
		}
		// return the target path to it's caller
		return new Path(mySb.toString());

	}
	
	
}
