/*
 * Shows a dialog where the user picks one JavaScript function from the page behind an
 * `IDOMDocument`, edits the arguments it will be called with, or defines a new one through
 * `AddFunctionDialog`. The tree is filled lazily: `DefferedManagerContentProvider` hands requests
 * to `FunctionTreeContentManager`, which makes and caches one `JavaScriptFunctionDeferredAdapter`
 * per element. That adapter reads function names, script text and bounds from the document's
 * `EventsDocumentAdapter` in the manager's fetch job. The selection listener sets
 * `selectedFunction` and fills the parameter field, `okPressed` writes the edited text back into
 * that function, and `getResult` returns it.
 */
package com.ibm.etools.qev.internal.edit;

import com.ibm.etools.qev.internal.QEVPluginImageHelper;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;
import com.ibm.etools.qev.model.impl.FunctionBounds;
import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.util.TextNodeUtil;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.progress.DeferredTreeContentManager;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;
import org.eclipse.ui.progress.PendingUpdateAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

public class SelectJavaScriptFunctionDialog extends SelectionDialog {
	
	
	/**
	 * Parameter names in a stored signature that the parameter field shows as "this" and "event";
	 * the mapping runs only when a selection fills the field, so `okPressed` stores the text
	 * exactly as the user leaves it.
	 */
	private final String THISOBJ = "thisObj";
	private final String THISEVENT = "thisEvent";

	private TreeViewer viewer;

	

	/**
	 * Supplies the children of one tree element, chosen by the element's type, for the deferred
	 * content manager.
	 */
	public class JavaScriptFunctionDeferredAdapter implements
			IDeferredWorkbenchAdapter {

		private final Object parentElement;
		private final AbstractTreeViewer viewer;
		private final IFile jspContext;
		private final IDOMDocument xmlDoc;

		public JavaScriptFunctionDeferredAdapter(Object parentElement,
				AbstractTreeViewer viewer, IFile jspContext, IDOMDocument xmlDoc) {
			this.parentElement = parentElement;
			this.viewer = viewer;
			this.jspContext = jspContext;
			this.xmlDoc = xmlDoc;
		}

		/**
		 * A project yields `jspContext` as its single child. `jspContext` yields one
		 * `JavaScriptFunction` per function name in the document. Any other file yields nothing,
		 * but `done` is still called so the pending placeholder goes away.
		 */
		public void fetchDeferredChildren(Object object, IElementCollector collector,
				IProgressMonitor monitor) {
			if (parentElement instanceof IProject) {
				collector.add(jspContext, null);
				collector.done();
			} else if (parentElement instanceof IFile) {
				if (parentElement == jspContext) {
					EventsDocumentAdapter pageInfo = (EventsDocumentAdapter) xmlDoc
							.getAdapterFor(EventsDocumentAdapter.class);
					Iterator names = pageInfo.getFunctionNames();
					while (names.hasNext()) {
						String funcname = (String) names.next();
						String params = null;
						Node scriptNode = pageInfo.getNodeForScript(funcname);
						if(null!=scriptNode){
							Node textNode = TextNodeUtil.findChildTextNode(scriptNode);
							if(null!=textNode){
								String text = textNode.getNodeValue();
								FunctionBounds bounds = pageInfo.getBoundsForScript(funcname);
								if(null!=text&&null!=bounds){
									int start = bounds.getFunctionStart();
									int end = bounds.getFunctionEnd();
									// The function's source is cut from the script text by its
									// stored offsets, and the parameters are the text between the
									// first '(' and the first ')'. For "function foo(a, b) {}"
									// this gives "a, b".
									String theScript = text.substring(start, end);
									int indexStart = theScript.indexOf('(');
									int indexEnd = theScript.indexOf(')');
									
									if (indexStart != -1 && indexEnd !=-1)
										params = theScript.substring(indexStart+1,indexEnd);
								}
							}
						}

						// A function is listed even when its source or bounds were not found; its
						// params then stay null and the label shows "foo()".
						JavaScriptFunction f = new JavaScriptFunction(funcname, params);
						collector.add(f, null);
					}
				}
				collector.done();
			}
		}

		/**
		 * No scheduling rule, so the fetch job is not serialized against other jobs.
		 */
		public ISchedulingRule getRule(Object object) {
			return null;
		}

		/**
		 * Only files expand, so function leaves show no expand arrow.
		 */
		public boolean isContainer() {
			return parentElement instanceof IFile;
		}

		public Object[] getChildren(Object o) {
			return null;
		}

		public ImageDescriptor getImageDescriptor(Object object) {
			return null;
		}

		/**
		 * Asks the viewer's own label provider for the text, trying plain, styled and then
		 * delegating styled providers in that order. The tree built in `createDialogArea` uses a
		 * `DelegatingStyledCellLabelProvider`, so the text comes from the wrapped styled provider.
		 */
		public String getLabel(Object o) {
			IBaseLabelProvider base = viewer.getLabelProvider();
			if ((base instanceof ILabelProvider)) {
				return ((ILabelProvider) viewer.getLabelProvider()).getText(o);
			}
			
			if ((base instanceof DelegatingStyledCellLabelProvider.IStyledLabelProvider)) {
				return ((DelegatingStyledCellLabelProvider.IStyledLabelProvider) viewer.getLabelProvider())
						.getStyledText(o).getString();
			}
			
			if ((base instanceof DelegatingStyledCellLabelProvider)) {
				DelegatingStyledCellLabelProvider d = (DelegatingStyledCellLabelProvider) base;
				return d.getStyledStringProvider().getStyledText(o).getString();
			}
			
			return null;
		}

		public Object getParent(Object o) {
			return null;
		}

		public void dispose() {

		}
	}

