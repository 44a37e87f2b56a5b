/*
 * Builds an SWT editor for one column condition and keeps it in step with an
 * ISingleColumnConditionData. update stores the data and fills the column and operator combos.
 * updateConditionValuesStates then picks which of four stacked ValuePart editors shows the
 * right-hand side, and that editor is filled from the data. Every widget event ends in
 * notifyStatus, which sends the result of validateWholePart to the observers of a lazily made
 * Observable. getColumnCondition writes the edited column, operator and right-hand side back into
 * the same data object, so createControls and update must run first or there is nothing to write
 * into.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationalQueryVariableValue;
import com.ibm.etools.sdo.ui.internal.BinaryValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.IBinaryValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.IMultiValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.IQueryVariableValue;
import com.ibm.etools.sdo.ui.internal.ISingleQueryColumn;
import com.ibm.etools.sdo.ui.internal.ISingleValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.MultiValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.ObservableClass;
import com.ibm.etools.sdo.ui.internal.QueryVariableValue;
import com.ibm.etools.sdo.ui.internal.SingleValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.Status;
import com.ibm.etools.sdo.ui.internal.data.ISingleColumnConditionData;
import com.ibm.etools.sdo.ui.internal.data.SingleColumnConditionData;
import com.ibm.etools.sdo.ui.internal.nls.ResourceHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Edits one column condition: a column, an operator and the right-hand side the operator takes.
 * A comparison or LIKE takes one value (a column, a constant or a variable with a name and type),
 * BETWEEN a low and a high value, IN a comma-separated list, and IS NULL nothing. Every change is
 * validated and the status sent to the observers.
 */
public class SingleColumnConditionPart implements Listener {

	/** One of the right-hand side editors that the details area stacks. */
	public abstract class ValuePart implements Listener {
		/**
		 * The root of this editor. Each subclass constructor creates it inside the composite that
		 * the details StackLayout stacks, and the outer part makes it the top control when this
		 * editor is chosen.
		 */
		protected Composite fComposite;

		public Composite getComposite() {
			return fComposite;
		}

		/**
		 * Returns an ERROR status with a message for the first missing input, or an OK status.
		 * validateWholePart only asks the editor that is on top.
		 */
		public abstract IStatus validatePart();

		/** Shows the right-hand side of a condition. */
		public abstract void updateWidgets(ISingleQueryColumn rhs);

		/** Writes the edited right-hand side into the condition. */
		public abstract void createRHSQueryColumn(ISingleColumnConditionData data);

		/**
		 * Any change in an editor's widgets revalidates the whole condition, not just this editor,
		 * and tells the observers.
		 */
		public void handleEvent(Event event) {
			notifyStatus();
		}
	}

	/**
	 * The editor of one value: a column of the table, a constant, or a variable (a parameter of
	 * the query) whose name is made from the value unless it is overridden.
	 */
	public class BinaryOperatorPart extends ValuePart {
		/**
		 * Editable combo: either a listed column name, or free text that is a constant or the
		 * value a variable name is made from.
		 */
		protected Combo wtValueCombo;
		protected Button wtOverrideButton;
		protected Text wtVariableNameText;
		protected Combo wtVariableTypeCombo;
		/**
		 * When checked, the value becomes a variable, and the name, override and type widgets are
		 * enabled only then.
		 */
		protected Button wtVariableButton;

		public BinaryOperatorPart(Composite parent) {
			fComposite = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout(2, false);
			layout.marginWidth = 0;
			fComposite.setLayout(layout);
			new Label(fComposite, SWT.NONE).setText(ResourceHandler.SingleColumnConditionPart_Value___3);
			wtValueCombo = new Combo(fComposite, SWT.BORDER);
			wtValueCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			wtVariableButton = new Button(fComposite, SWT.CHECK);
			wtVariableButton.setText(ResourceHandler.SingleColumnConditionPart_Name___6);
			wtVariableNameText = new Text(fComposite, SWT.BORDER);
			wtVariableNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			wtOverrideButton = new Button(fComposite, SWT.CHECK);
			wtOverrideButton.setText(ResourceHandler.SingleColumnConditionPart_Over_ride_Variable_Name_5);
			GridData data = new GridData();
			data.horizontalSpan = 2;
			wtOverrideButton.setLayoutData(data);
			new Label(fComposite, SWT.NONE).setText(ResourceHandler.SingleColumnConditionPart_Type______7);
			wtVariableTypeCombo = new Combo(fComposite, SWT.READ_ONLY);
			wtVariableTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			wtValueCombo.addListener(SWT.Modify, this);
			wtVariableButton.addListener(SWT.Selection, this);
			wtOverrideButton.addListener(SWT.Selection, this);
			wtVariableNameText.addListener(SWT.Modify, this);
			wtVariableTypeCombo.addListener(SWT.Selection, this);
			// Sets the enabled states before any event, so the variable widgets start disabled
			// while the new check box is unchecked.
			updateVariableStates();
		}

