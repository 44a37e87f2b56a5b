/*
 * Applies the form's values to an existing composite attribute node through one compound command.
 * When the node handed in is the implementation element itself, the dialog shows only a message
 * and an OK button instead. finish builds a map holding all ten attribute keys, with null for
 * blank text and unchecked boxes, and appends an edit-attributes command for the node. When
 * restore was requested, a collapsed range at the start of the implementation element is captured
 * before the edit, and a step to restore it is appended last.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs.attribute;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class EditCompositeAttributeDialog extends AbstractCompositeAttributeDialog {
	
	/**
	 * Set from the constructor's restore flag; a range is captured only when this is true and an
	 * implementation element is found.
	 */
	private boolean restoreRange;
	
	public EditCompositeAttributeDialog(Shell shell, IProject project, Document page, Node node, boolean restore) {
		super(shell, project, page, node);
		restoreRange = restore;
	}

	protected String getTitle() {
		return Messages.CompositeAttributeConfigureDialog_Configure;
	}
	
	protected Control createContents(Composite parent) {
		// For an implementation node the superclass content is skipped, so the attribute form is
		// never created and this area builds its own button bar.
		if ("implementation".equals(getNode().getLocalName())) {
			Composite area = new Composite(parent, SWT.NONE);

			// set the layout
			GridLayout gridLayout = new GridLayout();
			gridLayout.numColumns = 1;
			gridLayout.marginHeight = 10;
			gridLayout.marginWidth = 10;
			gridLayout.horizontalSpacing = 5;
			gridLayout.verticalSpacing = 5;

			GridData gridData = new GridData();
			gridData.horizontalAlignment = SWT.FILL;
			gridData.grabExcessHorizontalSpace = true;
			gridData.verticalAlignment = SWT.FILL;
			area.setLayout(gridLayout);
			area.setLayoutData(gridData);

			Label label = new Label(area, SWT.NONE);
			label.setText(Messages.CompositeAttributeConfigureDialog_CannotConfigure);
			
			createButtonBar(area);
			return area;
		}
		return super.createContents(parent);
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		// Must match the check in createContents: with no form shown, only an OK button is
		// offered.
		if ("implementation".equals(getNode().getLocalName())) {
			createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
			return;
		}
		super.createButtonsForButtonBar(parent);
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.CompositeAttributeConfigureDialog_Configure);
	}

	public void finish() {
		// Text values are trimmed, so a field holding only spaces counts as empty below and
		// becomes null.
		String name = getContentsComposite().getNameTextField().getText().trim();
		String type = getContentsComposite().getType().getText().trim();
		String description = getContentsComposite().getDescription().getText().trim();
		boolean required = getContentsComposite().getRequired().getSelection();
		boolean expert = getContentsComposite().getExpert().getSelection();
		boolean preferred = getContentsComposite().getPreferred().getSelection();
		String displayName = getContentsComposite().getDisplayName().getText().trim();
		String methodSignature = getContentsComposite().getMethod().getText().trim();
		String targets = getContentsComposite().getTargets().getText().trim();
		String defaultValue = getContentsComposite().getDefaultValue().getText().trim();

		JsfCompoundCommand command = new JsfCompoundCommand(Messages.CompositeAttributeConfigureDialog_Edit);

		/* Remember the position at the start of the implementation tag so it can be restored afterwards. */
		Node parentNode = findCompositeNode(getNode().getOwnerDocument(), "implementation");
		// The range is collapsed at offset 0 inside the implementation element and is created
		// before touchImplementationTag adds its step to the command.
		Range oldRange = null;
		if (restoreRange && parentNode != null) {
			oldRange = ((DocumentRange)parentNode.getOwnerDocument()).createRange();
			oldRange.setStart(parentNode, 0);
			oldRange.setEnd(parentNode, 0);
		}
		touchImplementationTag(command, parentNode);
		
		// Every key is put even when empty, with a null value, so the edit command receives all
		// ten attributes; for example, an unchecked expert box and a description of "  " give
		// expert=null and shortDescription=null.
		Map attributes = new HashMap();

		attributes.put("name", name);
		attributes.put("type", type);
		if (description != null && !description.equals("")) {
			attributes.put("shortDescription", description);
		} else {
			attributes.put("shortDescription", null);
		}
		
		if (displayName != null && !displayName.equals("")) {
			attributes.put("displayName", displayName);
		} else {
			attributes.put("displayName", null);
		}
		
		if (defaultValue != null && !defaultValue.equals("")) {
			attributes.put("default", defaultValue);
		} else {
			attributes.put("default", null);
		}

		
		if (methodSignature != null && !methodSignature.equals("")) {
			attributes.put("method-signature", methodSignature);
		} else {
			attributes.put("method-signature", null);
		}

		if (targets != null && !targets.equals("")) {
			attributes.put("targets", targets);
		} else {
			attributes.put("targets", null);
		}

		// Checked boxes are stored as the string "true".
		if (required ) {
			attributes.put("required", Boolean.TRUE.toString());
		} else {
			attributes.put("required", null);
		}

		if (expert ) {
			attributes.put("expert", Boolean.TRUE.toString());
		} else {
			attributes.put("expert", null);
		}

		if (preferred ) {
			attributes.put("preferred", Boolean.TRUE.toString());
		} else {
			attributes.put("preferred", null);
		}

		command.append(new EditNodeAttributesCommand(getNode(), attributes));
		// Appended after the attribute edit so the range is restored once the node has changed.
		if (oldRange!=null) {
			command.append(new RestoreRangeCommand(oldRange));
		}
		command.execute();
		
		// Refreshes the implementation element found above, not the edited node, after the command
		// has executed.
		VisualizerUtil.refreshNodeVisualization(parentNode);
	}

	
}
