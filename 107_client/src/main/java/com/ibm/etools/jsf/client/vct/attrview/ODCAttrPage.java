/*
 * Abstract base for the pages of an attribute view that edit one control's settings. The
 * constructor puts a scrollable base composite into the parent, and the static factories fill it
 * with labeled widgets laid out on a three-column grid. The setupListenerFor methods store an
 * ODCUpdateCommand as each widget's data and run it on Enter, focus change or selection, raising
 * executing_command around most runs. The binding dialogs let the user pick page data and either
 * run a binding command or return a value reference. showStatusMessage reports command errors on
 * the status line of a view site that it finds once and caches.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.ODCToolsPlugin;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.jsf.client.vct.model.AbstractODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCAttributeValueException;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.visualizer.ODCTagVisualizer;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.jsf.support.attrview.events.PropertyEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyTextSelectionEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueListener;
import com.ibm.etools.jsf.support.attrview.parts.ColorPart;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Drawable;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Node;

public abstract class ODCAttrPage implements ODCAttrPageSelectedEventHandler {
	/**
	 * Status text for the array-node error in openBindDataDialog. It is public, static and not
	 * final, so the message shown is whatever was last assigned here.
	 */
	public static String ERR_MSG_SELECT_AN_ARRAY_NODE = "";
	private ODCAttrView fAttrView;
	protected Composite baseComposite;
	private ScrolledComposite sc;
	/**
	 * Static, so once showStatusMessage finds a view site, every page in the class hierarchy
	 * reuses it.
	 */
	private static IViewSite viewSite;
	/**
	 * When true, the modify listener added by setupListenerForNumericText skips its command. It is
	 * protected so subclasses can raise it while they write values into widgets.
	 */
	protected boolean updating;
	/**
	 * Raised just before and lowered just after a listener runs an update command, so other code
	 * can tell a command is in progress.
	 */
	protected boolean executing_command;
	/**
	 * Action values kept apart from user-defined ones, including the javascript: prefix.
	 */
	protected String [] reservedActions = new String [] {
		"",
		"action:lock",
		"action:unlock",
		"action:selected",
		"action:prevTab",
		"action:nextTab",
		"javascript:"
	};
	/**
	 * Key combinations offered for key-binding attributes, listed in ascending string order.
	 */
	protected String [] keyExpressions = new String [] {
			"Alt+A",
			"Alt+Arrow_Down",
			"Alt+Arrow_Left",
			"Alt+Arrow_Right",
			"Alt+Arrow_Up",
			"Alt+B",
			"Alt+C",
			"Alt+D",
			"Alt+E",
			"Alt+Enter",
			"Alt+F",
			"Alt+F1",
			"Alt+F10",
			"Alt+F11",
			"Alt+F12",
			"Alt+F2",
			"Alt+F3",
			"Alt+F4",
			"Alt+F5",
			"Alt+F6",
			"Alt+F7",
			"Alt+F8",
			"Alt+F9",
			"Alt+G",
			"Alt+H",
			"Alt+I",
			"Alt+J",
			"Alt+K",
			"Alt+L",
			"Alt+M",
			"Alt+N",
			"Alt+O",
			"Alt+P",
			"Alt+Q",
			"Alt+R",
			"Alt+S",
			"Alt+T",
			"Alt+U",
			"Alt+V",
			"Alt+W",
			"Alt+X",
			"Alt+Y",
			"Alt+Z",
			"Arrow_Down",
			"Arrow_Left",
			"Arrow_Right",
			"Arrow_Up",
			"Ctrl+A",
			"Ctrl+Arrow_Down",
			"Ctrl+Arrow_Left",
			"Ctrl+Arrow_Right",
			"Ctrl+Arrow_Up",
			"Ctrl+B",
			"Ctrl+C",
			"Ctrl+D",
			"Ctrl+E",
			"Ctrl+Enter",
			"Ctrl+F",
			"Ctrl+F1",
			"Ctrl+F10",
			"Ctrl+F11",
			"Ctrl+F12",
			"Ctrl+F2",
			"Ctrl+F3",
			"Ctrl+F4",
			"Ctrl+F5",
			"Ctrl+F6",
			"Ctrl+F7",
			"Ctrl+F8",
			"Ctrl+F9",
			"Ctrl+G",
			"Ctrl+H",
			"Ctrl+I",
			"Ctrl+J",
			"Ctrl+K",
			"Ctrl+L",
			"Ctrl+M",
			"Ctrl+N",
			"Ctrl+O",
			"Ctrl+P",
			"Ctrl+Q",
			"Ctrl+R",
			"Ctrl+S",
			"Ctrl+Space",
			"Ctrl+T",
			"Ctrl+U",
			"Ctrl+V",
			"Ctrl+W",
			"Ctrl+X",
			"Ctrl+Y",
			"Ctrl+Z",	
			"Enter",
			"F1",
			"F10",
			"F11",
			"F12",
			"F2",
			"F3",
			"F4",
			"F5",
			"F6",
			"F7",
			"F8",
			"F9",
			"Shift+Arrow_Down",
			"Shift+Arrow_Left",
			"Shift+Arrow_Right",
			"Shift+Arrow_Up",
			"Shift+Enter",
			"Shift+F1",
			"Shift+F10",
			"Shift+F11",
			"Shift+F12",
			"Shift+F2",
			"Shift+F3",
			"Shift+F4",
			"Shift+F5",
			"Shift+F6",
			"Shift+F7",
			"Shift+F8",
			"Shift+F9",
			"Shift+Space",
			"Space",
			"Tab"		
		};
	
	/**
	 * Replaces the parent's layout with a FillLayout so the scrolled composite takes all of it.
	 * With both expand flags set, the content is stretched to the viewport, and scrollbars appear
	 * only once setupScrolledComposite has set a minimum size.
	 */
	public ODCAttrPage(Composite parent) {
		
		parent.setLayout(new FillLayout());
		sc = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		
		baseComposite = new Composite(sc, SWT.NULL);
		sc.setContent(baseComposite);
		
	}
	/**
	 * Package-private hook that each concrete page implements to name its help context.
	 */
	abstract String getPageHelpId();
	
	/**
	 * Uses the base composite's preferred size (both hints SWT.DEFAULT) as the scroll minimum, so
	 * scrollbars show when the view is smaller than that. It must be called after the page's
	 * widgets are created, or the measured size will not include them.
	 */
	protected void setupScrolledComposite() {
		Point p = baseComposite.computeSize(-1, -1);
		sc.setMinSize(p);
	}
	/* update page with selected attributes of the control */
	public abstract void update(ODCControl control);

	
	/**
	 * No-op by default; subclasses override it to react when their page is shown.
	 */
	public void pageSelected(){}

	
	/**
	 * Returns {label, text, browse button}; slot 0 stays null when labelText is null. The inner
	 * canvas spans two grid columns, so together with the label it fills one row of a three-column
	 * parent.
	 */
	public static Object[] createTextWithButton(Composite parent, String labelText) {
		final int count = 3;
		Object[] items = new Object[count];
		Label l = null;
		Text t = null;
		Button b = null;
		Canvas c = null;
		GridData gd = null;
		
		if (labelText != null) {
			l = new Label(parent, SWT.NULL);
			l.setText(labelText);
			items[0] = l;
		}
		
		c = new Canvas(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 2;
		c.setLayout(layout);	
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = 2;
		c.setLayoutData(gd);
		
		t =	new Text(c, SWT.BORDER | SWT.SINGLE);
		items[1] = t;
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		t.setLayoutData(gd);
		
		b = PartsUtil.createBrowseButton(c,"compute");
		items[2] = b;
		
		return items;	
	}
	
	/**
	 * Same shape as createTextWithButton: it returns {label or null, combo, "..." push button},
	 * and the combo grows to fill the width the button leaves.
	 */
	public static Object[] createComboWithButton(Composite parent, String labelText) {
		final int count = 3;
		Object[] items = new Object[count];
		Label l = null;
		Combo c = null;
		Button b = null;
		Canvas crc = null;
		GridData gd = null;
		
		if (labelText != null) {
			l = new Label(parent, SWT.NULL);
			l.setText(labelText);
			items[0] = l;
		}
		
		crc = new Canvas(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 2;
		crc.setLayout(layout);	
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = 2;
		crc.setLayoutData(gd);
		
		c =	new Combo(crc, SWT.SINGLE | SWT.BORDER); 
		items[1] = c;
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		c.setLayoutData(gd);
		
		
		b = new Button(crc, SWT.PUSH);
		items[2] = b;
		b.setText("..."); //$NON-NLS-1$
		
		return items;	
	}
	
	/**
	 * Returns {label or null, text, unit combo}. When withUnitFlag is false, slot 2 stays null and
	 * a fixed pixels label takes the second column instead of the combo.
	 */
	public static Object[] createSizeFieldWithUnit(Composite parent, boolean withUnitFlag, String labelText) {
		final int count = 3;
		Object[] items = new Object[count];
		Label l = null;
		Text t = null;
		Combo c = null;
		Canvas cr = null;
		GridData gd = null;
		// These two strings are the only items of the read-only unit combo, so pixels is index 0
		// and percent is index 1.
		final String[] units = new String[]{ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_pixels_0"), "%"};
		
		if (labelText != null) {
			l = new Label(parent, SWT.NULL);
			l.setText(labelText);
			items[0] = l;
		}
		
		cr = new Canvas(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 2;
		cr.setLayout(layout);	
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = 2;
		cr.setLayoutData(gd);
		
		t =	new Text(cr, SWT.BORDER | SWT.SINGLE);
		items[1] = t;
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		// The text is sized for about six average characters, and the unit combo below for seven,
		// rather than being stretched.
		gd.widthHint = calcWidthHint(t, 6);
		t.setLayoutData(gd);
		
		if (withUnitFlag) {
			c =	new Combo(cr, SWT.READ_ONLY); 
			c.setItems(units);
			items[2] = c;
			gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			gd.widthHint = calcWidthHint(c, 7);
			c.setLayoutData(gd);
		}
		else
			(new Label(cr,SWT.NULL)).setText(ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_pixels_0")); //$NON-NLS-1$
		
		return items;	
	}
	
	/**
	 * Spans all three grid columns, so the check box takes its own row with its text beside it.
	 */
	public static Button createCheckBox(Composite parent, String labelText) {
		Button b = new Button(parent, SWT.CHECK);
		GridData gd;
		
		b.setText(labelText);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 3;
		b.setLayoutData(gd);
		
		return b;		
	}
	
	/**
	 * Sized for about five characters and spanning two columns. It does not filter input; pair it
	 * with makeTextDigitOnly for that.
	 */
	public static Text createNumberInputField(Composite parent, String labelText) {
		Text t = null;
		GridData gd = null;		
		if (labelText != null) {
			(new Label(parent, SWT.NULL)).setText(labelText);
		}
		t = new Text(parent, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 2;
		gd.widthHint = calcWidthHint(t, 5);
		t.setLayoutData(gd);
		
		return t;	
	}
	
	/**
	 * The text spans two columns and grabs extra width, so with its label it fills a three-column
	 * row.
	 */
	public static Text createTextField(Composite parent, String labelText) {
		Text t = null;
		GridData gd = null;		
		if (labelText != null) {
			(new Label(parent, SWT.NULL)).setText(labelText);
		}
		t = new Text(parent, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = 2;
		
		t.setLayoutData(gd);
				
		return t;	
	}
	
	/**
	 * span is forced into 1..3; any other value, for example 0 or 5, becomes 2. Span 3 means fill
	 * the rest of the row: the combo spans two columns and stretches. Spans 1 and 2 keep the combo
	 * left-aligned at its natural or hinted width. With span 1, an empty label pads the third
	 * column so the next widget starts on a new row.
	 */
	public static Combo createComboBox(Composite parent, String labelText, int span, int length, int style) {
		if (span < 1 || span > 3)
			span = 2;
		Combo c = null;
		GridData gd = null;		
		if (labelText != null) {
			(new Label(parent, SWT.NULL)).setText(labelText);
		}
		c = new Combo(parent, style);
		if (span == 3) {
			gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			gd.grabExcessHorizontalSpace = true;
			gd.horizontalSpan = 2;			
		}
		else {
			gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			gd.horizontalSpan = span;
		}
		// length is a width in characters; 0 or less leaves the width to the combo itself.
		if (length > 0)
			gd.widthHint = calcWidthHint(c, length);
		c.setLayoutData(gd);
		
		if (span == 1)
			(new Label(parent, SWT.NULL)).setText("");		
		
		return c;	
	}
	
	/**
	 * Defaults the style to SWT.READ_ONLY, so the user can only choose from the listed items.
	 */
	public static Combo createComboBox(Composite parent, String labelText, int span, int length) {
		return createComboBox(parent, labelText, span, length, SWT.READ_ONLY);
	}
	
	/**
	 * No width hint is applied, because length 0 fails the length > 0 test.
	 */
	public static Combo createComboBox(Composite parent, String labelText, int span) {
		return createComboBox(parent, labelText, span, 0);
	}
	
	/**
	 * Builds a titled divider. A nested three-column composite holds the title in column 1 and a
	 * line across columns 2 and 3, and the composite itself spans the parent's three columns.
	 */
	public static void createSeparator(Composite parent, String labelText) {
		Label l = null;
		Composite c = null;
		GridData gd = null;
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 3;
		layout.verticalSpacing = 3;
						
		c = new Composite(parent, SWT.NULL);
		c.setLayout(layout);
		
		(new Label(c,SWT.NULL)).setText(labelText);
		l =	new Label(c, SWT.SEPARATOR | SWT.HORIZONTAL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = 2;			
		l.setLayoutData(gd);
		
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalSpan = 3;
		c.setLayoutData(gd);
	}
	
	/**
	 * An untitled line across three columns. It does not grab extra space, so it stretches only as
	 * far as the columns already reach.
	 */
	public static void createSeparator(Composite parent) {
		Label l = null;
		GridData gd = null;
		
		l =	new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 3;			
		l.setLayoutData(gd);
	}	
	
	/**
	 * Width in pixels of charCount average characters in the drawable's font, plus 4. For example,
	 * an average width of 7 and charCount 6 give 4 + 42 = 46. The GC is disposed because it holds
	 * a native graphics resource.
	 */
	public static int calcWidthHint(Drawable d, int charCount) {
		GC gc = null;
		FontMetrics fm = null;		
		int charWidth = -1;

		gc = new GC(d);
		fm = gc.getFontMetrics();
		charWidth = fm.getAverageCharWidth();

		gc.dispose();
		gc = null;

		return 4 + (charCount * charWidth);
	}	
	
	/**
	 * A Verify listener cancels the whole edit if any inserted character is outside 0-9. Pasting
	 * "12a" is rejected entirely, while deletions pass because their text is empty and the loop
	 * never runs.
	 */
	public static void makeTextDigitOnly(Text t) {
	t.addListener(SWT.Verify, new Listener() {
		public void handleEvent(Event e) {
			String string = e.text;
			char[] chars = new char[string.length()];
			string.getChars(0, chars.length, chars, 0);
			for (int i = 0; i < chars.length; i++) {
				if (!('0' <= chars[i] && chars[i] <= '9')) {
					e.doit = false;
					return;
				}
			}
		}
		});
	}
	
	
	/**
	 * Clears the combo, then lists the binding names of the data node's children whose
	 * single-attribute flag equals getSingles. Children without a binding adapter, and those with
	 * a null or empty name, are skipped. The item equal to selectedElement is selected; if no name
	 * matches, nothing is selected, and with duplicates the last match wins. If parentVbl resolves
	 * to nothing, the combo is left empty.
	 */
	public static void fillDataChildCombo(Combo combo, String selectedElement, String parentVbl, Node node, boolean getSingles) {
		combo.removeAll();
		IPageDataNode dNode = ODCPDUtil.resolveClientValue(parentVbl, node);
		if (dNode != null) {
			List list = dNode.getChildren();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					IPageDataNode dn = (IPageDataNode) list.get(i);
					boolean isSingle = ODCPDUtil.isSingleAttribute(dn);
					if (getSingles && !isSingle) continue;
					if (!getSingles && isSingle) continue;					
					Object o = dn.getAdapter(IBindingAttribute.ADAPTER_KEY);
					if (o != null) {
						IBindingAttribute bian = (IBindingAttribute) o;
						String name = bian.getName(dn);
						if (name == null || name.equals("")) continue; //$NON-NLS-1$
						combo.add(name);
						if (name.equals(selectedElement))
							combo.select(combo.getItemCount() - 1);
						}	
					}
			}
		}
	}		

	/**
	 * Keeps reopening the selection dialog until the user cancels, which returns without changes,
	 * or picks an acceptable node. On success it runs a command that binds the control's value
	 * attribute to that node in the active HTML editor. target is used only to find the parent
	 * shell, and showOnly is handed to the dialog.
	 */
	public static void openBindDataDialog(ODCControl control, final Text target, boolean textOnly, String[] showOnly) {
		
		IDOMNode xmlNode = (IDOMNode) control.getNode();		
		IPageDataModel dataModel = PageDataModelUtil.getPageDataModel(xmlNode);
		Shell shell = target.getShell();
		
		SelectPageDataDialog dialog = new SelectPageDataDialog(shell, dataModel, showOnly);		
		int dialogResult = Window.CANCEL;
		IPageDataNode dataNode = null;
		Status status = null;
		while (true) {
			Class clazz = IBindingAttribute.ADAPTER_KEY;
			dialogResult = dialog.open();			
			if (dialogResult != Window.OK) {				
				return;
			}
			status = null;
			dataNode = dialog.getSelectedNode();
			// A node without a binding adapter keeps bindingType 0, so when textOnly is set it is
			// rejected as not being an array.
			IBindingAttribute bian = (IBindingAttribute) dataNode.getAdapter(clazz);
			int bindingType = 0;			
			if (bian != null)
				bindingType = bian.getCollectionType(dataNode);
			// When textOnly is set, the node must have children and a nonzero collection type. The
			// children check runs first, so a childless node gets that message even if it is also
			// not an array.
			if (textOnly && !dataNode.hasChildren())
				status = new Status(IStatus.ERROR, ODCToolsPlugin.getPluginID(), 0, ResourceHandler.getString("_UI_ODC_TOOLS_PAGEDATA_DROPACTION_DATA_SHOULD_HAVE_CHILDREN._3"), null);			
			else if (textOnly && bindingType == 0)
				status = new Status(IStatus.ERROR, ODCToolsPlugin.getPluginID(), 0, ERR_MSG_SELECT_AN_ARRAY_NODE, null);
			if (status == null) 			
				break;

			// After the error is shown, the loop reopens the same dialog so the user can choose
			// again.
			ErrorDialog.openError(null, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Error_3"), null, status);
		}
		
		ActionUtil.getActiveHTMLEditDomain().execCommand(BindingUtil.generateBindingCommand(xmlNode, "value", dataNode, false));
	}
	
	/**
	 * Restricts the dialog to the "Client Side" entries.
	 */
	public static void openBindDataDialog(ODCControl control, final Text target, boolean textOnly) {
		openBindDataDialog(control, target, textOnly, new String [] {"Client Side"});
	}
	
	public static void openBindDataDialog(ODCControl control, final Text target) {
		openBindDataDialog(control, target, false, new String [] {"Client Side"});
	}
	
	/**
	 * Loops the dialog until the user picks a node whose runtime type is exactly java.lang.String,
	 * or cancels. It returns an array or plain value reference for the node, chosen by arrayOnly.
	 * Cancel, a missing adapter or a null reference all collapse to "". The dialog has no parent
	 * shell.
	 */
	public static String openBindStringDataDialog(ODCControl control, boolean arrayOnly) {
		IDOMNode node = (IDOMNode) control.getNode();
		IPageDataModel dataModel = PageDataModelUtil.getPageDataModel(node);
		SelectPageDataDialog dataDialog = new SelectPageDataDialog(null, dataModel);	
		int dialogResult = Window.CANCEL;
		
		while (true) {
			Class clazz = IBindingAttribute.ADAPTER_KEY;
			dialogResult = dataDialog.open();	
			if (dialogResult != Window.OK) {				
				return "";
			}
			IPageDataNode dataNode = dataDialog.getSelectedNode();
			IBindingAttribute bian = (IBindingAttribute) dataNode.getAdapter(clazz);
			String runtimeType = null;
			if (bian != null)
				runtimeType = bian.getRuntimeType(dataNode);
			Status status = null;
			if (runtimeType == null || !runtimeType.equals("java.lang.String"))
				status = new Status(IStatus.ERROR, ODCToolsPlugin.getPluginID(), 0, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Select_string_data_node_2"), null);
			if (status == null) {
				Object o = dataNode.getAdapter(IBindingAttribute.ADAPTER_KEY);
				if (o == null) {
					return "";
				}
				// For example, arrayOnly true asks ODCPDUtil for an array-style reference to the
				// same node that generateValueRef would otherwise describe.
				String varRef = arrayOnly? ODCPDUtil.generateArrayValueRef(dataNode) : ODCPDUtil.generateValueRef(dataNode);
				if (varRef == null)
					return "";
				return varRef;
			}
			ErrorDialog.openError(null, ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Error_3"), null, status);
		}	
	}
	
	/**
	 * A non-null message, including "", is set as the status line's error text and makes the line
	 * visible. Null clears the error and hides it. If no view site can be found, the call silently
	 * does nothing and the next call tries again.
	 */
	public void showStatusMessage(String message) {
		if (viewSite == null) {

			// find the View
			IWorkbench workbench = null;
			// do/while(false) acts as a block that any failed lookup can leave with break,
			// skipping the rest of the search.
			do {
				workbench = PlatformUI.getWorkbench();
				if (workbench == null) break;

				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				if (window == null) break;

				IWorkbenchPage page = window.getActivePage();
				if (page == null) break;

				IViewReference[] views = page.getViewReferences();
				if (views == null || views.length < 1) break;
				
				IViewPart viewPart = null;
				for (int v = 0; v < views.length; v++) {
					// getView(false) does not restore views that are not yet created, so the first
					// already-instantiated view in the active page provides the site.
					viewPart = views[v].getView(false);
					if (viewPart != null)
						break;
				}
				
				if (viewPart == null) break;

				viewSite = viewPart.getViewSite();

			} while (false);
			if (viewSite == null) {
				return;	// out of luck
			}
		}		
		// write to status bar
		if (viewSite.getActionBars() == null || viewSite.getActionBars().getStatusLineManager() == null) return;
		if (message != null) {
			((SubStatusLineManager)viewSite.getActionBars().getStatusLineManager()).setVisible(true);
			viewSite.getActionBars().getStatusLineManager().setErrorMessage(message);
		}
		else {
			viewSite.getActionBars().getStatusLineManager().setErrorMessage(null);
			((SubStatusLineManager)viewSite.getActionBars().getStatusLineManager()).setVisible(false);
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// Page Level Property Parts Listeners
	/////////////////////////////////////////////////////////////////////////////////////////////////

	
	protected void setupListenerForText(Text inputTextPart, final ODCUpdateCommand command) {
		// The command is kept as the widget's data, and each listener reads it back from the
		// event's widget. Enter or Return on key release, and every focus loss, runs it.
		inputTextPart.setData(command);
		inputTextPart.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent event) {}
			public void keyReleased(KeyEvent event) {
				if (event.character == '\n' || event.character == '\r'){
					Text t = (Text)event.widget;
					executing_command = true;
					((ODCUpdateCommand)t.getData()).execute();
					executing_command = false;
				}
			}
		});
		inputTextPart.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {}

			public void focusLost(org.eclipse.swt.events.FocusEvent event) {
				Text t = (Text)event.widget;
				executing_command = true;
				((ODCUpdateCommand)t.getData()).execute();
				executing_command = false;
			}			
		});
	}
	
	/**
	 * Like setupListenerForText, but it also runs the command on focus gain and turns
	 * ODCAttributeValueException into a status message. A successful run writes "" to the status
	 * line instead of hiding it.
	 */
	protected void setupListenerForValue(Text inputTextPart, final ODCUpdateCommand command) {
		inputTextPart.setData(command);
		inputTextPart.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent event) {}
			public void keyReleased(KeyEvent event) {
				if (event.character == '\n' || event.character == '\r') {
					Text t = (Text)event.widget;
					try {
						executing_command = true;
						((ODCUpdateCommand)t.getData()).execute();
						executing_command = false;
						showStatusMessage("");							
					}
					catch (ODCAttributeValueException e) {
						showStatusMessage(e.getMessage());
					}
				}
			}
		});
		inputTextPart.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {	
					try {
						((ODCUpdateCommand)((Text) e.widget).getData()).execute();						
						showStatusMessage("");
					}
					catch (ODCAttributeValueException err) {
						showStatusMessage(err.getMessage());						
					}
			}

			public void focusLost(org.eclipse.swt.events.FocusEvent event) {
				Text t = (Text)event.widget;
				try {
					executing_command = true;
					((ODCUpdateCommand)t.getData()).execute();
					executing_command = false;
					showStatusMessage("");							
				}
				catch (ODCAttributeValueException e) {
					showStatusMessage(e.getMessage());
				}
			}			
		});
	}
	
	/**
	 * Adds to the Enter and focus-loss handling of setupListenerForText. Every text change runs
	 * the command unless updating is true, so each keystroke is applied and validated as it is
	 * typed. Focus gain runs it again, and focus loss here only clears the status, while the
	 * earlier focus listener still executes.
	 */
	protected void setupListenerForNumericText(Text inputTextPart, final ODCUpdateCommand command) {
		setupListenerForText(inputTextPart, command);
		inputTextPart.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent event) {
				if(updating) return;
				try{
					((ODCUpdateCommand)((Text) event.widget).getData()).execute();						
					showStatusMessage("");
				}
				catch(ODCAttributeValueException err){
					showStatusMessage(err.getMessage());						
				}
			}});
		inputTextPart.addFocusListener(new FocusListener(){
			public void focusGained(org.eclipse.swt.events.FocusEvent e) {	
				try {
					((ODCUpdateCommand)((Text) e.widget).getData()).execute();						
					showStatusMessage("");
				}
				catch (ODCAttributeValueException err) {
					showStatusMessage(err.getMessage());						
				}

			}

			public void focusLost(org.eclipse.swt.events.FocusEvent e) {
				showStatusMessage("");
			}			
		});
	}

	protected void setupListenerForPercentageText(Text inputNumberPart, Combo unitCombo, final ODCUpdateCommand command) {
		// The unit combo shares the number field's command, so a unit change and a number change
		// both go through the same update.
		setupListenerForNumericText(inputNumberPart, command);
		(unitCombo).setData(command);
		unitCombo.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {				
			}

			public void widgetSelected(SelectionEvent e) {
				Combo t = (Combo)e.widget;
				try {
					// The command runs once outside the executing_command guard and once inside it.
					((ODCUpdateCommand)t.getData()).execute();
					
					executing_command = true;
					((ODCUpdateCommand)t.getData()).execute();
					executing_command = false;
					
					showStatusMessage("");							
				}
				catch (ODCAttributeValueException err) {
					showStatusMessage(err.getMessage());
				}
			}

		});		
	}	
	
	/**
	 * Every selection runs the command and then writes "" to the status line.
	 */
	protected void setupListenerForCombo(Combo inputCombo, final ODCUpdateCommand command) {
		(inputCombo).setData(command);
		inputCombo.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {				
			}

			public void widgetSelected(SelectionEvent e) {
				Combo t = (Combo)e.widget;
				executing_command = true;
				((ODCUpdateCommand)t.getData()).execute();
				executing_command = false;
				showStatusMessage("");							
			}

		});		
	}	

	/**
	 * Each toggle of the check box runs the command it holds as data.
	 */
	protected void setupListenerForCheckBox(Button checkBox, final ODCUpdateCommand command) {
		(checkBox).setData(command);
		checkBox.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent e) {				
			}

			public void widgetSelected(SelectionEvent e) {
				Button b = (Button)e.widget;
				executing_command = true;
				((ODCUpdateCommand)b.getData()).execute();
				executing_command = false;
			}

		});		
	}	
	
	/**
	 * Adds the selection handling of setupListenerForCombo, then also runs the command when Enter
	 * is pressed (on key press, unlike the text fields) and on focus loss. So typed text is
	 * applied as well as picked items.
	 */
	protected void setupListenerForEditCombo(Combo inputCombo, final ODCUpdateCommand command) {
		setupListenerForCombo(inputCombo, command);
		(inputCombo).setData(command);
		inputCombo.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent event) {
				if (event.character == '\n' || event.character == '\r') {
					Combo t = (Combo)event.widget;
					executing_command = true;
					((ODCUpdateCommand)t.getData()).execute();
					executing_command = false;
				}
			}			

			public void keyReleased(KeyEvent event) {}
		});

		inputCombo.addFocusListener(new FocusListener(){
			public void focusGained(org.eclipse.swt.events.FocusEvent e) {}
			public void focusLost(org.eclipse.swt.events.FocusEvent e) {
				Combo t = (Combo)e.widget;
				executing_command = true;
				((ODCUpdateCommand)t.getData()).execute();
				executing_command = false;
			}			
		});		
	}
	
	/**
	 * Both active handlers take the command from the data of the event part's combo control, not
	 * from the captured parameter.
	 */
	protected void setupListenerForColorSelection(final ODCColorSelection cs, final ODCUpdateCommand command) {
		cs.setData(command);
		cs.setValueListener(new PropertyValueListener(){

			public void focusGained(PropertyEvent event) {			
			}

			public void focusLost(PropertyEvent event) {
				ColorPart cp = (ColorPart)event.part;
				Combo comboPart = cp.getComboControl();
				executing_command = true;
				((ODCUpdateCommand)comboPart.getData()).execute();
				executing_command = false;
			}

			public void textSelected(PropertyTextSelectionEvent event) {				
			}

			
			public void valueChanged(PropertyValueEvent event) {
				ColorPart cp = (ColorPart)event.part;
				Combo comboPart = cp.getComboControl();
				executing_command = true;
				((ODCUpdateCommand)comboPart.getData()).execute();
				executing_command = false;
			}				
		});
	}
	
	/**
	 * The handlers cast the event part to ODCIconFileImportPart and take the command from its text
	 * widget's data.
	 */
	protected void setupListenerForImageFilePart(final ODCImageFileSelection inputComboPart, final ODCUpdateCommand command) {
		inputComboPart.setData(command);
		inputComboPart.setValueListener(new PropertyValueListener(){

			public void focusGained(PropertyEvent event) {			
			}

			public void focusLost(PropertyEvent event) {
				ODCIconFileImportPart imp = (ODCIconFileImportPart)event.part;
				Text textPart = imp.getText();
				executing_command = true;
				((ODCUpdateCommand)textPart.getData()).execute();
				executing_command = false;
			}

			public void textSelected(PropertyTextSelectionEvent event) {				
			}

			public void valueChanged(PropertyValueEvent event) {
				ODCIconFileImportPart imp = (ODCIconFileImportPart)event.part;
				Text textPart = imp.getText();
				executing_command = true;
				((ODCUpdateCommand)textPart.getData()).execute();
				executing_command = false;
			}				
		});
	}
	
	/**
	 * Resolves the stripped table variable, plus "." and subPath when one is given, then returns
	 * the names of its children that are single attributes. Any missing piece, no matches or an
	 * exception yields an empty array. For example, subPath "items" looks up the stripped name
	 * followed by ".items".
	 */
	protected String [] collectAttributeNames(String tblName, String subPath, Node node) {
		String [] empty = new String [] {};
		try {
			if (tblName == null || tblName.equals("")) return empty;
			String varBname = ODCPDUtil.stripVbl(tblName);
			if (subPath != null && subPath.length() > 0) 
				varBname += "." + subPath;
			IPageDataNode pdn = ODCPDUtil.resolveClientValue(varBname, node);
			if (pdn == null) return empty;
			List subNodeList = pdn.getChildren();
			if (subNodeList == null) return empty;
			List nameList = new ArrayList();			
			for (int i = 0; i < subNodeList.size(); i++) {
				IPageDataNode n = (IPageDataNode) subNodeList.get(i);
				boolean b = ODCPDUtil.isSingleAttribute(n);
				if (!b) continue;
				String fstr = ODCPDUtil.getNodeName(n);
				if (fstr == null || fstr.equals("")) continue;
				nameList.add(fstr);
			}
			if (nameList.size() == 0) return empty;
			String[] propertyColNames = new String [nameList.size()];
			for (int i = 0; i < nameList.size(); i++) {
				propertyColNames[i] = (String) nameList.get(i);
			}
			pdn = null;
			subNodeList = null;
			nameList = null;
			return propertyColNames;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return empty;
	}
	/**
	 * Set by setAttrView; it stays null until then.
	 */
	ODCAttrView getAttrView() {
		return fAttrView;
	}

	void setAttrView(ODCAttrView attrView) {
		fAttrView = attrView;
	}
	
	/**
	 * Relies on setAttrView having been called; with fAttrView still null, this throws
	 * NullPointerException.
	 */
	protected ODCTagVisualizer getVisualizer() {
		return fAttrView.getVisualizer();
	}

	/**
	 * Redraws the design-time rendering of the control. Nothing happens when the node is not an
	 * IDOMNode or has no adapter yet; getExistingAdapter does not create one.
	 */
	protected void refreshVisualizer(AbstractODCControl control) {
		Node node = control.getNode();
		if (!(node instanceof IDOMNode))	return;

		IDesignTimeTagAdapter adapter = (IDesignTimeTagAdapter) ((IDOMNode) node).getExistingAdapter(IDesignTimeTagAdapter.class);
		if (adapter == null) return;

		adapter.refresh();
	}

}
