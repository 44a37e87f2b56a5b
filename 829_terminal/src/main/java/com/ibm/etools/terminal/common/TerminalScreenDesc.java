package com.ibm.etools.terminal.common;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.xml.xmlScreen;

/**
 * The recognition description of one captured host screen: the Host On-Demand screen description
 * (its descriptors) plus the captured screen, its UUID, the file it is saved in, and the XML schema
 * type, group and message element generated for its fields.
 */
public class TerminalScreenDesc extends ECLScreenDesc {
	public xmlScreen screen;
	private String uuid;
	private IFile file;
	private XSDComplexTypeDefinition type;
	private XSDElementDeclaration message;
	private boolean matchVisual;
	private boolean dirty;

	public TerminalScreenDesc() {
		super();
	}

	public TerminalScreenDesc(String name) {
		super(name);
	}

	public xmlScreen getScreen() {
		return screen;
	}

	public void setScreen(xmlScreen screen) {
		this.screen = screen;
		dirty = true;
	}

	public String getUUID() {
		return uuid;
	}

	public void setUUID(String uuid) {
		this.uuid = uuid;
		dirty = true;
	}

	public IFile getFile() {
		return file;
	}

	public void setFile(IFile file) {
		this.file = file;
	}

	/** The platform:/resource location of the file the description is saved in, or null. */
	public String getPlatformLocation() {
		if (file == null) return null;
		return "platform:/resource" + file.getFullPath().toString(); //$NON-NLS-1$
	}

	public XSDComplexTypeDefinition getType() {
		return type;
	}

	public void setType(XSDComplexTypeDefinition type) {
		this.type = type;
		dirty = true;
	}

	public XSDElementDeclaration getMessage() {
		return message;
	}

	public void setMessage(XSDElementDeclaration message) {
		this.message = message;
		dirty = true;
	}

	/** The model group that holds the screen's fields in its type, or null. */
	public XSDModelGroupDefinition getGroup() {
		if (type == null || type.getSchema() == null) return null;
		String groupName = type.getName();
		for (Object o : type.getSchema().getModelGroupDefinitions()) {
			XSDModelGroupDefinition g = (XSDModelGroupDefinition) o;
			if (groupName != null && groupName.equals(g.getName())) return g;
		}
		return null;
	}

	/** The fields of the captured screen in screen order (empty without a screen). */
	public java.util.Vector getScreenFields() {
		return screen == null ? new java.util.Vector() : screen.getContent();
	}

	/** The screen name qualified by the captured screen's namespace when it has one. */
	public String getFullScreenName() {
		String ns = screen == null ? null : screen.getNamespace();
		if (ns == null || ns.length() == 0) return GetName();
		return ns + "." + GetName(); //$NON-NLS-1$
	}

	public boolean isMatchVisual() {
		return matchVisual;
	}

	public void setMatchVisual(boolean b) {
		matchVisual = b;
		dirty = true;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean b) {
		dirty = b;
	}

	public void setSaveNeeded(boolean b) {
		dirty = b;
	}

	public String toString() {
		return getFullScreenName();
	}
}
