/*
 * Picks the editor command for applying a data binding to extended JSF tags, and returns null
 * where no tag-specific rule matches. Row, pager and selection tags that contain the drop are
 * passed to DataTableBindingHelper. Upload, image, link and row-select tags bound on "value" get a
 * multi-valued SetValueCommand. Media-player tags are bound on "src" instead, which changes the
 * target attribute of the shared BindingContext before the command is built.
 */
package com.ibm.etools.jsf.extended.databind.commands.builder;

import com.ibm.etools.jsf.databind.commands.DataTableBindingHelper;
import com.ibm.etools.jsf.databind.commands.SetValueCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingCustomizerBase;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.util.constants.ExtendedTags;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Node;

public class ExtendedBindingCustomizer extends BindingCustomizerBase {

 	public HTMLCommand getCommandForContainingNode(Node targetNode, Node bodyChild, BindingContext context) {
				String localName = targetNode.getLocalName();
				// Tag names are matched ignoring case against three tag lists here, while
				// getCommandForTargetNode compares names exactly.
				if (StringUtil.belongsToIgnoreCase(localName, ExtendedTags.ROW_TAGS) ||
						StringUtil.belongsToIgnoreCase(localName, ExtendedTags.PAGER_TAGS) ||						
						StringUtil.belongsToIgnoreCase(localName, ExtendedTags.SELECTION_TAGS)) {					
					return DataTableBindingHelper.determineCommandForDatagridChildContainer(targetNode, bodyChild, context);
				}
				return null;

		}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.databind.commands.builder.BindingCustomizerBase#getCommandForTargetNode(org.w3c.dom.Node, com.ibm.etools.jsf.databind.commands.builder.BindingContext)
	 */
	public HTMLCommand getCommandForTargetNode(Node targetNode, BindingContext context) {
				// ovewrite this method to return custom commands
				String localName = targetNode.getLocalName();
				// Both the tag name and the target attribute must match, so binding "title" on
				// graphicImageEx, for example, returns null.
				if (("fileupload".equals(localName) || "graphicImageEx".equals(localName) || "outputLinkEx".equals(localName) || "inputRowSelect".equals(localName))
						&& (context.getTargetAttribute().equals("value"))) { //$NON-NLS-1$
					SetValueCommand command = new SetValueCommand();
					command.setBindingContext(context);
					command.setTargetNode(targetNode);
					command.setMultiValuedReference(true);
					return command;
				}
				if (("playerGenericPlayer".equals(localName) || "playerFlash".equals(localName) || "playerMediaPlayer".equals(localName) || "playerRealPlayer".equals(localName) || "playerShockwave".equals(localName))) {
					/*
					 * For the media player tags, bind to the src attribute
					 * instead of the value attribute unless this is a simple binding.
					 */
					if (!context.isSimpleBinding()) {
						 // This changes the caller's context object, so the new attribute stays
						 // set after this method returns.
						 context.setTargetAttribute("src");
					}
					
					// After a non-simple binding this is always true. For a simple binding a
					// command is built only if the attribute was already "src"; a simple binding
					// on "value" falls through to null.
					if (context.getTargetAttribute().equals("src")) {
						SetValueCommand command = new SetValueCommand();
						command.setBindingContext(context);
						command.setTargetNode(targetNode);
						command.setMultiValuedReference(true);
						return command;
					}
				}
				return null;
			}



}
