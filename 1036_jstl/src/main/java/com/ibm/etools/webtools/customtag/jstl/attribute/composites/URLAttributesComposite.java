/*
 * Provides the attribute editor for a JSTL URL tag, with two tabs: one edits the value, context,
 * var and scope attributes of the bound element, the other lists its c:param children and edits
 * the selected one. Field edits flow through one shared modify listener into the setters, which
 * write straight into the element. Add and Remove change the element's children through commands
 * and then reload the table. Tab 0 must be built before tab 1, because wiring the listeners in tab
 * 1 touches the fields built on page 1. updateAttributeView detaches the modify listeners while it
 * fills the fields, so loading never writes back to the element.
 */
package com.ibm.etools.webtools.customtag.jstl.attribute.composites;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.util.WebFileViewerFilter;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLConstants;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.customtag.jstl.nls.ResourceHandler;
import com.ibm.etools.webtools.customtag.support.commands.AppendAsChildCommand;
import com.ibm.etools.webtools.customtag.support.commands.ChangeAttributeCommand;
import com.ibm.etools.webtools.customtag.support.common.CustomTagSupportPlugin;
import com.ibm.etools.webtools.customtag.support.ui.DialogUtil;
import com.ibm.etools.webtools.customtag.support.ui.WTAttributesComposite;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class URLAttributesComposite extends WTAttributesComposite {

	private ButtonSelectionListener buttonSelectionListener;
	private UpdateCompositionListener fComposedCompositeListener;

	/**
	 * Edits the param row selected in the table; it stays disabled until a row is selected.
	 */
	ParamAttributesComposite paramAttributes;
	/**
	 * Its input is the edited element itself, and TableContentProvider turns it into the element's
	 * c:param children.
	 */
	TableViewer wtParamViewer;

	private TextModifyListener fTextModifyListener;

	protected Text fValueText;
	protected Text fContextText;
	protected Label fVariableLbl;
	protected Label fScopeLbl;
	protected Text fVarText;
	protected Combo fScopeCombo;
	/**
	 * Checking this box enables the var and scope fields and writes them to the element;
	 * unchecking removes both attributes.
	 */
	protected Button fCheckBox;
	Button fAddBtn;
	Button fRemoveBtn;

	/**
	 * Binds the param editor to the first selected param element and enables it, so its fields
	 * show that row's attributes.
	 */
	private final class UpdateCompositionListener implements ISelectionChangedListener {
		public void selectionChanged(SelectionChangedEvent event) {
			Element node = (Element) ((IStructuredSelection) event.getSelection()).getFirstElement();

			paramAttributes.setEnabled(true);
			paramAttributes.setElement(node);
			paramAttributes.updateAttributeView();
		}
	}

	private class TableLabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			if (!(element instanceof Node))
				return null;
			// Only elements whose tag name is exactly c:param get the param icon; every other row
			// has no image.
			if (((Element) element).getTagName().equals("c:param")) //$NON-NLS-1$
				return CustomTagSupportPlugin.getDefault().getImage("param"); //$NON-NLS-1$
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			if (!(element instanceof Node))
				return null;
			// The row text comes from getNodeText, for example "id = 5" for a param with name id
			// and value 5.
			return getNodeText((Node) element);
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return true;
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}

	private class TableContentProvider implements IStructuredContentProvider {

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getElements(Object inputElement) {
			Object[] empty = new Object[0];
			// Anything other than a DOM node, including a null input, gives an empty table.
			if (inputElement instanceof Node)
				return getNestedNodes((Node) inputElement);
			return empty;
		}

		public void dispose() {
		}
	}

	private class ButtonSelectionListener implements SelectionListener {

		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		public void widgetSelected(SelectionEvent e) {
			HTMLCommand command = null;
			Button w = (Button) e.getSource();
			// Add appends a new param tag, built by the jstl.param factory, as the last child of
			// the edited element.
			if (w == fAddBtn) {
				CustomTagFactory factory = JSTLUtil.getJSTLTagFactory("jstl.param"); //$NON-NLS-1$
				command = new AppendAsChildCommand(factory, fElement);
			} else if (w == fRemoveBtn) {
				// get selection from table					
				Element node = (Element) ((StructuredSelection) wtParamViewer.getSelection()).getFirstElement();
				// Remove does nothing when no row is selected, so no command runs and the table is
				// not reloaded.
				if (null != node)
					command = new RemoveNodeCommand("", node); //$NON-NLS-1$
			}
			if (command != null) {
				command.execute();
				refreshTableViewer();
			}
			// The param editor stays enabled only while the table still has a selection after the
			// change.
			paramAttributes.setEnabled(!wtParamViewer.getSelection().isEmpty());
		}
	}

	private class TextModifyListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			Object source = e.getSource();
			if (source instanceof Text) {
				Text text = (Text) source;
				String value = text.getText();
				// An empty field means the attribute is absent, so the setters below remove it
				// rather than writing an empty string.
				if (value.equals("")) //$NON-NLS-1$
					value = null;
				// The value field turns the null back into "", so clearing it leaves value="" on
				// the element instead of removing the attribute.
				if (text == fValueText) {

					if (value == null)
						value = ""; //$NON-NLS-1$
					setValueAttribute(value);
				} else if (text == fContextText)
					setContextAttribute(value);
				else if (text == fVarText)
					setVarAttribute(value);
				else //- i.e, a field of the param attributes section
					refreshTableViewer();
			} else if (source instanceof Combo) {
				Combo combo = (Combo) source;
				String value = combo.getText();
				// The blank first combo entry maps to null here, which removes the scope
				// attribute.
				if (value.equals("")) //$NON-NLS-1$
					value = null;
				setScopeAttribute(value);
			}
		}
	}



	public URLAttributesComposite(Composite parent, int style) {
		super(parent, style);
	}

	public URLAttributesComposite(Composite parent, int style, boolean fullForm) {
		super(parent, style, fullForm);
	}

	public URLAttributesComposite(Composite parent, int style, boolean fullForm, boolean delayedLayout) {
		super(parent, style, fullForm, delayedLayout);
	}

	protected String[] getTabLabels() {
		return new String[]{ResourceHandler.getString("url_tag.URL_1"),//$NON-NLS-1$
				ResourceHandler.getString("url_tag.Parameters_2") //$NON-NLS-1$
		};
	}

