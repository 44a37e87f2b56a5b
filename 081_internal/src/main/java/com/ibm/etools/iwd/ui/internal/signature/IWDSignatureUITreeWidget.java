package com.ibm.etools.iwd.ui.internal.signature;

import com.ibm.etools.iwd.core.internal.signature.IWDPatternType;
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

/**
 * IWDSignatureUITreeWidget displays a WebPatternTypes and WebUsageSignatures in a tree
 */
public class IWDSignatureUITreeWidget extends IWDSignatureUIControl {

	protected boolean showRADComponents_;
	protected IWDPatternType[] wpts_;

	protected TreeViewer treeViewer_;

	/**
	 * Construct a IWDSignatureUITreeWidget
	 * 
	 * @param parent, the parent widget
	 * @param style, the SWT style for this widget. Refer to org.eclipse.swt.SWT
	 * @param signature, the IWDSignature of this control
	 */
	public IWDSignatureUITreeWidget(Composite parent, int style, Object signature) {
		super(parent, style, signature);

		// layout ui contents
		createUIContents();
	}

	/**
	 * When the user changes the target application, this UI will be refreshed to show the updated signature. The caller
	 * should invoke this method with the new signature object.
	 */
	@Override
	public void setIWDSignature(Object signature) {
		// Identity check, not equals: passing the same object again leaves the tree as it is,
		// while an equal but distinct object rebuilds it.
		if (signature_ == signature) {
			return;
		}

		// update the UI
		cleanValues();
		updateUIFromSignature(signature);
	}

	/** update the UI for the given new signature */
	private void updateUIFromSignature(Object signature) {
		// Cleared first so a null argument leaves the widget with no signature; the "<None>"
		// marker is also never kept as the signature.
		signature_ = null;

		if (signature != null) {
			// The "<None>" string shows every registered application type instead of the types a
			// signature supports.
			if (signature instanceof String && "<None>".equals(signature)) {
				showRADComponents_ = true;
			} else {
				signature_ = signature;
				showRADComponents_ = false;
			}

			populateValues();
			// Expanded after populateValues so the freshly set input shows its component children
			// at once.
			treeViewer_.expandAll();
		}
	}

	/**
	 * Layout the widget ui contents
	 */
	protected void createUIContents() {
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH));

		// component tree
		treeViewer_ = new TreeViewer(this, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		Tree tree = treeViewer_.getTree();
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Fixed height hint keeps the tree from growing to fit all its rows inside the FILL_BOTH
		// cell.
		gd.heightHint = 60;
		tree.setLayoutData(gd);

		// init
		initControls();
	}

	/** initialize the UI controls */
	protected void initControls() {
		// component tree
		initTreeViewer();
		// Must run after the providers are set in initTreeViewer, because populateValues calls
		// setInput on the viewer.
		updateUIFromSignature(signature_);
	}

	/** initialize the component tree viewer */
	protected void initTreeViewer() {
		// content providers
		treeViewer_.setLabelProvider(new IWDSignatureLabelProvider());
		treeViewer_.setContentProvider(new IWDSignatureContentProvider());
	}

	/** Populate the values of the this widget */
	protected void populateValues() {

		// Only a real IWDSignature yields pattern types; any other non-marker object leaves the
		// tree empty, since cleanValues has already cleared it.
		if (signature_ instanceof IWDSignature) {
			// get supported wpts
			wpts_ = IWDSignatureRegistry.getInstance().getSelectablePatternTypes((IWDSignature) signature_);

			treeViewer_.setInput(wpts_);

		} else if (showRADComponents_) {

			// none signature
			treeViewer_.setInput(new NoneSignature[] { new NoneSignature() });
		}
	}

	/** remove all entries from the widgets widgets */
	protected void cleanValues() {
		// Null input gives no rows, because the content provider returns an empty array for
		// anything it does not recognise.
		treeViewer_.setInput(null);
	}

	/**
	 * Label provider for the IWDSignature tree
	 */
	protected static class IWDSignatureLabelProvider implements ILabelProvider {
		public Image getImage(Object element) {
			if (element instanceof String) {
				String component = (String) element;
				IApplicationTypeUIProvider provider = ApplicationTypeUIFactory
						.getApplicationTypeUIProviderForTypeAttributeString(component);
				if (provider != null) {
					return provider.getIconImage();
				}
			}

			// Fallback icon for pattern types, the None node and strings with no registered UI
			// provider.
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
			} else if (element instanceof IWDPatternType) {
				IWDPatternType pt = (IWDPatternType) element;
				// Label is full name, a space, then the version, matching the combo items in
				// IWDSignatureUIWidget.
				return new StringBuffer(pt.getFullName()).append(' ').append(pt.getVersion()).toString();
			} else if (element instanceof NoneSignature) {
				return ((NoneSignature) element).label_;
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

	/**
	 * Content provider for the IWDSignature tree
	 */
	protected class IWDSignatureContentProvider implements ITreeContentProvider {

		/**
		 * Non-static so pattern type nodes can look up their components against the widget's
		 * current signature.
		 */
		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof Collection) {
				return ((Collection) parentElement).toArray();
			}

			if (parentElement instanceof Object[]) {
				return (Object[]) parentElement;
			}

			if (parentElement instanceof IWDPatternType) {
				// get components
				return IWDSignatureRegistry.getInstance().getSupportedComponents((IWDSignature) signature_,
						(IWDPatternType) parentElement);
			}

			if (parentElement instanceof NoneSignature) {
				// May be null when no providers are registered, in which case hasChildren would
				// throw on the length check.
				return ((NoneSignature) parentElement).components_;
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
	 * dummy object for none signature
	 */
	protected static class NoneSignature {
		/**
		 * Single root node whose children are the type attribute strings of all registered
		 * application UI providers.
		 */
		String label_ = Messages.SIGNATURE_LABEL_COMPONENTS;

		String[] components_;

		public NoneSignature() {
			List<IApplicationTypeUIProvider> providers = ApplicationTypeUIFactory.getApplicationTypeUIProviders();

			if (providers != null && !providers.isEmpty()) {
				components_ = new String[providers.size()];

				for (int i = 0; i < providers.size(); i++) {
					components_[i] = providers.get(i).getTypeAttributeString();
				}
			}
		}
	}

}
