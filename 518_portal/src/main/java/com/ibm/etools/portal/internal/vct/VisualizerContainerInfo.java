/*
 * Mutable holder for one container entry; callers fill the public fields directly, and level
 * starts at DATA_START_LEVEL, which is 1.
 */
package com.ibm.etools.portal.internal.vct;

public class VisualizerContainerInfo
{
	/**
	 * コンストラクタ
	 */
	public VisualizerContainerInfo()
	{
		super();
	}
	
    static final int DATA_START_LEVEL = 1;

    public Object obj       = null;
    public String type      = null;
    public String uniqueName        = null;
    public String applicationElementRef = null;
    public String width     = null;
    public String ordinal   = null;
    public int    level     = DATA_START_LEVEL;
}