/*
 * @see WTAttributesComposite#createTabComposite(int, int, Composite)
 */
protected void createTabComposite(int index, int style, Composite parent) {

	// Tab 0 holds the URL fields; every other index builds the parameters page.
	if (index == 0)
		createPage1(parent, style);
	else {
		createPage2(parent, style);
		// Listeners are attached only once the parameters page exists, because they need the
		// value, context, var and scope fields from page 1 and the table and buttons from page 2.
		addListeners();
		addSelectionListeners();
		// Starts with var and scope disabled, and removes any var and scope attributes from an
		// element that is already bound.
		updateVarSelection(false);
	}
}

private void createPage1(Composite parent, int style) {
	//Row 0
	Composite composite_a = DialogUtil.createCompositeField(parent, 3, 1);
	DialogUtil.createLabel(composite_a, ResourceHandler.getString("url_tag.Value__3")); //$NON-NLS-1$
	fValueText = DialogUtil.createTextField(composite_a);
	DialogUtil.createPushButton(composite_a, ResourceHandler.getString("browse_string")).addSelectionListener(new SelectionListener(){ //$NON-NLS-1$
		public void widgetSelected(SelectionEvent e){
			// Use ResourceSorter and WebFileViewerFilter	
			IResource file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fPagePath));
			// The tree is rooted at the project of the file found at fPagePath; when no workspace
			// file matches, the input and the filter get null.
			ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(), new WorkbenchLabelProvider(), new WorkbenchContentProvider());
			dialog.addFilter(new WebFileViewerFilter(file != null ? file.getProject() : null));
			dialog.setInput(file != null ? file.getProject() : null);
			dialog.setMessage(ResourceHandler.getString("url_tag.Select_file")); //$NON-NLS-1$
			dialog.setTitle(ResourceHandler.getString("url_tag.File_Selection")); //$NON-NLS-1$
			dialog.setAllowMultiple(false);
			dialog.setSorter(new ResourceSorter(ResourceSorter.TYPE));
			if(dialog.open() == Window.OK) {
				Object[] result = dialog.getResult();
				IResource sr = (IResource)result[0];
				// The first segment of the project-relative path is dropped and the rest made
				// absolute, so WebContent/images/a.gif becomes /images/a.gif.
				IPath path = sr.getProjectRelativePath().removeFirstSegments(1).makeAbsolute();
				// Setting the text fires the shared modify listener, which writes the new value
				// attribute.
				fValueText.setText(path.toString());
			}
		}
		public void widgetDefaultSelected(SelectionEvent e) {widgetSelected(e);}
		});
	
	//Row 1
	DialogUtil.createLabel(parent, ResourceHandler.getString("url_tag.context_root"));//$NON-NLS-1$
	fContextText = DialogUtil.createTextField(parent);

	//Row 2	
	fCheckBox = DialogUtil.createCheckBox(parent, ResourceHandler.getString("url_tag.set_scop"), new SelectionListener(){ //$NON-NLS-1$
		public void widgetSelected(SelectionEvent e) {
			Button button = (Button)e.getSource();
			// The box's checked state decides both whether var and scope are editable and whether
			// they are written or removed.
			updateVarSelection(button.getSelection());
		}
		public void widgetDefaultSelected(SelectionEvent e) {widgetSelected(e);}
	});

	//Row 3
	Composite composite_b = DialogUtil.createCompositeField(parent, 2, 1, true);
	fVariableLbl = DialogUtil.createLabel(composite_b, ResourceHandler.getString("url_tag.var"));//$NON-NLS-1$
	fVarText = DialogUtil.createTextField(composite_b);
	fScopeLbl = DialogUtil.createLabel(composite_b, ResourceHandler.getString("url_tag.scope"));//$NON-NLS-1$
	fScopeCombo = DialogUtil.createCombo(composite_b, SWT.BORDER | SWT.READ_ONLY);
	fScopeCombo.setItems(JSTLConstants.SCOPE_LABELS);
	// A blank entry is put in front of the scope labels and selected, so the default choice writes
	// no scope attribute.
	fScopeCombo.add("", 0); //$NON-NLS-1$
	fScopeCombo.select(0);
}

