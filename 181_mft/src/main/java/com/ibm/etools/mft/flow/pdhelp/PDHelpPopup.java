package com.ibm.etools.mft.flow.pdhelp;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.help.IHelpResource;
import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * The progressive disclosure (PD) help popup of a control: the title and description of the help
 * of the control (or of one of its parents, chosen on the navigation trail), the related help
 * links and a toolbar button that opens the help. The content comes from a PDHelpPopupContentStack.
 * <p>
 * Style bits (given by PDHelpManager): 4 navigation trail, 8 expandable help links, 0x10 flat help
 * links, 0x20 help toolbar button. Configuration bits: 4 use F1 help for controls without PD help,
 * 8 use shared F1 help links, 0x10 close when the help control loses focus, 0x20 share the help
 * links of parent controls.
 */
public class PDHelpPopup extends PopupDialog {

	private static final int STYLE_NAVIGATION_TRAIL = 4;
	private static final int STYLE_EXPANDABLE_HELP_LINKS = 8;
	private static final int STYLE_FLAT_HELP_LINKS = 0x10;
	private static final int STYLE_HELP_TOOLBAR_BUTTON = 0x20;

	private static final int CONFIG_LEVERAGE_F1_IN_PDPOPUPS = 4;
	private static final int CONFIG_LEVERAGE_F1_IN_RELATED_HELP = 8;
	private static final int CONFIG_CLOSE_ON_FOCUS_LOST = 0x10;
	private static final int CONFIG_LEVERAGE_PARENT_RELATED_HELP = 0x20;

	private Control helpControl;
	private Control positioningControl;
	private Composite parentComp;
	private List<String> parentContextIDs;
	private int popupStyle;
	private int popupConfiguration;

	private PDHelpPopupContentStack contentStack;
	private int currentIndex = 0;

	private ScrolledForm form;
	private Composite trailComposite;
	private FormText descriptionText;
	private Composite linksComposite;
	private EmbeddedHelpLinkManager linkManager;

	private FocusAdapter closeOnFocusLostListener;

	/**
	 * @param helpControl the control whose help is shown
	 * @param positioningControl the control the popup is placed under
	 * @param parentComp the dialog composite; the help of the control's parents is collected up
	 *            to it
	 * @param parentContextIDs further help IDs shown after those of the control and its parents
	 * @param style the style bits (see the class comment)
	 * @param configuration the configuration bits (see the class comment)
	 */
	public PDHelpPopup(Control helpControl, Control positioningControl, Composite parentComp, List<String> parentContextIDs, int style, int configuration) {
		super(helpControl.getShell(), PopupDialog.INFOPOPUPRESIZE_SHELLSTYLE, false, false, false, false, false, null, null);
		this.helpControl = helpControl;
		this.positioningControl = positioningControl;
		this.parentComp = parentComp;
		this.parentContextIDs = parentContextIDs;
		this.popupStyle = style;
		this.popupConfiguration = configuration;
		this.contentStack = createContentStack();
	}

	public boolean isOpen() {
		return getShell() != null && !getShell().isDisposed();
	}

	/**
	 * Shows the help of another control in the open popup.
	 */
	public void updatePopupFor(Control newHelpControl, List<String> newParentContextIDs) {
		removeCloseOnFocusLost();
		this.helpControl = newHelpControl;
		this.positioningControl = newHelpControl;
		this.parentContextIDs = newParentContextIDs;
		this.contentStack = createContentStack();
		this.currentIndex = 0;
		addCloseOnFocusLost();
		if (isOpen()) {
			showContentAt(0);
			getShell().setLocation(getDefaultLocation(getShell().getSize()));
		}
	}

	public int open() {
		int result = super.open();
		addCloseOnFocusLost();
		return result;
	}

	public boolean close() {
		removeCloseOnFocusLost();
		return super.close();
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);

		form = new ScrolledForm(area, SWT.V_SCROLL | SWT.H_SCROLL);
		form.setExpandHorizontal(true);
		form.setExpandVertical(true);
		form.setBackground(area.getBackground());
		form.setForeground(area.getForeground());
		form.setLayoutData(new GridData(GridData.FILL_BOTH));
		Composite body = form.getBody();
		body.setLayout(new GridLayout(2, false));

		if (isStyled(STYLE_NAVIGATION_TRAIL)) {
			trailComposite = new Composite(body, SWT.NONE);
			RowLayout trailLayout = new RowLayout(SWT.HORIZONTAL);
			trailLayout.marginLeft = 0;
			trailLayout.marginTop = 0;
			trailComposite.setLayout(trailLayout);
			trailComposite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		} else {
			new Composite(body, SWT.NONE).setLayoutData(new GridData(0, 0));
		}

