/*
 * Provides the dialog that binds a Swing button to an action binder object and records the result
 * as model commands. The dialog content is built first and then filled from the button's current
 * "action" value. The initial-state combo always drives the button's "enabled" setting. When the
 * binder class has no "enableFlags" property, a combo of action names picks a single action type.
 * Otherwise a pop-up grid of radio buttons edits two parse trees, enableFlags and disableFlags,
 * which are OR chains of flag field accesses. On OK the binder, its action type or flag trees, and
 * the button's action, enabled and text settings are all applied through the command builder
 * before the base processing runs.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.InstantiationFactory;
import org.eclipse.jem.internal.instantiation.PTExpression;
import org.eclipse.jem.internal.instantiation.PTFieldAccess;
import org.eclipse.jem.internal.instantiation.PTInfixExpression;
import org.eclipse.jem.internal.instantiation.PTInfixOperator;
import org.eclipse.jem.internal.instantiation.PTName;
import org.eclipse.jem.internal.instantiation.ParseTreeAllocation;
import org.eclipse.jem.internal.instantiation.ParseVisitor;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.proxy.core.IBooleanBeanProxy;
import org.eclipse.jem.internal.proxy.core.IIntegerBeanProxy;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.jcm.JCMFactory;

/**
 * Dialogue to control the binding for a JButton.
 */
public class JButtonBindingDialog extends DataObjectDialog {
	// combo and button definition
	protected Combo dynamicStateCombo = null;
	/**
	 * Item 0 is the enabled text and item 1 the disabled text; okPressed maps a selection index of
	 * 0 or less to "true" and anything higher to "false".
	 */
	protected Combo initialStateCombo = null;
	/**
	 * Push button that opens the enablement rules pop-up; it is only created when the binder class
	 * has an "enableFlags" property.
	 */
	protected Button enableRulesButton = null;
	/**
	 * Holds the most recently opened rules pop-up; a new one is built on each press of the rules
	 * button.
	 */
	protected Dialog enableRulesDialog = null;
	// parse trees for state conditions.
	protected ParseTreeAllocation enableFlags;
	/**
	 * Both trees are only replaced as a whole, by the values read in populateContents or by the
	 * pop-up copies when that pop-up ends with OK. After addFlag or removeFlag their expression is
	 * never null: an empty set is stored as the FLAGS_NONE field access.
	 */
	protected ParseTreeAllocation disableFlags;
	// the current action method.
	protected Method currentService;
	// v6 compatibility flag
	protected boolean v6Mode = false;

