/*
 * Shows a popup listing the functions inlined at an annotation, as a tree whose nesting follows
 * each callee's own inlined edges. setInput takes an array holding the annotation and an optional
 * line height, then builds the content, and a title label counts every node in the tree.
 * Double-clicking an item opens the callee in the source viewer and closes the popup. As a hover
 * it moves itself down one line so the annotated line stays visible, while the copy made by the
 * presenter creator stays put. Its function icon is made once and released in dispose.
 */
package com.ibm.etools.multicore.tuning.views.source.inlining;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineEdgeModel;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.source.SourceNavigator;
import com.ibm.etools.multicore.tuning.views.source.inlining.model.InliningAnnotation;
import com.ibm.etools.multicore.tuning.views.source.inlining.model.InliningAnnotationModel;
import com.ibm.etools.multicore.tuning.model.ui.util.ResourceDisposeListener;
import com.ibm.etools.multicore.tuning.model.ui.util.SWTUtil;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.eclipse.cdt.internal.ui.CPluginImages;
import org.eclipse.cdt.ui.CElementImageDescriptor;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.AbstractInformationControl;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.IInformationControlExtension2;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class InliningInformationControl extends AbstractInformationControl implements IInformationControlExtension2 {
	private boolean shiftDownOneLine=true; // true: moves info control down 1 line if shown as hover info
	private InliningAnnotation annotation;
	/**
	 * Stays zero, so setLocation shifts by nothing, unless setInput receives a second element.
	 */
	private int lineHeight=0;
	private Composite composite;
	private Label label;
	private Tree tree;
	private Image functionImage;

	public InliningInformationControl(Shell parentShell)
	{
		super(parentShell, true);
	}
	
	@Override
	public boolean hasContents() {
	      // Always true, so the control is shown even with no annotation, then with an empty tree
	      // and a count of 0.
	      return true;
	}
	public void setInput(Object input) {
		// The input must be an Object array whose first element is an InliningAnnotation and whose
		// optional second element is an Integer line height.
		Object args[] = (Object[])input;
		annotation = (InliningAnnotation)args[0];
		if (args.length > 1)
		{
			lineHeight = (Integer)args[1];
		}
	    // Content is built after the annotation is stored because createContent reads it.
	    create();
	}
	public IInformationControlCreator getInformationPresenterControlCreator() {
		return new IInformationControlCreator() {
			public IInformationControl createInformationControl(Shell parent) {
				InliningInformationControl control = new InliningInformationControl(parent);
				// The enlarged control opened from the hover keeps its given position rather than
				// moving down a line.
				control.shiftDownOneLine = false;
				return control;
			}
		};
	}
	protected void createContent(Composite parent) {
	    composite = new Composite(parent, SWT.NONE);
		composite.setLayout(GridLayoutFactory.fillDefaults().margins(2,2).spacing(1,1).create());
		List<IInlineEdgeModel> functions = annotation == null ? Collections.<IInlineEdgeModel>emptyList() : annotation.getEdges();
		label = new Label(composite, SWT.NONE);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Font bold = SWTUtil.makeBold(label.getFont());
		label.setFont(bold);
		// The bold font is handed to a ResourceDisposeListener on the label, tying it to the
		// label's lifetime.
		label.addDisposeListener(new ResourceDisposeListener(bold));
		tree = new Tree(composite, SWT.SINGLE);
		tree.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
		int nodeCount=0;
		for (IInlineEdgeModel edge : functions)
		{
			TreeItem treeItem = new TreeItem(tree, SWT.NONE);
			// buildChildren returns only descendants, so 1 is added for the top-level item itself.
			nodeCount += 1 + buildChildren(treeItem, edge);
		}
		tree.addMouseListener(new MouseAdapter() { 
			public void mouseDoubleClick(MouseEvent event) {
				TreeItem items[] = tree.getSelection();
				if ((items != null) && (items.length> 0))
				{
					IInlineEdgeModel edge = (IInlineEdgeModel)items[0].getData();
					// Each item's data is the edge set in buildChildren, so the cast holds for
					// every tree item.
					navigateToCallee(event.display, edge);
					dispose();
				}
			}});
		tree.addListener(SWT.DefaultSelection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				
			}
		});
		// Only a count of exactly 1 takes the singular title; 0 and larger counts take the plural.
		String titleMessage = nodeCount == 1 ? Messages.NL_InliningInformationControl_title : Messages.NL_InliningInformationControl_titlePlural;
		label.setText(new StringBuilder(String.valueOf(nodeCount)).append(" ").append(titleMessage).toString()); //$NON-NLS-1$
		// The backgrounds copy the tree's so the whole popup reads as one surface.
		parent.setBackground(tree.getBackground());
		composite.setBackground(tree.getBackground());
		label.setBackground(composite.getBackground());		
	}
	/**
	 * Fills the given item from the edge, recursively adds an item for each of the callee's child
	 * edges, and returns the number of items added below it. Example: an edge with two children,
	 * one of which has a child of its own, returns 3, and the caller counts 4.
	 */
	private int buildChildren(TreeItem treeItem, IInlineEdgeModel edge)
	{
		String name = edge.getCallee().getFunctionName().toString();
	    treeItem.setText(name);
	    treeItem.setImage(getFunctionImage());
	    treeItem.setData(edge);
	    List<IInlineEdgeModel> childEdges = edge.getCalleeNode().getChildEdges();
	    int n = 0;
	    if (childEdges != null)
	    {
	    	for (IInlineEdgeModel childEdge : childEdges)
	    	{
	    		n += 1 + buildChildren(new TreeItem(treeItem,  SWT.NONE), childEdge);
	    	}
	    }
	    // Each item is expanded so the full inlining chain is visible without clicking.
	    treeItem.setExpanded(true);
	    return n;
	}
	private void navigateToCallee(Display display, IInlineEdgeModel edge)
	{
		if (annotation == null)
		{
			return;
		}
	    IFunctionModel function = edge.getCallee();
	    InliningAnnotationModel model = annotation.getModel();
	    UUID dataContextId = model.getDataContextId();
	    // With a function scope the navigation is limited to it; otherwise the String overload,
	    // chosen by the cast, receives null.
	    IProfileTreeNode scope = model.getFunctionScope();
	    if (scope != null)
	    {
	    	SourceNavigator.navigateToFunctionInSourceViewer(display, function, dataContextId, scope);
	    }
	    else
	    {
	    	SourceNavigator.navigateToFunctionInSourceViewer(display, function, dataContextId, (String)null);
	    }	    
	}
	private Image getFunctionImage() {
	    if (functionImage == null) {
	      // One image is shared by all tree items and created on first use.
	      ImageDescriptor base = CPluginImages.DESC_OBJS_FUNCTION;
	      int flags = 2048;
	      ImageDescriptor id = new CElementImageDescriptor(base, flags, new Point(20, 16));
	      functionImage = id.createImage();
	    }
	    return functionImage;
	}
	@Override
	public void dispose() {
	  try {
	    if (functionImage != null) {
	      functionImage.dispose();
	      // Clearing the field makes a repeated dispose skip the image.
	      functionImage = null;
	    }
	  } finally {
	    super.dispose();
	  }
	}
	public Point computeSizeHint() {
		Point labelSize = label.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		Point treeSize = tree.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		int height = labelSize.y + treeSize.y + 5; // 5 for a few pixels of margins
		int width = Math.max(labelSize.x, treeSize.x) + 20; // 20 to scrollbars for tree or labels that don't show 1 line
		return new Point(width, height);
	}
	@Override
	public void setLocation(Point location)
	{
		// Shifting by the line height moves the hover below the annotated line; the caller's Point
		// is changed in place.
		if (shiftDownOneLine)
		{
			location.y += lineHeight;
		}
		super.setLocation(location);
	}	
	Tree getTree()
	{
		// Gives package-level code the tree built in createContent; it is null until content has
		// been created.
		return tree;
	}
}
