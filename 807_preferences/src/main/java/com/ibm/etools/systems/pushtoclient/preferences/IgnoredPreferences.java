/*
 * Holds a fixed table of class ids and the preference keys whose changes are skipped. Each listed
 * key is tried as an exact string first and then as a regular expression, so ".*" ignores every
 * key of a class id. The table is filled once by the constructor of the eagerly created singleton,
 * and nothing shown changes it afterwards.
 */
package com.ibm.etools.systems.pushtoclient.preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * These preferences are ignored when tracking preference changes.
 */
public class IgnoredPreferences {
    
	
    /**
     * Keys ignored for a single class id.
     */
    private class IgnoredPreference {
        
        private String _classId;
        
        private List<String> _keys;
        
        public IgnoredPreference(String classId){
            _classId = classId;
            _keys = new ArrayList<String>();
        }
        
        public void addKey(String key){
            _keys.add(key);
        }
        
        public String getClassId(){
            return _classId;
        }
        
        /**
         * String.matches must match the whole key: "was.base.home" matches "was.base.*", while
         * "xwas.base" does not.
         */
        public boolean hasKey(String key){
            if(_keys.contains(key)){
                return true;
            }
            else {
                //Check to see if a regex is contained in the list instead
                for(int i = 0; i < _keys.size(); i++){
                    String skey = _keys.get(i);
                    if(key.matches(skey)){
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * One entry per class id; a later put with the same id would replace the earlier entry and all
     * of its keys.
     */
    private HashMap<String, IgnoredPreference> _ignoredMap = new HashMap<String, IgnoredPreference>();

    public static IgnoredPreferences _instance = new IgnoredPreferences();

    public static IgnoredPreferences getInstance() {
        return _instance;
    }

    private IgnoredPreferences() {
        initializeIgnored();
    }

    /**
     * Class ids without an entry are never ignored.
     */
    public boolean isIgnored(String classId, String key) {
        IgnoredPreference pref = _ignoredMap.get(classId);
        if(pref != null){
            return pref.hasKey(key);
        }
        else {
            return false;
        }
    }   
    
    public boolean isIgnored(String classId) {
        IgnoredPreference pref = _ignoredMap.get(classId);
        if(pref != null){
            // True when ".*" is listed, which the exact contains check finds, or when some listed
            // pattern fully matches the two-character string ".*".
            return pref.hasKey(".*");
        }
        else {
            return false;
        }
    }

    private void initializeIgnored() {
        IgnoredPreference pref = null;
        
        //Keys may also be given as a regex.
        pref = new IgnoredPreference("com.ibm.etools.aries.websphere.core.targets");
        // The dots are regex wildcards here, so a key such as "wasXbase1" also matches.
        pref.addKey("was.base.*");
        _ignoredMap.put(pref.getClassId(), pref);
        
        pref = new IgnoredPreference("com.ibm.ftt.common.lanugage.startup");
        pref.addKey("_COPYBOOK_SET");
        _ignoredMap.put(pref.getClassId(), pref);
        
        pref = new IgnoredPreference("com.ibm.support.feedback.core");
        pref.addKey("WORKSPACE_UID");
        _ignoredMap.put(pref.getClassId(), pref);
        
        pref = new IgnoredPreference("com.ibm.ut.ic.server");
        pref.addKey("watchedFolder");
        _ignoredMap.put(pref.getClassId(), pref);
        
        pref = new IgnoredPreference("org.eclipse.jdt.launching");
        pref.addKey("org.eclipse.jdt.launching.PREF_VM_XML");
        _ignoredMap.put(pref.getClassId(), pref);
        
        pref = new IgnoredPreference("org.eclipse.wst.server.core");
        pref.addKey("runtimes");
        _ignoredMap.put(pref.getClassId(), pref);

        pref = new IgnoredPreference("org.eclipse.pde.core");
        pref.addKey("platform_path");
        _ignoredMap.put(pref.getClassId(), pref);
        
        pref = new IgnoredPreference("org.eclipse.cdt.debug.core");
        pref.addKey("org.eclipse.cdt.debug.core.cDebug.common_source_containers");
        _ignoredMap.put(pref.getClassId(), pref);
        
        //All preferences of this plugin are ignored
        pref = new IgnoredPreference("org.eclipse.datatools.connectivity");
        // ".*" matches every key, including the empty one, so no change for this class id is kept.
        pref.addKey(".*");
        _ignoredMap.put(pref.getClassId(), pref);
        
        //All preferences of this plugin are ignored
        pref = new IgnoredPreference("com.ibm.ftt.common.language.startup");
        pref.addKey(".*");
        _ignoredMap.put(pref.getClassId(), pref);
    }
}