private void createTableComposite(Composite parent) {
	Table wtParamTable = new Table(parent, SWT.FULL_SELECTION | SWT.BORDER);
	// The table fills both directions, so it takes the space the button column leaves.
	wtParamTable.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH));
	wtParamViewer = new TableViewer(wtParamTable);
	wtParamViewer.setContentProvider(new TableContentProvider());
	wtParamViewer.setLabelProvider(new URLAttributesComposite.TableLabelProvider());
}
private void createPage2(Composite parent, int style) {
	//Row 0
	DialogUtil.createLabel(parent, ResourceHandler.getString("url_tag.URL_Param")); //$NON-NLS-1$

	//Row 1
	Composite composite_c = DialogUtil.createComposite(parent, 2);
	createTableComposite(composite_c);
	// The button column does not grab extra width and has zero margin, so the table beside it gets
	// the spare room.
	Composite composite_d = DialogUtil.createComposite(composite_c, 1);
	((GridData) composite_d.getLayoutData()).grabExcessHorizontalSpace = false;

	((GridLayout) composite_d.getLayout()).marginWidth = 0;

	fAddBtn = DialogUtil.createPushButton(composite_d, ResourceHandler.getString("url_tag.Add_11"), 1, true); //$NON-NLS-1$
	fRemoveBtn = DialogUtil.createPushButton(composite_d, ResourceHandler.getString("url_tag.Remove_12"), 1, true); //$NON-NLS-1$

	//Row 2
	DialogUtil.createLabel(parent, ResourceHandler.getString("url_tag.Param_settings")); //$NON-NLS-1$

	//Row 3
	paramAttributes = new ParamAttributesComposite(parent, style, false);
	// Disabled until a row is picked; UpdateCompositionListener enables it.
	paramAttributes.setEnabled(false);

}
private void addListeners() {
	// The listener is created once and reused, so the same instance can later be removed by
	// removeListeners.
	if (fTextModifyListener == null)
		fTextModifyListener = new TextModifyListener();
	fValueText.addModifyListener(fTextModifyListener);
	fContextText.addModifyListener(fTextModifyListener);
	fVarText.addModifyListener(fTextModifyListener);
	fScopeCombo.addModifyListener(fTextModifyListener);
	// Edits in the param editor also come here, and they only reload the table so the row text
	// follows the new name and value.
	paramAttributes.addModifyListener(fTextModifyListener);
}

