/*
 * Shows the structure of an ESQL document as a tree in the outline view and keeps that tree
 * current by observing the shared EsqlContentOutlineInfo. The page registers as an observer in its
 * constructor and refreshes the tree viewer whenever the info notifies it. The content provider
 * maps the info root, Vector categories and module elements to their children, and the label
 * provider supplies icons and text. A category's icon and text come from the type of its first
 * element. The alphabetical sort toggle is created in init and given the viewer in createControl,
 * so init must run before createControl.
 */
package com.ibm.etools.mft.esql.editor.outline;

import com.ibm.etools.mft.esql.editor.EsqlEditor;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.editor.EsqlImages;

import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * Esql Outline page
 */
public class EsqlContentOutlinePage extends ContentOutlinePage implements Observer{
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Created in init and bound to the tree viewer in createControl; it stays null until init has
	 * run.
	 */
	EsqlContentOutlineSorterAction fSorterAction = null;
	protected EsqlContentOutlineInfo fInfo;
	/**
	 * Source of the category labels; it is fetched once in the constructor from the plugin.
	 */
	protected ResourceBundle fBundle;
	
	protected static final String PROPERTY_QUALIFIER = "EsqlContentOutlinePage."; //$NON-NLS-1$
	
	/**
	 * EsqlContentProvider - provides content and structure for Esql Outline
	 */
	public class EsqlContentProvider implements ITreeContentProvider{
		
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		/**
		 * @see ITreeContentProvider#getChildren(Object parentElement)
		 */
		public Object[] getChildren(Object parentElement) {
			// The root returns the top-level entries, and a Vector stands for a category that
			// groups path or constant elements. A module returns its sub-elements, and every other
			// element is a leaf with an empty array.
			if(parentElement instanceof EsqlContentOutlineInfo){
				EsqlContentOutlineInfo root = (EsqlContentOutlineInfo)parentElement;
				return root.getChildren();
			}
			if(parentElement instanceof java.util.Vector){
				Vector collection = (Vector)parentElement;
				return collection.toArray();
			}
			if(parentElement instanceof EsqlContentOutlineInfo.ModuleElement){
				EsqlContentOutlineInfo.ModuleElement module = (EsqlContentOutlineInfo.ModuleElement)parentElement;
				return module.getSubElements().toArray();
			}
			return new Object[0];
		}
		/**
		 * @see ITreeContentProvider#getParent(Object element)
		 */
		public Object getParent(Object element) {
			// No parent links are kept, so null tells the viewer that the parent is unknown.
			return null;
		}
		/**
		 * @see ITreeContentProvider#hasChildren(Object element)
		 */
		public boolean hasChildren(Object element) {
			// This builds the whole child array just to test its size, so a Vector or module is
			// copied on each call.
			if(getChildren(element).length > 0)
				return true;
			return false;
		}
		/**
		 * @see ITreeContentProvider#getElements(Object inputElement)
		 */
		public Object[] getElements(Object inputElement) {
			// The input is fInfo, set in createControl, so the top level equals the root's
			// children.
			return getChildren(inputElement);
		}
		/**
		 * @see ITreeContentProvider#dispose()
		 */
		public void dispose() {
		}
		/**
		 * @see IContentProvider#inputChanged(Viewer viewer, Object oldInput, Object newInput)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}
	/**
	 * EsqlLabelProvider - provides icons and descriptions for Esql Outline
	 */
	public class EsqlLabelProvider extends LabelProvider{
		
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		/**
		 * @see ILabelProvider#getImage(Object element)
		 */
		public Image getImage(Object element) {
			if(element instanceof EsqlContentOutlineInfo.ElementInformation){
				return ((EsqlContentOutlineInfo.ElementInformation)element).getImage();
			}
			// The category icon follows its first element, so an empty Vector would throw from
			// get(0).
			if(element instanceof java.util.Vector){
				Vector category = (Vector)element;
				Object firstElement = category.get(0);
				if(firstElement instanceof EsqlContentOutlineInfo.PathElement){
					return (EsqlImages.get("com.ibm.etools.sfm.mft.esql.import_schema_folder_obj.gif")); //$NON-NLS-1$
				}
				if(firstElement instanceof EsqlContentOutlineInfo.ConstantElement){
					return (EsqlImages.get("com.ibm.etools.sfm.mft.esql.constant_folder_obj.gif")); //$NON-NLS-1$
				}
			}
			// Any other element, or a category of another type, gets no icon.
			return null;
		}
		/**
		 * @see ILabelProvider#getText(Object element)
		 */
		public String getText(Object element) {
			if(element instanceof EsqlContentOutlineInfo.ElementInformation){
				return ((EsqlContentOutlineInfo.ElementInformation)element).getName();
			}
			// Category names are resolved the same way as the icons, by the type of the first
			// element.
			if(element instanceof java.util.Vector){
				Vector category = (Vector)element;
				Object firstElement = category.get(0);
				if(firstElement instanceof EsqlContentOutlineInfo.PathElement){
				return fBundle.getString("EsqlContentOutlinePage.pathCategory"); //$NON-NLS-1$
				}
				if(firstElement instanceof EsqlContentOutlineInfo.ConstantElement){
					return fBundle.getString("EsqlContentOutlinePage.constantCategory"); //$NON-NLS-1$
				}
			}
			// A null label is turned into an empty string by the sorter when it compares names.
			return null;
		}
	}
	/**
	 * EsqlContentOutlinePage constructor
	 * @param info - ContentOutline information about ESQL file
	 * @param editor - EsqlEditor which outline follows.
	 */
	public EsqlContentOutlinePage(EsqlContentOutlineInfo info, EsqlEditor editor){
		fInfo = info;
		fBundle = EsqlEditorPlugin.getInstance().getResourceBundle(); 
		// After this, each notification from the info triggers update, which refreshes the tree.
		fInfo.addObserver(this);
		//SelectionChangeListener will process selection changed events
		addSelectionChangedListener(new EsqlContentOutlineSelectionChangeListener(editor));
	}
	/**
	 * @see ContentOutlinePage#createControl(Composite parent)
	 */
	public void createControl(Composite parent){
		super.createControl(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.etools.sfm.mft.esql.editor.EsqlContentOutlineViewer"); //$NON-NLS-1$
		// The providers must be set before setInput, because setInput immediately asks getElements
		// for the top level of fInfo.
		getTreeViewer().setContentProvider(new EsqlContentProvider());
		getTreeViewer().setLabelProvider(new EsqlLabelProvider());
		getTreeViewer().setInput(fInfo);
		// This relies on init having created fSorterAction.
		fSorterAction.setTreeViewer(getTreeViewer());
	}
	/**
	 * @see Observer#update(Observable o, Object arg)
	 */
	public void update(Observable o, Object arg) {
		// A notification can arrive before createControl has built the viewer, and this guard
		// skips the refresh in that case.
		if (getTreeViewer() != null) {
			getTreeViewer().refresh();
		}
    }
	/**
	 * @see IPage#init(IPageSite pageSite)
	 */
	public void init(IPageSite pageSite) {
		super.init(pageSite);
		//ToolBar actions
		fSorterAction = new EsqlContentOutlineSorterAction();
		fSorterAction.setImageDescriptor(EsqlEditorPlugin.getInstance().getImageDescriptor("full/elcl16/alphab_sort_co.gif")); //$NON-NLS-1$
		// The toggle starts unchecked, so the tree keeps its original order until the action runs
		// while checked and installs the sorter.
		fSorterAction.setChecked(false);
		IActionBars bars = pageSite.getActionBars();
		IToolBarManager manager = bars.getToolBarManager();
		manager.add(fSorterAction);
	}
}