		public void handleEvent(Event event) {
			// Only the value, variable and override widgets can change the generated name or the
			// enabled states. Edits to the name or type just revalidate through the superclass.
			if (event.widget == wtValueCombo || event.widget == wtVariableButton || event.widget == wtOverrideButton) {
				// The name follows the value only while it is not overridden, so a name typed
				// under override survives later value edits.
				if (wtVariableButton.getSelection() && !wtOverrideButton.getSelection()) {
					wtVariableNameText.setText(SingleColumnConditionData.createVariableNameFromValue(wtValueCombo.getText()));
				}
				updateVariableStates();
			}
			super.handleEvent(event);
		}

		private void updateVariableStates() {
			boolean variable = wtVariableButton.getSelection();
			wtOverrideButton.setEnabled(variable);
			wtVariableNameText.setEnabled(variable);
			// The name can be typed into only under override. Otherwise it is enabled but
			// read-only and holds the generated name.
			wtVariableNameText.setEditable(variable && wtOverrideButton.getSelection());
			wtVariableTypeCombo.setEnabled(variable);
		}

		public void updateWidgets(ISingleQueryColumn rhs) {
			// Reads the outer columnConditionData, which the outer updateWidgets stores before
			// calling this method. With no data, both lists stay empty.
			List columns = columnConditionData != null ? columnConditionData.getColumnList() : null;
			wtValueCombo.removeAll();
			if (columns != null) {
				wtValueCombo.setItems((String[]) columns.toArray(new String[columns.size()]));
			}
			List types = columnConditionData != null ? columnConditionData.getVariableTypeList() : null;
			wtVariableTypeCombo.removeAll();
			if (types != null) {
				wtVariableTypeCombo.setItems((String[]) types.toArray(new String[types.size()]));
			}
			// Only a single-value right-hand side fills the fields. Any other kind, or null,
			// leaves the check boxes and the name as they were.
			IQueryVariableValue value = rhs instanceof ISingleValueQueryColumn ? ((ISingleValueQueryColumn) rhs).getVariableValue() : null;
			if (value != null) {
				// A column name wins over a constant or variable value when both are present.
				String text = value.getColumnName() != null ? value.getColumnName() : value.getVariableValue();
				wtValueCombo.setText(text != null ? text : ""); //$NON-NLS-1$
				boolean variable = value.getVariableName() != null;
				wtVariableButton.setSelection(variable);
				wtVariableNameText.setText(variable ? value.getVariableName() : ""); //$NON-NLS-1$
				// Override is ticked when the stored name differs from the one
				// createVariableNameFromValue makes from the text, so a hand-made name is kept on
				// later value edits.
				wtOverrideButton.setSelection(variable && !value.getVariableName().equals(SingleColumnConditionData.createVariableNameFromValue(text)));
				if (value.getVariableType() != null && types != null) {
					// A stored type missing from the list gives index -1, which SWT's Combo.select
					// ignores, so the default below then applies.
					wtVariableTypeCombo.select(types.indexOf(value.getVariableType()));
				}
			}
			// Falls back to the first type, so a newly checked variable passes the type check in
			// validatePart.
			if (wtVariableTypeCombo.getSelectionIndex() == -1 && wtVariableTypeCombo.getItemCount() > 0) {
				wtVariableTypeCombo.select(0);
			}
			updateVariableStates();
		}

