/*
 * Property page that keeps the visualizer it is given, builds a part composite on its pane in
 * create, returns no page spec and does nothing when a part fires a command.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;

public class  ConditionPage extends PropertyPage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
    IVisualizer visualizer;

    public ConditionPage(IVisualizer visualizer) {
        this.visualizer = visualizer;
    }

public void fireCommand(PropertyPart part)    { 	}


public PageSpec getSpec() {
	return null;
}
public void create() {
    PartsUtil.createPartComposite(getPane(), 2, 4);
    
}

}
