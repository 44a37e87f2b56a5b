package com.ibm.etools.mft.dotnet.dialog;

import com.ibm.etools.fcb.dialogs.SimpleDialogWithBoldHeader;
import com.ibm.etools.mft.dotnet.DotNETAssembly;
import com.ibm.etools.mft.dotnet.Messages;
import com.ibm.etools.mft.dotnet.contributor.DotNETDndContributor;
import com.ibm.etools.mft.dotnet.utility.TypeUtility;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.MethodType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Tree of classes and their methods from an assembly; the value returned on close is the list of
 * checked methods.
 */
public class DotNETClassesSelectionDialog extends SimpleDialogWithBoldHeader {
	public static String EMPTY_STRING = ""; //$NON-NLS-1$

	private DotNETAssembly assembly;
	private List<String> existingProcedures;
	protected List<MethodType> selectedMethods = new ArrayList<MethodType>();
	
	protected CheckboxTreeViewer treeViewer;
	protected ITreeContentProvider treeContentProvider;
	protected ILabelProvider treeLabelProvider;
	protected ICheckStateListener treeCheckStateListener;
	protected ViewerFilter treeViewerFilter;
	protected ViewerSorter treeViewerSorter;
	
	public DotNETClassesSelectionDialog(DotNETAssembly assembly, List<String> existingProcedures) {
		super(EMPTY_STRING);
		this.assembly = assembly;
		this.existingProcedures = existingProcedures;
		descriptionLabel = Messages.dotNETClassesSelection;
		// Clears the list so the result reflects only this dialog's checks.
		selectedMethods.clear();
	}
	
	
	protected Control createDialogBody(Composite parent) {
		Composite treeComposite = getWidgetFactory().createComposite(parent, SWT.BORDER);
		GridData layoutData = new GridData(GridData.FILL_BOTH);

		int width = 100;
		layoutData.heightHint = 200;
		layoutData.widthHint = width;
		treeComposite.setLayoutData(layoutData);
		
		treeComposite.setLayout(new GridLayout(1, true));
		
		Tree originalTree = new Tree(treeComposite, SWT.CHECK);
		originalTree.setBackground(parent.getBackground());
		originalTree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		treeViewer = new CheckboxTreeViewer(originalTree);
		treeViewer.setContentProvider(getTreeContentProvider());
		treeViewer.setLabelProvider(getTreeLabelProvider());
		treeViewer.addFilter(getViewerFilter());
		treeViewer.setSorter(getViewerSorter());
		// Level 2 shows the classes and their methods expanded at once.
		treeViewer.setAutoExpandLevel(2);
		treeViewer.addCheckStateListener(getCheckStateListener());
		treeViewer.setInput(assembly);
		
		// Existing procedures must be checked before overloads are coloured, and both need the
		// input already set so tree items exist.
		initAccessible(originalTree);
		applySelected();
		disableOverloadedMethods();
	
		return treeComposite;
	}
	
	/**
	 * Returns true if no earlier method of the same class has the same name
	 */
	protected boolean isFirstMethod(MethodType method) {
		String methodName = method.getName();
		// Names of methods that come before the given one in the content provider's order for the
		// same class.
		Set<String> prevDefined = new HashSet<String>();
		ClassType parent = (ClassType) treeContentProvider.getParent(method);
		Object [] methods = treeContentProvider.getChildren(parent);
		for (Object meth : methods) {
			MethodType currentMethod = (MethodType) meth;
			String currentMethodName = currentMethod.getName();
			// Duplicates are judged by declaration order from the content provider, not by the
			// sorted display order.
			if (currentMethod.equals(method)) {
				//If methodName is in prev defined, return false
				return !prevDefined.contains(methodName);
			}
			prevDefined.add(currentMethodName);
		}
		// Reached only if the method is not among its parent's children.
		return true;
	}
	
