/*
 * Edits a table cell by hosting a DialogSelectionField inside a three-column composite. The
 * accepted types are always the primitive types plus whatever QName the caller gave. createControl
 * builds the field with the filter, scope, WSDL definition and editable object set beforehand.
 * activate attaches listeners and deactivate removes them. Default selection or mouse-up applies
 * the value, while focus loss or Escape cancels. When a value can't be selected, doSetValue widens
 * the accepted types and tries again.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.constants.IEConstants;

import org.eclipse.core.resources.IResource;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.wsdl.Definition;

public class ArtifactSelectionCellEditor extends CellEditor
{

	protected Object fFieldSelection;

	protected QName fTypeQName;

	protected ISelectionField fSelectionField;

	protected ISelectionFilter fSelectionFilter;

	private Composite fMainComposite;

	private boolean fIsControlCreated;

	private IResource fScopeResource;

	protected static final int NUM_LINES = 6;

	private Object editableObject;

	private Definition definition;

	public ArtifactSelectionCellEditor(QName qname, IResource scopeResource)
	{
		fTypeQName = qname;
		fScopeResource = scopeResource;
		// The given qname must be a QNameComposite or null, because organizeSelectionType casts
		// it.
		organizeSelectionType();
	}

	protected void organizeSelectionType()
	{
		/**
		 * let primitive type always be displayed
		 */
		QNameComposite oldQNameComposite = (QNameComposite) fTypeQName;
		// The primitive types come first, and the earlier composite is nested after them.
		fTypeQName = new QNameComposite(new QName[]
		{ IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES });
		((QNameComposite) fTypeQName).addQName(oldQNameComposite);
	}

	protected Control createControl(Composite parent)
	{
		fMainComposite = createMainComposite(parent);

		// The span of 3 fills the three grid columns from createMainComposite, and 6 lines are
		// shown.
		fSelectionField = createSelectionField(fTypeQName, 6, 3, 6);
		// The filter is applied only here, so setSelectionFilter has to be called before the
		// control is created.
		if (fSelectionFilter != null)
		{
			fSelectionField.addSelectionFilter(fSelectionFilter);
		}
		fSelectionField.setSelectionScope(fScopeResource);
		fSelectionField.createControls(fMainComposite);

		fIsControlCreated = true;
		return fMainComposite;
	}

	protected Composite createMainComposite(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);

		// Three equal columns with zero margins and spacing let the field fill the cell exactly.
		GridLayout gridLayout = new GridLayout(3, true);
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		composite.setLayout(gridLayout);

		composite.setBackground(ColorConstants.listBackground);

		return composite;
	}

	protected ISelectionField createSelectionField(QName qname, int selectionMode, int horizontalSpan, int numLinesVisible)
	{
		DialogSelectionField selectionField = new DialogSelectionField();
		selectionField.setSelectableType(qname);
		selectionField.setHorizontalSpan(horizontalSpan);
		selectionField.setSelectionMode(selectionMode);
		selectionField.setNumLinesVisible(numLinesVisible);
		selectionField.setLightWeight(true);
		// The definition and editable object are read only at creation, so setWSDLDefinition and
		// setEditableObject must come before createControl.
		selectionField.setWSDLDefinition(definition);
		selectionField.setEditableObject(editableObject);
		return selectionField;
	}

	protected Object doGetValue()
	{
		if (fSelectionField == null)
		{
			return null;
		}
		// The first selection read from the field is cached, and later calls reuse it rather than
		// reading the field again.
		if (fFieldSelection == null)
		{
			fFieldSelection = fSelectionField.getSelection();
		}
		// The base class validity check decides the result, and an invalid selection yields null
		// rather than the cached object.
		if (!isCorrect(fFieldSelection))
		{
			return null;
		}
		return fFieldSelection;
	}

	protected void doSetFocus()
	{
		fSelectionField.setFocus();
	}

	protected void doSetValue(Object value)
	{
		if (fSelectionField != null)
		{
			// If the field rejects the value, the accepted types are widened and the selection is
			// retried once, with the retry's result ignored.
			if (!fSelectionField.setSelection(value))
			{
				// A composite is recognised when its local name equals QNameComposite's class
				// string.
				if (QNameComposite.class.toString().equals(fTypeQName.getLocalName()))
				{
					QNameComposite qnameComposite = (QNameComposite) fTypeQName;
					// if the selection contains the primitive types, widen them to all primitive types
					if (qnameComposite.removeQName(IEConstants.SELECTION_QNAME_PRIMITIVE_TYPES))
					{
						// Starting from {primitive, old}, removal gives {old, all-primitive}.
						// organizeSelectionType then wraps that as {primitive, {old,
						// all-primitive}}.
						qnameComposite.addQName(IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES);
						organizeSelectionType();
					}
				}
				else
				{
					// A non-composite type is replaced outright by all primitive types.
					fTypeQName = IEConstants.SELECTION_QNAME_ALL_PRIMITIVE_TYPES;
				}

				fSelectionField.setSelectableType(fTypeQName);
				fSelectionField.setSelection(value);
			}
		}
	}

	protected Listener fFocusListener = new Listener()
	{
		public void handleEvent(Event event)
		{
			fireCancelEditor();
		}
	};

	protected Listener fKeyListener = new Listener()
	{
		public void handleEvent(Event event)
		{
			// Only an Escape key-down cancels, and other keys pass through to the field.
			if (event.type == SWT.KeyDown && event.keyCode == SWT.ESC)
			{
				fireCancelEditor();
			}
		}
	};

	protected Listener fFieldMouseListener = new Listener()
	{
		public void handleEvent(Event event)
		{
			// This assumes the mouse-up comes from a Table, and any mouse-up on a live table
			// applies the editor.
			Table table = (Table) event.widget;
			if (table != null && !table.isDisposed())
			{
				TableItem[] selection = table.getSelection();
				@SuppressWarnings("unused")
				int selectionLength = selection.length;
				applyEditor();
			}
		}
	};

	protected Listener fSelectionListener = new Listener()
	{
		public void handleEvent(Event event)
		{
			// Only default selection, such as Enter or a double-click in the table, commits the
			// value.
			if (event.type == SWT.DefaultSelection)
			{
				Table table = (Table) event.widget;
				if (table != null && !table.isDisposed())
				{
					TableItem[] selection = table.getSelection();
					@SuppressWarnings("unused")
					int selectionLength = selection.length;
					applyEditor();
				}
			}
		}
	};

	public ISelectionField getSelectionField()
	{
		return fSelectionField;
	}

	public void setSelectionFilter(ISelectionFilter selectionFilter)
	{
		this.fSelectionFilter = selectionFilter;
	}

	public void applyEditor()
	{

		// Marking the value valid first means the value-changed and apply notifications report a
		// valid state to listeners.
		setValueValid(true);
		fireEditorValueChanged(true, true);
		fireApplyEditorValue();

	}

	public void activate()
	{

		super.activate();
		addListeners();
		// getControl must already exist here, so activate relies on the control being created.
		Shell grabShell = getControl().getShell();
		if (grabShell != null)
		{
			// force the shell to be the focus point
			grabShell.setFocus();
		}
		if (fIsControlCreated)
		{
			fIsControlCreated = false;
		}
	}

	public void deactivate()
	{
		// Listeners are detached before the base class deactivates, while the composite is still
		// checked for disposal.
		removeListeners();
		super.deactivate();
	}

	protected void removeListeners()
	{
		// An uncreated or disposed composite means there is nothing to detach. fSelectionField is
		// created together with the composite.
		if (fMainComposite == null || fMainComposite.isDisposed())
		{
			return;
		}
		fSelectionField.removeEventListener(SWT.KeyDown, fKeyListener);
		fSelectionField.removeEventListener(SWT.DefaultSelection, fSelectionListener);
		fSelectionField.removeEventListener(SWT.FocusOut, fFocusListener);
		fSelectionField.removeEventListener(SWT.MouseUp, fFieldMouseListener);
	}

	protected void fireCancelEditor() {
		super.fireCancelEditor();
		// After cancelling, any error message left from editing is cleared.
		setErrorMessage(null);
	}

	protected void addListeners()
	{
		if (fMainComposite == null || fMainComposite.isDisposed())
		{
			return;
		}
		// These are the same four event types that removeListeners detaches, keeping attach and
		// detach paired.
		fSelectionField.addEventListener(SWT.DefaultSelection, fSelectionListener);
		fSelectionField.addEventListener(SWT.FocusOut, fFocusListener);
		fSelectionField.addEventListener(SWT.MouseUp, fFieldMouseListener);
		fSelectionField.addEventListener(SWT.KeyDown, fKeyListener);
	}

	public void setWSDLDefinition(Definition definition)
	{
		this.definition = definition;
	}

	public Object getEditableObject()
	{
		return editableObject;
	}

	public void setEditableObject(Object editableObject)
	{
		this.editableObject = editableObject;
	}

}
