/*
 * Edits a flow node's policy URL as a text value and checks it against the forms
 * /apiv1/policy/<type>/<name> and /<type>/<name>, where the name may hold only letters, digits and
 * underscores. createControls has to run before validation: it swaps the inherited text field for
 * one placed in its own composite, and it derives policyType from the node. When the node's type
 * is known, isValid also requires the URL's type segment to match it. When the active editor is
 * the graphical flow editor, a generate button sends clicks through widgetSelected to
 * generatePolicy. generatePolicy can save the dirty flow, builds a policy string from the flow
 * file on disk and opens it through openPolicyEditor. selectPolicyFile instead picks an existing
 * .policy file whose content mentions the node's type.
 */
package com.ibm.etools.mft.ibmnodes.editors.policy;

import com.ibm.broker.config.appdev.PolicyGenerator;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.connector.policy.ui.editor.input.StringEditorInput;
import com.ibm.etools.mft.connector.policy.ui.editor.input.StringStorage;
import com.ibm.etools.mft.flow.editor.MFTGraphicalEditorPart;
import com.ibm.etools.mft.flow.properties.AbstractStringNodePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.actions.OpenPolicyEditor;
import com.ibm.etools.mft.ibmnodes.editors.mq.MQQueueNameEditor;
import com.ibm.etools.mft.ibmnodes.editors.mq.MQWSDLUtility;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.util.ui.editors.IDE;
import com.ibm.etools.mft.util.ui.wizards.ResourceTreeSelectionDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class PolicyUrlStringPropertyEditor extends AbstractStringNodePropertyEditor implements SelectionListener {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2013, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Created only when the active editor is a flow editor, so it stays null otherwise.
	 */
	private Button generatePolicyButton = null;

	/**
	 * Stays empty until createControls runs, and may then become null; isValid treats null and
	 * empty alike and accepts any type segment.
	 */
	private String policyType = ""; //$NON-NLS-1$

	/** The prefix to identify a policy URL. */
	private static final String POLICYURL_PREFIX = "/apiv1/policy/"; //$NON-NLS-1$

	/**
	 * Set in createControls; it picks a three-column or a one-column layout and decides whether
	 * the generate button exists.
	 */
	boolean isFlowEditor = false;

	/**
	 * Returns null when the text is valid, missing, disposed or empty, and otherwise returns the
	 * message to show.
	 */
	public String isValid() {
		if (text != null && !text.isDisposed() && !text.getText().isEmpty()) {
			String strText = text.getText();
			String[] strPieces = strText.split("/"); //$NON-NLS-1$
			if (policyType != null && !policyType.isEmpty()) {
				// handle generated policy url
				String strPolicyTypePrefix1 = POLICYURL_PREFIX + policyType + "/"; //$NON-NLS-1$
				String strPolicyTypePrefix2 = "/" + policyType + "/"; //$NON-NLS-1$ //$NON-NLS-2$
				if (strText.startsWith(strPolicyTypePrefix1)) {
					// /apiv1/policy/<policyType>/<policyName>
					return validatePolicyName(strText.substring(strPolicyTypePrefix1.length()));
				} else if (strText.startsWith(strPolicyTypePrefix2)) {
					// /<policyType>/<policyName>
					return validatePolicyName(strText.substring(strPolicyTypePrefix2.length()));
				} else if ((((strPieces.length == 5) && "apiv1".equals(strPieces[1]) && "policy".equals(strPieces[2]) && !policyType //$NON-NLS-1$ //$NON-NLS-2$
						.equals(strPieces[3])) ||
						(((strPieces.length == 3) && !("apiv1".equals(strPieces[1])) && !(policyType.equals(strPieces[1])))))) { //$NON-NLS-1$
					// Reached when the text has a policy URL's shape but names another type; with
					// policyType "MQEndpoint", "/apiv1/policy/MQTTPublish/p1" splits into five
					// pieces with "MQTTPublish" at index 3, and "/MQTTPublish/p1" splits into
					// three pieces with it at index 1.
					return IBMNodesResources.Error_PolicyUrlIncorrectPolicyType;
				} else {
					// For example "/apiv1/policy/MQEndpoint" lacks the trailing slash, matches
					// neither prefix and splits into four pieces, so it counts as a format error.
					return IBMNodesResources.Error_PolicyUrlIncorrectFormat;
				}
			} else {
				// handle user provided policy url
				String strPolicyPrefix1 = POLICYURL_PREFIX; // "/apiv1/policy/"
				String strPolicyPrefix2 = "/"; //$NON-NLS-1$
				if (strText.startsWith(strPolicyPrefix1)) {
					// /apiv1/policy/<policyType>/<policyName>
					String strRemainder = strText.substring(strPolicyPrefix1.length());
					int index1 = strRemainder.indexOf("/"); //$NON-NLS-1$
					// The index must be above zero so the type segment is non-empty, and there
					// must be text after the slash; "/apiv1/policy/T/" leaves "T/", where 1 + 1 <
					// 2 fails. Any further slashes in the name are rejected later by
					// validatePolicyName.
					if (index1 > 0 && (index1 + 1) < strRemainder.length()) {
						// <policyType>/<policyName>
						// format is valid
						return validatePolicyName(strRemainder.substring(index1 + 1));
					} else {
						return IBMNodesResources.Error_PolicyUrlIncorrectFormat;
					}
				} else if (strText.startsWith(strPolicyPrefix2)) {
					// /<policyType>/<policyName>
					String strRemainder = strText.substring(1);
					int index1 = strRemainder.indexOf("/"); //$NON-NLS-1$
					// Same check without the apiv1 prefix: "/T/n" leaves "T/n", the slash is at
					// index 1 and the name is "n".
					if (index1 > 0 && (index1 + 1) < strRemainder.length()) {
						// <policyType>/<policyName>
						// format is valid
						
						return validatePolicyName(strRemainder.substring(index1 + 1));
					} else {
						return IBMNodesResources.Error_PolicyUrlIncorrectFormat;
					}
				} else {
					return IBMNodesResources.Error_PolicyUrlIncorrectFormat;
				}
			}
		}
		// An empty value is not reported as an error here.
		return null;
	}

	@Override
	public void createControls(Composite parent) {
		super.createControls(parent);
		IEditorPart activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getActiveEditor();
		if (activeEditor != null) {
			isFlowEditor = activeEditor instanceof MFTGraphicalEditorPart;
		}
		// The inherited text field is rebuilt inside a new composite so that the generate button
		// can sit beside it.
		if (!this.text.isDisposed()) {
			// dispose the old text
			this.text.dispose();
			this.text = null;
		}

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setBackground(parent.getBackground());
		composite.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, false));

		if (isFlowEditor) {
			GridLayout layout = new GridLayout(3, false);
			layout.marginWidth = 0;
			composite.setLayout(layout);
		} else {
			GridLayout layout = new GridLayout(1, false);
			layout.marginWidth = 0;
			composite.setLayout(layout);
		}

		int style = SWT.SINGLE | SWT.BORDER;
		// A read-only editor keeps a read-only field.
		if (readOnly) {
			style = style | SWT.READ_ONLY;
		}
		text = new Text(composite, style);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(data);

		if (isFlowEditor) {
			generatePolicyButton = new Button(composite, SWT.PUSH);
			generatePolicyButton.setText("  " + IBMNodesResources.Policy_generateButtonText + "  "); //$NON-NLS-1$ //$NON-NLS-2$ 
			GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			gridData.horizontalSpan = 1;
			generatePolicyButton.setLayoutData(gridData);
			generatePolicyButton.addSelectionListener(this);
			// Generation needs the flow as a workspace file, so the button is disabled when the
			// editor input is not file based.
			if (getFlowFile() != null) {
				generatePolicyButton.setEnabled(true);
			} else {
				generatePolicyButton.setEnabled(false);
			}
		}

		if (currentValue != null) {
			text.setText(currentValue.toString());
		}
		// The listener is added after the initial setText, so filling in the current value raises
		// no modify notification through this editor.
		text.addModifyListener(this);

		// This runs last, so any isValid call before createControls sees an empty type.
		policyType = getPolicyTypeFromTheNode(node);
	}
	
	/**
	 * Maps the node to a policy type. A connectorName of "mqConnector" gives "MQEndpoint".
	 * Otherwise the flow name "ComIbmOutput" gives "MQTTPublish" and "ComIbmEventInput" gives
	 * "MQTTSubscribe". The result is null for a null node, for any other flow name, or when the
	 * node has no connectorName attribute at all, even for those two flow names.
	 */
	private String getPolicyTypeFromTheNode(FCMNode node){
		if (node == null) {
			return null;
		}
		EStructuralFeature feature = MOF.getEStructuralFeature((FCMBlock)node, "connectorName"); //$NON-NLS-1$
		if (feature != null && feature instanceof EAttribute) {
			Object connectorNameValue = node.eGet((EAttribute)feature);
			if (connectorNameValue != null && "mqConnector".equals(connectorNameValue.toString())) { //$NON-NLS-1$
				return "MQEndpoint"; //$NON-NLS-1$
			} else {
				String flowName = MOF.getFlowName((FCMBlock)node);
				if(flowName.equals("ComIbmOutput")){ //$NON-NLS-1$
					return "MQTTPublish"; //$NON-NLS-1$
				}else if(flowName.equals("ComIbmEventInput")){ //$NON-NLS-1$
					return "MQTTSubscribe"; //$NON-NLS-1$
				}
			}
		}
		return null;
		}

	public Button getGeneratePolicyButton() {
		return generatePolicyButton;
	}

	/**
	 * Shows a resource tree of projects other than "BARfiles", their visible folders and .policy
	 * files. For each .policy file, the filter reads the whole content with lines joined without
	 * separators. It keeps the file only when that text contains the node's policy type, so a file
	 * mentioning "MQTTPublish" shows for an output node.
	 */
	protected void selectPolicyFile() {
		ViewerFilter filter = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element instanceof IFile) {
					if (!((IFile)element).getFileExtension().equals("policy")) { //$NON-NLS-1$
						return false;
					}else{
						StringBuffer buffer = new StringBuffer();
					    BufferedReader br = null;
					    InputStream inputStream = null;
					    try {
			    		    inputStream = ((IFile)element).getContents();
			    		    br = new BufferedReader(new InputStreamReader(inputStream));
							String line = null;
							while ((line = br.readLine()) != null) {
								buffer.append(line);
							}
							inputStream.close();
							br.close();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (CoreException e) {
							e.printStackTrace();
						}
						String policyFile = buffer.toString();
						// The node's type is worked out again for every file the viewer asks
						// about.
						String policyTypeTheNode = getPolicyTypeFromTheNode(node);
						if(policyFile != null && policyTypeTheNode != null){
							if(policyFile.indexOf(policyTypeTheNode) != -1){
								return true;
							} else {
								return false;
							}
						}else{
							return false;
						}
					}
				}else if(element instanceof IProject) {// filter out the "BARfiles" project
					if(((IProject)element).getName().equals("BARfiles")){ //$NON-NLS-1$
						return false;
					}else{
						return true;
					}
				} else if (element instanceof IFolder) {
					return filterFolder(viewer, parentElement, (IFolder) element);
				}
				return false;
			}

			// META-INF and dot folders are hidden only directly under a project; derived folders
			// are hidden at any depth.
			protected boolean filterFolder(Viewer viewer, Object parentElement, IFolder folder) {
				// These folders should not be shown to users
				if (folder.getName().equalsIgnoreCase("META-INF") && parentElement instanceof IProject) { //$NON-NLS-1$
					return false;
				}
				// Don't show dot folders
				if (folder.getName().startsWith(".") && parentElement instanceof IProject) //$NON-NLS-1$
					return false;

				// Don't show derived resources
				if (folder.isDerived())
					return false;

				return true;
			}
		};
			ResourceTreeSelectionDialog dialog = new ResourceTreeSelectionDialog(text.getShell(),
					IResource.FILE, null, filter);
		if (dialog.open() == Window.OK) {
			// The stored value is the first selected file's workspace path, which starts with the
			// project name.
			setCurrentValue(((IFile) dialog.getResult()[0]).getFullPath().toString());
		}
	}

	/*
	 * Copies the policy location into the text when the queue name is changed.
	 */
	public void notifyChanged(IPropertyEditor propEditor) {
		// Only a queue name editor whose property is queueName and whose value is a String has an
		// effect. The queue name itself is not used: the text takes the policy location held by
		// MQWSDLUtility, when that is non-null.
		if (propEditor instanceof MQQueueNameEditor) {
			MQQueueNameEditor queueNameEditor = (MQQueueNameEditor) propEditor;
			EAttribute property = (EAttribute) queueNameEditor.getProperty();
			if (property != null && property.getName().equals("queueName")) { //$NON-NLS-1$
				Object value = queueNameEditor.getValue();
				if (value != null && value instanceof String) {
					if (MQWSDLUtility.getPolicyLocation() != null) {
						text.setText(MQWSDLUtility.getPolicyLocation());
					}
				}
			}
		}
	}

	/**
	 * Reports false once the text field is missing or disposed.
	 */
	public boolean isEnabled() {
		if (text != null && !text.isDisposed()) {
			return text.isEnabled();
		}
		return false;
	}

	/**
	 * A default selection, such as pressing Enter, is ignored.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {

	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == generatePolicyButton) {
			generatePolicy();
		}
	}

	/**
	 * Null when the active input is not backed by a workspace file; both generatePolicy and the
	 * button's enabled state depend on this.
	 */
	protected IFile getFlowFile() {
		IEditorInput input = getEditorInput();
		if (!(input instanceof IFileEditorInput)) {
			return null;
		}
		return ((IFileEditorInput) input).getFile();
	}

	/**
	 * Generates the policy.
	 */
	private synchronized void generatePolicy() {
		// need to check whether the file is dirty before generating the policy
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// The generator reads the flow file from disk, so the user is offered a save first. If
		// they decline, generation still runs on the last saved content.
		IEditorPart editorPart = window.getActivePage().getActiveEditor();

		if (editorPart instanceof MFTGraphicalEditorPart) {
			MFTGraphicalEditorPart flowEditorPart = (MFTGraphicalEditorPart) editorPart;
	
			if (flowEditorPart.isDirty()) {
				if (MessageDialog.openQuestion(window.getShell(),
						IBMNodesResources.Policy_saveMessageFlowDialogTitle,
						NLS.bind(IBMNodesResources.Policy_saveMessageFlowQuestion, getFlowFile().getName()))) {
					List<MFTGraphicalEditorPart> editorsToSave = new ArrayList<MFTGraphicalEditorPart>();
					editorsToSave.add(flowEditorPart);
					IDE.saveAllEditors(editorsToSave, false);
				}
			}
		}

		// Without a file-backed input there is nothing to generate from.
		if (getFlowFile() == null) {
			return;
		}

		// Turns the workspace file into an absolute file-system path for the generator.
		File policyFile = getFlowFile().getRawLocation().makeAbsolute().toFile();

		try {
			// Assumes the edited node is an FCMBlock; its display name picks the node within the
			// flow.
			PolicyGenerator policyGen = new PolicyGenerator(policyFile, ((FCMBlock) node).getDisplayName());
			String policyString = policyGen.generate();
			// A null result opens no editor.
			if (policyString != null) {
				openPolicyEditor(new StringEditorInput(new StringStorage(policyString)));
			}
		} catch (Exception e) {
			e.printStackTrace();

			// Failures are printed and logged as warnings; the user sees no dialog.
			IBMNodesPlugin.getLogger().log(Level.WARNING, e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Open the policy editor and load the policy
	 * 
	 * @param mft4eclipseInput
	 *            The input to hand to the editor
	 */
	public final void openPolicyEditor(final StringEditorInput mft4eclipseInput) {
		// run in the UI thread
		Display.getDefault().syncExec(new OpenPolicyEditor(mft4eclipseInput, "com.ibm.etools.mft.connector.policy.ui.PolicyEditor", this.node, getFlowFile())); //$NON-NLS-1$
	}
	
    /**
     * Returns null for a valid name, otherwise the bound message. "my_policy1" passes; "my-policy"
     * fails at '-'. An empty name is bound with an empty string. isLetter also accepts non-ASCII
     * letters.
     */
    private String validatePolicyName(String policyName) {
        if (policyName==null || policyName.isEmpty()) {
            return NLS.bind(IBMNodesResources.Error_PolicyNameInvalid, ""); //$NON-NLS-1$
        } else {
            for (char c : policyName.toCharArray()) {
                if (!Character.isDigit(c) && !Character.isLetter(c) && c != '_') {
                    return NLS.bind(IBMNodesResources.Error_PolicyNameInvalid, new String[] { policyName }); 
                }
            }
            return null;
        }
    }
}
