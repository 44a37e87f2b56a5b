/*
 * Base wizard page that builds a help-linked composite and a single-selection tree viewer rooted
 * at the workspace. Subclasses supply the help context id and the tree's selection listener.
 * createControl must build fComposite before subclasses add widgets to it. The two
 * createTreeViewer overloads wire the content and label providers, the listener, input, filters,
 * sorter and layout. getFilterExtensions feeds the extension filter and is empty by default.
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
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchViewerSorter;

public abstract class GeneratorViewerWizardPage extends BaseWizardPage implements IMSGGenWizardsConstants {

	public static final String copyright = "Licensed Material - Property of Example Vendor. (c)Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

	protected TreeViewer fViewer;
	/**
	 * Created by createControl; subclasses add their widgets to it and may replace its layout.
	 */
	protected Composite fComposite;

	//standard sizes for the selection pane
	protected static final int SIZING_SELECTION_PANE_WIDTH = 320;
	/**
	 * Pixel size hints for the tree control.
	 */
	protected static final int SIZING_SELECTION_PANE_HEIGHT = 200;

	public GeneratorViewerWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	protected abstract String getContextID();

	/**
	 * Creates the basic layout for the wizard page.
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	
	public void createControl(Composite parent, int ncolumns) {
		// Attaches the subclass's help context id to the parent before the page composite is
		// created.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getContextID());
		fComposite = getWidgetFactory().createComposite(parent, SWT.NULL, ncolumns);
	}

	public void createControl(Composite parent) {
		// The single-argument form builds a one-column composite.
		createControl(parent, 1);
	}

	/**
	 * Returns the listener notified when the tree selection changes.
	 */
	protected abstract ISelectionChangedListener getSelectionChangedListener();

	protected ViewerFilter getFilter(){

		// The filter is built from getFilterExtensions on each call.
		return new ResourceFilter(this.getFilterExtensions(), true);
	}

	/**
	 * Used with workspace content providers; the listener comes from the subclass, and the filter
	 * and sorter are added after the input is set.
	 */
	protected void createTreeViewer(Composite container, WorkbenchContentProvider fWorkbenchContentProvider, ILabelProvider labelProvider){

		fViewer = new TreeViewer(new Tree(container, SWT.SINGLE | SWT.BORDER));
		fViewer.setContentProvider(fWorkbenchContentProvider);
		fViewer.setLabelProvider(labelProvider);
		fViewer.addSelectionChangedListener(getSelectionChangedListener());
		fViewer.setInput(WorkbenchUtil.getWorkspaceRoot());
		fViewer.addFilter(getFilter());
		fViewer.setSorter(new WorkbenchViewerSorter());
		setTreeLayout();
		// Replaces the layout data that setTreeLayout just set, with the same 320x200 hints plus a
		// 20-pixel indent.
		Control tree = fViewer.getTree();
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = SIZING_SELECTION_PANE_WIDTH;
		data.heightHint = SIZING_SELECTION_PANE_HEIGHT;
		data.horizontalIndent = 20;
		tree.setLayoutData(data);
	}

	/**
	 * Used with navigator content providers; empty message namespaces are filtered out before the
	 * extension filter is applied, and no indent is added.
	 */
	protected void createTreeViewer(Composite container, ResourceTreeContentProvider provider, ILabelProvider labelProvider){

		fViewer = new TreeViewer(new Tree(container, SWT.SINGLE | SWT.BORDER));
		fViewer.setContentProvider(provider);
		fViewer.setLabelProvider(labelProvider);
		fViewer.addSelectionChangedListener(getSelectionChangedListener());
		fViewer.setInput(WorkbenchUtil.getWorkspaceRoot());

		// hide empty message namespaces
		String[] patterns = new String[] { IFilterConstants.EMPTY_MESSAGE_NAMESPACES_FILTER };

		fViewer.addFilter(new com.ibm.etools.mft.navigator.resource.ResourceFilter(patterns, false));
		fViewer.setSorter(new WorkbenchViewerSorter());
		fViewer.addFilter(getFilter());
		setTreeLayout();

	}

	protected void setTreeLayout(){

		Control tree = fViewer.getTree();
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Width 320 and height 200, filling horizontally.
		data.widthHint = this.SIZING_SELECTION_PANE_WIDTH;
		data.heightHint = this.SIZING_SELECTION_PANE_HEIGHT;
		tree.setLayoutData(data);
	}

	/**
	 * Returns null for a null box or empty text, otherwise the text untrimmed, so "  " is returned
	 * as is.
	 */
	public static String getText(Text textBox) {
		String text;
		if (textBox != null) {
			text = textBox.getText();
			if (text == null || "".equals(text)) { //$NON-NLS-1$
				return null;
			}
		} else {
			return null;
		}
		return text;
	}

	/**
	 * A new empty list on each call; subclasses override it to supply extensions for the filter.
	 */
	protected List getFilterExtensions() {
		List l = new ArrayList();
		return l;
	}
}