	// our actions...
	protected static final String[] ACTION_NAMES = {
		"ENABLE_ACTION", "DISABLE_ACTION", "NO_ACTION"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	// our flags...
	public static final String propChangeFlag = "FLAGS_PROPERTY_CHANGE"; //$NON-NLS-1$
	/**
	 * Each of these names is used as the field name of a PTFieldAccess on the action binder
	 * interface, and getFlag matches nodes by this exact string.
	 */
	public static final String nullPropChangeFlag = "FLAGS_NULL_PROPERTY_CHANGE"; //$NON-NLS-1$
	public static final String objectChangeFlag = "FLAGS_OBJECT_CHANGE"; //$NON-NLS-1$
	public static final String nullObjectChangeFlag = "FLAGS_NULL_OBJECT_CHANGE"; //$NON-NLS-1$
	public static final String actionPerformedFlag = "FLAGS_ACTION_PERFORMED"; //$NON-NLS-1$
	public static final String noFlag = "FLAGS_NONE"; //$NON-NLS-1$

	/**
	 * The last argument passed to the superclass is null.
	 */
	public JButtonBindingDialog(Shell parentShell, EditDomain anEditDomain, int callerType,IJavaInstance component) {
		super(parentShell, anEditDomain,callerType, component, null);
	}
	
	/**
	 * Override to set the title to be the name of the button.
	 */
	protected void configureShell(Shell newShell) {
		// The caption is the fixed caption text, " - ", and the label the decorator policy's label
		// provider gives for the button instance.
		super.configureShell(newShell);
		// labels are defined in the decorator policy
		ILabelProvider labelProvider = ClassDescriptorDecoratorPolicy.getPolicy(editDomain).getLabelProvider(currentComponent.getJavaType());
		String name = labelProvider.getText(currentComponent);
		newShell.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.Shell.Caption") + " - " + name); //$NON-NLS-1$ //$NON-NLS-2$
	}

	// v6 compatibility - populate the widget at the correct index.
	protected void populateV6Mode(int actionType) {
		// Any index outside ACTION_NAMES falls back to 0; this catches the value 3 that
		// populateContents produces when no action name matches the binder label.
		if (actionType < 0 || actionType >= ACTION_NAMES.length)
			actionType = 0;

		dynamicStateCombo.setText(ACTION_NAMES[actionType]);

		// The combo selection is only moved and enabled when the binder's service method takes at
		// least one parameter; otherwise only the displayed text changes.
		if (currentService != null) {
			EList paramTypes = currentService.getParameters();
			if (paramTypes.size() > 0) {
				dynamicStateCombo.setEnabled(true);
				dynamicStateCombo.select(actionType);
			}
		}
	}

	// v6 compatibility - create the behaviour drop down list.
	// only called when the action binder has no enableFlags property.
	protected void createV6BehaviourCombo(Composite composite) {
		// Adds a label and a read-only combo as two cells of the caller's two-column grid.
		Label dynamicLabel = new Label(composite, SWT.NONE);
		dynamicLabel.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.group.textArea.dynamic")); //$NON-NLS-1$

		dynamicStateCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		dynamicStateCombo.setEnabled(true);
		// Items are added at their own index, so a selection index equals the position in
		// ACTION_NAMES that okPressed later uses.
		for (int Ix = 0; Ix < ACTION_NAMES.length; Ix++)
			dynamicStateCombo.add(ACTION_NAMES[Ix], Ix);
		dynamicStateCombo.setText(ACTION_NAMES[0]);
		dynamicStateCombo.setToolTipText(InternalJfcSdoMessages.getString("JButtonBindingDialog.dynamicStateCombo.TooltipText")); //$NON-NLS-1$

		GridData dynamicData = new GridData(GridData.FILL_BOTH);
		dynamicStateCombo.setLayoutData(dynamicData);

		// Setting the mode here, while the dialog is built, is what makes populateContents skip
		// reading the flag trees and call populateV6Mode, and makes okPressed write "actionType"
		// instead of the flag trees.
		v6Mode = true;
	}

	/*
	 * visitor used to find occurrences of a PTFieldAccess.
	 */
	protected PTFieldAccess getFlag(PTExpression exp, final String flag) {
		// A one-element array lets the anonymous visitor hand its match back out. A null
		// expression gives null without visiting.
		final PTFieldAccess[] result = new PTFieldAccess[1];
		if (exp != null) {
			ParseVisitor flagFinder = new ParseVisitor() {
				public boolean visit(PTFieldAccess node) {
					// On a match the visitor returns false, so it does not descend into the
					// matched node.
					if (node.getField().equals(flag)) {
						result[0] = node;
						return false;
					}
					return super.visit(node);
				}
			};
			exp.accept(flagFinder);
		}
		return result[0];
	}

	/*
	 * build the PTFieldAccess for the required flag.
	 */
	protected PTFieldAccess createField(String flag) {
		// The node reads as the action binder interface name qualified by the flag, for example
		// that interface followed by .FLAGS_OBJECT_CHANGE.
		PTName name = InstantiationFactory.eINSTANCE.createPTName(JFCPlugin.getActionBinderInterface());
		PTFieldAccess field = InstantiationFactory.eINSTANCE.createPTFieldAccess(name, flag);
		return field;
	}

	/*
	 * add the specified flag to the specified parseTree.
	 */
	protected void addFlag(ParseTreeAllocation tree, String flag) {
		// A missing flag becomes the left operand of a new OR whose right operand is the old
		// expression, so the latest flag sits leftmost. The FLAGS_NONE removal below runs even
		// when the flag was already present. Example: the tree FLAGS_NONE plus FLAGS_OBJECT_CHANGE
		// gives OR(OBJECT_CHANGE, NONE), and the removal then leaves OBJECT_CHANGE alone.
		PTExpression exp = tree.getExpression();
		if (getFlag(exp, flag) == null) {
			PTFieldAccess field = createField(flag);
			if (exp == null)
				exp = field;
			else {
				PTInfixExpression op = InstantiationFactory.eINSTANCE.createPTInfixExpression(field, PTInfixOperator.get(PTInfixOperator.OR),
					exp, null);
				exp = op;
			}
			tree.setExpression(exp);
		}
		removeFlag(tree, noFlag);
	}

	/*
	 * remove the specified flag from the specified parseTree.
	 */
	protected void removeFlag(ParseTreeAllocation tree, String flag) {
		// When the flag is the whole expression, the tree becomes empty. Otherwise its parent OR
		// is replaced by the other operand: inside a nested OR the grandparent's feature is set in
		// place and the root stays, while for a root OR the other operand becomes the new root.
		// Example: removing NONE from OR(A, OR(B, NONE)) sets the outer right operand to B, giving
		// OR(A, B).
		PTExpression exp = tree.getExpression();
		PTFieldAccess field = getFlag(exp, flag);
		if (field != null) {
			if (exp == field)
				exp = null;
			else {
				PTInfixExpression infix = (PTInfixExpression) field.eContainer();
				PTExpression save;
				if (infix.getLeftOperand() == field)
					save = (PTExpression) infix.getRightOperand();
				else
					save = (PTExpression) infix.getLeftOperand();
				if (infix.eContainer() != null && infix.eContainer() instanceof PTExpression)
					((PTExpression) infix.eContainer()).eSet(infix.eContainingFeature(), save);
				else
					exp = save;
			}
		}

		// An empty result is stored as the FLAGS_NONE field access rather than a null expression.
		if (exp == null) {
			tree.setExpression(createField(noFlag));
		}
		else
			tree.setExpression(exp);
	}

	/*
	 * duplicate the supplied parseTree into a new parseTree.
	 */
	protected ParseTreeAllocation duplicateFlags(ParseTreeAllocation tree) {
		// Builds a separate tree so the pop-up can edit copies, checking the five real flags in
		// fixed order. Since addFlag prepends, the order comes out reversed: a source holding
		// PROPERTY_CHANGE and ACTION_PERFORMED yields OR(ACTION_PERFORMED, PROPERTY_CHANGE). A
		// null source, or one with no real flag, gives FLAGS_NONE alone.
		ParseTreeAllocation result = InstantiationFactory.eINSTANCE.createParseTreeAllocation();
		String[] flags = new String[] {
			JButtonBindingDialog.propChangeFlag, JButtonBindingDialog.nullPropChangeFlag,
			JButtonBindingDialog.objectChangeFlag, JButtonBindingDialog.nullObjectChangeFlag,
			JButtonBindingDialog.actionPerformedFlag};

		boolean flagSet = false;
		if (tree != null) {
			for (int i = 0; i < flags.length; i++)
				if (getFlag(tree.getExpression(), flags[i]) != null) {
					addFlag(result, flags[i]);
					flagSet = true;
				}
		}
		if (!flagSet)
			addFlag(result, noFlag);
		return result;
	}

	/*
	 * build the GUI for the supplied rule.
	 */
	protected Composite createEnableDialogChangeRule(Composite composite, String rule, final String flag,
		ParseTreeAllocation popDialogEnableFlags, ParseTreeAllocation popDialogDisableFlags) {

		// Adds one grid row: the rule text, then a three-column group of radio buttons for enable,
		// disable and ignore.
		new Label(composite, SWT.NONE).setText(rule);

		Composite group = new Composite(composite, SWT.NONE);

		GridData gData = new GridData();
		gData.horizontalAlignment = GridData.FILL;
		group.setLayoutData(gData);

		GridLayout groupLayout = new GridLayout(3, true);
		group.setLayout(groupLayout);

		Button[] buttons = new Button[3];
		boolean checked = false;
		// Each radio button carries the tree it edits as its data; the ignore button carries null.
		Object[] data = new Object[] {
			popDialogEnableFlags, popDialogDisableFlags, null};

		for (int i = 0; i < 3; i++) {
			buttons[i] = new Button(group, SWT.RADIO);
			buttons[i].setAlignment(SWT.CENTER);
			GridData bData = new GridData();
			bData.horizontalAlignment = GridData.CENTER;
			bData.verticalAlignment = GridData.CENTER;
			buttons[i].setLayoutData(bData);
			ParseTreeAllocation tree = (ParseTreeAllocation) data[i];
			buttons[i].setData(tree);
			// A button is checked when its tree holds the flag. The ignore button is checked only
			// when neither of the two before it was, so a flag present in both trees checks both
			// of the first two.
			if (tree != null) {
				if (getFlag(tree.getExpression(), flag) != null) {
					buttons[i].setSelection(true);
					checked = true;
				}
				else
					buttons[i].setSelection(false);
			}
			else
				buttons[i].setSelection(!checked);
			
			// Changing the choice within an SWT radio group sends selection events to both the
			// newly selected and the deselected button. The handler therefore adds the flag to the
			// selected button's tree and removes it from the deselected one's, and does nothing
			// for the ignore button because its data is null.
			buttons[i].addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					Button b = (Button) e.getSource();
					if (b.getData() != null) {
						if (b.getSelection())
							addFlag((ParseTreeAllocation) b.getData(), flag);
						else
							removeFlag((ParseTreeAllocation) b.getData(), flag);
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);
				}
			});
		}
		return group;
	}

	/*
	 * build the dialog area for the enablement rules. 
	 */
	protected void createEnableDialogArea(Composite parent, ParseTreeAllocation popDialogEnableFlags,
		ParseTreeAllocation popDialogDisableFlags) {

		// A two-column grid: the first row is an empty cell over the rule texts, then the three
		// column headings spaced 5 pixels apart over the radio groups. Then comes a separator
		// across both columns, then five rule rows.
		GridLayout compositeLayout = new GridLayout();
		Composite composite = new Composite(parent, SWT.NONE);
		compositeLayout.numColumns = 2;
		composite.setLayout(compositeLayout);

		new Label(composite, SWT.NONE);

		Composite labelContainer = new Composite(composite, SWT.NONE);
		GridData labelsGD = new GridData();
		labelsGD.horizontalAlignment = GridData.FILL;
		labelContainer.setLayoutData(labelsGD);

		FillLayout labelsLayout = new FillLayout(SWT.HORIZONTAL);
		labelsLayout.spacing = 5;
		labelContainer.setLayout(labelsLayout);

		Label columnLabel = new Label(labelContainer, SWT.NONE);
		columnLabel.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.PopUp.Enable")); //$NON-NLS-1$
		columnLabel.setAlignment(SWT.CENTER);

		columnLabel = new Label(labelContainer, SWT.NONE);
		columnLabel.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.PopUp.Disable")); //$NON-NLS-1$
		columnLabel.setAlignment(SWT.CENTER);

		columnLabel = new Label(labelContainer, SWT.NONE);
		columnLabel.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.PopUp.Ignore")); //$NON-NLS-1$
		columnLabel.setAlignment(SWT.CENTER);

		Label separator = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData seperatorData = new GridData(GridData.FILL_HORIZONTAL);
		seperatorData.horizontalSpan = 2;
		separator.setLayoutData(seperatorData);

		createEnableDialogChangeRule(composite, InternalJfcSdoMessages.getString("JButtonBindingDialog.PopUp.ArgChange"), //$NON-NLS-1$
			objectChangeFlag, popDialogEnableFlags, popDialogDisableFlags);
		createEnableDialogChangeRule(composite, InternalJfcSdoMessages.getString("JButtonBindingDialog.PopUp.nullArg"), //$NON-NLS-1$
			nullObjectChangeFlag, popDialogEnableFlags, popDialogDisableFlags);
		createEnableDialogChangeRule(composite, InternalJfcSdoMessages.getString("JButtonBindingDialog.PopUp.ArgContentchanged"), //$NON-NLS-1$
			propChangeFlag, popDialogEnableFlags, popDialogDisableFlags);
		createEnableDialogChangeRule(composite, InternalJfcSdoMessages.getString("JButtonBindingDialog.PopUp.nullArgContent"), //$NON-NLS-1$
			nullPropChangeFlag, popDialogEnableFlags, popDialogDisableFlags);

		// When the service page has a service method, its name is put in quotes in front of the
		// action-performed rule text.
		String label = InternalJfcSdoMessages.getString("JButtonBindingDialog.PopUp.actionPerformed"); //$NON-NLS-1$
		if (servicePage.getCurrentService() != null)
			label = "\"" + servicePage.getCurrentService().getName() + "\" " + label; 	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		createEnableDialogChangeRule(composite, label, actionPerformedFlag, popDialogEnableFlags, popDialogDisableFlags);

	}

	/*
	 * Display pull down dialog to edit the enablement rules.
	 */
	protected void openEnableSettingDialog() {
		// The pop-up edits only these copies, so Cancel leaves the stored trees untouched.
		final ParseTreeAllocation popDialogEnableFlags = duplicateFlags(enableFlags);
		final ParseTreeAllocation popDialogDisableFlags = duplicateFlags(disableFlags);

		enableRulesDialog = new Dialog(getParentShell()) {
			protected void configureShell(Shell newShell) {
				super.configureShell(newShell);
				newShell.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.PopUp.EnablementRules")); //$NON-NLS-1$
			}

			protected void createButtonsForButtonBar(Composite parent) {
				createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
				createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
			}

			protected Control createDialogArea(Composite container) {
				Composite parent = (Composite) super.createDialogArea(container);
				createEnableDialogArea(parent, popDialogEnableFlags, popDialogDisableFlags);
				Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
				separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				return parent;
			}

			// The pop-up's left edge is placed at the cursor and its bottom at the cursor height,
			// clamped to the top of the screen, and then constrained to the display. Example:
			// height 200 with the cursor at y 300 gives y 100; with the cursor at y 150 it gives y
			// 0.
			protected void initializeBounds() {
				Point size = getInitialSize();
				Point loc = getParentShell().getDisplay().getCursorLocation();
				loc.y = Math.max(0, loc.y - size.y);
				getShell().setBounds(getConstrainedShellBounds(new Rectangle(loc.x, loc.y, size.x, size.y)));
			}
		};
		enableRulesDialog.open();
		// A JFace Dialog blocks on open by default, so the return code read here is the final one.
		if (enableRulesDialog.getReturnCode() == Window.OK) {
			enableFlags = popDialogEnableFlags;
			disableFlags = popDialogDisableFlags;
		}
	}

	/*
	 * configure the behaviour components 
	 */
	protected void createBehaviour(Composite composite) {

		// Adds the label and the rules button as the two cells of one grid row, replacing the
		// action-name combo.
		Label dynamicLabel = new Label(composite, SWT.NONE);
		dynamicLabel.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.PopUp.StateWillBeChanged")); //$NON-NLS-1$

		this.enableRulesButton = new Button(composite, SWT.PUSH);
		this.enableRulesButton.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.PopUp.EnablementRules...")); //$NON-NLS-1$
		this.enableRulesButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				openEnableSettingDialog();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				openEnableSettingDialog();
			}
		});

		v6Mode = false;
	}

	/*
	 * Check if V6 behaviour flag - i.e., no enableFlags
	 */
	protected boolean isV6Behaviour() {
		// Returns true only when the binder class exists and none of its properties is named
		// "enableFlags"; a binder type that does not exist gives false.
		String actionBdr = JFCPlugin.getSwingActionBinderName();

		JavaClass actionBdrClass = (JavaClass) JavaRefFactory.eINSTANCE.reflectType(actionBdr, currentComponent.eResource().getResourceSet());
		if (actionBdrClass.isExistingType()) {
			Iterator itr = actionBdrClass.getAllProperties().iterator();
			while (itr.hasNext()) {
				EStructuralFeature sdoProperty = (EStructuralFeature) itr.next();
				if ("enableFlags".equals(sdoProperty.getName())) //$NON-NLS-1$
					return false;
			}
			return true;
		}
		return false;
	}

	/*
	 * methods for filling in the contents of the dialog.
	 */
	protected Control createActionArea(Composite aComposite) {
		// Builds a two-column grid of a separator across both columns, a heading, the
		// initial-state label and combo, and then either the action-name combo or the rules
		// button. The caller's composite is returned, not the new grid.
		Composite cCombo = new Composite(aComposite, SWT.NONE);
		cCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		cCombo.setLayout(new GridLayout(2, false));

		Label separator = new Label(cCombo, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData sepData = new GridData(GridData.FILL_HORIZONTAL);
		sepData.horizontalSpan = 2;
		separator.setLayoutData(sepData);
		GridData labelLayout = new GridData(GridData.FILL_VERTICAL);
		Label dataObjectsCompositeHeader = new Label(cCombo, SWT.NONE);
		dataObjectsCompositeHeader.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.group.Title")); //$NON-NLS-1$
		dataObjectsCompositeHeader.setLayoutData(labelLayout);

		Label staticLabel = new Label(cCombo, SWT.NONE);
		staticLabel.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.group.label.initialState")); //$NON-NLS-1$

		initialStateCombo = new Combo(cCombo, SWT.DROP_DOWN | SWT.READ_ONLY);
		initialStateCombo.setEnabled(true);
		initialStateCombo.add(InternalJfcSdoMessages.getString("JButtonBindingDialog.group.combo.initial.enabled"), 0); //$NON-NLS-1$
		initialStateCombo.add(InternalJfcSdoMessages.getString("JButtonBindingDialog.group.combo.initial.disabled"), 1); //$NON-NLS-1$
		initialStateCombo.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.group.combo.initial.enabled")); //$NON-NLS-1$
		initialStateCombo.setToolTipText(InternalJfcSdoMessages.getString("JButtonBindingDialog.initialStateCombo.TooltipText")); //$NON-NLS-1$

		GridData initialData = new GridData(GridData.FILL_BOTH);
		initialStateCombo.setLayoutData(initialData);
		
		if (isV6Behaviour()) {
			// V6 compatibility.
			createV6BehaviourCombo(cCombo);
		}
		else {
			createBehaviour(cCombo);
		}
		return aComposite;
	}

	/**
	 * The controls must be created before populateContents runs, because it writes into
	 * initialStateCombo and depends on the mode chosen while building.
	 */
	protected Control createDialogContents(Composite c) {
	    setTitle(InternalJfcSdoMessages.getString("JButtonBindingDialog.Shell.Title")); //$NON-NLS-1$
		servicePage.anchorBinderOnFreeForm = false;
		
		createActionArea(c);
		populateContents();
		
		return c;
	}

	protected void populateContents() {
		// Only an "action" value whose type is the action binder class is taken as the current
		// binder. The flag trees are read only when the dialog is not in the action-name combo
		// mode, and each is kept only if its allocation is a parse tree.
		int actionType = -1;
		// ensure the binding packages exist.
		DataBindingUtilities.ensurePackagesExist(DataBindingUtilities.getSwingActionBinderInfo(), editDomain, monitor);

		IJavaInstance action = (IJavaInstance) JFCPlugin.getFeatureValue(currentComponent, "action"); //$NON-NLS-1$
		if (action != null && action.getJavaType().getQualifiedName().equals(JFCPlugin.getSwingActionBinderName())) {
			currentBinder = action;

			if (action != null) {
				if (!v6Mode) {
					IJavaInstance enable = (IJavaInstance) JFCPlugin.getFeatureValue(action, "enableFlags"); //$NON-NLS-1$
					if (enable.getAllocation() instanceof ParseTreeAllocation)
						enableFlags = (ParseTreeAllocation) enable.getAllocation();
					IJavaInstance disable = (IJavaInstance) JFCPlugin.getFeatureValue(action, "disableFlags"); //$NON-NLS-1$
					if (disable.getAllocation() instanceof ParseTreeAllocation)
						disableFlags = (ParseTreeAllocation) disable.getAllocation();
				}
			}
		}

		if (currentBinder != null) {
			// The action type name is taken from the binder label, between its first character and
			// the first ")". For example, "(NO_ACTION) x" gives "NO_ACTION". A label with no ")"
			// after its first character is used whole.
			String actionLabel = BeanUtilities.getLabel(currentBinder, editDomain);
			String actionTypeName = actionLabel;
			int idx = actionLabel.indexOf(")"); //$NON-NLS-1$
			if (idx > 0)
				actionTypeName = actionLabel.substring(1, idx);
			// find the service method of the binder.
			currentService = DataBindingUtilities.getService(currentBinder, resourceSet);

			IJavaInstance actionTypeInstance = null;
			actionType = -1;
			// get the actionType if available, or derive from label/text
			EStructuralFeature actionTypeSF = currentBinder.getJavaType().getEStructuralFeature("actionType"); //$NON-NLS-1$
			if (actionTypeSF != null) {
				actionTypeInstance = (IJavaInstance) JFCPlugin.getFeatureValue(currentBinder, actionTypeSF);
				if (actionTypeInstance != null)
					actionType = ((IIntegerBeanProxy) BeanProxyUtilities.getBeanProxy(actionTypeInstance)).intValue();
			}

			if (actionType < 0 && actionTypeName != null) {
				for (actionType = 0; actionType < ACTION_NAMES.length && !ACTION_NAMES[actionType].equals(actionTypeName); actionType++);
			}

			// update initial enabled from button
			EStructuralFeature buttonEnabledSF = currentComponent.eClass().getEStructuralFeature("enabled"); //$NON-NLS-1$
			IJavaInstance buttonEnabled = (IJavaInstance) currentComponent.eGet(buttonEnabledSF);
			boolean isEnabled = true;
			if (buttonEnabled != null)
				isEnabled = ((IBooleanBeanProxy) BeanProxyUtilities.getBeanProxy(buttonEnabled)).booleanValue();

			if (isEnabled)
				initialStateCombo.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.group.combo.initial.enabled")); //$NON-NLS-1$
			else
				initialStateCombo.setText(InternalJfcSdoMessages.getString("JButtonBindingDialog.group.combo.initial.disabled")); //$NON-NLS-1$

			if (v6Mode)
				populateV6Mode(actionType);

			// The OK button is only enabled here, when a binder was found.
			Button btnOK = getButton(OK);
			if (btnOK != null)
				btnOK.setEnabled(true);

		}
	}

	/*
	 * Update the model to match the selections made in the dialog.
	 */
	protected void okPressed() {
		// disable buttons.
		getButton(OK).setEnabled(false);
		// Both buttons stay disabled for the rest of this method, while the package check runs and
		// commands are built.
		getButton(CANCEL).setEnabled(false);

		// The service page supplies the binder; when it gives none, a new action binder object is
		// created below.
		currentBinder = servicePage.okPressed();

		// ensure we have a local ActionBinder
		run(new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				// ensure we have the bindings package available in the workspace.
				DataBindingUtilities.ensurePackagesExist(DataBindingUtilities.getSwingActionBinderInfo(), editDomain, monitor);
			}
		});
		if (currentBinder == null) {
			currentBinder = BeanUtilities.createJavaObject(JFCPlugin.getSwingActionBinderName(), resourceSet, (String) null);
		}
		
		// add new binder into current composition
		commandBuilder.applyAttributeSetting(beanComposition, JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition_Components(),
			currentBinder);
		
		commandBuilder.cancelAttributeSetting(beanComposition, JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition_Components(),
			currentBinder);
		
		// Appends the command that BeanUtilities returns for giving the binder empty visual
		// constraints.
		commandBuilder.append(BeanUtilities.getSetEmptyVisualContraintsCommand(currentBinder, true, editDomain));
		
		
		// Update the actionType
		if (v6Mode) {
			// An index of -1, meaning nothing is selected, falls back to 0. The value is built as
			// an expression string: for index 1 it is the binding package name followed by
			// ".IActionBinder.ENABLE_DISABLE_ACTION".
			int typIndex = dynamicStateCombo.getSelectionIndex();
			if (typIndex < 0 || typIndex > this.ACTION_NAMES.length)
				typIndex = 0;
			
			IJavaInstance actionTypeJavaInstance = BeanUtilities.createJavaObject("int", resourceSet, JFCPlugin.getBindingPackageName() + ".IActionBinder.ENABLE_" //$NON-NLS-1$ //$NON-NLS-2$
				+ ACTION_NAMES[typIndex]);
			 
			commandBuilder.applyAttributeSetting(currentBinder, "actionType", actionTypeJavaInstance);  //$NON-NLS-1$
		}
		else {
			// Each flag tree is written as the allocation of an int value, and only when it is
			// non-null. That is the case after reading it from the binder or after the pop-up
			// ended with OK.
			if (enableFlags != null) {
				IJavaInstance enableTypeJavaInstance = BeanUtilities.createJavaObject("int", resourceSet, enableFlags); //$NON-NLS-1$
				commandBuilder.applyAttributeSetting(currentBinder, "enableFlags", enableTypeJavaInstance);  //$NON-NLS-1$
			}
			if (disableFlags != null) {
				IJavaInstance disableTypeJavaInstance = BeanUtilities.createJavaObject("int", resourceSet, disableFlags); //$NON-NLS-1$
				commandBuilder.applyAttributeSetting(currentBinder, "disableFlags", disableTypeJavaInstance);  //$NON-NLS-1$

			}
		}
		
		// update the binder into the button.
		commandBuilder.applyAttributeSetting(currentComponent, "action", currentBinder); //$NON-NLS-1$
		
		// update initial enabled state of the button from the combo
		JavaHelpers boolJavaType = Utilities.getJavaType("boolean", resourceSet); //$NON-NLS-1$
		// Index 0, or -1 when nothing is selected, gives "true"; index 1 gives "false".
		IJavaInstance initialEnabledJavaInstance = BeanUtilities.createJavaObject(boolJavaType, resourceSet, 
			initialStateCombo.getSelectionIndex() <= 0?"true":"false");   //$NON-NLS-1$ //$NON-NLS-2$
		commandBuilder.applyAttributeSetting(currentComponent, "enabled", initialEnabledJavaInstance);  //$NON-NLS-1$

		// update the button text
		EStructuralFeature buttonTextsf = currentComponent.eClass().getEStructuralFeature("text"); //$NON-NLS-1$
		// The button text is applied again only when it is explicitly set on the button.
		if (currentComponent.eIsSet(buttonTextsf)) {
			IJavaInstance textInstance = (IJavaInstance) JFCPlugin.getFeatureValue(currentComponent, buttonTextsf);
			commandBuilder.applyAttributeSetting(currentComponent, "text", textInstance);  //$NON-NLS-1$
		}

		// Run the base processing
		super.okPressed();
	}

}