	/**
	 * .NET has a concept of overloading which is not supported when generating SQL. For instance, a class
	 * declares the following methods:
	 * 
	 * <pre>
	 * public int calculate(int a) {}
	 * public int calculate (int a, int b) {}
	 * </pre>
	 * 
	 * generating 2 CREATE PROCEDURE statements with the same procedure name ("calculate") must result
	 * in an error. 
	 * 
	 * As such, every overload after the first is shown in a "disabled" color in the dialog.
	 */
	protected void disableOverloadedMethods()  {
		Tree tree = treeViewer.getTree();
		Display display = Display.getCurrent();
		Color disabledColor = display.getSystemColor(SWT.COLOR_DARK_GRAY);
		
		// Only tree items already created are visited; with auto-expand level 2 these are the
		// classes and their methods.
		for(int i = 0; i < tree.getItemCount(); i++) {
			TreeItem classItem = tree.getItem(i);
			for(int j = 0; j < classItem.getItemCount(); j++) {
				TreeItem methodItem = classItem.getItem(j);
				MethodType method = (MethodType) methodItem.getData();
				if (!isFirstMethod(method)) {
					methodItem.setForeground(disabledColor);
				}	
			}
		}
	}
	/**
	 * <code>ICheckStateListener</code> for when an entry of the tree is checked or unchecked.
	 * 
	 * @return the check state listener
   	 */
	protected ICheckStateListener getCheckStateListener() {
		if(treeCheckStateListener == null) {
			treeCheckStateListener = new ICheckStateListener() {
				public void checkStateChanged(CheckStateChangedEvent event) {
					updateCheckedState(event.getElement(), event.getChecked());
				}
			};
		}
		
		return treeCheckStateListener;
	}
	
	
	protected Control createButtonBar(Composite parent) {
		Control control = super.createButtonBar(parent);
		updateDialogButtons();
		
		return control;
	}