		if (isStyled(STYLE_HELP_TOOLBAR_BUTTON)) {
			ToolBar toolBar = new ToolBar(body, SWT.FLAT);
			toolBar.setLayoutData(new GridData(SWT.END, SWT.TOP, false, false));
			ToolItem helpItem = new ToolItem(toolBar, SWT.PUSH);
			helpItem.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_LCL_LINKTO_HELP));
			helpItem.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					openHelp();
				}
			});
		}

		descriptionText = new FormText(body, SWT.WRAP);
		GridData descriptionData = new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1);
		descriptionData.widthHint = 300;
		descriptionText.setLayoutData(descriptionData);

		if (isStyled(STYLE_EXPANDABLE_HELP_LINKS) || isStyled(STYLE_FLAT_HELP_LINKS)) {
			linksComposite = new Composite(body, SWT.NONE);
			GridLayout linksLayout = new GridLayout(1, false);
			linksLayout.marginWidth = 0;
			linksComposite.setLayout(linksLayout);
			linksComposite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
			linkManager = new EmbeddedHelpLinkManager(form, linksComposite);
		}

		showContentAt(currentIndex);
		return area;
	}

	protected Point getDefaultLocation(Point initialSize) {
		Control anchor = positioningControl != null ? positioningControl : helpControl;
		if (anchor == null || anchor.isDisposed()) {
			return super.getDefaultLocation(initialSize);
		}
		return anchor.toDisplay(0, anchor.getSize().y);
	}

	/**
	 * Shows the help at the given index of the content stack (0 is the help control, then its
	 * parents).
	 */
	private void showContentAt(int index) {
		currentIndex = index;
		if (form == null || form.isDisposed()) {
			return;
		}
		IPDHelpContent content = contentStack.getAssociatedHelpForIndex(index);
		String title = content != null ? content.getTitle() : null;
		form.setText(title != null ? title : ""); //$NON-NLS-1$

		String description = content != null ? content.getFormattedDescription() : null;
		if (description != null) {
			descriptionText.setText("<form>" + description + "</form>", true, false); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			descriptionText.setText("", false, false); //$NON-NLS-1$
		}

		if (trailComposite != null) {
			updateNavigationTrail();
		}
		if (linkManager != null) {
			linkManager.updateExistingLinks(contentStack.getFirstAvailableRelatedHelpLinks(index));
		}
		form.getBody().layout(true, true);
		form.reflow(true);
	}

	/**
	 * The trail holds the titles of the help chain, outermost parent first; each one but the shown
	 * one is a link to its help.
	 */
	private void updateNavigationTrail() {
		Control[] old = trailComposite.getChildren();
		for (int i = 0; i < old.length; i++) {
			old[i].dispose();
		}
		int size = contentStack.getControlHelpChain().size();
		for (int i = size - 1; i >= 0; i--) {
			String title = contentStack.getControlTitleAtIndex(i);
			if (title == null) {
				continue;
			}
			final int index = i;
			Hyperlink link = createHyperLink(trailComposite, title, i != currentIndex, new HyperlinkAdapter() {
				public void linkActivated(HyperlinkEvent e) {
					showContentAt(index);
				}
			});
			link.setEnabled(i != currentIndex);
		}
	}

	/**
	 * Opens the first related help link of the shown help, or else the help of its context ID.
	 */
	private void openHelp() {
		IHelpResource[] links = contentStack.getFirstAvailableRelatedHelpLinks(currentIndex);
		if (links != null && links.length > 0 && links[0] != null && links[0].getHref() != null) {
			PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(links[0].getHref());
			return;
		}
		IPDHelpContent content = contentStack.getAssociatedHelpForIndex(currentIndex);
		if (content != null && content.getContextID() != null) {
			PlatformUI.getWorkbench().getHelpSystem().displayHelp(content.getContextID());
		}
	}

	private PDHelpPopupContentStack createContentStack() {
		List<String> associatedIDs = parentContextIDs != null ? parentContextIDs : new ArrayList<String>();
		return new PDHelpPopupContentStack(helpControl, parentComp, associatedIDs,
				isConfigured(CONFIG_LEVERAGE_F1_IN_PDPOPUPS), isConfigured(CONFIG_LEVERAGE_F1_IN_RELATED_HELP),
				isConfigured(CONFIG_LEVERAGE_PARENT_RELATED_HELP));
	}

	private void addCloseOnFocusLost() {
		if (isConfigured(CONFIG_CLOSE_ON_FOCUS_LOST) && helpControl != null && !helpControl.isDisposed()) {
			closeOnFocusLostListener = new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					close();
				}
			};
			helpControl.addFocusListener(closeOnFocusLostListener);
		}
	}

	private void removeCloseOnFocusLost() {
		if (closeOnFocusLostListener != null && helpControl != null && !helpControl.isDisposed()) {
			helpControl.removeFocusListener(closeOnFocusLostListener);
		}
		closeOnFocusLostListener = null;
	}

	private boolean isStyled(int flag) {
		return (popupStyle & flag) != 0;
	}

	private boolean isConfigured(int flag) {
		return (popupConfiguration & flag) != 0;
	}

	/**
	 * Sets the text of a help link (a null text is shown empty) and lays its parent out again.
	 */
	public static void updateHelpLinkText(Hyperlink link, String text) {
		link.setText(text != null ? text : ""); //$NON-NLS-1$
		link.setToolTipText(text);
		link.getParent().layout(true);
	}

	/**
	 * Shows or hides a control; a hidden control in a grid layout takes no room.
	 */
	public static void updateControlVisibility(Control control, boolean visible) {
		control.setVisible(visible);
		Object layoutData = control.getLayoutData();
		if (layoutData instanceof GridData) {
			((GridData) layoutData).exclude = !visible;
		}
		control.getParent().layout(true);
	}

	/**
	 * Creates a help link in the given composite.
	 * 
	 * @param underlined whether the link text is underlined
	 */
	public static Hyperlink createHyperLink(Composite parent, String text, boolean underlined, IHyperlinkListener listener) {
		Hyperlink link = new Hyperlink(parent, SWT.NONE);
		link.setBackground(parent.getBackground());
		link.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_LINK_FOREGROUND));
		link.setText(text != null ? text : ""); //$NON-NLS-1$
		link.setToolTipText(text);
		link.setUnderlined(underlined);
		if (listener != null) {
			link.addHyperlinkListener(listener);
		}
		if (parent.getLayout() instanceof GridLayout) {
			link.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		}
		return link;
	}
}
