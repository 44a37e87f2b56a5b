/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.ws.explorer, org.eclipse.wst.ws.parser), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.explorer;

/** One launch option of the Web Services Explorer: a key and its value. */
public class LaunchOption
{
    private final String key;
    private final String option;

    public LaunchOption(String key, String option)
    {
        this.key = key;
        this.option = option;
    }

    public String getKey()
    {
        return key;
    }

    public String getOption()
    {
        return option;
    }
}
