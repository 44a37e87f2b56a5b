/*
 * Common base for generator wizard pages that show a workspace tree. createControl attaches the
 * subclass's help context and creates fComposite, and subclasses then call one of the
 * createTreeViewer overloads to add a single-selection tree over the workspace root. That tree
 * gets the subclass's selection listener, a ResourceFilter from getFilterExtensions, a workbench
 * sorter and fixed size hints. getText is a shared helper that turns an empty text field into
 * null.
 */
package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.util.ResourceFilter;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchViewerSorter;

/*
 * This class will be a base class for all the generator Wizard Pages
 */
public abstract class GeneratorViewerWizardPage extends BaseWizardPage implements
        IMSGGenWizardsConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

    /**
     * Set only by createTreeViewer. It is null before that call, so setTreeLayout and subclass
     * code that uses it must run afterwards.
     */
    public TreeViewer fViewer;

    /**
     * Created by createControl(Composite, int); subclasses place their widgets in it.
     */
    protected Composite fComposite;

    /**
     * Size hints in pixels for the tree, 320 wide by 200 high, applied by setTreeLayout.
     */
    protected static final int SIZING_SELECTION_PANE_WIDTH = 320;

    protected static final int SIZING_SELECTION_PANE_HEIGHT = 200;

    public GeneratorViewerWizardPage(String pageName, IStructuredSelection selection) {
        super(pageName, selection);
    }

    protected abstract String getContextID();

    /**
     * Registers the help context on the parent before building the composite with colSpan passed
     * to the widget factory.
     */
    public void createControl(Composite parent, int colSpan) {
        WorkbenchHelp.setHelp(parent, getContextID());

        fComposite = getWidgetFactory().createComposite(parent, SWT.NONE,
                colSpan);
    }

    public void createControl(Composite parent) {
        int nColumns = 1; //number of columns in a row

        // Delegates with a column count of 1.
        createControl(parent, nColumns);
    }

    protected abstract ISelectionChangedListener getSelectionChangedListener();

    protected ViewerFilter getFilter() {
        ViewerFilter filter;
        boolean includeMatches = true;

        // includeMatches=true is passed with the subclass's extensions, which are empty by
        // default.
        filter = new ResourceFilter(getFilterExtensions(), includeMatches);
        return filter;
    }

    protected void createTreeViewer(Composite parent,
            WorkbenchContentProvider contentProvider, ILabelProvider labelProvider) {

        fViewer = new TreeViewer(new Tree(parent,
                SWT.SINGLE | SWT.BORDER));
        fViewer.setContentProvider(contentProvider);
        fViewer.setLabelProvider(labelProvider);
        // The selection listener is attached before setInput, so subclasses receive every
        // selection from the start.
        fViewer.addSelectionChangedListener(this.getSelectionChangedListener());
        fViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
        ViewerFilter filter = this.getFilter();
        fViewer.addFilter(filter);
        fViewer.setSorter(new WorkbenchViewerSorter());

        // setTreeLayout's layout data is then replaced, keeping the same 320 by 200 hints but
        // adding a 20-pixel indent.
        setTreeLayout();

        // replace the default layout with an indented one
        Control tree = fViewer.getTree();
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = SIZING_SELECTION_PANE_WIDTH;
        data.heightHint = SIZING_SELECTION_PANE_HEIGHT;
        data.horizontalIndent = 20;
        tree.setLayoutData(data);
    }
    
    
    protected void createTreeViewer(Composite parent,
			ResourceTreeContentProvider contentProvider,
			ILabelProvider labelProvider) {
		
		fViewer = new TreeViewer(new Tree(parent, SWT.SINGLE | SWT.BORDER));
		fViewer.setContentProvider(contentProvider);
		fViewer.setLabelProvider(labelProvider);	
		 fViewer.addSelectionChangedListener(this.getSelectionChangedListener());
		fViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
		
		// Unlike the other overload, this one first applies a navigator ResourceFilter built with
		// includeMatches=false, then the getFilter filter. It keeps setTreeLayout's unindented
		// layout.
		final String[] extensions = new String[]{IFilterConstants.EMPTY_MESSAGE_NAMESPACES_FILTER};
		fViewer.addFilter(new com.ibm.etools.mft.navigator.resource.ResourceFilter(extensions, false));
		fViewer.setSorter(new WorkbenchViewerSorter());
		ViewerFilter filter = this.getFilter();
	    fViewer.addFilter(filter);
		setTreeLayout();
	}


	protected void setTreeLayout() {
        
		Tree tree = fViewer.getTree();
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = SIZING_SELECTION_PANE_WIDTH;
		data.heightHint = SIZING_SELECTION_PANE_HEIGHT;
		tree.setLayoutData(data);

    }

    /**
     * Returns null both for a null widget and for empty text. Whitespace is not trimmed, so " " is
     * returned unchanged.
     */
    public static String getText(Text txt) {
        String text = null;
        if (txt != null) {
            text = txt.getText();
            if (text == null || "".equals(text)) //$NON-NLS-1$
            {
                text = null;
            }
        }
        return text;
    }

    /**
     * Get the a list of the resource filter extensions.
     * 
     * @return List
     */
    protected List getFilterExtensions() {
        // The base list is empty; subclasses override this to supply the extensions passed to
        // ResourceFilter by getFilter.
        List filterExtensions = new ArrayList();

        return filterExtensions;

    }

}
