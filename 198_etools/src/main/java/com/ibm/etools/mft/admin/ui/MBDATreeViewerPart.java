/*
 * Base for navigator views that show the admin model, held in the inherited ivModel, in a
 * multi-selection tree. init passes the workbench memento, or an empty one, to restoreState, which
 * resolves saved ids into initial expansion, selection and scroll values. createViewer sets the
 * content, labels, sorting, filter and input, then applies that expansion and selection. saveState
 * writes the same child names and keys that restoreState reads, so the two must change together.
 * addListeners registers the part with the model and routes viewer selection, double-click and key
 * events to the inherited handlers, and dispose removes the model registration. Subclasses supply
 * the content provider, open action and model event handling.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.IAdminNavigatorsConstants;
import com.ibm.etools.mft.admin.ui.model.BAEventObject;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigModelEventConstants;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObject;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.ui.model.MBDANavigDragAdapter;
import com.ibm.etools.mft.admin.ui.model.MBDANavigDropAdapter;
import com.ibm.etools.mft.admin.ui.model.MBDANavigObject;
import com.ibm.etools.mft.admin.ui.provider.NavigatorLabelProvider;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;
import com.ibm.etools.mft.admin.workbenchpart.MBDANavigatorFilter;
import com.ibm.etools.mft.admin.workbenchpart.MBDAViewPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ResourceTransfer;

public abstract class MBDATreeViewerPart extends MBDAViewPart
  implements IMBDANavigModelListener,
             ISelectionChangedListener,
             IMBDANavigObjectConstants,
             ISetSelectionTarget,
             IMBDANavigModelEventConstants, IAdminNavigatorsConstants {

  public static final String copyright = "Licensed Material - Property of Example Co. 5724-E11, 5724-E26 (c)Copyright Example Co. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$

  /**
   * State captured by restoreState. The selection and expansion are applied by initializeTree, and
   * the scroll values are clamped to zero or more.
   */
  protected IStructuredSelection initialSelection;
  protected int initialVerticalBar;
  protected int initialHorizontalBar;
  protected Object[] initialExpandedElements;
  
  /**
   * Created once per part and added to the viewer in createViewer.
   */
  private MBDANavigatorFilter ivFilter;
  
  public MBDATreeViewerPart() {
      ivFilter = new MBDANavigatorFilter();
  }
  
  
  protected void initDragAndDrop() {
    // Only moves are offered, with resources as the single transfer type. The drag adapter works
    // from the viewer, and the drop adapter gets the part itself.
    int operations = DND.DROP_MOVE;
    Transfer[] transfers = new Transfer[]{
      ResourceTransfer.getInstance()
    };
    getViewer().addDragSupport(operations, transfers, new MBDANavigDragAdapter(getViewer()));
    getViewer().addDropSupport(operations, transfers, new MBDANavigDropAdapter(this));
  }

  protected void addListeners() {
    // Paired with removeListener in dispose, so each registration here has a matching removal
    // there.
    ivModel.addListener(this);

    getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        manageConnectionNeed(event);
        // The qualified super call reaches MBDAViewPart's handler and bypasses any override in a
        // subclass. It always runs after manageConnectionNeed.
        MBDATreeViewerPart.super.handleSelectionChanged(event);
      }
    });

    getViewer().addDoubleClickListener(new IDoubleClickListener() {
      public void doubleClick(DoubleClickEvent event) {
        handleDoubleClick(event);
      }
    });

    getViewer().getControl().addKeyListener(new KeyListener() {
      public void keyPressed(KeyEvent event) {
        // Key presses go to the inherited handler, and releases are ignored.
        MBDATreeViewerPart.super.handleKeyPressed(event);
      }

      public void keyReleased(KeyEvent event) {
      }
    });
  }

  public Shell getShell() {
    return getViewSite().getShell();
  }

  public void setFocus() {
    getViewer().getControl().setFocus();
  }

  public TreeViewer getTreeViewer() {
    return (TreeViewer)getViewer();
  }

  protected void updateStatusLine(IStructuredSelection selection) {
    String msg = ""; //$NON-NLS-1$
    // Shows the status text of the first selected element's INavigatorAdapter. An empty selection,
    // or an element without the adapter, clears the line with an empty string. The first element
    // must be IAdaptable, or the cast throws ClassCastException.
    IAdaptable element = (IAdaptable)selection.getFirstElement();
    if (element != null) {
      INavigatorAdapter adapter = (INavigatorAdapter)element.getAdapter(INavigatorAdapter.class);
      if (adapter != null) {
        msg = adapter.getStatus();
      }
    }
    getViewSite().getActionBars().getStatusLineManager().setMessage(msg);
  }
  

  private void handleDoubleClick(DoubleClickEvent event) {
    IStructuredSelection selection = (IStructuredSelection)event.getSelection();
    // The default action runs before the expansion toggle. If the first element has children, its
    // state flips, so an expanded node collapses and a collapsed one expands.
    getActionGroup().runDefaultAction(selection);
    Object object = selection.getFirstElement();
    if (getTreeViewer().isExpandable(object)) {
      getTreeViewer().setExpandedState(object, !getTreeViewer().getExpandedState(object));
    }
  }

  public void dispose() {
    // The action group is disposed and the model listener removed before super.dispose, so model
    // events stop reaching the part as it is torn down.
    getActionGroup().dispose();
    ivModel.removeListener(this);
    super.dispose();
  }

  public void selectionChanged(SelectionChangedEvent event) {
      // Copies a selection made in a table viewer into this tree, revealing it, but only when
      // MbdaModelUtil finds an admin element in it. Events from other sources are ignored.
      if (event.getSource() instanceof TableViewer) {
          IStructuredSelection structuredSelection = (IStructuredSelection)event.getSelection();
          Object mbdaObject = MbdaModelUtil.getSelectedMBDAElement(structuredSelection);
          if (mbdaObject != null) { 
              getViewer().setSelection(event.getSelection(), true);
          }
      }
  }

  private void manageConnectionNeed(SelectionChangedEvent event) {
  }

  public void selectReveal(ISelection selection) {
    // An empty selection is ignored, so the current tree selection stays as it is.
    if (selection.isEmpty() == false) {
      getViewer().setSelection(selection, true);
    }
  }

  protected void createViewer(Composite parent) {
    setViewer(new TreeViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI));
    // Hash lookup is turned on before setInput, as JFace requires. initializeTree runs last
    // because expanding and selecting need the input in place.
    getViewer().setUseHashlookup(true);
    getViewer().setContentProvider(getContentProvider());
    ((ContentViewer)getViewer()).setLabelProvider(new NavigatorLabelProvider());
    getViewer().setSorter(new AdminNavigatorSorter());
    getViewer().addFilter(ivFilter);
    getViewer().setInput(ivModel);
    initializeTree();
  }

  // Methods each concrete navigator part has to provide
  abstract protected IStructuredContentProvider getContentProvider();
  abstract public IAction createOpenAction();
  /**
   * Subclass handler for model events delivered to this part as an IMBDANavigModelListener.
   */
  public abstract void adminModelChanged(BAEventObject event);

  protected IMemento createMemento(String rootName) {
    // A fresh root with no children, which restoreState reads as having no saved state.
    return XMLMemento.createWriteRoot(rootName);
  }

  public void init(IViewSite site) throws PartInitException {
    setSite(site);
  }

  public void init(IViewSite site, IMemento memento) throws PartInitException {
    init(site);
    IMemento inputMem = memento;
    // Without a memento, an empty root is used so that restoreState still runs and resets the
    // initial state: nothing expanded, an empty selection and both scroll values at 0.
    if (inputMem == null) {
      // No memento available, so we initialize the state as if we had
      // only an empty memento
      inputMem = createMemento("AdminNavigatorRoot");   //$NON-NLS-1$
    }
    restoreState(inputMem);
  }

  private void initializeTree() {
    // Both fields are null only if restoreState has not run, and the tree then opens in its
    // default state.
    if (initialExpandedElements != null) {
      getTreeViewer().setExpandedElements(initialExpandedElements);
    }
    if (initialSelection != null) {
      getViewer().setSelection( initialSelection, true);
    }
  }

  protected void select(IMBDANavigObject obj) {
      if (obj != null) {
          // Wraps the object in a one-element selection. The cast requires obj to be an
          // MBDANavigObject.
          IStructuredSelection sel = new StructuredSelection(new MBDANavigObject[] {(MBDANavigObject)obj});
          selectReveal(sel);
          Trace.traceInfo("selected object: " + obj.getLabel()); //$NON-NLS-1$
      }
  }

  protected void reveal(IMBDANavigObject obj) {
      if (obj != null) {
          // Expands and scrolls as needed to show the object without changing the selection.
          getViewer().reveal(obj);
          Trace.traceInfo("Revealed object: " + obj.getLabel()); //$NON-NLS-1$
      }
  }

  public void restoreState(IMemento memento) {
      // Fields are reset before reading, so a missing child leaves an empty array or selection
      // rather than older state. Saved ids are resolved through ivModel.getNavigObject, and any id
      // that no longer resolves is dropped. For example, three saved paths with one object since
      // removed give two expanded elements.
      initialExpandedElements = new Object[0];

      IMemento mem = memento.getChild("expanded"); //$NON-NLS-1$
      if (mem != null) {
          List expanded = new ArrayList();
          IMemento[] elements = mem.getChildren("element"); //$NON-NLS-1$
          for (int i = 0; i < elements.length; ++i) {
              IMBDANavigObject navigObj = ivModel.getNavigObject(elements[i].getString("path")); //$NON-NLS-1$
              if (navigObj != null) {
                  expanded.add(navigObj);
              }
          }
          initialExpandedElements = expanded.toArray();
      }
      
      initialSelection = new StructuredSelection();
      mem = memento.getChild("selection"); //$NON-NLS-1$
      if (mem != null) {
          List selList = new ArrayList();
          IMemento[] elements = mem.getChildren("element"); //$NON-NLS-1$
          for (int i = 0; i < elements.length; ++i) {
              IMBDANavigObject navigObj = ivModel.getNavigObject(elements[i].getString("path")); //$NON-NLS-1$
              if (navigObj != null) {
                  selList.add(navigObj);
              }
          }
          initialSelection = new StructuredSelection(selList);
      }

      String vPos = memento.getString("verticalPosition"); //$NON-NLS-1$
      if (vPos != null) {
          // A negative saved position is clamped to 0. A non-numeric string throws
          // NumberFormatException out of restoreState.
          initialVerticalBar = new Integer(vPos).intValue();
          if (initialVerticalBar < 0) {
              initialVerticalBar = 0;
          }
      } else {
          initialVerticalBar = 0;
      }

      String hPos = memento.getString("horizontalPosition"); //$NON-NLS-1$
      if (hPos != null) {
          initialHorizontalBar = new Integer(hPos).intValue();
          if (initialHorizontalBar < 0) {
              initialHorizontalBar = 0;
          }
      } else {
          initialHorizontalBar = 0;
      }

  }

  /**
   * Writes what restoreState reads. Under the selection and expanded children, each
   * MBDANavigObject gets one element child with its id stored as path, and elements of other types
   * are skipped. Both scroll positions are stored as decimal strings.
   */
  public void saveState(IMemento memento) {
      TreeViewer treeViewer = getTreeViewer();
      // Guard against having been disposed
      if (treeViewer == null) {
          if (memento != null)
              memento.putMemento(memento);
          return;
      }

      // Save selection.
      IStructuredSelection selection = (IStructuredSelection)treeViewer.getSelection();
      final int itemCount = selection.toArray().length;
      // The selection child is created only when something is selected. Without it, restoreState
      // falls back to an empty selection.
      if (itemCount > 0) {
          IMemento sel = memento.createChild("selection"); //$NON-NLS-1$
          Iterator elements = selection.iterator();
          while (elements.hasNext()) {
              Object element = elements.next();
              if (element instanceof MBDANavigObject) {
                  MBDANavigObject navigObj = (MBDANavigObject)element;
                  IMemento child = sel.createChild("element"); //$NON-NLS-1$
                  child.putString("path", navigObj.getId()); //$NON-NLS-1$
              }
          }
      }

      // Save expanded elements.
      final int expandedCount = treeViewer.getExpandedElements().length;
      // No expanded child is written when nothing is expanded, which restoreState reads as an
      // empty expansion list.
      if (expandedCount > 0) {
          IMemento expanded = memento.createChild("expanded"); //$NON-NLS-1$
        Object[] expandedArray = treeViewer.getExpandedElements();
        for (int elem = 0; elem < expandedArray.length; ++elem) {
          Object element = expandedArray[elem];
          if (element instanceof MBDANavigObject) {
            MBDANavigObject navigObj = (MBDANavigObject)element;
            IMemento child = expanded.createChild("element"); //$NON-NLS-1$
            child.putString("path", navigObj.getId()); //$NON-NLS-1$
          }
        }
      }

      // save location of vertical scroll bar
      int selectedIndex = 0;
      ScrollBar verticalBar =
        ((Scrollable)treeViewer.getTree()).getVerticalBar();
      // A missing bar saves 0, the same value restoreState uses when the key is absent.
      if (verticalBar != null) {
        final int verticalCurrentSelection = verticalBar.getSelection();
        selectedIndex = verticalCurrentSelection;
      }
      memento.putString("verticalPosition", String.valueOf(selectedIndex)); //$NON-NLS-1$

      // save location of horizontal scroll bar
      selectedIndex = 0;
      ScrollBar horizontalBar =
        ((Scrollable)treeViewer.getTree()).getHorizontalBar();
      // Same rule for the horizontal bar: its current thumb position, or 0 when the tree has no
      // such bar.
      if (horizontalBar != null) {
        final int horizontalCurrentSelection = horizontalBar.getSelection();
        selectedIndex = horizontalCurrentSelection;
      }
      memento.putString("horizontalPosition", String.valueOf(selectedIndex)); //$NON-NLS-1$
  }
  
}
