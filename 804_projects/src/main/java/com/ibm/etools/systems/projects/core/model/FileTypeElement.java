/*
 * Holds a file name pattern and a changeable ignored flag. Equality and hashing use only the
 * pattern, so two elements that differ only in the flag count as the same entry in sets or maps.
 */
package com.ibm.etools.systems.projects.core.model;

/**
 * Represents a file type. For preferences and classifications.
 */
public class FileTypeElement
{
    private String _pattern;
    private boolean _isIgnored;

    public FileTypeElement(String pattern, boolean isIgnored)
    {
        _pattern = pattern;
        _isIgnored = isIgnored;
    }

    public String getPattern()
    {
        return _pattern;
    }

    public boolean isIgnored()
    {
        return _isIgnored;
    }

    public void setIsIgnored(boolean isIgnored)
    {
        _isIgnored = isIgnored;
    }

    public String toString()
    {
        // Produces "pattern:flag", for example "*.o:true".
        return _pattern + ':' + _isIgnored;
    }

    public boolean equals(Object element)
    {
        if (element instanceof FileTypeElement)
        {
            return _pattern.equals(((FileTypeElement)element).getPattern());
        }

        // Arguments that are not file types fall back to Object identity comparison.
        return super.equals(element);
    }

    public int hashCode()
    {
        return _pattern.hashCode();
    }
}
