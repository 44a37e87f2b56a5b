/*
 * Opens a help page by launching a program found under the install location, with the page address
 * as its argument. The workbench passes a help key to setInitializationData, which must happen
 * before actionPerformed reads it. actionPerformed turns that key into one of the fixed addresses
 * and hands it to startHelp. launchProjectHelp skips the key and sends its own fixed address.
 */
package com.ibm.etools.webfacing.core.help;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class ShowHelp implements IExecutableExtension, IWorkbenchWindowActionDelegate {
	private String whichHelp;
	/**
	 * The field initializer runs before the constructor body, which then appends to this path. No
	 * separator is added before "system", so an install location "C:\wdt\" becomes
	 * "C:\wdt\systemcodehelp" only if it lacked the trailing separator, and
	 * "C:\wdt\system\codehelp" when it has one.
	 */
	private String codehlp = WebFacingPlugin.getPlugin().getWDTInstallLocation();

	public static String WEBHOME_PAGE =	"http://www.vendor.example/software/ad/wdt400/webfacing/";
	public static String UPDATE_PAGE =	"http://www.vendor.example/software/ad/wdt400/webupdate.html";
	public static String DDS_HELP =
		"http://localhost:49213/cgi-bin/vahwebx.exe/vahelp/va400/Extract/0/qcodemrm/evfsr40003.htm#25500";
	public static String KEYWORD_HELP =
		"http://localhost:49213/cgi-bin/vahwebx.exe/vahelp/va400/Extract/0/qwebface/ref/rwfkwd.htm";
	public static String GUILD_HELP =
		"http://localhost:49213/cgi-bin/vahwebx.exe/vahelp/va400/Extract/0/qwebface/concepts/gwf01.htm";
	public static String HOME_HELP =
		"http://localhost:49213/cgi-bin/vahwebx.exe/vahelp/va400/Extract/0/index.htm";

	public void actionPerformed(IAction action) {
		String url = new String();
		// whichHelp must already be set, or this throws. Keys match case-insensitively, and any
		// unknown key falls back to HOME_HELP.
		if (whichHelp.equalsIgnoreCase("wfontheweb")) {
			url = WEBHOME_PAGE;
		} else if (whichHelp.equalsIgnoreCase("webfacingupdate")) {
			url = UPDATE_PAGE;
		} else if (whichHelp.equalsIgnoreCase("ddsreference")) {
			url = DDS_HELP;
		} else if (whichHelp.equalsIgnoreCase("keywordHelp")) {
			url = KEYWORD_HELP;
		} else if (whichHelp.equalsIgnoreCase("webfacingguide")) {
			url = GUILD_HELP;
		} else {
			url = HOME_HELP;
		}
		startHelp(url);
	}

	public ShowHelp() {
		codehlp = codehlp.concat("system");
		codehlp = codehlp.concat(File.separator);
		codehlp = codehlp.concat("codehelp");
	}

	public void dispose() {
	}
	public void init(IWorkbenchWindow window) {
	}
	public void launchProjectHelp() {
		String url =
			"http://localhost:49213/cgi-bin/vahwebx.exe/vahelp/va400/Extract/0/qwebface/concepts/gwf06.htm";
		startHelp(url);
	}
	public void run(IAction action) {
	}
	public void selectionChanged(IAction action, ISelection selection) {
	}
	public void setInitializationData(
		IConfigurationElement cfig,
		String propertyName,
		Object data)
		throws CoreException {
		// A non-String value throws ClassCastException here.
		whichHelp = (String) data;
	}

	public void startHelp(String startPage) {
		// launches the codehelp program from the install location with the page to show
		try {
			// The array form passes the address as one argument rather than splitting a command
			// line.
			String cmdarray[] = new String[2];
			cmdarray[0] = codehlp;
			cmdarray[1] = startPage;
			Runtime.getRuntime().exec(cmdarray);
		} catch (Exception e) {
			// Launch failures are only logged, so callers get no error back.
			WFTrace.logError("ShowHelp.startHelp()", e);
		}
	}
}
