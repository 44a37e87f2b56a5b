package com.ibm.etools.fcb.commands;

import com.ibm.etools.fcb.plugin.FCBPlugin;

public interface IFCBCommandLabels {

	static final public String copyright =
		"Licensed Material - Property of Example Corp "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Example Corp. 2002, 2007 - All Rights "
			+ "Reserved. US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";

    /**
     * Interface fields are implicitly static and final, so each label is resolved a single time,
     * when the interface is first initialized.
     */
    static final public String ADD_NODE = FCBPlugin.getString("cmdl0008");

    static final public String CUT = FCBPlugin.getString("cmdl0025");

    static final public String PASTE = FCBPlugin.getString("cmdl0039");

    static final public String MOVE = FCBPlugin.getString("cmdl0036");

    static final public String ROTATE = FCBPlugin.getString("cmdl0064");

    static final public String ADD_TERMINAL = FCBPlugin.getString("cmdl0087");
}
