package com.ibm.etools.jsf.composite.internal.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.composite.CompositePlugin;
import com.ibm.etools.jsf.composite.internal.generator.CompositeAttributeInfo;
import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.jsf.composite.internal.pagedata.ui.CompositeAttributeConfigureDialog;
import com.ibm.etools.jsf.composite.internal.pagedata.ui.NewCompositeAttributeDialog;
import com.ibm.etools.jsf.composite.internal.util.CompositeUtil;
import com.ibm.etools.jsf.composite.internal.util.JavaUtil;
import com.ibm.etools.jsf.composite.internal.util.TaglibUtil;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsSiblingCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.HelpTextBundle;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.javamodel.model.JavaCodeUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class CompositeBasicsPage extends JsfPage {
	/**
	 * The taglib prefix plus a trailing colon, assigned in setupPrefixes from the active
	 * document's prefix mapping; it keeps its earlier value when no edit domain exists.
	 */
	protected String COMPOSITE_PREFIX;
	protected StringPair namePair, descriptionPair;
	protected DropDownPair extendsPair;
	protected CheckButtonPair skipPair;

	// Defining the table columns
	private TreeColumn[] treeColumns;
	/**
	 * Single-selection tree with one row per composite attribute. Each row's ELEMENT_DATA entry
	 * holds the element that the row displays.
	 */
	private Tree tree;
	/**
	 * Wrapping label under the drop-down whose text changeExtendsDescription sets to match the
	 * current choice.
	 */
	private Label extendsDescription;

	// Buttons
	protected Button addButton, editButton, removeButton;
	/**
	 * Header texts for the tree; create() makes one column for each entry, in this order.
	 */
	private String columns[] =
		{
			Messages.CompositeBasicsPage_NameColumn,
			Messages.CompositeBasicsPage_ClassColumn,
			Messages.CompositeBasicsPage_RequiredColumn };

	/**
	 * Minimum dialog width in pixels; the add and edit dialogs are widened to the larger of this
	 * and their packed width.
	 */
	private static final int SIZING_WIZARD_WIDTH = 500;

	/**
	 * Key under which every TreeItem stores its backing element, written by fillCompositeTable and
	 * handleAdd and read by the edit and delete handlers.
	 */
	private static final String ELEMENT_DATA = "ELEMENT_DATA";
	
	/**
	 * Parallel to extendsDisplayStrings: updateData pairs entry i of each array into one
	 * ValueItem, so both arrays must keep the same length and order.
	 */
	private String[] extendsValues = new String[] {null, "javax.faces.component.UIInput", "javax.faces.component.UISelectMany", "javax.faces.component.UICommand" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private String[] extendsDisplayStrings = new String[] {Messages.CompositeBasicsPage_BaseType_1, Messages.CompositeBasicsPage_BaseType_2,
																 Messages.CompositeBasicsPage_BaseType_3, Messages.CompositeBasicsPage_BaseType_4 };

	public CompositeBasicsPage() {
		super(""); //$NON-NLS-1$
		// The pairs built in create() bind to this tag name, which is the composite prefix
		// followed by "component".
		tagName = COMPOSITE_PREFIX + "component"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.attrview.pages.JsfPage#setupPrefixes()
	 */
	protected void setupPrefixes() {
		// After the inherited prefixes are set up, looks up the prefix the active document uses
		// for the custom-component taglib URI and appends the colon used to build tag names.
		super.setupPrefixes();
		HTMLEditDomain thisEditDomain = EditDomainUtil.getEditDomain();
		if (thisEditDomain != null) {
			Document doc =
				thisEditDomain.getActiveModel().getDocument();
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
			COMPOSITE_PREFIX =
				mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent") + ":"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Standard widget updating.
	 */
	public void updateControl() {
		super.updateControl();
		// Runs after the superclass update so the edit and remove buttons follow the tree's
		// current selection.
		setEnabled();
	}

	/**
	 * Get the composite component attributes from the document and display
	 * as name/type/required columns in the table.
	 */
	public void updateData(AVEditorContextProvider avecp) {
		super.updateData(avecp);
		// Rebuilds the attribute rows from the document before the drop-down is refreshed.
		fillCompositeTable();
		
		// Update the 'behaves as' options to include the class of the direct JSF child
		Node jsfChildNode = getTheOnlyJSFChildNode();
		// The array is one slot longer only when exactly one JSF child exists. With the four fixed
		// choices and a single child tag, five items are built, and the last one shows the child's
		// node name with its component class as the value.
		ValueItem[] extendsItems = new ValueItem[extendsValues.length + ((jsfChildNode == null) ? 0 : 1)];
	
		for (int i = 0; i < extendsValues.length; i++) {
			extendsItems[i] = new ValueItem(extendsDisplayStrings[i], extendsValues[i], true);
		}
	
		if (jsfChildNode != null) {
			extendsItems[extendsValues.length] = new ValueItem(jsfChildNode.getNodeName(), JsfComponentUtil.getComponentClassName(jsfChildNode), true);
		}

		((SelectData)extendsPair.getData()).setItems(extendsItems);
		
		// When the name attribute is unset, the name is defaulted from the edited file's name; any
		// failure, such as no usable location, leaves the name unset.
		try {
			String val = namePair.getData().getValue();
			if (val == null && ActionUtil.getActiveHTMLEditDomain() != null) {
				String location = ActionUtil.getActiveHTMLEditDomain()
						.getActiveModel().getBaseLocation();
				File path = new File(location);
				String fileName = path.getName();
				// Drops a fixed four characters, so "myComp.jsp" becomes "myComp". A name shorter
				// than four characters throws, and the catch below swallows it.
				fileName = fileName.substring(0, fileName.length() - 4); // Strip the last four characters (the extension)
				namePair.getData().setValue(fileName);
				// Marks the value as specified so the pair treats the derived name as an entered
				// value.
				namePair.getData().setValueSpecified(true);
			}
		} catch (Exception e) {
			// Ignore
		}
		
		setEnabled();
	}

	public void setEnabled() {
		// Enables edit and remove only while a row is selected; the null checks allow calls before
		// the buttons exist.
		if (tree.getSelection() != null) {
			boolean enabled = tree.getSelection().length > 0;
			if (removeButton != null) {
				removeButton.setEnabled(enabled);
			}
			if (editButton != null) { 
				editButton.setEnabled(enabled);
			}
		}
	}
	protected void create() {
		Composite left = null, right;

		// Specify a page with left and right columns.
		Composite page = createPageContainer(3, true);
		left = createAreaComposite(page, 7);
		right = createAreaComposite(page, 7);
		((GridData) right.getLayoutData()).horizontalSpan = 2;

		namePair =
			new StringPair(
				this,
				new String[] { tagName },
				"name", //$NON-NLS-1$
				left,
				Messages.CompositeBasicsPage_Name);

		descriptionPair =
			new StringPair(
				this,
				new String[] { tagName },
				"description", //$NON-NLS-1$
				left,
				Messages.CompositeBasicsPage_Description);

		extendsPair =
			new DropDownPair(
				this,
				new String[] { tagName },
				"extends", //$NON-NLS-1$
				left,
				Messages.CompositeBasicsPage_BehavesAs,
				extendsValues,
				extendsDisplayStrings,
				false);
		
		((CCombo)extendsPair.getControl()).addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				changeExtendsDescription();
			}			
		});
		
		extendsDescription = getWidgetFactory().createLabel(left, SWT.WRAP);
		GridData gd = new GridData();
		extendsDescription.setLayoutData(gd);

		// Create a table to provide name/type columns for attributes
		JsfWidgetUtil.createLabel(
			getWidgetFactory(),
			right,
			Messages.CompositeBasicsPage_Attributes);

		// Holds the tree and the button column side by side; it does not grab extra width, so the
		// tree keeps its hinted size.
		Composite tableParent = createAreaComposite(right, 2, 1, 7, false);
		((GridData) tableParent.getLayoutData()).grabExcessHorizontalSpace =
			false;

		tree =
			new Tree(
				tableParent,
				SWT.FULL_SELECTION
					| SWT.SINGLE);
		// The GC measures the width of "X" so that the tree and column sizes scale with the font.
		GC gc = new GC(tableParent);
		gd =
			new GridData(SWT.LEFT, SWT.TOP, true, true);
		gd.heightHint = 70;
		// The tree is 72 characters wide and each of the three columns is 24, so the columns
		// exactly fill the width hint.
		gd.widthHint = gc.textExtent("X").x * 72; //$NON-NLS-1$
		tree.setLayoutData(gd);

		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		tree.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(
					MouseEvent evt) {
				int numSelected = tree.getSelectionCount();
				// Opens the edit dialog only when exactly one row is selected under the
				// double-click; the null event is ignored by handleEdit.
				if (numSelected == 1) {
					handleEdit(null);
				}
			}
		});

		this.treeColumns = new TreeColumn[4];
		for (int i = 0; i < columns.length; i++) {
			treeColumns[i] = new TreeColumn(tree, 8388608);
			treeColumns[i].setText(columns[i]);
			treeColumns[i].setWidth(24 * gc.textExtent("X").x); //$NON-NLS-1$
		}

		// Buttons to add, delete, edit
		Composite buttonComposite = createAreaComposite(tableParent, 1);
		((GridData) buttonComposite.getLayoutData())
			.grabExcessHorizontalSpace = false;

		gd =
			new GridData();
		// Applies one shared height hint to all three buttons through the same GridData.
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addButton =
			WidgetUtil.createButton(
				getWidgetFactory(),
				buttonComposite,
				Messages.CompositeBasicsPage_AddAttribute,
				8,
				gd);
		editButton =
			WidgetUtil.createButton(
				getWidgetFactory(),
				buttonComposite,
				Messages.CompositeBasicsPage_EditAttribute,
				8,
				gd);
		removeButton =
			WidgetUtil.createButton(
				getWidgetFactory(),
				buttonComposite,
				Messages.CompositeBasicsPage_RemoveAttribute,
				8,
				gd);

		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				handleAdd(evt);
			}
		});
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				handleDelete(evt);
			}
		});
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				handleEdit(evt);
			}
		});
		// Row selection changes re-run setEnabled so that edit and remove follow the selection.
		tree.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				setEnabled();
			}
		});

		// Skip generation checkbox - optional
		skipPair =
			new CheckButtonPair(
				this,
				new String[] { tagName },
				"skip", //$NON-NLS-1$
				left,
				Messages.CompositeBasicsPage_SkipGeneration);

		resetPairContainer(namePair, 1, 3);
		addPairComponent(namePair);
		resetPairContainer(descriptionPair, 1, 3);
		addPairComponent(descriptionPair);
		resetPairContainer(extendsPair, 1, 3);
		addPairComponent(extendsPair);
		// The check box gets no indent or span like the text pairs, so it sits under them at the
		// left.
		resetPairContainer(skipPair, 0, 1);
		addPairComponent(skipPair);

		// Equalises the label widths of the two text pairs and the widths of the three buttons so
		// that the columns line up.
		alignWidth(new HTMLPair[] { namePair, descriptionPair });
		WidgetUtil.alignWidth(
			new Control[] { addButton, removeButton, editButton });
		
		// The description label's width hint is the drop-down container width plus its label
		// width, so the wrapped text stays under the drop-down instead of widening the left
		// column.
		int w = extendsPair.getPart().getContainer().computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		w += extendsPair.getLabel().computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
		((GridData) extendsDescription.getLayoutData()).widthHint = w;
		// Fills the tree once at creation; later refreshes come from updateData and the handlers.
		fillCompositeTable();
	}

	/**
	 * Opens the new-attribute dialog and, on OK, appends a row built from the dialog's values
	 * instead of re-reading the document. The row's ELEMENT_DATA is the element the dialog
	 * reports.
	 */
	public void handleAdd(SelectionEvent evt) {
		Node targetNode = getSelectedNode();
		if (targetNode == null) {
			return;
		}

		// Get the dialog parent (to block the whole page)
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		// Without an active edit domain there is no document or dialog parent, so nothing happens.
		if (editDomain == null) {
			return;
		}
		Document doc = editDomain.getActiveModel().getDocument();

		NewCompositeAttributeDialog dialog =
			new NewCompositeAttributeDialog(
				editDomain.getDialogParent(),
				JsfProjectUtil.getProject(),
				doc,
				null);
		dialog.create();
		// Keeps the packed height but raises the width to at least SIZING_WIZARD_WIDTH.
		dialog
			.getShell()
			.setSize(
				Math.max(
					SIZING_WIZARD_WIDTH,
					dialog.getShell().getSize().x),
				dialog.getShell().getSize().y);
		if (dialog.open() == Window.OK) {
			String name = dialog.getName();
			String type = dialog.getType();
			Boolean required = dialog.isRequired();

			TreeItem item = new TreeItem(tree, SWT.NONE);
			item.setText(new String[] { name, type, String.valueOf(required)});
			item.setData(ELEMENT_DATA, dialog.getElement());
		}
	}

	/**
	 * Removes the element behind the selected row through an undoable command, then rebuilds the
	 * tree from the document so that the rows match the new state.
	 */
	public void handleDelete(SelectionEvent evt) {
		Node targetNode = getSelectedNode();
		if (targetNode == null) {
			return;
		}
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		if (editDomain == null) {
			return;
		}

		TreeItem[] selected = tree.getSelection();
		if (selected != null && selected.length > 0) {
			// The tree is single-selection, so the first selected item is the only one.
			TreeItem currSelected = selected[0];
			Element selectedElement =
				(Element) currSelected.getData(ELEMENT_DATA);
			launchCommand(
				new RemoveNodeCommand(
					Messages.CompositeBasicsPage_DeleteAttributeCommand,
					selectedElement));
			fillCompositeTable();
		}
	}

	/**
	 * Opens the configure dialog on the element behind the selected row and rebuilds the tree only
	 * when the dialog ends with OK.
	 */
	public void handleEdit(SelectionEvent evt) {
		Node targetNode = getSelectedNode();
		if (targetNode == null) {
			return;
		}
		// Get the dialog parent (to block the whole page)
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		if (editDomain == null) {
			return;
		}
		Document doc = editDomain.getActiveModel().getDocument();

		TreeItem[] selected = tree.getSelection();
		if (selected != null && selected.length > 0) {
			TreeItem currSelected = selected[0];
			Element currElement =
				(Element) currSelected.getData(ELEMENT_DATA);

			CompositeAttributeConfigureDialog dialog =
				new CompositeAttributeConfigureDialog(
					editDomain.getDialogParent(),
					JsfProjectUtil.getProject(),
					doc,
					currElement);
			dialog.create();
			dialog
				.getShell()
				.setSize(
					Math.max(
						SIZING_WIZARD_WIDTH,
						dialog.getShell().getSize().x),
					dialog.getShell().getSize().y);
			if (dialog.open() == Window.OK) {
				fillCompositeTable();
			}
		}
	}
	
	/**
	 * When the base type changes, replace the auto-generated composite attributes
	 * with those matching the new type.
	 */
	public void fireValueChange(AVData theData) {
		Node targetNode = getSelectedNode();
		if (targetNode == null) {
			return;
		}
		
		// Only a change to the base type takes the compound path; every other pair's change is
		// written as a plain attribute edit on tagName.
		if (theData == extendsPair.getData()) {
			CompoundHTMLCommand commandSequence = new CompoundHTMLCommand(
					Messages.CompositeBasicsPage_ChangeTypeCommand);
			
			// A range collapsed at offset 0 of the component tag, replayed by the last command so
			// that the editor's range returns to the tag after the inserts and removals.
			Range lastRange = ((DocumentRange)targetNode.getOwnerDocument()).createRange();
			lastRange.setStart(targetNode, 0);
			lastRange.setEnd(targetNode, 0);

			// The first command in the sequence writes the new extends value itself.
			commandSequence.append(new EditNodeAttributesCommand(targetNode, ((AttributeData)theData).getAttributeName(), theData.getValue()));
			
			String baseClass = theData.getValue(); 
			
			HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
			// Returning here discards the queued commands without executing any of them.
			if (editDomain == null) {
				return;
			}
			Document doc = editDomain.getActiveModel().getDocument();
			TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
			String prefix = mapper.getPrefixForUri(
				"http://www.ibm.com/jsf/customcomponent"); //$NON-NLS-1$
			
			// Get the JSF child - if any, and add the attributes to the <composite:component> tag
			Node firstChild = getTheOnlyJSFChildNode();
			
			Map<String, CompositeAttributeInfo> compositeAttributes = CompositeUtil.extractCompositeAttributes(doc);
			
			removeAutoGeneratedCompositeAttributes(commandSequence, doc, prefix, (Element)firstChild, compositeAttributes);
			
			// Each base-type category adds a fixed set of attributes: a static value holder gets
			// value; an editable one adds immediate, required and valueChangeListener; an action
			// source gets immediate, action and actionListener. The method-typed attributes use
			// the expression type when the project has the JSF 1.2 facet and the binding type
			// otherwise.
			if (CompositeUtil.isValueHolderStatic(baseClass)) {
				addCompositeAttribute(commandSequence, doc, targetNode, "value", "java.lang.Object", prefix, compositeAttributes, true); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (CompositeUtil.isValueHolderEditable(baseClass)) {
				addCompositeAttribute(commandSequence, doc, targetNode, "value", "java.lang.Object", prefix, compositeAttributes, true); //$NON-NLS-1$ //$NON-NLS-2$
				addCompositeAttribute(commandSequence, doc, targetNode, "immediate", "java.lang.Boolean", prefix, compositeAttributes, true); //$NON-NLS-1$ //$NON-NLS-2$
				addCompositeAttribute(commandSequence, doc, targetNode, "required", "java.lang.Boolean", prefix, compositeAttributes, true); //$NON-NLS-1$ //$NON-NLS-2$
				boolean jsf12 = JsfProjectUtil.hasJsf12Facet(JsfProjectUtil.getProject());
				addCompositeAttribute(commandSequence, doc, targetNode, "valueChangeListener", jsf12 ? "javax.el.MethodExpression" : "javax.faces.el.MethodBinding", prefix, compositeAttributes, true); //$NON-NLS-1$
			} else if (CompositeUtil.isActionSource(baseClass)) {
				addCompositeAttribute(commandSequence, doc, targetNode, "immediate", "java.lang.Boolean", prefix, compositeAttributes, true); //$NON-NLS-1$ //$NON-NLS-2$
				boolean jsf12 = JsfProjectUtil.hasJsf12Facet(JsfProjectUtil.getProject());
				addCompositeAttribute(commandSequence, doc, targetNode, "action", jsf12 ? "javax.el.MethodExpression" : "javax.faces.el.MethodBinding", prefix, compositeAttributes, true); //$NON-NLS-1$
				addCompositeAttribute(commandSequence, doc, targetNode, "actionListener", jsf12 ? "javax.el.MethodExpression" : "javax.faces.el.MethodBinding", prefix, compositeAttributes, true); //$NON-NLS-1$
			} else if (baseClass != null) {
				String firstChildClassName = JsfComponentUtil.getComponentClassName(firstChild);
				if (baseClass.equals(firstChildClassName)) {
					// The class name of the first child is specified as the base class name - 
					// add an attribute corresponding to each attribute in the child tag that corresponds to a public setter in the class
					try {
						boolean jsf12 = JsfProjectUtil.hasJsf12Facet(JsfProjectUtil.getProject());
						List<String> attributes = TaglibUtil.getAllTagAttributes(firstChild);
						List<IMethod> methods = JavaUtil.findAllMethodsInClass(firstChildClassName, JsfProjectUtil.getProject());
						for (String s : attributes) {
							// Skips id, binding, rendered, validator and any name already present,
							// compared without regard to case; that is why the calls below pass
							// false and do not check again.
							if ((!s.equals("id")) && (!s.equals("binding")) && (!s.equals("rendered")) && (!s.equals("validator")) && (!isCompositeAttributePresent(compositeAttributes, s))) { //$NON-NLS-1$ //$NON-NLS-2$
								// With JSF 1.2 the three method attributes are added as
								// expressions without looking for a setter.
								if (jsf12 && ((s.equals("action")) || (s.equals("actionListener")) || (s.equals("valueChangeListener")))) {  //$NON-NLS-1$//$NON-NLS-2$
									addCompositeAttribute(commandSequence, doc, targetNode, s, "javax.el.MethodExpression", prefix, compositeAttributes, false); //$NON-NLS-1$
									// Wires the child attribute to the composite's value only when
									// the child lacks that attribute, so values the user set on
									// the child are kept.
									if (!((Element)firstChild).hasAttribute(s)) {
										commandSequence.append(new EditNodeAttributesCommand(firstChild, s, "#{" //$NON-NLS-1$
												+ "component" + "." + s + "}")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									}
								} else {
									// Builds the setter name, for example "style" becomes
									// "setStyle", and takes the parameter type from the first
									// method with that name.
									String methodName = "set" + JavaCodeUtil.capitalizeFirst(s); //$NON-NLS-1$
									for (int i = 0; i < methods.size(); i++) {
										IMethod method = methods.get(i);
										if (method.getElementName().equals(methodName)) {
											// this is a setter - add a composite attribute
											String paramSignature = method.getParameterTypes()[0];
											String paramClass = Signature.toString(paramSignature);
											
											// Handle primitive types
											if (paramClass.equals("int")) { //$NON-NLS-1$
												paramClass = "java.lang.Integer"; //$NON-NLS-1$
											} else if (paramClass.equals("boolean")) { //$NON-NLS-1$
												paramClass = "java.lang.Boolean"; //$NON-NLS-1$
											}
											
											addCompositeAttribute(commandSequence, doc, targetNode, s, paramClass, prefix, compositeAttributes, false);
											if (!((Element)firstChild).hasAttribute(s)) {
												commandSequence.append(new EditNodeAttributesCommand(firstChild, s, "#{" + "component" + "." + s + "}")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
											}
											// Stops at the first matching setter, so later
											// overloads with the same name are never looked at.
											break;
										}
									}
								}
							}
						}
						
					} catch (JavaModelException jme) {
						CompositePlugin.log(jme);
					}
				}
			}
			// Replays the saved range as the last step, then runs the whole sequence as one
			// compound command.
			commandSequence.append(new RestoreRangeCommand(lastRange));
			commandSequence.execute();
			
			
		} else {
			launchCommand(tagName, theData);
		}
		// Runs after both paths, so the table reflects the document whichever attribute changed.
		fillCompositeTable();	
	}
	
	protected void addCompositeAttribute(CompoundHTMLCommand commandSequence, Document doc, Node targetNode, String name, String type, String prefix, Map<String, CompositeAttributeInfo> compositeAttributes, boolean checkForAttributeExistence) {
		// Callers pass true when they have not checked for the name themselves; the setter loop
		// passes false because it has already checked.
		if ((checkForAttributeExistence) && (isCompositeAttributePresent(compositeAttributes, name))) {
			// Already exists - do not overwrite
			return;
		}
		

		Map<String, String> compositeMap = new HashMap<String, String>(3);
		compositeMap.put("name", name); //$NON-NLS-1$
		compositeMap.put("type", type); //$NON-NLS-1$
		// The autogen marker is what removeAutoGeneratedCompositeAttributes looks for when the
		// base type changes again, so attributes added here can later be removed automatically.
		compositeMap.put("autogen", "true"); 		 //$NON-NLS-1$ //$NON-NLS-2$
		
		// Adds a description only when the help bundle has text under "ATTRHELP_" plus the
		// attribute name.
		String key = "ATTRHELP_" + name; //$NON-NLS-1$
		String tooltip = HelpTextBundle.getHelpText(key);
		if (tooltip != "") { //$NON-NLS-1$
			compositeMap.put("description", tooltip); //$NON-NLS-1$
		}
		
		CustomTagFactory compositeFactory = createCustomTagFactory(
				prefix + ":" //$NON-NLS-1$
						+ "componentAttribute", compositeMap); //$NON-NLS-1$
		// Insert the new attribute tag after the target node
		commandSequence.append(new InsertAsSiblingCommand(compositeFactory,
				targetNode, (short) 1));
		
	}
	
	/**
	 * A linear scan that compares names without regard to case, so "Value" counts as present when
	 * "value" exists, which a plain key lookup would miss.
	 */
	protected boolean isCompositeAttributePresent(Map<String, CompositeAttributeInfo> compositeAttributes, String name) {
		for (Iterator it = compositeAttributes.keySet().iterator(); it.hasNext(); ) {
			String attrName = (String)it.next();
			if (attrName.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Queues removal of every componentAttribute tag in the whole document that carries an autogen
	 * attribute, whatever its value. The attribute on the child is cleared only while it still
	 * holds the exact #{component.name} expression, so bindings the user edited stay in place.
	 */
	protected void removeAutoGeneratedCompositeAttributes(CompoundHTMLCommand commandSequence, Document doc, String prefix, Element firstChild, Map<String, CompositeAttributeInfo> compositeAttributes) {
		String compositeAttributeName = prefix + ":" + "componentAttribute"; //$NON-NLS-1$ //$NON-NLS-2$
		NodeList nl = doc.getElementsByTagName(compositeAttributeName);
		for (int i = 0; i < nl.getLength(); i++) {
			Element el = (Element)nl.item(i);
			if (el.hasAttribute("autogen")) { //$NON-NLS-1$
				// This is an auto-generated composite attribute - remove it and the EL in the first child associated with it
				if (firstChild != null) {
					String name = el.getAttribute("name"); //$NON-NLS-1$
					String firstChildValue = firstChild.getAttribute(name);
					if ((firstChildValue != null) && firstChildValue.equals("#{" + "component" + "." + name + "}")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						commandSequence.append(new EditNodeAttributesCommand(firstChild, name, null));
					}					
				}
				
				// Removal is only queued here, so the live NodeList keeps its length while the
				// loop runs.
				commandSequence.append(new RemoveNodeCommand(null, el));
				// Dropping the name from the caller's map lets the later add calls re-create the
				// attribute for the new type.
				compositeAttributes.remove(el.getAttribute("name")); //$NON-NLS-1$
			}
		}
	}
	/**
	 * Takes the first IDOMNode in the selection and climbs to its nearest element ancestor, so a
	 * selected text node resolves to its enclosing tag. Returns null when the selection has no
	 * such node or no element above it.
	 */
	public Node getSelectedNode() {
		NodeList list =
			((HTMLNodeSelection) getSelection()).getNodeList();
		Node thisNode = null;
		if (list != null) {
			for (int i = 0; i < list.getLength(); i++) {
				if (list.item(i) instanceof IDOMNode) {
					thisNode = (IDOMNode) list.item(i);
					break;
				}
			}
		}

		if (thisNode == null) {
			return null;
		}

		while ((thisNode != null)
			&& (thisNode.getNodeType() != Node.ELEMENT_NODE)) {
			thisNode = thisNode.getParentNode();
		}
		return thisNode;
	}

	/**
	 * Get list of all composite attributes for this composite component
	 * and fill the table on this page.
	 */
	private void fillCompositeTable() {
		// Clears the tree first so that each refresh does not duplicate rows.
		tree.removeAll();
		HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
		if (editDomain != null) {
			Document doc = editDomain.getActiveModel().getDocument();
			Map<String, CompositeAttributeInfo> map = CompositeUtil.extractCompositeAttributes(doc);			
			// With no attribute map the tree stays empty and the button states are left unchanged.
			if (map == null) {
				return;
			}

			for (String key : map.keySet()) {
				CompositeAttributeInfo attributeInfo = map.get(key);
				TreeItem item = new TreeItem(tree, SWT.NONE);
				item.setText(new String[] { attributeInfo.getName(), attributeInfo.getType(), String.valueOf(attributeInfo.isRequired())  });
				item.setData(ELEMENT_DATA, attributeInfo.getElement());
			}
			// Enables edit and remove whenever any attribute exists, whether or not a row is
			// selected; the next selection event runs setEnabled again.
			editButton.setEnabled(map.size() > 0);
			removeButton.setEnabled(map.size() > 0);
		}
	}
	
	protected void changeExtendsDescription() {
		// Matches the shown text against the four fixed display strings. Any other text, such as
		// the child tag's node name, gets the generic description with that text bound in.
		String selectedOption = ((CCombo)extendsPair.getControl()).getText();
		
		if (selectedOption == null) {
			extendsDescription.setText(""); //$NON-NLS-1$
		} else if (selectedOption.equals(Messages.CompositeBasicsPage_BaseType_1)) {
			extendsDescription.setText(Messages.CompositeBasicsPage_BaseDescr_1);
		} else if (selectedOption.equals(Messages.CompositeBasicsPage_BaseType_2)) {
			extendsDescription.setText(Messages.CompositeBasicsPage_BaseDescr_2);
		} else if (selectedOption.equals(Messages.CompositeBasicsPage_BaseType_3)) {
			extendsDescription.setText(Messages.CompositeBasicsPage_BaseDescr_3);
		} else if (selectedOption.equals(Messages.CompositeBasicsPage_BaseType_4)) {
			extendsDescription.setText(Messages.CompositeBasicsPage_BaseDescr_4);
		} else {
			extendsDescription.setText(NLS.bind(Messages.CompositeBasicsPage_BaseDescr_5, selectedOption));
		}
	}
	
	/**
	 * Get the only JSF tag that is nested directly within the selected node
	 * @return The JSF child node, if any, null otherwise 
	 */
	protected Node getTheOnlyJSFChildNode() {
		// Returns the JSF child only when exactly one exists: none gives null, and a second match
		// also returns null at once.
		NodeList children = FindNodeUtil.findChildren(getSelectedNode());
		Node result = null;
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (JsfComponentUtil.isJsfTag(child)) {
				if (result != null) { 
					// found more than one - no good
					return null;
				}
				result = child;
			}
		}
		return result;
	}
	
	public String getHelpId() {
		// Fixed help context id for this page.
		return "CompPropPage"; //$NON-NLS-1$
	}
}
