/*
 * Loads a given file into the active frame of a frameset by setting that frame's src attribute to
 * the path passed to the constructor. canDoExecute requires the design page and a frame edit
 * domain whose page is a frameset and which is not in no-frame mode. When no frame is active,
 * frames are appended to the active frameset up to the active frame index, and the last one
 * receives the src and becomes the active frame.
 */
package com.ibm.etools.webedit.commands.frame;

import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.editor.HTMLFrameEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.frame.FrameManager;
import com.ibm.etools.webedit.frame.FrameNode;
import com.ibm.etools.webedit.frame.FrameSetNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OpenInFrameCommand extends AbstractFrameCommand {


	private String newsrc;
	public OpenInFrameCommand(String src) {
		super(ResourceHandler.getString("COMMAND_Open_a_file_into_frame_1")); //$NON-NLS-1$
		this.newsrc = src;
	}
	protected boolean bufferModelEvent() {
		return false;
	}

	protected boolean canDoExecute() {
		if (!isDesignPageActivated()){
			return false;
		}
		if (getFrameEditDomain() == null){
			return false;
		}	
		if (!getFrameEditDomain().isFrame()){
			return false;
		}
		if (getFrameEditDomain().isNoFrameMode()){
			return false;		
		}
		return true;
	}

	protected void doExecuteFrameCommand() {
		HTMLFrameEditDomain domain = getFrameEditDomain();
		if (domain == null)
			return;
		if (domain.isFrame()) {
			Element f = domain.getActiveFrameElement();
			if (f == null) {
				f = createFrameElement(domain);
			}
			if (f != null) {
				f.setAttribute("src", newsrc); //$NON-NLS-1$
				domain.setActiveFrameElement(f);
			}
		}
	}

	private Element createFrameElement(HTMLFrameEditDomain domain) { 
		Element parent = domain.getActiveFrameSetElement();
		Document doc = SimpleEditRangeCommand.getDocument(parent);
		FrameManager manager = domain.getFrameManager();
		int num = domain.getActiveFrameIndex();
		if (parent == null || doc == null || manager == null || num < 0)
			return null;
		FrameNode n = manager.find(parent);
		if (n == null || n.getType() != 1)
			return null;
		FrameNode[] list = ((FrameSetNode) n).getChildren();
		int nchild = 0;
		if (list != null)
			nchild = list.length;

		Element f = null;
		// Appends frames from the current child count up to and including the active index; if the
		// index is already below that count, null is returned and no src is set.
		for (int i = nchild; i <= num; i++) {
			f = doc.createElement("frame"); //$NON-NLS-1$
			parent.appendChild(f);
		}
		return f;
	}


}
