/*
 * Builds the validation page of the attribute view for the extended fileupload tag and keeps the
 * tag in step with it. The left column holds a required checkbox and text fields for the "accept"
 * and "exclude" attributes. The right column holds a checkbox with two wrapped explanatory labels.
 * Most pair changes reach the tag through launchCommand. The message checkbox instead adds or
 * removes a sibling message tag bound to the upload's id, and updateData sets that checkbox from
 * whether such a tag exists.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVWidgetFactory;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.support.dialogs.DialogUtil;
import com.ibm.etools.jsf.support.dialogs.PartsUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FileUploadValidationPage extends JsfPage {
  
  private Composite container = null;
  private StringPair allowedTypesPair = null; // "accept" attribute
  private StringPair excludedTypesPair = null; // "exclude" attribute
  private CheckButtonPair requiredPair;
  private CheckButtonPair messagePair;

  /**
   * Constructor for FileUploadValidationPage.
   */
  public FileUploadValidationPage() {
    super(ResourceHandler.getString("FileUploadValidationPage.0")); //$NON-NLS-1$
    this.tagName = EXTENDED_PREFIX + "fileupload"; //$NON-NLS-1$
  }

  protected void create() {
    // The container has three grid columns: the left area takes one and the right area spans the
    // other two.
    container = createPageContainer(3);
    Composite left = createAreaComposite(container, 8);
    createLeftColumn(left);
    Composite right = createAreaComposite(container, 7);
    ((GridData)right.getLayoutData()).horizontalSpan = 2;
    createRightColumn(right);
  }


  private void createRightColumn(Composite comp)
  {
    // No attribute name is passed, so this checkbox maps to no tag attribute; fireValueChange
    // catches its changes and edits the DOM instead.
    messagePair = new CheckButtonPair(this, new String[]{tagName}, null, comp, 
      ResourceHandler.getString("FileUploadValidationPage.10"));  //$NON-NLS-1$
    // The container may have no layout data yet, so a GridData is created before the cast below
    // sets its height.
    if(messagePair.getContainer().getLayoutData()==null) {
      messagePair.getContainer().setLayoutData(new GridData());
    }
    ((GridData)messagePair.getContainer().getLayoutData()).heightHint = 22;

    String message, messageDescription;
    messageDescription = ResourceHandler.getString("FileUploadValidationPage.11"); //$NON-NLS-1$
    message = ResourceHandler.getString("FileUploadValidationPage.12"); //$NON-NLS-1$
        
    AVWidgetFactory factory = getWidgetFactory();
    
    Label label = factory.createLabel(comp, SWT.WRAP);
    label.setText(messageDescription);
    Label label2 = factory.createLabel(comp, SWT.WRAP);
    label2.setText(message);

    // for the message label get the number of pixels for the width and height
    Point p = getLabelCoordinates(66, messageDescription, comp);
    
    // Each label gets a GridData if it has none, so the casts that set the size hints cannot fail
    // on null.
    if(label.getLayoutData()==null) label.setLayoutData(new GridData());
    if(label2.getLayoutData()==null) label2.setLayoutData(new GridData());
    
    ((GridData)label.getLayoutData()).widthHint = p.x;
    ((GridData)label.getLayoutData()).heightHint = p.y;
    
    // The second label is sized the same way, aiming at about 66 characters per line.
    p = getLabelCoordinates(66, message, comp);

    ((GridData)label2.getLayoutData()).widthHint = p.x;
    ((GridData)label2.getLayoutData()).heightHint = p.y;
    
    // The message pair is registered last so its value is tracked with the page's other data.
    resetPairContainer(messagePair, 0, 0);
    
    addPairComponent(messagePair);
  }
  
  private void createLeftColumn(Composite comp) {
    requiredPair = new CheckButtonPair(this, new String[]{tagName}, "required", comp, 
      ResourceHandler.getString("FileUploadValidationPage.4"),  //$NON-NLS-1$
      false,2);
    allowedTypesPair = new StringPair(this, new String[]{tagName}, "accept", comp, 
      ResourceHandler.getString("FileUploadValidationPage.1")); //$NON-NLS-1$ 
        
    excludedTypesPair = new StringPair(this, new String[]{tagName}, "exclude", comp, 
      ResourceHandler.getString("FileUploadValidationPage.2"));       //$NON-NLS-1$
    
    // The label sits above the text field, so the pair's grid has one column with 8 pixels of
    // vertical spacing.
    resetPairSpacing(allowedTypesPair);
    resetPairSpacing(excludedTypesPair);

   
      
    resetPairContainer(requiredPair, 0, 0);
    resetPairContainer(allowedTypesPair, 1, 2);
    resetPairContainer(excludedTypesPair, 1, 2);
    
    // Both text controls are indented by 4 pixels so they line up under their labels.
    setHorizontalIndent(new Control[] {
      ((AVStringPart) allowedTypesPair.getPart()).getTextControl(), ((AVStringPart) excludedTypesPair.getPart()).getTextControl(),}, 4);

    String filterDesc = ResourceHandler.getString("FileUploadValidationPage.3"); //$NON-NLS-1$
    JsfWidgetUtil.createQEVButton(getWidgetFactory(), comp, filterDesc, 39);
    
    
    addPairComponent(requiredPair);
    addPairComponent(allowedTypesPair);
    addPairComponent(excludedTypesPair);

  }
  
  private Point getLabelCoordinates(int width, String desc, Composite c) {
    
    int line, x;
    // find the first space at or after the maximum character count 
    if(width<desc.length()) {
      line = width;
    } else {
      line = desc.length();
    }
    
    for(x=0; line+x<desc.length(); x++) {
      if(Character.isSpaceChar(desc.charAt(line+x))) {
        break; // found a space
      }
    }

    // The first scan reached the end without a space, so it retries from the shorter 25-character
    // break.
    if( (long)(x+line)==(long)desc.length()) {
      x = 0;
      if(25<desc.length()) {
        line = 25;
      } else {
        line = desc.length();
      }
      for(x=0; line+x<desc.length(); x++) {
        if(Character.isSpaceChar(desc.charAt(line+x))) {
          break; // found a space
        }
      }
    }

    // calculate the new number of lines
    int numOfLines;
    // Integer division: the line count only goes above 1 when desc is at least twice as long as
    // the break.
    if(desc.length()/(line)>1) {
      numOfLines = desc.length()/line;
    } else {
      numOfLines = 1;
    }
    int numberOfChars = desc.length()/numOfLines;

    if(numberOfChars>line) {
      numOfLines++;
    } 


    Point coords = new Point(0,0);

    // One extra line is always added, giving the wrapped label some room to spare.
    numOfLines++;

    // The width covers the text up to the space that was found, or up to line when no space was
    // found.
    coords.x =  DialogUtil.getTextLenInPix(c, desc.substring(0, line+x));
    coords.y =  (numOfLines) * PartsUtil.getTextExtent(c,"X").y + 2; //$NON-NLS-1$
 

    return coords;
  }
    
  private void resetPairSpacing(HTMLPair pair)
  {
    ((GridLayout)pair.getContainer().getLayout()).numColumns = 1;
    ((GridLayout)pair.getContainer().getLayout()).verticalSpacing = 8;
  }
    
  /**
   * Routes each change. The message checkbox's data, matched by identity, changes the DOM. All
   * other data goes to launchCommand for the fileupload tag.
   */
  public void fireValueChange(AVData data)
  {
    if (data == messagePair.getData())
    {
      Node selectedNode = getSelectedNode();
      if ( selectedNode == null )
      {
        return;
      }
      // A non-null value means the box is checked. A message tag is added only when none is bound
      // yet and the upload has an "id", whose value becomes the message's "for" attribute.
      if (data.getValue()!=null)
      {
        Node messageNode = findNodeBoundToMe(selectedNode, "message"); //$NON-NLS-1$
        if ( messageNode == null )
        {
          NamedNodeMap namedNodeMap = selectedNode.getAttributes();
          if (namedNodeMap!=null)
          {
            Node node = namedNodeMap.getNamedItem("id"); //$NON-NLS-1$
            if (node!=null)
            {
              HashMap map = new HashMap();
              map.put("for", node.getNodeValue()); //$NON-NLS-1$
              addSiblingTag(HTML_PREFIX + "message", map, selectedNode); //$NON-NLS-1$
            }
          }
        }
      }
      else
      {
        // A null value means the box was cleared, so any bound message tag is removed.
        Node messageNode = findNodeBoundToMe(selectedNode, "message"); //$NON-NLS-1$
        if ( messageNode != null )
        {
          removeSubTag(messageNode);
        }
      }
      // Returning here keeps launchCommand from also running for the message checkbox, which has
      // no attribute to set.
      return;
    }  
    launchCommand(tagName, data);
  }

  /**
   * After the superclass fills the pairs, the message checkbox is set from the DOM. It is shown as
   * true when a bound message tag exists and is reset otherwise.
   */
  public void updateData(AVEditorContextProvider provider) {
    super.updateData(provider);

    ArrayList dataArray = getDataList(); 

    Node selectedNode = getSelectedNode();
    if (selectedNode == null) return;

    for (int i = 0; i < dataArray.size(); ++i)
    {
      AVData aData = (AVData)dataArray.get(i);
      if ( aData == messagePair.getData())
      {
        Node messageNode = findNodeBoundToMe(selectedNode, "message"); //$NON-NLS-1$
        if (messageNode != null)
        {
          aData.setValue(Boolean.toString(true));
          aData.setValueSpecified(true);
        }
        else
        {
          aData.reset();
        }
        // The loop stops at the message pair's data because it is the only entry this method
        // changes.
        return;
      }
    }
  }
}
