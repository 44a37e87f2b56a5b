package com.ibm.etools.webtools.cea.library.internal.palette.dojo.actions;

import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This Action is for adding a mobile onload script which scrolls the page slightly
 * after load so that the url bar is hidden.
 *
 */
public class InsertMobileOnLoadScript extends SimpleEditRangeCommand {

	private static final String WINDOW_ONLOAD = "window.onload"; //$NON-NLS-1$

	/**
	 * The 100 ms delay lets the page finish laying out before it is scrolled down by one pixel.
	 */
	private static final String SCRIPT_CONTENTS = "\nwindow.onload = function() {\n"  //$NON-NLS-1$ 
		+ "\tsetTimeout(function(){\n" //$NON-NLS-1$
		+ "\t\twindow.scrollTo(0, 1);\n" //$NON-NLS-1$ 
		+ "\t}, 100);\n" //$NON-NLS-1$ 
		+ "}\n"; //$NON-NLS-1$ 

	
	/**
	 * Constructor
	 */
	public InsertMobileOnLoadScript() {
		super(""); //$NON-NLS-1$
	}
	
	/**
	 * @see com.ibm.etools.webedit.commands.SimpleEditRangeCommand#doExecute()
	 */
	protected void doExecute() {
		// Running the command again leaves the page unchanged once the script exists.
		if(!isScriptPresent()){
			IDOMDocument doc = (IDOMDocument) getDomain().getActiveModel().getDocument();	
		
			NodeList headTags = doc.getElementsByTagName("HEAD"); //$NON-NLS-1$
			// A page with no HEAD element is left unchanged; only the first HEAD receives the
			// script.
			if(headTags != null && headTags.getLength() > 0){
				Node parent = headTags.item(0);			
				Element scriptTag = doc.createElement("SCRIPT"); //$NON-NLS-1$
				scriptTag.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
				Node textNode = doc.createTextNode(SCRIPT_CONTENTS);
				scriptTag.appendChild(textNode);
				// The script goes last in the head, after any scripts already there.
				parent.appendChild(scriptTag);
			}
		}
	}
	
	/**
	 * Determines whether the script is already present
	 * @return <code>true</code> if the script is already present, <code>false</code> if it is not 
	 */
	private boolean isScriptPresent() {
		boolean present = false;
		IDOMDocument doc = (IDOMDocument) getDomain().getActiveModel().getDocument();
		NodeList scriptTags = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		if(scriptTags != null && scriptTags.getLength() > 0){
			for(int i = 0; i < scriptTags.getLength(); i++){
				Element scriptTag = (Element) scriptTags.item(i);
				NodeList nl = scriptTag.getChildNodes();
				for(int j = 0; j < nl.getLength(); j++){
					Node child = nl.item(j);
					// Any existing script text that mentions window.onload counts as present, so a
					// page with its own onload handler gets no second script that would overwrite
					// it.
					if (child.getNodeValue().contains(WINDOW_ONLOAD))
						present = true;
				}
			}
		}
		return present;
	}

}