		public IStatus validatePart() {
			// In variable mode the value text may be empty, but a name and a type are required. In
			// constant mode only the value text is checked. Whitespace alone counts as empty in
			// both.
			if (wtVariableButton.getSelection()) {
				if (wtVariableNameText.getText().trim().length() == 0) {
					return new Status(IStatus.ERROR, ResourceHandler.SingleColumnConditionPart_Variable_Name_cannot_be_empty_13);
				}
				if (wtVariableTypeCombo.getSelectionIndex() == -1) {
					return new Status(IStatus.ERROR, ResourceHandler.SingleColumnConditionPart_A_Value_Type_should_be_entered_14);
				}
			} else if (wtValueCombo.getText().trim().length() == 0) {
				return new Status(IStatus.ERROR, ResourceHandler.SingleColumnConditionPart_Please_enter_a_Value_11);
			}
			return new Status(IStatus.OK, ""); //$NON-NLS-1$
		}

		/** The value as edited: a column of the list, a variable, or a constant. */
		protected RelationalQueryVariableValue createValue() {
			RelationalQueryVariableValue value = new RelationalQueryVariableValue();
			String text = wtValueCombo.getText();
			// A variable stores its name trimmed, the value text as typed, and a type only when
			// one is selected.
			if (wtVariableButton.getSelection()) {
				value.setVariableName(wtVariableNameText.getText().trim());
				value.setVariableValue(text);
				if (wtVariableTypeCombo.getSelectionIndex() != -1) {
					value.setVariableType(wtVariableTypeCombo.getItem(wtVariableTypeCombo.getSelectionIndex()));
				}
			} else if (wtValueCombo.indexOf(text) != -1) {
				value.setColumnName(text);
			} else {
				value.setVariableValue(text);
			}
			return value;
		}

		public void createRHSQueryColumn(ISingleColumnConditionData data) {
			// Builds a new single-value column each time and sets it as the right-hand side, so
			// nothing from the earlier right-hand side is kept.
			SingleValueQueryColumn rhs = new SingleValueQueryColumn();
			rhs.setVariableValue(createValue());
			data.setRHSQueryColumn(rhs);
		}
	}

	/** BETWEEN: a low and a high constant. */
	public class BetweenOperatorPart extends ValuePart {
		protected Text wtLowText;
		protected Text wtHighText;

		public BetweenOperatorPart(Composite parent) {
			fComposite = new Composite(parent, SWT.NONE);
			// Three columns: the label, then the low and high fields side by side.
			GridLayout layout = new GridLayout(3, false);
			layout.marginWidth = 0;
			fComposite.setLayout(layout);
			new Label(fComposite, SWT.NONE).setText(ResourceHandler.SingleColumnConditionPart_Value___3);
			wtLowText = new Text(fComposite, SWT.BORDER);
			wtLowText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			wtHighText = new Text(fComposite, SWT.BORDER);
			wtHighText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			wtLowText.addListener(SWT.Modify, this);
			wtHighText.addListener(SWT.Modify, this);
		}

		public void updateWidgets(ISingleQueryColumn rhs) {
			// Only a BETWEEN right-hand side is shown. A missing bound, or one with no value text,
			// shows as an empty field, and any other kind leaves both fields unchanged.
			if (rhs instanceof IBinaryValueQueryColumn) {
				IQueryVariableValue low = ((IBinaryValueQueryColumn) rhs).getLowValue();
				IQueryVariableValue high = ((IBinaryValueQueryColumn) rhs).getHighValue();
				wtLowText.setText(low != null && low.getVariableValue() != null ? low.getVariableValue() : ""); //$NON-NLS-1$
				wtHighText.setText(high != null && high.getVariableValue() != null ? high.getVariableValue() : ""); //$NON-NLS-1$
			}
		}

		public IStatus validatePart() {
			// Both bounds must hold something other than whitespace.
			if (wtLowText.getText().trim().length() == 0 || wtHighText.getText().trim().length() == 0) {
				return new Status(IStatus.ERROR, ResourceHandler.SingleColumnConditionPart_Please_enter_a_Value_11);
			}
			return new Status(IStatus.OK, ""); //$NON-NLS-1$
		}

		public void createRHSQueryColumn(ISingleColumnConditionData data) {
			// Both bounds are stored as trimmed constants, never as columns or variables.
			BinaryValueQueryColumn rhs = new BinaryValueQueryColumn();
			RelationalQueryVariableValue low = new RelationalQueryVariableValue();
			low.setVariableValue(wtLowText.getText().trim());
			RelationalQueryVariableValue high = new RelationalQueryVariableValue();
			high.setVariableValue(wtHighText.getText().trim());
			rhs.setLowValue(low);
			rhs.setHighValue(high);
			data.setRHSQueryColumn(rhs);
		}
	}

