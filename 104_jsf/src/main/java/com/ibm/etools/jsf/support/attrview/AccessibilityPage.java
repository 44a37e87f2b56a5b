/*
 * Builds an attribute-view page with up to four fields, for the accesskey, tabindex, title and alt
 * attributes of the selected elements. Constructor flags choose which fields exist. create builds
 * each enabled field as a data object, which names the attribute, paired with a part that shows
 * and edits it. update loads the selection into those pairs, and edits come back through
 * valueChanged for validation and through fireCommand to write the attribute. The flags must not
 * change after create, because update and align touch a part only when its flag is set.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.data.IntegerData;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.ComboPart;
import com.ibm.etools.jsf.support.attrview.parts.EditableComboPart;
import com.ibm.etools.jsf.support.attrview.parts.IntegerPart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.support.attrview.parts.StringPart;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

public class AccessibilityPage extends AttributesPage {
  /**
   * Choices offered in the editable access-key combo: the letters A to Z, then the digits 1 to 9
   * and 0, 36 entries in all.
   */
  private static final String[] ACCESSKEYS = {
    "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
    "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
    "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"
  };
  
  protected final static String ACCESSKEY = 
    ResourceHandler.getString("UI_PROPPAGE_Others_Access_key__1"); //$NON-NLS-1$
  protected final static String TABINDEX = 
    ResourceHandler.getString("UI_PROPPAGE_Others_Tab_display_order__2"); //$NON-NLS-1$
  protected final static String TITLE = 
    ResourceHandler.getString("UI_PROPPAGE_Others_Title_3"); //$NON-NLS-1$
  protected final static String ALT = 
    ResourceHandler.getString("UI_PROPPAGE_Others_Alt__4"); //$NON-NLS-1$
  
  protected StringData accesskeyData = null;
  protected IntegerData tabindexData = null;
  protected StringData titleData = null;
  protected StringData altData = null;
  
  protected EditableComboPart accesskeyPart = null;
  protected IntegerPart tabindexPart = null;
  protected StringPart titlePart = null;
  protected StringPart altPart = null;
  
  /**
   * Every flag defaults to true, so the no-argument constructor shows all four fields.
   */
  private boolean bAccesskey = true;
  private boolean bTabindex = true;
  private boolean bTitle = true;
  private boolean bAlt = true;
  
  public AccessibilityPage() {}

  public AccessibilityPage(boolean bAccesskey, boolean bTabindex, boolean bTitle, boolean bAlt) {
    this.bAccesskey = bAccesskey;
    this.bTabindex = bTabindex;
    this.bTitle = bTitle;
    this.bAlt = bAlt;
  }

  public void create() {
    createCommonGroup();
  }
  /**
   * Collects only the enabled parts, in a fixed order, so that alignTitleWidth gets no null
   * entries; for example, with only title and alt enabled it receives a two-element array.
   */
  protected void align() {
    Vector vector = new Vector();
    if(bAccesskey) vector.add(accesskeyPart);
    if(bTabindex) vector.add(tabindexPart);
    if(bTitle) vector.add(titlePart);
    if(bAlt) vector.add(altPart);
    Object[] oParts = vector.toArray();
    PropertyPart[] parts = new PropertyPart[oParts.length];
    for(int i=0; i<oParts.length; i++) parts[i] = (PropertyPart)oParts[i];
    alignTitleWidth(parts);
  }
  protected void createCommonGroup() {
    Composite c = this.createArea(1, 4);
    if(bAccesskey) {
      // The string given to each data object is the attribute name it reads and writes, later
      // returned by getAttributeName.
      accesskeyData = new StringData("accesskey"); //$NON-NLS-1$
      accesskeyPart = new EditableComboPart(c, ACCESSKEY, new SelectionTable(ACCESSKEYS, false), true);
      accesskeyPart.setValueListener(this);
      // Only the access-key and tab-index parts get a validation listener; title and alt register
      // just a value listener, which is why valueChangedCommon handles those two parts alone.
      accesskeyPart.setValidationListener(this);
    }
    if(bTabindex) {
      tabindexData = new IntegerData("tabindex"); //$NON-NLS-1$
      tabindexPart = new IntegerPart(c, TABINDEX);
      tabindexPart.setValueListener(this);
      tabindexPart.setValidationListener(this);
    }
    if(bTitle) {
      titleData = new StringData("title"); //$NON-NLS-1$
      titlePart = new StringPart(c, TITLE);
      titlePart.setValueListener(this);
    }
    if(bAlt) {
      altData = new StringData("alt"); //$NON-NLS-1$
      altPart = new StringPart(c, ALT);
      altPart.setValueListener(this);
    }
	}
  public void dispose() { disposeCommon(); }
  /**
   * Each part is disposed and then set to null, so a second call does nothing; parts that were
   * never created are already null and are skipped.
   */
  protected void disposeCommon() {
    if(accesskeyPart != null) {
      ((ComboPart)accesskeyPart).dispose();
      accesskeyPart = null;
    }
    if(tabindexPart != null) {
      tabindexPart.dispose();
      tabindexPart = null;
    }
    if(titlePart != null) {
      titlePart.dispose();
      titlePart = null;
    }
    if(altPart != null) {
      altPart.dispose();
      altPart = null;
    }
  }
  public void fireCommand(PropertyPart part) {
    fireCommandCommon(part);
  }
  /**
   * Matches the part by identity. A valid value clears the message and fires a command writing
   * that part's data. An invalid value shows the part's message and writes nothing. A part not
   * owned by this page is ignored.
   */
  protected void fireCommandCommon(PropertyPart part) {
    if(part == accesskeyPart) {
      if(!part.isInvalid()) {
        setMessage(null);
        fireAttributeCommand(null, accesskeyData, accesskeyPart);
      } else {
        setMessage(part.getMessage());
      }
    } else if(part == tabindexPart) {
      if(!part.isInvalid()) {
        setMessage(null);
        fireAttributeCommand(null, tabindexData, tabindexPart);
      } else {
        setMessage(part.getMessage());
      }
    } else if(part == titlePart) {
      if(!part.isInvalid()) {
        setMessage(null);
        fireAttributeCommand(null, titleData, titlePart);
      } else {
        setMessage(part.getMessage());
      }
    } else if(part == altPart) {
      if(!part.isInvalid()) {
        setMessage(null);
        fireAttributeCommand(null, altData, altPart);
      } else {
        setMessage(part.getMessage());
      }
    }
  }
  /**
   * The validator is built from the first selected element and checks only the access-key and
   * tab-index parts; a null or empty selection removes it.
   */
  public void update(NodeList selectedElements) {
    if(selectedElements != null && selectedElements.getLength() > 0) 
      attributeValidator = new AttributeValidator(selectedElements.item(0), new PropertyPart[] {accesskeyPart, tabindexPart});
    else
      attributeValidator = null;
    // Clears any message left from the earlier selection before the fields are reloaded.
    setMessage(null);
    // Each data object is refreshed from the selection before its part, because the part displays
    // whatever that data now holds.
    if(bAccesskey) {
      accesskeyData.update(selectedElements);
      accesskeyPart.update(accesskeyData);
    }
    if(bTabindex) {
      tabindexData.update(selectedElements);
      tabindexPart.update(tabindexData);
    }
    if(bTitle) {
      titleData.update(selectedElements);
      titlePart.update(titleData);
    }
    if(bAlt) {
      altData.update(selectedElements);
      altPart.update(altData);
    }
  }
  public void valueChanged(PropertyValidationEvent evt) { valueChangedCommon(evt); }
  /**
   * Re-validates the typed value against its attribute name, then shows the part's message or
   * clears it depending on the outcome.
   */
  protected void valueChangedCommon(PropertyValidationEvent evt) {
    if(evt.part == accesskeyPart) {
      String attr = accesskeyData.getAttributeName();
      String vs = accesskeyPart.getValue();
      validateValueChangeAccessKey(evt.part, attr, vs);
      if(!evt.part.isInvalid()) {
        setMessage(null);
      } else {
        setMessage(evt.part.getMessage());
      }
    } else if(evt.part == tabindexPart) {
      String attr = tabindexData.getAttributeName();
      String vs = tabindexPart.getValue();
      validateValueChangeTabIndex(evt.part, attr, vs);
      if(!evt.part.isInvalid()) {
        setMessage(null);
      } else {
        setMessage(evt.part.getMessage());
      }
    }
  }
}
