/*
 * Stand-in for the maker's development-center options manager (com.ibm.db2.tools.dev.dc.cm.obj), outside code
 * that is not fetched. The last manager created is the one getInstance gives (a host's subclass, which reads its
 * own store). Base values are kept in memory by group, attributes and option number; an unset option reads as
 * 0, false or null. Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.cm.obj;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

public class BaseOptionsMgr
{
    private static BaseOptionsMgr instance;
    private final Map values = new HashMap();

    public BaseOptionsMgr()
    {
        instance = this;
    }

    public static BaseOptionsMgr getInstance()
    {
        if (instance == null)
            new BaseOptionsMgr();
        return instance;
    }

    /** Black on white. */
    public static ColorOption getDefaultColors()
    {
        return new ColorOption(0x000000, 0xFFFFFF);
    }

    /** Called when the host shuts down: the in-memory values are dropped. */
    public void aboutToExit()
    {
        values.clear();
    }

    private static String key(Object group, Hashtable attributes, Object id)
    {
        return group + (attributes == null ? "{}" : new TreeMap(toStrings(attributes)).toString()) + id;
    }

    private static Map toStrings(Hashtable h)
    {
        Map m = new HashMap();
        for (java.util.Iterator i = h.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            m.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return m;
    }

    private Object value(Object group, Hashtable attributes, Object id)
    {
        return values.get(key(group, attributes, id));
    }

    public void setValue(int group, Hashtable attributes, int id, Object value)
    {
        values.put(key(Integer.valueOf(group), attributes, Integer.valueOf(id)), value);
    }

    public String getStringValue(int group, int id) { return getStringValue(group, null, id); }

    public String getStringValue(int group, Hashtable attributes, int id)
    {
        Object v = value(Integer.valueOf(group), attributes, Integer.valueOf(id));
        return v == null ? null : v.toString();
    }

    public int getIntValue(int group, int id) { return getIntValue(group, null, id); }

    public int getIntValue(int group, Hashtable attributes, int id)
    {
        Object v = value(Integer.valueOf(group), attributes, Integer.valueOf(id));
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public int getIntValue(Short group, Hashtable attributes, Short id)
    {
        return getIntValue(group.intValue(), attributes, id.intValue());
    }

    public boolean getBoolValue(int group, int id) { return getBoolValue(group, null, id); }

    public boolean getBoolValue(int group, Hashtable attributes, int id)
    {
        Object v = value(Integer.valueOf(group), attributes, Integer.valueOf(id));
        return v instanceof Boolean && ((Boolean) v).booleanValue();
    }

    /**
     * The build target and language for a routine: { Short target, String language }. A target of 0 or less and
     * an empty language are taken from the options (group 74, the given option number).
     */
    public Object[] getOpLang(int target, String lang, int option)
    {
        int t = target > 0 ? target : getIntValue(74, option);
        String l = lang != null && lang.length() > 0 ? lang : getStringValue(74, option);
        return new Object[] { Short.valueOf((short) t), l };
    }
}
