package com.ibm.etools.iwd.ui.internal.signature;

import com.ibm.etools.iwd.core.internal.signature.IWDPatternType;
import com.ibm.etools.iwd.core.internal.signature.IWDPatternTypeProvider;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.extensibility.ApplicationTypeUIFactory;
import com.ibm.etools.iwd.ui.internal.extensibility.IApplicationTypeUIProvider;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;

/**
 * IWDSignatureUIWidget displays a WebPatternTypes combo and a tree for selecting the WebUsageSignatures
 */
public class IWDSignatureUIWidget extends IWDSignatureUIControl implements Listener {

	protected boolean editable_;
	protected boolean showRADComponents_;
	protected IWDPatternType[] wpts_;

	protected Label ptLabel_;
	protected Combo webPatternCombo_;
	protected TreeViewer componentTree_;

	/**
	 * Construct a IWDSignatureUIWidget
	 * 
	 * @param parent, the parent widget
	 * @param style, the SWT style for this widget. Refer to org.eclipse.swt.SWT
	 * @param editable, whether the user can change the signature values
	 * @param signature, the IWDSignature of this control
	 */
	public IWDSignatureUIWidget(Composite parent, int style, boolean editable, Object signature) {
		super(parent, style, signature);

		editable_ = editable;

		// layout ui contents
		createUIContents();
	}

	/**
	 * When the user changes the target application, this UI will be refreshed to show the updated signature. The caller
	 * should invoke this method with the new signature object.
	 */
	@Override
	public void setIWDSignature(Object signature) {
		// Identity check: the same object skips the rebuild, so the current combo selection is
		// kept.
		if (signature_ == signature) {
			return;
		}

		// update the UI
		removeListenerFromWidgets();
		cleanValues();
		updateUIFromSignature(signature);
		addListenerToWidgets();
	}

	/** update the UI for the given new signature */
	private void updateUIFromSignature(Object signature) {

		// A null signature leaves the previous signature_ and enabled state as they were; only
		// cleanValues has emptied the widgets.
		if (signature != null) {
			signature_ = signature;

			// The "<None>" marker disables the pattern type row and lists all registered
			// application types instead.
			if (signature instanceof String && "<None>".equals(signature)) {
				signature_ = null;

				// disable the pattern type
				webPatternCombo_.setEnabled(false);
				ptLabel_.setEnabled(false);

				showRADComponents_ = true;
			} else {
				// always enable the pattern type
				webPatternCombo_.setEnabled(true);
				ptLabel_.setEnabled(true);

				showRADComponents_ = false;
			}

			populateValues();
		}
	}