private void addSelectionListeners() {
	if (fComposedCompositeListener == null)
		fComposedCompositeListener = new UpdateCompositionListener();
	wtParamViewer.addSelectionChangedListener(fComposedCompositeListener);

	if (buttonSelectionListener == null)
		buttonSelectionListener = new ButtonSelectionListener();
	fAddBtn.addSelectionListener(buttonSelectionListener);
	fRemoveBtn.addSelectionListener(buttonSelectionListener);

}
private void removeSelectionListeners() {
	// Removes the same instances addSelectionListeners registered.
	wtParamViewer.removeSelectionChangedListener(fComposedCompositeListener);
	fAddBtn.removeSelectionListener(buttonSelectionListener);
	fRemoveBtn.removeSelectionListener(buttonSelectionListener);
}
private void removeListeners() {
	// Must mirror addListeners exactly; updateAttributeView calls this pair around its refresh so
	// each field keeps a single modify listener.
	fValueText.removeModifyListener(fTextModifyListener);
	fContextText.removeModifyListener(fTextModifyListener);
	fVarText.removeModifyListener(fTextModifyListener);
	fScopeCombo.removeModifyListener(fTextModifyListener);
	paramAttributes.removeModifyListener(fTextModifyListener);

}
/**
 * Enables or disables the var and scope controls as a group.
 */
void updateVarSelection(boolean check) {
	fScopeCombo.setEnabled(check);
	fScopeLbl.setEnabled(check);
	fVarText.setEnabled(check);
	fVariableLbl.setEnabled(check);
	// When enabled, the current var text is written as it stands and a blank scope removes the
	// attribute; when disabled, both attributes are removed.
	if (check) {
		setVarAttribute(fVarText.getText());
		String text = fScopeCombo.getText();
		if (text.equals("")) //$NON-NLS-1$
			text = null;
		setScopeAttribute(text);
	} else {
		setVarAttribute(null);
		setScopeAttribute(null);
	}
}

