/*
 * Gives a pattern access to its extension points, split into package extensions and generate
 * extensions read from the capture model. Each kind is turned into wrapper objects on first
 * request and cached as an array, and a lookup by identifier scans that cached array. Every
 * wrapper is handed this object so it can reach back to the owning collection and, through it, the
 * pattern.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PackageExtensionPoint;
import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternExtensionPoints;
import com.ibm.etools.patterns.api.PatternInstanceExtensionPoint;
import com.ibm.patterns.capture.GenerateExtensionType;
import com.ibm.patterns.capture.PackageExtensionType;
import com.ibm.patterns.capture.PatternExtensions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class PatternExtensionPointsImpl implements PatternExtensionPoints
{
	private Pattern pattern;
	private PatternExtensions patternExtensions;
	/**
	 * Both arrays stay null until their getter first runs. After that, each holds one wrapper per
	 * model entry, in model order.
	 */
	private PatternInstanceExtensionPoint[] generateExtensions;
	private PackageExtensionPoint[] packageExtensions;
	
	public PatternExtensionPointsImpl(PatternExtensions patternExtensions, Pattern pattern)
	{
		this.patternExtensions = patternExtensions;
		this.pattern = pattern;
	}
	public Pattern getPattern() 
	{
		return this.pattern;
	}
	public PackageExtensionPoint getPackageExtensionPoint(String extensionId)
	{
		PackageExtensionPoint[] extensions = getPackageExtensionPoints();
		for (PackageExtensionPoint ext : extensions)
		{
			// This is a linear scan in array order, so when two extensions share an id the first
			// one listed wins. If nothing matches, the method returns null.
			if (ext.getExtensionId().equals(extensionId))
			{
				return ext;
			}
		}
		return null;
	}
	public PackageExtensionPoint[] getPackageExtensionPoints() 
	{
		if (packageExtensions == null)
		{
			EList<?> items = this.patternExtensions.getPackageExtensions().getPackageExtension();
			List<PackageExtensionPoint> extensionPoints = new ArrayList<PackageExtensionPoint>();
			for (int i=0; i<items.size(); i++)
			{
				PackageExtensionType next = (PackageExtensionType) items.get(i);
				PackageExtensionPoint point = new PackageExtensionPointImpl(next, this);
				extensionPoints.add(point);
			}
			// Once cached, the array is returned as is, so entries added to the model list later
			// are not picked up by this object.
			packageExtensions = extensionPoints.toArray(new PackageExtensionPoint[0]);
		}
		return packageExtensions;
	}
	
	public PatternInstanceExtensionPoint getPatternInstanceExtensionPoint(String extensionId) 
	{
		PatternInstanceExtensionPoint[] extensions = getPatternInstanceExtensionPoints();
		for (PatternInstanceExtensionPoint ext : extensions)
		{
			// The same first-match rule as the package lookup applies here, but over the generate
			// extensions.
			if (ext.getExtensionId().equals(extensionId))
			{
				return ext;
			}
		}
		return null;
	}
	
	public PatternInstanceExtensionPoint[] getPatternInstanceExtensionPoints() 
	{
		if (generateExtensions == null)
		{
			EList<?> items = this.patternExtensions.getGenerateExtensions().getGenerateExtension();
			List<PatternInstanceExtensionPoint> extensionPoints = new ArrayList<PatternInstanceExtensionPoint>();
			for (int i=0; i<items.size(); i++)
			{
				GenerateExtensionType next = (GenerateExtensionType) items.get(i);
				PatternInstanceExtensionPoint point = new PatternInstanceExtensionPointImpl(next, this);
				extensionPoints.add(point);
			}
			generateExtensions = extensionPoints.toArray(new PatternInstanceExtensionPoint[0]);
		}
		return generateExtensions;
	}

}
