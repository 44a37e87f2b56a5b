/*
 * Makes the behaviorAction attribute a drop-down whose stored values and shown labels come from
 * the two matching IBehaviorConstants arrays; every other attribute uses the superclass handling.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.support.IBehaviorConstants;

import org.w3c.dom.Node;

public class BehaviorAllPage extends ExtendedAllPage {

    protected void fillAttributeDataMap(Node aspect, String name) {
        if (name.equals("behaviorAction")) {
        	attrDataMap.put("Type", "ENUM");
        	attrDataMap.put("AttrValues", IBehaviorConstants.BEHAVIORACTION_CHOICES_VALUES);
        	attrDataMap.put("DispValues", IBehaviorConstants.BEHAVIORACTION_CHOICES);
        } else {
            super.fillAttributeDataMap(aspect, name);
        }
    }
    

}
