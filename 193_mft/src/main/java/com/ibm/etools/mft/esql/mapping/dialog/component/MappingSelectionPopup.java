/*
 * Shows a borderless, always-on-top list of candidate mappings, each drawn as "inputs -->
 * outputs". Double-clicking an entry opens the composer dialog or routine editor that fits both
 * the mapping root type and the mapping's statement type, then closes the popup. The caller must
 * start with showPopup: it calls create(), which runs createContents to capture the shell, fill
 * the list and attach listeners through install. The mappings vector and the list items share
 * indices, so a selection index leads straight back to its Mapping. Losing focus hides the popup
 * later on the UI thread, and disposing the list detaches the listeners again.
 */
package com.ibm.etools.mft.esql.mapping.dialog.component;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.mapping.actions.ReusableSubroutineHelper;
import com.ibm.etools.mft.esql.mapping.dialog.composer.CaseMappingExpressionComposerDialog;
import com.ibm.etools.mft.esql.mapping.dialog.composer.DataDeleteMappingExpressionComposerDialog;
import com.ibm.etools.mft.esql.mapping.dialog.composer.DataInsertMappingExpressionComposerDialog;
import com.ibm.etools.mft.esql.mapping.dialog.composer.DataUpdateMappingExpressionComposerDialog;
import com.ibm.etools.mft.esql.mapping.dialog.composer.MessageMappingExpressionComposerDialog;
import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.BaseMessageMappingRoot;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.DataDeleteMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataInsertMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataUpdateMappingRoot;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.CallStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.DeleteStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.InsertStatementImpl;
import com.ibm.etools.mft.model.mfmap.impl.UpdateStatementImpl;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Widget;

/**
 * Widget to choose Mapping Object to expand from Mapping Overview Viewer
 */
