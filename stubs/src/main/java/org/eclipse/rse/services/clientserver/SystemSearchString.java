/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver;

/** What a file search looks for: text in files, and the file names to search. */
public class SystemSearchString
{
    protected String textString;
    protected boolean isCaseSensitive;
    protected boolean isTextStringRegex;
    protected String fileNamesString;
    protected boolean isFileNamesRegex;
    protected boolean includeArchives;
    protected boolean includeSubfolders;

    public SystemSearchString(String textString, boolean isCaseSensitive, boolean isTextStringRegex,
            String fileNamesString, boolean isFileNamesRegex, boolean includeArchives, boolean includeSubfolders)
    {
        this.textString = textString;
        this.isCaseSensitive = isCaseSensitive;
        this.isTextStringRegex = isTextStringRegex;
        this.fileNamesString = fileNamesString;
        this.isFileNamesRegex = isFileNamesRegex;
        this.includeArchives = includeArchives;
        this.includeSubfolders = includeSubfolders;
    }

    public String getTextString()
    {
        return textString;
    }

    public boolean isCaseSensitive()
    {
        return isCaseSensitive;
    }

    public boolean isTextStringRegex()
    {
        return isTextStringRegex;
    }

    public String getFileNamesString()
    {
        return fileNamesString;
    }

    public boolean isFileNamesRegex()
    {
        return isFileNamesRegex;
    }

    public boolean isIncludeArchives()
    {
        return includeArchives;
    }

    public boolean isIncludeSubfolders()
    {
        return includeSubfolders;
    }

    protected String classificationString;

    /** A search that also asks the files' classification to match ("*executable(java:*)*"). */
    public SystemSearchString(String textString, boolean isCaseSensitive, boolean isTextStringRegex,
            String fileNamesString, boolean isFileNamesRegex, boolean includeArchives, boolean includeSubfolders,
            String classificationString)
    {
        this(textString, isCaseSensitive, isTextStringRegex, fileNamesString, isFileNamesRegex, includeArchives,
                includeSubfolders);
        this.classificationString = classificationString;
    }

    /** The classification the files must have ('*' any characters); null: any. */
    public String getClassificationString()
    {
        return classificationString;
    }
}