	protected ITreeContentProvider getTreeContentProvider() {
		if(treeContentProvider == null) {
			treeContentProvider = new ITreeContentProvider() {

				public Object[] getChildren(Object element) {
					if(element instanceof DotNETAssembly) {
						return((DotNETAssembly)element).getAllClasses().toArray();
					} else if(element instanceof ClassType) {
						return ((ClassType)element).getMethods().getMethod().toArray();
					}
					
					return new Object[0];
				}

				public Object getParent(Object element) {
					if(element instanceof MethodType) {
						return ((MethodType)element).eContainer().eContainer();
					}
					return null;
	
				}
				public boolean hasChildren(Object element) {
					if(getChildren(element).length > 0) {
						return true;
					} 
					
					return false;
				}
				public Object[] getElements(Object inputElement) {
					return getChildren(inputElement);
				}
				public void dispose() {
				}
				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				}

			};
		}
		return treeContentProvider;
	}
	
	protected ILabelProvider getTreeLabelProvider() {
		if(treeLabelProvider == null) {
			treeLabelProvider = new ILabelProvider() {

				public Image getImage(Object element) {

					if(element instanceof ClassType) {
						return DotNETDndContributor.DOTNET_CLASS_IMAGE;
					} 
					else if (element instanceof MethodType) {
						return DotNETDndContributor.DOTNET_METHOD_IMAGE;
					}
					
					return null;
				}

				public String getText(Object element) {
					if(element instanceof ClassType) {
						return DotNETAssembly.getFullyQualifiedClassName((ClassType)element);
					} 
					else if (element instanceof MethodType) {
						return ((MethodType) element).getName();
					}
					
					return(EMPTY_STRING);
				}
				public boolean isLabelProperty(Object element, String property) {
					return false;
				}
				public void addListener(ILabelProviderListener listener) {
				}
				public void dispose() {
				}
				public void removeListener(ILabelProviderListener listener) {
				}
			};
		}
		return treeLabelProvider;
	}

	/**
	 * 
	 * Invoked when a checkbox is checked. For ClassType it would invoke {@link #classTypeChecked}, for 
	 * MethodType element it will invoke {@link #methodTypeChecked}
	 * 
	 * @param element
	 * @param checkedState
	 */
	protected void updateCheckedState(Object element, boolean checkedState) {
		if(element instanceof ClassType) {
			classTypeChecked(element, checkedState);
		}
		if(element instanceof MethodType) {
			methodTypeChecked(element, checkedState);	
		}
		
		updateDialogButtons();
	}
	
	/**
	 * Enables the OK button only when at least one element is checked.
	 */
	private void updateDialogButtons() {
		if(okButton != null) {
			// okButton is null until the button bar is created, so calls before then are skipped.
			okButton.setEnabled(treeViewer.getCheckedElements().length > 0);
		}
	}
	
	/**
	 * When a class type is checked, the class and its children are checked.
	 * @param element
	 * @param checkedState
	 */
	protected void classTypeChecked(Object element, boolean checkedState) {
		treeViewer.setChecked(element, checkedState);
		// if this class has been checked, then should also check the associated children
		checkHierarchy((ClassType)element, checkedState);
		}
	
	/**
	 * When a method is checked, it is checked and the parent is updated via {@link #grayCheckParent}.
	 * Overloads after the first are never checked.
	 * 
	 */
	protected void methodTypeChecked(Object element, boolean checkedState) {
		MethodType currentMethod = (MethodType) element;
		if (!isFirstMethod(currentMethod)) {
			// Checking a later overload is forced to unchecked so at most the first method of a
			// given name can be selected.
			checkedState = false;
		}
		
		treeViewer.setChecked(element, checkedState);
		grayCheckParent(element, checkedState);
	}
	
	/**
	 * Checks and grays the parents of a checked element. On uncheck, the parents are only
	 * unchecked when no other child is still checked.
	 * 
	 * @param clicked
	 * @param checkedState
	 */
	protected void grayCheckParent(Object clicked, boolean checkedState) {
		Object parent = treeContentProvider.getParent(clicked);
		if(parent == null) {
			return;
		} else {
			if(!checkedState) {
				Object[] children = treeContentProvider.getChildren(parent);
				for (int i = 0; i < children.length; i++) {
					if(clicked == children[i]){
						continue;
					}
					// On uncheck the parent stays checked while any sibling is still checked.
					if(treeViewer.getChecked(children[i])){	// another child is still checked, no need to change parent
						return;
					}
				}
			}
			treeViewer.setChecked(parent, checkedState);
			// A checked parent is also shown grayed, meaning partly selected, even when all of its
			// children are checked.
			treeViewer.setGrayed(parent, checkedState);
			grayCheckParent(parent, checkedState);
		}
	}
	
	/**
	 * Sets the check state on the <code>ClassType</code> specified and its children
	 * 
	 * @param clazz
	 * @param checked
	 */
	protected void checkHierarchy(ClassType clazz, boolean checked) {
		treeViewer.setSubtreeChecked(clazz, checked);
	}
	
	protected ViewerFilter getViewerFilter() {
		if(treeViewerFilter == null) {
			treeViewerFilter = new ViewerFilter() {
				public boolean select(Viewer viewer, Object parentElement, Object element) {
					if (element instanceof ClassType) {
						ClassType classType = (ClassType) element;
						// Classes appear only when visible and holding at least one ESQL-enabled
						// method, matching getNonDotNETComputeClasses.
						if(classType.isVisible()) {
							if(assembly.hasEnabledMethods((ClassType) element)) {
								return true;
							}
							else {
								return false;
							}
						}
						else {
							return false;
						}
					}
					else if (element instanceof MethodType) {
						// filter out any methods not supported via ESQL.
						if(TypeUtility.isESQLMethod((MethodType) element) != null) {
							return false;
						}
						else {
							return true;
						}
					}
					return true;
				}
			};
		}
		return treeViewerFilter;
	}
		
	protected ViewerSorter getViewerSorter() {
		if(treeViewerSorter == null) {
			treeViewerSorter = new ViewerSorter() {
			};
		}
		return treeViewerSorter;
	}	


	public Object getValue() {
		return selectedMethods;
	}
	
	public synchronized void close() {
		// Checked methods are collected before the widgets are disposed; class entries are ignored
		// and only methods are returned.
		updateSelectedItems();
		super.close();
	}
	
	private void updateSelectedItems() {
		
		Object[] checked = treeViewer.getCheckedElements();
		for(int i = 0; i < checked.length; i++) {
			Object checkedObj = checked[i];
			if(checkedObj instanceof MethodType) {
				selectedMethods.add((MethodType)checkedObj);
			}
		}
	}
	
	/**
	 * Checks the <code>MethodType</code>s matching the existing procedure names.
	 */
	protected void applySelected() {
		// for each saved method, check that we can find a matching one in the dotnet classes
		// and check them.
		for(String procName : existingProcedures) {
			// Procedure names without a matching method in this assembly are skipped silently.
			MethodType method = assembly.findMethodTypeFor(procName);
			if(method != null) {
				methodTypeChecked(method, true);
			}
		}
	}	
}
