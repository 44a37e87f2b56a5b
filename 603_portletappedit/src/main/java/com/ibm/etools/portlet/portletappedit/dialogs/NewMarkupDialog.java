/*
 * Offers a dialog for picking a markup name to add, with the choices taken from a shared map of
 * name to short description. The map is read once from the plug-in extension registry when the
 * class loads. createDialogArea fills a read-only combo with every known name and preselects the
 * first one not yet in markupList. Each combo change, and the first display through
 * createContents, runs updateMarkupInfo, which shows the description or an error and enables OK
 * only for a known, unused name. The chosen name is left in selectedMarkup, and a memory listener
 * can empty the shared map, so lookups and the clear synchronise on the map.
 */
package com.ibm.etools.portlet.portletappedit.dialogs;

import com.ibm.etools.portlet.cachecoordinator.MemoryListener;
import com.ibm.etools.portlet.portletappedit.CommonPortletConstants;
import com.ibm.etools.portlet.portletappedit.PortletTreeCotentProvider;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditMsg;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;

import java.util.HashMap;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.osgi.framework.BundleContext;
import org.w3c.dom.NodeList;

public class NewMarkupDialog extends SelectionDialog implements CommonPortletConstants {

		protected NodeList markupList;
		protected Combo markupName;
		protected Text  markupInfo;
		public String   selectedMarkup;
	
	// Contents of the "Markup" Extension Points
	final static HashMap allInfo = loadMarkupInfo();
	/**
	 * Names are copied from the map once, at class load, so the combo lists them in HashMap
	 * iteration order rather than in any sorted order.
	 */
	final static String[] allMarkups = (String[])allInfo.keySet().toArray(new String[allInfo.size()]);
	
	private static final String MARKUP_EXTENSION_POINT = "com.ibm.etools.portlet.facets.markupInformation"; //$NON-NLS-1$
	
	/**
	 * Reacts to memory events by emptying the cached map; it locks the same object as
	 * getMarkupInfo, so a lookup and the clear do not run at the same time.
	 */
	private static class NewMarkupDialogMemoryListener extends MemoryListener {
		protected static BundleContext CONTEXT = PortletApplicationPlugin.getPlugin() != null ? PortletApplicationPlugin.getPlugin().getBundle().getBundleContext() : null;
		public NewMarkupDialogMemoryListener() {
			super();
		}

		@Override
		protected void handleMemoryEvent(Severity severity)
		{
			synchronized(allInfo) {
				allInfo.clear();
			}
		}		
	}

	// bootstrap the memory listener
	static {
		// Runs once, during class initialisation, after allInfo has already been filled from the
		// registry.
		new NewMarkupDialogMemoryListener().connect();
	}
	
	/**
	 * markupList holds the markup nodes already present; their name attributes decide which
	 * choices count as used.
	 */
	public NewMarkupDialog(Shell shell, NodeList markupList) {
		super(shell);
		this.markupList = markupList;
	}
	