	/**
	 * Deferred content manager that reuses one adapter per tree element instead of creating one on
	 * every lookup.
	 */
	public class FunctionTreeContentManager extends DeferredTreeContentManager {

		private Map<Object, JavaScriptFunctionDeferredAdapter> adapters = new HashMap<Object, JavaScriptFunctionDeferredAdapter>();
		private final AbstractTreeViewer viewer;
		private final IFile jspContext;
		private final IDOMDocument xmlDoc;

		public FunctionTreeContentManager(AbstractTreeViewer viewer,
				IWorkbenchPartSite site, IFile jspContext, IDOMDocument xmlDoc) {
			super(viewer, site);
			this.viewer = viewer;
			this.jspContext = jspContext;
			this.xmlDoc = xmlDoc;
		}

		protected String getFetchJobName(Object parent,
				IDeferredWorkbenchAdapter adapter) {
			return super.getFetchJobName(parent, adapter);
		}

		/**
		 * Placeholder shown under a node while its children are still being fetched.
		 */
		protected PendingUpdateAdapter createPendingUpdateAdapter() {
			PendingUpdateAdapter updateAdapter = new PendingUpdateAdapter() {
				public String getLabel(Object o) {
					return ResourceHandler.SelectFunctionDialog_Searching;
				}
			};
			return updateAdapter;
		}

		/**
		 * Adapters are keyed by element equality in a `HashMap`, so an element's first lookup
		 * creates the adapter and later lookups return the same one.
		 */
		protected IDeferredWorkbenchAdapter getAdapter(Object element) {
			JavaScriptFunctionDeferredAdapter adapter = (JavaScriptFunctionDeferredAdapter) adapters
					.get(element);
			if (adapter == null) {
				adapter = new JavaScriptFunctionDeferredAdapter(element,
						viewer, jspContext, xmlDoc);
				adapters.put(element, adapter);
			}
			return adapter;
		}

		/**
		 * Disposes every cached adapter and empties the cache.
		 */
		public void dispose() {
			for (JavaScriptFunctionDeferredAdapter adapter : adapters.values())
				adapter.dispose();
			adapters.clear();
		}
	}

