/*
 * Attribute-view page for one site tag that shows a single all-attributes pair and turns each
 * edited value into a command. create() builds that pair for the tag name given to the
 * constructor. fireValueChange() builds an attribute command and either launches it alone or, when
 * setCommand() has stored a command, runs the stored one first inside a compound command and then
 * refreshes the attributes view.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages.all;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractAttributesView;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.siteedit.sitetags.attrview.command.SimpleAllAttributeAVCommand;
import com.ibm.etools.siteedit.sitetags.attrview.pages.AbstractNavTagAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavAllAVPair;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;
import org.w3c.dom.Node;

/**
 * The base class to display basic attributes.
 *
 */
public class NavAllAVPage extends AbstractNavTagAVPage {
	private String tagName = null;
	NavAllAVPair allPair;
	/**
	 * Optional command to run ahead of each value change; it stays set until setCommand() replaces
	 * it.
	 */
	private Command command;
	
	/**
	 * Constructor.
	 * 
	 */
	public NavAllAVPage(final String tagName) {
		super(tagName);
		
		this.tagName = tagName;
	}
	
	protected void create() {
		allPair = new NavAllAVPair(this, tagName,getPageContainer());
		addPairComponent(allPair);
	}
	
	protected String getTagName() {
		return tagName;
	}
	
	public void fireValueChange(String attrName, final String newValue, Node targetNode) {
		
		IFile file = getTargetFile();
		
		// A page without a target file passes a null location to the command.
		SimpleAllAttributeAVCommand cmd = new SimpleAllAttributeAVCommand(attrName,newValue,targetNode,
				(file == null) ? null : file.getLocation());

		// With a stored command, both commands run as one compound command labeled with the stored
		// command's label. If the selection is not an HTMLNodeSelection, nothing is launched on
		// this path.
		if(command != null){
			AVSelection selection = getSelection();
			if(selection instanceof HTMLNodeSelection){
				cmd.setSelectionMediator(((HTMLNodeSelection)selection).getSelectionMediator());
				
				List list = new ArrayList();
				// The stored command is added before the new one, so it executes first.
				list.add(command);
				list.add(cmd);
				CompoundHTMLCommand cc = new CompoundHTMLCommand(command.getLabel(), list);
				getEditorContext().getCommandLauncher().launch(cc);
			
				// Refreshes the view contents so they show the result of the compound edit.
				AttributesView attrview = getAttributesView();
				if(attrview instanceof AbstractAttributesView){
					((AbstractAttributesView)attrview).refreshContents(false);
				}
			}
		}else{
			launchCommand(cmd);
		}
	}
	public void setCommand(Command command) {
		this.command = command;
	}
}