public class MappingSelectionPopup extends Window implements
		ControlListener, MouseListener, FocusListener, DisposeListener,
		Listener {

	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; //$NON-NLS-1$

	/**
	 * Holds the candidate mappings in display order; each element is cast to Mapping, and its
	 * index equals the index of its list item.
	 */
	private Vector mappings;

	private List mappingList;

	private Table mappingTable;

	private MappingDomain fMappingDomain;

	private TransformEditor fMappingEditor;

	/**
	 * Set in createContents and set to null by hide, so null here means the popup has already
	 * closed.
	 */
	private Shell fPopupShell;

	public MappingSelectionPopup(Shell parentShell, Vector mappings,
			MappingDomain mappingDomain, TransformEditor mappingEditor) {
		super(parentShell);
		fMappingDomain = mappingDomain;
		fMappingEditor = mappingEditor;
		this.mappings = mappings;
	}

	/**
	 * Concatenate Mapping Input and Output Objects into single string
	 */
	public String concatenateMappingObjects(EList mappingObjects,
			String delimiter) {
		// Only BaseMFTTreeNode elements add their item names; any other objects are skipped, and
		// an empty list returns "".
		String mappingObjectList = ""; //$NON-NLS-1$
		for (int i = 0; i < mappingObjects.size(); i++) {

			Object obj = mappingObjects.get(i);
			if (obj instanceof BaseMFTTreeNode) {
				BaseMFTTreeNode mappingObject = (BaseMFTTreeNode) obj;
				mappingObjectList += mappingObject.getItemName() + delimiter; 
			}
		}
		// Removes the trailing delimiter left by the loop; for nodes A and B with ", " the text
		// "A, B, " becomes "A, B".
		if (mappingObjectList.endsWith(delimiter)) {
			mappingObjectList = mappingObjectList.substring(0,
					mappingObjectList.length() - delimiter.length());
		}
		return mappingObjectList;
	}

	protected int getShellStyle() {
		// NO_TRIM drops the title bar and border, and ON_TOP keeps the popup above the editor it
		// was opened from.
		return SWT.NO_TRIM | SWT.ON_TOP;
	}

	/**
	 * @see Window#createContents(Composite)
	 */
	protected Control createContents(Composite parent) {

		// Window.create has already built the shell before it calls createContents, so getShell is
		// non-null here.
		fPopupShell = getShell();

		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH)); 

		mappingList = new List(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		mappingList.setLayoutData(new GridData(GridData.FILL_BOTH)); 

		mappingList.setLocation(1, 1);

		// Each item's text is stored at the same index as its mapping, which is what
		// launchComposer and getSelectedMapping rely on when they map a selection back.
		String[] mappingSelectionListItems = new String[mappings.size()];
		for (int i = 0; i < mappings.size(); i++) {
			Mapping mapping = (Mapping) mappings.get(i);
			mappingSelectionListItems[i] = setMappingSelectionListItems(mapping);
		}

		mappingList.setItems(mappingSelectionListItems);
		mappingList.setVisible(true);
		mappingList.setEnabled(true);
		// The info background and foreground system colours give the list the look of a tooltip.
		Color backgroundColor = parent.getDisplay().getSystemColor(
				SWT.COLOR_INFO_BACKGROUND);
		mappingList.setBackground(backgroundColor);
		Color foreForegroundColor = parent.getDisplay().getSystemColor(
				SWT.COLOR_INFO_FOREGROUND);
		mappingList.setForeground(foreForegroundColor);

		// Runs after the list exists, because install only attaches listeners when
		// okToUse(mappingList) passes.
		install();

		return composite;
	}

	protected void install() {
		if (okToUse(mappingList)) {
			if (okToUse(fPopupShell)) {
				fPopupShell.addMouseListener(this);
				fPopupShell.addControlListener(this);
			}
			mappingList.addMouseListener(this);
			mappingList.addListener(SWT.Selection, this);
			mappingList.addFocusListener(this);
			mappingList.addDisposeListener(this);
		}
	}

	public void controlResized(ControlEvent e) {
	}

	public void controlMoved(ControlEvent e) {
	}

	protected void launchComposer() {

		// Assumes an entry is selected, as after a double-click on one; getSelectedMapping is the
		// form that returns null when nothing is selected.
		Mapping selectedMapping = (Mapping) mappings.get(mappingList
				.getSelectionIndex());
		Shell shell = fMappingEditor.getShell();

		TransformMappingHelper mappingHelper = (TransformMappingHelper) selectedMapping
				.getEffectiveHelper();
		TransformMappingRoot mappingRoot = (TransformMappingRoot) fMappingDomain
				.getMappingRoot();

		TransformStatement mappingStatement = mappingHelper.getStatement();
		// Built once and logged by each of the three data-root branches when the statement type
		// does not fit.
		InternalError internalError = new InternalError(
				EsqlPlugin
						.getInstance()
						.getResourceBundle()
						.getString(
								"ExpressionEditor.error.unexpectedError")); 

		// The outer branch picks by root type and the inner branch by statement type; a
		// CallStatementImpl under any root except a warehouse root opens the called routine's
		// file.
		if (mappingRoot instanceof BaseMessageMappingRoot) {
			// Plain and conditional assignments both open the same message composer dialog.
			if (mappingStatement instanceof AssignmentStatement) {
				MessageMappingExpressionComposerDialog dialog = new MessageMappingExpressionComposerDialog(
						shell, selectedMapping, this.fMappingEditor);
				dialog.open();
			} else if (mappingStatement instanceof ConditionalAssignmentStatement) {
				MessageMappingExpressionComposerDialog dialog = new MessageMappingExpressionComposerDialog(
						shell, selectedMapping, this.fMappingEditor);
				dialog.open();
			} else if (mappingStatement instanceof SwitchStatement) {
				// Switch statements get the case dialog, which needs the helper and the mapping's
				// input and output lists as well as the editor.
				CaseMappingExpressionComposerDialog caseDialog = new CaseMappingExpressionComposerDialog(
						shell, this.fMappingEditor,
						mappingHelper, selectedMapping.getInputs(),
						selectedMapping.getOutputs());
				caseDialog.open();
			} else if (mappingStatement instanceof CallStatementImpl) {
				openEditorForCall((CallStatementImpl) mappingStatement);
			} else {
				EsqlUtil
						.logError(new InternalError(
								EsqlPlugin
										.getInstance()
										.getResourceBundle()
										.getString(
												"ExpressionEditor.error.invalidMessageType"))); 
			}
		} else if (mappingRoot instanceof DataDeleteMappingRoot) {
			if (mappingStatement instanceof CallStatementImpl) {
				openEditorForCall((CallStatementImpl) mappingStatement);
			} else if (mappingStatement instanceof DeleteStatementImpl) {
				DataDeleteMappingExpressionComposerDialog dialog = new DataDeleteMappingExpressionComposerDialog(
						shell, selectedMapping,
						fMappingEditor);
				dialog.open();
			} else {
				EsqlUtil.logError(internalError);
			}
		} else if (mappingRoot instanceof DataInsertMappingRoot) {
			if (mappingStatement instanceof CallStatementImpl) {
				openEditorForCall((CallStatementImpl) mappingStatement);
			} else if (mappingStatement instanceof InsertStatementImpl) {
				DataInsertMappingExpressionComposerDialog dialog = new DataInsertMappingExpressionComposerDialog(
						shell, selectedMapping, this.fMappingEditor);
				dialog.open();
			} else {
				EsqlUtil.logError(internalError);
			}
		} else if (mappingRoot instanceof DataUpdateMappingRoot) {
			if (mappingStatement instanceof CallStatementImpl) {
				openEditorForCall((CallStatementImpl) mappingStatement);
			} else if (mappingStatement instanceof UpdateStatementImpl) {
				DataUpdateMappingExpressionComposerDialog dialog = new DataUpdateMappingExpressionComposerDialog(
						shell, selectedMapping, this.fMappingEditor);
				dialog.open();
			} else {
				EsqlUtil.logError(internalError);
			}
		} else if (mappingRoot instanceof WarehouseMappingRoot) {
			// Warehouse mappings have no composer to open
		} else {
			EsqlUtil.logError(new InternalError(
							"ExpressionEditor.error.invalidNodeType")); 
		}
	}

	public void mouseDoubleClick(MouseEvent e) {
		// The composer runs before hide because it reads the list's selection, and hide disposes
		// the shell that contains the list.
		launchComposer();
		hide();
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
	}

	protected void uninstall() {
		if (okToUse(mappingList)) {
			// Each removal is guarded so that it runs only while the widgets are still undisposed.
			if (okToUse(fPopupShell))
				fPopupShell.removeControlListener(this);
			mappingList.removeMouseListener(this);
			mappingList.removeListener(SWT.Selection, this);
			mappingList.removeFocusListener(this);
			mappingList.removeDisposeListener(this);
		}
	}

	public void focusGained(FocusEvent e) {

	}

	public void focusLost(FocusEvent e) {
		// The overview viewer's control only supplies a Display; asyncExec postpones hide until
		// the current focus event has finished, so the shell is not disposed in the middle of that
		// event.
		Control control = ((TableTreeViewer) fMappingEditor.getOverviewViewer()).getControl();
		control.getDisplay().asyncExec(new Runnable() {
			public void run() {
				MappingSelectionPopup.this.hide();
			}
		});
	}

	Mapping getSelectedMapping() {
		// getSelectionIndex returns -1 when nothing is selected, which becomes a null result
		// instead of a failed lookup.
		int index = this.mappingList.getSelectionIndex();
		if (index < 0)
			return null;
		return (Mapping) this.mappings.get(index);
	}

	public void handleEvent(Event event) {

	}

	public void hide() {
		// Repeat calls do nothing: once the shell is disposed and the field is null, the guard
		// skips the body.
		if (fPopupShell != null && !fPopupShell.isDisposed()) {
			fPopupShell.setVisible(false);
			fPopupShell.dispose();
			fPopupShell = null;
		}
	}

	public boolean okToUse(Widget widget) {
		return (widget != null && !widget.isDisposed());
	}

	/**
	 * Builds one list entry with the inputs left of the arrow and the outputs right of it; input A
	 * and outputs X and Y give "A --> X, Y".
	 */
	public String setMappingSelectionListItems(Mapping selectedMapping) {
		String description = ""; //$NON-NLS-1$
		String targetName = concatenateMappingObjects(selectedMapping
				.getInputs(), ", "); //$NON-NLS-1$
		String sourceName = concatenateMappingObjects(selectedMapping
				.getOutputs(), ", "); //$NON-NLS-1$
		description += targetName + " --> " + sourceName; //$NON-NLS-1$ 
		return description;
	}

	/**
	 * Open the popup while showing a busy cursor
	 */
	public void showPopup() {

		// create() builds the shell and contents before the shell is shown; forcing focus onto the
		// list means a later focus loss triggers hide.
		Runnable openSelectionPopup = new Runnable() {
			public void run() {
				create();
				fPopupShell.setVisible(true);
				mappingList.forceFocus();
			}
		};

		// showWhile runs the runnable at once on the calling thread while the busy cursor shows,
		// so showPopup must be called on the UI thread.
		BusyIndicator.showWhile(getParentShell().getDisplay(),
				openSelectionPopup);
	}

	public void widgetDisposed(DisposeEvent e) {
		// When the list is disposed, whether through hide or otherwise, the listeners attached by
		// install are removed again.
		uninstall();
	}

	private void openEditorForCall(CallStatementImpl call) {

		String schemaName = call.getSchema();
		String fullName = call.getProcedure();

		// Looks up the routine by procedure and schema name within the project of the editor's
		// mapping file; only a file result is opened, so any other result leaves the call without
		// effect.
		IResource toExpand = EsqlPlugin.getInstance()
				.getSubroutineRegistry().findResourceForRoutineName(((IResource)fMappingEditor.getMappingFile()).getProject(), fullName, schemaName);

		if (toExpand instanceof IFile) {
			ReusableSubroutineHelper expandSubroutine = new ReusableSubroutineHelper();
			expandSubroutine.openEditor(fullName, (IFile) toExpand);
		}

	}
}