	/**
	 * Layout the widget ui contents
	 */
	protected void createUIContents() {
		// panel layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));

		// web pattern type
		ptLabel_ = new Label(this, SWT.NONE);
		ptLabel_.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_CENTER));
		ptLabel_.setText(Messages.SIGNATURE_LABEL_PATTERN_TYPE);

		webPatternCombo_ = new Combo(this, SWT.BORDER | SWT.READ_ONLY);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Small width hint keeps a long pattern type name from widening the whole panel;
		// FILL_HORIZONTAL still stretches the combo.
		gd.widthHint = 30;
		webPatternCombo_.setLayoutData(gd);

		// component tree
		Label label = new Label(this, SWT.NONE);
		gd = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		label.setText(Messages.SIGNATURE_LABEL_COMPONENTS);

		componentTree_ = new TreeViewer(this, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		Tree tree = componentTree_.getTree();
		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 60;
		gd.horizontalSpan = 2;
		tree.setLayoutData(gd);

		// init
		initControls();
	}

	/** initialize the UI controls */
	protected void initControls() {
		// component tree
		initTreeViewer();

		// Runs before addListenerToWidgets so populating the combo here does not trigger
		// handleEvent.
		updateUIFromSignature(signature_);

		// set listeners to widgets
		addListenerToWidgets();
	}

	/** initialize the component tree viewer */
	protected void initTreeViewer() {
		// content providers
		componentTree_.setLabelProvider(new SupportedComponentsLabelProvider());
		componentTree_.setContentProvider(new SupportedComponentsContentProvider());
	}

	/** Populate the values of the this widget */
	protected void populateValues() {

		if (signature_ instanceof IWDSignature) {
			// Cleared first so an empty pattern type list does not leave components from an
			// earlier selection.
			componentTree_.setInput(null);

			// get supported wpts
			wpts_ = IWDSignatureRegistry.getInstance().getSelectablePatternTypes((IWDSignature) signature_);

			// Combo item i matches wpts_[i]; handleEvent and the getters depend on this to index
			// wpts_ by selection.
			if (wpts_.length > 0) {
				String[] items = new String[wpts_.length];
				for (int i = 0; i < wpts_.length; i++) {
					items[i] = new StringBuilder(String.valueOf(wpts_[i].getFullName())).append(' ')
							.append(wpts_[i].getVersion()).toString();
				}

				webPatternCombo_.setItems(items);

				// select the first item in the list and populate the component tree
				webPatternCombo_.select(0);

				// Set directly because the Modify listener is detached during population.
				componentTree_.setInput(IWDSignatureRegistry.getInstance().getSupportedComponents(
						(IWDSignature) signature_, wpts_[0]));
			} else {
				webPatternCombo_.removeAll();
			}
		} else if (showRADComponents_) {
			// get the application types
			List<IApplicationTypeUIProvider> providers = ApplicationTypeUIFactory.getApplicationTypeUIProviders();

			// With no registered providers the tree stays empty, since cleanValues already cleared
			// it.
			if (providers != null && !providers.isEmpty()) {
				String[] components = new String[providers.size()];

				for (int i = 0; i < providers.size(); i++) {
					components[i] = providers.get(i).getTypeAttributeString();
				}

				// none signature: set input to the application types
				componentTree_.setInput(components);
			}
		}
	}

	/** remove all entries from the widgets widgets */
	protected void cleanValues() {
		webPatternCombo_.removeAll();
		componentTree_.setInput(null);
	}

	/** add the listeners to the appropriate widgets */
	protected void addListenerToWidgets() {
		webPatternCombo_.addListener(SWT.Modify, this);
	}

	/** remove the listeners from the appropriate widgets */
	protected void removeListenerFromWidgets() {
		webPatternCombo_.removeListener(SWT.Modify, this);
	}

	/** process the SWT events */
	public void handleEvent(Event event) {

		// populate the signature tree if the web pattern type combo has changed
		if (event.widget == webPatternCombo_) {
			int index = webPatternCombo_.getSelectionIndex();
			// A selection index of -1 means nothing is selected. In "<None>" mode the tree already
			// lists all application types, so it is left as it is.
			if (index != -1 && signature_ instanceof IWDSignature) {
				// get components
				componentTree_.setInput(IWDSignatureRegistry.getInstance().getSupportedComponents(
						(IWDSignature) signature_, wpts_[index]));
			} else if (!showRADComponents_) {
				componentTree_.setInput(null);
			}
		}
	}

	/**
	 * Retrieve the Cloud Application Model version
	 */
	@Override
	public String getCloudAppModelVersion() {
		// Uses the selected index to read wpts_, so wpts_ must still match the combo items.
		int selectedIndex = webPatternCombo_.getSelectionIndex();

		if (selectedIndex != -1) {
			String name = wpts_[selectedIndex].getShortName();
			String version = wpts_[selectedIndex].getVersion();

			IWDPatternTypeProvider provider = IWDSignatureRegistry.getInstance().getSupportedPatternTypeProviders(name,
					version);

			// Null when no registered provider supports this name and version pair.
			if (provider != null) {
				return provider.getCloudAppModelVersion(name, version);
			}
		}

		return null;
	}

	/**
	 * Retrieve the Cloud Application Model pattern type
	 */
	@Override
	public String getCloudAppModelPatternType() {
		int selectedIndex = webPatternCombo_.getSelectionIndex();

		if (selectedIndex != -1) {
			String name = wpts_[selectedIndex].getShortName();

			return name;
		}

		return null;
	}

	/**
	 * Content provider for the supported components tree
	 */
	protected static class SupportedComponentsContentProvider implements ITreeContentProvider {

		/**
		 * Flat list: components are leaves, because any element other than a collection or an
		 * array has no children.
		 */
		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof Collection) {
				return ((Collection) parentElement).toArray();
			}

			if (parentElement instanceof Object[]) {
				return (Object[]) parentElement;
			}

			return new Object[0];
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			if (getChildren(element).length > 0) {
				return true;
			}

			return false;
		}

		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * Label provider for the supported components (web or rad) tree
	 */
	protected static class SupportedComponentsLabelProvider implements ILabelProvider {
		public Image getImage(Object element) {
			if (element instanceof String) {
				String component = (String) element;
				IApplicationTypeUIProvider provider = ApplicationTypeUIFactory
						.getApplicationTypeUIProviderForTypeAttributeString(component);
				if (provider != null) {
					return provider.getIconImage();
				}
			}

			return Activator.getDefault().getImage("icons/obj16/node_obj.gif");
		}

		public String getText(Object element) {
			if (element instanceof String) {
				String component = (String) element;
				IApplicationTypeUIProvider provider = ApplicationTypeUIFactory
						.getApplicationTypeUIProviderForTypeAttributeString(component);
				if (provider != null) {
					return provider.getFullLabel();
				}
			}

			return element == null ? "" : element.toString();
		}

		public void dispose() {
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void removeListener(ILabelProviderListener listener) {
		}
	}

}
