/*
 * Backs the mobile view wizard's data model. It declares the accepted property keys, computes
 * defaults and the move-to choices for the heading, and returns warning statuses for doubtful
 * input. Most checks look at the page in the active editor through getDomain, and at the project
 * of the file stored under the current-file key. That key must therefore hold an IFile before
 * validation runs or before the move-to default is requested.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.util.MobileViewsUtilities;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.operations.MobileViewOperation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

public class MobileViewWizardModelProvider extends AbstractDataModelProvider {
	
	/**
	 * Default heading text when the text property is unset; because it is public and not final,
	 * other code can replace it for every later wizard.
	 */
	public static String MOBILE_HEADING_DEFAULT_LABEL = "Heading"; //$NON-NLS-1$

	/**
	 * Get a list of all the properties used by the Wizard. Any changes to this
	 * property list should also reflect in the
	 * {@link MobileViewWizardProperties} interface.
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getPropertyNames()
	 */
	@Override
	public Set<String> getPropertyNames() {
		// Both common keys are registered as literal strings, so the model accepts the command
		// target and current file that other methods read.
		Set<String> ret = new HashSet<String>();
		ret.add("CommonDataModelProperties.command.target"); //$NON-NLS-1$
		ret.add("CommonDataModelProperties.current.file"); //$NON-NLS-1$
		ret.add(MobileViewWizardProperties.INCLUDE_HEADING);
		ret.add(MobileViewWizardProperties.MARKUP_HEADING_BACK_VALUE);
		ret.add(MobileViewWizardProperties.MARKUP_HEADING_MOVE_TO_VALUE);
		ret.add(MobileViewWizardProperties.MARKUP_HEADING_TEXT_VALUE);
		ret.add(MobileViewWizardProperties.SELECTED_VIEW);
		ret.add(MobileViewWizardProperties.VIEW_ID);
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getDefaultOperation
	 * ()
	 */
	public IDataModelOperation getDefaultOperation() {
		return new MobileViewOperation(model);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultProperty
	 * (java.lang.String)
	 */
	@Override
	public Object getDefaultProperty(String propertyName) {

		// The ID is generated from the command target's active document, so the command target
		// property must be set first; a null target fails when its active model is read.
		if (propertyName.equals(MobileViewWizardProperties.VIEW_ID)) {
			HTMLCommandTarget target = (HTMLCommandTarget) model
					.getProperty("CommonDataModelProperties.command.target"); //$NON-NLS-1$
			return MobileViewModelUtil.generateUniqueMobileViewId(target);
		}
		if (propertyName.equals(MobileViewWizardProperties.INCLUDE_HEADING)) {
			return Boolean.FALSE;
		}
		if (propertyName.equals(MobileViewWizardProperties.SELECTED_VIEW)) {
			return Boolean.FALSE;
		}
		if (propertyName
				.equals(MobileViewWizardProperties.MARKUP_HEADING_MOVE_TO_VALUE)) {
			// Defaults to the first candidate target view, or null when there is none.
			return getFirstSelectedView();
		}
		if (propertyName
				.equals(MobileViewWizardProperties.MARKUP_HEADING_TEXT_VALUE)) {
			return MOBILE_HEADING_DEFAULT_LABEL;
		}

		// Any other key, including the back value, falls through to the base class default.
		return super.getDefaultProperty(propertyName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getValidPropertyDescriptors
	 * (java.lang.String)
	 */
	@Override
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(
			String propertyName) {

		if (propertyName
				.equals(MobileViewWizardProperties.MARKUP_HEADING_MOVE_TO_VALUE)) {
			// Only the move-to property has a choice list: one descriptor per candidate view ID,
			// in the order they are returned; an empty candidate array gives an empty list.
			List<DataModelPropertyDescriptor> descriptors = new ArrayList<DataModelPropertyDescriptor>();

			String[] candidateView = getCandidateTargetViews();

			for (int i = 0; i < candidateView.length; i++) {
				descriptors.add(new DataModelPropertyDescriptor(
						candidateView[i]));
			}

			return descriptors
					.toArray(new DataModelPropertyDescriptor[] {});
		}
		return super.getValidPropertyDescriptors(propertyName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#validate
	 * (java.lang.String)
	 */
	@Override
	public IStatus validate(String name) {
		
		// Each branch returns a warning rather than an error, and only the first failing check for
		// a property is reported; values that pass fall back to the base validation.
		if (name.equals(MobileViewWizardProperties.VIEW_ID)) {
			String mobileViewId = model
					.getStringProperty(MobileViewWizardProperties.VIEW_ID);
			// Blank IDs skip the duplicate check; a non-blank ID such as view0 draws a warning
			// when an element in the active page already has that id.
			if (mobileViewId != null && !mobileViewId.trim().isEmpty()) {
				if (idAlreadyExists(mobileViewId)) {
					return new Status(IStatus.WARNING,
							"com.ibm.etools.webtools.dojo.ui", -1, //$NON-NLS-1$
							Messages.MobileView_DuplicatedIdentifierWarning,
							null);
				}
			}
		} else if (name.equals(MobileViewWizardProperties.SELECTED_VIEW)) {
			boolean selectedView = model
					.getBooleanProperty(MobileViewWizardProperties.SELECTED_VIEW);
			// Only a true value is checked, so unchecking the option removes this warning.
			if (selectedView && selectedViewAlreadyExists()) {
				return new Status(IStatus.WARNING,
						"com.ibm.etools.webtools.dojo.ui", //$NON-NLS-1$
						-1,
						Messages.MobileView_DuplicatedSelectedViewWarning,
						null);
			}
		} else if (name
				.equals(MobileViewWizardProperties.MARKUP_HEADING_MOVE_TO_VALUE)) {
			String targetView = model
					.getStringProperty(MobileViewWizardProperties.MARKUP_HEADING_MOVE_TO_VALUE);
			// The target must exist, must be a view, and must not be in the same view hierarchy,
			// checked in that order; a blank target skips all three checks.
			if (targetView != null && !targetView.trim().isEmpty()) {
				if (!idAlreadyExists(targetView)) {
					return new Status(IStatus.WARNING,
							"com.ibm.etools.webtools.dojo.ui", //$NON-NLS-1$
							-1,
							Messages.MobileView_TargetViewDoesNotExistWarning,
							null);
				}
				if (!MobileViewsUtilities.isElementWithIDView(getProject(), getDomain(), targetView)) {
					return new Status(IStatus.WARNING,
							"com.ibm.etools.webtools.dojo.ui", //$NON-NLS-1$
							-1,
							Messages.MobileView_TargetElementIsNotAViewWarning,
							null);
				}			

				if (targetViewInSameHierarchy(targetView)) {
				return new Status(IStatus.WARNING,
						"com.ibm.etools.webtools.dojo.ui", //$NON-NLS-1$
						-1,
						Messages.MobileView_TargetViewInSameHierarchyTreeWarning,
						null);
				}	
			}
			
		}

		return super.validate(name);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#propertySet
	 * (java.lang.String, java.lang.Object)
	 */
	@Override
	public boolean propertySet(String propertyName, Object propertyValue) {
		// Adds nothing; the base result is returned unchanged.
		boolean set = super.propertySet(propertyName, propertyValue);
		return set;
	}


	/**
	 * Adapts the active editor to an HTML edit domain; with no active editor it casts the result
	 * of ActionUtil.getActiveEditorPart instead; any exception, such as a missing window or page
	 * or a failed cast, gives null.
	 */
	protected final HTMLEditDomain getDomain() {
		try {
			HTMLEditDomain domain = null;
			IEditorPart part = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor();
			domain = (HTMLEditDomain) (part != null ? part
					.getAdapter(HTMLEditDomain.class) : ActionUtil
					.getActiveEditorPart());
			return domain;
		} catch (final Exception e) {
			// no usable editor domain available
		}
		return null;
	}
	
	/**
	 * With no edit domain it reports false, so the ID checks raise no warning.
	 */
	protected boolean idAlreadyExists(String Id) {
		
		boolean idAlreadyExists = false;
		HTMLEditDomain pageModel = getDomain();
		if (pageModel != null) {
			IDOMDocument doc = pageModel.getActiveModel().getDocument();
			Node node = DojoAttributeUtils.findNodeWithNameValuePair(doc, "id", //$NON-NLS-1$
					Id);
			
			idAlreadyExists = (node != null);
		}

		return idAlreadyExists;
	}

	/**
	 * Both helpers pass the current project and edit domain; the domain may be null when no editor
	 * is active.
	 */
	protected boolean selectedViewAlreadyExists() {
		return MobileViewsUtilities.selectedViewAlreadyExists(getProject(), getDomain());
	}

	protected String[] getCandidateTargetViews() {
		return MobileViewsUtilities.getCandidateTargetViews(getProject(), getDomain());
	}

	/**
	 * Despite its name, it takes the first candidate target view; it returns null for a null or
	 * empty array.
	 */
	protected String getFirstSelectedView() {
		String viewID = null;
		
		String[] viewIDs = getCandidateTargetViews();
		if (viewIDs != null && viewIDs.length > 0) {
			viewID = viewIDs[0];
		}
		return viewID;
	}
	
	/**
	 * True when a view in the same hierarchy has an id that, once trimmed, equals targetId
	 * exactly; views without an id are skipped.
	 */
	protected boolean targetViewInSameHierarchy(String targetId) {
		
		IProject project = ((IFile)model.getProperty("CommonDataModelProperties.current.file")).getProject(); //$NON-NLS-1$
		
		 ArrayList<Node> viewsInSameHierarchy = MobileViewsUtilities.getViewsInSameHierarchy(project, getDomain());
		 
		 for (Iterator iterator = viewsInSameHierarchy.iterator(); iterator.hasNext();) {
			Node currentView = (Node) iterator.next();
			String id = DojoAttributeUtils.getAttribute(currentView, "id"); //$NON-NLS-1$
			if (id != null && id.trim().equals(targetId)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Throws NullPointerException when the current-file property is unset, and ClassCastException
	 * when it holds something other than an IFile.
	 */
	private IProject getProject() {
		return ((IFile)model.getProperty("CommonDataModelProperties.current.file")).getProject(); //$NON-NLS-1$
	}
}
