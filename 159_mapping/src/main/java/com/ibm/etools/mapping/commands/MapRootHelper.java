/*
 * Generates unique names for new map roots and target map statements. Each method picks a prefix
 * from the new object's class, then tries the bare prefix followed by prefix_1, prefix_2 and so
 * on, and returns the first candidate that no existing name matches. Both methods only read the
 * lists the caller supplies.
 */
package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.rdb.RdbPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class MapRootHelper {
    /**
     * Name prefixes; the $db: forms are used for select and database target statements.
     */
    private static final String _sourceParameterPrefix = "$source";
    private static final String _targetParameterPrefix = "$target";
    private static final String _sourceSelectPrefix = "$db:select";
    private static final String _targetMapPrefixDelete = "$db:delete";
    private static final String _targetMapPrefixInsert = "$db:insert";
    private static final String _targetMapPrefixUpdate = "$db:update";
    private static final String _targetMapPrefixCall = "$call";

    /**
     * Picks a prefix by exact EClass: message source root, message target root or select
     * statement; any other class gets an empty prefix. Candidates are compared with getRootName of
     * every entry in mapRoots.
     */
    public String generateUniqueMapRootName(EList mapRoots, MapRoot newMapRoot) {
        // Determine whether we're generating a name for a source or a target.
        String namePrefix = "";
        EClass eClass = newMapRoot.eClass();
        if (eClass==MsgPackage.eINSTANCE.getMsgSourceMapRoot())
            namePrefix = _sourceParameterPrefix;
        else if (eClass==MsgPackage.eINSTANCE.getMsgTargetMapRoot())
            namePrefix = _targetParameterPrefix;
        else if (eClass==MaplangPackage.eINSTANCE.getSelectStatement())
            namePrefix = _sourceSelectPrefix;

        // Generate the name.
        String name;
        int counter;
        boolean nameIsUnique = false;
        int n = mapRoots.size();
        // With n existing roots there are n+1 candidates, for counter 0 to n, and n roots can hold
        // at most n of them, so a free name is always found inside the loop. Example: with $source
        // and $source_1 taken, counters 0 and 1 fail and $source_2 is returned.
        for (name = namePrefix, counter = 0; counter <= n; ) {
            if (counter > 0)
                name = namePrefix + '_' + counter;
            // Compare against the other map roots.
            nameIsUnique = true;
            for (int i = 0; i < n; i++) {
                MapRoot mapRoot = (MapRoot)mapRoots.get(i);
                if (name.equals(mapRoot.getRootName())) {
                    nameIsUnique = false;
                    break;
                }
            }
            if (nameIsUnique)
                return name;
            counter++;
        }
        return name;
    }

    /**
     * Only classes in the RDB package get a prefix, chosen by classifier ID among the update,
     * delete, insert and call prefixes; anything else uses an empty prefix. A candidate must
     * differ from every target map name and from every map root name.
     */
    public String generateUniqueTargetMapName(EList targetMaps, EList mapRoots, Object mappable) {
    	String prefix = "";
		EClass eClass = ((EObject)mappable).eClass();
		if (eClass.getEPackage() == RdbPackage.eINSTANCE) {
			switch (eClass.getClassifierID()) {
			case 0:
			    prefix = _targetMapPrefixUpdate;
			    break;
			case 6:
				prefix = _targetMapPrefixDelete;
			    break;
			case 8:
				prefix = _targetMapPrefixInsert;
				break;
			case 10:
				prefix = _targetMapPrefixCall;
				break;
			default:
				break;
			}
		}

        // Generate the name.
        int counter;
        int n = targetMaps.size();
        int nM = mapRoots.size();
        String name = prefix;
        // Candidates run from counter 0 to n+nM, one more than the number of names that can block
        // them, so the loop returns a name from inside. Example: if $db:insert is a target map
        // name and $db:insert_1 a root name, $db:insert_2 is returned.
        for (counter = 0; counter <= (n+nM); ) {
            if (counter > 0)
                name = prefix + '_' + counter;

            // Compare against the other target maps.
            boolean nameIsEqual = false;
            for (int i = 0; i < n; i++) {
                AbstractTargetMapStatement targetMap = (AbstractTargetMapStatement)targetMaps.get(i);
                if (name.equals(targetMap.getTargetMapName())) {
                	nameIsEqual = true;
                    break;
                }
            }

            if (nameIsEqual) {
            	counter++;
            	continue;
            }
            
            // Also compare against the map root names.
            for (int i = 0; i < nM; i++) {
            	MapRoot sourceMapRoot = (MapRoot)mapRoots.get(i);
            	if (name.equals(sourceMapRoot.getRootName())) {
            		nameIsEqual = true;
            		break;
            	}
            }
            
            if (nameIsEqual) {
            	counter++;
            	continue;
            }
            return name;
        }
        return name;
    }
}
