package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewObject;
import com.ibm.uddi.util.KeyedReference;
import com.ibm.wstk.service.util.Identifier;
import com.ibm.wstk.service.util.IdentifierList;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This class contains static method(s) for use by concrete action
 * classes of finding by identifiers.
 */
public class IdentActionHelper {

  /**
   * Creates a vector of view objects from request parameters values.
   */
  public static final void populate(Vector viewObjects, HttpServletRequest request) {

    String [] selObjects = request.getParameterValues("selectedIdentifier");
    String [] identKeyNames = request.getParameterValues("idKeyName");
    String [] identKeyValues = request.getParameterValues("idKeyValue");
    String task = request.getParameter("pipe");
    String addIncTax = request.getParameter("add");
    String removeTax = request.getParameter("remove");

    if (identKeyNames != null && identKeyValues != null) {
      // Flags are indexed by row; each selected parameter is a row index as a string, for example
      // "2" marks the third row.
      boolean [] selected = new boolean[identKeyNames.length];

      for (int i=0; i<selected.length; i++)
        selected[i] = false;

      // A non-numeric index throws NumberFormatException, and one at or past the row count throws
      // ArrayIndexOutOfBoundsException.
      if (selObjects != null)
        for (int i=0; i<selObjects.length; i++)
          selected[Integer.parseInt(selObjects[i])] = true;

      // Name and value arrays are assumed to be the same length as the name array.
      for (int i=0; i<selected.length; i++) {
        Identifier identifier = new Identifier(new KeyedReference(identKeyNames[i], identKeyValues[i]));
        ViewObject viewObject = new ViewObject(identifier, selected[i]);
        viewObjects.addElement(viewObject);
      } // for
    } // if

    if (task != null && task.equals("searchIds")) {
      if (addIncTax != null) {
        // Adding appends an empty row for the user to fill in.
        Identifier identifier = new Identifier(new KeyedReference("", ""));
        ViewObject viewObject = new ViewObject(identifier, false);
        viewObjects.addElement(viewObject);
      }
      
      // Indices are assumed ascending; each removal shifts later rows down by one, so the offset
      // grows. Selected rows 1 and 3 remove positions 1 and then 2.
      if (removeTax != null && selObjects != null) {
        int numRemoved = 0;
        for (int i=0; i<selObjects.length; i++) {
          viewObjects.removeElementAt(Integer.parseInt(selObjects[i]) - numRemoved);
          numRemoved++;
        } // for
      } // if
    } // if

  } // populate

  /**
   * Creates a vector of view objects from an identifier list.
   */
  public static final void populate(Vector viewObjects, IdentifierList identifiers)
  {
    // A null list or null array leaves the vector unchanged.
    if (identifiers != null) {
      Identifier identList[] = identifiers.getIdentifierList();
      
      if (identList != null) {
	for (int i=0; i<identList.length; i++) {
	  ViewObject viewObject = new ViewObject(identList[i], false);
	  viewObjects.addElement(viewObject);
	}	
      } // if identList != null
    } // if
  } // populate

  /**
   * Copies a vector of view objects (used as search criteria) so that
   * each object containing them keeps a state of its own.
   */
  public static final void copyViewObjects(Vector toObjects, Vector fromObjects) {
    for (int i=0; i<fromObjects.size(); i++) {
      // First create a new identifier object.
      ViewObject viewObject = (ViewObject)fromObjects.elementAt(i);
      Identifier ident = (Identifier)viewObject.getDataStructure();
      KeyedReference keyRef = ident.getKeyedReference();
      // New identifier and keyed reference objects are built so edits to the copy do not reach the
      // source.
      Identifier newIdent = new Identifier(new KeyedReference(keyRef.getKeyName(),
							      keyRef.getKeyValue()));
      
      // Then create a new view object, setting the selected property to
      // false.
      viewObject = new ViewObject(newIdent, false);
      toObjects.addElement(viewObject);
    }
  } // copyViewObjects
  
  
  /**
   * Builds an identifier list from a vector of view objects, or returns
   * null if the vector is empty.
   */
  public static final IdentifierList getIdentifierList(Vector viewObjects)
  {
    IdentifierList identList = null;
    
    // An empty vector yields null rather than an empty list.
    if (viewObjects.size() > 0) {
      identList = new IdentifierList();
      
      for (int i=0; i<viewObjects.size(); i++) {
	ViewObject viewObject = (ViewObject)viewObjects.elementAt(i);
	Identifier ident = (Identifier)viewObject.getDataStructure();
	identList.addIdentifier(ident);
      }
    }
    
    return identList;
  }

  
} // IdentActionHelper