	/**
	 * Gives each tree element an icon and a styled label by its type; images come from a
	 * `LocalResourceManager` that frees them when this provider is disposed.
	 */
	public class SelectFunctionTreeLabelProvider implements
			DelegatingStyledCellLabelProvider.IStyledLabelProvider {
		private LocalResourceManager manager;
		private IFile jspContext;

		public SelectFunctionTreeLabelProvider(Display display, IFile jspContext) {
			this.manager = new LocalResourceManager(
					JFaceResources.getResources(display));
			this.jspContext = jspContext;
		}

		/**
		 * `jspContext`, other files and functions each get their own icon, and any other element
		 * gets none. `createImageWithDefault` falls back to JFace's default image if a descriptor
		 * cannot be loaded.
		 */
		public Image getImage(Object element) {
			Image img = null;
			
			if (element instanceof IFile) {
				if (element == jspContext) {
					img = manager.createImageWithDefault(QEVPluginImageHelper.getInstance()
							.getImageDescriptor("icons/wn_xml16.gif"));
				} else {
					img = manager.createImageWithDefault(QEVPluginImageHelper.getInstance()
							.getImageDescriptor("icons/jscript.gif"));
				}
			} else if (element instanceof JavaScriptFunction){
				img = manager.createImageWithDefault(QEVPluginImageHelper.getInstance()
						.getImageDescriptor("icons/function_obj.gif"));
			}else {
				img = null;
			}
			return img;
		}

		/**
		 * `jspContext` shows a heading string instead of its file name. A function shows its name
		 * followed by its parameters in qualifier style, so name "foo" with params "a, b" renders
		 * "foo(a, b)" with the bracketed part greyed. Unknown element types get null.
		 */
		public StyledString getStyledText(Object element) {
			StyledString string = null;
			if (element instanceof IFile) {
				if (element == jspContext) {
					string = new StyledString(
							ResourceHandler.SelectFunctionDialog_head);
				} else {
					IFile handle = (IFile) element;
					String name = handle.getName();
					string = new StyledString(name);
				}
			} else if (element instanceof JavaScriptFunction) {
				JavaScriptFunction handle = (JavaScriptFunction) element;
				String name = handle.getName();
				
				string = new StyledString(name);
				
				String params = handle.getParams();
				if(params==null)
					params = "";
				string.append("(" + params + ")", StyledString.QUALIFIER_STYLER);
				
			} else if (element instanceof PendingUpdateAdapter) {
				string = new StyledString(
						ResourceHandler.SelectFunctionDialog_Searching);
			} else if (element instanceof IProject) {
				string = new StyledString(
						((IProject) element).getName());
			}
			return string;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
			this.manager.dispose();
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}

	/**
	 * Connects the tree to `FunctionTreeContentManager`. Because `getElements` equals
	 * `getChildren`, the children of the input `jspContext`, which are its functions, become the
	 * root items.
	 */
	public static class DefferedManagerContentProvider implements
			ITreeContentProvider {
		private FunctionTreeContentManager manager;

		public DefferedManagerContentProvider(FunctionTreeContentManager manager) {
			this.manager = manager;
		}

		public Object[] getChildren(Object parentElement) {
			return manager.getChildren(parentElement);
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			return manager.mayHaveChildren(element);
		}

		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public void dispose() {
			manager.dispose();
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * Set by the selection listener to the chosen function, or null when none is chosen;
	 * `getResult` and `okPressed` read it.
	 */
	private JavaScriptFunction selectedFunction = null;

	private TreeViewer pageActionsViewer;

	

	/**
	 * The parameter label and field are enabled only while a non-file element is selected.
	 */
	private Label paramsLabel;

	private Text paramsText;

	private Button addFunction;

	/**
	 * Input of the tree and owner of the listed functions.
	 */
	private final IFile jspContext;

	/**
	 * Document whose `EventsDocumentAdapter` supplies function names, script nodes and bounds.
	 */
	private final IDOMDocument xmlDoc;

	

	/**
	 * Passed unchanged to `AddFunctionDialog`.
	 */
	private final IEvent event;
	
	
	
	/**
	 * Keeps the selection in at most one of the two viewers: selecting in one clears the other.
	 * The listener is removed around each `setSelection(null)` so that clearing does not call back
	 * into this method.
	 */
	private final ISelectionChangedListener selectionListener = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			Object source = event.getSource();
			ISelection selection = null;
			if (source == viewer) {
				selection = viewer.getSelection();
				if(pageActionsViewer!=null){
					pageActionsViewer.removeSelectionChangedListener(selectionListener);
					pageActionsViewer.setSelection(null, true);
					pageActionsViewer.addSelectionChangedListener(selectionListener);
				}
				
			} else if (source == pageActionsViewer) {
				selection = pageActionsViewer.getSelection();
				
				viewer.removeSelectionChangedListener(selectionListener);
				viewer.setSelection(null, true);
				viewer.addSelectionChangedListener(selectionListener);	
			}

			if (selection instanceof IStructuredSelection) {
				Object selectedObj = ((IStructuredSelection)selection).getFirstElement();
				// Button 0 is the OK button.
				Button okButton = getButton(0);
				if(null!=okButton){
					if(null!=selectedObj && selectedObj instanceof JavaScriptFunction){
						
						okButton.setEnabled(true);
						
						
						selectedFunction = (JavaScriptFunction)selectedObj;
						String rawParams = selectedFunction.getParams();
						// Splits the stored params on commas, trims each token, maps `thisObj` and
						// `thisEvent` and joins with ", ". "thisObj,thisEvent, x" becomes "this,
						// event, x"; null params give an empty field.
						StringTokenizer tokenizer = new StringTokenizer(rawParams != null ? rawParams : "", ",");
						String params = "";
						boolean bFirst = true;
						while(tokenizer.hasMoreTokens()) {
							if(bFirst)
								bFirst = false;
							else
								params += ", "; 
							String token = tokenizer.nextToken().trim(); 

							if(token.equals(THISOBJ))
								params += "this";
							else if(token.equals(THISEVENT))
								params += "event";
							else	
								params += token;
						}
						paramsText.setText(params);
							
						
					}else{
						// Files, placeholders and an empty selection disable OK and clear the
						// choice, so `getResult` then returns an empty array.
						okButton.setEnabled(false);
						selectedFunction = null;
					}

				}
				paramsLabel.setEnabled(selectedObj!= null && !(selectedObj instanceof IFile));
				paramsText.setEnabled(selectedObj!= null && !(selectedObj instanceof IFile));
			}

		}
	};
	
	
	
	

	public SelectJavaScriptFunctionDialog(Shell parentShell,IFile jspContext, IDOMDocument xmlDoc, IEvent event) {
		super(parentShell);
		this.jspContext = jspContext;
		this.xmlDoc = xmlDoc;
		this.event = event;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell shell) {
		// Title is set before the superclass configures the rest of the shell.
		shell.setText(ResourceHandler.SelectFunctionDialog_Title);
		super.configureShell(shell);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayoutFactory.swtDefaults().spacing(LayoutConstants.getSpacing())
				.margins(LayoutConstants.getMargins()).applyTo(composite);
		// Preferred size of 400 by 300 pixels for the whole dialog area.
		GridDataFactory.fillDefaults().grab(true, true).hint(400, 300).applyTo(composite);

		Label text = new Label(composite, SWT.LEFT);
		text.setText(ResourceHandler.SelectFunctionDialog_TreeLabel);
		
		Composite col2 = new Composite(composite, SWT.NONE);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(col2);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(col2);		
		

		
		Composite bgroup1 = new Composite(col2, SWT.NONE);		
		GridLayoutFactory.fillDefaults().applyTo(bgroup1);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(bgroup1);
				
		// Single selection, so `getFirstElement` in the listener covers the entire selection.
		viewer = new TreeViewer(bgroup1, SWT.SINGLE | SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(viewer.getTree());
		viewer.setLabelProvider(new DelegatingStyledCellLabelProvider(
				new SelectFunctionTreeLabelProvider(parent.getDisplay(),
						jspContext)));
		viewer.setContentProvider(new DefferedManagerContentProvider(
				new FunctionTreeContentManager(viewer, null, jspContext, xmlDoc)));
		// Files sort before functions, which sort before everything else. Names are compared only
		// for `String` elements, so two functions or two files compare as equal.
		viewer.setComparator(new ViewerComparator() {
			public int compare(Viewer viewer, Object o1, Object o2) {
				int cat1 = category(o1);
				int cat2 = category(o2);
				if (cat1 != cat2)
					return cat1 - cat2;
				String name1 = null;
				String name2 = null;
				if (o1 instanceof String)
					name1 = (String) o1;
				if (o2 instanceof String)
					name2 = (String) o2;
				if (name1 == null)
					name1 = "";
				if (name2 == null)
					name2 = "";
				return name1.compareTo(name2);
			}

			public int category(Object element) {
				if (element instanceof IFile)
					return 0;
				
				if (element instanceof JavaScriptFunction)
					return 1;
				
				return 2;
			}
		});

		viewer.addSelectionChangedListener(selectionListener);

		// Double-click confirms only when OK is enabled, which means a function is selected.
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent e) {
				if (getButton(0).isEnabled()) {
					okPressed();
				}
			}
		});
		// Setting the input starts the deferred fetch of `jspContext`'s functions; the tree shows
		// the placeholder until the fetch ends.
		viewer.setInput(jspContext);
		setResult(Arrays.asList(new Object[] { viewer.getSelection() }));

