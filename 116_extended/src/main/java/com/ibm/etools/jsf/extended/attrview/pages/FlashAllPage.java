package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.ResourceHandler;

import org.w3c.dom.Node;

public class FlashAllPage extends MediaComponentAllPage {
  /**
   * Each value sits at the same index as its display label in QUALITY_CHOICES, so both arrays must
   * keep the same order and length.
   */
  static final String[] QUALITY_CHOICES_VALUES = { Strings.DEFAULT, "low", "autolow", "autohigh", "medium", "high", "best" }; //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
  static final String[] QUALITY_CHOICES = { Strings.DEFAULT, ResourceHandler.getString("Low_15"), //$NON-NLS-1$
  ResourceHandler.getString("Autolow_16"), ResourceHandler.getString("Autohigh_17"), //$NON-NLS-1$ //$NON-NLS-2$
  ResourceHandler.getString("Medium_18"), ResourceHandler.getString("High_14"), //$NON-NLS-1$ //$NON-NLS-2$
  ResourceHandler.getString("Best_19") }; //$NON-NLS-1$

  /**
   * Overrides MediaComponentAllPage method.
   * 
   */
  protected String openSelectUrlDialog() {
    String url = docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 6); //$NON-NLS-2$ //$NON-NLS-1$
    return url;
  }

  /**
   * Overrides MediaComponentAllPage method.
   * 
   */
  public void fillAttributeDataMap(Node node, String attrName) {
    // Attributes listed here are edited as fixed choice lists in the table; any other name falls
    // back to the superclass.
    if (attrName.equals("menu") || attrName.equals("loop")) { //$NON-NLS-2$ //$NON-NLS-1$
      attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
      attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
      attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
    } else if (attrName.equals("quality")) { //$NON-NLS-1$
      attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
      attrDataMap.put("AttrValues", QUALITY_CHOICES_VALUES); //$NON-NLS-1$
      attrDataMap.put("DispValues", QUALITY_CHOICES); //$NON-NLS-1$
    } else if (attrName.equals("salign")) { //$NON-NLS-1$
      attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
      // These lists set no "DispValues", so the raw values are shown.
      attrDataMap.put("AttrValues", new String[]{Strings.DEFAULT, "left", "right", "top", "bottom"}); //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
    } else if (attrName.equals("scale")) { //$NON-NLS-1$
      attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
      attrDataMap.put("AttrValues", new String[]{Strings.DEFAULT, "showall", "noborder", "exactfit"}); //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
    } else if (attrName.equals("wmode")) { //$NON-NLS-1$
      attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
      attrDataMap.put("AttrValues", new String[]{Strings.DEFAULT, "window", "opaque", "transparent"}); //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
    } else {
      // Any other name is left to the superclass.
      super.fillAttributeDataMap(node, attrName);
    }
  }

}
