/*
 * Presents one chosen message-model element as a table tree under a title bar, as a JFace Viewer
 * that wraps an MSGTableTreeViewer. The constructor only stores collaborators; createControl
 * builds every widget, so it must run before setInput, getSelection or refresh. Selection events
 * from the inner viewer are re-fired with this object as source, and the RenameAction listens to
 * those re-fired events. Delete, F2, F3 and F4 map to delete, inline rename, open reference and
 * open type definition, and the context menu is rebuilt from the current selection each time it
 * opens. setSelectionAsyncExec queues a selection on the UI thread that falls back through three
 * strategies.
 */
package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.MSGCommandActionHandler;
import com.ibm.etools.msg.editor.actions.MXSDEditorPopupActions;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.viewers.MSGTableTreeViewer;
import com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementHelper;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.MSGOverviewEditorRootNode;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.help.WorkbenchHelp;

public class OverviewEditor extends Viewer implements IMenuListener, ISelectionChangedListener, KeyListener,
    IEditor
{

  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights -"
    + " Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Declared as DomainModel, but the constructor only accepts an MXSDDomainModel, so the cast in
   * getMXSDDomainModel matches what is stored here.
   */
  private DomainModel fDomainModel;
  protected Composite fMainUIContainer;
  protected ITreeContentProvider fContentProvider;
  protected ILabelProvider fLabelProvider;
  protected MSGTableTreeViewer fTableTreeViewer;
  protected TitleMessageArea fTitleMessageArea;
  protected EditorWidgetFactory fWidgetFactory;
  protected MXSDEditorPopupActions fMXSDEditorPopupActions;
  protected RenameAction fRenameAction;

  public OverviewEditor(MXSDDomainModel domainModel, ILabelProvider labelProvider,
    ITreeContentProvider cntProvider)
  {
    super();
    fDomainModel = domainModel;
    // Needs an active workbench shell when the editor is constructed, because the widget factory
    // is bound to that shell's display.
    fWidgetFactory = new EditorWidgetFactory(WorkbenchUtil.getActiveWorkbenchShell().getDisplay());
    this.fLabelProvider = labelProvider;
    this.fContentProvider = cntProvider;
    // OverviewEditorActions is an inner class whose constructor calls getMXSDDomainModel, so
    // fDomainModel must already be assigned above this line.
    fMXSDEditorPopupActions = new OverviewEditorActions();
  }

  public void createControl(Composite parent)
  {
    fMainUIContainer = fWidgetFactory.createComposite(parent);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    fMainUIContainer.setLayout(layout);
    GridData gridData = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL);
    fMainUIContainer.setLayoutData(gridData);

    fTitleMessageArea = new MXSDEditorTitleArea(getMXSDDomainModel());
    fTitleMessageArea.createTitleArea(fWidgetFactory, fMainUIContainer);
    // The title stays empty until setInput writes the label of the displayed element.
    fTitleMessageArea.setMessage(""); //$NON-NLS-1$

    // Table and Tree Viewer
    fTableTreeViewer = new MSGTableTreeViewer(fMainUIContainer, fWidgetFactory);
    fTableTreeViewer.setTitleErrorArea(fTitleMessageArea);
    fTableTreeViewer.setContentProvider(getContentProvider());
    fTableTreeViewer.setLabelProvider(getLabelProvider());
    fTableTreeViewer.setAutoExpandLevel(2);
    // Registering this object lets selectionChanged re-fire each inner-viewer event as this
    // viewer's own.
    fTableTreeViewer.addSelectionChangedListener(this);
    fTableTreeViewer.getControl().setLayoutData(WidgetFactory.createFillBoth());
    createContextMenuFor(fTableTreeViewer);

    // The selection manager holds this editor until dispose clears it with null.
    fDomainModel.getMSGElementSelectionManager().setOverviewEditor(this);

    fRenameAction = new RenameAction(this);
    // The action listens to this Viewer, not to the table tree, so it gets the re-fired events
    // whose source is this editor.
    addSelectionChangedListener(fRenameAction);

    // Keys are caught on the table inside the table tree, because that is the control that has
    // keyboard focus.
    fTableTreeViewer.getTableTree().getTable().addKeyListener(this);

    org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.OverviewEditor");
  }

  protected MXSDDomainModel getMXSDDomainModel()
  {
    return (MXSDDomainModel) fDomainModel;
  }

  public void dispose()
  {
    fDomainModel.getMSGElementSelectionManager().setOverviewEditor(null);
  }

  /*
   * @see KeyListener#keyReleased(KeyEvent)
   */
  public void keyReleased(KeyEvent e)
  {
  }

  /*
   * @see KeyListener#keyPressed(KeyEvent)
   */
  public void keyPressed(KeyEvent e)
  {
    // Delete is matched on the typed character, while the function keys are matched on keyCode
    // because they produce no character.
    if (e.character == SWT.DEL)
    {
      // delete
      MSGCommandActionHandler deleteAction = (MSGCommandActionHandler) fDomainModel
        .getEditor().getMSGActionManager().getMSGDeleteAction();
      // Runs the delete action owned by the editor's action manager instead of deleting anything
      // here.
      deleteAction.run();
    }
    else if (e.keyCode == SWT.F2)
    {
      // rename
      Object selection = WorkbenchUtil.getSelection(getSelection());
      if (selection != null && selection instanceof ITableColumnNameProvider)
      {
        // Starts in-place editing on column 0 of the selected row.
        getTableTreeViewer().editElement((ITableColumnNameProvider) selection, 0);
      }
    }
    else if (e.keyCode == SWT.F3)
    {
      // open reference
      Object selection = WorkbenchUtil.getSelection(getSelection());
      if (selection != null)
      {
        // The selected object is cast to MSGElementImpl, and its wrapped data is handed to the
        // editor's open-on-selection helper.
        getMXSDDomainModel().getMXSDEditor().getOpenOnSelectionHelper().openReferenceSelection(
          ((MSGElementImpl) selection).getData());
      }
    }
    else if (e.keyCode == SWT.F4)
    {
      // open type definition
      Object selection = WorkbenchUtil.getSelection(getSelection());
      if (selection != null)
      {
        getMXSDDomainModel().getMXSDEditor().getOpenOnSelectionHelper()
          .openTypeDefinitionSelection(((MSGElementImpl) selection).getData());
      }
    }
  }

  public ITreeContentProvider getContentProvider()
  {
    return this.fContentProvider;
  }

  public ILabelProvider getLabelProvider()
  {
    return this.fLabelProvider;
  }

  /**
   * Because the menu manager removes all items before each show, this callback fills the menu
   * afresh from the current single selection.
   */
  public void menuAboutToShow(IMenuManager manager)
  {
    Object selection = WorkbenchUtil.getSelection(getSelection());

    fMXSDEditorPopupActions.fillContextMenuHelper(manager, selection);
  }

  protected MenuManager createContextMenuFor(ContentViewer viewer)
  {
    final MenuManager fPopupMenuManager = new MenuManager("#PopUp"); //$NON-NLS-1$
    fPopupMenuManager.add(new Separator("additions")); //$NON-NLS-1$
    // With remove-all-when-shown, every item is cleared before each display and menuAboutToShow
    // refills the menu.
    fPopupMenuManager.setRemoveAllWhenShown(true);
    fPopupMenuManager.addMenuListener(this);

    Menu menu = fPopupMenuManager.createContextMenu(viewer.getControl());
    viewer.getControl().setMenu(menu);

    return fPopupMenuManager;
  }

  /**
   * Returns the whole composite with the title area, not just the table, so layout data set by
   * callers applies to both.
   */
  public Control getControl()
  {
    return fMainUIContainer;
  }

  public Object getInput()
  {
    return getTableTreeViewer().getInput();
  }

  public ISelection getSelection()
  {
    return getTableTreeViewer().getSelection();
  }

  public MSGTableTreeViewer getTableTreeViewer()
  {
    return this.fTableTreeViewer;
  }

  public void refresh()
  {
    getTableTreeViewer().refresh();
  }

  /*
   * Forward the selection changed from the underlying viewer as if the event came from this object
   */
  public void selectionChanged(SelectionChangedEvent event)
  {
    // The source is replaced with this so listeners see the OverviewEditor rather than the inner
    // viewer.
    fireSelectionChanged(new SelectionChangedEvent(this, event.getSelection()));
  }

  public void setInput(Object newModel)
  {
    // A null input or an object that is not an MSGElementImpl is ignored and leaves the current
    // input in place.
    if (newModel != null && newModel instanceof MSGElementImpl)
    {
      // Wrapping gives the viewer a synthetic root whose child is the chosen element, so the
      // element itself shows as a row.
      MSGElementImpl overViewRootNode = new MSGOverviewEditorRootNode(fDomainModel);
      overViewRootNode.addParentLessChild((MSGElementImpl) newModel);
      String extraInfo = getLabelProvider().getText(newModel);
      fTitleMessageArea.setMessage(extraInfo);
      fTableTreeViewer.setInput(overViewRootNode);
    }
  }

  public void setSelection(ISelection theSelection, boolean reveal)
  {
    getTableTreeViewer().setSelection(theSelection, reveal);
  }

  public void setSelectionAsyncExec(final ISelection newSelection, final boolean reveal,
    final boolean renameItem)
  {
    // Display.getCurrent is only non-null on the UI thread, so this must be called from that
    // thread; the runnable runs later, after events already queued.
    Display.getCurrent().asyncExec(new Runnable()
    {
      public void run()
      {
        internalSetSelection(newSelection, reveal);
        Object selection = WorkbenchUtil.getSelection(getSelection());

        if (renameItem)
        {
          // After the selection is placed, inline editing starts on whatever ended up selected,
          // which may be a fallback element.
          getTableTreeViewer().editElement(selection, 0);
        }
      }
    });
  }

  /**
   * Tries three strategies in order and stops at the first that leaves a non-null selection: find
   * a requested object, restore the old selection, then select the input's first child.
   */
  private void internalSetSelection(ISelection theSelection, boolean reveal)
  {
    ISelection currentSelection = getTableTreeViewer().getSelection();

    List selectionList = WorkbenchUtil.getSelectionList(theSelection);

    MSGElementImpl baseElement = null;
    // The search starts from the input when nothing is selected, otherwise from the currently
    // selected element.
    if ((currentSelection == null) || (currentSelection.isEmpty()))
    {
      Object input = getTableTreeViewer().getInput();
      baseElement = (MSGElementImpl) input;
    }
    else
    {
      baseElement = (MSGElementImpl) WorkbenchUtil.getSelection(currentSelection);
    }

    try
    {
      if (baseElement != null)
      {
        Iterator iter = selectionList.iterator();

        while (iter.hasNext())
        {
          Object desiredObjectToSelect = iter.next();
          // Each requested object is searched for from the base element, first downward then
          // upward; the first match that actually becomes selected wins and later entries are not
          // tried.
          MSGElementImpl elementToSelect = MSGElementHelper.getInstance().findMSGElementDownThenUp(
            baseElement, desiredObjectToSelect);
          if (elementToSelect != null)
          {
            StructuredSelection newSelection = new StructuredSelection(elementToSelect);
            getTableTreeViewer().setSelection(newSelection, reveal);
            // Re-reading the selection confirms the viewer really accepted the element before
            // returning.
            if (WorkbenchUtil.getSelection(getSelection()) != null)
            {
              // Successfully set selection so dont need to continue
              return;
            }
          }
        }
      }
    }
    catch (Exception cce)
    {
    }

    try
    {
      // Reached when no requested object could be selected; the previous selection is put back if
      // its element is still in the tree.
      getTableTreeViewer().setSelection(currentSelection, reveal);
      if (WorkbenchUtil.getSelection(getSelection()) != null)
      {
        // Best effort at keeping the same
        return;
      }
    }
    catch (Exception cce)
    {
    }

    // At this point the previous selection was probably removed
    try
    {
      // With input set by setInput, the input is the synthetic root, so its first child is the
      // displayed element; for setInput(e), e gets selected.
      Object input = getTableTreeViewer().getInput();
      if (input != null && input instanceof MSGElementImpl)
      {
        Object[] children = getContentProvider().getChildren((MSGElementImpl) input);
        if (children != null && children.length > 0)
        {
          StructuredSelection firstChildSelection = new StructuredSelection(children[0]);
          getTableTreeViewer().setSelection(firstChildSelection, reveal);
        }
      }
    }
    catch (Exception ebe)
    {
    }
  }

  /**
   * SelectionListenerAction calls updateSelection on each selection change and enables the action
   * from its return value.
   */
  public static class RenameAction extends SelectionListenerAction
  {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights -"
      + " Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    protected ITableColumnNameProvider fNameProviderElement;
    private final OverviewEditor overviewEditor;

    public RenameAction(OverviewEditor ove)
    {
      super(MSGEditorPlugin.getMSGString("Messages.Action.Rename")); //$NON-NLS-1$
      overviewEditor = ove;
    }

    public void run()
    {
      if (fNameProviderElement != null)
      {
        this.overviewEditor.getTableTreeViewer().editElement(fNameProviderElement, 0);
      }
    }

    public boolean updateSelection(IStructuredSelection sel)
    {
      Object selection = WorkbenchUtil.getSelection(sel);
      // Cleared first so a previous element is not renamed after the selection moves to something
      // that cannot be renamed.
      fNameProviderElement = null;
      if (selection != null && selection instanceof ITableColumnNameProvider)
      {
        fNameProviderElement = (ITableColumnNameProvider) selection;
        // Enabled only when the selected element reports that its tree item name may be changed.
        return fNameProviderElement.canModifyTreeItemName();
      }
      return false;
    }

    public ITableColumnNameProvider getNameProviderElement()
    {
      return fNameProviderElement;
    }
  }

  /**
   * Non-static so that it can reach getMXSDDomainModel and the editor's shared fRenameAction.
   */
  public class OverviewEditorActions extends MXSDEditorPopupActions
  {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights -"
      + " Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public OverviewEditorActions()
    {
      super(getMXSDDomainModel());
    }

    protected Action getRenameAction(MSGElementImpl msgElement)
    {
      // The element argument is ignored; the shared action already tracks the current selection,
      // and it exists only once createControl has run.
      return fRenameAction;
    }
  }
}