	/** IN: constants separated by commas. */
	public class InOperatorPart extends ValuePart {
		protected Text wtValuesText;

		public InOperatorPart(Composite parent) {
			fComposite = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout(2, false);
			layout.marginWidth = 0;
			fComposite.setLayout(layout);
			new Label(fComposite, SWT.NONE).setText(ResourceHandler.SingleColumnConditionPart_Value___3);
			wtValuesText = new Text(fComposite, SWT.BORDER);
			wtValuesText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			wtValuesText.addListener(SWT.Modify, this);
		}

		public void updateWidgets(ISingleQueryColumn rhs) {
			if (rhs instanceof IMultiValueQueryColumn) {
				StringBuffer buf = new StringBuffer();
				// Joins the constants with a comma and a space, so the values 1, 2 and 3 show as
				// "1, 2, 3". createRHSQueryColumn splits that back at the commas.
				for (Iterator iter = ((IMultiValueQueryColumn) rhs).getMultiValues().iterator(); iter.hasNext();) {
					IQueryVariableValue value = (IQueryVariableValue) iter.next();
					buf.append(value.getVariableValue());
					if (iter.hasNext())
						buf.append(", "); //$NON-NLS-1$
				}
				wtValuesText.setText(buf.toString());
			}
		}

		public IStatus validatePart() {
			if (wtValuesText.getText().trim().length() == 0) {
				return new Status(IStatus.ERROR, ResourceHandler.SingleColumnConditionPart_Please_enter_a_Value_11);
			}
			return new Status(IStatus.OK, ""); //$NON-NLS-1$
		}

		public void createRHSQueryColumn(ISingleColumnConditionData data) {
			MultiValueQueryColumn rhs = new MultiValueQueryColumn();
			// StringTokenizer drops empty pieces between adjacent commas and at the ends, so
			// "1,,2," gives two values. A piece of only spaces, as in "1, ,2", is kept and trimmed
			// to an empty value.
			StringTokenizer tokens = new StringTokenizer(wtValuesText.getText(), ","); //$NON-NLS-1$
			while (tokens.hasMoreTokens()) {
				RelationalQueryVariableValue value = new RelationalQueryVariableValue();
				value.setVariableValue(tokens.nextToken().trim());
				// Values are added to the list that getMultiValues returns, in the order typed.
				rhs.getMultiValues().add(value);
			}
			data.setRHSQueryColumn(rhs);
		}
	}

	/** IS NULL and IS NOT NULL: nothing to enter. */
	public class UnaryOperatorPart extends ValuePart {
		public UnaryOperatorPart(Composite parent) {
			// An empty composite, so stacking it hides every value field.
			fComposite = new Composite(parent, SWT.NONE);
		}

		public void updateWidgets(ISingleQueryColumn rhs) {
		}

		public IStatus validatePart() {
			return new Status(IStatus.OK, ""); //$NON-NLS-1$
		}

		public void createRHSQueryColumn(ISingleColumnConditionData data) {
			// Still writes a single-value right-hand side holding an empty constant, replacing any
			// earlier one, so the condition never keeps a stale value.
			SingleValueQueryColumn rhs = new SingleValueQueryColumn();
			RelationalQueryVariableValue value = new RelationalQueryVariableValue();
			value.setVariableValue(""); //$NON-NLS-1$
			rhs.setVariableValue(value);
			data.setRHSQueryColumn(rhs);
		}
	}

	/**
	 * The composite given to the constructor; fRoot is made inside it.
	 */
	protected Composite fParent;
	protected Composite fRoot;
	protected Composite wtColumnConditionComposite;
	protected Combo wtColumnNameCombo;
	protected Combo wtColumnOperatorCombo;
	protected Composite wtConditionDetailsComposite;
	/**
	 * Stacks the four editors in wtConditionDetailsComposite. Its topControl and topPart are
	 * always changed together.
	 */
	protected StackLayout stackLayout;
	protected BinaryOperatorPart binaryOperatorPart;
	protected BetweenOperatorPart betweenOperatorPart;
	protected InOperatorPart inOperatorPart;
	protected UnaryOperatorPart unaryOperatorPart;
	/**
	 * The editor now shown. Validation and getColumnCondition go only through it, and the hidden
	 * editors keep their contents.
	 */
	protected ValuePart topPart;
	/**
	 * The condition last passed to update. It is null before that, and getColumnCondition writes
	 * into this same object.
	 */
	protected ISingleColumnConditionData columnConditionData;
	protected ObservableClass fObservable;
	protected IRelationalTagData fRelationalTagData;

