/*
 * Carries one completion choice: the short name is the inserted content, the fully qualified name
 * is the display label, and the image comes from the source proposal.
 */
package com.ibm.etools.webtools.doh.ui.internal.fieldassist;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.swt.graphics.Image;

public class JavaScriptContentProposal implements IContentProposal {


	private String fullyQualifiedName;
	private String name;
	private Image image;
	
	public JavaScriptContentProposal(String name, String fullyQualifiedName, Image image) {
		this.fullyQualifiedName = fullyQualifiedName ;
		this.name = name;
		this.image = image;
	}
	
	public String getContent() {
		return name;
	}

	/**
	 * Zero places the cursor at the start of the inserted content, not after it.
	 */
	public int getCursorPosition() {
		return 0;
	}

	public String getDescription() {
		return null;
	}

	public String getLabel() {
		return fullyQualifiedName;
	}
	
	public Image getImage() {
		return image;
	}


}