		Composite bgroup2 = new Composite(bgroup1, SWT.NONE);		
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(bgroup2);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(bgroup2);		
		
		paramsLabel = new Label(bgroup2, SWT.NONE);
		paramsLabel.setText(ResourceHandler.SelectFunctionDialog_ParamsLabel);
		
		paramsText = new Text(bgroup2, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(paramsText);
		
		//Button area
		Composite bgroup = new Composite(col2, SWT.NONE);		
		GridLayoutFactory.fillDefaults().applyTo(bgroup);
		GridDataFactory.fillDefaults().applyTo(bgroup);
		
		addFunction = new Button(bgroup, SWT.PUSH);
		addFunction.setText(ResourceHandler.SelectFunctionDialog_NewFunction);
		GridDataFactory.defaultsFor(addFunction).align(SWT.FILL, SWT.BEGINNING).applyTo(
				addFunction);
		
		// Gathers the names of the existing functions to give to `AddFunctionDialog`. If that
		// dialog ends with OK, the new function is added to the tree later on the UI thread.
		addFunction.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				EventsDocumentAdapter pageInfo = (EventsDocumentAdapter) xmlDoc
						.getAdapterFor(EventsDocumentAdapter.class);
				Iterator names = pageInfo
						.getFunctionNames();
				ArrayList<String> functionNames = new ArrayList<String>();
				while (names.hasNext()) {
					functionNames.add((String) names.next());
				}
				final AddFunctionDialog dialog = new AddFunctionDialog(getShell(),
						jspContext, event, functionNames
						.toArray(new String[functionNames
						.size()]));
				if (dialog.open() == Window.OK)
					viewer.getControl().getDisplay()
					.asyncExec(new Runnable() {
						public void run() {
							String functionStr = dialog
							.getFunctionString();
							// "bar(x, y)" becomes name "bar" with params "x, y". A string without
							// both parentheses is used whole as the name, with the default params
							// "thisObj, thisEvent".
							int indexStart = functionStr.indexOf('(');
							int indexEnd = functionStr.indexOf(')');
							JavaScriptFunction f = null;
							
							if(indexStart != -1 && indexEnd !=-1)
								f = new JavaScriptFunction(
										functionStr.substring(0,indexStart),
										functionStr.substring(indexStart+1,indexEnd));
							else
								f = new JavaScriptFunction(
										functionStr,"thisObj, thisEvent");
								
									
							// Adds the new function under `jspContext` in the viewer only; it is
							// not selected, so OK stays as it was.
							viewer.add(jspContext, f);
						}
					});
			}
		});
		
		
		return composite;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// OK starts disabled and is enabled only once a function is selected.
		super.createButtonsForButtonBar(parent);
		Button okButton = getButton(0);
		okButton.setEnabled(false);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.dialogs.SelectionDialog#getResult()
	 */
	public Object[] getResult() {

		// Returns the chosen function as a single-element array, or an empty array when no
		// function is chosen.
		if (selectedFunction!=null)
			return new Object[] { selectedFunction };
		return new Object[0];
	}


	
	/*
	 * 
	 * @see org.eclipse.jface.window.Window#okPressed()
	 */
	protected void okPressed() {
		// Relies on `selectedFunction` being set, which holds because OK and double-click act only
		// while a function is selected. The field's text is stored as typed, replacing the
		// function's params.
		selectedFunction.setParams(paramsText.getText());
		super.okPressed();
	}
	
}
