/*
 * Holds one EAR project name, which the no-argument constructor leaves null; the setter and getter
 * read and write it directly.
 */
package com.ibm.etools.webservice.was.samples;

public class EARInfo
{
    private String projectName_;

    public EARInfo()
    {
        this(null);
    }

    public EARInfo(String projectName)
    {
        setProjectName(projectName);
    }

    public void setProjectName(String projectName)
    {
        projectName_ = projectName;
    }

    public String getProjectName()
    {
        return projectName_;
    }
}
