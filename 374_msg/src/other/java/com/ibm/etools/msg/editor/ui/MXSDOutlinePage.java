/*
 * Shows a message schema as an outline tree and connects find, sort, collapse, rename,
 * change-type, key shortcuts, drag-and-drop and a context menu to that tree. The tree has one file
 * node under the root node, and that file node wraps the domain model's root schema. createActions
 * builds the actions and makeContributions adds them to the page's menu and toolbar. The rename
 * and change-type actions follow the selection through selection listeners. createControl
 * registers the page with the domain model's selection manager and dispose removes it again. One
 * shared Sorter is put into both this tree and the overview editor's table tree, and it reorders
 * only the children of collection nodes.
 */
package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.ChangeElementAndAttributeTypeAction;
import com.ibm.etools.msg.editor.actions.IOpenOnSelectionProvider;
import com.ibm.etools.msg.editor.actions.MSGCommandActionHandler;
import com.ibm.etools.msg.editor.actions.MSGEditorActionBarContributor;
import com.ibm.etools.msg.editor.actions.MXSDEditorPopupActions;
import com.ibm.etools.msg.editor.actions.dialogs.FindDialog;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.model.MXSDElementFinder;
import com.ibm.etools.msg.editor.model.MXSDSelectionTracker;
import com.ibm.etools.msg.editor.viewers.MSGElementDragAdapter;
import com.ibm.etools.msg.editor.viewers.MSGElementDropAdapter;
import com.ibm.etools.msg.editor.viewers.MSGElementTransfer;
import com.ibm.etools.msg.editor.viewers.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.editor.viewers.elements.AbstractCollectionNode;
import com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider;
import com.ibm.etools.msg.editor.viewers.elements.MSGContentProvider;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.MSGLabelProvider;
import com.ibm.etools.msg.editor.viewers.elements.MXSDFileNode;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.SelectionListenerAction;

