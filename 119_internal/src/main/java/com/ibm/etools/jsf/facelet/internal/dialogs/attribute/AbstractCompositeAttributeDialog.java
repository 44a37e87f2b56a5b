package com.ibm.etools.jsf.facelet.internal.dialogs.attribute;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides common functionality for managing a dialog
 * to edit a single attribute of a composite component interface:
 * <code>cc:attribute</code> within the <code>cc:interface</code>
 * element.
 */
public abstract class AbstractCompositeAttributeDialog extends StatusDialog {

	private IProject project;
	
	private Node node;
	
	private Document page;
	
	private CompositeAttributeComposite contents;

	/**
	 * Constructs a new instance
	 * @param parentShell The shell to parent dialog
	 * @param project The project context
	 * @param page The source document
	 * @param node The node to edit
	 */
	public AbstractCompositeAttributeDialog(Shell parentShell, IProject project,
			Document page, Node node) {
		super (parentShell);
		this.project = project;
		this.page = page;
		this.node = node;
	}

	protected Control createDialogArea(Composite parent) {

		Composite area = new Composite (parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 10;
		gridLayout.marginWidth = 10;
		gridLayout.horizontalSpacing = 5;
		gridLayout.verticalSpacing = 5;
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true ;
		gridData.verticalAlignment = GridData.FILL;
		area.setLayout(gridLayout);
		area.setLayoutData(gridData);

		contents = new CompositeAttributeComposite (area, SWT.NONE);
		contents.setProject(getProject());
		if (getNode() != null) {
			Element el = (Element) getNode();
			String name = el.getAttribute("name"); //$NON-NLS-1$
			// Null defaults keep setText from receiving null when the DOM yields no value for a
			// missing attribute.
			if (name == null) name = ""; //$NON-NLS-1$
			String type = el.getAttribute("type"); //$NON-NLS-1$
			if (type == null) type = ""; //$NON-NLS-1$
			String desc = el.getAttribute("shortDescription"); //$NON-NLS-1$
			if (desc == null) desc = ""; //$NON-NLS-1$
			String defaultValue = el.getAttribute("default"); //$NON-NLS-1$
			if (defaultValue == null) defaultValue = ""; //$NON-NLS-1$
			String displayName = el.getAttribute("displayName"); //$NON-NLS-1$
			if (displayName == null) displayName = ""; //$NON-NLS-1$
			String method = el.getAttribute("method-signature"); //$NON-NLS-1$
			if (method == null) method = ""; //$NON-NLS-1$
			String targets = el.getAttribute("targets"); //$NON-NLS-1$
			if (targets == null) targets = ""; //$NON-NLS-1$
			
			// Boolean attributes count as set only when exactly "true"; any other value or a
			// missing attribute leaves the box unchecked.
			boolean required = "true".equals(el.getAttribute("required")); //$NON-NLS-1$ //$NON-NLS-2$
			boolean expert = "true".equals(el.getAttribute("expert")); //$NON-NLS-1$ //$NON-NLS-2$
			boolean preferred = "true".equals(el.getAttribute("preferred")); //$NON-NLS-1$ //$NON-NLS-2$
			
			contents.getNameTextField().setText(name);
			contents.getType().setText(type);
			contents.getDescription().setText(desc);
			contents.getDefaultValue().setText(defaultValue);
			contents.getDisplayName().setText(displayName);
			contents.getMethod().setText(method);
			contents.getTargets().setText(targets);
			
			contents.getRequired().setSelection(required);
			contents.getExpert().setSelection(expert);
			contents.getPreferred().setSelection(preferred);
			
		}

		// Only the name and type fields trigger validation, since they are the only fields
		// validate checks.
		contents.getNameTextField().addModifyListener(new ModifyListener () {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});
		contents.getType().addModifyListener(new ModifyListener  () {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		});

		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(area,
			"com.ibm.etools.jsf.facelet.CompositeAttributeDialog"); //$NON-NLS-1$
		
		setTitle(getTitle());
		// Validation runs once before the dialog opens so the OK button reflects the initial field
		// values.
		validate();
		return area;
	}

	/**
	 * Returns the title to use
	 * @return The title
	 */
	protected abstract String getTitle();

	/**
	 * Validates the name and type fields.
	 * Sets the status
	 */
	protected void validate() {
		IStatus nameStatus = validateName();
		IStatus classStatus = validateClass();
		// The name is checked first; a class error is shown only when the name is valid, so at
		// most one message appears at a time.
		if (nameStatus.getSeverity() != IStatus.OK) {
			updateStatus(nameStatus);
			updateButtonsEnableState(nameStatus);
		} else if (classStatus.getSeverity() != IStatus.OK) {
			updateStatus(classStatus);
			updateButtonsEnableState(classStatus);
		} else {
			updateStatus(Status.OK_STATUS);
			updateButtonsEnableState(Status.OK_STATUS);
		}
	}
	
	/**
	 * Validates the name
	 * @return The name status
	 */
	protected IStatus validateName () {
		String name = contents.getNameTextField().getText();
		String message = ""; //$NON-NLS-1$
		int severity = IStatus.OK;
		if (name == null || name.equals("")) { //$NON-NLS-1$
			severity = IStatus.ERROR;
			message = Messages.AbstractCompositeAttributeDialog_EmptyName;
		} else {
			IStatus status;
			// Name syntax problems reported by the property-name check keep their own severity,
			// which may be a warning rather than an error.
			if (! (status = JavaTypeUtil.validatePropertyName(name)).isOK()) {
				message = status.getMessage();
				severity = status.getSeverity();
			}
			if (severity == IStatus.OK) {
				// The duplicate check is skipped when editing an attribute whose name is
				// unchanged, since it would otherwise match its own element in the page.
				if (getNode()==null || !name.equals(((Element) getNode()).getAttribute("name"))) { //$NON-NLS-1$
					NodeList attributeNodes = page.getElementsByTagNameNS("http://java.sun.com/jsf/composite", //$NON-NLS-1$
							"attribute"); //$NON-NLS-1$
					// Every cc:attribute in the page is scanned by namespace, so a name that
					// collides with any existing attribute is an error.
					for (int i=0; i<attributeNodes.getLength(); i++) {
						Element attrEl = (Element) attributeNodes.item(i);
						if (name.equals(attrEl.getAttribute("name"))) { //$NON-NLS-1$
							message = NLS.bind(Messages.AbstractCompositeAttributeDialog_Duplicate, name); 
							severity = IStatus.ERROR;
							break;
						}
					}
				}
			}
		}
		return new Status (severity, "com.ibm.etools.jsf.facelet", message); //$NON-NLS-1$
	}

	/**
	 * Validates the class
	 * @return The class status
	 */
	protected IStatus validateClass () {
		String message = ""; //$NON-NLS-1$
		int severity = IStatus.OK;
		String className = contents.getType().getText();
		className = className.trim();
		while (className.endsWith("[]")) className = className.substring(0, className.length()-2); //$NON-NLS-1$
		
		if (className.equals("")) { //$NON-NLS-1$
			severity = IStatus.ERROR;
			message = Messages.AbstractCompositeAttributeDialog_EmptyClass;
		} else {
			// See if we can find this type
			try {
				// A JavaModelException leaves the status at OK, so a type that cannot be resolved
				// through the model is not reported.
				IJavaProject jProj = JavaCore.create(getProject()).getJavaProject();				
				IType type = jProj.findType(className);
				if (type == null) {
					severity = IStatus.ERROR;
					message = NLS.bind(Messages.AbstractCompositeAttributeDialog_ValidClass, className);
				}
			} catch (JavaModelException e) {}
		}
		return new Status (severity, "com.ibm.etools.jsf.facelet", message); //$NON-NLS-1$
	}
	
	/**
	 * Finds the first element with the given name in the composite
	 * component namespace.
	 * @param doc The document to search
	 * @param tagName The tag to find
	 * @return The node or null
	 */
	protected Node findCompositeNode (Document doc, String tagName) {
		if ((doc == null) || (tagName == null)) {
			return null;
		}
		NodeList implementationNodes = doc.getElementsByTagNameNS(
			"http://java.sun.com/jsf/composite", tagName); //$NON-NLS-1$
		// Returns the first match only; item(0) yields null when there are none.
		if (implementationNodes != null) {
			return (Node) implementationNodes.item(0);
		} 
		return null;
	}
	
	/**
	 * "Touches" the implementation element by appending commands that set
	 * and then remove a temporary attribute on it.
	 * @param compoundCommand The command to append to
	 * @param implementationNode The element to touch
	 */
	protected void touchImplementationTag (JsfCompoundCommand compoundCommand, Node implementationNode) {
		if ((compoundCommand == null) || (implementationNode == null)) {
			return;
		}
		// Adding and then removing the same attribute leaves the element's attributes unchanged
		// but still puts edit commands on it within the compound command.
		String attrName ="temp"; //$NON-NLS-1$
		String attrValue = "temp"; //$NON-NLS-1$
		compoundCommand.append(new EditNodeAttributesCommand(implementationNode, attrName, attrValue));
		compoundCommand.append(new EditNodeAttributesCommand(implementationNode, attrName, null));		
	}
	

	/**
	 * Applies the dialog's changes.
	 * This is invoked by the "okPressed"
	 */
	public abstract void finish();

	/**
	 * Gets the project
	 * @return The project
	 */
	protected IProject getProject() {
		return project;
	}

	/**
	 * Gets the node
	 * @return The <code>cc:attribute</code> node
	 */
	protected Node getNode() {
		return node;
	}

	/**
	 * Gets the page document
	 * @return The source document
	 */
	protected Document getPage() {
		return page;
	}
	
	/**
	 * Gets the contents composite
	 * @return The composite
	 */
	protected CompositeAttributeComposite getContentsComposite() {
		return contents;
	}

	/**
	 * Invoked when the "ok" is invoked.
	 * This code calls the {@link #finish} method,
	 * after which the super class' method is called
	 */
	@Override
	protected void okPressed() {
		// finish runs before the superclass closes the dialog, while the contents composite is
		// still available to read.
		finish();
		super.okPressed();
	}
}
