/*
 * Builds a check-box tree of push-to-client configuration elements with a description column,
 * Select All and Deselect All buttons, hover tips and a compare dialog. Checking in the tree, the
 * buttons and checkAllItems all keep each element's export flag in step with its box.
 * checkStateChanged also pushes a group's new state down to its children and recomputes the
 * parent's checked or grayed state from its siblings. Setting checks through the viewer raises no
 * check events, so the buttons notify the stored external listener themselves. Double-clicking an
 * element marked different or conflicting opens a read-only two-way compare of its file against
 * the file it would replace.
 */
package com.ibm.etools.systems.pushtoclient.ui.forms;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationRoot;
import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationElement;
import com.ibm.etools.systems.pushtoclient.ui.PushToClientResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.CompareUI;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.structuremergeviewer.DiffNode;
import org.eclipse.compare.structuremergeviewer.DiffTreeViewer;
import org.eclipse.compare.structuremergeviewer.Differencer;
import org.eclipse.compare.structuremergeviewer.IDiffContainer;
import org.eclipse.compare.structuremergeviewer.IStructureComparator;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.team.internal.ui.synchronize.LocalResourceTypedElement;

public class PushToClientConfigurationsForm extends Composite
	implements ICheckStateListener, ISelectionChangedListener, Listener {

	private CheckboxTreeViewer _treeViewer;
	/**
	 * Holds only the most recently added listener; the button handlers call it directly, while
	 * every added listener also stays registered on the viewer.
	 */
	private ICheckStateListener _externalListener;
	private Button _selectAllButton;
	private Button _deselectAllButton;

	/**
	 * The tree and buttons are created as children of parent, not of this composite, so they take
	 * part in parent's layout; the tree must exist before the buttons are added below it.
	 */
	public PushToClientConfigurationsForm(Composite parent, int style) {
		super(parent, style);
		_treeViewer = createTableTree(parent);
		createSelectButtons(parent);
	}

	/**
	 * Listeners added here hear user clicks through the viewer and also the synthetic events fired
	 * by Select All and Deselect All.
	 */
	public void addCheckStateListener(ICheckStateListener listener) {
		_treeViewer.addCheckStateListener(listener);
		_externalListener = listener;
	}

	protected CheckboxTreeViewer createTableTree(Composite parent) {
		CheckboxTreeViewer treeViewer =
			new CheckboxTreeViewer(
				parent,
				SWT.FULL_SELECTION | SWT.SINGLE | SWT.V_SCROLL | SWT.BORDER);
		treeViewer.getTree().setLinesVisible(true);
		treeViewer.getTree().setHeaderVisible(true);
		GridData treeData = new GridData(GridData.FILL_BOTH);
		treeData.heightHint = 200;
		treeData.widthHint = 500;
		treeData.grabExcessHorizontalSpace = true;
		treeViewer.getTree().setLayoutData(treeData);

		TreeViewerColumn column1 = new TreeViewerColumn(treeViewer, SWT.NONE);
		column1.getColumn().setWidth(350);
		column1.getColumn().setMoveable(true);
		column1.getColumn().setText(
			PushToClientResources.LabelForConfigurationColumn);

		TreeViewerColumn descriptionColumn =
			new TreeViewerColumn(treeViewer, SWT.NONE);
		descriptionColumn.getColumn().setWidth(350);
		descriptionColumn.getColumn().setMoveable(true);
		descriptionColumn.getColumn().setText(
			PushToClientResources.LabelForDescriptionColumn);

		treeViewer.setContentProvider(new PushToClientCheckboxTreeContentProvider());
		treeViewer.setLabelProvider(
			new DecoratingPushToClientCheckboxTreeLabelProvider(
				new PushToClientCheckboxTreeLabelProvider(),
				new PushToClientLabelDecorator()));
		// Registering this form routes every user check toggle through checkStateChanged, which
		// updates export flags and parent or child state.
		treeViewer.addSelectionChangedListener(this);
		treeViewer.addCheckStateListener(this);
		// The provider supplies each item's checked and grayed state whenever the viewer updates
		// it, so the initial boxes come from the elements rather than from this form.
		treeViewer.setCheckStateProvider(new PushToClientCheckStateProvider());

		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				handleDoubleClick(event);
			}
		});

		// Shared by every tip label: when the pointer leaves a label, that label's tip shell is
		// disposed.
		Listener labelListener = new Listener() {
			public void handleEvent(Event event) {
				Label label = (Label) event.widget;
				Shell shell = label.getShell();
				switch (event.type) {
					case SWT.MouseExit :
						shell.dispose();
						break;
				}
			}
		};

		treeViewer.getTree().addListener(SWT.MouseHover, new Listener() {
			private Shell _tipShell = null;
			private Label _tipLabel = null;

			public void handleEvent(Event event) {
				Tree tree = _treeViewer.getTree();
				switch (event.type) {
					case SWT.MouseHover :
						TreeItem item = tree.getItem(new Point(event.x, event.y));
						if (item != null) {
							// Only one tip shell is kept; a hover over a new item disposes the
							// previous one before building the next.
							if (_tipShell != null && !_tipShell.isDisposed())
								_tipShell.dispose();
							_tipShell = new Shell(getShell(), SWT.NO_FOCUS | SWT.ON_TOP | SWT.TOOL);
							Display display = getDisplay();
							_tipShell.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
							FillLayout layout = new FillLayout();
							layout.marginWidth = 2;
							_tipShell.setLayout(layout);
							_tipLabel = new Label(_tipShell, SWT.NONE);
							_tipLabel.setForeground(display.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
							_tipLabel.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
							_tipLabel.setData("_TREEITEM", item);
							String tipText = getTipText(item);
							_tipLabel.setText(tipText);
							_tipLabel.addListener(SWT.MouseExit, labelListener);
							Point size = _tipShell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
							// The tip is placed over the item's first-column cell, at its top-left
							// corner in display coordinates, sized to fit its text.
							Rectangle rect = item.getBounds(0);
							Point pt = _treeViewer.getTree().toDisplay(rect.x, rect.y);
							_tipShell.setBounds(pt.x, pt.y, size.x, size.y);
							_tipShell.setVisible(true);
						}
						break;
					case SWT.Dispose :
					case SWT.KeyDown :
					case SWT.MouseMove :
						{
							// Nothing to close if no tip has been shown or it was already cleared.
							if (_tipShell == null)
								break;
							_tipShell.dispose();
							_tipShell = null;
							_tipLabel = null;
						}
				}
			}

			/**
			 * 	Get the content of the item tooltip
			 */
			private String getTipText(TreeItem item) {
				// Falls back to the item's own label text when the data is not a configuration
				// element, the file is missing or too large, or its content is not pure ASCII.
				Object data = item.getData();
				if (data instanceof IConfigurationElement) {
					IConfigurationElement element = (IConfigurationElement) data;
					File f = element.getFile();
					if (f != null) {
						long len = f.length();
						// Only files under 20000 bytes are read, so a tip never holds a whole
						// large file; for example a 25000-byte file shows the item text instead.
						if (f.exists() && len < 20000) {
							int totalSize = (int) f.length();
							byte buffer[] = new byte[totalSize];
							FileInputStream stream = null;
							try {
								stream = new FileInputStream(f);
								stream.read(buffer, 0, totalSize);
							} catch (FileNotFoundException e) {
							} catch (IOException e) {
							} finally {
								if (stream != null) {
									try {
										stream.close();
									} catch (IOException e) {
									}
								}
							}
							String result = new String(buffer);
							// The content is used only if every character is ASCII, so binary
							// files never appear in the tip.
							if (result.matches("\\A\\p{ASCII}*\\z")) {
								return result;
							}
						}
					} else {
						// Elements without a backing file may carry their content in memory; that
						// text is shown as is.
						String buffer = element.getBuffer();
						if (buffer != null)
							return buffer;
					}
				}
				return item.getText();
			}
		});

		return treeViewer;
	}

	/**
	 * Creates the Select All and Deselect All buttons in the given parent composite
	 */
	public void createSelectButtons(Composite parent) {

		Composite buttonComposite = new Composite(parent, SWT.NONE);
		buttonComposite.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		// Three equal columns although only two buttons are added, so each button takes a third of
		// the row.
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = true;
		buttonComposite.setLayout(layout);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		_selectAllButton =
			SystemWidgetHelpers.createPushButton(
				buttonComposite,
				PushToClientResources.ButtonSelectAll,
				this,
				PushToClientResources.TooltipForSelectButton);
		((GridData) _selectAllButton.getLayoutData()).grabExcessHorizontalSpace = false;

		_deselectAllButton =
			SystemWidgetHelpers.createPushButton(
				buttonComposite,
				PushToClientResources.ButtonDeselectall,
				this,
				PushToClientResources.TooltipForDeselectButton);
		((GridData) _deselectAllButton.getLayoutData()).grabExcessHorizontalSpace = false;
	}

	/**
	 * Sets the input to the configuration form
	 */
	public void setInput(final ConfigurationRoot root) {
		// The content provider turns the root into the top-level rows; later toggles look up each
		// element's parent to decide when the root has been reached.
		_treeViewer.setInput(root);
	}
	
	// selection changes are ignored
	public void selectionChanged(SelectionChangedEvent event) {

	}

	/**
	 * Handles the internal button press events
	 */
	public void handleEvent(Event event) {

		// For select all button - check all configurations
		if (event.widget == _selectAllButton) {
			// Checked first and read back afterwards, so the loop sees the newly checked elements
			// and marks each of them for export.
			_treeViewer.setAllChecked(true);

			Object[] checkedElements = _treeViewer.getCheckedElements();
			for (Object check : checkedElements) {
				IConfigurationElement element = (IConfigurationElement) check;
				element.setToExport(true);
			}

			if (_externalListener != null) {
				CheckStateChangedEvent evt =
					new CheckStateChangedEvent(_treeViewer, checkedElements, true);
				_externalListener.checkStateChanged(evt);
			}
		}

		// for deselect all button - uncheck all configurations
		if (event.widget == _deselectAllButton) {
			// Read before unchecking: after setAllChecked(false) the list would be empty and no
			// export flags could be cleared or reported.
			Object[] checkedElements = _treeViewer.getCheckedElements();
			for (Object check : checkedElements) {
				IConfigurationElement element = (IConfigurationElement) check;
				element.setToExport(false);
			}
			_treeViewer.setAllChecked(false);

			if (_externalListener != null) {
				CheckStateChangedEvent evt =
					new CheckStateChangedEvent(_treeViewer, checkedElements, false);
				_externalListener.checkStateChanged(evt);
			}
		}
	}

	/**
	 * Same as Select All, but fires no event to the external listener.
	 */
	public void checkAllItems() {
		_treeViewer.setAllChecked(true);

		Object[] checkedElements = _treeViewer.getCheckedElements();
		for (Object check : checkedElements) {
			IConfigurationElement element = (IConfigurationElement) check;
			element.setToExport(true);
		}
	}
	
	public boolean areItemsChecked() {
		Object[] checked = _treeViewer.getCheckedElements();
		
		// True as soon as any element is checked; a lone checked child counts.
		return (checked != null && checked.length != 0);
	}

	/**
	 * For example, unchecking child A of a group whose other child B is still checked clears A's
	 * export flag, finds one of two children unchecked, and leaves the group gray-checked with
	 * export still set.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		boolean checked = event.getChecked();
		IConfigurationElement element = ((IConfigurationElement) event.getElement());
		IConfigurationElement parent = element.getParent();

		// update the export flag of the element itself
		element.setToExport(checked);

		// if a group is toggled, apply the new state to all children
		if (element.hasChildren()) {
			// Cascades the box to every descendant in the viewer and clears any gray on the group
			// itself, since its whole subtree now matches.
			_treeViewer.setSubtreeChecked(element, checked);
			_treeViewer.setGrayed(element, false);

			// Only the direct children's export flags are set here, while the viewer's boxes are
			// cascaded through the whole subtree.
			IConfigurationElement[] children = element.getChildren();
			for (int i = 0; i < children.length; i++) {
				IConfigurationElement child = children[i];
				child.setToExport(checked);
			}
		}

		// Top-level elements have the root as parent, which has no box, so nothing above them is
		// updated.
		if (!(parent instanceof ConfigurationRoot)) {
			IConfigurationElement[] children = parent.getChildren();
			if (children != null) {

				// if all children share the new state, give it to the parent
				if ((checked && areAllChecked(children, checked))
					|| (!checked && areAllChecked(children, checked))) {
					_treeViewer.setChecked(parent, checked);
					_treeViewer.setGrayed(parent, false);
					parent.setToExport(checked);
				} else {

					// if not all children checked, gray checked parent
					_treeViewer.setGrayChecked(parent, true);
					parent.setToExport(true);
				}
			}
		}
	}

	/**
	 * Counts siblings whose viewer box matches the target state and returns true only when all
	 * match; an empty array gives 0 == 0 and so returns true.
	 */
	private boolean areAllChecked(IConfigurationElement[] children, boolean checked) {
		int total = 0;
		int numofChecked = 0;
		int numofUnchecked = 0;
		for (int i = 0; i < children.length; i++) {
			IConfigurationElement child = children[i];
			total++;
			if (checked) {
				if (_treeViewer.getChecked(child)) {
					numofChecked++;
				}
			} else {
				if (!_treeViewer.getChecked(child))
					numofUnchecked++;
			}
		}
		if (checked) {
			if (numofChecked == total)
				return true;
		} else {
			if (numofUnchecked == total)
				return true;
		}

		return false;
	}

	public void setEnabled(boolean enabled) {
		if (!enabled) {
			// Disabling first opens the top two levels so the read-only tree still shows its
			// groups' contents.
			_treeViewer.expandToLevel(2);
		}
		_treeViewer.getTree().setEnabled(enabled);
		// The buttons are hidden rather than disabled, so a disabled form offers no bulk check
		// controls.
		_selectAllButton.setVisible(enabled);
		_deselectAllButton.setVisible(enabled);
	}

	private void handleDoubleClick(DoubleClickEvent event) {
		IStructuredSelection s = (IStructuredSelection) event.getSelection();
		Object element = s.getFirstElement();
		if (element == null)
			return;

		if (element instanceof IConfigurationElement) {
			IConfigurationElement configurationElement = (IConfigurationElement) element;
			// Only elements flagged as different or conflicting have a counterpart file worth
			// comparing; other double-clicks do nothing.
			if (configurationElement.isDifferent() || configurationElement.isConflicting())
				doCompare(configurationElement);
		}
	}

	private void doCompare(IConfigurationElement element) {
		CompareConfiguration cc = new CompareConfiguration();
		// Both sides are read-only, and the save-confirmation property is turned off along with
		// them.
		cc.setLeftEditable(false);
		cc.setRightEditable(false);
		cc.setProperty("org.eclipse.compare.internal.CONFIRM_SAVE_PROPERTY", new Boolean(false));

		File file = element.getFile();
		File defaultFile = element.getFileToReplace();
		if (file == null || defaultFile == null)
			return;
		IPath path1 = new Path(file.getAbsolutePath());
		IPath path2 = new Path(defaultFile.getAbsolutePath());
		// getFileForLocation returns null for a location outside the workspace, so the compare
		// runs only when both files resolve to existing workspace files, and returns silently
		// otherwise.
		final IResource res1 =
			ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path1);
		final IResource res2 =
			ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path2);

		if (res1 == null || !res1.exists() || res2 == null || !res2.exists())
			return;

		CompareEditorInput fInput = new CompareEditorInput(cc) {

			private IStructureComparator getStructure(IResource input) {
				if (input instanceof IFile) {
					IStructureComparator rn = new LocalResourceTypedElement(input);
					return rn;
				}
				return null;
			}

			protected Object prepareInput(IProgressMonitor monitor)
				throws InvocationTargetException, InterruptedException {

				try {
					CompareConfiguration cc = getCompareConfiguration();
					// The element's own file is the left, incoming side and the file it would
					// replace is the right, original side.
					cc.setRightLabel(PushToClientResources.Compare_Original);
					cc.setLeftLabel(PushToClientResources.Compare_Incoming);
				} catch (Exception e) {
				}

				IStructureComparator c1 = getStructure(res1);
				IStructureComparator c2 = getStructure(res2);

				// Each difference found becomes a DiffNode under its parent, which builds the tree
				// the diff viewer shows.
				Differencer d = new Differencer() {
					@Override
					protected Object visit(Object parent, int description, Object ancestor, Object left, Object right) {
						return new DiffNode(
							(IDiffContainer) parent,
							description,
							(ITypedElement) ancestor,
							(ITypedElement) left,
							(ITypedElement) right);
					}
				};
				// A two-way comparison with no ancestor, between the incoming and original files.
				return d.findDifferences(false, monitor, null, null, c1, c2);
			}

			public Viewer createDiffViewer(Composite parent) {
				final Viewer diffViewer = new DiffTreeViewer(parent, getCompareConfiguration()) {
					protected void fillContextMenu(IMenuManager manager) {
						super.fillContextMenu(manager);

					}

				};

				return diffViewer;
			}
		};

		CompareUI.openCompareDialog(fInput);
		return;
	}

}
