/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda;

import java.util.HashMap;
import java.util.Map;

/** A user action: its name, command, domain, the named types it applies to and further attributes (run environment, ...). */
public class SystemUDActionElement
{
    private String name;
    private String command = ""; //$NON-NLS-1$
    private final int domain;
    private String[] fileTypes = new String[0];
    private boolean prompt, refresh, collect, singleSelection, ibm;
    private final Map<String, String> attributes = new HashMap<String, String>();

    public SystemUDActionElement(String name, int domain)
    {
        this.name = name;
        this.domain = domain;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCommand() { return command; }
    public void setCommand(String command) { this.command = command == null ? "" : command; } //$NON-NLS-1$
    public int getDomain() { return domain; }
    public String[] getFileTypes() { return fileTypes; }
    public void setFileTypes(String[] types) { fileTypes = types == null ? new String[0] : types; }
    public boolean getPrompt() { return prompt; }
    public void setPrompt(boolean b) { prompt = b; }
    public boolean getRefresh() { return refresh; }
    public void setRefresh(boolean b) { refresh = b; }
    public boolean getCollect() { return collect; }
    public void setCollect(boolean b) { collect = b; }
    public boolean getSingleSelection() { return singleSelection; }
    public void setSingleSelection(boolean b) { singleSelection = b; }
    public boolean isIBM() { return ibm; }
    public void setIBM(boolean b) { ibm = b; }

    /** The attribute's value, or the default when it is not set. */
    public String getAttribute(String attr, String defaultValue)
    {
        String v = attributes.get(attr);
        return v == null ? defaultValue : v;
    }

    public void setAttribute(String attr, String value) { attributes.put(attr, value); }
    public String toString() { return name; }
}
