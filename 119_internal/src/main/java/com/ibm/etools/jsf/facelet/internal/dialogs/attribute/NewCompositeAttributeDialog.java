/*
 * Adds a new attribute element, whose tag uses the page's prefix for the composite namespace, to
 * the page's composite interface, and inserts an interface element first when none exists. finish
 * stops without changes when no prefix is mapped to that namespace. Otherwise it copies the form's
 * trimmed values into fields and pushes the name and type, plus only those optional values that
 * are non-empty or checked, then executes all steps as one compound command. The stored values
 * stay readable through the getters after finish, and the implementation element's visualization
 * is refreshed at the end.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs.attribute;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class NewCompositeAttributeDialog extends AbstractCompositeAttributeDialog {
	
	protected Element el;

	/**
	 * These fields are filled only by finish and keep their defaults (null or false) if finish
	 * never ran or returned early because no prefix was found.
	 */
	protected String name;

	protected String type;

	protected String description;

	protected boolean required;

	protected boolean expert;

	protected boolean preferred;

	protected String methodSignature;

	protected String defaultValue;

	protected String displayName;

	protected String targets;

	private boolean restoreRange;

	public NewCompositeAttributeDialog(Shell shell, IProject project, Document page, Node node, boolean restore) {
		super(shell, project, page, node);
		
		restoreRange = restore;
	}

	protected String getTitle() {
		return Messages.NewCompositeAttributeDialog_Define;
	}
		
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.NewCompositeAttributeDialog_Define);
	}

	public void finish() {
		Document doc = getPage();
		TaglibPrefixUtil mapper =TaglibPrefixUtil.getMapperUtil(doc); 
		String prefix = mapper.getPrefixForUri("http://java.sun.com/jsf/composite");
		// Without a mapped prefix no tag name can be built, so the method returns before reading
		// the form or building any command.
		if (prefix==null) return;
		
		name = getContentsComposite().getNameTextField().getText().trim();
		type = getContentsComposite().getType().getText().trim();
		description = getContentsComposite().getDescription().getText().trim();
		required = getContentsComposite().getRequired().getSelection();
		expert = getContentsComposite().getExpert().getSelection();
		preferred = getContentsComposite().getPreferred().getSelection();
		displayName = getContentsComposite().getDisplayName().getText().trim();
		methodSignature = getContentsComposite().getMethod().getText().trim();
		targets = getContentsComposite().getTargets().getText().trim();
		defaultValue = getContentsComposite().getDefaultValue().getText().trim();
		Node parentNode = findCompositeNode(doc, "interface");
		Node parentImpl = findCompositeNode(doc, "implementation");
		// The tag name joins the prefix and the local name; for example, prefix "composite" gives
		// "composite:attribute".
		CustomTagFactory attrFactory = new CustomTagFactory(prefix + ":" + "attribute");
		attrFactory.pushAttribute("name", name);
		attrFactory.pushAttribute("type", type);
		// Empty optional values are left out of the new tag entirely and unchecked boxes add
		// nothing, so a minimal attribute carries only name and type.
		if (description != null && !description.equals("")) {
			attrFactory.pushAttribute("shortDescription", description);
		}
		if (displayName != null && !displayName.equals("")) {
			attrFactory.pushAttribute("displayName", displayName);
		}
		if (methodSignature != null && !methodSignature.equals("")) {
			attrFactory.pushAttribute("method-signature", methodSignature);
		}
		
		if (defaultValue != null && !defaultValue.equals("")) {
			attrFactory.pushAttribute("default", defaultValue);
		}
		
		if (targets != null && !targets.equals("")) {
			attrFactory.pushAttribute("targets", targets);
		}
		
		if (required ) {
			attrFactory.pushAttribute("required", Boolean.TRUE.toString());
		}
		
		if (expert ) {
			attrFactory.pushAttribute("expert", Boolean.TRUE.toString());
		}
		
		if (preferred ) {
			attrFactory.pushAttribute("preferred", Boolean.TRUE.toString());
		}
		
		
		
		JsfCompoundCommand compoundCommand = new JsfCompoundCommand(Messages.NewCompositeAttributeDialog_Add);

		/* Remember the position at the start of the implementation tag so it can be restored afterwards. */
		Range oldRange = null;
		// As in the edit dialog, a collapsed range at offset 0 of the implementation element is
		// captured before any command step is added.
		if (restoreRange && parentImpl != null) {
			oldRange = ((DocumentRange)parentImpl.getOwnerDocument()).createRange();
			oldRange.setStart(parentImpl, 0);
			oldRange.setEnd(parentImpl, 0);
		}
		touchImplementationTag(compoundCommand, parentImpl);
		
	
		// With no interface element, one is created under the implementation element's parent, or
		// under the edit query's render root when the page has no implementation element either;
		// this insert is appended before the attribute insert so that it runs first.
		if (parentNode==null) {
			Node interfaceParent = null;
			if (parentImpl!=null) {
				interfaceParent = parentImpl.getParentNode();
			} else  {
				EditModelQuery query = EditQueryUtil.getEditQuery(doc);
				if (query!=null) {
					interfaceParent = query.getRenderRootNode(doc, false);
				}
			}
			CustomTagFactory interfaceFactory = new CustomTagFactory(prefix + ":" + "interface");
			compoundCommand.append(new InsertAsChildCommand(interfaceFactory, interfaceParent, false));
		}
		compoundCommand.append(new InsertAsChildCommand(attrFactory, parentNode, true));
		
		// Appended last so the range is restored after both insertions.
		if (oldRange!=null) {
			compoundCommand.append(new RestoreRangeCommand(oldRange));
		}
		compoundCommand.execute();

		// The implementation element, not the new attribute, is the node whose visualization is
		// refreshed.
		VisualizerUtil.refreshNodeVisualization(parentImpl);
	}
	
	
		
	public Element getElement() {
		return el;
	}
	
		
	/**
	 * Returns the trimmed value from the last completed finish call, or null if finish never ran
	 * or returned early.
	 */
	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}


	public String getDescription() {
		return description;
	}


	public boolean isRequired() {
		return required;
	}
	
	public String getTargets() {
		return targets;
	}

	public boolean isExpert() {
		return expert;
	}
	
	public boolean isPreferred() {
		return preferred;
	}

	public String getMethodSignature() {
		return methodSignature;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getDisplayName() {
		return displayName;
	}
	
}
