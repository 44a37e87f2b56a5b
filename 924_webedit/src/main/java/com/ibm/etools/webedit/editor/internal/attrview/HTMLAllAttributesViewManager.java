/*
 * Decides which contents the attributes view shows for a node selection. The choice is between a
 * shared HTMLAllFolder and a text folder, which is offered when a "B" or "U" emphasis command can
 * execute on the editor's current selection. Both folders are created on first need, shown in
 * their PageBook and reused until dispose(). getContentsFor() moves the first selected node up to
 * an element or comment before asking findTextFolder(), and it links the text folder back to
 * allFolder as its parent contents.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.webedit.commands.EmphasizeRangeCommand;
import com.ibm.etools.webedit.commands.factories.TextAttributeFactory;
import com.ibm.etools.webedit.common.attrview.EditorNavigationItem;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.folders.AllTextFolder;
import com.ibm.etools.webedit.editor.internal.attrview.folders.HTMLAllFolder;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.PageBook;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public final class HTMLAllAttributesViewManager {
	private AttributesView view;
	private HTMLAllFolder allFolder;
	private HTMLFolder textFolder;
	/**
	 * The two emphasis commands are created once and reused. Their selection mediator is set again
	 * on each lookup.
	 */
	private RangeCommand textCommandB;
	private RangeCommand textCommandU;

	public HTMLAllAttributesViewManager( AttributesView view ) {
		this.view = view;
	}

	public void dispose() {
		if( allFolder != null ) {
			allFolder.dispose();
			allFolder = null;
		}
		if( textFolder != null ) {
			textFolder.dispose();
			textFolder = null;
		}
		textCommandB = null;
		textCommandU = null;
		
		view = null;
	}
	
	/**
	 * Returns ALL_TEXT_PAGE when either emphasis command can execute, and null otherwise.
	 */
	private HTMLPageDescriptor findTextDesc(AVEditorContextProvider provider, Node node) {
		if( provider == null ||
			node == null )
			return null;
		
		if( provider instanceof HTMLEditorContextManager ) {
			IWorkbenchPart part = ((HTMLEditorContextManager)provider).getWorkbenchPart();
			if( part != null ) {
				// The provider class is looked up by name on first use and cached in the static
				// field.
				EditorNavigationProvider navProvider = (EditorNavigationProvider)part.getAdapter( editorNavigationProviderClass == null ? ( editorNavigationProviderClass = classForName("com.ibm.etools.webedit.common.attrview.EditorNavigationProvider") ) : editorNavigationProviderClass );
				if( navProvider != null ) {
					EditorNavigationItem[] items = navProvider.getNavigationItems();
					if( items != null && 0 < items.length ) {
						// The text page is offered only when the last navigation item is selected.
						// A missing or empty item array does not block it.
						if( items[items.length - 1] == null || 
							items[items.length - 1].isSelected() == false )
							return null;
					}
				}
			}
		}
		
		if( textCommandB == null )
			textCommandB = new EmphasizeRangeCommand(new TextAttributeFactory("B"));
		if( textCommandU == null )
			textCommandU = new EmphasizeRangeCommand(new TextAttributeFactory("U"));
		
		if( textCommandB == null || textCommandU == null )
			 return null;
		
		// Only HTMLEditorContextManager providers supply a mediator. For other providers, the
		// commands keep the mediator they already had.
		if( provider instanceof HTMLEditorContextManager ) {
			textCommandB.setSelectionMediator(((HTMLEditorContextManager)provider).getHTMLSelectionMediator());
			textCommandU.setSelectionMediator(((HTMLEditorContextManager)provider).getHTMLSelectionMediator());
		}
		
		// Either command being executable is enough.
		if( textCommandB.canExecute() || textCommandU.canExecute() )
			return HTMLAttributesViewSpecification.ALL_TEXT_PAGE;
		
		return null;
	}
	
	private AVContents findTextFolder(AVEditorContextProvider provider, Node selectedNode) {
		if( provider == null ||
			selectedNode == null )
			return null;
		
		HTMLPageDescriptor desc = findTextDesc( provider, selectedNode );
		if( desc != null ) {
			// The text folder is built once from the page's folder descriptor and then reused for
			// later selections.
			if( textFolder == null ) {
				HTMLFolderDescriptor fDesc = desc.getFolder();
				if( fDesc != null ) {
					textFolder = HTMLAttributesViewFactory.createFolder(fDesc);
					if( textFolder != null ) {
						textFolder.setFolderDescriptor(fDesc);
						textFolder.setPageDescriptor(desc);
						textFolder.setView(view);
						textFolder.createContents();
						Composite con = textFolder.getContainer();
						Composite parent = con.getParent();
						if( parent instanceof PageBook )
							PageBookUtil.showPage((PageBook)(Object)parent, con);
					}
				}
			}
			if( textFolder != null && textFolder instanceof AllTextFolder ) {
				// The text-selected flag changes only for editor events. A non-collapsed range
				// sets it. Otherwise it is cleared only once allFolder exists.
				if( isEditorEvent() && provider instanceof HTMLEditorContextManager ) {
					Range rng = ((HTMLEditorContextManager)provider).getHTMLSelectionMediator().getRange();
					if( rng != null && rng.getCollapsed() == false )
						((AllTextFolder)textFolder).setTextSelected(true);
					else if( allFolder != null )
						((AllTextFolder)textFolder).setTextSelected(false);
				}
				((AllTextFolder)textFolder).setParentContents(allFolder);
			}
			return textFolder;
		}
		return null;
	}
	
	/**
	 * Creates and renames allFolder exactly as getContentsFor() does, but always returns it for
	 * node selections and never considers the text folder.
	 */
	public AVContents getAllContentsFor(AVEditorContextProvider provider) {
		if( (provider.getSelection() instanceof NodeSelection) == false )
			return null;

		if( allFolder == null ) {
			allFolder = new HTMLAllFolder();
			allFolder.setView(view);
			allFolder.createContents();
			Composite con = allFolder.getContainer();
			Composite parent = con.getParent();
			if( parent instanceof PageBook )
				PageBookUtil.showPage((PageBook)(Object)parent, con);
		}
		// The folder name is refreshed from the provider on every call, including the first.
		allFolder.updateName(provider);
		
		return allFolder;
	}
	
	public AVContents getContentsFor(AVEditorContextProvider provider) {
		AVSelection selection = provider.getSelection();
		if( selection instanceof NodeSelection == false )
			return null;

		if( allFolder == null ) {
			allFolder = new HTMLAllFolder();
			allFolder.setView(view);
			allFolder.createContents();
			Composite con = allFolder.getContainer();
			Composite parent = con.getParent();
			if( parent instanceof PageBook )
				PageBookUtil.showPage((PageBook)(Object)parent, con);
		}
		allFolder.updateName(provider);
		
		// A null node list yields null, even though allFolder has already been created and
		// renamed.
		NodeList nodes = ((NodeSelection)selection).getNodeList();
		if( nodes == null )
			return null;
		
		for( int i=0; i < nodes.getLength(); i++ ) {
			Node selectedNode = nodes.item(i);
			// walk up to the nearest element or comment
			while( selectedNode != null && selectedNode.getNodeType() != Node.ELEMENT_NODE && selectedNode.getNodeType() != Node.COMMENT_NODE )  selectedNode = selectedNode.getParentNode(); 
			// A node with no element or comment ancestor ends the lookup with null.
			if( selectedNode == null )
				return null;
			if( selectedNode.getNodeType() == Node.ELEMENT_NODE || selectedNode.getNodeType() == Node.COMMENT_NODE ) {
				AVContents textFolder = findTextFolder( provider, selectedNode );
				if( textFolder != null )
					return textFolder;
				// Only the first node is ever examined, because the loop returns or breaks on it.
				// An empty list falls through to allFolder.
				break;
			}
		}
		
		return allFolder;
	}
	
	private boolean isEditorEvent() {
		if( view instanceof AbstractAttributesView )
			return ((AbstractAttributesView)view).isEditorEvent();
		// Views that are not AbstractAttributesView never count as editor events.
		return false;
	}
	
	/**
	 * Caches the resolved EditorNavigationProvider class for every instance.
	 */
	static Class editorNavigationProviderClass;
	
	static Class classForName(String p) {
		try {
			return Class.forName( p );
		} catch (ClassNotFoundException ex) {
			// The checked exception is rethrown as an error, so callers need no catch.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
