/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.util.ArrayList;
import java.util.List;

/** A record format of a database file: its field descriptions, in order, and the names of its key fields. */
public class RecordFormat
{
    private final String name;
    private final List<FieldDescription> fields = new ArrayList<FieldDescription>();
    private final List<String> keyFieldNames = new ArrayList<String>();

    public RecordFormat(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void addFieldDescription(FieldDescription field)
    {
        if (getIndexOfFieldName(field.getFieldName()) >= 0)
            throw new ExtendedIllegalArgumentException("field (" + field.getFieldName() + ")", ExtendedIllegalArgumentException.DUPLICATE_VALUE);
        fields.add(field);
    }

    /** Makes the named field (already described) the next key field. */
    public void addKeyFieldDescription(String name)
    {
        getFieldDescription(name);
        keyFieldNames.add(name.trim().toUpperCase());
    }

    public int getNumberOfFields()
    {
        return fields.size();
    }

    public FieldDescription[] getFieldDescriptions()
    {
        return fields.toArray(new FieldDescription[fields.size()]);
    }

    public String[] getFieldNames()
    {
        String[] names = new String[fields.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = fields.get(i).getFieldName();
        return names;
    }

    public FieldDescription getFieldDescription(String name)
    {
        int index = getIndexOfFieldName(name);
        if (index < 0)
            throw new ExtendedIllegalArgumentException("name (" + name + ")", ExtendedIllegalArgumentException.FIELD_NOT_FOUND);
        return fields.get(index);
    }

    /** The position of the named field, or -1. */
    public int getIndexOfFieldName(String name)
    {
        for (int i = 0; i < fields.size(); i++)
            if (fields.get(i).getFieldName().equals(name.trim().toUpperCase()))
                return i;
        return -1;
    }

    public int getNumberOfKeyFields()
    {
        return keyFieldNames.size();
    }

    public String[] getKeyFieldNames()
    {
        return keyFieldNames.toArray(new String[keyFieldNames.size()]);
    }

    public FieldDescription[] getKeyFieldDescriptions()
    {
        FieldDescription[] keys = new FieldDescription[keyFieldNames.size()];
        for (int i = 0; i < keys.length; i++)
            keys[i] = getFieldDescription(keyFieldNames.get(i));
        return keys;
    }

    /** An empty record of this format. */
    public Record getNewRecord()
    {
        return new Record(this);
    }
}