public class MXSDOutlinePage extends AbstractMSGOutlinePage implements IOpenOnSelectionProvider
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";;
	
	// Inner class action classes.
	//
	public static class CollapseAllAction extends Action
	{
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";;
		
		private final MXSDOutlinePage			outlinePage;

		/**
		 * Sets a localized label and tooltip, then loads enabled, hover and disabled icons from
		 * the plugin's image registry.
		 */
		public CollapseAllAction( MXSDOutlinePage outlinePage )
		{
			super( MSGEditorPlugin.getMSGString( "Messages.Action.CollapseAll" ) );
			this.outlinePage = outlinePage;
			setToolTipText( MSGEditorPlugin.getMSGString( "Messages.Action.CollapseAll.Tooltip" ) );
			setImageDescriptor( ( ( MSGAbstractPlugin ) MSGEditorPlugin.getPlugin() ).getImageDescriptor( "icons/full/etool16/collapseall.gif" ) );
			setHoverImageDescriptor( ( ( MSGAbstractPlugin ) MSGEditorPlugin.getPlugin() ).getImageDescriptor( "icons/full/ctool16/collapseall.gif" ) );
			setDisabledImageDescriptor( ( ( MSGAbstractPlugin ) MSGEditorPlugin.getPlugin() ).getImageDescriptor( "icons/full/dtool16/collapseall.gif" ) );
		}

		/**
		 * Collapses every node first and then re-expands two levels, so the outline returns to a
		 * fixed, shallow starting view.
		 */
		public void run() 
		{
			( ( AbstractTreeViewer ) outlinePage.getTreeViewer() ).collapseAll();
			( ( AbstractTreeViewer ) outlinePage.getTreeViewer() ).expandToLevel(2); 
		}
	}

	public static class FindAction extends Action 
	{
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";;
		
		private final MXSDOutlinePage		outlinePage;

		/**
		 * The title passed in is only the starting text, and createActions replaces it with a
		 * localized string.
		 */
		public FindAction( MXSDOutlinePage outlinePage, String title)
		{
			super( title );
			this.outlinePage = outlinePage;
		}

		/**
		 * Opens the find dialog on the active workbench shell, giving it this page and the tree
		 * viewer root so the search runs over the whole outline.
		 */
		public void run() 
		{
			Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
			Window d = new FindDialog( shell, outlinePage, outlinePage.getTreeViewerRoot() );
			d.create();
			d.open();
		}
	}
	
	/**
	 * Enablement comes from the value that updateSelection returns each time the page's selection
	 * changes.
	 */
	public static class RenameAction extends SelectionListenerAction 
	{
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";;
		
		/**
		 * Holds the element from the latest selection, or null when the latest selection cannot
		 * supply a tree item name.
		 */
		protected ITableColumnNameProvider fNameProviderElement;
		
		private final MXSDOutlinePage outlinePage;

		public RenameAction( MXSDOutlinePage outlinePage )
		{
			super( MSGEditorPlugin.getMSGString( "Messages.Action.Rename" ) );
			this.outlinePage = outlinePage;
		}

		/**
		 * Does nothing unless the last selection was a name provider, and hands the page's NCName
		 * validator to the tree item renamer.
		 */
		public void run() 
		{
			if( fNameProviderElement != null )
			{
				outlinePage.getTreeItemRenamer().run( outlinePage.getValidator() );
			}
		}
		
		public boolean updateSelection( IStructuredSelection aSelection )
		{
			Object selectedObject = WorkbenchUtil.getSelection( aSelection );
			
			// Cleared before each check so an element from an earlier selection cannot stay behind
			// after the selection changes.
			fNameProviderElement = null;
			
			if( ( selectedObject != null ) && ( selectedObject instanceof ITableColumnNameProvider ) )
			{
				fNameProviderElement = ( ITableColumnNameProvider ) selectedObject;
				
				// The action is enabled only when the selected element reports that its tree item
				// name can be changed.
				return fNameProviderElement.canModifyTreeItemName();
			}
			else
			{
				return false;
			}
		}
	}
	
	public static class SortAction extends Action 
	{
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";;
		
		private final MXSDOutlinePage		outlinePage;

		public SortAction( MXSDOutlinePage outlinePage )
		{
			super(MSGEditorPlugin.getMSGString("Messages.Action.Sort"));
			this.outlinePage = outlinePage;
			setImageDescriptor( ( ( MSGAbstractPlugin ) MSGEditorPlugin.getPlugin() ).getImageDescriptor( "icons/full/etool16/alpha_sort.gif" ) );
			setHoverImageDescriptor( ( ( MSGAbstractPlugin ) MSGEditorPlugin.getPlugin() ).getImageDescriptor( "icons/full/ctool16/alpha_sort.gif" ) );
			setDisabledImageDescriptor( ( ( MSGAbstractPlugin ) MSGEditorPlugin.getPlugin() ).getImageDescriptor( "icons/full/dtool16/alpha_sort.gif" ) );
		}

		/**
		 * Re-sorts both this tree and the overview editor's table tree while keeping the user's
		 * expanded nodes. The control is hidden during this work and shown again at the end.
		 */
		public void run() 
		{
			outlinePage.getTreeViewer().getControl().setVisible( false );
			
			// Captured before setInput because resetting the input rebuilds the tree, and the list
			// is restored once the rebuild is done.
			Object[] expandedElements = ( ( AbstractTreeViewer ) outlinePage.getTreeViewer() ).getExpandedElements();
			
			Sorter selectedSorter = null;
			
			// When checked, the page's shared sorter is used; when unchecked the sorter stays
			// null, which turns sorting off in both viewers.
			if( isChecked() )
			{
				selectedSorter = outlinePage.fSorter;
			}
			
			( ( StructuredViewer ) outlinePage.getTreeViewer() ).setSorter( selectedSorter );
			( ( StructuredViewer ) outlinePage.getMXSDDomainModel().getMXSDEditor().getOverviewEditor().getTableTreeViewer() ).setSorter( selectedSorter );
			
			// The current input is set again unchanged, only to make the viewer rebuild its items
			// in the new order.
			Object root = ( ( ContentViewer ) outlinePage.getTreeViewer() ).getInput();
			
			( ( StructuredViewer ) outlinePage.getTreeViewer() ).setInput( root );
			
			( ( AbstractTreeViewer ) outlinePage.getTreeViewer() ).setExpandedElements( expandedElements );
			
			outlinePage.getTreeViewer().getControl().setVisible( true );
		}
		
		/**
		 * The tooltip key follows the checked state, so it switches between the sort and no-sort
		 * messages each time the state changes.
		 */
		public void setChecked( boolean checked ) 
		{
			super.setChecked( checked );
			
			setToolTipText( checked ? MSGEditorPlugin.getMSGString("Messages.Action.NoSortAlpha") : MSGEditorPlugin.getMSGString("Messages.Action.SortAlpha"));
		}
	}
	
	// Protected attributes.
	//
	protected FindAction fFindAction;	
	protected SortAction        fSortAction;
    
	// Private attributes.
	//
	private MXSDEditorPopupActions	fMXSDEditorPopupActions = new MXSDOutlinePopupActions();
	/**
	 * Created in createControl, so it is null until the control exists; a checked SortAction run
	 * before that point would put in a null sorter.
	 */
	private Sorter					fSorter;
	private CollapseAllAction		fCollapseAllAction;
	private RenameAction			fRenameAction;
	private ChangeElementAndAttributeTypeAction fChangeElementAndAttributeTypeAction;
	
	/**
	 * Built in a field initializer with this page; such initializers run after the superclass
	 * constructor has finished.
	 */
	private MXSDSelectionTracker fSelectionTracker = new MXSDSelectionTracker(this);

	public MXSDOutlinePage(MXSDDomainModel domainModel)
	{
		super(domainModel);
	}
	
	public MXSDSelectionTracker getSelectionTracker()
	{
		return this.fSelectionTracker;	
	}
	
	/**
	 * Casts the domain model passed to the constructor back to its MXSD type.
	 */
	public MXSDDomainModel getMXSDDomainModel()
	{
		return( ( MXSDDomainModel ) super.getDomainModel() );
	}

	/**
	 * Rename and change-type register as selection listeners so that their enabled state follows
	 * the tree selection.
	 */
	protected void createActions()
	{
		fFindAction =  new FindAction( this, "find" );  //$NON-NLS-1$
		fFindAction.setText(MSGEditorPlugin.getMSGString("Messages.Action.Find"));
		fFindAction.setToolTipText(MSGEditorPlugin.getMSGString("Messages.Action.Find.tooltip"));
		fFindAction.setHoverImageDescriptor( ( ( MSGAbstractPlugin ) MSGEditorPlugin.getPlugin() ).getImageDescriptor( "icons/full/ctool16/search_edit.gif" ) );
		fFindAction.setDisabledImageDescriptor( ( ( MSGAbstractPlugin ) MSGEditorPlugin.getPlugin() ).getImageDescriptor( "icons/full/dtool16/search_edit.gif" ) );
		fFindAction.setImageDescriptor( ( ( MSGAbstractPlugin ) MSGEditorPlugin.getPlugin() ).getImageDescriptor( "icons/full/etool16/search_edit.gif" ) );
		
		fSortAction = new SortAction( this );
		// Starts unsorted, and this call also sets the sort tooltip through the overridden
		// setChecked.
		fSortAction.setChecked( false );
		
		fCollapseAllAction = new CollapseAllAction( this );
		
		// Rename
		fRenameAction = new RenameAction( this );
		addSelectionChangedListener(fRenameAction);
		//add this action as a selection listener:  listens to model and sync's action states
		
		//Change type of element and attribute		
		fChangeElementAndAttributeTypeAction = new ChangeElementAndAttributeTypeAction(getMXSDDomainModel());
		addSelectionChangedListener(fChangeElementAndAttributeTypeAction);
		//add this action as a selection listener:  listens to model and sync's action states		
	}

	/**
	 * The same action instances go into both the menu and the toolbar, so the sort checked state
	 * is shared between them.
	 */
	public void makeContributions(IMenuManager menuManager, IToolBarManager toolBarManager, IStatusLineManager statusLineManager)
	{
		super.makeContributions( menuManager, toolBarManager, statusLineManager );
		
		menuManager.add( fFindAction );
		menuManager.add( fSortAction );
		menuManager.add( fCollapseAllAction );
		
		toolBarManager.add( fFindAction );
		toolBarManager.add( fSortAction );
		toolBarManager.add( fCollapseAllAction );		
	}

	protected void createTreeViewerRoot( MSGElementImpl rootNode )
	{
		// Adds exactly one child, a file node for the root schema, under the supplied root node.
		MXSDFileNode xsdFile = new MXSDFileNode( getMXSDDomainModel(), getMXSDDomainModel().getRootSchema() );
		
		rootNode.addChild( xsdFile );
	}
	
	public void createControl( Composite parent )
	{
		setHelpContextID( "com.ibm.etools.msg.editor.MXSDOutlinePage" );	//$NON-NLS-1$ 
		// The sorter and selection-manager registration come after super.createControl, so they
		// happen once the viewer exists.
		super.createControl( parent );
		
		fSorter = new Sorter( this );

		getMXSDDomainModel().getMSGElementSelectionManager().setMSGOutlinePage( this );

		IStructuredSelection structuredSelection = new StructuredSelection( getTreeViewerRoot() );

		// The first selection, the tree viewer root, is set asynchronously rather than inside this
		// call.
		setSelectionAsyncExec( structuredSelection, true, false );
	}
	
	/**
	 * Searches from the tree viewer root with this page's content provider. It selects the node
	 * only if one is found and returns null when nothing matches.
	 */
	public MSGElementImpl findAndSelectMXSDElement( Object objectToFind )
	{
		MSGElementImpl treeNode = new MXSDElementFinder( this.getTreeViewerRoot(), objectToFind, getContentProvider() ).findElement();
		
		if ( treeNode != null ) 
		{
			this.setSelectionAsyncExec( new StructuredSelection( treeNode ), true, false );
		}
		
		return treeNode;
	}

	/**
	 * Offers move only, through one element transfer type, and drag and drop both use this tree
	 * viewer.
	 */
	protected void initDragAndDrop()
	{
		int operations = DND.DROP_MOVE;
		Transfer[] transferTypes = new Transfer[] { MSGElementTransfer.getInstance() };
		
		getTreeViewer().addDragSupport( operations, transferTypes, new MSGElementDragAdapter( getTreeViewer() ) );
		getTreeViewer().addDropSupport( operations, transferTypes, new MSGElementDropAdapter( getTreeViewer() ) );	
	}

	/**
	 * Does nothing if the tree viewer is not yet created. The selection wraps the schema component
	 * itself rather than a tree node, and the third flag is true, unlike the other selection calls
	 * on this page.
	 */
	public void openOnGlobalReference( XSDConcreteComponent openOnThis )
	{
	    if ( getTreeViewer() != null )
	    {
	    	IStructuredSelection structuredSelection = new StructuredSelection( openOnThis );

	    	setSelectionAsyncExec( structuredSelection, true, true );
	    }
	}
	
	public XSDSchema getRootSchema()
	{
	    return getMXSDDomainModel().getRootSchema();
	}

	/**
	 * The branches are tried in order. Delete is matched by typed character 127, the ASCII delete
	 * character, and the others by key code; keys that no branch matches go to the superclass.
	 */
	public void keyPressed(KeyEvent keyEvent)
	{
		// If the Delete key was specified
		//
		if (keyEvent.character == (char) 127 )
		{
			( ( MSGCommandActionHandler ) getMXSDDomainModel().getMXSDEditor().getMSGActionManager().getMSGDeleteAction() ).run();
		}
		// If the F3 key was specified
		//
		else if (keyEvent.keyCode == SWT.F3 )
		{
			// If something is currently selected, 
			//
			Object object = WorkbenchUtil.getSelection( getSelection() );
			
			if ( object != null ) 
			{
				// The selection is assumed to be an MSGElementImpl, and its data is what gets
				// opened as a reference.
				getMXSDDomainModel().getMXSDEditor().getOpenOnSelectionHelper().openReferenceSelection( ( ( MSGElementImpl ) object ).getData() );
			}
		}
		// or Ctrl+F2 specified,
		//
		else if (	( ( keyEvent.stateMask & SWT.CTRL ) != 0 ) && ( keyEvent.keyCode == SWT.F2 ) )
		{
			// Runs without checking the selection here; the action keeps its own state through its
			// selection listener.
			fChangeElementAndAttributeTypeAction.run();
		}
		// or F4 specified,
		//
		else if (keyEvent.keyCode == SWT.F4 )
		{
			// If something is currently selected, 
			//
			Object object = WorkbenchUtil.getSelection( getSelection() );
			
			if ( object != null ) 
			{
				// Like F3, but the element's data is opened at its type definition.
				getMXSDDomainModel().getMXSDEditor().getOpenOnSelectionHelper().openTypeDefinitionSelection( ( ( MSGElementImpl ) object).getData() );
			}
		}
		else
		{
			super.keyPressed( keyEvent );
		}
	}

	/**
	 * Lazily creates the inherited content-provider field on first use, and later calls return
	 * that same instance.
	 */
	public MSGContentProvider getContentProvider()
	{
		if ( fContentProvider == null )
		{
			fContentProvider = new MSGContentProvider();	
		}
		
		return fContentProvider;
	}

	public ILabelProvider getLabelProvider()
	{
		if ( fLabelProvider == null )
		{
			// The root schema is captured once, on the first call, when the label provider is
			// built.
			fLabelProvider = new MSGLabelProvider(this.getMXSDDomainModel(), this.getMXSDDomainModel().getRootSchema());	
		}
			
		return fLabelProvider;
	}
	
	public void setActionBars( IActionBars actionBars )
	{
		super.setActionBars( actionBars );
		
		// Allow the global widget actions to work.
		//
		( ( MSGEditorActionBarContributor ) getMXSDDomainModel().getMXSDEditor().getActionBarContributor() ).shareGlobalActions( this, actionBars );
	}
	
	public void menuAboutToShow( IMenuManager menuManager )
	{
		// The selection may be null when nothing is selected, and it is passed on to the popup
		// helper unchanged.
		Object object = WorkbenchUtil.getSelection( getSelection() );
		
		fMXSDEditorPopupActions.fillContextMenuHelper( menuManager, object );
	}
	
	public void dispose()
	{
		// Unregisters from the selection manager before the superclass disposes, so the manager
		// stops referring to this page.
		getMXSDDomainModel().getMSGElementSelectionManager().setMSGOutlinePage( null );
		
		super.dispose();
	}
	
	protected org.eclipse.jface.dialogs.IInputValidator getValidator()
	{
		// Returns a new validator on each call, and the rename action passes it to the tree item
		// renamer.
		return new XSDNamedComponentNCNameValidator();
	}
	
	// Inner class popup menu action classes.
	//
	public class MXSDOutlinePopupActions extends MXSDEditorPopupActions
	{
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";;
		
		public MXSDOutlinePopupActions()
		{
			// Uses the enclosing page's domain model, which the page's superclass constructor has
			// already set by the time this field initializer runs.
			super( MXSDOutlinePage.this.getMXSDDomainModel() );
		}
		
		protected Action getRenameAction( MSGElementImpl object )
		{
			// Returns the page's single rename action for every element, whatever object is passed
			// in.
			return( fRenameAction );
		}
	}
	
	// Inner class sorter classes.
	//
	public static class Sorter extends ViewerSorter
	{
		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";;
		
		private final MXSDOutlinePage outlinePage;
		
		public Sorter( MXSDOutlinePage outlinePage )
		{
			super();
			this.outlinePage = outlinePage;
		}
		
		public int compare( Viewer viewer, Object object1, Object object2 )
		{
			return( super.compare( viewer, object1, object2 ) );
		}
		
		// Only children of collection nodes are sorted.
		public void sort( Viewer viewer, Object[] objects )
		{
			// Only the first element's parent is checked, so siblings are sorted only when they
			// sit under a collection node. Children of the file node, for example, keep their
			// content-provider order, and an empty array is left untouched.
			if ( ( objects.length > 0 ) && ( ( ( MSGElementImpl ) objects[0] ).getParent() instanceof AbstractCollectionNode ) )
			{
				super.sort( viewer, objects );
			}
		}
	}	
}