	/** A part whose controls are made now. */
	public SingleColumnConditionPart(Composite parent) {
		fParent = parent;
		createControls();
	}

	/** A part whose controls are made by createControls. */
	public SingleColumnConditionPart(Composite parent, IRelationalTagData relationalTagData) {
		// No widgets exist yet, so createControls must be called before update or
		// validateWholePart.
		fParent = parent;
		fRelationalTagData = relationalTagData;
	}

	public IRelationalTagData getRelationalTagData() {
		return fRelationalTagData;
	}

	public Observable getObservable() {
		// Made lazily, so every caller of getObservable gets the same instance.
		if (fObservable == null) {
			fObservable = new ObservableClass();
		}
		return fObservable;
	}

	/** Sends the current status to the observers. */
	protected void notifyStatus() {
		((ObservableClass) getObservable()).setChanged();
		// The preceding setChanged is needed because java.util.Observable only notifies after it.
		// Each observer receives the IStatus from validateWholePart as its argument.
		getObservable().notifyObservers(validateWholePart());
	}

	public void createControls() {
		// Makes a second call harmless, since the first constructor already calls createControls;
		// a repeat adds no widgets.
		if (fRoot != null) {
			return;
		}
		fRoot = new Composite(fParent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		fRoot.setLayout(layout);
		fRoot.setLayoutData(new GridData(GridData.FILL_BOTH));
		createColumnCondtionControl(fRoot);
	}

	protected void createColumnCondtionControl(Composite composite) {
		wtColumnConditionComposite = new Composite(composite, SWT.NONE);
		wtColumnConditionComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		wtColumnConditionComposite.setLayout(new GridLayout(1, false));
		Group group = new Group(wtColumnConditionComposite, SWT.NONE);
		group.setText(ResourceHandler.SingleColumnConditionPart_Set_a_condition_where___1);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Three columns: the label, the column combo and the operator combo. The details composite
		// below spans all three.
		group.setLayout(new GridLayout(3, false));
		new Label(group, SWT.NONE).setText(ResourceHandler.SingleColumnConditionPart_Column___2);
		wtColumnNameCombo = new Combo(group, SWT.READ_ONLY);
		wtColumnNameCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		wtColumnOperatorCombo = new Combo(group, SWT.READ_ONLY);
		wtColumnOperatorCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		wtColumnNameCombo.addListener(SWT.Selection, this);
		wtColumnOperatorCombo.addListener(SWT.Selection, this);
		createConditionDetailsComposite(group);
	}

	protected void createConditionDetailsComposite(Composite parent) {
		wtConditionDetailsComposite = new Composite(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 3;
		wtConditionDetailsComposite.setLayoutData(data);
		stackLayout = new StackLayout();
		wtConditionDetailsComposite.setLayout(stackLayout);
		createVariableDetailsComposite(wtConditionDetailsComposite);
	}

	/** The right-hand side editors, stacked in the parent. */
	protected void createVariableDetailsComposite(Composite parent) {
		binaryOperatorPart = new BinaryOperatorPart(parent);
		betweenOperatorPart = new BetweenOperatorPart(parent);
		inOperatorPart = new InOperatorPart(parent);
		unaryOperatorPart = new UnaryOperatorPart(parent);
		// Before any operator is chosen, the single-value editor shows, matching the default in
		// updateConditionValuesStates.
		stackLayout.topControl = binaryOperatorPart.getComposite();
		topPart = binaryOperatorPart;
	}

	public Composite getComposite() {
		return fRoot;
	}

	/** Shows the condition. */
	public void update(ISingleColumnConditionData data) {
		updateWidgets(data);
	}

	protected void updateWidgets(ISingleColumnConditionData data) {
		// Stored first, because the single-value editor reads its column and type lists from this
		// field when it is filled below.
		this.columnConditionData = data;
		List columns = data.getColumnList();
		wtColumnNameCombo.removeAll();
		// A null column list leaves the combo empty, so validation asks for a column. A column
		// name not in the list selects nothing, with the same result.
		if (columns != null) {
			wtColumnNameCombo.setItems((String[]) columns.toArray(new String[columns.size()]));
			wtColumnNameCombo.select(columns.indexOf(data.getColumnName()));
		}
		// Shows the operator titles. getSelectedOperator maps the same index back to the operator
		// value, so titles and values must stay parallel.
		wtColumnOperatorCombo.setItems(data.getOperatorList().getTitles());
		if (data.getOperator() != null) {
			wtColumnOperatorCombo.select(data.getOperatorList().getItemIndexByValue(data.getOperator()));
		}
		// Picks the editor before filling it, so the right-hand side goes to the editor that
		// matches the stored operator.
		updateConditionValuesStates();
		topPart.updateWidgets(data.getRHSQueryColumn());
		notifyStatus();
	}

	/** The operator chosen, or null. */
	protected String getSelectedOperator() {
		int index = wtColumnOperatorCombo.getSelectionIndex();
		// Maps the combo index to the operator value through the current data's operator list.
		return index == -1 || columnConditionData == null ? null : columnConditionData.getOperatorList().getValue(index);
	}

	/** Stacks the editor that the chosen operator takes on top. */
	protected void updateConditionValuesStates() {
		String operator = getSelectedOperator();
		// Tests unary, then BETWEEN, then IN. Any other operator, or none, uses the single-value
		// editor.
		ValuePart part = binaryOperatorPart;
		if (operator != null) {
			if (ISingleColumnConditionData.UNARY_OPERATOR_LIST.getItemIndexByValue(operator) != -1) {
				part = unaryOperatorPart;
			} else if (ISingleColumnConditionData.BETWEEN_OPERATOR_LIST.getItemIndexByValue(operator) != -1) {
				part = betweenOperatorPart;
			} else if (ISingleColumnConditionData.IN_OPERATOR_LIST.getItemIndexByValue(operator) != -1) {
				part = inOperatorPart;
			}
		}
		topPart = part;
		stackLayout.topControl = part.getComposite();
		// StackLayout only shows a new topControl after the composite is laid out again.
		wtConditionDetailsComposite.layout();
	}

	public void handleEvent(Event event) {
		// Only an operator change swaps editors, and the new editor keeps what it last held rather
		// than being refilled from the data. A column change only revalidates.
		if (event.widget == wtColumnOperatorCombo) {
			updateConditionValuesStates();
		}
		notifyStatus();
	}

	/** The status of the whole condition: its column, its operator and its value. */
	public IStatus validateWholePart() {
		// Checks the column, then the operator, then the editor, and returns the first error
		// found.
		if (wtColumnNameCombo.getSelectionIndex() == -1) {
			return new Status(IStatus.ERROR, ResourceHandler.SingleColumnConditionPart_Please_select_a_Column_9);
		}
		if (wtColumnOperatorCombo.getSelectionIndex() == -1) {
			return new Status(IStatus.ERROR, ResourceHandler.SingleColumnConditionPart_Please_select_an_Operator_Type_10);
		}
		return topPart != null ? topPart.validatePart() : new Status(IStatus.OK, ""); //$NON-NLS-1$
	}

	/**
	 * Writes the edited column, operator and value into the condition and returns it (null when
	 * no condition was shown).
	 */
	public ISingleColumnConditionData getColumnCondition() {
		// With no condition shown, nothing is written and null is returned.
		if (columnConditionData != null) {
			// The left-hand side is rebuilt as a column reference only when a column is selected;
			// otherwise the earlier left-hand side stays.
			if (wtColumnNameCombo.getSelectionIndex() != -1) {
				SingleValueQueryColumn lhs = new SingleValueQueryColumn();
				QueryVariableValue value = new RelationalQueryVariableValue();
				value.setColumnName(wtColumnNameCombo.getItem(wtColumnNameCombo.getSelectionIndex()));
				lhs.setVariableValue(value);
				columnConditionData.setLHSQueryColumn(lhs);
			}
			String operator = getSelectedOperator();
			// Likewise, the earlier operator stays when none is selected.
			if (operator != null) {
				columnConditionData.setOperator(operator);
			}
			// The right-hand side always comes from the editor on top and replaces the stored one,
			// even when validation failed.
			topPart.createRHSQueryColumn(columnConditionData);
		}
		return columnConditionData;
	}
}
