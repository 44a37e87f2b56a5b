/*
 * Loads the contributed selection-control entries once, through the reader, when getInstance is
 * first called, and shares that one list. Callers get the list ordered by sort value, or look up a
 * factory by its class name. Sorting happens lazily on the first getSelectionControlObjects call,
 * and the order is then kept.
 */
package com.ibm.etools.sca.internal.ui.controls.common.registry;

import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControlFactory;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SelectionControlFactoryRegistry {

    /**
     * Created on the first getInstance call and kept for the life of the class.
     */
    private static SelectionControlFactoryRegistry instance;
    private List<SelectionControlObject> selectionControlObjects;
    /**
     * Stays false until the first getSelectionControlObjects call sorts the list, so later calls
     * skip the sort.
     */
    private boolean sorted;

    private SelectionControlFactoryRegistry(){
        SelectionControlFactoryRegistryReader reader = new SelectionControlFactoryRegistryReader();
        selectionControlObjects = reader.read();
    }

    public static SelectionControlFactoryRegistry getInstance(){
        if (instance == null){
            instance = new SelectionControlFactoryRegistry();
        }
        return instance;
    }

    /**
     * Returns the registry's own list, so callers see its shared state directly.
     */
    public List<SelectionControlObject> getSelectionControlObjects() {
        if (!sorted){
            sort();
            sorted = true;
        }

        return selectionControlObjects;
    }
    /**
     * Sort the selectionControlObject elements using Collections.sort using the sort value.
     */
    private void sort() {
        Collections.sort(selectionControlObjects, new Comparator<SelectionControlObject>(){

            public int compare(SelectionControlObject obj1, SelectionControlObject obj2){
               int sort1 = obj1.getSortValue();
               int sort2 = obj2.getSortValue();
               // Negative when obj1 has the smaller value, so sort values 20, 100 and 50 come out
               // as 20, 50, 100.
               return sort1 - sort2;
            }

        });

    }

    public ISelectionControlFactory getSelectionControlFactory(String factoryName) {

        for (Iterator iterator = selectionControlObjects.iterator(); iterator.hasNext();){
            SelectionControlObject selectionControlObject = (SelectionControlObject)iterator.next();

            // Compares the fully qualified class name of each factory instance, in the list's
            // current order, and returns null when none matches.
            if (selectionControlObject.getFactory().getClass().getName().equals(factoryName)){
                return selectionControlObject.getFactory();
            }
        }
        return null;
    }


}