	/*
	 * Create the dialog contents
	 */
	@Override
	protected Control createContents(Composite parent) {
		// The OK button exists only after the superclass has built the button bar, so the first
		// update runs here to set its state for the preselected entry.
		Control composite = super.createContents(parent);
		updateMarkupInfo();
		return composite;
	}
	
	
	/**
	 * @see org.eclipse.ui.dialogs.SelectionDialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
			
		Shell thisShell = parent.getShell();
		if (thisShell == null) {
			thisShell = createShell();
		}

		thisShell.setText(PortletAppEditUI.MARKUP_EDIT_TITLE_UI_);

		Composite composite = new Composite(parent, SWT.NONE);		
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		composite.setLayout(gl);


		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.portlet.portletappedit.ibm.portletx3100");

		(new Label(composite, SWT.NONE)).setText(PortletAppEditUI.MARKUP__UI_);

		// READ_ONLY keeps the user to the names read from the extension registry.
		markupName = new Combo(composite, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
		markupName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Group infoGroup = new Group(composite, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 400;
		gd.horizontalSpan = 2;
		infoGroup.setLayoutData(gd);
		infoGroup.setLayout(new GridLayout());
		infoGroup.setText(PortletAppEditUI.MARKUP_INFO_UI_);
		
		markupInfo = new Text(infoGroup, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
		markupInfo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Chain on call-backs
		markupName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateMarkupInfo();
			}
		});
					
		// Preselect the first markup that isn't used yet
		int initialPos = -1;
		// For example, with allMarkups {"html","wml"} and "html" already in markupList, both names
		// are added and initialPos becomes 1, so "wml" is selected. If every name is used, nothing
		// is selected, and the empty text leads updateMarkupInfo to the all-in-use message.
		for (int i = 0; i < allMarkups.length; i++) {
			String markup = allMarkups[i];
			markupName.add(markup);
			if (initialPos < 0 && !isUsedMarkup(markup))
				initialPos = i;
		}
		
		if (initialPos >= 0) { 
			markupName.select(initialPos);
		}

		return composite;
	}

	// Whether the markup is already in the markup list
	protected boolean isUsedMarkup(String markup) {
		// Compares the name attribute of each existing node with exact, case-sensitive equality.
		for (int i = 0; i < markupList.getLength(); i++) {
			String usedMarkup = PortletTreeCotentProvider.getAttrValue(markupList.item(i), "name");
			if (usedMarkup.equals(markup))
				return true;
		}
		return false;
	}
	
	// Update the markup info text and OK button status, based on current selection
	protected void updateMarkupInfo() {
		markupName.getText();
		selectedMarkup = markupName.getText();
		
		StringBuffer      displayName = new StringBuffer();
		boolean       fOK = false;
		// There are four outcomes. Empty text gives the all-in-use message, and a name missing
		// from the map gives the invalid message. A known name that is already used gives the
		// in-use message; only a known, unused name shows its description and leaves fOK true.
		if (selectedMarkup.length() > 0) {
			fOK = getMarkupInfo(selectedMarkup, displayName);
			if (fOK) {
				// Check that it isn't used already...
				if (isUsedMarkup(selectedMarkup)) {
					displayName.setLength(0);
					displayName.append(NLS.bind(PortletAppEditMsg.Error_markup_in_use_UI_, new String[] {selectedMarkup}));
					fOK = false;
				}
			}
			else
				displayName.append(NLS.bind(PortletAppEditMsg.Error_markup_invalid_UI_, new String[] {selectedMarkup}));
		}
		else {
			displayName.setLength(0);
			displayName.append(PortletAppEditMsg.Error_all_markup_in_use_UI_);
			fOK = false;
		}
		markupInfo.setText(displayName.toString());
		
		// getOkButton can return null before the button bar exists, so modify events fired while
		// the dialog area is built only update the text.
		Button okButton = getOkButton();
		if (okButton != null)
			okButton.setEnabled(fOK);
		
	}
	
	/**
	 * Returns true only when name is a key in the map; in that case, when displayName is not null,
	 * its content is replaced by the description. For a missing name displayName is left as it
	 * was, so callers append their own message.
	 */
	public static boolean getMarkupInfo(String name, StringBuffer displayName) {
		String info = null;
		synchronized(allInfo) {
			info = (String)allInfo.get(name);
		}
		if (info != null && displayName != null) {
			displayName.setLength(0);
			displayName.append(info);
		}
		if (info != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Builds the name-to-description map from every configuration element of every extension of
	 * the markup point, and yields an empty map when the point is absent. A later element with the
	 * same name overwrites an earlier one, and a missing child stores null.
	 */
	private static HashMap loadMarkupInfo(){
		HashMap map = new HashMap();
		
		IExtensionPoint extensionpoint= Platform.getExtensionRegistry().getExtensionPoint(MARKUP_EXTENSION_POINT);
		if(extensionpoint != null) {
			IExtension[] extensions = extensionpoint.getExtensions();
			if (extensions != null){			
				for (int i=0; i<extensions.length; i++){
					IConfigurationElement [] configElements = extensions[i].getConfigurationElements();
					if (configElements != null){
						for (int j=0; j<configElements.length; j++){
							map.put(getString(configElements[j], "name"), getString(configElements[j], "short-description")); //$NON-NLS-1$//$NON-NLS-2$
						}
					}
				}	
				return map;
			}
		}
		return map;
	}
	
	/**
	 * Returns the text of the first child element called key, or null when there is no such child.
	 */
	private static String getString(IConfigurationElement configElement, String key){
		IConfigurationElement[] configElements = configElement.getChildren(key);
		if(configElements != null && configElements.length > 0) {
			return configElements[0].getValue();
		}
		return null;
	}
}
