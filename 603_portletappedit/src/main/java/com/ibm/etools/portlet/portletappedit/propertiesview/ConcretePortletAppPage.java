/*
 * Builds a properties-view page for a concrete portlet application element. It has a detail
 * section with a uid text field and a contexts section with a two-column table of context-param
 * entries and add and remove buttons. createControl must run first to build the widgets and wire
 * the listeners. getControl(Element) then loads a node's uid attribute and makes the node the
 * table's input. Edits go straight back into the DOM, with add and remove wrapped in
 * beginRecording/endRecording under their undo labels, while the inner provider supplies table
 * rows, cell text and cell updates.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import com.ibm.etools.portlet.portletappedit.PortletTreeCotentProvider;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.util.List;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConcretePortletAppPage extends BasicPage {

  protected Text uid;

  protected FlatTableViewer contextViewer;
  protected ContextProvider contextProvider;
  
  /**
   * Adds the detail section to the shared sections list, as createControl does for the contexts
   * section.
   */
  protected FixedSection createDetailSection() {
    FixedSection sec = new FixedSection(fWidgetFactory, PortletAppEditUI.DETAILS_UI_,
                                        PortletAppEditUI.DETAILS_C_APP_UI_, true);
    sections.add(sec);
    return sec;
  }

  public ConcretePortletAppPage(PortletPropertyViewer parent, WidgetFactory wf,
                        List sections) {
    super(parent, wf, sections);
  }

  protected void createControl(Composite parent) {
    contextProvider = new ContextProvider();

    // The root control gets the help context before child is reused for the detail section's
    // container.
    Composite child = (Composite) getControl();

    PlatformUI.getWorkbench().getHelpSystem().setHelp(child,"com.ibm.etools.portlet.portletappedit.ibm.portletx4000");

    // Basic information
    child = fDetail.container;
    Composite subChild;
    fWidgetFactory.createLabel(child, PortletAppEditUI.UID__UI_); 

    // The uid field sits in a one-column sub-composite that fills horizontally beside its label.
    subChild = getSubChild(child, GridData.FILL_HORIZONTAL);
    subChild.setLayout(getGridLayout(1));
    
    uid = fWidgetFactory.createText(subChild,"");
    uid.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    FixedSection fContexts = new FixedSection(fWidgetFactory, PortletAppEditUI.CONTEXT_UI_, PortletAppEditUI.CONTEXT_NOTE_UI_, true);
    sections.add(fContexts);
    // The section's control is created under rootComposite, and its grid data and refresh are
    // applied only after its table and buttons exist.
    Control secContexts = fContexts.createControl(rootComposite);

    subChild = fContexts.container;
    subChild.setLayout(new GridLayout(2, false));

    int style = SWT.FULL_SELECTION | SWT.V_SCROLL;
    contextViewer = new FlatTableViewer(fWidgetFactory, subChild, style,
                                           new String[] { PortletAppEditUI.CONTEXT_NAME_UI_, PortletAppEditUI.CONTEXT_VALUE_UI_ },
                                           new int[] {2, 3});
    // The provider holds the viewer so it can report the current selection, which the remove
    // button reads.
    contextProvider.setViewer(contextViewer);

    Composite buttonComp = fWidgetFactory.createComposite(subChild);
    GridLayout gl = new GridLayout();
    gl.marginHeight = 0;
    gl.marginWidth = 5;
    buttonComp.setLayout(gl);
    buttonComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_BEGINNING));

    Button addContextButton = fWidgetFactory.createButton(buttonComp, PortletAppEditUI.ADD_UI_, SWT.PUSH);
    addContextButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    Button removeContextButton = fWidgetFactory.createButton(buttonComp, PortletAppEditUI.REMOVE_UI_, SWT.PUSH);
    removeContextButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

    fContexts.setGridData(secContexts);
    fContexts.refresh();

    // Listeners
    uid.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        // Writes happen only while a node is loaded and the parent viewer both wants data updates
        // and passes its state check.
        if (currentNode != null && parentViewer.needUpdateData() && parentViewer.validateState()) {
          setAttribute(currentNode, "uid", uid.getText());
        }
      }
    });

    addContextButton.addSelectionListener(new SelectionListener(){
      public void widgetDefaultSelected(SelectionEvent e) {}
      public void widgetSelected(SelectionEvent e) { 
        if (parentViewer.validateState()) {
          beginRecording(PortletAppEditUI.UNDO_CONTEXT_ADD_UI_);
          // A new context-param gets placeholder param-name and param-value children, is inserted
          // under the current node and reformatted, and the table then refreshes and opens column
          // 0 for editing so the placeholder name can be replaced at once.
          Element contextNode = currentDoc.createElement("context-param");
          setTextNode(contextNode, "param-name", PortletAppEditUI.NEW_PARAM_UI_);
          setTextNode(contextNode, "param-value", PortletAppEditUI.NEW_VALUE_UI_);
          insertElement(currentNode, contextNode);
          reformat(contextNode);
          endRecording();
          contextViewer.refresh();
          contextViewer.editElement(contextNode, 0);
        }
      }
    });

    removeContextButton.addSelectionListener(new SelectionListener(){
      public void widgetDefaultSelected(SelectionEvent e) {}
      public void widgetSelected(SelectionEvent e) {
        Object selected = contextProvider.getSelectedObject();
        if (selected != null && selected instanceof Element) {
          // Any open cell editor is closed before the element is detached, and the table refreshes
          // even when validateState(false) refuses the removal.
          contextViewer.cancelEditing();
          if (parentViewer.validateState(false)) {
            beginRecording(PortletAppEditUI.UNDO_CONTEXT_REMOVE_UI_);
            ((Node)selected).getParentNode().removeChild((Node) selected);
            endRecording();
          }
          contextViewer.refresh();
        }
      }
    });

    // The uid field gets a filter listing space, ampersand, both angle brackets and both quote
    // characters.
    addStringFilter(uid, null, " &<>\"'");

    addRemoveStateListener(removeContextButton, contextViewer);

    fFlatScrolledComposite.init(1);
    // The scrolled area is set up for one column and then sized to the root composite's preferred
    // size, with -1 standing for SWT.DEFAULT in both directions.
    Point rootCompSize = rootComposite.computeSize(-1, -1);
    setFlatScrollableSectionDimensions(rootCompSize);
  }

  public Control getControl(Element node) {

    super.getControl(node);

    setTextValue(uid, getAttribute(node, "uid"));

    // Editing is cancelled before the input changes so a pending cell edit is not applied to the
    // newly shown node.
    contextViewer.cancelEditing();
    contextViewer.setInput(node);
    
    return getControl();
  }

  private class ContextProvider extends ParameterTableContentProvider
                                implements IStructuredContentProvider, ITableLabelProvider, ICellModifier
  {

    /**
     * getElementsByTagName matches context-param elements at any depth, not only direct children.
     * An element with none yields an empty array, and a non-Element input yields null.
     */
    protected Object[] getParams(Object element) {
      if (element instanceof Element) {
        Element portlets = (Element) element;

        NodeList nl = portlets.getElementsByTagName("context-param");
        Object[] contextList = new Object[nl.getLength()];
        for (int i=0;i<nl.getLength();i++) {
          contextList[i] = nl.item(i);
        }
        return contextList;
      }
      else {
        return null;
      }
    }

    protected String getParamText(Object element, int columnIndex) {
      if (element instanceof Element) {
        // Column 0 shows param-name, and every other column index shows param-value.
        return (columnIndex == 0) ? PortletTreeCotentProvider.getNodeValue((Element) element, "param-name") :
                           PortletTreeCotentProvider.getNodeValue((Element) element, "param-value");

      }
      return "";
    }

    protected boolean setParamText(Object element, int columnIndex, String newValue) {
      if (element instanceof Element) {
        // Returns true in every case, and a non-Element leaves the DOM unchanged.
        ConcretePortletAppPage.this.setTextNode((Element) element, (columnIndex == 0) ? "param-name" : "param-value", newValue);
      }
      return true;
    }
  }
}
