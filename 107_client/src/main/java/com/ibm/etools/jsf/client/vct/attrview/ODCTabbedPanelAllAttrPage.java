/*
 * Customises the "all attributes" table for the tabbed panel control. The two visibility
 * attributes are typed as required boolean choices, and specific attributes are sent to length
 * validators. Anything not matched falls through to the inherited handling.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.swt.custom.TableTreeItem;

public class ODCTabbedPanelAllAttrPage extends ODCAllAttributesPage {

  /**
   * It returns true once the item is typed here. Other names get the result of the superclass.
   */
  protected boolean fillAttributeData(TableTreeItem treeItem, String name) {
    // ENUM
    if (name.equals("showBackNextButton") || name.equals("showTabs")) {
      treeItem.setData("Type", "ENUM"); //$NON-NLS-1$ $NON-NLS-2$
      treeItem.setData("ENUMValues", REQUIRED_BOOLEAN_CHOICES); //$NON-NLS-1$
      return true;
    }
    return super.fillAttributeData(treeItem, name);
  }
  protected boolean validateAttrValue(String attr, String value) {
    // change-length
        if(attr.equals("slantActiveLeft")||attr.equals("slantActiveRight")||attr.equals("slantInactiveLeft")||attr.equals("slantInactiveRight")){ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-4$
            return validateValueChangeLength(attr,value);         
        }
        if(attr.equals("height")||attr.equals("width")){ //$NON-NLS-2$ //$NON-NLS-1$ 
            return validateValueChangeLengthPercent(attr,value);         
        }
        if(attr.equals("numOfTabs")){ //$NON-NLS-1$
            return validateValueChangeLength(attr,value);         
        }
        return super.validateAttrValue(attr,value);
            }

}
