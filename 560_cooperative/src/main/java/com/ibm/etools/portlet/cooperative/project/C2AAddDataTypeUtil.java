/*
 * GEF command that adds a data type, described by portlet and message info, to a WSDL file; the
 * file is either a C2AWSDLFile supplied by the caller or one loaded from an IFile.
 */
package com.ibm.etools.portlet.cooperative.project;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;

public class C2AAddDataTypeUtil extends Command {
	private C2AWSDLFile wsdlFile;
	private IFile file;
	private C2APortletInfo portletInfo;
	private C2AMessageInfo messageInfo;
	
	C2AAddDataTypeUtil(IFile theFile, C2APortletInfo portletInfo, C2AMessageInfo messageInfo) {
		file = theFile;
		this.portletInfo = portletInfo;
		this.messageInfo = messageInfo;
	}
	
	C2AAddDataTypeUtil(C2AWSDLFile theFile, C2APortletInfo portletInfo, C2AMessageInfo messageInfo) {
		wsdlFile = theFile;
		this.portletInfo = portletInfo;
		this.messageInfo = messageInfo;
	}
	
	public boolean canExecute() {
		if ((file == null && wsdlFile == null) || messageInfo == null)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * When the command was built from an IFile, each run loads a fresh C2AWSDLFile and closes it
	 * in finally, even if addDataType throws; a C2AWSDLFile supplied by the caller is left open.
	 */
	public void execute() {
		try
		{
			if (file != null) {
				wsdlFile = new C2AWSDLFile();
				wsdlFile.load(file, false);
			}
			wsdlFile.addDataType(portletInfo, messageInfo);
		}finally
		{
			if (file != null) {
				wsdlFile.close();
			}
		}
	}
	
}
