/*
 * Declares a per-object accept test, plus a shared filter that accepts every object.
 */
package com.ibm.etools.mft.mad.export.ui;

public interface IObjectFilter
{
	public static IObjectFilter PASSALLFILTER = new IObjectFilter()
	{
		public boolean accept(Object Object)
		{
			return true;
		}
	};

	boolean accept(Object Object);
}
