/*
 * Package constants: the initial root level of 2, plus OptionSet keys such as the call control key
 * used by VctUtil.
 */
package com.ibm.etools.portal.internal.vct;

public class VisualizerConstants
{
	/**
	 * コンストラクタ
	 */
	public VisualizerConstants()
	{
		super();
	}
    
    static final int INIT_ROOT_LEVEL = 2;

    static final String NODE_TYPE = "nodeType"; //$NON-NLS-1$
    static final String CALL_CONTROL = "callControl"; //$NON-NLS-1$
}