public void updateAttributeView() {

	if (fElement != null) {
		// Listeners are detached first so that filling the fields does not write the same values
		// back into the element.
		removeListeners();
		Attr attr = fElement.getAttributeNode("value"); //$NON-NLS-1$
		updateTextField(fValueText, attr, ""); //$NON-NLS-1$

		attr = fElement.getAttributeNode("context"); //$NON-NLS-1$
		updateTextField(fContextText, attr, ""); //$NON-NLS-1$

		attr = fElement.getAttributeNode("var"); //$NON-NLS-1$
		updateTextField(fVarText, attr, ""); //$NON-NLS-1$
		// The checkbox and the var and scope controls follow whether the element has a var
		// attribute. No scope setting is written back here, because the listeners are detached.
		if (attr != null) {
			//Enable these
			fScopeCombo.setEnabled(true);
			fScopeLbl.setEnabled(true);
			fVarText.setEnabled(true);
			fVariableLbl.setEnabled(true);
			fCheckBox.setSelection(true);
		} else {
			//Disable these
			fScopeCombo.setEnabled(false);
			fScopeLbl.setEnabled(false);
			fVarText.setEnabled(false);
			fVariableLbl.setEnabled(false);
			fCheckBox.setSelection(false);
		}

		attr = fElement.getAttributeNode("scope"); //$NON-NLS-1$
		updateTextField(fScopeCombo, attr, ""); //$NON-NLS-1$

		// Reloads the param list from the element before the listeners are attached again.
		refreshTableViewer();
		addListeners();
	}
}



/**
 * Unlike the other setters, a non-null value goes through a ChangeAttributeCommand run by the
 * active HTML edit domain, not a direct DOM change. Null removes the attribute directly.
 */
public void setValueAttribute(String value) {
	if (fElement != null)
		if (value != null) {
			ChangeAttributeCommand cmd = new ChangeAttributeCommand(
				"value", fElement, "value", value); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			ActionUtil.getActiveHTMLEditDomain().execCommand(cmd);
		} else {
			fElement.removeAttribute("value"); //$NON-NLS-1$
		}
}
/**
 * Null removes the context attribute; any other string, including an empty one, is set as is.
 */
public void setContextAttribute(String value) {
	if (fElement != null)
		if (value != null)
			fElement.setAttribute("context", value); //$NON-NLS-1$
		else
			fElement.removeAttribute("context"); //$NON-NLS-1$
}
public void setVarAttribute(String value) {
	if (fElement != null)
		if (value != null)
			fElement.setAttribute("var", value); //$NON-NLS-1$
		else
			fElement.removeAttribute("var"); //$NON-NLS-1$
}
public void setScopeAttribute(String value) {
	if (fElement != null)
		if (value != null)
			fElement.setAttribute("scope", value); //$NON-NLS-1$
		else
			fElement.removeAttribute("scope"); //$NON-NLS-1$
}

Node[] getNestedNodes(Node parent) {
	// The walk stops before the last child, so with children [text, c:param, text] it returns only
	// the middle c:param. A parent with one child returns an empty array.
	Node last = parent.getLastChild();
	Node child = parent.getFirstChild();
	List list = new ArrayList();
	while (child != null && child != last) {
		if ("c:param".equals(child.getNodeName())) //$NON-NLS-1$
			list.add(child);
		child = child.getNextSibling();
	}
	//child is null or child == last
	return (Node[]) list.toArray(new Node[list.size()]);
}

String getNodeText(Node node) {
	StringBuffer buf = new StringBuffer();
	// Only nodes named exactly c:param give text; any other node gives an empty string.
	if ("c:param".equals(node.getNodeName())) { //$NON-NLS-1$
		NamedNodeMap nodeMap = node.getAttributes();
		Attr name = (Attr) nodeMap.getNamedItem("name"); //$NON-NLS-1$

		// With no name attribute, the text is just the value part, for example "5" instead of "id
		// = 5".
		if (name != null) {
			buf.append(name.getNodeValue());
			buf.append(" = ");//$NON-NLS-1$
		}
		Attr value = (Attr) nodeMap.getNamedItem("value"); //$NON-NLS-1$
		if (value != null) {
			buf.append(value.getNodeValue());
		} else {
			// A param without a value attribute shows the literal text null.
			buf.append("null");//$NON-NLS-1$
		}
	}
	return buf.toString();
}

void refreshTableViewer() {
	// Setting the input again makes the viewer ask the content provider for the current c:param
	// children.
	wtParamViewer.setInput(fElement);
}





}
